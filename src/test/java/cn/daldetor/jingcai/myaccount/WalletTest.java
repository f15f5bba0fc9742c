/*
 * Drives the wallet and commission screens as the promoter with a balance of 1200 and checks what
 * each screen shows, what reaches the server and how the stored user and withdrawal rows change.
 * Every test starts signed in, opens the wallet or the bill through the user centre as a user
 * would, then taps through top-up, withdrawal and history. The small helpers fill fields and
 * submit, and settle after submitting so the reply is handled before any assertion. Fee tiers
 * apply to wallet withdrawals only; withdrawals from the commission bill go out at full value and
 * leave the wallet balance alone.
 */
package cn.daldetor.jingcai.myaccount;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.usercenter.AccountsManagement;
import cn.daldetor.jingcai.page.usercenter.CashListActivity;
import cn.daldetor.jingcai.page.usercenter.Distribution_order;
import cn.daldetor.jingcai.page.usercenter.MyOrderActivity;
import cn.daldetor.jingcai.page.usercenter.ToCashActivity;
import cn.daldetor.jingcai.page.usercenter.ToCashUpActivity;
import cn.daldetor.jingcai.zfbPay.PayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs C7 (wallet: balance and log, top-up, withdrawal, history) and C8 (commission bill), the promoter sunqi (balance 1200). */
public class WalletTest extends MyAccountTestBase {

	@Before
	public void signedIn() {
		// Runs before every test, so each test starts from the same signed-in promoter.
		loggedInAs(PROMOTER);
	}

	/**
	 * Sets an EditText by its id; the cast fails fast if the id names another kind of view.
	 */
	private static void type(android.app.Activity a, int id, String s) {
		((EditText) view(a, id)).setText(s);
	}

	/** Fills the withdrawal form (Alipay, the default) and submits it. */
	private void withdraw(ToCashActivity w, String amount) {
		type(w, R.id.uc_tocashET0, "孙七");
		type(w, R.id.uc_tocashET5, "sunqi@example.com");
		type(w, R.id.uc_tocashET6, PROMOTER_PHONE);
		type(w, R.id.uc_tocashET7, amount);
		view(w, R.id.uc_tocashBtn).performClick();
		// The request is answered asynchronously, so without settling the toast, finish state and
		// stored rows would still show the old values.
		settle();
	}

	/** The wallet as the user opens it: the balance line of the user-centre tab (UserCenterActivity:125-133). */
	private AccountsManagement wallet() {
		// Each call opens a new wallet screen from a new user-centre screen.
		return open(userCentre(), R.id.userMoney, AccountsManagement.class);
	}

	@Test
	public void c7_wallet_balanceTopUpWithdrawHistory() {
		AccountsManagement a = wallet();
		// Available and frozen amounts are read before anything is changed, so they show the
		// starting state: 1200 free and nothing frozen.
		assertEquals("￥1200.00元", text(a, R.id.accounts_moneyYES));
		assertEquals("￥0.00元", text(a, R.id.accounts_moneyNO));
		ListView log = view(a, R.id.accounts_list);
		assertEquals(2, rows(log));
		assertEquals("账户变动原因：充值", rowText(log, 0, R.id.accounts_item_why));

		// top-up: Alipay, unpaid
		ToCashUpActivity up = open(a, R.id.accounts_up, ToCashUpActivity.class);
		view(up, R.id.tocashup_zfb).performClick();
		// a zero amount written with decimals is refused as "0" is
		type(up, R.id.tocashup_money, "0.00");
		view(up, R.id.tocashup_next).performClick();
		// The same toast is used when no payment method is chosen, so the message alone does not
		// tell the two cases apart.
		assertEquals("请选择支付方式和填写充值金额！", latestToast());
		assertFalse(up.isFinishing());
		type(up, R.id.tocashup_money, "100");
		// Clears the record of started screens so that follow sees the pay screen started by this
		// tap and not an earlier one.
		clearStarted();
		view(up, R.id.tocashup_next).performClick();
		PayActivity pay = follow(PayActivity.class);
		// The amount and payment label are kept in the "User" preferences before the pay screen
		// opens; the pay screen gets them from there.
		assertEquals("100", prefs("User").getString("wxp", ""));
		assertEquals("支付宝充值", prefs("User").getString("payment", ""));
		view(pay, R.id.payactivity_btn).performClick();
		settle();
		// Alipay cannot be launched under the test runner, so the failed state is expected here
		// and the balance must stay at 1200.00.
		assertEquals("支付未完成：未能调起支付宝，账户未充值", text(pay, R.id.payactivity_state));
		assertEquals("1200.00", row("users", "user_id", PROMOTER).optString("user_money"));

		// withdrawal of 150: fee tier [100, 1000) at 1.5 %
		ToCashActivity w = open(a, R.id.accounts_case, ToCashActivity.class);
		withdraw(w, "150");
		// 150 falls in the 1.5 % tier: the fee is 150 × 0.015 = 2.25 and 150 − 2.25 = 147.75 is
		// sent as to_amount.
		assertTrue(requests("a=withdrawcash").contains("\"to_amount\":\"147.75\""));
		assertEquals("提现申请已提交，实际到账147.75元，请等待审核", latestToast());
		assertTrue(w.isFinishing());
		JSONObject u = row("users", "user_id", PROMOTER);
		// The full 150, fee included, leaves the free balance and is held as frozen, so 1200 − 150
		// = 1050.00.
		assertEquals("1050.00", u.optString("user_money"));
		assertEquals("150.00", u.optString("frozen_money"));

		// history (CashListActivity: nothing in the app opens it; started as the host would)
		CashListActivity h = start(CashListActivity.class);
		ListView lv = view(h, R.id.orderlist);
		assertEquals(2, rows(lv));
		assertEquals("待审核", rowText(lv, 0, R.id.clisttype));
		assertEquals("￥150.00元", rowText(lv, 0, R.id.clistcash));
		// The new request is the first row, still waiting for approval, and both rows fit on one
		// page.
		assertEquals("第1/1页", text(h, R.id.clNum));
	}

	@Test
	public void c7_withdraw_feeTiersAndChecks() {
		AccountsManagement a = wallet();
		// more than the balance: refused on the screen
		ToCashActivity w = open(a, R.id.accounts_case, ToCashActivity.class);
		withdraw(w, "1500");
		// The screen refuses this one itself, and it stays open for the next attempt.
		assertEquals("提示：提现超过可用余额！", latestToast());
		// a malformed amount
		withdraw(w, "1.2.3");
		assertEquals("金额填写不规范", latestToast());
		// bank card chosen: its fields are needed
		view(w, R.id.tocash_bu1).performClick();
		// Choosing bank card shows the bank fields, and submitting with them empty is refused.
		assertTrue(shown(view(w, R.id.tocash_yhLL)));
		withdraw(w, "50");
		assertEquals("请输入银行名称", latestToast());
		// An empty log proves that none of the three refused attempts got past the screen.
		assertEquals("", requests("a=withdrawcash"));
		assertFalse(w.isFinishing());

		// fee tiers: [0, 100) 2 %, [1000, ...) 1 %
		view(w, R.id.tocash_bu2).performClick();
		// 50 is in the 2 % tier: 50 − 1.00 = 49.0.
		withdraw(w, "50");
		assertTrue(requests("a=withdrawcash").contains("\"to_amount\":\"49.0\""));
		// An accepted request finishes the screen, so a new one is opened from the same wallet.
		w = open(a, R.id.accounts_case, ToCashActivity.class); // back on the wallet
		withdraw(w, "1000");
		// 1000 is the bottom of the 1 % tier: 1000 − 10 = 990.0.
		assertTrue(requests("a=withdrawcash").contains("\"to_amount\":\"990.0\""));
		List<JSONObject> mine = rowsOf("withdrawals", "user_id", PROMOTER);
		assertEquals(3, mine.size());
		// The two accepted requests take 50 + 1000 from 1200, which leaves 150.00.
		assertEquals("150.00", row("users", "user_id", PROMOTER).optString("user_money"));
	}

	@Test
	public void c8_commissionBill_andLinks() {
		// the user centre's 佣金账单 tile (also opened from the promotion hub, DistributionActivity:165)
		MyOrderActivity bill = tile(userCentre(), "佣金账单", MyOrderActivity.class);
		// commissions 360 + 90 + 80, refunds 30, withdrawn 100
		assertEquals("￥530.00元", text(bill, R.id.totalProfit));
		// Surplus is the commissions minus refunds minus the amount withdrawn: 530 − 30 − 100 =
		// 400.
		assertEquals("￥100.00元", text(bill, R.id.alreadyMoney));
		assertEquals("￥400.00元", text(bill, R.id.SurplusMoney));
		assertEquals("￥15000.00元", text(bill, R.id.myReach));
		assertEquals("￥30.00元", text(bill, R.id.myReachReturn));
		assertEquals("￥8000.00元", text(bill, R.id.teamReach_1));

		ToCashActivity w = open(bill, R.id.uc_myorderBtn, ToCashActivity.class);
		withdraw(w, "500");
		// 500 is more than the 400 surplus, so the screen refuses it.
		assertEquals("提示：提现超过可用余额！", latestToast());
		withdraw(w, "200");
		// no fee tiers for the commission
		assertTrue(requests("a=withdrawcash").contains("\"to_amount\":\"200\""));
		// The toast gives the full 200.00 as the amount paid out.
		assertEquals("提现申请已提交，实际到账200.00元，请等待审核", latestToast());
		// The stored withdrawal is marked with source "2", which separates commission withdrawals
		// from the wallet kind.
		assertEquals("2", tables.select("withdrawals", standin.Tables.eq("amount", "200.00")).get(0).optString("source"));
		// A commission withdrawal leaves the wallet balance at 1200.00.
		assertEquals("1200.00", row("users", "user_id", PROMOTER).optString("user_money"));

		bill = tile(userCentre(), "佣金账单", MyOrderActivity.class);
		// A freshly opened bill shows the surplus reduced by the request: 400 − 200 = 200.
		assertEquals("￥200.00元", text(bill, R.id.SurplusMoney));
		open(bill, R.id.molist, AccountsManagement.class);
		clearStarted();
		// Another record clear before this tap, so the next started intent belongs to the orders
		// button.
		view(bill, R.id.morderbtn).performClick();
		Intent i = nextStarted();
		assertEquals(Distribution_order.class.getName(), i.getComponent().getClassName());
	}
}
