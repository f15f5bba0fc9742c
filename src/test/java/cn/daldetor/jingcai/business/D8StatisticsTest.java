/*
 * Checks three seller screens against the tables behind them. Show-order settlement moves one row
 * through three button states: 发起结算 asks for a fee, 审核 reviews it, and 结转到余额 carries it into the
 * seller's balance and removes the row. Gift counting must ignore two inserted decoy orders, and
 * paging must stop after the first empty page. The day's totals are recomputed in the test from
 * every supplier "11" order and compared with the screen's text, so the test holds whatever other
 * orders exist.
 */
package cn.daldetor.jingcai.business;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.usercenter.GratisCountActivity;
import cn.daldetor.jingcai.page.usercenter.ShaiDanActivity;
import cn.daldetor.jingcai.page.usercenter.User_meterManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job D8: free-gift statistics, the show-order fees settled, reviewed and carried into the balance, today's totals. */
public class D8StatisticsTest extends BusinessTestBase {

	@Before
	public void seller() {
		asSeller();
	}

	/**
	 * Row 0 is rebuilt from the adapter on every call, so after each settle the button shows the
	 * row's current state and label.
	 */
	private View button(ListView lv) {
		return lv.getAdapter().getView(0, null, lv).findViewById(R.id.shaidan_button01);
	}

	@Test
	public void d8_shaidan_settleReviewAndCarryIntoBalance() {
		ShaiDanActivity s = tile(ShaiDanActivity.class);
		ListView lv = view(s, R.id.shaidanlist);
		assertEquals(1, rows(lv));
		assertEquals("发放红包数量：3", rowText(lv, 0, R.id.shaidan_data));
		assertEquals("发放红包金额：25.00", rowText(lv, 0, R.id.shaidan_status));
		assertEquals("发起结算", ((TextView) button(lv)).getText().toString());

		// settle: the fee asked in the dialog
		button(lv).performClick();
		// The fee dialog is taken as the latest dialog Robolectric saw, so no other dialog may
		// open between the click and this line.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.library_attrEdit)).setText("25");
		d.findViewById(R.id.library_attrEdit_confirm).performClick();
		settle();
		// Settling with a fee of 25 sets supplier_statuss "1" on share 401 and writes 25.00 to
		// order_price_f of share 402.
		assertEquals("1", row("share_orders", "share_id", "401").optString("supplier_statuss"));
		assertEquals("25.00", row("share_orders", "share_id", "402").optString("order_price_f"));
		assertEquals("审核", ((TextView) button(lv)).getText().toString());

		button(lv).performClick();
		settle();
		assertEquals("结转到余额", ((TextView) button(lv)).getText().toString());
		button(lv).performClick();
		settle();
		// The carry step moves share 401 to supplier_statuss "3".
		assertEquals("3", row("share_orders", "share_id", "401").optString("supplier_statuss"));
		// The seller's user_money reads 1225.00 after the carry, and the settled row leaves the
		// list.
		assertEquals("1225.00", row("users", "user_id", SELLER_ID).optString("user_money"));
		assertEquals(0, rows(lv));
	}

	@Test
	public void d8_gratis_andTodayTotals() {
		// gift lines of another shop's order, or of one outside the promotion's dates, are not counted
		for (String[] o : new String[][] {{"12", "1797400000"}, {"11", "1800000000"}}) {
			// Makes orders 209812 (supplier "12") and 209811 (supplier "11", add_time 1800000000),
			// each with 5 gift units of goods 1001, so a wrong filter would raise the count.
			tables.insert("orders", "order_id", standin.Tables.obj("order_sn", "2098" + o[0], "user_id", "201", "supplier_id", o[0], "add_time", o[1],
					"order_amount", "0.00", "goods", new org.json.JSONArray().put(standin.Tables.obj("goods_id", "1001", "goods_number", "5", "is_gift", "1"))));
		}
		GratisCountActivity g = tile(GratisCountActivity.class);
		ListView lv = view(g, R.id.discount_listviewL);
		assertEquals(1, rows(lv));
		assertEquals(SELLER_STORE, rowText(lv, 0, R.id.gratiscoun_item_name));
		assertEquals("2026-12-01~2026-12-31", rowText(lv, 0, R.id.gratiscoun_item_time));
		// The count stays "1" even though each decoy carries 5 gift units.
		assertEquals("1", rowText(lv, 0, R.id.gratiscoun_item_num));
		// scrolled past the end: page 2 comes back empty, and a further scroll asks for no page 3
		g.onLoad();
		advance(1500);
		g.onLoad();
		advance(1500);
		assertTrue(log().contains("\"page\":2"));
		assertFalse(log().contains("\"page\":3"));

		// an order of today among the seller's orders
		tables.insert("orders", "order_id", standin.Tables.obj("order_sn", "2099", "user_id", "201", "supplier_id", "11", "order_status", "1",
				"pay_status", "2", "shipping_status", "0", "order_amount", "99.50", "add_time", String.valueOf(System.currentTimeMillis() / 1000)));
		User_meterManage m = start(User_meterManage.class); // nothing in the app opens it: started as the host would
		// The expected totals are summed here from the same orders table the screen reads,
		// including the order just inserted.
		double all = 0, today = 0;
		int n = 0, todayN = 0, waiting = 0;
		java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
		String now = day.format(new java.util.Date());
		for (org.json.JSONObject o : tables.where("orders", "supplier_id", "11")) {
			double a = Double.parseDouble(o.optString("order_amount"));
			all += a;
			n++;
			// add_time is in seconds, so it is multiplied by 1000 before formatting. An order
			// counts as today's only when its yyyy-MM-dd date equals the current date.
			if (day.format(new java.util.Date(Long.parseLong(o.optString("add_time")) * 1000)).equals(now)) {
				today += a;
				todayN++;
			}
			// An order counts as waiting only when it is paid (pay_status "2") and not yet shipped
			// (shipping_status "0").
			if (o.optString("pay_status").equals("2") && o.optString("shipping_status").equals("0")) {
				waiting++;
			}
		}
		// Both sides format in Locale.US, so 99.5 becomes "99.50元" with a dot as the separator.
		assertEquals(String.format(java.util.Locale.US, "%.2f元", all), text(m, R.id.shopInM2));
		assertEquals(String.valueOf(n), text(m, R.id.shopOnul2));
		assertEquals(String.format(java.util.Locale.US, "%.2f元", today), text(m, R.id.shopInM));
		assertEquals(String.valueOf(todayN), text(m, R.id.shopOnul));
		assertEquals(String.valueOf(waiting), text(m, R.id.shopWOnul));
		// The order inserted above carries the current time, so today's sum includes its 99.50.
		assertTrue(today >= 99.5);
	}
}
