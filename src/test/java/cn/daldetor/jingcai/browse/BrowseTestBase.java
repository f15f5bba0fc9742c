package cn.daldetor.jingcai.browse;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.reflect.Field;

import cn.daldetor.jingcai.AppTestBase;
import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Helpers of the browsing tests: the home tab, a goods detail from it, tapping list rows, the started screen, a screen's field. */
public abstract class BrowseTestBase extends AppTestBase {

	/** The home tab of the app started from its launcher. */
	protected HomePageActivity home() {
		MainActivity main = launch();
		Activity a = main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());
		assertTrue(String.valueOf(a), a instanceof HomePageActivity);
		return (HomePageActivity) a;
	}

	/** The goods detail as a user opens it: on the home page, the recommended goods' cell showing its name tapped. */
	protected ClassificationGoodsCart goods(String goodsId) {
		AdapterView<?> grid = view(home(), R.id.GridView01);
		String name = tables.find("goods", "goods_id", goodsId).optString("goods_name");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.contentEquals(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.shop_gridItemName)).getText())) {
				clearStarted();
				tapRow(grid, i);
				return (ClassificationGoodsCart) followNext();
			}
		}
		throw new AssertionError(name + " not among the home page's goods");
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
