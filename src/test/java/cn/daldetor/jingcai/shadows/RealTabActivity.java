package cn.daldetor.jingcai.shadows;

import android.app.ActivityGroup;
import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The real TabActivity.getTabHost and ActivityGroup.getCurrentActivity (Robolectric's shadows
 * answer from their own fields), so MainActivity's tabs run as on a device (see RealTabHost and
 * EmbeddedActivities).
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivity {

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}
}
