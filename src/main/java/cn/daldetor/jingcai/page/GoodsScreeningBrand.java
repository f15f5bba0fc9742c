/*
 * Lists the brands of the category stored in the "User" preferences and records the user's choice.
 * onCreate shows the last chosen brand name (default "全部") as the title and starts a GET built
 * from classId. The response fills list, binds the adapter and only then attaches the item click
 * listener, so taps before data arrive do nothing. Choosing a brand saves brand_id and brand_name,
 * opens Classificationgoods and closes this page. onDestroy cancels the request tagged "barand"
 * and clears the fields.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.GoodsScreeningBrandAdapter;
import cn.daldetor.jingcai.page.Bean.ChooseBrandBean;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 商品筛选品牌页面
 * 
 */
public class GoodsScreeningBrand extends BaseActivity {

	// 定义返回按钮
	private ImageButton back;
	// 定义品牌列表list
	private List<ChooseBrandBean> list;
	// 品牌展示的listview
	private ListView brandeLV;
	// 品牌标题
	private TextView brand1;
	// 适配器
	GoodsScreeningBrandAdapter goodsScreeningBrandAdapter;
	SharedPreferences sp;

	/**
	 * @see 创建方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView for the title bar to be removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 界面
		setContentView(R.layout.goodsscreeningbrande_list);
		AppClose.getInstance().addActivity(this);

		// 初始化控件与控件关联
		brandeLV = (ListView) findViewById(R.id.brandeLV);
		sp = getSharedPreferences("User", MODE_PRIVATE);
		// 返回按钮
		back = (ImageButton) findViewById(R.id.brand_back);
		// 注册返回按钮事件
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}

		});

		brand1 = (TextView) findViewById(R.id.classificationgoods_tv);
		// The title shows the name saved by an earlier choice, or "全部" if none was saved.
		brand1.setText(sp.getString("brand_name", "全部"));

		// 调用品牌链接
		barand();
	}

	/**
	 * @see 销毁方法 --释放内存
	 */
	@Override
	protected void onDestroy() {
		// 清除本应用缓存
		DataCleanManager.clearAllCache(this);
		// The brand request is cancelled, so no late response reaches the nulled fields.
		Myapplication.getHttpQueues().cancelAll("barand");
		back = null;
		list = null;
		brandeLV = null;
		goodsScreeningBrandAdapter = null;
		System.gc();

		super.onDestroy();
	}

	/**
	 * @see 品牌listview条目点击事件
	 */
	private void barandTO() {
		// 跳转到下一个界面
		brandeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes list directly because the adapter was built from that same
				// list.
				String brandId = list.get(position).brand_id;
				String name = list.get(position).brand_name;
				SharedPreferences.Editor ed = sp.edit();
				ed.putString("brand_id", brandId);
				ed.putString("brand_name", name);
				// commit writes synchronously, so both values are stored before the next page is
				// started.
				ed.commit();
				Intent mIntent = new Intent();
				mIntent.setClass(GoodsScreeningBrand.this,
						Classificationgoods.class);
				startActivity(mIntent);
				finish();
			}
		});
	}

	/**
	 * @see 获取品牌筛选方法
	 */
	private void barand() {
		// 获取商品种类ID
		String classId = sp.getString("classId", "");
		// 拼接品牌列表url
		String params = AddressData.URLhead  + "index.php?c=category&a=param&cid="
				+ classId + "&t=brand&identity=1";
		// An empty classId leaves "cid=" with no value in the URL.
		System.out.println("品牌url："+params);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, params, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// A fresh list is built per response. A JSONException partway through
						// skips adapter binding and the click listener, leaving the previous
						// adapter in place.
						list = new ArrayList<ChooseBrandBean>();
						try {
							JSONArray r = response.getJSONArray("data");
							int x = r.length();
							for (int i = 0; i < x; i++) {
								ChooseBrandBean br = new ChooseBrandBean();
								// 品牌ID
								br.brand_id = r.getJSONObject(i).getString(
										"brand_id");
								// 品牌名称
								br.brand_name = r.getJSONObject(i).getString(
										"brand_name");
								list.add(br);
							}
							// 设置适配器
							goodsScreeningBrandAdapter = new GoodsScreeningBrandAdapter(
									GoodsScreeningBrand.this, list);
							if (brandeLV != null) {
								brandeLV.setAdapter(null);
								brandeLV.setAdapter(goodsScreeningBrandAdapter);
							}
							// The click listener is attached only after the data is bound, so list
							// is always set when it fires.
							barandTO();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					// Errors are ignored, and the list view keeps whatever it showed before.
					@Override
					public void onErrorResponse(VolleyError error) {
					}

				});
		jsonObjectRequest.setTag("barand");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}
}
