/*
 * Shows the details of one instruction and the comments and handling result attached to it.
 * initView reads the CURRENT, instruction_id and instruction_user_id extras and binds the views.
 * CommentList then requests the instruction detail, fills the text views and the comment list, and
 * loads the image bitmaps on a worker thread, which hands them to mHandler to build the first
 * grid. On a successful detail response it calls CommentResult, which uses the ID from that
 * response to fetch the handling result and fill the second grid. onClick opens the comment editor
 * or the result screen, and setChangeData reloads everything.
 */
package cn.daldetor.jingcai.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.InstructAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.InstructBean;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.SpAccountListview;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审陪单中查看指令页
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * This container is hidden only when CURRENT is "2" and the instruction's status is "待执行";
     * otherwise it keeps its layout visibility.
     */
    private LinearLayout zlorder_la33;
    private TextView detail_result;
    private ImageView edit_image;
    /**
     * listBean holds the comment rows for the list view, and listBeanImage holds the image beans
     * behind the first grid. CommentList clears both before each request.
     */
    private List<InstructBean> listBean = new ArrayList<InstructBean>();
    private List<InstructBean> listBeanImage = new ArrayList<InstructBean>();
    private SpAccountListview listview;
    private InstructAdapter adapter;
    private View view;
    private TextView doname,state,jiezhidate,context2,createname,date,huibaodate,detail_namecreate_s;
    private EditText res_context;
    private LinearLayout detail_state_conLL;
    /**
     * current is the CURRENT extra; the code tests only for "1" and "2". ID is empty until a
     * detail response arrives. It then drives CommentResult's URL and is passed on to both
     * follow-up screens.
     */
    private String current,instruction_id,instruction_user_id,ID;
    private PopupWindow popupWindow;
    private CustomGridView uploadPhotoGridview,uploadPhotoGridview2;
    private GridAdaptero imgAdapter;
    /**
     * Assigned in onCreate, so it refers to the most recently created instance of this screen.
     */
    public static OrderDetailActivity instance = null;
    /**
     * Holds every image URL from the detail response, in server order, including ones that are not
     * loaded as bitmaps. It is sent to the result screen as "ImageTos".
     */
    private String[] arrayImageTos;
    private String imagePath,imgUrlpath;
    /**
     * Grid column width in density-independent units; for example, on a screen with density 2.0
     * each column is set to 80 × 2.0 = 160 pixels.
     */
    private float pixel = 80;
    public List<Bitmap> imgListBitmap = new ArrayList<Bitmap>();
    private String imgName;
    private Button cancelClick;
    private Button doPhotoClick,PhotoClick;
    private Uri photoUri;
    /**
     * Starts empty and is only ever appended to. Each detail response adds every commenter's name
     * to it.
     */
    private String pingLunName="";
    private GridAdaptero2 imgAdapter2;
    /**
     * Each map has one key, "idname", holding the last comma-separated piece of a result image
     * string. This list backs the second grid.
     */
    private List<Map<String , Object>> imgname = new ArrayList<Map<String , Object>>();
    /**
     * Called on the main thread with a message whose obj is the list of successfully loaded image
     * beans. The message's what value is not read.
     */
    private Handler mHandler = new Handler(){
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(android.os.Message msg) {
            // The beans are appended, so the grid shows whatever listBeanImage holds at this
            // point. gridInit then builds a fresh adapter over it.
            listBeanImage.addAll((List<InstructBean>) msg.obj);
            gridInit();
        };
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_detail);
        // Registers the screen with AppClose so it can be closed together with the other
        // activities tracked there.
        AppClose.getInstance().addActivity(OrderDetailActivity.this);
        instance = this;
        // initView must run before CommentList, because the request URL is built from
        // instruction_user_id and instruction_id, which initView reads from the intent.
        initView();
        CommentList();
    }

    /**
     *刷新数据
     */
    public void setChangeData() {
        // The label set here is provisional. The reload below resets it from the returned status,
        // and in view mode the label is then hidden.
        edit_image.setVisibility(View.VISIBLE);
        detail_result.setText("查看办理结果");
        CommentList();
    }

    /**
     * gridview展示图片
     */
    public void gridInit() {
        // A new adapter is made on each call, but it wraps the same listBeanImage list that the
        // handler appends to.
        imgAdapter = new GridAdaptero(OrderDetailActivity.this , listBeanImage);
        imgAdapter.setSelectedPosition(0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        ViewGroup.LayoutParams params = uploadPhotoGridview.getLayoutParams();
        uploadPhotoGridview.setLayoutParams(params);
        // Four columns of pixel × density each; at density 3.0 that is 240 pixels per column.
        uploadPhotoGridview.setColumnWidth((int) (pixel * density));
        uploadPhotoGridview.setNumColumns(4);
        uploadPhotoGridview.setAdapter(imgAdapter);

        // The clicked position is passed to PhotoActivity as "ID", along with "sID" 3. Beans and
        // bitmaps are added in pairs in CommentList's worker, so the grid position lines up with
        // the order of that worker's additions to PhotoActivity.bitmap3.
        uploadPhotoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Intent intent = new Intent(OrderDetailActivity.this, PhotoActivity.class);
                intent.putExtra("ID", position);
                intent.putExtra("sID", 3);
                startActivity(intent);
            }
        });
    }
    /**
     * gridview展示图片
     */
    private void gridInit2() {
        // Sized like the first grid but with no click listener, so result images can only be
        // viewed in place.
        imgAdapter2 = new GridAdaptero2(OrderDetailActivity.this, imgname);
        imgAdapter2.setSelectedPosition(0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        ViewGroup.LayoutParams params = uploadPhotoGridview2.getLayoutParams();
        uploadPhotoGridview2.setLayoutParams(params);
        uploadPhotoGridview2.setColumnWidth((int) (pixel * density));
        uploadPhotoGridview2.setNumColumns(4);
        uploadPhotoGridview2.setAdapter(imgAdapter2);
    }
    /**
     * 调取评论信息
     */
    public void CommentList() {
        // Both lists are emptied and their adapters notified before the request goes out, so old
        // rows and images disappear while the reload is in flight.
        listBean.clear();
        listBeanImage.clear();
        if (adapter != null)
            adapter.onChage(listBean, 3, "");
        if (imgAdapter != null)
            imgAdapter.notifyDataSetChanged();
        // The user and instruction ids are appended as they are, with no URL encoding.
        String url = AddressData.URLhead + "?c=Instruction&a=get_instruction_detail"
                + "&user_id=" + instruction_user_id + "&instruction_id=" + instruction_id;
        System.out.println("任务详情url:" + url);
        JsonObjectRequest ledgers = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The response's errcode string "0" marks success. Any other value
                            // shows the server's errorMessage in a toast and leaves the views
                            // unchanged.
                            if (response.getString("errcode").equals("0")) {
                                JSONObject data = response.getJSONObject("data");
                                JSONObject list = data.getJSONObject("instruction_detail");
                                ID = list.getString("ID");
                                doname.setText(list.getString("instruction_user_name"));
                                state.setText(list.getString("status"));
                                jiezhidate.setText(list.getString("by_the_time"));
                                context2.setText(list.getString("instruction_con"));
                                createname.setText(list.getString("user_name"));
                                date.setText(list.getString("add_time") + "创建");
                                detail_namecreate_s.setText(list.getString("copied_to"));
                                // org.json's getString returns "null" for a JSON null, so this
                                // check skips the image section when the server sends no image
                                // array.
                                if (!list.getString("imgs").equals("null")) {
                                    final JSONArray instr = list.getJSONArray("imgs");
                                    if (instr.length() > 0) {
                                        // The array is sized on the main thread before the worker
                                        // starts, so its length always equals the number of image
                                        // entries.
                                        arrayImageTos = new String[instr.length()];
                                        // Bitmap loading runs on a separate thread. Its result
                                        // reaches the UI only through mHandler.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    List<InstructBean> loaded = new ArrayList<InstructBean>();
                                                    for (int i = 0; i < instr.length(); i++) {
                                                        InstructBean bean = new InstructBean();
                                                        bean.image = instr.getJSONObject(i).getString("img");
                                                        String tempUrl = instr.getJSONObject(i).getString("img");
                                                        arrayImageTos[i] = tempUrl;
                                                        // Only URLs containing ".png" or ".jpg" are turned
                                                        // into bitmaps and grid items. Others still appear
                                                        // in arrayImageTos but not in the grid.
                                                        if (tempUrl.contains(".png") || tempUrl.contains(".jpg")) {
                                                            Bitmap imgBitmap = HomePageActivity.Instance.returnBitMap(tempUrl);
                                                            // A bitmap that fails to load is left out of
                                                            // PhotoActivity.bitmap3, and its bean is left
                                                            // out of the grid.
                                                            if (imgBitmap != null) {
                                                                PhotoActivity.bitmap3.add(imgBitmap);
                                                                loaded.add(bean);
                                                            }
                                                            System.out.println(imgBitmap + ">>>");
                                                        }
                                                    }
                                                    // The list is filled and gridInit runs through mHandler. The
                                                    // Handler was created while the activity was being
                                                    // constructed, so both run on the main thread's
                                                    // looper.
                                                    mHandler.obtainMessage(1, loaded).sendToTarget();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();
                                    }
                                }
                                // A status of "重办" or "待执行" selects the submit label "提交办理结果". Any
                                // other status selects "查看办理结果", and for CURRENT "1" also shows
                                // the edit icon.
                                String status = list.getString("status");
                                if (status.equals("重办") || status.equals("待执行")) {
                                    detail_result.setText("提交办理结果");
                                } else {
                                    detail_result.setText("查看办理结果");
                                    if ("1".equals(current)) {
                                        edit_image.setVisibility(View.VISIBLE);
                                        detail_result.setText("查看办理结果");
                                    }
                                }
                                // The label chosen above sets the layout. In submit mode the
                                // result section and its image grid are hidden. In view mode the
                                // result text is made read-only, the result section and grid are
                                // shown, and the label itself is hidden.
                                if (detail_result.getText().toString().equals("提交办理结果")) {
                                    detail_state_conLL.setVisibility(View.GONE);
                                    uploadPhotoGridview2.setVisibility(View.GONE);
                                } else {
                                    detail_state_conLL.setVisibility(View.VISIBLE);
                                    res_context.setEnabled(false);
                                    detail_result.setVisibility(View.GONE);
                                    uploadPhotoGridview2.setVisibility(View.VISIBLE);
                                }
                                // This runs after the label logic and depends only on CURRENT and
                                // status.
                                if ("2".equals(current)) {
                                    if (status.equals("待执行")) {
                                        zlorder_la33.setVisibility(View.GONE);
                                    }
                                }
                                // Like imgs, the comment array is skipped when the server sends
                                // JSON null.
                                if (!data.getString("instruction_msg").equals("null")) {
                                    JSONArray list1 = data.getJSONArray("instruction_msg");
                                    for (int i = 0; i < list1.length(); i++) {
                                        InstructBean rb = new InstructBean();
                                        rb.commentaries = (list1.getJSONObject(i).getString("commentaries"));
                                        rb.add_time = (list1.getJSONObject(i).getString("add_time"));
                                        rb.pinglun_name = (list1.getJSONObject(i).getString("user_name"));
                                        rb.fractions = (list1.getJSONObject(i).getString("fractions"));
                                        // This collects every commenter's name into one string,
                                        // each wrapped in line breaks. onClick tests it with
                                        // contains to decide whether the current user has already
                                        // commented, matching only a whole name.
                                        pingLunName = pingLunName + "\n" + rb.pinglun_name + "\n";
                                        listBean.add(rb);
                                    }
                                    // The first response creates the adapter and attaches it to
                                    // the list view. Later ones push the refilled listBean through
                                    // onChage with the same arguments that CommentList uses when
                                    // clearing.
                                    if (adapter == null) {
                                        adapter = new InstructAdapter(OrderDetailActivity.this, listBean, 3, "");
                                        if (listview != null) {
                                            listview.setAdapter(null);
                                            listview.setAdapter(adapter);
                                        }
                                    } else
                                        adapter.onChage(listBean, 3, "");
                                }
                                // CommentResult is reached only on a successful detail response,
                                // after ID has been updated, so the result request always uses the
                                // instruction just loaded.
                                CommentResult();
                            } else {
                                Toast.makeText(OrderDetailActivity.this, response.getString("errorMessage"), Toast.LENGTH_SHORT)
                                .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    Toast.makeText(OrderDetailActivity.this, "数据请求失败", Toast.LENGTH_SHORT)
                    .show();
                }
                });
        // The tag groups this request in the shared Volley queue, so it can be cancelled by tag.
        ledgers.setTag("zlCommentList" + 0);
        Myapplication.getHttpQueues().add(ledgers);
    }
    private void CommentResult() {
        // Uses the ID from the most recent detail response.
        String url = AddressData.URLhead + "?c=Instruction&a=get_instruction_user&id=" + ID;
        System.out.println("-------------办理结果url:" + url);

        JsonObjectRequest ledgers = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Any missing key throws JSONException, which is caught and printed.
                            // Fields set before the failing key keep their new values.
                            JSONObject data = response.getJSONObject("data");
                            huibaodate.setText(data.getString("add_time"));
                            res_context.setText(data.getString("results"));
                            // Cleared and notified before refilling, so a reload never stacks old
                            // result images under new ones.
                            imgname.clear();
                            if (imgAdapter2 != null)
                                imgAdapter2.notifyDataSetChanged();
                            if (!data.getString("image").equals("null")) {
                                JSONArray list = data.getJSONArray("image");
                                for (int i = 0; i < list.length(); i++) {
                                    String names = list.getJSONObject(i).getString("img");
                                    // Only the last comma-separated piece is kept. For example,
                                    // "a.jpg,b.jpg" yields "b.jpg", and a string with no comma is
                                    // kept whole.
                                    String[] imgName = names.split(",");
                                    String imgNamef = imgName[imgName.length - 1];
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("idname", imgNamef);
                                    imgname.add(map);
                                }
                                // Runs once after the loop and builds a new adapter over the
                                // refilled imgname list. It is skipped when the server sends no
                                // image array.
                                gridInit2();// 调用后展示图片
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    Toast.makeText(OrderDetailActivity.this, "数据请求失败", Toast.LENGTH_SHORT)
                    .show();
                }
                });
        ledgers.setTag("ddzlCommentList" + 0);
        Myapplication.getHttpQueues().add(ledgers);
    }
    /**
     * gridview适配器查看多张图片显示
     *
     */
    @SuppressLint("InflateParams")
    public class GridAdaptero extends BaseAdapter {
        private LayoutInflater listContainer;
        private int selectedPosition = -1;// 选中的位置
        private boolean shape;
        private Context context;
        private List<InstructBean> mlist;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdaptero(Context context ,List<InstructBean> mlist) {
            listContainer = LayoutInflater.from(context);
            this.context = context;
            this.mlist = mlist;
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

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHoldero holdero = null;
            if (convertView == null) {
                holdero = new ViewHoldero();
                convertView = listContainer.inflate(R.layout.item_published_grida, null);
                holdero.imageo = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holdero.bto = (Button) convertView.findViewById(R.id.item_grida_bt);
                convertView.setTag(holdero);
            } else {
                holdero = (ViewHoldero) convertView.getTag();
            }
            // The button is hidden on every bind, not only on inflate, because a recycled cell may
            // come from any position.
            holdero.bto.setVisibility(View.GONE);
            if (mlist != null) {
                InstructBean bean = mlist.get(position);
                // The image view is tagged with the URL it is loading.
                holdero.imageo.setTag(bean.image);
                ImageLoaderUtil.getImage(context, holdero.imageo, bean.image, R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
            }
            return convertView;
        }
    }
    /**
     * gridview适配器查看多张图片显示名字
     *
     */
    @SuppressLint("InflateParams")
    public class GridAdaptero2 extends BaseAdapter {
        private LayoutInflater listContainer;
        private int selectedPosition = -1;// 选中的位置
        private boolean shape;
        private Context context;
        private List<Map<String, Object>> imgName;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdaptero2(Context context, List<Map<String, Object>> imgName) {
            listContainer = LayoutInflater.from(context);
            this.context = context;
            this.imgName = imgName;
        }

        @Override
        public int getCount() {
            return imgName.size();
        }

        @Override
        public Object getItem(int position) {
            return imgName.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHoldero holdero = null;
            if (convertView == null) {
                holdero = new ViewHoldero();
                convertView = listContainer.inflate(R.layout.item_published_grida, null);
                holdero.imageo = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holdero.bto = (Button) convertView.findViewById(R.id.item_grida_bt);
                convertView.setTag(holdero);
            } else {
                holdero = (ViewHoldero) convertView.getTag();
            }
            holdero.bto.setVisibility(View.GONE);
            // The value is read from the activity's imgname list at this position, which
            // CommentResult fills.
            String img = imgname.get(position).get("idname").toString();
            holdero.imageo.setTag(img);
            ImageLoaderUtil.getImage(context, holdero.imageo, img, R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
            return convertView;
        }
    }
    /**
     * Caches a cell's image view and button for reuse by both grid adapters.
     */
    public class ViewHoldero {
        public ImageView imageo;
        public Button bto;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.order_back://点击回退
            finish();
            break;
        case R.id.detail_edit://点击编辑
            // The current user comes from sps "user_Name" (as login stores it), with "666" used when none is stored.
            // The executor may not comment, and neither may anyone already found in pingLunName.
            if(!doname.getText().toString().equals(sps.getString("user_Name", "666"))){
                if(!pingLunName.contains("\n" + sps.getString("user_Name", "666") + "\n")){
                    Intent intent = new Intent(OrderDetailActivity.this, OrderDetailEditorActivity.class);
                    intent.putExtra("instruction_id", instruction_id);
                    intent.putExtra("ID", ID);
                    // The status shown on screen picks which user id goes to the editor. For "重办"
                    // or "待执行" it is the logged-in "user_id" from sps (empty if absent); otherwise
                    // it is the instruction_user_id extra.
                    String stat = state.getText().toString();
                    if(stat.equals("重办") || stat.equals("待执行")){
                        intent.putExtra("instructionuserid", sps.getString("user_id", ""));}
                    else {
                        intent.putExtra("instructionuserid", instruction_user_id);
                    }
                    startActivity(intent);
                }else {
                    Toast.makeText(OrderDetailActivity.this, "你已评论过", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(OrderDetailActivity.this, "执行人无法评论", Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.detail_result://点击执行结果
            // "result" is "1" when the label reads the submit text and "2" otherwise. Image URLs
            // are attached only in the second case and only after a detail response has supplied
            // images.
            Intent intent = new Intent();
            intent.setClass(OrderDetailActivity.this, OrderDetailResultActivity.class);
            intent.putExtra("ID", ID);
            intent.putExtra("instruction_id", instruction_id);
            if (detail_result.getText().toString().equals("提交办理结果")) {
                intent.putExtra("result", "1");
            } else {
                intent.putExtra("result", "2");
                if (arrayImageTos != null) {
                    intent.putExtra("ImageTos", arrayImageTos);
                    for(int i = 0;i<arrayImageTos.length;i++){
                        System.out.println("---------------detail-----图片跳转-------" + arrayImageTos[i]);
                    }
                    System.out.println("---------------detail-----图片跳转-------" + arrayImageTos.length);
                }
            }
            startActivity(intent);
            break;
        default:
            break;
        }

    }

    /**
     * 初始化view视图
     */
    private void initView() {
        // All three extras must be supplied by the caller. A missing one makes toString throw a
        // NullPointerException before any view is bound.
        current = getIntent().getStringExtra("CURRENT").toString();
        instruction_id = getIntent().getStringExtra("instruction_id").toString();
        instruction_user_id = getIntent().getStringExtra("instruction_user_id").toString();
        zlorder_la33 = (LinearLayout) findViewById(R.id.zlorder_la33);
        detail_result = (TextView) findViewById(R.id.detail_result);
        edit_image = (ImageView) findViewById(R.id.detail_edit);
        ImageButton order_back = (ImageButton) findViewById(R.id.order_back);
        doname = (TextView) findViewById(R.id.detail_name);
        state = (TextView) findViewById(R.id.detail_state);
        jiezhidate = (TextView) findViewById(R.id.detail_jiezhidate);
        context2 = (TextView) findViewById(R.id.detail_context);
        createname = (TextView) findViewById(R.id.detail_namecreate);
        date = (TextView) findViewById(R.id.detail_date);
        detail_namecreate_s = (TextView) findViewById(R.id.detail_namecreate_s);
        uploadPhotoGridview = (CustomGridView) findViewById(R.id.ps_manmgeDetails_uploadPhotoGridview);

        detail_state_conLL = (LinearLayout) findViewById(R.id.detail_state_conLL);
        huibaodate = (TextView) findViewById(R.id.detail_result_date);
        res_context = (EditText) findViewById(R.id.detail_result_context);
        uploadPhotoGridview2 = (CustomGridView) findViewById(R.id.ps_manmgeDetails_uploadPhotoGridview2);
        // These labels are only starting values. The detail response later resets the label from
        // the instruction's status.
        if ("1".equals(current)) {
            edit_image.setVisibility(View.VISIBLE);
            detail_result.setText("提交办理结果");
        }
        if ("2".equals(current)) {
            edit_image.setVisibility(View.VISIBLE);
            detail_result.setText("查看办理结果");
        }
        order_back.setOnClickListener(this);
        edit_image.setOnClickListener(this);
        detail_result.setOnClickListener(this);

        // The list view is bound last, but before CommentList runs, so the first response can
        // attach its adapter to it.
        listview = (SpAccountListview) findViewById(R.id.detail_listview);
    }

    @Override
    protected void onDestroy() {
        // If PhotoActivity is open, it is closed with "3", the same value this screen passes as
        // "sID" when opening it.
        if(PhotoActivity.instance != null){
            PhotoActivity.instance.close("3");
        }
        // Replaces the content view with R.layout.a before the superclass teardown runs.
        setContentView(R.layout.a);
        super.onDestroy();
    }
}
