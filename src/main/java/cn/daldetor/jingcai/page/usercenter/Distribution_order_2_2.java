/*
 * Fetches the current user's distribution orders with one GET request and shows them in three
 * ListViews, one for each group the response names "one", "two" and "all". onCreateView picks the
 * request type from the stored "order_type" preference and calls orderjson2, and changeUrl2
 * switches the type, clears the lists and requests again. The response callback rebuilds list1 to
 * list3, then a pool task posts a message to mHandler, whose dispatch calls changeLayout to attach
 * adapters and set the one/two/all flags. The item click listeners check those flags before
 * opening Distribution_orderItem. When every group is empty, or the request fails, the scroll view
 * is hidden and an empty-state view is shown instead.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.Distribution_order_2_2Adapter;
import cn.daldetor.jingcai.page.Bean.Distribution_order_2_2bean;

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

/**
 * Suppresses the lint warning about the Context constructor; when the system recreates this
 * fragment through the no-arg constructor, context starts null and is filled in by onCreateView.
 */
@SuppressLint("ValidFragment")
public class Distribution_order_2_2 extends Fragment {
	private Context context;
	private View view;
	private ListView lv1, lv2, lv3;
	private Distribution_order_2_2Adapter adapter2_2_1, adapter2_2_2,
			adapter2_2_3;
	private String url;
	private List<Distribution_order_2_2bean> list1, list2, list3;
	/**
	 * Reassigned on every onCreateView, so it points at the latest instance whose view was
	 * inflated.
	 */
	public static Distribution_order_2_2 Instance;
	private SharedPreferences sp;
	private ImageView iv1, iv2, iv3;
	/**
	 * Each flag becomes true once its list had entries and received an adapter; nothing here sets
	 * them back to false, and until then clicks on that list do nothing.
	 */
	private boolean one = false, two = false, all = false;
	private RelativeLayout layout;
	private String uid;
	private ScrollView sv;
	private ImageView emptyIv;
	private TextView emptyTv;

	public Distribution_order_2_2() {
		super();
	}

	public Distribution_order_2_2(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.uc_order_2_2, container, false);
		Instance = this;
		lv1 = (ListView) view.findViewById(R.id.uc_order2LV1);
		lv2 = (ListView) view.findViewById(R.id.uc_order2LV2);
		lv3 = (ListView) view.findViewById(R.id.uc_order2LV3);
		iv1 = (ImageView) view.findViewById(R.id.uc_order2IV1);
		iv2 = (ImageView) view.findViewById(R.id.uc_order2IV2);
		iv3 = (ImageView) view.findViewById(R.id.uc_order2IV3);
		layout = (RelativeLayout) view.findViewById(R.id.uc_orderRl2);
		sv = (ScrollView) view.findViewById(R.id.uc_order2sv);
		// Uses the Context given to the constructor, or the hosting activity when the no-arg
		// one was used.
		if (context == null) {
			context = getActivity();
		}
		sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
		uid = sp.getString("user_id", "");
		// Only the stored value "2" gives type=2; any other value, including a missing key (read
		// as ""), gives type=1.
		if(sp.getString("order_type", "").equals("2")){
			url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=2&type=2";
		}else{
			url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=2&type=1";
		}
		orderjson2();
		return view;
	}

	/**
	 * Here the mapping is by argument: 1 gives type=1 and any other int, such as 0 or 2, gives
	 * type=2.
	 */
	public void changeUrl2(int i) {
		if (i==1) {
			url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=2&type=1";
		} else {
			url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=2&type=2";
		}
		// Clearing empties the visible rows at once, before the new request answers; onResponse
		// then replaces the lists with new ones.
		if (list1 != null && list1.size() != 0 ) {
			list1.clear();
			adapter2_2_1.notifyDataSetChanged();
		}
		
		if (list2 != null && list2.size() != 0 ) {
			list2.clear();
			adapter2_2_2.notifyDataSetChanged();
		}
		
		if (list3 != null && list3.size() != 0 ) {
			list3.clear();
			adapter2_2_3.notifyDataSetChanged();
		}
		// changeLayout shows a header image again only for groups that return entries.
		iv1.setVisibility(View.GONE);
		iv2.setVisibility(View.GONE);
		iv3.setVisibility(View.GONE);
		orderjson2();
	}

	private void orderjson2() {
		System.out.println("订单管理进行中url:"+url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
		Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				// New lists for every response, so a group with no entries stays empty and
				// changeLayout leaves its ListView alone.
				list1 = new ArrayList<Distribution_order_2_2bean>();
				list2 = new ArrayList<Distribution_order_2_2bean>();
				list3 = new ArrayList<Distribution_order_2_2bean>();
				try {
					JSONObject json = jsonObject.getJSONObject("data");
					// A group counts as empty when getString reads it as the text "null", which is
					// also how a JSON null reads. A missing key throws JSONException instead,
					// which skips the rest of this block, including the handler post.
					if (json.getString("one").equals("null") && json.getString("two").equals("null") && json.getString("all").equals("null")) {
						sv.setVisibility(View.GONE);
						// Builds the empty-state image and text into layout, replacing the two
						// child views of the previous call.
						goinImg();
						layout.setVisibility(View.VISIBLE);
					} else {
						sv.setVisibility(View.VISIBLE);
						layout.setVisibility(View.GONE);
						
						// Only "one" entries fill order_status, pay_status and shipping_status;
						// entries in "two" and "all" leave those bean fields unset.
						if(!json.getString("one").equals("null")) {
							JSONArray jsonArray = json.getJSONArray("one");
							int length1 = jsonArray.length();
							for (int n = 0; n < length1; n++) {
								Distribution_order_2_2bean d2 = new Distribution_order_2_2bean();
								d2.user_id = jsonArray.getJSONObject(n).getString("user_id");
								d2.user_name = jsonArray.getJSONObject(n).getString("user_name");
								d2.add_time = jsonArray.getJSONObject(n).getString("add_time");
								d2.order_id = jsonArray.getJSONObject(n).getString("order_id");
								d2.total_amount = jsonArray.getJSONObject(n).getString("total_amount");
								d2.order_status = jsonArray.getJSONObject(n).getString("order_status");
								d2.pay_status = jsonArray.getJSONObject(n).getString("pay_status");
								d2.shipping_status = jsonArray.getJSONObject(n).getString("shipping_status");
								d2.parent_user_id = jsonArray.getJSONObject(n).getString("parent_user_id");
								list1.add(d2);
							}
						}
						
						if(!json.getString("two").equals("null")) {
							JSONArray jsonArray2 = json.getJSONArray("two");
							int length2 = jsonArray2.length();
							for (int n = 0; n < length2; n++) {
								Distribution_order_2_2bean d2 = new Distribution_order_2_2bean();
								d2.user_id = jsonArray2.getJSONObject(n).getString("user_id");
								d2.user_name = jsonArray2.getJSONObject(n).getString("user_name");
								d2.add_time = jsonArray2.getJSONObject(n).getString("add_time");
								d2.order_id = jsonArray2.getJSONObject(n).getString("order_id");
								d2.total_amount = jsonArray2.getJSONObject(n).getString("total_amount");
								d2.parent_user_id = jsonArray2.getJSONObject(n).getString("parent_user_id");
								list2.add(d2);
							}
						}
						
						if(!json.getString("all").equals("null")) {
							JSONArray jsonArray3 = json.getJSONArray("all");
							int length3 = jsonArray3.length();
							for (int n = 0; n < length3; n++) {
								Distribution_order_2_2bean d2 = new Distribution_order_2_2bean();
								d2.user_id = jsonArray3.getJSONObject(n).getString("user_id");
								d2.user_name = jsonArray3.getJSONObject(n).getString("user_name");
								d2.add_time = jsonArray3.getJSONObject(n).getString("add_time");
								d2.order_id = jsonArray3.getJSONObject(n).getString("order_id");
								d2.total_amount = jsonArray3.getJSONObject(n).getString("total_amount");
								d2.parent_user_id = jsonArray3.getJSONObject(n).getString("parent_user_id");
								list3.add(d2);
							}
						}
						
					}

					// sendEmptyMessage runs on a pool thread, and mHandler delivers the message on
					// its own looper, so changeLayout runs later than listIetm. It also runs in
					// the empty-state branch, where all three lists are empty and no adapter
					// changes.
					MyThreadPool.submit(new Runnable() {
						@Override
						public void run() {
							mHandler.sendEmptyMessage(0);
						}
					});
					// Listeners are set again on every response and replace the previous ones;
					// each listener reads the list fields when clicked, not when it was set.
					listIetm();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Reached on a network error, an error status, or a timeout once the retries run
				// out; the previous lists and adapters stay as they were.
				volleyError.printStackTrace();
				sv.setVisibility(View.GONE);
				goinImg();
				layout.setVisibility(View.VISIBLE);
			}
		}
		);
		// Each attempt times out after 20000 ms, with Volley's default retry count and backoff
		// multiplier.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
								DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
								DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag lets the shared queue cancel pending requests from this fragment by the name
		// "orderjson2".
		jsonObjectRequest.setTag("orderjson2");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	/**
	 * dispatchMessage is overridden, so every message goes to changeLayout whatever its what
	 * value. The no-arg Handler binds to the looper of the thread that constructs this fragment.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			changeLayout();
		}
	};
	
	/**
	 * 	还没有订单时显示的图标
	 */
	 private void goinImg(){
		 // emptyIv is null only before the first call; removing the old pair keeps a single image
		 // and text when empty responses repeat.
		 if (emptyIv != null) {
			 layout.removeView(emptyIv);
			 layout.removeView(emptyTv);
		 }
		 ImageView iv=new ImageView(context);
		 iv.setBackgroundResource(R.drawable.un_06_2);
		 // The image is centred; the text is centred horizontally, pinned to the bottom with a
		 // 100-pixel bottom margin, and sized at 20 sp.
		 LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		 iv.setLayoutParams(lp);
		 
		 TextView tv=new TextView(context);
		 tv.setText("还没有订单哦");
		 tv.setTextColor(Color.parseColor("#666666"));
		 tv.setTextSize(20);
		 tv.setGravity(Gravity.CENTER_VERTICAL);
		 LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		 lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 lp2.setMargins(0, 0, 0, 100);
		 tv.setLayoutParams(lp2);
		 
		 layout.addView(iv);
		 layout.addView(tv);
		 emptyIv = iv;
		 emptyTv = tv;
	 }

	/**
	 * Runs only on mHandler's thread, after onResponse has created all three lists, so none of
	 * them is null here. Setting the adapter to null before the new one drops the old adapter
	 * fully.
	 */
	private void changeLayout() {
		// An empty list leaves that ListView, its header image and its flag exactly as the last
		// non-empty response left them.
		if (list1.size() != 0) {
			adapter2_2_1 = new Distribution_order_2_2Adapter(context, list1);
			iv1.setVisibility(View.VISIBLE);
			lv1.setAdapter(null);
			lv1.setAdapter(adapter2_2_1);
			one = true;
		}
		if (list2.size() != 0) {
			adapter2_2_2 = new Distribution_order_2_2Adapter(context, list2);
			iv2.setVisibility(View.VISIBLE);
			lv2.setAdapter(null);
			lv2.setAdapter(adapter2_2_2);
			two = true;
		}
		if (list3.size() != 0) {
			adapter2_2_3 = new Distribution_order_2_2Adapter(context, list3);
			iv3.setVisibility(View.VISIBLE);
			lv3.setAdapter(null);
			lv3.setAdapter(adapter2_2_3);
			all = true;
		}

	}

	/**
	 * Attaches one click listener to each ListView. The position indexes straight into the
	 * matching list, so the adapter rows are assumed to follow that list's order.
	 */
	private void listIetm() {
		if (lv1 != null) {
			lv1.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					if (one) {
						Intent intent = new Intent();
						// For example, tapping row 2 of lv1 sends list1.get(2).order_id under the
						// key "goodid", along with that row's user_name.
						intent.putExtra("goodid", list1.get(position).order_id);
						intent.putExtra("user_name", list1.get(position).user_name);
						intent.setClass(context, Distribution_orderItem.class);
						startActivity(intent);
					}
				}
			});
		}
		if (lv2 != null) {
			lv2.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// lv2 works the same way as lv1, guarded by the two flag and reading list2.
					if (two) {
						Intent intent = new Intent();
						intent.putExtra("goodid", list2.get(position).order_id);
						intent.putExtra("user_name", list2.get(position).user_name);
						intent.setClass(context, Distribution_orderItem.class);
						startActivity(intent);
					}
				}
			});
		}

		if (lv3 != null) {
			lv3.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// lv3 works the same way, guarded by the all flag and reading list3.
					if (all) {
						Intent intent = new Intent();
						intent.putExtra("goodid", list3.get(position).order_id);
						intent.putExtra("user_name", list3.get(position).user_name);
						intent.setClass(context, Distribution_orderItem.class);
						startActivity(intent);
					}
				}
			});
		}
	}
}
