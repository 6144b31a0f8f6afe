/*
 * BannerActivity fixed to the contact-us page, ignoring url and name extras.
 */
package com.solmetix.activity;

/**
 * 联系我们
 */
public class TelUsActivity extends BannerActivity {

	@Override
	public void setView() {
		super.setView();
		name = "联系我们";
		url = "https://www.portal.example/contact.html";
	}
}
