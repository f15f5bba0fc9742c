/*
 * Loads a distribution order list for the logged-in user over HTTP, shows it in a ListView and
 * lets rows open an order detail screen. onCreateView restores saleType, sets the header texts,
 * builds the request URL from user_id and order_type in the "User" preferences, and calls
 * orderjson; changeUrl1 builds a URL for another type and reloads. orderjson sends a Volley GET
 * and turns the "one" array of the response's data object into StatisticSaleBean rows in list0. It
 * then goes through MyThreadPool and mHandler, so that changeLayout sets the adapter and the
 * loading dialog is dismissed. The flag one, set in changeLayout, decides whether a row click
 * opens the detail screen.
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

public class StatisticSaleFragment4 extends Fragment {
    private RelativeLayout layout;
    private ListView lv0;
    private Dialog dialog;
    private View view;
    private ScrollView sv;
    /**
     * Read once in onCreateView. changeUrl1 reuses it and also shows the dialog built there, so
     * changeUrl1 must not be called before onCreateView.
     */
    private String uid;
    /**
     * Address for the next orderjson call, set by onCreateView or changeUrl1 with t=0 and a type
     * of 1 or 2.
     */
    private String url;
    private SharedPreferences sp;
    private List<StatisticSaleBean> list0;
    private StatisticSaleAdapter adapter2_1,adapter2_1_2,adapter2_1_3;


    /**
     * Becomes true the first time changeLayout sets an adapter and stays true; until then row
     * clicks do nothing.
     */
    private boolean one = false;
    private boolean two = false;
    private boolean all = false;

    private String saleType;
    private Context context;

    /**
     * The context must be an Activity, because dialog() casts it to one.
     */
    public StatisticSaleFragment4(Context context,String saleType) {
        this.saleType = saleType;
        this.context = context;
    }

    /**
     * Used by the framework when it recreates the fragment; context and saleType are then restored
     * in onCreateView.
     */
    public StatisticSaleFragment4() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only saleType is saved; uid and url are rebuilt from the preferences in onCreateView.
        outState.putString("saleType", saleType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_statistic_sale1, container, false);
        if (context == null) {
            context = getActivity();
        }
        // The saved value is used only when the constructor gave none.
        if (saleType == null && savedInstanceState != null) {
            saleType = savedInstanceState.getString("saleType");
        }
        Instance = this;
        dialog();
        // Shown before the first request. It is dismissed by mHandler after a response, on a
        // parse or network error, or in onDestroyView.
        dialog.show();
        // These ids differ from the ones StatisticSaleFragment3 looks up in the same layout.
        // listIetm has to run after this lookup, because it does nothing while lv0 is null.
        lv0 = (ListView) view.findViewById(R.id.uc_orderLV0);
        listIetm(); // 行点击打开配送单详情
        layout = (RelativeLayout) view.findViewById(R.id.uc_orderRl1);
        sv = (ScrollView) view.findViewById(R.id.uc_order1sv);

        TextView tv1 = (TextView) view.findViewById(R.id.salenum_type);
        TextView tv2 = (TextView) view.findViewById(R.id.salenum_type2);
        TextView tv3 = (TextView) view.findViewById(R.id.salenum_type3);

        if("Order4".equals(saleType)){
            tv1.setText("地区名称");
            tv2.setText("地区订单数量");
        }
        if("Client4".equals(saleType)){
            tv1.setText("客户阶段");
            tv2.setText("订单数量");
        }

        // An order_type of "2" requests type=2; any other value, including
        // a missing one, requests type=1.
        sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // An empty user_id leaves the uid parameter empty in the URL.
        uid = sp.getString("user_id", "");
        if (sp.getString("order_type", "").equals("2") ) {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=2";
        } else {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=1";
        }
        orderjson();
        return view;
    }


    /**
     * An order_type of 1 requests type=1 and any other number requests type=2, so 0 and 3 both
     * give type=2. The old rows are cleared at once, which leaves the list empty while the new
     * request runs.
     */
    public void changeUrl1(int order_type) {
        dialog.show();
        if (order_type == 1) {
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

    /**
     * Adds the request to the application's Volley queue and returns at once; the outcome arrives
     * in one of the two listeners.
     */
    private void orderjson() {
        System.out.println("订单管理全部url:" + url);
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A new list for every response. The adapter from an earlier load keeps its own
                // list object until changeLayout replaces the adapter.
                list0 = new ArrayList<>();
                try {
                    // data must be an object with the keys one, two and all. A missing key raises
                    // a JSONException, which dismisses the dialog and leaves the adapter
                    // unchanged.
                    JSONObject json = response.getJSONObject("data");
                    // one、two、all 都为空时显示无数据提示
                    if (json.getString("one").equals("null") && json.getString("two").equals("null") && json.getString("all").equals("null") ) {
                        sv.setVisibility(View.GONE);
                        goinImg();
                        layout.setVisibility(View.VISIBLE);
                    } else {

                        sv.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        // json for one 状态
                        if (!json.getString("one").equals("null")) {
                            JSONArray json1 = json.getJSONArray("one");
                            int len1 = json1.length();
                            for (int j = 0; j < len1; j++) {
                                StatisticSaleBean sb =  new StatisticSaleBean();
                                // Each element must carry every key read here, or getString throws
                                // and no rows from this response are shown.
                                sb.user_id = json1.getJSONObject(j).getString("user_id");
                                sb.user_name = json1.getJSONObject(j).getString("user_name");
                                sb.add_time = json1.getJSONObject(j).getString("add_time");
                                sb.order_id = json1.getJSONObject(j).getString("order_id");
                                sb.total_amount = json1.getJSONObject(j).getString("total_amount");
                                sb.order_status = json1.getJSONObject(j).getString("order_status");
                                sb.pay_status = json1.getJSONObject(j).getString("pay_status");
                                sb.shipping_status = json1.getJSONObject(j).getString("shipping_status");
                                sb.return_goods = json1.getJSONObject(j).getString("return_goods");
                                sb.parent_user_id = json1.getJSONObject(j).getString("parent_user_id");

                                // saler_xuhao is empty, so the adapter's rank text is just
                                // position + 1. saler_name and saler_amount get the same fixed
                                // values in every row.
                                sb.saler_xuhao = "";
                                sb.saler_name = "王芳";
                                sb.saler_amount = "5988";
                                list0.add(sb);
                            }
                        }
                    }
                    // Runs in the empty case as well, so a parsed response ends in changeLayout
                    // and the dialog being dismissed through mHandler's thread.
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
        // 20000 ms timeout, one retry and a backoff multiplier of 1.0. The retry's timeout grows
        // by 20000 × 1.0, so the first attempt waits up to 20 s and the retry up to 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000,
                1,
                1.0F));
        // The tag under which the queue's cancelAll can remove requests from this method.
        request.setTag("orderjson");
        Myapplication.getHttpQueues().add(request);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. Because
     * dispatchMessage is overridden, every message refreshes the list and dismisses the dialog,
     * whatever its what value.
     */
    private Handler mHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            changeLayout();
            dialog.dismiss();
        }
    };
    private void changeLayout () {
        // An empty list keeps the previous adapter. After changeUrl1 that adapter's list is
        // already cleared, so nothing is shown.
        if (list0.size() != 0) {
            adapter2_1 = new StatisticSaleAdapter(context, list0);
            lv0.setAdapter(null);
            lv0.setAdapter(adapter2_1);
            one = true;
        }
    }
    private void listIetm() {
        if (lv0 != null) {
            lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // position indexes list0, the list the current adapter was built on. The
                    // detail screen gets the row's order_id as goodid, along with its user_name.
                    if (one) {
                        Intent i = new Intent();
                        i.putExtra("goodid", list0.get(position).order_id);
                        i.putExtra("user_name", list0.get(position).user_name);
                        i.setClass(context, Distribution_orderItem.class);
                        startActivity(i);
                    }
                }
            });
        }

    }

    //无数据时的提示图片和文字
    private void goinImg() {
        // The views are created in code and added to layout each time this runs; the image is
        // centred, and the text sits near layout's bottom edge with a 100-pixel bottom margin.
        ImageView im = new ImageView(context);
        im.setBackgroundResource(R.drawable.un_06_2);
        RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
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
        l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        l.setMargins(0, 0, 0, 100);
        t.setLayoutParams(l);

        layout.addView(im);
        layout.addView(t);
    }

    //定义个dialog
    protected void dialog() {
        // Builds the non-cancelable loading dialog without showing it; onCreateView and changeUrl1
        // show it.
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        dialog = new Dialog(context, R.style.MyLoading);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        //获取屏幕的大小
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is a square a third of the screen width on each side, for example 1080/3 =
        // 360 pixels on a 1080-pixel-wide screen.
        int with = dm.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = with / 3;
        lp.height = with / 3;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The box goes with the view: a reply still on its way would close only the box of the
        // view made next, or none once the screen is closed.
        dialog.dismiss();
    }

    public static StatisticSaleFragment4 Instance = null;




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
            return position;
        }

        /**
         * Holds the list object it is given, so clearing list0 in changeUrl1 empties this adapter
         * too.
         */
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
            // saler_xuhao is empty in every row built here, so row 0 reads "" + 1 = "1".
            holder.sale_xuhao.setText(item.saler_xuhao+(position+1));
            holder.sale_name.setText(item.saler_name);
            holder.sale_amount.setText(item.saler_amount);

            // The order's user name, total amount and time fill the order_tv fields next to the
            // rank, name and amount.
            holder.user_name.setText(item.user_name);
            holder.total_amount.setText(item.total_amount);
            holder.add_time.setText(item.add_time);
            return convertView;
        }

        class ViewHolder {
            public TextView user_name, total_amount, add_time, buy,
                    sale_xuhao,sale_name, sale_amount,sale_amount2;

        }

    }
}
