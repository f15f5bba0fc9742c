/*
 * Loads a URL into an ImageView through the shared ImageLoader and ignores responses that are out
 * of date. Each call records the URL the view currently wants in a weak map. The callbacks touch
 * the view only while that URL is still the one recorded, so a reused view never shows an older,
 * late image. A null, empty or "null" URL never makes a request and shows only the error image,
 * when one is given.
 */
package cn.daldetor.jingcai.page.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 网络图片加载到 ImageView（Volley ImageLoader + BitmapLruCache）。
 */
public class ImageLoaderUtil {

	/** 每个 ImageView 最后要的地址：列表复用控件时，晚到的旧图不再盖上去 */
	private static final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

	/**
	 * @param defaultImageResId 加载中显示的图片，0 为不设
	 * @param errorImageResId   失败或地址为空时显示的图片，0 为不设
	 * @param maxWidth          最大宽，0 为原图
	 * @param maxHeight         最大高，0 为原图
	 */
	public static void getImage(Context context, final ImageView imageView, final String url,
			final int defaultImageResId, final int errorImageResId, int maxWidth, int maxHeight) {
		if (imageView == null) {
			return;
		}
		synchronized (wanted) {
			// Recorded before the URL check, so even an empty URL replaces any load already under
			// way for this view.
			wanted.put(imageView, url);
		}
		if (url == null || url.length() == 0 || url.equals("null")) {
			if (errorImageResId != 0) {
				imageView.setImageResource(errorImageResId);
			}
			return;
		}
		ImageLoader loader = RequestManager.getImageLoader(context);
		loader.get(url, new ImageListener() {
			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// For example, if a view asks for A and then B, A's late response fails this check
				// and is dropped.
				if (!isCurrent(imageView, url)) {
					return;
				}
				Bitmap bitmap = response.getBitmap();
				// A null bitmap here is Volley's immediate callback on a cache miss, so the
				// loading image is shown until the real one arrives.
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				} else if (defaultImageResId != 0) {
					imageView.setImageResource(defaultImageResId);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if (isCurrent(imageView, url) && errorImageResId != 0) {
					imageView.setImageResource(errorImageResId);
				}
			}
		}, maxWidth, maxHeight);
	}

	private static boolean isCurrent(ImageView imageView, String url) {
		synchronized (wanted) {
			// `url` is not null here, because null URLs return before any request is made.
			return url.equals(wanted.get(imageView));
		}
	}
}
