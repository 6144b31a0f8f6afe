/*
 * Drives the loan detail and order confirmation screens as a user would, checking the gates an
 * order passes before payment. One detail screen is walked through its refusals in turn: it asks
 * to log in, then asks to bind a card, then rejects bad amounts, and finally opens the confirm
 * screen. The order test builds the confirm screen from the intent the detail screen started.
 * answerYes shares the tap, dialog check and 是 step.
 */
package com.solmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solmetix.activity.CardInfoActivity;
import com.solmetix.activity.ConfirmOrderActivity;
import com.solmetix.activity.LoginActivity;
import com.solmetix.activity.RechargeActivity;
import com.solmetix.activity.RentDetailActivity;
import com.solmetix.activity.VestDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The checks before an order (login, card, amount) and the order's refusals (no red packet fits, balance). */
public class InvestRulesTest extends AppTest {

	@Test
	public void detailChecksLoginCardAndAmount() {
		VestDetailActivity d = open(VestDetailActivity.class, InvestJobsTest.loan("101"));
		// The detail loads asynchronously, so the test waits for the title before it types or
		// taps.
		await(() -> !text(d, R.id.tv_title).isEmpty());
		type(d, R.id.et_vest_detail, "1000");
		assertEquals(LoginActivity.class.getName(), answerYes(d, "您尚未登录，是否登录？").getComponent().getClassName());

		// A new user is signed up and logged in so the next tap passes the login gate and stops at
		// the card gate.
		String phone = signUp();
		logIn(phone);
		assertEquals(CardInfoActivity.class.getName(), answerYes(d, "您尚未绑定银行卡，是否去绑定？").getComponent().getClassName());

		bindCard(phone);
		logIn(phone);
		type(d, R.id.et_vest_detail, "");
		click(d, R.id.btn_vest_detail);
		assertEquals("请输入投资金额", toast());
		// A lone "." counts as no amount and gets the same message as an empty field.
		type(d, R.id.et_vest_detail, ".");
		click(d, R.id.btn_vest_detail);
		assertEquals("请输入投资金额", toast());
		// 99 sits just under the minimum, and 100 is accepted.
		type(d, R.id.et_vest_detail, "99");
		click(d, R.id.btn_vest_detail);
		assertEquals("最低不少于100元", toast());
		type(d, R.id.et_vest_detail, "100");
		click(d, R.id.btn_vest_detail);
		assertEquals(ConfirmOrderActivity.class.getName(), started(d).getComponent().getClassName());
	}

	@Test
	public void orderRefusesUnfitRedPacketsAndAShortBalance() {
		// The investor starts with a balance of 0, so the 100 order later fails the balance check.
		investor(0);
		VestDetailActivity d = open(VestDetailActivity.class, InvestJobsTest.loan("101"));
		await(() -> !text(d, R.id.tv_title).isEmpty());
		type(d, R.id.et_vest_detail, "100");
		click(d, R.id.btn_vest_detail);
		// The confirm screen is opened with the exact intent the detail screen started, so it gets
		// the same order.
		ConfirmOrderActivity c = open(ConfirmOrderActivity.class, started(d));
		// The test waits for the loading dialog to close before it taps the red packet row.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(c, R.id.tv_confirmorder_select);
		assertEquals("暂无红包可用", toast());

		click(c, R.id.ll_confirmorder_pay);
		assertEquals("余额不足", toast());
		Dialog shortOf = ShadowDialog.getLatestDialog();
		assertEquals("您的可用余额不足！", ((TextView) shortOf.findViewById(R.id.tv_dialog_content)).getText().toString());
		shortOf.findViewById(R.id.btn_dialog_recharge).performClick();
		assertEquals(RechargeActivity.class.getName(), started(c).getComponent().getClassName());
		// The recharge button both starts the recharge screen and finishes the confirm screen.
		assertTrue(c.isFinishing());
	}

	/** Issue 23: the plan tab chosen before the detail has come stays the only tab shown. */
	@Test
	public void aTabChosenBeforeTheDetailComesStaysShown() {
		RentDetailActivity d = open(RentDetailActivity.class, new Intent().putExtra("pid", "201").putExtra("type", 2));
		// The plan tab is tapped before the title wait, so the choice comes before the detail
		// arrives.
		click(d, R.id.fl_vest_detail_plan);
		await(() -> !text(d, R.id.tv_title).isEmpty());
		// Pending work is run so that a later reset of the tabs would show in the checks below.
		settle();
		assertFalse(d.findViewById(R.id.tv_vest_detail_name).isShown());
		assertEquals(View.VISIBLE, d.findViewById(R.id.iv_vest_detail_plan).getVisibility());
	}

	/** Taps 投资, checks the dialog's question and answers 是; gives the screen it opens. */
	private static Intent answerYes(VestDetailActivity d, String question) {
		click(d, R.id.btn_vest_detail);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(question, shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The started screen may come after the click returns, so the test waits for it before
		// reading it.
		await(() -> shadowOf(d).peekNextStartedActivity() != null);
		return started(d);
	}
}
