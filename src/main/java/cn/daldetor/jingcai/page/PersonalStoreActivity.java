/*
 * Shows one store's page: header details, a paged strip of store categories, three goods grids and
 * a paged list of category goods, filled from two GET requests on the shared Volley queue.
 * shopInformation loads the header, categories and grids, and calls shopGoodsClass for category
 * goods when no grid section came back; later pages come from the pull-up footer. Images download
 * on MyThreadPool and reach the main thread through mHandler, which also starts the first load.
 * MoSelect is the shared set of chosen goods ids that the grid adapters edit and the bottom bar
 * counts and submits. init must follow setContentView, because it finds the views and reads the
 * ids every request URL needs.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.httpdate.PullScrollView;
import cn.daldetor.jingcai.page.Adapter.CateGoodsExAdapter;
import cn.daldetor.jingcai.page.Adapter.StoresStreetClassAdapter;
import cn.daldetor.jingcai.page.Bean.CategoodsBean;
import cn.daldetor.jingcai.page.Bean.ShopAgoodsBeanHot;
import cn.daldetor.jingcai.page.Bean.ShopAgoodsBeanNew;
import cn.daldetor.jingcai.page.slideshow.BitmapLruCache;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;
import cn.daldetor.jingcai.page.usercenter.ShareUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all page state in fields shared by the request callbacks, the handler and the three inner
 * grid adapters, so the adapters read MoSelect, the selection flags, userId and Sid straight from
 * the activity rather than through their constructors.
 */
public class PersonalStoreActivity extends BaseActivity {
    /**
     * Opened on the "UserInfo" preferences in init and read once for the current city id; later
     * changes to that file are not picked up by this activity.
     */
    private SharedPreferences prefCityId;
    /**
     * Opened on the "User" preferences in init; supplies the user id and, when
     * AddressData.Store_id is empty, the fallback store id under "shopSid".
     */
    private SharedPreferences pref;
    private ImageButton psbackbtn;
    private CustomGridView psAglist0, psAglist1, psAglist2;// 自定义GridView
    private TextView shops_agent_allY, shops_agent_allN, shops_agent_Ggo, rank_name, psQQ;
    public TextView shops_agent_Gnum;
    private TextView psname, psphone;
    private LinearLayout shops_agent;
    public LinearLayout shops_agent_bottom;
    private ImageView pslogo, shop_share, psTitletext0, psTitletext1, psTitletext2,storeStreet_img;
    private PullScrollView psSid;
    private SpAccountListview psExlist;//自定义ExpandableableListView
    private String aGUrl = AddressData.URLheadS2 + "index.php?c=store&a=index&uid=";
    /**
     * Base of the store-detail request in shopInformation; userId is appended directly, so the
     * string must end with "uid=" for the query to stay well formed.
     */
    private String aGUrl2 = AddressData.URLheadS2 + "?c=store&a=new_index&uid=";
    /**
     * Base of the paged category-goods request in shopGoodsClass, which appends userId and then
     * the store, city, size and page parameters.
     */
    private String aGUrl3 = AddressData.URLheadS2 + "?c=store&a=category_index&uid=";
    private ShopAgoodsHotAdaptersHot shopAgoodsAdapterHot;// 热销商品
    private ShopAgoodsNewAdapters shopAgoodsNewAdapter;// 新品
    private ShopAgoodsHotAdapters shopAgoodsAdapter;// 推荐
    /**
     * Both lists are replaced by new ArrayList objects at the start of every shopInformation
     * response, and the grid adapters and click listeners then work on the new objects handed over
     * through SetChanged or the constructor.
     */
    public List<ShopAgoodsBeanHot> shopAgoodsBeanhot, shopAgoodsBean;// 热销、推荐
    private CateGoodsExAdapter cateGoodsExAdapter;
    public List<ShopAgoodsBeanNew> shopAgoodsBeanNew;
    
    /**
     * Set in onCreate after init has run, so any reader gets an activity whose views and ids are
     * already in place.
     */
    public static PersonalStoreActivity Instance;
    private String shop_name = "";
    private String shop_logo = "";
    private String service_phone = "";
    /**
     * Count of goods the store offers through agents, as text; any value other than "0" turns
     * agentALL off in the shopInformation response.
     */
    private String storeNum;
    /**
     * Store id placed in every request URL, the share link and each AgentActivity call; taken from
     * AddressData.Store_id, falling back to the "shopSid" preference and then to "0".
     */
    private String Sid;
    String cityID = "0";
    /**
     * "0" is the default when no user id is stored, and every grid adapter treats uid "0" as
     * logged out, showing the login placeholder texts and hiding the agent button and checkbox.
     */
    private String userId = "0";
    /**
     * Index of the last category-goods page requested. It starts at 0, is raised before each
     * shopGoodsClass call and lowered again on a failed request, so a footer pull after a failure
     * asks for the same page. For example, page 2 fails, page drops to 1, and the next pull
     * requests page 2 again.
     */
    private int page = 0;
    /**
     * Page total reported by the server, starting at 1 until the first category response. The
     * footer handler keeps requesting while page < pagecount: with pagecount 3 and page 1 it
     * requests pages 2 and 3, then the next pull only shows the end toast.
     */
    private int pagecount = 1;
    /**
     * Each category page appends to this same list, which the category adapter receives; in the
     * shown code only onDestroy clears it.
     */
    public List<CategoodsBean> categoodsBean = new ArrayList<CategoodsBean>();
    /**
     * While true, goods parsed in either response get their checkbox field from
     * selection_or_cancel. The select-all button sets it true; the cancel button and any grid
     * checkbox click set it false.
     */
    public boolean yes_or_no = false;
    /**
     * While true, each grid cell bound for a not-yet-applied good is forced checked and its id is
     * put into MoSelect during getView. It is cleared by the cancel button and at the end of every
     * category-goods response.
     */
    public boolean selection_orCancel;// 全选及全部取消标识
    /**
     * Starts true and becomes false once a shopInformation response reports a non-"0" number; it
     * picks the shops_agent background and decides whether tapping shops_agent opens the apply-all
     * window.
     */
    private boolean agentALL = true;
    /**
     * Used as a set of goods ids, each stored as both key and value, so putting an id twice keeps
     * one entry and length() is the count shown in shops_agent_Gnum. Replaced with an empty object
     * in shopInformation, onResume and the cancel button.
     */
    public JSONObject MoSelect;
    /**
     * Read only while parsing with yes_or_no true: when set, goods whose "isapplyagency" is "0"
     * are parsed as checked and all others unchecked; when clear, every parsed good is unchecked.
     */
    public boolean selection_or_cancel;
    /**
     * One loading dialog, created in dialogs() and reused: each request shows it and both the
     * success and error callbacks dismiss it.
     */
    private Dialog dialogs;
    /**
     * Written on a pool thread by the logo download and read on the main thread when message 2
     * arrives; the message is sent only after the assignment, so the handler sees the new value.
     */
    private Bitmap bitmap;
    /**
     * Written by the ad-image download before message 4 is sent; it may be null when the download
     * or decoding fails, which clears the image view.
     */
    private Bitmap bitmapImg;// 广告位图
    private ViewPager mViewPage;// 店铺街分类广告
    /**
     * Filled in each shopInformation response with one entry per store category, each tagged with
     * the index of the pager page it belongs to.
     */
    public List<ShopAgoodsBeanNew> storesClassList;//店铺街分类广告集合

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and pool threads can use it to touch views. Codes: 1 starts shopInformation, 2 shows the
     * logo, 3 shows the end-of-data toast, 4 shows the ad image.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 is posted from a pool thread in onCreate, so the first load runs after
                // onCreate returns and the main looper reaches the message, never during onCreate
                // itself.
                case 1:// 加载店铺信息
                    shopInformation();
                    break;
                case 2:// 加载店铺logo
                    if (pslogo != null) {
                        pslogo.setImageBitmap(bitmap);
                    }
                    break;
                case 3:// 全部数据加载完毕
                    Toast.makeText(PersonalStoreActivity.this, "提示：数据加载完毕！", Toast.LENGTH_SHORT).show();
                    break;
                case 4:// 设置广告位图
                	if (storeStreet_img != null) {
                		storeStreet_img.setImageBitmap(bitmapImg);
                	}
                	break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Order matters: the window feature has to be requested before the content view is set, init
     * needs the inflated views, and the dialog has to exist before message 1 reaches
     * shopInformation, which shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personalstore);
        // Registers this activity with AppClose so it can be finished together with the other
        // registered activities.
        AppClose.getInstance().addActivity(this);// 退出程序用的
        dialogs();
        init();
        Instance = this;
        // The pool thread only posts message 1; the request itself is built and queued on the main
        // thread by shopInformation.
        MyThreadPool.submit(new Runnable() {
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });

        if (!service_phone.equals("")) {
            psphone.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Uri uri = Uri.parse("tel:" + service_phone);
                    // 创建Intent意图
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    // 将意图传入系统电话软件中
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 弹出加载进度对话框
     **/
    private void dialogs() {
        View v = LayoutInflater.from(this).inflate(R.layout.loading, null);
        dialogs = new Dialog(this, R.style.MyLoading);
        dialogs.setContentView(v);
        // With cancel disabled the back key cannot close the dialog, so only the request callbacks
        // dismiss it.
        dialogs.setCancelable(false);

        // 获得屏幕宽度
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        LayoutParams attributes = dialogs.getWindow().getAttributes();
        attributes.width = width / 3;
        attributes.height = width / 3;
        dialogs.getWindow().setAttributes(attributes);
    }

    // 店铺信息
    public void shopInformation() {
        // Starting with an empty selection makes the counts and checkboxes drawn from this load
        // ignore goods chosen before it.
        MoSelect = null;
        MoSelect = new JSONObject();
        dialogs.show();
        // A non-null category adapter means an earlier load already happened, so paging restarts
        // from 0; the category list itself keeps its old entries here.
        if (cateGoodsExAdapter != null) {
            page = 0;
            cateGoodsExAdapter.notifyDataSetChanged();// 分页列表adapter
        }
        // For example, with userId "5", Sid "12" and cityID "3" the query ends in
        // "5&storeid=12&cityid=3&identity=1".
        String URL = aGUrl2 + userId + "&storeid=" + Sid + "&cityid=" + cityID + "&identity=1";
        System.out.println("店铺商品信息" + URL);
        JsonObjectRequest httpRequests = new JsonObjectRequest(Method.GET, URL, null, new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                // Fresh lists on every response; until SetChanged runs further down, existing
                // adapters still show the previous load's lists.
                shopAgoodsBeanhot = new ArrayList<ShopAgoodsBeanHot>();
                shopAgoodsBean = new ArrayList<ShopAgoodsBeanHot>();
                shopAgoodsBeanNew = new ArrayList<ShopAgoodsBeanNew>();
                storesClassList = new ArrayList<ShopAgoodsBeanNew>();
                try {
                    // The "data" value is read as text and parsed again as its own object; any
                    // missing key in the getString calls below throws and jumps to the outer
                    // catch, leaving later fields unset.
                    String data = arg0.getString("data");
                    JSONObject mJe = new JSONObject(data);
                    shop_name = mJe.getString("shop_name");// 店铺名称
                    String rank_names = mJe.getString("rank_name");// 会员等级名称
                    shop_logo = mJe.getString("shop_logo");// Logo
                    service_phone = mJe.getString("service_phone");
                    storeNum = mJe.getString("number");// 店铺代理商品总数
                    final String ad_code = mJe.getString("ad_code");//店铺广告图片路径
                    // Any store number other than "0" switches off the apply-all mode for the rest
                    // of this activity's life, since nothing in the shown code sets agentALL back
                    // to true.
                    if (!storeNum.equals("0")) {
                        agentALL = false;
                    }
                    final String QQ = mJe.getString("qq");
                    // Skips the header texts once onDestroy has nulled these views; psQQ is set in
                    // the same block and is nulled in onDestroy along with the others.
                    if (psname != null && rank_name != null && psphone != null) {
                        rank_name.setText(rank_names);
                        psname.setText(shop_name);
                        psphone.setText(service_phone);
                        psQQ.setText(QQ);
                    }

                    // ACTION_DIAL opens the dialer with the number filled in and places no call,
                    // so no call permission is needed. The listener reads service_phone when
                    // tapped, so a later load's number is used.
                    if (!service_phone.equals("")) {
                        psphone.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                Uri uri = Uri.parse("tel:" + service_phone);
                                // 创建Intent意图
                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                // 将意图传入系统电话软件中
                                startActivity(intent);
                            }
                        });
                    }
                    // Builds a chat link from the "qq" value; when no installed app handles the
                    // link, startActivity throws ActivityNotFoundException and a toast is shown
                    // instead.
                    if (!QQ.equals("")) {
                        psQQ.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(PersonalStoreActivity.this, "提示：您的手机上没有安装qq!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    // Downloads the ad image off the main thread. Paths that are null, the literal
                    // text "null" or contain ".gif" are skipped, and then no message is sent and
                    // the view keeps its current image.
                    MyThreadPool.submit(new Runnable() {
                        public void run() {
                            Message msg = new Message();
                            msg.what = 4;
                            if (ad_code != null && !ad_code.equals("null") && !ad_code.contains(".gif")) {// 如果图片存在则加载
                                bitmapImg = returnBitMap(ad_code);
                                mHandler.sendMessage(msg);
                            }
                        }
                    });
                    // Same download path as the ad image, for the logo, finishing through message
                    // 2; the two downloads run independently and may finish in either order.
                    MyThreadPool.submit(new Runnable() {//读取logo信息
                        public void run() {
                            Message msg = new Message();
                            msg.what = 2;
                            if (shop_logo != null && !shop_logo.equals("null") && !shop_logo.contains(".gif")) {// 如果图片存在则加载
                                bitmap = returnBitMap(shop_logo);
                                mHandler.sendMessage(msg);
                            }
                        }
                    });

                    // Builds one pager page per eight categories and tags each category with its
                    // page, so the adapter can pair every view with the categories it shows.
                    List<View> mListViews = new ArrayList<View>();
                    LayoutInflater mInflater = LayoutInflater.from(PersonalStoreActivity.this);
                    JSONArray mJsonArray = mJe.getJSONArray("supplier_category");
                    int count = mJsonArray.length();
                    try {
                        // Pages are count / 8 rounded up: 19 categories give 2.375, which rounds
                        // to 3 pages; 16 give exactly 2; an empty array gives 0 pages and no
                        // views.
                        double numberPage = Math.ceil(count / 8f);// 每页8个
                        for (int i = 0; i < numberPage; i++) {// 数据页数
                            View view = mInflater.inflate(R.layout.stores_viewpage_item, null);
                            mListViews.add(view);
                        }
                        ShopAgoodsBeanNew abean;
                        // j starts at -1 and is raised at every multiple of 8, so with 19
                        // categories items 0 to 7 get tag 0, items 8 to 15 tag 1 and items 16 to
                        // 18 tag 2, matching the page count above.
                        int j = -1;
                        for (int i = 0; i < count; i++) {// 数据总数
                            abean = new ShopAgoodsBeanNew();
                            if (i % 8 == 0) {
                                j++;
                            }
                            abean.tag = j;
                            abean.id = mJsonArray.getJSONObject(i).getString("cat_id");// id
                            abean.thumb = mJsonArray.getJSONObject(i).getString("img");// 图片
                            abean.name = mJsonArray.getJSONObject(i).getString("cat_name");// 名称
                            storesClassList.add(abean);
                        }

                        // The pager gets a new adapter on every load, unlike the goods grids,
                        // which reuse theirs.
                        StoresStreetClassAdapter mAdapter = new StoresStreetClassAdapter(PersonalStoreActivity.this, mListViews, storesClassList, Sid);
                        mViewPage.setAdapter(mAdapter);
                        // Sections are sorted by title text: a title containing "热销" fills the hot
                        // grid, one equal to "推荐商品" fills the recommended grid, and one containing
                        // "新品" fills the new grid. The three tests are independent, so a title
                        // matching two of them fills both grids. Sections whose goods text is
                        // "null" are skipped.
                        JSONArray ja = mJe.getJSONArray("goodslist");
                        for (int i = 0; i < ja.length(); i++) {
                            if (!ja.getJSONObject(i).getString("goods").equals("null")) {
                                if (ja.getJSONObject(i).getString("title").contains("热销")) {// 热销
                                    JSONArray jsonArray = ja.getJSONObject(i).getJSONArray("goods");
                                    int count2 = jsonArray.length();
                                    if (jsonArray != null) {
                                        ShopAgoodsBeanHot bean;
                                        for (int j2 = 0; j2 < count2; j2++) {
                                            bean = new ShopAgoodsBeanHot();
                                            bean.id = jsonArray.getJSONObject(j2).getString("id");// id
                                            bean.name = jsonArray.getJSONObject(j2).getString("name");// 名称
                                            bean.market_price = jsonArray.getJSONObject(j2).getString("market_price");// 市场采购价
                                            bean.shop_price = jsonArray.getJSONObject(j2).getString("shop_price");// 本店价
                                            String promote_price = jsonArray.getJSONObject(j2).getString("promote_price");
                                            // A promotional price that is empty or one of the zero
                                            // forms, such as "￥0.00元", becomes "", and the
                                            // adapters read "" as no promotion: they show
                                            // shop_price and hide the promotion badge. Any other
                                            // text, for example "￥45.00元", is kept and shown in
                                            // place of shop_price.
                                            if (promote_price.equals("") || promote_price.equals("￥0.00元") || promote_price.equals("￥0元") || promote_price.equals("0")) {
                                                bean.promote_price = "";
                                            } else {
                                                bean.promote_price = promote_price;// 划价
                                            }

                                            bean.favourable = jsonArray.getJSONObject(j2).getString("favourable");
                                            bean.packages = jsonArray.getJSONObject(j2).getString("packages");
                                            bean.volume = jsonArray.getJSONObject(j2).getString("volume");
                                            bean.bonus = jsonArray.getJSONObject(j2).getString("bonus");
                                            bean.thumb = jsonArray.getJSONObject(j2).getString("thumb");// 图片
                                            bean.suggested_price = jsonArray.getJSONObject(j2).getString("suggested_price");// 建议销售价
                                            bean.profit_price = jsonArray.getJSONObject(j2).getString("profit_price");// 可赚
                                            bean.is_on_price = jsonArray.getJSONObject(j2).getString("is_on_price");// 控价
                                            bean.isagency = jsonArray.getJSONObject(j2).getString("isagency");// 代理状态
                                            bean.isverifystatus = jsonArray.getJSONObject(j2).getString("isverifystatus");// 商品认证状态
                                            String isapplyagency = jsonArray.getJSONObject(j2).getString("isapplyagency");// 代理人是否申请本商品
                                            bean.isapplyagency = isapplyagency;
                                            // Only in select-all parsing mode does this pre-set
                                            // the checkbox; otherwise bean.checkbox keeps the
                                            // bean's default.
                                            if (yes_or_no) {
                                                if (selection_or_cancel) {
                                                    if (isapplyagency.equals("0")) {
                                                        bean.checkbox = true;
                                                    } else {
                                                        bean.checkbox = false;
                                                    }
                                                } else {
                                                    bean.checkbox = false;
                                                }
                                            }
                                            shopAgoodsBeanhot.add(bean);
                                        }
                                        // Showing the section's title image is what later tells
                                        // the response that grid data arrived; the check after
                                        // parsing depends on it.
                                        psTitletext0.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Unlike the hot and new tests, this title must match exactly.
                                if (ja.getJSONObject(i).getString("title").equals("推荐商品")) {// 推荐
                                    JSONArray jsonArray = ja.getJSONObject(i).getJSONArray("goods");
                                    int count2 = jsonArray.length();
                                    if (jsonArray != null) {
                                        ShopAgoodsBeanHot bean;
                                        for (int j2 = 0; j2 < count2; j2++) {
                                            bean = new ShopAgoodsBeanHot();
                                            bean.id = jsonArray.getJSONObject(j2).getString("id");// id
                                            bean.name = jsonArray.getJSONObject(j2).getString("name");// 名称
                                            bean.market_price = jsonArray.getJSONObject(j2).getString("market_price");// 市场采购价
                                            bean.shop_price = jsonArray.getJSONObject(j2).getString("shop_price");// 本店价
                                            String promote_price = jsonArray.getJSONObject(j2).getString("promote_price");
                                            if (promote_price.equals("") || promote_price.equals("￥0.00元") || promote_price.equals("￥0元") || promote_price.equals("0")) {
                                                bean.promote_price = "";
                                            } else {
                                                bean.promote_price = promote_price;// 划价
                                            }
                                            bean.favourable = jsonArray.getJSONObject(j2).getString("favourable");
                                            bean.packages = jsonArray.getJSONObject(j2).getString("packages");
                                            bean.bonus = jsonArray.getJSONObject(j2).getString("bonus");
                                            bean.volume = jsonArray.getJSONObject(j2).getString("volume");
                                            bean.thumb = jsonArray.getJSONObject(j2).getString("thumb");// 图片
                                            bean.suggested_price = jsonArray.getJSONObject(j2).getString("suggested_price");// 建议销售价
                                            bean.profit_price = jsonArray.getJSONObject(j2).getString("profit_price");// 可赚
                                            bean.is_on_price = jsonArray.getJSONObject(j2).getString("is_on_price");// 控价
                                            bean.isagency = jsonArray.getJSONObject(j2).getString("isagency");// 代理状态
                                            bean.isverifystatus = jsonArray.getJSONObject(j2).getString("isverifystatus");// 商品认证状态
                                            String isapplyagency = jsonArray.getJSONObject(j2).getString("isapplyagency");// 代理人是否申请本商品
                                            bean.isapplyagency = isapplyagency;
                                            if (yes_or_no) {
                                                if (selection_or_cancel) {
                                                    if (isapplyagency.equals("0")) {
                                                        bean.checkbox = true;
                                                    } else {
                                                        bean.checkbox = false;
                                                    }
                                                } else {
                                                    bean.checkbox = false;
                                                }
                                            }
                                            shopAgoodsBean.add(bean);
                                        }
                                        psTitletext1.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Builds ShopAgoodsBeanNew entries with the same fields and rules
                                // as the two ShopAgoodsBeanHot sections.
                                if (ja.getJSONObject(i).getString("title").contains("新品")) {// 新品
                                    JSONArray jsonArray = ja.getJSONObject(i).getJSONArray("goods");
                                    int count2 = jsonArray.length();
                                    if (jsonArray != null) {
                                        ShopAgoodsBeanNew bean;
                                        for (int j2 = 0; j2 < count2; j2++) {
                                            bean = new ShopAgoodsBeanNew();
                                            bean.id = jsonArray.getJSONObject(j2).getString("id");// id
                                            bean.name = jsonArray.getJSONObject(j2).getString("name");// 名称
                                            bean.market_price = jsonArray.getJSONObject(j2).getString("market_price");// 市场采购价
                                            bean.shop_price = jsonArray.getJSONObject(j2).getString("shop_price");// 本店价
                                            String promote_price = jsonArray.getJSONObject(j2).getString("promote_price");
                                            if (promote_price.equals("") || promote_price.equals("￥0.00元") || promote_price.equals("￥0元") || promote_price.equals("0")) {
                                                bean.promote_price = "";
                                            } else {
                                                bean.promote_price = promote_price;// 划价
                                            }
                                            bean.favourable = jsonArray.getJSONObject(j2).getString("favourable");
                                            bean.packages = jsonArray.getJSONObject(j2).getString("packages");
                                            bean.bonus = jsonArray.getJSONObject(j2).getString("bonus");
                                            bean.volume = jsonArray.getJSONObject(j2).getString("volume");
                                            bean.thumb = jsonArray.getJSONObject(j2).getString("thumb");// 图片
                                            bean.suggested_price = jsonArray.getJSONObject(j2).getString("suggested_price");// 建议销售价
                                            bean.profit_price = jsonArray.getJSONObject(j2).getString("profit_price");// 可赚
                                            bean.is_on_price = jsonArray.getJSONObject(j2).getString("is_on_price");// 控价
                                            bean.isagency = jsonArray.getJSONObject(j2).getString("isagency");// 代理状态
                                            bean.isverifystatus = jsonArray.getJSONObject(j2).getString("isverifystatus");// 商品认证状态
                                            String isapplyagency = jsonArray.getJSONObject(j2).getString("isapplyagency");// 代理人是否申请本商品
                                            bean.isapplyagency = isapplyagency;
                                            if (yes_or_no) {
                                                if (selection_or_cancel) {
                                                    if (isapplyagency.equals("0")) {
                                                        bean.checkbox = true;
                                                    } else {
                                                        bean.checkbox = false;
                                                    }
                                                } else {
                                                    bean.checkbox = false;
                                                }
                                            }
                                            shopAgoodsBeanNew.add(bean);
                                        }
                                        psTitletext2.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse error here stops the remaining categories and sections, but the
                        // code after the outer try still binds the adapters with whatever was
                        // parsed so far.
                        e.printStackTrace();
                        dialogs.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialogs.dismiss();
                }
                // Runs even after a parse error, using the agentALL value reached before the
                // failure.
                if (agentALL) {
                	shops_agent.setBackgroundResource(R.drawable.rounded_corners_yes);
                } else {
                	shops_agent.setBackgroundResource(R.drawable.rounded_corners);
                }
                // Checked so that grids already nulled are skipped. The
                // first response creates each adapter, and later ones hand over the new list
                // through SetChanged.
                if (psAglist0 != null && psAglist1 != null && psAglist2 != null) {
                    if (shopAgoodsAdapterHot == null) {
                        shopAgoodsAdapterHot = new ShopAgoodsHotAdaptersHot(PersonalStoreActivity.this, shopAgoodsBeanhot, userId);// 热销
                        psAglist0.setAdapter(null);
                        psAglist0.setAdapter(shopAgoodsAdapterHot);
                    } else {
                        shopAgoodsAdapterHot.SetChanged(shopAgoodsBeanhot);// 热销
                    }

                    if (shopAgoodsAdapter == null) {
                        shopAgoodsAdapter = new ShopAgoodsHotAdapters(PersonalStoreActivity.this, shopAgoodsBean, userId);// 推荐
                        psAglist1.setAdapter(null);
                        psAglist1.setAdapter(shopAgoodsAdapter);
                    } else {
                        shopAgoodsAdapter.SetChanged(shopAgoodsBean);// 推荐
                    }

                    if (shopAgoodsNewAdapter == null) {
                        shopAgoodsNewAdapter = new ShopAgoodsNewAdapters(PersonalStoreActivity.this, shopAgoodsBeanNew, userId);// 新品
                        psAglist2.setAdapter(null);
                        psAglist2.setAdapter(shopAgoodsNewAdapter);
                    } else {
                        shopAgoodsNewAdapter.SetChanged(shopAgoodsBeanNew);// 新品
                    }
                }
                // When none of the three title images is visible, no grid section was loaded, so
                // category goods are fetched at once: page goes from 0 to 1 before shopGoodsClass
                // reads it. Otherwise category goods wait for the first footer pull.
                if (psTitletext0.getVisibility() == View.GONE && psTitletext1.getVisibility() == View.GONE && psTitletext2.getVisibility() == View.GONE) {// 判断无热销商品=推荐=新品
                    page = page + 1;
                    shopGoodsClass();// 分类商品
                }
                // Listeners are attached again on every load; each one reads its list field when
                // tapped, so it uses the list from the latest response.
                listClick();
                dialogs.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                Toast.makeText(PersonalStoreActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
                dialogs.dismiss();
            }
        });
        // 20000 ms timeout, one retry, backoff multiplier 1.0. Volley's default policy grows the
        // timeout by timeout times multiplier on each retry, so the first try waits 20 s and the
        // retry 40 s before the error listener runs.
        httpRequests.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // onDestroy cancels pending requests by this tag, so it has to stay equal to the tag used
        // there.
        httpRequests.setTag("pShopallgoodss");
        Myapplication.getHttpQueues().add(httpRequests);
    }

    // 店铺商品分类信息
    private void shopGoodsClass() {
        dialogs.show();
        // With page 2 the query ends in "&identity=1&size=3&page=2"; size 3 is the number of
        // categories per page asked of the server.
        String URL = aGUrl3 + userId + "&storeid=" + Sid + "&cityid=" + cityID + "&identity=1" + "&size=3" + "&page=" + page;
        System.out.println("店铺商品分类信息：" + URL);
        JsonObjectRequest httpRequests = new JsonObjectRequest(Method.GET, URL, null, new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                try {
                    String data = arg0.getString("data");
                    JSONObject mJe = new JSONObject(data);
                    mJe.getString("nowpage");// 当前页
                    String pagecounts = mJe.getString("pagecount");// 总共页数
                    // Integer.valueOf throws on non-numeric text, which lands in the catch and
                    // leaves the previous pagecount in place.
                    pagecount = Integer.valueOf(pagecounts);
                    // A "null" categoods value means no categories on this page; nothing is
                    // appended, but the adapter is still refreshed and the footer ended below.
                    if (!mJe.getString("categoods").equals("null")) {
                        JSONArray jsonArray = mJe.getJSONArray("categoods");
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
                            CategoodsBean bean = new CategoodsBean();
                            // Categories whose goods text is "[]" are skipped entirely, so a page
                            // of three may add fewer than three entries.
                            if (!jsonArray.getJSONObject(i).getString("goods").equals("[]")) {
                                bean.title = jsonArray.getJSONObject(i).getString("title");
                                bean.cid = jsonArray.getJSONObject(i).getString("cid");
                                int count2 = jsonArray.getJSONObject(i).getJSONArray("goods").length();
                                for (int j = 0; j < count2; j++) {
                                    JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray("goods");
                                    Map<String, Object> mMap = new HashMap<String, Object>();
                                    // Same zero-price rule as in shopInformation, so the category
                                    // adapter can test "promote_price" for "" the same way.
                                    String promote_price = jsonArray2.getJSONObject(j).getString("promote_price");
                                    if (promote_price.equals("") || promote_price.equals("￥0.00元") || promote_price.equals("￥0元") || promote_price.equals("0")) {
                                        mMap.put("promote_price", "");
                                    } else {
                                        mMap.put("promote_price", promote_price);// 划价
                                    }
                                    mMap.put("shop_price", jsonArray2.getJSONObject(j).getString("shop_price"));
                                    mMap.put("id", jsonArray2.getJSONObject(j).getString("id"));
                                    // get keeps the raw JSON value rather than converting it to
                                    // text, so map values may be strings, numbers or
                                    // JSONObject.NULL; that is why isapplyagency is compared
                                    // through toString below.
                                    mMap.put("name", jsonArray2.getJSONObject(j).get("name"));
                                    mMap.put("market_price", jsonArray2.getJSONObject(j).get("market_price"));
                                    mMap.put("favourable", jsonArray2.getJSONObject(j).get("favourable"));
                                    mMap.put("packages", jsonArray2.getJSONObject(j).get("packages"));
                                    mMap.put("volume", jsonArray2.getJSONObject(j).get("volume"));
                                    mMap.put("thumb", jsonArray2.getJSONObject(j).get("thumb"));
                                    mMap.put("volume", jsonArray2.getJSONObject(j).get("volume"));
                                    mMap.put("favourable", jsonArray2.getJSONObject(j).get("favourable"));
                                    mMap.put("packages", jsonArray2.getJSONObject(j).get("packages"));
                                    mMap.put("bonus", jsonArray2.getJSONObject(j).get("bonus"));
                                    mMap.put("suggested_price", jsonArray2.getJSONObject(j).get("suggested_price"));// 建议销售
                                    mMap.put("profit_price", jsonArray2.getJSONObject(j).get("profit_price"));// 可赚
                                    mMap.put("is_on_price", jsonArray2.getJSONObject(j).get("is_on_price"));// 控价
                                    mMap.put("isagency", jsonArray2.getJSONObject(j).get("isagency"));// 代理状态
                                    mMap.put("isverifystatus", jsonArray2.getJSONObject(j).get("isverifystatus"));// 商品认证状态
                                    mMap.put("isapplyagency", jsonArray2.getJSONObject(j).get("isapplyagency"));// 代理人是否申请本商品
                                    // Every map starts unchecked; only select-all parsing mode
                                    // with selection_or_cancel set marks goods whose isapplyagency
                                    // is "0" as checked.
                                    mMap.put("checkbox", false);
                                    jsonArray2.getJSONObject(j).getString("id");
                                    if (yes_or_no) {
                                        if (selection_or_cancel) {
                                            if (jsonArray2.getJSONObject(j).get("isapplyagency").toString().equals("0")) {
                                                mMap.put("checkbox", true);
                                            } else {
                                                mMap.put("checkbox", false);
                                            }
                                        } else {
                                            mMap.put("checkbox", false);
                                        }
                                    }
                                    goods.add(mMap);
                                    bean.goods = goods;
                                }
                                // Appended after the goods loop, so a category is added once with
                                // all its goods.
                                categoodsBean.add(bean);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse error keeps the categories already appended from this page and still
                    // refreshes the adapter below.
                    e.printStackTrace();
                    dialogs.dismiss();
                }
                if (psExlist != null) {
                    // Binds the category adapter on the first page; later pages pass the same
                    // growing list through onChanged.
                    if (cateGoodsExAdapter == null) {
                        cateGoodsExAdapter = new CateGoodsExAdapter(PersonalStoreActivity.this, categoodsBean, userId, Sid);
                        psExlist.setAdapter(null);
                        psExlist.setAdapter(cateGoodsExAdapter);
                    } else {
                        cateGoodsExAdapter.onChanged(categoodsBean);
                    }
                }
                // Ends the footer refresh started by the pull-up; it also runs when
                // shopInformation started the request, where there is no pull in progress.
                psSid.refreshFooterEnd();
                dialogs.dismiss();
                // Clearing the select-all flag makes cells drawn afterwards take their checked
                // state from MoSelect instead of forcing every unapplied good checked.
                selection_orCancel = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                psSid.refreshFooterEnd();
                // Undoes the increment made before this request, so the next footer pull asks for
                // the same page again.
                page = page - 1;
                Toast.makeText(PersonalStoreActivity.this, "提示：网络欠佳，数据请求超时！", Toast.LENGTH_LONG).show();
                dialogs.dismiss();
            }
        });
        httpRequests.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        httpRequests.setTag("pShopallgoodssCll");
        Myapplication.getHttpQueues().add(httpRequests);
    }

    // 列表点击事件
    private void listClick() {
        if (psAglist0 != null && psAglist1 != null && psAglist1 != null) {
            psAglist0.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("id", shopAgoodsBeanhot.get(position).id);
                    mIntent.setClass(PersonalStoreActivity.this, ClassificationGoodsCart.class);// 热销商品
                    startActivity(mIntent);
                }
            });
            psAglist1.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("id", shopAgoodsBean.get(position).id);
                    mIntent.setClass(PersonalStoreActivity.this, ClassificationGoodsCart.class);// 推荐
                    startActivity(mIntent);
                }
            });
            psAglist2.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("id", shopAgoodsBeanNew.get(position).id);
                    mIntent.setClass(PersonalStoreActivity.this, ClassificationGoodsCart.class);// 新品
                    startActivity(mIntent);
                }
            });
        }
    }

    // 加载图片
    public Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            // The stream is closed only after a successful decode path; an exception thrown by
            // decodeStream or getInputStream skips the close.
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onResume() {
        super.onResume();
        MoSelect = null;
        MoSelect = new JSONObject();
        shops_agent_bottom.setVisibility(View.GONE);
        chageAdapter();
    }

    // 选择变化后【状态】
    private void chageAdapter() {
        if (shopAgoodsAdapterHot != null) {
            shopAgoodsAdapterHot.notifyDataSetChanged();// 热销
        }
        if (shopAgoodsAdapter != null) {
            shopAgoodsAdapter.notifyDataSetChanged();// 推荐
        }
        if (shopAgoodsNewAdapter != null) {
            shopAgoodsNewAdapter.notifyDataSetChanged();// 新品
        }
        if (cateGoodsExAdapter != null) {
            cateGoodsExAdapter.notifyDataSetChanged();// 分页列表
        }
    }

    /**
     * Reads the user, store and city ids, finds every view and attaches the fixed listeners. It
     * must run after setContentView, because findViewById returns null before the layout exists.
     */
    private void init() {
        pref = getSharedPreferences("User", MODE_PRIVATE);
        userId = pref.getString("user_id", "0");
        Sid = AddressData.Store_id;//所指向店铺ID
        // Both null and the empty string fall back to the stored "shopSid", whose default is "0".
        if (Sid == null || Sid.equals("")) {
            Sid = pref.getString("shopSid", "0");
        }
        prefCityId = getSharedPreferences("UserInfo", MODE_PRIVATE);
        cityID = prefCityId.getString("CityId", "0");// 当前选择城市id
        psbackbtn = (ImageButton) findViewById(R.id.psbackbtn);
        shop_share = (ImageView) findViewById(R.id.shop_share);
        pslogo = (ImageView) findViewById(R.id.pslogo);
        rank_name = (TextView) findViewById(R.id.rank_name);
        psname = (TextView) findViewById(R.id.psname);
        psphone = (TextView) findViewById(R.id.psphone);
        psQQ = (TextView) findViewById(R.id.psQQ);
        psSid = (PullScrollView) findViewById(R.id.psSid);
        shops_agent = (LinearLayout) findViewById(R.id.shops_agent);
        mViewPage = (ViewPager) findViewById(R.id.vpAdvertisess);
        storeStreet_img = (ImageView)findViewById(R.id.storeStreet_img);
        shops_agent_bottom = (LinearLayout) findViewById(R.id.shops_agent_bottom);
        shops_agent_Gnum = (TextView) findViewById(R.id.shops_agent_Gnum);
        shops_agent_allY = (TextView) findViewById(R.id.shops_agent_allY);
        shops_agent_allN = (TextView) findViewById(R.id.shops_agent_allN);
        shops_agent_Ggo = (TextView) findViewById(R.id.shops_agent_Ggo);
        psTitletext0 = (ImageView) findViewById(R.id.psTitletext0);
        psTitletext1 = (ImageView) findViewById(R.id.psTitletext1);
        psTitletext2 = (ImageView) findViewById(R.id.psTitletext2);
        psAglist0 = (CustomGridView) findViewById(R.id.psAglist0);
        psAglist1 = (CustomGridView) findViewById(R.id.psAglist1);
        psAglist2 = (CustomGridView) findViewById(R.id.psAglist2);
        psExlist = (SpAccountListview) findViewById(R.id.psExlist);
        // Keeping the embedded grids and list unfocusable stops them from taking focus and
        // scrolling the page to themselves when they are filled.
        psAglist0.setFocusable(false);// 防止页面自动跳到子控件
        psAglist1.setFocusable(false);// 防止页面自动跳到子控件
        psAglist2.setFocusable(false);// 防止页面自动跳到子控件
        psExlist.setFocusable(false);// 防止页面自动跳到子控件
        // Pull-down only ends the refresh after 10 ms; it does not reload any data.
        psSid.setOnHeadeRefresh(new PullScrollView.OnHeadeRefresh() {
            public void onHeadeRefresh() {
                psSid.postDelayed(new Runnable() {
                    public void run() {
                        // 当刷新的程序执行完毕调用一下refreshHanderEnd()方法，表示下拉刷新执行完毕
                        psSid.refreshHanderEnd();
                    }
                }, 10);
            }
        });
        // Pull-up fetches the next category page while any remain; once page reaches pagecount it
        // ends the footer and sends message 3 for the end-of-data toast.
        psSid.setOnFooterRefresh(new PullScrollView.OnFooterRefresh() {
            public void onFooterRefresh() {
                if (page < pagecount) {
                    page++;
                    shopGoodsClass();// 分类商品
                } else {
                    psSid.refreshFooterEnd();
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
        // Select-all: both flags are set and the lists redrawn, so every visible unapplied good is
        // checked and added to MoSelect as its cell is bound.
        shops_agent_allY.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                yes_or_no = true;// 相当于当前点击了编辑按钮
                selection_orCancel = true;
                chageAdapter();
            }
        });
        // Cancel clears the selection and both flags, hides the bottom bar and redraws, so every
        // checkbox reads the empty MoSelect.
        shops_agent_allN.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                yes_or_no = false;
                MoSelect = null;
                MoSelect = new JSONObject();
                shops_agent_bottom.setVisibility(View.GONE);
                selection_orCancel = false;
                chageAdapter();
            }
        });

        // Submits the current MoSelect to AgentActivity's window and hides the bottom bar;
        // MoSelect itself is left unchanged here.
        shops_agent_Ggo.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                new AgentActivity(PersonalStoreActivity.this, userId, "PersonalStoreActivity").showWindow(arg0, "", MoSelect, "0", Sid);
                shops_agent_bottom.setVisibility(View.GONE);
            }
        });
        // Opens the apply-all window with no selection, and only while agentALL is still true;
        // once a load reports a non-"0" number, taps do nothing.
        shops_agent.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (agentALL) {
                    new AgentActivity(PersonalStoreActivity.this, userId, "PersonalStoreActivity").showWindow(arg0, "", null, "1", Sid);
                }
            }
        });
        // The share link is built once, with the Sid and stored user id at init time, so it stays
        // fixed for this activity's life.
        final ShareUtil util = new ShareUtil(PersonalStoreActivity.this,
                "晶彩视界", "晶彩视界欢迎您，帮您一站式采购和免费技术服务，让经商变得更容易", "http://shop.example/mobile/index.php?c=store&a=index&type=1" + "&storeid=" + Sid + "&user_id=" + sps.getString("user_id", ""), "", 0);
        shop_share.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                util.share();
            }
        });

        psbackbtn.setOnClickListener(new OnClickListener() {// 返回事件
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Fields are nulled one by one. The handler null-checks several of them, because images can
     * still arrive after this runs; pending store requests are cancelled first.
     */
    @Override
    protected void onDestroy() {
        // The tags match the ones set on the two requests in shopInformation and shopGoodsClass.
        Myapplication.getHttpQueues().cancelAll("pShopallgoodss");
        Myapplication.getHttpQueues().cancelAll("pShopallgoodssCll");
        if (storeStreet_img != null) {
        	storeStreet_img.setImageBitmap(null);
        	storeStreet_img = null;
        }
        if (mViewPage != null) {
        	mViewPage.setAdapter(null);
        	mViewPage = null;
        }
        if (psbackbtn != null) {
        	psbackbtn.setOnClickListener(null);
        	psbackbtn = null;
        }
        if (shops_agent_allY != null) {
        	shops_agent_allY.setOnClickListener(null);
        	shops_agent_allY = null;
        }
        if (shops_agent_allN != null) {
        	shops_agent_allN.setOnClickListener(null);
        	shops_agent_allN = null;
        }
        if (shops_agent_Ggo != null) {
        	shops_agent_Ggo.setOnClickListener(null);
        	shops_agent_Ggo = null;
        }
        if (shop_share != null) {
        	shop_share.setOnClickListener(null);
        	shop_share = null;
        }
        shops_agent_Gnum = null;
        if (shops_agent_bottom != null) {
        	shops_agent_bottom.setVisibility(View.VISIBLE);
        	shops_agent_bottom = null;
        }
        if (pslogo != null) {
        	pslogo.setImageBitmap(null);
        	pslogo = null;
        }
        if (psname != null) {
        	psname = null;
        	rank_name = null;
        }
        if (psphone != null) {
        	psphone.setOnClickListener(null);
        	psphone = null;
        }
        if (shops_agent != null) {
        	shops_agent.setOnClickListener(null);
        	shops_agent.setBackgroundResource(0);
        	shops_agent = null;
        }
        if (psSid != null) {
        	psSid.setOnHeadeRefresh(null);
        	psSid.setOnFooterRefresh(null);
        	psSid = null;
        }
        // The grid adapters hold these same list objects, so clearing them empties what the grids
        // see before the grids are unbound further down.
        if (categoodsBean != null) {
        	categoodsBean.clear();
        	categoodsBean = null;
        }
        if (shopAgoodsBeanhot != null) {
        	shopAgoodsBeanhot.clear();
        	shopAgoodsBeanhot = null;
        }
        if (shopAgoodsBean != null) {
        	shopAgoodsBean.clear();
        	shopAgoodsBean = null;
        }
        if (shopAgoodsBeanNew != null) {
        	shopAgoodsBeanNew.clear();
        	shopAgoodsBeanNew = null;
        }
        if (shopAgoodsAdapterHot != null) {
        	shopAgoodsAdapterHot = null;
        }
        if (shopAgoodsAdapter != null) {
        	shopAgoodsAdapter = null;
        }
        if (shopAgoodsNewAdapter != null) {
        	shopAgoodsNewAdapter = null;
        }

        if (cateGoodsExAdapter != null) {
        	cateGoodsExAdapter.close();
        	cateGoodsExAdapter = null;
        }

        if (psTitletext0 != null) {
        	psTitletext0.setImageResource(0);
        	psTitletext0.setVisibility(View.VISIBLE);
        	psTitletext0 = null;
        }
        if (psTitletext1 != null) {
        	psTitletext1.setImageResource(0);
        	psTitletext1.setVisibility(View.VISIBLE);
            psTitletext1 = null;
        }
        if (psTitletext2 != null) {
        	psTitletext2.setImageResource(0);
        	psTitletext2.setVisibility(View.VISIBLE);
            psTitletext2 = null;
        }
        if (psAglist0 != null) {
            psAglist0.setAdapter(null);
            psAglist0.setOnItemClickListener(null);
            psAglist0 = null;
        }
        if (psAglist1 != null) {
            psAglist1.setAdapter(null);
            psAglist1.setOnItemClickListener(null);
            psAglist1 = null;
        }
        if (psAglist2 != null) {
            psAglist2.setAdapter(null);
            psAglist2.setOnItemClickListener(null);
            psAglist2 = null;
        }
        if (psExlist != null) {
        	psExlist.setAdapter(null);
        	psExlist = null;
        }
        if (bitmap != null) {
            bitmap.isRecycled();
            bitmap = null;
        }

        MoSelect = null;
        Sid = null;
        aGUrl = null;
        psQQ = null;
        shop_name = null;
        shop_logo = null;
        service_phone = null;
        new AgentActivity().close();
        BitmapLruCache.close();
        setContentView(R.layout.a);
        super.onDestroy();

    }

    // 新品
    public class ShopAgoodsNewAdapters extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        private List<ShopAgoodsBeanNew> mlist;
        private String uid;

        public ShopAgoodsNewAdapters(Context context, List<ShopAgoodsBeanNew> list, String uid) {
            this.mInflater = LayoutInflater.from(context);
            this.mlist = list;
            this.mContext = context;
            this.uid = uid;
        }

        /**
         * Swaps in the list from a new load and redraws; the list is used as given, not copied.
         */
        public void SetChanged(List<ShopAgoodsBeanNew> list) {
            mlist = list;
            notifyDataSetChanged();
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
            // Position serves as the item id, so ids are not stable across reloads.
            return position;
        }

        @SuppressLint({ "ViewHolder", "InflateParams" })
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are inflated once and their views cached in a ViewHolder tag; every branch
            // below must set each view's state, because a recycled cell keeps whatever its
            // previous good left.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.shop_griditem, null);
                holder.gridItemImage = ((ImageView) convertView.findViewById(R.id.shop_gridItemImage));
                holder.shop_dl = (ImageView) convertView.findViewById(R.id.shop_dl);
                holder.actionimg = (ImageView) convertView.findViewById(R.id.actionimg);
                holder.actionimg1 = ((ImageView) convertView.findViewById(R.id.actionimg1));
                holder.actionimg2 = ((ImageView) convertView.findViewById(R.id.actionimg2));
                holder.actionimg3 = ((ImageView) convertView.findViewById(R.id.actionimg3));
                holder.actionimg4 = ((ImageView) convertView.findViewById(R.id.actionimg4));
                holder.gridItemName = ((TextView) convertView.findViewById(R.id.shop_gridItemName));
                holder.gridItemShopprice = ((TextView) convertView.findViewById(R.id.shop_gridItemShopprice));
                holder.gridItemMarketprice = ((TextView) convertView.findViewById(R.id.shop_gridItemMarketprice));
                holder.shop_suggested_price = ((TextView) convertView.findViewById(R.id.shop_suggested_price));// 建议售价
                holder.shop_profit_price = ((TextView) convertView.findViewById(R.id.shop_profit_price));// 赚钱
                holder.shop_gridItemCB = (CheckBox) convertView.findViewById(R.id.shop_gridItemCB);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ShopAgoodsBeanNew bean = mlist.get(position);
            String picture = bean.thumb;
            // The cell's image view is tagged with the URL it is meant to show before the load is
            // requested through ImageLoaderUtil.
            holder.gridItemImage.setTag(picture);
            ImageLoaderUtil.getImage(mContext, holder.gridItemImage, picture, R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
            holder.gridItemName.setText(bean.name);
            // uid is the userId passed at construction, so a login after the adapter is created
            // does not change this branch until a new adapter is made.
            if (uid.equals("0")) {
                holder.gridItemShopprice.setText("代理价登录后查看");
                holder.shop_suggested_price.setText("建议售价:" + "登录后查看");
                holder.gridItemMarketprice.setText("市场采购价:" + "登录后查看");
                holder.shop_profit_price.setText("登录后查看");
                holder.shop_dl.setVisibility(View.GONE);
                holder.shop_gridItemCB.setVisibility(View.GONE);
            } else {
                holder.gridItemMarketprice.setText("市场采购价:" + bean.market_price);
                holder.shop_profit_price.setText(bean.profit_price);

                if (bean.checkbox) {
                    holder.shop_gridItemCB.setChecked(true);
                } else {
                    holder.shop_gridItemCB.setChecked(false);
                }
                // For goods not yet applied for, the checked state follows selection_orCancel, else
                // the selection MoSelect, and replaces what bean.checkbox set just above. For goods
                // already applied for, the checkbox is hidden instead.
                if (bean.isapplyagency.equals("0")) {// 判断是否已经申请
                    if (selection_orCancel) {// 全选状态
                        holder.shop_gridItemCB.setChecked(true);
                        try {
                            // JSONObject.put replaces an existing key, so rebinding the same cell
                            // does not raise the count; the count grows as new cells are drawn.
                            // For example, with eight unapplied goods of which five are on screen,
                            // the text reads "5件" until the rest are scrolled into view.
                            MoSelect.put(bean.id, bean.id);
                            shops_agent_Gnum.setText(MoSelect.length() + "件");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.shop_gridItemCB.setChecked(MoSelect.has(bean.id));
                    }
                    holder.shop_gridItemCB.setVisibility(View.VISIBLE);
                    holder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
                    // The agent button opens the AgentActivity window for this single good,
                    // independent of the checkbox selection.
                    holder.shop_dl.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            new AgentActivity(PersonalStoreActivity.this, userId, "PersonalStoreActivity").showWindow(v, bean.id, null, "0", Sid);
                        }
                    });
                } else {
                    holder.shop_gridItemCB.setVisibility(View.GONE);
                    holder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
                    holder.shop_dl.setOnClickListener(null);
                }

                // Prices are hidden behind "签约后查看" only when price control is "0", the good is not
                // yet agented ("0") and verification is "0". In every other case the price cell
                // shows promote_price when it is non-empty, else shop_price; for example
                // shop_price "￥50" with promote_price "" shows "￥50".
                if (bean.is_on_price.equals("0")) {// 开启
                    if (bean.isagency.equals("0")) {// 代理状态:是否是代理（待代理、已代理）
                        if (bean.isverifystatus.equals("0")) {// 是否有认证:是否认证用户身份（认证、未认证）
                            holder.gridItemShopprice.setText("代理价签约后查看");
                            holder.shop_suggested_price.setText("建议售价:" + "签约后查看");
                            holder.gridItemMarketprice.setText("市场采购价:" + "签约后查看");
                            holder.shop_profit_price.setText("签约后查看");
                        } else {
                            holder.shop_dl.setBackgroundResource(R.drawable.agent_examin);
                            if (bean.promote_price.equals("")) {
                                holder.gridItemShopprice.setText(bean.shop_price);
                            } else {
                                holder.gridItemShopprice.setText(bean.promote_price);// 划价
                            }
                            holder.shop_suggested_price.setText("建议售价:" + bean.suggested_price);
                        }
                    } else {
                        holder.shop_dl.setBackgroundResource(R.drawable.agent_y);
                        if (bean.promote_price.equals("")) {
                            holder.gridItemShopprice.setText(bean.shop_price);
                        } else {
                            holder.gridItemShopprice.setText(bean.promote_price);
                        }
                        holder.shop_suggested_price.setText("建议售价:" + bean.suggested_price);
                    }
                } else {
                    if (bean.promote_price.equals("")) {
                        holder.gridItemShopprice.setText(bean.shop_price);
                    } else {
                        holder.gridItemShopprice.setText(bean.promote_price);
                    }
                    holder.shop_suggested_price.setText("建议售价:" + bean.suggested_price);
                }
            }

            // The listener is replaced on each bind so it refers to the good now in this cell. A
            // CheckBox toggles before its click listener runs, so isChecked already gives the new
            // state.
            holder.shop_gridItemCB.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {
                    yes_or_no = false;// 相当于当前点击了编辑按钮
                    try {
                        if (holder.shop_gridItemCB.isChecked()) {
                            MoSelect.put(bean.id, bean.id);
                            shops_agent_Gnum.setText(MoSelect.length() + "件");
                        } else {
                            MoSelect.remove(bean.id);
                            shops_agent_Gnum.setText(MoSelect.length() + "件");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The bottom bar is shown while at least one id is selected and hidden when
                    // the last one is removed.
                    if (MoSelect.length() == 0) {
                        shops_agent_bottom.setVisibility(View.GONE);
                    } else {
                        shops_agent_bottom.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Each badge is hidden when its field is "0", the promotion badge when promote_price
            // is "".
            if (bean.bonus.equals("0")) {
                holder.actionimg4.setVisibility(View.GONE);
            } else {
                holder.actionimg4.setVisibility(View.VISIBLE);
            }
            if (bean.volume.equals("0")) {
                holder.actionimg3.setVisibility(View.GONE);
            } else {
                holder.actionimg3.setVisibility(View.VISIBLE);
            }
            if (bean.packages.equals("0")) {
                holder.actionimg2.setVisibility(View.GONE);
            } else {
                holder.actionimg2.setVisibility(View.VISIBLE);
            }
            if (bean.favourable.equals("0")) {
                holder.actionimg1.setVisibility(View.GONE);
            } else {
                holder.actionimg1.setVisibility(View.VISIBLE);
            }
            if (bean.promote_price.equals("")) {// 划价
                holder.actionimg.setVisibility(View.GONE);
            } else {
                holder.actionimg.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Caches the views of one shop_griditem cell so getView does not search the layout again
         * for recycled cells.
         */
        class ViewHolder {
            public ImageView gridItemImage, shop_dl, actionimg, actionimg1, actionimg2, actionimg3, actionimg4;
            public TextView gridItemName, gridItemShopprice, gridItemMarketprice, shop_suggested_price, shop_profit_price;
            public CheckBox shop_gridItemCB;
        }
    }

    // 推荐
    public class ShopAgoodsHotAdapters extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<ShopAgoodsBeanHot> mlist;
        private Context mContext;
        private String uid;

        public ShopAgoodsHotAdapters(Context context, List<ShopAgoodsBeanHot> list, String uid) {
            this.mInflater = LayoutInflater.from(context);
            this.mlist = list;
            this.mContext = context;
            this.uid = uid;
        }

        /**
         * Called by shopInformation with the recommended list of each later load; the first load
         * passes its list to the constructor instead.
         */
        public void SetChanged(List<ShopAgoodsBeanHot> list) {
            mlist = list;
            notifyDataSetChanged();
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

        @SuppressLint({ "ViewHolder", "InflateParams" })
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.shop_griditem, null);
                holder.gridItemImage = ((ImageView) convertView.findViewById(R.id.shop_gridItemImage));
                holder.shop_dl = (ImageView) convertView.findViewById(R.id.shop_dl);
                holder.actionimg = (ImageView) convertView.findViewById(R.id.actionimg);
                holder.actionimg1 = ((ImageView) convertView.findViewById(R.id.actionimg1));
                holder.actionimg2 = ((ImageView) convertView.findViewById(R.id.actionimg2));
                holder.actionimg3 = ((ImageView) convertView.findViewById(R.id.actionimg3));
                holder.actionimg4 = ((ImageView) convertView.findViewById(R.id.actionimg4));
                holder.gridItemName = ((TextView) convertView.findViewById(R.id.shop_gridItemName));
                holder.gridItemShopprice = ((TextView) convertView.findViewById(R.id.shop_gridItemShopprice));
                holder.gridItemMarketprice = ((TextView) convertView.findViewById(R.id.shop_gridItemMarketprice));
                holder.shop_suggested_price = ((TextView) convertView.findViewById(R.id.shop_suggested_price));// 建议售价
                holder.shop_profit_price = ((TextView) convertView.findViewById(R.id.shop_profit_price));// 赚钱
                holder.shop_gridItemCB = (CheckBox) convertView.findViewById(R.id.shop_gridItemCB);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ShopAgoodsBeanHot bean = mlist.get(position);
            String picture = bean.thumb;
            holder.gridItemImage.setTag(picture);
            ImageLoaderUtil.getImage(mContext, holder.gridItemImage, picture, R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
            holder.gridItemName.setText(bean.name);
            // Logged-out cells show placeholder texts and hide both the agent button and the
            // checkbox.
            if (uid.equals("0")) {
                holder.gridItemShopprice.setText("代理价登录后查看");
                holder.shop_suggested_price.setText("建议售价:" + "登录后查看");
                holder.gridItemMarketprice.setText("市场采购价:" + "登录后查看");
                holder.shop_profit_price.setText("登录后查看");
                holder.shop_dl.setVisibility(View.GONE);
                holder.shop_gridItemCB.setVisibility(View.GONE);
            } else {
                holder.gridItemMarketprice.setText("市场采购价:" + bean.market_price);
                holder.shop_profit_price.setText(bean.profit_price);

                if (bean.checkbox) {
                    holder.shop_gridItemCB.setChecked(true);
                } else {
                    holder.shop_gridItemCB.setChecked(false);
                }
                // Goods already applied for ("isapplyagency" not "0") show the applied button with
                // no click action and no checkbox, so they can never enter MoSelect from this
                // grid.
                if (bean.isapplyagency.equals("0")) {// 判断是否已经申请
                    if (selection_orCancel) {// 全选状态
                        holder.shop_gridItemCB.setChecked(true);
                        try {
                            MoSelect.put(bean.id, bean.id);
                            shops_agent_Gnum.setText(MoSelect.length() + "件");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Outside select-all, the checkbox follows MoSelect, which overrides the
                        // bean.checkbox value set just above.
                        holder.shop_gridItemCB.setChecked(MoSelect.has(bean.id));
                    }
                    holder.shop_gridItemCB.setVisibility(View.VISIBLE);
                    holder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
                    holder.shop_dl.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            new AgentActivity(PersonalStoreActivity.this, userId, "PersonalStoreActivity").showWindow(v, bean.id, null, "0", Sid);
                        }
                    });
                } else {
                    holder.shop_gridItemCB.setVisibility(View.GONE);
                    holder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
                    holder.shop_dl.setOnClickListener(null);
                }

                // Same price rules as the new-goods adapter; verified but not yet agented goods
                // also switch the agent button to the examining image.
                if (bean.is_on_price.equals("0")) {// 开启
                    if (bean.isagency.equals("0")) {// 代理状态:是否是代理（待代理、已代理）
                        if (bean.isverifystatus.equals("0")) {// 是否有认证:是否认证用户身份（认证、未认证）
                            holder.gridItemShopprice.setText("代理价签约后查看");
                            holder.shop_suggested_price.setText("建议售价:" + "签约后查看");
                            holder.gridItemMarketprice.setText("市场采购价:" + "签约后查看");
                            holder.shop_profit_price.setText("签约后查看");
                        } else {
                            holder.shop_dl.setBackgroundResource(R.drawable.agent_examin);
                            if (bean.promote_price.equals("")) {
                                holder.gridItemShopprice.setText(bean.shop_price);
                            } else {
                                holder.gridItemShopprice.setText(bean.promote_price);// 划价
                            }
                            holder.shop_suggested_price.setText("建议售价:" + bean.suggested_price);
                        }
                    } else {
                        holder.shop_dl.setBackgroundResource(R.drawable.agent_y);
                        if (bean.promote_price.equals("")) {
                            holder.gridItemShopprice.setText(bean.shop_price);
                        } else {
                            holder.gridItemShopprice.setText(bean.promote_price);
                        }
                        holder.shop_suggested_price.setText("建议售价:" + bean.suggested_price);
                    }
                } else {
                    if (bean.promote_price.equals("")) {
                        holder.gridItemShopprice.setText(bean.shop_price);
                    } else {
                        holder.gridItemShopprice.setText(bean.promote_price);
                    }
                    holder.shop_suggested_price.setText("建议售价:" + bean.suggested_price);
                }
            }

            holder.shop_gridItemCB.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {
                    // Any manual checkbox tap ends select-all parsing mode, so goods parsed after
                    // this start unchecked.
                    yes_or_no = false;// 相当于当前点击了编辑按钮
                    try {
                        if (holder.shop_gridItemCB.isChecked()) {
                            MoSelect.put(bean.id, bean.id);
                            shops_agent_Gnum.setText(MoSelect.length() + "件");
                        } else {
                            MoSelect.remove(bean.id);
                            shops_agent_Gnum.setText(MoSelect.length() + "件");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (MoSelect.length() == 0) {
                        shops_agent_bottom.setVisibility(View.GONE);
                    } else {
                        shops_agent_bottom.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Badge visibility is set in both directions every time, which keeps recycled cells
            // from showing a previous good's badges.
            if (bean.bonus.equals("0")) {
                holder.actionimg4.setVisibility(View.GONE);
            } else {
                holder.actionimg4.setVisibility(View.VISIBLE);
            }
            if (bean.volume.equals("0")) {
                holder.actionimg3.setVisibility(View.GONE);
            } else {
                holder.actionimg3.setVisibility(View.VISIBLE);
            }
            if (bean.packages.equals("0")) {
                holder.actionimg2.setVisibility(View.GONE);
            } else {
                holder.actionimg2.setVisibility(View.VISIBLE);
            }
            if (bean.favourable.equals("0")) {
                holder.actionimg1.setVisibility(View.GONE);
            } else {
                holder.actionimg1.setVisibility(View.VISIBLE);
            }
            if (bean.promote_price.equals("")) {// 划价
                holder.actionimg.setVisibility(View.GONE);
            } else {
                holder.actionimg.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class ViewHolder {
            public ImageView gridItemImage, shop_dl, actionimg, actionimg1, actionimg2, actionimg3, actionimg4;
            public TextView gridItemName, gridItemShopprice, gridItemMarketprice, shop_suggested_price, shop_profit_price;
            public CheckBox shop_gridItemCB;
        }
    }

    // 热销
    public class ShopAgoodsHotAdaptersHot extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<ShopAgoodsBeanHot> mlist;
        private Context mContext;
        private String uid;

        public ShopAgoodsHotAdaptersHot(Context context, List<ShopAgoodsBeanHot> list, String uid) {
            this.mInflater = LayoutInflater.from(context);
            this.mlist = list;
            this.mContext = context;
            this.uid = uid;
        }

        /**
         * Empties and drops the list; since that list is the activity's shopAgoodsBeanhot object,
         * the activity's copy is emptied too, and getCount cannot be called afterwards because
         * mlist is null.
         */
        public void close() {
            if (mlist != null) {
                mlist.clear();
                mlist = null;
            }
        }

        /**
         * Called by shopInformation for each load after the first; the swap and redraw happen
         * together so the grid never counts one list while drawing another.
         */
        public void SetChanged(List<ShopAgoodsBeanHot> list) {
            mlist = list;
            notifyDataSetChanged();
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

        @SuppressLint({ "ViewHolder", "InflateParams" })
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.shop_griditem, null);
                holder.gridItemImage = ((ImageView) convertView.findViewById(R.id.shop_gridItemImage));
                holder.shop_dl = (ImageView) convertView.findViewById(R.id.shop_dl);
                holder.actionimg = (ImageView) convertView.findViewById(R.id.actionimg);
                holder.actionimg1 = ((ImageView) convertView.findViewById(R.id.actionimg1));
                holder.actionimg2 = ((ImageView) convertView.findViewById(R.id.actionimg2));
                holder.actionimg3 = ((ImageView) convertView.findViewById(R.id.actionimg3));
                holder.actionimg4 = ((ImageView) convertView.findViewById(R.id.actionimg4));
                holder.gridItemName = ((TextView) convertView.findViewById(R.id.shop_gridItemName));
                holder.gridItemShopprice = ((TextView) convertView.findViewById(R.id.shop_gridItemShopprice));
                holder.gridItemMarketprice = ((TextView) convertView.findViewById(R.id.shop_gridItemMarketprice));
                holder.shop_suggested_price = ((TextView) convertView.findViewById(R.id.shop_suggested_price));// 建议售价
                holder.shop_profit_price = ((TextView) convertView.findViewById(R.id.shop_profit_price));// 赚钱
                holder.shop_gridItemCB = (CheckBox) convertView.findViewById(R.id.shop_gridItemCB);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ShopAgoodsBeanHot bean = mlist.get(position);
            String picture = bean.thumb;
            holder.gridItemImage.setTag(picture);
            ImageLoaderUtil.getImage(mContext, holder.gridItemImage, picture, R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
            holder.gridItemName.setText(bean.name);
            // Same logged-out branch as the other adapters: placeholder texts, and both agent
            // controls hidden.
            if (uid.equals("0")) {
                holder.gridItemShopprice.setText("代理价登录后查看");
                holder.shop_suggested_price.setText("建议售价:" + "登录后查看");
                holder.gridItemMarketprice.setText("市场采购价:" + "登录后查看");
                holder.shop_profit_price.setText("登录后查看");
                holder.shop_dl.setVisibility(View.GONE);
                holder.shop_gridItemCB.setVisibility(View.GONE);
            } else {
                holder.gridItemMarketprice.setText("市场采购价:" + bean.market_price);
                holder.shop_profit_price.setText(bean.profit_price);

                if (bean.checkbox) {
                    holder.shop_gridItemCB.setChecked(true);
                } else {
                    holder.shop_gridItemCB.setChecked(false);
                }
                if (bean.isapplyagency.equals("0")) {// 判断是否已经申请
                    // Select-all forces the checkbox on and records the id, so the count text
                    // reflects every unapplied hot good drawn so far.
                    if (selection_orCancel) {// 全选状态
                        holder.shop_gridItemCB.setChecked(true);
                        try {
                            MoSelect.put(bean.id, bean.id);
                            shops_agent_Gnum.setText(MoSelect.length() + "件");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.shop_gridItemCB.setChecked(MoSelect.has(bean.id));
                    }
                    holder.shop_gridItemCB.setVisibility(View.VISIBLE);
                    holder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
                    holder.shop_dl.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            new AgentActivity(PersonalStoreActivity.this, userId, "PersonalStoreActivity").showWindow(v, bean.id, null, "0", Sid);
                        }
                    });
                } else {
                    holder.shop_gridItemCB.setVisibility(View.GONE);
                    holder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
                    holder.shop_dl.setOnClickListener(null);
                }

                // Same three-level price decision as the other two adapters; only the fully
                // unlocked path shows the market, suggested and profit prices set earlier.
                if (bean.is_on_price.equals("0")) {// 开启
                    if (bean.isagency.equals("0")) {// 代理状态:是否是代理（待代理、已代理）
                        if (bean.isverifystatus.equals("0")) {// 是否有认证:是否认证用户身份（认证、未认证）
                            holder.gridItemShopprice.setText("代理价签约后查看");
                            holder.shop_suggested_price.setText("建议售价:" + "签约后查看");
                            holder.gridItemMarketprice.setText("市场采购价:" + "签约后查看");
                            holder.shop_profit_price.setText("签约后查看");
                        } else {
                            holder.shop_dl.setBackgroundResource(R.drawable.agent_examin);
                            if (bean.promote_price.equals("")) {
                                holder.gridItemShopprice.setText(bean.shop_price);
                            } else {
                                holder.gridItemShopprice.setText(bean.promote_price);// 划价
                            }
                            holder.shop_suggested_price.setText("建议售价:" + bean.suggested_price);
                        }
                    } else {
                        holder.shop_dl.setBackgroundResource(R.drawable.agent_y);
                        if (bean.promote_price.equals("")) {
                            holder.gridItemShopprice.setText(bean.shop_price);
                        } else {
                            holder.gridItemShopprice.setText(bean.promote_price);
                        }
                        holder.shop_suggested_price.setText("建议售价:" + bean.suggested_price);
                    }
                } else {
                    if (bean.promote_price.equals("")) {
                        holder.gridItemShopprice.setText(bean.shop_price);
                    } else {
                        holder.gridItemShopprice.setText(bean.promote_price);
                    }
                    holder.shop_suggested_price.setText("建议售价:" + bean.suggested_price);
                }
            }

            // Keeps MoSelect and the count text in step with each tap, then shows or hides the
            // bottom bar by the remaining count.
            holder.shop_gridItemCB.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {
                    yes_or_no = false;// 相当于当前点击了编辑按钮
                    try {
                        if (holder.shop_gridItemCB.isChecked()) {
                            MoSelect.put(bean.id, bean.id);
                            shops_agent_Gnum.setText(MoSelect.length() + "件");
                        } else {
                            MoSelect.remove(bean.id);
                            shops_agent_Gnum.setText(MoSelect.length() + "件");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (MoSelect.length() == 0) {
                        shops_agent_bottom.setVisibility(View.GONE);
                    } else {
                        shops_agent_bottom.setVisibility(View.VISIBLE);
                    }
                }
            });

            if (bean.bonus.equals("0")) {
                holder.actionimg4.setVisibility(View.GONE);
            } else {
                holder.actionimg4.setVisibility(View.VISIBLE);
            }
            if (bean.volume.equals("0")) {
                holder.actionimg3.setVisibility(View.GONE);
            } else {
                holder.actionimg3.setVisibility(View.VISIBLE);
            }
            if (bean.packages.equals("0")) {
                holder.actionimg2.setVisibility(View.GONE);
            } else {
                holder.actionimg2.setVisibility(View.VISIBLE);
            }
            if (bean.favourable.equals("0")) {
                holder.actionimg1.setVisibility(View.GONE);
            } else {
                holder.actionimg1.setVisibility(View.VISIBLE);
            }
            // promote_price was already set to "" for zero promotions during parsing, so the
            // promotion badge appears only for a real promotional price.
            if (bean.promote_price.equals("")) {// 划价
                holder.actionimg.setVisibility(View.GONE);
            } else {
                holder.actionimg.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class ViewHolder {
            public ImageView gridItemImage, shop_dl, actionimg, actionimg1, actionimg2, actionimg3, actionimg4;
            public TextView gridItemName, gridItemShopprice, gridItemMarketprice, shop_suggested_price, shop_profit_price;
            public CheckBox shop_gridItemCB;
        }
    }
}
