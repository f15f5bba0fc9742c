package cn.daldetor.jingcai.budget;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.p10projectBudget.P10ProjectBudget_Plan;
import cn.daldetor.jingcai.page.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules of the P10 size and plan screens: the form check, the refused combinations, and sizes from metres. */
public class I3P10RulesTest extends BudgetTestBase {

	private static void check(Activity a, int id) {
		((RadioButton) view(a, id)).setChecked(true);
	}

	@Test
	public void i3_rules_incompleteFormAndRefusedCombinations() {
		Activity size = budget(openApp(), "单双色显示屏预算");
		// nothing chosen: refused
		click(size, R.id.p10project_gang_next);
		assertEquals("数据填写不完全！", latestToast());
		assertNull(nextStarted());

		// double-sided on the wall: refused, whatever else is filled in
		check(size, R.id.p10project_rgb1_1);
		check(size, R.id.p10projectsize_rb2_2);
		check(size, R.id.p10project_way_1);
		type(size, R.id.p10project_edit2_1, "4");
		type(size, R.id.p10project_edit2_2, "2");
		type(size, R.id.project_budget_groundHeightET, "2");
		click(size, R.id.p10project_gang_next);
		assertEquals("注：双面屏不能搭配靠墙直屏或是立柱方式！", latestToast());
		assertNull(nextStarted());

		// half-outdoor modules come in no dual colour: refused
		check(size, R.id.p10projectsize_rb2_1);
		check(size, R.id.p10project_rgb1_2);
		view(size, R.id.p10project_rb1_2).performClick();
		click(size, R.id.p10project_gang_next);
		assertEquals("注：半户外模组不能选择双色！", latestToast());
		assertNull(nextStarted());
		// the ground height is kept for the installation step all the same
		assertEquals("2", prefs("User").getString("p10_groundHeight", ""));
	}

	@Test
	public void i3_rules_modulesFromMetres() {
		// a module of 160 x 320 mm named by the goods ("高*长"), the screen given in metres: the goods row of
		// LED显示屏 / 户外全彩 / P10模组 whose price reads 优惠中 opens it
		MainActivity main = openApp();
		view(main, R.id.classification).performClick();
		settle();
		ExpandableListView cats = view(main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag()), R.id.listClass);
		cats.performItemClick(cats.getExpandableListAdapter().getChildView(1, 1, false, null, cats), 5, 0);
		ListView goods = view(followNext(), R.id.goods_Lv);
		assertEquals("优惠中", ((TextView) row(goods, 0).findViewById(R.id.classificationgoodsTV2)).getText().toString());
		pick(goods, 0);
		Activity size = followNext();
		assertEquals("160", text(size, R.id.p10project_edit2_2));
		assertEquals("320", text(size, R.id.p10project_edit2_1));
		check(size, R.id.p10project_rgb1_1);
		check(size, R.id.p10projectsize_rb2_1);
		check(size, R.id.p10project_way_3);
		check(size, R.id.p10projectsize_rb1_1);
		type(size, R.id.p10project_edit1_1, "3.3");
		type(size, R.id.p10project_edit1_2, "1.0");
		type(size, R.id.project_budget_groundHeightET, "2");
		click(size, R.id.p10project_gang_next);
		Activity plan = start(started(P10ProjectBudget_Plan.class));
		// columns round down, rows half up: 3300 / 320 = 10.3 -> 10, 1000 / 160 = 6.25 -> 6, in a simple box (no frame)
		assertEquals("简易箱体", text(plan, R.id.p10project_tv4));
		assertEquals("10", text(plan, R.id.p10project_tvmo_lenght));
		assertEquals("6", text(plan, R.id.p10project_tvmo_height));
		assertEquals("60", text(plan, R.id.p10project_tvmo_size));
		assertEquals("3.200", text(plan, R.id.p10project_tv_lenght));
		assertEquals("0.960", text(plan, R.id.p10project_tv_height));
		assertEquals("3.072", text(plan, R.id.p10project_tv_size));
	}
}
