/*
 * Shows one rental product's detail screen. setView sends an encrypted detail request through
 * VestTask, and myHandler parses the reply into vestDetailVO, fills the header figures through
 * update() and attaches the detail fragment. Three tabs share one content container: onClick hides
 * every fragment already created, then adds or shows the chosen one while changeUI restyles the
 * tab strip. The invest button checks login, a bound card and a minimum amount of 100 before
 * opening ConfirmOrderActivity. A confirmed order subtracts the amount from the remaining figure
 * and redraws the progress, using the allMoney total that update() left behind. onDestroy nulls
 * gson so that replies arriving late are dropped.
 */
package com.solmetix.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.fragment.VestDetailFragment;
import com.solmetix.fragment.VestListFragment;
import com.solmetix.fragment.VestPlanFragment;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.model.VestDetailVO;
import com.solmetix.task.VestTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MarqueeTextView;
import com.solmetix.view.MyAlertDailog;
import com.solmetix.view.MyDialog;
import com.solmetix.view.RoundProgressBar;
import com.solmetix.view.TimerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要租赁-产品详情
 */
public class RentDetailActivity extends BaseActivity {
	
	private FrameLayout mContent;
	private ImageView mBack;
	private TextView mTitle;

	/**
	 * Tab cells for details, records and plan, each paired with a label and an indicator image
	 * below; the detail indicator's visibility also serves myHandler as the marker of whether the
	 * detail tab is selected.
	 */
	private FrameLayout mFLDetail, mFLList, mFLPlan;
	private TextView mTVDetail, mTVList, mTVPlan;
	private ImageView mIVDetail, mIVList, mIVPlan;

	private EditText mInput;
	private Button mVest;
	private RoundProgressBar mProgressBar;
	/**
	 * mLeft holds the remaining purchasable amount as text, and onActivityResult parses it back
	 * with Double.parseDouble, so it must always hold a plain number such as "0.0".
	 */
	private TextView mMoney, mLeft, mRate;
	private MarqueeTextView mPayWay;
	private RadioButton mLimit;
	private TimerView mTimer;//开标成功，预热标，显示倒计时
	private TextView mTimer2;//开标
	private LinearLayout mLLtimer;//包含定时器的父布局
	private LinearLayout mBottom;
	
	private InputMethodManager imm;
	private Bundle bundle;
	private FragmentManager fm;
	/**
	 * Reassigned on every use: hideFragment commits one transaction and onClick then begins a
	 * second, so this always refers to the latest one.
	 */
	private FragmentTransaction fts;
	private VestDetailFragment vestDetailFragment;
	private VestListFragment vestListFragment;
	private VestPlanFragment vestPlanFragment;
	/**
	 * Product key from the launching intent, sent as rentalPKID and passed to each tab fragment
	 * and to the order screen.
	 */
	private String pid;
	/**
	 * state is only compared with "4", the full-product state that hides the bottom invest bar.
	 */
	private String money, state;
	private boolean hide = false;//隐藏底部投标，展示底层状态
	// 投资详情相关
	private VestDetailVO vestDetailVO;
	private MyDialog mydialog;
	private JSONObject jsonObject;
	private ResultObjectVO resultObjectVO;
	private Gson gson;
	/**
	 * After update() runs, allMoney holds the contract price and is the total that
	 * onActivityResult measures progress against; yitouMoney is the invested amount, total minus
	 * remaining.
	 */
	private double allMoney, yitouMoney;
	
	private MyAlertDailog myAlertDailog;

	@Override
	public void setView() {
		setContentView(R.layout.activity_vest_detail);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// hide defaults to false when the extra is absent; a missing state simply fails the "4"
		// checks in initEvent.
		pid = getIntent().getStringExtra("pid");
		state = getIntent().getStringExtra("state");
		hide = getIntent().getBooleanExtra("hide", false);
		// 投资详情相关
		gson = new Gson();
		jsonObject = new JSONObject();
		fm = getSupportFragmentManager();

		mydialog = new MyDialog(this);
		// The loading dialog is shown only when Uitil.checkDialog allows it; myHandler dismisses
		// it on any reply.
		if (Uitil.checkDialog(mydialog)) {
			mydialog.show();
		}

		// 投资详情
		try {
			// The product key and load index go into a JSON body, which is encrypted with the
			// shared key before VestTask sends it; the thread tag routes the reply to the matching
			// case in myHandler.
			jsonObject.put("rentalPKID", pid);
			jsonObject.put("loadIndex", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new VestTask(Constant.rent_service, Constant.getRentalDetail,
				Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY), R.id.threadtag_rentdetail, myHandler).execute();
		// The body is already turned into a string for the task, so the object is not kept.
		jsonObject = null;
	}

	@Override
	public void initView() {
		mContent = (FrameLayout) findViewById(R.id.fl_vest_detail_content);
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);

		mFLDetail = (FrameLayout) findViewById(R.id.fl_vest_detail);
		mFLList = (FrameLayout) findViewById(R.id.fl_vest_detail_list);
		mFLPlan = (FrameLayout) findViewById(R.id.fl_vest_detail_plan);
		mTVDetail = (TextView) findViewById(R.id.tv_vest_detail);
		mTVList = (TextView) findViewById(R.id.tv_vest_detail_list);
		mTVPlan = (TextView) findViewById(R.id.tv_vest_detail_plan);

		mIVDetail = (ImageView) findViewById(R.id.iv_vest_detail);
		mIVList = (ImageView) findViewById(R.id.iv_vest_detail_list);
		mIVPlan = (ImageView) findViewById(R.id.iv_vest_detail_plan);

		mInput = (EditText) findViewById(R.id.et_vest_detail);
		mVest = (Button) findViewById(R.id.btn_vest_detail);
		mProgressBar = (RoundProgressBar) findViewById(R.id.rp_vest_detail);
		// The view is found as a RadioButton but stored in a TextView field; only its text is read
		// and written.
		mMoney = (RadioButton) findViewById(R.id.rb_vest_detail_money);
		mPayWay = (MarqueeTextView) findViewById(R.id.tv_vest_detail_payway);
		mTimer = (TimerView) findViewById(R.id.tv_vest_detail_timer);
		mTimer2 = (TextView) findViewById(R.id.tv_vest_detail_timer2);
		mLimit = (RadioButton) findViewById(R.id.rb_vest_detail_limit);
		mLeft = (TextView) findViewById(R.id.tv_vest_detail_left);
		mRate = (TextView) findViewById(R.id.tv_vest_detail_rate);
		mLLtimer = (LinearLayout) findViewById(R.id.ll_vest_detail_time);
		mBottom = (LinearLayout) findViewById(R.id.ll_vest_detail_bottom);
	}

	@Override
	public void initEvent() {
		mBack.setOnClickListener(this);
		mFLDetail.setOnClickListener(this);
		mFLPlan.setOnClickListener(this);
		mFLList.setOnClickListener(this);

		if("4".equals(state)){//已满标，隐藏底部投资信息
			mBottom.setVisibility(View.GONE);
		}else{
			mBottom.setVisibility(View.VISIBLE);
		}
		// This runs after the state check: hide also hides the bottom bar, and a full product
		// (state 4) keeps it hidden.
		if(hide){
			mBottom.setVisibility(View.GONE);
			mLeft.setText("0.0");
		}else if(!"4".equals(state)){
			mBottom.setVisibility(View.VISIBLE);
		}
		mVest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(MyApplication.hasLogin){
					if(MyApplication.getInstance().getCardVO()!=null){
						// Empty input and a lone decimal point are rejected before parsing.
						// Otherwise "99.5" gets the minimum-amount toast while "100" opens the
						// confirm screen.
						if (!TextUtils.isEmpty(mInput.getText()) && !".".equals(mInput.getText().toString())) {//输入不为空
							if (Double.parseDouble(mInput.getText().toString()) < 100) {
								Uitil.makeToast(RentDetailActivity.this, "最低不少于100元");
							} else {
								hideKeyboard();// 点击后隐藏键盘
								// The extras pass the displayed title, contract price, period and
								// rate strings plus the raw input; request code 99 is what
								// onActivityResult listens for.
								Intent intent = new Intent(RentDetailActivity.this, ConfirmOrderActivity.class);
								intent.putExtra("name", mTitle.getText());
								intent.putExtra("money", mMoney.getText());
								intent.putExtra("limit", mLimit.getText());
								intent.putExtra("rate", mRate.getText());
								intent.putExtra("pkid", pid);
								intent.putExtra("input", mInput.getText().toString());
								intent.putExtra("type", 2);
								startActivityForResult(intent, 99);
							}
						} else {//输入为空
							Uitil.makeToast(RentDetailActivity.this, "请输入投资金额");
						}
					}else{//未绑卡
						// With no card bound, "是" opens CardInfoActivity and "否" only closes the
						// dialog.
						new AlertDialog.Builder(RentDetailActivity.this)
							.setMessage("您尚未绑定银行卡，是否去绑定？")
							.setTitle("提示")
							.setNegativeButton("否", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).setPositiveButton("是", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(RentDetailActivity.this, CardInfoActivity.class);
									startActivity(intent);
								}
							})
							.create()
							.show();
					}
				}else{
					// A user who is not logged in gets the login prompt instead of any amount
					// check.
					myAlertDailog = new MyAlertDailog(RentDetailActivity.this);
					if(myAlertDailog!=null){
						myAlertDailog.show();// 弹出登录提示框
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 99 is the ConfirmOrderActivity call from the invest button. Only a
		// confirmed order reduces the remaining amount.
		if (requestCode == 99 && resultCode == RESULT_OK) {
			// mInput still holds the confirmed amount here. Example: remaining 4000.0 minus input
			// 1000 gives 3000.0.
			mLeft.setText(Uitil.sub(Double.parseDouble(mLeft.getText().toString()),
					Double.parseDouble(mInput.getText().toString())) + "");
			// This must run after mLeft is updated, because it reads the new remaining value. With
			// allMoney 10000 it gives 7000.
			yitouMoney = Uitil.sub(allMoney, Double.parseDouble(mLeft.getText().toString()));
			// Progress is on a 0–1000 scale, rounded: 7000 * 1000 / 10000 = 700.
			mProgressBar.setProgress((int) Math.round(yitouMoney * 1000 / allMoney));
			mInput.setText("");
			// The records list is refreshed only if its tab has been opened, since the fragment is
			// created lazily.
			if (vestListFragment != null) {
				vestListFragment.updateListListener();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// All existing fragments are hidden first so that only the one shown below stays visible.
		hideFragment();
		fts = fm.beginTransaction();// 开启Fragment事务

		switch (id) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.fl_vest_detail://详细
				changeUI(id);
				// The detail fragment is normally created by myHandler with the full product. It
				// is created here, with only pid, only when the tab is tapped before the reply
				// arrives; the handler then just shows it.
				if (vestDetailFragment == null) {
					vestDetailFragment = new VestDetailFragment();
					bundle = new Bundle();
					bundle.putString("pid", pid);
					vestDetailFragment.setArguments(bundle);
					fts.add(R.id.fl_vest_detail_content, vestDetailFragment);//详细
				} else {
					fts.show(vestDetailFragment);
				}
				fts.commit();//提交
				break;
			case R.id.fl_vest_detail_list://记录
				changeUI(id);
				// Records and plan fragments are created once with the product key and type 2,
				// then only shown on later taps.
				if (vestListFragment == null) {
					vestListFragment = new VestListFragment();
					bundle = new Bundle();
					bundle.putString("pid", pid);
					bundle.putInt("type", 2);
					vestListFragment.setArguments(bundle);
					fts.add(R.id.fl_vest_detail_content, vestListFragment);//记录
				} else {
					fts.show(vestListFragment);
				}
				fts.commit();//提交
				break;

			case R.id.fl_vest_detail_plan://进度
				changeUI(id);
				if (vestPlanFragment == null) {
					vestPlanFragment = new VestPlanFragment();
					bundle = new Bundle();
					bundle.putString("pid", pid);
					bundle.putInt("type", 2);
					vestPlanFragment.setArguments(bundle);
					fts.add(R.id.fl_vest_detail_content, vestPlanFragment);//进度
				} else {
					fts.show(vestPlanFragment);
				}
				fts.commit();//提交
				break;
			default:
				break;
		}
	}

	/** 隐藏Fragment */
	private void hideFragment() {
		// 开启Fragment事务
		fts = fm.beginTransaction();
		// 判断当前Fragment是否为空，不为空才实现隐藏
		if (vestDetailFragment != null) {
			fts.hide(vestDetailFragment);
		}
		if (vestListFragment != null) {
			fts.hide(vestListFragment);
		}
		if (vestPlanFragment != null) {
			fts.hide(vestPlanFragment);
		}
		// Hides are committed in their own transaction, before onClick begins the one that adds or
		// shows the chosen fragment.
		fts.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null gson is the signal myHandler checks to ignore replies after destruction.
		mydialog = null;
		gson = null;
		jsonObject = null;
		myAlertDailog = null;
	}
	
	
	/** 收起输入法 */
	private void hideKeyboard() {
		// A local manager shadows the imm field here.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing happens unless a focused view with a window token exists.
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/** 改变UI */
	private void changeUI(int id) {
		// The selected tab gets a white background, a visible indicator and green text, and the
		// other two get low_green, a hidden indicator and white text. An unknown id leaves the
		// strip unchanged.
		switch (id) {
			case R.id.fl_vest_detail:
				mFLDetail.setBackgroundColor(getResources().getColor(R.color.white));
				mIVDetail.setVisibility(View.VISIBLE);
				mTVDetail.setTextColor(getResources().getColor(R.color.font_green));
	
				mFLList.setBackgroundColor(getResources().getColor(R.color.low_green));
				mIVList.setVisibility(View.INVISIBLE);
				mTVList.setTextColor(getResources().getColor(R.color.white));
	
				mFLPlan.setBackgroundColor(getResources().getColor(R.color.low_green));
				mIVPlan.setVisibility(View.INVISIBLE);
				mTVPlan.setTextColor(getResources().getColor(R.color.white));
				break;
			case R.id.fl_vest_detail_list:
				mFLDetail.setBackgroundColor(getResources().getColor(R.color.low_green));
				mIVDetail.setVisibility(View.INVISIBLE);
				mTVDetail.setTextColor(getResources().getColor(R.color.white));
	
				mFLList.setBackgroundColor(getResources().getColor(R.color.white));
				mIVList.setVisibility(View.VISIBLE);
				mTVList.setTextColor(getResources().getColor(R.color.font_green));
	
				mFLPlan.setBackgroundColor(getResources().getColor(R.color.low_green));
				mIVPlan.setVisibility(View.INVISIBLE);
				mTVPlan.setTextColor(getResources().getColor(R.color.white));
				break;
			case R.id.fl_vest_detail_plan:
				mFLDetail.setBackgroundColor(getResources().getColor(R.color.low_green));
				mIVDetail.setVisibility(View.INVISIBLE);
				mTVDetail.setTextColor(getResources().getColor(R.color.white));
	
				mFLList.setBackgroundColor(getResources().getColor(R.color.low_green));
				mIVList.setVisibility(View.INVISIBLE);
				mTVList.setTextColor(getResources().getColor(R.color.white));
	
				mFLPlan.setBackgroundColor(getResources().getColor(R.color.white));
				mIVPlan.setVisibility(View.VISIBLE);
				mTVPlan.setTextColor(getResources().getColor(R.color.font_green));
				break;
			default:
				break;
		}
	}


	/** 请求返回后更新UI */
	private void update() {
		// A null product, for example from a reply with no data, leaves the header as it was.
		if (vestDetailVO != null) {
			mLLtimer.setVisibility(View.GONE);
			// Example: REMAINPRINCIPAL 50000 and REMAINCANBUYPRINCIPAL 20000 give 30000 invested.
			allMoney = vestDetailVO.getProModel().getREMAINPRINCIPAL();// 总标的
			yitouMoney = Uitil.sub(allMoney, vestDetailVO.getProModel().getREMAINCANBUYPRINCIPAL());// 已投金额=总-剩余可投

			mTitle.setText(vestDetailVO.getProModel().getPRODUCTNAME().trim() + "-" + vestDetailVO.getProModel().getRENTALORDERNO());
			mPayWay.setText(vestDetailVO.getProModel().getREPAYMENTWAY());
			mLimit.setText(vestDetailVO.getProModel().getPERIODS() + "个月");
			if (yitouMoney >= 0) {
				// Unlike onActivityResult, this truncates: 30000 * 1000 / 50000 = 600.
				mProgressBar.setProgress((int) (yitouMoney * 1000 / allMoney));
			}
			// Less than 100 left counts as sold out: the bar is forced full and the invest bar is
			// hidden, whatever state or hide said.
			if (vestDetailVO.getProModel().getREMAINCANBUYPRINCIPAL() >= 100) {//大于100可投，显示
				mLeft.setText(vestDetailVO.getProModel().getREMAINCANBUYPRINCIPAL() + "");
			} else {
				mLeft.setText("0.0");
				mProgressBar.setProgress(1000);
				mBottom.setVisibility(View.GONE);
			}
			// APY is multiplied by 100 before formatting, so a fraction such as 0.085 shows as a
			// percentage.
			mRate.setText(Uitil.singleformat(vestDetailVO.getProModel().getAPY() * 100) + "%");
			// allMoney is replaced by the contract price only after the progress is drawn;
			// onActivityResult uses this later value as its total.
			allMoney = vestDetailVO.getProModel().getCONTRACTPRICE();
			mMoney.setText(allMoney + "");
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void dispatchMessage(Message msg) {
			// gson is null only after onDestroy, so a late reply touches no views.
			if (gson == null) {
				return; // 界面已销毁，不再处理迟到的回复
			}
			int id = msg.what;
			// A null obj means the request failed, which leads to the network-error toast below.
			resultObjectVO = (ResultObjectVO) msg.obj;
			// The loading dialog is dismissed for every reply, failed or not.
			if (mydialog != null) {
				mydialog.dismiss();
			}

			switch (id) {
				case R.id.threadtag_rentdetail:// 投资详情
					if (resultObjectVO != null) {
						// update() runs before the fragment is attached, so the header is filled
						// even if the fragment already exists.
						vestDetailVO = gson.fromJson(resultObjectVO.getData(), VestDetailVO.class);
						update();// 设置数据
						// 详细
						fts = fm.beginTransaction();// 开启Fragment事务
						// The fragment receives the whole product as a parcelable after its type
						// is set to 2.
						if (vestDetailFragment == null) {
							vestDetailFragment = new VestDetailFragment();
							bundle = new Bundle();
							if (vestDetailVO != null) {
								vestDetailVO.setType(2);
							}
							bundle.putParcelable("detail", vestDetailVO);
							vestDetailFragment.setArguments(bundle);
							fts.add(R.id.fl_vest_detail_content, vestDetailFragment);
						} else {
							fts.show(vestDetailFragment);
						}
						// If the detail indicator is hidden, another tab was chosen before the
						// reply arrived, so the fragment is added hidden rather than covering that
						// tab.
						if (mIVDetail.getVisibility() != View.VISIBLE) {
							fts.hide(vestDetailFragment); // 用户已切到别的标签
						}
						fts.commit();// 提交
					} else {
						Uitil.makeToast(RentDetailActivity.this, "网络异常");
					}
					break;
	
				default:
					break;
			}
		};
	};
}
