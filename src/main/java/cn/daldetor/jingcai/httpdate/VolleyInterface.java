/*
 * Bridges Volley's string callbacks to two abstract methods. loadingListener and errorListener
 * each return a new listener that forwards to onMySuccess or onMyError on this object.
 */
package cn.daldetor.jingcai.httpdate;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley字符串请求的回调：成功交给onMySuccess，失败交给onMyError
 */
public abstract class VolleyInterface {

	public Context mContext;
	public static Response.Listener<String> mListener;
	public static Response.ErrorListener mErrorListener;

	public VolleyInterface(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		this.mContext = context;
		mListener = listener;
		mErrorListener = errorListener;
	}

	public abstract void onMySuccess(String result);

	public abstract void onMyError(VolleyError error);

	/**
	 * Used by VolleyRequest.RequestGet as the request's success listener.
	 */
	public Response.Listener<String> loadingListener() {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				onMySuccess(response);
			}
		};
	}

	public Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				onMyError(error);
			}
		};
	}
}
