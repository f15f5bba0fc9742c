/*
 * Shows a pull-to-refresh list of share-order settlement rows fetched with Volley and bound
 * through ShaiDanAdapter. The identity preference picks the list request: B for "0" and F
 * otherwise. Each response parses its rows into shaidanBeans before showListView binds or updates
 * the adapter. Tab and status clicks set the types and type filters and call changeData, which
 * clears the rows, resets page to 1 and reloads. Settlement, review and balance actions send GET
 * requests and reload the same way on errcode "0". List and view changes run on the main thread,
 * through mHandler or Volley's response callbacks.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ShaiDanAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.UcCouponsBean;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *优惠晒单界面
 * 
 */
public class ShaiDanActivity extends BaseActivity implements LoadListView.ILoadListener,SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Created by the first showListView call and reused afterward; it is null until a list
	 * response has rows, so each use checks for null first.
	 */
	private ShaiDanAdapter shaidanAdapter01;
	private EditText shaidanEdit;
	private ImageButton shaidanbtn;
	private ImageButton addshaidan;
	private SwipeRefreshLayout searchSV;
	private LoadListView shaidanlist01;
	private LoadListView shaidanlist02;

	public TextView button01, button02, sendMoney, changjia;
	public View  button01View,button02View,  sendMoneyView,changjiaView;
	/**
	 * Rows accumulate here across list responses. changeData clears it before a reload, and this
	 * same list object is handed to the adapter each time.
	 */
	private List<UcCouponsBean> shaidanBeans = new ArrayList<UcCouponsBean>();
	String addUrl = AddressData.URLhead+ "index.php?c=user&a=add_coupon";
	String userId = "";
	String userName = "";
	/**
	 * Sent as the page parameter of both list requests; changeData resets it to 1.
	 */
	private int page = 1;
     /**
      * Status filter sent as type: button01 sets 0 and button02 sets 1.
      */
     private int type = 0;
     /**
      * Second filter: sendMoney sets 0 and changjia sets 1. It is sent as info in the B list
      * request, and shaidan forces it to 1 for any identity other than "0".
      */
     private int types = 0;
	SharedPreferences pref;
	/**
	 * Set in onCreate to the most recently created instance.
	 */
	public static ShaiDanActivity instance = null;
     @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.uc_shaidan);
		instance = this;
		AppClose.getInstance().addActivity(this);
		init();
		// Posting message 1 from the pool runs the first load on the main thread through mHandler,
		// once onCreate has finished wiring the views in init.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		});
	}
	/**
	 * Chooses the list endpoint by identity. For "0" the B list is fetched with the current types.
	 * Otherwise types is set to 1 first, so a sendMoney click that set types to 0 is overridden
	 * before shaidanF runs and before the adapter next receives types.
	 */
	protected void shaidan() {
		if (sps.getString("identity", "").equals("0")) {
               shaidanB();
		}else{
			types  = 1;
			shaidanF();
		}
	}
	 /**
	  * Created on the main thread with the activity, so handleMessage runs there. Message 1
	  * triggers the first load. Message 2 finishes a pull-to-refresh by refreshing the adapter,
	  * reloading from page 1 and hiding the spinner; the searchSV check skips this once onDestroy
	  * has nulled the views.
	  */
	 public Handler mHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					shaidan();
					break;
				case 2:
						if (searchSV != null) {
							if (shaidanAdapter01!=null) {
								shaidanAdapter01.notifyDataSetChanged();
							}
							changeData();
						   searchSV.setRefreshing(false);
						}
					break;
				default:
					break;
					}
				super.handleMessage(msg);
			};
		};
		
//		B端
		protected void shaidanB() {
			// Posts user_id, type, page and info (the types value) as a JSON body. A JSONException
			// while building it is only printed, which leaves the body partly filled.
			String url = AddressData.URLhead+ "?c=Shareorder&a=drying_list_b";
			JSONObject json = new JSONObject();
			try {
				json.put("user_id", userId);
				json.put("type", type);
				json.put("page", page);
				json.put("info", types);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println("列表："+url+">"+json);
			JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.POST, url, json,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								JSONObject data = response.getJSONObject("data");
							// getString turns a JSON null row into the text "null", so this
							// separates an empty result from an array of rows. A missing data or
							// row key throws and lands in the catch below.
							if (!data.getString("row").equals("null")) {
								JSONArray jArray = data.getJSONArray("row");
									// Each row must carry every key read here, because getString
									// throws on a missing key and aborts the rest of the parse;
									// rows already added to shaidanBeans stay there.
									for (int i = 0; i < jArray.length(); i++) {
										UcCouponsBean bean = new UcCouponsBean();
										bean.supplier_name  = jArray.getJSONObject(i).getString("supplier_name");
										bean.user_name = jArray.getJSONObject(i).getString("user_name");
										bean.type_money = jArray.getJSONObject(i).getString("order_price");
										bean.bonus_sn = jArray.getJSONObject(i).getString("order_sn");
										bean.use_enddate = jArray.getJSONObject(i).getString("add_time");
										bean.status = jArray.getJSONObject(i).getString("order_status");
										bean.goods_name = jArray.getJSONObject(i).getString("goods_name");
										// The supplier_status assignment a few lines down replaces
										// this value, so status_01 ends up holding supplier_status
										// for B rows.
										bean.status_01= jArray.getJSONObject(i).getString("status");
										bean.status_03= jArray.getJSONObject(i).getString("statuss");
										bean.share_id= jArray.getJSONObject(i).getString("share_id");
										bean.status_01= jArray.getJSONObject(i).getString("supplier_status");
										//Gift
										bean.gift_num= jArray.getJSONObject(i).getString("num");
										bean.gift_price= jArray.getJSONObject(i).getString("total");
										bean.month= jArray.getJSONObject(i).getString("month");
										bean.status_02= jArray.getJSONObject(i).getString("supplier_statuss");
										// When types is 1 or identity is "1", the date and amount
										// come from month and order_price_f instead of add_time
										// and order_price. With types 0 the earlier values stay.
										if (sps.getString("identity", "").equals("1")||types==1) {
											bean.use_enddate = jArray.getJSONObject(i).getString("month");
											bean.type_money = jArray.getJSONObject(i).getString("order_price_f");
										}
										bean.supplier_id= jArray.getJSONObject(i).getString("supplier_id");
										shaidanBeans.add(bean);
									}
									// Binds the adapter on the first response and passes the new
									// state to it on later ones.
									showListView(shaidanBeans);
								} else {
									Toast.makeText(ShaiDanActivity.this, "提示：暂无数据！",
											Toast.LENGTH_LONG).show();
									if(shaidanAdapter01!=null){
										shaidanAdapter01.notifyDataSetChanged();
									}
									// Marks the list as having nothing more to load; changeData
									// turns this off again with over(false).
									shaidanlist01.over(true);
								}
								// Ends the loading footer on both the rows branch and the empty
								// branch.
								shaidanlist01.loadComplete();
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(ShaiDanActivity.this, "数据解析失败",
										Toast.LENGTH_LONG).show();
								shaidanlist01.loadComplete();
							}
						}
					}, new Response.ErrorListener() {
						// On a network error only a toast is shown.
						@Override
						public void onErrorResponse(VolleyError arg0) {
							Toast.makeText(ShaiDanActivity.this,
									"网络请求超时", Toast.LENGTH_LONG).show();
						}
					});
			request.setTag("shaidanResultB");
			Myapplication.getHttpQueues().add(request);
		}
		
//		F端
		protected void shaidanF() {
			// Same flow as shaidanB but without the info field. Each row always takes its date
			// from month and its amount from order_price_f.
			String url = AddressData.URLhead+ "?c=Shareorder&a=drying_list";
			JSONObject json = new JSONObject();
			try {
				json.put("user_id", userId);
				json.put("type", type);
				json.put("page", page);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println("列表："+url+">"+json);
			JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.POST, url, json,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								JSONObject data = response.getJSONObject("data");
							if (!data.getString("row").equals("null")) {
								JSONArray jArray = data.getJSONArray("row");
									for (int i = 0; i < jArray.length(); i++) {
										UcCouponsBean bean = new UcCouponsBean();
										bean.supplier_name = jArray.getJSONObject(i).getString("supplier_name");
										bean.gift_num = jArray.getJSONObject(i).getString("num");
										bean.gift_price = jArray.getJSONObject(i).getString("total");
										bean.use_enddate = jArray.getJSONObject(i).getString("month");
										bean.type_money = jArray.getJSONObject(i).getString("order_price_f");
										bean.month = jArray.getJSONObject(i).getString("month");
										bean.supplier_id = jArray.getJSONObject(i).getString("supplier_id");
										bean.status_02= jArray.getJSONObject(i).getString("supplier_statuss");
										bean.status_01= jArray.getJSONObject(i).getString("status");
										bean.share_id = jArray.getJSONObject(i).getString("share_id");
										shaidanBeans.add(bean);
									}
									showListView(shaidanBeans);
								} else {
									Toast.makeText(ShaiDanActivity.this, "提示：暂无数据！",
											Toast.LENGTH_LONG).show();
									if(shaidanAdapter01!=null){
										shaidanAdapter01.notifyDataSetChanged();
									}
									shaidanlist01.over(true);
								}
								shaidanlist01.loadComplete();
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(ShaiDanActivity.this, "数据解析失败",
										Toast.LENGTH_LONG).show();
								shaidanlist01.loadComplete();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							Toast.makeText(ShaiDanActivity.this,
									"网络请求超时", Toast.LENGTH_LONG).show();
						}
					});
			request.setTag("shaidanResultF");
			Myapplication.getHttpQueues().add(request);
		}
    /**
     * Settles the F rows listed in shid for one supplier and month at the entered price, through a
     * GET whose query string is built by concatenation.
     */
    private void goSettlment(String sid,String month,String shid,String price) {
		String route_url = AddressData.URLhead+ "?c=Shareorder&a=settlements&share_ids="+shid+"&user_id="+userId+"&order_price_f="+price+"&supplier_id="+sid+"&month="+month;
		System.out.println("发起结算："+route_url);
		JsonObjectRequest request = new JsonObjectRequest(
				JsonObjectRequest.Method.GET, route_url,
				null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// An errcode of "0" reloads the list from page 1 through changeData. Any other
					// code shows errorMessage, and a response without these keys only prints the
					// exception.
					if (response.getString("errcode").equals("0")) {
						changeData();
					}else {
						Toast.makeText(ShaiDanActivity.this, response.getString("errorMessage"),
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(ShaiDanActivity.this,
						"网络请求超时", Toast.LENGTH_LONG).show();
			}
		});
		request.setTag("toWalletsss22");
		Myapplication.getHttpQueues().add(request);
	}
    
	/**
	 * f结算审核	
	 */
    public void toExamine(String sid,String month) {
		// Sends the shenhe action for one supplier and month of this user; the response is handled
		// like goSettlment's.
		String route_url = AddressData.URLhead+ "?c=Shareorder&a=shenhe&month="+month+"&user_id="+userId+"&supplier_id="+sid;
		System.out.println("F审核："+route_url);
		JsonObjectRequest request = new JsonObjectRequest(
				JsonObjectRequest.Method.GET, route_url,
				null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if (response.getString("errcode").equals("0")) {
						changeData();
					}else {
						Toast.makeText(ShaiDanActivity.this, response.getString("errorMessage"),
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(ShaiDanActivity.this,
						"网络请求超时", Toast.LENGTH_LONG).show();
			}
		});
		request.setTag("toWalletsss333");
		Myapplication.getHttpQueues().add(request);
	}
    
	/**
	 * f结算
	 */
    public void toWallet(String sid,String month) {
		// Sends the update_user_moneys action for one supplier and month, with the same
		// reload-on-success handling as goSettlment.
		String route_url = AddressData.URLhead+ "?c=Shareorder&a=update_user_moneys&month="+month+"&user_id="+userId+"&supplier_id="+sid;
		System.out.println("结转余额："+route_url);
		JsonObjectRequest request = new JsonObjectRequest(
				JsonObjectRequest.Method.GET, route_url,
				null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if (response.getString("errcode").equals("0")) {
						changeData();
					}else {
						Toast.makeText(ShaiDanActivity.this, response.getString("errorMessage"),
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(ShaiDanActivity.this,
						"网络请求超时", Toast.LENGTH_LONG).show();
			}
		});
		request.setTag("toWalletsss");
		Myapplication.getHttpQueues().add(request);
	}
    
	/**
	 * B结算
	 */
    private void goBSettlment(String shareId,String orderPrice) {
		// B-side settlement of a single share_id at orderPrice, with the same reload-on-success
		// handling.
		String route_url = AddressData.URLhead+ "?c=Shareorder&a=settlement&share_id="+shareId+"&user_id="+userId+"&order_price="+orderPrice;
		System.out.println("发起结算："+route_url);
		JsonObjectRequest request = new JsonObjectRequest(
				JsonObjectRequest.Method.GET, route_url,
				null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if (response.getString("errcode").equals("0")) {
						changeData();
					}else {
						Toast.makeText(ShaiDanActivity.this, response.getString("errorMessage"),
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(ShaiDanActivity.this,
						"网络请求超时", Toast.LENGTH_LONG).show();
			}
		});
		request.setTag("toWalletsss009");
		Myapplication.getHttpQueues().add(request);
	}
    /**
     * 结转余额
     * @param shareId
     */
    public void toBWallet(String shareId) {
		// Sends the update_user_money action for one share_id; a success reloads the list through
		// changeData.
		String route_url = AddressData.URLhead+ "?c=Shareorder&a=update_user_money&share_id="+shareId+"&user_id="+userId;
		System.out.println("结转余额："+route_url);
		JsonObjectRequest request = new JsonObjectRequest(
				JsonObjectRequest.Method.GET, route_url,
				null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if (response.getString("errcode").equals("0")) {
						changeData();
					}else {
						Toast.makeText(ShaiDanActivity.this, response.getString("errorMessage"),
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(ShaiDanActivity.this,
						"网络请求超时", Toast.LENGTH_LONG).show();
			}
		});
		request.setTag("toWalletsss88");
		Myapplication.getHttpQueues().add(request);
	}
    /**
     * dialog
     */
    public void showDialogDia(final String suid ,final String month,final String sid) {
        // Hides the layout's scroll view and shows its edit row with the price field prefilled
        // with "2". On confirm, identity "1" calls goSettlment with suid as the supplier id and
        // sid as the share ids. Any other identity calls goBSettlment with sid as the share id, so
        // month is used only on the first path. Either way the dialog closes.
        LayoutInflater inflaterDl = LayoutInflater.from(this);
		View layout = inflaterDl.inflate(R.layout.library_showwindow, null);
		ScrollView sV = (ScrollView) layout.findViewById(R.id.library_ScrollView);
		LinearLayout attrEditLL = (LinearLayout) layout.findViewById(R.id.library_attrEditLL);
		final EditText attrEdit = (EditText) layout.findViewById(R.id.library_attrEdit);
		final TextView attrEditCancle = (TextView) layout.findViewById(R.id.library_attrEdit_cancle);
		final TextView attrEditConfirm = (TextView) layout.findViewById(R.id.library_attrEdit_confirm);

		sV.setVisibility(View.GONE);
		attrEditLL.setVisibility(View.VISIBLE);
		attrEdit.setText("2");
		
		AlertDialog.Builder dialog  = new AlertDialog.Builder(this);
		dialog.setView(layout);
		// show() builds, displays and returns the dialog, so both click listeners below can
		// dismiss it.
		final AlertDialog  dia= dialog.show();
		attrEditConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (sps.getString("identity", "").equals("1")) {
					goSettlment(suid,month,sid, attrEdit.getText().toString());
				} else {
					 goBSettlment(sid,attrEdit.getText().toString());
				}
				dia.dismiss();
			}
		});

		attrEditCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dia.dismiss();
			}
		});
        
       
	}
    
    
    /**
     * setCancelable(false) keeps the back key and outside taps from closing this dialog, so it
     * closes only through its buttons.
     */
    private void dialog(final String wid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("你确定删除吗？").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}
	
	/**
	 * The first call sets the load listener, builds the adapter with the current identity, type
	 * and types, and attaches it after clearing any old adapter. Later calls hand the new state to
	 * onDateChange instead of rebuilding the adapter.
	 */
	private void showListView(List<UcCouponsBean> beans) {
		if (shaidanAdapter01 == null) {
			shaidanlist01.setInterface(this);
			shaidanAdapter01 = new ShaiDanAdapter(this, beans,sps.getString("identity", ""),type,types);
			if (shaidanlist01 != null) {
				shaidanlist01.setAdapter(null);// 清空
				shaidanlist01.setAdapter(shaidanAdapter01);
			}
		} else {
			shaidanAdapter01.onDateChange(beans,sps.getString("identity", ""),type,types);
		}
	}

	@Override
	public void onLoad() {
		// Runs on the main thread after 1500 ms and only marks the list as finished and ends the
		// loading footer.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
					// onDestroy nulls the list, so a delayed run after that returns early.
					if (shaidanlist01 == null) {
						return;
					}
					shaidanlist01.over(true);
					shaidanlist01.loadComplete();
			}
		}, 1500);
	}

	/**
	 * Shared reload path for tab clicks, refreshes and successful actions. It does nothing once
	 * onDestroy has nulled shaidanlist01, which also keeps it away from the nulled shaidanBeans.
	 */
	private void changeData() {
		if (shaidanlist01!=null) {
			page = 1;
			if (shaidanBeans!=null) {
				// Clearing first makes the next response replace the rows instead of appending to
				// them.
				shaidanBeans.clear();
			}
			// Re-enables loading that an empty response or onLoad turned off with over(true).
			shaidanlist01.over(false);
			shaidanlist01.loadComplete();
			shaidan();
		}
	}
	private void init() {
		// user_id defaults to "0" when nothing is stored, and that value goes into every request.
		pref = getSharedPreferences("User", Activity.MODE_PRIVATE);
		userId = pref.getString("user_id", "0");
		userName = pref.getString("user_Name", "");
		shaidanlist01 = (LoadListView) findViewById(R.id.shaidanlist);
		shaidanlist02 = (LoadListView) findViewById(R.id.shaidanlist02);
		shaidanEdit = (EditText) findViewById(R.id.shaidanEdit);
		shaidanbtn = (ImageButton) findViewById(R.id.shaidanbtn);
		addshaidan = (ImageButton) findViewById(R.id.addshaidan);
		searchSV = (SwipeRefreshLayout)  findViewById(R.id.shaidan2RV);
		LinearLayout allbutton = (LinearLayout)findViewById(R.id.uc_shaidan_layout01);
		LinearLayout csbutton = (LinearLayout)findViewById(R.id.uc_shaidan_searchLayout);
		searchSV.setOnRefreshListener(this);
		searchSV.setProgressBackgroundColorSchemeResource(R.color.group_true);
		searchSV.setColorSchemeResources(R.color.blue,R.color.groupt,R.color.groupt,R.color.groupt);
		
		sendMoney = (TextView)findViewById(R.id.uc_shaidan_sendMoney);
		sendMoneyView = findViewById(R.id.uc_shaidan_sendMoneyView);
		changjia = (TextView)findViewById(R.id.uc_shaidan_changjia);
		changjiaView = findViewById(R.id.uc_shaidan_changjiaView);
		button01 =(TextView)findViewById(R.id.uc_shaidan_button01);
		button01View = findViewById(R.id.uc_shaidan_button01View);
		button02 =(TextView)findViewById(R.id.uc_shaidan_button02);
		button02View = findViewById(R.id.uc_shaidan_button02View);
		// Only identity "0" shows the filter row. It starts with the sendMoney labels, matching
		// types starting at 0.
		if (sps.getString("identity", "").equals("0")) {
			allbutton.setVisibility(View.VISIBLE);
			button01.setText("待发放");
			button02.setText("已发放");
		}
		// Each of the two tabs sets types to 0 or 1, relabels the status buttons, moves the
		// highlight color and underline, and reloads through changeData.
		sendMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMoney.setTextColor(Color.parseColor("#e13f4e"));
				changjia.setTextColor(Color.parseColor("#666666"));
				sendMoneyView.setVisibility(View.VISIBLE);
				changjiaView.setVisibility(View.GONE);
				button01.setText("待发放");
				button02.setText("已发放");
				types =0;
				changeData();
			}
		});
		changjia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMoney.setTextColor(Color.parseColor("#666666"));
				changjia.setTextColor(Color.parseColor("#e13f4e"));
				changjiaView.setVisibility(View.VISIBLE);
				sendMoneyView.setVisibility(View.GONE);
				button01.setText("待核销");
				button02.setText("已核销");
				types =1;
				changeData();
			}
		});
		
		// Each status button sets type to 0 or 1 and reloads. The choice survives tab switches
		// because changeData does not reset type.
		button01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button01.setTextColor(Color.parseColor("#e13f4e"));
				button02.setTextColor(Color.parseColor("#666666"));
				button01View.setVisibility(View.VISIBLE);
				button02View.setVisibility(View.GONE);
				type =0;
				changeData();
			}
		});
		button02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button01.setTextColor(Color.parseColor("#666666"));
				button02.setTextColor(Color.parseColor("#e13f4e"));
				button02View.setVisibility(View.VISIBLE);
				button01View.setVisibility(View.GONE);
				type =1;
				changeData();
			}
		});
		// This button closes the screen.
		shaidanbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onRefresh() {
		// The half-second sleep runs on a pool thread. Message 2 then brings the reload and the
		// spinner reset back to the main thread through mHandler.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					ShaiDanActivity.this.mHandler.sendEmptyMessage(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	protected void onDestroy() {
	super.onDestroy();
	 // Replaces the content view, cancels the two list requests by tag, then detaches listeners
	 // and nulls references so later handler, onLoad and changeData paths see nulls and return.
	 setContentView(R.layout.a);
	 Myapplication.getHttpQueues().cancelAll("shaidanResultB");
	 Myapplication.getHttpQueues().cancelAll("shaidanResultF");
	 shaidanlist01.setAdapter(null);
	 shaidanbtn.setOnClickListener(null);
	 searchSV.setOnRefreshListener(null);
	 shaidanBeans.clear();
	 button01.setOnClickListener(null);
	 button02.setOnClickListener(null);
	 
	 sendMoney.setOnClickListener(null);
	 changjia.setOnClickListener(null);
     button01 = null;
     button02 = null;
	sendMoney = null;
	changjia = null;
	 shaidanAdapter01 = null;
	 shaidanBeans=null;
	 searchSV=null;
	 shaidanbtn=null;
	 shaidanlist01=null;
	 // Clears the static reference only if no newer instance has replaced it.
	 if (instance == this) {
		 instance = null;
	 }
}
}
