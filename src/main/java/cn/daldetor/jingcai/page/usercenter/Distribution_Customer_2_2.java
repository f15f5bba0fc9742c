/*
 * Loads and lists, page by page, the customers the signed-in user recommended, using the same
 * request, paging and empty-state pattern as the direct-customer page but with no totals.
 * onCreateView reads the user id from the "User" preferences and requests page 1 only when the
 * list is still empty; otherwise it rebinds rows already loaded. Each response appends beans and
 * creates or refreshes the adapter; a "null" list hides the LoadListView and adds a placeholder.
 * onLoad waits 1.5 s and requests the next page until pagecount is reached. UI work in the Volley
 * callbacks is guarded by getActivity() so a reply arriving after the fragment detaches touches no
 * views.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.Distribution_Customer_2_2Adapter;
import cn.daldetor.jingcai.page.Bean.Distribution_Customer_2_2bean;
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
 *
 * 功能:我的分销客户-->推荐用户页面
 */
public class Distribution_Customer_2_2 extends Fragment implements LoadListView.ILoadListener{

    private LoadListView lv;

    private Distribution_Customer_2_2Adapter mDistribution_Customer_2_2Adapter;

    private SharedPreferences sp;

    private View view;

    private TextView tv1,tv2;

    /**
     * nowpage and pagecount live on the fragment instance, so paging continues where it stopped
     * when the view is rebuilt.
     */
    private int nowpage=1,pagecount;

    private String uid;

    /**
     * Survives a view rebuild on the same fragment instance, which is what the isEmpty check in
     * onCreateView relies on.
     */
    private List<Distribution_Customer_2_2bean> list = new ArrayList<>();

    private boolean over = false;

    private RelativeLayout layout;

    public Distribution_Customer_2_2(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This page shows no loading dialog. A failed first page shows a toast.
        view = inflater.inflate(R.layout.uc_customer_2_2,container,false);
        lv = (LoadListView)view.findViewById(R.id.uc_customer2List);
        layout = (RelativeLayout)view.findViewById(R.id.uc_customerRL2);
        sp = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        uid = sp.getString("user_id","");
        // A non-empty list means the view was rebuilt on the same instance. No request is sent
        // then; the adapter is cleared so showListView binds a new adapter to the newly inflated
        // LoadListView.
        if(list.isEmpty()){
            recommended();
        }else{
            mDistribution_Customer_2_2Adapter = null;
            showListView(list);
        }
        listIetm();
        return view;
    }


    /**
     * 获取用户推荐的客户（当前页）
     */
    private void recommended(){
        // Same endpoint as the direct-customer page, but with t=res to select recommended users.
        String url = AddressData.URLhead+"?c=user&a=crm_list&uid="+uid+"&t=res&page="+nowpage;
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try{
                    JSONObject data = response.getJSONObject("data");
                    // A JSON null list reads as the text "null"; views are only touched while an
                    // Activity is attached.
                    if(data.getString("list").equals("null")) {
                        if(getActivity() != null) {
                            lv.setVisibility(view.GONE);
                            goinImg();
                        }
                    }else{
                        JSONArray jsonArray = data.getJSONArray("list");
                        JSONObject pageinfo = data.getJSONObject("pageinfo");
                        // pagecount comes from pageinfo on every response, so getLoadData always
                        // compares against the latest value.
                        pagecount = Integer.valueOf(pageinfo.getString("pagecount"));
                        int a = jsonArray.length();
                        for(int i=0;i<a;i++){
                            Distribution_Customer_2_2bean mDistribution_Customer_2_2bean = new Distribution_Customer_2_2bean();
                            mDistribution_Customer_2_2bean.user_id = jsonArray.getJSONObject(i).getString("user_id");
                            mDistribution_Customer_2_2bean.user_name = jsonArray.getJSONObject(i).getString("user_name");
                            mDistribution_Customer_2_2bean.user_addtime = jsonArray.getJSONObject(i).getString("user_addtime");
                            mDistribution_Customer_2_2bean.address = jsonArray.getJSONObject(i).getString("address");
                            list.add(mDistribution_Customer_2_2bean);
                        }
                        // Rows are appended even when detached; they are then shown by the rebind
                        // path in onCreateView.
                        if(getActivity() != null) showListView(list);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed later page steps nowpage back so it is retried on the next load; only a
                // failed first page shows the toast.
                if(nowpage > 1){
                    nowpage--;
                }else if(getActivity() != null){
                    Toast.makeText(getActivity(),"加载失败，请检查网络",Toast.LENGTH_SHORT).show();
                }
            }
        });
        jr.setTag("recommended");
        Myapplication.getHttpQueues().add(jr);
    }

    /*************************	第一步获取首页数据				**************************/

    /*************************	第二步显示Listview				**************************/

    private void showListView(List<Distribution_Customer_2_2bean> list){

        // The first call registers the load listener and binds a new adapter to the field list;
        // later calls only notify the adapter.
        if(mDistribution_Customer_2_2Adapter == null)
        {
            lv.setInterface(this);
            mDistribution_Customer_2_2Adapter = new Distribution_Customer_2_2Adapter(getActivity(),this.list);
            if(lv != null)
            {
                lv.setAdapter(mDistribution_Customer_2_2Adapter);
            }
        } else {
            mDistribution_Customer_2_2Adapter.onDateChange(list);
        }
    }


    /*************************	第二步显示Listview				**************************/


    /*************************	第三步获取下一页的数据			**************************/

    private void getLoadData(){
        // With pagecount 2: nowpage 1 becomes 2 and page 2 is requested; on the next call over
        // becomes true and requests stop.
        if(nowpage >= pagecount) over = true;
        if(!over)
        {
            nowpage ++;
            recommended();
        }
    }

    /**
     * 下拉加载更多
     */
    @Override
    public void onLoad() {
        // The request is asynchronous, so this refresh shows existing rows; the new page appears
        // when its response calls showListView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(lv != null && list != null)
                {
                    getLoadData();
                    lv.over(over);
                    lv.loadComplete();
                    mDistribution_Customer_2_2Adapter.onDateChange(list);
                }
            }
        }, 1500);
    }

/*************************	第三步获取下一页的数据			**************************/


    /**
     * 为listview设置点击事件
     */
    private void listIetm(){
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Unlike the direct-customer page, the detail screen also receives the extra "two"
                // with the value "aa" alongside the uid.
                intent.putExtra("uid",list.get(position).user_id);
                intent.putExtra("two","aa");
                intent.setClass(getActivity(),Distribution_CustomerItem.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 显示无客户时的图片
     */
    private void goinImg(){
        // The image takes the inflated view's context and the text the Activity; the text sits
        // near the bottom with a 100 px bottom margin, and each call adds two more views.
        ImageView iv = new ImageView(view.getContext());
        iv.setBackgroundResource(R.drawable.emptyuser);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setLayoutParams(layoutparams);
        TextView tvtext = new TextView(getActivity());
        tvtext.setText("暂时没有客户");
        tvtext.setTextColor(Color.parseColor("#666666"));
        tvtext.setTextSize(20);
        tvtext.setGravity(Gravity.BOTTOM);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0,0, 0, 100);
        tvtext.setLayoutParams(layoutParams);
        layout.addView(iv);
        layout.addView(tvtext);
    }
}
