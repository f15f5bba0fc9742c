/*
 * Drives the home tab through three scenarios against seeded tables and a local server. In the
 * first, a shop manager logs in and the test checks counts, badges, links, quick add and the
 * new-order poll. In the second, a guest with no stored city picks one on the wheels. In the
 * third, a guest sees capped news, an update dialog and a login gate on the same button. Expected
 * counts come from the same tables the server answers from, so the assertions follow the seed
 * data. settle() follows each action whose effect the next assertion reads.
 */
package cn.daldetor.jingcai.browse;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Classificationgoods;
import cn.daldetor.jingcai.page.ConsultingTo;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.LoginActivity;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.PersonalStoreFenActivity;
import cn.daldetor.jingcai.page.UsedByGoods;
import cn.daldetor.jingcai.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

/** Job B1: the home page (tab 0) as a guest and as a shop manager. */
public class HomeBrowseTest extends BrowseTestBase {

	/** A manager who logs in from the user centre: city, carousel, recommended goods, news, brands and suppliers; links; quick add; the new-order sound. */
	@Test
	public void b1_home_managerSeesShopAndHearsNewOrder() throws Exception {
		located(CITY, DISTRICT, CITY_ID);
		MainActivity main = launch();
		HomePageActivity home = HomePageActivity.Instance;
		view(main, R.id.search).performClick();
		settle();
		// The login button belongs to the activity shown in the tab the search button switched to,
		// so it is fetched from the local activity manager by the current tab tag rather than from
		// MainActivity's own views.
		main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag()).findViewById(R.id.loginbtn).performClick();
		LoginActivity login = (LoginActivity) followNext();
		((EditText) view(login, R.id.uc_loginPhoneET)).setText(SELLER_PHONE);
		((EditText) view(login, R.id.uc_loginpsd)).setText(SELLER_PASSWORD);
		view(login, R.id.uc_loginloginbtns).performClick();
		// Settling after the login click lets the home page reload as the manager before any of
		// its views are read.
		settle();

		assertEquals(DISTRICT, text(home, R.id.titiletextView2));
		assertTrue("carousel", ((android.view.ViewGroup) view(home, R.id.llAdvertiseBoard)).getChildCount() > 0);
		AdapterView<?> news = view(home, R.id.textInformation);
		// The news list is capped at eight rows, so the expected count is the table count limited
		// to 8: 5 rows expect 5, 12 rows expect 8.
		assertEquals(Math.min(8, tables.count("news", null)), news.getAdapter().getCount());
		AdapterView<?> best = view(home, R.id.GridView01);
		// Only rows with both is_on_sale and is_best set to "1" are counted; a row missing either
		// flag is excluded.
		assertEquals(tables.count("goods", and(eq("is_on_sale", "1"), eq("is_best", "1"))), best.getAdapter().getCount());
		TextView price = best.getAdapter().getView(1, null, best).findViewById(R.id.shop_gridItemShopprice);
		// This price shows only for a logged-in manager; the guest test expects the text 代理价登录后查看
		// in the same field.
		assertEquals("￥72.00元", price.getText().toString());
		// badges from the tables: 1001 a volume tier and a package, 1003 neither, 2001 its supplier's red packet
		android.view.View g1001 = best.getAdapter().getView(0, null, best), g1003 = best.getAdapter().getView(2, null, best);
		// Row 0 must show both actionimg3 and actionimg2, row 2 must hide actionimg3, and row 3
		// must show actionimg4, matching the goods ids named above.
		assertTrue(shown(g1001.findViewById(R.id.actionimg3)) && shown(g1001.findViewById(R.id.actionimg2)));
		assertTrue(!shown(g1003.findViewById(R.id.actionimg3)) && shown(best.getAdapter().getView(3, null, best).findViewById(R.id.actionimg4)));
		AdapterView<?> brands = view(home, R.id.hp_suplogo);
		AdapterView<?> suppliers = view(home, R.id.hp_supplier);
		assertTrue(shown(view(home, R.id.hp_suplogoRL)));
		assertEquals(tables.count("brands", eq("is_show", "1")), brands.getAdapter().getCount());
		assertEquals(tables.count("suppliers", null), suppliers.getAdapter().getCount());

		// links: news, brand, supplier, frequently bought goods
		clearStarted();
		tapRow(news, 0);
		Intent n = nextStarted();
		assertEquals(ConsultingTo.class.getName(), startedClass(n));
		assertEquals("1", n.getStringExtra("urlId"));
		tapRow(brands, 1);
		assertEquals(Classificationgoods.class.getName(), startedClass(nextStarted()));
		// The brand tap passes its id through the User preferences rather than the intent, so the
		// id is checked there.
		assertEquals("2", prefs("User").getString("brand_id", ""));
		tapRow(suppliers, 1);
		assertEquals(PersonalStoreFenActivity.class.getName(), startedClass(nextStarted()));
		assertEquals("12", prefs("User").getString("shopSid", ""));
		// quick add in 明纬's list: 12 of 3001, which sells from 5
		tapRow(brands, 2);
		Classificationgoods mw = (Classificationgoods) followNext();
		LoadListView lv = view(mw, R.id.goods_Lv);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.classAddNum).performClick();
		// The quick-add field opens an editor dialog; typing 12 and confirming must write 12 back
		// into the row's field.
		AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) editor.findViewById(R.id.library_attrEdit)).setText("12");
		editor.findViewById(R.id.library_attrEdit_confirm).performClick();
		assertEquals("12", ((EditText) lv.getAdapter().getView(0, null, lv).findViewById(R.id.classAddNum)).getText().toString());
		// For a logged-in manager bt2 starts UsedByGoods; the guest test expects LoginActivity
		// from the same button.
		view(home, R.id.bt2).performClick();
		assertEquals(UsedByGoods.class.getName(), startedClass(nextStarted()));

		// the manager's poll (every 6 s) finds the new order 5001 of shop 11 and instruction 701
		long until = System.currentTimeMillis() + 9000;
		// Waits on wall-clock time, up to 9 s, until the server log contains the seller's
		// new-order request. The poll repeats every 6 s, so one round fits in the window. At the
		// deadline the loop simply ends, and the sound assertions below report the failure.
		while (!server.log().toString().contains("a=supplier_order_new&user_id=" + SELLER_ID) && System.currentTimeMillis() < until) {
			Thread.sleep(100);
		}
		settle();
		// soundPool is read from the activity's field, and its shadow records which raw resources
		// were played.
		SoundPool pool = field(home, "soundPool");
		assertTrue("new-order sound", shadowOf(pool).wasResourcePlayed(R.raw.ordernew));
		assertTrue("instruction sound", shadowOf(pool).wasResourcePlayed(R.raw.zhiling3));
		assertEquals("1", tables.find("orders", "order_id", "5001").optString("notified"));
	}

	/** No city stored (location refused at the start): the city picker opens; 安徽省 on its wheels gives the district they show. */
	@Test
	public void b1_home_cityPickedOnWheels() {
		// Denying coarse location leaves no stored city, and the test expects the home page then
		// to open the city picker popup, which it reads after advancing the clock 500 ms.
		shadowOf(app()).denyPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
		HomePageActivity home = home();
		advance(500);
		View pw = shadowOf(app()).getLatestPopupWindow().getContentView();
		((WheelView) pw.findViewById(R.id.id_province)).setCurrentItem(1);
		// After province wheel index 1 is confirmed, the title must show DISTRICT and CITY_ID must
		// be stored under CityId in UserInfo.
		pw.findViewById(R.id.btn_confirm).performClick();
		settle();
		assertEquals(DISTRICT, text(home, R.id.titiletextView2));
		assertEquals(CITY_ID, prefs("UserInfo").getString("CityId", ""));
	}

	/** A guest: at most 8 news, a newer version offered, the frequently-bought button leads to login. */
	@Test
	public void b1_home_guestNewsCappedUpdateOfferedLoginAsked() {
		// Ten extra news rows, each with a distinct add_time, ensure more than eight rows exist,
		// so a count of exactly 8 shows the cap at work.
		for (int i = 0; i < 10; i++) {
			tables.insert("news", "id", obj("title", "行业快讯" + i, "cityid", "0", "add_time", String.valueOf(1797400000 + i), "content", "内容"));
		}
		// With the android_shenhe setting's show column at 2, the test expects the home page to
		// offer the 软件更新 dialog.
		tables.update("settings", eq("name", "android_shenhe"), obj("show", "2"));
		located(CITY, DISTRICT, CITY_ID);
		HomePageActivity home = home();

		AdapterView<?> news = view(home, R.id.textInformation);
		assertEquals(8, news.getAdapter().getCount());
		AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(update);
		assertEquals("软件更新", shadowOf(update).getTitle().toString());
		AdapterView<?> best = view(home, R.id.GridView01);
		TextView price = best.getAdapter().getView(0, null, best).findViewById(R.id.shop_gridItemShopprice);
		assertEquals("代理价登录后查看", price.getText().toString());

		clearStarted();
		view(home, R.id.bt2).performClick();
		assertEquals(LoginActivity.class.getName(), startedClass(nextStarted()));
		// The guest run ends by requiring the server's missing list to be empty.
		assertEquals(0, server.missing().size());
	}
}
