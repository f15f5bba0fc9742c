package cn.daldetor.jingcai;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.daldetor.jingcai.page.LoginActivity;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.MainActivityLoading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The start: runs the app from its launcher screen as a person would, against the backend
 * stand-in, and saves a PNG of each screen it shows under target/screens/:
 * the three guide pages (first run; the location stand-in reports Hefei, Shushan district), the
 * first four tabs as a guest (the fifth asks for a login), the login screen from the user centre, and the five tabs after logging in
 * as the seed seller (13900000002 / seller123).
 * Run alone with: mvn -B test -Dtest=StartAppTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTestBase {

	@Test
	public void start() {
		Activity loading = start(MainActivityLoading.class, launcherIntent(MainActivityLoading.class.getName()));
		ViewFlipper flipper = view(loading, R.id.flipper);
		for (int page = 0; page < flipper.getChildCount(); page++) {
			flipper.setDisplayedChild(page);
			settle();
			screenshot(loading, "01_guide_" + (page + 1));
		}
		flipper.getChildAt(flipper.getChildCount() - 1).findViewById(R.id.detecotIB).performClick();

		MainActivity main = (MainActivity) followNext();
		tabs(main, "02_guest", false);

		// the user centre's login button, then a login by phone
		view(main, R.id.search).performClick();
		settle();
		TabHost tabs = main.getTabHost();
		Activity centre = main.getLocalActivityManager().getActivity(tabs.getCurrentTabTag());
		centre.findViewById(R.id.loginbtn).performClick();
		LoginActivity login = (LoginActivity) followNext();
		((EditText) view(login, R.id.uc_loginPhoneET)).setText(SELLER_PHONE);
		((EditText) view(login, R.id.uc_loginpsd)).setText(SELLER_PASSWORD);
		screenshot(login, "03_login");
		view(login, R.id.uc_loginloginbtns).performClick();
		settle();
		assertEquals(SELLER_ID, prefs("User").getString("user_id", ""));

		tabs(main, "04_seller", true);
		// list pictures load as on a device: the cart row shows the goods picture, not the placeholder
		view(main, R.id.shoppingCart).performClick();
		settle();
		ImageView pic = view(main.getLocalActivityManager().getCurrentActivity(), R.id.spcdImgId);
		assertNotEquals(main.getDrawable(R.drawable.ic_launcher).getConstantState(), pic.getDrawable().getConstantState());
	}

	/** Taps the five tab buttons in turn (the community tab only when logged in) and saves each screen. */
	private void tabs(MainActivity main, String prefix, boolean loggedIn) {
		int[] buttons = {R.id.homePage, R.id.classification, R.id.search, R.id.shoppingCart, R.id.userCenter};
		for (int i = 0; i < (loggedIn ? 5 : 4); i++) {
			view(main, buttons[i]).performClick();
			settle();
			screenshot(main, prefix + "_tab" + (i + 1));
		}
		view(main, R.id.homePage).performClick();
		settle();
	}
}
