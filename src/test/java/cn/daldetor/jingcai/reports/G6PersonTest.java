/*
 * Checks the personal statistics screens and the loose order fragments against the
 * distribution-order list the server returns for the manager. distOrderIds asks the server
 * directly for the expected ids. Each screen or fragment is started and settled, and its list's
 * row count is compared with that number; opensDetail then taps the first row and checks the
 * intent it starts. Two tests recreate the activity to see the list rebuilt. One test closes each
 * fragment's host before any reply arrives, checks for a leftover dialog, then lets the reply
 * land.
 */
package cn.daldetor.jingcai.reports;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.usercenter.Distribution_orderItem;
import cn.daldetor.jingcai.statistics.StatisticArrangeFragment;
import cn.daldetor.jingcai.statistics.StatisticArrangePersonActivity;
import cn.daldetor.jingcai.statistics.StatisticArrangePersonFragment;
import cn.daldetor.jingcai.statistics.StatisticAttendPersonActivity;
import cn.daldetor.jingcai.statistics.StatisticAttendPersonFragment;
import cn.daldetor.jingcai.statistics.StatisticDailyPersonActivity;
import cn.daldetor.jingcai.statistics.StatisticOrderPersonActivity;
import cn.daldetor.jingcai.statistics.StatisticOrderPersonFragment;
import cn.daldetor.jingcai.statistics.StatisticSaleFragment4;
import cn.daldetor.jingcai.statistics.StatisticSaleFragment5;
import cn.daldetor.jingcai.statistics.StatisticSaleFragment6;
import cn.daldetor.jingcai.statistics.StatisticSaleFragmentPerson;
import cn.daldetor.jingcai.statistics.StatisticSaleNumPersonActivity;
import cn.daldetor.jingcai.statistics.StatisticVisitorPersonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job G6: the personal copies of the reports show the user's distribution orders (dist_order) and open an order's detail. */
public class G6PersonTest extends ReportsTestBase {

	@Before
	public void manager() {
		asManager();
	}

	/** The order ids the stand-in lists for the manager (dist_order t=0 type=1, first level). */
	private List<String> distOrderIds() {
		List<String> ids = new ArrayList<String>();
		try {
			// Sends the request straight to the server's dispatch rather than through the app,
			// with uid, t and type set in the query; the reply's data.one is read as the expected
			// list.
			String body = server.dispatch(new standin.Req("GET", new java.net.URI("http://app.example/api4/?c=user&a=dist_order&uid="
					+ SELLER_ID + "&t=0&type=1"), "app.example", "", null)).text();
			// get throws when data or one is missing; the catch turns that into an
			// IllegalStateException, so the test fails with the cause attached.
			Object one = new JSONObject(body).getJSONObject("data").get("one");
			// A one that is not an array leaves ids empty, which the first test rejects with its
			// size check.
			if (one instanceof JSONArray) {
				for (int i = 0; i < ((JSONArray) one).length(); i++) {
					// Keeps the reply's order, so ids.get(0) is the id the first list row is
					// expected to carry.
					ids.add(((JSONArray) one).getJSONObject(i).getString("order_id"));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return ids;
	}

	private static ListView firstList(FragmentActivity a) {
		ViewPager p = (ViewPager) a.findViewById(R.id.orderViewpage);
		Fragment f = (Fragment) p.getAdapter().instantiateItem(p, p.getCurrentItem()); // the page shown, also after a turned screen
		return (ListView) f.getView().findViewById(R.id.uc_orderLV0);
	}

	/** Taps a row as a user does. */
	private static void tap(ListView lv, int position) {
		android.widget.ListAdapter a = lv.getAdapter();
		// The row view is built fresh by getView with no recycled view, and the id comes from the
		// adapter, so the list's OnItemClickListener receives the arguments a real tap would pass.
		lv.performItemClick(a.getView(position, null, lv), position, a.getItemId(position));
	}

	private Intent opensDetail(ListView lv, String orderId) {
		// Empties the record of started intents, so nextStarted returns the one this tap starts
		// and not one left over from opening the screen.
		clearStarted();
		// Always the first row; every caller passes ids.get(0) as orderId to match it.
		tap(lv, 0);
		Intent i = nextStarted();
		assertEquals(Distribution_orderItem.class.getName(), i.getComponent().getClassName());
		// The order id travels under the extra key goodid.
		assertEquals(orderId, i.getStringExtra("goodid"));
		// Returned so the caller can start the detail screen itself.
		return i;
	}

	@Test
	public void g6_personScreens_listDistributionOrdersAndOpenOne() {
		List<String> ids = distOrderIds();
		// With an empty reply every row-count check below would pass with zero rows, so at least
		// one order is required.
		assertTrue(ids.size() > 0);
		// nothing in the app starts these: each opened as a plain Intent, as the user centre opens its screens
		Class<?>[] pagers = {StatisticSaleNumPersonActivity.class, StatisticOrderPersonActivity.class, StatisticAttendPersonActivity.class,
				StatisticArrangePersonActivity.class};
		for (Class<?> cls : pagers) {
			FragmentActivity a = (FragmentActivity) start(new Intent(app(), cls));
			ListView lv = firstList(a);
			// The class name labels the failure, telling which screen's count differs.
			assertEquals(cls.getSimpleName(), ids.size(), rows(lv));
			opensDetail(lv, ids.get(0));
		}
		Class<?>[] lists = {StatisticDailyPersonActivity.class, StatisticVisitorPersonActivity.class};
		// After the loop this holds the intent from the last list screen,
		// StatisticVisitorPersonActivity.
		Intent detail = null;
		for (Class<?> cls : lists) {
			android.app.Activity a = start(new Intent(app(), cls));
			ListView lv = (ListView) a.findViewById(R.id.uc_orderLV0);
			assertEquals(cls.getSimpleName(), ids.size(), rows(lv));
			detail = opensDetail(lv, ids.get(0));
		}
		// the detail the row opens shows that order
		android.app.Activity item = start(detail);
		// The expected values come from the orders table row of the first id.
		JSONObject order = tables.find("orders", "order_id", ids.get(0));
		assertEquals(order.optString("order_sn"), text(item, R.id.orderitem_tv5));
		// Locale.US keeps the decimal point a dot; an order_amount of 300 becomes 300.00, the
		// two-decimal form the detail is expected to show.
		assertEquals(String.format(java.util.Locale.US, "%.2f", Double.parseDouble(order.optString("order_amount"))),
				text(item, R.id.orderitem_tv2));
	}

	@Test
	public void g6_personScreens_turningTheScreen_keepsTheList() {
		int orders = distOrderIds().size();
		Class<?>[] pagers = {StatisticSaleNumPersonActivity.class, StatisticOrderPersonActivity.class, StatisticAttendPersonActivity.class,
				StatisticArrangePersonActivity.class};
		for (Class<?> cls : pagers) {
			org.robolectric.android.controller.ActivityController<? extends android.app.Activity> c =
					Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class)).setup();
			settle();
			c.recreate(); // the pages are made again by the framework
			settle();
			// c.get() is the activity that recreate made, so the list read is the rebuilt one.
			assertEquals(cls.getSimpleName(), orders, rows(firstList((FragmentActivity) c.get())));
		}
	}

	@Test
	public void g6_looseFragments_listDistributionOrdersAndOpenOne() {
		List<String> ids = distOrderIds();
		String[] types = {"Order4", "Order5", "Order6", "Arrange"};
		for (int k = 0; k < types.length; k++) {
			FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			// k picks the fragment class; its constructor takes the host and the type string at
			// the same index.
			Fragment f = k == 0 ? new StatisticSaleFragment4(host, types[k]) : k == 1 ? new StatisticSaleFragment5(host, types[k])
					: k == 2 ? new StatisticSaleFragment6(host, types[k]) : new StatisticArrangeFragment(host, types[k]);
			// commitNow attaches the fragment synchronously, so f.getView() exists once it
			// returns.
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
			settle();
			ListView lv = (ListView) f.getView().findViewById(R.id.uc_orderLV0);
			assertEquals(f.getClass().getSimpleName(), ids.size(), rows(lv));
			opensDetail(lv, ids.get(0));
		}
	}

	@Test
	public void g6_looseFragments_turningTheScreen_keepsTheList() {
		int orders = distOrderIds().size();
		// Four runs, with the same four fragments and type strings as the previous test.
		for (int k = 0; k < 4; k++) {
			org.robolectric.android.controller.ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
			FragmentActivity host = c.get();
			Fragment f = k == 0 ? new StatisticSaleFragment4(host, "Order4") : k == 1 ? new StatisticSaleFragment5(host, "Order5")
					: k == 2 ? new StatisticSaleFragment6(host, "Order6") : new StatisticArrangeFragment(host, "Arrange");
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
			settle();
			c.recreate(); // the fragment is made again by the framework
			settle();
			// f is the instance from before recreate and is used only for its class name; the list
			// is looked up in the new activity, where the fragment the framework made again lives.
			assertEquals(f.getClass().getSimpleName(), orders, rows((ListView) c.get().findViewById(R.id.uc_orderLV0)));
		}
	}

	@Test
	public void g6_closedBeforeTheReply_leavesNoLoadingBoxUp() {
		// Factories rather than instances, so each fragment is built against its own new host.
		List<java.util.function.Function<FragmentActivity, Fragment>> pages = java.util.Arrays.asList(
				h -> new StatisticSaleFragmentPerson(h, "SaleNumPerson2"), h -> new StatisticOrderPersonFragment(h, "OrderPerson2"),
				h -> new StatisticAttendPersonFragment(h, "AttendPerson1"), h -> new StatisticArrangePersonFragment(h, "ArrangePerson1"),
				h -> new StatisticSaleFragment4(h, "Order4"), h -> new StatisticSaleFragment5(h, "Order5"),
				h -> new StatisticSaleFragment6(h, "Order6"), h -> new StatisticArrangeFragment(h, "Arrange"));
		for (java.util.function.Function<FragmentActivity, Fragment> page : pages) {
			org.robolectric.android.controller.ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
			FragmentActivity host = c.get();
			Fragment f = page.apply(host);
			// No settle after the commit, so the fragment's request is still unanswered when the
			// host is torn down.
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
			c.pause().stop().destroy(); // Back, before the reply
			// Only dialogs whose base context is this host count, so a box from an earlier
			// iteration's host does not fail this one.
			assertNoBoxUp(f.getClass().getSimpleName(), host);
			settle(); // the late reply finds the box already closed
		}
	}
}
