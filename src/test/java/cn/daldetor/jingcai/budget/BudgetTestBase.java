package cn.daldetor.jingcai.budget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import org.junit.Before;

import cn.daldetor.jingcai.AppTestBase;
import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.projectBudget.ProjectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the project-budget tests: the app opened for their seed user, typing, list rows. */
public abstract class BudgetTestBase extends AppTestBase {
	/** The seed user of these tests (users.json): an empty cart and one saved P10 plan, PL20261210001. */
	public static final String USER = "171", PLAN = "PL20261210001";

	/** Each test is a new process: the budget maps (static, in AddressData) start empty, no store chosen. */
	@Before
	public void emptyBudgetMaps() {
		AddressData.projectmap.clear();
		AddressData.p10projectmap.clear();
		AddressData.Store_id = "0";
	}

	/** The app started from its launcher for the logged-in user, on the home tab. */
	protected MainActivity openApp() {
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(USER);
		return launch();
	}

	/**
	 * The budget screen as the home page's 项目预算单 opens it: ProjectActivity, whose page (one link a row of
	 * budget_types) hands the link with that name to the app as the user taps it.
	 */
	protected Activity budget(MainActivity main, String name) {
		click(main.getLocalActivityManager().getActivity("首页"), R.id.bt3);
		WebView web = view(start(started(ProjectActivity.class)), R.id.pctaweb);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tables.find("budget_types", "name", name).optString("link"));
		return followNext();
	}

	/** The full-colour size screen filled for a 12 m² outdoor screen at 16:9, 3 m above the ground. */
	protected void outdoorTwelveSquareMetres(Activity size) {
		((RadioButton) view(size, R.id.project_rb1_1)).setChecked(true);
		((RadioButton) view(size, R.id.project_rb1_2_1)).setChecked(true);
		click(size, R.id.project_budget_type_rb1);
		click(size, R.id.project_budget_rb1);
		type(size, R.id.project_edit1_sizeS, "12");
		type(size, R.id.project_edit1_3, "3");
	}

	/** The next started Intent, which must open the given screen. */
	protected static Intent started(Class<? extends Activity> cls) {
		Intent i = nextStarted();
		assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) view(a, id)).setText(text);
	}

	protected void click(Activity a, int id) {
		view(a, id).performClick();
		settle();
	}

	/** Row i of a list as it is drawn. */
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

	protected void pick(AdapterView<?> list, int i) {
		ListAdapter a = (ListAdapter) list.getAdapter();
		list.performItemClick(row(list, i), i, a.getItemId(i));
		settle();
	}
}
