/*
 * Loads a user's distribution orders from the server and shows them in three list views, one for
 * each group in the response: "one", "two" and "all". onCreateView builds a loading dialog, picks
 * the order type from the "User" shared preferences, starts a Volley request and wires up item
 * clicks; changeUrl1 runs the same request again for a chosen type. The response callback fills
 * three bean lists, then goes through a thread-pool task to a Handler that builds the adapters,
 * shows the group headers and dismisses the dialog. If all three groups are "null", or the request
 * fails, the scroll view is hidden and an empty-state image and text are shown. The static
 * Instance field holds the fragment whose view was created last.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.Distribution_order_2_1Adapter;
import cn.daldetor.jingcai.page.Bean.Distribution_order_2_1bean;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Distribution_order_2_1 extends Fragment {
	/**
	 * Set in onCreateView and cleared in onDestroy, but only if it still points to this fragment.
	 */
	public static Distribution_order_2_1 Instance;
	
	private View view;
	/**
	 * lv0, list0 and adapter2_1 show the "one" group; lv, list and adapter2_1_2 show "two"; lv2,
	 * list2 and adapter2_1_3 show "all".
	 */
	private ListView lv0,lv,lv2;
	private RelativeLayout layout;
	private List<Distribution_order_2_1bean> list0, list,list2;
	private Distribution_order_2_1Adapter adapter2_1,adapter2_1_2,adapter2_1_3;
	private ScrollView sv;
	/**
	 * The header for each group; it is made visible only when that group has rows, and changeUrl1
	 * hides all three again.
	 */
	private ImageView iv1,iv2,iv3;
	
	private String uid, url;
	private Dialog dialog;
	/**
	 * These hold the last empty-state views added, so goinImg can remove them first and never
	 * stack a second copy in the layout.
	 */
	private ImageView emptyIv;
	private TextView emptyTv;
	
	/**
	 * Set to true in changeLayout once a group has rows; until then the click listeners ignore
	 * taps on that group.
	 */
	private boolean one=false,two=false,all=false;
	private SharedPreferences sp;
	private Context context;
	/**
	 * Leaves context null, so onCreateView falls back to the hosting activity.
	 */
	public Distribution_order_2_1()
	{
		super();
	}
	
	/**
	 * The context must be an Activity: dialog() casts it. Without one, onCreateView uses the
	 * hosting activity.
	 */
	@SuppressLint("ValidFragment") public Distribution_order_2_1(Context context)
	{
		super();
		this.context = context ;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.uc_order_2_1, container, false);
		Instance=this;
		// This must happen before dialog() and getSharedPreferences, because both need a context.
		if (context == null) context = getActivity();
		// The dialog is built before the request is sent, because every completion path calls
		// dismiss on it.
		dialog();
		dialog.show();
		lv0 = (ListView) view.findViewById(R.id.uc_orderLV0);
		lv = (ListView) view.findViewById(R.id.uc_orderLV);
		lv2 = (ListView) view.findViewById(R.id.uc_orderLVv2);
		iv1 = (ImageView) view.findViewById(R.id.uc_orderIV1);
		iv2 = (ImageView) view.findViewById(R.id.uc_orderIV2);
		iv3 = (ImageView) view.findViewById(R.id.uc_orderIV3);
		layout = (RelativeLayout) view.findViewById(R.id.uc_orderRl1);
		sv = (ScrollView) view.findViewById(R.id.uc_order1sv);
		
		sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
		uid = sp.getString("user_id", "");
		
		 // Only the value "2" selects type=2; any other value, including a missing key, selects
		 // type=1.
		 if (sp.getString("order_type", "").equals("2")) {
			url = AddressData.URLhead + "?c=user&a=dist_order&uid="
					+ uid + "&t=0&type=2";
		} else {
			url = AddressData.URLhead + "?c=user&a=dist_order&uid="
					+ uid + "&t=0&type=1";
		}
		
		// The request is sent before the listeners are attached; a tap that comes before data
		// arrives is ignored because the flags are still false.
		orderjson();
		
		listIetm();
		
		return view;
	}
	/**
	 * type 1 requests type=1 and any other int requests type=2, which is the reverse of the
	 * default in onCreateView. The current rows are cleared at once so old orders vanish while the
	 * new ones load.
	 */
	public void changeUrl1(int type){
		dialog.show();
		if (type == 1) {
			url = AddressData.URLhead + "?c=user&a=dist_order&uid="
					+ uid + "&t=0&type=1";
		} else {
			url = AddressData.URLhead + "?c=user&a=dist_order&uid="
					+ uid + "&t=0&type=2";
		}
		// The null and size checks are needed: the lists exist only after the first response, and
		// an adapter exists only if its list had rows in changeLayout.
		if(null!=list0&&list0.size()!=0){
			list0.clear();
			adapter2_1.notifyDataSetChanged();
		}
		if(null!=list&&list.size()!=0){
			list.clear();
			adapter2_1_2.notifyDataSetChanged();
		}
		if(null!=list2&&list2.size()!=0){
			list2.clear();
			adapter2_1_3.notifyDataSetChanged();
		}
		
		iv1.setVisibility(View.GONE);
		iv2.setVisibility(View.GONE);
		iv3.setVisibility(View.GONE);
		orderjson();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The identity check keeps a newer instance from being cleared by an older one being
		// destroyed.
		if (Instance == this) {
			Instance = null;
		}
	}
	private void orderjson(){
		
		System.out.println("订单管理全部url:"+url);
		JsonObjectRequest requst = new JsonObjectRequest(Request.Method.GET, url, null,new Response.Listener<JSONObject>() 
		{
			@Override
			public void onResponse(JSONObject response)
			{
				// New lists are made for every response, so the old adapters still hold the old
				// lists; changeLayout then replaces the adapters instead of notifying them.
				list0 = new ArrayList<Distribution_order_2_1bean>();
				list = new ArrayList<Distribution_order_2_1bean>();	
				list2 = new ArrayList<Distribution_order_2_1bean>();	
				try {
					JSONObject data = response.getJSONObject("data");
			
					// Each group is compared with the text "null"; a missing key throws a
					// JSONException and goes to the catch below.
					if(data.getString("one").equals("null")&&data.getString("two").equals("null")&&data.getString("all").equals("null")){
						sv.setVisibility(View.GONE);
						goinImg();
						layout.setVisibility(View.VISIBLE);
				}else {
					sv.setVisibility(View.VISIBLE);
					layout.setVisibility(View.GONE);
					// Only "one" entries also read order, payment, shipping and return status;
					// "two" and "all" read just the common fields.
					if(!data.getString("one").equals("null")){
					JSONArray array = data.getJSONArray("one");						
					int len = array.length();
					for (int i = 0; i < len; i++) {
						Distribution_order_2_1bean bean = new Distribution_order_2_1bean();
						bean.user_id = array.getJSONObject(i).getString("user_id");
						bean.user_name = array.getJSONObject(i).getString("user_name");
						bean.add_time = array.getJSONObject(i).getString("add_time");
						bean.order_id=array.getJSONObject(i).getString("order_id");
						bean.total_amount = array.getJSONObject(i).getString("total_amount");
						bean.order_status = array.getJSONObject(i).getString("order_status");
						bean.pay_status = array.getJSONObject(i).getString("pay_status");
						bean.shipping_status = array.getJSONObject(i).getString("shipping_status");
						bean.return_goods = array.getJSONObject(i).getString("return_goods");
						bean.parent_user_id = array.getJSONObject(i).getString("parent_user_id");
	
						list0.add(bean);
					}}
					if(!data.getString("two").equals("null")){
						JSONArray array = data.getJSONArray("two");						
						int len = array.length();
						for (int i = 0; i < len; i++) {
							Distribution_order_2_1bean bean = new Distribution_order_2_1bean();
							bean.user_id = array.getJSONObject(i).getString("user_id");
							bean.user_name = array.getJSONObject(i).getString("user_name");
							bean.add_time = array.getJSONObject(i).getString("add_time");
							bean.order_id=array.getJSONObject(i).getString("order_id");
							bean.total_amount = array.getJSONObject(i).getString("total_amount");
							bean.parent_user_id = array.getJSONObject(i).getString("parent_user_id");
							list.add(bean);
						}}
					if(!data.getString("all").equals("null")){
						JSONArray array = data.getJSONArray("all");						
						int len = array.length();
						for (int i = 0; i < len; i++) {
							Distribution_order_2_1bean bean = new Distribution_order_2_1bean();
							bean.user_id = array.getJSONObject(i).getString("user_id");
							bean.user_name = array.getJSONObject(i).getString("user_name");
							bean.add_time = array.getJSONObject(i).getString("add_time");
							bean.order_id=array.getJSONObject(i).getString("order_id");
							bean.total_amount = array.getJSONObject(i).getString("total_amount");
							bean.parent_user_id = array.getJSONObject(i).getString("parent_user_id");
							list2.add(bean);
						}}
				}
				
				 // The view work is not done here; this task sends an empty message, and mHandler
				 // runs changeLayout and dismisses the dialog on its own thread.
				 MyThreadPool.submit(new Runnable(){
					@Override
					public void run() {
						mHandler.sendEmptyMessage(0);
						
					}	 
				 });
				} catch (JSONException e) {
					// On a parse error the dialog closes, but the old views stay as they were and
					// no empty state is shown.
					dialog.dismiss();
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() 
		{
			
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				error.printStackTrace();
				sv.setVisibility(View.GONE);
				goinImg();
				layout.setVisibility(View.VISIBLE);
			}	
					
		});
		// Each attempt waits up to 20000 ms, using Volley's default retry count and backoff
		// multiplier.
		requst.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag lets the shared queue cancel this request by name.
		requst.setTag("orderjson");
		Myapplication.getHttpQueues().add(requst);
	}
	
	/**
	 * Created when the fragment is constructed, so it runs on that thread; it overrides
	 * dispatchMessage, so every message, whatever its what value, refreshes the lists and closes
	 * the dialog.
	 */
	private Handler mHandler = new Handler(){
		public void dispatchMessage(Message msg) {
			changeLayout();
			dialog.dismiss();
		};
	};
	/**
	 * A non-empty list gets a new adapter, its header is shown and its flag is set. An empty list
	 * leaves its list view, header and flag as they were.
	 */
	private void changeLayout(){
		if (list0.size() != 0) {
			adapter2_1 = new Distribution_order_2_1Adapter(
					context, list0);
			
			iv1.setVisibility(View.VISIBLE);
			lv0.setAdapter(null);
			lv0.setAdapter(adapter2_1);
			one=true;
		}
		if (list.size() != 0) {
			adapter2_1_2 = new Distribution_order_2_1Adapter(
					context, list);
			iv2.setVisibility(View.VISIBLE);
			lv.setAdapter(null);
			lv.setAdapter(adapter2_1_2);
			two=true;
		}
		if (list2.size() != 0) {
			adapter2_1_3 = new Distribution_order_2_1Adapter(
					context, list2);
			iv3.setVisibility(View.VISIBLE);
			lv2.setAdapter(null);
			lv2.setAdapter(adapter2_1_3);
			all=true;
		}
	}
	/**
	 * The position is used as an index into the current list field, the same list its adapter was
	 * built from. The order id is passed under the extra "goodid".
	 */
	private void listIetm(){
		if(lv0!=null){
		lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(one){
					Intent intent=new Intent();
					intent.putExtra("goodid", list0.get(position).order_id);
					intent.putExtra("user_name", list0.get(position).user_name);
					intent.setClass(context, Distribution_orderItem.class);
					startActivity(intent);
				}
				
			}
		});}
		
		if(lv!=null){
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(two){
					Intent intent=new Intent();
					intent.putExtra("goodid", list.get(position).order_id);
					intent.putExtra("user_name", list.get(position).user_name);
					intent.setClass(context, Distribution_orderItem.class);
					startActivity(intent);
				}
				
			}
		});}
		if(lv2!=null){
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(all){
					Intent intent=new Intent();
					intent.putExtra("goodid", list2.get(position).order_id);
					intent.putExtra("user_name", list2.get(position).user_name);
					intent.setClass(context, Distribution_orderItem.class);
					startActivity(intent);
				}
				
			}
		});}
	}
	/**
	 * Removes the previous image and text, then adds a centered image and a "no orders yet" text
	 * placed at the bottom with a 100 px bottom margin.
	 */
	private void goinImg(){
		if (emptyIv != null) {
			layout.removeView(emptyIv);
			layout.removeView(emptyTv);
		}
		ImageView iv = new ImageView(context);
		iv.setBackgroundResource(R.drawable.un_06_2);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		
		iv.setLayoutParams(params);
		
		TextView tv = new TextView(context);
		tv.setText("还没有订单哦");
		tv.setTextColor(Color.parseColor("#666666"));
		tv.setTextSize(20f);
		
		tv.setGravity(Gravity.CENTER_VERTICAL);
		
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params2.setMargins(0, 0, 0, 100);
		
		tv.setLayoutParams(params2);
		
		layout.addView(iv);
		layout.addView(tv);
		emptyIv = iv;
		emptyTv = tv;
	}
	/**
	 * Builds a loading dialog that can't be cancelled and is square, one third of the screen width
	 * on each side. For example, a 1080 px wide screen gives a 360 by 360 dialog. The context is
	 * cast to Activity, so it must be one.
	 */
	protected void dialog() {
	 	View view = LayoutInflater.from(context)
	 			.inflate(R.layout.loading, null);

	 	dialog = new Dialog(context, R.style.MyLoading);
	 	dialog.setContentView(view);
	 	dialog.setCancelable(false);
	 	
	 	DisplayMetrics dm = new DisplayMetrics();
	 	Activity activity = (Activity) context;
	 	activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	 	int height = dm.widthPixels/3;
	 	WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
	 	params.width = height;
	 	params.height = height;
	 	dialog.getWindow().setAttributes(params);
	}
}
