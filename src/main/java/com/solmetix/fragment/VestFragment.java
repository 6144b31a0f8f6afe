/*
 * Shows a pull-to-refresh list of one of three listings, chosen in a drop-down popup: "租赁" under
 * the first tab, and "散标" or "转让" under the second. Each load builds a JSON paging request,
 * encrypts it with Uitil.EncryptAsDoNet and starts a VestTask tagged with a thread id. myHandler
 * routes the replies by that id, replaces or extends the shared vestVO, and gives the matching
 * list to the adapter. mCurrentPosition and mType choose both the request that is sent and the
 * list a tapped row opens, so they must name the same listing as the data held in vestVO.
 * mPageCount and isPullUpRefresh decide whether a reply is a fresh first page or a page to append.
 */
package com.solmetix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solmetix.Dialogselect;
import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.activity.RentDetailActivity;
import com.solmetix.activity.TransferDetailActivity;
import com.solmetix.activity.VestDetailActivity;
import com.solmetix.adapter.VestAdapter;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.model.VestVO;
import com.solmetix.task.VestTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;
import com.solmetix.view.MySelectWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class VestFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, Dialogselect //投资
{

	private PullToRefreshListView mListView;//listview
	private VestAdapter mAdapter;//适配器
	private FrameLayout mFLYouXuan, mFLDiYa;//标签
	private ImageView mIVYouXuan, mIVDiYa;//图标
	private Intent intent;

	/**
	 * Request body. It is rebuilt for each load and cleared as soon as its task has been started.
	 */
	private JSONObject jsonObject;
	private WindowManager.LayoutParams params;// 弹出选择窗口时调暗背景
	private MyDialog dialog;// 请求时显示的对话框
	private MySelectWindow popwindow;

	private boolean isPullUpRefresh ;// 上拉加载更多时为真
	private boolean isPullDownRefresh ;
	/**
	 * Parsed reply for the listing now shown. The adapter displays one of its three lists, and row
	 * taps read from this same object.
	 */
	private VestVO vestVO;
	private ResultObjectVO resultObjectVO;
	private Gson gson;
	/**
	 * Holds one extra page during a pull-up until its rows are appended to vestVO.
	 */
	private VestVO tempVest;
	private int mPageCount;//分页加载页数

	/**
	 * Listing picked in the popup. Together with mCurrentPosition it chooses the service; only the
	 * pairs 1/"租赁", 2/"散标" and 2/"转让" send a request.
	 */
	private String mType;
	/**
	 * Tab that opened the popup: 1 for fl_vest_youxuan, 2 for fl_vest_diya.
	 */
	private int mCurrentPosition ;

	/**
	 * Becomes visible only when the adapter is empty after a reply.
	 */
	private TextView mContent;
	private View view;

	@Override
	public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_vest, null);

		dialog = new MyDialog(getActivity());
		popwindow = new MySelectWindow(getActivity());
		// Registers this fragment as the popup's Dialogselect listener, so a pick reaches
		// dialogselect and reloads the list.
		popwindow.setSeleclistner(this);
		popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Restores the full opacity that onClick lowered to 0.7 before it showed the
				// popup.
				WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
				params.alpha = 1.0f;
				getActivity().getWindow().setAttributes(params);
			}
		});
		gson = new Gson();
		// The starting selection matches the tab that initView highlights through changeUI.
		mCurrentPosition = 1 ;
		mType = "租赁";

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is reloaded on resume only when another screen has raised VEST_NEED_UPDATE.
		// Otherwise the current data and paging are kept.
		if(MyApplication.VEST_NEED_UPDATE)
		{
			mPageCount = 0;
			// Clearing this flag makes the reply replace the list instead of being appended to it.
			isPullUpRefresh = false;
			Log.e("LOG_TAG","投资列表刷新");
			dialog.show();
			jsonObject = new JSONObject();
			try {
				jsonObject.put("orderby", "");
				// First page: rows 1 to Constant.Max.
				jsonObject.put("startIndex", 1);
				jsonObject.put("endIndex", Constant.Max);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			switch (mCurrentPosition) {
			case 1:
				if ("租赁".equals(mType)) {
					try {
						// State "2" is sent for the rent and loan lists and "1" for the transfer
						// list.
						jsonObject.put("state", "2");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					new VestTask(Constant.rent_service, Constant.getrent,
							Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_rentlist, myHandler)
							.execute();
				}
				break;
			case 2:
				if ("散标".equals(mType)) {
					try {
						jsonObject.put("state", "2");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					new VestTask(Constant.loan_service, Constant.getloan,
							Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_loanlist, myHandler)
							.execute();
				} else if ("转让".equals(mType)) {
					try {
						jsonObject.put("state", "1");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					new VestTask(Constant.transfer_service, Constant.gettransfer,
							Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_transferlist,
							myHandler).execute();
				}
				break;

			default:
				break;
			}
			// Released once the encrypted string has been built; the next load creates a new
			// object.
			jsonObject = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		vestVO = null;
		jsonObject = null;
		dialog = null;
		// Clearing gson is what makes myHandler ignore replies that arrive after the fragment is
		// destroyed.
		gson = null;
	}

	@Override
	public void initView(View view) {

		mListView = (PullToRefreshListView) view.findViewById(R.id.lv_vest);
		mFLDiYa = (FrameLayout) view.findViewById(R.id.fl_vest_diya);
		mFLYouXuan = (FrameLayout) view.findViewById(R.id.fl_vest_youxuan);
		mIVDiYa = (ImageView) view.findViewById(R.id.iv_vest_diya);
		mIVYouXuan = (ImageView) view.findViewById(R.id.iv_vest_youxuan);
		mContent = (TextView) view.findViewById(R.id.tv_vest_content);

		// Highlights the first tab so it matches the default mCurrentPosition and mType.
		changeUI(R.id.fl_vest_youxuan);

		mAdapter = new VestAdapter(getActivity());
		// BOTH allows a pull-down, which reloads the first page, and a pull-up, which fetches the
		// next page.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.e("LOG_TAG", "" + position);
				switch (mCurrentPosition) {
				case 1:// 租赁
					if ("租赁".equals(mType)) {

						intent = new Intent(getActivity(), RentDetailActivity.class);
						// position also counts the pull-to-refresh header row, so the data index
						// is position - 1; tapping position 3 opens element 2 of getRentallist.
						intent.putExtra("pid", "" + vestVO.getRentallist().get(position - 1).getPKID());
						intent.putExtra("type", 2); // 投标类型
						intent.putExtra("state", "2");
						// Sets "hide" when less than 100.00 can still be bought. For example, 99.5
						// remaining sets it, while exactly 100 does not.
						if (vestVO.getRentallist().get(position - 1).getREMAINCANBUYPRINCIPAL() < 100.00 ) {
							intent.putExtra("hide", true);
						}
						getActivity().startActivity(intent);
					}
					break;
				case 2:// 散标/转让
					if ("散标".equals(mType)) {

						intent = new Intent(getActivity(), VestDetailActivity.class);
						intent.putExtra("pid", "" + vestVO.getLoanlist().get(position - 1).getPKID());
						intent.putExtra("type", 0); // 投标类型
						intent.putExtra("state", "2");
						// The remaining amount here is Uitil.sub of the contract price and the
						// purchase amount; a result below 100.00 passes "hide" to the detail
						// screen.
						if (Uitil.sub(vestVO.getLoanlist().get(position - 1).getCONTRACTPRICE(),vestVO.getLoanlist().get(position - 1).getPURCHASEAMOUNT()) < 100.00 ) {
							intent.putExtra("hide", true);
						}
						getActivity().startActivity(intent);

					} else if ("转让".equals(mType)) {
						// Transfer rows pass only pid and type, with no state or hide extra.
						intent = new Intent(getActivity(), TransferDetailActivity.class);
						intent.putExtra("pid", "" + vestVO.getTranslist().get(position - 1).getPKID());
						intent.putExtra("type", 1); // 投标类型
						getActivity().startActivity(intent);
					}
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	public void initEvent() {
		mFLDiYa.setOnClickListener(this);
		mFLYouXuan.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Dims the window to 0.7 while the popup is open; the popup's dismiss listener sets it
		// back to 1.0.
		params = getActivity().getWindow().getAttributes();
		params.alpha = 0.7f;
		switch (id) {
		case R.id.fl_vest_youxuan:// 租赁
			changeUI(id);
			popwindow.setContent("租赁", "");
			// Position 1 matches case 1 in dialogselect and in each request switch; the second tab
			// uses 2.
			popwindow.setPosition(1);
			popwindow.showAsDropDown(mFLYouXuan);
			break;
		case R.id.fl_vest_diya:// 散标/转让
			changeUI(id);
			popwindow.setContent("散标", "转让");
			popwindow.setPosition(2);
			popwindow.showAsDropDown(mFLDiYa);
			break;

		default:
			break;
		}
		// Applies the dimmed alpha after the popup is shown, then releases params.
		getActivity().getWindow().setAttributes(params);
		params = null;
	}

	/**
	 * Swaps the two tab styles. The chosen tab gets font_green and the down arrow, and the other
	 * tab gets line colour and the right arrow.
	 */
	private void changeUI(int id) {

		switch (id) {
		case R.id.fl_vest_youxuan:
			mFLDiYa.setBackgroundColor(getResources().getColor(R.color.line));
			mIVDiYa.setImageResource(R.drawable.right);

			mFLYouXuan.setBackgroundColor(getResources().getColor(R.color.font_green));
			mIVYouXuan.setImageResource(R.drawable.down);
			break;
		case R.id.fl_vest_diya:
			mFLDiYa.setBackgroundColor(getResources().getColor(R.color.font_green));
			mIVDiYa.setImageResource(R.drawable.down);

			mFLYouXuan.setBackgroundColor(getResources().getColor(R.color.line));
			mIVYouXuan.setImageResource(R.drawable.right);
			break;

		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A pull-down restarts at page 0 and clears isPullUpRefresh, so the handler replaces the
		// list instead of appending to it.
		isPullDownRefresh = true;
		isPullUpRefresh = false;

		// No dialog is shown here; myHandler closes the list's own refresh indicator through
		// onRefreshComplete.
		mPageCount = 0;
		jsonObject = new JSONObject();
		try {
			jsonObject.put("orderby", "");
			jsonObject.put("startIndex", 1);
			jsonObject.put("endIndex", Constant.Max);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		switch (mCurrentPosition) {
		case 1:
			if ("租赁".equals(mType)) {
				try {
					jsonObject.put("state", "2");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new VestTask(Constant.rent_service, Constant.getrent, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
						R.id.threadtag_rentlist, myHandler).execute();
			}
			break;
		case 2:
			if ("散标".equals(mType)) {
				try {
					jsonObject.put("state", "2");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new VestTask(Constant.loan_service, Constant.getloan, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
						R.id.threadtag_loanlist, myHandler).execute();
			} else if ("转让".equals(mType)) {
				try {
					jsonObject.put("state", "1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new VestTask(Constant.transfer_service, Constant.gettransfer,
						Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_transferlist, myHandler).execute();
			}
			break;

		default:
			break;
		}
		jsonObject = null;

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		isPullUpRefresh = true;
		isPullDownRefresh = false;
		// mPageCount is the index of the page being requested. myHandler decrements it again if
		// this page fails.
		mPageCount++;

		jsonObject = new JSONObject();
		try {
			jsonObject.put("orderby", "");
			// Page n covers rows n*Max+1 to (n+1)*Max. With a page size of 10, the second pull-up
			// (mPageCount 2) asks for rows 21 to 30.
			jsonObject.put("startIndex", mPageCount * Constant.Max + 1);
			jsonObject.put("endIndex", Constant.Max * (mPageCount + 1));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		switch (mCurrentPosition) {
		case 1:
			if ("租赁".equals(mType)) {
				try {
					jsonObject.put("state", "2");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new VestTask(Constant.rent_service, Constant.getrent, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
						R.id.threadtag_rentlist, myHandler).execute();
			}
			break;
		case 2:
			if ("散标".equals(mType)) {
				try {
					jsonObject.put("state", "2");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new VestTask(Constant.loan_service, Constant.getloan, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
						R.id.threadtag_loanlist, myHandler).execute();
			} else if ("转让".equals(mType)) {
				try {
					jsonObject.put("state", "1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new VestTask(Constant.transfer_service, Constant.gettransfer,
						Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_transferlist, myHandler).execute();
			}
			break;

		default:
			break;
		}
		jsonObject = null;
	}

	@Override
	public void dialogselect(int position, String type) {
		// Saves the pick so that later pulls, resume reloads and row taps all use the new listing.
		mCurrentPosition = position;
		mType = type;
		mPageCount = 0;
		// A newly picked listing replaces vestVO, because the handler appends only while
		// isPullUpRefresh is set.
		isPullUpRefresh = false;

		jsonObject = new JSONObject();
		try {
			jsonObject.put("orderby", "");
			jsonObject.put("startIndex", 1);
			jsonObject.put("endIndex", Constant.Max);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		switch (position) {

		case 1:// 租赁
			if ("租赁".equals(type)) {
				// For the first tab, the dialog appears only when the type is "租赁", which is the
				// case that sends a request.
				dialog.show();
				try {
					jsonObject.put("state", "2");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new VestTask(Constant.rent_service, Constant.getrent, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
						R.id.threadtag_rentlist, myHandler).execute();
			}
			break;
		case 2:// 散标/转让
			// For the second tab, the dialog is shown before the type is checked.
			dialog.show();
			if ("散标".equals(type)) {
				try {
					jsonObject.put("state", "2");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new VestTask(Constant.loan_service, Constant.getloan, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
						R.id.threadtag_loanlist, myHandler).execute();
			} else if ("转让".equals(type)) {
				try {
					jsonObject.put("state", "1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new VestTask(Constant.transfer_service, Constant.gettransfer,
						Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_transferlist, myHandler).execute();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Routes replies by msg.what, matched against the thread tag id given to each VestTask.
	 * msg.obj is read as a ResultObjectVO, and null is handled as a failed request.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			if (gson == null) {
				return; // 界面已销毁，不再处理迟到的回复
			}
			int id = msg.what;
			resultObjectVO = (ResultObjectVO) msg.obj;
			// Undoes the increment made in onPullUpToRefresh, so a failed page 3 is requested
			// again on the next pull-up.
			if (resultObjectVO == null && isPullUpRefresh) {
				mPageCount--; // 这一页没取到，下次重取
			}
			// The dialog closes on every reply, success or not.
			if (dialog != null) {
				dialog.dismiss();
			}
			// Closes the pull indicator for both pull-down and pull-up replies.
			if(mListView.isRefreshing())
			{
				mListView.onRefreshComplete();
			}
			switch (id) {
			
			case R.id.threadtag_loanlist:// 投资列表
				if (resultObjectVO != null) {
					Log.e("LOG_TAG", resultObjectVO.getData() + "数据");
					if (isPullUpRefresh) {
						// A pull-up page is appended to the current list; if vestVO is null, the
						// page is dropped.
						tempVest = gson.fromJson(resultObjectVO.getData(), VestVO.class);
						if(vestVO != null)
						{
							vestVO.getLoanlist().addAll(tempVest.getLoanlist());
						}
					} else {
						// Otherwise the reply replaces vestVO entirely, which also discards the
						// other two lists it held.
						vestVO = null;
						vestVO = gson.fromJson(resultObjectVO.getData(), VestVO.class);
					}
					if(vestVO != null)
					{
						mAdapter.setList(vestVO.getLoanlist());
					}else
					{
						// A null parse leaves the adapter empty, so mContent is shown below.
						mAdapter.setList(null);
					}
					tempVest = null;
				} else {
					Uitil.makeToast(getActivity(), "请求列表失败");
				}
				break;
			case R.id.threadtag_rentlist:// 投资列表
				if (resultObjectVO != null) {
					if (isPullUpRefresh) {
						tempVest = gson.fromJson(resultObjectVO.getData(), VestVO.class);
						if(vestVO != null)
						{
							vestVO.getRentallist().addAll(tempVest.getRentallist());
						}
					} else {
						vestVO = gson.fromJson(resultObjectVO.getData(), VestVO.class);
					}
					if(vestVO != null)
					{
						mAdapter.setList(vestVO.getRentallist());
					}else
					{
						mAdapter.setList(null);
					}
				} else {
					Uitil.makeToast(getActivity(), "请求列表失败");
				}
				break;
			case R.id.threadtag_transferlist:// 投资列表
				if (resultObjectVO != null) {
					if (isPullUpRefresh) {
						tempVest = gson.fromJson(resultObjectVO.getData(), VestVO.class);
						if(vestVO != null)
						{
							vestVO.getTranslist().addAll(tempVest.getTranslist());
						}
					} else {
						vestVO = gson.fromJson(resultObjectVO.getData(), VestVO.class);
					}
					if(vestVO != null)
					{
						mAdapter.setList(vestVO.getTranslist());
					}else
					{
						mAdapter.setList(null);
					}
				} else {
					Uitil.makeToast(getActivity(), "请求列表失败");
				}
				break;
			default:
				break;
			}
			// Cleared after every reply, including failures and unknown ids, so onResume will not
			// reload again until the flag is set elsewhere.
			MyApplication.VEST_NEED_UPDATE = false;
			// The empty-state text follows the adapter count. For example, a first page with zero
			// rows shows it.
			if(mAdapter.getCount() == 0)
			{
				mContent.setVisibility(View.VISIBLE);
			}else
			{
				mContent.setVisibility(View.GONE);
			}
		}

	};

}
