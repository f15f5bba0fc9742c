package cn.daldetor.jingcai.partg;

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

/** Part G's helpers: the manager signed in, the statistics hub opened from its user-centre tile, list rows, the date wheel. */
public abstract class PartgBase extends AppTestBase {

	/** The seller/manager (lisi, company 11) signed in, as after LoginActivity. */
	protected void asManager() {
		guideSeen();
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(SELLER_ID);
	}

	/**
	 * The app started from its launcher (splash, then MainActivity), its user-centre tab shown as a user
	 * taps it, and the tile with the label tapped (UsercenterListAdapter starts the class the tile
	 * names); returns the started screen.
	 */
	protected Activity fromUserCentre(String tileName) {
		cn.daldetor.jingcai.page.UserCenterActivity.Instances = null;
		start(cn.daldetor.jingcai.page.MainActivityLoading.class, launcherIntent(cn.daldetor.jingcai.page.MainActivityLoading.class.getName()));
		followNext();
		advance(800);
		cn.daldetor.jingcai.page.MainActivity main = (cn.daldetor.jingcai.page.MainActivity) followNext();
		main.findViewById(R.id.search).performClick();
		settle();
		Activity centre = main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());
		View tile = findTile(centre.getWindow().getDecorView(), tileName);
		if (tile == null) {
			throw new AssertionError("no tile " + tileName);
		}
		clearStarted();
		tile.performClick();
		return followNext();
	}

	private static View findTile(View v, String name) {
		if (v.getId() == R.id.usercenterlist_itemLayout) {
			TextView label = v.findViewById(R.id.usercenterlist_itemTV02);
			return label != null && name.contentEquals(label.getText()) ? v : null;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = findTile(g.getChildAt(i), name);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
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
