/*
 * A process-wide LRU cache of bitmaps, keyed by URL, that serves as Volley's ImageLoader cache.
 * Both the budget and the entry sizes are in kilobytes, so they can be compared. getInstance
 * creates the singleton lazily under a lock. close() evicts every entry and drops the singleton,
 * so the next getInstance builds a fresh, empty cache. RequestManager notices that change by
 * comparing instances.
 */
package cn.daldetor.jingcai.page.slideshow;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * 图片内存缓存(Volley ImageLoader 用)，占可用内存的八分之一。
 * close() 在首页等退出时清空并释放。
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageCache {

	private static BitmapLruCache instance;

	public static synchronized BitmapLruCache getInstance() {
		if (instance == null) {
			// Budget in KB. For example, a maxMemory of 64 MB is 65536 KB, and an eighth of that
			// gives 8192 KB.
			int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
			instance = new BitmapLruCache(maxSize);
		}
		return instance;
	}

	private BitmapLruCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// Cost in whole KB. For example, a 400×300 ARGB_8888 bitmap is 1600 × 300 = 480000 bytes,
		// which gives 468 KB.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}

	/** 清空缓存 */
	public static synchronized void close() {
		if (instance != null) {
			instance.evictAll();
			// Clearing the reference makes the next getInstance build a new cache.
			instance = null;
		}
	}
}
