/*
 * Draws a ring progress indicator: a base circle, an arc sweeping progress out of max (1000)
 * clockwise from 12 o'clock, and the percentage in the middle unless the layout sets
 * textIsDisplayable to false. setProgress uses postInvalidate, so it may be called off the UI
 * thread.
 */
package com.solmetix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solmetix.R;

/**
 * 圆环进度条：灰色底环上画出已投比例的绿色圆弧，中间显示百分比（textIsDisplayable为false时不显示）。最大值为1000。
 */
public class RoundProgressBar extends View {
	private int max = 1000;
	private int progress;
	private float roundWidth;
	private Paint paint = new Paint();
	private RectF oval = new RectF();
	private boolean textIsDisplayable;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 4dp converted to pixels, for example 12px at density 3.
		roundWidth = 4 * getResources().getDisplayMetrics().density;
		paint.setAntiAlias(true);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		textIsDisplayable = array.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		array.recycle();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centre = Math.min(getWidth(), getHeight()) / 2;
		// Inset by half the stroke so the ring stays inside the view: 100px wide with a 12px
		// stroke gives centre 50 and radius 44.
		float radius = centre - roundWidth / 2;
		// 底环
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(getResources().getColor(R.color.line));
		canvas.drawCircle(centre, centre, radius, paint);
		// 进度圆弧，从顶部顺时针
		paint.setColor(getResources().getColor(R.color.font_green));
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
		canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
		// 百分比，布局可设textIsDisplayable为false不画
		if (!textIsDisplayable) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setTextSize(centre / 2.5f);
		// Integer division truncates: 999 shows 99% and 5 shows 0%.
		String text = progress * 100 / max + "%";
		canvas.drawText(text, centre - paint.measureText(text) / 2, centre + paint.getTextSize() / 3, paint);
	}
}
