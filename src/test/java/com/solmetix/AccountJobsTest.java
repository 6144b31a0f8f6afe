/*
 * Drives each account flow end to end under Robolectric, against the server that AppTest starts. A
 * test prepares a user through the app's own calls, builds the screens, types into fields and
 * clicks. It then checks the toast, whether the activity is finishing, and the static login state
 * in MyApplication and Constant. SMS codes are read back from the server's account records once
 * await has run the looper until a code exists. A screen reached through an intent is rebuilt from
 * the intent the previous screen started, and results are handed back with receiveResult.
 */
package com.solmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.solmetix.activity.ChangePwdActivity;
import com.solmetix.activity.CheckAccountActivity;
import com.solmetix.activity.EditpwdActivity;
import com.solmetix.activity.LoginActivity;
import com.solmetix.activity.MainActivity;
import com.solmetix.activity.PersonInfoActivity;
import com.solmetix.activity.RegistActivity;
import com.solmetix.activity.SettingActivity;
import com.solmetix.uitils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** J3-J6, J21, J27: the account screens, from the login form to the settings. */
public class AccountJobsTest extends AppTest {

	@Test
	public void j3LogIn() {
		// signUp registers through the account calls directly, so only the login form itself is
		// driven here.
		String phone = signUp();
		LoginActivity a = open(LoginActivity.class);
		type(a, R.id.et_login_username, phone);
		type(a, R.id.et_login_pwd, PWD);
		click(a, R.id.btn_login_login);
		assertEquals("登录成功", toast());
		assertTrue(MyApplication.hasLogin);
		assertEquals(phone, Constant.userName);
		assertTrue(a.isFinishing());
		// The password must not be kept in the "userinfo" preferences. A freshly opened
		// LoginActivity still shows the phone in the user name field, so only the name is
		// remembered.
		assertFalse(a.getSharedPreferences("userinfo", Activity.MODE_PRIVATE).contains("userPwd"));
		assertEquals(phone, text(open(LoginActivity.class), R.id.et_login_username));
	}

	/** Also issue 11: the new name and password come back into the login form. */
	@Test
	public void j4RegisterWithSmsCode() {
		String phone = phone();
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.tv_login_regist);
		// Registration is started for a result. The request intent is kept both to build
		// RegistActivity and to route its result back to the login screen.
		ShadowActivity.IntentForResult req = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(RegistActivity.class.getName(), req.intent.getComponent().getClassName());
		RegistActivity r = open(RegistActivity.class, req.intent);
		type(r, R.id.et_regist_username, phone);
		click(r, R.id.tv_regist_getcode);
		// The code request runs in the background. This waits until the server holds a REGISTER
		// code for this phone, and that code is then typed the way a user reads it from the phone.
		await(() -> server.accounts.smsCode(phone, "REGISTER") != null);
		type(r, R.id.et_regist_pwd, PWD);
		type(r, R.id.et_regist_confirmpwd, PWD);
		type(r, R.id.et_regist_telcode, server.accounts.smsCode(phone, "REGISTER"));
		((CheckBox) r.findViewById(R.id.cb_regist)).setChecked(true);
		click(r, R.id.btn_regist);
		assertEquals("注册成功", toast());
		assertTrue(r.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());

		// Delivers RegistActivity's result code and intent to the login screen, which must fill
		// both login fields from them.
		shadowOf(login).receiveResult(req.intent, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
		assertEquals(phone, text(login, R.id.et_login_username));
		assertEquals(PWD, text(login, R.id.et_login_pwd));
		click(login, R.id.btn_login_login);
		assertEquals("登录成功", toast());
		assertTrue(MyApplication.hasLogin);
	}

	@Test
	public void j5FindForgottenPassword() {
		String phone = signUp();
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.tv_login_findpwd);
		// Builds the check screen from the exact intent the find-password link started.
		CheckAccountActivity c = open(CheckAccountActivity.class, started(login));
		type(c, R.id.et_checkaccount_tel, phone);
		click(c, R.id.tv_checkaccount_getcode);
		await(() -> server.accounts.smsCode(phone, "RETRIEVE-PWD") != null);
		type(c, R.id.et_checkaccount_code, server.accounts.smsCode(phone, "RETRIEVE-PWD"));
		click(c, R.id.btn_checkaccount_next);
		// next is used here because the change screen opens only after the server accepts the
		// code.
		Intent change = next(c);
		assertEquals(ChangePwdActivity.class.getName(), change.getComponent().getClassName());
		assertTrue(c.isFinishing());

		ChangePwdActivity p = open(ChangePwdActivity.class, change);
		// The check step carries the phone number into the change screen, already filled in.
		assertEquals(phone, text(p, R.id.et_changepwd_tel));
		type(p, R.id.et_changepwd_newpwd, "xyz789");
		type(p, R.id.et_changepwd_confirmpwd, "xyz789");
		click(p, R.id.btn_changepwd_submit);
		assertEquals("密码设置成功", toast());
		assertTrue(p.isFinishing());

		// A successful login with the new password on a fresh screen shows that the reset reached
		// the server.
		LoginActivity again = open(LoginActivity.class);
		type(again, R.id.et_login_username, phone);
		type(again, R.id.et_login_pwd, "xyz789");
		click(again, R.id.btn_login_login);
		assertEquals("登录成功", toast());
	}

	@Test
	public void j6ChangePasswordFromSettings() {
		// The user logs in first because the edit form sends its code to Constant.userName, which
		// logIn sets.
		logIn(signUp());
		SettingActivity s = open(SettingActivity.class);
		click(s, R.id.tv_setting_editpwd);
		EditpwdActivity e = open(EditpwdActivity.class, started(s));
		click(e, R.id.tv_editpwd_getcode);
		await(() -> server.accounts.smsCode(Constant.userName, "CHANGE-PWD") != null);
		type(e, R.id.et_editpwd_code, server.accounts.smsCode(Constant.userName, "CHANGE-PWD"));
		type(e, R.id.et_editpwd_oldpwd, PWD);
		type(e, R.id.et_editpwd_newpwd, "new456");
		type(e, R.id.et_editpwd_confirmpwd, "new456");
		click(e, R.id.btn_editpwd_sunmit);
		assertEquals("密码修改成功", toast());
		// After success the app keeps the new password in Constant.userPwd.
		assertEquals("new456", Constant.userPwd);
	}

	@Test
	public void j21PersonalInfo() {
		logIn(signUp());
		SettingActivity s = open(SettingActivity.class);
		click(s, R.id.tv_setting_personinfo);
		Intent intent = started(s);
		PersonInfoActivity p = open(PersonInfoActivity.class, intent);
		Spinner province = (Spinner) p.findViewById(R.id.sp_personinfo_provence);
		Spinner city = (Spinner) p.findViewById(R.id.sp_personinfo_city);
		Spinner job = (Spinner) p.findViewById(R.id.sp_personinfo_profession);
		// Waits until both spinners are filled from the server: 5 provinces, and a city list with
		// a single entry.
		await(() -> province.getAdapter().getCount() == 5 && city.getAdapter().getCount() == 1);
		province.setSelection(2);
		// Choosing province 2 reloads the city list, which then holds 3 entries.
		await(() -> city.getAdapter().getCount() == 3);
		assertEquals(3, city.getAdapter().getCount());
		city.setSelection(1);
		job.setSelection(1);
		type(p, R.id.et_personinfo_name, "王五");
		type(p, R.id.tv_personinfo_bithday, "1990-1-2");
		type(p, R.id.et_personinfo_contact, "李四");
		type(p, R.id.et_personinfo_tel, "13800001111");
		// Gives the spinners' selection callbacks 100 ms of looper time before the save click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		click(p, R.id.btn_personinfo_save);
		assertEquals("保存成功", toast());

		// Reopening with the same intent loads the fields from the server again. Every field and
		// spinner position checked below must therefore have been saved remotely.
		PersonInfoActivity q = open(PersonInfoActivity.class, intent);
		await(() -> "王五".equals(text(q, R.id.et_personinfo_name)));
		assertEquals("1990-1-2", text(q, R.id.tv_personinfo_bithday));
		assertEquals("李四", text(q, R.id.et_personinfo_contact));
		assertEquals(2, ((Spinner) q.findViewById(R.id.sp_personinfo_provence)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) q.findViewById(R.id.sp_personinfo_city)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) q.findViewById(R.id.sp_personinfo_profession)).getSelectedItemPosition());
	}

	@Test
	public void j27SettingsAndLogOut() {
		String phone = signUp();
		// MainActivity is created before the login, so the account tab is checked against login
		// state that changed after creation.
		MainActivity main = open(MainActivity.class);
		logIn(phone);
		click(main, R.id.rb_main_accout);
		// Once logged in, the account tab switches in place and starts no activity.
		assertNull(started(main));
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_setting).getVisibility());
		click(main, R.id.iv_setting);
		SettingActivity s = open(SettingActivity.class, started(main));
		click(s, R.id.tv_setting_version);
		assertEquals("已是最新版本", toast());

		click(s, R.id.btn_setting_logout);
		Intent login = started(s);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Logout opens LoginActivity with closemain set to true and clears the static login state
		// checked below.
		assertTrue(login.getBooleanExtra("closemain", false));
		assertTrue(s.isFinishing());
		assertFalse(MyApplication.hasLogin);
		assertNull(Constant.userName);
		click(main, R.id.rb_main_accout);
		// After logout the same tab leads to LoginActivity instead.
		assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
	}
}
