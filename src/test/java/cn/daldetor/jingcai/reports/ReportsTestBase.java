package cn.daldetor.jingcai.reports;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import cn.daldetor.jingcai.AppTestBase;
import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.timeUtil.LoopView;
import cn.daldetor.jingcai.statistics.StatisticTotalActivity;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the statistics tests: the manager signed in, the statistics hub opened from its user-centre tile, list rows, the date wheel. */
public abstract class ReportsTestBase extends AppTestBase {

	/** The seller/manager (lisi, company 11) signed in, as after LoginActivity. */
	protected void asManager() {
		guideSeen();
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(SELLER_ID);
	}

	/** The statistics hub, from the user centre's tile "统计报表". */
	protected StatisticTotalActivity hub() {
		return (StatisticTotalActivity) fromUserCentre("统计报表");
	}

	/** Taps a hub tile and opens the screen it starts. */
	protected Activity openTile(StatisticTotalActivity hub, int tileId) {
		clearStarted();
		hub.findViewById(tileId).performClick();
		return followNext();
	}

	/** The fragment's list (statistic_listview) of the page shown at index of a ViewPager screen. */
	protected static ListView list(Fragment f, int id) {
		return (ListView) f.getView().findViewById(id);
	}

	protected static Fragment page(FragmentActivity a, int index) {
		android.support.v4.view.ViewPager p = (android.support.v4.view.ViewPager) a.findViewById(R.id.orderViewpage);
		return ((android.support.v4.app.FragmentPagerAdapter) p.getAdapter()).getItem(index);
	}

	/** Fails, naming what, if a dialog of the activity a is still showing. */
	protected static void assertNoBoxUp(String what, Activity a) {
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			org.junit.Assert.assertFalse(what, d.isShowing() && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == a);
		}
	}

	protected static int rows(AdapterView<?> list) {
		Object a = list.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		return a == null ? 0 : ((ListAdapter) a).getCount();
	}

	protected static String rowText(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Picks a day on the date wheel of the popup the date field opened, and taps 完成. */
	protected void pickDate(View dateField, int year, int month, int day) {
		dateField.performClick();
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		View v = pop.getContentView();
		((LoopView) v.findViewById(R.id.loopView_year)).setCurrentPosition(year - 2000);
		((LoopView) v.findViewById(R.id.loopView_mooth)).setCurrentPosition(month - 1);
		((LoopView) v.findViewById(R.id.loopView_day)).setCurrentPosition(day - 1);
		v.findViewById(R.id.tv_selectOK).performClick();
		settle();
	}

	/** Now as Unix seconds; a moment of today (China time) for rows a test adds. */
	protected static String nowUnix() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	protected static String chinaDay(long unix, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return f.format(new Date(unix * 1000));
	}

	/** An order of company 11 sold by a salesman, now. */
	protected void addOrder(String id, String buyerId, String buyer, String saler, String amount, String goodsId, String goodsName, int num,
			String price, String addTime) {
		JSONObject g = new JSONObject();
		JSONObject o = new JSONObject();
		try {
			g.put("goods_id", goodsId).put("goods_name", goodsName).put("goods_number", String.valueOf(num)).put("goods_price", price);
			o.put("order_id", id).put("order_sn", "G" + id).put("user_id", buyerId).put("order_user", buyer).put("supplier_id", "11")
					.put("saler_id", saler).put("add_time", addTime).put("order_status", "1").put("pay_status", "2")
					.put("order_amount", amount).put("goods_amount", amount).put("goods", new JSONArray().put(g));
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
		tables.insert("orders", "order_id", o);
	}
}
