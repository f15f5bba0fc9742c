package cn.daldetor.jingcai.parti;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.projectBudget.ProjectBudget;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_Plan;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_PingTi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job I2: the full-colour budget from the budget-type page: size and site, then the plans the stand-in recommends. */
public class I2FullColourTest extends PartIBase {

	@Test
	public void i2_fullColour_sizeToPlans() {
		loggedInAs(USER);
		located(CITY, DISTRICT, CITY_ID);
		Activity size = start(ProjectBudget.class, new Intent(app(), ProjectBudget.class));
		((RadioButton) view(size, R.id.project_rb1_1)).setChecked(true);
		((RadioButton) view(size, R.id.project_rb1_2_1)).setChecked(true);
		click(size, R.id.project_budget_type_rb1);
		click(size, R.id.project_budget_rb1);
		type(size, R.id.project_edit1_sizeS, "12");
		type(size, R.id.project_edit1_3, "3");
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
		assertTrue(server.missing().toString(), server.missing().isEmpty());
	}
}
