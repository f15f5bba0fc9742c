/*
 * Receives the bytes sent, the total bytes, and a flag that is set once the two are equal.
 */
package cn.daldetor.jingcai.comment.videoUtil;

/**
 * 上传进度回调（在主线程调用）：已发送字节数、总字节数、是否发送完毕。
 */
public interface ProgressListener {
	void onProgress(long currentBytes, long contentLength, boolean done);
}
