/*
 * Shows one attendance or daily-report statistics table in a fragment, chosen by the saleType
 * string given to the constructor or restored from saved state. onCreateView sets the column
 * captions and a code for that type. changeUrl1 then clears any current rows, and jsonData sends a
 * Volley GET built from the stored user_id and the start and end times. The reply either fills a
 * list of StatisticSaleBean rows for the inner adapter or shows a picture and text for no data. A
 * loading dialog that the user cannot cancel is shown for each request and dismissed on reply, on
 * error or when the view is destroyed.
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
import android.widget.AdapterView;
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

public class StatisticAttendFragment2 extends Fragment {
	private View rootView;
	private List<StatisticSaleBean> list0;
	private StatisticSaleAdapter adapter2_1;
	private ListView lv0;
	/**
	 * Set in onCreateView, so it holds the fragment whose view was created last; code outside the
	 * fragment can reach it through this field, for example to call changeUrl1.
	 */
	public static StatisticAttendFragment2 instance;
	private RelativeLayout layout;
	private ScrollView sv;
	private Dialog dialog;
	private SharedPreferences sp;
	private Context context;
	/**
	 * Code sent with the request, as status for the Attend types or as order for the Daily types;
	 * onCreateView sets it from saleType.
	 */
	private String stats;

	/**
	 * Start and end of the queried range. Both start empty, so the first request goes out with
	 * empty start_time and end_time values until changeUrl1 is called with others.
	 */
	private String start_time = "";
	private String ent_time = "";
	private String saleType;

	/**
	 * Keeps the given context and type for onCreateView, which falls back to getActivity and to
	 * the saved bundle when they are missing.
	 */
	public StatisticAttendFragment2(Context context,String saleType) {
		this.saleType=saleType;
		this.context=context;
	}

	/**
	 * Used by the framework when it recreates the fragment; context and saleType are then restored
	 * in onCreateView.
	 */
	public StatisticAttendFragment2() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A fragment rebuilt through the empty constructor reads its type back from this key in
		// onCreateView.
		outState.putString("saleType", saleType);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_statistic_sale1,
				container, false);
		// A fragment recreated by the framework has no context field, so the host activity is
		// used; dialog() casts this context to Activity.
		if (context == null) {
			context = getActivity();
		}
		if (saleType == null && savedInstanceState != null) {
			saleType = savedInstanceState.getString("saleType");
		}
		// The dialog must exist before changeUrl1 runs, since changeUrl1 shows it again.
		dialog();
		dialog.show();
		instance = this;
		lv0 = (ListView) rootView.findViewById(R.id.statistic_listview);
		layout = (RelativeLayout) rootView.findViewById(R.id.statistic_Rl1);
		sv = (ScrollView) rootView.findViewById(R.id.statistic_sv);
		TextView tv_1 = (TextView) rootView.findViewById(R.id.salenum_type);
		TextView tv_2 = (TextView) rootView.findViewById(R.id.salenum_type2);
		TextView tv_3 = (TextView) rootView.findViewById(R.id.salenum_type3);
		// Must be read before changeUrl1, because jsonData takes user_id from these preferences.
		sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
		// Each type sets the three captions and the code passed on as status. Attend1 and Daily1
		// both send 0, but jsonData sends them to different endpoints.
		if ("Attend1".equals(saleType)) {//考勤当日签到
			tv_3.setVisibility(View.VISIBLE);
			tv_1.setText("姓名");
			tv_2.setText("日期");
			tv_3.setText("打卡时间");
			stats="0";
		}
		if ("Attend2".equals(saleType)) {//考勤请假
			tv_3.setVisibility(View.VISIBLE);
			tv_1.setText("姓名");
			tv_2.setText("日期");
			tv_3.setText("请假类型");
			stats="1";
		}
		if ("Attend3".equals(saleType)) {//考勤补卡
			tv_3.setVisibility(View.VISIBLE);
			tv_1.setText("姓名");
			tv_2.setText("日期");
			tv_3.setText("打卡时间");
			stats="2";
		}
		if ("Daily1".equals(saleType)) {//日报-提交
			tv_3.setVisibility(View.VISIBLE);
			tv_1.setText("姓名");
			tv_2.setText("日期");
			tv_3.setText("提交状态");
			stats="0";
		}
		if ("Daily2".equals(saleType)) {//日报-我的评分
			tv_3.setVisibility(View.VISIBLE);
			tv_1.setText("姓名");
			tv_2.setText("日期");
			tv_3.setText("上级评分");
			stats="1";
		}
		// Starts the first load with the empty time range and the code chosen above.
		changeUrl1(start_time,ent_time,stats);
		return rootView;
	}

	/**
	 * Stores s1 and s2 so that this request and later ones use the new range. Empties the shown
	 * rows at once, so old data is not visible while loading. Then sends the request with the
	 * given code.
	 */
	public void changeUrl1(String s1,String s2,String status) {
		dialog.show();
		this.start_time=s1;
		this.ent_time=s2;
		if (list0 != null && list0.size() != 0 && adapter2_1 != null) {
			list0.clear();
			adapter2_1.notifyDataSetChanged();
		}
		jsonData(status);
	}

	/**
	 * The Daily types call data_list with an order parameter and read daily_report_list. Every
	 * other type calls attence_list with a status parameter and reads user_lists.
	 */
	private void jsonData(String status) {//status 0:当日签到 1：请假单 2：补卡单
		String s1;
		String data_list;
		// For example, Daily2 sends order=1 to data_list, while Attend2 sends status=1 to
		// attence_list.
		if(saleType.contains("Daily")){
			s1=AddressData.URLhead+"?c=att&a=data_list&order="+status+"&user_id="+sp.getString("user_id", "")+"&start_time="+start_time+"&end_time="+ent_time;
			data_list="daily_report_list";
		}else{
			s1=AddressData.URLhead+"?c=att&a=attence_list&status="+status+"&user_id="+sp.getString("user_id", "")+"&start_time="+start_time+"&end_time="+ent_time;
			data_list="user_lists";
		}

		Log.i("url", s1);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, s1, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONObject jsonObject = response
									.getJSONObject("data");
							// getString turns a JSON null into the text null, so this test tells a
							// missing list from an array. An absent key or an absent data object
							// throws JSONException instead, and the catch below only closes the
							// dialog.
							if (jsonObject.getString(data_list).equals(
									"null")) {// 判断有没有list
								// 设空
								sv.setVisibility(View.GONE);
								goinImg();
								layout.setVisibility(View.VISIBLE);
							} else {
								sv.setVisibility(View.VISIBLE);
								layout.setVisibility(View.GONE);
								// A new list is made for each reply; the adapter built below keeps
								// a reference to this one.
								list0 = new ArrayList<StatisticSaleBean>();
								JSONArray jsonArray = jsonObject
										.getJSONArray(data_list);
								for (int i = 0; i < jsonArray.length(); i++) {
									StatisticSaleBean bean = new StatisticSaleBean();
									if(saleType.contains("Daily")){
										bean.name = jsonArray.getJSONObject(i)
												.getString("user_name");
										bean.add_time = jsonArray
												.getJSONObject(i).getString(
														"add_time");
										// Daily2 shows the superior's score, read from scoring;
										// Daily1 reads status into the same field.
										bean.status = jsonArray
												.getJSONObject(i).getString(
														"Daily2".equals(saleType) ? "scoring" : "status");
									}else{
										bean.name = jsonArray.getJSONObject(i)
												.getString("name");
										bean.daka_time = jsonArray
												.getJSONObject(i).getString(
														"daka_time");
										bean.year_months_day = jsonArray
												.getJSONObject(i).getString(
														"year_months_day");
									}

									list0.add(bean);
								}
								// An empty array leaves the current adapter in place, with the
								// scroll view still visible.
								if (list0.size() != 0) {
									adapter2_1 = new StatisticSaleAdapter(context,
											list0);
									lv0.setAdapter(null);
									lv0.setAdapter(adapter2_1);
								}
							}
							// Dismissed on both the parsed and the JSONException path, because
							// setCancelable(false) keeps the user from closing the dialog.
							dialog.dismiss();
						} catch (JSONException e) {
							dialog.dismiss();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						dialog.dismiss();
						volleyError.printStackTrace();
					}
				});

		// 20 s timeout with one retry. With a multiplier of 1.0, Volley adds the current timeout
		// to itself, so the retry waits up to 40 s.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,1,1.0f));
		// The tag lets the request queue cancel these requests as a group.
		jsonObjectRequest.setTag("jsonDataatattend");

		Myapplication.getHttpQueues().add(jsonObjectRequest);
		}

	/**
	 * 订单项点击监听
	 */
	private void listIetm() {
		if (lv0 != null) {
			lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

				}
			});
		}
	}

	/**
	 * Builds the empty view in code: the picture is centred, and the text is centred at the bottom
	 * of layout with 100 px kept below it.
	 */
	private void goinImg() {
		ImageView image = new ImageView(context);
		image.setBackgroundResource(R.drawable.un_06_2);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		image.setLayoutParams(params);
		TextView text = new TextView(context);
		text.setText("还没有数据哦");
		text.setTextColor(Color.parseColor("#666666"));
		text.setTextSize(20);
		text.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.CENTER_IN_PARENT);
		params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params1.setMargins(0, 0, 0, 100);
		text.setLayoutParams(params1);

		layout.addView(image);
		layout.addView(text);
	}

	/**
	 * Makes the loading dialog a square one third of the screen width; for example, a screen 1080
	 * px wide gives 360 by 360. context must be an Activity for the cast below. Because of
	 * setCancelable(false), only the dismiss calls in this fragment close it.
	 */
	protected void dialog() {
		View loadingView = LayoutInflater.from(context).inflate(
				R.layout.loading, null);
		dialog = new Dialog(context, R.style.MyLoading);
		dialog.setContentView(loadingView);
		dialog.setCancelable(false);
		// 通过一个DisplayMetrics获得屏幕大小，并给dialog根据屏幕大小设置大小
		DisplayMetrics windowManager = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(windowManager);
		int screenWidth = windowManager.widthPixels;
		WindowManager.LayoutParams windowlayoutParams = dialog.getWindow().getAttributes();
		windowlayoutParams.width = screenWidth / 3;
		windowlayoutParams.height = screenWidth / 3;
		dialog.getWindow().setAttributes(windowlayoutParams);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The box goes with the view: a reply still on its way would close only the box of the
		// view made next, or none once the screen is closed.
		dialog.dismiss();
	}

	/**
	 * Adapter over the list from one reply; which fields fill the columns depends on the saleType
	 * of the enclosing fragment.
	 */
	class StatisticSaleAdapter extends BaseAdapter {
		private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
		private List<StatisticSaleBean> mlist;
		private Context mContext;

		public StatisticSaleAdapter(Context context, List<StatisticSaleBean> list) {
			this.mInflater = LayoutInflater.from(context);
			this.mlist = list;
			this.mContext = context;
		}

		public int getCount() {
			return mlist.size();
		}

		public Object getItem(int position) {
			return mlist.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// 复用convertView，没有时新建布局
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_statistic_saler, null);
				holder = new ViewHolder();
				// 得到各个控件的对象
				holder.user_name = (TextView) convertView.findViewById(R.id.order_tv1);
				holder.add_time = (TextView) convertView.findViewById(R.id.order_tv3);
				holder.total_amount = (TextView) convertView
						.findViewById(R.id.order_tv2);
				holder.buy = (TextView) convertView.findViewById(R.id.order_tv4);
				holder.sale_xuhao = (TextView) convertView.findViewById(R.id.item_saler_xuhao);
				holder.sale_name = (TextView) convertView.findViewById(R.id.item_saler_name);
				holder.sale_amount = (TextView) convertView.findViewById(R.id.item_saler_amount);
				holder.sale_amount2 = (TextView) convertView.findViewById(R.id.item_saler_amount2);
				// 设置标签
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 设置好布局返回
			StatisticSaleBean bean = mlist.get(position);
			// Row numbers count from 1, so position 0 shows 1.
			holder.sale_xuhao.setText(position + 1 + "");
			holder.sale_name.setText(bean.name);
			// Daily rows show the submit time and then the status or score; attendance rows show
			// daka_time and then year_months_day.
			if(saleType.contains("Daily")){
				holder.sale_amount.setText(bean.add_time);
				holder.sale_amount2.setText(bean.status);
				holder.sale_amount2.setVisibility(View.VISIBLE);
			}else{
				holder.sale_amount.setText(bean.daka_time);
				holder.sale_amount2.setText(bean.year_months_day);
				holder.sale_amount2.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			public TextView buy;
			public TextView user_name;
			public TextView add_time;
			public TextView total_amount;

			public TextView sale_xuhao;
			public TextView sale_name;
			public TextView sale_amount;
			public TextView sale_amount2;
		}
	}

	/**
	 * dispatchMessage is overridden with an empty body, so any message sent to this handler is
	 * dropped without reaching handleMessage.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println(">>>>>>>>>>>>>out>>>>>>>");
	}

}
