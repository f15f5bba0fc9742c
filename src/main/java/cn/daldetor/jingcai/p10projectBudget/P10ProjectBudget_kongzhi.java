/*
 * Prices the control-system part of a screen project budget. It fetches ribbon-cable and USB-cable
 * goods, then control cards and accessories. It keeps the cards whose pixel capacity and row count
 * fit the screen, picks a default transmission mode and card, and derives quantity and total for
 * each item. Control runs onCreate → init → paixianData → AllInfoMethod → kongzhi/kongzhichoice →
 * kongzhiData → cardNum → plateData and paiXian → usbPrice → allPrict. Methods pass results
 * through fields and through view text that later steps parse back with conversion. On next, alli
 * writes the chosen goods into AddressData.p10projectmap before the following screen opens.
 */
package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ProjectPXAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.P10ProjectBudget;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PX;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.FlowRadioGroup;
import cn.daldetor.jingcai.page.SpAccountListview;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工程项目-控制系统
 *
 */
@SuppressLint("ShowToast")
public class P10ProjectBudget_kongzhi extends BaseActivity {
	/**
	 * Popup listing the alternatives for a card, USB cable, antenna or 50P cable; goodsShowWindow
	 * rebuilds it on each open and onDestroy drops it.
	 */
	private PopupWindow gPopupWindow;

	/**
	 * Screen parameters from the launching Intent, together with adapter-plate data from the t08
	 * and t12 objects of the card response. ptMoHnum is compared with card and plate capacities
	 * and is also the row count for cable quantities. The plate* strings hold ids, attribute ids,
	 * unit labels, prices and capacities that plateData shows and alli reports.
	 */
	private String color, moMode, mopixelL, mopixelH, mo_pixelH, mohei,
			ptMoHnum, plate, plateId12, plateAttId08, plateAttId12_08,
			plateAttId12_16, plate08_fnum, plate12_fnum, plate12_08_fnum,
			plateId08, plateP08, plateU08, plateP12_08, plateP12_16,
			plateU12_08, plateU12_16, ptlenNum, ptping,usbAttrId,usbId,usbAprice,xiangti,buy_type;
	/**
	 * Next-step button; its listener needs a non-empty mode in way before alli runs and the next
	 * screen opens.
	 */
	private Button next1;
	/**
	 * Row containers. The visibility of usbLL, wifiLL, px50LL and cardQLL decides whether allPrict
	 * adds their totals and whether alli writes a real item or a goods=no marker.
	 */
	private LinearLayout lianW, danji, plateLL, plate2LL, px50LL, chuanshuLL,
			usbLL, usb3LL, usbBrandLL, cardLL, pxLL, wifiLL, wifi2LL, px502LL,
			cardQLL;
	// 弹出窗口依附的布局
	private LinearLayout popup;
	/**
	 * Holds one radio button per distinct transmission mode; kongzhichoice builds a new one on
	 * every card reload.
	 */
	private FlowRadioGroup frGroup;
	/**
	 * rb1 to rb4 form two exclusive pairs driven by Listener; textv22 is the mode button checked
	 * at the moment, which the mode click handler unchecks before it checks the new one.
	 */
	private RadioButton rb1, rb2, rb3, rb4,textv22;
	/**
	 * Options that Listener unchecks and hides whenever either control-system radio is chosen.
	 */
	private CheckBox box1, box2, box3, box4, box5, box6;
	private ImageButton back;
	// 控制卡
	private TextView way, cardName, cardUnit, cardNnm, cardPrice, cardPall,
			cardAllP, cardQName, cardQUnit, cardQNnm, cardQPrice, cardQPall,
			// USB线
			usbG, usbUn, usbNum, usbp, usbAp,
			// 排线
			px6, px8, plateAllP, plate2AllP, pxlvs,
			// 天线
			wifiName, wifiUnit, wifiNnm, wifiPrice, wifiAllP,
			//px50
			px50Name,px50Unit,px50Nnm,px50Price,px50AllP,
			//plate
			plateName,plateUnit,plateNum,platePrice,plate2Name,plate2Unit,plate2Num,plate2Price;
	/**
	 * Arrow shown beside the USB attribute unless the attribute value contains ---.
	 */
	private ImageView usbAttrIV;
	// 排线
	private CheckBox pxCB;
	/**
	 * List that shows pxlists through pxAdapter; pxRL shows or hides it.
	 */
	private SpAccountListview pxLView;
	private RelativeLayout pxRL;
	private ProjectPXAdapter pxAdapter;
	// 千兆网卡勾选
	private CheckBox cardQCB;
	// 商品集合
	private List<P10ProjectBudget> list, cardQlist,usbList,wifiList,pxlist,p50List;
	// 选择控制卡的集合
	private List<P10ProjectBudget> listGO = new ArrayList<P10ProjectBudget>();
	/**
	 * Preferences file User: gives user_id for requests and carries the USB attribute choice that
	 * onResume applies.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	// dialog
	protected Dialog dialogs;
	private View view;

	// 当前选择的通讯方式
	private String noInternet = "";
	private boolean xcbo = false;
	// 标记显示排线数据true显示false不显示
	private boolean paiXian = true;
	// 双面屏且模组行数较少时为true
	private boolean singlePaiXing = false;
	// 当前选择的控制系统方式
	private String wayF = "单机控制系统";
	// 排线列表
	private List<ProjectBudget_PX> pxlists = new ArrayList<ProjectBudget_PX>();
	// cardId,cardBrand:控制卡的ID和品牌
	private String cardId = "", cardBrand = "";
	// 进入USB线选择页时置为false
	private boolean dog = true;
	// 模组像素长高，双色时乘2
	private double mopixelLD, mopixelHD;
	//箱体为型材方钢时，true
	private boolean pxBo=true;

	/**
	 * Builds and shows the loading dialog before any request, so both requests run while it blocks
	 * input.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.p10project_budget_kongzhi);
		AppClose.getInstance().addActivity(this);
		dialog();
		dialogs.show();
		// init must run before paixianData, since the request URL and response handler read sp and
		// the Intent fields that init fills in. An exception here, including a
		// NumberFormatException from conversion, closes the screen with a toast.
		try {
			init();
			paixianData();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
			Toast.makeText(this, toa, 600).show();
			finish();
		}
	}

	/**
	 * 将字符串数量转换为double
	 */
	@SuppressLint("ShowToast")
	private double conversion(String str) {
		// Turns server or view text into a number. Empty text or the literal null gives 0.0001,
		// not 0, so blank price fields still add a tiny amount to sums. A null argument finishes
		// the activity, shows a toast and returns 1 so the caller can go on. Any other non-numeric
		// text throws NumberFormatException.
		if (str != null) {
			if (str.equals("") || str.equals("null")) {
				str = "0.0001";
			}
		} else {
			finish();
			Toast.makeText(getApplicationContext(), "抱歉，参数不详细，请联系客服！", 400).show();
			str = "1";
		}
		return Double.parseDouble(str);
	}

	private void paixianData() {
		// GET request for cable and USB goods, filtered by user, store and the city id from
		// prefCityIds (default 0).
		String url = AddressData.URLhead + "?c=gongchengs&a=get_paixian&user_id="
				+ sp.getString("user_id", "") + "&supplier_id="
				+ AddressData.Store_id + "&cityid="
				+ prefCityIds.getString("CityId", "0");
		System.out.println("排线url:" + url);
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.GET,
				url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Both lists are created fresh on each response, so a repeated response
						// replaces the earlier choices instead of adding to them.
						pxlist = new ArrayList<P10ProjectBudget>();
						usbList = new ArrayList<P10ProjectBudget>();
						try {
							JSONArray jsonArray = response.getJSONObject(
									"data").getJSONArray("paixians");
							JSONArray uArray = response.getJSONObject("data")
									.getJSONArray("usb");
							// Picks one cable product. The scan stops at the first entry with
							// attrs that is also local (is_local 1); id remembers the first entry
							// with attrs as a fallback. For entries [no attrs, attrs non-local,
							// attrs local], index ends at 2.
							int id = -1;
							int index = 0;
							for (; index < jsonArray.length(); index++) {
								if (!jsonArray.getJSONObject(index)
										.getString("attrs").equals("null")) {
									if (id == -1) {
										id = index;
									}
									if (jsonArray.getJSONObject(index)
											.getString("is_local")
											.equals("1")) {
										break;
									}
								}
							}
							// 没有本地排线时取第一个有属性的排线
							if (index >= jsonArray.length()) {
								// When the array is empty or no entry has attrs, id is still -1,
								// so index becomes -1 and pxlist stays empty.
								index = id;
							}
							// 当存在排线时
							if (index != -1) {
								String name = jsonArray.getJSONObject(index)
										.getString("goods_name");
								String ids = jsonArray.getJSONObject(index)
										.getString("goods_id");
								String shop_price = jsonArray
										.getJSONObject(index).getString(
												"shop_price");
								String suggested_price = jsonArray
										.getJSONObject(index).getString(
												"suggested_price");
								JSONArray attrs = jsonArray.getJSONObject(index)
										.getJSONArray("attrs");
								// Each attribute of the chosen product becomes one pxlist entry;
								// its price is the goods price plus the attribute surcharge.
								for (int i = 0; i < attrs.length(); i++) {
									P10ProjectBudget pps = new P10ProjectBudget();
									pps.goods_name = name;
									pps.goods_id = ids;
									pps.shop_price = halfInS(conversion(shop_price)
											+ conversion(attrs.getJSONObject(i)
													.getString("attr_price")));
									pps.suggested_price = halfInS(conversion(suggested_price)
											+ conversion(attrs.getJSONObject(i)
													.getString("attr_price")));
									pps.attr_value = attrs.getJSONObject(i)
											.getString("attr_value");
									pps.goods_attr_id = attrs.getJSONObject(i)
											.getString("goods_attr_id");
									String ggb = attrs.getJSONObject(i)
											.getString("attr_value");
									// guige is the attribute value minus its last character.
									// paiXian parses it as a double and compares it with needed
									// cable lengths, so only the final character may be
									// non-numeric.
									pps.guige = ggb
											.substring(0, ggb.length() - 1);
									pxlist.add(pps);
								}
							}
							for (int j = 0; j < uArray.length(); j++) {
								P10ProjectBudget u = new P10ProjectBudget();
								u.is_local = uArray.getJSONObject(j).getString("is_local");
								u.goods_id = uArray.getJSONObject(j).getString("goods_id");
								u.goods_name = uArray.getJSONObject(j).getString(
										"goods_name");
								u.brand_name = uArray.getJSONObject(j).getString(
										"brand_name");
								// Rounds the summed price half up to two decimals: 12.3 + 0.045 =
								// 12.345, ×100 + 0.5 = 1235.0, floored and divided gives 12.35.
								u.shop_price = "" + Math.floor((conversion(uArray.getJSONObject(j).getString(
										"shop_price"))
										+ conversion(uArray.getJSONObject(j)
												.getJSONObject("attr")
												.getString("attr_price"))) * 100 + 0.5) / 100;
								u.attr_value = uArray.getJSONObject(j).getJSONObject(
										"attr").getString("attr_value");
								u.goods_attr_id = uArray.getJSONObject(j)
										.getJSONObject("attr").getString(
												"goods_attr_id");
								usbList.add(u);
							}
							// pxBo is true only for the 型材方钢 box type; every double-sided doubling
							// of card, plate and USB counts requires pxBo to be false.
							if(xiangti.equals("型材方钢")){
								pxBo=true;
							}else{
								pxBo=false;
							}
							// Cards are requested only after pxlist and usbList exist, because
							// kongzhiData → cardNum → paiXian reads both.
							AllInfoMethod();
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(P10ProjectBudget_kongzhi.this, toa, 600).show();
							finish();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialogs.dismiss();
						Toast.makeText(P10ProjectBudget_kongzhi.this, "网络请求超时，请重新加载！", Toast.LENGTH_LONG).show();
					}
				});
		// 20-second timeout, one retry, backoff multiplier 1.0.
		json.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		json.setTag("paixianData");
		Myapplication.getHttpQueues().add(json);
	}


	/**
	 * 加载数据
	 */
	@SuppressLint("ShowToast")
	private void AllInfoMethod() {
		// Shows the loading dialog again for reloads started by Listener. It posts colour, module
		// interface and user, store and city ids to get_xitong. On response it rebuilds the card
		// and accessory lists, fills listGO through kongzhi and hands over to kongzhichoice. No
		// data, no matching card or any parse error closes the screen.
		dialogs.show();
		JSONObject map = new JSONObject();
		try {
			map.put("color", color);
			map.put("interface", moMode);
			map.put("user_id", sp.getString("user_id", ""));
			map.put("cityid", prefCityIds.getString("CityId", "0"));
			map.put("supplier_id", AddressData.Store_id);
			System.out.println(map);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(P10ProjectBudget_kongzhi.this, toa, 600).show();
		}
		String url = AddressData.URLhead + "?c=gongchengs&a=get_xitong";
		// 从服务器请求网络数据
		JsonObjectRequest json = new JsonObjectRequest(
				Request.Method.POST, url, map,
				new Response.Listener<JSONObject>() {
					@SuppressLint("ShowToast")
					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONObject data = response.getJSONObject("data");
							// New list objects and a cleared listGO make each reload, such as a
							// mode change through Listener, start from nothing instead of adding
							// to the last result.
							list = new ArrayList<P10ProjectBudget>();
							cardQlist = new ArrayList<P10ProjectBudget>();
							wifiList = new ArrayList<P10ProjectBudget>();
							p50List = new ArrayList<P10ProjectBudget>();
							list.clear();
							if(listGO!=null){
								listGO.clear();
							}
							// Continues when either the standard list or the list50 series is
							// present; when both are the literal null, the screen closes.
							if(!data.getString("list").equals("null")||!data.getString("list50").equals("null")){
								if(!data.getString("list").equals("null")){
									JSONArray jsonArray = data.getJSONArray("list");
									String pixel_num, zhuangzhi, is = "";
									System.out.println("长"+mopixelLD+"高"+mopixelH+"卡像素尺寸");
									// 进行对比操作
									for (int m = 0; m < jsonArray.length(); m++) {
										is = "";
										// pixel_num holds resolutions separated by -, each as
										// height*length. For 512*1024-256*2048 with mopixelLD 1000
										// and mopixelHD 300, the first pair fits (1024 ≥ 1000, 512
										// ≥ 300), so is becomes yes and the rest are skipped.
										pixel_num = jsonArray.getJSONObject(m).getString("pixel_num");
										String[] split = pixel_num.split("-");
										// 判断长宽比
										for (int j = 0; j < split.length; j++) {
											zhuangzhi = split[j].toString();
											String[] split2 = zhuangzhi.split("\\*");
											if (split2.length != 0) {
												System.out.println(split2.length+">>>>分割长度>>>>"+jsonArray.getJSONObject(m).getString("goods_id"));
												// split2[1] is checked against the module pixel
												// length and split2[0] against the height; both must
												// reach the doubled values when the colour is 双色.
												if (conversion(split2[1]) >= mopixelLD) {
													// 高度不够则不满足
													if (conversion(split2[0]) >= mopixelHD) {
														is = "yes";
														break;
													}
												}
											}
										}
										// 排除不符合条件
										String ifMa = "";
										// In networked mode only cards whose chuanshufangshi
										// contains 网 or GP survive; in standalone mode ifMa stays
										// empty and any card that fits passes.
										if (wayF.equals("联网控制系统")) {
											ifMa = jsonArray.getJSONObject(m).getString("chuanshufangshi");
											if (ifMa.contains("网")|| ifMa.contains("GP")) {
												ifMa = "";
											} else {
												ifMa = "no";
											}
										}
										if (ifMa.equals("") && !is.equals("")) {
											System.out.println("不是50 像素点满足条件的："+m+">>"+pixel_num);
											P10ProjectBudget li = new P10ProjectBudget();
											li.recommended = jsonArray.getJSONObject(m).getString("recommended");
											li.is_local = jsonArray.getJSONObject(m).getString("is_local");
											li.goods_id = jsonArray.getJSONObject(m).getString("goods_id");
											li.goods_name = jsonArray.getJSONObject(m).getString("goods_name");
											li.brand_name = jsonArray.getJSONObject(m).getString("brand_name");
											li.shop_price = jsonArray.getJSONObject(m).getString("shop_price");
											li.video_f = jsonArray.getJSONObject(m).getString("video_f");
											li.pixel_num = jsonArray.getJSONObject(m).getString("pixel_num");
											li.guige = jsonArray.getJSONObject(m).getString("guige");
											li.pixel_L = jsonArray.getJSONObject(m).getString("pixel_L");
											li.pixel_H = jsonArray.getJSONObject(m).getString("pixel_H");
											li.isdel = 1;
											li.chuanshufangshi = jsonArray.getJSONObject(m).getString("chuanshufangshi");
											li.interface_mode_f = jsonArray.getJSONObject(m).getString("interface_mode_f");
											li.interface_mode_f2 = jsonArray.getJSONObject(m).getString("interface_mode_f2");
											li.interface_mode_f3 = jsonArray.getJSONObject(m).getString("interface_mode_f3");
											li.interface_mode_f4 = jsonArray.getJSONObject(m).getString("interface_mode_f4");
											li.interface_mode_num = jsonArray.getJSONObject(m).getString("interface_mode_num");
											li.interface_mode_num2 = jsonArray.getJSONObject(m).getString("interface_mode_num2");
											li.interface_mode_num3 = jsonArray.getJSONObject(m).getString("interface_mode_num3");
											li.interface_mode_num4 = jsonArray.getJSONObject(m).getString("interface_mode_num4");
											list.add(li);
										}
									}
									// Moves the fitting cards into listGO, keeping only those
									// whose interface matches moMode with enough capacity for
									// ptMoHnum.
									kongzhi("");
								}
								
								//50v系列
								if(!data.getString("list50").equals("null")){
									// The standard cards have already been copied into listGO, so
									// clearing list here only resets the working list for the
									// list50 pass.
									list.clear();
									JSONArray jsonArray = data.getJSONArray("list50");
									String pixel_num, zhuangzhi, is = "";
									// 进行对比操作
									for (int m = 0; m < jsonArray.length(); m++) {
										is = "";
										pixel_num = jsonArray.getJSONObject(m).getString("pixel_num");
										String[] split = pixel_num.split("-");
										// 判断长宽比
										for (int j = 0; j < split.length; j++) {
											zhuangzhi = split[j].toString();
											String[] split2 = zhuangzhi.split("\\*");
											if (split2.length != 0) {
												if (conversion(split2[1]) >= mopixelLD) {
													// 高度不够则不满足
													if (conversion(split2[0]) >= mopixelHD) {
														is = "yes";
														break;
													}
												}
											}
										}
										// 排除不符合条件
										String ifMa = "";
										// A card whose guige is 千兆网卡 passes the pixel test
										// regardless of its resolutions; cardNum later sizes it by
										// card counts.
										if(jsonArray.getJSONObject(m).getString("guige").equals("千兆网卡")){
											is="yes";
										}
										if (wayF.equals("联网控制系统")) {
											ifMa = jsonArray.getJSONObject(m).getString("chuanshufangshi");
											if (ifMa.contains("网")|| ifMa.contains("GP")) {
												ifMa = "";
											} else {
												ifMa = "no";
											}
										}
										if (ifMa.equals("") && !is.equals("")) {
											System.out.println("50下 满足条件的："+m);
											P10ProjectBudget li = new P10ProjectBudget();
											li.recommended = jsonArray.getJSONObject(m).getString("recommended");
											li.is_local = jsonArray.getJSONObject(m).getString("is_local");
											li.goods_id = jsonArray.getJSONObject(m).getString("goods_id");
											li.goods_name = jsonArray.getJSONObject(m).getString("goods_name");
											li.brand_name = jsonArray.getJSONObject(m).getString("brand_name");
											li.shop_price = jsonArray.getJSONObject(m).getString("shop_price");
											li.video_f = jsonArray.getJSONObject(m).getString("video_f");
											li.pixel_num = jsonArray.getJSONObject(m).getString("pixel_num");
											li.guige = jsonArray.getJSONObject(m).getString("guige");
											li.pixel_L = jsonArray.getJSONObject(m).getString("pixel_L");
											li.pixel_H = jsonArray.getJSONObject(m).getString("pixel_H");
											li.isdel = 1;
											li.chuanshufangshi = jsonArray.getJSONObject(m).getString("chuanshufangshi");
											li.interface_mode_f = jsonArray.getJSONObject(m).getString("interface_mode_f");
											li.interface_mode_f2 = jsonArray.getJSONObject(m).getString("interface_mode_f2");
											li.interface_mode_f3 = jsonArray.getJSONObject(m).getString("interface_mode_f3");
											li.interface_mode_f4 = jsonArray.getJSONObject(m).getString("interface_mode_f4");
											li.interface_mode_num = jsonArray.getJSONObject(m).getString("interface_mode_num");
											li.interface_mode_num2 = jsonArray.getJSONObject(m).getString("interface_mode_num2");
											li.interface_mode_num3 = jsonArray.getJSONObject(m).getString("interface_mode_num3");
											li.interface_mode_num4 = jsonArray.getJSONObject(m).getString("interface_mode_num4");
											list.add(li);
										}
									}
									
									// t08 and t12 describe the adapter plates used with list50
									// cards; their capacities and prices are read only in this
									// branch and later used by plateData and cardNum.
									JSONObject t08 = data.getJSONObject("t08");
									JSONObject t12 = data.getJSONObject("t12");
									//plate
									plateName.setText(t08.getString("goods_name"));
									plateId08=t08.getString("goods_id");
									plate08_fnum=t08.getString("interface_mode_num");
									double p08price=conversion(t08.getString("shop_price"));
									JSONArray a08 = t08.getJSONArray("attr");
									// Only the first attribute of t08 is used; its surcharge is
									// added to the goods price and rounded half up to two
									// decimals.
									double ap08=conversion(a08.getJSONObject(0).getString("attr_price"));
									plateAttId08=a08.getJSONObject(0).getString("goods_attr_id");
									plateU08=a08.getJSONObject(0).getString("attr_value");
									plateP08="" + Math.floor((p08price+ap08) * 100 + 0.5) / 100;
									
									plate2Name.setText(t12.getString("goods_name"));
									plateId12 = t12.getString("goods_id");
									plate12_fnum=t12.getString("interface_mode_num2");
									plate12_08_fnum=t12.getString("interface_mode_num");
									double p1208price=conversion(t12.getString("shop_price"));
									JSONArray a1208 = t12.getJSONArray("attr");
									//12-08
									double ap1208=conversion(a1208.getJSONObject(0).getString("attr_price"));
									plateAttId12_08=a1208.getJSONObject(0).getString("goods_attr_id");
									plateU12_08=a1208.getJSONObject(0).getString("attr_value");
									plateP12_08="" + Math.floor((ap1208+p1208price) * 100 + 0.5) / 100;
									//12-16
									plateAttId12_16=a1208.getJSONObject(1).getString("goods_attr_id");
									plateU12_16=a1208.getJSONObject(1).getString("attr_value");
									double ap1216=conversion(a1208.getJSONObject(1).getString("attr_price"));
									plateP12_16="" + Math.floor((p1208price+ap1216) * 100 + 0.5) / 100;
									
									// The list50 cards are appended to listGO with no interface or
									// row-count check.
									kongzhi("50");
								}
							
								JSONArray qj;
								// Gigabit cards for cardQlist; kongzhiData reads an entry from it,
								// so an empty list makes that call throw, and this handler's catch
								// closes the screen.
								if (!data.getString("qianzhaowangka").equals("null")) {
									qj = data.getJSONArray("qianzhaowangka");
									for (int q = 0; q < qj.length(); q++) {
										P10ProjectBudget ps = new P10ProjectBudget();
										ps.is_local = qj.getJSONObject(q).getString("is_local");
										ps.goods_id = qj.getJSONObject(q).getString("goods_id");
										ps.goods_name = qj.getJSONObject(q).getString("goods_name");
										ps.brand_name = qj.getJSONObject(q).getString("brand_name");
										ps.shop_price = qj.getJSONObject(q).getString("shop_price");
										cardQlist.add(ps);
									}
								}
								JSONArray wi;
								// Antenna goods for wifiList; kongzhiData always shows the first
								// entry by default.
								if (!data.getString("waizhihe").equals("null")) {
									wi = data.getJSONArray("waizhihe");
									for (int w = 0; w < wi.length(); w++) {
										P10ProjectBudget ps = new P10ProjectBudget();
										ps.is_local = wi.getJSONObject(w).getString("is_local");
										ps.goods_id = wi.getJSONObject(w).getString("goods_id");
										ps.goods_name = wi.getJSONObject(w).getString("goods_name");
										ps.brand_name = wi.getJSONObject(w).getString("brand_name");
										ps.shop_price = wi.getJSONObject(w).getString("shop_price");
										ps.guige = wi.getJSONObject(w).getString("guige");
										wifiList.add(ps);
									}
								}

								// 50P cable goods for p50List; kongzhiData always shows the first
								// entry by default.
								if (!data.getString("50p").equals("null")) {
									JSONArray p50 = data.getJSONArray("50p");
									for (int w = 0; w < p50.length(); w++) {
										P10ProjectBudget ps = new P10ProjectBudget();
										ps.is_local = p50.getJSONObject(w).getString("is_local");
										ps.goods_id = p50.getJSONObject(w).getString("goods_id");
										ps.goods_name = p50.getJSONObject(w).getString("goods_name");
										ps.brand_name = p50.getJSONObject(w).getString("brand_name");
										ps.shop_price = p50.getJSONObject(w).getString("shop_price");
										p50List.add(ps);
									}
								}
								
								// An empty listGO means no card fits the screen under the chosen
								// mode, so the screen closes rather than offering a mode list.
								if(listGO!=null){
									if (listGO.size() == 0) {
										cardName.setText("");
										cardPrice.setText("");
										cardPall.setText("");
										Toast.makeText(getApplicationContext(),"暂无匹配控制卡！", 600).show();
										finish();
										return;
									} else {
										kongzhichoice();
									}
								}
								dialogs.dismiss();
							}else{
								Toast.makeText(P10ProjectBudget_kongzhi.this, "注：暂无控制卡数据！",
										600).show();
								finish();
								return;
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Any missing key or bad number in the response ends here; the dialog
							// is dismissed before the screen closes.
							dialogs.dismiss();
							Toast.makeText(P10ProjectBudget_kongzhi.this, "数据加载失败！", 600).show();
							finish();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialogs.dismiss();
						Toast.makeText(P10ProjectBudget_kongzhi.this, "网络请求超时，请重新加载！",
								1).show();
					}
				});
		json.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		json.setTag("p10ProjectBudget");
		Myapplication.getHttpQueues().add(json);
	}

	/**
	 * Fills listGO from list. An empty str applies the interface match; any other value appends
	 * every entry unchanged. The first of interface_mode_f to _f4 that equals moMode picks the
	 * capacity field. A card is kept when ptMoHnum does not exceed that capacity.
	 */
	@SuppressLint("ShowToast")
	private void kongzhi(String str) {
		List<Double> ha = new ArrayList<Double>();
		Set<Double> treeSet = new TreeSet<Double>();
		// Example: moMode 12 with a card of f=08, f2=12, num2=16 and ptMoHnum 10 matches on f2; 10
		// ≤ 16, so the card is kept. With ptMoHnum 20 it is dropped.
		if (str.equals("")) {
			ha.clear();
			treeSet.clear();
			for (int i = 0; i < list.size(); i++) {
				if (moMode.equals(list.get(i).interface_mode_f)) {
					ha.add(conversion(list.get(i).interface_mode_num));
					if (conversion(ptMoHnum) <= conversion(list.get(i).interface_mode_num)) {
						listGO.add(list.get(i));
					}
				} else if (moMode.equals(list.get(i).interface_mode_f2)) {
					ha.add(conversion(list.get(i).interface_mode_num2));
					if (conversion(ptMoHnum) <= conversion(list.get(i).interface_mode_num2)) {
						listGO.add(list.get(i));
					}
				} else if (moMode.equals(list.get(i).interface_mode_f3)) {
					ha.add(conversion(list.get(i).interface_mode_num3));
					if (conversion(ptMoHnum) <= conversion(list.get(i).interface_mode_num3)) {
						listGO.add(list.get(i));
					}
				} else if (moMode.equals(list.get(i).interface_mode_f4)) {
					ha.add(conversion(list.get(i).interface_mode_num4));
					if (conversion(ptMoHnum) <= conversion(list.get(i).interface_mode_num4)) {
						listGO.add(list.get(i));
					}
				}
			}
		} else {
			System.out.println(">>>>已经有数据>>"+listGO.size()+">开始添加50数据>");
			for (int i = 0; i < list.size(); i++) {
				// list50 cards arrive here and are taken as they are.
				listGO.add(list.get(i));
			}
		}
	}

	/**
	 * Builds the mode radio buttons from listGO and picks a default mode. kongzhiData receives
	 * that default before the buttons are built, since each button compares its mode with
	 * noInternet to decide whether it starts checked.
	 */
	private void kongzhichoice() {
		// 标记重复的传输方式
		for (int i = 0; i < this.listGO.size() - 1; i++) {
			// Marks every later card whose mode repeats an earlier one with isdel -1, leaving one
			// button per mode. For modes [U口, 网口, U口], index 2 is marked.
			for (int j = this.listGO.size() - 1; j > i; j--) {
				if (this.listGO.get(i).chuanshufangshi
						.equals(this.listGO.get(j).chuanshufangshi)) {
					this.listGO.get(j).isdel = -1;
				}

			}
		}

		// Networked default: 网口 when any card has exactly that mode, otherwise the mode of the
		// first card in listGO.
		if (wayF.equals("联网控制系统")) {
			int is = 0;
			for (int i = 0; i < this.listGO.size(); i++) {
				if (this.listGO.get(i).chuanshufangshi.equals("网口")) {
					is = 1;
					break;
				}
			}
			if (is == 1) {
				kongzhiData("网口");
			} else {
				kongzhiData(this.listGO.get(0).chuanshufangshi);
			}
		} else {
			// Standalone default priority: an exact U口 stops the scan at once. U口+WIFI is
			// remembered but scanning continues in case U口 appears later. Next comes the first
			// mode containing U口, and last the first card's mode.
			int numK = 0;
			for (int i = 0; i < this.listGO.size(); i++) {
				String strs = this.listGO.get(i).chuanshufangshi;
				if (strs.equals("U口")) {
					numK = 1;
					break;
				} else if (strs.equals("U口+WIFI")) {
					numK = 2;
				}
			}
			// 没有U口和U口+WIFI时查找包含U口的方式
			int num = 0;
			if (numK == 0) {
				for (int i = 0; i < this.listGO.size(); i++) {
					if (this.listGO.get(i).chuanshufangshi.contains("U口")) {
						numK = 3;
						num = i;
						break;
					}
				}
			}
			if (numK == 1) {
				kongzhiData("U口");
			} else if (numK == 2) {
				kongzhiData("U口+WIFI");
			} else if (numK == 3) {
				kongzhiData(this.listGO.get(num).chuanshufangshi);
			} else {
				kongzhiData(this.listGO.get(0).chuanshufangshi);
			}
		}
		// Old buttons are removed so a reload does not stack a second group under the first.
		this.chuanshuLL.removeAllViews();
		frGroup = new FlowRadioGroup(this);
		// Each button is 100 px wide with a margin on the left and bottom, laid out by
		// FlowRadioGroup.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(100,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(12, 0, 2, 12);
		for (int i = 0; i < this.listGO.size(); i++) {
			String s = this.listGO.get(i).chuanshufangshi;
			System.out.println(">可用卡>"+s+">>"+listGO.get(i).goods_id+">>"+listGO.get(i).isdel);
			if (this.listGO.get(i).isdel != -1) {
				final RadioButton textv = new RadioButton(this);
				textv.setText(listGO.get(i).chuanshufangshi);
				textv.setTag(i);
				textv.setTextColor(Color.parseColor("#666666"));
				textv.setButtonDrawable(R.drawable.checkbox);
				textv.setTextSize(14);
				textv.setPadding(8, 8, 8, 8);
				// noInternet always equals the mode of some card whose first occurrence keeps
				// isdel 1, so exactly one button starts checked and textv22 is set before any
				// click.
				if (s.equals(noInternet)) {
					textv.setChecked(true);
					textv22 = textv;
				} else {
					textv.setChecked(false);
				}
				frGroup.addView(textv, layoutParams);

				// Clicking the checked button does nothing; another button moves the check and
				// reloads card, plates, cables and totals for that mode through kongzhiData.
				textv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (textv22 != textv) {
							textv22.setChecked(false);
							textv.setChecked(true);
							textv22 = textv;
							kongzhiData(textv.getText().toString());
						}
					}
				});
			}
		}
		this.chuanshuLL.addView(frGroup);
	}

	/**
	 * 控制卡事件
	 */
	private void kongzhiData(String s) {
		// Applies mode s: it picks the card and accessory defaults for that mode, counts them
		// through cardNum and rebinds the popup listeners. It ends with a new grand total. It
		// reads at least one entry each from p50List, cardQlist and wifiList.
		System.out.println(s+">>>方式>>");
		// 关联方式的点击
		noInternet = s;
		way.setText(noInternet);

		// The USB row, which allPrict and alli include only when visible, appears for any mode
		// containing U口, such as U口+WIFI.
		if (noInternet.contains("U口")) {
			this.usbLL.setVisibility(View.VISIBLE);
		} else {
			this.usbLL.setVisibility(View.GONE);
		}

		// Card pick among cards of the chosen mode. A local recommended card wins; otherwise the
		// first local card. Failing that, the second pass picks the first recommended card,
		// otherwise the first card. For matches at 1, 3 and 4 with only 3 local and only 4
		// recommended, sit becomes 3.
		int max = -1, sit = -1;
		for (int i = 0; i < listGO.size(); i++) {
			if (listGO.get(i).chuanshufangshi.equals(noInternet)) {
				if (listGO.get(i).is_local.equals("1")) {
					// 记录第一个本地的控制卡
					if (max == -1) {
						max = i;
					}
					if (listGO.get(i).recommended.equals("1")) {
						sit = i;
						break;
					}
				}
			}
		}
		if (sit == -1) {
			sit = max;
		}

		// 没有本地的控制卡时在全部控制卡中查找
		if (sit == -1) {
			for (int j = 0; j < listGO.size(); j++) {
				if (listGO.get(j).chuanshufangshi.equals(noInternet)) {
						if (max == -1) {
							max = j;
						}
						if (listGO.get(j).recommended.equals("1")) {
							sit = j;
							break;
						}
				}
			}
			if (sit == -1) {
				sit = max;
			}
		}
		
		//50P排线
		int ss=0;
		// Default 50P cable is the first entry of p50List; its count is set later by plateData.
		px50Name.setTag(p50List.get(ss).goods_id);
		px50Name.setText(p50List.get(ss).goods_name);
		px50Unit.setText("------");
		px50Nnm.setTag(p50List.get(ss).brand_name);
		px50Price.setText(p50List.get(ss).shop_price);

		cardName.setTag(listGO.get(sit).guige);
		cardName.setText(listGO.get(sit).goods_name);
		cardUnit.setText("-------");
		cardPrice.setText(listGO.get(sit).shop_price);
		cardId = listGO.get(sit).goods_id;
		cardBrand = listGO.get(sit).brand_name;
		
		//plate
		if (listGO.get(sit).interface_mode_f.equals("50")) {
			plateLL.setVisibility(View.VISIBLE);
			px50LL.setVisibility(View.VISIBLE);
		}else{
			plateLL.setVisibility(View.GONE);
			px50LL.setVisibility(View.GONE);
		}
		cardNum(sit);

		// Gigabit-card default: the first local entry, otherwise the first entry.
		int i=0;
		for(;i<cardQlist.size();i++){
			if(cardQlist.get(i).is_local.equals("1")){
				break;
			}
		}
		if (i >= cardQlist.size()) {
			i = 0;
		}
		cardQName.setTag(cardQlist.get(i).goods_id);
		cardQName.setText(cardQlist.get(i).goods_name);
		cardQUnit.setText("-------");
		cardQUnit.setTag(cardQlist.get(i).brand_name);
		cardQPrice.setText(cardQlist.get(i).shop_price);

		// The tags keep the one-card quantity and price so the checkbox can restore them after
		// being unchecked; checking shows 1 and the price, unchecking shows 0 and 0.0.
		cardQNnm.setTag("1");
		cardQPall.setTag(cardQlist.get(i).shop_price);
		if (cardQCB.isChecked()) {
			cardQNnm.setText("1");
			cardQPall.setText(cardQPall.getTag().toString());
		}
		// Set on every kongzhiData call; setOnClickListener replaces the previous listener rather
		// than adding another.
		cardQCB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (cardQCB.isChecked()) {
					cardQNnm.setText("1");
					cardQPall.setText(cardQPall.getTag().toString());
				} else {
					cardQNnm.setText("0");
					cardQPall.setText("0.0");
				}
				allPrict();
			}
		});
		//wifi
		i = 0;
		
		// Antenna quantity copies the card quantity that cardNum has just written to cardNnm, so
		// this block must stay after cardNum.
		wifiName.setTag(wifiList.get(i).goods_id);
		wifiName.setText(wifiList.get(i).goods_name);
		wifiUnit.setText("------");
		wifiNnm.setTag(wifiList.get(i).brand_name);
		wifiNnm.setText(cardNnm.getText().toString());
		wifiPrice.setText(wifiList.get(i).shop_price);
		wifiAllP.setText(halfInS(conversion(cardNnm.getText().toString()) * conversion(wifiList.get(i).shop_price)));

		// The antenna row, and so its share of the total, appears only when the card's guige is
		// 天线.
		if (cardName.getTag().toString().equals("天线")) {
			wifiLL.setVisibility(View.VISIBLE);
		} else {
			wifiLL.setVisibility(View.GONE);
		}

		// Each row stores itself in popup before opening, since goodsShowWindow sizes and places
		// the popup from that field.
		cardLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popup = cardLL;
				goodsShowWindow(view, 0);
			}
		});
		wifi2LL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					popup = wifi2LL;
					goodsShowWindow(view, 2);
			}
		});
		px502LL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					popup = px502LL;
					goodsShowWindow(view, 3);
			}
		});

		allPrict();
	}

	/**
	 * Sets the card count and card total, then runs plateData for plates and paiXian for ribbon
	 * cables. A gigabit card is counted by tiling the screen; any other card counts as 1, then 2
	 * for a double-sided screen not built from 型材方钢.
	 */
	public void cardNum(int position) {
		int lenNum = 0, ms = 1;
		double zhu = 0;
		if (listGO.get(position).guige.equals("千兆网卡")) {
			this.cardQLL.setVisibility(View.VISIBLE);
			// Rows of modules one card can drive by height: card pixel_H divided by mo_pixelH,
			// rounded down.
			BigDecimal modenm=new BigDecimal(listGO.get(position).pixel_H).divide(new BigDecimal(mo_pixelH), 0, BigDecimal.ROUND_DOWN);
			BigDecimal modenm2=new BigDecimal(this.listGO.get(position).interface_mode_num).multiply(new BigDecimal(this.plate12_fnum));
			double modenum=0;
			// The rows used per card are capped at interface_mode_num × plate12_fnum. Example:
			// pixel_H 1024, mo_pixelH 16 gives 64; interface_mode_num 8 and plate12_fnum 4 give
			// 32; modenum = 32.
			if(modenm.doubleValue()>modenm2.doubleValue()){
				modenum=modenm2.doubleValue();
			}else{
				modenum=modenm.doubleValue();
			}
			// Cards needed along the length, rounded up: mopixelLD 2000 over pixel_L 512 is 3.9,
			// so 4.
			BigDecimal bigLenNum = new BigDecimal(this.mopixelLD).divide(
					new BigDecimal(listGO.get(position).pixel_L), 0,
					BigDecimal.ROUND_UP);
			lenNum = bigLenNum.intValue();
			//计算高度
			BigDecimal bigWidNum = new BigDecimal(ptMoHnum).divide(
					new BigDecimal(modenum), 0, BigDecimal.ROUND_UP);
			zhu = bigWidNum.intValue();
			ms=bigLenNum.intValue()*bigWidNum.intValue();
			plateData(2, ms,modenum);
		} else {
			// Non-gigabit cards leave lenNum and zhu at 0, which sends paiXian to its per-row
			// branch.
			plateData(1, 1,0);
			this.cardQLL.setVisibility(View.GONE);
		}
		// 显示数量 和总价
		if (ptping.equals("双面屏")&&pxBo==false) {
			this.cardNnm.setText("" + ms * 2);
			this.cardPall.setText(""+ Math.floor(conversion(listGO.get(position).shop_price) * ms*2*100+0.5)/ 100);
		} else {
			this.cardNnm.setText("" + ms);
			this.cardPall.setText(halfInS(conversion(listGO.get(position).shop_price) * ms));
		}
		// Cables are sized with the same lenNum and zhu, which the gigabit cable branch divides
		// by.
		paiXian(lenNum, zhu);
	}

	/**
	 * Sets adapter-plate name, unit, price and count for the visible plate row, then the 50P cable
	 * count and total. index 1 is for a non-gigabit card and index 2 for a gigabit card; ms and
	 * modenm come from cardNum.
	 */
	private void plateData(int index, int ms,double modenm) {
		// When the plate row is hidden both plate totals become 0 and allPrict, alli and the 50P
		// count use those zeros.
		if (plateLL.getVisibility() == View.VISIBLE) {
			plate2LL.setVisibility(View.GONE);
			plate2AllP.setText("0");
			switch (index) {
			case 1:
				// T12 plates for a single non-gigabit card. The 12-08 variant covers up to
				// plate12_08_fnum rows; above that, the remainder of ptMoHnum over plate12_fnum
				// decides the mix.
				if (moMode.equals("12")) {
					plate = "T12转接板";

					if(conversion(ptMoHnum) <= conversion(plate12_08_fnum)){
						plateName.setText(plate2Name.getText().toString());
						plateUnit.setText(plateU12_08);
						platePrice.setText(plateP12_08);
						
						// plateId08 and plateAttId08 are overwritten with the T12 values because
						// alli always reports the first plate row through these two fields.
						plateAttId08=plateAttId12_08;
						plateId08=plateId12;
						
						if (ptping.equals("双面屏")&&pxBo==false) {
							plateNum.setText("2");
							plate2Num.setText("0");
						}else{
							plateNum.setText("1");
							plate2Num.setText("0");
						}
					}else{
						plateName.setText(plate2Name.getText().toString());
						int num1=1,num2=0;
						// ptMoHnum and plate12_fnum must be whole numbers here. With capacity 16:
						// 30 rows leave 14 > 8, so ceil(30/16) = 2 plates of 12-16. 20 rows leave
						// 4, so one 12-08 plus floor(20/16) = 1 plate of 12-16 in the second row.
						if (Integer.parseInt(ptMoHnum)
								% Integer.parseInt(plate12_fnum) > 8) {
							plateUnit.setText(plateU12_16);
							platePrice.setText(plateP12_16);
							plateAttId08=plateAttId12_16;
							plateId08=plateId12;
							BigDecimal bigLenNum = new BigDecimal(this.ptMoHnum).divide(
									new BigDecimal(plate12_fnum), 0,
									BigDecimal.ROUND_UP);
							num1 = bigLenNum.intValue();
						} else {
							plate2LL.setVisibility(View.VISIBLE);
							plateAttId08=plateAttId12_08;
							plateId08=plateId12;
							plateUnit.setText(plateU12_08);
							platePrice.setText(plateP12_08);
							plate2Unit.setText(plateU12_16);
							plate2Price.setText(plateP12_16);
							// The second row counts only whole 12-16 plates; it is doubled for a
							// double-sided non-型材方钢 screen before pricing.
							num2 = (int) (conversion(ptMoHnum)/ conversion(plate12_fnum));
							plate2AllP.setText(""+ Math.floor((ptping.equals("双面屏")&&pxBo==false?num2*2:num2)*conversion(plate2Price.getText().toString())*100+0.5)/ 100);
						}
						if (ptping.equals("双面屏")&&pxBo==false) {
							plateNum.setText(""+num1*2);
							plate2Num.setText(""+num2*2);
						}else{
							plateNum.setText(""+num1);
							plate2Num.setText(""+num2);
						}
					}
				}
				// T08 plates: one plate while rows fit plate08_fnum, otherwise rows over
				// plate08_fnum rounded up. Example: 20 rows with capacity 8 gives 3.
				if (moMode.equals("08")) {
					plate = "T08转接板";
					plateUnit.setText(plateU08);
					platePrice.setText(plateP08);
						ms = 1;
					if (conversion(ptMoHnum) <= conversion(plate08_fnum)) {
					} else {
						BigDecimal bigLenNum = new BigDecimal(this.ptMoHnum)
								.divide(new BigDecimal(plate08_fnum), 0,
										BigDecimal.ROUND_UP);
						ms = bigLenNum.intValue();
					}
					if (ptping.equals("双面屏")&&pxBo==false) {
						plateNum.setText("" + ms * 2);
					} else {
						plateNum.setText("" + ms);
					}
				}
				break;
			// For a gigabit card the count scales with the card count ms. Each card's modenm rows
			// need ceil(modenm / capacity) plates; 32 rows per card with capacity 16 gives 2,
			// times 8 cards is 16.
			case 2:
				if (moMode.equals("12")) {
					plate = "T12转接板";
					plateName.setText(plate2Name.getText().toString());
					plateUnit.setText(plateU12_16);
					platePrice.setText(plateP12_16);

					plateAttId08=plateAttId12_16;
					plateId08=plateId12;
					if(conversion(ptMoHnum) <= conversion(plate12_fnum)){
					}else{
						BigDecimal bigLenNum = new BigDecimal(modenm)
						.divide(new BigDecimal(plate12_fnum), 0,
								BigDecimal.ROUND_UP);
						ms=new BigDecimal(bigLenNum.intValue()).multiply(new BigDecimal(ms)).intValue();
					}
					if (ptping.equals("双面屏")&&pxBo==false) {
						plateNum.setText("" + ms * 2);
						plate2Num.setText("0");
					} else {
						plateNum.setText("" + ms);
						plate2Num.setText("0");
					}
				} else {
					plate = "T08转接板";
					plateUnit.setText(plateU08);
					platePrice.setText(plateP08);
					
					if (conversion(ptMoHnum) <= conversion(plate08_fnum)) {
					} else {
						BigDecimal bigLenNum = new BigDecimal(modenm)
								.divide(new BigDecimal(plate08_fnum), 0,
										BigDecimal.ROUND_UP);
						ms=new BigDecimal(bigLenNum.intValue()).multiply(new BigDecimal(ms)).intValue();
					}
					if (ptping.equals("双面屏")&&pxBo==false) {
						plateNum.setText("" + ms * 2);
					} else {
						plateNum.setText("" + ms);
					}
				}
				break;
			}
			// First-row total is count × unit price rounded half up to two decimals; both are read
			// back from the views just set.
			plateAllP.setText(""+ Math.floor(conversion(plateNum.getText().toString())* conversion(platePrice.getText().toString())*100+0.5)/ 100);
		} else {
			plate2AllP.setText("0");
			plateAllP.setText("0");
		}
		// One 50P cable per adapter plate: the count is the sum of both plate rows. It is
		// recomputed even while the rows are hidden.
		px50Nnm.setText(halfInS(conversion(plate2Num.getText().toString())+conversion(plateNum.getText().toString())));
		px50AllP.setText(halfInS(conversion(px50Nnm.getText().toString())*conversion(px50Price.getText().toString())));
	}

	/**
	 * 排线事件
	 */
	@SuppressLint("DefaultLocale")
	private void paiXian(int lenNum, double zhu) {
		// Picks the default USB cable and builds pxlists, the ribbon cables, from pxlist. lenNum
		// and zhu come from cardNum. It then shows the cable totals and continues to usbPrice.
		String bei = "0";
		//usb线
		int numA=-1;
		// USB default priority, each pass taking the cheapest candidate, with the later entry
		// winning a tie: local goods of the preferred brand, any local goods, the preferred brand,
		// then all goods. bei holds the best price and "0" marks that nothing is chosen yet.
		for(int i=0;i<usbList.size();i++){
			if(usbList.get(i).is_local.equals("1")&&usbList.get(i).brand_name.contains("华唐")){
				if(bei.equals("0")){
					bei=usbList.get(i).shop_price.toString();
					numA=i;
				}else{
					if(conversion(usbList.get(i).shop_price.toString()) <= conversion(bei)){
						bei=usbList.get(i).shop_price.toString();
						numA=i;
					}
				}
			}
		}
		if(numA==-1){
			for(int i=0;i<usbList.size();i++){
				if(usbList.get(i).is_local.equals("1")){
					if(numA==-1){
						numA=i;
					}
					if(bei.equals("0")){
						bei=usbList.get(i).shop_price.toString();
						numA=i;
					}else{
						if(conversion(usbList.get(i).shop_price.toString()) <= conversion(bei)){
							bei=usbList.get(i).shop_price.toString();
							numA=i;
						}
					}
				}
			}
		}
		if(numA==-1){
			for(int i=0;i<usbList.size();i++){
				if(usbList.get(i).brand_name.contains("华唐")){
					if(bei.equals("0")){
						bei=usbList.get(i).shop_price.toString();
						numA=i;
					}else{
						if(conversion(usbList.get(i).shop_price.toString()) <= conversion(bei)){
							bei=usbList.get(i).shop_price.toString();
							numA=i;
						}
					}
				}
			}
		}
		if(numA==-1){
			for(int i=0;i<usbList.size();i++){
				if(bei.equals("0")){
					bei=usbList.get(i).shop_price.toString();
					numA=i;
				}else{
					if(conversion(usbList.get(i).shop_price.toString()) <= conversion(bei)){
						bei=usbList.get(i).shop_price.toString();
						numA=i;
					}
				}
			}
		}
		// usbList needs at least one entry; with none, numA stays -1 and this get throws.
		usbG.setText(usbList.get(numA).goods_name);
		usbUn.setText(usbList.get(numA).attr_value);
		this.usbp.setText(bei);
		usbId=usbList.get(numA).goods_id;
		usbAttrId=usbList.get(numA).goods_attr_id;
		// An attribute value containing --- hides the arrow that leads to the attribute choice.
		if(this.usbUn.getText().toString().contains("---")){
			this.usbAttrIV.setVisibility(View.GONE);
		}else{
			this.usbAttrIV.setVisibility(View.VISIBLE);
		}
		usbBrandLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					popup = usbBrandLL;
					goodsShowWindow(view, 1);
			}
		});
		// 排线
		pxlists.clear();
		System.out.println(">>>>ptMoHnum>>>"+this.ptMoHnum);
		System.out.println(">>>>mohei>>>"+this.mohei);
		System.out.println(">>>>ptlenNum>>>"+this.ptlenNum);
		// Gigabit cards: runs of zhu rows per card are cabled in steps of two rows. aBig =
		// ceil(ptMoHnum / zhu / 2) gives the number of cable lengths to look up.
		if (cardQLL.getVisibility() == View.VISIBLE) {
			BigDecimal aBig = new BigDecimal(
					conversion(this.ptMoHnum) / zhu / 2).setScale(0,
					BigDecimal.ROUND_UP);
			int pa;
			boolean sc=false;
			// pa counts down from aBig to 1, so each pass needs a cable spanning pa module
			// heights.
			for (int i = 0; i < aBig.intValue(); i++) {
				double a = conversion(this.ptMoHnum) - i * 2.0;
				if (a >= 0) {
					pa = aBig.intValue() - i;
					List<Double> sd = new ArrayList<Double>();
					String slm = "";
					// Needed length is pa × mohei / 1000, rounded to three decimals so it can be
					// compared exactly with the guige values.
					double b = (pa * conversion(this.mohei)) / 1000;
					double b2 = Double.parseDouble(String.format("%.3f", b));
					for (int j = 0; j < this.pxlist.size(); j++) {
						double d = (Double.parseDouble(pxlist.get(j).guige));
						if(b2==d){
							sc=true;
						}
						sd.add(d);
					}
					sd.add(b2);
					// Sorting the spec values together with the needed length gives the spec to
					// use. An exact match is taken as it is; otherwise the next larger spec is
					// used. Needed 0.48 among {0.3, 0.5, 0.8} gives 0.5. A length above every spec
					// leaves slm empty, and no cable is added.
					Set<Double> treeSet2 = new TreeSet<Double>();
					treeSet2.addAll(sd);
					Iterator<Double> iterator2 = treeSet2.iterator();
					int ins = 0;
					// 取与所需长度相等或更长的最近规格
					while (iterator2.hasNext()) {
						Object next2 = iterator2.next();
						if (ins == 1) {
							slm = next2.toString();
							break;
						}
						if (next2.toString().equals("" + b2)) {
							if(sc==true){
								slm = next2.toString();
								sc=false;
								break;
							}
							ins = 1;
						}
					}
					// Every pxlist attribute with that spec is added; the match compares numbers,
					// so 1 and 1.0 are equal.
					for (int j = 0; j < this.pxlist.size(); j++) {
						if (conversion(slm) == conversion(pxlist.get(j).guige)) {
							ProjectBudget_PX px = new ProjectBudget_PX();
							px.goods_name = pxlist.get(j).goods_name;
							px.goods_id = pxlist.get(j).goods_id;
							px.shop_price = pxlist.get(j).shop_price;
							px.attr_value = pxlist.get(j).attr_value;
							px.goods_attr_id=pxlist.get(j).goods_attr_id;
							//上下两个数量
							px.num = halfInS(conversion(this.cardNnm.getText().toString())*2);
							px.price =halfInS(conversion(pxlist.get(j).shop_price)*conversion(px.num));
							px.suggested_price = ""+ Math.floor(conversion(pxlist.get(j).suggested_price)* conversion(px.num)*100+0.5)/ 100;
							pxlists.add(px);
						}
					}
				}
			}
			// Single-sided screens add jumper cables by box type. 简易箱体 uses spec 0.4 and 防水箱体 spec
			// 1 or 1.0; other box types add none.
			if (!ptping.equals("双面屏")) {
				if (xiangti.equals("简易箱体")) {
					for(int j=0;j<this.pxlist.size();j++){
						if(this.pxlist.get(j).guige.equals("0.4")){
							ProjectBudget_PX px = new ProjectBudget_PX();
							px.goods_name = this.pxlist.get(j).goods_name;
							px.goods_id = this.pxlist.get(j).goods_id;
							px.shop_price = this.pxlist.get(j).shop_price;
							px.attr_value = this.pxlist.get(j).attr_value;
							px.goods_attr_id=pxlist.get(j).goods_attr_id;
							//一边数量
							String valSol=String.format("%.0f",conversion(this.ptMoHnum)*(conversion(this.ptlenNum)-lenNum));
							px.num =valSol;
							px.price =halfInS(conversion(pxlist.get(j).shop_price)*conversion(valSol));
							px.suggested_price =""+ Math.floor(conversion(pxlist.get(j).suggested_price)* conversion(valSol)*100+0.5)/ 100;
							pxlists.add(px);
						}
					}
				}
				if (xiangti.equals("防水箱体")) {
					for(int j=0;j<this.pxlist.size();j++){
						if(this.pxlist.get(j).guige.equals("1")||this.pxlist.get(j).guige.equals("1.0")){
							ProjectBudget_PX px = new ProjectBudget_PX();
							px.goods_name = this.pxlist.get(j).goods_name;
							px.goods_id = this.pxlist.get(j).goods_id;
							px.shop_price = this.pxlist.get(j).shop_price;
							px.attr_value = this.pxlist.get(j).attr_value;
							px.goods_attr_id=pxlist.get(j).goods_attr_id;
							//一边数量
							String valSol=String.format("%.0f",conversion(this.ptMoHnum)*(conversion(this.ptlenNum)-lenNum));
							px.num = valSol;
							px.price =halfInS(conversion(pxlist.get(j).shop_price)*conversion(valSol));
							px.suggested_price = ""+Math.floor(conversion(pxlist.get(j).suggested_price)* conversion(valSol)*100+0.5)/ 100;
							pxlists.add(px);
						}
					}
				}
			}
		} else {
			// Non-gigabit cards: pairs of rows; 5 rows give aBig = 3 with lengths for 3, 2 and 1
			// module heights, chosen by the same spec lookup.
			BigDecimal aBig = new BigDecimal(conversion(this.ptMoHnum) / 2).setScale(0,BigDecimal.ROUND_UP);
			int pa;
			boolean sc=false;
			for (int i = 0; i < aBig.intValue(); i++) {
				double a = conversion(this.ptMoHnum) - i * 2.0;
				if (a >= 0) {
					pa = aBig.intValue() - i;
					List<Double> sd = new ArrayList<Double>();
					String slm = "";
					double b = (pa * (conversion(this.mohei))) / 1000;
					double b2 = Double.parseDouble(String.format("%.3f", b));
					for (int j = 0; j < this.pxlist.size(); j++) {
						double d = (Double.parseDouble(pxlist.get(j).guige));
						if(b2==d){
							sc=true;
						}
						sd.add(d);
					}
					sd.add(b2);
					Set<Double> treeSet2 = new TreeSet<Double>();
					treeSet2.addAll(sd);
					Iterator<Double> iterator2 = treeSet2.iterator();
					int ins = 0;
					// 取与所需长度相等或更长的最近规格
					while (iterator2.hasNext()) {
						Object next2 = iterator2.next();
						if (ins == 1) {
							slm = next2.toString();
							break;
						}
						if (next2.toString().equals("" + b2)) {
							if(sc==true){
								slm = next2.toString();
								sc=false;
								break;
							}
							ins = 1;
						}
					}
					for (int j = 0; j < this.pxlist.size(); j++) {

						if (conversion(slm) == conversion(pxlist.get(j).guige)) {
							ProjectBudget_PX px = new ProjectBudget_PX();
							px.goods_name = pxlist.get(j).goods_name;
							px.goods_id = pxlist.get(j).goods_id;
							px.shop_price = pxlist.get(j).shop_price;
							px.attr_value = pxlist.get(j).attr_value;
							px.goods_attr_id=pxlist.get(j).goods_attr_id;
							// The first cable added gets quantity 3 and each later one 2.
							if (pxlists.size() == 0) {
								px.num = "3";
								px.price = ""+ Math.floor(conversion(pxlist.get(j).shop_price)* 3*100+0.5)/ 100;
								px.suggested_price = ""+ Math.floor(conversion(pxlist.get(j).suggested_price)* 3*100+0.5)/ 100;
							} else {
								px.num = "2";
								px.price = halfInS(conversion(pxlist.get(j).shop_price)*2);
								px.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price)*2);
							}
							pxlists.add(px);
						}
					}
				}
			}
			if (!ptping.equals("双面屏")) {
				if (xiangti.equals("简易箱体")) {
					for(int j=0;j<this.pxlist.size();j++){
						if(this.pxlist.get(j).guige.equals("0.4")){
							ProjectBudget_PX px = new ProjectBudget_PX();
							px.goods_name = this.pxlist.get(j).goods_name;
							px.goods_id = this.pxlist.get(j).goods_id;
							px.shop_price = this.pxlist.get(j).shop_price;
							px.attr_value = this.pxlist.get(j).attr_value;
							px.goods_attr_id=pxlist.get(j).goods_attr_id;
							//一边数量
							String valSol=String.format("%.0f",conversion(this.ptMoHnum)*(conversion(this.ptlenNum)-1));
							px.num =valSol;
							px.price =halfInS(conversion(pxlist.get(j).shop_price)*conversion(valSol));
							px.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price)*conversion(valSol));
							pxlists.add(px);
						}
					}
				}
				if (xiangti.equals("防水箱体")) {
					for(int j=0;j<this.pxlist.size();j++){
						if(this.pxlist.get(j).guige.equals("1")||this.pxlist.get(j).guige.equals("1.0")){
							ProjectBudget_PX px = new ProjectBudget_PX();
							px.goods_name = this.pxlist.get(j).goods_name;
							px.goods_id = this.pxlist.get(j).goods_id;
							px.shop_price = this.pxlist.get(j).shop_price;
							px.attr_value = this.pxlist.get(j).attr_value;
							px.goods_attr_id=pxlist.get(j).goods_attr_id;
							//一边数量
							String valSol=String.format("%.0f",conversion(this.ptMoHnum)*(conversion(this.ptlenNum)-1));
							px.num = valSol;
							px.price =halfInS(conversion(pxlist.get(j).shop_price)*conversion(valSol));
							px.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price)*conversion(valSol));
							pxlists.add(px);
						}
					}
				}
			}
		}

		// Double-sided screens always add one 0.4 cable per row, on top of the lengths above.
		if (ptping.equals("双面屏")) {
			for (int j = 0; j < this.pxlist.size(); j++) {
				if (this.pxlist.get(j).guige.equals("0.4")) {
					ProjectBudget_PX px = new ProjectBudget_PX();
					px.goods_name = this.pxlist.get(j).goods_name;
					px.goods_id = this.pxlist.get(j).goods_id;
					px.shop_price = this.pxlist.get(j).shop_price;
					px.attr_value = this.pxlist.get(j).attr_value;
					px.goods_attr_id = pxlist.get(j).goods_attr_id;
					// 一边数量
					px.num = this.ptMoHnum;
					px.price = halfInS(conversion(pxlist.get(j).shop_price)
							* conversion(this.ptMoHnum));
					px.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price)
							* conversion(this.ptMoHnum));
					pxlists.add(px);
				}
			}
		}
		// The quantity, price and suggested-price totals feed the summary row. px8's text goes
		// into allPrict, and its tag keeps the suggested total for alli.
		double allPrice=0,allSugg=0,allNum=0;
		for(int i=0;i<pxlists.size();i++){
			allPrice+=conversion(pxlists.get(i).price);
			allSugg+=conversion(pxlists.get(i).suggested_price);
			allNum+=conversion(pxlists.get(i).num);
		}
		this.px6.setText(String.format("%.0f", allNum));
		this.px8.setText(halfInS(allPrice));
		this.px8.setTag(halfInS(allSugg));
		// A new adapter is built each time, so the list shows the current pxlists after every
		// recount.
		pxAdapter = new ProjectPXAdapter(this,pxlists);
		if(this.pxLView!=null){
			this.pxLView.setAdapter(null);
			this.pxLView.setAdapter(pxAdapter);
		}
		usbPrice();
	}
	
	/**
	 * USB quantity is 2 for a double-sided screen not built from 型材方钢, otherwise 1. The total uses
	 * the unit price in usbp, and usbAprice keeps the shown total.
	 */
	private void usbPrice(){
		if (ptping.equals("双面屏")&&pxBo==false) {
			usbNum.setText("2");
			usbAp.setText(halfInS(conversion(usbp.getText().toString())*2));
			usbAprice=usbAp.getText().toString();
		} else {
			usbNum.setText("1");
			usbAp.setText(usbp.getText().toString());
			usbAprice=usbp.getText().toString();
		}
		allPrict();
	}

	@Override
	public void onResume() {
		// Applies a USB attribute choice held in preferences when all three keys are non-empty;
		// the usb3LL click clears them before opening the goods screen. The keys are not removed
		// here, so the same choice is re-applied on every later resume.
		String projectPrice = sp.getString("projectPrice", "");
		String projectSX = sp.getString("projectSX", "");
		String projectSXName = sp.getString("projectSXName", "");
		if (!projectPrice.equals("") && !projectSX.equals("")&& !projectSXName.equals("")) {
			StringBuffer nam = new StringBuffer();
			try {
				// 属性ID
				JSONArray sxId = new JSONArray(projectSX);
				// 属性名称
				JSONArray sxName = new JSONArray(projectSXName);
				// 循环属性名称
				for (int i = 0; i < sxName.length(); i++) {
					nam.append(sxName.get(i).toString());
				}
				// Only the first attribute id is kept, while the shown unit joins every attribute
				// name without a separator.
				usbAttrId=sxId.get(0).toString();
				usbUn.setText(nam.toString());
				// 获得属性价格
				String substring = projectPrice.substring(1,
						projectPrice.length() - 1);
				// The stored price loses its first and last characters: a value of [12.5] gives
				// 12.5.
				usbp.setText(substring);
				usbAp.setText(substring);
				usbAprice=substring;
				usbPrice();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(P10ProjectBudget_kongzhi.this, toa, 600).show();
				finish();
			}
		}
		super.onResume();
	}

	// 总计的计算
	private void allPrict() {
		// Grand total: card total plus both plate totals, and the ribbon cables unless paiXian is
		// false. USB, antenna, 50P and gigabit totals count only while their rows are visible.
		double cardPall1 = conversion(cardPall.getText().toString());
		double px8 = 0.0;
		// A false paiXian, set in init for a single-sided screen with few rows, hides the ribbon
		// row and leaves its cost out.
		if (paiXian == true) {
			px8 = conversion(this.px8.getText().toString());
		} else {
			pxLL.setVisibility(View.GONE);
		}
		// Plate totals are always added; plateData sets them to 0 whenever the plate row is
		// hidden.
		double plateAllP=conversion(this.plateAllP.getText().toString());
		double plate2AllP=conversion(this.plate2AllP.getText().toString());
		double usbp=0,wifi=0,p50=0,qq=0;
		if(usbLL.getVisibility()==View.VISIBLE){
			usbp=conversion(this.usbAp.getText().toString());
		}
		if (wifiLL.getVisibility() == View.VISIBLE) {
			wifi=conversion(wifiAllP.getText().toString());
		}
		if(px50LL.getVisibility()==View.VISIBLE){
			p50=conversion(px50AllP.getText().toString());
		}
		if(cardQLL.getVisibility()==View.VISIBLE){
			qq=conversion(cardQPall.getText().toString());
		}
		double allPrict = cardPall1+usbp + px8+plateAllP+plate2AllP+wifi+p50+qq;
		// 显示到界面上的价格
		this.cardAllP.setText("¥"+halfInS(allPrict)+"元");
	}

	/**
	 * 显示选项卡
	 */
	private void goodsShowWindow(View view, int i) {
		// Opens a choice list under the row in popup. Type 0 lists cards of the current mode, 1
		// USB cables, 2 antennas and 3 50P cables. Each entry's tag is its list index, and a click
		// writes the choice into the row, recomputes dependent counts and the total, and closes
		// the popup.
		View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.shopgoods, null);
		LinearLayout layout = (LinearLayout) popupWindow_view.findViewById(R.id.projectLL);
		gPopupWindow = new PopupWindow(popupWindow_view,this.popup.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
		gPopupWindow.setFocusable(true);
		gPopupWindow.setOutsideTouchable(true);
		gPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		// 获取View在当前屏幕的位置（左上角的坐标）
		view.getLocationOnScreen(location);
		// Placed at the clicked view's screen coordinates, shifted down by the anchor row's height
		// so it opens just below it.
		gPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY,location[0], location[1] + this.popup.getHeight());
		// 控制卡
		if (i == 0) {
			for (int w = 0; w < listGO.size(); w++) {
				if (listGO.get(w).chuanshufangshi.equals(noInternet)) {
					final TextView tv = new TextView(this);
					tv.setText(listGO.get(w).goods_name);
					tv.setTextSize(14);
					tv.setTag(w);
					tv.setTextColor(Color.parseColor("#fafbfc"));
					tv.setPadding(0, 10, 0, 10);
					layout.addView(tv);
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Changing the card redoes antenna and plate visibility before
							// cardNum. Plate counts, ribbon cables and USB totals follow the new
							// card, and the antenna quantity is then matched to the new card
							// count.
							cardName.setTag(listGO.get(Integer.parseInt(tv.getTag().toString())).guige);
							cardName.setText(listGO.get(Integer.parseInt(tv.getTag().toString())).goods_name);
							cardPrice.setText(listGO.get(Integer.parseInt(tv.getTag().toString())).shop_price);
							cardId = listGO.get(Integer.parseInt(tv.getTag().toString())).goods_id;
							cardBrand = listGO.get(Integer.parseInt(tv.getTag().toString())).brand_name;
							if(cardName.getTag().toString().equals("天线")){
								wifiLL.setVisibility(View.VISIBLE);
							}else{
								wifiLL.setVisibility(View.GONE);
							}
							if(listGO.get(Integer.parseInt(tv.getTag().toString())).interface_mode_f.equals("50")){
								plateLL.setVisibility(View.VISIBLE);
								px50LL.setVisibility(View.VISIBLE);
							}else{
								plateLL.setVisibility(View.GONE);
								px50LL.setVisibility(View.GONE);
							}
							cardNum(Integer.parseInt(tv.getTag().toString()));
							wifiNnm.setText(cardNnm.getText().toString());
							wifiAllP.setText(halfInS(conversion(cardNnm.getText().toString())*conversion(wifiPrice.getText().toString())));
							gPopupWindow.dismiss();
							allPrict();
						}
					});
				}
			}
		}
		
		//USB线
		if(i==1){
			// Every USB cable is offered regardless of the default priority; the chosen unit price
			// then goes through usbPrice for the quantity rule.
			for (int w = 0; w < usbList.size(); w++) {
					final TextView tv = new TextView(this);
					tv.setText(usbList.get(w).goods_name);
					tv.setTextSize(14);
					tv.setTag(w);
					tv.setTextColor(Color.parseColor("#fafbfc"));
					tv.setPadding(0, 10, 0, 10);
					layout.addView(tv);
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							usbG.setText(usbList.get(Integer.parseInt(tv.getTag().toString())).goods_name);
							usbUn.setText(usbList.get(Integer.parseInt(tv.getTag().toString())).attr_value);
							usbp.setText(usbList.get(Integer.parseInt(tv.getTag().toString())).shop_price);
							usbId=usbList.get(Integer.parseInt(tv.getTag().toString())).goods_id;
							usbAttrId=usbList.get(Integer.parseInt(tv.getTag().toString())).goods_attr_id;
							if(usbUn.getText().toString().contains("---")){
								usbAttrIV.setVisibility(View.GONE);
							}else{
								usbAttrIV.setVisibility(View.VISIBLE);
							}
							gPopupWindow.dismiss();
							usbPrice();
						}
					});
				}
		}
		
		//天线
		if(i==2){
			for (int w = 0; w < wifiList.size(); w++) {
				final TextView tv = new TextView(this);
				tv.setText(wifiList.get(w).goods_name);
				tv.setTextSize(14);
				tv.setTag(w);
				tv.setTextColor(Color.parseColor("#fafbfc"));
				tv.setPadding(0, 10, 0, 10);
				layout.addView(tv);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						wifiName.setTag(wifiList.get(Integer.parseInt(tv.getTag().toString())).goods_id);
						wifiName.setText(wifiList.get(Integer.parseInt(tv.getTag().toString())).goods_name);
						wifiUnit.setText("------");
						wifiNnm.setTag(wifiList.get(Integer.parseInt(tv.getTag().toString())).brand_name);
						wifiNnm.setText(cardNnm.getText().toString());
						wifiPrice.setText(wifiList.get(Integer.parseInt(tv.getTag().toString())).shop_price);
						// The antenna quantity always equals the current card count, so the total
						// is card count × unit price.
						wifiAllP.setText(halfInS(conversion(cardNnm.getText().toString())*conversion(wifiList.get(Integer.parseInt(tv.getTag().toString())).shop_price)));
						gPopupWindow.dismiss();
						allPrict();
					}
				});
			}
		}
		
		//50P排线
		if(i==3){
			for (int w = 0; w < p50List.size(); w++) {
				final TextView tv = new TextView(this);
				tv.setText(p50List.get(w).goods_name);
				tv.setTextSize(14);
				tv.setTag(w);
				tv.setTextColor(Color.parseColor("#fafbfc"));
				tv.setPadding(0, 10, 0, 10);
				layout.addView(tv);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						px50Name.setTag(p50List.get(Integer.parseInt(tv.getTag().toString())).goods_id);
						px50Name.setText(p50List.get(Integer.parseInt(tv.getTag().toString())).goods_name);
						px50Unit.setText("------");
						px50Nnm.setTag(p50List.get(Integer.parseInt(tv.getTag().toString())).brand_name);
						// The 50P count is recomputed from the plate rows, so it stays one per
						// plate under a new price.
						px50Nnm.setText(halfInS(conversion(plate2Num.getText().toString())+conversion(plateNum.getText().toString())));
						px50Price.setText(p50List.get(Integer.parseInt(tv.getTag().toString())).shop_price);
						px50AllP.setText(halfInS(conversion(px50Nnm.getText().toString())*conversion(p50List.get(Integer.parseInt(tv.getTag().toString())).shop_price)));
						gPopupWindow.dismiss();
						allPrict();
					}
				});
			}
		}
		
	}

	// list转化为String共公共方法
	public String listToString(List<String> t) {
		// Joins the strings with commas and no trailing comma; a null or empty list gives an empty
		// string.
		StringBuilder sb = new StringBuilder();
		if (t != null && t.size() > 0) {
			for (int i = 0; i < t.size(); i++) {
				if (i < t.size() - 1) {
					String value = t.get(i);
					sb.append(value + ",");
				} else {
					sb.append(t.get(i));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Reads the screen parameters from the Intent and derives the pixel requirements and cable
		// flags. It binds every view and wires the fixed listeners. It must finish before
		// paixianData, whose callbacks read these fields.
		sp = this.getSharedPreferences("User", Context.MODE_PRIVATE);
		editor = sp.edit();

		Intent in = this.getIntent();
		color = in.getStringExtra("color");
		moMode = in.getStringExtra("moMode");
		mopixelL = in.getStringExtra("mopixelL");
		mopixelH = in.getStringExtra("mopixelH");
		mo_pixelH = in.getStringExtra("mo_pixelH");
		ptMoHnum = in.getStringExtra("ptMoHnum");
		mohei = in.getStringExtra("mohei");
		xiangti=in.getStringExtra("xiangti");
		ptlenNum = in.getStringExtra("ptlenNum");
		ptping = in.getStringExtra("ptping");
		buy_type = in.getStringExtra("buy_type");
		System.out.println(ptlenNum + ">>>>屏体长数量>>>>>");

		// Any colour other than 炫彩 or 双色 is sent to the server as 单色.
		if (!color.equals("炫彩") && !color.equals("双色")) {
			color = "单色";
		}
		// A 双色 module doubles the required pixel length and height, e.g. 64 × 32 becomes 128 × 64
		// in the card fit test.
		if (color.equals("双色")) {
			mopixelLD = conversion(mopixelL) * 2;
			mopixelHD = conversion(mopixelH) * 2;
		} else {
			mopixelLD = conversion(mopixelL);
			mopixelHD = conversion(mopixelH);
		}

		String point = "";
		try {
			// point is read from the title entry already in the shared project map; when it is
			// missing the activity is told to finish, but the rest of init still runs.
			point = ((Map) AddressData.p10projectmap.get("title")).get("point").toString();
		} catch (NullPointerException e) {
			this.finish();
		}
		// The && tests bind before ||: at point 7.625 the cutoff is under 2 rows, at any other
		// point under 3. A double-sided screen sets singlePaiXing; a single-sided one turns off
		// the ribbon-cable row.
		if (ptping.equals("双面屏")) {
			if (!point.equals("7.625") && conversion(ptMoHnum) < 3
					|| point.equals("7.625") && conversion(ptMoHnum) < 2) {
				singlePaiXing = true;
			}
		} else {
			if (!point.equals("7.625") && conversion(ptMoHnum) < 3
					|| point.equals("7.625") && conversion(ptMoHnum) < 2) {
				paiXian = false;
			}
		}
		
		danji = (LinearLayout) findViewById(R.id.p10projectkz_danji);
		lianW = (LinearLayout) findViewById(R.id.p10projectkz_lianW);
		rb1 = (RadioButton) this.findViewById(R.id.p10projectkz_rb1_1);
		rb2 = (RadioButton) this.findViewById(R.id.p10projectkz_rb1_2);
		rb3 = (RadioButton) this.findViewById(R.id.p10projectkz_rb4_1);
		rb4 = (RadioButton) this.findViewById(R.id.p10projectkz_rb4_2);
		rb1.setOnClickListener(Listener);
		rb2.setOnClickListener(Listener);
		rb3.setOnClickListener(Listener);
		rb4.setOnClickListener(Listener);

		// usb线
		usbLL = (LinearLayout) this.findViewById(R.id.p10project_usbLL);
		usbBrandLL = (LinearLayout) this.findViewById(R.id.p10project_usb1LL);
		usbAttrIV = (ImageView) this.findViewById(R.id.p10project_usbAttrIV);
		usb3LL = (LinearLayout) this.findViewById(R.id.p10project_usb3LL);
		usbG = (TextView) this.findViewById(R.id.p10project_usb2);
		usbUn = (TextView) this.findViewById(R.id.p10project_usb4);
		usbNum = (TextView) this.findViewById(R.id.p10project_usb8);
		usbp = (TextView) this.findViewById(R.id.p10project_usb10);
		usbAp = (TextView) this.findViewById(R.id.p10project_usb12);
		// Opens the goods screen for the current USB cable after clearing the stored attribute
		// keys, so onResume applies only a choice made on that visit.
		usb3LL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editor.remove("projectPrice");
				editor.remove("projectSX");
				editor.remove("projectSXName");
				editor.commit();
				dog = false;
				Intent intent = new Intent(getApplicationContext(),ClassificationGoodsCart.class);
				intent.putExtra("id", usbId);
				intent.putExtra("project", "project");
				startActivity(intent);
			}
		});
		
		way = (TextView) this.findViewById(R.id.p10projectkz_way);
		cardLL = (LinearLayout) this.findViewById(R.id.p10project_card1LL);
		cardName = (TextView) this.findViewById(R.id.p10project_card2);
		cardUnit = (TextView) this.findViewById(R.id.p10project_card4);
		cardNnm = (TextView) this.findViewById(R.id.p10project_card8);
		cardPrice = (TextView) this.findViewById(R.id.p10project_card10);
		cardPall = (TextView) this.findViewById(R.id.p10project_card12);
		cardAllP = (TextView) this.findViewById(R.id.p10project_kz_allP);
		cardQCB = (CheckBox) this.findViewById(R.id.p10project_cardQCB);
		chuanshuLL = (LinearLayout) this.findViewById(R.id.p10projectkz_chuanshuLL);
		cardQLL = (LinearLayout) this.findViewById(R.id.p10project_cardQLL);
		cardQName = (TextView) this.findViewById(R.id.p10project_cardQ2);
		cardQUnit = (TextView) this.findViewById(R.id.p10project_cardQ4);
		cardQNnm = (TextView) this.findViewById(R.id.p10project_cardQ8);
		cardQPrice = (TextView) this.findViewById(R.id.p10project_cardQ10);
		cardQPall = (TextView) this.findViewById(R.id.p10project_cardQ12);

		// wifi
		wifiLL = (LinearLayout) this.findViewById(R.id.p10project_wifiLL);
		wifi2LL = (LinearLayout) this.findViewById(R.id.p10project_wifi02LL);
		wifiName = (TextView) this.findViewById(R.id.p10project_wifi02);
		wifiUnit = (TextView) this.findViewById(R.id.p10project_wifi04);
		wifiNnm = (TextView) this.findViewById(R.id.p10project_wifi08);
		wifiPrice = (TextView) this.findViewById(R.id.p10project_wifi10);
		wifiAllP = (TextView) this.findViewById(R.id.p10project_wifi12);
		
		//50P排线
		px50LL= (LinearLayout) this.findViewById(R.id.p10project_50pxLL);
		px502LL = (LinearLayout) this.findViewById(R.id.p10project_50px02LL);
		px50Name = (TextView) this.findViewById(R.id.p10project_50px02);
		px50Unit = (TextView) this.findViewById(R.id.p10project_50px04);
		px50Nnm = (TextView) this.findViewById(R.id.p10project_50px08);
		px50Price = (TextView) this.findViewById(R.id.p10project_50px010);
		px50AllP = (TextView) this.findViewById(R.id.p10project_50px12);
		
		//plate
		plateLL=(LinearLayout) this.findViewById(R.id.p10project_plateLL);
		plate2LL=(LinearLayout) this.findViewById(R.id.p10project_plate_2LL);
		this.plateName=(TextView) this.findViewById(R.id.p10project_plate_2);
		this.plateUnit=(TextView) this.findViewById(R.id.p10project_plate_4);
		this.plateNum=(TextView) this.findViewById(R.id.p10project_plate_8);
		this.platePrice=(TextView)this.findViewById(R.id.p10project_plate_10);
		this.plateAllP=(TextView) this.findViewById(R.id.p10project_plate_12);
		this.plate2Name=(TextView) this.findViewById(R.id.p10project_plate_2_2);
		this.plate2Unit=(TextView) this.findViewById(R.id.p10project_plate_2_4);
		this.plate2Num=(TextView) this.findViewById(R.id.p10project_plate_2_8);
		this.plate2Price=(TextView)this.findViewById(R.id.p10project_plate_2_10);
		this.plate2AllP=(TextView) this.findViewById(R.id.p10project_plate_2_12);
		

		pxLL = (LinearLayout) this.findViewById(R.id.p10project_kongzhi_pxLL);
		px6 = (TextView) this.findViewById(R.id.p10project_kongzhi_px6);
		px8 = (TextView) this.findViewById(R.id.p10project_kongzhi_px8);
		pxlvs = (TextView) this.findViewById(R.id.p10project_kongzhi_pxlvs);
		pxCB = (CheckBox) this.findViewById(R.id.p10project_kongzhi_pxCB);
		pxLView = (SpAccountListview) this.findViewById(R.id.p10project_kongzhi_pxLV);
		pxRL = (RelativeLayout) this.findViewById(R.id.p10project_kongzhi_pxRL1);

		// The checkbox checked means the cable list is collapsed: a click on a checked box
		// unchecks it and shows the list and its label, and the reverse hides them.
		pxRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (pxCB.isChecked()) {
					pxCB.setChecked(false);
					pxLView.setVisibility(View.VISIBLE);
					pxlvs.setVisibility(View.VISIBLE);
				} else {
					pxCB.setChecked(true);
					pxLView.setVisibility(View.GONE);
					pxlvs.setVisibility(View.GONE);
				}
			}
		});
		box1 = (CheckBox) this.findViewById(R.id.p10projectkz_cb2_1);
		box2 = (CheckBox) this.findViewById(R.id.p10projectkz_cb2_2);
		box3 = (CheckBox) this.findViewById(R.id.p10projectkz_cb2_3);
		box4 = (CheckBox) this.findViewById(R.id.p10projectkz_cb3_1);
		box5 = (CheckBox) this.findViewById(R.id.p10projectkz_cb3_2);
		box6 = (CheckBox) this.findViewById(R.id.p10projectkz_cb3_3);

		Button upnext = (Button) this.findViewById(R.id.p10project_kz_upnext);
		upnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		back = (ImageButton) this.findViewById(R.id.p10project_kz_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		next1 = (Button) this.findViewById(R.id.p10project_kz_next);
		next1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty mode text means no transmission mode was applied, so nothing is saved
				// and a toast asks for one.
				if (!way.getText().toString().equals("")) {
					 alli();
					Intent intent = null;
					// For a materials-only purchase, install, transport, accessory and work are
					// marked goods=no and the summary screen opens with empty plan values; any
					// other type goes to the installation screen.
					if (buy_type.equals("购买材料")) {
						Map<String,String> ma=new HashMap<>();
						Map<String,String> ma1=new HashMap<>();
						Map<String,String> ma2=new HashMap<>();
						Map<String,String> ma3=new HashMap<>();
						ma.put("goods","no");
						ma1.put("goods","no");
						ma2.put("goods","no");
						ma3.put("goods","no");
						JSONObject json=new JSONObject(ma);
						AddressData.p10projectmap.put("install", json);
						AddressData.p10projectmap.put("transport", new JSONObject(ma1));
						AddressData.p10projectmap.put("accessory", new JSONObject(ma2));
						AddressData.p10projectmap.put("work", new JSONObject(ma3));
						
						intent = new Intent(getApplicationContext(),P10projectBudget_All.class);
						intent.putExtra("plan_img", "");
						intent.putExtra("plan_num", "");
						intent.putExtra("ptping", ptping);
					} else {
						intent = new Intent(getApplicationContext(),P10_ProjectBudget_AnZhuang.class);
						intent.putExtra("ptping", ptping);
					}
					startActivity(intent);
				} else {
					Toast.makeText(P10ProjectBudget_kongzhi.this, "请选择合适的通讯方式！",Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Writes each item of this step into AddressData.p10projectmap as a JSON object of goods, id,
	 * name, brand, quantity, unit price, total and attribute id. An item that is hidden or zero is
	 * written as goods=no, so the key is always replaced.
	 */
	private void alli() {
		Map<String,String> ma1=new HashMap<>();
		ma1.put("goods", "控制卡");// 商品
		ma1.put("goods_id", cardId);
		ma1.put("goods_name", cardName.getText().toString());// 商品名称
		ma1.put("brand_name", cardBrand);
		ma1.put("num", cardNnm.getText().toString());// 数量
		ma1.put("price", cardPrice.getText().toString());// 单价
		ma1.put("total", cardPall.getText().toString());// 总价
		ma1.put("goods_attr_id", "");
		JSONObject json=new JSONObject(ma1);
		AddressData.p10projectmap.put("controlCard", json);
		// The first plate row is reported when its total text is not exactly 0, using the ids that
		// plateData may have switched to the T12 values.
		if(!plateAllP.getText().toString().equals("0")){
			Map<String,String> an1=new HashMap<>();
			an1.put("goods", plate);// 商品
			an1.put("goods_id", plateId08);
			an1.put("goods_name", plateName.getText().toString());// 商品名称
			an1.put("brand_name", "晶彩视界");
			an1.put("num", plateNum.getText().toString());// 数量
			an1.put("price", platePrice.getText().toString());// 单价
			an1.put("total", plateAllP.getText().toString());// 总价
			an1.put("goods_attr_id", plateAttId08);
			AddressData.p10projectmap.put("adapter_plate", new JSONObject(an1));
		}else{
			Map<String,String> an1=new HashMap<>();
			an1.put("goods", "no");
			AddressData.p10projectmap.put("adapter_plate", new JSONObject(an1));
		}
		// The second plate row is always the 12-16 variant, so its attribute id is fixed to
		// plateAttId12_16.
		if(!plate2AllP.getText().toString().equals("0")){
			Map<String,String> an2=new HashMap<>();
			an2.put("goods", "T12转接板");// 商品
			an2.put("goods_id", plateId12);
			an2.put("goods_name", plate2Name.getText().toString());// 商品名称
			an2.put("brand_name", "晶彩视界");
			an2.put("num", plate2Num.getText().toString());// 数量
			an2.put("price", plate2Price.getText().toString());// 单价
			an2.put("total", plate2AllP.getText().toString());// 总价
			an2.put("goods_attr_id", plateAttId12_16);
			AddressData.p10projectmap.put("sub_adapter_plate", new JSONObject(an2));
		}else{
			Map<String,String> an1=new HashMap<>();
			an1.put("goods", "no");
			AddressData.p10projectmap.put("sub_adapter_plate", new JSONObject(an1));
		}
		//USB线
		if(usbLL.getVisibility()==View.VISIBLE){
			// Written only while the USB row is visible, i.e. for modes containing U口.
			Map<String,String> ma3=new HashMap<>();
			ma3.put("goods","USB延长线");//商品
			ma3.put("goods_id",usbId);
			ma3.put("goods_name", usbG.getText().toString());//商品名称
			ma3.put("brand_name","晶彩光电");
			ma3.put("num", usbNum.getText().toString());//数量
			ma3.put("price", usbp.getText().toString());//单价
			ma3.put("total", usbAp.getText().toString());//总价
			ma3.put("goods_attr_id", usbAttrId);
			AddressData.p10projectmap.put("usbLine", new JSONObject(ma3));
		}else{
			Map<String,String> ma3=new HashMap<>();
			ma3.put("goods","no");
			AddressData.p10projectmap.put("usbLine", new JSONObject(ma3));
		}
		//排线
		if (paiXian == true) {
			// Each cable length becomes its own entry under paiXian0, paiXian1 and so on; the
			// paiXian key holds the combined quantity, price and suggested total.
			for(int i=0;i<pxlists.size();i++){
				Map<String,String> ma3=new HashMap<>();
				ma3.put("goods", "排线"+i);//商品
				ma3.put("goods_id", pxlists.get(i).goods_id);
				ma3.put("goods_name",pxlists.get(i).goods_name);//商品名称
				ma3.put("brand_name","晶彩光电");
				ma3.put("num", pxlists.get(i).num);//数量
				ma3.put("price", pxlists.get(i).shop_price);//单价
				ma3.put("total", pxlists.get(i).price);//总价
				ma3.put("suggested_total", pxlists.get(i).suggested_price);//市场销售总价
				ma3.put("goods_attr_id", pxlists.get(i).goods_attr_id);
				AddressData.p10projectmap.put("paiXian"+i, new JSONObject(ma3));
			}
			Map<String,String> ma3=new HashMap<>();
			ma3.put("goods", "排线");//商品
			ma3.put("goods_name", "排线");//商品名称
			ma3.put("num",this.px6.getText().toString());//数量
			ma3.put("total",this.px8.getText().toString());//总价
			ma3.put("suggested_total",this.px8.getTag().toString());//市场销售总价
			AddressData.p10projectmap.put("paiXian", new JSONObject(ma3));
		} else {
			Map<String,String> ma2=new HashMap<>();
			ma2.put("goods", "no");
			AddressData.p10projectmap.put("paiXian", new JSONObject(ma2));
		}
		
		//天线
		if(wifiLL.getVisibility()==View.VISIBLE){
			// The brand name is read from the tag set when the antenna was chosen.
			Map<String,String> ma3=new HashMap<>();
			ma3.put("goods", "天线");//商品
			ma3.put("goods_id",wifiName.getTag().toString());
			ma3.put("goods_name", wifiName.getText().toString());//商品名称
			ma3.put("brand_name",wifiNnm.getTag().toString());
			ma3.put("num", wifiNnm.getText().toString());//数量
			ma3.put("price", wifiPrice.getText().toString());//单价
			ma3.put("total", wifiAllP.getText().toString());//总价
			ma3.put("goods_attr_id", "");
			AddressData.p10projectmap.put("waizhihe", new JSONObject(ma3));
		}else{
			Map<String,String> ma3=new HashMap<>();
			ma3.put("goods","no");
			AddressData.p10projectmap.put("waizhihe", new JSONObject(ma3));
		}
		
		//千兆网卡
		if(cardQLL.getVisibility()==View.VISIBLE){
			// The quantity written is the checkbox state shown, 1 or 0, while the row is visible.
			Map<String,String> ka=new HashMap<>();
			ka.put("goods", "千兆网卡");//商品
			ka.put("goods_id", cardQName.getTag().toString());
			ka.put("goods_name",cardQName.getText().toString());//商品名称
			ka.put("brand_name",cardQUnit.getTag().toString());
			ka.put("num", cardQNnm.getText().toString());//数量
			ka.put("price", cardQPrice.getText().toString());//单价
			ka.put("total", cardQPall.getText().toString());//总价
			ka.put("goods_attr_id", "");
			AddressData.p10projectmap.put("Qcard", new JSONObject(ka));
		}else{
			Map<String,String> ka=new HashMap<>();
			ka.put("goods","no");
			AddressData.p10projectmap.put("Qcard", new JSONObject(ka));
		}
		
		// The 50P goods id and brand come from the tags set by kongzhiData or the popup.
		if(px50LL.getVisibility()==View.VISIBLE){
			Map<String,String> ka=new HashMap<>();
			ka.put("goods", "50p");//商品
			ka.put("goods_id", px50Name.getTag().toString());
			ka.put("goods_name",px50Name.getText().toString());//商品名称
			ka.put("brand_name",px50Nnm.getTag().toString());
			ka.put("num", px50Nnm.getText().toString());//数量
			ka.put("price", px50Price.getText().toString());//单价
			ka.put("total", px50AllP.getText().toString());//总价
			ka.put("goods_attr_id", "");
			AddressData.p10projectmap.put("50p", new JSONObject(ka));
		}else{
			Map<String,String> ka=new HashMap<>();
			ka.put("goods","no");
			AddressData.p10projectmap.put("50p", new JSONObject(ka));
		}
	}

	/**
	 * Handles the two radio pairs: rb1/rb2 choose standalone or networked control, and rb3/rb4 are
	 * exclusive. Each radio unchecks its partner with the partner's listener detached and
	 * restored. Any click reloads the card data, because wayF changes which cards AllInfoMethod
	 * keeps.
	 */
	private View.OnClickListener Listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			//单机控制系统
			case R.id.p10projectkz_rb1_1:
				rb2.setOnClickListener(null);
				rb2.setChecked(false);
				rb2.setOnClickListener(Listener);
				// wayF takes the radio's label, so the networked filter in AllInfoMethod works
				// only while the labels match the compared text.
				wayF=rb1.getText().toString();
				if(wayF.equals("单机控制系统")){
					danji.setVisibility(View.VISIBLE);
					lianW.setVisibility(View.GONE);
					box1.setChecked(false);
					box2.setChecked(false);
					box3.setChecked(false);
					box4.setChecked(false);
					box5.setChecked(false);
					box6.setChecked(false);
					box1.setVisibility(View.GONE);
					box2.setVisibility(View.GONE);
					box3.setVisibility(View.GONE);
					box4.setVisibility(View.GONE);
					box5.setVisibility(View.GONE);
					box6.setVisibility(View.GONE);
				}				
				break;
			case R.id.p10projectkz_rb1_2:
				rb1.setOnClickListener(null);
				rb1.setChecked(false);
				rb1.setOnClickListener(Listener);
				wayF=rb2.getText().toString();
				//联网控制系统
				if(wayF.equals("联网控制系统")){
					// Choosing networked control also selects rb4 and clears rb3.
					rb3.setChecked(false);
					rb4.setChecked(true);
					box1.setChecked(false);
					box2.setChecked(false);
					box3.setChecked(false);
					box4.setChecked(false);
					box5.setChecked(false);
					box6.setChecked(false);
					box1.setVisibility(View.GONE);
					box2.setVisibility(View.GONE);
					box3.setVisibility(View.GONE);
					box4.setVisibility(View.GONE);
					box5.setVisibility(View.GONE);
					box6.setVisibility(View.GONE);
				}
				break;
			case R.id.p10projectkz_rb4_1:
				rb4.setOnClickListener(null);
				rb4.setChecked(false);
				rb4.setOnClickListener(Listener);
				break;
			case R.id.p10projectkz_rb4_2:
				rb3.setOnClickListener(null);
				rb3.setChecked(false);
				rb3.setOnClickListener(Listener);
				break;
			}
			// Runs for all four radios, including rb3 and rb4, which do not change wayF, so those
			// clicks reload the same card set.
			AllInfoMethod();
		}
	};

	@Override
	public void onBackPressed() {
		this.finish();
	}

	/**
	 * Builds the non-cancelable loading dialog as a square one third of the screen width on each
	 * side.
	 */
	@Override
	protected void dialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		view = inflater.inflate(R.layout.loading, null);
		dialogs = new Dialog(this, R.style.MyLoading);
		dialogs.setContentView(view);
		dialogs.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		WindowManager.LayoutParams p = dialogs.getWindow().getAttributes();
		p.height = mScreenWidth / 3;
		p.width = mScreenWidth / 3;
		dialogs.getWindow().setAttributes(p);
	}

	/**
	 * Dismisses a showing dialog, swaps in another layout, detaches the listeners, sets the rows
	 * back to visible and drops view and list references before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		if (dialogs != null && dialogs.isShowing()) {
			dialogs.dismiss();
		}
		this.setContentView(R.layout.a);
		// 返回按钮
		if (back != null) {
			back.setOnClickListener(null);
			back = null;
		}
		// 下一步按钮
		if (next1 != null) {
			next1.setOnClickListener(null);
			next1 = null;
		}
		// 通讯方式
		way = null;
		// 控制卡
		cardName = null;
		cardUnit = null;
		cardNnm = null;
		cardPrice = null;
		cardPall = null;
		// 总价
		cardAllP = null;
		// 千兆网卡
		cardQName = null;
		cardQUnit = null;
		cardQNnm = null;
		cardQPrice = null;
		cardQPall = null;
		cardQLL = null;

		if (rb1 != null) {
			rb1.setOnClickListener(null);
			rb1 = null;
		}
		if (rb2 != null) {
			rb2.setOnClickListener(null);
			rb2 = null;
		}
		if (rb3 != null) {
			rb3.setOnClickListener(null);
			rb3 = null;
		}
		if (rb4 != null) {
			rb4.setOnClickListener(null);
			rb4 = null;
		}

		// 选项卡
		if (box1 != null) {
			box1.setOnCheckedChangeListener(null);
			box1 = null;
		}
		if (box2 != null) {
			box2.setOnCheckedChangeListener(null);
			box2 = null;
		}
		if (box3 != null) {
			box3.setOnCheckedChangeListener(null);
			box3 = null;
		}
		if (box4 != null) {
			box4.setOnCheckedChangeListener(null);
			box4 = null;
		}
		if (box5 != null) {
			box5.setOnCheckedChangeListener(null);
			box5 = null;
		}
		if (box6 != null) {
			box6.setOnCheckedChangeListener(null);
			box6 = null;
		}

		// 单机LL
		if (danji != null) {
			danji.setVisibility(View.VISIBLE);
			danji = null;
		}
		// 联网控制
		if (lianW != null) {
			lianW.setVisibility(View.VISIBLE);
			lianW = null;
		}
		// USB线
		if (usbLL != null) {
			usbLL.setVisibility(View.VISIBLE);
			usbLL = null;
		}
		// 控制卡
		if (cardLL != null) {
			cardLL.setOnClickListener(null);
			cardLL = null;
		}
		// usb跳转LL
		if (usb3LL != null) {
			usb3LL.setOnClickListener(null);
			usb3LL = null;
		}

		if (usbAttrIV != null) {
			usbAttrIV.setVisibility(View.VISIBLE);
			usbAttrIV = null;
		}
		if (usbBrandLL != null) {
			usbBrandLL.setOnClickListener(null);
			usbBrandLL = null;
		}
		//弹出窗口依附的布局
		if (popup != null) {
			popup = null;
		}
		if (plateLL != null) {
			plateLL.setVisibility(View.VISIBLE);
			plateLL = null;
		}
		if (plate2LL != null) {
			plate2LL.setVisibility(View.VISIBLE);
			plate2LL = null;
		}
		if (pxLL != null) {
			pxLL.setVisibility(View.VISIBLE);
			pxLL = null;
		}
		//天线
		if (wifi2LL != null) {
			wifi2LL.setOnClickListener(null);
			wifi2LL = null;
		}
		if (wifiLL != null) {
			wifiLL.setVisibility(View.VISIBLE);
			wifiLL = null;
		}
		//50p
		if (px502LL != null) {
			px502LL.setOnClickListener(null);
			px502LL = null;
		}
		if (px50LL != null) {
			px50LL.setVisibility(View.VISIBLE);
			px50LL = null;
		}
		//控制卡方式
		if(chuanshuLL!=null){
			chuanshuLL.removeAllViews();
			chuanshuLL=null;
		}
		if (gPopupWindow != null) {
			gPopupWindow.setBackgroundDrawable(null);
			gPopupWindow = null;
		}

		plateName=null;
		plateUnit=null;
		plateNum=null;
		platePrice=null;
		plateAllP=null;
		plate2Name=null;
		plate2Unit=null;
		plate2Num=null;
		plate2Price=null;
		plate2AllP=null;
		
		usbG=null;
		usbUn=null;
		usbNum=null;
		usbp=null;
		usbAp=null;
		
		// 排线
		px6 = null;
		px8 = null;
		if (pxlvs != null) {
			pxlvs.setVisibility(View.VISIBLE);
			pxlvs = null;
		}
		pxCB = null;
		if (cardQCB != null) {
			cardQCB.setOnClickListener(null);
			cardQCB = null;
		}
		// 加载listView
		if (pxLView != null) {
			pxLView.setAdapter(null);
			pxLView.setVisibility(View.VISIBLE);
			pxLView = null;
		}
		if (pxRL != null) {
			pxRL.setOnClickListener(null);
			pxRL = null;
		}
		if (pxAdapter != null) {
			pxAdapter = null;
		}
		if (pxlists != null) {
			pxlists.clear();
			pxlists = null;
		}
		//排线
		if (pxlist != null) {
			pxlist.clear();
			pxlist = null;
		}
		//USB
		if (usbList != null) {
			usbList.clear();
			usbList = null;
		}
		// 商品集合
		if (list != null) {
			list.clear();
			list = null;
		}
		// 选择控制卡
		if (listGO != null) {
			listGO.clear();
			listGO = null;
		}
		super.onDestroy();
	}
}
