/*
 * Walks the information screens against the test server. Each test opens an activity, waits with
 * await until server-filled lists or web content appear, taps rows, tiles and dialog buttons, and
 * checks titles, texts and the intents started. The helpers at the end share the usual steps:
 * reaching the More tab, confirming the latest alert dialog, and rebuilding a web-page activity
 * from its intent to check its title and the URL its WebView loaded.
 */
package com.solmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.solmetix.activity.BannerActivity;
import com.solmetix.activity.ElseAQActivity;
import com.solmetix.activity.MainActivity;
import com.solmetix.activity.ProtocolActivity;
import com.solmetix.activity.QAActivity;
import com.solmetix.activity.RegistActivity;
import com.solmetix.activity.RiskControl;
import com.solmetix.activity.SummuryActivity;
import com.solmetix.activity.TelUsActivity;
import com.solmetix.activity.WebNewsActivity;
import com.solmetix.activity.WebNoticeActivity;
import com.solmetix.activity.WebNoticeDetailActivity;
import com.solmetix.uitils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J23-J26: Q&A, customer service, news and notices, and the web pages. */
public class InfoJobsTest extends AppTest {

	/** J23: a hot question expands to its answer; each tile opens its list, titled, last question answered. */
	@Test
	public void qaExpandsAndTilesOpenTheirLists() {
		QAActivity qa = open(QAActivity.class);
		assertEquals("智能问答", text(qa, R.id.tv_title));
		ExpandableListView hot = (ExpandableListView) qa.findViewById(R.id.el_qa);
		// The hot list shows 4 groups once the server reply is bound.
		await(() -> hot.getChildCount() == 4);
		assertEquals("登录失败怎们办？", text(hot.getChildAt(0), R.id.tv_qa_group));
		// A click at flat position 1 expands the second question, after which its answer row
		// exists in the view tree.
		hot.performItemClick(hot.getChildAt(1), 1, 1);
		await(() -> hot.findViewById(R.id.tv_qa_child) != null);
		assertEquals("答：登录密码和提现密码均可通过手机号码找回。", text(hot, R.id.tv_qa_child));

		int[] tiles = { R.id.ll_qa_tab11, R.id.ll_qa_tab12, R.id.ll_qa_tab13, R.id.ll_qa_tab21, R.id.ll_qa_tab22 };
		String[] titles = { "关于设置", "债券转让", "充值", "提现", "名词解释" };
		for (int i = 0; i < tiles.length; i++) {
			click(qa, tiles[i]);
			// Each tile's intent is replayed into ElseAQActivity. The last group's answer is built
			// straight from the adapter, so rows that are not laid out are still checked.
			ElseAQActivity list = open(ElseAQActivity.class, started(qa));
			assertEquals(titles[i], text(list, R.id.tv_title));
			ExpandableListView el = (ExpandableListView) list.findViewById(R.id.el_elseqa);
			int last = el.getExpandableListAdapter().getGroupCount() - 1;
			View answer = el.getExpandableListAdapter().getChildView(last, 0, true, null, el);
			assertTrue(titles[i], text(answer, R.id.tv_qa_child).length() > 0);
		}
	}

	/** J24: QQ missing or installed, the dial on both Q&A screens, and More's contact page. */
	@Test
	public void serviceOpensQqOrTheDialer() {
		QAActivity qa = open(QAActivity.class);
		click(qa, R.id.tv_qa_service);
		// Both service buttons ask for confirmation first, and positive confirms it.
		positive();
		assertEquals("您尚未安装手机QQ,请先安装。", toast());

		// Registering a package named Constant.QQ in the shadow package manager makes the app
		// treat that chat app as installed, so the second tap opens Constant.QQ_URL.
		PackageInfo qq = new PackageInfo();
		qq.packageName = Constant.QQ;
		shadowOf(qa.getPackageManager()).installPackage(qq);
		click(qa, R.id.tv_qa_service);
		positive();
		Intent chat = started(qa);
		assertEquals(Intent.ACTION_VIEW, chat.getAction());
		assertEquals(Constant.QQ_URL, chat.getDataString());

		click(qa, R.id.tv_qa_tel);
		positive();
		Intent dial = started(qa);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		// ElseAQActivity is built directly with a title and tab 13. Its dial number differs from
		// the Q&A screen's.
		ElseAQActivity faq = open(ElseAQActivity.class, new Intent().putExtra("title", "充值").putExtra("tab", 13));
		click(faq, R.id.tv_elseqa_tel);
		positive();
		assertEquals("tel:4000123456", started(faq).getDataString());

		MainActivity main = more();
		click(main, R.id.ll_more_telus);
		page(TelUsActivity.class, started(main), "联系我们", "https://www.portal.example/contact.html");
	}

	/** J25: More lists news and notices from the server; a row opens its detail with the decoded HTML. */
	@Test
	public void newsAndNoticesOpenTheirDetail() {
		MainActivity main = more();
		click(main, R.id.ll_more_news);
		Intent i = started(main);
		assertEquals(WebNewsActivity.class.getName(), i.getComponent().getClassName());
		WebNewsActivity news = open(WebNewsActivity.class, i);
		assertEquals("新闻公告", text(news, R.id.tv_title));
		ListView rows = (ListView) news.findViewById(R.id.lv_webnotice);
		// Three rows means the news reply has been bound.
		await(() -> rows.getChildCount() == 3);
		assertEquals("平台完成新一轮系统升级", text(rows.getChildAt(0), android.R.id.text1));
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		WebNoticeDetailActivity detail = open(WebNoticeDetailActivity.class, started(news));
		WebView web = (WebView) detail.findViewById(R.id.wb_webnoticedetail);
		// The detail loads the decoded HTML with a base URL once the server answers, and the
		// shadow records that call.
		await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals("<h3>行业观察</h3><p>车辆抵押借款以车辆为担保，风险相对可控。</p>",
				shadowOf(web).getLastLoadDataWithBaseURL().data);

		click(main, R.id.ll_more_notice);
		i = started(main);
		assertEquals(WebNoticeActivity.class.getName(), i.getComponent().getClassName());
		WebNoticeActivity notices = open(WebNoticeActivity.class, i);
		assertEquals("网站公告", text(notices, R.id.tv_title));
		ListView nrows = (ListView) notices.findViewById(R.id.lv_webnotice);
		await(() -> nrows.getChildCount() == 2);
		assertEquals("春节期间提现安排", text(nrows.getChildAt(0), android.R.id.text1));
		nrows.performItemClick(nrows.getChildAt(1), 1, 1);
		// A notice row passes its PKID as an int extra, 12 for the second notice.
		assertEquals(12, started(notices).getIntExtra("PKID", 0));
	}

	/** J25: a detail that cannot reach the server says so. */
	@Test
	public void noticeDetailWithoutNetwork() {
		// Nothing listens on port 1 of the loopback address, so the detail's call fails and the
		// network error toast shows.
		System.setProperty("service.url", "http://127.0.0.1:1/PublishService.asmx");
		open(WebNoticeDetailActivity.class, new Intent().putExtra("PKID", 11));
		assertEquals("网络异常", toast());
	}

	/** J26: About, the safety tile, a banner tap and the agreement link each show their title and page. */
	@Test
	public void webPagesShowTitleAndPage() {
		MainActivity main = more();
		assertEquals("关于禾信", text(main, R.id.tv_main_title));
		click(main, R.id.ll_more_summury);
		page(SummuryActivity.class, started(main), "关于我们", "https://www.portal.example/about.html");

		click(main, R.id.rb_main_homepage);
		// The home rate text filling in marks the home data as loaded before the safety tile is
		// tapped.
		await(() -> !text(main, R.id.tv_homepage_diya_rate).isEmpty());
		click(main, R.id.ll_homepage_safe);
		page(RiskControl.class, started(main), "安全保障", "https://www.portal.example/safe.html");

		// The banner's ViewPager is the first child of the roll view.
		ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.rp_homepage_namner)).getChildAt(0);
		await(() -> banner.getChildCount() > 0);
		banner.getChildAt(0).performClick();
		Intent ad = started(main);
		String name = ad.getStringExtra("name");
		// Either banner may come first, so the expected URL is chosen by the name the intent
		// carries.
		String url = "新手专享".equals(name) ? "https://www.portal.example/activity/newuser" : "https://www.portal.example/safe";
		assertTrue(name, "新手专享".equals(name) || "安全保障".equals(name));
		page(BannerActivity.class, ad, name, url);

		RegistActivity regist = open(RegistActivity.class);
		click(regist, R.id.tv_regist_protocol);
		page(ProtocolActivity.class, started(regist), "注册协议", "https://www.portal.example/protocol.html");
	}

	/** The main screen on its More tab. */
	private static MainActivity more() {
		MainActivity main = open(MainActivity.class);
		click(main, R.id.rb_main_more);
		// The More page's views exist only after the tab switch, so this waits for one of them.
		await(() -> main.findViewById(R.id.ll_more_news) != null);
		return main;
	}

	private static void positive() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waiting until the dialog closes lets its click handler run before the next check.
		await(() -> !d.isShowing());
	}

	private static void page(Class<? extends Activity> c, Intent i, String title, String url) {
		assertEquals(c.getName(), i.getComponent().getClassName());
		Activity a = open(c, i);
		assertEquals(title, text(a, R.id.tv_title));
		// The shadow WebView records the last loadUrl call, so this checks what the page asked to
		// load.
		assertEquals(url, shadowOf((WebView) a.findViewById(R.id.wv_web)).getLastLoadedUrl());
	}
}
