/*
 * Shows a full-screen popup in which a logged-in user applies to become an agent for a supplier's
 * goods at province, city or district level. showWindow starts a Volley request for the supplier's
 * agent terms, inflates and wires the popup, and fills three cascading wheels from a
 * province/city/district XML asset. The terms response escapes the returned values into HTML
 * contracts and hides the levels the supplier does not offer. Picking a level, choosing a region
 * and pressing confirm shows that level's contract and sets area; the submit button then posts the
 * application. On success, the screen named by clas is refreshed and close() drops every view,
 * listener and data reference.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.cascade.model.CityModel;
import cn.daldetor.jingcai.cascade.model.DistrictModel;
import cn.daldetor.jingcai.cascade.model.ProvinceModel;
import cn.daldetor.jingcai.cascade.service.XmlParserHandler;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.wheel.widget.OnWheelChangedListener;
import cn.daldetor.jingcai.wheel.widget.WheelView;
import cn.daldetor.jingcai.wheel.widget.adapters.ArrayWheelAdapter;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 代理
 */
@SuppressLint("ShowToast")
public class AgentActivity {

	/**
	 * Set only by the three-argument constructor; showWindow inflates with it and every Toast uses
	 * it.
	 */
	private Context context;
	private TextView agent_no,agent_address;
	private PopupWindow popupWindow;
	private View pwview;
	private Document dc;
	private LinearLayout agent_close,agent_addressLL;
	private ImageView agent_go;
	private RadioButton agent_provinceRB,agent_cityRB,agent_areaRB;
	private CheckBox agent_rb;
	private WheelView mViewProvince, mViewCity, mViewDistrict;
	private Button btn_confirm;
	private WebView agent_web;
	/**
	 * area is assigned only by the confirm button, from the level whose radio button is checked,
	 * and is sent as-is by agentSumbit.
	 */
	private String area,clas,uid;// area:    1是省    2是市    3是区
	private String agent_province="0";
	private String agent_city="0";
	private String agent_county="0";
	private String province_margin="0";
	private String city_margin="0";
	private String county_margin="0";
	private String rebate_price1="0";
	private String rebate1="0";
	private String rebate_price2="0";
	private String rebate2="0";
	private String rebate_price3="0";
	private String rebate3="0";
	private String rebate_price4="0";
	private String rebate4="0";
	private String support="0";
	/**
	 * Term values default to "0" and stay so when the terms response carries no data; the
	 * visibility checks compare them against "0".
	 */
	private String  other_terms="0";
	private String pay_id1="0";
	/**
	 * contract covers all three levels; contractP, contractC and contractA each carry a single
	 * level's target and margin and are shown by the confirm button.
	 */
	private String contract="",contractP="",contractC="",contractA="";
	/**
	 * True once the terms response shows that no level has a target above "0"; the submit button
	 * then skips the region check.
	 */
	private boolean boo = false;
	/**
	 * 所有省
	 */
    protected String[] mProvinceDatas;
    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * key - 市 values - 区
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /**
     * key - 区 values - 邮编
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
    /**
     * Key is a city name, value maps each district of that city to its zip code, so two cities
     * with a district of the same name keep separate zip codes, unlike mZipcodeDatasMap where the
     * later put replaces the earlier.
     */
    protected Map<String, Map<String, String>> mZipcodeDatasMapMap = new HashMap<String, Map<String,String>>();
	/**
	 * 当前省的名称
	 */
	protected String mCurrentProviceName = "";
	/**
	 * 当前市的名称
	 */
	protected String mCurrentCityName = "";
	/**
	 * 当前区的名称
	 */
	protected String mCurrentDistrictName ="";
	
	/**
	 * 当前区的邮政编码
	 */
	protected String mCurrentZipCode ="";
	
	/**
	 * Leaves context, uid and clas null, while showWindow, the submit handler and agentSumbit read
	 * all three.
	 */
	public AgentActivity() {
		super();
	}

	// 构造一个 里面有  上下文类 用户id 以及 调用来源类名
	public AgentActivity(Context context , String id , String clas) {
		super();
		// uid "0" is what the submit button treats as not logged in; clas chooses which screen
		// agentSumbit refreshes after a successful submit.
		this.context = context;
		this.clas = clas;
		this.uid = id;
	}
	
	
	/**
	 * 显示代理popWindow
	 */
	@SuppressLint("InflateParams")
	public void showWindow(View v ,final String id ,final JSONObject ids ,final String info ,final String sid) {
		
		// The request goes out before the views exist. Volley delivers its response on the main
		// thread, so onResponse cannot run until this method has bound the views and created
		// popupWindow.
		agentdata(sid);
		
		pwview = LayoutInflater.from(context).inflate(R.layout.popupwindow_anent, null);
		agent_provinceRB = (RadioButton) pwview.findViewById(R.id.agent_province);
		agent_cityRB = (RadioButton) pwview.findViewById(R.id.agent_city);
		agent_areaRB = (RadioButton) pwview.findViewById(R.id.agent_area);
		agent_no = (TextView) pwview.findViewById(R.id.agent_no);
		agent_address = (TextView) pwview.findViewById(R.id.agent_address);
		agent_close = (LinearLayout) pwview.findViewById(R.id.agent_close);
		agent_addressLL = (LinearLayout) pwview.findViewById(R.id.agent_addressLL);
		mViewProvince = (WheelView) pwview.findViewById(R.id.agent_id_province);
		mViewCity = (WheelView) pwview.findViewById(R.id.agent_id_city);
		mViewDistrict = (WheelView) pwview.findViewById(R.id.agent_id_district);
		btn_confirm = (Button) pwview.findViewById(R.id.agent_btn_confirm);
		agent_web = (WebView) pwview.findViewById(R.id.agent_web);
		agent_go = (ImageView) pwview.findViewById(R.id.agent_go);
		agent_rb = (CheckBox) pwview.findViewById(R.id.agent_rb);
		
		//窗口大小的控制
		popupWindow = new PopupWindow(pwview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		//设置使用动画
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		//获取焦点
		popupWindow.setFocusable(true);
		//触摸事件
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(null);
		//获得窗口宽高
		pwview.measure(0, 0);
		int popupWidth = pwview.getMeasuredWidth();
		int popupHeight = pwview.getMeasuredHeight();
		int[] location = new int[]{popupWidth, popupHeight};
		// Fills location with v's screen position; the window is placed by the offsets below
		// instead.
		v.getLocationOnScreen(location);
		// With NO_GRAVITY the x and y offsets are v's own width and height.
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, v.getWidth(), v.getHeight());
		// JavaScript is enabled so the c1 script in the contract HTML can run.
		agent_web.getSettings().setJavaScriptEnabled(true);
		// The agreement box starts checked, so a user who leaves it alone meets only the region
		// rule on submit.
		agent_rb.setChecked(true);
		//立即提交
        agent_go.setOnClickListener(new OnClickListener() {
			@SuppressLint("WrongConstant")
			public void onClick(View v) {
				
				// uid is "0" when no user is logged in, and nothing is sent. Otherwise a checked
				// agreement box is needed, and unless boo is set the confirmed address must be
				// non-empty. The popup is dismissed as soon as the request is queued, before the
				// server replies.
				if(uid.equals("0")){
					Toast.makeText(context, "提示：请先登录账号！", 500).show();
				}else if(boo){
					if(agent_rb.isChecked()){
						// Region names come from the wheel state at click time, not from
						// agent_address, while area comes from the last confirm.
						agentSumbit(id,ids,mCurrentProviceName,mCurrentCityName,mCurrentDistrictName,info,sid);
						popupWindow.dismiss();
					}else{
						Toast.makeText(context, "提示：同意签订合同后提交！", 500).show();
					}
				}else{
					if(agent_rb.isChecked() && !agent_address.getText().toString().equals("")){
						agentSumbit(id,ids,mCurrentProviceName,mCurrentCityName,mCurrentDistrictName,info,sid);
						popupWindow.dismiss();
					}else{
						Toast.makeText(context, "提示：请选择代理区域和同意签订合同后提交！", 500).show();
						
					}
				}
			}
		});
        //关闭按钮
        agent_close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Dismisses first, then close() drops the references, so the window is gone before
				// its views are released.
				popupWindow.dismiss();
				close();
			}
		});
        //确认
        btn_confirm.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("WrongConstant")
			public void onClick(View arg0) {
				// Blanks the WebView first, so if no level button is checked nothing is left
				// showing.
				agent_web.loadDataWithBaseURL(null,"", "text/html","utf-8", null);
				// Province level: the address is the province name alone, the province contract is
				// shown and area becomes "1"; the picker is hidden so the contract takes its
				// place.
				if(agent_provinceRB.isChecked()){
					agent_address.setText(mCurrentProviceName);
					dc = null;
					dc =Jsoup.parse(contractP);
					area = "1";
					agent_web.setVisibility(View.VISIBLE);
					agent_addressLL.setVisibility(View.GONE);
					agent_web.loadDataWithBaseURL(null, dc.toString(), "text/html","utf-8", null);
				}
				if(agent_cityRB.isChecked()){
					// City level: the address joins province and city names, for example a
					// province "P" and city "C" give "PC", with area "2".
					agent_address.setText(mCurrentProviceName+mCurrentCityName);
					dc = null;
					dc =Jsoup.parse(contractC);
					area = "2";
					agent_web.setVisibility(View.VISIBLE);
					agent_addressLL.setVisibility(View.GONE);
					agent_web.loadDataWithBaseURL(null, dc.toString(), "text/html","utf-8", null);
				}
				if(agent_areaRB.isChecked()){
					// District level is accepted only when the zip code is not "0" and the
					// district is not the "请选择" entry; otherwise a toast asks for a full location
					// and area keeps its previous value.
					if(!mCurrentZipCode.equals("0") && !mCurrentDistrictName.equals("请选择")){
						agent_address.setText(mCurrentProviceName+mCurrentCityName+mCurrentDistrictName);
						dc = null;
						dc =Jsoup.parse(contractA);
						area = "3";
						agent_web.setVisibility(View.VISIBLE);
						agent_addressLL.setVisibility(View.GONE);
						agent_web.loadDataWithBaseURL(null, dc.toString(), "text/html","utf-8", null);
					}else{
						Toast.makeText(context, "提示：请选择详细地理位置！", 800).show();
					}
				}
		   }
	    });
        // Each level button goes through the shared listener, which keeps them exclusive and
        // resets the confirmed address.
        if(agent_provinceRB != null && agent_cityRB!= null && agent_areaRB != null){
        	agent_provinceRB.setOnClickListener(listener);
    		agent_cityRB.setOnClickListener(listener);
    		agent_areaRB.setOnClickListener(listener);
        }
        // setUpData reads and writes all three wheels, so it runs only when each was found in the
        // layout.
        if(mViewProvince != null && mViewCity != null && mViewDistrict != null){
        	mViewProvince.addChangingListener(onWheelChangedListener);
        	mViewCity.addChangingListener(onWheelChangedListener);
        	mViewDistrict.addChangingListener(onWheelChangedListener);
        	setUpData();
        }
        
	}
	
	/**
	 * 加载数据
	 */
	private void agentdata(String sid) {
		// Terms are fetched per supplier, with the supplier id passed as a query parameter.
		String url = AddressData.URLhead+"index.php?c=user&a=agent_set&supplier_id="+sid;
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url,null, new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// A response that arrives after close() has nothing left to update.
				if(popupWindow == null){
					return;
				}
				try {
					// A JSON null under "data" comes back from getString as the text "null"; in
					// that case every term keeps its "0" default and all three level contracts
					// become the general one.
					if(!(response.getString("data").equals("null"))){
						JSONObject jsonObject = response.getJSONObject("data");
						// htmlEncode escapes characters such as <, > and & so server text is
						// placed into the contract HTML as text, not markup.
						agent_province = TextUtils.htmlEncode(jsonObject.getString("agent_province"));
						agent_city = TextUtils.htmlEncode(jsonObject.getString("agent_city"));
						agent_county = TextUtils.htmlEncode(jsonObject.getString("agent_county"));
						province_margin = TextUtils.htmlEncode(jsonObject.getString("province_margin"));
						city_margin = TextUtils.htmlEncode(jsonObject.getString("city_margin"));
						county_margin = TextUtils.htmlEncode(jsonObject.getString("county_margin"));
						rebate_price1 = TextUtils.htmlEncode(jsonObject.getString("rebate_price1"));
						rebate1 = TextUtils.htmlEncode(jsonObject.getString("rebate1"));
						rebate_price2 = TextUtils.htmlEncode(jsonObject.getString("rebate_price2"));
						rebate2 = TextUtils.htmlEncode(jsonObject.getString("rebate2"));
						rebate_price3 = TextUtils.htmlEncode(jsonObject.getString("rebate_price3"));
						rebate3 = TextUtils.htmlEncode(jsonObject.getString("rebate3"));
						rebate_price4 = TextUtils.htmlEncode(jsonObject.getString("rebate_price4"));
						rebate4 = TextUtils.htmlEncode(jsonObject.getString("rebate4"));
						support = TextUtils.htmlEncode(jsonObject.getString("supports"));
						other_terms = TextUtils.htmlEncode(jsonObject.getString("other_terms"));
						pay_id1 = TextUtils.htmlEncode(jsonObject.getString("pay_ids"));
					}
					// This text is assembled after the fields above are assigned from the
					// response, so it holds the returned values ("0" defaults when no data arrives).
					contract = "<html><head><meta charset=\"utf-8\"/>"
							+ "<style>body,div,p{ margin:0; padding:0; list-style:none; border:none;}"
							+ ".condition{ width:%f;  overflow:auto;}.condition p{font-family:微软雅黑; font-size:12px;color:#444; margin-left:15px; margin-top:5px; line-height:20px;}"
							+ "</style>"
							+ "<script type='text/javascript'>"
							+ "function c1() {document.getElementById('province4_5').value='558';}"
							+ "</script></head><body>"
							+ "<div><div class=\"condition\"><p>"
							+ "1、代理目标要求：" + agent_province +"万元/年省级代理；" + agent_city + "万元/年市级代理；" + agent_county + "万元/年县级代理；<br/>"
							+ "2、代理合作保证金：" + province_margin +"万元/省级保证金；" +  city_margin + "万元/市级保证金；" + county_margin +"万元/县级保证金；不合作3个月后退回保证金。<br/>"
							+ "3、任务达成激励：<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" + "①达成" + rebate_price1 +"万元返利" + rebate1 + "；<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
							"②达成" + rebate_price2 +"万元返利" + rebate2 + "；<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
							"③达成" + rebate_price3 +"万元返利" + rebate3 + ";<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
							"④达成" + rebate_price4 +"万元返利" + rebate4 + "。<br/>"
							+ "4、市场支持：" + support + "。<br/>"
							+ "5、其他条款：" + other_terms + "。<br/>"
							+ "6、支付方式：" + pay_id1 + "。<br/>"
							+ "</p></div></div></body><html>";
					// Each level contract keeps only its own target and margin lines; the rebate,
					// support, terms and payment lines are shared.
					if(!(response.getString("data").equals("null"))){
						contractP = "<html><head><meta charset=\"utf-8\"/>"
								+ "<style>body,div,p{ margin:0; padding:0; list-style:none; border:none;}"
								+ ".condition{ width:%f;  overflow:auto;}.condition p{font-family:微软雅黑; font-size:12px;color:#444; margin-left:15px; margin-top:5px; line-height:20px;}"
								+ "</style>"
								+ "<script type='text/javascript'>"
								+ "function c1() {if(document.getElementById('province4_1').checked==true){document.getElementById('province4_1').value='888';}else{document.getElementById('province4_1').value='666';}  }"
								+ "</script></head><body>"
								+ "<div><div class=\"condition\"><p>"
								+ "1、代理目标要求：" + agent_province +"万元/年省级代理；<br/>"
								+ "2、代理合作保证金：" + province_margin +"万元/省级保证金；不合作3个月后退回保证金。<br/>"
								+ "3、任务达成激励：<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" + "①达成" + rebate_price1 +"万元返利" + rebate1 + "；<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
								"②达成" + rebate_price2 +"万元返利" + rebate2 + "；<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
								"③达成" + rebate_price3 +"万元返利" + rebate3 + ";<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
								"④达成" + rebate_price4 +"万元返利" + rebate4 + "。<br/>"
								+ "4、市场支持：" + support + "。<br/>"
								+ "5、其他条款：" + other_terms + "。<br/>"
								+ "6、支付方式：" + pay_id1 + "。<br/>"
								+ "</p></div></div></body><html>";
						contractC = "<html><head><meta charset=\"utf-8\"/>"
								+ "<style>body,div,p{ margin:0; padding:0; list-style:none; border:none;}"
								+ ".condition{ width:%f;  overflow:auto;}.condition p{font-family:微软雅黑; font-size:12px;color:#444; margin-left:15px; margin-top:5px; line-height:20px;}"
								+ "</style></head><body>"
								+ "<div><div class=\"condition\"><p>"
								+ "1、代理目标要求：" + agent_city +"万元/年市级代理；<br/>"
								+ "2、代理合作保证金：" +  city_margin + "万元/市级保证金；不合作3个月后退回保证金。<br/>"
								+ "3、任务达成激励：<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" + "①达成" + rebate_price1 +"万元返利" + rebate1 + "；<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
								"②达成" + rebate_price2 +"万元返利" + rebate2 + "；<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
								"③达成" + rebate_price3 +"万元返利" + rebate3 + ";<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
								"④达成" + rebate_price4 +"万元返利" + rebate4 + "。<br/>"
								+ "4、市场支持：" + support + "。<br/>"
								+ "5、其他条款：" + other_terms + "。<br/>"
								+ "6、支付方式：" + pay_id1 + "。<br/>"
								+ "</p></div></div></body><html>";
						contractA = "<html><head><meta charset=\"utf-8\"/>"
								+ "<style>body,div,p{ margin:0; padding:0; list-style:none; border:none;}"
								+ ".condition{ width:%f;  overflow:auto;}.condition p{font-family:微软雅黑; font-size:12px;color:#444; margin-left:15px; margin-top:5px; line-height:20px;}"
								+ "</style></head><body>"
								+ "<div><div class=\"condition\"><p>"
								+ "1、代理目标要求：" + agent_county + "万元/年县级代理；<br/>"
								+ "2、代理合作保证金：" + county_margin +"万元/县级保证金；不合作3个月后退回保证金。<br/>"
								+ "3、任务达成激励：<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" + "①达成" + rebate_price1 +"万元返利" + rebate1 + "；<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
								"②达成" + rebate_price2 +"万元返利" + rebate2 + "；<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
								"③达成" + rebate_price3 +"万元返利" + rebate3 + ";<br/>&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp" +
								"④达成" + rebate_price4 +"万元返利" + rebate4 + "。<br/>"
								+ "4、市场支持：" + support + "。<br/>"
								+ "5、其他条款：" + other_terms + "。<br/>"
								+ "6、支付方式：" + pay_id1 + "。<br/>"
								+ "</p></div></div></body><html>";
					}else{
						contractP = contract;
						contractC = contract;
						contractA = contract;
					}
					
					// compareTo is a string comparison, not numeric. For example "0" gives 0 and
					// "" or "-1" give a negative result, so those hide the button, while "5" gives
					// a positive result and keeps it.
					if(agent_province.compareTo("0") <= 0){
						agent_provinceRB.setVisibility(View.GONE);
					}
					if(agent_city.compareTo("0") <= 0){
						agent_cityRB.setVisibility(View.GONE);
					}
					if(agent_county.compareTo("0") <= 0){
						agent_areaRB.setVisibility(View.GONE);
					}
					// When all three levels fail the check, boo is set and, below, the no-agent
					// notice replaces the level buttons.
					if(agent_province.compareTo("0") <= 0 && agent_city.compareTo("0") <= 0 && agent_county.compareTo("0") <= 0){
						boo = true;
					}
					if(boo){
						agent_no.setVisibility(View.VISIBLE);
						agent_provinceRB.setVisibility(View.GONE);
						agent_cityRB.setVisibility(View.GONE);
						agent_areaRB.setVisibility(View.GONE);
					}
					// The general contract is loaded at first; the confirm button later swaps in a
					// single level's version. agent_web is checked because close() sets it to
					// null.
					dc =Jsoup.parse(contract);
					if(agent_web != null) {
						agent_web.loadDataWithBaseURL(null, dc.toString(), "text/html","utf-8", null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				

			}
		}, new ErrorListener() {

			@SuppressLint("WrongConstant")
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, "提示：网络不畅，数据加载失败！", 500).show();
				error.printStackTrace();
			}
		});
		// The tag lets the queue's cancelAll remove this request by name.
		jsonObjectRequest.setTag("agentdata22");
		Myapplication.getHttpQueues().add(jsonObjectRequest);	
	}
	
	/**
	 * 提交代理申请
	 */
	private void agentSumbit(String id ,JSONObject ids ,String province,String city,String county,String info,String sid) {
		// The body holds the goods ids, region names, supplier, user, extra info and area, sent as
		// a JSON POST.
		String url = AddressData.URLhead+"?c=user&a=apply_goods";
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("goods_id", id);
			jsonObject.put("goods_ids", ids);
			jsonObject.put("province", province);
			jsonObject.put("city", city);
			jsonObject.put("county", county);
			jsonObject.put("suppliers_id", sid);
			jsonObject.put("uid", uid);
			jsonObject.put("info", info);
			// In the boo path the confirm button may never have run, so area can still be null
			// here.
			jsonObject.put("area", area);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("代理post:"+jsonObject);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, url,jsonObject, new Listener<JSONObject>() {
			@SuppressLint("WrongConstant")
			@Override
			public void onResponse(JSONObject response) {
				try {
					// errcode "0" means success; any other code shows the server's errorMessage
					// text.
					if(response.getString("errcode").equals("0")){
						Toast.makeText(context, "提交成功！", 500).show();
						// Each caller name maps to a refresh call on that screen's static
						// Instance. Both "PersonStoreRight" and "PersonalStoreFenActivity" call
						// PersonStoreRight.Instance, and a name that matches none refreshes
						// nothing.
						if(clas.equals("PersonStoreRight")){
							PersonStoreRight.Instance.changeValue();
						}
						if(clas.equals("PersonalStoreFenActivity")){
							PersonStoreRight.Instance.changeValue();
						}
						if(clas.equals("ShoppingCartActivity")){
							ShoppingCartActivity.Instance.hisGoodsBean.clear();
							ShoppingCartActivity.Instance.HistoryGoods();
						}
						if(clas.equals("ClassificationGoodsCart2")){
							ClassificationGoodsCart.Instance.goodsJson();
						}
						if(clas.equals("HomePageActivity")){
							HomePageActivity.Instance.Recommend();
						}
						if(clas.equals("ClassificationGoodsCart")){
							ClassificationGoodsCart.Instance.inGoods();
						}
						if(clas.equals("Classificationgoods")){
							Classificationgoods.instance.changeList();
						}
						if(clas.equals("CateMoreActivity")){
							CateMoreActivity.Instance.cateMgoodsBean.clear();
							CateMoreActivity.Instance.AllGoodsMethod(false);
						}
						// The popup was dismissed at click time; this close() releases what it
						// held once the submit succeeds.
						close();
					}else{
						Toast.makeText(context, response.getString("errorMessage"), 500).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new ErrorListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, "提示：网络不畅，提交失败！", 500).show();
				error.printStackTrace();
			}
		});
		jsonObjectRequest.setTag("agentSumbit");
		Myapplication.getHttpQueues().add(jsonObjectRequest);	
	}
	
	
	/**
	 * Handles clicks on the three level buttons. The checked button unchecks the other two and
	 * shows one wheel for province, two for city and three for district.
	 */
	public OnClickListener listener =new OnClickListener() {
		
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.agent_province:
				if(agent_provinceRB.isChecked()){
					agent_cityRB.setChecked(false);
					agent_areaRB.setChecked(false);
					mViewProvince.setVisibility(View.VISIBLE);
					mViewCity.setVisibility(View.GONE);
					mViewDistrict.setVisibility(View.GONE);
				}
				break;
			case R.id.agent_city:
				if(agent_cityRB.isChecked()){
					agent_provinceRB.setChecked(false);
					agent_areaRB.setChecked(false);
					mViewProvince.setVisibility(View.VISIBLE);
					mViewCity.setVisibility(View.VISIBLE);
					mViewDistrict.setVisibility(View.GONE);
				}
				break;
			case R.id.agent_area:
				if(agent_areaRB.isChecked()){
					agent_provinceRB.setChecked(false);
					agent_cityRB.setChecked(false);
					mViewProvince.setVisibility(View.VISIBLE);
					mViewCity.setVisibility(View.VISIBLE);
					mViewDistrict.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
			// Any level click reopens the picker, clears the confirmed address and hides the
			// contract, so confirm must be pressed again to show the terms for the new level.
			agent_address.setText("");
			agent_addressLL.setVisibility(View.VISIBLE);
			agent_web.setVisibility(View.GONE);
		}
	};
	
	
	 /**
     * 滚动监听
     */
    public OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
        // A province change rebuilds the city wheel, which rebuilds the district wheel; a city
        // change rebuilds only the districts.
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
        	if (wheel == mViewProvince) {
        		updateCities();
        	} else if (wheel == mViewCity) {
        		updateAreas();
        	} else if (wheel == mViewDistrict) {
        		// newValue indexes the current city's district array, and the zip is looked up in
        		// that city's own map, so a district name found in several cities still gets this
        		// city's code.
        		mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
        		mCurrentZipCode = mZipcodeDatasMapMap.get(mCurrentCityName).get(mCurrentDistrictName);
        	}
        }
    };

    /**
     * 解析地址
     */
	@SuppressWarnings("rawtypes")
	private void setUpData() {
		initProvinceDatas();
		// mProvinceDatas must be filled by initProvinceDatas before this adapter is built.
		ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(this.context,mProvinceDatas);
		mViewProvince.setViewAdapter(adapter);
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		// updateCities already ends by calling updateAreas, so updateAreas runs twice here, with
		// the same wheel state both times.
		updateCities();
		updateAreas();

	}

    /**
     * 根据当前的 省，更新市WheelView的信息
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        // The province wheel's index selects a name from mProvinceDatas, which is built in the
        // order the provinces appear in the XML.
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            // A province with no city entry gets a single blank item, so the wheel still has one
            // row.
            cities = new String[] { "" };
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(this.context,cities);
        mViewCity.setViewAdapter(adapter);
        // The city wheel returns to 0 so the index that updateAreas reads points into the new
        // province's city list and not past its end.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的 市，更新区WheelView的信息
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = new String[] { "" };
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(this.context,areas);
        mViewDistrict.setViewAdapter(adapter);
        // The district wheel goes back to 0 for the same reason after the city changes; a wheel
        // already at 0 fires no change, so the district it shows is taken here.
        mViewDistrict.setCurrentItem(0);
        // Index 0 matches the wheel position just set. For example, after a city change the first
        // district and its zip become current without any scrolling.
        mCurrentDistrictName = areas[0];
        mCurrentZipCode = mZipcodeDatasMapMap.get(mCurrentCityName).get(mCurrentDistrictName);
    }
    
    /**
     * 解析省市区的XML数据
     */

    protected void initProvinceDatas() {
        List<ProvinceModel> provinceList = null;
        try {
            // The asset is read through a SAX parser; the handler collects a list of province
            // models, each holding its cities and their districts.
            InputStream input = this.context.getAssets().open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinceList = handler.getDataList();	//所有的省份数据
            // 初始化默认选中的省、市、区
            if (provinceList!= null && !provinceList.isEmpty()) {
                mCurrentProviceName = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList!= null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    mCurrentDistrictName = districtList.get(0).getName();
                    mCurrentZipCode = districtList.get(0).getZipcode();
                }
            }
            // Provinces, cities and districts are copied into arrays and maps in XML order, so
            // wheel indexes line up with the map arrays.
            mProvinceDatas = new String[provinceList.size()];
            for (int i=0; i< provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j=0; j< cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    Map<String, String> zipcod1map = new HashMap<String, String>();
                    for (int k=0; k<districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        // 区/县对于的邮编，保存到mZipcodeDatasMap
                        mZipcodeDatasMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        zipcod1map.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mZipcodeDatasMapMap.put(cityNames[j], zipcod1map);
                    mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
	
  //退出
  	@SuppressLint("WrongConstant")
  	public void close() {
  		// popupWindow is set to null but not dismissed here; both callers dismiss it first. The
  		// null also tells a late terms response to stop.
  		if(popupWindow != null){
  			popupWindow.setBackgroundDrawable(null);
  			popupWindow = null;
  		}
  		uid = null;
  		clas = null;
  		dc = null;
  		if(mViewDistrict != null){
  			mViewDistrict.setVisibleItems(0);
  			// Each wheel gets a null change listener, and its adapter is cleared, before its
  			// reference is dropped.
  			mViewDistrict.addChangingListener(null);
  			mViewDistrict.setViewAdapter(null);
  			mViewDistrict = null;
  		}
  		if(mViewCity != null){
  			mViewCity.setVisibleItems(0);
  			mViewCity.addChangingListener(null);
  			mViewCity.setViewAdapter(null);
  			mViewCity = null;
  		}
  		if(mViewProvince != null){
  			mViewProvince.setVisibleItems(0);
  			mViewProvince.addChangingListener(null);
  			mViewProvince.setViewAdapter(null);
  			mViewProvince = null;
  		}
  		if(btn_confirm != null){
  			btn_confirm.setOnClickListener(null);
  			btn_confirm = null;
  		}
  		if(agent_close != null){
  			agent_close.setOnClickListener(null);
  			agent_close = null;
  		}
  		if(agent_go != null){
  			agent_go.setOnClickListener(null);
  			agent_go = null;
  		}
  		agent_rb = null;
  		if(agent_web != null){
  			// The page is blanked before destroy, and the views are then released.
  			agent_web.loadDataWithBaseURL(null,"", "text/html","utf-8", null);
  			agent_web.removeAllViews();
  			agent_web.destroy();
  			agent_web.setVisibility(View.VISIBLE);
  			agent_web = null;
  		}
  		agent_address = null;
  		if(agent_no != null){
  			agent_no.setVisibility(View.VISIBLE);
  			agent_no = null;
  		}
  		if(agent_provinceRB != null){
  			// The level buttons and the notice are made visible again before their references are
  			// dropped.
  			agent_provinceRB.setVisibility(View.VISIBLE);
  			agent_provinceRB.setOnClickListener(null);
  			agent_provinceRB = null;
  		}
  		if(agent_cityRB != null){
  			agent_cityRB.setVisibility(View.VISIBLE);
  			agent_cityRB.setOnClickListener(null);
  			agent_cityRB = null;
  		}
  		if(agent_areaRB != null){
  			agent_areaRB.setVisibility(View.VISIBLE);
  			agent_areaRB.setOnClickListener(null);
  			agent_areaRB = null;
  		}
  		area = null;
  		if(agent_addressLL != null){
  			agent_addressLL.setVisibility(View.VISIBLE);
  			agent_addressLL = null;
  		}
  		contract = null;
  		contractP = null;
  		contractC = null;
  		contractA = null;
  		// After this the maps, uid and clas are null, and showWindow and the submit path read
  		// them, so this instance is not set up for another window.
  		mProvinceDatas = null;
        //key - 省 value - 市
  		mCitisDatasMap = null;
        //key - 市 values - 区
  		mDistrictDatasMap = null;
        //key - 市 values - 区与邮编
  		mZipcodeDatasMapMap = null;
        //key - 区 values - 邮编
  		mZipcodeDatasMap = null;
  		//当前省的名称
  		mCurrentProviceName = null;
  		//当前市的名称
  		mCurrentCityName = null;
  		//当前区的名称
  		mCurrentDistrictName =null;
  		//当前区的邮政编码
		mCurrentZipCode =null;
		// The terms lose their "0" defaults as well, and are reset only by a new terms response.
		agent_province = null;
		agent_city = null;
		agent_county = null;
		province_margin = null;
		city_margin = null;
		county_margin = null;
		rebate_price1 = null;
		rebate1 = null;
		rebate_price2 = null;
		rebate2 = null;
		rebate_price3 = null;
		rebate3 = null;
		rebate_price4 = null;
		rebate4 = null;
		support = null;
		other_terms = null;
		pay_id1 = null;
  	}
  	
}
