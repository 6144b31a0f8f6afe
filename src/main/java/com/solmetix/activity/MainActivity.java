/*
 * Hosts the main tab bar, swapping fragments inside fl_main_content: each fragment is created on
 * first selection and later only hidden or shown. onClick first commits a transaction that hides
 * every existing fragment, then starts a second one that adds or shows the chosen tab and sets the
 * title bar to match. The account tab needs MyApplication.hasLogin; when it is false,
 * LoginActivity opens instead, and onResume uses tabposion to choose a tab on return. A static
 * mainActivity reference lets other screens finish this one. Pressing back twice within two
 * seconds ends the process.
 */
package com.solmetix.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.fragment.AcountFragment;
import com.solmetix.fragment.BorrowFragment;
import com.solmetix.fragment.HomepageFragment;
import com.solmetix.fragment.MoreFragment;
import com.solmetix.fragment.VestFragment;
import com.solmetix.uitils.Uitil;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

	/**
	 * TAG
	 */
	private static String	TAG				= "MainActivity";

	/**
	 * 首页的fragment
	 */
	private HomepageFragment	homepageFragment;

	/**
	 * 投资页的fragment
	 */
	private VestFragment	vestFragment;

	/**
	 * 借款页的fragment
	 */
	private BorrowFragment	borrowFragment;

	/**
	 * 帐户的fragment
	 */
	private AcountFragment	acountFragment;

	/**
	 * 更多的fragment
	 */
	private MoreFragment	moreFragment;

	/**
	 * 设置按钮
	 */
	private ImageView			mSetting;

	/**
	 * 首页按钮
	 */
	private RadioButton			mHomepage;

	/**
	 * 投资按钮
	 */
	private RadioButton			mVest;

	/**
	 * 借款按钮
	 */
	private RadioButton			mBorrow;

	/**
	 * 帐户按钮
	 */
	private RadioButton			mAccount;

	/**
	 * 更多按钮
	 */
	private RadioButton			mMore;

	/**
	 * fragment的容器
	 */
	private FrameLayout			mContent;


	/**
	 * 当前选中的tab位置
	 */
	private int tabposion=-1;

	/**
	 * Shows the home fragment at startup; tabposion stays -1, so the account branch in onResume
	 * does not fire yet.
	 */
	@Override
	public void setView() {
		setContentView(R.layout.activity_main);

		// Set here so LoginActivity can close this screen through MainActivity.mainActivity.
		mainActivity=this;
		// 默认初始化为首页
		fm = getSupportFragmentManager();
		fts = fm.beginTransaction();
		if (homepageFragment == null) {
			homepageFragment = new HomepageFragment();
			fts.add(R.id.fl_main_content, homepageFragment);
		} else {
			fts.show(homepageFragment);
		}
		homepageFragment.setUserVisibleHint(true);
		fts.commit();
	}

	public static MainActivity mainActivity;

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// tabposion 4 with no account fragment means the account tab was tapped while logged out
		// and LoginActivity was opened; for example, a successful login sets hasLogin true and the
		// account tab opens, otherwise home is shown and its button is checked again.
		if (acountFragment == null&&tabposion==4) {
			//首页登陆后直接跳转帐户页
			if(MyApplication.hasLogin){
				onClick(mAccount);
			}
			else {
				onClick(mHomepage);
				mHomepage.setChecked(true);
			}
		}else if(MyApplication.HOME_NEED_SELECT_VEST){
			onClick(mVest);
			mVest.setChecked(true);
			MyApplication.HOME_NEED_SELECT_VEST=false;
		}
	}

	@Override
	public void initView() {
		mHomepage = (RadioButton) findViewById(R.id.rb_main_homepage);
		mVest = (RadioButton) findViewById(R.id.rb_main_vest);
		mMore = (RadioButton) findViewById(R.id.rb_main_more);
		mAccount = (RadioButton) findViewById(R.id.rb_main_accout);
		mContent = (FrameLayout) findViewById(R.id.fl_main_content);
		mLogo = (ImageView) findViewById(R.id.iv_logo);
		mSetting = (ImageView) findViewById(R.id.iv_setting);
		mTitle = (TextView) findViewById(R.id.tv_main_title);
		// The logo starts visible because home is the first tab shown.
		mLogo.setVisibility(View.VISIBLE);
	}

	/**
	 * 标题栏LOGO
	 */
	private ImageView	mLogo;

	/**
	 * 标题
	 */
	private TextView	mTitle;

	@Override
	public void initEvent() {
		mHomepage.setOnClickListener(this);
		mVest.setOnClickListener(this);
		mMore.setOnClickListener(this);
		mAccount.setOnClickListener(this);
		// Settings opens in its own screen; the icon is visible only while the account tab is
		// shown.
		mSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, SettingActivity.class);
				startActivity(intent);
			}
		});
	}

	private FragmentManager		fm;

	private FragmentTransaction	fts;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// hiderFragment commits its own hide transaction first, so a fresh transaction is started
		// here for the shown tab.
		hiderFragment();
		fts = fm.beginTransaction();
		switch (id) {
			case R.id.rb_main_homepage:
				tabposion=1;
				if (homepageFragment == null) {
					homepageFragment = new HomepageFragment();
					fts.add(R.id.fl_main_content, homepageFragment);
				} else {
					fts.show(homepageFragment);
				}
				homepageFragment.setUserVisibleHint(true);
				mLogo.setVisibility(View.VISIBLE);
				mTitle.setText("");
				mSetting.setVisibility(View.GONE);
				break;
			case R.id.rb_main_vest:
				tabposion=2;
				if (vestFragment == null) {
					vestFragment = new VestFragment();
					fts.add(R.id.fl_main_content, vestFragment);
				} else {
					fts.show(vestFragment);
				}
				vestFragment.setUserVisibleHint(true);
				mLogo.setVisibility(View.GONE);
				mTitle.setText("投资");
				mSetting.setVisibility(View.GONE);
				break;
			case R.id.rb_main_accout:
				// tabposion is set before the login check so onResume can spot a return from
				// LoginActivity.
				tabposion=4;
				if(MyApplication.hasLogin){
					if (acountFragment == null) {
						acountFragment = new AcountFragment();
						fts.add(R.id.fl_main_content, acountFragment);
					} else {
						fts.show(acountFragment);
					}
					acountFragment.setUserVisibleHint(true);
					mLogo.setVisibility(View.GONE);
					mTitle.setText("账户");
					mSetting.setVisibility(View.VISIBLE);
				}
				else {
					// No fragment is shown here after the hide above; onResume picks a tab when
					// this screen comes back.
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				}


				break;
			case R.id.rb_main_more:
				tabposion=3;
				if (moreFragment == null) {
					moreFragment = new MoreFragment();
					fts.add(R.id.fl_main_content, moreFragment);
				} else {
					fts.show(moreFragment);
				}
				moreFragment.setUserVisibleHint(true);
				mLogo.setVisibility(View.GONE);
				mTitle.setText("关于禾信");

				mSetting.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		// Commits even when the id matches no tab, which then holds no changes.
		fts.commit();

	}

	/**
	 * 隐藏fragment
	 */
	private void hiderFragment() {
		// Clears the visible hint as well as hiding, so each fragment that exists is marked not
		// visible before the next tab is shown.
		fts = fm.beginTransaction();
		if (homepageFragment != null) {
			homepageFragment.setUserVisibleHint(false);
			fts.hide(homepageFragment);
		}
		if (vestFragment != null) {
			vestFragment.setUserVisibleHint(false);
			fts.hide(vestFragment);
		}
		if (borrowFragment != null) {
			borrowFragment.setUserVisibleHint(false);
			fts.hide(borrowFragment);
		}
		if (acountFragment != null) {
			acountFragment.setUserVisibleHint(false);
			fts.hide(acountFragment);
		}
		if (moreFragment != null) {
			moreFragment.setUserVisibleHint(false);
			fts.hide(moreFragment);
		}
		fts.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		// Returns false for every key, including back after exitBy2Click.
		return false;
	}

	/**
	 * Static, so the exit window is shared by every instance of this screen.
	 */
	private static Boolean	isExit	= false;

	private void exitBy2Click() {
		if (!isExit) {
			isExit = true; // 准备退出
			Uitil.makeToast(this, "再按一次退出程序");
			// A timer clears isExit after 2000 ms; a second back press before then finishes the
			// screen and calls System.exit(0).
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 2秒后取消退出状态

		} else {
			finish();
			System.exit(0);
		}

	}
}
