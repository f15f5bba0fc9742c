/*
 * Lists the user's promotional activities for one status tab and opens DiscountActivityDetails for
 * a tapped row. taskData posts uid and the current type to the engineerfavourable index endpoint,
 * appends each returned fbrlist entry to discountList as a GiftBean, and hands the list to
 * showListView. showListView builds the DiscountAdapter once and afterwards calls onDateChange.
 * The three tabs and deleteData all refetch through changeData, which empties discountList first.
 * Each fetch shows a non-cancelable loading dialog, which is dismissed when its reply or error
 * arrives.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.DiscountAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.GiftBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.LoadListView.ILoadListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscountActivity extends BaseActivity implements ILoadListener {
	private TextView discount_stay, discount_stayNot, discount_stayYes;
	private LoadListView discount_listview;
	private View discount_stayView, discount_stayNotView, discount_stayYesView;
	/**
	 * Paging bounds. Both start at 1, and getLoadData compares them to decide whether another page
	 * may be requested.
	 */
	private int pagecount = 1;
	private int page = 1;
	/**
	 * Set once no more pages may be loaded. It is passed to the list view in onLoad and cleared by
	 * changeData.
	 */
	private boolean over;
	private List<GiftBean> discountList = new ArrayList<GiftBean>();
	private String uid;
	private Toast mToast;
	private DiscountAdapter discountListAdapter;
	private Dialog dialog;
	/**
	 * Points to the most recently created instance until it is destroyed.
	 */
	public static DiscountActivity Instance;

	private String check_id = "";
	/**
	 * Status sent to the server and to the adapter and detail screen: "0", "1" or "-1", set by the
	 * three tabs in init.
	 */
	public String type = "0";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.discountactivity);
		AppClose.getInstance().addActivity(DiscountActivity.this);
		Instance = this;
		// The dialog must exist before taskData below, which calls dialog.show().
		dialog();
		uid = sps.getString("user_id", "");
		init();

		Intent intent = getIntent();
		check_id = intent.getStringExtra("check_id");

		taskData();

		discount_listview.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> adv, View v, int position, long id) {
                Intent intent = new Intent(DiscountActivity.this, DiscountActivityDetails.class);
                // position indexes discountList directly, so rows in the adapter must keep the same
                // order as discountList.
                intent.putExtra("act_id", discountList.get(position).id);
                // The current tab's type goes with the row, so the detail screen knows which
                // status list it came from.
                intent.putExtra("type", type);
                intent.putExtra("act_types",discountList.get(position).act_types);
                startActivity(intent);
            }
        });

	}


	/**
	 * 加载对话框
	 */
	@Override
	protected void dialog() {
		// Builds the loading dialog as a square one third of the screen width. For example, a 1080
		// px wide screen gives a 360 x 360 px dialog.
		View inflate = LayoutInflater.from(DiscountActivity.this).inflate(R.layout.loading, null);
		dialog = new Dialog(DiscountActivity.this, R.style.MyLoading);
		dialog.setContentView(inflate);
		// Not cancelable, so the user cannot dismiss it by pressing back while a request is
		// pending.
		dialog.setCancelable(false);

		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = width / 3;
        layoutParams.width = width / 3;
        dialog.getWindow().setAttributes(layoutParams);
	}

	/**
	 * Description:重新加载数据
	 */
	public void changeData() {
		// Clears over and the old rows before refetching, because taskData only appends to
		// discountList.
		over = false;
		discountList.clear();
		taskData();
	}


	/**
	 * Description:删除数据传递参数
	 */
    public void deleteData(String promId, String typeId) {
        // Deletes one promotion by act_id and act_type for the current user, then reloads the
        // current tab.
        String url = AddressData.URLhead + "?c=engineerfavourable&a=delete_fbrfavourable&uid=" + sps.getString("user_id", "") + "&act_id=" + promId + "&act_type=" + typeId;
        System.out.println("\u5220\u9664url:" + url);
        JsonObjectRequest json = new JsonObjectRequest(Request.Method.GET, url, null, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					String errorMessage = response.getString("errorMessage");
                    Toast.makeText(DiscountActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    // A reply is treated as done whatever errcode it holds. The message is shown
                    // and the list is refetched, and that fetch shows and later dismisses the
                    // dialog.
                    changeData();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Dismissing the dialog here is harmless when it is not showing, since deleteData
				// itself never shows it.
				dialog.dismiss();
				Toast.makeText(DiscountActivity.this, error.toString(), Toast.LENGTH_LONG).show();
			}
		});

		// Volley waits 20 s for the first try and allows one retry. With backoff multiplier 1, the
		// retry's timeout grows to 40 s.
		json.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
		json.setTag("taskData555");
		Myapplication.getHttpQueues().add(json);
	}


	/**
	 * Description:传递参数，展示数据
	 */
	private void taskData() {
		// Shown before the request and dismissed in every reply or error branch below, including
		// the JSONException path.
		dialog.show();
	    // Refreshes the adapter right away, so a list emptied by changeData appears empty while
	    // the new page loads.
	    if(discountListAdapter!=null)discountListAdapter.notifyDataSetChanged();
	    String url = AddressData.URLhead + "?c=engineerfavourable&a=index";
	    JSONObject taskJson = new JSONObject();
	    try {
            taskJson.put("uid", sps.getString("user_id", ""));
            // The server filters by this status, so type must be set before taskData runs.
            taskJson.put("status",type);

	    } catch (JSONException e) {
	        e.printStackTrace();
	    }

	    System.out.println("\u4fc3\u9500\u5217\u8868 url:" + url + ">>>" + taskJson);
	    JsonObjectRequest json = new JsonObjectRequest(Method.POST, url, taskJson,new Listener<JSONObject>() {
	                @Override
	                public void onResponse(JSONObject response) {
	                    try {
	                        String errcode = response.getString("errcode");
	                        String errorMessage = response.getString("errorMessage");
	                        // data is read only when errcode is not "1", so an error reply
	                        // without a data object still shows its message.
	                        JSONObject data = errcode.equals("1") ? null : response.getJSONObject("data");



                            if (errcode.equals("1")) {
                                Toast.makeText(DiscountActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                            } else {
                                // getString turns a JSON null into "null" and an empty array into
                                // "[]". Either means no rows: the list is cleared, shown empty,
                                // and a notice is displayed.
                                if (data.getString("fbrlist").equals("null") || data.getString("fbrlist").equals("[]")) {
                                    discountList.clear();
                                    showListView(discountList);
                                    // A single Toast is reused, so repeated empty results update
                                    // one notice instead of queueing several.
                                    if (mToast == null) {
                                        mToast = Toast.makeText(DiscountActivity.this, "\u62b1\u6b49\uff0c\u6682\u65e0\uff01", 500);
                                    } else {
                                        mToast.setText("\u62b1\u6b49\uff0c\u6682\u65e0\uff01");
                                        mToast.setDuration(500);
                                    }
                                    mToast.show();
                                } else {
                                    JSONArray fbrlist = data.getJSONArray("fbrlist");
                                    int count = fbrlist.length();
                                    // Appends rather than replaces, so callers wanting a fresh
                                    // list must clear discountList first, as changeData does.
                                    for (int i = 0; i < count; i++) {
                                        GiftBean giftBean = new GiftBean();
                                        giftBean.id = fbrlist.getJSONObject(i).getString("act_id");
                                        giftBean.name = fbrlist.getJSONObject(i).getString("act_name");
                                        giftBean.supplier_name = fbrlist.getJSONObject(i).getString("supplier_name");
                                        giftBean.act_type = fbrlist.getJSONObject(i).getString("act_type_text");
                                        giftBean.act_types = fbrlist.getJSONObject(i).getString("act_type");
                                        discountList.add(giftBean);
                                    }
                                    showListView(discountList);
                                }
                            }


	                        dialog.dismiss();

	                    } catch (JSONException e) {
	                        e.printStackTrace();
	                    	dialog.dismiss();
	                    }
	                }
	            }, new Response.ErrorListener() {
	                @Override
	                public void onErrorResponse(VolleyError error) {
	                	dialog.dismiss();
	                    Toast.makeText(DiscountActivity.this, error.toString(), Toast.LENGTH_LONG).show();
	                }
	            });

	    json.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
	    json.setTag("discountTaskData");
	    Myapplication.getHttpQueues().add(json);
	}

    /**
     * 数据展示
     */
    private void showListView(List<GiftBean> mList) {
        // On the first call, the list view gets this activity as its load listener and a new
        // adapter over mList. Later calls only pass the list and type to onDateChange.
        if (discountListAdapter == null && discount_listview != null) {
            discount_listview.setInterface(this);
            discountListAdapter = new DiscountAdapter(DiscountActivity.this, mList, type);
            if (discount_listview != null) {
                discount_listview.setAdapter(null);
                discount_listview.setAdapter(discountListAdapter);
            }
        } else if (discountListAdapter != null) {
            discountListAdapter.onDateChange(mList, type);
        }
    }

	/**
	 * With page 1 and pagecount 1, page >= pagecount holds at once. over becomes true and no
	 * further page is requested.
	 */
	private void getLoadData() {
		if (page >= pagecount) {
			over = true;
		}

		if (!over) {
			page++;
			taskData();
		}
	}

	@Override
	public void onLoad() {
		// Waits 1.5 s before loading. The null check covers a screen destroyed in the meantime,
		// since onDestroy nulls discount_listview.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (discount_listview != null) {
					getLoadData();
					// Tells the list whether paging has ended before marking the current load as
					// finished.
					discount_listview.over(over);
					discount_listview.loadComplete();
				}
			}
		}, 1500);
	}

	private void init() {
		discount_stay = (TextView) findViewById(R.id.discount_stay);
		discount_stayNot = (TextView) findViewById(R.id.discount_stayNot);
		discount_stayYes = (TextView) findViewById(R.id.discount_stayYes);
		discount_stayView = findViewById(R.id.discount_stayView);
		discount_stayNotView = findViewById(R.id.discount_stayNotView);
		discount_stayYesView = findViewById(R.id.discount_stayYesView);



		discount_listview = (LoadListView) findViewById(R.id.discount_listviewL);

		ImageButton discount_back = (ImageButton) findViewById(R.id.discount_back);

		discount_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	    // Each tab highlights its own label, shows only its own underline view, sets type and
	    // refetches from an empty list.
	    discount_stay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					discount_stay.setTextColor(Color.parseColor("#18b4e7")); /*蓝色*/
					discount_stayNot.setTextColor( Color.parseColor("#666666"));
					discount_stayYes.setTextColor( Color.parseColor("#666666"));
					discount_stayView.setVisibility(View.VISIBLE);
					discount_stayNotView.setVisibility(View.GONE);
					discount_stayYesView.setVisibility(View.GONE);
				type  = "0";
				changeData();
			}
		});

        discount_stayNot.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
				discount_stay.setTextColor( Color.parseColor("#666666"));
				discount_stayNot.setTextColor(Color.parseColor("#18b4e7")); /*蓝色*/
				discount_stayYes.setTextColor( Color.parseColor("#666666"));
				discount_stayView.setVisibility(View.GONE);
				discount_stayNotView.setVisibility(View.VISIBLE);
				discount_stayYesView.setVisibility(View.GONE);
				type  = "1";
				changeData();
            }
        });

		discount_stayYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				discount_stay.setTextColor( Color.parseColor("#666666"));
				discount_stayNot.setTextColor( Color.parseColor("#666666"));
				discount_stayYes.setTextColor(Color.parseColor("#18b4e7")); /*蓝色*/
				discount_stayView.setVisibility(View.GONE);
				discount_stayNotView.setVisibility(View.GONE);
				discount_stayYesView.setVisibility(View.VISIBLE);
				type  = "-1";
				changeData();
			}
		});




	}

	protected void onDestroy() {
		// Cancelling both tags stops Volley from delivering replies to a destroyed screen.
		Myapplication.getHttpQueues().cancelAll("discountTaskData");
		Myapplication.getHttpQueues().cancelAll("taskData555");
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Clears the static reference only when it still points here, so a newer instance that
		// already replaced it is kept.
		if (Instance == this) {
			Instance = null;
		}
		if (discount_stayNot != null) {
			discount_stayNot.setOnClickListener(null);
			discount_stayNot = null;
		}
		if (discount_stay != null) {
			discount_stay.setOnClickListener(null);
			discount_stay = null;
		}
		if (discount_stayYes != null) {
			discount_stayYes.setOnClickListener(null);
			discount_stayYes = null;
		}
		if (discount_stayView != null) {
			discount_stayView.setVisibility(View.VISIBLE);
			discount_stayView = null;
		}
		if (discount_stayNotView != null) {
			discount_stayNotView.setVisibility(View.VISIBLE);
			discount_stayNotView = null;
		}
		if (discount_stayYesView != null) {
			discount_stayYesView.setVisibility(View.VISIBLE);
			discount_stayYesView = null;
		}
		// Detaching the adapter and dropping the list lets them be released with the activity.
		if (discount_listview != null) {
			discount_listview.setAdapter(null);
			discount_listview = null;
		}
		if (discountList != null) {
			discountList.clear();
			discountList = null;
		}
		discountListAdapter = null;
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
