/*
 * Collects a loan application made of a name, a phone number, a car or no-car choice and an SMS
 * code. Tapping the code link checks the phone number, starts a 60-second countdown on the link
 * and sends an encrypted code request through AcountTask. Tapping apply runs checkData and then
 * sends the form through BorrowTask. Both tasks report to myHandler, which tells them apart by
 * their what tags and clears the text fields after a successful application.
 */
package com.solmetix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.R;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AcountTask;
import com.solmetix.task.BorrowTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyCountDownTimer;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class BorrowFragment extends BaseFragment {
    private View view;
    private EditText mName, mTel, mCode;
    private RadioButton mHaveCar, mHaveNoCar;
    private TextView mGetCode;
    private Button mApply;
    private MyCountDownTimer timer;
    private JSONObject jsonObject;
    private Gson gson;
    private ResultObjectVO resultObjectVO;
    private MyDialog dialog;
    /**
     * The default "1" matches the car button that initEvent checks. The radio listeners overwrite
     * it with "1" or "0", and it is sent as the type field.
     */
    private String hasCar="1";

    /**
     * Any reply closes the progress dialog first. Code requests toast only on failure: a null
     * result gives a fixed message, and a code other than "success" shows the server's message.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            int what = msg.what;
            resultObjectVO = (ResultObjectVO) msg.obj;
            if (dialog != null) {
                dialog.dismiss();
            }
            switch (what) {
                case R.id.threadtag_borrow:
                    if (resultObjectVO != null) {
                        Uitil.makeToast(getActivity(), resultObjectVO.getMsg());
                        // The server's message is toasted either way, but the fields are cleared
                        // only when the code equals "success".
                        if ("success".equals(resultObjectVO.getCode())) {
                            mName.setText("");
                            mTel.setText("");
                            mCode.setText("");
                        }
                    } else {
                        Uitil.makeToast(getActivity(), "申请借贷失败");
                    }
                    break;
                case R.id.threadtag_gettelcode:
                    if (resultObjectVO == null) {
                        Uitil.makeToast(getActivity(), "获取验证码失败");
                    } else if (!"success".equals(resultObjectVO.getCode())) {
                        Uitil.makeToast(getActivity(), resultObjectVO.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_borrow, null);
        dialog = new MyDialog(getActivity());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops the countdown that is bound to mGetCode.
        if (timer != null) {
            timer.cancel();
        }
        dialog = null;
        gson = null;
    }

    @Override
    public void initView(View view) {
        mName = (EditText) view.findViewById(R.id.et_borrow_name);
        mTel = (EditText) view.findViewById(R.id.et_borrow_tel);
        mCode = (EditText) view.findViewById(R.id.et_borrow_code);
        mHaveCar = (RadioButton) view.findViewById(R.id.rb_borrow_hascar);
        mHaveNoCar = (RadioButton) view.findViewById(R.id.rb_borrow_hasnocar);
        mGetCode = (TextView) view.findViewById(R.id.tv_borrow_getcode);
        mApply = (Button) view.findViewById(R.id.btn_borrow_apply);
    }

    @Override
    public void initEvent() {
        mApply.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        // The button is checked before any listener is attached, so this call fires no listener,
        // and hasCar already holds the matching "1".
        mHaveCar.setChecked(true);
        mHaveCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only becoming checked changes hasCar; an unchecked event leaves it as it is.
                if (isChecked){
                    hasCar="1";
                }
            }
        });
        mHaveNoCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    hasCar="0";
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_borrow_getcode:
                // The phone number must be non-empty and must pass Uitil.isTelNo before the
                // countdown or the request starts.
                if (TextUtils.isEmpty(mTel.getText().toString())) {
                    Uitil.makeToast(getActivity(), "请填写手机号");
                    return;
                }
                if (!Uitil.isTelNo(mTel.getText().toString())) {
                    Uitil.makeToast(getActivity(), "手机号格式错误");
                    return;
                }
                // The countdown lasts 60000 ms and ticks every 1000 ms, giving 60 ticks; the link
                // is made unclickable as soon as it starts.
                timer = new MyCountDownTimer(60000, 1000, mGetCode);
                timer.start();
                mGetCode.setClickable(false);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("account", mTel.getText().toString());
                    jsonObject.put("useType", "LOANAPPLICANT");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Replies to this request come back to myHandler under the threadtag_gettelcode
                // tag.
                AcountTask accoutTask = new AcountTask(Constant.account_service, Constant.gettelcode, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_gettelcode, myHandler);
                accoutTask.execute();
                break;
            case R.id.btn_borrow_apply:
                // The dialog appears only after every check passes; otherwise checkData has
                // already shown its toast.
                if (checkData()) {
                    if (dialog != null) {
                        dialog.show();
                    }
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", mName.getText().toString());
                        jsonObject.put("mobile", mTel.getText().toString());
                        jsonObject.put("type", hasCar);
                        jsonObject.put("telCode", mCode.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("LOG_TAG",hasCar);
                    borrowTask = new BorrowTask(Constant.borrow_service, Constant.borrow, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_borrow, myHandler);
                    borrowTask.execute();
                    jsonObject = null;
                }
                break;
        }
    }

    private BorrowTask borrowTask;

    /**
     * Checks run in this order: name, phone present, phone format, code. The method returns at the
     * first failure with that field's toast, so an empty name together with an empty phone shows
     * only the name prompt.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mName.getText().toString())) {
            Uitil.makeToast(getActivity(), "请填写真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(mTel.getText().toString())) {
            Uitil.makeToast(getActivity(), "请填写手机号");
            return false;
        }
        if (!Uitil.isTelNo(mTel.getText().toString())) {
            Uitil.makeToast(getActivity(), "手机号格式错误");
            return false;
        }
        if (TextUtils.isEmpty(mCode.getText().toString())) {
            Uitil.makeToast(getActivity(), "请填写验证码");
            return false;
        }
        return true;
    }


}
