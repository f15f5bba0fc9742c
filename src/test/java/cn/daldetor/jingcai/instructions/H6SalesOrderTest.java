package cn.daldetor.jingcai.instructions;

import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.shop.ShopManagement;
import cn.daldetor.jingcai.shop.ShopOrder;
import cn.daldetor.jingcai.shop.ShopOrderTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job H6: the seller's sales orders by state, and working one order (confirm with a store, mark paid, allocate, delivery note, ship). */
public class H6SalesOrderTest extends InstructionsTestBase {

	private static int rowWithSn(ListView list, String sn) {
		for (int i = 0; i < rows(list); i++) {
			if (textIn(row(list, i), R.id.tbpsn).equals(sn)) {
				return i;
			}
		}
		throw new AssertionError("no order " + sn);
	}

	private JSONObject order(String id) {
		return tables.find("orders", "order_id", id);
	}

	/** Opens the order from the list behind a ShopManagement tile. */
	private ShopOrderTO openFrom(ShopManagement m, int tile, String sn) {
		view(m, tile).performClick();
		ShopOrder list = (ShopOrder) followNext();
		ListView lv = view(list, R.id.shoplistviewLo);
		tapRow(lv, rowWithSn(lv, sn));
		return (ShopOrderTO) followNext();
	}

	@Test
	public void h6_salesOrder_confirmPayAllocateDeliver() {
		loggedInAs(SELLER_ID);
		ShopManagement m = (ShopManagement) fromUserCentre("销售单管理");
		// 待成交: confirm; every goods line goes out of a store (the first one by default)
		ShopOrderTO to = openFrom(m, R.id.shopbt1, "2026121501001");
		assertEquals("2026121501001", text(to, R.id.shopTVt1_a1));
		assertTrue(shown(view(to, R.id.shop_orderToLL_t7_1)));
		view(to, R.id.shop_orderToLL_t7_1).performClick();
		settle();
		assertEquals("确认操作成功！", latestToast());
		assertEquals("1", order("5001").optString("order_status"));
		assertEquals("51", order("5001").optJSONArray("goods").optJSONObject(0).optString("send_store_id"));
		to.finish();

		// 待付款: paid (a note is required), allocate the stock, create the delivery note
		to = openFrom(m, R.id.shopbt2, "2026121501001");
		view(to, R.id.shop_orderToLL_t7_2).performClick();
		assertEquals("操作备注必填！", latestToast());
		((EditText) view(to, R.id.shop_orderTo_t6_edit)).setText("银行转账已到账");
		view(to, R.id.shop_orderToLL_t7_2).performClick();
		settle();
		assertEquals("付款成功！", latestToast());
		assertEquals("2", order("5001").optString("pay_status"));
		assertEquals("银行转账已到账", order("5001").optString("pay_note"));

		view(to, R.id.shop_orderToLL_t7_4).performClick();
		settle();
		assertEquals("3", order("5001").optString("shipping_status"));
		view(to, R.id.shop_orderToLL_t7_5).performClick();
		settle();
		assertEquals("FH2026121501001", order("5001").optString("delivery_sn"));
		assertEquals("4", order("5001").optString("shipping_status"));
		to.finish();

		// the new note waits in the 发货列表, where the toast sends the user
		view(m, R.id.shopbt4).performClick();
		ListView notes = view(followNext(), R.id.shoplistviewLo);
		tapRow(notes, rowWithSn(notes, "2026121501001"));
		assertEquals(order("5001").optString("delivery_id"), nextStarted().getStringExtra("delivery_id"));
	}

	@Test
	public void h6_salesOrder_assignThenInvalidate() {
		loggedInAs(SELLER_ID);
		ShopManagement m = (ShopManagement) fromUserCentre("销售单管理");
		ShopOrderTO to = openFrom(m, R.id.shopbt1, "2026121502002");
		// assign to one of the shop's agencies
		view(to, R.id.shop_orderToLL_t7_6_CB).performClick();
		assertEquals("请指派给", text(to, R.id.shop_orderToLL_t7_6_TV));
		view(to, R.id.shop_orderToLL_t7_6_TV).performClick();
		ListView who = (ListView) lastPopup().getContentView().findViewById(R.id.shop_goWho_LVs);
		tapRow(who, 0);
		assertEquals("已经指派", text(to, R.id.shop_orderToLL_t7_6_TV));
		assertEquals("101", order("5002").optString("agency_id"));
		// invalid while unpaid
		view(to, R.id.shop_orderToLL_t7_0).performClick();
		settle();
		assertEquals("无效操作成功！", latestToast());
		assertEquals("3", order("5002").optString("order_status"));
	}

	/** The order left while the reply to an action is on its way: the closed screen is not reloaded. */
	@Test
	public void h6_salesOrder_leaveBeforeActionReply() {
		loggedInAs(SELLER_ID);
		ShopManagement m = (ShopManagement) fromUserCentre("销售单管理");
		view(m, R.id.shopbt1).performClick();
		ListView lv = view(followNext(), R.id.shoplistviewLo);
		tapRow(lv, rowWithSn(lv, "2026121502002"));
		ActivityController<ShopOrderTO> to = Robolectric.buildActivity(ShopOrderTO.class, nextStarted()).setup();
		settle();
		view(to.get(), R.id.shop_orderToLL_t7_0).performClick();
		to.pause().stop().destroy();
		settle();
		assertTrue(to.get().isDestroyed());
	}

	/** The quantity and price of a goods line, through the home page's number editor (the home tab is always there). */
	@Test
	public void h6_salesOrder_changeQuantityAndPrice() {
		loggedInAs(SELLER_ID);
		ShopManagement m = (ShopManagement) fromUserCentre("销售单管理");
		ShopOrderTO to = openFrom(m, R.id.shopbt1, "2026121502002");
		ListView goods = view(to, R.id.shop_orderTo_t4LV);
		assertEquals("￥132.00元", textIn(row(goods, 0), R.id.shop_ordertoI_tv5).substring(1));
		row(goods, 0).findViewById(R.id.shop_ordertoI_tv3Layout).performClick();
		android.app.AlertDialog editor = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("132.00", ((EditText) editor.findViewById(R.id.library_attrPriceEdit)).getText().toString());
		((EditText) editor.findViewById(R.id.library_attrEdit)).setText("5");
		((EditText) editor.findViewById(R.id.library_attrPriceEdit)).setText("120");
		editor.findViewById(R.id.library_attrEdit_confirm).performClick();
		settle();
		JSONObject line = order("5002").optJSONArray("goods").optJSONObject(0);
		assertEquals("5", line.optString("goods_number"));
		assertEquals("120.00", line.optString("goods_price"));
		assertEquals("600.00", order("5002").optString("order_amount"));
		assertEquals("600.00", text(to, R.id.shopTVt1_e3));
	}

	/** The 缺货 tile lists the open orders' lines beyond the stock; the 售后 tile the orders with an after-sales record. */
	@Test
	public void h6_salesOrder_shortageAndAfterSalesTiles() {
		loggedInAs(SELLER_ID);
		// a customer booked the sold-out box 3002 (as Lack_record stores it): the seller sees it under 缺货
		tables.insert("bookings", "rec_id", standin.Tables.obj("user_id", BUYER_ID, "goods_id", "3002", "goods_number", "3",
				"goods_desc", "到货请通知", "link_man", "张三", "tel", BUYER_PHONE,
				"booking_time", String.valueOf(System.currentTimeMillis() / 1000)));
		ShopManagement m = (ShopManagement) fromUserCentre("销售单管理");
		view(m, R.id.shopbt8).performClick();
		ShopOrder want = (ShopOrder) followNext();
		ListView lv = view(want, R.id.shoplistviewLo);
		assertEquals("压铸铝箱体 640x640", textIn(row(lv, 0), R.id.shopwo_name));
		assertEquals("3", textIn(row(lv, 0), R.id.shopwo_num));
		assertEquals("到货请通知", textIn(row(lv, 0), R.id.shopwo_note));
		want.finish();

		view(m, R.id.shopbt9).performClick();
		ShopOrder after = (ShopOrder) followNext();
		lv = view(after, R.id.shoplistviewLo);
		assertEquals(1, rows(lv));
		assertEquals("2026121409202", textIn(row(lv, 0), R.id.tbpsn));
	}
}
