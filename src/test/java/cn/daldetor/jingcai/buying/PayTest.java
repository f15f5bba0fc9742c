package cn.daldetor.jingcai.buying;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.tencent.mm.sdk.constants.ConstantsAPI;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AccountActivity;
import cn.daldetor.jingcai.page.BankInfoActivity;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.OrderSubSuccessActivity;
import cn.daldetor.jingcai.page.PayZhongYuan;
import cn.daldetor.jingcai.page.ShopInfoActivity;
import cn.daldetor.jingcai.simcpux.PActivity;
import cn.daldetor.jingcai.wxapi.WXPayEntryActivity;
import cn.daldetor.jingcai.zfbPay.PayActivity;
import standin.Tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job B10: OrderSubSuccessActivity routes by the payment chosen at checkout; the billing
 * stand-ins (WeChat, Alipay) end unpaid and the order stays unpaid. Only these tests set an
 * order or a WeChat answer to paid, by their own code.
 */
public class PayTest extends BuyingTestBase {
	private MainActivity main;

	/** The buyer checks out the whole cart by the shipping (0 德邦物流, 2 上门提货) and the payment at those positions; the success screen's Intent. */
	private Intent checkout(int shipIndex, int payIndex) {
		main = openApp(BUYER);
		view(tab(main, R.id.shoppingCart), R.id.cartAccount).performClick();
		AccountActivity a = (AccountActivity) start(started(AccountActivity.class));
		pick((GridView) view(a, R.id.spGridViewDistribution), shipIndex);
		pick((GridView) view(a, R.id.spGridViewPay), payIndex);
		view(a, R.id.spAccountMsg).performClick();
		settle();
		return started(OrderSubSuccessActivity.class);
	}

	private List<JSONObject> newOrders() {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : tables.where("orders", "user_id", BUYER)) {
			if (o.optString("shipping_id").equals("1")) {
				out.add(o);
			}
		}
		return out;
	}

	private void setPaid(List<JSONObject> orders) {
		for (JSONObject o : orders) {
			tables.update("orders", Tables.eq("order_id", o.optString("order_id")), Tables.obj("pay_status", "2", "money_paid", o.optString("order_amount")));
		}
	}

	/** WeChat: the order is sent to WeChat, which comes back cancelled; the order stays unpaid, and a paid one is refused. */
	@Test
	public void b10_pay_weChatEndsUnpaid() {
		Intent success = checkout(0, 2);
		Activity s = start(success);
		assertEquals("¥430.0元", text(s, R.id.orderPrice));
		assertEquals("微信支付", text(s, R.id.orderPay));
		assertTrue(shown(view(s, R.id.orderBtnWX)));
		assertFalse(shown(view(s, R.id.orderBtnZFB)));
		assertFalse(shown(view(s, R.id.orderBtnBank)));

		view(s, R.id.orderBtnWX).performClick();
		Activity wx = start(started(PActivity.class));
		List<JSONObject> orders = newOrders();
		assertEquals(2, orders.size());
		assertEquals("订单号：" + orders.get(0).optString("order_id") + "," + orders.get(1).optString("order_id"), text(wx, R.id.pay_sn));
		assertEquals("支付金额：￥430.0", text(wx, R.id.pay_money));
		view(wx, R.id.pay_btn).performClick();
		settle();
		Activity back = start(started(WXPayEntryActivity.class));
		assertEquals("取消支付！", latestToast());
		assertTrue(back.isFinishing());
		assertTrue(wx.isFinishing());
		for (JSONObject o : newOrders()) {
			assertEquals("0", o.optString("pay_status"));
		}

		// set paid by the test: WeChat's order call is refused
		setPaid(orders);
		view(s, R.id.orderBtnWX).performClick();
		Activity again = start(started(PActivity.class));
		view(again, R.id.pay_btn).performClick();
		settle();
		assertEquals("支付未完成：订单已支付", text(again, R.id.pay_state));
	}

	/** Alipay: the order is looked up and stays unpaid; once a test has set it paid the screen says so. */
	@Test
	public void b10_pay_alipayShowsOrderState() {
		Activity s = start(checkout(0, 1));
		assertEquals("支付宝", text(s, R.id.orderPay));
		assertTrue(shown(view(s, R.id.orderBtnZFB)));
		assertFalse(shown(view(s, R.id.orderBtnWX)));
		view(s, R.id.orderBtnZFB).performClick();
		Activity zfb = start(started(PayActivity.class));
		view(zfb, R.id.payactivity_btn).performClick();
		settle();
		List<JSONObject> orders = newOrders();
		String sn = orders.get(0).optString("order_sn");
		assertEquals("支付未完成：未能调起支付宝，订单 " + sn + " 未付款", text(zfb, R.id.payactivity_state));
		assertEquals("0", tables.find("orders", "order_sn", sn).optString("pay_status"));

		setPaid(orders);
		view(zfb, R.id.payactivity_btn).performClick();
		settle();
		assertEquals("订单 " + sn + " 已付款", text(zfb, R.id.payactivity_state));
	}

	/**
	 * The other routes, by the payment chosen at checkout (the cart as seeded each time): bank (with
	 * WeChat and Alipay offered too), self-pickup, ZhongYuan; a WeChat answer set to paid by the test
	 * clears the payment keys and goes to the user centre tab.
	 */
	@Test
	public void b10_pay_routesByPaymentId() {
		Intent success = checkout(0, 0);
		Activity bank = start(success);
		assertTrue(shown(view(bank, R.id.orderBtnBank)));
		assertTrue(shown(view(bank, R.id.orderBtnWX)));
		assertTrue(shown(view(bank, R.id.orderBtnZFB)));
		assertFalse(shown(view(bank, R.id.orderBtnShop)));
		view(bank, R.id.orderBtnBank).performClick();
		Activity info = start(started(BankInfoActivity.class));
		view(info, R.id.goone).performClick();
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertTrue(info.isFinishing());

		tables.reset();
		Activity pickup = start(checkout(2, 4));
		assertTrue(shown(view(pickup, R.id.orderBtnShop)));
		assertFalse(shown(view(pickup, R.id.orderBtnBank)));
		view(pickup, R.id.orderBtnShop).performClick();
		started(ShopInfoActivity.class);
		assertTrue(pickup.isFinishing());

		tables.reset();
		Activity zy = start(checkout(0, 5));
		assertTrue(shown(view(zy, R.id.orderBtnZY)));
		assertFalse(shown(view(zy, R.id.orderBtnWX)));
		view(zy, R.id.orderBtnZY).performClick();
		started(PayZhongYuan.class);
		assertTrue(prefs("User").getString("zyPlain", "").contains("Amount=430.00"));

		Intent paid = new Intent(app(), WXPayEntryActivity.class).putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
				.putExtra("_wxapi_baseresp_errcode", 0);
		assertTrue(prefs("User").contains("wxsn"));
		start(paid);
		assertFalse(prefs("User").contains("wxsn"));
		assertFalse(prefs("User").contains("oidJson"));
		assertEquals(2, main.getTabHost().getCurrentTab());
	}
}
