package cn.daldetor.jingcai.parte;

import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.addgood.GoodsEditDaiBianActivity;
import cn.daldetor.jingcai.page.usercenter.User_goodManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E3: a seller completes an item waiting to be completed (待完善). */
public class E3GoodsDaiBianTest extends PartETestBase {

	@Test
	public void e3_pendingItem_completeAndPublish() {
		GoodsEditDaiBianActivity daibian = openPending();
		JSONObject g = tables.find("goods", "goods_id", "3002");
		assertEquals("bj", daibian.getIntent().getStringExtra("daibianji"));
		assertEquals("压铸铝箱体 640x640", text(daibian, R.id.patrolshop_managedailyedit_editContent));
		// "bj": the selling price offered is the suggested price
		assertEquals(g.optString("suggested_price"), text(daibian, R.id.goods_add_shoujia));
		// the shop categories and brands reach their spinners
		assertEquals(4, ((Spinner) view(daibian, R.id.goods_add_brand)).getAdapter().getCount());
		assertEquals("⊙全国包邮", ((Spinner) view(daibian, R.id.goods_add_wuliu)).getAdapter().getItem(1));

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
