/*
 * Shows a contract PDF whose URL comes in the "url" intent extra. The file name is the last path
 * segment of the URL. If a file with that name already exists in root_directory, it is loaded
 * directly. Otherwise it is downloaded to a ".tmp" file, renamed to the final name on success and
 * then loaded, so a later visit reads the saved file without a new download.
 */
package com.solmetix.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solmetix.R;
import com.solmetix.uitils.Uitil;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

public class PDFActivity extends BaseActivity implements OnPageChangeListener{
	 public static final String SAMPLE_FILE = "sample.pdf";
	 private PDFView pdfView;
	 private File file;
	 private ImageView mBack;
	private TextView mTitle;
	/**
	 * Fixed download folder; the cache key is the file name alone.
	 */
	private String root_directory = "/sdcard/hetong/";
	OkHttpClient mOkHttpClient;
	private String  hetong_url,hetong_name;
	@Override
	public void setView() {
		setContentView(R.layout.activity_pdf);
		hetong_url = getIntent().getStringExtra("url");
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		pdfView = (PDFView) findViewById(R.id.pdf);
	
	}

	@Override
	public void initEvent() {
		mBack.setOnClickListener(this);
		mTitle.setText("查看合同");
		if(!TextUtils.isEmpty(hetong_url)){
			hetong_name = getHetongName(hetong_url);
			Log.e("LOG_TAG", hetong_name);
		}
		File basefile = new File(root_directory);
		if(!basefile.exists()){
			// mkdir creates only the last folder level, so its parent must already exist.
			basefile.mkdir();
		}
		file = new File(root_directory+hetong_name);
		// Unfinished downloads keep the ".tmp" suffix, so only a completed file passes this check.
		if(!file.exists()){
		    Log.e("LOG_TAG","合同地址"+hetong_url);
		    HttpUtils http =new HttpUtils();  
		    http.download(hetong_url,root_directory+hetong_name+".tmp",//下完才改名，半截的文件留作续传
	        true,//断点续传
	        false,//不按响应头重命名，文件名由本页决定
	        new RequestCallBack<File>() {
					
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						try {
							// The rename gives the downloaded file its final name, so the
							// existence check in initEvent finds it on the next visit.
							responseInfo.result.renameTo(file);
							pdfView.fromFile(file).defaultPage(1).onPageChange(PDFActivity.this).load();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.e("LOG_TAG", msg);
						Uitil.makeToast(PDFActivity.this, "合同下载失败");
					}
		              });
		}else{
			 try {
		            pdfView.fromFile(file).defaultPage(1).onPageChange(this).load();
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;

		default:
			break;
		}
		
	}
	@Override
	public void onPageChanged(int page, int pageCount) {
	}
	/**
	 * 获取合同名称
	 */
	private String getHetongName(String str){
		String[] url = null;
		url  = str.split("/");
		if(url  !=  null && url.length > 0){
			return url[url.length-1];
		}
		return null;
	}
}
