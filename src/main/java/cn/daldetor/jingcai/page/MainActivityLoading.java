/*
 * On first launch this activity shows three swipeable intro pages, and on later launches it
 * forwards to MainActivityLoading2. It also starts a location lookup when no district is stored
 * yet. onCreate reads two preference files: "User" holds the intro-seen flag and "UserInfo" holds
 * the stored location. Location starts at once below Android M; from M onward it starts after the
 * permission check, or after the permission result callback. Each of these paths ends in init,
 * which builds the client that feeds MyLocationListener. Fling gestures move between the pages,
 * and the button on the last page saves the flag and opens MainActivity.
 */
package cn.daldetor.jingcai.page;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.File;

import cn.daldetor.jingcai.R;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/*引导图的跳转*/
@SuppressLint("Override")
@SuppressWarnings("deprecation")
public class MainActivityLoading extends BaseActivity implements GestureDetector.OnGestureListener {
    // 上下文
    public static MainActivityLoading instance;
    ImageView[] image = new ImageView[3];
    // 声明LayoutInflater对象
    private LayoutInflater inflater;
    // 声明ViewFlipper对象
    private ViewFlipper flipper;
    private GestureDetector detector;
    /**
     * Index of the visible intro page. onFling keeps it between 0 and 2, which matches the three
     * pages added in onCreate.
     */
    private int pageIndex;
    // 最后一个页面 ---按钮
    private ImageView ib;
    /**
     * The "User" preferences. The "oneimage" key is empty until the last intro button is tapped.
     */
    private SharedPreferences sp;
    /**
     * The "UserInfo" preferences, holding "locationCity" (district) and "locationCitys" (city).
     */
    private SharedPreferences pref;
    /**
     * Editor for pref, created only in init. MyLocationListener writes through it, so location
     * callbacks are only valid after init has run.
     */
    SharedPreferences.Editor edtior;

    // -----定位
    public LocationClient mLocationClient = null;
    /**
     * Created with the field, so the same instance is registered in init and unregistered in
     * onDestroy.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求

    @SuppressWarnings("static-access")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mainloading);
        sp = getSharedPreferences("User", this.MODE_PRIVATE);
        pref = getSharedPreferences("UserInfo", this.MODE_PRIVATE);

        AppClose.getInstance().addActivity(this);
        instance = this;
        // This activity is its own gesture listener; onTouchEvent passes every touch to this
        // detector.
        detector = new GestureDetector(this, this);
        inflater = LayoutInflater.from(this);



        //----存储卡
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File dir1 = this.getExternalCacheDir();
        }

        System.out.println(pref.getString("locationCity", "") + ">>>位置>>");
        // ---------------------------------------------加载- 定位功能
        if (pref.getString("locationCity", "").equals("")) {// SP如果没有，再定位缓存没有清
            System.out.println(">>>>>>>b>>>>>>>2222222>>>>>>没有定位-开始定位>>>>>>>");
            // From Android M, permissions are granted at run time and must be checked first.
            // Earlier versions grant them at install, so init runs directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showContacts(); // 初始化定位-百度
            } else {
                init();
            }
        } else {
            System.out.println(">>>>>>>bbbbb>>>>>已经定位-不再 定位>>>>>>>");
        }
        // ----------加载图
        if (sp.getString("oneimage", "").equals("")) {
            // An empty flag means the last-page button was never tapped. The order of addView sets
            // the swipe order that pageIndex counts.
            flipper = (ViewFlipper) findViewById(R.id.flipper);
            // 将各个页面添加到ViewFlipper容器中
            flipper.addView(loding_1());
            flipper.addView(loding_2());
            flipper.addView(loding_3());
        } else {
            // --如果是第二次登录的话-去另外一个页面
            Intent intent = new Intent(MainActivityLoading.this,MainActivityLoading2.class);
            // This activity is not finished here, so it stays on the back stack beneath
            // MainActivityLoading2.
            startActivity(intent);
        }
    }

    //------加载---
    @Override
    public void onResume() {
        super.onResume();
        //极光统计
        JPushInterface.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //极光统计

        JPushInterface.onPause(this);

    }

    /**
     * Starts location only when both coarse location and external storage writing are already
     * granted; otherwise it asks for both.
     */
    private void showContacts() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Permissions have been granted, start locating.
            init();
        } else {
            requestContactsPermissions();
        }
    }

    /**
     * Requests the location and storage permissions.
     */
    private void requestContactsPermissions() {
        // The rationale check has an empty body, so the request below is made whether or not a
        // rationale would be shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) ||ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION) ||ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)||ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_PHONE_STATE)
                ) {

        }
        System.out.println(">>>>>>>>>>5656656>>");
        // The order of the result array follows this array, so grantResults[0] is coarse location.
        ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE},BAIDU_READ_PHONE_STATE);
    }

    /**
     * The editor must exist before the client starts, since the listener writes through it. The
     * listener is registered and the options are set before start() so the first result is
     * delivered with these settings.
     */
    private void init(){
        edtior = pref.edit();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's answer becomes this method's result, so a handled fling counts as
        // consumed.
        return detector.onTouchEvent(event);
    }

    // ---1
    private View loding_1() {
        // Inflated with a null parent, so the root's layout attributes are not applied;
        // ViewFlipper gives the page default layout params when it is added.
        return inflater.inflate(R.layout.loding_1, null);
    }

    // ---2
    private View loding_2() {
        return inflater.inflate(R.layout.loding_2, null);
    }

    // ---3
    private View loding_3() {
        View view = inflater.inflate(R.layout.loding_3, null);
        ib = (ImageView) view.findViewById(R.id.detecotIB);
        // 设置按钮的单击事件
        ib.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 如果点击后 - 保存到本地
                SharedPreferences.Editor editor = sp.edit();
                // Only emptiness is checked in onCreate, so any non-empty value marks the intro as
                // seen.
                editor.putString("oneimage", "oneimage");
                // commit writes synchronously, so the flag is stored before MainActivity starts.
                editor.commit();

                Intent intent = new Intent(MainActivityLoading.this,MainActivity.class);
                startActivity(intent);

            }
        });

        return view;
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    // 手势监听开始
    public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
        // flipper stays null when onCreate skipped the intro, so gestures do nothing on that path.
        if (flipper == null) {
            return false;
        }
        // Start x minus end x above 120 px is a right-to-left swipe. For example, 400 to 250 gives
        // 150, which moves to the next page. At page 2 nothing moves, but the fling is still
        // reported as handled.
        if (e1.getX() - e2.getX() > 120) {
            if (pageIndex < 2) {
                pageIndex++;
                flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.animation_right_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.animation_left_out));
                flipper.showNext();
            }
            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            if (pageIndex > 0) {
                pageIndex--;
                flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.animation_left_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.animation_right_out));
                flipper.showPrevious();
            }
            return true;
        }
        // Swipes within 120 px either way, such as a difference of 50, are not handled.
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        if (requestCode == BAIDU_READ_PHONE_STATE) {
            System.out.println(">>>>>>>>>>69696969699999>");
            // Only the first result, coarse location, decides the outcome. For example, {GRANTED,
            // DENIED} still runs init even though storage writing was refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                init();

            } else {
                // permission has not been granted.
                Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
            }
        }
    }

    // ===============定位相关==============================================================================

    /**
     * 实现实时位置回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            StringBuffer sb = new StringBuffer(256);
            // District and city buffers. Only GPS and network results fill them.
            StringBuffer sbcity = new StringBuffer(256);
            // A GPS or network result stores the district and the city. Every other result type
            // leaves both buffers empty.
            if (location.getLocType() == BDLocation.TypeGpsLocation){// GPS定位结果
                sb.append(location.getDistrict());
                sbcity.append(location.getCity());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){// 网络定位结果
                sb.append(location.getDistrict());
                sbcity.append(location.getCity());
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation){// 离线定位结果
                // 离线定位成功，离线定位结果也是有效的
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                // 服务端网络定位失败
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                // 网络不同导致定位失败，请检查网络是否通畅
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                // 无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机
            }
            // For offline, error and other result types these strings are empty, so nothing is
            // saved below.
            String sbstring = sb.toString();
            String sbstringcity = sbcity.toString();

            //保存位置
            System.out.println(sbstring + ">>.位置..>>"+sbstringcity);
            //首先 获取 sp
            String lo = pref.getString("locationCity", "null");
            // StringBuffer.append(null) appends the text "null". The separate getDistrict() null
            // check stops that text from being saved as a district. The city is stored alongside
            // with no check of its own.
            if (!sbstring.equals("") && location.getDistrict() != null) {
                edtior.putString("locationCity", sbstring);//城镇
                edtior.putString("locationCitys",sbstringcity);//城市
                // The client keeps reporting every 2000 ms until onDestroy, so this write can
                // repeat with each update. Next launch, the stored district skips location.
                edtior.commit();
            }
        }


        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

    }

    // 设置参数
    private void initLocation() {
        // Must run inside init, before start(), so the client uses these settings. Requests repeat
        // every 2000 ms, coordinates use bd09ll, and the address is requested so district and city
        // are filled.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式：高精度
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        int span = 2000;
        option.setScanSpan(span);// 设置发起定位请求的间隔
        option.setIsNeedAddress(true);// 设置需要地址信息
        option.setOpenGps(true);// 设置使用gps
        option.setLocationNotify(true);// 设置是否当gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);// 设置需要位置语义化结果
        option.setIsNeedLocationPoiList(true);// 设置需要POI结果
        option.setIgnoreKillProcess(false);// 设置stop的时候是否杀死定位服务进程
        option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
        option.setEnableSimulateGps(false);// 设置是否需要过滤gps仿真结果
        mLocationClient.setLocOption(option);
    }


    @Override
    protected void onDestroy() {
        // The client stays null when location never started, either because a district was already
        // stored or because permission was refused.
        if (mLocationClient != null) {
            mLocationClient.unregisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }


}
