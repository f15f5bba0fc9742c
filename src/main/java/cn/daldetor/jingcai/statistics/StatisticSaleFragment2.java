/*
 * Shows one ranked statistics table for the kind named by saleType, built from a JSON array
 * string. onCreateView restores state after recreation, builds the loading dialog, sets headings
 * and calls changeUrl1. changeUrl1 clears the current rows and has orderjson either show the
 * no-data picture or parse, sort and attach the rows. Rows are StatisticSaleBean objects sorted by
 * saler_amount from high to low. The inner adapter picks which bean fields fill each column by
 * reading the same saleType field.
 */
package cn.daldetor.jingcai.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StatisticSaleFragment2 extends Fragment {
    private ListView lv0;
    private StatisticSaleAdapter adapter2_1;
    private Context context;
    private List<StatisticSaleBean> list0;
    private ScrollView sv;
    private RelativeLayout layout;
    private String saleType;
    private String datas;
    /**
     * Static handle to the fragment that created its view last. It is set in onCreateView and
     * nulled in onDestroy.
     */
    public static StatisticSaleFragment2 Instance;
    /**
     * The empty dispatchMessage override means anything sent to this handler is discarded.
     */
    private Handler mHandler = new Handler() {

        public void dispatchMessage(Message msg) {

        }
    };

    private View view;
    /**
     * 加载动画
     */
    private Dialog dialog;

    /**
     * 经销商、零售商----统计
     *
     * @param context
     * @param saleType 具体哪个
     */
    public StatisticSaleFragment2(Context context, String saleType, String datas) {
        // Context is not saved with the instance state; after recreation onCreateView replaces it
        // with the activity.
        this.saleType = saleType;
        this.context = context;
        this.datas = datas;
    }

    /**
     * Used by the framework when it recreates the fragment; context, saleType and datas are then
     * restored in onCreateView.
     */
    public StatisticSaleFragment2() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must equal those read in onCreateView when the fragment is restored.
        outState.putString("saleType", saleType);
        outState.putString("datas", datas);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_statistic_sale1, container, false);
        // Needed after recreation through the no-argument constructor. dialog() casts context to
        // Activity, so it must be an activity.
        if (context == null) {
            context = getActivity();
        }
        // A constructor value is never overwritten by the saved bundle; the bundle only fills a
        // null field.
        if (saleType == null && savedInstanceState != null) {
            saleType = savedInstanceState.getString("saleType");
        }
        if (datas == null && savedInstanceState != null) {
            datas = savedInstanceState.getString("datas");
        }
        Instance = this;
        // Must precede changeUrl1, since orderjson calls dismiss on this dialog.
        dialog();
        lv0 = (ListView) view.findViewById(R.id.statistic_listview);
        layout = (RelativeLayout) view.findViewById(R.id.statistic_Rl1);
        sv = (ScrollView) view.findViewById(R.id.statistic_sv);
        TextView salenum_type = (TextView) view.findViewById(R.id.salenum_type);
        TextView salenum_type2 = (TextView) view.findViewById(R.id.salenum_type2);
        TextView salenum_type3 = (TextView) view.findViewById(R.id.salenum_type3);
        // The third heading becomes visible only for Daily2, Visitor2 and Display2. Order2,
        // SaleNum2, Client2 and Goods2 set two headings, and unknown values keep the layout text.
        if ("Order2".equals(saleType)) {
            salenum_type.setText("客户名称");
            salenum_type2.setText("订单数量");
        }
        if ("SaleNum2".equals(saleType)) {
            salenum_type.setText("客户名称");
            salenum_type2.setText("订单金额");
        }
        if ("Daily2".equals(saleType)) {
            salenum_type3.setVisibility(View.VISIBLE);
            salenum_type.setText("姓名");
            salenum_type2.setText("日期");
            salenum_type3.setText("上级评分");
        }
        if ("Client2".equals(saleType)) {
            salenum_type.setText("客户名称");
            salenum_type2.setText("销售金额");
        }
        if ("Visitor2".equals(saleType)) {
            salenum_type3.setVisibility(View.VISIBLE);
            salenum_type.setText("业务经理");
            salenum_type2.setText("商家名称");
            salenum_type3.setText("最近访客时间");
        }
        if ("Goods2".equals(saleType)) {
            salenum_type.setText("商品名称");
            salenum_type2.setText("点击量");
        }
        if ("Display2".equals(saleType)) {
            salenum_type3.setVisibility(View.VISIBLE);
            salenum_type.setText("商品名称");
            salenum_type2.setText("终端陈列(家)");
            salenum_type3.setText("商品数量(件)");
        }

        // The views orderjson needs are found above, so this call must stay last.
        changeUrl1(datas);
        return view;
    }

    /**
     * 加载数据
     *
     * @param datas
     */
    public void changeUrl1(String datas) {
        // Stored so the next onSaveInstanceState keeps this data.
        this.datas = datas;
        // Empties the list bound to the current adapter and refreshes it before orderjson swaps in
        // a new list0.
        if (list0 != null && list0.size() != 0) {
            if (adapter2_1 != null) {
                list0.clear();
                adapter2_1.notifyDataSetChanged();
            }
        }
        orderjson(datas);
    }

    /**
     * 处理List数据
     */
    @SuppressWarnings("serial")
    private void orderjson(String datas) {
        // The text "null" selects the no-data screen; a null datas would fail on this equals call.
        if (datas.equals("null")) {
            sv.setVisibility(View.GONE);
            // Each call adds another image and text view to layout.
            goinImg();
            layout.setVisibility(View.VISIBLE);
        } else {
            sv.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);

            // Fresh list per parse, which the new adapter below wraps.
            list0 = new ArrayList<>();
            try {
                JSONArray jsonarray = new JSONArray(datas);
                // 循环
                for (int i = 0; i < jsonarray.length(); i++) {
                    StatisticSaleBean s_bean = new StatisticSaleBean();
                    // Goods2 ranks by click_count. Client2 stores supplier_name in goods_name, so
                    // the adapter shows it through the same field as Goods2.
                    if ("Goods2".equals(saleType)) {
                        s_bean.goods_name = jsonarray.getJSONObject(i).getString("goods_name");
                        s_bean.saler_amount = jsonarray.getJSONObject(i).getString("click_count");
                    } else if ("Client2".equals(saleType)) {
                        s_bean.saler_amount = jsonarray.getJSONObject(i).getString("amount");
                        s_bean.goods_name = jsonarray.getJSONObject(i).getString("supplier_name");
                    } else if ("Visitor2".equals(saleType)) {
                        s_bean.user_name = jsonarray.getJSONObject(i).getString("user_name");
                        s_bean.shop_user_name = jsonarray.getJSONObject(i).getString("shop_user_name");
                        s_bean.add_time = jsonarray.getJSONObject(i).getString("add_time");
                        // Every Visitor2 row gets "0", so the comparator returns 0 for each pair.
                        // Collections.sort is stable, so these rows keep the order of the JSON
                        // array.
                        s_bean.saler_amount = "0";
                    } else {
                        // Order2, SaleNum2, Daily2, Display2 and any other value read user_name
                        // and amount. A missing key throws JSONException and skips to the catch.
                        s_bean.saler_name = jsonarray.getJSONObject(i).getString("user_name");
                        s_bean.saler_amount = jsonarray.getJSONObject(i).getString("amount");
                    }
                    list0.add(s_bean);
                }

                // 按数量从大到小排序
                Collections.sort(list0, new Comparator<StatisticSaleBean>() {
                    @Override
                    public int compare(StatisticSaleBean lhs, StatisticSaleBean rhs) {
                        // rhs is compared first for descending order, e.g. "40" ranks above "7.5".
                        // Non-numeric amounts throw NumberFormatException, which is not caught
                        // here.
                        return Double.compare(Double.parseDouble(rhs.saler_amount), Double.parseDouble(lhs.saler_amount));
                    }
                });

                // An empty array leaves any earlier adapter in place; its list was already cleared
                // by changeUrl1.
                if (list0.size() != 0) {
                    adapter2_1 = new StatisticSaleAdapter(context, list0);
                    lv0.setAdapter(null);
                    lv0.setAdapter(adapter2_1);
                }
                // Only the successful path dismisses the dialog.
                dialog.dismiss();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void listIetm() {

        if (lv0 != null) {
            lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view,
                                        final int position, long id) {
                }
            });
        }

    }

    /**
     * ListView 数据适配器
     */
    class StatisticSaleAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<StatisticSaleBean> mlist;
        private Context mContext;

        public StatisticSaleAdapter(Context context, List<StatisticSaleBean> list) {
            mInflater = LayoutInflater.from(context);
            // The list is held by reference, which is why clearing list0 also clears the rows
            // shown.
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
            // The position doubles as the row id.
            return position;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // New rows are inflated once and keep their ViewHolder as a tag; recycled rows reuse
            // it without findViewById.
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
                holder.buy = (TextView) convertView
                        .findViewById(R.id.order_tv4);
                holder.sale_xuhao = (TextView) convertView
                        .findViewById(R.id.item_saler_xuhao);
                holder.sale_name = (TextView) convertView
                        .findViewById(R.id.item_saler_name);
                holder.sale_amount = (TextView) convertView
                        .findViewById(R.id.item_saler_amount);
                holder.sale_amount2 = (TextView) convertView.findViewById(R.id.item_saler_amount2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StatisticSaleBean s_bean = mlist.get(position);
            // The rank is the position plus one, matching the descending sort.
            holder.sale_xuhao.setText((position + 1) + "");
            // Default amount column, replaced below for Visitor2.
            holder.sale_amount.setText(s_bean.saler_amount);
            if ("Goods2".equals(saleType)) {
                holder.sale_name.setText(s_bean.goods_name);
            } else if ("Client2".equals(saleType)) {
                holder.sale_name.setText(s_bean.goods_name);
            } else {
                // Other kinds show user_name, stored as saler_name.
                holder.sale_name.setText(s_bean.saler_name);
            }
            // Display2 puts saler_amount in the third column as well, so the second and third
            // columns show the same value.
            if ("Display2".equals(saleType)) {
                holder.sale_amount2.setVisibility(View.VISIBLE);
                holder.sale_amount2.setText(s_bean.saler_amount);
            }
            // Visitor2 overrides all three columns: manager user_name, shop_user_name in the
            // second and add_time in the third.
            if ("Visitor2".equals(saleType)) {
                holder.sale_amount2.setVisibility(View.VISIBLE);
                holder.sale_amount2.setText(s_bean.add_time);
                holder.sale_name.setText(s_bean.user_name);
                holder.sale_amount.setText(s_bean.shop_user_name);
            }
            // Daily2 shows fixed text in the third column rather than bean data.
            if ("Daily2".equals(saleType)) {
                holder.sale_amount2.setVisibility(View.VISIBLE);
                holder.sale_amount2.setText("56分");
            }


            return convertView;
        }

        class ViewHolder {
            /**
             * Row view cache; getView writes only sale_xuhao, sale_name, sale_amount and
             * sale_amount2.
             */
            public TextView user_name, add_time, total_amount, buy, sale_xuhao, sale_name, sale_amount, sale_amount2;
        }
    }

    /**
     * 没有数据时的提示图文
     */
    private void goinImg() {

        // The image and the text both use CENTER_IN_PARENT; the text is also aligned to the bottom
        // with a 100 px margin.
        ImageView imageView_goin = new ImageView(context);
        imageView_goin.setBackgroundResource(R.drawable.un_06_2);
        RelativeLayout.LayoutParams parame = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        parame.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView_goin.setLayoutParams(parame);

        TextView goin_info = new TextView(context);
        goin_info.setText("还没有数据哦");
        goin_info.setTextColor(Color.parseColor("#666666"));
        goin_info.setTextSize(20);
        goin_info.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, 100);
        goin_info.setLayoutParams(params);
        layout.addView(imageView_goin);
        layout.addView(goin_info);

    }


    /**
     * 加载动画
     */
    protected void dialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        this.dialog = new Dialog(context, R.style.MyLoading);
        dialog.setContentView(view);
        // 不允许点击返回键时让Dialog消失
        dialog.setCancelable(false);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The square side is a third of the screen width, e.g. 720 px wide gives 240 x 240.
        lp.width = width / 3;
        lp.height = width / 3;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static handle when this fragment is destroyed.
        Instance = null;
    }
}
