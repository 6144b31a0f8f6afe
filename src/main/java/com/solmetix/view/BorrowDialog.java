/*
 * Shows a fixed, non-cancelable dialog whose tip text is HTML rendered into a TextView with a
 * coloured phone number, and closes only through its close icon.
 */
package com.solmetix.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetix.R;

public class BorrowDialog extends Dialog {

    private ImageView mClose;
    private TextView mTip;
    String tipHtml = "若想立即联系专员" +
            "<br>请拨打电话<font color=\"#54b985\">400-000-0000</font><br>";

    public BorrowDialog(Context context) {
        super(context);
    }

    public BorrowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BorrowDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_borrow);
        // With cancel disabled the back key does not close the dialog, leaving the close icon's
        // dismiss as the way out.
        setCancelable(false);
        mClose = (ImageView) findViewById(R.id.iv_borrow_close);
        mTip = (TextView) findViewById(R.id.tv_borrow_tip);
        // Html.fromHtml turns the br tags into line breaks and applies the font colour to the
        // number span.
        mTip.setText(Html.fromHtml(tipHtml));
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
