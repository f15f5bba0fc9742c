/*
 * Shows a terminal customer list for one supplier, filtered by line, group, rank, stage and label.
 * It also serves label and stage pickers whose results go to TerminalCustomer or
 * PatrolShopManageDetails. onCreate reads the supplier id from preferences and calls downData,
 * which fills the four spinner lists and the label groups, then runs the first search. changeData
 * resets paging before each new search, and onLoad fetches further pages into the same listBean.
 * showWindow builds one popup for every picker; its tag argument chooses label picking (1, 2, 5)
 * or stage picking (3, 4). Picking a distributor in onActivityResult swaps the supplier id and
 * reloads both the options and the list.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.Distribution_Customer_2_1Adapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.Distribution_Customer_2_1bean;
import cn.daldetor.jingcai.page.FlowRadioGroup;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.LoadListView.ILoadListener;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManageDetails;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TerminalManagerment extends BaseActivity implements ILoadListener{
	/**
	 * Set in onCreate to the latest created instance; onDestroy clears it while it is still this one.
	 */
	public static TerminalManagerment instance;
	/**
	 * Content view of the most recent popup, inflated again on each showWindow call.
	 */
	private View view;
	/**
	 * Holds only the last label group built by showWindow; each group's options are also kept in
	 * maptv.
	 */
	private FlowRadioGroup frGroup;
	private LinearLayout newcustomerLayout;
	private PopupWindow popupWindow;
	private AutoCompleteTextView search_exit;
	private ImageButton back,search_go;
	private LoadListView listview;
	/**
	 * Rows of the customer list, appended page by page and emptied by changeData; the list adapter
	 * is built on this same list.
	 */
	private List<Distribution_Customer_2_1bean> listBean = new ArrayList<Distribution_Customer_2_1bean>();
	private Distribution_Customer_2_1Adapter mAdapter;
	/**
	 * Name keyword sent as user_name; copied from the search box on every changeData.
	 */
	private String keys = "";
	private Spinner downSp0,downSp1,downSp2,downSp3;
	private TextView downSp4,recordNum,distributor;
	/**
	 * Spinner option lists for line, group and rank. downData and downData02 replace them with new
	 * lists on each call, so position 0 is always the header entry.
	 */
	private List<Distribution_Customer_2_1bean> listBeanSp0,listBeanSp1,listBeanSp2;
	/**
	 * listBeanSp3 holds stage options and also feeds the stage picker; listBeanSp4 holds one entry
	 * per label group that has sub-labels.
	 */
	public List<Distribution_Customer_2_1bean> listBeanSp3,listBeanSp4;
	private Distribution_Customer_2_1Adapter mAdapterSp1,mAdapterSp2,mAdapterSp3,mAdapterSp0;
	/**
	 * Label selection rows for pickers with tag 2 or 5: column 0 is the picked label id, column 1
	 * its name and column 2 the group's label id.
	 */
	public String [][]select_stv;
	/**
	 * The rows the open popup reads and writes. showWindow points it at selecttv or select_stv, so
	 * item clicks change that array directly.
	 */
	private String [][]select_tv;
	/**
	 * Label selection behind the list page's own filter (tag 1); its ids become label_id on
	 * confirm.
	 */
	private String [][]selecttv;
	private TextView textTrue = null;
	/**
	 * Maps a label group's index to the option TextViews in that group, so a click can reset the
	 * other options in its group.
	 */
	private Map<Object,List<Object>> maptv = new HashMap<Object,List<Object>>();
	/**
	 * Filters posted by searchData. user_type starts as "3", the id given to the group header and
	 * to the group "all" entry. info_type is "1" until a distributor is picked.
	 */
	private String user_type = "3",info_type="1",rank_id = "",label_id = "",member_stage_id = "",member_line_id = "";
	/**
	 * page is the next page to request and starts at 1; pagecount is read from each non-empty
	 * search response.
	 */
	private int page = 1,pagecount = 1;
	/**
	 * supplier_uid is the id behind every request. suid stays empty until a distributor is picked,
	 * then holds that distributor's id.
	 */
	private String supplier_uid = "",suid = "";
	/**
	 * Registers with AppClose and publishes instance before the first request, so code that uses
	 * instance can reach this page while data loads.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terminal_managerment);
		AppClose.getInstance().addActivity(TerminalManagerment.this);
		instance = this;

		supplier_uid = sps.getString("user_id", "");
		// The progress indicator shown here is dismissed by searchData's response, or by either
		// error path.
		BaseActivity.show();
		init();
		// The search starts only after the filter options arrive, because downData calls
		// searchData while info_type is "1".
		downData(0);
		
	}
	
	private void downData(final int termid){
		// The lists are replaced before the request is sent, so until the response arrives the
		// spinner guards see only empty lists.
		listBeanSp0 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp1 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp2 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp3 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp4 = new ArrayList<Distribution_Customer_2_1bean>();
		final String downDate = AddressData.URLhead+"?c=user&a=user_administer&user_id="+supplier_uid+"&type=1";
		Log.i("out", downDate);
		JsonObjectRequest cnDownDatas = new JsonObjectRequest(Request.Method.GET,downDate,null,new Listener<JSONObject>() {
			public void onResponse(JSONObject arg0) {
				try{
					// Any errcode other than "0" closes the page and shows the server's
					// errorMessage.
					if (arg0.getString("errcode").equals("0")) {
						JSONObject jsonData = arg0.getJSONObject("data");
						
						Distribution_Customer_2_1bean djcbean = new Distribution_Customer_2_1bean();
						djcbean.name = "线路";
						djcbean.id = "";
						listBeanSp0.add(djcbean);
						// The server sends a missing array as the literal text "null", so it is
						// compared as a string before getJSONArray is tried.
						if (!jsonData.getString("member_line").equals("null")) {
							
							JSONArray jsonArray = jsonData.getJSONArray("member_line");
							Distribution_Customer_2_1bean djcbean1 = new Distribution_Customer_2_1bean();
							djcbean1.name = "全部";
							djcbean1.id = "";
							listBeanSp0.add(djcbean1);
							for (int i = 0; i < jsonArray.length(); i++) {
								Distribution_Customer_2_1bean djcbean2 = new Distribution_Customer_2_1bean();
								djcbean2.name = jsonArray.getJSONObject(i).getString("member_line_name");
								djcbean2.id = jsonArray.getJSONObject(i).getString("member_line_id");
								listBeanSp0.add(djcbean2);
							}
						}
						
						// The group list uses id "3" for both its header and its "all" entry, the
						// same as the default user_type, so picking "all" restores the default.
						Distribution_Customer_2_1bean djcbean1 = new Distribution_Customer_2_1bean();
						djcbean1.name = "分组";
						djcbean1.id = "3";
						listBeanSp1.add(djcbean1);
						if (!jsonData.getString("user_from").equals("null")) {
							
							JSONArray jsonArray = jsonData.getJSONArray("user_from");
							Distribution_Customer_2_1bean djcbean2 = new Distribution_Customer_2_1bean();
							djcbean2.name = "全部";
							djcbean2.id = "3";
							listBeanSp1.add(djcbean2);
							for (int i = 0; i < jsonArray.length(); i++) {
								Distribution_Customer_2_1bean djcbean3 = new Distribution_Customer_2_1bean();
								djcbean3.name = jsonArray.getJSONObject(i).getString("name");
								djcbean3.id = jsonArray.getJSONObject(i).getString("ID");
								listBeanSp1.add(djcbean3);
							}
						}
		
						Distribution_Customer_2_1bean djcbean2 = new Distribution_Customer_2_1bean();
						djcbean2.name = "级别";
						djcbean2.id = "";
						listBeanSp2.add(djcbean2);
						if (!jsonData.getString("ranks").equals("null")) {
					
							JSONArray jsonArray = jsonData.getJSONArray("ranks");
							Distribution_Customer_2_1bean djcbean3 = new Distribution_Customer_2_1bean();
							djcbean3.name = "全部";
							djcbean3.id = "";
							listBeanSp2.add(djcbean3);
							for (int i = 0; i < jsonArray.length(); i++) {
								Distribution_Customer_2_1bean djcbean4 = new Distribution_Customer_2_1bean();
								djcbean4.name = jsonArray.getJSONObject(i).getString("rank_name");
								djcbean4.id = jsonArray.getJSONObject(i).getString("rank_id");
								listBeanSp2.add(djcbean4);
							}
						}
	
						Distribution_Customer_2_1bean djcbean3 = new Distribution_Customer_2_1bean();
						djcbean3.name = "阶段";
						djcbean3.id = "";
						listBeanSp3.add(djcbean3);
						if (!jsonData.getString("member_stage").equals("null")) {
							
							JSONArray jsonArray = jsonData.getJSONArray("member_stage");
							Distribution_Customer_2_1bean djcbean4 = new Distribution_Customer_2_1bean();
							djcbean4.name = "全部";
							djcbean4.id = "";
							listBeanSp3.add(djcbean4);
							for (int i = 0; i < jsonArray.length(); i++) {
								Distribution_Customer_2_1bean djcbean5 = new Distribution_Customer_2_1bean();
								djcbean5.name = jsonArray.getJSONObject(i).getString("member_stage_name");
								djcbean5.id = jsonArray.getJSONObject(i).getString("member_stage_id");
								listBeanSp3.add(djcbean5);
							}
						}
			
						// All three selection arrays get one row per label group, including groups
						// with no sub-labels. Only groups whose labels are not "null" go into
						// listBeanSp4 and get their column 2 filled.
						if (!jsonData.getString("label").equals("null")) {
							JSONArray jsonArray = jsonData.getJSONArray("label");
							// Rebuilding these arrays drops any label selection made before this
							// response.
							select_tv = new String[jsonArray.length()][2];
							select_stv = new String[jsonArray.length()][3];
							selecttv = new String[jsonArray.length()][2];
					
							
							for (int i = 0; i < jsonArray.length(); i++) {
								String labels = jsonArray.getJSONObject(i).getString("labels");
								Distribution_Customer_2_1bean djcbean6 = new Distribution_Customer_2_1bean();
								djcbean6.label_id = jsonArray.getJSONObject(i).getString("label_id");
								djcbean6.label_name = jsonArray.getJSONObject(i).getString("label_name");
								if (!labels.equals("null")) {
									JSONArray jsonArray3 = jsonArray.getJSONObject(i).getJSONArray("labels");
									List<Map<String, Object>> billlist = new ArrayList<Map<String, Object>>();
									for (int i1 = 0; i1 < jsonArray3.length(); i1++) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("label_id", jsonArray3.getJSONObject(i1).getString("label_id"));
										map.put("label_name", jsonArray3.getJSONObject(i1).getString("label_name"));
										billlist.add(map);
									}
									djcbean6.listmap = billlist;
									listBeanSp4.add(djcbean6);
									select_stv[i][2]=jsonArray.getJSONObject(i).getString("label_id");
								}
							}
						}
						
						// Adapters are set only while the spinners exist; they are null after
						// onDestroy.
						if (downSp0 != null) {
							mAdapterSp0 = new Distribution_Customer_2_1Adapter(TerminalManagerment.this, listBeanSp0,2);
							downSp0.setAdapter(mAdapterSp0);
						}
						
						if (downSp1 != null) {
							mAdapterSp1 = new Distribution_Customer_2_1Adapter(TerminalManagerment.this, listBeanSp1,2);
							downSp1.setAdapter(mAdapterSp1);
						}
						if (downSp2 != null) {
							mAdapterSp2 = new Distribution_Customer_2_1Adapter(TerminalManagerment.this, listBeanSp2,2);
							downSp2.setAdapter(mAdapterSp2);
						}
						if (downSp3 != null) {
							mAdapterSp3 = new Distribution_Customer_2_1Adapter(TerminalManagerment.this, listBeanSp3,2);
							downSp3.setAdapter(mAdapterSp3);
						}
						
						// info_type is "0" after a distributor is picked; onActivityResult then
						// calls changeData itself, so the search is not run twice.
						if (info_type.equals("1")) {
							searchData();
						}
						
					}else {
						// finish() comes before the Toast; the Toast still shows, because it uses
						// the application's toast queue.
						finish();
						Toast.makeText(TerminalManagerment.this, arg0.getString("errorMessage"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e){
					// A parse failure only hides the progress indicator; the option lists keep
					// whatever was added before the bad field.
					BaseActivity.dismiss();
					e.printStackTrace();
				}
			}
		}, new ErrorListener() {
			// Network failure keeps the page open and asks the user to reload.
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				BaseActivity.dismiss();
				Toast.makeText(TerminalManagerment.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		// The tag lets onDestroy cancel this request.
		cnDownDatas.setTag("tmCndownDatas");
		Myapplication.getHttpQueues().add(cnDownDatas);
	}
	
	/**
	 * Same option loading as downData but for the id suid2, and on success it opens the picker
	 * popup with showWindow(parent, v, tag) instead of searching.
	 */
	private void downData02(final View parent,final View v,final int tag,String suid2){
		listBeanSp0 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp1 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp2 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp3 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp4 = new ArrayList<Distribution_Customer_2_1bean>();
		// supplier_uid is not changed here; only this request and the resulting option lists use
		// suid2.
		final String downDate = AddressData.URLhead+"?c=user&a=user_administer&user_id="+suid2+"&type=1";
		Log.i("out 02", downDate);
		JsonObjectRequest cnDownDatas = new JsonObjectRequest(Request.Method.GET,downDate,null,new Listener<JSONObject>() {
			public void onResponse(JSONObject arg0) {
				try{
					
					if (arg0.getString("errcode").equals("0")) {
						JSONObject jsonData = arg0.getJSONObject("data");
						
						Distribution_Customer_2_1bean djcbean = new Distribution_Customer_2_1bean();
						djcbean.name = "线路";
						djcbean.id = "";
						listBeanSp0.add(djcbean);
						if (!jsonData.getString("member_line").equals("null")) {
							
							JSONArray jsonArray = jsonData.getJSONArray("member_line");
							Distribution_Customer_2_1bean djcbean1 = new Distribution_Customer_2_1bean();
							djcbean1.name = "全部";
							djcbean1.id = "";
							listBeanSp0.add(djcbean1);
							for (int i = 0; i < jsonArray.length(); i++) {
								Distribution_Customer_2_1bean djcbean2 = new Distribution_Customer_2_1bean();
								djcbean2.name = jsonArray.getJSONObject(i).getString("member_line_name");
								djcbean2.id = jsonArray.getJSONObject(i).getString("member_line_id");
								listBeanSp0.add(djcbean2);
							}
						}

						Distribution_Customer_2_1bean djcbean1 = new Distribution_Customer_2_1bean();
						djcbean1.name = "分组";
						djcbean1.id = "3";
						listBeanSp1.add(djcbean1);
						if (!jsonData.getString("user_from").equals("null")) {
							
							JSONArray jsonArray = jsonData.getJSONArray("user_from");
							Distribution_Customer_2_1bean djcbean2 = new Distribution_Customer_2_1bean();
							djcbean2.name = "全部";
							djcbean2.id = "3";
							listBeanSp1.add(djcbean2);
							for (int i = 0; i < jsonArray.length(); i++) {
								Distribution_Customer_2_1bean djcbean3 = new Distribution_Customer_2_1bean();
								djcbean3.name = jsonArray.getJSONObject(i).getString("name");
								djcbean3.id = jsonArray.getJSONObject(i).getString("ID");
								listBeanSp1.add(djcbean3);
							}
						}
		
						Distribution_Customer_2_1bean djcbean2 = new Distribution_Customer_2_1bean();
						djcbean2.name = "级别";
						djcbean2.id = "";
						listBeanSp2.add(djcbean2);
						if (!jsonData.getString("ranks").equals("null")) {
					
							JSONArray jsonArray = jsonData.getJSONArray("ranks");
							Distribution_Customer_2_1bean djcbean3 = new Distribution_Customer_2_1bean();
							djcbean3.name = "全部";
							djcbean3.id = "";
							listBeanSp2.add(djcbean3);
							for (int i = 0; i < jsonArray.length(); i++) {
								Distribution_Customer_2_1bean djcbean4 = new Distribution_Customer_2_1bean();
								djcbean4.name = jsonArray.getJSONObject(i).getString("rank_name");
								djcbean4.id = jsonArray.getJSONObject(i).getString("rank_id");
								listBeanSp2.add(djcbean4);
							}
						}
	
						Distribution_Customer_2_1bean djcbean3 = new Distribution_Customer_2_1bean();
						djcbean3.name = "阶段";
						djcbean3.id = "";
						listBeanSp3.add(djcbean3);
						if (!jsonData.getString("member_stage").equals("null")) {
							
							JSONArray jsonArray = jsonData.getJSONArray("member_stage");
							Distribution_Customer_2_1bean djcbean4 = new Distribution_Customer_2_1bean();
							djcbean4.name = "全部";
							djcbean4.id = "";
							listBeanSp3.add(djcbean4);
							for (int i = 0; i < jsonArray.length(); i++) {
								Distribution_Customer_2_1bean djcbean5 = new Distribution_Customer_2_1bean();
								djcbean5.name = jsonArray.getJSONObject(i).getString("member_stage_name");
								djcbean5.id = jsonArray.getJSONObject(i).getString("member_stage_id");
								listBeanSp3.add(djcbean5);
							}
						}
			
						if (!jsonData.getString("label").equals("null")) {
							JSONArray jsonArray = jsonData.getJSONArray("label");
							select_tv = new String[jsonArray.length()][2];
							select_stv = new String[jsonArray.length()][3];
							selecttv = new String[jsonArray.length()][2];
					
							
							for (int i = 0; i < jsonArray.length(); i++) {
								String labels = jsonArray.getJSONObject(i).getString("labels");
								Distribution_Customer_2_1bean djcbean6 = new Distribution_Customer_2_1bean();
								djcbean6.label_id = jsonArray.getJSONObject(i).getString("label_id");
								djcbean6.label_name = jsonArray.getJSONObject(i).getString("label_name");
								if (!labels.equals("null")) {
									JSONArray jsonArray3 = jsonArray.getJSONObject(i).getJSONArray("labels");
									List<Map<String, Object>> billlist = new ArrayList<Map<String, Object>>();
									for (int i1 = 0; i1 < jsonArray3.length(); i1++) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("label_id", jsonArray3.getJSONObject(i1).getString("label_id"));
										map.put("label_name", jsonArray3.getJSONObject(i1).getString("label_name"));
										billlist.add(map);
									}
									djcbean6.listmap = billlist;
									listBeanSp4.add(djcbean6);
									select_stv[i][2]=jsonArray.getJSONObject(i).getString("label_id");
								}
							}
						}
						
						if (downSp0 != null) {
							mAdapterSp0 = new Distribution_Customer_2_1Adapter(TerminalManagerment.this, listBeanSp0,2);
							downSp0.setAdapter(mAdapterSp0);
						}
						if (downSp1 != null) {
							mAdapterSp1 = new Distribution_Customer_2_1Adapter(TerminalManagerment.this, listBeanSp1,2);
							downSp1.setAdapter(mAdapterSp1);
						}
						if (downSp2 != null) {
							mAdapterSp2 = new Distribution_Customer_2_1Adapter(TerminalManagerment.this, listBeanSp2,2);
							downSp2.setAdapter(mAdapterSp2);
						}
						if (downSp3 != null) {
							mAdapterSp3 = new Distribution_Customer_2_1Adapter(TerminalManagerment.this, listBeanSp3,2);
							downSp3.setAdapter(mAdapterSp3);
						}
						
						// The popup opens only after the lists for suid2 are built, because
						// showWindow reads listBeanSp3 and listBeanSp4.
						showWindow(parent, v, tag);
						
					}else {
						finish();
						Toast.makeText(TerminalManagerment.this, arg0.getString("errorMessage"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e){
					BaseActivity.dismiss();
					e.printStackTrace();
				}
			}
		}, new ErrorListener() {
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				BaseActivity.dismiss();
				Toast.makeText(TerminalManagerment.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		// A separate tag, so onDestroy can cancel this request apart from the page's own option
		// request.
		cnDownDatas.setTag("cndownDatas02");
		Myapplication.getHttpQueues().add(cnDownDatas);
	}
	
	/**
	 * Starts a fresh search: takes the current keyword, empties the rows, goes back to page 1 and
	 * clears the list's end-of-data state.
	 */
	public void changeData(){
		keys = search_exit.getText().toString();
		listBean.clear();
		// over(false) re-enables loading more, which the last search may have turned off when it
		// ran out of rows.
		listview.over(false);
		page =1;
		if (mAdapter != null) {			
			// The adapter shares listBean, so this notify shows the cleared list at once, before
			// the response arrives.
			mAdapter.notifyDataSetChanged();
		}
		// Makes the results area visible again if it was hidden.
		if (newcustomerLayout.getVisibility() == View.GONE) {
			newcustomerLayout.setVisibility(View.VISIBLE);
		}
		searchData();
	}
	/**
	 * 搜索
	 */
	
	private void searchData(){
		// Posts every current filter and the page number to the search endpoint. The rows returned
		// are appended to listBean, so changeData must clear it first for a new query. onLoad
		// calls this with page already increased.
		String searchData = AddressData.URLhead+"?c=terminal&a=search_user";
		JSONObject postData = new JSONObject();
		try {
			postData.put("user_id", supplier_uid);
			postData.put("user_name",keys);
			postData.put("user_type", user_type);
			postData.put("rank_id", rank_id);
			postData.put("label_id", label_id);
			postData.put("member_stage_id", member_stage_id);
			postData.put("member_line_id", member_line_id);
			postData.put("page", page);
			postData.put("info", info_type);
			System.out.println("搜索post"+postData);
		} catch (JSONException e3) {
			e3.printStackTrace();
		}
		JsonObjectRequest sortDatas = new JsonObjectRequest(Request.Method.POST,searchData,postData,new Listener<JSONObject>() {
			public void onResponse(JSONObject arg0) {
				try {
					// A response that arrives after finish() is ignored, so no views of a closing
					// page are touched.
					if (TerminalManagerment.this.isFinishing()) {
						
					}else {
						JSONObject jsonData = arg0.getJSONObject("data");
						// A "null" row value means no rows for this page. On page 1 it shows the
						// empty message and a zero count; on any page it turns load-more off.
						if (!jsonData.getString("row").equals("null")) {
							
							// Throws NumberFormatException, which is not a JSONException, if
							// pagecount is not a number.
							pagecount = Integer.valueOf(jsonData.getString("pagecount"));
							JSONArray jsonArray = jsonData.getJSONArray("row");
							for (int i = 0; i < jsonArray.length(); i++) {
								Distribution_Customer_2_1bean bean = new Distribution_Customer_2_1bean();
								bean.id = jsonArray.getJSONObject(i).getString("user_id");
								bean.user_name = jsonArray.getJSONObject(i).getString("user_name");
								bean.user_amount = jsonArray.getJSONObject(i).getString("tang_money");
								bean.mobile_phone = jsonArray.getJSONObject(i).getString("mobile_phone");
								bean.store_number = jsonArray.getJSONObject(i).getString("store_number");
								// procurement_amount is filled from buy_amout and buy_amout from
								// procurement_amount; the adapter reads these fields by their bean
								// names.
								bean.procurement_amount =jsonArray.getJSONObject(i).getString("buy_amout");
								bean.buy_amout =jsonArray.getJSONObject(i).getString("procurement_amount");
								bean.infoo = "0";
								listBean.add(bean);
							}
							// The whole accumulated list is passed each time, not only the new
							// page.
							showListView(listBean);
							// zongshu is the server's total match count, not the number of rows
							// loaded so far.
							recordNum.setText("筛选出："+jsonData.getString("zongshu")+"条数据");
						}else {
							
							if (page == 1) {
								Toast.makeText(TerminalManagerment.this, "暂无数据", Toast.LENGTH_SHORT).show();
								recordNum.setText("筛选出："+"0"+"条数据");
							}
							listview.over(true);
						}
						// loadComplete runs for both the row and the no-row case, so the list's
						// footer loading state ends either way.
						listview.loadComplete();
						BaseActivity.dismiss();
					}
					
				}catch (JSONException e1) {
					e1.printStackTrace();
					BaseActivity.dismiss();
				}
			}
		}, new ErrorListener() {
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				BaseActivity.dismiss();
				Toast.makeText(TerminalManagerment.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		// Volley waits 20 s for the first attempt and retries once. With multiplier 1.0 the
		// timeout doubles, so the retry waits up to 40 s.
		sortDatas.setRetryPolicy(new DefaultRetryPolicy( 1000*20,//超时时间
				1,//最大尝试次数
				1.0f));
		// The tag lets onDestroy cancel pending searches.
		sortDatas.setTag("pswsjsonDatas");
		Myapplication.getHttpQueues().add(sortDatas);
	}
	
	/**
	 * The first call creates the list adapter in mode 1 and registers this activity as the
	 * load-more listener. Later calls hand the list to onDataChange.
	 */
	private void showListView(List<Distribution_Customer_2_1bean> listBean){
		
		if (mAdapter == null) {
			
			listview.setInterface(this);
			mAdapter = new Distribution_Customer_2_1Adapter(this, listBean,1);
			if (listview != null) {
				// Clearing the adapter before setting the new one makes the list drop views tied
				// to any earlier adapter.
				listview.setAdapter(null);
				listview.setAdapter(mAdapter);
			}
			
		}else {
			mAdapter.onDataChange(listBean,1);
		}
	}

	/**
	 * Called by LoadListView when the user reaches the end of the list. The next page is requested
	 * after a 1500 ms delay.
	 */
	@Override
	public void onLoad() {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// page rises only inside the delayed task, so the request carries the new number;
				// page 1 becomes 2 for the first load-more.
				page++;
				searchData();
			}
		}, 1500);
	}
	
	/**
	 * Opens a picker for another page. While suid is empty, the options for suid2 are fetched
	 * first; otherwise the lists that downData loaded for the picked distributor are reused. Both
	 * paths pass v as showWindow's parent argument.
	 */
	public void tagData(final View v,final View parent,final int tag,String suid2){
		if (suid.equals("")) {
			downData02(v,parent,tag,suid2);
		}else {
			
			showWindow(v, parent,tag);
		}
	}
	
	/**
	 * Builds a focusable popup below the anchor. Tags 1, 2 and 5 list label groups with
	 * multi-group selection, confirm and clear. Tags 3 and 4 list the stages and apply one on tap.
	 * Results go to this page (1), TerminalCustomer (2, 3) or PatrolShopManageDetails (4, 5).
	 */
	@SuppressLint("InflateParams")
	public void showWindow(final View parent,final View v,final int tag) {

		// A new view, and below a new PopupWindow, is made on every call, and the option views are
		// rebuilt each time.
		view = LayoutInflater.from(this).inflate(R.layout.distribution_morecheck,null);
	    //////////////////////////////////////////////////////
	    LinearLayout moreCheckLayout = (LinearLayout) view.findViewById(R.id.distribution_morecheckLayout);
	    TextView confirmText = (TextView) view.findViewById(R.id.distribution_confirmTV);
	    TextView moreCheckText = (TextView) view.findViewById(R.id.distribution_morecheckTV);
	    final TextView choise = (TextView) view.findViewById(R.id.distribution_choise);
	    //////////////////////////////////////////////////////
	    popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
	    
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	  // Label pickers are capped at 60% of the screen height, for example 1152 px on a 1920 px
	  // display. Stage pickers keep wrap_content.
	  if ((tag!=3)&&(tag!=4))  popupWindow.setHeight(dm.heightPixels*6/10);

		popupWindow.setFocusable(true);// 这里如果不设为true，点击外面的区域，监听不到。
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that a touch outside the popup dismisses it along with
		// the outside-touchable flag.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 得到宽高
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// 这里控制弹出窗口的位置
		int[] location = new int[2];
		// Stage pickers open at the parent's top; the others open that far down plus v's height,
		// so they sit below the anchor row.
		parent.getLocationOnScreen(location);
		if ((tag==3)||(tag==4)){popupWindow.showAtLocation(parent, Gravity.TOP,0, 
				location[1]	);	}
		else{popupWindow.showAtLocation(parent, Gravity.TOP,0, 
				location[1]+ v.getHeight());}
		// Removes the option views from the newly inflated layout before they are added again
		// below.
		moreCheckLayout.removeAllViews();
	   // Aliasing: after this, edits to select_tv also change selecttv (tag 1) or select_stv (tags
	   // 2 and 5), even if the popup is closed without confirming. Tags 3 and 4 leave select_tv as
	   // it was.
	   if(tag==1)select_tv=selecttv;
	   if((tag==2)||(tag==5))select_tv=select_stv;
	   if((tag==2)||(tag==5)){moreCheckText.setVisibility(View.GONE);confirmText.setText("确定修改");}
	  // Shows the current picks at once for label pickers. Stage pickers hide both buttons,
	  // because a tap on a stage applies it.
	  if ((tag!=3)&&(tag!=4)){ choise(choise);}
	  else{moreCheckText.setVisibility(View.GONE);confirmText.setVisibility(View.GONE);}//阶段
		// Confirm turns the picked rows into comma-joined id and name strings and sends them to
		// the target chosen by tag.
		confirmText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				StringBuffer tagsidStringBuffer = new StringBuffer();
			    StringBuffer tagsNameStringBuffer = new StringBuffer();
				// Joins the picked rows in row order, skipping empty ones. Rows {"12","A"},
				// {null,null}, {"7","B"} give tagIds "12,7" and tagNames "A,B".
				for (int i = 0; i < select_tv.length; i++) {
					if (select_tv[i][0] != null) {
						if (tagsidStringBuffer.length() != 0) {
							tagsidStringBuffer.append(",");
							tagsNameStringBuffer.append(",");
						}
						tagsidStringBuffer.append(select_tv[i][0]);
						tagsNameStringBuffer.append(select_tv[i][1]);
					}
				}
				String tagIds=tagsidStringBuffer.toString();
				String tagNames=tagsNameStringBuffer.toString();
				// Tag 1 applies the labels as this page's filter and reloads from page 1.
				if(tag==1){	
				label_id=tagIds;
				selecttv=select_tv;
				changeData();
				}
				// Tags 2 and 5 write through the other page's static instance, so that page must
				// still be alive when confirm is pressed.
				if(tag==2){
					select_stv=select_tv;
					TerminalCustomer.instance.couponsitem_attr_stag.setText(tagNames);
					TerminalCustomer.instance.couponsitem_attr_stag.setTag(tagIds);
					TerminalCustomer.instance.updataTage(tagIds, "");
					}
				if(tag==5){
					PatrolShopManageDetails.instance.tagContent.setText(tagNames);
					PatrolShopManageDetails.instance.tagContent.setTag(tagIds);
					PatrolShopManageDetails.instance.updataTage(tagIds, "");
				}
				popupWindow.dismiss();
			}
		});
		// For tag 1 the clear button drops every label pick and reloads the list. For other label
		// tags this button is hidden.
		moreCheckText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				

				if(tag==1){
			//清空已选标签
			label_id=""	;	
		    // New arrays are sized by the number of label groups that have sub-labels, not by the
		    // label array from the server.
		    select_tv = new String[listBeanSp4.size()][2];
		    selecttv = new String[listBeanSp4.size()][2];
			changeData();
				}
				popupWindow.dismiss();
			}
		});
		
		if ((tag!=3)&&(tag!=4)){
		
		// One title and one FlowRadioGroup per label group. The title's tag holds the group index,
		// which the item click uses as the row in select_tv.
		for (int i = 0; i < listBeanSp4.size(); i++) {
			final TextView title = new TextView(this);
			title.setText(listBeanSp4.get(i).label_name);
			title.setTag(i);
			title.setTextColor(Color.parseColor("#18b4e7"));
			title.setTextSize(16);
			title.setPadding(0, 0, 0, 6);
			LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lay.setMargins(12, 0, 2, 12);

			// A new group view is made for each label group, so frGroup ends up holding the last
			// one.
			frGroup = new FlowRadioGroup(this);
			int srinum = listBeanSp4.get(i).listmap.size();
			List<Object> groupOptions = new ArrayList<Object>();
			for (int j = 0; j < srinum; j++) {
				final TextView itemText = new TextView(this);
				itemText.setText(listBeanSp4.get(i).listmap.get(j).get(
						"label_name").toString());
				itemText.setTag(listBeanSp4.get(i).listmap.get(j).get(
						"label_id").toString());
				// An option starts red if any row of select_tv already holds its label id;
				// otherwise it starts grey.
				boolean dt=false;
				for (int l = 0; l < select_tv.length; l++) {
					if(select_tv[l][0]!=null){
					if (select_tv[l][0].equals(
								listBeanSp4.get(i).listmap.get(j).get("label_id").toString()))	{
							dt=true;						
						}	
					}
					}
				if (dt) itemText.setTextColor(Color
							.parseColor("#ff0033"));
					else itemText.setTextColor(Color
							.parseColor("#333333"));
					itemText.setTextSize(16);
					itemText.setPadding(15, 0, 15, 2);
					
					frGroup.addView(itemText);
					groupOptions.add(itemText);
					itemText
							.setOnClickListener(new OnClickListener() {

								// Keeps at most one pick per group, and a second tap on the picked
								// option removes it. Example: group 0 has A (id 12) and B (id 13).
								// Tapping grey A sets row 0 to {12, A}, turns A red and B grey.
								// Tapping A again clears row 0 and turns A grey.
								public void onClick(View v) {
									int ID = Integer.parseInt(title
											.getTag().toString());
									TextView aText = itemText;
								
									// The row is written before the colour check, so the deselect
									// branch below must clear it again.
									select_tv[ID][0] = itemText.getTag().toString();
									select_tv[ID][1] = itemText.getText().toString();
									// Only the entry whose key equals the tapped group's index is
									// visited; maptv keys are the Integer indexes put below.
									for (int k = 0; k < maptv.size(); k++) {
										if (k == ID) {
											List<Object> mems = maptv
													.get(k);
											for (int m = 0; m < mems.size(); m++) {
												textTrue = (TextView) mems
														.get(m);
												if (aText == textTrue) {
													// Colour is the selection state; the option text
													// colour decides whether this tap adds or removes
													// the pick.
													if (itemText.getCurrentTextColor() == Color
															.parseColor("#ff0033")) {
														itemText
																.setTextColor(Color
																		.parseColor("#333333"));
														select_tv[ID][0] = null;
														select_tv[ID][1] = null;
													} else {
														itemText
																.setTextColor(Color
																		.parseColor("#ff0033"));
														
													}
												} else {
													// Any other option in the same group goes grey,
													// since its pick was just replaced in the row.
													textTrue
															.setTextColor(Color
																	.parseColor("#333333"));
												}
											}
										}
									}	
									// Refreshes the picked summary after every tap.
									choise(choise);
								}
							});
				}
				
				// Options are stored by group index so the click handler above can find the
				// group's other options.
				maptv.put(i, groupOptions);
				moreCheckLayout.addView(title);
				moreCheckLayout.addView(frGroup, lay);
			}
		}
		else{
			// Stage picker: entries 0 and 1 are the header and the "all" entry, so only real
			// stages from index 2 on are listed. With a "null" member_stage the list has only the
			// header and the popup is empty.
			for (int i = 0; i < listBeanSp3.size(); i++) {
				if (i>1){
				final TextView title1 = new TextView(this);
				title1.setText(listBeanSp3.get(i).name);
				// The stage id rides on the view's tag and is read back on tap.
				title1.setTag(listBeanSp3.get(i).id);//设置ID
				title1.setTextColor(Color.parseColor("#18b4e7"));
				title1.setTextSize(16);
				title1.setPadding(0, 0, 0, 6);
				title1.setOnClickListener(new OnClickListener() {
					@Override																								
					public void onClick(View v) {
										
						
						String idstr=title1.getText().toString();
						String idint=title1.getTag().toString();
						// Tag 3 updates TerminalCustomer and tag 4 updates
						// PatrolShopManageDetails, each through its static instance. An empty
						// label argument sends only the stage id.
						if(tag==3){
						TerminalCustomer.instance.couponsitem_attr_stage.setText(idstr);
						TerminalCustomer.instance.couponsitem_attr_stage.setTag(idint);
						TerminalCustomer.instance.updataTage("", idint);}
						else{
							PatrolShopManageDetails.instance.stageContent.setText(idstr);
							PatrolShopManageDetails.instance.stageContent.setTag(idint);
							PatrolShopManageDetails.instance.updataTage("", idint);
						}
						popupWindow.dismiss();
					}
				});
					
					moreCheckLayout.addView(title1);
			}
		}
		}
	}
	/**
	 * Lists the names of every picked row, comma-joined, after the fixed prefix, and hides the
	 * view when nothing is picked. Rows {12, A}, {null, null}, {7, B} give the prefix followed by
	 * "A,B".
	 */
	private void choise(TextView choise){
		StringBuffer tagNumStringBuffer = new StringBuffer();
	    for (int i = 0; i < select_tv.length; i++) {
			if (select_tv[i][0] != null) {
				System.out.println(">-tag>" + select_tv[i][0]+">>>"+ select_tv[i][1]);
				if (tagNumStringBuffer.length() != 0) {
					tagNumStringBuffer.append(",");
				}
				tagNumStringBuffer.append(select_tv[i][1]);
			}
		}
		// When nothing is picked, the text is reset to the bare prefix as well as hidden.
		if (tagNumStringBuffer.length() == 0) {
			choise.setVisibility(View.GONE);
			choise.setText("已选择：");
		} else {
			choise.setVisibility(View.VISIBLE);
			choise.setText("已选择：" + tagNumStringBuffer.toString());
		}
	}
	public void addTerminal(View v){
		startActivity(new Intent(TerminalManagerment.this, TerminalAddCustomer.class));
	}
	/**
	 * Request code 1 is the one onActivityResult handles for the distributor pick.
	 */
	public void chioceDistributorClick(View v){
		Intent intent = new Intent(TerminalManagerment.this, TerminalDistributor.class);
		intent.putExtra("terminalRrom", "TerminalManagerment");
		startActivityForResult(intent, 1);
	}
	
	/**
	 * When the closeJX preference is "1", back opens the distributor picker instead of leaving, so
	 * the page is not closed until a distributor is chosen. The back button in init has the same
	 * rule.
	 */
	@Override
	public void onBackPressed() {
		
		if (sps.getString("closeJX", "").equals("1")) {
			Intent intent = new Intent(TerminalManagerment.this, TerminalDistributor.class);
			intent.putExtra("terminalRrom", "TerminalManagerment");
			startActivityForResult(intent, 1);
		}else{
			finish();
		}
	}
	
	/**
	 * Binds views and wires the handlers. Must run after setContentView and before downData,
	 * because the option response sets adapters on the spinners found here.
	 */
	private void init(){
		search_exit = (AutoCompleteTextView) findViewById(R.id.distribution_newcustomer_search_exit);
    	back = (ImageButton) findViewById(R.id.distribution_newcustomer_back);
    	search_go = (ImageButton) findViewById(R.id.distribution_newcustomer_search_go);
    	listview = (LoadListView) findViewById(R.id.distribution_newcustomer_listview);
    	downSp0 = (Spinner) findViewById(R.id.distribution_newcustomer_sp0);
    	downSp1 = (Spinner) findViewById(R.id.distribution_newcustomer_sp1);
    	downSp2 = (Spinner) findViewById(R.id.distribution_newcustomer_sp2);
    	downSp3 = (Spinner) findViewById(R.id.distribution_newcustomer_sp3);
    	downSp4 = (TextView) findViewById(R.id.distribution_newcustomer_sp4);

    	recordNum =  (TextView) findViewById(R.id.distribution_newcustomer_record);
    	newcustomerLayout = (LinearLayout) findViewById(R.id.distribution_newcustomerLayout);

    	distributor = (TextView) findViewById(R.id.terminal_managerment_distributor);
   	    	
    	back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sps.getString("closeJX", "").equals("1")) {
					Intent intent = new Intent(TerminalManagerment.this, TerminalDistributor.class);
					intent.putExtra("terminalRrom", "TerminalManagerment");
					startActivityForResult(intent, 1);
				}else{
					finish();
				}
				
			}
		});
    	search_go.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeData();				
			}
		});
    	// Opens the customer detail page for the tapped row, passing suid as sUid; suid is empty
    	// until a distributor is picked.
    	listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(TerminalManagerment.this,TerminalCustomer.class);
				String uid = listBean.get(arg2).id;
				String uName = listBean.get(arg2).user_name;
				intent.putExtra("uid", uid);
				intent.putExtra("uName", uName);
				intent.putExtra("sUid", suid);
				startActivity(intent);
				
			}
		});
    	//线路、分组、级别、阶段筛选
    	
    	downSp0.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Position 0 is the header entry. Ignoring it also skips the selection a Spinner
			// reports when its adapter is first set, so setting adapters does not trigger a
			// reload. The size check guards against lists replaced while a request is pending.
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				if (position != 0 && position < listBeanSp0.size()) {
					member_line_id = listBeanSp0.get(position).id;
					changeData();
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
    	
    	downSp1.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				if (position != 0 && position < listBeanSp1.size()) {
					// Picking the "all" entry (position 1) sets user_type back to "3" and reloads.
					user_type = listBeanSp1.get(position).id;
					changeData();
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
    	downSp2.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				if (position != 0 && position < listBeanSp2.size()) {
					rank_id = listBeanSp2.get(position).id;
					changeData();
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
    	downSp3.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				if (position != 0 && position < listBeanSp3.size()) {
					member_stage_id = listBeanSp3.get(position).id;
					changeData();
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
    	
    	// Opens the list page's own label picker. The anchor is passed as both parent and v, so
    	// the popup opens below it.
    	downSp4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing opens until the option response has produced at least one label group.
				if (listBeanSp4 == null|| listBeanSp4.size() == 0) {
					return;
				}
				showWindow(v,downSp4,1);
			}
		});
    	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picked distributor becomes the new supplier for every request. All filters except
		// user_type are cleared.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String distributor_name = data.getStringExtra("supplier_name");
			supplier_uid = data.getStringExtra("supplier_uid");
			suid=data.getStringExtra("supplier_uid");
			
			distributor.setText(distributor_name);
			// With info_type "0", downData only rebuilds the options; changeData below runs the
			// search, which posts info "0".
			info_type = "0";
			rank_id = "";
			label_id = "";
			member_stage_id = "";
			member_line_id = "";
			downData(0);
			changeData();
		}
	}
	
	/**
	 * Volley does not deliver responses for cancelled requests, so their listeners don't touch the
	 * fields nulled below.
	 */
	@Override
	protected void onDestroy() {
		// Search and filter requests are cancelled here by their tags.
		Myapplication.getHttpQueues().cancelAll("pswsjsonDatas");
		Myapplication.getHttpQueues().cancelAll("tmCndownDatas");
		Myapplication.getHttpQueues().cancelAll("cndownDatas02");
		// Clears the static reference only if no newer instance has replaced it.
		if (instance == this) {
			instance = null;
		}
		
		// Handlers and adapters are detached before the fields are nulled.
		back.setOnClickListener(null);
		downSp4.setOnClickListener(null);
		search_go.setOnClickListener(null);
		listview.setAdapter(null);
		downSp0.setAdapter(null);
		downSp1.setAdapter(null);
		downSp2.setAdapter(null);
		downSp3.setAdapter(null);
		
		listBean.clear();
		// The five option lists are created together in downData and downData02, so a non-null
		// first list means all five exist.
		if(listBeanSp0!=null){
		listBeanSp0.clear();
		listBeanSp1.clear();
		listBeanSp2.clear();
		listBeanSp3.clear();
		listBeanSp4.clear();}
		// Every field is nulled, so any code on this instance that runs after this point finds
		// nulls.
		newcustomerLayout = null;
		frGroup = null;
		maptv = null;
		select_stv=select_tv=selecttv=null;
		search_exit = null;
    	back = null;
    	search_go = null;
    	listview = null;
    	listBean  = null;
    	mAdapter = null;
    	keys = null;
    	downSp0 = null;
    	downSp1 = null;
    	downSp2 = null;
    	downSp3 = null;
    	downSp4 = null;
    	recordNum = null;
    	distributor = null;
    	listBeanSp0 = null;
    	listBeanSp1 = null;
    	listBeanSp2 = null;
    	listBeanSp3 = null;
    	listBeanSp4 = null;
    	
    	mAdapterSp1 = null;
    	mAdapterSp2 = null;
    	mAdapterSp3  = null;
    	mAdapterSp0 = null;
    	
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
