/*
 * Counts down on a TextView, showing the whole seconds left, and on finish makes the view
 * clickable again with its prompt text.
 */
package com.solmetix.view;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer{

    private TextView view;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, e.g. 59999 ms shows 59s.
        view.setText((millisUntilFinished/1000)+"s重新获取");
    }

    @Override
    public void onFinish() {
        view.setClickable(true);
        view.setText("获取验证码");
    }
}
