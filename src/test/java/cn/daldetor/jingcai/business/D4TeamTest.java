/*
 * Checks the team screens for the seller: the member list, a member's detail with new customers
 * and visits, reviewing a visit, the merchant tab with one merchant's placement figures, one
 * member's totals, and refusing an attendance request. Several tests first change the tables
 * through tables.update so that dates and owners match what a screen counts. Examples are moving
 * customers under member 205 and stamping records with the current time. Results are read back
 * from table rows after settle, and delayed work is run by advancing the clock.
 */
package cn.daldetor.jingcai.business;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.patrolShopManage.OfficeLookmyexamine;
import cn.daldetor.jingcai.page.patrolShopManage.OfficeManage;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewTeamItem;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewTeam_leadComment;
import cn.daldetor.jingcai.page.usercenter.Distribution_Team;
import cn.daldetor.jingcai.page.usercenter.Distribution_TeamItem;
import cn.daldetor.jingcai.page.usercenter.Distribution_timeShopManageDetails;

import standin.Fmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Tables.eq;
import static standin.Tables.obj;

/** Job D4: the team and its merchants, a member's figures and visits, reviewing a visit with a comment. */
public class D4TeamTest extends BusinessTestBase {

	@Before
	public void seller() {
		asSeller();
	}

	@Test
	public void d4_team_memberVisitReviewed() {
		Distribution_Team team = tile(Distribution_Team.class);
		assertEquals("1", text(team, R.id.uc_teamTV1));
		assertEquals("3", text(team, R.id.uc_teamTV2));
		ListView lv = view(team, R.id.uc_teamListview);
		assertEquals(1, rows(lv));
		assertEquals("wujiu", rowText(lv, 0, R.id.uc_team_tv1));
		// wujiu's customers: zhouba added today, sunqi on the 2nd of this month (China time)
		String today = Fmt.time(Fmt.now()).substring(0, 10);
		tables.update("users", eq("user_id", "204"), obj("parent_user_id", "205", "add_time", today));
		tables.update("users", eq("user_id", "203"), obj("parent_user_id", "205", "add_time", today.substring(0, 8) + "02"));
		pickRow(lv, 0);
		Distribution_NewTeamItem member = (Distribution_NewTeamItem) followNext();
		// Both customers moved under member 205 fall in the current month, so the month's added
		// count is 2.
		assertEquals("2", text(member, R.id.teamitem_customer_currentMonthAddNum));
		// The visit list is read from the screen's public field rather than by view id.
		ListView visits = member.teamitem_shop_Listview;
		assertEquals(2, rows(visits));

		pickRow(visits, 0);
		Intent i = nextStarted();
		// The first visit row passes id 7001 and source 巡店 to the review screen.
		assertEquals("7001", i.getStringExtra("id"));
		assertEquals("巡店", i.getStringExtra("source"));
		Distribution_NewTeam_leadComment review = (Distribution_NewTeam_leadComment) start(i);
		// A yes result with content and submit sets is_true 1 on visit 7001, stores the content
		// and the seller as reviewer, and fills a comment address.
		view(review, R.id.leadcomment_resultYes).performClick();
		((EditText) view(review, R.id.leadcomment_content)).setText("陈列到位");
		view(review, R.id.leadcomment_submit).performClick();
		settle();
		assertEquals("点评成功", latestToast());
		assertTrue(review.isFinishing());
		JSONObject v = row("shop_inspection", "id", "7001");
		assertEquals("1", v.optString("is_true"));
		assertEquals("陈列到位", v.optString("comment_content"));
		assertEquals(SELLER_NAME, v.optString("superior_user_name"));
		assertTrue(v.optString("comment_address").length() > 0);

		// a reviewed visit is not reviewed twice
		pickRow(visits, 0);
		assertEquals("已经检核", latestToast());
	}

	@Test
	public void d4_team_merchantsAndTheirFigures() {
		Distribution_Team team = tile(Distribution_Team.class);
		view(team, R.id.teamTV_shopManage).performClick();
		settle();
		// The merchant tab lists three merchants, and its first row opens merchant 201.
		assertEquals("筛选出：3条数据", text(team, R.id.uc_teamShopListview_record));
		ListView shops = view(team, R.id.uc_teamShopListview);
		pickRow(shops, 0);
		Intent i = nextStarted();
		assertEquals("201", i.getStringExtra("shopUserid"));
		// 铺市: a customer is placed by its first order not returned; 201's customers: sunqi (ordering today) and zhouba
		tables.update("orders", eq("order_id", "5103"), obj("order_status", "1", "add_time", Fmt.now()));
		tables.update("users", eq("user_id", "204"), obj("parent_user_id", "201"));
		// With two customers under 201 and one of them placed through order 5103, the today, month
		// and total counts are each 1, and the placement rate is 1 of 2, or 50%.
		Distribution_timeShopManageDetails d = (Distribution_timeShopManageDetails) start(i);
		assertEquals("王五灯饰有限公司", text(d, R.id.teamshopmanage_info_name));
		view(d, R.id.teamshopmanage_jingXiaoShang).performClick();
		settle();
		assertEquals("1", text(d, R.id.teamitem_customer_todayM));
		assertEquals("1", text(d, R.id.teamitem_customer_currentMonthM));
		assertEquals("1", text(d, R.id.teamitem_customer_AddUpM));
		assertEquals("50%", text(d, R.id.teamitem_customer_psl));

		// the dealer rows scrolled to their end, then the screen closed before the footer is put away
		org.robolectric.android.controller.ActivityController<Distribution_timeShopManageDetails> c =
				org.robolectric.Robolectric.buildActivity(Distribution_timeShopManageDetails.class, i).setup();
		// A second details screen is built through a controller, so its lifecycle can be driven by
		// hand.
		settle();
		view(c.get(), R.id.teamshopmanage_jingXiaoShang).performClick();
		settle();
		// onLoad starts a delayed step; the screen is then paused, stopped and destroyed, and the
		// clock moves 1500 ms so that step runs on a closed screen. The test only requires that
		// nothing throws.
		c.get().onLoad();
		c.pause().stop().destroy();
		advance(1500);
	}

	@Test
	public void d4_team_merchantsTappedWhileTeamLoads() {
		// the team's first page is asked for but not yet delivered when the merchant tab is tapped
		Distribution_Team team = Robolectric.buildActivity(Distribution_Team.class).setup().get();
		// The main looper is idled one pass at a time until a request is open, so the team's first
		// page is still pending when the merchant tab is tapped.
		while (openRequests() == 0) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		view(team, R.id.teamTV_shopManage).performClick();
		settle();
		// The merchants still load three rows, and the loading dialog is not left showing.
		assertEquals(3, rows((ListView) view(team, R.id.uc_teamShopListview)));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Distribution_TeamItem (nothing in the app starts it): one member's totals, started as the host would, with the member's uid. */
	@Test
	public void d4_team_memberTotals() {
		// Customer 201 is moved under member 205, and order 5104 is stamped with the current time
		// so that it counts in this month's figures.
		tables.update("users", standin.Tables.eq("user_id", "201"), standin.Tables.obj("parent_user_id", "205"));
		tables.update("orders", eq("order_id", "5104"), obj("add_time", Fmt.now()));
		// The uid extra names the member whose totals are shown.
		Distribution_TeamItem m = start(Distribution_TeamItem.class, new Intent(app(), Distribution_TeamItem.class).putExtra("uid", "205"));
		assertEquals("wujiu", text(m, R.id.team_item_tv));
		assertEquals("425.00", text(m, R.id.team_item_TV1));
		assertEquals("425.00", text(m, R.id.team_item_TV2));
		assertEquals("0.00", text(m, R.id.team_item_TV3));
		assertEquals("5.10", text(m, R.id.team_item_TV4)); // this month's commissions
	}

	/** An attendance request reviewed: 外勤管理's 查看审核, wujiu's request, its 点评 button (OfficeLeaveApply:233). */
	@Test
	public void d4_review_attendanceRequestRefused() {
		view(tile(OfficeManage.class), R.id.officemanage_lookExamine).performClick();
		OfficeLookmyexamine checks = (OfficeLookmyexamine) followNext();
		ListView lv = view(checks, R.id.officemanage_examine_listview);
		// The loop has no bound, so it depends on a row with that applicant being listed.
		int r = 0;
		while (!rowText(lv, r, R.id.officemanage_applyItem_name).equals("申请人：wujiu")) {
			r++;
		}
		pickRow(lv, r);
		// The request's detail screen is left through its submit button, which opens the same
		// review screen used for visits.
		view(followNext(), R.id.leadcomment_submit).performClick();
		Distribution_NewTeam_leadComment review = (Distribution_NewTeam_leadComment) followNext();
		// A no result with content sets attendance check 811 to status 2 and closes the review.
		view(review, R.id.leadcomment_resultNo).performClick();
		((EditText) view(review, R.id.leadcomment_content)).setText("请补充请假说明");
		view(review, R.id.leadcomment_submit).performClick();
		settle();
		assertTrue(review.isFinishing());
		JSONObject c = row("attence_checks", "id", "811");
		assertEquals("2", c.optString("status"));
		assertTrue(checks != null);
	}
}
