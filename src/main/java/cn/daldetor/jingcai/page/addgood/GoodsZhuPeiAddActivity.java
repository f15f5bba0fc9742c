/*
 * Lets the user fill in one material entry, with a name, a price, a unit and a weight chosen on a
 * RulerView, and posts it to the server. It is sent as a new entry, or as an update when an
 * accessories_id comes in the Intent. Text in search_box starts a keyword search; its results are
 * appended to goodszpcBean and bound to the list by changeLayout through mHandler. Picking a row
 * copies its values into the form through backFromSearch and locks the form. A successful submit
 * tells the opening editor screen to refresh through its static instance, then finishes. An image
 * path runs from the popup to capture or pick, crop, save and upload, with onActivityResult as the
 * hub.
 */
package cn.daldetor.jingcai.page.addgood;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.SpAccountListview;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品添加界面（菜谱的主配料的添加界面）
 */
public class GoodsZhuPeiAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the most recently created instance so other screens can reach it; it is cleared when
     * that instance is destroyed.
     */
    public static GoodsZhuPeiAddActivity instance;
    private Button doPhotoClick, PhotoClick, cancelClick;
    private EditText goods_cailiao_danwei, goods_cailiao_price, ruler_name, search_box;
    private TextView ruler_weight_num, ruler_weight_danwei;
    private ImageView add_fengmian;
    private int page = 1;
    private LinearLayout bottom_linear, empty_linear;
    private LinearLayout top_hide_lienar;
    private ScrollView srcollview_search;
    private SpAccountListview goodhotsearch_shicai;
    private int pagecount;
    private TextView linear_search;
    private RulerView rulerView;
    private List<GoodZuoLiaoBean> goodszpcBean = new ArrayList<GoodZuoLiaoBean>();
    private GoodsAddAdapter goodszpcAdapter;
    /**
     * Built while the activity is constructed on the main thread, so its work runs there;
     * dispatchMessage is overridden, so every message, whatever its what value, just calls
     * changeLayout.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            changeLayout();
        }
    };
    private int searchOrwrite = 1;//1代表手动输入的数据，2代表搜索的数据
    /**
     * Goods id sent as goods_id on submit: empty for a typed new entry, the incoming
     * accessories_id when editing, and the picked row's goodsid after a search pick.
     */
    private String zhupeideID = "";
    private PopupWindow popupWindow;
    /**
     * Intent extras read once in onCreate; stringExtratp and stringExtraid are sent as type and
     * link_id, and the other values prefill the form when editing.
     */
    private String stringExtratp, stringExtraid, accessories_id, num, name, price, amount, goods_unit;
    private View view;
    private ImageButton order_back;
    private TextView order_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_goods_ruler_show);
        AppClose.getInstance().addActivity(GoodsZhuPeiAddActivity.this);
        instance = this;

        stringExtratp = getIntent().getStringExtra("typeZP");
        stringExtraid = getIntent().getStringExtra("good_ID");
        accessories_id = getIntent().getStringExtra("accessories_id");    //主辅料的ID
        num = getIntent().getStringExtra("num");                          //主辅料的数量
        name = getIntent().getStringExtra("name");                        //主辅料的名称
        price = getIntent().getStringExtra("price");                      //主辅料的价格
        amount = getIntent().getStringExtra("amount");                    //主辅料的重量
        goods_unit = getIntent().getStringExtra("goods_unit");            //主辅料的单位
        daiBianji = getIntent().getStringExtra("daibianji");              //判断是待编辑还是已编辑的进来的
        goodOrcaipu = getIntent().getStringExtra("goodOrcaipu");          //判断是商品还是菜谱的制作的进入方法

        // initView reads accessories_id and the other extras, so they must already be set when it
        // runs.
        initView();
    }

    private void initView() {
        order_back = (ImageButton) findViewById(R.id.order_back);
        order_submit = (TextView) findViewById(R.id.order_submit);
        linear_search = (TextView) findViewById(R.id.linear_search);
        search_box = (EditText) findViewById(R.id.search_box);
        empty_linear = (LinearLayout) findViewById(R.id.empty_linear);
        top_hide_lienar = (LinearLayout) findViewById(R.id.top_hide_lienar);
        srcollview_search = (ScrollView) findViewById(R.id.srcollview_search);
        goodhotsearch_shicai = (SpAccountListview) findViewById(R.id.goodhotsearch_shicai);
        bottom_linear = (LinearLayout) findViewById(R.id.bottom_linear);

        // Start in form mode: the form and bottom bar are shown, and the result list and
        // top_hide_lienar are hidden; searches and picks switch between these states.
        top_hide_lienar.setVisibility(View.GONE);
        srcollview_search.setVisibility(View.GONE);
        bottom_linear.setVisibility(View.VISIBLE);
        empty_linear.setVisibility(View.VISIBLE);

        ruler_name = (EditText) findViewById(R.id.ruler_name);
        goods_cailiao_price = (EditText) findViewById(R.id.goods_cailiao_price);
        goods_cailiao_danwei = (EditText) findViewById(R.id.goods_cailiao_danwei);
        ruler_weight_num = (TextView) findViewById(R.id.ruler_weight_num);
        ruler_weight_danwei = (TextView) findViewById(R.id.ruler_weight_danwei);

        LinearLayout addgood_fengmian = (LinearLayout) findViewById(R.id.addgood_fengmian);
        add_fengmian = (ImageView) findViewById(R.id.add_fengmian);
        addgood_fengmian.setOnClickListener(this);
        addgood_fengmian.setVisibility(View.GONE);

        search_box.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // This fires on every key-up, not only on Enter. Each press clears the old
                    // results and starts a fresh search, because new results are appended to
                    // goodszpcBean rather than replacing it.
                    if (goodszpcBean.size() != 0) {
                        goodszpcBean.clear();
                    }
                    // On key-up the EditText has already handled the key, so the keywords sent
                    // include this key's own edit. Returning false lets the EditText still process
                    // the key.
                    if (!search_box.getText().toString().equals("")) {
                        orderDatajson();
                    }
                }
                return false;
            }
        });

        // Mirrors the typed unit onto the ruler and the ruler_weight_danwei label, and that label
        // is what submitData sends as goods_unit. rulerView is only looked up further down, so
        // this relies on the unit text not changing before that lookup.
        goods_cailiao_danwei.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                rulerView.setUnit(s.toString());
                ruler_weight_danwei.setText(s.toString());
            }
        });

        rulerView = (RulerView) findViewById(R.id.rulerView);
        rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                // Only the settled value is shown: onScrollResult is left empty, so
                // ruler_weight_num changes when a scroll ends, and submitData sends that text as
                // num.
                ruler_weight_num.setText(result);
            }

            @Override
            public void onScrollResult(String result) {
            }
        });


        linear_search.setOnClickListener(this);
        order_submit.setOnClickListener(this);
        order_back.setOnClickListener(this);

        // A non-empty accessories_id other than the text "null" marks edit mode: the form is
        // prefilled and zhupeideID starts as that id.
        if (!accessories_id.equals("") && !accessories_id.equals("null") && accessories_id != null) {
            zhupeideID = accessories_id;
            ruler_name.setText(name);
            goods_cailiao_price.setText(price);
            ruler_weight_num.setText(num);
            // num must parse as a float here, or onCreate fails with NumberFormatException; for
            // example, a num of "250" puts the ruler's first scale at 25.0.
            rulerView.setFirstScale(Float.parseFloat(num) / 10);    //刻度按num的十分之一设置
            rulerView.setUnit(goods_unit);
            ruler_weight_danwei.setText(goods_unit);
            // Setting this text also fires the unit TextWatcher above, which repeats the two unit
            // updates just made.
            goods_cailiao_danwei.setText(goods_unit);

        }


        goodhotsearch_shicai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row returns the screen to form mode before the picked values are
                // written into it.
                top_hide_lienar.setVisibility(View.GONE);
                srcollview_search.setVisibility(View.GONE);
                bottom_linear.setVisibility(View.VISIBLE);
                empty_linear.setVisibility(View.VISIBLE);

                // position indexes goodszpcBean directly, so that list must be the one the adapter
                // is currently showing.
                String goodsdanwei = goodszpcBean.get(position).goodsdanwei;

                String goodsdanws = "";
                // A blank, "null" or missing unit falls back to 克, so a pick always sets some
                // unit.
                if ("".equals(goodsdanwei) || "null".equals(goodsdanwei) || goodsdanwei == null) {
                        goodsdanws = "克";
                    } else {
                        goodsdanws = goodsdanwei;
                    }

                backFromSearch(goodszpcBean.get(position).goodsname, goodszpcBean.get(position).goodsprice, goodsdanws, goodszpcBean.get(position).goodsid);
                searchOrwrite = 2;    //2代表搜索的数据
                if (searchOrwrite == 2) {
                    // Disabled, unfocusable fields keep the user from editing the picked name,
                    // price and unit, so the submit carries the search result's values.
                    // searchOrwrite is never set back to 1 in this class, so the lock lasts for
                    // the rest of the screen's life.
                    ruler_name.setEnabled(false);
                    goods_cailiao_price.setEnabled(false);
                    goods_cailiao_danwei.setEnabled(false);
                    ruler_name.setFocusable(false);
                    goods_cailiao_price.setFocusable(false);
                    goods_cailiao_danwei.setFocusable(false);
                    ruler_name.setFocusableInTouchMode(false);
                    goods_cailiao_price.setFocusableInTouchMode(false);
                    goods_cailiao_danwei.setFocusableInTouchMode(false);
                }
                System.out.println("searchOrwrite--------------" + searchOrwrite);
            }
        });

    }

    //从搜索出来主辅料赋值
    public void backFromSearch(String gName, String gPrice, String gDanwei, String goodsID) {
        // Each of name, price and unit is applied only when it is not blank, "null" or null;
        // otherwise the field keeps its current text. For example, a row with an empty shop_price
        // leaves the typed price in place. Applied name and price are also set to black text.
        if (!"".equals(gName) && !"null".equals(gName) && gName != null) {
            ruler_name.setText(gName);
            ruler_name.setTextColor(Color.BLACK);
        }
        if (!"".equals(gPrice) && !"null".equals(gPrice) && gPrice != null) {
            goods_cailiao_price.setText(gPrice);
            goods_cailiao_price.setTextColor(Color.BLACK);
        }
        // The unit goes to the ruler, to the submitted label and to the unit input, matching what
        // the TextWatcher does on its own.
        if (!"".equals(gDanwei) && !"null".equals(gDanwei) && gDanwei != null) {
            rulerView.setUnit(gDanwei);
            ruler_weight_danwei.setText(gDanwei);
            goods_cailiao_danwei.setText(gDanwei);
        }
        // The id is stored unconditionally, even when blank, and becomes goods_id in the next
        // submit.
        zhupeideID = goodsID;
    }

    /**
     * Read from the daibianji extra; "bj" makes GoodsEditDaiBianActivity the screen refreshed
     * after a successful submit, and any other value picks GoodsEditActivity.
     */
    private String daiBianji;

    private void submitData() {
        String url = "";
        // Edit mode, as tested in initView, posts to material_update and otherwise to
        // material_add; the same test adds accessories_id to the body below.
        if (!accessories_id.equals("") && !accessories_id.equals("null") && accessories_id != null) {
            url = AddressData.URLhead + "?c=goods&a=material_update";            //修改主配料
        } else {
            url = AddressData.URLhead + "?c=goods&a=material_add";            //添加主配料
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (imgname.size() != 0) {
            for (int i = 0; i < imgname.size(); i++) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(imgname.get(i).get("idname"));
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // num and goods_unit are taken from the ruler's labels rather than from the inputs,
            // and goods_con, img and making_time are always sent empty.
            jsonObject.put("type", stringExtratp);
            jsonObject.put("goods_id", zhupeideID);
            jsonObject.put("name", ruler_name.getText().toString());
            jsonObject.put("num", ruler_weight_num.getText().toString());
            jsonObject.put("goods_unit", ruler_weight_danwei.getText().toString());
            jsonObject.put("price", goods_cailiao_price.getText().toString());
            jsonObject.put("link_id", stringExtraid);
            jsonObject.put("goods_con", "");
            jsonObject.put("img", "");
            jsonObject.put("making_time", "");
            // info is "1" for a typed entry and empty once a search row was picked.
            if (searchOrwrite == 1) {           //1 代表手动输入
                jsonObject.put("info", searchOrwrite + "");
            } else {                            //2 代表搜索
                jsonObject.put("info", "");
            }

            if (!accessories_id.equals("") && !accessories_id.equals("null") && accessories_id != null) {
                jsonObject.put("accessories_id", accessories_id);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("-----------添加主辅料object数据:" + jsonObject);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // Only errcode "0" counts as success. Any other code keeps the screen
                            // open and shows the server's message. A missing key throws
                            // JSONException, which shows a failure message.
                            if (response.getString("errcode").equals("0")) {
                                System.out.println("-----------返回的信息:" + response.getString("errorMessage"));
                                Toast.makeText(GoodsZhuPeiAddActivity.this, response.getString("errorMessage"), Toast.LENGTH_SHORT).show();

                                // The refresh calls setChangeData on the editing screen's static
                                // instance directly, so that screen must still exist when the
                                // response arrives. When goodOrcaipu is "caipu" no list is
                                // refreshed.
                                if("caipu".equals(goodOrcaipu)){//菜谱进来的就不刷新列表
                                }else {
                                    if ("bj".equals(daiBianji)) {
                                        GoodsEditDaiBianActivity.instance.setChangeData();//刷新数据列表
                                    } else {
                                        GoodsEditActivity.instance.setChangeData();//刷新数据列表
                                    }
                                }

                                // finish runs only on success, after the toast and the refresh, so
                                // a failed submit leaves the form filled for another try.
                                GoodsZhuPeiAddActivity.this.finish();
                            } else {
                                Toast.makeText(GoodsZhuPeiAddActivity.this, response.optString("errorMessage", "数据请求失败"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(GoodsZhuPeiAddActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(GoodsZhuPeiAddActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
            }
        });

        // The tag is the string "submitData221"; onDestroy cancels only the search tag, so this
        // request is left to complete.
        jsonObjectRequest.setTag("submitData" + 221);
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }


    /**
     * Read from the goodOrcaipu extra; only the value "caipu" changes behaviour, by skipping the
     * list refresh after a submit.
     */
    private String goodOrcaipu;

    private void orderDatajson() {
        String url = AddressData.URLhead + "?c=goods&a=goods_search";            //搜索主辅料
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the current search_box text and page. page stays 1, since nothing in this
            // class changes it. Callers clear goodszpcBean first, because results are appended
            // here.
            jsonObject.put("keywords", search_box.getText().toString());
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("搜索主配料object:" + jsonObject);
        System.out.println("搜索主配料url:" + url);

        // 创建JsonObjectRequest对象，并实现请求响应的回调接口
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            if (!"".equals(response.getString("data")) || response.getString("data") != null || !"null".equals(response.getString("data"))) {
                                // getJSONObject throws JSONException when data is not an object,
                                // and the catch below then leaves the screen and list unchanged.
                                JSONObject jobData = response.getJSONObject("data");


                                if (!(jobData.getString("page_count").equals("null"))) {
                                    String pagecounts = jobData.getString("page_count");
                                    pagecount = Integer.valueOf(pagecounts);
                                }

                                // An empty or "null" goods_list shows top_hide_lienar together
                                // with the form and hides the result list; otherwise the result
                                // list replaces the form.
                                if (jobData.getString("goods_list").equals("") || jobData.getString("goods_list").equals("null") || jobData.getString("goods_list") == null) {
                                    top_hide_lienar.setVisibility(View.VISIBLE);
                                    srcollview_search.setVisibility(View.GONE);
                                    bottom_linear.setVisibility(View.VISIBLE);
                                    empty_linear.setVisibility(View.VISIBLE);
                                } else {
                                    top_hide_lienar.setVisibility(View.GONE);
                                    srcollview_search.setVisibility(View.VISIBLE);
                                    bottom_linear.setVisibility(View.GONE);
                                    empty_linear.setVisibility(View.GONE);

                                    JSONArray goodsListArray = jobData.getJSONArray("goods_list");
                                    int goodsListSize = goodsListArray.length();
                                    // Each row keeps goods_id, goods_name, shop_price and
                                    // material_unit. A missing key throws JSONException, which
                                    // ends the loop and skips the refresh below, while rows
                                    // already added from this response stay in the list.
                                    for (int i = 0; i < goodsListSize; i++) {
                                        GoodZuoLiaoBean goodZuoLiaoBean = new GoodZuoLiaoBean();

                                        goodZuoLiaoBean.goodsid = goodsListArray.getJSONObject(i).getString("goods_id");
                                        goodZuoLiaoBean.goodsname = goodsListArray.getJSONObject(i).getString("goods_name");
                                        goodZuoLiaoBean.goodsprice = goodsListArray.getJSONObject(i).getString("shop_price");
                                        goodZuoLiaoBean.goodsdanwei = goodsListArray.getJSONObject(i).getString("material_unit");

                                        goodszpcBean.add(goodZuoLiaoBean);
                                    }
                                }
                                // The refresh hops through a pool thread that only sends an empty
                                // message, so changeLayout runs in a later message on the main
                                // thread through mHandler.
                                MyThreadPool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHandler.sendEmptyMessage(0);
                                    }
                                });


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        // A 20000 ms timeout, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        String tag = "zhuliaoSearch";
        jsonObjectRequest.setTag(tag);
        // Cancelling the tag first means an older search still in flight never delivers its
        // response. With a search per key press, only the latest keywords append rows. onDestroy
        // cancels the same tag.
        Myapplication.getHttpQueues().cancelAll(tag);
        Myapplication.getHttpQueues().add(jsonObjectRequest);

    }


    private void changeLayout() {
        // Binds a new adapter on the first non-empty result and pushes later results through
        // setChanges with the same "3" mode; with an empty list nothing is rebound.
        if (goodszpcBean != null && goodszpcBean.size() != 0) {
            if (goodszpcAdapter == null) {
                goodszpcAdapter = new GoodsAddAdapter(this, goodszpcBean, "3");
                goodhotsearch_shicai.setAdapter(null);
                goodhotsearch_shicai.setAdapter(goodszpcAdapter);
            } else {
                goodszpcAdapter.setChanges(goodszpcBean, "3");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.order_submit:
                // Checks run in the order name, price, unit, so only the first empty one is
                // reported and nothing is sent until all three are filled; the weight label is not
                // checked.
                if (ruler_name.getText().toString().equals("")) {
                    Toast.makeText(this, "食材名称不能为空", Toast.LENGTH_SHORT).show();
                } else if (goods_cailiao_price.getText().toString().equals("")) {
                    Toast.makeText(this, "材料价格不能为空", Toast.LENGTH_SHORT).show();
                } else if (goods_cailiao_danwei.getText().toString().equals("")) {
                    Toast.makeText(this, "材料单位不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    submitData();
                }

                break;
            case R.id.linear_search:
                // The same steps as the key listener: clear the old rows, then search only when
                // the box has text, so an empty box just clears the rows.
                if (goodszpcBean.size() != 0) {
                    goodszpcBean.clear();
                }
                if (!search_box.getText().toString().equals("")) {
                    orderDatajson();
                }
                break;
            case R.id.addgood_fengmian:
                // 4 is the only value for which showChoicePicWindow builds the popup content and
                // wires its buttons.
                showChoicePicWindow(v, 4);
                break;
        }
    }

    // 显示照相的窗口
    private void showChoicePicWindow(View v, int i) {

        // Only i == 4 inflates the content and finds the three buttons that are wired further
        // down.
        if (i == 4) {
            view = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
            doPhotoClick = (Button) view.findViewById(R.id.item_popupwindows_camerass);

            PhotoClick = (Button) view.findViewById(R.id.item_popupwindows_Photos);
            cancelClick = (Button) view.findViewById(R.id.item_popupwindows_cancels);
            LinearLayout linear_photo = (LinearLayout) view.findViewById(R.id.linear_photo);
            linear_photo.setVisibility(View.VISIBLE);
        }

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.ThemeActivity2); // 动画
        popupWindow.setFocusable(true);// 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置背景,
        // 也就是点击空白部分，窗口会消失掉
        // 获得popupwindow的宽高

        view.measure(0, 0);
        int[] location1 = new int[2];
        v.getLocationOnScreen(location1);
        // Gravity.BOTTOM anchors the window to the bottom of the screen, with v's on-screen
        // position passed as the x and y offsets.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, location1[0], location1[1]);
        if (i == 4) {
            doPhotoClick.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // Each action dismisses the popup after starting its own step; every result
                    // comes back through onActivityResult.
                    doPhoto();
                    popupWindow.dismiss();
                }
            });

            PhotoClick.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // A gallery pick of any image type; its result arrives under RESULT_LOAD_IMAGE
                    // and goes on to cropping.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);
                    popupWindow.dismiss();
                }
            });
            cancelClick.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();

                }
            });
        }
    }

    /**
     * Set by doPhoto and read when the camera returns, because the capture writes to the
     * EXTRA_OUTPUT target, and the camera branch of onActivityResult never reads the returned
     * data.
     */
    private Uri photoUri;
    /**
     * Request codes 1, 2 and 3 must stay distinct, since onActivityResult routes on them alone.
     */
    private int TAKE_PICTURE = 1;
    private int RESULT_LOAD_IMAGE = 2;
    private int CUT_PHOTO_REQUEST_CODE = 3;

    /**
     * 调用相机功能
     */
    private void doPhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String appDir;
            File file = null;
            // The capture only starts when external storage is mounted; otherwise nothing is
            // launched and no message is shown.
            String state = Environment.getExternalStorageState();
            String SDPATH = Environment.getExternalStorageDirectory().getPath()
                    + "/";
            appDir = SDPATH + "templmg/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File f = new File(appDir);
                if (!f.exists()) {
                    f.mkdirs();
                }

                // The file is named by the current time in milliseconds, under the templmg folder.
                file = new File(appDir + System.currentTimeMillis() + ".JPEG");
                if (file != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(GoodsZhuPeiAddActivity.this,
                                getApplicationContext().getPackageName() + ".provider", file);//通过FileProvider创建一个content类型的Uri
                    } else {
                        photoUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, TAKE_PICTURE);
                }
            }
        } catch (Exception e) {
            // Any failure is only printed, so the camera simply does not open.
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three results chain: camera and gallery both lead to a crop, and only the crop
        // result produces an image. The camera branch uses the stored photoUri.
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            startPhotoZoom(photoUri);
        }
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            startPhotoZoom(selectedImage);
        }
        if (requestCode == CUT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // The crop asked for return-data, so the cropped bitmap comes back in the "data"
                // extra.
                Bitmap bitmap = data.getExtras().getParcelable("data");
                // The bitmap goes into PhotoActivity.bitmap3 and imgListBitmap, is saved as
                // imgName plus .jpg, is recorded by that name in imgname, is uploaded with type
                // goods_up, and is then shown in add_fengmian.
                PhotoActivity.bitmap3.add(bitmap);
                imgListBitmap.add(bitmap);
                imgUrlpath = FileUtils.saveFile(this, imgName + ".jpg", bitmap);

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("idname", imgName + ".jpg");
                imgname.add(map);

                String typeName = "goods_up";
                upLoadService(GoodsZhuPeiAddActivity.this, imgUrlpath, typeName);

                Glide.with(GoodsZhuPeiAddActivity.this).load(imgUrlpath).into(add_fengmian);
            }
        }
    }

    /**
     * Every cropped bitmap is appended here, and nothing in this class removes them.
     */
    public List<Bitmap> imgListBitmap = new ArrayList<Bitmap>();

    private void startPhotoZoom(Uri uri) {
        // The image name is the current time as yyyyMMddHHmmss followed by "shop". Two crops
        // started within the same second get the same name.
        imgName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        imgName = imgName + "shop";
        // The crop asks for a 2:3 aspect ratio, a 240 by 320 output and the bitmap returned inside
        // the result; its request code routes the result to the save-and-upload branch.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 320);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
    }

    private String imgName, imgUrlpath;
    /**
     * One map per saved crop, each holding its file name under the key idname, in the order the
     * crops finished.
     */
    private List<Map<String, Object>> imgname = new ArrayList<Map<String, Object>>();

    @Override
    protected void onDestroy() {
        // The static is cleared only if it still points here, so a newer instance created before
        // this one is destroyed stays reachable.
        if (instance == this) {
            instance = null;
        }
        // Cancelling drops a pending search, so its response is not delivered to a destroyed
        // screen.
        Myapplication.getHttpQueues().cancelAll("zhuliaoSearch");
        // The popup buttons exist only once the popup has been shown, so a non-null doPhotoClick
        // stands for all three.
        if(doPhotoClick!=null){
            doPhotoClick.setOnClickListener(null);
            PhotoClick.setOnClickListener(null);
            cancelClick.setOnClickListener(null);
        }

        // The search request is cancelled above before its result list is released here.
        if (goodszpcBean != null) {
            goodszpcBean.clear();
            goodszpcBean = null;
        }
        if (goodhotsearch_shicai != null) {
            goodhotsearch_shicai.setOnItemClickListener(null);
            goodhotsearch_shicai.setAdapter(null);
            goodhotsearch_shicai = null;
        }

        ruler_name = null;
        goods_cailiao_price = null;
        goods_cailiao_danwei = null;
        srcollview_search = null;
        top_hide_lienar = null;
        goodhotsearch_shicai = null;

        if (srcollview_search != null) {
            srcollview_search.setVisibility(View.VISIBLE);
            srcollview_search = null;
        }
        if (top_hide_lienar != null) {
            top_hide_lienar.setVisibility(View.VISIBLE);
            top_hide_lienar = null;
        }
        if (linear_search != null) {
            linear_search.setOnClickListener(null);
            linear_search = null;
        }
        if (order_submit != null) {
            order_submit.setOnClickListener(null);
            order_submit = null;
        }
        if (order_back != null) {
            order_back.setOnClickListener(null);
            order_back = null;
        }
        setContentView(R.layout.a);
        super.onDestroy();
    }
}
