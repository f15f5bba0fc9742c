package cn.daldetor.jingcai.goodsedit;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.addgood.GoodsEditDaiBianActivity;
import cn.daldetor.jingcai.page.usercenter.User_goodManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E3: a seller completes an item waiting to be completed (待完善). */
public class E3GoodsDaiBianTest extends GoodsEditTestBase {

	private String first(GoodsEditDaiBianActivity a, int list, int id) {
		return ((TextView) rows(a, (ListView) view(a, list)).get(0).findViewById(id)).getText().toString();
	}

	@Test
	public void e3_pendingItem_completeAndPublish() {
		GoodsEditDaiBianActivity daibian = openPending();
		JSONObject g = tables.find("goods", "goods_id", "3002");
		assertEquals("bj", daibian.getIntent().getStringExtra("daibianji"));
		assertEquals("压铸铝箱体 640x640", text(daibian, R.id.patrolshop_managedailyedit_editContent));
		// "bj": the selling price offered is the suggested price
		assertEquals(g.optString("suggested_price"), text(daibian, R.id.goods_add_shoujia));
		// the loaded market price stays, though the selling price is filled after it
		assertEquals(g.optString("market_price"), text(daibian, R.id.goods_add_shichang));
		// the shop categories and brands reach their spinners
		assertEquals(4, ((Spinner) view(daibian, R.id.goods_add_brand)).getAdapter().getCount());
		assertEquals("⊙全国包邮", ((Spinner) view(daibian, R.id.goods_add_wuliu)).getAdapter().getItem(1));
		// the item's ingredients, accessories and steps are listed; a step row opens the step's edit screen
		assertEquals("P2.5户内全彩模组 320x160", first(daibian, R.id.goodsedit_zhu_gva, R.id.zhuliaoadd_name));
		assertEquals("明纬5V40A超薄电源", first(daibian, R.id.goodedit_pei_lv, R.id.zhuliaoadd_name));
		assertEquals("模组装入箱体并接好电源线", first(daibian, R.id.goodsedit_zuofa, R.id.qditem_name));
		clickRow(daibian, view(daibian, R.id.goodsedit_zuofa), 0);
		assertEquals("模组装入箱体并接好电源线", text(followNext(), R.id.patrolshop_managedailyedit_editContent2));

		((EditText) view(daibian, R.id.patrolshop_managedailyedit_editContent)).setText("");
		view(daibian, R.id.goodedit_fabu).performClick();
		assertEquals("商品名称不能为空", latestToast());
		((EditText) view(daibian, R.id.patrolshop_managedailyedit_editContent)).setText("压铸铝箱体 640x640 整箱");
		((EditText) view(daibian, R.id.goods_add_shoujia)).setText("399");
		((EditText) view(daibian, R.id.goods_add_kucun)).setText("30");
		((Spinner) view(daibian, R.id.goods_add_wuliu)).setSelection(1);
		view(daibian, R.id.goodedit_fabu).performClick();
		settle();
		assertEquals("修改成功", latestToast());
		assertTrue(daibian.isFinishing());
		g = tables.find("goods", "goods_id", "3002");
		assertEquals("压铸铝箱体 640x640 整箱", g.optString("goods_name"));
		assertEquals("399", g.optString("shop_price"));
		assertEquals("30", g.optString("goods_number"));
		assertEquals("1", g.optString("transport_id"));
		// completed: now waiting for review
		assertEquals("(0)", text(User_goodManage.instance, R.id.goodsMdoedit));
		assertEquals("(1)", text(User_goodManage.instance, R.id.goodsMaudit));
	}
}
