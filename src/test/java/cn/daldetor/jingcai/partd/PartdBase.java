package cn.daldetor.jingcai.partd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import cn.daldetor.jingcai.AppTestBase;

/** Part D's helpers: the seller signed in, screens opened as the user centre's tiles open them, list rows. */
public abstract class PartdBase extends AppTestBase {

	/** The seller/manager signed in, as after LoginActivity. */
	protected void asSeller() {
		guideSeen();
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(SELLER_ID);
	}

	/** Opens a screen as the user centre's tile does (UsercenterListAdapter: a plain Intent, no extras). */
	protected <T extends Activity> T tile(Class<T> cls) {
		return start(cls, new Intent(app(), cls));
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
