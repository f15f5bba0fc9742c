/*
 * Lets the user pick people and hands the picks back to the screen that opened it, chosen by the
 * "source" extra. jsonData posts a request and appends the parsed rows to listBean. When source
 * contains "jingxiao", each row is a supplier checked in place, tracked by index in jingxiaoArray.
 * Otherwise each row is a category whose people are picked in a popup. Either way the picks
 * collect in dopeopleLi, shown by setChoice and the submit label. Submit copies them into the
 * static instance lists of DailyManageEdit or ZhiLingAddActivity and closes. Requests carry the
 * tag "ExecutePersion" so a new search or onDestroy can cancel them.
 */
package cn.daldetor.jingcai.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.InstructAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.InstructBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.LoadListView.ILoadListener;
import cn.daldetor.jingcai.page.patrolShopManage.DailyManageEdit;

import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExecutePersionActivity extends BaseActivity implements OnClickListener,ILoadListener{
	private ImageButton back;
	private LoadListView mlistview;
	private TextView addInstructPeopleSubmit;
	private Context context;
	private PopupWindow popupWindow;
	private View popupView;
	private TextView addInstructPeople_choice,addInstructPeople_choiceAll;
	/**
	 * One row per supplier in the latest response: [0] holds the user id, or null when unchecked,
	 * and [1] holds the name, or an empty string; selectSend rebuilds dopeopleLi from the non-null
	 * rows.
	 */
	private String[][] jingxiaoArray;
	private InstructAdapter adapter;
	/**
	 * page is sent in the request URL; getLoadData moves to the next page only while page is below
	 * pagecount, and otherwise sets over.
	 */
	private int page=1,pagecount=1;
	private boolean over=false;
	private List<InstructBean> listBean=new ArrayList<InstructBean>();
	/**
	 * TextViews currently picked in the open popup; they are coloured red, and tapping one again
	 * removes it.
	 */
	private List<Object> listTV = new ArrayList<Object>();
	private TextView textTrue = null;
	private String source;
	private AutoCompleteTextView search;
	/**
	 * Each map holds the keys "user_id" and "name"; duplicates are detected by name only.
	 */
	private List<Map<String, String>> dopeopleLi=new ArrayList<Map<String, String>>();;//执行人员名称及id集合
	/**
	 * Set in onCreate so other screens can reach the running instance.
	 */
	public static ExecutePersionActivity instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_execute_persion);
		AppClose.getInstance().addActivity(ExecutePersionActivity.this);
		instance = this;
		// source drives every branch: "newDaily", "do", "send", or a value containing "jingxiao",
		// where "jingxiao01" and "jingxiao02" also change the request and the response key; it
		// must be non-null because initView calls contains on it.
		source=getIntent().getStringExtra("source");
		initView();
		jsonData();
	}
	private void initView() {
		mlistview=(LoadListView) findViewById(R.id.order_manmge_listview);
		addInstructPeopleSubmit=(TextView) findViewById(R.id.addInstructPeopleSubmit);
		addInstructPeople_choice=(TextView) findViewById(R.id.addInstructPeople_choice);
		back=(ImageButton) findViewById(R.id.order_back);
		back.setOnClickListener(this);
		LinearLayout zhiling_jingxiao_searchLayout=(LinearLayout) findViewById(R.id.zhiling_jingxiao_searchLayout);
		addInstructPeople_choiceAll=(TextView) findViewById(R.id.addInstructPeople_choiceAll);
		search=(AutoCompleteTextView) findViewById(R.id.zhiling_jingxiao_search);
		ImageButton zhiling_jingxiao_searchDo=(ImageButton) findViewById(R.id.zhiling_jingxiao_searchDo);
		if (source.contains("jingxiao")) {
			zhiling_jingxiao_searchLayout.setVisibility(View.VISIBLE);
			addInstructPeople_choiceAll.setVisibility(View.VISIBLE);
		}
		zhiling_jingxiao_searchDo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pending pages are cancelled first so a late response cannot append to the
				// cleared list; the reload uses the current search text.
				Myapplication.getHttpQueues().cancelAll("ExecutePersion");
				listBean.clear();
				if (adapter!=null) {
					adapter.notifyDataSetChanged();
				}
				jsonData();
			}
		});
		mlistview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Supplier rows toggle in place (mode 1); other rows open a popup listing their
				// people.
				if (source.contains("jingxiao")) {
					selectSend(position, 1);
				}else{
					showWindow(view, position);
				}
			}
		});
		addInstructPeopleSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each picked map is appended to the target list and the target is refreshed once
				// per entry. "newDaily" goes to DailyManageEdit, "jingxiao" sources go to the send
				// list, and "do" or "send" go to the matching list. With nothing picked, nothing
				// is copied and the screen just closes.
				for (int i = 0; i < dopeopleLi.size(); i++) {
					if (source.equals("newDaily")) {
						DailyManageEdit.instance.peopleList.add(dopeopleLi.get(i));
						DailyManageEdit.instance.setPeople(source);
					}else if (source.contains("jingxiao")) {
						ZhiLingAddActivity.instance.sendpeopleList.add(dopeopleLi.get(i));
						ZhiLingAddActivity.instance.setDoPeople("send");
					}else{
						if (source.equals("do")) {
							ZhiLingAddActivity.instance.dopeopleList.add(dopeopleLi.get(i));
						}
						if (source.equals("send")) {
							ZhiLingAddActivity.instance.sendpeopleList.add(dopeopleLi.get(i));
						}
						ZhiLingAddActivity.instance.setDoPeople(source);
					}
				}
				ExecutePersionActivity.this.finish();
			}
		});
	}
	/**
	 * The label flips between two texts; the first press applies mode 0 to every loaded row, and
	 * the next applies mode 2.
	 */
	public void choiceAll(View v){
		if (addInstructPeople_choiceAll.getText().toString().equals("全选")) {
			addInstructPeople_choiceAll.setText("取消");
			for (int i = 0; i < listBean.size(); i++) {
				selectSend(i, 0);
			}
		}else{
			addInstructPeople_choiceAll.setText("全选");
			for (int i = 0; i < listBean.size(); i++) {
				selectSend(i, 2);
			}
		}
	}
	// mode: 0 = select, 1 = toggle, 2 = deselect
	private void selectSend(int position,int mode) {
		// dopeopleLi is cleared and rebuilt from the whole of jingxiaoArray on each call, so it
		// reflects every checked row, not only this one. Example: with rows 0 and 2 checked,
		// toggling row 1 yields three maps in row order 0, 1, 2.
		dopeopleLi.clear();
		// Modes 0 and 1 fill the slot first; in mode 1, unchecking an already checked row empties
		// it again below.
		if (mode==2) {
			jingxiaoArray[position][0]=null;
			jingxiaoArray[position][1]="";
		}else{
			jingxiaoArray[position][0]=listBean.get(position).user_id;
			jingxiaoArray[position][1]=listBean.get(position).cat_name;
		}
		if (mode==0) {
			listBean.get(position).checkbox=true;
		}else if (mode==2) {
			listBean.get(position).checkbox=false;
		}else{
			// Unchecking a row also puts the select-all label back to its first text.
			if (listBean.get(position).checkbox) {
				listBean.get(position).checkbox=false;
				jingxiaoArray[position][0]=null;
				jingxiaoArray[position][1]="";
				addInstructPeople_choiceAll.setText("全选");
			}else{
				listBean.get(position).checkbox=true;
			}
		}
		if (adapter!=null) {
			adapter.onChage(listBean, 2, "");
		}
		// With mode 2 the list stays empty after the clear above, so deselect-all ends with
		// nothing chosen.
		if (mode!=2) {
			for (int i = 0; i < jingxiaoArray.length; i++) {
				if (jingxiaoArray[i][0]!=null) {
					Map<String, String> map=new HashMap<String, String>();
					map.put("user_id", jingxiaoArray[i][0]);
					map.put("name", jingxiaoArray[i][1]);
					dopeopleLi.add(map);
				}
			}
		}
		// When a toggle leaves every loaded row checked, the label flips as if select-all had been
		// pressed. Example: 3 rows with 2 checked; toggling the third gives size 3, which equals
		// 3.
		if (mode==1 && dopeopleLi.size()==listBean.size()) {
			addInstructPeople_choiceAll.setText("取消");
		}
		setChoice();
	}
	private void jsonData() {
		// info is "1" for "jingxiao01", "2" for "jingxiao02" and "0" otherwise. The user id from
		// sps goes in both the URL and the body, and supplier_name comes from the search box.
		String infoCode="0";
		if (source.equals("jingxiao01")) {
			infoCode="1";
		}
		if (source.equals("jingxiao02")) {
			infoCode="2";
		}
		String url =(AddressData.URLhead+"?c=Instruction&a=departments&user_id="+sps.getString("user_id", "")+"&page="+page);
		JSONObject body=null;
		try{
			body = new JSONObject();
			body.put("user_id",sps.getString("user_id", ""));
			body.put("supplier_name", search.getText().toString());
			body.put("identity", "2");
			body.put("info", infoCode);
			
		} catch ( JSONException e) {
			e.printStackTrace();
		}
		com.umeng.socialize.utils.Log.i("outp", body.toString());
		final JsonObjectRequest request = new JsonObjectRequest(JsonRequest.Method.POST, url, body, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject n) {
				try {
					// errcode "0" means success; any other value closes the screen and toasts the
					// server's errorMessage.
					if(n.getString("errcode").equals("0")){
						JSONObject  data=n.getJSONObject("data");
						if (source.contains("jingxiao")) {
							// Supplier rows come under "supplier" for "jingxiao01" and under
							// "supplier_list" otherwise.
							String string="supplier_list";
							if (source.equals("jingxiao01")) {
								string="supplier";
							}
							// A JSON null reads back through getString as the text "null", so this
							// skips a missing list.
							if (!data.getString(string).equals("null")) {
								JSONArray website=data.getJSONArray(string);
								// Sized to this response, one row per supplier; every slot starts
								// null, meaning unchecked.
								jingxiaoArray=new String[website.length()][2];
								for (int i = 0; i < website.length(); i++) 
								{
									InstructBean ibb=new InstructBean();
									ibb.cat_name=website.getJSONObject(i).getString("supplier_name");
									ibb.user_id=website.getJSONObject(i).getString("user_id");
									ibb.checkbox=false;
									List<Map<String, Object>> listm=new ArrayList<Map<String,Object>>();
									// Each person becomes a user_id/name map; a row without people
									// keeps an empty list, so its popup shows no names.
									if (!website.getJSONObject(i).getString("division_person").equals("null")) {
										JSONArray person=website.getJSONObject(i).getJSONArray("division_person");
										
										for (int j = 0; j < person.length(); j++) {
											
											Map<String, Object> map=new HashMap<String, Object>();
											map.put("user_id", person.getJSONObject(j).getString("user_id"));
											map.put("name", person.getJSONObject(j).getString("name"));
											listm.add(map);
										}
									}
									ibb.listm=listm;
									// Rows are appended, so successive pages and searches
									// accumulate in listBean until it is cleared.
									listBean.add(ibb);
								}
							}
						}else{
							// Category rows carry cat_id instead of user_id and leave checkbox at
							// its default.
							if (!data.getString("division_category").equals("null")) {
								JSONArray website=data.getJSONArray("division_category");
								
								for (int i = 0; i < website.length(); i++) 
								{
									InstructBean ibb=new InstructBean();
									ibb.cat_name=website.getJSONObject(i).getString("cat_name");
									ibb.cat_id=website.getJSONObject(i).getString("cat_id");
									List<Map<String, Object>> listm=new ArrayList<Map<String,Object>>();
									if (!website.getJSONObject(i).getString("division_person").equals("null")) {
										JSONArray person=website.getJSONObject(i).getJSONArray("division_person");
										
										for (int j = 0; j < person.length(); j++) {
											
											Map<String, Object> map=new HashMap<String, Object>();
											map.put("user_id", person.getJSONObject(j).getString("user_id"));
											map.put("name", person.getJSONObject(j).getString("name"));
											listm.add(map);
										}
									}
									ibb.listm=listm;
									listBean.add(ibb);
								}
								
							}
						}
						// The first successful response creates the adapter; later ones pass the
						// accumulated list to it.
						showListView(listBean);
					}else{
						ExecutePersionActivity.this.finish();
						Toast.makeText(ExecutePersionActivity.this, n.getString("errorMessage"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				// A network failure only shows a toast; listBean and the list stay as they were.
				Toast.makeText(ExecutePersionActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		// The tag lets the search button and onDestroy cancel this request.
		request.setTag("ExecutePersion");	
		Myapplication.getHttpQueues().add(request);
	}
	private void showListView(List<InstructBean> listBean2) {
		// The adapter is built once; this also registers the activity as the list's load-more
		// listener.
		if (adapter==null) {
			mlistview.setInterface(ExecutePersionActivity.this);
			adapter = new InstructAdapter(this, listBean2, 2,"");
			if (mlistview!=null) {
				// 清除缓存 
				mlistview.setAdapter(null);
				mlistview.setAdapter(adapter);
			}
		}else{
			adapter.onChage(listBean2, 2,"");
		}
	}
	@Override
	public void onLoad() {
		// Waits 1.5 s before the next page and the completion signal; the null check covers a load
		// firing after onDestroy.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (mlistview!= null){
					getLoadData();
					mlistview.over(over);
					mlistview.loadComplete();
				}
			}
		}, 1500);
	}
	private void getLoadData() {
		// Once set, over stays true and is passed to the list on every later load.
		if (page>=pagecount) {
			over=true;
		}else{
			page++;
			jsonData();
		}
	}
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("position", "总经办");
		data.add(map);
		map = new HashMap<String, Object>();
		map.put("position", "市场部");
		data.add(map);
		map = new HashMap<String, Object>();
		map.put("position", "生产部");
		data.add(map);
		map = new HashMap<String, Object>();
		map.put("position", "销售部");
		data.add(map);
		return data;
	}
	@Override
	protected void onDestroy() {
		// Pending requests are cancelled so their callbacks do not touch views that are released
		// below.
		Myapplication.getHttpQueues().cancelAll("ExecutePersion");
		back.setOnClickListener(null);
		addInstructPeopleSubmit.setOnClickListener(null);
		mlistview.setOnItemClickListener(null);
		mlistview.setAdapter(null);
		mlistview=null;
		back=null;
		addInstructPeopleSubmit=null;
		addInstructPeople_choice=null;
		addInstructPeople_choiceAll=null;
		this.setContentView(R.layout.a);
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		this.finish();
	}
	@SuppressLint("InflateParams") 
	public void showWindow(View parent,final int i){
		LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = layoutInflater.inflate(R.layout.shop_go_who, null);
		final TextView confirmTV = (TextView) popupView.findViewById(R.id.shop_goWho_confirmTV);
		final TextView moreCheckTV = (TextView) popupView.findViewById(R.id.shop_goWho_morecheckTV);
		final ListView lvs = (ListView) popupView.findViewById(R.id.shop_goWho_LVs);
		lvs.setVisibility(View.GONE);
		LinearLayout libraryLayout = (LinearLayout) popupView.findViewById(R.id.shop_goWho_libraryLayout);
		libraryLayout.removeAllViews();
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		popupWindow = new PopupWindow(popupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);

		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		popupWindow.setFocusable(true);

		popupWindow.setOutsideTouchable(true);  

		popupWindow.setBackgroundDrawable(new BitmapDrawable());   

		popupView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED );  

		int popupWidth = popupView.getMeasuredWidth();    //  获取弹出布局的宽度值  
		int popupHeight =popupView.getMeasuredHeight();  //  获取弹出布局的高度值
		int[] location = new int[2];  
		parent.getLocationOnScreen(location);
		// Centred, offset by the tapped row's position on screen.
		popupWindow.showAtLocation(parent, Gravity.CENTER, location[0], location[1]);
		final List<Map<String, Object>> people =listBean.get(i).listm;
		listTV.clear();
		for (int j = 0; j < people.size(); j++) {
			final TextView textView = new TextView(this);
			textView.setText(people.get(j).get("name").toString());
			// The user id rides in the tag and is read back on tap.
			textView.setTag(people.get(j).get("user_id").toString());
			textView.setTextColor(Color.parseColor("#333333"));
			textView.setTextSize(16);
			textView.setPadding(0, 0, 0, 16);
			libraryLayout.addView(textView);
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String positionName = textView.getText().toString();
					String id = textView.getTag().toString();

					// Checks whether this view is already picked; if so its colour goes back to
					// grey.
					int isHaveClick = -1;
					if(listTV.size() != 0){
						for (int i = 0; i < listTV.size(); i++) {
							TextView textView2 = (TextView) listTV.get(i);
							if(textView == textView2){
								isHaveClick = i;
								textView.setTextColor(Color.parseColor("#333333"));
							}
						}
					}
					// Deselect path: removes the first name match from ZhiLingAddActivity's "do"
					// or "send" list and from dopeopleLi. Matching by name treats two people with
					// the same name as one.
					if(isHaveClick != -1){
						listTV.remove(isHaveClick);
						if (source.equals("do")) {
							int index=-1;
							for (int j = 0; j < ZhiLingAddActivity.instance.dopeopleList.size(); j++) {
								if (ZhiLingAddActivity.instance.dopeopleList.get(j).get("name").toString().equals(positionName)) {
									 index=j;
								}
							}
							if (index!=-1) {
								ZhiLingAddActivity.instance.dopeopleList.remove(index);
							}
						}else if (source.equals("send")) {
							int index=-1;
							for (int j = 0; j < ZhiLingAddActivity.instance.sendpeopleList.size(); j++) {
								if (ZhiLingAddActivity.instance.sendpeopleList.get(j).get("name").toString().equals(positionName)) {
									 index=j;
								}
							}
							if (index!=-1) {
								ZhiLingAddActivity.instance.sendpeopleList.remove(index);
							}
						}
						
						int number=-1;
						for (int j = 0; j < dopeopleLi.size(); j++) {
							if (dopeopleLi.get(j).get("name").toString().equals(positionName)) {
								 number=j;
							}
						}
						if (number!=-1) {
							dopeopleLi.remove(number);
							addInstructPeopleSubmit.setText("提交("+dopeopleLi.size()+")");
						}
					}else{
						// Select path: an empty list gets the entry directly, and the loop below
						// then finds it by name, so it is not added twice. Example: empty list,
						// tap A, A is added, isRepeat becomes 0, and no second add happens.
						int isRepeat=1;
						if (dopeopleLi.size()==0) {
							Map<String, String> map=new HashMap<String, String>();
							map.put("user_id", id);
							map.put("name", positionName);
							dopeopleLi.add(map);
							addInstructPeopleSubmit.setText("提交("+dopeopleLi.size()+")");
						}
						for (int j = 0; j < dopeopleLi.size(); j++) {
							if (dopeopleLi.get(j).get("name").toString().equals(positionName)) {
								isRepeat=0;
							}
						}
						if (isRepeat!=0) {
							Map<String, String> map=new HashMap<String, String>();
							map.put("user_id", id);
							map.put("name", positionName);
							dopeopleLi.add(map);
							addInstructPeopleSubmit.setText("提交("+dopeopleLi.size()+")");
						}
						listTV.add(textView);
						// Recolours every picked view red, including the one just added.
						for (int j = 0; j < listTV.size(); j++) {
							textTrue = (TextView) listTV.get(j);
							textTrue.setTextColor(Color.parseColor("#ff0033"));
						}
					}
					setChoice();
				}
			});
		}
		confirmTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		moreCheckTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adds each person of this row whose name is not yet in dopeopleLi, leaves listTV
				// and the colours untouched, then closes the popup.
				for (int j = 0; j < people.size(); j++) {
					String positionName =  people.get(j).get("name").toString();
					String id = people.get(j).get("user_id").toString();
					int isRepeat=1;
					if (dopeopleLi.size()==0) {
						Map<String, String> map=new HashMap<String, String>();
						map.put("user_id", id);
						map.put("name", positionName);
						dopeopleLi.add(map);
						addInstructPeopleSubmit.setText("提交("+dopeopleLi.size()+")");
					}else{
						for (int k = 0; k < dopeopleLi.size(); k++) {
							if (dopeopleLi.get(k).get("name").toString().equals(positionName)) {
								isRepeat=0;
							}
						}
						if (isRepeat!=0) {
							Map<String, String> map=new HashMap<String, String>();
							map.put("user_id", id);
							map.put("name", positionName);
							dopeopleLi.add(map);
							addInstructPeopleSubmit.setText("提交("+dopeopleLi.size()+")");
						}
					}
				}
				setChoice();
				popupWindow.dismiss();
			}
		});
	}
	/**
	 * The prefix is 4 characters, so a length above 4 means a name is already present and a comma
	 * goes before each later one. Example: A and B give the prefix followed by "A,B".
	 */
	private void setChoice() {
		StringBuffer sb=new StringBuffer();
		sb.append("已选择：");
		for (int j = 0; j < dopeopleLi.size(); j++) {
			if (sb.length()>4) {
				sb.append(",");
			}
			sb.append(dopeopleLi.get(j).get("name"));
		}
		addInstructPeople_choice.setText(sb.toString());
	}
}
