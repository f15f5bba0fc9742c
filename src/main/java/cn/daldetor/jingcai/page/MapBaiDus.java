/*
 * Shows a map screen that finds a place and hands the resulting address, coordinates or distance
 * back to whichever screen opened it. The "startAddress" extra picks the mode: find-worker,
 * patrol-shop capture, field sign-in or sign-out with photos, customer location, customer address
 * list, or a budget mode that measures the distance from a given start point. Location fixes, map
 * taps and searches all end in locationName. locationName starts an asynchronous reverse lookup
 * whose callback fills loctionName and posts handler messages that update the labels. The fields
 * num and changeNum, read when each lookup result arrives, decide which labels change and whether
 * a list of nearby places is rebuilt.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.patrolShopManage.OfficeManage;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManageDetails;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewCustomerItem;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewTeam_leadComment;
import cn.daldetor.jingcai.page.usercenter.TerminalCustomer;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the geocoder listener so that forward lookups (search text to point) and reverse
 * lookups (point to address) sent through mSearch both report back to this activity.
 */
public class MapBaiDus extends BaseActivity implements
        OnGetGeoCoderResultListener {
    // 底图
    private MapView mMapView = null;
    // 开启搜索
    private GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用
    /**
     * search_icon and pointIcon load the same drawable; search_icon marks searched places,
     * pointIcon marks tapped points, and icon_warehouse marks the start point drawn by
     * initOverlay.
     */
    BitmapDescriptor search_icon = BitmapDescriptorFactory
            .fromResource(R.drawable.un_08);
    BitmapDescriptor pointIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.un_08);
    BitmapDescriptor icon_warehouse = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_warehouse);
    // 定位相关
    private LocationClient mLocClient;
    /**
     * Registered on every LocationClient that gprs creates, so every fix lands in the same
     * callback no matter how often location is restarted.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private BaiduMap mBaiduMap;
    // UI相关
    private LatLng currentPt;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Latest fix; both stay 0.0 until the first location callback, which is why the re-locate
     * button treats a latitude of 0 or less as "no fix yet" and restarts location.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    private Double lastX = 00.0;
    private int mCurrentDirection = 0;
    private float mCurrentAccracy;
    private MyLocationData locData;
    // 传感相关
    private SensorManager mSensorManager;

    /**
     * Only the first fix moves the camera; later fixes update the location dot without
     * recentering, so the user can pan freely.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private Sensor mSensor;

    private TextView map_destination;
    private TextView map_distance;
    private ImageView map_again;
    private TextView map_origin;
    private TextView map_next;
    private LinearLayout map_headleft;
    private LinearLayout map_findWorker;

    private TextView map_findWorker_address_s;
    private TextView map_findWorker_address;
    private TextView map_findWorker_confirm;

    private LinearLayout map_officeManageLayout;
    private LinearLayout map_officeManageEditLayout;
    private TextView map_officeManageTime;
    private TextView map_officeManageTitle;
    private TextView map_officeManageAddress;
    private TextView map_officeManagecancle;
    private TextView map_officeManageConfirm;
    private EditText map_officeManageEdit;
    private TextView map_officeManageEditClick2;
    private CustomGridView uploadPhotoGridview;
    private LinearLayout map_office_imgLayout;

    /**
     * Selects which labels the next reverse result fills: 0 writes the start label, 1 the
     * destination and address labels; it starts at 0 and is only ever set to 1, by map taps and
     * location fixes.
     */
    private int num = 0;
    /**
     * Latest reverse result in the form "address(semantic description)"; the handler, the confirm
     * buttons and the next button all read it.
     */
    private String loctionName = "";
    private String address = "";// 详细地址
    /**
     * Start point; filled from intent extras only in the budget mode, otherwise left at 0.0, and
     * initOverlay and calculate measure from it either way.
     */
    private double startLat = 0.0;
    private double startLon = 0.0;
    /**
     * Distance in km as formatted by halfInS; message 2 shows it with a "km" suffix and the next
     * button broadcasts it.
     */
    private String origin = "";
    private LatLng loction1;
    private LatLng loction2;
    private String startAddress;
    private GridAdaptero imgAdapter;

    /**
     * Filled from the address detail of a reverse result in the customer address modes and read
     * later when a list row is tapped, so a row returns the region of the latest lookup.
     */
    private String c_province, c_city, c_district;
    private ScrollView map_addressList_sv;
    private LinearLayout map_addressList;
    /**
     * imgListBitmap, imgname and PhotoActivity.bitmap3 are kept index-aligned: getImg appends one
     * entry to each, and the delete button removes the same index from each.
     */
    public List<Bitmap> imgListBitmap = new ArrayList<Bitmap>();
    private String imagePath;
    private String imgUrlpath;
    private String imgName;
    private List<Map<String, Object>> imgname = new ArrayList<Map<String, Object>>();
    /**
     * Gate for rebuilding the nearby-place list: a reverse result rebuilds it only while this is
     * 1; user actions set it to 1 and location fixes step it from 0 to 1 to 2.
     */
    private int changeNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: init binds the views and reads the mode, mBaiduMap is taken from the
        // bound map view, and only then can the listeners, the start marker and location use the
        // map.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mapbd);
        AppClose.getInstance().addActivity(this);
        init();
        mBaiduMap = mMapView.getMap();
        // 搜索模块，也可去掉地图模块独立使用
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // Map taps move the point only in modes without the office panel; in the field modes the
        // location comes only from fixes.
        if (map_officeManageLayout.getVisibility() == View.GONE) {
            initListener();
        }
        initOverlay();// Marker点的显示

        /*
         * 定位
         */
        // 获取传感器管理服务
        mSensorManager = (SensorManager) this
                .getSystemService(SENSOR_SERVICE);

        // 普通模式 切换
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Starts periodic location; each fix recalculates distance and issues a reverse lookup.
        gprs();// 开始定位

    }

    /**
     * Tap counter for mapTitle; reset to 0 on every fifth tap.
     */
    private int isShowLat = 0;

    /*
     * 搜索按钮
     */
    public void mapSearchClick(View view) {
        // Resolves the search box text either from a fixed table of city names or through a
        // forward lookup; both paths end with a marker, a camera move and a reverse lookup.
        AutoCompleteTextView searchTV = (AutoCompleteTextView) findViewById(R.id.mapSearchTV);
        String city = searchTV.getText().toString();

        // Clears the previous place list at once, so an old list never stays on screen while the
        // new lookup is pending.
        map_addressList.removeAllViews();
        /*
         * 判断城市名称
         */
        double lat = 0.00;
        double lng = 0.00;
        boolean isCityState = false;
        // The checks are independent ifs, so when the text contains several names the last
        // matching check wins; text with both "台湾" and "台北" ends on the "台北" coordinates.
        if (city.contains("台湾")) {
            isCityState = true;
            lat = 24.168333;
            lng = 120.655899;
        }
        if (city.contains("高雄")) {
            isCityState = true;
            lat = 22.569631;
            lng = 120.382227;
        }
        if (city.contains("台南")) {
            isCityState = true;
            lat = 22.995650;
            lng = 120.194242;
        }
        if (city.contains("台中")) {
            isCityState = true;
            lat = 24.168333;
            lng = 120.655899;
        }

        if (city.contains("桃园")) {
            isCityState = true;
            lat = 24.988525;
            lng = 121.313603;
        }
        if (city.contains("台北")) {
            isCityState = true;
            lat = 25.068150;
            lng = 121.548168;
        }

        if (city.contains("新北")) {
            isCityState = true;
            lat = 25.036473;
            lng = 121.849744;
        }
        if (city.contains("基隆")) {
            isCityState = true;
            lat = 25.098946;
            lng = 121.759248;
        }

        if (city.contains("新竹")) {
            isCityState = true;
            lat = 24.809567;
            lng = 120.979142;
        }
        if (city.contains("嘉义")) {
            isCityState = true;
            lat = 23.462367;
            lng = 120.303634;
        }

        // For a preset name the marker is placed here and the reverse lookup is asked for
        // directly, skipping the forward lookup; changeNum = 1 lets its result rebuild the address
        // list.
        if (isCityState) {// 是否为预设城市
            LatLng point = new LatLng(lat, lng);

            // 构建Marker图标
            OverlayOptions option = new MarkerOptions().position(point).icon(
                    search_icon);
            // 在地图上添加Marker，并显示
            mBaiduMap.clear();
            mBaiduMap.addOverlay(option);
            MapStatus.Builder builder = new MapStatus.Builder();

            builder.target(point).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
            changeNum = 1;
            locationName(lat, lng);// 根据经纬度，查找地址
        } else {
            // Any other text goes to the forward lookup with an empty city; the answer arrives in
            // onGetGeoCodeResult, which places the marker and then makes the same reverse lookup.
            mSearch.geocode(new GeoCodeOption().city("").address(city));
        }

    }

    /*
     * title 显示经纬度
     */
    public void mapTitle(View view) {
        // Every fifth tap on the title shows the current coordinates in a toast and restarts the
        // count.
        isShowLat++;
        if (isShowLat == 5) {
            isShowLat = 0;
            Toast.makeText(this, mCurrentLat + ">>>" + mCurrentLon,
                    Toast.LENGTH_LONG).show();
        }
    }

    /*
     * 返回事件
     */
    public void mapBack(View view) {
        MapBaiDus.this.finish();
    }

    /**
     * Binds all views and reads the mode from the "startAddress" extra, showing only the panel
     * that mode needs and wiring its buttons.
     */
    private void init() {
        TextView map_title = (TextView) findViewById(R.id.mapTitle_s);
        // 地图 初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        map_again = (ImageView) findViewById(R.id.map_again);
        map_origin = (TextView) findViewById(R.id.map_origin);
        map_destination = (TextView) findViewById(R.id.map_destination);
        map_distance = (TextView) findViewById(R.id.map_distance);
        map_next = (TextView) findViewById(R.id.map_next);
        map_headleft = (LinearLayout) findViewById(R.id.map_headleft);
        map_findWorker = (LinearLayout) findViewById(R.id.map_findWorker);

        map_findWorker_address = (TextView) findViewById(R.id.map_findWorker_address);
        map_findWorker_address_s = (TextView) findViewById(R.id.map_findWorker_address_s);
        map_findWorker_confirm = (TextView) findViewById(R.id.map_findWorker_confirm);
        // 办公管理
        map_officeManageLayout = (LinearLayout) findViewById(R.id.map_officeManageLayout);
        map_officeManageEditLayout = (LinearLayout) findViewById(R.id.map_officeManageEditLayout);
        map_officeManageTitle = (TextView) findViewById(R.id.map_officeManageTitle);
        map_officeManageTime = (TextView) findViewById(R.id.map_officeManageTime);
        map_officeManageAddress = (TextView) findViewById(R.id.map_officeManageAddress);
        map_officeManagecancle = (TextView) findViewById(R.id.map_officeManagecancle);
        map_officeManageConfirm = (TextView) findViewById(R.id.map_officeManageConfirm);

        map_officeManageEdit = (EditText) findViewById(R.id.map_officeManageEdit);
        uploadPhotoGridview = (CustomGridView) findViewById(R.id.map_uploadPhotoGridview);

        map_office_imgLayout = (LinearLayout) findViewById(R.id.map_office_imgLayout);
        map_addressList_sv = (ScrollView) findViewById(R.id.map_addressList_sv);
        map_addressList = (LinearLayout) findViewById(R.id.map_addressList);

        LinearLayout search_LayOut = (LinearLayout) findViewById(R.id.mapSearch);

        Intent intent = this.getIntent();
        // startAddress selects the mode; the "singtime" extra is used only by the field sign-in
        // and sign-out modes.
        startAddress = intent.getStringExtra("startAddress");
        String sign = intent.getStringExtra("singtime");
        if (!startAddress.equals("找师傅定位")) {
            // The two patrol modes only show a toast here; the first destination result in the
            // handler later sends the address back and closes the screen.
            if (startAddress.equals("巡店获取位置")) {
                Toast.makeText(this, "获取位置信息", Toast.LENGTH_LONG).show();
            } else if (startAddress.equals("巡店检核点评")) {
                Toast.makeText(this, "获取位置信息", Toast.LENGTH_LONG).show();
            } else if (startAddress.contains("外勤")) {// 办公定位
                map_officeManageLayout.setVisibility(View.VISIBLE);

                // Customer-location reuse of the office panel: hides title and time and relabels
                // the two buttons as cancel and locate.
                if (startAddress.equals("客户资料定位-借用外勤定位界面")) {
                    map_officeManageTitle.setVisibility(View.GONE);
                    map_officeManageTime.setVisibility(View.GONE);

                    map_officeManagecancle.setText("取消定位");
                    map_officeManageConfirm.setText("直接定位");
                } else {
                    // EditText of search 隐藏
                    search_LayOut.setVisibility(View.GONE);
                    // 拍照上传图片控件布局
                    LinearLayout uploadPhotoGridview_llLayout = (LinearLayout) findViewById(R.id.map_uploadPhotoGridview_ll);
                    uploadPhotoGridview_llLayout.setVisibility(View.VISIBLE);
                    uploadPhotoGridview.setVisibility(View.VISIBLE);

                    map_officeManageEditLayout.setVisibility(View.VISIBLE);
                    map_again.setVisibility(View.GONE);
                    mMapView.setVisibility(View.GONE);
                    // Builds the photo grid with one "add" tile, since the sign modes need at
                    // least one photo before confirming.
                    gridInit();

                    // Both times are parsed with the same "HH:mm" pattern, so only the time of day
                    // is compared: with "singtime" 09:00 and now 08:45 a sign-in counts as normal,
                    // and a sign-out is normal only after 09:00. If parsing throws a
                    // ParseException the affected value stays 0 and the comparison still runs.
                    long nowTime = 0; // 当前系统时间
                    long signInTime = 0;// 签到/签退时间
                    String nowTime_str = new SimpleDateFormat("HH:mm")
                            .format(new Date());
                    try {
                        nowTime = new SimpleDateFormat("HH:mm")
                                .parse(nowTime_str).getTime();
                        signInTime = new SimpleDateFormat("HH:mm")
                                .parse(sign).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (startAddress.equals("外勤签到")) {
                        map_title.setText("签到");
                        if (nowTime < signInTime) {
                            map_officeManageTime.setText("打卡时间正常");
                        } else {
                            map_officeManageTime.setText("打卡时间异常");
                        }
                        map_officeManageTitle.setText("签到");
                    }
                    if (startAddress.equals("外勤签退")) {
                        map_title.setText("签退");
                        if (nowTime > signInTime) {
                            map_officeManageTime.setText("打卡时间正常");
                        } else {
                            map_officeManageTime.setText("打卡时间异常");
                        }
                        map_officeManageTitle.setText("签退");
                    }
                }
            } else if (startAddress.contains("终端客户位置")
                    || startAddress.contains("注册客户地址")
                    || startAddress.contains("首页地址")) {
                // 返回List 地址
                map_addressList_sv.setVisibility(View.VISIBLE);
            } else {
                // Budget mode: the start coordinates arrive as decimal strings, and initOverlay
                // later draws the start marker at them.
                map_headleft.setVisibility(View.VISIBLE);
                startLat = Double.parseDouble(intent.getStringExtra("startLat"));
                startLon = Double.parseDouble(intent.getStringExtra("startLon"));
                // 下一步：终点地址和距离(km)交回预算安装页（P10_ProjectBudget_AnZhuang 的广播接收器）
                map_next.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent answer = new Intent("P10_ProjectBudget_AnZhuang");
                        answer.setPackage(getPackageName());
                        answer.putExtra("address", loctionName);
                        answer.putExtra("distance", origin);
                        sendBroadcast(answer);
                        MapBaiDus.this.finish();
                    }
                });
            }
        } else {
            map_findWorker.setVisibility(View.VISIBLE);
        }

        // Shows the mode string until a reverse result with num 0 replaces it with a real address.
        map_origin.setText(startAddress);// 起始点
        /*
         * 重新定位
         */
        map_again.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum = 1;
                if (mCurrentLat <= 0) {
                    gprs();
                } else {
                    LatLng point = new LatLng(mCurrentLat, mCurrentLon);
                    MapStatus.Builder builder = new MapStatus.Builder();

                    builder.target(point).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder.build()));
                    locationName(mCurrentLat, mCurrentLon);// 根据经纬度，查找地址
                }
            }
        });// End 重新定位 事件
        // 确定找工人位置
        map_findWorker_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty address and an empty description yield exactly "()" in loctionName, so
                // that label text means no usable address was found.
                if (!map_findWorker_address.getText().toString().equals("()")) {
                    MapBaiDus.this.finish();
                } else {
                    Toast.makeText(MapBaiDus.this,
                            "提示：未确定地理位置,请返回，重新选择！", 500).show();
                }

            }
        });
        // 取消 客户定位
        map_officeManagecancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MapBaiDus.this.finish();
            }
        });
        // 直接定位 客户定位
        map_officeManageConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String address_s = map_officeManageAddress.getText()
                        .toString();
                // Three characters or fewer is taken as no address; this rejects the empty label
                // and the two-character "()".
                if (address_s.length() <= 3) {
                    Toast.makeText(MapBaiDus.this, "无位置信息！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (startAddress.equals("客户资料定位-借用外勤定位界面")) {
                        // 终端客户（TerminalCustomer）也用这个模式打开地图：交回给最后打开的那个客户资料页
                        Object caller = null;
                        for (Object a : AppClose.getInstance().ListActivity()) {
                            if (a == TerminalCustomer.instance || a == Distribution_NewCustomerItem.instance) {
                                caller = a;
                            }
                        }
                        if (caller != null && caller == TerminalCustomer.instance) {
                            TerminalCustomer.instance.getCustomeLocation(address_s, mCurrentLat + "", mCurrentLon + "");
                        } else {
                        Distribution_NewCustomerItem.instance
                                .getCustomeLocation(address_s,
                                        mCurrentLat + "", mCurrentLon + "");
                        }
                    } else {

                        // Patrol capture hands back the reverse-geocoded name, not the label text,
                        // together with the last fix.
                        if (startAddress.equals("巡店获取位置")) {
                            PatrolShopManageDetails.instance
                                    .getAddress(loctionName, mCurrentLat,
                                            mCurrentLon);
                        } else {

                            // Only "外勤签到" maps to "0"; every other field mode, such as sign-out,
                            // sends "1".
                            String signType = "0";
                            if (startAddress.equals("外勤签到")) {
                                signType = "0";
                            } else {
                                signType = "1";
                            }
                            StringBuilder builder = new StringBuilder();
                            // At least one photo is required; the early return keeps the screen
                            // open so the user can take one.
                            if (imgname.size() == 0) {
                                Toast.makeText(MapBaiDus.this, "请拍照后重新提交！",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Joins the saved photo names with commas; two photos "a.jpg" and
                            // "b.jpg" give "a.jpg,b.jpg".
                            for (int i = 0; i < imgname.size(); i++) {
                                if (i != 0) {
                                    builder.append(",");
                                }
                                builder.append(imgname.get(i).get("idname"));
                            }
                            String content = map_officeManageEdit.getText()
                                    .toString();

                            OfficeManage.instance.singPostData(signType,
                                    address_s, mCurrentLat + "",
                                    mCurrentLon + "", builder.toString(),
                                    content);
                        }
                    }
                }
                // Reached after any branch that did not return early, so every successful hand-off
                // closes the screen.
                MapBaiDus.this.finish();
            }
        });
    }

    // 拍照上传 签到理由
    public void singReasonClick(View view) {
        // Calls showContacts2 first, then starts the camera and hides the reason chooser that the
        // grid's add tile opened.
        showContacts2(this);
        doPhoto();
        map_office_imgLayout.setVisibility(View.GONE);
    }

    // 拍照上传 签到理由 取消上传签到理由选择
    public void singOutReasonClick(View view) {
        map_office_imgLayout.setVisibility(View.GONE);
    }

    /**
     * Builds one tappable row per nearby place; stadd is the reverse-geocoded address of the
     * looked-up point, returned to the caller with whichever row is picked.
     */
    private void addressList(final List<PoiInfo> list, final String stadd) {
        map_addressList.removeAllViews();
        // 循环显示
        for (int i = 0; i < list.size(); i++) {
            LinearLayout addressTV_ll = new LinearLayout(this);
            addressTV_ll.setOrientation(LinearLayout.VERTICAL);
            final TextView addressTV = new TextView(this);
            addressTV.setText(list.get(i).name);
            // The row index is stored as a tag so the click handler can find the matching place in
            // list.
            addressTV.setTag(i);
            addressTV.setTextColor(Color.parseColor("#333333"));
            addressTV.setTextSize(15);
            addressTV.setPadding(0, 10, 0, 0);

            TextView addressText = new TextView(this);
            addressText.setText(list.get(i).address);
            addressText.setTag(i);
            addressText.setTextColor(Color.parseColor("#cccccc"));
            addressText.setTextSize(13);
            addressText.setPadding(0, 10, 0, 0);

            TextView segmentation = new TextView(this);
            segmentation.setBackgroundColor(Color.parseColor("#dddddd"));
            // A two-pixel-high, full-width divider with vertical margins separates the rows.
            LinearLayout.LayoutParams set = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2);
            set.setMargins(0, 20, 0, 20);

            addressTV_ll.addView(addressTV);
            addressTV_ll.addView(addressText);
            addressTV_ll.addView(segmentation, set);
            map_addressList.addView(addressTV_ll);

            addressTV_ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Reads the index back from the tag, returns the chosen place's coordinates
                    // and address as result extras and finishes; the province, city and district
                    // are read at click time, so they come from the latest reverse result.
                    int t = (Integer) addressTV.getTag();
                    System.out.println(t + ">>>>");
                    locationName(list.get(t).location.latitude,
                            list.get(t).location.longitude);

                    intent.putExtra("c_lat", list.get(t).location.latitude + "");
                    intent.putExtra("c_lng", list.get(t).location.longitude
                            + "");
                    intent.putExtra("c_address", list.get(t).address);
                    intent.putExtra("c_province", c_province);
                    intent.putExtra("c_city", c_city);
                    intent.putExtra("c_district", c_district);
                    intent.putExtra("stadd", stadd);
                    MapBaiDus.this.setResult(RESULT_OK, intent);
                    MapBaiDus.this.finish();
                }
            });
        }

    }

    /*
     * 逆地理编码,是一个地址描述到地理坐标之间转换的过程。我们将地址描述到地理坐标转换的过程称为地址地理编码（ Geocoding）。
     * 顾名思义，逆地址地理编码（Reverse Geocoding）就是地理坐标到地址描述的转换过程 根据坐标得到地址描述。
     */
    private void locationName(double lat, double lng) {
        // Fire-and-forget: the answer arrives in onGetReverseGeoCodeResult, which reads num and
        // changeNum as they are when the answer arrives, not when the request was made.
        LatLng ptCenter = new LatLng(lat, lng);
        // Geo搜索
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }

    /*
     * 显示坐标点 、起始点
     */
    public void initOverlay() {

        // Draws the start marker at startLat/startLon; updateMapState calls it again after
        // clearing all overlays so the marker is not lost.
        loction1 = new LatLng(startLat, startLon);
        OverlayOptions option1 = new MarkerOptions().position(loction1).icon(
                icon_warehouse);

        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option1);

    }

    /*
     * 定位
     */
    private void gprs() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Each call stops any previous client, then creates and starts a new one. onDestroy stops
        // the client held in mLocClient.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mLocClient = new LocationClient(this); // 重新声明一个定位客户端
        // 注册监听
        mLocClient.registerLocationListener(myListener);
        // 设置定位client option
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // Fixes come in the requested coordinate type, and the markers and DistanceUtil use these
        // values directly.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setNeedDeviceDirect(true);// 获取方向

        // 设置间隔时间
        option.setScanSpan(10000);
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setLocationNotify(true);
        mLocClient.setLocOption(option); // 设置client option
        mLocClient.start(); // 调用Start

    }

    /**
     * Only the click and place-click handlers act: they move the point and start a lookup; a
     * double click just stores currentPt without redrawing, and the other handlers are empty.
     */
    private void initListener() {
        // 地图操作的一些监听
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent event) {

            }

        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Marking the change as user-made lets the resulting reverse lookup rebuild the
                // address list.
                changeNum = 1;
                currentPt = point;
                updateMapState();
            }

            @Override
            public boolean onMapPoiClick(MapPoi poi) {// 这里触发点击事件
                changeNum = 1;
                currentPt = poi.getPosition();
                updateMapState();

                return false;
            }
        });

        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {

            @Override
            public void onMapLongClick(LatLng point) {

            }
        });

        mBaiduMap
                .setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {

                    @Override
                    public void onMapDoubleClick(LatLng point) {
                        currentPt = point;

                    }
                });

        mBaiduMap
                .setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                    @Override
                    public void onMapStatusChangeStart(MapStatus status) {
                    }

                    @Override
                    public void onMapStatusChangeFinish(MapStatus status) {
                    }

                    @Override
                    public void onMapStatusChange(MapStatus status) {

                    }
                });

    }

    /**
     * Replaces all overlays with a marker at currentPt, measures the distance, sets num to 1 so
     * the result fills the destination labels, starts the lookup, and redraws the start marker;
     * with no point it only prints a hint.
     */
    private void updateMapState() {
        String state = "";
        if (currentPt == null) {
            state = "点击、长按、双击地图以获取经纬度和地图状态";
        } else {
            state = "当前纬度：" + currentPt.latitude + "当前经度："
                    + currentPt.longitude;

            // 构建Marker图标
            OverlayOptions option = new MarkerOptions().position(currentPt)
                    .icon(pointIcon);
            // 在地图上添加Marker，并显示
            mBaiduMap.clear();// 清除所有覆盖物
            mBaiduMap.addOverlay(option);
            double mCurrentLat1 = currentPt.latitude;
            double mCurrentLon1 = currentPt.longitude;

            calculate(mCurrentLat1, mCurrentLon1);// 计算
            num = 1;
            locationName(mCurrentLat1, mCurrentLon1);// 根据经纬度，查找地址

        }

        initOverlay();

        MapStatus ms = mBaiduMap.getMapStatus();
        System.out.println("操作结果：" + state);
    }

    /*
     * 实现两点间距离计算
     */
    private void calculate(double lat2, double lng2) {
        // Skipped while finishing so no message is posted to a closing screen.
        if (!isFinishing()) {
            loction2 = new LatLng(lat2, lng2);
            // 传入两个点的经纬度坐标，会返回给你一个平面坐标系的距离
            double distance = DistanceUtil.getDistance(loction1, loction2);// 两点间直线距离

            System.out.println("两点间距离：" + distance);
            // DistanceUtil returns meters, so 2500 m becomes 2.5 before halfInS formats it;
            // message 2 then shows it on the main thread.
            origin = halfInS(distance / 1000) ;

            mHandler.sendEmptyMessage(2);
        }

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Resuming the map view here pairs with the pause in onPause.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or "not found" shows a toast; any other error code besides success is
        // ignored without feedback.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            System.out.println("》》》》》》》暂无");
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();

            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // On success the found point gets a marker and the camera, and then the same reverse
            // lookup as a preset city, so both search paths end the same way.
            LatLng point = new LatLng(result.getLocation().latitude,
                    result.getLocation().longitude);

            // 构建Marker图标
            OverlayOptions option = new MarkerOptions().position(point).icon(
                    search_icon);
            // 在地图上添加Marker，并显示
            mBaiduMap.clear();
            mBaiduMap.addOverlay(option);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(point).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));

            changeNum = 1;
            locationName(result.getLocation().latitude,
                    result.getLocation().longitude);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        System.out.println(num + ">>>位置信息描述>>>>>>>");
        // Results are used only when the lookup succeeded and the screen is not finishing;
        // failures show a toast.
        if (result != null) {
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (map_addressList_sv != null) {
                    if (!isFinishing()) {
                        String address = result.getAddress();

                        String locative = result.getSematicDescription();// 返回位置的语义化地址描述

                        // For example, an address "A Road 1" with description "near B" gives "A
                        // Road 1(near B)".
                        loctionName = address + "(" + locative + ")";
                        // num 0 updates the start label and num 1 the destination labels; the
                        // label change itself runs in mHandler.
                        if (num == 0) {
                            // 起点
                            mHandler.sendEmptyMessage(0);
                        } else if (num == 1) {
                            // 终点
                            mHandler.sendEmptyMessage(1);

                        }
                        System.out.println(">>>位置:" + address + ">" + locative);

                        // Only in the customer-address modes, and only while changeNum is 1, is
                        // the list rebuilt from the result's nearby places and the region fields
                        // refreshed.
                        if (changeNum == 1) {// 根据经纬度改变显示地址
                            if (startAddress != null
                                    && (startAddress.contains("终端客户位置")
                                            || startAddress.contains("注册客户地址") || startAddress
                                                .contains("首页地址"))) {

                                addressList(result.getPoiList(), address);
                                c_province = result.getAddressDetail().province;
                                c_city = result.getAddressDetail().city;
                                c_district = result.getAddressDetail().district;
                            }

                        }

                    }
                }
            } else {
                System.out.println(">>>>>>>>>>>抱歉，未能找到结果>>>>>>>");
                Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            }
        } else {
            System.out.println(">>>>>>>>>>>抱歉，未能找到结果>>>>>>>");
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        }
    }

    /*
     * 定位 监听
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Handles each periodic fix: stores it, moves the location dot, centers the camera once,
         * then recalculates the distance and looks the point up.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Once onDestroy has cleared mMapView, fixes that still arrive are dropped here.
            if (location == null || mMapView == null) {
                return;
            }

            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();

            mCurrentAccracy = location.getRadius();

            // Accuracy comes from the fix radius, and direction from mCurrentDirection.
            locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // 更新定位数据
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {// 首次开启定位
                isFirstLoc = false;

                LatLng ll = new LatLng(location.getLatitude(), location
                        .getLongitude());

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
            System.out.println(">自动定位>>>>>>>>>");
            // Steps changeNum 0 to 1 on the first fix and 1 to 2 on the next, then leaves it at 2:
            // the first fix's lookup can rebuild the list if its answer comes before the second
            // fix, and later fixes stop refreshing it until a tap, search or re-locate sets 1
            // again.
            if (changeNum == 0 || changeNum == 1) {
                changeNum++;
            }
            // Every fix also sets num to 1, so its address always lands in the destination labels.
            calculate(mCurrentLat, mCurrentLon);// 计算
            num = 1;
            locationName(mCurrentLat, mCurrentLon);// 根据经纬度，查找地址

        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /*
     * 显示
     */
    private Handler mHandler = new Handler() {
        // Runs on the main thread, so label updates from geocoder and distance callbacks all
        // happen here by message code: 0 start label, 1 destination labels, 2 distance.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    map_origin.setText(loctionName);// 起点
                    break;
                case 1:
                    map_destination.setText(loctionName);// 终点
                    map_findWorker_address_s.setText(loctionName);
                    map_findWorker_address.setText(loctionName);
                    map_officeManageAddress.setText(loctionName);
                    // In the two patrol modes the first destination address is handed back with
                    // the last fix and the screen closes without user input.
                    if (startAddress.equals("巡店获取位置")) {
                        PatrolShopManageDetails.instance.getAddress(loctionName, mCurrentLat, mCurrentLon);
                        MapBaiDus.this.finish();
                    }
                    if (startAddress.equals("巡店检核点评")) {
                        Distribution_NewTeam_leadComment.instance.teamLeadCommentAddress(loctionName, mCurrentLat, mCurrentLon);
                        MapBaiDus.this.finish();
                    }

                    break;
                case 2:
                    map_distance.setText(origin + "km");
                    break;
            }

        }
    };

    /*
     * 拍照，上传图片
     */
    private void gridInit() {
        // Builds a new adapter each time; getImg and the delete button call this to redraw the
        // grid after the lists change.
        imgAdapter = new GridAdaptero(this);
        imgAdapter.setSelectedPosition(0);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        ViewGroup.LayoutParams params = uploadPhotoGridview.getLayoutParams();

        uploadPhotoGridview.setLayoutParams(params);

        // Columns are 80 dp wide converted to pixels, such as 160 px at density 2.0, in a
        // four-column grid.
        uploadPhotoGridview.setColumnWidth((int) (80 * density));// 这个按自己喜好设置
        uploadPhotoGridview.setNumColumns(4);
        uploadPhotoGridview.setAdapter(imgAdapter);
        uploadPhotoGridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The last position, equal to the photo count, is the add tile; it opens
                        // the reason chooser only if external storage is mounted, since doPhoto
                        // writes there.
                        if (position == imgListBitmap.size()) {
                            String status = Environment.getExternalStorageState();
                            if (status.equals(Environment.MEDIA_MOUNTED)) {
                                map_office_imgLayout.setVisibility(View.VISIBLE);

                            } else {
                                Toast.makeText(
                                        getApplicationContext(),
                                        "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            // A tap on an existing photo opens PhotoActivity at that index.
                            Intent intent = new Intent(MapBaiDus.this,
                                    PhotoActivity.class);
                            intent.putExtra("ID", position);
                            intent.putExtra("sID", 03);
                            startActivity(intent);
                        }
                    }
                });

    }

    /**
     * Starts the camera writing to a new file under a temp folder on external storage; the path is
     * kept in imagePath so onActivityResult can decode the same file.
     */
    private void doPhoto() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

            File file = null;
            String state = Environment.getExternalStorageState();
            String path = Environment.getExternalStorageDirectory().getPath()
                    + "/templmg/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File f = new File(path);
                if (!f.exists()) {
                    f.mkdirs();
                }
                // The name is the current time in milliseconds, so each photo gets a new file.
                imagePath = path + System.currentTimeMillis() + ".JPEG";// 文件路径
                file = new File(imagePath);

            }
            if (null != file) {
                String imagePath2 = file.getPath();
                File imageFile2 = new File(imagePath2);
                Uri imageFileUri = null;
                // From Android N on, a content URI from the app's "<package>.provider" authority
                // is passed instead of a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 在FileProvider获取图片的URI
                    imageFileUri = FileProvider.getUriForFile(MapBaiDus.this, getApplicationContext().getPackageName() + ".provider", imageFile2);
                } else {
                    imageFileUri = Uri.fromFile(imageFile2);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);

                // Request code 1 is the code onActivityResult checks.
                startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Decodes the file written by the camera; a null bitmap is ignored by getImg.
            Bitmap newImage = BitmapFactory.decodeFile(imagePath);
            getImg(newImage);
        }
    }

    private void getImg(Bitmap newImage) {
        if (newImage == null) {
            return;
        }
        // Produces 14 digits with a 24-hour hour field, followed by "kaoqin" and the user id. Two
        // photos in the same second get the same name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        imgName = formatter.format(curDate);
        imgName += "kaoqin" + sps.getString("user_id", "");
        int height = newImage.getHeight();
        int width = newImage.getWidth();

        // Reduced to a 300-pixel centered square before it is stored, shown and saved.
        Bitmap bmp = centerSquareScaleBitmap(newImage, 300);

        PhotoActivity.bitmap3.add(bmp);
        imgListBitmap.add(bmp);
        // Saves the square as a jpg under imgName and uploads that file with the "officeimg" tag;
        // the name also goes into imgname for the sign-in post.
        imgUrlpath = FileUtils.saveFile(MapBaiDus.this, imgName + ".jpg", bmp);

        Map<String, Object> m = new HashMap<String, Object>();
        m.put("idname", imgName + ".jpg");
        imgname.add(m);

        gridInit();

        upLoadService(this, imgUrlpath, "officeimg");
    }

    // 图片信息适配器
    public class GridAdaptero extends BaseAdapter {
        private LayoutInflater listContainer; // 视图容器
        private boolean shape;
        private int selectedPosition = -1;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdaptero(Context context) {
            listContainer = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            //若gridView没有item则显示+号
            //若gridView有item则显示item，最后item显示+号
            return imgListBitmap.size() + 1;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /*
         * 设置资源 展示
         *
         * @see android.widget.Adapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {

            // Standard view recycling: a new row inflates the layout and stores its holder as a
            // tag, and a reused row takes the holder back from the tag.
            ViewHoldero holder = null;
            if (convertView == null) {
                holder = new ViewHoldero();
                // 获取list_item布局文件的视图
                convertView = listContainer.inflate(
                        R.layout.item_published_grida, null);
                // 获取控件对象
                holder.imageo = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.bto = (Button) convertView
                        .findViewById(R.id.item_grida_bt);
                // 设置控件集到convertView
                convertView.setTag(holder);

            } else {
                holder = (ViewHoldero) convertView.getTag();

            }
            // 设置图片
            if (position == imgListBitmap.size()) {
                holder.imageo.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.ic_add_pic));
                holder.bto.setVisibility(View.GONE);
            } else {
                holder.imageo.setImageBitmap(imgListBitmap.get(position));
                // Removes the photo at this position from all three parallel lists and recycles
                // its bitmap before dropping it, then rebuilds the grid so each row is bound again
                // with its new position.
                holder.bto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.bitmap3.remove(position);
                        imgListBitmap.get(position).recycle();
                        imgListBitmap.remove(position);
                        imgname.remove(position);
                        gridInit();
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Holds the image and delete button of one grid cell so getView avoids repeated lookups.
     */
    public class ViewHoldero {
        public ImageView imageo;
        public Button bto;

    }

    /**
     * 拉伸图片
     *
     * @param bitmap    原图
     * @param edgeLenth 希望得到的正方形部分的边长
     * @return 缩放截取正中部分后的位图。
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLenth) {
        // Null or a non-positive edge yields null; an image with either side at or below edgeLenth
        // is returned unchanged, so it may not be square.
        if (null == bitmap || edgeLenth <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();
        if (widthOrg > edgeLenth && heightOrg > edgeLenth) {
            // 压缩到一个最小长度是edgeLenth的bitmap
            int longerEdge = (edgeLenth * Math.max(widthOrg, heightOrg) / Math
                    .min(widthOrg, heightOrg));
            // For 4000x3000 and an edge of 300 this gives 400x300, and the crop below starts at x
            // 50, y 0 to take the middle 300x300.
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLenth;
            int scaledHeight = widthOrg > heightOrg ? edgeLenth : longerEdge;
            Bitmap scaledBitmap;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth,
                        scaledHeight, true);
            } catch (Exception e) {
                return null;
            }

            // 从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLenth) / 2;
            int yTopLeft = (scaledHeight - edgeLenth) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft,
                        edgeLenth, edgeLenth);
                // The intermediate bitmap is recycled once the crop exists; a failure in scaling
                // or cropping returns null.
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }

        return result;
    }

    /*
     * 销毁
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        setContentView(R.layout.a);
        // Stops location and releases the map view only when both exist; clearing mMapView makes
        // the location callback ignore late fixes.
        if (mMapView != null && mLocClient != null) {
            mLocClient.stop();
            mBaiduMap.setMyLocationEnabled(false);
            // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
            mMapView.onDestroy();
            mMapView = null;
        }

        // The grid is visible only in the sign-in and sign-out modes, so only then is the photo
        // viewer told to close with "3".
        if (uploadPhotoGridview.getVisibility() == View.VISIBLE) {
            if (PhotoActivity.instance != null) {
                PhotoActivity.instance.close("3");
            }

        }
        // Destroys the geocoder; no further lookups can run after this point.
        mSearch.destroy();
        map_officeManageLayout.setVisibility(View.VISIBLE);
        map_officeManageEditLayout.setVisibility(View.VISIBLE);
        map_officeManagecancle.setOnClickListener(null);
        map_officeManageConfirm.setOnClickListener(null);
        uploadPhotoGridview.setOnItemClickListener(null);
        uploadPhotoGridview.setAdapter(null);
        // Empties and drops the photo lists, adapter and view references, and detaches the click
        // listeners, before the base class finishes destruction.
        imgListBitmap.clear();
        imgname.clear();

        imgListBitmap = null;
        imgname = null;
        imgAdapter = null;
        uploadPhotoGridview = null;

        map_addressList_sv = null;
        map_addressList = null;
        map_officeManageLayout = null;
        map_officeManageEditLayout = null;
        map_officeManageTime = null;
        map_officeManageTitle = null;
        map_officeManageAddress = null;
        map_officeManagecancle = null;
        map_officeManageConfirm = null;
        map_officeManageEdit = null;
        map_findWorker_confirm = null;
        map_findWorker_address_s = null;
        map_findWorker_address = null;
        map_origin = null;
        map_destination = null;
        map_distance = null;
        if (map_next != null) {
            map_next.setOnClickListener(null);
            map_next = null;
        }
        if (map_again != null) {
            map_again.setOnClickListener(null);
            map_again = null;
        }
        map_findWorker.setVisibility(View.VISIBLE);
        map_headleft.setVisibility(View.VISIBLE);

        map_findWorker = null;
        map_headleft = null;
        startAddress = null;
        super.onDestroy();

    }
}
