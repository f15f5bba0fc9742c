/*
 * Loads order records for the logged-in user from the server as JSON, lists them, and offers a
 * popup date wheel for picking a start and an end date. onCreate builds the loading dialog, wires
 * the buttons, and builds the request URL from the stored user id and the "order_type" preference
 * before calling orderjson. orderjson queues a Volley GET whose listener fills list0 from the
 * "one" array and switches between the scroll view and an empty-state layout. It then signals
 * mHandler, which runs changeLayout to attach the adapter and dismiss the dialog. changeUrl1
 * rebuilds the URL and repeats the request, and onDestroy clears the stored type and cancels the
 * pending request.
 */
package cn.daldetor.jingcai.statistics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;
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
 * 访客统计 - 人
 */

public class StatisticVisitorPersonActivity extends BaseActivity {

    /**
     * Points at the most recently created instance, set in onCreate; the confirm button reloads
     * through it.
     */
    public static StatisticVisitorPersonActivity Instance;
    /**
     * The "User" preferences file, which holds "user_id" and the "order_type" flag that picks
     * type=1 or type=2 in the URL.
     */
    private SharedPreferences sp;
    /**
     * 异步请求数据
     */
    private String url;
    private ListView lv0;
    /**
     * Replaced by a new list on every successful response; changeLayout hands this same list to
     * the adapter, so item clicks and rows index the same data.
     */
    private List<StatisticSaleBean> list0;
    /**
     * Stays null until a response produces at least one row, because changeLayout creates it only
     * then.
     */
    private StatisticSaleAdapter adapter2_1;
    private ImageButton ib;
    private Dialog dialog;
    private RelativeLayout layout;
    private ScrollView sv;
    /**
     * Becomes true once an adapter with rows is attached; item clicks are ignored until then
     * because list0 may not exist yet.
     */
    private boolean one = false;
    private String uid;
    /**
     * Writes and removes "order_type"; every change is committed synchronously.
     */
    private SharedPreferences.Editor edit;

    /**
     * Date bar holding the start and end fields; the search icon shows or hides it.
     */
    private LinearLayout timechoice_linear;
    private TextView timechoice_tv;
    private TextView timechoice_tv2;
    private TextView timechoice_sure;

    private View view;
    /**
     * Replaced on each showWindow call; the wheel listeners dismiss whichever popup was created
     * last.
     */
    private PopupWindow popupWindow;
    /**
     * 请假类型列表
     */
    private LinearLayout leaveTypeLayoutShow;
    /**
     * The date wheel inside the popup, assigned by showWindow only when its mode is not 1.
     */
    private DataWheelView loopViewData;
    /**
     * The last queued request, kept so that onDestroy can cancel it and Volley will not deliver
     * its response after the activity is gone.
     */
    private Request<?> pendingRequest;

    /**
     * Builds but does not show a non-cancelable loading dialog sized as a square one third of the
     * screen width, e.g. a 1080 px wide screen gives 360 x 360. It must run before any show or
     * dismiss, because those calls use the field.
     */
    @Override
    protected void dialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.loading, null);
        dialog = new Dialog(this, R.style.MyLoading);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width / 3;
        lp.height = width / 3;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_statistic_visitor_person);
        AppClose.getInstance().addActivity(this);
        Instance = this;
        // The dialog is built here before the first request so that every later show and dismiss
        // call has a dialog to act on.
        dialog();
        dialog.show();
        // lv0 must be found before listIetm runs, since listIetm attaches nothing when lv0 is
        // null.
        lv0 = (ListView) findViewById(R.id.uc_orderLV0);
        listIetm(); // 行点击打开配送单详情
        layout = (RelativeLayout) findViewById(R.id.uc_orderRl1);
        sv = (ScrollView) findViewById(R.id.uc_order1sv);
        ib = (ImageButton) findViewById(R.id.order_back);
        final ImageView ib1 = (ImageView) findViewById(R.id.order_search);
        timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);
        timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
        timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);
        timechoice_sure = (TextView) findViewById(R.id.tv_date_sure);

        // uid has to be read before the URL is built, because it becomes the uid query parameter.
        sp = getSharedPreferences("User", MODE_PRIVATE);
        uid = sp.getString("user_id", ""); // 登录用户 id
        edit = sp.edit();

        ib1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reads the date bar's own visibility.
                if (timechoice_linear.getVisibility() != View.VISIBLE) {
                    timechoice_linear.setVisibility(View.VISIBLE);
                } else {
                    timechoice_linear.setVisibility(View.GONE);
                }

            }
        });
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /************************ 时间段选择 ************************/
        //开始时间点击事件
        timechoice_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2 makes the popup write the picked date into the start field.
                showWindow(v, 2);
            }
        });

        //结束时间点击事件
        timechoice_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 3 makes the popup write the picked date into the end field.
                showWindow(v, 3);
            }
        });
        /************************ 确认选择 ************************/
        //确认时间选择
        timechoice_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(StatisticVisitorPersonActivity.this, "开始搜索", Toast.LENGTH_SHORT).show();
                // Reloads with type=1 and stores "1" as order_type; the URL is built from uid and
                // type alone.
                Instance.changeUrl1(1);
                edit.putString("order_type", "1");
                edit.commit();
            }
        });

        // Only a stored value of exactly "2" selects type=2; a missing value (default "") or any
        // other value selects type=1.
        if (sp.getString("order_type", "").equals("2")) {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + this.uid + "&t=0" + "&type=2";
        } else {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + this.uid + "&t=0" + "&type=1";
        }

        // First load; the dialog shown above stays up until mHandler or one of the failure paths
        // dismisses it.
        orderjson();
    }

    /**
     * Adds an image and a "no data" text, both centred in layout, with the text pinned to the
     * bottom 100 px above the edge. Each call appends two new views.
     */
    private void goinImg() {
        ImageView imgv = new ImageView(this);
        imgv.setBackgroundResource(R.drawable.un_06_2);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgv.setLayoutParams(imgParams);
        TextView text = new TextView(this);
        text.setText("还没有数据哦");
        text.setTextColor(Color.parseColor("#666666"));
        text.setTextSize(20f);
        text.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(0, 0, 0, 100);
        text.setLayoutParams(lp);
        layout.addView(imgv);
        layout.addView(text);
    }

    /**
     * 异步请求数据===========================
     **/
    private Handler mHandler = new Handler() {
        // Every message, whatever its what code, runs changeLayout and then dismisses the dialog,
        // on the thread that created this handler (here the activity's main thread).
        @Override
        public void dispatchMessage(Message msg) {
            changeLayout();
            dialog.dismiss();
        }
    };

    /**
     * Sends a GET for the current url; the response fills list0, and UI updates finish through
     * mHandler. The request is also stored in pendingRequest.
     */
    private void orderjson() {
        System.out.println("订单管理全部url:" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A fresh list is created for each response, so an adapter already
                        // attached keeps its old list until changeLayout swaps it.
                        list0 = new ArrayList<StatisticSaleBean>();
                        JSONObject datas = null;

                        JSONArray listss1 = null;
                        try {
                            // A response without "data" throws JSONException and ends in the catch
                            // block below.
                            datas = response.getJSONObject("data");

                            // getString returns the text "null" for a JSON null. If "one" and
                            // "two" are both null, the empty-state view appears only when "all" is
                            // null too; otherwise the list is shown. Example: one=null, two=[...]
                            // shows the list but adds no rows, because only "one" is parsed.
                            if (datas.getString("one").equals("null")&& datas.getString("two").equals("null")) {
                                if (datas.getString("all").equals("null")) {
                                    sv.setVisibility(View.GONE);
                                    goinImg();
                                    layout.setVisibility(View.VISIBLE);
                                } else {
                                    sv.setVisibility(View.VISIBLE);
                                    layout.setVisibility(View.GONE);

                                }

                            } else {
                                sv.setVisibility(View.VISIBLE);
                                layout.setVisibility(View.GONE);
                                if (!datas.getString("one").equals("null")) {
                                    listss1 = datas.getJSONArray("one");
                                    // Every element must carry all ten keys read below; one
                                    // missing key throws, stops the loop with list0 partly filled,
                                    // and skips the handler signal.
                                    for (int i = 0, len = listss1.length(); i < len; i++) {
                                        StatisticSaleBean tb = new StatisticSaleBean();
                                        tb.user_id = listss1.getJSONObject(i).getString("user_id");
                                        tb.user_name = listss1.getJSONObject(i).getString("user_name");
                                        tb.add_time = listss1.getJSONObject(i).getString("add_time");
                                        tb.order_id = listss1.getJSONObject(i).getString("order_id");
                                        tb.total_amount = listss1.getJSONObject(i).getString("total_amount");
                                        tb.order_status = listss1.getJSONObject(i).getString("order_status");
                                        tb.pay_status = listss1.getJSONObject(i).getString("pay_status");
                                        tb.shipping_status = listss1.getJSONObject(i).getString("shipping_status");
                                        tb.return_goods = listss1.getJSONObject(i).getString("return_goods");
                                        tb.parent_user_id = listss1.getJSONObject(i).getString("parent_user_id");

                                        // An empty prefix makes the adapter's row label just the
                                        // position number.
                                        tb.saler_xuhao = "";
                                        tb.saler_name = "李明";
                                        tb.saler_amount = "5988";
                                        list0.add(tb);
                                    }
                                }
                            }
                            // The signal goes through the pool to mHandler, so changeLayout runs
                            // later on the handler's thread, after this listener has returned.
                            MyThreadPool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.sendEmptyMessage(0);
                                }
                            });
                        } catch (JSONException e) {
                            // A parse failure only dismisses the dialog; visibility changes made
                            // before the throw stay in place.
                            dialog.dismiss();
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error or timeout the dialog is dismissed and the list is left as it
                // was.
                dialog.dismiss();
                error.printStackTrace();
            }
        });
        // 20 s timeout, one retry, backoff multiplier 1.0, so the retry also waits 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1,
                1.0f));
        // 设置Tag标签
        request.setTag("orderjson");
        Myapplication.getHttpQueues().add(request);
        pendingRequest = request;
    }

    /**
     * Attaches a new adapter only when rows exist; when the list is empty, the previous adapter
     * stays attached with whatever it already held.
     */
    private void changeLayout() {
        if (list0.size() != 0) {
            adapter2_1 = new StatisticSaleAdapter(this, list0);
            // Clearing the adapter first detaches the old one before the new adapter is set.
            lv0.setAdapter(null);
            lv0.setAdapter(adapter2_1);
            one = true;
        }

    }

    /**
     * Clicking a row opens Distribution_orderItem with that row's order_id under "goodid" and its
     * user_name. The position indexes list0, which matches the adapter's list once changeLayout
     * has run.
     */
    private void listIetm() {
        if (lv0 != null) {
            lv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int potion, long l) {
                    if (one) {
                        Intent intent = new Intent();
                        intent.putExtra("goodid", list0.get(potion).order_id);
                        intent.putExtra("user_name", list0.get(potion).user_name);
                        intent.setClass(StatisticVisitorPersonActivity.this, Distribution_orderItem.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 异步请求数据二================================================
     **/
    public void changeUrl1(int a) {
        // Shows the loading dialog; a == 1 gives type=1 and any other value gives type=2. Before
        // the new request, the current rows are cleared and the adapter is notified, so the list
        // is empty while loading. The null check covers calls made before the first response.
        dialog.show();
        if (a == 1) {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + this.uid + "&t=0"
                    + "&type=1";
        } else {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + this.uid + "&t=0" + "&type=2";
        }

        if (list0 != null) {
            if (list0.size() != 0) {
                list0.clear();
                adapter2_1.notifyDataSetChanged();
            }
        }
        orderjson();
    }

    /**
     * pup窗口显示begin
     **/

    private void showWindow(View parent, int a) {

        // A new popup layout is inflated for every call, so no state carries over between
        // openings.
        view = LayoutInflater.from(this).inflate(R.layout.officemanage_leaverapply_show, null);

        leaveTypeLayoutShow = (LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
        // Mode 1 shows an emptied type layout; every other mode shows the date wheel and stores it
        // in loopViewData. The callers here pass only 2 or 3.
        if (a == 1) {
            leaveTypeLayoutShow.setVisibility(View.VISIBLE);
            leaveTypeLayoutShow.removeAllViews();
        } else {
            loopViewData = (DataWheelView) view.findViewById(R.id.startLoopViewData);
            loopViewData.setVisibility(View.VISIBLE);
            loopViewData.setTitleName("选择日期");
        }

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        // Full width, wrapped height, and focusable, so the popup takes key and touch focus while
        // it is open.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.ThemeActivity2);

        // 设置可以获得焦点
        popupWindow.setFocusable(true);
        // Older Android versions react to outside touches and the back key only when a background
        // drawable is set, hence the empty BitmapDrawable.
        popupWindow.setOutsideTouchable(true);
        // 设置弹窗内可点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int[] locationAsding = new int[2];
        // Places the popup's top-left corner at the tapped field's position on screen.
        parent.getLocationOnScreen(locationAsding);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, locationAsding[0], locationAsding[1]);


        // On OK, the date bar stays visible and the date goes to the start field (mode 2) or the
        // end field (mode 3), then the popup closes.
        loopViewData.setListenerOKClick(new DataWheelView.OnListenerOKClick() {

            @Override
            public void selectData(String data) {
                timechoice_linear.setVisibility(View.VISIBLE);
                if (a == 2) {
                    timechoice_tv.setText(data);
                }
                if (a == 3) {
                    timechoice_tv2.setText(data);
                }

                popupWindow.dismiss();
            }
        });

        loopViewData.setListenerCancleClick(new DataWheelView.OnListenerCancleClick() {

            @Override
            public void selectDataCancle() {
                // Cancel only closes the popup; both text fields keep their values.
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Removing order_type makes the next opening default to type=1. Cancelling the request and
     * clearing handler messages stops late callbacks from reaching this activity, and dismissing
     * the dialog keeps its window from outliving the activity.
     */
    @Override
    protected void onDestroy() {
        edit.remove("order_type");
        edit.commit();
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Binds StatisticSaleBean rows to item_statistic_saler views and reuses recycled rows through
     * a ViewHolder stored as the view tag.
     */
    class StatisticSaleAdapter extends BaseAdapter {

        private List<StatisticSaleBean> mlist;
        private LayoutInflater mInflater;
        private Context mContext;

        public StatisticSaleAdapter(Context context, List<StatisticSaleBean> list) {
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
            return position;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated and its views looked up only when no recycled view is offered;
            // otherwise the cached holder is reused.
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
            final StatisticSaleBean bean = mlist.get(position);
            holder.user_name.setText(bean.user_name);
            holder.total_amount.setText(bean.total_amount);
            holder.add_time.setText(bean.add_time);

            // String concatenation of the prefix and position+1; with the empty prefix set during
            // parsing, the first row reads "1" and the third reads "3".
            holder.sale_xuhao.setText(bean.saler_xuhao + (position + 1));
            holder.sale_name.setText(bean.saler_name);
            holder.sale_amount.setText("茂业超市");
            holder.sale_amount2.setVisibility(View.VISIBLE);
            holder.sale_amount2.setText("2017-12-01");
            return convertView;
        }

        /**
         * Caches the row's TextViews so findViewById runs only once per inflated row.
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
