/*
 * Playback bar for the player: a pause/play button, a seek bar scaled 0 to 1000, and a
 * position/duration label. It is shown in a PopupWindow below the anchor, shifted up by a quarter
 * of the anchor's height. Tapping the anchor toggles the bar. show(timeout) refreshes the
 * controls, restarts a once-a-second progress loop and schedules hide after the timeout; using the
 * button or the seek bar restarts that timer. All timers share one main-thread Handler.
 */
package cn.daldetor.jingcai.httpdate;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * 视频播放控制条：暂停/播放、进度条和时间，点一下视频显示，数秒后自动隐藏
 * (实现 PLDroid 播放器的 IMediaController，交给 PLVideoTextureView.setMediaController)
 */
public class MediaController extends FrameLayout implements IMediaController {

	/**
	 * Auto-hide delay in milliseconds; show(0) keeps the bar up until hide is called.
	 */
	private static final int sDefaultTimeout = 3000;
	private MediaPlayerControl mPlayer;
	private View mAnchor;
	private PopupWindow mWindow;
	private ImageButton mPauseButton;
	private SeekBar mProgress;
	private TextView mTime;
	private boolean mShowing;
	private boolean mEnabled = true;
	private boolean mDragging;
	private boolean mDisableProgress;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private Runnable mFadeOut = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	/**
	 * It reposts itself every second only while the bar is shown, the user is not dragging and the
	 * player is playing. After a pause the loop stops, and the next show restarts it.
	 */
	private Runnable mShowProgress = new Runnable() {
		@Override
		public void run() {
			setProgress();
			if (!mDragging && mShowing && mPlayer != null && mPlayer.isPlaying()) {
				mHandler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * @param useFastForward 是否可快进（此控制条无快进键）
	 * @param disableProgress 为true时不能拖动进度
	 */
	public MediaController(Context context, boolean useFastForward, boolean disableProgress) {
		super(context);
		mDisableProgress = disableProgress;
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
		mPauseButton = new ImageButton(context);
		mPauseButton.setBackgroundColor(Color.TRANSPARENT);
		mPauseButton.setImageResource(android.R.drawable.ic_media_play);
		mPauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doPauseResume();
				show(sDefaultTimeout);
			}
		});
		mProgress = new SeekBar(context);
		// Progress uses a 0 to 1000 scale, so seeking and display convert through the duration: at
		// 250 on a 120000 ms video, seekTo gets 120000 * 250 / 1000 = 30000.
		mProgress.setMax(1000);
		mProgress.setEnabled(!mDisableProgress);
		mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				mDragging = true;
				// Auto-hide is cancelled while dragging; onStopTrackingTouch schedules it again.
				mHandler.removeCallbacks(mFadeOut);
			}

			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
				if (!fromuser || mPlayer == null) {
					return;
				}
				long duration = mPlayer.getDuration();
				if (duration > 0) {
					// This seeks on every change the user makes during the drag, not only on
					// release. Multiplying before dividing keeps precision in long math.
					mPlayer.seekTo(duration * progress / 1000L);
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				mDragging = false;
				show(sDefaultTimeout);
			}
		});
		mTime = new TextView(context);
		mTime.setTextColor(Color.WHITE);
		mTime.setPadding(8, 0, 16, 0);
		bar.addView(mPauseButton);
		bar.addView(mProgress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(mTime);
		addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The popup holds this view, so show and hide open and dismiss the popup rather than
		// changing visibility.
		mWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void setMediaPlayer(MediaPlayerControl player) {
		mPlayer = player;
		updatePausePlay();
	}

	@Override
	public void setAnchorView(View view) {
		mAnchor = view;
		if (mAnchor != null) {
			// 点一下视频区域显示/隐藏控制条
			mAnchor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mShowing) {
						hide();
					} else {
						show();
					}
				}
			});
		}
	}

	@Override
	public void show() {
		show(sDefaultTimeout);
	}

	@Override
	public void show(int timeout) {
		// The popup opens only when the anchor is attached to a window, because showAsDropDown
		// needs its window token; otherwise only the controls and timers update.
		if (!mShowing && mAnchor != null && mAnchor.getWindowToken() != null) {
			mWindow.showAsDropDown(mAnchor, 0, -mAnchor.getHeight() / 4);
			mShowing = true;
		}
		updatePausePlay();
		setProgress();
		// Removing the callback before posting it means repeated show calls never run two progress
		// loops at once.
		mHandler.removeCallbacks(mShowProgress);
		mHandler.post(mShowProgress);
		mHandler.removeCallbacks(mFadeOut);
		if (timeout != 0) {
			mHandler.postDelayed(mFadeOut, timeout);
		}
	}

	@Override
	public void hide() {
		if (mShowing) {
			mHandler.removeCallbacks(mShowProgress);
			try {
				mWindow.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			mShowing = false;
		}
	}

	@Override
	public boolean isShowing() {
		return mShowing;
	}

	@Override
	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
		mPauseButton.setEnabled(enabled);
		mProgress.setEnabled(enabled && !mDisableProgress);
		super.setEnabled(enabled);
	}

	private void doPauseResume() {
		if (mPlayer == null || !mEnabled) {
			return;
		}
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
		} else {
			mPlayer.start();
		}
		updatePausePlay();
	}

	private void updatePausePlay() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPauseButton.setImageResource(android.R.drawable.ic_media_pause);
		} else {
			mPauseButton.setImageResource(android.R.drawable.ic_media_play);
		}
	}

	private void setProgress() {
		if (mPlayer == null || mDragging) {
			return;
		}
		long position = mPlayer.getCurrentPosition();
		long duration = mPlayer.getDuration();
		if (duration > 0) {
			// Position is mapped onto 0 to 1000: 45000 ms into a 180000 ms video gives 1000 *
			// 45000 / 180000 = 250.
			mProgress.setProgress((int) (1000L * position / duration));
		}
		// The buffer percentage (0 to 100) times 10 fits the same 0 to 1000 scale.
		mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
		mTime.setText(stringForTime(position) + "/" + stringForTime(duration));
	}

	private static String stringForTime(long ms) {
		if (ms < 0) {
			return "--:--";
		}
		long s = ms / 1000;
		// Minutes are not wrapped into hours: 3725000 ms is 3725 s, shown as 62:05.
		return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
	}
}
