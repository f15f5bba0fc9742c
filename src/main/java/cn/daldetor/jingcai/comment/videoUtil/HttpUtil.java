/*
 * Uploads one file with okhttp as a multipart form part named "file", asynchronously. postFile
 * builds the body, wraps it in ProgressRequestBody and enqueues it on a lazily built shared
 * client, and the result goes to the caller's Callback. As the body is written, each chunk adds to
 * a running byte count that is posted to the main thread as a progress call.
 */
package cn.daldetor.jingcai.comment.videoUtil;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 用 okhttp3 以 multipart（字段 "file"）上传文件，边发送边经 ProgressListener 报告进度（切回主线程）。
 */
public class HttpUtil {

	private static OkHttpClient client;
	private static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * synchronized so that concurrent first calls build only one client.
	 */
	private static synchronized OkHttpClient getClient() {
		if (client == null) {
			client = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
					.writeTimeout(120, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
		}
		return client;
	}

	public static void postFile(String url, ProgressListener listener, Callback callback, File file) {
		RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
		MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("file", file.getName(), fileBody).build();
		Request request = new Request.Builder().url(url).post(new ProgressRequestBody(body, listener)).build();
		getClient().newCall(request).enqueue(callback);
	}

	/**
	 * 包装请求体，统计已写出的字节数
	 */
	private static class ProgressRequestBody extends RequestBody {
		private final RequestBody body;
		private final ProgressListener listener;

		ProgressRequestBody(RequestBody body, ProgressListener listener) {
			this.body = body;
			this.listener = listener;
		}

		@Override
		public MediaType contentType() {
			return body.contentType();
		}

		@Override
		public long contentLength() throws IOException {
			return body.contentLength();
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException {
			// The total comes from the wrapped multipart body; when it is not positive, for
			// example -1 for an unknown length, no progress is reported.
			final long total = contentLength();
			Sink counting = new ForwardingSink(sink) {
				long written = 0;

				@Override
				public void write(Buffer source, long byteCount) throws IOException {
					super.write(source, byteCount);
					written += byteCount;
					// The count is copied into a final local because the posted Runnable runs
					// later, by which time written may have grown. done is true only when the
					// count equals the total.
					final long current = written;
					if (listener != null && total > 0) {
						handler.post(new Runnable() {
							public void run() {
								listener.onProgress(current, total, current == total);
							}
						});
					}
				}
			};
			BufferedSink buffered = Okio.buffer(counting);
			body.writeTo(buffered);
			// The flush pushes the last buffered bytes through the counting sink, which is what
			// produces the final progress call.
			buffered.flush();
		}
	}
}
