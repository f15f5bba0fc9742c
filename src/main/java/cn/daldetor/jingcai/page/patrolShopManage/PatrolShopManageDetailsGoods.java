/*
 * Shows the goods recorded for one shop inspection and submits the counted stock, prices and
 * competitor entries back to the server. onCreate reads goodsJson, shop_user_id, id and source
 * from the starting Intent. init then wires the views, and goodsData parses goodsJson into two
 * index-aligned lists: goodslistBean feeds the adapter, and saveGoodslistBean keeps only goods_id
 * per row for the upload. The public static instance lets other code reach the live screen, to
 * push edits through setChangeUp, competitor rows through saveData, and values into goodsArray.
 * postSubmit turns saveGoodslistBean and goodsArray into one POST, and on errcode "0" it refreshes
 * the parent details screen and finishes.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.PatrolShopManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.PatrloShopManageBean;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatrolShopManageDetailsGoods extends BaseActivity{
	/**
	 * source decides editability: an exact match hides the submit button in init, while goodsData
	 * disables editing when source merely contains the same text.
	 */
	private String shop_user_id,id,goodsJson,source;
	/**
	 * Both lists are filled together in goodsData, so index i names the same goods in each;
	 * saveGoodslistBean rows start with only goods_id set.
	 */
	private List<PatrloShopManageBean> goodslistBean,saveGoodslistBean; 
	private ListView goods_listview;

	private TextView submit;
	private PatrolShopManageAdapter goodsAdapter;
	private ImageButton back;//返回键
	/**
	 * One row per parsed goods, read by postSubmit as {goods_id, real_repertory, real_price};
	 * goodsData only allocates the rows, and a row whose first slot is still null is left out of
	 * the upload.
	 */
	public String[][] goodsArray;
	/**
	 * Points at the most recently created screen so that code elsewhere can call its public
	 * methods; onDestroy clears it only if it still points here.
	 */
	public static PatrolShopManageDetailsGoods instance=null;
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patrolshop_managedetailsgoods);
		AppClose.getInstance().addActivity(this);
		instance = this;
		
		Intent intent = getIntent();
		goodsJson = intent.getStringExtra("goodsJson");
		shop_user_id = intent.getStringExtra("shop_user_id");
		id = intent.getStringExtra("id");
		source = intent.getStringExtra("source");
		// init must run before goodsData, because goodsData attaches the adapter only when
		// goods_listview has already been found.
		init();
		goodsData();
	}

	protected void onDestroy(){
		// Detaches the adapter and empties the lists before dropping the references, so the list
		// view no longer holds the beans.
		goods_listview.setAdapter(null);
		goodslistBean.clear();
		saveGoodslistBean.clear();
		
		submit.setOnClickListener(null);
		back.setOnClickListener(null);
		
		saveGoodslistBean = null;
		back = null;
		submit = null;
		goodslistBean = null;
		goods_listview = null; 
		goodsAdapter = null;
		setContentView(R.layout.a);
		// A newer instance may already have replaced the static reference, and clearing it
		// unconditionally would cut that one off.
		if(instance == this){
			instance = null;
		}
		super.onDestroy();
	}
	/**
	 * 返回参数，是否需要重新加载参数
	 * @param i  0--表示监听的EditText  1--表示监听的其他时间
	 * @param position 改变的那一条数据对应集合的下标
	 * @param boo 状态(true or false)
	 * */
	public void setChangeUp(int i ,int position , boolean boo , String real_repertory , String real_price){
		// When i is 0 the typed stock and price are stored into the row without a redraw; any
		// other i sets the check flag and refreshes the adapter in mode 3. position must be a
		// valid index into goodslistBean.
		if(i == 0){
			goodslistBean.get(position).real_repertory = real_repertory;
			goodslistBean.get(position).real_price = real_price;
		}else{
			if(boo){
				goodslistBean.get(position).check = true;
			}else{
				goodslistBean.get(position).check = false;
			}
			// The adapter exists only after goodsData has parsed successfully with the list view
			// present.
			if(goodsAdapter !=null){
				goodsAdapter.onDateChange(goodslistBean,3);
			}
		}
	}

	/**
	 * 竞品细节的数据加载到父界面来
	 * 
	 * */
	public void saveData(List<PatrloShopManageBean> competingList){
		// A null list changes nothing. For each saved goods, copies of the competitor entries with
		// the same goods_id are collected. For example, saved ids A and B plus two competitor
		// entries for A give A a list of two copies, while B keeps whatever c_listBean it had.
		if(competingList!=null){
			for(int i=0;i<saveGoodslistBean.size();i++){
				List<PatrloShopManageBean> c_listBean = new ArrayList<PatrloShopManageBean>();
				for(int j=0;j<competingList.size();j++){
					if(saveGoodslistBean.get(i).goods_id.equals(competingList.get(j).goods_id)){
						PatrloShopManageBean bean = new PatrloShopManageBean();
						bean.name = competingList.get(j).name;
						bean.price = competingList.get(j).price;
						bean.libnum = competingList.get(j).libnum;
						bean.sale = competingList.get(j).sale;
						c_listBean.add(bean);
						// This is assigned inside the match branch, so a goods with no matching
						// entry keeps its earlier list instead of getting an empty one; only name,
						// price, libnum and sale are copied.
						saveGoodslistBean.get(i).c_listBean = c_listBean;
					}
				}
			}
		}
		
	}
	//解析商品数据并显示列表
	private void goodsData() {
		goodslistBean = new ArrayList<PatrloShopManageBean>();
		saveGoodslistBean = new ArrayList<PatrloShopManageBean>();
		// A goodsJson holding the text "null" means there are no goods, so a toast is shown
		// instead of a list.
		if(!goodsJson.equals("null")){
			try {
				JSONArray array = new JSONArray(goodsJson);
				// The three columns per goods match the goods_id, real_repertory and real_price
				// keys that postSubmit reads.
				goodsArray   = new String[array.length()][3];
				for(int i=0;i<array.length();++i){
					PatrloShopManageBean bean = new PatrloShopManageBean();
					// getString throws JSONException when a key is missing. The catch below then
					// stops parsing, leaving the rows added so far in the lists without ever
					// attaching an adapter.
					bean.name = array.getJSONObject(i).getString("goods_name");
					bean.goods_id = array.getJSONObject(i).getString("goods_id");
					bean.caigou_number = array.getJSONObject(i).getString("caigou_number");
					bean.sell_number = array.getJSONObject(i).getString("sell_number");
					bean.repertory_number = array.getJSONObject(i).getString("repertory_number");
					
					bean.real_repertory = array.getJSONObject(i).getString("real_repertory");
					bean.sell_price = array.getJSONObject(i).getString("sell_price");
					bean.real_price = array.getJSONObject(i).getString("real_price");
					
					List<PatrloShopManageBean> c_listBean ;
						bean.check = false ;
						if(source.contains("详情")){
							bean.goodsEditBoo = false ;
						}else{
							bean.goodsEditBoo = true ;
						}
						// A literal "null" vie still yields one placeholder competitor with blank
						// fields, so that row carries one empty competitor line.
						if(array.getJSONObject(i).getString("vie").equals("null")){
							c_listBean = new ArrayList<>(); 
							PatrloShopManageBean subbean = new PatrloShopManageBean();
							subbean.position = 0;
							subbean.name = "";
							subbean.price = "";
							subbean.libnum = "";
							subbean.sale = "";
							subbean.goods_id = "";
							c_listBean.add(subbean);
						}else{
							
							c_listBean = new ArrayList<>(); 
							JSONArray var_array = array.getJSONObject(i).getJSONArray("vie");
							// Server keys map onto the bean as vie_name to name, sell_price to
							// price, goods_number to libnum and sales_volume to sale; postSubmit
							// writes them back under the same keys.
							for(int k=0;k<var_array.length();k++){
								PatrloShopManageBean subbean = new PatrloShopManageBean();
								subbean.position = 0;
								subbean.name = var_array.getJSONObject(k).getString("vie_name");
								subbean.price = var_array.getJSONObject(k).getString("sell_price");
								subbean.libnum = var_array.getJSONObject(k).getString("goods_number");
								subbean.sale = var_array.getJSONObject(k).getString("sales_volume");
								subbean.goods_id = "";
								c_listBean.add(subbean);
							}
						}
						bean.c_listBean = c_listBean;
					
					goodslistBean.add(bean);
					
					// Only goods_id goes into the upload list; competitor data reaches it later
					// through saveData.
					PatrloShopManageBean save_bean = new PatrloShopManageBean();
					save_bean.goods_id = array.getJSONObject(i).getString("goods_id");
					saveGoodslistBean.add(save_bean);
				}
				if(goods_listview!=null){
					goodsAdapter = new PatrolShopManageAdapter(PatrolShopManageDetailsGoods.this, goodslistBean,3);
					goods_listview.setAdapter(goodsAdapter);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}else{
			Toast.makeText(PatrolShopManageDetailsGoods.this, "暂无商品信息", Toast.LENGTH_SHORT).show();
		}
	}

	private void postSubmit(){
		
		// Builds {"con": {c_goods, goods, shop_user_id, user_id, shop_inspection_id}}. For
		// example, a goods with two competitor entries becomes {goods_id, competing_goods: [two
		// objects]} inside c_goods.
		final String url = AddressData.URLhead + "?c=user&a=shop_inspection_goods_insert";
		JSONObject postData = new JSONObject();
		JSONObject con = new JSONObject();
		JSONArray mArray = new JSONArray();
		try {
			for(int i=0;i<saveGoodslistBean.size();i++){
				JSONObject obj = new JSONObject();
				JSONArray array = new JSONArray();
				// Goods without competitor entries are left out of c_goods entirely, and this
				// includes rows that saveData never filled.
				if(saveGoodslistBean.get(i).c_listBean == null || saveGoodslistBean.get(i).c_listBean.size()==0){
				}else{
					System.out.println(saveGoodslistBean.get(i).c_listBean.size()+">>sss>>"+i);
					obj.put("goods_id", saveGoodslistBean.get(i).goods_id);
					for(int j=0;j<saveGoodslistBean.get(i).c_listBean.size();j++){
						JSONObject object = new JSONObject();
						object.put("vie_name", saveGoodslistBean.get(i).c_listBean.get(j).name);
						object.put("sell_price", saveGoodslistBean.get(i).c_listBean.get(j).price);
						object.put("goods_number", saveGoodslistBean.get(i).c_listBean.get(j).libnum);
						object.put("sales_volume", saveGoodslistBean.get(i).c_listBean.get(j).sale);
						array.put(object);
					}
					obj.put("competing_goods", array);
					mArray.put(obj);
				}
			}
			
			JSONArray postGoodsArray  = new JSONArray();	
			if(goodsArray != null){
				for(int l=0;l<goodsArray.length;l++){
					// Rows whose goods_id slot was never set are skipped.
					if(goodsArray[l][0] != null){
						JSONObject goodsOb = new JSONObject(); 
						goodsOb.put("goods_id", goodsArray[l][0]);
						goodsOb.put("real_repertory" , goodsArray[l][1]);
						goodsOb.put("real_price" , goodsArray[l][2]);
						postGoodsArray.put(goodsOb);
					}
				}
			}
			
			con.put("c_goods", mArray);
			con.put("goods", postGoodsArray);
			con.put("shop_user_id", shop_user_id);
			// user_id is read from sps, with an empty string as the default when it is absent.
			con.put("user_id", PatrolShopManageDetailsGoods.this.sps.getString("user_id", ""));
			con.put("shop_inspection_id", id);
			postData.put("con", con);
		} catch (JSONException e) {
			
			// A JSONException here is only printed, so the request below still goes out with
			// whatever fields were added before the failure.
			e.printStackTrace();
		}
		System.out.println("post:"+postData);
		JsonObjectRequest JsonObjectPost = new JsonObjectRequest(Request.Method.POST, url, postData, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					// The server's errorMessage is shown whatever the outcome, and only errcode
					// "0" counts as success.
					Toast.makeText(PatrolShopManageDetailsGoods.this, arg0.getString("errorMessage"), Toast.LENGTH_SHORT).show();
					if(arg0.getString("errcode").equals("0")){
						// Tells the details screen, through its static instance, to refresh its
						// goods data before this screen closes.
						PatrolShopManageDetails.instance.setChangeGoodData();
						PatrolShopManageDetailsGoods.this.finish();
					}
				} catch (JSONException e) {
					
					e.printStackTrace();
					// A reply that lacks errorMessage or errcode lands here and calls dismiss, as
					// the network-error path does.
					dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				dismiss();
				Toast.makeText(PatrolShopManageDetailsGoods.this, "提交数据失败", Toast.LENGTH_SHORT).show();
				
			}
		});
		// The tag groups this request in the shared Volley queue so that it can be cancelled by
		// tag.
		JsonObjectPost.setTag("psmdjsongdDatas");
		Myapplication.getHttpQueues().add(JsonObjectPost);
	}
	private void init(){
		goods_listview = (ListView)findViewById(R.id.ps_manmgeDetails_goods_listview);
		back = (ImageButton)findViewById(R.id.ps_manmgeDetails_goods_back);
		submit = (TextView)findViewById(R.id.ps_manmgeDetails_goods_submit);
		// Only an exact match hides the button; the contains check in goodsData is looser.
		if(source.equals("详情")){
			submit.setVisibility(View.GONE);
		}
		// Submitting reads the current saveGoodslistBean and goodsArray, so edits pushed in before
		// the tap are included.
		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PatrolShopManageDetailsGoods.this.postSubmit();
				
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PatrolShopManageDetailsGoods.this.finish();
				
			}
		});
	}
}
