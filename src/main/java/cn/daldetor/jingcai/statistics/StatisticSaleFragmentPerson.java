/*
 * Fetches the signed-in user's order or sales records from the server and lists them in a
 * fragment, with an empty-state picture when nothing comes back. onCreateView shows a loading
 * dialog, builds a GET URL from the user id and "order_type" in SharedPreferences, then calls
 * orderjson, which sends the request through Volley. The reply fills list0 from the "one" array
 * only, then a pool thread signals mHandler, and mHandler attaches a new adapter and closes the
 * dialog. changeUrl1 repeats the fetch with another type. Tapping a row opens the order detail
 * screen once rows have been shown.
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
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticSaleFragmentPerson extends Fragment{
	private String url;
	/**
	 * Replaced by a new list on each reply. The adapter keeps a reference to the same object, so
	 * clearing it also empties the rows on screen.
	 */
	private List<StatisticSaleBean> list0;
	private StatisticSaleAdapter adapter2_1;
	private ListView lv0;
	/**
	 * "SaleNumPerson2" and "SaleNumPerson3" switch the column headers; any other value keeps the
	 * headers from the layout.
	 */
	private String saleType;
	

	/**
	 * When built without this constructor, context comes from getActivity() and saleType from the
	 * saved state.
	 */
	public StatisticSaleFragmentPerson(Context context,String salestype){
		saleType=salestype;
		this.context=context;
	}

	/**
	 * Used by the framework when it recreates the fragment; context and saleType are then restored
	 * in onCreateView.
	 */
	public StatisticSaleFragmentPerson() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the no-argument constructor path get the type back in onCreateView after the
		// framework recreates the fragment.
		outState.putString("saleType", saleType);
	}

	
	/**
	 * one becomes true the first time a non-empty list is attached, and nothing here sets it back;
	 * row clicks are ignored until then.
	 */
	private boolean one = false, two = false, all = false;

	private Context context;

	private Dialog dialog;
	
	private RelativeLayout layout;
	private ScrollView sv;
	private SharedPreferences sp;
	private String uid;
	/**
	 * Overwritten by every onCreateView, so it points at the fragment whose view was created most
	 * recently.
	 */
	public static StatisticSaleFragmentPerson Instance;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.fragment_statistic_sale1, container,
				false);
		if (context == null) {
			context = getActivity();
		}
		if (saleType == null && savedInstanceState != null) {
			saleType = savedInstanceState.getString("saleType");
		}
		StatisticSaleFragmentPerson.Instance = this;
		// The dialog must exist before orderjson runs, because both reply listeners and the
		// handler dismiss it.
		dialog();
		dialog.show();

		lv0 = (ListView) view.findViewById(R.id.uc_orderLV0);
		listIetm(); // 行点击打开配送单详情
		
		layout = (RelativeLayout) view.findViewById(R.id.uc_orderRl1);
		
		sv=(ScrollView) view.findViewById(R.id.uc_order1sv);
		
		TextView tv_type=(TextView)view.findViewById(R.id.salenum_type);
		TextView tv_type2=(TextView)view.findViewById(R.id.salenum_type2);
		TextView tv_type3=(TextView)view.findViewById(R.id.salenum_type3);
		if("SaleNumPerson2".equals(saleType)){
			tv_type.setText("客户名称");
			tv_type2.setText("订单金额");
			
		}
		if("SaleNumPerson3".equals(saleType)){
			tv_type.setText("商品名称");
			tv_type2.setText("销量额");
		}
		
		sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
		uid = sp.getString("user_id", "");
		// Only the stored value "2" selects type=2; any other value, or none at all, selects
		// type=1.
		if(sp.getString("order_type", "").equals("2")){
			url = AddressData.URLhead + "?c=user&a=dist_order&uid="
					+ uid + "&t=0&type=2";
		}else{
			url = AddressData.URLhead + "?c=user&a=dist_order&uid="
					+ uid + "&t=0&type=1";
		}
		
		orderjson();
		return view;

	}
	
	/**
	 * 改变Url的值，根据URL值获取数据
	 */
	public void changeUrl1(int type) {
		// Needs onCreateView to have run first, since that is where dialog and uid are set. A type
		// of 1 gives type=1; any other number gives type=2.
		dialog.show();
		if(type==1){
			url=AddressData.URLhead+"?c=user&a=dist_order&uid="
					+ uid + "&t=0&type=1";
		}else{
			url=AddressData.URLhead+"?c=user&a=dist_order&uid="
					+ uid + "&t=0&type=2";
		}
		// Empties the rows now, so the old results are not shown while the new request is pending.
		if (list0!=null&&list0.size() != 0) {
			list0.clear();
			adapter2_1.notifyDataSetChanged();
		}
		orderjson();
	}

	private void orderjson() {
		System.out.println("订单管理全部url:"+url);
		JsonObjectRequest request = new JsonObjectRequest(Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						list0 = new ArrayList<StatisticSaleBean>();

						try {
							JSONObject json = response.getJSONObject("data");

							// JSONObject.getString turns a JSON null into the text "null", so each
							// key is checked against that string. Only all three being null shows
							// the empty state. If "one" is null but "two" is not, the scroll view
							// is shown with no rows.
							if (json.getString("one").equals("null")
									&& json.getString("two").equals("null")
									&& json.getString("all").equals("null")) {
								sv.setVisibility(View.GONE);
								goinImg();
								layout.setVisibility(View.VISIBLE);
							} else {
								sv.setVisibility(View.VISIBLE);
								layout.setVisibility(View.GONE);
								if (!json.getString("one").equals("null")) {
									JSONArray couponJsonArr0 = json
											.getJSONArray("one");
									int size = couponJsonArr0.length();
									for (int i = 0; i < size; i++) {
										StatisticSaleBean orderBean = new StatisticSaleBean();
										// Each key is read with getString, so a missing key throws
										// JSONException. The catch below then only closes the
										// dialog, and the rows already added are not displayed.
										orderBean.user_id=couponJsonArr0.getJSONObject(i)
												.getString("user_id");
										orderBean.user_name = couponJsonArr0
												.getJSONObject(i).getString(
														"user_name");
										orderBean.add_time = couponJsonArr0
												.getJSONObject(i).getString(
														"add_time");
										orderBean.order_id = couponJsonArr0
												.getJSONObject(i).getString(
														"order_id");
										orderBean.total_amount = couponJsonArr0
												.getJSONObject(i).getString(
														"total_amount");
										orderBean.order_status = couponJsonArr0
												.getJSONObject(i).getString(
														"order_status");
										orderBean.pay_status = couponJsonArr0
												.getJSONObject(i).getString(
														"pay_status");
										orderBean.shipping_status = couponJsonArr0
												.getJSONObject(i).getString(
														"shipping_status");
										orderBean.return_goods = couponJsonArr0
												.getJSONObject(i).getString(
														"return_goods");
										orderBean.parent_user_id = couponJsonArr0
												.getJSONObject(i).getString(
														"parent_user_id");		
										
										// saler_xuhao stays empty so the adapter shows only the
										// 1-based position; the name and amount are the same fixed
										// text for every row.
										orderBean.saler_xuhao="";
										orderBean.saler_name="张三";
										orderBean.saler_amount="548";
										
										list0.add(orderBean);
									}

								}
							}

							// Runs for both the empty and the filled case, so the dialog is always
							// closed once parsing succeeds. The handler does the view work on the
							// thread that created the fragment.
							MyThreadPool.submit(new Runnable() {

								@Override
								public void run() {
									mHandler.sendEmptyMessage(0);
								}
							});
						} catch (JSONException e) {
							// A parse failure leaves the list and layout as they were, apart from
							// closing the dialog.
							dialog.dismiss();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures and timeouts only close the dialog; no retry beyond the
						// policy below and no message to the user.
						dialog.dismiss();
						error.printStackTrace();
					}
				});
		// 20000 ms timeout with one retry; a backoff multiplier of 1.0 keeps the retry's timeout
		// at 20 s as well.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
		// The tag lets Volley cancel pending requests of this kind as a group.
		request.setTag("orderjson");
		Myapplication.getHttpQueues().add(request);
	}

	// 加载按钮对话框
	protected void dialog() {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading, null);

		dialog = new Dialog(context, R.style.MyLoading);
		dialog.setContentView(v);
		// The user cannot close this dialog. Only the handler, the error paths or onDestroyView
		// dismiss it.
		dialog.setCancelable(false);

		// context is cast to Activity, so it must be one. The dialog is a square one third of the
		// screen width, e.g. 1080 px wide gives 360 × 360 px.
		DisplayMetrics dm = new DisplayMetrics();

		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);

		int width = dm.widthPixels;
		WindowManager.LayoutParams layout = dialog.getWindow().getAttributes();
		layout.height = width / 3;
		layout.width = width / 3;

		dialog.getWindow().setAttributes(layout);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The box goes with the view: a reply still on its way would close only the box of the
		// view made next, or none once the screen is closed.
		dialog.dismiss();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			// dispatchMessage is overridden, so any message sent to this handler refreshes the
			// list, whatever its what value.
			changeLayout();
			dialog.dismiss();
		}

	};

	private void changeLayout() {
		// An empty result attaches no adapter, so the previous adapter stays with its now-cleared
		// list and one keeps its value.
		if (list0.size() != 0) {
			adapter2_1 = new StatisticSaleAdapter(context,
					list0);
			lv0.setAdapter(null);
			lv0.setAdapter(adapter2_1);

			one = true;
		}
	}

	private void listIetm() {
		if (lv0 != null) {

			lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long id) {
					// position indexes list0, matching the adapter's rows as long as both refer to
					// the same list.
					if (one) {
						Intent intent = new Intent();
						// The order id travels under the extra key "goodid".
						intent.putExtra("goodid", list0.get(position).order_id);
						intent.putExtra("user_name", list0.get(position).user_name);
						intent.setClass(context, Distribution_orderItem.class);
						startActivity(intent);
					}

				}
			});
		}
	}

	/**
	 * 没有订单返回图片
	 */
	private void goinImg() {
		// Adds a centred image and a grey caption 100 px above the bottom of layout. Each call
		// adds another pair of views.
		ImageView img1 = new ImageView(context);
		img1.setBackgroundResource(R.drawable.un_06_2);
		RelativeLayout.LayoutParams ImgLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ImgLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		img1.setLayoutParams(ImgLayout);

		TextView empty_tv = new TextView(context);
		empty_tv.setText("还没有数据哦");
		empty_tv.setTextColor(Color.parseColor("#666666"));
		empty_tv.setTextSize(20);
		empty_tv.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams empty_tv_lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		empty_tv_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		empty_tv_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		empty_tv_lp.setMargins(0, 0, 0, 100);
		empty_tv.setLayoutParams(empty_tv_lp);

		layout.addView(img1);
		layout.addView(empty_tv);

	}

	/**
	 * Keeps the caller's list by reference, so getCount and getView always reflect its current
	 * contents.
	 */
	class StatisticSaleAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context mContext;
		private List<StatisticSaleBean> mlist;

		public StatisticSaleAdapter(Context context, List<StatisticSaleBean> list) {
			mInflater = LayoutInflater.from(context);
			mlist = list;
			mContext = context;
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view;
			// A new row view is inflated and its TextViews are looked up once; recycled rows get
			// them back from the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				view = mInflater.inflate(R.layout.item_statistic_saler, null);
				holder.user_name = (TextView) view.findViewById(R.id.order_tv1);
				holder.add_time = (TextView) view.findViewById(R.id.order_tv3);
				holder.total_amount = (TextView) view
						.findViewById(R.id.order_tv2);
				holder.buy = (TextView) view.findViewById(R.id.order_tv4);
				
				holder.sale_xuhao = (TextView) view.findViewById(R.id.item_saler_xuhao);
				holder.sale_name = (TextView) view
						.findViewById(R.id.item_saler_name);
				holder.sale_amount = (TextView) view
						.findViewById(R.id.item_saler_amount);
				holder.sale_amount2 = (TextView) view
						.findViewById(R.id.item_saler_amount2);
				
				
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			StatisticSaleBean _orderBean = mlist.get(pos);
			holder.user_name.setText(_orderBean.user_name);
			holder.total_amount.setText(_orderBean.total_amount);
			holder.add_time.setText(_orderBean.add_time);

			// 序号从 1 开始
			holder.sale_xuhao.setText(_orderBean.saler_xuhao+(pos+1));
			holder.sale_name.setText(_orderBean.saler_name);
			holder.sale_amount.setText(_orderBean.saler_amount);

			return view;
		}

		class ViewHolder {
			public TextView user_name;
			public TextView total_amount;
			public TextView add_time;
			public TextView buy;
			
			public TextView sale_xuhao;
			public TextView sale_name;
			public TextView sale_amount;
			public TextView sale_amount2;
		}

	}

}
