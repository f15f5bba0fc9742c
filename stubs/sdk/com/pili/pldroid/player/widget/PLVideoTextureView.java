/*
 * Stand-in for the PLDroid player SDK (com.pili.pldroid.player.widget): PLVideoTextureView, here a
 * plain view that decodes nothing. It keeps the path it was given, the options, and whether it is
 * playing; start() and pause() switch that state and drive the media controller; captureImage
 * hands no frame to its listener, since no frame is decoded.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnImageCapturedListener;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
	private String videoPath;
	private AVOptions options;
	private int displayAspectRatio;
	private View bufferingIndicator;
	private IMediaController mediaController;
	private PLOnImageCapturedListener imageCapturedListener;
	private boolean playing;
	private long position;

	public PLVideoTextureView(Context context) {
		super(context);
	}

	public PLVideoTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PLVideoTextureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setVideoPath(String path) {
		this.videoPath = path;
		this.position = 0;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setAVOptions(AVOptions options) {
		this.options = options;
	}

	public void setDisplayAspectRatio(int ratio) {
		this.displayAspectRatio = ratio;
	}

	public void setBufferingIndicator(View view) {
		this.bufferingIndicator = view;
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	public void setMediaController(IMediaController controller) {
		if (mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		if (controller != null) {
			controller.setMediaPlayer(this);
			controller.setAnchorView(this);
			controller.setEnabled(videoPath != null);
		}
	}

	public void setOnImageCapturedListener(PLOnImageCapturedListener listener) {
		this.imageCapturedListener = listener;
	}

	/** Asks for a frame after the given delay; no frame is decoded here, so none is handed on. */
	public void captureImage(long delayMs) {
	}

	@Override
	public void start() {
		if (videoPath == null) {
			return;
		}
		playing = true;
		if (mediaController != null) {
			mediaController.setEnabled(true);
		}
	}

	@Override
	public void pause() {
		playing = false;
	}

	public void stopPlayback() {
		playing = false;
		position = 0;
		if (mediaController != null) {
			mediaController.hide();
		}
	}

	@Override
	public boolean isPlaying() {
		return playing;
	}

	@Override
	public long getDuration() {
		return -1;
	}

	@Override
	public long getCurrentPosition() {
		return position;
	}

	@Override
	public void seekTo(long pos) {
		position = pos;
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}
}
