/*
 * Drives LoginActivity as a user does: from the launched MainActivity it opens the user-centre
 * tab, taps its login button, types into the fields, taps login and settles until the server's
 * reply has been handled. Each case then checks what the request carried (from the server log),
 * what was written to "User" preferences and whether the login screen finished. The cases differ
 * in the mode buttons tapped before typing and in whether the remember box is left ticked.
 */
package cn.daldetor.jingcai;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import cn.daldetor.jingcai.page.LoginActivity;
import cn.daldetor.jingcai.page.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job A2: log in by phone, by enterprise or by user name; remember me; a wrong password shows the server's message. */
public class A2LoginTest extends AppTestBase {
	/**
	 * Made fresh for each test by appRunning; the tests read its cart badge as well as opening
	 * tabs from it.
	 */
	private MainActivity main;

	/** The app is started from its launcher (MainActivity with its tabs) when the login screen opens. */
	@Before
	public void appRunning() {
		// "UserInfo" holds a located city before the app is launched.
		located(CITY, DISTRICT, CITY_ID);
		main = launch();
	}

	/** The user-centre tab, as a user taps it. */
	private Activity centre() {
		// R.id.search is the button of the user-centre tab, the third tab, which opens
		// UserCenterActivity.
		view(main, R.id.search).performClick();
		settle();
		return main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());
	}

	/** The login screen from the user centre's login button. */
	private LoginActivity openLogin() {
		Activity centre = centre();
		// Drops Intents started earlier, so followNext starts the one from the login button.
		clearStarted();
		view(centre, R.id.loginbtn).performClick();
		return (LoginActivity) followNext();
	}

	private void type(LoginActivity login, int id, String text) {
		((EditText) view(login, id)).setText(text);
	}

	private void submit(LoginActivity login) {
		// Settling waits for the login reply and everything it schedules on the main looper before
		// the assertions read preferences.
		view(login, R.id.uc_loginloginbtns).performClick();
		settle();
	}

	@Test
	public void a2_login_byPhoneRemembered() {
		LoginActivity login = openLogin();
		type(login, R.id.uc_loginPhoneET, BUYER_PHONE);
		type(login, R.id.uc_loginpsd, BUYER_PASSWORD);
		submit(login);

		// The request body names the mode: "type":"1" for phone here, "3" for user name below.
		assertTrue(server.log().toString(), server.log().toString().contains("\"type\":\"1\""));
		assertEquals(BUYER_ID, prefs("User").getString("user_id", ""));
		assertEquals("1", prefs("User").getString("typeLogin", ""));
		assertEquals(BUYER_PHONE, prefs("User").getString("nameLogin", ""));
		assertEquals(BUYER_PASSWORD, prefs("User").getString("pw", ""));
		// The cart badge shows the buyer's seeded cart count once the login completes.
		assertEquals("5", ((TextView) view(main, R.id.main_tab_new_message)).getText().toString());
		assertTrue(login.isFinishing());

		// remember me: logged out from the user centre, the next login screen is filled in
		view(centre(), R.id.uc_quitlogin).performClick();
		LoginActivity again = openLogin();
		assertEquals(BUYER_PHONE, text(again, R.id.uc_loginPhoneET));
		assertEquals(BUYER_PASSWORD, text(again, R.id.uc_loginpsd));
	}

	@Test
	public void a2_login_byEnterpriseAdmin() {
		LoginActivity login = openLogin();
		// These two taps choose the enterprise-admin mode, which reads a shop name as well as user
		// name and password.
		view(login, R.id.uc_loginName).performClick();
		view(login, R.id.uc_loginShop_admin).performClick();
		type(login, R.id.uc_loginShopName, SELLER_STORE);
		type(login, R.id.uc_loginusername, SELLER_ADMIN);
		type(login, R.id.uc_loginpsd, SELLER_PASSWORD);
		submit(login);

		assertEquals(SELLER_ID, prefs("User").getString("user_id", ""));
		assertEquals("2", prefs("User").getString("typeLogin", ""));
		assertEquals(SELLER_STORE, prefs("User").getString("storenameLogin", ""));
		// store_id stores the seller's stores as a JSON list of id and name pairs.
		assertEquals("[{\"store_id\":\"51\",\"store_name\":\"合肥总仓\"},{\"store_id\":\"52\",\"store_name\":\"芜湖分仓\"}]",
				prefs("User").getString("store_id", ""));
		assertEquals("301", prefs("User").getString("admin_id", ""));
		assertTrue(login.isFinishing());
	}

	@Test
	public void a2_login_byUserNameNotRemembered() {
		LoginActivity login = openLogin();
		view(login, R.id.uc_loginName).performClick();
		// This tap unticks remember, so the password saved below is empty.
		view(login, R.id.uc_loginrmb).performClick();
		type(login, R.id.uc_loginusername, BUYER_NAME);
		type(login, R.id.uc_loginpsd, BUYER_PASSWORD);
		submit(login);

		assertTrue(server.log().toString().contains("\"type\":\"3\""));
		assertEquals(BUYER_ID, prefs("User").getString("user_id", ""));
		assertEquals(BUYER_NAME, prefs("User").getString("user_Name", ""));
		assertEquals("", prefs("User").getString("pw", ""));
		assertTrue(login.isFinishing());
	}

	@Test
	public void a2_login_wrongPasswordShowsServerMessage() {
		LoginActivity login = openLogin();
		type(login, R.id.uc_loginPhoneET, BUYER_PHONE);
		type(login, R.id.uc_loginpsd, "wrong-pass");
		submit(login);

		// The toast is the server's own message text; no user_id is saved and the screen stays
		// open.
		assertEquals("密码错误", latestToast());
		assertEquals("", prefs("User").getString("user_id", ""));
		assertFalse(login.isFinishing());
	}

	@Test
	public void a2_login_shortPasswordRefusedBeforeAsking() {
		LoginActivity login = openLogin();
		type(login, R.id.uc_loginPhoneET, BUYER_PHONE);
		// A five-character password is refused on the device, so no login_two request reaches the
		// server.
		type(login, R.id.uc_loginpsd, "12345");
		submit(login);

		assertEquals("密码错误，请重新输入", latestToast());
		assertFalse(server.log().toString().contains("login_two"));
	}
}
