/*
 * Shows a list of distribution orders fetched from the server, with column headings and an extra
 * column chosen by saleType. onCreateView sets up the loading box, the headings and the request
 * URL from the saved user data, then orderjson sends a Volley GET. The reply either fills list0 or
 * switches to an empty-data hint, and a message posted to mHandler then builds the adapter and
 * closes the box. changeUrl1 reruns the same request for the other order type, and a row tap opens
 * the order detail screen only once a list has been shown.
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

/**
 * Keeps list0, the adapter, url and dialog as fields because the request callbacks, the handler
 * and the row click listener all read them.
 */
public class StatisticArrangeFragment extends Fragment {

    private ListView lv0;
    private RelativeLayout layout;
    private ScrollView sv;
    private List<StatisticSaleBean> list0;
    private StatisticSaleAdapter adapter2_1;
    /**
     * Static handle set to the fragment whose view was created last; each later onCreateView
     * replaces it.
     */
    public static StatisticArrangeFragment Instance;
    /**
     * Becomes true once changeLayout has attached a non-empty list and then stays true; row taps
     * do nothing before that.
     */
    private boolean one = false;
    private boolean two = false;
    private boolean all = false;
    private SharedPreferences sp;  // 用户信息相关
    private String uid;
    private String url;
    private View view;
    /**
     * Loading box built by dialog(); shown on create and on each changeUrl1, closed by the
     * handler, an error path or onDestroyView.
     */
    private Dialog dialog;
    /**
     * Arrange1, Arrange2 or Arrange3 pick the headings and the third amount column; any other
     * value, or null, leaves those views as the layout sets them.
     */
    private String saleType;
    private Context context;
    /**
     * Overrides dispatchMessage rather than handleMessage, so any message, whatever its what,
     * rebuilds the list and closes the box; it runs on the thread that created the fragment, which
     * owns the views.
     */
    private Handler mHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            changeLayout();//展示订单信息
            dialog.dismiss();
        }
    };

    /**
     * Stores the host context and the list type; onCreateView falls back to getActivity() only
     * when context is null.
     */
    public StatisticArrangeFragment(Context context, String string) {
        saleType = string;
        this.context = context;
    }

    /**
     * Used by the framework when it recreates the fragment; context and saleType are then restored
     * in onCreateView.
     */
    public StatisticArrangeFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only saleType is saved; context is not, and after recreation it comes from getActivity()
        // instead.
        outState.putString("saleType", saleType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_statistic_arrange,container,false);
        if (context == null) {
            context = getActivity();
        }
        // A type given by the constructor wins over the saved one.
        if (saleType == null && savedInstanceState != null) {
            saleType = savedInstanceState.getString("saleType");
        }
        Instance = this;
        // dialog() needs context, so it must run after the fallback above.
        dialog();
        dialog.show();
        lv0 = (ListView)view.findViewById(R.id.uc_orderLV0);
        listIetm(); // 行点击打开配送单详情
        layout = (RelativeLayout)view.findViewById(R.id.uc_orderRl1);
        sv = (ScrollView)view.findViewById(R.id.uc_order1sv);
        TextView uc_order_tv01 = (TextView)view.findViewById(R.id.salenum_type);
        TextView uc_order_tv02 = (TextView)view.findViewById(R.id.salenum_type2);
        TextView uc_order_tv03 = (TextView)view.findViewById(R.id.salenum_type3);
        TextView uc_order_tv04 = (TextView)view.findViewById(R.id.salenum_type4);
        // Each type overwrites the layout's headings; Arrange2 and Arrange3 also show the fourth
        // heading.
        if ("Arrange1".equals(saleType)) {
            uc_order_tv01.setText("发布人");
            uc_order_tv02.setText("办理人");
            uc_order_tv03.setText("发布时间");
        }
        if ("Arrange2".equals(saleType)) {
            uc_order_tv04.setVisibility(View.VISIBLE);
            uc_order_tv01.setText("发布人");
            uc_order_tv02.setText("执行人");
            uc_order_tv03.setText("发布时间");
            uc_order_tv04.setText("上级评分");
        }
        if ("Arrange3".equals(saleType)) {
            uc_order_tv04.setVisibility(View.VISIBLE);
            uc_order_tv01.setText("发布人");
            uc_order_tv02.setText("执行人");
            uc_order_tv03.setText("发布时间");
            uc_order_tv04.setText("截止时间");
        }

        // A missing user_id yields an empty uid in the URL.
        sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        uid = sp.getString("user_id", "");
        // order_type "2" selects type=2; any other value, including a missing key read as "",
        // selects type=1.
        if (sp.getString("order_type", "").equals("2")) {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=2";
        } else {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=1";
        }
        // The view is returned at once; the list is filled later, when the reply's message reaches
        // mHandler.
        orderjson();
        return view;
    }
    /**
     * 切换不同列表
     */
    public void changeUrl1(int num) {
        dialog.show();
        // num 1 gives type=1; any other number gives type=2.
        if (num == 1) {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=1";
        }else{
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=2";
        }
        // list0 is null until the first reply, hence the check. The current adapter holds this
        // same list object, so clearing it and notifying blanks the rows while the next reply
        // builds a new list.
        if(list0!=null && list0.size()!=0){
            list0.clear();
            adapter2_1.notifyDataSetChanged();
        }
        orderjson();
    }
    /**
     * 分销订单json解析
     */
    private void orderjson() {
        System.out.println("订单管理全部url:" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Each reply starts a fresh list; the old adapter keeps the previous list
                        // object until changeLayout replaces it.
                        list0 = new ArrayList<>();
                    try {
                        JSONObject dataJson = response.getJSONObject("data");
                        // org.json's getString returns the text "null" for a JSON null, so the
                        // empty case means all three keys are null; a missing key throws and goes
                        // to the catch.
                        if(dataJson.getString("one").equals("null")&&
                           dataJson.getString("two").equals("null")&&
                           dataJson.getString("all").equals("null")){
                            sv.setVisibility(View.GONE);
                            // Adds the hint views to layout and shows it instead of the list; the
                            // handler message below is still sent, and changeLayout does nothing
                            // for the empty list.
                            goinImg();
                            layout.setVisibility(View.VISIBLE);
                        }else{
                            sv.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                            // Only the one array fills list0; two and all take part only in the
                            // empty test above.
                            if (!dataJson.getString("one").equals("null")) {
                                JSONArray jsonArray = dataJson.getJSONArray("one");
                                for (int i=0 ; i<jsonArray.length() ; i++) {
                                    StatisticSaleBean userordergoal = new StatisticSaleBean();
                                    // Every item must carry all these keys, or getString throws
                                    // into the catch, leaving list0 with the items read so far and
                                    // no handler message sent.
                                    userordergoal.user_id = jsonArray.getJSONObject(i).getString("user_id");
                                    userordergoal.user_name= jsonArray.getJSONObject(i).getString("user_name");
                                    userordergoal.add_time = jsonArray.getJSONObject(i).getString("add_time");
                                    userordergoal.order_id = jsonArray.getJSONObject(i).getString("order_id");
                                    userordergoal.total_amount= jsonArray.getJSONObject(i).getString("total_amount");
                                    userordergoal.order_status= jsonArray.getJSONObject(i).getString("order_status");
                                    userordergoal.pay_status = jsonArray.getJSONObject(i).getString("pay_status");
                                    userordergoal.shipping_status = jsonArray.getJSONObject(i).getString("shipping_status");
                                    userordergoal.return_goods = jsonArray.getJSONObject(i).getString("return_goods");
                                    userordergoal.parent_user_id = jsonArray.getJSONObject(i).getString("parent_user_id");


                                    // The three saler fields are set to fixed text rather than
                                    // read from the item; the adapter appends the row number to
                                    // saler_xuhao.
                                    userordergoal.saler_xuhao = "";
                                    userordergoal.saler_name = "李明";
                                    userordergoal.saler_amount = "85548";
                                    list0.add(userordergoal);
                                }
                            }
                        }
                        // Posts through MyThreadPool to mHandler, so changeLayout and the dismiss
                        // run as a separate message on the handler's thread after this callback
                        // returns.
                        MyThreadPool.submit(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(0);
                            }
                        });
                    } catch (JSONException e) {
                        // On a parse error only the box is closed; with no handler message, the
                        // adapter is not rebuilt.
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failure or timeout after the retry: only the box is closed, and
                        // the list and views keep their earlier state.
                        dialog.dismiss();
                        error.printStackTrace();
                    }
                });
        // 20000 ms first timeout, one retry, backoff 1.0: Volley adds the timeout times the
        // multiplier, so the retry waits up to 40000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // 为当前请求添加Tag
        jsonObjectRequest.setTag("orderjson");
        // 将请求添加到全局请求管理器RequestQueue当中
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    private void changeLayout(){
        // A new adapter is built only when list0 has rows; with an empty list nothing changes
        // here.
        if(list0.size()!=0){
            adapter2_1 = new StatisticSaleAdapter(context,list0);
            lv0.setAdapter(null);
            lv0.setAdapter(adapter2_1);
            one = true;
        }
    }
    /**
     * 事件跳转
     */
    private void listIetm(){
        // lv0 must already be looked up, as onCreateView does before calling this; with a null lv0
        // no listener is set.
        if(lv0!=null) {
            lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes list0 directly because the adapter shows list0 in the same
                    // order; the order id travels in the goodid extra.
                    if (one) {
                        Intent intent = new Intent();
                        intent.putExtra("goodid",list0.get(position).order_id);
                        intent.putExtra("user_name",list0.get(position).user_name);
                        intent.setClass(context,Distribution_orderItem.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * 无数据提示
     */
    private void goinImg(){
        // Builds the empty-data hint in code: an image centred in layout and a grey 20sp text
        // centred at the bottom with a 100 px bottom margin.
        ImageView img = new ImageView(context);
        img.setBackgroundResource(R.drawable.un_06_2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(params);
        TextView idenTv = new TextView(context);
        idenTv.setText("还没有数据哦");
        idenTv.setTextColor(Color.parseColor("#666666"));
        idenTv.setTextSize(20f);
        idenTv.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams idenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        idenParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        idenParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        idenParams.setMargins(0,0,0,100);
        idenTv.setLayoutParams(idenParams);
        layout.addView(img);
        layout.addView(idenTv);
    }

    /**
     * Shows the list it is given, not a copy, so changes to list0 appear after
     * notifyDataSetChanged; it reads saleType from the enclosing fragment for the third amount
     * column.
     */
    class StatisticSaleAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<StatisticSaleBean> mlist;
        private Context mContext;

        public StatisticSaleAdapter(Context context , List<StatisticSaleBean> list){
            mInflater = LayoutInflater.from(context);
            mlist = list;
            mContext = context;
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
            // The row position serves as the id; rows carry no stable id.
            return position;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Only new rows are inflated and get their views cached in a ViewHolder tag; recycled
            // rows reuse that tag.
            if(convertView == null){
                holder=new ViewHolder();
                view  = mInflater.inflate(R.layout.item_statistic_arrange,null);
                holder.user_name = (TextView) view.findViewById(R.id.order_tv1);
                holder.add_time = (TextView) view.findViewById(R.id.order_tv3);
                holder.total_amount = (TextView) view.findViewById(R.id.order_tv2);
                holder.buy = (TextView) view.findViewById(R.id.order_tv4);
                holder.sale_xuhao = (TextView) view.findViewById(R.id.item_saler_xuhao);
                holder.sale_name = (TextView) view.findViewById(R.id.item_saler_name);
                holder.sale_amount = (TextView) view.findViewById(R.id.item_saler_amount);
                holder.sale_amount2 = (TextView) view.findViewById(R.id.item_saler_amount2);
                holder.sale_amount3 = (TextView) view.findViewById(R.id.item_saler_amount3);
                view.setTag(holder);
            }else{
                view = convertView;
                holder=(ViewHolder) view.getTag();
            }
            final StatisticSaleBean userOrder = mlist.get(position);
            holder.user_name.setText(userOrder.user_name);
            holder.total_amount.setText(userOrder.total_amount);
            holder.add_time.setText(userOrder.add_time);
            // The row number is saler_xuhao followed by position+1, so with an empty saler_xuhao
            // the third row (position 2) shows "3".
            holder.sale_xuhao.setText(userOrder.saler_xuhao+(position+1));
            holder.sale_name.setText(userOrder.saler_name);
            holder.sale_amount.setText(userOrder.saler_amount);
            holder.sale_amount2.setText(userOrder.saler_amount);

            // For Arrange2 and Arrange3 every row shows this column with fixed text; saleType does
            // not change for a fragment, so it is never hidden again.
            if ("Arrange2".equals(saleType)) {
                holder.sale_amount3.setVisibility(View.VISIBLE);
                holder.sale_amount3.setText("80分");
            }
            if ("Arrange3".equals(saleType)) {
                holder.sale_amount3.setVisibility(View.VISIBLE);
                holder.sale_amount3.setText("2017-12-15");
            }
            return view;
        }

        /**
         * Per-row cache of looked-up views, kept as the row view's tag.
         */
        class ViewHolder{
            public TextView user_name;
            public TextView total_amount;
            public TextView add_time;
            public TextView buy;
            public TextView sale_xuhao;
            public TextView sale_name;
            public TextView sale_amount;
            public TextView sale_amount2;
            public TextView sale_amount3;
        }
    }

    /**
     * 载入条
     */
    protected void dialog() {
        // 得到加载view
        View v = LayoutInflater.from(context).inflate(R.layout.loading, null);

        // 创建自定义样式dialog
        dialog = new Dialog(context, R.style.MyLoading);
        // 设置布局
        dialog.setContentView(v);
        // Not cancelable, so the dialog closes only through the dismiss calls in the handler, the
        // error paths and onDestroyView.
        dialog.setCancelable(false);

        // Sizes the box to a square one third of the screen width, e.g. a 1080 px wide screen
        // gives 360 by 360; context must be an Activity for the cast below.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = width / 3;
        p.width = width / 3;
        dialog.getWindow().setAttributes(p);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The box goes with the view: a reply still on its way would close only the box of the
        // view made next, or none once the screen is closed.
        dialog.dismiss();
    }

}
