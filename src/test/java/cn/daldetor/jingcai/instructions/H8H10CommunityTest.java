/*
 * Drives the community screens through Robolectric as the buyer and then the seller, and checks
 * the results in the server's `tables`, in toasts and in started intents. Each test reaches a
 * tab's list through the fragment's static `instance` or through the fragment manager. It taps a
 * row, a button or a dialog button, then calls `settle()` (and `advance()` where a load-more is
 * delayed) before it asserts. The publishing tests open `CommentAddActivity` with a `type` extra
 * and hand picked files back through `receiveResult`. They confirm each post with the last
 * dialog's `tv_dialog_message4`.
 */
package cn.daldetor.jingcai.instructions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.comment.AdvertisementEdit;
import cn.daldetor.jingcai.comment.AdvertisementFragment;
import cn.daldetor.jingcai.comment.ArticleFragment;
import cn.daldetor.jingcai.comment.CommentActivity;
import cn.daldetor.jingcai.comment.CommentAddActivity;
import cn.daldetor.jingcai.comment.InteractionFragment;
import cn.daldetor.jingcai.comment.VideoFragment;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs H8 (the community lists: delete or complain from a row), H9 (read a post, like, comment, complain), H10 (publish a topic). */
public class H8H10CommunityTest extends InstructionsTestBase {

	/**
	 * Needs the fragment's view to exist already: `getView()` is null before the view is created,
	 * and the call would then throw.
	 */
	private static ListView list(android.support.v4.app.Fragment f) {
		return (ListView) f.getView().findViewById(R.id.comment_listView);
	}

	/**
	 * Scans the rows in order and compares the content text exactly, returning the first match.
	 * When nothing matches it fails the test instead of returning -1, so callers can pass the
	 * result straight to `row()`.
	 */
	private static int rowWith(ListView list, String content) {
		for (int i = 0; i < rows(list); i++) {
			if (textIn(row(list, i), R.id.dailymanage_comment_item_content).equals(content)) {
				return i;
			}
		}
		throw new AssertionError("no row " + content);
	}

	@Test
	public void h8_ads_complainAboutAnothersAndDeleteOwn() {
		loggedInAs(BUYER_ID);
		CommentActivity c = community();
		ListView ads = list(AdvertisementFragment.instance);
		// The ad is found by its text rather than by its position, so the order the server returns
		// the posts in does not matter.
		int r = rowWith(ads, "晶彩视界P2.5模组现货，欢迎来电。");
		// a photo of the post, tapped: the photo viewer opens
		android.widget.GridView photos = row(ads, r).findViewById(R.id.leaveApply_uploadPhotoGridview);
		// Clears earlier starts so that `nextStarted()` returns only the intent the photo tap
		// fires.
		clearStarted();
		photos.performItemClick(null, 0, 0);
		android.content.Intent photo = nextStarted();
		assertTrue("no photo viewer", photo != null && PhotoActivity.class.getName().equals(photo.getComponent().getClassName()));
		// For the buyer, who does not own the post, this row button files a complaint: confirming
		// it adds one complaint for target 601 and deletes nothing.
		row(ads, r).findViewById(R.id.videoArray_deleteLL).performClick();
		AlertDialog d = (AlertDialog) lastDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(1, tables.where("complaints", "target_id", "601").size());

		// a video: complained about from its row
		view(c, R.id.btn_video).performClick();
		settle();
		ListView videos = (ListView) VideoFragment.instance.getView().findViewById(R.id.video_listviewL);
		// The video row's button also complains; the check below counts complaints of type
		// `video`.
		row(videos, 0).findViewById(R.id.videoArray_deleteIV).performClick();
		((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(1, tables.where("complaints", "type", "video").size());

		// After the re-login, `community()` launches the main screen again, so the seller gets a
		// new `CommentActivity`, as the last assertion checks.
		loggedInAs(SELLER_ID);
		CommentActivity mine = community();
		ads = list(AdvertisementFragment.instance);
		// For the owner, the same button and confirmation delete post 601 from `posts`.
		row(ads, rowWith(ads, "晶彩视界P2.5模组现货，欢迎来电。")).findViewById(R.id.videoArray_deleteLL).performClick();
		((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertNull(tables.find("posts", "id", "601"));
		assertTrue(mine != c);
	}

	/** A tag tapped while the last tag's list and a load-more are pending: the list holds the new tag's page 1 only. */
	@Test
	public void h8_articles_tagSwitchedWhileAPageIsPending() {
		loggedInAs(BUYER_ID);
		CommentActivity c = community();
		view(c, R.id.btn_article).performClick();
		settle();
		// Keeps the last `ArticleFragment` found among the manager's fragments; if there is none,
		// `f` stays null and the next line throws.
		ArticleFragment f = null;
		for (android.support.v4.app.Fragment x : c.getSupportFragmentManager().getFragments()) {
			f = x instanceof ArticleFragment ? (ArticleFragment) x : f;
		}
		cn.daldetor.jingcai.page.LoadListView articles = f.getView().findViewById(R.id.video_listviewL);
		android.widget.GridView tags = f.getView().findViewById(R.id.video_gridview);
		assertEquals(1, rows(articles));
		// the list's end scrolled to (its load-more comes 1.5 s later), the first tag tapped again, then the second
		scrollToEnd(articles);
		// Positions 0 and 1 of the tag grid are passed as the clicked positions; no view is needed
		// for the click.
		tags.performItemClick(null, 0, 0);
		tags.performItemClick(null, 1, 1);
		// 1600 ms moves the clock past the 1.5 s delay, so a stale load-more would have run by the
		// checks below. The list must still hold the second tag's single row, and the server log
		// must show no `page=2` request.
		advance(1600);
		assertEquals(1, rows(articles));
		assertEquals("同步控制系统布线要点", textIn(row(articles, 0), R.id.collartasklisttaskboxName));
		assertFalse(server.log().toString().contains("page=2"));
	}

	/** A video category tapped while a load-more is pending: the new category shows its page 1, and its page 2 on scrolling. */
	@Test
	public void h8_videos_categorySwitchedWhileALoadMoreIsPending() {
		// Ten extra videos give the category a second page. After the switch, page 1 shows 10
		// rows, and scrolling to the end brings the 11th.
		for (int i = 0; i < 10; i++) {
			tables.insert("videos", "id", standin.Tables.obj("cat_id", "2", "title", "调试" + i, "name", "lisi", "user_id", SELLER_ID,
					"supplier_id", "11", "video_filepath", "http://video.example/videos/9" + i + ".mp4",
					"cover_filepath", "http://video.example/covers/9" + i + ".png", "click_count", "0", "upload_time", "1797000000"));
		}
		loggedInAs(BUYER_ID);
		CommentActivity c = community();
		view(c, R.id.btn_video).performClick();
		settle();
		cn.daldetor.jingcai.page.LoadListView videos = VideoFragment.instance.getView().findViewById(R.id.video_listviewL);
		assertEquals(1, rows(videos));
		scrollToEnd(videos);
		((android.widget.GridView) VideoFragment.instance.getView().findViewById(R.id.video_gridview)).performItemClick(null, 1, 1);
		// `settle()` loads the new category. `advance(1600)` then lets the delay of the load-more
		// started before the switch pass; the count stays 10, so that reply did not add rows to
		// the new list.
		settle();
		advance(1600);
		assertEquals(10, rows(videos));
		// scrolled to the end of the new category
		scrollToEnd(videos);
		advance(1600);
		assertEquals(11, rows(videos));
	}

	/** The loading row under the articles and under the videos, tapped while a load-more runs: nothing opens. */
	@Test
	public void h8_articlesAndVideos_theLoadingRowTapped() {
		loggedInAs(BUYER_ID);
		CommentActivity c = community();
		view(c, R.id.btn_article).performClick();
		settle();
		// Covers whichever article and video fragments the manager holds. Starts are cleared per
		// fragment, so a start from one list does not count against the next.
		for (android.support.v4.app.Fragment f : c.getSupportFragmentManager().getFragments()) {
			if (f instanceof ArticleFragment || f instanceof VideoFragment) {
				cn.daldetor.jingcai.page.LoadListView l = f.getView().findViewById(R.id.video_listviewL);
				scrollToEnd(l);
				assertTrue(shown(l.findViewById(R.id.load_layout)));
				clearStarted();
				// The footer's position is the adapter's last one, `getCount() - 1`, because the
				// footer follows the data rows.
				l.performItemClick(null, l.getAdapter().getCount() - 1, 0); // the footer: 正在加载...
				assertNull(nextStarted());
			}
		}
	}

	/** The article and video tabs left for a tab two away and shown again: their lists are there again. */
	@Test
	public void h8_articlesAndVideos_shownAgain() {
		loggedInAs(BUYER_ID);
		CommentActivity c = community();
		android.support.v4.view.ViewPager pager = view(c, R.id.myviewpager);
		// Each pair leaves a list tab for the tab two away and comes back to it: 2→0→2, then
		// 1→3→1.
		for (int[] tabs : new int[][]{{2, 0}, {1, 3}}) { // 文章 and 广告, 视频 and 互动
			for (int tab : new int[]{tabs[0], tabs[1], tabs[0]}) {
				pager.setCurrentItem(tab, false); // as when a swipe ends there
				settle();
			}
		}
		int lists = 0;
		for (android.support.v4.app.Fragment f : c.getSupportFragmentManager().getFragments()) {
			if (f instanceof ArticleFragment || f instanceof VideoFragment) {
				// The fragment's `toString()` is the failure message, so a failing assertion names
				// the fragment whose list came back empty.
				assertEquals(f.toString(), 1, rows((ListView) f.getView().findViewById(R.id.video_listviewL)));
				lists++;
			}
		}
		// Exactly two matching fragments must have been checked, so the loop cannot pass with
		// nothing to check.
		assertEquals(2, lists);
	}

	@Test
	public void h9_post_readLikeCommentComplain() {
		loggedInAs(SELLER_ID);
		CommentActivity c = community();
		view(c, R.id.btn_interaction).performClick();
		settle();
		ListView topics = list(InteractionFragment.instance);
		// The tap must land on the row's `RLayout` to open the post screen, `AdvertisementEdit`.
		row(topics, rowWith(topics, "户外屏夏天散热大家怎么做的？")).findViewById(R.id.RLayout).performClick();
		AdvertisementEdit e = (AdvertisementEdit) followNext();
		assertEquals("1", e.getIntent().getStringExtra("type"));
		assertEquals("zhangsan", text(e, R.id.commentEdit_name));
		assertEquals("户外屏夏天散热大家怎么做的？", text(e, R.id.commentEdit_content));
		assertEquals("13人看过", text(e, R.id.commentEdit_count));

		// like once
		view(e, R.id.ade03).performClick();
		settle();
		assertEquals(1, tables.where("likes", "post_id", "602").size());
		view(e, R.id.ade03).performClick();
		settle();
		assertEquals("您已经点过赞了", latestToast());

		// comment
		view(e, R.id.ade02).performClick();
		((EditText) view(e, R.id.patrolshop_managedailyedit_editComment)).setText("加装风扇，机柜留通风口");
		view(e, R.id.editCommentButton).performClick();
		settle();
		assertEquals("全部评论(1)", text(e, R.id.commentEdit_listViewSize));
		// The stored comment carries the signed-in seller as its author.
		assertEquals(SELLER_ID, tables.find("post_msgs", "con", "加装风扇，机柜留通风口").optString("user_id"));

		// complain
		view(e, R.id.commentEdit_Complaint).performClick();
		settle();
		assertEquals("投诉成功，我们会尽快处理", latestToast());
		assertEquals(1, tables.where("complaints", "target_id", "602").size());
	}

	@Test
	public void h10_publish_aTopic() {
		loggedInAs(SELLER_ID);
		CommentActivity c = community();
		view(c, R.id.btn_interaction).performClick();
		settle();
		// The add button on the interaction tab opens the editor with type "3". The post is stored
		// as type `interactive`.
		view(c, R.id.myview_add).performClick();
		CommentAddActivity add = (CommentAddActivity) followNext();
		assertEquals("3", add.getIntent().getStringExtra("type"));
		((EditText) view(add, R.id.et_work_context)).setText("求推荐P3户内屏的控制卡");
		view(add, R.id.save_goal).performClick();
		// Publishing needs a second confirmation in the dialog, through its `tv_dialog_message4`
		// item.
		lastDialog().findViewById(R.id.tv_dialog_message4).performClick();
		settle();
		JSONObject p = tables.find("posts", "content", "求推荐P3户内屏的控制卡");
		assertEquals("interactive", p.optString("type"));
		assertEquals(SELLER_ID, p.optString("user_id"));
		// The new topic is row 0, so the interaction list is reloaded after publishing with the
		// newest topic first.
		assertEquals(0, rowWith(list(InteractionFragment.instance), "求推荐P3户内屏的控制卡"));
	}

	/** A topic the server refuses (no text) shows the server's message, and the screen stays. */
	@Test
	public void h10_publish_aTopicRefused() {
		loggedInAs(SELLER_ID);
		// Started directly with no text typed, so the refusal comes from the server's reply; the
		// screen shows that reply's message and does not finish.
		CommentAddActivity add = start(CommentAddActivity.class, new android.content.Intent().putExtra("type", "3"));
		view(add, R.id.save_goal).performClick();
		lastDialog().findViewById(R.id.tv_dialog_message4).performClick();
		settle();
		assertEquals("请输入内容", latestToast());
		assertFalse(add.isFinishing());
	}

	@Test
	public void h10_publish_aVideoUploadedFirst() throws Exception {
		loggedInAs(SELLER_ID);
		CommentActivity c = community();
		view(c, R.id.btn_video).performClick();
		settle();
		view(c, R.id.myview_add).performClick();
		CommentAddActivity add = (CommentAddActivity) followNext();
		((EditText) view(add, R.id.commentUp_video_name)).setText("P2.5模组安装演示");
		((EditText) view(add, R.id.et_work_context)).setText("箱体拼接与接线");
		// Publish checks come in order: category first, then a picked video, then a finished
		// upload. Each step below clears one check, and the next toast appears.
		view(add, R.id.save_goal).performClick();
		assertEquals("请选择视频分类！", latestToast());
		((android.widget.Spinner) view(add, R.id.commentUp_video_class)).setSelection(1);
		settle();
		view(add, R.id.save_goal).performClick();
		assertEquals("请选择视频！", latestToast());

		// the video, from the phone's files
		java.io.File f = new java.io.File(app().getCacheDir(), "anzhuang.mp4");
		try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) {
			// 20,000 zero bytes are enough for the size check below, which needs at least that
			// many bytes to arrive.
			o.write(new byte[20_000]);
		}
		view(add, R.id.video_select).performClick();
		lastPopup().getContentView().findViewById(R.id.item_popupwindows_Photos).performClick();
		android.content.Intent pick = nextStarted();
		// The chooser never runs under Robolectric. The result, carrying the file's Uri, is handed
		// straight to the activity as if the user had picked it.
		org.robolectric.Shadows.shadowOf(add).receiveResult(pick, android.app.Activity.RESULT_OK,
				new android.content.Intent().setData(android.net.Uri.fromFile(f)));
		view(add, R.id.save_goal).performClick();
		assertEquals("请点击上传视频后发布！", latestToast());

		// upload (okhttp3) to the video host
		view(add, R.id.video_upload).performClick();
		// The upload runs on an okhttp thread outside the main looper, so `settle()` alone cannot
		// wait for it. The loop polls the tables every 50 ms for up to 10 s, and `settle()` then
		// runs the callbacks posted back.
		long until = System.currentTimeMillis() + 10_000;
		while (tables.find("video_uploads", "name", "anzhuang.mp4") == null && System.currentTimeMillis() < until) {
			Thread.sleep(50);
		}
		settle();
		assertTrue(Integer.parseInt(tables.find("video_uploads", "name", "anzhuang.mp4").optString("size")) >= 20_000);
		assertEquals("完成上传,可以前去发布！", text(add, R.id.post_text));

		view(add, R.id.save_goal).performClick();
		lastDialog().findViewById(R.id.tv_dialog_message4).performClick();
		settle();
		JSONObject v = tables.find("videos", "title", "P2.5模组安装演示");
		// The stored path is the video host's upload URL built from the file name, so the post
		// refers to the uploaded copy.
		assertEquals("http://video.example/upload/anzhuang.mp4", v.optString("video_filepath"));
		assertEquals(SELLER_ID, v.optString("user_id"));
		assertTrue(add.isFinishing());
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void h10_publish_anAdWithPicturesPicked() throws Exception {
		loggedInAs(SELLER_ID);
		// one picture in the phone's gallery
		java.io.File pic = new java.io.File(app().getCacheDir(), "zhanting.png");
		// Writes a real 40x30 PNG for the gallery to list.
		try (java.io.FileOutputStream o = new java.io.FileOutputStream(pic)) {
			android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
		}
		// `GalleryProvider` is given this one path and registered under the `media` authority, so
		// the picker's gallery query finds exactly one picture.
		GalleryProvider.paths = new String[]{pic.getPath()};
		org.robolectric.Robolectric.setupContentProvider(GalleryProvider.class, "media");

		CommentActivity c = community();
		view(c, R.id.myview_add).performClick();
		CommentAddActivity add = (CommentAddActivity) followNext();
		// No tab was chosen, so the add button of the tab shown first opens the editor with type
		// "0", an advertisement.
		assertEquals("0", add.getIntent().getStringExtra("type"));
		((EditText) view(add, R.id.et_work_context)).setText("展厅新到P1.8小间距样屏，欢迎参观");

		// the add tile (the phone's storage is there), then 相册: the multi-picture picker
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		android.widget.GridView grid = view(add, R.id.leaveApply_uploadPhotoGridview);
		// The tile at position 0 is the add tile; its view is built from the adapter so that the
		// click has a view to pass.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		lastPopup().getContentView().findViewById(R.id.item_popupwindows_Photos).performClick();
		android.content.Intent pickIntent = nextStarted();
		cn.daldetor.jingcai.comment.multipleImage.ImgFileListActivity picker =
				(cn.daldetor.jingcai.comment.multipleImage.ImgFileListActivity) start(pickIntent);
		android.widget.GridView pics = view(picker, R.id.imgfilelist_grid);
		pics.performItemClick(pics.getAdapter().getView(0, null, pics), 0, 0);
		assertEquals("确定(1)", text(picker, R.id.imgfilelist_ok));
		view(picker, R.id.imgfilelist_ok).performClick();
		assertTrue(picker.isFinishing());
		// The picker's own result intent is delivered back to the editor, which uploads the chosen
		// picture.
		org.robolectric.Shadows.shadowOf(add).receiveResult(pickIntent, android.app.Activity.RESULT_OK,
				org.robolectric.Shadows.shadowOf(picker).getResultIntent());
		settle();
		// the picture went up to the comments folder
		assertEquals(1, tables.where("uploads", "type", "comments").size());
		// The uploaded name is kept so the post's image URL can be checked against it exactly.
		String name = tables.where("uploads", "type", "comments").get(0).optString("name");

		view(add, R.id.save_goal).performClick();
		lastDialog().findViewById(R.id.tv_dialog_message4).performClick();
		settle();
		JSONObject p = tables.find("posts", "content", "展厅新到P1.8小间距样屏，欢迎参观");
		assertEquals("advertising", p.optString("type"));
		assertEquals("http://data.example/images/comment/" + name, p.optJSONArray("imgs").optString(0));
	}

	/** A picture taken off again with its remove button is not published with the ad. */
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void h10_publish_anAdWithAPictureTakenOff() throws Exception {
		loggedInAs(SELLER_ID);
		java.util.ArrayList<String> picked = new java.util.ArrayList<String>();
		for (String n : new String[]{"zhanting1.png", "zhanting2.png"}) {
			java.io.File pic = new java.io.File(app().getCacheDir(), n);
			try (java.io.FileOutputStream o = new java.io.FileOutputStream(pic)) {
				android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
						.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
			}
			picked.add(pic.getPath());
		}
		CommentActivity c = community();
		view(c, R.id.myview_add).performClick();
		CommentAddActivity add = (CommentAddActivity) followNext();
		((EditText) view(add, R.id.et_work_context)).setText("展厅样屏只剩一块，欢迎参观");
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		android.widget.GridView grid = view(add, R.id.leaveApply_uploadPhotoGridview);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		lastPopup().getContentView().findViewById(R.id.item_popupwindows_Photos).performClick();
		// Two picture paths go back under `imgList`, as a picker result would carry them. Both are
		// uploaded before anything is removed.
		org.robolectric.Shadows.shadowOf(add).receiveResult(nextStarted(), android.app.Activity.RESULT_OK,
				new android.content.Intent().putStringArrayListExtra("imgList", picked));
		settle();
		assertEquals(2, tables.where("uploads", "type", "comments").size());

		// the first picture's remove button
		grid = view(add, R.id.leaveApply_uploadPhotoGridview);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grida_bt).performClick();
		view(add, R.id.save_goal).performClick();
		lastDialog().findViewById(R.id.tv_dialog_message4).performClick();
		settle();
		org.json.JSONArray imgs = tables.find("posts", "content", "展厅样屏只剩一块，欢迎参观").optJSONArray("imgs");
		assertEquals(1, imgs.length());
		// After the first picture is removed, the one left is the second upload, whose name ends
		// in the seller's id followed by 1.
		assertTrue(imgs.optString(0), imgs.optString(0).endsWith("comment" + SELLER_ID + "1.jpg"));
	}

	/** A video that is not there is refused when picked, with a message; the post then still asks for a video. */
	@Test
	public void h10_publish_aVideoThatIsNotThere() {
		loggedInAs(SELLER_ID);
		CommentActivity c = community();
		view(c, R.id.btn_video).performClick();
		settle();
		view(c, R.id.myview_add).performClick();
		CommentAddActivity add = (CommentAddActivity) followNext();
		((EditText) view(add, R.id.commentUp_video_name)).setText("P2.5模组安装演示");
		((android.widget.Spinner) view(add, R.id.commentUp_video_class)).setSelection(1);
		settle();
		view(add, R.id.video_select).performClick();
		lastPopup().getContentView().findViewById(R.id.item_popupwindows_Photos).performClick();
		org.robolectric.Shadows.shadowOf(add).receiveResult(nextStarted(), android.app.Activity.RESULT_OK,
				new android.content.Intent().setData(android.net.Uri.fromFile(new java.io.File(app().getCacheDir(), "gone.mp4"))));
		assertEquals("视频不存在或大于100M，请重新选择！", latestToast());
		view(add, R.id.save_goal).performClick();
		assertEquals("请选择视频！", latestToast());
	}

	/** A video of 20,000 bytes picked from the phone's files. */
	private static void pickVideo(CommentAddActivity add) throws java.io.IOException {
		java.io.File f = new java.io.File(app().getCacheDir(), "anzhuang.mp4");
		try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) {
			o.write(new byte[20_000]);
		}
		view(add, R.id.video_select).performClick();
		lastPopup().getContentView().findViewById(R.id.item_popupwindows_Photos).performClick();
		// As in the upload tests, the picked Uri is handed to the activity directly instead of
		// running the chooser.
		org.robolectric.Shadows.shadowOf(add).receiveResult(nextStarted(), android.app.Activity.RESULT_OK,
				new android.content.Intent().setData(android.net.Uri.fromFile(f)));
	}

	/** A video upload that fails on the network says so. */
	@Test
	public void h10_publish_aVideoWhoseUploadFails() throws Exception {
		loggedInAs(SELLER_ID);
		CommentAddActivity add = start(CommentAddActivity.class, new android.content.Intent().putExtra("type", "1"));
		pickVideo(add);
		// The static `client` field of `HttpUtil` is reached by reflection.
		java.lang.reflect.Field client = cn.daldetor.jingcai.comment.videoUtil.HttpUtil.class.getDeclaredField("client");
		client.setAccessible(true);
		client.set(null, null); // a new okhttp client: no connection kept from an earlier upload
		System.setProperty("http.proxyPort", "1"); // nothing listens there: the upload fails on the network
		try {
			view(add, R.id.video_upload).performClick();
			// Polls for the failure toast for up to 5 s, with `settle()` running each callback
			// posted back from the okhttp thread.
			long until = System.currentTimeMillis() + 5_000;
			while (!"提示：视频上传失败，请重试！".equals(latestToast()) && System.currentTimeMillis() < until) {
				settle();
			}
		} finally {
			// Restores the proxy to the test server in `finally`, so later tests still reach the
			// server even when this one fails.
			useProxy(server);
		}
		assertEquals("提示：视频上传失败，请重试！", latestToast());
		// After a failed upload the status text returns to the prompt that asks for an upload.
		assertEquals("成功，请点击上传...", text(add, R.id.post_text));
	}

	/** The screen turned while a video goes up: the upload's progress no longer reaches the views of the screen that was. */
	@Test
	public void h10_publish_aVideoWhileTheScreenTurns() throws Exception {
		loggedInAs(SELLER_ID);
		org.robolectric.android.controller.ActivityController<CommentAddActivity> a = org.robolectric.Robolectric.buildActivity(
				CommentAddActivity.class, new android.content.Intent(app(), CommentAddActivity.class).putExtra("type", "1")).setup();
		settle();
		pickVideo(a.get());
		view(a.get(), R.id.video_upload).performClick();
		long until = System.currentTimeMillis() + 10_000;
		// Waits until the server has the upload, so its progress callbacks are still arriving when
		// the screen is recreated.
		while (tables.find("video_uploads", "name", "anzhuang.mp4") == null && System.currentTimeMillis() < until) {
			Thread.sleep(50);
		}
		a.recreate();
		settle();
		// The recreated screen is built afresh for type "1", and callbacks from the old upload
		// must not break it.
		assertEquals("发布视频", text(a.get(), R.id.save_title));
	}

	/** Left before the video categories come: the reply is dropped with the screen. */
	@Test
	public void h10_publish_aVideoLeftBeforeTheCategoriesCome() {
		loggedInAs(SELLER_ID);
		// Only create, start, postCreate and resume run, without `settle()`, so the categories
		// reply is still pending when the back button is pressed.
		org.robolectric.android.controller.ActivityController<CommentAddActivity> a = org.robolectric.Robolectric.buildActivity(
				CommentAddActivity.class, new android.content.Intent(app(), CommentAddActivity.class).putExtra("type", "1"))
				.create().start().postCreate(null).resume();
		view(a.get(), R.id.order_back).performClick();
		a.pause().stop().destroy();
		// The pending reply is delivered only after `destroy()`, and it must not touch the
		// destroyed screen.
		settle();
		assertTrue(a.get().isFinishing());
	}
}
