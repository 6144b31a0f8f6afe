/*
 * First step of password recovery: proves the user can receive codes at a phone number before a
 * password change is allowed. A get-code click checks the phone, starts a countdown and requests a
 * code with use type RETRIEVE-PWD. The next click sends the phone and entered code to
 * Constant.selectCheckCode. On success, the handler parses the returned data into Account, passes
 * its PKID and the phone to ChangePwdActivity, and closes this screen. Both requests report
 * through myHandler, keyed by their R.id tags.
 */
package com.solmetix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.R;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AcountTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyCountDownTimer;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测账户
 */
public class CheckAccountActivity extends BaseActivity {

	/** 标题 */
	private TextView mTitle;
	/** 返回 */
	private ImageView mBack;
	/** 获取验证码 */
	private TextView mGetcode;
	/** 手机号 */
	private EditText mTel;
	/** 验证码 */
	private EditText mCode;
	/** 下一步 */
	private Button mNext;

	/** 等待提示框 */
	private MyDialog dialog;
	private Gson gson;
	/** json实例 */
	private JSONObject jsonObject;
	private String strcode;
	private MyCountDownTimer timer;
	private ResultObjectVO resultObjectVO;
	/**
	 * Filled from the verification reply; its PKID becomes the id that ChangePwdActivity sends
	 * with the new password.
	 */
	private Account account;

	@Override
	public void setView() {
		setContentView(R.layout.activity_checkaccount);
		dialog = new MyDialog(this);
		gson = new Gson();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the countdown started by a get-code click. gson is nulled below, and myHandler
		// treats a null gson as the sign that this screen has been destroyed.
		if (timer != null) {
			timer.cancel();
		}
		dialog = null;
		gson = null;
		jsonObject = null;
	}

	@Override
	public void initView() {
		mGetcode = (TextView) findViewById(R.id.tv_checkaccount_getcode);
		mTel = (EditText) findViewById(R.id.et_checkaccount_tel);
		mCode = (EditText) findViewById(R.id.et_checkaccount_code);
		mNext = (Button) findViewById(R.id.btn_checkaccount_next);
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void initEvent() {
		mTitle.setText("找回密码");
		mGetcode.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_checkaccount_getcode:// 获取验证码
			if (TextUtils.isEmpty(mTel.getText().toString())) {
				Uitil.makeToast(this,"请填写手机号");
			} else {
				if (Uitil.isTelNo(mTel.getText().toString())) {
					timer = new MyCountDownTimer(60000, 1000, mGetcode);
					timer.start();
					mGetcode.setClickable(false);
					jsonObject = new JSONObject();
					try {
						jsonObject.put("account", mTel.getText().toString());
						// RETRIEVE-PWD separates this code from the LOANAPPLICANT code requested
						// on the loan screen; both go to the same Constant.gettelcode endpoint.
						jsonObject.put("useType", "RETRIEVE-PWD");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					new AcountTask(Constant.account_service, Constant.gettelcode,
							Uitil.EncryptAsDoNet(jsonObject.toString(),
									Constant.SECRETKEY),
							R.id.threadtag_gettelcode, myHandler).execute();
				} else {
					Uitil.makeToast(this,"手机号格式错误");
				}
			}
			break;

		case R.id.iv_back:
			finish();
			break;

		case R.id.btn_checkaccount_next:// 验证手机验证码
			// The code is checked locally only for being non-empty. The server decides whether
			// phone and code match, and its reply comes back tagged threadtag_checkaccount.
			if (checkdata()) {
				if (Uitil.checkDialog(dialog))
					dialog.show();
				jsonObject = new JSONObject();
				try {
					jsonObject.put("userAccount", mTel.getText().toString());
					jsonObject.put("telCode", mCode.getText().toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new AcountTask(Constant.account_service,
						Constant.selectCheckCode, Uitil.EncryptAsDoNet(
								jsonObject.toString(), Constant.SECRETKEY),
						R.id.threadtag_checkaccount, myHandler).execute();
				jsonObject = null;
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 约束用户输入
	 * 
	 * @return
	 */
	private boolean checkdata() {
		if (TextUtils.isEmpty(mTel.getText().toString())) {
			Uitil.makeToast(this,"请输入手机号");
			return false;
		} else if (!Uitil.isTelNo(mTel.getText().toString())) {
			Uitil.makeToast(this,"手机号格式错误");
			return false;
		} else if (TextUtils.isEmpty(mCode.getText().toString())) {
			Uitil.makeToast(this,"请输入验证码");
			return false;
		}

		return true;
	}

	private Handler myHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			// The success branch below calls gson.fromJson. Once onDestroy has nulled gson, a late
			// reply would hit a null reference there, so gson doubles as the destroyed flag.
			if (gson == null) {
				return; // 界面已销毁，不再处理迟到的回复
			}
			int id = msg.what;
			resultObjectVO = (ResultObjectVO) msg.obj;
			if (dialog != null)
				dialog.dismiss();

			switch (id) {
			case R.id.threadtag_checkaccount:// 检验验证码
				if (resultObjectVO != null) {
					if ("success".equals(resultObjectVO.getCode())) {
						// If the data parses to null, nothing more happens: the dialog is already
						// dismissed, and no toast or navigation follows.
						account = gson.fromJson(resultObjectVO.getData(),
								Account.class);
						if (account != null) {
							Intent intent = new Intent(
									CheckAccountActivity.this,
									ChangePwdActivity.class);
							intent.putExtra("id", account.getPKID());
							intent.putExtra("account", mTel.getText()
									.toString());
							startActivity(intent);
							// Finishing removes this screen, so back from ChangePwdActivity does
							// not return to the code step.
							finish();
						}
					} else {
						Uitil.makeToast(CheckAccountActivity.this, resultObjectVO.getMsg());
					}
				} else {
					Uitil.makeToast(CheckAccountActivity.this,"网络异常");
				}
				break;
			case R.id.threadtag_gettelcode:// 获取验证码
				if (resultObjectVO == null) {
					Uitil.makeToast(CheckAccountActivity.this,"获取验证码失败");
				} else if (!"success".equals(resultObjectVO.getCode())) {
					Uitil.makeToast(CheckAccountActivity.this, resultObjectVO.getMsg());
				}
				break;
			}
		}

	};

	/**
	 * Target type for Gson. The field name PKID must match the key in the reply data exactly for
	 * Gson's default field mapping to fill it.
	 */
	private class Account {
		private String PKID;

		public String getPKID() {
			return PKID;
		}

		public void setPKID(String pKID) {
			PKID = pKID;
		}

	}
}
