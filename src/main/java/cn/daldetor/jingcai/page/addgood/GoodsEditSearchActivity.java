/*
 * Lets the user add a main ingredient to a dish, or edit an existing one, then sends it to the
 * server. Typing or tapping search posts the keyword, and the response callback fills
 * goodszpcBean. A pool thread then messages mHandler, so changeLayout renders the list on the main
 * thread. Picking a result copies its name, price, unit and id into the form and locks those
 * fields, and the ruler sets the quantity. Submit posts the form as an add or an update, chosen by
 * whether an accessories_id came in. On success it asks GoodsZhuPeiManageActivity to refresh and
 * finishes.
 */
package cn.daldetor.jingcai.page.addgood;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.SpAccountListview;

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

public class GoodsEditSearchActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set to this in onCreate so other classes can reach the running page; it keeps pointing at
     * the last created instance until another one replaces it.
     */
    public static GoodsEditSearchActivity instance;// -----------------用于finish
    private ImageButton order_back;//返回
    private TextView order_submit;//提交
    private TextView linear_search;//搜索
    private EditText search_box;//搜索框
    private LinearLayout empty_linear;//空白图布局
    private LinearLayout top_hide_lienar;//搜索界面隐藏布局
    private ScrollView srcollview_search;//搜索数据布局
    private SpAccountListview goodhotsearch_shicai;//搜索商品
    private LinearLayout bottom_linear;//搜索界面空白布局

    private EditText ruler_name;//主配料名称
    private EditText goods_cailiao_price;//主配料价格
    private EditText goods_cailiao_danwei;//主配料单位
    private TextView ruler_weight_num;//刻度标尺数值
    private TextView ruler_weight_danwei;//刻度标尺单位
    private RulerView rulerView;//刻度标尺控件

    /**
     * Nothing in this class changes page, so every search asks the server for page 1.
     */
    private int page = 1;
    private int pagecount;
    /**
     * Shared by three paths: the search callback appends to it, changeLayout renders it, and the
     * item click reads it by position. It is cleared before each new search so results of
     * different queries don't pile up.
     */
    private List<GoodZuoLiaoBean> goodszpcBean = new ArrayList<>();
    //-----------------用于搜索页
    private GoodsAddAdapter goodszpcAdapter;//搜索适配器
    /**
     * Sent as "type" on submit and checked against "1" and "2" when deciding whether to refresh
     * the manage page.
     */
    private String stringExtratp;//菜品(type=1)和汤品(type=2)
    private String stringExtraid;//菜品ID
    //******************修改的相关参数
    private String accessories_id;//主配料ID
    private String num;//主配料数量
    private String name;//主配料名称
    private String price;//主配料的价格
    private String amount;//主配料金额
    private String goods_unit;//单位 例如 g (克)
    //******************end
    private Handler mHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            /***搜索数据***/
            changeLayout();
        }

        ;
    };

    //==========================搜索界面
    private int searchOrwrite = 1;// 1为手动输入,2为搜索填写***************
    /**
     * Sent as goods_id on submit: empty for a hand-typed entry, accessories_id in edit mode, or
     * the goods id of the picked search result.
     */
    private String zhupeideID = "";// 主配料ID
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws if a window
        // feature is requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_goods_ruler_show);
        //*****************
        AppClose.getInstance().addActivity(this);
        instance = this;

        stringExtratp = getIntent().getStringExtra("typeZP");//上个页面传过来的1是菜品2是汤品
        stringExtraid = getIntent().getStringExtra("good_ID");//商品id
        /*****----------添加的时候是空的,修改的时候有数据*********/
        accessories_id=getIntent().getStringExtra("accessories_id");//主配料ID
        num=getIntent().getStringExtra("num");//数量
        name=getIntent().getStringExtra("name");//主配料名称
        price=getIntent().getStringExtra("price");//主配料的价格
        amount=getIntent().getStringExtra("amount");//主配料金额
        goods_unit=getIntent().getStringExtra("goods_unit");//单位 例如 g (克)
        /*****************************************************/
        initView();
    }


    /**
     * * 初始化控件
     **/
    private void initView() {
        order_back = (ImageButton) findViewById(R.id.order_back);//返回
        order_submit = (TextView) findViewById(R.id.order_submit);//提交
        linear_search = (TextView) findViewById(R.id.linear_search);
        search_box = (EditText) findViewById(R.id.search_box);
        empty_linear = (LinearLayout) findViewById(R.id.empty_linear);
        top_hide_lienar = (LinearLayout) findViewById(R.id.top_hide_lienar);
        srcollview_search = (ScrollView) findViewById(R.id.srcollview_search);
        goodhotsearch_shicai = (SpAccountListview) findViewById(R.id.goodhotsearch_shicai);
        bottom_linear = (LinearLayout) findViewById(R.id.bottom_linear);
        // Starting layout: the result list and the top panel are hidden and the form area is
        // shown, the same state the page returns to after a result is picked.
        top_hide_lienar.setVisibility(View.GONE);
        srcollview_search.setVisibility(View.GONE);
        bottom_linear.setVisibility(View.VISIBLE);
        empty_linear.setVisibility(View.VISIBLE);
        /**搜索过的主配料**/
        ruler_name = (EditText) findViewById(R.id.ruler_name);//主配料名称
        goods_cailiao_price = (EditText) findViewById(R.id.goods_cailiao_price);//主配料价格
        goods_cailiao_danwei = (EditText) findViewById(R.id.goods_cailiao_danwei);//主配料单位
        ruler_weight_num = (TextView) findViewById(R.id.ruler_weight_num);//刻度标尺数值
        ruler_weight_danwei = (TextView) findViewById(R.id.ruler_weight_danwei);//刻度标尺单位

        //配料搜索框的按键事件--------------------
        search_box.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This fires on every key-up, not only on Enter, so each key press starts a new
                // search. On key-up the EditText has already handled the key, so the query holds
                // the text with this key's edit; orderDatajson cancels a search still pending.
                // Returning false lets the EditText still take the key.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (goodszpcBean.size() != 0) {
                        goodszpcBean.clear();
                    }

                    if (!search_box.getText().toString().equals("")) {

                        orderDatajson();
                    }
                }
                return false;
            }
        });

        //单位填写监听--------------------
        goods_cailiao_danwei.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies each edit of the unit field into the ruler and into the label beside the
                // value, and submitData reads the unit from that label.
                rulerView.setUnit(s.toString());
                ruler_weight_danwei.setText(s.toString());
            }
        });

        //刻度框区----------------------
        rulerView = (RulerView) findViewById(R.id.rulerView);

        rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result1) {
                //result 的值
                ruler_weight_num.setText(result1);
            }

            @Override
            public void onScrollResult(String result) {
            }
        });

        //*****************************初始化界面**********************

        linear_search.setOnClickListener(this);
        order_submit.setOnClickListener(this);
        order_back.setOnClickListener(this);


        /*************************************************************
         *     修改数据初始化
         *  ----如果传过来的数据有主配料ID,就现将数据初始化,
         *     判断是否有accessories_id,如果这个ID存在说明是修改界面
         *************************************************************/
        if(!accessories_id.equals("")&&!accessories_id.equals("null")&& accessories_id!=null){
            zhupeideID=accessories_id;
            ruler_name.setText(name);
            goods_cailiao_price.setText(price);
            ruler_weight_num.setText(num);
            // num must parse as a float. It is divided by ten before it reaches the ruler, e.g.
            // num "250" gives setFirstScale(25.0f).
            rulerView.setFirstScale(Float.parseFloat(num) / 10);
            rulerView.setUnit(goods_unit);
            ruler_weight_danwei.setText(goods_unit);
            goods_cailiao_danwei.setText(goods_unit);
        }
        //***************************end********************************


        //-----------------------搜索出来主配料点击事件----------------------------
        goodhotsearch_shicai.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a result closes the list and brings the form back.
                top_hide_lienar.setVisibility(View.GONE);
                srcollview_search.setVisibility(View.GONE);
                bottom_linear.setVisibility(View.VISIBLE);
                empty_linear.setVisibility(View.VISIBLE);

                // A unit of "", "null" or null falls back to 克 (gram), so the ruler and unit field
                // always get a value.
                String danwei=goodszpcBean.get(position).goodsdanwei;
                if ("".equals(danwei) || "null".equals(danwei) || danwei==null) {
                    danwei ="克";
                } else {
                    danwei = goodszpcBean.get(position).goodsdanwei;
                }

                // Fills the form and replaces zhupeideID with the picked goods id.
                backFromSearch(goodszpcBean.get(position).goodsname,goodszpcBean.get(position).goodsprice,danwei,goodszpcBean.get(position).goodsid);
                // *********** 非空状态设置每个控件属性
                searchOrwrite = 2;
                if (searchOrwrite == 2) {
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
                System.out.println("searchOrwrite--------------"+searchOrwrite);
            }
        });

    }

    /**
     ** 搜索回来显示的数据
     */
    public void backFromSearch(String name,String price,String danwei,String zhupeideID) {
        // name, price and unit each overwrite their field only when they hold real text, so "",
        // "null" or null leave the current contents. zhupeideID is always replaced, even with an
        // empty value.
        if (!"".equals(name) && !"null".equals(name) && name != null) {
            ruler_name.setText(name);
            ruler_name.setTextColor(Color.BLACK);
        }
        if (!"".equals(price) && !"null".equals(price) && price != null) {
            goods_cailiao_price.setText(price);
            goods_cailiao_price.setTextColor(Color.BLACK);
        }
        if (!"".equals(danwei) && !"null".equals(danwei) && danwei != null) {
            rulerView.setUnit(danwei);
            ruler_weight_danwei.setText(danwei);
            goods_cailiao_danwei.setText(danwei);
        }
        this.zhupeideID = zhupeideID;
    }

    /*****
     * 提交数据
     ****/
    private void submitData() {

        String Urlcall="";
        // Same edit-mode test as in initView: with an accessories_id the update action is called,
        // otherwise add.
        if(!accessories_id.equals("")&&!accessories_id.equals("null")&& accessories_id!=null){
            Urlcall = AddressData.URLhead + "?c=goods&a=material_update";
        }else {
            Urlcall = AddressData.URLhead + "?c=goods&a=material_add";
        }
        JSONObject jsobject = new JSONObject();
        // num and goods_unit come from the ruler labels rather than from the edit fields; the unit
        // label mirrors the unit field through the text watcher.
        try {
            jsobject.put("type", stringExtratp);// 1.菜品(配菜类型) 2.炒菜(配料类型)
            jsobject.put("goods_id", zhupeideID);// 主配料id(半成品商品id)
            jsobject.put("name", ruler_name.getText().toString());// 名称
            jsobject.put("num", ruler_weight_num.getText().toString());// 数量
            jsobject.put("goods_unit", ruler_weight_danwei.getText().toString());// 单位
            jsobject.put("price", goods_cailiao_price.getText().toString());// 单价
            jsobject.put("link_id", stringExtraid);// 商品ID-菜品(配菜类型)/炒菜(配料类型)
            jsobject.put("goods_con", "");// 商品描述(配料类型）)
            jsobject.put("img", "");// 图片
            jsobject.put("making_time", "");// 制作时间
            // info is "1" for a hand-typed entry and an empty string for one picked from search.
            if (searchOrwrite == 1) {
                jsobject.put("info", searchOrwrite + "");// 手动输入时传1,搜索填写时传空
            } else {
                jsobject.put("info", "");
            }
            //*****************************
            if(!accessories_id.equals("")&&!accessories_id.equals("null")&& accessories_id!=null){
                // Only an update carries accessories_id, which identifies the existing entry.
                jsobject.put("accessories_id",accessories_id);// 主配料（半成品ID）
            }
            //*****************************
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("-----------添加主辅料object数据:" + jsobject);
        JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.POST, Urlcall, jsobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // If errcode is missing, getString throws, the catch below only logs it, and
                    // the user sees no message.
                    String errcode = response.getString("errcode");
                    // Only errcode "0" counts as success. Any other code leaves the page open and
                    // shows the server's message.
                    if (errcode.equals("0")) {
                        System.out.println("-----------返回的信息:"+response.getString("errorMessage"));
                        Toast.makeText(GoodsEditSearchActivity.this, response.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                        // 刷新上级目录
                        if ("1".equals(stringExtratp) && GoodsZhuPeiManageActivity.Instance != null) { // 菜品
                            GoodsZhuPeiManageActivity.Instance.setDataUpdate();
                        } else if ("2".equals(stringExtratp) && GoodsZhuPeiManageActivity.Instance != null) { // 汤品
                            GoodsZhuPeiManageActivity.Instance.setDataUpdate();
                        }
                        // The page closes only on success, so after a server error the form stays
                        // filled and can be resent.
                        finish();
                    } else {
                        Toast.makeText(GoodsEditSearchActivity.this, response.optString("errorMessage", "数据请求失败"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A network failure shows a generic message and leaves the form as it was.
                Toast.makeText(GoodsEditSearchActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
            }

        });
        // The tag lets the request queue cancel this request by name.
        mRequest.setTag("submitData221");
        Myapplication.getHttpQueues().add(mRequest);
    }

    /**
     * * 菜品主配料搜索
     **/
    private void orderDatajson() {
        String Urlcall = AddressData.URLhead + "?c=goods&a=goods_search";
        JSONObject jsobject = new JSONObject();
        try {
            // The keyword is the search box text as it is when this runs, either on key-up or when
            // the search button is tapped.
            jsobject.put("keywords", search_box.getText().toString());// 关键字

            jsobject.put("page", page);// 页数
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        System.out.println("搜索主配料object:" + jsobject);
        System.out.println("搜索主配料url:" + Urlcall);
        JsonObjectRequest request1 = new JsonObjectRequest(Request.Method.POST, Urlcall, jsobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // No usable "data" means nothing changes on screen. If the key is missing
                    // altogether, getString throws and the exception is only logged.
                    if (!"".equals(response.getString("data")) && response.getString("data") != null && !"null".equals(response.getString("data"))) {

                        JSONObject dataobject = response.getJSONObject("data");
                        if (!dataobject.getString("page_count").equals("null")) {
                            //总页数
                            String pagecountstr = dataobject.getString("page_count");
                            pagecount = Integer.valueOf(pagecountstr);
                        }

                        // A non-empty goods_list shows the result list and hides the form; each
                        // array element becomes one GoodZuoLiaoBean appended in server order.
                        if (!dataobject.getString("goods_list").equals("")
                                && !dataobject.getString("goods_list").equals("null")
                                && dataobject.getString("goods_list") != null) {
                            /**显示listview的赋值**/
                            top_hide_lienar.setVisibility(View.GONE);
                            srcollview_search.setVisibility(View.VISIBLE);
                            bottom_linear.setVisibility(View.GONE);
                            empty_linear.setVisibility(View.GONE);
                            JSONArray goodsListArray = dataobject.getJSONArray("goods_list");
                            int lg = goodsListArray.length();// 长度(数据数目)
                            for (int i = 0; i < lg; i++) {

                                GoodZuoLiaoBean bean = new GoodZuoLiaoBean();
                                bean.goodsid = goodsListArray.getJSONObject(i).getString("goods_id");// 商品ID
                                bean.goodsname = goodsListArray.getJSONObject(i).getString("goods_name");// 名称
                                bean.goodsprice = goodsListArray.getJSONObject(i).getString("shop_price");// 价格
                                bean.goodsdanwei = goodsListArray.getJSONObject(i).getString("material_unit");// 食材单位
                                goodszpcBean.add(bean);
                            }
                        } else {
                            /**显示没有数据布局**/
                            top_hide_lienar.setVisibility(View.VISIBLE);
                            srcollview_search.setVisibility(View.GONE);
                            bottom_linear.setVisibility(View.VISIBLE);
                            empty_linear.setVisibility(View.VISIBLE);
                        }
                        // The message passes through a pool thread to mHandler, so changeLayout
                        // runs on the main thread. It is sent even when nothing was added, and
                        // changeLayout then leaves the adapter alone.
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
                // Search errors are only logged, and the user gets no message.
                error.printStackTrace();
            }

        });
        // 20-second timeout with Volley's default retry count; a backoff multiplier of 1.0 keeps
        // each retry at 20 seconds.
        request1.setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        request1.setTag("goodsEditSearch");
        // Cancelling the earlier tagged search before queuing this one keeps a stale response,
        // e.g. from an earlier keystroke, from being delivered and appended to the list.
        Myapplication.getHttpQueues().cancelAll("goodsEditSearch");
        Myapplication.getHttpQueues().add(request1);
    }

    /**
     * * 改变搜索数据获取所有菜单布局
     **/
    private void changeLayout() {
        // The first non-empty result creates the adapter over this same list with mode "3"; later
        // results go through setChanges with the list and the same mode.
        if (goodszpcBean != null && goodszpcBean.size() != 0) {
            if (goodszpcAdapter == null) {
                goodszpcAdapter = new GoodsAddAdapter(GoodsEditSearchActivity.this,
                        goodszpcBean, "3");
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
            case R.id.order_submit://添加主配料
                // Checked in order name, price, unit, and the first empty one shows its message
                // and stops. Only emptiness is checked, not whether the price is numeric.
                if (ruler_name.getText().toString().equals("")) {
                    Toast.makeText(this, "食材名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (goods_cailiao_price.getText().toString().equals("")) {
                    Toast.makeText(this, "材料价格不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (goods_cailiao_danwei.getText().toString().equals("")) {
                    Toast.makeText(this, "材料单位不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 提交数据
                submitData();
                break;
            case R.id.linear_search://主配料搜索按钮
                // Same path as the key listener: clear old results, then search only when the box
                // has text.
                if (goodszpcBean.size() != 0) {
                    goodszpcBean.clear();
                }

                if (!search_box.getText().toString().equals("")) {

                    orderDatajson();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending search and dropping queued messages keeps their callbacks from
        // touching the list and views that are cleared just below.
        Myapplication.getHttpQueues().cancelAll("goodsEditSearch");
        mHandler.removeCallbacksAndMessages(null);
        if(goodszpcBean!=null){
            goodszpcBean.clear();
            goodszpcBean=null;
        }

        if(goodhotsearch_shicai!=null){
            goodhotsearch_shicai.setOnItemClickListener(null);
            goodhotsearch_shicai.setAdapter(null);
            goodhotsearch_shicai=null;
        }
        //编辑框控件重置置空
        ruler_name=null;
        goods_cailiao_price=null;
        goods_cailiao_danwei=null;
        //重置界面布局
        srcollview_search=null;
        top_hide_lienar=null;
        goodhotsearch_shicai=null;
        if (srcollview_search!=null){
            srcollview_search.setVisibility(View.VISIBLE);
            srcollview_search=null;
        }
        if(top_hide_lienar!=null){
            top_hide_lienar.setVisibility(View.VISIBLE);
            top_hide_lienar=null;
        }
        if(linear_search!=null){
            linear_search.setOnClickListener(null);
            linear_search=null;
        }
        if(order_submit!=null){
            order_submit.setOnClickListener(null);
            order_submit=null;
        }
        if(order_back!=null){
            order_back.setOnClickListener(null);
            order_back=null;
        }

        setContentView(R.layout.a);

        super.onDestroy();
    }

}
