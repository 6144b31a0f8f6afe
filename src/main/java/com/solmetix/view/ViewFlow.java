package com.solmetix.view;

import android.view.View;

/**
 * Only the type that FlowIndicator refers to.
 */
public class ViewFlow {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
