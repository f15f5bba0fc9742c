/*
 * Shows one store's category page. onCreate reads the store id from the "User" preferences and
 * publishes it in AddressData.Store_id, builds the views, then queues two independent Volley
 * requests: jsonlable fills the horizontal category strip, and shopInformation fills the store
 * header, cart state and agent icons. Each category selection, whether the first one after loading
 * or a tap, goes through changeData, which scrolls the strip, repaints the highlight from cur_pos
 * and hands the category id to the PersonStoreLeft fragment. Search terms are kept as one
 * comma-joined string in the "network_url" preferences, which also feeds the autocomplete list.
 * The static Instance lets other screens call changeColor, carNum and finishActivity while this
 * page is alive.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Bean.ClassificationlableBean;
import cn.daldetor.jingcai.page.usercenter.ShareUtil;
import cn.daldetor.jingcai.projectBudget.ProjectActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: PersonalStoreFenActivity
 * @Description:个人店铺中的分类
 * 
 */
@SuppressLint({ "NewApi", "InflateParams", "ShowToast" })
public class PersonalStoreFenActivity extends BaseActivity implements
		OnClickListener {

	// Single-row strip of category cells; jsonlable sets its pixel width from the category count.
	private GridView gridview;
	private AutoCompleteTextView text;// 搜索内容
	private Myapplication myapp;// 共享数据

	private String daigou;// 是否是代购
	private TextView daiguo_amount;// 代购购物车数量
	private RelativeLayout daigou_paymoney_inputed, daigou_paymoney_inputno;// 有无商品
	private TextView daigou_paymoney, daigou_cancle;
	private RelativeLayout relativeLayout1;
	private String name;

	private TextView store_nummmm;// 个人店铺购物车数量
	private ImageButton psbackbtn;// 返回
	// Set in onCreate and cleared in onDestroy only when it still points at this object, so a
	// newer page's reference survives.
	public static PersonalStoreFenActivity Instance = null;
	private HorizontalScrollView scrollview;
	// Editor of the "User" preferences, shared by search, the category flag and the cancel-daigou
	// paths; each path commits its own changes.
	private SharedPreferences.Editor edit;
	private PersonStoreLeft fragment;
	// One category cell width in pixels (80dp), also used as the scroll step in changeData; it
	// stays 0 until the category response arrives.
	private int itemWidth;

	// 分类个数
	private List<ClassificationlableBean> list = null;
	// Null until the category response arrives; changeData calls it, so changeData only runs after
	// that response.
	private MyAdapters adapter;
	// Index of the highlighted category; MyAdapters.getView reads it to choose colors.
	private int cur_pos = 0;

	// 店铺的商品信息
	private String service_phone, store_id;
	private ImageView pslogo;// 店铺logo
	private TextView psname, psphone, psQQ;// 店铺名称，电话，qq
	private ImageView shop_share;// 店铺分享，代理

	private TextView shop_project;
	private ImageView image_daili, image_dailiyi;
	// Starts true and is set to false once the store info reports a nonzero "number"; no shown
	// code sets it back to true. It decides which agent icon shows and whether tapping image_daili
	// opens the agent window.
	private boolean agentALL = true;
	private String share_content;
	private String shop_name;
	private String bottomLine;
	private LinearLayout shops_agent2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalstorefen_layout);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// ---------------------Activity管理----------------------
		AppClose.getInstance().addActivity(this);
		myapp = (Myapplication) getApplication();
		SharedPreferences userPrefs = getSharedPreferences("User", Context.MODE_PRIVATE);
		edit = userPrefs.edit();
		Instance = this;

		text = (AutoCompleteTextView) findViewById(R.id.searchAuto);

		// Null unless the launching intent carries a "daigou" extra; when non-null it changes
		// where the cart buttons lead and what back does.
		daigou = getIntent().getStringExtra("daigou");

		store_id = userPrefs.getString("shopSid", "0");
		// Both requests build their URLs from this static field, so it must be set before
		// jsonlable and shopInformation run; with no saved store the id is "0".
		AddressData.Store_id = store_id;

		System.out.println("店铺id--------" + AddressData.Store_id);
		// 基础请求
		initView();
		// The two requests are queued separately, so their responses may arrive in either order.
		jsonlable();
		shopInformation();
	}

	private void initView() {
		// 自己录入的搜索
		initAutoComplete("history", text);
		Button searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new MyOnClickListener());

		// 代购购物车数量
		daiguo_amount = (TextView) findViewById(R.id.daiguo_amount);
		daigou_cancle = (TextView) findViewById(R.id.daigou_cancle);
		daigou_paymoney = (TextView) findViewById(R.id.daigou_paymoney);
		relativeLayout1 = (RelativeLayout) findViewById(R.id.daigou_relativeLayout);
		daigou_paymoney.setOnClickListener(this);
		daigou_cancle.setOnClickListener(this);

		ImageButton topback = (ImageButton) findViewById(R.id.new_goods_fenlei);
		topback.setOnClickListener(this);

		sps.getString("userID", "");

		// 是否有购物车商品
		daigou_paymoney_inputno = (RelativeLayout) findViewById(R.id.daigou_paymoney_inputno_rela);
		daigou_paymoney_inputed = (RelativeLayout) findViewById(R.id.daigou_paymoney_inputed_rela);
		daigou_paymoney_inputno.setOnClickListener(this);
		daigou_paymoney_inputed.setOnClickListener(this);
		store_nummmm = (TextView) findViewById(R.id.store_nummmm);

		if ("daigou".equals(bottomLine)) {
			relativeLayout1.setVisibility(View.VISIBLE);

		} else if ("dianpu".equals(bottomLine)) {
			relativeLayout1.setVisibility(View.VISIBLE);
		}

		// 分类
		scrollview = (HorizontalScrollView) findViewById(R.id.classificationHSV);
		gridview = (GridView) findViewById(R.id.classificationList);

		// 店铺展示信息
		pslogo = (ImageView) findViewById(R.id.pslogo);
		psname = (TextView) findViewById(R.id.psname);
		psphone = (TextView) findViewById(R.id.psphone);
		psQQ = (TextView) findViewById(R.id.psQQ);
		psbackbtn = (ImageButton) findViewById(R.id.psbackbtn);

		shop_share = (ImageView) findViewById(R.id.shop_share);
		shop_project = (TextView) findViewById(R.id.shop_project);

		image_daili = (ImageView) findViewById(R.id.image_daili);
		image_dailiyi = (ImageView) findViewById(R.id.image_yidaili);

		// Shows the "not yet an agent" icon until shopInformation reports otherwise.
		image_daili.setVisibility(View.VISIBLE);
		image_dailiyi.setVisibility(View.GONE);

		shop_share.setOnClickListener(this);
		psbackbtn.setOnClickListener(this);
		image_daili.setOnClickListener(this);
		image_dailiyi.setOnClickListener(this);

		shop_project.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PersonalStoreFenActivity.this,
						ProjectActivity.class);
				startActivity(intent);

			}
		});

	}

	/**
	 * 根据购物车是否有商品切换结算按钮，并显示数量
	 */
	public void changeColor(int count, int sum) {
		// count only chooses which checkout button shows, and sum is the number displayed; for
		// example, count 0 with sum 5 shows the empty-cart button next to "5".
		if (count != 0) {
			daigou_paymoney_inputed.setVisibility(View.VISIBLE);
			daigou_paymoney_inputno.setVisibility(View.GONE);
		} else {
			daigou_paymoney_inputno.setVisibility(View.VISIBLE);
			daigou_paymoney_inputed.setVisibility(View.GONE);
		}
		store_nummmm.setText("" + sum);
	}

	/**
	 * @Title: carNum
	 * @param sum 购物车数量
	 */
	public void carNum(String sum) {
		store_nummmm.setText(sum);

	}

	/**
	 * @Title: shopInformation
	 * @Description: 获取店铺信息
	 */
	public void shopInformation() {
		StringBuffer sbUrl = new StringBuffer();
		// Query carries the user id from sps, the store id, the city id (default "0") and a fixed
		// identity of 1.
		sbUrl.append(AddressData.URLhead).append("?c=store&a=new_index")
				.append("&uid=").append(sps.getString("user_id", "0"))// 用户id
				.append("&storeid=").append(AddressData.Store_id)// 店铺id
				.append("&cityid=").append(prefCityIds.getString("CityId", "0"))// 城市id
				.append("&identity=").append("1");
		String URLShopInformation = sbUrl.toString();
		System.out.println("店铺商品信息" + URLShopInformation);
		JsonObjectRequest LableJson = new JsonObjectRequest(Method.GET,
				URLShopInformation, null, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {
						// onDestroy sets pslogo to null, so a response that arrives after the page
						// is destroyed stops here.
						if (pslogo == null) {
							return;
						}
						try {
							// 数据解析
							String data = json.getString("data");
							JSONObject data2 = new JSONObject(data);
							// 购物车数量
							String a = data2.getString("cart_num");

							// cart_num drives the same button toggle as changeColor and is also
							// the number shown.
							int shunxu = Integer.valueOf(a);// 购物车数量
							if (shunxu != 0) {
								// 有购物车数量，显示文本框去结算
								daigou_paymoney_inputed.setVisibility(View.VISIBLE);
								daigou_paymoney_inputno.setVisibility(View.GONE);
							} else {
								// 没有购物车数量，显示图片
								daigou_paymoney_inputno.setVisibility(View.VISIBLE);
								daigou_paymoney_inputed.setVisibility(View.GONE);
							}

							// 购物车数量进行赋值
							store_nummmm.setText("" + shunxu);
							// Mirrors the cart count onto the tab label held by the application
							// object.
							myapp.getTabmsg().setText("" + shunxu);

							// 店铺为非预算店铺时，预算按钮隐藏
							if (data2.getString("is_yusuan").equals("0")) {
								shop_project.setVisibility(View.GONE);
							}
							// 店铺地址
							String shop_address = data2.getString("shop_address");
							// 店铺名称
							shop_name = data2.getString("shop_name");
							// 店铺头像
							String shop_logo = data2.getString("shop_logo");
							// 店铺电话
							service_phone = data2.getString("service_phone");
							// 店铺qq
							final String qq = data2.getString("qq");

							// Kept for the share button, which sends it together with shop_name.
							share_content = "电话：" + service_phone + " 地址："
									+ shop_address + " 欢迎您来逛逛！";
							String number = data2.getString("number");

							// 店铺信息赋值
							if (psname != null && psphone != null) {
								psname.setText(shop_name);
								psphone.setText(service_phone);
								psQQ.setText(qq);
							}

							Glide.with(PersonalStoreFenActivity.this)
									.load(shop_logo).into(pslogo);

							// 给店铺联系方式增加点击事件
							if (!service_phone.equals("")) {

								psphone.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										Uri uri = Uri.parse("tel:"
												+ service_phone);
										Intent intent = new Intent(
												Intent.ACTION_DIAL, uri);
										startActivity(intent);
									}
								});

							}

							// 给店铺qq增加点击事件
							if (!qq.equals("")) {
								psQQ.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Opens a chat by QQ number through its URL scheme; if no
										// app handles the scheme, ActivityNotFoundException leads
										// to a toast instead of a crash.
										String url = "mqqwpa://im/chat?chat_type=wpa&uin="
												+ qq;
										try {
											startActivity(new Intent(
													Intent.ACTION_VIEW, Uri
															.parse(url)));
										} catch (ActivityNotFoundException e) {
											Toast.makeText(
													PersonalStoreFenActivity.this,
													"提示：您的手机上没有安装qq!", Toast.LENGTH_SHORT)
													.show();
										}
									}
								});
							}

							// 已有代理时显示已代理图标
							if (!number.equals("0")) {
								agentALL = false;
							}
							if (agentALL) {
								image_daili.setVisibility(View.VISIBLE);
								image_dailiyi.setVisibility(View.GONE);

							} else {
								image_daili.setVisibility(View.GONE);
								image_dailiyi.setVisibility(View.VISIBLE);
							}

						} catch (JSONException e) {

							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(PersonalStoreFenActivity.this,
								"网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
					}
				});

		// 20-second timeout with one retry and a backoff multiplier of 1, so the retry also waits
		// 20 seconds; the tag lets queued requests be cancelled by tag.
		LableJson
				.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
		LableJson.setTag("pShopallgoodss");
		Myapplication.getHttpQueues().add(LableJson);

	}

	/**
	 * 顶部商品数量
	 * */
	public void setTextNum(String num) {
		// Null, empty and the literal text "null" all display as "0".
		if (num == null || "".equals(num) || "null".equals(num)) {
			daiguo_amount.setText("0");
		} else {
			daiguo_amount.setText(num);
		}
	}

	/**
	 * 顶部商品选择
	 * */
	@SuppressLint("NewApi")
	public void changeData(String cur_id) {

		// With a non-null id, cur_pos moves to the matching category and is unchanged when none
		// matches; with null, the position the caller already stored is kept.
		if (null != cur_id) {
			for (int i = 0; i < list.size(); i++) {
				if (cur_id.equals(list.get(i).id)) {
					cur_pos = i;
					break;
				}
			}
		}
		// 控制待选分类移动
		if (list.size() >= 4) {
			if (cur_pos >= 4) {
				// 标签文字显示的不全
				if (cur_pos <= list.size() - 3) {
					scrollview.smoothScrollTo(cur_pos * itemWidth, 0);
				} else {
					scrollview.smoothScrollTo(
							(cur_pos + 2) * itemWidth, 0);
				}

			} else {
				scrollview.smoothScrollTo(0, 0);
			}
		}

		// Forces every cell to be redrawn so the highlight follows the new cur_pos.
		adapter.notifyDataSetInvalidated();
		fragment = (PersonStoreLeft) getFragmentManager().findFragmentById(
				R.id.PersonStoreLeft);
		// Reads list at cur_pos, so the list must not be empty; jsonlable checks this before its
		// first call. The category id, not its name, goes to the fragment along with the daigou
		// flag.
		String lableText = list.get(cur_pos).id;
		String lable_id = list.get(cur_pos).name;
		if (null != fragment && null != lableText) {
			fragment.setTextLable(lableText, daigou);
		}

	}

	/**
	 * json数据获取
	 * 
	 * */
	private void jsonlable() {

		StringBuffer sbUrl = new StringBuffer();
		// Fetches the category list for the current AddressData.Store_id.
		sbUrl.append(AddressData.URLhead)
				.append("?c=store&a=get_store_category").append("&storeid=")
				.append(AddressData.Store_id);
		String URLjson = sbUrl.toString();
		System.out.println("url01:" + URLjson);
		JsonObjectRequest LableJson = new JsonObjectRequest(Method.GET,
				URLjson, null, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {
						// Each response replaces the list, and the new adapter below wraps this
						// same list object.
						list = new ArrayList<ClassificationlableBean>();
						ClassificationlableBean bean;

						try {
							JSONObject jsonObject = json.getJSONObject("data");
							JSONArray jsonArray = jsonObject
									.getJSONArray("list");
							for (int i = 0; i < jsonArray.length(); i++) {

								bean = new ClassificationlableBean();
								bean.id = jsonArray.getJSONObject(i).getString(
										"id");
								bean.name = jsonArray.getJSONObject(i)
										.getString("name");

								list.add(bean);
							}

							// Preselects the category whose id equals name; if none matches,
							// cur_pos keeps its previous value.
							if (name != null) {
								for (int i = 0; i < list.size(); i++) {
									if (name.equals(list.get(i).id)) {
										cur_pos = i;
										break;
									}
								}
							}

							adapter = new MyAdapters(PersonalStoreFenActivity.this, list);

							if (null != gridview) {

								// Strip width is count × 84dp, so 6 categories at density 2 give
								// 6*84*2 = 1008 px, with cells of 80*2 = 160 px. Height is
								// WRAP_CONTENT below density 2, 90 px from 2, and 100 px from 3
								// (the later check overrides); the top padding is in raw pixels.
								int len = list.size();
								// 计算光标的宽度
								DisplayMetrics metrics = new DisplayMetrics();

								getWindowManager().getDefaultDisplay()
										.getMetrics(metrics);
								float density = metrics.density;
								int gridviewWidth = (int) (len * (84) * density);

								itemWidth = (int) (80 * density);
								int gridviewheight = LinearLayout.LayoutParams.WRAP_CONTENT;
								if (density >= 2.0f) {
									gridviewheight = 90;
									gridview.setPadding(0, 15, 0, 0);
								}

								if (density >= 3.0f) {
									gridviewheight = 100;
									gridview.setPadding(0, 22, 0, 0);
								}
								
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										gridviewWidth, gridviewheight);
								gridview.setLayoutParams(params);

								gridview.setColumnWidth(itemWidth);// 设置列表项宽

								gridview.setAdapter(adapter);
								// A tap stores the position first and then passes null, so
								// changeData skips the id lookup.
								gridview.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										cur_pos = position;
										changeData(null);
									}

								});

							}
							// The first selection is made only for a non-empty list, because
							// changeData indexes the list.
							if (!list.isEmpty()) {
								changeData(null);
							}
							
							// Writes a fixed flag to the "User" preferences; commit writes
							// synchronously.
							edit.putString("classlable", "classlable");
							
							edit.commit();

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(PersonalStoreFenActivity.this,
								"网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
					}
				});

		LableJson.setTag("adjsonhead");
		Myapplication.getHttpQueues().add(LableJson);
	}

	// Renders one cell per category, reading the outer cur_pos to decide which cell is
	// highlighted.
	private class MyAdapters extends BaseAdapter {

		private List<ClassificationlableBean> mlist;

		private LayoutInflater inflater;

		class ViewHolder {
			public TextView tv;
			public View tvview;
		}

		public MyAdapters(Context context, List<ClassificationlableBean> mlist) {
			inflater = LayoutInflater.from(context);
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
			// Positions double as ids; the category's own id is read from the list item instead.
			return position;
		}

		@Override
		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// Inflates and caches child views only for new cells; recycled cells reuse the holder
			// stored in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.classificationlable_item2,null, false);
				holder.tv = (TextView) convertView.findViewById(R.id.classificationlableTv);
				holder.tvview = convertView.findViewById(R.id.classificationlableTvView);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// The underline is always visible, so only its color separates the selected cell from
			// the others.
			holder.tvview.setVisibility(View.VISIBLE);
			
			// Text height is fixed at 55 px whatever the screen density.
			holder.tv.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 55));
			
			holder.tv.setText(mlist.get(position).name);
			// The selected cell gets the accent color on both underline and text; other cells get
			// a white underline that blends into the white background.
			if (position == cur_pos) {
				holder.tvview.setBackgroundColor(Color.parseColor("#ca2418"));
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.tv.setTextColor(Color.parseColor("#ca2418"));

			} else {
				holder.tvview.setBackgroundColor(Color.parseColor("#ffffff"));
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.tv.setTextColor(Color.parseColor("#545454"));

			}
			return convertView;
		}

	}

	// Search button: saveHistory runs before the empty check, so the text is recorded even when
	// empty. A non-empty term is stored as searchName and the brand keys are removed before
	// Classificationgoods is opened.
	private final class MyOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			saveHistory("history", text);
			if (!text.getText().toString().equals("")) {
				edit.putString("searchName", text.getText().toString());
				edit.remove("brand_id");
				edit.remove("brand_name");
				edit.commit();
				Intent intent = new Intent();
				intent.setClass(PersonalStoreFenActivity.this,
						Classificationgoods.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * 
	 * @Description:搜索
	 * 
	 * */

	private void saveHistory(String field, AutoCompleteTextView text2) {
		// Reads the key passed in but always writes "history"; the only caller passes "history",
		// so both refer to the same entry. Newest terms go first: saving "sofa" over the default
		// gives "sofa,nothing". The check matches substrings, so "fa" is not added once "sofa," is
		// stored.
		String text = text2.getText().toString();
		SharedPreferences sp = getSharedPreferences("network_url",
				Context.MODE_PRIVATE);
		String longhistory = sp.getString(field, "nothing");
		if (!longhistory.contains(text + ",")) {
			StringBuilder stringBuilder = new StringBuilder(longhistory);
			stringBuilder.insert(0, text + ",");
			sp.edit().putString("history", stringBuilder.toString()).commit();
		}
	}

	private void initAutoComplete(String field,
			AutoCompleteTextView newsSearchView) {
		SharedPreferences sp = getSharedPreferences("network_url",
				Context.MODE_PRIVATE);
		// The default "nothing" shows up as an entry after splitting. Above 6 entries only the
		// newest 5 are offered, while exactly 6 are all shown.
		String longhistory = sp.getString("history", "nothing");
		String[] hisArrays = longhistory.split(",");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.simple_dropdown_item, hisArrays);
		if (hisArrays.length > 6) {
			String[] newArrays = new String[5];
			System.arraycopy(hisArrays, 0, newArrays, 0, 5);
			adapter = new ArrayAdapter<String>(this,
					R.layout.simple_dropdown_item, newArrays);
		}
		newsSearchView.setAdapter(adapter);
	}

	/**
	 * @Title: onClick
	 * @Description: 按钮监听
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.daigou_cancle:
			finish();
			break;

		case R.id.daigou_paymoney_inputed_rela:
			// Without daigou, the cart is shown by switching the shared tab host to index 3 and
			// checking Rb4; AppClose then closes the activities it manages.
			if (daigou == null) {
				myapp.getOnlyTabHost().setCurrentTab(3);
				myapp.getRb4().setChecked(true);
				AppClose.getInstance().exit();
				return;
			}
			intent = new Intent();
			intent.putExtra("daigou", "daigou");
			intent.setClass(PersonalStoreFenActivity.this,
					ShoppingCartActivity.class);
			startActivity(intent);
			break;
		case R.id.daigou_paymoney_inputno_rela:
			// 进入购物车
			
			if (AddressData.classSet.size() != 0
					&& null != HomePageActivity.Instance) {
				HomePageActivity.Instance.infoCart(0);
			}
			if (daigou == null) {
				myapp.getOnlyTabHost().setCurrentTab(3);
				myapp.getRb4().setChecked(true);
				return;
			}
			intent = new Intent();
			intent.putExtra("daigou", "daigou");
			intent.setClass(PersonalStoreFenActivity.this,
					ShoppingCartActivity.class);
			startActivity(intent);
			break;
		case R.id.new_goods_fenlei:
			finish();
		// In daigou mode, copies the saved "userID" back into "user_id" in the "User" preferences
		// and removes "userID", then resets the Rb3 background; the page closes either way.
		case R.id.psbackbtn:
			if (daigou != null) {
				String a = sps.getString("userID", "");
				if (!a.equals("")) {
					edit.putString("user_id", a);
					edit.remove("userID");
					edit.commit();
					Toast.makeText(PersonalStoreFenActivity.this, "提示：已取消代购！",
							Toast.LENGTH_LONG).show();
				}
				myapp.getRb3().setBackgroundResource(
						R.drawable.bg_checkbox_icon_menu_2);
				
			}
			finish();
			break;
		case R.id.image_daili:
			// The agent window opens only while agentALL is true; once the submitted icon is
			// visible, a toast says the request is pending.
			if (agentALL) {
				new AgentActivity(PersonalStoreFenActivity.this,
						sps.getString("user_id", ""),
						"PersonalStoreFenActivity").showWindow(v, "", null, "1",
						AddressData.Store_id);
			}
			if (image_dailiyi.getVisibility() == View.VISIBLE) {
				Toast.makeText(PersonalStoreFenActivity.this, "代理已提交，请耐心等候！",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.image_yidaili:
			if (image_dailiyi.getVisibility() == View.VISIBLE) {
				Toast.makeText(PersonalStoreFenActivity.this, "代理已提交，请耐心等候！",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.shop_share:
			System.out.println(shop_name + ">..>" + share_content);
			// Shares the store name and contact text with a link carrying the store and user ids;
			// before shopInformation returns, shop_name and share_content are still null.
			new ShareUtil(
					PersonalStoreFenActivity.this,
					shop_name,
					share_content,
					"http://shop.example/mobile/index.php?c=store&a=index&type=1&storeid="
							+ AddressData.Store_id + "&user_id="
							+ sps.getString("user_id", ""), "", 0).share();

			break;
		}

	}

	/**
	 * @Title: onBackPressed
	 * @Description: 返回时取消代购并关闭页面
	 */
	@Override
	public void onBackPressed() {
		// Same daigou cancellation as the psbackbtn path, so the hardware back key and the
		// on-screen back button leave the preferences in the same state.
		if (daigou != null) {
			String a = sps.getString("userID", "");
			if (!a.equals("")) {
				edit.putString("user_id", a);
				edit.remove("userID");
				edit.commit();
				Toast.makeText(PersonalStoreFenActivity.this, "提示：已取消代购！",
						Toast.LENGTH_LONG).show();
			}
			myapp.getRb3().setBackgroundResource(
					R.drawable.bg_checkbox_icon_menu_2);
		}
		finish();
	}

	/**
	 * @Title: finishActivity
	 * @Description: 关闭页面
	 */
	public void finishActivity() {
		// Public so other code can close the page through Instance.
		finish();
	}

	@Override
	protected void onDestroy() {
		// Detaches listeners and drops view references; the null pslogo also makes any later
		// shopInformation response return early.
		if (psbackbtn != null) {
			psbackbtn.setOnClickListener(null);
			psbackbtn = null;
		}
		if (shop_share != null) {
			shop_share.setOnClickListener(null);
			shop_share = null;
		}
		if (shop_project != null) {
			shop_project.setOnClickListener(null);
			shop_project = null;
		}
		if (pslogo != null) {
			pslogo.setImageBitmap(null);
			pslogo = null;
		}
		if (psname != null) {
			psname = null;
		}
		if (psphone != null) {
			psphone.setOnClickListener(null);
			psphone = null;
		}
		image_daili = null;
		image_dailiyi = null;
		psQQ = null;
		// Swaps in another layout so the old view tree is no longer attached to the window.
		setContentView(R.layout.a);
		if (Instance == this) {
			Instance = null;
		}
		super.onDestroy();

		
	}

}
