/*
 * Settings screen that sends taps to the personal info, password and bank card screens, requests a
 * version check, and logs out. The version check builds a JSON body with the app version, encrypts
 * it with Uitil.EncryptAsDoNet and runs an AcountTask that is given myHandler and the
 * threadtag_getversioncode tag. The handler then toasts the server message. Logout resets the
 * login state held in MyApplication and Constant, then opens LoginActivity and finishes this
 * screen.
 */
package com.solmetix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.task.AcountTask;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 画面名称：设置<br/>
 * 画面描述：个人信息、修改密码、银行卡、检查更新、退出登录<br/>
 */
public class SettingActivity extends BaseActivity {

	private ImageView mBack;
	private TextView mTitle;
	private TextView mPersonInfo;
	private TextView mEditPwd;
	private TextView mCardInfo;
	private TextView mVersion;
	private View mLogout;

	@Override
	public void setView() {
		setContentView(R.layout.activity_setting);
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mPersonInfo = (TextView) findViewById(R.id.tv_setting_personinfo);
		mEditPwd = (TextView) findViewById(R.id.tv_setting_editpwd);
		mCardInfo = (TextView) findViewById(R.id.tv_setting_cardinfo);
		mVersion = (TextView) findViewById(R.id.tv_setting_version);
		mLogout = findViewById(R.id.btn_setting_logout);
	}

	@Override
	public void initEvent() {
		mTitle.setText("设置");
		mBack.setOnClickListener(this);
		mPersonInfo.setOnClickListener(this);
		mEditPwd.setOnClickListener(this);
		mCardInfo.setOnClickListener(this);
		mVersion.setOnClickListener(this);
		mLogout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_setting_personinfo:
			startActivity(new Intent(this, PersonInfoActivity.class));
			break;
		case R.id.tv_setting_editpwd:
			startActivity(new Intent(this, EditpwdActivity.class));
			break;
		case R.id.tv_setting_cardinfo:
			startActivity(new Intent(this, CardInfoActivity.class));
			break;
		case R.id.tv_setting_version: // 检查更新
			// The body is a JSON object with one version field, and it is encrypted before
			// sending.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("version", Constant.Version);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// myHandler only acts on messages whose what equals threadtag_getversioncode, the tag
			// passed here, so a different tag would be ignored.
			new AcountTask(Constant.setting_service, Constant.getVersionCode, Uitil.EncryptAsDoNet(jsonObject.toString(), Constant.SECRETKEY),
					R.id.threadtag_getversioncode, myHandler).execute();
			break;
		case R.id.btn_setting_logout: // 退出登录
			// Login and card flags, the cached card and the stored credentials are all reset
			// before leaving, so the next screen sees a logged-out state.
			MyApplication.hasLogin = false;
			MyApplication.hasBindCard = false;
			MyApplication.getInstance().setCardVO(null);
			Constant.userName = null;
			Constant.userPwd = null;
			MyApplication.ACCOUT_NEED_UPDATE = true;
			Intent intent = new Intent(this, LoginActivity.class);
			// closemain is set to true for LoginActivity to read; this screen then finishes
			// itself.
			intent.putExtra("closemain", true);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	private Handler myHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			// msg.obj is cast before the switch; a null result shows a network error toast instead
			// of being dereferenced.
			ResultObjectVO resultObjectVO = (ResultObjectVO) msg.obj;
			switch (msg.what) {
			case R.id.threadtag_getversioncode:
				if (resultObjectVO != null) {
					Uitil.makeToast(SettingActivity.this, resultObjectVO.getMsg());
				} else {
					Uitil.makeToast(SettingActivity.this, "网络异常");
				}
				break;
			default:
				break;
			}
		}
	};
}
