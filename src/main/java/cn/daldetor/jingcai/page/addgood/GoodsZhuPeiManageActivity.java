/*
 * Loads the two lists (JSON keys zhuliao and peiliao) of one goods item from the server, shows the
 * one chosen by the typeZP extra, and lets the user select rows and delete them. orderDatajson
 * fetches the item by the good_ID extra and rebuilds listZhu and listPei. It then submits pooled
 * tasks that send messages 1 and 2 to mHandler, which binds or refreshes the matching adapter. The
 * all and none buttons set yes_or_no and selection_or_cancel before reloading, and those flags
 * decide during parsing whether each row is checked and whether its id goes into MoSelects_z or
 * MoSelects_p. After a successful delete, or on back navigation, the calling edit screen chosen by
 * the daibianji and goodOrcaipu extras is told to refresh before this screen finishes.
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
import android.widget.AdapterView;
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

public class GoodsZhuPeiManageActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Static handle to the live screen, set in onCreate and cleared in onDestroy only while it
	 * still points to this instance.
	 */
	public static GoodsZhuPeiManageActivity Instance;
	private String bianjiPrice;// 判断代编辑的跳转
	private String goodOrcaipu;// 判断菜谱的跳转
	private String stringExtraid;// 添加的商品id
	private String stringExtratype;// 是从主料还是配料跳转过来的 1主料，2配料
	private List<GoodZuoLiaoBean> listZhu = new ArrayList<GoodZuoLiaoBean>();
	private List<GoodZuoLiaoBean> listPei = new ArrayList<GoodZuoLiaoBean>();
	private GoodsZhuPeiManageAdapter adapterZhu;// 主料
	private GoodsZhuPeiManageAdapter adapterPei;// 配料

	private TextView order_allchoice;// 全选
	private TextView order_nochoice;// 无
	private SpAccountListview goodsedit_zhu;// 主料
	private SpAccountListview goodedit_pei_lv;// 配料
	private TextView goodmanage_del;

	/**
	 * Both selections map accessories_id to itself and are replaced with fresh objects at the
	 * start of every orderDatajson call, so a reload drops earlier picks unless select-all adds
	 * them again.
	 */
	public JSONObject MoSelects_z;// 主料-选择要修改的条目
	public JSONObject MoSelects_p;// 配料-选择要修改的条目

	/**
	 * 进行数据的更新
	 */
	private Handler mHandler = new Handler() {
		// The Handler is created with the activity, so it is bound to that thread's looper, and
		// binding in changeLayout1 and changeLayout2 runs there even though the messages are sent
		// from MyThreadPool tasks; codes other than 1 and 2 are ignored.
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				changeLayout1();
				break;
			case 2:
				changeLayout2();
				break;
			}
		};
	};

	/**
	 * 主料条目修改的标志
	 */
	private boolean selection_or_cancel;
	/**
	 * Row index to checked flag, shared by both lists: orderDatajson fills it for listZhu and then
	 * for listPei. With 3 zhuliao rows and 2 peiliao rows, keys 0 and 1 end with the peiliao pass
	 * value and key 2 keeps the zhuliao one, though both passes write the same boo value.
	 */
	public Map<Integer, Boolean> mCBFlag = new HashMap<Integer, Boolean>();
	/**
	 * Parsing touches row checkboxes only while this is true: with selection_or_cancel also true,
	 * every row is checked and its id recorded; with it false, every row is unchecked; while this
	 * is false, each bean keeps its default.
	 */
	public boolean yes_or_no = false;// 主料配料界面全选或者无的标志
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goods_manage);
		AppClose.getInstance().addActivity(this);
		Instance = this;
		// The extras are read before initView because the list visibility there depends on typeZP.
		stringExtraid = getIntent().getStringExtra("good_ID");
		stringExtratype = getIntent().getStringExtra("typeZP");
		bianjiPrice = getIntent().getStringExtra("daibianji");
		goodOrcaipu = getIntent().getStringExtra("goodOrcaipu");
		// 主料、配料
		initView();
		// 主料、配料数据
		orderDatajson(false);

	}

	private void initView() {
		ImageButton order_back = (ImageButton) findViewById(R.id.order_back);// 返回
		order_allchoice = (TextView) findViewById(R.id.order_allchoice);
		order_nochoice = (TextView) findViewById(R.id.order_nochoice);
		goodsedit_zhu = (SpAccountListview) findViewById(R.id.goodsedit_zhu_gva);
		goodedit_pei_lv = (SpAccountListview) findViewById(R.id.goodedit_pei_lv);
		goodmanage_del = (TextView) findViewById(R.id.goodmanage_del);

		// A typeZP other than "1" or "2" leaves both lists at the layout's own visibility.
		if ("1".equals(stringExtratype)) {// 从主料添加跳转
			goodsedit_zhu.setVisibility(View.VISIBLE);
			goodedit_pei_lv.setVisibility(View.GONE);
		} else if ("2".equals(stringExtratype)) {
			goodsedit_zhu.setVisibility(View.GONE);
			goodedit_pei_lv.setVisibility(View.VISIBLE);
		}
		order_back.setOnClickListener(this);
		order_allchoice.setOnClickListener(this);
		order_nochoice.setOnClickListener(this);
		goodmanage_del.setOnClickListener(this);
	}

	/**
	 * 请求主料、配料数据并刷新列表
	 */
	private void orderDatajson(final boolean boo) {
		// The none button nulls both selections, and this reset is what makes them usable again on
		// the next load.
		MoSelects_z = new JSONObject();
		MoSelects_p = new JSONObject();
		String url = AddressData.URLhead + "?c=goods&a=edit_goods&goods_id="
				+ stringExtraid;

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							// getString throws JSONException when data is missing, and the catch
							// below only prints it; an empty or "null" data string skips the whole
							// update, so lists and views stay as they were.
							if (response.getString("data") != null
									&& !"".equals(response.getString("data"))
									&& !"null".equals(response.getString("data"))) {
								JSONObject jsonObjectData = response
										.getJSONObject("data");
								// Cleared per response, so overlapping loads do not repeat rows.
								listZhu.clear();
								listPei.clear();
								// zhuliao may arrive as an empty string or the text null instead
								// of an array; then listZhu stays empty and mCBFlag is not touched
								// by this pass.
								if (!jsonObjectData.getString("zhuliao")
										.equals("")
										&& !jsonObjectData.getString("zhuliao")
												.equals("null")
										&& jsonObjectData.getString("zhuliao") != null) {
									JSONArray jsonzhu = jsonObjectData
											.getJSONArray("zhuliao");
									int nums = jsonzhu.length();
									for (int i = 0; i < nums; i++) {
										GoodZuoLiaoBean bean = new GoodZuoLiaoBean();
										bean.zhuid = jsonzhu.getJSONObject(i)
												.getString("accessories_id");
										bean.goodsid = jsonzhu.getJSONObject(i)
												.getString("goodsid");
										bean.zhuname = jsonzhu.getJSONObject(i)
												.getString("name");

										bean.zhufenliang = jsonzhu.getJSONObject(
												i).getString("num");
										bean.zhudanjia = jsonzhu.getJSONObject(i)
												.getString("price");
										bean.zhuzongjia = jsonzhu.getJSONObject(i)
												.getString("amount");
										bean.zhudanwei = jsonzhu.getJSONObject(i)
												.getString("goods_unit");
										if(yes_or_no){
											if(selection_or_cancel){
												bean.checkbox_z = true;
												if (MoSelects_z != null) {
													MoSelects_z.put(bean.zhuid,
															bean.zhuid);
												}
											}else{
												bean.checkbox_z = false;
											}
										}		
										listZhu.add(bean);
									}
									// boo carries the select-all state: true from the all button,
									// and from setDataUpdate only when both flags are true.
									if(boo){
										for (int i = 0; i < listZhu.size(); i++) {
											mCBFlag.put(i, true);
										}
									}else{
										for (int i = 0; i < listZhu.size(); i++) {
											mCBFlag.put(i, false);
										}
									}	
								}

								// Message 1 is sent even when zhuliao was empty, so changeLayout1
								// still runs and finds nothing to bind.
								MyThreadPool.submit(new Runnable() {
									@Override
									public void run() {
										mHandler.sendEmptyMessage(1);
									}

								});
								// Same handling as zhuliao, filling listPei and the peiliao
								// selection, followed by message 2.
								if (!jsonObjectData.getString("peiliao").equals(
										"")
										&& !jsonObjectData.getString("peiliao")
												.equals("null")
										&& jsonObjectData.getString("peiliao") != null) {
									JSONArray jsondaipei = jsonObjectData
											.getJSONArray("peiliao");
									for (int i = 0; i < jsondaipei.length(); i++) {
										GoodZuoLiaoBean beans = new GoodZuoLiaoBean();
										beans.peiid = jsondaipei.getJSONObject(i)
												.getString("accessories_id");
										beans.goodsid = jsondaipei
												.getJSONObject(i).getString(
														"goodsid");
										beans.peiname = jsondaipei
												.getJSONObject(i).getString(
														"name");

										beans.peifenliang = jsondaipei
												.getJSONObject(i).getString(
														"num");
										beans.peidanjia = jsondaipei
												.getJSONObject(i).getString(
														"price");
										beans.peizongjia = jsondaipei
												.getJSONObject(i).getString(
														"amount");
										beans.peidanwei = jsondaipei
												.getJSONObject(i).getString(
														"goods_unit");
										if(yes_or_no){
											if(selection_or_cancel){
												beans.checkbox_p = true;
												if (MoSelects_p != null) {
													MoSelects_p.put(beans.peiid,
															beans.peiid);
												}
											}else{
												beans.checkbox_p = false;
											}
										}
										
										listPei.add(beans);
									}
									if(boo){
										for (int i = 0; i < listPei.size(); i++) {
											mCBFlag.put(i, true);
										}
									}else{
										for (int i = 0; i < listPei.size(); i++) {
											mCBFlag.put(i, false);
										}
									}
								}
								MyThreadPool.submit(new Runnable() {
									@Override
									public void run() {
										mHandler.sendEmptyMessage(2);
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
						Toast.makeText(GoodsZhuPeiManageActivity.this, "数据请求失败",
								Toast.LENGTH_SHORT).show();

					}
				});
		// Volley's policy here is a 20000 ms timeout, one retry, and a backoff multiplier of 1.0,
		// so the retry also waits 20 s.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1,
				1.0f));
		// The tag lets requests of this kind be cancelled by name through the Volley queue.
		jsonObjectRequest.setTag("zhuliaoshow");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	private void changeLayout1() {

		// With an empty list no adapter is created or told to refresh, and no listener is set.
		if (listZhu.size() != 0) {
			// The first non-empty load creates the adapter on listZhu; later loads pass the
			// refilled list and typeZP to setChanges instead of building a new one.
			if (adapterZhu == null) {
				adapterZhu = new GoodsZhuPeiManageAdapter(this, listZhu,
						stringExtratype);
				goodsedit_zhu.setAdapter(null);
				goodsedit_zhu.setAdapter(adapterZhu);
			} else {
				adapterZhu.setChanges(listZhu, stringExtratype);
			}
			// The listener is set again on each refresh and reads listZhu at click time, so
			// position maps to the row as currently loaded.
			goodsedit_zhu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(GoodsZhuPeiManageActivity.this,
							GoodsEditSearchActivity.class);
					// Type "1" marks the row as coming from the zhuliao list; the row's id, amount
					// fields, name and unit are passed so the search screen receives its current
					// values.
					intent.putExtra("typeZP", "1");
					intent.putExtra("good_ID", stringExtraid);
					intent.putExtra("accessories_id", listZhu.get(position).zhuid);
					intent.putExtra("num", listZhu.get(position).zhufenliang);
					intent.putExtra("name", listZhu.get(position).zhuname);
					intent.putExtra("price", listZhu.get(position).zhudanjia);
					intent.putExtra("amount", listZhu.get(position).zhuzongjia);
					intent.putExtra("goods_unit", listZhu.get(position).zhudanwei);
					startActivity(intent);
				}
			});
		

		}
	}

	private void changeLayout2() {

		if (listPei.size() != 0) {

			if (adapterPei == null) {
				adapterPei = new GoodsZhuPeiManageAdapter(this, listPei,
						stringExtratype);
				goodedit_pei_lv.setAdapter(null);
				goodedit_pei_lv.setAdapter(adapterPei);
			} else {
				adapterPei.setChanges(listPei, stringExtratype);

			}
			goodedit_pei_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(GoodsZhuPeiManageActivity.this,
							GoodsEditSearchActivity.class);
					// Same as the zhuliao click, but type "2" and the peiliao fields of the row.
					intent.putExtra("typeZP", "2");
					intent.putExtra("good_ID", stringExtraid);
					intent.putExtra("accessories_id", listPei.get(position).peiid);
					intent.putExtra("num", listPei.get(position).peifenliang);
					intent.putExtra("name", listPei.get(position).peiname);
					intent.putExtra("price", listPei.get(position).peidanjia);
					intent.putExtra("amount", listPei.get(position).peizongjia);
					intent.putExtra("goods_unit", listPei.get(position).peidanwei);
					startActivity(intent);
				}
			});

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Setting both flags makes the reload check every row and put every id into the
		// selections.
		case R.id.order_allchoice:
			// Both lists are emptied first so the old rows leave them while the reload runs.
			if (listZhu != null) {
				listZhu.clear();
			}
			if (listPei != null) {
				listPei.clear();
			}
			yes_or_no = true;
			selection_or_cancel = true;
			orderDatajson(true);
			break;
		// Clearing both flags makes the reload uncheck every row; the selections are nulled here
		// and recreated empty by orderDatajson.
		case R.id.order_nochoice:
			if (listZhu != null) {
				listZhu.clear();
			}
			if (listPei != null) {
				listPei.clear();
			}
			yes_or_no = false;
			selection_or_cancel = false;
			MoSelects_z = null;
			MoSelects_p = null;
			orderDatajson(false);
			break;

		// Only the selection of the list shown for this typeZP is offered for deletion; with
		// another typeZP no dialog appears.
		case R.id.goodmanage_del:// 删除选中的条目
			if ("1".equals(stringExtratype)) {// 从主料添加跳转
				dialogDelSome(MoSelects_z);
			}
			if ("2".equals(stringExtratype)) {// 从配料添加跳转
				dialogDelSome(MoSelects_p);
			}
			System.out.println("选中的主料条目" + MoSelects_z.toString());
			System.out.println("选中的配料条目" + MoSelects_p.toString());
			break;

		// Unless goodOrcaipu is "caipu", the caller is told to refresh before finishing: the
		// screen for "bj" in the daibianji extra, otherwise the regular edit screen.
		case R.id.order_back:
			if(!"caipu".equals(goodOrcaipu)){
				if("bj".equals(bianjiPrice)){
					//代编辑添加商品跳转
					GoodsEditDaiBianActivity.instance.setChangeData();
				}else{
					//正常点添加商品跳转
					GoodsEditActivity.instance.setChangeData();
				}
			}
			
			finish();
			break;
		}
	}

	/**
	 * Nothing is sent until the positive button is pressed; the negative button only closes the
	 * dialog, and setCancelable(false) stops a back press from dismissing it.
	 */
	private void dialogDelSome(final JSONObject gids) {
		// 确认后删除选中的原料
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("你确定删除吗？")
				.setCancelable(false)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								deleteClick(gids);
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}

	/**
	 * 提交选中的accessories_id进行删除
	 */
	private void deleteClick(JSONObject jsonObject) {
		String url = AddressData.URLhead
				+ "?c=goods&a=accessories_delete";

		System.out.println("--删除原料返回url :" + url);
		JSONObject mJSONObject = new JSONObject();
		try {
			// The whole selection object goes under accessories_id, for example
			// {"accessories_id":{"12":"12","15":"15"}} when two rows were picked.
			mJSONObject.put("accessories_id", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("--删除原料传递信息 :" + mJSONObject);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
				url, mJSONObject, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						try {
							System.out.println("--删除原料返回errorMessage信息 :"
									+ jsonObject.getString("errorMessage"));
							System.out.println("--删除原料返回errcode信息 :"
									+ jsonObject.getString("errcode"));
							// Only errcode "0" counts as success; any other code shows the failure
							// toast and reloads through setDataUpdate, while a missing field
							// throws into the catch with no toast.
							if ("0".equals(jsonObject.getString("errcode"))) {
								System.out.println("--删除原料返回信息 :"
										+ jsonObject.getString("errorMessage"));
								Toast.makeText(GoodsZhuPeiManageActivity.this,
										"删除成功", Toast.LENGTH_SHORT).show();
								// Same caller refresh as the back button, so the edit screen
								// reflects the deletion before this one closes.
								if(!"caipu".equals(goodOrcaipu)){
									if("bj".equals(bianjiPrice)){
										//代编辑添加商品跳转
										GoodsEditDaiBianActivity.instance.setChangeData();
									}else{
										//正常点添加商品跳转
										GoodsEditActivity.instance.setChangeData();
									}
								}
								finish();

							} else {
								Toast.makeText(GoodsZhuPeiManageActivity.this,
										"删除失败", Toast.LENGTH_SHORT).show();
								setDataUpdate();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						volleyError.printStackTrace();
						Toast.makeText(GoodsZhuPeiManageActivity.this, "数据请求失败",
								Toast.LENGTH_SHORT).show();
					}
				});

		// Tagged separately from the load request so deletes can be cancelled by their own name.
		jsonObjectRequest.setTag("deleteYL");
		Myapplication.getHttpQueues().add(jsonObjectRequest);

	}

	/**
	 * 条目删除之后重新载入数据
	 */
	public void setDataUpdate() {
		if (listZhu != null) {
			listZhu.clear();
		}
		if (adapterZhu != null) {
			adapterZhu.notifyDataSetChanged();
		}
		if (listPei != null) {
			listPei.clear();
		}
		if (adapterPei != null) {
			adapterPei.notifyDataSetChanged();
		}
		orderDatajson(yes_or_no && selection_or_cancel);
	}
	
	/**
	 * Mirrors the on-screen back button: the caller refresh chosen by goodOrcaipu and daibianji
	 * runs after the default back handling.
	 */
	@Override
	public void onBackPressed() {//重载物理键返回键
		super.onBackPressed();
		if(!"caipu".equals(goodOrcaipu)){
			if("bj".equals(bianjiPrice)){
				//代编辑添加商品跳转
				GoodsEditDaiBianActivity.instance.setChangeData();
			}else{
				//正常点添加商品跳转
				GoodsEditActivity.instance.setChangeData();
			}
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An older screen being destroyed must not clear Instance once a newer one has already
		// replaced it.
		if (Instance == this) {
			Instance = null;
		}
	}

}
