/*
 * Creates or edits a goods item, and in create mode can also pick a BOM goods and publish its
 * main-ingredient, accessory and process lists. In edit mode the work runs as a chain: fenLeiData,
 * then handler message 5, then changeLayout5, then orderDatajson. This order makes sure the
 * spinner adapters exist before the loaded names are matched against them. Network replies and
 * worker threads hand their results back to the UI through mHandler message codes. Gallery
 * pictures live in three index-aligned lists (imgListBitmap, imggumbList, PhotoActivity.bitmap3),
 * and every add, remove and clear touches all three. Submissions turn the form into JSON and post
 * it on the shared Volley queue.
 */
package cn.daldetor.jingcai.page.addgood;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsBean;
import cn.daldetor.jingcai.page.Bean.TypegoodsBean;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.SoftKeyboardStateHelper;
import cn.daldetor.jingcai.page.SpAccountListview;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.slideshow.Advertisements2;
import cn.daldetor.jingcai.page.slideshow.RequestManager;
import cn.daldetor.jingcai.page.usercenter.User_goodManage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 商品添加,编辑, Bom商品
 */
@SuppressLint({"InflateParams", "SimpleDateFormat"})
public class GoodsEditActivity extends BaseActivity implements View.OnClickListener,SoftKeyboardStateHelper.SoftKeyboardStateListener {
  private LinearLayout goodedit_nameclick,lienar_hide_xiangce,bianji_linear,top_hide_linear,bottom_hide_linear;
  private EditText editContent, editContent2,qitachengben,chupinlv;
  // Holds the tag of the radio button last confirmed in the making-time dialog. It stays "0" until
  // that dialog's confirm button runs.
  private String reminding_time = "0";
  private TextView goods_add_totalfenlei;
  // Set in onCreate to the running activity so that other code can reach it statically.
  public static GoodsEditActivity instance;
  private ImageView goods_edit_arrow,add_fengmian;
  private LinearLayout class02Layout = null, class03Layout = null, llAdvertiseBoard, webbianji_linear;
  // Spinner labels and their IDs for supplier categories and brands. Index 0 in each pair is the
  // placeholder with ID "-1", so the label and the ID at the same index always belong together.
  private String[] brandArray, brandArrayID, diannei, dianneiID;
  // Transport templates stored as [label, transport_id] rows, with row 0 as the placeholder whose
  // ID is "-1". The transport spinner position indexes straight into this array.
  private String[][] wuliuArray;
  // Request codes for startActivityForResult. onActivityResult tells the returning screen apart
  // only by these values, so each one must stay distinct.
  private int TAKE_PICTURE = 1,RESULT_LOAD_IMAGE = 2, CUT_PHOTO_REQUEST_CODE = 3,SELECT_BOM = 4,SELECT_BOM_zhuliao = 5,SELECT_BOM_peiliao=6,SELECT_BOM_gongyi=7;
  private Button PhotoClick, doPhotoClick, cancelClick;
  private CustomGridView goods_add_morepic;
  private TextView goodsBom_Gnames,goodsBom_Garrts,top_right_tv,zhuliaoTV,peiliaoTV,gongyiTV,editNum, editNum2, addsure;
  private SpAccountListview goodedit_gongyi_lv,goodedit_pei_lv,goodsedit_zuofa,goods_add_rank_lv,goodsedit_zhu;
  private EditText goodedit_tips;

  private GridAdaptero imgAdapter;
  // Thumbnails shown in the gallery grid. Index i here, in imggumbList and in
  // PhotoActivity.bitmap3 all describe the same picture, so the three lists are added to, removed
  // from and cleared together.
  private List<Bitmap> imgListBitmap = new ArrayList<Bitmap>();
  // One map per gallery picture, holding only "idname", which is the file name sent to the server.
  // Entry 0 also becomes goods_thumb when the form is submitted.
  private List<Map<String, Object>> imggumbList = new ArrayList<Map<String, Object>>();
  // classList holds the three-level category tree built by fenLeiData. mList holds the member
  // ranks and their prices from goodsEditJson and is read again when the user_rank array is built
  // on submit.
  private List<ClassificationGoodsBean> classList, mList;
  // bianjiPrice is a mode string from the caller, compared with "bj", "shz" and "xiajia".
  // jiafeiType "0" picks the goods_update and goods_up endpoints; any other value picks their
  // plural forms. bomId stays null until a BOM goods is chosen, and that null gates every BOM
  // button.
  private String bianjiPrice,jiafeiType,good_ID, imgUrlpath, imgName, bomAttr,bomId;
  private ArrayAdapter<String> adapter1, adapter2, adapterbrand, adapterWuliu;
  private Spinner goods_add_twofenlei, goods_add_threefenlei, goods_add_brand,goods_add_wuliu;
  private TextView good_zhizuoshijian;
  // kcNum mirrors the stock field through its TextWatcher and is the value submitted. sjPrice
  // mirrors the selling price and is sent as shop_price to the member-rank query. The show*
  // strings hold loaded names, carrying the spinner marker where a spinner must match them.
  private String chosenMakingTime, kcNum,cityID,bom_link_id,bomName, imagePath,showFenlei,showDiannei,showPinpai,showWuliu,sjPrice;
  private cn.daldetor.jingcai.page.Adapter.GoodsAddAdapter adapterZhu;
  private cn.daldetor.jingcai.page.Adapter.GoodsAddAdapter adapterPei;
  private cn.daldetor.jingcai.page.Adapter.GoodsAddAdapter adaptergong;
  // Gallery JSON from the edit reply, read by the worker thread that downloads each picture.
  private JSONArray imgArray;
  private LayoutInflater inflater;
  private EditText goods_add_shoujia, goods_add_shichang, goods_add_kucun, goods_add_suggest,goods_add_caigou;
  private Document doc;
  private WebView mWebView;
  private LinearLayout weblayout,shz_gone, suggest_linear;
  private View view, suggest_linear_view;
  private Uri photoUri;

  // Raised whenever the selling price changes, and cleared when the member-rank reply or error
  // arrives. If the soft keyboard closes while it is set, rank prices are queried again.
  private boolean priceBoo = false;
  private String newHtmlContent;
  // Gallery column width in dp. gridInit multiplies it by the screen density, so 80 at density 2.0
  // gives 160 px.
  private float pixel = 80;
  private GoodsAddRankAdapter mAdapter;
  // Rank IDs selected for member pricing. This activity only reads the set, matching each ID
  // against mList when it builds the user_rank array.
  public Set<String> mSetNum = new HashSet<String>();
  private Elements elements;
  private Advertisements2 advertisements2;
  // Carousel picture URLs gathered by imageLunbo. The array is created once and only ever appended
  // to.
  private JSONArray advertiseArray = new JSONArray();
  private List<TypegoodsBean> listZhu = new ArrayList<TypegoodsBean>(),listPei = new ArrayList<TypegoodsBean>(),listgong = new ArrayList<TypegoodsBean>();
  private List<GoodZuoLiaoBean> listZuofa = new ArrayList<GoodZuoLiaoBean>();
  // Position-to-ID lists for the supplier-category and brand spinners. They hold one entry per
  // spinner row, including the placeholder, so getSelectedItemPosition indexes them directly.
  private List<Map<String, Object>> listdianneiToId, listbrandToId;
  // brandNum and fenLeiNumDiannei are the row counts of the brand and supplier spinner adapters,
  // set by changeLayout5. orderDatajson scans that many rows when matching loaded names, and skips
  // the scan while a count is still 0.
  private int fenLeiNum = 0, brandNum = 0, fenLeiNumDiannei = 0;
  // Two-decimal formatter for the computed market price, so 13.2 is shown as 13.20.
  private DecimalFormat decformat = new DecimalFormat("#0.00");
  private GoodsZuofaManageAdapter adapterZuofa;
  /**
   * #######################   start
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_goods_edit);
    AppClose.getInstance().addActivity(this);
    // The caller must supply good_ID, jiafeiType and daibianji, because toString is called on each
    // of them. An empty good_ID, or the text "null", selects create mode below.
    good_ID = getIntent().getStringExtra("good_ID").toString();//商品ID
    jiafeiType = getIntent().getStringExtra("jiafeiType").toString();
    bianjiPrice = getIntent().getStringExtra("daibianji").toString();
    bom_link_id = getIntent().getStringExtra("link_id");
    // Optional BOM preset. When link_id is present, the remaining bom_* extras describe a BOM
    // goods that was chosen before this screen opened.
    String bom_attr_val = getIntent().getStringExtra("attr_val");
    String bom_bomId = getIntent().getStringExtra("bom_bomId");
    String  bom_bomName = getIntent().getStringExtra("bom_bomName");
    String  bom_Gnames = getIntent().getStringExtra("bom_Gnames");
    String  bom_Garrts = getIntent().getStringExtra("bom_Garrts");
    // prefCityIds and sps come from BaseActivity. The city ID, defaulting to "0", is used only by
    // imageLunbo's carousel query.
    cityID = prefCityIds.getString("CityId", "0");
    instance = this;
    // initView must run first. Every later step touches views that it looks up, and it sets the
    // create-mode visibilities that the edit branch below then overrides.
    initView();// 界面加载
    RequestManager.init(this);
    inflater = LayoutInflater.from(this);
    // The carousel helper is created before the edit branch so that imageLunbo's reply has a view
    // to add to llAdvertiseBoard.
    advertisements2 = new Advertisements2(this, true, inflater, 1000);
    if ("shz".equals(bianjiPrice)){shz_gone.setVisibility(View.GONE);}
    // Edit mode. fenLeiData starts the load chain that ends in orderDatajson, and gridInit shows
    // the empty grid with its add cell. The carousel and the web detail page are fetched in
    // parallel.
    if (!"".equals(good_ID) && !"null".equals(good_ID) && good_ID != null)
    {
      fenLeiData();
      gridInit();
      llAdvertiseBoard.setVisibility(View.VISIBLE);
      lienar_hide_xiangce.setVisibility(View.VISIBLE);
      addsure.setVisibility(View.GONE);
      imageLunbo();
      System.out.println("加工类型"+jiafeiType);
      // jiafeiType "0" hides the bottom block; any other value shows it.
      if("0".equals(jiafeiType)){
        bottom_hide_linear.setVisibility(View.GONE);
      }else {
        bottom_hide_linear.setVisibility(View.VISIBLE);
      }
      top_hide_linear.setVisibility(View.VISIBLE);
      goods_edit_arrow.setVisibility(View.GONE);
      top_right_tv.setVisibility(View.GONE);
      goodedit_nameclick.setClickable(false);
      bianji_linear.setVisibility(View.GONE);
      editNum2.setVisibility(View.GONE);
      webbianji_linear.setVisibility(View.VISIBLE);
      webview();
    } else {
      /**----新建状态*/
      llAdvertiseBoard.setVisibility(View.GONE);
      lienar_hide_xiangce.setVisibility(View.VISIBLE);
      addsure.setVisibility(View.VISIBLE);
      top_hide_linear.setVisibility(View.GONE);
      goods_edit_arrow.setVisibility(View.VISIBLE);
      top_right_tv.setVisibility(View.VISIBLE);
      goodedit_nameclick.setClickable(true);
      // A preset BOM is loaded at once. bomAttr keeps the attribute list with "|" turned into ",",
      // so "3|7" becomes "3,7", while bomGoodsJson receives the raw value.
      if (bom_link_id != null){
        bomId=bom_bomId;
        bomName=bom_bomName;
        bomAttr=bom_attr_val.replace("|",",");
        top_right_tv.setText("已选择");
        goodsBom_Gnames.setText(bom_Gnames);
        goodsBom_Garrts.setText(bom_Garrts);
        // Empty attribute text hides its row. bom_Garrts must be present whenever link_id is,
        // because equals is called on it.
        if (bom_Garrts.equals("")) {
          goodsBom_Garrts.setVisibility(View.GONE);
        }
        bomGoodsJson(bom_link_id,bom_attr_val);
      }
    }
  }

  // Fetches the goods detail page with Jsoup on a new thread, stretches every img to full width,
  // and hands the resulting HTML to message 6 on mHandler. The WebView is created here on the UI
  // thread so that message 6 can load and attach it. A page whose text contains "Deprecated" or
  // "Warning" is dropped, as is any IOException; in either case nothing is added to weblayout.
  private void webview()
  {
    final String url = AddressData.URLhead + "index.php?c=goods&a=goods&id=" + good_ID + "&info=1";
    System.out.println(("网页" + url));
    mWebView = new WebView(getApplicationContext());
    new Thread(new Runnable()
    {
      public void run()
      {
        try
        {
          // Jsoup's get blocks until the page arrives, which is why this runs on its own thread.
          // Passing the 6000 ms timeout means a slow server ends in the IOException caught below.
          doc = Jsoup.connect(url).timeout(6000).get();
          if (doc.toString().contains("Deprecated") || doc.toString().contains("Warning"))
          {
            return;
          }
          elements = doc.getElementsByTag("img");
          for (Element element : elements)
          {
            // Width 100% with auto height makes wide pictures scale down to the WebView width
            // instead of overflowing it.
            element.attr("width", "100%").attr("height", "auto");
          }
          newHtmlContent = doc.toString();
          // mHandler was created on the UI thread, so message 6 runs there whichever thread sends
          // it.
          MyThreadPool.submit(new Runnable()
          {
            @Override public void run()
            {
              Message msg = new Message();
              msg.what = 6;
              mHandler.sendMessage(msg);
            }
          });
          return;
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        catch (ExceptionInInitializerError e)
        {
          e.printStackTrace();
        }
      }
    }).start();
  }

  // Builds a fresh GridAdaptero over imgListBitmap and resets the four-column grid. It is re-run
  // after every gallery change instead of notifying the old adapter.
  private void gridInit()
  {
    imgAdapter = new GridAdaptero(GoodsEditActivity.this);
    imgAdapter.setSelectedPosition(0);
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    float densityDpi = dm.density;
    ViewGroup.LayoutParams params = goods_add_morepic.getLayoutParams();
    goods_add_morepic.setLayoutParams(params);
    goods_add_morepic.setColumnWidth((int) (pixel * densityDpi));
    goods_add_morepic.setNumColumns(4);
    goods_add_morepic.setAdapter(imgAdapter);
    goods_add_morepic.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
      {
        // The cell at index imgListBitmap.size() is the trailing add cell. With two pictures,
        // index 2 opens the photo chooser, while 0 or 1 open PhotoActivity on that picture with
        // sID 3.
        if (arg2 == imgListBitmap.size())
        {
          // The camera and gallery need mounted external storage; without it only a toast is
          // shown.
          if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
          {
            showChoicePicWindow(arg1, 4);// 可以上传照片
          } else {
            Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
          }
        } else {
          Intent intent = new Intent(GoodsEditActivity.this, PhotoActivity.class);
          intent.putExtra("ID", arg2);
          intent.putExtra("sID", 3);
          startActivity(intent);
        }
      }
    });
  }


  // Loads the category tree, supplier categories, brands and transport templates for the current
  // user. It fills classList and the spinner arrays, then sends message 5 so changeLayout5 can
  // bind them. A JSONException anywhere stops parsing, and then message 5 is never sent, so
  // orderDatajson does not run either.
  private void fenLeiData(){
    final String url = AddressData.URLhead + "?c=goods&a=goods_add&user_id=" + sps.getString("user_id", "");
    System.out.println("---添加商品分类和品牌url：" + url);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
            try {
              JSONObject parent_data = response.getJSONObject("data");
              // Each section is first checked as text, because the server sends "null" or "" for
              // an empty section. In that case the related field keeps its previous value, which
              // is null on first load.
              if (parent_data.getString("parent_cat").equals("")
                  || parent_data.getString("parent_cat").equals("null")
                  || parent_data.getString("parent_cat") == null) {
              } else {
                JSONArray jsonArray = parent_data.getJSONArray("parent_cat");
                classList = new ArrayList<ClassificationGoodsBean>();
                // A first-level category with children gets " >" appended to its name, so "Fruit"
                // becomes "Fruit >". One without children gets a single placeholder child whose
                // cat_id is "" and which has no three_cat key.
                for (int i = 0; i < jsonArray.length(); i++) {
                  ClassificationGoodsBean cEntity = new ClassificationGoodsBean();
                  List<Map<String, Object>> list2 = new ArrayList<Map<String, Object>>();
                  String c_name = "";
                  if (jsonArray.getJSONObject(i).getString("second_cat")
                      .equals("null")) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("cat_id", "");
                    map.put("cat_name", "暂无二级分类");
                    list2.add(map);
                    c_name = jsonArray.getJSONObject(i)
                        .getString("cat_name");
                  } else {
                    c_name = jsonArray.getJSONObject(i).getString(
                        "cat_name")
                        + " >";
                    JSONArray jarry2 = jsonArray.getJSONObject(i)
                        .getJSONArray("second_cat");
                    for (int j = 0; j < jarry2.length(); j++) {
                      Map<String, Object> map2 = new HashMap<String, Object>();
                      String jj_name = "";
                      // The second level mirrors this. A child with no children of its own gets a
                      // one-item three_cat with an empty cat_id, which getData2 reads as "pick
                      // this level directly".
                      if (jarry2.getJSONObject(j).getString(
                          "three_cat").equals("null")) {
                        List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
                        Map<String, Object> map3 = new HashMap<String, Object>();
                        map3.put("cat_id", "");
                        map3.put("cat_name", "暂无三级分类");
                        list3.add(map3);
                        jj_name = jarry2.getJSONObject(j).getString(
                            "cat_name");
                        map2.put("three_cat", list3);
                        map2.put("cat_id", jarry2.getJSONObject(j).getString(
                            "cat_id"));
                        map2.put("cat_name", jj_name);
                      } else {
                        jj_name = jarry2.getJSONObject(j).getString(
                            "cat_name")
                            + " >";
                        List<Map<String, Object>> list3 = new ArrayList<Map<String, Object>>();
                        JSONArray jarry3 = jarry2.getJSONObject(j)
                            .getJSONArray("three_cat");
                        for (int k = 0; k < jarry3.length(); k++) {
                          Map<String, Object> map3 = new HashMap<String, Object>();
                          map3.put("cat_id", jarry3.getJSONObject(k)
                              .getString("cat_id"));
                          map3.put("cat_name", jarry3.getJSONObject(k)
                              .getString("cat_name"));
                          list3.add(map3);
                        }
                        map2.put("three_cat", list3);
                        map2.put("cat_id", jarry2.getJSONObject(j).getString(
                            "cat_id"));
                        map2.put("cat_name", jj_name);
                      }
                      list2.add(map2);
                    }
                  }
                  cEntity.cat_id = jsonArray.getJSONObject(i).getString(
                      "cat_id");
                  cEntity.cat_name = c_name;
                  cEntity.second_cat = list2;
                  classList.add(cEntity);
                }
              }

              if (parent_data.getString("supplier_category").equals("")
                  || parent_data.getString("supplier_category").equals("null")
                  || parent_data.getString("supplier_category") == null) {
              } else {
                JSONArray diannei_data = parent_data
                    .getJSONArray("supplier_category");
                listdianneiToId = new ArrayList<Map<String, Object>>();
                // The arrays are one longer than the reply to make room for the placeholder at
                // index 0. Reply item i lands at i + 1 with a "⊙" prefix, and orderDatajson adds
                // the same prefix when it matches the saved name.
                diannei = new String[diannei_data.length() + 1];
                dianneiID = new String[diannei_data.length() + 1];
                diannei[0] = "⊙请选择";
                dianneiID[0] = "-1";
                for (int i = 0; i < diannei_data.length(); i++) {
                  diannei[i + 1] = "⊙"+ diannei_data.getJSONObject(i).getString("cat_name");
                  dianneiID[i + 1] = diannei_data.getJSONObject(i).getString("cat_id");
                  Map<String, Object> map = new HashMap<String, Object>();
                  // At step i, dianneiID[i] is already filled (the placeholder or the previous
                  // item), so the loop adds IDs 0 to n-1 and the line after it adds ID n. With two
                  // replies the list is ["-1", id1, id2], aligned with the spinner rows.
                  map.put("cat_id", dianneiID[i]);
                  listdianneiToId.add(map);
                }
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("cat_id",dianneiID[diannei_data.length()]);
                listdianneiToId.add(map);
              }


              if (parent_data.getString("brand").equals("")
                  || parent_data.getString("brand").equals("null")
                  || parent_data.getString("brand") == null) {
              } else {
                JSONArray brand_data = parent_data.getJSONArray("brand");
                listbrandToId = new ArrayList<Map<String, Object>>();
                brandArray = new String[brand_data.length() + 1];
                brandArrayID = new String[brand_data.length() + 1];
                brandArray[0] = "⊙请选择";
                brandArrayID[0] = "-1";
                // Same layout as the supplier arrays: brand spinner position p maps to
                // brandArrayID[p], with the last ID appended after the loop.
                for (int i = 0; i < brand_data.length(); i++) {
                  brandArray[i + 1] = "⊙"+brand_data.getJSONObject(i).getString(
                      "brand_name");
                  brandArrayID[i + 1] = brand_data.getJSONObject(i).getString(
                      "brand_id");
                  Map<String, Object> map = new HashMap<String, Object>();
                  map.put("brand_id", brandArrayID[i]);
                  listbrandToId.add(map);
                }
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("brand_id",brandArrayID[brand_data.length()]);
                listbrandToId.add(map);
              }
              // Unlike the other sections, only the text "null" is treated as absent here.
              if (parent_data.getString("transport_list").equals("null")) {
              } else {
                JSONArray transport_list = parent_data.getJSONArray("transport_list");
                wuliuArray = new String[transport_list.length() + 1][2];
                wuliuArray[0][0] = "⊙请选择";
                wuliuArray[0][1] = "-1";
                for (int i = 0; i < transport_list.length(); i++) {
                  wuliuArray[i + 1][0] = "⊙"+ transport_list.getJSONObject(i).getString("title");
                  wuliuArray[i + 1][1] = transport_list.getJSONObject(i).getString("transport_id");
                }
              }
              // Message 5 is sent only after every section has parsed, so changeLayout5 sees
              // arrays from a single reply.
              MyThreadPool.submit(new Runnable()
              {
                @Override public void run()
                {
                  mHandler.sendEmptyMessage(5);
                }
              });
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        Toast.makeText(GoodsEditActivity.this, "请重新加载数据",
            Toast.LENGTH_SHORT).show();
      }
    });

    // The tag lets the shared Volley queue cancel this request by name.
    jsonObjectRequest.setTag("typeData");
    Myapplication.getHttpQueues().add(jsonObjectRequest);
  }

  /**
   * 获取会员等级分类的数据
   */
  protected void goodsEditJson()
  {
    // Queries member ranks and their prices for the current selling price sjPrice, then shows them
    // through showListView. Both the reply and the error path clear priceBoo, so another keyboard
    // close will not resend until the price changes again. mList is replaced with a new list on
    // every reply.
    final String url = AddressData.URLhead + "?c=user&a=user_rank&shop_price=" + sjPrice + "&user_id=" + sps.getString("user_id", "");
    System.out.println("-----会员等级接口" + url);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, new Listener<JSONObject>()
    {

      public void onResponse(JSONObject response)
      {
        mList = new ArrayList<ClassificationGoodsBean>();
        try
        {

          // A missing data or user_rank section leaves mList empty. The empty list still reaches
          // showListView and clears the ranks on screen.
          if (!response.getString("data").equals("null") && response.getString("data") != null && !response.getString("data").equals(""))
          {
            JSONObject jsonArrTps = response.getJSONObject("data");
            if (jsonArrTps.getString("user_rank") != null && !jsonArrTps.getString("user_rank").equals("null"))
            {
              JSONArray jsonArray = jsonArrTps.getJSONArray("user_rank");
              for (int i = 0; i < jsonArray.length(); i++)
              {
                ClassificationGoodsBean cEntity = new ClassificationGoodsBean();
                cEntity.rank_id = jsonArray.getJSONObject(i).getString("rank_id");
                cEntity.rank_name = jsonArray.getJSONObject(i).getString("rank_name");
                cEntity.user_price = jsonArray.getJSONObject(i).getString("user_price");//价格
                mList.add(cEntity);
              }
            }
          }
          showListView(mList);
          priceBoo = false;
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    }, new ErrorListener()
    {
      public void onErrorResponse(VolleyError arg0)
      {
        arg0.printStackTrace();
        priceBoo = false;
        Toast.makeText(GoodsEditActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
      }
    });
    jsonObjectRequest.setTag("brandVip");
    Myapplication.getHttpQueues().add(jsonObjectRequest);
  }

  /**
   * 获资源位轮播图片的资源
   */
  private void imageLunbo()
  {
    // Appends each picture URL of the goods to advertiseArray, then adds a carousel built from it
    // to llAdvertiseBoard. The carousel view is added even when parsing throws, and then uses
    // whatever advertiseArray already holds. Network errors add nothing.
    final String url = AddressData.URLhead + "index.php?c=goods&a=piclist&id="+good_ID+"&cityid="
        + cityID;
    System.out.println("-----商品编辑轮播图片：" + url);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, new Listener<JSONObject>()
    {

      public void onResponse(JSONObject response)
      {
        try
        {
          JSONArray array = response.getJSONArray("data");
          if (!response.getString("data").equals("null"))
          {
            int length = array.length();
            for (int i = 0; i < length; i++){
              if (advertiseArray != null) {
                advertiseArray.put(array.getJSONObject(i).getString("img_url"));
              }
            }
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }

        if (llAdvertiseBoard != null && advertisements2 != null) {
          llAdvertiseBoard.addView(advertisements2.initView(advertiseArray));
        }
      }
    }, new ErrorListener()
    {
      public void onErrorResponse(VolleyError arg0)
      {
      }
    });
    jsonObjectRequest.setTag("imiage33");
    Myapplication.getHttpQueues().add(jsonObjectRequest);
  }

  private void showListView(List<ClassificationGoodsBean> mList)
  {
    // The rank adapter is created once, in "EDIT" mode. Later replies only swap its data through
    // onDateChange.
    if (mAdapter == null && goods_add_rank_lv != null) {
      mAdapter = new GoodsAddRankAdapter(GoodsEditActivity.this, mList,"EDIT");
      goods_add_rank_lv.setAdapter(null);
      goods_add_rank_lv.setAdapter(mAdapter);
    }
    else if(mAdapter != null)
    {
      mAdapter.onDateChange(mList);
    }

  }

  /**
   * 加载商品编辑数据
   */
  private void orderDatajson()
  {
    // Reloads the goods for editing. All three gallery lists are cleared first so that pictures
    // fetched below are not doubled on a second load, such as the reload after submitData creates
    // the goods.
    if (imgAdapter != null){imgAdapter.notifyDataSetChanged();}
    imggumbList.clear();
    imgListBitmap.clear();
    if (PhotoActivity.bitmap3 != null) {
      PhotoActivity.bitmap3.clear();
    }
    final String url = AddressData.URLhead + "?c=goods&a=edit_goods&goods_id=" + good_ID;
    System.out.println("--编辑页面url:" + url);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, new Listener<JSONObject>()
    {

      @Override public void onResponse(JSONObject response)
      {
        try
        {
          if (response.getString("data") != null || !"".equals(response.getString("data")))
          {
            JSONObject data = response.getJSONObject("data");
            if (!data.getString("goods_gallery").equals("null"))
            {
              imgArray = data.getJSONArray("goods_gallery");
              // Pictures are downloaded off the UI thread through
              // HomePageActivity.Instance.returnBitMap, and only URLs containing .png or .jpg are
              // tried. A failed download is skipped in all three lists at once, which keeps them
              // aligned. Message 9 then rebuilds the grid.
              new Thread(new Runnable() {
                @Override public void run() {
                  try {
                    for (int i = 0; i < imgArray.length(); i++) {
                      String imgCaiUrl = imgArray.getJSONObject(i).getString("img_url");
                      if (imgCaiUrl.contains(".png") || imgCaiUrl.contains(".jpg")) {
                        Bitmap bitmap = HomePageActivity.Instance.returnBitMap(imgCaiUrl);
                        if (bitmap != null) {
                          PhotoActivity.bitmap3.add(bitmap);
                          imgListBitmap.add(bitmap);
                          String[] spName = imgCaiUrl.split("/");
                          Map<String, Object> maps = new HashMap<String, Object>();
                          // When jiafeiType is "0", the name sent back on submit is the last path
                          // segment, so ".../a/b.jpg" gives "b.jpg". Otherwise it is the URL
                          // without its first 25 characters.
                          if("0".equals(jiafeiType)){
                            maps.put("idname", spName[spName.length - 1]);
                          }else {
                            maps.put("idname", imgCaiUrl.substring(25,imgCaiUrl.length()));
                          }
                          imggumbList.add(maps);
                        }
                      }
                    }
                   mHandler.sendEmptyMessage(9);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }).start();
            }
            editContent.setText(data.getString("goods_name"));
            editContent2.setText(data.getString("goods_desc").toString());
            goods_add_suggest.setText(data.getString("suggested_price"));
            goods_add_kucun.setText(data.getString("goods_number"));
            if ("bj".equals(bianjiPrice)){
              goods_add_caigou.setText(data.getString("shop_price"));
              sjPrice = data.getString("suggested_price");
              // Setting the selling-price field fires its TextWatcher. That sets priceBoo and
              // fills the market price with 1.1 times this value; the loaded one is set after.
              goods_add_shoujia.setText(data.getString("suggested_price"));
              suggest_linear.setVisibility(View.GONE);
              suggest_linear_view.setVisibility(View.GONE);
            }else {
              goods_add_caigou.setText(data.getString("caigou_price"));
              sjPrice = data.getString("shop_price");
              goods_add_shoujia.setText(data.getString("shop_price"));
            }
            goods_add_shichang.setText(data.getString("market_price"));
            //会员价格数据
            goodsEditJson();
            // The spinner matching below relies on changeLayout5 having set the adapters and row
            // counts before this reply arrives. The counts start at 0, which skips the supplier
            // and brand scans.
            String catId = data.getString("cat_id").toString();
            showFenlei = data.getString("cat_name").toString();
            showDiannei = "⊙"+data.getString("supplier_cat_name").toString();
            showPinpai = "⊙"+data.getString("brand_name").toString();
            showWuliu = "⊙" +data.getString("title").toString();
            goods_add_totalfenlei.setText(showFenlei);
            // The category ID is kept as the TextView tag, and fabuClick sends it as cat_id.
            goods_add_totalfenlei.setTag(catId);
            if (fenLeiNumDiannei != 0) {
              for (int i = 0; i < fenLeiNumDiannei; i++) {
                if (showDiannei.equals(adapter2.getItem(i).toString())) {
                  goods_add_twofenlei.setSelection(i, true);
                  break;
                }
              }
            }
            if (brandNum != 0) {
              for (int i = 0; i < brandNum; i++) {
                if (showPinpai.equals(adapterbrand.getItem(i).toString())) {
                  goods_add_brand.setSelection(i, true);
                  break;
                }
              }
            }
            // The transport scan uses wuliuArray's length directly. That equals adapterWuliu's row
            // count, since changeLayout5 builds the adapter from the same array.
            if (wuliuArray != null) {
              for (int i = 0; i < wuliuArray.length; i++) {
                if (showWuliu.equals(adapterWuliu.getItem(i).toString())) {
                  goods_add_wuliu.setSelection(i, true);
                  break;
                }
              }
            }
            MyThreadPool.submit(new Runnable()
            {
              @Override public void run()
              {
                mHandler.sendEmptyMessage(2);
              }
            });
            // Process rows are appended to listZuofa, then message 3 binds them in changeLayout3.
            if (data.getString("gongyi").equals("") || data.getString("gongyi").equals("null")
                || data.getString("gongyi") == null) {
            }else {
              JSONArray gongyi_data = data.getJSONArray("gongyi");
              for (int i = 0; i < gongyi_data.length(); i++){
                GoodZuoLiaoBean bean = new GoodZuoLiaoBean();
                bean.zuofaid = gongyi_data.getJSONObject(i).getString("accessories_id");
                bean.goodsid = gongyi_data.getJSONObject(i).getString("goodsid");
                bean.zuofaname = gongyi_data.getJSONObject(i).getString("goods_con");
                bean.zuofaimage = gongyi_data.getJSONObject(i).getString("img");
                bean.zuofachengben = gongyi_data.getJSONObject(i).getString("price");
                bean.zuofareadytime = gongyi_data.getJSONObject(i).getString("making_time");
                listZuofa.add(bean);
              }
            }
            MyThreadPool.submit(new Runnable()
            {
              @Override public void run()
              {
                mHandler.sendEmptyMessage(3);
              }
            });
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }

    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
      }
    });
    // 20 s timeout, one retry, and a backoff multiplier of 1 so the timeout does not grow.
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
    jsonObjectRequest.setTag("zhuliaoshow");
    Myapplication.getHttpQueues().add(jsonObjectRequest);
  }


  // Created on the UI thread, so every code handled here runs there, whichever worker sends it.
  // Code 9 rebuilds the gallery grid, 4 re-queries rank prices, 5 binds the spinners and continues
  // to orderDatajson, 3 binds processes and 6 shows the detail page.
  @SuppressLint("HandlerLeak") private Handler mHandler = new Handler()
  {
    @Override
    public void dispatchMessage(Message msg)
    {
      switch (msg.what)
      {
        case 9:
          gridInit();
          break;
        case 1:
          changeLayout1();
          break;
        case 2:
          changeLayout2();
          break;
        case 3:
          changeLayout3();
          break;
        case 4:
          goodsEditJson();
          break;
        case 5:
          changeLayout5();
          break;
        case 6:
          // When there are no img tags and the HTML is empty, a grey "no details" text is added in
          // place of the WebView. Otherwise the cleaned HTML is loaded into the WebView, which is
          // then attached.
          if (elements.toString().equals("") && newHtmlContent.toString().equals("")) {
            TextView textv = new TextView(GoodsEditActivity.this);
            textv.setTextColor(Color.parseColor("#333333"));
            textv.setTextSize(16);
            textv.setText("暂无相关详情");
            weblayout.addView(textv);
          }else {if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, newHtmlContent, "text/html", "utf-8", null);
            weblayout.addView(mWebView);}
          }
          break;
        default:
          break;
      }
    }
  };





  /**
   * 商品的修改
   */

  private void fabuClick()
  {
    // Posts the edited goods. The user_rank array is the intersection of mSetNum with mList: each
    // selected rank ID found in mList yields {rank_id, user_price}, using that entry's rank_num.
    // Gallery names are comma-joined in grid order, so a.jpg and b.jpg give "a.jpg,b.jpg". Only
    // errcode "0" calls User_goodManage.instance.goodsMJson and closes this screen; other codes
    // are only logged.
    String url = "";
    if("0".equals(jiafeiType)){
      url = AddressData.URLhead + "?c=goods&a=goods_update";
    }else {
      url = AddressData.URLhead + "?c=goods&a=goods_updates";
    }
    JSONArray arrayList = new JSONArray();
    Iterator<String> iterator = mSetNum.iterator();
    while (iterator.hasNext()) {
      String rankId = iterator.next();
      for (int i = 0; i < mList.size(); i++) {
        if (rankId.equals(mList.get(i).rank_id)) {
          try {
            JSONObject member = new JSONObject();
            member.put("rank_id",rankId);
            member.put("user_price",mList.get(i).rank_num);
            arrayList.put(member);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }
    StringBuilder imgBuilder = new StringBuilder();
    if (imggumbList.size() > 0 && imggumbList.size() != 0) {
      for (int i = 0; i < imggumbList.size(); i++) {
          if (i != 0) {
            imgBuilder.append(",");
          }
          imgBuilder.append(imggumbList.get(i).get("idname"));
      }
    }
    JSONObject submitObject = new JSONObject();
    try {
      submitObject.put("goods_id", good_ID);//商品ID
      submitObject.put("making_times", good_zhizuoshijian.getText().toString() );//制作时间
      submitObject.put("instructions", goodedit_tips.getText().toString());
      // An empty category text sends "-1". Otherwise it sends the ID stored as the TextView tag by
      // the category picker or by orderDatajson.
      if (!goods_add_totalfenlei.getText().toString().equals("")) {
        submitObject.put("cat_id", goods_add_totalfenlei.getTag().toString());
      } else {
        submitObject.put("cat_id", "-1");
      }
      // Spinner position p maps to entry p of listbrandToId, wuliuArray and listdianneiToId. So
      // the placeholder row sends "-1", the same as an empty spinner.
      if (goods_add_brand.getSelectedItem() != null) {
        submitObject.put("brand_id",
            listbrandToId.get(goods_add_brand.getSelectedItemPosition()).get(
                "brand_id"));
      } else {
        submitObject.put("brand_id", "-1");
      }
      if (goods_add_wuliu.getSelectedItem() != null) {
        submitObject.put("transport_id",
            wuliuArray[goods_add_wuliu.getSelectedItemPosition()][1]);
      } else {
        submitObject.put("transport_id", "-1");
      }

      if (goods_add_twofenlei.getSelectedItem() != null) {
        submitObject.put("supplier_cat_id",
            listdianneiToId.get(goods_add_twofenlei.getSelectedItemPosition()).get("cat_id"));
      } else {
        submitObject.put("supplier_cat_id", "-1");
      }



      submitObject.put("goods_name", editContent.getText().toString());
      if (imggumbList.size() > 0) {
        submitObject.put("goods_thumb", imggumbList.get(0).get("idname"));
      } else {
        submitObject.put("goods_thumb", "");
      }
      submitObject.put("goods_gallery", imgBuilder.toString());//商品图片
      submitObject.put("caigou_price", goods_add_caigou.getText().toString());
      submitObject.put("suggested_price", goods_add_suggest.getText().toString());
      submitObject.put("goods_desc", editContent2.getText().toString());
      submitObject.put("shop_price", goods_add_shoujia.getText().toString());//商品售价
      submitObject.put("market_price", goods_add_shichang.getText().toString());//市场价格
      // Stock is taken from kcNum, kept by the stock field's watcher, rather than read from the
      // field itself.
      submitObject.put("goods_number", kcNum);
      submitObject.put("user_rank",arrayList);//会员等级价格
      // Only the "xiajia" mode adds supplier_status "1".
      if ("xiajia".equals(bianjiPrice)) {
        submitObject.put("supplier_status","1");//下架修改定义为1
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    System.out.println("-----------发布商品信息object数据:" + submitObject);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
        Method.POST, url, submitObject, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject arg0) {
        try {
          System.out.println("-----------发布商品返回信息object数据:"
              + arg0.getString("errcode"));
          if (arg0.getString("errcode").equals("0")) {
            Toast.makeText(GoodsEditActivity.this, "修改" + arg0.getString("errorMessage"), Toast.LENGTH_SHORT)
                .show();
            User_goodManage.instance.goodsMJson();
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
        Toast.makeText(GoodsEditActivity.this, "数据请求失败",
            Toast.LENGTH_SHORT).show();
      }
    });
    jsonObjectRequest.setTag("fabu");
    Myapplication.getHttpQueues().add(jsonObjectRequest);
  }

  // Creates a new goods from the same payload as fabuClick, without goods_id, making time and
  // instructions but with user_id and type "1". On errcode "0", the reply's errorMessage is an
  // object carrying goods_id. A non-empty ID hides the create button and reloads through
  // orderDatajson, and from then on goodedit_fabu takes the fabuClick path.
  private void submitData()
  {
    String url = AddressData.URLhead + "?c=goods&a=goods_insert";
    StringBuilder imgBuilder = new StringBuilder();
    if (imggumbList.size() != 0) {
      for (int i = 0; i < imggumbList.size(); i++) {
        if (i != 0) {
          imgBuilder.append(",");
        }
        imgBuilder.append(imggumbList.get(i).get("idname"));
      }
    }
    JSONArray arrayList = new JSONArray();
    Iterator<String> iterator = mSetNum.iterator();
    // Same rank intersection as in fabuClick: each selected ID found in mList adds one {rank_id,
    // user_price} entry.
    while (iterator.hasNext()) {
      String rankId = iterator.next();
      for (int i = 0; i < mList.size(); i++) {
        if (rankId.equals(mList.get(i).rank_id)) {
          try {
            JSONObject member = new JSONObject();
            member.put("rank_id",rankId);
            member.put("user_price",mList.get(i).rank_num);
            arrayList.put(member);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }
    JSONObject submitObject = new JSONObject();
    try {
      submitObject.put("user_id", sps.getString("user_id", ""));
      if (!goods_add_totalfenlei.getText().toString().equals("")) {
        submitObject.put("cat_id", goods_add_totalfenlei.getTag().toString());
      } else {
        submitObject.put("cat_id", "-1");
      }
      if (goods_add_brand.getSelectedItem() != null) {
        submitObject.put("brand_id",
            listbrandToId.get(goods_add_brand.getSelectedItemPosition()).get(
                "brand_id"));
      } else {
        submitObject.put("brand_id", "-1");
      }

      if (goods_add_wuliu.getSelectedItem() != null) {
        submitObject.put("transport_id",
            wuliuArray[goods_add_wuliu.getSelectedItemPosition()][1]);
      } else {
        submitObject.put("transport_id", "-1");
      }

      if (goods_add_twofenlei.getSelectedItem() != null) {
        submitObject.put("supplier_cat_id",
            listdianneiToId.get(goods_add_twofenlei.getSelectedItemPosition()).get("cat_id"));
      } else {
        submitObject.put("supplier_cat_id", "-1");
      }

      submitObject.put("goods_name", editContent.getText().toString());
      if (imggumbList.size() > 0) {
        submitObject.put("goods_thumb", imggumbList.get(0).get("idname"));
      } else {
        submitObject.put("goods_thumb", "");
      }
      submitObject.put("goods_gallery", imgBuilder.toString());
      submitObject.put("goods_desc", editContent2.getText().toString());
      submitObject.put("shop_price", goods_add_shoujia.getText().toString());
      submitObject.put("market_price", goods_add_shichang.getText().toString());
      submitObject.put("caigou_price", goods_add_caigou.getText().toString());
      submitObject.put("suggested_price", goods_add_suggest.getText().toString());
      submitObject.put("goods_number", kcNum);
      submitObject.put("user_rank", arrayList);
      submitObject.put("type", "1");

    } catch (JSONException e) {
      e.printStackTrace();
    }
    System.out.println("-----------提交美食信息object数据:" + submitObject);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
        Method.POST, url, submitObject, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject arg0) {
        try {
          if (arg0.getString("errcode").equals("0"))
          {
            JSONObject submit_data = arg0.getJSONObject("errorMessage");
            good_ID = submit_data.getString("goods_id");
            System.out.println("-----------返回的信息:" + arg0.getString("errorMessage"));
            System.out.println("-----------返回的信息ID:" + good_ID);
            if (!"".equals(good_ID)){
              Toast.makeText(GoodsEditActivity.this, "创建成功", Toast.LENGTH_SHORT)
                  .show();
              addsure.setVisibility(View.GONE);
              orderDatajson();
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }, new ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError arg0) {
        arg0.printStackTrace();
        Toast.makeText(GoodsEditActivity.this, "数据请求失败!",
            Toast.LENGTH_SHORT).show();
      }
    });
    jsonObjectRequest.setTag("submitData221");
    Myapplication.getHttpQueues().add(jsonObjectRequest);
  }

  private void getBomGoodsJson()
  {
    // Asks the server whether the chosen BOM goods (bomId, bomAttr) already has a BOM. On errcode
    // "0" it loads that BOM through bomGoodsJson, using the link_id and attr_val the server
    // returns. Errors are ignored.
    String url = AddressData.URLhead + "?c=bom&a=is_bom";
    JSONObject submitObject = new JSONObject();
    try {
      submitObject.put("link_id", bomId);
      submitObject.put("attr_val", bomAttr);
      System.out.println("是否添加过bom清单post" + submitObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, url, submitObject, new Response.Listener<JSONObject>()
    {
      @Override
      public void onResponse(JSONObject arg0) {
        try {
          // Only errcode "0" carries an existing BOM; any other code leaves the lists as they are.
          if (arg0.getString("errcode").equals("0")) {
            JSONObject submit_data = arg0.getJSONObject("data");
            String  linkId = submit_data.getString("link_id");
            String  attrVal = submit_data.getString("attr_val");
            bomGoodsJson(linkId,attrVal);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }, new ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError arg0) {
      }
    });
    jsonObjectRequest.setTag("bomGoodsJson22");
    Myapplication.getHttpQueues().add(jsonObjectRequest);
  }

  /**
   * bom成功添加商品之后舞台确定数据请求
   */
  private void bomGoodsJson(String  linkId,String  attrVal)
  {
    // The link and attribute values are kept as view tags so fabuBOM can post the same pair back.
    // They must be set before any publish, as fabuBOM calls toString on them.
    chupinlv.setTag(linkId);
    qitachengben.setTag(attrVal);
    String url = AddressData.URLhead + "?c=bom&a=edit_bom";
    JSONObject submitObject = new JSONObject();
    try {
      submitObject.put("link_id", linkId);
      submitObject.put("attr_val", attrVal);
      System.out.println("bom清单post" + submitObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, url, submitObject, new Response.Listener<JSONObject>()
    {
      @Override
      public void onResponse(JSONObject response)
      {
        // The lists are cleared before parsing, so a section that is "null", or a parse that
        // throws, leaves that list empty or partly filled.
        listZhu.clear();
        listPei.clear();
        listgong.clear();
        try {
          JSONObject submit_data = response.getJSONObject("data");
          // The yield and other-cost fields are filled from the bom object, and the user may edit
          // them before publishing.
          chupinlv.setText(submit_data.getJSONObject("bom").getString("chupinlv"));
          qitachengben.setText(submit_data.getJSONObject("bom").getString("qitafeiyong"));
          //主料数据
          if (!submit_data.getString("zhuliao").equals("null")) {
            JSONArray zhu = submit_data.getJSONArray("zhuliao");
            for (int i = 0; i < zhu.length(); i++) {
              TypegoodsBean bean = new TypegoodsBean();
              bean.id = zhu.getJSONObject(i).getString("goodsid");
              bean.name = zhu.getJSONObject(i).getString("name");
              bean.goods_sn = zhu.getJSONObject(i).getString("goodssn");
              bean.attrs = zhu.getJSONObject(i).getString("goods_attr_name");
              bean.attrIds = zhu.getJSONObject(i).getString("goods_attr");
              bean.num = zhu.getJSONObject(i).getString("num");
              bean.shop_price = zhu.getJSONObject(i).getString("price");
              bean.accessories_id = zhu.getJSONObject(i).getString("accessories_id");
              bean.total = "0";
              listZhu.add(bean);}
          }
          //配料数据
          if (!submit_data.getString("peiliao").equals("null")) {
            JSONArray pei = submit_data.getJSONArray("peiliao");
            for (int i = 0; i < pei.length(); i++) {
              TypegoodsBean bean = new TypegoodsBean();
              bean.id = pei.getJSONObject(i).getString("goodsid");
              bean.name = pei.getJSONObject(i).getString("name");
              bean.goods_sn = pei.getJSONObject(i).getString("goodssn");
              bean.attrs = pei.getJSONObject(i).getString("goods_attr_name");
              bean.attrIds = pei.getJSONObject(i).getString("goods_attr");
              bean.num = pei.getJSONObject(i).getString("num");
              bean.shop_price = pei.getJSONObject(i).getString("price");
              bean.accessories_id = pei.getJSONObject(i).getString("accessories_id");
              bean.total = "0";
              listPei.add(bean);}
          }
          //工艺
          if (!submit_data.getString("gongyi").equals("null")) {
            JSONArray gong = submit_data.getJSONArray("gongyi");
            for (int i = 0; i < gong.length(); i++) {
              TypegoodsBean bean = new TypegoodsBean();
              bean.id = gong.getJSONObject(i).getString("goodsid");
              bean.name = gong.getJSONObject(i).getString("name");
              bean.goods_sn = gong.getJSONObject(i).getString("goodssn");
              bean.attrs = gong.getJSONObject(i).getString("goods_attr_name");
              bean.num = gong.getJSONObject(i).getString("num");
              bean.shop_price = gong.getJSONObject(i).getString("price");
              bean.accessories_id = gong.getJSONObject(i).getString("accessories_id");
              bean.total = "0";
              // Process rows carry no goods_attr in the reply, so attrIds is set to empty.
              bean.attrIds ="";
              listgong.add(bean);}
          }
          //适配器显示
          if (adapterZhu == null){adapterZhu = new cn.daldetor.jingcai.page.Adapter.GoodsAddAdapter(GoodsEditActivity.this,listZhu,5);
            goodsedit_zhu.setAdapter(null);
            goodsedit_zhu.setAdapter(adapterZhu);
          }
          else {adapterZhu.onChange(listZhu);}
          if (adapterPei == null){adapterPei = new cn.daldetor.jingcai.page.Adapter.GoodsAddAdapter(GoodsEditActivity.this,listPei,6);
            goodedit_pei_lv.setAdapter(null);
            goodedit_pei_lv.setAdapter(adapterPei);
          }
          else {adapterPei.onChange(listPei);}
          if (adaptergong == null){adaptergong = new cn.daldetor.jingcai.page.Adapter.GoodsAddAdapter(GoodsEditActivity.this,listgong,7);
            goodedit_gongyi_lv.setAdapter(null);
            goodedit_gongyi_lv.setAdapter(adaptergong);
          }
          else {adaptergong.onChange(listgong);}

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }, new ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError arg0) {
      }
    });
    jsonObjectRequest.setTag("bomGoodsJson22");
    Myapplication.getHttpQueues().add(jsonObjectRequest);
  }

  /**
   * 发布bom清单,包括编辑
   */
  private void fabuBOM()
  {
    // Publishes the BOM: the name, the link and attribute pair stored as tags by bomGoodsJson, and
    // the yield and other-cost texts. Whatever the errcode, the BOM list screen is refreshed and
    // this one closes; a non-zero code also shows the server message. The isFinishing check skips
    // all of this if the screen is already closing.
    String url = AddressData.URLhead + "?c=bom&a=complete_bom";
    JSONObject submitObject = new JSONObject();
    try {
      submitObject.put("bom_name", bomName);
      submitObject.put("link_id", chupinlv.getTag().toString());
      submitObject.put("attr_val", qitachengben.getTag().toString());
      submitObject.put("chupinlv", chupinlv.getText().toString());
      submitObject.put("qitafeiyong", qitachengben.getText().toString());
      System.out.println("发布post" + submitObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
        Method.POST, url, submitObject, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject arg0) {
        try {
          if (!isFinishing()) {
            if (arg0.getString("errcode").equals("0")) {
            }else {
              String errorMessage = arg0.getString("errorMessage");
              Toast.makeText(GoodsEditActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
            GoodsBomActivity.instance.changeData();
            finish();
          }
        } catch (JSONException e) {
          e.printStackTrace();
          dismiss();
        }
      }

    }, new ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError arg0) {
        arg0.printStackTrace();
        Toast.makeText(GoodsEditActivity.this, "请重新加载数据",
            Toast.LENGTH_SHORT).show();
      }
    });
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
    jsonObjectRequest.setTag("fabu233");
    Myapplication.getHttpQueues().add(jsonObjectRequest);
  }

  /**
   * 删除
   */
  public void delData(final int dataPosition,final int type,String accessories_id)
  {
    // Deletes one BOM line on the server by accessories_id. It then removes row dataPosition from
    // the list chosen by type (5 main ingredients, 6 accessories, 7 processes) and refreshes that
    // list's adapter. The local row is removed only after errcode "0"; a refused delete keeps the
    // list and shows the server message. dataPosition is used as given when the reply arrives.
    String url = AddressData.URLhead + "?c=bom&a=delete_bom";
    JSONObject submitObject = new JSONObject();
    try {
      submitObject.put("accessories_id", accessories_id);
      System.out.println("删除post" + submitObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
        Method.POST, url, submitObject, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject arg0) {
        try {
          if (!isFinishing()) {
            if (arg0.getString("errcode").equals("0"))
            { if (type == 5) {
              listZhu.remove(dataPosition);
              adapterZhu.onChange(listZhu);
            }
              if (type == 6) {
                listPei.remove(dataPosition);
                adapterPei.onChange(listPei);
              }
              if (type == 7) {
                listgong.remove(dataPosition);
                adaptergong.onChange(listgong);
              }
            }else {
              String errorMessage = arg0.getString("errorMessage");
              Toast.makeText(GoodsEditActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
          dismiss();
        }
      }

    }, new ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError arg0) {
        arg0.printStackTrace();
        Toast.makeText(GoodsEditActivity.this, "请重新加载数据",Toast.LENGTH_SHORT).show();
      }
    });
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
    jsonObjectRequest.setTag("delData233");
    Myapplication.getHttpQueues().add(jsonObjectRequest);
  }



  /**
   * 点击事件
   */
  public void onClick(View v) {
    switch (v.getId()) {
      // Leaving an existing goods asks User_goodManage to reload before closing, as onBackPressed
      // does.
      case R.id.order_back:
        if (!good_ID.equals("")){
          User_goodManage.instance.goodsMJson();
        }
        finish();
        break;
      case R.id.goodedit_fabu:
        // A goods item being edited is published through fabuClick. For a BOM, publishing needs
        // a chosen BOM goods plus non-empty yield and other-cost fields.
        if (!"".equals(good_ID) && !"null".equals(good_ID)) {
          fabuClick();
        } else if (bomId == null){
          Toast.makeText(GoodsEditActivity.this, "请先选择商品", Toast.LENGTH_SHORT).show();
        }else {
          // A BOM publish needs both yield and other cost filled. Each empty field shows its own
          // toast and stops the publish.
          if ("".equals(chupinlv.getText().toString())) {
            Toast.makeText(GoodsEditActivity.this, "出品率不能为空", Toast.LENGTH_SHORT).show();
          } else if ("".equals(qitachengben.getText().toString())) {
            Toast.makeText(GoodsEditActivity.this, "其他成本不能为空", Toast.LENGTH_SHORT).show();
          } else {
            fabuBOM();
          }
        }
        break;
      case R.id.goodedit_collect:
        // This button only shows a toast.
        Toast.makeText(GoodsEditActivity.this, "保存待编辑", Toast.LENGTH_SHORT).show();
        break;
      case R.id.goodedit_nameclick:
        // Opens the BOM goods picker; its result comes back as SELECT_BOM in onActivityResult.
        Intent intent = new Intent(GoodsEditActivity.this, GoodsBomSelectActivity.class);
        intent.putExtra("bomadd","goods");
        startActivityForResult(intent, SELECT_BOM);
        break;
      case R.id.goodedit_zhuliaoclick:
        // Main ingredients and accessories use the same picker mode "zhuliao". They are told apart
        // by type "0" or "1" and by their request codes.
        if (bomId == null){
          Toast.makeText(GoodsEditActivity.this, "请先选择BOM商品", Toast.LENGTH_SHORT).show();
        }else {
          Intent zhuIntent = new Intent(GoodsEditActivity.this, GoodsBomSelectActivity.class);
          zhuIntent.putExtra("bomadd","zhuliao");
          zhuIntent.putExtra("type", "0");
          zhuIntent.putExtra("bomName", bomName);
          zhuIntent.putExtra("bomId", bomId);
          zhuIntent.putExtra("bomAttr", bomAttr);
          startActivityForResult(zhuIntent, SELECT_BOM_zhuliao);
        }
        break;
      case R.id.goodedit_gongyioclick:
        if (bomId == null){
          Toast.makeText(GoodsEditActivity.this, "请先选择BOM商品", Toast.LENGTH_SHORT).show();
        }else {
          Intent gongIntent = new Intent(GoodsEditActivity.this, GoodsBomSelectActivity.class);
          gongIntent.putExtra("bomadd","gongyi");
          gongIntent.putExtra("bomName", bomName);
          gongIntent.putExtra("bomId", bomId);
          gongIntent.putExtra("bomAttr", bomAttr);
          startActivityForResult(gongIntent, SELECT_BOM_gongyi);
        }
        break;
      case R.id.goodedit_zuofaclick:
        // The goods' processes need a saved goods ID, so this waits until the goods exists.
        if ("".equals(good_ID) || "null".equals(good_ID) || good_ID == null) {
          Toast.makeText(GoodsEditActivity.this, "请先创建商品", Toast.LENGTH_SHORT).show();
        } else {
          Intent intent2 = new Intent(GoodsEditActivity.this, GoodsZuofaManageActivity.class);
          intent2.putExtra("good_ID", good_ID);
          intent2.putExtra("daibianji", bianjiPrice);
          intent2.putExtra("goodOrcaipu", "good");
          startActivity(intent2);
        }
        break;
      case R.id.goodedit_peiliaoclick:
        if (bomId == null){
          Toast.makeText(GoodsEditActivity.this, "请先选择BOM商品", Toast.LENGTH_SHORT).show();
        }else {
          Intent peiIntent = new Intent(GoodsEditActivity.this, GoodsBomSelectActivity.class);
          peiIntent.putExtra("bomadd","zhuliao");
          peiIntent.putExtra("type", "1");
          peiIntent.putExtra("bomName", bomName);
          peiIntent.putExtra("bomId", bomId);
          peiIntent.putExtra("bomAttr", bomAttr);
          startActivityForResult(peiIntent, SELECT_BOM_peiliao);
        }
        break;
      case R.id.addgood_fengmian:
        showChoicePicWindow(v, 4);
        break;
      case R.id.addsure:
        // Checks run in this order and stop at the first failure: name, description, price, stock,
        // at least one gallery picture, then a chosen category. Only when all pass is submitData
        // sent.
        if ("".equals(editContent.getText().toString())) {
          Toast.makeText(GoodsEditActivity.this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
          return;
        } else if ("".equals(editContent2.getText().toString())) {
          Toast.makeText(GoodsEditActivity.this, "介绍不能为空", Toast.LENGTH_SHORT).show();
          return;
        } else if ("".equals(goods_add_shoujia.getText().toString())) {
          Toast.makeText(GoodsEditActivity.this, "商品售价不能为空", Toast.LENGTH_SHORT).show();
          return;
        } else if ("".equals(goods_add_kucun.getText().toString())) {
          Toast.makeText(GoodsEditActivity.this, "库存不能为空", Toast.LENGTH_SHORT).show();
          return;
        } else if (imggumbList.size() <= 0) {
          Toast.makeText(GoodsEditActivity.this, "商品相册不能为空", Toast.LENGTH_SHORT).show();
          return;
        } else if (goods_add_totalfenlei.getText().toString().equals("请选择")) {
          Toast.makeText(GoodsEditActivity.this, "商品分类尚未选择", Toast.LENGTH_SHORT).show();
          return;
        }else {
          submitData();
        }
        break;
      default:
        break;
    }
  }

  private void initView()
  {
    // Looks up every view and wires the listeners. It leaves the layout in create mode, with
    // editor rows shown and the web detail hidden; onCreate's edit branch flips these afterwards.
    top_hide_linear = (LinearLayout) findViewById(R.id.top_hide_linear);
    bottom_hide_linear = (LinearLayout) findViewById(R.id.bottom_hide_linear);
    goods_edit_arrow = (ImageView) findViewById(R.id.goods_edit_arrow);
    goods_edit_arrow.setBackgroundResource(R.drawable.arrow);
    LinearLayout addgood_fengmian = (LinearLayout) findViewById(R.id.addgood_fengmian);
    llAdvertiseBoard = (LinearLayout) findViewById(R.id.llAdvertiseBoard2);
    top_right_tv = (TextView) findViewById(R.id.top_right_tv);
    goodsBom_Gnames = (TextView) findViewById(R.id.goodsBom_Gnames);
    goodsBom_Garrts = (TextView) findViewById(R.id.goodsBom_Garrts);
    lienar_hide_xiangce = (LinearLayout) findViewById(R.id.lienar_hide_xiangce);
    suggest_linear_view = findViewById(R.id.suggest_linear_view);
    suggest_linear = (LinearLayout) findViewById(R.id.suggest_linear);
    goods_add_morepic = (CustomGridView) findViewById(R.id.goods_add_morepic);
    goods_add_rank_lv = (SpAccountListview) findViewById(R.id.goods_add_rank_lv);
    editContent = (EditText) findViewById(R.id.patrolshop_managedailyedit_editContent);
    editNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_editNum);
    editContent2 = (EditText) findViewById(R.id.patrolshop_managedailyedit_editContent2);
    editNum2 = (TextView) findViewById(R.id.patrolshop_managedailyedit_editNum2);
    add_fengmian = (ImageView) findViewById(R.id.add_fengmian);
    goods_add_shoujia = (EditText) findViewById(R.id.goods_add_shoujia);
    goods_add_shichang = (EditText) findViewById(R.id.goods_add_shichang);
    goods_add_kucun = (EditText) findViewById(R.id.goods_add_kucun);
    goods_add_caigou = (EditText) findViewById(R.id.goods_add_caigou);
    goods_add_suggest = (EditText) findViewById(R.id.goods_add_suggest);
    goods_add_totalfenlei = (TextView) findViewById(R.id.goods_add_totalfenlei);
    goods_add_twofenlei = (Spinner) findViewById(R.id.goods_add_fenlei);
    goods_add_threefenlei = (Spinner) findViewById(R.id.goods_add_threefenlei);
    goods_add_brand = (Spinner) findViewById(R.id.goods_add_brand);
    goods_add_wuliu = (Spinner) findViewById(R.id.goods_add_wuliu);
    goods_add_wuliu.setVisibility(View.VISIBLE);
    // The stock field accepts digits only.
    goods_add_kucun.setInputType(InputType.TYPE_CLASS_NUMBER);
    weblayout = (LinearLayout) findViewById(R.id.goodswebView1);
    bianji_linear = (LinearLayout) findViewById(R.id.bianji_linear);
    webbianji_linear = (LinearLayout) findViewById(R.id.webbianji_linear);

    bianji_linear.setVisibility(View.VISIBLE);
    editNum2.setVisibility(View.VISIBLE);
    webbianji_linear.setVisibility(View.GONE);

    ImageButton orderBack = (ImageButton) findViewById(R.id.order_back);
    goodedit_nameclick = (LinearLayout) findViewById(R.id.goodedit_nameclick);
    LinearLayout goodedit_zhuliaoclick = (LinearLayout) findViewById(R.id.goodedit_zhuliaoclick);
    goodsedit_zhu = (SpAccountListview) findViewById(R.id.goodsedit_zhu_gva);
    LinearLayout goodedit_gongyioclick = (LinearLayout) findViewById(R.id.goodedit_gongyioclick);
    LinearLayout goodedit_peiliaoclick = (LinearLayout) findViewById(R.id.goodedit_peiliaoclick);
    goodedit_pei_lv = (SpAccountListview) findViewById(R.id.goodedit_pei_lv);
    goodedit_gongyi_lv = (SpAccountListview) findViewById(R.id.goodedit_gongyi_lv);
    LinearLayout goodedit_zuofaclick = (LinearLayout) findViewById(R.id.goodedit_zuofaclick);
    goodsedit_zuofa = (SpAccountListview) findViewById(R.id.goodsedit_zuofa);
    LinearLayout goodedit_biaoqian = (LinearLayout) findViewById(R.id.goodedit_biaoqian);
    TextView goodedit_collect = (TextView) findViewById(R.id.goodedit_collect);
    TextView goodedit_fabu = (TextView) findViewById(R.id.goodedit_fabu);
    shz_gone = (LinearLayout) findViewById(R.id.shz_gone_linear);
    addsure = (TextView) findViewById(R.id.addsure);

    zhuliaoTV = (TextView) findViewById(R.id.goodedit_zhuliaoTV);
    peiliaoTV = (TextView) findViewById(R.id.goodedit_peiliaoTV);
    gongyiTV = (TextView) findViewById(R.id.goodedit_gongyiTV);
    chupinlv = (EditText) findViewById(R.id.goodsBOMselect_chupinlv);
    qitachengben = (EditText) findViewById(R.id.goodsBOMselect_qitachengben);
    goodedit_tips = (EditText) findViewById(R.id.goodedit_tips);
    good_zhizuoshijian = (TextView) findViewById(R.id.good_zhizuoshijian);

    addgood_fengmian.setOnClickListener(this);
    // Keyboard open and close events reach onSoftKeyboardOpened and onSoftKeyboardClosed. Closing
    // the keyboard is what triggers the rank price re-query.
    new SoftKeyboardStateHelper(findViewById(R.id.uc_order1sv)).addSoftKeyboardStateListener(this);
    goods_add_shoujia.addTextChangedListener(new TextWatcher()  {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      // Each change marks the price as changed and sets the market price to 1.1 times it, so 12
      // gives 13.20. Empty or "null" text leaves the market price unchanged.
      @Override public void afterTextChanged(Editable s) {
        priceBoo = true;
        sjPrice = s.toString();
        if (!"".equals(sjPrice) && !"null".equals(sjPrice) && sjPrice != null) {
          try {
            Double gongshi = Double.valueOf(sjPrice) * 1.1;
            goods_add_shichang.setText(decformat.format(gongshi));
          } catch (NumberFormatException e) {
            // Partial input such as "." is not yet a number.
          }
        }
      }
    });
    goods_add_kucun.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      // kcNum follows every change, including the text orderDatajson sets when loading. So submit
      // sends the current stock even if the user never touches the field.
      @Override public void afterTextChanged(Editable s) {
        kcNum = s.toString();
      }
    });
    editContent.addTextChangedListener(new TextWatcher()  {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {             //s:表示输入框中初始的内容,start:表示从哪个地方开始输入,count:输入了多少个字符,after:替换了多少新的字符
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {   //s:表示输入变化完成后的内容,start:表示从哪个地方开始输入,before:表示原来的位置处包含的字符长度,count:表示添加了多少新的字符
      }
      @Override public void afterTextChanged(Editable s) {    //s:表示输入完成后,输入框内的内容
        // Names longer than 1000 characters are cut back to 1000 before the counter is updated.
        if (s.length() > 1000) {s.delete(1000, s.length());}
        editNum.setText(s.length() + "/20");
      }
    });
    editContent2.addTextChangedListener(new TextWatcher()  {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override public void afterTextChanged(Editable s) {
        editNum2.setText(s.length() + "/1000");
      }
    });
    goods_add_totalfenlei.setOnClickListener(new View.OnClickListener()
    {
      @Override public void onClick(View v) {
        // The category field opens the three-level picker (type 1).
        showChoicePicWindow(v, 1);// 商品分类
      }
    });
    addsure.setOnClickListener(this);
    orderBack.setOnClickListener(this);
    goodedit_nameclick.setOnClickListener(this);
    goodedit_zhuliaoclick.setOnClickListener(this);
    goodedit_peiliaoclick.setOnClickListener(this);
    goodedit_gongyioclick.setOnClickListener(this);
    goodedit_zuofaclick.setOnClickListener(this);
    goodedit_biaoqian.setOnClickListener(this);
    goodedit_collect.setOnClickListener(this);
    goodedit_fabu.setOnClickListener(this);

    // Tapping an existing main-ingredient row reopens the picker prefilled with that row,
    // including its accessories_id. The result comes back as SELECT_BOM_zhuliao and reloads the
    // lists.
    goodsedit_zhu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent zhuIntent = new Intent(GoodsEditActivity.this, GoodsBomSelectActivity.class);
        zhuIntent.putExtra("bomadd","zhuliao");
        zhuIntent.putExtra("type", "0");
        zhuIntent.putExtra("bomName", bomName);
        zhuIntent.putExtra("bomId", bomId);
        zhuIntent.putExtra("bomAttr", bomAttr);
        zhuIntent.putExtra("Gid", listZhu.get(pos).id);
        zhuIntent.putExtra("Gin", listZhu.get(pos).name);
        zhuIntent.putExtra("Gattrid", listZhu.get(pos).attrs);
        zhuIntent.putExtra("Gip", listZhu.get(pos).shop_price);
        zhuIntent.putExtra("accessories_id", listZhu.get(pos).accessories_id);
        startActivityForResult(zhuIntent, SELECT_BOM_zhuliao);
      }
    });

    // Accessory rows do the same with type "1" and SELECT_BOM_peiliao, indexing listPei by the
    // tapped position.
    goodedit_pei_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent peiIntent = new Intent(GoodsEditActivity.this, GoodsBomSelectActivity.class);
        peiIntent.putExtra("bomadd","zhuliao");
        peiIntent.putExtra("type", "1");
        peiIntent.putExtra("bomName", bomName);
        peiIntent.putExtra("bomId", bomId);
        peiIntent.putExtra("bomAttr", bomAttr);
        peiIntent.putExtra("Gid", listPei.get(pos).id);
        peiIntent.putExtra("Gin", listPei.get(pos).name);
        peiIntent.putExtra("Gattrid", listPei.get(pos).attrs);
        peiIntent.putExtra("Gip", listPei.get(pos).shop_price);
        peiIntent.putExtra("accessories_id", listPei.get(pos).accessories_id);
        startActivityForResult(peiIntent, SELECT_BOM_peiliao);
      }
    });

    // Process rows reopen the "gongyi" picker with the name, price, count and serial number of
    // listgong's tapped row.
    goodedit_gongyi_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent gongIntent = new Intent(GoodsEditActivity.this, GoodsBomSelectActivity.class);
        gongIntent.putExtra("bomadd","gongyi");
        gongIntent.putExtra("bomName", bomName);
        gongIntent.putExtra("bomId", bomId);
        gongIntent.putExtra("bomAttr", bomAttr);
        gongIntent.putExtra("GYn", listgong.get(pos).name);
        gongIntent.putExtra("GYp", listgong.get(pos).shop_price);
        gongIntent.putExtra("GYnum", listgong.get(pos).num);
        gongIntent.putExtra("GYsn", listgong.get(pos).goods_sn);
        gongIntent.putExtra("accessories_id", listgong.get(pos).accessories_id);
        startActivityForResult(gongIntent, SELECT_BOM_gongyi);
      }
    });

  }


  /**
   * 获取分类相关的信息
   */
  private TextView textTrue01, textTrue02;
  // textTrue01 and textTrue02 remember the highlighted entry in the first and second picker
  // columns so the previous one can be greyed again. popupWindow is the most recently opened
  // popup, which the picker and chooser clicks dismiss.
  private PopupWindow popupWindow;



  // Builds a full-width popup at the bottom of the screen. Type 1 takes half the screen height and
  // lists first-level categories, pre-filling the second and third columns from the first entry.
  // Type 4 shows camera, gallery and cancel buttons. If classList is still null, type 1 opens with
  // empty columns.
  @SuppressLint("InflateParams")
  private void showChoicePicWindow(View view, int intType)
  {
    // intType 1 opens the three-level category picker and intType 4 the camera/gallery chooser.
    // this.view holds the inflated layout, not the view passed in.
    LinearLayout class01Layout = null;
    if (intType == 1) {
      this.view = LayoutInflater.from(this).inflate(R.layout.goods3class_show, null);
      class01Layout = (LinearLayout) this.view.findViewById(R.id.goods3class_show1Layout);
      class02Layout = (LinearLayout) this.view.findViewById(R.id.goods3class_show2Layout);
      class03Layout = (LinearLayout) this.view.findViewById(R.id.goods3class_show3Layout);
    }
    if (intType == 4) {
      this.view = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
      doPhotoClick = (Button) this.view.findViewById(R.id.item_popupwindows_camerass);
      PhotoClick = (Button) this.view.findViewById(R.id.item_popupwindows_Photos);
      cancelClick = (Button) this.view.findViewById(R.id.item_popupwindows_cancels);
      LinearLayout linear_photo = (LinearLayout) this.view.findViewById(R.id.linear_photo);
      linear_photo.setVisibility(View.VISIBLE);
    }

    // Passing focusable true lets the popup take focus, so the back key can close it.
    popupWindow = new PopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    if (intType == 1) {
      // Half the screen height, so 1920 px gives 960 px.
      popupWindow.setHeight(dm.heightPixels * 5 / 10);
    }
    popupWindow.setAnimationStyle(R.style.ThemeActivity2);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    // A background drawable is set so that outside touches can dismiss the popup.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    this.view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

    int[] location = new int[2];
    view.getLocationOnScreen(location);
    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    if (intType == 1 && classList != null) {
      for (int i = 0; i < classList.size(); i++) {
        final TextView textv = new TextView(this);
        textv.setText(classList.get(i).cat_name);
        textv.setTag(i);
        textv.setTextColor(Color.parseColor("#666666"));
        textv.setTextSize(16);
        textv.setPadding(0, 0, 0, 6);
        // Only the first entry triggers getData2. The second column therefore opens with the
        // children of entry 0, although nothing is highlighted yet.
        if (i == 0) {
          getData2(class02Layout, 0);
        }
        textv.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            // The tag holds the entry index, which picks its children out of classList.
            int tage1 = Integer.parseInt(textv.getTag().toString());
            if (textTrue01 != null) {
              textTrue01.setTextColor(Color.parseColor("#666666"));
            }
            textTrue01 = textv;
            textv.setTextColor(Color.parseColor("#18b4e7"));
            getData2(class02Layout, tage1);
          }
        });
        class01Layout.addView(textv);
      }
    }
    if (intType == 4) {
      doPhotoClick.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          doPhoto();
          popupWindow.dismiss();
        }
      });
      PhotoClick.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(Intent.ACTION_PICK, null);
          intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
          startActivityForResult(intent, RESULT_LOAD_IMAGE);
          popupWindow.dismiss();
        }
      });
      cancelClick.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          popupWindow.dismiss();
        }
      });
    }
  }

  // Fills the second column with the children of first-level entry positions, and pre-fills the
  // third column from child 0. If a child's first three_cat item has an empty cat_id, it has no
  // third level, so clicking it picks it as the category and closes the popup. Clicking any other
  // child refreshes the third column.
  private void getData2(LinearLayout linear, final int positions) {
    linear.removeAllViews();
    final List<Map<String, Object>> classList2 = classList.get(positions).second_cat;
    for (int j = 0; j < classList2.size(); j++) {
      final TextView text2v = new TextView(this);
      text2v.setText(classList2.get(j).get("cat_name").toString());
      text2v.setTag(j);
      text2v.setTextColor(Color.parseColor("#666666"));
      text2v.setTextSize(16);
      text2v.setPadding(0, 0, 0, 6);
      if (j == 0) {
        getData3(class03Layout, positions, j);
      }
      text2v.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          final String class02Name = text2v.getText().toString();
          int tage1 = Integer.parseInt(text2v.getTag().toString());// 获取集合索引
          if (textTrue02 != null) {
            textTrue02.setTextColor(Color.parseColor("#666666"));
          }
          textTrue02 = text2v;
          text2v.setTextColor(Color.parseColor("#18b4e7"));
          List<Map<String, Object>> threeList = (List<Map<String, Object>>) classList.get(positions).second_cat.get(tage1).get("three_cat");
          String orderValueID = threeList.get(0).get("cat_id").toString();
          if (orderValueID.equals("")) {
            goods_add_totalfenlei.setText(class02Name);
            goods_add_totalfenlei.setTag(classList2.get(tage1).get("cat_id").toString());
            popupWindow.dismiss();
          } else {
            getData3(class03Layout, positions, tage1);
          }
        }
      });
      linear.addView(text2v);
    }
  }

  // Fills the third column with the children of second-level child tage1. Each item carries its
  // cat_id as its tag, and clicking one sets the category text and ID and closes the popup. A
  // second-level placeholder with no three_cat leaves the column empty.
  private void getData3(LinearLayout linear, int positions, int tage1) {
    linear.removeAllViews();
    List<Map<String, Object>> threeList = (List<Map<String, Object>>) classList.get(positions).second_cat.get(tage1).get("three_cat");
    if (threeList != null) {
      for (int i = 0; i < threeList.size(); i++) {
        final TextView text2v = new TextView(this);
        text2v.setText(threeList.get(i).get("cat_name").toString());
        text2v.setTag(threeList.get(i).get("cat_id").toString());
        text2v.setTextColor(Color.parseColor("#666666"));
        text2v.setTextSize(16);
        text2v.setPadding(0, 0, 0, 6);
        text2v.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            String class03Name = text2v.getText().toString();
            String class03ID = text2v.getTag().toString();
            goods_add_totalfenlei.setText(class03Name);
            goods_add_totalfenlei.setTag(class03ID);
            popupWindow.dismiss();
          }
        });
        linear.addView(text2v);
      }
    }
  }

  /**
   * 拿照片
   */
  private void doPhoto()
  {
    // Starts the camera writing to a new file under templmg on external storage, named by the
    // current millisecond. The path is kept in imagePath for onActivityResult. On API 24 and later
    // the file is shared through a FileProvider with authority package name + ".provider", which
    // must be declared for the app. If storage is not mounted, nothing is launched.
    try {
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      String sdStatus = Environment.getExternalStorageState();
      String sdCardDir = Environment.getExternalStorageDirectory().getPath() + "/templmg/";
      File fileDir = null;
      if (Environment.MEDIA_MOUNTED.equals(sdStatus))
      // 检测sd是否可用
      {
        File path = new File(sdCardDir);
        if (!path.exists()) {
          path.mkdirs();// 创建这个文件夹
        }
        this.imagePath = sdCardDir + System.currentTimeMillis() + ".JPEG";
        fileDir = new File(imagePath);
      }
      if (fileDir != null) {
        fileDir.getPath();
        // 解决android 7.0 FileUriExposedException
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          this.photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fileDir);
        } else {
          this.photoUri = Uri.fromFile(fileDir);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // 根据Intent启动Activity并且等待返回的结果
        startActivityForResult(intent, TAKE_PICTURE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }






  /**
   * 获取上传上来的图片
   */
  private void getImg(Bitmap bit)
  {
    // Crops the picture to a centred 300 px square and appends it to all three gallery lists. It
    // then saves the square under a time-stamped name, uploads it and shows it as the cover. A
    // null bitmap, such as a failed decode, is ignored.
    if (bit == null) {
      return;
    }
    // The name is 14 digits of local time, HH being the 24-hour field, followed by "menu.jpg".
    imgName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    imgName = imgName + "menu";
    Bitmap bitmap = centerSquareScaleBitmap(bit, 300);
    PhotoActivity.bitmap3.add(bitmap);
    imgListBitmap.add(bitmap);
    imgUrlpath = FileUtils.saveFile(GoodsEditActivity.this, imgName + ".jpg", bitmap);
    Map<String, Object> maps = new HashMap<String, Object>();
    maps.put("idname", imgName + ".jpg");
    imggumbList.add(maps);
    gridInit();
    String uploadxinxi="";
    // jiafeiType "0" uploads through goods_up and any other value through goods_ups, the same
    // split as fabuClick's endpoints.
    if("0".equals(jiafeiType)){
      uploadxinxi ="goods_up";
    }else {
      uploadxinxi ="goods_ups";
    }
    upLoadService(GoodsEditActivity.this, imgUrlpath,uploadxinxi);
    Glide.with(GoodsEditActivity.this).load(imgUrlpath).into(add_fengmian);
  }

  /**
   * 按最短边缩放后截取图片正中间的正方形
   */
  public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength)
  {
    // Scales the image so its shorter side equals edgeLength, then cuts out the centred square.
    // Example: 800x600 with 300 gives a longer edge of 300*800/600 = 400, a scaled size of
    // 400x300, and a crop starting at x 50, y 0. If either side is already at most edgeLength, the
    // input comes back unchanged and may not be square. Null input, a non-positive edge, or a
    // failed scale or crop returns null.
    if (null == bitmap || edgeLength <= 0) {
      return null;
    }
    Bitmap result = bitmap;
    int widthOrg = bitmap.getWidth();
    int heightOrg = bitmap.getHeight();
    if (widthOrg > edgeLength && heightOrg > edgeLength) {
      // 压缩到一个最小长度是edgeLength的bitmap
      int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
      int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
      int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
      Bitmap scaledBitmap;
      try {
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
      } catch (Exception e) {
        return null;
      }
      // 从图中截取正中间的正方形部分。
      int xTopLeft = (scaledWidth - edgeLength) / 2;
      int yTopLeft = (scaledHeight - edgeLength) / 2;
      try {
        result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength,
            edgeLength);
        // The intermediate scaled bitmap is recycled once the crop exists; the input bitmap is
        // left to the caller.
        scaledBitmap.recycle();
      } catch (Exception e) {
        return null;
      }
    }
    return result;
  }

  /**
   * 调用系统图库以及相关的回调
   */
  @SuppressLint("NewApi")
  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1) protected void onActivityResult(int requestCode,
      int resultCode, Intent data)
  {
    // Camera results are decoded from imagePath, because the camera wrote its picture to that file
    // instead of returning it in data.
    if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
      Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
      getImg(bitmap);
    }
    if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
      Uri selectedImage = data.getData();
      ContentResolver resolver = getContentResolver();
      try {
        // Gallery picks are decoded at full size before getImg shrinks them to 300 px.
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, selectedImage);
        getImg(bitmap);// 获取图片
      }  catch (FileNotFoundException e) {
        e.printStackTrace();
      }catch (IOException e) {
        e.printStackTrace();
      }
    }
    if (requestCode == CUT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
      data.getExtras();
    }
    // A chosen BOM goods records its ID, name and attributes, then getBomGoodsJson checks for an
    // existing BOM. goodAttr must be present, since equals is called on it.
    if (requestCode == SELECT_BOM && resultCode == Activity.RESULT_OK && null != data) {
      bomId = data.getStringExtra("bomId");
      bomName = data.getStringExtra("bomName");
      bomAttr = data.getStringExtra("bomAttr");
      String goodsName = data.getStringExtra("goodsName");
      String goodsAttr = data.getStringExtra("goodAttr");
      goodsBom_Gnames.setText(goodsName);
      goodsBom_Garrts.setText(goodsAttr);
      if (goodsAttr.equals("")){
        goodsBom_Garrts.setVisibility(View.GONE);
      }
      top_right_tv.setText("已选择");
      getBomGoodsJson();
    }
    // The ingredient, accessory and process pickers each return a link_id and attr_val pair. Each
    // result marks its section as chosen and reloads all three lists through bomGoodsJson.
    if (requestCode == SELECT_BOM_zhuliao && resultCode == Activity.RESULT_OK && null != data) {
      String link_zhu_id = data.getStringExtra("link_id");
      String attr_val_zhu = data.getStringExtra("attr_val");
      zhuliaoTV.setText("已选择");
      bomGoodsJson(link_zhu_id,attr_val_zhu);
    }
    if (requestCode == SELECT_BOM_peiliao && resultCode == Activity.RESULT_OK && null != data) {
      String link_pei_id = data.getStringExtra("link_id");
      String attr_val_pei = data.getStringExtra("attr_val");
      peiliaoTV.setText("已选择");
      bomGoodsJson(link_pei_id,attr_val_pei);
    }
    if (requestCode == SELECT_BOM_gongyi && resultCode == Activity.RESULT_OK && null != data) {
      String link_gong_id = data.getStringExtra("link_id");
      String attr_val_gong = data.getStringExtra("attr_val");
      gongyiTV.setText("已选择");
      bomGoodsJson(link_gong_id,attr_val_gong);
    }
  }

  /**
   * 返回键点击事件
   */
  public void onBackPressed() {
    // Same as the back button: reload the goods list when a goods ID exists, then close.
    if (!good_ID.equals("")){
      User_goodManage.instance.goodsMJson();
    }
    finish();
  }

  private void changeLayout1()
  {

  }

  private void changeLayout2()
  {

  }

  private void changeLayout3()
  {
    // Binds listZuofa once it has items, reusing the adapter on later calls. Tapping a row opens
    // GoodsZuofaAddActivity with that process's fields.
    if (listZuofa.size() != 0){
      if (adapterZuofa == null){
        adapterZuofa = new GoodsZuofaManageAdapter(GoodsEditActivity.this, listZuofa,"zfshow");
        goodsedit_zuofa.setAdapter(null);
        goodsedit_zuofa.setAdapter(adapterZuofa);
      }else {
        adapterZuofa.setChanges(listZuofa,"zfshow");
      }
      goodsedit_zuofa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
          Intent intent = new Intent(GoodsEditActivity.this, GoodsZuofaAddActivity.class);
          intent.putExtra("good_ID", good_ID);
          intent.putExtra("accessories_id", listZuofa.get(pos).zuofaid);
          intent.putExtra("img", listZuofa.get(pos).zuofaimage);
          intent.putExtra("goods_con", listZuofa.get(pos).zuofaname);
          intent.putExtra("price", listZuofa.get(pos).zuofachengben);
          intent.putExtra("making_time", listZuofa.get(pos).zuofareadytime);
          intent.putExtra("goodOrcaipu", "good");
          intent.putExtra("daibianji", bianjiPrice);
          startActivity(intent);
        }
      });

    }
  }

  private void changeLayout5()
  {
    // Binds the supplier, brand and transport spinners, each only once, and records row counts for
    // orderDatajson's matching. It then calls orderDatajson, so the goods load always waits for
    // the lists it selects from. Transport rows contribute only their label column.
    if (diannei != null && diannei.length != 0) {
      if (adapter2 == null) {
        adapter2 = new ArrayAdapter<String>(GoodsEditActivity.this,R.layout.spinner_layout, diannei);
        goods_add_twofenlei.setAdapter(null);
        goods_add_twofenlei.setAdapter(adapter2);
        fenLeiNumDiannei = diannei.length;
      }
    }

    if (brandArray != null && brandArray.length != 0) {
      if (adapterbrand == null) {
        adapterbrand = new ArrayAdapter<String>(GoodsEditActivity.this,R.layout.spinner_layout, brandArray);
        goods_add_brand.setAdapter(null);
        goods_add_brand.setAdapter(adapterbrand);
        brandNum = brandArray.length;
      }
    }

    if (wuliuArray != null && wuliuArray.length != 0) {
      if (adapterWuliu == null) {
        String[] wuliulist = new String[wuliuArray.length];
        for (int i = 0; i < wuliuArray.length; i++) {
          wuliulist[i] = wuliuArray[i][0];
        }
        adapterWuliu = new ArrayAdapter<String>(GoodsEditActivity.this,R.layout.spinner_layout, wuliulist);
        goods_add_wuliu.setAdapter(null);
        goods_add_wuliu.setAdapter(adapterWuliu);
      }
    }
    orderDatajson();
  }

  public void setChangeData()
  {
  }

  private void showZhiZuoDialog()
  {
    // Shows a making-time radio dialog. On confirm, the checked button's text goes to the field
    // and its tag to reminding_time. If several are checked the last one wins; if none is, the
    // previous text is kept. Every radio button needs a tag.
    final AlertDialog dialog = new AlertDialog.Builder(GoodsEditActivity.this).create();
    dialog.show();
    Window window = dialog.getWindow();
    window.setContentView(R.layout.activity_goods_dialog_goodmake_time);
    // The layout is set on the dialog's window after show, then widened to full width.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    final RadioGroup group = (RadioGroup) window.findViewById(R.id.group);
    TextView sure = (TextView) window.findViewById(R.id.dialog_sure);
    TextView cancle = (TextView) window.findViewById(R.id.dialog_cancle);
    sure.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View arg0) {
        for (int i = 0; i < group.getChildCount(); i++) {
          RadioButton rb = (RadioButton) group.getChildAt(i);
          if (rb.isChecked()) {
            chosenMakingTime = rb.getText().toString();
            reminding_time = rb.getTag().toString();
          }
        }
        good_zhizuoshijian.setText(chosenMakingTime);//制作时间
        dialog.cancel();
      }
    });
    cancle.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.cancel();
      }
    });
  }

  @Override public void onSoftKeyboardOpened(int keyboardHeightInPx) {
  }

  @Override public void onSoftKeyboardClosed() {
    // If the price changed since the last rank query (priceBoo), message 4 re-queries member
    // prices with the new sjPrice.
    if (priceBoo) {
      MyThreadPool.submit(new Runnable()
      {
        @Override public void run()
        {
          mHandler.sendEmptyMessage(4);
        }
      });
    }
  }

  // Holds the picture and delete button of one gallery cell so recycled cells skip findViewById.
  public class ViewHoldero
  {
    public Button bto;
    public ImageView imageo;
  }

  // Adapter over imgListBitmap with one extra trailing add cell. getItem returns null and
  // getItemId returns 0, so clicks are handled by position.
  @SuppressLint("InflateParams") public class GridAdaptero extends BaseAdapter
  {
    private LayoutInflater listContainer;
    private boolean shape;
    private int selectedPosition = -1;

    /** 显示大图给他做标记 */
    public boolean isShape()
    {
      return shape;
    }

    public void setShape(boolean shape)
    {
      this.shape = shape;
    }

    public GridAdaptero(Context context)
    {
      listContainer = LayoutInflater.from(context);
    }

    @Override public int getCount()
    {
      // One more than the picture count for the add cell, so an empty gallery still shows one
      // cell.
      return imgListBitmap.size() + 1;
    }

    @Override public Object getItem(int arg0)
    {
      return null;
    }

    @Override public long getItemId(int arg0)
    {
      return 0;
    }

    public void setSelectedPosition(int position)
    {
      selectedPosition = position;
    }

    public int getSelectedPosition()
    {
      return selectedPosition;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent)
    {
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
      // The add cell shows the add icon and hides the delete button.
      if (position == imgListBitmap.size()) {
        holdero.imageo.setImageBitmap(BitmapFactory.decodeResource(getResources(),
            R.drawable.ic_add_pic));
        holdero.bto.setVisibility(View.GONE);
      } else {
        holdero.imageo.setImageBitmap(imgListBitmap.get(position));
        // Delete removes index position from PhotoActivity.bitmap3, imgListBitmap and imggumbList
        // together, recycling the bitmap first. It then rebuilds the grid so cell positions match
        // the shorter lists.
        holdero.bto.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            PhotoActivity.bitmap3.remove(position);
            imgListBitmap.get(position).recycle();
            imgListBitmap.remove(position);
            imggumbList.remove(position);
            gridInit();
          }
        });
      }
      return convertView;
    }
  }

  protected void onDestroy()
  {
    // Clears the carousel board and drops the reference to it, then replaces the content view
    // before the base onDestroy runs.
    if (llAdvertiseBoard != null) {
      llAdvertiseBoard.removeAllViews();
      llAdvertiseBoard = null;
    }
    setContentView(R.layout.a);
    super.onDestroy();
  }

}
