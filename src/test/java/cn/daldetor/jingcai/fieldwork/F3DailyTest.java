/*
 * Drives the daily-report screens through the app's own UI against the test tables. In the first
 * test a seller opens the report list from the user centre, writes today's report and picks a copy
 * recipient by expanding a company, then a position, in the staff tree; the test then checks the
 * stored work_daily row and the list as the copied user sees it. The other tests close the three
 * report lists before their reply arrives, page each list ten rows at a time, and have a superior
 * comment with a required score. Screens are taken in order with followNext, so every click that
 * starts a screen must come before the followNext that picks it up.
 */
package cn.daldetor.jingcai.fieldwork;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.choiceList.ExecutePersion;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.patrolShopManage.DailyManage;
import cn.daldetor.jingcai.page.patrolShopManage.DailyManageChaosong;
import cn.daldetor.jingcai.page.patrolShopManage.DailyManageDown;
import cn.daldetor.jingcai.page.patrolShopManage.DailyManageEdit;
import cn.daldetor.jingcai.page.patrolShopManage.PresonalCommentsGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job F3: daily reports: write today's with a copy picked in the staff tree, read the team's and comment with a score. */
public class F3DailyTest extends FieldworkTestBase {

	/**
	 * Logging in first lets the user centre show this user's tiles; the cast holds only because
	 * the 工作日报 tile starts DailyManage.
	 */
	private DailyManage openReports(String userId) {
		loggedInAs(userId);
		return (DailyManage) fromUserCentre("工作日报");
	}

	/** The position of the visible tree row whose text is the name. */
	private static int rowNamed(ListView tree, String name) {
		// Only rows now in the adapter are scanned, so a name under a node not yet tapped open is
		// missing and the test fails with the AssertionError below.
		for (int i = 0; i < rows(tree); i++) {
			if (textIn(row(tree, i), R.id.text).equals(name)) {
				return i;
			}
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void f3_daily_writeWithACopyPicked() {
		DailyManage reports = openReports(SELLER_ID);
		ListView mine = view(reports, R.id.dailymanage_listview);
		// The seller starts with one seeded report dated 12-15; the count of 2 after the submit
		// depends on it.
		assertEquals(1, rows(mine));
		assertEquals("12-15", textIn(row(mine, 0), R.id.dailymanage_item_day));

		view(reports, R.id.patrolshop_managedaily_mydaily).performClick();
		DailyManageEdit edit = (DailyManageEdit) followNext();
		((EditText) view(edit, R.id.patrolshop_managedailyedit_editContent)).setText("上午巡店两家，下午跟进王五灯饰报价。");

		// copy to: the staff tree, company > position > person
		view(edit, R.id.patrolshop_managedailyedit_peopleLayout).performClick();
		ExecutePersion picker = (ExecutePersion) followNext();
		ListView tree = view(picker, R.id.execute_persion);
		// Each tap opens one level of the tree, so the company must be tapped before the position,
		// and both before the wujiu row can be found.
		tapRow(tree, rowNamed(tree, "晶彩视界旗舰店"));
		tapRow(tree, rowNamed(tree, "业务员"));
		// The person is marked with the row's own ib_select button rather than a row tap;
		// submitting then closes the picker and writes the chosen name back into the editor.
		row(tree, rowNamed(tree, "wujiu")).findViewById(R.id.ib_select).performClick();
		view(picker, R.id.addInstructPeopleSubmit).performClick();
		assertTrue(picker.isFinishing());
		assertEquals("wujiu", text(edit, R.id.patrolshop_managedailyedit_people));

		view(edit, R.id.patrolshop_managedailyedit_submit).performClick();
		settle();
		assertEquals("日报提交成功", latestToast());
		// The row is looked up by copied_to "205", the user id that picking wujiu stores; a single
		// match shows the submit wrote exactly once.
		List<JSONObject> written = tables.where("work_daily", "copied_to", "205");
		assertEquals(1, written.size());
		assertEquals("上午巡店两家，下午跟进王五灯饰报价。", written.get(0).optString("report_content"));
		// The same list object now has two rows, so the seller's list refreshes after the editor
		// submits, without the screen being opened again.
		assertEquals(2, rows(mine));

		// one report a day
		view(reports, R.id.patrolshop_managedaily_mydaily).performClick();
		// A second press on the same day shows a toast and opens no editor, because a report for
		// today now exists.
		assertEquals("已经提交过日报", latestToast());

		// the copied user (given the 工作日报 tile) finds it under 抄送给我
		tables.update("users", standin.Tables.eq("user_id", "205"), standin.Tables.obj("action_list", new org.json.JSONArray().put("gongzuoribao")));
		// User 205 can open the report screen only after being given the tile's action in the line
		// above.
		DailyManage his = openReports("205");
		view(his, R.id.patrolshop_managedaily_downDaily2).performClick();
		DailyManageChaosong copied = (DailyManageChaosong) followNext();
		ListView list = view(copied, R.id.patrolshop_managedowndaily_listview);
		assertEquals(1, rows(list));
		// The copied list puts the author's name, lisi, in the day field of the row.
		assertEquals("lisi", textIn(row(list, 0), R.id.dailymanage_item_day));
	}

	@Test
	public void f3_daily_listsLeftBeforeTheirReply() throws Exception {
		// Seeded report 402 is copied to the seller, so the copied-to-me list also has a row on
		// its way when it is closed.
		tables.update("work_daily", standin.Tables.eq("work_id", "402"), standin.Tables.obj("copied_to", SELLER_ID));
		loggedInAs(SELLER_ID);
		// Each screen is created, then destroyed once the server has answered but before the app
		// handles the reply; the test passes if the late reply throws nothing.
		leaveBeforeTheReply(DailyManage.class, new android.content.Intent());
		leaveBeforeTheReply(DailyManageDown.class, new android.content.Intent().putExtra("TYPE", "111"));
		leaveBeforeTheReply(DailyManageChaosong.class, new android.content.Intent().putExtra("TYPE", "222"));
	}

	@Test
	public void f3_daily_listsLoadTheirNextPage() {
		// eleven more reports of lisi, and of wujiu copied to lisi; ten rows a page
		for (int i = 0; i < 22; i++) {
			// The first eleven rows (i < 11) are written by 205 and copied to the seller, and the
			// last eleven by the seller with no copy; ids run from 410 to 431, and add_time moves
			// on one day (86400 s) per row.
			tables.insert("work_daily", "work_id", standin.Tables.obj("work_id", String.valueOf(410 + i), "user_id", i < 11 ? "205" : SELLER_ID,
					"add_time", String.valueOf(1797000000L + i * 86400L), "week", "星期一", "time_md", "12-01",
					"report_content", "巡店" + i, "copied_to", i < 11 ? SELLER_ID : ""));
		}
		loggedInAs(SELLER_ID);
		DailyManage mine = start(DailyManage.class, new android.content.Intent());
		DailyManageDown team = start(DailyManageDown.class, new android.content.Intent().putExtra("TYPE", "111"));
		DailyManageChaosong copied = start(DailyManageChaosong.class, new android.content.Intent().putExtra("TYPE", "222"));
		LoadListView[] lists = {view(mine, R.id.dailymanage_listview), view(team, R.id.patrolshop_managedowndaily_listview),
				view(copied, R.id.patrolshop_managedowndaily_listview)};
		for (LoadListView lv : lists) {
			// Each list shows its first page of ten and is scrolled to the end before anything
			// waits, so all three next-page loads fall inside the one advance.
			assertEquals(10, rows(lv));
			scrollToEnd(lv);
		}
		advance(1600);
		// Own list: one seeded report plus eleven inserted gives 12, so the second page adds two
		// rows; the copied list holds exactly the eleven inserted copies, so its second page adds
		// one.
		assertEquals(12, rows(lists[0]));
		assertEquals(12, rows(lists[1]));
		assertEquals(11, rows(lists[2]));
	}

	@Test
	public void f3_daily_commentOnTheTeamsReportWithAScore() {
		DailyManage reports = openReports(SELLER_ID);
		view(reports, R.id.patrolshop_managedaily_downDaily).performClick();
		DailyManageDown team = (DailyManageDown) followNext();
		ListView list = view(team, R.id.patrolshop_managedowndaily_listview);
		// wujiu's report 402 heads the team list, and it has no score until someone comments on
		// it.
		assertEquals("wujiu", textIn(row(list, 0), R.id.dailymanage_item_day));
		assertEquals("上级评分：暂无", textIn(row(list, 0), R.id.dailymanage_item_score));
		// Tapping a team row opens the same editor in read mode, titled with the author's name and
		// filled with the stored text.
		tapRow(list, 0);
		DailyManageEdit read = (DailyManageEdit) followNext();
		assertEquals("wujiu的日报", text(read, R.id.patrolshop_managedailyedit_titile));
		assertEquals("包河区三家终端巡店，补货两箱。", text(read, R.id.patrolshop_managedailyedit_editContent));

		view(read, R.id.dailyedit_commentIvClick).performClick();
		PresonalCommentsGo go = (PresonalCommentsGo) followNext();
		// no score: refused
		((EditText) view(go, R.id.presonal_comments_content)).setText("补货及时，继续保持");
		view(go, R.id.presonal_comments_submit).performClick();
		// A comment without a rating is refused before anything is sent.
		assertEquals("请打分", latestToast());
		((RatingBar) view(go, R.id.presonal_comments_score)).setRating(4);
		view(go, R.id.presonal_comments_submit).performClick();
		settle();
		assertEquals("评论成功", latestToast());
		// The comment row for report 402 holds the rating as the string "4" and the commenter as
		// the seller.
		JSONObject c = tables.where("work_daily_comments", "work_id", "402").get(0);
		assertEquals("4", c.optString("scoring"));
		assertEquals(SELLER_ID, c.optString("user_id"));

		// The reading screen's comment list is refreshed after the comment screen closes, showing
		// the commenter's name and text.
		ListView comments = view(read, R.id.patrolshop_managedailyedit_commentListview);
		assertEquals(1, rows(comments));
		View first = row(comments, 0);
		assertEquals("lisi", textIn(first, R.id.dailymanage_comment_item_name));
		assertEquals("补货及时，继续保持", textIn(first, R.id.dailymanage_comment_item_content));

		// one comment a reader
		view(read, R.id.dailyedit_commentIvClick).performClick();
		// The same reader is refused a second comment on the same report.
		assertEquals("你已评论过", latestToast());

		// back on the team's list, the score shows
		view(read, R.id.patrolshop_managedailyedit_back).performClick();
		// Going back reloads the team list, and the same row now shows the score.
		settle();
		assertEquals("上级评分：4", textIn(row(list, 0), R.id.dailymanage_item_score));
	}
}
