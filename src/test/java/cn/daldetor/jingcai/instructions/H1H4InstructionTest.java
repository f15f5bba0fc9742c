/*
 * Drives the work-instruction screens as a logged-in seller: the received, sent and copied tabs,
 * issuing an instruction, searching, and commenting on and submitting a result, plus two screens
 * nothing in the app opens. Each tab's list is reached through its fragment's static instance and
 * the fragment's own view. Rows are found by the exact text a view holds. Results are read from
 * screen text, the latest toast, the intent a tap starts and the rows written to the tables.
 */
package cn.daldetor.jingcai.instructions;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.choiceList.ExecutePersion;
import cn.daldetor.jingcai.order.ExecutePersionActivity;
import cn.daldetor.jingcai.order.HadSendFragment;
import cn.daldetor.jingcai.order.InstructActivity;
import cn.daldetor.jingcai.order.LookBanFragment;
import cn.daldetor.jingcai.order.ObtainFragment;
import cn.daldetor.jingcai.order.OrderDetailActivity;
import cn.daldetor.jingcai.order.OrderDetailEditorActivity;
import cn.daldetor.jingcai.order.OrderDetailResultActivity;
import cn.daldetor.jingcai.order.ZhiLingAddActivity;
import cn.daldetor.jingcai.order.OrderDetailSubmitActivity;
import cn.daldetor.jingcai.order.XunDianGoalActivity;
import cn.daldetor.jingcai.order.ZhiLingSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs H1-H4: work instructions received, sent and copied; issue one; search; read, comment, submit the result. */
public class H1H4InstructionTest extends InstructionsTestBase {

	/**
	 * Logs the user in and opens the instructions screen from the user centre.
	 */
	private InstructActivity openInstructions(String userId) {
		loggedInAs(userId);
		return (InstructActivity) fromUserCentre("工作指令");
	}

	/** A tab's list (the three tabs inflate one layout, so the ids repeat in the pager). */
	private static ListView tab(android.support.v4.app.Fragment f, int id) {
		// Searching from the fragment's view keeps the lookup inside that tab's page.
		return (ListView) f.getView().findViewById(id);
	}

	/** The position of the row whose view id holds the text. */
	private static int rowWith(ListView list, int id, String text) {
		// The whole text is compared with equals, so callers pass the label with it, such as the
		// content prefix; no match fails the test.
		for (int i = 0; i < rows(list); i++) {
			if (textIn(row(list, i), id).equals(text)) {
				return i;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/**
	 * Same scan on the tree rows' R.id.text; used to find a company, position or person node in
	 * the staff picker.
	 */
	private static int rowNamed(ListView tree, String name) {
		for (int i = 0; i < rows(tree); i++) {
			if (textIn(row(tree, i), R.id.text).equals(name)) {
				return i;
			}
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void h1_instructions_receivedSentAndCopied() {
		InstructActivity a = openInstructions(SELLER_ID);
		ListView received = tab(ObtainFragment.instance, R.id.order_manmge_listview01);
		int r = rowWith(received, R.id.tv_context, "指令内容：核对合肥仓库十二月库存");
		assertEquals("发令人：wujiu", textIn(row(received, r), R.id.tv_name));
		assertEquals("待执行", textIn(row(received, r), R.id.tv_state));

		view(a, R.id.btn_second).performClick();
		// Lets the sent tab's list load before it is read.
		settle();
		ListView sent = tab(HadSendFragment.instance, R.id.order_manmge_listview02);
		int s = rowWith(sent, R.id.tv_context, "指令内容：拜访蜀山区三家终端门店");
		assertEquals("执行人：wujiu", textIn(row(sent, s), R.id.tv_name));
		assertEquals("已完成", textIn(row(sent, s), R.id.tv_state));

		view(a, R.id.btn_third).performClick();
		settle();
		ListView copied = tab(LookBanFragment.instance, R.id.order_manmge_listview03);
		int c = rowWith(copied, R.id.tv_context, "指令内容：整理展厅样品清单");
		assertEquals("执行人：wangwu", textIn(row(copied, c), R.id.lookban_zhixingren));

		// The tap is checked through the started intent alone; the detail screen is not run here.
		tapRow(copied, c);
		android.content.Intent open = nextStarted();
		assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("7503", open.getStringExtra("instruction_id"));
		assertEquals("2", open.getStringExtra("CURRENT"));
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void h2_instruction_issueWithExecutorAndDeadline() throws Exception {
		InstructActivity a = openInstructions(SELLER_ID);
		view(a, R.id.order_add).performClick();
		ZhiLingAddActivity add = (ZhiLingAddActivity) followNext();

		// the checks before sending
		view(add, R.id.save_goal).performClick();
		// The content check comes first, then deadline, then executor; each step below fills the
		// field the previous toast named.
		assertEquals("请输入指令内容", latestToast());
		((EditText) view(add, R.id.et_work_context)).setText("周五前完成包河区门店陈列检查");
		view(add, R.id.save_goal).performClick();
		assertEquals("请选择截止时间", latestToast());

		// deadline: the date wheel, as it opens (now)
		view(add, R.id.linear_closetime).performClick();
		// Confirming the wheel untouched takes the current time, so only the format is checked: a
		// four-digit year and a one- or two-digit month, day, hour and minute.
		lastPopup().getContentView().findViewById(R.id.tv_selectOK).performClick();
		assertTrue(text(add, R.id.tv_closetime).matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{1,2}"));
		view(add, R.id.save_goal).performClick();
		assertEquals("请选择执行人", latestToast());

		// executor: the staff tree, company > position > person
		view(add, R.id.linear_execution).performClick();
		ExecutePersion picker = (ExecutePersion) followNext();
		ListView tree = view(picker, R.id.execute_persion);
		// Each tap opens one level of the tree, so the position row is only found after the
		// company is tapped, and the person after the position.
		tapRow(tree, rowNamed(tree, "晶彩视界旗舰店"));
		tapRow(tree, rowNamed(tree, "业务员"));
		row(tree, rowNamed(tree, "wujiu")).findViewById(R.id.ib_select).performClick();
		view(picker, R.id.addInstructPeopleSubmit).performClick();
		assertEquals("wujiu", text(add, R.id.tv_closepeople));

		// copied to a dealer (经销商) of the company, from the dealer picker
		view(add, R.id.linear_sendto).performClick();
		// The dialog's second choice opens the dealer picker, whose rows are ticked the same way.
		lastDialog().findViewById(R.id.zhiling_tv02).performClick();
		ExecutePersion dealers = (ExecutePersion) followNext();
		tree = view(dealers, R.id.execute_persion);
		row(tree, rowNamed(tree, "zhangsan")).findViewById(R.id.ib_select).performClick();
		view(dealers, R.id.addInstructPeopleSubmit).performClick();
		assertEquals("zhangsan", text(add, R.id.tv_closepeopleUp));

		// reminder
		view(add, R.id.linear_remind).performClick();
		Dialog d = lastDialog();
		((android.widget.RadioButton) ((android.widget.RadioGroup) d.findViewById(R.id.group)).getChildAt(2)).setChecked(true);
		// The third radio button gives the one-hour reminder, saved later as a reminding_time of
		// 60.
		d.findViewById(R.id.dialog_sure).performClick();
		assertEquals("截止前1小时", text(add, R.id.remind_delay));

		// a photo from the gallery, uploaded as it is added
		java.io.File pic = new java.io.File(app().getCacheDir(), "mendian.png");
		// A 60x40 PNG written to the cache dir gives the returned file Uri something real to read.
		try (java.io.FileOutputStream o = new java.io.FileOutputStream(pic)) {
			android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
		}
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		android.widget.GridView photos = view(add, R.id.leaveApply_uploadPhotoGridview);
		// The first cell comes straight from the adapter, so no layout pass is needed before the
		// item click that opens the photo popup.
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		lastPopup().getContentView().findViewById(R.id.item_popupwindows_Photos).performClick();
		android.content.Intent pick = nextStarted();
		org.robolectric.Shadows.shadowOf(add).receiveResult(pick, android.app.Activity.RESULT_OK,
				new android.content.Intent().setData(android.net.Uri.fromFile(pic)));
		// After settle the picked photo has been uploaded once, before the instruction itself is
		// sent.
		settle();
		List<JSONObject> up = tables.where("uploads", "type", "patrolShop");
		assertEquals(1, up.size());

		// Every check passes now, so sending succeeds and the screen finishes.
		view(add, R.id.save_goal).performClick();
		settle();
		assertEquals("指令发布成功", latestToast());
		assertTrue(add.isFinishing());
		List<JSONObject> made = tables.where("instructions", "instruction_con", "周五前完成包河区门店陈列检查");
		assertEquals(1, made.size());
		assertEquals("205", made.get(0).optString("user_id"));
		assertEquals(SELLER_ID, made.get(0).optString("from_user_id"));
		assertEquals("60", made.get(0).optString("reminding_time"));
		assertEquals("101", made.get(0).optString("copied_to"));
		// The instruction's imgs must equal the name of the upload row, which links the photo to
		// it.
		assertEquals(up.get(0).optString("name"), made.get(0).optString("imgs"));
		// the sent tab reloaded
		ListView sent = tab(HadSendFragment.instance, R.id.order_manmge_listview02);
		// The new instruction is row 0 of the reloaded sent tab.
		assertEquals("指令内容：周五前完成包河区门店陈列检查", textIn(row(sent, 0), R.id.tv_context));
	}

	@Test
	public void h3_instructions_searchReceivedAndSent() {
		InstructActivity a = openInstructions(SELLER_ID);
		view(a, R.id.order_search).performClick();
		ZhiLingSearchActivity s = (ZhiLingSearchActivity) followNext();
		((EditText) view(s, R.id.team_edit)).setText("库存");
		view(s, R.id.teamIB).performClick();
		settle();
		ListView found = view(s, R.id.search_listview);
		// The search word matches exactly one row, and tapping it starts a screen with instruction
		// id 7501.
		assertEquals(1, rows(found));
		tapRow(found, 0);
		assertEquals("7501", nextStarted().getStringExtra("instruction_id"));
		((android.widget.Spinner) view(s, R.id.zhilings_sp0)).setSelection(1);
		settle();
		assertEquals(0, rows(found));
	}

	@Test
	public void h4_instruction_commentAndSubmitTheResult() {
		// the sender reads the done instruction 7502, sees the result, comments with a score
		InstructActivity a = openInstructions(SELLER_ID);
		view(a, R.id.btn_second).performClick();
		settle();
		// Row 0 of the sent tab is instruction 7502, already done, so its detail shows the result.
		tapRow((ListView) tab(HadSendFragment.instance, R.id.order_manmge_listview02), 0);
		OrderDetailActivity d = (OrderDetailActivity) followNext();
		assertEquals("wujiu", text(d, R.id.detail_name));
		assertEquals("已完成", text(d, R.id.detail_state));
		assertEquals("三家门店已拜访，补货两箱", text(d, R.id.detail_result_context));
		view(d, R.id.detail_edit).performClick();
		OrderDetailEditorActivity ed = (OrderDetailEditorActivity) followNext();
		// the older staff picker (提醒人) lists the company's positions
		view(ed, R.id.linear_reminder).performClick();
		ExecutePersionActivity old = (ExecutePersionActivity) followNext();
		ListView staff = view(old, R.id.order_manmge_listview);
		assertTrue(rows(staff) > 0);
		// The picker is only checked for rows and then closed with no choice made.
		old.finish();
		view(ed, R.id.order_tijiao).performClick();
		// Submitting before any comment is entered is refused with a toast.
		assertEquals("尚未评论", latestToast());
		((RatingBar) view(ed, R.id.ratingBar)).setRating(4);
		((EditText) view(ed, R.id.patrolshop_managedailyedit_editContent)).setText("门店反馈很好");
		view(ed, R.id.order_tijiao).performClick();
		settle();
		assertEquals("评论成功", latestToast());
		// A score of 4 and a text let the comment through; exactly one message row holds the text.
		assertEquals(1, tables.where("instruction_msgs", "commentaries", "门店反馈很好").size());
		// the detail reloaded with the comment and its score
		ListView comments = view(d, R.id.detail_listview);
		// Every comment row is scanned, since the test does not assume where the new one lands.
		boolean shown = false;
		for (int i = 0; i < rows(comments); i++) {
			shown |= textIn(row(comments, i), R.id.dailymanage_comment_item_content).equals("门店反馈很好");
		}
		assertTrue(shown);

		// the executor (the seller for 7501) submits the result from the received tab
		d.finish();
		tapRow((ListView) tab(ObtainFragment.instance, R.id.order_manmge_listview01), 0);
		OrderDetailActivity d2 = (OrderDetailActivity) followNext();
		assertEquals("提交办理结果", text(d2, R.id.detail_result));
		view(d2, R.id.detail_result).performClick();
		OrderDetailResultActivity res = (OrderDetailResultActivity) followNext();
		((EditText) view(res, R.id.detail_result_context)).setText("库存已核对，差异两箱");
		view(res, R.id.order_resultSubmit).performClick();
		settle();
		assertEquals("提交成功", latestToast());
		JSONObject done = tables.find("instructions", "instruction_id", "7501");
		// Submitting sets status to "1" and stores the text in results.
		assertEquals("1", done.optString("status"));
		assertEquals("库存已核对，差异两箱", done.optString("results"));
		// the detail behind now shows the submitted result
		assertEquals(android.view.View.VISIBLE, view(d2, R.id.detail_state_conLL).getVisibility());
		// Both the open detail and the received tab show the submitted result without being
		// reopened.
		assertEquals("已完成", textIn(row((ListView) tab(ObtainFragment.instance, R.id.order_manmge_listview01), 0), R.id.tv_state));
	}

	/** Two screens nothing starts: opened as the host would, with the extras they read. */
	@Test
	public void h4_orphans_goalPickAndResultForm() {
		loggedInAs(SELLER_ID);
		// The goal screen is given position_name, and the checkbox of its one row shows that text.
		XunDianGoalActivity g = start(XunDianGoalActivity.class,
				new android.content.Intent(app(), XunDianGoalActivity.class).putExtra("position_name", "巡店陈列检查"));
		ListView goals = view(g, R.id.goal_listview);
		assertEquals("巡店陈列检查", ((android.widget.CheckBox) row(goals, 0).findViewById(R.id.item_checkbox)).getText().toString());
		view(g, R.id.order_allchoice).performClick();
		// The select-all button checks the first row.
		assertTrue(((android.widget.CheckBox) goals.getChildAt(0).findViewById(R.id.item_checkbox)).isChecked());
		view(g, R.id.save_goal).performClick();
		assertEquals("保存", latestToast());
		OrderDetailSubmitActivity s = start(OrderDetailSubmitActivity.class);
		view(s, R.id.order_submit).performClick();
		// Each button's click is checked by the toast it shows.
		assertEquals("提交", latestToast());
	}
}
