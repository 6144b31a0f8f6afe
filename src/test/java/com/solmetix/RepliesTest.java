/*
 * Tests two reply cases. In the first, a screen is destroyed while its calls are still running and
 * their replies arrive afterwards. In the second, a well-formed reply has no result element. The
 * first test opens a series of screens, sets off their server calls with taps or typing, and
 * passes each to closeEarly(), which runs pending fragment transactions, destroys the screen and
 * then calls settle(); it has no asserts, so it passes when nothing throws. The second test puts a
 * local HttpServer that always sends an empty response element in place of the service, then
 * checks that login fails and that each action method returns null.
 */
package com.solmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.solmetix.action.AccountAction;
import com.solmetix.action.AssetAction;
import com.solmetix.action.BorrowAction;
import com.solmetix.action.CardAction;
import com.solmetix.action.CityAction;
import com.solmetix.activity.AccountRecordActivity;
import com.solmetix.activity.CheckAccountActivity;
import com.solmetix.activity.ConfirmOrderActivity;
import com.solmetix.activity.GetMoneyActivity;
import com.solmetix.activity.LoginActivity;
import com.solmetix.activity.MainActivity;
import com.solmetix.activity.MyVestActivity;
import com.solmetix.activity.PersonInfoActivity;
import com.solmetix.activity.RechargeActivity;
import com.solmetix.activity.RedPacageActivity;
import com.solmetix.activity.RentDetailActivity;
import com.solmetix.activity.TransferDetailActivity;
import com.solmetix.activity.VestDetailActivity;
import com.solmetix.activity.WebNewsActivity;
import com.solmetix.activity.WebNoticeActivity;
import com.solmetix.uitils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Issues 21-24: a reply that comes after its screen has closed, and a reply with no result in it. */
public class RepliesTest extends AppTest {

	/**
	 * No assertion: the test passes when closing every screen and then letting its late replies
	 * come in throws nothing.
	 */
	@Test
	public void aScreenClosedBeforeItsReplyDropsIt() {
		// phone is used for the login and code screens below; transfer is the id given to
		// TransferDetailActivity.
		String phone = investor(1000);
		int transfer = InvestJobsTest.oneTransfer(phone);

		// These screens are closed right after setup, with nothing clicked first.
		for (Class<? extends Activity> c : Arrays.asList(AccountRecordActivity.class, MyVestActivity.class,
				PersonInfoActivity.class, RedPacageActivity.class, WebNewsActivity.class, WebNoticeActivity.class)) {
			closeEarly(Robolectric.buildActivity(c).setup());
		}
		// The order screen needs its product name, pkid, amount and type as extras.
		closeEarly(Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent().putExtra("name", "车辆抵押借款")
				.putExtra("pkid", "101").putExtra("input", "100").putExtra("type", 1)).setup());
		closeEarly(Robolectric.buildActivity(TransferDetailActivity.class,
				new Intent().putExtra("pid", "" + transfer).putExtra("type", 1)).setup());
		closeEarly(Robolectric.buildActivity(RentDetailActivity.class, new Intent().putExtra("pid", "201").putExtra("type", 2)).setup());
		ActivityController<VestDetailActivity> loan = Robolectric.buildActivity(VestDetailActivity.class, InvestJobsTest.loan("101")).setup();
		// Both tabs are opened so the investor and plan fragments exist when the loan screen is
		// closed.
		click(loan.get(), R.id.fl_vest_detail_list);
		click(loan.get(), R.id.fl_vest_detail_plan);
		closeEarly(loan);

		// Both flags are set just before the tabs are clicked, so the invest and account tabs are
		// made to load again before the main screen closes.
		MyApplication.VEST_NEED_UPDATE = true;
		MyApplication.ACCOUT_NEED_UPDATE = true;
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.rb_main_vest);
		click(main.get(), R.id.rb_main_accout);
		closeEarly(main);

		// Recharge and withdrawal share the field and button ids, so one loop types 100 into each
		// and submits before closing.
		for (Class<? extends Activity> c : Arrays.asList(RechargeActivity.class, GetMoneyActivity.class)) {
			ActivityController<? extends Activity> money = Robolectric.buildActivity(c).setup();
			type(money.get(), R.id.et_recharge, "100");
			click(money.get(), R.id.btn_recharge);
			closeEarly(money);
		}
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		type(login.get(), R.id.et_login_username, phone);
		type(login.get(), R.id.et_login_pwd, PWD);
		click(login.get(), R.id.btn_login_login);
		closeEarly(login);
		// The RETRIEVE-PWD code is requested directly first; the check screen can only type it in,
		// read back through smsCode, once the server has issued it.
		new AccountAction(null).getTelCode(Constant.account_service, Constant.gettelcode,
				enc("{\"account\":\"" + phone + "\",\"useType\":\"RETRIEVE-PWD\"}"));
		ActivityController<CheckAccountActivity> check = Robolectric.buildActivity(CheckAccountActivity.class).setup();
		type(check.get(), R.id.et_checkaccount_tel, phone);
		type(check.get(), R.id.et_checkaccount_code, server.accounts.smsCode(phone, "RETRIEVE-PWD"));
		click(check.get(), R.id.btn_checkaccount_next);
		closeEarly(check);
	}

	/** Closes the screen (as a rotation does) with its calls still running, then hands out their replies. */
	private static void closeEarly(ActivityController<? extends Activity> c) {
		// Fragment transactions queued by earlier clicks are run now, so their fragments are
		// attached before the screen is destroyed.
		if (c.get() instanceof FragmentActivity) {
			((FragmentActivity) c.get()).getSupportFragmentManager().executePendingTransactions();
		}
		// pause, stop and destroy go in lifecycle order. settle() comes only after destroy, so any
		// reply arrives at a screen that is already gone.
		c.pause().stop().destroy();
		settle();
	}

	/**
	 * Every call here goes to a server whose replies carry no result, and each must be treated as
	 * a failed call.
	 */
	@Test
	public void anEmptyReplyIsAFailedCall() throws Exception {
		// Port 0 lets the system pick a free port on loopback; the port is read back below for the
		// URL.
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", ex -> {
			// The envelope holds a self-closed response element. SoapEnvelope.parse reaches its
			// start tag, and the next nextTag() is its end tag, not a START_TAG, so bodyIn is set
			// to null.
			byte[] b = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
					+ "<RequstService_NewResponse xmlns=\"http://tempuri.org/\"/></soap:Body></soap:Envelope>")
					.getBytes(StandardCharsets.UTF_8);
			// Status 200 keeps HttpTransportSE from throwing, so any failure must come from the
			// empty body itself.
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		empty.start();
		try {
			// The calls below are expected to reach this server through the service.url property
			// set here.
			System.setProperty("service.url", "http://127.0.0.1:" + empty.getAddress().getPort() + "/PublishService.asmx");
			LoginActivity a = open(LoginActivity.class);
			type(a, R.id.et_login_username, "13800000000");
			type(a, R.id.et_login_pwd, PWD);
			// Login must show the failure message and leave hasLogin false, not treat the null
			// result as success.
			assertEquals("登录失败", press(a, R.id.btn_login_login));
			assertFalse(MyApplication.hasLogin);

			// The request content does not matter, since this server sends the same reply to every
			// request.
			String p = enc("{}");
			assertNull(new AccountAction(null).editPwd(Constant.setting_service, Constant.modifyPwd, p));
			assertNull(new AccountAction(null).getVersionCode(Constant.setting_service, Constant.getVersionCode, p));
			assertNull(new AccountAction(null).Register(Constant.account_service, Constant.register, p));
			assertNull(new AccountAction(null).getTelCode(Constant.account_service, Constant.gettelcode, p));
			assertNull(new BorrowAction(null).borrowApply(Constant.borrow_service, Constant.borrow, p));
			assertNull(new CardAction(null).operationCard(Constant.card_service, Constant.getBankCardInfo, p));
			assertNull(new CityAction(null).getCitys(Constant.city_service, Constant.getcitys, p));
			assertNull(new AssetAction(null).getNewsOrReportList(Constant.about_service, Constant.getNewsOrReportList, p));
			assertNull(new AssetAction(null).operationbaseInfo(Constant.asset_servicre, Constant.getBaseInfo, p));
			assertNull(new AssetAction(null).getPayOrWithdraw(Constant.asset_servicre, Constant.getPayOrWithdraw, p));
			assertNull(new AssetAction(null).getRepaymentPlanByUserAndProductID(Constant.rent_service,
					Constant.getRepaymentPlanByUserAndProductID, p));
			assertNull(new AssetAction(null).getBuyTransferList(Constant.transfer_service, Constant.getBuyTransferByUser, p));
			assertNull(new AssetAction(null).getBuyLoanList(Constant.loan_service, Constant.getLoanPro, p));
			assertNull(new AssetAction(null).getassetinfo(Constant.asset_servicre, Constant.asset, p));
		} finally {
			// stop(0) shuts the server down at once, and it is in finally so it also runs when an
			// assert fails.
			empty.stop(0);
		}
	}
}
