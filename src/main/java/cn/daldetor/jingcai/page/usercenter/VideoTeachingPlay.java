/*
 * Plays one video whose path arrives as the "url" intent extra, using a PLVideoTextureView with a
 * buffering indicator and a media controller. The player's options are set before the path. The
 * view asks for a frame capture, and the captured bytes are decoded into a bitmap drawn behind the
 * image view. Playback follows the activity lifecycle: it starts in onResume, pauses in onPause
 * and stops in onDestroy.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.MediaController;
import cn.daldetor.jingcai.page.BaseActivity;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoTeachingPlay extends BaseActivity {
	PLVideoTextureView mPlVideoView;
	ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_play);
		mPlVideoView = (PLVideoTextureView) findViewById(R.id.PLVideoTextureView);
		image = (ImageView) findViewById(R.id.videoViewImg);
		String videourl = getIntent().getStringExtra("url");
		View loadingView = findViewById(R.id.progressBar);
		mPlVideoView.setBufferingIndicator(loadingView);
		mPlVideoView.setDisplayAspectRatio(2);
		// Set some optional parameters to make a better user experience.
		AVOptions options = new AVOptions();
		options.setInteger("timeout", 10 * 1000);
		options.setInteger("live-streaming", 0);
		options.setInteger("mediacodec", 0);
		options.setInteger("audio-data-callback", 0);
		mPlVideoView.setAVOptions(options);

		MediaController mediaController = new MediaController(this,false,false);
		
		mPlVideoView.setMediaController(mediaController);
		mPlVideoView.setVideoPath(videourl);
		// The frame is delivered later as encoded bytes to the listener registered below.
		mPlVideoView.captureImage(1000);//截取视频画面
		mPlVideoView.setOnImageCapturedListener(new PLOnImageCapturedListener() {
			
			@Override
			public void onImageCaptured(byte[] data) {
				Log.d("imagggggg", data.length+">>>>>>>>>>>>>>>");
				// The returned bytes are decoded as a whole image into a bitmap and wrapped as a
				// drawable for the image view's background.
				Bitmap img = BitmapFactory.decodeByteArray(data, 0, data.length);
				BitmapDrawable drawable=new BitmapDrawable(img);//转换成drawable
				image.setBackgroundDrawable(drawable);
			}
		});
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {  
	    super.onConfigurationChanged(newConfig);  
	}  

	@Override
	public void onResume() {
		super.onResume();
		// Playback starts only here, so it begins once the activity is visible and resumes when it
		// returns to the foreground.
		mPlVideoView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPlVideoView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPlVideoView.stopPlayback();
	}
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}

	};

}
