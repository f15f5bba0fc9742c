/*
 * Builds and submits a new instruction: typed content, executors, copied-to people, a deadline, a
 * reminder choice and up to three square photos, sent as one JSON POST. Taps on the form rows
 * reach onClick, which opens the person picker (ExecutePersion, told which list by a "source"
 * extra), the date popup from showWindow, or the radio dialog from showDialogs. Photos come from
 * the camera or gallery through onActivityResult into getImg, which scales and saves each one and
 * appends it to imgListBitmap, imgname and PhotoActivity.bitmap3 in the same order; deleting by
 * grid position depends on those three lists staying index-aligned. The public person lists are
 * not filled in this class; setDoPeople and submitInstruct only read their "name" and "user_id"
 * entries. Saving runs the onClick checks in a fixed order and then calls submitInstruct, which
 * closes the screen when the server returns errcode "0".
 */
package cn.daldetor.jingcai.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.choiceList.ExecutePersion;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;

import com.android.volley.Request;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Covers the SimpleDateFormat instances built without a locale and the layouts inflated with a
 * null parent throughout the class.
 */
@SuppressLint({"SimpleDateFormat", "InflateParams"})
public class ZhiLingAddActivity extends BaseActivity implements OnClickListener {
    // Set in onCreate to the running screen so other classes can reach its public lists and
    // setDoPeople.
    public static ZhiLingAddActivity instance;

    private Button doPhotoClick;
    private Button PhotoClick;
    private Button cancelClick;

    private LinearLayout leaveTypeLayoutShow;
    private DataWheelView loopViewData;

    private ImageButton back;
    private EditText et_context;
    private TextView shijian, tv_closepeople, tv_closepeopleUp, remind_delay;
    // Shared pattern with seconds, used only by IsToday; the date picker's value has no seconds,
    // so selectData appends ":00" before parsing.
    static SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    // Recreated on every gridInit call, so any add or delete of a photo rebuilds the grid from
    // imgListBitmap.
    private GridAdaptero imgAdapter;
    private CustomGridView uploadPhotoGridview;                        // 配置照片gridview
    // Square thumbnails in display order; index i here matches imgname index i and
    // PhotoActivity.bitmap3 index i.
    public List<Bitmap> imgListBitmap = new ArrayList<>();

    private PopupWindow popupWindow;
    private View view;
    private String imgName, imagePath, imgUrlpath;
    private Uri photoUri;
    // Each map holds one "idname" file name; submitInstruct joins them with commas into the "img"
    // field.
    private List<Map<String, Object>> imgname = new ArrayList<>();
    // Grid column width in dp; gridInit multiplies it by screen density, so 80 at density 2.0
    // gives 160 px columns.
    private float pixel = 80;
    // reminding_time stays "0" and is submitted as such unless the reminder dialog is confirmed;
    // reminding_text stays null until then.
    private String reminding_text, reminding_time = "0";
    // Each entry is read for "name" when shown and for "user_id" when submitted; sendpeopleList is
    // used the same way for the copied-to people.
    public List<Map<String, String>> dopeopleList = new ArrayList<>();
    public List<Map<String, String>> sendpeopleList = new ArrayList<>();

    private int page = 1;
    private int pagecount = 1;
    private boolean over = false;

    // Request codes passed to startActivityForResult and told apart in onActivityResult.
    private int TAKE_PICTURE = 1;
    private int RESULT_LOAD_IMAGE = 2;
    private int CUT_PHOTO_REQUEST_CODE = 3;
    // Labels for the mode 1 popup list, one TextView plus a divider per entry.
    private String[] leaveArray = {"事假", "婚假", "产假", "调休", "病假", "年休假", "丧假", "护理假", "取消"};
    // Sent as the "info" field; showDialogs sets it to "" for the first copy-to option and to "1"
    // for the other two.
    private String infos = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zhi_ling_add);
        AppClose.getInstance().addActivity(this);

        instance = this;
        initView();
        // Restores the camera target path so a photo taken while the process was recreated can
        // still be decoded in onActivityResult.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps imagePath across recreation, because the camera result carries no image data and
        // the file path exists only in this field.
        outState.putString("imagePath", imagePath);
    }

    // Argument "do" refreshes the executor label and anything else refreshes the copied-to label;
    // names are joined in list order, e.g. entries named A and B give "A,B", and an empty list
    // leaves the label's text unchanged.
    public void setDoPeople(String str) {
        if (str.equals("do")) {
            if (dopeopleList.size() != 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < dopeopleList.size(); i++) {
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    sb.append(dopeopleList.get(i).get("name"));
                }
                tv_closepeople.setText(sb.toString());
            }
        } else {
            if (sendpeopleList.size() != 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < sendpeopleList.size(); i++) {
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    sb.append(sendpeopleList.get(i).get("name"));
                }
                tv_closepeopleUp.setText(sb.toString());
            }
        }
    }

    /* 提交指令 */
    private void submitInstruct() {
        // Endpoint is the shared base address plus a controller and action query.
        String url = AddressData.URLhead + "?c=Instruction&a=insert_instruction";
        final JSONObject obj = new JSONObject();
        StringBuffer sb = new StringBuffer();
        StringBuffer sbs = new StringBuffer();
        StringBuffer sbImg = new StringBuffer();
        // User ids are comma-joined in list order, with a comma added only once the buffer has
        // content, so there is no leading or trailing comma; the next two loops do the same for
        // copied-to ids and image names.
        for (int i = 0; i < dopeopleList.size(); i++) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(dopeopleList.get(i).get("user_id").toString());
        }
        for (int i = 0; i < sendpeopleList.size(); i++) {
            if (sbs.length() != 0) {
                sbs.append(",");
            }
            sbs.append(sendpeopleList.get(i).get("user_id").toString());
        }
        for (int i = 0; i < imgname.size(); i++) {
            if (sbImg.length() != 0) {
                sbImg.append(",");
            }
            sbImg.append(imgname.get(i).get("idname").toString());
        }
        // The pattern has no seconds, matching the text the date picker writes into shijian;
        // onClick has already turned away the placeholder and the expired message before this
        // parse.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = null;
        try {
            d = sf.parse(shijian.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            obj.put("user_id", sps.getString("user_id", ""));
            obj.put("instruction_con", et_context.getText().toString());
            obj.put("executor", sb.toString());
            // Deadline goes out in whole seconds: milliseconds divided by 1000 with truncation,
            // e.g. 90,500 ms becomes 90.
            obj.put("by_the_time", d.getTime() / 1000);
            obj.put("reminding_time", reminding_time);
            obj.put("img", sbImg.toString());
            obj.put("copied_to", sbs.toString());
            obj.put("info", infos);

            System.out.println("提交指令post:" + obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent on the shared Volley queue, and both callbacks run on the main
        // thread, so they can show toasts and finish the activity.
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST,
                url, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                try {
                    // Only errcode "0" counts as success; then the server message is shown, each
                    // instruction list fragment that currently exists reloads, and the screen
                    // closes. Any other code leaves the form open with no message.
                    if (arg0.getString("errcode").equals("0")) {
                        Toast.makeText(ZhiLingAddActivity.this,
                                arg0.getString("errorMessage"),
                                Toast.LENGTH_SHORT).show();
                        if (ObtainFragment.instance != null) {
                            ObtainFragment.instance.jsonData();
                        }
                        if (HadSendFragment.instance != null) {
                            HadSendFragment.instance.jsonData();
                        }
                        if (LookBanFragment.instance != null) {
                            LookBanFragment.instance.jsonData();
                        }
                        ZhiLingAddActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onErrorResponse(VolleyError arg0) {
                arg0.printStackTrace();
                // On a network or server failure the form stays filled, so saving can simply be
                // tried again.
                Toast.makeText(ZhiLingAddActivity.this, "请重新加载数据",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // Tag lets the shared queue cancel this screen's pending requests by the name
        // "zhilingadd".
        jsonReq.setTag("zhilingadd");
        Myapplication.getHttpQueues().add(jsonReq);
    }

    // Looks up the form views and routes every row tap to this activity's onClick, then builds the
    // photo grid.
    private void initView() {
        et_context = (EditText) findViewById(R.id.et_work_context);
        RelativeLayout linear_execution = (RelativeLayout) findViewById(R.id.linear_execution);
        LinearLayout linear_closetime = (LinearLayout) findViewById(R.id.linear_closetime);
        RelativeLayout linear_sendto = (RelativeLayout) findViewById(R.id.linear_sendto);
        LinearLayout linear_remind = (LinearLayout) findViewById(R.id.linear_remind);
        TextView save_goal = (TextView) findViewById(R.id.save_goal);
        uploadPhotoGridview = (CustomGridView) findViewById(R.id.leaveApply_uploadPhotoGridview);
        tv_closepeople = (TextView) findViewById(R.id.tv_closepeople);
        tv_closepeopleUp = (TextView) findViewById(R.id.tv_closepeopleUp);
        shijian = (TextView) findViewById(R.id.tv_closetime);
        remind_delay = (TextView) findViewById(R.id.remind_delay);
        back = (ImageButton) findViewById(R.id.order_back);
        back.setOnClickListener(this);
        linear_execution.setOnClickListener(this);
        linear_closetime.setOnClickListener(this);
        linear_sendto.setOnClickListener(this);
        linear_remind.setOnClickListener(this);
        save_goal.setOnClickListener(this);
        gridInit();
    }

    // Builds a new adapter and reattaches it, which is how the grid refreshes after a photo is
    // added or removed.
    private void gridInit() {
        imgAdapter = new GridAdaptero(this);
        imgAdapter.setSelectedPosition(0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        LayoutParams params = uploadPhotoGridview.getLayoutParams();
        // 重新赋值
        uploadPhotoGridview.setLayoutParams(params);
        uploadPhotoGridview.setColumnWidth((int) (pixel * density));
        // Four columns, although at most three photos plus the add cell are ever shown.
        uploadPhotoGridview.setNumColumns(4);
        uploadPhotoGridview.setAdapter(imgAdapter);
        uploadPhotoGridview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long arg3) {
                // When three photos exist the add cell sits at position 3 and getView hides its
                // image, so taps on it are ignored; this is what caps the photos at three.
                if (pos > 2 && pos == imgListBitmap.size()) {
                    return;
                }
                // The last cell (position equal to the photo count) is the add cell; the photo
                // chooser opens only while external storage is mounted, because the camera writes
                // its file there.
                if (pos == imgListBitmap.size()) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment
                            .getExternalStorageState())) {
                        showWindow(arg1, 4);
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // 查看图片放大
                    Intent intent2 = new Intent(ZhiLingAddActivity.this,
                            PhotoActivity.class);
                    // Passes the tapped index plus source 3 to PhotoActivity, which is given the
                    // same index space through bitmap3.
                    intent2.putExtra("ID", pos);
                    intent2.putExtra("sID", 3);
                    startActivity(intent2);
                }
            }
        });
    }

    @SuppressLint("InflateParams")
    public class GridAdaptero extends BaseAdapter {
        private LayoutInflater listContainer; // 视图容器
        private int selectedPosition = -1; // 选中的位置
        private boolean shape;

        public GridAdaptero(Context context) {
            listContainer = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        @Override
        public int getCount() {
            // The extra cell is the add button, so an empty list still shows one cell.
            return imgListBitmap.size() + 1;
        }

        @Override
        public Object getItem(int arg0) {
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Reuses the holder stored in a recycled cell's tag, so views are looked up only when
            // a cell is first inflated.
            ViewHoldero holder = null;
            // convertView为null的时候初始化convertView。
            if (convertView == null) {
                holder = new ViewHoldero();
                convertView = listContainer.inflate(R.layout.item_published_grida, null);
                holder.imageo = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.bto = (Button) convertView.findViewById(R.id.item_grida_bt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHoldero) convertView.getTag();
            }
            // Positions past 2 show no image; with three photos that hides the add cell, matching
            // the click guard in gridInit.
            if (position > 2) {
                holder.imageo.setVisibility(View.GONE);
            } else {
                holder.imageo.setVisibility(View.VISIBLE);
            }
            // The add cell shows the add icon and no delete button.
            if (position == imgListBitmap.size()) {
                holder.imageo.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.ic_add_pic));
                holder.bto.setVisibility(View.GONE);
            } else {
                holder.imageo.setImageBitmap(imgListBitmap.get(position));
                // Delete removes the same position from bitmap3, imgListBitmap and imgname,
                // recycling the bitmap first, then rebuilds the grid so later cells shift down one
                // index.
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

    public class ViewHoldero {
        public ImageView imageo;
        public Button bto;
    }

    // Dispatches every row and button tap on the form by view id.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.linear_execution:
                // getText().toString() never returns null, so this check always passes: each tap
                // on the executor row clears the label and the previous picks before opening the
                // picker with source "do".
                if (tv_closepeople.getText().toString() != null) {
                    tv_closepeople.setText("");
                    if (dopeopleList.size() != 0) {
                        dopeopleList.clear();
                    }
                }
                Intent intent = new Intent(ZhiLingAddActivity.this,
                        ExecutePersion.class);
                intent.putExtra("source", "do");
                startActivity(intent);
                break;
            case R.id.linear_closetime:
                showWindow(v, 2);
                break;
            case R.id.linear_sendto:
                // Same reset for the copied-to picks, after which the copy-to options dialog is
                // shown instead of the picker.
                if (tv_closepeopleUp.getText().toString() != null) {
                    tv_closepeopleUp.setText("");
                    if (sendpeopleList.size() != 0) {
                        sendpeopleList.clear();
                    }
                }
                showDialogs(2);
                break;
            case R.id.linear_remind:
                showDialogs(1);
                break;
            case R.id.save_goal:
                // 保存
                if ("".equals(et_context.getText().toString())) {
                    Toast.makeText(ZhiLingAddActivity.this, "请输入指令内容",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (shijian.getText().toString().contains("请选择")) {
                        Toast.makeText(ZhiLingAddActivity.this, "请选择截止时间",
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if ("".equals(tv_closepeople.getText().toString())) {
                            Toast.makeText(ZhiLingAddActivity.this, "请选择执行人",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if ("对不起,您选择的时间已过期".equals(shijian.getText().toString())) {
                                Toast.makeText(ZhiLingAddActivity.this,
                                        "请填写正确的截止时间！", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                submitInstruct();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    // Returns true when date1 is later than now or falls in the current minute, comparing year,
    // then day of year, then hour, then minute, and ignoring seconds. E.g. with the clock at 14:30
    // on the same day, 14:30 and 14:31 give true and 14:29 gives false.
    @SuppressLint("SimpleDateFormat")
    public static boolean IsToday(String date1) throws ParseException {
        // 当前系统时间
        Date date_sys = new Date(System.currentTimeMillis());// 获取当前时间
        Calendar date = Calendar.getInstance();
        date.setTime(date_sys);

        // 用户输入的时间
        Calendar dateTemp = Calendar.getInstance();
        // date1 must match the shared pattern including seconds, otherwise ParseException reaches
        // the caller.
        dateTemp.setTime(sdf.parse(date1));

        return dateTemp.get(Calendar.YEAR) != date.get(Calendar.YEAR) ?
                dateTemp.get(Calendar.YEAR) > date.get(Calendar.YEAR)
                : dateTemp.get(Calendar.DAY_OF_YEAR) != date
                .get(Calendar.DAY_OF_YEAR) ?
                dateTemp.get(Calendar.DAY_OF_YEAR) > date
                        .get(Calendar.DAY_OF_YEAR)
                : dateTemp.get(Calendar.HOUR_OF_DAY) != date
                .get(Calendar.HOUR_OF_DAY) ?
                dateTemp.get(Calendar.HOUR_OF_DAY) > date
                        .get(Calendar.HOUR_OF_DAY)
                : dateTemp.get(Calendar.MINUTE) >= date
                .get(Calendar.MINUTE) ? true : false;
    }

    /* 弹出窗口：1 类型列表，2/3 日期选择，4 选择照片 */
    private void showWindow(View parent, final int mode) {
        if (mode == 4) {
            view = LayoutInflater.from(this).inflate(
                    R.layout.item_popupwindows, null);

            doPhotoClick = (Button) view
                    .findViewById(R.id.item_popupwindows_camerass);
            PhotoClick = (Button) view
                    .findViewById(R.id.item_popupwindows_Photos);
            cancelClick = (Button) view
                    .findViewById(R.id.item_popupwindows_cancels);
            LinearLayout photoLayout = (LinearLayout) view
                    .findViewById(R.id.linear_photo);
            // 显示相机拍照等linearLayout
            photoLayout.setVisibility(View.VISIBLE);
        } else {
            view = LayoutInflater.from(this).inflate(
                    R.layout.officemanage_leaverapply_show, null);
            leaveTypeLayoutShow = (LinearLayout) view
                    .findViewById(R.id.show_leaveTypeLayout);
            if (mode == 1) {
                leaveTypeLayoutShow.setVisibility(View.VISIBLE);
                leaveTypeLayoutShow.removeAllViews();
            } else {
                loopViewData = (DataWheelView) view
                        .findViewById(R.id.startLoopViewData);
                loopViewData.setVisibility(View.VISIBLE);
                loopViewData.setTitleName("选择日期");
            }
        }

        // The third argument makes the popup focusable, so it takes key and touch input ahead of
        // the form.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.ThemeActivity2);

        // 使其聚焦
        popupWindow.setFocusable(true);

        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);

        // A background drawable has to be set for the outside-touch dismissal above to take
        // effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 获得并设置popupwindow的显示位置
        view.measure(android.view.View.MeasureSpec.UNSPECIFIED,
                android.view.View.MeasureSpec.UNSPECIFIED);
        // The popup's top-left corner is placed at the tapped view's top-left corner on screen,
        // with no gravity applied.
        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        // 显示在控件所在的位置
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0],
                location[1]);
        if (mode == 4) {
            doPhotoClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContacts2(ZhiLingAddActivity.this);
                    // Starts the camera capture and then closes the chooser.
                    doPhoto();
                    popupWindow.dismiss();
                }
            });

            PhotoClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the gallery for any image type; the chosen Uri returns under
                    // RESULT_LOAD_IMAGE.
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                    pickIntent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    System.out.println(pickIntent + ">>>>>>>>pickIntent>>>>");
                    startActivityForResult(pickIntent, RESULT_LOAD_IMAGE);
                    popupWindow.dismiss();
                }
            });

            cancelClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } else if (mode == 1) {
            // Each label is followed by a 1 px divider; tapping a label only dismisses the popup.
            for (int i = 0; i < leaveArray.length; i++) {
                final TextView textView = new TextView(this);
                textView.setText(leaveArray[i]);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(20);
                textView.setPadding(0, 12, 0, 12);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params3.gravity = Gravity.CENTER;

                View view = new View(this);
                view.setBackgroundColor(Color.parseColor("#cccccc"));
                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 1);
                leaveTypeLayoutShow.addView(textView, params3);
                leaveTypeLayoutShow.addView(view, params4);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textView.getText().toString().equals("取消");
                        popupWindow.dismiss();

                    }
                });
            }
        } else {
            // Modes 2 and 3 are handled identically: the chosen time plus ":00" is tested by
            // IsToday, and either the time or the expired message is written to the deadline
            // label, which onClick later rejects. A parse failure leaves the label as it was. The
            // popup closes in every case.
            loopViewData.setListenerOKClick(new DataWheelView.OnListenerOKClick() {
                @SuppressLint("SetTextI18n")
                @Override
                public void selectData(String select) {
                    if (mode == 2) {
                        try {
                            if (IsToday(select + ":00")) {
                                shijian.setText(select);
                            } else {
                                shijian.setText("对不起,您选择的时间已过期");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (mode == 3) {
                        try {
                            if (IsToday(select + ":00")) {
                                shijian.setText(select);
                            } else {
                                shijian.setText("对不起,您选择的时间已过期");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    popupWindow.dismiss();
                }
            });

            // Closing the wheel with cancel leaves the deadline label untouched.
            loopViewData.setListenerCancleClick(new DataWheelView.OnListenerCancleClick() {

                @Override
                public void selectDataCancle() {
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 调用相机拍照
     */
    private void doPhoto() {
        // Writes the capture into a new file in a "templmg" folder on external storage, named by
        // the current milliseconds. If storage is not mounted, no intent is started and nothing is
        // shown. Any failure while preparing or launching shows the "cannot open camera" toast.
        try {
            Intent openCameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            String storageState = Environment.getExternalStorageState();
            // 创建存储照片的路径
            String path = android.os.Environment
                    .getExternalStorageDirectory().getPath()
                    + "/templmg/";
            // 将照片文件进行封装
            File tempFile = null;
            if (Environment.MEDIA_MOUNTED.equals(storageState)) {
                File savedir = new File(path);
                if (!savedir.exists()) {
                    savedir.mkdirs();
                }
                // 封装拍摄的照片的文件
                imagePath = path + System.currentTimeMillis() + ".JPEG";
                tempFile = new File(imagePath);
            }
            if (tempFile != null) {
                tempFile.getPath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tempFile);
                } else {
                    photoUri = Uri.fromFile(tempFile);
                }
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    // Camera results are decoded from imagePath because the capture was written to EXTRA_OUTPUT;
    // gallery results are read through the content resolver from the returned Uri. Both feed
    // getImg.
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnIntent) {
        /*
         * 照相后添加照片的逻辑
         */
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            /*
             * 根据照片路径生成Bitmap对象
             */
            Bitmap photo = BitmapFactory.decodeFile(imagePath);
            getImg(photo);

        }
        /*
         * 从相册添加照片的逻辑
         */
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != imageReturnIntent) {
            Uri selectedImage = imageReturnIntent.getData();
            ContentResolver resolver = getContentResolver();
            try {
                /*
                 * 根据所选照片的Uri生成Bitmap对象
                 */
                getImg(MediaStore.Images.Media.getBitmap(resolver, selectedImage));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        /*
         * 照相后截图逻辑
         */
        if (requestCode == CUT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK
                && imageReturnIntent != null) {
            Bundle extras = imageReturnIntent.getExtras();
            Bitmap photo = extras.getParcelable("data");

        }
    }

    // Ignores a null bitmap. The file name is the current time to the second plus "zhiling" and
    // the user id. The 300 px square is appended to all three photo lists in the same order,
    // saved, recorded in imgname, and the grid is rebuilt before the upload starts.
    private void getImg(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        imgName = sdf.format(new Date());
        imgName = imgName + "zhiling" + sps.getString("user_id", "");
        bitmap.getWidth();
        bitmap.getHeight();
        bitmap = centerSquareScaleBitmap(bitmap, 300);
        PhotoActivity.bitmap3.add(bitmap);
        imgListBitmap.add(bitmap);
        // The path returned by the save is what gets uploaded.
        imgUrlpath = FileUtils.saveFile(this, imgName + ".jpg", bitmap); // 保存图片
        Map map = new HashMap();
        map.put("idname", imgName + ".jpg");
        imgname.add(map);
        gridInit();
        /* 上传照片到服务器 */
        upLoadService(this, imgUrlpath, "patrolShop");
    }

    /**
     * 将Bitmap缩放并截取中间部分，得到边长为edgeLength的正方形
     *
     * @param bmp
     * @param edgeLength
     * @return
     */
    public static Bitmap centerSquareScaleBitmap(
            Bitmap bmp, int edgeLength) {
        if (null == bmp || edgeLength <= 0) {
            return null;
        }
        Bitmap result = bmp;
        int widthOrg = bmp.getWidth();
        int heightOrg = bmp.getHeight();
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            // 压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math
                    .min(widthOrg, heightOrg);
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bmp, scaledWidth,
                        scaledHeight, true);
            } catch (Exception e) {
                return null;
            }
            // 从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;
            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft,
                        yTopLeft, edgeLength, edgeLength);
                // createBitmap can hand back the same object when the crop covers the whole scaled
                // image (a square input), so the intermediate is recycled only when it is a
                // separate bitmap.
                if (result != scaledBitmap) {
                    scaledBitmap.recycle();
                }
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    /**
     * 裁剪
     */
    private void startPhotoZoom(Uri imgUrl) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        imgName = sdf.format(new Date());
        imgName = imgName + "shop";
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUrl, "image/*");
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

    /* 弹出对话框参数配置 */
    private void showDialogs(final int type) {
        // 获取dialog布局的View对象.View对象,dialog布局的控制，对象的实例化
        final AlertDialog dialog = new AlertDialog.Builder(ZhiLingAddActivity.this)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        // 注意：在设置布局文件之前调用
        window.setContentView(R.layout.dialog_misson_remind);
        // 设置属性
        window.setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // 单选按钮
        final RadioGroup group = (RadioGroup) window.findViewById(R.id.group);
        LinearLayout layout01 = (LinearLayout) window
                .findViewById(R.id.zhiling_layout01);
        LinearLayout layout02 = (LinearLayout) window
                .findViewById(R.id.zhiling_layout02);
        TextView sure = (TextView) window.findViewById(R.id.dialog_sure);
        TextView cancle = (TextView) window.findViewById(R.id.dialog_cancle);
        final TextView tv01 = (TextView) window.findViewById(R.id.zhiling_tv01);
        final TextView tv02 = (TextView) window.findViewById(R.id.zhiling_tv02);
        final TextView tv03 = (TextView) window.findViewById(R.id.zhiling_tv03);
        if (type == 1) {
            layout02.setVisibility(View.GONE);
        } else {
            layout01.setVisibility(View.GONE);
        }
        tv01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhiLingAddActivity.this,
                        ExecutePersion.class);
                intent.putExtra("source", "send");
                startActivity(intent);
                infos = "";
                dialog.cancel();
            }
        });

        tv02.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhiLingAddActivity.this,
                        ExecutePersion.class);
                intent.putExtra("source", "jingxiao01");
                startActivity(intent);
                infos = "1";
                dialog.cancel();
            }
        });

        tv03.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhiLingAddActivity.this,
                        ExecutePersion.class);
                intent.putExtra("source", "jingxiao02");
                startActivity(intent);
                infos = "1";
                dialog.cancel();
            }
        });

        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Every child of the group is cast to RadioButton and must carry a tag; if several
                // report checked, the last one wins. If none is checked, the previous values stay,
                // so the label shows the earlier reminder or is blank on the first use.
                int len = group.getChildCount();
                for (int j = 0; j < len; j++) {
                    RadioButton rb = (RadioButton) group.getChildAt(j);
                    if (rb.isChecked()) {
                        // 记录选中项的文字
                        reminding_text = rb.getText().toString();
                        // 提醒时间取自按钮的tag
                        reminding_time = rb.getTag().toString();
                    }
                }
                // Shows the chosen reminder text; reminding_time, from the tag, is what gets
                // submitted.
                remind_delay.setText(reminding_text);
                dialog.cancel();
            }
        });

        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 取消dialog
                dialog.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the photo viewer with source "3", matching the sID passed when it was opened from
        // this grid.
        if (PhotoActivity.instance != null) {
            PhotoActivity.instance.close("3");
        }
        back.setOnClickListener(null);
        imgListBitmap.clear();
        imgname.clear();
        uploadPhotoGridview.setAdapter(null);
        // The three chooser buttons are created together only in showWindow mode 4, so testing one
        // covers all three.
        if (doPhotoClick != null) {
            doPhotoClick.setOnClickListener(null);
            PhotoClick.setOnClickListener(null);
            cancelClick.setOnClickListener(null);
        }
        // Drops the view and list references once listeners and adapter are detached.
        tv_closepeopleUp = tv_closepeople = null;
        imgname = null;
        imgAdapter = null;
        uploadPhotoGridview = null;
        doPhotoClick = null;
        PhotoClick = null;
        cancelClick = null;
        loopViewData = null;
        back = null;
        setContentView(R.layout.a);
        super.onDestroy();
    }
}
