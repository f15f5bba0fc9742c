/*
 * Shows a goods item's preparation methods as a checkable list, supports select-all and
 * select-none, and deletes the checked ones on the server. onCreate reads the goods id and two
 * routing extras, then orderDatajson fetches the goods record, rebuilds listZuofa and the position
 * flags in mCBFlag, and signals the handler to bind or refresh the adapter. The adapter reads and
 * writes mCBFlag, MoSelects_zf and yes_or_no through the static Instance, so these members are
 * state shared by both classes. Deletion goes through a confirmation dialog and, on success,
 * refreshes the matching edit page before closing.
 */
package cn.daldetor.jingcai.page.addgood;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.SpAccountListview;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 做法管理页面
 */
public class GoodsZuofaManageActivity extends BaseActivity implements View.OnClickListener {

	private TextView order_allchoice, goodmanage_del, order_nochoice;
	private SpAccountListview goodsedit_zuofa;
	private GoodsZuofaManageAdapter adapterZuofa;
	private List<GoodZuoLiaoBean> listZuofa = new ArrayList<GoodZuoLiaoBean>();
	/**
	 * stringExtraid is the goods id placed in the fetch URL; goodOrcaipu and bianjiPrice only
	 * decide which edit page is refreshed after a delete.
	 */
	private String stringExtraid,goodOrcaipu,bianjiPrice;
	/**
	 * Together with yes_or_no, marks a pending select-all: when both are true the next load checks
	 * every row and collects its id.
	 */
	private boolean selection_or_cancel;
	/**
	 * Keys and values are both the method id, so the object acts as a set of selected ids; each
	 * load starts it again empty.
	 */
	public JSONObject  MoSelects_zf;// 选中的做法id
	/**
	 * Set in onCreate; the adapter reaches the selection state through it.
	 */
	public static GoodsZuofaManageActivity Instance=null;//让其他class可以调用该类

	/**
	 * Message 3 is the only one handled; it binds the loaded list to the ListView.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 3:
				changeLayout3();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goods_zuofamanage);
		AppClose.getInstance().addActivity(this);
		Instance=this;
		Intent intent = getIntent();
		stringExtraid = intent.getStringExtra("good_ID");
		bianjiPrice=intent.getStringExtra("daibianji");
		goodOrcaipu=intent.getStringExtra("goodOrcaipu");
		initView();
		orderDatajson(false);
	}

	private void initView() {
		ImageButton order_back = (ImageButton) findViewById(R.id.order_back);
		order_allchoice = (TextView) findViewById(R.id.order_allchoice);
		goodsedit_zuofa = (SpAccountListview) findViewById(R.id.goodsedit_zuofa);
		order_nochoice = (TextView) findViewById(R.id.order_nochoice);
		goodmanage_del = (TextView) findViewById(R.id.goodmanage_del);

		order_back.setOnClickListener(this);
		order_allchoice.setOnClickListener(this);
		order_nochoice.setOnClickListener(this);
		goodmanage_del.setOnClickListener(this);
	}

	/*
	 * 解析json数据
	 */
	private void orderDatajson(final boolean boo) {
		// A fresh object drops ids gathered by the previous load, so the set matches the rows
		// about to be built.
		MoSelects_zf=new JSONObject();
		String productionUrlss = AddressData.URLhead + "?c=goods&a=edit_goods&goods_id=" + stringExtraid;
		System.out.println("--管理做法页面的数据url:"+productionUrlss);
		JsonObjectRequest jsonArrayproduce = new JsonObjectRequest(Request.Method.GET, productionUrlss, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// A missing "data" key throws JSONException, caught below, so nothing
							// changes; an empty or "null" value skips parsing and the refresh
							// message.
							if (response.getString("data") != null && !"".equals(response.getString("data"))
									&& !"null".equals(response.getString("data"))) {
								JSONObject jsonObject = response.getJSONObject("data");
								if (!jsonObject.getString("gongyi").equals("") && !jsonObject.getString("gongyi").equals("null") && jsonObject.getString("gongyi") != null) {
									JSONArray jsonGz = jsonObject.getJSONArray("gongyi");
									listZuofa.clear();
									for (int i = 0; i < jsonGz.length(); i++) {
										GoodZuoLiaoBean bean = new GoodZuoLiaoBean();
										bean.zuofaid = jsonGz.getJSONObject(i).getString("accessories_id");
										bean.goodsid = jsonGz.getJSONObject(i).getString("goodsid");
										bean.zuofaname = jsonGz.getJSONObject(i).getString("goods_con");
										bean.zuofaimage = jsonGz.getJSONObject(i).getString("img");
										bean.zuofachengben = jsonGz.getJSONObject(i).getString("price");
										bean.zuofareadytime = jsonGz.getJSONObject(i).getString("making_time");

										// Only a select-all click leaves yes_or_no true; ticking
										// any checkbox in the adapter clears it, so later loads
										// leave beans unchecked.
										if(yes_or_no){
											if(selection_or_cancel){
												bean.checkbox_zf=true;
												if(MoSelects_zf!=null){
													MoSelects_zf.put(bean.zuofaid, bean.zuofaid);
												}
											}else{
												bean.checkbox_zf=false;
											}
										}

										// The list is cleared per response before rows are
										// appended, so overlapping loads do not repeat rows.
										listZuofa.add(bean);
									}

									// Sets one flag per position, e.g. three rows with boo true
									// give {0=true, 1=true, 2=true}; the adapter reads these to
									// restore each checkbox.
									if(boo){
										for (int i = 0; i < listZuofa.size(); i++) {
											mCBFlag.put(i, true);// 全部选中
										}
									}else{
										for (int i = 0; i < listZuofa.size(); i++) {
											mCBFlag.put(i, false);// 初始化为全部的都不选中
										}
									}

								}
								// The refresh is routed through the handler, created on this
								// activity's UI thread, so changeLayout3 touches views on that
								// thread.
								MyThreadPool.submit(new Runnable() {
									@Override
									public void run() {
										mHandler.sendEmptyMessage(3);
									}
								});

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
					}
				});

		// 20 second timeout, one retry, backoff multiplier 1.0.
		jsonArrayproduce.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		jsonArrayproduce.setTag("zhuliaoshow");
		Myapplication.getHttpQueues().add(jsonArrayproduce);
	}

	/*
	 * 设置或刷新做法列表的适配器
	 */
	private void changeLayout3() {
		// An empty list leaves the adapter untouched; later loads pass the same listZuofa object,
		// so setChanges mainly triggers a redraw.
		if (listZuofa.size() != 0) {
			if (adapterZuofa == null) {
				adapterZuofa = new GoodsZuofaManageAdapter(this, listZuofa,"zfmanage");
				goodsedit_zuofa.setAdapter(null);
				goodsedit_zuofa.setAdapter(adapterZuofa);
			} else {
				adapterZuofa.setChanges(listZuofa,"zfmanage");
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId() ) {
		case R.id.order_back:
			finish();
			break;
		case R.id.order_allchoice:// 全选
			// Cleared first so the old rows leave the list while the reload runs.
			if(listZuofa!=null){
				listZuofa.clear();
			}

			// Select-all reloads from the server rather than flipping flags locally; that load
			// then checks every row and fills MoSelects_zf.
			yes_or_no=true;
			selection_or_cancel=true;
			orderDatajson(true);
			break;
		case R.id.order_nochoice:
			if(listZuofa!=null){
				listZuofa.clear();
			}

			// MoSelects_zf is null only until orderDatajson recreates it as an empty object.
			yes_or_no=false;
			selection_or_cancel=false;
			MoSelects_zf=null;
			orderDatajson(false);
			break;
		case R.id.goodmanage_del:
			// Passes the whole id set gathered from checked rows.
			dialogDelSome(MoSelects_zf);
			break;
		}
	}
	/**
	 * 删除做法
	 */
	private void dialogDelSome(final JSONObject gid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(GoodsZuofaManageActivity.this);
		builder.setMessage("你确定删除吗？").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						deleteClick(gid);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();// 关闭dialog
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * 点击删除做法
	 */
	private void deleteClick(JSONObject gid) {
		String productionUrlss = AddressData.URLhead + "?c=goods&a=accessories_delete";
		JSONObject gidPost = new JSONObject();
		try {
			// The id set is nested as an object under "accessories_id", so one request carries
			// every selected id.
			gidPost.put("accessories_id", gid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest jsonArrayproduce = new JsonObjectRequest(Request.Method.POST, productionUrlss, gidPost,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							System.out.println("--删除工艺返回errorMessage信息 :" + response.getString("errorMessage"));
							System.out.println("--删除工艺返回errcode信息 :" + response.getString("errcode"));
							// errcode "0" means success; a missing key throws and is only logged.
							if("0".equals(response.getString("errcode"))){
								System.out.println("--删除工艺返回信息 :" + response.getString("errorMessage"));
								Toast.makeText(GoodsZuofaManageActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
								// When goodOrcaipu is "caipu" no edit page is refreshed; otherwise
								// "bj" picks the pending-edit page and any other value the normal
								// edit page, each reached through its static instance.
								if(!"caipu".equals(goodOrcaipu)){
									if("bj".equals(bianjiPrice )){
										GoodsEditDaiBianActivity.instance.setChangeData();  //在代编辑页删除做法后数据更新
									}else{
										GoodsEditActivity.instance.setChangeData(); //在编辑页删除做法后数据更新
									}
								}
								GoodsZuofaManageActivity.this.finish();
							}else{
								Toast.makeText(GoodsZuofaManageActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
								// On failure the list is reloaded so rows reflect the server's
								// state.
								setDataUpdate();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(GoodsZuofaManageActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
					}
				});

		jsonArrayproduce.setTag("deleteYL");
		Myapplication.getHttpQueues().add(jsonArrayproduce);
	}

	/*
	 * 删除做法后Item数据更新
	 */
	private void setDataUpdate() {
		if (listZuofa != null) {
			listZuofa.clear();
		}
		if(adapterZuofa!=null){
			adapterZuofa.notifyDataSetChanged();
		}
		if(goodsedit_zuofa!=null){
			// Reloads with every row checked only if a select-all is still in effect; after any
			// manual tick yes_or_no is false and all rows come back unchecked.
			orderDatajson(yes_or_no && selection_or_cancel);
		}
	}
	/**
	 * Maps row position to checked state; rebuilt on each load and updated by the adapter's
	 * checkbox listener.
	 */
	public Map<Integer, Boolean> mCBFlag = new HashMap<Integer, Boolean>();
	/**
	 * Public so the adapter can clear it when the user ticks a box by hand.
	 */
	public boolean yes_or_no=false;

}
