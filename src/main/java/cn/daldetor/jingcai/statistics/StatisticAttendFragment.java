/*
 * Shows attendance or daily-report rows fetched from the server, for the type string given at
 * construction. onCreateView inflates the layout, builds the loading dialog and sets the column
 * headers and a status code for the type. It then calls changeUrl1, which clears the old rows and
 * has jsonData send a Volley GET request. The response either fills a new StatisticSaleBean list
 * behind the inner adapter or swaps the scroll view for a generated empty-state picture. dialog()
 * must run before any changeUrl1 call, because changeUrl1 shows the dialog at once, and onDestroy
 * cancels every request that is still tracked.
 */
package cn.daldetor.jingcai.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint flags the two-argument constructor because the framework recreates fragments through the
 * no-argument one; saleType gets past that through onSaveInstanceState, and context falls back to
 * the activity.
 */
@SuppressLint("ValidFragment")
public class StatisticAttendFragment extends Fragment {
    private ListView lv0;
    private List<StatisticSaleBean> list0;
    private StatisticSaleAdapter adapter2_1;
    /**
     * onCreateView checks for "Attend1", "Attend2", "Attend3", "Daily1" and "Daily2"; any value
     * containing "Daily" selects the daily-report endpoint, JSON key and columns.
     */
    private String saleType;
    /**
     * Both times stay empty until changeUrl1 is given a range, and they go into the query string
     * as they are.
     */
    private String start_time = "";
    private String ent_time = "";
    private Dialog dialog;
    private ScrollView sv;
    private RelativeLayout layout;
    /**
     * Set on each onCreateView, so it points to the fragment whose view was built last; onDestroy
     * clears it only while it still points to this one.
     */
    public static StatisticAttendFragment instance;
    private View view;
    /**
     * Sent as the order or status parameter; it stays null if saleType matches none of the five
     * types.
     */
    private String stats;
    private ImageView stat_img;
    private TextView stat_err_tv;
    /**
     * Holds every request jsonData has queued since creation, so onDestroy can cancel the ones
     * still pending.
     */
    private final List<Request<?>> requests = new ArrayList<Request<?>>();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
        }
    };
    private Context context;
    private SharedPreferences sp;

    public StatisticAttendFragment(Context context, String string) {
        saleType = string;
        this.context = context;
    }

    /**
     * Used by the framework when it recreates the fragment; context and saleType are then restored
     * in onCreateView.
     */
    public StatisticAttendFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a fragment rebuilt through the no-argument constructor would have a null
        // saleType, and jsonData would fail on saleType.contains.
        outState.putString("saleType", saleType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_statistic_sale1, container,
                false);
        // context is null on the recreation path; it has to be set before dialog() and
        // getSharedPreferences use it.
        if (context == null) {
            context = getActivity();
        }
        // A value from the constructor takes priority over the saved one.
        if (saleType == null && savedInstanceState != null) {
            saleType = savedInstanceState.getString("saleType");
        }
        dialog();
        dialog.show();
        instance = this;
        lv0 = (ListView) view.findViewById(R.id.statistic_listview);
        layout = (RelativeLayout) view.findViewById(R.id.statistic_Rl1);
        sv = (ScrollView) view.findViewById(R.id.statistic_sv);
        TextView name = (TextView) view.findViewById(R.id.salenum_type);
        TextView number = (TextView) view.findViewById(R.id.salenum_type2);
        TextView money = (TextView) view.findViewById(R.id.salenum_type3);
        sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // Each type sets the header texts and a status code. Attend1 and Attend3 get identical
        // headers and differ only in stats ("0" and "2"). Daily1 also uses "0", but jsonData sends
        // it to the other endpoint as order=0.
        if ("Attend1".equals(saleType)) {
            money.setVisibility(View.VISIBLE);
            name.setText("姓名");
            number.setText("日期");
            money.setText("打卡时间");
            stats = "0";
        }
        if ("Attend2".equals(saleType)) {
            money.setVisibility(View.VISIBLE);
            name.setText("姓名");
            number.setText("日期");
            money.setText("请假类型");
            stats = "1";
        }
        if ("Attend3".equals(saleType)) {
            money.setVisibility(View.VISIBLE);
            name.setText("姓名");
            number.setText("日期");
            money.setText("打卡时间");
            stats = "2";
        }
        if ("Daily1".equals(saleType)) {
            money.setVisibility(View.VISIBLE);
            name.setText("姓名");
            number.setText("日期");
            money.setText("提交状态");
            stats = "0";
        }
        if ("Daily2".equals(saleType)) {
            money.setVisibility(View.VISIBLE);
            name.setText("姓名");
            number.setText("日期");
            money.setText("上级评分");
            stats = "1";
        }
        // The first load sends empty start and end times.
        changeUrl1(start_time, ent_time, stats);

        return view;

    }

    /**
     * Reloads the list for a date range. The first load passes empty start and end times. Each
     * call shows the loading dialog again, and only the response or error callbacks in jsonData,
     * or onDestroyView, dismiss it.
     */
    public void changeUrl1(String start_time, String ent_time, String status) {
        dialog.show();
        this.start_time = start_time;
        this.ent_time = ent_time;
        // Emptying the current adapter's list before the request hides stale rows while loading.
        // The response builds a new list rather than refilling this one.
        if (list0 != null && list0.size() != 0) {
            if (adapter2_1 != null) {
                list0.clear();
                adapter2_1.notifyDataSetChanged();
            }
        }
        jsonData(status);
    }

    private void jsonData(String status) {
        String url = "";
        // Daily reports and attendance records come from different endpoints and JSON keys
        final String data_list;
        // Example: "Daily2" reads key daily_report_list from a_data_list with order=1, while
        // "Attend2" reads user_lists from attence_list with status=1.
        if (saleType.contains("Daily")) {
            data_list = "daily_report_list";
             // user_id falls back to "" when the "User" preferences hold none.
             url = AddressData.URLhead + "?c=att&a=data_list&order=" + status + "&user_id=" + sp.getString("user_id", "")
                    + "&start_time=" + start_time + "&end_time=" + ent_time;
        } else {
            data_list = "user_lists";
             url = AddressData.URLhead + "?c=att&a=attence_list&status=" + status + "&user_id=" + sp.getString("user_id", "")
                    + "&start_time=" + start_time + "&end_time=" + ent_time;
        }
        Log.i("url",url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // The expected reply is {"data": {key: array}}; a missing "data" or key throws
                    // JSONException, which ends in the catch with the list left cleared.
                    JSONObject object = jsonObject.getJSONObject("data");
                    // org.json getString turns a JSON null into the text "null", so this catches
                    // both a null value and the literal string.
                    if (object.getString(data_list).equals("null")) {
                        sv.setVisibility(View.GONE);
                        goinImg();
                        layout.setVisibility(View.VISIBLE);
                    } else {
                        sv.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        // A new list per response; the adapter built below keeps this reference,
                        // so the next changeUrl1 clears these rows.
                        list0 = new ArrayList<StatisticSaleBean>();
                        JSONArray array = object.getJSONArray(data_list);
                        for (int i = 0; i < array.length(); i++) {
                            StatisticSaleBean bean0 = new StatisticSaleBean();
                            // Attend2 stores start_time in daka_time and leaves year_months_day
                            // unset, and getView reads the fields to match.
                            if (saleType.contains("Daily")) {
                                bean0.name = array.getJSONObject(i).getString("user_name");
                                bean0.add_time = array.getJSONObject(i).getString("add_time");
                                bean0.status = array.getJSONObject(i).getString("status");
                            } else {
                                if ("Attend2".equals(saleType)) {
                                    bean0.name = array.getJSONObject(i).getString("user_name");
                                    bean0.daka_time = array.getJSONObject(i).getString("start_time");
                                    bean0.leave_type_name = array.getJSONObject(i).getString("leave_type_name");
                                } else {
                                    bean0.name = array.getJSONObject(i).getString("name");
                                    bean0.daka_time = array.getJSONObject(i).getString("daka_time");
                                    bean0.year_months_day = array.getJSONObject(i).getString("year_months_day");
                                }
                            }
                            list0.add(bean0);
                        }

                        // An empty array keeps the scroll view visible with no new adapter, so the
                        // adapter emptied by changeUrl1 stays in place and shows no rows.
                        if (list0.size() != 0) {
                            adapter2_1 = new StatisticSaleAdapter(context,
                                    list0);
                            lv0.setAdapter(null);
                            lv0.setAdapter(adapter2_1);
                        }
                    }
                    // Both this path and the catch dismiss the dialog, so each outcome of a reply
                    // closes it.
                    dialog.dismiss();

                } catch (JSONException e) {

                    dialog.dismiss();
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dialog.dismiss();
                arg0.printStackTrace();
            }
        });
        // 20 s timeout and one retry; Volley adds timeout × multiplier before the retry, so the
        // second attempt waits 20000 + 20000 × 1.0 = 40000 ms, and an error can come about 60 s
        // after sending.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // The tag lets the queue drop all these requests at once with cancelAll; this class itself
        // cancels them one by one.
        request.setTag("jsonDataatattend");
        Myapplication.getHttpQueues().add(request);
        // Tracked so onDestroy can cancel it, since a late reply would otherwise touch views of a
        // destroyed fragment.
        requests.add(request);
    }

    private void listIetm() {
        if (lv0 != null) {
            lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                        long arg3) {

                }
            });
        }

    }

    /**
     * Builds the empty-state picture and message in code and adds both to layout, replacing any
     * added by an earlier call.
     */
    private void goinImg() {
        // stat_img is null only before the first empty reply; removing the old pair first keeps
        // repeated empty replies from stacking views.
        if (stat_img != null) {
            layout.removeView(stat_img);
            layout.removeView(stat_err_tv);
        }
        stat_img = new ImageView(context);
        stat_img.setBackgroundResource(R.drawable.un_06_2);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        stat_img.setLayoutParams(layoutParams1);
        stat_err_tv = new TextView(context);
        stat_err_tv.setText("还没有数据哦");
        stat_err_tv.setTextColor(Color.parseColor("#666666"));
        // setTextSize with one argument is in sp; setMargins below is in pixels.
        stat_err_tv.setTextSize(20);
        stat_err_tv.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, 100);
        stat_err_tv.setLayoutParams(layoutParams);

        layout.addView(stat_img);
        layout.addView(stat_err_tv);
    }

    /**
     * The dialog cannot be cancelled, so only code can close it. context must be an Activity for
     * the cast below to succeed.
     */
    @SuppressLint("InflateParams")
    protected void dialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.loading,
                null);
        dialog = new Dialog(context, R.style.MyLoading);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // The box is square, one third of the screen width: 1080 px wide gives 360 × 360.
        int width = dm.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width / 3;
        lp.height = width / 3;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The box goes with the view: a reply still on its way would close only the box of the
        // view made next, or none once the screen is closed.
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Volley does not deliver responses to requests cancelled on the main thread, so no
        // callback runs after this.
        super.onDestroy();
        for (Request<?> r : requests) {
            r.cancel();
        }
        requests.clear();
        // The null check covers a fragment destroyed before onCreateView built the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
        // A newer fragment may already have replaced instance, and it must keep it.
        if (instance == this) {
            instance = null;
        }
        System.out.println(">>>>>>>>>>>>>out>>>>>>>");
    }

    /**
     * A non-static inner class, so getView reads the outer saleType to pick the columns that
     * jsonData filled.
     */
    class StatisticSaleAdapter extends BaseAdapter {

        private List<StatisticSaleBean> mlist;
        private LayoutInflater mInflater;
        private Context mContext;

        public StatisticSaleAdapter(Context context,
                                    List<StatisticSaleBean> list) {
            mInflater = LayoutInflater.from(context);
            mlist = list;
            mContext = context;
        }

        @Override
        public int getCount() {
            // mlist is the same object as list0, so list0.clear() followed by notifyDataSetChanged
            // empties the rows shown.
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, since the beans carry none.
            return position;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row keeps its holder in the tag, so lookups run only when a row is first
            // inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_statistic_saler,
                        null);
                holder.user_name = (TextView) convertView
                        .findViewById(R.id.order_tv1);
                holder.add_time = (TextView) convertView
                        .findViewById(R.id.order_tv3);
                holder.total_amount = (TextView) convertView
                        .findViewById(R.id.order_tv2);
                holder.buy = (TextView) convertView.findViewById(R.id.order_tv4);
                holder.sale_xuhao = (TextView) convertView
                        .findViewById(R.id.item_saler_xuhao);
                holder.sale_name = (TextView) convertView
                        .findViewById(R.id.item_saler_name);
                holder.sale_amount = (TextView) convertView
                        .findViewById(R.id.item_saler_amount);
                holder.sale_amount2 = (TextView) convertView
                        .findViewById(R.id.item_saler_amount2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StatisticSaleBean bean = mlist.get(position);

            // The int addition runs before the string join, so position 9 shows "10", numbering
            // rows from 1.
            holder.sale_xuhao.setText(position + 1 + "");
            holder.sale_name.setText(bean.name);
            // The mapping mirrors the parsing in jsonData. Attend1 and Attend3 show the date and
            // then the clock-in time, while Attend2 shows start_time and the leave type name.
            if (saleType.contains("Daily")) {
                holder.sale_amount.setText(bean.add_time);
                holder.sale_amount2.setText(bean.status);
                // Visibility is set on every bind because rows are recycled between positions.
                holder.sale_amount2.setVisibility(View.VISIBLE);
            } else {
                if ("Attend2".equals(saleType)) {
                    holder.sale_amount.setText(bean.daka_time);
                    holder.sale_amount2.setText(bean.leave_type_name);
                    holder.sale_amount2.setVisibility(View.VISIBLE);
                } else {
                    holder.sale_amount.setText(bean.year_months_day);
                    holder.sale_amount2.setText(bean.daka_time);
                    holder.sale_amount2.setVisibility(View.VISIBLE);
                }
            }


            return convertView;

        }

        /**
         * Caches the child views of one row so that getView skips findViewById on recycled rows.
         */
        class ViewHolder {
            public TextView user_name;
            public TextView add_time;
            public TextView total_amount;
            public TextView buy;
            public TextView sale_xuhao;
            public TextView sale_name;
            public TextView sale_amount;
            public TextView sale_amount2;
        }

    }
}
