/*
 * Collects a recharge amount for the bank card stored in MyApplication, checks it, and asks the
 * server for payment parameters through FuyouTask. initView fills the card row and initEvent wires
 * the clicks and screen texts. On the next-step button the request is built in the shared
 * jsonObject, encrypted with Uitil.EncryptAsDoNet and sent. The reply comes back on myHandler
 * under the tag R.id.threadtag_recharge. The handler parses it into a FuyouVO, closes this screen
 * and opens JzhWebActivity with the parameters as post data. onDestroy clears gson, dialog and
 * jsonObject, and the handler reads a null gson as the screen being gone.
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

public class RechargeActivity extends BaseActivity {
   private Gson gson;
   private MyDialog dialog;
   private ImageView mBack;
   private TextView mTitle;
   /**
    * Holds the reply from the latest message handled by myHandler and is overwritten by each one.
    */
   private ResultObjectVO resultObjectVO;
   private ImageView mBankCon,mInfo;
   private EditText mInput;
   private TextView mBankName,mBankNum,mTip,mTable;
   private Button mSure;
   private CardVO cardVO;
   private Bitmap bitmap;
   /**
    * Created once in setView and reused across clicks, so each press of the next-step button puts
    * the same four keys again and replaces the earlier values.
    */
   private JSONObject jsonObject;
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
        mBack = (ImageView)findViewById(R.id.iv_back);
        mTitle = (TextView)findViewById(R.id.tv_title);
        mBankCon = (ImageView)findViewById(R.id.iv_recharge);
        mBankName = (TextView)findViewById(R.id.tv_recharge_bankname);
        mBankNum = (TextView)findViewById(R.id.tv_recharge_banknum);
        mInput = (EditText)findViewById(R.id.et_recharge);
        mInfo = (ImageView)findViewById(R.id.iv_recharge_info);
        mSure = (Button)findViewById(R.id.btn_recharge);
        mTable = (TextView)findViewById(R.id.tv_recharge_table);
        mTip = (TextView)findViewById(R.id.tv_recharge_tip);

        // The card is read only once, at view setup; with no card in MyApplication, the bank name,
        // number and logo keep what the layout gives them.
        if(MyApplication.getInstance().getCardVO() != null) {
            cardVO = MyApplication.getInstance().getCardVO();
            mBankName.setText(cardVO.getBANKNAME());
            mBankNum.setText(cardVO.getBANKCARDNO());
            if(cardVO.getLOGO() != null) {
                // LOGO holds encoded image bytes, which are decoded into a Bitmap here; the field
                // is cleared right after, so the ImageView is the only holder left.
                bitmap = BitmapFactory.decodeByteArray(cardVO.getLOGO(), 0, cardVO.getLOGO().length);
                mBankCon.setImageBitmap(bitmap);
                bitmap= null;
            }
        }

    }

    @Override
    public void initEvent() {
        mBack.setOnClickListener(this);
        mInfo.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mTitle.setText("我要充值");
        mTable.setTextKeepState("金额");
        mSure.setText("下一步");
        mInput.setHint("请输入充值金额");
        mTip.setVisibility(View.VISIBLE);
        // This upper bound is the same 20000 that checkData enforces.
        mTip.setText("单笔充值限额20000元");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gson = null;
        dialog = null;
        jsonObject = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_recharge_info:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                        .setTitle("温馨提示")
                        .setMessage("1、每日的充值限额以各银行限额为准。\n2、本平台严禁信用卡套现、转账、洗钱等行为，一经发现将予以处罚，" +
                                "包括但不限于：冻结账户、永久停止服务等为防止违法行为，将对异常提款（包括提取未投标资金）进行严格审核，审核时间在2个工作日之内。" +
                                "\n3、充值过程遇到问题，请查看【帮助中心】->【充值】进行解决。\n4、如果【帮助中心】无法帮助到您，请致电客服，400-0000-000\n")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            case R.id.btn_recharge:
                // Nothing is sent unless checkData passes, so at this point the amount is
                // non-empty, above 0 and at most 20000.
                if (checkData()){
                    try {
                        jsonObject.put("userAccount", Constant.userName);
                        jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
                        // The value is sent as a string of the entered amount times 100, so an
                        // input of 500 is stored as "50000".
                        jsonObject.put("moeny", ""+Long.parseLong(mInput.getText().toString()) * 100);
                        jsonObject.put("payType", Constant.PAYTYPE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The loading dialog is shown only when Uitil.checkDialog allows it, and
                    // myHandler dismisses it when the reply arrives.
                    if (Uitil.checkDialog(dialog)) {
                        dialog.show();
                    }
                    // The whole JSON text is encrypted with Constant.SECRETKEY before it goes out,
                    // and R.id.threadtag_recharge is the value myHandler switches on.
                    new FuyouTask(Constant.asset_servicre, Constant.pay,
                            Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY),
                            R.id.threadtag_recharge, myHandler).execute();
                }
                break;
        }
    }

    /**
     * The checks run in order, and the first one that fails shows its toast and returns false. The
     * amount is parsed as a double, so 0 or -5 fails the second check, 20000 passes and 20000.01
     * fails the third.
     */
    private boolean checkData(){
        String amount = mInput.getText().toString();
        if (TextUtils.isEmpty(amount)){
            Uitil.makeToast(this,"请输入充值金额");
            return false;
        }
        if (!TextUtils.isEmpty(amount) && Double.parseDouble(amount) <= 0){
            Uitil.makeToast(this,"充值金额不能低于0元");
            return false;
        }
        if (!TextUtils.isEmpty(amount) && Double.parseDouble(amount) > 20000){
            Uitil.makeToast(this,"单笔充值金额不能超过2万");
            return false;
        }
        return true;
    }

    private Handler myHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            // onDestroy nulls gson, so gson also serves as the marker that the screen has been
            // destroyed.
            if (gson == null) {
                return; // 界面已销毁，不再处理迟到的回复
            }
            // The dialog is dismissed before the reply is looked at, so a null or failed reply
            // still clears the loading dialog.
            if (dialog != null) {
                dialog.dismiss();
            }
            int id = msg.what;
            resultObjectVO = (ResultObjectVO)msg.obj;
            switch (id){
                case R.id.threadtag_recharge:
                    // A null reply, or data that parses to null, ends here without any toast.
                    if (resultObjectVO != null){
                        fuyouVO = gson.fromJson(resultObjectVO.getData(),FuyouVO.class);
                        if (fuyouVO != null){
                            // finish() runs before the web screen starts, so going back from that
                            // screen does not return to this form.
                            finish();
                            // The capacity of 7 matches the seven entries put below.
                            Map<String, String> paramMap = new HashMap<>(7);
                            paramMap.put("mchnt_cd", fuyouVO.getMchnt_cd());
                            paramMap.put("mchnt_txn_ssn", fuyouVO.getMchnt_txn_ssn());
                            paramMap.put("login_id",fuyouVO.getLogin_id());
                            paramMap.put("amt", fuyouVO.getAmt());
                            paramMap.put("page_notify_url", fuyouVO.getPage_notify_url());
                            paramMap.put("back_notify_url",fuyouVO.getBack_notify_url());
                            try {
                                // Only the signature is URL-encoded. UTF-8 is a charset every Java
                                // platform must support, so the catch is not expected to run.
                                paramMap.put("signature", URLEncoder.encode(fuyouVO.getSignature(),"UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            Log.e("LOG_TAG", fuyouVO.getSignature());
                            Intent jzhWebApiIntent = new Intent(RechargeActivity.this, JzhWebActivity.class);
                            jzhWebApiIntent.putExtra("intent_extra_key_apiurl", "https://jzh.fuiou.com/app/500002.action");
                            // Uitil.paramMap2bytes turns the map into bytes that are passed as the
                            // post data. The target address goes under the apiurl extra.
                            jzhWebApiIntent.putExtra("intentW_extra_key_postdata", Uitil.paramMap2bytes(paramMap));
                            startActivity(jzhWebApiIntent);
                        }
                    }
                    break;
            }
        }
    };
}
