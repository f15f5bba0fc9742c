/*
 * Walks the warehouse screens reached from the library manager's buttons. These cover counting and
 * submitting a stock-take, browsing a count under review, receiving and checking an inbound slip,
 * and shipping an outbound note, plus cases with missing data. Counts and slips are changed
 * through popups and through row views built from the adapters. Each result is read back from the
 * stock, stock_inout or orders rows, mostly stock 901 and 902 and slip 301.
 */
package cn.daldetor.jingcai.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.usercenter.Library_goodsListActivity;
import cn.daldetor.jingcai.page.usercenter.Library_goodsListDetails;
import cn.daldetor.jingcai.page.usercenter.Library_inActivity;
import cn.daldetor.jingcai.page.usercenter.Library_inOutDetails;
import cn.daldetor.jingcai.page.usercenter.Library_listActivity;
import cn.daldetor.jingcai.page.usercenter.Library_outActivity;
import cn.daldetor.jingcai.page.usercenter.Library_outDetails;
import cn.daldetor.jingcai.page.usercenter.User_libraryManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job D6: the warehouse: a stock-take counted and sent for review, a reviewed count's goods, an inbound slip received and checked. */
public class D6WarehouseTest extends BusinessTestBase {

	/** The seller, manager of the company's two stores. */
	@Before
	public void sellerWithStores() {
		asSeller();
	}

	/**
	 * Taps the given view id on the manager and returns the screen that tap starts.
	 */
	private Activity open(User_libraryManage m, int row) {
		view(m, row).performClick();
		return followNext();
	}

	/**
	 * Clicks the popup choice whose text matches and settles; if no choice matches, it fails with
	 * the text it looked for.
	 */
	private void pickFromPopup(String text) {
		PopupWindow pw = shadowOf(app()).getLatestPopupWindow();
		LinearLayout ll = (LinearLayout) pw.getContentView().findViewById(R.id.library_ll);
		for (int i = 0; i < ll.getChildCount(); i++) {
			if (((android.widget.TextView) ll.getChildAt(i)).getText().toString().equals(text)) {
				ll.getChildAt(i).performClick();
				settle();
				return;
			}
		}
		throw new AssertionError("no choice " + text);
	}

	@Test
	public void d6_stockTake_countAndSendForReview() {
		User_libraryManage m = tile(User_libraryManage.class);
		Library_listActivity take = (Library_listActivity) open(m, R.id.library_bution1);
		ListView goods = view(take, R.id.library_list_listview);
		assertEquals(1, rows(goods));
		assertEquals("P2.5户内全彩模组 320x160", rowText(goods, 0, R.id.library_addlist_gName));

		// all stores at once cannot be sent: pick one
		view(take, R.id.library_list_addLibs).performClick();
		pickFromPopup("合肥总仓");

		// The goods row is built from the adapter so that its nested attribute list, which has two
		// rows, can be reached.
		View row = goods.getAdapter().getView(0, null, goods);
		ListView attrs = (ListView) row.findViewById(R.id.library_addlist_attrListView);
		assertEquals(2, rows(attrs));
		// Setting the first attribute's count to 118 and confirming writes shiji_num 118 to stock
		// 901.
		attrs.getAdapter().getView(0, null, attrs).findViewById(R.id.library_addlist_editNum).performClick();
		PopupWindow pw = shadowOf(app()).getLatestPopupWindow();
		((EditText) pw.getContentView().findViewById(R.id.library_attrEdit)).setText("118");
		pw.getContentView().findViewById(R.id.library_attrEdit_confirm).performClick();
		settle();
		assertEquals("118", row("stock", "stock_id", "901").optString("shiji_num"));

		// Submitting sends only the counted attribute for review: 901 moves to status 2, while the
		// uncounted 902 stays at 0.
		view(take, R.id.library_list_addSubmit).performClick();
		settle();
		assertEquals("提交成功，等待审核", latestToast());
		assertEquals("2", row("stock", "stock_id", "901").optString("status"));
		assertEquals("0", row("stock", "stock_id", "902").optString("status"));

		// under review: the store's count, and its goods with the difference
		view(take, R.id.library_list_apply).performClick();
		settle();
		ListView review = view(take, R.id.library_list_listview5);
		assertEquals(1, rows(review));
		assertEquals("合肥总仓", rowText(review, 0, R.id.library_toexamine_lib));
		pickRow(review, 0);
		Library_goodsListActivity list = (Library_goodsListActivity) followNext();
		ListView lg = view(list, R.id.library_goodslistMore);
		assertEquals(1, rows(lg));
		pickRow(lg, 0);
		Library_goodsListDetails d = (Library_goodsListDetails) followNext();
		assertEquals("合肥总仓", text(d, R.id.library_goodslistDetailsGlibrary));
		assertEquals(1, rows((ListView) view(d, R.id.library_goodslistDetailsListMore)));
	}

	@Test
	public void d6_stockTake_countMustBeANumber() {
		Library_listActivity take = (Library_listActivity) open(tile(User_libraryManage.class), R.id.library_bution1);
		ListView goods = view(take, R.id.library_list_listview);
		View row = goods.getAdapter().getView(0, null, goods);
		ListView attrs = (ListView) row.findViewById(R.id.library_addlist_attrListView);
		// The second attribute row is the one backed by stock 902.
		attrs.getAdapter().getView(1, null, attrs).findViewById(R.id.library_addlist_editNum).performClick();
		PopupWindow pw = shadowOf(app()).getLatestPopupWindow();
		((EditText) pw.getContentView().findViewById(R.id.library_attrEdit)).setText("十");
		pw.getContentView().findViewById(R.id.library_attrEdit_confirm).performClick();
		settle();
		assertEquals("请输入正确的实盘数量", latestToast());
		assertEquals("0", row("stock", "stock_id", "902").optString("status"));
		// nothing counted: "submit" sends nothing
		view(take, R.id.library_list_addSubmit).performClick();
		settle();
		// With nothing counted, the request log holds no update_shenhe call.
		assertTrue(!log().contains("update_shenhe"));
	}

	@Test
	public void d6_inbound_receiveAndCheck() {
		User_libraryManage m = tile(User_libraryManage.class);
		Library_inActivity in = (Library_inActivity) open(m, R.id.library_bution2);
		ListView slips = view(in, R.id.library_inlistMore);
		assertEquals(1, rows(slips));
		assertEquals("RK2026121601", rowText(slips, 0, R.id.library_in_sn));
		pickRow(slips, 0);
		Intent i = nextStarted();
		assertEquals("301", i.getStringExtra("rec_id"));
		Library_inOutDetails d = (Library_inOutDetails) start(i);
		assertEquals("RK2026121601", text(d, R.id.library_inoutOrderNum));
		assertEquals("合肥总仓", text(d, R.id.library_inoutreceipthoues));

		// checking before saving is refused
		view(d, R.id.library_inoutDetailToexamine).performClick();
		assertEquals("编辑保存后才能审核", latestToast());

		ListView goods = view(d, R.id.library_inoutDetailsListMore);
		assertEquals(2, rows(goods));
		EditText got = (EditText) goods.getAdapter().getView(0, null, goods).findViewById(R.id.library_in_attrActualNum);
		// The focus listener is fired by hand, as tapping into the field would, before the
		// received amount is typed.
		got.getOnFocusChangeListener().onFocusChange(got, true);
		got.setText("48");
		view(d, R.id.library_inoutDetailComplete).performClick();
		settle();
		assertEquals("保存成功", latestToast());
		// Once the slip is saved, checking sets its inout_status to 3, moves stock 901's
		// firm_offer_num to 168, and closes the screen.
		view(d, R.id.library_inoutDetailToexamine).performClick();
		settle();
		assertEquals("3", row("stock_inout", "rec_id", "301").optString("inout_status"));
		assertEquals("168", row("stock", "stock_id", "901").optString("firm_offer_num"));
		assertTrue(d.isFinishing());
	}

	@Test
	public void d6_outbound_deliveryNoteLeavesTheStore() {
		User_libraryManage m = tile(User_libraryManage.class);
		Activity notes = open(m, R.id.library_bution3);
		ListView lv = view(notes, R.id.shoplistviewLo);
		assertTrue(rows(lv) >= 1);
		// The last delivery note in the list is the one with delivery_id 6101.
		pickRow(lv, rows(lv) - 1);
		Intent i = nextStarted();
		assertEquals(Library_outDetails.class.getName(), i.getComponent().getClassName());
		assertEquals("6101", i.getStringExtra("delivery_id"));
		Library_outDetails d = (Library_outDetails) start(i);
		assertEquals("2026121605105", text(d, R.id.library_outdetails_orderSn));
		assertEquals("zhaoliu", text(d, R.id.library_outdetails_buypeople));
		assertEquals("待出库", text(d, R.id.library_outdetails_orderStutas));
		((EditText) view(d, R.id.library_outdetails_deliverGoodSn)).setText("DB123456");
		((EditText) view(d, R.id.library_outdetails_orderSourec)).setText("德邦物流");
		((EditText) view(d, R.id.library_outdetails_logisticsPhone)).setText("95353");
		// With tracking number, carrier and phone filled, shipping marks order 5105 shipped with
		// that invoice_no, and stock 901's firm_offer_num becomes 118.
		view(d, R.id.shop_orderToLL_t7_7).performClick();
		settle();
		assertEquals("发货成功！", latestToast());
		org.json.JSONObject o = row("orders", "order_id", "5105");
		assertEquals("0", o.optString("delivery_status"));
		assertEquals("1", o.optString("shipping_status"));
		assertEquals("DB123456", o.optString("invoice_no"));
		assertEquals("118", row("stock", "stock_id", "901").optString("firm_offer_num"));
	}

	/** A count's goods without attribute stock, a slip without goods saved, ship tapped on a note whose details fail. */
	@Test
	public void d6_goodsWithoutAttributesOrLines() throws ReflectiveOperationException {
		// attr_stock is passed as the text "null", so the screen has no attribute stock to list.
		Library_goodsListDetails g = start(Library_goodsListDetails.class, new Intent(app(), Library_goodsListDetails.class)
				.putExtra("attr_stock", "null").putExtra("goods_name", "P2.5户内全彩模组 320x160").putExtra("store_name", "合肥总仓"));
		// The loading dialog is a private field of BaseActivity, so it is read by reflection.
		java.lang.reflect.Field box = cn.daldetor.jingcai.page.BaseActivity.class.getDeclaredField("dialog");
		box.setAccessible(true);
		assertTrue(!((android.app.Dialog) box.get(g)).isShowing()); // the loading box closes

		// Slip 399 is a copy of 301 with an empty goods array; saving it still reports success.
		org.json.JSONObject slip = standin.Tables.copy(row("stock_inout", "rec_id", "301"));
		standin.Tables.put(slip, "rec_id", "399");
		standin.Tables.put(slip, "goods", new org.json.JSONArray());
		tables.insert("stock_inout", "rec_id", slip);
		Library_inOutDetails in = start(Library_inOutDetails.class, new Intent(app(), Library_inOutDetails.class)
				.putExtra("rec_id", "399").putExtra("inout_status", "0"));
		view(in, R.id.library_inoutDetailComplete).performClick();
		settle();
		assertEquals("保存成功", latestToast());

		// Delivery 6199 is the note whose details fail, so tapping ship must send no stock
		// request.
		Library_outDetails out = start(Library_outDetails.class, new Intent(app(), Library_outDetails.class)
				.putExtra("delivery_id", "6199").putExtra("infor", "order3"));
		view(out, R.id.shop_orderToLL_t7_7).performClick();
		settle();
		assertTrue(!log().contains("c=stock&a=stock "));
	}

	@Test
	public void d6_outbound_listOfWaitingNotes() {
		Library_outActivity out = start(Library_outActivity.class); // nothing in the app opens it: started as the host would
		ListView lv = view(out, R.id.library_outlistMore);
		assertEquals(1, rows(lv));
		// The single waiting note is the one whose delivery_id is 6101, and its row passes infor
		// order3.
		assertEquals("2026121605105", rowText(lv, 0, R.id.library_out_sn));
		pickRow(lv, 0);
		Intent i = nextStarted();
		assertEquals("6101", i.getStringExtra("delivery_id"));
		assertEquals("order3", i.getStringExtra("infor"));
	}
}
