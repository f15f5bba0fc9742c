/*
 * Shows a supplier's goods in four tabs (to be completed, under review, on sale, off sale), with a
 * count for each tab loaded from the server and a list of the goods in the selected tab. onCreate
 * binds the views, then a pool task posts to mHandler, which runs goodsMJson on the main thread.
 * Its Volley response fills the count labels, rebuilds all four lists, and calls whichList to show
 * the current tab through a single GoodsManageAdapters instance. The tag field, set by the tab
 * click listener, decides which list is shown, which editor an item tap opens, and whether check
 * boxes and the batch bar appear. On the on-sale and off-sale tabs, check boxes collect goods ids
 * in MoSelect, and batchGoods posts them to change their sale status, then reloads everything
 * through the same handler path.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;
import cn.daldetor.jingcai.page.addgood.GoodsAddChoiceActivity;
import cn.daldetor.jingcai.page.addgood.GoodsEditActivity;
import cn.daldetor.jingcai.page.addgood.GoodsEditDaiBianActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品管理界面
public class User_goodManage extends BaseActivity {
	private ImageButton goodsM_back;//返回
	private RelativeLayout goodsMauditRL,// 待审核
			goodsMdoeditRL,// 待完善
			goodsMupRL,// 上架
			goodsMdownRL;// 下架
	private TextView goodsMaudit, // 待审核数量
			goodsMdoedit,// 待完善数量
			goodsMup,// 上架数量
			goodsMdown;// 下架数量
	private TextView goodsMdown_no;// 没有数据显示
	private ImageView goodsMauditIV, goodsMdoeditIV, goodsMupIV, goodsMdownIV;// 4个分类点击后的效果
	private LinearLayout goodsM_look,// 查看前台
			goodsM_newG,// 新加商品
			goodsM_batch;// 批量操作
	private ListView goodsM_Lv;// 商品数据列表
	private SharedPreferences sp;
	
	/**
	 * The four lists stay null until the first response arrives and are replaced with new objects
	 * on each successful load, which is why the tab handlers test them for null.
	 */
	private List<ClassificationGoodsBean> checkList;// 待审核
	private List<ClassificationGoodsBean> editList;// 待完善
	private List<ClassificationGoodsBean> onList;// 上架
	private List<ClassificationGoodsBean> downList;// 下架
	/**
	 * Created once by showListView with whichever list is shown first; later tab changes only swap
	 * its list, so the ListView keeps one adapter for all tabs.
	 */
	private GoodsManageAdapters goodsManageAdapters;
	private Myapplication myapp;
	private TextView goodsM_batchTV, goodsM_batchTVNum;
	/**
	 * Set of goods selected for the batch action: each key and value is the goods_id, so
	 * {"15":"15","27":"27"} means two picks and length() gives the count shown in
	 * goodsM_batchTVNum. It is replaced with an empty object when the on-sale or off-sale tab is
	 * clicked and after a successful batch request, and batchGoods sends it as goods_ids.
	 */
	public JSONObject MoSelect;
	/**
	 * Points at the live activity; onDestroy clears it only when it still refers to this object,
	 * so a newer instance that registered first is not wiped.
	 */
	public static User_goodManage instance;
	/**
	 * Starts at 1, so the first load shows the to-be-completed list. The same value picks the list
	 * in whichList, the editor in onItemClick, the status sent by batchGoods, and the row layout
	 * in the adapter.
	 */
	private int tag=1;//1.待完善 2.待审核 3.上架 4.下架
	
	/**
	 * Built without a Looper argument while the activity is created on the main thread, so
	 * handleMessage, and with it goodsMJson, runs on that thread; any message, whatever its what
	 * value, triggers a full reload.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			goodsMJson();
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goods_manage);
		AppClose.getInstance().addActivity(this);
		// Paired with the dismiss calls in the success, parse-failure and error paths of
		// goodsMJson.
		BaseActivity.show();
		myapp = (Myapplication) getApplication();
		// The "User" preferences supply user_id for the statistics request; a missing id is sent
		// as an empty uid.
		sp = getSharedPreferences("User", Context.MODE_PRIVATE);
		instance = this;
		// Start with an empty selection so the adapter's length() check and the batch click never
		// read null.
		MoSelect = null;
		MoSelect = new JSONObject();

		init();

		// The pool task only posts an empty message; the request itself is built and queued by
		// goodsMJson on the main thread.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(0);
			}
		});

		// position indexes the list of the current tab, the same list handed to the adapter for
		// that tab. Each branch passes good_ID and jiafeiType plus a daibianji code for the entry
		// case. Tag 1 passes "bj" plus the suggested and shop prices, and opens
		// GoodsEditDaiBianActivity. Tag 2 passes "shz". Tags 3 and 4 both pass "xiajia".
		goodsM_Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(tag==2){
				Intent goodsMIntent = new Intent(User_goodManage.this,
						GoodsEditActivity.class);
				goodsMIntent.putExtra("good_ID", checkList.get(position).goods_id);
				goodsMIntent.putExtra("jiafeiType", checkList.get(position).jiagongType);
				goodsMIntent.putExtra("daibianji", "shz");//判断是什么情况进入的序判
				startActivity(goodsMIntent);
				}
				if(tag==1){
					Intent goodsMIntent = new Intent(User_goodManage.this,
							GoodsEditDaiBianActivity.class);
					goodsMIntent.putExtra("good_ID", editList.get(position).goods_id);
					goodsMIntent.putExtra("jiafeiType", editList.get(position).jiagongType);
					goodsMIntent.putExtra("daibianji", "bj");//判断是什么情况进入的序判
					goodsMIntent.putExtra("suggested_price", editList.get(position).suggested_price); // 建议售价
					goodsMIntent.putExtra("SHOP_PRICE", editList.get(position).shop_price); // 售价
					startActivity(goodsMIntent);
				}
				if(tag==3){
					// 去编辑加肥页面
					Intent goodsMIntent = new Intent(User_goodManage.this,
							GoodsEditActivity.class);
					goodsMIntent.putExtra("good_ID", onList.get(position).goods_id);
					goodsMIntent.putExtra("jiafeiType", onList.get(position).jiagongType);
					goodsMIntent.putExtra("daibianji", "xiajia");//判断是什么情况进入的序判
					startActivity(goodsMIntent);
				}
				if(tag==4){
					// 去编辑加肥页面
					Intent goodsMIntent = new Intent(User_goodManage.this,
							GoodsEditActivity.class);
					goodsMIntent.putExtra("good_ID", downList.get(position).goods_id);
					goodsMIntent.putExtra("jiafeiType", downList.get(position).jiagongType);
					goodsMIntent.putExtra("daibianji", "xiajia");//判断是什么情况进入的序判
					startActivity(goodsMIntent);
				}
			}
		});
	}

	// 商品管理数量统计
	public void goodsMJson() {
		// Example: with user_id 42 saved, the request goes to URLhead plus
		// "?c=user&a=statistical_goods&uid=42".
		String url = AddressData.URLhead + "?c=user&a=statistical_goods&uid="
				+ sp.getString("user_id", "");
		System.out.println("商品管理url:" + url);
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					// response是这个JSONObject --》在这个里面我们需要对URL请求下来的数据进行各种转换。
					@Override
					public void onResponse(JSONObject response) {
						// onDestroy nulls goodsMaudit, so this check drops responses that arrive
						// after the activity is gone instead of writing to released views.
						if (User_goodManage.this.isFinishing() || goodsMaudit == null)
							return;
						try {
							// "data": {"row": {"edit_num": 0,"check_num": 0,
							// "on_sale_num":1,"down_sale_num": 0}},
							JSONObject data = response.getJSONObject("data");
							// org.json's getString turns a JSON null into the text "null", so this
							// test skips the counts when row is null. A missing row key throws
							// instead and lands in the catch, which only calls dismiss and prints
							// the trace.
							if (!data.getString("row").equals("null")) { // 获取头部店统计信息
								JSONObject statistics = data
										.getJSONObject("row");
								// Each count is wrapped in parentheses; for example, check_num 3
								// is shown as "(3)".
								goodsMaudit.setText("("
										+ statistics.getString("check_num")
										+ ")");
								goodsMdoedit.setText("("
										+ statistics.getString("edit_num")
										+ ")");
								goodsMup.setText("("
										+ statistics.getString("on_sale_num")
										+ ")");
								goodsMdown.setText("("
										+ statistics.getString("down_sale_num")
										+ ")");
							}
							// All four lists are rebuilt on every response, so a reload after a
							// batch change moves goods to their new tab.
							checkList = new ArrayList<ClassificationGoodsBean>();
							editList = new ArrayList<ClassificationGoodsBean>();
							onList = new ArrayList<ClassificationGoodsBean>();
							downList = new ArrayList<ClassificationGoodsBean>();
							// When edit_goods is null, the empty-state text is shown here whatever
							// the current tab. whichList then resets visibility for tags 2 to 4
							// but not for tag 1.
							if (!data.getString("edit_goods").equals("null")) {// 待完善
								JSONArray edit_goods = data.getJSONArray("edit_goods");
								for (int i = 0; i < edit_goods.length(); i++) {
									ClassificationGoodsBean good = new ClassificationGoodsBean();
									good.goods_id = edit_goods.getJSONObject(i).getString("goods_id");
									good.supplier_id = edit_goods.getJSONObject(i).getString("supplier_id");
									good.goods_thumb = edit_goods.getJSONObject(i).getString("goods_thumb");
									good.goods_img = edit_goods.getJSONObject(i).getString("goods_img");
									good.name = edit_goods.getJSONObject(i).getString("goods_name");
									good.shop_price = edit_goods.getJSONObject(i).getString("shop_price");
									good.market_price = edit_goods.getJSONObject(i).getString("market_price");
									String 折扣 = edit_goods.getJSONObject(i).getString("promote_price");
									// A promotion price that is empty, or a zero written as
									// "￥0.00元", "￥0元" or "0", is stored as an empty string, which
									// the adapter reads as no discount; any other text is kept and
									// later parsed as a number.
									if (折扣.equals("") || 折扣.equals("￥0.00元") || 折扣.equals("￥0元") || 折扣.equals("0")) // promote_price
										good.promote_price = "";
									else
										good.promote_price = 折扣;
									good.click_count = edit_goods.getJSONObject(i).getString("click_count");// 销售数量
									good.suggested_price = edit_goods.getJSONObject(i).getString("suggested_price"); // 建议售价
									good.is_on_price = edit_goods.getJSONObject(i).getString("is_on_price"); // 内部价
									good.jiagongType= edit_goods.getJSONObject(i).getString("type");//是否加工  0 为常规商品  1 为加工商品
									editList.add(good);
								}
							}else{
								goodsMdown_no.setVisibility(View.VISIBLE);
								goodsM_Lv.setVisibility(View.GONE);
							}
							// Fills checkList with the same field mapping as the edit_goods loop;
							// a null array simply leaves the list empty.
							if (!data.getString("check_goods").equals("null")) { // 待审核
								JSONArray check_goods = data.getJSONArray("check_goods");
								for (int i = 0; i < check_goods.length(); i++) {
									ClassificationGoodsBean good = new ClassificationGoodsBean();
									good.goods_id = check_goods.getJSONObject(i).getString("goods_id");
									good.supplier_id = check_goods.getJSONObject(i).getString("supplier_id");
									good.goods_thumb = check_goods.getJSONObject(i).getString("goods_thumb");
									good.goods_img = check_goods.getJSONObject(i).getString("goods_img");
									good.name = check_goods.getJSONObject(i).getString("goods_name");
									good.shop_price = check_goods.getJSONObject(i).getString("shop_price");
									good.market_price = check_goods.getJSONObject(i).getString("market_price");
									String 折扣 = check_goods.getJSONObject(i).getString("promote_price");
									if (折扣.equals("") || 折扣.equals("￥0.00元") || 折扣.equals("￥0元") || 折扣.equals("0")) // promote_price
										good.promote_price = "";
									else
										good.promote_price = 折扣;
									good.click_count = check_goods.getJSONObject(i).getString("click_count");// 销售数量
									good.suggested_price = check_goods.getJSONObject(i).getString("suggested_price"); // 建议售价
									good.is_on_price = check_goods.getJSONObject(i).getString("is_on_price"); // 内部价
									good.jiagongType= check_goods.getJSONObject(i).getString("type");//是否加工  0 为常规商品  1 为加工商品
									checkList.add(good);
								}
							}
							// Reads on_sale_goods into onList with the same mapping as the loops
							// above.
							if (!data.getString("on_sale_goods").equals("null")) {// 上架
								JSONArray down_sale_goods = data.getJSONArray("on_sale_goods");
								for (int i = 0; i < down_sale_goods.length(); i++) {
									ClassificationGoodsBean good = new ClassificationGoodsBean();
									good.goods_id = down_sale_goods.getJSONObject(i).getString("goods_id");
									good.supplier_id = down_sale_goods.getJSONObject(i).getString("supplier_id");
									good.goods_thumb = down_sale_goods.getJSONObject(i).getString("goods_thumb");
									good.goods_img = down_sale_goods.getJSONObject(i).getString("goods_img");
									good.name = down_sale_goods.getJSONObject(i).getString("goods_name");
									good.shop_price = down_sale_goods.getJSONObject(i).getString("shop_price");
									good.market_price = down_sale_goods.getJSONObject(i).getString("market_price");
									String 折扣 = down_sale_goods.getJSONObject(i).getString("promote_price");
									if (折扣.equals("") || 折扣.equals("￥0.00元") || 折扣.equals("￥0元") || 折扣.equals("0")) // promote_price
										good.promote_price = "";
									else
										good.promote_price = 折扣;
									good.click_count = down_sale_goods.getJSONObject(i).getString("click_count");// 销售数量
									good.suggested_price = down_sale_goods.getJSONObject(i).getString("suggested_price"); // 建议售价
									good.is_on_price = down_sale_goods.getJSONObject(i).getString("is_on_price"); // 内部价
									good.jiagongType= down_sale_goods.getJSONObject(i).getString("type");//是否加工  0 为常规商品  1 为加工商品
									onList.add(good);
								}
							}
							// Reads down_sale_goods into downList; a null array leaves the list
							// empty and visibility to whichList.
							if (!data.getString("down_sale_goods").equals("null")) {// 下架
								JSONArray check_goods = data.getJSONArray("down_sale_goods");
								for (int i = 0; i < check_goods.length(); i++) {
									ClassificationGoodsBean good = new ClassificationGoodsBean();
									good.goods_id = check_goods.getJSONObject(i).getString("goods_id");
									good.supplier_id = check_goods.getJSONObject(i).getString("supplier_id");
									good.goods_thumb = check_goods.getJSONObject(i).getString("goods_thumb");
									good.goods_img = check_goods.getJSONObject(i).getString("goods_img");
									good.name = check_goods.getJSONObject(i).getString("goods_name");
									good.shop_price = check_goods.getJSONObject(i).getString("shop_price");
									good.market_price = check_goods.getJSONObject(i).getString("market_price");
									String 折扣 = check_goods.getJSONObject(i).getString("promote_price");
									if (折扣.equals("") || 折扣.equals("￥0.00元") || 折扣.equals("￥0元") || 折扣.equals("0")) // promote_price
										good.promote_price = "";
									else
										good.promote_price = 折扣;
									good.click_count = check_goods.getJSONObject(i).getString("click_count");// 销售数量
									good.suggested_price = check_goods.getJSONObject(i).getString("suggested_price"); // 建议售价
									good.is_on_price = check_goods.getJSONObject(i).getString("is_on_price"); // 内部价
									good.jiagongType= check_goods.getJSONObject(i).getString("type");//是否加工  0 为常规商品  1 为加工商品
									downList.add(good);
								}
							}
							// 判断执行是哪一个分类
							whichList();
							User_goodManage.dismiss();
						} catch (JSONException e) {
							User_goodManage.dismiss();
							e.printStackTrace();
						}
					} // responese
				}, new Response.ErrorListener() {
					// 错误请求
					@Override
					public void onErrorResponse(VolleyError error) {
						// Any network or server error, including a timeout after the retry, ends
						// here; the lists and counts keep their previous contents.
						error.printStackTrace();
						User_goodManage.dismiss();
						Toast.makeText(User_goodManage.this, "提示：数据加载超时，请重新加载！",
								Toast.LENGTH_SHORT).show();
					}
				});
		// 自定义超时时间，并且设置重新加载的次数。
		jr.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
		// The tag lets requests of this kind be cancelled as a group on the shared queue.
		jr.setTag("goodsJsonss");
		Myapplication.getHttpQueues().add(jr);
	}

	// 批量操作点击提交
	private void batchGoods() {
		// Posts the selection to change sale status. Tag 3 (the on-sale tab, whose button is
		// labelled to take goods down) sends is_on_sale "0", and tag 4 (the off-sale tab) sends
		// "1". Any other tag would send an empty status, but the batch bar is visible only on tabs
		// 3 and 4.
		String urlds = AddressData.URLhead + "?c=user&a=is_on_sale";
		String status="";
		if(tag==3){//上架
			status="0";
		}
		if(tag==4){//下架
			status="1";
		}
		// Example body for two picks on the on-sale tab:
		// {"is_on_sale":"0","goods_ids":{"15":"15","27":"27"},"supplier_status":"1"}.
		JSONObject jh = new JSONObject();
		try {
			jh.put("is_on_sale", status);
			jh.put("goods_ids", MoSelect);
			jh.put("supplier_status", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("批量post："+jh);
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, urlds, jh, new Response.Listener<JSONObject>() {
			// response是这个JSONObject --》在这个里面我们需要对URL请求下来的数据进行各种转换。
			@SuppressLint({ "ShowToast", "WrongConstant" })
			@Override
			public void onResponse(JSONObject response) {
				// goodsM_batchTVNum is nulled in onDestroy, so a reply arriving after that is
				// ignored.
				if (goodsM_batchTVNum == null)
					return;
				try {
					// On errcode "0" the selection and its counter are reset before the reload, so
					// the refreshed rows come back unchecked. The server's errorMessage is shown
					// whether or not the change succeeded.
					if(response.getString("errcode").equals("0")){
						MoSelect =null;
						MoSelect = new JSONObject();
						goodsM_batchTVNum.setText("0");
						MyThreadPool.submit(new Runnable() {
							@Override
							public void run() {
								mHandler.sendEmptyMessage(0);
							}
						});
					}
					Toast.makeText(User_goodManage.this, response.getString("errorMessage"),500).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} // responese
		}, new Response.ErrorListener() {
			// 错误请求
			@SuppressLint({ "ShowToast", "WrongConstant" })
			@Override
			
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				User_goodManage.dismiss();
				Toast.makeText(User_goodManage.this, "提示：数据加载超时，请重新加载！",500).show();
			}
		});
		jr.setTag("batchGoods");
		Myapplication.getHttpQueues().add(jr);
	}

	/**
	 * Shows the list matching tag. For tags 2 to 4 it also chooses between the list and the
	 * empty-state text by list size. For tag 1 it passes editList straight to the adapter and
	 * leaves visibility as the parsing step set it.
	 */
	private void whichList() {
		if (tag ==1) { // 待完善
			showListView(editList);
		}
		if (tag==3) { // 上架
			if (null != onList && onList.size() != 0) {
				goodsMdown_no.setVisibility(View.GONE);
				goodsM_Lv.setVisibility(View.VISIBLE);
			} else {
				goodsMdown_no.setVisibility(View.VISIBLE);
				goodsM_Lv.setVisibility(View.GONE);
			}
			showListView(onList);
		}
		if (tag ==4) { // 下架
			if (null != downList && downList .size() != 0) {
				goodsMdown_no.setVisibility(View.GONE);
				goodsM_Lv.setVisibility(View.VISIBLE);
			} else {
				goodsMdown_no.setVisibility(View.VISIBLE);
				goodsM_Lv.setVisibility(View.GONE);
			}
			showListView(downList);
		}
		if (tag ==2) { // 待审核
			if (null != checkList && checkList.size() != 0) {
				goodsMdown_no.setVisibility(View.GONE);
				goodsM_Lv.setVisibility(View.VISIBLE);
			} else {
				goodsMdown_no.setVisibility(View.VISIBLE);
				goodsM_Lv.setVisibility(View.GONE);
			}
			showListView(checkList);
		}
	}

	/**
	 * The first call creates the adapter with the given list; every later call only swaps the list
	 * and notifies, so one adapter serves all four tabs. Nothing happens once the ListView has
	 * been released.
	 */
	private void showListView(List<ClassificationGoodsBean> mlist) {
		if (goodsManageAdapters == null && goodsM_Lv != null) {
			goodsManageAdapters = new GoodsManageAdapters(User_goodManage.this, mlist);
			goodsM_Lv.setAdapter(null);
			goodsM_Lv.setAdapter(goodsManageAdapters);
		} else if (goodsManageAdapters != null)
			goodsManageAdapters.onDateChange(mlist);
	}

	/**
	 * Shared click handler for the four tabs and the three bottom actions. Each tab branch sets
	 * tag, shows only its own indicator image, and shows either the list or the empty text. It
	 * calls showListView only for a non-empty list, so an empty tab leaves the adapter holding the
	 * previous list behind the hidden ListView.
	 */
	private View.OnClickListener Listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.goodsMauditRL:{//待审核
				tag=2;
				// The batch bar belongs only to the on-sale and off-sale tabs.
				goodsM_batch.setVisibility(View.GONE);//批量不显示
				goodsMauditIV.setVisibility(View.VISIBLE);
				goodsMdoeditIV.setVisibility(View.GONE);
				goodsMupIV.setVisibility(View.GONE);
				goodsMdownIV.setVisibility(View.GONE);
				if (checkList != null) {
					if (checkList.size() != 0) {
						goodsMdown_no.setVisibility(View.GONE);
						goodsM_Lv.setVisibility(View.VISIBLE);
						showListView(checkList);
					} else {
						goodsMdown_no.setVisibility(View.VISIBLE);
						goodsM_Lv.setVisibility(View.GONE);
					}
				} else {
					goodsMdown_no.setVisibility(View.VISIBLE);
					goodsM_Lv.setVisibility(View.GONE);
				}
				break;
				}
			case R.id.goodsMdoeditRL:{//待完善
				tag=1;
				goodsM_batch.setVisibility(View.GONE);//批量不显示
				goodsMauditIV.setVisibility(View.GONE);
				goodsMdoeditIV.setVisibility(View.VISIBLE);
				goodsMupIV.setVisibility(View.GONE);
				goodsMdownIV.setVisibility(View.GONE);
				if (editList != null) {
					if (editList.size() != 0) {
						goodsMdown_no.setVisibility(View.GONE);
						goodsM_Lv.setVisibility(View.VISIBLE);
						showListView(editList);
					} else {
						goodsMdown_no.setVisibility(View.VISIBLE);
						goodsM_Lv.setVisibility(View.GONE);
					}
				} else {
					goodsMdown_no.setVisibility(View.VISIBLE);
					goodsM_Lv.setVisibility(View.GONE);
				}
				break;
				}
			// Switching to on-sale or off-sale starts a fresh selection, so ids picked on the
			// other tab are never submitted with the opposite status.
			case R.id.goodsMupRL:{//上架
				tag=3;
				goodsM_batchTV.setText("点击下架");
				goodsM_batch.setVisibility(View.VISIBLE);
				MoSelect = null;
				MoSelect = new JSONObject();
				goodsM_batchTVNum.setText("0");
				goodsMauditIV.setVisibility(View.GONE);
				goodsMdoeditIV.setVisibility(View.GONE);
				goodsMupIV.setVisibility(View.VISIBLE);
				goodsMdownIV.setVisibility(View.GONE);
				if (onList != null) {
					if (onList.size() != 0) {
						goodsMdown_no.setVisibility(View.GONE);
						goodsM_Lv.setVisibility(View.VISIBLE);
						showListView(onList);
					} else {
						goodsMdown_no.setVisibility(View.VISIBLE);
						goodsM_Lv.setVisibility(View.GONE);
					}
				} else {
					goodsMdown_no.setVisibility(View.VISIBLE);
					goodsM_Lv.setVisibility(View.GONE);
				}
				break;
				}
			case R.id.goodsMdownRL:{//下架
				tag=4;
				goodsM_batchTV.setText("点击上架");
				goodsM_batch.setVisibility(View.VISIBLE);
				MoSelect = null;
				MoSelect = new JSONObject();
				goodsM_batchTVNum.setText("0");
				goodsMauditIV.setVisibility(View.GONE);
				goodsMdoeditIV.setVisibility(View.GONE);
				goodsMupIV.setVisibility(View.GONE);
				goodsMdownIV.setVisibility(View.VISIBLE);
				if (downList != null) {
					if (downList.size() != 0) {
						goodsMdown_no.setVisibility(View.GONE);
						goodsM_Lv.setVisibility(View.VISIBLE);
						showListView(downList);
					} else {
						goodsMdown_no.setVisibility(View.VISIBLE);
						goodsM_Lv.setVisibility(View.GONE);
					}
				} else {
					goodsMdown_no.setVisibility(View.VISIBLE);
					goodsM_Lv.setVisibility(View.GONE);
				}
				break;
				}
			// Calls AppClose exit both before and after moving the application's tab host to index
			// 1 and checking its second radio button.
			case R.id.goodsM_look:{
				AppClose.getInstance().exit();
				myapp.getOnlyTabHost().setCurrentTab(1);
				myapp.getRb2().setChecked(true);
				AppClose.getInstance().exit();
				break;
				}
			case R.id.goodsM_newG:
				Intent addGoodsIntent = new Intent(User_goodManage.this,GoodsAddChoiceActivity.class);
				startActivity(addGoodsIntent);
				break;
				
			// Does nothing until at least one check box is ticked.
			case R.id.goodsM_batch://批量操作
				if(MoSelect.length()!=0){
					batchGoods();//点击
				}
				break;
			}
		}
	};

	@SuppressLint("WrongConstant")
	@Override
	protected void onDestroy() {
		if (goodsM_back != null) {
			goodsM_back.setOnClickListener(null);
			goodsM_back = null;
		}
		if (goodsMauditRL != null) {
			goodsMauditRL.setOnClickListener(null);
			goodsMauditRL = null;
		}

		if (goodsMdoeditRL != null) {
			goodsMdoeditRL.setOnClickListener(null);
			goodsMdoeditRL = null;
		}

		if (goodsMupRL != null) {
			goodsMupRL.setOnClickListener(null);
			goodsMupRL = null;
		}

		if (goodsMdownRL != null) {
			goodsMdownRL.setOnClickListener(null);
			goodsMdownRL = null;
		}
		if (goodsM_look != null) {
			goodsM_look.setOnClickListener(null);
			goodsM_look = null;
		}
		if (goodsM_newG != null) {
			goodsM_newG.setOnClickListener(null);
			goodsM_newG = null;
		}

		if (goodsM_batch != null) {
			goodsM_batch.setOnClickListener(null);
			goodsM_batch = null;
		}
		if (goodsMauditIV != null) {
			goodsMauditIV.setVisibility(View.VISIBLE);
			goodsMauditIV = null;
		}
		if (goodsMdoeditIV != null) {
			goodsMdoeditIV.setVisibility(View.VISIBLE);
			goodsMdoeditIV = null;
		}
		if (goodsMupIV != null) {
			goodsMupIV.setVisibility(View.VISIBLE);
			goodsMupIV = null;
		}
		if (goodsMdownIV != null) {
			goodsMdownIV.setVisibility(View.VISIBLE);
			goodsMdownIV = null;
		}
		if (goodsMdown_no != null) {
			goodsMdown_no.setVisibility(View.VISIBLE);
			goodsMdown_no = null;
		}
		// Lists are cleared as well as nulled, so an adapter still holding one of them sees it
		// empty.
		if (checkList != null) {
			checkList.clear();
			checkList = null;
		}
		if (editList != null) {
			editList.clear();
			editList = null;
		}
		if (onList != null) {
			onList.clear();
			onList = null;
		}
		if (downList != null) {
			downList.clear();
			downList = null;
		}
		if (goodsM_Lv != null) {
			goodsM_Lv.setAdapter(null);
			goodsM_Lv = null;
		}
		goodsMaudit = null;
		goodsMdoedit = null;
		goodsMup = null;
		goodsMdown = null;

		goodsM_batchTV = null;
		goodsM_batchTVNum = null;
		goodsManageAdapters = null;
		MoSelect = null;
		if (instance == this)
			instance = null;
		setContentView(R.layout.a);
		super.onDestroy();
	}

	/**
	 * Binds every view by id and routes the four tabs and the three actions to the shared
	 * Listener; the back button only finishes the activity. It runs before any load because the
	 * response handlers write to these fields.
	 */
	private void init() {
		goodsM_back = (ImageButton) findViewById(R.id.goodsM_back);

		goodsMauditRL = (RelativeLayout) findViewById(R.id.goodsMauditRL);// 待审核
		goodsMdoeditRL = (RelativeLayout) findViewById(R.id.goodsMdoeditRL);// 待完善
		goodsMupRL = (RelativeLayout) findViewById(R.id.goodsMupRL);// 上架
		goodsMdownRL = (RelativeLayout) findViewById(R.id.goodsMdownRL);// 下架

		goodsMaudit = (TextView) findViewById(R.id.goodsMaudit);
		goodsMdoedit = (TextView) findViewById(R.id.goodsMdoedit);
		goodsMup = (TextView) findViewById(R.id.goodsMup);
		goodsMdown = (TextView) findViewById(R.id.goodsMdown);

		goodsMauditIV = (ImageView) findViewById(R.id.goodsMauditIV);
		goodsMdoeditIV = (ImageView) findViewById(R.id.goodsMdoeditIV);
		goodsMupIV = (ImageView) findViewById(R.id.goodsMupIV);
		goodsMdownIV = (ImageView) findViewById(R.id.goodsMdownIV);

		goodsM_look = (LinearLayout) findViewById(R.id.goodsM_look);
		goodsM_newG = (LinearLayout) findViewById(R.id.goodsM_newG);
		goodsM_batch = (LinearLayout) findViewById(R.id.goodsM_batch);

		goodsM_batchTV = (TextView) findViewById(R.id.goodsM_batchTV);
		goodsM_batchTVNum = (TextView) findViewById(R.id.goodsM_batchTVNum);

		goodsM_Lv = (ListView) findViewById(R.id.goodsM_Lv);// 商品数据显示列表
		goodsMdown_no = (TextView) findViewById(R.id.goodsMdown_no);// 商品数据为空时显示
		// 监听
		goodsMauditRL.setOnClickListener(Listener);
		goodsMdoeditRL.setOnClickListener(Listener);
		goodsMupRL.setOnClickListener(Listener);
		goodsMdownRL.setOnClickListener(Listener);
		goodsM_look.setOnClickListener(Listener);
		goodsM_newG.setOnClickListener(Listener);
		goodsM_batch.setOnClickListener(Listener);
		// 返回
		goodsM_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Adapter for the rows of the current tab. It reads the outer tag, MoSelect and
	 * goodsM_batchTVNum directly, so each row reflects activity state at bind time, and rows must
	 * be rebound through onDateChange after the tab changes.
	 */
	public class GoodsManageAdapters extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<ClassificationGoodsBean> mlist;
		private Context mContext;

		public GoodsManageAdapters(Context con,
				List<ClassificationGoodsBean> mlist) {
			this.mInflater = LayoutInflater.from(con);
			this.mlist = mlist;
			this.mContext = con;
		}

		/**
		 * Replaces the backing list with the caller's own list object and redraws.
		 */
		public void onDateChange(List<ClassificationGoodsBean> list) {
			this.mlist = list;
			this.notifyDataSetChanged();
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
			// Row ids are positions, not goods ids.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder = null;
			// Rows are recycled, so each field below is set on every path, lest a reused row show
			// the previous goods.
			if (convertView == null) {
				holder = new ViewHolder();
				view = mInflater.inflate(R.layout.goods_manage_item, null);
				holder.goods_thumb = (ImageView) view.findViewById(R.id.goods_manage_itemIV);// 商品图片
				holder.name = (TextView) view.findViewById(R.id.goods_manage_itemTV1);// 商品名称
				holder.shop_price = (TextView) view.findViewById(R.id.goods_manage_itemTV2);// 价格
				holder.click_count = (TextView) view.findViewById(R.id.goods_manage_itemTV6);// 销售量
				holder.market_priceC = (TextView) view.findViewById(R.id.goods_manage_itemTV4);// 市场价(标签)
				holder.market_price = (TextView) view.findViewById(R.id.goods_manage_itemTV8);//市场价
				holder.shop_suggested_price = (TextView) view.findViewById(R.id.goods_manage_itemTV5);//建议售价
				holder.shop_dl = (ImageView) view.findViewById(R.id.goods_manage_itemTV7);//掉架

				holder.itemIVCB = (CheckBox) view.findViewById(R.id.goods_manage_itemIVCB);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) convertView.getTag();
			}

			final ClassificationGoodsBean good = mlist.get(position);
			final ViewHolder finalHolder = holder;
			final String img = good.goods_thumb;
			// The URL is stored as the image view's tag before the async load so the callback can
			// check that a recycled row still wants this picture. The placeholder is set first so
			// a reused row never shows the old image while loading.
			holder.goods_thumb.setTag(img);
			holder.goods_thumb.setImageResource(R.drawable.ic_launcher);
			// The server's no-picture URL is not fetched, so such rows keep the placeholder.
			if (!img.equals(AddressData.URLhead+"/data/common/images/no_picture.gif")) {
				holder.goods_thumb.setTag(img);
				ViewGroup.LayoutParams mm = holder.goods_thumb.getLayoutParams();
				ViewGroup.LayoutParams ma = holder.goods_thumb.getLayoutParams();
				// The loader is called only when the layout params have a non-zero width and
				// height, which it is given as the target size.
				if (mm.width != 0 && ma.height != 0 && img != null) {
					holder.goods_thumb.setTag(img);
					ImageUtil.img.imgBitmap(holder.goods_thumb, img, mm.width, ma.height, new ImageLoaderImg.imageInterface() {
						@Override
						public void imageload(Bitmap bitmap) {
							if (!img.equals(finalHolder.goods_thumb.getTag()))
								return;
							if (bitmap != null)
								finalHolder.goods_thumb.setImageBitmap(bitmap);
							else
								finalHolder.goods_thumb.setImageResource(R.drawable.ic_launcher);
						}
					});
				}
			}
			// The market price label is hidden on every tab.
			holder.market_priceC.setVisibility(View.GONE);
			// 商品名称
			holder.name.setText(good.name);
			holder.click_count.setText(good.click_count);
			holder.market_price.setText("市场价:"+good.market_price);
			holder.shop_suggested_price.setText("建议售价:"+good.suggested_price);
			// Only the to-be-reviewed tab shows the shop_dl button; every other tab hides
			// it.
			if(tag==2){
				holder.shop_dl.setVisibility(View.VISIBLE);
				holder.market_price.setVisibility(View.GONE);
				holder.shop_price.setVisibility(View.VISIBLE);
				holder.shop_suggested_price.setVisibility(View.GONE);
			}else{
				holder.shop_dl.setVisibility(View.GONE);
				holder.market_price.setVisibility(View.GONE);
				holder.shop_price.setVisibility(View.VISIBLE);
				holder.shop_suggested_price.setVisibility(View.GONE);
			}
			
			// The listener is reattached on every bind so it captures this row's goods, not the
			// goods the recycled view showed before.
			holder.shop_dl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					agentDelete(good.goods_id);
				}
			});
			
			// Check state comes from MoSelect by goods_id, so ticks survive scrolling and row
			// reuse; an empty selection unticks every box.
			if(MoSelect.length()==0){
				holder.itemIVCB.setChecked(false);
			} else {
				holder.itemIVCB.setChecked(MoSelect.has(good.goods_id));
			}
			if (tag==3||tag==4) { // 只有上架、下架显示批量选框
				holder.itemIVCB.setVisibility(View.VISIBLE);
				holder.market_price.setVisibility(View.GONE);
				holder.shop_suggested_price.setVisibility(View.GONE);
			} else {
				holder.itemIVCB.setVisibility(View.GONE);
				holder.market_price.setVisibility(View.GONE);
				holder.shop_suggested_price.setVisibility(View.GONE);
			}
			// Ticking adds the id, and putting the same key again keeps a single entry; unticking
			// removes it. The counter then shows MoSelect.length().
			holder.itemIVCB.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (finalHolder.itemIVCB.isChecked()) {
							MoSelect.put(good.goods_id, good.goods_id);
							goodsM_batchTVNum.setText("" + MoSelect.length());
						} else {
							MoSelect.remove(good.goods_id);
							goodsM_batchTVNum.setText("" + MoSelect.length());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (MoSelect.length() == 0) {
						goodsM_batchTVNum.setText("0");
					}
				}
			});
			// 折扣商品 使用折扣价
			if (good.promote_price.equals("")|| Double.valueOf(good.promote_price)<=0) // 不是折扣商品
				holder.shop_price.setText("¥"+ good.shop_price);
			else
				holder.shop_price.setText( "¥" + good.promote_price);
			return view;
		}

		/**
		 * Holds the row's child views and is stored as the row's tag, so recycled rows skip the
		 * findViewById lookups.
		 */
		class ViewHolder {
			public ImageView goods_thumb;// 图片
			public CheckBox itemIVCB;//选框
			public TextView name;// 商品名称
			public TextView shop_suggested_price;// 建议售价
			public TextView shop_price;// 正常售价
			public TextView click_count;// 销售量
			public TextView market_priceC;// 市场价（标签）
			public TextView market_price;// 市场价(值)
			public ImageView shop_dl;//掉架按钮
		}
	}

	private void agentDelete(String delete_goods_id) {
	}

}
