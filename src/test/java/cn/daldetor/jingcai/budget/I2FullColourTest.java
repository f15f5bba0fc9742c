package cn.daldetor.jingcai.budget;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_KongZhi;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_Plan;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_All1;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.UsedByGoods;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_SheBei;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_GangJG;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_PingTi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.Tables.eq;
import static standin.Tables.obj;

/**
 * Job I2: the full-colour budget as the budget-type page opens it: size and site, plan, screen body, control system,
 * devices, installation and the summary; the plan saved, reopened from UsedByGoods (job I4 for ProjectBudget_All1)
 * and put in the cart.
 */
public class I2FullColourTest extends BudgetTestBase {

	@Test
	public void i2_fullColour_sizeToSummarySavedAndInCart() {
		MainActivity main = openApp();
		Activity home = main.getLocalActivityManager().getActivity("首页");
		Activity size = budget(main, "全彩显示屏预算");
		outdoorTwelveSquareMetres(size);
		click(size, R.id.project_next1);

		Intent toPlan = started(ProjectBudget_Plan.class);
		// 12 m² at 16:9 gives 4.619 x 2.598 m; seen from about 13 m the recommended spacing is P8, the finer P6 the deluxe one
		assertEquals("户外全彩", toPlan.getStringExtra("environment"));
		assertEquals("p8", toPlan.getStringExtra("tui"));
		assertEquals("无", toPlan.getStringExtra("jing"));
		assertEquals("p6", toPlan.getStringExtra("good"));
		String asked = server.log().toString();
		assertTrue(asked, asked.contains("\"width\":\"4.619\"") && asked.contains("\"height\":\"2.598\""));
		Activity plan = start(toPlan);
		// the recommended plan is the one checked; 12 m² is a mid-range (中端) screen
		assertEquals("p8", text(plan, R.id.pro_plan_tv3_1));
		assertEquals("p6", text(plan, R.id.pro_plan_tv9_1));
		assertTrue(((RadioButton) view(plan, R.id.project_plan_rb1)).isChecked());
		assertTrue(((RadioButton) view(plan, R.id.project_budget_grade03)).isChecked());
		click(plan, R.id.project_plan_next1);
		Intent toBody = started(ProjectBudget_PingTi.class);
		assertEquals("8", toBody.getStringExtra("Jsize"));
		Activity body = start(toBody);
		// the step screens' own figures: body total and power (kW), control power (kW) and ribbon cables (排线), devices power (W)
		String bodyTotal = text(body, R.id.project_pingti_tt_1), bodyKW = text(body, R.id.project_pingti_powerAll);
		click(body, R.id.project_pingti_next1);
		Activity control = start(started(ProjectBudget_KongZhi.class));
		double ribbons = num(text(control, R.id.project_kongzhi_px8)), kW = num(bodyKW) + num(text(control, R.id.kongzhi_powerAll));
		click(control, R.id.project_kongzhi_next1);
		Activity devices = start(started(ProjectBudget_SheBei.class));
		// two devices: a computer and a video processor
		click(devices, R.id.project_shebei_1_3);
		click(devices, R.id.project_shebei_2_3);
		String devicesSum = text(devices, R.id.project_shebei_sum);
		double devicesW = num(text(devices, R.id.project_shebei_power));
		click(devices, R.id.project_shebei_next);
		Activity install = start(started(ProjectBudget_GangJG.class));
		// the labour the body screen counts, kept on the installation step
		click(install, R.id.project_gang_5_3);
		click(install, R.id.project_gang_next);
		Intent toAll = started(ProjectBudget_All1.class);
		assertEquals("", toAll.getStringExtra("plan_num"));
		Activity all = start(toAll);
		// the summary: sections summed, the total for one screen, the price per m² of body and control
		assertEquals("户外全彩", text(all, R.id.project_all_t1_1));
		assertEquals("p8", text(all, R.id.project_all_t1_2));
		// each line once: the body as its screen sums it, the ribbon cables as the control screen's; the power in kW
		assertEquals(bodyTotal, "¥" + text(all, R.id.project_all_t2_13) + "元");
		assertEquals(devicesSum, text(all, R.id.project_all_shebeiSum));
		assertEquals(ribbons, rows(all, R.id.project_all_kongzhiLL, "排线"), 0.001);
		assertEquals(kW, num(text(all, R.id.project_all_pingtiPower)), 0.01);
		assertEquals(kW + devicesW / 1000, num(text(all, R.id.project_all_zongPower)), 0.01);
		double bodySum = Double.parseDouble(text(all, R.id.project_all_t2_13)), controlSum = Double.parseDouble(text(all, R.id.project_all_t3_10));
		double one = bodySum + controlSum + Double.parseDouble(text(all, R.id.project_all_shebeiSum)) + Double.parseDouble(text(all, R.id.project_all_gangSum));
		assertEquals("¥" + Math.floor(one * 100 + 0.5) / 100 + "元", text(all, R.id.project_all_t8_1));
		double area = Double.parseDouble(text(all, R.id.project_all_ptsi).replace("㎡", ""));
		assertEquals("¥" + Math.floor((bodySum + controlSum) / area * 100 + 0.5) / 100 + "元", text(all, R.id.project_all_t2_13P));

		// saved as the user's plan, then reopened from UsedByGoods with the same total
		click(all, R.id.project_all_upnext);
		assertEquals("收藏成功！", latestToast());
		JSONObject saved = tables.select("plans", r -> r.optString("user_id").equals(USER) && r.optString("info").equals("2")).get(0);
		// shared afterwards: the link names the saved plan, which is not saved again
		click(all, R.id.project_all1_share);
		Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("plan_num=" + saved.optString("plan_num")));
		assertEquals(1, tables.select("plans", r -> r.optString("user_id").equals(USER) && r.optString("info").equals("2")).size());
		String total = text(all, R.id.project_all_t8_1);
		view(home, R.id.bt2).performClick();
		Activity used = start(started(UsedByGoods.class));
		click(used, R.id.used_planCollection);
		ListView plans = view(used, R.id.used_planList);
		pick(plans, 0);
		Intent reopen = started(ProjectBudget_All1.class);
		assertEquals(saved.optString("plan_num"), reopen.getStringExtra("plan_num"));
		AddressData.projectmap.clear();
		Activity again = start(reopen);
		assertEquals(total, text(again, R.id.project_all_t8_1));
		assertEquals("p8", text(again, R.id.project_all_t1_2));

		// into the cart
		click(again, R.id.project_all_next);
		// 4.48 m x 2.56 m of 320 x 160 mm modules (14 x 16), the budget's goods in the cart, the app on the cart tab
		JSONObject modules = tables.select("cart", r -> r.optString("user_id").equals(USER) && r.optString("goods_id").equals("7104")).get(0);
		assertEquals("224", modules.optString("goods_number"));
		assertEquals(3, main.getTabHost().getCurrentTab());
		assertTrue(server.missing().toString(), server.missing().isEmpty());
	}

	@Test
	public void i2_control_receivingCardWithoutPixelCount() {
		// the receiving card listed without its pixel count: its 256 x 256 pixels count instead
		tables.update("budget_goods", eq("goods_id", "7082"), obj("pixel_num", ""));
		Activity size = budget(openApp(), "全彩显示屏预算");
		outdoorTwelveSquareMetres(size);
		click(size, R.id.project_next1);
		Activity plan = start(started(ProjectBudget_Plan.class));
		click(plan, R.id.project_plan_next1);
		Activity body = start(started(ProjectBudget_PingTi.class));
		click(body, R.id.project_pingti_next1);
		Activity control = start(started(ProjectBudget_KongZhi.class));
		assertFalse(control.isFinishing());
		// as with its pixel count of 65536: 3 cards across, 2 down
		assertEquals("6.00", text(control, R.id.project_kongzhi_t2_8));
		assertEquals("3.0", text(control, R.id.kongzhi_cardLenght));
	}

	private static double num(String shown) {
		return Double.parseDouble(shown.replaceAll("[^0-9.]", ""));
	}

	/** What the summary's rows of a section come to whose kind begins with the given word. */
	private static double rows(Activity all, int section, String kind) {
		ViewGroup rows = view(all, section);
		double sum = 0;
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			if (((TextView) row.getChildAt(0)).getText().toString().startsWith(kind)) {
				sum += num(((TextView) row.getChildAt(4)).getText().toString());
			}
		}
		return sum;
	}
}
