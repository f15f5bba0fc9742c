package cn.daldetor.jingcai.myaccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import cn.daldetor.jingcai.AppTestBase;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Helpers of the my-account tests: clicks that open a screen, list rows, dialogs, the stand-in's log and tables. */
public abstract class MyAccountTestBase extends AppTestBase {
	/** The seed users of these tests (stubs/server/data/users.json): a buyer, and a promoter with a balance of 1200 and rank 3. */
	static final String ME = "131", ME_NAME = "zhaoliu", ME_PHONE = "13800000131";
	static final String PROMOTER = "132", PROMOTER_PHONE = "13900000132";

	/** Clicks the view and starts the activity it opened (checked by class). */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T open(Activity from, int id, Class<T> expected) {
		clearStarted();
		view(from, id).performClick();
		settle();
		Intent i = nextStarted();
		assertNotNull("nothing started by " + from.getResources().getResourceEntryName(id), i);
		assertTrue("started " + i.getComponent(), i.getComponent().getClassName().equals(expected.getName()));
		return (T) start(i);
	}

	/** Starts the next started Intent, checking its class. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T follow(Class<T> expected) {
		Intent i = nextStarted();
		assertNotNull("no activity was started", i);
		assertTrue("started " + i.getComponent(), i.getComponent().getClassName().equals(expected.getName()));
		return (T) start(i);
	}

	/** The rows a list shows (its adapter, footers left out). */
	protected static int rows(ListView lv) {
		Adapter a = lv.getAdapter();
		return a == null ? 0 : a.getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount();
	}

	/** The row view the list's adapter makes for a position. */
	protected static View row(ListView lv, int position) {
		return lv.getAdapter().getView(position, null, lv);
	}

	/** The text of a view inside a row. */
	protected static String rowText(ListView lv, int position, int id) {
		return ((TextView) row(lv, position).findViewById(id)).getText().toString();
	}

	/** Taps a row of the list as the user does, then settles. */
	protected void tapRow(ListView lv, int position) {
		View v = row(lv, position);
		lv.performItemClick(v, position, lv.getAdapter().getItemId(position));
		settle();
	}

	protected static AlertDialog dialog() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog shown", d);
		return d;
	}

	/** Presses a button of the latest dialog (DialogInterface.BUTTON_POSITIVE ...), then settles. */
	protected void press(int which) {
		AlertDialog d = dialog();
		d.getButton(which).performClick();
		settle();
	}

	/** Picks an item of the latest list dialog, then settles. */
	protected void pick(int item) {
		AlertDialog d = dialog();
		ListView lv = d.getListView();
		lv.performItemClick(lv.getAdapter().getView(item, null, lv), item, item);
		settle();
	}

	protected static String message(AlertDialog d) {
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	/** The requests the stand-in saw (method, url, body) that contain the text. */
	protected String requests(String part) {
		StringBuilder b = new StringBuilder();
		for (String s : server.log()) {
			if (s.contains(part)) {
				b.append(s).append('\n');
			}
		}
		return b.toString();
	}

	protected JSONObject row(String table, String field, String value) {
		return tables.find(table, field, value);
	}

	protected List<JSONObject> rowsOf(String table, String field, String value) {
		return tables.where(table, field, value);
	}

	/** Settles until the condition holds (app threads the settle does not see, e.g. raw Threads), at most 10 s. */
	protected void waitFor(java.util.function.BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			settle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** The app started from its launcher (AppTestBase.launch) with the user-centre tab shown (MainActivity's R.id.search button), as a user taps it. */
	protected Activity userCentre() {
		located(CITY, DISTRICT, CITY_ID);
		cn.daldetor.jingcai.page.MainActivity main = launch();
		view(main, cn.daldetor.jingcai.R.id.search).performClick();
		settle();
		return main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());
	}

	/** Taps the user centre's menu tile with that name and starts the screen it opens. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T tile(Activity centre, String name, Class<T> expected) {
		settle();
		View t = findTile(centre.getWindow().getDecorView(), name);
		assertNotNull("no tile " + name, t);
		clearStarted();
		t.performClick();
		settle();
		return follow(expected);
	}

	private static View findTile(View v, String name) {
		if (v.getId() == cn.daldetor.jingcai.R.id.usercenterlist_itemLayout) {
			TextView label = v.findViewById(cn.daldetor.jingcai.R.id.usercenterlist_itemTV02);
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

	/** Whether a TextView of the activity's window shows text containing the words. */
	protected static boolean showsText(Activity a, String words) {
		return findText(a.getWindow().getDecorView(), words);
	}

	private static boolean findText(View v, String words) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(words)) {
			return true;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (findText(g.getChildAt(i), words)) {
					return true;
				}
			}
		}
		return false;
	}

	static final int OK = DialogInterface.BUTTON_POSITIVE, NO = DialogInterface.BUTTON_NEGATIVE;
}
