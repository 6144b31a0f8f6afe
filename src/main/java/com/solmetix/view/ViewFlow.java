/*
 * Only holds the ViewSwitchListener callback, which receives the view and its position on a
 * switch.
 */
package com.solmetix.view;

import android.view.View;

/**
 * 只是FlowIndicator引用的类型。
 */
public class ViewFlow {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
