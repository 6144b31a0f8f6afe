/*
 * Binds a mixed list of investment listings to rows, choosing per element among LoanVO, TransferVO
 * and RentVO by instanceof. Loans and leases show a funding progress ring, a remaining percent and
 * a remaining amount, all computed from two money figures. Transfers hide that area and show only
 * the amount applied for. The list is a raw ArrayList set through setList, and the two money
 * fields are scratch values that each loan or lease row overwrites.
 */
package com.solmetix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmetix.R;
import com.solmetix.model.LoanVO;
import com.solmetix.model.RentVO;
import com.solmetix.model.TransferVO;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.RoundProgressBar;

import java.util.ArrayList;

public class VestAdapter extends BaseAdapter {
	private LayoutInflater mInflate;
	private Context context;
	private ViewHoder viewHoder;
	@SuppressWarnings("unchecked")
	private ArrayList list;
	// 标的总金额
	private double allMoney;
	// 已经投资的钱
	private double yitouMoney;

	public VestAdapter(Context context) {
		this.context = context;
		mInflate = LayoutInflater.from(context);
	}

	/**
	 * Generic only for the caller; the element type is erased into the raw field, and elements of
	 * any other type leave their row's views as they were.
	 */
	public <T> void setList(ArrayList<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the listing object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflate.inflate(R.layout.list_vest_item, null);
			viewHoder = new ViewHoder();
			viewHoder.mName = (TextView) convertView.findViewById(R.id.tv_vest_name);
			viewHoder.mState = (TextView) convertView.findViewById(R.id.tv_vest_state);
			viewHoder.mLeft = (TextView) convertView.findViewById(R.id.tv_vest_progresss);
			viewHoder.mRate = (TextView) convertView.findViewById(R.id.tv_vest_rate);
			viewHoder.mLimit = (TextView) convertView.findViewById(R.id.tv_vest_limit);
			viewHoder.mProgress = (RoundProgressBar) convertView.findViewById(R.id.pb_vest);
			viewHoder.mPercent = (RelativeLayout) convertView.findViewById(R.id.rl_vest_process);
			viewHoder.mLeftMoney = (TextView) convertView.findViewById(R.id.tv_vest_left);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		// 分辨是借款标还是转让或租赁
		if (list.get(position) instanceof LoanVO) {
			// Set visible again because a recycled transfer row may have hidden it. Progress is
			// per mille of the contract price: 3000 invested of 10000 gives 300, and the remaining
			// percent is 100 minus round(30), which is 70. The rate shows APY times 100 through
			// Uitil.singleformat, so 0.085 becomes 8.5 before formatting.
			viewHoder.mPercent.setVisibility(View.VISIBLE);
			// 标的总金额
			allMoney = ((LoanVO) list.get(position)).getCONTRACTPRICE();
			// 已经投资的钱
			yitouMoney = ((LoanVO) list.get(position)).getPURCHASEAMOUNT();
			// 名称
			viewHoder.mName.setText(((LoanVO) list.get(position)).getPRODUCTNAME().trim() +"-"+((LoanVO) list.get(position)).getLOANORDERNO());
			// 利率
			viewHoder.mRate.setText(Uitil.singleformat(((LoanVO) list.get(position)).getAPY() * 100) +"");
			// 时限
			viewHoder.mLimit.setText((((LoanVO) list.get(position)).getPERIODS()) + "个月");
			// 百分比进度条
			viewHoder.mProgress.setProgress(((int) (yitouMoney * 1000 / allMoney)));
			// 剩余百分比
			viewHoder.mLeft.setText((100 - ((int) Math.round(yitouMoney * 100 / allMoney))) + "");
			// 剩余金额
			viewHoder.mLeftMoney.setText((Uitil.sub(allMoney, yitouMoney) )+ "");
		} else if(list.get(position) instanceof TransferVO){// 判断是转让
			// Logged at error level under LOG_TAG for each transfer row bound.
			Log.e("LOG_TAG", "转让");
			// INVISIBLE rather than GONE keeps the area's space, so transfer rows keep the same
			// layout; their progress ring and remaining percent are not updated.
			viewHoder.mPercent.setVisibility(View.INVISIBLE);
			// 名称
			viewHoder.mName.setText(((TransferVO) list.get(position)).getPRODUCTNAME().trim() +"-"+((TransferVO) list.get(position)).getLOANTRANSFERNO());
			// 利率
			viewHoder.mRate.setText(Uitil.singleformat(((TransferVO) list.get(position)).getAPY() * 100) +"");
			// 时限
			viewHoder.mLimit.setText((((TransferVO) list.get(position)).getPERIODS()) + "个月");
			// 剩余金额
			viewHoder.mLeftMoney.setText(((TransferVO) list.get(position)).getAPPLYAMOUNT() + "");
		}else if(list.get(position) instanceof RentVO){// 判断是租赁标
			Log.e("LOG_TAG", "租赁");
			// For leases, REMAINPRINCIPAL is the total and the part no longer buyable counts as
			// invested: 10000 with 2500 still buyable gives 7500, a remaining percent of 25 and
			// progress of 750.
			viewHoder.mPercent.setVisibility(View.VISIBLE);
			// 标的总金额
			allMoney = ((RentVO) list.get(position)).getREMAINPRINCIPAL();
			// 已经投资的钱
			yitouMoney = Uitil.sub(allMoney, ((RentVO) list.get(position)).getREMAINCANBUYPRINCIPAL());
			// 剩余投资的钱
			viewHoder.mLeftMoney.setText(((RentVO) list.get(position)).getREMAINCANBUYPRINCIPAL() + "");
			// 剩余百分比
			viewHoder.mLeft.setText((100 - ((int) Math.round(yitouMoney * 100 / allMoney))) + "");
			// 名称
			viewHoder.mName.setText(((RentVO) list.get(position)).getPRODUCTNAME().trim() +"-"+((RentVO) list.get(position)).getRENTALORDERNO());
			// 利率
			viewHoder.mRate.setText(Uitil.singleformat(((RentVO) list.get(position)).getAPY() * 100) +"");
			// 百分比进度条
			if (yitouMoney >= 0) {
				// Set only when the derived invested amount is not negative; when
				// REMAINCANBUYPRINCIPAL exceeds REMAINPRINCIPAL, the ring keeps whatever value
				// this recycled view last had.
				viewHoder.mProgress.setProgress(((int) (yitouMoney * 1000 / allMoney)));
			}
			// 时限
			viewHoder.mLimit.setText((((RentVO) list.get(position)).getPERIODS()) + "个月");
		}
		return convertView;
	}

	/**
	 * Views of one listing row, found once per inflated view and reused through the view tag.
	 */
	class ViewHoder {
		private TextView mName;// 标的名称
		private TextView mState;// 已经还款
		private RelativeLayout mPercent;// 进度的父布局,转让标时隐藏
		private TextView mLeft; // 还剩下百分比
		private TextView mRate;// 利率
		private TextView mLimit;// 期限
		private RoundProgressBar mProgress;// 圆形进度条
		private TextView mMoney;// 金额
		private TextView mLeftMoney;// 还剩下金额

	}

}
