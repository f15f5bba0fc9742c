/*
 * Shows one user's orders fetched from the server as a list, with a loading dialog while a request
 * is in flight and a "no data" picture when the server returns nothing. onCreate builds the first
 * URL from the stored user id and an "order_type" preference, and orderjson sends it through the
 * shared Volley queue. The response callback fills list0 and posts to mHandler, whose changeLayout
 * binds StatisticSaleAdapter to it. The confirm button calls changeUrl1, which clears the shown
 * rows, rebuilds the URL and repeats the request, while showWindow opens date pickers in a
 * PopupWindow.
 */
package cn.daldetor.jingcai.statistics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView.OnListenerCancleClick;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView.OnListenerOKClick;
import cn.daldetor.jingcai.page.usercenter.Distribution_orderItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with AppClose and published through the static Instance, which the confirm button
 * uses to call changeUrl1 on the live activity.
 */
public class StatisticDailyPersonActivity extends BaseActivity {
	/** 布局_1 */
	private ListView lv0;
	/**
	 * Created only in changeLayout, so it stays null until a response with at least one row has
	 * been bound; it holds the same list object as list0, which is why clearing list0 and
	 * notifying it empties the shown rows.
	 */
	private StatisticSaleAdapter adapter2_1;
	private ImageButton ib;
	private ScrollView sv;
	private SharedPreferences sp;
	private Editor edit;
	private String uid, url;
	private RelativeLayout layout;// 无数据时显示
	/**
	 * Set in onCreate and never cleared in this class, so it points at the most recently created
	 * instance.
	 */
	public static StatisticDailyPersonActivity Instance;
	private TextView timechoice_tv, timechoice_tv2, timechoice_sure;
	private LinearLayout timechoice_linear;
	private View view;
	private LinearLayout leaveTypeLayoutShow;
	private DataWheelView loopViewData;
	private PopupWindow popupWindow;

	private Dialog dialog;

	/**
	 * Replaced with a new list at the start of each response callback; changeUrl1 clears the
	 * previous one in place instead.
	 */
	private List<StatisticSaleBean> list0;
	/**
	 * Becomes true after the first non-empty bind and gates row clicks, so taps cannot index into
	 * list0 before any rows are shown; nothing here sets it back to false.
	 */
	private boolean one = false;

	/**
	 * dispatchMessage is overridden, so every message, whatever its what, binds list0 and closes
	 * the loading dialog; it runs on the main thread because the Handler takes the Looper of the
	 * thread that constructs the activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			changeLayout();
			dialog.dismiss();
		}
	};

	@Override
	protected void dialog() {
		// Builds a non-cancelable square loading dialog one third of the screen width wide, e.g. a
		// 1080 px wide screen gives 360 x 360; onCreate must call this before dialog.show, and
		// changeUrl1 reuses the same dialog.
		View view = LayoutInflater.from(this).inflate(R.layout.loading, null);
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width2 = dm.widthPixels;
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		params.width = width2 / 3;
		params.height = params.width;
		dialog.getWindow().setAttributes(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_statistic_daily_person);
		AppClose.getInstance().addActivity(this);
		Instance = this;
		dialog();
		dialog.show();
		lv0 = (ListView) findViewById(R.id.uc_orderLV0);
		// Needs lv0 to be found first; the listener reads list0 only once one is true.
		listIetm(); // 行点击打开配送单详情
		layout = (RelativeLayout) findViewById(R.id.uc_orderRl1);
		sv = (ScrollView) findViewById(R.id.uc_order1sv);
		ib = (ImageButton) findViewById(R.id.order_back);
		ImageView search = (ImageView) findViewById(R.id.order_search);
		timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);
		timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
		timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);
		timechoice_sure = (TextView) findViewById(R.id.tv_date_sure);
		sp = getSharedPreferences("User", MODE_PRIVATE);
		// Falls back to an empty string when no user is stored, which then goes into the URL as an
		// empty uid.
		uid = sp.getString("user_id", ""); // 登录用户 id
		edit = sp.edit();
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap reads the date bar's own visibility.
				if (timechoice_linear.getVisibility() != View.VISIBLE) {
					timechoice_linear.setVisibility(View.VISIBLE);
				} else {
					timechoice_linear.setVisibility(View.GONE);
				}
			}
		});
		ib.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticDailyPersonActivity.this.finish();
			}
		});
		timechoice_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v,2);
			}
		});
		timechoice_tv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v,3);
			}
		});
		timechoice_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(StatisticDailyPersonActivity.this, "开始搜索",
						Toast.LENGTH_SHORT).show();
				// Requests type 1 through changeUrl1 and then saves "1" as order_type.
				Instance.changeUrl1(1);
				edit.putString("order_type", "1");
				edit.commit();
			}
		});
		// A stored order_type of "2" selects type=2; any other value, including a missing one,
		// gives type=1.
		if (sp.getString("order_type", "").equals("2")) {
			url = AddressData.URLhead + "?c=user&a=dist_order" + "&uid=" + uid
					+ "&t=0&type=2";
		} else {
			url = AddressData.URLhead + "?c=user&a=dist_order" + "&uid=" + uid
					+ "&t=0&type=1";
		}

			// The loading dialog shown above stays up until the Handler or one of the error paths
			// dismisses it.
			orderjson();// 订单试图的的网络请求
	}

	/**
	 * Adds a centered picture and a caption at the bottom center with a 100 px bottom margin to
	 * the empty-data layout; the text size 20 is in sp, the default unit of setTextSize.
	 */
	private void goinImg() {
		ImageView img = new ImageView(this);
		img.setBackgroundResource(R.drawable.un_06_2);
		RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rll.addRule(RelativeLayout.CENTER_IN_PARENT);
		img.setLayoutParams(rll);

		TextView tv = new TextView(this);
		tv.setText("还没有数据哦");
		tv.setTextColor(Color.parseColor("#666666"));
		tv.setTextSize(20);
		tv.setGravity(Gravity.CENTER_VERTICAL);

		RelativeLayout.LayoutParams tv1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tv1.addRule(RelativeLayout.CENTER_IN_PARENT);
		tv1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		tv1.setMargins(0, 0, 0, 100);
		tv.setLayoutParams(tv1);
		layout.addView(img);
		layout.addView(tv);
	}

	/**
	 * Sends a GET for the current url. On success it parses data.one into beans and posts to
	 * mHandler through MyThreadPool; JSON and network errors instead close the dialog and show a
	 * toast, so list0 is not bound on those paths.
	 */
	private void orderjson() {
		System.out.println("订单管理全部url:" + url);
		JsonObjectRequest request = new JsonObjectRequest(Method.GET, url, null,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						list0 = new ArrayList<StatisticSaleBean>();
						try {
							JSONObject data = response.getJSONObject("data");
							// The server marks an empty section with the string "null"; the empty
							// view appears only when one, two and all are all "null", and only the
							// one array is parsed, whatever two and all hold.
							if (data.getString("one").equals("null")
									&& data.getString("two").equals("null")
									&& data.getString("all").equals("null")) {
								sv.setVisibility(View.GONE);
								goinImg();
								layout.setVisibility(View.VISIBLE);
							} else {
								sv.setVisibility(View.VISIBLE);
								layout.setVisibility(View.GONE);
								if (!data.getString("one").equals("null")) {
									JSONArray jsonArray = data
											.getJSONArray("one");// 拿到dataArray里面的数据转成数组
									int length = jsonArray.length();// 拿到数组长度
									for (int i = 0; i < length; i++) {// 对数组里面的对象一个一个分解等待使用
										// Every field is read with getString, which throws
										// JSONException when a key is absent and so ends the loop
										// for all later rows; the seller fields are set to fixed
										// values, not read from the server.
										StatisticSaleBean bean = new StatisticSaleBean();
										bean.user_id = jsonArray.getJSONObject(
												i).getString("user_id");
										bean.user_name = jsonArray
												.getJSONObject(i).getString(
														"user_name");
										bean.add_time = jsonArray.getJSONObject(
												i).getString("add_time");
										bean.order_id = jsonArray.getJSONObject(
												i).getString("order_id");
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
										// An empty prefix makes the adapter's row-number text just
										// the position plus one.
										bean.saler_xuhao = "";
										bean.saler_name = "李华";
										bean.saler_amount = "5988";
										list0.add(bean);
									}
								}

							}
								// Sent from a pool thread but handled on the main thread, so
								// binding happens after this callback returns; it also runs in the
								// empty case, where changeLayout leaves the adapter untouched.
								MyThreadPool.submit(new Runnable() {
									@Override
									public void run() {
										mHandler.sendEmptyMessage(0);
									}
								});
						} catch (JSONException e) {
							dialog.dismiss();
							Toast.makeText(StatisticDailyPersonActivity.this, "数据解析失败",
									Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Toast.makeText(StatisticDailyPersonActivity.this, "网络请求失败",
								Toast.LENGTH_SHORT).show();
						error.printStackTrace();
					}
				});
		// 20 000 ms timeout with Volley's default retry count and backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// onDestroy cancels by this tag, so every request sent from this screen can be cancelled
		// together.
		request.setTag("dailypersonjson");
		Myapplication.getHttpQueues().add(request);
	}

	/**
	 * Rebinds only when list0 has rows; an empty result leaves the earlier adapter attached, which
	 * after changeUrl1 holds the cleared list and so shows nothing.
	 */
	private void changeLayout() {
		if (list0.size() != 0) {
			adapter2_1 = new StatisticSaleAdapter(this, list0);
			lv0.setAdapter(null);
			lv0.setAdapter(adapter2_1);
			one = true;
		}

	}

	private void listIetm() {
		if (lv0 != null) {// 第一个布局listview
			lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long positionid) {
					if (one) {
						Intent intent2 = new Intent();
						// position indexes list0, the list the adapter shows once changeLayout has
						// run; the order id is passed under the key "goodid".
						intent2.putExtra("goodid", list0.get(position).order_id);
						intent2.putExtra("user_name", list0.get(position).user_name);
						intent2.setClass(StatisticDailyPersonActivity.this,
								Distribution_orderItem.class);
						startActivity(intent2);
					}
				}
			});
		}
	}

	/**
	 * Keeps the list it is given by reference, so clearing list0 and calling notifyDataSetChanged
	 * changes what it shows.
	 */
	class StatisticSaleAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context mContext;
		private List<StatisticSaleBean> mlist;

		public StatisticSaleAdapter(Context context, List<StatisticSaleBean> list) {
			this.mInflater = LayoutInflater.from(context);
			this.mlist = list;
			this.mContext = context;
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

		@SuppressLint({"ViewHolder", "InflateParams"})
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			// Inflates a row and caches its views in a ViewHolder only when no recycled row is
			// passed in; a recycled row reuses the holder stored in its tag.
			if (convertView == null) {
				holder= new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_statistic_saler, null);
				holder.user_name = (TextView) convertView.findViewById(R.id.order_tv1);
				holder.add_time = (TextView) convertView.findViewById(R.id.order_tv3);
				holder.total_amount = (TextView) convertView
						.findViewById(R.id.order_tv2);
				holder.buy  = (TextView) convertView.findViewById(R.id.order_tv4);
				holder.sale_xuhao  = (TextView) convertView.findViewById(R.id.item_saler_xuhao);
				holder.sale_name  = (TextView) convertView.findViewById(R.id.item_saler_name);
				holder.sale_amount  = (TextView) convertView.findViewById(R.id.item_saler_amount);
				holder.sale_amount2  = (TextView) convertView.findViewById(R.id.item_saler_amount2);
				convertView.setTag(holder);
			}else {   
				holder=(ViewHolder)convertView.getTag();
		    }
			//对布局进行赋值
			StatisticSaleBean bean=mlist.get(position);
			holder.user_name.setText(bean.user_name);
		    holder.total_amount.setText(bean.total_amount);
		    holder.add_time.setText(bean.add_time);
		    // Prints the prefix plus a one-based row number, e.g. position 0 with an empty prefix
		    // shows "1".
		    holder.sale_xuhao.setText(bean.saler_xuhao + (position+1));
		    holder.sale_name.setText(bean.saler_name);
		    // The action label and score text are the same for every row.
		    holder.sale_amount.setText("提交");
		    holder.sale_amount2.setVisibility(View.VISIBLE);
		    holder.sale_amount2.setText("10分");

			return convertView;
		}
		class ViewHolder {
			public TextView user_name, add_time, total_amount, buy, sale_xuhao,
			sale_name,sale_amount,sale_amount2;
		}
	}

	/** 改变url */
	public void changeUrl1(int num) {
		// num 1 gives str "0" and so type=1; any other num gives str "1" and type=2, e.g.
		// changeUrl1(2) requests type=2. It shows the loading dialog, empties the current rows,
		// then calls orderjson.
		this.dialog.show();
		String str = "";
		if (num == 1) {
			str = "0";
		} else {
			str = "1";
		}
		this.url = AddressData.URLhead + "?c=user&a=dist_order" + "&uid=" + uid
				+ "&t=0&type=" + (Integer.valueOf(str) + 1);
		// Clears the list held by the adapter so old rows disappear while loading; the guard skips
		// this before any response has arrived.
		if (this.list0 != null && this.list0.size() != 0) {
			this.list0.clear();
			this.adapter2_1.notifyDataSetChanged();
		}

		orderjson();
	}

	/**
	 * Inflates a fresh popup on each call. type 1 shows the leave-type layout emptied; any other
	 * type shows the date wheel, whose OK callback writes the date into the first label for 2 or
	 * the second for 3 and then closes the popup.
	 */
	private void showWindow(View parent, final int type) {

		view = LayoutInflater.from(this).inflate(
				R.layout.officemanage_leaverapply_show, null);
		leaveTypeLayoutShow = (LinearLayout) view
				.findViewById(R.id.show_leaveTypeLayout);
		if (type==1) {
			leaveTypeLayoutShow.setVisibility(View.VISIBLE);
			leaveTypeLayoutShow.removeAllViews();// 先清空数据
		}else {
			loopViewData = (DataWheelView) view.findViewById(R.id.startLoopViewData);
			loopViewData.setVisibility(View.VISIBLE);
			loopViewData.setTitleName("选择日期");
		}

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// 创建一个PopuWidow对象

		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);// 动画效果
		// 使其聚集
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// 获取触发控件在屏幕上的位置
		int[] location = new int[2];
		// getLocationOnScreen fills x then y, which become the popup's top-left corner since
		// NO_GRAVITY is used.
		parent.getLocationOnScreen(location);
		// 显示PopuWindow
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0],
				location[1]);
		loopViewData.setListenerOKClick(new OnListenerOKClick() {
			@Override
			public void selectData(String data) {
				// Keeps the date bar visible after a date is picked.
				timechoice_linear.setVisibility(View.VISIBLE);
				if (type==2) {
					timechoice_tv.setText(data);
				}
				if (type==3) {
					timechoice_tv2.setText(data);
				}
				popupWindow.dismiss();
			}
		});
		loopViewData.setListenerCancleClick(new OnListenerCancleClick() {
			@Override
			public void selectDataCancle() {
				popupWindow.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removing order_type makes the next launch fall back to type=1 unless "2" is stored again
		// first.
		edit.remove("order_type");
		edit.commit();
		Myapplication.getHttpQueues().cancelAll("dailypersonjson");
		// Drops any queued message so changeLayout and dialog.dismiss do not run after the
		// activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

}
