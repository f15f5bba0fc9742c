/*
 * Drives the user centre as a user does. Each test sets the session, launches MainActivity and
 * taps the user-centre tab, then checks views, preferences and the Intents that taps queue.
 * clearStarted() runs before a run of taps so that each expectStarted() call reads, in tap order,
 * the Intent of the tap just made.
 */
package cn.daldetor.jingcai.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.achieve.AchieveActivity;
import cn.daldetor.jingcai.page.FindPsdForSMS;
import cn.daldetor.jingcai.page.HomePageActivity_Guarantee;
import cn.daldetor.jingcai.page.LoginActivity;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.RegisteredActivity;
import cn.daldetor.jingcai.page.UserCenterActivity;
import cn.daldetor.jingcai.page.UserCenterSerUpActivity;
import cn.daldetor.jingcai.page.applyInto.ApplyRegisteredCompany_1;
import cn.daldetor.jingcai.page.applyInto.Registered_shenHe;
import cn.daldetor.jingcai.page.usercenter.MessagecenterActivity;
import cn.daldetor.jingcai.shop.ShopOrder2;
import standin.Tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A5: the user centre (info, permission tiles), its settings, log out. */
public class A5UserCentreTest extends AccountTestBase {

	/**
	 * A logged-in seller sees the member block, the four menu sections and a live badge, and each
	 * tile opens its screen.
	 */
	@Test
	public void a5_userCentre_sellerInfoAndTilesOpenScreens() {
		// The session is set before launch, so the user centre draws the logged-in layout from the
		// start.
		loggedInAs(SELLER_ID);
		MainActivity main = appRunning();
		UserCenterActivity centre = userCentre(main);

		// first visit: the privacy policy is shown once
		assertEquals("用户协议与隐私政策", shadowOf(latestAlert()).getTitle().toString());
		// The preference records that the policy was shown, which is what keeps it to a single
		// showing.
		assertEquals("1", prefs("User").getString("user_privacy", ""));

		// ucl2 is the logged-in block and ucl1 the guest block; the guest test asserts the
		// reverse.
		assertTrue(shown(view(centre, R.id.ucl2)));
		assertFalse(shown(view(centre, R.id.ucl1)));
		assertEquals(SELLER_NAME, text(centre, R.id.userInfo));
		assertEquals("金牌会员", text(centre, R.id.userGrade));
		assertTrue(shown(view(centre, R.id.userMoney)));
		// sections() reads only the list rows laid out on screen, so both the order and the count
		// of the shown rows matter.
		assertEquals(Arrays.asList("快捷管理", "采购管理", "销售管理", "经营管理"), sections(centre));

		// the open-instruction count of the seller is the badge of "工作指令"
		int open = tables.count("instructions", Tables.and(Tables.eq("user_id", SELLER_ID), Tables.eq("status", "0")));
		TextView badge = tile(centre, "工作指令").findViewById(R.id.usercenterlist_itemTV03);
		// The badge is shown only when open instructions exist. With 0 it stays hidden and no text
		// is checked; with 3 it reads "3".
		assertEquals(open > 0, shown(badge));
		if (open > 0) {
			assertEquals(String.valueOf(open), badge.getText().toString());
		}

		// The three taps queue three Intents, checked in the order message centre, orders,
		// achievement.
		clearStarted();
		tile(centre, "消息中心").performClick();
		expectStarted(MessagecenterActivity.class);
		tile(centre, "订单处理").performClick();
		Intent orders = expectStarted(ShopOrder2.class);
		// The order tile passes info "0" and its own title as tName to the order screen.
		assertEquals("0", orders.getStringExtra("info"));
		assertEquals("订单处理", orders.getStringExtra("tName"));
		tile(centre, "绩效管理").performClick();
		expectStarted(AchieveActivity.class);
	}

	/** A guest sees the login, register and claim buttons and no menu; each asks to log in or register. */
	@Test
	public void a5_userCentre_guestAskedToLogIn() {
		// No session is set here, so the centre opens for a guest.
		MainActivity main = appRunning();
		UserCenterActivity centre = userCentre(main);
		assertTrue(shown(view(centre, R.id.ucl1)));
		assertFalse(shown(view(centre, R.id.ucl2)));
		ListView menu = view(centre, R.id.usercenter_Gridlist);
		// An empty menu passes either with no adapter or with an adapter of zero rows.
		assertTrue(menu.getAdapter() == null || menu.getAdapter().getCount() == 0);

		clearStarted();
		click(centre, R.id.loginbtn);
		expectStarted(LoginActivity.class);
		click(centre, R.id.registered);
		// Register is opened with code "0".
		assertEquals("0", expectStarted(RegisteredActivity.class).getStringExtra("code"));
	}

	/** The settings rows: password, company application, review, about, privacy; then log out. */
	@Test
	public void a5_settings_rowsThenLogOut() {
		loggedInAs(SELLER_ID);
		MainActivity main = appRunning();
		UserCenterActivity centre = userCentre(main);
		clearStarted();
		click(centre, R.id.center_setUp);
		// start() turns the queued Intent into a running screen whose rows can be tapped.
		Activity setUp = start(expectStarted(UserCenterSerUpActivity.class));

		click(setUp, R.id.user_FindPsdForSMS_button);
		Activity pw = start(expectStarted(FindPsdForSMS.class));
		// Password change reuses the SMS recovery screen, retitled and without its SMS-login link.
		assertEquals("修改密码", text(pw, R.id.uc_registertitle));
		assertFalse(shown(view(pw, R.id.uc_findsmslogin)));

		click(setUp, R.id.user_HomePageActivity_Guarantee_button);
		// Only the started Intent is checked for these two rows; their screens are not run.
		expectStarted(ApplyRegisteredCompany_1.class);
		click(setUp, R.id.user_setup_shenhe);
		expectStarted(Registered_shenHe.class);
		click(setUp, R.id.rltext11_user);
		Activity about = start(expectStarted(HomePageActivity_Guarantee.class));
		// The about row loads a page bundled in the app's assets.
		assertEquals("file:///android_asset/Guarantee.html", shadowOf((WebView) view(about, R.id.guaranteeWeb)).getLastLoadedUrl());
		click(setUp, R.id.rltext12_user);
		assertEquals("用户协议与隐私政策", shadowOf(latestAlert()).getTitle().toString());
		click(setUp, R.id.user_serup_back);
		// Back only finishes the settings screen, so the centre is still there to tap log out.
		assertTrue(setUp.isFinishing());

		// log out: the session is dropped, the home tab is shown
		click(centre, R.id.uc_quitlogin);
		// getString defaults to "", so a removed key and an emptied one both pass.
		assertEquals("", prefs("User").getString("user_id", ""));
		assertEquals("", prefs("User").getString("shenheLogin", ""));
		// After logging out the tab host returns to tab 0, the home tab.
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertFalse(shown(view(main, R.id.main_tab_new_message)));

	}

	/** A person's account (person_id not "0") has no company application or review rows. */
	@Test
	public void a5_settings_personalAccountHidesCompanyRows() {
		loggedInAs(BUYER_ID);
		MainActivity main = appRunning();
		click(userCentre(main), R.id.center_setUp);
		Activity setUp = start(expectStarted(UserCenterSerUpActivity.class));
		// GONE, not INVISIBLE: the rows take no space for a personal account.
		assertEquals(View.GONE, view(setUp, R.id.user_HomePageActivity_Guarantee_button).getVisibility());
		assertEquals(View.GONE, view(setUp, R.id.user_setup_shenhe).getVisibility());
	}
}
