/*
 * Lets the user withdraw a whole-yuan amount to the bound bank card, then hands the transfer off
 * to a web page. It reuses the recharge layout: initView fills in the card from MyApplication, and
 * initEvent relabels the screen for withdrawal. The submit button validates the input, builds an
 * encrypted JSON request and runs a FuyouTask whose reply comes back to myHandler tagged
 * R.id.threadtag_getMoney. The handler turns the reply into a FuyouVO, closes this screen and
 * opens JzhWebActivity with the signed parameters as post data. onDestroy nulls gson, and the
 * handler treats a null gson as a destroyed screen.
 */
package com.solmetix.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.model.CardVO;
import com.solmetix.model.FuyouVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.FuyouTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoneyActivity extends BaseActivity {
    private ImageView mBack, // 返回
            mBankCon, // 银行logo
            mInfo; // 信息
    private TextView mTitle; // toolbar标题

    private TextView poundage;

    private EditText mInput; // 输入栏
    private TextView mBankName, // 银行卡名称
            mBankNum, // 银行卡号码
            mTable, // 提现金额，充值金额
            mTip; // 提示
    private Button mSure; // 提交按钮
    private Gson gson;
    private MyDialog dialog;
    /**
     * Request body, created once in setView and reused, so each submit overwrites the same three
     * keys.
     */
    private JSONObject jsonObject;
    private ResultObjectVO resultObjectVO;

    private CardVO cardVO;
    private Bitmap bitmap;

    private FuyouVO fuyouVO;

    @Override
    public void setView() {

        setContentView(R.layout.activity_recharge);
        gson = new Gson();
        dialog = new MyDialog(this);
        jsonObject = new JSONObject();
    }

    @Override
    public void initView() {
        mBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBankCon = (ImageView) findViewById(R.id.iv_recharge);
        mBankName = (TextView) findViewById(R.id.tv_recharge_bankname);
        mBankNum = (TextView) findViewById(R.id.tv_recharge_banknum);
        mInput = (EditText) findViewById(R.id.et_recharge);
        mInfo = (ImageView) findViewById(R.id.iv_recharge_info);
        mSure = (Button) findViewById(R.id.btn_recharge);
        mTable = (TextView) findViewById(R.id.tv_recharge_table);
        mTip = (TextView) findViewById(R.id.tv_recharge_tip);

        poundage = (TextView) findViewById(R.id.tv_recharge_poundage);
        poundage.setVisibility(View.VISIBLE);

        // The card is optional; without one, the bank name, number and logo keep their layout
        // defaults. The logo bytes are decoded once, and the field is cleared right after because
        // the ImageView holds the bitmap it was given.
        if (MyApplication.getInstance().getCardVO() != null) {
            cardVO = MyApplication.getInstance().getCardVO();
            mBankName.setText(cardVO.getBANKNAME());
            mBankNum.setText(cardVO.getBANKCARDNO());
            if (cardVO.getLOGO() != null) {
                bitmap = BitmapFactory.decodeByteArray(cardVO.getLOGO(), 0, cardVO.getLOGO().length);
                mBankCon.setImageBitmap(bitmap);
                bitmap = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gson = null;
        dialog = null;
        jsonObject = null;
    }

    @Override
    public void initEvent() {
        mBack.setOnClickListener(this);
        mInfo.setOnClickListener(this);
        mSure.setOnClickListener(this);
        // The layout is shared with recharge, so the title, label, button text and hint are
        // replaced here. The tip line is made visible to show the balance in
        // MyApplication.LEFT_MONEY.
        mTitle.setText("我要提现");
        mTable.setTextKeepState("转出金额");
        mSure.setText("确认转出");
        mInput.setHint("请输入提现金额");
        mTip.setVisibility(View.VISIBLE);
        mTip.setText("可提现金额：" + MyApplication.LEFT_MONEY);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_recharge_info:
                new AlertDialog.Builder(GetMoneyActivity.this, R.style.AppTheme_Dialog).setTitle("温馨提示").setMessage("1、提现上限请参考各大银行限额标准。\n" +
                        "2、为防止违法行为，将对异常提款（包括提取未投标资金）进行严格审核，审核时间在2个工作日之内。\n" +
                        "3、充值过程遇到问题，请查看【帮助中心】->【提现】进行解决。\n" +
                        "4、如果【帮助中心】无法帮助到您，请致电客服，400-0987-654\n" +
                        "5、工商银行、招商银行、农业银行、兴业银行、建设银行工作日16:00前提现，当天到账；16:00以后提现，下一个工作日到账。除上述5家银行外的其他银行提现均为1-3个工作日内到账（周末及节假日暂不支持提现）。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.btn_recharge:
                // The amount is sent in hundredths: the typed value is parsed as a whole number
                // and multiplied by 100, so "50" becomes "5000". The password is sent as its
                // digest from Uitil.getmd5, and the whole JSON text is encrypted with
                // Constant.SECRETKEY before FuyouTask sends it.
                if (checkData()) {
                    try {
                        jsonObject.put("userAccount", Constant.userName);
                        jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
                        // 提现不能输入小数，只能整数
                        jsonObject.put("moeny", "" + Long.parseLong(mInput.getText().toString()) * 100);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The progress dialog is shown only when Uitil.checkDialog allows it; the
                    // handler dismisses it when any reply arrives.
                    if (Uitil.checkDialog(dialog)) {
                        dialog.show();
                    }
                    new FuyouTask(Constant.asset_servicre, Constant.withdreawa, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_getMoney, myHandler).execute();
                }
                break;
        }
    }

    /**
     * Returns true only for a non-empty amount above 2. For example, "2" is rejected with the
     * minimum-amount toast, while "3" passes. Each failure shows its own toast and leaves the
     * request unsent.
     */
    private boolean checkData() {
        boolean bool = false;
        String moneyString = mInput.getText().toString();
        if (TextUtils.isEmpty(moneyString)) {
            Uitil.makeToast(this, "请输入提现金额");
        } else if (!TextUtils.isEmpty(moneyString) && Double.parseDouble(moneyString) <= 2) {
            Uitil.makeToast(this, "提现金额不能低于2元");
        } else {
            bool = true;
        }
        return bool;
    }

    /**
     * dispatchMessage is overridden, so every message posted to this handler lands here rather
     * than in handleMessage.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // gson is nulled in onDestroy, so a reply that arrives after the screen is gone
            // returns here before touching views or starting activities.
            if (gson == null) {
                return; // 界面已销毁，不再处理迟到的回复
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            int tag = msg.what;
            // The task's reply is read as a ResultObjectVO from msg.obj. A null object, or data
            // that Gson maps to null, leaves the screen open with nothing else done.
            resultObjectVO = (ResultObjectVO) msg.obj;
            switch (tag) {
                case R.id.threadtag_getMoney:
                    if (resultObjectVO != null) {
                        fuyouVO = gson.fromJson(resultObjectVO.getData(), FuyouVO.class);
                        if (fuyouVO != null) {
                            // This screen finishes before the web page starts, so going back from
                            // the web page does not return to the withdrawal form.
                            finish();
                            // Seven entries go into the map. Only the signature is URL-encoded as
                            // UTF-8; the other values are passed as received. Uitil.paramMap2bytes
                            // then turns the map into the byte array sent as post data.
                            Map<String, String> paramMap = new HashMap<String, String>(7);
                            paramMap.put("mchnt_cd", fuyouVO.getMchnt_cd());
                            paramMap.put("mchnt_txn_ssn", fuyouVO.getMchnt_txn_ssn());
                            paramMap.put("login_id", fuyouVO.getLogin_id());
                            paramMap.put("amt", fuyouVO.getAmt());
                            paramMap.put("page_notify_url", fuyouVO.getPage_notify_url());
                            paramMap.put("back_notify_url", fuyouVO.getBack_notify_url());
                            try {
                                paramMap.put("signature", URLEncoder.encode(fuyouVO.getSignature(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            Log.e("LOG_TAG", fuyouVO.getSignature());
                            Intent jzhWebApiIntent = new Intent(GetMoneyActivity.this, JzhWebActivity.class);
                            jzhWebApiIntent.putExtra("intent_extra_key_apiurl", "https://jzh.fuiou.com/app/500003.action");
                            jzhWebApiIntent.putExtra("intentW_extra_key_postdata", Uitil.paramMap2bytes(paramMap));
                            GetMoneyActivity.this.startActivity(jzhWebApiIntent);
                        }
                    }
                    break;
            }
        }
    };
}
