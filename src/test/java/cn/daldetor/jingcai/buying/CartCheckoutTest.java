package cn.daldetor.jingcai.buying;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AccountActivity;
import cn.daldetor.jingcai.page.AddAddressActivity;
import cn.daldetor.jingcai.page.AddressListActivity;
import cn.daldetor.jingcai.page.GoodsGiftActivity;
import cn.daldetor.jingcai.page.OrderSubSuccessActivity;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.ShoppingCartActivity;
import standin.Tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B8 (cart) and B9 (checkout), from the app's cart tab. */
public class CartCheckoutTest extends BuyingTestBase {

	private static String name(android.view.View row) {
		return ((TextView) row.findViewById(R.id.spcdTextName)).getText().toString();
	}

	/** Taps a row's number, types the quantity into the editor HomePageActivity opens, confirms. */
	private void editQuantity(android.view.View row, String n) {
		row.findViewById(R.id.addNum022).performClick();
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.getWindow().findViewById(R.id.library_attrEdit)).setText(n);
		d.getWindow().findViewById(R.id.library_attrEdit_confirm).performClick();
		settle();
	}

	/**
	 * The buyer's cart (2 x 85 + 3 x 82): one more of the first row, the second deleted, the
	 * history grid, then checking out the selected row.
	 */
	@Test
	public void b8_cart_changeQuantityDeleteAndCheckOut() {
		MainActivity main = openApp(BUYER);
		Activity cart = tab(main, R.id.shoppingCart);
		assertEquals(ShoppingCartActivity.class, cart.getClass());
		ListView list = view(cart, R.id.cartList);
		assertEquals(2, count(list));
		assertEquals("P2.5户内全彩模组 320x160", name(row(list, 0)));
		assertEquals("2", ((TextView) row(list, 0).findViewById(R.id.addNum022)).getText().toString());
		assertEquals("¥416.00元", text(cart, R.id.cartAllprice));
		assertEquals("5", text(main, R.id.main_tab_new_message));
		GridView history = view(cart, R.id.sphGridView);
		assertEquals(2, count(history));

		// one more of the first row: the stand-in's cart and the totals follow
		row(list, 0).findViewById(R.id.addNumR).performClick();
		settle();
		assertEquals("3", tables.find("cart", "rec_id", "9101").optString("goods_number"));
		assertEquals("¥501.00元", text(cart, R.id.cartAllprice));
		assertEquals("6", text(main, R.id.main_tab_new_message));

		// delete the second row, after the question
		row(list, 1).findViewById(R.id.spcddelete).performClick();
		confirmDialog("你要确定删除吗？");
		assertNull(tables.find("cart", "rec_id", "9102"));
		assertEquals(1, count(list));
		assertEquals("¥255.00元", text(cart, R.id.cartAllprice));

		// a goods of the history grid opens its page
		clearStarted();
		history.performItemClick(row(history, 0), 0, 0);
		Intent goods = started(ClassificationGoodsCart.class);
		assertEquals("1003", goods.getStringExtra("id"));
		assertEquals("购物车历史", goods.getStringExtra("hisGoods"));

		// check out: the selected rows and totals are handed to AccountActivity
		view(cart, R.id.cartAccount).performClick();
		started(AccountActivity.class);
		assertEquals("9101", prefs("User").getString("carts", ""));
		assertEquals("255.00", prefs("User").getString("twoAmount", ""));
		assertEquals("3", prefs("User").getString("oneNum", ""));
		assertEquals("ShoppingCart", prefs("User").getString("fromtype", ""));
	}

	/**
	 * The cart's rules: the stand-in refuses fewer than the goods' minimum order, from the minus
	 * button or the home page's quantity editor (its message shows, the row keeps its number); an
	 * unticked row leaves the total and checking out with nothing
	 * ticked is refused; clearing empties the cart.
	 */
	@Test
	public void b8_cart_minimumOrderSelectionAndClear() {
		MainActivity main = openApp(BUYER2);
		Activity cart = tab(main, R.id.shoppingCart);
		ListView list = view(cart, R.id.cartList);
		assertEquals(1, count(list));
		assertEquals("5", ((TextView) row(list, 0).findViewById(R.id.addNum022)).getText().toString());

		row(list, 0).findViewById(R.id.addNumL).performClick();
		settle();
		assertEquals("该商品最低起售量为5件", latestToast());
		assertEquals("5", tables.find("cart", "rec_id", "9103").optString("goods_number"));
		assertEquals("5", ((TextView) row(list, 0).findViewById(R.id.addNum022)).getText().toString());
		assertEquals("¥295.00元", text(cart, R.id.cartAllprice));

		// the home page's quantity editor, opened from the number: below the minimum refused, 8 taken
		editQuantity(row(list, 0), "4");
		assertEquals("该商品最低起售量为5件", latestToast());
		assertEquals("5", tables.find("cart", "rec_id", "9103").optString("goods_number"));
		editQuantity(row(list, 0), "8");
		assertEquals("8", tables.find("cart", "rec_id", "9103").optString("goods_number"));
		assertEquals("¥472.00元", text(cart, R.id.cartAllprice));

		row(list, 0).findViewById(R.id.spcd_cb).performClick();
		assertEquals("¥0.00元", text(cart, R.id.cartAllprice));
		clearStarted();
		view(cart, R.id.cartAccount).performClick();
		assertEquals("请选择商品，再结算", latestToast());
		assertNull(nextStarted());

		view(cart, R.id.shopclean).performClick();
		settle();
		assertTrue(tables.where("cart", "user_id", BUYER2).isEmpty());
		assertTrue(shown(view(cart, R.id.logt_no)));
		assertTrue(!shown(view(cart, R.id.cartList)));
		// the emptied cart keeps no rows: select-all then checking out finds nothing to send
		view(cart, R.id.goodsCartSelectAll).performClick();
		view(cart, R.id.cartAccount).performClick();
		assertEquals("请选择商品，再结算", latestToast());
		assertNull(nextStarted());
	}

	/**
	 * Checkout of the whole cart: a new address through the address book, a gift, shipping and
	 * payment (fee, discount and amount from the stand-in), a note, then the order: one unpaid
	 * order a supplier, the cart emptied, OrderSubSuccessActivity told the payment.
	 */
	@Test
	public void b9_checkout_addressGiftShippingPaymentSubmit() {
		MainActivity main = openApp(BUYER);
		Activity cart = tab(main, R.id.shoppingCart);
		view(cart, R.id.cartAccount).performClick();
		ActivityController<AccountActivity> acc = open(started(AccountActivity.class));
		AccountActivity a = acc.get();
		assertEquals("安徽省合肥蜀山区长江西路1号", text(a, R.id.spAccountAdrName));
		assertEquals("陈九", text(a, R.id.spAccountAdrId));
		ListView goods = view(a, R.id.spAccountList);
		assertEquals(2, count(goods));
		assertEquals("5", text(a, R.id.spTextListNum));

		// a new address: address book -> add -> pick it
		view(a, R.id.lladdress).performClick();
		ActivityController<AddressListActivity> book = open(started(AddressListActivity.class));
		ListView adr = view(book.get(), R.id.addresslistID);
		assertEquals(2, count(adr));
		view(book.get(), R.id.lladdAddress).performClick();
		Activity add = start(started(AddAddressActivity.class));
		((EditText) view(add, R.id.addAdrEditName)).setText("李四");
		((EditText) view(add, R.id.addAdrEditPhone)).setText("13912345678");
		((EditText) view(add, R.id.addAdrEdit)).setText("长安街1号");
		view(add, R.id.addAdrEditCity).performClick();
		PopupWindow area = shadowOf(app()).getLatestPopupWindow();
		area.getContentView().findViewById(R.id.btn_confirm).performClick();
		view(add, R.id.addAdrBtn).performClick();
		settle();
		assertEquals("保存成功", latestToast());
		assertTrue(add.isFinishing());
		backTo(book);
		assertEquals(3, count(adr));
		assertEquals("李四", ((TextView) row(adr, 2).findViewById(R.id.adrTextName)).getText().toString());
		pick(adr, 2);
		view(book.get(), R.id.addAddressBtn).performClick();
		settle();
		assertTrue(book.get().isFinishing());
		backTo(acc);
		assertEquals("北京市北京东城区长安街1号", text(a, R.id.spAccountAdrName));
		assertEquals("李四", text(a, R.id.spAccountAdrId));

		// a gift of the activity the cart reaches
		ListView giftActs = view(a, R.id.giftcartList);
		assertEquals(1, count(giftActs));
		pick(giftActs, 0);
		ActivityController<GoodsGiftActivity> gift = open(started(GoodsGiftActivity.class));
		ListView gifts = view(gift.get(), R.id.giftlist);
		assertEquals(2, count(gifts));
		((CheckBox) row(gifts, 0).findViewById(R.id.giftCBox)).performClick();
		view(gift.get(), R.id.goodsgiftBtn).performClick();
		settle();
		assertTrue(gift.get().isFinishing());
		backTo(acc);
		assertEquals(3, count(goods));
		assertEquals("6", text(a, R.id.spTextListNum));

		// shipping and payment: 416 of goods, 20 + 4 x 1 shipping, 10 off (400 reached)
		GridView ship = view(a, R.id.spGridViewDistribution);
		assertEquals(3, count(ship));
		pick(ship, 0);
		assertEquals("德邦物流", text(a, R.id.chooseBtn));
		assertEquals("¥24.00元", text(a, R.id.spPriceShipfee));
		assertEquals("¥10.00元", text(a, R.id.spPriceDisc));
		assertEquals("¥430.0元", text(a, R.id.spPriceD));
		GridView pay = view(a, R.id.spGridViewPay);
		pick(pay, 2);
		assertEquals("微信支付", text(a, R.id.payChooseBtn));
		assertEquals("¥430.0元", text(a, R.id.spPriceD));
		((EditText) view(a, R.id.spAccountSpEditPS)).setText("请周末送货");

		clearStarted();
		view(a, R.id.spAccountMsg).performClick();
		settle();
		Intent done = started(OrderSubSuccessActivity.class);
		assertEquals("8", done.getStringExtra("paymentID"));
		assertEquals("¥430.0元", done.getStringExtra("Price"));
		assertEquals("德邦物流", done.getStringExtra("Sname"));
		assertEquals("微信支付", done.getStringExtra("Pname"));

		// the stand-in: two unpaid orders (suppliers 11 and 12), 430 in all, the cart empty
		List<JSONObject> orders = tables.select("orders", Tables.and(Tables.eq("user_id", BUYER), Tables.eq("postscript", "请周末送货")));
		assertEquals(2, orders.size());
		double sum = 0;
		for (JSONObject o : orders) {
			assertEquals("0", o.optString("pay_status"));
			assertEquals("北京市北京东城区长安街1号", o.optString("address"));
			sum += Double.parseDouble(o.optString("order_amount"));
		}
		assertEquals(430.0, sum, 0.001);
		assertEquals(done.getStringExtra("orderNum"), orders.get(0).optString("order_sn"));
		assertTrue(tables.where("cart", "user_id", BUYER).isEmpty());
		assertEquals(orders.get(0).optString("order_id") + "," + orders.get(1).optString("order_id"), prefs("User").getString("wxsn", ""));
		assertEquals("430.0", prefs("User").getString("wxp", ""));
	}

	/**
	 * Checkout rules: shipping must be chosen; paying at the store needs self-pickup (either order
	 * of choosing); the logistics-collection payment shows the deposit the stand-in computes and
	 * what is left; a coupon replaces the discount, and the order the stand-in makes agrees.
	 */
	@Test
	public void b9_checkout_pickupDepositAndCouponRules() {
		MainActivity main = openApp(BUYER);
		view(tab(main, R.id.shoppingCart), R.id.cartAccount).performClick();
		AccountActivity a = (AccountActivity) start(started(AccountActivity.class));
		GridView ship = view(a, R.id.spGridViewDistribution), pay = view(a, R.id.spGridViewPay);

		view(a, R.id.spAccountMsg).performClick();
		assertEquals("请选择配送方式", latestToast());

		pick(pay, 4);
		assertEquals("到店付款", text(a, R.id.payChooseBtn));
		assertEquals("提示：仅支持上门提货，请重新选择！", latestToast());
		pick(ship, 2);
		assertEquals("上门提货", text(a, R.id.chooseBtn));
		assertEquals("¥0.00元", text(a, R.id.spPriceShipfee));
		assertEquals("¥406.0元", text(a, R.id.spPriceD));
		pick(ship, 0);
		assertEquals("不支持到店付款，请选择其他付款方式1", latestToast());
		assertEquals("选择支付方式", text(a, R.id.payChooseBtn));

		// logistics collection: 30 % of 430 as deposit, the rest collected on delivery
		pick(pay, 3);
		assertTrue(shown(view(a, R.id.reDeposit)));
		assertEquals("¥129.00元", text(a, R.id.spPriceDeposit));
		assertEquals("¥129.00元", text(a, R.id.spPriceD));
		assertEquals("¥301.00元", text(a, R.id.spPriceShipdee));

		// WeChat and the coupon 满200减20 (满1000减100 is not reached, 满100减50 has expired): 430 - 20 + 10 discount back
		pick(pay, 2);
		GridView coupons = view(a, R.id.spGridViewCoupons);
		assertEquals(2, count(coupons));
		pick(coupons, 1);
		assertEquals("¥20.00", text(a, R.id.spPriceCoupons));
		assertEquals("¥420.00元", text(a, R.id.spPriceD));
		clearStarted();
		view(a, R.id.spAccountMsg).performClick();
		settle();
		assertEquals("¥420.00元", started(OrderSubSuccessActivity.class).getStringExtra("Price"));
		double sum = 0;
		String first = null;
		for (JSONObject o : tables.where("orders", "user_id", BUYER)) {
			if (o.optString("pay_id").equals("8")) {
				sum += Double.parseDouble(o.optString("order_amount"));
				first = first == null ? o.optString("order_id") : first;
			}
		}
		assertEquals(420.0, sum, 0.001);
		assertEquals(first, tables.find("bonus", "bonus_id", "9901").optString("order_id"));
	}

	/** A buyer without an address: the stand-in has none to give, the order is refused until one is chosen. */
	@Test
	public void b9_checkout_noAddressRefused() {
		MainActivity main = openApp(BUYER2);
		view(tab(main, R.id.shoppingCart), R.id.cartAccount).performClick();
		AccountActivity a = (AccountActivity) start(started(AccountActivity.class));
		assertEquals("点击选择或新增收货地址", text(a, R.id.spAccountAdrName));
		pick((GridView) view(a, R.id.spGridViewDistribution), 0);
		pick((GridView) view(a, R.id.spGridViewPay), 1);
		int before = tables.where("orders", "user_id", BUYER2).size();
		view(a, R.id.spAccountMsg).performClick();
		settle();
		assertEquals("请选择收货地址", latestToast());
		assertEquals(before, tables.where("orders", "user_id", BUYER2).size());
		assertEquals(1, tables.where("cart", "user_id", BUYER2).size());
	}
}
