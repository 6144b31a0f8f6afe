/*
 * Handles sign-in: it checks that both fields are filled, builds a JSON request holding the
 * account, the password run through Uitil.getmd5 and a version field, and sends it through
 * AcountTask after Uitil.EncryptAsDoNet with Constant.SECRETKEY. The reply comes back to myHandler
 * tagged R.id.threadtag_login. A "success" code sets the login and bound-card state in
 * MyApplication, copies the credentials into Constant, saves only the account name in the
 * "userinfo" preferences and closes the screen. initEvent reads sharedPreferences, which setView
 * creates, so setView must run first.
 */
package com.solmetix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.model.CardVO;
import com.solmetix.model.LoginVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AcountTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	/**
	 * 返回图片控件
	 */
	private ImageView		mBack;

	/**
	 * 标题
	 */
	private TextView		mTitle;

	/**
	 * 用户名输入框
	 */
	private EditText		mUserName;

	/**
	 * 密码输入框
	 */
	private EditText		mPwd;

	/**
	 * 登录按钮
	 */
	private Button			mLogin;

	/**
	 * 注册按钮
	 */
	private TextView		mRegist;

	/**
	 * 找回密码按钮
	 */
	private TextView		mFindPwd;

	/**
	 * Built afresh on each login tap and set back to null once its string has been handed to the
	 * task.
	 */
	private JSONObject		jsonObject;

	private LoginVO			loginVO;

	private MyDialog		dialog;

	private SharedPreferences	sharedPreferences;
	private SharedPreferences.Editor		editor;
	private Gson			gson;
	private String userName,userPwd;
	/**
	 * 接口返回数据model
	 */
	private ResultObjectVO	resultObjectVO;

	/**
	 * 银行卡信息
	 */
	private CardVO cardVO;

	/**
	 * 返回时是否需要关闭首页
	 */
	private boolean			needCloseMain=false;
	/**
	 * closemain defaults to false, so back only closes MainActivity when the caller asked for it.
	 */
	@Override
	public void setView() {
		setContentView(R.layout.activity_login);

		needCloseMain=getIntent().getBooleanExtra("closemain",false);
		sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
		editor=sharedPreferences.edit();
		dialog = new MyDialog(this);
		gson = new Gson();
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mUserName = (EditText) findViewById(R.id.et_login_username);
		mPwd = (EditText) findViewById(R.id.et_login_pwd);
		mLogin = (Button) findViewById(R.id.btn_login_login);
		mRegist = (TextView) findViewById(R.id.tv_login_regist);
		mFindPwd = (TextView) findViewById(R.id.tv_login_findpwd);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling gson marks the screen as gone; myHandler checks it and drops replies that arrive
		// after this.
		dialog = null;
		gson = null;
		jsonObject = null;
		sharedPreferences = null;
		editor = null;
	}

	@Override
	public void initEvent() {
		mTitle.setText("登录");
		mLogin.setOnClickListener(this);
		mRegist.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mFindPwd.setOnClickListener(this);

		// Both default to "" when nothing is saved yet, so the account field is never filled with
		// null.
		userName = sharedPreferences.getString("userName","");
		userPwd = sharedPreferences.getString("userPwd","");
		mUserName.setText(userName);
		mUserName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Emptying the account field also clears the password, so a password is not left
				// behind for a different account.
				if (TextUtils.isEmpty(s.toString())) {
					mPwd.setText("");
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btn_login_login:
				// A request is sent only when checkData passes; otherwise the user just sees a
				// toast.
				if (checkData()) {
					if (Uitil.checkDialog(dialog)) {
						dialog.show();
					}
					jsonObject = new JSONObject();

					try {

						jsonObject.put("userAccount", mUserName.getText().toString());
						jsonObject.put("userPwd", Uitil.getmd5(mPwd.getText().toString()));
						jsonObject.put("version", "2");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// 访问登录的线程
					new AcountTask(Constant.account_service, Constant.login, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
							R.id.threadtag_login, myHandler).execute();
					// The request string was already taken by the task above, so the object is no
					// longer needed.
					jsonObject = null;
				}
				break;
			case R.id.tv_login_regist:  //注册
				Intent intent=new Intent(LoginActivity.this, RegistActivity.class);
				// Request code 100 is what onActivityResult checks before filling the fields from
				// registration.
				startActivityForResult(intent,100);
				break;
			case R.id.tv_login_findpwd: //找回密码
				Intent findintent = new Intent(LoginActivity.this, CheckAccountActivity.class);
				startActivity(findintent);
				break;
			case R.id.iv_back:     // 返回
				// Finishes the main screen through its static reference as well, so back leaves
				// both screens.
				if(needCloseMain){
					MainActivity.mainActivity.finish();
				}
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 校验输入
	 * 
	 * @return
	 */
	private boolean checkData() {
		// The account is checked before the password, so at most one toast shows per tap.
		boolean b = false;
		if (TextUtils.isEmpty(mUserName.getText())) {
			Uitil.makeToast(LoginActivity.this, "请输入用户名");
		} else if (TextUtils.isEmpty(mPwd.getText())) {
			Uitil.makeToast(LoginActivity.this, "请输入密码");
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * handler处理登陆
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			if (gson == null) {
				return; // 界面已销毁，不再处理迟到的回复
			}
			int id = msg.what;
			// A null result means the task returned nothing and leads to the "登录失败" toast below.
			resultObjectVO = (ResultObjectVO) msg.obj;
			if (dialog != null) {
				dialog.dismiss();
			}
			switch (id) {
				case R.id.threadtag_login:
					if (resultObjectVO != null) {
						Uitil.makeToast(LoginActivity.this, resultObjectVO.getMsg());
						// Any code other than "success" only shows the server message and keeps
						// this screen open for another try.
						if (!TextUtils.isEmpty(resultObjectVO.getCode()) && "success".equals(resultObjectVO.getCode())) {
							loginVO = gson.fromJson(resultObjectVO.getData(), LoginVO.class);
							if(loginVO!=null){
								// A non-null isBank counts as a bound card, so hasBindCard and the
								// stored CardVO agree.
								MyApplication.hasBindCard=loginVO.getIsBank()!=null;
								MyApplication.getInstance().setCardVO(loginVO.getIsBank());
							}
							MyApplication.hasLogin = true;
							Constant.userName=mUserName.getText().toString();
							Constant.userPwd=mPwd.getText().toString();

							editor.putString("userName",mUserName.getText().toString());
							editor.remove("userPwd"); // 密码不存入本地
							// commit writes at once, before finish closes the screen.
							editor.commit();
							finish();
						}
					} else {
						Uitil.makeToast(LoginActivity.this, "登录失败");
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does the same as the back icon; the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(needCloseMain){
				MainActivity.mainActivity.finish();
			}
			finish();
		}
		return false;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a registration that returned RESULT_OK fills the fields, copying the userName and
		// userPwd extras.
		if(requestCode==100&&resultCode==RESULT_OK){
			mUserName.setText(data.getStringExtra("userName"));
			mPwd.setText(data.getStringExtra("userPwd"));

		}
	}
}
