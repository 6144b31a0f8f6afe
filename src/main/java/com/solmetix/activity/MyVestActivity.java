/*
 * Shows the user's investments in four tabs: one rental list, one loan list and two transfer
 * lists, each fetched from a remote service and shown as groups in a pull-to-refresh expandable
 * list. Tab clicks, pull-down, pull-up and resuming on tab 2 all build the same JSON request,
 * encrypt it and start an AssetTask. The reply comes back to myHandler tagged with an R.id value.
 * The handler either replaces vestVO or appends the next page to it, depending on isPullupRefresh.
 * Tapping a group opens the detail screen that matches the current tab, while expanding and
 * collapsing go through closeOrOpen.
 */
package com.solmetix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.solmetix.R;
import com.solmetix.adapter.MyVestAdapter;
import com.solmetix.model.MyVestVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AssetTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的投资
 * 
 */
public class MyVestActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ExpandableListView>,MyVestAdapter.CloseOrOpengroupListner{
	private ImageView mBack;
	private TextView mTitle,mContent;
	private RadioButton mTab1,mTab2, mTab3,mTab4;
	private PullToRefreshExpandableListView mListView;
	private ExpandableListView expandableListView;
	private MyVestAdapter mAdapter;
	private Gson gson;
	/**
	 * vestVO is the list currently shown; temVestVO holds a freshly parsed next page until its
	 * items are appended to vestVO.
	 */
	private MyVestVO vestVO,temVestVO;
	private ResultObjectVO resultObjectVO;
	/**
	 * tabPosition (1 to 4) decides which service a refresh calls and which detail screen a group
	 * tap opens. It starts at 1 to match the request sent in initEvent.
	 */
	private int id,tabPosition = 1;
	private MyDialog dialog;
	/**
	 * Counts the pages loaded after the first one. Tab clicks and pull-down reset it to 0, and
	 * pull-up increments it.
	 */
	private int mPageCount;
	private JSONObject jsonObject;
	/**
	 * Read by myHandler when the reply arrives, so it must be set before the request is started:
	 * true appends the page, false replaces the list.
	 */
	public boolean isPullupRefresh = false;
	@Override
	public void setView() {
		setContentView(R.layout.activity_myvest);
		// myHandler treats a null gson as a sign that the screen is gone, so gson must be created
		// before any request can be answered.
		gson = new Gson();
		dialog = new MyDialog(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		vestVO = null;
		// Setting gson to null here makes myHandler ignore replies that arrive after destruction.
		gson = null;
		resultObjectVO = null;
		dialog = null;
		jsonObject = null;
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mTab1 = (RadioButton) findViewById(R.id.rb_myvest_tab1);
		mTab2 = (RadioButton) findViewById(R.id.rb_myvest_tab2);
		mTab3 = (RadioButton) findViewById(R.id.rb_myvest_tab3);
		mTab4 = (RadioButton) findViewById(R.id.rb_myvest_tab4);
		mListView = (PullToRefreshExpandableListView) findViewById(R.id.lv_myvest);
		mContent = (TextView) findViewById(R.id.tv_myvest_content);
		mListView.setOnRefreshListener(this);
		expandableListView = mListView.getRefreshableView();
		// Returning true consumes the tap, so the list never expands a group by itself. Expansion
		// happens only through closeOrOpen, which the adapter calls.
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
						long id) {
					Log.e("LOG_TAG", groupPosition+"位置");
					if(tabPosition == 1 && vestVO.getLoanlist() != null){
						Intent intent = new Intent(MyVestActivity.this, RentDetailActivity.class);
						// Tab 1 sends the rental id as a string with type 2. Tab 2 below passes
						// several loan fields to its own detail screen.
						intent.putExtra("pid", vestVO.getLoanlist().get(groupPosition).getRENTALPROID()+"");
						intent.putExtra("type", 2);
						intent.putExtra("state", vestVO.getLoanlist().get(groupPosition).getPUBLISHSTATUS());
						startActivity(intent);
					}else if(tabPosition == 2 && vestVO.getLoanlist() != null){
						Intent intent = new Intent(MyVestActivity.this, VestDetailActivity.class);
						intent.putExtra("pid", vestVO.getLoanlist().get(groupPosition).getLOANPROID()+"");
						intent.putExtra("type", 0);
						intent.putExtra("state", vestVO.getLoanlist().get(groupPosition).getPUBLISHSTATUS());
						intent.putExtra("loanBuyID", vestVO.getLoanlist().get(groupPosition).getPKID());
						intent.putExtra("loanProID", vestVO.getLoanlist().get(groupPosition).getLOANPROID());
						intent.putExtra("ISTRANSFERING", vestVO.getLoanlist().get(groupPosition).getISTRANSFERING());
						startActivity(intent);
					}else{
						// Taken for tabs 3 and 4; it opens the transfer detail using the item's
						// transfer id.
						Intent intent = new Intent(MyVestActivity.this, TransferDetailActivity.class);
						intent.putExtra("pid", vestVO.getLoanlist().get(groupPosition).getTRANPKID()+"");
						intent.putExtra("type", 1);
						intent.putExtra("hide", true);
						startActivity(intent);
						return true;
					}
					return true;
			     }
			});
		expandableListView.setGroupIndicator(null);
		expandableListView.setDivider(null);
		// BOTH enables pull-down, which reloads the first page, and pull-up, which fetches the
		// next page.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		// The activity is passed as the CloseOrOpengroupListner so the adapter can call
		// closeOrOpen.
		mAdapter = new MyVestAdapter(this,this);
		expandableListView.setAdapter(mAdapter);

	}

	@Override
	public void initEvent() {
		mTitle.setText("我的投资");
		mTab1.setOnClickListener(this);
		mTab2.setOnClickListener(this);
		mTab3.setOnClickListener(this);
		mTab4.setOnClickListener(this);
		mBack.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							MyVestActivity.this.finish();
						}
					});
		if (Uitil.checkDialog(dialog)) {
			dialog.show();
		}
		tabPosition = 1;
		jsonObject = new JSONObject();
		try {
			jsonObject.put("userAccount", Constant.userName);
			// The password is sent as its MD5 hash. The whole JSON string is then encrypted with
			// SECRETKEY before sending.
			jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
			jsonObject.put("orderby", "");
			// Requests the first page; onPullUpToRefresh continues with the range that starts
			// right after endIndex.
			jsonObject.put("startIndex", 1);
			jsonObject.put("endIndex",  Constant.Max);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The R.id tag becomes msg.what in myHandler, which decides how the reply is handled.
		new AssetTask(Constant.rent_service, Constant.getBuyRentalByUser, Uitil
				.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
				R.id.threadtag_getbuyrentlist, myHandler).execute();
		jsonObject = null;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only tab 2 reloads on resume, so coming back from a detail screen refreshes the loan
		// list from its first page. On first start tabPosition is 1, so initEvent's request is not
		// repeated.
		if(tabPosition == 2){
			if (Uitil.checkDialog(dialog)) {
				dialog.show();
			}
			jsonObject = new JSONObject();
			try {
				jsonObject.put("userAccount", Constant.userName);
				jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
				jsonObject.put("orderby", "");
				jsonObject.put("startIndex", 1);
				jsonObject.put("endIndex", Constant.Max );
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			tabPosition = 2;
			mPageCount = 0;
			isPullupRefresh = false;
	    	// Clearing cached children and collapsing groups before the reload keeps old children
	    	// from showing under the new groups.
	    	mAdapter.clearChildlist();
			closeGroup();
			try {
				// Only the loan service request carries publishStatus.
				jsonObject.put("publishStatus", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new AssetTask(Constant.loan_service, Constant.getLoanPro,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY),
							R.id.threadtag_getbuyloanlist, myHandler).execute();

		}
	}
	@Override
	public void onClick(View v) {
		// Paging is reset on every click, even for ids that match no tab.
		mPageCount = 0;
		isPullupRefresh = false;
		id = v.getId();
	    jsonObject = new JSONObject();
		try {
			jsonObject.put("userAccount", Constant.userName);
			jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
			jsonObject.put("orderby", "");
			jsonObject.put("startIndex", 1);
			jsonObject.put("endIndex",  Constant.Max);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		switch (id) {
		case R.id.rb_myvest_tab1:
			if (Uitil.checkDialog(dialog)) {
				dialog.show();
			}
			tabPosition = 1;
	    	mAdapter.clearChildlist();
			closeGroup();
			new AssetTask(Constant.rent_service, Constant.getBuyRentalByUser, Uitil
					.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
					R.id.threadtag_getbuyrentlist, myHandler).execute();
			break;
		case R.id.rb_myvest_tab2:
			if (Uitil.checkDialog(dialog)) {
				dialog.show();
			}
			tabPosition = 2;
	    	mAdapter.clearChildlist();
			closeGroup();
			try {
				jsonObject.put("publishStatus", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new AssetTask(Constant.loan_service, Constant.getLoanPro,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY),
							R.id.threadtag_getbuyloanlist, myHandler).execute();
			break;
		case R.id.rb_myvest_tab3:
			if (Uitil.checkDialog(dialog)) {
				dialog.show();
			}
			tabPosition = 3;
	    	mAdapter.clearChildlist();
			closeGroup();
			new AssetTask(Constant.transfer_service, Constant.getLoanTransferData,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY),
							R.id.threadtag_gettransferlist, myHandler).execute();
			break;
		case R.id.rb_myvest_tab4:
			if (Uitil.checkDialog(dialog)) {
				dialog.show();
			}
			tabPosition = 4;
	    	mAdapter.clearChildlist();
			closeGroup();
			// This tag differs from the one pull-to-refresh uses for tab 4. myHandler handles all
			// four tags the same way, so the result is unchanged.
			new AssetTask(Constant.transfer_service, Constant.getBuyTransferByUser,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY),
							R.id.threadtag_gettransferlist, myHandler).execute();
			break;
		default:
			break;
		}
		jsonObject = null;
	}

	private void closeGroup(){
		if(expandableListView != null){
			// getCount() counts the visible flattened rows, groups plus expanded children, so the
			// loop reaches at least every group index.
			for(int i = 0; i < expandableListView.getCount(); i++){
				expandableListView.collapseGroup(i);
			}
			
		}
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ExpandableListView> refreshView) {

		// Pull-down always goes back to the first page and replaces the list.
		isPullupRefresh = false;
		mPageCount = 0;
    	mAdapter.clearChildlist();
		closeGroup();
		jsonObject = new JSONObject();
		try {
			jsonObject.put("userAccount", Constant.userName);
			jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
			jsonObject.put("orderby", "");
			jsonObject.put("startIndex", 1);
			jsonObject.put("endIndex", Constant.Max);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		switch (tabPosition) {
		case 1:				
			new AssetTask(Constant.rent_service, Constant.getBuyRentalByUser, Uitil
					.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
					R.id.threadtag_getbuyrentlist, myHandler).execute();
			break;
		case 2:
			try {
				jsonObject.put("publishStatus", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new AssetTask(Constant.loan_service, Constant.getLoanPro,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY),
							R.id.threadtag_getbuyloanlist, myHandler).execute();
			break;
		case 3:
			new AssetTask(Constant.transfer_service, Constant.getLoanTransferData,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY),
							R.id.threadtag_gettransferlist, myHandler).execute();
			break;	
		case 4:
			new AssetTask(Constant.transfer_service, Constant.getBuyTransferByUser,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY),
							R.id.threadtag_getbuytransferlist, myHandler).execute();
			break;	
		default:
			break;
		}
		jsonObject = null;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

		isPullupRefresh = true;
		mPageCount++;
		jsonObject = new JSONObject();
		try {
			jsonObject.put("userAccount", Constant.userName);
			jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));
			jsonObject.put("orderby", "");
			// Page n asks for n*Max+1 to (n+1)*Max. For example, with Max 10 and mPageCount just
			// raised to 2, the request is 21 to 30.
			jsonObject.put("startIndex", mPageCount*Constant.Max + 1);
			jsonObject.put("endIndex", Constant.Max*(mPageCount+1));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		switch (tabPosition) {
		case 1:				
			new AssetTask(Constant.rent_service, Constant.getBuyRentalByUser, Uitil
					.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
					R.id.threadtag_getbuyrentlist, myHandler).execute();
			break;
		case 2:
			try {
				jsonObject.put("publishStatus", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new AssetTask(Constant.loan_service, Constant.getLoanPro,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY),
							R.id.threadtag_getbuyloanlist, myHandler).execute();
			break;
		case 3:
			new AssetTask(Constant.transfer_service, Constant.getLoanTransferData,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY),
							R.id.threadtag_gettransferlist, myHandler).execute();
			break;		
		case 4:
			new AssetTask(Constant.transfer_service, Constant.getBuyTransferByUser,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY),
							R.id.threadtag_getbuytransferlist, myHandler).execute();
			break;	
		default:
			break;
		}
	
	}
	/**
	 * Created on the main thread as a field, so replies are handled there. msg.obj is a
	 * ResultObjectVO, or null when the request failed.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			if (gson == null) {
				return; // 界面已销毁，不再处理迟到的回复
			}
			final int id = msg.what;
			resultObjectVO = (ResultObjectVO) msg.obj;
			if(dialog != null){
				dialog.dismiss();
			}
			// The progress dialog and the refresh spinner are stopped for every reply, whether it
			// succeeded or failed.
			if (mListView.isRefreshing()) {
				mListView.onRefreshComplete();
			}
			switch (id) {

				case R.id.threadtag_getbuytransferlist:
				case R.id.threadtag_gettransferlist:
				case R.id.threadtag_getbuyrentlist:
				case R.id.threadtag_getbuyloanlist:
					if (resultObjectVO != null) {
						if(isPullupRefresh){
							temVestVO =  gson.fromJson(resultObjectVO.getData(), MyVestVO.class);
							// The list grows only when both the current list and the new page
							// parsed. Otherwise the page is dropped and the current list is shown
							// again.
							if(vestVO != null && temVestVO != null){
								vestVO.getLoanlist().addAll(temVestVO.getLoanlist());
							}
						}else{
							vestVO =  gson.fromJson(resultObjectVO.getData(), MyVestVO.class);
						}

						if(vestVO != null){
								// The adapter gets the current tab along with the groups.
								mAdapter.setGroupList(vestVO.getLoanlist(),tabPosition);
								Log.e("LOG_TAG",resultObjectVO.getData()+"数据");
						}else{
							// An unparseable reply clears the adapter, which makes the empty-state
							// text below visible.
							mAdapter.setGroupList(null,-1);
						}
						// mContent is the empty-state message, shown only when there are no
						// groups.
						if(mAdapter.getGroupCount() == 0){
							mContent.setVisibility(View.VISIBLE);
						}else{
							mContent.setVisibility(View.GONE);
						}

					} else {
						Uitil.makeToast(MyVestActivity.this, "网络异常");
						if (isPullupRefresh) {
							mPageCount--; // 这一页没取到，下次重取
						}
					}
					break;

				default:
					break;
			}
		}

	};

	@Override
	public void closeOrOpen(int position, boolean open) {
		if(open){
			expandableListView.expandGroup(position);
		}else{
			expandableListView.collapseGroup(position);
		}
		
	}

}
