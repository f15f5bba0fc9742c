/*
 * Shows the current user's own applications as a list. onCreate builds the views and sends one GET
 * request with type=0. The Volley response parses the row array into OfficeManageBean items
 * appended to listBean. showListView builds the adapter over that same list on the first result
 * and refreshes it on later results. Reaching the list's end triggers onLoad, which waits 1.5 s
 * before asking getLoadData for more. Tapping a row opens OfficeLeaveApply for that row, and
 * onDestroy cancels the tagged request and releases the views, list and adapter.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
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
 * 我的申请界面
 *
 */
public class OfficeLookmyApply extends BaseActivity implements LoadListView.ILoadListener {

    private ImageButton back;
    private LoadListView listview;
    private OfficeManageAdapter mAdapter;
    /**
     * The adapter is built on this same list, so appending here and then refreshing the adapter is
     * how rows appear; item clicks also index into it by position.
     */
    private List<OfficeManageBean> listBean = new ArrayList<>();
    private int page = 1;// 数据页号
    private int pagecount = 1;// 总页数
    private boolean over = false;// 是否所有数据都加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.officemanage_apply);
        AppClose.getInstance().addActivity(this);
        BaseActivity.show();
        init();
        // The request is sent only after init, because showing the first result uses listview.
        jsonData();
    }

    private void jsonData() {
        // The approval screen uses the same off_the_list endpoint with type 1 or 2, while here
        // type is fixed at 0; user_id is the stored value, or empty when none is saved.
        String url = AddressData.URLhead + "?c=user&a=off_the_list&type=0&user_id=" + sps.getString("user_id", "");
        System.out.println("申请url：" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject itemList1 = response.getJSONObject("data");
                    // org.json returns the text "null" for a JSON null, so a null row only shows a
                    // toast; a missing data or row key throws into the catch instead.
                    if (itemList1.getString("row").equals("null")) {
                        Toast.makeText(OfficeLookmyApply.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONArray itemList = itemList1.getJSONArray("row");
                        // Records are appended and listBean is not cleared here, so a repeated
                        // request adds to the rows already held.
                        for (int i = 0; i < itemList.length(); i++) {
                            OfficeManageBean bean = new OfficeManageBean();
                            bean.start_time = itemList.getJSONObject(i).getString("start_time");
                            bean.end_time = itemList.getJSONObject(i).getString("end_time");
                            bean.apply_for_content = itemList.getJSONObject(i).getString("apply_for_content");
                            bean.check_status = itemList.getJSONObject(i).getString("check_status");
                            bean.apply_for_day = itemList.getJSONObject(i).getString("apply_for_day");
                            bean.leave_type_name = itemList.getJSONObject(i).getString("leave_type_name");
                            bean.check_id = itemList.getJSONObject(i).getString("check_id");
                            bean.apply_for_time = itemList.getJSONObject(i).getString("apply_for_time");
                            listBean.add(bean);
                        }
                        showListView(listBean);
                    }
                    // dismiss runs here and in the catch, so the show call in onCreate is matched
                    // on every parse outcome.
                    dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dismiss();
                Toast.makeText(OfficeLookmyApply.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
            }
        });
        //设置Tag
        jsonObjectRequest.setTag("pswjsonDataapply");
        // The tag lets onDestroy cancel this request, and Volley delivers no callback for a
        // cancelled request.
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    private void showListView(List<OfficeManageBean> listData) {
        // Only the first result creates the adapter (mode 2) and registers this activity as the
        // load listener; later results pass the same list to onChage.
        if (mAdapter == null) {
            listview.setInterface(this);
            mAdapter = new OfficeManageAdapter(this, listBean, 2);
            if (listview != null) {
                listview.setAdapter(null);
                listview.setAdapter(mAdapter);
            }
        } else {
            mAdapter.onChage(listData);
        }
    }

    private void getLoadData() {
        // page and pagecount both start at 1 and this class never assigns pagecount, so the first
        // call sets over and returns without sending a request.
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
        // The delay runs on a Handler bound to the calling thread's looper; the listview null
        // check skips the work once onDestroy has cleared it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listview != null) {
                    getLoadData();
                    // over is read after getLoadData, so the list learns in the same pass that the
                    // last page was reached, and then its loading state ends.
                    listview.over(over);
                    listview.loadComplete();
                }
            }
        }, 1500);// 设置1.5秒
    }

    private void init() {
        back = (ImageButton) findViewById(R.id.officemanage_apply_back);
        listview = (LoadListView) findViewById(R.id.officemanage_apply_listview);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // OfficeLeaveApply receives the tapped row's check_id and check_status with QingPi
                // "111" and typeNoDone 0; the approval screen passes "222" and its current type
                // instead.
                Intent intent = new Intent(OfficeLookmyApply.this, OfficeLeaveApply.class);
                intent.putExtra("check_id", listBean.get(position).check_id);
                intent.putExtra("name", "");
                intent.putExtra("QingPi", "111");
                intent.putExtra("typeNoDone", 0);
                intent.putExtra("checkStatus", listBean.get(position).check_status);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling first keeps a late response from appending to listBean after it is set to
        // null below.
        Myapplication.getHttpQueues().cancelAll("pswjsonDataapply");
        back.setOnClickListener(null);
        listview.setOnItemClickListener(null);
        listview.setAdapter(null);
        listBean.clear();
        back = null;
        listview = null;
        listBean = null;
        mAdapter = null;
        // Swapping in layout a before super.onDestroy replaces the old content view.
        setContentView(R.layout.a);
        super.onDestroy();
    }
}
