/*
 * Covers the BOM screens: the BOM list with its cost and profit lines, the editor that builds a
 * BOM from a picked product plus main-material and process lines, and single cases of the select
 * screen. The editor starts the select screen for a result. picker takes that started intent,
 * keeps it in pickerIntent and starts the screen itself, and after the test fills the screen,
 * deliver hands its result back to the editor under that same intent. So each deliver must follow
 * its own picker call. search types a keyword, runs it and selects the wanted item in the result
 * spinner by its text. Each test then reads the tables to check what the screens sent.
 */
package cn.daldetor.jingcai.goodsedit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.addgood.GoodsBomActivity;
import cn.daldetor.jingcai.page.addgood.GoodsBomSelectActivity;
import cn.daldetor.jingcai.page.addgood.GoodsEditActivity;
import standin.Tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E6: bills of materials: the list, building one in the BOM editor from main, side and process lines, completing it. */
public class E6BomTest extends GoodsEditTestBase {

	private static String row(View r, int id) {
		return ((TextView) r.findViewById(id)).getText().toString();
	}

	/** Opens the picker the editor started for a result, lets the test fill it, and hands its result back. */
	private GoodsBomSelectActivity picker() {
		Intent i = nextStarted();
		assertEquals(GoodsBomSelectActivity.class.getName(), i.getComponent().getClassName());
		// The intent is kept so deliver can match the select screen's result to the request the
		// editor made.
		pickerIntent = i;
		return (GoodsBomSelectActivity) start(i);
	}

	/**
	 * Holds the intent of the most recent picker call; each new call overwrites it.
	 */
	private Intent pickerIntent;

	private void search(GoodsBomSelectActivity sel, String words, String pick) {
		((EditText) view(sel, R.id.goodsBOMselect_search_exit)).setText(words);
		view(sel, R.id.goodsBOMselect_search_go).performClick();
		settle();
		Spinner sp = view(sel, R.id.goodsBOMselect_spinner);
		// Every adapter item equal to pick gets selected in turn, so the last match stays
		// selected. If none matches, the spinner keeps its current selection.
		for (int i = 0; i < sp.getAdapter().getCount(); i++) {
			if (sp.getAdapter().getItem(i).equals(pick)) {
				sp.setSelection(i);
			}
		}
		layout(sel);
	}

	@Test
	public void e6_bom_listBuildComplete() {
		loggedInAs(SELLER_ID);
		GoodsBomActivity boms = (GoodsBomActivity) fromUserCentre("BOM单");
		ListView list = view(boms, R.id.goodsBom_listview);
		List<View> rows = rows(boms, list);
		JSONObject box = tables.find("goods", "goods_id", "3002");
		// The shop price is read from the table so the expected profit follows whatever price
		// goods 3002 holds.
		double price = Double.parseDouble(box.optString("shop_price"));
		assertEquals("压铸铝箱体 640x640", row(rows.get(0), R.id.goods_manage_itemTV1));
		assertEquals("主料成本：680.00", row(rows.get(0), R.id.goods_manage_itemTV4));
		assertEquals("工艺成本：30.00", row(rows.get(0), R.id.goods_manage_itemTV5));
		// The profit is the shop price minus the 680 main cost, the 30 process cost and a further
		// 10, shown with two decimals. Locale.US keeps the decimal point a dot; a shop price of
		// 799, for example, gives 79.00.
		assertEquals("利润：" + String.format(java.util.Locale.US, "%.2f", price - 680 - 30 - 10), row(rows.get(0), R.id.goods_manage_itemTV9));

		// a new BOM: the editor with an empty good_ID
		clickText(boms.getWindow().getDecorView(), "新建");
		GoodsEditActivity editor = (GoodsEditActivity) followNext();
		// 新建 opens the editor with an empty good_ID, which marks a new BOM.
		assertEquals("", editor.getIntent().getStringExtra("good_ID"));
		view(editor, R.id.goodedit_zhuliaoclick).performClick();
		// Main materials are refused until the BOM's product has been chosen.
		assertEquals("请先选择BOM商品", latestToast());

		view(editor, R.id.goodedit_nameclick).performClick();
		GoodsBomSelectActivity sel = picker();
		search(sel, "电源", "明纬5V40A超薄电源");
		((EditText) view(sel, R.id.goodsBOMselect_name)).setText("电源整机BOM");
		clickText(sel.getWindow().getDecorView(), "确定");
		// Once the product is delivered, the editor shows the picked goods name.
		deliver(editor, pickerIntent, sel);
		assertEquals("明纬5V40A超薄电源", text(editor, R.id.goodsBom_Gnames));

		// main material: 2 x module
		view(editor, R.id.goodedit_zhuliaoclick).performClick();
		sel = picker();
		search(sel, "模组", "P2.5户内全彩模组 320x160");
		// The picked module's unit price shows as 85.00; with quantity 2 the line total becomes
		// 170.0.
		assertEquals("85.00", text(sel, R.id.goodsBOMselect_zhuliao_prices));
		((EditText) view(sel, R.id.goodsBOMselect_zhuliao_num)).setText("2");
		clickText(sel.getWindow().getDecorView(), "加入清单");
		clickText(sel.getWindow().getDecorView(), "确定");
		deliver(editor, pickerIntent, sel);

		// process: assembly 1 x 25
		view(editor, R.id.goodedit_gongyioclick).performClick();
		sel = picker();
		((EditText) view(sel, R.id.goodsBOMselect_gongyi_name)).setText("装配");
		((EditText) view(sel, R.id.goodsBOMselect_gongyi_sn)).setText("GY01");
		((EditText) view(sel, R.id.goodsBOMselect_gongyi_num)).setText("1");
		((EditText) view(sel, R.id.goodsBOMselect_gongyi_prices)).setText("25");
		clickText(sel.getWindow().getDecorView(), "加入清单");
		clickText(sel.getWindow().getDecorView(), "确定");
		deliver(editor, pickerIntent, sel);

		List<View> zhu = rows(editor, (ListView) view(editor, R.id.goodsedit_zhu_gva));
		assertEquals(1, zhu.size());
		// 170.0 is 2 x 85.00, shown as a plain double rather than with two decimals.
		assertEquals("170.0", row(zhu.get(0), R.id.goodsSelect_zhuliaoItem_total));
		List<View> gong = rows(editor, (ListView) view(editor, R.id.goodedit_gongyi_lv));
		assertEquals("装配", row(gong.get(0), R.id.goodsSelect_zhuliaoItem_name));

		((EditText) view(editor, R.id.goodsBOMselect_chupinlv)).setText("97");
		((EditText) view(editor, R.id.goodsBOMselect_qitachengben)).setText("5");
		view(editor, R.id.goodedit_fabu).performClick();
		settle();
		assertTrue(editor.isFinishing());
		// The new BOM is stored under link_id 3001 with the name typed in the picker, the yield
		// typed in the editor, and status 1.
		List<JSONObject> b = tables.select("boms", Tables.eq("link_id", "3001"));
		assertEquals("电源整机BOM", b.get(0).optString("bom_name"));
		assertEquals("97", b.get(0).optString("chupinlv"));
		assertEquals("1", b.get(0).optString("status"));
		// the list shows the new BOM too
		List<View> now = rows(boms, list);
		// The new BOM appears as the list's second row, with costs of 170.00 and 25.00 shown to
		// two decimals.
		assertEquals("明纬5V40A超薄电源", row(now.get(1), R.id.goods_manage_itemTV1));
		assertEquals("主料成本：170.00", row(now.get(1), R.id.goods_manage_itemTV4));
		assertEquals("工艺成本：25.00", row(now.get(1), R.id.goods_manage_itemTV5));
	}

	@Test
	public void e6_bom_addFailingOnTheNetworkPutsTheLoadingBoxAway() throws ReflectiveOperationException {
		loggedInAs(SELLER_ID);
		GoodsBomSelectActivity sel = start(GoodsBomSelectActivity.class, new Intent().putExtra("bomadd", "zhuliao").putExtra("type", "0")
				.putExtra("bomName", "电源整机BOM").putExtra("bomId", "3001").putExtra("bomAttr", ""));
		search(sel, "模组", "P2.5户内全彩模组 320x160");
		((EditText) view(sel, R.id.goodsBOMselect_zhuliao_num)).setText("2");
		clickText(sel.getWindow().getDecorView(), "加入清单");
		// Sending the proxy to port 1 makes the submit fail at connect. The finally block points
		// the proxy back at the test server even if the click throws.
		System.setProperty("http.proxyPort", "1"); // nothing listens there: the post fails on the network
		try {
			clickText(sel.getWindow().getDecorView(), "确定");
			settle();
		} finally {
			useProxy(server);
		}
		assertEquals("请重新加载数据", latestToast());
		// The loading dialog is BaseActivity's private dialog field, and it must be hidden again
		// after the failure.
		java.lang.reflect.Field box = cn.daldetor.jingcai.page.BaseActivity.class.getDeclaredField("dialog");
		box.setAccessible(true);
		assertFalse(((android.app.Dialog) box.get(sel)).isShowing());
	}

	@Test
	public void e6_bom_aNullGoodsIdPublishesTheBom() {
		loggedInAs(SELLER_ID);
		GoodsBomActivity boms = (GoodsBomActivity) fromUserCentre("BOM单");
		clickRow(boms, (ListView) view(boms, R.id.goodsBom_listview), 0);
		// the new-goods form, as onCreate takes the id text "null"
		GoodsEditActivity editor = (GoodsEditActivity) start(nextStarted().putExtra("good_ID", "null"));
		((EditText) view(editor, R.id.goodsBOMselect_chupinlv)).setText("95");
		// Even when the id text is "null" and the editor shows the new-goods form, publishing
		// saves yield 95 on the BOM linked to goods 3002.
		view(editor, R.id.goodedit_fabu).performClick();
		settle();
		assertTrue(editor.isFinishing());
		assertEquals("95", tables.find("boms", "link_id", "3002").optString("chupinlv"));
	}

	@Test
	public void e6_bom_anEditedLineTakesTheGoodsPickedInstead() {
		loggedInAs(SELLER_ID);
		GoodsBomActivity boms = (GoodsBomActivity) fromUserCentre("BOM单");
		clickRow(boms, (ListView) view(boms, R.id.goodsBom_listview), 0);
		GoodsEditActivity editor = (GoodsEditActivity) followNext();
		// the main line of BOM 3002: 8 x goods 1001
		clickRow(editor, (ListView) view(editor, R.id.goodsedit_zhu_gva), 0);
		GoodsBomSelectActivity sel = picker();
		((Spinner) view(sel, R.id.goodsBOMselect_spinner)).setSelection(1);
		layout(sel);
		// Spinner index 1 is goods 1002, and its unit price shows as 76.00.
		assertEquals("76.00", text(sel, R.id.goodsBOMselect_zhuliao_prices));
		((EditText) view(sel, R.id.goodsBOMselect_zhuliao_num)).setText("8");
		clickText(sel.getWindow().getDecorView(), "修改");
		JSONObject line = tables.find("bom_items", "accessories_id", "1");
		assertEquals("1002", line.optString("goodsid"));
		assertEquals("51,", line.optString("goods_attr"));
		assertEquals("76.00", line.optString("price"));
	}

	@Test
	public void e6_bom_theSecondOfTwoGoodsOfOneNameIsTheOneLoaded() {
		loggedInAs(SELLER_ID);
		// goods 1003 under the name of 1002, in the same two packages
		tables.update("goods", Tables.eq("goods_id", "1003"), Tables.obj("goods_name", "P3户内全彩模组 192x192"));
		// Goods 1003 gets the same attribute group as 1002, with two values whose added prices are
		// 0 and 6.00.
		tables.insert("goods_attr", "goods_attr_id", Tables.obj("goods_attr_id", "", "goods_id", "1003", "attr_id", "5", "attr_name", "封装", "attr_value", "SMD2121", "attr_price", "0"));
		tables.insert("goods_attr", "goods_attr_id", Tables.obj("goods_attr_id", "", "goods_id", "1003", "attr_id", "5", "attr_name", "封装", "attr_value", "SMD1515", "attr_price", "6.00"));
		// a line of goods 1002 in SMD1515 opened for editing, then the other goods picked
		GoodsBomSelectActivity sel = start(GoodsBomSelectActivity.class, new Intent().putExtra("bomadd", "zhuliao").putExtra("type", "0")
				.putExtra("bomName", "箱体整装").putExtra("bomId", "3002").putExtra("bomAttr", "").putExtra("Gid", "1002")
				.putExtra("Gin", "P3户内全彩模组 192x192").putExtra("Gattrid", "SMD1515").putExtra("accessories_id", "1"));
		((Spinner) view(sel, R.id.goodsBOMselect_spinner)).setSelection(2);
		layout(sel);
		// Index 2 is the second goods carrying that name, and both the unit and the total price
		// fields must show 132.00 for it.
		assertEquals("132.00", text(sel, R.id.goodsBOMselect_zhuliao_price));
		assertEquals("132.00", text(sel, R.id.goodsBOMselect_zhuliao_prices));
	}

	@Test
	public void e6_bom_attributeGroupsTheListHasNotShownSendNoNull() {
		loggedInAs(SELLER_ID);
		// goods 1002 in four attribute groups: the list shows three rows, the fourth is below them
		for (String group : new String[] {"亮度", "刷新率", "颜色"}) {
			// Three extra attribute groups give goods 1002 four groups in all.
			tables.insert("goods_attr", "goods_attr_id", Tables.obj("goods_attr_id", "", "goods_id", "1002", "attr_id", "6", "attr_name", group, "attr_value", group + "一档", "attr_price", "0"));
		}
		GoodsBomSelectActivity sel = start(GoodsBomSelectActivity.class, new Intent().putExtra("bomadd", "goods"));
		search(sel, "模组", "P3户内全彩模组 192x192");
		clickText(sel.getWindow().getDecorView(), "确定");
		// The select screen's result is read from its shadow without delivering it anywhere.
		Intent r = org.robolectric.Shadows.shadowOf(sel).getResultIntent();
		// Neither attribute string sent back may contain the text null, even for the fourth group,
		// which lies below the three visible rows.
		assertFalse(r.getStringExtra("bomAttr"), r.getStringExtra("bomAttr").contains("null"));
		assertFalse(r.getStringExtra("goodAttr"), r.getStringExtra("goodAttr").contains("null"));
	}
}
