package cn.daldetor.jingcai.fieldwork;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import org.json.JSONObject;

import cn.daldetor.jingcai.AppTestBase;

/** Helpers of the field-work tests: list rows as the user sees and taps them, and the stand-in's records. */
public abstract class FieldworkTestBase extends AppTestBase {

	/** The number of data rows (a LoadListView's footer left out). */
	protected static int rows(AdapterView<?> list) {
		ListAdapter a = (ListAdapter) list.getAdapter();
		if (a == null) {
			return 0;
		}
		int n = a.getCount();
		if (list instanceof android.widget.ListView) {
			n -= ((android.widget.ListView) list).getFooterViewsCount() + ((android.widget.ListView) list).getHeaderViewsCount();
		}
		return n;
	}

	/** The view of one row, as the list draws it. */
	protected static View row(AdapterView<?> list, int position) {
		ListAdapter a = (ListAdapter) list.getAdapter();
		if (a == null || position >= a.getCount()) {
			throw new AssertionError("no row " + position + " in " + list);
		}
		return a.getView(position, null, list);
	}

	/** Taps one row. */
	protected void tapRow(AdapterView<?> list, int position) {
		list.performItemClick(row(list, position), position, position);
		settle();
	}

	/** The text of a view inside a row. */
	protected static String textIn(View row, int id) {
		View v = row.findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + row.getResources().getResourceEntryName(id) + " in the row");
		}
		return ((android.widget.TextView) v).getText().toString();
	}

	/** Whether a toast with this text was shown (a later one may cover it, e.g. a reloaded list's "抱歉，暂无！"). */
	protected static boolean toastShown(String text) {
		return org.robolectric.shadows.ShadowToast.showedToast(text);
	}

	/** Opens the screen and leaves it before the app has handled the stand-in's reply, which then comes in. */
	protected void leaveBeforeTheReply(Class<? extends android.app.Activity> cls, android.content.Intent i) throws InterruptedException {
		int before = server.answered();
		org.robolectric.android.controller.ActivityController<?> c = org.robolectric.Robolectric.buildActivity(cls, i.setClass(app(), cls)).create();
		for (int n = 0; n < 500 && server.answered() == before; n++) {
			Thread.sleep(10);
		}
		c.destroy();
		settle();
	}

	protected JSONObject record(String table, String field, String value) {
		return tables.find(table, field, value);
	}
}
