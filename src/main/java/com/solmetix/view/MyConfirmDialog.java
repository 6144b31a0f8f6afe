/*
 * Shows a payment result dialog: type 1 gives the success layout and message, any other type the
 * insufficient-balance layout. The views are looked up in onCreate, so they exist only once the
 * dialog is shown, and the sure and recharge buttons report to the MyConfirmListener passed to the
 * constructor before dismissing.
 */
package com.solmetix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmetix.R;

public class MyConfirmDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private int type;
    private ImageView mIcon;
    private TextView mContent;
    private LinearLayout mSuccess;
    private LinearLayout mFail;
    private Button mSure;
    private Button mCancle;
    private Button mRecharge;

    public MyConfirmDialog(Context context, int type,MyConfirmListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
    }

    public MyConfirmDialog(Context context, int themeResId, int type,MyConfirmListener listener) {
        super(context, themeResId);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, since a window feature cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_success);
        setCancelable(false);
        mIcon = (ImageView) findViewById(R.id.iv_dialog_icon);
        mContent = (TextView) findViewById(R.id.tv_dialog_content);
        mSuccess = (LinearLayout) findViewById(R.id.ll_dialog_success);
        mFail = (LinearLayout) findViewById(R.id.ll_dialog_fail);

        mSure = (Button) findViewById(R.id.btn_dialog_sure);
        mCancle = (Button) findViewById(R.id.btn_dialog_cancle);
        mRecharge = (Button) findViewById(R.id.btn_dialog_recharge);
        // Each branch hides the other outcome's button row, so only the success or the fail
        // buttons are visible; for example type 2 and type 0 both show the balance message.
        if(type == 1){
            mFail.setVisibility(View.GONE);
            mIcon.setImageResource(R.drawable.redselect);
            mContent.setText("  恭喜您已完成支付\n可查看\"我的投资\"页面");
        }else {
            mSuccess.setVisibility(View.GONE);
            mIcon.setImageResource(R.drawable.i);
            mContent.setText("您的可用余额不足！");
        }
        iniEvent();
    }

    private void  iniEvent(){
        mSure.setOnClickListener(this);
        mCancle.setOnClickListener(this);
        mRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Sure reports (true, 1) and recharge (false, 2); cancel matches no case and calls
        // nothing, but every click still reaches dismiss. listener must be non-null for the two
        // reporting buttons.
        switch (v.getId()){
            case R.id.btn_dialog_sure://确认
                listener.onConfirmListener(true,1);
                break;
            case R.id.btn_dialog_recharge://充值
                listener.onConfirmListener(false,2);
                break;
        }
        dismiss();
    }

    public interface MyConfirmListener{
        void onConfirmListener(boolean isOK, int which);
    }

    private MyConfirmListener  listener;
}
