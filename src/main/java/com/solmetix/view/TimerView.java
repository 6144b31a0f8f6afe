/*
 * Countdown text view. addTime adds seconds and redraws; start posts a tick every second on the
 * view's Handler while time is above 0; stop removes the pending tick. start clears any pending
 * tick first, so repeated calls do not run two countdowns. Hours do not wrap: 90061 seconds shows
 * 25:01:01.
 */
package com.solmetix.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时：addTime加入剩余秒数，start后每秒减一并显示"时:分:秒"，stop停止。
 */
public class TimerView extends TextView {
	private long time;
	private Handler handler = new Handler();
	private Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (time > 0) {
				time--;
			}
			show();
			if (time > 0) {
				handler.postDelayed(this, 1000);
			}
		}
	};

	public TimerView(Context context) {
		super(context);
	}

	public TimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addTime(int seconds) {
		time += seconds;
		show();
	}

	public void start() {
		handler.removeCallbacks(tick);
		show();
		if (time > 0) {
			handler.postDelayed(tick, 1000);
		}
	}

	public void stop() {
		handler.removeCallbacks(tick);
	}

	private void show() {
		setText(String.format("%02d:%02d:%02d", time / 3600, time / 60 % 60, time % 60));
	}
}
