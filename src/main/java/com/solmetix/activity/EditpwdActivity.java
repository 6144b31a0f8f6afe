/*
 * Runs the change-login-password screen. The code link asks the account service for an SMS code of
 * type CHANGE-PWD and starts a 60-second countdown on the link. Submit checks the form with
 * checkdata, then sends the hashed stored password, hashed old and new passwords and the code,
 * encrypted, to the settings service. Replies come back to myHandler by their thread-tag id. A
 * success reply replaces the stored Constant.userPwd with the new password so that later requests
 * use it.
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
import com.solmetix.view.MyCountDownTimer;
import com.solmetix.view.MyDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 画面名称：修改登录密码<br/>
 * 画面描述：修改登录密码<br/>
 *
 */
public class EditpwdActivity extends BaseActivity{
	
	private ImageView mBack;
	private TextView mTitle;
	private EditText mOldPwd;
	private EditText mNewPwd;
	private EditText mConfirmPwd;
	private EditText mCode;
	private TextView mGetCodel;
	private Button mSubmit;
	private MyDialog dialog;
	/**
	 * Replaced each time a code is requested and cancelled in onDestroy, so a running countdown
	 * stops with the screen.
	 */
	private MyCountDownTimer timer;	
	
	private Gson gson;
	private JSONObject jsonObject;
	private ResultObjectVO resultObjectVO;
	
	@Override
	public void setView() {
		this.setContentView(R.layout.activity_editpwd);
		
		dialog = new MyDialog(this);
		
		gson = new Gson();
		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(timer != null){
			timer.cancel();
		}
		dialog = null;
		gson = null;
		jsonObject = null;
	}
	
	@Override
	public void initView() {
		mBack = (ImageView) this.findViewById(R.id.iv_back);
		mTitle = (TextView) this.findViewById(R.id.tv_title);
		mOldPwd = (EditText) this.findViewById(R.id.et_editpwd_oldpwd);
		mNewPwd = (EditText) this.findViewById(R.id.et_editpwd_newpwd);
		mConfirmPwd = (EditText) this.findViewById(R.id.et_editpwd_confirmpwd);
		mCode = (EditText) this.findViewById(R.id.et_editpwd_code);
		mGetCodel = (TextView) this.findViewById(R.id.tv_editpwd_getcode);
		mSubmit = (Button) this.findViewById(R.id.btn_editpwd_sunmit);
		
	}

	@Override
	public void initEvent() {
		mBack.setOnClickListener(this);
		mGetCodel.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		
		mTitle.setText("修改登录密码");
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.iv_back:
				
				finish();
				
				break;

			case R.id.tv_editpwd_getcode:
				
				//60S倒计时
				timer = new MyCountDownTimer(60*1000L, 1000L,mGetCodel); 
				timer.start();
				mGetCodel.setClickable(false);
				
				//点击获取验证码
				jsonObject = new JSONObject();
				// The code request shows no loading dialog, although its reply still dismisses the
				// dialog if one is open.
				try {
					jsonObject.put("account", Constant.userName);
					jsonObject.put("useType", "CHANGE-PWD");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				AcountTask task = new AcountTask(Constant.account_service, Constant.gettelcode,Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY),R.id.threadtag_gettelcode, myHandler);
				task.execute(new Void[]{});
				
				break;
				
			case R.id.btn_editpwd_sunmit:
				
				if(checkdata()){
					
					//修改密码
					if(Uitil.checkDialog(dialog)){
						
						dialog.show();
					}
					
					jsonObject = new JSONObject();
					try {
						jsonObject.put("userAccount", Constant.userName);
						jsonObject.put("userPwd", Uitil.getmd5(Constant.userPwd));//md5加密
						// The old and new passwords are hashed with Uitil.getmd5 like the stored
						// one, while the SMS code is sent as typed.
						jsonObject.put("oPwd", Uitil.getmd5(mOldPwd.getText().toString()));
						jsonObject.put("nPwd", Uitil.getmd5(mNewPwd.getText().toString()));
						jsonObject.put("telCode", mCode.getText().toString());
						
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					// The change is sent to setting_service, not account_service, and its reply
					// arrives under threadtag_edtpwd.
					AcountTask modifytask = new AcountTask(Constant.setting_service, Constant.modifyPwd,Uitil.EncryptAsDoNet(jsonObject.toString(),Constant.SECRETKEY),R.id.threadtag_edtpwd, myHandler);
					modifytask.execute(new Void[]{});
				
					jsonObject = null;
			
				}
				
				break;

			default:
				break;
		}
	}

	//主线程更新界面
	private Handler myHandler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			
			int id = msg.what;
			resultObjectVO = (ResultObjectVO) msg.obj;

			if(dialog != null){
				
				dialog.dismiss();
			}
			
			switch (id) {
			
			case R.id.threadtag_gettelcode://获取验证码
				
				// A non-null code reply is not acted on; only a missing reply shows a failure
				// toast.
				if(resultObjectVO != null)
				{
					//暂不处理
				}else
				{
					Uitil.makeToast(EditpwdActivity.this, "获取验证码失败");
				}
				
				break;
				
			case R.id.threadtag_edtpwd://修改密码
				
				if(resultObjectVO != null)
				{
					Uitil.makeToast(EditpwdActivity.this, resultObjectVO.getMsg());
					
					if("success".equals(resultObjectVO.getCode())){
						// The new password is read back from the field when the reply arrives, and
						// later requests hash it in place of the old value.
						Constant.userPwd = mNewPwd.getText().toString();
					}
					
				}else
				{
					Uitil.makeToast(EditpwdActivity.this, "网络异常");
				}
	
				break;
				
				
			default:
				break;
			}
			
		}
		
	};
	
	/**
	 * Checks the fields in order and stops at the first problem with its own toast: old password,
	 * new password present and passing Uitil.isPwd, confirmation present and equal to it, then the
	 * code; it returns true only when every check passes.
	 */
	private boolean checkdata(){
		
		boolean b = false;
		
		String old = mOldPwd.getText().toString();
		String newpwd = mNewPwd.getText().toString();
		String confirm = mConfirmPwd.getText().toString();
		
		if(TextUtils.isEmpty(old)){
			
			Uitil.makeToast(EditpwdActivity.this, "请输入旧密码");
			return b;
		}
		
		if(TextUtils.isEmpty(newpwd)){
			
			Uitil.makeToast(EditpwdActivity.this, "请输入新密码");
			return b;
			
		}else if(!Uitil.isPwd(newpwd)){
			
			Uitil.makeToast(EditpwdActivity.this, "请输入6-16位数字字母组合");
			return b;
		}
		
		if(TextUtils.isEmpty(confirm)){
			
			Uitil.makeToast(EditpwdActivity.this, "请确认密码");
			return b;
			
		}else if(!newpwd.equals(confirm)){
			
			Uitil.makeToast(EditpwdActivity.this, "两次密码输入不一致");
			return b;
		}

		if(TextUtils.isEmpty(mCode.getText().toString())){
			
			Uitil.makeToast(EditpwdActivity.this, "请输入验证码");
			return b;
		}
		
		
		b = true;
		
		return b;
	}
}
