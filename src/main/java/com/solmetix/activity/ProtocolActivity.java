/*
 * Fixed-page BannerActivity: after super.setView it overrides the title and URL with the
 * registration agreement page.
 */
package com.solmetix.activity;

/**
 * 注册协议
 */
public class ProtocolActivity extends BannerActivity {

	@Override
	public void setView() {
		super.setView();
		name = "注册协议";
		url = "https://www.portal.example/protocol.html";
	}
}
