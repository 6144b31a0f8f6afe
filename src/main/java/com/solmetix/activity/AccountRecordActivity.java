/*
 * Shows the recharge or withdrawal records of the account in Constant.userName in a
 * pull-to-refresh list, with one tab for each. Every load builds a JSON query holding the account
 * name, the MD5 of the password, the record type and a 1-based index range, encrypts it with
 * Uitil.EncryptAsDoNet and runs it on an AssetTask whose reply reaches myHandler. tabPosition
 * picks the type, mPageCount the range, and isPullUpFresh tells the handler whether to replace the
 * list or append to it. Tab clicks and pull-down reset to the first page; pull-up asks for the
 * next one.
 */
package com.solmetix.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solmetix.R;
import com.solmetix.adapter.AccountRecordAdapter;
import com.solmetix.model.RechargeList;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AssetTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户明细（提现，充值）
 * @ClassName: AccountRecordActivity 
 */
public class AccountRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2{
	private ImageView mBack; // 返回键
	private TextView mTitle; // 标题
	private RadioButton mRecharge; // 充值
	private RadioButton mGetmoney; // 提现
	private PullToRefreshListView mListView; // 列表
	/**
	 * 0 means recharge and 1 means withdrawal; the pull handlers read it to choose
	 * Constant.Recharge or Constant.GetMoney.
	 */
	private int tabPosition; // 切换充值和提现
	/**
	 * Counts pages beyond the first; page n covers indexes n*Max+1 through (n+1)*Max.
	 */
	private int mPageCount; // 当前页数
	private JSONObject jsonObject;
	private ResultObjectVO resultObjectVO; // 接口返回的实体
	private RechargeList rechargeList; // 第一页约定大小的数据
	/**
	 * Set true by a pull-up and false by a tab click or pull-down; myHandler reads it to decide
	 * between appending and replacing.
	 */
	private boolean isPullUpFresh = false; // 判断下拉，上拉刷新
	private Gson gson; // gson，解析json
	/**
	 * Holds one pull-up page between parsing and appending, and is cleared after each reply.
	 */
	private RechargeList tempList; // 暂时性list
	private AccountRecordAdapter mAdapter; // 填充listview

	private MyDialog dialog; // 等待动画

	@Override
	public void setView() {

		setContentView(R.layout.activity_record);
	}
	@Override
	public void initView() {
		mRecharge = (RadioButton) findViewById(R.id.rb_accountrecord_recharge);
		mGetmoney = (RadioButton) findViewById(R.id.rb_accountrecord_getmoeny);
		mListView = (PullToRefreshListView) findViewById(R.id.lv_accountrecord);
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
	}

	// 释放资源
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// myHandler takes a null gson as the sign that the screen is gone, so clearing it keeps
		// late replies away from the views.
		gson = null;
		dialog = null;    // 等待动画
		jsonObject = null; // 请求参数

	}

	@Override
	public void initEvent() {
		dialog = new MyDialog(this);

		gson = new Gson();
		mRecharge.setOnClickListener(this);
		mGetmoney.setOnClickListener(this);
		mAdapter = new AccountRecordAdapter(AccountRecordActivity.this);
		mBack.setOnClickListener(this);
		// BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
		// onPullUpToRefresh through the listener set two lines below.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(this);
		mTitle.setText("账户查询");
		if (Uitil.checkDialog(dialog)) {
			dialog.show();
		}
		// First page of recharge records, matching the tabPosition 0 set below; startIndex 1 to
		// endIndex Constant.Max is the range of page 0.
		jsonObject = new JSONObject();
		try {
			jsonObject.put("userAccount", Constant.userName);
			jsonObject.put("userPwd",
					Uitil.getmd5(Constant.userPwd));
			jsonObject.put("startDate", "");
			jsonObject.put("endDate", "");
			jsonObject.put("type", Constant.Recharge);
			jsonObject.put("orderby", "");
			jsonObject.put("startIndex", 1);
			jsonObject.put("endIndex", Constant.Max);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tabPosition = 0;
		// The payload is encrypted with Constant.SECRETKEY before the task sends it, and the reply
		// comes back to myHandler tagged R.id.threadtag_getPayOrWithdraw.
		new AssetTask(Constant.asset_servicre, Constant.getPayOrWithdraw,
				Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY), R.id.threadtag_getPayOrWithdraw,
				myHandler).execute();
		// Dropped right after use, since each request builds a fresh object.
		jsonObject = null;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.rb_accountrecord_recharge:
			// Switching to recharge restarts at page 0 and clears the held list, so the reply
			// replaces rather than appends.
			mPageCount = 0;
			tabPosition = 0;
			isPullUpFresh = false;
			if (Uitil.checkDialog(dialog)) {
				dialog.show();
			}
			jsonObject = new JSONObject();
			try {
				jsonObject.put("userAccount", Constant.userName);
				jsonObject.put("userPwd",
						Uitil.getmd5(Constant.userPwd));
				jsonObject.put("startDate", "");
				jsonObject.put("endDate", "");
				jsonObject.put("type", Constant.Recharge);
				jsonObject.put("orderby", "");
				jsonObject.put("startIndex", 1);
				jsonObject.put("endIndex", Constant.Max);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			rechargeList = null;
			new AssetTask(Constant.asset_servicre, Constant.getPayOrWithdraw,
					Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY), R.id.threadtag_getPayOrWithdraw,
					myHandler).execute();
			break;
		case R.id.rb_accountrecord_getmoeny:
			isPullUpFresh = false;
			// Same reset as the recharge tab, with type Constant.GetMoney.
			tabPosition = 1;
			mPageCount = 0;
			 rechargeList = null;
			if (Uitil.checkDialog(dialog)) {
				dialog.show();
			}
			jsonObject = new JSONObject();
			try {
				jsonObject.put("userAccount", Constant.userName);
				jsonObject.put("userPwd",
						Uitil.getmd5(Constant.userPwd));
				jsonObject.put("startDate", "");
				jsonObject.put("endDate", "");
				jsonObject.put("type", Constant.GetMoney);
				jsonObject.put("orderby", "");
				jsonObject.put("startIndex", 1);
				jsonObject.put("endIndex", Constant.Max);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new AssetTask(Constant.asset_servicre, Constant.getPayOrWithdraw,
					Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY), R.id.threadtag_getPayOrWithdraw,
					myHandler).execute();
			break;
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
		// Runs for every click, back included, so no request object outlives the click.
		jsonObject = null;
	}

	/**
	 * Receives AssetTask results: msg.what is the request tag and msg.obj a ResultObjectVO, where
	 * null is treated as a network failure.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			if (gson == null) {
				return; // 界面已销毁，不再处理迟到的回复
			}
			// The pull indicator is stopped before anything else, so it also ends on failure and
			// on unknown tags.
			if (mListView != null && mListView.isRefreshing()) {
				mListView.onRefreshComplete();
			}
			int id = msg.what;
			resultObjectVO = (ResultObjectVO) msg.obj;
			if (dialog != null) {
				dialog.dismiss();
			}
			switch (id) {

			case R.id.threadtag_getPayOrWithdraw:
				if (resultObjectVO != null) {

					// A pull-up reply is parsed into tempList and appended to the held list;
					// nothing is appended when no first page is held or the page has no loanlist.
					if (isPullUpFresh) {
						tempList = gson.fromJson(resultObjectVO.getData(),
								RechargeList.class);
						if (rechargeList != null && tempList != null && tempList.getLoanlist() != null) {
							rechargeList.getLoanlist().addAll(
									tempList.getLoanlist());
						}
					} else {
						// Any other reply replaces the held list with the parsed first page.
						rechargeList = gson.fromJson(resultObjectVO.getData(),
								RechargeList.class);
					}
					if (rechargeList != null) {
						 // The same list object is passed after an append, so the adapter shows
						 // old and new rows together.
						 mAdapter.setList(rechargeList.getLoanlist());
					}

				} else {
					Uitil.makeToast(AccountRecordActivity.this,
							"网络异常");
					if (isPullUpFresh) {
						mPageCount--; // 这一页没取到，下次重取
					}
				}
				tempList = null;
				break;
			default:
				break;
			}

		};
	};
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Reloads page 0 of the current tab, and the reply replaces the list because isPullUpFresh
		// is false.
		isPullUpFresh =false;
		mPageCount = 0;
		jsonObject = new JSONObject();
		if (tabPosition == 0) {
			try {
				jsonObject.put("userAccount", Constant.userName);
				jsonObject.put("userPwd",
						Uitil.getmd5(Constant.userPwd));
				jsonObject.put("startDate", "");
				jsonObject.put("endDate", "");
				jsonObject.put("type", Constant.Recharge);
				jsonObject.put("orderby", "");
				jsonObject.put("startIndex", 1);
				jsonObject.put("endIndex", Constant.Max);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			new AssetTask(Constant.asset_servicre, Constant.getPayOrWithdraw,
					Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY), R.id.threadtag_getPayOrWithdraw,
					myHandler).execute();
		}else{
			try {
				jsonObject.put("userAccount", Constant.userName);
				jsonObject.put("userPwd",
						Uitil.getmd5(Constant.userPwd));
				jsonObject.put("startDate", "");
				jsonObject.put("endDate", "");
				jsonObject.put("type", Constant.GetMoney);
				jsonObject.put("orderby", "");
				jsonObject.put("startIndex", 1);
				jsonObject.put("endIndex", Constant.Max);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			new AssetTask(Constant.asset_servicre, Constant.getPayOrWithdraw,
					Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY), R.id.threadtag_getPayOrWithdraw,
					myHandler).execute();

		}jsonObject = null;
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			isPullUpFresh =true;
		// The page is advanced first so the range below targets the next one; with Constant.Max at
		// 10, the first pull-up sets mPageCount to 1 and asks for 11 to 20. myHandler rolls it
		// back when the reply fails.
		mPageCount++;
		jsonObject = new JSONObject();
		if (tabPosition == 0) {
			try {
				jsonObject.put("userAccount", Constant.userName);
				jsonObject.put("userPwd",
						Uitil.getmd5(Constant.userPwd));
				jsonObject.put("startDate", "");
				jsonObject.put("endDate", "");
				jsonObject.put("type", Constant.Recharge);
				jsonObject.put("orderby", "");
				jsonObject.put("startIndex", mPageCount * Constant.Max + 1);
				jsonObject.put("endIndex", Constant.Max * (mPageCount + 1));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new AssetTask(Constant.asset_servicre, Constant.getPayOrWithdraw,
					Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY), R.id.threadtag_getPayOrWithdraw,
					myHandler).execute();
		} else {

			try {
				jsonObject.put("userAccount", Constant.userName);
				jsonObject.put("userPwd",
						Uitil.getmd5(Constant.userPwd));
				jsonObject.put("startDate", "");
				jsonObject.put("endDate", "");
				jsonObject.put("type", Constant.GetMoney);
				jsonObject.put("orderby", "");
				// Same page arithmetic as the recharge branch, with type Constant.GetMoney.
				jsonObject.put("startIndex", mPageCount * Constant.Max + 1);
				jsonObject.put("endIndex", Constant.Max* (mPageCount + 1));
			} catch (JSONException e) {
				e.printStackTrace();
			}new AssetTask(Constant.asset_servicre, Constant.getPayOrWithdraw,
					Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY), R.id.threadtag_getPayOrWithdraw,
					myHandler).execute();}
	}
}
