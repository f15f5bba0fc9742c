package cn.daldetor.jingcai.parth;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.MainActivityLoading;
import cn.daldetor.jingcai.page.UserCenterActivity;
import cn.daldetor.jingcai.partf.PartFBase;

/**
 * Helpers of part H's tests: those of part F (list rows as the user sees and taps them, the stand-in's
 * records), a user-centre tile, and the popup and dialog shown last.
 */
public abstract class PartHBase extends PartFBase {

	/** The app started from its launcher (splash, MainActivity), the user-centre tab and the tile with the label tapped: the screen it starts. */
	protected Activity fromUserCentre(String tileName) {
		guideSeen();
		UserCenterActivity.Instances = null;
		start(MainActivityLoading.class, launcherIntent(MainActivityLoading.class.getName()));
		followNext();
		advance(800);
		MainActivity main = (MainActivity) followNext();
		main.findViewById(R.id.search).performClick();
		settle();
		View tile = tile(main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag()).getWindow().getDecorView(), tileName);
		if (tile == null) {
			throw new AssertionError("no tile " + tileName);
		}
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

	/** The popup window shown last (a picker, a menu). */
	protected static android.widget.PopupWindow lastPopup() {
		return org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
	}

	/** The dialog shown last. */
	protected static android.app.Dialog lastDialog() {
		return org.robolectric.shadows.ShadowDialog.getLatestDialog();
	}
}
