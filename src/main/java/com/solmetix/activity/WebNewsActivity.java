/*
 * Shows a list of news items fetched from a service and opens a detail screen for the tapped one.
 * setView creates the dialog and Gson, and initView binds the views and attaches a
 * WebNoticeAdapter. initEvent uses both: it wires the listeners and starts an AssetTask with an
 * encrypted NEWS list request. The reply reaches myHandler, which parses it into noticeListVO and
 * hands its items to the adapter, and item clicks read back from that same field. onDestroy clears
 * gson, which the handler checks so that a reply arriving after teardown is dropped.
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
 * 新闻公告
 * 
 *
 */
public class WebNewsActivity extends BaseActivity {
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
		
		dialog = new MyDialog(WebNewsActivity.this);
		gson = new Gson();
	}
	
	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mListView = (ListView) findViewById(R.id.lv_webnotice);
		mAdapter = new WebNoticeAdapter(WebNewsActivity.this);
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
		//加载网站新闻公告
		mTitle.setText("新闻公告");
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(WebNewsActivity.this, WebNoticeDetailActivity.class);
				// position indexes the same list that was passed to mAdapter.setList, so the PKID
				// sent matches the tapped row, and WebNoticeDetailActivity reads it back under the
				// key PKID.
				intent.putExtra("PKID", noticeListVO.getData().get(position).getPKID());
				startActivity(intent);
			}
		});
		//显示进度条
		if(Uitil.checkDialog(dialog)){
			dialog.show();
		}
		// The request asks for NEWS items from index 0 up to Constant.Max with no ordering. It is
		// serialised, encrypted with Constant.SECRETKEY and carried by AssetTask, whose tag lets
		// myHandler recognise the reply by msg.what.
		jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "NEWS");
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
			// A null obj is treated below as a failed call and shown as a network error toast.
			resultObjectVO = (ResultObjectVO) msg.obj;
			// Dismissed for any message before the tag is checked.
			if(dialog!=null){
				dialog.dismiss();
			}
			switch (ACTION) {
			case R.id.threadtag_getNewsOrReportList://新闻公告
				if(resultObjectVO!=null){
					noticeListVO= gson.fromJson(resultObjectVO.getData(), NoticeListVO.class);
					if(noticeListVO!=null){
						mAdapter.setList(noticeListVO.getData());
					}
				}else{
					Uitil.makeToast(WebNewsActivity.this, "网络异常");
				}
				break;
			default:
				break;
			}
		}
	};
}
