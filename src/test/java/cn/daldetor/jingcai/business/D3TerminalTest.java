/*
 * Exercises the terminal shop screens: the list opened as a tile, a shop's detail opened from its
 * first row, and the add form filled in field by field. Choices that open another screen for a
 * result go through forResult. It starts the requested screen, lets the test act in it, and passes
 * that screen's result code and intent back to the form, as a real return would. The form's submit
 * is checked twice: with every field filled, which writes a users row, and with identity,
 * distributor and place left out, which is refused.
 */
package cn.daldetor.jingcai.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.MapBaiDus;
import cn.daldetor.jingcai.page.usercenter.TerminalAddCustomer;
import cn.daldetor.jingcai.page.usercenter.TerminalCustomer;
import cn.daldetor.jingcai.page.usercenter.TerminalDistributor;
import cn.daldetor.jingcai.page.usercenter.TerminalManagerment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job D3: terminal shops: the list, a shop's detail, registering a shop with identity, distributor and place.
 * The salesman picker (TerminalDistributorSalesman) is opened by no screen of the app.
 */
public class D3TerminalTest extends BusinessTestBase {

	@Before
	public void seller() {
		asSeller();
	}

	/** Starts the screen an activity asked a result of, lets the user act in it, and hands its result back. */
	private interface Acts {
		/**
		 * Receives the started child screen; the caller taps whatever makes the child set its
		 * result and finish.
		 */
		void on(Activity child);
	}

	/**
	 * Reads the intent the parent started for a result, so the parent must already have asked for
	 * one. It asserts that the child finished, hands the child's result code and data back to the
	 * parent, then settles so the parent's handling is done before the caller checks it.
	 */
	private void forResult(Activity parent, Acts acts) {
		Intent asked = shadowOf(parent).getNextStartedActivityForResult().intent;
		Activity child = start(asked);
		acts.on(child);
		settle();
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		settle();
	}

	/** Taps the list's button 添加终端 (it has no id) and opens the form it starts. */
	private TerminalAddCustomer addTerminal(TerminalManagerment mgr) {
		ArrayList<View> found = new ArrayList<View>();
		// The button is found by its visible text anywhere in the window, and the first match is
		// tapped; the form is the screen the tap starts.
		mgr.getWindow().getDecorView().findViewsWithText(found, "添加终端", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		return (TerminalAddCustomer) followNext();
	}

	@Test
	public void d3_terminal_listDetailAndRegister() {
		TerminalManagerment mgr = tile(TerminalManagerment.class);
		ListView lv = view(mgr, R.id.distribution_newcustomer_listview);
		// The seller has exactly one terminal shop before registering.
		assertEquals(1, rows(lv));
		assertEquals("zhouba", rowText(lv, 0, R.id.customer_tv1));
		pickRow(lv, 0);
		TerminalCustomer shop = (TerminalCustomer) followNext();
		assertEquals("周八显示屏专卖", text(shop, R.id.couponsitem_datum_name));

		// register a shop
		TerminalAddCustomer add = addTerminal(mgr);
		((EditText) view(add, R.id.shopNameEdit)).setText("qianshi");
		((EditText) view(add, R.id.linkmenName)).setText("钱十");
		((EditText) view(add, R.id.linkmenTel)).setText("13700000210");
		((EditText) view(add, R.id.password)).setText("qianshi123");
		((EditText) view(add, R.id.companyAddress_s)).setText("长江西路100号");
		// The identity popup offers two choices; tapping the first and confirming stores tag "2"
		// on the identity view.
		view(add, R.id.customerIdentity).performClick();
		PopupWindow pw = shadowOf(app()).getLatestPopupWindow();
		LinearLayout items = (LinearLayout) pw.getContentView().findViewById(R.id.RShopClass_item);
		assertEquals(2, items.getChildCount());
		items.getChildAt(0).performClick();
		pw.getContentView().findViewById(R.id.company_Popup_change).performClick();
		assertEquals("2", view(add, R.id.customerIdentity).getTag());

		view(add, R.id.Distributor).performClick();
		// The distributor picker lists one row, and picking it returns the seller's store name to
		// the form.
		forResult(add, child -> {
			ListView l = (ListView) child.findViewById(R.id.listData);
			assertEquals(1, rows(l));
			pickRow(l, 0);
		});
		assertEquals(SELLER_STORE, text(add, R.id.Distributor));

		view(add, R.id.companyAddress).performClick();
		// The place picker lists addresses; tapping the first sends a non-empty place back to the
		// form.
		forResult(add, child -> {
			ViewGroup list = (ViewGroup) child.findViewById(R.id.map_addressList);
			assertTrue(list.getChildCount() > 0);
			list.getChildAt(0).performClick();
		});
		assertTrue(text(add, R.id.companyAddress).length() > 0);

		// Submitting writes a users row marked terminal 1 under the seller with the phone entered,
		// closes the form, and the list behind grows from one row to two.
		view(add, R.id.company_next).performClick();
		settle();
		JSONObject u = row("users", "user_name", "qianshi");
		assertEquals("1", u.optString("terminal"));
		assertEquals(SELLER_ID, u.optString("parent_user_id"));
		assertEquals("13700000210", u.optString("mobile_phone"));
		assertTrue(add.isFinishing());
		assertEquals(2, rows(lv));
	}

	@Test
	public void d3_terminal_registerNeedsTheImportantFields() {
		TerminalAddCustomer add = addTerminal(tile(TerminalManagerment.class));
		((EditText) view(add, R.id.shopNameEdit)).setText("qianshi");
		((EditText) view(add, R.id.linkmenName)).setText("钱十");
		((EditText) view(add, R.id.linkmenTel)).setText("13700000210");
		((EditText) view(add, R.id.password)).setText("qianshi123");
		// identity, distributor and place not chosen
		view(add, R.id.company_next).performClick();
		// With identity, distributor and place unset, the form shows 重要信息必填 and no users row is
		// written.
		settle();
		assertEquals("重要信息必填", latestToast());
		assertEquals(null, row("users", "user_name", "qianshi"));
	}
}
