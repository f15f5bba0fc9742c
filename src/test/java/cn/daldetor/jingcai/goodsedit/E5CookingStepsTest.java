/*
 * Tests the step screens of an item that counts as processed because goods 3002's type is set to 1
 * before it is opened from the goods management list. The first test edits the one step with a
 * camera photo, a making time from a dialog and a labour cost. It checks goods_accessories row 3
 * and the uploads table, then deletes the step from the step manager. The second test checks the
 * description's length limit, that an unchanged cover survives submit, and that a double
 * select-all does not duplicate rows. The third picks two gallery covers in turn and expects the
 * second upload to be stored.
 */
package cn.daldetor.jingcai.goodsedit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.addgood.GoodsEditActivity;
import cn.daldetor.jingcai.page.addgood.GoodsZuofaAddActivity;
import cn.daldetor.jingcai.page.addgood.GoodsZuofaManageActivity;
import cn.daldetor.jingcai.page.usercenter.User_goodManage;
import standin.Tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E5: a processed item's cooking steps: change a step with a new photo and time, then delete it. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class E5CookingStepsTest extends GoodsEditTestBase {

	@Test
	public void e5_cookingSteps_editWithPhotoThenDelete() throws Exception {
		// processedItem leaves the editor open in its processed-item form.
		GoodsEditActivity edit = processedItem();
		// For a processed item the editor receives jiafeiType "1", and its bottom section is
		// visible.
		assertEquals("1", edit.getIntent().getStringExtra("jiafeiType"));
		assertTrue(shown(view(edit, R.id.bottom_hide_linear)));

		// the step list of the item; a row opens the step form
		ListView steps = view(edit, R.id.goodsedit_zuofa);
		List<View> stepRows = rows(edit, steps);
		assertEquals(1, stepRows.size());
		clickRow(edit, steps, 0);
		GoodsZuofaAddActivity step = (GoodsZuofaAddActivity) followNext();
		assertEquals("模组装入箱体并接好电源线", text(step, R.id.patrolshop_managedailyedit_editContent2));

		// a new photo by the camera (the phone's storage is mounted)
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// The cover button opens a popup, and its camera entry starts the image-capture intent.
		view(step, R.id.addgood_fengmian).performClick();
		popup().findViewById(R.id.item_popupwindows_camerass).performClick();
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The activity keeps the path it handed to the camera in its private imagePath field.
		// Reflection reads that path so the test can write the file the camera app would have
		// written.
		Field f = GoodsZuofaAddActivity.class.getDeclaredField("imagePath");
		f.setAccessible(true);
		File photo = new File((String) f.get(step));
		photo.getParentFile().mkdirs();
		// A plain 640x480 yellow bitmap compressed to JPEG at quality 90 serves as the captured
		// photo.
		Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.YELLOW);
		try (OutputStream o = new FileOutputStream(photo)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		// The result comes back without a data intent, as from a camera that wrote to the
		// requested path, so the activity has to load the file from imagePath.
		shadowOf(step).receiveResult(camera, Activity.RESULT_OK, null);
		settle();
		List<JSONObject> up = tables.where("uploads", "type", "goods_up");
		// The photo produces exactly one goods_up upload, and that upload's name is expected later
		// in the step's img column.
		assertEquals(1, up.size());

		// the making time from its dialog
		view(step, R.id.goodedit_times).performClick();
		AlertDialog times = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog's options are found by their visible text: first the time, then the confirm
		// button.
		clickText(times.getWindow().getDecorView(), "30分钟");
		clickText(times.getWindow().getDecorView(), "确定");
		assertEquals("30分钟", text(step, R.id.good_zhizuoshijian));
		((EditText) view(step, R.id.patrolshop_managedailyedit_editContent2)).setText("模组装入箱体，接好电源线和排线");
		((EditText) view(step, R.id.goods_cailiao_rengongfeiyong)).setText("35");
		view(step, R.id.order_submit).performClick();
		settle();
		assertEquals("修改成功", latestToast());
		assertTrue(step.isFinishing());
		JSONObject a = tables.find("goods_accessories", "accessories_id", "3");
		assertEquals("模组装入箱体，接好电源线和排线", a.optString("goods_con"));
		assertEquals("35", a.optString("price"));
		assertEquals("30分钟", a.optString("making_time"));
		// The step's img holds the name of the file that was uploaded, not the local path.
		assertEquals(up.get(0).optString("name"), a.optString("img"));

		// delete it from the step management
		view(edit, R.id.goodedit_zuofaclick).performClick();
		GoodsZuofaManageActivity steps2 = (GoodsZuofaManageActivity) followNext();
		List<View> r = rows(steps2, (ListView) view(steps2, R.id.goodsedit_zuofa));
		assertEquals("模组装入箱体，接好电源线和排线", ((TextView) r.get(0).findViewById(R.id.qditem_name)).getText().toString());
		((CheckBox) r.get(0).findViewById(R.id.qditem_choice_cb)).setChecked(true);
		view(steps2, R.id.goodmanage_del).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("删除成功", latestToast());
		assertNull(tables.find("goods_accessories", "accessories_id", "3"));
	}

	@Test
	public void e5_cookingSteps_editKeepsCoverAndLimitsText() {
		GoodsEditActivity edit = processedItem();
		clickRow(edit, view(edit, R.id.goodsedit_zuofa), 0);
		GoodsZuofaAddActivity step = (GoodsZuofaAddActivity) followNext();
		// text past the 1000-character limit loses its end; the shown cover is kept on submit
		String method = new String(new char[999]).replace('\0', '装') + "箱";
		((EditText) view(step, R.id.patrolshop_managedailyedit_editContent2)).setText(method + "并接线");
		// 999 copies of one character plus one more make exactly 1000 characters. The three
		// characters typed after them are cut, so the field keeps only the first 1000.
		assertEquals(method, text(step, R.id.patrolshop_managedailyedit_editContent2));
		view(step, R.id.order_submit).performClick();
		settle();
		assertEquals("修改成功", latestToast());
		JSONObject a = tables.find("goods_accessories", "accessories_id", "3");
		assertEquals(method, a.optString("goods_con"));
		// No new cover was picked, so img keeps the value already stored, step1.jpg.
		assertEquals("step1.jpg", a.optString("img"));

		// select-all tapped twice before the reload returns lists each step once
		view(edit, R.id.goodedit_zuofaclick).performClick();
		GoodsZuofaManageActivity steps = (GoodsZuofaManageActivity) followNext();
		// Select-all is tapped twice before settle lets the list reload finish. Afterwards the
		// list must still hold one row, and that row must be checked.
		view(steps, R.id.order_allchoice).performClick();
		view(steps, R.id.order_allchoice).performClick();
		settle();
		List<View> r = rows(steps, (ListView) view(steps, R.id.goodsedit_zuofa));
		assertEquals(1, r.size());
		assertTrue(((CheckBox) r.get(0).findViewById(R.id.qditem_choice_cb)).isChecked());
	}

	@Test
	public void e5_cookingSteps_secondCoverPickReplacesFirst() {
		GoodsEditActivity edit = processedItem();
		clickRow(edit, view(edit, R.id.goodsedit_zuofa), 0);
		GoodsZuofaAddActivity step = (GoodsZuofaAddActivity) followNext();
		// a cover from the gallery, then another in its place
		for (String photo : new String[] {"51", "52"}) {
			view(step, R.id.addgood_fengmian).performClick();
			popup().findViewById(R.id.item_popupwindows_Photos).performClick();
			// Each pass picks a gallery photo with its own id through the popup's photos entry.
			// Each pick is uploaded, so there are two uploads after the loop.
			shadowOf(step).receiveResult(nextStarted(), Activity.RESULT_OK, pickedPhoto(photo, Color.BLUE));
			settle();
		}
		view(step, R.id.order_submit).performClick();
		settle();
		assertEquals("修改成功", latestToast());
		List<JSONObject> up = tables.where("uploads", "type", "goods_up");
		assertEquals(2, up.size());
		// The step ends up with the second upload as its image, so the later pick replaced the
		// earlier one.
		assertEquals(up.get(1).optString("name"), tables.find("goods_accessories", "accessories_id", "3").optString("img"));
	}

	/** The seller's processed item 压铸铝箱体 (goods 3002 made type 1), opened from 商品管理's list. */
	private GoodsEditActivity processedItem() {
		loggedInAs(SELLER_ID);
		// Setting type 1 on goods 3002 makes it the processed item this class needs.
		tables.update("goods", Tables.eq("goods_id", "3002"), Tables.obj("type", "1"));
		User_goodManage manage = (User_goodManage) fromUserCentre("商品管理");
		view(manage, R.id.goodsMupRL).performClick();
		settle();
		ListView list = view(manage, R.id.goodsM_Lv);
		// row stays -1 if no title starts with the name. When several match, the last match wins.
		int row = -1;
		// A ListView creates its child views only during layout; without this call getChildCount()
		// would be 0.
		layout(manage);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.goods_manage_itemTV1)).getText().toString().startsWith("压铸铝箱体")) {
				row = i;
			}
		}
		clickRow(manage, list, row);
		return (GoodsEditActivity) followNext();
	}
}
