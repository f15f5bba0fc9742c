/*
 * Shows a user's distribution orders in three lists, filled from one GET request whose data object
 * holds arrays under "one", "two" and "all". onCreateView builds the request URL from the stored
 * user id and order type, then calls orderjson3. The Volley response fills list1 to list3, and a
 * pool task then sends a message to mHandler, which runs changeLayout to bind adapters and
 * listIetm to attach click handlers. When all three arrays are null or the request fails, the
 * scroll view is hidden and goinImg builds an empty state. changeUrl3 switches the order type,
 * clears the lists and fetches again; it needs onCreateView to have run first.
 */
package cn.daldetor.jingcai.page.usercenter;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.Distribution_order_2_3Adapter;
import cn.daldetor.jingcai.page.Bean.Distribution_order_2_3bean;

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
 * @Description 分销订单列表
 */
public class Distribution_order_2_3 extends Fragment {
    private View view;
    private ListView lv1, lv2, lv3;
    private Context context;
    private ScrollView sv;
    private RelativeLayout layout;

    /**
     * Created in changeLayout only for lists that came back non-empty, so any of them can still be
     * null.
     */
    private Distribution_order_2_3Adapter adapter2_3_1, adapter2_3_2, adapter2_3_3;

    /**
     * Replaced by new ArrayList instances on each successful response; they stay null until the
     * first response arrives.
     */
    private List<Distribution_order_2_3bean> list1, list2, list3;

    private SharedPreferences sp;
    private String uid, url;
    private ImageView iv1, iv2, iv3;

    private Dialog dialog;
    private ImageView emptyImg;
    private TextView emptyTv;
    /**
     * Set to the fragment whose view was created most recently, and cleared when that view is
     * destroyed.
     */
    public static Distribution_order_2_3 Instance;
    /**
     * Set in changeLayout when the matching list is non-empty and never set back to false;
     * listIetm attaches a click handler only to lists whose flag is true.
     */
    private boolean one = false, two = false, all = false;

    /**
     * No-argument constructor that the framework uses when it recreates the fragment; context is
     * then taken from the hosting activity in onCreateView.
     */
    public Distribution_order_2_3() {

    }

    /**
     * The given context must be an Activity, because dialog() casts it to Activity to read the
     * screen size.
     */
    @SuppressLint("ValidFragment")
    public Distribution_order_2_3(Context context) {
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.uc_order_2_3, container, false);
        Instance = this;
        // Covers the no-argument constructor, and must run before dialog() and the
        // SharedPreferences read, which both use context.
        if (context == null) {
            context = getActivity();
        }
        dialog();
        lv1 = (ListView) view.findViewById(R.id.uc_order3LV0);
        lv2 = (ListView) view.findViewById(R.id.uc_order3LV1);
        lv3 = (ListView) view.findViewById(R.id.uc_order3LV2);
        iv1 = (ImageView) view.findViewById(R.id.uc_order3IV1);
        iv2 = (ImageView) view.findViewById(R.id.uc_order3IV2);
        iv3 = (ImageView) view.findViewById(R.id.uc_order3IV3);
        sv = (ScrollView) view.findViewById(R.id.uc_order3sv);
        layout = (RelativeLayout) view.findViewById(R.id.uc_orderRl3);
        sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // A missing user id falls back to an empty string, which still goes into the URL.
        uid = sp.getString("user_id", "");
        // An order_type of "2" selects type=2; any other value, including a missing one, selects
        // type=1.
        if (sp.getString("order_type", "").equals("2")) {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=1&type=2";
        } else {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=1&type=1";
        }
        orderjson3();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (Instance == this) {
            Instance = null;
        }
    }

    // 提供给外界改变三个列表链接的方法
    public void changeUrl3(int position) {
        // Position 1 gives type=1 and every other position gives type=2. uid and the icons are set
        // in onCreateView, so this must only be called after the view exists.
        if (position == 1) {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=1&type=1";
        } else {
            url = AddressData.URLhead + "?c=user&a=dist_order&uid=" + uid + "&t=1&type=2";
        }

        // Clearing and notifying empties the visible rows at once, before the new response
        // arrives; the null and size checks skip lists that were never filled.
        if (list1 != null && list1.size() != 0) {
            list1.clear();
            adapter2_3_1.notifyDataSetChanged();
        }
        if (list2 != null && list2.size() != 0) {
            list2.clear();
            adapter2_3_2.notifyDataSetChanged();
        }
        if (list3 != null && list3.size() != 0) {
            list3.clear();
            adapter2_3_3.notifyDataSetChanged();
        }
        // The count icons stay hidden until changeLayout shows them again for lists that come back
        // non-empty.
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);

        orderjson3();
    }

    private void orderjson3() {
        System.out.println("退单url:" + url);
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Fresh lists are made for each response, so the adapters built later bind to the
                // new instances rather than to the lists cleared in changeUrl3.
                list1 = new ArrayList<Distribution_order_2_3bean>();
                list2 = new ArrayList<Distribution_order_2_3bean>();
                list3 = new ArrayList<Distribution_order_2_3bean>();
                try {
                    JSONObject obj = response.getJSONObject("data");
                    // org.json returns the text "null" from getString for a JSON null, so a null
                    // value and a literal "null" string are treated alike. A missing key throws
                    // JSONException, which is only printed, and the screen keeps its previous
                    // state.
                    if (obj.getString("one").equals("null") && obj.getString("two").equals("null") && obj.getString("all").equals("null")) {
                        sv.setVisibility(View.GONE);
                        goinImg();
                        layout.setVisibility(View.VISIBLE);
                    } else {
                        sv.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        // Items under "one" also carry order, pay and shipping status; items under
                        // "two" and "all" read only the six shared fields.
                        if (!obj.getString("one").equals("null")) {
                            JSONArray result = obj.getJSONArray("one");
                            for (int i = 0, length = result.length(); i < length; i++) {
                                Distribution_order_2_3bean bean = new Distribution_order_2_3bean();
                                bean.user_id = result.getJSONObject(i).getString("user_id");
                                bean.user_name = result.getJSONObject(i).getString("user_name");
                                bean.add_time = result.getJSONObject(i).getString("add_time");
                                bean.order_id = result.getJSONObject(i).getString("order_id");
                                bean.total_amount = result.getJSONObject(i).getString("total_amount");
                                bean.order_status = result.getJSONObject(i).getString("order_status");
                                bean.pay_status = result.getJSONObject(i).getString("pay_status");
                                bean.shipping_status = result.getJSONObject(i).getString("shipping_status");
                                bean.parent_user_id = result.getJSONObject(i).getString("parent_user_id");
                                list1.add(bean);
                            }
                        }
                        if (!obj.getString("two").equals("null")) {
                            JSONArray result = obj.getJSONArray("two");
                            for (int i = 0, length = result.length(); i < length; i++) {
                                Distribution_order_2_3bean bean = new Distribution_order_2_3bean();
                                bean.user_id = result.getJSONObject(i).getString("user_id");
                                bean.user_name = result.getJSONObject(i).getString("user_name");
                                bean.add_time = result.getJSONObject(i).getString("add_time");
                                bean.order_id = result.getJSONObject(i).getString("order_id");
                                bean.total_amount = result.getJSONObject(i).getString("total_amount");
                                bean.parent_user_id = result.getJSONObject(i).getString("parent_user_id");
                                list2.add(bean);
                            }
                        }
                        if (!obj.getString("all").equals("null")) {
                            JSONArray result = obj.getJSONArray("all");
                            for (int i = 0, length = result.length(); i < length; i++) {
                                Distribution_order_2_3bean bean = new Distribution_order_2_3bean();
                                bean.user_id = result.getJSONObject(i).getString("user_id");
                                bean.user_name = result.getJSONObject(i).getString("user_name");
                                bean.add_time = result.getJSONObject(i).getString("add_time");
                                bean.order_id = result.getJSONObject(i).getString("order_id");
                                bean.total_amount = result.getJSONObject(i).getString("total_amount");
                                bean.parent_user_id = result.getJSONObject(i).getString("parent_user_id");
                                list3.add(bean);
                            }
                        }
                    }
                    // The message is sent from a pool thread, but mHandler was created with the
                    // looper of the thread that constructed the fragment, so the adapter work runs
                    // there. A JSONException above skips this step, leaving the lists filled but
                    // not shown.
                    MyThreadPool.submit(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(0);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request shows the same empty state as a response with no orders.
                sv.setVisibility(View.GONE);
                goinImg();
                layout.setVisibility(View.VISIBLE);
            }
        });
        jr.setTag("orderjson3");
        Myapplication.getHttpQueues().add(jr);
    }

    /**
     * Overrides dispatchMessage rather than handleMessage, so every message, whatever its what
     * value, runs both steps.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            changeLayout();
            listIetm();
        }

    };

    /**
     * Example: if "one" has two orders and "two" and "all" are null, only lv1 gets a new adapter
     * and only iv1 is shown, while lv2 and lv3 keep whatever adapter they already had. Setting the
     * adapter to null first makes each list view drop its old adapter before binding the new one.
     */
    private void changeLayout() {
        if (list1.size() != 0) {
            adapter2_3_1 = new Distribution_order_2_3Adapter(context, list1);
            iv1.setVisibility(View.VISIBLE);
            lv1.setAdapter(null);
            lv1.setAdapter(adapter2_3_1);
            one = true;
        }
        if (list2.size() != 0) {
            adapter2_3_2 = new Distribution_order_2_3Adapter(context, list2);
            iv2.setVisibility(View.VISIBLE);
            lv2.setAdapter(null);
            lv2.setAdapter(adapter2_3_2);
            two = true;
        }
        if (list3.size() != 0) {
            adapter2_3_3 = new Distribution_order_2_3Adapter(context, list3);
            iv3.setVisibility(View.VISIBLE);
            lv3.setAdapter(null);
            lv3.setAdapter(adapter2_3_3);
            all = true;
        }
    }

    /**
     * Each handler opens Distribution_orderItem with the clicked row's order id under the extra
     * key "goodid" and its user name under "user_name". It reads list1 to list3 at click time, so
     * it sees whichever list the field holds then.
     */
    private void listIetm() {
        if (one) {
            lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("goodid", list1.get(position).order_id);
                    intent.putExtra("user_name", list1.get(position).user_name);
                    intent.setClass(context, Distribution_orderItem.class);
                    startActivity(intent);
                }
            });
        }
        if (two) {
            lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("goodid", list2.get(position).order_id);
                    intent.putExtra("user_name", list2.get(position).user_name);
                    intent.setClass(context, Distribution_orderItem.class);
                    startActivity(intent);
                }
            });
        }
        if (all) {
            lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("goodid", list3.get(position).order_id);
                    intent.putExtra("user_name", list3.get(position).user_name);
                    intent.setClass(context, Distribution_orderItem.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Builds the empty state in code: an image centred in layout, and a text pinned to the bottom
     * with a 100 px bottom margin. Each call replaces the two child views added by the previous call.
     */
    private void goinImg() {
        // emptyImg and emptyTv are always assigned together, so one null check covers both.
        if (emptyImg != null) {
            layout.removeView(emptyImg);
            layout.removeView(emptyTv);
        }
        ImageView img = new ImageView(context);
        img.setBackgroundResource(R.drawable.un_06_2);
        RelativeLayout.LayoutParams imgl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgl.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(imgl);
        TextView tv = new TextView(context);
        tv.setText("还没有订单哦");

        tv.setTextColor(Color.parseColor("#666666"));
        // setTextSize with a plain float uses sp units, so the text scales with the user's font
        // setting.
        tv.setTextSize(20);
        tv.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tvl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvl.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvl.setMargins(0, 0, 0, 100);
        tv.setLayoutParams(tvl);
        layout.addView(img);
        layout.addView(tv);
        emptyImg = img;
        emptyTv = tv;
    }

    /**
     * Builds a non-cancelable dialog from the loading layout and sizes its window to a square one
     * third of the screen width, e.g. 360 by 360 px on a 1080 px wide screen; it does not show the
     * dialog.
     */
    protected void dialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.loading,
                null);
        dialog = new Dialog(context, R.style.MyLoading);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = mScreenWidth / 3;
        lp.height = mScreenWidth / 3;
        dialog.getWindow().setAttributes(lp);
    }
}
