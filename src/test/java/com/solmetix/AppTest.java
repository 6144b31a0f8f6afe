package com.solmetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solmetix.action.AccountAction;
import com.solmetix.action.CardAction;
import com.solmetix.action.FuyouAction;
import com.solmetix.activity.LoginActivity;
import com.solmetix.model.FuyouVO;
import com.solmetix.server.StubServer;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs the app under Robolectric against the server stand-in, started once in this process on
 * 127.0.0.1; a test reads SMS codes from the stand-in's inbox as the user reads the phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static final String PWD = "abc123";
	protected static StubServer server;
	private static int users;

	@Before
	public void startServer() {
		if (server == null) {
			server = StubServer.start(0);
		}
		System.setProperty("service.url", server.url());
		// Frames come only as the clock moves: the home ticker animates without end.
		ShadowChoreographer.setPaused(true);
		MyApplication.hasLogin = false;
		MyApplication.hasBindCard = false;
		MyApplication.redPacageVOList.clear();
		MyApplication.redPacageNameList.clear();
		MyApplication.ACCOUT_NEED_UPDATE = true;
		MyApplication.VEST_NEED_UPDATE = true;
		MyApplication.HOME_NEED_SELECT_VEST = false;
		Constant.userName = null;
		Constant.userPwd = null;
	}

	/** Runs the main looper, and its clock with it, until the condition holds, for at most 10 seconds. */
	protected static void await(Callable<Boolean> condition) {
		try {
			for (int i = 0; i < 400 && !condition.call(); i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(25);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets a gesture's scroll end and start its call, waits until no call is running, then hands out the replies. */
	protected static void settle() {
		long scrolled = System.currentTimeMillis() + 400; // a pull's scroll runs on the wall clock
		await(() -> System.currentTimeMillis() > scrolled);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Waits for the next toast and gives its text. */
	protected static String toast() {
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		String text = ShadowToast.getTextOfLatestToast().toString();
		ShadowToast.reset();
		return text;
	}

	protected static <T extends Activity> T open(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	protected static Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** The next screen the activity opens, waiting for a server reply if need be. */
	protected static Intent next(Activity a) {
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		return started(a);
	}

	/** Clicks the button and gives the toast it shows. */
	protected static String press(Activity a, int id) {
		click(a, id);
		return toast();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static String enc(String json) {
		return Uitil.EncryptAsDoNet(json, Constant.SECRETKEY);
	}

	/** A new phone number for each user of the run. */
	protected static String phone() {
		return String.format("1390000%04d", ++users);
	}

	/** Registers a user through the app's own account calls, with the SMS code from the inbox. */
	protected static String signUp() {
		String phone = phone();
		new AccountAction(null).getTelCode(Constant.account_service, Constant.gettelcode,
				enc("{\"account\":\"" + phone + "\",\"useType\":\"REGISTER\"}"));
		new AccountAction(null).Register(Constant.account_service, Constant.register,
				enc("{\"userAccount\":\"" + phone + "\",\"userPwd\":\"" + Uitil.getmd5(PWD)
						+ "\",\"inviteCode\":\"\",\"telCode\":\""
						+ server.accounts.smsCode(phone, "REGISTER") + "\",\"version\":\"2\"}"));
		return phone;
	}

	private static String auth(String phone) {
		return "\"userAccount\":\"" + phone + "\",\"userPwd\":\"" + Uitil.getmd5(PWD) + "\"";
	}

	/** Binds a card through the app's card call. */
	protected static void bindCard(String phone) {
		new AccountAction(null).getTelCode(Constant.account_service, Constant.gettelcode,
				enc("{\"account\":\"" + phone + "\",\"useType\":\"BIND-BANKCARD\"}"));
		String info = "{\"PROVINCEID\":\"32\",\"CITYID\":\"320100\",\"IDNO\":\"320102199001011234\","
				+ "\"ACCOUNTHOLDER\":\"张三\",\"BANKCARDNO\":\"6222000011112222\",\"BANKNAME\":\"1\","
				+ "\"BANKSUBNAME\":\"南京分行\",\"FUYOUACCOUNT\":\"" + phone + "\"}";
		new CardAction(null).operationCard(Constant.card_service, Constant.setBankCardInfo,
				enc("{" + auth(phone) + ",\"cityCode\":\"320100\",\"bankCode\":\"0102\",\"telCode\":\""
						+ server.accounts.smsCode(phone, "BIND-BANKCARD") + "\",\"bankInfoJason\":"
						+ new Gson().toJson(info) + "}"));
	}

	/** Recharges through the app's pay call and has the gateway notify the stand-in that it was paid. */
	protected static void recharge(String phone, int yuan) {
		FuyouVO vo = new Gson().fromJson(new FuyouAction(null).recharge(Constant.asset_servicre, Constant.pay,
				enc("{" + auth(phone) + ",\"moeny\":" + yuan * 100 + ",\"payType\":\"" + Constant.PAYTYPE + "\"}"))
				.getData(), FuyouVO.class);
		notifyPaid(vo.getBack_notify_url());
	}

	/** What the payment gateway does once an order is paid: call the back-notify URL. */
	protected static void notifyPaid(String url) {
		try (InputStream in = new URL(url).openStream()) {
			while (in.read() != -1) {
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Logs in on LoginActivity as a user does. */
	protected static LoginActivity logIn(String phone) {
		MyApplication.hasLogin = false;
		LoginActivity a = open(LoginActivity.class);
		type(a, R.id.et_login_username, phone);
		type(a, R.id.et_login_pwd, PWD);
		click(a, R.id.btn_login_login);
		await(() -> MyApplication.hasLogin);
		ShadowToast.reset();
		return a;
	}

	/** A signed-up, logged-in user with a card and the given balance. */
	protected static String investor(int yuan) {
		String phone = signUp();
		bindCard(phone);
		if (yuan > 0) {
			recharge(phone, yuan);
		}
		logIn(phone);
		return phone;
	}
}
