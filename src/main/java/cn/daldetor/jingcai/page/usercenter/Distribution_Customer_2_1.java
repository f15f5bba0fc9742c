/*
 * Loads and lists the signed-in user's direct customers page by page, and shows two totals above
 * the list. onCreateView shows a loading dialog, reads the user id from the "User" preferences and
 * requests page 1 with a Volley GET. Each response appends one bean per row to the shared list and
 * then creates or refreshes the adapter; a "null" list hides the LoadListView and adds an empty
 * placeholder instead. When the list asks for more, onLoad waits 1.5 s and requests the next page
 * until pagecount is reached. Tapping a row opens Distribution_CustomerItem with that row's
 * user_id.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.Distribution_Customer_2_1Adapter;
import cn.daldetor.jingcai.page.Bean.Distribution_Customer_2_1bean;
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
 * 功能:我的分销客户-->直接用户页面
 */
public class Distribution_Customer_2_1 extends Fragment implements LoadListView.ILoadListener{

    private LoadListView lv;

    private Distribution_Customer_2_1Adapter mDistribution_Customer_2_1Adapter;

    private SharedPreferences sp;

    private View view;

    private TextView tv1,tv2;

    /**
     * nowpage is the page last requested, starting at 1; pagecount stays 0 until a response sets
     * it from pageinfo.
     */
    private int nowpage = 1,pagecount;

    private String uid,count,amount;

    /**
     * Rows from every page accumulate here, and the adapter is built on this same list, so click
     * positions index straight into it.
     */
    private List<Distribution_Customer_2_1bean> list = new ArrayList<>();

    /**
     * Once set to true, nothing resets it, so no further page requests are made.
     */
    private boolean over = false;
    private Dialog dialog;
    private Context mContext;

    private RelativeLayout layout;

    public Distribution_Customer_2_1(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.uc_customer_2_1,container,false);
        // dialog() reads mContext and casts it to Activity, so mContext must be assigned before
        // the dialog is built.
        mContext = view.getContext();
        dialog();
        dialog.show();
        lv = (LoadListView)view.findViewById(R.id.uc_customerList);
        tv1 = (TextView)view.findViewById(R.id.uc_customerTV1);
        tv2 = (TextView)view.findViewById(R.id.uc_customerTV2);
        layout = (RelativeLayout)view.findViewById(R.id.uc_customerRl);
        sp = getActivity().getSharedPreferences("User",Context.MODE_PRIVATE);
        uid = sp.getString("user_id","");
        jsonData1();
        listIetm();
        return view;
    }

    /**
     * 获取用户直接客户（当前页）
     */
    private void jsonData1(){
        // The server is asked for the "own" customer list of this uid at nowpage; uid is an empty
        // string when no user_id is stored.
        String url = AddressData.URLhead+"?c=user&a=crm_list&uid="+uid+"&t=own&page="+nowpage;
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try{
                    JSONObject data = response.getJSONObject("data");
                    // getString turns a JSON null into the text "null", which is how an empty
                    // customer list is detected here.
                    if(data.getString("list").equals("null")){

                        lv.setVisibility(view.GONE);
                        goinImg();
                    }else{
                        JSONArray jsonArray = data.getJSONArray("list");
                        count = data.getString("count");
                        amount = data.getString("amount");
                        // An empty amount is shown as "0" so the total field never appears blank.
                        if(amount.equals("")){
                            amount = "0";
                        }
                        tv1.setText(amount);
                        tv2.setText(count);
                        JSONObject pageinfo = data.getJSONObject("pageinfo");
                        pagecount = Integer.valueOf(pageinfo.getString("pagecount"));
                        int a = jsonArray.length();
                        // Each array element becomes one bean appended to list; for example, a
                        // second page of 10 rows grows a list of 10 to 20.
                        for(int i=0;i<a;i++){
                            Distribution_Customer_2_1bean mDistribution_Customer_2_1bean = new Distribution_Customer_2_1bean();
                            mDistribution_Customer_2_1bean.user_id = jsonArray.getJSONObject(i).getString("user_id");
                            mDistribution_Customer_2_1bean.user_name = jsonArray.getJSONObject(i).getString("user_name");
                            mDistribution_Customer_2_1bean.user_amount = jsonArray.getJSONObject(i).getString("user_amount");
                            mDistribution_Customer_2_1bean.user_buytime = jsonArray.getJSONObject(i).getString("user_buytime");
                            list.add(mDistribution_Customer_2_1bean);
                        }
                        showListView(list);
                    }
                    // The dialog is dismissed on both branches, and also in the catch, so a bad
                    // response does not leave the non-cancelable dialog up.
                    dialog.dismiss();
                }catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // When a later page fails, nowpage is stepped back so the same page is requested
                // again; for example, a failed page 3 returns nowpage to 2, and the next
                // getLoadData moves it to 3 again.
                if(nowpage > 1){
                    nowpage --;
                }else{
                    Toast.makeText(mContext,"加载失败，请检查网络",Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        jr.setTag("jsonData1");
        Myapplication.getHttpQueues().add(jr);
    }

    /**
     * 为listview设置点击事件
     */
    private void listIetm(){
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The extra "uid" carries the tapped row's user_id to the detail screen.
                intent.putExtra("uid",list.get(position).user_id);
                intent.setClass(getActivity(),Distribution_CustomerItem.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 显示无客户时的图片
     */
    private void goinImg(){
        // Adds a centered image plus a text placed near the bottom with a 200 px bottom margin;
        // each call adds new views to layout.
        ImageView iv = new ImageView(getActivity());
        iv.setBackgroundResource(R.drawable.emptyuser);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setLayoutParams(layoutparams);
        TextView tvtext = new TextView(getActivity());
        tvtext.setText("暂时没有客户");
        tvtext.setTextColor(Color.parseColor("#666666"));
        tvtext.setTextSize(20);
        tvtext.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0,0, 0, 200);
        tvtext.setLayoutParams(layoutParams);
        layout.addView(iv);
        layout.addView(tvtext);
    }
    /*************************	第一步获取首页数据				**************************/

    /*************************	第二步显示Listview				**************************/

    private void showListView(List<Distribution_Customer_2_1bean> list){

        // The first call registers this fragment as the load listener and binds a new adapter;
        // later calls pass the grown list to the existing adapter.
        if(mDistribution_Customer_2_1Adapter == null)
        {
            lv.setInterface(this);
            mDistribution_Customer_2_1Adapter = new Distribution_Customer_2_1Adapter(getActivity(),this.list,0);
            if(lv != null)
            {
                lv.setAdapter(mDistribution_Customer_2_1Adapter);
            }
        } else {
            mDistribution_Customer_2_1Adapter.onDataChange(list,0);
        }
    }


    /*************************	第二步显示Listview				**************************/


    /*************************	第三步获取下一页的数据			**************************/

    private void getLoadData(){
        // With pagecount 3: nowpage 1 becomes 2, then 2 becomes 3; at 3 over becomes true and no
        // request is sent.
        if(nowpage >= pagecount) over = true;
        if(!over)
        {
            nowpage ++;
            jsonData1();
        }
    }

    /**
     * 下拉加载更多
     */
    @Override
    public void onLoad() {
        // getLoadData only queues an asynchronous request, so the refresh below redraws rows
        // already held; the new page's rows appear when its response calls showListView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // setInterface is only called in showListView right before the adapter is created,
                // so the adapter exists once this listener has been registered there.
                if(lv != null && list != null)
                {
                    getLoadData();
                    lv.over(over);
                    lv.loadComplete();
                    mDistribution_Customer_2_1Adapter.onDataChange(list,0);
                }
            }
        }, 1500);
    }

    /**
     * 初始化loading对话框
     */
    protected void dialog(){
        // Builds a non-cancelable loading dialog from the loading layout, styled with
        // R.style.MyLoading.
        View v = LayoutInflater.from(mContext).inflate(R.layout.loading, null);
        dialog = new Dialog(mContext,R.style.MyLoading);
        dialog.setContentView(v);
        dialog.setCancelable(false);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dialog is a square one third of the screen width on each side; for example, 1080 px
        // wide gives 360 by 360.
        int width = metrics.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width/3;
        lp.height = width/3;
        dialog.getWindow().setAttributes(lp);
    }
/*************************	第三步获取下一页的数据			**************************/

}
