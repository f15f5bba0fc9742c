/*
 * Shows one ranked statistics table, of a kind picked by the saleType string, filled from a JSON
 * array string. onCreateView restores context, saleType and datas when the framework recreates the
 * fragment, builds the loading dialog, sets the column headings for the kind and passes datas to
 * changeUrl1. changeUrl1 empties the current rows and hands the string to orderjson. orderjson
 * either shows a no-data picture or parses each object into a StatisticSaleBean, sorts by
 * saler_amount from high to low and attaches a new StatisticSaleAdapter. The adapter reads
 * saleType from the enclosing fragment, so parsing and rendering both branch on the same value.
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

public class StatisticSaleFragment1 extends Fragment {
    private ListView lv0;
    private StatisticSaleAdapter adapter2_1;
    private Context context;
    private List<StatisticSaleBean> list0;
    private ScrollView sv;
    private RelativeLayout layout;
    private String saleType;
    private String datas;
    /**
     * Static handle to the fragment whose view was created most recently. It is assigned in
     * onCreateView and reset to null in onDestroy, so it is null before the first view is created.
     */
    public static StatisticSaleFragment1 Instance;

    /**
     * Because dispatchMessage is overridden with an empty body, any message or runnable sent to
     * this handler is dropped instead of being handled.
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
     * 管理员----统计
     *
     * @param context
     * @param saleType 具体哪个
     */
    public StatisticSaleFragment1(Context context, String saleType, String datas) {
        // Only saleType and datas are written to the saved state. Context lives only in this field
        // and is replaced by the activity after recreation.
        this.saleType = saleType;
        this.context = context;
        this.datas = datas;

    }

    /**
     * Used by the framework when it recreates the fragment; context, saleType and datas are then
     * restored in onCreateView.
     */
    public StatisticSaleFragment1() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("saleType", saleType);
        outState.putString("datas", datas);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_statistic_sale1, container, false);
        // After recreation through the no-argument constructor, context is null. dialog() later
        // casts it to Activity, so it must be an activity.
        if (context == null) {
            context = getActivity();
        }
        // Values passed to the constructor win; the saved bundle fills a field only while it is
        // still null.
        if (saleType == null && savedInstanceState != null) {
            saleType = savedInstanceState.getString("saleType");
        }
        if (datas == null && savedInstanceState != null) {
            datas = savedInstanceState.getString("datas");
        }
        Instance = this;
        // The dialog must exist before changeUrl1 runs, because orderjson dismisses it after a
        // successful parse.
        dialog();
        lv0 = (ListView) view.findViewById(R.id.statistic_listview);
        layout = (RelativeLayout) view.findViewById(R.id.statistic_Rl1);
        sv = (ScrollView) view.findViewById(R.id.statistic_sv);
        TextView salenum_type = (TextView) view.findViewById(R.id.salenum_type);
        TextView salenum_type2 = (TextView) view.findViewById(R.id.salenum_type2);
        TextView salenum_type3 = (TextView) view.findViewById(R.id.salenum_type3);
        // Each known saleType sets at most one heading block. The third heading is made visible
        // only for Visitor1, Goods1 and Display1. Any other value, Daily1 included, keeps the
        // layout's own headings.
        if ("SaleNum1".equals(saleType)) {
            salenum_type.setText("姓名");
            salenum_type2.setText("销量额");
        }
        if ("Client1".equals(saleType)) {
            salenum_type.setText("客户名称");
            salenum_type2.setText("总金额");
        }
        if ("Order1".equals(saleType)) {
            salenum_type.setText("姓名");
            salenum_type2.setText("订单数量");
        }
        if ("Visitor1".equals(saleType)) {
            salenum_type.setText("姓名");
            salenum_type2.setText("拜访数量");
            salenum_type3.setVisibility(View.VISIBLE);
            salenum_type3.setText("拜访时长");
        }
        if ("Goods1".equals(saleType)) {
            salenum_type3.setVisibility(View.VISIBLE);
            salenum_type.setText("商品名称");
            salenum_type2.setText("代理经销商");
            salenum_type3.setText("代理零售商");
        }
        if ("Display1".equals(saleType)) {
            salenum_type3.setVisibility(View.VISIBLE);
            salenum_type.setText("任务名称");
            salenum_type2.setText("经销商名称");
            salenum_type3.setText("终端陈列(家)");
        }

        // Runs after lv0, layout and sv are found, since orderjson uses all three.
        changeUrl1(datas);
        return view;
    }

    /**
     * 加载数据
     *
     * @param datas
     */
    public void changeUrl1(String datas) {
        // Kept so that onSaveInstanceState stores the latest data rather than the constructor's.
        this.datas = datas;
        // Clearing the list the current adapter holds, then notifying it, empties the list view at
        // once. orderjson then builds a fresh list0 rather than reusing this one.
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
        // The literal text "null" marks an empty result. datas itself must not be null here,
        // because equals is called on it.
        if (datas.equals("null")) {
            sv.setVisibility(View.GONE);
            // goinImg appends a new image and text to layout each time it runs.
            goinImg();
            layout.setVisibility(View.VISIBLE);
        } else {
            sv.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);

            // A new list is made for each parse; the adapter created below is bound to this list.
            list0 = new ArrayList<>();
            try {
                JSONArray jsonarray = new JSONArray(datas);
                // 循环
                for (int i = 0; i < jsonarray.length(); i++) {
                    StatisticSaleBean s_bean = new StatisticSaleBean();
                    // Each kind reads its own keys, and every branch puts the value that drives
                    // the sort into saler_amount, e.g. supplier_num for Goods1 and num for
                    // Visitor1. A missing key throws JSONException, which ends the loop and jumps
                    // to the catch below.
                    if ("Goods1".equals(saleType)) {
                        s_bean.goods_name = jsonarray.getJSONObject(i).getString("goods_name");
                        s_bean.saler_amount = jsonarray.getJSONObject(i).getString("supplier_num");
                        s_bean.supplier_nums = jsonarray.getJSONObject(i).getString("supplier_nums");
                        s_bean.user_id = jsonarray.getJSONObject(i).getString("goods_id");
                    } else if ("Client1".equals(saleType)) {
                        s_bean.user_name = jsonarray.getJSONObject(i).getString("supplier_name");
                        s_bean.saler_amount = jsonarray.getJSONObject(i).getString("amount");
                    } else if ("Visitor1".equals(saleType)) {
                        s_bean.user_name = jsonarray.getJSONObject(i).getString("name");
                        s_bean.saler_amount = jsonarray.getJSONObject(i).getString("num");
                        s_bean.visitor_time = jsonarray.getJSONObject(i).getString("length_time");
                    } else if ("Display1".equals(saleType)) {
                        s_bean.user_name = jsonarray.getJSONObject(i).getString("display_rack_name");
                        s_bean.supplier_name = jsonarray.getJSONObject(i).getString("supplier_name");
                        s_bean.saler_amount = jsonarray.getJSONObject(i).getString("num");
                    } else {
                        s_bean.saler_name = jsonarray.getJSONObject(i).getString("name");
                        s_bean.saler_amount = jsonarray.getJSONObject(i).getString("goods_amount");
                        s_bean.user_id = jsonarray.getJSONObject(i).getString("user_id");
                    }
                    list0.add(s_bean);
                }

                // 按数量从大到小排序
                Collections.sort(list0, new Comparator<StatisticSaleBean>() {
                    @Override
                    public int compare(StatisticSaleBean lhs, StatisticSaleBean rhs) {
                        // Comparing rhs before lhs gives descending order: amounts "3" and "12.5"
                        // put 12.5 first. Each saler_amount must be numeric text, since
                        // parseDouble throws NumberFormatException, which the JSONException catch
                        // does not handle.
                        return Double.compare(Double.parseDouble(rhs.saler_amount), Double.parseDouble(lhs.saler_amount));
                    }
                });

                // With an empty array no new adapter is set. The earlier adapter, if any, stays
                // attached with the list changeUrl1 already cleared, so no rows show.
                if (list0.size() != 0) {
                    adapter2_1 = new StatisticSaleAdapter(context, list0);
                    lv0.setAdapter(null);
                    lv0.setAdapter(adapter2_1);
                }
                // Reached only when parsing and sorting succeed; the catch path leaves the dialog
                // as it is.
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

        /**
         * Keeps the caller's list reference itself, so clearing list0 in changeUrl1 empties this
         * adapter too.
         */
        public StatisticSaleAdapter(Context context, List<StatisticSaleBean> list) {
            mInflater = LayoutInflater.from(context);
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
            // Row ids are just positions, so they change whenever the data is parsed again.
            return position;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A recycled row already carries its ViewHolder as a tag, which saves the findViewById
            // lookups; a new row is inflated and tagged once.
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
            // The list is already sorted from high to low, so position 0 shows rank 1.
            holder.sale_xuhao.setText((position + 1) + "");
            // This is the default second column; the branches below may replace it.
            holder.sale_amount.setText(s_bean.saler_amount);
            // Goods1 and Visitor1 add a third column showing supplier_nums or visitor_time.
            if ("Goods1".equals(saleType)) {
                holder.sale_amount2.setVisibility(View.VISIBLE);
                holder.sale_amount2.setText(s_bean.supplier_nums);
                holder.sale_name.setText(s_bean.goods_name);
            } else if ("Client1".equals(saleType)) {
                holder.sale_name.setText(s_bean.user_name);
            } else if ("Visitor1".equals(saleType)) {
                holder.sale_amount2.setVisibility(View.VISIBLE);
                holder.sale_amount2.setText(s_bean.visitor_time);
                holder.sale_name.setText(s_bean.user_name);
            } else {
                holder.sale_name.setText(s_bean.saler_name);
            }
            // Display1 falls into the else above, then overrides all three columns here. It shows
            // the task name, the supplier name in the second column and the count in the third.
            if ("Display1".equals(saleType)) {
                holder.sale_amount2.setVisibility(View.VISIBLE);
                holder.sale_amount2.setText(s_bean.saler_amount);
                holder.sale_name.setText(s_bean.user_name);
                holder.sale_amount.setText(s_bean.supplier_name);
            }
            // Daily1 shows fixed text in the third column instead of bean data.
            if ("Daily1".equals(saleType)) {
                holder.sale_amount2.setVisibility(View.VISIBLE);
                holder.sale_amount2.setText("未提交");
            }


            return convertView;
        }

        class ViewHolder {
            /**
             * Cached views of one row; only sale_xuhao, sale_name, sale_amount and sale_amount2
             * are written in getView.
             */
            public TextView user_name, add_time, total_amount, buy, sale_xuhao, sale_name, sale_amount, sale_amount2;
        }
    }

    /**
     * 没有数据时的提示图文
     */
    private void goinImg() {

        // The image is centered in layout. The text also gets CENTER_IN_PARENT plus
        // ALIGN_PARENT_BOTTOM with a 100 px bottom margin.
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
        // The dialog is a square one third of the screen width, e.g. 1080 px wide gives 360 x 360;
        // integer division drops any remainder.
        int width = dm.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width / 3;
        lp.height = width / 3;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static handle so it no longer refers to this fragment after destruction.
        Instance = null;
    }
}
