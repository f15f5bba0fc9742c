/*
 * Drives one pending item through its accessory and main-ingredient screens, checking the screens
 * and the backing tables after each action. Each screen is reached by a click in the one before
 * it, and followNext returns the activity that click started, so the clicks must come in this
 * order. An accessory's price is changed first. The main-ingredient manager then opens the search
 * screen, where a keyword search, a picked hit and a drag on the ruler set the new material and
 * amount. settle is called after each search or submit, before any toast or table is read.
 */
package cn.daldetor.jingcai.goodsedit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.addgood.GoodsEditDaiBianActivity;
import cn.daldetor.jingcai.page.addgood.GoodsEditSearchActivity;
import cn.daldetor.jingcai.page.addgood.GoodsZhuPeiAddActivity;
import cn.daldetor.jingcai.page.addgood.GoodsZhuPeiManageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** E4: a dish's main ingredients: list, search a material, weigh it on the ruler, save, delete. */
public class E4IngredientsTest extends GoodsEditTestBase {

	/**
	 * Reads the text of one view inside a list row; the cast fails with ClassCastException if that
	 * id is not a TextView.
	 */
	private static String cell(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void e4_ingredients_listSearchWeighSaveDelete() {
		GoodsEditDaiBianActivity daibian = openPending();
		// the pending item's accessory row opens its edit screen: a new price is stored and listed
		ListView pei = view(daibian, R.id.goodedit_pei_lv);
		// The first row of the accessory list opens the add screen for that accessory.
		clickRow(daibian, pei, 0);
		GoodsZhuPeiAddActivity side = (GoodsZhuPeiAddActivity) followNext();
		assertEquals("明纬5V40A超薄电源", text(side, R.id.ruler_name));
		((EditText) view(side, R.id.goods_cailiao_price)).setText("50.00");
		view(side, R.id.order_submit).performClick();
		settle();
		assertEquals("修改成功", latestToast());
		assertEquals("50.00", tables.find("goods_accessories", "accessories_id", "2").optString("price"));
		// With 50.00 saved as the unit price, the editor's first row now reads a total of 100.00,
		// so the editor's list was rebuilt after the side screen finished.
		assertEquals("100.00", cell(rows(daibian, pei).get(0), R.id.zhuliaoadd_zongjia));

		view(daibian, R.id.goodedit_zhuliaoclick).performClick();
		GoodsZhuPeiManageActivity manage = (GoodsZhuPeiManageActivity) followNext();
		ListView zhu = view(manage, R.id.goodsedit_zhu_gva);
		List<View> rows = rows(manage, zhu);
		assertEquals(1, rows.size());
		assertEquals("P2.5户内全彩模组 320x160", cell(rows.get(0), R.id.zhuliaoadd_name));
		// Before the edit the row holds amount 8, and the edit screen's ruler starts at that same
		// 8.
		assertEquals("8", cell(rows.get(0), R.id.zhuliaoadd_fenliang));
		assertEquals("680.00", cell(rows.get(0), R.id.zhuliaoadd_zongjia));

		// edit the row: another material from the search, weighed on the ruler
		clickRow(manage, zhu, 0);
		GoodsEditSearchActivity edit = (GoodsEditSearchActivity) followNext();
		assertEquals("8", text(edit, R.id.ruler_weight_num));
		((EditText) view(edit, R.id.search_box)).setText("模组");
		view(edit, R.id.linear_search).performClick();
		settle();
		ListView found = view(edit, R.id.goodhotsearch_shicai);
		List<View> hits = rows(edit, found);
		// The keyword search returns four rows; the one at index 1 is picked.
		assertEquals(4, hits.size());
		clickRow(edit, found, 1);
		assertEquals("P3户内全彩模组 192x192", text(edit, R.id.ruler_name));
		assertEquals("个", text(edit, R.id.ruler_weight_danwei));
		View ruler = view(edit, R.id.rulerView);
		// The views are laid out first so the ruler has a width; before layout getWidth() returns
		// 0 and the drag would move nothing.
		layout(edit);
		// A leftward drag of a quarter of the ruler's width raises the reading. The test asserts
		// only that it is above 8 and reuses the value it reads back.
		drag(ruler, -ruler.getWidth() / 4f);
		String weighed = text(edit, R.id.ruler_weight_num);
		assertTrue("the ruler moved: " + weighed, Integer.parseInt(weighed) > 8);
		view(edit, R.id.order_submit).performClick();
		settle();
		assertEquals("修改成功", latestToast());
		assertTrue(edit.isFinishing());
		// Accessory row 1 now refers to goods 1002, with the picked name and unit and the weighed
		// amount.
		JSONObject a = tables.find("goods_accessories", "accessories_id", "1");
		assertEquals("1002", a.optString("goodsid"));
		assertEquals("P3户内全彩模组 192x192", a.optString("name"));
		assertEquals(weighed, a.optString("num"));
		assertEquals("个", a.optString("goods_unit"));
		rows = rows(manage, zhu);
		assertEquals(weighed, cell(rows.get(0), R.id.zhuliaoadd_fenliang));

		// delete the checked row after confirming
		((CheckBox) rows.get(0).findViewById(R.id.qditem_choice_cb)).setChecked(true);
		view(manage, R.id.goodmanage_del).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("你确定删除吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("删除成功", latestToast());
		assertNull(tables.find("goods_accessories", "accessories_id", "1"));
		// Once the delete has gone through, the manager closes itself.
		assertTrue(manage.isFinishing());
	}
}
