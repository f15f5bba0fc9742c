/*
 * Drives a single screen that either creates a goods record or edits an existing one, depending on
 * whether the "good_ID" extra is a usable ID. On create it reads the intent extras and wires up
 * the views. In edit mode it also loads the picture carousel and the HTML detail page. It then
 * fetches category, brand and store-category lists, and its handler (message 5) builds the
 * spinners and loads the goods info, which fills the fields, the logistics spinner and the
 * ingredient and method lists. A price change marks the member-rank prices as stale, and closing
 * the keyboard reloads them through message 4. Picked photos become 300px square thumbnails that
 * are saved, uploaded and shown in a grid; one button posts a new record and another posts edits
 * to an existing one.
 */
package cn.daldetor.jingcai.page.addgood;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.widget.AdapterView.OnItemClickListener;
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
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.SoftKeyboardStateHelper;
import cn.daldetor.jingcai.page.SoftKeyboardStateHelper.SoftKeyboardStateListener;
import cn.daldetor.jingcai.page.SpAccountListview;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.slideshow.Advertisements2;
import cn.daldetor.jingcai.page.slideshow.RequestManager;
import cn.daldetor.jingcai.page.usercenter.User_goodManage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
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
 * 商品编辑页
 * 
 */
@SuppressLint({"InflateParams", "SimpleDateFormat"})
public class GoodsEditDaiBianActivity extends BaseActivity implements OnClickListener, SoftKeyboardStateListener {

	// Grid adapter for the thumbnails; gridInit replaces it with a new instance each time the
	// image list changes.
	private GridAdaptero imgAdapter;// 适配器
	private LinearLayout weblayout;
	private ArrayAdapter<String> adapterWuliu;// 物流适配器
	private CustomGridView goods_add_morepic;// 商品缩略图
	
	private TextView good_zhizuoshijian;// 制作时间提醒
	private ArrayAdapter<String> adapter1;
	private TextView goods_add_brand_tv;// 品牌分类暂用的
	private TextView goods_add_wuliu_tv;// 物流暂用的
	private Spinner goods_add_wuliu;// 物流
	private EditText editContent;// 标题
	private TextView editNum;// 标题字数
	private EditText editContent2;// 商品介绍
	private TextView editNum2;// 介绍字数
	private EditText goods_add_shoujia;// 商品售价
	private EditText goods_add_shichang;// 市场价
	private EditText goods_add_kucun;// 库存
	private EditText goods_add_caigou;// 采购价
	private EditText goods_add_suggest;// 建议价
	private TextView goods_add_totalfenlei;// 点击选择总分类
	
	private SpAccountListview goods_add_rank_lv;// vip
	private LinearLayout suggest_linear;
	private View suggest_linear_view;
	
	// Request codes that onActivityResult uses to tell a camera result from a gallery pick or a
	// crop result.
	private int TAKE_PICTURE = 1;// 请求码 相机
	private int RESULT_LOAD_IMAGE = 2;// 相册
	private int CUT_PHOTO_REQUEST_CODE = 3;// 裁剪
	private LayoutInflater inflater;// 实例化对象
	
	// Counts set when the spinner adapters are built; each holds the adapter's row count, the
	// placeholder row included.
	private int fenLeiNum = 0;// 个数0
	private int fenLeiNumDiannei = 0;// 个数0
	private Spinner goods_add_twofenlei;
	private ArrayAdapter<String> adapter2;
	private Spinner goods_add_threefenlei;
	
	// Static handle to the live instance, assigned in onCreate.
	public static GoodsEditDaiBianActivity instance;
	private PopupWindow popupWindow;
	private View view;
	// Three-level category tree built by fenLeiData. Each bean's second_cat holds maps with
	// "cat_id", "cat_name" and usually a "three_cat" list.
	private List<ClassificationGoodsBean> classList;// 存放分类数据
	private LinearLayout class02Layout = null;
	private LinearLayout class03Layout = null;
	// The first- and second-level entries currently highlighted in the category popup, kept so the
	// previous one can be turned back to grey.
	private TextView textTrue01;// 一级选中
	private TextView textTrue02;// 二级选中
	
	// 点击商品名称，隐藏
	private ImageView goods_edit_arrow;
	private LinearLayout top_hide_linear,bottom_hide_linear,lienar_hide_xiangce;
	private TextView top_right_tv, addsure;// 提交
	private LinearLayout llAdvertiseBoard;// 广告滚动
	// Member-rank rows from the last goodsEditJson response; fabuClick and submitData match the
	// selected rank IDs against it.
	private List<ClassificationGoodsBean> mList;
	private GoodsAddRankAdapter mAdapter;// vip会员
	// One map per uploaded picture, holding its saved file name under "idname". Its index always
	// matches the same picture in imgListBitmap and PhotoActivity.bitmap3.
	private List<Map<String, Object>> imggumbList = new ArrayList<Map<String, Object>>();// 提交到服务器图片处理
	private String imgUrlpath;
	private String imagePath;
	private String imgName;// 图片名称
	private ImageView add_fengmian;
	private Document doc;
	private Elements elements;
	private WebView mWebView;
	private String newHtmlContent;
	// Square thumbnails shown in the grid, in the order they were added.
	private List<Bitmap> imgListBitmap = new ArrayList<Bitmap>();// 缩略图
	
	// Store-category names and IDs. Index 0 holds the "please choose" entry with ID "-1", and the
	// server rows follow it.
	private String[] diannei;
	private String[] dianneiID;
	private String showDiannei;
	private String[] brandArray, brandArrayID;
	// Logistics rows as [label, transport_id], with the placeholder at row 0; fabuClick reads the
	// ID by spinner position.
	private String[][] wuliuArray;
	private String showPinpai, showFenlei;
	// Lookup lists that submitData indexes by spinner position to get the store-category ID and
	// the brand ID; each has one entry per spinner row.
	private List<Map<String, Object>> listdianneiToId;
	private List<Map<String, Object>> listbrandToId;
	
	private Button doPhotoClick, PhotoClick, cancelClick;// 拍照、相册、取消
	
	private Uri photoUri;
	// Grid column width in dp; gridInit multiplies it by the screen density, so 80 at density 2.0
	// gives 160px.
	private float pixel = 80;
	
	private ArrayAdapter<String> adapterbrand;
	private int brandNum = 0;// 个数0
	
	// When this equals "bj", orderDatajson fills the prices from other JSON keys and hides the
	// suggested-price row, and the stock field is no longer required on submit.
	private String bianjiPrice;// 待编辑标识
	
	private LinearLayout llgood_edit_nameclick;
	
	// Set by any change to the sale price and cleared once the rank prices are reloaded;
	// onSoftKeyboardClosed reloads only while it is true.
	private boolean priceBoo=false;// 是否加载会员等级
	
	private String kcNum;// 库存数量
	
	// Sale price text that is sent to the member-rank endpoint; it is kept in step by the
	// sale-price watcher and by orderDatajson.
	private String sjPrice;//售价
	// Rank IDs selected for special pricing; each is looked up in mList when a request body is
	// built.
	public Set<String> mSetNum = new HashSet<String>();// 存放选中的会员等级ID
	// An empty value, a "null" value or a null reference means create mode. submitData stores the
	// new ID here, which unlocks editing and the ingredient screens.
	private String good_ID;// 商品id
	private String cityID;
	private String jiafeiType;// 加工类型
	private String chosenMakingTime;
	// Tag of the radio button chosen in the making-time dialog; it starts at "0".
	private String reminding_time="0";
	private Advertisements2 advertisements2;
	
	// shop_Price is passed in the goods-info URL. SHOP_PRICE overwrites the purchase-price field
	// after every load and is sent as caigou_price when edits are posted.
	private String shop_Price;//建议价格
	private String SHOP_PRICE;// 采购价
	// Carousel image URLs collected by imageLunbo and handed to Advertisements2.
	private JSONArray advertiseArray = new JSONArray();// 广告
	
	// Main ingredients, side ingredients and methods from the goods info. orderDatajson appends to
	// them, so setChangeData clears them before a reload.
	private List<GoodZuoLiaoBean> listZhu=new ArrayList<GoodZuoLiaoBean>();
	private List<GoodZuoLiaoBean> listPei=new ArrayList<GoodZuoLiaoBean>();
	private List<GoodZuoLiaoBean> listZuofa=new ArrayList<GoodZuoLiaoBean>();
	private SpAccountListview goodsedit_zhu,goodedit_pei_lv,goodsedit_zuofa;
	private GoodsAddAdapter adapterZhu,adapterPei;
	private GoodsZuofaManageAdapter adapterZuofa;
	
	private EditText goodedit_tips;// 提醒
	// Two-decimal formatter for the derived market price; 12.5 formats as "12.50".
	private DecimalFormat decformat = new DecimalFormat("#0.00");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goods_edit);
		AppClose.getInstance().addActivity(this);
		// toString is called on each extra, so every one of these extras must be present in the
		// launching intent.
		good_ID = getIntent().getStringExtra("good_ID").toString();
		jiafeiType = getIntent().getStringExtra("jiafeiType").toString();
		bianjiPrice = getIntent().getStringExtra("daibianji").toString();
		// City ID for the carousel request; it falls back to "0" when none is stored.
		cityID = prefCityIds.getString("CityId", "0");
		shop_Price = getIntent().getStringExtra("suggested_price").toString();
		SHOP_PRICE = getIntent().getStringExtra("SHOP_PRICE").toString();
		instance = GoodsEditDaiBianActivity.this;
		initView();// 控件初始化
		// Advertisements2 is created right after RequestManager.init and before any carousel data
		// arrives; imageLunbo fills it later.
		RequestManager.init(this);
		inflater = LayoutInflater.from(this);
		advertisements2 = new Advertisements2(this, true, inflater, 1000);
		// 判断是否是新建，是否是编辑
		if(!"".equals(good_ID)&&!"null".equals(good_ID)&&good_ID!=null){
			llAdvertiseBoard.setVisibility(View.VISIBLE);
			lienar_hide_xiangce.setVisibility(View.GONE);
			addsure.setVisibility(View.GONE);
			imageLunbo();
			System.out.println("加工类型"+jiafeiType);
			webview();
			// Processing type "0" hides the bottom section; any other value shows it.
			if("0".equals(jiafeiType)){// 0非加工
				bottom_hide_linear.setVisibility(View.GONE);
			}else{// 1加工
				bottom_hide_linear.setVisibility(View.VISIBLE);
			}
			top_hide_linear.setVisibility(View.VISIBLE);
			goods_edit_arrow.setVisibility(View.GONE);
			top_right_tv.setVisibility(View.GONE);
			llgood_edit_nameclick.setClickable(false);
		}else{
			llAdvertiseBoard.setVisibility(View.GONE);
			lienar_hide_xiangce.setVisibility(View.VISIBLE);
			addsure.setVisibility(View.VISIBLE);
			top_hide_linear.setVisibility(View.GONE);
			goods_edit_arrow.setVisibility(View.VISIBLE);
			top_right_tv.setVisibility(View.VISIBLE);
			llgood_edit_nameclick.setClickable(true);
		}
		
		// Starts the chain: the category response posts message 5, changeLayout5 builds the
		// spinners, and then orderDatajson loads the goods info.
		fenLeiData();// 分类、品牌，之后（消息5）加载接口信息
		gridInit();
	}

	private void initView() {
		top_hide_linear = (LinearLayout) findViewById(R.id.top_hide_linear);
		bottom_hide_linear = (LinearLayout) findViewById(R.id.bottom_hide_linear);
		goods_edit_arrow = (ImageView) findViewById(R.id.goods_edit_arrow);
		// The arrow starts in the collapsed state; the name-row click toggles it between arrow and
		// arrowdown.
		goods_edit_arrow.setBackgroundResource(R.drawable.arrow);
		LinearLayout addgood_fengmian = (LinearLayout) findViewById(R.id.addgood_fengmian);
		llAdvertiseBoard = (LinearLayout)findViewById(R.id.llAdvertiseBoard2);
		top_right_tv = (TextView) findViewById(R.id.top_right_tv);
		lienar_hide_xiangce = (LinearLayout)findViewById(R.id.lienar_hide_xiangce);
		suggest_linear_view = findViewById(R.id.suggest_linear_view);
		suggest_linear = (LinearLayout) findViewById(R.id.suggest_linear);
		goods_add_morepic = (CustomGridView) findViewById(R.id.goods_add_morepic);
		
		goods_add_rank_lv = (SpAccountListview) findViewById(R.id.goods_add_rank_lv);
		
		// 标题
		editContent =  (EditText) findViewById(R.id.patrolshop_managedailyedit_editContent);
		editNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_editNum);
		// 简介
		editContent2 =  (EditText) findViewById(R.id.patrolshop_managedailyedit_editContent2);
		editNum2 = (TextView) findViewById(R.id.patrolshop_managedailyedit_editNum2);
		// 封面
		add_fengmian = (ImageView)findViewById(R.id.add_fengmian);
		// 价格数量 
		goods_add_shoujia = (EditText) findViewById(R.id.goods_add_shoujia);
		goods_add_shichang= (EditText) findViewById(R.id.goods_add_shichang);
		goods_add_kucun = (EditText) findViewById(R.id.goods_add_kucun);
		goods_add_caigou= (EditText) findViewById(R.id.goods_add_caigou);
		goods_add_suggest= (EditText) findViewById(R.id.goods_add_suggest);
		goods_add_totalfenlei = (TextView) findViewById(R.id.goods_add_totalfenlei);
		
		goods_add_twofenlei = (Spinner) findViewById(R.id.goods_add_fenlei);
		goods_add_threefenlei = (Spinner) findViewById(R.id.goods_add_threefenlei);
		goods_add_brand = (Spinner) findViewById(R.id.goods_add_brand);
		
		// Numeric input type, so the keyboard opens in number mode for the stock field.
		goods_add_kucun.setInputType(InputType.TYPE_CLASS_NUMBER);//设置输入的类型 ,这样的话键盘会自动弹出数字键盘 
		// 滚动webviews
		weblayout = (LinearLayout) findViewById(R.id.goodswebView1);
		
		ImageButton order_back = (ImageButton) findViewById(R.id.order_back);
		TextView goodedit_name = (TextView) findViewById(R.id.goodedit_name);
		llgood_edit_nameclick =(LinearLayout)findViewById(R.id.goodedit_nameclick);
		TextView goodedit_short = (TextView) findViewById(R.id.goodedit_short);
		LinearLayout goodedit_zhuliaoclick = (LinearLayout) findViewById(R.id.goodedit_zhuliaoclick);
		goodsedit_zhu = (SpAccountListview) findViewById(R.id.goodsedit_zhu_gva);
		LinearLayout goodedit_peiliaoclick = (LinearLayout) findViewById(R.id.goodedit_peiliaoclick);
		goodedit_pei_lv = (SpAccountListview) findViewById(R.id.goodedit_pei_lv);
		LinearLayout goodedit_zuofaclick = (LinearLayout) findViewById(R.id.goodedit_zuofaclick);
		goodsedit_zuofa = (SpAccountListview) findViewById(R.id.goodsedit_zuofa);
		LinearLayout goodedit_biaoqian = (LinearLayout) findViewById(R.id.goodedit_biaoqian);

		TextView goodedit_collect = (TextView) findViewById(R.id.goodedit_collect);
		TextView goodedit_fabu = (TextView) findViewById(R.id.goodedit_fabu);
		addsure = (TextView)findViewById(R.id.addsure);// 提交
		
		LinearLayout caigou_linear = (LinearLayout) findViewById(R.id.caigou_linear);
		LinearLayout diannei_linear = (LinearLayout) findViewById(R.id.diannei_linear);
		LinearLayout brand_linear = (LinearLayout) findViewById(R.id.brand_linear);
		LinearLayout zong_linear = (LinearLayout) findViewById(R.id.zong_linear);
		LinearLayout bianji_linear = (LinearLayout) findViewById(R.id.bianji_linear);
		LinearLayout webbianjiLinear = (LinearLayout) findViewById(R.id.webbianji_linear);
		
		// The brand is shown as read-only text and logistics as a spinner. The purchase price is
		// visible, while the store-category spinner and the total-category rows are hidden.
		bianji_linear.setVisibility(View.GONE);
		editNum2.setVisibility(View.GONE);
		webbianjiLinear.setVisibility(View.VISIBLE);
		goods_add_wuliu = (Spinner) findViewById(R.id.goods_add_wuliu);
		goods_add_wuliu_tv = (TextView) findViewById(R.id.goods_add_wuliu_tv);
		goods_add_brand_tv = (TextView) findViewById(R.id.goods_add_brand_tv);
		
		goods_add_brand_tv.setVisibility(View.VISIBLE);
		goods_add_brand.setVisibility(View.GONE);
		
		goods_add_wuliu_tv.setVisibility(View.GONE);
		goods_add_wuliu.setVisibility(View.VISIBLE);
		
		caigou_linear.setVisibility(View.VISIBLE);// 采购价
		diannei_linear.setVisibility(View.GONE);// 店内价
		zong_linear.setVisibility(View.GONE);// 分类
		
		LinearLayout wuliu_linear = (LinearLayout) findViewById(R.id.wuliu_linear);
		// 物流加载出来
		if(sps.getString("identity_new", "").equals("0")||sps.getString("identity_new", "").equals("1")){
			wuliu_linear.setVisibility(View.VISIBLE);
		}else{
			wuliu_linear.setVisibility(View.GONE);
		}
		
		// 切换封面点击
		addgood_fengmian.setOnClickListener(this);
		
		// Watches the scroll view for the keyboard closing, which is when a changed price triggers
		// the rank-price reload.
		final SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.uc_order1sv));
		softKeyboardStateHelper.addSoftKeyboardStateListener(this);
		
		// 售价变化时计算市场价
		goods_add_shoujia.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// This also fires for setText calls, so filling the sale price in orderDatajson
				// marks the rank prices as stale too.
				priceBoo=true;
				sjPrice=s.toString();
				if (!"".equals(sjPrice)&&!"null".equals(sjPrice)&&sjPrice!=null) {
					try {
						// The market price is derived as sale price × 1.1. For "20" the market
						// field becomes "22.00"; a partial entry such as "." throws and leaves the
						// market field unchanged.
						double yj=Double.valueOf(sjPrice)*1.1;
						goods_add_shichang.setText(decformat.format(yj));
					} catch (NumberFormatException e) {
						// 输入不是完整数字时不计算市场价
					}
				}
			}
		});
		
		// 库存
		goods_add_kucun.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The stock text is cached here and sent as goods_number by submitData; it stays
				// null if the field is never edited.
				kcNum = s.toString();
			}
		});
		
		// 给编辑框设置提示
		editContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trims the title to 1000 characters. The delete re-enters this watcher once, and
				// on that pass the length is already within bounds.
				if (s.length() > 1000) {
					s.delete(1000, s.length());
				}
				editNum.setText(s.length() + "/20");
			}
		});
		// 给编辑框设置提示
		editContent2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The counter shows the current description length.
				editNum2.setText(s.length() + "/1000");
			}
		});
		
		// Opens the three-level category popup, anchored to this label.
		goods_add_totalfenlei.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 选择3级类型
				showChoicePicWindow(v,1);
			}
		});
		
		addsure.setOnClickListener(this);
		
		// 返回
		order_back.setOnClickListener(this);
		
		// 标题名称弹开
		llgood_edit_nameclick.setOnClickListener(this);
		
		goodedit_zhuliaoclick.setOnClickListener(this);// 主料
		goodedit_peiliaoclick.setOnClickListener(this);// 配料
		goodedit_zuofaclick.setOnClickListener(this);// 做法
		goodedit_biaoqian.setOnClickListener(this);
		goodedit_collect.setOnClickListener(this);// 保存待编辑
		goodedit_fabu.setOnClickListener(this);// 发布商品信息
		
		// The description and purchase-price fields take no focus or touch input; only setText
		// from the loaded data changes them.
		editContent2.setFocusable(false);
		editContent2.setFocusable(false);
		editContent2.setFocusableInTouchMode(false);// 禁止点击
		goods_add_caigou.setFocusable(false);
		goods_add_caigou.setFocusable(false);
		goods_add_caigou.setFocusableInTouchMode(false);// 禁止点击
	}

	/**
	 * 加载商品详情网页
	 */
	private void webview() {
		// Detail-page URL for this goods ID; "info=1" is part of the request.
		final String url = AddressData.URLhead + "index.php?c=goods&a=goods&id=" + good_ID + "&info=1";
		System.out.println("网页" + url);
		// The WebView is created here but added to the layout only once message 6 arrives with the
		// HTML.
		mWebView = new WebView(getApplicationContext());
		// Jsoup does blocking network I/O, so the fetch runs on a separate thread and hands its
		// result back through mHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					doc = Jsoup.connect(url).timeout(6000).get();
					// Pages whose text contains "Deprecated" or "Warning" are dropped, and no
					// message is posted, so the detail area stays empty.
					if (!doc.toString().contains("Deprecated") && !doc.toString().contains("Warning")) {
						elements = doc.getElementsByTag("img");
						// 图片宽度自适应
						for (Element element : elements) {
							// Forces every image to full width with automatic height so it fits
							// the WebView width.
							element.attr("width", "100%").attr("height", "auto");
						}
						// Set on the worker thread before message 6 is posted; handler case 6
						// reads it on the main thread.
						newHtmlContent = doc.toString();
						MyThreadPool.submit(new Runnable() {
							@Override
							public void run() {
								Message msg = new Message();
								msg.what = 6;
								mHandler.sendMessage(msg);
							}
						});
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ExceptionInInitializerError e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 商品 图片ListView展示
	 */
	private void gridInit() {
		/**
		 * 实例化
		 */
			imgAdapter = new GridAdaptero(this);
			// Position 0 is marked selected, but getView never reads the selection.
			imgAdapter.setSelectedPosition(0);
		// 获取当前屏幕的密度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		ViewGroup.LayoutParams params = goods_add_morepic.getLayoutParams();
		
		goods_add_morepic.setLayoutParams(params);
		// Column width in pixels is pixel × density; for example, 80 × 3.0 gives 240px.
		goods_add_morepic.setColumnWidth((int) ((pixel) * density)); // 设置列表项宽
		// Four columns, so the fifth picture or the add tile wraps to a second row.
		goods_add_morepic.setNumColumns(4); // 设置列数量=列表集合数
		goods_add_morepic.setAdapter(imgAdapter);

		goods_add_morepic
				.setOnItemClickListener(new OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The cell just past the last thumbnail is the add tile, because getCount
						// returns size + 1. With two pictures, positions 0 and 1 are thumbnails
						// and position 2 opens the picker.
						if (position == imgListBitmap.size()) {
							if (Environment.MEDIA_MOUNTED.equals(Environment
									.getExternalStorageState())) {
								// The picker opens only while external storage is mounted;
								// otherwise a toast explains why.
								showChoicePicWindow(view,4);
							} else {
								Toast.makeText(getApplicationContext(),"sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
							}
						} else {
							// Tapping a thumbnail opens PhotoActivity with the position and source
							// marker 3.
							Intent mIntent = new Intent(GoodsEditDaiBianActivity.this,PhotoActivity.class);
							mIntent.putExtra("ID", position);
							mIntent.putExtra("sID", 3);
							startActivity(mIntent);
						}

					}
				});
	}	

	/**
	 * 获取商品分类和品牌和店内商品分类
	 */
	private void fenLeiData() {
		// Requests the category tree, store categories and brands for the stored user.
		String url = AddressData.URLhead + "?c=goods&a=goods_add&user_id=" + sps.getString("user_id", "");
		System.out.println("---添加商品分类和品牌url：" + url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONObject jsons = response.getJSONObject("data");
							// 商品分类
							if (!jsons.getString("parent_cat").equals("") && !jsons.getString("parent_cat").equals("null") && jsons.getString("parent_cat") != null) {
								JSONArray arr = jsons.getJSONArray("parent_cat");// 总商品分类
								
								classList = new ArrayList<ClassificationGoodsBean>();// 总商品分类
								// Builds classList one first-level entry at a time, nesting
								// second-level maps and their three_cat lists.
								for (int i = 0; i < arr.length(); i++) {// 总商品分类
									ClassificationGoodsBean beantwo = new ClassificationGoodsBean();
									beantwo.cat_id = arr.getJSONObject(i).getString("cat_id");
									beantwo.cat_name = arr.getJSONObject(i).getString("cat_name");
									List<Map<String, Object>> list_second = new ArrayList<Map<String, Object>>();
									// A second_cat value of "null" means no second level; the else
									// branch adds a placeholder map for it.
									if(!arr.getJSONObject(i).getString("second_cat").equals("null")){
										JSONArray second_arr = arr.getJSONObject(i).getJSONArray("second_cat");
										for (int j1 = 0; j1 < second_arr.length(); j1++) {
											Map<String, Object> map = new HashMap<String, Object>();
											map.put("cat_id", second_arr.getJSONObject(j1).getString("cat_id"));
											map.put("cat_name", second_arr.getJSONObject(j1).getString("cat_name"));
											if(!second_arr.getJSONObject(j1).getString("three_cat").equals("null")){
												List<Map<String, Object>> list_three = new ArrayList<Map<String, Object>>();
												JSONArray th_arr = second_arr.getJSONObject(j1).getJSONArray("three_cat");
												for (int z = 0; z < th_arr.length(); z++) {
													Map<String, Object> map_three = new HashMap<String, Object>();
													map_three.put("cat_id", th_arr.getJSONObject(z).getString("cat_id"));
													map_three.put("cat_name", th_arr.getJSONObject(z).getString("cat_name"));
													list_three.add(map_three);
												}
												map.put("three_cat", list_three);
											}else{
												// 没有三级分类时放一个占位项
												List<Map<String, Object>> list_three = new ArrayList<Map<String, Object>>();
												Map<String, Object> map_three = new HashMap<String, Object>();
												map_three.put("cat_id","");
												map_three.put("cat_name", "暂无三级分类");
												list_three.add(map_three);
												map.put("three_cat", list_three);
											}
											list_second.add(map);
										}
									}else{
										// 没有二级分类时放一个占位项
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("cat_id","");
										map.put("cat_name", "暂无二级分类");
										list_second.add(map);
									}
									beantwo.second_cat = list_second;
									classList.add(beantwo);
								}
							}
							// 店内商品分类
							if (!jsons.getString("supplier_category").equals("") && !jsons.getString("supplier_category").equals("null") && jsons.getString("supplier_category") != null) {
								JSONArray arrs = jsons.getJSONArray("supplier_category");
								// 初始化店内分类id容器
								listdianneiToId = new ArrayList<Map<String, Object>>();
								// The arrays are one longer than the server list, with the
								// placeholder in slot 0. For 3 categories the arrays hold 4
								// entries and the lookup list also gets 4.
								diannei = new String[arrs.length() + 1];// 店内分类名称
								dianneiID = new String[arrs.length() + 1];// 店内分类ID
								diannei[0] = "⊙请选择";// 给数组的第一个赋值
								dianneiID[0] = "-1";
								for (int i = 0; i < arrs.length(); i++) {
									diannei[i + 1] = "⊙"+arrs.getJSONObject(i).getString("cat_name");
									dianneiID[i + 1] = arrs.getJSONObject(i).getString("cat_id");
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("cat_id", dianneiID[i]);
									listdianneiToId.add(map);
								}
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("cat_id", dianneiID[arrs.length()]);
								// This extra entry brings listdianneiToId to one entry per spinner
								// row.
								listdianneiToId.add(map);// 最后一位添加默认的
							}
							// 品牌
							if (!jsons.getString("brand").equals("") && !jsons.getString("brand").equals("null") && jsons.getString("brand") != null) {
								JSONArray arr2 = jsons.getJSONArray("brand");
								// 初始化品牌id容器
								listbrandToId = new ArrayList<Map<String, Object>>();
								// Brands use the same layout: slot 0 is the placeholder with ID
								// "-1", and server rows start at 1.
								brandArray = new String[arr2.length() + 1];// 初始化获取到品牌的数组大小,品牌名称
								brandArrayID = new String[arr2.length() + 1];// 初始化获取到品牌ID的数组大小
								brandArray[0] = "⊙请选择";// 给数组的第一个赋值
								brandArrayID[0] = "-1";
								for (int i = 0; i < arr2.length(); i++) {
									brandArray[i + 1] = "⊙"+arr2.getJSONObject(i).getString("brand_name");
									brandArrayID[i + 1] = arr2.getJSONObject(i).getString("brand_id");
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("brand_id", brandArrayID[i]);
									listbrandToId.add(map);
								}
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("brand_id", brandArrayID[arr2.length()]);
								listbrandToId.add(map);// 最后一位添加默认的
							}
							
							// Message 5 is posted only after all three sections are parsed; a
							// JSONException skips it, so no spinners are built and no goods info
							// is loaded.
							MyThreadPool.submit(new Runnable() {
								@Override
								public void run() {
									mHandler.sendEmptyMessage(5);
								}
							});
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
						// On a network failure the user is asked to reload.
						Toast.makeText(GoodsEditDaiBianActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
					}
				});
		// Tags let the queue identify this request among the screen's other requests.
		jsonObjectRequest.setTag("typeData");
		Myapplication.getHttpQueues().add(jsonObjectRequest);

	}

	/**
	 * VIP显示
	 */
	private void showListView(List<ClassificationGoodsBean> mList2) {
		// The first call creates the rank adapter in "DAIBIAN" mode; later calls pass the new list
		// to onDateChange.
		if (mAdapter == null) {
			if(goods_add_rank_lv!=null){
				mAdapter = new GoodsAddRankAdapter(this,mList2,"DAIBIAN");
				goods_add_rank_lv.setAdapter(null);
				goods_add_rank_lv.setAdapter(mAdapter);
			}
		} else {
			if(mAdapter!=null){
				mAdapter.onDateChange(mList2);
			}
		}
	}
	
	/**
	 * 会员等级接口
	 */
	protected void goodsEditJson() {
		// The current sale price is passed in the URL, so the returned user_price values depend on
		// the price at request time.
		String URLId = AddressData.URLhead + "?c=user&a=user_rank&shop_price="+sjPrice+"&user_id=" + sps.getString("user_id", "");
		System.out.println("-----会员等级接口"+URLId);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,
				URLId, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// mList is replaced on every response, even when data is empty, and an
						// empty list is then shown.
						mList = new ArrayList<ClassificationGoodsBean>();
						try {
							if(!response.getString("data").equals("null")&&response.getString("data")!=null&&!response.getString("data").equals("")){
							JSONObject jsons = response.getJSONObject("data");
							// Ranks are read only when user_rank is not "null"; otherwise mList
							// stays empty.
							if (jsons.getString("user_rank") != null&&!jsons.getString("user_rank").equals("null")) {
								JSONArray arr = jsons.getJSONArray("user_rank");
								for (int i = 0; i < arr.length(); i++) {
									ClassificationGoodsBean bean = new ClassificationGoodsBean();
									bean.rank_id = arr.getJSONObject(i).getString("rank_id");
									bean.rank_name = arr.getJSONObject(i).getString("rank_name");
									bean.user_price = arr.getJSONObject(i).getString("user_price");
									mList.add(bean);
								}
							}
							}
							// 在此处显示会员等级
							showListView(mList);
							// Cleared after a successful reload so the next keyboard close does
							// nothing unless the price changes again.
							priceBoo=false;
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
						// Also cleared on failure, so a failed reload is not retried until the
						// price is edited again.
						priceBoo=false;
						Toast.makeText(GoodsEditDaiBianActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
					}
				});
		jsonObjectRequest.setTag("brandVip");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	/**
	 * 弹出选择窗口
	 * 
	 * @param v
	 *            触发的控件
	 * @param type
	 *            1 商品分类，4 拍照/相册
	 */
	@SuppressLint("InflateParams")
	private void showChoicePicWindow(View v, int type) {
		// Type 1 builds the three-column category picker; type 4 builds the camera, gallery and
		// cancel sheet.
		LinearLayout class01Layout = null;
		if (type == 1) {
			view = LayoutInflater.from(this).inflate(R.layout.goods3class_show, null);
			class01Layout = (LinearLayout) view.findViewById(R.id.goods3class_show1Layout);
			class02Layout = (LinearLayout) view.findViewById(R.id.goods3class_show2Layout);
			class03Layout = (LinearLayout) view.findViewById(R.id.goods3class_show3Layout);

		}
		
		if(type == 4){
			view = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
			// 拍照、相册、取消按钮
			doPhotoClick = (Button) view.findViewById(R.id.item_popupwindows_camerass);
			PhotoClick = (Button) view.findViewById(R.id.item_popupwindows_Photos);
			cancelClick = (Button) view.findViewById(R.id.item_popupwindows_cancels);
			LinearLayout line=(LinearLayout) view.findViewById(R.id.linear_photo);
			line.setVisibility(View.VISIBLE);
		}
		// The popup is focusable, so it takes key and touch input until it is dismissed.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT, true);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		if(type == 1){
			// Only the category popup has a fixed height, half the screen; on a 1920px-tall screen
			// that is 960px.
			popupWindow.setHeight(dm.heightPixels*5/10);// 设置高度
		}
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set here because older platforms let outside touches dismiss a
		// PopupWindow only when it has a background.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Shown with top gravity at the anchor's on-screen coordinates.
		popupWindow.showAtLocation(v, Gravity.TOP, location[0], location[1]);
		if(type == 1){// 类型1系列显示的
			// When the category data has not arrived yet, classList is null and the first column
			// stays empty.
			if (classList != null) {
				for (int i = 0; i < classList.size(); i++) {
					final TextView textv = new TextView(this);
					textv.setText(classList.get(i).cat_name);
					textv.setTag(i);
					textv.setTextColor(Color.parseColor("#666666"));
					textv.setTextSize(16);
					textv.setPadding(0, 0, 0, 6);
					if (i == 0) {
						// Fills the second column from the first category before any tap, so the
						// picker opens already showing a selection.
						getData2(class02Layout, 0);// 默认展示第一个一级分类下的二级分类
					}
					textv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							// The tag holds this entry's classList index, which getData2 uses to
							// find its second level.
							int i_type_pos = Integer.parseInt(textv.getTag().toString());	
							// Turns the previous highlight back to grey and marks this entry blue;
							// textTrue01 keeps its value across popups.
							if (textTrue01 != null) {
								textTrue01.setTextColor(Color.parseColor("#666666"));
							}
							textTrue01 = textv;
							textTrue01.setTextColor(Color.parseColor("#18b4e7"));
							getData2(class02Layout, i_type_pos);// 传classList的下标过去
						}
					});
					class01Layout.addView(textv);
				}
			}
		}
		
		if(type == 4){
			doPhotoClick.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						// The sheet is dismissed after the camera intent starts.
						doPhoto();// 拍照
					popupWindow.dismiss();
				}
			});
			PhotoClick.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The gallery pick is filtered to images; its result arrives as
					// RESULT_LOAD_IMAGE.
					Intent i = new Intent(
							Intent.ACTION_PICK,
							null);
	    			i.setDataAndType(
	    			MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	    			"image/*");
	    			startActivityForResult(i, RESULT_LOAD_IMAGE);
					popupWindow.dismiss();
				}
			});
			//取消按钮
			cancelClick.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}
		
		
	}

	
	/**
	 * 设置2级类目
	 * @param class02Layout 二级容器
	 * @param classIndex 一级分类下标
	 */
	private void getData2(LinearLayout class02Layout, final int classIndex) {
		
		// Clears old entries first, so switching the first-level entry replaces the column instead
		// of adding to it.
		class02Layout.removeAllViews();// 清空数据
		final List<Map<String, Object>> second_list = classList.get(classIndex).second_cat;// 2级类目
		for (int i = 0; i < second_list.size(); i++) {
			final TextView text2v = new TextView(this);
			text2v.setText(second_list.get(i).get("cat_name").toString());
			text2v.setTag(i);
			text2v.setTextColor(Color.parseColor("#666666"));
			text2v.setTextSize(16);
			text2v.setPadding(0, 0, 0, 6);
			// The first second-level entry also fills the third column by default.
			if (i == 0) {
				getData3(class03Layout, classIndex, 0);// 2级默认，三级默认选中
			}
			text2v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					
					// The clicked entry's tag holds its index within second_list.
					String two_name = text2v.getText().toString();
					int secondIndex = Integer.parseInt(text2v.getTag().toString());
					
					if (textTrue02 != null) {
						textTrue02.setTextColor(Color.parseColor("#666666"));
					}
					textTrue02 = text2v;
					textTrue02.setTextColor(Color.parseColor("#18b4e7"));
					// Reads the cat_id of the first third-level entry; only the placeholder has an
					// empty ID, so "" means this second-level entry has no children.
					String thirdCatId = ((List<Map<String, Object>>)classList.get(classIndex).second_cat.get(secondIndex).get("three_cat")).get(0).get("cat_id").toString();
					if(thirdCatId.equals("")){
						// 没有三级分类，直接选中二级
						goods_add_totalfenlei.setText(two_name);
						// The category ID goes into the label's tag, where submitData reads it as
						// cat_id.
						goods_add_totalfenlei.setTag(second_list.get(secondIndex).get("cat_id").toString());
						popupWindow.dismiss();
					}else{
						getData3(class03Layout, classIndex, secondIndex);
					}
					
				}
			});
			class02Layout.addView(text2v);
		}
	}

	/**
	 * 设置3级类目
	 * @param class03Layout 三级容器
	 * @param classIndex 一级分类下标
	 * @param i 二级分类下标
	 */
	private void getData3(LinearLayout class03Layout, int classIndex, int i) {
		
		class03Layout.removeAllViews();// 清空数据
		// This is null for the second-level placeholder, which has no "three_cat" key, and then
		// nothing is added.
		List<Map<String, Object>> three_list = (List<Map<String, Object>>) classList.get(classIndex).second_cat.get(i).get("three_cat");
		if(three_list!=null){
			for (int z = 0; z < three_list.size(); z++) {
				final TextView text3v = new TextView(this);
				text3v.setText(three_list.get(z).get("cat_name").toString());
				// Each third-level row keeps its cat_id in its tag so the click can copy it to the
				// total-category label.
				text3v.setTag(three_list.get(z).get("cat_id").toString());
				text3v.setTextColor(Color.parseColor("#666666"));
				text3v.setTextSize(16);
				text3v.setPadding(0, 0, 0, 6);
				
				text3v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						final String thirdCatName = text3v.getText().toString();
						final String thirdCatID = text3v.getTag().toString();
						// Choosing a third-level entry sets the label text and ID and closes the
						// popup.
						goods_add_totalfenlei.setText(thirdCatName);
						goods_add_totalfenlei.setTag(thirdCatID);
						popupWindow.dismiss();
					}
				});
				class03Layout.addView(text3v);
			}
		}
		
	}
	
	/**
	 * 拍照
	 */
	private void doPhoto() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String sdStatus = Environment.getExternalStorageState();
			// Photos go to a "templmg" folder on external storage, which is created when it does
			// not exist.
			String photoStr =  Environment.getExternalStorageDirectory().getPath()+"/templmg/";
			File f = null;
			if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {
				File dir = new File(photoStr);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// The file name is the current time in milliseconds, and onActivityResult decodes
				// this same path.
				imagePath = photoStr + System.currentTimeMillis() + ".JPEG";
				f = new File(imagePath);
			}
			// When storage is not mounted, f stays null and the camera is not launched.
			if (f != null) {
				// From Android N a FileProvider content URI is required, using the package name
				// plus ".provider" as authority; older versions use a plain file URI.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					photoUri = FileProvider.getUriForFile(GoodsEditDaiBianActivity.this,getApplicationContext().getPackageName() + ".provider", f);
				}else{
					photoUri= Uri.fromFile(f);
				}
				// EXTRA_OUTPUT makes the camera write the full image to imagePath rather than
				// returning a thumbnail in the result.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intent,TAKE_PICTURE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On a successful capture the image is decoded from the path doPhoto set; decodeFile
		// returns null when it cannot read the file, and getImg then does nothing.
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) { // 当取值为-1的时候，表示拍摄成功
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			getImg(bitmap);
		}
		// A gallery pick returns a content URI, which is read into a bitmap through the content
		// resolver.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
			Uri uri = data.getData();
			ContentResolver mContentResolver = getContentResolver();
			Bitmap bitmap;
			try {
				bitmap = MediaStore.Images.Media.getBitmap(mContentResolver, uri);
				getImg(bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (requestCode == CUT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK && null != data) {
			Bitmap photo = data.getExtras().getParcelable("data");
		}
	}
	
	/**
	 * 拍照或本地相册图返回
	 * @param bitmap 
	 */

	@SuppressLint("SimpleDateFormat")
	private void getImg(Bitmap bitmap) {
		// A failed decode produces null, and nothing is added.
		if (bitmap == null) return;
		// The name is the current time to the second plus "menu", giving 14 digits, then "menu",
		// then ".jpg".
		imgName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		imgName+="menu";
		// The picture is reduced to a 300px centred square before it is stored or shown.
		Bitmap bitmapgum = centerSquareScaleBitmap(bitmap, 300); 
		// The same bitmap goes into PhotoActivity.bitmap3 and imgListBitmap at the same index as
		// the imggumbList entry added below.
		PhotoActivity.bitmap3.add(bitmapgum);// 装进去
		imgListBitmap.add(bitmapgum);// 图片放进去
		// Saves the square to a file and keeps its path for the upload and the cover preview.
		imgUrlpath = FileUtils.saveFile(GoodsEditDaiBianActivity.this, imgName + ".jpg", bitmapgum);
		Map<String, Object> mapgumb = new HashMap<String, Object>();
		mapgumb.put("idname", imgName + ".jpg");
		imggumbList.add(mapgumb);
		// Rebuilds the grid so the new thumbnail appears before the add tile.
		gridInit();
		// Uploads the saved file under the "goods_up" key; submitData later refers to it only by
		// its file name.
		upLoadService(this, imgUrlpath, "goods_up");// 商品图片提交
		// The cover preview always shows the newest picture, while submitData sends the first
		// picture as goods_thumb.
		Glide.with(this)
	     .load(imgUrlpath)
	     .into(add_fengmian);
	}
	
	
	/**
     * 给定位图生成指定尺寸的居中方形缩略图
     * 
     * @param source
     *        要处理的图片
     * @param edge
     *        边长
     * 
     * @return
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap source, int edge) {
        // A null source or a non-positive edge returns null.
        if (source == null || edge <= 0) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        // 要大于要求的尺寸才处理
        if (w > edge && h > edge) {
            // 生成等比例缩略图，且宽或高与要求的宽和高相等
            int longerEdge = Math.max(w, h) * edge / Math.min(w, h);
            int scaledWidth = w > h ? longerEdge : edge;
            int scaledHeight = w > h ? edge : longerEdge;
            Bitmap scaledBitmap;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }
            // 从中间截取方形
            int xTopLeft = (scaledWidth - edge) / 2;
            int yTopLeft = (scaledHeight - edge) / 2;
            try {
                Bitmap result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edge, edge);
                // The scaled intermediate is recycled after the crop; the source bitmap is not
                // touched.
                scaledBitmap.recycle();
                return result;
            } catch (Exception e) {
                return null;
            }
        }
        return source;
    }
    
	private Spinner goods_add_brand;
	/**
	 * 收到刷新UI的命令 Handler 根据消息的内容，进行UI层的更新等操作。 命令是由工作线程发送出来的
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 4: {
				// 加载会员等级
				goodsEditJson();
				break;
			}
			case 5: {
				// 分类、品牌（fenLeiData之后）
				changeLayout5();
				break;
			}
			
			case 6: {
				// In case 6, elements and newHtmlContent were set by the Jsoup thread before the
				// message was sent.
				if (elements.toString().equals("")
						&& newHtmlContent.toString().equals("")) {
					TextView goodbBingfa = new TextView(GoodsEditDaiBianActivity.this);
					goodbBingfa.setTextColor(Color.parseColor("#333333"));
					goodbBingfa.setTextSize(16);
					goodbBingfa.setText("暂无相关详情");
					weblayout.addView(goodbBingfa);
				}else{
					if (mWebView != null) {
						// With a null base URL, only absolute resource URLs in the HTML can load.
						mWebView.loadDataWithBaseURL(null, newHtmlContent,
								"text/html", "utf-8", null);
						weblayout.addView(mWebView);
					}
				}
				break;
			}
			}
		}
	};
	
	@Override
	public void onSoftKeyboardOpened(int keyboardHeightInPx) {
		
	}

	@Override
	public void onSoftKeyboardClosed() {
		// Rank prices are reloaded only after a price edit. For example, typing 50 and closing the
		// keyboard requests ranks with shop_price=50.
		if(priceBoo){
			MyThreadPool.submit(new Runnable() {
				@Override
				public void run() {// 加载会员
					mHandler.sendEmptyMessage(4);
				}
			});
		}
	}
	
	/**
	 * 返回修改信息
	 */
	public void setChangeData(){
		// The three lists are cleared and their adapters refreshed first, because orderDatajson
		// appends to these lists; without the clear every row would appear twice.
		listZhu.clear();
		if(adapterZhu!=null){
			adapterZhu.notifyDataSetChanged();
		}
		listPei.clear();
		if(adapterPei!=null){
			adapterPei.notifyDataSetChanged();
		}
		listZuofa.clear();
		if(adapterZuofa!=null){
			adapterZuofa.notifyDataSetChanged();
		}
		orderDatajson();
	}
	
	private void changeLayout5() {
		
		// The spinners are built only the first time; later responses leave the existing adapters
		// unchanged.
		if (diannei != null && diannei.length != 0) {
			if (adapter2 == null) {
				adapter2 = new ArrayAdapter<String>(this,R.layout.spinner_layout, diannei);
				goods_add_twofenlei.setAdapter(null);// 清空数据
				goods_add_twofenlei.setAdapter(adapter2);
				fenLeiNumDiannei = diannei.length;
			}
		}
		
		
		if (brandArray != null && brandArray.length != 0) {
			if (adapterbrand == null) {
				adapterbrand = new ArrayAdapter<String>(this,R.layout.spinner_layout, brandArray);
				goods_add_brand.setAdapter(null);// 清空数据
				goods_add_brand.setAdapter(adapterbrand);
				brandNum = brandArray.length;
			}
		}

		// The goods info is requested only after the category and brand lists are handled, keeping
		// the load order fixed.
		orderDatajson();
	}
	
	private void changeLayout1() {
		// An empty list leaves the view unchanged. The first non-empty load creates the adapter,
		// and later loads pass it the list through setChanges.
		if (listZhu.size() != 0) {
			if (adapterZhu == null) {
				adapterZhu = new GoodsAddAdapter(this, listZhu,"1");
				goodsedit_zhu.setAdapter(null);// 清空数据
				goodsedit_zhu.setAdapter(adapterZhu);
			}else{
				adapterZhu.setChanges(listZhu,"1");
			}
			// Tapping a main-ingredient row opens the add/edit screen with typeZP "1" and that
			// row's ID, amount, name, unit price, total and unit.
			goodsedit_zhu.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(GoodsEditDaiBianActivity.this, GoodsZhuPeiAddActivity.class);
					intent.putExtra("typeZP", "1");
					intent.putExtra("good_ID", good_ID);
					intent.putExtra("accessories_id", listZhu.get(position).zhuid);
					intent.putExtra("num", listZhu.get(position).zhufenliang);
					intent.putExtra("name", listZhu.get(position).zhuname);
					intent.putExtra("price", listZhu.get(position).zhudanjia);
					intent.putExtra("amount", listZhu.get(position).zhuzongjia);
					intent.putExtra("goods_unit", listZhu.get(position).zhudanwei);
					intent.putExtra("daibianji", bianjiPrice);
					intent.putExtra("goodOrcaipu", "good");
					startActivity(intent);
				}
			});
		}
				
	}
	
	private void changeLayout2() {
		if (listPei.size() != 0) {
			if (adapterPei == null) {
				adapterPei = new GoodsAddAdapter(this, listPei,"2");
				goodedit_pei_lv.setAdapter(null);// 清空数据
				goodedit_pei_lv.setAdapter(adapterPei);
			}else{
				adapterPei.setChanges(listPei,"2");
			}
			
			// Side-ingredient rows open the same screen with typeZP "2" and the pei* fields.
			goodedit_pei_lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(GoodsEditDaiBianActivity.this, GoodsZhuPeiAddActivity.class);
					intent.putExtra("typeZP", "2");
					intent.putExtra("good_ID", good_ID);
					intent.putExtra("accessories_id", listPei.get(position).peiid);
					intent.putExtra("num", listPei.get(position).peifenliang);
					intent.putExtra("name", listPei.get(position).peiname);
					intent.putExtra("price", listPei.get(position).peidanjia);
					intent.putExtra("amount", listPei.get(position).peizongjia);
					intent.putExtra("goods_unit", listPei.get(position).peidanwei);
					intent.putExtra("daibianji", bianjiPrice);
					intent.putExtra("goodOrcaipu", "good");
					startActivity(intent);
				}
			});
		}
	}
	
	private void changeLayout3() {
		
		if (listZuofa.size() != 0) {
			if (adapterZuofa == null) {
				adapterZuofa = new GoodsZuofaManageAdapter(this,  listZuofa,"zfshow");
				goodsedit_zuofa.setAdapter(null);// 清空数据
				goodsedit_zuofa.setAdapter(adapterZuofa);
			}else{
				adapterZuofa.setChanges(listZuofa,"zfshow");
			}
			
			// Method rows open GoodsZuofaAddActivity with that row's image, text, cost and making
			// time.
			goodsedit_zuofa.setOnItemClickListener(new OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
					Intent intent = new Intent(GoodsEditDaiBianActivity.this, GoodsZuofaAddActivity.class);
					intent.putExtra("good_ID", good_ID);
					intent.putExtra("accessories_id", listZuofa.get(position).zuofaid);
					intent.putExtra("img", listZuofa.get(position).zuofaimage);
					intent.putExtra("goods_con", listZuofa.get(position).zuofaname);
					intent.putExtra("price", listZuofa.get(position).zuofachengben);
					intent.putExtra("making_time", listZuofa.get(position).zuofareadytime);
					intent.putExtra("goodOrcaipu", "good");
					intent.putExtra("daibianji", bianjiPrice);
					startActivity(intent);
				}
			});
		}
		
	}
	
	/**
	 * 取商品编辑的数据
	 */
	private void orderDatajson() {
		// Loads one goods record; shop_Price from the launching intent goes in the query and
		// "info=1" is requested.
		String URLS2 = AddressData.URLhead+"?c=user&a=goods_info&goods_id="+good_ID
													+"&shop_price="+shop_Price
													+"&user_id="+sps.getString("user_id", "")+"&info=1";
		System.out.println("--编辑页面url:" + URLS2);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,
				URLS2, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if(response.getString("data")!=null||!"".equals(response.getString("data"))){
								JSONObject jsons = response.getJSONObject("data").getJSONObject("goods");
								
								editContent.setText(jsons.getString("goods_name"));
									editContent2.setText(jsons.getString("goods_desc").toString());
									goods_add_suggest.setText(jsons.getString("suggested_price"));
									// In "bj" mode the purchase field comes from shop_price and
									// the sale price from suggested_price, and the suggestion row
									// is hidden. In other modes caigou_price and shop_price are
									// used.
									if("bj".equals(bianjiPrice)){
										goods_add_caigou.setText(jsons.getString("shop_price"));// 采购价
										sjPrice=jsons.getString("suggested_price");
										goods_add_shoujia.setText(jsons.getString("suggested_price"));
										suggest_linear.setVisibility(View.GONE);
										suggest_linear_view.setVisibility(View.GONE);
									}else{
										goods_add_caigou.setText(jsons.getString("caigou_price"));// 采购价
										sjPrice=jsons.getString("shop_price");
										goods_add_shoujia.setText(jsons.getString("shop_price"));
									}
									// 采购价使用传入的SHOP_PRICE
									goods_add_caigou.setText(SHOP_PRICE);
									goods_add_shichang.setText(jsons.getString("market_price"));
									
									// 加载显示vip的等级
									goodsEditJson();
									
									// 品牌
									showPinpai ="⊙"+jsons.getString("brand_name").toString();

									goods_add_brand_tv.setText(showPinpai);// 改为品牌名称
									
									// 物流
									String wuliuName = "⊙"+jsons.getString("title").toString();
									goods_add_wuliu_tv.setText(wuliuName);
									
									
									// 物流
									if (!response.getJSONObject("data").getString("transport_list").equals("null")) {
										JSONArray arr_wuliu=response.getJSONObject("data").getJSONArray("transport_list");
									
										// One row per transport plus the placeholder row; two
										// transports give three rows, [label, id].
										wuliuArray = new String[arr_wuliu.length()+1][2];// 物流名称与ID
										wuliuArray[0][0] = "⊙请选择";// 给数组的第一个赋值
										wuliuArray[0][1] = "-1";// 给数组的第一个赋值
										for (int i = 0; i < arr_wuliu.length(); i++) {
											wuliuArray[i + 1][0] = "⊙"+arr_wuliu.getJSONObject(i).getString("title");
											wuliuArray[i+1][1] = arr_wuliu.getJSONObject(i).getString("transport_id");
										}
									}
									
									if (wuliuArray != null && wuliuArray.length != 0) {
										// The adapter is built only once, so later reloads reuse
										// the first transport list for the labels.
										if (adapterWuliu == null) {
											String[] inniArray=new String[wuliuArray.length];
											for (int i = 0; i < wuliuArray.length; i++) {
												inniArray[i]=wuliuArray[i][0];
											}
											adapterWuliu = new ArrayAdapter<String>(
													GoodsEditDaiBianActivity.this,R.layout.spinner_layout,inniArray);
											goods_add_wuliu.setAdapter(null);// 清空数据
											goods_add_wuliu.setAdapter(adapterWuliu);
										}
										
										// Selects the row whose label equals the current
										// transport; when none matches, the spinner stays on the
										// placeholder row.
										for (int i = 0; i < wuliuArray.length; i++) {
											if(wuliuName.equals(adapterWuliu.getItem(i).toString())){
												goods_add_wuliu.setSelection(i, true);
												break;
											}
										}
									}
									
									// 主料、配料、做法
									if (!jsons.getString("zhuliao").equals("null")) {
										JSONArray zhu = jsons.getJSONArray("zhuliao");
										for (int i = 0; i < zhu.length(); i++) {
											GoodZuoLiaoBean bean = new GoodZuoLiaoBean();
											bean.zhuid = zhu.getJSONObject(i).getString("accessories_id");
											bean.goodsid = zhu.getJSONObject(i).getString("goodsid");
											bean.zhuname = zhu.getJSONObject(i).getString("name");
											bean.zhufenliang = zhu.getJSONObject(i).getString("num");
											bean.zhudanjia = zhu.getJSONObject(i).getString("price");
											bean.zhuzongjia = zhu.getJSONObject(i).getString("amount");
											bean.zhudanwei = zhu.getJSONObject(i).getString("goods_unit");
											listZhu.add(bean);
										}
									}
									if (!jsons.getString("peiliao").equals("null")) {
										JSONArray pei = jsons.getJSONArray("peiliao");
										for (int i = 0; i < pei.length(); i++) {
											GoodZuoLiaoBean bean = new GoodZuoLiaoBean();
											bean.peiid = pei.getJSONObject(i).getString("accessories_id");
											bean.goodsid = pei.getJSONObject(i).getString("goodsid");
											bean.peiname = pei.getJSONObject(i).getString("name");
											bean.peifenliang = pei.getJSONObject(i).getString("num");
											bean.peidanjia = pei.getJSONObject(i).getString("price");
											bean.peizongjia = pei.getJSONObject(i).getString("amount");
											bean.peidanwei = pei.getJSONObject(i).getString("goods_unit");
											listPei.add(bean);
										}
									}
									if (!jsons.getString("gongyi").equals("null")) {
										JSONArray gongyi = jsons.getJSONArray("gongyi");
										for (int i = 0; i < gongyi.length(); i++) {
											GoodZuoLiaoBean bean = new GoodZuoLiaoBean();
											bean.zuofaid = gongyi.getJSONObject(i).getString("accessories_id");
											bean.goodsid = gongyi.getJSONObject(i).getString("goodsid");
											bean.zuofaname = gongyi.getJSONObject(i).getString("goods_con");
											bean.zuofaimage = gongyi.getJSONObject(i).getString("img");
											bean.zuofachengben = gongyi.getJSONObject(i).getString("price");
											bean.zuofareadytime = gongyi.getJSONObject(i).getString("making_time");
											listZuofa.add(bean);
										}
									}
									// The three lists are now filled, so the three list views are
									// refreshed.
									changeLayout1();
									changeLayout2();
									changeLayout3();
								}
						} catch (JSONException e) {
							
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
					}
				});
		// 20-second timeout, one retry, backoff multiplier 1.0.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		jsonObjectRequest.setTag("zhuliaoshow");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}
	
	private void fabuClick(){
		String URLS = AddressData.URLhead+ "?c=user&a=edit_goods";
		JSONArray jsonArrayRank = new JSONArray();
		// For each selected rank ID, every matching mList row adds one {rank_id, user_price} entry
		// to the body.
		for (String s : mSetNum) {
			for (int i = 0; i < mList.size(); i++) {
				if(s.equals(mList.get(i).rank_id)){
					try {
						JSONObject jsonBean = new JSONObject();
						jsonBean.put("rank_id", s);
						jsonBean.put("user_price", mList.get(i).rank_num);// 级别折扣
						jsonArrayRank.put(jsonBean);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("goods_id", good_ID);// 商品id
			if (goods_add_wuliu.getSelectedItem() != null) {
				// The spinner position indexes wuliuArray directly, so the placeholder row sends
				// "-1".
				jsonObject.put("transport_id", wuliuArray[goods_add_wuliu.getSelectedItemPosition()][1]);// 物流ID
				
			} else {
				jsonObject.put("transport_id", "-1");
			}
			jsonObject.put("goods_name", editContent.getText().toString());// 标题
			jsonObject.put("shop_price", goods_add_shoujia.getText().toString());// 售价
			jsonObject.put("market_price", goods_add_shichang.getText().toString());// 市场价
			jsonObject.put("goods_number", goods_add_kucun.getText().toString());// 库存
			jsonObject.put("user_rank", jsonArrayRank);
			jsonObject.put("uid", sps.getString("user_id", ""));
			// The purchase price sent is the SHOP_PRICE extra, not the field text.
			jsonObject.put("caigou_price", SHOP_PRICE);// 采购价
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("-----------发布商品信息object数据:" + jsonObject);
		System.out.println("-----------发布商品信息object接口:" + URLS);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,URLS,jsonObject, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							System.out.println("-----------发布商品返回信息object数据:" + response.getString("errcode"));
							// Only errcode "0" counts as success: it shows the server message,
							// asks the goods list screen to reload, and closes this screen. Any
							// other code shows nothing.
							if(response.getString("errcode").equals("0")){
								Toast.makeText(GoodsEditDaiBianActivity.this, "修改"+response.getString("errorMessage"), Toast.LENGTH_SHORT).show();
								User_goodManage.instance.goodsMJson();
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
						Toast.makeText(GoodsEditDaiBianActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
					}
				});
		jsonObjectRequest.setTag("fabu");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}
	

	private void submitData() {
		String URLS2 = AddressData.URLhead +"?c=goods&a=goods_insert";

		// Joins every saved file name with commas, so two pictures give "a.jpg,b.jpg".
		StringBuilder imageName = new StringBuilder();
		if(imggumbList.size()!=0){
			for (int i = 0; i < imggumbList.size(); i++) {
				if (i != 0) {
					imageName.append(",");
				}
				imageName.append(imggumbList.get(i).get("idname"));
			}
		}
		/**
		 * vip的id数组与值的数组
		 */
		JSONArray jsonArrayRank = new JSONArray();
		for (String s : mSetNum) {
			for (int i = 0; i < mList.size(); i++) {
				if(s.equals(mList.get(i).rank_id)){
					try {
						JSONObject jsonBean = new JSONObject();
						jsonBean.put("rank_id", s);
						jsonBean.put("user_price", mList.get(i).rank_num);// 级别折扣
						jsonArrayRank.put(jsonBean);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", sps.getString("user_id", ""));
			// The ID stored in the label's tag by the category popup is sent; an empty label sends
			// "-1".
			if(!goods_add_totalfenlei.getText().toString().equals("")){
				jsonObject.put("cat_id", goods_add_totalfenlei.getTag().toString());
			}else{
				jsonObject.put("cat_id", "-1");
			}
			if (goods_add_brand.getSelectedItem() != null) {
				// Spinner positions index the lookup lists built in fenLeiData, one entry per row.
				jsonObject.put("brand_id", listbrandToId.get(goods_add_brand.getSelectedItemPosition()).get("brand_id"));// 品牌id
			} else {
				jsonObject.put("brand_id", "-1");
			}
			if (goods_add_twofenlei.getSelectedItem() != null) {
				jsonObject.put("supplier_cat_id", listdianneiToId.get(goods_add_twofenlei.getSelectedItemPosition()).get("cat_id"));// 店内id
			} else {
				jsonObject.put("supplier_cat_id", "-1");
			}
			jsonObject.put("goods_name", editContent.getText().toString());// 标题
			// The first picture is the cover; onClick requires at least one picture before calling
			// this method.
			jsonObject.put("goods_thumb", imggumbList.get(0).get("idname"));// 封面
			jsonObject.put("goods_gallery", imageName.toString());// 相册
			jsonObject.put("goods_desc", editContent2.getText().toString());// 商品编辑
			jsonObject.put("shop_price", goods_add_shoujia.getText().toString());// 售价
			jsonObject.put("market_price", goods_add_shichang.getText().toString());// 市场价
			jsonObject.put("caigou_price", goods_add_caigou.getText().toString());// 采购价
			jsonObject.put("suggested_price", goods_add_suggest.getText().toString());// 建议价
			// Stock comes from the cached watcher value, not from the field directly.
			jsonObject.put("goods_number", kcNum);// 库存
			jsonObject.put("user_rank", jsonArrayRank);// vip列表
			jsonObject.put("type", "1");// 类型
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("-----------提交美食信息object数据:" + jsonObject);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,
				URLS2, jsonObject, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if(response.getString("errcode").equals("0")){
								JSONObject jsondata = response.getJSONObject("errorMessage");
								// On success the server's goods_id is stored, which switches the
								// screen into edit behaviour for the publish and ingredient
								// buttons.
								good_ID = jsondata.getString("goods_id");
																
								// 返回的信息
								System.out.println("-----------返回的信息:"+ response.getString("errorMessage"));
								System.out.println("-----------返回的信息ID:"+ good_ID);
								if(!"".equals(good_ID)){
									
									Toast.makeText(GoodsEditDaiBianActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
									addsure.setVisibility(View.GONE);
									// The create button is hidden and the new record is reloaded
									// from the server.
									orderDatajson();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
						Toast.makeText(GoodsEditDaiBianActivity.this, "数据请求失败!", Toast.LENGTH_SHORT).show();
					}
				});
		jsonObjectRequest.setTag("submitData221");

		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.addgood_fengmian:// 封面点击
			// The cover tap opens the camera/gallery sheet.
			showChoicePicWindow(arg0,4);
			break;
		case R.id.addsure:
			// Checks run in order and stop at the first failure: name, description, sale price,
			// stock (skipped in "bj" mode), at least one picture, then the category.
			if("".equals(editContent.getText().toString())){
				Toast.makeText(this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
    			return;
			}
			if ("".equals(editContent2.getText().toString())) {
				Toast.makeText(this, "介绍不能为空", Toast.LENGTH_SHORT).show();
    			return;
			}
			if("".equals(goods_add_shoujia.getText().toString())){
				Toast.makeText(this, "商品售价不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!"bj".equals(bianjiPrice)&&"".equals(goods_add_kucun.getText().toString())){
				Toast.makeText(this, "库存不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(imggumbList.size()<=0){
				Toast.makeText(this, "商品相册不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// The category check compares the label text with "请选择".
			if(goods_add_totalfenlei.getText().toString().equals("请选择")){
				Toast.makeText(this, "商品分类尚未选择", Toast.LENGTH_SHORT).show();
    			return;
    		}
				
				submitData();
			break;
		// This button only shows a toast.
		case R.id.goodedit_collect:
			Toast.makeText(this, "保存待编辑", Toast.LENGTH_SHORT).show();
			break;
		case R.id.goodedit_fabu:
			// Edits can be posted only once a goods ID exists; otherwise the user is asked to
			// create the goods first.
			if(!"".equals(good_ID)&&!"null".equals(good_ID)&&good_ID!=null){
				if ("".equals(editContent.getText().toString())) {
					Toast.makeText(this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
	    			return;
				}
				if("".equals(goods_add_shoujia.getText().toString())){
					Toast.makeText(this, "商品售价不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if(!"bj".equals(bianjiPrice)&&"".equals(goods_add_kucun.getText().toString())){
					Toast.makeText(this, "库存不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// 修改信息接口
				fabuClick();
			}else{
				Toast.makeText(this, "请先创建商品", Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		case R.id.goodedit_nameclick:// 隐藏部分
			// Toggles the top section, swaps the arrow image and changes the right-hand label.
			if (top_hide_linear.getVisibility() == View.GONE) {
				top_hide_linear.setVisibility(View.VISIBLE);
				goods_edit_arrow.setBackgroundResource(R.drawable.arrowdown);
				top_right_tv.setText("展开");
			} else {
				top_hide_linear.setVisibility(View.GONE);
				goods_edit_arrow.setBackgroundResource(R.drawable.arrow);
				top_right_tv.setText("创建");
			}
			break;
		case R.id.goodedit_peiliaoclick:// 配料管理
			// Each ingredient or method screen needs an existing goods ID; the intent passes the
			// mode and "good" as the context.
			if(!"".equals(good_ID)&&!"null".equals(good_ID)&&good_ID!=null){
				Intent intent = new Intent(this, GoodsZhuPeiManageActivity.class);
				intent.putExtra("good_ID", good_ID);
				intent.putExtra("typeZP", "2");
				intent.putExtra("daibianji", bianjiPrice);
				intent.putExtra("goodOrcaipu", "good");
				startActivity(intent);
			}else{
				Toast.makeText(this, "请先创建商品", Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		case R.id.goodedit_zhuliaoclick:// 主料管理
			if(!"".equals(good_ID)&&!"null".equals(good_ID)&&good_ID!=null){
				Intent intent = new Intent(this, GoodsZhuPeiManageActivity.class);
				intent.putExtra("good_ID", good_ID);
				intent.putExtra("typeZP", "1");
				intent.putExtra("daibianji", bianjiPrice);
				intent.putExtra("goodOrcaipu", "good");
				startActivity(intent);
			}else{
				Toast.makeText(this, "请先创建商品", Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		case R.id.goodedit_zuofaclick:// 做法管理
			if(!"".equals(good_ID)&&!"null".equals(good_ID)&&good_ID!=null){
				Intent intent = new Intent(this, GoodsZuofaManageActivity.class);
				intent.putExtra("good_ID", good_ID);
				intent.putExtra("daibianji", bianjiPrice);
				intent.putExtra("goodOrcaipu", "good");
				startActivity(intent);
			}else{
				Toast.makeText(this, "请先创建商品", Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		case R.id.order_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void showZhiZuoDialog(){
		
		// The content is replaced after show(), since showing the dialog installs its own layout
		// in the window.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.activity_goods_dialog_goodmake_time);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		final RadioGroup group = (RadioGroup) window.findViewById(R.id.group);
		TextView dialog_sure = (TextView) window.findViewById(R.id.dialog_sure);
		TextView dialog_cancle = (TextView) window.findViewById(R.id.dialog_cancle);
		
		dialog_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the checked button's text and tag; the RadioGroup lets only one button be
				// checked at a time.
				for ( int i =0; i<group.getChildCount(); i++){
					RadioButton rb = (RadioButton) group.getChildAt(i);
					if(rb.isChecked()){
						chosenMakingTime = rb.getText().toString();
						reminding_time=rb.getTag().toString();
					}
				}
				good_zhizuoshijian.setText(chosenMakingTime);
				dialog.cancel();
			}
		});
		dialog_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		
	}
	
	// Holds the image and delete button of one grid cell, stored in the cell view's tag.
	public class ViewHoldero {
		public Button bto;
		public ImageView imageo;
	}

	@SuppressLint("InflateParams")
	public class GridAdaptero extends BaseAdapter {
		private boolean shape;
		private int selectedPosition = -1;// 选中的位置
		private LayoutInflater listContainer; // 视图容器

		public GridAdaptero(Context context) {
			this.listContainer = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		/**
		 * One cell per picture plus the trailing add tile.
		 */
		public int getCount() {
			return (imgListBitmap.size() + 1);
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			final int selectID = position;
			final ViewHoldero holder;
			View views;
			// Recycled cells reuse their holder instead of inflating the layout again.
			if (convertView == null) {
				holder = new ViewHoldero();
				views = listContainer.inflate(R.layout.item_published_grida,null);
				holder.imageo = (ImageView) views.findViewById(R.id.item_grida_image);
				holder.bto = (Button) views.findViewById(R.id.item_grida_bt);
				views.setTag(holder);
			} else {
				holder = (ViewHoldero) convertView.getTag();
				views = convertView;
			}
			if (position > 2) {
				holder.imageo.setVisibility(View.GONE);
			}
			// The add tile shows the plus icon and hides the delete button.
			if (position == imgListBitmap.size()) {// 最后一个放的是加号
				holder.imageo.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ic_add_pic));
				holder.bto.setVisibility(View.GONE);
			} else {
				holder.imageo.setImageBitmap(imgListBitmap.get(position));
				// Deleting removes the same index from PhotoActivity.bitmap3, imgListBitmap (after
				// recycling) and imggumbList, which keeps the three lists aligned, then rebuilds
				// the grid.
				holder.bto.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						PhotoActivity.bitmap3.remove(selectID);
						imgListBitmap.get(position).recycle();
						imgListBitmap.remove(position);// 删除第几个
						imggumbList.remove(position);
						gridInit();
					}
				});
			}
			return views;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Clearing and nulling the carousel container makes a late imageLunbo response skip adding
		// its view.
		if (llAdvertiseBoard != null) {
			llAdvertiseBoard.removeAllViews();
			llAdvertiseBoard = null;
		}
		
		setContentView(R.layout.a);
		super.onDestroy();
	}
	
	/**
	 * 轮播图
	 */
	private void imageLunbo() {
		// Requests the carousel images for this goods ID and city.
		String url = AddressData.URLhead + "index.php?c=goods&a=piclist&id="+good_ID+"&cityid="+cityID;
		System.out.println("-----商品编辑轮播图片："+url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						JSONArray jsons;
						try {
							// When data is not an array, getJSONArray throws; the error is logged
							// and the view is still added with the URLs collected so far.
							jsons = response.getJSONArray("data");
							
							if(!response.getString("data").equals("null")){
							int listSize2 = jsons.length();
								for (int i = 0; i < listSize2; i++) {
									if (advertiseArray != null) {
										advertiseArray.put(jsons.getJSONObject(i).getString("img_url"));
									}
								}
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						// Both references may be null after onDestroy, so the carousel view is
						// added only while both exist.
						if (llAdvertiseBoard != null && advertisements2 != null) {
							llAdvertiseBoard.addView(advertisements2.initView(advertiseArray));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {

					}
				});
		jsonObjectRequest.setTag("imiage33");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}
	
}
