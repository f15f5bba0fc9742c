package cn.daldetor.jingcai.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.Map;

import cn.daldetor.jingcai.AppTestBase;
import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.MainActivity;

/** Helpers of the business tests: the seller signed in, screens opened from the user centre's tiles, list rows. */
public abstract class BusinessTestBase extends AppTestBase {

	/** The seller/manager signed in, as after LoginActivity. */
	protected void asSeller() {
		guideSeen();
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(SELLER_ID);
	}

	/**
	 * Opens a screen as the user does: the app started from its launcher (splash, MainActivity), the
	 * user-centre tab, the tile that names the class tapped (UsercenterListAdapter: a plain Intent).
	 */
	protected <T extends Activity> T tile(Class<T> cls) {
		MainActivity main = launch();
		main.findViewById(R.id.search).performClick();
		settle();
		View tile = tileOf(main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag()).getWindow().getDecorView(), cls.getName());
		if (tile == null) {
			throw new AssertionError("no tile opens " + cls.getSimpleName());
		}
		clearStarted();
		tile.performClick();
		return cls.cast(followNext());
	}

	/** The tile of a user-centre grid whose item names the class. */
	private static View tileOf(View v, String cls) {
		if (v instanceof GridView) {
			GridView g = (GridView) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				Object item = g.getItemAtPosition(g.getFirstVisiblePosition() + i);
				if (item instanceof Map && cls.equals(((Map<?, ?>) item).get("class"))) {
					return g.getChildAt(i).findViewById(R.id.usercenterlist_itemLayout);
				}
			}
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = tileOf(((ViewGroup) v).getChildAt(i), cls);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** Taps a row of a list, as a user does (its item click listener with the row's view). */
	protected static void pickRow(AdapterView<?> list, int position) {
		ListAdapter a = (ListAdapter) list.getAdapter();
		View row = a.getView(position, null, list);
		list.performItemClick(row, position, a.getItemId(position));
	}

	/** The text of a view inside row position of the list. */
	protected static String rowText(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The data rows of a list (a LoadListView's footer left out). */
	protected static int rows(AdapterView<?> list) {
		Object a = list.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		return a == null ? 0 : ((ListAdapter) a).getCount();
	}

	protected JSONObject row(String table, String field, String value) {
		return tables.find(table, field, value);
	}

	protected String log() {
		return server.log().toString();
	}
}
