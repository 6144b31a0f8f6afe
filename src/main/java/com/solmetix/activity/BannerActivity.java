/*
 * Shows a page in a WebView under a back button and a title. setView reads url and name from the
 * intent extras, and initEvent shows name, enables JavaScript and calls load. Subclasses call
 * super.setView and then overwrite url and name, so their fixed values win over any extras.
 */
package com.solmetix.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetix.R;

/**
 * 网页画面：标题为name，加载url（广告从Bundle传入，其他画面在setView里指定）
 */
public class BannerActivity extends BaseActivity {

	private ImageView mBack;
	protected TextView mTitle;
	protected WebView webView;
	protected String url;
	protected String name;

	@Override
	public void setView() {
		setContentView(R.layout.activity_web);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			url = bundle.getString("url");
			name = bundle.getString("name");
		}
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		webView = (WebView) findViewById(R.id.wv_web);
	}

	@Override
	public void initEvent() {
		mBack.setOnClickListener(this);
		mTitle.setText(name);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页内打开
		webView.setWebViewClient(new WebViewClient());
		load();
	}

	/**
	 * Called last in initEvent, after setView has fixed url; JzhWebActivity overrides it to POST
	 * instead.
	 */
	protected void load() {
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
