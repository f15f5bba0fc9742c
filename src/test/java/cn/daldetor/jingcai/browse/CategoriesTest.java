package cn.daldetor.jingcai.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ClassificationGoodsBeanAdapter;
import cn.daldetor.jingcai.page.Adapter.ClassificationcontentAdapter02;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsBean;
import cn.daldetor.jingcai.page.ClassificationActivity;
import cn.daldetor.jingcai.page.Classificationgoods;
import cn.daldetor.jingcai.page.GoodsScreeningBrand;
import cn.daldetor.jingcai.page.GoodsScreeningPrice;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.ShoppingCartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

/** Job B3: categories (tab 1), the goods list with its sort, brand filter and pages; the quick add of B1. */
public class CategoriesTest extends BrowseTestBase {

	/** Rows of a goods list without its footer. */
	private static int rows(ListView lv) {
		return lv.getAdapter().getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount();
	}

	private static String firstName(Classificationgoods g) {
		return g.list.get(0).name;
	}

	@Test
	public void b3_categories_pickSortFilterPageAndQuickAdd() {
		// 11 modules in P2.5模组 (cat 111): one seed row, ten more, half of brand 诺瓦
		for (int i = 0; i < 10; i++) {
			tables.insert("goods", "goods_id", obj("goods_id", String.valueOf(1100 + i), "goods_name", "P2.5模组批次" + i, "cat_id", "111",
					"brand_id", i % 2 == 0 ? "2" : "1", "supplier_id", "11", "market_price", "99.00", "shop_price", String.valueOf(60 + i),
					"promote_price", "0", "goods_number", "100", "supplier_num", "1", "is_on_price", "1", "is_on_sale", "1"));
		}
		AddressData.classSet.clear();
		AddressData.classGoodsMap.clear();
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(BUYER_ID);
		MainActivity main = launch();
		view(main, R.id.classification).performClick();
		settle();
		ClassificationActivity cat = (ClassificationActivity) main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());

		ListView left = view(cat, R.id.classificationlableList);
		assertEquals(3, left.getAdapter().getCount());
		ExpandableListView right = view(cat, R.id.listClass);
		assertEquals(2, right.getExpandableListAdapter().getGroupCount());
		tapRow(left, 1);
		settle();
		assertEquals("发送卡", groupName(right, 0));
		tapRow(left, 0);
		settle();
		assertEquals("户内全彩", groupName(right, 0));
		// P2.5模组's label stands beside its picture, so it shows inside its 120 px row whatever the picture's height
		View sub = right.getChildAt(1);
		TextView label = sub.findViewById(R.id.custom_image_button_text);
		assertEquals("P2.5模组", label.getText().toString());
		assertTrue("label beside the picture", label.getTop() < sub.findViewById(R.id.custom_image_button_thumb).getBottom());
		assertTrue("label inside its row", label.getTop() >= 0 && label.getBottom() <= sub.getHeight());
		// group 户内全彩, child P2.5模组 (flat position 1: the groups are open)
		clearStarted();
		right.performItemClick(right.getExpandableListAdapter().getChildView(0, 0, false, null, right), 1, 0);
		Intent open = nextStarted();
		assertEquals(Classificationgoods.class.getName(), startedClass(open));
		assertEquals("111", open.getStringExtra("id"));
		assertEquals("1", prefs("User").getString("classId", ""));

		Classificationgoods goods = (Classificationgoods) start(open);
		LoadListView lv = view(goods, R.id.goods_Lv);
		assertEquals(10, rows(lv));
		scrollToEnd(lv);
		advance(1600);
		assertEquals(11, rows(lv));
		// price, highest first, then lowest first
		view(goods, R.id.classificationgoods_price).performClick();
		settle();
		assertEquals("P2.5户内全彩模组 320x160", firstName(goods));
		view(goods, R.id.classificationgoods_price).performClick();
		settle();
		assertEquals("P2.5模组批次0", firstName(goods));

		view(goods, R.id.classificationgoods_price).performClick();
		settle();
		// quick add from a row: + twice on the seed module (2 in the cart already), then the cart tab sends it
		int row = -1;
		for (int i = 0; i < goods.list.size(); i++) {
			if (goods.list.get(i).goods_id.equals("1001")) {
				row = i;
			}
		}
		View item = lv.getAdapter().getView(row, null, lv);
		item.findViewById(R.id.classAddNumR).performClick();
		item.findViewById(R.id.classAddNumR).performClick();
		assertEquals("4", ((EditText) item.findViewById(R.id.classAddNum)).getText().toString());
		view(goods, R.id.classificationgoods_cartRL).performClick();
		settle();
		JSONObject c = tables.select("cart", and(eq("user_id", BUYER_ID), eq("goods_id", "1001"))).get(0);
		assertEquals("4", c.optString("goods_number"));
		assertTrue(server.log().toString().contains("a=add_to_carts"));
		assertEquals(0, AddressData.classSet.size());

		// brand filter: 诺瓦 among the brands of LED显示屏, from P2.5模组 opened again on the categories tab
		view(main, R.id.classification).performClick();
		settle();
		clearStarted();
		right.performItemClick(right.getExpandableListAdapter().getChildView(0, 0, false, null, right), 1, 0);
		Classificationgoods again = (Classificationgoods) followNext();
		view(again, R.id.classificationgoods_screening).performClick();
		assertTrue(again.isFinishing());
		GoodsScreeningBrand brands = (GoodsScreeningBrand) start(nextStarted());
		ListView bl = view(brands, R.id.brandeLV);
		assertEquals(2, bl.getAdapter().getCount());
		tapRow(bl, 1);
		assertEquals("2", prefs("User").getString("brand_id", ""));
		Classificationgoods filtered = (Classificationgoods) followNext();
		assertEquals(5, rows((ListView) view(filtered, R.id.goods_Lv)));

		// the price screen nothing opens shows its page
		Activity price = start(GoodsScreeningPrice.class);
		assertTrue(price.findViewById(android.R.id.content) != null);
		assertEquals(0, server.missing().size());
	}

	/** The quantity editor of a goods row (HomePageActivity.ShowWindowEditNum): below the minimum order refused, otherwise queued for the cart. */
	@Test
	public void b1_quickAdd_editorKeepsMinimumOrder() {
		AddressData.classSet.clear();
		AddressData.classGoodsMap.clear();
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(BUYER_ID);
		MainActivity main = launch();
		view(main, R.id.classification).performClick();
		settle();
		ClassificationActivity cat = (ClassificationActivity) main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());
		tapRow((ListView) view(cat, R.id.classificationlableList), 2);
		settle();
		// 配件耗材, group 电源, child 5V40A电源: 明纬5V40A超薄电源 (3001), at least 5
		ExpandableListView right = view(cat, R.id.listClass);
		clearStarted();
		right.performItemClick(right.getExpandableListAdapter().getChildView(0, 0, false, null, right), 1, 0);
		Classificationgoods goods = (Classificationgoods) followNext();
		LoadListView lv = view(goods, R.id.goods_Lv);
		View item = lv.getAdapter().getView(0, null, lv);
		item.findViewById(R.id.classAddNum).performClick();
		android.app.AlertDialog editor = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		((EditText) editor.findViewById(R.id.library_attrEdit)).setText("3");
		editor.findViewById(R.id.library_attrEdit_confirm).performClick();
		assertEquals("该商品最低起售量为5件", latestToast());
		assertEquals(0, AddressData.classSet.size());

		item.findViewById(R.id.classAddNum).performClick();
		editor = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		((EditText) editor.findViewById(R.id.library_attrEdit)).setText("6");
		editor.findViewById(R.id.library_attrEdit_confirm).performClick();
		assertTrue(AddressData.classSet.contains("3001"));
		assertEquals("6", String.valueOf(((java.util.Map<?, ?>) AddressData.classGoodsMap.get("3001")).get("number")));
		assertEquals("6", goods.list.get(0).attrs);
	}

	/** A goods row of ClassificationGoodsBeanAdapter: market price and sales count each in their own view, the sales count kept for a visitor. */
	@Test
	public void b3_goodsRow_marketPriceAndSalesApart() {
		ClassificationGoodsBean b = new ClassificationGoodsBean();
		b.name = "P2.5模组";
		b.sales_count = "12";
		b.market_price = "99.00";
		b.profit_price = "10.00";
		b.shop_price = "60.00";
		b.promote_price = "";
		b.suggested_price = "80.00";
		b.isapplyagency = "1";
		b.isagency = "1";
		b.is_on_price = "1";
		List<ClassificationGoodsBean> list = new ArrayList<>(Collections.singletonList(b));
		View row = new ClassificationGoodsBeanAdapter(app(), list, BUYER_ID).getView(0, null, null);
		assertEquals("市场采购价:99.00", ((TextView) row.findViewById(R.id.classificationgoodsTV4)).getText().toString());
		assertEquals("12", ((TextView) row.findViewById(R.id.classificationgoodsTV6)).getText().toString());
		row = new ClassificationGoodsBeanAdapter(app(), list, "0").getView(0, null, null);
		assertEquals("12", ((TextView) row.findViewById(R.id.classificationgoodsTV6)).getText().toString());
	}

	/** A category row (types 0) of the goods list's adapter is drawn with its name. */
	@Test
	public void b3_goodsList_categoryRow() {
		ClassificationGoodsBean b = new ClassificationGoodsBean();
		b.name = "LED显示屏";
		ClassificationcontentAdapter02 a = new ClassificationcontentAdapter02(app(), new ArrayList<>(Collections.singletonList(b)), BUYER_ID, (Myapplication) app());
		View row = a.getView(0, null, null);
		assertEquals("LED显示屏", ((TextView) row.findViewById(R.id.custom_image_button_text)).getText().toString());
	}

	/** The brand screen closed before its brands arrive: the late reply is dropped, not bound to the closed screen. */
	@Test
	public void b3_brands_closedBeforeReply() {
		prefs("User").edit().putString("classId", "111").commit();
		// not yet drawn (setup would idle the main looper, which delivers replies)
		org.robolectric.Robolectric.buildActivity(GoodsScreeningBrand.class).create().start().resume().pause().stop().destroy();
		settle();
		assertEquals(0, openRequests());
	}

	private static String groupName(ExpandableListView lv, int g) {
		return String.valueOf(((cn.daldetor.jingcai.page.Bean.ClassificationcontentBean2a) lv.getExpandableListAdapter().getGroup(g)).goodsTypeName);
	}
}
