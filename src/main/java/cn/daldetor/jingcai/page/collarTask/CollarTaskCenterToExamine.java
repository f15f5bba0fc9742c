/*
 * Lists review records for the current user in three tabs selected by type ("0", "1", "2") and
 * pages them into a LoadListView. onCreate builds the loading dialog and binds views before the
 * first taskData() call, which shows the dialog and fetches rows over Volley. The response handler
 * appends parsed rows to taskList, which is the same list the adapter holds, and dismisses the
 * dialog. Tab clicks and taskDataChange() clear taskList before refetching, because taskData()
 * only appends. The static instance lets other screens reach taskDataChange() while this activity
 * is alive.
 */
package cn.daldetor.jingcai.page.collarTask;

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
 * Acts as the LoadListView's load-more listener, so onLoad() is called when the list asks for more
 * rows.
 */
public class CollarTaskCenterToExamine extends BaseActivity implements LoadListView.ILoadListener {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so a
     * newer instance is not cleared by an older one being destroyed.
     */
    public static CollarTaskCenterToExamine instance;

    private TextView toexamine_wait, toexamine_agree, toexamine_applyBack;
    private View toexamine_waitView, toexamine_agreeView, toexamine_applyBackView;
    private LoadListView toexamine_listviewL;
    private CollarTaskContentAdapter taskListAdapter;
    /**
     * Both start at 1 and pagecount is never reassigned here, so getLoadData() sees 1 >= 1 and
     * sets over on the first load-more call.
     */
    private int pagecount = 1, page = 1;
    private Toast mToast;
    /**
     * Tells the list view whether more pages remain; each tab click resets it to false.
     */
    private boolean over;
    /**
     * The adapter is built on this same list object, so clearing or appending here changes what
     * the adapter reads; onDestroy sets it to null.
     */
    private List<WorkInfoBean> taskList = new ArrayList<WorkInfoBean>();
    private String uid;
    private Dialog dialog;
    /**
     * Comes from the launching Intent and is concatenated into every request URL as is.
     */
    private String check_id = "";
    /**
     * Sent as the type query parameter; it also decides whether tapping a row opens the detail
     * screen.
     */
    private String type = "0";

    /**
     * 0 待审核
     * 1 已审核
     * 2 申请撤回
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.collartask_toexamine);

        AppClose.getInstance().addActivity(this);

        // Must run before taskData(), which calls dialog.show() on the field built here.
        dialog();
        instance = this;
        uid = sps.getString("user_id", "");

        init();

        // Read before taskData() because the first request URL includes it.
        check_id = getIntent().getStringExtra("check_id");

        taskData();

        toexamine_listviewL.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Only the "0" tab opens the detail screen; the tapped position indexes straight
                // into taskList, and choice is passed as "1".
                if (type.equals("0")){
                    Intent intent = new Intent(CollarTaskCenterToExamine.this, CollarTaskCenterToExamine_s.class);
                    intent.putExtra("check_id", taskList.get(arg2).check_id);
                    intent.putExtra("choice", "1");
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Builds a non-cancelable loading dialog, so only code can dismiss it; its window is a square
     * a third of the display width, e.g. 1080 px wide gives 360 x 360.
     */
    @Override
    protected void dialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.loading, null);
        dialog = new Dialog(this, R.style.MyLoading);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDisplayWidth = dm.widthPixels;
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = lp.height = mDisplayWidth / 3;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Public so other screens can refresh through instance; clearing first keeps the refetch from
     * appending duplicate rows.
     */
    public void taskDataChange() {
        taskList.clear();
        taskData();
    }

    // 按当前类型加载审核列表数据
    private void taskData() {
        // Each exit path of the request (error code, rows, empty data, JSON failure, network
        // error) dismisses this dialog again.
        dialog.show();

        // Redraws the adapter right away, so a list that a caller just cleared shows empty while
        // the request is pending.
        if (taskListAdapter != null) {
            taskListAdapter.notifyDataSetChanged();
        }

        String url = AddressData.URLhead + "?c=displayrack&a=display_tickling_first&user_id=" + uid + "&type=" + type + "&check_id=" + check_id;
        System.out.println("审核 url:" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // onDestroy sets taskList to null, so a reply that arrives after the
                        // activity is destroyed is ignored here.
                        if (taskList == null) {
                            return;
                        }
                        try {
                            String errcode = response.getString("errcode");
                            String errorMessage = response.getString("errorMessage");
                            // errcode "1" shows the server's errorMessage and leaves the list as
                            // it is.
                            if (errcode.equals("1")) {
                                Toast.makeText(CollarTaskCenterToExamine.this, errorMessage, Toast.LENGTH_LONG).show();
                            } else if (!response.getString("data").equals("null")) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0, m = jsonArray.length(); i < m; i++) {
                                    WorkInfoBean infoBean = new WorkInfoBean();
                                    infoBean.check_id = jsonArray.getJSONObject(i).getString("check_id");
                                    infoBean.display_rack_name = jsonArray.getJSONObject(i).getString("display_rack_name");
                                    infoBean.supplier_name = jsonArray.getJSONObject(i).getString("user_name");
                                    infoBean.execute_end_time = jsonArray.getJSONObject(i).getString("end_data");
                                    // mentou_imgs is either an empty string or an array; only the
                                    // img of its first element is kept as the row image.
                                    if (!jsonArray.getJSONObject(i).getString("mentou_imgs").equals("")) {
                                        infoBean.user_head = jsonArray.getJSONObject(i).getJSONArray("mentou_imgs").getJSONObject(0).getString("img");
                                    } else {
                                        infoBean.user_head = "";
                                    }
                                    infoBean.price = jsonArray.getJSONObject(i).getString("display_money");
                                    infoBean.work_type = jsonArray.getJSONObject(i).getString("display_category_info");
                                    infoBean.bonus_status = jsonArray.getJSONObject(i).getString("bonus_status");
                                    infoBean.tName = "任务审核";
                                    taskList.add(infoBean);
                                }
                                // Appends to whatever taskList already held, so callers clear it
                                // first when switching tabs or refreshing.
                                showListView(taskList);
                            } else {
                                // An empty result still pushes the cleared list to the adapter, so
                                // rows from the previous tab do not remain.
                                taskList.clear();
                                showListView(taskList);
                                if (mToast == null) {
                                    mToast = Toast.makeText(CollarTaskCenterToExamine.this, "抱歉，暂无！", 500);
                                } else {
                                    mToast.setText("抱歉，暂无！");
                                    mToast.setDuration(500);
                                }
                                mToast.show();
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
                        Toast.makeText(CollarTaskCenterToExamine.this, "网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();
                    }
                });
        // Uses a 20000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry waits
        // as long as the first try.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // The tag lets Volley's queue cancel these requests by name.
        jsonObjectRequest.setTag("taskData");
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    /**
     * On the first call, creates the adapter over the given list and registers this activity for
     * load-more; later calls hand the list to the existing adapter through onDateChange.
     */
    private void showListView(List<WorkInfoBean> taskList) {
        if (taskListAdapter == null && toexamine_listviewL != null) {
            toexamine_listviewL.setInterface(this);
            // The constant 2 is passed to the adapter unchanged.
            taskListAdapter = new CollarTaskContentAdapter(CollarTaskCenterToExamine.this, taskList, 2);
            if (null != toexamine_listviewL) {
                toexamine_listviewL.setAdapter(null);
                toexamine_listviewL.setAdapter(taskListAdapter);
            }
        } else {
            if (taskListAdapter != null) {
                taskListAdapter.onDateChange(taskList);
            }
        }
    }

    /**
     * Requests the next page only while over is false; once page reaches pagecount, over becomes
     * true and no request is sent.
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
        // Waits 1500 ms on the main thread, then works out over, tells the list view, rebinds the
        // rows and ends the list's loading state.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Skipped once onDestroy has nulled the list view, so a delayed run after
                // destruction does nothing.
                if (toexamine_listviewL != null) {
                    getLoadData();
                    toexamine_listviewL.over(over);
                    showListView(taskList);
                    toexamine_listviewL.loadComplete();
                }
            }
        }, 1500);
    }

    /**
     * Binds views and tab handlers; it must run before the first taskData() so showListView can
     * find the list view.
     */
    private void init() {
        toexamine_wait = (TextView) findViewById(R.id.toexamine_wait);
        toexamine_agree = (TextView) findViewById(R.id.toexamine_agree);
        toexamine_applyBack = (TextView) findViewById(R.id.toexamine_applyBack);
        toexamine_waitView = findViewById(R.id.toexamine_waitView);
        toexamine_agreeView = findViewById(R.id.toexamine_agreeView);
        toexamine_applyBackView = findViewById(R.id.toexamine_applyBackView);
        toexamine_listviewL = (LoadListView) findViewById(R.id.toexamine_listviewL);
        ImageButton back = (ImageButton) findViewById(R.id.toexamine_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tab handler highlights its own label and underline, sets type, resets over, clears
        // taskList and refetches.
        toexamine_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toexamine_wait.setTextColor(Color.parseColor("#18b4e7"));
                toexamine_agree.setTextColor(Color.parseColor("#666666"));
                toexamine_applyBack.setTextColor(Color.parseColor("#666666"));
                toexamine_waitView.setVisibility(View.VISIBLE);
                toexamine_agreeView.setVisibility(View.GONE);
                toexamine_applyBackView.setVisibility(View.GONE);
                over = false;
                type = "0";
                taskList.clear();
                taskData();
            }
        });
        toexamine_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toexamine_wait.setTextColor(Color.parseColor("#666666"));
                toexamine_agree.setTextColor(Color.parseColor("#18b4e7"));
                toexamine_applyBack.setTextColor(Color.parseColor("#666666"));
                toexamine_waitView.setVisibility(View.GONE);
                toexamine_agreeView.setVisibility(View.VISIBLE);
                toexamine_applyBackView.setVisibility(View.GONE);
                type = "1";
                over = false;
                taskList.clear();
                taskData();
            }
        });
        toexamine_applyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toexamine_wait.setTextColor(Color.parseColor("#666666"));
                toexamine_agree.setTextColor(Color.parseColor("#666666"));
                toexamine_applyBack.setTextColor(Color.parseColor("#18b4e7"));
                toexamine_waitView.setVisibility(View.GONE);
                toexamine_agreeView.setVisibility(View.GONE);
                toexamine_applyBackView.setVisibility(View.VISIBLE);
                type = "2";
                over = false;
                taskList.clear();
                taskData();
            }
        });
    }

    /**
     * Detaches listeners, drops view references, empties the row list and releases the adapter
     * before the base class is torn down.
     */
    @Override
    protected void onDestroy() {
        if (null != toexamine_agree) {
            toexamine_agree.setOnClickListener(null);
            toexamine_agree = null;
        }

        if (null != toexamine_waitView) {
            toexamine_waitView.setOnClickListener(null);
            toexamine_waitView = null;
        }

        if (null != toexamine_applyBack) {
            toexamine_applyBack.setOnClickListener(null);
            toexamine_applyBack = null;
        }

        if (null != toexamine_waitView) {
            toexamine_waitView.setVisibility(View.VISIBLE);
            toexamine_waitView = null;
        }

        if (null != toexamine_agreeView) {
            toexamine_agreeView.setVisibility(View.VISIBLE);
            toexamine_agreeView = null;
        }

        // 申请撤回
        if (null != toexamine_applyBackView) {
            toexamine_applyBackView.setVisibility(View.VISIBLE);
            toexamine_applyBackView = null;
        }

        // 加载更多
        if (null != toexamine_listviewL) {
            toexamine_listviewL.setAdapter(null);
            toexamine_listviewL = null;
        }

        // Setting the list to null is what makes a late network reply return early in onResponse.
        if (null != taskList) {
            taskList.clear();
            taskList = null;
        }

        // 自定义滑动listView 及其ite适配器 数据
        taskListAdapter = null;
        if (instance == this) {
            instance = null;
        }
        // Replaces the content view with R.layout.a before super.onDestroy() runs.
        setContentView(R.layout.a);
        super.onDestroy();
    }
}
