/*
 * Drives the full-colour size screen through BudgetTestBase helpers. Each test reaches the screen
 * through sizeScreen, fills or taps fields, presses next, and then checks the latest toast, the
 * intent that was started, or the stub server's log. A refused form must start no activity and
 * send no get_mozu request. Submitting twice must not edge the area twice. The two help icons both
 * start ProjectBudget_PlanYes, which shows either the bundled web page or the edging panel.
 */
package cn.daldetor.jingcai.budget;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;

import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_Plan;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_PlanYes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the full-colour size screen: what it refuses before asking for plans, and its help pages (ProjectBudget_PlanYes). */
public class I2FullColourRulesTest extends BudgetTestBase {

	/**
	 * Each call opens the app and reaches the screen through the budget-type entry with this
	 * label.
	 */
	private Activity sizeScreen() {
		return budget(openApp(), "全彩显示屏预算");
	}

	@Test
	public void i2_rules_sizeChecks() {
		Activity size = sizeScreen();
		// With nothing chosen, the first check is the measuring method.
		click(size, R.id.project_next1);
		assertEquals("请选择按照面积、长高或是弧形！", latestToast());

		// by length and height: the site must be chosen, then a screen under 0.32 x 0.16 m is refused
		click(size, R.id.project_budget_type_rb1);
		// Length 0.3 is under the 0.32 minimum while height 0.5 passes 0.16. The form is still
		// refused earlier, first for the site and then for the ground height, so the checks run in
		// that order.
		click(size, R.id.project_budget_rb2);
		type(size, R.id.project_edit1_1, "0.3");
		type(size, R.id.project_edit1_2, "0.5");
		click(size, R.id.project_next1);
		assertEquals("请选择安装环境！", latestToast());
		((RadioButton) view(size, R.id.project_rb1_2)).setChecked(true);
		((RadioButton) view(size, R.id.project_rb1_3_2)).setChecked(true);
		click(size, R.id.project_next1);
		assertEquals("请填写屏体离地高度！", latestToast());
		type(size, R.id.project_edit1_3, "1");
		click(size, R.id.project_next1);
		// Only after the site and the ground height are filled does the size rule apply, and it is
		// triggered by the 0.3 m length.
		assertEquals("提示：常规屏长度不能小于0.32m,高度不能小于0.16m！", latestToast());
		assertNull(nextStarted());
		// The log message is the whole log, so a failure shows every request that was sent.
		assertFalse(server.log().toString(), server.log().toString().contains("a=get_mozu"));
	}

	@Test
	public void i2_rules_edgingAddedOnceOnResubmit() {
		Activity size = sizeScreen();
		outdoorTwelveSquareMetres(size);
		// Edging widths are typed on top of the outdoor 12 m² form.
		type(size, R.id.project_baobian_edit1_1, "10");
		type(size, R.id.project_baobian_edit1_2, "10");
		// submitted, then again as after coming back from the plan: both ask for the 12 m² typed, the plan gets it edged
		click(size, R.id.project_next1);
		String edged = started(ProjectBudget_Plan.class).getStringExtra("Msize");
		assertEquals("13.484", edged);
		// The second press comes without changing any field, so any edging added again would
		// change Msize.
		click(size, R.id.project_next1);
		assertEquals(edged, started(ProjectBudget_Plan.class).getStringExtra("Msize"));
		// Exactly two requests carry the typed 12, so the edged 13.484 goes only to the plan and
		// never to the server.
		assertEquals(2, server.log().stream().filter(l -> l.contains("a=get_mozu") && l.contains("\"area\":\"12\"")).count());
	}

	@Test
	public void i2_rules_helpPages() {
		Activity size = sizeScreen();
		click(size, R.id.project_IV);
		Intent ways = started(ProjectBudget_PlanYes.class);
		// The help icon passes an empty endbar, and the helper below then loads the bundled asset
		// page.
		assertEquals("", ways.getStringExtra("endbar"));
		Activity help = start(ways);
		WebView web = view(help, R.id.projectWeb);
		assertTrue(shown(web));
		assertEquals("file:///android_asset/Project.html", shadowOf(web).getLastLoadedUrl());
		assertFalse(shown(view(help, R.id.project_baobian)));

		// The edging icon starts the same class, which this time shows the edging panel and hides
		// the web view.
		click(size, R.id.project_baobianIV);
		Activity edging = start(started(ProjectBudget_PlanYes.class));
		assertTrue(shown(view(edging, R.id.project_baobian)));
		assertFalse(shown(view(edging, R.id.projectWeb)));
	}
}
