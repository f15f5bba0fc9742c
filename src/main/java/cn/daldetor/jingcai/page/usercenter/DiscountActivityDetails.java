/*
 * Shows the details of one discount activity and lets the user approve or reject it. onCreate runs
 * init, which reads act_id, act_types and type from the launching Intent, binds the views and sets
 * which rank rows and buttons show. A pool thread then posts message 1 to the main-thread handler,
 * which calls inGoods to POST the detail query and fill the views. The response's act_way_text
 * decides which kind-specific sections stay visible. The approve and reject buttons call agreeOr,
 * which on success asks DiscountActivity.Instance to reload and closes this screen.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title:DiscountActivityDetails
 * @Description:活动详情
 */
public class DiscountActivityDetails extends BaseActivity {
    /**
     * Value views filled by inGoods; discount_moneyDownTV and discount_moneyUpTV are the label
     * views whose text is switched when the activity is a gift activity.
     */
    private TextView discount_name, supplier_name, discount_type, discount_way, discount_goodsName, discount_moneyDown,
            discount_moneyUp, discount_jianmian, discount_zhekou, discount_zengpinName, discount_zengpinNum, discount_cash_way,
            discount_proportion, discount_zhekou2, discount_moneyUpTV, discount_moneyDownTV,
            discount_act_time, discount_hongbao, discount_minUseMoney, discount_maxNum, discount_sendTime,
            discount_useTime, discount_yesButton, discount_noButton, discount_act_id;

    /**
     * Section containers shown or hidden by the activity kind, the stored identity and the
     * act_way_text returned by the server.
     */
    private LinearLayout supplier_nameLayout, jianmianLayout, zhekouLayout, zengpinLayout, discount_act_timeLayout,
            discount_hongbaoLayout, discount_buttonLayout, discount_supplier_user_rankLayout,
            discount_user_rankLayout, discount_user_rankcLayout, discount_moneyDownLayout;

    /**
     * Rank list views; init shows their rows only for certain act_types and identity combinations.
     */
    private TextView discount_supplier_user_rank, discount_user_rankc, discount_user_rank;

    /**
     * Both come from the launching Intent and are sent with every request; the Intent must carry
     * act_types, because init calls equals on it.
     */
    private String act_id, act_types;

    private ImageButton back;

    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy only while it
     * still points at this instance, so a newer screen's handle is not wiped.
     */
    public static DiscountActivityDetails instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.discountactivity_details);
        AppClose.getInstance().addActivity(this);// 将改活动添加到自定义类中
        instance = this;
        // Paired with the dismiss calls in the success and error callbacks of both requests.
        show();
        // Must run before the query is started, since inGoods reads the act_id and act_types set
        // here.
        init();
        // The pool thread only posts message 1; the query itself is started by the handler on the
        // main thread, after onCreate has returned.
        MyThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 初始化查询
     */
    public void changeData2() {
        // Reruns the same detail query with the current act_id and act_types.
        inGoods();
    }

    /**
     * A Handler built with the no-argument constructor binds to the looper of the creating thread,
     * here the main thread during field initialisation; only what == 1 starts a query.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                inGoods();
            }
            super.handleMessage(msg);
        }

    };


    /**
     * 活动详情信息的选择
     */
    private void inGoods() {
        // The body carries uid from preferences (empty string when not stored), act_id and
        // act_type; a failing put is only logged, and the request is still sent.
        String url = AddressData.URLhead + "?c=engineerfavourable&a=fbr_favourable_activity_info";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", sps.getString("user_id", "") );
            json.put("act_id", act_id);
            json.put("act_type", act_types);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        System.out.println("详情：" + url + ">>" + json);
        JsonObjectRequest jr = new JsonObjectRequest(
                Request.Method.POST,
                url,
                json,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject arg0) {
                        // 获取商品信息JSON对象

                        JSONObject datas2;
                        try {
                            // A missing data object or any missing key read below throws
                            // JSONException, so the views set before that key keep their new text,
                            // the rest are skipped, and dismiss still runs.
                            datas2 = arg0.getJSONObject("data");


                            String act_way = datas2.getString("act_way_text");

                            // onDestroy nulls discount_act_id, so a response that arrives after
                            // the screen is destroyed updates nothing.
                            if (discount_act_id != null) {
                                discount_act_id.setText(datas2.getString("act_id"));
                                discount_name.setText(datas2.getString("act_name"));
                                supplier_name.setText(datas2.getString("supplier_name"));
                                discount_type.setText(datas2.getString("act_type_text"));
                                discount_way.setText(act_way);
                                discount_goodsName.setText(datas2.getString("goods_name"));
                                discount_moneyDown.setText(datas2.getString("min_amount"));
                                discount_moneyUp.setText(datas2.getString("max_amount"));
                                // The same act_type_ext value goes to both the reduction and the
                                // discount views; the act_way checks below leave at most one of
                                // those sections visible when only one keyword matches.
                                discount_jianmian.setText(datas2.getString("act_type_ext"));
                                discount_zhekou.setText(datas2.getString("act_type_ext"));
                                discount_cash_way.setText(datas2.getString("cash_way"));
                                discount_proportion.setText(datas2.getString("proportion"));
                                discount_act_time.setText(datas2.getString("act_time"));
                                discount_supplier_user_rank.setText(datas2.getString("supplier_user_rank_list"));
                                discount_user_rank.setText(datas2.getString("user_rank_list"));
                                discount_user_rankc.setText(datas2.getString("user_rankc_list"));
                                discount_zengpinName.setText(datas2.getString("gift_name"));
                                discount_zengpinNum.setText(datas2.getString("gift_number"));
                                discount_hongbao.setText(datas2.getString("bonus_money"));
                                discount_minUseMoney.setText(datas2.getString("bonus_minorder_use_money"));
                                discount_maxNum.setText(datas2.getString("r_receive_num"));
                                discount_sendTime.setText(datas2.getString("bonus_send_date"));
                                discount_useTime.setText(datas2.getString("bonus_use_date"));

                                // The supplier row is hidden only when is_self_activity is exactly
                                // the string "false"; any other value leaves it as it is.
                                if(datas2.getString("is_self_activity").equals("false")){
                                    supplier_nameLayout.setVisibility(View.GONE);
                                }


                                // The checks use contains and are not exclusive, so text matching
                                // two keywords hides the union of both sets; for example "减免"
                                // alone leaves only the reduction section, while "红包" hides
                                // reduction, discount, gift, activity time and the lower-limit row
                                // but keeps the red-packet section.
                                if (act_way.contains("减免")) {
                                    discount_hongbaoLayout.setVisibility(View.GONE);
                                    zhekouLayout.setVisibility(View.GONE);
                                    zengpinLayout.setVisibility(View.GONE);
                                }

                                if (act_way.contains("折扣")) {
                                    discount_hongbaoLayout.setVisibility(View.GONE);
                                    jianmianLayout.setVisibility(View.GONE);
                                    zengpinLayout.setVisibility(View.GONE);
                                }
                                if (act_way.contains("赠")) {
                                    discount_hongbaoLayout.setVisibility(View.GONE);
                                    jianmianLayout.setVisibility(View.GONE);
                                    zhekouLayout.setVisibility(View.GONE);
                                    // Gift activities reuse the lower and upper limit rows for
                                    // quantities, so only their labels change here.
                                    discount_moneyDownTV.setText("数量下限：");
                                    discount_moneyUpTV.setText("数量上限：");
                                }
                                if (act_way.contains("红包")) {
                                    jianmianLayout.setVisibility(View.GONE);
                                    zhekouLayout.setVisibility(View.GONE);
                                    zengpinLayout.setVisibility(View.GONE);
                                    discount_act_timeLayout.setVisibility(View.GONE);
                                    discount_moneyDownLayout.setVisibility(View.GONE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both a full update and a parse failure.
                        dismiss();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismiss();
                // On a network error the views keep their layout text and no retry is made here;
                // the toast asks the user to go back and load again.
                Toast.makeText(DiscountActivityDetails.this, "网络信号不好哦，数据加载失败..返回重新加载！",
                        Toast.LENGTH_LONG).show();
            }
        });
        // 20000 ms timeout, one retry and backoff multiplier 1.0, so up to two attempts of 20000
        // ms each.
        jr.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // 发送请求
        jr.setTag("toexamineinGoods2s");
        // Added to the shared Volley queue from Myapplication; the tag set above lets that queue
        // cancel this request by tag.
        Myapplication.getHttpQueues().add(jr);
    }

    /**
     * 操作审核
     *
     * @param operate
     */
    private void agreeOr(String operate) {
        // operate is "1" from the approve button and "-1" from the reject button; it is sent as
        // status together with the same uid, act_id and act_type as the detail query.
        String url = AddressData.URLhead + "?c=engineerfavourable&a=change_fbrfavourable_status";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", sps.getString("user_id", ""));
            json.put("act_id", act_id);
            json.put("status", operate);
            json.put("act_type", act_types);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        System.out.println("操作审核：" + url + ">>" + json);
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject arg0) {

                        try {
                            // The server's errorMessage is shown on any answer; if the key is
                            // missing the exception is only logged, and the dismiss, refresh and
                            // finish below still run.
                            Toast.makeText(DiscountActivityDetails.this, arg0.getString("errorMessage"),
                                    Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dismiss();
                        // Relies on DiscountActivity.Instance being set, that is on the list
                        // screen still being alive, so its list reloads before this screen closes.
                        DiscountActivity.Instance.changeData();
                        DiscountActivityDetails.this.finish();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

                dismiss();
                // On failure the screen stays open so the user can press approve or reject again.
                Toast.makeText(DiscountActivityDetails.this, "网络信号不好哦，数据未执行，请重新操作！",
                        Toast.LENGTH_LONG).show();

            }
        });
        jr.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // 发送请求
        jr.setTag("toagreeOr55");
        Myapplication.getHttpQueues().add(jr);
    }

    /**
     * 获取控件
     */
    private void init() {
        Intent intent = this.getIntent();
        act_id = intent.getStringExtra("act_id");
        act_types = intent.getStringExtra("act_types");
        // Only type "0" keeps the approve and reject row; the Intent must carry this extra, since
        // equals is called on it below.
        String type = getIntent().getStringExtra("type");

        supplier_nameLayout = (LinearLayout) this.findViewById(R.id.discount_supplier_nameLayout);
        jianmianLayout = (LinearLayout) this.findViewById(R.id.discount_jianmianLayout);
        zhekouLayout = (LinearLayout) this.findViewById(R.id.discount_zhekouLayout);
        zengpinLayout = (LinearLayout) this.findViewById(R.id.discount_zengpinLayout);
        discount_act_timeLayout = (LinearLayout) this.findViewById(R.id.discount_act_timeLayout);
        discount_hongbaoLayout = (LinearLayout) this.findViewById(R.id.discount_hongbaoLayout);
        discount_buttonLayout = (LinearLayout) this.findViewById(R.id.discount_buttonLayout);
        discount_supplier_user_rankLayout = (LinearLayout) this.findViewById(R.id.discount_supplier_user_rankLayout);
        discount_user_rankLayout = (LinearLayout) this.findViewById(R.id.discount_user_rankLayout);
        discount_user_rankcLayout = (LinearLayout) this.findViewById(R.id.discount_user_rankcLayout);
        discount_moneyDownLayout = (LinearLayout) this.findViewById(R.id.discount_moneyDownLayout);


        discount_act_id = (TextView) this.findViewById(R.id.discount_act_id);
        discount_name = (TextView) this.findViewById(R.id.discount_names);
        supplier_name = (TextView) this.findViewById(R.id.discount_supplier_name);
        discount_type = (TextView) this.findViewById(R.id.discount_types);
        discount_way = (TextView) this.findViewById(R.id.discount_way);
        discount_goodsName = (TextView) this.findViewById(R.id.discount_goodsName);
        discount_moneyDown = (TextView) this.findViewById(R.id.discount_moneyDown);
        discount_moneyUp = (TextView) this.findViewById(R.id.discount_moneyUp);
        discount_moneyDownTV = (TextView) this.findViewById(R.id.discount_moneyDownTV);
        discount_moneyUpTV = (TextView) this.findViewById(R.id.discount_moneyUpTV);
        discount_jianmian = (TextView) this.findViewById(R.id.discount_jianmian);
        discount_zhekou = (TextView) this.findViewById(R.id.discount_zhekou);
        discount_zengpinName = (TextView) this.findViewById(R.id.discount_zengpinName);
        discount_zengpinNum = (TextView) this.findViewById(R.id.discount_zengpinNum);
        discount_cash_way = (TextView) this.findViewById(R.id.discount_cash_way);
        discount_proportion = (TextView) this.findViewById(R.id.discount_proportion);
        discount_act_time = (TextView) this.findViewById(R.id.discount_act_time);
        discount_hongbao = (TextView) this.findViewById(R.id.discount_hongbao);
        discount_minUseMoney = (TextView) this.findViewById(R.id.discount_minUseMoney);
        discount_maxNum = (TextView) this.findViewById(R.id.discount_maxNum);
        discount_sendTime = (TextView) this.findViewById(R.id.discount_sendTime);
        discount_useTime = (TextView) this.findViewById(R.id.discount_useTime);
        discount_supplier_user_rank = (TextView) this.findViewById(R.id.discount_supplier_user_rank);
        discount_user_rank = (TextView) this.findViewById(R.id.discount_user_rank);
        discount_user_rankc = (TextView) this.findViewById(R.id.discount_user_rankc);


        discount_yesButton = (TextView) this.findViewById(R.id.discount_yesButton);
        discount_noButton = (TextView) this.findViewById(R.id.discount_noButton);


        if (!type.equals("0")) {
            discount_buttonLayout.setVisibility(View.GONE);
        }

        // Rank rows are only switched to VISIBLE here: identity "0" shows the user-rank row for
        // kinds 0 and 2 and all three rows for kind 1; any identity other than "0" and "1" shows
        // the rankc row, plus the user-rank row for kind 1. Identity "1", or an act_types outside
        // "0" to "2", changes nothing, so the layout's own visibility stands.
        if (act_types.equals("0")) {

            if (sps.getString("identity", "").equals("0")) {
                discount_user_rankLayout.setVisibility(View.VISIBLE);
            }
            if (!sps.getString("identity", "").equals("0") && !sps.getString("identity", "").equals("1")) {
                discount_user_rankcLayout.setVisibility(View.VISIBLE);
            }
        }

        if (act_types.equals("1")) {

            if (sps.getString("identity", "").equals("0")) {
                discount_supplier_user_rankLayout.setVisibility(View.VISIBLE);
                discount_user_rankLayout.setVisibility(View.VISIBLE);
                discount_user_rankcLayout.setVisibility(View.VISIBLE);

            }
            if (!sps.getString("identity", "").equals("0") && !sps.getString("identity", "").equals("1")) {
                discount_user_rankLayout.setVisibility(View.VISIBLE);
                discount_user_rankcLayout.setVisibility(View.VISIBLE);
            }
        }

        if (act_types.equals("2")) {

            if (sps.getString("identity", "").equals("0")) {
                discount_user_rankLayout.setVisibility(View.VISIBLE);
                discount_user_rankcLayout.setVisibility(View.VISIBLE);
            }
            if (!sps.getString("identity", "").equals("0") && !sps.getString("identity", "").equals("1")) {
                discount_user_rankcLayout.setVisibility(View.VISIBLE);
            }
        }


        back = (ImageButton) this.findViewById(R.id.toexamine_s_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Closes without asking the list screen to reload.
                DiscountActivityDetails.this.finish();
            }
        });

        // 审核通过
        discount_yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // "1" approves; the reject button below sends "-1".
                agreeOr("1");
            }
        });
        discount_noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                agreeOr("-1");
            }
        });

    }

    /**
     * 监听销毁
     */
    @Override
    protected void onDestroy() {

        // Swaps in another layout, drops the listeners and nulls the view fields; nulling
        // discount_act_id is what makes a late detail response skip its view updates.
        setContentView(R.layout.a);
        back.setOnClickListener(null);
        discount_yesButton.setOnClickListener(null);
        discount_noButton.setOnClickListener(null);


        discount_act_id = null;
        discount_name = null;
        supplier_name = null;
        discount_way = null;
        discount_type = null;
        discount_goodsName = null;
        discount_moneyDown = null;
        discount_moneyUp = null;
        discount_jianmian = null;
        discount_zhekou = null;
        discount_zengpinName = null;
        discount_zengpinNum = null;

        discount_cash_way = null;
        discount_proportion = null;
        discount_zhekou2 = null;

        discount_moneyUpTV = null;
        discount_moneyDownTV = null;
        discount_act_time = null;
        discount_hongbao = null;
        discount_minUseMoney = null;
        discount_maxNum = null;
        discount_sendTime = null;
        discount_useTime = null;
        discount_yesButton = null;
        discount_noButton = null;
        discount_supplier_user_rank = null;
        discount_user_rankc = null;
        discount_user_rank = null;


        supplier_nameLayout = null;
        jianmianLayout = null;
        zhekouLayout = null;
        zengpinLayout = null;
        discount_act_timeLayout = null;
        discount_hongbaoLayout = null;
        discount_buttonLayout = null;
        discount_supplier_user_rankLayout = null;

        back = null;

        // Clears the static handle only when no newer screen has replaced it.
        if (instance == this) {
            instance = null;
        }

        super.onDestroy();
    }

}
