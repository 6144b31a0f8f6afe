/*
 * Shows the user's investment records as an expandable list in which each group row is a BuyLoanVO
 * and its children are that record's repayment plan, fetched on demand. setGroupList supplies the
 * groups together with a tab number, and that number decides which status labels and which button
 * visibility rules getGroupView applies. Pressing a row's detail button asks the owning screen,
 * through CloseOrOpengroupListner, to toggle the group. It also starts an AssetTask request whose
 * reply reaches myHandler, which stores the returned rows in childlist under the group recorded in
 * mGoupPosition and refreshes the list. getChildView then draws a header at child 0 and one
 * repayment row for each later position.
 */
package com.solmetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.R;
import com.solmetix.activity.PDFActivity;
import com.solmetix.model.BuyLoanVO;
import com.solmetix.model.MyReymentList;
import com.solmetix.model.RepaymentVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AssetTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVestAdapter extends BaseExpandableListAdapter {
	private LayoutInflater mInflater;
	/**
	 * Raw list; getGroupView casts every element to BuyLoanVO, so callers must pass BuyLoanVO
	 * items even though setGroupList is generic.
	 */
	private ArrayList grouplist;
	private Context mContext;
	private GroupViewHoder groupViewHoder;
	private ChildViewHoder childViewHoder;
	private Gson gson;
	// 还款计划列表信息
	private MyReymentList myReymentList;
	private CloseOrOpengroupListner listner;
	/**
	 * Maps a group position to its fetched repayment rows; a group with no entry or an empty list
	 * shows no children.
	 */
	private Map<Integer, ArrayList<RepaymentVO>> childlist = new HashMap();
	private ResultObjectVO resultObjectVO;
	private JSONObject jsonObject;
	/**
	 * Stays -1 until setGroupList is called. Tabs 1 and 2 have their own rules, tab 3 only affects
	 * child rows, tab 4 has its own labels, and any other value falls to the final else branches.
	 */
	private int tabposition = -1;
	// 当前请求还款计划的分组位置
	private int mGoupPosition;

	public MyVestAdapter(Context context, CloseOrOpengroupListner listner) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		gson = new Gson();
		this.listner = listner;
	}

	/**
	 * Drops all fetched plans so that every group reports zero children until its detail button is
	 * pressed again.
	 */
	public void clearChildlist() {
		if (childlist != null) {
			childlist.clear();
		}
	}

	/**
	 * Replaces the groups and the tab together, so the rules in getGroupView always match the data
	 * they are applied to.
	 */
	public <T> void setGroupList(ArrayList<T> list, int tabposition) {
		this.grouplist = list;
		this.tabposition = tabposition;
		notifyDataSetChanged();
	}

	/**
	 * Replaces the whole map; passing null makes getChildrenCount return 0 for every group.
	 */
	public void setChildList(Map<Integer, ArrayList<RepaymentVO>> list) {
		this.childlist = list;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return grouplist == null ? 0 : grouplist.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		Log.e("LOG_TAG", "适配器" + groupPosition);
		// Adds one for the header row drawn at child 0; for example, a plan with 3 repayments
		// gives 4 children, and a missing or empty plan gives 0.
		return childlist == null ? 0 : Uitil.isEmptyList(childlist
				.get(groupPosition)) ? 0 : childlist.get(groupPosition).size() + 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return grouplist != null ? grouplist.get(groupPosition) : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when either list is unset; otherwise it indexes the stored plan directly by
		// childPosition.
		return grouplist != null && childlist != null ? childlist.get(
				groupPosition).get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;

	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions and are reassigned whenever the data changes, so they cannot be
		// reported as stable.
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View view, ViewGroup parent) {

		// Inflates and caches the holder only for a new row; recycled rows reuse the holder kept
		// in the view tag.
		if (view == null) {
			view = mInflater.inflate(R.layout.list_myvest_group_item, null);
			groupViewHoder = new GroupViewHoder();
			groupViewHoder.mName = (TextView) view
					.findViewById(R.id.tv_myvest_name);
			groupViewHoder.mState = (TextView) view
					.findViewById(R.id.tv_myvest_state);
			groupViewHoder.mLimit = (TextView) view
					.findViewById(R.id.tv_myvest_limit);
			groupViewHoder.mCheck = (Button) view
					.findViewById(R.id.btn_myvest_hetong);
			groupViewHoder.mDetail = (Button) view
					.findViewById(R.id.btn_myvest_detail);
			view.setTag(groupViewHoder);
		} else {
			groupViewHoder = (GroupViewHoder) view.getTag();
		}
		// TextUtils.isEmpty treats both null and "" as empty, and in either case the contract
		// button is hidden. INVISIBLE keeps the button's space so the row layout does not shift.
		if (TextUtils.isEmpty(((BuyLoanVO) grouplist.get(groupPosition))
				.getCONTRACTPATH())) {
			groupViewHoder.mCheck.setVisibility(View.INVISIBLE);
		} else {
			groupViewHoder.mCheck.setVisibility(View.VISIBLE);
		}
		// 还款详情按钮显示规则
		if (tabposition == 1) {
			if (((BuyLoanVO) grouplist.get(groupPosition)).getPROCESSSTATUS() >= 2) {
				groupViewHoder.mDetail.setVisibility(View.VISIBLE);
			} else {
				groupViewHoder.mDetail.setVisibility(View.INVISIBLE);
			}
		} else if (tabposition == 2) {
			if (((BuyLoanVO) grouplist.get(groupPosition)).getBUYSSTATUS()
					.equals("2")) {
				groupViewHoder.mDetail.setVisibility(View.VISIBLE);
			} else {
				groupViewHoder.mDetail.setVisibility(View.INVISIBLE);
			}
		} else {
			if (((BuyLoanVO) grouplist.get(groupPosition)).getPROCESSSTATUS() > 2) {
				groupViewHoder.mDetail.setVisibility(View.VISIBLE);
			} else {
				groupViewHoder.mDetail.setVisibility(View.INVISIBLE);
			}
		}

		// Listeners are rebound on every bind so that a recycled button acts on the group position
		// it currently displays.
		groupViewHoder.mCheck.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PDFActivity.class);
				intent.putExtra("url", ((BuyLoanVO) grouplist
						.get(groupPosition)).getCONTRACTPATH());
				mContext.startActivity(intent);

			}
		});

		groupViewHoder.mDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Remembers the group whose plan is being requested, because myHandler files the
				// reply under whatever value this field holds when the reply arrives.
				mGoupPosition = groupPosition;
				jsonObject = new JSONObject();
				// Passes the opposite of the current state, so the owning screen collapses an
				// expanded group and expands a collapsed one.
				if (isExpanded) {

					listner.closeOrOpen(groupPosition, false);
				} else {
					listner.closeOrOpen(groupPosition, true);
				}

				try {
					jsonObject.put("userAccount", Constant.userName);
					jsonObject.put("userPwd",
							Uitil.getmd5(Constant.userPwd));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				/**
				 * 网络请求获取还款计划数据
				 */
				if (tabposition == 1) {
					try {
						jsonObject.put("buyPkid", ""
								+ ((BuyLoanVO) grouplist.get(groupPosition))
										.getPKID());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					new AssetTask(
							Constant.rent_service,
							Constant.getRepaymentPlanByUserAndProductID,
							Uitil.EncryptAsDoNet(jsonObject.toString(),
									Constant.SECRETKEY),
							R.id.threadtag_getrentrepayment, myHandler)
							.execute();
				} else {
					try {
						jsonObject.put("buyPkid", ""
								+ ((BuyLoanVO) grouplist.get(groupPosition))
										.getPKID());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					new AssetTask(
							Constant.loan_service,
							Constant.getRepaymentPlanByUserAndProductID,
							Uitil.EncryptAsDoNet(jsonObject.toString(),
									Constant.SECRETKEY),
							R.id.threadtag_getloanrepayment, myHandler)
							.execute();
				}
			}
		});
		// The labels are only set for BuyLoanVO items; other items keep the text of the recycled
		// row.
		if (grouplist.get(groupPosition) instanceof BuyLoanVO) {

			int state = ((BuyLoanVO) grouplist.get(groupPosition))
					.getPROCESSSTATUS();
			groupViewHoder.mName.setText(((BuyLoanVO) grouplist
					.get(groupPosition)).getPRODUCTNAME());
			groupViewHoder.mLimit
					.setText(((BuyLoanVO) grouplist.get(groupPosition))
							.getPERIODS() + "个月");

			// In each switch, a status with no case sets no text, so the TextView keeps whatever
			// it showed before.
			if (tabposition == 4) {
				switch (state) {

				case 1:
					groupViewHoder.mState.setText("转让中");
					break;
				case 2:
					groupViewHoder.mState.setText("已购买，正在结算");
					break;
				case 3:
					groupViewHoder.mState.setText("已结算，正在审批");
					break;
				case 4:
					groupViewHoder.mState.setText("购买成功");
					break;

				}

			} else if (tabposition == 1) {
				switch (state) {

				case 1:
					groupViewHoder.mState.setText("已购买");
					break;
				case 2:
					groupViewHoder.mState.setText("已结算");
					break;
				case 3:
					groupViewHoder.mState.setText("购买成功");
					break;

				}
			} else if (tabposition == 2) {

				// Tab 2 labels by PUBLISHSTATUS rather than PROCESSSTATUS. Integer.parseInt throws
				// on a null or non-numeric value.
				switch (Integer.parseInt(((BuyLoanVO) grouplist
						.get(groupPosition)).getPUBLISHSTATUS())) {
				case 2:
					groupViewHoder.mState.setText("募集中");
					break;
				case 3:
					groupViewHoder.mState.setText("待审核");
					break;
				case 4:
					groupViewHoder.mState.setText("放款中");
					break;
				case 5:
					groupViewHoder.mState.setText("还款中");
					break;
				case 6:
					groupViewHoder.mState.setText("已结束");
					break;
				}
				// 转让中
				if (Integer.parseInt(((BuyLoanVO) grouplist.get(groupPosition))
						.getISTRANSFERING()) == 1) {
					groupViewHoder.mState.setText("转让中");
				}
			} else {
				switch (state) {

				case 1:
					groupViewHoder.mState.setText("转让中");
					break;
				case 2:
					groupViewHoder.mState.setText("已售出");
					break;
				case 3:
					groupViewHoder.mState.setText("待审核");
					break;
				case 4:
					groupViewHoder.mState.setText("转让成功");
					break;

				}
			}

		}

		return view;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
		Log.e("LOG_TAG", groupPosition + "onGroupCollapsed");
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		Log.e("LOG_TAG", groupPosition + "onGroupExpanded");
	}

	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs the adapter.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			int id = msg.what;
			// A null result object means the request produced nothing, and the user gets a toast.
			resultObjectVO = (ResultObjectVO) msg.obj;
			switch (id) {

			case R.id.threadtag_getrentrepayment:
			case R.id.threadtag_getloanrepayment:
				if (resultObjectVO != null) {
					myReymentList = gson.fromJson(resultObjectVO.getData(),
							MyReymentList.class);
					if (myReymentList != null) {
						// An empty plan returns early without touching childlist, so the group
						// keeps whatever children it had before.
						if (Uitil.isEmptyList(myReymentList.getLoanlist())) {
							Uitil.makeToast(mContext, "暂无还款记录");
							return;
						}
						// After this store, getChildrenCount sees the plan size plus one and the
						// refresh draws the header and the rows.
						childlist.put(mGoupPosition,
								myReymentList.getLoanlist());

						notifyDataSetChanged();
					}

				} else {
					Uitil.makeToast(mContext, "网络异常");
				}
				break;

			}
		}

	};

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		/**
		 * 每个列表最上面布局
		 */
		if (childPosition == 0) {
			view = mInflater.inflate(R.layout.layout_child_header, null);
		}
		// Data rows are offset by one because of the header; childPosition 1 shows element 0 of
		// the plan.
		if (childPosition > 0) {

			view = mInflater.inflate(R.layout.list_myvest_child_item, null);
			childViewHoder = new ChildViewHoder();

			childViewHoder.mQishu = (TextView) view
					.findViewById(R.id.tv_myvest_child_item_qishu);

			childViewHoder.mTime = (TextView) view
					.findViewById(R.id.tv_myvest_child_item_time);

			childViewHoder.mBenxi = (TextView) view
					.findViewById(R.id.tv_myvest_child_item_benxi);

			childViewHoder.mMoney = (TextView) view
					.findViewById(R.id.tv_myvest_child_item_repay);

			childViewHoder.mHasRepay = (TextView) view
					.findViewById(R.id.tv_myvest_child_item_huankuan);
			childViewHoder.line = view
					.findViewById(R.id.v_myvest_child_item_line);
			childViewHoder.mQishu.setText("第"
					+ childlist.get(groupPosition)
							.get(childPosition - 1).getPERIOD() + "期");
			childViewHoder.mTime.setText(childlist.get(groupPosition)
					.get(childPosition - 1).getPAYMENTDAY());
			// Both amounts are shown with two decimal places, for example 1200.5 becomes
			// "1200.50".
			childViewHoder.mBenxi.setText(String.format(
					"%.2f",
					childlist.get(groupPosition)
							.get(childPosition - 1).getRETAINPAYMENTS()));

			childViewHoder.mMoney.setText(String
					.format("%.2f",
							childlist.get(groupPosition).get(
									childPosition - 1).getSHOULDPAYMENTS()));

			// TRANSFERSTATUS "0", "1" and "2" each get a label; any other value leaves the label
			// as the layout defines it.
			if ("0".equals(childlist.get(groupPosition).get(childPosition - 1)
					.getTRANSFERSTATUS())) {
				childViewHoder.mHasRepay.setText("未还款");
			} else if ("1".equals(childlist.get(groupPosition)
					.get(childPosition - 1).getTRANSFERSTATUS())) {
				childViewHoder.mHasRepay.setText("已还款");
			} else if ("2".equals(childlist.get(groupPosition)
					.get(childPosition - 1).getTRANSFERSTATUS())) {
				childViewHoder.mHasRepay.setText("正在还款");
			}
			// On tab 3, only TRANSFERSTATUS "1" hides the divider. Every other status shows the
			// divider and replaces the label set above.
			if (tabposition == 3) {
				if ("1".equals(childlist.get(groupPosition)
						.get(childPosition - 1).getTRANSFERSTATUS())) {
					childViewHoder.line.setVisibility(View.GONE);
				} else {
					childViewHoder.line.setVisibility(View.VISIBLE);
					childViewHoder.mHasRepay.setText("已转让");
				}

			} else {
				childViewHoder.line.setVisibility(View.GONE);
			}

		}
		// Child rows are inflated on every call, so the holder is not kept between calls.
		childViewHoder = null;
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the views of a group row in its tag so they are not looked up again on every bind.
	 */
	class GroupViewHoder {
		private TextView mName;
		private TextView mLimit;
		private TextView mState;

		private Button mCheck;
		private Button mDetail;
	}

	class ChildViewHoder {
		private TextView mQishu;
		private TextView mTime;
		private TextView mBenxi;
		private TextView mMoney;
		private TextView mHasRepay;
		private View line;
	}

	/**
	 * The flag is true when the group should be opened and false when it should be closed.
	 */
	public interface CloseOrOpengroupListner {
		void closeOrOpen(final int groupPosition, final boolean flag);
	}

}
