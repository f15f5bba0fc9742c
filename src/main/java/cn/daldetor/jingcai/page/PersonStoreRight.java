/*
 * A fragment that lists the goods of one store category, with sort buttons and paged "load more".
 * The host calls setText with a category ID, which reads the user and city from preferences,
 * resets paging and posts goods(). Each response is parsed into ClassificationGoodsBean items and
 * appended to the shared list, which showListView hands to PersonStoreRightAdapter. changeValue
 * re-runs the query when the brand or sort changes, and onLoad fetches the next page. Every
 * request is tagged with this fragment, so a reset or onDestroy can cancel requests still in
 * flight.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.PersonStoreRightAdapter;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsBean;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PersonStoreRight extends Fragment implements LoadListView.ILoadListener {
	private LoadListView lv;// 商品列表
	private LinearLayout choiceLL;
	private LinearLayout screening, sales, price;
	private Dialog dialog;
	/**
	 * Default region used until setText reads CityId from the "UserInfo" preferences.
	 */
	private String cityID = "1255";// 地区ID
	private String gID = "";// 详情点击传来的 ID
	/**
	 * The sales and price buttons overwrite sort and order before calling changeValue.
	 */
	private String sort = "shop_price";// 排序字段 shop_price:价格 / sales_volume:销量
	private String order = "ASC";
	private String brand = "0";
	/**
	 * Set in onCreateView so other screens can reach the live fragment, for example to call
	 * setText or changeNum.
	 */
	public static PersonStoreRight Instance;

	private String userID;
	private String daigou;

	/**
	 * One toggle shared by the sales and price buttons. Each tap on either button flips it, so the
	 * order alternates DESC, ASC across both buttons, not per button.
	 */
	private boolean Bsales = false;
	/**
	 * 1-based page number sent to the server. onLoad raises it, the reset paths set it back to 1,
	 * and the error handler rolls it back.
	 */
	private int page = 1;
	private Handler handler = new Handler();
	private Activity activity;
	private PersonStoreRightAdapter classificationGoodsBeanAdapter;// 商品列表
	/** 品牌页面判断数据是否变化 **/
	public boolean changeD = true;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	private SharedPreferences prefCityId;
	/**
	 * Accumulates every loaded page. The adapter and the item click handler both index into this
	 * same list.
	 */
	public List<ClassificationGoodsBean> list = new ArrayList<ClassificationGoodsBean>();
	private Context context;

	Myapplication myapp;//应用缓存
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.classificationcontent_dianpu,null);

		context = view.getContext();
		activity = (Activity) context;
		Instance = this;

		// Built before the views are found. It needs context, which is set just above.
		dialog();
		//应用缓存
		myapp = (Myapplication)context.getApplicationContext();
		lv = (LoadListView) view.findViewById(R.id.listClass);
		screening = (LinearLayout) view.findViewById(R.id.classificationcontent_screening);
		sales = (LinearLayout) view.findViewById(R.id.classificationcontent_sales);
		price = (LinearLayout) view.findViewById(R.id.classificationcontent_price);
		choiceLL = (LinearLayout) view.findViewById(R.id.classificationcontent_choiceLL);
		choiceLL.setVisibility(View.GONE);

		sp = getActivity().getSharedPreferences("User", android.content.Context.MODE_PRIVATE);
		// An intent extra "name" overrides the initial category ID.
		String name = getActivity().getIntent().getStringExtra("name");
		if (name != null) {
			gID = name;
		}

		Conditions();
		return view;
	}

	/** 加载框 **/
	private void dialog() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading, null);
		dialog = new Dialog(context, R.style.MyLoading);
		dialog.setContentView(v);// 设置布局
		dialog.setCancelable(false);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int width = dm.widthPixels;

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = width / 3;
		lp.height = width / 3;
		dialog.getWindow().setAttributes(lp);
	}

	@Override
	public void onDestroy() {
		// Cancels any pending request tagged with this fragment. Setting lv to null then makes an
		// already-posted onLoad runnable skip its fetch.
		Myapplication.getHttpQueues().cancelAll(this);
		lv = null;
		System.gc();
		super.onDestroy();
	}

	private void Conditions() {
		screening.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent int2 = new Intent();
				int2.putExtra("info", "store");
				int2.setClass(context, GoodsScreeningBrand.class);// 设置跳转模块
				startActivity(int2);
			}
		});
		sales.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sort = "sales_volume";
				if (Bsales == false) {
					order = "DESC";
					Bsales = true;
				} else {
					order = "ASC";
					Bsales = false;
				}
				changeValue();
			}
		});
		price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares the Bsales flag with the sales button. After one sales tap, the first
				// price tap sorts ASC, not DESC.
				sort = "shop_price";
				if (Bsales == false) {
					order = "DESC";
					Bsales = true;
				} else {
					order = "ASC";
					Bsales = false;
				}
				changeValue();
			}
		});

	}
	/**修改商品购物车**/
	public void  changeNum(String num,int id){
		if(classificationGoodsBeanAdapter != null){
			list.get(id).attrs = num;
			classificationGoodsBeanAdapter.onDateChange(list,userID);
		}
		PersonalStoreFenActivity.Instance.carNum(num);
	}



	/** 品牌数据变化 重新网络请求 **/
	public void changeValue() {
		// Does nothing until the first page has built the adapter. Before that, setText alone
		// drives loading.
		if (classificationGoodsBeanAdapter != null) {
			brand = sp.getString("brand_id", "");// 品牌
			userID = sp.getString("user_id", "");
			// Cancels in-flight requests and pending load-more callbacks before the list is
			// cleared. Otherwise a late page could be appended to the fresh result.
			Myapplication.getHttpQueues().cancelAll(this);
			handler.removeCallbacksAndMessages(null);
			list.clear();
			page = 1;
			lv.over(false);
			goods();
		}
	}

	/** 商品列表页面 网络请求 **/
	public void goods() {
		String getUrl = AddressData.URLhead + "?c=store&a=categoods";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", userID);// 用户ID
		map.put("cid", gID);// 分类ID
		map.put("page", page);// 页数
		map.put("storeid", AddressData.Store_id);
		map.put("keywords", "");// 搜索关键字
		map.put("sort", sort);// 排序字段 shop_price:价格 / sales_volume:销量
		map.put("order", order);// ASC:正序/DESC：//倒序
		map.put("brand", brand);// 品牌ID
		map.put("price_max", "0");// 价格区间最大值
		map.put("price_min", "0");// 价格区间最小值
		map.put("filter_attr", "0");// 0
		map.put("cityid", cityID);// 地区ID
		// Always sent as 1.
		map.put("identity","1");//身份 1为采购商 2为代采商
		
		
		JSONObject jsonObject=new JSONObject(map);
		System.out.println("商品列表post："+jsonObject);
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,getUrl, jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Skips all view work once the host activity is finishing.
						if (!activity.isFinishing()) {
						try {
							// 获取结果
							JSONObject jsonArray1 = response.getJSONObject("data");

							// A literal "null" goodslist means no more results. On page 1 this
							// shows a "no goods" toast; either way lv.over(true) is called, the
							// counterpart of over(false) in the reset paths.
							if (jsonArray1.getString("goodslist").equals("null")
									|| jsonArray1.getString("goodslist") == null) {
								if (page == 1) {
									Toast.makeText(context, "暂无商品", Toast.LENGTH_SHORT).show();
								}
								lv.over(true);
							} else {
								JSONArray jsonArray = jsonArray1.getJSONArray("goodslist");

								// 本页商品数
								int length = jsonArray.length();
								// 循环添加数据
								for (int i = 0; i < length; i++) {
									ClassificationGoodsBean gB = new ClassificationGoodsBean();

									gB.supplier_id =jsonArray.getJSONObject(i).getString("supplier_id");
									gB.supplier_num = jsonArray.getJSONObject(i).getString("supplier_num");

									gB.goods_id = jsonArray.getJSONObject(i).getString("goods_id");
									gB.goods_thumb = jsonArray.getJSONObject(i).getString("goods_thumb");
									gB.goods_img = jsonArray.getJSONObject(i).getString("goods_img");
									gB.name = jsonArray.getJSONObject(i).getString("name");
									gB.shop_price = jsonArray.getJSONObject(i).getString("shop_price");
									gB.market_price = jsonArray.getJSONObject(i).getString("market_price");
									
									// Treats empty and zero-value promotion strings ("￥0.00元",
									// "￥0元", "0") as no promotion, so promote_price becomes "".
									String promotePrice = jsonArray.getJSONObject(i).getString("promote_price");
									if(promotePrice.equals("")||promotePrice.equals("￥0.00元")||promotePrice.equals("￥0元")||promotePrice.equals("0")){
										promotePrice = "" ;
									}
									gB.promote_price = promotePrice;
									gB.yh = jsonArray.getJSONObject(i).getString("yh");
									gB.volume = jsonArray.getJSONObject(i).getString("volume");
									gB.favourable = jsonArray.getJSONObject(i).getString("favourable");
									gB.packages = jsonArray.getJSONObject(i).getString("packages");
									gB.bonus = jsonArray.getJSONObject(i).getString("bonus");

									gB.sales_count = String.valueOf(jsonArray.getJSONObject(i).getString("sales_count"));
									gB.suggested_price = jsonArray.getJSONObject(i).getString("suggested_price");// 建议售价
									gB.profit_price = jsonArray.getJSONObject(i).getString("profit_price");// 预计利润
									gB.is_on_price = jsonArray.getJSONObject(i).getString("is_on_price");// 是否在上下架  1为在架状态
									gB.isagency = jsonArray.getJSONObject(i).getString("isagency");// 是否是代采  0为不是代 1为代采
									gB.isverifystatus = jsonArray.getJSONObject(i).getString("isverifystatus");// 1 可代采
									gB.isapplyagency = jsonArray.getJSONObject(i).getString("isapplyagency");

									// cart_num is stored in attrs, the same field changeNum later
									// overwrites.
									gB.attrs = jsonArray.getJSONObject(i).getString("cart_num").toString();


									// Reads the goods_attr groups. All value labels from every
									// group go into one flat arrayLabel, but only the first
									// value's id of each group goes into arrayID. For example,
									// groups with 3 and 2 values give 5 labels and 2 IDs.
									if (jsonArray.getJSONObject(i).getString("goods_attr").equals("null")) {
										gB.attrId = null;
									} else {
										JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray("goods_attr");

										JSONArray arrayID = new JSONArray();
										JSONArray arrayLabel = new JSONArray();
										for (int j = 0; j < jsonArray2.length(); j++) {
											JSONArray jsonArray3 = jsonArray2.getJSONObject(j).getJSONArray("values");

											for (int k = 0; k < jsonArray3.length(); k++) {
												arrayLabel.put(jsonArray3.getJSONObject(k).getString("label"));
											}
											arrayID.put(jsonArray2.getJSONObject(j).getJSONArray("values").getJSONObject(0).getString("id"));
										}

										gB.attrId = arrayID;// 属性ID
										gB.attrIddialog = arrayLabel;// 属性值弹框

									}
									list.add(gB);
								}
							}
							// 加载完毕
							lv.loadComplete();
							System.out.println(list.size() + ">>>>>>>0.0.0.0>>.");
							// Shows the accumulated list, not just this page.
							showListView(list);
							dialog.dismiss();
						} catch (JSONException e) {
							// On a parse error, the items already appended are still shown and the
							// load-more footer is released.
							dialog.dismiss();
							lv.loadComplete();
							showListView(list);
							Toast.makeText(context,"提示：网络数据未能加载，请刷新重试。",Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						// Rolls back the page onLoad advanced, so the next load-more asks for the
						// same page again. Page 1 stays 1.
						if (page > 1) {
							page -= 1;
						}
						lv.loadComplete();
						Toast.makeText(context,"提示：网络数据未能加载，请刷新重试。",Toast.LENGTH_SHORT).show();
					}
				});
		jsonRequest.setTag(this);
		// 将请求加入全局队列中
		Myapplication.getHttpQueues().add(jsonRequest);
	}

	private List<String> array(String sd) {
		String[] groups = sd.split("\\|");

		String prefix = "";
		String joinedValues = "";
		for (int i = 0; i < groups.length; i++) {
			if (i == 0) {
				joinedValues += groups[i].split(":")[1];
			} else {
				joinedValues += "==" + groups[i].split(":")[1];
			}
		}

		String[] valueGroups = joinedValues.split("==");
		List<List<String>> list = new ArrayList<List<String>>();
		for (int i = 0; i < valueGroups.length; i++) {
			list.add(Arrays.asList(valueGroups[i].split(",")));
		}
		System.out.println(list);

		int combinationCount = 1;
		for (int j = 0; j < list.size(); j++) {
			combinationCount *= list.get(j).size();
		}

		String nu[] = new String[combinationCount];

		int Length = 1;
		for (int f = 0; f < list.size(); f++) {

			int Length2 = list.get(f).size();
			Length *= Length2;

			int last = combinationCount / Length;

			int Length3 = combinationCount / (Length2 * last);

			int z = 0;
			int i = 0;
			for (int k = 0; k < list.get(f).size(); k++) {
				for (int j = 0; j < Length3; j++) {
					if (i == list.get(f).size()) {
						i = 0;
					}
					for (int p = 0; p < last; p++) { // 添加位移last
						if (nu[z] != null) {
							prefix = nu[z] + ",";
						}
						nu[z] = prefix + list.get(f).get(i);
						z++;
						prefix = "";
					}
					i++;
				}
			}
		}
		return Arrays.asList(nu);
	}

	/**
	 * On the first call this creates the adapter, registers this fragment as the load listener and
	 * attaches the item click handler. Later calls only push the list and userID into the existing
	 * adapter.
	 */
	private void showListView(List<ClassificationGoodsBean> list) {
		if (classificationGoodsBeanAdapter == null) {
			lv.setInterface(this);
			// 初始化适配器
			classificationGoodsBeanAdapter = new PersonStoreRightAdapter(context,list,userID,"store",myapp);
			if (lv != null) {
				lv.setAdapter(classificationGoodsBeanAdapter);
				showListTo();
			}
		} else {
			classificationGoodsBeanAdapter.onDateChange(list,userID);
		}
	}

	/** 加载更多 **/
	public void onLoad() {
		handler.postDelayed(new Runnable() {
			public void run() {
				if (lv != null) {
					if (list != null) {
						page += 1;
						goods();
					}
				}
			}
		}, 1500);
	}

	private void showListTo() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent int2 = new Intent();

				// position indexes the shared list, so it must match the adapter's rows.
				int2.putExtra("id", list.get(position).goods_id);
				int2.putExtra("daigou", daigou);// 是否隐藏代购

				System.out.println(daigou + ">>>>>>>>>daigou>>>");

				int2.setClass(context, ClassificationGoodsCart.class);// 设置跳转模块
				startActivity(int2);
			}
		});
	}

	/**
	 * @param gID
	 *            当前分类ID
	 */
	public void setText(String gID, String info,String daigou) {
		this.gID = gID;
		this.daigou = daigou;


		// Calls HomePageActivity.Instance.infoCart(0) on every category switch.
		HomePageActivity.Instance.infoCart(0);
		
		edit = sp.edit();
		userID = sp.getString("user_id", "");

		prefCityId = getActivity().getSharedPreferences("UserInfo",getActivity().MODE_PRIVATE);
		cityID = prefCityId.getString("CityId", "0");
		
		
		Myapplication.getHttpQueues().cancelAll(this);
		handler.removeCallbacksAndMessages(null);
		list.clear();
		page = 1;
		lv.over(false);
		changeD = true;
		

		// Clears any brand chosen for the previous category. Note that the brand field itself
		// keeps its last value until changeValue reads the preferences again.
		edit.remove("brand_id");
		edit.remove("brand_name");
		edit.commit();

		dialog.show();
		
		// For this category ID, no request is sent. The existing adapter is just notified and the
		// dialog closed.
		if(gID.equals("0012")){
			if(classificationGoodsBeanAdapter!=null){
				classificationGoodsBeanAdapter.notifyDataSetChanged();
			}
			dialog.dismiss();
		}else{
			goods();
		}

	}

}
