/*
 * Lists the packages offered for one goods id and lets a logged-in user add the selected package
 * to the cart. A GET to packagegoods returns an array of packages, each parsed into a GifBagVo
 * with a goods_list of string maps. These fill an ExpandableListView that has one inflated footer
 * showing the selected package's name and price, its subtotal struck through, and its saving. The
 * selection fields start from the first package and are replaced on each group click, after which
 * page() refills the footer. Add-to-cart requires a user_id in the "User" preferences. On success
 * it switches the application's tab host to index 3 and calls AppClose's exit().
 */
package cn.daldetor.jingcai.page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.GiftBagAdapter;
import cn.daldetor.jingcai.page.vo.GifBagVo;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赠品信息
 */
public class GiftBag extends BaseActivity {
    /**
     * "User" preferences; an empty or absent user_id is treated as logged out.
     */
    private SharedPreferences sp;
    private ExpandableListView listEL;
    private ImageView iv;
    /**
     * One entry per package, in response order; group positions from the list view index straight
     * into it.
     */
    private List<GifBagVo> list;
    private GiftBagAdapter gba;
    private Myapplication myapp;
    /**
     * Footer view, inflated once in onCreate and added to the list at most once; page() refills
     * its text views for each selection.
     */
    private View page;
    /**
     * The currently selected package. act_id is posted as package_id, and the other fields feed
     * the footer text.
     */
    private String cartID, act_id, subtotal, package_price, saving,
            act_name;
    private TextView tv5, tv6, tv7, tv8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.giftbag);
        myapp = (Myapplication) getApplication();
        AppClose.getInstance().addActivity(this);
        listEL = (ExpandableListView) findViewById(R.id.giftbagEV);
        // Inflated without a parent so it can later be attached as a list footer.
        page = getLayoutInflater().inflate(R.layout.giftbaglist2, null);
        sp = getSharedPreferences("User", Context.MODE_PRIVATE);
        iv = (ImageView) findViewById(R.id.giftbagIB);
        iv.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                GiftBag.this.finish();
            }
        });
        // Goods id placed in the packagegoods query and forwarded to login if the user must sign
        // in first.
        cartID = getIntent().getStringExtra("cartID");
        giftbag();
    }

    @Override
    // 恢复时重新获取Application
    public void onResume() {
        if (myapp.equals("null") || myapp == null) {
            myapp = (Myapplication) getApplication();
        }
        super.onResume();
    }// end onResume

    protected void onDestroy() {
        Myapplication.getHttpQueues().cancelAll("goodsPromote");
        Myapplication.getHttpQueues().cancelAll("page");
        DataCleanManager.clearAllCache(this);
        listEL = null;
        iv = null;
        list = null;
        gba = null;
        page = null;
        tv5 = null;
        tv6 = null;
        tv7 = null;
        tv8 = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * 赠品请求
     */
    private void giftbag() {
        // The id is concatenated into the query string as-is.
        String url = AddressData.URLhead
                + "index.php?c=goods&a=packagegoods&id=" + cartID;

        JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Rebuilt on every reply, so groups always mirror the latest response.
                            list = new ArrayList<GifBagVo>();
                            JSONArray jsonarray = response.getJSONArray("data");
                            // 大组
                            int groupLength = jsonarray.length();
                            for (int m = 0; m < groupLength; m++) {
                                List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
                                GifBagVo GifBagVo = new GifBagVo();
                                GifBagVo.act_name = jsonarray.getJSONObject(m)
                                        .getString("act_name");
                                GifBagVo.act_id = jsonarray.getJSONObject(m)
                                        .getString("act_id");
                                GifBagVo.goods_id = jsonarray.getJSONObject(m)
                                        .getString("goods_id");
                                GifBagVo.package_price = jsonarray
                                        .getJSONObject(m).getString(
                                                "package_price");
                                GifBagVo.subtotal = jsonarray.getJSONObject(m)
                                        .getString("subtotal");
                                GifBagVo.saving = jsonarray.getJSONObject(m)
                                        .getString("saving");
                                // The nested goods_list is looked up again for each field; only
                                // its length is cached.
                                int goodsLength = jsonarray.getJSONObject(m)
                                        .getJSONArray("goods_list").length();

                                for (int i = 0; i < goodsLength; i++) {
                                    Map<String, Object> map3 = new HashMap<String, Object>();

                                    map3.put(
                                            "goods_name",
                                            jsonarray.getJSONObject(m)
                                                    .getJSONArray("goods_list")
                                                    .getJSONObject(i)
                                                    .getString("goods_name"));
                                    map3.put(
                                            "goods_id",
                                            jsonarray.getJSONObject(m)
                                                    .getJSONArray("goods_list")
                                                    .getJSONObject(i)
                                                    .getString("goods_id"));
                                    map3.put(
                                            "market_price",
                                            jsonarray.getJSONObject(m)
                                                    .getJSONArray("goods_list")
                                                    .getJSONObject(i)
                                                    .getString("market_price"));
                                    map3.put(
                                            "rank_price",
                                            jsonarray.getJSONObject(m)
                                                    .getJSONArray("goods_list")
                                                    .getJSONObject(i)
                                                    .getString("rank_price"));
                                    map3.put("goods_thumb", jsonarray
                                            .getJSONObject(m)
                                            .getJSONArray("goods_list")
                                            .getJSONObject(i)
                                            .getString("goods_thumb"));
                                    map3.put("goods_attr_str", jsonarray
                                            .getJSONObject(m)
                                            .getJSONArray("goods_list")
                                            .getJSONObject(i)
                                            .getString("goods_attr_str"));
                                    map3.put("goods_number", jsonarray
                                            .getJSONObject(m)
                                            .getJSONArray("goods_list")
                                            .getJSONObject(i)
                                            .getString("goods_number"));

                                    list3.add(map3);
                                    // goods_list is assigned inside the loop, so a package whose
                                    // goods_list is empty never gets it set here.
                                    GifBagVo.goods_list = list3;
                                }

                                list.add(GifBagVo);

                            }

                            // A destroyed activity (listEL cleared in onDestroy) or an empty data
                            // array stops here, before any footer, adapter or listener is set.
                            if (listEL == null || list.isEmpty()) {
                                return;
                            }
                            // The footer is added before setAdapter, which older list views
                            // require. The count check avoids stacking a second footer.
                            if (listEL.getFooterViewsCount() == 0) {
                                listEL.addFooterView(page, null, false);
                            }

                            gba = new GiftBagAdapter(GiftBag.this, list);
                            if (listEL != null) {
                                listEL.setAdapter(gba);
                                // 去掉group指示箭头
                                listEL.setGroupIndicator(null);
                                // The first group is expanded to match the default selection taken
                                // from list.get(0) below.
                                listEL.expandGroup(0);
                            }

                            // Example: with packages A and B, the footer starts by showing A's
                            // name, price, subtotal and saving until B's group is clicked.
                            act_id = list.get(0).act_id.toString();
                            package_price = list.get(0).package_price
                                    .toString();
                            subtotal = list.get(0).subtotal.toString();
                            saving = list.get(0).saving.toString();
                            act_name = list.get(0).act_name.toString();

                            // Listeners are attached only after list and gba exist, because the
                            // group handlers read both.
                            GiftbagItem();

                            page();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(GiftBag.this, "网络请求失败",
                        Toast.LENGTH_SHORT).show();
            }
        });
        req.setTag("goodsPromote");
        Myapplication.getHttpQueues().add(req);

    }

    /**
     * 赠品脚布局
     */
    public void page() {
        tv5 = (TextView) page.findViewById(R.id.giftbagtv5);
        tv6 = (TextView) page.findViewById(R.id.giftbagtv6);
        tv7 = (TextView) page.findViewById(R.id.giftbagtv7);// 立省
        tv8 = (TextView) page.findViewById(R.id.giftbagtv8);// 加入购物车
        tv5.setText(act_name + ":" + package_price);
        tv6.setText(subtotal);
        // OR-ing the flag adds strike-through while keeping the paint's existing flags.
        tv6.getPaint().setFlags(tv6.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
        tv7.setText("立省" + saving);
        tv8.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Without a user_id the login screen opens with cartID; nothing is added to the
                // cart.
                if (sp.getString("user_id", "").equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("cartID", cartID);
                    intent.setClass(GiftBag.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("uid", sp.getString("user_id", ""));
                    data.put("package_id", act_id);
                    // Each press requests exactly one unit of the selected package.
                    data.put("number", "1");
                    JSONObject json = new JSONObject(data);

                    String url = AddressData.URLhead
                            + "index.php?c=flow&a=add_package_to_cart";

                    JsonObjectRequest req = new JsonObjectRequest(Method.POST,
                            url, json, new Response.Listener<JSONObject>() {

                        public void onResponse(JSONObject response) {
                            try {
                                String errcode = response.getString("errcode");
                                String m = response.getString("errorMessage");
                                // Only errcode "1" is a failure and shows errorMessage; any other
                                // code runs the success steps.
                                if (errcode.equals("1")) {

                                    Toast.makeText(GiftBag.this, m,
                                            Toast.LENGTH_LONG).show();
                                } else {

                                    SharedPreferences.Editor editor = sp.edit();
                                    // commit() writes the flag synchronously before the tab switch
                                    // and exit.
                                    editor.putBoolean("login2", false);
                                    editor.commit();
                                    // The cart is shown by selecting tab index 3 on the
                                    // application's tab host and checking its rb4 button.
                                    myapp.getOnlyTabHost().setCurrentTab(3);
                                    myapp.getRb4().setChecked(true);
                                    AppClose.getInstance().exit();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(GiftBag.this, "网络请求失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                    req.setTag("page");
                    Myapplication.getHttpQueues().add(req);
                }
            }
        });
    }

    /**
     * 赠品
     */
    public void GiftbagItem() {
        listEL.setOnChildClickListener(new OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                // The tapped child's goods_id is sent as "id" to ClassificationGoodsCart.
                // Returning false leaves the list's default click handling in place.
                String uid = list.get(groupPosition).goods_list.get(
                        childPosition).get("goods_id").toString();
                intent.putExtra("id", uid);
                intent.setClass(GiftBag.this, ClassificationGoodsCart.class);
                startActivity(intent);
                return false;
            }
        });

        listEL.setOnGroupExpandListener(new OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                // Accordion behaviour: with three groups, expanding group 1 collapses groups 0 and
                // 2, so at most one stays open.
                int groupCount = gba.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (groupPosition != i) {
                        listEL.collapseGroup(i);
                    }
                }
            }
        });

        listEL.setOnGroupClickListener(new OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // The clicked package becomes the selection and the footer is refilled. Returning
                // false lets the list still toggle the group open or closed.
                act_id = list.get(groupPosition).act_id.toString();
                package_price = list.get(groupPosition).package_price
                        .toString();
                subtotal = list.get(groupPosition).subtotal.toString();
                saving = list.get(groupPosition).saving.toString();
                act_name = list.get(groupPosition).act_name.toString();
                page();
                return false;
            }
        });

    }

    /**
     * Sends an "ExitApp" broadcast, then finishes this activity through the superclass.
     */
    protected void myExit() {
        Intent intent = new Intent();
        intent.setAction("ExitApp");
        sendBroadcast(intent);
        super.finish();
    }
}
