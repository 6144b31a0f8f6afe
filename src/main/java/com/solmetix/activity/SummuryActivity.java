/*
 * BannerActivity fixed to the about-us page, ignoring url and name extras.
 */
package com.solmetix.activity;

/**
 * 关于我们
 */
public class SummuryActivity extends BannerActivity {

	@Override
	public void setView() {
		super.setView();
		name = "关于我们";
		url = "https://www.portal.example/about.html";
	}
}
