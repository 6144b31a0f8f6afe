/*
 * onCreate runs the subclass's setView, initView and initEvent in that order, and each step relies
 * on the one before it having run.
 */
package com.solmetix.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 所有画面的基类：onCreate 依次调用 setView、initView、initEvent
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initEvent();
	}

	public abstract void setView();

	public abstract void initView();

	public abstract void initEvent();

}
