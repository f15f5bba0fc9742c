/*
 * Walks a buyer through the store street, a store's page and the store front. Searching filters
 * the shop list; tapping a shop stores its id in preferences and opens the store. The store's two
 * fragments, sub-categories on the left and goods on the right, refresh when top or sub categories
 * are tapped. The second test reaches the store front through a coupon's 去使用 button, checks its
 * three shelves, drags the pull-scroll page upward to load the categories, and opens one
 * category's more page.
 */
package cn.daldetor.jingcai.browse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.PullScrollView;
import cn.daldetor.jingcai.page.CateMoreActivity;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.PersonStoreLeft;
import cn.daldetor.jingcai.page.PersonStoreRight;
import cn.daldetor.jingcai.page.PersonalStoreActivity;
import cn.daldetor.jingcai.page.PersonalStoreFenActivity;
import cn.daldetor.jingcai.page.ShopStreetActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job B6: the store street with its search, a store's categories and goods, the store front and a category's goods. */
public class StoresTest extends BrowseTestBase {

	/**
	 * Counts data rows only: the adapter count minus footer and header views, so a count of 4 with
	 * one header and one footer gives 2. A list with no adapter yet counts 0.
	 */
	private static int rows(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount();
	}

	@Test
	public void b6_stores_searchOpenBrowseCategories() {
		guideSeen();
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(BUYER_ID);
		HomePageActivity home = home();
		clearStarted();
		view(home, R.id.bt1).performClick();
		ShopStreetActivity street = (ShopStreetActivity) followNext();
		ListView shops = view(street, R.id.shoplist);
		// Before any search the street lists both seeded shops.
		assertEquals(2, shops.getAdapter().getCount());

		((AutoCompleteTextView) view(street, R.id.ssActv)).setText("无此店");
		// A search with no match must show the empty-area toast and also empty the adapter, so no
		// rows from the earlier list remain to be tapped.
		view(street, R.id.ssselect).performClick();
		settle();
		assertEquals("提示：该地区暂无店铺！", latestToast());
		assertEquals("no stale rows to tap", 0, shops.getAdapter().getCount());
		((AutoCompleteTextView) view(street, R.id.ssActv)).setText("华光");
		view(street, R.id.ssselect).performClick();
		settle();
		assertEquals(1, shops.getAdapter().getCount());
		clearStarted();
		tapRow(shops, 0);
		// Tapping the shop stores id 12 under shopSid in User preferences before the store
		// activity is followed.
		assertEquals("12", prefs("User").getString("shopSid", ""));
		PersonalStoreFenActivity store = (PersonalStoreFenActivity) followNext();

		assertEquals("华光显示器材", text(store, R.id.psname));
		assertEquals("0551-6000001", text(store, R.id.psphone));
		view(store, R.id.shop_share).performClick();
		// Sharing starts a chooser, and the real share intent is its EXTRA_INTENT, whose text must
		// carry the store's address.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("地址：安徽省芜湖市镜湖区中山路66号"));
		assertFalse("no budget for this store", shown(view(store, R.id.shop_project)));
		// top categories of the store's goods: 控制系统, 配件耗材
		GridView tops = view(store, R.id.classificationList);
		assertEquals(2, tops.getAdapter().getCount());
		// Both fragments are found by id in the activity's fragment manager; the goods assertions
		// read the right fragment's backing list directly.
		PersonStoreLeft left = (PersonStoreLeft) store.getFragmentManager().findFragmentById(R.id.PersonStoreLeft);
		PersonStoreRight right = (PersonStoreRight) store.getFragmentManager().findFragmentById(R.id.PersonStoreRight);
		ListView sub = left.getView().findViewById(R.id.classificationlableList);
		ListView goods = right.getView().findViewById(R.id.listClass);
		assertEquals(2, rows(sub));
		assertEquals(1, rows(goods));
		assertEquals("2001", right.list.get(0).goods_id);
		// Sub-category row 1 replaces the first goods with 2002; top category 1 then reloads both
		// lists, leaving two sub rows with 3001 first.
		tapRow(sub, 1);
		settle();
		assertEquals("2002", right.list.get(0).goods_id);
		tapRow(tops, 1);
		settle();
		assertEquals(2, rows(sub));
		assertEquals("3001", right.list.get(0).goods_id);
	}

	/** The store front (from a coupon of the store, 去使用) and "more" of one of its categories. */
	@Test
	public void b6_stores_frontAndCategoryMore() {
		guideSeen();
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(BUYER_ID);
		// Coupon 601 is given to the buyer so that the coupon list has a row whose 去使用 leads to
		// its store.
		tables.update("bonus", standin.Tables.eq("bonus_id", "601"), standin.Tables.obj("user_id", BUYER_ID));
		ListView coupons = view(fromUserCentre("优惠劵"), R.id.couponslist);
		coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.coupons_gouse).performClick();
		PersonalStoreActivity front = (PersonalStoreActivity) followNext();
		assertEquals("晶彩视界旗舰店", text(front, R.id.psname));
		// the shelves: hot (1002), recommended (1001, 1002, 1003), new (1001, 1003, 3002)
		assertEquals(1, ((GridView) view(front, R.id.psAglist0)).getAdapter().getCount());
		assertEquals(3, ((GridView) view(front, R.id.psAglist1)).getAdapter().getCount());
		assertEquals(3, ((GridView) view(front, R.id.psAglist2)).getAdapter().getCount());

		// at the end of the page the user pulls up: the store's categories load
		PullScrollView page = view(front, R.id.psSid);
		// The page is scrolled to the bottom of its content. A touch down at y=600 and a touch up
		// at y=100, 300 ms later, then form a 500 px upward drag that the page must take as a
		// pull-up.
		page.scrollTo(0, page.getChildAt(0).getMeasuredHeight());
		long t = SystemClock.uptimeMillis();
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 100, 0));
		settle();
		ListView cats = view(front, R.id.psExlist);
		// Each category row is built in turn, and only the row titled LED显示屏 has its more button
		// clicked; if no row matches, nothing is clicked.
		for (int i = 0; i < cats.getAdapter().getCount(); i++) {
			View cat = cats.getAdapter().getView(i, null, cats);
			if (((TextView) cat.findViewById(R.id.pcatename)).getText().toString().equals("LED显示屏")) {
				cat.findViewById(R.id.pcatemore).performClick();
			}
		}
		CateMoreActivity more = (CateMoreActivity) followNext();
		assertEquals("LED显示屏", text(more, R.id.catemore_title));
		// The category's more page must show three goods.
		assertEquals(3, ((GridView) view(more, R.id.catemore_grid)).getAdapter().getCount());
		// The missing list is the failure message, so a failure prints its entries.
		assertTrue(server.missing().toString(), server.missing().isEmpty());
	}
}
