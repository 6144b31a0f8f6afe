/*
 * Builds an untitled, non-cancelable waiting dialog that onCreate sizes from the display and
 * centres without dimming the screen behind it.
 */
package com.solmetix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.solmetix.R;

/**
 * 自定义 等待对话框  不做对话框逻辑上的处理
 */
public class MyDialog extends Dialog {

    private WindowManager.LayoutParams params;
    private Window window;
    private int DIALOG_WIDth = 800;
    private int DIALOG_HEIGHT = 400;

    WindowManager windowManager;

    public MyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setContentView(R.layout.dialog_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window = getWindow();
        // FLAG_ALT_FOCUSABLE_IM inverts how the window interacts with the input method relative to
        // its focusability.
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        windowManager = window.getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        // The dialog takes 30% of the display height and 80% of its width, e.g. a 1080x1920
        // display gives 864x576, replacing the initial 800x400.
        DIALOG_HEIGHT = (int)(d.getHeight()*0.3);
        DIALOG_WIDth = (int)(d.getWidth()*0.8);
        window.setLayout(DIALOG_WIDth,DIALOG_HEIGHT);
        params = window.getAttributes();
        params.width = DIALOG_WIDth;
        params.height = DIALOG_HEIGHT;
        params.gravity = Gravity.CENTER;
        // 设置窗口透明度
        params.alpha = 1;
        // 设置窗口背景透明度
        params.dimAmount = 0.0f;
        // Writing the attributes back is what applies the size, centre gravity and zero dim
        // amount.
        window.setAttributes(params);
    }


}
