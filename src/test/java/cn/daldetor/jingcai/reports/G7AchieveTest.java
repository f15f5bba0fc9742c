/*
 * Checks the performance screen opened from the user-centre tile. The first tab's figures are
 * derived from seeded sale plans and two fresh orders, the second tab lists assessment rates, and
 * the third shows pay. The setup replaces all plans and company 11's orders, so every expected
 * number can be worked out. Two further tests remove the seller's wages rows to reach the pay
 * tab's empty case: one waits for the reply, the other leaves the tab before it arrives.
 */
package cn.daldetor.jingcai.reports;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.achieve.AchieveActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Tables.obj;

/** Job G7: performance (绩效) as the user centre's tile opens it: sales against plan, assessment rates, attendance and pay. */
public class G7AchieveTest extends ReportsTestBase {

	@Before
	public void manager() {
		asManager();
		// The current month in Shanghai time, as yyyy-MM, is the month key of both plans.
		String month = chinaDay(Long.parseLong(nowUnix()), "yyyy-MM");
		// Removes every plan, so the targets come only from the two inserted here.
		tables.delete("sale_plans", row -> true);
		tables.insert("sale_plans", "plan_id", obj("user_id", SELLER_ID, "month", month, "plan", "3000", "team", "2"));
		// Plans of 3000 and 6000 give the company target of 9000.00 checked below.
		tables.insert("sale_plans", "plan_id", obj("user_id", "205", "month", month, "plan", "6000", "team", "1"));
		// this month's sales of company 11: only two orders today, 300.00 by wujiu (team 1) and 100.00 by lisi (the manager)
		tables.delete("orders", standin.Tables.eq("supplier_id", "11"));
		// addOrder's fourth argument is the salesman: order 9801 counts 300.00 for user 205 and
		// 9802 counts 100.00 for SELLER_ID; both are timed now, so they fall in this month and
		// today.
		addOrder("9801", "201", "wangwu", "205", "300.00", "1001", "P2.5户内全彩模组 320x160", 3, "100.00", nowUnix());
		addOrder("9802", "202", "zhaoliu", SELLER_ID, "100.00", "1003", "P3户外模组", 1, "100.00", nowUnix());
	}

	private static String text(Fragment f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	private Fragment shown(AchieveActivity a) {
		// Looked up again after each tab click, so the current tab's fragment is the one checked.
		return a.getSupportFragmentManager().findFragmentById(R.id.achieve_content);
	}

	@Test
	public void g7_achieve_salesRatesAndPay() {
		AchieveActivity a = (AchieveActivity) fromUserCentre("绩效管理");
		Fragment b = shown(a);
		assertEquals("本月目标:9000.00", text(b, R.id.first21));
		assertEquals("达成:400.00", text(b, R.id.first22));
		// 400 / 9000 = 4.444…%, shown rounded to 4.44%.
		assertEquals("达成率:4.44%", text(b, R.id.first23));
		assertEquals("达成:100.00", text(b, R.id.second12));
		// The seller's 100 against the seller's 3000 plan gives 3.33%.
		assertEquals("达成率:3.33%", text(b, R.id.second23));
		// User 205's 300 against that user's 6000 plan gives 5.00%.
		assertEquals("达成率:5.00%", text(b, R.id.thrid23));
		assertEquals("本月目标:3000.00", text(b, R.id.forth21));

		a.findViewById(R.id.achieve_tab2).performClick();
		settle();
		ListView rates = (ListView) shown(a).getView().findViewById(R.id.order_manmge_listview);
		// The rate list has as many rows as the assess_items table.
		assertEquals(tables.count("assess_items", null), rows(rates));
		assertEquals("成交订单", rowText(rates, 3, R.id.img));
		assertEquals("今日达成率:100.00%", rowText(rates, 3, R.id.info));

		a.findViewById(R.id.achieve_tab3).performClick();
		settle();
		Fragment pay = shown(a);
		assertEquals("本月业绩:300.00", text(pay, R.id.second11));
		// 6.00 is 2% of 300.00, and the 8.00 below is 2% of the 400.00 total.
		assertEquals("提成金额:6.00", text(pay, R.id.second12));
		assertEquals("本月业绩:100.00", text(pay, R.id.second31));
		assertEquals("业绩合计:400.00", text(pay, R.id.second41));
		assertEquals("提成合计:8.00", text(pay, R.id.second42));
		assertEquals("业绩KPI标准:1000.00", text(pay, R.id.thrid11));
		assertEquals("绩效KPI标准:100.00", text(pay, R.id.thrid12));
	}

	@Test
	public void g7_pay_withoutAPayScale_saysSoAndCloses() {
		// Without the seller's wages rows the pay tab has nothing to show.
		tables.delete("wages", standin.Tables.eq("user_id", SELLER_ID));
		AchieveActivity a = (AchieveActivity) fromUserCentre("绩效管理");
		a.findViewById(R.id.achieve_tab3).performClick();
		settle();
		assertEquals("暂无工资数据", latestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void g7_pay_leftForAnotherTabBeforeTheReply_staysOpen() {
		tables.delete("wages", standin.Tables.eq("user_id", SELLER_ID));
		AchieveActivity a = (AchieveActivity) fromUserCentre("绩效管理");
		a.findViewById(R.id.achieve_tab3).performClick();
		// executePendingTransactions shows the tab without running settle, so its request stays
		// unanswered.
		a.getSupportFragmentManager().executePendingTransactions(); // the pay tab is shown, its reply not yet in
		a.findViewById(R.id.achieve_tab1).performClick();
		a.getSupportFragmentManager().executePendingTransactions();
		// Only now does the pay tab's reply arrive, after the user has left that tab; the activity
		// must neither finish nor lose the first tab's figures.
		settle();
		assertTrue(!a.isFinishing());
		assertEquals("本月目标:9000.00", text(shown(a), R.id.first21));
	}
}
