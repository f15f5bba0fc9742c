/*
 * Shows the logged-in user's achievement rates in a list. onCreateView reads the user id from the
 * "User" preferences and calls jsonData, which sends a Volley GET to the performance list
 * endpoint. The response listener rebuilds the shared mData list from the JSON array. It then
 * either shows the empty-state layout through goinImg or hands off to showListView, which creates
 * MyAdapter once and afterwards only notifies it. MyAdapter reads mData directly, so each new
 * response reaches the list by replacing that field before the notify. When the list asks for more
 * rows it calls onLoad, which after a delay uses page and pagecount to decide whether to fetch
 * again or mark the list finished.
 */
package cn.daldetor.jingcai.achieve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with LoadListView as its load listener in showListView, so onLoad runs when the list
 * asks for more rows.
 */
@SuppressLint({ "NewApi", "InflateParams" }) public class EfficiencyFragment extends Fragment
        implements LoadListView.ILoadListener {
    private LoadListView listview;
    private MyAdapter adapter;
    // Rows for the adapter, each map holding the four string fields of one JSON item; replaced by
    // a new list on every successful response.
    private List<Map<String, Object>> mData;
    public SharedPreferences sp;
    // Paging state for onLoad: page and pagecount both start at 1, and over is handed to
    // listview.over after each load.
    private int page = 1;
    private int pagecount = 1;
    private boolean over = false;
    private DecimalFormat df = new DecimalFormat("######0.00");
    private RelativeLayout layout;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_achieve_business, container, false);
        // Must be set before jsonData runs, because the request URL reads user_id from it; a
        // missing id falls back to the empty default.
        sp = this.getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        listview = (LoadListView) view.findViewById(R.id.order_manmge_listview);
        layout = (RelativeLayout) view.findViewById(R.id.uc_orderRl1);
        // The list and empty-state layout are looked up first because the response callbacks
        // toggle and fill them.
        jsonData();
        return view;
    }

    private void jsonData() {
        String url = AddressData.URLhead + "?c=performance&a=performance_list&uid=" + sp.getString("user_id", "") + "";
        Log.d("url02:", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The reply can arrive after the fragment is detached, when getActivity is null
                // and the views must not be touched.
                if (getActivity() == null) {
                    return;
                }
                try {
                    boolean res = jsonObject.getString("errcode")
                            .equals("0");
                    // 得到后台返回的错误码 如果为0 加载数据
                    if (res) {
                        // A fresh list on each response, so earlier rows are dropped rather than
                        // appended.
                        mData = new ArrayList<Map<String, Object>>();
                        // org.json returns a JSON null as the string "null", so that and an empty
                        // string both count as no data; a missing key throws JSONException, caught
                        // below.
                        if (jsonObject.getString("data") == null ||
                                "".equals(jsonObject.getString("data")) || "null".equals(jsonObject.getString("data"))) {
                            layout.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            goinImg();
                        } else {
                            layout.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                            // Every element must be an object with all four keys; a missing one
                            // throws, stopping the loop before showListView is reached.
                            JSONArray arry = jsonObject.getJSONArray("data");
                            for (int i = 0; i < arry.length(); i++) {
                                Map< String, Object> map = new HashMap<String, Object>();
                                map.put("months_rate", arry.getJSONObject(i).getString("months_rate"));
                                map.put("today_rate", arry.getJSONObject(i).getString("today_rate"));
                                map.put("last_rate", arry.getJSONObject(i).getString("last_rate"));
                                map.put("assess_items_name", arry.getJSONObject(i).getString("assess_items_name"));
                                // 加入mData中
                                mData.add(map);
                            }
                            showListView(mData);
                        }

                    } else {
                        // A nonzero errcode closes the host activity and shows the server's
                        // errorMessage.
                        getActivity().finish();
                        Toast.makeText(getActivity(),
                                jsonObject.getString("errorMessage"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged, so the screen keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Same detach guard as the success path, checked after logging so the error is
                // still recorded.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请重新加载数据",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets Volley's queue cancel this request by name.
        jsonObjectRequest.setTag("pswjsonDataall");
        // 设置Tag标签

        Myapplication.getHttpQueues().add(jsonObjectRequest);
        // 将该请求加入请求队列
    }

    // 设置空页面
    private void goinImg() {
        // Both views are built in code and added to layout on each call; the image is centred, and
        // the text is centred but pinned to the bottom with a 100 px bottom margin.
        ImageView imgV = new ImageView(getActivity());//创建ImageView
        imgV.setBackgroundResource(R.drawable.un_06_2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgV.setLayoutParams(layoutParams);
        //创建TextView
        TextView tvV = new TextView(getActivity());
        tvV.setText("还没有数据哦");
        tvV.setTextColor(Color.parseColor("#666666"));
        tvV.setTextSize(20);
        tvV.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams1.setMargins(0, 0, 0, 100);
        tvV.setLayoutParams(layoutParams1);
        layout.addView(imgV);
        layout.addView(tvV);
    }

    // The data argument is not read, since MyAdapter uses the mData field; the first call
    // registers the load listener and attaches a new adapter, later calls only notify so the list
    // redraws from the current mData.
    private void showListView(List<Map<String, Object>> data) {
        if (adapter == null) {
            listview.setInterface(this);
            adapter = new MyAdapter(getActivity());
            if (listview != null) {
                listview.setAdapter(null);
                listview.setAdapter(adapter);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // 适配器
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads the field at call time, so it reflects whichever list the latest response
            // stored.
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable key, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once per recycled view; later calls take the holder from the tag
            // and skip the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_bussiness, null);
                holder.img = (TextView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.title_huo = (TextView) convertView.findViewById(R.id.title_huo);
                holder.info = (TextView) convertView.findViewById(R.id.info);
                holder.rate = (TextView) convertView.findViewById(R.id.rate);
                holder.title1 = (TextView) convertView.findViewById(R.id.title1);
                holder.info1 = (TextView) convertView.findViewById(R.id.info1);
                holder.rate1 = (TextView) convertView.findViewById(R.id.rate1);
                holder.title2 = (TextView) convertView.findViewById(R.id.title2);
                holder.info2 = (TextView) convertView.findViewById(R.id.info2);
                holder.rate2 = (TextView) convertView.findViewById(R.id.rate2);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            String months_rate = mData.get(position)
                    .get("months_rate").toString();
            String today_rate = mData.get(position)
                    .get("today_rate").toString();
            String last_rate = mData.get(position)
                    .get("last_rate").toString();
            String assess_items_name = mData.get(position)
                    .get("assess_items_name").toString();
            // Blank or "null" rates become empty, so the row reads 本月达成率: with nothing after it
            // instead of showing null.
            if (TextUtils.isEmpty(months_rate) || "null".equals(months_rate)) {
                months_rate = "";
            }
            if (TextUtils.isEmpty(today_rate) || "null".equals(today_rate)) {
                today_rate = "";
            }
            if (TextUtils.isEmpty(last_rate) || "null".equals(last_rate)) {
                last_rate = "";
            }
            holder.title_huo.setText("本月达成率:" + months_rate);
            holder.info.setText("今日达成率:" + today_rate);
            holder.rate.setText("昨日对比:" + last_rate);
            if (assess_items_name != null) {
                // An empty item name marks the overall row, which gets the fixed total-KPI label
                // instead.
                if ("".equals(assess_items_name)) {
                    holder.img.setText("总KPI得分");
                } else {
                    holder.img.setText(assess_items_name);
                }
            }
            // The item layout has seven text views this screen never fills, so each is hidden on
            // every bind, recycled rows included.
            holder.title.setVisibility(View.GONE);
            holder.title1.setVisibility(View.GONE);
            holder.info1.setVisibility(View.GONE);
            holder.rate1.setVisibility(View.GONE);
            holder.title2.setVisibility(View.GONE);
            holder.info2.setVisibility(View.GONE);
            holder.rate2.setVisibility(View.GONE);
            return convertView;
        }

        /**
         * Caches the eleven text views of one inflated row so getView can reuse them.
         */
        public final class ViewHolder {
            public TextView img;
            public TextView info;
            public TextView title;
            public TextView rate;
            public TextView title1;
            public TextView info1;
            public TextView rate1;
            public TextView title2;
            public TextView info2;
            public TextView rate2;
            public TextView title_huo;
        }
    }

    // 加载监听
    @Override
    public void onLoad() {
        // Handler posts to the looper of the thread calling onLoad, here after 1500 ms; the
        // listview check skips the work if the view is gone.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 列表不为空时 执行获取数据方法
                if (listview != null) {
                    getLoadData();
                    // over is read after getLoadData, so a flag set there reaches the list in this
                    // same pass.
                    listview.over(over);
                    listview.loadComplete();
                }
            }

        }, 1500);
    }

    private void getLoadData() {
        // With page 1 and pagecount 1, 1 >= 1 so over becomes true and no request is sent; with
        // pagecount 3, two loads would bump page to 2 and then 3, calling jsonData each time, and
        // the third would set over.
        if (page >= pagecount) {
            over = true;
        } else {
            page++;
            jsonData();
        }

    }
}
