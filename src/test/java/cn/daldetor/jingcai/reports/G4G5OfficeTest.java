/*
 * Tests the attendance, daily-report and instruction reports reached from the statistics hub. Each
 * test seeds the rows it needs, opens a screen, checks the headline counts and then walks the
 * tabs; a tab change does not reapply the range, so range is picked again on every tab. shown
 * reads the list on the pager's current page, which means tab changes have to settle first. Other
 * tests recreate the activity, switch tabs before a reply has arrived or put a fragment in a bare
 * host, and check that the lists, the scores and the loading box still come out right.
 */
package cn.daldetor.jingcai.reports;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.statistics.StatisticArrangeActivity;
import cn.daldetor.jingcai.statistics.StatisticArrangeFragment1;
import cn.daldetor.jingcai.statistics.StatisticAttendActivity;
import cn.daldetor.jingcai.statistics.StatisticAttendFragment2;
import cn.daldetor.jingcai.statistics.StatisticDailyActivity;
import cn.daldetor.jingcai.statistics.StatisticTotalActivity;

import static org.junit.Assert.assertEquals;
import static standin.Tables.obj;

/** Jobs G4 (attendance: today's figures, three tabs filtered by date) and G5 (daily reports and instructions). */
public class G4G5OfficeTest extends ReportsTestBase {

	private StatisticTotalActivity hub;

	@Before
	public void manager() {
		asManager();
		// One hub per test; every report screen in it opens from this instance.
		hub = hub();
	}

	private void range(FragmentActivity a, int lastDay) {
		a.findViewById(R.id.order_search).performClick();
		pickDate(a.findViewById(R.id.tv_date_setting), 2026, 11, 1);
		pickDate(a.findViewById(R.id.tv_date_setting2), 2026, 11, lastDay);
		a.findViewById(R.id.tv_date_sure).performClick();
		// Without settling, the list would still hold the data loaded before the range.
		settle();
	}

	/**
	 * Reads the list on the page the pager is showing, so it depends on the tab switch having
	 * settled.
	 */
	private static ListView shown(FragmentActivity a, int listId) {
		ViewPager p = (ViewPager) a.findViewById(R.id.orderViewpage);
		return list(page(a, p.getCurrentItem()), listId);
	}

	@Test
	public void g4_attendance_todayAndTabsByDate() {
		long now = Long.parseLong(nowUnix());
		String today = chinaDay(now, "yyyy-MM-dd");
		tables.delete("attendance", row -> true);
		// Both tables are emptied so the today counts come only from the rows below.
		tables.delete("attence_checks", row -> true);
		// today: lisi signed in late; wujiu is on an agreed leave
		tables.insert("attendance", "ids", obj("user_id", SELLER_ID, "type", "0", "day", today, "daka_time", "09:10", "status", "迟到"));
		// An approved leave (status "1") running from an hour ago to an hour from now, so it
		// covers the present moment.
		tables.insert("attence_checks", "id", obj("user_id", "205", "checker_id", SELLER_ID, "status", "1", "leave_type_id", "2",
				"start_time", String.valueOf(now - 3600), "end_time", String.valueOf(now + 3600)));
		// November: two sign-ins (one late) and a leave
		tables.insert("attendance", "ids", obj("user_id", "205", "type", "0", "day", "2026-11-10", "daka_time", "08:50", "status", "正常"));
		tables.insert("attendance", "ids", obj("user_id", SELLER_ID, "type", "0", "day", "2026-11-11", "daka_time", "09:20", "status", "迟到"));
		tables.insert("attence_checks", "id", obj("user_id", "205", "checker_id", SELLER_ID, "status", "1", "leave_type_id", "1",
				"start_time", "1794448800", "end_time", "1794535200"));

		FragmentActivity a = (FragmentActivity) openTile(hub, R.id.rltext4_distribution);
		int staff = tables.count("users", standin.Tables.and(standin.Tables.eq("supplier_id", "11"), standin.Tables.eq("identity", "1")));
		// The expected head count is the number of company 11 users with identity "1".
		assertEquals(String.valueOf(staff), text(a, R.id.statistic_attend_todayOut));
		assertEquals("1", text(a, R.id.statistic_attend_todayOuts));
		assertEquals("1", text(a, R.id.statistic_attend_late));
		assertEquals("0", text(a, R.id.statistic_attend_retreat));
		assertEquals("1", text(a, R.id.statistic_attend_leave));
		// Anyone neither signed in nor on leave has not come to work: staff − 1 − 1.
		assertEquals(String.valueOf(staff - 2), text(a, R.id.statistic_attend_notwork));

		range(a, 30);
		ListView signIns = shown(a, R.id.statistic_listview);
		assertEquals(2, rows(signIns));
		// Only the November sign-ins are in range, so today's sign-in is not listed.
		assertEquals("2026-11-10", rowText(signIns, 0, R.id.item_saler_amount));
		assertEquals("08:50", rowText(signIns, 0, R.id.item_saler_amount2));

		a.findViewById(R.id.orderTV2).performClick();
		settle();
		// The range has to be picked again after the tab switch, or the leave list would not be
		// filtered.
		range(a, 30);
		ListView leaves = shown(a, R.id.statistic_listview);
		assertEquals(1, rows(leaves));
		assertEquals("wujiu", rowText(leaves, 0, R.id.item_saler_name));
		// Leave type "1" is shown as 事假.
		assertEquals("事假", rowText(leaves, 0, R.id.item_saler_amount2));

		a.findViewById(R.id.orderTV3).performClick();
		settle();
		range(a, 30);
		ListView makeUp = shown(a, R.id.statistic_listview);
		assertEquals(1, rows(makeUp));
		assertEquals("lisi", rowText(makeUp, 0, R.id.item_saler_name));
		// The late November sign-in of lisi is shown with its time and status together.
		assertEquals("09:20 迟到", rowText(makeUp, 0, R.id.item_saler_amount2));
	}

	@Test
	public void g5_dailyReportsAndInstructions() {
		tables.delete("work_daily", row -> true);
		tables.delete("instructions", row -> true);
		// The only report dated now, which makes it the one counted for today.
		tables.insert("work_daily", "work_id", obj("user_id", "205", "add_time", nowUnix(), "report_content", "今日拜访两家"));
		tables.insert("work_daily", "work_id", obj("user_id", "205", "add_time", "1794276000", "report_content", "十一月日报", "scoring", "90"));
		tables.insert("work_daily", "work_id", obj("user_id", SELLER_ID, "add_time", "1794362400", "report_content", "十一月日报",
				"scoring", "70"));

		FragmentActivity d = (FragmentActivity) openTile(hub, R.id.rltext5_distribution);
		int staff = tables.count("users", standin.Tables.and(standin.Tables.eq("supplier_id", "11"), standin.Tables.eq("identity", "1")));
		assertEquals(String.valueOf(staff), text(d, R.id.statistic_daily_submit));
		assertEquals("1", text(d, R.id.statistic_daily_submits));
		// One submitter out of staff; with four staff, 100.0 / 4 gives 25.00%.
		assertEquals(String.format(java.util.Locale.US, "%.2f%%", 100.0 / staff), text(d, R.id.statistic_daily_submit_lv));
		range(d, 30);
		ListView reports = shown(d, R.id.statistic_listview);
		assertEquals(2, rows(reports));
		// The two November reports are listed; today's falls outside the range.
		assertEquals("2026-11-10", rowText(reports, 0, R.id.item_saler_amount));
		assertEquals("已提交", rowText(reports, 0, R.id.item_saler_amount2));
		d.findViewById(R.id.orderTV2).performClick();
		settle();
		range(d, 30);
		ListView scored = shown(d, R.id.statistic_listview);
		assertEquals("wujiu", rowText(scored, 0, R.id.item_saler_name));
		// Scores are shown followed by 分.
		assertEquals("90分", rowText(scored, 0, R.id.item_saler_amount2));

		// instructions given by the company's staff: done (scored) and not done (with a deadline)
		tables.insert("instructions", "instruction_id", obj("from_user_id", SELLER_ID, "user_id", "205", "title", "巡店", "status", "1",
				"add_time", "1794276000", "fractions", "85", "by_the_time", "1794448800"));
		tables.insert("instructions", "instruction_id", obj("from_user_id", SELLER_ID, "user_id", "205", "title", "回访", "status", "0",
				"add_time", "1794362400", "by_the_time", "1795140000"));
		tables.insert("instructions", "instruction_id", obj("from_user_id", SELLER_ID, "user_id", SELLER_ID, "title", "月报", "status", "0",
				"add_time", "1797300000", "by_the_time", "1797400000"));
		FragmentActivity ar = (FragmentActivity) openTile(hub, R.id.rltext6_distribution);
		// Of the 3 instructions, 1 is done (status "1") and 2 are not.
		assertEquals("3", text(ar, R.id.statistic_work_send));
		assertEquals("1", text(ar, R.id.statistic_work_yesDo));
		assertEquals("2", text(ar, R.id.statistic_work_notDo));
		// 1 done out of 3 sent is 33.33%.
		assertEquals("33.33%", text(ar, R.id.statistic_work_month_lv));
		range(ar, 30);
		// Two of the three instructions fall inside November 1–30.
		assertEquals(2, rows(shown(ar, R.id.uc_orderLV0)));
		ar.findViewById(R.id.orderTV2).performClick();
		settle();
		range(ar, 30);
		ListView done = shown(ar, R.id.uc_orderLV0);
		assertEquals(1, rows(done));
		assertEquals("wujiu", rowText(done, 0, R.id.item_saler_amount));
		// The done tab shows the person it was given to and its date.
		assertEquals("2026-11-10", rowText(done, 0, R.id.item_saler_amount2));
		ar.findViewById(R.id.orderTV3).performClick();
		settle();
		range(ar, 30);
		ListView open = shown(ar, R.id.uc_orderLV0);
		assertEquals(1, rows(open));
		// The open tab shows the deadline, the 20th.
		assertEquals("2026-11-20", rowText(open, 0, R.id.item_saler_amount3));
	}

	@Test
	public void g4_attendance_turningTheScreen_keepsTheTabs() {
		tables.delete("attendance", row -> true);
		tables.insert("attendance", "ids", obj("user_id", "205", "type", "0", "day", "2026-11-10", "daka_time", "08:50", "status", "正常"));
		org.robolectric.android.controller.ActivityController<StatisticAttendActivity> c =
				org.robolectric.Robolectric.buildActivity(StatisticAttendActivity.class).setup();
		settle();
		int shown = rows((ListView) c.get().findViewById(R.id.statistic_listview));
		// Recreation makes the tab fragments again, and the row count must stay the same.
		c.recreate(); // the tabs' fragments are made again by the framework
		settle();
		FragmentActivity a = c.get();
		assertEquals(shown, rows((ListView) a.findViewById(R.id.statistic_listview)));
		range(a, 30);
		// The range still works on the recreated screen and finds the single seeded sign-in.
		assertEquals(1, rows((ListView) a.findViewById(R.id.statistic_listview)));
	}

	@Test
	public void g5_dailyReports_turningTheScreen_keepsTheScores() {
		tables.delete("work_daily", row -> true);
		tables.insert("work_daily", "work_id", obj("user_id", "205", "add_time", "1794276000", "report_content", "十一月日报", "scoring", "90"));
		org.robolectric.android.controller.ActivityController<StatisticDailyActivity> c =
				org.robolectric.Robolectric.buildActivity(StatisticDailyActivity.class).setup();
		settle();
		// The recreated screen has to keep the scores once its fragments are made again.
		c.recreate(); // the tabs' fragments are made again by the framework
		settle();
		FragmentActivity d = c.get();
		d.findViewById(R.id.orderTV2).performClick();
		settle();
		range(d, 30);
		// The list is read through the fragment's static instance, which has to be the one the
		// pager is showing after recreation.
		assertEquals("90分", rowText(list(StatisticAttendFragment2.instance, R.id.statistic_listview), 0, R.id.item_saler_amount2));
	}

	@Test
	public void g5_instructions_turningTheScreen_keepsTheReport() {
		tables.delete("instructions", row -> true);
		tables.insert("instructions", "instruction_id", obj("from_user_id", SELLER_ID, "user_id", "205", "title", "回访", "status", "0",
				"add_time", "1794362400", "by_the_time", "1795140000"));
		org.robolectric.android.controller.ActivityController<StatisticArrangeActivity> c =
				org.robolectric.Robolectric.buildActivity(StatisticArrangeActivity.class).setup();
		settle();
		c.recreate(); // the tabs' fragments are made again by the framework
		settle();
		FragmentActivity ar = c.get();
		assertEquals("1", text(ar, R.id.statistic_work_send));
		range(ar, 30);
		// the pager shows the fragments the framework made again
		assertEquals(1, rows(list(StatisticArrangeFragment1.instance, R.id.uc_orderLV0)));
	}

	@Test
	public void g4g5_tabsSwipedAwayAndBackBeforeTheReply_leaveNoLoadingBoxUp() {
		Class<?>[] screens = {StatisticAttendActivity.class, StatisticArrangeActivity.class};
		for (Class<?> cls : screens) {
			FragmentActivity a = (FragmentActivity) org.robolectric.Robolectric.buildActivity(cls.asSubclass(FragmentActivity.class)).setup().get();
			settle();
			// The three taps follow each other with no settle in between, so each one happens
			// before any reply arrives.
			a.findViewById(R.id.orderTV3).performClick(); // the third tab's page is made and asks
			a.findViewById(R.id.orderTV1).performClick(); // the pager drops that page's view
			a.findViewById(R.id.orderTV3).performClick(); // and makes it again, before the first reply
			settle();
			// No loading box may be left open once the replies are in.
			assertNoBoxUp(cls.getSimpleName(), a);
		}
	}

	@Test
	public void g5_dailySubmitted_inTheSecondReportList_showsDateAndStatus() {
		tables.delete("work_daily", row -> true);
		tables.insert("work_daily", "work_id", obj("user_id", "205", "add_time", "1794276000", "report_content", "十一月日报"));
		FragmentActivity host = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Built straight on a bare host with "Daily1" instead of through the report activity, to
		// check that this list shows dates and status by itself.
		StatisticAttendFragment2 f = new StatisticAttendFragment2(host, "Daily1");
		// commitNow attaches the fragment at once, so it sends its request before the settle.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		settle();
		ListView reports = list(f, R.id.statistic_listview);
		assertEquals(1, rows(reports));
		assertEquals("2026-11-10", rowText(reports, 0, R.id.item_saler_amount));
		assertEquals("已提交", rowText(reports, 0, R.id.item_saler_amount2));
	}
}
