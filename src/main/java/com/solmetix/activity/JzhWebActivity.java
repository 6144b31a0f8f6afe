/*
 * Posts byte form data from the intent to an API address in the WebView, instead of a plain GET
 * load, under a fixed title.
 */
package com.solmetix.activity;

/**
 * 金账户支付页面：把表单POST到接口地址
 */
public class JzhWebActivity extends BannerActivity {

	@Override
	public void setView() {
		super.setView();
		name = "金账户";
		url = getIntent().getStringExtra("intent_extra_key_apiurl");
	}

	@Override
	protected void load() {
		webView.postUrl(url, getIntent().getByteArrayExtra("intentW_extra_key_postdata"));
	}
}
