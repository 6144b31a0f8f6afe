/*
 * Shows the More menu. Four rows use this fragment as their click listener, and onClick maps each
 * row id to a screen (summary, news, notice or contact) and starts it with a single startActivity
 * call after the switch.
 */
package com.solmetix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solmetix.R;
import com.solmetix.activity.SummuryActivity;
import com.solmetix.activity.TelUsActivity;
import com.solmetix.activity.WebNewsActivity;
import com.solmetix.activity.WebNoticeActivity;

/**
 * 更多界面处理
 */

public class MoreFragment extends BaseFragment {

	private View view;
	private LinearLayout mLLSummury;
	private LinearLayout mLLnotice;
	private LinearLayout mLLTelus;
	private LinearLayout mLLNews;
	/**
	 * Kept as a field: onClick assigns it inside the switch and starts it after the switch.
	 */
	private Intent intent;

	@Override
	public View getMyView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_more, null);
		return view;
	}

	@Override
	public void initView(View view) {
		mLLSummury = (LinearLayout) view.findViewById(R.id.ll_more_summury);
		mLLnotice = (LinearLayout) view.findViewById(R.id.ll_more_notice);
		mLLTelus = (LinearLayout) view.findViewById(R.id.ll_more_telus);
		mLLNews = (LinearLayout) view.findViewById(R.id.ll_more_news);

	}

	@Override
	public void initEvent() {
		mLLSummury.setOnClickListener(this);
		mLLnotice.setOnClickListener(this);
		mLLTelus.setOnClickListener(this);
		mLLNews.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_more_summury:
			intent = new Intent(getActivity(), SummuryActivity.class);
			break;

		case R.id.ll_more_news:
			intent = new Intent(getActivity(), WebNewsActivity.class);
			break;

		case R.id.ll_more_notice:
			intent = new Intent(getActivity(), WebNoticeActivity.class);
			break;

		case R.id.ll_more_telus:
			intent = new Intent(getActivity(), TelUsActivity.class);
			break;

		default:
			break;
		}
		startActivity(intent);
	}

}
