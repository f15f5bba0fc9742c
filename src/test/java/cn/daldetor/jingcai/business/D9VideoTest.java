/*
 * Checks the seller's video course screen. In the first test, picking the last category narrows
 * the list to one video, and picking that video records the click (click_count "32") and starts a
 * player Intent carrying its URL. The test then starts the player from that Intent and checks it
 * is playing. The second test drives the screen through its own controller and destroys it while a
 * category's list is still loading, then checks that the loading dialog is dismissed.
 */
package cn.daldetor.jingcai.business;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.usercenter.VideoTeaching;
import cn.daldetor.jingcai.page.usercenter.VideoTeachingPlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job D9: video courses by category; playing one counts the click. */
public class D9VideoTest extends BusinessTestBase {

	@Before
	public void seller() {
		asSeller();
	}

	@Test
	public void d9_video_categoryPlayAndCount() {
		VideoTeaching v = tile(VideoTeaching.class);
		GridView cats = view(v, R.id.video_gridview);
		ListView lv = view(v, R.id.video_listviewL);
		// The last category must exist apart from the first; picking it filters the list down to
		// one row.
		assertTrue(rows(cats) >= 2);
		// The unfiltered row count is taken before filtering and is checked only at the end.
		int all = rows(lv);
		pickRow(cats, rows(cats) - 1);
		settle();
		assertEquals(1, rows(lv));

		pickRow(lv, 0);
		settle();
		Intent i = nextStarted();
		assertEquals("http://video.example/videos/902.mp4", i.getStringExtra("url"));
		// Picking the video has already raised click_count for video 902 before the player starts.
		assertEquals("32", row("videos", "id", "902").optString("click_count"));
		// The player is started from the captured Intent, so it receives the same "url" extra.
		VideoTeachingPlay p = (VideoTeachingPlay) start(i);
		PLVideoTextureView player = view(p, R.id.PLVideoTextureView);
		assertEquals("http://video.example/videos/902.mp4", player.getVideoPath());
		assertTrue(player.isPlaying());
		assertTrue(all >= 1);
	}

	@Test
	public void d9_video_leaveWhileAListLoads() {
		// Built with its own controller, not through the tile, so the test can pause, stop and
		// destroy it.
		ActivityController<VideoTeaching> c = Robolectric.buildActivity(VideoTeaching.class, new Intent(app(), VideoTeaching.class)).setup();
		settle();
		GridView cats = view(c.get(), R.id.video_gridview);
		pickRow(cats, rows(cats) - 1);
		// No settle comes before this check, so the category's list request is still pending while
		// the loading dialog shows.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// the user leaves before the list answers: no crash, no loading dialog left behind
		c.pause().stop().destroy();
		settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
