package cn.daldetor.jingcai.budget;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.p10projectBudget.P10_ProjectBudget;
import cn.daldetor.jingcai.p10projectBudget.P10projectBudget_All;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.UsedByGoods;
import cn.daldetor.jingcai.page.usercenter.Lack_record;
import cn.daldetor.jingcai.projectBudget.ProjectActivity;
import cn.daldetor.jingcai.projectBudget.ProjectBudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Tables.eq;
import static standin.Tables.obj;

/** Jobs I1 (the budget-type page and its links) and I4 (a saved plan reopened from UsedByGoods, then put in the cart). */
public class I1I4SavedPlanTest extends BudgetTestBase {

	@Test
	public void i1_projectPage_linksOpenEachFlow() throws Exception {
		MainActivity main = openApp();
		Activity home = main.getLocalActivityManager().getActivity("首页");
		view(home, R.id.bt3).performClick();
		Activity page = start(started(ProjectActivity.class));
		WebView web = view(page, R.id.pctaweb);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("http://shop.example/Project.html", url);

		// the page the stand-in serves, read as the WebView would
		String html;
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
			html = s.useDelimiter("\\A").next();
		}
		assertTrue(html, html.contains("全彩显示屏预算") && html.contains("单双色显示屏预算"));
		List<String> links = new ArrayList<String>();
		Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
		while (m.find()) {
			links.add(m.group(1));
		}
		assertEquals(2, links.size());

		// each link opens its flow natively; the page itself never navigates
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(web, links.get(0)));
		assertEquals(ProjectBudget.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(client.shouldOverrideUrlLoading(web, links.get(1)));
		Intent p10 = started(P10_ProjectBudget.class);
		assertEquals("other", p10.getStringExtra("goodsName"));
		// a link shorter than the shop's address (a blank page) opens the P10 flow too, without a crash
		assertTrue(client.shouldOverrideUrlLoading(web, "about:blank"));
		assertEquals("other", started(P10_ProjectBudget.class).getStringExtra("goodsName"));
	}

	@Test
	public void i4_savedP10Plan_reopenedAndPutInCart() {
		MainActivity main = openApp();
		Activity home = main.getLocalActivityManager().getActivity("首页");
		view(home, R.id.bt2).performClick();
		Activity used = start(started(UsedByGoods.class));
		click(used, R.id.used_planCollection);
		ListView plans = view(used, R.id.used_planList);
		assertEquals(1, plans.getAdapter().getCount());
		pick(plans, 0);
		Intent open = started(P10projectBudget_All.class);
		assertEquals(PLAN, open.getStringExtra("plan_num"));
		Activity all = start(open);

		// the plan as saved: its lines, the screen and control subtotals, and the totals for one unit
		assertEquals("全户外", text(all, R.id.p10project_all_t1_1));
		assertEquals("45mm型材", text(all, R.id.p10project_all_t1_4));
		assertEquals("P10户外单红模组(160*320)", text(all, R.id.p10project_all_t2_1));
		assertEquals("60", text(all, R.id.p10project_all_t2_2));
		assertEquals("1680.00", text(all, R.id.p10project_all_t2_3));
		// reference price from the stand-in: 60 x 32.00
		assertEquals("1920.00", text(all, R.id.p10project_all_t2_3_1));
		assertEquals("1", text(all, R.id.p10classificationGoodsCartET));
		String screen = text(all, R.id.p10project_all_t2_13);
		String control = text(all, R.id.p10project_all_t3_10);
		double perUnit = Double.parseDouble(screen) + Double.parseDouble(control);
		assertEquals("¥" + Math.floor(perUnit * 100 + 0.5) / 100 + "元", text(all, R.id.p10project_all_t8_1));

		// three units with the magnets' stock lowered to 100: 120 magnets run short, the app offers the shortage record
		tables.update("budget_goods", eq("goods_id", "7013"), obj("goods_number", "100"));
		type(all, R.id.p10classificationGoodsCartET, "3");
		settle();
		assertEquals("¥" + Math.floor(perUnit * 3 * 100 + 0.5) / 100 + "元", text(all, R.id.p10project_all_t8_1));
		click(all, R.id.p10project_all_next);
		Intent lack = started(Lack_record.class);
		assertEquals("7013", lack.getStringExtra("goodsid"));
		assertEquals("磁铁库存不足", latestToast());
		assertEquals(0, tables.where("cart", "user_id", USER).size());

		// one unit goes into the cart
		type(all, R.id.p10classificationGoodsCartET, "1");
		settle();
		click(all, R.id.p10project_all_next);
		JSONObject mozu = tables.select("cart", r -> r.optString("user_id").equals(USER) && r.optString("goods_id").equals("7001")).get(0);
		assertEquals("60", mozu.optString("goods_number"));
		assertEquals(7, tables.where("cart", "user_id", USER).size());
	}
}
