/*
 * Wraps the pull-to-refresh library's ScrollView container behind header-refresh names.
 * setLoadMoreEnable switches between both-ends mode and pull-from-start mode.
 * setOnHeaderRefreshListener adapts the library's refresh callback, so a refresh from either end
 * reaches the same OnHeaderRefreshListener.
 */
package com.solmetix.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 下拉刷新容器，交给PullToRefreshScrollView完成。XML里的子View放进它的ScrollView（只能有一个）。
 */
public class AbPullToRefreshView extends PullToRefreshScrollView {

	public AbPullToRefreshView(Context context) {
		super(context);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLoadMoreEnable(boolean enable) {
		setMode(enable ? Mode.BOTH : Mode.PULL_FROM_START);
	}

	public void clearFooter() {
		// 只下拉时没有footer
	}

	public void setOnHeaderRefreshListener(final OnHeaderRefreshListener listener) {
		setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				listener.onHeaderRefresh(AbPullToRefreshView.this);
			}
		});
	}

	public void onHeaderRefreshFinish() {
		// Call this after each refresh completes, or the header stays in its refreshing state.
		onRefreshComplete();
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}
}
