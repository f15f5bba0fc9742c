/*
 * Drives the buyer's purchase-order screens the way a user does: each test signs in as ME, reaches
 * the purchase hub through the user-centre tile, opens one of its lists, taps an order row into
 * PaidInfoActivity and presses its buttons. Results are checked on three sides: texts on screen,
 * the Intent started next, and rows of the orders and back_orders tables, which several tests
 * rewrite beforehand with tables.update to set up a case. The hub is cached in a field, so the
 * user centre is launched at most once per test even when a test opens several lists.
 */
package cn.daldetor.jingcai.myaccount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.ToBePaidBean;
import cn.daldetor.jingcai.page.PayZhongYuan;
import cn.daldetor.jingcai.page.usercenter.AfReturnActivity;
import cn.daldetor.jingcai.page.usercenter.LookLogistics;
import cn.daldetor.jingcai.page.usercenter.MoreordersActivity;
import cn.daldetor.jingcai.page.usercenter.PaidInfoActivity;
import cn.daldetor.jingcai.page.usercenter.ReturnActivityMore;
import cn.daldetor.jingcai.page.usercenter.ReturngoodsActivity;
import cn.daldetor.jingcai.page.usercenter.TobeharvestedActivity;
import cn.daldetor.jingcai.page.usercenter.TobepaidActivity;
import cn.daldetor.jingcai.shop.MyBuyGoods;
import cn.daldetor.jingcai.zfbPay.PayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C9 (my purchase orders by state, detail, pay, cancel, delete, confirm, tracking) and C10 (after-sales), the buyer zhaoliu. */
public class OrdersTest extends MyAccountTestBase {
	/**
	 * Null at the start of each test, because JUnit makes a new instance per test method; filled
	 * lazily by hub().
	 */
	private MyBuyGoods hub;

	@Before
	public void signedIn() {
		// Runs before every test, so hub() and the user-centre tiles already see this buyer's
		// orders and after-sales cases.
		loggedInAs(ME);
	}

	/** The purchase hub, as the user centre's 采购单管理 tile opens it. */
	private MyBuyGoods hub() {
		// Reusing the hub keeps tests that open lists repeatedly, such as the pay-routing loop,
		// from launching the app again; each list itself is still opened afresh from the hub.
		if (hub == null) {
			hub = tile(userCentre(), "采购单管理", MyBuyGoods.class);
		}
		return hub;
	}

	/** The list row showing an order number. */
	private static int rowOf(ListView lv, String orderSn) {
		// Compares each adapter item's order_sn from position 0 up to rows(lv), so the match is by
		// the bound bean and not by the row's text.
		for (int i = 0; i < rows(lv); i++) {
			if (((ToBePaidBean) lv.getAdapter().getItem(i)).order_sn.equals(orderSn)) {
				return i;
			}
		}
		// An order missing from the list fails the test with its number rather than returning a
		// position that would tap the wrong row.
		throw new AssertionError("no row " + orderSn);
	}

	/**
	 * Lists are searched by order number while the tables key on order_id, so the order_sn is read
	 * from the orders row first; for 5704 that is 2026121504704, as the next test checks.
	 */
	private PaidInfoActivity detail(ListView lv, String orderId) {
		// Cleared before the tap so that follow sees the detail's Intent and not one left over
		// from opening the list.
		clearStarted();
		tapRow(lv, rowOf(lv, row("orders", "order_id", orderId).optString("order_sn")));
		return follow(PaidInfoActivity.class);
	}

	@Test
	public void c9_orders_toBePaid_payAndCancel() {
		// The 待付款 list of this buyer holds three orders; 5704 is unconfirmed, unpaid and set to
		// Alipay, so its detail offers both payment and cancelling.
		TobepaidActivity list = open(hub(), R.id.mybuy_bution1, TobepaidActivity.class);
		ListView lv = view(list, R.id.tbpList);
		assertEquals(3, rows(lv));
		PaidInfoActivity d = detail(lv, "5704");
		assertEquals("2026121504704", text(d, R.id.uc_paidinfo_tx6));
		assertEquals("未确认", text(d, R.id.uc_paidinfo_tx1));
		assertEquals("未付款", text(d, R.id.uc_paidinfo_tx12));
		assertEquals("支付宝", text(d, R.id.uc_paidinfo_tx13));
		assertEquals("取消订单", text(d, R.id.cancelorder));
		assertTrue(shown(view(d, R.id.pibBtn)));

		// pay: Alipay (pay_id 3) -> zfbPay.PayActivity, which ends unpaid
		clearStarted();
		view(d, R.id.pibBtn).performClick();
		PayActivity pay = follow(PayActivity.class);
		// By the time PayActivity starts, the pay button has left the amount and the order id in
		// the User preferences under wxp and payOid.
		assertEquals("396.00", prefs("User").getString("wxp", ""));
		assertEquals("5704", prefs("User").getString("payOid", ""));
		view(pay, R.id.payactivity_btn).performClick();
		settle();
		// The Alipay app can't be started in the test runtime, so the screen reports the payment
		// as unfinished and names the order as unpaid.
		assertEquals("支付未完成：未能调起支付宝，订单 2026121504704 未付款", text(pay, R.id.payactivity_state));

		// cancel with a reason
		view(d, R.id.cancelorder).performClick();
		// Item 4 of the reason list is the one stored as cancel_reason; confirming with OK then
		// sets order_status to 2 and finishes the detail.
		pick(4);
		press(OK);
		JSONObject o = row("orders", "order_id", "5704");
		assertEquals("2", o.optString("order_status"));
		assertEquals("不想要了", o.optString("cancel_reason"));
		assertTrue(d.isFinishing());

		// a 中原 order: its detail hands the bank's form the order's signed text
		view(detail(lv, "5707"), R.id.pibBtn).performClick();
		follow(PayZhongYuan.class);
		assertEquals("MerId=jingcai|OrderNo=2026121307707|Amount=380.00|CurCode=CNY", prefs("User").getString("zyPlain", ""));
		assertEquals(64, prefs("User").getString("zySignature", "").length());
	}

	/** PaidInfoActivity from the 待付款 list's row of the order; a group buy's end (Unix seconds) and places left are the order's, when given. */
	private PaidInfoActivity detail(String orderId, String groupEnd, String surplus) {
		// When groupEnd is given, group_end_time and surplus are written into the order before the
		// list opens, so the detail reads the changed values.
		if (groupEnd != null) {
			tables.update("orders", standin.Tables.eq("order_id", orderId), standin.Tables.obj("group_end_time", groupEnd, "surplus", surplus));
		}
		// The 待付款 list is reopened from the cached hub on every call, so each detail reflects the
		// table changes made just before.
		return detail((ListView) view(open(hub(), R.id.mybuy_bution1, TobepaidActivity.class), R.id.tbpList), orderId);
	}

	@Test
	public void c9_payRouting_byPayIdAndGroupBuyExpiry() {
		// Pairs of pay_id and the activity class its pay button must start; classes not imported
		// here are compared by their name strings.
		String[][] routes = {{"8", "cn.daldetor.jingcai.simcpux.PActivity"}, {"3", PayActivity.class.getName()},
				{"11", "cn.daldetor.jingcai.page.PayZhongYuan"}, {"1", "cn.daldetor.jingcai.page.BankInfoActivity"}};
		for (String[] r : routes) {
			// The same order 5705 is rerouted each round by rewriting its pay_id and opening a
			// fresh detail.
			tables.update("orders", standin.Tables.eq("order_id", "5705"), standin.Tables.obj("pay_id", r[0]));
			PaidInfoActivity d = detail("5705", null, null);
			clearStarted();
			view(d, R.id.pibBtn).performClick();
			// Only the started Intent's class is compared; the payment screen itself is never
			// started here.
			assertEquals("pay_id " + r[0], r[1], nextStarted().getComponent().getClassName());
		}
		// 9 (deposit + cash on delivery): the user picks WeChat or Alipay
		tables.update("orders", standin.Tables.eq("order_id", "5705"), standin.Tables.obj("pay_id", "9"));
		PaidInfoActivity d = detail("5705", null, null);
		clearStarted();
		view(d, R.id.pibBtn).performClick();
		// Payment type 9 first shows a choice dialog; item 1 leads to PayActivity.
		pick(1);
		assertEquals(PayActivity.class.getName(), nextStarted().getComponent().getClassName());

		// a group buy that has ended, or is full, cannot be paid
		d = detail("5705", "1577808000", "5");
		clearStarted();
		view(d, R.id.pibBtn).performClick();
		assertEquals("您参加的团购活动人数已达上限或是活动时间已过期，请参加其他团购活动！", latestToast());
		assertNull(nextStarted());
		// Here the end time is the larger number but surplus is 0, so the full group alone must
		// block payment, seen as no started Intent.
		d = detail("5705", "4070880000", "0");
		view(d, R.id.pibBtn).performClick();
		assertNull(nextStarted());
	}

	@Test
	public void c9_orders_all_deleteCancelled() {
		// Marks 5705 cancelled first, so the all-orders detail offers deleting instead of
		// cancelling and hides payment.
		tables.update("orders", standin.Tables.eq("order_id", "5705"), standin.Tables.obj("order_status", "2"));
		MoreordersActivity list = open(hub(), R.id.mybuy_bution3, MoreordersActivity.class);
		ListView lv = view(list, R.id.mosList);
		// The expected count is taken from the orders table for ME, so the assertion holds
		// whatever number of seed orders this buyer has.
		int all = rowsOf("orders", "user_id", ME).size();
		assertEquals(all, rows(lv));
		PaidInfoActivity d = detail(lv, "5705");
		assertEquals("已取消", text(d, R.id.uc_paidinfo_tx1));
		assertEquals("删除订单", text(d, R.id.cancelorder));
		// a cancelled order, though unpaid, offers no payment
		assertFalse(shown(view(d, R.id.pibBtn)));
		view(d, R.id.cancelorder).performClick();
		press(OK);
		// Deleting removes the order row altogether rather than changing its status.
		assertNull(row("orders", "order_id", "5705"));
		// the list reloads (MoreordersActivity.changeData)
		assertEquals(all - 1, rows(lv));

		// a paid order offers no payment
		d = detail(lv, "5706");
		// The same ListView is reused after its reload; 5706 is a paid order, so its detail hides
		// the pay button as well.
		assertEquals("已付款", text(d, R.id.uc_paidinfo_tx12));
		assertFalse(shown(view(d, R.id.pibBtn)));
	}

	@Test
	public void c9_orders_toReceive_trackAndConfirm() {
		// Only order 5701 is shipped and not yet received, so the 待收货 list has exactly one row.
		TobeharvestedActivity list = open(hub(), R.id.mybuy_bution2, TobeharvestedActivity.class);
		ListView lv = view(list, R.id.tbhList);
		assertEquals(1, rows(lv));
		PaidInfoActivity d = detail(lv, "5701");
		assertEquals("已发货", text(d, R.id.uc_paidinfo_tx9));
		assertEquals("确认收货", text(d, R.id.cancelorder));
		assertTrue(shown(view(d, R.id.uc_paidinfo_tx991)));

		// tracking: courier list from data.example, events from the tracking host
		LookLogistics track = open(d, R.id.uc_paidinfo_tx991, LookLogistics.class);
		assertEquals("SF1234567890", text(track, R.id.logistics_sn));
		// The courier's name is filled in from another thread, so waitFor settles until it
		// appears, for up to 10 seconds; the assertion after it reports a timeout as a plain
		// mismatch.
		waitFor(() -> text(track, R.id.logistics_name).equals("顺丰速运"));
		assertEquals("顺丰速运", text(track, R.id.logistics_name));
		assertEquals("在途中", text(track, R.id.logistics_state));
		WebView web = view(track, R.id.logistics_web);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
		// The events page must show 派送中 before 已收取快件, which checks the order the tracking events
		// are rendered in.
		assertTrue(page.indexOf("派送中") < page.indexOf("已收取快件"));

		// confirm receipt, then the after-sales form opens
		clearStarted();
		// d is still the order's detail under the tracking screen; its cancelorder button now
		// confirms receipt.
		view(d, R.id.cancelorder).performClick();
		press(OK);
		// Confirming sets shipping_status to 2, and the detail then starts AfReturnActivity for
		// the after-sales form.
		assertEquals("2", row("orders", "order_id", "5701").optString("shipping_status"));
		assertEquals(AfReturnActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void c9_tracking_unknownCourier() {
		// A shipping_name that the courier list can't match makes tracking end with a toast.
		tables.update("orders", standin.Tables.eq("order_id", "5701"), standin.Tables.obj("shipping_name", "不存在快递"));
		TobeharvestedActivity list = open(hub(), R.id.mybuy_bution2, TobeharvestedActivity.class);
		open(detail((ListView) view(list, R.id.tbhList), "5701"), R.id.uc_paidinfo_tx991, LookLogistics.class);
		// The toast is raised after background work, so the test waits for its exact text before
		// asserting it.
		waitFor(() -> "提示：暂无法查询到改商品物流信息,请到电脑端查询！".equals(latestToast()));
		assertEquals("提示：暂无法查询到改商品物流信息,请到电脑端查询！", latestToast());
	}

	/** Tracking closed before the courier's reply arrives: the reply is dropped, not bound to the closed screen. */
	@Test
	public void c9_tracking_closedBeforeReply() throws InterruptedException {
		TobeharvestedActivity list = open(hub(), R.id.mybuy_bution2, TobeharvestedActivity.class);
		PaidInfoActivity d = detail((ListView) view(list, R.id.tbhList), "5701");
		clearStarted();
		view(d, R.id.uc_paidinfo_tx991).performClick();
		// not yet drawn (setup would idle the main looper, which delivers replies)
		org.robolectric.android.controller.ActivityController<LookLogistics> c =
				org.robolectric.Robolectric.buildActivity(LookLogistics.class, nextStarted()).create().start().resume();
		// the courier list is read on the screen's own thread, then the tracking request is queued
		long end = System.currentTimeMillis() + 10_000;
		// Plain sleeps rather than settle() keep the main looper idle, so the courier's reply
		// can't be delivered while waiting; the loop ends once one request is open or after 10
		// seconds.
		while (openRequests() == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(1, openRequests());
		// Pausing, stopping and destroying the screen must withdraw the queued request, so none is
		// left open once the looper has run.
		c.pause().stop().destroy();
		settle();
		assertEquals(0, openRequests());
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void c10_afterSales_applyWithPhoto() throws Exception {
		// Order 5702 has been received, so its detail shows the after-sales button that opens the
		// form with the order number.
		MoreordersActivity list = open(hub(), R.id.mybuy_bution3, MoreordersActivity.class);
		PaidInfoActivity d = detail((ListView) view(list, R.id.mosList), "5702");
		assertEquals("收货确认", text(d, R.id.uc_paidinfo_tx9));
		View sales = view(d, R.id.uc_paidinfo_sales);
		assertTrue(shown(sales));
		AfReturnActivity f = open(d, R.id.uc_paidinfo_sales, AfReturnActivity.class);
		assertEquals("2026121002102", text(f, R.id.uc_afreturn_tx2));

		// 换货 (type 5)
		view(f, R.id.uc_afreturn_rb1_5).performClick();
		// a photo from the gallery (storage mounted, as on a phone)
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// Tapping the grid's first cell shows a popup whose Photos item starts a gallery pick for
		// a result.
		GridView grid = view(f, R.id.uc_afreturn_imgGridView);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		PopupWindow pw = shadowOf(app()).getLatestPopupWindow();
		clearStarted();
		pw.getContentView().findViewById(R.id.item_popupwindows_Photos).performClick();
		Intent pick = shadowOf(f).getNextStartedActivityForResult().intent;
		// The gallery's answer is faked: a 400 by 400 PNG is registered under a content Uri and
		// handed back as the result, so the form reads real image bytes; NATIVE graphics mode lets
		// Bitmap encode them.
		Uri img = Uri.parse("content://media/external/images/media/42");
		Bitmap bmp = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(f.getContentResolver()).registerInputStream(img, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(f).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(img));
		settle();
		((EditText) view(f, R.id.afrEdit)).setText("发送卡网口松动");
		view(f, R.id.afreturnbtn).performClick();
		settle();

		// Submitting writes exactly one back_orders row with type 5, the description and one
		// uploaded picture whose path ends in shouhou plus the user id, and sets order 5702 to
		// status 4.
		List<JSONObject> backs = rowsOf("back_orders", "order_id", "5702");
		assertEquals(1, backs.size());
		JSONObject b = backs.get(0);
		assertEquals("5", b.optString("back_type"));
		assertEquals("发送卡网口松动", b.optString("weixiu_shuoming"));
		String pic = b.getJSONArray("credentials").getString(0);
		assertTrue(pic, pic.contains("images/shifu/") && pic.endsWith("shouhou" + ME + ".jpg"));
		assertEquals("4", row("orders", "order_id", "5702").optString("order_status"));
		assertTrue(f.isFinishing());
	}

	@Test
	public void c10_afterSales_refundOnlyKeepsType3() {
		// paid, not shipped: only 仅退款 (type 3) is offered
		MoreordersActivity list = open(hub(), R.id.mybuy_bution3, MoreordersActivity.class);
		// Order 5706 is paid but not shipped, so the form offers 仅退款 already checked, and
		// submitting without touching it stores type 3.
		AfReturnActivity f = open(detail((ListView) view(list, R.id.mosList), "5706"), R.id.uc_paidinfo_sales, AfReturnActivity.class);
		assertTrue(shown(view(f, R.id.uc_afreturn_rb1_3)));
		assertTrue(((RadioButton) view(f, R.id.uc_afreturn_rb1_3)).isChecked());
		view(f, R.id.afreturnbtn).performClick();
		settle();
		assertEquals("3", rowsOf("back_orders", "order_id", "5706").get(0).optString("back_type"));
	}

	@Test
	public void c10_afterSales_listShipBackAndCancel() {
		// the user centre's 售后申诉 tile
		ReturngoodsActivity list = tile(userCentre(), "售后申诉", ReturngoodsActivity.class);
		ListView lv = view(list, R.id.uc_returngoods_list);
		// This buyer has one after-sales case, back_id 1, an approved exchange, so its row shows
		// the ship-back button.
		assertEquals(1, rows(lv));
		assertEquals("换货", rowText(lv, 0, R.id.uc_returngoods_applyType));
		assertEquals("通过申请", rowText(lv, 0, R.id.uc_returngoods_state));
		View ship = row(lv, 0).findViewById(R.id.uc_returngoods_wuliu);
		assertTrue(shown(ship));

		// send the goods back: courier and number
		ship.performClick();
		// The dialog's custom area wraps a form whose first two children are the courier name and
		// tracking number fields.
		ViewGroup form = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("顺丰速运");
		((EditText) form.getChildAt(1)).setText("SF7777");
		press(OK);
		// Submitting saves invoice_no and the same list row turns to 买家已发货 without reopening the
		// list.
		assertEquals("物流信息提交成功!", latestToast());
		JSONObject b = row("back_orders", "back_id", "1");
		assertEquals("SF7777", b.optString("invoice_no"));
		assertEquals("买家已发货", rowText(lv, 0, R.id.uc_returngoods_state));

		// the detail, then cancel there
		clearStarted();
		// Tapping the row opens ReturnActivityMore, which shows the case number and the tracking
		// number just saved.
		tapRow(lv, 0);
		ReturnActivityMore more = follow(ReturnActivityMore.class);
		assertEquals("SH20261201031031", text(more, R.id.uc_afreturn_more_tx2));
		assertEquals("买家已发货", text(more, R.id.uc_afreturn_more_tx5));
		assertEquals("SF7777", text(more, R.id.uc_afreturn_more_logistics_sn));
		view(more, R.id.afreturnbtnMore_cancel).performClick();
		settle();
		assertEquals("取消售后申请操作成功!", latestToast());
		// Cancelling sets status_back to 5, puts order 5703 back to status 1, finishes the detail,
		// and the list row then shows 取消申请 with its cancel button hidden.
		assertEquals("5", row("back_orders", "back_id", "1").optString("status_back"));
		assertEquals("1", row("orders", "order_id", "5703").optString("order_status"));
		assertTrue(more.isFinishing());
		assertEquals("取消申请", rowText(lv, 0, R.id.uc_returngoods_state));
		assertFalse(shown(row(lv, 0).findViewById(R.id.uc_returngoods_quxiao)));

		// contact customer service
		row(lv, 0).findViewById(R.id.uc_returngoods_kefu).performClick();
		// The customer-service button starts a dial Intent rather than another screen.
		assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
	}
}
