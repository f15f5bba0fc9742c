/*
 * Runs the add-goods form: it loads category, supplier category, brand and shipping template
 * choices from the server, lets the user add pictures and pick a three-level category, and posts
 * everything as one JSON object. fenLeiData fills the shared arrays and classList, then a message
 * to mHandler builds the spinners on the UI thread. Pictures from the camera or gallery pass
 * through getImg, which keeps imgListBitmap, imggumbList and PhotoActivity.bitmap3 in step by
 * index and rebuilds the grid. Editing the sale price and then closing the keyboard refetches
 * member rank prices into mList, which submitData reads together with mSetNum when the form is
 * sent.
 */
package cn.daldetor.jingcai.page.addgood;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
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
import cn.daldetor.jingcai.page.usercenter.User_goodManage;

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

/**
 * The activity is itself the click listener for the header buttons, the cover area and the
 * attribute field, and the keyboard listener whose close event triggers the rank price refresh.
 */
public class GoodsAddActivity extends BaseActivity implements OnClickListener, SoftKeyboardStateListener {
	/**
	 * Static handle to the latest created form, assigned in onCreate.
	 */
	public static GoodsAddActivity instance;
	private View view;
	private Button doPhotoClick, PhotoClick, cancelClick; // 拍照，从相册获取，取消
	/**
	 * Request codes passed to startActivityForResult; onActivityResult tells the camera, gallery,
	 * crop and attribute results apart by them.
	 */
	private int TAKE_PICTURE = 1;// 拍照获取图片
	private int RESULT_LOAD_IMAGE = 2;// 相册获取图片
	private int CUT_PHOTO_REQUEST_CODE = 3;// 裁剪照片
	private int ATTRS = 5;//属性
	/**
	 * Path of the file the camera is asked to write to; doPhoto sets it before launching the
	 * camera and the TAKE_PICTURE result decodes it.
	 */
	private String imagePath;
	private PopupWindow popupWindow;
	private String bom, imgName;
	/**
	 * Cropped picture bitmaps, index-aligned with imggumbList and PhotoActivity.bitmap3; the grid
	 * draws them followed by one extra add cell.
	 */
	private List<Bitmap> imgListBitmap = new ArrayList<Bitmap>();// 保存所有图片
	/**
	 * One map per picture whose idname key holds the saved file name; submitData joins these names
	 * for the gallery and uses entry 0 as the cover.
	 */
	private List<Map<String, Object>> imggumbList = new ArrayList<Map<String, Object>>();// 保存所有图片ID名字
	private List<Map<String, Object>> listdianneiToId, listbrandToId;
	/**
	 * Spinner labels and ids for supplier categories; index 0 is the placeholder with id -1 and
	 * entry i+1 is server item i.
	 */
	private String[] diannei;
	private String[] dianneiID;
	private String[] brandArray, brandArrayID;
	/**
	 * Shipping template rows of {label, transport_id}; row 0 is the placeholder whose id -1 blocks
	 * submission in onClick.
	 */
	private String[][] wuliuArray;
	private TextView goods_add_totalfenlei;//编辑商品分类
	private TextView attrsTV;//商品属性
	/**
	 * goods_type is the raw JSON array text from the server handed to the attribute screen;
	 * goods_types is the value that screen returns, and only it is posted.
	 */
	private String goods_type,goods_types;//商品属性
	private ArrayList<String> attr_id_list, attr_value_list, attr_price_list;//属性列表
	private Spinner goods_add_twofenlei, goods_add_threefenlei;
	private Spinner goods_add_brand, goods_add_wuliu;
	private ArrayAdapter<String> adapter1;
	private ArrayAdapter<String> adapter2;
	private ArrayAdapter<String> adapter3;
	private ArrayAdapter<String> adapterbrand;
	private ArrayAdapter<String> adapterWuliu;
	private EditText goods_add_caigou, goods_add_suggest;// 商品采购价，建议零售价
	private EditText goods_add_shoujia, goods_add_shichang;// 销售价，市场价
	private EditText goods_add_kucun;// 库存
	private ImageView add_fengmian; // 封面
	private EditText editContent;//商品名称
	private TextView editNum;
	private EditText editContent2;//商品介绍
	private TextView editNum2;
	private GridAdaptero imgAdapter;
	private CustomGridView goods_add_morepic; // 图片列表
	private float pixel = 80;
	/**
	 * Latest text of the sale price and stock fields, captured by their TextWatchers; sjPrice goes
	 * into the rank price query and kcNum into goods_number.
	 */
	private String sjPrice, kcNum;//销售价,库存提取
	/**
	 * True once the sale price has changed, so the next keyboard close refreshes member rank
	 * prices; cleared when that request answers or fails.
	 */
	private boolean priceBoo = false;
	private List<ClassificationGoodsBean> mList, classList;
	private SpAccountListview goods_add_rank_lv;
	private GoodsAddRankAdapter mAdapter;
	/**
	 * At least one integer digit and exactly two decimals, e.g. 110.00000000000001 is written as
	 * 110.00.
	 */
	private DecimalFormat decformat = new DecimalFormat("#0.00");
	/**
	 * Rank ids whose prices are sent on submit; an id that has no matching bean in mList
	 * contributes nothing to user_rank.
	 */
	public Set<String> mSetNum = new HashSet<String>();
	/**
	 * Currently highlighted first- and second-level entries in the category popup; each is turned
	 * back to grey when another entry in its column is picked.
	 */
	private TextView textTrue01, textTrue02;
	private LinearLayout class02Layout = null, class03Layout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goods_addgoods);

		AppClose.getInstance().addActivity(this);
		instance = this;

		// Views must be looked up before fenLeiData's response builds the spinner adapters and
		// before gridInit sizes the picture grid.
		initView();
		fenLeiData();
		gridInit();
	}

	private void initView() {
		bom = getIntent().getStringExtra("bom");
		ImageButton order_back = (ImageButton) findViewById(R.id.order_back);
		TextView order_submit = (TextView) findViewById(R.id.order_submit);
		LinearLayout addgood_fengmian = (LinearLayout) findViewById(R.id.addgood_fengmian);
		TextView goodedit_daibian = (TextView) findViewById(R.id.goodedit_daibian);
		TextView goodedit_fabu = (TextView) findViewById(R.id.goodedit_fabu);
		LinearLayout goods_add_attrsTV_LL = (LinearLayout) findViewById(R.id.goods_add_attrsTV_LL);//添加商品属性按钮
		attrsTV = (TextView) findViewById(R.id.goods_add_attrsTV);//商品属性列表值

		goodedit_daibian.setOnClickListener(this);
		goodedit_fabu.setOnClickListener(this);

		//初始化控件
		goods_add_morepic = (CustomGridView) findViewById(R.id.goods_add_morepic);//商品图片列表
		goods_add_rank_lv = (SpAccountListview) findViewById(R.id.goods_add_rank_lv);//会员等级列表
		//商品名称和介绍
		editContent = (EditText) findViewById(R.id.patrolshop_managedailyedit_editContent);
		editNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_editNum);
		editContent2 = (EditText) findViewById(R.id.patrolshop_managedailyedit_editContent2);
		editNum2 = (TextView) findViewById(R.id.patrolshop_managedailyedit_editNum2);

		add_fengmian = (ImageView) findViewById(R.id.add_fengmian);//添加封面

		goods_add_shoujia = (EditText) findViewById(R.id.goods_add_shoujia);//销售价
		goods_add_shichang = (EditText) findViewById(R.id.goods_add_shichang);//市场价
		goods_add_kucun = (EditText) findViewById(R.id.goods_add_kucun);//库存
		goods_add_caigou = (EditText) findViewById(R.id.goods_add_caigou);//采购价
		goods_add_suggest = (EditText) findViewById(R.id.goods_add_suggest);//建议零售价

		goods_add_totalfenlei = (TextView) findViewById(R.id.goods_add_totalfenlei);
		goods_add_twofenlei = (Spinner) findViewById(R.id.goods_add_fenlei);
		goods_add_threefenlei = (Spinner) findViewById(R.id.goods_add_threefenlei);
		goods_add_brand = (Spinner) findViewById(R.id.goods_add_brand);
		goods_add_wuliu = (Spinner) findViewById(R.id.goods_add_wuliu);

		//设置EdiTText为只能输入数字
		goods_add_kucun.setInputType(InputType.TYPE_CLASS_NUMBER);
		//分类弹框
		goods_add_totalfenlei.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showChoicePicWindow(v, 1);
			}
		});
		
		//商品属性列表监听事件
		attrsTV.setOnClickListener(this);

		addgood_fengmian.setOnClickListener(this);
		order_back.setOnClickListener(this);
		order_submit.setOnClickListener(this);

		// Watches the scroll view for keyboard changes and reports them to this activity, whose
		// onSoftKeyboardClosed starts the rank price query after a price edit.
		SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.uc_order1sv));
		softKeyboardStateHelper.addSoftKeyboardStateListener(this);

		//销售价文本框监听事件
		goods_add_shoujia.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit marks the price as changed, including clearing the field.
				priceBoo = true;
				sjPrice = s.toString();
				// Empty input clears the market price so it does not keep a value computed from an
				// earlier price.
				if ("".equals(sjPrice) || "null".equals(sjPrice) || sjPrice == null) {
					goods_add_shichang.setText("");
				} else {
					// 市场价默认为销售价的1.1倍
					try {
						// Example: a sale price of 100 gives 110.00000000000001, which decformat
						// writes into the market price field as 110.00.
						Double sjPrices = Double.valueOf(sjPrice) * 1.1;
						goods_add_shichang.setText(decformat.format(sjPrices));
					} catch (NumberFormatException e) {
						// Partial input such as "." is not yet a number.
					}
				}
			}
		});
		
		//库存文本框监听事件
		goods_add_kucun.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				kcNum = s.toString();
			}
		});

		editContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Caps the name at 1000 characters by deleting the excess; the delete changes the
				// Editable and fires this watcher again with the trimmed text, after which the
				// label shows the new length.
				if (s.length() > 1000) {
					s.delete(1000, s.length());
				}
				editNum.setText(s.length() + "/" + 20);
			}
		});

		editContent2.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same cap for the introduction, e.g. pasting 1200 characters keeps the first 1000
				// and the label then reads 1000/1000.
				if (s.length() > 1000) {
					s.delete(1000, s.length());
				}
				editNum2.setText(s.length() + "/" + 1000);
			}
		});
	}

	/**************************** 以下点击获取图片数据相关 *****************************/
	private void gridInit() {
		// Builds a fresh adapter on every call; getImg and the delete button call this again so
		// the grid always matches imgListBitmap after a change.
		imgAdapter = new GridAdaptero(this);
		imgAdapter.setSelectedPosition(0);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		android.view.ViewGroup.LayoutParams params = goods_add_morepic.getLayoutParams();
		goods_add_morepic.setLayoutParams(params);
		// 80 dp per column converted to pixels, e.g. a density of 3 gives 240 px columns.
		goods_add_morepic.setColumnWidth((int) (pixel * density));
		goods_add_morepic.setNumColumns(4);
		goods_add_morepic.setAdapter(imgAdapter);
		goods_add_morepic.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The cell right after the last picture is the add cell, because getCount is the
				// picture count plus one.
				if (position == imgListBitmap.size()) {
					// Camera and gallery both need external storage to be mounted, so the chooser
					// opens only then; otherwise a toast explains why.
					if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
						showChoicePicWindow(v, 4);
					} else {
						Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
					}
				} else {
					// Tapping an existing picture opens PhotoActivity at that picture's index,
					// with sID 3 passed alongside.
					Intent intent2 = new Intent(GoodsAddActivity.this, PhotoActivity.class);
					intent2.putExtra("ID", position);
					intent2.putExtra("sID", 3);
					startActivity(intent2);
				}
			}
		});
	}

	/**
	 * Adapter over imgListBitmap with one trailing add cell; getItem and getItemId return fixed
	 * values because clicks are resolved by position alone.
	 */
	@SuppressLint("InflateParams")
	public class GridAdaptero extends BaseAdapter {

		private int selectedPosition = -1;
		private LayoutInflater listContainer;// 视图容器

		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public GridAdaptero(Context context) {
			listContainer = LayoutInflater.from(context);
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public int getCount() {
			// One extra slot for the add cell, e.g. 2 pictures give 3 cells, the third being the
			// add cell.
			return imgListBitmap.size() + 1;
		}

		public Object getItem(int arg0) {

			return null;
		}

		public long getItemId(int arg0) {

			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHoldero holder;
			// Recycled cells keep their holder in the view tag, so the child lookups happen only
			// once per inflated view.
			if (convertView == null) {
				holder = new ViewHoldero();
				convertView = listContainer.inflate(R.layout.item_published_grida, null);
				holder.imageo = (ImageView) convertView.findViewById(R.id.item_grida_image);
				holder.bto = (Button) convertView.findViewById(R.id.item_grida_bt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHoldero) convertView.getTag();
			}

			if (position > 2) {
				holder.imageo.setVisibility(View.GONE);
			}

			// The add cell shows the plus image and hides its delete button.
			if (position == imgListBitmap.size()) {
				holder.imageo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_pic));
				holder.bto.setVisibility(View.GONE);
			} else {
				holder.imageo.setImageBitmap(imgListBitmap.get(position));
				// Delete relies on bitmap3, imgListBitmap and imggumbList sharing indices. The
				// bitmap is recycled before it is dropped, and gridInit rebuilds the adapter so the
				// recycled bitmap is not drawn again.
				holder.bto.setOnClickListener(new OnClickListener() {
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

	/**
	 * Caches one grid cell's image view and delete button so getView does not search the cell
	 * again.
	 */
	public class ViewHoldero {
		public ImageView imageo;
		public Button bto;
	}

	/**************************** 获取图片数据相关结束 *****************************/

	// -------------------------------------------------从后台获取分类数据----------------------------------------------------

	private void fenLeiData() {
		// The query carries the stored user_id, or an empty string when none is saved in the
		// preferences.
		String url = AddressData.URLhead + "?" + "c=goods" + "&" + "a=goods_add_new" + "&user_id=" + sps.getString("user_id", "");
		System.out.println("---添加商品分类品牌url：" + url);
		final JsonObjectRequest request = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject jsonObject) {
				// A response that arrives while the form is closing is dropped without touching
				// the views.
				if (isFinishing()) {
					return;
				}
				try {
					JSONObject data = jsonObject.getJSONObject("data");
					//树列表
					if (!data.getString("parent_cat").equals("") && !data.getString("parent_cat").equals("null") && data.getString("parent_cat") != null) {
						JSONArray cat = data.getJSONArray("parent_cat");//树列表
						classList = new ArrayList<ClassificationGoodsBean>(); //一级分类 List
						for (int i = 0; i < cat.length(); i++) {
							ClassificationGoodsBean mClassBean = new ClassificationGoodsBean();
							List<Map<String, Object>> mThreeCatList = new ArrayList<Map<String, Object>>();
							// A first-level entry without children gets one placeholder
							// second-level row with an empty cat_id and no three_cat key, so
							// tapping that row in the popup does nothing.
							if (cat.getJSONObject(i).getString("second_cat").equals("null")) {
								Map<String, Object> mThreeCatMap = new HashMap<String, Object>();
								mThreeCatMap.put("cat_id", "");
								mThreeCatMap.put("cat_name", "暂无二级分类");
								mThreeCatList.add(mThreeCatMap);
								mClassBean.cat_id = cat.getJSONObject(i).getString("cat_id");//一级分类ID
								mClassBean.cat_name = cat.getJSONObject(i).getString("cat_name");//一级分类名称
								mClassBean.second_cat = mThreeCatList;
							} else {
								mClassBean.cat_id = cat.getJSONObject(i).getString("cat_id");
								// Entries that have children get a trailing > appended to their
								// name as a cue in the popup.
								mClassBean.cat_name = cat.getJSONObject(i).getString("cat_name") + " >";
								JSONArray threeArr = cat.getJSONObject(i).getJSONArray("second_cat");
								for (int y = 0; y < threeArr.length(); y++) {
									Map<String, Object> map = new HashMap<String, Object>();
									// A second-level entry without children gets a single
									// placeholder child with an empty cat_id; getData2 detects
									// that empty id and selects the second-level entry itself.
									if (threeArr.getJSONObject(y).getString("three_cat").equals("null")) {
										List<Map<String, Object>> mthreeCatMapList = new ArrayList<Map<String, Object>>();
										Map<String, Object> mMap = new HashMap<String, Object>();
										mMap.put("cat_id", "");
										mMap.put("cat_name", "暂无三级分类");
										mthreeCatMapList.add(mMap);
										map.put("three_cat", mthreeCatMapList);//三级分类List
										map.put("cat_name", threeArr.getJSONObject(y).getString("cat_name"));
									} else {
										List<Map<String, Object>> mthreeCatMapList = new ArrayList<Map<String, Object>>();
										map.put("cat_name", threeArr.getJSONObject(y).getString("cat_name") + " >");
										JSONArray mArrList = threeArr.getJSONObject(y).getJSONArray("three_cat");
										for (int x = 0; x < mArrList.length(); x++) {
											Map<String, Object> mthreeCatMap2 = new HashMap<String, Object>();
											mthreeCatMap2.put("cat_id", mArrList.getJSONObject(x).getString("cat_id"));
											mthreeCatMap2.put("cat_name", mArrList.getJSONObject(x).getString("cat_name"));
											mthreeCatMapList.add(mthreeCatMap2);
										}
										map.put("three_cat", mthreeCatMapList);//三级分类List
									}
									map.put("cat_id", threeArr.getJSONObject(y).getString("cat_id"));
									mThreeCatList.add(map);//二级分类
								}
								mClassBean.second_cat = mThreeCatList;
							}
							classList.add(mClassBean);
						}
					}

					//分类供应商
					if (!data.getString("supplier_category").equals("") && !data.getString("supplier_category").equals("null")
							&& data.getString("supplier_category") != null) {
						JSONArray cat = data.getJSONArray("supplier_category");
						listdianneiToId = new ArrayList<Map<String, Object>>();

						// Both arrays are one longer than the server list to hold the placeholder
						// at index 0.
						diannei = new String[cat.length() + 1];
						dianneiID = new String[cat.length() + 1];
						diannei[0] = "⊙请选择";
						dianneiID[0] = "-1";
						for (int i = 0; i < cat.length(); i++) {
							diannei[i + 1] = "⊙" + cat.getJSONObject(i).getString("cat_name");
							dianneiID[i + 1] = cat.getJSONObject(i).getString("cat_id");

							Map<String, Object> map = new HashMap<String, Object>();
							// Entry k of listdianneiToId ends up holding dianneiID[k]: the loop
							// adds dianneiID[0] to dianneiID[n-1] and the lines after it add
							// dianneiID[n], so a spinner position maps straight to an id. With 2
							// categories the list reads -1, id0, id1.
							map.put("cat_id", dianneiID[i]);
							listdianneiToId.add(map);
						}
						Map<String, Object> map2 = new HashMap<String, Object>();
						map2.put("cat_id", dianneiID[cat.length()]);
						listdianneiToId.add(map2);
					}

					//品牌
					if (!data.getString("brand").equals("") && !data.getString("brand").equals("null") && data.getString("brand") != null) {
						JSONArray cat = data.getJSONArray("brand");
						listbrandToId = new ArrayList<Map<String, Object>>();
						brandArray = new String[cat.length() + 1];
						brandArrayID = new String[cat.length() + 1];
						brandArray[0] = "⊙请选择";
						brandArrayID[0] = "-1";

						for (int i = 0; i < cat.length(); i++) {
							brandArray[i + 1] = "⊙" + cat.getJSONObject(i).getString("brand_name");
							brandArrayID[i + 1] = cat.getJSONObject(i).getString("brand_id");

							Map<String, Object> map = new HashMap<String, Object>();
							// Same layout as the supplier list: listbrandToId.get(p) equals
							// brandArrayID[p], and p = 0 gives -1.
							map.put("brand_id", brandArrayID[i]);
							listbrandToId.add(map);
						}
						Map<String, Object> map2 = new HashMap<String, Object>();
						map2.put("brand_id", brandArrayID[cat.length()]);
						listbrandToId.add(map2);
					}

					//物流模板
					if (!data.getString("transport_list").equals("null")) {
						JSONArray tran = data.getJSONArray("transport_list");
						wuliuArray = new String[tran.length() + 1][2];
						wuliuArray[0][0] = "⊙请选择";
						wuliuArray[0][1] = "-1";

						for (int i = 0; i < tran.length(); i++) {
							wuliuArray[i + 1][0] = "⊙" + tran.getJSONObject(i).getString("title");
							wuliuArray[i + 1][1] = tran.getJSONObject(i).getString("transport_id");
						}
					}

					//商品属性页面需要此参数
					goods_type = data.getJSONArray("goods_type").toString();

					// mHandler was created on the main thread, so sending message 5 from a pool
					// thread still runs changeLayout5 on the UI thread.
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
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				Toast.makeText(GoodsAddActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		request.setTag("typeData");
		Myapplication.getHttpQueues().add(request);
	}

	/**
	 * Builds each spinner adapter once from the parsed arrays; a section the server sent as null
	 * leaves its spinner empty, and later calls do not replace adapters that already exist.
	 */
	private void changeLayout5() {
		if (diannei != null && diannei.length != 0) {
			if (adapter2 == null) {
				adapter2 = new ArrayAdapter<String>(this, R.layout.spinner_layout, diannei);

				goods_add_twofenlei.setAdapter(null);
				goods_add_twofenlei.setAdapter(adapter2);// twofenlei的设置
			}
		}

		if (brandArray != null && brandArray.length != 0) {
			if (adapterbrand == null) {
				adapterbrand = new ArrayAdapter<String>(this, R.layout.spinner_layout, brandArray);
				goods_add_brand.setAdapter(null);
				goods_add_brand.setAdapter(adapterbrand);
			}
		}

		if (wuliuArray != null && wuliuArray.length != 0) {
			if (adapterWuliu == null) {
				// The spinner shows only column 0 of each row; column 1 is read back by position
				// in onClick and submitData.
				String[] array = new String[wuliuArray.length];
				for (int i = 0; i < wuliuArray.length; i++) {
					array[i] = wuliuArray[i][0];
				}
				adapterWuliu = new ArrayAdapter<String>(this, R.layout.spinner_layout, array);
				goods_add_wuliu.setAdapter(null);
				goods_add_wuliu.setAdapter(adapterWuliu);
			}
		}
	}

	/**
	 * 显示listview
	 */
	private void showListView(List<ClassificationGoodsBean> mList) {
		// The first call creates the rank adapter in ADD mode; later calls hand the new list to
		// onDateChange on the existing adapter.
		if (mAdapter == null) {
			if (goods_add_rank_lv != null) {
				mAdapter = new GoodsAddRankAdapter(this, mList, "ADD");
				goods_add_rank_lv.setAdapter(null);
				goods_add_rank_lv.setAdapter(mAdapter);
			}
		} else {
			if (mAdapter != null) {
				mAdapter.onDateChange(mList);
			}
		}

	}

	/**
	 * Message 0 fetches member rank prices and message 5 fills the spinners; any other code is
	 * ignored.
	 */
	private Handler mHandler = new Handler() {
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				goodsEditJson();
				break;
			case 5:
				changeLayout5();
				break;
			}
		}
	};

	/**
	 * Asks the server for member rank prices at the current sale price and replaces mList with one
	 * bean per rank before showing it.
	 */
	protected void goodsEditJson() {
		String url = AddressData.URLhead + "?" + "c=user" + "&" + "a=user_rank" + "&shop_price=" + sjPrice + "&user_id=" + sps.getString("user_id", "");
		System.out.println("-----会员等级接口" + url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				if (isFinishing()) {
					return;
				}
				// mList is replaced before parsing, so a null or empty data field ends with an
				// empty list shown in the rank view.
				mList = new ArrayList<ClassificationGoodsBean>();
				try {
					if (!jsonObject.getString("data").equals("null") && jsonObject.getString("data") != null && !jsonObject.getString("data").equals("")) {
						JSONObject data = jsonObject.getJSONObject("data");
						if (data.getString("user_rank") != null && !data.getString("user_rank").equals("null")) {
							JSONArray user_rank = data.getJSONArray("user_rank");
							for (int i = 0; i < user_rank.length(); i++) {
								ClassificationGoodsBean mBean = new ClassificationGoodsBean();
								mBean.rank_id = user_rank.getJSONObject(i).getString("rank_id");
								mBean.rank_name = user_rank.getJSONObject(i).getString("rank_name");
								mBean.user_price = user_rank.getJSONObject(i).getString("user_price");
								mList.add(mBean);
							}
						}
					}
					// 刷新listview显示的数据
					showListView(mList);
					// Clearing the flag here means later keyboard closes only refetch after
					// another price edit.
					priceBoo = false;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError volleyError) {
				volleyError.printStackTrace();
				priceBoo = false;
				Toast.makeText(GoodsAddActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		jsonObjectRequest.setTag("brandVip");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	/**************************** 数据请求相关 *****************************/

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void submitData() {
		// Gathers every form field into one JSON object and posts it; onClick runs the field
		// checks before calling this.
		String url = AddressData.URLhead + "?" + "c=goods" + "&" + "a=goods_insert_new";
		
		String mString = "";
		StringBuilder sb = new StringBuilder();
		// Picture names joined with commas in picture order, e.g. two pictures give a.jpg,b.jpg;
		// with no pictures the empty string is kept.
		if (imggumbList.size() != 0) {
			for (int i = 0; i < imggumbList.size(); i++) {
				if (i != 0) {
					sb.append(",");
				}
				sb.append(imggumbList.get(i).get("idname"));
			}
			mString = sb.toString();
		}

		JSONArray jsonArray = new JSONArray();
		// Each selected rank id is matched against mList; the price sent is the bean's rank_num,
		// not the user_price the server returned.
		for (String str : mSetNum) {
			for (int i = 0; i < mList.size(); i++) {
				if (str.equals(mList.get(i).rank_id)) {
					try {
						JSONObject jo = new JSONObject();
						jo.put("rank_id", str);
						jo.put("user_price", mList.get(i).rank_num);
						jsonArray.put(jo);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		JSONObject object = new JSONObject();//带有类型的json数据
		try {
			// Attribute arrays are added only after the attribute screen has returned a result;
			// the three lists go out as parallel arrays.
			if (attr_id_list != null) {
				JSONArray j_attr_id_list = new JSONArray(attr_id_list);
				JSONArray j_attr_value_list = new JSONArray(attr_value_list);
				JSONArray j_attr_price_list = new JSONArray(attr_price_list);
				object.put("attr_id_list", j_attr_id_list);
				object.put("attr_value_list", j_attr_value_list);
				object.put("attr_price_list", j_attr_price_list);
			}
			object.put("goods_type", goods_types);//商品属性傳递的参数
			object.put("user_id", sps.getString("user_id", ""));

			// The tag holds the category id stored by the popup; without both text and a tag, -1
			// is sent.
			if (!goods_add_totalfenlei.getText().toString().equals("") && goods_add_totalfenlei.getTag() != null) {
				object.put("cat_id", goods_add_totalfenlei.getTag().toString());//分类
			} else {
				object.put("cat_id", "-1");
			}

			if ((goods_add_brand.getSelectedItem() != null) && (listbrandToId != null)) {
				// The spinner position indexes listbrandToId directly, so the placeholder at
				// position 0 sends -1.
				object.put("brand_id", listbrandToId.get(goods_add_brand.getSelectedItemPosition()).get("brand_id"));//品牌ID
			} else {
				object.put("brand_id", "-1");
			}

			if (goods_add_wuliu.getSelectedItem() != null) {
				// Row lookup by spinner position, e.g. position 2 sends the transport_id of server
				// item 1.
				object.put("transport_id", wuliuArray[goods_add_wuliu.getSelectedItemPosition()][1]);//物流ID
			} else {
				object.put("transport_id", "-1");//物流ID
			}

			if (goods_add_twofenlei.getSelectedItem() != null) {
				object.put("supplier_cat_id", listdianneiToId.get(goods_add_twofenlei.getSelectedItemPosition()).get("cat_id"));//供应商分类
			} else {
				object.put("supplier_cat_id", "-1");
			}

			object.put("goods_name", editContent.getText().toString());//标题
			// Entry 0 is the cover picture; onClick refuses to submit when there are no pictures.
			object.put("goods_thumb", imggumbList.get(0).get("idname"));//封面图片
			object.put("goods_gallery", mString);//商品图片集合
			object.put("goods_desc", editContent2.getText().toString());//商品简介
			object.put("shop_price", goods_add_shoujia.getText().toString());//销售价
			object.put("market_price", goods_add_shichang.getText().toString());//市场价
			object.put("caigou_price", goods_add_caigou.getText().toString());//采购价
			object.put("suggested_price", goods_add_suggest.getText().toString());//建议零售价
			object.put("goods_number", kcNum);//库存
			object.put("user_rank", jsonArray);//会员等级数组
			object.put("type", "0");

		} catch (JSONException e) {

			e.printStackTrace();
		}

		System.out.println("-----------提交美食信息object数据:" + object);

		JsonObjectRequest request = new JsonObjectRequest(Method.POST, url, object, new Response.Listener<JSONObject>() {

			public void onResponse(JSONObject jsonObject) {
				try {

					System.out.println(jsonObject);
					// Only errcode 0 counts as success; any other value leaves the form open with
					// no message shown.
					if (jsonObject.getString("errcode").equals("0")) {
						JSONObject errorMessage = jsonObject.getJSONObject("errorMessage");
						String goods_id = errorMessage.getString("goods_id");
						User_goodManage.instance.goodsMJson();
						System.out.println("-----------返回的信息ID:" + goods_id);
						Toast.makeText(GoodsAddActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
						finish();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}, new Response.ErrorListener() {

			public void onErrorResponse(VolleyError volleyError) {
				volleyError.printStackTrace();
				Toast.makeText(GoodsAddActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
			}
		});
		request.setTag("submitData221");
		Myapplication.getHttpQueues().add(request);
	}

	/**************************** 数据请求相关 *****************************/

	// -------------------------------------------------从后台获取分类数据结束---------------------------------------------------

	@Override
	public void onClick(View v) {
		// goodedit_fabu and order_submit run the same checks and then submitData; only
		// order_submit also refuses while the category field still shows the placeholder text.
		switch (v.getId()) {
		// 发布按钮
		case R.id.goodedit_fabu:
			if ("".equals(editContent.getText().toString())) {
				Toast.makeText(this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if ("".equals(editContent2.getText().toString())) {
				Toast.makeText(this, "介绍不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if ("".equals(goods_add_shoujia.getText().toString())) {
				Toast.makeText(this, "商品售价不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if ("".equals(goods_add_kucun.getText().toString())) {
				Toast.makeText(this, "库存不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (imggumbList.size() <= 0) {
				Toast.makeText(this, "商品相册不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// The template check runs only once templates have loaded; position 0 is the
			// placeholder row with id -1.
			if (wuliuArray != null) {
				if (wuliuArray[goods_add_wuliu.getSelectedItemPosition()][1].equals("-1")) {
					Toast.makeText(this, "物流模板尚未选择", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			submitData();
			break;
		// 封面按钮
		case R.id.addgood_fengmian:
			showChoicePicWindow(v, 4);
			break;
		case R.id.order_back:
			finish();
			break;
		case R.id.order_submit:
			if ("".equals(editContent.getText().toString())) {
				Toast.makeText(this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if ("".equals(editContent2.getText().toString())) {
				Toast.makeText(this, "介绍不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if ("".equals(goods_add_shoujia.getText().toString())) {
				Toast.makeText(this, "商品售价不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if ("".equals(goods_add_kucun.getText().toString())) {
				Toast.makeText(this, "库存不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (imggumbList.size() <= 0) {
				Toast.makeText(this, "商品相册不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (goods_add_totalfenlei.getText().toString().equals("请选择")) {
				Toast.makeText(this, "商品分类尚未选择", Toast.LENGTH_SHORT).show();
				return;
			}
			if (wuliuArray != null) {
				if (wuliuArray[goods_add_wuliu.getSelectedItemPosition()][1].equals("-1")) {
					Toast.makeText(this, "物流模板尚未选择", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			submitData();
			break;
		case R.id.goods_add_attrsTV:
			//商品属性页面
			Intent i = new Intent(GoodsAddActivity.this,GoodsAttrsActivity.class);
			i.putExtra("goods_type", goods_type);
			startActivityForResult(i, ATTRS);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 拍照获取后调用
		if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
			// imagePath was set by doPhoto before the camera started; if decoding fails the bitmap
			// is null and getImg adds nothing.
			getImg(BitmapFactory.decodeFile(imagePath));
		}

		// 相册获取调用
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			ContentResolver resovlver = getContentResolver();
			try {
				// Loads the full-size picture behind the gallery Uri; read errors are logged and
				// no picture is added.
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(resovlver, selectedImage);
				getImg(bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// 裁剪调用
		if (requestCode == CUT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
			Bitmap bitmap = data.getExtras().getParcelable("data");// 获得图片
		}

		//商品属性返回code
		if(requestCode == ATTRS && resultCode == Activity.RESULT_OK && null != data){
			attr_id_list = data.getStringArrayListExtra("attr_id_list");
			attr_value_list = data.getStringArrayListExtra("attr_value_list");
			attr_price_list =  data.getStringArrayListExtra("attr_price_list");
			goods_types = data.getStringExtra("goods_types");
			StringBuilder stringBuilder = new StringBuilder();
			// Shows the chosen values with a comma after each one, e.g. values red and L are shown
			// as red,L,.
			for(int i =0;i<attr_value_list.size();i++){
				stringBuilder.append(attr_value_list.get(i).toString());
				stringBuilder.append(",");
			}
			attrsTV.setText(stringBuilder.toString());
		}
	}

	// ---------------------------------------- 分类弹框和选择图片弹框
	private void showChoicePicWindow(View root, int intType) {
		LinearLayout class01Layout = null;
		if (intType == 1) {
			view = LayoutInflater.from(this).inflate(R.layout.goods3class_show, null);
			class01Layout = (LinearLayout) view.findViewById(R.id.goods3class_show1Layout);
			class02Layout = (LinearLayout) view.findViewById(R.id.goods3class_show2Layout);
			class03Layout = (LinearLayout) view.findViewById(R.id.goods3class_show3Layout);
		}

		// 拍照获取
		if (intType == 4) {
			view = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
			doPhotoClick = (Button) view.findViewById(R.id.item_popupwindows_camerass);
			PhotoClick = (Button) view.findViewById(R.id.item_popupwindows_Photos);
			cancelClick = (Button) view.findViewById(R.id.item_popupwindows_cancels);
			LinearLayout linear_photo = (LinearLayout) view.findViewById(R.id.linear_photo);
			linear_photo.setVisibility(View.VISIBLE);
		}

		// The content is whichever layout the branch above inflated; any other intType reuses the
		// view from the previous call.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// 设置弹出的popupWindow的高度。
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (intType == 1) {
			// The category picker takes half the screen height, e.g. 1920 px gives 960 px.
			popupWindow.setHeight(dm.heightPixels * 5 / 10);
		}

		popupWindow.setAnimationStyle(R.style.ThemeActivity2);// 动画效果
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		view.measure(0, 0);
		int[] location = new int[2];
		root.getLocationOnScreen(location);
		int rootLocationX = location[0];
		int rootLocationY = location[1];
		popupWindow.showAtLocation(root, Gravity.TOP, rootLocationX, rootLocationY);

		// 分类
		if (intType == 1) {
			if (classList != null) {
				for (int i = 0; i < classList.size(); i++) {
					final TextView textv = new TextView(this);
					textv.setText(classList.get(i).cat_name);
					// The tag holds the index into classList, read back when the entry is tapped.
					textv.setTag(i);
					textv.setTextColor(Color.parseColor("#666666"));
					textv.setTextSize(16);
					textv.setPadding(0, 0, 0, 6);
					// The first category's children fill column two at once, and getData2 in turn
					// fills column three with the children of that first child.
					if (i == 0) {
						getData2(class02Layout, 0);
					}
					textv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							int position = Integer.parseInt(textv.getTag().toString());
							if (textTrue01 != null) {
								textTrue01.setTextColor(Color.parseColor("#666666"));
							}
							textTrue01 = textv;
							textv.setTextColor(Color.parseColor("#18b4e7"));
							getData2(class02Layout, position);
						}
					});
					class01Layout.addView(textv);
				}
			}
		}

		// 拍照、相册、取消
		if (intType == 4) {
			doPhotoClick.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					doPhoto();
					popupWindow.dismiss();
				}
			});

			PhotoClick.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
					photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
					popupWindow.dismiss();
				}
			});
			cancelClick.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}
	}

	// 二级分类
	private void getData2(LinearLayout class02Layout, final int classIndex) {
		class02Layout.removeAllViews();
		final List<Map<String, Object>> secondList = classList.get(classIndex).second_cat;
		for (int i = 0; i < secondList.size(); i++) {
			final TextView text2v = new TextView(this);
			text2v.setText(secondList.get(i).get("cat_name").toString());
			text2v.setTag(i);
			text2v.setTextColor(Color.parseColor("#666666"));
			text2v.setTextSize(16);
			text2v.setPadding(0, 0, 0, 6);
			if (i == 0) {
				getData3(class03Layout, classIndex, i);
			}
			text2v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String txName = text2v.getText().toString();
					int position = Integer.parseInt(text2v.getTag().toString());
					if (textTrue02 != null) {
						textTrue02.setTextColor(Color.parseColor("#666666"));
					}
					textTrue02 = text2v;
					text2v.setTextColor(Color.parseColor("#18b4e7"));
					// three_cat is null for the placeholder row of a childless first-level entry,
					// so the tap ends here.
					List<Map<String, Object>> TreeCatList = (List<Map<String, Object>>) classList.get(classIndex).second_cat.get(position).get("three_cat");
					if (TreeCatList == null) {
						return;
					}
					
					// 没有三级分类时直接选中二级分类
					String tempId = TreeCatList.get(0).get("cat_id").toString();
					// An empty first id marks the placeholder child, so the second-level entry
					// itself becomes the selection; its name carries no > because it has no
					// children.
					if (tempId.equals("")) {
						goods_add_totalfenlei.setText(txName);//总的
						goods_add_totalfenlei.setTag(secondList.get(position).get("cat_id").toString());
						popupWindow.dismiss();
					} else {
						getData3(class03Layout, classIndex, position);
					}
				}
			});
			class02Layout.addView(text2v);
		}
	}

	// 三级分类
	private void getData3(LinearLayout class03Layout, final int classIndex, int secondIndex) {
		class03Layout.removeAllViews();
		List<Map<String, Object>> threeList = (List<Map<String, Object>>) classList.get(classIndex).second_cat.get(secondIndex).get("three_cat");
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
						String txName = text2v.getText().toString();
						String catId = text2v.getTag().toString();
						goods_add_totalfenlei.setText(txName);//总的
						goods_add_totalfenlei.setTag(catId);
						popupWindow.dismiss();
					}
				});
				class03Layout.addView(text2v);
			}
		}
	}

	/**
	 * 从照相机拍照获取图片
	 */
	private void doPhoto() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String status = Environment.getExternalStorageState();
			File c = null;
			// 文件的保存路径
			String saveDir = Environment.getExternalStorageDirectory().getPath() + "/templmg/";
			// Without mounted storage c stays null and the camera is never started, with no
			// message to the user.
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				File vFile = new File(saveDir);
				if (!vFile.exists()) {
					vFile.mkdirs();
				}

				// 时间作为文件名
				imagePath = saveDir + System.currentTimeMillis() + ".JPEG";
				c = new File(imagePath);// 保存地址
			}
			if (c != null) {
				// From Android N a file Uri may not be passed to another app, so a FileProvider
				// content Uri under the package's .provider authority is used instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							FileProvider.getUriForFile(GoodsAddActivity.this, getApplicationContext().getPackageName() + ".provider", c));
				} else {
					intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(c));
				}
				startActivityForResult(intent, TAKE_PICTURE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取入口 获取图片
	 */
	private void getImg(Bitmap bitmap) {
		if (bitmap == null) {

		} else {
			SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
			// The name is the current time to the second plus menu, so two pictures added within
			// the same second share one file name.
			imgName = s.format(new Date());
			imgName += "menu";
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			// Pictures larger than 300 px on both sides are cut down to a 300 px centre square
			// before storing.
			bitmap = centerSquareScaleBitmap(bitmap, 300);
			// Adds to the three index-aligned lists in the same order the grid's delete button
			// removes from them.
			PhotoActivity.bitmap3.add(bitmap);
			imgListBitmap.add(bitmap);

			// 保存到本地并上传
			String saveToSDCard = FileUtils.saveFile(this, imgName + ".jpg", bitmap);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("idname", imgName + ".jpg");
			imggumbList.add(map);
			gridInit();

			upLoadService(this, saveToSDCard, "goodsAdd_up");
			Glide.with(this).load(saveToSDCard).into(add_fengmian);

		}
	}

	// 按图片大小截取图片
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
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
				result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
				scaledBitmap.recycle();
			} catch (Exception e) {
				return null;
			}
		}

		return result;
	}

	// 下面为裁剪代码
	private void startPhotoZoom(Uri uri) {
		SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
		imgName = s.format(new Date());
		imgName += "shop";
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

	@Override
	public void onSoftKeyboardOpened(int keyboardHeightInPx) {

	}

	@Override
	public void onSoftKeyboardClosed() {
		// 销售价改变后刷新会员等级价格
		if (priceBoo) {
			MyThreadPool.submit(new Runnable() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(0);
				}
			});
		}
	}

	/**
	 * Detaches listeners and adapters and drops references to the views, lists and popup so the
	 * finished activity does not hold on to them.
	 */
	@Override
	protected void onDestroy() {
		// The sheet buttons exist only if the picture sheet was opened at least once, so one null
		// check covers all three.
		if (doPhotoClick != null) {
			doPhotoClick.setOnClickListener(null);
			PhotoClick.setOnClickListener(null);
			cancelClick.setOnClickListener(null);
		}
		goods_add_totalfenlei.setOnClickListener(null);
		imgListBitmap.clear();
		imggumbList.clear();
		if (listdianneiToId != null) {
			listdianneiToId.clear();
		}
		goods_add_twofenlei.setAdapter(null);
		goods_add_threefenlei.setAdapter(null);
		goods_add_brand.setAdapter(null);
		goods_add_wuliu.setAdapter(null);
		goods_add_shoujia.addTextChangedListener(null);
		editContent.addTextChangedListener(null);
		editContent2.addTextChangedListener(null);
		goods_add_rank_lv.setAdapter(null);
		goods_add_morepic.setAdapter(null);
		goods_add_morepic.setOnItemClickListener(null);
		
		view = null;
		doPhotoClick = null;
		PhotoClick = null;
		cancelClick = null;
		popupWindow = null;
		imgListBitmap = null;
		imggumbList = null;
		listdianneiToId = null;
		listbrandToId = null;
		//页面控件
		goods_add_totalfenlei = null;
		attrsTV = null;
		goods_add_twofenlei = null;
		goods_add_threefenlei = null;
		goods_add_brand = null;
		goods_add_wuliu = null;
		adapter1 = null;
		adapter2 = null;
		adapter3 = null;
		adapterbrand = null;
		adapterWuliu = null;
		goods_add_caigou = null;
		goods_add_suggest = null;
		goods_add_kucun = null;
		goods_add_shoujia = null;
		goods_add_shichang = null;
		add_fengmian = null;
		editContent = null;
		editNum = null;
		editContent2 = null;
		editNum2 = null;
		imgAdapter = null;
		goods_add_morepic = null;//图片列表
		mList = null;
		goods_add_rank_lv = null;
		mSetNum = null;
		mAdapter = null;
		textTrue01 = null;
		textTrue02 = null;
		class02Layout = null;
		class03Layout = null;
		classList = null;
		attr_id_list = null;
		attr_value_list = null;
		attr_price_list = null;
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
