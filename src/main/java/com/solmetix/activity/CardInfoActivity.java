/*
 * Shows the bank card kept in MyApplication, or an add button that opens AddCardActivity when no
 * card is bound. The display is rebuilt in onResume, so on returning from the add screen it
 * reflects whatever MyApplication then holds, without any request from this screen.
 */
package com.solmetix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.model.CardVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.view.MyDialog;

import org.json.JSONObject;

/**
 * 银行卡管理
 */
public class CardInfoActivity extends BaseActivity {

	/** 标题 */
	private TextView mTitle;
	/** 左箭头 */
	private ImageView mBack;
	/** 右箭头 */
	private ImageView mAdd;

	/** 银行logo */
	private ImageView mLogo;
	/** 银行名称 */
	private TextView mBankName;
	/** 卡号 */
	private TextView mNum;
	/** 姓名 */
	private TextView mName;
	/** 开户行 */
	private TextView mBranch;
	/** 等待提示框 */
	private MyDialog dialog;
	/** json实例 */
	private JSONObject jsonObject;
	private ResultObjectVO resultObjectVO;
	private String resultmsg;
	private Gson gson;
	private CardVO cardVo;
	/** 布局 */
	private LinearLayout mLLcard;
	/** 图片 */
	private Bitmap bitmap;

	@Override
	public void setView() {
		setContentView(R.layout.activity_cardinfo);
		dialog = new MyDialog(this);
		gson = new Gson();
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.iv_cardinfo_back);
		mTitle = (TextView) findViewById(R.id.tv_cardinfo_title);
		mAdd = (ImageView) findViewById(R.id.iv_cardinfo_add);
		mLogo = (ImageView) findViewById(R.id.iv_cardinfo_logo);
		mBankName = (TextView) findViewById(R.id.tv_cardinfo_bankname);
		mNum = (TextView) findViewById(R.id.tv_cardinfo_num);
		mName = (TextView) findViewById(R.id.tv_cardinfo_name);
		mBranch = (TextView) findViewById(R.id.tv_cardinfo_place);
		mLLcard = (LinearLayout) findViewById(R.id.ll_cardinfo_card);
	}

	@Override
	public void initEvent() {
		mBack.setOnClickListener(this);
		mAdd.setOnClickListener(this);
		mTitle.setText("银行卡");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both the hasBindCard flag and a non-null CardVO are required. If either is missing, the
		// card block is hidden and only the add button is shown.
		if (MyApplication.hasBindCard
				&& MyApplication.getInstance().getCardVO() != null) {
			cardVo = MyApplication.getInstance().getCardVO();
			mLLcard.setVisibility(View.VISIBLE);
			mAdd.setVisibility(View.GONE);
			mBankName.setText(cardVo.getBANKNAME());
			mNum.setText(cardVo.getBANKCARDNO());
			mName.setText(cardVo.getACCOUNTHOLDER());
			mBranch.setText(cardVo.getBANKSUBNAME());
			// The logo arrives as image bytes and is decoded with BitmapFactory; without a logo,
			// the ImageView keeps whatever it showed before.
			if (cardVo.getLOGO() != null) {
				bitmap = BitmapFactory.decodeByteArray(cardVo.getLOGO(), 0,
						cardVo.getLOGO().length);
				mLogo.setImageBitmap(bitmap);
			}

		} else {
			mAdd.setVisibility(View.VISIBLE);
			mLLcard.setVisibility(View.GONE);
		}
		// bitmap is only a temporary. The ImageView holds its own reference to the decoded image,
		// so clearing the field does not remove the logo.
		bitmap = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cardinfo_back:
			finish();
			break;
		case R.id.iv_cardinfo_add:// 添加银行卡
			// This screen is not finished here, so back returns to it and onResume refreshes the
			// card display.
			Intent intent = new Intent(this, AddCardActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

}
