/*
 * Robolectric tests that drive the home screen, the invest tab of MainActivity and
 * VestDetailActivity, checking the text they show and the Intent each tap starts. The invest-tab
 * tests first seed transfers through InvestJobsTest.elevenTransfers, then switch lists through a
 * popup. choose() opens that popup, and rows() reads each list through its data adapter, so counts
 * exclude header and footer rows. idle() moves the main looper's clock forward so timed views such
 * as the ticker and banner advance. fragment(), listOf() and count() find whichever tab fragment
 * is in the detail screen's content frame and read its list. One test also uses the shared
 * MyApplication.VEST_NEED_UPDATE flag to check that a resumed tab reloads its list.
 */
package com.solmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solmetix.activity.BigmapActivity;
import com.solmetix.activity.BorrowActivity;
import com.solmetix.activity.MainActivity;
import com.solmetix.activity.QAActivity;
import com.solmetix.activity.RentDetailActivity;
import com.solmetix.activity.RiskControl;
import com.solmetix.activity.VestDetailActivity;
import com.solmetix.fragment.VestListFragment;
import com.solmetix.fragment.VestPlanFragment;
import com.solmetix.view.rollviewpager.RollPagerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** J2 home, J7 product lists with paging, J8 a loan's detail. */
public class ProductJobsTest extends AppTest {

	/**
	 * Reads the ticker and product tiles once, then lets six seconds pass and expects the ticker
	 * and the banner to each move on by one step. It then checks which screen every tile opens,
	 * and with which product id.
	 */
	@Test
	public void homeShowsTickerCardsBannerAndTiles() {
		MainActivity home = open(MainActivity.class);
		// No value is read until the ticker has text, so the asserts below never see an empty, not
		// yet filled home screen.
		await(() -> !text(home, R.id.tv_homepage_news_content).isEmpty());
		assertEquals("平台完成新一轮系统升级2016-03-08", text(home, R.id.tv_homepage_news_content));
		assertEquals("12", text(home, R.id.tv_homepage_diya_limit));
		assertEquals("8.5", text(home, R.id.tv_homepage_youxuan_rate));
		assertEquals("6", text(home, R.id.tv_homepage_youxuan_limit));
		// The banner's pager is taken as the RollPagerView's first child, so this cast depends on
		// that child order.
		ViewPager banner = (ViewPager) ((RollPagerView) home.findViewById(R.id.rp_homepage_namner)).getChildAt(0);
		// The start page is saved so the check below measures one step forward from wherever the
		// banner began, not from a fixed page.
		int page = banner.getCurrentItem();
		// 6 seconds is 60 looper steps of 100 ms (see idle). Both asserts below expect exactly one
		// step in that span: the next headline, and page + 1.
		idle(6);
		assertEquals("车贷行业发展观察2016-03-02", text(home, R.id.tv_homepage_news_content));
		assertEquals(page + 1, banner.getCurrentItem());

		assertEquals(QAActivity.class.getName(), tap(home, R.id.ll_homepage_qa).getComponent().getClassName());
		assertEquals(RiskControl.class.getName(), tap(home, R.id.ll_homepage_safe).getComponent().getClassName());
		assertEquals(BorrowActivity.class.getName(), tap(home, R.id.ll_homepage_borrow).getComponent().getClassName());
		// The loan tile and the register button open detail screens whose pid extras are 101 and
		// 201; the loan detail test below opens pid 101 too.
		Intent loan = tap(home, R.id.ll_homepage_diya);
		assertEquals(VestDetailActivity.class.getName(), loan.getComponent().getClassName());
		assertEquals("101", loan.getStringExtra("pid"));
		Intent rent = tap(home, R.id.btn_homepage_regist);
		assertEquals(RentDetailActivity.class.getName(), rent.getComponent().getClassName());
		assertEquals("201", rent.getStringExtra("pid"));
	}

	/**
	 * The tab starts on rentals (2 rows). The popup's first choice switches to loans (3 rows) and
	 * its second to transfers, a full first page of 10. A pull-up must then add rows past 10.
	 */
	@Test
	public void vestTabListsRentalsLoansAndTransfersAndPagesOn() {
		// Seeded before the screen opens, so the transfer list already has more rows than its
		// first page of 10 when it loads.
		InvestJobsTest.elevenTransfers();
		MainActivity main = open(MainActivity.class);
		click(main, R.id.rb_main_vest);
		// lv_vest only exists once the tab's view is built after the click, so it is looked up
		// only after this wait.
		await(() -> main.findViewById(R.id.lv_vest) != null);
		PullToRefreshListView ptr = (PullToRefreshListView) main.findViewById(R.id.lv_vest);
		ListView list = ptr.getRefreshableView();
		// Counted through rows(), so the pull-to-refresh header and footer are not counted; 2 is
		// the number of rentals.
		await(() -> rows(list).getCount() == 2);
		assertEquals("汽车融资租赁-ZL201603001", text(rows(list).getView(0, null, list), R.id.tv_vest_name));

		choose(main, R.id.tv_pop_first);
		await(() -> rows(list).getCount() == 3);
		assertEquals("车辆抵押借款-JK201603001", text(rows(list).getView(0, null, list), R.id.tv_vest_name));
		assertEquals("12.0", text(rows(list).getView(0, null, list), R.id.tv_vest_rate));
		// The position uses the ListView's own numbering, which includes header rows that rows()
		// hides. Here it leads to the loan with pid 102, not the first row shown above.
		list.performItemClick(list, 2, 0);
		Intent detail = started(main);
		assertEquals(VestDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("pid"));

		choose(main, R.id.tv_pop_sec);
		await(() -> rows(list).getCount() == 10);
		// Only the -ZR part of the name shows that the list now holds transfers and not loans.
		assertTrue(text(rows(list).getView(0, null, list), R.id.tv_vest_name).contains("-ZR"));
		InvestJobsTest.pullUp(ptr);
		// The count rises above 10 only if the next page is appended to the first.
		await(() -> rows(list).getCount() > 10);
		assertTrue(rows(list).getCount() > 10);
	}

	/** Issue 24: back on the 投资 tab after a pull-up, paging goes on where it was, and a reload replaces the rows. */
	@Test
	public void vestListKeepsItsPagesAcrossAReturn() {
		InvestJobsTest.elevenTransfers();
		// A controller is built here instead of using open(), so the same activity can be paused
		// and resumed below.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		click(main, R.id.rb_main_vest);
		await(() -> main.findViewById(R.id.lv_vest) != null);
		PullToRefreshListView ptr = (PullToRefreshListView) main.findViewById(R.id.lv_vest);
		ListView list = ptr.getRefreshableView();
		choose(main, R.id.tv_pop_sec);
		await(() -> rows(list).getCount() == 10);
		InvestJobsTest.pullUp(ptr);
		await(() -> rows(list).getCount() > 10);

		// The pause and resume stand for leaving the tab and coming back. The pull-up after it
		// must fetch the page after those already shown.
		c.pause().resume();
		InvestJobsTest.pullUp(ptr);
		settle();
		// HashSet.add returns false for a name already seen, so a page loaded twice makes the
		// assert in the loop fail.
		Set<String> names = new HashSet<String>();
		for (int i = 0; i < rows(list).getCount(); i++) {
			assertTrue(names.add(text(rows(list).getView(i, null, list), R.id.tv_vest_name)));
		}

		// With the flag set, the resume below must reload the list. Exactly 10 rows then means the
		// first page replaced the earlier rows instead of being added to them.
		MyApplication.VEST_NEED_UPDATE = true;
		c.pause().resume();
		settle();
		assertEquals(10, rows(list).getCount());
	}

	/**
	 * Checks the loan's header fields, the two car photos, and that tapping a photo opens the zoom
	 * screen with that photo's URL. It then opens the investor tab (at least 2 rows) and the plan
	 * tab (12 rows).
	 */
	@Test
	public void loanDetailShowsHeaderInvestorsPlanAndZoomsCarPhoto() {
		VestDetailActivity d = open(VestDetailActivity.class, InvestJobsTest.loan("101"));
		// The title and the photo pager fill in separately, so the wait covers both before any
		// header value is read.
		await(() -> !text(d, R.id.tv_title).isEmpty() && d.findViewById(R.id.vp_vest_detail) != null);
		assertEquals("车辆抵押借款-JK201603001", text(d, R.id.tv_title));
		assertEquals("12.0%", text(d, R.id.tv_vest_detail_rate));
		assertEquals("12个月", text(d, R.id.rb_vest_detail_limit));
		assertEquals("50000.0", text(d, R.id.rb_vest_detail_money));
		assertEquals("等额本息", text(d, R.id.tv_vest_detail_payway));
		assertEquals("王*", text(d, R.id.tv_vest_detail_name));
		assertEquals("大众帕萨特 1.8T", text(d, R.id.tv_vest_detail_cartype));
		ViewPager photos = (ViewPager) d.findViewById(R.id.vp_vest_detail);
		// The pager's adapter can report its count before any page view exists; the click below
		// needs child 0 to be there.
		await(() -> photos.getChildCount() > 0);
		assertEquals(2, photos.getAdapter().getCount());
		photos.getChildAt(0).findViewById(R.id.iv_image).performClick();
		Intent zoom = started(d);
		assertEquals(BigmapActivity.class.getName(), zoom.getComponent().getClassName());
		assertTrue(zoom.getStringExtra("url").endsWith("/img/car101_1.png"));

		click(d, R.id.fl_vest_detail_list);
		await(() -> fragment(d, VestListFragment.class) != null && count(fragment(d, VestListFragment.class)) >= 2);
		ListView investors = listOf(fragment(d, VestListFragment.class));
		assertEquals("139****2231", text(rows(investors).getView(0, null, investors), R.id.tv_vestlist_content1));

		click(d, R.id.fl_vest_detail_plan);
		// 12 plan rows, one for each month of the 12个月 term checked above.
		await(() -> fragment(d, VestPlanFragment.class) != null && count(fragment(d, VestPlanFragment.class)) == 12);
		ListView plan = listOf(fragment(d, VestPlanFragment.class));
		assertEquals("未还款", text(rows(plan).getView(0, null, plan), R.id.tv_vestlist_content2));
		assertNotEquals("", text(rows(plan).getView(0, null, plan), R.id.tv_vestlist_content3));
	}

	/**
	 * Moves the main looper's clock forward in 100 ms steps, seconds * 10 of them; for example,
	 * idle(6) makes 60 steps, 6000 ms in all.
	 */
	private static void idle(int seconds) {
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * The click has to come first: started() is read only after it, so it gives the Intent this
	 * tap launched.
	 */
	private static Intent tap(MainActivity a, int id) {
		click(a, id);
		return started(a);
	}

	/** Opens the 散标/转让 popup and taps one of its choices. */
	private static void choose(MainActivity main, int choice) {
		// Depends on this click showing the popup; the latest popup window is then searched for
		// the choice's id.
		click(main, R.id.fl_vest_diya);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
	}

	/**
	 * ListView wraps its adapter in HeaderViewListAdapter when it has header or footer views;
	 * unwrapping gives the data adapter, so getCount and getView here cover data rows only.
	 */
	private static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/**
	 * Both detail tabs use the same list id, lv_vestlist, so one lookup serves the investor and
	 * plan fragments.
	 */
	private static ListView listOf(Fragment f) {
		return ((PullToRefreshListView) f.getView().findViewById(R.id.lv_vestlist)).getRefreshableView();
	}

	private static int count(Fragment f) {
		return rows(listOf(f)).getCount();
	}

	/** The tab fragment last added to the detail's content frame, once it has its view. */
	private static <T extends Fragment> T fragment(VestDetailActivity a, Class<T> c) {
		// This gives whatever fragment now holds the content frame. If it is the other tab's
		// class, or its view is not yet made, the method returns null, and the awaits above keep
		// waiting.
		Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fl_vest_detail_content);
		return c.isInstance(f) && f.getView() != null ? c.cast(f) : null;
	}
}
