/*
 * Shows one loan listing, passed in as a VestDetailVO under the "detail" argument: the borrower,
 * the pledged car and, for type 1, a transfer section. initEvent fills the views from that object
 * once and sets up a ViewPager gallery of the car images. The left and right arrows step
 * mCurrentPosition within the image range and move the pager. A page listener keeps
 * mCurrentPosition in step with swipes.
 */
package com.solmetix.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmetix.R;
import com.solmetix.adapter.GalleryAdapter;
import com.solmetix.model.VestDetailVO;

/**
 * 标单界面处理
 */

public class VestDetailFragment extends BaseFragment {

	private View view;
	/**
	 * Index of the gallery page on screen, updated by both swipes and arrow clicks.
	 */
	private int mCurrentPosition;
	private TextView mUse;
	private TextView mName;
	private TextView mMarry;
	private TextView mBorn;
	private TextView mCarType;
	private TextView mCarCourse;
	private TextView mCarMoney;
	private TextView mCarPrice;
	private TextView mCarDate;
	private TextView mCarColor;
	private TextView mCarYear;
	private TextView mCarNum;
	private ImageView mLeft;
	private ImageView mRight;
	private ViewPager mViewpage;
	private String pid;
	private LinearLayout mLLTransfer;
	private TextView mPID;
	private TextView mVestName;
	private TextView mCity;
	private TextView mBorrowTime;
	private TextView mAbility;
	private TextView mRepayTimes;
	private TextView mOverdueTimes;
	/**
	 * Number of car images, which sets the upper bound for the right arrow.
	 */
	private int mImageCount;
	private VestDetailVO vestDetailVO;

	@Override
	public View getMyView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_vest_detail, null);
		// When the "detail" parcelable is absent, vestDetailVO is null and initEvent only binds
		// the arrows.
		vestDetailVO = (VestDetailVO) getArguments().getParcelable("detail");
		return view;
	}

	@Override
	public void initView(View view) {
		mUse = (TextView) view.findViewById(R.id.tv_vest_detail_use);
		mName = (TextView) view.findViewById(R.id.tv_vest_detail_name);
		mMarry = (TextView) view.findViewById(R.id.tv_vest_detail_marry);
		mBorn = (TextView) view.findViewById(R.id.tv_vest_detail_born);

		mCarType = (TextView) view.findViewById(R.id.tv_vest_detail_cartype);
		mCarCourse = (TextView) view
				.findViewById(R.id.tv_vest_detail_carcourse);
		mCarMoney = (TextView) view.findViewById(R.id.tv_vest_detail_carmoney);
		mCarPrice = (TextView) view.findViewById(R.id.tv_vest_detail_carprice);
		mCarDate = (TextView) view.findViewById(R.id.tv_vest_detail_cardate);
		mCarColor = (TextView) view.findViewById(R.id.tv_vest_detail_carcolor);
		mCarYear = (TextView) view.findViewById(R.id.tv_vest_detail_caryear);
		mCarNum = (TextView) view.findViewById(R.id.tv_vest_detail_carnum);

		mLeft = (ImageView) view.findViewById(R.id.iv_vest_detail_left);
		mRight = (ImageView) view.findViewById(R.id.iv_vest_detail_right);
		mViewpage = (ViewPager) view.findViewById(R.id.vp_vest_detail);

		mLLTransfer = (LinearLayout) view
				.findViewById(R.id.ll_vest_detail_transfer);
		mPID = (TextView) view.findViewById(R.id.tv_vest_detail_pid);
		mVestName = (TextView) view.findViewById(R.id.tv_vest_detail_vestname);
		mCity = (TextView) view.findViewById(R.id.tv_vest_detail_city);
		mBorrowTime = (TextView) view
				.findViewById(R.id.tv_vest_detail_borrowtime);

		mRepayTimes = (TextView) view
				.findViewById(R.id.tv_vest_detail_repaytimes);
		mOverdueTimes = (TextView) view
				.findViewById(R.id.tv_vest_detail_overduetimes);
	}

	@Override
	public void initEvent() {
		mRight.setOnClickListener(this);
		mLeft.setOnClickListener(this);

		if (vestDetailVO != null) {
			// Types 0 and 2 hide the transfer section and type 1 shows it; any other type leaves
			// the layout's own visibility.
			if (vestDetailVO.getType() == 0 || vestDetailVO.getType() == 2) {
				mLLTransfer.setVisibility(View.GONE);
			} else if (vestDetailVO.getType() == 1) {
				mLLTransfer.setVisibility(View.VISIBLE);
			}

			mUse.setText(vestDetailVO.getBroject().getBorrower().getLOANSUSE());
			mName.setText(vestDetailVO.getBroject().getBorrower()
					.getLENDERNAME());

			// Only "1" shows unmarried; any other value, null included, shows married.
			if ("1".equals(vestDetailVO.getBroject().getBorrower()
					.getMARITALSTATUS())) {
				mMarry.setText("未婚");
			} else {
				mMarry.setText("已婚");
			}
			mBorn.setText(vestDetailVO.getBroject().getBorrower()
					.getBIRTHPLACE());

			// The car block is filled only when a car is present; otherwise those views keep their
			// layout text.
			if (vestDetailVO.getBroject().getCar() != null) {
				mCarType.setText(vestDetailVO.getBroject().getCar()
						.getVEHICLEMODELS());
				mCarCourse.setText(vestDetailVO.getBroject().getCar()
						.getMILEAGE()
						+ "km");
				// The valuation is cast to int, dropping the fraction, so 85000.7 shows as 85000;
				// the new-car price below is handled the same way.
				mCarMoney
						.setText(""
								+ (int) vestDetailVO.getBroject().getCar()
										.getSYNTHESIZEASSESS());
				mCarColor.setText(vestDetailVO.getBroject().getCar().getCOLOR());
				mCarPrice
						.setText(""
								+ (int) vestDetailVO.getBroject().getCar()
										.getNOWNEWCARMARKETVALUE());
				mCarYear.setText(vestDetailVO.getBroject().getCar()
						.getUSEYEARS()
						+ "年");
				mCarNum.setText(vestDetailVO.getBroject().getCar()
						.getPLATENUMBER());
				mCarDate.setText(vestDetailVO.getBroject().getCar()
						.getBUYTIME());
			}

			// Transfer fields are read only for type 1, matching the section shown above.
			if (vestDetailVO.getType() == 1) {
				mPID.setText("" + vestDetailVO.getProModel().getLOANORDERNO());
				mVestName.setText(vestDetailVO.getProModel().getPRODUCTNAME());
				mCity.setText(vestDetailVO.getTranModel().getCITY());
				mBorrowTime.setText(vestDetailVO.getTranModel()
						.getALLOCATEDATE());
			}

			mImageCount = vestDetailVO.getBroject().getCarImg().size();
			mViewpage.setAdapter(new GalleryAdapter(getActivity(), vestDetailVO
					.getBroject().getCarImg()));

			// Keeps mCurrentPosition in step with swipes, so the arrows step from the page
			// actually shown.
			mViewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					mCurrentPosition = position;
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_vest_detail_left:
			// The arrows stop at the ends of the image range: with 3 images, right at index 2
			// stays at 2, and left at 0 stays at 0.
			if (mCurrentPosition != 0) {
				mCurrentPosition--;
			}
			break;

		case R.id.iv_vest_detail_right:
			if (mCurrentPosition != mImageCount - 1) {
				mCurrentPosition++;
			}
			break;

		default:
			break;
		}

		// Applies the index to the pager even when it did not change.
		mViewpage.setCurrentItem(mCurrentPosition);
	}
}
