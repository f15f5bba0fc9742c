package cn.daldetor.jingcai;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TabHost;
import android.widget.ViewFlipper;

import com.baidu.location.BDLocation;

import org.junit.Test;

import cn.daldetor.jingcai.comment.CommentActivity;
import cn.daldetor.jingcai.page.ClassificationActivity;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.LoginActivity;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.MainActivityLoading;
import cn.daldetor.jingcai.page.MainActivityLoading2;
import cn.daldetor.jingcai.page.ShoppingCartActivity;
import cn.daldetor.jingcai.page.UserCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job A1: launch through the guide or the splash into MainActivity's five tabs, with the badges. */
public class A1LaunchTest extends AppTestBase {

	private static final Class<?>[] TABS = {HomePageActivity.class, ClassificationActivity.class, UserCenterActivity.class,
			ShoppingCartActivity.class, CommentActivity.class};

	/** First run: the location stand-in's place is saved, the three guide pages lead to MainActivity. */
	@Test
	public void a1_launch_firstRunGuideThenFiveTabs() {
		Activity loading = start(MainActivityLoading.class, launcherIntent(MainActivityLoading.class.getName()));
		assertEquals(DISTRICT, prefs("UserInfo").getString("locationCity", ""));
		assertEquals(CITY, prefs("UserInfo").getString("locationCitys", ""));

		ViewFlipper flipper = view(loading, R.id.flipper);
		assertEquals(3, flipper.getChildCount());
		flipper.getChildAt(2).findViewById(R.id.detecotIB).performClick();
		assertEquals("oneimage", prefs("User").getString("oneimage", ""));

		Intent next = nextStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = (MainActivity) start(next);
		assertTabs(main, false);
		// a guest: no badges, no order count asked for
		assertTrue(!shown(view(main, R.id.main_tab_new_message)));
		assertTrue(server.log().toString(), !server.log().toString().contains("a=supplier_order&"));
	}

	/** A GPS result saves the city under locationCitys, as a network result does, not the district. */
	@Test
	public void a1_launch_gpsResultSavesTheCity() {
		MainActivityLoading loading = start(MainActivityLoading.class, launcherIntent(MainActivityLoading.class.getName()));
		loading.myListener.onReceiveLocation(new BDLocation() {
			@Override public int getLocType() { return TypeGpsLocation; }
			@Override public String getCity() { return "芜湖市"; }
			@Override public String getDistrict() { return "镜湖区"; }
		});
		assertEquals("镜湖区", prefs("UserInfo").getString("locationCity", ""));
		assertEquals("芜湖市", prefs("UserInfo").getString("locationCitys", ""));
	}

	/** Later runs: splash for 800 ms; a logged-in seller sees the cart count and the pending-order count. */
	@Test
	public void a1_launch_splashThenBadgesForLoggedInSeller() {
		guideSeen();
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(SELLER_ID);

		Activity loading = start(MainActivityLoading.class, launcherIntent(MainActivityLoading.class.getName()));
		// a leftward swipe on the loading screen, which has no guide pages on a later run
		long t = SystemClock.uptimeMillis();
		loading.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
		loading.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 300, 0));
		loading.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 300, 0));
		Intent splash = nextStarted();
		assertEquals(MainActivityLoading2.class.getName(), splash.getComponent().getClassName());
		start(splash);
		advance(800);
		Intent next = nextStarted();
		assertNotNull("the splash goes on after 800 ms", next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = (MainActivity) start(next);

		// cart: 5 of goods 3001 in the seed; orders: 5001 and 5002 wait for the seller's shop (info=3)
		assertTrue(shown(view(main, R.id.main_tab_new_message)));
		assertEquals("5", text(main, R.id.main_tab_new_message));
		assertEquals("2", text(main, R.id.weichuli_num));
		assertTrue(server.log().toString().contains("c=user&a=supplier_order&uid=" + SELLER_ID + "&info=3"));
		assertTabs(main, true);
		assertEquals(server.missing().toString(), 0, server.missing().size());
	}

	/**
	 * The tab buttons, as a user taps them: each opens its screen. The last (community) needs a
	 * login: a guest is sent to LoginActivity with "请先登录！" and stays on the home tab.
	 */
	private void assertTabs(MainActivity main, boolean loggedIn) {
		TabHost tabs = main.getTabHost();
		assertEquals(5, tabs.getTabWidget().getTabCount());
		int[] buttons = {R.id.homePage, R.id.classification, R.id.search, R.id.shoppingCart, R.id.userCenter};
		for (int i = 0; i < buttons.length; i++) {
			clearStarted();
			view(main, buttons[i]).performClick();
			settle();
			Activity shown = main.getLocalActivityManager().getActivity(tabs.getCurrentTabTag());
			if (i == 4 && !loggedIn) {
				assertEquals("请先登录！", latestToast());
				assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
				assertEquals(HomePageActivity.class, shown.getClass());
			} else {
				assertNotNull("tab " + i, shown);
				assertEquals(TABS[i], shown.getClass());
			}
		}
		view(main, R.id.homePage).performClick();
		settle();
	}
}
