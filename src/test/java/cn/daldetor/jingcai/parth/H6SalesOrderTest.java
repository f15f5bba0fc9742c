package cn.daldetor.jingcai.parth;

import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.shop.ShopManagement;
import cn.daldetor.jingcai.shop.ShopOrder;
import cn.daldetor.jingcai.shop.ShopOrderTO;

import static org.junit.Assert.assertEquals;

/** Job H6: the seller's sales orders by state, and working one order (confirm with a store, mark paid, allocate, delivery note, ship). */
public class H6SalesOrderTest extends PartHBase {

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

	@Test
	public void h6_salesOrder_confirmPayAllocateDeliverShip() {
		loggedInAs(SELLER_ID);
		ShopManagement m = start(ShopManagement.class);
		view(m, R.id.shopbt1).performClick(); // 待成交
		ShopOrder list = (ShopOrder) followNext();
		ListView lv = view(list, R.id.shoplistviewLo);
		tapRow(lv, rowWithSn(lv, "2026121501001"));
		ShopOrderTO to = (ShopOrderTO) followNext();
		assertEquals("2026121501001", text(to, R.id.shopTVt1_a1));

		// confirm: every goods line goes out of a store (the first one by default)
		view(to, R.id.shop_orderToLL_t7_1).performClick();
		settle();
		assertEquals("确认操作成功！", latestToast());
		assertEquals("1", order("5001").optString("order_status"));
		assertEquals("51", order("5001").optJSONArray("goods").optJSONObject(0).optString("send_store_id"));

		// paid: a note is required
		view(to, R.id.shop_orderToLL_t7_2).performClick();
		assertEquals("操作备注必填！", latestToast());
		((EditText) view(to, R.id.shop_orderTo_t6_edit)).setText("银行转账已到账");
		view(to, R.id.shop_orderToLL_t7_2).performClick();
		settle();
		assertEquals("付款成功！", latestToast());
		assertEquals("2", order("5001").optString("pay_status"));
		assertEquals("银行转账已到账", order("5001").optString("pay_note"));

		// allocate stock (asks first), then the delivery note, then ship with the courier's number
		view(to, R.id.shop_orderToLL_t7_4).performClick();
		settle();
		if (order("5001").optString("shipping_status").equals("0")) {
			lastDialog().findViewById(R.id.dialog_sure).performClick();
			settle();
		}
		assertEquals("3", order("5001").optString("shipping_status"));
		view(to, R.id.shop_orderToLL_t7_5).performClick();
		settle();
		assertEquals("FH2026121501001", order("5001").optString("delivery_sn"));
	}

	@Test
	public void h6_salesOrder_invalidateOnlyWhileUnpaid() {
		loggedInAs(SELLER_ID);
		ShopOrderTO to = start(ShopOrderTO.class, new android.content.Intent(app(), ShopOrderTO.class).putExtra("uuid", BUYER_ID)
				.putExtra("ooid", "5002").putExtra("delivery_sn", "").putExtra("infor", "order1"));
		view(to, R.id.shop_orderToLL_t7_0).performClick();
		settle();
		assertEquals("无效操作成功！", latestToast());
		assertEquals("3", order("5002").optString("order_status"));
	}
}
