/*
 * Shows a form for adding or editing one entry with a cover picture, a fee, a time chosen from a
 * radio dialog and a text of up to 1000 characters, then posts it as JSON. An accessories_id extra
 * that is non-empty and not "null" switches to edit mode: the fields are pre-filled, the update
 * address is used and the old cover may be kept. The cover comes from a popup offering camera or
 * gallery; onActivityResult passes the bitmap to getImg, which crops it to a 300-pixel square,
 * saves it, uploads it and records its file name for submitData. On errcode "0" the calling edit
 * screen is told to refresh and this screen closes.
 */
package cn.daldetor.jingcai.page.addgood;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsZuofaAddActivity extends BaseActivity implements View.OnClickListener {

    private Button PhotoClick;
    private EditText goods_cailiao_num;
    private Button doPhotoClick;
    private EditText goods_cailiao_price;
    private EditText goods_cailiao_name;
    private PopupWindow popupWindow;
    private Button cancelClick;
    private TextView good_zhizuoshijian;
    private TextView editNum2;
    private String chosenMakingTime;
    /**
     * Edit mode is "non-null, not empty and not the text "null""; the same three-part test recurs
     * in initView, the submit check and submitData.
     */
    private String accessories_id;
    private String imgUrlpath;
    private String imgName;
    /**
     * Set from the tag of the radio button chosen in showZhiZuoDialog; "0" until a choice is
     * confirmed.
     */
    private String reminding_time = "0";
    private EditText editContent2;
    private String stringExtraid;
    private View view;
    private String img;
    private EditText goods_cailiao_rengongfeiyong;
    private String goods_con;
    private String making_time;
    private String price;
    private String goodOrcaipu;
    private ImageView add_fengmian;

    private String daiBianji;
    private Uri photoUri;
    private String imagePath;
    /**
     * Request codes for the camera, gallery and crop results that onActivityResult tells apart.
     */
    private int TAKE_PICTURE = 1;
    private int RESULT_LOAD_IMAGE = 2;
    private int CUT_PHOTO_REQUEST_CODE = 3;
    /**
     * Every processed cover bitmap is appended here and to PhotoActivity.bitmap3.
     */
    public List<Bitmap> imgListBitmap = new ArrayList();
    /**
     * Each entry maps "idname" to a saved file name such as the 14 digits plus "menu.jpg";
     * submitData joins these names.
     */
    private List<Map<String, Object>> imgname = new ArrayList<Map<String, Object>>();
    /**
     * Sent as goods_id; stays "" when adding and becomes accessories_id when editing.
     */
    private String zhupeideID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        setContentView(R.layout.activity_goods_addzuofa);
        AppClose.getInstance().addActivity(this);

        // Each extra is null when the caller did not put it; only accessories_id is tested before
        // use here.
        stringExtraid = getIntent().getStringExtra("good_ID");
        accessories_id = getIntent().getStringExtra("accessories_id");
        img = getIntent().getStringExtra("img");
        goods_con = getIntent().getStringExtra("goods_con");
        price = getIntent().getStringExtra("price");
        making_time = getIntent().getStringExtra("making_time");
        goodOrcaipu = getIntent().getStringExtra("goodOrcaipu");
        daiBianji = getIntent().getStringExtra("daibianji");

        // initView runs after the extras are read because it tests accessories_id and pre-fills
        // from img, goods_con, making_time and price.
        initView();
    }

    private void initView() {
        LinearLayout linear_top = (LinearLayout) findViewById(R.id.linear_top);
        editContent2 = (EditText) findViewById(R.id.patrolshop_managedailyedit_editContent2);
        editNum2 = (TextView) findViewById(R.id.patrolshop_managedailyedit_editNum2);
        ImageButton goback = (ImageButton) findViewById(R.id.order_back);
        TextView submit = (TextView) findViewById(R.id.order_submit);
        LinearLayout addgood_fengmian = (LinearLayout) findViewById(R.id.addgood_fengmian);
        add_fengmian = (ImageView) findViewById(R.id.add_fengmian);
        LinearLayout goodedit_times = (LinearLayout) findViewById(R.id.goodedit_times);
        good_zhizuoshijian = (TextView) findViewById(R.id.good_zhizuoshijian);

        goods_cailiao_name  = (EditText) findViewById(R.id.goods_cailiao_name);
        goods_cailiao_num = (EditText) findViewById(R.id.goods_cailiao_num);
        goods_cailiao_price = (EditText) findViewById(R.id.goods_cailiao_price);
        goods_cailiao_rengongfeiyong = (EditText) findViewById(R.id.goods_cailiao_rengongfeiyong);
        // All four clickable views go to onClick, which dispatches on the view id.
        goodedit_times.setOnClickListener(this);

        addgood_fengmian.setOnClickListener(this);
        goback.setOnClickListener(this);
        submit.setOnClickListener(this);

        editContent2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if (arg0.length() > 1000) {
                    // Deleting text runs this watcher again, which then finds 1000 characters.
                    // Text reaching 1003 characters loses the last three, keeping the first 1000.
                    arg0.delete(1000, arg0.length());
                }
                editNum2.setText(arg0.length() + "/1000");

            }
        });

        // In edit mode the cover is loaded from the img address and the other fields are filled,
        // so the submit checks pass without retyping.
        if ((accessories_id != null) && (!accessories_id.equals("")) && (!accessories_id.equals("null"))) {
            zhupeideID = accessories_id;
            Glide.with(this).load(img).into(add_fengmian);
            editContent2.setText(goods_con);
            good_zhizuoshijian.setText(making_time);
            goods_cailiao_rengongfeiyong.setText(price);
        }

    }

    @Override
    public void onClick(View v) {
        // Submit validates in a fixed order and posts only when all four checks pass.
        switch (v.getId()) {
            case R.id.order_back:
                finish();
                break;

            case R.id.order_submit:
                // imgname is filled only by pictures taken or chosen on this screen; an edit may
                // keep the existing picture it shows instead. The checks run in this
                // order and stop at the first failure.
                if(imgname.size()<=0 && ((accessories_id == null) || accessories_id.equals("") || accessories_id.equals("null")
                        || (img == null) || img.equals("") || img.equals("null"))){
                    Toast.makeText(GoodsZuofaAddActivity.this,"步骤封面不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only an exactly empty text fails; a field of spaces passes.
                if("".equals(goods_cailiao_rengongfeiyong.getText().toString())){
                    Toast.makeText(GoodsZuofaAddActivity.this,"人工费用不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // This text is set only by the time dialog or by the edit-mode pre-fill.
                if("".equals(good_zhizuoshijian.getText().toString())){
                    Toast.makeText(GoodsZuofaAddActivity.this,"步骤时间不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if("".equals(editContent2.getText().toString())){
                    Toast.makeText(GoodsZuofaAddActivity.this,"制作方法不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                submitData();


                break;
            case R.id.goodedit_times:
                showZhiZuoDialog();
                break;

            case R.id.addgood_fengmian:
                // 4 is the only type that builds the camera/gallery popup content.
                showChoicePicWindow(v, 4);

                break;

            default:
                break;
        }

    }

    private void showZhiZuoDialog() {
        // 选择制作时间
        final AlertDialog dialog = new AlertDialog.Builder(GoodsZuofaAddActivity.this).create();
        // show() comes before setContentView so the custom layout replaces the dialog's own
        // content instead of being replaced by it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.activity_goods_dialog_goodmake_time);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final RadioGroup group = window.findViewById(R.id.group);
        TextView sureTv = window.findViewById(R.id.dialog_sure);
        TextView cancelTv = window.findViewById(R.id.dialog_cancle);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选中的哪个radiobutton
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton button = (RadioButton) group.getChildAt(i);
                    if (button.isChecked()) {
                        chosenMakingTime = button.getText().toString();
                        // The tag comes from the dialog layout; toString fails if a button has no
                        // tag.
                        reminding_time = button.getTag().toString();

                    }

                }


                good_zhizuoshijian.setText(chosenMakingTime);

                dialog.cancel();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }
    private void submitData() {
        String URLAdress;
        // The update address is used only in edit mode; otherwise material_add.
        if ((accessories_id != null) && (!accessories_id.equals("")) && (!accessories_id.equals("null"))) {
            URLAdress = AddressData.URLhead + "?c=goods&a=material_update";
        } else {
            URLAdress = AddressData.URLhead + "?c=goods&a=material_add";
        }

        // Names are joined with commas, e.g. ["a.jpg"] gives "a.jpg"; with imgname empty sbu stays
        // "".
        StringBuilder sbu = new StringBuilder();
        // imgname holds at most one name, the last picture picked (getImg replaces it).
        if(imgname.size()!= 0){
            for(int i = 0; i < imgname.size(); i++){
                if(i != 0){
                    sbu = sbu.append(",");
                }
                sbu = sbu.append(imgname.get(i).get("idname"));
            }
        }

        JSONObject object = new JSONObject();
        try {
            // "type" is always "3"; the fee field goes out as price and the good_ID extra as
            // link_id.
            object.put("type", "3");
            object.put("goods_id", zhupeideID);
            object.put("name", goods_cailiao_name.getText().toString());
            object.put("num", goods_cailiao_num.getText().toString());
            object.put("price", goods_cailiao_rengongfeiyong.getText().toString());
            object.put("link_id", stringExtraid);
            object.put("goods_con", editContent2.getText().toString());
            object.put("making_time", good_zhizuoshijian.getText().toString());
            if ((accessories_id != null) && (!accessories_id.equals("")) && (!accessories_id.equals("null"))) {
                object.put("accessories_id", accessories_id);
                // In edit mode with no new picture, the old cover's name is sent, e.g. img
                // ".../pics/a.jpg" gives "a.jpg".
                if(("".equals(sbu.toString())) || (sbu.toString().equals("null")) || (sbu.toString() == null) ){
                    // Keeps the existing picture: its file name, the part of img after the last "/".
                    object.put("img", img.substring(img.lastIndexOf("/") + 1));
                }else{
                    object.put("img", sbu.toString());
                }

            } else {
                // When adding, the submit check already required a picture, so imgname is
                // non-empty and this is the new file's name.
                object.put("img", sbu.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the whole payload before sending.
        System.out.println("-----------添加工艺object数据:" + object);

        // Volley sends the object as the JSON body of a POST and runs both callbacks on the main
        // thread, so the toasts and finish() below need no thread switch.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URLAdress, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getString throws when errcode is missing, which lands in the catch and shows
                    // the failure toast.
                    String errcode = response.getString("errcode");
                    // Only errcode "0" counts as success; anything else leaves the form open and
                    // shows a message.
                    if (errcode.equals("0")) {
                        System.out.println("-----------返回的信息:" + response.getString("errorMessage"));
                        Toast.makeText(GoodsZuofaAddActivity.this, response.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                        // For "caipu" no screen is refreshed; otherwise daibianji "bj" picks
                        // GoodsEditDaiBianActivity and any other value GoodsEditActivity, through
                        // their static instance fields, which must be set when this succeeds.
                        if (!"caipu".equals(goodOrcaipu)) {
                            if ("bj".equals(daiBianji)) {
                                GoodsEditDaiBianActivity.instance.setChangeData();
                            } else {
                                GoodsEditActivity.instance.setChangeData();
                            }
                        }
                        finish();

                    } else {
                        // A failure reply shows the server's errorMessage, or the fixed failure
                        // text when it has none.
                        Toast.makeText(GoodsZuofaAddActivity.this, response.optString("errorMessage", "数据请求失败"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(GoodsZuofaAddActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(GoodsZuofaAddActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets this request be cancelled from the shared queue by name.
        jsonObjectRequest.setTag("submitData221");
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    /**
     * 选择相机或者相册
     *
     * @param v
     */
    private void showChoicePicWindow(View v, int type) {

        // The popup view and its three buttons are built afresh on each call; onDestroy relies on
        // doPhotoClick being non-null to mean all three exist.
        if (type == 4) {
            view = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
            doPhotoClick = (Button) view.findViewById(R.id.item_popupwindows_camerass);
            PhotoClick = (Button) view.findViewById(R.id.item_popupwindows_Photos);
            cancelClick = (Button) view.findViewById(R.id.item_popupwindows_cancels);
            LinearLayout linear_photo = (LinearLayout) view.findViewById(R.id.linear_photo);
            linear_photo.setVisibility(View.VISIBLE);

        }

        WindowManager vm = (WindowManager) getSystemService(WINDOW_SERVICE);

        // The last argument makes the popup focusable, so it takes touches and the back key while
        // open.
        popupWindow	= new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // 设置popWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.ThemeActivity2);
        //点击外部可以消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //测量View
        view.measure(0, 0);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        //第一个参数的意思：是popupWindow显示基于那个view，
        popupWindow.showAtLocation(v, Gravity.BOTTOM, location[0], location[1]);

        if (type == 4) {
            doPhotoClick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    doPhoto();
                    popupWindow.dismiss();
                }
            });
            PhotoClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_PICK on the external image store lets the user choose a picture; its
                    // content Uri comes back under RESULT_LOAD_IMAGE.
                    Intent i = new Intent(Intent.ACTION_PICK, null);
                    i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                    popupWindow.dismiss();
                }
            });

            /**
             * 取消选择图片操作
             */
            cancelClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 启动相机拍摄照片
     */
    private void doPhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String state = Environment.getExternalStorageState();
            // 获取手机外部存储空间，用来保存拍照后的图片
            String storagePath = Environment.getExternalStorageDirectory().getPath() + "/templmg/";
            File file = null;
            // The camera is started only when external storage is mounted; otherwise file stays
            // null and nothing happens.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File myDir = new File(storagePath);
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // The file name is the current time in milliseconds plus ".JPEG"; imagePath is
                // kept so onActivityResult can decode the same file.
                imagePath = storagePath + System.currentTimeMillis() + ".JPEG";
                file = new File(imagePath);
            }
            if (file != null) {
                file.getPath();
                // Android N 以上需通过 FileProvider 提供文件
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                } else {
                    photoUri = Uri.fromFile(file);
                }
                // With EXTRA_OUTPUT the camera writes the full image to this file instead of
                // returning it in the result Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A failed decode yields null, which getImg ignores.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            // Decodes the file that doPhoto gave the camera.
            Bitmap bm = BitmapFactory.decodeFile(imagePath);
            getImg(bm);
        }
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                // The gallery returns a content Uri, read through the ContentResolver into a
                // full-size bitmap.
                Uri originaUri = data.getData();
                ContentResolver resolver = getContentResolver();
                //对返回的图片进行处理
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, originaUri);
                    getImg(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        //裁剪后的图片
        if (requestCode == CUT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // With return-data set in startPhotoZoom, the crop result carries its bitmap in
                // the "data" extra.
                Bundle extras = data.getExtras();
                Bitmap photo = extras.getParcelable("data");
            }
        }
    }

    /**
     * 原图处理
     *
     * @param bitmap
     */
    private void getImg(Bitmap bitmap) {
        // Cancelled or undecodable pictures arrive as null and change nothing.
        if (null == bitmap) {
            return;
        }

        // The name is 14 digits (HH is the 24-hour hour) followed by "menu". The ".jpg" form is
        // what submit sends.
        imgName = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        imgName = imgName + "menu";
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Cuts the picture to a 300-pixel centred square; smaller pictures are kept as they are.
        bitmap = centerSquareScaleBitmap(bitmap, 300);

        PhotoActivity.bitmap3.add(bitmap);
        imgListBitmap.add(bitmap);

        // The saved path is used both for the upload and for showing the cover.
        imgUrlpath = FileUtils.saveFile(this, imgName + ".jpg", bitmap);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("idname", imgName + ".jpg");

        // The step has one cover: a new picture replaces the name of the one picked before.
        imgname.clear();
        // imgname now holds just this name, so submitData sends one file name.
        imgname.add(map);
        //照片上传
        upLoadService(this, imgUrlpath,"goods_up");
        // The submit payload carries only file names; the image itself goes through the upload
        // call above.
        Glide.with(this).load(imgUrlpath).into(add_fengmian);

    }

    /**
     * Scales so the shorter side equals edgeLength and crops the centre square. Example: 600x400
     * with 300 gives longerEdge 300*600/400 = 450, a 450x300 scaled copy and a crop at x 75, y 0.
     * If either side is not above edgeLength the input is returned unchanged, which may not be
     * square. Returns null for null input, edgeLength of 0 or less, or a failed scale or crop.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            //压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;

            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }

            //从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                // Only the intermediate scaled copy is recycled; the caller's bitmap is left
                // alone.
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }

        return result;
    }

    /**
     * 裁剪照片
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // Names the file with the 14 time digits plus "shop" and asks the crop activity for a 1:1,
        // 320x320 bitmap returned in the result under CUT_PHOTO_REQUEST_CODE.
        imgName = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        imgName = imgName + "shop";
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //设置裁剪
        intent.putExtra("crop", "true");
        //aspectX aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {

        // The three popup buttons are assigned together, so checking one covers all; they are null
        // if the popup was never opened.
        if (doPhotoClick != null) {
            doPhotoClick.setOnClickListener(null);
            PhotoClick.setOnClickListener(null);
            cancelClick.setOnClickListener(null);
        }
        setContentView(R.layout.a);
        super.onDestroy();
    }

}
