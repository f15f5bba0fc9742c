/*
 * Lists the user's clock-in history. onCreate sets up the back button and the list, then sends one
 * GET request to clock_in with the stored user_id. Each element of the attence array becomes one
 * OfficeManageBean, filled from up to four nested records: qiandao, qiantui, qiandao1 and
 * qiantui1. Any of these the server sends as null is skipped. The adapter is built in mode 1 with
 * the stored attence_group value over the shared listBean, and the same onLoad and getLoadData
 * pair as the other office lists handles reaching the list's end.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
 * 打卡历史记录界面
 *
 */
public class OfficeSingHistoryRecord extends BaseActivity implements LoadListView.ILoadListener {

    private ImageButton back;
    private LoadListView listview;
    private OfficeManageAdapter mAdapter;
    /**
     * The adapter is built on this same list, so beans appended here show up once the adapter is
     * refreshed.
     */
    private List<OfficeManageBean> listBean = new ArrayList<>();
    private int page = 1;// 数据页号
    private int pagecount = 1;// 总页数
    /**
     * Together with page and pagecount, this drives the end-of-list flag handed to the list in
     * onLoad.
     */
    private boolean over = false;// 是否所有数据都加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.officemanage_singrecord);
        AppClose.getInstance().addActivity(this);
        BaseActivity.show();
        init();
        // The request is sent after init, because showing the first result uses listview.
        jsonData();
    }

    private void jsonData() {
        String url = AddressData.URLhead +
                "?c=user&a=clock_in&user_id=" + sps.getString("user_id", "");
        System.out.println("打卡记录url：" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject dataItem = response.getJSONObject("data");
                    // A JSON null attence reads back as the text "null" and only shows a toast; a
                    // missing data or attence key throws into the catch.
                    if (dataItem.getString("attence").equals("null")) {
                        Toast.makeText(OfficeSingHistoryRecord.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONArray itemList = dataItem.getJSONArray("attence");
                        for (int i = 0; i < itemList.length(); i++) {
                            // Each day entry gets one bean, and any of the four records that is
                            // absent leaves its fields unset.
                            OfficeManageBean bean = new OfficeManageBean();
                            // Each nested record is read as an object only when its text is not
                            // "null"; a missing key throws mid-loop, leaving the beans added so
                            // far in listBean without calling showListView.
                            if (!"null".equals(itemList.getJSONObject(i).getString("qiandao"))) {
                                JSONObject ite1 = itemList.getJSONObject(i).getJSONObject("qiandao");
                                // year_months_day is written by every record that is present, so
                                // the last present one in the order qiandao, qiantui, qiandao1,
                                // qiantui1 wins; for example, a day with only qiandao and qiantui
                                // takes its date from qiantui.
                                bean.year_months_day = ite1.getString("year_months_day").toString();
                                bean.daka_address = ite1.getString("daka_address");
                                bean.daka_status = ite1.getString("daka_status").toString();
                                bean.daka_time = ite1.getString("daka_time").toString();
                                bean.instruction1 = ite1.getString("instruction1");
                            }
                            if (!"null".equals(itemList.getJSONObject(i).getString("qiantui"))) {
                                JSONObject ite2 = itemList.getJSONObject(i).getJSONObject("qiantui");
                                bean.year_months_day = ite2.getString("year_months_day").toString();
                                // qiantui fills the _out fields, so it sits beside the qiandao
                                // data in the same bean without overwriting it.
                                bean.daka_address_out = ite2.getString("daka_address");
                                bean.daka_status_out = ite2.getString("daka_status").toString();
                                bean.daka_time_out = ite2.getString("daka_time").toString();
                                bean.instruction1_out = ite2.getString("instruction1").toString();
                            }
                            if (!itemList.getJSONObject(i).getString("qiandao1").equals("null")) {//判断 第二次签到
                                JSONObject ite3 = itemList.getJSONObject(i).getJSONObject("qiandao1");
                                bean.year_months_day = ite3.getString("year_months_day").toString();
                                // qiandao1 fills the fields ending in 02.
                                bean.daka_address02 = ite3.getString("daka_address");
                                bean.daka_status02 = ite3.getString("daka_status").toString();
                                bean.daka_time02 = ite3.getString("daka_time").toString();
                                bean.instruction102 = ite3.getString("instruction1");
                            }
                            if (!itemList.getJSONObject(i).getString("qiantui1").equals("null")) {//判断 第二次签退
                                JSONObject ite4 = itemList.getJSONObject(i).getJSONObject("qiantui1");
                                bean.year_months_day = ite4.getString("year_months_day").toString();
                                // qiantui1 fills the fields ending in _out02.
                                bean.daka_address_out02 = ite4.getString("daka_address");
                                bean.daka_status_out02 = ite4.getString("daka_status").toString();
                                bean.daka_time_out02 = ite4.getString("daka_time").toString();
                                bean.instruction1_out02 = ite4.getString("instruction1").toString();
                            }
                            // The bean is added even when all four records are null, so such a day
                            // still gets a row with only unset fields.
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
                Toast.makeText(OfficeSingHistoryRecord.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
            }
        });
        //设置Tag
        jsonObjectRequest.setTag("pswjsonDatahr");
        // Tagged so onDestroy can cancel it; Volley delivers no callback for a cancelled request.
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    private void showListView(List<OfficeManageBean> listData) {
        if (mAdapter == null) {
            listview.setInterface(this);
            // The first result builds a mode 1 adapter that also receives the stored
            // attence_group, or an empty string when none is saved; later results go through
            // onChage.
            mAdapter = new OfficeManageAdapter(this, listBean, 1, sps.getString("attence_group", ""));
            if (listview != null) {
                listview.setAdapter(null);
                listview.setAdapter(mAdapter);
            }
        } else {
            mAdapter.onChage(listData);
        }
    }

    private void getLoadData() {
        // pagecount is never raised above 1 in this class, so the first load sets over and returns
        // without a second request.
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
        // After 1.5 s, getLoadData runs, then the list is told whether everything is loaded and
        // its loading state ends; the listview check stops this once onDestroy has run.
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
        back = (ImageButton) findViewById(R.id.officemanage_singrecord_back);
        listview = (LoadListView) findViewById(R.id.officemanage_singrecord_listview);
        // Back only finishes the activity; the tagged request is then cancelled in onDestroy.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Views, the adapter and the list are released before super.onDestroy. The null listview
        // stops a pending onLoad callback, and a pending history request is cancelled.
        Myapplication.getHttpQueues().cancelAll("pswjsonDatahr");
        back.setOnClickListener(null);
        listview.setOnItemClickListener(null);
        listview.setAdapter(null);
        listBean.clear();
        back = null;
        listview = null;
        listBean = null;
        mAdapter = null;
        setContentView(R.layout.a);
        super.onDestroy();
    }
}
