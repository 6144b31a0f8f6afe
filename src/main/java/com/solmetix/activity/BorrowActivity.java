/*
 * Collects a name, phone, verification code and a has-car choice, and submits a loan application.
 * The get-code click checks the phone, starts a countdown on the code view and requests a code
 * with use type LOANAPPLICANT. The apply click checks all fields through checkData and sends the
 * application. Both requests run as tasks that report back through myHandler, tagged with an R.id
 * value the handler switches on. hasCar is shared state: the radio listeners write it and the
 * apply click reads it.
 */
package com.solmetix.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.R;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AcountTask;
import com.solmetix.task.BorrowTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.BorrowDialog;
import com.solmetix.view.MyCountDownTimer;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请借贷页面
 */
public class BorrowActivity extends BaseActivity {

	/** 返回 */
	private ImageView mBack;
	/** 标题 */
	private TextView mTitle;
	/** 真实姓名 */
	private EditText mName;
	/** 手机号 */
	private EditText mTel;
	/** 验证码 */
	private EditText mCode;
	/** radiobutton 有车 */
	private RadioButton mHaveCar;
	private RadioButton mHaveNoCar;
	/** 获取验证码 */
	private TextView mGetCode;
	/** 申请借款 */
	private Button mApply;
	/** 等待提示框 */
	private MyDialog dialog;
	/** json实例 */
	private JSONObject jsonObject;

	private Gson gson;
	private MyCountDownTimer timer;
	/** 是否有车 */
	private String hasCar = "1";
	/** 请求结果 */
	private ResultObjectVO resultObjectVO;
	private BorrowTask borrowTask;

	@Override
	public void setView() {
		setContentView(R.layout.fragment_borrow);
		dialog = new MyDialog(this);
		gson = new Gson();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		dialog = null;
		gson = null;
		jsonObject = null;
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mName = (EditText) findViewById(R.id.et_borrow_name);
		mTel = (EditText) findViewById(R.id.et_borrow_tel);
		mCode = (EditText) findViewById(R.id.et_borrow_code);
		mHaveCar = (RadioButton) findViewById(R.id.rb_borrow_hascar);
		mHaveNoCar = (RadioButton) findViewById(R.id.rb_borrow_hasnocar);
		mGetCode = (TextView) findViewById(R.id.tv_borrow_getcode);
		mApply = (Button) findViewById(R.id.btn_borrow_apply);
	}

	@Override
	public void initEvent() {
		mTitle.setText("借贷");
		mApply.setOnClickListener(this);
		mGetCode.setOnClickListener(this);
		mBack.setOnClickListener(this);
		// This runs before the listeners are attached, so no listener fires for it; the field's
		// default "1" is what stands for this initial choice.
		mHaveCar.setChecked(true);
		// Each listener writes only when its button becomes checked. A callback with false, for a
		// button losing its check, is ignored, so hasCar follows the last selected option.
		mHaveCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					hasCar = "1";
				}
			}
		});
		mHaveNoCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					hasCar = "0";
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_borrow_getcode:// 获取验证码
			if (TextUtils.isEmpty(mTel.getText().toString())) {
				Uitil.makeToast(this,"请填写手机号");
			} else {
				if (Uitil.isTelNo(mTel.getText().toString())) {
					// The timer gets 60000 and 1000 plus the code view. The view is set
					// unclickable so that further taps are not handled as clicks while the
					// countdown is set.
					timer = new MyCountDownTimer(60000, 1000, mGetCode);
					timer.start();
					mGetCode.setClickable(false);
					jsonObject = new JSONObject();
					try {
						jsonObject.put("account", mTel.getText().toString());
						jsonObject.put("useType", "LOANAPPLICANT");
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
		case R.id.btn_borrow_apply:
			if (checkData()) {
				if(dialog != null)dialog.show();
				// name, mobile, type and telCode are packed into JSON, serialized and encrypted
				// with Constant.SECRETKEY before the task gets them. jsonObject is cleared
				// afterwards because only the encrypted string is handed on.
				jsonObject = new JSONObject();
				try {
					jsonObject.put("name", mName.getText().toString());
					jsonObject.put("mobile", mTel.getText().toString());
					jsonObject.put("type", hasCar);
					jsonObject.put("telCode", mCode.getText().toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.e("LOG_TAG", hasCar);
				new BorrowTask(Constant.borrow_service, Constant.borrow, Uitil
						.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
						R.id.threadtag_borrow, myHandler).execute();
				jsonObject = null;
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 校验输入是否符合规范
	 * 
	 * @return
	 */
	private boolean checkData() {
		// Checks run in order, and the first failure shows its toast and returns, so the user sees
		// one message at a time. For example, an empty name with an empty phone reports only the
		// missing name.
		if (TextUtils.isEmpty(mName.getText().toString())) {
			Uitil.makeToast(this,"请填写真实姓名");
			return false;
		}
		if (TextUtils.isEmpty(mTel.getText().toString())) {
			Uitil.makeToast(this,"请填写手机号");
			return false;
		}
		if (!Uitil.isTelNo(mTel.getText().toString())) {
			Uitil.makeToast(this,"手机号格式错误");
			return false;
		}
		if (TextUtils.isEmpty(mCode.getText().toString())) {
			Uitil.makeToast(this,"请填写验证码");
			return false;
		}
		return true;
	}

	/**
	 * Created as a field initializer, so it exists before any click can pass it to a task. Every
	 * message dismisses the wait dialog first; then msg.what picks the branch, and msg.obj, which
	 * may be null, is the result.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			int id = msg.what;
			resultObjectVO = (ResultObjectVO) msg.obj;
			if (dialog != null)
				dialog.dismiss();

			switch (id) {
			case R.id.threadtag_borrow:// 申请借贷
				if (resultObjectVO != null) {
					// Only the code "success" counts as accepted: the form is cleared and a
					// confirmation dialog is shown. Any other code shows the server's message
					// instead.
					if ("success".equals(resultObjectVO.getCode())) {
						mName.setText("");
						mTel.setText("");
						mCode.setText("");
						new BorrowDialog(BorrowActivity.this,
								R.style.AppTheme_Dialog).show();
					} else {
						Uitil.makeToast(BorrowActivity.this,resultObjectVO.getMsg());
					}
				} else {
					Uitil.makeToast(BorrowActivity.this,"申请借贷失败");
				}
				break;
			case R.id.threadtag_gettelcode:// 获取验证码
				// A successful code request shows nothing; only a missing result or a non-success
				// code produces a toast.
				if (resultObjectVO == null) {
					Uitil.makeToast(BorrowActivity.this,"获取验证码失败");
				} else if (!"success".equals(resultObjectVO.getCode())) {
					Uitil.makeToast(BorrowActivity.this, resultObjectVO.getMsg());
				}
				break;
			}
		}

	};
}
