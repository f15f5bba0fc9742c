/*
 * Queues a GET string request under a tag on the shared Volley queue, after cancelling earlier
 * requests with the same tag. Only the newest request per tag delivers to its VolleyInterface.
 */
package cn.daldetor.jingcai.httpdate;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;

/**
 * Volley字符串GET请求，按tag加入全局队列（同tag的旧请求先取消）
 */
public class VolleyRequest {

	public static StringRequest stringRequest;

	public static void RequestGet(Context context, String url, String tag, VolleyInterface vif) {
		Myapplication.getHttpQueues().cancelAll(tag);
		stringRequest = new StringRequest(Method.GET, url, vif.loadingListener(), vif.errorListener());
		stringRequest.setTag(tag);
		Myapplication.getHttpQueues().add(stringRequest);
	}
}
