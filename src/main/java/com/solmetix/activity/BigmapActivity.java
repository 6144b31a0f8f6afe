/*
 * Shows one image in a zoomable view. setView reads the "url" extra, and initEvent loads it
 * through the application's image loader with the big-image options. The back icon closes the
 * page.
 */
package com.solmetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.view.ZoomImageView;

/**
 * 大图查看
 *
 */
public class BigmapActivity extends BaseActivity {

	private ZoomImageView mBigmap;
	private ImageView mBack;
	private TextView mTitle;

	private String url;

	@Override
	public void setView() {
		setContentView(R.layout.activity_bigmap);
		url = getIntent().getStringExtra("url");
	}

	@Override
	public void initView() {
		mBigmap = (ZoomImageView) findViewById(R.id.iv_bigmap);
		mBack=(ImageView) findViewById(R.id.iv_back);
		mTitle=(TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void initEvent() {
		mTitle.setText("查看图片");
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		MyApplication.getImageLoader().displayImage(url, mBigmap,
				MyApplication.getBig_options());
	}

	@Override
	public void onClick(View v) {
	}

}
