/*
 * Shows the signed-in user's shopping cart and a grid of up to eight history goods. The user can
 * select, re-count, delete or clear rows, and the selection is handed to checkout through shared
 * preferences. shopCartChange resets state and posts message 1 to mHandler, which runs
 * ShoppingCart and HistoryGoods; each sends a tagged Volley request whose response rebuilds its
 * list and refreshes or creates its adapter. scListBean and goodsArray are matched by index:
 * column 0 of goodsArray holds the row's rec_id when selected and an empty string otherwise, and
 * column 1 holds the numeric subtotal that goodsSubtotal sums. Quantity edits set number and recid
 * before numChange posts them and reloads the cart, and onDestroy cancels the tagged requests and
 * drops view references.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.DialogUtils;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.HisGoodsAdapter;
import cn.daldetor.jingcai.page.Bean.HisGoodsBean;
import cn.daldetor.jingcai.page.Bean.ShoppingCartBean;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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
 * Also acts as the soft keyboard listener, so closing the keyboard can send a quantity that was
 * typed into a row.
 */
public class ShoppingCartActivity extends BaseActivity implements SoftKeyboardStateHelper.SoftKeyboardStateListener {

    /**
     * Number of goods in the last loaded cart; it sizes goodsArray for that load.
     */
    private int num1;
    private Myapplication myapp;
    /**
     * Set to the running instance in onCreate so code outside this class can reach this screen.
     */
    public static ShoppingCartActivity Instance;
    /**
     * numChanged is set by the adapter's TextWatcher, cleared when the keyboard opens, and read
     * when it closes to decide whether numChange runs.
     */
    private Boolean numChanged = false, isNull = true;
    private TextView shoppingbtn, shopclean, spcddelete, cartAllprice;
    private ScrollView llNullCart;
    private SpAccountListview cartList;
    private CustomGridView sphGridView;
    private HisGoodsAdapter hisGoodsAdapter;
    private LinearLayout logt_no, logtf;
    private View cartList_view;
    private RelativeLayout relativeLayout1, sphRL;
    private CheckBox SelectAll;//全选
    public ShoppingCartAdapter adapter;
    /**
     * Rows in server order; each index lines up with the same index in goodsArray, which
     * select-all and goodsSubtotal rely on.
     */
    private List<ShoppingCartBean> scListBean;
    public List<HisGoodsBean> hisGoodsBean;
    private JSONArray goodListArray;
    private String userId;
    private SharedPreferences pref;
    private DialogUtils du;
    private Button cartAccount;
    private SharedPreferences.Editor edtior;


    /**
     * The user id is appended directly to these URLs; ShoppingCart and the clear button add
     * "&identity=1" after it.
     */
    private String cartUrl = AddressData.URLhead + "index.php?c=flow&a=index_two&uid="; //购物车列表
    private String deleteUrl = AddressData.URLhead + "index.php?c=flow&a=drop_goods&uid=";//删除商品
    private String giftUrl = AddressData.URLhead + "index.php?c=flow&a=label_favourable&uid=";//购物车礼包
    /**
     * Unlike the other endpoints, this one takes a POST with a JSON body of uid, recid and number
     * built in numChange.
     */
    private String numUrl = AddressData.URLhead + "index.php?c=flow&a=update_cart_new";//商品数量改变
    /**
     * Set from the cart totals on load and recomputed by goodsSubtotal and select-all; the
     * checkout click copies them into preferences.
     */
    String num = "", tPrice = "";
    /**
     * number and recid are the pending quantity change that numChange sends; the plus/minus
     * buttons and the TextWatcher fill them before calling it.
     */
    private String amount = "", dPrice = "", number = "0", recid = "";
    private String clnUrl = AddressData.URLhead + "index.php?c=flow&a=delete_cart&uid=";
    /**
     * Reset to zero rows by Destroy and at the start of each cart response, so a click before the
     * data arrives sees an empty array.
     */
    private String[][] goodsArray;//[0]已选中的rec_id,[1]subtotal_two
    /**
     * cityID and then "&uid=" plus the user id are appended in HistoryGoods.
     */
    private String preferentialUrl = AddressData.URLhead + "?c=user&a=user_goods_two&cityid=";
    private String cityID = "0";
    private SharedPreferences prefCityId;
    private String goods = "";
    /**
     * One counter shared by the plus/minus buttons of every row; it holds the last parsed quantity
     * and keeps that value when a row's text is empty.
     */
    private int count;
    private int loadNum;
    private boolean over;

    /**
     * Created on the thread that builds the activity, so work posted from the thread pool runs
     * here on the UI thread. Message 1 reloads the cart and the history grid, and message 2
     * scrolls the empty-cart scroll view to the top.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ShoppingCart();
                    HistoryGoods();
                    break;
                case 2:
                    if (llNullCart != null) {
                        llNullCart.smoothScrollTo(0, 0);//滑动到顶部
                    }
                    break;
            }
            // Both handled codes fall through to the base handler.
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init_view looks up its views and attaches listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoppingcart);
        myapp = (Myapplication) getApplication();
        Instance = this;
        init_view();
        // Only a launch carrying the "daigou" extra registers with AppClose and loads the cart at
        // once; otherwise onCreate starts no request.
        if (getIntent().getStringExtra("daigou") != null) {
            AppClose.getInstance().addActivity(this);
            shopCartChange();
        }

        cartAccount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Joins the selected rec_ids with commas and skips empty entries; for rec_ids
                // "11", "" and "13" the result is "11,13".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < goodsArray.length; i++) {
                    if (!goodsArray[i][0].equals("")) {
                        if (sb.length() != 0) {
                            sb.append(",");
                        }
                        sb.append(goodsArray[i][0]);
                    }
                }
                // With nothing selected, checkout stops here with a toast and no preferences are
                // written.
                if (sb.toString().equals("")) {
                    Toast.makeText(ShoppingCartActivity.this, "请选择商品，再结算", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                Intent in = new Intent();
                //传值给结算界面,判断是否是从购物车界面跳转

                edtior.putString("oneNum", num);
                edtior.putString("twoAmount", amount);
                edtior.putString("threetPrice", tPrice);
                edtior.putString("fromtype", "ShoppingCart");
                edtior.putString("rec_type", "0");
                edtior.putString("carts", sb.toString());//选中的购物车记录

                // commit writes synchronously, so the totals, "ShoppingCart" source and rec_id
                // list are stored before AccountActivity is started.
                edtior.commit();
                in.setClass(ShoppingCartActivity.this, AccountActivity.class);
                ShoppingCartActivity.this.startActivity(in);
            }
        });

        // 去登录按钮
        shoppingbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // login2 is reset before opening LoginActivity, and the "sc" extra tells it where
                // the request came from.
                edtior.putBoolean("login2", false);
                edtior.commit();
                in.putExtra("ftype", "sc");
                in.setClass(ShoppingCartActivity.this, LoginActivity.class);
                ShoppingCartActivity.this.startActivity(in);
            }
        });

        sphGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent();
                intent.putExtra("hisGoods", "购物车历史");
                // The grid position indexes hisGoodsBean, so the list must still match the
                // adapter's rows when an item is clicked.
                intent.putExtra("id", hisGoodsBean.get(position).id.toString());// 传递id
                intent.setClass(ShoppingCartActivity.this, ClassificationGoodsCart.class);
                ShoppingCartActivity.this.startActivity(intent);
            }
        });
        shopclean.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A single GET clears the whole cart for this user; the cart is reloaded only on
                // success.
                JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, clnUrl + userId + "&identity=1", null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Reloads only when errcode is "0". A network error shows no message.
                            if (response.getString("errcode").equals("0")) ShoppingCart();
                            else Toast.makeText(ShoppingCartActivity.this, "购物车清空失败，请重试", Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                // The tag lets onDestroy cancel a clear request still in flight.
                jor.setTag("shopclean");
                Myapplication.getHttpQueues().add(jor);
            }
        });
    }

    // 购物车历史/收藏商品
    protected void HistoryGoods() {
        // Uses cityID and userId as last read from preferences in init_view or shopCartChange.
        String url = preferentialUrl + cityID + "&uid=" + userId;
        System.out.println("购物车历史列表：" + url);
        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // A fresh list on each response; the old one is not reused, so the adapter
                // receives the new reference through OnChage.
                hisGoodsBean = new ArrayList<HisGoodsBean>();
                try {
                    // The literal text "null" for data means there is no history: the grid and its
                    // header are hidden and cartList_view is shown instead.
                    if (!response.getString("data").equals("null")) {
                        sphGridView.setVisibility(View.VISIBLE);
                        sphRL.setVisibility(View.VISIBLE);
                        cartList_view.setVisibility(View.GONE);
                        JSONArray orderRecommond = response.getJSONArray("data");
                        // 最多显示8个
                        int length = orderRecommond.length();
                        // Caps the grid at eight items; a response with 12 goods fills 8, and one
                        // with 5 fills all 5.
                        if (length >= 8) {
                            length = 8;
                        }
                        for (int i = 0; i < length; i++) {
                            HisGoodsBean hisGoodsBeanA = new HisGoodsBean();
                            hisGoodsBeanA.id = orderRecommond.getJSONObject(i)
                                    .getString("goods_id");
                            hisGoodsBeanA.name = orderRecommond.getJSONObject(i)
                                    .getString("goods_name");
                            hisGoodsBeanA.market_price = orderRecommond
                                    .getJSONObject(i).getString("market_price");
                            hisGoodsBeanA.shop_price = orderRecommond.getJSONObject(i)
                                    .getString("shop_price");
                            String promote_price = orderRecommond
                                    .getJSONObject(i).getString("promote_price");
                            // Blank or zero-valued promotion texts are stored as an empty string,
                            // so the bean only carries a real promotional price.
                            if (!promote_price.equals("")
                                    && !promote_price.equals("￥0.00元")
                                    && !promote_price.equals("￥0元")
                                    && !promote_price.equals("0"))
                                hisGoodsBeanA.promote_price = promote_price;
                            else
                                hisGoodsBeanA.promote_price = "";
                            hisGoodsBeanA.thumb = orderRecommond
                                    .getJSONObject(i).getString("goods_thumb");
                            hisGoodsBeanA.suggested_price = orderRecommond
                                    .getJSONObject(i).getString("suggested_price");
                            hisGoodsBeanA.profit_price = orderRecommond
                                    .getJSONObject(i).getString("profit_price");
                            hisGoodsBeanA.is_on_price = orderRecommond
                                    .getJSONObject(i).getString("is_on_price");
                            hisGoodsBeanA.isagency = orderRecommond
                                    .getJSONObject(i).getString("isagency");
                            hisGoodsBeanA.isverifystatus = orderRecommond
                                    .getJSONObject(i).getString("isverifystatus");
                            hisGoodsBeanA.isapplyagency = orderRecommond
                                    .getJSONObject(i).getString("isapplyagency");
                            hisGoodsBeanA.supplier_id = orderRecommond
                                    .getJSONObject(i).getString("supplier_id");
                            hisGoodsBeanA.supplier_num = orderRecommond
                                    .getJSONObject(i).getString("supplier_num");
                            // attrs is filled from cart_num, not from the attribute data.
                            hisGoodsBeanA.attrs = orderRecommond
                                    .getJSONObject(i).getString("cart_num").toString();
                            // For goods with attributes, attrId gets the id of the first value in
                            // each attribute group and attrIddialog gets every label from every
                            // group. Two groups with values (a, x), (b, y) and (c, z) give attrId
                            // [a, c] and attrIddialog [x, y, z].
                            if (orderRecommond
                                    .getJSONObject(i)
                                    .getString("goods_attr")
                                    .equals("null")) {
                                hisGoodsBeanA.attrId = null;
                            } else {
                                JSONArray goods_attr = orderRecommond
                                        .getJSONObject(i)
                                        .getJSONArray("goods_attr");
                                JSONArray str = new JSONArray();
                                JSONArray strgoods_attr = new JSONArray();
                                for (int j = 0; j < goods_attr.length(); j++) {
                                    JSONArray detailss = goods_attr.getJSONObject(
                                            j).getJSONArray("values");
                                    for (int det = 0; det < detailss.length(); det++) {
                                        strgoods_attr.put(detailss.getJSONObject(
                                                det).getString("label"));
                                    }
                                    str.put(goods_attr.getJSONObject(j)
                                            .getJSONArray("values").getJSONObject(0)
                                            .getString("id"));
                                }
                                hisGoodsBeanA.attrId = str;
                                hisGoodsBeanA.attrIddialog = strgoods_attr;
                            }
                            hisGoodsBean.add(hisGoodsBeanA);

                        }
                        // The adapter is built once; later responses hand it the new list through
                        // OnChage instead of rebuilding the grid.
                        if (hisGoodsAdapter == null) {
                            hisGoodsAdapter = new HisGoodsAdapter(
                                    ShoppingCartActivity.this, hisGoodsBean, userId);
                            if (sphGridView != null) {
                                sphGridView.setAdapter(null);
                                sphGridView.setAdapter(hisGoodsAdapter);
                                llNullCart.smoothScrollTo(0, 0);//滑动到顶部

                            }
                        } else
                            hisGoodsAdapter.OnChage(hisGoodsBean, userId);

                    } else {// 无历史商品
                        cartList_view.setVisibility(View.VISIBLE);
                        sphGridView.setVisibility(View.GONE);
                        sphRL.setVisibility(View.GONE);
                    }
                    // Both branches end with a scroll to the top; a JSON error jumps to the catch
                    // and skips it.
                    mHandler.sendEmptyMessage(2);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        jor.setTag("hismgoods");
        Myapplication.getHttpQueues().add(jor);
    }

    // 刷新购物车
    public void shopCartChange() {
        // Rereads the user id first, so a login or logout since the last load is picked up before
        // Destroy empties the lists.
        userId = pref.getString("user_id", "0");
        Destroy();
        // When AddressData.classSet is not empty, the refresh is passed to
        // HomePageActivity.infoCart(0) and this screen posts no load message.
        if (AddressData.classSet.size() != 0) {
            System.out.println(">>>快捷加入购物车 操作>>>..");
            if (HomePageActivity.Instance != null) {
                HomePageActivity.Instance.infoCart(0);
            }
        } else {
            // The pool task only posts message 1, so both network loads are started from the UI
            // thread through mHandler.
            MyThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Message m = new Message();
                    m.what = 1;
                    mHandler.sendMessage(m);
                }
            });
        }
    }

    // 购物车
    private void ShoppingCart() {
        // Dismisses any earlier progress dialog first, so repeated reloads from numChange, delete
        // or clear leave only one dialog on screen.
        if (du != null) du.dismiss();
        du = null;
        System.out.println(">>>>>>>>>>>>>>>2222>>>>*-*-*-*-*->>>" + du);
        du = new DialogUtils(ShoppingCartActivity.this);
        du.show();
        final String url = cartUrl + userId + "&identity=1";
        System.out.println("购物车列表:"
                + url);
        // The login check reads preferences with an empty default, not the userId field. With no
        // stored user the login prompt is shown, the dialog is closed and no request is sent.
        if (pref.getString("user_id", "").equals("")) {
            logtf.setVisibility(View.VISIBLE);
            logt_no.setVisibility(View.GONE);
            relativeLayout1.setVisibility(View.GONE);
            du.dismiss();
        } else {

            // The null check covers a call that comes after onDestroy has cleared the view fields.
            if (logtf != null) {
                logtf.setVisibility(View.GONE);
                logt_no.setVisibility(View.GONE);
                relativeLayout1.setVisibility(View.VISIBLE);
            }

            JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @SuppressLint("NewApi")
                @Override
                public void onResponse(JSONObject response) {
                    // A response arriving while the screen is finishing changes nothing.
                    if (!isFinishing()) {
                        scListBean = new ArrayList<ShoppingCartBean>();
                        // Cleared before parsing, so a response with an error message, or one that
                        // fails early, leaves both structures empty.
                        goodsArray = new String[0][2];
                        try {
                            // An empty errorMessage marks success; otherwise nothing in the try is
                            // updated, but showListView below still runs with the empty list.
                            if (response.getString("errorMessage").equals("")) {
                                if (!response.getString("data").equals("null")) {
                                    JSONObject js = response.getJSONObject("data");
                                    logt_no.setVisibility(View.GONE);
                                    cartList.setVisibility(View.VISIBLE);
                                    relativeLayout1.setVisibility(View.VISIBLE);
                                    dPrice = response.getJSONObject("data").getString("discount");
                                    goodListArray = js
                                            .getJSONArray("goods_list");
                                    // Every loaded row starts selected, with isClick true and its
                                    // rec_id in column 0, so a fresh load is the all-selected
                                    // state.
                                    num1 = goodListArray.length();
                                    goodsArray = new String[num1][2];
                                    for (int i = 0; i < num1; i++) {
                                        ShoppingCartBean sb = new ShoppingCartBean();
                                        sb.g_goods_id = goodListArray
                                                .getJSONObject(i).getString(
                                                        "goods_id");
                                        sb.g_rec_id = goodListArray
                                                .getJSONObject(i).getString(
                                                        "rec_id");
                                        sb.g_goods_name = goodListArray
                                                .getJSONObject(i).getString(
                                                        "goods_name");
                                        sb.g_market_price = goodListArray
                                                .getJSONObject(i).getString(
                                                        "market_price");
                                        sb.g_goods_price = goodListArray
                                                .getJSONObject(i).getString(
                                                        "goods_price");
                                        sb.g_goods_number = goodListArray
                                                .getJSONObject(i).getString(
                                                        "goods_number");
                                        sb.g_subtotal = goodListArray
                                                .getJSONObject(i).getString(
                                                        "subtotal");
                                        sb.g_goods_img = goodListArray
                                                .getJSONObject(i).getString(
                                                        "goods_img");
                                        sb.ptsize = goodListArray.getJSONObject(
                                                i).getString("ptsize");
                                        sb.ptheight = goodListArray
                                                .getJSONObject(i).getString(
                                                        "ptheight");
                                        sb.buy_type = goodListArray
                                                .getJSONObject(i).getString(
                                                        "buy_type");
                                        sb.yusuan_is = goodListArray
                                                .getJSONObject(i).getString(
                                                        "yusuan_is");
                                        sb.is_gift = goodListArray
                                                .getJSONObject(i).getString(
                                                        "is_gift");
                                        sb.is_good_gift = goodListArray
                                                .getJSONObject(i).getString(
                                                        "is_good_gift");
                                        // subtotal_two is kept only in goodsArray and must parse
                                        // as a double, since goodsSubtotal sums it with
                                        // Double.parseDouble; g_subtotal is the text shown in the
                                        // row.
                                        String subtotal_two = goodListArray
                                                .getJSONObject(i).getString(
                                                        "subtotal_two");
                                        sb.isClick = true;
                                        //记录选中的rec_id及其小计
                                        goodsArray[i][0] = sb.g_rec_id;
                                        goodsArray[i][1] = subtotal_two;
                                        scListBean.add(sb);
                                    }

                                    // 合计
                                    JSONObject jf = js.getJSONObject("total");
                                    amount = jf.getString("goods_amount");
                                    tPrice = jf.getString("goods_price");
                                    num = jf.getString("total_number");
                                    cartAllprice.setText(tPrice);
                                    cartAllprice.setTag(tPrice);
                                    cartAccount.setTag(amount);
                                    // 显示购物中购物车的商品数量
                                    myapp.getTabmsg().setText(
                                            "" + num);
                                    myapp.getTabmsg().setVisibility(View.VISIBLE);
                                } else {
                                    // An empty cart sets the badge text to "0" and hides it, then
                                    // shows the empty-cart layout and scrolls it to the top.
                                    myapp.getTabmsg().setText(
                                            "0");
                                    myapp.getTabmsg().setVisibility(View.GONE);

                                    logt_no.setVisibility(View.VISIBLE);
                                    cartList.setVisibility(View.GONE);
                                    relativeLayout1.setVisibility(View.GONE);
                                    mHandler.sendEmptyMessage(2);
                                }

                                // The badge text is stored under goodsnum for both the filled and
                                // the empty cart.
                                edtior.putString("goodsnum", myapp.getTabmsg().getText().toString());
                                edtior.commit();
                            }
                        } catch (Exception e) {
                            // A parsing error closes the dialog here; showListView then shows
                            // whatever rows were added before the error.
                            e.printStackTrace();
                            du.dismiss();
                        }
                        // 显示车信息
                        showListView(scListBean);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure closes the dialog and asks the user with a toast to
                    // reload.
                    error.printStackTrace();
                    du.dismiss();
                    Toast.makeText(ShoppingCartActivity.this, "网络数据加载失败..重新加载！", Toast.LENGTH_LONG).show();
                }
            });
            // A 20-second timeout with one retry and a backoff multiplier of 1.0, so the retry
            // uses the same timeout.
            jor.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            jor.setTag("Shoping1Cart");
            Myapplication.getHttpQueues().add(jor);

        }
    }

    // 显示商品信息
    @SuppressLint("NewApi")
    private void showListView(List<ShoppingCartBean> scListBean) {

        // The adapter is created once with the current list; later calls swap in the new list
        // through onDateChange, which also resets the row bound to the TextWatcher.
        if (adapter == null && cartList != null) {
            adapter = new ShoppingCartAdapter(ShoppingCartActivity.this,
                    scListBean);
            cartList.setAdapter(adapter);
        } else if (adapter != null) {
            adapter.onDateChange(scListBean);
        }
        // du is always set here, because ShoppingCart creates it before its request is sent.
        du.dismiss();
    }

    // 数量改变
    public void numChange() {
        // Sends whatever number and recid hold at call time, so callers must set both first.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", userId);
        params.put("recid", recid);
        params.put("number", number);
        JSONObject jsonObject = new JSONObject(params);
        System.out.println("改变post:"+jsonObject);
        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, numUrl,
                jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                System.out.println(response);
                try {
                    // errcode "1" shows the server's message; in every parsed case the cart is
                    // reloaded, which also resets all rows to selected.
                    if (response.getString("errcode").equals("1")) {
                        Toast.makeText(ShoppingCartActivity.this,
                                response.getString("errorMessage"), Toast.LENGTH_LONG).show();
                    }
                    ShoppingCart();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed update also reloads the cart, so the rows go back to the server's
                // quantities.
                error.printStackTrace();
                Toast.makeText(ShoppingCartActivity.this, "网络数据加载失败..重新加载！", Toast.LENGTH_LONG).show();
                ShoppingCart();
            }
        });
        jor.setTag("shopNumChange");
        Myapplication.getHttpQueues().add(jor);
    }

    // 选择商品改变金额
    public void goodsSubtotal(int pos, String goods, boolean isClick) {
        // pos is the row index in both goodsArray and scListBean, and goods is that row's rec_id.
        if (isClick)
            goodsArray[pos][0] = goods;
        else
            goodsArray[pos][0] = "";

        scListBean.get(pos).isClick = isClick;//礼包商品一起选
        // Finds the row with this rec_id and takes its is_good_gift value. If that value is not
        // "0", the first row whose is_gift matches it gets the same selection. A row with
        // is_good_gift "7" unchecked also unchecks the first row with is_gift "7".
        String sid = "";
        for (int i = 0; i < scListBean.size(); i++) {
            if (scListBean.get(i).g_rec_id.equals(goods)) {
                sid = scListBean.get(i).is_good_gift;
                for (int j = 0; j < scListBean.size(); j++) {
                    if (!sid.equals("0") && sid.equals(scListBean.get(j).is_gift)) {
                        if (isClick)
                            goodsArray[j][0] = scListBean.get(j).g_rec_id;
                        else
                            goodsArray[j][0] = "";

                        scListBean.get(j).isClick = isClick;
                        break;
                    }
                }
                break;
            }
        }
        // Refreshing the adapter redraws both checkboxes when a linked gift row changed.
        if (adapter != null)
            adapter.onDateChange(scListBean);

        // Sums column 1 over the selected rows; the select-all box stays checked only if no row is
        // empty. Selected subtotals 10.5 and 4 give 14.5, and an empty cart gives 0 with the box
        // checked.
        double sum = 0.00;
        boolean selsectAll = true;

        for (int i = 0; i < goodsArray.length; i++) {
            if (!goodsArray[i][0].equals("")) {
                sum += Double.parseDouble(goodsArray[i][1]);
            } else {
                selsectAll = false;
            }
        }
        SelectAll.setChecked(selsectAll);
        // The halfInS text of the sum goes into both the displayed price and the checkout amount.
        tPrice = "¥" + halfInS(sum) + "元";
        amount = halfInS(sum);
        cartAllprice.setText(tPrice);


    }

    // 初始化
    private void init_view() {

        shoppingbtn = (TextView) findViewById(R.id.shoppingbtn);
        shopclean = (TextView) findViewById(R.id.shopclean);
        llNullCart = (ScrollView) findViewById(R.id.llNullCart);
        cartList_view = (View) findViewById(R.id.cartList_view);
        sphRL = (RelativeLayout) findViewById(R.id.sphRL);
        relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
        cartList = (SpAccountListview) findViewById(R.id.cartList);
        cartAllprice = (TextView) findViewById(R.id.cartAllprice);
        cartAccount = (Button) findViewById(R.id.cartAccount);
        sphGridView = (CustomGridView) findViewById(R.id.sphGridView);
        logt_no = (LinearLayout) findViewById(R.id.logt_no);
        logtf = (LinearLayout) findViewById(R.id.logtf);
        SelectAll = (CheckBox) findViewById(R.id.goodsCartSelectAll);

        // Two preference files are used: "UserInfo" holds the city id and "User" holds the user id
        // and the checkout values, both defaulting to "0" here.
        prefCityId = getSharedPreferences("UserInfo", MODE_PRIVATE);
        cityID = prefCityId.getString("CityId", "0");

        pref = getSharedPreferences("User", MODE_PRIVATE);
        edtior = pref.edit();
        userId = pref.getString("user_id", "0");

        View ll = findViewById(R.id.shoppingcart_LL);
        // The keyboard open/close callbacks come from a helper that watches the root layout.
        new SoftKeyboardStateHelper(ll).addSoftKeyboardStateListener(this);

        // 全选/取消全选
        SelectAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checking selects every row by copying each rec_id and restores the full-cart
                // totals saved as tags by the last load. Unchecking empties every entry and sets
                // the totals to zero. It reads scListBean at each goodsArray index, so the two
                // must stay the same length.
                if (SelectAll.isChecked()) {//全选
                    SelectAll.setChecked(true);
                    for (int i = 0; i < goodsArray.length; i++) {
                        goodsArray[i][0] = scListBean.get(i).g_rec_id;
                    }
                    tPrice = cartAllprice.getTag().toString();
                    amount = cartAccount.getTag().toString();
                    cartAllprice.setText(tPrice);

                } else {
                    SelectAll.setChecked(false);
                    for (int i = 0; i < goodsArray.length; i++) {
                        goodsArray[i][0] = "";
                    }
                    tPrice = "¥0元";
                    amount = "0";
                    cartAllprice.setText(tPrice);
                }

                // Row checkboxes follow isClick, so all rows are synced to the box before the
                // adapter redraws.
                for (int i = 0; i < scListBean.size(); i++) {
                    scListBean.get(i).isClick = SelectAll.isChecked();
                }
                if (adapter != null)
                    adapter.onDateChange(scListBean);
                System.out.println(SelectAll.isChecked() + ">>>>>SelectAll.isChecked()>>>>>>>>");
            }
        });
    }

    /**
     * Sends an implicit broadcast with action "ExitApp" and then finishes this screen.
     */
    protected void myExit() {
        Intent it = new Intent();
        it.setAction("ExitApp");
        sendBroadcast(it);
        finish();
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // Opening the keyboard clears the flag, so only text typed during this opening counts as a
        // pending change.
        numChanged = false;
    }

    @Override
    public void onSoftKeyboardClosed() {
        System.out.println(">>>>>>>键盘方法关关>>>>>>>>>" + numChanged);
        // Closing the keyboard sends the quantity that the TextWatcher recorded in number and
        // recid.
        if (numChanged)
            numChange();
    }

    // 获取触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, if an EditText has focus and the touch is outside it, the keyboard
        // is hidden before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch with the focused EditText's bounds in window coordinates, using strict
     * comparisons. A box at left 100, top 200, 300 wide and 50 high keeps the keyboard only for
     * 100 < x < 400 and 200 < y < 250; touches on an edge count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the lists as well as replacing or dropping the references, so adapters that share
     * them see no stale rows.
     */
    public void Destroy() {
        if (scListBean != null) {
            scListBean.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        scListBean = new ArrayList<ShoppingCartBean>();
        goodsArray = new String[0][2];
        if (hisGoodsBean != null) {
            hisGoodsBean.clear();
            hisGoodsBean = null;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onDestroy() {
        // The layout is switched before the request tags are cancelled and the view fields are
        // released.
        setContentView(R.layout.a);
        // The cart, history, delete, quantity and clear requests are cancelled by tag.
        Myapplication.getHttpQueues().cancelAll("Shoping1Cart");
        Myapplication.getHttpQueues().cancelAll("hismgoods");
        Myapplication.getHttpQueues().cancelAll("cartDelete");
        Myapplication.getHttpQueues().cancelAll("shopNumChange");
        Myapplication.getHttpQueues().cancelAll("shopclean");

        if (shoppingbtn != null) {// 点击去登录
            shoppingbtn.setOnClickListener(null);
            shoppingbtn = null;
        }
        if (llNullCart != null)
            llNullCart = null;


        if (goodListArray != null)
            goodListArray = null;
        if (cartAllprice != null)
            cartAllprice = null;

        // The delete field is reset and released here like the other views.
        if (spcddelete != null) {// 删除按钮
            spcddelete.setOnClickListener(null);
            spcddelete.setVisibility(View.VISIBLE);
            spcddelete = null;
        }
        if (shopclean != null) {// 清空按钮
            shopclean.setOnClickListener(null);
            shopclean = null;
        }
        if (sphGridView != null) {// 收藏商品
            sphGridView.setOnItemClickListener(null);
            sphGridView.setAdapter(null);
            sphGridView.setVisibility(View.VISIBLE);
            sphGridView = null;
        }

        if (cartList != null) {// 显示的列表
            cartList.setAdapter(null);
            cartList.setVisibility(View.VISIBLE);
            cartList = null;
        }
        logt_no = null;
        logtf = null;
        relativeLayout1 = null;
        cartList_view = null;
        sphRL = null;

        if (cartAccount != null) {
            cartAccount.setOnClickListener(null);
            cartAccount = null;
        }
        if (scListBean != null) {
            scListBean.clear();
            scListBean = null;
        }


        // close clears the adapter's list object in place before the reference is dropped.
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }
        if (hisGoodsBean != null) {
            hisGoodsBean.clear();
            hisGoodsBean = null;
        }
        if (hisGoodsAdapter != null)
            hisGoodsAdapter = null;
        // Unlike the views above, the select-all box is used without a null check, so init_view
        // must have run.
        SelectAll.setOnClickListener(null);
        SelectAll = null;
        System.gc();

        super.onDestroy();
    }

    /**
     * An inner class, so its handlers read and write the activity's scListBean, count, number,
     * recid and numChanged directly and call goodsSubtotal and numChange.
     */
    public class ShoppingCartAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        private List<ShoppingCartBean> mlist;
        /**
         * -1 means no row is bound to the TextWatcher; onDateChange resets it on every data
         * change.
         */
        private int selectPosition = -1;
        /**
         * While selectPosition is not -1, the typed text becomes that row's quantity and fills
         * number and recid for numChange. numChanged makes the next keyboard close send it.
         */
        private TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                System.out.println(s.toString() + ">>>>>>>333>>>>>" + selectPosition + ">>");
                if (selectPosition != -1) {
                    // Writes into the activity's scListBean at selectPosition rather than into
                    // mlist.
                    scListBean.get(selectPosition).g_goods_number = s.toString();
                    number = s.toString();
                    recid = scListBean.get(selectPosition).g_rec_id;
                    numChanged = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        public ShoppingCartAdapter(Context context,
                                   List<ShoppingCartBean> list) {
            // Keeps the caller's list object rather than a copy, so clearing that list elsewhere
            // empties this adapter too.
            mInflater = LayoutInflater.from(context);
            this.mContext = context;
            this.mlist = list;
        }

        /**
         * Replaces the list reference, unbinds the typed row, and redraws.
         */
        public void onDateChange(List<ShoppingCartBean> list) {
            this.mlist = list;
            this.selectPosition = -1;
            notifyDataSetChanged();
        }

        /**
         * Empties the list in place, which also empties any other holder of the same list object.
         */
        public void close() {
            this.mlist.clear();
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
            // Row ids are just positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder computer;
            // Views are looked up once per row view and cached in the ViewHolder tag. The field
            // addNum022 holds the view with id addNum and the field addNum holds the one with id
            // addNum022; below, the TextView is shown and the EditText hidden.
            if (convertView == null) {
                computer = new ViewHolder();
                convertView = mInflater.inflate(R.layout.shopingcart_item, null);

                computer.spcdImgId = (ImageView) convertView.findViewById(R.id.spcdImgId);
                computer.addNumL = (MyImageView) convertView.findViewById(R.id.addNumL);
                computer.addNumR = (MyImageView) convertView.findViewById(R.id.addNumR);
                computer.spcdTextName = (TextView) convertView.findViewById(R.id.spcdTextName);
                computer.spcdTextPrice = (TextView) convertView.findViewById(R.id.spcdTextPrice);
                computer.spcdTextPriceAll = (TextView) convertView.findViewById(R.id.spcdTextPriceAll);
                computer.addNum022 = (EditText) convertView.findViewById(R.id.addNum);
                computer.addNum = (TextView) convertView.findViewById(R.id.addNum022);
                computer.spcddelete = (TextView) convertView.findViewById(R.id.spcddelete);
                computer.isCheck = (CheckBox) convertView.findViewById(R.id.spcd_cb);
                computer.goodsCatrnum = (RelativeLayout) convertView.findViewById(R.id.goodsCatrnum);

                convertView.setTag(computer);
            } else
                computer = (ViewHolder) convertView.getTag();

            final ShoppingCartBean sb = mlist.get(position);
            final String drawablename = sb.g_goods_img;
            ViewGroup.LayoutParams l = computer.spcdImgId.getLayoutParams();
            ViewGroup.LayoutParams ll = computer.spcdImgId.getLayoutParams();
            // The image is loaded only when the layout params give a nonzero width and height,
            // both read from the same params object. The URL is set as the view's tag before the
            // asynchronous load.
            if ((!(l.width == 0 || ll.height == 0))) {
                if (drawablename != null) {
                    computer.spcdImgId.setTag(drawablename);
                    ImageUtil.img.imgBitmap(computer.spcdImgId, drawablename, l.width, ll.height, new ImageLoaderImg.imageInterface() {

                        @Override
                        public void imageload(Bitmap bitmap) {
                            if (bitmap != null) {
                                computer.spcdImgId.setImageBitmap(bitmap);
                                // A null bitmap shows ic_launcher instead.
                            } else
                                computer.spcdImgId
                                        .setImageResource(R.drawable.ic_launcher);
                        }
                    });

                }
            }

            computer.spcdTextName.setText(sb.g_goods_name);
            computer.spcdTextPrice.setText(sb.g_goods_price);
            computer.spcdTextPriceAll.setText(sb.g_subtotal);
            computer.addNum.setVisibility(View.VISIBLE);
            computer.addNum022.setVisibility(View.GONE);
            computer.addNum.setText(sb.g_goods_number);

            // The checkbox follows isClick, which goodsSubtotal and select-all keep in step with
            // goodsArray.
            computer.isCheck.setChecked(sb.isClick);
            // Rows are locked (no delete, no plus/minus, quantity and checkbox disabled) when
            // buy_type contains "材料" with yusuan_is "1", when buy_type contains "成品", or otherwise
            // when is_gift is not "0". The buy_type checks come first, so a "材料" row with
            // yusuan_is other than "1" stays editable whatever is_gift holds.
            if (sb.buy_type.contains("材料")) {
                if (sb.yusuan_is.equals("1")) {
                    computer.spcddelete.setVisibility(View.GONE);
                    computer.addNumL.setVisibility(View.GONE);
                    computer.addNumR.setVisibility(View.GONE);
                    computer.addNum.setEnabled(false);
                    computer.isCheck.setEnabled(false);
                } else {
                    computer.spcddelete.setVisibility(View.VISIBLE);
                    computer.addNumL.setVisibility(View.VISIBLE);
                    computer.addNumR.setVisibility(View.VISIBLE);
                    computer.addNum.setEnabled(true);
                    computer.isCheck.setEnabled(true);
                }
            } else if (sb.buy_type.contains("成品")) {

                computer.spcddelete.setVisibility(View.GONE);
                computer.addNumL.setVisibility(View.GONE);
                computer.addNumR.setVisibility(View.GONE);
                computer.addNum.setEnabled(false);
                computer.isCheck.setEnabled(false);
            } else if (!sb.is_gift.equals("0")) {//限制礼互换品计数　选择

                computer.spcddelete.setVisibility(View.GONE);
                computer.addNumL.setVisibility(View.GONE);
                computer.addNumR.setVisibility(View.GONE);
                computer.addNum.setEnabled(false);
                computer.isCheck.setEnabled(false);
            } else {
                computer.spcddelete.setVisibility(View.VISIBLE);
                computer.addNumL.setVisibility(View.VISIBLE);
                computer.addNumR.setVisibility(View.VISIBLE);
                computer.addNum.setEnabled(true);
                computer.isCheck.setEnabled(true);
            }


            // The checkbox carries the row's rec_id, and the row position comes from the addNum
            // tag set further down in this same getView pass. Recycled views therefore always
            // report the current row.
            computer.isCheck.setTag(sb.g_rec_id);
            computer.isCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isChecked already holds the state after the click; goodsSubtotal gets the
                    // position, rec_id and new state.
                    boolean flag = computer.isCheck.isChecked();
                    computer.isCheck.setChecked(flag);
                    goodsSubtotal((int) computer.addNum.getTag(), computer.isCheck.getTag().toString(), flag);

                }
            });

            // 数量减少
            computer.addNumL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parses the shown quantity into the shared count. At 1 or below the text is
                    // reset to "1" and nothing is sent; at 3 it becomes 2 and numChange posts "2"
                    // for this row's rec_id.
                    if (!computer.addNum.getText().toString().equals(""))
                        count = Integer.valueOf(computer.addNum.getText()
                                .toString());
                    if (count <= 1) {
                        computer.addNum.setText("1");
                    } else {
                        count--;
                        computer.addNum.setText(String.valueOf(count));
                        number = computer.addNum.getText().toString();
                        recid = scListBean.get((int) computer.addNum.getTag()).g_rec_id;
                        numChange();
                    }
                }
            });

            // 数量增加
            computer.addNumR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No upper bound is applied here; a quantity of 2 becomes 3 and is posted at
                    // once, with the server's answer coming back through the cart reload.
                    if (!computer.addNum.getText().toString().equals(""))
                        count = Integer.valueOf(computer.addNum.getText()
                                .toString());
                    count++;
                    computer.addNum.setText(String.valueOf(count));
                    number = computer.addNum.getText().toString();
                    recid = scListBean.get((int) computer.addNum.getTag()).g_rec_id;
                    numChange();

                }
            });

            // 点击数量文本
            computer.addNum.setTag(position);
            computer.addNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.out.println("45456545545");
                    // Opens the quantity editor provided by HomePageActivity.Instance, passing the
                    // shown quantity, the row position and its rec_id.
                    HomePageActivity.Instance.ShowWindowEditNum(mContext, 10, computer.addNum.getText().toString(), "", (int) computer.addNum.getTag(), computer.isCheck.getTag().toString(), null, "");

                }

            });

            // 删除商品
            computer.spcddelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deletion needs a confirmation dialog that cannot be dismissed by touching
                    // outside it; only the positive button sends the request.
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            v.getContext());
                    builder.setMessage("你要确定删除吗？")
                            .setCancelable(false)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int id) {

                                            // The rec_id is read when the user confirms, from the
                                            // row position held in the addNum tag.
                                            String deleteUrlA = deleteUrl + userId
                                                    + "&recid="
                                                    + scListBean.get((int) computer.addNum.getTag()).g_rec_id;

                                            JsonObjectRequest jor = new JsonObjectRequest(
                                                    Request.Method.GET, deleteUrlA,
                                                    null,
                                                    new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(
                                                                JSONObject response) {
                                                            // Any response reloads the cart; a failed request is
                                                            // ignored and leaves the list as it was.
                                                            ShoppingCart();
                                                        }
                                                    },
                                                    new Response.ErrorListener() {
                                                        @Override
                                                        public void onErrorResponse(
                                                                VolleyError error) {
                                                        }
                                                    });
                                            jor.setTag("cartDelete");
                                            Myapplication.getHttpQueues().add(jor);

                                        }
                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });

            return convertView;
        }
    }

    /**
     * Static so it holds no reference to the activity; one instance is stored as the tag of each
     * row view.
     */
    static class ViewHolder {
        public ImageView spcdImgId;
        private MyImageView addNumL;// 减少
        private MyImageView addNumR;// 增加
        public TextView spcdTextName,// 商品名字
                spcdTextPrice, spcdTextPriceAll;// 商品金额
        private TextView addNum;
        public EditText addNum022;// 数量
        public TextView spcddelete;// 删除
        private CheckBox isCheck;
        private RelativeLayout goodsCatrnum;
    }
}
