/*
 * Shows the user's account balances and a paged log of account changes. onCreate records the
 * current year-month, looks up the views and click handlers in init, then json fetches page 1.
 * Each response fills the header totals, appends log rows to listBean and passes them to the list
 * adapter. When the LoadListView asks for more through onLoad, getLoadData raises page and fetches
 * again until pagecount is reached. While drawing rows, the adapter also sets the month label from
 * the visible rows, and the top-up and withdraw buttons open other screens with the shown
 * available balance.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.AccountBean;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//账户管理界面
public class AccountsManagement extends BaseActivity implements LoadListView.ILoadListener {
	// 控件
	private LinearLayout accounts_head;
	private SharedPreferences sp;
	private ImageButton back;
	private TextView moneyYES, moneyNO, moneyDai, integral, use_integral,
			accounts_case, accounts_up, accounts_month;
	// 变量
	private int pagecount;
	/**
	 * Holds log rows from every fetched page; the adapter keeps this same list, so rows appended
	 * here show up after the next notify.
	 */
	private List<AccountBean> listBean = new ArrayList<AccountBean>();
	private LoadListView list;
	private AccountsAdapter Adapter;
	/**
	 * Becomes true once page reaches pagecount; after that getLoadData requests nothing and the
	 * list is told no more pages remain.
	 */
	private boolean over = false;
	/**
	 * page is the next page number sent to the server; it starts at 1 and rises by one per load.
	 */
	private int page = 1, nowpage;
	/**
	 * time is the current month as a seven-character year-month string, compared in getView with
	 * the start of each change_time; poundage holds the fee array's JSON text, or empty when the
	 * server sends null, and goes to the withdraw screen.
	 */
	private String time, poundage;
	private Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppClose.getInstance().addActivity(this);
		setContentView(R.layout.accounts_m);
		sp = getSharedPreferences("User", MODE_PRIVATE);
		// 获取当前月份
		SimpleDateFormat time0 = new SimpleDateFormat("yyyy-MM");
		time = time0.format(new Date());
		// init must run before json, because the response handler writes straight into the views
		// it looks up.
		init();

		json();

	}

	@Override
	protected void onDestroy() {
		// The header is made visible before its reference is dropped, and listeners are removed so
		// the views stop referencing this activity.
		if (accounts_head != null) {
			accounts_head.setVisibility(View.VISIBLE);
			accounts_head = null;
		}

		if (back != null) {
			back.setOnClickListener(null);
			back = null;
		}

		if (accounts_case != null) {
			accounts_case.setOnClickListener(null);
			accounts_case = null;
		}

		if (accounts_up != null) {
			accounts_up.setOnClickListener(null);
			accounts_up = null;
		}

		if (list != null) {
			list.setAdapter(null);
			list = null;
		}

		// Nulling listBean also stops a pending onLoad runnable, which checks it before doing
		// anything.
		if (listBean != null) {
			listBean.clear();
			listBean = null;
		}

		accounts_month = null;

		moneyYES = null;
		moneyNO = null;
		integral = null;
		use_integral = null;

		setContentView(R.layout.a);
		super.onDestroy();
	}

	// 请求JSON数据
	private void json() {
		// The uid is the stored user_id, or empty if none is stored; page selects which slice of
		// the log comes back.
		String url = AddressData.URLhead + "?c=accountlog&a=get_log_info&uid="
				+ sp.getString("user_id", "") + "&page=" + page;
		System.out.println("url: " + url);
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Method.GET, url,
				null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						try {
							json = json.getJSONObject("data");
							// getString returns the text null for a JSON null, which is how a
							// missing fee list is told apart from an array.
							if (!json.getString("poundage").equals("null")) {
								JSONArray arr;
								arr = json.getJSONArray("poundage");
								poundage = arr.toString();

							} else {
								poundage = "";
							}
							JSONObject jsonObj = json.getJSONObject("user_info");
							// 其余显示
							moneyYES.setText(jsonObj
									.getString("formated_user_money"));
							moneyNO.setText(jsonObj
									.getString("formated_frozen_money"));
							integral.setText(jsonObj
									.getString("formated_rank_points"));
							use_integral.setText(jsonObj
									.getString("formated_pay_points"));
							moneyDai.setText(jsonObj
									.getString("pay_money_formated"));

							// 获取page
							String pages = json.getString("pages_num");
							pagecount = Integer.valueOf(pages);

							// 中间列表
							if (!json.getString("log_info").equals("null")) {

								JSONArray log_info = json
										.getJSONArray("log_info");
								int len = log_info.length();
								for (int i = 0; i < len; i++) {
									AccountBean bean = new AccountBean();
									bean.change_time = log_info.getJSONObject(i)
											.getString("change_time");
									bean.user_money = log_info
											.getJSONObject(i).getString(
													"user_money");
									bean.frozen_money = log_info.getJSONObject(
											i).getString("frozen_money");
									bean.rank_points = log_info.getJSONObject(i)
											.getString("rank_points");
									bean.pay_points = log_info.getJSONObject(i)
											.getString("pay_points");
									bean.change_desc = log_info.getJSONObject(i)
											.getString("change_desc");
									listBean.add(bean);
								}

								showListView(listBean);
							}
							accounts_head.setVisibility(View.VISIBLE);
							mHandler.sendEmptyMessage(0);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// On failure the header is still shown, and a toast asks the user to
						// reload.
						if (accounts_head != null)
							accounts_head.setVisibility(View.VISIBLE);
						Toast.makeText(AccountsManagement.this,
								"网络数据加载失败..重新加载！", Toast.LENGTH_LONG)
								.show();
					}
				});
		jsonRequest.setTag("AccountsJ");
		Myapplication.getHttpQueues().add(jsonRequest);
	}

	private void init() {
		accounts_head = (LinearLayout) findViewById(R.id.accounts_head);
		back = (ImageButton) findViewById(R.id.accounts_back);
		list = (LoadListView) findViewById(R.id.accounts_list);
		moneyYES = (TextView) findViewById(R.id.accounts_moneyYES);
		moneyNO = (TextView) findViewById(R.id.accounts_moneyNO);
		moneyDai = (TextView) findViewById(R.id.accounts_moneyDai);
		integral = (TextView) findViewById(R.id.accounts_integral);
		use_integral = (TextView) findViewById(R.id.accounts_use_integral);
		accounts_case = (TextView) findViewById(R.id.accounts_case);
		accounts_up = (TextView) findViewById(R.id.accounts_up);
		accounts_month = (TextView) findViewById(R.id.accounts_month);
		// 充值
		accounts_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Both buttons pass the available-balance text currently on screen as amount, so
				// before the first response it is whatever the layout shows.
				intent.putExtra("id", "3");
				intent.putExtra("amount", moneyYES.getText().toString());
				intent.setClass(AccountsManagement.this, ToCashUpActivity.class);
				startActivity(intent);
			}
		});
		// 提现
		accounts_case.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("id", "3");
				intent.putExtra("amount", moneyYES.getText().toString());
				intent.putExtra("poundages", poundage);
				intent.setClass(AccountsManagement.this, ToCashActivity.class);
				startActivity(intent);
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@SuppressWarnings("deprecation")
	private void showListView(List<AccountBean> mlist) {
		// The first call registers this activity as the list's load listener and binds an adapter
		// over listBean; later calls only refresh that adapter.
		if (Adapter == null) {
			list.setInterface(this);

			Adapter = new AccountsAdapter(this, listBean);

			if (list != null) {
				list.setAdapter(null);
				list.setAdapter(Adapter);
			}
		} else {
			Adapter.onDateChange(mlist);
		}
	}

	private void getLoadData() {

		// 判断page
		if (!over) {
			page++;
			json();
		}
		if (page >= pagecount) {
			over = true;
		}
	}

	@Override
	public void onLoad() {
		// After 1500 ms this runs on the main thread. Because the request started by getLoadData
		// is asynchronous, the notify here shows only rows already received; the new page appears
		// when its response calls showListView.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (list != null && listBean != null) {
					getLoadData();
					list.over(over);
					list.loadComplete();

					Adapter.onDateChange(listBean);
				}
			}
		}, 1500);
	}

	/**
	 * Draws one row per AccountBean and, each time a row is drawn, updates the activity's month
	 * label.
	 */
	public class AccountsAdapter extends BaseAdapter {
		public class ViewHolder {
			public TextView item_time, item_moneyYES, item_moneyNO,
					item_integral, item_use_integral, accounts_item_why;
		}

		private List<AccountBean> mlist;

		private LayoutInflater mInflater;

		public AccountsAdapter(Context context, List<AccountBean> mlist) {
			mInflater = LayoutInflater.from(context);
			this.mlist = mlist;

		}

		@SuppressWarnings("deprecation")
		public void onDateChange(List<AccountBean> mlist) {
			// Only swaps the reference and notifies; when listBean is passed in, it is the list
			// the adapter already holds.
			this.mlist = mlist;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mlist.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Each row view is inflated once and then reused, with its holder kept in the tag so
			// findViewById runs only on inflation.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.accounts_item, null);
				// 控件实例
				holder.item_time = (TextView) convertView
						.findViewById(R.id.accounts_item_time);
				holder.item_moneyYES = (TextView) convertView
						.findViewById(R.id.accounts_item_moneyYES);
				holder.item_moneyNO = (TextView) convertView
						.findViewById(R.id.accounts_item_moneyNO);
				holder.item_integral = (TextView) convertView
						.findViewById(R.id.accounts_item_integral);
				holder.item_use_integral = (TextView) convertView
						.findViewById(R.id.accounts_item_use_integral);
				holder.accounts_item_why = (TextView) convertView
						.findViewById(R.id.accounts_item_why);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			AccountBean bean = mlist.get(position);
			holder.item_time.setText(bean.change_time);
			holder.item_moneyYES.setText(bean.user_money);
			holder.item_moneyNO.setText(bean.frozen_money);
			holder.item_integral.setText(bean.rank_points);
			holder.item_use_integral.setText(bean.pay_points);
			holder.accounts_item_why.setText("账户变动原因：" + bean.change_desc);

			// 根据可见条目显示月份
			int f = list.getFirstVisiblePosition();
			int l = list.getLastVisiblePosition();
			String fors = "";
			if (f == 0)
				fors = mlist.get(0).change_time.substring(0, 7);
			else if (f == l) {
				fors = mlist.get(f).change_time.substring(0, 7);
			} else {
				int j = f + 1;
				j = j < mlist.size() ? j : f;
				fors = mlist.get(j).change_time.substring(0, 7);
			}
			// The current month reads as 本月, and any other month shows as its year-month text.
			if (fors.equals(time))
				AccountsManagement.this.accounts_month.setText("本月");
			else
				AccountsManagement.this.accounts_month.setText(fors);
			return convertView;
		}

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			default:
				break;
			}
		};
	};
}
