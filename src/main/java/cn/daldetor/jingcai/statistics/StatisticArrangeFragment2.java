/*
 * Loads a user's instruction list from the server, filtered by a time range and by status=1, and
 * shows it in a numbered list. When the server reports none, it shows an image and a line of text.
 * onCreateView labels the headers from saleType, builds the loading dialog and calls changeUrl1,
 * which empties the current rows and calls jsonData. jsonData's Volley callbacks fill list0 with
 * rows that include a score field, bind a new StatisticSaleAdapter and close the dialog. The
 * static instance field holds the fragment whose view was built last.
 */
package cn.daldetor.jingcai.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticArrangeFragment2 extends Fragment {
	private View view;
	private Dialog dialog;
	private ListView lv0;
	private ScrollView sv;
	private List<StatisticSaleBean> list0;
	private StatisticSaleAdapter adapter2_1;
	private RelativeLayout layout;
	private SharedPreferences sp;
	private String saleType;
	private Context context;
	/**
	 * Both start empty, so the first request sends empty start_time and end_time; afterwards they
	 * keep the range last passed to changeUrl1.
	 */
	private String start_time = "",ent_time = "";// 时间
	/**
	 * Reassigned in every onCreateView, so it tracks the most recently built view's fragment,
	 * which may no longer be on screen.
	 */
	public static StatisticArrangeFragment2 instance;

	/**
	 * saleType decides the header texts and whether the fourth column is shown. Only "Arrange1",
	 * "Arrange2" and "Arrange3" change anything.
	 */
	public StatisticArrangeFragment2(Context context,String saleType) {
		this.saleType = saleType;
		this.context = context;
	}

	/**
	 * Used by the framework when it recreates the fragment; context and saleType are then restored
	 * in onCreateView.
	 */
	public StatisticArrangeFragment2() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets onCreateView restore saleType when the framework rebuilds the fragment through the
		// no-argument constructor.
		outState.putString("saleType", saleType);
	}

	private Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_statistic_arrange, container,
				false);
		// Without a constructor context the hosting activity is used; dialog() casts the context
		// to Activity, so a non-activity context would fail there.
		if (context == null) {
			context = getActivity();
		}
		// The saved value only fills a saleType the constructor did not set.
		if (saleType == null && savedInstanceState != null) {
			saleType = savedInstanceState.getString("saleType");
		}
		instance = this;
		// changeUrl1 below calls dialog.show(), so the dialog must be built before it.
		dialog();
		dialog.show();

		lv0 = (ListView) view.findViewById(R.id.uc_orderLV0);
		layout = (RelativeLayout) view.findViewById(R.id.uc_orderRl1);
		sv = (ScrollView) view.findViewById(R.id.uc_order1sv);
		TextView tv1 = (TextView) view.findViewById(R.id.salenum_type);
		TextView tv2 = (TextView) view.findViewById(R.id.salenum_type2);
		TextView tv3 = (TextView) view.findViewById(R.id.salenum_type3);
		TextView tv4 = (TextView) view.findViewById(R.id.salenum_type4);
		// An unset user_id is sent as an empty value in the request URL.
		sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
		// Arrange1 labels three headers and leaves the fourth header as inflated; Arrange2 and
		// Arrange3 also reveal and label it.
		if ("Arrange1".equals(saleType)) {
			tv1.setText("发布人");
			tv2.setText("办理人");
			tv3.setText("发布时间");
		}

		if ("Arrange2".equals(saleType)) {
			tv4.setVisibility(View.VISIBLE);
			tv1.setText("发布人");
			tv2.setText("执行人");
			tv3.setText("发布时间");
			tv4.setText("上级评分");
		}

		if ("Arrange3".equals(saleType)) {
			tv4.setVisibility(View.VISIBLE);
			tv1.setText("发布人");
			tv2.setText("执行人");
			tv3.setText("发布时间");
			tv4.setText("截止时间");
		}

		changeUrl1(start_time,ent_time);

		return view;
	}

	/**
	 * Shows the non-cancelable loading dialog and reloads for the given range. Only the two
	 * request callbacks, or onDestroyView, dismiss it.
	 */
	public void changeUrl1(String start,String ent) {
		dialog.show();
		start_time = start;
		ent_time = ent;
		// Emptying the list the bound adapter shares, then notifying it, clears the rows on screen
		// while the request runs. Before the first bound result, list0 or adapter2_1 is null and
		// this is skipped.
		if (list0 != null && list0.size() != 0 && adapter2_1 != null) {
			list0.clear();
			adapter2_1.notifyDataSetChanged();
		}
		jsonData();
	}

	private void jsonData() {

		// Same query as the first statistics fragment except status=1. The range values are
		// concatenated without URL encoding.
		String url1 = AddressData.URLhead + "?c=att&a=instruction_list&status=1&user_id="
				+ sp.getString("user_id", "") + "&start_time="+start_time+"&end_time="+ent_time;
		Log.i("url2", url1);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, url1, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// This is the "data" object despite the name. If "data" or
							// "instruction_list" is absent, the JSONException path only closes the
							// dialog.
							JSONObject jsonArray2 = response
									.getJSONObject("data");
							// The empty case is the literal text "null", which getString also
							// returns for a JSON null value.
							if (jsonArray2.getString("instruction_list")
									.equals("null")) {
								sv.setVisibility(View.GONE);
								// Each call appends another image and text to layout.
								goinImg();
								layout.setVisibility(View.VISIBLE);
							} else {
								sv.setVisibility(View.VISIBLE);
								layout.setVisibility(View.GONE);
								// The new list is separate from the one the old adapter holds;
								// rows switch over only when the new adapter is bound.
								list0 = new ArrayList<>();
								JSONArray jsonArray = jsonArray2
										.getJSONArray("instruction_list");
								// Each element needs user_name, instruction_user_name, add_time
								// and fractions. A single missing key throws, and nothing from
								// that reply is shown.
								for (int i = 0; i < jsonArray.length(); i++) {
									StatisticSaleBean bean = new StatisticSaleBean();
									bean.user_name = jsonArray
											.getJSONObject(i).getString(
													"user_name");
									bean.instruction_user_name = jsonArray
											.getJSONObject(i).getString(
													"instruction_user_name");
									bean.add_time = jsonArray
											.getJSONObject(i).getString(
													"add_time");
									bean.fractions = jsonArray
											.getJSONObject(i).getString(
													"fractions");

									list0.add(bean);
								}
								// With an empty array, no adapter is bound, so the cleared rows
								// stay empty under a visible sv and a hidden empty-state layout.
								if (list0.size() != 0) {
									adapter2_1 = new StatisticSaleAdapter(context, list0);
									lv0.setAdapter(null);
									lv0.setAdapter(adapter2_1);
								}
							}
							// Closing here on success and in the catch on parse failure means the
							// dialog closes whichever way the reply is handled.
							dialog.dismiss();
						} catch (JSONException e) {
							dialog.dismiss();
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// On a network error or timeout only the dialog closes; the list stays
						// cleared and no empty-state view is added.
						dialog.dismiss();
						volleyError.printStackTrace();
					}

				});
		// 设置请求时间
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				20 * 1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The request above waits 20 000 ms per attempt, then follows Volley's default retries and
		// backoff. The tag is shared with the first statistics fragment, so cancelling by tag
		// affects both.
		jsonObjectRequest.setTag("jsonDataatawork");
		// Volley runs the listeners on the main thread, so they can update views without posting.
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	private void listIetm() {
	}

	/**
	 * Creates the empty-state image, centred in layout, and a grey 20 sp text with a 100-pixel
	 * bottom margin, then adds both to layout.
	 */
	private void goinImg() {
		ImageView img = new ImageView(context);
		img.setBackgroundResource(R.drawable.un_06_2);
		RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		imgparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		img.setLayoutParams(imgparams);

		TextView tv = new TextView(context);
		tv.setText("还没有数据哦");
		tv.setTextColor(Color.parseColor("#666666"));
		tv.setTextSize(20);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams tvparams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tvparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		tvparams.setMargins(0, 0, 0, 100);
		tv.setLayoutParams(tvparams);

		layout.addView(img);
		layout.addView(tv);
	}

	/**
	 * Renders the given list and checks the enclosing fragment's saleType on every row it draws.
	 */
	class StatisticSaleAdapter extends BaseAdapter {
		private List<StatisticSaleBean> mlist;
		private LayoutInflater mInflater;
		private Context mContext;

		public StatisticSaleAdapter(Context context, List<StatisticSaleBean> list) {
			super();
			this.mInflater = LayoutInflater.from(context);
			this.mlist = list;
			this.mContext = context;
		}

		@Override
		public int getCount() {
			// Because the adapter shares the fragment's list, clearing it and notifying drops
			// every row.
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position is the id, so the same entry can get a different id after a reload.
			return position;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows carry their ViewHolder as a tag, so view lookups happen once per
			// inflated row.
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflating with a null parent ignores the layout parameters declared on the row's
				// root element.
				convertView = mInflater.inflate(R.layout.item_statistic_arrange,
						null);
				holder.user_name = (TextView) convertView
						.findViewById(R.id.order_tv1);
				holder.add_time = (TextView) convertView
						.findViewById(R.id.order_tv3);
				holder.total_amount = (TextView) convertView
						.findViewById(R.id.order_tv2);
				holder.buy = (TextView) convertView.findViewById(R.id.order_tv4);

				holder.sale_xuhao = (TextView) convertView.findViewById(R.id.item_saler_xuhao);
				holder.sale_name = (TextView) convertView.findViewById(R.id.item_saler_name);
				holder.sale_amount = (TextView) convertView.findViewById(R.id.item_saler_amount);
				holder.sale_amount2 = (TextView) convertView.findViewById(R.id.item_saler_amount2);
				holder.sale_amount3 = (TextView)convertView.findViewById(R.id.item_saler_amount3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			StatisticSaleBean bean = mlist.get(position);

			// Row numbers start at one: position 0 shows "1", position 4 shows "5".
			holder.sale_xuhao.setText((position + 1)+"");
			holder.sale_name.setText(bean.user_name);
			holder.sale_amount.setText(bean.instruction_user_name);
			holder.sale_amount2.setText(bean.add_time);
			// Only Arrange2 shows the fourth cell, filled with the bean's fractions value; for any
			// other saleType the cell keeps its inflated state.
			if ("Arrange2".equals(saleType)) {
				holder.sale_amount3.setVisibility(View.VISIBLE);
				holder.sale_amount3.setText(bean.fractions);
			}
			return convertView;
		}

		/**
		 * Keeps the row's TextViews so a recycled row is filled without calling findViewById
		 * again.
		 */
		class ViewHolder {
			public TextView user_name;
			public TextView add_time;
			public TextView total_amount;
			public TextView buy;
			public TextView sale_xuhao;
			public TextView sale_name;
			public TextView sale_amount;
			public TextView sale_amount2;
			public TextView sale_amount3;
		}
	}

	/**
	 * Builds the non-cancelable loading dialog as a square whose side is one third of the screen
	 * width. The context must be an Activity for the cast.
	 */
	protected void dialog() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.loading, null);

		dialog = new Dialog(context, R.style.MyLoading);
		dialog.setContentView(view);
		dialog.setCancelable(false);

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenWidth = dm.widthPixels;

		WindowManager.LayoutParams layoutParams = dialog.getWindow()
				.getAttributes();
		// Integer division: a 720-pixel-wide screen gives 240 by 240, and a 1080-pixel one gives
		// 360 by 360.
		layoutParams.width = screenWidth / 3;
		layoutParams.height = screenWidth / 3;

		dialog.getWindow().setAttributes(layoutParams);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The box goes with the view: a reply still on its way would close only the box of the
		// view made next, or none once the screen is closed.
		dialog.dismiss();
	}
}
