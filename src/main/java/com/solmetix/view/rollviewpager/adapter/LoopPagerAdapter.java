/*
 * Pager adapter that repeats the getRealCount pages LOOP (1000) times so RollPagerView can scroll
 * a long way in either direction. instantiateItem maps each position back with modulo before
 * calling getView. With 0 or 1 real pages there is no repetition. notifyDataSetChanged also tells
 * the owning RollPagerView to recentre and rebuild its indicator, and POSITION_NONE makes every
 * page rebuild.
 */
package com.solmetix.view.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.solmetix.view.rollviewpager.RollPagerView;

/**
 * 循环轮播的适配器：页数是真实页数的LOOP倍，getView收到的是真实位置。
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
	public static final int LOOP = 1000;
	private RollPagerView mViewPager;

	public LoopPagerAdapter(RollPagerView viewPager) {
		mViewPager = viewPager;
	}

	public abstract View getView(ViewGroup container, int position);

	public abstract int getRealCount();

	@Override
	public int getCount() {
		return getRealCount() <= 1 ? getRealCount() : getRealCount() * LOOP;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With 4 real pages, position 2001 asks getView for page 1.
		View view = getView(container, position % getRealCount());
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// 数据变了就重建所有页
		return POSITION_NONE;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		mViewPager.dataSetChanged();
	}
}
