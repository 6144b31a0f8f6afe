/*
 * Image view that drives its own Matrix. fit centres the drawable at the largest scale that shows
 * the whole image whenever the drawable or the view size changes. Pinches scale around the fingers
 * and one-finger drags pan. fit replaces both matrix and baseScale, the zoom-out limit, so earlier
 * zoom and pan are lost.
 */
package com.solmetix.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 看大图：图片居中适应屏幕，双指缩放，单指拖动。
 */
public class ZoomImageView extends ImageView {
	private Matrix matrix = new Matrix();
	private float baseScale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the step so the total scale stays at or above baseScale: at baseScale 0.5
				// and scale 0.6, a factor of 0.5 becomes about 0.83, ending at 0.5.
				float factor = Math.max(detector.getScaleFactor(), baseScale / getScale());
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				matrix.postTranslate(-distanceX, -distanceY);
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Drags are ignored during a pinch so the two gestures do not combine.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}

	/** 居中并整体显示 */
	private void fit() {
		Drawable d = getDrawable();
		// Before layout the width is 0, so fitting waits for onSizeChanged; drawables without an
		// intrinsic size are not fitted.
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		// The smaller ratio fits the whole image: 2000x1000 in a 1000x1000 view gives 0.5, shifted
		// 250 down by the next line.
		baseScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		matrix = new Matrix();
		matrix.setScale(baseScale, baseScale);
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * baseScale) / 2, (getHeight() - d.getIntrinsicHeight() * baseScale) / 2);
		setImageMatrix(matrix);
	}

	private float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		// Both scale calls are uniform, so the x scale stands for both axes.
		return values[Matrix.MSCALE_X];
	}
}
