/*
 * Shows and records the handling result of one instruction. On start it fetches the saved result
 * by ID and fills in the date, status, text and a read-only grid of server image names. When the
 * "result" extra is "1", the user can instead choose yes or no, type text, and attach up to three
 * photos from the camera or gallery. Each photo is cut to a 300-pixel square, saved and uploaded
 * as soon as it is picked. Submitting posts the status, the text and the comma-joined names held
 * in imgname, then refreshes OrderDetailActivity and ObtainFragment through their static instances
 * and closes. imgListBitmap and PhotoActivity.bitmap5 hold the new thumbnails at matching indexes.
 */
package cn.daldetor.jingcai.order;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.InstructBean;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//订单详情
public class OrderDetailResultActivity extends BaseActivity implements OnClickListener {

    private TextView huibaodate, tv_res_state, order_resultSubmit;
    private CheckBox detail_result_yes, detail_result_no;
    private LinearLayout linear_res_image;
    private EditText res_context;
    private String[] stringArrayExtra;
    private ImageButton back;
    /**
     * ID keys the GET in CommentList, and result picks edit mode ("1") or read-only mode. imgName
     * holds the last generated photo name and imgUrlpath the path it was saved to.
     */
    private String ID, result, imgName, imgUrlpath;
    /**
     * Keeps the last image array parsed from the server response.
     */
    private JSONArray imgja;

    /**
     * Starts at "1" to match the yes box; the two checkbox listeners switch it between "1" and
     * "2", and submitData sends it as "status".
     */
    private String res = "1";

    private String instruction_id;

    private List<InstructBean> listBeanImage = new ArrayList<InstructBean>();

    private CustomGridView uploadPhotoGridview2;

    /**
     * initView must run first, because gridInit uses uploadPhotoGridview and CommentList uses ID
     * and the text views, all set there. imagePath is restored so that a camera result arriving
     * after the activity was recreated can still find its file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_detail_result);
        AppClose.getInstance().addActivity(this);
        initView();
        gridInit();
        CommentList();
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }

    }

    /**
     * The camera writes to the file named by imagePath, so the path must survive the activity
     * being destroyed while the camera app is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    /**
     * Calls toString on each of the three string extras, so all three must be present in the
     * launching intent.
     */
    private void initView() {
        ID = getIntent().getStringExtra("ID").toString();
        result = getIntent().getStringExtra("result").toString();
        instruction_id = getIntent().getStringExtra("instruction_id").toString();

        uploadPhotoGridview = (CustomGridView) findViewById(R.id.ps_manmgeDetails_uploadPhotoGridview);
        huibaodate = (TextView) findViewById(R.id.detail_result_date);
        LinearLayout lin = (LinearLayout) findViewById(R.id.linear_resultstate);
        linear_res_image = (LinearLayout) findViewById(R.id.uploadimg_linear);
        uploadPhotoGridview2 = (CustomGridView) findViewById(R.id.ps_manmgeDetails_uploadPhotoGridview2);
        tv_res_state = (TextView) findViewById(R.id.detail_result_done);
        order_resultSubmit = (TextView) findViewById(R.id.order_resultSubmit);
        res_context = (EditText) findViewById(R.id.detail_result_context);
        back = (ImageButton) findViewById(R.id.order_back);
        back.setOnClickListener(this);
        order_resultSubmit.setOnClickListener(this);
        detail_result_yes = (CheckBox) findViewById(R.id.detail_result_yes);
        detail_result_no = (CheckBox) findViewById(R.id.detail_result_no);
        // The two checkboxes act as a radio pair: each click forces its own box on and the other
        // off, so exactly one stays checked and res always matches it.
        detail_result_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_result_yes.setChecked(true);
                detail_result_no.setChecked(false);
                res = "1";
            }
        });
        detail_result_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_result_yes.setChecked(false);
                detail_result_no.setChecked(true);
                res = "2";
            }
        });

        // In edit mode the submit button, the yes/no boxes and the photo picker show, and the
        // server image grid is hidden. In read-only mode the picker is hidden, the server images
        // show and the text cannot be edited.
        if (result.equals("1")) {
            order_resultSubmit.setVisibility(View.VISIBLE);
            detail_result_yes.setVisibility(View.VISIBLE);
            detail_result_no.setVisibility(View.VISIBLE);
            tv_res_state.setVisibility(View.GONE);
            uploadPhotoGridview2.setVisibility(View.GONE);
            linear_res_image.setVisibility(View.VISIBLE);
        } else {
            linear_res_image.setVisibility(View.GONE);
            uploadPhotoGridview2.setVisibility(View.VISIBLE);
            res_context.setEnabled(false);
        }

        stringArrayExtra = getIntent().getStringArrayExtra("ImageTos");


    }

    private GridAdaptero2 imgAdapter2;

    /**
     * Builds the read-only grid over the same imgname list that CommentList fills. Columns are
     * pixel dp wide, converted with the screen density, and there are four per row.
     */
    @SuppressWarnings("deprecation")
    private void gridInit2() {
        imgAdapter2 = new GridAdaptero2(OrderDetailResultActivity.this, imgname);
        imgAdapter2.setSelectedPosition(0);
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕密度（方法1）
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        LayoutParams params = uploadPhotoGridview2.getLayoutParams();
        uploadPhotoGridview2.setLayoutParams(params);
        // For example, with pixel 80 and density 2.0 the column width is 160 pixels.
        uploadPhotoGridview2.setColumnWidth((int) (pixel * density));
        uploadPhotoGridview2.setNumColumns(4);
        uploadPhotoGridview2.setAdapter(imgAdapter2);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_back:
                //返回按钮
                finish();
                break;
            case R.id.order_resultSubmit:
                //提交任务结果
                submitData();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the result to the insert_transact action. The img field holds every name in imgname,
     * whether it was loaded from the server or added by a new photo.
     */
    public void submitData() {
        String url = AddressData.URLhead + "?c=Instruction&a=insert_transact";
        StringBuilder sb = new StringBuilder();
        // Joins the names with commas and no trailing comma, so ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg"; an empty list gives "".
        int size = imgname.size();
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                if (i != 0)
                    sb.append(",");
                sb.append(imgname.get(i).get("idname"));
            }
        }
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("status", res);
            jsonData.put("results", res_context.getText().toString());
            jsonData.put("img", sb.toString());
            // The user id comes from the sps preferences and falls back to "" when absent.
            jsonData.put("user_id", sps.getString("user_id", ""));
            jsonData.put("instruction_id", instruction_id);
            jsonData.put("cause", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("-----------提交结果post:" + jsonData);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, url, jsonData, new Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject arg0) {
                try {
                    // Only errcode "0" has an effect; any other code leaves the screen open with
                    // no message.
                    if (arg0.getString("errcode").equals("0")) {
                        // Both static instances must be set, since the calls go through them with
                        // no null check.
                        OrderDetailActivity.instance.setChangeData();
                        ObtainFragment.instance.jsonData();
                        Toast.makeText(OrderDetailResultActivity.this, arg0.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                arg0.printStackTrace();
                Toast.makeText(OrderDetailResultActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();

            }
        });
        jsonObjectRequest.setTag("submitData221");
        Myapplication.getHttpQueues().add(jsonObjectRequest);


    }

    /**
     * Fetches the stored result for ID and fills the date, status and text views. When images
     * exist, it appends their names to imgname and builds the read-only grid.
     */
    public void CommentList() {
        String url = AddressData.URLhead + "?c=Instruction&a=get_instruction_user&id=" + ID;
        System.out.println("-------------办理结果url:" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, new Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject arg0) {
                try {
                    JSONObject jsonData = arg0.getJSONObject("data");
                    huibaodate.setText(jsonData.getString("add_time"));
                    tv_res_state.setText(jsonData.getString("status"));
                    res_context.setText(jsonData.getString("results"));

                    String image = jsonData.getString("image");
                    // A JSON null read with getString comes back as the text "null", so this test
                    // tells a missing image list apart from a real array.
                    if (!image.equals("null")) {
                        imgja = jsonData.getJSONArray("image");
                        for (int i = 0; i < imgja.length(); i++) {
                            JSONObject jo = imgja.getJSONObject(i);
                            String img = jo.getString("img");
                            // Keeps only the part after the last comma, so "x,y,z.jpg" gives
                            // "z.jpg"; a value with no comma is kept whole.
                            String[] segments = img.split(",");
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("idname", segments[segments.length - 1]);
                            imgname.add(map);
                        }
                        System.out.println("-----------办理结果的图片数量--" + imgname.size());
                        // The read-only grid is built only when the server sent images; otherwise
                        // it keeps no adapter.
                        gridInit2();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                arg0.printStackTrace();
                Toast.makeText(OrderDetailResultActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();

            }
        });

        jsonObjectRequest.setTag("ddzlCommentList0");
        Myapplication.getHttpQueues().add(jsonObjectRequest);

    }


    private View view;
    private String imagePath;
    private GridAdaptero imgAdapter;
    private Button doPhotoClick, PhotoClick, cancelClick;
    private PopupWindow popupWindow;
    // imgList 保存了gridview中图片资源对象
    public List<Bitmap> imgListBitmap = new ArrayList<Bitmap>();
    /**
     * Grid cell edge in dp, scaled by the screen density in gridInit and gridInit2.
     */
    private float pixel = 80;// 图片的边长
    private Uri photoUri;
    private CustomGridView uploadPhotoGridview;
    /**
     * Image names keyed by "idname". This list is shared by submitData, the read-only grid adapter
     * and the delete handler in GridAdaptero.
     */
    private List<Map<String, Object>> imgname = new ArrayList<Map<String, Object>>();
    /**
     * Request codes that let onActivityResult tell camera and gallery results apart.
     */
    private int TAKE_PICTURE = 1;
    private int RESULT_LOAD_IMAGE = 2;
    private int CUT_PHOTO_REQUEST_CODE = 3;

    /**
     * Caches a cell's image and delete button on the recycled view through setTag, so getView
     * skips findViewById on reuse.
     */
    public class ViewHoldero {
        public Button bto;
        public ImageView imageo;
    }

    @SuppressLint("ResourceAsColor")
    @SuppressWarnings("deprecation")
    private void gridInit() {
        imgAdapter = new GridAdaptero(OrderDetailResultActivity.this);
        imgAdapter.setSelectedPosition(0);
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕密度（方法1）
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        LayoutParams params = uploadPhotoGridview.getLayoutParams();
        uploadPhotoGridview.setLayoutParams(params);
        uploadPhotoGridview.setColumnWidth((int) (pixel * density));
        uploadPhotoGridview.setNumColumns(4);
        uploadPhotoGridview.setAdapter(imgAdapter);
        uploadPhotoGridview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                // Caps new photos at three. With three bitmaps the add tile sits at position 3,
                // which getView hides and this check ignores.
                if (position > 2 && position == imgListBitmap.size())
                    return;
                // The add tile is always the item just past the last bitmap. The picker opens only
                // while external storage is mounted.
                if (position == imgListBitmap.size()) {// 点击的是最后一项
                    if (Environment.MEDIA_MOUNTED.equals(Environment
                            .getExternalStorageState())) {
                        showWindow(arg1);
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {// 点击图片项，进入图片浏览界面
                    Intent intent = new Intent(OrderDetailResultActivity.this,
                            PhotoActivity.class);
                    // Opens the viewer at the tapped index with sID 3.
                    intent.putExtra("ID", position);
                    intent.putExtra("sID", 3);
                    startActivity(intent);
                }
            }
        });

    }

    @SuppressLint("InflateParams")
    /************
     * 显示选择窗口
     *************/
    private void showWindow(View parent) {
        view = LayoutInflater.from(this).inflate(
                R.layout.item_popupwindows, null);
        doPhotoClick = (Button) view
                .findViewById(R.id.item_popupwindows_camerass);
        PhotoClick = (Button) view.findViewById(R.id.item_popupwindows_Photos);
        cancelClick = (Button) view
                .findViewById(R.id.item_popupwindows_cancels);
        LinearLayout pho = (LinearLayout) view.findViewById(R.id.linear_photo);
        pho.setVisibility(View.VISIBLE);
        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        // 设置外部可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.measure(0, 0);

        // 获得位置
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // The popup is anchored to the bottom of the window, not to the tapped cell.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        doPhotoClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // showContacts2 runs right before the camera is launched.
                showContacts2(OrderDetailResultActivity.this);
                doPhoto();
                popupWindow.dismiss();
            }
        });

        PhotoClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the system image picker on external media; the chosen URI comes back under
                // RESULT_LOAD_IMAGE.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
                popupWindow.dismiss();
            }
        });
        cancelClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
    }

    /************
     * 相机拍照
     *************/
    private void doPhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = null;
            String state = Environment.getExternalStorageState();
            String path = Environment.getExternalStorageDirectory().getPath()
                    + "/templmg/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File f = new File(path);
                if (!f.exists()) {
                    f.mkdirs();
                }
                // The file is named by the current millisecond time, so each shot gets its own
                // file.
                imagePath = path + System.currentTimeMillis() + ".JPEG";
                file = new File(imagePath);
            }
            if (file != null) {
                String fileName = file.getPath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    photoUri = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider",
                            file);
                } else {
                    photoUri = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a camera result, the photo is decoded from imagePath; if decoding gives null, getImg
        // returns without adding anything.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            getImg(bmp);
        }
        // 从相册选取图片
        if (requestCode == RESULT_LOAD_IMAGE
                && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            ContentResolver cr = this.getContentResolver();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, selectedImage);
                getImg(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (requestCode == CUT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = data.getExtras().getParcelable("data");
        }

    }

    /**
     * Turns a picked bitmap into a new attachment. It crops it, stores the thumbnail in both
     * lists, saves it to a file, records its name, refreshes the grid and starts the upload.
     */
    private void getImg(Bitmap bmp) {
        if (null == bmp) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        imgName = sdf.format(new java.util.Date());
        // The name is a 14-digit yyyyMMddHHmmss timestamp, then "zhiling", then the user id;
        // ".jpg" is added below.
        imgName = imgName + "zhiling" + sps.getString("user_id", "");
        int Rbmpwidth = bmp.getWidth();
        int Rbmpheight = bmp.getHeight();
        int size = 300;
        Bitmap bmp1 = centerSquareScaleBitmap(bmp, size);
        // The same bitmap is added to both lists at the same index; the delete handler relies on
        // that alignment.
        PhotoActivity.bitmap5.add(bmp1);
        imgListBitmap.add(bmp1);
        imgUrlpath = FileUtils.saveFile(OrderDetailResultActivity.this, imgName + ".jpg", bmp1);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("idname", imgName + ".jpg");
        imgname.add(map);
        gridInit();
        // Uploads the saved file as soon as it is picked, so submitData only needs to send its
        // name.
        upLoadService(OrderDetailResultActivity.this, imgUrlpath, "patrolShop"); // 上传

    }

    /**
     * 将图片按比例缩放，并截取正中间的正方形部分
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitMap, int edgeLength) {
        // Returns null for a null bitmap or a non-positive edge. A bitmap with either side at or
        // below edgeLength is returned unchanged and may not be square.
        if (null == bitMap || edgeLength <= 0) {
            return null;
        }
        Bitmap result = bitMap;
        int widthOrg = bitMap.getWidth();
        int heightOrg = bitMap.getHeight();
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            // 压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = edgeLength * Math.max(widthOrg, heightOrg)
                    / Math.min(widthOrg, heightOrg);
            // The shorter side is scaled to edgeLength and the longer side keeps the ratio. For
            // 1200x900 and edge 300: longerEdge = 300*1200/900 = 400, giving 400x300.
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitMap, scaledWidth,
                        scaledHeight, true);
            } catch (Exception e) {
                return null;
            }
            // 从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;
            // The crop starts half the surplus in from each side. For 400x300 and edge 300 that
            // gives x = 50 and y = 0, leaving a 300x300 centre square.
            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft,
                        edgeLength, edgeLength);
                // createBitmap may return its source when the crop covers it all, so the scaled
                // copy is recycled only when it differs from the result.
                if (result != scaledBitmap) {
                    scaledBitmap.recycle();
                }
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }


    private void startPhotoZoom(Uri uri) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        imgName = sdf.format(new java.util.Date());
        imgName = imgName + "shop";
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        int x = 2;
        int y = 3;
        intent.putExtra("aspectX", x);
        intent.putExtra("aspectY", y);
        int width = 240;
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", 320);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);

    }

    /**
     * Adapter for the new-photo grid. It shows one cell per entry in imgListBitmap plus a trailing
     * add tile, and each photo cell has a delete button.
     */
    @SuppressLint("InflateParams")
    public class GridAdaptero extends BaseAdapter {
        private LayoutInflater listContainer; // 视图容器
        private boolean shape;
        private int selectedPosition = -1;// 选中的位置

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdaptero(Context context) {
            listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
        }

        /**
         * The extra item is the add tile, so an empty list still shows one cell.
         */
        public int getCount() {
            return (imgListBitmap.size() + 1);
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

        /**
         * ListView Item设置
         */
        public View getView(final int position, View convertView, ViewGroup arg2) {
            // Recycled cells reuse their cached holder, but the image, the visibility and the
            // delete listener are set again on every call.
            ViewHoldero viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHoldero();
                // 获取list_item布局文件的视图
                convertView = listContainer.inflate(
                        R.layout.item_published_grida, null);
                // 获取控件对象
                viewHolder.imageo = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);

                viewHolder.bto = (Button) convertView
                        .findViewById(R.id.item_grida_bt);
                // 设置控件集到convertView

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHoldero) convertView.getTag();
            }

            // Cells past index 2 lose their image, so the add tile disappears once three photos
            // exist.
            if (position > 2) {
                viewHolder.imageo.setVisibility(View.GONE);
            } else {
                viewHolder.imageo.setVisibility(View.VISIBLE);
            }
            // The add tile shows the add-picture icon and no delete button.
            if (position == imgListBitmap.size()) {// 最后一项的位置
                viewHolder.imageo.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.ic_add_pic));
                viewHolder.bto.setVisibility(View.GONE);

            } else {
                viewHolder.imageo.setImageBitmap(imgListBitmap.get(position));
                // 删除按钮
                viewHolder.bto.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Removes the same index from both lists so they stay aligned, and the
                        // matching new photo name, which follows any loaded names in imgname. The
                        // bitmap is taken out before removal and recycled, and then the grid is
                        // rebuilt.
                        imgname.remove(imgname.size() - imgListBitmap.size() + position);
                        PhotoActivity.bitmap5.remove(position);
                        Bitmap bmp = imgListBitmap.get(position);
                        bmp.recycle();
                        imgListBitmap.remove(position);
                        gridInit();
                    }
                });
            }

            return convertView;
        }

    }

    /**
     * Read-only adapter over the image-name list passed in. It shows each name through
     * ImageLoaderUtil, with no delete button and no add tile.
     */
    @SuppressLint("InflateParams")
    public class GridAdaptero2 extends BaseAdapter {
        private LayoutInflater listContainer; // 视图容器
        private Context context;
        private boolean shape;
        private int selectedPosition = -1;// 选中的位置
        private List<Map<String, Object>> imgName;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdaptero2(Context context, List<Map<String, Object>> imgname) {
            listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
            this.context = context;
            this.imgName = imgname;
        }

        /**
         * Has no extra add tile, so an empty list shows no cells.
         */
        public int getCount() {
            return (imgName.size());
        }

        @Override
        public Object getItem(int arg0) {
            return imgName.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * ListView Item设置
         */
        public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHoldero viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHoldero();
                // 获取list_item布局文件的视图
                convertView = listContainer.inflate(
                        R.layout.item_published_grida, null);
                // 获取控件对象
                viewHolder.imageo = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);

                viewHolder.bto = (Button) convertView
                        .findViewById(R.id.item_grida_bt);
                // 设置控件集到convertView

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHoldero) convertView.getTag();
            }
            // The delete button is hidden on every cell, since server images cannot be removed
            // here.
            viewHolder.bto.setVisibility(View.GONE);
            // The stored name is passed to ImageLoaderUtil as its url, with ic_launcher as both of
            // its fallback images.
            String url = imgname.get(position).get("idname").toString();

            viewHolder.imageo.setTag(url);
            ImageLoaderUtil.getImage(context, viewHolder.imageo, url,
                    R.drawable.ic_launcher, R.drawable.ic_launcher, 0,
                    0);
            System.out.println("--------------适配器2--------" + imgname.get(position).get("idname"));

            return convertView;
        }

    }

    /**
     * Before the activity is torn down, a PhotoActivity instance that is still held is closed with
     * "45", and the content view is replaced.
     */
    @Override
    protected void onDestroy() {
        if (PhotoActivity.instance != null) {
            PhotoActivity.instance.close("45");
        }
        setContentView(R.layout.a);
        super.onDestroy();
    }

}
