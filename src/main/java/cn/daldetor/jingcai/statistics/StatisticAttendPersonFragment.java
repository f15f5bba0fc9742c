/*
 * Shows an attendance-style list inside a tab. onCreateView sets the column titles from saleType,
 * builds the request URL from the stored user id and order type, shows a blocking loading dialog
 * and calls orderjson. orderjson fetches JSON with Volley and either fills list0 from the "one"
 * array or switches to an empty-state picture. It then posts through a thread pool to mHandler,
 * which binds a new StatisticSaleAdapter and closes the dialog. The static Instance lets other
 * screens call changeUrl1 to reload with another type, and a tapped row opens order details only
 * after a bind has set the flag one.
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

/**
 * 考勤人员Title下的全部Fragment
 */
public class StatisticAttendPersonFragment extends Fragment{
    //定义全局变量
    private ScrollView sv;//计总数父控件
    private ListView lv0;//全部
    private String uid, url;//
    private RelativeLayout layout;//初始界面父控件
    /**
     * Set to the fragment whose view was created last, so a caller using Instance reaches only the
     * most recently built view.
     */
    public static StatisticAttendPersonFragment Instance;//全局静态对象
    private StatisticSaleAdapter adapter2_1;
    /**
     * Replaced by a new list on each response; the adapter and the row click both index into it,
     * so positions match the rows shown only after changeLayout has bound it.
     */
    private List<StatisticSaleBean> list0;//数据集合
    /**
     * Made once per view in onCreateView; shown while a request runs and closed by mHandler, by
     * the error paths or by onDestroyView.
     */
    private Dialog dialog;//正在加载
    /**
     * one turns true after the first bind that has rows and then stays true; until then the row
     * click does nothing.
     */
    private boolean one = false, two = false, all = false;//修改标记
    private SharedPreferences sp;//全局对象
    private View view;//视图
    private Context context;
    private String saleType;


    /**
     * Keeps the context and the saleType that decides the column titles; neither survives
     * recreation, which goes through the empty constructor.
     */
    public StatisticAttendPersonFragment(Context mContext, String saleType) {
        this.saleType = saleType;
        this.context = mContext;
    }

    /**
     * Used by the framework when it recreates the fragment; context and saleType are then restored
     * in onCreateView.
     */
    public StatisticAttendPersonFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only saleType is saved; the context is taken again from getActivity when the view is
        // rebuilt.
        outState.putString("saleType", saleType);
    }

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // 填充布局文件
        view = inflater.inflate(R.layout.fragment_statistic_sale1, container, false);
        // After recreation the constructor fields are null, so the host Activity is used; dialog()
        // later casts this context to Activity.
        if (context == null) {
            context = getActivity();
        }
        if (saleType == null && savedInstanceState != null) {
            saleType = savedInstanceState.getString("saleType");
        }
        //给对象赋值
        Instance=this;
        //初始化正在加载
        dialog();
        //正在加载显示
        dialog.show();
        //找到ListView
        lv0 = (ListView) view.findViewById(R.id.uc_orderLV0);
        // Registered before any data arrives; because the listener checks one, taps on a list that
        // has not been bound yet are ignored.
        listIetm(); // 行点击打开配送单详情
        //找到RelatvieLayout
        layout= (RelativeLayout) view.findViewById(R.id.uc_orderRl1);
        //找到父控件
        sv=(ScrollView) view.findViewById(R.id.uc_order1sv);

        // All four headers are looked up but only the second and third are changed: AttendPerson1,
        // 2 and 4 give the same titles, AttendPerson3 titles the second column with the leave
        // type, and any other saleType keeps the layout's text.
        TextView sale_xuhao0 = (TextView) view.findViewById(R.id.salenum_type0);
        TextView sale_xuhao = (TextView) view.findViewById(R.id.salenum_type);
        TextView sale_name = (TextView) view.findViewById(R.id.salenum_type2);
        TextView sale_amount = (TextView) view.findViewById(R.id.salenum_type3);
        if ("AttendPerson1".equals(saleType)) {
            sale_xuhao.setText("日期");
            sale_name.setText("打卡时间");
        }
        if ("AttendPerson2".equals(saleType)) {
            sale_xuhao.setText("日期");
            sale_name.setText("打卡时间");
        }
        if ("AttendPerson3".equals(saleType)) {
            sale_xuhao.setText("日期");
            sale_name.setText("请假类型");
        }
        if ("AttendPerson4".equals(saleType)) {
            sale_xuhao.setText("日期");
            sale_name.setText("打卡时间");
        }
        // The User preferences hold the login id; a missing id gives an empty uid in the URL.
        sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        uid = sp.getString("user_id", "");
            //数据接口地址
        if(sp.getString("order_type", "").equals("2")){
            // order_type "2" requests type=2; any other value, including a missing key, requests
            // type=1.
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type=2";
        }else{
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0" + "&type=1";
        }
        //加载数据
        orderjson();
        return view;
    }

    /**
     * 按类型切换接口并重新加载数据
     * @param type
     */
    public void changeUrl1(int type){
        // The dialog is not cancelable, so it stays up until the response handler, the error
        // callback or onDestroyView closes it.
        this.dialog.show();
        //改变接口
        if(type==1){
            // Any type other than 1 asks for type=2; for example 0 and 3 both give type=2.
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type="+1;
        }else{
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=0&type="+2;
        }
        // Clearing the shared list and notifying the adapter empties the screen while the new
        // request runs; the check skips this before any response has filled the list.
        if(list0!=null&&list0.size()!=0){
            list0.clear();
            adapter2_1.notifyDataSetChanged();
        }
        //加载数据
        orderjson();
    }


    /**
     * Queues a GET for the current url; Volley delivers the reply on the main thread, where it
     * builds a fresh list0, switches between the list and the empty view, and hands the bind on to
     * mHandler.
     */
    private void orderjson() {
        System.out.println("订单管理全部url:" + url);
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                // A new list rather than clearing the old one, so the adapter keeps showing its
                // old list until changeLayout binds this one.
                list0 = new ArrayList<StatisticSaleBean>();
                try {
                    JSONObject json1 = json.getJSONObject("data");
                    // A JSON null reads back from getString as the text "null"; the empty view
                    // appears only when all three keys are null. A missing key throws
                    // JSONException instead and ends in the catch.
                    if (json1.getString("one").equals("null") && json1.getString("two").equals("null") && json1.getString("all").equals("null")) {
                        sv.setVisibility(View.GONE);
                        goinImg();
                        layout.setVisibility(View.VISIBLE);
                    } else {
                        //设置父布局显示
                        sv.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        // Only the "one" array fills rows; "two" and "all" take part only in the
                        // test above, so with rows only under "two" the scroll view shows and
                        // list0 stays empty.
                        if(!json1.getString("one").equals("null")){
                            JSONArray arr0 = json1.getJSONArray("one");
                            int count0=arr0.length();
                            for(int i=0;i<count0;i++){
                                StatisticSaleBean saler = new StatisticSaleBean();
                                // Every item needs each of these keys; one missing key stops the
                                // whole parse in the catch, and no rows are bound.
                                saler.user_id = arr0.getJSONObject(i).getString("user_id");
                                saler.user_name = arr0.getJSONObject(i).getString("user_name");
                                saler.add_time = arr0.getJSONObject(i).getString("add_time");
                                saler.order_id = arr0.getJSONObject(i).getString("order_id");
                                saler.total_amount = arr0.getJSONObject(i).getString("total_amount");
                                saler.order_status = arr0.getJSONObject(i).getString("order_status");
                                saler.pay_status = arr0.getJSONObject(i).getString("pay_status");
                                saler.shipping_status = arr0.getJSONObject(i).getString("shipping_status");
                                saler.return_goods = arr0.getJSONObject(i).getString("return_goods");
                                saler.parent_user_id = arr0.getJSONObject(i).getString("parent_user_id");
                                // These three display fields take fixed values rather than values
                                // from the reply; getView appends the row number to saler_xuhao.
                                saler.saler_xuhao="";
                                saler.saler_name="张三";
                                saler.saler_amount="85548";
                                list0.add(saler);
                            }
                        }

                    }
                    // Going through the pool and then mHandler runs changeLayout on the thread
                    // that created mHandler, after this callback returns, on both the empty and
                    // the filled paths.
                    MyThreadPool.submit(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(0);
                        }
                    });
                } catch (JSONException e) {
                    //移除加载进度条
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                //移除加载进度条
                dialog.dismiss();
                arg0.printStackTrace();
            }
        });
        // 20 s timeout with one retry; with a multiplier of 1 the retry's timeout grows to 40 s,
        // so a failing request can take about a minute to reach the error callback.
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        // The tag lets the request queue cancel this request by name.
        request.setTag("orderjson");
        Myapplication.getHttpQueues().add(request);
    }

    /**
     * 重构数据
     */
    private Handler mHandler = new Handler() {
        // dispatchMessage is overridden, so every message, whatever its what value, rebinds the
        // list and closes the dialog.
        public void dispatchMessage(Message msg) {
            //修改数据
            changeLayout();
            //取消显示模式
            dialog.dismiss();
        }
    };

    /**
     * 重置视图
     */
    private void changeLayout() {
        //重置Adapter
        if(list0.size()!=0){
            // Rebinding is skipped when the reply had no rows, so an empty reply leaves the
            // current adapter attached.
            adapter2_1 = new StatisticSaleAdapter(context, list0);
            lv0.setAdapter(null);
            lv0.setAdapter(adapter2_1);
            one=true;
        }
    }


    /**
     * ListView的点击事件定义
     */
    private void listIetm() {
        // Runs once from onCreateView after lv0 is found; position indexes list0 directly.
        if (lv0 != null) {
            lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(one){
                        //跳转到订单详情
                        Intent intent = new Intent();
                        // The tapped row's order id and user name go to the detail screen under
                        // the keys goodid and user_name.
                        intent.putExtra("goodid", list0.get(position).order_id);
                        intent.putExtra("user_name", list0.get(position).user_name);
                        intent.setClass(context, Distribution_orderItem.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * 当没有数据时显示的界面
     */
    private void goinImg() {
        //设置图片
        ImageView img=new ImageView(context);
        // The image is centred in the empty layout; the text's rules ask for centring and the
        // bottom edge, with a 100 px bottom margin, and its size of 20 is in sp.
        img.setBackgroundResource(R.drawable.un_06_2);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(lp);
        //设置提示语
        TextView tv = new TextView(context);
        tv.setText("还没有数据哦");
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setTextSize(20);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp1.setMargins(0, 0, 0, 100);
        tv.setLayoutParams(lp1);
        layout.addView(img);
        layout.addView(tv);

    }

    /**
     * A square loading dialog one third of the screen width on each side, for example 360×360 on a
     * 1080 px wide screen. It is not cancelable, so only the response callbacks and
     * onDestroyView close it.
     */
    protected void dialog() {
        View loadDialog = LayoutInflater.from(context).inflate(R.layout.loading, null);
        dialog = new Dialog(context, R.style.MyLoading);
        dialog.setContentView(loadDialog);
        dialog.setCancelable(false);

        // The cast requires the context to be an Activity; the screen width in pixels sets the
        // dialog size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        final int screenWidth = displayMetrics.widthPixels;

        WindowManager.LayoutParams mParams = dialog.getWindow()
                .getAttributes();
        mParams.width = screenWidth / 3;
        mParams.height = screenWidth / 3;
        dialog.getWindow().setAttributes(mParams);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The box goes with the view: a reply still on its way would close only the box of the
        // view made next, or none once the screen is closed.
        dialog.dismiss();
    }



    /**
     * Binds each StatisticSaleBean to an item_statistic_saler row and reuses rows through a
     * ViewHolder kept in the view's tag.
     */
    class StatisticSaleAdapter extends BaseAdapter {

        private List<StatisticSaleBean> mlist;

        private LayoutInflater mInflater;
        private Context mContext;

        public StatisticSaleAdapter(Context context, List<StatisticSaleBean> list) {
            mInflater = LayoutInflater.from(context);
            this.mlist = list;
            this.mContext = context;
        }

        public int getCount() {
            return mlist.size();
        }
        public Object getItem(int position) {
            return mlist.get(position);
        }
        /**
         * Ids are positions, so an id names a row only while the list is unchanged.
         */
        public long getItemId(int position) {
            return position;
        }
        @SuppressLint({ "ViewHolder", "InflateParams" })
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = null;
            // A row is inflated only when the ListView has none to recycle; a recycled row brings
            // its holder in the tag, which saves the findViewById calls.
            if (convertView == null) {
                mHolder = new ViewHolder();//自定义控件集合
                convertView = mInflater.inflate(R.layout.item_statistic_saler, null);
                mHolder.user_name = (TextView) convertView.findViewById(R.id.order_tv1);
                mHolder.add_time = (TextView) convertView.findViewById(R.id.order_tv3);
                mHolder.total_amount = (TextView) convertView.findViewById(R.id.order_tv2);
                mHolder.buy = (TextView) convertView.findViewById(R.id.order_tv4);

                mHolder.sale_xuhao = (TextView) convertView.findViewById(R.id.item_saler_xuhao);
                mHolder.sale_name = (TextView) convertView.findViewById(R.id.item_saler_name);
                mHolder.sale_amount = (TextView) convertView.findViewById(R.id.item_saler_amount);
                mHolder.sale_amount2 = (TextView) convertView.findViewById(R.id.item_saler_amount2);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            StatisticSaleBean saler = mlist.get(position);
            mHolder.user_name.setText(saler.user_name);
            mHolder.total_amount.setText(saler.total_amount);
            mHolder.add_time.setText(saler.add_time);

            // The row number is position + 1 appended to saler_xuhao, so position 4 shows 5 after
            // that prefix.
            mHolder.sale_xuhao.setText(saler.saler_xuhao+(position+1));
            // The second and third columns show fixed text on every row, whatever the bean holds.
            mHolder.sale_name.setText("12-09");
            mHolder.sale_amount.setText("17:46");

            return convertView;
        }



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
