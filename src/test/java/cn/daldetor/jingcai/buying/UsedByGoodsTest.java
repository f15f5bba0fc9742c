package cn.daldetor.jingcai.buying;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.p10projectBudget.P10projectBudget_All;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.UsedByGoods;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_All1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job B11: UsedByGoods from the home page's second button: favourites, saved plans, goods bought before. */
public class UsedByGoodsTest extends BuyingTestBase {

	private static String text(ListView list, int i, int id) {
		return ((TextView) row(list, i).findViewById(id)).getText().toString();
	}

	@Test
	public void b11_usedByGoods_favouritesPlansAndHistory() {
		MainActivity main = openApp(BUYER);
		Activity home = main.getLocalActivityManager().getActivity("首页");
		view(home, R.id.bt2).performClick();
		Activity used = start(started(UsedByGoods.class));

		// favourites, newest first
		ListView fav = view(used, R.id.used_usedList);
		assertEquals(2, count(fav) - fav.getFooterViewsCount());
		assertEquals("压铸铝箱体 640x640", text(fav, 0, R.id.collectionTextName));
		pick(fav, 1);
		assertEquals("1002", started(ClassificationGoodsCart.class).getStringExtra("id"));

		// saved plans: a P10 plan opens P10projectBudget_All, another ProjectBudget_All1
		view(used, R.id.used_planCollection).performClick();
		settle();
		ListView plans = view(used, R.id.used_planList);
		assertTrue(shown(plans));
		assertEquals(2, count(plans));
		assertEquals("会议室全彩屏", text(plans, 0, R.id.plan_explain));
		assertEquals("合计总额：35600.00", text(plans, 0, R.id.plan_allPrice));
		pick(plans, 0);
		Intent all1 = started(ProjectBudget_All1.class);
		assertEquals("PL20261202002", all1.getStringExtra("plan_num"));
		assertEquals("8.29", all1.getStringExtra("PTsi"));
		pick(plans, 1);
		Intent p10 = started(P10projectBudget_All.class);
		assertEquals("PL20261201001", p10.getStringExtra("plan_num"));
		assertEquals("单面", p10.getStringExtra("ptping"));
		// a plan deleted after the question
		row(plans, 1).findViewById(R.id.plan_allDelete).performClick();
		confirmDialog("你要确定删除吗？");
		assertEquals(1, count(plans));
		assertEquals(null, tables.find("plans", "plan_num", "PL20261201001"));

		// goods of earlier orders, last bought first (loaded on opening). Not settled from here on:
		// the JVM's HttpURLConnection refuses ImageLoaderImg's GET in chunked streaming mode.
		view(used, R.id.used_historyBuy).performClick();
		ListView bought = view(used, R.id.used_historyList);
		assertTrue(shown(bought));
		assertEquals(5, count(bought));
		assertEquals("P8户外全彩模组 256x128", text(bought, 0, R.id.collectionTextName));
		assertEquals("压铸铝箱体 640x640", text(bought, 2, R.id.collectionTextName));
		assertEquals("诺瓦MRV336接收卡", text(bought, 4, R.id.collectionTextName));
		bought.performItemClick(row(bought, 0), 0, 0);
		assertEquals("1003", started(ClassificationGoodsCart.class).getStringExtra("id"));
		// back to the favourites: the history list is hidden, its redrawing ends
		view(used, R.id.used_usedCollection).performClick();
		settle();
		assertTrue(shown(fav));
	}

	/** The favourites tab tapped before the first favourites have come: each favourite is listed once. */
	@Test
	public void b11_usedByGoods_favouritesTabBeforeFirstReply() {
		MainActivity main = openApp(BUYER);
		view(main.getLocalActivityManager().getActivity("首页"), R.id.bt2).performClick();
		UsedByGoods used = Robolectric.buildActivity(UsedByGoods.class, started(UsedByGoods.class)).setup().get();
		view(used, R.id.used_usedCollection).performClick();
		settle();
		ListView fav = view(used, R.id.used_usedList);
		assertEquals(2, count(fav) - fav.getFooterViewsCount());
	}
}
