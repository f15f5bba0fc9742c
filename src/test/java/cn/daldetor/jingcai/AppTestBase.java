package cn.daldetor.jingcai;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.MainActivityLoading;
import cn.daldetor.jingcai.page.UserCenterActivity;
import cn.daldetor.jingcai.shadows.EmbeddedActivities;
import cn.daldetor.jingcai.shadows.RealTabActivity;
import cn.daldetor.jingcai.shadows.RealTabHost;
import standin.Server;
import standin.Tables;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests and of the start. Once per test JVM (per Robolectric sandbox) it starts
 * the backend stand-in (stubs/server, package standin); before each test it points the JVM's http
 * proxy at it, puts its tables back to the seed, sets the place the location stand-in reports and
 * grants the permissions a user says yes to. It offers: start an activity as the app starts it,
 * wait until the stand-in has answered and the main looper is idle (bounded), let app time pass,
 * seed the "User"/"UserInfo" preferences (a logged-in user, a located city), read views and
 * toasts, read and follow the next started Intent, and save a screenshot.
 *
 * App classes are reached by name here (reflection), so this base compiles on its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class, RealTabActivity.class, RealTabActivity.RealActivityGroup.class,
		EmbeddedActivities.class})
public abstract class AppTestBase {
	public static final String PKG = "cn.daldetor.jingcai";
	/** Seed users (stubs/server/data/users.json). */
	public static final String BUYER_ID = "101", BUYER_NAME = "zhangsan", BUYER_PHONE = "13800000001", BUYER_PASSWORD = "buyer123";
	public static final String SELLER_ID = "102", SELLER_NAME = "lisi", SELLER_PHONE = "13900000002", SELLER_PASSWORD = "seller123";
	public static final String SELLER_STORE = "晶彩视界旗舰店", SELLER_ADMIN = "admin";
	/** The place the location stand-in reports by default, and its CityId in assets/province_data.xml. */
	public static final String CITY = "合肥市", DISTRICT = "蜀山区", CITY_ID = "1255";

	private static Server running;

	protected Server server;
	protected Tables tables;

	/** The backend stand-in of this JVM (started on first use). */
	public static synchronized Server backend() {
		if (running == null) {
			try {
				running = Server.startDefault();
			} catch (IOException e) {
				throw new IllegalStateException("backend stand-in did not start", e);
			}
		}
		return running;
	}

	/**
	 * Points the JVM's http(s) proxy at the stand-in; nothing is left out of the proxy. http: URLs open
	 * through the OkHttp URLConnection that is Android's HttpURLConnection (com.android.okhttp, in
	 * android-all), set once a JVM and pooling nothing, so no connection outlives its sandbox's proxy.
	 */
	public static void useProxy(Server s) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.port()));
		System.setProperty("http.nonProxyHosts", "");
		if (System.getProperty("standin.okhttp") == null) {
			System.setProperty("standin.okhttp", "on");
			com.android.okhttp.OkUrlFactory ok = new com.android.okhttp.OkUrlFactory(new com.android.okhttp.OkHttpClient()
					.setConnectionPool(new com.android.okhttp.ConnectionPool(0, 1000)));
			java.net.URL.setURLStreamHandlerFactory(p -> "http".equals(p) ? ok.createURLStreamHandler(p) : null);
		}
	}

	/** The place the location stand-in (stubs/sdk com.baidu.location) reports. */
	public static void placeAt(double lat, double lng, String province, String city, String district, String street) {
		System.setProperty("standin.location.lat", String.valueOf(lat));
		System.setProperty("standin.location.lng", String.valueOf(lng));
		System.setProperty("standin.location.province", province);
		System.setProperty("standin.location.city", city);
		System.setProperty("standin.location.district", district);
		System.setProperty("standin.location.street", street);
	}

	@Before
	public void setUpBackend() {
		server = backend();
		tables = server.tables();
		useProxy(server);
		tables.reset();
		server.clearLog();
		placeAt(31.8515, 117.2261, "安徽省", CITY, DISTRICT, "长江西路");
		freshProcess();
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
	}

	/**
	 * Each test is a new start of the app, as after the process was killed: the activity list of
	 * page.AppClose (a static singleton) is dropped, so exit() reaches no activity of an earlier test.
	 */
	private static void freshProcess() {
		try {
			Field f = Class.forName(PKG + ".page.AppClose").getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			// the app is not on the class path (the base compiles on its own)
		}
	}

	/**
	 * FileProvider keeps the roots it read (external storage and the like) in a static cache, while
	 * each test has new storage folders: the cache is dropped so a camera's file Uri names this
	 * test's folder.
	 */
	@Before
	public void freshFileProvider() throws ReflectiveOperationException {
		Field f = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
		f.setAccessible(true);
		synchronized (f.get(null)) {
			((java.util.Map<?, ?>) f.get(null)).clear();
		}
	}

	/** Every home page this test made (the home tab makes a new one each time it is shown). */
	private final List<cn.daldetor.jingcai.page.HomePageActivity> homes = new ArrayList<>();

	@Before
	public void watchHomePages() {
		app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) {
				if (a instanceof cn.daldetor.jingcai.page.HomePageActivity) {
					homes.add((cn.daldetor.jingcai.page.HomePageActivity) a);
				}
			}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
	}

	/**
	 * Drops the quick-add queue (AddressData.classSet, static) a test leaves, and ends the
	 * manager's new-order poll of each home page the test made or woke (a thread that polls every
	 * 6 s for the life of the process), so it sends nothing into later tests: it is parked as
	 * startThread(false) parks it, and woken from its sleep unless it is parked already.
	 */
	@After
	public void leaveNothingBehind() throws Exception {
		cn.daldetor.jingcai.httpdate.AddressData.classSet.clear();
		cn.daldetor.jingcai.httpdate.AddressData.classGoodsMap.clear();
		cn.daldetor.jingcai.page.HomePageActivity last = cn.daldetor.jingcai.page.HomePageActivity.Instance;
		if (last != null && !homes.contains(last)) {
			homes.add(last); // an earlier test's, which the app wakes through Instance
		}
		for (cn.daldetor.jingcai.page.HomePageActivity home : homes) {
			synchronized (home.threadDo) {
				home.voicetag = false;
			}
			Field poll = home.getClass().getDeclaredField("mThread");
			poll.setAccessible(true);
			Thread t = (Thread) poll.get(home);
			if (t != null && t.getState() != Thread.State.WAITING) { // a parked poll stays parked
				t.interrupt();
			}
		}
	}

	/**
	 * Stops this test's Volley queue, so its threads post nothing into later tests, and lets the picture
	 * loader take the next test's queue, as in a new app process.
	 */
	@After
	public void stopQueue() throws ReflectiveOperationException {
		Object q = volleyQueue();
		if (q != null) {
			q.getClass().getMethod("stop").invoke(q);
		}
		for (String name : new String[] {"mRequestQueue", "mImageLoader"}) {
			Field f = cn.daldetor.jingcai.page.slideshow.RequestManager.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	// ---- preferences

	protected static SharedPreferences prefs(String name) {
		return app().getSharedPreferences(name, 0);
	}

	/** "UserInfo" as the app leaves it after locating: district, city and CityId. */
	protected static void located(String city, String district, String cityId) {
		prefs("UserInfo").edit().putString("locationCity", district).putString("locationCitys", city)
				.putString("CityId", cityId).commit();
	}

	/** The guide was seen once ("User".oneimage), so the app starts with MainActivityLoading2. */
	protected static void guideSeen() {
		prefs("User").edit().putString("oneimage", "oneimage").commit();
	}

	/** "User" as LoginActivity leaves it after a login with "remember" ticked, for a seed user. */
	protected void loggedInAs(String userId) {
		JSONObject u = tables.find("users", "user_id", userId);
		if (u == null) {
			throw new IllegalArgumentException("no seed user " + userId);
		}
		int cart = 0;
		for (JSONObject c : tables.where("cart", "user_id", userId)) {
			cart += c.optInt("goods_number");
		}
		SharedPreferences.Editor e = prefs("User").edit();
		if (u.optString("store_list").length() > 0) {
			org.json.JSONArray stores = new org.json.JSONArray(); // the manager's warehouses, as the login hands them
			for (JSONObject st : tables.where("stores", "supplier_id", u.optString("supplier_id"))) {
				stores.put(Tables.obj("store_id", st.optString("store_id"), "store_name", st.optString("store_name")));
			}
			e.putString("store_id", stores.toString()).putString("admin_id", u.optString("admin_id"))
					.putString("admin_name", u.optString("admin_name"));
		}
		e.putString("person_id", u.optString("person_id")).putString("identity", u.optString("identity"))
				.putString("user_ph", u.optString("mobile_phone")).putString("user_grade", u.optString("rank_name"))
				.putString("shenheLogin", u.optString("shenhe")).putString("attence_group", u.optString("attence_group"))
				.putString("goodsnum", String.valueOf(cart))
				.putString("name", u.optString("mobile_phone")).putString("pw", u.optString("password"))
				.putString("user_id", userId).putString("nameLogin", u.optString("mobile_phone"))
				.putString("pwLogin", u.optString("password")).putString("storenameLogin", "").putString("typeLogin", "1")
				.putString("user_Name", u.optString("user_name")).putString("user_rank", u.optString("user_rank"))
				.putBoolean("login", true).putBoolean("login2", true).commit();
	}

	// ---- activities

	/** The Intent the launcher sends. */
	protected static Intent launcherIntent(String className) {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new ComponentName(PKG, className));
	}

	/** Creates, starts, resumes and shows the activity with the intent, then settles. */
	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		if (intent.getComponent() == null) {
			intent.setComponent(new ComponentName(app(), cls));
		}
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		settle();
		return a;
	}

	protected <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(app(), cls));
	}

	/** Starts the activity an Intent names (as the system does for startActivity), then settles. */
	@SuppressWarnings("unchecked")
	protected Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return start(cls, intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("no activity " + intent.getComponent(), e);
		}
	}

	/** The next Intent any activity started (startActivity / startActivityForResult), or null. */
	protected static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Starts the activity of the next started Intent and returns it; fails when there is none. */
	protected Activity followNext() {
		Intent i = nextStarted();
		if (i == null) {
			throw new AssertionError("no activity was started");
		}
		return start(i);
	}

	/** The app started from its launcher by a user who has seen the guide: the splash, then MainActivity. */
	protected MainActivity launch() {
		guideSeen();
		UserCenterActivity.Instances = null;
		start(MainActivityLoading.class, launcherIntent(MainActivityLoading.class.getName()));
		followNext();
		advance(800);
		return (MainActivity) followNext();
	}

	/** The launched app's user-centre tab, and its tile with the label tapped: the screen the tile starts. */
	protected Activity fromUserCentre(String tileName) {
		MainActivity main = launch();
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
			TextView label = v.findViewById(R.id.usercenterlist_itemTV02);
			return label != null && name.contentEquals(label.getText()) ? v : null;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = tile(((ViewGroup) v).getChildAt(i), name);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** Drops the started Intents recorded so far. */
	protected static void clearStarted() {
		while (nextStarted() != null) {
			// drain
		}
	}

	// ---- waiting

	/** Waits (at most 10 s) until the stand-in has answered and the app has handled every reply. */
	protected void settle() {
		settle(10_000);
	}

	/**
	 * Idles the main looper (a paused looper: only tasks due now run) until, for 100 ms in a row, no
	 * Volley request is open, the stand-in is answering nothing, the app's thread pool is idle and
	 * the main looper has nothing due; gives up after timeoutMs. App time does not pass: see advance.
	 */
	protected void settle(long timeoutMs) {
		long deadline = System.currentTimeMillis() + timeoutMs;
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		int quiet = 0;
		while (System.currentTimeMillis() < deadline) {
			looper.idle();
			boolean busy = openRequests() > 0 || server.inFlight() > 0 || poolBusy() || !looper.isIdle();
			quiet = busy ? 0 : quiet + 1;
			if (quiet >= 5) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Lets app time pass (delayed tasks run), then settles. */
	protected void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		settle();
	}

	/** The app's Volley queue (Myapplication.getHttpQueues()), or null before the app made one. */
	protected static Object volleyQueue() {
		try {
			Method m = Class.forName(PKG + ".httpdate.Myapplication").getMethod("getHttpQueues");
			return m.invoke(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/** Requests added to the app's queue and not yet delivered (Volley's RequestQueue.mCurrentRequests). */
	protected static int openRequests() {
		Object q = volleyQueue();
		if (q == null) {
			return 0;
		}
		try {
			Field f = q.getClass().getDeclaredField("mCurrentRequests");
			f.setAccessible(true);
			Collection<?> c = (Collection<?>) f.get(q);
			synchronized (c) {
				return c.size();
			}
		} catch (ReflectiveOperationException e) {
			return 0;
		}
	}

	/** Whether httpdate.MyThreadPool has work running or queued. */
	protected static boolean poolBusy() {
		try {
			Field f = Class.forName(PKG + ".httpdate.MyThreadPool").getDeclaredField("pool");
			f.setAccessible(true);
			Object p = f.get(null);
			if (p instanceof ThreadPoolExecutor) {
				ThreadPoolExecutor e = (ThreadPoolExecutor) p;
				return e.getActiveCount() > 0 || !e.getQueue().isEmpty();
			}
		} catch (ReflectiveOperationException e) {
			// no pool
		}
		return false;
	}

	// ---- reading the screen

	@SuppressWarnings("unchecked")
	protected static <V extends View> V view(Activity a, int id) {
		View v = a.findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " in " + a.getClass().getSimpleName());
		}
		return (V) v;
	}

	protected static String text(Activity a, int id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	protected static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	/** Scrolls a LoadListView to its end, which asks it for the next page (it loads 1.5 s later). */
	protected static void scrollToEnd(cn.daldetor.jingcai.page.LoadListView lv) {
		int n = lv.getAdapter().getCount();
		lv.onScroll(lv, 0, n, n);
		lv.onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	protected static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	// ---- screenshots

	/** Draws the activity's window into target/screens/<name>.png (real pixels under @GraphicsMode(NATIVE)). */
	protected static File screenshot(Activity a, String name) {
		View root = a.getWindow().getDecorView();
		int w = root.getWidth(), h = root.getHeight();
		if (w <= 0 || h <= 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
			w = root.getWidth();
			h = root.getHeight();
		}
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File dir = new File("target/screens");
		dir.mkdirs();
		File f = new File(dir, name + ".png");
		try (OutputStream o = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + f, e);
		}
		return f;
	}
}
