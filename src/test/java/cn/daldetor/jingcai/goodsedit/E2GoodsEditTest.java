/*
 * A seller opens the on-sale tab of goods management, finds goods 1002 by its name and opens it in
 * the edit screen. The test checks that the stored name, category, brand and prices are loaded,
 * changes the name, sale price, stock and transport, and publishes. The stored goods row must hold
 * the new values with the market price worked out again, and the management screen's review count
 * must show the edited item.
 */
package cn.daldetor.jingcai.goodsedit;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.addgood.GoodsEditActivity;
import cn.daldetor.jingcai.page.usercenter.User_goodManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E2: a seller opens a listed goods item from the goods management screen, changes it and publishes it. */
public class E2GoodsEditTest extends GoodsEditTestBase {

	@Test
	public void e2_goodsEdit_loadChangeAndPublish() {
		loggedInAs(SELLER_ID);
		User_goodManage manage = (User_goodManage) fromUserCentre("商品管理");
		// The on-sale tab is chosen first so that goods 1002 is in the list.
		view(manage, R.id.goodsMupRL).performClick();
		settle();
		ListView list = view(manage, R.id.goodsM_Lv);
		int row = -1;
		// The screen is laid out before each lookup, because getChildAt returns only child views
		// that have been laid out; if several rows match, the last one is kept.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			layout(manage);
			if (((android.widget.TextView) list.getChildAt(i).findViewById(R.id.goods_manage_itemTV1)).getText().toString().startsWith("P3户内全彩模组")) {
				row = i;
			}
		}
		assertTrue("goods 1002 listed on sale", row >= 0);
		clickRow(manage, list, row);
		GoodsEditActivity edit = (GoodsEditActivity) followNext();
		// The row click passes the goods id to the edit screen as the good_ID extra.
		assertEquals("1002", edit.getIntent().getStringExtra("good_ID"));

		// the record and its choices are shown
		assertEquals("P3户内全彩模组 192x192", text(edit, R.id.patrolshop_managedailyedit_editContent));
		assertEquals("P3模组", text(edit, R.id.goods_add_totalfenlei));
		assertEquals("⊙晶彩", ((Spinner) view(edit, R.id.goods_add_brand)).getSelectedItem());
		// The sale price field shows exactly the stored shop_price string.
		assertEquals(((EditText) view(edit, R.id.goods_add_shoujia)).getText().toString(),
				tables.find("goods", "goods_id", "1002").optString("shop_price"));
		// the loaded market price stays, though the sale price is filled after it
		assertEquals("88.00", text(edit, R.id.goods_add_shichang));

		((EditText) view(edit, R.id.patrolshop_managedailyedit_editContent)).setText("P3户内全彩模组 192x192 新款");
		((EditText) view(edit, R.id.goods_add_shoujia)).setText(".");
		((EditText) view(edit, R.id.goods_add_shoujia)).setText("118");
		((EditText) view(edit, R.id.goods_add_kucun)).setText("260");
		((Spinner) view(edit, R.id.goods_add_wuliu)).setSelection(2);
		view(edit, R.id.goodedit_fabu).performClick();
		settle();
		assertEquals("修改成功", latestToast());
		assertTrue(edit.isFinishing());
		JSONObject g = tables.find("goods", "goods_id", "1002");
		assertEquals("P3户内全彩模组 192x192 新款", g.optString("goods_name"));
		assertEquals("118", g.optString("shop_price"));
		// The market price is worked out again from the newly typed sale price: 118 × 1.1 =
		// 129.80; the "." typed before it yields no price.
		assertEquals("129.80", g.optString("market_price"));
		assertEquals("260", g.optString("goods_number"));
		assertEquals("2", g.optString("transport_id"));
		// a changed item goes back to review
		assertEquals("(1)", text(manage, R.id.goodsMaudit));
	}
}
