package cn.daldetor.jingcai.buying;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.daldetor.jingcai.AppTestBase;
import cn.daldetor.jingcai.page.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Helpers of the cart, checkout and payment tests: the app opened on a tab, list rows as the user sees them, dialogs. */
public abstract class BuyingTestBase extends AppTestBase {
	/**
	 * These tests' own seed users (stubs/server/data/*.json), so other tests' rows for the
	 * shared users don't move them: BUYER has 2 x 1001 (rec 9101) and 3 x 2002 (rec 9102)
	 * in the cart, two addresses, coupons, favourites, plans and three earlier orders; BUYER2 has
	 * 5 x 3001 (rec 9103, 5 the goods' minimum order).
	 */
	public static final String BUYER = "121", BUYER2 = "122";

	/** The app started from its launcher for a logged-in user, on the home tab. */
	protected MainActivity openApp(String userId) {
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(userId);
		return launch();
	}

	/** Taps a tab button and gives back the activity the tab shows. */
	protected Activity tab(MainActivity main, int button) {
		view(main, button).performClick();
		settle();
		return main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());
	}

	/** Starts the screen an Intent names and keeps its controller (to pause it and come back to it). */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> ActivityController<T> open(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
			settle();
			return c;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The user comes back to a screen: it is resumed (its onResume reloads), then settles. */
	protected void backTo(ActivityController<?> c) {
		c.pause().resume();
		settle();
	}

	/** Row i of a list or grid as it is drawn (laid out first when it is not yet). */
	protected static View row(AdapterView<?> list, int i) {
		if (list.getChildCount() <= i) {
			list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
			list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
		}
		View v = list.getChildAt(i - list.getFirstVisiblePosition());
		assertNotNull("row " + i, v);
		return v;
	}

	/** Taps row i of a list as the user does. */
	protected void pick(AdapterView<?> list, int i) {
		ListAdapter a = (ListAdapter) list.getAdapter();
		list.performItemClick(row(list, i), i, a.getItemId(i));
		settle();
	}

	protected static int count(AdapterView<?> list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Answers the dialog on screen with its positive button. */
	protected void confirmDialog(String message) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("a dialog", d);
		if (message != null) {
			assertEquals(message, shadowOfDialog(d).getMessage().toString());
		}
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	private static ShadowAlertDialog shadowOfDialog(AlertDialog d) {
		return org.robolectric.Shadows.shadowOf(d);
	}

	/** The next started Intent; fails when none or when it is for another screen. */
	protected static Intent started(Class<?> screen) {
		Intent i = nextStarted();
		assertNotNull("no screen was started (wanted " + screen.getSimpleName() + ")", i);
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}
}
