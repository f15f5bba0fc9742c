/*
 * Tests the task centre hub, reached through the task index's CollarTask_myBox button, as the
 * seller who reviews and pays and as user 205 whose tasks are reviewed. Each test opens one
 * sub-screen from the hub, acts on a row or a row's button, then checks the toast, the changed
 * field of the record in the test tables and the row's new label. Settlement states move through
 * the is_settlement field, and the test with the 去支付 row shows that the payment request is sent
 * while the record and the label stay as they were. The last test stops the app's shared Volley
 * queue so each list screen is destroyed before its reply is delivered, then restarts the queue
 * and checks that a newly opened screen still loads.
 */
package cn.daldetor.jingcai.fieldwork;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterActivity;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterDoTask;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterExchange;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterFeedback;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterNotTask;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterSettlement;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterToExamine;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterToExamine_s;
import cn.daldetor.jingcai.page.collarTask.CollarTaskIndexActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job F5: the task centre: review a task a shop submitted, the shop's tasks by state and settlements, the store's pay-outs (never paid here). */
public class F5TaskCentreTest extends FieldworkTestBase {

	/** The hub, as the task index's "任务中心" opens it (nothing in the app opens the index: started as the host would). */
	private CollarTaskCenterActivity openCentre(String userId) {
		loggedInAs(userId);
		// The index is started only to press its centre button; followNext then returns the hub
		// that press started.
		view(start(CollarTaskIndexActivity.class), R.id.CollarTask_myBox).performClick();
		return (CollarTaskCenterActivity) followNext();
	}

	@Test
	public void f5_centre_reviewASubmittedTask() {
		CollarTaskCenterActivity hub = openCentre(SELLER_ID);
		view(hub, R.id.collartask_center_ToExamine).performClick();
		CollarTaskCenterToExamine review = (CollarTaskCenterToExamine) followNext();
		ListView list = view(review, R.id.toexamine_listviewL);
		// One submitted task waits for review.
		assertEquals(1, rows(list));
		assertEquals("灯箱换新陈列", textIn(row(list, 0), R.id.collartasklisttaskboxName));
		tapRow(list, 0);
		CollarTaskCenterToExamine_s photos = (CollarTaskCenterToExamine_s) followNext();
		assertEquals("合肥市包河区马鞍山路", text(photos, R.id.toexamineS_photo_address));
		// Agreeing sets task 351's status to "3", closes the photo screen and reloads the review
		// list, which is then empty.
		view(photos, R.id.toexamineS_agree).performClick();
		settle();
		assertTrue(toastShown("审核通过"));
		assertEquals("3", record("display_tasks", "task_id", "351").optString("status"));
		assertTrue(photos.isFinishing());
		assertEquals(0, rows(list));

		// under 已通过: the seed's three finished tasks and this one
		view(review, R.id.toexamine_agree).performClick();
		settle();
		// The 已通过 tab lists four tasks: the three in the comment above plus the one just passed.
		assertEquals(4, rows(list));
	}

	@Test
	public void f5_centre_myTasksAndConfirmingASettlement() {
		CollarTaskCenterActivity hub = openCentre("205");
		view(hub, R.id.collartask_center_doTask).performClick();
		CollarTaskCenterDoTask mine = (CollarTaskCenterDoTask) followNext();
		ListView list = view(mine, R.id.dotask_listviewL);
		assertEquals("灯箱换新陈列", textIn(row(list, 0), R.id.collartasklisttaskboxName)); // submitted, waiting for review
		// The first tab shows the submitted task; the dotask_already tab holds one task, 样品展架陈列.
		view(mine, R.id.dotask_already).performClick();
		settle();
		assertEquals(1, rows(list));
		assertEquals("样品展架陈列", textIn(row(list, 0), R.id.collartasklisttaskboxName));

		// The hub is still alive under the opened list, so its settlement button can be pressed
		// directly.
		view(hub, R.id.collartask_center_settlement).performClick();
		CollarTaskCenterSettlement settle = (CollarTaskCenterSettlement) followNext();
		ListView rewards = view(settle, R.id.settlement_listviewL);
		assertEquals(1, rows(rewards));
		assertEquals("奖励金：160.00元", textIn(row(rewards, 0), R.id.collartasklistSettlement_money));
		assertEquals("点击结算", textIn(row(rewards, 0), R.id.collartasklistSettlement_tv));
		// Pressing the row's own button confirms the settlement: task 352's is_settlement becomes
		// "5" and the label changes in place to 待收款, while user 205's balance stays at 0.00.
		row(rewards, 0).findViewById(R.id.collartasklistSettlement_tv).performClick();
		settle();
		assertTrue(toastShown("已确认结算，等待供货商付款"));
		assertEquals("5", record("display_tasks", "task_id", "352").optString("is_settlement"));
		assertEquals("待收款", textIn(row(rewards, 0), R.id.collartasklistSettlement_tv));
		// the money comes when the store pays
		assertEquals("0.00", record("users", "user_id", "205").optString("user_money"));
	}

	@Test
	public void f5_centre_startASettlementAndPayingFails() {
		CollarTaskCenterActivity hub = openCentre(SELLER_ID);
		view(hub, R.id.collartask_center_newTask).performClick();
		CollarTaskCenterExchange payouts = (CollarTaskCenterExchange) followNext();
		ListView list = view(payouts, R.id.exchange_listviewL);
		// The three payout rows each show a different settlement state through their button's
		// label.
		assertEquals(3, rows(list));
		assertEquals("待收款方确认", textIn(row(list, 0), R.id.collartasklistSettlement_tv));
		assertEquals("发起结算", textIn(row(list, 1), R.id.collartasklistSettlement_tv));
		assertEquals("去支付", textIn(row(list, 2), R.id.collartasklistSettlement_tv));

		// Starting the settlement of task 353 sets is_settlement to "2" and relabels the row as
		// 待收款方确认, the same label as row 0.
		row(list, 1).findViewById(R.id.collartasklistSettlement_tv).performClick();
		settle();
		assertTrue(toastShown("已发起结算"));
		assertEquals("2", record("display_tasks", "task_id", "353").optString("is_settlement"));
		assertEquals("待收款方确认", textIn(row(list, 1), R.id.collartasklistSettlement_tv));

		// paying the reward: the amount is asked, the payment does not go through
		row(list, 2).findViewById(R.id.collartasklistSettlement_tv).performClick();
		// The pay dialog is a PopupWindow, found through Robolectric's shadow of the application;
		// its amount field comes filled with 80.00.
		PopupWindow pay = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
		assertEquals("80.00", ((TextView) pay.getContentView().findViewById(R.id.exchange_pay_ET)).getText().toString());
		pay.getContentView().findViewById(R.id.exchange_pay_confirm).performClick();
		settle();
		// Confirming sends the start_account request, yet task 354 keeps is_settlement "5" and the
		// row still reads 去支付.
		assertTrue(server.log().toString().contains("a=start_account"));
		assertEquals("5", record("display_tasks", "task_id", "354").optString("is_settlement"));
		assertEquals("去支付", textIn(row(list, 2), R.id.collartasklistSettlement_tv));
	}

	@Test
	public void f5_centre_passAFeedback() {
		CollarTaskCenterActivity hub = openCentre(SELLER_ID);
		view(hub, R.id.collartask_center_feedBack).performClick();
		CollarTaskCenterFeedback feedback = (CollarTaskCenterFeedback) followNext();
		ListView list = view(feedback, R.id.feedBack_listviewL);
		assertEquals(1, rows(list));
		// One feedback waits, for the task 样品展架陈列.
		assertEquals("样品展架陈列", textIn(row(list, 0), R.id.collartasklistFeedbackName));
		tapRow(list, 0);
		CollarTaskCenterToExamine_s photos = (CollarTaskCenterToExamine_s) followNext();
		assertEquals("反馈照片", text(photos, R.id.toexamineS_photoTVname1));
		assertEquals("合肥市包河区马鞍山路", text(photos, R.id.toexamineS_photo_address));
		view(photos, R.id.toexamineS_agree).performClick();
		settle();
		// Passing sets feedback 371's shenhe to "2"; a later answer either way is refused with
		// 该反馈已审核.
		assertEquals("审核通过", latestToast());
		assertEquals("2", record("display_feedback", "feedback_id", "371").optString("shenhe"));
		// passed once; a second answer is refused
		view(photos, R.id.toexamineS_disagree).performClick();
		settle();
		assertEquals("该反馈已审核", latestToast());
	}

	@Test
	public void f5_centre_leftBeforeTheListArrives() {
		loggedInAs(SELLER_ID);
		// The screens are built with no intent extras, just as Robolectric creates them.
		Class<?>[] screens = {CollarTaskCenterDoTask.class, CollarTaskCenterNotTask.class, CollarTaskCenterFeedback.class,
				CollarTaskCenterSettlement.class, CollarTaskCenterExchange.class, CollarTaskCenterToExamine.class};
		com.android.volley.RequestQueue q = cn.daldetor.jingcai.httpdate.Myapplication.getHttpQueues();
		for (Class<?> cls : screens) {
			// back pressed while the list is loading: the late reply must not reach the closed screen
			q.stop();
			org.robolectric.Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class)).setup().pause().stop().destroy();
			q.start();
			settle();
		}
		// a screen opened next still gets its list
		view(openCentre(SELLER_ID), R.id.collartask_center_feedBack).performClick();
		// After the loop, a fresh hub and its feedback list still load their one row, so the
		// restarted queue serves new requests.
		assertEquals(1, rows(view(followNext(), R.id.feedBack_listviewL)));
	}
}
