package cn.daldetor.jingcai.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.FindConfirmForSMS;
import cn.daldetor.jingcai.page.FindPsdForEmail;
import cn.daldetor.jingcai.page.FindPsdForSMS;
import cn.daldetor.jingcai.page.LoginActivity;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.ResetPasswordSMS;
import cn.daldetor.jingcai.page.UserCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job A4: recover a password by SMS and log in with the new one; claim an account; the e-mail screen's way to SMS. */
public class A4RecoverTest extends AccountTestBase {
	static final String NEW_PASSWORD = "fresh678";
	/** users.json: an account a salesman opened for a shop, not claimed yet. */
	static final String UNCLAIMED_PHONE = "13700000005", UNCLAIMED_ID = "161";

	/** FindPsdForSMS from the login screen's "忘记密码" (the user centre's login button). */
	private FindPsdForSMS openForgot() {
		LoginActivity login = openLogin(appRunning());
		clearStarted();
		click(login, R.id.uc_findpassword);
		return (FindPsdForSMS) start(expectStarted(FindPsdForSMS.class));
	}

	@Test
	public void a4_recover_bySmsResetThenLogIn() throws IOException {
		FindPsdForSMS find = openForgot();
		assertEquals(View.VISIBLE, view(find, R.id.uc_findsmslogin).getVisibility());
		type(find, R.id.uc_findsmstext1, BUYER_PHONE);
		click(find, R.id.uc_findsmsbt1);
		type(find, R.id.uc_findsmstext2, smsCode(BUYER_PHONE));
		click(find, R.id.uc_findsmsbt2);

		Intent i = expectStarted(ResetPasswordSMS.class);
		assertEquals(BUYER_ID, i.getStringExtra("uid"));
		assertEquals(BUYER_PHONE, i.getStringExtra("mobile"));
		Activity reset = start(i);
		type(reset, R.id.reset_pw, NEW_PASSWORD);
		type(reset, R.id.reset_pass, NEW_PASSWORD);
		click(reset, R.id.uc_loginloginbtn);
		assertEquals("找回密码成功", latestToast());
		assertEquals(NEW_PASSWORD, tables.find("users", "user_id", BUYER_ID).optString("password"));
		LoginActivity login = (LoginActivity) start(expectStarted(LoginActivity.class));
		assertTrue(reset.isFinishing());

		// on the login screen it opens, the old password no longer opens the account, the new one does
		logIn(login, BUYER_PHONE, BUYER_PASSWORD);
		assertEquals("密码错误", latestToast());
		logIn(login, BUYER_PHONE, NEW_PASSWORD);
		assertEquals(BUYER_ID, prefs("User").getString("user_id", ""));
		assertTrue(login.isFinishing());
	}

	/** The rules the recovery rests on: a number not registered, a wrong code, new passwords that differ. */
	@Test
	public void a4_recover_refusals() {
		FindPsdForSMS find = openForgot();
		type(find, R.id.uc_findsmstext1, "13611112222");
		click(find, R.id.uc_findsmsbt1);
		assertEquals("该手机号未注册", latestToast());

		type(find, R.id.uc_findsmstext1, BUYER_PHONE);
		click(find, R.id.uc_findsmsbt1);
		String code = smsCode(BUYER_PHONE);
		type(find, R.id.uc_findsmstext2, code.equals("123456") ? "654321" : "123456");
		click(find, R.id.uc_findsmsbt2);
		assertEquals("验证码错误", latestToast());

		type(find, R.id.uc_findsmstext2, code);
		click(find, R.id.uc_findsmsbt2);
		Activity reset = start(expectStarted(ResetPasswordSMS.class));
		type(reset, R.id.reset_pw, NEW_PASSWORD);
		type(reset, R.id.reset_pass, NEW_PASSWORD + "9");
		click(reset, R.id.uc_loginloginbtn);
		assertEquals("两次密码输入不一致", latestToast());
		assertEquals(BUYER_PASSWORD, tables.find("users", "user_id", BUYER_ID).optString("password"));
		assertFalse(reset.isFinishing());
	}

	/** A guest claims the account a salesman opened (user centre's "账号认领"), gets its initial password and logs in. */
	@Test
	public void a4_claimAccount_initialPasswordThenLogIn() {
		MainActivity main = appRunning();
		UserCenterActivity centre = userCentre(main);
		clearStarted();
		click(centre, R.id.registeredbtn);
		Intent i = expectStarted(FindConfirmForSMS.class);
		Activity claim = start(i);
		assertEquals(View.GONE, view(claim, R.id.uc_findsmslogins).getVisibility());
		type(claim, R.id.uc_findsmstext1s, UNCLAIMED_PHONE);
		click(claim, R.id.uc_findsmsbt1s);
		type(claim, R.id.uc_findsmstext2s, smsCode(UNCLAIMED_PHONE));
		click(claim, R.id.uc_findsmsbt2s);

		String password = tables.find("users", "user_id", UNCLAIMED_ID).optString("password");
		assertEquals(6, password.length());
		AlertDialog tip = latestAlert();
		assertEquals("恭喜" + UNCLAIMED_PHONE + "账号认领成功！请前去登录。初始密码：" + password,
				((TextView) tip.getWindow().findViewById(R.id.tv_dialog_message1)).getText().toString());
		tip.getWindow().findViewById(R.id.tv_dialog_message3).performClick();
		settle();
		LoginActivity login = (LoginActivity) start(expectStarted(LoginActivity.class));
		assertTrue(claim.isFinishing());

		logIn(login, UNCLAIMED_PHONE, password);
		assertEquals(UNCLAIMED_ID, prefs("User").getString("user_id", ""));

		// a claimed account can't be claimed again
		Activity again = start(i);
		type(again, R.id.uc_findsmstext1s, UNCLAIMED_PHONE);
		click(again, R.id.uc_findsmsbt1s);
		assertEquals("该账号已认领，请直接登录", latestToast());
	}

	/**
	 * FindPsdForEmail (nothing in the app opens it) sends the user on to the SMS way, which now
	 * opens as "忘记密码" with its login link; the e-mail form itself only checks for input.
	 * Leaving ResetPasswordSMS clears the app's cache (DataCleanManager).
	 */
	@Test
	public void a4_email_leadsToSmsRecovery() throws IOException {
		appRunning();
		Activity email = start(FindPsdForEmail.class);
		click(email, R.id.uc_findemailbt);
		assertEquals("请输入", latestToast());
		clearStarted();
		click(email, R.id.uc_findemailtext);
		FindPsdForSMS sms = (FindPsdForSMS) start(expectStarted(FindPsdForSMS.class));
		assertEquals("忘记密码", text(sms, R.id.uc_registertitle));
		assertEquals(View.VISIBLE, view(sms, R.id.uc_findsmslogin).getVisibility());
		click(sms, R.id.uc_findsmslogin);
		expectStarted(LoginActivity.class);

		File cached = new File(app().getCacheDir(), "img_cache.tmp");
		assertTrue(cached.createNewFile());
		type(sms, R.id.uc_findsmstext1, BUYER_PHONE);
		click(sms, R.id.uc_findsmsbt1);
		type(sms, R.id.uc_findsmstext2, smsCode(BUYER_PHONE));
		click(sms, R.id.uc_findsmsbt2);
		ActivityController<ResetPasswordSMS> reset = Robolectric.buildActivity(ResetPasswordSMS.class, expectStarted(ResetPasswordSMS.class)).setup();
		click(reset.get(), R.id.reset_backbtn);
		assertTrue(reset.get().isFinishing());
		reset.pause().stop().destroy();
		assertFalse(cached.exists());
	}
}
