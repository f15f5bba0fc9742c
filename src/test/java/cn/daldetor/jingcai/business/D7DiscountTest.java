/*
 * Drives the dealer's review of one pending promotion through the list and detail screens. The
 * setup marks the guide seen, sets a location and logs in as "103", and then each test opens the
 * promotion list from its user-centre tile and opens row 0 in the detail screen. Approving is
 * checked in the favourables table (status "1") and in the pending list emptying. Refusing sets
 * status "-1"; the refused row then shows under the other list, and tapping it deletes it.
 */
package cn.daldetor.jingcai.business;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.usercenter.DiscountActivity;
import cn.daldetor.jingcai.page.usercenter.DiscountActivityDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job D7: the shop's promotions by status, as its dealer (identity "0") reviews them: one promotion's detail, approving, refusing and deleting. */
public class D7DiscountTest extends BusinessTestBase {

	@Before
	public void dealer() {
		guideSeen();
		located(CITY, DISTRICT, CITY_ID);
		// Every test here starts from this login; the promotion tile is read from that user's user
		// centre.
		loggedInAs("103");
	}

	@Test
	public void d7_discount_detailAndApprove() {
		// the user centre's tile 促销管理 (shown for identity "0")
		DiscountActivity list = tile(DiscountActivity.class);
		ListView lv = view(list, R.id.discount_listviewL);
		// Exactly one promotion is waiting, so row 0 below is act 602.
		assertEquals(1, rows(lv));
		assertEquals("活动名称：箱体九折", rowText(lv, 0, R.id.discount_name));
		pickRow(lv, 0);
		DiscountActivityDetails d = (DiscountActivityDetails) followNext();
		assertEquals("602", text(d, R.id.discount_act_id));
		assertEquals("压铸铝箱体 640x640", text(d, R.id.discount_goodsName));
		assertEquals("2027-01-01 至 2027-01-31", text(d, R.id.discount_act_time));
		assertFalse(shown(view(d, R.id.discount_supplier_nameLayout))); // not the dealer's own: the shop's (lisi's)
		view(d, R.id.discount_yesButton).performClick();
		settle();
		// Approving writes status "1" to the favourables row whose act_id is 602.
		assertEquals("1", row("favourables", "act_id", "602").optString("status"));
		// The detail screen closes itself, and the list it came from reloads without 602.
		assertTrue(d.isFinishing());
		assertEquals(0, rows(lv));

		// The other list loads after settling and holds two rows.
		view(list, R.id.discount_stayNot).performClick();
		settle();
		assertEquals(2, rows(lv));
	}

	@Test
	public void d7_discount_refusedThenDeleted() {
		DiscountActivity list = tile(DiscountActivity.class);
		ListView lv = view(list, R.id.discount_listviewL);
		pickRow(lv, 0);
		DiscountActivityDetails d = (DiscountActivityDetails) followNext();
		view(d, R.id.discount_noButton).performClick();
		settle();
		// Refusing writes "-1" instead of "1" to the same row.
		assertEquals("-1", row("favourables", "act_id", "602").optString("status"));

		view(list, R.id.discount_stayYes).performClick();
		settle();
		assertEquals(1, rows(lv));
		// The row view is built from the adapter at position 0 and is not taken from the drawn
		// ListView, so its click handler is the one bound to the refused promotion.
		View r = lv.getAdapter().getView(0, null, lv);
		r.findViewById(R.id.discount_layout).performClick();
		settle();
		// Once the row is deleted the list comes back empty, which shows this toast, and the
		// favourables row is gone.
		assertEquals("抱歉，暂无！", latestToast());
		assertNull(row("favourables", "act_id", "602"));
		assertEquals(0, rows(lv));
	}
}
