/*
 * Page indicator contract for RollPagerView: initView receives the real page count, then
 * setCurrent is called for each selected page.
 */
package com.solmetix.view.rollviewpager;

/**
 * 轮播的页码指示。
 */
public interface HintView {

	void initView(int length);

	void setCurrent(int current);
}
