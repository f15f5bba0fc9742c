/*
 * Fragment that lists instruction records fetched from the server for the stored user and an
 * optional date range. onCreateView builds the loading dialog, labels the header columns by
 * saleType and sends the first request with empty start and end times. changeUrl1 can later be
 * called with a new range, which empties the shown rows and requests again. jsonData's Volley
 * callbacks either fill the list view through StatisticSaleAdapter or show an empty-state picture,
 * and they dismiss the dialog. changeUrl1 must only run after onCreateView, because it uses the
 * dialog and preferences set there.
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

public class StatisticArrangeFragment3 extends Fragment {
	private Context context;
	private ListView lv0;
	private StatisticSaleAdapter adapter2_1;
	private List<StatisticSaleBean> list0;
	 private View view;
	  private SharedPreferences sp;
	  private RelativeLayout layout;
	  private ScrollView sv;
	  private String saleType;
	  private Dialog dialog;
	    
	/**
	 * saleType is compared with "Arrange1", "Arrange2" and "Arrange3": it picks the header labels
	 * and whether the fourth header and row cell are shown.
	 */
	public StatisticArrangeFragment3(Context context,String saleType) {
		super();
		this.saleType=saleType;
		this.context = context;
	}

	/**
	 * Used by the framework when it recreates the fragment; context and saleType are then restored
	 * in onCreateView.
	 */
	public StatisticArrangeFragment3() {
	}

	/**
	 * Saving saleType lets a fragment rebuilt through the no-argument constructor get it back in
	 * onCreateView.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("saleType", saleType);
	}

	/**
	 * Each onCreateView overwrites this, so it points at the fragment whose view was built most
	 * recently; outside code can reach changeUrl1 through it.
	 */
	public static StatisticArrangeFragment3 instance = null;
	/**
	 * Both bounds start empty, so the first request sends empty start_time and end_time
	 * parameters.
	 */
	private String start_time="";
	private String ent_time="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    		view=inflater.inflate(R.layout.fragment_statistic_arrange, container, false);
    	// Context is null only when the framework built the fragment with the no-argument
    	// constructor.
    	if (context == null) {
    		context = getActivity();
    	}
    	if (saleType == null && savedInstanceState != null) {
    		saleType = savedInstanceState.getString("saleType");
    	}
    	instance = this;
	
    	// The dialog must exist before changeUrl1 runs, since changeUrl1 calls dialog.show()
    	// first.
    	dialog();
    	dialog.show();
		lv0=(ListView)view.findViewById(R.id.uc_orderLV0);
		layout= (RelativeLayout) view.findViewById(R.id.uc_orderRl1);
		sv=(ScrollView)view.findViewById(R.id.uc_order1sv);
		TextView tv1=(TextView)view.findViewById(R.id.salenum_type);
		TextView tv2=(TextView)view.findViewById(R.id.salenum_type2);
		TextView tv3=(TextView)view.findViewById(R.id.salenum_type3);
		TextView tv4=(TextView)view.findViewById(R.id.salenum_type4);
		// The "User" preferences supply user_id to jsonData, so they must be loaded before
		// changeUrl1 at the end of this method.
		sp=context.getSharedPreferences(
				"User", Activity.MODE_PRIVATE);
		// Arrange1 leaves the fourth header at its layout visibility; Arrange2 and Arrange3 show
		// it with their own label.
		if("Arrange1".equals(saleType))
		{
			tv1.setText("发布人");
			tv2.setText("办理人");
			tv3.setText("发布时间");	
		}
		if("Arrange2".equals(saleType))
		{
			tv4.setVisibility(View.VISIBLE);
			tv1.setText("发布人");
			tv2.setText("执行人");
			tv3.setText("发布时间");	
			tv4.setText("上级评分");
		}
		if("Arrange3".equals(saleType))
		{
			tv4.setVisibility(View.VISIBLE);
			tv1.setText("发布人");
			tv2.setText("执行人");
			tv3.setText("发布时间");	
			tv4.setText("截止时间");
		}
		changeUrl1(start_time, ent_time);
		return view;
		
	}
	/**
	 * Stores the new range and empties the rows already shown, then requests again. The loading
	 * dialog stays up until the response or error handler, or onDestroyView, dismisses it.
	 */
	public void changeUrl1(String start_time, String ent_time){
		
		dialog.show();
		
		this.start_time=start_time;
		this.ent_time=ent_time;
		
		// The adapter holds the same list object, so clearing it in place and notifying removes
		// the old rows while the new request is pending.
		if(list0!=null&&list0.size()!=0){
			
			if(adapter2_1!=null){
			list0.clear();
			adapter2_1.notifyDataSetChanged();		
			}
		}
		
		jsonData();
	}
	private void jsonData() {

		// status=2 is fixed, user_id falls back to an empty string when absent, and the two times
		// are inserted as given.
		String url = AddressData.URLhead + "?c=att&a=instruction_list&status=2&user_id=" + sp.getString("user_id", "") + "&start_time=" + start_time + "&end_time=" + ent_time;
		
		Log.i("url3", url);

		JsonObjectRequest jsonObjectRequest2 = new JsonObjectRequest(
				Request.Method.GET, url , null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonObject) {

						try {

							// The reply is expected as {"data": {"instruction_list": [...]}}; a
							// missing key throws JSONException, which dismisses the dialog and
							// leaves the views as they were.
							jsonObject=jsonObject.getJSONObject("data");
							
							// getString turns a JSON null into the text "null", so a null list and
							// the string "null" both lead to the empty state.
							if (jsonObject.getString("instruction_list").equals("null")) {

								sv.setVisibility(View.GONE);
								goinImg();
								layout.setVisibility(View.VISIBLE);

							}else {
								
								sv.setVisibility(View.VISIBLE);
								layout.setVisibility(View.GONE);
								// Each response builds a fresh list, so the adapter made below
								// never shares rows with an earlier one.
								list0=new ArrayList<StatisticSaleBean>();
							
								StatisticSaleBean save=null;
								
								JSONArray jsonArray=jsonObject
										.getJSONArray("instruction_list");
								
								for (int i = 0; i < jsonArray.length(); i++) {
									save=new StatisticSaleBean();

									save.user_name=jsonArray.getJSONObject(i)
											.getString("user_name");
									save.instruction_user_name=jsonArray.getJSONObject(i)
											.getString("instruction_user_name");
									save.add_time=jsonArray.getJSONObject(i)
											.getString("add_time");
								  // by_the_time goes into fractions, which the row shows only for
								  // Arrange3, under the "截止时间" header.
								  save.fractions=jsonArray.getJSONObject(i).getString("by_the_time");
									list0.add(save);
								}
								// An empty array keeps the list view's current adapter; changeUrl1
								// has already emptied its list if it had rows, so nothing is
								// shown.
								if(list0.size()!=0){
									
								adapter2_1 = new StatisticSaleAdapter(context, list0);
								lv0.setAdapter(null);
								lv0.setAdapter(adapter2_1);
											
								}
	
								}
							// The success path dismisses the dialog for both the empty and the
							// filled case.
							dialog.dismiss();
							}

						 catch (JSONException e) {
						
							dialog.dismiss();
							e.printStackTrace();
						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
					dialog.dismiss();

						error.printStackTrace();

					}

				});
		// 设置超时时间与重连次数
		jsonObjectRequest2.setRetryPolicy(new DefaultRetryPolicy(
				20000,1, 1.0f));
		// The tag lets the shared queue cancel this request with cancelAll on the same tag.
		jsonObjectRequest2.setTag("jsonDataatawork");
		// 将请求加入全局队列中
		Myapplication.getHttpQueues().add(jsonObjectRequest2);
	}
	
	private void listIetm() {
		ListView listView = lv0;
	}
	
	/**
	 * Builds the empty-state view in code: a picture centred in the layout, and grey 20 sp text
	 * aligned to the bottom with a 100 px bottom margin. The views are added to layout on every
	 * call.
	 */
	private void goinImg() {

		ImageView img = new ImageView(context);
		img.setBackgroundResource(
				R.drawable.un_06_2);
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
		img.setLayoutParams(layoutParams3);

		TextView textView = new TextView(context);
		textView.setText("还没有数据哦");
		textView.setTextColor(Color.parseColor("#666666"));
		textView.setTextSize(20);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams2.setMargins(0, 0, 0, 100);
		textView.setLayoutParams(layoutParams2);
		
		layout.addView(img);
		layout.addView(textView);
	}

	private Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {

		};
	};
	 
	/**
	 * Inner, non-static class, so getView reads the fragment's current saleType. It keeps the
	 * caller's list object, not a copy.
	 */
	class StatisticSaleAdapter extends BaseAdapter {
			private LayoutInflater mInflater;
			private List<StatisticSaleBean> mlist;
			private Context mContext;

			public StatisticSaleAdapter(Context context, List<StatisticSaleBean> list) {
				mInflater = LayoutInflater.from(context);
				mlist = list;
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
			public View getView(int position, View convertView,
					ViewGroup parent) {
				ViewHolder holder;
				// Standard view-holder reuse: the row is inflated and its views are looked up
				// once, then cached in the view's tag for recycled rows.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = mInflater.inflate(R.layout.item_statistic_arrange, null);
					holder.user_name = (TextView) convertView
							.findViewById(R.id.order_tv1);
					holder.add_time = (TextView) convertView
							.findViewById(R.id.order_tv3);
					holder.total_amount = (TextView) convertView
							.findViewById(R.id.order_tv2);
					holder.buy = (TextView) convertView
							.findViewById(R.id.order_tv4);
					holder.sale_xuhao=(TextView)convertView.findViewById(R.id.item_saler_xuhao);
					holder.sale_name=(TextView)convertView.findViewById(R.id.item_saler_name);
					holder.sale_amount=(TextView)convertView.findViewById(R.id.item_saler_amount);
					holder.sale_amount2=(TextView)convertView.findViewById(R.id.item_saler_amount2);
					holder.sale_amount3=(TextView)convertView.findViewById(R.id.item_saler_amount3);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				StatisticSaleBean f = (StatisticSaleBean) mlist.get(position);

				  holder.user_name.setText(f.user_name);
				 	holder.total_amount.setText(f.total_amount);
					holder.add_time.setText(f.add_time);
					// The number is 1-based: position 0 evaluates to (0+1)+"" and shows "1".
					holder.sale_xuhao.setText(position+1+"");
					holder.sale_name.setText(f.user_name);
					holder.sale_amount.setText(f.instruction_user_name);
					holder.sale_amount2.setText(f.add_time);
					 // Only Arrange3 makes the fourth cell visible and fills it, so other types
					 // keep the layout's default for that cell.
					 if("Arrange3".equals(saleType))
								{
						  holder.sale_amount3.setVisibility(View.VISIBLE);
							holder.sale_amount3.setText(f.fractions);
								}
				

				return convertView;
			}
			
			class ViewHolder {


				public TextView user_name;
				public TextView total_amount;
				public TextView buy;
				public TextView add_time;
				public TextView sale_xuhao;
				public TextView sale_name;
				public TextView sale_amount;
				public TextView sale_amount3;
				public TextView sale_amount2;
			}

		}
	/**
	 * Builds the non-cancelable loading dialog as a square one third of the screen width, for
	 * example 360×360 px on a 1080 px wide screen. The context must be an Activity because of the
	 * cast used to read the display size.
	 */
	protected void dialog() {
		
		  View dialog = LayoutInflater.from(context).inflate(
	                R.layout.loading,
	                null);
		  
	        Dialog loadingDialog = new Dialog(context,
	               R.style.MyLoading);// 创建自定义样式dialog
	        loadingDialog.setContentView(dialog);// 设置布局
	        // With back disabled, only the request's response and error handlers and onDestroyView
	        // close the dialog.
	        loadingDialog.setCancelable(false);// 是否可以按“返回键”消失
	        
	        DisplayMetrics metrics = new DisplayMetrics(); 
        	((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        	int width = metrics.widthPixels;
        	WindowManager.LayoutParams p = loadingDialog.getWindow().getAttributes();
            p.height = width/3;
            p.width = width/3;
            loadingDialog.getWindow().setAttributes(p);
            
  
	        this.dialog=loadingDialog;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The box goes with the view: a reply still on its way would close only the box of the
		// view made next, or none once the screen is closed.
		dialog.dismiss();
	}
	 
}
