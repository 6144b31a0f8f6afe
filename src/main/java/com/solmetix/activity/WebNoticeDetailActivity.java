/*
 * Fetches one notice by the PKID passed in the Intent and renders its HTML content in a WebView.
 * setView reads the id and builds the dialog and Gson, initView binds the views, and initEvent
 * sends the encrypted PKID request through a tagged AssetTask. myHandler parses the reply into a
 * NoticeVO, passes its content through strEnHtml to restore angle brackets and strip backslash
 * escapes, and then loads the markup.
 */
package com.solmetix.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.R;
import com.solmetix.model.NoticeVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AssetTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网站公告详情
 * 
 *
 */
public class WebNoticeDetailActivity extends BaseActivity {
	private Gson gson;
	private JSONObject jsonObject;
	private int pkid;
	private MyDialog dialog;
	
	
	private ImageView mBack;
	private WebView webView;
	private TextView mTitle;
	private WebSettings webSettings;
	private ResultObjectVO resultObjectVO;
	private NoticeVO noticeVO;
	@Override
	public void setView() {
		setContentView(R.layout.activity_webnoticedetail);
		// A missing or non-int PKID extra yields 0, and that 0 is then sent as the id.
		pkid=getIntent().getIntExtra("PKID", 0);
		dialog = new MyDialog(WebNoticeDetailActivity.this);
		gson = new Gson();
	}
	
	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		webView = (WebView) findViewById(R.id.wb_webnoticedetail);
	}
	
	@Override
	public void initEvent() {
		mBack.setOnClickListener(this);
		mTitle.setText("公告详情");
		// UTF-8 here matches the encoding given to loadDataWithBaseURL, and the single-column
		// layout fits the content to the view's width.
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		//网站公告详情
		jsonObject = new JSONObject();
		try {
			jsonObject.put("PKID",pkid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new AssetTask(Constant.about_service,Constant.getNewsOrReportDec,Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY),R.id.threadtag_GetNewsOrReportDec,myHandler).execute();
		jsonObject = null;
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
			int ACTION = msg.what;
			resultObjectVO = (ResultObjectVO) msg.obj;
			if(dialog!=null){
				dialog.dismiss();
			}
			switch (ACTION) {
			case R.id.threadtag_GetNewsOrReportDec://公告详情
				if(resultObjectVO!=null){
					noticeVO= gson.fromJson(resultObjectVO.getData(), NoticeVO.class);
					if(noticeVO!=null){
						// Relative links and resources inside the content resolve against the
						// fixed base URL given here, and the history URL is left null.
						webView.loadDataWithBaseURL("https://www.portal.example", strEnHtml(noticeVO.getCONTENT()), "text/html", "UTF-8", null);
					}
				}else{
					Uitil.makeToast(WebNoticeDetailActivity.this, "网络异常");
				}
				break;
			default:
				break;
			}
		}
	};
	private String containsStr(String str,String flag,
	        String setValue) {
	// String.replace already swaps every occurrence, so the loop repeats only for matches that the
	// replacement itself creates: removing "<>" from "<<>>" leaves "<>", and a second pass leaves
	// an empty string.
	while (true) {
	    if (str.indexOf(flag) >= 0) {
	        str = str.replace(flag, setValue);
	    } else {
	        break;
	    }
	}
	return str;
	}

	private String strDelHtml(String str) {
	str = containsStr(str, "><", "?_?"); // 处理简单的html标签
	str = containsStr(str, "<", "_??");
	str = containsStr(str, ">", "??_");
	str = containsStr(str, "/>", "??/?");
	str = containsStr(str, "</", "?/??");
	return str;
	}

	private String strEnHtml(String str) {
	// Placeholders are restored in this order, so an overlap such as "?_??" becomes "><?" through
	// the first rule rather than "?<" through the second.
	str = containsStr(str, "?_?", "><");
	str = containsStr(str, "_??", "<");
	str = containsStr(str, "??_", ">");
	str = containsStr(str, "??/?", "/>");
	str = containsStr(str, "?/??", "</");
	// Literal pairs of a backslash and a letter are dropped before lone backslashes, so the text
	// a, backslash, n, b becomes ab rather than anb.
	str = containsStr(str, "\\n", "");
	str = containsStr(str, "\\r", "");
	str = containsStr(str, "\\t", "");
	str = containsStr(str, "\\", "");
	return str;
	}
}
