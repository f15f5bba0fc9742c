/*
 * Loads and lists one page of distributor order statistics. Each instance picks its column
 * headings from saleType, builds a dist_order URL from the stored user id and order_type, and
 * fetches it with Volley while a non-cancelable loading box is shown. The reply is parsed into
 * StatisticSaleBean rows from its "one" array; when "one", "two" and "all" are all JSON null, an
 * empty-state image and text are shown instead. After a parse that succeeds, a pool task posts an
 * empty message to mHandler, which binds the rows through changeLayout and closes the box. Row
 * taps open Distribution_orderItem once a non-empty list has been bound.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticOrderPersonFragment extends Fragment {
    private ListView lv0;
    private StatisticSaleAdapter adapter2_1;
    private List<StatisticSaleBean> list0;
    private Dialog dialog;
    private Context context;
    private View view;
    private RelativeLayout layout;
    private ScrollView sv;
    private String url;
    private SharedPreferences sp;
    private String uid;
    /**
     * one turns true the first time a non-empty list is bound; until then, row clicks do nothing.
     */
    private boolean one = false, two = false, all = false;
    /**
     * Static holder of the last instance whose view was created; with three pages it points at
     * whichever built its view most recently.
     */
    public static StatisticOrderPersonFragment Instance = null;
    private String saleType;
    //Whether the query is completed
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            changeLayout();
            dialog.dismiss();
        }
    };

    /**
     * Stores the host context and page type; a fragment rebuilt by the framework goes through the
     * no-argument constructor, so only saleType comes back, through the saved state.
     */
    public StatisticOrderPersonFragment(Context context, String saleType) {
        this.saleType = saleType;
        this.context = context;
    }

    /**
     * Used by the framework when it recreates the fragment; context and saleType are then restored
     * in onCreateView.
     */
    public StatisticOrderPersonFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a rebuilt page still shows the headings for its type.
        outState.putString("saleType", saleType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_statistic_sale1, container, false);
        // After a rebuild the stored context is gone and the host activity takes its place;
        // dialog() below needs it set.
        if (context == null) {
            context = getActivity();
        }
        if (saleType == null && savedInstanceState != null) {
            saleType = savedInstanceState.getString("saleType");
        }
        // Set before loading starts, so a later changeUrl1 through Instance reaches this page.
        Instance = this;
        dialog();
        dialog.show();
        // Looked up before listIetm, which attaches nothing while lv0 is null.
        lv0 = (ListView) view.findViewById(R.id.uc_orderLV0);
        listIetm(); // 行点击打开配送单详情

        layout = (RelativeLayout) view.findViewById(R.id.uc_orderRl1);
        sv = (ScrollView) view.findViewById(R.id.uc_order1sv);
        TextView textView = (TextView) view.findViewById(R.id.salenum_type); //What kind of query
        TextView textView2 = (TextView) view.findViewById(R.id.salenum_type2); //What kind of query
        TextView salenum_type3 = (TextView) view.findViewById(R.id.salenum_type3); //What kind of query
        // Headings follow the page type; any other type keeps the headings from the layout.
        if ("OrderPerson2".equals(saleType)) {
            textView.setText("客户名称");
            textView2.setText("订单数量");
        }
        if ("OrderPerson3".equals(saleType)) {
            textView.setText("商品名称");
            textView2.setText("订单数量");
        }
        if ("OrderPerson4".equals(saleType)) {
            textView.setText("地区名称");
            textView2.setText("地区订单数量");
        }
        sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // An empty id is used when no user_id is stored.
        uid = sp.getString("user_id", "");

        // Only a stored "2" selects type=2; "1", any other value or a missing key (as after the
        // activity's onDestroy) selects type=1.
        if (sp.getString("order_type", "").equals("2")) {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=2";
        } else {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=1";
        }
        orderjson();
        return view;
    }

    /**
     * inOrder 1 selects type=1 and any other value type=2. Old rows are cleared first so they are
     * not shown while the new request loads.
     */
    public void changeUrl1(int inOrder) {
        dialog.show();
        if (inOrder == 1) {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=1";
        } else {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=2";

        }
        if (list0 != null && list0.size() != 0) {
            list0.clear();
            adapter2_1.notifyDataSetChanged();
        }
        orderjson();
    }

    private void orderjson() {
        System.out.println("订单管理全部url:" + url);
        // Volley delivers onResponse and onErrorResponse on the main thread, so the views are
        // changed directly in them.
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A new list on every reply; the adapter keeps showing the old list until
                // changeLayout binds this one.
                list0 = new ArrayList<StatisticSaleBean>();
                try {
                    jsonObject = jsonObject.getJSONObject("data");
                    // org.json returns the text "null" for a JSON null, so comparing strings
                    // detects empty sections; a missing key throws and ends in the catch below.
                    if (jsonObject.getString("one").equals("null")
                            && jsonObject.getString("two").equals("null")
                            && jsonObject.getString("all").equals("null")) {
                        sv.setVisibility(View.GONE);
                        goinImg();
                        layout.setVisibility(View.VISIBLE);
                    } else {

                        sv.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        // Rows come from "one" only; "two" and "all" just take part in the
                        // emptiness check above.
                        if (!jsonObject.getString("one").equals("null")) {
                            JSONArray jsonArray1 = jsonObject.getJSONArray("one");
                            // Every element needs all ten keys: one missing key throws, drops the
                            // rest of the reply and leaves the list unbound.
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                StatisticSaleBean bean1 = new StatisticSaleBean();
                                bean1.user_id = jsonArray1.getJSONObject(i).getString("user_id");
                                bean1.user_name = jsonArray1.getJSONObject(i).getString("user_name");
                                bean1.add_time = jsonArray1.getJSONObject(i).getString("add_time");
                                bean1.order_id = jsonArray1.getJSONObject(i).getString("order_id");
                                bean1.total_amount = jsonArray1.getJSONObject(i).getString("total_amount");
                                bean1.order_status = jsonArray1.getJSONObject(i).getString("order_status");
                                bean1.pay_status = jsonArray1.getJSONObject(i).getString("pay_status");
                                bean1.shipping_status = jsonArray1.getJSONObject(i).getString("shipping_status");
                                bean1.return_goods = jsonArray1.getJSONObject(i).getString("return_goods");
                                bean1.parent_user_id = jsonArray1.getJSONObject(i).getString("parent_user_id");
                                // An empty prefix makes the adapter's sequence column show just
                                // the row number.
                                bean1.saler_xuhao = "";
                                bean1.saler_name = "张三";
                                bean1.saler_amount = "548";
                                list0.add(bean1);
                            }
                        }
                    }
                    // The pool task posts the message back to mHandler; this is reached in the
                    // empty case as well, where changeLayout binds nothing but the box still
                    // closes.
                    MyThreadPool.submit(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(0);
                        }
                    });
                } catch (JSONException e) {
                    // The handler is never reached on a parse failure, so the box is closed here.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.dismiss();
                volleyError.printStackTrace();
            }
        });
        // 20s timeout, one retry and multiplier 1.0: Volley adds timeout times multiplier per
        // retry, so the retry waits 40s and the worst case is about 60s.
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        // The tag lets the request queue cancel these requests as a group.
        request.setTag("orderjson");
        Myapplication.getHttpQueues().add(request);

    }

    /**
     * Shows the loaded list when it is not empty
     */
    private void changeLayout() {
        // An empty list binds nothing and leaves one as it was; the adapter is detached first,
        // then the new one set.
        if (list0.size() != 0) {
            adapter2_1 = new StatisticSaleAdapter(context, list0);
            lv0.setAdapter(null);
            lv0.setAdapter(adapter2_1);
            one = true;
        }

    }


    /**
     * Opens the order detail of a clicked list item
     */
    private void listIetm() {
        // Needs lv0 found first; positions index list0 as it stands at click time.
        if (lv0 != null) {
            lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (one) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("goodid", list0.get(position).order_id);
                        intent1.putExtra("user_name", list0.get(position).user_name);
                        intent1.setClass(context, Distribution_orderItem.class);
                        startActivity(intent1);
                    }

                }
            });
        }
    }

    /**
     * Builds the empty-state view: an image centered in layout and a gray 20sp text near the
     * bottom, 100px above the bottom edge.
     */
    private void goinImg() {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.un_06_2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                 RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        TextView textView = new TextView(context);
        textView.setText("还没有数据哦");
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.setMargins(0, 0, 0, 100);
        textView.setLayoutParams(layoutParams2);
        layout.addView(imageView);
        layout.addView(textView);

    }

    /**
     * Loading
     */
    protected void dialog() {
        // Loading box sized as a square one third of the screen width, e.g. 1080px wide gives 360
        // x 360. The cast needs context to be an Activity.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.loading, null);
        dialog = new Dialog(context, R.style.MyLoading);
        dialog.setContentView(loadingView);
        // Not cancelable, so only the response handler, the error paths or onDestroyView close it.
        dialog.setCancelable(false);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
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

    /**
     * Binds each StatisticSaleBean to one row, reusing row views and their lookups through a
     * ViewHolder kept in the view tag.
     */
    class StatisticSaleAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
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

        @SuppressLint({"InflateParams", "ViewHolder"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_statistic_saler, null);
                holder.user_name = (TextView) convertView.findViewById(R.id.order_tv1);
                holder.add_time = (TextView) convertView.findViewById(R.id.order_tv3);
                holder.total_amount = (TextView) convertView.findViewById(R.id.order_tv2);
                holder.buy = (TextView) convertView.findViewById(R.id.order_tv4);
                holder.sale_xuhao = (TextView) convertView.findViewById(R.id.item_saler_xuhao);
                holder.sale_name = (TextView) convertView.findViewById(R.id.item_saler_name);
                holder.sale_amount = (TextView) convertView.findViewById(R.id.item_saler_amount);
                holder.sale_amount2 = (TextView) convertView.findViewById(R.id.item_saler_amount2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StatisticSaleBean bean = mlist.get(position);
            holder.user_name.setText(bean.user_name);
            holder.total_amount.setText(bean.total_amount);
            holder.add_time.setText(bean.add_time);
            // The prefix is joined to the 1-based position as text, so an empty prefix and
            // position 2 give "3".
            holder.sale_xuhao.setText(bean.saler_xuhao + (position + 1));
            holder.sale_name.setText(bean.saler_name);
            holder.sale_amount.setText(bean.saler_amount);
            return convertView;
        }

        class ViewHolder {
            public TextView user_name;
            public TextView total_amount;
            public TextView add_time;
            public TextView buy;
            public TextView sale_xuhao;
            public TextView sale_name;
            public TextView sale_amount;
            public TextView sale_amount2;

        }

    }

}
