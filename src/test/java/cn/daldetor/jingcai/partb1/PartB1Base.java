package cn.daldetor.jingcai.partb1;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.reflect.Field;

import cn.daldetor.jingcai.AppTestBase;
import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.MainActivityLoading;
import cn.daldetor.jingcai.page.UserCenterActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Helpers of the Part B1 tests: the home tab, a user-centre tile, tapping list rows, the started screen, a screen's field. */
public abstract class PartB1Base extends AppTestBase {

	/** The home tab of a started MainActivity. */
	protected HomePageActivity home() {
		MainActivity main = start(MainActivity.class);
		Activity a = main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());
		assertTrue(String.valueOf(a), a instanceof HomePageActivity);
		return (HomePageActivity) a;
	}

	/** The app started from its launcher (splash, MainActivity), the user-centre tab and the tile with the label tapped: the screen it starts. */
	protected Activity fromUserCentre(String tileName) {
		UserCenterActivity.Instances = null;
		start(MainActivityLoading.class, launcherIntent(MainActivityLoading.class.getName()));
		followNext();
		advance(800);
		MainActivity main = (MainActivity) followNext();
		main.findViewById(R.id.search).performClick();
		settle();
		View tile = tile(main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag()).getWindow().getDecorView(), tileName);
		assertNotNull("no tile " + tileName, tile);
		clearStarted();
		tile.performClick();
		return followNext();
	}

	private static View tile(View v, String name) {
		if (v.getId() == R.id.usercenterlist_itemLayout) {
			return name.contentEquals(((TextView) v.findViewById(R.id.usercenterlist_itemTV02)).getText()) ? v : null;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = tile(((ViewGroup) v).getChildAt(i), name);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** Taps row i of a list or grid, as a user does. */
	protected static void tapRow(AdapterView<?> list, int i) {
		Adapter ad = list.getAdapter();
		assertNotNull("no rows in " + list, ad);
		list.performItemClick(ad.getView(i, null, list), i, ad.getItemId(i));
	}

	protected static String startedClass(Intent i) {
		assertNotNull("nothing was started", i);
		return i.getComponent().getClassName();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}
}
