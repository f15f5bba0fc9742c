/*
 * Holds the RequestQueue and ImageLoader used for images. The queue is set once, taken from
 * Myapplication or created here. The loader is rebuilt whenever BitmapLruCache has been replaced,
 * so images always go into the current cache and not into one that close() has dropped.
 */
package cn.daldetor.jingcai.page.slideshow;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import cn.daldetor.jingcai.httpdate.Myapplication;

/**
 * 图片请求用的 Volley 队列和 ImageLoader：用应用的队列(Myapplication.getHttpQueues())，
 * 没有时自建一个。
 */
public class RequestManager {

	private static RequestQueue mRequestQueue;
	private static ImageLoader mImageLoader;
	private static ImageLoader.ImageCache mImageCache;

	public static void init(Context context) {
		if (mRequestQueue == null) {
			// Prefers the application's queue. A new queue uses the application context so it does
			// not hold on to an activity.
			mRequestQueue = Myapplication.getHttpQueues();
			if (mRequestQueue == null) {
				mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
			}
		}
		// 缓存可能被 BitmapLruCache.close() 换掉，每次用当前的缓存
		mImageCache = BitmapLruCache.getInstance();
		// A new loader is made on every init. The queue is kept.
		mImageLoader = new ImageLoader(mRequestQueue, mImageCache);
	}

	public static RequestQueue getRequestQueue() {
		return mRequestQueue;
	}

	public static ImageLoader getImageLoader(Context context) {
		// Identity comparison: after BitmapLruCache.close(), getInstance returns a new object, and
		// that difference triggers the rebuild.
		if (mImageLoader == null || mImageCache != BitmapLruCache.getInstance()) {
			init(context);
		}
		return mImageLoader;
	}
}
