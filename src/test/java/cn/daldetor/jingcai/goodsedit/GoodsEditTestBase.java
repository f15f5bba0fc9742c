package cn.daldetor.jingcai.goodsedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.daldetor.jingcai.AppTestBase;
import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.addgood.GoodsEditDaiBianActivity;
import cn.daldetor.jingcai.page.usercenter.User_goodManage;
import standin.Tables;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the goods-editing and shop-application tests: popups, list rows, results of screens started for a result, a picked photo. */
public abstract class GoodsEditTestBase extends AppTestBase {

	/** The content of the popup shown last. */
	protected static View popup() {
		PopupWindow p = shadowOf(app()).getLatestPopupWindow();
		if (p == null) {
			throw new AssertionError("no popup was shown");
		}
		return p.getContentView();
	}

	/** The views under root (root first), depth first. */
	protected static List<View> all(View root) {
		List<View> out = new ArrayList<View>();
		out.add(root);
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				out.addAll(all(g.getChildAt(i)));
			}
		}
		return out;
	}

	/** Clicks the first TextView under root whose text starts with the given words. */
	protected void clickText(View root, String text) {
		for (View v : all(root)) {
			if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
				v.performClick();
				settle();
				return;
			}
		}
		throw new AssertionError("no text \"" + text + "\"");
	}

	/** Lays the window out (as a frame is drawn) so lists make their rows. */
	protected void layout(Activity a) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
		settle();
	}

	/** The row views a list shows now. */
	protected List<View> rows(Activity a, AdapterView<?> list) {
		layout(a);
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			out.add(list.getChildAt(i));
		}
		return out;
	}

	/** Clicks row position of a list as a tap on it does. */
	protected void clickRow(Activity a, AdapterView<?> list, int position) {
		layout(a);
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
		settle();
	}

	/** Gives the caller the result of a screen it started for a result, as the system does on finish(). */
	protected void deliver(Activity caller, Intent started, Activity finished) {
		org.robolectric.shadows.ShadowActivity s = shadowOf(finished);
		shadowOf(caller).receiveResult(started, s.getResultCode(), s.getResultIntent());
		settle();
	}

	/** On the map screen the caller started for a result, taps the first place nearby; the caller gets the map's answer. */
	protected void pickOnMap(Activity caller, Intent toMap) {
		Activity map = start(toMap);
		((ViewGroup) view(map, R.id.map_addressList)).getChildAt(0).performClick();
		deliver(caller, toMap, map);
	}

	/** A photo the gallery app hands back for ACTION_PICK: the picked image's content Uri, readable by the app. */
	protected static Intent pickedPhoto(String name, int color) {
		Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		b.eraseColor(color == 0 ? Color.RED : color);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, o);
		Uri uri = Uri.parse("content://media/external/images/media/" + name);
		shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(o.toByteArray()));
		return new Intent().setData(uri);
	}

	/** Goods 3002 as the backend leaves an item handed to the seller to complete. */
	protected void pendingItem() {
		tables.update("goods", Tables.eq("goods_id", "3002"), Tables.obj("review", "edit", "type", "1"));
	}

	/** The seller's goods management, 待完善 tab, the row of goods 3002: the screen it opens. */
	protected GoodsEditDaiBianActivity openPending() {
		loggedInAs(SELLER_ID);
		pendingItem();
		User_goodManage manage = (User_goodManage) fromUserCentre("商品管理");
		assertEquals("(1)", text(manage, R.id.goodsMdoedit));
		view(manage, R.id.goodsMdoeditRL).performClick();
		settle();
		ListView list = view(manage, R.id.goodsM_Lv);
		layout(manage);
		assertEquals("压铸铝箱体 640x640", ((TextView) list.getChildAt(0).findViewById(R.id.goods_manage_itemTV1)).getText().toString());
		clickRow(manage, list, 0);
		return (GoodsEditDaiBianActivity) followNext();
	}

	/** Drags the ruler by dx pixels, slowly (no fling), and lets it settle on a tick. */
	protected void drag(View ruler, float dx) {
		long t = android.os.SystemClock.uptimeMillis();
		float x = ruler.getWidth() / 2f, y = ruler.getHeight() / 2f;
		ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 1000, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
		}
		ruler.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 6000, android.view.MotionEvent.ACTION_UP, x + dx, y, 0));
		settle();
	}

	/** Rows of a stand-in table that pass the test. */
	protected List<JSONObject> rowsOf(String table, String field, String value) {
		return tables.where(table, field, value);
	}

	/** The requests the stand-in got whose "c/a" is the given one. */
	protected int calls(String ca) {
		int n = 0;
		String[] p = ca.split("/");
		for (String l : server.log()) {
			if (l.contains("c=" + p[0]) && (l.contains("a=" + p[1] + "&") || l.contains("a=" + p[1] + " ") || l.endsWith("a=" + p[1]))) {
				n++;
			}
		}
		return n;
	}
}
