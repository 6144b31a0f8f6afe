/*
 * Exercises investing end to end against the test server. Users and holdings are prepared through
 * the app's own action classes, with JSON requests encrypted by enc that carry the phone and the
 * MD5 of PWD. The screens are then driven to check what they show. A purchase goes from a detail
 * screen to ConfirmOrderActivity and its success dialog, and the order's result is handed back to
 * the detail screen by hand. MyVestActivity's tabs are read through group and child views built
 * from the adapter, and its paging is reached with a simulated pull-up gesture.
 */
package com.solmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.solmetix.action.VestAction;
import com.solmetix.activity.ConfirmOrderActivity;
import com.solmetix.activity.MyVestActivity;
import com.solmetix.activity.PDFActivity;
import com.solmetix.activity.TransferDetailActivity;
import com.solmetix.activity.VestDetailActivity;
import com.solmetix.model.BuyLoanVO;
import com.solmetix.model.MyVestVO;
import com.solmetix.model.ResultObjectVO;
import com.solmetix.uitils.Constant;
import com.solmetix.uitils.Uitil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J9 invest with a red packet, J10 buy a transfer, J13 my investments, J14 sell, J15 contract; tab 4 paging. */
public class InvestJobsTest extends AppTest {

	@Test
	public void investInALoanWithARedPacket() {
		// The user is signed up, given a card and 5000, and logged in: enough for both 1000 orders
		// below.
		investor(5000);
		VestDetailActivity d = open(VestDetailActivity.class, loan("101"));
		await(() -> !text(d, R.id.tv_title).isEmpty());
		// The amount left before buying, compared once the order has returned.
		double left = Double.parseDouble(text(d, R.id.tv_vest_detail_left));
		type(d, R.id.et_vest_detail, "1000");
		click(d, R.id.btn_vest_detail);
		Intent order = started(d);
		ConfirmOrderActivity c = open(ConfirmOrderActivity.class, order);
		// Waits until the dialog shown as the confirm screen opens has closed.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(c, R.id.tv_confirmorder_select);
		Dialog picker = ShadowDialog.getLatestDialog();
		ExpandableListView packets = (ExpandableListView) picker.findViewById(R.id.lv_dialog_redpacage);
		ExpandableListAdapter a = packets.getExpandableListAdapter();
		assertEquals("新手专享", text(a.getGroupView(0, true, null, packets), R.id.tv_redpacage_groupcontent4));
		assertEquals("10元满减红包", text(a.getChildView(0, 0, false, null, packets), R.id.tv_redpacage_childcontent4));
		// Group 0 is expanded, so flat position 1 is its first child, the packet checked above.
		packets.performItemClick(null, 1, 0);
		picker.findViewById(R.id.btn_redpacage_sure).performClick();
		await(() -> !"选择红包".equals(text(c, R.id.tv_confirmorder_select)));
		assertEquals("10元满减红包", text(c, R.id.tv_confirmorder_select));

		click(c, R.id.ll_confirmorder_pay);
		assertEquals("购买成功", toast());
		succeed(c, d, order);
		// The remaining amount must drop by exactly 1000 and appear in Double's string form: for
		// example, 20000.0 becomes "19000.0".
		assertEquals("" + (left - 1000), text(d, R.id.tv_vest_detail_left));

		// Issue 17: the next order starts with no packet chosen and sends none.
		ConfirmOrderActivity again = open(ConfirmOrderActivity.class, order);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("选择红包", text(again, R.id.tv_confirmorder_select));
		click(again, R.id.ll_confirmorder_pay);
		assertEquals("购买成功", toast());
	}

	@Test
	public void anotherUserBuysAPublishedTransfer() {
		// The first investor buys 100 of loan 101 and publishes it as a transfer, and a second
		// investor then buys it.
		int pid = oneTransfer(investor(1000));

		investor(1000);
		TransferDetailActivity d = open(TransferDetailActivity.class,
				new Intent().putExtra("pid", "" + pid).putExtra("type", 1));
		// A transfer's title contains -ZR once its data has loaded.
		await(() -> text(d, R.id.tv_title).contains("-ZR"));
		// The whole 100 on offer is filled in already.
		assertEquals("100.0", text(d, R.id.et_vest_detail));
		click(d, R.id.btn_vest_detail);
		Intent order = started(d);
		// The transfer detail, opened with type 1, sends type 3 to the order screen.
		assertEquals(3, order.getIntExtra("type", 0));
		ConfirmOrderActivity c = open(ConfirmOrderActivity.class, order);
		click(c, R.id.ll_confirmorder_pay);
		assertEquals("购买成功", toast());
		succeed(c, d, order);
		// After the sale nothing is left on offer.
		assertEquals("0.0", text(d, R.id.rb_vest_detail_limit));
		assertEquals("0.0", text(d, R.id.et_vest_detail));
	}

	@Test
	public void myInvestmentsShowTheirRepaymentPlans() {
		String phone = investor(3000);
		// Both kinds are bought. The first tab shows only the rent holding, and the loan appears
		// on tab 2.
		buy(phone, "rent", "201", 1000);
		buy(phone, "loan", "101", 1000);
		MyVestActivity v = open(MyVestActivity.class);
		ExpandableListView list = myVest(v);
		await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
		View rent = group(list, 0);
		assertEquals("汽车融资租赁", text(rent, R.id.tv_myvest_name));
		assertEquals("6个月", text(rent, R.id.tv_myvest_limit));
		assertEquals("购买成功", text(rent, R.id.tv_myvest_state));
		rent.findViewById(R.id.btn_myvest_detail).performClick();
		// The detail button loads the plan, with period 1 at child index 1.
		await(() -> list.getExpandableListAdapter().getChildrenCount(0) == 7);
		assertTrue(list.isGroupExpanded(0));
		View first = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
		assertEquals("第1期", text(first, R.id.tv_myvest_child_item_qishu));
		assertEquals("未还款", text(first, R.id.tv_myvest_child_item_huankuan));

		click(v, R.id.rb_myvest_tab2);
		await(() -> "车辆抵押借款".equals(text(group(list, 0), R.id.tv_myvest_name)));
		assertEquals("12个月", text(group(list, 0), R.id.tv_myvest_limit));
		assertEquals("还款中", text(group(list, 0), R.id.tv_myvest_state));
	}

	@Test
	public void sellALoanHoldingAsATransfer() {
		String phone = investor(1000);
		buy(phone, "loan", "101", 500);
		MyVestActivity v = open(MyVestActivity.class);
		ExpandableListView list = myVest(v);
		click(v, R.id.rb_myvest_tab2);
		await(() -> list.getExpandableListAdapter().getGroupCount() == 1
				&& "还款中".equals(text(group(list, 0), R.id.tv_myvest_state)));
		// Skipping the header views gives the flat position of the first group.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent holding = started(v);
		// The holding's intent carries state "5", and the detail screen then shows its transfer
		// bar.
		assertEquals("5", holding.getStringExtra("state"));
		VestDetailActivity d = open(VestDetailActivity.class, holding);
		await(() -> !text(d, R.id.tv_title).isEmpty());
		assertEquals(View.VISIBLE, d.findViewById(R.id.ll_vest_detail_bottom2).getVisibility());
		click(d, R.id.btn_vest_detail_tranfer);
		AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认转让？", shadowOf(sure).getMessage().toString());
		sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("转让申请已提交", toast());
		// After the request is accepted, the transfer bar is hidden.
		assertEquals(View.GONE, d.findViewById(R.id.ll_vest_detail_bottom2).getVisibility());

		click(v, R.id.rb_myvest_tab3);
		await(() -> "转让中".equals(text(group(list, 0), R.id.tv_myvest_state)));
		assertEquals("转让中", text(group(list, 0), R.id.tv_myvest_state));
	}

	@Test
	public void contractOpensAsPdf() throws Exception {
		String phone = investor(1000);
		buy(phone, "rent", "201", 100);
		MyVestActivity v = open(MyVestActivity.class);
		ExpandableListView list = myVest(v);
		await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
		group(list, 0).findViewById(R.id.btn_myvest_hetong).performClick();
		Intent pdf = started(v);
		String url = pdf.getStringExtra("url");
		// The contract is saved under /sdcard/hetong by the last path segment of its URL. Deleting
		// it first keeps a file from an earlier run from ending the wait.
		File file = new File("/sdcard/hetong/" + url.substring(url.lastIndexOf('/') + 1));
		file.delete();
		PDFActivity p = open(PDFActivity.class, pdf);
		// Waits for a complete file that ends in the PDF trailer, not just for the file to exist.
		await(() -> file.exists() && new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").endsWith("%%EOF\n"));
		assertEquals("查看合同", text(p, R.id.tv_title));
		assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
	}

	@Test
	public void boughtTransfersPageOnInTheSameList() {
		String seller = elevenTransfers();
		String buyer = investor(1500);
		// The buyer takes each of the seller's 11 transfers at 100 each; list returns up to 20
		// rows, so none are missed.
		for (BuyLoanVO t : list(seller, Constant.transfer_service, Constant.getLoanTransferData)) {
			call(buyer, Constant.transfer_service, Constant.buytransfer, ",\"money\":\"100\",\"traPKID\":" + t.getTRANPKID());
		}
		MyVestActivity v = open(MyVestActivity.class);
		PullToRefreshExpandableListView ptr = (PullToRefreshExpandableListView) v.findViewById(R.id.lv_myvest);
		ExpandableListView list = ptr.getRefreshableView();
		click(v, R.id.rb_myvest_tab4);
		// The first page holds 10 rows, and the pull-up must add the 11th to the same list.
		await(() -> list.getExpandableListAdapter().getGroupCount() == 10);
		pullUp(ptr);
		await(() -> list.getExpandableListAdapter().getGroupCount() == 11);
		assertEquals(11, list.getExpandableListAdapter().getGroupCount());
		assertEquals("购买成功", text(group(list, 10), R.id.tv_myvest_state));
	}

	/** Issue 21: back on tab 2 after a pull-up, the reloaded first page replaces the list. */
	@Test
	public void myLoansReloadWholeAfterAPullUp() {
		String phone = investor(1000);
		buy(phone, "loan", "101", 100);
		ActivityController<MyVestActivity> c = Robolectric.buildActivity(MyVestActivity.class).setup();
		PullToRefreshExpandableListView ptr = (PullToRefreshExpandableListView) c.get().findViewById(R.id.lv_myvest);
		ExpandableListView list = ptr.getRefreshableView();
		click(c.get(), R.id.rb_myvest_tab2);
		await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
		pullUp(ptr);
		// settle lets the pull's scroll finish and every background call answer before the pause
		// and resume reload the list.
		settle();
		c.pause().resume();
		settle();
		// The reload must replace the list, not append to it, so there is still only 1 group.
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
	}

	/** Buys 100 of loan 101 for the user and puts it up for transfer; gives the transfer's id. */
	static int oneTransfer(String seller) {
		buy(seller, "loan", "101", 100);
		// The holding just bought is the first row of the user's loan list.
		BuyLoanVO h = list(seller, Constant.loan_service, Constant.getLoanPro).get(0);
		call(seller, Constant.transfer_service, Constant.publishTransferByUser,
				",\"loanProID\":" + h.getLOANPROID() + ",\"loanBuyID\":" + h.getPKID());
		return list(seller, Constant.transfer_service, Constant.getLoanTransferData).get(0).getTRANPKID();
	}

	/** A new seller who bought 11 parts of loan 102 and has put each up for transfer. */
	static String elevenTransfers() {
		String seller = investor(1500);
		for (int i = 0; i < 11; i++) {
			// Eleven separate buys make 11 holdings, one more than a page of 10, using 1100 of the
			// 1500 balance.
			buy(seller, "loan", "102", 100);
		}
		for (BuyLoanVO h : list(seller, Constant.loan_service, Constant.getLoanPro)) {
			call(seller, Constant.transfer_service, Constant.publishTransferByUser,
					",\"loanProID\":" + h.getLOANPROID() + ",\"loanBuyID\":" + h.getPKID());
		}
		return seller;
	}

	static Intent loan(String pid) {
		return new Intent().putExtra("pid", pid).putExtra("type", 0).putExtra("state", "2");
	}

	/** 确认 in the success dialog, and the order's result back to the detail screen. */
	private static void succeed(Activity order, Activity detail, Intent request) {
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) done.findViewById(R.id.tv_dialog_content)).getText().toString().contains("恭喜您已完成支付"));
		done.findViewById(R.id.btn_dialog_sure).performClick();
		assertTrue(order.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
		// Separately built activities are not linked, so the result is delivered by hand with the
		// original request intent.
		shadowOf(detail).receiveResult(request, Activity.RESULT_OK, null);
	}

	private static ExpandableListView myVest(MyVestActivity v) {
		return ((PullToRefreshExpandableListView) v.findViewById(R.id.lv_myvest)).getRefreshableView();
	}

	private static View group(ExpandableListView list, int i) {
		// Builds the group row fresh from the adapter with its current expanded state, so the row
		// need not be laid out on screen.
		return list.getExpandableListAdapter().getGroupView(i, list.isGroupExpanded(i), null, list);
	}

	/** Buys through the app's own call, as ConfirmOrderActivity sends it, with no red packet. */
	static void buy(String phone, String kind, String pkid, int yuan) {
		// "loan" goes to the loan service's buyloan with loanPKID, and anything else to the rent
		// service with renPKID. For example, buy(p, "rent", "201", 100) adds
		// "money":"100","renPKID":"201","redList":"[]".
		ResultObjectVO r = call(phone, kind.equals("loan") ? Constant.loan_service : Constant.rent_service,
				kind.equals("loan") ? Constant.buyloan : Constant.buyrent, ",\"money\":\"" + yuan + "\",\""
						+ (kind.equals("loan") ? "loanPKID" : "renPKID") + "\":\"" + pkid + "\",\"redList\":\"[]\"");
		// The code must be "success", and the server's message becomes the failure text.
		assertEquals(r.getMsg(), "success", r.getCode());
	}

	/** The user's first 20 rows of one of MyVestActivity's lists, through the app's own call. */
	static List<BuyLoanVO> list(String phone, String service, String method) {
		// Asks for rows 1 to 20 with no ordering and no publish-status filter. A null list becomes
		// an empty one.
		MyVestVO vo = new Gson().fromJson(call(phone, service, method, ",\"orderby\":\"\",\"startIndex\":1,\"endIndex\":20,"
				+ "\"publishStatus\":\"\"").getData(), MyVestVO.class);
		return vo.getLoanlist() == null ? new ArrayList<BuyLoanVO>() : vo.getLoanlist();
	}

	static ResultObjectVO call(String phone, String service, String method, String more) {
		// Every request starts with the phone and the MD5 of PWD, so the extra fields passed in
		// must begin with a comma.
		return new VestAction(null).buyVest(service, method, enc("{\"userAccount\":\"" + phone + "\",\"userPwd\":\""
				+ Uitil.getmd5(PWD) + "\"" + more + "}"));
	}

	/** Scrolls to the last row and drags the list up past its end, as a finger does. */
	static void pullUp(PullToRefreshBase<? extends ListView> ptr) {
		ListView list = ptr.getRefreshableView();
		// Selects the last data row so the list sits at its end, then gives the looper 10 × 100 ms
		// to settle.
		list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		long t = SystemClock.uptimeMillis();
		// The touch starts centred, 20 px above the bottom edge.
		float x = ptr.getWidth() / 2f, y = ptr.getHeight() - 20;
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves of 40 px, 10 ms apart, drag the finger 400 px upward, and the up event is
			// released at y − 400.
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
	}
}
