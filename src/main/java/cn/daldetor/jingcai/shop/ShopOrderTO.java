/*
 * Shows one merchant order in detail and lets staff move it through its statuses: invalidate,
 * confirm, pay, partial pay, allot, create a delivery note, assign and ship. onCreate reads the
 * intent and binds the views in init, then orderJson fetches the order and fills the screen. That
 * load also rebuilds the goods list and the assignee list, then greys and wires the action buttons
 * through state. Each button handler checks substrings of the status text in os, stores the target
 * address in the shared field Ourl and hands it to nextTO or nextTOPost, and every reply reloads
 * the whole order through orderJson. Per-goods warehouse choices live in libraryPost, are changed
 * in the popup from goodsShowWindow and are sent with the confirm action. onDestroy cancels the
 * screen's tagged requests before dropping its view references.
 */
package cn.daldetor.jingcai.shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ShopOrderTOAdapter;
import cn.daldetor.jingcai.page.Adapter.ShopOrderTOAdapter2;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ShopOrderTOBean;
import cn.daldetor.jingcai.page.Bean.ShopOrderTOBean2;
import cn.daldetor.jingcai.page.usercenter.ShareUtil;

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
 * 商店详细订单界面
 */

public class ShopOrderTO extends BaseActivity implements View.OnClickListener {
    /**
     * shopview shows the goods lines built by orderJson. GoWho is the list inside the popup, and
     * goodsShowWindow replaces it with a freshly inflated one each time the popup opens.
     */
    private ListView shopview, GoWho;
    /**
     * Back button; init sets it to finish the screen without saving anything.
     */
    private ImageButton back;
    // 头部
    private TextView orderTV1_1, orderTV1_2, orderTV1_3, orderTV1_4,
            orderTV1_5, orderTV1_6, orderTV1_7, orderTV1_8, orderTV1_9,orderTV1_10,orderTV1_11;
    /**
     * orderJson sets both layouts on every load from the shipping name: change_three shows only
     * for dine-in orders, and dizhi_xianyin_linear shows only for the delivery-style branches.
     */
    private LinearLayout change_three;
    private LinearLayout dizhi_xianyin_linear;
    /**
     * Row labels whose text orderJson rewrites per shipping method. The same two rows read as
     * phone and time for pickup, or table number and headcount for dine-in.
     */
    private TextView change_one, change_two;
    // 详细
    private TextView orderTV2_1, orderTV2_2, orderTV2_3, orderTV2_4,
            orderTV2_5, orderTV2_6, orderTV2_7, orderTV2_8, orderTV2_9;
    // 地址
    private TextView  orderTV3_1, orderTV3_2, orderTV3_22, orderTV3_3, orderTV3_4,
            orderTV3_5;
    // 买家留言
    private TextView llllliuyan;
    // 金额统计
    private TextView orderTV5_1, orderTV5_2, orderTV5_3;
    // 备注
    private TextView orderTo_t6;
    /**
     * Operation note that payment and partial payment require. orderJson overwrites it with
     * pay_note on each reload, so a typed note is replaced after any action's reply.
     */
    private EditText orderEdit6;
    /**
     * Container of the note editor, hidden by init for the sources that take no note.
     */
    private LinearLayout LLEdit6;
    // 按钮
    private LinearLayout LL_t7_0, LL_t7_1, LL_t7_2, LL_t7_3, LL_t7_4, LL_t7_5,
            LL_t7_6, LL_t7_7;

    /**
     * Goods beans rebuilt on each load that has a goods list. The warehouse popup edits store_name
     * in place by position, so its indices must line up with the rows of libraryPost from the same
     * load.
     */
    private List<ShopOrderTOBean> list;
    /**
     * Assignees parsed from the agency array. It stays null until the first load returns, yet
     * goodsShowWindow reads its size to place the assign popup, so that popup depends on a
     * finished load.
     */
    private List<ShopOrderTOBean2> listWho ;
    /**
     * Both adapters are recreated on every successful load, so any reference taken before a reload
     * points at the old data.
     */
    private ShopOrderTOAdapter adapter;
    private ShopOrderTOAdapter2 adapterWho;

    /**
     * oderid and uid come from the launching intent and go into the order request. oderid also
     * goes into every action address and the share link.
     */
    private String oderid;
    private String uid;
    private String orderSn;

    /**
     * The "User" preferences: name is sent as the acting user, user_id goes into the share link,
     * and edit stores the last chosen agency_id.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    /**
     * Address shared between the click handlers and nextTO or nextTOPost, which read it only when
     * they build their request. Each caller assigns it just before the call, and the unpaid-allot
     * dialog reuses whatever the allot branch left in it.
     */
    private String Ourl;
    private String agency_id;

    // 菜单的下拉框
    private LinearLayout shrClick, spClick, fyClick, fhClick, fpClick;
    private LinearLayout shrHide, spHide, fyHide, fhHide, fpHide;
    private ImageView shrArrow, spArrow, fyArrow, fhArrow, fpArrow;

    // 统计金额的文本信息
    private TextView shopTotax, shopTodingjin, shopTobonus, shopToshipFee,
            shopToinsureFee, shopTopackFee, shopTocardFee, shopTodiscount;
    /**
     * Static handle to the screen created most recently, assigned in onCreate.
     */
    public static ShopOrderTO instance;
    /**
     * os holds order_status and ps holds pay_status as display text. state() and the click handler
     * branch on substrings of os such as 未付款 or 配货中, so both only behave as intended after
     * orderJson has filled it.
     */
    private String os, ps;
    /**
     * Raw goods_list text from the last load that had goods, kept as received.
     */
    private String goodsInfo = "";
    private String supplier_name;
    private TextView shopTVt1_a9_1, shopTVt1_a10_1;
    private TextView LL_t7_6_TV;
    private CheckBox LL_t7_6_CB;
    /**
     * Fee strings copied from each load exactly as received, without parsing.
     */
    private String total_fee = "";

    private String tableware_fee = "";
    private ImageView shopOTO_share;
    /**
     * Shipping status text: it picks which allot button a shop order shows, is passed to the goods
     * adapter, and is appended to the payment and delivery-note addresses.
     */
    private String shipping_status;

    /**
     * Payment method id; in the allot handler, ids "6" and "10" skip the unpaid check.
     */
    private String pay_id;

    /**
     * One row per goods line, holding [rec_id, store_id]. store_id defaults to the first warehouse
     * in that line's stock list and stays null when the line has no stock list, which blocks
     * confirming until a warehouse is picked in the popup.
     */
    private String[][] libraryPost ; //每个商品的rec_id和所选仓库id
    private String delivery_sn;
    /**
     * Starts as the empty string so equals checks never see null. Empty means no delivery note
     * exists; state() greys the delivery-note button otherwise, and the click handler requires it
     * to be empty before creating one.
     */
    private String delivery_id = "" ;
    private TextView canju_shuliang;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: init must run before orderJson, because the request address uses uid
        // and oderid and the reply writes to views and reads infor. show() pairs with the
        // dismiss() calls that every exit path of orderJson makes.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shop_orderto_new);
        instance = ShopOrderTO.this;

        show();
        init();
        orderJson();

        // supplier_name is filled only by a successful load, so a share tapped earlier passes null
        // as content. The link is built at tap time from oderid and the stored user_id.
        shopOTO_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtil(ShopOrderTO.this, "订单分享", supplier_name, "http://shop.example/mobile/index.php?m=default&c=user&a=order_detail_share&type=1&order_id=" + oderid + "&user_id=" + sp.getString("user_id", ""), AddressData.URLheadInfo + "lvlinglogo.png",0).share();
            }
        });
    }

    // 发货单修改产品数量
    public void changeOrderNum(String gOid, String gRid, String gNum, String gPri) {
        // Sends a goods line's new quantity and price as GET query values. It then reloads the
        // order when errcode is "0"; any other code only shows the server's errorMessage.
        String gurl = AddressData.URLhead + "?c=user&a=update_order_goods&order_id=" + gOid + "&rec_id=" + gRid + "&goods_number="
                + gNum + "&goods_price=" + gPri;
        System.out.println("修改url:" + gurl);
        JsonObjectRequest jsonOR = new JsonObjectRequest(Request.Method.GET, gurl,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getString also turns a numeric 0 into "0", so the check works whether the
                    // server sends errcode as text or as a number.
                    String errcode = response.getString("errcode");
                    if (!errcode.equals("0")) {
                        // A missing errorMessage key throws here and is only printed, so the user
                        // sees nothing.
                        Toast.makeText(ShopOrderTO.this, response.getString("errorMessage"), 100).show();
                    } else {
                        orderJson();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShopOrderTO.dismiss();
                Toast.makeText(ShopOrderTO.this, "请求数据失败，请重新操作", 100).show();
            }
        });
        // The tag lets onDestroy cancel this request, so a reply arriving after destruction does
        // not touch released views.
        jsonOR.setTag("changeOrderNums");
        Myapplication.getHttpQueues().add(jsonOR);
    }

    // 获取数据
    private void orderJson() {
        // Loads the full order; every branch of the reply calls dismiss(). The success path fills
        // the header, detail, address and amount views, then the goods and assignee lists, then
        // runs state() to set the buttons.
        String strURL = AddressData.URLhead + "?c=user&a=supplier_order_detail&uid="
                + uid + "&oid=" + oderid;
        System.out.println("商家订单详情url:" + strURL);

        JsonObjectRequest jsonOR = new JsonObjectRequest(Request.Method.GET,
                strURL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Every field below is read with getString, which throws JSONException on a
                    // missing key. The catch only calls dismiss(), so views set before the missing
                    // key keep their new text and state() does not run for that load.
                    JSONObject jsonobj = response.getJSONObject("data");
                    JSONObject jsonOrder = jsonobj.getJSONObject("order");

                    orderSn = jsonOrder.getString("order_sn");
                    shipping_status = jsonOrder.getString("shipping_status");
                    os = jsonOrder.getString("order_status");
                    ps = jsonOrder.getString("pay_status");
                    // An empty value means the order has no delivery note yet; state() and the
                    // delivery-note button both test it.
                    delivery_id = jsonOrder.getString("delivery_id"); //发货单ID, 空的话判断为没有发货单。
                    String ops = jsonOrder.getString("pay_time"); // 付款时间
                    String oss = jsonOrder.getString("shipping_time"); // 发货时间
                    // A non-empty time loses its first three characters, so a 13-character value
                    // keeps its last 10. Empty values skip the cut and display empty.
                    if (!ops.equals("")) {
                        ops = ops.substring(3, ops.length());
                    }
                    if (!oss.equals("")) {
                        oss = oss.substring(3, oss.length());
                    }
                    supplier_name = jsonOrder.getString("share_content");

                    // For shop orders, a status containing 配货 reveals the delivery-note button,
                    // and any other status reveals the allot button. Nothing here hides the other
                    // one, so a button revealed by an earlier load stays visible.
                    if( infor.equals("商铺订单")) {
                        if (shipping_status.contains("配货")) {
                            LL_t7_5.setVisibility(View.VISIBLE);
                        } else {
                            LL_t7_4.setVisibility(View.VISIBLE);
                        }
                    }


                    orderTV1_1.setText(jsonOrder.getString("order_sn"));
                    orderTV1_2.setText(os);
                    orderTV1_3.setText(jsonOrder.getString("user_name"));
                    orderTV1_4.setText(jsonOrder.getString("add_time"));
                    pay_id = jsonOrder.getString("pay_id");
                    orderTV1_5.setText(jsonOrder.getString("pay_name"));
                    orderTV1_6.setText(ops);
                        // The shipping name chooses one of four layouts for the address rows.
                        // Names are matched exactly, and any name other than the three listed
                        // falls into the last branch.
                        String shippingNOFK = jsonOrder.getString("shipping_name");
                        orderTV1_7.setText(shippingNOFK);

                        // Merchant delivery: shows the consignee and mobile, hides the time row,
                        // shows the address block and hides the dine-in block.
                        if ("商家配送".equals(shippingNOFK)) {
                            orderTV3_1.setText(jsonOrder.getString("consignee"));
                            change_one.setText("电话:");
                            orderTV3_22.setText(jsonOrder.getString("mobile"));
                            change_two.setText("送货时间:");
                            orderTV3_4.setText(jsonOrder.getString("takes_time"));
                            change_two.setVisibility(View.GONE);
                            orderTV3_4.setVisibility(View.GONE);
                            dizhi_xianyin_linear.setVisibility(View.VISIBLE);

                            change_three.setVisibility(View.GONE);

                        }else if("到店就餐".equals(shippingNOFK)){
                            orderTV3_1.setText(jsonOrder.getString("user_name"));
                            change_one.setText("桌号:");
                            orderTV3_22.setText(jsonOrder.getString("zhuohao"));
                            change_two.setText("就餐人数:");
                            orderTV3_4.setText(jsonOrder.getString("renshu"));
                            dizhi_xianyin_linear.setVisibility(View.GONE);
                            change_three.setVisibility(View.VISIBLE);
                            String canju_shengyu_shuliang_s = jsonOrder.getString("is_tableware"); //餐具数量
                            canju_shuliang.setText(canju_shengyu_shuliang_s);

                        }else if("到店自取".equals(shippingNOFK)){
                            orderTV3_1.setText(jsonOrder.getString("user_name"));
                            change_one.setText("收货电话:");
                            orderTV3_22.setText(jsonOrder.getString("mobile"));
                            change_two.setText("自取时间:");
                            orderTV3_4.setText(jsonOrder.getString("takes_time"));
                            dizhi_xianyin_linear.setVisibility(View.GONE);
                            change_three.setVisibility(View.GONE);

                        }else {
                            // Fallback for other shipping names, laid out exactly like merchant
                            // delivery.
                            orderTV3_1.setText(jsonOrder.getString("consignee"));
                            change_one.setText("收货电话:");
                            orderTV3_22.setText(jsonOrder.getString("mobile"));
                            change_two.setText("送货时间:");
                            orderTV3_4.setText(jsonOrder.getString("takes_time"));
                            change_two.setVisibility(View.GONE);
                            orderTV3_4.setVisibility(View.GONE);
                            dizhi_xianyin_linear.setVisibility(View.VISIBLE);

                            change_three.setVisibility(View.GONE);
                        }
                    // 买家留言
                    llllliuyan.setText(jsonOrder.getString("postscript"));
                    // The shipping time was trimmed above in the same way as the pay time.
                    orderTV1_8.setText(oss);
                    orderTV1_9.setText(jsonOrder.getString("invoice_no"));
                    orderTV1_10.setText(jsonOrder.getString("froms"));
                    orderTV2_1.setText(jsonOrder.getString("inv_type"));
                    orderTV2_2.setText(jsonOrder.getString("inv_payee"));
                    orderTV2_3.setText(jsonOrder.getString("inv_content"));
                    orderTV2_4.setText(jsonOrder.getString("postscript"));
                    orderTV2_5.setText(jsonOrder.getString("how_oos"));
                    orderTV2_6.setText(jsonOrder.getString("pack_name"));
                    orderTV2_7.setText(jsonOrder.getString("card_name"));
                    orderTV2_8.setText(jsonOrder.getString("card_message"));
                    orderTV2_9.setText(jsonOrder.getString("to_buyer"));
                    orderTV3_2.setText(jsonOrder.getString("mobile"));
                    orderTV3_3.setText(jsonOrder.getString("email"));
                    orderTV3_5.setText(jsonOrder.getString("address"));
                    // Amounts are shown exactly as the server formats them; nothing is computed on
                    // the client.
                    orderTV5_1.setText(jsonOrder.getString("goods_amount"));
                    orderTV5_2.setText(jsonOrder.getString("money_paid"));
                    orderTV5_3.setText(jsonOrder.getString("order_amount"));
                    shopTotax.setText(jsonOrder.getString("tax"));
                    shopTodingjin.setText(jsonOrder.getString("deposit"));
                    shopTobonus.setText(jsonOrder.getString("bonus"));
                    shopToshipFee.setText(jsonOrder.getString("shipping_fee"));
                    shopToinsureFee.setText(jsonOrder.getString("insure_fee"));
                    shopTopackFee.setText(jsonOrder.getString("pack_fee"));
                    shopTocardFee.setText(jsonOrder.getString("card_fee"));
                    shopTodiscount.setText(jsonOrder.getString("discount"));
                    tableware_fee = jsonOrder.getString("tableware_fee");
                    total_fee = jsonOrder.getString("total_fee");
                    shopTVt1_a9_1.setText(jsonOrder.getString("dianhua"));
                    shopTVt1_a10_1.setText(jsonOrder.getString("daishou_price"));

                    orderTV1_11.setText(jsonOrder.getString("user_address"));
                    // Replaces whatever note the user had typed with the stored pay_note.
                    orderEdit6.setText(jsonOrder.getString("pay_note"));

                    //对商品信息的处理

                    if (!response.getJSONObject("data").getString("goods_list")
                            .equals("null")) {

                        // getString returns the text "null" for a JSON null, which is what this
                        // test catches. In that case the whole goods block is skipped, so list,
                        // adapter and libraryPost keep their values from the previous load or stay
                        // null.
                        JSONArray jsonGoods = response.getJSONObject("data")
                                .getJSONArray("goods_list");
                        //商品数据
                        goodsInfo = response.getJSONObject("data").getString("goods_list");

                        list = new ArrayList<ShopOrderTOBean>();
                        // Recreated on every load, so warehouse choices made in the popup go back
                        // to their defaults whenever the order reloads, including the reload after
                        // any action.
                        libraryPost = new String[jsonGoods.length()][2]; //订单开始的时候创建好
                        for (int i = 0; i < jsonGoods.length(); i++) {
                            ShopOrderTOBean jbean = new ShopOrderTOBean();
                            jbean.rec_id = jsonGoods.getJSONObject(i).getString(
                                    "rec_id");
                            jbean.send_store_id = jsonGoods.getJSONObject(i).getString("send_store_id");//发货库房ID
                            jbean.goods_name = jsonGoods.getJSONObject(i).getString(
                                    "goods_name"); //商品名
                            jbean.goods_number = jsonGoods.getJSONObject(i).getString(
                                    "goods_number");
                            jbean.goods_attr = jsonGoods.getJSONObject(i).getString(
                                    "goods_attr");
                            jbean.goods_price = jsonGoods.getJSONObject(i).getString(
                                    "goods_price");
                            jbean.goods_thumb = jsonGoods.getJSONObject(i).getString(
                                    "goods_thumb");
                            jbean.store_name = jsonGoods.getJSONObject(i).getString(
                                    "store_name");
                            jbean.store_number = jsonGoods.getJSONObject(i).getString(
                                    "store_number");
                            jbean.subtotal = jsonGoods.getJSONObject(i).getString(
                                    "subtotal");

                            libraryPost[i][0] = jsonGoods.getJSONObject(i).getString("rec_id"); //一开始创建的时候赋值

                            // A line whose stock is JSON null gets no warehouse list, and its
                            // libraryPost store_id stays null.
                            if(!jsonGoods.getJSONObject(i).getString("stock").equals("null")){

                                JSONArray jsonLibrary = jsonGoods.getJSONObject(i).getJSONArray("stock");
                                String[][] library = new String [jsonLibrary.length()][2];
                                for (int j = 0; j < jsonLibrary.length(); j++) {
                                    library[j][0] = jsonLibrary.getJSONObject(j).getString("store_name");
                                    library[j][1] = jsonLibrary.getJSONObject(j).getString("store_id");
                                    // Each pass writes the same first entry, so the default is the
                                    // first listed warehouse. For example, stock [{name A, id 3},
                                    // {name B, id 7}] gives library rows {A,3} and {B,7} and a
                                    // default store_id of "3". An empty stock array leaves the
                                    // default null.
                                    libraryPost[i][1] = jsonLibrary.getJSONObject(0).getString("store_id"); //默认的仓库
                                }
                                jbean.libraryArray = library;
                            }else {
                                jbean.libraryArray = null;
                            }

                            list.add(jbean); // 将实例加入到list集合中

                        }
                        // The adapter gets mode 1, the order id and the current shipping and order
                        // status, so it is rebuilt on each load to see the new status.
                        adapter = new ShopOrderTOAdapter(
                                ShopOrderTO.this, list, 1, oderid,shipping_status,os); // 利用list创建对象
                        if (shopview != null) {
                            // Clearing the adapter first makes the list drop its old rows before
                            // the new adapter is bound.
                            shopview.setAdapter(null);
                            shopview.setAdapter(adapter); // 为布局设置adapter
                        }
                    }

                    // Called before state() and the agency parsing; if the agency array then fails
                    // to parse, the catch calls dismiss() a second time.
                    dismiss();

                    // 订单状态的颜色提示：
                    state();

                    // 对指派的处理
                    listWho = new ArrayList<>();
                    // getJSONArray throws if agency is missing or not an array. By then state()
                    // has already run, so only the assignee list is left unbuilt.
                    JSONArray jsonAgency = response.getJSONObject("data")
                            .getJSONArray("agency");
                    for (int i = 0; i < jsonAgency.length(); i++) {
                        ShopOrderTOBean2 jbean2 = new ShopOrderTOBean2();
                        jbean2.agency_id = jsonAgency.getJSONObject(i).getString(
                                "agency_id");
                        jbean2.agency_name = jsonAgency.getJSONObject(i).getString(
                                "agency_name");
                        listWho.add(jbean2);
                    }
                    // The popup binds this adapter only when it is opened with flag 1.
                    adapterWho = new ShopOrderTOAdapter2(ShopOrderTO.this, listWho);

                } catch (JSONException e) {
                    dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismiss();
                // A network failure leaves the previous content and button states unchanged.
                Toast.makeText(ShopOrderTO.this, "网络数据加载超时,请重新加载！", 100).show();
            }
        });
        jsonOR.setTag("orderIJson");
        Myapplication.getHttpQueues().add(jsonOR);
    }

    // 订单状态的颜色提示：
    private void state() {
        // The checks add grey in sequence and nothing in this file restores another colour, so a
        // greyed button stays grey across reloads. For example, os "已确认,未付款,未发货" greys only the
        // confirm button, plus the delivery-note button if delivery_id is non-empty.
        if (os.contains("无效")) {
            LL_t7_0.setBackgroundColor(Color.parseColor("#cccccc"));
            LL_t7_1.setBackgroundColor(Color.parseColor("#cccccc"));
            LL_t7_2.setBackgroundColor(Color.parseColor("#cccccc"));
            LL_t7_3.setBackgroundColor(Color.parseColor("#cccccc"));
            LL_t7_4.setBackgroundColor(Color.parseColor("#cccccc"));
            LL_t7_5.setBackgroundColor(Color.parseColor("#cccccc"));
            LL_t7_6.setBackgroundColor(Color.parseColor("#cccccc"));
            LL_t7_7.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        // The confirm button stays coloured only while the status still contains 未确认.
        if (!os.contains("未确认")) {
            LL_t7_1.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        // Invalidate, pay and partial pay stay coloured only while the status contains 未付款.
        if (!os.contains("未付款")) {
            LL_t7_0.setBackgroundColor(Color.parseColor("#cccccc"));
            LL_t7_2.setBackgroundColor(Color.parseColor("#cccccc"));
            LL_t7_3.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        if (!os.contains("未发货")) {
            LL_t7_4.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        if (os.contains("发货中") || !delivery_id.equals("")) {  //发货中或已生成发货单时，生成发货单按钮置灰
            LL_t7_5.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        if (os.contains("已发货")) {
            LL_t7_7.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        // Listeners are reattached on every load and greyed buttons still receive taps. Each
        // handler rechecks os itself, so a grey button either does nothing or shows a toast.
        LL_t7_0.setOnClickListener(OnClickListener);
        LL_t7_1.setOnClickListener(OnClickListener);
        LL_t7_2.setOnClickListener(OnClickListener);
        LL_t7_3.setOnClickListener(OnClickListener);
        LL_t7_4.setOnClickListener(OnClickListener);
        LL_t7_5.setOnClickListener(OnClickListener);
        LL_t7_6_CB.setOnClickListener(OnClickListener);
        LL_t7_6_TV.setOnClickListener(OnClickListener);
        LL_t7_7.setOnClickListener(OnClickListener);
    }

    /**
     * Dispatches the action buttons by view id. Every branch gates on the current os text, and
     * those that send a request first assign Ourl.
     */
    private View.OnClickListener OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shop_orderToLL_t7_0:
                    // Invalidating is only possible while unpaid; it sends info=6 by GET with no
                    // body.
                    if (os.contains("未付款")) {
                        Ourl = AddressData.URLhead + "?c=user&a=supplier_order_update&id="
                                + oderid + "&info=6";
                        nextTO("无效");
                    }
                    break;
                case R.id.shop_orderToLL_t7_1:
                    // Confirm sends every libraryPost row as a stock entry. For two lines this
                    // gives
                    // {"stock":[{"rec_id":"11","store_id":"3"},{"rec_id":"12","store_id":"7"}]}.
                    // libraryPost must come from a load with goods, because its length is read
                    // here.
                    if (os.contains("未确认")) {

                        JSONObject post = new JSONObject() ;
                        try{
                            JSONArray stock = new JSONArray();
                            for (int i = 0; i < libraryPost.length ; i++) {
                                JSONObject object = new JSONObject();
                                object.put("rec_id",libraryPost[i][0]);
                                object.put("store_id",libraryPost[i][1]);
                                stock.put(object);
                            }
                            post.put("stock",stock);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                        Ourl = AddressData.URLhead + "?c=user&a=supplier_order_update&id="
                                + oderid + "&info=1";
                        // A single line with no warehouse chosen stops the whole confirm and shows
                        // a toast instead.
                        boolean ishas0 = true;
                        for (int i = 0; i < libraryPost.length; i++) {
                            if (libraryPost[i][1] == null ) {//没有选择仓库
                                ishas0 = false;
                            }
                        }
                        if (ishas0) {
                            nextTOPost("确认", post);
                        }else {
                            Toast.makeText(ShopOrderTO.this,"仓库未选择！",500).show();
                        }
                    }
                    break;
                case R.id.shop_orderToLL_t7_2:
                    // Payment needs an unpaid, valid order and a non-empty note. It posts the
                    // acting user and the note, sending info=2 with the current shipping status in
                    // the address.
                    if (os.contains("未付款") && !os.contains("无效")) {
                        if (orderEdit6.getText().toString().equals("")) {
                            Toast.makeText(ShopOrderTO.this, "操作备注必填！", 100).show();
                        } else {
                            String orderuser = sp.getString("name", "");
                            String orderedit6 = orderEdit6.getText()
                                    .toString();
                            JSONObject post = new JSONObject();
                            try {
                                post.put("action_user", orderuser);
                                post.put("action_note", orderedit6);//备注
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Ourl = AddressData.URLhead
                                    + "?c=user&a=supplier_order_update&id=" + oderid
                                    + "&info=2&shipping_status="+shipping_status;
                            nextTOPost("付款",post);
                        }
                    }

                    break;
                case R.id.shop_orderToLL_t7_3:
                    // Partial payment follows the same rules as payment but sends info=3.
                    if (os.contains("未付款") && !os.contains("无效")) {
                        if (orderEdit6.getText().toString().equals("")) {
                            Toast.makeText(ShopOrderTO.this, "操作备注必填！", 100).show();
                        } else {
                            String orderuser = sp.getString("name", "");
                            String orderedit6 = orderEdit6.getText().toString();
                            JSONObject post = new JSONObject();
                            try {
                                post.put("action_user", orderuser);
                                post.put("action_note", orderedit6);//备注
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Ourl = AddressData.URLhead
                                    + "?c=user&a=supplier_order_update&id=" + oderid
                                    + "&info=3&shipping_status="+shipping_status;
                            nextTOPost("部分付款",post);
                        }
                    }
                    break;
                case R.id.shop_orderToLL_t7_4:
                    // Allot is refused for invalid, unconfirmed or already-allotting orders with
                    // one shared toast.
                    if (!os.contains("无效") && !os.contains("未确认") && !os.contains("配货中")) {
                        //1. 支付id pay_id
                        if(!pay_id.equals("6") && !pay_id.equals("10")){  //支付方式6和10不询问是否未付款，否则询问是否未付款
                            // For other payment methods, allot runs directly only when the status
                            // shows 未发货 and no 未付款. Otherwise the confirm dialog opens and the
                            // toast shows too, and the dialog's 是 reuses the Ourl set here.
                            Ourl = AddressData.URLhead + "?c=user&a=supplier_order_update&id="
                                    + oderid + "&info=4";
                            if (os.contains("未发货") && !os.contains("未付款")) {
                                nextTO("配货");
                            }else {
                                ShowWindow();
                                Toast.makeText(ShopOrderTO.this, "请先操作付款！", 500).show();
                            }
                        }else {
                            // Payment ids 6 and 10 allot directly, whatever the payment status.
                            Ourl = AddressData.URLhead + "?c=user&a=supplier_order_update&id="
                                    + oderid + "&info=4";
                            nextTO("配货");
                        }
                    }else {
                        Toast.makeText(ShopOrderTO.this, "如果未配货，请先去确认订单", 500).show();
                    }

                    break;
                case R.id.shop_orderToLL_t7_5:
                    if (!os.contains("无效")) {
                        // A delivery note is created only while allotting, not yet shipping, and
                        // with no existing note. For example, os "已确认,已付款,配货中" with an empty
                        // delivery_id posts the user name to delivery_order with info=33.
                        if (!os.contains("发货中") && os.contains("配货中") && delivery_id.equals("")) {
                            JSONObject post = new JSONObject();
                            try {
                                post.put("user",sp.getString("name", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Ourl = AddressData.URLhead + "?c=user&a=delivery_order&id="
                                    + oderid + "&info=33&shipping_status="+shipping_status;
                            nextTOPost("生成发货单",post);

                        } else {
                            // Otherwise the toast points either to the delivery-note list or back
                            // to allotting.
                            if (os.contains("发货中")) {
                                Toast.makeText(ShopOrderTO.this, "请去发货单列表发货", Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(ShopOrderTO.this, "如果未生成发货单，请先操作配货！", 500).show();
                            }
                        }
                    }

                    break;
                case R.id.shop_orderToLL_t7_6_CB: //指派
                    // The checkbox only changes the label text; the assign list opens from the
                    // label.
                    if (!os.contains("无效")) {
                        if (LL_t7_6_CB.isChecked()) {
                            LL_t7_6_TV.setText("请指派给");
                        } else {
                            LL_t7_6_TV.setText("是否指派");
                        }
                    }
                    break;
                case R.id.shop_orderToLL_t7_6_TV: //指派
                    // Opens the assign popup anchored at the label, with flag 1 and no warehouse
                    // data.
                    if (LL_t7_6_CB.isChecked()) {
                        goodsShowWindow(v,1,null,0,"");
                    }
                    break;
                case R.id.shop_orderToLL_t7_7:
                    // Shipping posts the invoice number, logistics phone and collected amount from
                    // the views. The address uses delivery_sn, which is set only from the
                    // launching intent.
                    if (!os.contains("已发货")  && !os.contains("无效")){
                        JSONObject post = new JSONObject();
                        try{
                            post.put("invoice_no", orderTV1_9.getText().toString());//快递单号
                            post.put("logistics_call", shopTVt1_a9_1.getText().toString());//物流电话
                            post.put("payment", shopTVt1_a10_1.getText().toString());//代收金额
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        Ourl = AddressData.URLhead + "?c=user&a=delivery_order_update&id="
                                + delivery_sn + "&oid="+oderid;
                        nextTOPost("发货",post);
                    }
                    break;
            }
        }
    };

    /**
     * action selects which toast follows the reply. Only 发货 reads the reply, and it counts as a
     * success only when errorMessage equals 成功.
     */
    private void nextTOPost(final String action, JSONObject data) {
                        // Sends a POST to whatever Ourl holds when called, so callers must assign
                        // Ourl first. Any reply reloads the page; a network error shows a failure
                        // message.
                        System.out.println("post:" + data);
                        JsonObjectRequest jsonOR6 = new JsonObjectRequest(Request.Method.POST, Ourl, data, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Every reply reloads the order whatever its content, and the reload's own
                        // dismiss() closes what show() opened. 确认 additionally dismisses at once.
                        show();
                        orderJson();
                        if (action.equals("确认")) {
                            dismiss();
                            Toast.makeText(ShopOrderTO.this, action + "操作成功！", 500)
                                    .show();
                        }
                        if (action.equals("付款")) {
                            Toast.makeText(ShopOrderTO.this, action + "成功！", 500)
                                    .show();
                        }
                        if (action.equals("部分付款")) {
                            Toast.makeText(ShopOrderTO.this, action + "成功！", 500)
                                    .show();
                        }
                        if (action.equals("生成发货单")) {
                            // The 100 and 500 used elsewhere are not milliseconds and show for the
                            // short duration.
                            Toast.makeText(ShopOrderTO.this, action + "成功！请去发货单列表发货", Toast.LENGTH_LONG)
                                    .show();
                        }
                        if (action.equals("发货")) {
                            try {
                                // If errorMessage is missing, the exception is printed and no
                                // toast appears, though the reload has already started.
                                if (response.getString("errorMessage").equals("成功")) {
                                    Toast.makeText(ShopOrderTO.this, action + "成功！", 500).show();
                                }else {
                                    Toast.makeText(ShopOrderTO.this, action + "失败，请联系客服！", 500).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure neither reloads nor resets Ourl.
                        dismiss();
                        Toast.makeText(ShopOrderTO.this, action + "请求数据失败，请重新操作", 100).show();
                    }
                });
                // Shared by every POST action, so onDestroy cancels them together.
                jsonOR6.setTag("shopOrderTONextTOPost");
                Myapplication.getHttpQueues().add(jsonOR6);

    }

    /**
     * GET counterpart of nextTOPost, with the same rules: it relies on the caller setting Ourl,
     * reloads on any reply, and shows a failure message on a network error.
     */
    private void nextTO(final String action) {
                // GET form used for invalidate, allot and assign. Each reply restarts the
                // indicator and reloads before the action-specific toast.
                JsonObjectRequest jsonOR6 = new JsonObjectRequest(Request.Method.GET, Ourl, null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                show();
                                orderJson();
                                // Assign counts as a success only when errorMessage equals 修改成功;
                                // any other text shows the already-assigned message.
                                if (action.equals("指派")) {
                                    try {
                                        if (response.getString("errorMessage").equals("修改成功")) {
                                            Toast.makeText(ShopOrderTO.this, action + "订单成功！请去确定支付", 100).show();
                                            LL_t7_6_TV.setText("已经指派");
                                        } else {
                                            Toast.makeText(ShopOrderTO.this, "请求错误,已经指派", 100).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (action.equals("无效")) {
                                    Toast.makeText(ShopOrderTO.this, action + "操作成功！", 500).show();
                                }
                                if (action.equals("确定")) {
                                    Toast.makeText(ShopOrderTO.this, action + "订单成功！", 500).show();
                                }
                                if (action.equals("配货")) {
                                    // Shop orders swap allot for the delivery-note button right
                                    // away, ahead of the reload. The reload only reveals buttons,
                                    // so the allot button stays hidden.
                                    if(infor.equals("商铺订单")) { //商铺订单配货成功后隐藏配货按钮，显示生成发货单按钮
                                        LL_t7_4.setVisibility(View.GONE);
                                        LL_t7_5.setVisibility(View.VISIBLE);
                                    }
                                    Toast.makeText(ShopOrderTO.this, action + "订单成功！", 500)
                                            .show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dismiss();
                                Toast.makeText(ShopOrderTO.this, action + "请求数据失败，请重新操作", 100).show();
                            }
                        });
                jsonOR6.setTag("shopOrderTONextTO");
                Myapplication.getHttpQueues().add(jsonOR6);

    }

    /**
     * Confirmation for allotting an unpaid order. 否 closes it; 是 calls nextTO("配货") with the Ourl
     * the allot branch assigned before opening it.
     */
    private void ShowWindow() {

        final AlertDialog dialog = new AlertDialog.Builder(ShopOrderTO.this).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would cover an earlier setContentView.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_main_info);
        // 标题
        TextView tv_main_info_title = (TextView) window
                .findViewById(R.id.tv_dialog_title);
        // 信息内容
        TextView tv_dialog_message = (TextView) window
                .findViewById(R.id.tv_dialog_message1);
        LinearLayout tv_dialog_messageLL = (LinearLayout) window
                .findViewById(R.id.tv_dialog_messageLL);
        // 否
        TextView tv_dialog_message3 = (TextView) window
                .findViewById(R.id.tv_dialog_message3);
        // 是
        TextView tv_main_dialog_5_btn_sure = (TextView) window
                .findViewById(R.id.tv_dialog_message4);

        // 标题
        tv_main_info_title.setText("小贴士：");
        // 信息内容
        tv_dialog_message.setText("此单还未付款，是否继续进行？");
        tv_dialog_messageLL.setVisibility(View.VISIBLE);
        tv_dialog_message3.setText("否");
        tv_main_dialog_5_btn_sure.setText("是");
        // 否：关闭对话框
        tv_dialog_message3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 是：继续配货
        tv_main_dialog_5_btn_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nextTO("配货");
                dialog.dismiss();

            }
        });

    }

    private PopupWindow gPopupWindow;
    private View goodsview;
    /**
     * flag 1 lists the assignees next to the tapped view. Any other flag shows the given warehouse
     * names, and a choice is written to row position of libraryPost and list under rec_id.
     * library, position and rec_id matter only in warehouse mode.
     */
    public void goodsShowWindow(final View v, int flag, String[][] library , final int position , final String rec_id){
        goodsview = LayoutInflater.from(this).inflate(R.layout.shop_go_who, null);
        //指派列表view
        GoWho = (ListView) goodsview.findViewById(R.id.shop_goWho_LVs);
        TextView shop_goWho_confirmTV = (TextView) goodsview.findViewById(R.id.shop_goWho_confirmTV);
        TextView shop_goWho_morecheckTV = (TextView) goodsview.findViewById(R.id.shop_goWho_morecheckTV);
        // Neither the confirm nor the multi-select text is used in either mode.
        shop_goWho_confirmTV.setVisibility(View.GONE);
        shop_goWho_morecheckTV.setVisibility(View.GONE);

        ScrollView shop_goWho_librarySV = (ScrollView) goodsview.findViewById(R.id.shop_goWho_librarySV);
        final LinearLayout shop_goWho_libraryLayout = (LinearLayout) goodsview.findViewById(R.id.shop_goWho_libraryLayout);
        shop_goWho_libraryLayout.removeAllViews();
        if (flag == 2) { //选择仓库
            GoWho.setVisibility(View.GONE);
            shop_goWho_librarySV.setVisibility(View.VISIBLE);
        }
        // Focusable with a background and outside touches enabled, so tapping outside or pressing
        // back closes the popup.
        gPopupWindow = new PopupWindow(goodsview, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        gPopupWindow.setFocusable(true);
        gPopupWindow.setOutsideTouchable(true);
        gPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        int gX ; int gY ;

        if( flag == 1) { //跟随指派的TV
            gX = location[0];
            // Raises the popup by one button height per assignee plus 30 px. For example, a tap at
            // y=1500 with 120 px rows and 3 assignees places it at y=1110.
            gY = location[1] - LL_t7_6.getHeight() * listWho.size() - 30;
        }else {
            //动态显示仓库列表
            gX = location[0] + 100;
            // Warehouse mode opens 100 px to the right of the tapped view, level with it.
            gY = location[1];
        }
        gPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, gX, gY);
        if( flag == 1) {
            // adapterWho is null until a load has parsed the agency array; in that case the list
            // stays empty.
            if (adapterWho != null) {
                GoWho.setAdapter(null);
                GoWho.setAdapter(adapterWho);
            }
            GoWho.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The chosen agency id is saved to preferences and sent with info=5, and the
                    // popup closes right after the request is queued.
                    agency_id = listWho.get(position).agency_id;
                    edit.putString("agency_id", agency_id);
                    edit.commit();
                    // 执行指派
                    Ourl = AddressData.URLhead + "?c=user&a=supplier_order_update&id="
                            + oderid + "&info=5&agency_id=" + agency_id;
                    nextTO("指派");
                    gPopupWindow.dismiss();
                }
            });
        }else if ( library != null){ //商家订单详情中的仓库
            // One blue TextView per warehouse row; the text holds the name and the tag holds the
            // store_id read back on tap.
            for (int i = 0; i < library.length; i++) {
                final TextView textv  = new TextView(this);
                textv.setText(library[i][0]);
                textv.setTag(library[i][1]);
                textv.setTextColor(Color.parseColor("#18b4e7"));
                textv.setTextSize(16);
                textv.setPadding(0,0,0,6);
                shop_goWho_libraryLayout.addView(textv);
                textv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String libraryName = textv.getText().toString();
                        String libraryNo = textv.getTag().toString();
                        //赋值仓库名称，和仓库所属的Id
                        libraryPost[position][0] = rec_id;
                        libraryPost[position][1] = libraryNo;
                        list.get(position).store_name = libraryName;

                        if (adapter != null) {
                            // Refreshes the goods rows so the chosen warehouse name shows at once.
                            adapter.setDataChange(list);
                        }

                        gPopupWindow.dismiss();
                    }
                });
            }
        }
    }

    private ImageView fy_arrow_xiangguan;

    // 控件初始化
    private void init() {
      /*****************[分享]***********************/
        shopOTO_share = (ImageView) findViewById(R.id.shopOTO_share);
        /*****************[数据传递过来的数据初始化]***********************/
        Intent intent2 = getIntent();
        // Intent extras: ooid is the order id and uuid the user id. delivery_sn is present when
        // opened from a delivery note, and infor names the list the order came from.
        oderid = intent2.getStringExtra("ooid");
        uid = intent2.getStringExtra("uuid");
        delivery_sn = intent2.getStringExtra("delivery_sn"); //发货单传过来有发货单号
        // infor is compared with equals directly, here and in orderJson and nextTO, so the
        // launching intent must supply it.
        infor = intent2.getStringExtra("infor");
        /*****************[数据文件的声明]***********************/
        sp = getSharedPreferences("User", Context.MODE_PRIVATE);
        // Editor kept for storing the chosen agency id.
        edit = sp.edit();
        /*****************[初始化列表]***********************/
        back = (ImageButton) findViewById(R.id.shopOTOback);
        shopview = (ListView) findViewById(R.id.shop_orderTo_t4LV);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /*****************[第一部分：头部]***********************/
        orderTV1_1 = (TextView) findViewById(R.id.shopTVt1_a1);
        orderTV1_2 = (TextView) findViewById(R.id.shopTVt1_a2);
        orderTV1_3 = (TextView) findViewById(R.id.shopTVt1_a3);
        orderTV1_4 = (TextView) findViewById(R.id.shopTVt1_a4);
        orderTV1_5 = (TextView) findViewById(R.id.shopTVt1_a5);
        orderTV1_6 = (TextView) findViewById(R.id.shopTVt1_a6);
        orderTV1_7 = (TextView) findViewById(R.id.shopTVt1_a7);
        orderTV1_8 = (TextView) findViewById(R.id.shopTVt1_a8);
        orderTV1_9 = (TextView) findViewById(R.id.shopTVt1_a9);
        shopTVt1_a9_1 = (TextView) findViewById(R.id.shopTVt1_a9_1);
        shopTVt1_a10_1 = (TextView) findViewById(R.id.shopTVt1_a10_1);
        orderTV1_10 = (TextView) findViewById(R.id.shopTVt1_a10);
        orderTV1_11 = (TextView) findViewById(R.id.shopTVt1_a11);
        /*****************[第二部分：详细]***********************/
        orderTV2_1 = (TextView) findViewById(R.id.shopTVt1_b1);
        orderTV2_2 = (TextView) findViewById(R.id.shopTVt1_b2);
        orderTV2_3 = (TextView) findViewById(R.id.shopTVt1_b3);
        orderTV2_4 = (TextView) findViewById(R.id.shopTVt1_b4);
        orderTV2_5 = (TextView) findViewById(R.id.shopTVt1_b5);
        orderTV2_6 = (TextView) findViewById(R.id.shopTVt1_b6);
        orderTV2_7 = (TextView) findViewById(R.id.shopTVt1_b7);
        orderTV2_8 = (TextView) findViewById(R.id.shopTVt1_b8);
        orderTV2_9 = (TextView) findViewById(R.id.shopTVt1_b9);
        /*****************[第三部分：地址]***********************/
        orderTV3_1 = (TextView) findViewById(R.id.shopTVt1_c1);
        orderTV3_2 = (TextView) findViewById(R.id.shopTVt1_c2);
        orderTV3_22 = (TextView) findViewById(R.id.shopTVt1_c22);
        orderTV3_3 = (TextView) findViewById(R.id.shopTVt1_c3);
        orderTV3_4 = (TextView) findViewById(R.id.shopTVt1_c4);
        orderTV3_5 = (TextView) findViewById(R.id.shopTVt1_c5);
        /*****************[第五部分：订单数据统计]***********************/
        orderTV5_1 = (TextView) findViewById(R.id.shopTVt1_e1);
        orderTV5_2 = (TextView) findViewById(R.id.shopTVt1_e2);
        orderTV5_3 = (TextView) findViewById(R.id.shopTVt1_e3);
        /*****************[第六部分：备注]***********************/
        orderTo_t6 = (TextView) findViewById(R.id.shop_orderTo_t6);
        orderEdit6 = (EditText) findViewById(R.id.shop_orderTo_t6_edit);
        LLEdit6 = (LinearLayout) findViewById(R.id.shop_orderTo_LLedit);
        /*****************[第七部分：操作]***********************/
        LL_t7_0 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_0);
        LL_t7_1 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_1);
        LL_t7_2 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_2);
        LL_t7_3 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_3);
        LL_t7_4 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_4);
        LL_t7_5 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_5);
        LL_t7_6 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_6);
        LL_t7_7 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_7);
        LL_t7_6_CB = (CheckBox) findViewById(R.id.shop_orderToLL_t7_6_CB);
        LL_t7_6_TV = (TextView) findViewById(R.id.shop_orderToLL_t7_6_TV);
        /*****************[底部]***********************/
        shopTotax = (TextView) findViewById(R.id.shopTo_tax);
        shopTodingjin = (TextView) findViewById(R.id.shopTo_dingjin);
        shopTobonus = (TextView) findViewById(R.id.shopTo_bonus);
        shopToshipFee = (TextView) findViewById(R.id.shopTo_shipfee);
        shopToinsureFee = (TextView) findViewById(R.id.shopTo_insurefee);
        shopTopackFee = (TextView) findViewById(R.id.shopTo_packfee);
        shopTocardFee = (TextView) findViewById(R.id.shopTo_cardpee);
        shopTodiscount = (TextView) findViewById(R.id.shopTo_discount);
        /*****************[菜单部分]***********************/
        shrClick = (LinearLayout) findViewById(R.id.shr_linearclick);
        spClick = (LinearLayout) findViewById(R.id.sp_linearclick);
        fyClick = (LinearLayout) findViewById(R.id.fy_linearclick);
        fhClick = (LinearLayout) findViewById(R.id.fh_linearclick);
        fpClick = (LinearLayout) findViewById(R.id.fp_linearclick);
        shrHide = (LinearLayout) findViewById(R.id.shr_linear);
        spHide = (LinearLayout) findViewById(R.id.sp_linear);
        fyHide = (LinearLayout) findViewById(R.id.fy_linear);
        fhHide = (LinearLayout) findViewById(R.id.fh_linear);
        fpHide = (LinearLayout) findViewById(R.id.fp_linear);
        shrArrow = (ImageView) findViewById(R.id.shr_arrow);
        spArrow = (ImageView) findViewById(R.id.sp_arrow);
        fyArrow = (ImageView) findViewById(R.id.fy_arrow);
        fhArrow = (ImageView) findViewById(R.id.fh_arrow);
        fpArrow = (ImageView) findViewById(R.id.fp_arrow);
        // Every section starts with the collapsed arrow; onClick swaps in the open arrow when a
        // section expands.
        shrArrow.setBackgroundResource(R.drawable.arrow);
        spArrow.setBackgroundResource(R.drawable.arrow);
        fyArrow.setBackgroundResource(R.drawable.arrow);
        fhArrow.setBackgroundResource(R.drawable.arrow);
        fpArrow.setBackgroundResource(R.drawable.arrow);

        /*****************change*****************/
        change_one = (TextView) findViewById(R.id.change_one);
        change_two = (TextView) findViewById(R.id.change_two);
        change_three = (LinearLayout) findViewById(R.id.change_three);
        dizhi_xianyin_linear = (LinearLayout)findViewById(R.id.dizhi_xianyin_linear);
        canju_shuliang = (TextView)findViewById(R.id.canju_shuliang);
        LinearLayout fy_linearclick_xiangguan = (LinearLayout) findViewById(R.id.fy_linearclick_xiangguan);
        fy_linearclick_xiangguan_hide = (LinearLayout) findViewById(R.id.fy_linearclick_xiangguan_hide);
        fy_arrow_xiangguan = (ImageView) findViewById(R.id.fy_arrow_xiangguan);
        fy_arrow_xiangguan.setBackgroundResource(R.drawable.arrow);
        // This activity's onClick handles the related-fees header as well as the fy, fh and fp
        // headers.
        fy_linearclick_xiangguan.setOnClickListener(this);
        llllliuyan = (TextView) findViewById(R.id.llllliuyan);
        /*****************监听事件*****************/

        fyClick.setOnClickListener(this);
        fhClick.setOnClickListener(this);
        fpClick.setOnClickListener(this);
        /*****************判断来源*****************/
        if (infor.equals("商铺订单")) { //商铺订单 1
            // Shop orders start with invalidate, confirm and pay visible; orderJson later adds
            // allot or the delivery-note button from the shipping status.
            LL_t7_0.setVisibility(View.VISIBLE);
            LL_t7_1.setVisibility(View.VISIBLE);
            LL_t7_2.setVisibility(View.VISIBLE);
        }
        // Each source string reveals a fixed set of buttons; a source not listed here keeps the
        // layout's defaults.
        if (infor.equals("order1")) {//待确认订单
            LL_t7_0.setVisibility(View.VISIBLE);
            LL_t7_1.setVisibility(View.VISIBLE);
        }
        if (infor.equals("order2")) { //配货订单
            LL_t7_0.setVisibility(View.VISIBLE);
            LL_t7_2.setVisibility(View.VISIBLE);
            LL_t7_3.setVisibility(View.VISIBLE);
            LL_t7_4.setVisibility(View.VISIBLE);
            LL_t7_5.setVisibility(View.VISIBLE);
        }
        if (infor.equals("order3")) {//多余订单信息（部分.全部.发货）
            LL_t7_7.setVisibility(View.VISIBLE);
        }
        if(infor .equals("order10")){ //配货订单2
            LL_t7_4.setVisibility(View.VISIBLE);
            LL_t7_5.setVisibility(View.VISIBLE);
        }
        if (infor.equals("order4") ||infor.equals("order5") ||infor.equals("order6") ) {
            // These sources, like the recycle-bin and failed orders below, hide the note label and
            // its editor.
            orderTo_t6.setVisibility(View.GONE);
            LLEdit6.setVisibility(View.GONE);
        }
        if (infor.equals("order8") ||infor.equals("order9")) {//回收站和失败订单
            orderTo_t6.setVisibility(View.GONE);
            LLEdit6.setVisibility(View.GONE);
        }
    }

    private LinearLayout fy_linearclick_xiangguan_hide;
    /**
     * Source list name from the intent; it decides button visibility here and in the reload and
     * allot replies.
     */
    private String infor;

    @Override
    protected void onDestroy() { // 界面销毁的时候
        setContentView(R.layout.a);
        // Lists are cleared before their fields are nulled, so an adapter still holding the same
        // list sees it empty.
        if (list != null) {
            list.clear();
        }
        if (listWho != null) {
            listWho.clear();
        }

        // Drops the share listener, which refers back to this activity.
        shopOTO_share.setOnClickListener(null);
        shopOTO_share = null;

        // The tags must match the ones set on this screen's requests. All of them are cancelled here.
        Myapplication.getHttpQueues().cancelAll("orderIJson");
        Myapplication.getHttpQueues().cancelAll("shopOrderTONextTOPost");
        Myapplication.getHttpQueues().cancelAll("shopOrderTONextTO");
        Myapplication.getHttpQueues().cancelAll("changeOrderNums");
        // After the cancels above, no pending reply of this screen can reach these now-null views.
        shopview = null;
        list = null;
        adapter = null;
        adapterWho = null;
        listWho = null;
        orderTV1_1 = null;
        orderTV1_2 = null;
        orderTV1_3 = null;
        orderTV1_4 = null;
        orderTV1_5 = null;
        orderTV1_6 = null;
        orderTV1_7 = null;
        orderTV1_8 = null;
        orderTV1_9 = null;
        orderTV1_10 = null;
        orderTV1_11 = null;

        orderTV2_1 = null;
        orderTV2_2 = null;
        orderTV2_3 = null;
        orderTV2_4 = null;
        orderTV2_5 = null;
        orderTV2_6 = null;
        orderTV2_7 = null;
        orderTV2_8 = null;
        orderTV2_9 = null;
        orderTV3_1 = null;
        orderTV3_2 = null;
        orderTV3_3 = null;
        orderTV3_4 = null;
        orderTV3_5 = null;
        orderTV5_1 = null;
        orderTV5_2 = null;
        orderTV5_3 = null;
        orderEdit6 = null;
        orderTV3_22 = null;

        // Header click listeners are removed before the references are released.
        if (shrClick != null) {
            shrClick.setOnClickListener(null);
            shrClick = null;
        }
        if (spClick != null) {
            spClick.setOnClickListener(null);
            spClick = null;
        }
        if (fyClick != null) {
            fyClick.setOnClickListener(null);
            fyClick = null;
        }
        if (fhClick != null) {
            fhClick.setOnClickListener(null);
            fhClick = null;
        }
        if (fpClick != null) {
            fpClick.setOnClickListener(null);
            fpClick = null;
        }


        if (shrHide != null) {
            // Sections are set visible again before their references are dropped.
            shrHide.setVisibility(View.VISIBLE);
            shrHide = null;
        }
        if (spHide != null) {
            spHide.setVisibility(View.VISIBLE);
            spHide = null;
        }
        if (fyHide != null) {
            fyHide.setVisibility(View.VISIBLE);
            fyHide = null;
        }
        if (fhHide != null) {
            fhHide.setVisibility(View.VISIBLE);
            fhHide = null;
        }
        if (fpHide != null) {
            fpHide.setVisibility(View.VISIBLE);
            fpHide = null;
        }


        if (shrArrow != null) {
            // Resource 0 clears each arrow's background.
            shrArrow.setBackgroundResource(0);
            shrArrow = null;
        }
        if (spArrow != null) {
            spArrow.setBackgroundResource(0);
            spArrow = null;
        }
        if (fyArrow != null) {
            fyArrow.setBackgroundResource(0);
            fyArrow = null;
        }
        if (fhArrow != null) {
            fhArrow.setBackgroundResource(0);
            fhArrow = null;
        }
        if (fpArrow != null) {
            fpArrow.setBackgroundResource(0);
            fpArrow = null;
        }
        // Only requests a collection; the platform may ignore it.
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) { // 展开或收起各个下拉菜单
        // Toggles a section's visibility and swaps its arrow to match. A section found GONE opens
        // with the down arrow; any other state collapses it with the side arrow.
        switch (v.getId()) {
            case R.id.shr_linearclick:
                if (shrHide.getVisibility() == View.GONE) {
                    shrHide.setVisibility(View.VISIBLE);
                    shrArrow.setBackgroundResource(R.drawable.arrowdown);
                } else {
                    shrHide.setVisibility(View.GONE);
                    shrArrow.setBackgroundResource(R.drawable.arrow);
                }
                break;
            case R.id.sp_linearclick:
                if (spHide.getVisibility() == View.GONE) {
                    spHide.setVisibility(View.VISIBLE);
                    spArrow.setBackgroundResource(R.drawable.arrowdown);
                } else {
                    spHide.setVisibility(View.GONE);
                    spArrow.setBackgroundResource(R.drawable.arrow);
                }
                break;
            case R.id.fy_linearclick:
                if (fyHide.getVisibility() == View.GONE) {
                    fyHide.setVisibility(View.VISIBLE);
                    fyArrow.setBackgroundResource(R.drawable.arrowdown);
                } else {
                    fyHide.setVisibility(View.GONE);
                    fyArrow.setBackgroundResource(R.drawable.arrow);
                }
                break;
            case R.id.fh_linearclick:
                if (fhHide.getVisibility() == View.GONE) {
                    fhHide.setVisibility(View.VISIBLE);
                    fhArrow.setBackgroundResource(R.drawable.arrowdown);
                } else {
                    fhHide.setVisibility(View.GONE);
                    fhArrow.setBackgroundResource(R.drawable.arrow);
                }
                break;
            case R.id.fp_linearclick:
                if (fpHide.getVisibility() == View.GONE) {
                    fpHide.setVisibility(View.VISIBLE);
                    fpArrow.setBackgroundResource(R.drawable.arrowdown);
                } else {
                    fpHide.setVisibility(View.GONE);
                    fpArrow.setBackgroundResource(R.drawable.arrow);
                }
                break;
            case R.id.fy_linearclick_xiangguan:
                if (fy_linearclick_xiangguan_hide.getVisibility() == View.GONE) {
                    fy_linearclick_xiangguan_hide.setVisibility(View.VISIBLE);
                    fy_arrow_xiangguan.setBackgroundResource(R.drawable.arrowdown);
                } else {
                    fy_linearclick_xiangguan_hide.setVisibility(View.GONE);
                    fy_arrow_xiangguan.setBackgroundResource(R.drawable.arrow);
                }
                break;
        }
    }

}
