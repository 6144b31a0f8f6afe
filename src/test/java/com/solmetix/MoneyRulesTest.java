package com.solmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solmetix.activity.AccountRecordActivity;
import com.solmetix.activity.AddCardActivity;
import com.solmetix.activity.BorrowActivity;
import com.solmetix.activity.CardInfoActivity;
import com.solmetix.activity.GetMoneyActivity;
import com.solmetix.activity.MainActivity;
import com.solmetix.activity.RechargeActivity;
import com.solmetix.activity.RedPacageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The input checks, refusals and gates the money jobs rest on, with their exact messages. */
public class MoneyRulesTest extends AppTest {

	/** J17's checks: empty, not above 0, above 20000 a time. */
	@Test
	public void rechargeAmountChecks() {
		RechargeActivity r = open(RechargeActivity.class);
		assertEquals("请输入充值金额", submit(r, R.id.et_recharge, "", R.id.btn_recharge));
		assertEquals("充值金额不能低于0元", submit(r, R.id.et_recharge, "0", R.id.btn_recharge));
		assertEquals("单笔充值金额不能超过2万", submit(r, R.id.et_recharge, "20001", R.id.btn_recharge));
		assertFalse(r.isFinishing());
	}

	/** J18's checks: empty, not above the 2 元 fee. */
	@Test
	public void withdrawAmountChecks() {
		GetMoneyActivity g = open(GetMoneyActivity.class);
		assertEquals("请输入提现金额", submit(g, R.id.et_recharge, "", R.id.btn_recharge));
		assertEquals("提现金额不能低于2元", submit(g, R.id.et_recharge, "2", R.id.btn_recharge));
		assertFalse(g.isFinishing());
	}

	/** Without a card, 充值 and 提现 on the account tab ask to bind one, and 是 opens the card screen. */
	@Test
	public void noCardAsksToBind() {
		String phone = signUp();
		logIn(phone);
		MainActivity m = open(MainActivity.class);
		click(m, R.id.rb_main_accout);
		await(() -> m.findViewById(R.id.tv_acount_name) != null && text(m, R.id.tv_acount_name).equals(phone));
		for (int row : new int[] { R.id.ll_acount_recharge, R.id.ll_acount_getmoney }) {
			click(m, row);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("尚未绑定银行卡，是否绑定？", shadowOf(d).getMessage().toString());
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			await(() -> !d.isShowing());
			assertEquals(CardInfoActivity.class.getName(), started(m).getComponent().getClassName());
		}
	}

	/** J19's get-code and save checks in their order, then a wrong SMS code refused by the server. */
	@Test
	public void addCardChecks() {
		String phone = signUp();
		logIn(phone);
		ActivityController<AddCardActivity> c = Robolectric.buildActivity(AddCardActivity.class).create();
		AddCardActivity a = c.get();
		int save = R.id.btn_bindcard_save;
		assertEquals("请输入银行卡号", submit(a, R.id.et_bindcard_num, "", save));
		assertEquals("请输入真实姓名", submit(a, R.id.et_bindcard_num, "6222000011114444", save));
		assertEquals("请输入身份证号", submit(a, R.id.et_bindcard_name, "赵六", save));
		// the bank list has not been shown yet
		assertEquals("请选择银行", submit(a, R.id.et_bindcard_id, "320102199001019999", save));
		c.start().postCreate(null).resume().visible();
		await(() -> ((Spinner) a.findViewById(R.id.sp_bindcard_citys)).getCount() > 0);
		assertEquals("请输入支行名", submit(a, R.id.et_bindcard_brench, "", save));
		assertEquals("请输入手机号", submit(a, R.id.et_bindcard_brench, "上海分行", R.id.et_bindcard_fuyou, "", save));
		assertEquals("请输入手机号", press(a, R.id.tv_bindcard_getcode));
		assertEquals("手机号格式错误", submit(a, R.id.et_bindcard_fuyou, "1390000", save));
		assertEquals("手机号格式错误", press(a, R.id.tv_bindcard_getcode));
		assertEquals("请输入验证码", submit(a, R.id.et_bindcard_fuyou, phone, save));

		click(a, R.id.tv_bindcard_getcode);
		await(() -> server.accounts.smsCode(phone, "BIND-BANKCARD") != null);
		String code = server.accounts.smsCode(phone, "BIND-BANKCARD");
		String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
		assertEquals("验证码错误", submit(a, R.id.et_bindcard_code, wrong, save));
		assertFalse(a.isFinishing());
		assertTrue(MyApplication.getInstance().getCardVO() == null);
	}

	/** J22's get-code and apply checks, then an unsent code refused. */
	@Test
	public void borrowChecks() {
		BorrowActivity b = open(BorrowActivity.class);
		int apply = R.id.btn_borrow_apply;
		assertEquals("请填写手机号", press(b, R.id.tv_borrow_getcode));
		assertEquals("手机号格式错误", submit(b, R.id.et_borrow_tel, "123", R.id.tv_borrow_getcode));
		assertEquals("请填写真实姓名", submit(b, R.id.et_borrow_tel, "", apply));
		assertEquals("请填写手机号", submit(b, R.id.et_borrow_name, "王五", apply));
		assertEquals("手机号格式错误", submit(b, R.id.et_borrow_tel, "23900001111", apply));
		assertEquals("请填写验证码", submit(b, R.id.et_borrow_tel, phone(), apply));
		assertEquals("验证码错误", submit(b, R.id.et_borrow_code, "123456", apply));
		assertEquals("王五", text(b, R.id.et_borrow_name));
	}

	/** An expired packet (ISEND != 0) shows 失效 and its button can't be tapped. */
	@Test
	public void expiredRedPacketCannotBeClaimed() {
		logIn(signUp());
		RedPacageActivity a = open(RedPacageActivity.class);
		await(() -> MoneyJobsTest.buttons(a).size() == 2);
		TextView expired = MoneyJobsTest.buttons(a).get(1);
		assertEquals("失效", expired.getText().toString());
		assertFalse(expired.isEnabled());
		assertTrue(MoneyJobsTest.buttons(a).get(0).isEnabled());
	}

	/** Issue 17: tab 2's rows reuse tab 1's views, the 失效 one among them; every 领用 can still be tapped. */
	@Test
	public void everyUseButtonOnTab2IsEnabled() {
		logIn(signUp());
		RedPacageActivity a = open(RedPacageActivity.class);
		await(() -> MoneyJobsTest.buttons(a).size() == 2);
		click(a, R.id.rb_redpacage_tab2);
		await(() -> MoneyJobsTest.buttons(a).size() == 2 && "领用".equals(MoneyJobsTest.buttons(a).get(1).getText().toString()));
		for (TextView use : MoneyJobsTest.buttons(a)) {
			assertEquals("领用", use.getText().toString());
			assertTrue(use.isEnabled());
		}
	}

	/** Issue 21: a pull-up after the first page failed to load finds no list to add to, and leaves the screen up. */
	@Test
	public void recordsPullUpAfterAFailedFirstPage() {
		investor(100);
		String url = System.getProperty("service.url");
		System.setProperty("service.url", "http://127.0.0.1:1/PublishService.asmx");
		AccountRecordActivity a = open(AccountRecordActivity.class);
		assertEquals("网络异常", toast());
		System.setProperty("service.url", url);
		InvestJobsTest.pullUp((PullToRefreshListView) a.findViewById(R.id.lv_accountrecord));
		settle();
		assertTrue(MoneyJobsTest.cells(a, R.id.lv_accountrecord, R.id.tv_account_record_money).isEmpty());
		assertFalse(a.isFinishing());
	}

	/** Types the field, clicks, and gives the toast. */
	private static String submit(Activity a, int field, String s, int button) {
		type(a, field, s);
		return press(a, button);
	}

	private static String submit(Activity a, int field, String s, int field2, String s2, int button) {
		type(a, field, s);
		return submit(a, field2, s2, button);
	}
}
