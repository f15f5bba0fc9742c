/*
 * Checks the order, goods, customer, visit and display reports against three seeded November
 * orders, each screen opened from the statistics hub and filtered through the range picker. The
 * setup signs in as the manager, inserts the orders and builds one hub that all the screens open
 * from. range opens the search row, picks the two dates and confirms, then settles so the pages
 * have loaded before they are read. Visit and display rows are inserted just before their screens
 * open, so those screens pick them up on their first load.
 */
package cn.daldetor.jingcai.reports;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.statistics.StatisticTotalActivity;

import static org.junit.Assert.assertEquals;
import static standin.Tables.obj;

/** Job G3: the order, goods, customer, visit and display reports, each for a date range picked on the wheel. */
public class G3ReportsTest extends ReportsTestBase {

	/**
	 * A single hub serves every report opened in the test.
	 */
	private StatisticTotalActivity hub;

	@Before
	public void manager() {
		asManager();
		// November 2026 (China time): the 10th and the 20th
		addOrder("9701", "201", "wangwu", "205", "850.00", "1001", "P2.5户内全彩模组 320x160", 10, "85.00", "1794276000");
		addOrder("9702", "202", "zhaoliu", "205", "132.00", "1003", "P3户外模组", 1, "132.00", "1794276000");
		addOrder("9703", "202", "zhaoliu", SELLER_ID, "170.00", "1001", "P2.5户内全彩模组 320x160", 2, "85.00", "1795140000");
		// Built once the orders are in, so any screen opened from it sees all three orders.
		hub = hub();
	}

	/** Shows the range row and picks 2026-11-01 .. the day given, then 确定. */
	private void range(FragmentActivity a, int lastDay) {
		a.findViewById(R.id.order_search).performClick();
		pickDate(a.findViewById(R.id.tv_date_setting), 2026, 11, 1);
		pickDate(a.findViewById(R.id.tv_date_setting2), 2026, 11, lastDay);
		a.findViewById(R.id.tv_date_sure).performClick();
		// Without settling, the lists would still show the data loaded before the range was
		// picked.
		settle();
	}

	@Test
	public void g3_orderGoodsCustomerVisitDisplay_forADateRange() {
		// orders: counts by salesman, customer, goods
		FragmentActivity o = (FragmentActivity) openTile(hub, R.id.rltext2_distribution);
		// Up to the 30th covers all three orders: the 10th and the 20th.
		range(o, 30);
		ListView person = list(page(o, 0), R.id.statistic_listview);
		assertEquals("wujiu", rowText(person, 0, R.id.item_saler_name));
		// wujiu has two orders on the 10th and lisi has one on the 20th.
		assertEquals("2", rowText(person, 0, R.id.item_saler_amount));
		assertEquals("1", rowText(person, 1, R.id.item_saler_amount));
		ListView customer = list(page(o, 1), R.id.statistic_listview);
		assertEquals("zhaoliu", rowText(customer, 0, R.id.item_saler_name));
		// zhaoliu has orders 9702 and 9703.
		assertEquals("2", rowText(customer, 0, R.id.item_saler_amount));
		ListView goods = list(page(o, 2), R.id.statistic_listview);
		assertEquals("P2.5户内全彩模组 320x160", rowText(goods, 0, R.id.item_saler_name));
		// The P2.5 module appears in two orders, 9701 and 9703, so its order count is 2.
		assertEquals("2", rowText(goods, 0, R.id.item_saler_amount));

		// goods: dealers/retailers per goods, goods sold with number and amount
		FragmentActivity g = (FragmentActivity) openTile(hub, R.id.rltext3_distribution);
		// Up to the 15th leaves only the orders of the 10th, which makes two goods rows.
		range(g, 15);
		ListView sold = list(page(g, 2), R.id.statistic_listview);
		assertEquals(2, rows(sold));
		assertEquals("P2.5户内全彩模组 320x160", rowText(sold, 0, R.id.item_saler_name));
		assertEquals("10", rowText(sold, 0, R.id.item_saler_amount));
		// 10 units at 85.00 gives 850.00.
		assertEquals("850.00", rowText(sold, 0, R.id.item_saler_amount2));
		ListView agents = list(page(g, 0), R.id.statistic_listview);
		assertEquals("P2.5户内全彩模组 320x160", rowText(agents, 0, R.id.item_saler_name));
		// Only wangwu bought the P2.5 module in that range, so it has one buyer.
		assertEquals("1", rowText(agents, 0, R.id.item_saler_amount));

		// customers: the SlidingTabLayout's tabs switch the pages
		FragmentActivity c = (FragmentActivity) openTile(hub, R.id.rltext7_distribution);
		range(c, 30);
		// The tab views sit inside the layout's first child; a direct child count would not count
		// the tabs.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) c.findViewById(R.id.tl_10)).getChildAt(0);
		assertEquals(2, tabs.getChildCount());
		tabs.getChildAt(1).performClick();
		settle();
		// A tab tap has to move the pager, so item 1 is the second page.
		assertEquals(1, ((ViewPager) c.findViewById(R.id.orderViewpage)).getCurrentItem());
		ListView byAmount = list(page(c, 0), R.id.statistic_listview);
		assertEquals("wangwu", rowText(byAmount, 0, R.id.item_saler_name));
		assertEquals("850.00", rowText(byAmount, 0, R.id.item_saler_amount));
		assertEquals("zhaoliu", rowText(byAmount, 1, R.id.item_saler_name));
		// zhaoliu's two orders add up: 132.00 + 170.00 = 302.00.
		assertEquals("302.00", rowText(byAmount, 1, R.id.item_saler_amount));

		// visits: by salesman (number, minutes) and the shops
		tables.insert("shop_inspection", "id", obj("user_id", "205", "user_name", "wujiu", "shop_user_id", "201", "sign_in_time",
				"2026-11-10 09:30", "leave_time", "2026-11-10 10:15", "status", "1"));
		FragmentActivity v = (FragmentActivity) openTile(hub, R.id.rltext8_distribution);
		range(v, 30);
		ListView visitors = list(page(v, 0), R.id.statistic_listview);
		assertEquals("wujiu", rowText(visitors, 0, R.id.item_saler_name));
		assertEquals("1", rowText(visitors, 0, R.id.item_saler_amount));
		// From 09:30 to 10:15 is 45 minutes.
		assertEquals("45分钟", rowText(visitors, 0, R.id.item_saler_amount2));
		ListView shops = list(page(v, 1), R.id.statistic_listview);
		assertEquals(1, rows(shops));
		// The shop row shows when the visit started.
		assertEquals("2026-11-10 09:30", rowText(shops, 0, R.id.item_saler_amount2));

		// display: the racks with the terminals that took them
		tables.insert("display_tasks", "task_id", obj("display_id", "301", "user_id", "201", "status", "0", "add_time", "1794276000"));
		FragmentActivity d = (FragmentActivity) openTile(hub, R.id.rltext9_distribution);
		range(d, 30);
		ListView racks = list(page(d, 0), R.id.statistic_listview);
		assertEquals("P2.5门头屏陈列", rowText(racks, 0, R.id.item_saler_name));
		// One task has taken this rack.
		assertEquals("1", rowText(racks, 0, R.id.item_saler_amount2));
		java.util.Set<String> terminals = new java.util.HashSet<String>();
		for (org.json.JSONObject rack : tables.where("display_racks", "supplier_id", "11")) {
			for (org.json.JSONObject task : tables.where("display_tasks", "display_id", rack.optString("display_id"))) {
				terminals.add(task.optString("user_id"));
			}
		}
		// Terminals are counted once each across all of company 11's racks, so a terminal with
		// tasks on more than one rack counts only once.
		assertEquals(String.valueOf(terminals.size()), ((TextView) d.findViewById(R.id.display_first)).getText().toString());
	}
}
