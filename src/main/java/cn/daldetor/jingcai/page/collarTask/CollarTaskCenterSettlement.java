/*
 * Screen that lists a user's settlement tasks in two tabs, unsettled (type "0") and settled (type
 * "1"), and lets a row be settled. onCreate builds the loading dialog, stores the instance, reads
 * user_id and wires the views before the first taskData call, so the dialog already exists when
 * any request shows or dismisses it. taskData fetches the rows for the current type with Volley,
 * appends them to taskList and passes that list to showListView, which creates the adapter once
 * and only updates it afterwards. Tab clicks and a successful setGo reset over, set type, clear
 * taskList and call taskData again. onDestroy cancels both request tags before nulling the fields
 * that the callbacks use.
 */
package cn.daldetor.jingcai.page.collarTask;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.CollarTaskContentAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.WorkInfoBean;
import cn.daldetor.jingcai.page.LoadListView;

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

public class CollarTaskCenterSettlement extends BaseActivity implements
        LoadListView.ILoadListener {
    private TextView settlement_no;// 未结算
    private TextView settlement_yes;// 已结算

    /**
     * Page counter for load-more; it starts at 1, and taskData never puts it in the request URL.
     */
    private int page = 1;
    /**
     * Read from sps in onCreate with "" as the default, and concatenated into every request URL.
     */
    private String uid;
    private List<WorkInfoBean> taskList = new ArrayList<WorkInfoBean>();// 任务列表
    private CollarTaskContentAdapter taskListAdapter;

    private LoadListView settlement_listview;

    private View settlement_viewL;

    private View settlement_viewR;

    private Dialog dialog;

    private List<WorkInfoBean> taskListR = new ArrayList<WorkInfoBean>();// 任务列表
    private String type = "0";//0--未结算 1--已结算

    public static CollarTaskCenterSettlement instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        setContentView(R.layout.collartask_settlement);
        AppClose.getInstance().addActivity(this);
        dialog();
        // Static handle to this screen; it holds the last created instance until it is destroyed.
        instance = this;
        uid = sps.getString("user_id", "");
        init();
        taskData();
    }

    @Override
    protected void dialog() {
        // 自定义布局的View
        View view = LayoutInflater.from(this).inflate(R.layout.loading, null);
        // 使用自定义风格创建Dialog
        dialog = new Dialog(this, R.style.MyLoading);
        dialog.setContentView(view);// 设置布局
        dialog.setCancelable(false);// 点返回键和旁边的布局不消失
        // 重新设置dialog布局的大小
        DisplayMetrics dis = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dis);
        int width = dis.widthPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Square dialog a third of the screen width wide: a 1080-pixel-wide display gives 360 by
        // 360.
        p.height = width / 3;
        p.width = p.height;
        dialog.getWindow().setAttributes(p);
    }

    //点击结算
    public void settlementGo(String exchange_id) {
        setGo(exchange_id);
    }

    public void setGo(String exchange_id) {
        // The exchange_id is passed through unchanged from settlementGo and appended after the
        // user_id.
        String urlPath = AddressData.URLhead + "?c=displayrack&a=to_balance&user_id=" + uid + "&exchange_id=" + exchange_id;
        System.out.println("点结算:" + urlPath);
        JsonObjectRequest strReq = new JsonObjectRequest(Method.GET,
                urlPath, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String nowCode = response.getString("errcode");
                            if (nowCode.equals("0")) {
                                //弹出提示
                                Toast.makeText(CollarTaskCenterSettlement.this, response.getString("errorMessage"), 500).show();
                                //刷新数据
                                over = false;
                                type = "0";
                                taskList.clear();
                                taskData();
                            } else {
                                // On the refresh path taskData() shows the dialog and closes it
                                // itself once the list has loaded.
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Toast.makeText(CollarTaskCenterSettlement.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                });
        //超时时间
        strReq.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets onDestroy cancel a settlement call that is still pending.
        strReq.setTag("setGo");
        Myapplication.getHttpQueues().add(strReq);
    }

    // 任务
    private void taskData() {
        // Every path through the response and error listeners dismisses this dialog again,
        // including the errcode "1" branch and JSON parse failures.
        dialog.show();
        // Lets the adapter redraw from its current data before the new request is sent.
        if (taskListAdapter != null) {
            taskListAdapter.notifyDataSetChanged();
        }
        // Only the user id and the tab type go to the server. Switching tabs changes only `type`,
        // so the same endpoint serves both lists.
        String urlPath = AddressData.URLhead + "?c=displayrack&a=task_settlement&user_id=" + uid + "&is_settlement=" + type;
        System.out.println("结算:" + urlPath);
        JsonObjectRequest strReq = new JsonObjectRequest(Method.GET,
                urlPath, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String nowCode = response.getString("errcode");
                            String msg = response.getString("errorMessage");
                            // Only errcode "1" is treated as a failure and shows the server's
                            // message. Any other code goes on to read "data".
                            if (nowCode.equals("1")) {
                                Toast.makeText(CollarTaskCenterSettlement.this, msg, Toast.LENGTH_LONG).show();
                            } else {
                                // In org.json, a JSON null "data" value reads back as the text
                                // "null", so that text is the empty-result case, not a missing
                                // key.
                                if (!response.getString("data").equals("null")) {
                                    JSONArray result = response.getJSONArray("data");
                                    int len = result.length();
                                    // Each element must carry all seven keys. A missing one throws
                                    // JSONException, which skips showListView, keeps the rows
                                    // already appended in taskList, and goes straight to the
                                    // catch.
                                    for (int i = 0; i < len; i++) {
                                        WorkInfoBean workBean = new WorkInfoBean();
                                        // Every parsed row gets the same fixed label.
                                        workBean.tName = "结算";
                                        workBean.user_name = result.getJSONObject(i).getString("supplier_name");
                                        workBean.display_rack_name = result.getJSONObject(i).getString("display_rack_name");
                                        workBean.count = result.getJSONObject(i).getString("count");
                                        workBean.award_money = result.getJSONObject(i).getString("award_money");
                                        workBean.user_head = result.getJSONObject(i).getString("imgs");
                                        workBean.settlement = result.getJSONObject(i).getString("is_settlement");
                                        workBean.exchange_id = result.getJSONObject(i).getString("exchange_id");
                                        taskList.add(workBean);
                                    }
                                    showListView(taskList);
                                } else {
                                    // The list is cleared again so the adapter shows an empty list
                                    // instead of stale rows.
                                    taskList.clear();
                                    showListView(taskList);
                                    // One Toast is reused, so repeated empty results update that
                                    // toast instead of creating a new one each time.
                                    if (mToast == null) {
                                        mToast = Toast.makeText(CollarTaskCenterSettlement.this, "抱歉，暂无！", 500);
                                    } else {
                                        mToast.setText("抱歉，暂无！");
                                        mToast.setDuration(500);
                                    }
                                    mToast.show();
                                }
                            }
                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Toast.makeText(CollarTaskCenterSettlement.this, "网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();
                    }
                });
        //超时时间
        strReq.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        strReq.setTag("settlementtaskData");
        Myapplication.getHttpQueues().add(strReq);
    }

    /**
     * Toast shared by successive empty-result messages from taskData.
     */
    private Toast mToast;

    /**
     * 显示ListView
     */
    private void showListView(List<WorkInfoBean> list) {
        // Only the first call creates the adapter and registers this screen as the load-more
        // listener, and only while the list view has not been nulled by onDestroy.
        if (taskListAdapter == null && settlement_listview != null) {
            settlement_listview.setInterface(this);
            taskListAdapter = new CollarTaskContentAdapter(
                    CollarTaskCenterSettlement.this, list, 3);
            if (settlement_listview != null) {
                settlement_listview.setAdapter(null);
                settlement_listview.setAdapter(taskListAdapter);
            }
        } else {
            if (taskListAdapter != null) {
                // Later calls hand the list to the existing adapter instead of building a new one.
                taskListAdapter.onDateChange(list);
            }
        }
    }

    /**
     * Nothing in this class assigns pagecount after its declaration.
     */
    private int pagecount = 1;// 加载判断 总页数
    /**
     * When true, load-more stops requesting pages. Tab switches and a successful settlement set it
     * back to false.
     */
    private boolean over;

    /**
     * 加载更多
     */
    private void getLoadData() {
        // With page and pagecount both at 1, the first call sets over to true, so no further page
        // is requested and page stays 1.
        if (page >= pagecount) {
            over = true;
        }
        if (!over) {
            page += 1;
            taskData();
        }
    }

    // 加载更多数据
    @Override
    public void onLoad() {
        // The 1.5-second delay runs before the next page is checked and before the footer is
        // updated.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list view is null once onDestroy has run, so a delayed run after that does
                // nothing.
                if (settlement_listview != null) {
                    getLoadData();
                    // over is passed on only after getLoadData, so the list view gets the value
                    // computed for this load.
                    settlement_listview.over(over);
                    showListView(taskList);
                    settlement_listview.loadComplete();
                }
            }
        }, 1500);
    }

    private void init() {
        settlement_yes = (TextView) findViewById(R.id.settlement_yes);
        settlement_no = (TextView) findViewById(R.id.settlement_no);
        settlement_viewL = findViewById(R.id.settlement_viewL);
        settlement_viewR = findViewById(R.id.settlement_viewR);
        settlement_listview = (LoadListView) findViewById(R.id.settlement_listviewL);
        ImageButton settlement_back = (ImageButton) findViewById(R.id.settlement_back);
        settlement_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        settlement_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unsettled tab: the colours and underline move to the left tab. over is reset and
                // the list is cleared before the reload, because taskData appends.
                settlement_yes.setTextColor(Color.parseColor("#666666"));
                settlement_no.setTextColor(Color.parseColor("#18b4e7"));
                settlement_viewL.setVisibility(View.VISIBLE);
                settlement_viewR.setVisibility(View.GONE);
                over = false;
                type = "0";
                taskList.clear();
                taskData();
            }
        });
        settlement_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settlement_yes.setTextColor(Color.parseColor("#18b4e7"));
                settlement_no.setTextColor(Color.parseColor("#666666"));
                settlement_viewL.setVisibility(View.GONE);
                settlement_viewR.setVisibility(View.VISIBLE);
                // Settled tab: the same reset as the unsettled tab, but with type "1".
                type = "1";
                over = false;
                taskList.clear();
                taskData();
            }
        });
    }

    // 内存清理
    @Override
    protected void onDestroy() {
        // Volley does not deliver responses for cancelled requests, so no listener runs after
        // taskList and the views are nulled below.
        Myapplication.getHttpQueues().cancelAll("settlementtaskData");
        Myapplication.getHttpQueues().cancelAll("setGo");
        // Cleared only when it still points at this screen, so a newer instance stored in the
        // field is kept.
        if (instance == this) {
            instance = null;
        }
        if (settlement_yes != null) {
            settlement_yes.setOnClickListener(null);
            settlement_yes = null;
        }
        if (settlement_no != null) {
            settlement_no.setOnClickListener(null);
            settlement_no = null;
        }
        if (settlement_viewL != null) {
            settlement_viewL.setVisibility(View.VISIBLE);
            settlement_viewL = null;
        }
        if (settlement_no != null) {
            settlement_no.setVisibility(View.VISIBLE);
            settlement_no = null;
        }
        if (settlement_listview != null) {
            settlement_listview.setAdapter(null);
            settlement_listview = null;
        }
        if (taskList != null) {
            taskList.clear();
            taskList = null;
        }
        if (taskListR != null) {
            taskListR.clear();
            taskListR = null;
        }
        taskListAdapter = null;
        // Replaces the screen's content with R.layout.a, detaching the old view hierarchy before
        // super.onDestroy runs.
        setContentView(R.layout.a);// 内存优化
        super.onDestroy();
    }
}
