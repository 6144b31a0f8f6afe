package com.solmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solmetix.activity.AccountRecordActivity;
import com.solmetix.activity.AddCardActivity;
import com.solmetix.activity.BorrowActivity;
import com.solmetix.activity.CardInfoActivity;
import com.solmetix.activity.GetMoneyActivity;
import com.solmetix.activity.JzhWebActivity;
import com.solmetix.activity.MainActivity;
import com.solmetix.activity.RechargeActivity;
import com.solmetix.activity.RedPacageActivity;
import com.solmetix.activity.SettingActivity;
import com.solmetix.view.BorrowDialog;
import com.solmetix.view.pullview.AbPullToRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J11, J12, J16-J20, J22: the account's money screens and borrowing, driven as a user does. */
public class MoneyJobsTest extends AppTest {

	/** J11: the account tab shows the totals. */
	@Test
	public void accountAssets() {
		MainActivity m = account(investor(100)).get();
		assertEquals("¥ 100.00", text(m, R.id.tv_acount_allmoney));
		assertEquals("¥ 100.00", text(m, R.id.tv_acount_left));
	}

	/** J12: 账户查询 lists the recharges and, on its second tab, the withdrawals. */
	@Test
	public void accountRecords() {
		String phone = investor(100);
		notifyPaid(post(withdraw(open(GetMoneyActivity.class), "30"), "back_notify_url"));
		MainActivity m = account(phone).get();
		click(m, R.id.ll_acount_check);
		AccountRecordActivity a = open(AccountRecordActivity.class, next(m, AccountRecordActivity.class));
		await(() -> texts(a, R.id.lv_accountrecord, R.id.tv_account_record_money).equals(List.of("100.0")));
		assertEquals(List.of("成功"), texts(a, R.id.lv_accountrecord, R.id.tv_account_record_state));
		click(a, R.id.rb_accountrecord_getmoeny);
		await(() -> texts(a, R.id.lv_accountrecord, R.id.tv_account_record_money).equals(List.of("30.0")));
	}

	/** J16: claim a cash packet (the row goes, the balance rises); 领用 on tab 2 sends Main to 投资. */
	@Test
	public void redPackets() {
		String phone = signUp();
		logIn(phone);
		ActivityController<MainActivity> main = account(phone);
		MainActivity m = main.get();
		assertEquals("¥ 0.00", text(m, R.id.tv_acount_left));
		click(m, R.id.ll_acount_redpacage);
		RedPacageActivity a = open(RedPacageActivity.class, next(m, RedPacageActivity.class));
		await(() -> buttons(a).size() == 2);
		assertEquals("领取", buttons(a).get(0).getText().toString());
		buttons(a).get(0).performClick();
		await(() -> buttons(a).size() == 1);
		main.pause().resume();
		await(() -> text(m, R.id.tv_acount_left).equals("¥ 20.00"));

		click(a, R.id.rb_redpacage_tab2);
		await(() -> !buttons(a).isEmpty() && buttons(a).get(0).getText().toString().equals("领用"));
		buttons(a).get(0).performClick();
		assertTrue(a.isFinishing());
		main.pause().resume();
		assertEquals("投资", text(m, R.id.tv_main_title));
		await(() -> !texts(m, R.id.lv_vest, R.id.tv_vest_name).isEmpty());
	}

	/** J17: the amount opens the gateway page; the money arrives only when the gateway notifies. */
	@Test
	public void recharge() {
		String phone = investor(0);
		MainActivity m = account(phone).get();
		click(m, R.id.ll_acount_recharge);
		RechargeActivity r = open(RechargeActivity.class, next(m, RechargeActivity.class));
		assertEquals("6222000011112222", text(r, R.id.tv_recharge_banknum));
		type(r, R.id.et_recharge, "100");
		click(r, R.id.btn_recharge);
		Intent web = next(r, JzhWebActivity.class);
		assertTrue(r.isFinishing());
		assertEquals("https://jzh.fuiou.com/app/500002.action", web.getStringExtra("intent_extra_key_apiurl"));
		assertEquals("10000", post(web, "amt"));
		assertEquals(phone, post(web, "login_id"));

		pullDown(m);
		await(() -> !((AbPullToRefreshView) m.findViewById(R.id.ab_account)).isRefreshing());
		assertEquals("¥ 0.00", text(m, R.id.tv_acount_left));
		notifyPaid(post(web, "back_notify_url"));
		pullDown(m);
		await(() -> text(m, R.id.tv_acount_left).equals("¥ 100.00"));
	}

	/** J18: 提现 shows the balance and opens the gateway's withdrawal page. */
	@Test
	public void withdraw() {
		MainActivity m = account(investor(100)).get();
		click(m, R.id.ll_acount_getmoney);
		GetMoneyActivity g = open(GetMoneyActivity.class, next(m, GetMoneyActivity.class));
		assertEquals("可提现金额：100.00", text(g, R.id.tv_recharge_tip));
		Intent web = withdraw(g, "50");
		assertEquals("https://jzh.fuiou.com/app/500003.action", web.getStringExtra("intent_extra_key_apiurl"));
		assertEquals("5000", post(web, "amt"));
	}

	/** J19: the add icon opens the bind form: banks, provinces and their cities load; the code binds the card. */
	@Test
	public void bindCard() {
		String phone = signUp();
		logIn(phone);
		CardInfoActivity c = open(CardInfoActivity.class);
		assertEquals(View.VISIBLE, c.findViewById(R.id.iv_cardinfo_add).getVisibility());
		click(c, R.id.iv_cardinfo_add);
		AddCardActivity a = open(AddCardActivity.class, next(c, AddCardActivity.class));
		Spinner banks = (Spinner) a.findViewById(R.id.sp_bindcard_banks);
		Spinner provinces = (Spinner) a.findViewById(R.id.sp_bindcard_provence);
		Spinner cities = (Spinner) a.findViewById(R.id.sp_bindcard_citys);
		await(() -> cities.getCount() > 0);
		assertEquals(6, banks.getCount());
		assertEquals(phone, text(a, R.id.et_bindcard_fuyou));
		provinces.setSelection(2);
		await(() -> cities.getCount() == 3);
		type(a, R.id.et_bindcard_num, "6222000011113333");
		type(a, R.id.et_bindcard_name, "李四");
		type(a, R.id.et_bindcard_id, "320102199001015678");
		type(a, R.id.et_bindcard_brench, "南京分行");
		click(a, R.id.tv_bindcard_getcode);
		await(() -> server.accounts.smsCode(phone, "BIND-BANKCARD") != null);
		type(a, R.id.et_bindcard_code, server.accounts.smsCode(phone, "BIND-BANKCARD"));
		click(a, R.id.btn_bindcard_save);
		assertEquals("绑定银行卡成功", toast());
		assertTrue(a.isFinishing());
		assertEquals("6222000011113333", MyApplication.getInstance().getCardVO().getBANKCARDNO());
	}

	/** J20: settings' card row shows the bound card's bank, number and holder. */
	@Test
	public void cardInfo() {
		MainActivity m = account(investor(0)).get();
		click(m, R.id.iv_setting);
		SettingActivity s = open(SettingActivity.class, next(m, SettingActivity.class));
		click(s, R.id.tv_setting_cardinfo);
		CardInfoActivity c = open(CardInfoActivity.class, next(s, CardInfoActivity.class));
		assertEquals("工商银行", text(c, R.id.tv_cardinfo_bankname));
		assertEquals("6222000011112222", text(c, R.id.tv_cardinfo_num));
		assertEquals("张三", text(c, R.id.tv_cardinfo_name));
		assertEquals(View.GONE, c.findViewById(R.id.iv_cardinfo_add).getVisibility());
	}

	/** J22: the home borrow tile; the code, then the application shows the hotline dialog and clears the form. */
	@Test
	public void applyToBorrow() {
		MainActivity m = open(MainActivity.class);
		click(m, R.id.ll_homepage_borrow);
		BorrowActivity b = open(BorrowActivity.class, next(m, BorrowActivity.class));
		String phone = phone();
		type(b, R.id.et_borrow_name, "王五");
		type(b, R.id.et_borrow_tel, phone);
		click(b, R.id.tv_borrow_getcode);
		await(() -> server.accounts.smsCode(phone, "LOANAPPLICANT") != null);
		type(b, R.id.et_borrow_code, server.accounts.smsCode(phone, "LOANAPPLICANT"));
		click(b, R.id.btn_borrow_apply);
		await(() -> ShadowDialog.getLatestDialog() instanceof BorrowDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", text(b, R.id.et_borrow_name));
		assertEquals("", text(b, R.id.et_borrow_tel));
		assertEquals("", text(b, R.id.et_borrow_code));
	}

	/** Main on the account tab of a logged-in user, once the totals have loaded. */
	private static ActivityController<MainActivity> account(String phone) {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity m = c.get();
		click(m, R.id.rb_main_accout);
		await(() -> m.findViewById(R.id.tv_acount_name) != null && text(m, R.id.tv_acount_name).equals(phone));
		return c;
	}

	/** Pulls the account tab down, as a finger does, so that it reloads. */
	private static void pullDown(MainActivity m) {
		View v = m.findViewById(R.id.ab_account);
		await(() -> v.getScrollY() == 0);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 120; y <= 1000; y += 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
		assertTrue(((AbPullToRefreshView) v).isRefreshing());
	}

	/** Types the amount on the withdrawal screen and gives the gateway page it opens. */
	private static Intent withdraw(GetMoneyActivity g, String yuan) {
		type(g, R.id.et_recharge, yuan);
		click(g, R.id.btn_recharge);
		return next(g, JzhWebActivity.class);
	}

	/** Waits for the activity to start the given screen. */
	private static Intent next(Activity a, Class<?> c) {
		Intent i = next(a);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	/** A field of the form the gateway page posts. */
	private static String post(Intent web, String key) {
		for (String kv : new String(web.getByteArrayExtra("intentW_extra_key_postdata")).split("&")) {
			if (kv.startsWith(key + "=")) {
				return kv.substring(key.length() + 1);
			}
		}
		return null;
	}

	/** The given cell of each row the list shows. */
	static List<TextView> cells(Activity a, int list, int cell) {
		ListView lv = ((PullToRefreshListView) a.findViewById(list)).getRefreshableView();
		List<TextView> cells = new ArrayList<TextView>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			if (lv.getChildAt(i).findViewById(cell) != null) {
				cells.add((TextView) lv.getChildAt(i).findViewById(cell));
			}
		}
		return cells;
	}

	private static List<String> texts(Activity a, int list, int cell) {
		List<String> texts = new ArrayList<String>();
		for (TextView t : cells(a, list, cell)) {
			texts.add(t.getText().toString());
		}
		return texts;
	}

	static List<TextView> buttons(Activity a) {
		return cells(a, R.id.lv_redpacage, R.id.tv_redpacage_get);
	}
}
