/*
 * Shows a ranked sales statistic built from a JSON array string that is passed to the constructor
 * or to changeUrl1. onCreateView restores saleType and datas after recreation, builds the loading
 * dialog and sets the column headers for the saleType. It then passes datas to changeUrl1, which
 * empties any rows already shown and calls orderjson. orderjson either shows the no-data image and
 * text when the string is the literal "null", or turns each array element into a
 * StatisticSaleBean, sorts the rows by saler_amount from largest to smallest and hands them to the
 * inner adapter. saleType is read in three places (the headers, the JSON field mapping and the
 * adapter's getView), so a new type has to be handled in all three.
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

public class StatisticSaleFragment3 extends Fragment {
    private RelativeLayout layout;
    private ListView lv0;
    private Dialog dialog;
    private View view;
    private ScrollView sv;
    /**
     * Rows from the last parse. orderjson puts a new list here for every input other than "null",
     * and the adapter holds this same list object, so clearing it empties the ListView once
     * notifyDataSetChanged runs.
     */
    private List<StatisticSaleBean> list0;
    private StatisticSaleAdapter adapter2_1,adapter2_1_2,adapter2_1_3;



    /**
     * Chooses the headers, the JSON keys and the row texts. The values handled are "Order3",
     * "SaleNum3", "Client3" and "Goods3"; any other value reads goods_name and amount.
     */
    private String saleType;
    private Context context;
    /**
     * The JSON text last given to the fragment; onSaveInstanceState stores it so that it survives
     * recreation.
     */
    private String datas;

    /**
     * The context must be an Activity, because dialog() casts it to one to read the screen width.
     */
    public StatisticSaleFragment3(Context context,String saleType,String datas) {
        this.saleType = saleType;
        this.context = context;
        this.datas = datas;
    }

    /**
     * Used by the framework when it recreates the fragment; context, saleType and datas are then
     * restored in onCreateView.
     */
    public StatisticSaleFragment3() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the two strings are saved; the context is not, so onCreateView falls back to
        // getActivity() after recreation.
        outState.putString("saleType", saleType);
        outState.putString("datas", datas);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_statistic_sale1, container, false);
        if (context == null) {
            context = getActivity();
        }
        // A saved value is used only while the field is still null, so values passed to the
        // constructor take precedence over the bundle.
        if (saleType == null && savedInstanceState != null) {
            saleType = savedInstanceState.getString("saleType");
        }
        if (datas == null && savedInstanceState != null) {
            datas = savedInstanceState.getString("datas");
        }
        // Publishes the live fragment through the static field; onDestroy resets it to null.
        Instance = this;
        // Must run before changeUrl1, because orderjson calls dismiss on this dialog.
        dialog();
        lv0 = (ListView) view.findViewById(R.id.statistic_listview);
        layout = (RelativeLayout) view.findViewById(R.id.statistic_Rl1);
        sv = (ScrollView) view.findViewById(R.id.statistic_sv);
        TextView tv1 = (TextView) view.findViewById(R.id.salenum_type);
        TextView tv2 = (TextView) view.findViewById(R.id.salenum_type2);
        TextView tv3 = (TextView) view.findViewById(R.id.salenum_type3);

        // The first header names the item and the second the count or value. Only "Goods3" shows
        // the third header, so it can show sales value next to sales quantity.
        if("Order3".equals(saleType)){
            tv1.setText("商品名称");
            tv2.setText("订单数量");
        }
        if("SaleNum3".equals(saleType)){
            tv1.setText("商品名称");
            tv2.setText("销量额");
        }
        if("Client3".equals(saleType)){
            tv1.setText("客户名称");
            tv2.setText("订单数量");
        }
        if("Goods3".equals(saleType)){
            tv3.setVisibility(View.VISIBLE);
            tv1.setText("商品名称");
            tv2.setText("销售数量");
            tv3.setText("销售额");
        }

        changeUrl1(datas);
        return view;
    }


    /**
     * Replaces the shown data with a new JSON string. The current rows are cleared first, so the
     * list stays blank if the new string yields no adapter.
     */
    public void changeUrl1(String string) {
        datas = string;
        if (list0 != null && list0.size() != 0) {
            if(adapter2_1!=null){
                list0.clear();
                adapter2_1.notifyDataSetChanged();
            }
        }
        orderjson(datas);
    }
    /**
     * The input must not be null. The literal "null" means no data, and any other text must be a
     * JSON array, or a JSONException stops the parse before any rows are shown.
     */
    private void orderjson(String result) {
        if(result.equals("null")){
            // No data: the scrolling list is hidden and layout shows the image and text that
            // goinImg adds.
            sv.setVisibility(View.GONE);
            goinImg();
            layout.setVisibility(View.VISIBLE);
        }else{
            sv.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            list0 = new ArrayList<>();
            try {
                JSONArray json1 = new JSONArray(result);
                int len1 = json1.length();
                for (int j = 0; j < len1; j++) {
                    StatisticSaleBean sb =  new StatisticSaleBean();
                    // For "Goods3", saler_amount holds the sales value (amount) and amount holds
                    // the quantity (num). For "Client3", the supplier_name value is stored in
                    // goods_name. For the other types, the count or value goes in saler_amount,
                    // which the sort and the adapter both read.
                    if("Goods3".equals(saleType)){
                        sb.saler_name = json1.getJSONObject(j).getString("goods_name");
                        sb.saler_amount = json1.getJSONObject(j).getString("amount");
                        sb.amount = json1.getJSONObject(j).getString("num");
                    }else if("Client3".equals(saleType)){
                        sb.goods_name = json1.getJSONObject(j).getString("supplier_name");
                        sb.saler_amount = json1.getJSONObject(j).getString("num");
                    }else if( "Order3".equals(saleType) || "SaleNum3".equals(saleType)){
                        sb.saler_name = json1.getJSONObject(j).getString("goods_name");
                        sb.saler_amount = json1.getJSONObject(j).getString("num");
                    }else{
                        sb.saler_name = json1.getJSONObject(j).getString("goods_name");
                        sb.saler_amount = json1.getJSONObject(j).getString("amount");
                    }
                    list0.add(sb);
                }
                // 按 saler_amount 从大到小排序
                Collections.sort(list0,new Comparator<StatisticSaleBean>() {
                    @Override
                    public int compare(StatisticSaleBean lhs, StatisticSaleBean rhs) {
                        // Passing rhs before lhs reverses the natural order, so larger values come
                        // first: "12.5", "3" and "40" end up as 40, 12.5, 3. Every saler_amount
                        // must parse as a double; otherwise parseDouble throws a
                        // NumberFormatException, which the JSONException handler does not catch.
                        return Double.compare(Double.parseDouble(rhs.saler_amount), Double.parseDouble(lhs.saler_amount));
                    }
                });
                // With an empty array no adapter is set, so the list stays as blank as changeUrl1
                // left it.
                if (list0.size() != 0) {
                        adapter2_1 = new StatisticSaleAdapter(context, list0);
                        lv0.setAdapter(null);
                        lv0.setAdapter(adapter2_1);
                }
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
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                }
            });
        }

    }
    private Handler mHandler = new Handler() {
        public void dispatchMessage(Message msg) {
        }
    };
    //无数据时的提示图片和文字
    private void goinImg() {
        // The views are created in code and added to layout each time this runs.
        ImageView im = new ImageView(context);
        im.setBackgroundResource(R.drawable.un_06_2);
        RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The image is centred in layout.
        l2.addRule(RelativeLayout.CENTER_IN_PARENT);
        im.setLayoutParams(l2);

        TextView t = new TextView(context);
        t.setText("还没有数据哦");
        t.setTextColor(Color.parseColor("#666666"));
        t.setTextSize(20);
        t.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        l.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Together with the 100-pixel bottom margin, this places the text near the bottom edge of
        // layout.
        l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        l.setMargins(0, 0, 0, 100);
        t.setLayoutParams(l);

        layout.addView(im);
        layout.addView(t);
    }

    //定义个dialog
    protected void dialog() {
        // Builds the non-cancelable loading dialog in the MyLoading style but does not show it.
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        dialog = new Dialog(context, R.style.MyLoading);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        //获取屏幕的大小
        DisplayMetrics  dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is a square a third of the screen width on each side. On a 1080-pixel-wide
        // screen that is 1080/3 = 360 by 360 pixels, and integer division drops any remainder.
        int with = dm.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width =  with/3;
        lp.height = with/3;
        dialog.getWindow().setAttributes(lp);
    }

    public static StatisticSaleFragment3 Instance = null;



    @Override
    public void onDestroy() {
        super.onDestroy();
        Instance = null;
    }


    /**
     * A non-static inner class, so getView can read the fragment's saleType. It holds the list
     * object it is given rather than a copy.
     */
    class StatisticSaleAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context context;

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
            // The position serves as the id, so an id follows the row's rank, not the item.
            return position;
        }

        public StatisticSaleAdapter(Context context, List<StatisticSaleBean> list) {
            this.mInflater = LayoutInflater.from(context);
            this.mlist = list;
            this.context = context;
        }

        private List<StatisticSaleBean> mlist;

        @SuppressLint({"InflateParams", "ViewHolder"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Each row view is inflated once and then reused. The holder kept as its tag saves
            // repeated findViewById calls.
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
            StatisticSaleBean item = mlist.get(position);
            // The rank is position + 1, so after the descending sort row 0 reads "1" and holds the
            // largest amount.
            holder.sale_xuhao.setText( (position+1) +"");
            // Default second column. "Goods3" overwrites it with the quantity and puts the sales
            // value in sale_amount2.
            holder.sale_amount.setText(item.saler_amount);

            if("Goods3".equals(saleType)){
                holder.sale_amount2.setVisibility(View.VISIBLE);
                holder.sale_amount2.setText( item.saler_amount);
                holder.sale_amount.setText( item.amount);
                holder.sale_name.setText( item.saler_name);
            }else if("Client3".equals(saleType) ){
                // orderjson stored the client name in goods_name for this type.
                holder.sale_name.setText( item.goods_name);
            }else if( "Order3".equals(saleType) || "SaleNum3".equals(saleType)){
                holder.sale_name.setText(item.saler_name);
            }else{
                holder.sale_name.setText(item.saler_name);
            }

            return convertView;
        }

        class ViewHolder {
            public TextView user_name, total_amount, add_time, buy,
                    sale_xuhao,sale_name, sale_amount,sale_amount2;

        }

    }
}
