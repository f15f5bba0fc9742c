/*
 * Runs a leave request screen in two modes, chosen by whether a check_id extra is present. Without
 * it, the user picks start and end times from a wheel popup, which also works out a
 * half-day-rounded day count, picks a leave type loaded by typeData, and attaches camera or
 * gallery photos through getImg; submitData then posts everything. With a check_id, jsonData fills
 * the same views from the server, downloads the attached images on a worker thread and hands each
 * one to the UI thread through mHandler, while the inputs stay locked. imgListBitmap, imgname and
 * PhotoActivity.bitmap3 change together so one index names one photo, and gridInit rebuilds the
 * grid after every change.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.PatrloShopManageBean;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewTeam_leadComment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假申请
 *
 */
public class OfficeLeaveApply extends BaseActivity {
    /**
     * Shared format that includes seconds; IsToday parses with it, so callers append ":00" to a
     * minute-precision wheel value.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Minute-precision format used only by the end-time ordering check in showWindow.
     */
    static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private RelativeLayout headLayout;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private RelativeLayout leaveTypeLayout;
    private TextView startTime;
    private TextView endTime;
    private TextView applyName;
    private TextView applyTime;
    private TextView submit;
    private TextView leaveDayNum;
    private EditText leaveEdit;
    private EditText leaveDayNumEdit;
    private CustomGridView uploadPhotoGridview;
    private ImageView startTimeIV;
    private ImageView endTimeIV;
    private ImageView leaveTypeIV;
    /**
     * Holds the xun_imgs array from jsonData; the loader thread reads it while looping, and
     * onDestroy nulls it.
     */
    private JSONArray imgja;
    private DataWheelView loopViewData;
    private ImageButton back;
    private TextView leaveName;
    private Button PhotoClick, cancelClick, doPhotoClick;
    /**
     * Replaced with a fresh instance on every gridInit call, so it holds no state across rebuilds.
     */
    private GridAdaptero imgAdapter;
    private PopupWindow popupWindow;
    private View view;
    private TextView leaveType;
    private LinearLayout leaveTypeLayoutShow;
    /**
     * Id of the chosen leave type, read from the tag of the tapped row in the type popup; it stays
     * null until a row is tapped and is sent as leave_type_id.
     */
    private String leaveArrayId;
    /**
     * Rows of [leave_type_name, leave_type_id] filled by typeData; it is null when the response
     * had no types or has not arrived yet, and then the type popup shows no rows.
     */
    private String[][] leaveArray;
    private String shenPiStatus;
    /**
     * Thumbnails shown in the grid; index i here matches index i in imgname and in
     * PhotoActivity.bitmap3.
     */
    public List<Bitmap> imgListBitmap = new ArrayList<Bitmap>();
    /**
     * Each map has one "idname" key holding an image file name; submitData joins these names with
     * commas.
     */
    private List<Map<String, Object>> imgname = new ArrayList<Map<String, Object>>();
    /**
     * Grid column width before scaling; gridInit multiplies it by the screen density, e.g. 80 ×
     * 2.0 = 160 px.
     */
    private float pixel = 80;
    private String imgUrlpath;

    private String imgName;
    /**
     * Request codes that onActivityResult uses to route camera, gallery and crop results.
     */
    private int TAKE_PICTURE = 1;
    private int RESULT_LOAD_IMAGE = 2;
    private int CUT_PHOTO_REQUEST_CODE = 3;
    /**
     * Output target handed to the camera; imagePath names the same file as a path, which is read
     * back after capture.
     */
    private Uri photoUri;
    private String imagePath;
    /**
     * Unix seconds (milliseconds / 1000) of the chosen start and end. They are set only when both
     * time fields parse, stay 0 until then, and are what submitData sends.
     */
    private long start_time;
    private long ent_time;
    /**
     * A non-null value switches onCreate into read-only detail mode and is the key that jsonData
     * queries.
     */
    private String check_id;
    /**
     * Compared with "111" in onCreate and with "111" or "222" in the adapter, where either value
     * hides the delete buttons.
     */
    private String qingPi;
    private List<PatrloShopManageBean> listBean = new ArrayList<PatrloShopManageBean>();
    /**
     * In detail mode, 1 shows the lead comment button, and only then does its click open the
     * comment screen.
     */
    private int noDone;

    private LinearLayout shenPi_linear;
    private TextView leadcomment_submit;
    private TextView shenpiName;
    private TextView shenpiShijian;
    private TextView shenpiResult;

    /**
     * The handler is created during field initialisation on the main thread, so it is bound to the
     * main looper. The image loader thread posts each image here, so the lists and gridInit() are
     * touched only on the UI thread, and not after onDestroy.
     */
    public Handler mHandler = new Handler();
    /**
     * 判断时间是否是今天以后
     */
    public static boolean IsToday(String day) throws ParseException {
        // Returns true when day is at or after the current minute, comparing year, then day of
        // year, hour and minute in turn; seconds are ignored. Example with the clock at 10:30:
        // 10:30 today gives diffDay 0, diffhour 0, diffminute 0 and true; 10:29 gives diffminute
        // -1 and false; any later day of the same year, or any later year, gives true. An
        // unparsable string throws ParseException to the caller.
        Calendar pre = Calendar.getInstance();
        Calendar predate = Calendar.getInstance();
        Date d = new Date(System.currentTimeMillis());
        pre.setTime(d);
        predate.setTime(sdf.parse(day));
        // Inside the same year the day-of-year difference settles it; a later year returns true
        // before any field difference matters, and an earlier year falls through to false.
        if (predate.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {
            int diffDay = predate.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);
            int diffhour = predate.get(Calendar.HOUR_OF_DAY)
                    - pre.get(Calendar.HOUR_OF_DAY);
            int diffminute = predate.get(Calendar.MINUTE)
                    - pre.get(Calendar.MINUTE);
            if (diffDay == 0) {// 同一天
                if (diffhour == 0) {
                    if (diffminute >= 0) {
                        return true;
                    }
                } else if (diffhour > 0) {
                    return true;
                }
            } else if (diffDay > 0) {//比今天大
                return true;
            }
        } else if (predate.get(Calendar.YEAR) > pre.get(Calendar.YEAR)) {//比今天大
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run first because it binds the views that the mode logic below shows, hides
        // and fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.officemanage_leaveapply);
        AppClose.getInstance().addActivity(this);
        init();
        leadcomment_submit = (TextView) findViewById(R.id.leadcomment_submit);
        // Starts the leave-type request in both modes; leaveArray is filled asynchronously, so a
        // type popup opened before the response arrives is empty.
        typeData();
        Intent intent = getIntent();
        String data = intent.getStringExtra("name");
        check_id = intent.getStringExtra("check_id");
        qingPi = intent.getStringExtra("QingPi");
        noDone = intent.getIntExtra("typeNoDone", 0);
        shenPiStatus = intent.getStringExtra("checkStatus");
        leaveName.setText(data);
        // Detail mode: the record is loaded from the server and every input is hidden or disabled.
        if (check_id != null) {
            // With qingPi "111" the comment button is hidden and the approval panel with its
            // result text is shown. Otherwise noDone decides: 1 shows the comment button, and any
            // other value hides it and shows the panel.
            if ("111".equals(qingPi)) {
                leadcomment_submit.setVisibility(View.GONE);
                shenPi_linear.setVisibility(View.VISIBLE);
                shenpiResult.setText("审批结果：" + shenPiStatus);
            }else {
                if (noDone == 1) {
                    leadcomment_submit.setVisibility(View.VISIBLE);
                } else {
                    leadcomment_submit.setVisibility(View.GONE);
                    shenPi_linear.setVisibility(View.VISIBLE);
                }
                shenpiResult.setText("审批结果：" + shenPiStatus);
            }
            jsonData();
            headLayout.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
            startTimeIV.setVisibility(View.GONE);
            endTimeIV.setVisibility(View.GONE);
            leaveTypeIV.setVisibility(View.GONE);
            // Clearing these listeners stops the time and type popups from opening over a loaded
            // record.
            startTimeLayout.setOnClickListener(null);
            endTimeLayout.setOnClickListener(null);
            leaveTypeLayout.setOnClickListener(null);
            leaveEdit.setEnabled(false);
            leaveDayNumEdit.setEnabled(false);
            // The read-only day count text takes the place of the editable field.
            leaveDayNum.setVisibility(View.VISIBLE);
            leaveDayNumEdit.setVisibility(View.GONE);
            leadcomment_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The comment screen receives the check id and a fixed source label, and this
                    // screen finishes so that going back skips it.
                    if (noDone == 1) {
                        Intent intent = new Intent(OfficeLeaveApply.this,
                                Distribution_NewTeam_leadComment.class);
                        intent.putExtra("id", check_id);
                        intent.putExtra("source", "外勤");
                        intent.putExtra("s_user_id", "");
                        intent.putExtra("shop_user_id", "");
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
        // Runs in both modes so the grid shows at least the add cell before any image arrives.
        gridInit();
    }


    /**
     * 提交信息
     */
    private void submitData() {
        // Called only from the submit button, after its field checks have passed.
        String url = AddressData.URLhead + "?c=user&a=apply_for_leave_insert";

        JSONObject jsonObject = new JSONObject();

        String daynum = leaveDayNum.getText().toString();
        String day = daynum.substring(daynum.length() - 1, daynum.length());


        // Joins the stored names in list order, e.g. two photos give "a.jpg,b.jpg"; with no photos
        // the value is an empty string.
        StringBuilder builderIdImg = new StringBuilder();
        if (imgname.size() != 0) {
            for (int i = 0; i < imgname.size(); i++) {
                if (i != 0) {
                    builderIdImg.append(",");
                }
                builderIdImg.append(imgname.get(i).get("idname"));
            }
        }
        // A JSONException here is only logged, and the request still goes out with whatever keys
        // were put before it.
        try {
            jsonObject.put("user_id", sps.getString("user_id", ""));
            jsonObject.put("start_time", start_time);
            jsonObject.put("end_time", ent_time);
            // The day count sent comes from the editable field with "天" appended, not from the
            // leaveDayNum text the pickers set.
            jsonObject.put("apply_for_day", leaveDayNumEdit.getText().toString()+"天");
            jsonObject.put("apply_for_content", leaveEdit.getText().toString());
            jsonObject.put("img", builderIdImg.toString());
            jsonObject.put("leave_type_id", leaveArrayId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("----------------申请post:------------" + jsonObject);
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // The server's errorMessage is shown for every response, and only errcode "0"
                    // closes the screen. A response missing either key is logged and the screen
                    // stays open.
                    Toast.makeText(OfficeLeaveApply.this, jsonObject.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getString("errcode").equals("0")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                dismiss();
                Toast.makeText(OfficeLeaveApply.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
            }
        });
        // onDestroy cancels only the detail request's tag, so this request can still call back
        // after the screen closes.
        request.setTag("submitDataleave22");
        Myapplication.getHttpQueues().add(request);
    }

    /**
     * 获取请假类型
     */
    private void typeData() {
        // The stored user_id is sent as a query parameter.
        String url = AddressData.URLhead + "?c=user&a=apply_for_leave" + "&user_id=" + sps.getString("user_id", "");
        System.out.println("请假类型url：" + url);
        // 创建一个请求
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // org.json returns "null" from getString for a JSON null, so this test skips
                    // an absent type list and leaves leaveArray as it was.
                    if (!data.getString("attence_leave_type").equals("null")) {
                        JSONArray ja = data.getJSONArray("attence_leave_type");
                        // Each row keeps the display name at index 0 and the id at index 1;
                        // showWindow reads them in that order.
                        leaveArray = new String[ja.length()][2];
                        for (int i = 0; i < ja.length(); i++) {
                            leaveArray[i][0] = ja.getJSONObject(i).getString("leave_type_name");
                            leaveArray[i][1] = ja.getJSONObject(i).getString("leave_type_id");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                Toast.makeText(OfficeLeaveApply.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
            }
        });
        request.setTag("typeDataaleave");
        Myapplication.getHttpQueues().add(request);
    }
    /**
     * 初始化数据
     */
    private void jsonData() {
        // The progress indicator shown here is closed through dismiss() on success, on a parse
        // failure and on a network error.
        BaseActivity.show();
        String url = AddressData.URLhead + "?c=user&a=attence_check_detail&check_id=" + check_id;
        System.out.println("请假详情url：" + url);
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Every field below comes from data.attence_check. A missing key throws, skips
                    // the remaining fields, and lands in the catch that closes the indicator.
                    JSONObject data = jsonObject.getJSONObject("data").getJSONObject("attence_check");
                    applyTime.setText(data.getString("apply_for_time"));
                    applyName.setText(data.getString("user_name"));
                    startTime.setText(data.getString("start_time"));
                    endTime.setText(data.getString("end_time"));
                    leaveDayNum.setText(data.getString("apply_for_day")+"天");
                    leaveEdit.setText(data.getString("apply_for_content"));
                    leaveType.setText(data.getString("leave_type_name"));
                    leaveName.setText(data.getString("father_name"));
                    // An empty approver name is shown as "无" instead of a blank.
                    if ("".equals(data.getString("father_name"))) {
                        leaveName.setText("无");
                    }

                    shenpiName.setText("审批人员：" + data.getString("father_name"));
                    shenpiShijian.setText("审批时间：" + data.getString("check_time"));
                    // Images download off the UI thread; each URL is checked for ".png" or ".jpg",
                    // and other entries are skipped.
                    if (!data.getString("xun_imgs").equals("null")) {
                        imgja = data.getJSONArray("xun_imgs");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    for (int i = 0; i < imgja.length(); i++) {
                                        // 图片展示
                                        String img = imgja.getJSONObject(i)
                                                .getString("img");
                                        if (img.contains(".png")
                                                || img.contains(".jpg")) {
                                            final Bitmap bitmap = HomePageActivity.Instance.returnBitMap(img);
                                            // The stored name is the last path segment, e.g.
                                            // ".../upload/x.jpg" gives "x.jpg", the same form of
                                            // name that getImg stores.
                                            String linshi[] = img.split("/");
                                            final Map<String, Object> map = new HashMap<String, Object>();
                                            map.put("idname",
                                                    linshi[linshi.length - 1]);
                                            // Each image is handed to the UI thread separately, so
                                            // the grid grows one photo at a time.
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // uploadPhotoGridview is nulled in onDestroy, so a
                                                    // post that arrives after the screen is gone does
                                                    // nothing.
                                                    if (uploadPhotoGridview == null) {
                                                        return;
                                                    }
                                                    // A failed download adds nothing to the three lists,
                                                    // which keeps their indices aligned, but the grid is
                                                    // still rebuilt.
                                                    if (bitmap != null) {
                                                        PhotoActivity.bitmap3.add(bitmap);
                                                        imgListBitmap.add(bitmap);
                                                        imgname.add(map);
                                                    }
                                                    gridInit();
                                                }
                                            });
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    dismiss();
                } catch (JSONException e) {
                    dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                dismiss();
                Toast.makeText(OfficeLeaveApply.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
            }
        });
        request.setTag("pswjsonDataleave");
        Myapplication.getHttpQueues().add(request);
    }

    private void gridInit() {
        // 载入底部适配器
        imgAdapter = new GridAdaptero(this);
        imgAdapter.setSelectedPosition(0);

        // 设置grid的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // The layout params are put back unchanged; cell sizing comes from the column settings
        // below.
        ViewGroup.LayoutParams params = uploadPhotoGridview.getLayoutParams();
        uploadPhotoGridview.setLayoutParams(params);
        // 80 times density, e.g. 80 × 3.0 = 240 px per column, across four columns.
        uploadPhotoGridview.setColumnWidth((int) (pixel * density));
        uploadPhotoGridview.setNumColumns(4);
        uploadPhotoGridview.setAdapter(imgAdapter);
        uploadPhotoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The last position is the add cell, because the adapter count is one more than
                // the number of images.
                if (position == imgListBitmap.size()) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        // Adding photos is offered only in new-request mode; in detail mode the
                        // add cell does nothing while storage is mounted.
                        if (check_id == null) {
                            showWindow(view, 4);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(OfficeLeaveApply.this,
                            PhotoActivity.class);
                    // PhotoActivity gets the tapped index and sID 3; the index addresses
                    // PhotoActivity.bitmap3, which stays aligned with imgListBitmap.
                    intent.putExtra("ID", position);
                    intent.putExtra("sID", 3);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * The code i selects the popup: 4 is the photo source menu, 1 the leave type list, 2 the
     * start-time wheel and 3 the end-time wheel.
     */
    private void showWindow(View parent, int i) {
        // 一个自定义的布局，作为显示的内容
        if (i == 4) {
            view = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
            doPhotoClick = (Button) view.findViewById(R.id.item_popupwindows_camerass);
            PhotoClick = (Button) view.findViewById(R.id.item_popupwindows_Photos);
            cancelClick = (Button) view.findViewById(R.id.item_popupwindows_cancels);
        } else {
            // 关联布局
            view = LayoutInflater.from(this).inflate(R.layout.officemanage_leaverapply_show, null);
            // 关联wheel
            leaveTypeLayoutShow = (LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
            // Codes 1, 2 and 3 share one layout; only the part for the chosen code is made
            // visible.
            if (i == 1) {
                leaveTypeLayoutShow.setVisibility(View.VISIBLE);
                // Cleared so the type rows are built fresh each time the popup opens.
                leaveTypeLayoutShow.removeAllViews();
            } else {
                loopViewData = (DataWheelView) view.findViewById(R.id.startLoopViewData);
                loopViewData.setVisibility(View.VISIBLE);
                loopViewData.setTitleName("选择日期");
            }
        }
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        // 设置PopupWindow的View
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.ThemeActivity2);
        // 设置popupWindow可聚焦
        popupWindow.setFocusable(true);
        // 设置popupWindow外部可点击
        popupWindow.setOutsideTouchable(true);
        // 点击其他地方消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.measure(0, 0);
        int[] views = new int[2];
        // The popup is placed with its top-left corner at the tapped view's position on screen.
        parent.getLocationOnScreen(views);
        // 设置在指定位置
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                views[0], views[1]);
        if (i == 4) {
            doPhotoClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContacts2(OfficeLeaveApply.this);
                    doPhoto();
                    popupWindow.dismiss();
                }
            });
            PhotoClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gallery pick; the chosen URI comes back through onActivityResult under
                    // RESULT_LOAD_IMAGE.
                    Intent i = new Intent(Intent.ACTION_PICK, null);
                    i.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                    popupWindow.dismiss();
                }
            });
            cancelClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } else if (i == 1) {
            // If typeData has produced no rows, the popup opens empty.
            if (leaveArray != null) {
                for (int j = 0; j < leaveArray.length; j++) {
                    // Each row shows the type name, carries its id in the view tag, and is
                    // followed by a 1-px grey separator line.
                    final TextView text = new TextView(this);
                    text.setText(leaveArray[j][0]);
                    text.setTag(leaveArray[j][1]);
                    text.setTextColor(Color.parseColor("#333333"));
                    text.setTextSize(20);
                    text.setPadding(0, 12, 0, 12);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    View view = new View(this);
                    view.setBackgroundColor(Color.parseColor("#cccccc"));
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    leaveTypeLayoutShow.addView(text, layoutParams);
                    leaveTypeLayoutShow.addView(view, layoutParams2);
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Selecting a row sets both the visible name and leaveArrayId, which
                            // is the value submitData sends.
                            leaveType.setText(text.getText().toString());
                            leaveArrayId = text.getTag().toString();

                            popupWindow.dismiss();
                        }
                    });
                }
            }
        } else {
            // Both time branches recompute the day count after any valid pick, so choosing either
            // end updates it.
            loopViewData.setListenerOKClick(new DataWheelView.OnListenerOKClick() {
                @Override
                public void selectData(String time) {
                    if (i == 2) {
                        try {
                            // A past time replaces the field with the expired message, which the
                            // submit button checks by its exact text.
                            if (!IsToday(time + ":00") ) {
                                startTime.setText("对不起,您选择的时间已过期");
                            } else {
                                startTime.setText(time);
                                String starts = startTime.getText().toString();
                                String ends = endTime.getText().toString();
                                // Both fields must parse at minute precision. If the end field is
                                // still empty, the ParseException is caught here and start_time
                                // and ent_time keep their previous values.
                                if (starts != null && ends != null) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    try {
                                        Date date = sdf.parse(starts);
                                        Date date2 = sdf.parse(ends);
                                        start_time = date.getTime() / 1000;
                                        ent_time = date2.getTime() / 1000;
                                        // The span in seconds is divided by 3 and measured in
                                        // 28800-second units. Example: 24 hours gives 86400 / 3 =
                                        // 28800, an exact multiple, so "1天"; 6 hours gives 7200,
                                        // below 14400, so "0.5天".
                                        long time1 = (ent_time - start_time) / 3;
                                        if (time1 % 28800 == 0) {
                                            leaveDayNum.setText(time1 / 28800 + "天");
                                        } else if (time1 < 14400) {
                                            leaveDayNum.setText("0.5天");
                                        } else {
                                            // time1 / 28800 is long division, so the result is the
                                            // whole units plus 0.5. Example: 36 hours gives 43200,
                                            // 43200 / 28800 = 1, lin = 10.5, floor 10, then 10 /
                                            // 10 + 0.5 = 1.5, shown as "1.5天".
                                            double lin = time1 / 28800 * 10 + 0.5;
                                            String day = Math.floor(lin) / 10
                                                    + 0.5 + "";
                                            leaveDayNum.setText(day + "天");
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // The end branch repeats the start branch's expiry check and day count, then
                    // adds the ordering check.
                    if (i == 3) {
                        try {
                            if (!IsToday(time + ":00") ) {
                                endTime.setText("对不起,您选择的时间已过期");
                            } else {
                                endTime.setText(time);
                                String starts = startTime.getText().toString();
                                String ends = endTime.getText().toString();
                                if (starts != null && ends != null) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    try {
                                        Date date = sdf.parse(starts);
                                        Date date2 = sdf.parse(ends);
                                        start_time = date.getTime() / 1000;
                                        ent_time = date2.getTime() / 1000;
                                        // Same rounding as the start branch, e.g. 2 days and 1
                                        // hour gives 176400 / 3 = 58800, which leaves a remainder,
                                        // so lin = 2 × 10 + 0.5 = 20.5, floor 20, then 20 / 10 +
                                        // 0.5 = "2.5天".
                                        long time1 = (ent_time - start_time) / 3;
                                        if (time1 % 28800 == 0) {
                                            leaveDayNum.setText(time1 / 28800 + "天");
                                        } else if (time1 < 14400) {
                                            leaveDayNum.setText("0.5天");
                                        } else {
                                            double lin = time1 / 28800 * 10 + 0.5;
                                            String day = Math.floor(lin) / 10
                                                    + 0.5 + "";
                                            leaveDayNum.setText(day + "天");
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // This ordering check runs after endTime and leaveDayNum have
                                // already been updated. On failure it clears the end time field
                                // and returns before popupWindow.dismiss(), so the picker stays
                                // open.
                                try {
                                    Date date = sdf2.parse(startTime.getText().toString());
                                    Date date2 = sdf2.parse(endTime.getText().toString());
                                    if (date2.getTime() < date.getTime()) {
                                        endTime.setText("");
                                        Toast.makeText(OfficeLeaveApply.this, "结束时间不能小于开始时间！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached after either branch, including after an expired or unparsable
                    // choice; only the ordering failure returns before it.
                    popupWindow.dismiss();
                }
            });

            loopViewData.setListenerCancleClick(new DataWheelView.OnListenerCancleClick() {

                @Override
                public void selectDataCancle() {
                    // Cancel closes the wheel without touching the fields.
                    popupWindow.dismiss();
                }
            });
        }
    }
    // 拍照获取图片
    private void doPhoto() {
        try {

            Intent getImageByCamera = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            String state = Environment.getExternalStorageState();
            // Photos go to a templmg folder under external storage, which is created if absent.
            String ioPath = Environment.getExternalStorageDirectory()
                    .getPath() + "/templmg/";
            File out = null;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File file = new File(ioPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file name is the current time in milliseconds, so each capture gets its own
                // file unless two start in the same millisecond.
                imagePath = ioPath + System.currentTimeMillis() + ".JPEG";
                out = new File(imagePath);
            }
            // When storage is not mounted, out stays null and no camera is launched, with no
            // message to the user.
            if (out != null) {
                out.getPath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",out);
                } else {
                    photoUri = Uri.fromFile(out);
                }

                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(getImageByCamera, TAKE_PICTURE);
            }
        } catch (Exception e) {
            // Any failure, such as there being no camera app, is only logged.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(
            int requestCode, final int resultCode, Intent data) {
        // The three branches are independent, and each needs RESULT_OK, so a cancelled camera or
        // picker adds nothing.
        if ((requestCode == TAKE_PICTURE) && (resultCode == RESULT_OK)) {
            // With EXTRA_OUTPUT set, the camera writes to the file and returns no bitmap, so the
            // photo is read back from imagePath.
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            getImg(bmp);
        }
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
            // The gallery branch loads the full-size image from the returned URI; getImg then
            // shrinks it.
            Uri selectedImage = data.getData();
            ContentResolver resolver = getContentResolver();
            try {
                Bitmap bmp = MediaStore.Images.Media.getBitmap(resolver,
                        selectedImage);
                getImg(bmp);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 拍照裁剪
        if (requestCode == CUT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK
                && data != null) {
            // The crop branch reads the returned bitmap from the "data" extra, matching the
            // return-data flag set in startPhotoZoom.
            Bitmap bitmap = data.getExtras().getParcelable("data");
        }
    }

    /**
     * A null bitmap is ignored. The stored name is a 24-hour "yyyyMMddHHmmss" stamp, then
     * "kaoqin", then the user_id, plus ".jpg". That name goes into imgname and is what submitData
     * joins into the "img" field. The square 300-px thumbnail is what gets saved and uploaded, not
     * the full image.
     */
    private void getImg(Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        imgName = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        imgName = imgName + "kaoqin" + sps.getString("user_id", "");
        int srcWidth = bmp.getWidth();
        int srcHeight = bmp.getHeight();
        Bitmap bit = centerSquareScaleBitmap(bmp, 300);
        // The thumbnail is appended to all three lists in the same order jsonData's loader uses,
        // which keeps their indices aligned.
        PhotoActivity.bitmap3.add(bit);
        imgListBitmap.add(bit);
        // The saved file's path is what upLoadService receives, together with "patrolShop".
        imgUrlpath = FileUtils.saveFile(this, imgName + ".jpg", bit);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("idname", imgName + ".jpg");
        imgname.add(map);

        // The grid is rebuilt before the upload starts, so the new photo shows at once.
        gridInit();
        upLoadService(this, imgUrlpath, "patrolShop");
    }
    /**
     * 居中裁剪,宽高相同 bmp 需要居中裁剪成正方形的原始位图 edge_length 希望得到的正方形的边长
     *
     * @return 居中裁剪出的正方形位图,失败则返回null
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bmp, int edge_length) {
        if (null == bmp || edge_length <= 0) {
            return null;
        }
        Bitmap result = bmp;
        int widthOrg = bmp.getWidth();
        int heightOrg = bmp.getHeight();
        // Scaling and cropping happen only when both sides exceed edge_length. Otherwise the input
        // comes back unchanged, e.g. 250×800 with edge 300 is returned as 250×800, not square.
        if (widthOrg > edge_length && heightOrg > edge_length) {
            // 压缩到一个最小长度是edge_length的bitmap
            int longerEdge = edge_length * Math.max(widthOrg, heightOrg) / Math
                    .min(widthOrg, heightOrg);
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edge_length;
            int scaledHeight = widthOrg > heightOrg ? edge_length : longerEdge;
            Bitmap scaledBitmap;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bmp, scaledWidth,
                        scaledHeight, true);
            } catch (Exception e) {
                // A failure thrown as an Exception during scaling returns null.
                return null;
            }
            // 从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edge_length) / 2;
            int yTopLeft = (scaledHeight - edge_length) / 2;
            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft,
                        edge_length, edge_length);
                // Only the intermediate scaled bitmap is recycled; the caller's bitmap is left
                // alone.
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(Uri uri) {
        // The name gets a "shop" suffix here, unlike the "kaoqin" names made in getImg.
        imgName = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        imgName = imgName + "shop";
        // Uses the crop action with a 2:3 aspect ratio and a 240×320 output and asks for the
        // result inline; it comes back under CUT_PHOTO_REQUEST_CODE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 3);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 320);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
    }
    /**
     * Binds every view and listener; onCreate calls it first, and detail mode later clears some of
     * these listeners.
     */
    private void init() {
        back = (ImageButton) findViewById(R.id.officemanage_leaveApply_back);
        submit = (TextView) findViewById(R.id.officemanage_leaveApply_submit);
        applyName = (TextView) findViewById(R.id.leaveApply_applyName);
        applyTime = (TextView) findViewById(R.id.leaveApply_applyTime);
        headLayout = (RelativeLayout) findViewById(R.id.leaveApply_headLayout);
        startTimeLayout = (RelativeLayout) findViewById(R.id.leaveApply_startTimeLayout);
        endTimeLayout = (RelativeLayout) findViewById(R.id.leaveApply_endTimeLayout);
        startTime = (TextView) findViewById(R.id.leaveApply_startTime);
        endTime = (TextView) findViewById(R.id.leaveApply_endTime);
        startTimeIV = (ImageView) findViewById(R.id.leaveApply_startTimeIV);
        endTimeIV = (ImageView) findViewById(R.id.leaveApply_endTimeIV);
        leaveTypeIV = (ImageView) findViewById(R.id.leaveApply_leaveTypeIV);
        leaveDayNum = (TextView) findViewById(R.id.leaveApply_leaveDayNum);
        leaveDayNumEdit = (EditText) findViewById(R.id.leaveApply_leaveTime);
        leaveTypeLayout = (RelativeLayout) findViewById(R.id.leaveApply_leaveTypeLayout);
        leaveType = (TextView) findViewById(R.id.leaveApply_leaveType);
        leaveEdit = (EditText) findViewById(R.id.leaveApply_leaveEdit);
        uploadPhotoGridview = (CustomGridView) findViewById(R.id.leaveApply_uploadPhotoGridview);
        leaveName = (TextView) findViewById(R.id.leaveApply_leaveName);

        shenPi_linear = (LinearLayout) findViewById(R.id.linear_shenpi);
        shenpiName = (TextView) findViewById(R.id.shenpi_name);
        shenpiShijian = (TextView) findViewById(R.id.shenpi_shijian);
        shenpiResult = (TextView) findViewById(R.id.shenpi_result);
        // The start field is preset to the current minute, so a user who only picks an end time
        // still has a start that parses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        String starttime = sdf.format(date);
        startTime.setText(starttime);
        // Each row opens the shared popup with its own code: 2 for start, 3 for end, 1 for type.
        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow(v, 2);
            }
        });

        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow(v, 3);
            }
        });

        leaveTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow(v, 1);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and the first failure shows its toast and stops:
                // expired end, expired start, empty end, empty day-count field, empty type, empty
                // reason. The expiry checks compare against the exact text the picker writes.
                if ("对不起,您选择的时间已过期".equals(endTime.getText().toString())) {
                    Toast.makeText(OfficeLeaveApply.this, "请填写正确的结束时间！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("对不起,您选择的时间已过期".equals(startTime.getText().toString())) {
                    Toast.makeText(OfficeLeaveApply.this, "请填写正确的开始时间！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(endTime.getText().toString())) {
                    Toast.makeText(OfficeLeaveApply.this, "请填写结束时间！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(leaveDayNumEdit.getText().toString())) {
                    Toast.makeText(OfficeLeaveApply.this, "请假天数不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(leaveType.getText().toString())) {
                    Toast.makeText(OfficeLeaveApply.this, "请选择请假类型！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(leaveEdit.getText().toString())) {
                    Toast.makeText(OfficeLeaveApply.this, "请填写请假事由！", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitData();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        // Only the detail request is cancelled by tag; the type and submit requests can still call
        // back.
        Myapplication.getHttpQueues().cancelAll("pswjsonDataleave");
        back.setOnClickListener(null);
        submit.setOnClickListener(null);
        startTimeLayout.setOnClickListener(null);
        endTimeLayout.setOnClickListener(null);
        leaveTypeLayout.setOnClickListener(null);
        listBean.clear();
        // The lists are emptied here before the references are dropped further down.
        imgListBitmap.clear();
        imgname.clear();
        uploadPhotoGridview.setAdapter(null);
        // The photo menu buttons exist only after the photo popup has been opened, and all three
        // are set together, so one null check covers them.
        if (doPhotoClick != null) {
            doPhotoClick.setOnClickListener(null);
            PhotoClick.setOnClickListener(null);
            cancelClick.setOnClickListener(null);
        }
        if (PhotoActivity.instance != null) {
            PhotoActivity.instance.close("345");
        }

        startTimeIV.setVisibility(View.VISIBLE);
        endTimeIV.setVisibility(View.VISIBLE);
        leaveTypeIV.setVisibility(View.VISIBLE);
        // Nulling uploadPhotoGridview below is what makes pending image posts from jsonData's
        // loader return early.
        imgja = null;
        startTimeIV = null;
        endTimeIV = null;
        leaveTypeIV = null;
        imgname = null;
        imgAdapter = null;
        uploadPhotoGridview = null;
        doPhotoClick = null;
        PhotoClick =null;
        cancelClick = null;
        loopViewData = null;
        leaveType = null;
        leaveEdit = null;
        leaveTypeLayout = null;
        leaveDayNum = null;
        startTimeLayout = null;
        headLayout = null;
        endTimeLayout = null;
        leaveName = null;
        startTime = null;
        endTime = null;
        applyTime = null;
        applyName = null;
        submit = null;
        back =null;
        listBean = null;
        setContentView(R.layout.a);
        super.onDestroy();
    }

    /**
     * Holds a grid cell's image and delete button so that a recycled cell skips the findViewById
     * lookups.
     */
    public class ViewHoldero {

        public ImageView imageo;
        public Button bto;
    }

    /**
     * 功能：自定义grida列表图片适配器的内部类
     *
     */
    @SuppressLint("InflateParams")
    public class GridAdaptero extends BaseAdapter {
        /**
         * selectedPosition is stored and returned, but getView does not read it.
         */
        private int selectedPosition = -1;// 选中的位置
        private boolean shape;
        private LayoutInflater listContainer;// 视图容器

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdaptero(Context context) {
            this.listContainer = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // One extra slot for the add cell at the end.
            return imgListBitmap.size() + 1;
        }

        @Override
        public Object getItem(int arg0) {
            // Cells get their images by position from imgListBitmap, not through getItem.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int sign, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHoldero holder;
            if (convertView == null) {
                holder = new ViewHoldero();
                view = listContainer.inflate(R.layout.item_published_grida, null);
                holder.imageo = (ImageView) view.findViewById(R.id.item_grida_image);
                holder.bto = (Button) view.findViewById(R.id.item_grida_bt);
                view.setTag(holder);
            } else {
                holder = (ViewHoldero) view.getTag();
            }

            // Cells at positions 3 and above have their image view set to GONE.
            if (sign > 2) {
                holder.imageo.setVisibility(View.GONE);
            }
            // The add cell shows the add icon and hides the delete button.
            if (sign == imgListBitmap.size()) {
                holder.imageo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_pic));
                holder.bto.setVisibility(View.GONE);
            } else {
                holder.imageo.setImageBitmap(imgListBitmap.get(sign));
                // Deleting removes the same index from PhotoActivity.bitmap3, imgListBitmap and
                // imgname so the three stay aligned, recycles the bitmap, and rebuilds the grid.
                holder.bto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.bitmap3.remove(sign);
                        imgListBitmap.get(sign).recycle();
                        imgListBitmap.remove(sign);
                        imgname.remove(sign);
                        gridInit();
                    }
                });
            }

            // When qingPi is "111" or "222", the delete button is hidden on every cell.
            if ("111".equals(qingPi) || "222".equals(qingPi)) {
                holder.bto.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
