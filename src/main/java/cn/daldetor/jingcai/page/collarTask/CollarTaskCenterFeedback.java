/*
 * Shows a list of feedback entries for one check, fetched from the server and filtered by one of
 * three tabs whose type values are "0", "1" and "2". onCreate builds the loading dialog, reads the
 * user id, wires the views and starts the first fetch. taskData sends a Volley GET, parses the
 * "data" array into WorkInfoBean rows appended to the shared taskList, and hands the list to
 * showListView. showListView creates the adapter once and afterwards only pushes updates. A tab
 * click resets type, over and the list, then fetches again; onDestroy cancels the tagged requests
 * and releases the views.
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

public class CollarTaskCenterFeedback extends BaseActivity implements LoadListView.ILoadListener{
    private TextView feedBack_stay , feedBack_stayNot , feedBack_stayYes;
    private View feedBack_stayView , feedBack_stayNotView , feedBack_stayYesView;
    private LoadListView taskbox_listview;
    private Dialog dialog;
    private String uid;
    private int pagecount = 1;
    private int page = 1;
    private boolean over;
    private CollarTaskContentAdapter taskListAdapter;
    private List<WorkInfoBean> taskList = new ArrayList<>();
    private String check_id = "";
    private Toast mToast;
    private String type = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dialog() must run before taskData, because taskData calls dialog.show(). init must also
        // run first, because showListView needs taskbox_listview to build the adapter.
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.collartask_feedback);
        AppClose.getInstance().addActivity(this);
        dialog();
        uid = sps.getString("user_id" , "");
        init();
        // check_id is read after init but before taskData, because the first request puts it into
        // the URL.
        check_id = getIntent().getStringExtra("check_id");
        taskData();
        taskbox_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only rows on the "0" tab open the detail screen. The entry's check_id is passed
                // on, read from display_id, where taskData stores it, together with its imgs_id
                // and a choice of "2".
                if (type.equals("0") ){
                    Intent intent = new Intent(CollarTaskCenterFeedback.this,CollarTaskCenterToExamine_s.class);
                    intent.putExtra("check_id", taskList.get(i).display_id);
                    intent.putExtra("imgs_id",taskList.get(i).imgs_id);
                    intent.putExtra("choice","2");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void dialog(){
        // Builds a non-cancellable loading dialog that taskData shows and every response path
        // dismisses.
        View view = LayoutInflater.from(this).inflate(R.layout.loading, null);//加载布局
        dialog = new Dialog(this, R.style.MyLoading);//自定义对话框
        dialog.setContentView(view);//设置自定义对话框布局
        dialog.setCancelable(false);//设置不可取消
        //获取屏幕的分辨率
        DisplayMetrics outMetrics = new DisplayMetrics();//动态获取屏幕
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is a square one third of the screen width; for example, a 1080 px wide screen
        // gives a 360 x 360 dialog.
        p.width = p.height = width / 3;
        dialog.getWindow().setAttributes(p);
    }

    private void taskData(){
        dialog.show();
        // A tab click clears taskList just before this call, so notifying here empties the visible
        // rows while the new request is in flight.
        if (taskListAdapter!=null){
            taskListAdapter.notifyDataSetChanged();
        }
        // The request is filtered by the user, the current tab type and the check id given to this
        // screen.
        String url = AddressData.URLhead+"?c=displayrack&a=display_tickling&user_id="+uid+"&type="+type+"&check_id="+check_id;
        System.out.println("反馈 url:"+url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    String errcode = jsonObject.getString("errcode");//成功0失败1
                    String errorMessage = jsonObject.getString("errorMessage");
                    // Only an errcode of "1" counts as failure and shows the server's message. Any
                    // other value is handled as success.
                    if (errcode.equals("1")) {
                        Toast.makeText(CollarTaskCenterFeedback.this, errorMessage, Toast.LENGTH_LONG).show();
                    } else {
                        // A JSON null in "data" reads back as the string "null" through getString,
                        // so this branch means the server returned an array.
                        if (!jsonObject.getString("data").equals("null")) {
                            //解析data后面的[]
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            int len = jsonArray.length();
                            // Rows are appended to taskList, not replacing it, so a tab click has
                            // to clear the list before fetching. If any key is missing, getString
                            // throws: rows added so far stay in the list, but showListView is not
                            // called.
                            for (int i = 0; i < len; i++) {//取出值
                                WorkInfoBean tb = new WorkInfoBean();
                                tb.display_id = jsonArray.getJSONObject(i).getString("check_id");
                                tb.user_name = jsonArray.getJSONObject(i).getString("user_name");
                                tb.display_rack_name = jsonArray.getJSONObject(i).getString("display_rack_name");
                                tb.user_head = jsonArray.getJSONObject(i).getString("imgs");
                                tb.shenhe = jsonArray.getJSONObject(i).getString("shenhe");
                                tb.add_time = jsonArray.getJSONObject(i).getString("add_time");
                                tb.shenhe_time = jsonArray.getJSONObject(i).getString("execute_youxiaoqi");
                                tb.count = jsonArray.getJSONObject(i).getString("count");
                                tb.renwu_num = jsonArray.getJSONObject(i).getString("renwu_num");
                                tb.imgs_id = jsonArray.getJSONObject(i).getString("imgs_id");
                                taskList.add(tb);
                            }
                            showListView(taskList);
                        }else{
                            // An empty result clears the list so rows from a previous tab do not
                            // remain visible.
                            taskList.clear();
                            showListView(taskList);
                            // A single Toast is kept and reused, so repeated empty results replace
                            // the message instead of queueing new toasts.
                            if (mToast == null) {
                                mToast = Toast.makeText(CollarTaskCenterFeedback.this, "抱歉，暂无！", 500);
                            } else {
                                mToast.setText("抱歉，暂无！");
                                mToast.setDuration(500);
                            }
                            mToast.show();
                        }
                    }
                    // The dialog is dismissed on success, on a JSON error and on a network error,
                    // so the non-cancellable dialog cannot stay open.
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.dismiss();
                Toast.makeText(CollarTaskCenterFeedback.this, "网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();
            }
        });

        // Allows 20000 ms per attempt, with Volley's default retry count and backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This tag is the one onDestroy cancels, so a pending response never reaches a destroyed
        // activity.
        jsonObjectRequest.setTag("feedbacktaskData");
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    //装载listview
    private void showListView(List<WorkInfoBean> taskList){
        // The first call after the list view exists creates the adapter over the shared taskList
        // and registers this activity as the load listener, so scrolling to the bottom triggers
        // onLoad. Later calls only refresh the existing adapter.
        if (taskListAdapter == null&&taskbox_listview!=null) {// 如果没有创建ListViewAdapter
            taskbox_listview.setInterface(this);
            taskListAdapter = new CollarTaskContentAdapter(this, taskList, 4);
            if (null != taskbox_listview) {// 加载ListView
                // The old adapter is detached before the new one is attached.
                taskbox_listview.setAdapter(null);
                taskbox_listview.setAdapter(taskListAdapter);
            }
        } else if (taskListAdapter != null) {// 如果已经创建了ListViewAdapter
            // Passes the current list to the existing adapter so it redraws.
            taskListAdapter.onDateChange(taskList);
        }
    }

    private void getLoadData(){
        // Once page reaches pagecount, over is set and stays true until a tab click sets it back
        // to false. Until then, page advances and another request is sent.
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
        // Waits 1500 ms, then tries to load more, tells the list whether the end has been reached,
        // refreshes it and hides the loading footer with loadComplete.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // onDestroy sets taskbox_listview to null, so this check skips the work if the
                // activity is destroyed during the delay.
                if (taskbox_listview!=null){
                    getLoadData();
                    taskbox_listview.over(over);
                    showListView(taskList);
                    taskbox_listview.loadComplete();
                }
            }
        },1500);
    }

    private void init() {
        feedBack_stay = (TextView) findViewById(R.id.feedBack_stay);
        feedBack_stayNot = (TextView) findViewById(R.id.feedBack_stayNot);
        feedBack_stayYes = (TextView) findViewById(R.id.feedBack_stayYes);
        feedBack_stayView = findViewById(R.id.feedBack_stayView);
        feedBack_stayNotView = findViewById(R.id.feedBack_stayNotView);
        feedBack_stayYesView = findViewById(R.id.feedBack_stayYesView);
        taskbox_listview = (LoadListView) findViewById(R.id.feedBack_listviewL);
        ImageButton taskbox_back = (ImageButton) findViewById(R.id.feedBack_back);
        taskbox_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each tab handler highlights its own label in #18b4e7, greys the other two labels and
        // shows only its own indicator view. It then sets its type, resets over, clears the rows
        // and fetches again.
        feedBack_stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedBack_stay.setTextColor(Color.parseColor("#18b4e7"));
                feedBack_stayNot.setTextColor(Color.parseColor("#666666"));
                feedBack_stayYes.setTextColor(Color.parseColor("#666666"));
                feedBack_stayView.setVisibility(View.VISIBLE);
                feedBack_stayNotView.setVisibility(View.GONE);
                feedBack_stayYesView.setVisibility(View.GONE);
                over = false;
                type = "0";
                taskList.clear();
                taskData();
            }
        });
        feedBack_stayNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedBack_stay.setTextColor(Color.parseColor("#666666"));
                feedBack_stayNot.setTextColor(Color.parseColor("#18b4e7"));
                feedBack_stayYes.setTextColor(Color.parseColor("#666666"));
                feedBack_stayView.setVisibility(View.GONE);
                feedBack_stayNotView.setVisibility(View.VISIBLE);
                feedBack_stayYesView.setVisibility(View.GONE);
                // Selects type "1" for the request URL. over is reset so loading more is allowed
                // again.
                type = "1";
                over = false;
                taskList.clear();
                taskData();
            }
        });
        feedBack_stayYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedBack_stay.setTextColor(Color.parseColor("#666666"));
                feedBack_stayNot.setTextColor(Color.parseColor("#666666"));
                feedBack_stayYes.setTextColor(Color.parseColor("#18b4e7"));
                feedBack_stayView.setVisibility(View.GONE);
                feedBack_stayNotView.setVisibility(View.GONE);
                feedBack_stayYesView.setVisibility(View.VISIBLE);
                // Selects type "2" for the request URL. The rest matches the other two tabs.
                type = "2";
                over = false;
                taskList.clear();
                taskData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels any in-flight request carrying the "feedbacktaskData" tag before the views it
        // would update are released.
        Myapplication.getHttpQueues().cancelAll("feedbacktaskData");
        if (dialog!=null){
            dialog.dismiss();
        }
        // Detaches the click listeners, since each one captures this activity, and nulls the view
        // fields.
        if (feedBack_stayNot!=null){
            feedBack_stayNot.setOnClickListener(null);
            feedBack_stayNot = null;
        }
        if (feedBack_stay!=null){
            feedBack_stay.setOnClickListener(null);
            feedBack_stay = null;
        }
        if (feedBack_stayYes!=null){
            feedBack_stayYes.setOnClickListener(null);
            feedBack_stayYes = null;
        }
        if (feedBack_stayView!=null){
            feedBack_stayView.setVisibility(View.VISIBLE);
            feedBack_stayView = null;
        }
        if (feedBack_stayNotView!=null){
            feedBack_stayNotView.setVisibility(View.VISIBLE);
            feedBack_stayNotView = null;
        }
        if (feedBack_stayYesView!=null){
            feedBack_stayYesView.setVisibility(View.VISIBLE);
            feedBack_stayYesView = null;
        }
        // Detaching the adapter and clearing taskList frees the rows. onLoad's null check relies
        // on taskbox_listview being null after this point.
        if (taskbox_listview!=null){
            taskbox_listview.setAdapter(null);
            taskbox_listview = null;
        }
        if (taskList!=null){
            taskList.clear();
            taskList = null;
        }
        taskListAdapter = null;

        // Replaces the content view with R.layout.a before the base class finishes destruction.
        setContentView(R.layout.a);
        super.onDestroy();
    }
}
