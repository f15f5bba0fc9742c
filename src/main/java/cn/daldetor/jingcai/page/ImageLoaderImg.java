/*
 * Loads images from URLs into an in-memory LruCache keyed by URL. imgBitmap sets a placeholder and
 * checks the cache. On a miss it starts a NewsAsyncTask on a shared pool of 10 threads. The task
 * downloads the bytes, decodes them scaled down toward the requested size, caches the result and
 * passes it to the imageInterface callback, but only if the ImageView's tag still equals the URL.
 * close empties the cache.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import cn.daldetor.jingcai.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 加载图片的类
 */
@SuppressLint("NewApi")
public class ImageLoaderImg {
	// 缓存图片的类
	private LruCache<String, Bitmap> lruCache;
	// 加载图片共用的线程池
	private static final Executor LOAD_EXECUTOR = Executors.newFixedThreadPool(10);

	public ImageLoaderImg() {
		// 最大内存
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// 缓存为最大内存的八分之一
		int maxSize = maxMemory / 8;
		if (lruCache == null) {
			lruCache = new LruCache<String, Bitmap>(maxSize) {

				@Override
				protected int sizeOf(String key, Bitmap value) {
					// Sizes are counted in KB to match maxSize. A 100x100 ARGB_8888 bitmap is
					// 40000 bytes, so it counts as 39.
					return value.getByteCount() / 1024;
				}
			};
		}
	}

	/**
	 * 加载
	 * @param imageView 控件
	 * @param url url
	 * @param imgw 宽
	 * @param imgh 高
	 * @param iia 加载完成的回调
	 */
	public void imgBitmap(ImageView imageView, String url, int imgw, int imgh,imageInterface iia) {
		// The launcher icon shows until the callback delivers the real image.
		imageView.setImageResource(R.drawable.ic_launcher);
		Bitmap bitmap = getBitmapFromCache(url);
		if (bitmap == null) {
			// 启动异步线程加载图片
			NewsAsyncTask mat=new NewsAsyncTask(imageView, iia, url, imgw, imgh);
			// LOAD_EXECUTOR is static, so at most 10 downloads run at once across every loader
			// instance.
			mat.executeOnExecutor(LOAD_EXECUTOR,url);
		} else {
			// On a cache hit the callback runs at once on the calling thread, with no tag check.
			iia.imageload(bitmap);
		}
	}

	/**
	 *  根据url加载bitmap
	 * @param str_url url
	 * @param w 宽
	 * @param h 高
	 */
	public Object loadImageFromUrl(String str_url,int w,int h) {
		// Null or empty URLs give null, which callers receive after casting to Bitmap.
		if(str_url==null||str_url.equals("")){
			return null;
		}
		Bitmap bitmap=null;
		URL url;
		InputStream in = null;
		try {
			url = new URL(str_url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// 设置连接超时为30秒
			conn.setConnectTimeout(30000);
			// 设置读取超时为30秒
			conn.setReadTimeout(30000);
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.setChunkedStreamingMode(40960);
			conn.connect();
			// Any status other than 200 leaves bitmap null.
			if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in=conn.getInputStream();
				byte[] b=readInputStream(in);
				if (b == null) {
					in.close();
					return null;
				}
				BitmapFactory.Options opts=new BitmapFactory.Options();
				// First pass reads only the dimensions into opts, so the full-size image is never
				// decoded just to pick the sample size.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(b, 0, b.length, opts);
				opts.inSampleSize=inSampleSize(opts, w, h);
				opts.inJustDecodeBounds = false;
				bitmap=BitmapFactory.decodeByteArray(b, 0, b.length, opts);
			}
			if (in != null) {
				in.close();}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				// Other I/O errors fall through and return bitmap, which is null unless decoding
				// had already finished.
				e.printStackTrace();
			}return bitmap;
	}
	  // inSampleSize值计算方法
    public int inSampleSize(BitmapFactory.Options opts,int reWidth,int reHeight){
            int inSampleSize = 1;
            int height = opts.outHeight;
            int width = opts.outWidth;
            // Images within both bounds keep a factor of 1. For a 1000x800 image and a 200x200
            // target, the ratios round to 5 and 4, and the smaller one, 4, is used, so the decoded
            // image stays at or above the target on one side.
            if(width>reWidth||height>reHeight){
                    int widthSize = Math.round((float)width/(float)reWidth);
                    int heightSize = Math.round((float) height/(float)reHeight);
                    inSampleSize = widthSize<heightSize?widthSize:heightSize;
                    if(widthSize<0&&heightSize>=0){
                            inSampleSize = heightSize;
                    }
            }
            return inSampleSize;
    }
	  // 流读byte[]方法
    public byte[] readInputStream(InputStream inStream){
            // Buffers the whole response in memory in 1 KB reads, because BitmapFactory decodes
            // the same bytes twice.
            ByteArrayOutputStream data =new ByteArrayOutputStream();
            int len =0;
            try{
                    byte[] b =new byte[1024];
                    // A read error ends the loop, and null is returned.
                    while((len = inStream.read(b))!=-1){
                            data.write(b, 0, len);
                    }
            }catch(IOException e){
                    e.printStackTrace();
                    return null;
            }
            return data.toByteArray();
    }

	/**
	 * 写入到缓存
	 * 
	 * @param url
	 * @param bitmap
	 */
	public void addBitmapToCache(String url, Bitmap bitmap) {
		lruCache.put(url, bitmap);
	}

	/**
	 * 从缓存中取得bitmap
	 */
	public Bitmap getBitmapFromCache(String url) {
		Bitmap bitmap = lruCache.get(url);
		if (bitmap == null) {
			lruCache.remove(url);
		}
		return bitmap;
	}

	/**
	 * 异步类
	 */
	private class NewsAsyncTask extends AsyncTask<String, Void, Bitmap> {
		private ImageView mImageView;
		private imageInterface miif;
		private String mUrl;
		private int imgw;
		private int imgh;
		public NewsAsyncTask(ImageView imageView, imageInterface iif,
				String url,int imgw,int imgh) {
			this.mUrl = url;
			this.imgw=imgw;
			this.imgh=imgh;
			this.miif=iif;
			this.mImageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// 在后台开始下载图片
			String url = params[0];
			// 从网络加载bitmap
			Bitmap bitmap = (Bitmap) loadImageFromUrl(url,imgw,imgh);
			// Only successful decodes are cached, so a failed URL is fetched again on its next
			// request.
			if (bitmap != null) {
				// 添加进缓存
				addBitmapToCache(url, bitmap);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Guards against recycled views: callers must set the ImageView's tag to the URL
			// before calling imgBitmap. The callback may receive null when the download failed.
			if (mImageView.getTag().equals(mUrl))
				// 外部传入的
				miif.imageload(result);
		}
	}
	/**
	 *	加载图片
	 */
	public interface imageInterface {
		/**
		 *	加载图片 
		 */
		public void imageload(Bitmap b);
	}
	/**
	 * 清理内存
	 */
	public void close(){
		// The cache stays usable after eviction and refills on later loads.
		if(lruCache!=null){
			lruCache.evictAll();
		}
		 System.gc();  
	}
}
