/*
 * Drives the seller's customer screens end to end. The customer list is opened as a tile, and its
 * first row opens customer 201's detail. From there the map, the stage popup and the buy button
 * are tapped, and the table rows behind the screens are read afterwards. Each test starts as the
 * seller, and the list is expected to show two of the seller's customers. Started intents are read
 * with nextStarted and started by hand, so each check follows the order in which the screens would
 * open.
 */
package cn.daldetor.jingcai.business;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AccountActivity;
import cn.daldetor.jingcai.page.MapBaiDus;
import cn.daldetor.jingcai.page.OrderSubSuccessActivity;
import cn.daldetor.jingcai.page.ShoppingCartActivity;
import cn.daldetor.jingcai.page.PersonalStoreFenActivity;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewCustomer;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewCustomerItem;
import standin.Tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job D2: customers filtered and paged, a customer's detail, location, stage, ordering on the customer's behalf. */
public class D2CustomerTest extends BusinessTestBase {

	/**
	 * Runs before each test, so the screens open with the seller's login in place.
	 */
	@Before
	public void seller() {
		asSeller();
	}

	/**
	 * Checks that the list's first row is customer 201 before tapping it, so a test built on this
	 * helper fails early if the list order changes. The started intent must carry uid 201, and the
	 * detail screen it opens is returned.
	 */
	private Distribution_NewCustomerItem openWangwu(Distribution_NewCustomer list) {
		ListView lv = view(list, R.id.distribution_newcustomer_listview);
		assertEquals("wangwu", rowText(lv, 0, R.id.customer_tv1));
		pickRow(lv, 0);
		Intent i = nextStarted();
		assertEquals("201", i.getStringExtra("uid"));
		return (Distribution_NewCustomerItem) start(i);
	}

	@Test
	public void d2_customers_detailLocationAndOrderOnBehalf() {
		Distribution_NewCustomer list = tile(Distribution_NewCustomer.class);
		// The record text counts the whole filtered result, not only the rows on screen: two
		// customers belong to the seller.
		assertEquals("筛选出：2条数据", text(list, R.id.distribution_newcustomer_record));
		Distribution_NewCustomerItem item = openWangwu(list);
		assertEquals("王五灯饰", text(item, R.id.couponsitem_datum_name));
		assertEquals("普通", text(item, R.id.couponsitem_attr_level));
		assertEquals("成交", text(item, R.id.couponsitem_attr_stage));
		assertEquals("广告公司", text(item, R.id.couponsitem_attr_stag));
		// The visit list must hold as many rows as shop_inspection has for customer 201, so the
		// expected count is read from the table rather than fixed.
		assertEquals(tables.where("shop_inspection", "shop_user_id", "201").size(), rows((ListView) view(item, R.id.couponsitem_record_Listview)));

		// location: the map screen reports where the device is, "直接定位" hands it back
		view(item, R.id.couponsitem_datum_addressiv).performClick();
		// The map screen is started with a startAddress extra that names the screen asking for a
		// location.
		Intent m = nextStarted();
		assertEquals("客户资料定位-借用外勤定位界面", m.getStringExtra("startAddress"));
		MapBaiDus map = (MapBaiDus) start(m);
		view(map, R.id.map_officeManageConfirm).performClick();
		// The location reaches user 201's row through a request, so the test settles before
		// reading lat and the address.
		settle();
		JSONObject c = row("users", "user_id", "201");
		assertEquals("31.8515", c.optString("lat"));
		// Only the address length is asserted, and the address itself is passed as the failure
		// message.
		assertTrue(c.optString("localize_address"), c.optString("localize_address").length() > 3);

		// order on the customer's behalf: the agent's id is kept, the customer's id is used
		view(item, R.id.ucnew_couponsitem_buyGoods).performClick();
		Intent shop = nextStarted();
		assertEquals(PersonalStoreFenActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("daigou", shop.getStringExtra("daigou"));
		// The two User preference keys now differ: userID keeps the seller's id, while user_id
		// holds customer 201's, so the shop runs as the customer; shopSid is set to 11.
		assertEquals(SELLER_ID, prefs("User").getString("userID", ""));
		assertEquals("201", prefs("User").getString("user_id", ""));
		assertEquals("11", prefs("User").getString("shopSid", ""));
		// The detail screen closes itself once the shop is started.
		assertTrue(item.isFinishing());
	}

	@Test
	public void d2_customers_filterByRankAndPage() {
		// Ten more rank-1 customers under the seller make 12 in all, 2 more than the 10 rows of
		// the first page, so paging can be seen.
		for (int n = 0; n < 10; n++) {
			tables.insert("users", "user_id", Tables.obj("user_name", "kehu" + n, "parent_user_id", SELLER_ID, "crm_rank_id", "1",
					"mobile_phone", "1360000000" + n, "terminal", "0"));
		}
		Distribution_NewCustomer list = tile(Distribution_NewCustomer.class);
		ListView lv = view(list, R.id.distribution_newcustomer_listview);
		assertEquals("筛选出：12条数据", text(list, R.id.distribution_newcustomer_record));
		assertEquals(10, rows(lv));
		// onLoad asks for the next page, and moving the clock 1600 ms lets the delayed load run.
		// The list then grows from 10 rows to 12, and the request log shows page 2.
		list.onLoad();
		advance(1600);
		assertEquals(12, rows(lv));
		assertTrue(log().contains("\"page\":2"));

		// rank 银牌: one customer
		Spinner rank = view(list, R.id.distribution_newcustomer_sp2);
		// The listener is called directly with position 3, as a spinner pick would; of the 12
		// customers, one has that rank.
		rank.getOnItemSelectedListener().onItemSelected(rank, null, 3, 3);
		settle();
		assertEquals("筛选出：1条数据", text(list, R.id.distribution_newcustomer_record));
		assertEquals("zhaoliu", rowText(lv, 0, R.id.customer_tv1));
		assertEquals(1, rows(lv));
	}

	@Test
	public void d2_customer_changeStage() {
		Distribution_NewCustomer list = tile(Distribution_NewCustomer.class);
		Distribution_NewCustomerItem item = openWangwu(list);
		// The stage layout opens a popup whose choices are TextViews in one LinearLayout, and the
		// loop keeps the one that reads 流失.
		item.findViewById(R.id.couponsitem_attr_stageLayout).performClick();
		android.widget.PopupWindow pw = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
		android.widget.LinearLayout choices = (android.widget.LinearLayout) pw.getContentView().findViewById(R.id.distribution_morecheckLayout);
		android.widget.TextView lost = null;
		for (int i = 0; i < choices.getChildCount(); i++) {
			android.widget.TextView tv = (android.widget.TextView) choices.getChildAt(i);
			if (tv.getText().toString().equals("流失")) {
				lost = tv;
			}
		}
		// If no choice reads 流失, lost stays null and this click throws, failing the test.
		lost.performClick();
		settle();
		assertEquals("流失", text(item, R.id.couponsitem_attr_stage));
		// Picking 流失 updates the label and stores stage id 3 on user 201's row.
		assertEquals("3", row("users", "user_id", "201").optString("crm_stage_id"));
	}

	/**
	 * Ordering on the customer's behalf, as far as the order: the agent opens the shop as the
	 * customer, checks out the customer's cart (goods put in it in the shop), the stand-in's order
	 * carries the agent as parent_user_id, and leaving the success page gives the agent's id back.
	 */
	@Test
	public void d2_customer_orderOnBehalfReachesTheOrder() {
		// A cart row for customer 201, holding two of goods 1001, gives the checkout something to
		// order.
		tables.insert("cart", "rec_id", Tables.obj("user_id", "201", "goods_id", "1001", "goods_number", "2", "goods_attr_id", "",
				"goods_attr", "", "is_gift", "0", "parent_id", "0"));
		Distribution_NewCustomerItem item = openWangwu(tile(Distribution_NewCustomer.class));
		view(item, R.id.ucnew_couponsitem_buyGoods).performClick();
		Activity shop = followNext();
		assertTrue(shop instanceof PersonalStoreFenActivity);
		// This view in the shop starts the shopping cart.
		view(shop, R.id.daigou_paymoney_inputed_rela).performClick();
		Intent c = nextStarted();
		assertEquals(ShoppingCartActivity.class.getName(), c.getComponent().getClassName());
		Activity cart = start(c);
		view(cart, R.id.cartAccount).performClick();
		AccountActivity acc = (AccountActivity) followNext();
		// The checkout shows the customer's name, so it is running as customer 201 and not as the
		// seller.
		assertEquals("王五", text(acc, R.id.spAccountAdrId));
		// The first delivery option and the third payment option are picked, with a settle after
		// each so one choice is applied before the next.
		pickRow((GridView) view(acc, R.id.spGridViewDistribution), 0);
		settle();
		pickRow((GridView) view(acc, R.id.spGridViewPay), 2);
		settle();
		// Intents started so far are dropped, so the nextStarted after submitting returns the
		// success page.
		clearStarted();
		view(acc, R.id.spAccountMsg).performClick();
		settle();
		Intent done = nextStarted();
		assertEquals(OrderSubSuccessActivity.class.getName(), done.getComponent().getClassName());
		JSONObject order = null;
		// Among customer 201's orders, the new one is the order whose order_sn equals the orderNum
		// extra; if none matches, order stays null and the next assertion throws.
		for (JSONObject o : tables.where("orders", "user_id", "201")) {
			if (o.optString("order_sn").equals(done.getStringExtra("orderNum"))) {
				order = o;
			}
		}
		// The order records the seller as parent_user_id and is still unpaid, with pay_status 0.
		assertEquals(SELLER_ID, order.optString("parent_user_id"));
		assertEquals("0", order.optString("pay_status"));

		OrderSubSuccessActivity ok = (OrderSubSuccessActivity) start(done);
		// Leaving the success page undoes the switch: user_id holds the seller's id again, userID
		// is emptied, and a toast says the buying on the customer's behalf was cancelled.
		view(ok, R.id.orderbackbtn).performClick();
		settle();
		assertEquals(SELLER_ID, prefs("User").getString("user_id", ""));
		assertEquals("", prefs("User").getString("userID", ""));
		assertEquals("提示：已取消代购！", latestToast());
	}
}
