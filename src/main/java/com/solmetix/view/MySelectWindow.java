/*
 * A full-width popup offering two text options; clicking one passes the stored position and that
 * option's text to the Dialogselect listener and dismisses the popup. The views are inflated and
 * wired in the constructor, so setContent, setPosition and setSeleclistner only supply data, and
 * the listener must be set before an option is clicked.
 */
package com.solmetix.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solmetix.Dialogselect;
import com.solmetix.R;

public class MySelectWindow extends PopupWindow {

    private Context context;

    private View view;

    private LayoutInflater mInflate;

    private TextView sec,first;

    private Dialogselect  seleclistner;

    private int currentPosition;

    public MySelectWindow(Activity context) {
        this.context = context;
        mInflate = LayoutInflater.from(context);
        view = mInflate.inflate(R.layout.popwindow_layout,null);
        setContentView(view);
        // Touches on the content view that the option views do not consume dismiss the popup, and
        // returning true consumes them.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events such as back.
        setFocusable(true);
        // initView must run before initEvent, which dereferences the two TextViews.
        initView(view);
        initEvent();
    }

    public void setContent(String firstContent,String secContent){
        first.setText(firstContent);
        sec.setText(secContent);
    }

    /**
     * This index is handed back unchanged on every selection.
     */
    public void setPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setSeleclistner(Dialogselect seleclistner) {
        this.seleclistner = seleclistner;
    }

    private void initEvent(){
        sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seleclistner.dialogselect(currentPosition,sec.getText().toString());
                dismiss();
            }
        });

        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seleclistner.dialogselect(currentPosition,first.getText().toString());
                dismiss();
            }
        });
    }

    private void initView(View view){
        sec = (TextView) view.findViewById(R.id.tv_pop_sec);
        first = (TextView) view.findViewById(R.id.tv_pop_first);
    }

}
