/*
 * Checks the shop-patrol screens as the logged-in seller. Each test opens a screen from the user
 * centre, taps and types through it, follows every started Intent into the next screen, and then
 * checks the shown texts, the toasts and the rows written to the tables. Check-in and check-out
 * both go through the map screen. The place must be set with placeAt before that map Intent is
 * started, so the map finds the place, finishes and hands it back to the details screen. Some
 * tests change a table row first, so the screens load that altered state.
 */
package cn.daldetor.jingcai.fieldwork;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.MapBaiDus;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManage;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManageDetails;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManageDetailsGoods;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewCustomer;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewCustomerItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job F1: shop patrol: the records by tab, checking out of a shop with the place from the map, goals and result. */
public class F1PatrolTest extends FieldworkTestBase {

	/**
	 * Logging in must come before the user-centre entry is opened. The cast holds only if the
	 * "巡店管理" entry starts a PatrolShopManage.
	 */
	private PatrolShopManage openList() {
		loggedInAs(SELLER_ID);
		return (PatrolShopManage) fromUserCentre("巡店管理");
	}

	@Test
	public void f1_patrol_checkOutWithPlaceGoalsAndResult() {
		PatrolShopManage list = openList();
		ListView mine = view(list, R.id.ps_manmge_listview01);
		// The first tab (listview01) holds the seller's own visits: one seeded visit, still
		// checked in, so its check-out button shows.
		assertEquals(1, rows(mine));
		View open = row(mine, 0);
		assertEquals("王五灯饰", textIn(open, R.id.ps_manage_itme_username));
		assertEquals("已签到", textIn(open, R.id.ps_manage_itme_staus));
		assertTrue(shown(open.findViewById(R.id.ps_manage_itme_outshopclick)));

		// check out of the shop
		open.findViewById(R.id.ps_manage_itme_outshopclick).performClick();
		// The check-out button starts the details screen with source "签退_巡店管理", and that source
		// gives the screen its "签退" title.
		Intent i = nextStarted();
		assertEquals(PatrolShopManageDetails.class.getName(), i.getComponent().getClassName());
		assertEquals("签退_巡店管理", i.getStringExtra("source"));
		PatrolShopManageDetails details = (PatrolShopManageDetails) start(i);
		assertEquals("签退", text(details, R.id.ps_manmgeDetails_title));
		assertEquals("签到时间：2026-12-16 09:30", text(details, R.id.ps_manmgeDetails_inshopTime));

		// the map screen is asked for the place; it hands back the place it found
		Intent map = nextStarted();
		assertEquals(MapBaiDus.class.getName(), map.getComponent().getClassName());
		assertEquals("巡店获取位置", map.getStringExtra("startAddress"));
		placeAt(31.8409, 117.2501, "安徽省", "合肥市", "蜀山区", "黄山路10号");
		assertTrue(start(map).isFinishing());
		// The address line joins province, city, district and street, followed by the place text
		// the map adds in parentheses. The distance line is checked only against its pattern:
		// digits, optional decimals, then the unit.
		assertEquals("地点：安徽省合肥市蜀山区黄山路10号(晶彩大厦附近)", text(details, R.id.ps_manmgeDetails_outshopAddress));
		assertTrue(text(details, R.id.ps_manmgeDetails_distance).matches("与标准位置相差：\\d+(\\.\\d+)?米"));

		// goals: "陈列检查" was set at check-in, tick "新品推广" too; result reached; a note
		android.widget.AdapterView<?> goals = view(details, R.id.ps_manmgeDetails_aim_gridview);
		// There are three goal cells. Tapping row 2 adds to the goal already ticked at check-in,
		// and the saved goal_id "1,3" lists the ticked goal ids joined by a comma.
		assertEquals(3, rows(goals));
		tapRow(goals, 2);
		CheckBox result = view(details, R.id.ps_manmgeDetails_resultClickCB);
		// Ticking the result box is what makes xun_result "1" in the saved record.
		result.performClick();
		((EditText) view(details, R.id.ps_manmgeDetails_talkContent)).setText("店主同意加订两箱");
		view(details, R.id.ps_manmgeDetails_submit).performClick();
		settle();

		assertEquals("签退成功", latestToast());
		// 7101 is the seeded open visit shown in the list row.
		JSONObject rec = record("shop_inspection", "id", "7101");
		assertEquals("安徽省合肥市蜀山区黄山路10号(晶彩大厦附近)", rec.optString("leave_address"));
		assertFalse(rec.optString("leave_time").isEmpty());
		assertEquals("1", rec.optString("xun_result"));
		assertEquals("1,3", rec.optString("goal_id"));
		assertEquals("店主同意加订两箱", rec.optString("goal_note"));
		assertTrue(details.isFinishing());

		// the list shows the visit finished, with no more check-out
		View done = row(mine, 0);
		assertEquals("已签退", textIn(done, R.id.ps_manage_itme_staus));
		assertFalse(shown(done.findViewById(R.id.ps_manage_itme_outshopclick)));
	}

	@Test
	public void f1_patrol_checkOutKeepsTheShownResultAndUntickedGoalsOut() {
		// xun_result is seeded as "1" before the list opens, so the details screen loads with the
		// result box ticked. The test never taps that box and expects "1" to be kept.
		tables.update("shop_inspection", standin.Tables.eq("id", "7101"), standin.Tables.obj("xun_result", "1"));
		PatrolShopManage list = openList();
		row((ListView) view(list, R.id.ps_manmge_listview01), 0).findViewById(R.id.ps_manage_itme_outshopclick).performClick();
		PatrolShopManageDetails details = (PatrolShopManageDetails) followNext();
		Intent map = nextStarted();
		placeAt(31.8409, 117.2501, "安徽省", "合肥市", "蜀山区", "黄山路10号");
		start(map);
		assertTrue(((CheckBox) view(details, R.id.ps_manmgeDetails_resultClickCB)).isChecked());
		// tick "新品推广" and the third goal, then untick "新品推广" again
		android.widget.AdapterView<?> goals = view(details, R.id.ps_manmgeDetails_aim_gridview);
		// Row 1 is tapped twice, so its two taps cancel out and only row 2 stays newly ticked.
		// goal_id is again "1,3", which shows an unticked goal is left out.
		tapRow(goals, 1);
		tapRow(goals, 2);
		tapRow(goals, 1);
		view(details, R.id.ps_manmgeDetails_submit).performClick();
		settle();
		assertEquals("签退成功", latestToast());
		JSONObject rec = record("shop_inspection", "id", "7101");
		assertEquals("1", rec.optString("xun_result"));
		assertEquals("1,3", rec.optString("goal_id"));
	}

	/** Taps into an EditText of a row (it gets the focus) and types. */
	private static void typeInRow(View row, int id, String text) {
		// The row's own focus listener is called with true, as a real tap would, before the text
		// is set. getOnFocusChangeListener gives null when no listener was set, so this helper
		// suits only fields that have one.
		EditText e = row.findViewById(id);
		e.getOnFocusChangeListener().onFocusChange(e, true);
		e.setText(text);
	}

	@Test
	public void f1_patrol_recordStockInTheShop() {
		PatrolShopManage list = openList();
		ListView mine = view(list, R.id.ps_manmge_listview01);
		// The edit button opens the same details screen, titled "编辑", with the aim text loaded
		// from the visit.
		row(mine, 0).findViewById(R.id.ps_manage_itme_editclick).performClick();
		PatrolShopManageDetails details = (PatrolShopManageDetails) followNext();
		assertEquals("编辑", text(details, R.id.ps_manmgeDetails_title));
		assertEquals("检查新品陈列", text(details, R.id.ps_manmgeDetails_aimContent));

		view(details, R.id.ps_manmgeDetails_goodslistLayout).performClick();
		// The goods screen lists the goods of this visit: one row here, with editable stock and
		// price fields.
		PatrolShopManageDetailsGoods goods = (PatrolShopManageDetailsGoods) followNext();
		ListView rows = view(goods, R.id.ps_manmgeDetails_goods_listview);
		assertEquals(1, rows(rows));
		View g = row(rows, 0);
		assertEquals("P2.5户内全彩模组 320x160", textIn(g, R.id.pw_manage_goods_itemName));
		typeInRow(g, R.id.pw_manage_goods_itemlibnums, "6");
		typeInRow(g, R.id.pw_manage_goods_itemprices, "1150");
		// a competitor's goods seen beside it
		View rival = row((android.widget.AdapterView<?>) g.findViewById(R.id.ps_manmgeDetails_competegoods_listview), 0);
		typeInRow(rival, R.id.goodsdetails_item_name, "某品牌P2.5模组");
		typeInRow(rival, R.id.goodsdetails_item_price, "980");
		view(goods, R.id.ps_manmgeDetails_goods_submit).performClick();
		settle();
		assertEquals("保存成功", latestToast());
		assertTrue(goods.isFinishing());
		// The stock record's key joins the visit id 7101 with an id after the slash.
		JSONObject seen = record("patrol_stock", "key", "7101/1001");
		assertEquals("6", seen.optString("real_repertory"));
		assertEquals("1150", seen.optString("real_price"));
		JSONObject vie = seen.optJSONArray("vie").optJSONObject(0);
		assertEquals("某品牌P2.5模组", vie.optString("vie_name"));
		assertEquals("980", vie.optString("sell_price"));

		// the visit's goods now show what was counted
		view(details, R.id.ps_manmgeDetails_goodslistLayout).performClick();
		// Reopening the goods screen reloads the saved count into the stock field.
		PatrolShopManageDetailsGoods again = (PatrolShopManageDetailsGoods) followNext();
		assertEquals("6", ((EditText) row((ListView) view(again, R.id.ps_manmgeDetails_goods_listview), 0)
				.findViewById(R.id.pw_manage_goods_itemlibnums)).getText().toString());
	}

	@Test
	public void f1_patrol_tabsAndSearch() {
		PatrolShopManage list = openList();
		// The second tab switches the list to listview02. settle lets its load finish before rows
		// are counted.
		view(list, R.id.patrolshop_manage_terminalJiLu).performClick();
		settle();
		ListView terminal = view(list, R.id.ps_manmge_listview02);
		assertTrue(shown(terminal));
		assertEquals(1, rows(terminal));
		assertEquals("周八显示屏专卖", textIn(row(terminal, 0), R.id.ps_manage_itme_username));
		assertEquals("已签退", textIn(row(terminal, 0), R.id.ps_manage_itme_staus));

		// the team's visits, to check
		view(list, R.id.patrolshop_manage_checkJiLu).performClick();
		settle();
		// The third tab (listview03) holds the team's visits to check, two of them before any
		// search.
		ListView checks = view(list, R.id.ps_manmge_listview03);
		assertEquals(2, rows(checks));
		((android.widget.AutoCompleteTextView) view(list, R.id.ps_manmge_search_exit)).setText("赵六");
		// The search keeps only visits matching the typed text, leaving one row whose
		// patrol-person line shows who made the visit.
		view(list, R.id.ps_manmge_search_go).performClick();
		settle();
		assertEquals(1, rows(checks));
		assertEquals("赵六广告", textIn(row(checks, 0), R.id.ps_manage_itme_username));
		assertEquals("巡店人：wujiu", textIn(row(checks, 0), R.id.ps_manage_itme_names));
	}

	@Test
	public void f1_patrol_checkInAtACustomer() {
		// openList is not used here because this test enters through customer management instead.
		loggedInAs(SELLER_ID);
		Distribution_NewCustomer customers = (Distribution_NewCustomer) fromUserCentre("客户管理");
		ListView lv = view(customers, R.id.distribution_newcustomer_listview);
		// The order of the two customer rows is not fixed, so the index is taken from the row
		// whose customer_tv1 holds the seeded user name, and the other customer gets the other
		// index.
		int zhaoliu = textIn(row(lv, 0), R.id.customer_tv1).equals("zhaoliu") ? 0 : 1;
		int wangwu = 1 - zhaoliu;

		// wangwu's shop has a visit going on (7101): no second one
		tapRow(lv, wangwu);
		// The customer whose shop has open visit 7101 refuses a second check-in with a toast.
		// nextStarted being null shows no screen was started.
		Distribution_NewCustomerItem busy = (Distribution_NewCustomerItem) followNext();
		view(busy, R.id.couponsitem_record_add).performClick();
		assertEquals("正在拜访中，不能多次添加", latestToast());
		assertEquals(null, nextStarted());

		tapRow(lv, zhaoliu);
		Distribution_NewCustomerItem item = (Distribution_NewCustomerItem) followNext();
		view(item, R.id.couponsitem_record_add).performClick();
		PatrolShopManageDetails checkIn = (PatrolShopManageDetails) followNext();
		assertEquals("签到", text(checkIn, R.id.ps_manmgeDetails_title));
		Intent map = nextStarted();
		assertEquals("巡店获取位置", map.getStringExtra("startAddress"));
		// placeAt comes before start(map), as in check-out, so the check-in address is filled.
		placeAt(31.82, 117.29, "安徽省", "合肥市", "包河区", "徽州大道2号");
		start(map);
		assertEquals("地点：安徽省合肥市包河区徽州大道2号(晶彩大厦附近)", text(checkIn, R.id.ps_manmgeDetails_inshopAddress));
		((EditText) view(checkIn, R.id.ps_manmgeDetails_aimContent)).setText("送P3模组样品");
		view(checkIn, R.id.ps_manmgeDetails_submit).performClick();
		settle();
		assertEquals("签到成功", latestToast());
		// The new visit is found by seller and shop user 202, and exactly one such row must exist.
		java.util.List<JSONObject> mine = tables.select("shop_inspection", standin.Tables.and(standin.Tables.eq("user_id", SELLER_ID),
				standin.Tables.eq("shop_user_id", "202")));
		assertEquals(1, mine.size());
		assertEquals("安徽省合肥市包河区徽州大道2号(晶彩大厦附近)", mine.get(0).optString("sign_in_address"));
		assertEquals("送P3模组样品", mine.get(0).optString("mudibeizhu"));
		assertTrue(checkIn.isFinishing());

		// the visit goes on in the same screen, now for editing
		Intent next = nextStarted();
		assertEquals("编辑", next.getStringExtra("source"));
		assertEquals(mine.get(0).optString("id"), next.getStringExtra("id"));
	}

	/** The child of the open picker whose text is the name. */
	private static TextView option(ViewGroup group, String name) {
		// Depth-first search: each child is matched by its text before any descent into it, so the
		// first match in child order wins.
		for (int i = 0; i < group.getChildCount(); i++) {
			View c = group.getChildAt(i);
			if (c instanceof TextView && ((TextView) c).getText().toString().equals(name)) {
				return (TextView) c;
			}
			if (c instanceof ViewGroup) {
				TextView t = option((ViewGroup) c, name);
				if (t != null) {
					return t;
				}
			}
		}
		// null when no view matches, so a caller that clicks the result at once would throw.
		return null;
	}

	@Test
	public void f1_patrol_stageAndTagsOfTheShop() {
		PatrolShopManage list = openList();
		ListView mine = view(list, R.id.ps_manmge_listview01);
		row(mine, 0).findViewById(R.id.ps_manage_itme_editclick).performClick();
		PatrolShopManageDetails details = (PatrolShopManageDetails) followNext();
		assertEquals("成交", text(details, R.id.ps_manmgeDetails_stageContent));
		assertEquals("广告公司", text(details, R.id.ps_manmgeDetails_tagContent));

		view(details, R.id.ps_manmgeDetails_stageLayout).performClick();
		// The stage picker is a PopupWindow, and its content view is searched for the option text.
		ViewGroup stages = (ViewGroup) org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView();
		option(stages, "流失").performClick();
		settle();
		assertEquals("流失", text(details, R.id.ps_manmgeDetails_stageContent));
		// Choosing the stage writes crm_stage_id "3" to the users row of the shop owner 201 at
		// once, without a confirm step.
		assertEquals("3", record("users", "user_id", "201").optString("crm_stage_id"));

		view(details, R.id.ps_manmgeDetails_tagLayout).performClick();
		ViewGroup labels = (ViewGroup) org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView();
		option(labels, "工程商").performClick();
		// A tapped label is echoed as an "已选择：" line in the picker.
		assertEquals("已选择：工程商", option(labels, "已选择：工程商").getText().toString());
		// The labels are applied only on the confirm button, which then writes crm_label_ids "12".
		labels.findViewById(R.id.distribution_confirmTV).performClick();
		settle();
		assertEquals("工程商", text(details, R.id.ps_manmgeDetails_tagContent));
		assertEquals("12", record("users", "user_id", "201").optString("crm_label_ids"));
	}
}
