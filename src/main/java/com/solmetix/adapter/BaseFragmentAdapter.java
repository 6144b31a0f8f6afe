/*
 * Fragment pager adapter over a caller-owned list: page i is list.get(i) and the page count is the
 * list size. The list must therefore be non-null, and its order sets the page order.
 */
package com.solmetix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 引导页的fragment适配器
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> list;

	public BaseFragmentAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
