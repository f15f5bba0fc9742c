package cn.daldetor.jingcai.budget;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import org.json.JSONObject;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.p10projectBudget.P10ProjectBudget_Plan;
import cn.daldetor.jingcai.p10projectBudget.P10ProjectBudget_kongzhi;
import cn.daldetor.jingcai.p10projectBudget.P10_ProjectBudgetTwo;
import cn.daldetor.jingcai.p10projectBudget.P10projectBudget_All;
import cn.daldetor.jingcai.p10projectBudget.P10_ProjectBudget_AnZhuang;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.MapBaiDus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job I3: the P10 budget from the budget-type page through plan, body, control and installation to the summary. */
public class I3P10FlowTest extends BudgetTestBase {

	private static void check(Activity a, int id) {
		((RadioButton) view(a, id)).setChecked(true);
	}

	/** P10_ProjectBudget as ProjectActivity opens it, filled in: outdoor, red, single face, on the wall, 10 x 6 modules, 3 m up. */
	private Activity sizeScreen() {
		Activity size = budget(openApp(), "单双色显示屏预算");
		check(size, R.id.p10project_rgb1_1);
		check(size, R.id.p10projectsize_rb2_1);
		check(size, R.id.p10project_way_1);
		type(size, R.id.p10project_edit2_1, "10");
		type(size, R.id.p10project_edit2_2, "6");
		type(size, R.id.project_budget_groundHeightET, "3");
		return size;
	}

	@Test
	public void i3_p10Budget_sizeToSummary() {
		Activity size = sizeScreen();
		click(size, R.id.p10project_gang_next);
		Intent toPlan = started(P10ProjectBudget_Plan.class);
		assertEquals("红色", toPlan.getStringExtra("color"));
		assertEquals("10", toPlan.getStringExtra("moLength"));
		Activity plan = start(toPlan);
		assertEquals("点间距：10.00", text(plan, R.id.p10pro_plan_tv1_1));
		// 10 x 6 modules of 320 x 160 mm in a 45 mm profile frame: 3.290 x 1.050 m
		assertEquals("3.290", text(plan, R.id.p10project_tv_lenght));
		assertEquals("1.050", text(plan, R.id.p10project_tv_height));
		assertEquals("3.455", text(plan, R.id.p10project_tv_size));
		click(plan, R.id.p10project_plan_next1);
		Activity two = start(started(P10_ProjectBudgetTwo.class));
		// 60 modules and 8 modules a 200 W supply at 80 % (60 / 8 rounded up)
		assertEquals("60", text(two, R.id.p10project_mo8));
		assertEquals("8", text(two, R.id.p10project_dy8));
		// the 45 mm profile in sticks of 6 m: 2 for the frame's 2 x (3.2 + 0.96) m
		assertEquals("2", text(two, R.id.p10project_pt8));
		// the module row opens the module's goods page, where its attributes are chosen
		click(two, R.id.p10project_mo3LL);
		assertEquals("project", started(ClassificationGoodsCart.class).getStringExtra("project"));
		click(two, R.id.p10project2_next);
		Activity control = start(started(P10ProjectBudget_kongzhi.class));
		assertEquals("U口", text(control, R.id.p10projectkz_way));
		click(control, R.id.p10project_kz_next);
		Intent toAll = started(P10projectBudget_All.class);
		assertEquals("", toAll.getStringExtra("plan_num"));
		Activity all = start(toAll);
		assertEquals("P10户外单红模组(160*320)", text(all, R.id.p10project_all_t2_1));
		assertEquals("60.0", text(all, R.id.p10project_all_t2_2));
		String screen = text(all, R.id.p10project_all_t2_13);
		String control2 = text(all, R.id.p10project_all_t3_10);
		double perUnit = Double.parseDouble(screen) + Double.parseDouble(control2);
		assertEquals("¥" + Math.floor(perUnit * 100 + 0.5) / 100 + "元", text(all, R.id.p10project_all_t8_1));
		// price per m²: (screen + control) / 3.455
		assertEquals("¥" + Math.floor(perUnit / 3.455 * 100 + 0.5) / 100 + "元", text(all, R.id.p10project_gang_unitP));

		// saved as a plan of the user's
		click(all, R.id.p10project_all_upnext);
		assertEquals("收藏成功！", latestToast());
		JSONObject saved = tables.select("plans", r -> r.optString("user_id").equals(USER) && !r.optString("plan_num").equals(PLAN)).get(0);
		assertEquals("1", saved.optString("info"));
		assertEquals("全户外", saved.optString("environment"));
		assertEquals("60.0", saved.optJSONObject("map").optJSONObject("mozu").optString("num"));

		// into the cart: 240 magnets (4 a module), 2 sticks of profile
		click(all, R.id.p10project_all_next);
		for (String[] g : new String[][] { { "7013", "240" }, { "7012", "2" } }) {
			assertEquals(g[1], tables.select("cart", r -> r.optString("user_id").equals(USER) && r.optString("goods_id").equals(g[0])).get(0).optString("goods_number"));
		}
		// the plan saved above is the one put in the cart, not saved a second time
		assertEquals(1, tables.select("plans", r -> r.optString("user_id").equals(USER) && !r.optString("plan_num").equals(PLAN)).size());
		assertTrue(server.missing().toString(), server.missing().isEmpty());
	}

	@Test
	public void i3_p10Budget_installationPlacedOnTheMap() {
		Activity size = sizeScreen();
		click(size, R.id.p10project_gang_next);
		Activity plan = start(started(P10ProjectBudget_Plan.class));
		click(plan, R.id.p10project_plan_next1);
		Activity two = start(started(P10_ProjectBudgetTwo.class));
		// boxes / finished goods rather than materials: the installation step follows the control step
		view(two, R.id.p10project2_rb1_1).performClick();
		settle();
		click(two, R.id.p10project2_next);
		Activity control = start(started(P10ProjectBudget_kongzhi.class));
		click(control, R.id.p10project_kz_next);
		Activity install = start(started(P10_ProjectBudget_AnZhuang.class));
		assertEquals("安徽省合肥市蜀山区长江西路100号", text(install, R.id.p10project5_transport2_1));

		// installation needs a place: picked on the map, whose answer comes back to this screen
		click(install, R.id.p10project5_rbyes);
		click(install, R.id.p10project5_next);
		assertEquals("提示：请选择地理位置！", latestToast());
		click(install, R.id.p10project5_transport2_3);
		Intent toMap = started(MapBaiDus.class);
		assertEquals("31.8600", toMap.getStringExtra("startLat"));
		Activity map = start(toMap);
		// the map (job B2) shows the way from the warehouse and its distance, and hands back the place and the distance, billed at 1 km or more
		assertTrue(shown(view(map, R.id.map_headleft)));
		String onMap = text(map, R.id.map_distance);
		click(map, R.id.map_next);
		assertTrue(map.isFinishing());
		settle();
		assertTrue(text(install, R.id.p10project5_transport2_2).startsWith("安徽省" + CITY + DISTRICT));
		String km = text(install, R.id.p10project5_transport1_8);
		assertEquals(onMap, Math.max(1, Double.parseDouble(onMap.replace("km", ""))), Double.parseDouble(km), 1e-9);
		// transport = km x 3.00 a km
		assertEquals(String.valueOf(Math.floor(Double.parseDouble(km) * 3 * 100 + 0.5) / 100), text(install, R.id.p10project5_transport1_12));
		// no service: the total is ¥0; the service again: the total comes back
		String total = text(install, R.id.p10project5_allPrice);
		click(install, R.id.p10project5_rbno);
		assertEquals("¥0元", text(install, R.id.p10project5_allPrice));
		click(install, R.id.p10project5_rbyes);
		assertEquals(total, text(install, R.id.p10project5_allPrice));
		click(install, R.id.p10project5_next);
		Activity all = start(started(P10projectBudget_All.class));
		assertEquals("出勤费", text(all, R.id.p10project_all_instal3_1));
		// the general installation the screen starts on, its fee in the installation total as on the screen
		assertEquals("安装费", text(all, R.id.p10project_all_instal1_1));
		assertEquals(text(install, R.id.p10project5_allPrice), "¥" + text(all, R.id.p10project_all_instal5_1) + "元");
		assertTrue(server.missing().toString(), server.missing().isEmpty());
	}
}
