package cn.daldetor.jingcai.browse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.MapBaiDus;
import cn.daldetor.jingcai.page.usercenter.TerminalCustomer;
import cn.daldetor.jingcai.page.usercenter.TerminalManagerment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job B2: pick a place on the map and hand it back, for the home page's city and a terminal shop (the budget's installation site: I3P10FlowTest). */
public class MapPickTest extends BrowseTestBase {

	@Test
	public void b2_map_homePicksNearbyPlace() {
		guideSeen();
		located(CITY, DISTRICT, "1");
		HomePageActivity home = home();
		clearStarted();
		view(home, R.id.titiletextView1).performClick();
		Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(MapBaiDus.class.getName(), startedClass(open));
		assertEquals("首页地址", open.getStringExtra("startAddress"));

		// the stand-in reports 合肥市蜀山区 and three places nearby
		MapBaiDus map = (MapBaiDus) start(open);
		ViewGroup list = view(map, R.id.map_addressList);
		assertTrue(shown(view(map, R.id.map_addressList_sv)));
		assertEquals(3, list.getChildCount());
		list.getChildAt(1).performClick();
		assertTrue(map.isFinishing());
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(map).getResultCode());
		Intent picked = shadowOf(map).getResultIntent();
		assertEquals(CITY, picked.getStringExtra("c_city"));
		assertEquals(DISTRICT, picked.getStringExtra("c_district"));
		assertEquals(31.8515 + 0.00045, Double.parseDouble(picked.getStringExtra("c_lat")), 1e-6);

		// back on the home page: the address is shown and the district's id becomes the city id
		shadowOf(home).receiveResult(open, android.app.Activity.RESULT_OK, picked);
		settle();
		assertEquals(picked.getStringExtra("c_address"), text(home, R.id.titiletextView2));
		assertEquals(DISTRICT, prefs("UserInfo").getString("locationCity", ""));
		assertEquals(CITY_ID, prefs("UserInfo").getString("CityId", ""));
		// the recommended goods and the news of the new city
		assertTrue(server.log().toString().contains("a=getgoods&t=best&cityid=" + CITY_ID));
		assertTrue(server.log().toString().contains("a=newslist&cityid=" + CITY_ID));
	}

	/**
	 * A terminal shop's detail (TerminalCustomer) opens the map in the customer-location mode it
	 * shares with the customer detail; "直接定位" hands the place back to the terminal shop.
	 */
	@Test
	public void b2_map_terminalShopLocated() {
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(SELLER_ID);
		TerminalManagerment mgr = (TerminalManagerment) fromUserCentre("终端管理");
		ListView lv = view(mgr, R.id.distribution_newcustomer_listview);
		tapRow(lv, 0);
		TerminalCustomer shop = (TerminalCustomer) followNext();
		clearStarted();
		view(shop, R.id.couponsitem_datum_addressiv).performClick();
		Intent open = nextStarted();
		assertEquals("客户资料定位-借用外勤定位界面", open.getStringExtra("startAddress"));
		MapBaiDus map = (MapBaiDus) start(open);
		view(map, R.id.map_officeManageConfirm).performClick();
		settle();
		assertTrue(map.isFinishing());
		String shown = text(shop, R.id.couponsitem_datum_address);
		assertTrue(shown, shown.startsWith("地址：安徽省" + CITY + DISTRICT));
	}
}
