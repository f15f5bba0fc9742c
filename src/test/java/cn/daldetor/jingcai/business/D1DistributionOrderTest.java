/*
 * Checks the seller's promotion hub and its distribution orders. asSeller runs before every test.
 * Screens are opened directly with start, through the user-centre tile, or by an
 * ActivityController that can recreate them. The lists are checked with rows, which counts the
 * adapter's data without a LoadListView footer, and with rowText, which builds a row through
 * getView. pickRow and followNext move into an order's detail, while nextStarted checks which
 * screens the hub's rows start without opening them.
 */
package cn.daldetor.jingcai.business;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.usercenter.DistributionActivity;
import cn.daldetor.jingcai.page.usercenter.Distribution_order;
import cn.daldetor.jingcai.page.usercenter.Distribution_orderItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job D1: the promotion hub, the distribution orders by type and state, one order's detail. */
public class D1DistributionOrderTest extends BusinessTestBase {

	@Before
	public void seller() {
		// Marks the guide as seen, sets the location and signs in SELLER_ID, so every test starts
		// as the seller.
		asSeller();
	}

	@Test
	public void d1_distribution_hubOrdersAndDetail() {
		DistributionActivity hub = start(DistributionActivity.class);
		view(hub, R.id.rltext4_distribution).performClick();
		// The hub row only starts an intent, and the test launches it itself after checking its
		// target class.
		Intent i = nextStarted();
		assertEquals(Distribution_order.class.getName(), i.getComponent().getClassName());
		Distribution_order orders = (Distribution_order) start(i);

		// page "all": the customers' own orders; one = direct customers, two = their customers
		ListView one = view(orders, R.id.uc_orderLV0), two = view(orders, R.id.uc_orderLV), all = view(orders, R.id.uc_orderLVv2);
		assertEquals(3, rows(one));
		assertEquals(1, rows(two));
		// 3 direct rows plus 1 second-level row give the 4 rows of the combined list.
		assertEquals(4, rows(all));
		assertEquals("sunqi", rowText(two, 0, R.id.order_tv1));
		assertEquals("132.00", rowText(two, 0, R.id.order_tv2));

		// pickRow builds the row view with getView and passes it to the item click listener, as a
		// real tap would.
		pickRow(one, 0);
		Activity item = followNext();
		assertTrue(item instanceof Distribution_orderItem);
		assertEquals("wangwu", text(item, R.id.orderitem_tv));
		assertEquals("已完成", text(item, R.id.orderitem_tv1));
		assertEquals("255.00", text(item, R.id.orderitem_tv2));
		// The commission of 7.65 is 3 % of the 255.00 order.
		assertEquals("7.65", text(item, R.id.orderitem_tv3)); // 佣金收入: the seller's commission on it
		assertEquals("2026121601101", text(item, R.id.orderitem_tv5));
		assertEquals(2, rows((ListView) view(item, R.id.orderitem_list)));
	}

	@Test
	public void d1_distribution_orderTypeAndStatePages() {
		// Reached through the user-centre tile, so the launch path is covered as well.
		Distribution_order orders = tile(Distribution_order.class);
		// page 3, returned orders: the second-level customer's cancelled order
		view(orders, R.id.orderTV3).performClick();
		settle();
		ListView returned = view(orders, R.id.uc_order3LV1);
		assertEquals(1, rows(returned));
		assertEquals("sunqi", rowText(returned, 0, R.id.order_tv1));

		// right: orders placed on the customers' behalf (parent_user_id set)
		view(orders, R.id.orderTV_right).performClick();
		settle();
		// The right-hand tab stores the order type in the User preferences, and the request below
		// carries the same type=2.
		assertEquals("2", prefs("User").getString("order_type", ""));
		assertEquals(1, rows((ListView) view(orders, R.id.uc_orderLVv2)));
		assertTrue(log().contains("t=1&type=2"));
		// Under type 2 the returned-orders page has no rows, while it held one under the default
		// type.
		assertEquals(0, rows((ListView) view(orders, R.id.uc_order3LV1)));
	}

	/** Rotated: the pages come back through their no-argument constructors and load again. */
	@Test
	public void d1_distribution_ordersRecreated() {
		// setup drives the activity through create, start and resume without any intent extras.
		org.robolectric.android.controller.ActivityController<Distribution_order> c =
				org.robolectric.Robolectric.buildActivity(Distribution_order.class).setup();
		settle();
		view(c.get(), R.id.orderTV3).performClick();
		settle();
		// recreate rebuilds the activity and its pages, which must load their lists again on their
		// own.
		c.recreate();
		settle();
		assertEquals(3, rows((ListView) view(c.get(), R.id.uc_orderLV0)));
		assertEquals(1, rows((ListView) view(c.get(), R.id.uc_order3LV1)));
		// The controller finishes the lifecycle so the activity does not outlive the test.
		c.pause().stop().destroy();
	}

	/** The hub's rows open their screens; the explanation opens the help page, which links to the agreement. */
	@Test
	public void d1_distribution_hubRowsAndHelp() {
		DistributionActivity hub = start(DistributionActivity.class);
		int[] rowsIds = {R.id.rltext1_distribution, R.id.rltext2_distribution, R.id.rltext3_distribution, R.id.rltext9_distribution};
		// The two arrays are paired by index, so both must stay the same length.
		String[] screens = {"QRcodeActivaty", "Distribution_NewCustomer", "Distribution_Team", "MyOrderActivity"};
		for (int k = 0; k < rowsIds.length; k++) {
			view(hub, rowsIds[k]).performClick();
			// Only the class name's ending is compared, so the package of the target screen does
			// not matter.
			assertTrue(nextStarted().getComponent().getClassName().endsWith("." + screens[k]));
		}
		view(hub, R.id.rltext7_distribution).performClick();
		// This row starts no screen and only shows a toast.
		assertEquals("开发中", latestToast());

		view(hub, R.id.distext).performClick();
		Intent i = nextStarted();
		// The explanation row passes distitle "db" to the help page it opens.
		assertEquals("db", i.getStringExtra("distitle"));
		Activity help = start(i);
		assertEquals("推广管理说明", text(help, R.id.distribution_tt));
		view(help, R.id.distribution_TV2).performClick();
		assertTrue(nextStarted().getComponent().getClassName().endsWith(".UserProtocolActivity"));
	}
}
