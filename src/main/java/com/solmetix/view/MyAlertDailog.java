/*
 * Asks whether the user wants to log in, offering Yes and No; Yes opens LoginActivity from the
 * stored context. Every constructor prepares an AlertDialog.Builder through init, and show builds
 * a fresh dialog from that builder instead of displaying this instance.
 */
package com.solmetix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solmetix.MyCancleListener;
import com.solmetix.activity.LoginActivity;

public class MyAlertDailog extends AlertDialog {

    private MyCancleListener cancleListener;
    private Context mContext;
    private  AlertDialog.Builder builder;
    public MyAlertDailog(Context context) {
        super(context);
        mContext = context;
        builder = new AlertDialog.Builder(mContext);
        init();
    }

    protected MyAlertDailog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        builder = new AlertDialog.Builder(mContext);
        init();
    }

    protected MyAlertDailog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        builder = new AlertDialog.Builder(mContext);
        init();
    }

    /**
     * Must run before show, since show relies on the builder already holding the buttons, message
     * and title.
     */
    private void init(){
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        builder.setMessage("您尚未登录，是否登录？");
        builder.setTitle("提示");
    }

    @Override
    public void show() {
        // Each call creates and shows a new dialog from the same builder, so calling show twice
        // puts up two dialogs.
        builder.create().show();
    }
}
