/*
 * Loads the stored user's distribution orders with a single Volley GET, turns the "one" array into
 * StatisticSaleBean rows and shows them through the inner adapter. onCreateView takes the user id
 * and order type from the "User" preferences, builds url, shows the loading dialog and calls
 * orderjson. changeUrl1 repeats the fetch with a chosen type. The Volley listener parses the
 * reply, then a pool task sends an empty message to mHandler, and its dispatchMessage attaches the
 * adapter and closes the dialog. list0, url, one and dialog are shared across these steps, so
 * dialog() has to run before any show or dismiss.
 */
package cn.daldetor.jingcai.statistics;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.usercenter.Distribution_orderItem;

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
 * Shows distribution orders for the stored user as a list, or an empty-state image when the server
 * sends nothing. The loading dialog stays up until a response or a failure arrives, or the view
 * goes.
 */
public class StatisticSaleFragment6 extends Fragment {
	private View view;
	private RelativeLayout layout;
	private ListView lv0;
	private ScrollView sv;
	private SharedPreferences sp;
	private String uid, url;
	/**
	 * one turns true when changeLayout first attaches a non-empty list and is not reset here; row
	 * clicks open details only while it is true.
	 */
	private boolean one = false, two = false, all = false;
	/**
	 * Rows from the latest parsed reply; the adapter holds this same list object, so clearing it
	 * also clears the rows shown.
	 */
	private List<StatisticSaleBean> list0;
	private StatisticSaleAdapter adapter2_1, adapter2_1_2, adapter2_1_3;
	private Dialog dialog;
	private Context context;
	/**
	 * Assigned in onCreateView, so it points at the instance whose view was made last.
	 */
	public static StatisticSaleFragment6 Instance;
	private String saleType;// 客户还是订单的fragment

	/**
	 * Stores the given context and type; onCreateView uses getActivity and the saved state only
	 * when these are null.
	 */
	public StatisticSaleFragment6(Context context, String type) {
		saleType = type;
		this.context = context;
	}

	/**
	 * Used by the framework when it recreates the fragment; context and saleType are then restored
	 * in onCreateView.
	 */
	public StatisticSaleFragment6() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that a fragment built with the no-argument constructor can restore its type in
		// onCreateView.
		outState.putString("saleType", saleType);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_statistic_sale1, container,
				false);
		// context has to be an Activity from here on, since dialog() casts it to get the window
		// manager.
		if (context == null) {
			context = getActivity();
		}
		// A type given to the constructor takes precedence over the saved one.
		if (saleType == null && savedInstanceState != null) {
			saleType = savedInstanceState.getString("saleType");
		}
		Instance = this;
		// The dialog exists before the request is sent, because the response, error and handler
		// paths all dismiss it.
		dialog();
		dialog.show();
		lv0 = (ListView) view.findViewById(R.id.uc_orderLV0);
		listIetm(); // 行点击打开配送单详情
		layout = (RelativeLayout) view.findViewById(R.id.uc_orderRl1);
		sv = (ScrollView) view.findViewById(R.id.uc_order1sv);
		TextView param_type1 = (TextView) view.findViewById(R.id.salenum_type);
		TextView param_type2 = (TextView) view
				.findViewById(R.id.salenum_type2);
		TextView param_type3 = (TextView) view
				.findViewById(R.id.salenum_type3);
		// Calling equals on the literal means a null saleType keeps the layout's default headers;
		// "Client6" switches to customer-name and order-count headers.
		if ("Client6".equals(saleType)) {
			param_type1.setText("客户名称");
			param_type2.setText("订单数量");
		}
		sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
		uid = sp.getString("user_id", "");
		// Only an order_type stored as exactly "2" picks type=2; an absent key reads as the empty
		// string and gives type=1.
		if (sp.getString("order_type", "").equals("2")) {
			url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid
					+ "&t=0&type=2";
		} else {
			url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid
					+ "&t=0&type=1";
		}

		// Sends the request for this url; rows show up later, when the handler runs.
		orderjson();
		return view;
	}

	/**
	 * onCreateView must have run first, as dialog and uid are assigned there.
	 */
	public void changeUrl1(int _t) {
		dialog.show();
		// Only _t == 1 gives type=1; every other value, say 0 or 2, gives type=2.
		if (_t == 1) {
			url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid
					+ "&t=0&type=1";
		} else {
			url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid
					+ "&t=0&type=2";
		}
		// Clearing the shared list and notifying the adapter removes the old rows right away,
		// before the new reply comes.
		if (list0 != null && list0.size() != 0) {
			list0.clear();
			adapter2_1.notifyDataSetChanged();
		}
		orderjson();
	}

	private void orderjson() {
		System.out.println("订单管理全部url:" + url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Each reply gets a new list; the adapter keeps the old one until
						// changeLayout attaches a new adapter.
						list0 = new ArrayList<StatisticSaleBean>();
						try {
							JSONObject data = response.getJSONObject("data");

							// org.json's getString yields the text "null" for a JSON null, so this
							// checks for null values; a key that is missing throws JSONException
							// and goes to the catch.
							if (data.getString("one").equals("null")
									&& data.getString("two").equals("null")
									&& data.getString("all").equals("null")) {
								sv.setVisibility(View.GONE);
								goinImg();
								layout.setVisibility(View.VISIBLE);
							} else {
								sv.setVisibility(View.VISIBLE);
								layout.setVisibility(View.GONE);

								// Only "one" is turned into rows; "two" and "all" are only checked
								// for null. When "one" is null and another key is not, the list
								// stays empty and the scroll view shows unchanged.
								if (!data.getString("one").equals("null")) {
									JSONArray jsonArray = data
											.getJSONArray("one");
									int len = jsonArray.length();
									for (int i = 0; i < len; i++) {
										StatisticSaleBean bean = new StatisticSaleBean();
										bean.user_id = jsonArray
												.getJSONObject(i).getString(
														"user_id");
										bean.user_name = jsonArray
												.getJSONObject(i).getString(
														"user_name");
										bean.add_time = jsonArray
												.getJSONObject(i).getString(
														"add_time");
										bean.order_id = jsonArray
												.getJSONObject(i).getString(
														"order_id");
										bean.total_amount = jsonArray
												.getJSONObject(i).getString(
														"total_amount");
										bean.order_status = jsonArray
												.getJSONObject(i).getString(
														"order_status");
										bean.pay_status = jsonArray
												.getJSONObject(i).getString(
														"pay_status");
										bean.shipping_status = jsonArray
												.getJSONObject(i).getString(
														"shipping_status");
										bean.return_goods = jsonArray
												.getJSONObject(i).getString(
														"return_goods");
										bean.parent_user_id = jsonArray
												.getJSONObject(i).getString(
														"parent_user_id");
										// Fixed literals, identical for every row, rather than
										// values from the reply.
										bean.saler_xuhao = "";
										bean.saler_name = "王明";
										bean.saler_amount = "5988";
										list0.add(bean);
									}
								}

							}

							// The pool task does nothing but send message 0; the view updates
							// happen when mHandler dispatches it.
							MyThreadPool.submit(
									new Runnable() {
										@Override
										public void run() {
											mHandler.sendEmptyMessage(0);
										}

									});
						} catch (JSONException e) {
							// A parse failure closes the dialog without posting a message, so the
							// rows stay as they were.
							dialog.dismiss();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed or timed-out request, after its retry, only closes the dialog.
						dialog.dismiss();
						error.printStackTrace();
					}
				});
		// Timeout 20000 ms, 1 retry, backoff multiplier 1.0: the retry waits 20000 ms too, about
		// 40 seconds in all before onErrorResponse.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		// With this tag the queue's cancelAll can drop these requests as a group.
		jsonObjectRequest.setTag("orderjson");
		Myapplication.getHttpQueues().add(jsonObjectRequest);

	}

	/**
	 * Overriding dispatchMessage instead of handleMessage means any message, whatever its what,
	 * runs changeLayout and then closes the dialog; the Handler is bound to the looper of the
	 * thread that builds the fragment.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			changeLayout();
			dialog.dismiss();
		}
	};

	private void changeLayout() {
		// With an empty list the current adapter and the one flag stay as they were.
		if (list0.size() != 0) {
			adapter2_1 = new StatisticSaleAdapter(context, list0);
			lv0.setAdapter(null);
			lv0.setAdapter(adapter2_1);
			one = true;
		}
	}

	/**
	 * The listener reads list0 when a row is clicked, so positions index the latest parsed rows.
	 */
	private void listIetm() {
		if (lv0 != null) {
			lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (one) {
						Intent in = new Intent();
						// The order id is sent under the extra key goodid, together with the row's
						// user name.
						in.putExtra("goodid", list0.get(position).order_id);
						in.putExtra("user_name", list0.get(position).user_name);
						in.setClass(context, Distribution_orderItem.class);
						startActivity(in);
					}
				}
			});

		}
	}

	// 当没有信息时显示此图片和提示语
	private void goinImg() {
		ImageView img = new ImageView(context);
		img.setBackgroundResource(R.drawable.un_06_2);
		RelativeLayout.LayoutParams plimg = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		plimg.addRule(RelativeLayout.CENTER_IN_PARENT);
		img.setLayoutParams(plimg);

		TextView aler = new TextView(context);
		aler.setText("还没有数据哦");
		aler.setTextColor(Color.parseColor("#666666"));
		aler.setTextSize(20);
		aler.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		pl.addRule(RelativeLayout.CENTER_IN_PARENT);
		pl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		pl.setMargins(0, 0, 0, 100);
		aler.setLayoutParams(pl);
		layout.addView(img);
		layout.addView(aler);

	}

	/**
	 * Holds the caller's list reference, not a copy, so edits to that list appear after
	 * notifyDataSetChanged.
	 */
	class StatisticSaleAdapter extends BaseAdapter {
		private List<StatisticSaleBean> mlist;
		private LayoutInflater mInflater;
		private Context mContext;

		public StatisticSaleAdapter(Context mContext,
				List<StatisticSaleBean> list) {
			mInflater = LayoutInflater.from(mContext);
			this.mlist = list;
			this.mContext = mContext;
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int index) {
			return mlist.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows carry their ViewHolder as the tag, so each inflated row does its
			// findViewById lookups only once.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.item_statistic_saler, null);
				holder.user_name = (TextView) convertView
						.findViewById(R.id.order_tv1);
				holder.add_time = (TextView) convertView
						.findViewById(R.id.order_tv3);
				holder.total_amount = (TextView) convertView
						.findViewById(R.id.order_tv2);
				holder.buy = (TextView) convertView.findViewById(R.id.order_tv4);
				holder.sale_xuhao = (TextView) convertView
						.findViewById(R.id.item_saler_xuhao);
				holder.sale_name = (TextView) convertView
						.findViewById(R.id.item_saler_name);
				holder.sale_amount = (TextView) convertView
						.findViewById(R.id.item_saler_amount);
				holder.sale_amount2 = (TextView) convertView
						.findViewById(R.id.item_saler_amount2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			StatisticSaleBean bean = mlist.get(position);
			holder.user_name.setText(bean.user_name);
			holder.total_amount.setText(bean.total_amount);
			holder.add_time.setText(bean.add_time);
			// The number shown is saler_xuhao followed by position + 1; with an empty saler_xuhao,
			// position 0 reads "1" and position 2 reads "3".
			holder.sale_xuhao.setText(bean.saler_xuhao + (position + 1));
			// saler_name comes from the bean, but orderjson fills it with the same literal for
			// every row.
			holder.sale_name.setText(bean.saler_name);
			holder.sale_amount.setText(bean.saler_amount);
			return convertView;
		}

		class ViewHolder {
			public TextView user_name;
			public TextView add_time;
			public TextView total_amount;
			public TextView buy;
			public TextView sale_xuhao;
			public TextView sale_name;
			public TextView sale_amount;
			public TextView sale_amount2;
		}
	}

	/**
	 * Creates the loading dialog as a square whose side is a third of the screen width.
	 */
	protected void dialog() {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);// 为获取屏幕宽、高
		final int scrrenWidth = metrics.widthPixels;
		View v = LayoutInflater.from(context)
				.inflate(R.layout.loading, null);// 得到加载view
		dialog = new Dialog(context, R.style.MyLoading);
		dialog.setContentView(v);// 设置布局
		// Not cancelable, so Back leaves it open. Only the response, parse-error and network-error
		// paths and onDestroyView dismiss it.
		dialog.setCancelable(false);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Integer division: 720 px wide gives 240 by 240, 1000 px gives 333 by 333.
		params.width = scrrenWidth / 3;
		params.height = scrrenWidth / 3;
		dialog.getWindow().setAttributes(params);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The box goes with the view: a reply still on its way would close only the box of the
		// view made next, or none once the screen is closed.
		dialog.dismiss();
	}

}
