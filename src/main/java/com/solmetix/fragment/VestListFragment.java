/*
 * Loads one loan, rental or transfer record for the id passed in the arguments and shows its
 * buy-loan list in a pull-to-refresh list with investor, amount and time columns. getMyView reads
 * the arguments and creates the dialog and Gson, and initView binds the list and creates mAdapter.
 * initEvent shows the dialog and calls internet, which encrypts a JSON request and starts a
 * VestTask that reports back to myHandler. myHandler closes the dialog and fills mAdapter.
 * onDestroy sets gson to null, and the handler treats that as a sign to drop late replies.
 */
package com.solmetix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solmetix.R;
import com.solmetix.UpDateListListener;
import com.solmetix.adapter.VestListAdapter;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.model.VestDetailVO;
import com.solmetix.task.VestTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class VestListFragment extends BaseFragment implements
		UpDateListListener {
	private PullToRefreshListView mListView;
	private TextView mTab1, mTab2, mTab3;
	private VestListAdapter mAdapter;
	private MyDialog dialog;
	private View view;
	/**
	 * The record id, sent under a key chosen by type; it is an empty string when the argument is
	 * missing.
	 */
	private String pid;
	/**
	 * 0 selects the loan request, 2 the rental request, and any other value the transfer request;
	 * it defaults to 0.
	 */
	private int type;
	private Gson gson;
	// 请求数据
	private JSONObject jsonObject;
	private ResultObjectVO resultObjectVO;

	private VestDetailVO vestDetailVO;
	@Override
	public View getMyView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_vest_list, null);
		// getArguments() must be non-null here, or this line throws.
		pid = getArguments().getString("pid", "");
		type=getArguments().getInt("type", 0);
		dialog = new MyDialog(getActivity());
		gson = new Gson();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dialog = null;
		jsonObject = null;
		
		// The handler checks gson for null to tell that the fragment is gone, so this line must
		// stay.
		gson = null;
	}

	@Override
	public void initView(View view) {
		mListView = (PullToRefreshListView) view
				.findViewById(R.id.lv_vestlist);
		mTab1 = (TextView) view.findViewById(R.id.tv_vestlist_tab1);
		mTab2 = (TextView) view.findViewById(R.id.tv_vestlist_tab2);
		mTab3 = (TextView) view.findViewById(R.id.tv_vestlist_tab3);
		mAdapter = new VestListAdapter(getActivity());
		// Only pull-down from the top is enabled; there is no load-more from the end.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setAdapter(mAdapter);
		mTab3.setText("投资时间");
		mTab2.setText("投资金额");
		mTab1.setText("投资人");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initEvent() {
		if (Uitil.checkDialog(dialog)) {
			dialog.show();
		}
		
		internet();
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * The handler overrides dispatchMessage, so handleMessage and posted callbacks are bypassed;
	 * msg.what carries the thread tag given to VestTask and msg.obj carries a ResultObjectVO.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			if (gson == null) {
				return; // 界面已销毁，不再处理迟到的回复
			}
			int id = msg.what;
			resultObjectVO = (ResultObjectVO) msg.obj;
			
			// The dialog is dismissed before the switch, so it closes on both success and failure.
			if (dialog != null) {
				dialog.dismiss();
			}
			switch (id) {
			case R.id.threadtag_loandetail:
			case R.id.threadtag_rentdetail:
			case R.id.threadtag_transferdetail:
				// A null result shows a failure toast; a result without a buy-loan section leaves
				// the list unchanged.
				if (resultObjectVO != null ) {
					vestDetailVO=gson.fromJson(resultObjectVO.getData(), VestDetailVO.class);
					if(vestDetailVO!=null&&vestDetailVO.getBuyLoan()!=null){
						mAdapter.setList(vestDetailVO.getBuyLoan().getList());
					}
				} else {
					Uitil.makeToast(getActivity(), "加载投资列表失败");
				}
				break;
			default:
				break;
			}
		}
	};
	
	private void internet(){
		jsonObject = new JSONObject();
		if (type == 0) {
			try {
				jsonObject.put("loanPKID", pid);
				// This sends "2", while VestPlanFragment sends "3" to the same endpoints.
				jsonObject.put("loadIndex", "2");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new VestTask(Constant.loan_service, Constant.getloandetail,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY), R.id.threadtag_loandetail,
					myHandler).execute();
			
		}else if (type == 2 ) {
			try {
				jsonObject.put("rentalPKID", pid);
				jsonObject.put("loadIndex", "2");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new VestTask(Constant.rent_service, Constant.getRentalDetail,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY), R.id.threadtag_rentdetail,
					myHandler).execute();
			
		}else{
			try {
				jsonObject.put("transferPKID", pid);	
				jsonObject.put("loadIndex", "2");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new VestTask(Constant.transfer_service, Constant.gettransferdetail,
					Uitil.EncryptAsDoNet(jsonObject.toString(),
							Constant.SECRETKEY), R.id.threadtag_transferdetail,
					myHandler).execute();
		}
		
		// The encrypted string has already captured the body, so the object is no longer needed.
		jsonObject = null;
	}

	@Override
	public void updateListListener() {
		Log.e("LOG_TAG", "updateListListener");	
		// A refresh re-sends the request without showing the dialog; the handler's dismiss is then
		// harmless.
		internet();
	}
}
