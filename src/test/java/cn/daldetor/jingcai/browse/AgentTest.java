/*
 * Runs one agent application from the goods detail of 2001 as a buyer. It opens the popup, reads
 * the terms, is refused without an area, then picks an area on the wheels first at county level
 * and then at city level. It submits and checks the saved agent_apply row and the reloaded detail
 * label.
 */
package cn.daldetor.jingcai.browse;

import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job B5: the agent popup of the goods detail: levels, the area from province_data.xml, the application. */
public class AgentTest extends BrowseTestBase {

	@Test
	public void b5_agent_applyForCityLevel() {
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(BUYER_ID);
		ClassificationGoodsCart g = goods("2001");
		TextView apply = view(g, R.id.gshop_agent);
		assertTrue(shown(apply));
		apply.performClick();
		settle();
		// The popup is not a view of the detail screen, so it is taken as the application's latest
		// popup window.
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		View pw = pop.getContentView();
		assertTrue("city level offered", shown(pw.findViewById(R.id.agent_city)));
		// the terms of all three levels, with the supplier's figures
		String terms = shadowOf((WebView) pw.findViewById(R.id.agent_web)).getLastLoadDataWithBaseURL().data;
		assertTrue(terms, terms.contains("80万元/年省级代理；20万元/年市级代理；8万元/年县级代理"));

		// without an area the application is refused
		pw.findViewById(R.id.agent_go).performClick();
		assertEquals("提示：请选择代理区域和同意签订合同后提交！", latestToast());

		// 县级代理, 安徽省 芜湖: the wheel shows 镜湖区
		pw.findViewById(R.id.agent_area).performClick();
		((WheelView) pw.findViewById(R.id.agent_id_province)).setCurrentItem(1);
		((WheelView) pw.findViewById(R.id.agent_id_city)).setCurrentItem(1);
		pw.findViewById(R.id.agent_btn_confirm).performClick();
		// The address text joins province, city and district with no separator; the district wheel
		// is left on its first item.
		assertEquals("安徽省芜湖镜湖区", ((TextView) pw.findViewById(R.id.agent_address)).getText().toString());
		// 市级代理, 安徽省 合肥
		pw.findViewById(R.id.agent_city).performClick();
		// Switching to city level keeps the area row shown, so the wheels can be opened again.
		assertTrue(shown(pw.findViewById(R.id.agent_addressLL)));
		((WheelView) pw.findViewById(R.id.agent_id_city)).setCurrentItem(0);
		pw.findViewById(R.id.agent_btn_confirm).performClick();
		// At city level the district is dropped from the text.
		assertEquals("安徽省合肥", ((TextView) pw.findViewById(R.id.agent_address)).getText().toString());
		pw.findViewById(R.id.agent_go).performClick();
		settle();
		// A successful submission closes the popup before the toast.
		assertFalse(pop.isShowing());
		assertEquals("提交成功！", latestToast());
		JSONObject row = tables.find("agent_apply", "user_id", BUYER_ID);
		assertEquals("12", row.optString("supplier_id"));
		assertEquals("2001", row.optString("goods_id"));
		assertEquals("安徽省", row.optString("province"));
		assertEquals("合肥", row.optString("city"));
		assertEquals("蜀山区", row.optString("county"));
		// The city level chosen here is stored in area as "2".
		assertEquals("2", row.optString("area"));
		// the detail reloads: applied
		assertEquals("已申请", text(g, R.id.gshop_agent));
	}
}
