/*
 * Shows the signed-in user's distribution orders in a fragment whose column headings depend on a
 * type string. onCreateView reads the user id and order type from the "User" preferences, builds
 * the request URL and calls orderjson. orderjson sends a Volley GET, and its reply fills list0. A
 * pool thread then messages mHandler, which sets the adapter through changeLayout and closes the
 * loading dialog. changeUrl1 runs the same path with another type, an empty reply shows a
 * placeholder image and text instead of the scroll view, and tapping a loaded row opens the order
 * detail screen.
 */
package cn.daldetor.jingcai.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.usercenter.Distribution_orderItem;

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

public class StatisticArrangePersonFragment extends Fragment {
    private View view;
    private RelativeLayout layout;
    private ListView lv0;
    private StatisticSaleAdapter adapter2_1;
    private List<StatisticSaleBean> list0;
    private Context context;
    /**
     * Overwritten with this fragment each time onCreateView runs, so it refers to the fragment
     * whose view was made last.
     */
    public static StatisticArrangePersonFragment Instance;
    /**
     * one turns true in changeLayout once an adapter with rows is set, and the row click listener
     * does nothing until then; nothing here sets it back to false.
     */
    private boolean one = false, two = false, all = false;
    /**
     * url is rebuilt by onCreateView and changeUrl1 and read by orderjson, so it must be set
     * before each request; uid is the empty string when no user_id is stored.
     */
    private String url, uid;
    /**
     * Created in onCreateView and then used by changeUrl1, both reply callbacks, mHandler and
     * onDestroyView, all of which assume it already exists.
     */
    private Dialog dialog;
    private SharedPreferences sp;
    private ScrollView sv;
    private String saleType;

    /**
     * The context and type are passed in here and used later in onCreateView, so both must be set
     * when the fragment is built (a fragment the framework recreates gets them back there).
     */
    public StatisticArrangePersonFragment(Context context, String type) {
        super();
        this.saleType = type;
        this.context = context;
    }

    /**
     * Used by the framework when it recreates the fragment; context and saleType are then restored
     * in onCreateView.
     */
    public StatisticArrangePersonFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only saleType is saved; context is not, and is taken from the hosting activity again on
        // recreation.
        outState.putString("saleType", saleType);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_statistic_arrange, container, false);
        // The no-argument constructor leaves context null, so the hosting activity is used
        // instead; dialog() later casts it to Activity.
        if (context == null) {
            context = getActivity();
        }
        // A type passed to the constructor wins over the saved one.
        if (saleType == null && savedInstanceState != null) {
            saleType = savedInstanceState.getString("saleType");
        }
        Instance = StatisticArrangePersonFragment.this;
        // The dialog is shown before the request is sent, so it covers the whole load, including
        // the case where the reply never comes.
        dialog();
        dialog.show();
        lv0 = (ListView) view.findViewById(R.id.uc_orderLV0);
        listIetm(); // 行点击打开配送单详情
        layout = (RelativeLayout) view.findViewById(R.id.uc_orderRl1);
        sv = (ScrollView) view.findViewById(R.id.uc_order1sv);
        TextView type = (TextView) view.findViewById(R.id.salenum_type);
        TextView type2 = (TextView) view.findViewById(R.id.salenum_type2);
        TextView type3 = (TextView) view.findViewById(R.id.salenum_type3);
        TextView type4 = (TextView) view.findViewById(R.id.salenum_type4);
        // Only these three values change the headings; any other type, null included, keeps the
        // layout's own texts, and the fourth heading is never changed here.
        if ("ArrangePerson1".equals(saleType)) {
            type.setText("办理人");
            type2.setText("发布时间");
            type3.setText("办理状态");
        }
        if ("ArrangePerson2".equals(saleType)) {
            type.setText("发布人");
            type2.setText("发布时间");
            type3.setText("上级评分");
        }
        if ("ArrangePerson3".equals(saleType)) {
            type.setText("发布人");
            type2.setText("发布时间");
            type3.setText("截止时间");
        }
        this.sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        uid = sp.getString("user_id", "");
        String userType = sp.getString("order_type", "");
        // An order_type of "2" requests type=2; any other value, including "" when the key is
        // missing, requests type=1.
        if (userType.equals("2")) {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=2";
        } else {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=1";
        }
        orderjson();
        return view;
    }


    /*
     * 内部类
     */
    class StatisticSaleAdapter extends BaseAdapter {
        /**
         * The adapter keeps the very list it was given, so clearing list0 and calling
         * notifyDataSetChanged empties the rows on screen.
         */
        private Context mContext;
        private LayoutInflater mInflater;
        private List<StatisticSaleBean> mlist;

        public StatisticSaleAdapter(Context context, List<StatisticSaleBean> list) {
            this.mInflater = LayoutInflater.from(context);
            this.mlist = list;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            StatisticSaleBean bean;
            // A row view is inflated only when there is no recycled one; its views are looked up
            // once and kept in the tag, and recycled rows read them back from there.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_statistic_arrange, null);
                holder.user_name = (TextView) convertView.findViewById(R.id.order_tv1);
                holder.add_time = (TextView) convertView.findViewById(R.id.order_tv3);
                holder.total_amount = (TextView) convertView.findViewById(R.id.order_tv2);
                holder.buy = (TextView) convertView.findViewById(R.id.order_tv4);
                holder.sale_xuhao = (TextView) convertView.findViewById(R.id.item_saler_xuhao);
                holder.sale_name = (TextView) convertView.findViewById(R.id.item_saler_name);
                holder.sale_amount = (TextView) convertView.findViewById(R.id.item_saler_amount);
                holder.sale_amount2 = (TextView) convertView.findViewById(R.id.item_saler_amount2);
                holder.sale_amount3 = (TextView) convertView.findViewById(R.id.item_saler_amount3);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            bean = mlist.get(position);
            holder.user_name.setText(bean.user_name);
            holder.total_amount.setText(bean.total_amount);
            holder.add_time.setText(bean.add_time);
            // The number is the prefix plus the 1-based position: with the empty prefix set in
            // orderjson, position 0 shows "1" and position 4 shows "5".
            holder.sale_xuhao.setText(bean.saler_xuhao + (position + 1));
            holder.sale_name.setText(bean.saler_name);
            holder.sale_amount.setText(bean.saler_amount);
            // Both amount columns show the same saler_amount value.
            holder.sale_amount2.setText(bean.saler_amount);
            return convertView;
        }

        class ViewHolder {
            public TextView user_name;
            public TextView buy;
            public TextView total_amount;
            public TextView add_time;
            public TextView sale_name;
            public TextView sale_xuhao;
            public TextView sale_amount;
            public TextView sale_amount2;
            public TextView sale_amount3;
        }
    }

    /**
     * Here type 1 maps to type=1 and every other value maps to type=2. The loading dialog is shown
     * first and is closed by mHandler, by an error path or in onDestroyView.
     */
    public void changeUrl1(int type) {
        dialog.show();
        if (type == 1) {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=1";
        } else {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=2";
        }
        // Old rows are cleared at once so they don't stay visible while the new request is in
        // flight; when list0 is still null or empty there is nothing to clear.
        if (list0 != null && list0.size() != 0) {
            list0.clear();
            adapter2_1.notifyDataSetChanged();// 数据更新
        }
        orderjson();
    }

    private void orderjson() {
        // 订单管理 全部 数据显示
        System.out.println("订单管理全部url:" + url);
        JsonObjectRequest mjsonObject = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // A fresh list is built for each reply, and the adapter keeps showing the old one
                // until changeLayout replaces it.
                list0 = new ArrayList<StatisticSaleBean>();
                try {
                    // A missing data object or key throws JSONException, which only closes the
                    // dialog and leaves the screen as it was. Each of one, two and all is read as
                    // text and compared with "null"; the empty view is shown only when all three
                    // match.
                    JSONObject JD = response.getJSONObject("data");
                    if (JD.getString("one").equals("null") &&
                            JD.getString("two").equals("null") && JD.getString("all").equals("null")) {
                        sv.setVisibility(View.GONE);
                        goinImg();
                        layout.setVisibility(View.VISIBLE);
                    } else {
                        sv.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        // Only the one array becomes rows; two and all take part only in the empty
                        // check above. Each row gets an empty number prefix and a fixed seller
                        // name and amount.
                        if (!JD.getString("one").equals("null")) {
                            JSONArray oneArray = JD.getJSONArray("one");
                            for (int i = 0, length = oneArray.length(); i < length; i++) {
                                StatisticSaleBean bean = new StatisticSaleBean();
                                bean.user_id = oneArray.getJSONObject(i).getString("user_id");
                                bean.user_name = oneArray.getJSONObject(i).getString("user_name");
                                bean.add_time = oneArray.getJSONObject(i).getString("add_time");
                                bean.order_id = oneArray.getJSONObject(i).getString("order_id");
                                bean.total_amount = oneArray.getJSONObject(i).getString("total_amount");
                                bean.order_status = oneArray.getJSONObject(i).getString("order_status");
                                bean.pay_status = oneArray.getJSONObject(i).getString("pay_status");
                                bean.shipping_status = oneArray.getJSONObject(i).getString("shipping_status");
                                bean.return_goods = oneArray.getJSONObject(i).getString("return_goods");
                                bean.parent_user_id = oneArray.getJSONObject(i).getString("parent_user_id");
                                bean.saler_xuhao = "";
                                bean.saler_name = "王小明";
                                bean.saler_amount = "85548";
                                list0.add(bean);
                            }
                        }
                    }
                    // Routing through the pool to mHandler runs the adapter update and the dialog
                    // close on mHandler's thread. The message is sent for empty replies too, so
                    // the dialog still closes.
                    MyThreadPool.submit(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(0);
                        }
                    });
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                error.printStackTrace();
            }
        });
        // Each try waits up to 20000 ms, with Volley's default retry count and backoff multiplier.
        mjsonObject.setRetryPolicy(new DefaultRetryPolicy(
                20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));// 设置超时和重试次数
        // The tag names this request in the shared queue, so Volley can cancel it by that name.
        mjsonObject.setTag("orderjson");
        Myapplication.getHttpQueues().add(mjsonObject);// 发送请求
    }

    /**
     * Built without a looper argument, the handler binds to the looper of the thread that creates
     * the fragment.
     */
    private Handler mHandler = new Handler() {

        // Overriding dispatchMessage makes every message, whatever its what value, refresh the
        // list and close the dialog.
        @Override
        public void dispatchMessage(Message msg) {

            changeLayout();// 改变页面
            dialog.dismiss();
        }

    };

    /*
     * 设置不同显示的页面
     */
    private void changeLayout() {
        // With no rows nothing changes, so the previous adapter stays in place, possibly emptied
        // by changeUrl1.
        if (list0.size() != 0) {// 判断是否显示无订单的图片
            // 装载数据
            adapter2_1 = new StatisticSaleAdapter(context, list0);
            lv0.setAdapter(null);
            lv0.setAdapter(adapter2_1);
            one = true;// list0是一有数据
        }
    }

    /*
     * 订单详情
     */
    private void listIetm() {
        // 全部
        if (lv0 != null) {
            // The listener is set once and reads list0 at click time, so position indexes the same
            // list the current adapter was built from.
            lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView,
                                        int position, long id) {
                    if (one) {
                        Intent intent = new Intent();
                        // The order id is sent under the key goodid, together with the row's user
                        // name.
                        intent.putExtra("goodid", list0.get(position).order_id);
                        intent.putExtra("user_name", list0.get(position)
                                .user_name);
                        intent.setClass(context, Distribution_orderItem.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /*
     * 通过动态加载显示无订单的图片
     */
    private void goinImg() {
        // The image is centred in layout; the text is centred too but pinned to the bottom with a
        // 100 px margin.
        ImageView iv = new ImageView(context);
        iv.setBackgroundResource(R.drawable.un_06_2);
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ivParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setLayoutParams(ivParams);

        TextView tv = new TextView(context);
        tv.setText("还没有数据哦");
        tv.setTextColor(Color.parseColor("#666666"));
        // The 20 here is in scaled pixels, the unit setTextSize(float) uses.
        tv.setTextSize(20);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvParams.setMargins(0, 0, 0, 100);
        tv.setLayoutParams(tvParams);

        layout.addView(iv);
        layout.addView(tv);
    }

    /*
     * 加载弹出框
     */
    protected void dialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        dialog = new Dialog(context, R.style.MyLoading);
        dialog.setContentView(view);
        // With cancel off, neither the back key nor an outside touch closes the box; only code
        // calling dismiss does.
        dialog.setCancelable(false);

        // The window is made a square a third of the screen width: on a 1080 px wide screen it is
        // 360 by 360 px. The cast below needs context to be an Activity.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width / 3;
        params.height = width / 3;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The box goes with the view: a reply still on its way would close only the box of the
        // view made next, or none once the screen is closed.
        dialog.dismiss();
    }
}
