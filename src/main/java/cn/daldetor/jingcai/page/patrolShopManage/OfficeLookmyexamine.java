/*
 * Shows leave records for the user to approve. Two tabs pick type 1 (pending) or type 2 (approved)
 * for the same off_the_list request the apply screen uses. onCreate starts on type 1. Tapping a
 * tab recolours both tabs, sets type and calls setChangeData, which empties the list and cancels
 * the old request before fetching again. Parsed rows go into listBean, which the mode 3 adapter
 * shares, and onLoad with getLoadData handles reaching the list's end. The public static instance
 * points at the live screen and is cleared only by that same object in onDestroy.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.OfficeManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.OfficeManageBean;
import cn.daldetor.jingcai.page.LoadListView;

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
 * 我的审批界面
 *
 */
public class OfficeLookmyexamine extends BaseActivity implements LoadListView.ILoadListener {

    private ImageButton back;
    private LoadListView listview;
    private OfficeManageAdapter mAdapter;
    private List<OfficeManageBean> listBean = new ArrayList<>();
    /**
     * The selected tab is drawn in #ffcc33 and the other in #333333.
     */
    private TextView waitExamine, alreadyExamine;
    /**
     * jsonData reads this for the query and item clicks pass it as typeNoDone, so it must be set
     * before setChangeData runs.
     */
    private int type = 1;// 1待审批2已审批
    private int page = 1;// 数据页号
    private int pagecount = 1;// 总页数
    private boolean over = false;// 是否所有数据都加载
    /**
     * Holds the most recently created screen; onDestroy clears it only while it still points at
     * that object, so destroying an older screen leaves a newer one in place.
     */
    public static OfficeLookmyexamine instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.officemanage_myexamine);
        AppClose.getInstance().addActivity(this);
        BaseActivity.show();
        // Assigned before the first request, so the field is set as soon as the screen exists.
        instance = this;
        init();
        jsonData();
    }

    /**
     * Restarts paging and the list for a fresh fetch; the request takes its type from the type
     * field, which each tab handler sets just before calling.
     */
    public void setChangeData(int change) {
        page = 1;// 数据页号
        pagecount = 1;// 总页数
        over = false;// 是否所有数据都加载
        // Clearing the shared list and notifying the adapter empties the visible rows before the
        // new data arrives.
        listBean.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Cancelling the tagged request keeps a pending response for the previous tab from
        // appending its rows to the new tab's list.
        Myapplication.getHttpQueues().cancelAll("pswjsonDataexa");
        jsonData();
    }

    private void jsonData() {
        // type comes from the field; for example, after the second tab is tapped the query carries
        // type=2 with the stored user_id.
        String url = AddressData.URLhead + "?c=user&a=off_the_list&type=" + type + "&user_id=" + sps.getString("user_id", "");
        System.out.println("审批url：" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject itemList1 = response.getJSONObject("data");
                    // A JSON null row reads back as the text "null", which only shows a toast; a
                    // missing key throws into the catch.
                    if (itemList1.getString("row").equals("null")) {
                        Toast.makeText(OfficeLookmyexamine.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONArray itemList = itemList1.getJSONArray("row");
                        // Each record is appended to listBean, which stays shared with the
                        // adapter; the list is emptied only by setChangeData.
                        for (int i = 0; i < itemList.length(); i++) {
                            OfficeManageBean bean = new OfficeManageBean();
                            bean.check_id = itemList.getJSONObject(i).getString("check_id");
                            bean.start_time = itemList.getJSONObject(i).getString("start_time");
                            bean.end_time = itemList.getJSONObject(i).getString("end_time");
                            bean.apply_for_content = itemList.getJSONObject(i).getString("apply_for_content");
                            bean.check_status = itemList.getJSONObject(i).getString("check_status");
                            bean.apply_for_day = itemList.getJSONObject(i).getString("apply_for_day");
                            bean.apply_for_time = itemList.getJSONObject(i).getString("apply_for_time");
                            bean.user_name = itemList.getJSONObject(i).getString("user_name");
                            bean.leave_type_name = itemList.getJSONObject(i).getString("leave_type_name");
                            listBean.add(bean);
                        }
                        showListView(listBean);
                    }
                    // dismiss runs on both the success and the JSON failure paths.
                    dismiss();
                } catch (JSONException e) {
                    dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dismiss();
                Toast.makeText(OfficeLookmyexamine.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
            }
        });
        //设置Tag
        jsonObjectRequest.setTag("pswjsonDataexa");
        // onDestroy and setChangeData both cancel by this tag.
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    private void showListView(List<OfficeManageBean> listData) {
        if (mAdapter == null) {
            listview.setInterface(this);
            // Only the first result creates the mode 3 adapter and registers the load listener;
            // later results go through onChage with the same list.
            mAdapter = new OfficeManageAdapter(this, listBean, 3);
            if (listview != null) {
                listview.setAdapter(null);
                listview.setAdapter(mAdapter);
            }
        } else {
            mAdapter.onChage(listData);
        }
    }

    private void getLoadData() {
        // Neither page nor pagecount is raised above 1 in this class, so this branch sets over on
        // the first load and returns without sending a request.
        if (page >= pagecount) { // 所有数据加完了
            over = true;
            return;
        }
        page++;
        jsonData();
    }

    /**
     * 加载监听
     */
    @Override
    public void onLoad() {
        // The Runnable checks listview, which onDestroy nulls, so a load that fires after the
        // screen closes does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listview != null) {
                    getLoadData();
                    listview.over(over);
                    listview.loadComplete();
                }
            }
        }, 1500);// 设置1.5秒
    }

    private void init() {
        back = (ImageButton) findViewById(R.id.officemanage_examine_back);
        listview = (LoadListView) findViewById(R.id.officemanage_examine_listview);
        waitExamine = (TextView) findViewById(R.id.officemanage_waitExamine);
        alreadyExamine = (TextView) findViewById(R.id.officemanage_alreadyExamine);
        waitExamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlighting this tab and greying the other keeps the colours in step with the
                // type sent next.
                waitExamine.setTextColor(Color.parseColor("#ffcc33"));
                alreadyExamine.setTextColor(Color.parseColor("#333333"));
                type = 1;
                setChangeData(type);
            }
        });
        alreadyExamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waitExamine.setTextColor(Color.parseColor("#333333"));
                alreadyExamine.setTextColor(Color.parseColor("#ffcc33"));
                type = 2;
                setChangeData(type);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OfficeLookmyexamine.this, OfficeLeaveApply.class);
                // The tapped position indexes listBean; OfficeLeaveApply gets QingPi "222" and the
                // current tab's type as typeNoDone.
                intent.putExtra("check_id", listBean.get(position).check_id);
                intent.putExtra("name", "");
                intent.putExtra("QingPi", "222");
                intent.putExtra("typeNoDone", type);
                intent.putExtra("checkStatus", listBean.get(position).check_status);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps a late response from touching listBean after it is set to null
        // below.
        Myapplication.getHttpQueues().cancelAll("pswjsonDataexa");
        alreadyExamine.setOnClickListener(null);
        waitExamine.setOnClickListener(null);
        back.setOnClickListener(null);
        listview.setOnItemClickListener(null);
        listview.setAdapter(null);
        listBean.clear();
        alreadyExamine = null;
        waitExamine = null;
        back = null;
        listview = null;
        listBean = null;
        mAdapter = null;
        // A newer screen may already have replaced instance, so only a matching reference is
        // cleared.
        if (instance == this) {
            instance = null;
        }
        // Swapping in layout a before super.onDestroy replaces the old content view.
        setContentView(R.layout.a);
        super.onDestroy();
    }
}
