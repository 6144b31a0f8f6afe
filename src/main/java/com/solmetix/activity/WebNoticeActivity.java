/*
 * Lists site notices from the service and opens a detail screen for the one tapped. setView makes
 * the dialog and Gson, and initView binds the views and the adapter. initEvent needs both: it
 * registers the listeners and starts an AssetTask carrying an encrypted NOTICE request. myHandler
 * parses the reply into noticeListVO and fills the adapter, and the click listener reads its items
 * from that field. Clearing gson in onDestroy makes the handler ignore replies that arrive later.
 */
package com.solmetix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.R;
import com.solmetix.adapter.WebNoticeAdapter;
import com.solmetix.model.NoticeListVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AssetTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网站公告
 * 
 *
 */
public class WebNoticeActivity extends BaseActivity {
	private Gson gson;
	private JSONObject jsonObject;
	private Intent intent;
	private MyDialog dialog;
	
	private ImageView mBack;
	private TextView mTitle;
	private ListView mListView;
	private WebNoticeAdapter mAdapter;
	private ResultObjectVO resultObjectVO;
	private NoticeListVO noticeListVO;
	@Override
	public void setView() {
		setContentView(R.layout.activity_webnotice);
		
		dialog = new MyDialog(WebNoticeActivity.this);
		gson = new Gson();
	}
	
	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mListView = (ListView) findViewById(R.id.lv_webnotice);
		mAdapter = new WebNoticeAdapter(WebNoticeActivity.this);
		mListView.setAdapter(mAdapter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		gson = null;
		jsonObject = null;
		dialog = null;
	}
	
	@Override
	public void initEvent() {
		mBack.setOnClickListener(this);
		mTitle.setText("网站公告");
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(WebNoticeActivity.this, WebNoticeDetailActivity.class);
				// Row position maps straight into noticeListVO's data, which is the list the
				// adapter shows, and the PKID goes under the key the detail screen reads.
				intent.putExtra("PKID", noticeListVO.getData().get(position).getPKID());
				startActivity(intent);
			}
		});
		//显示进度条
		if(Uitil.checkDialog(dialog)){
			dialog.show();
		}
		// Only the type differs from the news request: NOTICE, rows 0 through Constant.Max, empty
		// orderby. The JSON is encrypted before sending, and the tag passed to AssetTask is what
		// myHandler later matches against msg.what.
		jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "NOTICE");
			jsonObject.put("orderby", "");
			jsonObject.put("startIndex", 0);
			jsonObject.put("endIndex", Constant.Max);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new AssetTask(Constant.about_service,Constant.getNewsOrReportList,Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY),R.id.threadtag_getNewsOrReportList,myHandler).execute();
		jsonObject = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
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
	/**
	 * handler
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unused")
		public void dispatchMessage(Message msg) {
			if (gson == null) {
				return; // 界面已销毁，不再处理迟到的回复
			}
			int ACTION = msg.what;
			resultObjectVO = (ResultObjectVO) msg.obj;
			// The progress dialog is closed for every message, whatever its tag, so a failed call
			// does not leave it showing.
			if(dialog!=null){
				dialog.dismiss();
			}
			switch (ACTION) {
			case R.id.threadtag_getNewsOrReportList://网站公告
				// A null result is reported as a network error, while a non-null result whose
				// parse yields null leaves the list unchanged.
				if(resultObjectVO!=null){
					noticeListVO= gson.fromJson(resultObjectVO.getData(), NoticeListVO.class);
					if(noticeListVO!=null){
						mAdapter.setList(noticeListVO.getData());
					}
				}else{
					Uitil.makeToast(WebNoticeActivity.this, "网络异常");
				}
				break;
			default:
				break;
			}
		}
	};
}
