package cn.daldetor.jingcai.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.LoginActivity;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.RegisteredActivity;
import cn.daldetor.jingcai.page.UserAgreement;
import cn.daldetor.jingcai.page.applyInto.ApplyIdentityChoole;
import cn.daldetor.jingcai.page.applyInto.RegisteredComplete;
import cn.daldetor.jingcai.page.applyInto.Registered_shenHe;
import standin.Tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A3: register with an SMS code and an identity, agreement, completion, and the account review. */
public class A3RegisterTest extends AccountTestBase {
	/**
	 * The account created by these tests; the inputChecks test expects no users row for NEW_PHONE,
	 * while a3_reviewGate seeds one itself.
	 */
	static final String NEW_PHONE = "13600000006", NEW_NAME = "合肥新光电", NEW_PASSWORD = "newpass1";

	/** The register screen, from the login screen's "免费注册" (the user centre's login button). */
	private RegisteredActivity openRegister(MainActivity main) {
		LoginActivity login = openLogin(main);
		clearStarted();
		click(login, R.id.uc_freeregistration);
		// The login screen opens the register screen with code "0"; the salesman path in
		// a3_register_customerBySalesmanWithoutCode reaches it another way and hides the code row.
		Intent i = expectStarted(RegisteredActivity.class);
		assertEquals("0", i.getStringExtra("code"));
		return (RegisteredActivity) start(i);
	}

	/** Company, phone, contact and password typed; the code asked for. */
	private void fillIn(RegisteredActivity reg, String phone, String confirm) {
		type(reg, R.id.uc_registertext1, NEW_NAME);
		type(reg, R.id.uc_registertext2, phone);
		type(reg, R.id.uc_registertext4, "赵六");
		type(reg, R.id.uc_registertext6, NEW_PASSWORD);
		type(reg, R.id.uc_registertext66, confirm);
		// This button asks for the SMS code, so every fillIn call runs the phone checks and, when
		// they pass, an SMS send.
		click(reg, R.id.uc_registerbt1);
	}

	private void pickIdentity(RegisteredActivity reg, int radio) {
		clearStarted();
		click(reg, R.id.uc_registertext0);
		Intent pick = expectStarted(ApplyIdentityChoole.class);
		Activity choose = start(pick);
		click(choose, radio);
		click(choose, R.id.identity_next);
		// The chooser has already set its result by the time it is finishing. Robolectric does not
		// deliver results between activities, so receiveResult passes that code and intent to the
		// register screen, paired with the same intent it started.
		ShadowActivity s = shadowOf(choose);
		assertTrue(choose.isFinishing());
		shadowOf(reg).receiveResult(pick, s.getResultCode(), s.getResultIntent());
	}

	@Test
	public void a3_register_withSmsCodeIdentityAndAgreement() {
		MainActivity main = appRunning();
		RegisteredActivity reg = openRegister(main);

		click(reg, R.id.uc_registerlink);
		Activity agreement = start(expectStarted(UserAgreement.class));
		assertEquals("file:///android_asset/user_agreement.html",
				shadowOf((WebView) view(agreement, R.id.uc_agreementWV)).getLastLoadedUrl());
		click(agreement, R.id.uc_agreementIB);
		assertTrue(agreement.isFinishing());

		fillIn(reg, NEW_PHONE, NEW_PASSWORD);
		// The log is the failure message, so a missing send shows what was requested instead.
		assertTrue(server.log().toString(), server.log().toString().contains("c=sms&a=send&flag=register&t="));
		type(reg, R.id.uc_registertext3, smsCode(NEW_PHONE));
		pickIdentity(reg, R.id.identity_inbusiness);
		// The "inbusiness" radio is shown as 金牌供货商 and stored as identity "1". In inputChecks, the
		// "dealers" radio shows 经销商, and in the salesman test it is stored as "0".
		assertEquals("金牌供货商", text(reg, R.id.uc_registertext0));
		click(reg, R.id.uc_registerbt3);

		JSONObject u = tables.find("users", "mobile_phone", NEW_PHONE);
		assertEquals(NEW_NAME, u.optString("user_name"));
		assertEquals("1", u.optString("identity"));
		// A new account starts unreviewed, with shenhe "0" in the table and shenheLogin "0" in the
		// preferences. It is also logged in at once, since the preferences hold its user_id.
		assertEquals("0", u.optString("shenhe"));
		assertEquals(u.optString("user_id"), prefs("User").getString("user_id", ""));
		assertEquals("0", prefs("User").getString("shenheLogin", ""));
		assertTrue(reg.isFinishing());

		// the completion screen leads to the review progress
		Activity done = start(expectStarted(RegisteredComplete.class));
		click(done, R.id.registeredcomplete_02);
		Activity review = start(expectStarted(Registered_shenHe.class));
		assertEquals("审核状态：审核中", text(review, R.id.registered_shenhe_state));
		// Registering leaves exactly one review-log row for the new account.
		assertEquals(1, ((ListView) view(review, R.id.registered_shenhe_listview)).getAdapter().getCount());

		// logged out from the user centre, the new account logs in with its phone and password
		click(userCentre(main), R.id.uc_quitlogin);
		LoginActivity login = logIn(openLogin(main), NEW_PHONE, NEW_PASSWORD);
		assertEquals(u.optString("user_id"), prefs("User").getString("user_id", ""));
		assertTrue(login.isFinishing());
	}

	/** A user waiting for review is sent to the progress screen and can't open the menu; approved, both open. */
	@Test
	public void a3_reviewGate_pendingUntilApproved() {
		// The user is seeded directly with shenhe "0" and one log row, so the review gate appears
		// as soon as the app starts.
		String uid = tables.insert("users", "user_id", Tables.obj("user_name", NEW_NAME, "password", NEW_PASSWORD,
				"mobile_phone", NEW_PHONE, "person_id", "0", "identity", "0", "shenhe", "0", "rank_name", "普通",
				"action_list", new JSONArray().put("xiaoxizhongxin")));
		tables.insert("shenhe_log", "log_id", Tables.obj("user_id", uid, "title", "提交注册申请，等待审核", "time", "1765000000"));
		loggedInAs(uid);
		MainActivity main = appRunning();

		AlertDialog gate = latestAlert();
		assertEquals("请前往进度查询，查看账号状态", shadowOf(gate).getMessage().toString());
		clearStarted();
		gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		Activity review = start(expectStarted(Registered_shenHe.class));
		assertEquals("审核状态：审核中", text(review, R.id.registered_shenhe_state));

		// the menu tile is shown but opens nothing
		Activity centre = userCentre(main);
		clearStarted();
		tile(centre, "消息中心").performClick();
		// A null here means tapping the tile started no activity at all.
		assertNull(nextStarted());

		// the backend approves the account: the progress screen says so and lifts the gate
		tables.update("users", Tables.eq("user_id", uid), Tables.obj("shenhe", "1"));
		tables.insert("shenhe_log", "log_id", Tables.obj("user_id", uid, "title", "审核通过", "time", "1765100000"));
		click(centre, R.id.user_shenhe);
		Activity again = start(expectStarted(Registered_shenHe.class));
		assertEquals("审核状态：审核通过", text(again, R.id.registered_shenhe_state));
		assertEquals("1", prefs("User").getString("shenheLogin", ""));
		// That makes two rows: the seeded application plus the approval just inserted.
		assertEquals(2, ((ListView) view(again, R.id.registered_shenhe_listview)).getAdapter().getCount());
	}

	/** A salesman registers a customer (the user centre's 邀请客户, its "直接添加客户": code "1"): no SMS code, his id as the invite code, his session kept. */
	@Test
	public void a3_register_customerBySalesmanWithoutCode() {
		loggedInAs(SELLER_ID);
		located(CITY, DISTRICT, CITY_ID);
		Activity invite = fromUserCentre("邀请客户");
		click(invite, R.id.qrAddP);
		RegisteredActivity reg = (RegisteredActivity) start(expectStarted(RegisteredActivity.class));
		// The salesman path hides the SMS-code row and fills the invite field with his own id.
		assertEquals(android.view.View.GONE, view(reg, R.id.uc_registertextLayout3).getVisibility());
		assertEquals(SELLER_ID, text(reg, R.id.uc_registertext7));
		type(reg, R.id.uc_registertext1, NEW_NAME);
		type(reg, R.id.uc_registertext2, NEW_PHONE);
		type(reg, R.id.uc_registertext4, "赵六");
		type(reg, R.id.uc_registertext6, NEW_PASSWORD);
		type(reg, R.id.uc_registertext66, NEW_PASSWORD);
		pickIdentity(reg, R.id.identity_dealers);
		clearStarted();
		click(reg, R.id.uc_registerbt3);

		JSONObject u = tables.find("users", "mobile_phone", NEW_PHONE);
		assertEquals(SELLER_ID, u.optString("parent_id"));
		assertEquals("0", u.optString("identity"));
		// No SMS is sent, and the seller stays logged in. Unlike self-registration, nothing is
		// started afterwards: there is no completion screen.
		assertFalse(server.log().toString().contains("a=send"));
		assertEquals(SELLER_ID, prefs("User").getString("user_id", ""));
		assertTrue(reg.isFinishing());
		assertNull(nextStarted());
	}

	/** The screen's own messages: a mistaken phone, a phone already registered, a missing or wrong code, passwords that differ. */
	@Test
	public void a3_register_inputChecks() {
		RegisteredActivity reg = openRegister(appRunning());

		// This phone has only ten digits, so the alert appears and no send request reaches the
		// server.
		fillIn(reg, "1360000000", NEW_PASSWORD);
		assertEquals("手机号错误，请重新输入", shadowOf(latestAlert()).getMessage().toString());
		assertFalse(server.log().toString().contains("a=send"));

		fillIn(reg, BUYER_PHONE, NEW_PASSWORD);
		assertEquals("该手机号已注册", shadowOf(latestAlert()).getMessage().toString());

		fillIn(reg, NEW_PHONE, NEW_PASSWORD);
		pickIdentity(reg, R.id.identity_dealers);
		assertEquals("经销商", text(reg, R.id.uc_registertext0));
		click(reg, R.id.uc_registerbt3);
		assertEquals("请输入验证码", latestToast());

		String code = smsCode(NEW_PHONE);
		// The wrong code keeps the first five characters and bumps the sixth digit modulo 10, so
		// it always differs. For example, "482917" becomes "482918", and "482919" becomes
		// "482910". This needs a code of at least six digits.
		type(reg, R.id.uc_registertext3, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
		click(reg, R.id.uc_registerbt3);
		assertEquals("验证码错误", latestToast());

		type(reg, R.id.uc_registertext3, code);
		type(reg, R.id.uc_registertext66, NEW_PASSWORD + "x");
		click(reg, R.id.uc_registerbt3);
		assertEquals("两次密码输入不一致，请重新输入", latestToast());
		// None of the refused attempts creates a users row or closes the screen.
		assertNull(tables.find("users", "mobile_phone", NEW_PHONE));
		assertFalse(reg.isFinishing());
	}
}
