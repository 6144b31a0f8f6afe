/*
 * Registers a new account from a phone number, a password entered twice, an invite code and an SMS
 * code. Tapping get-code checks the phone format, starts a 60-second countdown on that button and
 * requests a code with useType REGISTER. Tapping register runs checkData and sends the form. Both
 * requests go through AcountTask, encrypted with Constant.SECRETKEY, and come back on myHandler
 * under their thread tags. After a successful registration the screen hands the user name and
 * password back to its caller with RESULT_OK and closes. onDestroy cancels the timer and clears
 * dialog, gson and jsonObject.
 */
package com.solmetix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.R;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AcountTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyCountDownTimer;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity {
    private Gson gson;
    private ImageView mBack;
    private TextView mTitle, mGetCode;
    private EditText mUserName, mPwd, mConfirmPwd, mInviteCode, mTelCode;
    private ResultObjectVO resultObjectVO;
    private MyDialog dialog;
    private Button mRegist,mLogin;
    /**
     * A new timer is created on each accepted get-code tap, and onDestroy cancels the one made
     * last.
     */
    private MyCountDownTimer timer;
    private JSONObject jsonObject;
    private TextView mProtocol;
    private CheckBox mCheckBox;

    @Override
    public void setView() {
        setContentView(R.layout.activity_regist);
        dialog = new MyDialog(this);
        gson = new Gson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        dialog = null;
        gson = null;
        jsonObject = null;
    }

    @Override
    public void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mUserName = (EditText) findViewById(R.id.et_regist_username);
        mPwd = (EditText) findViewById(R.id.et_regist_pwd);
        mConfirmPwd = (EditText) findViewById(R.id.et_regist_confirmpwd);
        mInviteCode = (EditText) findViewById(R.id.et_regist_invitecode);
        mTelCode = (EditText) findViewById(R.id.et_regist_telcode);
        mRegist = (Button)findViewById(R.id.btn_regist);
        mGetCode = (TextView) findViewById(R.id.tv_regist_getcode);
        mCheckBox = (CheckBox)findViewById(R.id.cb_regist);
        mProtocol = (TextView)findViewById(R.id.tv_regist_protocol);
    }

    @Override
    public void initEvent() {
        mTitle.setText("注册");
        mRegist.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        mProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.tv_regist_getcode:
                //获取验证码
                if (TextUtils.isEmpty(mUserName.getText().toString())){
                    Uitil.makeToast(this,"请填写手机号");
                } else if (Uitil.isTelNo(mUserName.getText().toString())) {
                    // The total is 60000 ms with a 1000 ms tick, which gives 60 ticks, and the
                    // get-code view is passed to MyCountDownTimer.
                    timer = new MyCountDownTimer(60000, 1000, mGetCode);
                    timer.start();
                    // The button becomes unclickable as the countdown starts, and nothing in this
                    // class turns it back on.
                    mGetCode.setClickable(false);

                    // The user name field holds the phone number here: it is the value
                    // Uitil.isTelNo just accepted, and it is sent as account.
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("account", mUserName.getText().toString());
                        jsonObject.put("useType", "REGISTER");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new AcountTask(Constant.account_service, Constant.gettelcode, Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY),
                            R.id.threadtag_gettelcode, myHandler).execute();
                }else {
                    Uitil.makeToast(this,"手机号格式错误");
                }
                break;
            case R.id.tv_regist_protocol:
                //注册协议
                Intent intent = new Intent(this,ProtocolActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_regist:
                // 注册
                if (checkData()){
                    if (Uitil.checkDialog(dialog)) {
                        dialog.show();
                    }
                    jsonObject = new JSONObject();
                    try {
                        Log.e("LOG_TAG", mInviteCode.getText().toString().toUpperCase());
                        jsonObject.put("userAccount", mUserName.getText().toString());
                        // Only the MD5 of the password is sent, never the plain text.
                        jsonObject.put("userPwd",Uitil.getmd5(mPwd.getText().toString()));
                        // The invite code is upper-cased before sending, so "ab12" goes out as
                        // "AB12".
                        jsonObject.put("inviteCode", mInviteCode.getText().toString().toUpperCase());
                        jsonObject.put("telCode", mTelCode.getText().toString());
                        jsonObject.put("version", "2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // R.id.threadtag_register tells myHandler which case to run for this reply.
                    new AcountTask(Constant.account_service, Constant.register,
                            Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY),
                            R.id.threadtag_register, myHandler).execute();

                }
                // This runs whether or not checkData passed, so jsonObject is null after every
                // register tap.
                jsonObject = null;
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The checks run top to bottom and stop at the first failure, each with its own toast. The
     * order is: user name, password present, password format via Uitil.isPwd, confirmation present
     * and equal, SMS code present, and finally the agreement box ticked.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mUserName.getText())) {
            Uitil.makeToast(this, "请输入用户名");
            return false;
        }
        if (TextUtils.isEmpty(mPwd.getText())) {
            Uitil.makeToast(this, "请输入密码");
            return false;
        }
        if (!Uitil.isPwd(mPwd.getText().toString())) {
            Uitil.makeToast(this, "请输入6-16位数字字母组合");
            return false;
        }
        if (TextUtils.isEmpty(mConfirmPwd.getText().toString())) {
            Uitil.makeToast(this, "请确认密码");
            return false;
        }
        if (!mConfirmPwd.getText().toString().equals(mPwd.getText().toString())) {
            Uitil.makeToast(this, "两次密码输入不一致");
            return false;
        }
        if (TextUtils.isEmpty(mTelCode.getText())) {
            Uitil.makeToast(this, "请输入验证码");
            return false;
        }
        if (!mCheckBox.isChecked()){
            Uitil.makeToast(this, "请同意服务协议");
            return false;
        }
        return true;
    }

    private Handler myHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            int id = msg.what;
            resultObjectVO = (ResultObjectVO) msg.obj;
            // The dialog is dismissed before the switch, so either reply, even a null one, closes
            // the loading dialog.
            if (dialog != null) {
                dialog.dismiss();
            }

            switch (id) {
                case R.id.threadtag_gettelcode:
                    // A null reply shows a generic failure and a non-success code shows the
                    // server's message. A success shows nothing, so the running countdown is the
                    // only feedback.
                    if (resultObjectVO == null) {
                        Uitil.makeToast(RegistActivity.this, "获取验证码失败");
                    } else if (!"success".equals(resultObjectVO.getCode())) {
                        Uitil.makeToast(RegistActivity.this, resultObjectVO.getMsg());
                    }
                    break;
                case R.id.threadtag_register:
                    if (resultObjectVO != null) {
                        // The server's message is shown for success and failure alike.
                        Uitil.makeToast(RegistActivity.this, resultObjectVO.getMsg());
                        if ("success".equals(resultObjectVO.getCode())) {
                            // The caller gets back the password as typed, not the MD5 sent to the
                            // server.
                            Intent intent = new Intent();
                            intent.putExtra("userName",mUserName.getText().toString());
                            intent.putExtra("userPwd",mPwd.getText().toString());
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    } else {
                        Uitil.makeToast(RegistActivity.this, "注册失败");
                    }
                    break;
            }
        }
    };
}
