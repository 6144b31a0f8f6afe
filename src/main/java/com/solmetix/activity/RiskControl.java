/*
 * BannerActivity fixed to the safety page; any url or name extras are overridden.
 */
package com.solmetix.activity;

/**
 * 风险控制及数据安全
 */
public class RiskControl extends BannerActivity {

	@Override
	public void setView() {
		super.setView();
		name = "安全保障";
		url = "https://www.portal.example/safe.html";
	}
}
