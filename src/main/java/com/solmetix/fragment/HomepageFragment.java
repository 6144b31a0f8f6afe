/*
 * Shows the app's home screen. When the screen is first set up, and on each resume while
 * MyApplication.HOME_NEED_UPDATE is set, it sends an encoded empty JSON request through VestTask
 * and waits for the reply on myHandler. The handler parses the reply's data with Gson into a
 * HomePageVO and calls changeUI. changeUI copies the news, loan, rent and advert lists into
 * fields, fills the text views and progress bar, and builds the image banner. Click handlers read
 * the first loan or rent entry from those fields, so they do nothing until a reply has arrived.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.activity.BannerActivity;
import com.solmetix.activity.BorrowActivity;
import com.solmetix.activity.QAActivity;
import com.solmetix.activity.RentDetailActivity;
import com.solmetix.activity.RiskControl;
import com.solmetix.activity.VestDetailActivity;
import com.solmetix.activity.WebNewsActivity;
import com.solmetix.model.AdverVO;
import com.solmetix.model.HomePageVO;
import com.solmetix.model.LoanVO;
import com.solmetix.model.NewsVO;
import com.solmetix.model.RentVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.VestTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;
import com.solmetix.view.ScrollBaner;
import com.solmetix.view.rollviewpager.RollPagerView;
import com.solmetix.view.rollviewpager.adapter.LoopPagerAdapter;
import com.solmetix.view.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页界面处理
 */

public class HomepageFragment extends BaseFragment {

	private View view;
	private static String TAG = "HomepageFragment";

	private LinearLayout mDiYa;
	private TextView mYXLimit;
	private TextView mYXMoney;
	private TextView mYXRate;
	private TextView mDYLimit;
	private TextView mDYMoney;
	private TextView mDYRate;
	private Button mRegist;
	private TextView mTip;

	// 已投标信息进度
	private TextView mPecent;
	private ProgressBar mProcessBar;
	private TextView mLeft;

	private LinearLayout mFirst;
	private LinearLayout mSec;
	private TextView mTip2;
	private TextView mTip3;

	private LinearLayout mQA;
	private LinearLayout mSafe;
	private LinearLayout mBorrow;

	// 滚动新闻
	private ScrollBaner mNews;
	/**
	 * Last parsed home page reply. It is null until the first successful reply and again after
	 * onDestroy.
	 */
	private HomePageVO homePageVO;
	private ArrayList<NewsVO> newList;
	private ArrayList<LoanVO> loanList;
	private ArrayList<RentVO> rentList;
	private ArrayList<AdverVO> adverList;

	private JSONObject jsonObject;
	private Gson gson;
	private String base64str = null;
	private ResultObjectVO resultObjectVO;

	/**
	 * Display lines for the scrolling news bar. changeUI only appends to this list, and only the
	 * refresh path in onResume clears it.
	 */
	private List<String> list = new ArrayList<String>();
	private MyDialog dialog;

	// 网络图片加载
	private RollPagerView rollPagerView;
	private TestLoopAdapter loopAdapter;
	/**
	 * image_urls, urls and names are index-aligned: entry i of each comes from the same advert, so
	 * a banner position picks its link and name by the same index.
	 */
	private ArrayList<String> image_urls = new ArrayList<String>();
	private ArrayList<String> urls = new ArrayList<String>();
	private ArrayList<String> names = new ArrayList<String>();

	@Override
	public View getMyView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Also creates the loading dialog and the Gson instance, which initEvent and myHandler
		// rely on; myHandler treats a null gson as a destroyed screen.
		view = inflater.inflate(R.layout.fragment_homepage, null);
		dialog = new MyDialog(getActivity());
		dialog.setCancelable(false);
		gson = new Gson();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Setting gson to null here is what makes myHandler drop replies that arrive after the
		// fragment is destroyed.
		dialog = null;
		gson = null;
		jsonObject = null;
		image_urls = null;
		urls = null;
		homePageVO = null;
	}

	@Override
	public void initView(View view) {
		mNews = (ScrollBaner) view.findViewById(R.id.sb_homepage);
		mDiYa = (LinearLayout) view.findViewById(R.id.ll_homepage_diya);
		mYXLimit = (TextView) view.findViewById(R.id.tv_homepage_youxuan_limit);
		mYXMoney = (TextView) view.findViewById(R.id.tv_homepage_youxuan_money);
		mYXRate = (TextView) view.findViewById(R.id.tv_homepage_youxuan_rate);
		mDYLimit = (TextView) view.findViewById(R.id.tv_homepage_diya_limit);
		mDYMoney = (TextView) view.findViewById(R.id.tv_homepage_diya_money);
		mDYRate = (TextView) view.findViewById(R.id.tv_homepage_diya_rate);
		mRegist = (Button) view.findViewById(R.id.btn_homepage_regist);
		mTip = (TextView) view.findViewById(R.id.tv_homepage_tip);
		mTip2 = (TextView) view.findViewById(R.id.tv_homepage_tip2);
		mTip3 = (TextView) view.findViewById(R.id.tv_homepage_tip3);
		mSec = (LinearLayout) view.findViewById(R.id.ll_homepage_sec);
		mFirst = (LinearLayout) view.findViewById(R.id.ll_homepage_first);
		mQA = (LinearLayout) view.findViewById(R.id.ll_homepage_qa);
		mSafe = (LinearLayout) view.findViewById(R.id.ll_homepage_safe);
		mBorrow = (LinearLayout) view.findViewById(R.id.ll_homepage_borrow);

		mPecent = (TextView) view.findViewById(R.id.tv_homepage_process);
		mLeft = (TextView) view.findViewById(R.id.tv_homepage_youxuan_left);
		mProcessBar = (ProgressBar) view.findViewById(R.id.pb_homepage_process);
		rollPagerView = (RollPagerView) view.findViewById(R.id.rp_homepage_namner);
	}

	@Override
	public void initEvent() {
		mDiYa.setOnClickListener(this);
		mQA.setOnClickListener(this);
		mSafe.setOnClickListener(this);
		mBorrow.setOnClickListener(this);
		mRegist.setOnClickListener(this);
		mNews.setOnClickListener(this);

		// 请求首页数据
		if (Uitil.checkDialog(dialog)) {
			dialog.show();
		}
		jsonObject = new JSONObject();
		base64str = Uitil.EncryptAsDoNet(jsonObject.toString(),
				Constant.SECRETKEY);
		new VestTask(Constant.homepage_service, Constant.homepage, base64str,
				R.id.threadtag_homepage, myHandler).execute();
		jsonObject = null;
	}

	/**
	 * 需要刷新时重新加载首页数据
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when the flag is set. myHandler clears the flag after a successful reply,
		// so an ordinary resume keeps the data already shown.
		if (MyApplication.HOME_NEED_UPDATE) {
			Log.e("LOG_TAG", "首页刷新");
			// Clearing the news lines first stops changeUI, which only appends, from showing each
			// headline twice after a reload.
			if (list != null) {
				list.clear();
			}
			if(mNews!=null){
				mNews.stopScroll();
			}
			if (Uitil.checkDialog(dialog)) {
				dialog.show();
			}
			jsonObject = new JSONObject();
			base64str = Uitil.EncryptAsDoNet(jsonObject.toString(),
					Constant.SECRETKEY);
			new VestTask(Constant.homepage_service, Constant.homepage,
					base64str, R.id.threadtag_homepage, myHandler).execute();
			jsonObject = null;
		}
	}

	@Override
	public void onClick(View v) {
		Intent biao_intent = null;
		Intent rent_intent = null;
		switch (v.getId()) {
		// 新闻跳转
		case R.id.sb_homepage:
			Intent news_intent = new Intent(getActivity(),
					WebNewsActivity.class);
			startActivity(news_intent);
			break;

		// 定期标跳转
		case R.id.ll_homepage_diya:
			// Opens the detail of the first loan only, and ignores the click while no loans are
			// loaded. The id is passed as a string, with type 0 and state "2".
			if (loanList != null && loanList.size() > 0) {
				biao_intent = new Intent(getActivity(),
						VestDetailActivity.class);
				biao_intent.putExtra("pid", "" + loanList.get(0).getPKID());
				biao_intent.putExtra("type", 0);
				biao_intent.putExtra("state", "2");
				getActivity().startActivity(biao_intent);
			}
			break;

		// 新手标跳转
		case R.id.btn_homepage_regist:
			// Uses the same pattern for the first rent entry, but also requires a parsed reply.
			if (homePageVO != null && rentList != null && rentList.size() > 0) {
				rent_intent = new Intent(getActivity(),
						RentDetailActivity.class);
				rent_intent.putExtra("pid", "" + rentList.get(0).getPKID());
				rent_intent.putExtra("type", 0);
				rent_intent.putExtra("state", "2");
				getActivity().startActivity(rent_intent);
			}
			break;

		// 问答跳转
		case R.id.ll_homepage_qa:
			Intent qa_intent = new Intent(getActivity(), QAActivity.class);
			startActivity(qa_intent);
			break;

		// 申请及数据安全
		case R.id.ll_homepage_safe:
			Intent safe_intent = new Intent(getActivity(), RiskControl.class);
			startActivity(safe_intent);
			break;

		// 我要借款
		case R.id.ll_homepage_borrow:
			Intent borrow_intent = new Intent(getActivity(),
					BorrowActivity.class);
			startActivity(borrow_intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Applies homePageVO to the views. Each section falls back to its tip view when its list is
	 * null or empty, and a null homePageVO shows both tips.
	 */
	private void changeUI() {
		if (homePageVO != null) {
			newList = homePageVO.getNewlist();
			loanList = homePageVO.getLoanlist();
			rentList = homePageVO.getRantallist();
			adverList = homePageVO.getAdverlist();
			if (newList != null) {
				// Each news line is the title followed directly by the publish date, with no
				// separator.
				for (int i = 0; i < newList.size(); i++) {
					list.add(newList.get(i).getTITLE()
							+ newList.get(i).getPUBLISHDATE());
				}
				mNews.setList(list);
				mNews.startScroll();
			}

			if (loanList != null && loanList.size() >= 1) {
				mSec.setVisibility(View.VISIBLE);
				mTip3.setVisibility(View.GONE);
				mDYLimit.setText("" + loanList.get(0).getPERIODS());
				// APY is multiplied by 100 before Uitil.singleformat, so 0.085 becomes 8.5.
				mDYRate.setText("" + Uitil.singleformat(loanList.get(0).getAPY() * 100));
			} else {
				mSec.setVisibility(View.GONE);
				mTip3.setVisibility(View.VISIBLE);
			}

			if (rentList != null && rentList.size() >= 1) {
				mFirst.setVisibility(View.VISIBLE);
				mTip2.setVisibility(View.GONE);
				mYXLimit.setText("" + rentList.get(0).getPERIODS());
				mYXRate.setText("" + Uitil.singleformat(rentList.get(0).getAPY() * 100));
				mLeft.setText("" + rentList.get(0).getREMAINCANBUYPRINCIPAL());

				// Progress is the invested share of the contract price, truncated to an int. If
				// Uitil.sub gives 7500 for a contract price of 10000, percent is 7500 * 100 /
				// 10000 = 75, which feeds both the label and the bar.
				double yitou = Uitil.sub(rentList.get(0).getCONTRACTPRICE(),
						rentList.get(0).getREMAINCANBUYPRINCIPAL());
				int percent = (int) (yitou * 100 / rentList.get(0)
						.getCONTRACTPRICE());
				mPecent.setText("" + percent);
				mProcessBar.setProgress(percent);
				// Stores the first rent entry's id in shared application state.
				MyApplication.PK_ID = rentList.get(0).getPKID();

			} else {
				mFirst.setVisibility(View.GONE);
				mTip2.setVisibility(View.VISIBLE);
			}

			if (adverList != null && adverList.size() > 0) {
				initPagerData(adverList.size());
			}

		} else {
			mTip2.setVisibility(View.VISIBLE);
			mTip3.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Receives VestTask replies. The dialog is dismissed whether or not the request succeeded, and
	 * a null result shows a failure toast and leaves HOME_NEED_UPDATE as it was.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			if (gson == null) {
				return; // 界面已销毁，不再处理迟到的回复
			}
			int what = msg.what;
			resultObjectVO = (ResultObjectVO) msg.obj;

			if (dialog != null) {
				dialog.dismiss();
			}

			if (resultObjectVO != null) {
				homePageVO = gson.fromJson(resultObjectVO.getData(),
						HomePageVO.class);
				MyApplication.HOME_NEED_UPDATE=false;
				changeUI();
			} else {
				Uitil.makeToast(getActivity(), "加载首页失败");
			}
		};
	};

	/**
	 * 初始化轮播
	 * 
	 * @param imageUrlList
	 */
	private void initBanner(ArrayList<String> imageUrlList) {
		// 设置播放时间间隔
		if (loopAdapter == null) {
			// The adapter and pager settings are set up once; later adverts just swap the list
			// into the existing adapter.
			loopAdapter = new TestLoopAdapter(rollPagerView, image_urls);
			rollPagerView.setAnimationDurtion(3000);
			rollPagerView.setPlayDelay(5000);
			rollPagerView.setAdapter(loopAdapter);
			rollPagerView.setHintView(new ColorPointHintView(getActivity(),
					getResources().getColor(R.color.deep_gray), getResources()
							.getColor(R.color.white)));
		} else {
			loopAdapter.setList(image_urls);
		}
	}

	/**
	 * Rebuilds the three parallel banner lists from the first count adverts, refreshes the banner,
	 * and returns how many image URLs the list now holds.
	 */
	private int initPagerData(int count) {

		if (image_urls != null) {
			image_urls.clear();
		}

		if (urls != null) {
			urls.clear();
		}

		if (names != null) {
			names.clear();
		}

		for (int i = 0; i < count; i++) {
			// Each advert's image path is appended to a fixed host prefix to form the URL the
			// banner loads.
			image_urls.add("https://www.lender.example" + adverList.get(i).getADVERTURL());
			urls.add(adverList.get(i).getADVERTLINK());
			names.add(adverList.get(i).getADVERTNAME());
		}

		// 初始化图片
		initBanner(image_urls);

		return image_urls.size();

	}

	/**
	 * 初始化图片轮播数据
	 */
	private class TestLoopAdapter extends LoopPagerAdapter {

		/**
		 * Image URLs for the pages; getRealCount reports 0 when the list is null.
		 */
		private ArrayList<String> list;

		public TestLoopAdapter(RollPagerView viewPager,
				ArrayList<String> imgs) {
			super(viewPager);
			list = imgs;
		}

		/**
		 * Replaces the list and tells the pager to rebuild its pages.
		 */
		public void setList(ArrayList<String> imgs) {
			this.list = imgs;
			notifyDataSetChanged();
		}

		@Override
		public View getView(ViewGroup container, final int position) {
			int i = position + 1;
			ImageView view = new ImageView(container.getContext());
			// position indexes the real image list, and the same position picks the link and name
			// from urls and names when the image is tapped.
			MyApplication.getImageLoader().displayImage(list.get(position),
					view, MyApplication.getHead_options());
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String url = urls.get(position);
					String name = names.get(position);
					// Only links that Uitil.isURL accepts open BannerActivity with the url and
					// name; other taps do nothing.
					if (Uitil.isURL(url)) {
						Bundle bundle = new Bundle();
						bundle.putString("url", url);
						bundle.putString("name", name);
						Intent intent = new Intent(getActivity(),
								BannerActivity.class);
						intent.putExtras(bundle);
						getActivity().startActivity(intent);
					}
				}
			});
			return view;
		}

		@Override
		public int getRealCount() {
			return list == null ? 0 : list.size();
		}


	}

}
