/*
 * Builds a row of round dots, one plain child view per page, and paints the current page's dot
 * with the focus colour and every other dot with the normal colour. initView rebuilds the row and
 * then selects page 0. setCurrent repaints every dot with a new oval drawable each time the page
 * changes.
 */
package com.solmetix.view.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.solmetix.view.rollviewpager.HintView;

/**
 * 圆点指示：当前页用focusColor，其余用normalColor。
 */
public class ColorPointHintView extends LinearLayout implements HintView {
	private int focusColor;
	private int normalColor;

	public ColorPointHintView(Context context, int focusColor, int normalColor) {
		super(context);
		this.focusColor = focusColor;
		this.normalColor = normalColor;
	}

	@Override
	public void initView(int length) {
		removeAllViews();
		// The dot side is 8 dp in pixels. For example, at density 2 a dot is 16 px, with an 8 px
		// margin on each side.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < length; i++) {
			View point = new View(getContext());
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			addView(point, params);
		}
		setCurrent(0);
	}

	@Override
	public void setCurrent(int current) {
		// An index outside 0..count-1 leaves every dot in the normal colour.
		for (int i = 0; i < getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == current ? focusColor : normalColor);
			getChildAt(i).setBackgroundDrawable(dot);
		}
	}
}
