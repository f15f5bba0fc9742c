package cn.daldetor.jingcai.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost run (Robolectric's own shadow keeps the tab specs in a list and never
 * starts a tab's activity): MainActivity's tabs then host their activities as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** The real TabHost.TabSpec (Robolectric's shadow drops the content intent). */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
