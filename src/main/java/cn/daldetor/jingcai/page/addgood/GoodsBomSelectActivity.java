/*
 * Lets the user pick goods and their attributes for a BOM entry, then either hands the pick back
 * to the caller or posts it to the server, depending on the bomadd extra ("goods", "zhuliao" or
 * "gongyi"). A search POST fills listBean and the spinner in the same order. Picking a spinner row
 * groups that goods' attributes by name into listAttr and sizes the attrs matrix to match, and
 * setZhuliao then fills attrs rows and recomputes the total. clickTV queues the current form in
 * zhuliaoList, and clickTvAdd submits it: goods mode returns extras, new rows go out as one
 * request each, and an edit (Gid or GYn set by the intent) sends a single update. Each reply with
 * errcode 0 sets RESULT_OK with the server's link_id and attr_val and finishes the activity.
 */
package cn.daldetor.jingcai.page.addgood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Adapter.GoodsAddAdapter;
import cn.daldetor.jingcai.page.Bean.TypegoodsBean;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsBomSelectActivity extends BaseActivity {
	private AutoCompleteTextView search_exit;
	private ImageButton back,search_go;
	private ListView listview,zhuliao_listview;
	private GoodsAddAdapter adapter,zhuliaoAdapter;
	private Spinner downSp0;
	private LinearLayout goodsBOMselect_ll,goodsBOMselect_namell,searchLL,zhuliao_LL,zhuliao_titleLL,gongyi_LL;
	private EditText bomName,zhuliao_price,zhuliao_num,zhuliao_prices,gongyi_name,gongyi_sn,gongyi_num,gongyi_prices;
	/**
	 * bomadd selects the mode and is compared without a null check in init, setZhuliao, searchData
	 * and both click handlers, so the intent must carry it. bomname, bomId, bomAttr and type are
	 * forwarded unchanged into the add requests.
	 */
	private String bomname,bomId,bomAttr,type,bomadd;
	private String goodsName;
	/**
	 * One row per attribute group of the selected goods, in the same order as listAttr. It is
	 * reset to null on every spinner pick, and rows stay null until setZhuliao fills them.
	 * setZhuliao writes columns 0, 1, 3 and 4, and column 2 stays null.
	 */
	public String [][] attrs  ;
	private String keys;
	/**
	 * A non-null Gid or GYn from the intent switches zhuliao or gongyi mode into editing one
	 * existing row, which accessories_id identifies to the server. Gattrid holds the edited row's
	 * attribute ids until a different goods item is picked.
	 */
	private String Gid,Gin,Gattrid,GYn,accessories_id;
	private TextView zhuliao_button,gongyi_button;
	/**
	 * Counts parsed replies to the batch started by clickTvAdd, and is reset to 0 before each
	 * batch.
	 */
	private int responseCount;
	/**
	 * Search results, index-aligned with the spinner items, so a spinner position is used directly
	 * as a listBean index.
	 */
	private List<TypegoodsBean>listBean=new ArrayList<TypegoodsBean>();
	/**
	 * Attribute groups of the selected goods, where entry i describes the same group as attrs row
	 * i.
	 */
	private List<TypegoodsBean>listAttr=new ArrayList<TypegoodsBean>();
	/**
	 * Rows queued by clickTV and submitted by clickTvAdd; both zhuliao and gongyi modes use this
	 * list.
	 */
	private List<TypegoodsBean>zhuliaoList=new ArrayList<TypegoodsBean>();
	/**
	 * Gives other code a reference to the live activity for public methods such as setZhuliao and
	 * delData; it is reassigned on every onCreate.
	 */
	public static GoodsBomSelectActivity instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.goodsbomselect);
		
		AppClose.getInstance().addActivity(this);
		// Assigned before init(), which may start a search and build adapters straight away.
		instance=this;
		init();
	}
	/**
	 * Records the attribute chosen for group i. Outside goods mode it also rebuilds the total:
	 * every filled row's price goes through halfInD and is summed, and the base price is added.
	 * Example: if halfInD leaves 2 and 3.5 unchanged and the base is 10, then 15.5 is passed to
	 * halfInS. attrs must be non-null and i below its length, so a spinner pick must come first.
	 */
	public void setZhuliao(int i,String attridVal,String attrName,String attrX,String attrPrice) {
		attrs[i][0]=attridVal;
		attrs[i][1]=attrName;
		attrs[i][3]=attrX;
		attrs[i][4]=attrPrice;
		// The total and its tag belong to zhuliao_LL, which is only shown outside goods mode.
		if(!bomadd.equals("goods")) {
			double prices = 0;
			StringBuilder s=new StringBuilder();
			for (int j = 0; j < attrs.length; j++) {
				// A row with no price has no choice yet and is left out of both the sum and the
				// "name:value;" summary.
				if(attrs[j][4]!=null) {
					prices=prices+halfInD(Double.parseDouble(attrs[j][4]));
					s.append(attrs[j][3]+":"+attrs[j][1]+";");
				}
			}
			// The text of zhuliao_price must parse as a number. The tag holds the summary that
			// clickTV copies into the queued row.
			zhuliao_prices.setText(halfInS(prices+Double.parseDouble(zhuliao_price.getText().toString())));
			zhuliao_prices.setTag(s.toString());
		}
	}
	/**
	 * i is a zhuliaoList index; the queue list is refreshed after the removal.
	 */
	public void delData(int i) {
		zhuliaoList.remove(i);
		zhuliaoAddAdapter();
	}
	/**
	 * Posts keys as goods_name and rebuilds listBean and the spinner from the reply. The request
	 * tag lets onDestroy cancel it.
	 */
	private void searchData() {
		show();
		String url= AddressData.URLhead+"?c=bom&a=search_goods";
		JSONObject json=new JSONObject();
		try {
			json.put("user_id", sps.getString("user_id", ""));
			json.put("goods_name", keys);
			System.out.println("搜索post"+json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					// Replies are ignored once the activity is finishing.
					if(isFinishing()){
					}else{
						// Old results are cleared before parsing so spinner positions keep
						// matching listBean indexes.
						listBean.clear();
						JSONObject goodsData=arg0.getJSONObject("data");
						// A JSON null reads back as the string "null" through getString, and that
						// is how an empty result is detected here.
						if(goodsData.getString("goods_list").equals("null")) {
							Toast.makeText(GoodsBomSelectActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
							goodsBOMselect_ll.setVisibility(View.GONE);
							goodsBOMselect_namell.setVisibility(View.GONE);
							listview.setVisibility(View.GONE);
							zhuliao_button.setVisibility(View.GONE);
						}else {
							goodsBOMselect_ll.setVisibility(View.VISIBLE);
							goodsBOMselect_namell.setVisibility(View.VISIBLE);
							listview.setVisibility(View.VISIBLE);
							// Outside goods mode the name row stays hidden and the queue button is
							// shown instead.
							if(!bomadd.equals("goods")) {
								zhuliao_button.setVisibility(View.VISIBLE);
								goodsBOMselect_namell.setVisibility(View.GONE);
							}
							JSONArray arry=goodsData.getJSONArray("goods_list");
							for (int i =0; i < arry.length(); i++) {
								TypegoodsBean bean =new TypegoodsBean();
								bean.name=arry.getJSONObject(i).getString("goods_name");
								bean.goods_sn=arry.getJSONObject(i).getString("goods_sn");
								bean.id=arry.getJSONObject(i).getString("goods_id");
								bean.shop_price=arry.getJSONObject(i).getString("shop_price");
								
								// Goods with a null attr list keep attrArray null, which the
								// spinner handler treats as having no attributes.
								if(!arry.getJSONObject(i).getString("attr").equals("null")) {
									JSONArray arryAttr =arry.getJSONObject(i).getJSONArray("attr");
									// Columns: 0 goods_attr_id, 1 attr_value, 2 attr_id, 3
									// attr_name, 4 attr_price. The spinner handler groups rows on
									// column 3.
									bean.attrArray= new String[arryAttr.length()][5];
									for (int j =0; j < arryAttr.length(); j++) {
										bean.attrArray[j][0]=arryAttr.getJSONObject(j).getString("goods_attr_id");
										bean.attrArray[j][1]=arryAttr.getJSONObject(j).getString("attr_value");
										bean.attrArray[j][2]=arryAttr.getJSONObject(j).getString("attr_id");
										bean.attrArray[j][3]=arryAttr.getJSONObject(j).getString("attr_name");
										bean.attrArray[j][4]=arryAttr.getJSONObject(j).getString("attr_price");
									}
								} 
								listBean.add(bean);
							}
							// Item names are built in listBean order, which keeps spinner
							// positions and listBean indexes the same.
							String[] dateset=new String[listBean.size()];
							for (int i = 0; i < listBean.size(); i++) {
								dateset[i]=listBean.get(i).name;
							}
							ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(GoodsBomSelectActivity.this, R.layout.spinner_layout,dateset);
							downSp0.setAdapter(null);
							downSp0.setAdapter(arrayAdapter);
							// In edit mode the goods whose id equals Gid is selected, which runs
							// the spinner listener and loads its attributes. The queue button
							// stays hidden because an edit sends one update.
							if(Gid!=null) {
								zhuliao_button.setVisibility(View.GONE);
								for (int i = 0; i < listBean.size(); i++) {
									if (Gid.equals(listBean.get(i).id)) {
										downSp0.setSelection(i, true);
										break;
									}
								}
							}
						}
						dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				dismiss();
				Toast.makeText(GoodsBomSelectActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		// 20-second timeout, with Volley's default retry count and backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setTag("pswsjsonData223");
		Myapplication.getHttpQueues().add(request);
	}
	/**
	 * Posts one queued goods row. clickTvAdd calls it once per row, and all calls share
	 * responseCount.
	 */
	private void addGoods(String goods_id,String goods_attr,String goods_yingshou,String jinjia) {
		// Every request calls show(), even though clickTvAdd has already called it once for the
		// whole batch.
		show();
		String url= AddressData.URLhead+"?c=bom&a=add_zhuliao";
		JSONObject json=new JSONObject();
		try {
			json.put("user_id", sps.getString("user_id", ""));
			// link_id, bom_name and attr_val name the BOM the row joins, and all three come
			// unchanged from the intent.
			json.put("link_id", bomId);
			json.put("bom_name", bomname);
			json.put("attr_val", bomAttr);
			json.put("goods_id_z", goods_id);
			json.put("goods_attr", goods_attr);
			json.put("number_yingshou_z", goods_yingshou);
			json.put("jinjia_z", jinjia);
			json.put("type", type);
			json.put("unit_z", "");
			System.out.println("添加post"+json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					if(isFinishing()){
					}else{
						// responseCount counts parsed responses; the progress indicator is dismissed
						// once every queued row has answered.
						responseCount++;
						if(responseCount==zhuliaoList.size()){
							dismiss();
						}
						// The first reply with errcode 0 sets the result and finishes. Replies
						// that arrive after that find isFinishing() true and take the empty
						// branch.
						if(arg0.getString("errcode").equals("0")){
							JSONObject newData=arg0.getJSONObject("data");
								String linkId=newData.getString("link_id");
								String attrval=newData.getString("attr_val");
								Intent intentj = new Intent();
							    intentj.putExtra("link_id", linkId);
							    intentj.putExtra("attr_val", attrval);
							    // The caller receives the server's link_id and attr_val.
							    setResult(RESULT_OK, intentj);  
							    finish();
						}else{
							// On a server error the row is not retried and the activity stays open
							// with the toast.
							String msg=arg0.getString("errorMessage");
							Toast.makeText(GoodsBomSelectActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				dismiss();
				Toast.makeText(GoodsBomSelectActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setTag("addGoods");
		Myapplication.getHttpQueues().add(request);
	}
	/**
	 * Updates the existing row named by accessories_id with the goods picked in the spinner (its id
	 * is zhuliao_price's tag) and the current quantity and total.
	 */
	private void update_bom(String goods_attr) {
		show();
		String url= AddressData.URLhead+"?c=bom&a=update_bom";
		JSONObject json=new JSONObject();
		try {
			json.put("accessories_id",accessories_id);
			json.put("goods_id_z", zhuliao_price.getTag().toString());
			json.put("goods_attr", goods_attr);
			json.put("number_yingshou_z", zhuliao_num.getText().toString());
			// jinjia_z carries the computed total from zhuliao_prices, not the base price.
			json.put("jinjia_z", zhuliao_prices.getText().toString());
			json.put("unit_z", "");
			System.out.println("修改post"+json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					if(isFinishing()){
					}else{
						if(arg0.getString("errcode").equals("0")){
							JSONObject newData=arg0.getJSONObject("data");
								String linkId=newData.getString("link_id");
								String attrval=newData.getString("attr_val");
								Intent intentj = new Intent();
							    intentj.putExtra("link_id", linkId);
							    intentj.putExtra("attr_val", attrval);
							    setResult(RESULT_OK, intentj);  
							    finish();
						}else{
							String msg=arg0.getString("errorMessage");
							Toast.makeText(GoodsBomSelectActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					}
					// Unlike the batch adds, a single update dismisses after every parsed reply,
					// whether it succeeded or not.
					dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				dismiss();
				Toast.makeText(GoodsBomSelectActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setTag("update_bom33");
		Myapplication.getHttpQueues().add(request);
	}
	/**
	 * Posts one queued gongyi row, counted through the same responseCount as addGoods.
	 */
	private void addGyGoods(String goods_name,String goods_num,String jinjia) {
		show();
		String url= AddressData.URLhead+"?c=bom&a=add_gongyi";
		JSONObject json=new JSONObject();
		try {
			json.put("user_id", sps.getString("user_id", ""));
			json.put("link_id", bomId);
			json.put("bom_name", bomname);
			json.put("attr_val", bomAttr);
			// gongyi rows carry a free-typed name, quantity and price, with no goods id or
			// attributes.
			json.put("goods_name_zz", goods_name);
			json.put("goods_num_zz", goods_num);
			json.put("shop_price_zz", jinjia);
			json.put("unit_zz", "");
			System.out.println("添加zzz工艺post"+json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					if(isFinishing()){
					}else{
						responseCount++;
						// The count is compared against zhuliaoList, which in this mode holds the
						// gongyi rows.
						if(responseCount==zhuliaoList.size()){
							dismiss();
						}
						if(arg0.getString("errcode").equals("0")){
							JSONObject newData=arg0.getJSONObject("data");
							String linkId=newData.getString("link_id");
							String attrval=newData.getString("attr_val");
							Intent intentj = new Intent();
							intentj.putExtra("link_id", linkId);
							intentj.putExtra("attr_val", attrval);
							setResult(RESULT_OK, intentj);  
							finish();
						}else{
							String msg=arg0.getString("errorMessage");
							Toast.makeText(GoodsBomSelectActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				dismiss();
				Toast.makeText(GoodsBomSelectActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setTag("addGoods");
		Myapplication.getHttpQueues().add(request);
	}
	/**
	 * Sends the edited gongyi form for the row named by accessories_id. init prefilled that form
	 * from the GY extras.
	 */
	private void update_gongyi() {
		show();
		String url= AddressData.URLhead+"?c=bom&a=update_gongyi";
		JSONObject json=new JSONObject();
		try {
			json.put("accessories_id",accessories_id);
			json.put("goods_name_zz", gongyi_name.getText().toString());
			json.put("unit_zz", "");
			json.put("goods_num_zz", gongyi_num.getText().toString());
			json.put("shop_price_zz", gongyi_prices.getText().toString());
			System.out.println("修改工艺post"+json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					if(isFinishing()){
					}else{
						if(arg0.getString("errcode").equals("0")){
							JSONObject newData=arg0.getJSONObject("data");
							String linkId=newData.getString("link_id");
							String attrval=newData.getString("attr_val");
							Intent intentj = new Intent();
							intentj.putExtra("link_id", linkId);
							intentj.putExtra("attr_val", attrval);
							setResult(RESULT_OK, intentj);  
							finish();
						}else{
							String msg=arg0.getString("errorMessage");
							Toast.makeText(GoodsBomSelectActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					}
					dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				dismiss();
				Toast.makeText(GoodsBomSelectActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setTag("update_bom33");
		Myapplication.getHttpQueues().add(request);
	}
	
	/**
	 * Submit handler chosen by bomadd. The three checks are separate ifs, but bomadd can equal at
	 * most one of the strings.
	 */
	public void clickTvAdd(View view) {
		if (bomadd.equals("goods")) {
			// A hidden result block means no search has returned goods yet, so nothing is
			// submitted.
			if(goodsBOMselect_ll.getVisibility()==View.GONE) {
			}else {
				StringBuilder attr_val=new StringBuilder();
				StringBuilder gdData=new StringBuilder();
				if(attrs!=null) {
					for (int i = 0; i < attrs.length; i++) {
						// Attribute ids are joined with a trailing comma, e.g. "12,15,"; names
						// become "color:red;". Rows no spinner has filled yet (groups the list
						// has not shown) are left out, as setZhuliao leaves them out of the tag.
						if(attrs[i][0]==null) continue;
						attr_val.append(attrs[i][0]).append(",");
						gdData.append(attrs[i][3]+":"+attrs[i][1]+";");
					}
				}else {
					attr_val.append("");
					gdData.append("");
				}
				Intent intent = new Intent();
				// bomId here is the selected goods id from the tag of zhuliao_price, not the bomId
				// the intent carried in.
				intent.putExtra("bomId", zhuliao_price.getTag().toString());
				intent.putExtra("bomName", bomName.getText().toString());
				intent.putExtra("bomAttr", attr_val.toString());
				// Needs a spinner selection, which exists whenever the block is visible after a
				// non-empty search.
				intent.putExtra("goodsName", downSp0.getSelectedItem().toString());
				intent.putExtra("goodAttr", gdData.toString());
				// 设置结果，并进行传送
				setResult(RESULT_OK, intent);
				finish();
			}
		}
		if (bomadd.equals("zhuliao")) {
			if(goodsBOMselect_ll.getVisibility()==View.GONE) {
			}else {
				// Without Gid each queued row becomes its own add request, and an empty queue
				// sends nothing.
				if(Gid==null) {
					System.out.println(zhuliaoList.size()+">提交个数>");
					if(zhuliaoList.size()!=0){
						show();
						// Reset before the loop so only this batch's replies are counted.
						responseCount=0;
						for (int i = 0; i < zhuliaoList.size(); i++) {
							addGoods(zhuliaoList.get(i).id,zhuliaoList.get(i).attrIds,zhuliaoList.get(i).num,zhuliaoList.get(i).shop_price);
						}
					}
				}else {
					// Edit mode sends the current form rather than the queue, with attribute ids
					// joined by the same trailing-comma rule.
					StringBuilder attr_val=new StringBuilder();
					if(attrs!=null) {
						for (int i = 0; i < attrs.length; i++) {
							if(attrs[i][0]==null) continue;
							attr_val.append(attrs[i][0]).append(",");
						}
					}else {
						attr_val.append("");
					}
					update_bom(attr_val.toString());
				}
			}
		}
		if (bomadd.equals("gongyi")) {
			// gongyi mode has no search step, so there is no visibility check here.
			if(GYn==null) {
				if(zhuliaoList.size()!=0){
					show();
					responseCount=0;
					for (int i = 0; i < zhuliaoList.size(); i++) {
						addGyGoods(zhuliaoList.get(i).name,zhuliaoList.get(i).num,zhuliaoList.get(i).shop_price);
					}
				}
			}else {
				update_gongyi();
			}
		}
	}
	/**
	 * Queues the current form as a row in zhuliaoList. It reads the tags that the spinner handler
	 * sets on zhuliao_price and bomName, and the tag of zhuliao_prices, set there for goods
	 * without attributes or by setZhuliao.
	 */
	public void clickTV(View view) {
		if (bomadd.equals("zhuliao")) {
			zhuliao_titleLL.setVisibility(View.VISIBLE);
			TypegoodsBean add=new TypegoodsBean();
			add.id=zhuliao_price.getTag().toString();
			add.name=bomName.getText().toString();
			add.goods_sn=bomName.getTag().toString();
			add.attrs=zhuliao_prices.getTag().toString();
			add.num=zhuliao_num.getText().toString();
			add.shop_price=zhuliao_prices.getText().toString();
			add.total="0";
			StringBuilder attr_val=new StringBuilder();
			if(attrs!=null) {
				for (int i = 0; i < attrs.length; i++) {
					if(attrs[i][0]==null) continue;
					attr_val.append(attrs[i][0]).append(",");
				}
			}else {
				attr_val.append("");
			}
			// These joined ids are what addGoods later posts as goods_attr for the row.
			add.attrIds=attr_val.toString();
			zhuliaoList.add(add);
			zhuliaoAddAdapter();
		}
		if (bomadd.equals("gongyi")) {
			zhuliao_titleLL.setVisibility(View.VISIBLE);
			TypegoodsBean add=new TypegoodsBean();
			add.name=gongyi_name.getText().toString();
			add.goods_sn=gongyi_sn.getText().toString();
			add.num=gongyi_num.getText().toString();
			add.shop_price=gongyi_prices.getText().toString();
			add.total="0";
			// gongyi rows have no attributes, so attrs is an empty string.
			add.attrs="";
			zhuliaoList.add(add);
			zhuliaoAddAdapter();
		}
	}

	
	/**
	 * Builds the queue list's adapter (GoodsAddAdapter kind 4) on first use; later changes reach
	 * it through onChange.
	 */
	private void zhuliaoAddAdapter() {
		if(zhuliaoAdapter==null){
			zhuliaoAdapter = new GoodsAddAdapter(GoodsBomSelectActivity.this, zhuliaoList,4);
			zhuliao_listview.setAdapter(null);
			zhuliao_listview.setAdapter(zhuliaoAdapter);
		}else {
			zhuliaoAdapter.onChange(zhuliaoList);
		}
	}
	
	/**
	 * Reads the mode and edit extras, binds the views, sets the visibility for the mode, and wires
	 * the back button, the search button and the spinner listener.
	 */
	private void init() {
		Intent intent =getIntent();
		bomadd=intent.getStringExtra("bomadd");
		bomname=intent.getStringExtra("bomName");
		bomId=intent.getStringExtra("bomId");
		bomAttr=intent.getStringExtra("bomAttr");
		type=intent.getStringExtra("type");
		Gid=intent.getStringExtra("Gid");
		Gin=intent.getStringExtra("Gin");
		intent.getStringExtra("Gattrid");
		Gattrid=intent.getStringExtra("Gattrid");
		accessories_id=intent.getStringExtra("accessories_id");
		GYn=intent.getStringExtra("GYn");
		String GYp=intent.getStringExtra("GYp");
		String GYnum=intent.getStringExtra("GYnum");
		String GYsn=intent.getStringExtra("GYsn");

		search_exit=(AutoCompleteTextView) findViewById(R.id.goodsBOMselect_search_exit);
		back=(ImageButton) findViewById(R.id.distribution_newcustomer_back);
		search_go=(ImageButton) findViewById(R.id.goodsBOMselect_search_go);
		goodsBOMselect_ll=(LinearLayout) findViewById(R.id.goodsBOMselect_ll);
		goodsBOMselect_namell=(LinearLayout) findViewById(R.id.goodsBOMselect_namell);
		downSp0=(Spinner) findViewById(R.id.goodsBOMselect_spinner);
		listview=(ListView) findViewById(R.id.goodsBOMselect_namell_listview);
		zhuliao_listview=(ListView) findViewById(R.id.goodsBOMselect_zhuliao_listview);
		bomName=(EditText) findViewById(R.id.goodsBOMselect_name);
		searchLL=(LinearLayout) findViewById(R.id.goodsBOMselect_searchLL);
		zhuliao_LL=(LinearLayout) findViewById(R.id.goodsBOMselect_zhuliao_LL);
		zhuliao_titleLL=(LinearLayout) findViewById(R.id.goodsBOMselect_zhuliao_titleLL);
		zhuliao_num=(EditText) findViewById(R.id.goodsBOMselect_zhuliao_num);
		zhuliao_prices=(EditText) findViewById(R.id.goodsBOMselect_zhuliao_prices);
		zhuliao_price=(EditText) findViewById(R.id.goodsBOMselect_zhuliao_price);
		gongyi_LL=(LinearLayout) findViewById(R.id.goodsBOMselect_gongyi_LL);
		gongyi_num=(EditText) findViewById(R.id.goodsBOMselect_gongyi_num);
		gongyi_prices=(EditText) findViewById(R.id.goodsBOMselect_gongyi_prices);
		gongyi_name=(EditText) findViewById(R.id.goodsBOMselect_gongyi_name);
		gongyi_sn=(EditText) findViewById(R.id.goodsBOMselect_gongyi_sn);
		zhuliao_button=(TextView) findViewById(R.id.goodsBOMselect_zhuliao_button);
		gongyi_button=(TextView) findViewById(R.id.goodsBOMselect_gongyi_button);
		TextView goodsBOMselect_Add=(TextView) findViewById(R.id.goodsBOMselect_Add);
		// gongyi mode hides the search and shows the gongyi form. With GYn set, the form is
		// prefilled and the submit label changes to the edit wording.
		if(bomadd.equals("gongyi")) {
			searchLL.setVisibility(View.GONE);
			gongyi_LL.setVisibility(View.VISIBLE);
			if(GYn!=null) {
				gongyi_button.setVisibility(View.GONE);
				goodsBOMselect_Add.setText("修改");
				gongyi_name.setText(GYn);
				gongyi_sn.setText(GYsn);
				gongyi_num.setText(GYnum);
				gongyi_prices.setText(GYp);
			}
		}
		// In edit mode the search bar is hidden, so this call is the only search that runs.
		if(Gid!=null) {//判断是否已添加商品
			searchData();
			searchLL.setVisibility(View.GONE);
			goodsBOMselect_Add.setText("修改");
		}
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		search_go.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The text is copied into keys because searchData reads the field, not the view.
				keys=search_exit.getText().toString();
				searchData();
			}
		}); 

		//spinner选择商品 获取属性
		downSp0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Each pick starts from empty groups and a null attrs, so attribute choices never
				// carry over from one goods item to another.
				listAttr.clear();
				attrs=null;
				String goodsName=downSp0.getSelectedItem().toString();
				System.out.println(goodsName+">>>>>选择的商品 取出属性> + 修改："+Gin);
				if (Gid!=null) {
					// Picking a different goods item than the edited one drops the preselected
					// attribute ids; goods are told apart by id, since two may share a name.
					if (!Gid.equals(listBean.get(position).id)) {
						Gattrid=null;
					}
				}
				for (int i = 0; i < listBean.size(); i++) {
					if (i == position) {
						bomName.setText(listBean.get(i).name);
						bomName.setTag(listBean.get(i).goods_sn);
						zhuliao_price.setText(listBean.get(i).shop_price);
						zhuliao_price.setTag(listBean.get(i).id);
						int attrnum=0;
						if (listBean.get(i).attrArray!=null) {
							attrnum=listBean.get(i).attrArray.length;

							// 按属性名分组
							Set<String>atts=new HashSet<String>();
							for (int j = 0; j < attrnum; j++) {
								atts.add(listBean.get(i).attrArray[j][3]);
							}
							// Example: attribute names color, color and size give two groups.
							// attrs becomes 2 by 5, the color bean gets 2 rows and the size bean
							// gets 1.
							attrs=new String[atts.size()][5];
							for (String t:atts) {
								TypegoodsBean bean=new TypegoodsBean();
								bean.attrs=t.toString();
								// Every group carries the preselected ids, which are null when not
								// editing or after a different goods item was picked.
								bean.attrIds=Gattrid;

								// Two passes: the first counts the matching rows to size the
								// group's array, and the second copies them with y running from 0.
								int y=0;
								for (int j = 0; j < attrnum; j++) {
									if(t.toString().equals(listBean.get(i).attrArray[j][3])) {
										y++;
									}
								}
								bean.attrArray= new String[y][5];
								y=-1;
								for (int j = 0; j < attrnum; j++) {
									if(t.toString().equals(listBean.get(i).attrArray[j][3])) {
										y++;
										bean.attrArray[y][0]= listBean.get(i).attrArray[j][0];
										bean.attrArray[y][1]= listBean.get(i).attrArray[j][1];
										bean.attrArray[y][2]= listBean.get(i).attrArray[j][2];
										bean.attrArray[y][3]= listBean.get(i).attrArray[j][3];
										bean.attrArray[y][4]= listBean.get(i).attrArray[j][4];
									}
								}
								listAttr.add(bean);
							}
						}else {
							// Goods without attributes need no setZhuliao call, so the total is
							// the shop price and the summary tag is empty.
							zhuliao_prices.setText(listBean.get(i).shop_price);
							zhuliao_prices.setTag("");
						}
						break;
					}
				}
				// Adapter kind 3 shows one entry per attribute group, and later picks reuse it
				// through onChange.
				if (adapter==null) {
					adapter = new GoodsAddAdapter(GoodsBomSelectActivity.this, listAttr,3);
					listview.setAdapter(null);
					listview.setAdapter(adapter);
				}else {
					adapter.onChange(listAttr);
				}
				// The price and quantity form only applies outside goods mode, where picks are
				// queued and posted.
				if(!bomadd.equals("goods")) {
					zhuliao_LL.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}
	/**
	 * Only requests tagged as searches are cancelled here. Add and update requests keep running,
	 * and their listeners ignore the reply once isFinishing() is true. Views, adapters and lists
	 * are released afterwards.
	 */
	@Override
	protected void onDestroy() {
		Myapplication.getHttpQueues().cancelAll("pswsjsonData223");
		back.setOnClickListener(null);
		search_go.setOnClickListener(null);
		listview.setAdapter(null);
		downSp0.setAdapter(null);
		zhuliao_listview.setAdapter(null);
		listBean.clear();
		listAttr.clear();
		zhuliaoList.clear();
		zhuliaoAdapter=null;
		zhuliaoList=null;
		zhuliao_listview=null;
		zhuliao_num=null;
		zhuliao_prices=null;
		zhuliao_price=null;
		zhuliao_button=null;
		zhuliao_LL=null;
		zhuliao_titleLL=null;
		search_exit=null;
		back=null;
		search_go=null;
		listview=null;
		listBean=null;
		listAttr=null;
		keys=null;
		downSp0=null;
		goodsBOMselect_ll=null;
		goodsBOMselect_namell=null;
		adapter=null;
		bomName=null;
		setContentView(R.layout.a);
		super.onDestroy();
	}

}
