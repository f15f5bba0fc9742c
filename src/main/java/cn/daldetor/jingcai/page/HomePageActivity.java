/*
 * Runs the app's home screen. onCreate builds the views, then sends Volley requests for the
 * slideshow, recommended goods, news, brand and supplier grids and an upgrade check, and their
 * responses fill adapters on the main thread. mHandler ties it together: message 1 reloads
 * recommendations and news, 2 reloads everything and ends the pull-to-refresh spinner, and 3 to 5
 * play the new-order, payment and instruction sounds. The chosen city id feeds every URL that
 * carries a cityid. That id comes from the "UserInfo" preferences, the wheel picker or the map
 * screen. Users with an admin_id also get a background thread that polls for new orders, and the
 * class offers public helpers for cart quantity dialogs, cart posting and bitmap download.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.comment.AdvertisementFragment;
import cn.daldetor.jingcai.comment.InteractionFragment;
import cn.daldetor.jingcai.comment.VideoFragment;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.DistrictData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.httpdate.ProviceData;
import cn.daldetor.jingcai.httpdate.UpdateManager;
import cn.daldetor.jingcai.page.Adapter.ConsultingAdapter;
import cn.daldetor.jingcai.page.Adapter.HomePageBrandAdapter;
import cn.daldetor.jingcai.page.Adapter.HomePageSuppliserAdapter;
import cn.daldetor.jingcai.page.Adapter.HpSupplierAdapter;
import cn.daldetor.jingcai.page.Adapter.RecommendAdapter;
import cn.daldetor.jingcai.page.Bean.ConsultingBean;
import cn.daldetor.jingcai.page.Bean.HpSupplierBean;
import cn.daldetor.jingcai.page.Bean.ShopMGoodsBean;
import cn.daldetor.jingcai.page.applyInto.Registered_shenHe;
import cn.daldetor.jingcai.page.slideshow.Advertisements;
import cn.daldetor.jingcai.page.slideshow.BitmapLruCache;
import cn.daldetor.jingcai.page.slideshow.RequestManager;
import cn.daldetor.jingcai.page.usercenter.CouponsActivity;
import cn.daldetor.jingcai.page.usercenter.MessagecenterActivity;
import cn.daldetor.jingcai.projectBudget.ProjectActivity;
import cn.daldetor.jingcai.shop.ShopOrderTO;
import cn.daldetor.jingcai.wheel.widget.OnWheelChangedListener;
import cn.daldetor.jingcai.wheel.widget.WheelView;
import cn.daldetor.jingcai.wheel.widget.adapters.ArrayWheelAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen activity. It is also its own pull-to-refresh listener, so onRefresh below answers
 * the swipe gesture on srl.
 */
@SuppressLint({"HandlerLeak", "WorldReadableFiles", "ShowToast"})
public class HomePageActivity extends CityBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    // Assigned in onCreate. onDestroy does not clear it, so it keeps the last created instance.
    public static HomePageActivity Instance;
    //包括首页（轮播图，新闻列表，招商推荐列表，提醒弹窗）
    SharedPreferences prefCityId;
    // Two preference files are used. prefCityId ("UserInfo") holds the city id and location names
    // and is written through edtior. sp ("User") holds login ids and screen flags and is written
    // through edit. All four are assigned in init_view, so nothing may read them before it runs.
    SharedPreferences sp;
    SharedPreferences.Editor edtior;
    SharedPreferences.Editor edit;

    //--声音提醒
    private SoundPool soundPool;
    // The three sound ids come from SoundPool.load in voice_newOrder, and doVoice picks one by its
    // 1, 2 or 3 argument.
    private int oSoundId;   //订单Id
    private int paySoundId; //支付Id
    private int zhilingSoundId; //指令
    private LayoutInflater inflater;

    //轮播图对象
    private Advertisements advertisements;
    // getImgUrl appends a new slideshow view on every successful response, so each reload path
    // empties this layout first.
    private LinearLayout llAdvertiseBoard;//装载轮播图的layout
    // Its refresh listener is this activity, and message 2 ends its spinner.
    private VpSwipeRefreshLayout srl;
    private ObservableScrollView homeScrollView;

    private Myapplication myapp;
    private View view;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private Button btn_confirm;
    // Rebuilt on every news response. The news click handler indexes into the list as it stands at
    // click time.
    private List<ConsultingBean> consultingBean;//--新闻资讯
    private ListView textInformations;
    private GridView textInformationC;//--招商推荐控件
    private ConsultingAdapter consultingAdapter;
    private RecommendAdapter recommendAdapter;
    // Rebuilt on every recommendation response. It is read by the grid click handler and sized by
    // getItemLength.
    private List<ConsultingBean> recommendBean;//--招商推荐内容的ListBean

    private TextView hpTiminfo;//--more

    //-----------------点击事件--------------
    private ImageButton bt1, bt2, bt3, bt4;  //首页四个按钮
    private ImageButton callbt1, callbt2;//加盟商电话图标,服务专员电话图标
    private ImageView homeImg2;//首页联系按钮

    private PopupWindow popupWindow;

    private ImageButton title_user, title_search;//首页搜索跳转
    protected static final int List = 0;
    protected static final int ShopMGoodsBean = 0;

    // getImgUrl appends the city id and "&identity=1".
    private String ImgUrl = AddressData.URLhead + "index.php?c=index&a=slider&cityid=";
    // Recommend appends the city id, a uid (user_id, default "0") and "&identity=1".
    private String consultingUrl = AddressData.URLheadS2 + "?c=index&a=getgoods&t=best&cityid=";

    private String upgradeUrl = AddressData.URLhead + "index.php?c=index&a=android_shenhe"; //--升级接口

    ////--------------品牌介绍-----------
    private CustomGridView hp_suplogo;//--热卖品牌
    private CustomGridView hp_supplier;//--供应商
    private RelativeLayout hp_suplogoRL, hp_supplierRL;
    List<HpSupplierBean> hpSupplierBean;
    HpSupplierAdapter hpSupplierAdapter;
    JSONArray advertiseArray;
    private HomePageBrandAdapter brandAdapter;//品牌适配器
    private HomePageSuppliserAdapter supplierAdapter;//商家
    private List<ShopMGoodsBean> brandlist;
    /**
     * 供货商商店id
     */
    String supplier_id = "", userId = "";
    // Order-polling thread. Null means it was never started or onDestroy has ended it, and
    // startThread uses that to decide between creating a thread and waking one.
    private Thread mThread = null;
    // Monitor that the polling thread waits on while voicetag is false, and that startThread
    // notifies to resume it.
    public Object threadDo = new Object();
    // Starts true, so a thread created in onCreate begins polling at once. Only startThread
    // changes it.
    public boolean voicetag = true;

    // Column width for the recommendation grid, recomputed by getItemLength before each adapter
    // update.
    private int itemWidth;//--首页招商推荐item宽度赋值

    MyThreadPool myThreadPool;
    Runnable nRunnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.homepage);
        myapp = ((Myapplication) getApplication());
        AppClose.getInstance().addActivity(this);
        Instance = this;
        // The loading indicator shown here is dismissed by getImgUrl on every outcome of the
        // slideshow request.
        CityBaseActivity.show();
        // The upgrade request reads edit and edtior only in its response. Volley delivers that on
        // the main thread after onCreate returns, by which point init_view has assigned them.
        upgrade();
        // Must run before the rest of onCreate: it assigns every view the listeners below attach
        // to, and the sp and edit preferences read next.
        init_view();
        voice_newOrder();
        // Polling for new orders starts only for users with a stored admin_id. The null check
        // keeps it to one thread.
        if (!sp.getString("admin_id", "").equals("")) {
            if(mThread==null){
                threadNewOrder();
            }
        }

        myThreadPool = new MyThreadPool();
        // The pooled task only posts message 1, so Recommend and ConsultingUrl still run on the
        // main thread through mHandler.
        nRunnable = new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what =1;
                mHandler.sendMessage(message);
            }
        };
        myThreadPool.submit(nRunnable);

        RequestManager.init(this);
        inflater = LayoutInflater.from(this);
        // edit here is the "User" editor that init_view has just assigned.
        advertisements = new Advertisements(this, true, inflater, 1000, edit);
        /**
         * 获取首页轮播图地址
         */
        getImgUrl();
        // 品牌和供应商
        AllLogoMethod();

        title_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Switches the app's tab host to index 1 and checks the matching radio button.
                myapp.getOnlyTabHost().setCurrentTab(1);
                myapp.getRb2().setChecked(true);
                AppClose.getInstance().exit();

            }
        });

        hpTiminfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(HomePageActivity.this, MoreInformation.class);
                startActivity(intent);
            }
        });

        // 新闻资讯项点击事件
        textInformations.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes consultingBean as last replaced by ConsultingUrl. Its id
                // travels to ConsultingTo as "urlId".
                intent.putExtra("urlId", consultingBean.get(position).id.toString());
                intent.setClass(HomePageActivity.this, ConsultingTo.class);
                startActivity(intent);
            }

        });

        // 地理位置点击转发
        llayoutCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //启动百度地图显示位置
                Intent intent = new Intent(HomePageActivity.this, MapBaiDus.class);
                intent.putExtra("startAddress", "首页地址");
                // Request code 1 is the one onActivityResult checks before reading the address the
                // map screen returns.
                startActivityForResult(intent, 1);
            }
        });

        title_user.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty user_id counts as logged out and leads to the login screen. Otherwise
                // the message center opens.
                if (sp.getString("user_id", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(HomePageActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(HomePageActivity.this, MessagecenterActivity.class);
                    startActivity(intent);
                }

            }
        });

        //-- 招商产品推荐 项点击事件
        textInformationC.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The recommended item's id goes to ClassificationGoodsCart under the "id" extra.
                intent.putExtra("id", recommendBean.get(position).id.toString());
                intent.setClass(HomePageActivity.this, ClassificationGoodsCart.class);
                startActivity(intent);
            }

        });

        // Placed after init_view because it reads sp.
        showShenHe();

        //首页四个按钮的方法
        ButtonListener();
    }

    /**
     * 审核登录提示
     */
    public void showShenHe(){
        // The dialog appears only for a logged-in user whose stored "shenheLogin" flag is
        // something other than "1". A missing flag defaults to "1" and shows nothing. The dialog
        // cannot be cancelled, so its only exit is the button that opens Registered_shenHe.
        if (!sp.getString("user_id", "").equals("")){
        if( !sp.getString("shenheLogin", "1").equals("1")){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("请前往进度查询，查看账号状态")
                    .setCancelable(false)
                    .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            Intent intent = new Intent(HomePageActivity.this, Registered_shenHe.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

        }
    }
    }

    @Override
    public void onResume() {

        if (myapp.equals("null") || myapp == null) {
            myapp = ((Myapplication) getApplication());
        }
        super.onResume();
    }
    //--------------按钮点击事件---------------

    /**
     * 首页四个按钮事件
     */
    private void ButtonListener() {
        // All four buttons share one listener, which dispatches on the clicked view's id.
        bt1.setOnClickListener(listener);
        bt2.setOnClickListener(listener);
        bt3.setOnClickListener(listener);
        bt4.setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.bt1:
                    intent.setClass(HomePageActivity.this, ShopStreetActivity.class);
                    startActivity(intent);
                    break;
                case R.id.bt2:
                    // For bt2 and bt3, "login2" is reset to false in the "User" file before the
                    // login check, whichever screen opens.
                    edit.putBoolean("login2", false);
                    edit.commit();
                    if (sp.getString("user_id", "").equals("")) {
                        intent.setClass(HomePageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(HomePageActivity.this, UsedByGoods.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.bt3:
                    // 项目预算单
                    edit.putBoolean("login2", false);
                    edit.commit();
                    if (sp.getString("user_id", "").equals("")) {
                        intent.setClass(HomePageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Store_id is reset to "0" before the budget screen opens.
                        AddressData.Store_id = "0";
                        intent.setClass(HomePageActivity.this, ProjectActivity.class);
                        startActivity(intent);
                    }

                    break;


                // Unlike bt2 and bt3, this branch leaves "login2" untouched and calls
                // startActivity once for either target.
                case R.id.bt4:
                    // coupon
                    if(sp.getString("user_id","").equals("")){
                        intent.setClass(HomePageActivity.this,LoginActivity.class);
                    }else {
                        intent.setClass(HomePageActivity.this, CouponsActivity.class);
                    }
                    startActivity(intent);

                    break;
            }

        }
    };

    /**
     * 版本升级检查
     */
    private void upgrade() {
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, upgradeUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject data) {
                        String show;
                        try {
                            // Expects {"data":{"show":...}}. A missing key throws and is only
                            // logged, so no update check runs.
                            JSONObject jsonObject = data.getJSONObject("data");
                            show = jsonObject.getString("show");
                            UpdateManager updateManager = new UpdateManager(HomePageActivity.this,
                                    HomePageActivity.this, show, edit, edtior);
                            updateManager.checkUpdate();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

                    // Network errors are ignored, and the app simply carries on without an update
                    // check.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        mJsonObjectRequest.setTag("upgrade");
        Myapplication.getHttpQueues().add(mJsonObjectRequest);
    }

    /**
     * 供货商点
     */
    protected void AllLogoMethod() {
        callbt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in. The user places the
                // call, so no call permission is needed. The two listeners below work the same
                // way.
                Uri uri = Uri.parse("tel:0000-00000000");
                // 拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });
        callbt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("tel:00000000000");
                // 拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });
        homeImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("tel:00000000001");
                // 拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });

        // 品牌
        String BrandUrl = AddressData.URLheadS2 + "index.php?c=store&a=brand_index";

        System.out.println("首页品牌：" + BrandUrl);
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, BrandUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject data) {
                        // Fresh lists on each response, so setChange hands the adapters new list
                        // objects instead of mutated old ones.
                        brandlist = new ArrayList<ShopMGoodsBean>();
                        supplierlist = new ArrayList<ShopMGoodsBean>();


                        try {
                            JSONObject jsonObject = data.getJSONObject("data");
                            // getString turns a JSON null into the string "null", so each section
                            // is made visible only when its key holds something else. Nothing here
                            // hides a section again.
                            if (!jsonObject.getString("brand").equals("null")) {
                                hp_suplogoRL.setVisibility(View.VISIBLE);
                            }
                            if (!jsonObject.getString("supplier_list").equals("null")) {
                                hp_supplierRL.setVisibility(View.VISIBLE);
                            }
                            // If either key is JSON null, getJSONArray throws. The catch then
                            // skips both adapter updates and listClick, and both grids keep their
                            // earlier content.
                            JSONArray brandArray = jsonObject.getJSONArray("brand");
                            JSONArray supplierArray = jsonObject.getJSONArray("supplier_list");
                            // Each supplier entry must carry all four keys. A missing one throws
                            // and abandons the whole response, brands included.
                            for (int i = 0; i < supplierArray.length(); i++) {
                                ShopMGoodsBean shopMGoodsBean = new ShopMGoodsBean();
                                shopMGoodsBean.goods_name = supplierArray.getJSONObject(i).getString("supplier_name");
                                shopMGoodsBean.supplier_id = supplierArray.getJSONObject(i).getString("supplier_id");
                                shopMGoodsBean.shop_logo = supplierArray.getJSONObject(i).getString("shop_logo");
                                shopMGoodsBean.supplier_desc = supplierArray.getJSONObject(i).getString("supplier_desc");
                                supplierlist.add(shopMGoodsBean);
                            }
                            for (int i = 0; i < brandArray.length(); i++) {
                                ShopMGoodsBean shopMGoodsBean = new ShopMGoodsBean();
                                shopMGoodsBean.goods_name = brandArray.getJSONObject(i).getString("brand_name");
                                shopMGoodsBean.brand_logo = brandArray.getJSONObject(i)
                                        .getString("brand_logo");
                                shopMGoodsBean.brand_id = brandArray.getJSONObject(i).getString("brand_id");
                                brandlist.add(shopMGoodsBean);
                            }

                            // The first response creates and attaches the adapter. Later ones pass
                            // the new list through setChange, so the grid keeps one adapter.
                            if (supplierAdapter == null) {
                                supplierAdapter = new HomePageSuppliserAdapter(HomePageActivity.this, supplierlist);
                                hp_supplier.setAdapter(null);
                                hp_supplier.setAdapter(supplierAdapter);
                            } else {
                                supplierAdapter.setChange(supplierlist);
                            }

                            if (brandAdapter == null) {
                                brandAdapter = new HomePageBrandAdapter(HomePageActivity.this, brandlist);

                                hp_suplogo.setAdapter(null);
                                hp_suplogo.setAdapter(brandAdapter);
                            } else {
                                brandAdapter.setChange(brandlist);
                            }

                            // Item listeners are attached only once both lists exist, because the
                            // handlers index brandlist and supplierlist. Each response reattaches
                            // them, replacing the previous ones.
                            listClick();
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
        // Shares the "consultingAdapter" tag with the Recommend request, so cancelling that tag
        // would cancel both.
        mJsonObjectRequest.setTag("consultingAdapter");
        Myapplication.getHttpQueues().add(mJsonObjectRequest);

    }

    private List<ShopMGoodsBean> supplierlist;

    protected void listClick() {
        // 品牌
        hp_suplogo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // sp1 opens the same "User" file as sp. It sets brand_id and clears searchName and
                // brande_goodsId before the goods list opens.
                SharedPreferences sp1 = getSharedPreferences("User", MODE_PRIVATE);
                SharedPreferences.Editor e = sp1.edit();
                e.putString("brand_id", brandlist.get(position).brand_id);
                e.putString("searchName", "");

                e.putString("brande_goodsId", "");
                e.commit();

                Intent intent = new Intent();

                intent.setClass(HomePageActivity.this, Classificationgoods.class);
                startActivity(intent);

            }
        });

        // 供货商
        hp_supplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The supplier id is kept in the field and stored as "shopSid" in the "User" file
                // before the store screen opens.
                supplier_id = supplierlist.get(position).supplier_id;

                edit.putString("shopSid", supplier_id);
                edit.commit();

                intent.setClass(HomePageActivity.this, PersonalStoreFenActivity.class);
                startActivity(intent);
            }
        });
    }

    // 资讯新闻
    /**
     * 资讯新闻接口
     */
    private void ConsultingUrl() {
        // Built at call time, so it uses the current cityID and userId. userId defaults to "0"
        // when no one is logged in.
        String Urlhead = AddressData.URLhead + "index.php?c=index&a=newslist&cityid=" + cityID + "&uid=" + userId + "&identity=1";

        System.out.println("新闻列表" + Urlhead);

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Urlhead, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject data) {
                        consultingBean = new ArrayList<ConsultingBean>();
                        int i;
                        try {
                            // getJSONArray runs before the "null" check. When data is JSON null it
                            // throws into the empty catch, and consultingBean stays empty. The
                            // adapter below still receives that empty list, which clears the old
                            // news.
                            JSONArray jsonArray = data.getJSONArray("data");
                            int length = jsonArray.length();
                            // The list is capped at eight entries: a response of 12 yields items 0
                            // to 7.
                            if (length > 8) {
                                length = 8;
                            }
                            if (!data.getString("data").equals("null")) {
                                for (i = 0; i < length; i++) {
                                    ConsultingBean cb = new ConsultingBean();
                                    cb.id = jsonArray.getJSONObject(i).getString("id");
                                    cb.title = jsonArray.getJSONObject(i).getString("title");
                                    consultingBean.add(cb);
                                }
                            }

                        } catch (Exception e) {

                        }
                        // The first response creates the adapter. Later ones pass the new list
                        // through onChage.
                        if (textInformations != null) {
                            if (consultingAdapter == null) {

                                consultingAdapter = new ConsultingAdapter(HomePageActivity.this,
                                        consultingBean);
                                textInformations.setAdapter(null);
                                textInformations.setAdapter(consultingAdapter);
                            } else {
                                consultingAdapter.onChage(consultingBean);
                            }
                        }


                    }
                }, new Response.ErrorListener() {

            // Errors are ignored, and the list keeps whatever it last showed.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        mJsonObjectRequest.setTag("consultingAdapterss");
        Myapplication.getHttpQueues().add(mJsonObjectRequest);

    }

    @Override
    protected void onDestroy() {

        llAdvertiseBoard = null;

        llayoutCity = null;
        callbt1 = null;
        title_search = null;
        callbt2 = null;

        homeImg2 = null;
        view = null;
        mViewCity = null;
        mViewProvince = null;
        mViewDistrict = null;

        btn_confirm = null;
        textInformationC = null;
        if (mThread != null) {
            // The interrupt wakes the polling thread from wait or sleep, and both catch blocks
            // return, ending its loop.
            mThread.interrupt();
            mThread = null;
        }
        // Cancelling by tag means Volley delivers no further order-poll responses, so none reaches
        // the handler that is nulled below.
        Myapplication.getHttpQueues().cancelAll("doVoiceDatas");
        // Releases the loaded sounds. doVoice must not run after this.
        soundPool.release();
        mHandler = null;

        advertiseArray = null;
        // The slideshow is closed before its reference is dropped.
        advertisements.close();//动画模块
        advertisements = null;
        BitmapLruCache.close();

        System.gc();
        super.onDestroy();

    }

    /**
     * 首页轮播图接口
     */
    //--------------首页轮播图方法-----------------------------
    private void getImgUrl() {

        String fmurl = ImgUrl + cityID + "&identity=1";

        System.out.println("首页轮播url：" + fmurl);

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, fmurl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject data) {
                        // A new array on every response. Each slide is remapped from ad_img and
                        // ad_id to the head_img and ID keys, the shape passed to
                        // advertisements.initView.
                        advertiseArray = new JSONArray();
                        int length;
                        try {
                            if (!data.getString("data").equals("null")) {
                                JSONArray jsonArray = data.getJSONArray("data");
                                length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("head_img", jsonArray.getJSONObject(i).getString("ad_img"));
                                    jsonObject.put("ID", jsonArray.getJSONObject(i).getString("ad_id"));
                                    advertiseArray.put(jsonObject);
                                }

                                // The slide view is appended only while the layout and
                                // advertisements exist. After onDestroy both are null, so a late
                                // response adds nothing.
                                if (llAdvertiseBoard != null) {
                                    if (advertisements != null) {//--判空动画模块
                                        llAdvertiseBoard.addView(advertisements.initView(advertiseArray));
                                    }
                                }
                                // The onCreate loading indicator is dismissed on each of the four
                                // outcomes: slides shown, JSON null data, parse failure and
                                // network error.
                                CityBaseActivity.dismiss();
                            } else {
                                CityBaseActivity.dismiss();
                                Toast.makeText(HomePageActivity.this, "轮播图活动时间到期或未设置",
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CityBaseActivity.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                CityBaseActivity.dismiss();
                Toast.makeText(HomePageActivity.this, "请求网络超时，请检查网络",
                        Toast.LENGTH_LONG).show();
            }
        });
        mJsonObjectRequest.setTag("GetImgUrl");
        Myapplication.getHttpQueues().add(mJsonObjectRequest);
    }

    // Loads the recommended goods for the current city. The uid is read straight from sp with
    // default "0", unlike the news request, which uses the userId field.
    public void Recommend() {
        // Zhaoshangtuijian
        String strUrl = consultingUrl + cityID + "&uid=" + sp.getString("user_id", "0") + "&identity=1";
        System.out.println("首页招商推荐：" + strUrl);
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, strUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        // The old list is emptied before being replaced. The adapter still holding
                        // it shows it empty until onChange below passes the new list.
                        if (recommendBean != null) {
                            recommendBean.clear();
                        }
                        recommendBean = new ArrayList<ConsultingBean>();
                        int i;
                        try {
                            if (!data.getString("data").equals("null")) {
                                JSONArray jsonArray = data.getJSONArray("data");
                                int length = jsonArray.length();
                                if (jsonArray != null) {
                                    for (i = 0; i < length; i++) {
                                        ConsultingBean rec;
                                        rec = new ConsultingBean();
                                        rec.id = jsonArray.getJSONObject(i).getString("id");
                                        rec.name = jsonArray.getJSONObject(i).getString("name");
                                        rec.market_price = jsonArray.getJSONObject(i).getString("market_price");
                                        rec.shop_price = jsonArray.getJSONObject(i).getString("shop_price");
                                        String price = jsonArray.getJSONObject(i).getString("promote_price");
                                        // A promotion price is kept only when it is non-empty and
                                        // not one of the listed zero forms. For example, "￥0.00元"
                                        // is stored as "", while "￥9.90元" is kept.
                                        if (!price.equals("") && !price.equals("￥0.00元")
                                                && !price.equals("￥0元") && !price.equals("0")) {
                                            rec.promote_price = price;
                                        } else {
                                            rec.promote_price = "";
                                        }

                                        // Every listed key must be present. A missing one throws,
                                        // stops the loop and keeps the items parsed so far, and
                                        // the adapter below is still updated with that partial
                                        // list.
                                        rec.image = jsonArray.getJSONObject(i).getString("thumb");
                                        rec.volume = jsonArray.getJSONObject(i).getString("volume");
                                        rec.bonus = jsonArray.getJSONObject(i).getString("bonus");
                                        rec.favourable = jsonArray.getJSONObject(i)
                                                .getString("favourable");
                                        rec.packages = jsonArray.getJSONObject(i).getString("packages");
                                        rec.suggested_price = jsonArray.getJSONObject(i)
                                                .getString("suggested_price");
                                        rec.profit_price = jsonArray.getJSONObject(i).getString("profit_price");
                                        rec.is_on_price = jsonArray.getJSONObject(i).getString("is_on_price");
                                        rec.isagency = jsonArray.getJSONObject(i).getString("isagency");
                                        rec.isverifystatus = jsonArray.getJSONObject(i).getString("isverifystatus");
                                        rec.isapplyagency = jsonArray.getJSONObject(i).getString("isapplyagency");
                                        rec.supplier_id = jsonArray.getJSONObject(i).getString("supplier_id");

                                        recommendBean.add(rec);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (textInformationC != null) {

                            // getItemLength runs before both setAdapter and onChange because it
                            // sizes the grid from recommendBean.size().
                            if (recommendAdapter == null) {
                                recommendAdapter = new RecommendAdapter(HomePageActivity.this, recommendBean,
                                        sp.getString("user_id", "0"));
                                getItemLength();
                                textInformationC.setPadding(0, 10, 0, 10);
                                textInformationC.setAdapter(null);
                                textInformationC.setAdapter(recommendAdapter);
                            } else {
                                getItemLength();
                                recommendAdapter.onChange(recommendBean, sp.getString("user_id", "0"));
                            }

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        mJsonObjectRequest.setTag("consultingAdapter");
        Myapplication.getHttpQueues().add(mJsonObjectRequest);

    }

    /**
     * 动态计算item宽度
     */
    private void getItemLength() {
        // Fixes the grid's column width and total width from the screen metrics and the item
        // count, before each recommendation adapter update.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(dm);

        float density = dm.density;
        // Column width is 222 dp scaled by 0.9. At density 2.0 that is 222 × 2.0 × 0.9 = 399.6,
        // stored as 399 px.
        double itemWidthHe = 222 * density * 0.9;//--减掉边距百分比0.9
        itemWidth = (int) itemWidthHe;
        double itemWi;
        //根据图片个数计算Android GridView宽度，动态赋值(itemWidth*itemCount)
        int itemCount = recommendBean.size();
        // Total grid width is a share of the screen width per item: 70% at density 1.5 or lower,
        // 60% above. A 1080 px screen at density 3 with 5 items gives 0.6 × 1080 × 5 = 3240 px. An
        // empty list gives width 0.
        if (density <= 1.5) {
            itemWi = dm.widthPixels * 0.7 * itemCount;
        } else {
            itemWi = dm.widthPixels * 0.6 * itemCount;
        }
        int itemWidthl = (int) itemWi;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                itemWidthl, LinearLayout.LayoutParams.WRAP_CONTENT);
        textInformationC.setHorizontalSpacing(10);
        textInformationC.setLayoutParams(params);
        textInformationC.setColumnWidth(itemWidth);

    }

    // 城市选择弹窗
    private void showWindow() {
        // Each call inflates a fresh layout and popup, and rebinds the wheel fields to it.
        view = LayoutInflater.from(this).inflate(R.layout.citylist, null);
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        mViewProvince = (WheelView) view.findViewById(R.id.id_province);
        mViewCity = (WheelView) view.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // The popup covers the full display width and height.
        popupWindow = new PopupWindow(view, wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay()
                .getHeight());
        // Focusable, outside-touchable and with a background drawable, the popup can be dismissed
        // by touches outside it or by Back.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 显示PopupWindow
        int xPos = wm.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        mViewProvince.addChangingListener(onWheelChangedListener);
        mViewCity.addChangingListener(onWheelChangedListener);
        mViewDistrict.addChangingListener(onWheelChangedListener);
        setUpData();
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // Confirm is refused while the zip is "0" or the district still reads "请选择". The
                // popup then stays open.
                if (mCurrentZipCode.equals("0") || mCurrentDistrictName.equals("请选择")) {
                    Toast.makeText(HomePageActivity.this, "提示：请选择详细地理位置！", 800).show();
                } else {
                    popupWindow.dismiss();
                    titlecity.setText(mCurrentDistrictName);
                    // The chosen zip becomes cityID and is stored with the district and city names
                    // in "UserInfo", so the next launch finds an id and skips the picker.
                    cityID = mCurrentZipCode;//返回需要的cityID
                    edtior.putString("CityId", cityID);

                    edtior.putString("locationCity", mCurrentDistrictName);
                    edtior.putString("locationCitys", mCurrentCityName);
                    edtior.commit();
                    // Slides are cleared before getImgUrl appends the ones for the new city.
                    // Recommendations and news follow through message 1, as in onCreate.
                    llAdvertiseBoard.removeAllViews();//防止出现两条一样的图片
                    //轮播图更新
                    getImgUrl();

                    //招商推荐和新闻更新
                    myThreadPool.submit(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what =1;
                            mHandler.sendMessage(message);
                        }
                    });

                    // Returns the scroll view to the top so the reloaded content starts in view.
                    homeScrollView.smoothScrollTo(0,0);
                }
            }
        });
    }

    // 省市区滚轮联动
    OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The wheels cascade. A province change rebuilds the city wheel and, through
            // updateCities, the district wheel. A city change rebuilds districts. A district
            // change only updates the current district name and zip, with newValue indexing the
            // current city's district array.
            if (wheel == mViewProvince) {
                updateCities();
            } else if (wheel == mViewCity) {
                updateAreas();
            } else if (wheel == mViewDistrict) {
                mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
                Map<String, String> zipcodes = mZipcodeDatasMapMap.get(mCurrentCityName);
                mCurrentZipCode = zipcodes.get(mCurrentDistrictName);
            }
        }
    };

    private void setUpData() {
        // Seven rows show on each wheel. updateCities fills the city and district wheels from the
        // province wheel's current item.
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
        updateAreas();
    }

    private void updateAreas() {
        // Resolves the selected city name, then loads its districts. A city with no district list
        // gets a single "" entry so the wheel is never empty. The district wheel is reset to its
        // first item and that item's zip is looked up.
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mViewDistrict.setCurrentItem(0);
        mCurrentDistrictName = areas[0];
        mCurrentZipCode = mZipcodeDatasMapMap.get(mCurrentCityName).get(mCurrentDistrictName);
    }

    private void updateCities() {
        // Resolves the selected province, loads its cities (a single "" entry when none exist),
        // resets the city wheel to the first item and calls updateAreas so the district wheel
        // follows.
        int pCurrent = mViewProvince.getCurrentItem();

        mCurrentProviceName = mProvinceDatas[pCurrent];

        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }

        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    private TextView titlecity;//--安徽省
    private LinearLayout llayoutCity;//--地理位置布局

    /**
     * 控件初始化
     */

    private void init_view() {
        // Province data is loaded first because resolving a stored location further down reads
        // mZipcodeDatasMapMap.
        initProvinceDatas();//--加载省市区数据

        srl = findViewById(R.id.homeSRL);
        homeScrollView = findViewById(R.id.homeScrollView);

        titlecity = findViewById(R.id.titiletextView2);
        llayoutCity = findViewById(R.id.titiletextView1);

        textInformationC = findViewById(R.id.GridView01);
        bt1 = findViewById(R.id.bt1);
        bt2 = findViewById(R.id.bt2);
        bt3 = findViewById(R.id.bt3);
        bt4 = findViewById(R.id.bt4);
        title_user = findViewById(R.id.title_search2);
        title_search = findViewById(R.id.title_search);
        hpTiminfo = findViewById(R.id.hpTiminfo);
        textInformations = findViewById(R.id.textInformation);
        llAdvertiseBoard = findViewById(R.id.llAdvertiseBoard);
        // 品牌、供应商、联系电话（AllLogoMethod 用到）
        hp_suplogo = findViewById(R.id.hp_suplogo);
        hp_supplier = findViewById(R.id.hp_supplier);
        hp_suplogoRL = findViewById(R.id.hp_suplogoRL);
        hp_supplierRL = findViewById(R.id.hp_supplierRL);
        callbt1 = findViewById(R.id.callbt1);
        callbt2 = findViewById(R.id.callbt2);
        homeImg2 = findViewById(R.id.homeImg2);
        /**
         * 滚动列表回到顶部
         * */
        homeScrollView.smoothScrollTo(0, 0);

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A second, detached inflation of the home layout.
        view2 = mInflater.inflate(R.layout.homepage, null);

        // srl calls this activity's onRefresh.
        srl.setOnRefreshListener(this);
        srl.setProgressBackgroundColorSchemeResource(R.color.group_true);
        srl.setColorSchemeResources(R.color.blue, R.color.groupt, R.color.groupt, R.color.groupt);
        srl.setProgressViewEndTarget(true, 200);

        String cityName;
        // Both preference files are opened here. Every later read of sp, edit, prefCityId or
        // edtior in the class depends on this having run.
        prefCityId = getSharedPreferences("UserInfo", MODE_PRIVATE);
        sp = getSharedPreferences("User", MODE_PRIVATE);
        edtior = prefCityId.edit();
        edit = sp.edit();
        loccity = prefCityId.getString("locationCity", "");
        cityName = prefCityId.getString("locationCitys", "");
        // Defaults to "0", unlike the "" checks used elsewhere to detect a logged-out user. It is
        // read here and again in homePageChangeData, and used by the news and order-poll URLs.
        userId = sp.getString("user_id", "0");
        cityID = prefCityId.getString("CityId", "");
        // With no stored id but both a located city and a district name, the code tries to derive
        // the id. A city name containing 市 loses its last character, so "合肥市" becomes "合肥". That
        // name selects the city's district-to-zip map, and loccity selects the zip. A hit is
        // stored as "CityId".
        if (cityID.equals("") && !cityName.equals("") && !loccity.equals("")) {
            // 地址不为空
            int length;
            if (cityName.contains("市")) {
                length = cityName.length();
                length = length - 1;
                cityName = cityName.substring(0, length);
            }
            System.out.println(cityName + ">>>>loccitys>区>" + loccity + "》》》已定位不为空值》》" + mZipcodeDatasMapMap.size());

            Map<String, String> m = mZipcodeDatasMapMap.get(cityName);
            System.out.println(m + ">>>>map>>");
            if (m != null) {
                if (m.get(loccity) != null) {
                    cityID = m.get(loccity);
                    edtior.putString("CityId", cityID);
                    edtior.commit();
                }
            }
        }
        // If no id was stored or derived, cityID stays "" and the first slideshow, news and
        // recommendation requests go out with an empty cityid. The picker then opens 500 ms later
        // through mRunnable.
        if (cityID.equals("")) {
            mHandler.sendEmptyMessage(4);
            mHandler.postDelayed(mRunnable, 500);// 定时弹出城市选择窗
        }
        // Stops the location client held by MainActivityLoading's static instance. The catch
        // covers the case where that instance is null.
        try{
           if(MainActivityLoading.instance.mLocationClient!=null){
               System.out.println(">>>>>>>>>>>>>停止定位；>>>>>>>>>>>>>>>>>>>>>>>>>");
               MainActivityLoading.instance.mLocationClient.stop();
           }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        /**
         * 定位地址显示
         * */
        titlecity.setSelected(true);
        // Shows the stored district name, or "" when none was saved.
        titlecity.setText(loccity);
        System.out.println(cityName + cityID + ">>cityGPS>>>>");
        AppClose.getInstance().exit();
    }

    private View view2;

    @Override
    public void onRefresh() {
        // The worker only waits 500 ms and posts message 2. The reload and spinner stop run on the
        // main thread in mHandler.
        myThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    AppClose.getInstance().exit();
                    mHandler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }



    //  监听刷新数据
    public void homePageChangeData(int type) {
        // Re-reads userId, reloads all home content, and starts, wakes or parks the polling thread
        // depending on whether an admin_id is stored.
        AppClose.getInstance().exit();
        userId = sp.getString("user_id", "0");
        mHandler.sendEmptyMessage(2);
        if(sp.getString("admin_id", "").equals("")){
            startThread(false);
        }else {
            startThread(true);
        }
    }

    // Created in a field initializer on the main thread, so it exists before init_view posts to it
    // and runs on the main looper. For message 2, advertisements is closed and the layout emptied
    // before getImgUrl appends the new slides.
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    Recommend();
                    ConsultingUrl();
                    break;
                case 2:
                    advertisements.close();
                    llAdvertiseBoard.removeAllViews();//防止出现两条一样的图片
                    //轮播图更新
                    getImgUrl();

                    //招商推荐
                    Recommend();
                    //资讯新闻
                    ConsultingUrl();
                    // The spinner stops as soon as the requests are queued, not when they finish.
                    srl.setRefreshing(false);
                    break;
                case 3:
                    doVoice(1);
                    break;
                case 4:
                    doVoice(2);
                    break;//支付
                case 5:
                    doVoice(3);

                    break;//指令
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 百度地图传回定位城市
     **/
    String loccity = "";
    // The initial cityID value holds only until init_view, which overwrites it with the stored
    // "CityId" (default "").
    String cityID = "1255";
    String[][] city = DistrictData.District;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 from the map screen with RESULT_OK are handled. The
        // address parts come back as separate extras.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String c_address = data.getStringExtra("c_address");//地址
            String c_province = data.getStringExtra("c_province");//省
            String c_city = data.getStringExtra("c_city");//市
            String c_district = data.getStringExtra("c_district");//区
            String c_address_more = data.getStringExtra("stadd");
            // 匹配城市编号
            String p_id = null;
            String c_id = null;
            String d_id = null;

            //省
            String province = "";
            // p_id comes from the first Provice row whose name is contained in c_province. If no
            // row matches, province is left as the last row's name, and that name drives the city
            // lookup below.
            for (String[] s : ProviceData.Provice) {
                province = s[0];
                if (c_province.contains(province)) {
                    p_id = s[1];
                    break;
                }
            }
            //市
            String s1 = "";
            String districtName = "";
            String matchedCity = null;
            String[] city = mCitisDatasMap.get(province);
            // City names longer than two characters are cut to a prefix before matching. A match
            // against c_city stops the loop. A match against the detailed address only records the
            // city and keeps looking, so a later city-name match still wins.
            for (String cityItem : city) {//--判断区级别
                districtName = cityItem;
                if (districtName.length() > 2) {
                    // Prefix length: 3-character names keep 2 characters, and names of 4 or more
                    // keep 3. A 5-character name is compared by its first 3.
                    s1 = districtName.substring(0, districtName.length() == 3 ? 2 : districtName.length() > 3 ? 3 : 0);
                } else {
                    s1 = districtName;
                }

                if (c_city.contains(s1)) {
                    c_id = mCitisDatasMapid.get(districtName);//获取市id
                    matchedCity = districtName;
                    break;
                } else if (c_address_more.contains(s1)) {
                    c_id = mCitisDatasMapid.get(districtName);
                    matchedCity = districtName;
                }
            }
            // When nothing matched, districtName is the last city in the province's list.
            if (matchedCity != null) {
                districtName = matchedCity;
            }
            /*****县*****/
            String s2 = "";
            // districtName is the city whose id was taken above, or else the last entry of the
            // province's city list when nothing matched. The district list and zip lookups below
            // use this name.
            String[] area = mDistrictDatasMap.get(districtName);
            // Districts are matched the same way. c_district wins and stops the loop, while
            // address matches keep the last hit. d_id is read from the zip map of the city chosen
            // above.
            for (String district : area) {
                if (district.length() > 2) {
                    // Prefix length: 3 characters keep 2, 4 keep 3, and 5 or more keep 4. A
                    // 6-character district is compared by its first 4.
                    s2 = district.substring(0, district.length() == 3 ? 2 : district.length() == 4 ? 3 : district.length() > 4 ? 4 : 0);
                } else {
                    s2 = district;
                }

                if (c_district.contains(s2)) {
                    d_id = mZipcodeDatasMapMap.get(districtName).get(district);
                    break;
                } else if (c_address_more.contains(s2)) {
                    d_id = mZipcodeDatasMapMap.get(districtName).get(district);
                }
            }

            titlecity.setText(c_address);
            // d_id stays null when no district prefix matched c_district or the address. The
            // previous cityID is then kept and stored under "CityId".
            if (d_id != null) {
                cityID = d_id;//返回需要的cityID
            }
            // locationCity and locationCitys are the keys init_view reads at startup, so a
            // relaunch can resolve the id from these names.
            edtior.putString("CityId", cityID);
            edtior.putString("locationCity", c_district);
            edtior.putString("locationCitys", c_city);
            edtior.putString("localize_address", c_address);
            edtior.commit();
            Log.i("out定位id", p_id + "-" + c_id + "-" + d_id);


            // Each fragment is refreshed only if its static instance exists.
            if (AdvertisementFragment.instance != null) {
                AdvertisementFragment.instance.changeData();
            }
            if (VideoFragment.instance != null) {
                VideoFragment.instance.changeData2();
            }
            if (InteractionFragment.instance != null) {
                InteractionFragment.instance.changeData();
            }


            // 招商推荐和新闻按新城市更新（消息1，与城市选择弹窗相同；消息3是新订单提示音）
            myThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what =1;
                    mHandler.sendMessage(message);
                }
            });

            homeScrollView.smoothScrollTo(0,0);
        }

    }

    // Posted from init_view when no city id could be found.
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            showWindow();
        }
    };

    /**
     * URL地址转换（Bitmap）
     */
    public Bitmap returnBitMap(String url) {
        // Blocks on the network until the whole image is read, so it belongs on a background
        // thread. Any exception, network or decode, is logged and yields null.
        URL myFileUrl;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = getFitSampleBitmap(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 压缩图片
     */
    public Bitmap getFitSampleBitmap(InputStream inputStream) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The whole stream is buffered because the bytes are decoded twice, first for bounds and
        // then for pixels, and a stream can be read only once.
        byte[] data = readStream(inputStream);
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // The sample size is always 2, whatever the bounds: an 1200×800 image decodes to 600×400,
        // a quarter of the pixels.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 字节数组
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        // Copies the stream in 1 KB chunks until read returns -1, then closes the stream it was
        // given.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toByteArray();
    }


    /**
     *
     *声音模块
     */

    /**
     * 新订单提示
     */
    private void threadNewOrder() {

        // Loops until interrupted. Each pass parks on threadDo while voicetag is false, then waits
        // 6 s and queues one order-status request.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    synchronized (threadDo) {
                        // The check is a single if, so a notify goes straight on to the next
                        // poll, while an interrupt ends the thread.
                        if (!voicetag) {
                            try {
                                threadDo.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                    try {
                        // The 6 s sleep comes before each request, so the first poll goes out 6 s
                        // after the thread starts. doVoiceData only queues the request, and its
                        // response is handled on the main thread.
                        Thread.sleep(6000);
                        doVoiceData();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        mThread.start();
    }
    private void startThread(boolean type) {
        // true creates the thread if there is none, or sets the flag under the lock and wakes it.
        // false only clears the flag, and the thread parks once its current sleep and request are
        // done.
        if (type) {
            if (mThread == null) {
                threadNewOrder();
            } else {
                synchronized (threadDo) {
                    // voicetag is set to true under the lock before this notify.
                    voicetag = true;
                    threadDo.notify();
                }
            }
        }
        this.voicetag = type;
    }

    private void voice_newOrder() {
        // Up to five sounds can play at once. load is asynchronous, so a sound played before its
        // load finishes stays silent.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        oSoundId = soundPool.load(this.getApplicationContext(), R.raw.ordernew, 1);
        paySoundId = soundPool.load(this.getApplicationContext(), R.raw.payorder, 1);
        zhilingSoundId = soundPool.load(this.getApplicationContext(), R.raw.zhiling3, 1);

    }

    // 1 is new order, 2 payment, 3 instruction. Each plays at full volume on both channels,
    // priority 1, no loop, normal rate. Other values play nothing.
    private void doVoice(int vid) {
        if (vid == 1) {
            soundPool.play(oSoundId, 1, 1, 1, 0, 1);
        }
        if (vid == 2) {
            soundPool.play(paySoundId, 1, 1, 1, 0, 1);
        }
        if (vid == 3) {
            soundPool.play(zhilingSoundId, 1, 1, 1, 0, 1);
        }
    }

    private void doVoiceData() {
        // Uses the userId of the last login (init_view, homePageChangeData).
        String str = AddressData.URLhead + "?c=user&a=supplier_order_new&user_id=" + userId;

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, str, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject data) {
                        try {
                            JSONObject jsonObject = data.getJSONObject("data");
                            String order_id = jsonObject.getString("order_id");//新订单
                            // order_id "1" sends message 3 and "2" sends message 4. A non-"0"
                            // instruction_id adds message 5, so one response can trigger two
                            // sounds.
                            if (order_id.equals("1")) {//新订单操作
                                mHandler.sendEmptyMessage(3);
                            }
                            if (order_id.equals("2")) {//付款段操作
                                mHandler.sendEmptyMessage(4);
                            }
                            String instruction_id = jsonObject.getString("instruction_id");//指令
                            if (!instruction_id.equals("0")) {
                                mHandler.sendEmptyMessage(5);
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
        mJsonObjectRequest.setTag("doVoiceDatas");
        Myapplication.getHttpQueues().add(mJsonObjectRequest);
    }

    public void infoCart(final int type) {
        // Does nothing until ShowWindowEditNum has queued at least one goods entry in classSet.
        if (AddressData.classSet.size() != 0) {
            JSONObject ob = new JSONObject();
            JSONArray jArray = new JSONArray();
            Iterator it = AddressData.classGoodsMap.values().iterator();
            int index = 0;
            try {
                while (it.hasNext()) {
                    // Each queued value's toString is parsed back into a JSON object. The order
                    // follows the map's iteration, not the order of entry.
                    jArray.put(index, new JSONObject(it.next().toString()));
                    index++;
                }

                ob.put("quick", "1");
                ob.put("uid", sp.getString("user_id", ""));
                ob.put("parent", "0");
                ob.put("identity", "1");

                ob.put("goods", jArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("分类加入购物车post:" + ob);
            String GoodCartUrl = AddressData.URLhead + "index.php?c=flow&a=add_to_carts&uid="
                    + sp.getString("user_id", "") + "&cityid=" + cityID;

            JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, GoodCartUrl, ob,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(response);

                            // The queue is cleared only when a response arrives. After a network
                            // error it is kept for the next call.
                            AddressData.classSet.clear();
                            AddressData.classGoodsMap.clear();
                            // Type 1 skips the shopping-cart refresh, and the cart screen
                            // refreshes only if its static instance exists.
                            if (type != 1) {
                                //不是 分类首位判断，刷新数据
                                if (ShoppingCartActivity.Instance != null) {
                                    ShoppingCartActivity.Instance.shopCartChange();
                                }
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            mJsonObjectRequest.setTag("infocart");
            Myapplication.getHttpQueues().add(mJsonObjectRequest);
        }

    }


    public void ShowWindowEditNum(final Context context,final int type,final String libary_et,final String price,final int position,final String supplier_num,final JSONArray specIds,final String goods_id) {//弹出自定义editview-dialog
        //type-->1:订单页面编辑 2分类商品数量 4商店商品数量 10购物车数量
        AlertDialog builder = new AlertDialog.Builder(context).create();

        //键盘弹起
       builder.setView(new EditText(context));
        // The layout is installed after show, replacing the dialog's default content.
        builder.show();

        Window window=builder.getWindow();
        window.setContentView(R.layout.library_showwindow);
        //自定义动画效果
        window.setWindowAnimations(R.style.ApplyShopPhoto);

        LinearLayout llEdit = window.findViewById(R.id.library_attrPriceEditLayout);
        LinearLayout llAttr = window.findViewById(R.id.library_showwindowLayout);
        LinearLayout llTop = window.findViewById(R.id.library_ll);
        LinearLayout llAttrEdit = window.findViewById(R.id.library_attrEditLL);
        final EditText editText = window.findViewById(R.id.library_attrEdit);
        final EditText editTextPrice = window.findViewById(R.id.library_attrPriceEdit);
        TextView tvCancle = window.findViewById(R.id.library_attrEdit_cancle);
        TextView tvConfirm = window.findViewById(R.id.library_attrEdit_confirm);

        llAttr.setBackgroundColor(Color.parseColor("#dddddd"));
        llAttrEdit.setVisibility(View.VISIBLE);
        llTop.setVisibility(View.GONE);
        editText.setHint(libary_et);
        if(type==1){
            editText.setText(libary_et);
            // The price loses its first and last character, so "￥12.50元" becomes "12.50".
            editTextPrice.setText(price.substring(1,price.length()-1));
            llEdit.setVisibility(View.VISIBLE);
        }

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String numText = editText.getText().toString();
                String priceText = editTextPrice.getText().toString();
                // There are three paths: type 10 posts the new count to the server, type 1 hands
                // the edit to the order screen, and every other type validates and queues the
                // goods locally.
                if (type != 10) {
                    if (type == 1) {

                        ShopOrderTO.instance.changeOrderNum(goods_id,supplier_num,numText,priceText);


                    } else {

                        // The count must be non-empty, at least supplier_num and at least 1. With
                        // supplier_num "5", entries of "", "0" or "3" get the toast and nothing is
                        // queued.
                        if (numText.equals("") || Integer.parseInt(numText) < Integer.parseInt(supplier_num) || Integer.parseInt(numText) < 1) {
                            Toast.makeText(HomePageActivity.this, "该商品最低起售量为" + supplier_num + "件", Toast.LENGTH_SHORT).show();
                        } else {

                            if (type == 2 && Classificationgoods.instance!=null) {
                                // Type 2 adds the entry to the tab badge count: a badge of 3 and
                                // an entry of 5 show 8.
                                int numTop = Integer.valueOf(myapp.getTabmsg().getText().toString()) + Integer.valueOf(numText);
                                myapp.getTabmsg().setText(numTop + "");
                                Classificationgoods.instance.list.get(position).attrs = numText;
                                Classificationgoods.instance.isCartNum(myapp.getTabmsg().getText().toString());
                            }
                            if (type == 4) {
                                if (PersonStoreRight.Instance != null) {
                                    PersonStoreRight.Instance.changeNum(numText, position);
                                    // Type 4 sets the badge to the entered number instead of
                                    // adding to it.
                                    myapp.getTabmsg().setText(numText);
                                }
                            }

                            // Queued per goods_id, so a second entry for the same goods replaces
                            // the first. infoCart later posts the queue.
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("spec", specIds);
                            maps.put("goods_id", goods_id);
                            maps.put("number", numText);
                            AddressData.classSet.add(goods_id);
                            AddressData.classGoodsMap.put(goods_id, maps);


                        }
                    }
                }else {
                    // For type 10, supplier_num carries the cart record id, sent as "recid".
                    String str=AddressData.URLhead+"index.php?c=flow&a=update_cart_new";
                    Map<String,Object> maps=new HashMap<String,Object>();

                    maps.put("uid",userId);
                    maps.put("recid",supplier_num);
                    maps.put("number",numText);
                    JSONObject ob=new JSONObject(maps);

                    System.out.println("改变post:"+ob);
                    JsonObjectRequest mJsonObjectRequest=new JsonObjectRequest(Request.Method.POST, str, ob, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject data) {
                            try {
                                String equals = data.getString("errcode");
                                if (equals.equals("1")){
                                    Toast.makeText(HomePageActivity.this,data.getString("errorMessage"),Toast.LENGTH_LONG).show();
                                }
                                // The cart screen is refreshed after every parsed response,
                                // including after the errcode "1" toast.
                                ShoppingCartActivity.Instance.shopCartChange();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                    mJsonObjectRequest.setTag("shopNumChange33");
                    Myapplication.getHttpQueues().add(mJsonObjectRequest);
                }

                // The dialog closes after every confirm, including a rejected count, whose toast
                // shows as it closes.
                builder.dismiss();
            }
        });

    }
}
