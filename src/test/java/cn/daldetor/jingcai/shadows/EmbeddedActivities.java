package cn.daldetor.jingcai.shadows;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * LocalActivityManager for the host: the activities a TabActivity embeds (MainActivity's five
 * tabs). On a device it launches them through ActivityThread, which Robolectric does not run; here
 * each is built with Robolectric's ActivityController (create, start, postCreate; resumed while the
 * host is resumed), and its window's decor view is what TabHost puts in the tab's content, as on a
 * device. Switching tabs pauses the tab left and resumes the one shown; the same tab intent reuses
 * its activity, unless it carries FLAG_ACTIVITY_CLEAR_TOP (and not SINGLE_TOP): then, as on a device,
 * the activity is destroyed and launched anew each time its tab is shown; the host's pause, stop and destroy reach every embedded activity.
 */
@Implements(LocalActivityManager.class)
public class EmbeddedActivities {
	private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
	private String currentId;
	private boolean resumed;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		ActivityController<? extends Activity> c = children.get(id);
		boolean relaunch = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
				&& (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0;
		if (c != null && (relaunch || !c.get().getComponentName().equals(intent.getComponent()))) {
			c.pause().stop().destroy();
			children.remove(id);
			c = null;
		}
		if (currentId != null && !currentId.equals(id) && resumed) {
			ActivityController<? extends Activity> old = children.get(currentId);
			if (old != null) {
				old.pause();
			}
		}
		if (c == null) {
			c = Robolectric.buildActivity(activityClass(intent), intent);
			c.create().start().postCreate(null);
			children.put(id, c);
			if (resumed) {
				c.resume().postResume();
			}
		} else if (resumed && !id.equals(currentId)) {
			c.resume().postResume();
		}
		currentId = id;
		return c.get().getWindow();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("no activity " + intent.getComponent(), e);
		}
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> c = children.get(id);
		return c == null ? null : c.get();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return currentId == null ? null : getActivity(currentId);
	}

	@Implementation
	protected String getCurrentId() {
		return currentId;
	}

	@Implementation
	protected Window destroyActivity(String id, boolean finish) {
		ActivityController<? extends Activity> c = children.remove(id);
		if (c == null) {
			return null;
		}
		Window w = c.get().getWindow();
		c.pause().stop().destroy();
		if (id.equals(currentId)) {
			currentId = null;
		}
		return w;
	}

	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected Bundle saveInstanceState() {
		return null;
	}

	@Implementation
	protected void dispatchResume() {
		resumed = true;
		ActivityController<? extends Activity> c = currentId == null ? null : children.get(currentId);
		if (c != null) {
			c.resume().postResume();
		}
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		if (resumed) {
			ActivityController<? extends Activity> c = currentId == null ? null : children.get(currentId);
			if (c != null) {
				c.pause();
			}
		}
		resumed = false;
	}

	@Implementation
	protected void dispatchStop() {
		for (ActivityController<? extends Activity> c : children.values()) {
			c.stop();
		}
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
		List<ActivityController<? extends Activity>> all = new ArrayList<>(children.values());
		children.clear();
		currentId = null;
		for (ActivityController<? extends Activity> c : all) {
			c.destroy();
		}
	}

	@Implementation
	protected void removeAllActivities() {
		dispatchDestroy(true);
	}
}
