/*
 * A fragment that shows a store's new goods in a grid. init reads the user ID and store ID from
 * the "User" preferences and the city from "UserInfo". AllGoodsMethod then builds a GET URL from
 * those values, so init must run first. The response fills a fresh ShopAgoodsBeanNew list that is
 * always wrapped in a new adapter. Tapping a cell opens ClassificationGoodsCart with that item's
 * id.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ShopAgoodsNewAdapter;
import cn.daldetor.jingcai.page.Bean.ShopAgoodsBeanNew;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PersonalStoreNewActivity extends Fragment {
	/**
	 * Ends in "uid=" so the user ID can be appended directly.
	 */
	String aGUrl = AddressData.URLhead + "index.php?c=store&a=new_index&uid=";// 店铺新品
	private Context context;
	private View view;
	private GridView newGridView;
	private String Sid;
	/**
	 * "0" is the fallback when no user is stored, and init overwrites it.
	 */
	String userId = "0";
	List<ShopAgoodsBeanNew> shopAgoodsBeanNew;
	ShopAgoodsNewAdapter shopAgoodsNewAdapter;
	SharedPreferences pref;
	private SharedPreferences prefCityId;
	String cityID = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.personalstorenew, container,false);
		
		context = view.getContext();

		init();
		
		AllGoodsMethod();
		
		newGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent();
				// position indexes the list from the latest response, which backs the current
				// adapter.
				intent.putExtra("id",shopAgoodsBeanNew.get(position).id);
				intent.setClass(context, ClassificationGoodsCart.class);
				startActivity(intent);
			}
		});
		return view;
	}

	/** 店铺新品 **/
	private void AllGoodsMethod() {
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
				aGUrl + userId+"&storeid="+Sid+"&cityid="+cityID+"&identity=1", null,new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A new list on each response, so an error or empty result leaves the grid empty
				// rather than stale.
				shopAgoodsBeanNew = new ArrayList<ShopAgoodsBeanNew>();
				try {
					String data = response.getString("data");
					String errcode = response.getString("errcode");
					String errorMessage = response.getString("errorMessage");
					// errcode "1" means failure, and the server's errorMessage is shown as is.
					if (errcode.equals("1")) {
						Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
					} else {
						// The data field is read as a string and parsed again as a JSON object.
						JSONObject jsonObject1 = new JSONObject(data);
						
						// A literal "null" for goodslist.new means the store has no new goods.
						if(!jsonObject1.getJSONObject("goodslist").getString("new").equals("null")){

						
							JSONArray jsonArray = jsonObject1.getJSONObject("goodslist").getJSONArray("new");
	
							if (jsonArray != null) {
								int length = jsonArray.length();
								for (int i = 0; i < length; i++) {
									ShopAgoodsBeanNew shopagoods = new ShopAgoodsBeanNew();
									shopagoods.id = jsonArray.getJSONObject(i).getString("id");
									shopagoods.name = jsonArray.getJSONObject(i).getString("name");
									shopagoods.market_price = jsonArray.getJSONObject(i).getString("market_price");
									shopagoods.shop_price = jsonArray.getJSONObject(i).getString("shop_price");
									shopagoods.promote_price = jsonArray.getJSONObject(i).getString("promote_price");
									shopagoods.thumb = jsonArray.getJSONObject(i).getString("thumb");
	
									shopAgoodsBeanNew.add(shopagoods);
								}
							}
						}
					}
				} catch (Exception e) {
					Toast.makeText(context, "数据加载失败", Toast.LENGTH_LONG).show();

				}
				
				// Runs after both success and failure. The adapter is always rebuilt, possibly
				// with an empty or partly filled list.
				shopAgoodsNewAdapter = new ShopAgoodsNewAdapter(context, shopAgoodsBeanNew, userId);
				
				if (newGridView != null) {
					// Clears the adapter first, then attaches the new one.
					newGridView.setAdapter(null);
					newGridView.setAdapter(shopAgoodsNewAdapter);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError e) {
				Toast.makeText(context, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		// A fixed string tag, so these requests can be cancelled by that name from the global
		// queue.
		jsonRequest.setTag("pShopnewgoods");
		// 将请求加入全局队列中
		Myapplication.getHttpQueues().add(jsonRequest);
	}


	/** 控件及资源初始化 **/
	private void init() {
		newGridView = (GridView) view.findViewById(R.id.newGridView);
		pref = getActivity().getSharedPreferences("User", android.content.Context.MODE_PRIVATE);
		userId = pref.getString("user_id", "0");
		Sid = pref.getString("shopSid", "0");

		prefCityId = getActivity().getSharedPreferences("UserInfo",getActivity().MODE_PRIVATE);
		cityID = prefCityId.getString("CityId", "0");
		
	}
}
