/*
 * Exercises the display-rack task browser as a buyer. The index activity holds a grid of top
 * categories and a fragment with the sub-category list; that fragment hosts, through its child
 * fragment manager, a second fragment with the task list, and the helpers below reach each list
 * along that path. The first test filters by top category and sub-category, sorts by reward in
 * both directions, opens a task's details from the started intent and applies for two units, then
 * checks the display_tasks row and the rack's remaining count. The second test checks that asking
 * for more than the per-person limit, or leaving the quantity empty, writes nothing.
 */
package cn.daldetor.jingcai.fieldwork;

import android.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterActivity;
import cn.daldetor.jingcai.page.collarTask.CollarTaskContentActivity;
import cn.daldetor.jingcai.page.collarTask.CollarTaskDetailsActivity;
import cn.daldetor.jingcai.page.collarTask.CollarTaskIndexActivity;
import cn.daldetor.jingcai.page.collarTask.CollarTasklableActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job F4: display-rack tasks by category and sub-category, sorted by reward; a task's details and applying for it. */
public class F4CollarTaskTest extends FieldworkTestBase {

	/**
	 * Login and location are set before the screen is created, then the index is started directly.
	 */
	private CollarTaskIndexActivity openTasks() {
		loggedInAs(BUYER_ID);
		located(CITY, DISTRICT, CITY_ID);
		// nothing in the app starts it: started as the host starts a screen
		return start(CollarTaskIndexActivity.class);
	}

	private static ListView categories(CollarTaskIndexActivity index) {
		// The sub-category list is found inside the label fragment's view, so it exists only once
		// that fragment's view has been created.
		return (ListView) lable(index).getView().findViewById(R.id.classificationlableList);
	}

	private static CollarTasklableActivity lable(CollarTaskIndexActivity index) {
		return (CollarTasklableActivity) index.getFragmentManager().findFragmentById(R.id.CollarTasklableActivity);
	}

	private static ListView tasks(CollarTaskIndexActivity index) {
		FragmentManager child = lable(index).getChildFragmentManager();
		// The task list fragment is nested, so it is found in the label fragment's child fragment
		// manager, not in the activity's.
		CollarTaskContentActivity content = (CollarTaskContentActivity) child.findFragmentById(R.id.CollarTaskContentActivity);
		return (ListView) content.getView().findViewById(R.id.listClass);
	}

	private void sortByReward(CollarTaskIndexActivity index) {
		((View) tasks(index).getParent()).findViewById(R.id.classificationcontent_sales).performClick();
		settle();
	}

	private static String taskName(ListView list, int i) {
		return textIn(row(list, i), R.id.collartask_indexlistName);
	}

	@Test
	public void f4_tasks_browseByCategoryAndApply() {
		CollarTaskIndexActivity index = openTasks();
		GridView top = view(index, R.id.collarTask_indexList);
		assertEquals(2, top.getAdapter().getCount());
		ListView cats = categories(index);
		// The top category's sub-category list is 全部 followed by its two sub-categories.
		assertEquals(3, rows(cats)); // 全部, LED门头屏, 灯箱
		assertEquals("全部", textIn(row(cats, 0), R.id.classificationlableTv));
		ListView list = tasks(index);
		assertEquals(2, rows(list));

		// a sub-category
		tapRow(cats, 2);
		// Choosing the second sub-category narrows the two tasks to one.
		assertEquals(1, rows(list));
		assertEquals("灯箱换新陈列", taskName(list, 0));

		// the other top category, sorted by reward (highest first, then lowest first)
		tapRow(top, 1);
		// Switching the top category resets the sub-category list to start at 全部 and shows only
		// that category's single task.
		assertEquals("全部", textIn(row(cats, 0), R.id.classificationlableTv));
		assertEquals(1, rows(list));
		tapRow(top, 0);
		sortByReward(index);
		// The first press sorts with the highest reward first, putting P2.5门头屏陈列 on top; the
		// second press reverses the order, so 灯箱换新陈列 leads and row 1 is P2.5门头屏陈列.
		assertEquals("P2.5门头屏陈列", taskName(list, 0));
		sortByReward(index);
		assertEquals("灯箱换新陈列", taskName(list, 0));

		// details and apply for 2
		tapRow(list, 1);
		// The details screen's intent is checked before the test starts it itself, carrying task
		// id 301 from the tapped row.
		Intent i = nextStarted();
		assertEquals(CollarTaskDetailsActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("301", i.getStringExtra("id"));
		CollarTaskDetailsActivity details = (CollarTaskDetailsActivity) start(i);
		assertEquals("P2.5门头屏陈列", text(details, R.id.WorkerDetailed_name));
		assertEquals("10", text(details, R.id.WorkerDetaileds_taskSurplusNum));
		view(details, R.id.collarTaskDetails_numIV2).performClick();
		view(details, R.id.collarTaskDetails_numIV2).performClick();
		// Two presses of the increase button bring the quantity field to 2.
		assertEquals("2", text(details, R.id.collarTaskDetails_numEdit));
		view(details, R.id.workerDetailed_apply).performClick();
		settle();
		assertEquals("申请成功", latestToast());
		List<JSONObject> mine = tables.select("display_tasks", standin.Tables.and(standin.Tables.eq("user_id", BUYER_ID),
				standin.Tables.eq("display_id", "301")));
		assertEquals(1, mine.size());
		assertEquals("2", mine.get(0).optString("number"));
		// The rack's remaining count drops by the amount applied for: 10 − 2 = 8.
		assertEquals("8", record("display_racks", "display_id", "301").optString("display_number"));

		// once is enough
		view(details, R.id.workerDetailed_apply).performClick();
		settle();
		// A second application for the same task by the same buyer is refused.
		assertEquals("您已申请过该任务", latestToast());

		// the task centre opens from the index
		view(index, R.id.CollarTask_myBox).performClick();
		assertEquals(CollarTaskCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void f4_tasks_applyMoreThanAllowed() {
		CollarTaskIndexActivity index = openTasks();
		ListView list = tasks(index);
		assertEquals("P2.5门头屏陈列", taskName(list, 0));
		tapRow(list, 0);
		CollarTaskDetailsActivity details = (CollarTaskDetailsActivity) followNext();
		((EditText) view(details, R.id.collarTaskDetails_numEdit)).setText("3");
		view(details, R.id.workerDetailed_apply).performClick();
		settle();
		// Typing 3 is refused with the per-person limit of 2, and an empty field is refused next;
		// the final check shows neither attempt wrote a display_tasks row.
		assertEquals("每人最多申请2份", latestToast());
		((EditText) view(details, R.id.collarTaskDetails_numEdit)).setText("");
		view(details, R.id.workerDetailed_apply).performClick();
		settle();
		assertEquals("请填写申请数量", latestToast());
		assertEquals(0, tables.where("display_tasks", "user_id", BUYER_ID).size());
	}
}
