package cn.daldetor.jingcai.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TabHost;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.daldetor.jingcai.AppTestBase;
import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.LoginActivity;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.UserCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Register, recover, user centre: what their tests share. */
public abstract class AccountTestBase extends AppTestBase {

	/** A new start of the app: no user centre was opened yet (UserCenterActivity.Instances is a static). */
	@Before
	public void noUserCentreYet() {
		UserCenterActivity.Instances = null;
	}

	/** The app started from its launcher (a located user): MainActivity with its tabs, home shown. */
	protected MainActivity appRunning() {
		located(CITY, DISTRICT, CITY_ID);
		return launch();
	}

	/** The user-centre tab (its button is R.id.search, MainActivity.java:134-144), as a user taps it. */
	protected UserCenterActivity userCentre(MainActivity main) {
		view(main, R.id.search).performClick();
		settle();
		TabHost tabs = main.getTabHost();
		return (UserCenterActivity) main.getLocalActivityManager().getActivity(tabs.getCurrentTabTag());
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) view(a, id)).setText(text);
	}

	protected void click(Activity a, int id) {
		view(a, id).performClick();
		settle();
	}

	/** The next started Intent; it must name the class. */
	protected static Intent expectStarted(Class<?> cls) {
		Intent i = nextStarted();
		assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	/** The code of the last SMS the stand-in "sent" to the number, as the user reads it. */
	protected String smsCode(String mobile) {
		List<JSONObject> rows = tables.where("sms_codes", "mobile", mobile);
		if (rows.isEmpty()) {
			throw new AssertionError("no SMS to " + mobile + "; log: " + server.log());
		}
		return rows.get(rows.size() - 1).optString("code");
	}

	/** The login screen from the user centre's login button. */
	protected LoginActivity openLogin(MainActivity main) {
		UserCenterActivity centre = userCentre(main);
		clearStarted();
		click(centre, R.id.loginbtn);
		return (LoginActivity) start(expectStarted(LoginActivity.class));
	}

	/** Logs in by phone on the login screen as a user does; returns the screen. */
	protected LoginActivity logIn(LoginActivity login, String phone, String password) {
		type(login, R.id.uc_loginPhoneET, phone);
		type(login, R.id.uc_loginpsd, password);
		click(login, R.id.uc_loginloginbtns);
		return login;
	}

	/**
	 * The user-centre tile with the name (usercenterlist_itemLayout of the cell whose label
	 * usercenterlist_itemTV02 reads it), as laid out on the screen; fails when none is shown.
	 */
	protected View tile(Activity centre, String name) {
		settle();
		View found = findTile(centre.getWindow().getDecorView(), name);
		if (found == null) {
			throw new AssertionError("no tile " + name + " shown");
		}
		return found;
	}

	private static View findTile(View v, String name) {
		if (v.getId() == R.id.usercenterlist_itemLayout) {
			TextView label = v.findViewById(R.id.usercenterlist_itemTV02);
			return label != null && name.contentEquals(label.getText()) ? v : null;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = findTile(g.getChildAt(i), name);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** The section titles of the user centre's menu, in order. */
	protected static List<String> sections(Activity centre) {
		List<String> out = new ArrayList<String>();
		ListView list = view(centre, R.id.usercenter_Gridlist);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = list.getChildAt(i).findViewById(R.id.usercenterlist_itemTV);
			if (t != null) {
				out.add(t.getText().toString());
			}
		}
		return out;
	}

	protected static AlertDialog latestAlert() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}
}
