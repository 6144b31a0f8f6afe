/*
 * Sets a new password for an account whose phone code was already checked. The account id and
 * phone arrive as the "id" and "account" extras from CheckAccountActivity, and the phone prefills
 * the field. On submit, checkdata validates the inputs. Then the phone, the id and an MD5 of the
 * new password are encrypted and sent to Constant.findPwd, and myHandler closes the screen once
 * the server reports success.
 */
package com.solmetix.activity;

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
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码,找回密码
 */
public class ChangePwdActivity extends BaseActivity {

	/** 标题 */
	private TextView mTitle;
	/** 返回 */
	private ImageView mBack;
	/** 手机号 */
	private EditText mTel;
	/** 获取验证码 */
	private TextView mGetcode;
	/** 新密码 */
	private EditText mNewPwd;
	/** 确认密码 */
	private EditText mConfirmPwd;
	/** 确认提交 */
	private Button mSubmit;

	private MyDialog dialog;
	private Gson gson;
	private JSONObject jsonObject;
	private ResultObjectVO resultObjectVO;
	private String pkid;
	private String account;

	@Override
	public void setView() {
		setContentView(R.layout.activity_changepwd);
		dialog = new MyDialog(this);
		gson = new Gson();
		// Read in setView, before initEvent puts account into the phone field. pkid goes back
		// unchanged as "id" alongside the new password. Either value is null if the starting
		// Intent lacks that extra.
		pkid = getIntent().getStringExtra("id");
		account = getIntent().getStringExtra("account");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dialog = null;
		gson = null;
		jsonObject = null;
	}

	@Override
	public void initView() {
		mTel = (EditText) findViewById(R.id.et_changepwd_tel);
		mNewPwd = (EditText) findViewById(R.id.et_changepwd_newpwd);
		mConfirmPwd = (EditText) findViewById(R.id.et_changepwd_confirmpwd);
		mSubmit = (Button) findViewById(R.id.btn_changepwd_submit);
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void initEvent() {
		mTitle.setText("找回密码");
		mBack.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		mTel.setText(account);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_changepwd_submit:
			if (checkdata()) {
				// The wait dialog is shown only when Uitil.checkDialog accepts it; the handler
				// dismisses it on every reply.
				if (Uitil.checkDialog(dialog))
					dialog.show();
				jsonObject = new JSONObject();
				try {
					jsonObject.put("userAccount", mTel.getText().toString());
					jsonObject.put("id", pkid);
					// Only the Uitil.getmd5 result of the new password goes into the request. The
					// confirmation field is compared locally in checkdata and is never sent.
					jsonObject.put("password", Uitil.getmd5(mNewPwd.getText()
							.toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new AcountTask(Constant.account_service, Constant.findPwd,
						Uitil.EncryptAsDoNet(jsonObject.toString(),
								Constant.SECRETKEY),
						R.id.threadtag_changepwd, myHandler).execute();
				jsonObject = null;
			}
			break;
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * 约束输入规范
	 * 
	 * @return
	 */
	private boolean checkdata() {
		// The chain stops at the first failing rule. For example, a phone that passes isTelNo with
		// a new password rejected by Uitil.isPwd gets only that toast. Matching confirmation is
		// checked last.
		if (TextUtils.isEmpty(mTel.getText().toString())) {
			Uitil.makeToast(this, "请输入手机号");
			return false;
		} else if (!Uitil.isTelNo(mTel.getText().toString())) {
			Uitil.makeToast(this, "手机号格式错误");
			return false;
		} else if (TextUtils.isEmpty(mNewPwd.getText().toString())) {
			Uitil.makeToast(this, "请输入新密码");
			return false;
		} else if (!Uitil.isPwd(mNewPwd.getText().toString())) {
			Uitil.makeToast(this, "请输入6-16位数字字母组合");
			return false;
		} else if (TextUtils.isEmpty(mConfirmPwd.getText().toString())) {
			Uitil.makeToast(this, "请确认密码");
			return false;
		} else if (!mNewPwd.getText().toString()
				.equals(mConfirmPwd.getText().toString())) {
			Uitil.makeToast(this, "两次密码输入不一致");
			return false;
		} else {
			return true;
		}

	}

	private Handler myHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			int id = msg.what;
			resultObjectVO = (ResultObjectVO) msg.obj;
			if (dialog != null)
				dialog.dismiss();

			switch (id) {
			case R.id.threadtag_changepwd:// 找回密码
				if (resultObjectVO != null) {
					// Any reply with a result shows the server's message. Only the code "success"
					// then finishes the screen; otherwise the form stays for another try.
					Uitil.makeToast(ChangePwdActivity.this, resultObjectVO.getMsg());
					if ("success".equals(resultObjectVO.getCode())) {
						finish();
					}
				} else {
					Uitil.makeToast(ChangePwdActivity.this,"设置密码失败");
				}
				break;
			}
		}

	};
}
