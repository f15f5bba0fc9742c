/*
 * Checks the seller's goods manager across its state tabs and its batch on/off-sale button. The
 * setup copies goods 1001 into two more rows, one awaiting review and one waiting to be completed,
 * so those counters show 1 each. The tests tick row checkboxes, run the batch action, and read
 * is_on_sale back from the goods table.
 */
package cn.daldetor.jingcai.business;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.usercenter.User_goodManage;
import standin.Tables;

import static org.junit.Assert.assertEquals;

/** Job D5: the seller's goods by state; taking goods off sale and putting them back on. */
public class D5GoodsTest extends BusinessTestBase {

	@Before
	public void sellerWithGoodsInEveryState() {
		asSeller();
		JSONObject g = tables.find("goods", "goods_id", "1001");
		// Each copy keeps every field of 1001 except id, review and name: review 0 is counted in
		// the audit tab, and review edit in the to-complete tab.
		tables.insert("goods", "goods_id", Tables.put(Tables.put(Tables.put(Tables.copy(g), "goods_id", "1091"), "review", "0"), "goods_name", "待审核模组"));
		tables.insert("goods", "goods_id", Tables.put(Tables.put(Tables.put(Tables.copy(g), "goods_id", "1092"), "review", "edit"), "goods_name", "待完善模组"));
	}

	/**
	 * Builds a row view for the position from the adapter and clicks its checkbox, so the tick
	 * goes through the row's own listener.
	 */
	private void tick(ListView lv, int position) {
		View row = lv.getAdapter().getView(position, null, lv);
		((CheckBox) row.findViewById(R.id.goods_manage_itemIVCB)).performClick();
	}

	@Test
	public void d5_goods_byStateOffAndOnSale() {
		User_goodManage m = tile(User_goodManage.class);
		assertEquals("(1)", text(m, R.id.goodsMaudit));
		assertEquals("(1)", text(m, R.id.goodsMdoedit));
		assertEquals("(4)", text(m, R.id.goodsMup));
		assertEquals("(0)", text(m, R.id.goodsMdown));
		ListView lv = view(m, R.id.goodsM_Lv);
		// The screen opens on a list whose first row is the to-complete copy.
		assertEquals("待完善模组", rowText(lv, 0, R.id.goods_manage_itemTV1));

		// on sale: tick two, take them off sale
		view(m, R.id.goodsMupRL).performClick();
		settle();
		assertEquals(4, rows(lv));
		assertEquals("点击下架", text(m, R.id.goodsM_batchTV));
		// Ticking the first two on-sale rows shows a count of 2. Taking them off sale sets goods
		// 1001 and 1002 to 0, and the counters move from on-sale 4 to 2 and from off-sale 0 to 2.
		tick(lv, 0);
		tick(lv, 1);
		assertEquals("2", text(m, R.id.goodsM_batchTVNum));
		view(m, R.id.goodsM_batch).performClick();
		settle();
		assertEquals("0", row("goods", "goods_id", "1001").optString("is_on_sale"));
		assertEquals("0", row("goods", "goods_id", "1002").optString("is_on_sale"));
		assertEquals("(2)", text(m, R.id.goodsMup));
		assertEquals("(2)", text(m, R.id.goodsMdown));

		// off sale: put one back
		view(m, R.id.goodsMdownRL).performClick();
		settle();
		assertEquals(2, rows(lv));
		assertEquals("点击上架", text(m, R.id.goodsM_batchTV));
		// Putting the first off-sale row back sets 1001 on sale again, and the on-sale counter
		// goes from 2 to 3.
		tick(lv, 0);
		view(m, R.id.goodsM_batch).performClick();
		settle();
		assertEquals("1", row("goods", "goods_id", "1001").optString("is_on_sale"));
		assertEquals("(3)", text(m, R.id.goodsMup));
	}

	@Test
	public void d5_goods_rowOpensItsEditScreen() {
		User_goodManage m = tile(User_goodManage.class);
		view(m, R.id.goodsMauditRL).performClick();
		settle();
		// In the audit tab the first row is copy 1091, and opening it passes daibianji shz.
		pickRow((ListView) view(m, R.id.goodsM_Lv), 0);
		android.content.Intent i = nextStarted();
		assertEquals("1091", i.getStringExtra("good_ID"));
		assertEquals("shz", i.getStringExtra("daibianji"));
	}
}
