/*
 * Checks the seller's store-order list and the shop goods counts. The first test finds an order
 * row by its number, reads its amount and state, and checks the intent a tap starts. The second
 * computes the expected new and hot counts from the goods rows of supplier 11 and compares them
 * with the screen. It then checks that a buyer without a shop sees zeros.
 */
package cn.daldetor.jingcai.instructions;

import android.content.Intent;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.shop.ShopGoodsNum;
import cn.daldetor.jingcai.shop.ShopOrder2;
import cn.daldetor.jingcai.shop.ShopOrderTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Jobs H5 (incoming store orders) and H7 (the shop's goods counted). */
public class H5H7StoreTest extends InstructionsTestBase {

	/**
	 * Exact match on the order-number view; no match fails the test.
	 */
	private static int rowWithSn(ListView list, String sn) {
		for (int i = 0; i < rows(list); i++) {
			if (textIn(row(list, i), R.id.tbpsn).equals(sn)) {
				return i;
			}
		}
		throw new AssertionError("no order " + sn);
	}

	@Test
	public void h5_storeOrders_listedAndOpened() {
		loggedInAs(SELLER_ID);
		ShopOrder2 a = (ShopOrder2) fromUserCentre("订单处理");
		assertEquals("订单处理", text(a, R.id.shop_title));
		ListView list = view(a, R.id.shoplistviewLo);
		int r = rowWithSn(list, "2026121501001");
		assertEquals("170.00", textIn(row(list, r), R.id.tbptotal));
		assertEquals("待确认", textIn(row(list, r), R.id.tbpstatus));
		tapRow(list, r);
		Intent open = nextStarted();
		assertEquals(ShopOrderTO.class.getName(), open.getComponent().getClassName());
		// The order's id travels in "ooid" and a label in "infor".
		assertEquals("5001", open.getStringExtra("ooid"));
		assertEquals("商铺订单", open.getStringExtra("infor"));
	}

	@Test
	public void h7_goodsTotals_countedFromTheShopsGoods() {
		loggedInAs(SELLER_ID);
		int nw = 0, hot = 0;
		for (JSONObject g : tables.where("goods", "supplier_id", "11")) {
			// A row adds 1 only when its flag is exactly "1"; any other value, or none, adds 0.
			nw += g.optString("is_new").equals("1") ? 1 : 0;
			hot += g.optString("is_hot").equals("1") ? 1 : 0;
		}
		ShopGoodsNum a = start(ShopGoodsNum.class);
		assertEquals(String.valueOf(nw), text(a, R.id.goodNumTV1));
		assertEquals(String.valueOf(hot), text(a, R.id.goodNumTV3));
		// a buyer without a shop: the eight counts stay 0, no message
		loggedInAs(BUYER_ID);
		ShopGoodsNum b = start(ShopGoodsNum.class);
		int[] counts = {R.id.goodNumTV1, R.id.goodNumTV2, R.id.goodNumTV3, R.id.goodNumTV4, R.id.goodNumTV5, R.id.goodNumTV6,
				R.id.goodNumTV7, R.id.goodNumTV8};
		for (int id : counts) {
			assertEquals("0", text(b, id));
		}
		// A null latest toast means no message was shown for the empty counts.
		assertNull(latestToast());
	}
}
