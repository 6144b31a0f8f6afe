/*
 * Checks the order in which each account form validates its input. A test fills one field at a
 * time and presses submit or get-code, and press returns the resulting toast, so each assertion
 * names the first rule the current input breaks. Refusals that come from the server (a wrong
 * password, a wrong SMS code, an unknown number) must leave the screen open.
 */
package com.solmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.CheckBox;

import com.solmetix.activity.ChangePwdActivity;
import com.solmetix.activity.CheckAccountActivity;
import com.solmetix.activity.EditpwdActivity;
import com.solmetix.activity.LoginActivity;
import com.solmetix.activity.RegistActivity;

import org.junit.Test;

/** The account forms' input checks, a refused login and a wrong SMS code. */
public class AccountRulesTest extends AppTest {

	@Test
	public void loginChecks() {
		LoginActivity a = open(LoginActivity.class);
		type(a, R.id.et_login_pwd, PWD);
		// Setting the user name clears the password field, so the password typed first is gone
		// before the press.
		type(a, R.id.et_login_username, "");
		assertEquals("", text(a, R.id.et_login_pwd));
		assertEquals("请输入用户名", press(a, R.id.btn_login_login));
		type(a, R.id.et_login_username, "13800000000");
		// With a name but no password, the next rule reached is the password check.
		assertEquals("请输入密码", press(a, R.id.btn_login_login));
	}

	@Test
	public void refusedLogin() {
		String phone = signUp();
		LoginActivity a = open(LoginActivity.class);
		type(a, R.id.et_login_username, phone);
		type(a, R.id.et_login_pwd, "wrong123");
		assertEquals("用户名或密码错误", press(a, R.id.btn_login_login));
		assertFalse(MyApplication.hasLogin);
		assertFalse(a.isFinishing());
	}

	@Test
	public void registChecks() {
		RegistActivity r = open(RegistActivity.class);
		assertEquals("请填写手机号", press(r, R.id.tv_regist_getcode));
		// This number has 11 digits but is still refused by the format check.
		type(r, R.id.et_regist_username, "12345678901");
		assertEquals("手机号格式错误", press(r, R.id.tv_regist_getcode));
		type(r, R.id.et_regist_username, "");
		assertEquals("请输入用户名", press(r, R.id.btn_regist));
		type(r, R.id.et_regist_username, "13800000000");
		assertEquals("请输入密码", press(r, R.id.btn_regist));
		type(r, R.id.et_regist_pwd, "123456");
		// 123456 is digits only and fails the 6-16 letters-and-digits rule, while PWD (abc123)
		// passes.
		assertEquals("请输入6-16位数字字母组合", press(r, R.id.btn_regist));
		type(r, R.id.et_regist_pwd, PWD);
		assertEquals("请确认密码", press(r, R.id.btn_regist));
		type(r, R.id.et_regist_confirmpwd, "abc124");
		assertEquals("两次密码输入不一致", press(r, R.id.btn_regist));
		type(r, R.id.et_regist_confirmpwd, PWD);
		assertEquals("请输入验证码", press(r, R.id.btn_regist));
		// Any code passes the local check here, so only the unchecked agreement box stops the
		// form.
		type(r, R.id.et_regist_telcode, "123456");
		assertEquals("请同意服务协议", press(r, R.id.btn_regist));
	}

	@Test
	public void registerRefusesWrongSmsCode() {
		String phone = phone();
		RegistActivity r = open(RegistActivity.class);
		type(r, R.id.et_regist_username, phone);
		click(r, R.id.tv_regist_getcode);
		await(() -> server.accounts.smsCode(phone, "REGISTER") != null);
		type(r, R.id.et_regist_pwd, PWD);
		type(r, R.id.et_regist_confirmpwd, PWD);
		// Types a code that must differ from the one sent: 000000, unless the server's code is
		// 000000, in which case 111111.
		type(r, R.id.et_regist_telcode, "000000".equals(server.accounts.smsCode(phone, "REGISTER")) ? "111111" : "000000");
		((CheckBox) r.findViewById(R.id.cb_regist)).setChecked(true);
		assertEquals("验证码错误", press(r, R.id.btn_regist));
		assertFalse(r.isFinishing());
	}

	@Test
	public void checkAccountChecks() {
		CheckAccountActivity c = open(CheckAccountActivity.class);
		assertEquals("请填写手机号", press(c, R.id.tv_checkaccount_getcode));
		// With an empty number, get-code and next give different prompts.
		assertEquals("请输入手机号", press(c, R.id.btn_checkaccount_next));
		// Ten digits fail the format check on both buttons.
		type(c, R.id.et_checkaccount_tel, "1380000000");
		assertEquals("手机号格式错误", press(c, R.id.tv_checkaccount_getcode));
		assertEquals("手机号格式错误", press(c, R.id.btn_checkaccount_next));
		type(c, R.id.et_checkaccount_tel, "13800000000");
		assertEquals("请输入验证码", press(c, R.id.btn_checkaccount_next));
	}

	@Test
	public void changePwdChecks() {
		ChangePwdActivity p = open(ChangePwdActivity.class);
		assertEquals("请输入手机号", press(p, R.id.btn_changepwd_submit));
		// This number has 11 digits but starts with 2, and is refused as badly formed.
		type(p, R.id.et_changepwd_tel, "23800000000");
		assertEquals("手机号格式错误", press(p, R.id.btn_changepwd_submit));
		type(p, R.id.et_changepwd_tel, "13800000000");
		assertEquals("请输入新密码", press(p, R.id.btn_changepwd_submit));
		type(p, R.id.et_changepwd_newpwd, "abcdef");
		// abcdef is letters only, so it fails the same rule that 123456 fails in registration.
		assertEquals("请输入6-16位数字字母组合", press(p, R.id.btn_changepwd_submit));
		type(p, R.id.et_changepwd_newpwd, PWD);
		assertEquals("请确认密码", press(p, R.id.btn_changepwd_submit));
		// abc1234 differs from PWD only by its trailing 4.
		type(p, R.id.et_changepwd_confirmpwd, "abc1234");
		assertEquals("两次密码输入不一致", press(p, R.id.btn_changepwd_submit));
	}

	@Test
	public void editPwdChecks() {
		EditpwdActivity e = open(EditpwdActivity.class);
		assertEquals("请输入旧密码", press(e, R.id.btn_editpwd_sunmit));
		type(e, R.id.et_editpwd_oldpwd, PWD);
		assertEquals("请输入新密码", press(e, R.id.btn_editpwd_sunmit));
		// This password is 17 characters, one over the 16 limit.
		type(e, R.id.et_editpwd_newpwd, "abc12345678901234");
		assertEquals("请输入6-16位数字字母组合", press(e, R.id.btn_editpwd_sunmit));
		type(e, R.id.et_editpwd_newpwd, "new456");
		assertEquals("请确认密码", press(e, R.id.btn_editpwd_sunmit));
		type(e, R.id.et_editpwd_confirmpwd, "new457");
		assertEquals("两次密码输入不一致", press(e, R.id.btn_editpwd_sunmit));
		type(e, R.id.et_editpwd_confirmpwd, "new456");
		// On this form the code is checked last, after old, new and confirm.
		assertEquals("请输入验证码", press(e, R.id.btn_editpwd_sunmit));
	}

	/** Issue 21: a reset the server refuses (the number was changed to one it doesn't know) stays open. */
	@Test
	public void changePwdShowsARefusal() {
		String phone = signUp();
		// Looks up the new user's server key, so the intent matches what the check step would pass
		// on.
		int id = server.accounts.users.stream().filter(u -> u.phone.equals(phone)).findFirst().get().pkid;
		ChangePwdActivity p = open(ChangePwdActivity.class,
				new Intent().putExtra("id", "" + id).putExtra("account", phone));
		// Replaces the carried number with 13800000000. phone() only hands out 1390000xxxx
		// numbers, so this number is never registered during the run.
		type(p, R.id.et_changepwd_tel, "13800000000");
		type(p, R.id.et_changepwd_newpwd, "xyz789");
		type(p, R.id.et_changepwd_confirmpwd, "xyz789");
		assertEquals("该用户不存在", press(p, R.id.btn_changepwd_submit));
		assertFalse(p.isFinishing());
	}
}
