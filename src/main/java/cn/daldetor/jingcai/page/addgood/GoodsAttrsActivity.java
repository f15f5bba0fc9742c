/*
 * Lets the user pick a category, set values and prices for that category's attributes, and return
 * them to the caller. Categories arrive as a JSON array string in the goods_type extra and fill a
 * spinner headed by a placeholder whose id is "-1". Choosing an entry fetches that category's
 * attributes over Volley and rebuilds lists with one TypegoodsBean per attribute. The public
 * methods addListChange, delListChange, valueListChange and showText duplicate, remove or edit
 * rows by position, and the structural changes re-sort by sort and rebind. clickTV02 returns the
 * completed rows as three parallel string lists plus the chosen category id.
 */
package cn.daldetor.jingcai.page.addgood;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.TypegoodsBean;
import cn.daldetor.jingcai.page.SoftKeyboardStateHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加菜品 属性
 */
public class GoodsAttrsActivity extends BaseActivity implements SoftKeyboardStateHelper.SoftKeyboardStateListener{
	@SuppressLint("StaticFieldLeak")
	public static GoodsAttrsActivity instance;
	private Myapplication myapp;
	private ImageButton applyvip_backbtn;
	private Spinner addAttrs_class;
	private ListView listview;
	private ArrayList<TypegoodsBean> lists;
	private cn.daldetor.jingcai.page.Adapter.GoodsAddAdapter adapter;
	private String goods_types;
	/**
	 * Rows of {display name, cat_id}. Row 0 is the placeholder, and indices match spinner
	 * positions because the spinner is built from column 0 in the same order.
	 */
	private String [][] wuliuArray;
	private int itemPosition;
	private EditText itemPrice;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉顶部标题栏
		setContentView(R.layout.goodsadd_attrs);
		AppClose.getInstance().addActivity(this); // 添加到close退出管理
		myapp = (Myapplication) getApplication();
		instance=this;
		init();
	}
	private void init() {
		String types=getIntent().getStringExtra("goods_type");
		listview = (ListView) findViewById(R.id.goods_add__listview);
		addAttrs_class = (Spinner) findViewById(R.id.goods_addAttrs_class);
		// Without the extra, wuliuArray stays null and the spinner gets no adapter.
		if(types!=null){
			JSONArray data;
			try {
				data = new JSONArray(types);
				// One extra slot for the placeholder: 3 categories give 4 rows, and spinner
				// positions 1 to 3 map to data entries 0 to 2.
				wuliuArray=new String[data.length()+1][2];
				wuliuArray[0][0]="⊙请选择";
				wuliuArray[0][1]="-1";
				for(int i=0;i<data.length();i++){
					wuliuArray[i+1][0]= "⊙"+data.getJSONObject(i).getString("cat_name") ;
					wuliuArray[i+1][1]=data.getJSONObject(i).getString("cat_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			setListClassAdapter();
		}
		// A spinner also reports its initial selection, so position 0 triggers a request with id
		// "-1".
		addAttrs_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				Log.d("选中分类",wuliuArray[arg2][0]);
				dataJson(wuliuArray[arg2][1]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	private void setListAdapter(List<TypegoodsBean> list) {
		// The first result creates the adapter; later results reuse it through onChange instead of
		// rebuilding the list view.
		if(adapter==null){
			adapter = new cn.daldetor.jingcai.page.Adapter.GoodsAddAdapter(GoodsAttrsActivity.this, list,1);
			listview.setAdapter(null);
			listview.setAdapter(adapter);	
		}else{
			adapter.onChange(list);
		}

	}
	private void setListClassAdapter(){
		if(wuliuArray==null||wuliuArray.length==0)return;
		String json2 []=new String[wuliuArray.length];
		for(int i=0;i<wuliuArray.length;i++){
			json2[i]= wuliuArray[i][0];		
		}
		ArrayAdapter<String> adapter2 = new ArrayAdapter<>(GoodsAttrsActivity.this, R.layout.spinner_layout, json2);
		addAttrs_class.setAdapter(null);
		addAttrs_class.setAdapter(adapter2);
	}	
	public void clickTV(View view){
		finish();	
	}
	public void clickTV02(View view){ //完成
		ArrayList <String> lists01= new ArrayList<>();
		ArrayList <String> lists02= new ArrayList<>();
		ArrayList <String> lists03= new ArrayList<>();
		// lists is null until a category response arrives; finishing then returns three empty
		// lists.
		for(int i=0;lists!=null&&i<lists.size();i++){
			// A row is returned only if a real value was chosen and a price was typed. shop_price
			// is never null here because both dataJson and addListChange set it to "".
			if(lists.get(i).attrs!=null&&!lists.get(i).attrs.equals("请选择")&&!lists.get(i).shop_price.equals("")){
				lists01.add(lists.get(i).id.toString());
				lists02.add(lists.get(i).attrs.toString());
				lists03.add(lists.get(i).shop_price.toString());
			}
		}
		Intent intent=new Intent();
		intent.putStringArrayListExtra("attr_id_list", lists01);
		intent.putStringArrayListExtra("attr_value_list",lists02);
		intent.putStringArrayListExtra("attr_price_list",lists03);
		// The last requested cat_id, which may be "-1", or null if no selection ever fired.
		intent.putExtra("goods_types",goods_types);
		setResult(RESULT_OK,intent);
		finish();
	}
	private void dataJson(String id) {
		// Stored before the request, so it follows the latest selection even if a response never
		// arrives.
		goods_types=id;
		String url = AddressData.URLhead + "?c=goods&a=get_attr_list&cat_id=" + id;
		Log.d("属性url：", url);
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Responses that arrive while the activity is finishing are ignored.
				if (!GoodsAttrsActivity.this.isFinishing()){
					lists = new ArrayList<>();
					try {
						JSONObject data=response.getJSONObject("data");
						// getString turns a JSON null into the text "null", so this catches a
						// category with no attributes.
						if(data.getString("goods_attr").equals("null")){
							if(id.equals("-1")){
							 Toast.makeText(GoodsAttrsActivity.this, "请先选择", Toast.LENGTH_LONG).show();
							}else{
								Toast.makeText(GoodsAttrsActivity.this, "暂无信息", Toast.LENGTH_LONG).show();
							}
							lists.clear();
							if(adapter!=null){
								adapter.onChange(lists);
							}
							return;
						}
						JSONArray content = data.getJSONArray("goods_attr");
						for(int i=0;i<content.length();i++){		
							TypegoodsBean bean=new TypegoodsBean();							
							bean.name=content.getJSONObject(i).getString("attr_name");
							bean.id=content.getJSONObject(i).getString("attr_id");
							bean.shop_price="";
							// Steps of 2 leave room for duplicates at +0.01 each. Attribute 1 sits
							// at 2, its copies at 2.01 and 2.02, all below attribute 2 at 4.
							// sortMax records the highest sort used so far for that attribute.
							bean.sort=i*2;
							bean.sortMax=i*2;
							bean.volume="0";
							// An empty attr_values leaves attrArray null. Otherwise entry 0 is the
							// placeholder and column 1 of each row is left unset.
							if(!content.getJSONObject(i).getString("attr_values").equals("")){
								JSONArray contentA = content.getJSONObject(i).getJSONArray("attr_values");
								bean.attrArray=new String[contentA.length()+1][2];
								bean.attrArray[0][0]="请选择";
								for(int f=0;f<contentA.length();f++){
									bean.attrArray[f+1][0]=contentA.get(f).toString();
								}
							}								
							lists.add(bean);
						}	
						sortList(lists);
						setListAdapter(lists);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Every Volley failure, not only a timeout, shows the same timeout message.
				Toast.makeText(GoodsAttrsActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		// The tag lets onDestroy cancel any request still pending.
		jr.setTag("GoodsAttrsActivity2");
		Myapplication.getHttpQueues().add(jr);
	}
	@Override
	public void onBackPressed(){
		finish();
	}
	@Override
	public void onSoftKeyboardOpened(int keyboardHeightInPx) {
		Log.d("键盘111", ">>>>>>>>>>>>");
	}

	@Override
	public void onSoftKeyboardClosed() {
		Log.d("键盘22", ">>>>>>>>>>>>");
	}

	@Override
	protected void onDestroy() {
		setContentView(R.layout.a);
		Myapplication.getHttpQueues().cancelAll("GoodsAttrsActivity2");
		if(applyvip_backbtn!=null){
			applyvip_backbtn.setImageBitmap(null);
			applyvip_backbtn.setOnClickListener(null);
			applyvip_backbtn=null;
		}
		listview.setAdapter(null);
		addAttrs_class.setOnItemSelectedListener(null);
		addAttrs_class.setAdapter(null);
		if(lists!=null){
			lists.clear();
		}
		listview=null;
		lists=null;
		adapter=null;		
		addAttrs_class=null;
		itemPrice=null;
		super.onDestroy();
	}

	//自定义list排序
	private void sortList(List<TypegoodsBean> lstData){
		Collections.sort(lstData, new Comparator<TypegoodsBean>() {

			@Override
			public int compare(TypegoodsBean lhs, TypegoodsBean rhs) {

				// Orders rows by ascending sort, which keeps duplicates right after the attribute
				// they came from.
				return (lhs.sort>rhs.sort )? 1:(lhs.sort==rhs.sort)? 0:(lhs.sort<rhs.sort)?-1:0;
			}
		});
	}
	//新添加列表
	public void addListChange(int position){
		// position indexes the current sorted list. The copy keeps the source's name, id and
		// option array, with an empty price and volume "1".
		TypegoodsBean bean=new TypegoodsBean();
		bean.name=lists.get(position).name;
		bean.id=lists.get(position).id;
		// Placed just after the source's last copy. With sortMax 2 the copy gets 2.01, and the
		// source's sortMax becomes 2.01, so the next copy gets 2.02.
		bean.sort=lists.get(position).sortMax+0.01;
		bean.shop_price="";
		bean.volume="1";
		// The same array object is shared, so the copy and its source offer identical options.
		bean.attrArray= lists.get(position).attrArray;
		lists.add(bean);
		lists.get(position).sortMax=bean.sort;

		sortList(lists);
		setListAdapter(lists);
	}
	//删除列表
	public void delListChange(int position){
		// position indexes the current sorted list, as shown in the list view.
		lists.remove(position);
		sortList(lists);
		setListAdapter(lists);
	}
	//修改列表
	public void valueListChange(int position,String value,int typeMAn){
		Log.d("修改item",position+">>>值："+value+">>");
		// typeMAn 1 stores the chosen value in attrs; any other value stores it as shop_price.
		if(typeMAn==1)
			lists.get(position).attrs =value;
		else
			lists.get(position).shop_price=value;
	}
	public void showText(View v,View gv,int position){
		// gv must be the row's EditText; its current text is saved right away as that row's price.
		itemPrice=(EditText)gv;
		itemPosition=position;
		valueListChange(itemPosition,itemPrice.getText().toString(),2);
	}


}
