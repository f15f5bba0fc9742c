/*
 * Tests the statistics hub and the sales report while signed in as a manager. The hub test taps
 * each of the nine tiles in turn and matches the started screen against a parallel array. Two
 * tests look at report screens that run into timing trouble: a tab tapped while the first reply is
 * still held back, and an activity recreated after its pages were built. The sales tests seed
 * plans and orders in the tables behind the server, then compare the report's headline figures and
 * its per-person, per-customer and per-goods pages with totals worked out from the same rows, once
 * for a picked date range and once for today against yesterday and the daily share of the plan.
 */
package cn.daldetor.jingcai.reports;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.statistics.StatisticArrangeActivity;
import cn.daldetor.jingcai.statistics.StatisticAttendActivity;
import cn.daldetor.jingcai.statistics.StatisticClientActivity;
import cn.daldetor.jingcai.statistics.StatisticDailyActivity;
import cn.daldetor.jingcai.statistics.StatisticDisplayActivity;
import cn.daldetor.jingcai.statistics.StatisticGoodsActivity;
import cn.daldetor.jingcai.statistics.StatisticOrderActivity;
import cn.daldetor.jingcai.statistics.StatisticSaleNumActivity;
import cn.daldetor.jingcai.statistics.StatisticTotalActivity;
import cn.daldetor.jingcai.statistics.StatisticVisitorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs G1 (the statistics hub opens each report) and G2 (sales: plan and sales, rows by person, customer and goods, a date range). */
public class G1G2SalesTest extends ReportsTestBase {

	@Before
	public void manager() {
		// Every test here uses the manager's session, since the reports are opened from the
		// manager's user centre.
		asManager();
	}

	@Test
	public void g1_hub_fromUserCentre_opensEachReport() {
		StatisticTotalActivity h = (StatisticTotalActivity) fromUserCentre("统计报表");
		// Tiles and screens are paired by index, so the two arrays must keep the same order and
		// length.
		int[] tiles = {R.id.rltext1_distribution, R.id.rltext2_distribution, R.id.rltext3_distribution, R.id.rltext4_distribution,
				R.id.rltext5_distribution, R.id.rltext6_distribution, R.id.rltext7_distribution, R.id.rltext8_distribution,
				R.id.rltext9_distribution};
		Class<?>[] screens = {StatisticSaleNumActivity.class, StatisticOrderActivity.class, StatisticGoodsActivity.class,
				StatisticAttendActivity.class, StatisticDailyActivity.class, StatisticArrangeActivity.class, StatisticClientActivity.class,
				StatisticVisitorActivity.class, StatisticDisplayActivity.class};
		// With the record of started screens cleared, each nextStarted returns the intent from the
		// tile just tapped.
		clearStarted();
		for (int i = 0; i < tiles.length; i++) {
			h.findViewById(tiles[i]).performClick();
			Intent in = nextStarted();
			// The message names the tile by its position starting at 1, so a failure shows which
			// tile started nothing.
			assertNotNull("tile " + (i + 1), in);
			assertEquals(screens[i].getName(), in.getComponent().getClassName());
		}
	}

	@Test
	public void g1_reports_aTabTappedBeforeTheFirstReply() {
		Class<?>[] screens = {StatisticSaleNumActivity.class, StatisticOrderActivity.class, StatisticGoodsActivity.class,
				StatisticVisitorActivity.class, StatisticDisplayActivity.class};
		// Stopping the shared Volley queue keeps the first reply back, so the tab tap below
		// happens before the report has any data.
		com.android.volley.RequestQueue q = cn.daldetor.jingcai.httpdate.Myapplication.getHttpQueues();
		for (Class<?> cls : screens) {
			q.stop(); // the first reply is still on its way
			android.app.Activity a = org.robolectric.Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class)).setup().get();
			a.findViewById(R.id.orderTV2).performClick(); // the pages come with the reply
			q.start();
			settle();
			// The pager must get an adapter once the reply arrives, even though the tab was tapped
			// before there was anything to page through.
			assertNotNull(cls.getSimpleName(), ((android.support.v4.view.ViewPager) a.findViewById(R.id.orderViewpage)).getAdapter());
		}
	}

	@Test
	public void g1_reports_turningTheScreen_keepsThePages() {
		Class<?>[] screens = {StatisticSaleNumActivity.class, StatisticOrderActivity.class, StatisticGoodsActivity.class,
				StatisticVisitorActivity.class, StatisticDisplayActivity.class, StatisticClientActivity.class};
		for (Class<?> cls : screens) {
			org.robolectric.android.controller.ActivityController<? extends android.app.Activity> c =
					org.robolectric.Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class)).setup();
			settle();
			// The row count before recreation is the baseline the recreated activity has to match.
			int shown = rows((ListView) c.get().findViewById(R.id.statistic_listview));
			c.recreate(); // the pages are made again by the framework
			settle();
			// The class name in the message shows which report lost its rows.
			assertEquals(cls.getSimpleName(), shown, rows((ListView) c.get().findViewById(R.id.statistic_listview)));
		}
	}

	@Test
	public void g2_sales_planRowsAndDateRange() {
		long now = Long.parseLong(nowUnix());
		String month = chinaDay(now, "yyyy-MM");
		// All existing plans are removed so the month target is exactly the two plans inserted
		// below.
		tables.delete("sale_plans", row -> true);
		tables.insert("sale_plans", "plan_id", obj("user_id", SELLER_ID, "month", month, "plan", "3000", "team", "2"));
		tables.insert("sale_plans", "plan_id", obj("user_id", "205", "month", month, "plan", "6000", "team", "1"));
		// November 2026: two orders by wujiu (205) on the 10th, one by lisi on the 20th
		addOrder("9701", "201", "wangwu", "205", "850.00", "1001", "P2.5户内全彩模组 320x160", 10, "85.00", "1794276000");
		addOrder("9702", "202", "zhaoliu", "205", "132.00", "1003", "P3户外模组", 1, "132.00", "1794276000");
		addOrder("9703", "202", "zhaoliu", SELLER_ID, "170.00", "1001", "P2.5户内全彩模组 320x160", 2, "85.00", "1795140000");

		StatisticSaleNumActivity s = (StatisticSaleNumActivity) openTile(hub(), R.id.rltext1_distribution);
		// month's plan: the plans of this month, sale: this month's orders of company 11
		double mon = 0;
		for (JSONObject o : tables.where("orders", "supplier_id", "11")) {
			String st = o.optString("order_status");
			long at = Long.parseLong(o.optString("add_time"));
			// Orders with status "2", "3" or "4" and orders outside the current month are left
			// out, the same rule the screen is expected to use.
			if (!st.equals("2") && !st.equals("3") && !st.equals("4") && chinaDay(at, "yyyy-MM").equals(month)) {
				mon += Double.parseDouble(o.optString("order_amount"));
			}
		}
		// The month target adds up the plans for this month: 3000 + 6000 = 9000.00.
		assertEquals("9000.00", text(s, R.id.statistic_monthTarget));
		assertEquals(String.format(java.util.Locale.US, "%.2f", mon), text(s, R.id.statistic_monthSale));
		// The percentage is sales over target; for example 1152 in sales gives 1152 × 100 / 9000 =
		// 12.80%.
		assertEquals(String.format(java.util.Locale.US, "%.2f%%", mon * 100 / 9000), text(s, R.id.statistic_Monthnum));

		// 2026-11-01 .. 2026-11-15: only the two orders of the 10th
		s.findViewById(R.id.order_search).performClick();
		pickDate(s.findViewById(R.id.tv_date_setting), 2026, 11, 1);
		pickDate(s.findViewById(R.id.tv_date_setting2), 2026, 11, 15);
		assertEquals("2026-11-01", text(s, R.id.tv_date_setting));
		assertEquals("2026-11-15", text(s, R.id.tv_date_setting2));
		s.findViewById(R.id.tv_date_sure).performClick();
		settle();
		ListView person = list(page(s, 0), R.id.statistic_listview);
		assertEquals(2, rows(person));
		assertEquals("wujiu", rowText(person, 0, R.id.item_saler_name));
		// Only the orders of the 10th are inside the range: wujiu's 850.00 + 132.00 = 982.00.
		assertEquals("982.00", rowText(person, 0, R.id.item_saler_amount));
		assertEquals("lisi", rowText(person, 1, R.id.item_saler_name));
		// lisi's only order is on the 20th, outside the range, yet lisi still gets a row with
		// 0.00.
		assertEquals("0.00", rowText(person, 1, R.id.item_saler_amount));
		ListView customer = list(page(s, 1), R.id.statistic_listview);
		assertEquals(2, rows(customer));
		assertEquals("wangwu", rowText(customer, 0, R.id.item_saler_name));
		assertEquals("850.00", rowText(customer, 0, R.id.item_saler_amount));
		ListView goods = list(page(s, 2), R.id.statistic_listview);
		assertEquals("P2.5户内全彩模组 320x160", rowText(goods, 0, R.id.item_saler_name));
		// The goods page shows the quantity, 10 units, and not the amount.
		assertEquals("10", rowText(goods, 0, R.id.item_saler_amount));
		// The picked range has to reach the server as the start_time parameter, not only filter on
		// the device.
		assertTrue(server.log().toString().contains("start_time=1793"));
	}

	/** Today's sales leave out cancelled, invalid and returned orders, and are set against yesterday's and the day's share of the plan. */
	@Test
	public void g2_sales_todayAgainstYesterdayAndPlan() {
		long now = Long.parseLong(nowUnix());
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTimeInMillis(now * 1000);
		// The plan is set to 100 for each day of the current month, so the day's share of the plan
		// works out to exactly 100.00.
		int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
		tables.delete("sale_plans", row -> true);
		tables.insert("sale_plans", "plan_id", obj("user_id", SELLER_ID, "month", chinaDay(now, "yyyy-MM"), "plan", String.valueOf(days * 100), "team", "2"));
		// Removing company 11's orders leaves only the three below to count.
		tables.delete("orders", standin.Tables.eq("supplier_id", "11"));
		addOrder("9711", "201", "wangwu", "205", "300.00", "1001", "P2.5户内全彩模组 320x160", 3, "100.00", String.valueOf(now));
		addOrder("9712", "202", "zhaoliu", "205", "500.00", "1001", "P2.5户内全彩模组 320x160", 5, "100.00", String.valueOf(now));
		// Status "2" leaves order 9712 out of today's sales.
		tables.update("orders", standin.Tables.eq("order_id", "9712"), obj("order_status", "2"));
		// Dated one day back, this order is yesterday's sale of 100.00.
		addOrder("9713", "202", "zhaoliu", SELLER_ID, "100.00", "1001", "P2.5户内全彩模组 320x160", 1, "100.00", String.valueOf(now - 86400));

		StatisticSaleNumActivity s = (StatisticSaleNumActivity) openTile(hub(), R.id.rltext1_distribution);
		assertEquals("100.00", text(s, R.id.statistic_todayTarget));
		assertEquals("300.00", text(s, R.id.statistic_todaysale));
		// Today's 300.00 minus yesterday's 100.00 is shown with its sign as +200.00.
		assertEquals("+200.00", text(s, R.id.statistic_yestarday));
		// 300 sold against a daily plan of 100 is 300.00%.
		assertEquals("300.00%", text(s, R.id.statistic_todaynum));
	}

	/**
	 * Builds a JSON row from alternating keys and values.
	 */
	private static JSONObject obj(Object... kv) {
		return standin.Tables.obj(kv);
	}
}
