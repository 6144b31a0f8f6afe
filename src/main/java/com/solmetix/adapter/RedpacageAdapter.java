/*
 * Binds red-packet records to list rows for two tabs of the red-packet screen. The wording, button
 * label and click behaviour switch on the tab index passed to setList. getView reads each
 * RedPacageVO for its amount or rate, type name, validity range and expired flag, and wires the
 * row button. On the unused tab (index 1), a click sends an encrypted use request through
 * RedPacageTask. The reply comes back to myHandler, which dismisses the progress dialog and, on
 * success, removes the clicked entry; on the other tab a click flags the home screen and closes
 * the hosting activity.
 */
package com.solmetix.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.activity.RedPacageActivity;
import com.solmetix.model.RedPacageVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.RedPacageTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包页ListView适配器(绑定两个Tab)
 */
public class RedpacageAdapter extends BaseAdapter {
	private LayoutInflater mInflate;
	private Context context;
	/**
	 * One holder field is reassigned on every getView call, so it only points at the row being
	 * bound at that moment.
	 */
	private ViewHoder viewHoder;
	// 标记为tab的位置(方便当前的类绑定两个tab处理)
	private int tabPostion;
	/**
	 * Backing data set by setList; it is null until then, which getCount reports as zero rows, and
	 * myHandler removes used packets from this same list.
	 */
	private ArrayList<RedPacageVO> list;
	/** 网络请求时候显示的进度条 */
	private MyDialog dialog;
	private JSONObject jsonObject;
	private Gson gson;
	private ResultObjectVO resultObjectVO;
	/**
	 * Index of the row whose button was clicked last; myHandler removes this index on success, so
	 * a second click before the first reply arrives makes that reply remove the second row.
	 */
	private int currentPsosition;

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates the adapter; overriding dispatchMessage handles every message directly, ahead of any
	 * callback or handleMessage.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			int id = msg.what;
			// The task's result, or null when the request produced none; it is kept in a field
			// although only this call reads it.
			resultObjectVO = (ResultObjectVO) msg.obj;
			// Dismissed for every message, whatever its id or result.
			if (dialog != null) {
				dialog.dismiss();
			}
			switch (id) {
			case R.id.threadtag_useRedPacket:
				if (resultObjectVO != null) {
					// 更新界面
					if ("success".equals(resultObjectVO.getCode())) {
						// Removing by the saved index and refreshing drops the used packet from
						// the unused tab without fetching the list again.
						list.remove(currentPsosition);
						notifyDataSetChanged();
						// 使用成功后,同时通知我的账户页面需要重新请求数据
						MyApplication.ACCOUT_NEED_UPDATE = true;
					}
				} else {
					// A null result is reported as a network failure; a non-null result whose code
					// is not success gets no message at all.
					Uitil.makeToast(context, "网络异常");
				}
				break;

			default:
				break;
			}
		};
	};

	/**
	 * The context inflates rows, builds the dialog and supplies colours; on the usable tab it is
	 * also cast to RedPacageActivity, so it must be that activity for that path.
	 */
	public RedpacageAdapter(Context context) {
		this.context = context;
		mInflate = LayoutInflater.from(context);
		dialog = new MyDialog(context);
		gson = new Gson();
	}

	/**
	 * Rows and tab index are set together; index 1 selects the unused-tab texts and request
	 * behaviour, and any other value selects the usable-tab ones.
	 */
	public void setList(ArrayList<RedPacageVO> list, int position) {
		tabPostion = position;
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the row root's layout width and height attributes
			// are not resolved against the list.
			convertView = mInflate.inflate(R.layout.list_redpacage_item, null);
			viewHoder = new ViewHoder();
			viewHoder.mBackGroud = (LinearLayout) convertView
					.findViewById(R.id.ll_redpacage_backgroud);
			viewHoder.mMoney = (TextView) convertView
					.findViewById(R.id.tv_redpacage_moneyorpercent);
			viewHoder.mFlag = (TextView) convertView
					.findViewById(R.id.tv_redpacage_flag);
			viewHoder.mType = (TextView) convertView
					.findViewById(R.id.tv_redpacage_type);
			viewHoder.mContent1 = (TextView) convertView
					.findViewById(R.id.tv_redpacage_content1);
			viewHoder.mContent2 = (TextView) convertView
					.findViewById(R.id.tv_redpacage_content2);
			viewHoder.mContent3 = (TextView) convertView
					.findViewById(R.id.tv_redpacage_content3);
			viewHoder.mContent4 = (TextView) convertView
					.findViewById(R.id.tv_redpacage_content4);
			viewHoder.mGet = (Button) convertView
					.findViewById(R.id.tv_redpacage_get);
			// Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(viewHoder);

		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		// 对于不同tab的差异化设置
		if (tabPostion == 1) {// 未使用
			viewHoder.mContent3.setText("点击领取后请查看账户可用余额");
			viewHoder.mContent2.setText("可用于任意时间再次投资或提现，不可与其他红包累加投资");
		} else {
			// Only the usable tab shows the minimum single investment; a CANCUMULATIVEAMOUNT of
			// 100 gives "单笔投资≥100元可使用".
			viewHoder.mContent2.setText("单笔投资≥"
					+ (list.get(position).getCANCUMULATIVEAMOUNT())+"元可使用");
			viewHoder.mContent3.setText("适用于线上散标(非转让)、租赁标的");
		}

		viewHoder.mContent4.setText("有效期"
				+ list.get(position).getVALIDSTARTTIME() + "至"
				+ list.get(position).getVALIDENDTIME());

		// 1：满赠2：现金3：加息券4：满减
		if (list.get(position).getREDPACKETTYPE() == 1) {
			viewHoder.mType.setText("满赠红包");
		} else if (list.get(position).getREDPACKETTYPE() == 2) {
			viewHoder.mType.setText("现金红包");
		} else if (list.get(position).getREDPACKETTYPE() == 3) {
			viewHoder.mType.setText("加息券");
		} else if (list.get(position).getREDPACKETTYPE() == 4) {
			viewHoder.mType.setText("满减红包");
		}

		// Rate coupons show REDPACKETRATE as a whole percent: 0.05 moves two places to 5 and shows
		// "5" beside "%", and intValue truncates, so 0.055 also shows 5.
		if (list.get(position).getREDPACKETTYPE() == 3) { // 加息券
			viewHoder.mMoney.setText(""
					+ new BigDecimal(list.get(position)
							.getREDPACKETRATE()).movePointRight(2).intValue());
			viewHoder.mFlag.setText("%");
		} else {
			// Every type other than 3 shows SINGLEPACKETAMOUNT in yuan.
			viewHoder.mMoney.setText("" + list.get(position).getSINGLEPACKETAMOUNT());
			viewHoder.mFlag.setText("元");
		}

		// 对于不同的tab 红包按钮的显示问题
		if (tabPostion == 1) {// 未使用
			// ISEND of 0 means active, giving an enabled button with brown styling; any other
			// value disables it, greys the row and labels it 失效. Every branch sets the background
			// and all four colours, so a recycled row never keeps another packet's state, and the
			// two tabs differ here only in the active label.
			if (list.get(position).getISEND() == 0) {
				viewHoder.mGet.setEnabled(true);
				viewHoder.mBackGroud.setBackgroundResource(R.drawable.redpacage1);
				viewHoder.mGet.setText("领取");
				viewHoder.mGet.setTextColor(context.getResources().getColor(
						R.color.font_brown));
				viewHoder.mFlag.setTextColor(context.getResources().getColor(
						R.color.font_brown));
				viewHoder.mMoney.setTextColor(context.getResources().getColor(
						R.color.font_brown));
				viewHoder.mType.setTextColor(context.getResources().getColor(
						R.color.font_brown));
			} else {
				viewHoder.mGet.setEnabled(false);
				viewHoder.mBackGroud.setBackgroundResource(R.drawable.redpacage2);
				viewHoder.mGet.setText("失效");
				viewHoder.mGet.setTextColor(context.getResources().getColor(
						R.color.font_gray));
				viewHoder.mFlag.setTextColor(context.getResources().getColor(
						R.color.font_gray));
				viewHoder.mMoney.setTextColor(context.getResources().getColor(
						R.color.font_gray));
				viewHoder.mType.setTextColor(context.getResources().getColor(
						R.color.font_gray));
			}
		} else {
			if (list.get(position).getISEND() == 0) {
				viewHoder.mGet.setEnabled(true);
				viewHoder.mBackGroud.setBackgroundResource(R.drawable.redpacage1);
				viewHoder.mGet.setText("领用");
				viewHoder.mGet.setTextColor(context.getResources().getColor(
						R.color.font_brown));
				viewHoder.mFlag.setTextColor(context.getResources().getColor(
						R.color.font_brown));
				viewHoder.mMoney.setTextColor(context.getResources().getColor(
						R.color.font_brown));
				viewHoder.mType.setTextColor(context.getResources().getColor(
						R.color.font_brown));
			} else {
				viewHoder.mGet.setEnabled(false);
				viewHoder.mBackGroud.setBackgroundResource(R.drawable.redpacage2);
				viewHoder.mGet.setText("失效");
				viewHoder.mGet.setTextColor(context.getResources().getColor(
						R.color.font_gray));
				viewHoder.mFlag.setTextColor(context.getResources().getColor(
						R.color.font_gray));
				viewHoder.mMoney.setTextColor(context.getResources().getColor(
						R.color.font_gray));
				viewHoder.mType.setTextColor(context.getResources().getColor(
						R.color.font_gray));
			}
		}

		// A new listener is set on every bind, so the captured position always matches the row now
		// shown in this recycled view.
		viewHoder.mGet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saved before the request so that myHandler knows which row to remove when the
				// reply arrives.
				currentPsosition=position;
				// 是否该红包在平台可用
				if (1 == (list.get(position).getISCANUSEPLATFORM())) {
					// 在未使用Tab里，点击之前先进行红包的使用请求
					if (tabPostion == 1) {
						// 显示进度条
						if (Uitil.checkDialog(dialog)) {
							// Shown only when Uitil.checkDialog(dialog) returns true; myHandler
							// dismisses it on the reply.
							dialog.show();
						}
						// 发送请求 - 领用红包
						jsonObject = new JSONObject();
						// A JSONException here is printed, and the request is still sent with
						// whatever fields were already put.
						try {
							jsonObject.put("userAccount", Constant.userName);
							// The password is passed through Uitil.getmd5 before it goes into the
							// body.
							jsonObject.put("userPwd",
									Uitil.getmd5(Constant.userPwd));
							jsonObject.put("RedPKID", list.get(position)
									.getPKID());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The body string is encrypted with Uitil.EncryptAsDoNet before the task
						// starts; myHandler acts only on messages whose what equals
						// R.id.threadtag_useRedPacket, the tag passed here.
						new RedPacageTask(Constant.redpacage_service,
								Constant.useRedPacket, Uitil.EncryptAsDoNet(
										jsonObject.toString(),
										Constant.SECRETKEY),
										R.id.threadtag_useRedPacket, myHandler).execute();
						// Cleared after the task is built, since the task was already given the
						// encrypted string.
						jsonObject=null;
					} else {// 在可用Tab里
						// On the usable tab nothing is sent: the home screen is flagged and the
						// hosting activity is closed.
						MyApplication.HOME_NEED_SELECT_VEST = true;
						((RedPacageActivity) context).finish();
					}
				} else {
					// An ISCANUSEPLATFORM other than 1 blocks the action on both tabs and shows
					// this toast.
					Uitil.makeToast(context, "此红包只能网页端使用");

				}

			}
		});

		return convertView;
	}

	/**
	 * Views of one row, looked up once per inflated view and reused through the view tag.
	 */
	class ViewHoder {
		private LinearLayout mBackGroud; // 背景
		private TextView mMoney;// 金钱或利率
		private TextView mFlag;// 百分号或者元单位
		private TextView mType;// 红包类型(满赠,现金,加息,满减)
		private TextView mContent1; // 内容1
		private TextView mContent2; // 内容2
		private TextView mContent3; // 内容3
		private TextView mContent4; // 内容4
		private Button mGet; // 按钮

	}

}
