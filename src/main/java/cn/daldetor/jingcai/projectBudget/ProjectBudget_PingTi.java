/*
 * Builds the module, power-supply and cabinet step of a screen budget. init reads the mode from
 * the Intent, jsonDA fetches all catalogs with one Volley GET, and its handler fills the lists and
 * lets data() pick the defaults. Every later pick, whether from a goodsShowWindow popup or from
 * the goods-cart screen read back in onResume, updates shared fields and reruns MoCalculate.
 * MoCalculate counts modules, chooses or combines cabinets through xingTiIs and xiantTiZuHe, and
 * ends in poCalculate and summary. Next runs postData, which writes each line item into
 * AddressData.projectmap, then starts ProjectBudget_KongZhi.
 */
package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTAttr;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTiBr;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTiPower;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.view.Gravity;
import com.umeng.socialize.utils.Log;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import java.math.BigDecimal;
import cn.daldetor.jingcai.page.Adapter.ProjectBoxAdapter;
import cn.daldetor.jingcai.page.SpAccountListview;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * Many results exist only as TextView text or tags, and later steps read them back from there.
 * Pnum's tag holds the profile area, the Peonum, Peoprice and PeoallP tags hold labor figures, and
 * Pprice's tag holds a base price. Changing what a row displays can therefore change totals
 * computed afterwards in summary and postData.
 */
@SuppressLint("ShowToast")
public class ProjectBudget_PingTi extends BaseActivity {
	/**
	 * Row container that the next popup is measured against. MoListener sets it before every
	 * goodsShowWindow call, and the popup takes its width from it and opens its height below the
	 * tapped view. goodsShowWindow declares a local with the same name for the popup's list, so
	 * inside that method this.layout is the row.
	 */
	private LinearLayout layout;
	/**
	 * Tappable row containers. data() attaches MoListener to most of them only after the defaults
	 * are filled, so no popup opens over lists that are still empty. onDestroy detaches the
	 * listeners and drops the references.
	 */
	private LinearLayout moLL, PoLL, t4_2LL, PLL, PsiLL, mosiLL, fan_2LL, xCai2LL, hand_2LL,
			hangC_2LL, PowerbLL, gps_2LL, lock_2LL, fg2LL, gj2LL, cTbrandLL, luoSbrandLL, fangSbrandLL;
	/**
	 * Editor for the inherited sps preferences. onResume reads projectPrice, projectSX and
	 * projectSXName as the result of a cart pick. The three keys are removed before each cart
	 * launch, after Next, and in onDestroy, so an old value is not applied again.
	 */
	private SharedPreferences.Editor editot;
	private LinearLayout downLL;
	private CheckBox downCheck;
	/**
	 * Help icons. onCreate wires all three to li, which opens a tip dialog about module counts,
	 * power supplies or cabinet sizes.
	 */
	private ImageView project_dia1, project_dia2, project_dia3;
  /**
   * pingTi must be set before row 1, 3 or 6 opens, since contains and equals are called on it.
   */
	private String mogoodsid, pogoodsid, pingTi, powerXId;

	/**
	 * Which cart launch is pending. Each cart-opening case in MoListener sets one of these true
	 * and the others false, and onResume applies the returned price and attributes only to the row
	 * whose flag is set. All start false, so the onResume that follows onCreate, before any data
	 * exists, skips every branch.
	 */
	private boolean mounB = false, pounB = false, xingti = false, powerBo = false;
	@SuppressLint("WrongConstant")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView installs the layout,
		// because Android rejects feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.project_budget_pingti);
		AppClose.getInstance().addActivity(this);
		// BaseActivity.show() is paired with BaseActivity.dismiss(), which data() calls after the
		// first calculation and the request's failure paths call on error.
		BaseActivity.show();
		// init must run first. It reads the Intent extras and sets jsize, ens, xt_id and grade,
		// which jsonDA joins into the request URL. A missing extra makes init throw, and the catch
		// closes the screen with the inherited toa text.
		try {
			init();
			jsonDA();
		} catch (Exception e) {
			e.printStackTrace();
			ProjectBudget_PingTi.this.finish();
			Toast.makeText(ProjectBudget_PingTi.this, toa, 600).show();
		}
		// The tip icons are looked up and wired after the try block, each to the li listener.
		project_dia1 = (ImageView) this.findViewById(R.id.project_dia1);
		project_dia2 = (ImageView) this.findViewById(R.id.project_dia2);
		project_dia3 = (ImageView) this.findViewById(R.id.project_dia3);

		project_dia1.setOnClickListener(li);
		project_dia2.setOnClickListener(li);
		project_dia3.setOnClickListener(li);
	}

	/**
	 * Routes taps on the budget rows by view id. Cases that open a popup store the row container
	 * in layout and pass goodsShowWindow a row code. Cases that open ClassificationGoodsCart set
	 * exactly one pending flag, clear the three result keys and pass the current goods id together
	 * with project=project.
	 */
	private View.OnClickListener MoListener = new View.OnClickListener() {// 页面数据操作
		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
				// Module name row: row code 1 lists molist.
				case R.id.project_pingti_t1_2LL:
					layout = moLL;
					goodsShowWindow(v, 1);
					break;
				// Module size row: sends mogoodsid, which data() or a row-1 pick set, to the cart.
				// mounB tells onResume to treat the result as the module's size text and price.
				case R.id.project_pingti_t1_4LL:
					layout = mosiLL;
					mounB = true;
					pounB = false;
					xingti = false;
					powerBo = false;

					// The keys are removed and committed before the cart starts, so onResume only
					// sees what this launch writes.
					editot.remove("projectPrice");
					editot.remove("projectSX");
					editot.remove("projectSXName");
					editot.commit();
					intent = new Intent(getApplicationContext(), ClassificationGoodsCart.class);
					intent.putExtra("id", mogoodsid);
					intent.putExtra("project", "project");
					startActivity(intent);
					break;
				// Power-supply name row: row code 4 lists porewlist.
				case R.id.project_pingti_t2_2LL:
					layout = PoLL;
					goodsShowWindow(v, 4);
					break;
				// Power-supply attribute row: sends pogoodsid. pounB tells onResume to put the
				// returned price on the power row and rerun poCalculate.
				case R.id.project_pingti_t2_4LL:
					intent = new Intent(getApplicationContext(), ClassificationGoodsCart.class);
					intent.putExtra("id", pogoodsid);
					intent.putExtra("project", "project");
					pounB = true;
					mounB = false;
					xingti = false;
					powerBo = false;

					editot.remove("projectPrice");
					editot.remove("projectSX");
					editot.remove("projectSXName");
					editot.commit();

					startActivity(intent);
					break;
				// Cabinet name row: row code 3 lists rental cabinets, profile steel or purchased
				// cabinets, depending on pingTi.
				case R.id.project_pingti_t3_2LL:// 面板
					layout = PLL;
					goodsShowWindow(v, 3);
					break;
				// Cabinet size row: row code 6 offers XTlist sizes for simple and waterproof
				// cabinets and fangGattr sizes for the other modes. pingTi must already be set by
				// init, because equals is called on it here.
				case R.id.project_pingti_t3_4LL:
					if (!pingTi.equals("型材方钢")) {
						pingTi.contains("租赁");
					}
					layout = PsiLL;
					goodsShowWindow(v, 6);
					break;
				// Toggles the combination list. An unchecked box shows downLL and a checked one
				// hides it, and each tap flips the box and the list together.
				case R.id.project_pingti_t3_4_1down:
					if (downCheck.isChecked()) {
						downCheck.setChecked(false);
						downLL.setVisibility(View.VISIBLE);
					} else {
						downCheck.setChecked(true);
						downLL.setVisibility(View.GONE);
					}
					break;
				// Labor row: row code 16 lists peopleList.
				case R.id.project_pingti_t4_2LL:// 围蔽
					layout = t4_2LL;
					goodsShowWindow(v, 16);
					break;
				// Cable name row: row code 7 lists powerXlist.
				case R.id.project_pingti_t4b_2LL:// 电箱定制
					layout = PowerbLL;
					goodsShowWindow(v, 7);
					break;
				// Cable attribute row: opens the cart for powerXId. Its container is PowerunitLL,
				// which powerX and the row-7 popup make clickable only when the chosen cable has
				// an attribute value.
				case R.id.project_pingti_t4b_4LL:
					intent = new Intent(getApplicationContext(), ClassificationGoodsCart.class);
					powerBo = true;
					xingti = false;
					mounB = false;
					pounB = false;

					editot.remove("projectPrice");
					editot.remove("projectSX");
					editot.remove("projectSXName");
					editot.commit();
					intent.putExtra("id", powerXId);
					intent.putExtra("project", "project");
					startActivity(intent);
					break;
				// Rubber-ring row: row code 10 lists fangS, or nothing when the response had no
				// rubber ring.
				case R.id.project_pingti_fs_1LL:
					layout = fangSbrandLL;
					goodsShowWindow(v, 10);
					break;
				// Rows for fan, handle, aviation plug, locating stud, lock, joint, steel and
				// corner map to row codes 11 to 19. The magnet and screw rows map to 8 and 9.
				case R.id.project_pingti_fan_2LL:
					layout = fan_2LL;
					goodsShowWindow(v, 11);
					break;
				case R.id.project_pingti_hand_2LL:
					layout = hand_2LL;
					goodsShowWindow(v, 12);
					break;
				case R.id.project_pingti_hangC_2LL:
					layout = hangC_2LL;
					goodsShowWindow(v, 13);
					break;
				case R.id.project_pingti_gps_2LL:
					layout = gps_2LL;
					goodsShowWindow(v, 14);
					break;
				case R.id.project_pingti_lock_2LL:
					layout = lock_2LL;
					goodsShowWindow(v, 15);
					break;
				case R.id.project_pingti_xc2LL:// 线材
					layout = xCai2LL;
					goodsShowWindow(v, 17);
					break;
				case R.id.project_pingti_fg2LL:// 方钢
					layout = fg2LL;
					goodsShowWindow(v, 18);
					break;
				case R.id.project_pingti_gj2LL:
					layout = gj2LL;
					goodsShowWindow(v, 19);
					break;
				case R.id.project_pingti_ctLL:
					layout = cTbrandLL;
					goodsShowWindow(v, 8);
					break;
				case R.id.project_pingti_lsLL:
					layout = luoSbrandLL;
					goodsShowWindow(v, 9);
					break;
			}

		}
	};
	// 模组、电源、箱体的小贴士
	private View.OnClickListener li = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.project_dia1:
					ShowWindow("● 模组数量 = 屏体长(高)÷模组长(高)，向下取整",
							"● 模组备件：300块以下按2%，300~500块按1.5%，500块以上按1%，向上取整");
					break;
				case R.id.project_dia2:
					ShowWindow("● 每个电源带模组数 = 电源功率×电源效率÷模组功率，向下取整",
							"● 电源备件按2%，向上取整");
					break;
				case R.id.project_dia3:
					ShowWindow("● 箱体的长、高须为模组长、高的整数倍，优先选用常用箱体和本地库存", "");
					break;
				default:
					break;
			}
		}
	};
	private void ShowWindow(String message, String detail) {
		// The custom layout is installed after show(), because the dialog's own content setup
		// during show() would otherwise replace it.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_main_info); // 为确认框设置内容
		((TextView) window.findViewById(R.id.tv_dialog_title)).setText("小贴士：");
		TextView textView1 = ((TextView) window.findViewById(R.id.tv_dialog_message1));
		TextView textView2 = ((TextView) window.findViewById(R.id.tv_dialog_message2));
		textView1.setText(message);
		// An empty detail hides the second text line; any other value is shown on it.
		if(detail.equals("")){
			textView2.setVisibility(View.GONE);
		}else{
			textView2.setText(detail);
			textView2.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Modules of the requested grade, ordered so that guige1 value 1 comes before 2. data() and
     * the row-1 popup index into this list, and each module pick copies sizes, power, pixels and
     * the six preferred cabinet sizes from the chosen entry.
     */
    private List<ProjectBudget_PingTiBr> molist;

	/**
	 * Power supplies of the requested grade, and cables of the requested grade sorted by length in
	 * ascending order.
	 */
	private List<ProjectBudget_PingTiPower> porewlist,powerXlist;

	/**
	 * XT_list holds the cabinets from the response. XTlist holds one priced entry per size of a
	 * single cabinet and is rebuilt by xingTiIs. XTsList holds the cabinet lines that get priced
	 * and posted: one entry, or two when xiantTiZuHe combines sizes. XTList_zl holds the rental
	 * cabinets that zulinBox keeps.
	 */
	private List<ProjectBudget_PingT> XTlist,XT_list,XTsList,XTList_zl;

	/**
	 * xiangTiP holds per-square-meter cabinet prices keyed by guige1 for xiangTiValue. fangGattr
	 * holds the size options of the current cabinet or profile for the row-6 popup. fangSattr
	 * holds the size-dependent options of the current rubber ring.
	 */
	private List<ProjectBudget_PingTAttr> attrlist,attrlist2,xiangTiP,fangGattr,fangSattr,attrL;

	/**
	 * Raw arrays kept for the popups with row codes 8, 9 and 10. fangS stays null when the
	 * response has no rubber ring, and row 10 then adds no items.
	 */
	private JSONArray magnet, screw,fangS;

	//风扇
	private List<ProjectBudgetBean> fanList;

    //吊装设备
    private List<ProjectBudgetBean> hangCList;

    private List<ProjectBudgetBean> handList;

    private List<ProjectBudgetBean> gpsList;

    private List<ProjectBudgetBean> lockList;

  //租赁人工
  	private List<ProjectBudgetBean> peopleList;

    //接头 钢材
    private List<ProjectBudgetBean> xcjList;	

    private List<ProjectBudgetBean> xcgList;

	private List<ProjectBudgetBean> xclList;

    //选材
    private List<ProjectBudgetBean> xcList;

	/**
	 * Fee items from the response's rengong_fuliao object: labor, accessory material, packaging
	 * and wooden keel. Each keeps an id, a name, a shop price and a suggested price. fuLiao prices
	 * with the shop prices, and postData also posts suggested totals.
	 */
	private String renGid, renGname, renGprice, renGprice02;

	private String fuLid, fuLname, fuLprice, fuLprice02;

	private String baoZid,baoZname, baoZprice, baoZprice02;

	private String muLid,muLname,muLprice,muLprice02;

	/**
	 * Set in init to 室内 when ens is 371 and to 户外 otherwise. Rental cabinets are kept only when
	 * their guige equals it, and the indoor value hides the rubber-ring row and drops it from
	 * postData.
	 */
	private String xtway;

	/**
	 * Budget mode from the Intent. A value containing 租赁 keeps rental modules and sorts them
	 * first; any other value drops rental modules.
	 */
	private String ptway;

	private String scanning_mode;

	/**
	 * Preferred cabinet sizes copied from the chosen module. MoCalculate ranks sizes equal to
	 * values 1 to 3 for purchased cabinets, and zulinBox ranks sizes equal to values 4 to 6 for
	 * rental cabinets. Ranked sizes get isTag 1, 2 or 3 and sort first.
	 */
	private String commonBox1,commonBox2,commonBox3,commonBox4,commonBox5,commonBox6;

	/**
	 * Raw screen values from the response, in meters and square meters. MoCalculate parses length
	 * as the horizontal size and width as the vertical size.
	 */
	private String width,length,area;//宽，长,面积

	/**
	 * Cabinet kind sent as xt_id. init sets 1, 2 or 30 from pingTi, and it stays empty for the
	 * profile-steel mode.
	 */
	private String xt_id ="";

	private String grade;//模组等级

	/**
	 * Carton and foam values default to "0". When the response has no zhipi or paomo array,
	 * BigDecimal can still parse the price, and the material cost stays zero.
	 */
	private String zhipiPrice  = "0"; //纸皮价格

	private String zhipiID  = "0"; //纸皮id

	private String paomoPrice  = "0"; //泡沫价格

	private String paomoID  = "0"; //泡沫id

	private String ens;

	/**
	 * Module pitch from the Intent, sent as point_spacing.
	 */
	private String jsize;//模组点间距

	/**
	 * Rental accessory section; it is hidden when the response has no rentxt_accessories object.
	 */
	private LinearLayout pjLL;

	/**
	 * Standard flag of the chosen cable. The value "1" doubles the cable length in poCalculate.
	 */
	private String national_standard;

	/**
	 * Sends the single catalog request and parses its response. Everything after it (data(),
	 * MoCalculate and the popups) reads the lists this handler fills, so no row is clickable until
	 * it succeeds.
	 */
	private void jsonDA() {
        // Each parameter is joined into the query string as it stands. The user id comes from the
        // inherited sps preferences and the city id from prefCityIds, defaulting to "0".
        String dl = AddressData.URLhead + "?c=susuans&a=get_mozu_brand_new&point_spacing=" + jsize + "&cat_id=" + ens + "&user_id=" + sps.getString("user_id", "") + "&xt_id=" + xt_id + "&supplier_id=" + AddressData.Store_id + "&grade=" + grade+"&cityid="+prefCityIds.getString("CityId", "0");
        System.out.println("屏体预算：" + dl);
		// Volley delivers both callbacks on the main thread, so the handlers write fields and
		// views directly.
		JsonObjectRequest  jor = new JsonObjectRequest(Request.Method.GET, dl, null, new Response.Listener<JSONObject>() {
			@SuppressLint("ShowToast")
			@Override
			public void onResponse(JSONObject jobj) {
				// Every list is created anew for each response, so entries from an earlier
				// response are not mixed into the new ones.
				molist = new ArrayList<ProjectBudget_PingTiBr>();
				porewlist = new ArrayList<ProjectBudget_PingTiPower>();
				powerXlist = new ArrayList<ProjectBudget_PingTiPower>();
				XTlist = new ArrayList<ProjectBudget_PingT>();
				XT_list = new ArrayList<ProjectBudget_PingT>();
				attrlist = new ArrayList<ProjectBudget_PingTAttr>();
				attrlist2 = new ArrayList<ProjectBudget_PingTAttr>();
				xiangTiP = new ArrayList<ProjectBudget_PingTAttr>();
				fangGattr = new ArrayList<ProjectBudget_PingTAttr>();
				fangSattr = new ArrayList<ProjectBudget_PingTAttr>();
				
				//风扇
				fanList = new ArrayList<ProjectBudgetBean>();
		        //吊装设备
		        hangCList = new ArrayList<ProjectBudgetBean>();
		        handList = new ArrayList<ProjectBudgetBean>();
		        gpsList = new ArrayList<ProjectBudgetBean>();
		        lockList = new ArrayList<ProjectBudgetBean>();
		      //租赁人工
		      	peopleList = new ArrayList<ProjectBudgetBean>();
		        
		      XTsList = new ArrayList<ProjectBudget_PingT>();
		    	XTList_zl = new ArrayList<ProjectBudget_PingT>();//租赁箱体
		        
		      xcList = new ArrayList<ProjectBudgetBean>();
		        xcjList = new ArrayList<ProjectBudgetBean>();	
		        xcgList = new ArrayList<ProjectBudgetBean>();
		    	xclList = new ArrayList<ProjectBudgetBean>();
				try {
					// Required parts are data and, inside it, list, dianyuan, dianyuan_xian,
					// pingfang, magnet, screw and rengong_fuliao. If any is missing, a
					// JSONException is thrown, and the catch of this handler turns it into a toast
					// and finish.
					JSONObject	jb =jobj.getJSONObject("data");
					JSONArray molist_intro = jb.getJSONArray("list");//模组
					JSONArray pwlist_power = jb.getJSONArray("dianyuan");//电源
					JSONArray pwlist_power_x = jb.getJSONArray("dianyuan_xian");//电源线
					JSONArray accList_list =jb.getJSONArray("pingfang");//螺母，螺杆配件
					magnet = jb.getJSONArray("magnet");//磁石
					screw = jb.getJSONArray("screw");//包装配件
					JSONObject zhuanzixuanze = jb.getJSONObject("rengong_fuliao");
					
					// org.json's getString returns the text "null" for a JSON null, so this test
					// detects a null carton entry before getJSONArray would throw on it. The first
					// entry with is_local "1" is taken, otherwise entry 0. An empty array makes
					// getJSONObject(0) throw.
					if(!(jb.getString("zhibaos").equals("null"))){//纸箱
						JSONArray  zhibaos = jb.getJSONArray("zhibaos");
						int zhibao = 0;
							for (int i = 0; i < zhibaos.length(); i++) {
								if (zhibaos.getJSONObject(i).getString("is_local").equals("1")) {
									zhibao = i;
									break;
								}
							}
						// The carton goes straight into the shared AddressData.projectmap, with a
						// count of "0".
						Map<String, String> zhibaoMap=new HashMap<>();
							zhibaoMap.put("zhibao_goods", zhibaos.getJSONObject(zhibao).getString("goods_name"));
							zhibaoMap.put("zhibao_goods_id", zhibaos.getJSONObject(zhibao).getString("goods_id"));
							zhibaoMap.put("zhiBPrice", zhibaos.getJSONObject(zhibao).getString("shop_price"));
							zhibaoMap.put("zhiBnum", "0");
						JSONObject zhibaoJson=new JSONObject(zhibaoMap);
						AddressData.projectmap.put("zhibaoprice",zhibaoJson);
					}
					
					// Same pick as for cartons: the first local entry of huxings, otherwise entry
					// 0, stored in projectmap with a count of "0" and an empty attribute id.
					if(!(jb.getString("huxings").equals("null"))){
						JSONArray attrList = jb.getJSONArray("huxings");
							int huxing_attr = 0;
							for (int i = 0; i < attrList.length(); i++) {
								if (attrList.getJSONObject(i).getString("is_local").equals("1" )) {
									huxing_attr = i;
									break;	
									}
							}
						Map<String, String> map=new HashMap<String, String>();
							map.put("goods_name", attrList.getJSONObject(huxing_attr).getString("goods_name"));
							map.put("goods_id", attrList.getJSONObject(huxing_attr).getString("goods_id"));
							map.put("price", attrList.getJSONObject(huxing_attr).getString("shop_price"));
							map.put("num", "0");
							map.put("goods_attr_id", "");
							JSONObject huxingAtt=new JSONObject(map);
						AddressData.projectmap.put("huxings",huxingAtt );
					}
					width =jb.getString("height");//宽（取height字段）
					length =jb.getString("width");//长（取width字段）
					area =jb.getString("area");//面积
					System.out.println(width);//宽
					System.out.println(length);//长
					System.out.println(area);//面积
					
					// gradeChioce returns the grade text that entries are compared with; only
					// modules whose grade equals it are kept.
					String gradeName = gradeChioce(molist_intro, grade);
					for (int i = 0; i < molist_intro.length(); i++) {
						if (gradeName.equals(molist_intro.getJSONObject(i).getString("grade"))) {
							ProjectBudget_PingTiBr  pb = new  ProjectBudget_PingTiBr();
							pb.is_local = molist_intro.getJSONObject(i).getString("is_local");
							pb.height = molist_intro.getJSONObject(i).getString("height");
							pb.length = molist_intro.getJSONObject(i).getString("length");
							pb.power = molist_intro.getJSONObject(i).getString("power");
							pb.point_spacing = molist_intro.getJSONObject(i).getString("point_spacing");
							pb.shop_price = molist_intro.getJSONObject(i).getString("shop_price");
							pb.brand_name = molist_intro.getJSONObject(i).getString("brand_name");
							pb.goods_name =molist_intro.getJSONObject(i).getString("goods_name");
							pb.goods_id =molist_intro.getJSONObject(i).getString("goods_id");
							pb.pixel_H =molist_intro.getJSONObject(i).getString("pixel_H");
							pb.pixel_L =molist_intro.getJSONObject(i).getString("pixel_L");
							pb.long_pixel =molist_intro.getJSONObject(i).getString("long_pixel");
							pb.high_pixel =molist_intro.getJSONObject(i).getString("high_pixel");
							pb.interface_mode_f =molist_intro.getJSONObject(i).getString("interface_mode_f");
							pb.scanning_mode =molist_intro.getJSONObject(i).getString("scanning_mode");
							pb.commonBox1 =molist_intro.getJSONObject(i).getString("changyong_xiangti1");
							pb.commonBox2 =molist_intro.getJSONObject(i).getString("changyong_xiangti2");
							pb.commonBox3 =molist_intro.getJSONObject(i).getString("changyong_xiangti3");
							pb.commonBox4 =molist_intro.getJSONObject(i).getString("changyong_xiangti4");
							pb.commonBox5 =molist_intro.getJSONObject(i).getString("changyong_xiangti5");
							pb.commonBox6 =molist_intro.getJSONObject(i).getString("changyong_xiangti6");
							
							// guige1 sets the sort order. In rental mode, rental modules get 1 and
							// regular modules 2, so rental modules come first. In other modes
							// rental modules are skipped and regular modules get 1.
							String guige= molist_intro.getJSONObject(i).getString("guige1");
							if(ptway.contains("租赁")){
								if(guige.equals("租赁全彩模组"))
									pb.guige1 = 1;
								else if(guige.equals("常规全彩模组"))
									pb.guige1 = 2;
							}else{
								if(guige.equals("租赁全彩模组"))
									continue;
								else if(guige.equals("常规全彩模组"))
									pb.guige1 = 1;
							}
								
							// A module whose guige1 text matches neither value is still added,
							// with guige1 left at the bean's value.
							molist.add(pb);
						}	
					}
					// With no usable module the screen closes. The return also skips data(), so no
					// default is set and no row listener is attached.
					if(molist.size()==0){
						Toast.makeText(ProjectBudget_PingTi.this, "提示：暂无符合条件的模组，请联系客服！", Toast.LENGTH_LONG).show();
						finish();
						return;
					}
					// Ascending by guige1. Collections.sort is stable, so within one guige1 value
					// the server order stays, and data() scans in that order.
					Collections.sort(molist, new Comparator<ProjectBudget_PingTiBr>() {
						 public int compare(ProjectBudget_PingTiBr arg0, ProjectBudget_PingTiBr arg1) {
						  return arg0.guige1-arg1.guige1;
						 }
						});
					
					// Each of the four fee objects must be present with all four fields, or the
					// handler's catch closes the screen.
					renGid = zhuanzixuanze.getJSONObject("rengong").getString("goods_id");
					renGname = zhuanzixuanze.getJSONObject("rengong").getString("goods_name");
					renGprice = zhuanzixuanze.getJSONObject("rengong").getString("shop_price");
					renGprice02 = zhuanzixuanze.getJSONObject("rengong").getString("suggested_price");
					
					fuLid = zhuanzixuanze.getJSONObject("fuliao").getString("goods_id");
					fuLname = zhuanzixuanze.getJSONObject("fuliao").getString("goods_name");	
					fuLprice = zhuanzixuanze.getJSONObject("fuliao").getString("shop_price");
					fuLprice02 = zhuanzixuanze.getJSONObject("fuliao").getString("suggested_price");
					
					baoZid = zhuanzixuanze.getJSONObject("baozhuangfei").getString("goods_id");
					baoZname = zhuanzixuanze.getJSONObject("baozhuangfei").getString("goods_name");		
					baoZprice = zhuanzixuanze.getJSONObject("baozhuangfei").getString("shop_price");
					baoZprice02 = zhuanzixuanze.getJSONObject("baozhuangfei").getString("suggested_price");
					
					muLid = zhuanzixuanze.getJSONObject("mulonggu").getString("goods_id");
					muLname = zhuanzixuanze.getJSONObject("mulonggu").getString("goods_name");
					muLprice = zhuanzixuanze.getJSONObject("mulonggu").getString("shop_price");
					muLprice02 = zhuanzixuanze.getJSONObject("mulonggu").getString("suggested_price");
					
					// Power supplies are filtered by the grade that gradeChioce returns for their
					// own array, which can differ from the module grade.
					String pointName = gradeChioce(pwlist_power, grade);
					for (int i = 0; i < pwlist_power.length(); i++) {
						if (pointName.equals(pwlist_power.getJSONObject(i).getString("grade"))) {
							ProjectBudget_PingTiPower  pb = new  ProjectBudget_PingTiPower();
							pb.is_local = pwlist_power.getJSONObject(i).getString("is_local");
							pb.power =pwlist_power.getJSONObject(i).getString("power");
							pb.shop_price = pwlist_power.getJSONObject(i).getString("shop_price");
							pb.brand_name = pwlist_power.getJSONObject(i).getString("brand_name");
							pb.goods_name =pwlist_power.getJSONObject(i).getString("goods_name");
							pb.goods_id =pwlist_power.getJSONObject(i).getString("goods_id");
							String efficiency_ratio = pwlist_power.getJSONObject(i).getString("efficiency_ratio");
							// An empty efficiency becomes 90%. poCalculate strips the percent sign
							// and divides by 100, so the default acts as 0.9.
							if(efficiency_ratio.equals("")) efficiency_ratio = "90%";
							pb.efficiency_ratio =efficiency_ratio;
							porewlist.add(pb);
						}	
					}
					
					// Cables are filtered by grade in the same way. length is parsed to a double
					// for sorting and for the 2.5 default check in data().
					String grade_name = gradeChioce(pwlist_power_x, grade);
					for (int i = 0; i < pwlist_power_x.length(); i++) {
						if (grade_name.equals(pwlist_power_x.getJSONObject(i).getString("grade"))) {
							ProjectBudget_PingTiPower  pb = new  ProjectBudget_PingTiPower();
							pb.is_local = pwlist_power_x.getJSONObject(i).getString("is_local");
							pb.goods_name =pwlist_power_x.getJSONObject(i).getString("goods_name");
							pb.brand_name = pwlist_power_x.getJSONObject(i).getString("brand_name");
							pb.goods_id =pwlist_power_x.getJSONObject(i).getString("goods_id");
							pb.shop_price = pwlist_power_x.getJSONObject(i).getString("shop_price");
							pb.guige =pwlist_power_x.getJSONObject(i).getString("guige");
							pb.national_standard = pwlist_power_x.getJSONObject(i).getString("national_standard");
							pb.length = conversion(pwlist_power_x.getJSONObject(i).getString("length"));
							pb.attr_price = pwlist_power_x.getJSONObject(i).getString("attr_price");
							pb.attr_value =pwlist_power_x.getJSONObject(i).getString("attr_value");
							pb.goods_attr_id =pwlist_power_x.getJSONObject(i).getString("goods_attr_id");
							powerXlist.add(pb);
						}	
					}
					
					// Sorts cables by length in ascending order. The three-way comparison keeps
					// equal lengths together, and the order decides which matching cable data()
					// reaches first.
					Collections.sort(powerXlist, new Comparator<ProjectBudget_PingTiPower>() {
						 public int compare(ProjectBudget_PingTiPower arg0, ProjectBudget_PingTiPower arg1) {
							 double a = arg0.length;
							 double b = arg1.length;
							 int flag=0;
							 if(a>b){
								 flag=1;
								 }
							 else if(a==b){
								 flag=0;
							 }
							 else if(a<b){
								 flag=-1;
							 }
						 	return flag;
						 }
						});
					/********************************配件螺杆螺母数据*****************************************/
					
					int magN=0;
					// The first magnet with is_local "1" is used, otherwise entry 0. An empty
					// magnet array throws on the getJSONObject below.
					for (int i = 0; i < magnet.length(); i++) {
							if (magnet.getJSONObject(i).getString("is_local").equals("1")) {
									magN = i;
									break;
							}
					}			
					// A null attr leaves the array null, and cTLsWater then shows the plain shop
					// price without an attribute surcharge.
					JSONArray Lnut_attr =null;
					if (!magnet.getJSONObject(magN).getString("attr").equals("null")) {
						Lnut_attr = magnet.getJSONObject(magN).getJSONArray("attr");// 螺母配件
					}
					// efficiency_ratio is passed as the percentage text. cTLsWater drops its last
					// character, and MoCalculate divides the magnet count by the remaining number
					// over 100.
					cTLsWater(1, magnet.getJSONObject(magN).getString("goods_name"), magnet.getJSONObject(magN).getString("goods_id"), magnet.getJSONObject(magN).getString("efficiency_ratio"), magnet.getJSONObject(magN).getString("shop_price"), Lnut_attr);
					
					int screwN=0;
					// Screws follow the same local-first pick as magnets and go through the type-2
					// branch of cTLsWater.
					for (int i = 0; i < screw.length(); i++) {
							if (screw.getJSONObject(i).getString("is_local").equals("1")) {
									screwN = i;
									break;
							}
					}		
					JSONArray Lscr_attr=null;
					if (!screw.getJSONObject(screwN).getString("attr").equals("null")) {
						Lscr_attr = screw.getJSONObject(screwN).getJSONArray("attr");// 螺杆配件
					}
					cTLsWater(2, screw.getJSONObject(screwN).getString("goods_name"), screw.getJSONObject(screwN).getString("goods_id"), screw.getJSONObject(screwN).getString("efficiency_ratio"), screw.getJSONObject(screwN).getString("shop_price"), Lscr_attr);
					/******************矫正片****************************/
				    if (!jb.getString("rubber_ring").equals("null")){
				    	fangS = jb.getJSONArray("rubber_ring");// 矫正片				    	
						int screwSn=0;
						for (int i = 0; i < fangS.length(); i++) {
								if (fangS.getJSONObject(i).getString("is_local").equals("1")) {
										screwSn = i;
										break;
										}
						}		
				    	// The ratio text is "" here, which the type-3 branch does not read. The
				    	// attr array is fetched unchecked, and that branch iterates it.
				    	cTLsWater(3, fangS.getJSONObject(screwSn).getString("goods_name"), fangS.getJSONObject(screwSn).getString("goods_id"), "", fangS.getJSONObject(screwSn).getString("shop_price"), fangS.getJSONObject(screwSn).getJSONArray("attr"));
				    }
				    /******************风扇****************************/
				    if ((!(jb.getString("fengshan").equals("null")))){
						JSONArray accessories = jb.getJSONArray("fengshan");
						String fanGradeName = gradeChioce(accessories, grade);
						for (int i = 0; i < accessories.length(); i++) {
							if (fanGradeName.equals(accessories.getJSONObject(i).getString("grade"))) {
								ProjectBudgetBean pb = new ProjectBudgetBean();
								pb.setIs_local(accessories.getJSONObject(i).getString("is_local"));
								pb.setGoods_name(accessories.getJSONObject(i).getString("goods_name"));
								pb.setShop_price(accessories.getJSONObject(i).getString("shop_price"));
								pb.setGoods_id(accessories.getJSONObject(i).getString("goods_id"));
								fanList.add(pb);
							}
						}
						// With no local fan, index 0 is used. On an empty fanList, fan() changes
						// nothing.
						int fanI = 0;
						for (int i = 0; i < fanList.size(); i++) {
							if (fanList.get(i).getIs_local().equals("1")) {
								fanI = i;
								break;
							}
						}
						fan(fanI);
					}
				    /******************租赁箱体 吊装设备****************************/
					if ((jb.getString("rentxt_accessories").equals("null"))){
						pjLL.setVisibility(View.GONE);
					}else{
						JSONObject zx = jb.getJSONObject("rentxt_accessories");
						JSONArray hangcha = zx.getJSONArray("hangcha");
						JSONArray tishou = zx.getJSONArray("tishou");
						JSONArray dingweizhu = zx.getJSONArray("dingweizhu");
						JSONArray suokou = zx.getJSONArray("suokou");
						for (int i = 0; i < hangcha.length(); i++) {
		                    ProjectBudgetBean pb = new ProjectBudgetBean();
		                    pb.setIs_local(hangcha.getJSONObject(i).getString("is_local"));
		                    pb.setGoods_name(hangcha.getJSONObject(i).getString("goods_name"));
		                    pb.setShop_price(hangcha.getJSONObject(i).getString("shop_price"));
		                    pb.setGoods_id(hangcha.getJSONObject(i).getString("goods_id"));
		                    hangCList.add(pb);
		                }
		                for (int i = 0; i < tishou.length(); i++) {
		                    ProjectBudgetBean pb = new ProjectBudgetBean();
		                    pb.setIs_local(tishou.getJSONObject(i).getString("is_local"));
		                    pb.setGoods_name(tishou.getJSONObject(i).getString("goods_name"));
		                    pb.setShop_price(tishou.getJSONObject(i).getString("shop_price"));
		                    pb.setGoods_id(tishou.getJSONObject(i).getString("goods_id"));
		                    handList.add(pb);
		                }
		                for (int i = 0; i < dingweizhu.length(); i++) {
		                    ProjectBudgetBean pb = new ProjectBudgetBean();
		                    pb.setIs_local(dingweizhu.getJSONObject(i).getString("is_local"));
		                    pb.setGoods_name(dingweizhu.getJSONObject(i).getString("goods_name"));
		                    pb.setShop_price(dingweizhu.getJSONObject(i).getString("shop_price"));
		                    pb.setGoods_id(dingweizhu.getJSONObject(i).getString("goods_id"));
		                    gpsList.add(pb);
		                }
		                for (int i = 0; i < suokou.length(); i++) {
		                    ProjectBudgetBean pb = new ProjectBudgetBean();
		                    pb.setIs_local(suokou.getJSONObject(i).getString("is_local"));
		                    pb.setGoods_name(suokou.getJSONObject(i).getString("goods_name"));
		                    pb.setShop_price(suokou.getJSONObject(i).getString("shop_price"));
		                    pb.setGoods_id(suokou.getJSONObject(i).getString("goods_id"));
		                    lockList.add(pb);
		                }
		                // Each accessory defaults to its first local entry, else index 0. On an
		                // empty list the setter's loop does not run, and the row keeps its layout
		                // text.
		                int hangI = 0;
		                int handI = 0;
		                int gpsI = 0;
		                int lockI = 0;
		                for (int i = 0; i < hangCList.size(); i++) {
		                    if (hangCList.get(i).getIs_local().equals("1")) {
		                        hangI = i;
		                        break;
		                    }
		                }
		                for (int i = 0; i < handList.size(); i++) {
		                    if (handList.get(i).getIs_local().equals("1")) {
		                        handI = i;
		                        break;
		                    }
		                }
		                for (int i = 0; i < gpsList.size(); i++) {
		                    if (gpsList.get(i).getIs_local().equals("1")) {
		                        gpsI = i;
		                        break;
		                    }
		                }
		                for (int i = 0; i < lockList.size(); i++) {
		                    if (lockList.get(i).getIs_local().equals("1")) {
		                        lockI = i;
		                        break;
		                    }
		                }
		                hang(hangI);
		                hand(handI);
		                gps(gpsI);
		                lock(lockI);
						}
					/******************箱体****************************/
					if(pingTi.equals("型材方钢")){//选材钢材
						if(!(jb.getString("xc").equals("null"))){
							JSONArray xc = jb.getJSONArray("xc");
							for (int i = 0; i < xc.length(); i++) {
								ProjectBudgetBean pb = new ProjectBudgetBean();
								pb.setIs_local(xc.getJSONObject(i).getString("is_local"));
								pb.setGoods_name(xc.getJSONObject(i).getString("goods_name"));
								pb.setBrand_name(xc.getJSONObject(i).getString("brand_name"));
								pb.setGoods_id(xc.getJSONObject(i).getString("goods_id"));
								pb.setLength(xc.getJSONObject(i).getString("length"));
								pb.setEfficiency_ratio(xc.getJSONObject(i).getString("efficiency_ratio"));
								pb.setShop_price(xc.getJSONObject(i).getString("shop_price"));
								pb.setSuggested_price(xc.getJSONObject(i).getString("suggested_price"));
								// moBoxTag is set to 1 on each profile entry.
								pb.moBoxTag = 1;
								List<Map<String, String>> list = new ArrayList<Map<String, String>>();
								// Profile entries without attributes get an empty list. xingCai
								// then calls get(0) on that empty list, which throws.
								if (!xc.getJSONObject(i).getString("attr").equals("null")) {
									JSONArray accList = xc.getJSONObject(i).getJSONArray("attr");
									for (int b = 0; b < accList.length(); b++) {
										Map<String, String> acc = new HashMap<String, String>();
										acc.put("attr_price", accList.getJSONObject(b).getString("attr_price"));
										acc.put("attr_value", accList.getJSONObject(b).getString("attr_value"));
										acc.put("goods_attr_id", accList.getJSONObject(b).getString("goods_attr_id"));
										list.add(acc);
									}
								}
								pb.setListmap(list);
		                        xcList.add(pb);
							}
						}
					}else{
						// Purchased cabinets keep mozuguige, the module size they fit. MoCalculate
						// offers a cabinet only when that value equals the current module's
						// length*height text.
						if(pingTi.equals("简易箱体") || pingTi.equals("防水箱体")){ //选材箱体
							if (!(jb.getString("xiangti").equals("null"))) {
								JSONArray jarr = jb.getJSONArray("xiangti");
								for (int i = 0; i < jarr.length(); i++) {
									// Cabinets without attributes are skipped, because every later
									// step reads sizes from the attribute list.
									if (jarr.getJSONObject(i).getString("attr").equals("null"))
		                                continue;
									ProjectBudget_PingT pp = new ProjectBudget_PingT();
		                            pp.mozuguige = jarr.getJSONObject(i).getString("mozuguige");
		                            pp.is_local = jarr.getJSONObject(i).getString("is_local");
		                            pp.brand_name = jarr.getJSONObject(i).getString("brand_name");
		                            pp.goods_id = jarr.getJSONObject(i).getString("goods_id");
		                            pp.goods_name = jarr.getJSONObject(i).getString("goods_name");
		                            pp.shop_price = jarr.getJSONObject(i).getString("shop_price");
		                            pp.suggested_price = jarr.getJSONObject(i).getString("suggested_price");
		                            pp.point_spacing = jarr.getJSONObject(i).getString("point_spacing");
		                            pp.guige = jarr.getJSONObject(i).getString("guige");
		                            pp.guige1 = jarr.getJSONObject(i).getString("guige1");
									List<Map<String, String>> list = new ArrayList<Map<String, String>>();
									JSONArray accList = jarr.getJSONObject(i).getJSONArray("attr");
									for (int b = 0; b < accList.length(); b++) {
										Map<String, String> acc = new HashMap<String, String>();
		                                acc.put("attr_price", accList.getJSONObject(b).getString("attr_price"));
		                                acc.put("attr_value", accList.getJSONObject(b).getString("attr_value"));
		                                acc.put("goods_attr_id", accList.getJSONObject(b).getString("goods_attr_id"));
		                                acc.put("length", accList.getJSONObject(b).getString("length"));
		                                acc.put("height", accList.getJSONObject(b).getString("height"));
		                                // Every size starts with isTag "5". MoCalculate and
		                                // zulinBox overwrite the tags before any sort.
		                                acc.put("isTag", "5");
										list.add(acc);
		                            }
									pp.listmap = list;
									XT_list.add(pp);
								}
							}
						}else{ //选材箱体
							if (!(jb.getString("xiangtia").equals("null"))) {
								JSONArray jarr = jb.getJSONArray("xiangtia");
								for (int i = 0; i < jarr.length(); i++) {
									// Rental cabinets are kept only when their guige equals xtway,
									// the indoor or outdoor value that init set.
									if(xtway.equals(jarr.getJSONObject(i).getString("guige"))){
										if (jarr.getJSONObject(i).getString("attr").equals("null"))
			                                continue;
										
										ProjectBudget_PingT pp = new ProjectBudget_PingT();
			                            pp.is_local = jarr.getJSONObject(i).getString("is_local");
			                            pp.brand_name = jarr.getJSONObject(i).getString("brand_name");
			                            pp.goods_id = jarr.getJSONObject(i).getString("goods_id");
			                            pp.goods_name = jarr.getJSONObject(i).getString("goods_name");
			                            pp.shop_price = jarr.getJSONObject(i).getString("shop_price");
			                            pp.point_spacing = jarr.getJSONObject(i).getString("point_spacing");
			                            pp.suggested_price = jarr.getJSONObject(i).getString("suggested_price");
			                            pp.guige = jarr.getJSONObject(i).getString("guige");
			                            pp.guige1 = jarr.getJSONObject(i).getString("guige1");
										List<Map<String, String>> list = new ArrayList<Map<String, String>>();
										JSONArray accList = jarr.getJSONObject(i).getJSONArray("attr");
										for (int b = 0; b < accList.length(); b++) {
											Map<String, String> acc = new HashMap<String, String>();
			                                acc.put("attr_price", accList.getJSONObject(b).getString("attr_price"));
			                                acc.put("attr_value", accList.getJSONObject(b).getString("attr_value"));
			                                acc.put("goods_attr_id", accList.getJSONObject(b).getString("goods_attr_id"));
			                                acc.put("length", accList.getJSONObject(b).getString("length"));
			                                acc.put("height", accList.getJSONObject(b).getString("height"));
			                                acc.put("isTag", "5");
											list.add(acc);
			                            }
										pp.listmap = list;
										XT_list.add(pp);
									}
								}
							}
						}
						// With no cabinet the screen closes. Parsing still continues to the end,
						// and data() still runs on the finishing activity.
						if(XT_list.size()==0){
							finish();
							Toast.makeText(ProjectBudget_PingTi.this, "提示：暂无符合条件箱体，请联系客服！", Toast.LENGTH_LONG).show();	
						}
					}
					/******************接头****************************/
					if(!(jb.getString("jietou").equals("null"))){
						JSONArray xc = jb.getJSONArray("jietou");
						for (int i = 0; i < xc.length(); i++) {
							ProjectBudgetBean pb = new ProjectBudgetBean();
							pb.setIs_local(xc.getJSONObject(i).getString("is_local"));
							pb.setGoods_name(xc.getJSONObject(i).getString("goods_name"));
							pb.setGoods_id(xc.getJSONObject(i).getString("goods_id"));
							pb.setBrand_name(xc.getJSONObject(i).getString("brand_name"));
							pb.setShop_price(xc.getJSONObject(i).getString("shop_price"));
							xcjList.add(pb);		
						}
					}
					/******************钢材****************************/
					if((!(jb.getString("gang").equals("null")))){
						JSONArray xc = jb.getJSONArray("gang");
						for (int i = 0; i < xc.length(); i++) {
							ProjectBudgetBean pb = new ProjectBudgetBean();
							pb.setIs_local(xc.getJSONObject(i).getString("is_local"));
							pb.setGoods_name(xc.getJSONObject(i).getString("goods_name"));
							pb.setGoods_id(xc.getJSONObject(i).getString("goods_id"));
							pb.setBrand_name(xc.getJSONObject(i).getString("brand_name"));
							pb.setShop_price(xc.getJSONObject(i).getString("length"));
							double f1 = conversion(xc.getJSONObject(i).getString("shop_price"));
							if (!xc.getJSONObject(i).getString("attr").equals("null")) {
								JSONObject accList = xc.getJSONObject(i).getJSONObject("attr");
								double f2 = conversion(accList.getString("attr_price"));
								pb.setAttr_value(accList.getString("attr_value"));
								pb.setGoods_attr_id(accList.getString("goods_attr_id"));
								// Rounds to two decimals with floor(x*100+0.5)/100. For example,
								// 12.3 plus 1.456 gives 13.756, then 1376.1, floor 1376, and
								// 13.76.
								pb.setShop_price(Math.floor((f1 + f2) * 100 + 0.5) / 100 + "");
							} else {
								pb.setAttr_value("------");
								pb.setGoods_attr_id("");
								pb.setShop_price(xc.getJSONObject(i).getString("shop_price"));
							}
							xclList.add(pb);
						}
					}
					/******************钢角****************************/
					if(!(jb.getString("guaijiao").equals("null"))){
						JSONArray xc = jb.getJSONArray("guaijiao");
						for (int i = 0; i < xc.length(); i++) {
							ProjectBudgetBean pb = new ProjectBudgetBean();
							pb.setIs_local(xc.getJSONObject(i).getString("is_local"));
							pb.setGoods_name(xc.getJSONObject(i).getString("goods_name"));
							pb.setGoods_id(xc.getJSONObject(i).getString("goods_id"));
							pb.setBrand_name(xc.getJSONObject(i).getString("brand_name"));
							pb.setShop_price(xc.getJSONObject(i).getString("shop_price"));
							List<Map<String, String>> list = new ArrayList<Map<String, String>>();
							if (!xc.getJSONObject(i).getString("attrs").equals("null")) {
								JSONArray accList = xc.getJSONObject(i).getJSONArray("attrs");
								for (int b = 0; b < accList.length(); b++) {
									Map<String, String> acc = new HashMap<String, String>();
									acc.put("attr_price", accList.getJSONObject(b).getString("attr_price"));
									acc.put("attr_value", accList.getJSONObject(b).getString("attr_value"));
									acc.put("goods_attr_id", accList.getJSONObject(b).getString("goods_attr_id"));
									list.add(acc);
								}
							} else {
								// Without options a placeholder with price 0 and value ------ is
								// added, so guaiJAttr always has an index 0 to fall back to.
								Map<String, String> acc = new HashMap<String, String>();
								acc.put("attr_price", "0");
								acc.put("attr_value", "------");
								acc.put("goods_attr_id", "");
								list.add(acc);
							}
							pb.setListmap(list);
							xcgList.add(pb);
						}
					}
					
					// Per-square-meter cabinet prices. xiangTiValue matches them by guige1 and
					// falls back to entry 0, so this array has to be non-empty once a purchased
					// cabinet is chosen.
					for (int i = 0; i < accList_list.length(); i++) {
						ProjectBudget_PingTAttr pT = new ProjectBudget_PingTAttr();
						pT.goods_id = accList_list.getJSONObject(i).getString("goods_id");
						pT.shop_price = accList_list.getJSONObject(i).getString("shop_price");
						pT.suggested_price = accList_list.getJSONObject(i).getString("suggested_price");
						pT.guige1 = accList_list.getJSONObject(i).getString("guige1");
						xiangTiP.add(pT);
					}
					/******************人工费****************************/
					if(!(jb.getString("rengongs").equals("null"))){
						JSONArray accList = jb.getJSONArray("rengongs");
						for(int i = 0; i < accList.length(); i++){
							ProjectBudgetBean pb = new ProjectBudgetBean();
							pb.setIs_local(accList.getJSONObject(i).getString("is_local"));
							pb.setGoods_name(accList.getJSONObject(i).getString("goods_name"));
							pb.setShop_price(accList.getJSONObject(i).getString("shop_price"));
							pb.setGoods_id(accList.getJSONObject(i).getString("goods_id"));
							peopleList.add(pb);		
						}
						int rengongI = 0;
		                for(int i = 0; i < peopleList.size(); i++){
		                    if (peopleList.get(i).getIs_local().equals("1")) {
		                        rengongI = i;
		                        break;
		                    }
		                }
		                people(rengongI);
					}
					/******************纸皮****************************/
					if(!(jb.getString("zhipi").equals("null"))){
						JSONArray accList = jb.getJSONArray("zhipi");
						zhipiPrice = accList.getJSONObject(0).getString("shop_price");
						zhipiID = accList.getJSONObject(0).getString("goods_id");
					}
					/******************泡沫****************************/
					if(!(jb.getString("paomo").equals("null"))){
						JSONArray accList = jb.getJSONArray("paomo");
						paomoPrice = accList.getJSONObject(0).getString("shop_price");
						paomoID = accList.getJSONObject(0).getString("goods_id");
					}
	
					// data() runs last, because it reads every list and field filled above.
					data();
	                
				} catch (Exception e) {
					e.printStackTrace();
					ProjectBudget_PingTi.dismiss();
					Toast.makeText(getApplicationContext(), "部分商品未代理，如需改变提交参数，请点击上一步，重新填写参数" , Toast.LENGTH_LONG).show();
					finish();
				}

			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// On a network failure the indicator is dismissed and a toast is shown, but the
				// screen stays open without data and no row listener is attached.
				ProjectBudget_PingTi.dismiss();
				Toast.makeText(getApplicationContext(), "网络数据加载失败..重新加载！", Toast.LENGTH_SHORT).show();
			}
		});
		// 20-second timeout, one retry and a backoff multiplier of 1.0.
		jor.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		// The tag lets the shared queue address this request by name.
		jor.setTag("project3");
		Myapplication.getHttpQueues().add(jor);
	}

	private RadioGroup LSrg;

	private TextView Peob;

	private LinearLayout PingT_layout;

	private TextView Pob;

	private TextView PobSpare;

	private TextView Poprice;

	private TextView PopriceSpare;

	private TextView Posi;

	private LinearLayout PosiLL;

	private TextView PosiSpare;

	private TextView Pounit;

	/**
	 * Arc setting from the Intent. An empty value means a flat screen: postData then reports 常规屏,
	 * and data() uses it to choose the outdoor rental layout.
	 */
	private String arc_inOut;

	private ImageView boxAttrIv;

	private String cTId;

	private LinearLayout cTLL;

	private TextView cTPrice;

	private TextView cTbrand;

	/**
	 * Text of the checked fastener button. summary compares it with 磁铁 to choose between the
	 * magnet total and the screw total, and MoCalculate uses the same comparison to hide the
	 * rubber-ring row.
	 */
	private String cTorLuos;

	/**
	 * The magnet and screw ratios as numbers without the percent sign. MoCalculate divides by them
	 * over 100, so an empty ratio is parsed by conversion as 0.001.
	 */
	private String cTxb;

	private RelativeLayout downClick;

	private String fanId;

	private TextView fanb;

	private String fangSAttId;

	private TextView fangSbrand;

	private TextView fangSprice;

	private TextView fanprice;

	private String gpsId;

	private TextView gpsb;

	private TextView gpsprice;

	private String handId;

	private TextView handb;

	private TextView handprice;

	private TextView hangCb;

	private String hangCid;

	private TextView hangCprice;

	private String interF;

	private String lockId;

	private TextView lockb;

	private TextView lockprice;

	private String luoSId;

	private LinearLayout luoSLL;

	private TextView luoSPrice;

	private TextView luoSbrand;

	private String luoSxb;

	private TextView mo;

	private TextView mo22;

	private String moBname;

	private TextView moSpare;

	private String moheight;

	private String molength;

	private String moname;

	private String mopower;

	private String moprice;

	private String mopriceattr;

	private TextView mosi;

	private TextView mosiSpare;

	private TextView mosx;

	private TextView mprice;

	private TextView mpriceSpare;

	private TextView munit;

	private String pixelH;

	private String pixelL;

	private String poBname;

	private String poW;

	private String polv;

	private String poname;

	private String rengong;

	private String rengongid;

	private RadioGroup rg1;

	private LinearLayout tBoxL;

	private LinearLayout tBoxLL;

	private LinearLayout xCaiLL;

	/**
	 * Attribute value that magnet and screw options are matched against: 室内全彩 or 户外全彩, set from
	 * ens in init.
	 */
	private String xtways;

	/**
	 * Holds 钢结构 when the Intent asked for a steel structure. pingTi is then switched to 型材方钢, and
	 * this field keeps the original request, which removes the cabinet and profile accessory costs
	 * from totals and from postData.
	 */
	private String pingTi_gang = "";

	/**
	 * Text of the checked rg1 button. 采购材料 zeroes labor, changes profile and cable rounding, and
	 * changes which fee items postData writes.
	 */
	private String cailiao = "";

	/**
	 * Empty until the type-2… type-3 branch of cTLsWater stores a rubber-ring id; while empty,
	 * module picks skip the size-based rubber-ring surcharge.
	 */
	private String fangSId = "";

	private String cTattrId = "";

	private String LsattrId = "";

	/**
	 * True while XTsList holds a layout that xiantTiZuHe produced. MoCalculate then shows the list
	 * and sums it instead of pricing by area.
	 */
	private boolean typeBox = false;

	/*
	 * 人工选择
	 */
	private void people(int selector) {
		for (int i = 0; i < peopleList.size(); i++) {
			if (i == selector) {
				Peob.setText(peopleList.get(i).getGoods_name());
				rengong = peopleList.get(i).getShop_price();
				rengongid = peopleList.get(i).getGoods_id();
				break;
			}
		}
	}

	/**
	 * Same scan as people: shows the fan at selector and keeps its id for postData. An index
	 * beyond the list changes nothing.
	 */
	private void fan(int selector) {
		for (int i = 0; i < fanList.size(); i++) {
			if (i == selector) {
				fanb.setText(fanList.get(i).getGoods_name());
				fanprice.setText(fanList.get(i).getShop_price());
				fanId = fanList.get(i).getGoods_id();
				break;
			}
		}
	}

	/**
	 * Aviation-plug option at selector. Name, price and id follow the same scan as people.
	 */
	private void hang(int selector) {
		for (int i = 0; i < hangCList.size(); i++) {
			if (i == selector) {
				hangCb.setText(hangCList.get(i).getGoods_name());
				hangCprice.setText(hangCList.get(i).getShop_price());
				hangCid = hangCList.get(i).getGoods_id();
				break;
			}
		}
	}

	/**
	 * Handle option at selector, using the same scan.
	 */
	private void hand(int selector) {
		for (int i = 0; i < handList.size(); i++) {
			if (i == selector) {
				handb.setText(handList.get(i).getGoods_name());
				handprice.setText(handList.get(i).getShop_price());
				handId = handList.get(i).getGoods_id();
				break;
			}
		}
	}

	/**
	 * Locating-stud option at selector, using the same scan.
	 */
	private void gps(int selector) {
		for (int i = 0; i < gpsList.size(); i++) {
			if (i == selector) {
				gpsb.setText(gpsList.get(i).getGoods_name());
				gpsprice.setText(gpsList.get(i).getShop_price());
				gpsId = gpsList.get(i).getGoods_id();
				break;
			}
		}
	}

	/**
	 * Lock option at selector, using the same scan.
	 */
	private void lock(int selector) {
		for (int i = 0; i < lockList.size(); i++) {
			if (i == selector) {
				lockb.setText(lockList.get(i).getGoods_name());
				lockprice.setText(lockList.get(i).getShop_price());
				lockId = lockList.get(i).getGoods_id();
				break;
			}
		}
	}

	/*
	 * type 1：磁铁，2：螺丝，3：防水；价格加上与当前方式匹配的属性价格
	 */
	@SuppressLint({"ShowToast", "WrongConstant"})
	private void cTLsWater(int type, String brandName, String cTId, String xbText, String price, JSONArray array) {
		try {
			if (type == 1) {
				cTbrand.setText(brandName);
				this.cTId = cTId;
				// Drops the last character of the ratio text, so a value such as 98% becomes 98.
				// An empty text throws, and the catch closes the screen.
				cTxb = xbText.substring(0, xbText.length() - 1);
				double basePrice = conversion(price);
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						// Only the attribute whose value equals xtways adds its price. If none
						// matches, cTPrice keeps its previous text.
						if (xtways.equals(array.getJSONObject(i).getString("attr_value"))) {
							double attrPrice = conversion(array.getJSONObject(i).getString("attr_price"));
							cTattrId = array.getJSONObject(i).getString("goods_attr_id");
							// Base plus attribute price rounded to two decimals. For example, 0.5
							// plus 0.125 gives 62.5 plus 0.5, floor 63, and 0.63.
							cTPrice.setText("" + Math.floor((basePrice + attrPrice) * 100.0 + 0.5) / 100.0);
							break;
						}
					}
				} else {
					cTPrice.setText(price);
				}
			}
			if (type == 2) {
				luoSbrand.setText(brandName);
				luoSId = cTId;
				luoSxb = xbText.substring(0, xbText.length() - 1);
				double basePrice = conversion(price);
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						if (xtways.equals(array.getJSONObject(i).getString("attr_value"))) {
							double attrPrice = conversion(array.getJSONObject(i).getString("attr_price"));
							LsattrId = array.getJSONObject(i).getString("goods_attr_id");
							luoSPrice.setText("" + Math.floor((basePrice + attrPrice) * 100.0 + 0.5) / 100.0);
							break;
						}
					}
				} else {
					luoSPrice.setText(price);
				}
			}
			if (type == 3) {
				fangSbrand.setText(brandName);
				// The base price is also kept in the tag, because the size surcharge is added
				// later from the tag each time the module changes.
				fangSprice.setText(price);
				fangSprice.setTag(price);
				fangSId = cTId;
				// The earlier item's attributes are dropped first. A null array throws here and
				// closes the screen.
				fangSattr.clear();
				for (int i = 0; i < array.length(); i++) {
					ProjectBudget_PingTAttr attr = new ProjectBudget_PingTAttr();
					attr.goods_attr_id = array.getJSONObject(i).getString("goods_attr_id");
					attr.attr_value = array.getJSONObject(i).getString("attr_value");
					attr.attr_price = array.getJSONObject(i).getString("attr_price");
					fangSattr.add(attr);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, toa, 600).show();
			finish();
		}
	}

	/*
	 * 租赁箱体：筛选尺寸能被模组整除的箱体，并按常用箱体排序
	 */
	private void zulinBox() {
		boxAttrIv.setVisibility(View.VISIBLE);
		XTList_zl.clear();
		for (int i = 0; i < XT_list.size(); i++) {
			int found = 0;
			for (int j = 0; j < XT_list.get(i).listmap.size(); j++) {
				double boxLength = conversion02(XT_list.get(i).listmap.get(j).get("length").toString());
				double boxHeight = conversion02(XT_list.get(i).listmap.get(j).get("height").toString());
				// Every size first gets isTag j+4, so unranked sizes sort after 1 to 3 in their
				// original order, and tags from an earlier module are replaced.
				XT_list.get(i).listmap.get(j).put("isTag", "" + (j + 4));
				// Divisibility check on doubles. A 640x480 size with a 320x160 module leaves
				// remainders 0 and 0 and fits; 600x480 leaves 280 and does not.
				if (boxLength % conversion(molength) == 0.0 && boxHeight % conversion(moheight) == 0.0) {
					String attrValue = XT_list.get(i).listmap.get(j).get("attr_value").toString();
					if (attrValue.equals(commonBox4)) {
						XT_list.get(i).listmap.get(j).put("isTag", "1");
					} else if (attrValue.equals(commonBox5)) {
						XT_list.get(i).listmap.get(j).put("isTag", "2");
					} else {
						// A fitting size that matches none of the three preferred sizes keeps its
						// j+4 tag and does not mark the cabinet as found.
						if (!attrValue.equals(commonBox6)) {
							continue;
						}
						XT_list.get(i).listmap.get(j).put("isTag", "3");
					}
					found = 1;
				}
			}
			if (found != 0) {
				XTList_zl.add(XT_list.get(i));
			}
		}
		// With no fitting rental cabinet the screen closes after a toast.
		if (XTList_zl.size() == 0) {
			Toast.makeText(this,
					"\u63d0\u793a\uff1a\u6682\u65e0\u7b26\u5408\u6761\u4ef6\u7bb1\u4f53\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\uff01",
					Toast.LENGTH_LONG).show();
			finish();
		}
		// Sorts by isTag in ascending order, so isTag 1, 2 and 3 come before the rest. Tags are
		// parsed as integers, which j+4 and 1 to 3 always are.
		for (int i = 0; i < XTList_zl.size(); i++) {
			Collections.sort(XTList_zl.get(i).listmap, new Comparator<Map<String, String>>() {
				@Override
				public int compare(Map<String, String> o1, Map<String, String> o2) {
					return Integer.parseInt(o1.get("isTag").toString())
							- Integer.parseInt(o2.get("isTag").toString());
				}
			});
			System.out.println(XTList_zl.get(i).goods_name + ">>>>>>>>");
			for (int j = 0; j < XTList_zl.get(i).listmap.size(); j++) {
				System.out.println(XTList_zl.get(i).listmap.get(j).get("isTag") + "---"
						+ XTList_zl.get(i).listmap.get(j).get("attr_value"));
			}
		}
		System.out.println(">>>>===========================================>>>>>>>>>");
	}

	/*
	 * 初始化默认选项和点击事件
	 */
	private void data() {
		RadioButton rb1First = (RadioButton) findViewById(R.id.project_pingti_rb1_1);
		RadioButton rb1Second = (RadioButton) findViewById(R.id.project_pingti_rb1_2);
		RadioButton rb2First = (RadioButton) findViewById(R.id.project_pingti_rb2_1);
		RadioButton rb2Second = (RadioButton) findViewById(R.id.project_pingti_rb2_2);
		rg1.check(rb1First.getId());
		cailiao = rb1First.getText().toString();
		// Screen size parsed once. The rg1 listener below keeps using these values, captured in
		// the closure.
		double len = conversion(length);
		double wid = conversion(width);
		double areas = conversion(area);
		// In the mode given by the escaped constant, a screen at least 4 m long or 4 m high with
		// more than 8 square meters starts on the second rg1 option instead of the first.
		if (pingTi.equals("\u578b\u6750\u65b9\u94a2") && (len >= 4.0 && areas > 8.0 || wid >= 4.0 && areas > 8.0)) {
			rg1.check(rb1Second.getId());
			cailiao = rb1Second.getText().toString();
		}
		// Changing the material option drops any combined layout, warns about large screens when
		// needed, and recalculates everything with the current module.
		rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			@SuppressLint("WrongConstant")
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton checked = (RadioButton) ProjectBudget_PingTi.this.findViewById(checkedId);
				ProjectBudget_PingTi.this.cailiao = checked.getText().toString();
				// XTsList can still be null here if parsing failed earlier, hence the check before
				// clear.
				if (ProjectBudget_PingTi.this.XTsList != null) {
					ProjectBudget_PingTi.this.typeBox = false;
					ProjectBudget_PingTi.this.XTsList.clear();
				}
				if (!ProjectBudget_PingTi.this.cailiao.equals("\u91c7\u8d2d\u6750\u6599")
						&& (len >= 4.0 && areas > 8.0 || wid >= 4.0 && areas > 8.0)) {
					Toast.makeText(ProjectBudget_PingTi.this,
							"\u60a8\u7684\u5c4f\u9762\u79ef\u8fc7\u5927\uff0c\u9009\u62e9\u6750\u6599", 600).show();
				}
				System.out.println(">>>>>>>>>>>>12132123" + ProjectBudget_PingTi.this.cailiao);
				ProjectBudget_PingTi activity = ProjectBudget_PingTi.this;
				activity.MoCalculate(activity.molength, ProjectBudget_PingTi.this.moheight, ProjectBudget_PingTi.this.moprice);
			}
		});
		// 模组：优先本地且指定品牌，其次第一个本地，再其次指定品牌，否则第一个
		int moIndex = 0;
		int firstLocalMo = -1;
		// Module scan. It remembers the first local entry and stops at the first local entry whose
		// brand equals the escaped brand constant. For [non-local, local X, local brand] it ends
		// at 2; for [non-local brand, local X] it ends at 1, because a local entry exists. With no
		// local entry at all the index becomes -1.
		while (true) {
			if (moIndex >= molist.size()) {
				moIndex = firstLocalMo;
				break;
			}
			if (molist.get(moIndex).is_local.equals("1")) {
				if (firstLocalMo == -1) {
					firstLocalMo = moIndex;
				}
				if (molist.get(moIndex).brand_name.equals("\u76db\u4e16\u534e\u5510")) {
					break;
				}
			}
			moIndex++;
		}
		// With no local module, the first entry with the escaped brand is taken from the whole
		// list, else entry 0. molist is non-empty here, because an empty list closed the screen
		// before data() ran.
		if (moIndex == -1) {
			moIndex = 0;
			while (true) {
				if (moIndex >= molist.size()) {
					moIndex = 0;
					break;
				}
				if (molist.get(moIndex).brand_name.equals("\u76db\u4e16\u534e\u5510")) {
					break;
				}
				moIndex++;
			}
		}
		// Copies the chosen module into the fields that every calculation reads: names, id, size,
		// price, preferred cabinet sizes, pixels, interface, scanning mode and power.
		moname = molist.get(moIndex).goods_name;
		moBname = molist.get(moIndex).brand_name;
		mogoodsid = molist.get(moIndex).goods_id;
		mo.setText(moBname);
		mosi.setText(molist.get(moIndex).point_spacing);
		mo22.setText(molist.get(moIndex).goods_name);
		mopriceattr = molist.get(moIndex).shop_price;
		munit.setText("\u4e2a");
		molength = molist.get(moIndex).length;
		moheight = molist.get(moIndex).height;
		commonBox1 = molist.get(moIndex).commonBox1;
		commonBox2 = molist.get(moIndex).commonBox2;
		commonBox3 = molist.get(moIndex).commonBox3;
		commonBox4 = molist.get(moIndex).commonBox4;
		commonBox5 = molist.get(moIndex).commonBox5;
		commonBox6 = molist.get(moIndex).commonBox6;
		pixelL = molist.get(moIndex).long_pixel;
		pixelH = molist.get(moIndex).high_pixel;
		interF = molist.get(moIndex).interface_mode_f;
		scanning_mode = molist.get(moIndex).scanning_mode;
		mopower = molist.get(moIndex).power;
		mosx.setText(molength + "*" + moheight);
		// Once a rubber ring exists, its shown price becomes the base from the tag plus the
		// surcharge of the option labeled with this module's length*height; with no match it stays
		// at the base.
		if (!fangSId.equals("")) {
			double fangSTotal = Double.parseDouble(fangSprice.getTag().toString());
			for (int k = 0; k < fangSattr.size(); k++) {
				if (fangSattr.get(k).attr_value.equals(molength + "*" + moheight)) {
					fangSAttId = fangSattr.get(k).goods_attr_id;
					fangSTotal += Double.parseDouble(fangSattr.get(k).attr_price);
					break;
				}
			}
			fangSprice.setText(halfInS(fangSTotal));
		}
		// Profile-steel mode. It shows the accessory block, or hides the cabinet block when
		// pingTi_gang equals the escaped constant, and defaults the profile, joint, steel and
		// corner rows.
		if (pingTi.equals("\u578b\u6750\u65b9\u94a2")) {
			if (!pingTi_gang.equals("\u94a2\u7ed3\u6784")) {
				xCaiLL.setVisibility(View.VISIBLE);
			} else {
				PingT_layout.setVisibility(View.GONE);
			}
			// Each of the four scans takes the first local entry, else index 0. xingCai reads
			// index 0 directly, so an empty xcList throws here.
			int xcIndex = 0;
			while (true) {
				if (xcIndex >= xcList.size()) {
					xcIndex = 0;
					break;
				}
				if (xcList.get(xcIndex).getIs_local().equals("1")) {
					break;
				}
				xcIndex++;
			}
			xingCai(xcIndex);
			int xcjIndex = 0;
			while (true) {
				if (xcjIndex >= xcjList.size()) {
					xcjIndex = 0;
					break;
				}
				if (xcjList.get(xcjIndex).getIs_local().equals("1")) {
					break;
				}
				xcjIndex++;
			}
			jieTou(xcjIndex);
			int xclIndex = 0;
			while (true) {
				if (xclIndex >= xclList.size()) {
					xclIndex = 0;
					break;
				}
				if (xclList.get(xclIndex).getIs_local().equals("1")) {
					break;
				}
				xclIndex++;
			}
			longGfangG(xclIndex);
			int xcgIndex = 0;
			while (true) {
				if (xcgIndex >= xcgList.size()) {
					xcgIndex = 0;
					break;
				}
				if (xcgList.get(xcgIndex).getIs_local().equals("1")) {
					break;
				}
				xcgIndex++;
			}
			guaiJ(xcgIndex);
			// Profile steel is fixed to the first fastener option with the second disabled; the
			// other modes below are fixed the other way round.
			LSrg.check(rb2First.getId());
			cTLL.setVisibility(View.VISIBLE);
			rb2Second.setEnabled(false);
			cTorLuos = rb2First.getText().toString();
			boxAttrIv.setVisibility(View.VISIBLE);
		} else {
			LSrg.check(rb2Second.getId());
			luoSLL.setVisibility(View.VISIBLE);
			rb2First.setEnabled(false);
			cTorLuos = rb2Second.getText().toString();
			// Rental modes filter and rank the rental cabinets before any of them is shown.
			if (pingTi.contains("\u79df\u8d41")) {
				zulinBox();
			}
			if (!pingTi.equals("\u578b\u6750\u65b9\u94a2")) {
				// && binds tighter than ||, so this is the first escaped rental value alone, or
				// the second escaped rental value together with an empty arc_inOut. Only those
				// cases pick a rental cabinet here, the first local one, else index 0.
				if (pingTi.equals("\u5ba4\u5185\u79df\u8d41")
						|| pingTi.equals("\u5ba4\u5916\u79df\u8d41") && arc_inOut.equals("")) {
					tBoxL.setVisibility(View.VISIBLE);
					tBoxLL.setVisibility(View.GONE);
					downClick.setVisibility(View.GONE);
					int boxIndex = 0;
					while (true) {
						if (boxIndex >= XTList_zl.size()) {
							boxIndex = 0;
							break;
						}
						if (XTList_zl.get(boxIndex).is_local.equals("1")) {
							break;
						}
						boxIndex++;
					}
					xiangTi_ZL(boxIndex);
				} else {
					tBoxL.setVisibility(View.GONE);
					tBoxLL.setVisibility(View.VISIBLE);
					downClick.setVisibility(View.VISIBLE);
					boxAttrIv.setVisibility(View.VISIBLE);
				}
			} else {
				tBoxL.setVisibility(View.VISIBLE);
				tBoxLL.setVisibility(View.GONE);
				downClick.setVisibility(View.GONE);
			}
		}
		// 电源：与模组相同的默认选择规则
		int powerIndex = 0;
		int firstLocalPower = -1;
		// Power supplies use the same scan as modules: first local entry with the escaped brand,
		// else the first local entry, else the escaped brand anywhere, else entry 0. An empty
		// porewlist throws on get.
		while (true) {
			if (powerIndex >= porewlist.size()) {
				powerIndex = firstLocalPower;
				break;
			}
			if (porewlist.get(powerIndex).is_local.equals("1")) {
				if (firstLocalPower == -1) {
					firstLocalPower = powerIndex;
				}
				if (porewlist.get(powerIndex).brand_name.equals("\u76db\u4e16\u534e\u5510")) {
					break;
				}
			}
			powerIndex++;
		}
		if (powerIndex == -1) {
			powerIndex = 0;
			while (true) {
				if (powerIndex >= porewlist.size()) {
					powerIndex = 0;
					break;
				}
				if (porewlist.get(powerIndex).brand_name.equals("\u76db\u4e16\u534e\u5510")) {
					break;
				}
				powerIndex++;
			}
		}
		Pob.setText(porewlist.get(powerIndex).brand_name);
		Posi.setText(porewlist.get(powerIndex).power);
		Pounit.setText("\u53f0");
		Poprice.setText(porewlist.get(powerIndex).shop_price);
		PopriceSpare.setText(porewlist.get(powerIndex).shop_price);
		polv = porewlist.get(powerIndex).efficiency_ratio;
		poW = porewlist.get(powerIndex).power;
		poname = porewlist.get(powerIndex).goods_name;
		poBname = porewlist.get(powerIndex).brand_name;
		pogoodsid = porewlist.get(powerIndex).goods_id;
		// 电源线：优先本地且国标为2、长度2.5的
		int wireIndex = 0;
		int firstLocalWire = -1;
		// Cable scan: the first local cable with standard "2" and length 2.5, else the first local
		// cable, else any cable with standard "2" and length 2.5, else entry 0.
		while (true) {
			if (wireIndex >= powerXlist.size()) {
				wireIndex = firstLocalWire;
				break;
			}
			if (powerXlist.get(wireIndex).is_local.equals("1")) {
				if (firstLocalWire == -1) {
					firstLocalWire = wireIndex;
				}
				// The double comparison with 2.5 is exact, because 2.5 is exactly representable
				// and the parsed text "2.5" yields it.
				if (powerXlist.get(wireIndex).national_standard.equals("2") && powerXlist.get(wireIndex).length == 2.5) {
					break;
				}
			}
			wireIndex++;
		}
		if (wireIndex == -1) {
			wireIndex = 0;
			while (true) {
				if (wireIndex >= powerXlist.size()) {
					wireIndex = 0;
					break;
				}
				if (powerXlist.get(wireIndex).national_standard.equals("2") && powerXlist.get(wireIndex).length == 2.5) {
					break;
				}
				wireIndex++;
			}
		}
		powerX(wireIndex);
		// moprice is set before MoCalculate, because MoCalculate multiplies module counts by it.
		moprice = mopriceattr;
		MoCalculate(molength, moheight, moprice);
		// Ends the indicator that onCreate started, after the first full calculation.
		BaseActivity.dismiss();
		mprice.setText(moprice);
		mpriceSpare.setText(moprice);
		// The spare rows mirror the main module and power rows, so they are copied after the
		// defaults are set.
		moSpare.setText(mo.getText().toString());
		mosiSpare.setText(mosx.getText().toString());
		PobSpare.setText(Pob.getText().toString());
		PosiSpare.setText(Posi.getText().toString());
		// Listeners are attached last, so no popup or cart launch can start before every default
		// exists.
		PowerbLL.setOnClickListener(MoListener);
		PsiLL.setOnClickListener(MoListener);
		moLL.setOnClickListener(MoListener);
		PLL.setOnClickListener(MoListener);
		PoLL.setOnClickListener(MoListener);
		PosiLL.setOnClickListener(MoListener);
		fangSbrandLL.setOnClickListener(MoListener);
		cTbrandLL.setOnClickListener(MoListener);
		luoSbrandLL.setOnClickListener(MoListener);
		fan_2LL.setOnClickListener(MoListener);
		hangC_2LL.setOnClickListener(MoListener);
		gps_2LL.setOnClickListener(MoListener);
		hand_2LL.setOnClickListener(MoListener);
		lock_2LL.setOnClickListener(MoListener);
		t4_2LL.setOnClickListener(MoListener);
		downClick.setOnClickListener(MoListener);
		xCai2LL.setOnClickListener(MoListener);
		fg2LL.setOnClickListener(MoListener);
		gj2LL.setOnClickListener(MoListener);
	}

	private String pingtBname;

	private String boxGoodId;

	private String boxGoodPrice,boxGoodPrice02;

	/**
	 * Screen length and height in meters covered by whole modules, kept to three decimals.
	 * MoCalculate sets them, and xingTiIs and xiantTiZuHe compare them, times 1000, with cabinet
	 * sizes in millimeters.
	 */
	private double pingmol,pingmoh;

	/**
	 * Counts of remainder cabinets along the length, along the height and in the corner, and the
	 * module count inside each such cabinet. poCalculate turns them into extra power supplies.
	 */
	private double noPingalln=0.0,noPingallHn=0.0,othernum=0.0,boxMoL=0.0,boxMoH=0.0,boxMoOther=0.0;

	/**
	 * Current cabinet size in millimeters. The 0.1 start only matters until a cabinet is chosen,
	 * and it keeps the divisions in MoCalculate away from zero.
	 */
	private double xiangTl=0.1,xiangTh=0.1;

	private TextView PingT,Psi,Psi2,PallP,Pprice,Powerb,Powerunit,Powerprice,xCaiName,xCaiPrice,xcfName,
	xcfUnit,xcfPrice,xcGName,xcGUnit,xcGPrice;

	private ImageView PowerunitIV;

	private LinearLayout PowerunitLL;

	private String PowerXn, PowerBrand, Powerpr, powerXattr;

	private String xcfid,xcfattrid,xcfBrand,xcfprice;

	private String xCaiid,xCaiprice,xCaiBrand,mogoodsidBZ;

	private String xcGid,xcGBrand,xcGprice,xcGattrId;

	/**
	 * Attribute id of the current cabinet or profile size. It is posted with each XTsList line.
	 */
	private String fGattr="";

	/**
	 * Current cabinet or profile unit price and suggested price; MoCalculate and PCalculate
	 * multiply counts or areas by them.
	 */
	private String pingP,pingP02,xc_ratio,xc_len;

	/**
	 * Shows the cable at position and stores its id, attribute id, gauge, brand and standard. The
	 * unit row is clickable only when the cable has an attribute value. The price is shop plus
	 * attribute price when an attribute price exists.
	 */
	private void powerX(int position) {
		powerXattr=powerXlist.get(position).goods_attr_id;
		powerXId=powerXlist.get(position).goods_id;
		PowerXn=powerXlist.get(position).guige;
		PowerBrand=powerXlist.get(position).brand_name;
		national_standard=powerXlist.get(position).national_standard;	
		Powerb.setText(powerXlist.get(position).goods_name);	
		if(!powerXlist.get(position).attr_value.equals("")){
			PowerunitIV.setVisibility(View.VISIBLE);
			Powerunit.setText(powerXlist.get(position).attr_value);	
			PowerunitLL.setGravity(Gravity.CENTER_VERTICAL);
			PowerunitLL.setOnClickListener(MoListener);
		}else{
			PowerunitIV.setVisibility(View.GONE);
			Powerunit.setText("--------");	
			PowerunitLL.setGravity(Gravity.CENTER);
			PowerunitLL.setOnClickListener(null);
		}
		if(!powerXlist.get(position).attr_price.equals("")){
			Powerpr=halfInS(conversion(powerXlist.get(position).shop_price)+conversion(powerXlist.get(position).attr_price));
		}else{
			Powerpr=powerXlist.get(position).shop_price;
		}
		Powerprice.setText(Powerpr);	
	}

	/**
	 * Shows the profile at position and rebuilds fangGattr from its size options, each with isTag
	 * "1", so the row-6 popup lists them all. The default size is the last option whose value
	 * contains 50, else option 0. Its attribute price is added to the shop price and the suggested
	 * price, both rounded to three decimals.
	 */
	private void xingCai(int position) {
		mogoodsidBZ=xcList.get(position).getGoods_id();
		pingtBname=xcList.get(position).getBrand_name();
		xc_ratio=xcList.get(position).getEfficiency_ratio();
		xc_len=xcList.get(position).getLength();
		PingT.setText(pingtBname);		
		Psi.setText(pingTi);		
		// The ratio is kept as a plain number; PCalculate divides by it.
		if(xc_ratio.contains("%")){
			xc_ratio=xc_ratio.substring(0, xc_ratio.length()-1);
		}
		
		double goodP=conversion(xcList.get(position).getShop_price()),goodPsgst=conversion(xcList.get(position).getSuggested_price());
		List<Map<String, String>> xcListMap=xcList.get(position).getListmap();
		fangGattr.clear();
		int moori=0;
		// The loop does not break, so with several values containing 50 the last one wins.
		for (int i = 0; i < xcListMap.size(); i++) {
			if(xcListMap.get(i).get("attr_value").toString().contains("50")){		//判断型材品是否含有50规格
				moori=i;				
			}			
			ProjectBudget_PingTAttr ppa=new ProjectBudget_PingTAttr();
			ppa.attr_price=xcListMap.get(i).get("attr_price").toString();			//型材品规格价格
			ppa.attr_value=xcListMap.get(i).get("attr_value").toString();			//型材品规格
			ppa.goods_attr_id=xcListMap.get(i).get("goods_attr_id").toString();		//型材品规格id
			ppa.length="";
			ppa.height="";
			ppa.isTag="1";
			fangGattr.add(ppa);
			
		}
		
		//加入默认属性id,单价（保留三位小数）
		double xattrp=conversion(xcListMap.get(moori).get("attr_price").toString());
		// For example, shop 8.2 plus attribute 0.35 gives 8550.5 after scaling, floor 8550, and
		// 8.55.
		double Ppr=Math.floor((goodP+xattrp)*1000.0+0.5)/1000.0;
		double Pps=Math.floor((goodPsgst+xattrp)*1000.0+0.5)/1000.0;
		Psi2.setText(xcListMap.get(moori).get("attr_value").toString());							//默认规格：含50的规格
		fGattr=xcListMap.get(moori).get("goods_attr_id").toString();
		// The base prices go into tags, so a later row-6 size pick can add a different attribute
		// price to the same base.
		PallP.setTag(xcList.get(position).getSuggested_price());
		Pprice.setTag(xcList.get(position).getShop_price());
		Pprice.setText(Ppr+"");	
		pingP02=Pps+"";
		
	}

	/**
	 * Shows the joint at position and keeps its id, brand and price for PCalculate and postData;
	 * an index beyond the list changes nothing.
	 */
	private void jieTou(int position) {
		for (int i = 0; i < xcjList.size(); i++) {
			if(i==position){
				xCaiName.setText(xcjList.get(i).getGoods_name());
				xCaiPrice.setText(xcjList.get(i).getShop_price());
				xCaiBrand=xcjList.get(i).getBrand_name();
				xCaiprice =xcjList.get(i).getShop_price();
				
				xCaiid=xcjList.get(i).getGoods_id() ;
				break;
			}
		}
	
	}

	/**
	 * Shows the steel at position with the combined price built during parsing, plus its unit
	 * text, which PCalculate reads as the rope length unit.
	 */
	private void longGfangG(int position) {
		for (int i = 0; i < xclList .size(); i++) {
			if(i==position){
				xcfName.setText(xclList.get(i).getGoods_name());
				xcfPrice.setText(xclList.get(i).getShop_price());
				xcfUnit.setText(xclList.get(i).getAttr_value());
				xcfBrand=xclList.get(i).getBrand_name();
				xcfprice=xclList.get(i).getShop_price();
				xcfid=xclList.get(i).getGoods_id() ;
				xcfattrid=xclList.get(i).getGoods_attr_id();
				break;
			}
		}
	}

	/**
	 * Shows the corner at position. Its index goes into xcGName's tag, so a later size pick can
	 * rerun guaiJAttr for the same corner.
	 */
	private void guaiJ(int position) {
		for (int i = 0; i < xcgList.size(); i++) {
			if(i==position){
				xcGName.setText(xcgList.get(i).getGoods_name());
				xcGBrand=xcgList.get(i).getBrand_name();
				xcGid=xcgList.get(i).getGoods_id();
				xcGName.setTag(position);
				guaiJAttr(position);
				break;
			}
		}
	}

	/**
	 * Chooses the corner option whose value equals the current size text in Psi2, else option 0.
	 * Its attribute price is added to the corner's shop price.
	 */
	private void guaiJAttr(int position) {
		List<Map<String, String>> xcgListMap=xcgList.get(position).getListmap();
		int isSel=0;
		for (int i = 0; i < xcgListMap.size(); i++) {			
			if(Psi2.getText().toString().equals(xcgListMap.get(i).get("attr_value").toString())){
				isSel=i;break;
			}
		}
		double goodP=conversion(xcgList.get(position).getShop_price()),goodPS=conversion(xcgListMap.get(isSel).get("attr_price").toString());
		System.out.println(goodP+">---*-*-*--*-*--*-*->>"+goodPS);
		xcGprice=halfInS(goodP+goodPS);
		xcGattrId=xcgListMap.get(isSel).get("goods_attr_id").toString();
		xcGUnit.setText(xcgListMap.get(isSel).get("attr_value").toString());
		xcGPrice.setText(xcGprice);
		
	}

	/**
	 * Shows the rental cabinet at position using its size at index 0, which zulinBox sorted to be
	 * the best ranked. fangGattr receives all sizes with their tags, so the row-6 popup can filter
	 * on isTag. The shop and suggested prices include that size's attribute price.
	 */
	private void xiangTi_ZL(int position) {
		PingT.setText(XTList_zl.get(position).goods_name);
		Psi2.setText(XTList_zl.get(position).listmap.get(0).get("attr_value").toString());
		xiangTl=conversion(XTList_zl.get(position).listmap.get(0).get("length").toString());
		xiangTh=conversion(XTList_zl.get(position).listmap.get(0).get("height").toString());
		pingtBname=XTList_zl.get(position).brand_name;
		fGattr=XTList_zl.get(position).listmap.get(0).get("goods_attr_id").toString();
		double goodP=conversion(XTList_zl.get(position).shop_price),goodPS=conversion(XTList_zl.get(position).suggested_price),goodPa=conversion(XTList_zl.get(position).listmap.get(0).get("attr_price").toString());
		pingP=halfInS(goodP+goodPa);
		pingP02=halfInS(goodPS+goodPa);
		mogoodsidBZ=XTList_zl.get(position).goods_id;
		boxGoodPrice02=pingP02;
		boxGoodPrice=pingP;
		boxGoodId=mogoodsidBZ;
		fangGattr.clear();
		for (int i = 0; i < XTList_zl.get(position).listmap.size(); i++) {
			ProjectBudget_PingTAttr ppa=new ProjectBudget_PingTAttr();
			ppa.attr_price=XTList_zl.get(position).listmap.get(i).get("attr_price").toString();
			ppa.attr_value=XTList_zl.get(position).listmap.get(i).get("attr_value").toString();
			ppa.goods_attr_id=XTList_zl.get(position).listmap.get(i).get("goods_attr_id").toString();
			ppa.length=XTList_zl.get(position).listmap.get(i).get("length").toString();
			ppa.height=XTList_zl.get(position).listmap.get(i).get("height").toString();
			ppa.isTag=XTList_zl.get(position).listmap.get(i).get("isTag").toString();
			fangGattr.add(ppa);
		}
		Pprice.setTag(XTList_zl.get(position).shop_price);
		Pprice.setText(pingP);
		// pingTiss follows keywords in the cabinet name. Later checks override earlier ones, so a
		// name containing both 简易 and 防水 ends as 防水.
		String pingtname=XTList_zl.get(position).goods_name;
		if(pingtname.contains("简易")){
			pingTiss="简易";
		}		
		if(pingtname.contains("带门")){
			pingTiss="带门";
		}
		if(pingtname.contains("压铸铝")){
			pingTiss="压铸铝";
		}
		if(pingtname.contains("防水")){
			pingTiss="防水";
		}
	}

	/**
	 * Cabinet family text. init sets it for simple and waterproof modes and xiangTi_ZL from rental
	 * names; 压铸铝 makes MoCalculate show a count instead of an area and lets onResume replace
	 * pingP.
	 */
	private String pingTiss="";

	/**
	 * Expands cabinet id of XT_list into XTlist, one entry per size with a combined price, and
	 * picks the default size. A common size larger than the screen both ways wins outright.
	 * Otherwise every common size is tried with xiantTiZuHe, the first that combines is applied
	 * again, and if none combines the first common size is used and all common sizes are offered.
	 * txLKunH and txtHKunH are the module length and height in millimeters.
	 */
	private void xingTiIs(double txLKunH, double txtHKunH,int id) {
		System.out.println(id+">>>>>>>>>>换箱体");
		//id 是判断那个箱体用来做比较的id
		XTlist.clear();
		boolean bTag=false;
		int i;
		for ( i=0; i < XT_list.get(id).listmap.size(); i++) {
			ProjectBudget_PingT  pBP=new ProjectBudget_PingT ();
			pBP.attr_price=XT_list.get(id).listmap.get(i).get("attr_price").toString();
			pBP.attr_value=XT_list.get(id).listmap.get(i).get("attr_value").toString();
			pBP.goods_attr_id=XT_list.get(id).listmap.get(i).get("goods_attr_id").toString();
			pBP.length=XT_list.get(id).listmap.get(i).get("length").toString();
			pBP.height=XT_list.get(id).listmap.get(i).get("height").toString();
			// moBoxSort takes the size's isTag, so 1 to 3 mark the preferred sizes ranked by
			// MoCalculate.
			pBP.moBoxSort=Integer.parseInt(XT_list.get(id).listmap.get(i).get("isTag").toString());
			
			pBP.brand_name=XT_list.get(id).brand_name;
			pBP.goods_id=XT_list.get(id).goods_id;
			pBP.goods_name=XT_list.get(id).goods_name;
			pBP.guige1=XT_list.get(id).guige1;
			
			// Each size's price is the cabinet's shop or suggested price plus that size's
			// attribute price, formatted by halfInS.
			double goodP=conversion(XT_list.get(id).shop_price),goodPS=conversion(XT_list.get(id).suggested_price),goodPa=conversion(XT_list.get(id).listmap.get(i).get("attr_price").toString());
			pBP.shop_price=halfInS(goodP+goodPa);
			pBP.suggested_price=halfInS(goodPS+goodPa);
			
			XTlist.add(pBP);
		}		
		//ix1: 是否有常用箱体；bTag: 是否有长宽都能直接放下的常用箱体
		int ix1=0;
		// bTag is set when a common size is longer than the screen length and taller than the
		// screen height, both in millimeters. A size that the screen reaches or exceeds in either
		// direction leaves it unset.
		for ( i = 0; i < XTlist.size(); i++) {
			double lK=conversion02(XTlist.get(i).length);
			double hK=conversion02(XTlist.get(i).height);
			if(XTlist.get(i).moBoxSort==1||XTlist.get(i).moBoxSort==2||XTlist.get(i).moBoxSort==3){	
				ix1=1;
				if(pingmol*1000 >= lK||pingmoh*1000 >=hK ){}					
				else{				
					bTag=true;
				}
			}				
		}	
		// With no common size at all the screen closes.
		if(ix1==0){
			Toast.makeText(this, "提示：暂无符合条件箱体库，请联系客服！", Toast.LENGTH_LONG).show();			
			finish();
			return;
		}else{
			if(bTag){
				// Entry 0 is used because the listmap, and so XTlist, is sorted by isTag. It is
				// therefore the best-ranked size.
				xiangTiValue(0);
				XTlist.get(0).moBoxTag=1;
				return;
			}
		}
		// Tries each common size in turn. xiangTiValue resets the combination state, and
		// xiantTiZuHe marks the size when it returns true.
		for ( i = 0; i < XTlist.size(); i++) {
			if(XTlist.get(i).moBoxSort==1||XTlist.get(i).moBoxSort==2||XTlist.get(i).moBoxSort==3){						
				xiangTiValue(i);
				if(xiantTiZuHe(txLKunH,txtHKunH,i)){
					XTlist.get(i).moBoxTag=1;					
				}
			}
		}
		Log.v(">>>>>>>>>>>>>>>>>>上面false/ture 是 常用箱体 是否可组合>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		Log.v(">>>>>>>>>>>>>>>>>>分割 下拉 和 默认循环体>>>>选出用那个作为默认箱体>>>>>>>>>>>>>>>>>>>>>>>>>>>");	
		typeBox=false;		
		// Applies the first combinable size again, so XTsList and typeBox end up describing that
		// size rather than the last one tried.
		for ( i = 0; i < XTlist.size(); i++) {
			if(XTlist.get(i).moBoxTag==1){							
				xiangTiValue(i);
				xiantTiZuHe(txLKunH,txtHKunH,i);
				System.out.println(">>>>>>>111 组合>>>>"+i);
				break;
			}
		}
		
		// If no size combined, the first common size becomes the default, and every common size is
		// marked so that the row-6 popup lists them.
		int ii=-1;
		if(typeBox){}else{
			for (i = 0; i < XTlist.size(); i++) {
				if(XTlist.get(i).moBoxSort==1||XTlist.get(i).moBoxSort==2||XTlist.get(i).moBoxSort==3){
					if(ii==-1){
						xiangTiValue(i);
					}
					ii++;
					XTlist.get(i).moBoxTag=1;					
				}
			}
		}
	}

	/**
	 * 箱体id
	 */
	private void xiangTiValue(int id) {	
		System.out.println(id+">>>tattt>xiangTiValue>>");
		typeBox=false;
		XTsList.clear();
		boxMoL=0;
		boxMoH=0;
		boxMoOther=0;
		noPingalln=0;
		noPingallHn=0;
		othernum=0;
		PingT.setText(XTlist.get(id).goods_name);		
		Psi2.setText(XTlist.get(id).length+"*"+XTlist.get(id).height);
		// An entry with an empty length or height keeps the previous xiangTl and xiangTh.
		if(!XTlist.get(id).length.equals("")&&!XTlist.get(id).height.equals("")){			
				xiangTl=conversion(XTlist.get(id).length);
				xiangTh=conversion(XTlist.get(id).height);				
		}
		fGattr=XTlist.get(id).goods_attr_id;
		mogoodsidBZ=XTlist.get(id).goods_id;
		pingtBname=XTlist.get(id).brand_name;
		boxGoodPrice02=XTlist.get(id).suggested_price;
		boxGoodPrice=XTlist.get(id).shop_price;
		boxGoodId=XTlist.get(id).goods_id;
		
		String sizeXu=XTlist.get(id).guige1;
		int jvli=0;
		pingP=xiangTiP.get(0).shop_price;
		pingP02=xiangTiP.get(0).suggested_price;
		// The goods id left in mogoodsidBZ is the per-square-meter entry's, while boxGoodId keeps
		// the cabinet's own id for combined lines.
		mogoodsidBZ=xiangTiP.get(0).goods_id;		
		for (int i = 0; i < xiangTiP.size(); i++) {
			if(sizeXu.equals(xiangTiP.get(i).guige1)){
				jvli=i;
				pingP=xiangTiP.get(jvli).shop_price;
				pingP02=xiangTiP.get(jvli).suggested_price;
				mogoodsidBZ=xiangTiP.get(jvli).goods_id;
				break;
			}
		}	
	}

	/**
	 * The currently open popup. Each item handler dismisses it after applying its pick.
	 */
	private PopupWindow gPopupWindow;

	/**
	 * 1 after a module pick, 2 after an XT_list box pick, 3 after an XTlist pick under row 6.
	 */
	private int boxType=1;

  /**
   * Attribute price of the last row-6 pick among fangGattr sizes, added to the base price kept in
   * Pprice's tag.
   */
  private String fGattrP="";

//模组/电源按钮点击
  @SuppressLint({ "InflateParams", "ShowToast", "WrongConstant" })
@SuppressWarnings("deprecation")
private void goodsShowWindow(final View v, int row) {
	// 通过LayoutInflater获取PopWindow布局
		View ready = LayoutInflater.from(ProjectBudget_PingTi.this)
				.inflate(R.layout.shopgoods, null);
		final LinearLayout layout = (LinearLayout) ready
				.findViewById(R.id.projectLL);
		// 创建PopWindow实例,PopWindow宽度为layout的宽度，高度自适应
			gPopupWindow  = new PopupWindow(ready, this.layout.getWidth(),
					LayoutParams.WRAP_CONTENT, true);
		gPopupWindow.setFocusable(true);
		gPopupWindow.setOutsideTouchable(true);
		// 设置PopupWindow弹出窗体的背景
		gPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 获得v在屏幕的位置,获取的是坐标View的左上角坐标
				int location[] = new int[2];
				// The popup's top is placed at the tapped view's screen y plus the row container's
				// height.
				v.getLocationOnScreen(location);
		// 在坐标View下方显示PopWindow
				gPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]
						+ this.layout.getHeight());		
		// row picks the list: 1 molist, 3 box lists, 4 porewlist, 6 XTlist or fangGattr, 7
		// powerXlist, 8 magnet, 9 screw, 10 fangS, 11 fanList, 12 handList, 13 hangCList, 14
		// gpsList, 15 lockList, 16 peopleList, 17 xcjList, 18 xclList, 19 xcgList. Any other value
		// leaves the popup empty.
		if(row==1){
			  int i;
			  for(i=0;i<molist.size();i++){
				  final TextView item = new TextView(this);
				  item.setText(molist.get(i).goods_name);
				  item.setTextSize(16);
				  // Items store their index, which the click handler reads back, because the loop
				  // variable cannot be used inside the anonymous class.
				  item.setTag(i);
				  item.setTextColor(Color.parseColor("#fafbfc"));
				  item.setPadding(0, 10, 0, 4);
				  TextView line=new TextView(this);
				  line.setBackgroundColor(Color.parseColor("#fafbfc"));
				  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
				  layout.addView(item);
				  layout.addView(line,lineparam);
					item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							//分辨率
							pixelL=molist.get((Integer) item.getTag()).long_pixel.toString();
							pixelH=molist.get((Integer) item.getTag()).high_pixel.toString();
							moname=molist.get((Integer) item.getTag()).goods_name;
							moBname=molist.get((Integer) item.getTag()).brand_name;
							mogoodsid=molist.get((Integer) item.getTag()).goods_id;
							commonBox1=molist.get((Integer)item.getTag()).commonBox1;
							commonBox2=molist.get((Integer)item.getTag()).commonBox2;
							commonBox3=molist.get((Integer)item.getTag()).commonBox3;
							commonBox4=molist.get((Integer)item.getTag()).commonBox4;
							commonBox5=molist.get((Integer)item.getTag()).commonBox5;
							commonBox6=molist.get((Integer)item.getTag()).commonBox6;
							interF=molist.get((Integer)item.getTag()).interface_mode_f;
							molength=molist.get((Integer) item.getTag()).length;
							moheight=molist.get((Integer) item.getTag()).height;
							// Once a rubber ring exists, its price is rebuilt from the base in the
							// tag plus the option matching the new module size, as in data().
							if(!fangSId.equals("")){
								double fp=Double.parseDouble(fangSprice.getTag().toString());
								for(int l=0;l<fangSattr.size();l++){
								if(fangSattr.get(l).attr_value.equals(molength+"*"+moheight)){
									fangSAttId=fangSattr.get(l).goods_attr_id;
									fp+=Double.parseDouble(fangSattr.get(l).attr_price);
									break;
								}}
								fangSprice.setText(halfInS(fp));
								}
							mopower=molist.get((Integer) item.getTag()).power;
							//模组扫描方式
							scanning_mode=molist.get((Integer) item.getTag()).scanning_mode;
							mo.setText(molist.get(((Integer)item.getTag())).brand_name.toString());
							moSpare.setText(molist.get(((Integer)item.getTag())).brand_name.toString());
							mo22.setText(molist.get(((Integer)item.getTag())).goods_name.toString());
							molength=molist.get((Integer) item.getTag()).length;
							moheight=molist.get((Integer) item.getTag()).height;
							mosx.setText(molength+"*"+moheight);
							// A module pick resets the module price to the module's shop price and
							// drops any size result from an earlier cart visit.
							mopriceattr = molist.get((Integer) item.getTag()).shop_price;
							moprice = mopriceattr;
							mprice.setText(moprice);
							mpriceSpare.setText(moprice);
							mosiSpare.setText(molength+"*"+moheight);
							// A module pick resets boxType to 1. A box pick from XT_list sets 2
							// and an XTlist pick under row 6 sets 3, so boxType records which kind
							// of choice came last.
							boxType=1;
							// In rental modes the cabinet list depends on the module, so it is
							// refiltered and a new cabinet is chosen before recalculating. If none
							// fits, the popup closes without recalculating.
							if (pingTi.contains("租赁")) {
								zulinBox();
								if (XTList_zl.size() == 0) {
									gPopupWindow.dismiss();
									return;
								}
								// 选中 is_local 为 1 的租赁箱体，没有则选第一个
								int r;
								for(r=0;r<XTList_zl.size();r++){
									if(XTList_zl.get(r).is_local.equals("1")){
										break;
									}
								}
								// r equals the size only when no entry has is_local "1", and the
								// first entry is then used. XTList_zl is not empty here.
								if(r==XTList_zl.size()){
									r=0;
								}
								xiangTi_ZL(r);
							}
							// Recalculates everything with the new module.
							MoCalculate(molength,moheight,moprice); //模组
							gPopupWindow.dismiss();
						}
					});
			  }
		}
			if (row == 3){
						//--------------箱体
						if (pingTi.contains("租赁")) {
							for (int s = 0; s < XTList_zl.size(); s++) {
								final TextView item = new TextView(this);
								item.setText(XTList_zl.get(s).goods_name);
								item.setTextSize(16);
								item.setTag(s);
								item.setTextColor(Color.parseColor("#fafbfc"));
								item.setPadding(0, 4, 0, 4);
								TextView line=new TextView(this);
								line.setBackgroundColor(Color.parseColor("#fafbfc"));
								LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
								layout.addView(item);
								layout.addView(line,lineparam);
								item.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										if (pingTi.contains("租赁")) {
											xiangTi_ZL((Integer) item.getTag());
										}
										MoCalculate(molength, moheight, moprice); //模组
										gPopupWindow.dismiss();
									}
								});
							}
						} else if(pingTi.equals("型材方钢")){
							for (int s = 0; s < xcList.size(); s++) {
								final TextView item = new TextView(this);
								item.setText(xcList.get(s).getGoods_name());
								item.setTextSize(16);
								item.setTag(s);
								item.setTextColor(Color.parseColor("#fafbfc"));
								item.setPadding(0, 4, 0, 4);
								TextView line=new TextView(this);
								line.setBackgroundColor(Color.parseColor("#fafbfc"));
								LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
								layout.addView(item);
								layout.addView(line,lineparam);
								item.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										if (pingTi.equals("型材方钢")) {
											xingCai((Integer) item.getTag());
										}
										MoCalculate(molength, moheight, moprice); //模组
										gPopupWindow.dismiss();
									}
								});
							}}else{
						for (int s = 0; s < XT_list.size(); s++) {
								if(XT_list.get(s).isBox==1){//箱体
								final TextView item = new TextView(this);
								item.setText(XT_list.get(s).goods_name);
								item.setTextSize(16);
								item.setTag(s);
								item.setTextColor(Color.parseColor("#fafbfc"));
								item.setPadding(0, 4, 0, 4);
								TextView line=new TextView(this);
								line.setBackgroundColor(Color.parseColor("#fafbfc"));
								LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
								layout.addView(item);
								layout.addView(line,lineparam);
								item.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										boxType=2;
										//屏体变化
										xingTiIs(conversion(molength),conversion(moheight),(Integer) item.getTag());
										// For die-cast cabinets the unit price becomes the
										// cabinet's shop price plus its attribute price, as a raw
										// sum without rounding, and the goods id becomes the
										// cabinet's.
										if(pingTiss.equals("压铸铝")){
										if(XT_list.get((Integer) item.getTag()).attr_price.equals(""))
											pingP=XT_list.get((Integer) item.getTag()).shop_price;
										else
											pingP=""+(conversion(XT_list.get((Integer) item.getTag()).shop_price)+conversion(XT_list.get((Integer) item.getTag()).attr_price));
										mogoodsidBZ=XT_list.get((Integer) item.getTag()).goods_id;
										}
										MoCalculate(molength, moheight, moprice); //模组
										gPopupWindow.dismiss();
									}
								});
							}}}
			}		
				//电源
				if (row == 4) {
					// Power-supply list. A pick updates the main and spare rows and the efficiency
					// and wattage.
					int s;
					for (s = 0; s < porewlist.size(); s++) {
						final TextView item = new TextView(this);
						item.setText(porewlist.get(s).goods_name.toString());
						item.setTextSize(16);
						item.setTag(s);
						item.setTextColor(Color.parseColor("#fafbfc"));
						item.setPadding(0, 10, 0, 10);
						TextView line=new TextView(this);
						line.setBackgroundColor(Color.parseColor("#fafbfc"));
						LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						layout.addView(item);
						layout.addView(line,lineparam);
						item.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								poname=porewlist.get((Integer) item.getTag()).goods_name;
								poBname=porewlist.get((Integer) item.getTag()).brand_name;
								pogoodsid=porewlist.get((Integer) item.getTag()).goods_id;
								Pob.setText(porewlist.get(((Integer)item.getTag())).brand_name.toString());
								Poprice.setText(porewlist.get(((Integer)item.getTag())).shop_price.toString());
								PobSpare.setText(porewlist.get(((Integer)item.getTag())).brand_name.toString());
								PopriceSpare.setText(porewlist.get(((Integer)item.getTag())).shop_price.toString());
								Posi.setText( porewlist.get(((Integer)item.getTag())).power);
								PosiSpare.setText( porewlist.get(((Integer)item.getTag())).power);
								polv = porewlist.get((Integer) item.getTag()).efficiency_ratio;
								poW= porewlist.get((Integer) item.getTag()).power;
								// Only the power rows and the totals are recalculated; module and
								// cabinet figures stay as they were.
								poCalculate(porewlist.get((Integer) item.getTag()).shop_price);
								gPopupWindow.dismiss();
							}
						});
					}
				}if (row==6) { //切换屏体 
					
							// Simple and waterproof cabinets list the XTlist sizes marked with
							// moBoxTag 1 by xingTiIs; the other modes list fangGattr sizes.
							if(pingTi.equals("简易箱体")||pingTi.equals("防水箱体")){
								int s = 0;
								for (s = 0; s < XTlist.size(); s++) {
								if(XTlist.get(s).moBoxTag==1){
									final TextView item = new TextView(this);
									item.setText(XTlist.get(s).attr_value);
									item.setTextSize(16);
									item.setTag(s);
									item.setTextColor(Color.parseColor("#fafbfc"));
									item.setPadding(0, 10, 0, 10);
									TextView line=new TextView(this);
									line.setBackgroundColor(Color.parseColor("#fafbfc"));
									LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
									layout.addView(item);
									layout.addView(line,lineparam);
									item.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											boxType=3;
											// xiangTiValue clears typeBox and the combination, so
											// MoCalculate's boxType-3 path computes the layout for
											// the chosen size.
											xiangTiValue((Integer) item.getTag());
											MoCalculate(molength, moheight, moprice); //模组
											gPopupWindow.dismiss();
										}
									});
								}}
							}else{
								for(int p=0;p<fangGattr.size();p++){
									int s=p;
									// Only sizes with isTag 3 or less are offered. Profile sizes
									// all carry 1, while rental sizes keep their zulinBox ranking,
									// so unranked rental sizes are not listed.
									if(conversion(fangGattr.get(p).isTag)<=3){
									final TextView item = new TextView(this);
									item.setText(fangGattr.get(s).attr_value);
									item.setTextSize(16);
									item.setTag(s);
									item.setTextColor(Color.parseColor("#fafbfc"));
									item.setPadding(0, 10, 0, 10);
									TextView line=new TextView(this);
									line.setBackgroundColor(Color.parseColor("#fafbfc"));
									LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
									layout.addView(item);
									layout.addView(line,lineparam);
									item.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											Psi2.setText(fangGattr.get((Integer) item.getTag()).attr_value);
											fGattr=fangGattr.get((Integer) item.getTag()).goods_attr_id; //属性id
											fGattrP=fangGattr.get((Integer) item.getTag()).attr_price; //属性价格
											// The shown price is the base in Pprice's tag plus the
											// picked size's attribute price, formatted by halfInD.
											double ppr=conversion(Pprice.getTag().toString())+conversion(fGattrP);//获得当前箱体的价格　（不是最后价格）
											Pprice.setText(""+halfInD(ppr));
											// If a corner was chosen, its option is matched again
											// to the new size text.
											if(xcGName.getTag()!=null&&!xcGName.getTag().toString().equals("")){
												guaiJAttr((Integer) xcGName.getTag());
											}
											MoCalculate(molength, moheight, moprice); //模组
											gPopupWindow.dismiss();
										}
									});
								}
								}
							}
					}			
					// Cable list. A pick repeats what powerX does for the chosen index and then
					// recalculates.
					if (row == 7) {//电源详细参数
							for (int n = 0; n < powerXlist.size(); n++) {
							final TextView item = new TextView(this);
							item.setText(powerXlist.get(n).goods_name);
							item.setTextSize(16);
							item.setTag(n);
							item.setTextColor(Color.parseColor("#fafbfc"));
							item.setPadding(0, 10, 0, 10);
							TextView line=new TextView(this);
							line.setBackgroundColor(Color.parseColor("#fafbfc"));
							LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
							layout.addView(item);
							layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									powerXattr=powerXlist.get((Integer) item.getTag()).goods_attr_id;
									powerXId=powerXlist.get((Integer) item.getTag()).goods_id;
									Powerb.setText( powerXlist.get(((Integer)item.getTag())).goods_name);
									PowerXn = powerXlist.get((Integer) item.getTag()).guige;
									//电源详细参数     型号：guige  属性：attr_value
							        PowerBrand =powerXlist.get(((Integer)item.getTag())).brand_name;
							        national_standard=powerXlist.get(((Integer)item.getTag())).national_standard;
									if(!powerXlist.get(((Integer)item.getTag())).attr_value.equals("")){
							        PowerunitIV.setVisibility(View.VISIBLE);
									Powerunit.setText( powerXlist.get(((Integer)item.getTag())).attr_value);
									PowerunitLL.setGravity(Gravity.CENTER_VERTICAL);
									PowerunitLL.setOnClickListener(MoListener);
									}else{
								    PowerunitIV.setVisibility(View.GONE);	
									Powerunit.setText("--------");
									PowerunitLL.setGravity(Gravity.CENTER);
									PowerunitLL.setOnClickListener(null);
									}
									
									if(!powerXlist.get(((Integer)item.getTag())).attr_price.equals("")){
										double p=conversion(powerXlist.get(((Integer)item.getTag())).shop_price)+conversion(powerXlist.get(((Integer)item.getTag())).attr_price);
										Powerpr=halfInS(p);}
									else{
										Powerpr=powerXlist.get(((Integer)item.getTag())).shop_price;
									}
									Powerprice.setText(Powerpr);
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
									} });
					}}
				
				// Magnet list built from the raw array. A name that fails to read leaves an empty
				// item but still adds it.
				if(row==8){
					for (int n = 0; n < magnet.length(); n++) {
						final TextView item = new TextView(this);
						try {
							item.setText(magnet.getJSONObject(n).getString("goods_name"));
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(this, toa, 600).show();
						}
						item.setTextSize(16);
						item.setTag(n);
						item.setTextColor(Color.parseColor("#fafbfc"));
						item.setPadding(0, 10, 0, 10);
						TextView line=new TextView(this);
						line.setBackgroundColor(Color.parseColor("#fafbfc"));
						LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						layout.addView(item);
						layout.addView(line,lineparam);
						item.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// A pick passes the magnet's attributes, or null when attr is the
								// text "null", to cTLsWater, then recalculates. Any JSON error
								// shows a toast and closes the screen.
								JSONArray attrArray=null;
								try {
									if(!magnet.getJSONObject((Integer) item.getTag()).getString("attr").equals("null")){//有属性
										attrArray=magnet.getJSONObject((Integer) item.getTag()).getJSONArray("attr");
									}
						cTLsWater(1, magnet.getJSONObject((Integer) item.getTag()).getString("goods_name"),
								magnet.getJSONObject((Integer) item.getTag()).getString("goods_id"),
								magnet.getJSONObject((Integer) item.getTag()).getString("efficiency_ratio"),
								magnet.getJSONObject((Integer) item.getTag()).getString("shop_price"),attrArray);
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(ProjectBudget_PingTi.this, toa, 600).show();
									finish();
								}
							}
						});
				}
					}
				// Screw list with the same handling as magnets, except that a failed pick only
				// shows a toast and keeps the screen open.
				if(row==9){
					for (int n = 0; n < screw.length(); n++) {
						final TextView item = new TextView(this);
						try {
							item.setText(screw.getJSONObject(n).getString("goods_name"));
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(this, toa, 600).show();
						}
					
						item.setTextSize(16);
						item.setTag(n);
						item.setTextColor(Color.parseColor("#fafbfc"));
						item.setPadding(0, 10, 0, 10);
						TextView line=new TextView(this);
						line.setBackgroundColor(Color.parseColor("#fafbfc"));
						LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						layout.addView(item);
						layout.addView(line,lineparam);
						item.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								JSONArray attrArray=null;
								try {
									if(!screw.getJSONObject((Integer) item.getTag()).getString("attr").equals("null")){//有属性
										attrArray=screw.getJSONObject((Integer) item.getTag()).getJSONArray("attr");
									}
						cTLsWater(2, screw.getJSONObject((Integer) item.getTag()).getString("goods_name"),
								screw.getJSONObject((Integer) item.getTag()).getString("goods_id"),
								screw.getJSONObject((Integer) item.getTag()).getString("efficiency_ratio"),
								screw.getJSONObject((Integer) item.getTag()).getString("shop_price"),attrArray);
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(ProjectBudget_PingTi.this, toa, 600).show();
								}
							}
						});
				}
					}
				
				// Rubber-ring list, offered only when the response had rubber rings.
				if(row==10 && fangS!=null){
					for (int n = 0; n < fangS.length(); n++) {
						final TextView item = new TextView(this);
						try {
							item.setText(fangS.getJSONObject(n).getString("goods_name"));
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(this, toa, 600).show();
						}
						item.setTextSize(16);
						item.setTag(n);
						item.setTextColor(Color.parseColor("#fafbfc"));
						item.setPadding(0, 10, 0, 10);
						TextView line=new TextView(this);
						line.setBackgroundColor(Color.parseColor("#fafbfc"));
						LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						layout.addView(item);
						layout.addView(line,lineparam);
						item.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								JSONArray attrArray=null;
								try {
									if(!fangS.getJSONObject((Integer) item.getTag()).getString("attr").equals("null")){//有属性
										attrArray=fangS.getJSONObject((Integer) item.getTag()).getJSONArray("attr");
									}
						// The shop price is passed in the ratio slot too, which the type-3 branch
						// ignores.
						cTLsWater(3, fangS.getJSONObject((Integer) item.getTag()).getString("goods_name"),
								fangS.getJSONObject((Integer) item.getTag()).getString("goods_id"),
								fangS.getJSONObject((Integer) item.getTag()).getString("shop_price"),
								fangS.getJSONObject((Integer) item.getTag()).getString("shop_price"),attrArray);
								
						// After the new ring is stored, its price becomes the base plus the option
						// matching the current module size, as with a module pick.
						if(!fangSId.equals("")){
							double fp=Double.parseDouble(fangSprice.getTag().toString());
							for(int l=0;l<fangSattr.size();l++){
							if(fangSattr.get(l).attr_value.equals(molength+"*"+moheight)){
								fangSAttId=fangSattr.get(l).goods_attr_id;
								fp+=Double.parseDouble(fangSattr.get(l).attr_price);
								break;
							}}
							fangSprice.setText(halfInS(fp));
							}			
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(ProjectBudget_PingTi.this, toa, 600).show();
								}
							}
						});
				}
				}
				
				// Row codes 11 to 19 share one pattern: list the names, and on a pick call the
				// matching setter with the item's index, recalculate, then close the popup.
				if(row==11){
					int i;
					  for(i=0;i<fanList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(fanList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									fan((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				
				if(row==12){
					int i;
					  for(i=0;i<handList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(handList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									hand((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				
				if(row==13){
					int i;
					  for(i=0;i<hangCList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(hangCList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									hang((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }	
				}
				
				if(row==14){
					int i;
					  for(i=0;i<gpsList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(gpsList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									gps((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}                                                             
				
				if(row==15){
					int i;
					  for(i=0;i<lockList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(lockList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									lock((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				
				if(row==16){
					int i;
					  for(i=0;i<peopleList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(peopleList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									people((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				// Joint list, with centered names like rows 18 and 19.
				if(row==17){
					int i;
					  for(i=0;i<xcjList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(xcjList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  item.setGravity(Gravity.CENTER);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									jieTou((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				if(row==18){
					int i;
					  for(i=0;i<xclList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(xclList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  item.setGravity(Gravity.CENTER);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									longGfangG((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				if(row==19){
					int i;
					  for(i=0;i<xcgList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(xcgList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  item.setGravity(Gravity.CENTER);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									guaiJ((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
		}

	/**
	 * Attribute ids returned by the cart for the module and the power supply; postData sends them
	 * as goods_attr_id.
	 */
	private String moun = "";// 模组属性

	private String poun = "";// 电源属性

	private double pingalln;

	private double all;

	private double boxMos;

	private TextView Powernum;

	private TextView PowerallP;

	/**
	 * MoCalculate stores the cabinet count here as text. poCalculate adds it to the cable length
	 * for purchased cabinets, the fan and rental accessory counts copy it, and Next truncates it
	 * to an integer.
	 */
	private String ptnum = "0";// 避雷器个数

	@Override
	@SuppressLint({ "ShowToast", "WrongConstant" })
	public void onResume() {
		String price = sps.getString("projectPrice", "");// 查找价格
		String attr = sps.getString("projectSX", "");// id
		String shuxing = sps.getString("projectSXName", "");// type
		if (xingti) {//型材判断
			// The attribute key "0" or an empty price means no pick was made, and the row is left
			// unchanged.
			if (!attr.equals("0") && !price.equals("")) {
				StringBuffer buffer = new StringBuffer();
				try {
					JSONArray jsonArray = new JSONArray(attr);
					JSONArray jsonArray2 = new JSONArray(shuxing);
					for (int i = 0; i < jsonArray2.length(); i++) {
						buffer.append(jsonArray2.get(i).toString());
					}
					Psi2.setText(buffer.toString());					
					
					// 规格形如 "长*高"，取最后一个 * 的位置
					char[] chars = buffer.toString().toCharArray();
					// Finds the last *, so a text such as 500*1000 gives ts 3, a length of 500 and
					// a height of 1000. Without a * ts stays 0, and the length parses from an
					// empty string.
					int ts = 0;
					for (int i = 0; i < chars.length; i++) {
						if (String.valueOf(chars[i]).equals("*")) {
							ts = i;
						}
					}
					xiangTl = conversion(buffer.toString().substring(0, ts));
					xiangTh = conversion(buffer.toString().substring(ts + 1,
							buffer.toString().length()));

					price = price.substring(1, price.length() - 1);
					// Only die-cast cabinets take the returned price and attribute id as the new
					// unit price; other modes only take the size.
					if (pingTiss.equals("压铸铝")) {
						this.pingP = price;
						fGattr = jsonArray.get(0).toString();
					}
					MoCalculate(molength, moheight, moprice);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, toa, 600).show();
				}
			}
		}
		if (mounB) {// 模组
			// molength is compared to "" before any other test. mounB is only set by a cart
			// launch, which data() made possible, so the module fields are filled by then.
			if (!molength.equals("") && !moheight.equals("")
					&& !price.equals("") && !attr.equals("0")) {
				StringBuffer buffer = new StringBuffer();
				try {
					JSONArray jsonArray = new JSONArray(attr);
					JSONArray jsonArray2 = new JSONArray(shuxing);
					for (int i = 0; i < jsonArray2.length(); i++) {
						buffer.append(jsonArray2.get(i).toString());
					}
					mosx.setText(buffer.toString());
					mosiSpare.setText(buffer.toString());
					price = price.substring(1, price.length() - 1);
					mprice.setText(price);
					mpriceSpare.setText(price);
					moprice = price;					
					// The first id in the array becomes the module attribute id posted later.
					moun = jsonArray.get(0).toString();
					MoCalculate(molength, moheight, price);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, toa, 600).show();
				}
			}
		}
		if (pounB) {// 电源
			if (!price.equals("") && !attr.equals("0")) {
				// The power attribute keeps the whole raw text, while the module and cable keep
				// only the first array element.
				poun = attr;
				price = price.substring(1, price.length() - 1);
				Poprice.setText(price);
				PopriceSpare.setText(price);
				poCalculate(price);
			}
		}
		// The cable pick updates the shown unit, price and attribute id, but does not rerun
		// poCalculate, so the cable total keeps its earlier count times the old price until the
		// next recalculation.
		if (powerBo) {// 功率判断
			if (!price.equals("") && !attr.equals("0")) {
				StringBuffer buffer = new StringBuffer();
				try {
					JSONArray jsonArray = new JSONArray(attr);
					JSONArray jsonArray2 = new JSONArray(shuxing);
					for (int i = 0; i < jsonArray2.length(); i++) {
						buffer.append(jsonArray2.get(i).toString());
					}
					String prices = price.substring(1, price.length() - 1);
					Powerunit.setText(buffer.toString());
					Powerpr = prices;
					Powerprice.setText(prices);
					powerXattr = jsonArray.get(0).toString();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, toa, 600).show();
				}
			}
		}
		super.onResume();
	}

	@SuppressLint({ "ShowToast", "WrongConstant" })
	private double conversion(String str) {
		double numberA;
		try {
			numberA = Double.parseDouble(str);
		} catch (Exception e) {
			e.printStackTrace();
			numberA = 0.001;
			Toast.makeText(getApplicationContext(), "抱歉，参数有误，请联系客服！", 600)
					.show();
		}
		return numberA;
	}

	/**
	 * Same parse without the toast, used for cabinet sizes in the divisibility checks.
	 */
	private double conversion02(String str) {
		double numberA;
		try {
			numberA = Double.parseDouble(str);
		} catch (Exception e) {
			e.printStackTrace();
			numberA = 0.001;
		}
		return numberA;
	}

	private TextView Ponum;// 电源数量

	private CheckBox pocb2;

	private TextView PoallP;// 电源总价

	private TextView PoallPSpare;// 电源备件总价

	private TextView PonumSpare;

	/**
	 * Counts power supplies and cables and prices them, then refreshes the totals. One supply
	 * carries floor(power × efficiency / module power) modules; for example, 200 W at 90% over 25
	 * W gives 7.2, so 7. A zero result makes the following divisions infinite, and new BigDecimal
	 * then throws NumberFormatException.
	 */
	private void poCalculate(String price) {
		// polv may arrive with a percent sign, and it is stripped here once, so later calls see
		// the plain number.
		if(polv.substring(polv.length()-1,polv.length()).equals("%")){
			polv = polv.substring(0, polv.length()-1);
		}
		
		Double all = (double) 0;
		Double noaP = (double) 0;
		Double nohP = (double) 0;
		Double oaP = (double) 0;
		
		Double powerN = conversion(poW);
		Double powerX = conversion(polv) / 100;
		Double posall = conversion(mopower);
		BigDecimal powerNQ = new BigDecimal(powerN * powerX / posall).setScale(
				0, BigDecimal.ROUND_DOWN);//计算1个电源实带量

		if (pingTi.equals("型材方钢")) {
			// Profile steel: supplies are the rounded-up total modules per supply; 270 modules at
			// 7 per supply give 38.57, so 39.
			BigDecimal moNumber2 = new BigDecimal(this.all / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);
			Ponum.setText(moNumber2.toString());
			BigDecimal power = new BigDecimal(moNumber2.doubleValue() * conversion(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
			PoallP.setText(power.toString()+"");

			// Spare supplies are 2% rounded up, so 39 gives 0.78 and then 1.
			BigDecimal mp = new BigDecimal(moNumber2.doubleValue() * 0.02).setScale(0,BigDecimal.ROUND_UP);
			PonumSpare.setText(mp.toString());
			BigDecimal m = new BigDecimal(mp.doubleValue()* conversion(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
			PoallPSpare.setText(m.toString());
			
		}else {
			if (pingTi.equals("室内租赁") ||pingTi.equals("室外租赁")) {
				// Rental modes: each cabinet needs ceil(modules per cabinet / modules per supply)
				// supplies, multiplied by the cabinet count. Six modules per cabinet at seven per
				// supply gives one per cabinet.
				BigDecimal moNumber2 = new BigDecimal(this.boxMos / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);//标准箱数L
				all = pingalln* moNumber2.doubleValue();

			}else {
				// Purchased cabinets: the full cabinets and each remainder group (along the
				// length, along the height and in the corner) get their own ceil(modules /
				// per-supply) supplies per cabinet.
				BigDecimal moNumber2 = new BigDecimal(this.boxMos / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);//标准箱数L
				all = pingalln * moNumber2.doubleValue();			
				
				if (this.boxMoL >0) {
					BigDecimal moNumber4 = new BigDecimal(this.boxMoL / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);//标准箱数L
					noaP = noPingalln * moNumber4.doubleValue();
				}
				if (this.boxMoH >0) {
					BigDecimal moNumber5 = new BigDecimal(this.boxMoH / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);//标准箱数H
					nohP = noPingallHn * moNumber5.doubleValue();
				}
				if (this.boxMoOther >0) {
					BigDecimal moNumber6 = new BigDecimal(this.boxMoOther / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);//标准箱数其它
					oaP = othernum * moNumber6.doubleValue();
				}
				
				System.out.println("单个箱体模组数>>"+this.boxMos+ "标准箱体数>>"+pingalln);
				System.out.println("单个箱体模组数>>"+this.boxMoL+ "非长箱体数>>"+noPingalln);
				System.out.println("单个箱体模组数>>"+this.boxMoH+ "非高箱体数>>"+noPingallHn);
				System.out.println("单个箱体模组数>>"+this.boxMoOther+ "其他箱体数>>"+othernum);
			}
			// This count is a sum of doubles shown as text, such as 12.0, and is parsed back
			// below.
			Ponum.setText(all+noaP+nohP+oaP +"");
			BigDecimal power = new BigDecimal((all+noaP+nohP+oaP) * conversion(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
			PoallP.setText(power.toString());

			BigDecimal mp = new BigDecimal((all+noaP+nohP+oaP)* 0.02).setScale(0,BigDecimal.ROUND_UP);
			PonumSpare.setText(mp.toString());
			BigDecimal m = new BigDecimal(mp.doubleValue() * conversion(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
			PoallPSpare.setText(m.toString());
		}
		
		System.out.println(">>1>>"+ all+">>2>>"+ noaP+">>3>>"+ nohP+">>4>>"+ oaP);
		String moALL = Ponum.getText().toString();
		System.out.println("模组总数 " + this.all +  "电源数量 "+moALL+ "功率 "+ powerN + ">"+ "1个电源实带量>"+powerNQ.toString());
		BigDecimal pgn;
		// Cable length is 0.6 per supply for profile steel, 0.6 per supply after the first for
		// rental, and for purchased cabinets the same plus one unit per cabinet. For example, 39
		// supplies with profile steel give 23.4.
		if (pingTi.equals("型材方钢")) {
			BigDecimal pg1 = new BigDecimal(conversion(Ponum.getText().toString()) *0.6);
			pgn = pg1;
		}else if (pingTi.equals("室内租赁") ||pingTi.equals("室外租赁")) {
			BigDecimal pg1 = new BigDecimal((conversion(Ponum.getText().toString())-1) *0.6);
			pgn = pg1;
		}else {
			BigDecimal pg1 = new BigDecimal((conversion(Ponum.getText().toString())-1) *0.6+conversion(ptnum) *1);
			pgn = pg1;
		}		
		if (cailiao.equals("采购材料")) {
			BigDecimal power = pgn;
			// Standard "1" doubles the length, and it is then divided by the cable's gauge value.
			// For example, 23.4 doubled is 46.8, and over 5 that is 10 when purchasing materials
			// and 9.36 otherwise.
			if(national_standard.equals("1")){//国标
				BigDecimal pow3 = pgn.multiply(new BigDecimal(2));
				power = pow3;
			}
    		BigDecimal pow2 = power.divide(new BigDecimal(conversion(PowerXn)), 0, BigDecimal.ROUND_UP);
    		Powernum.setText(pow2.toString());
    		PowerallP.setText(halfInS(conversion(Powerpr)*pow2.doubleValue()));
		}else {
			BigDecimal power = pgn;
			if(national_standard.equals("1")){//国标
				BigDecimal pow3 = pgn.multiply(new BigDecimal(2));
				power = pow3;
			}
			
    		BigDecimal pow2 = power.divide(new BigDecimal(conversion(PowerXn)), 2, BigDecimal.ROUND_UP);
    		Powernum.setText(pow2.toString());
    		PowerallP.setText(halfInS(conversion(Powerpr)*pow2.doubleValue()));
		}	
		// The computed spare values are captured before an unchecked box zeroes the view, so
		// checking the box later restores them.
		final String pdou = PoallPSpare.getText().toString();
		final String pnum = PonumSpare.getText().toString();
		//备件
		if(!pocb2.isChecked()){
	        	PonumSpare.setText("0");
	        	PoallPSpare.setText("0");
		}
		// The listener is replaced on every call, so it always restores the latest captured
		// values.
		pocb2.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View view) {
				if(pocb2.isChecked()){
					PonumSpare.setText(pnum);
					PoallPSpare.setText(pdou);					
					 summary();
				}else{
					PonumSpare.setText("0");
					PoallPSpare.setText("0");	
					 summary();
				}
			}
		});
		summary();
	}

	private TextView Pnum, mnum, mnumSpare, mallPSpare, Peonum, Peoprice, PeoallP, cTnum, cTAllP, PnumName, mallP, Punit, xCaiAllP, xcfAllP, xcGAllP, PallP_1, fangSnum, fangSallP, luoSnum, luoSAllP, fannum, fanallP, hangCnum, hangCallP, gpsnum, gpsallP, locknum, lockallP, handnum, handallP;

	private LinearLayout fangSLL, fanLL;

	/**
	 * Whole-module counts along the length and height, and the screen area in square meters
	 * covered by them. Next passes the counts and the area on to the next step.
	 */
	private double mol = 0.0, moh = 0.0, noPingallnL = 0.0, pingallnL, pingSlh;

	private String ptnumL, ptnumH;

	/**
	 * Modules per cabinet height for the main and the remainder cabinet, and the two XTsList
	 * counts, passed to the next step as text.
	 */
	private String boxMos_h, boxMos02_h = "0", ptnum01 = "0", ptnum02 = "0";

	private SpAccountListview boxListview;

	private ProjectBoxAdapter boxAdapter;

	private String moHeight;

	private String fangallprice = "";

	private CheckBox pocb1;

	/**
	 * Which direction xiantTiZuHe last completed with remainder cabinets: 1 when the length
	 * divided exactly and the height left a remainder, 2 for the reverse. MoCalculate uses it to
	 * sum cabinet rows or columns.
	 */
	private int isllhh = 0;

	private String zhipiNum = "0";

	private String zhipiPP= "0", paomoNum = "0", paomoPP = "0";

	/**
	 * 模块参数计算
	 * @param moduleLength
	 * @param moHeight
	 * @param modulePrice
	 */  
	@SuppressWarnings("unchecked")
	private void MoCalculate(String moduleLength,String moHeight,String modulePrice){
		this.moHeight = moHeight;
		
		Double pingTl = conversion(length);
		Double pingTh = conversion(width);
		Double molL = conversion(moduleLength);
		Double molH = conversion(moHeight);
		// Whole modules along each side, rounded down. A 5.0 m by 3.0 m screen with 320 by 160
		// modules gives 15.625 and 18.75, so 15 by 18, which is 270 modules.
		Double molhull = pingTl*1000/molL;//理论上模组长数量
		BigDecimal bMolHull = new BigDecimal(molhull).setScale(0,BigDecimal.ROUND_DOWN);
		Double molbull = pingTh*1000/molH;//理论上模组高数量
		BigDecimal bMolBull = new BigDecimal(molbull).setScale(0,BigDecimal.ROUND_DOWN);
		
		System.out.println("首页 选择 屏 长"+pingTl);
		System.out.println("模组长"+molL+"模组高"+molH);
		System.out.println("模组长 实际数量"+bMolHull.toString()+"模组高实际数量"+bMolBull.toString());
		
		mol = bMolHull.doubleValue();//实际模组长数量
		moh = bMolBull.doubleValue();//实际模组高数量
		
		this.all = mol*moh;    //实际模组数
		
		BigDecimal b = new BigDecimal(all).setScale(0,BigDecimal.ROUND_HALF_UP);
		
		// Rental modes count modules from cabinets further down; the other modes show this count
		// and its price here.
		if (!pingTi.equals("室内租赁") && !pingTi.equals("室外租赁")) {
			mnum.setText(b.toString());
			BigDecimal mnum01 = new BigDecimal(b.toString());
			BigDecimal mnum02 = new BigDecimal(modulePrice);
			mallP.setText(mnum01.multiply(mnum02).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			
			Double xb = 0.0;
			// Spares: under 300 modules 2%, strictly between 300 and 500 1.5%, and otherwise 1%,
			// all rounded up. 270 gives 5.4, so 6, and exactly 300 falls into the 1% case, giving
			// 3.
			if (b.doubleValue() < 300.00) {
				xb = b.doubleValue()*0.02;
			}else {
				if(b.doubleValue()<500.00 && b.doubleValue()>300.00){
					xb = b.doubleValue()*0.015;
				}else {
					xb = b.doubleValue()*0.01;
				}
			}
			
			BigDecimal xbh = new BigDecimal(xb).setScale(0,BigDecimal.ROUND_UP);
			mnumSpare.setText(xbh.toString());
			
			BigDecimal mallPS01 = new BigDecimal(modulePrice);
			BigDecimal mallPS02 = new BigDecimal(xbh.doubleValue());
			mallPSpare.setText(mallPS01.multiply(mallPS02).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		}
		
		PnumName.setText("数量："); 
		// Profile steel prices the frame in PCalculate, using the current size text.
		if (pingTi.equals("型材方钢")) {
			Punit.setText("根");
			PCalculate(molength, moheight, Pprice.getText().toString(), mol, moh, Psi2.getText().toString());
		}else{
			// The profile accessory totals are zeroed for cabinet modes, so summary adds nothing
			// for them.
			xCaiAllP.setText("0");
			xcfAllP.setText("0");
			xcGAllP.setText("0");  //辅料置为0
			Psi.setText(pingTi);
			double zhipi = 0.0;
			if (!pingTi.equals("室内租赁") && !pingTi.equals("室外租赁")) {
				// Covered size in meters to three decimals: 15 × 320 / 1000 is 4.8 and 18 × 160 /
				// 1000 is 2.88, which gives an area of 13.824.
				pingmol = new BigDecimal(mol*molL).divide(new BigDecimal(1000),3,BigDecimal.ROUND_HALF_UP).doubleValue();
				pingmoh = new BigDecimal(moh*molH).divide(new BigDecimal(1000),3,BigDecimal.ROUND_HALF_UP).doubleValue();
				pingSlh = new BigDecimal(pingmol*pingmoh).setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();
				arc_inOut.equals("外弧");
				
				// After a module pick, every purchased cabinet is re-marked. isBox 1 means its
				// mozuguige equals this module's size and at least one of its sizes fits the
				// module and matches commonBox1, 2 or 3; then the default cabinet is chosen.
				if (boxType == 1) {
					//标记与模组规格相符、尺寸为模组整数倍的箱体
					boolean hasBox = false;
					for (int i = 0; i < XT_list.size(); i++) {
						XT_list.get(i).isBox = 2;
						if (XT_list.get(i).mozuguige.equals(molength + "*" + moheight)) {
							boolean matched = false;
							for (int j = 0; j < XT_list.get(i).listmap.size(); j++) {
								double boxL = conversion02(XT_list.get(i).listmap.get(j).get("length").toString());
								double boxH = conversion02(XT_list.get(i).listmap.get(j).get("height").toString());
								// Size tags are reset to j+4 before ranking, exactly as in
								// zulinBox, so a new module replaces the old ranking.
								XT_list.get(i).listmap.get(j).put("isTag", "" + (j + 4));
								if (boxL % conversion(molength) == 0.0 && boxH % conversion(moheight) == 0.0) {
									String attrValue = XT_list.get(i).listmap.get(j).get("attr_value").toString();
									if (attrValue.equals(commonBox1)) {
										XT_list.get(i).listmap.get(j).put("isTag", "1");
									}else if (attrValue.equals(commonBox2)) {
										XT_list.get(i).listmap.get(j).put("isTag", "2");
									}else {
										if (!attrValue.equals(commonBox3)) {
											continue;
										}
										XT_list.get(i).listmap.get(j).put("isTag", "3");
									}
									matched = true;
								}
							}
							if (matched) {
								XT_list.get(i).isBox = 1;
								hasBox = true;
							}
						}
					}
					// With no fitting cabinet the screen closes and the calculation stops here.
					if (!hasBox) {
						Toast.makeText(this, "提示：暂无符合条件箱体，请联系客服！", Toast.LENGTH_LONG).show();
						finish();
						return;
					}
					for (int i = 0; i < XT_list.size(); i++) {
						// Sorting every cabinet's sizes by tag puts the ranked sizes first;
						// xingTiIs copies this order into XTlist.
						Collections.sort(XT_list.get(i).listmap, new Comparator<Map<String, String>>() {
							@Override
							public int compare(Map<String, String> map, Map<String, String> map1) {
								return Integer.parseInt(map.get("isTag").toString())
										- Integer.parseInt(map1.get("isTag").toString());
							}
						});
						if (XT_list.get(i).isBox == 1) {
							System.out.println(XT_list.get(i).goods_name+">>>可选箱体>>>>>"+i);
							for (int j = 0; j < XT_list.get(i).listmap.size(); j++) {
								System.out.println(XT_list.get(i).listmap.get(j).get("isTag")
										+">>实际长："+pingmol+"*"+pingmoh+"---"
										+XT_list.get(i).listmap.get(j).get("attr_value"));
							}
						}
					}
					//优先选本地箱体，没有则取第一个可选箱体
					int boxIndex = -1;
					// The first marked cabinet with is_local "1" is used, otherwise the first
					// marked cabinet; hasBox guarantees one exists.
					int firstBox = -1;
					for (int i = 0; i < XT_list.size(); i++) {
						if (XT_list.get(i).isBox == 1) {
							if (firstBox == -1) {
								firstBox = i;
							}
							if (XT_list.get(i).is_local.equals("1")) {
								boxIndex = i;
								break;
							}
						}
					}
					if (boxIndex == -1) {
						boxIndex = firstBox;
					}
					// xingTiIs expands that cabinet, chooses its default size and sets the
					// combination state read below.
					xingTiIs(molL, molH, boxIndex);
				}else {
					// boxType 2 re-applies the first marked size, and boxType 3 keeps the size
					// chosen in the row-6 popup. Both then recompute the combination for the
					// current screen.
					if (boxType == 2) {
						for (int i = 0; i < XTlist.size(); i++) {
							if (XTlist.get(i).moBoxTag == 1) {
								xiangTiValue(i);
								break;
							}
						}
					}
					xiantTiZuHe(molL, molH, 0);
				}
				
				// A combined layout is listed through the adapter and summed. Otherwise the
				// cabinet is priced by area.
				if (typeBox) {
					if (boxAdapter == null) {
						boxAdapter = new ProjectBoxAdapter(this, XTsList);
						boxListview.setAdapter(null);
						boxListview.setAdapter(boxAdapter);
					}else {
						boxAdapter.changeData(XTsList);
					}
					Log.w(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
					double allNum = 0.0;
					double allPrice = 0.0;
					int lNum = 0;
					int hNum = 0;
					for (int i = 0; i < XTsList.size(); i++) {
						allNum += conversion(XTsList.get(i).goods_num);
						allPrice += conversion(XTsList.get(i).price);
						// isllhh 1 means the rows stack vertically, so the heights add up and the
						// length comes from entry 0; isllhh 2 adds up lengths instead. Any other
						// value takes both from entry 0.
						if (isllhh == 1) {
							hNum += XTsList.get(i).xtHnum;
							if (i == 0) {
								lNum = XTsList.get(i).xtLnum;
							}
						}else if (isllhh == 2) {
							lNum += XTsList.get(i).xtLnum;
							if (i == 0) {
								hNum = XTsList.get(i).xtHnum;
							}
						}else {
							lNum = XTsList.get(0).xtLnum;
							hNum = XTsList.get(0).xtHnum;
						}
						// The second entry's count is kept separately for the next step.
						if (i == 1) {
							ptnum02 = XTsList.get(i).goods_num;
						}
					}
					ptnumL = "" + lNum;
					ptnumH = "" + hNum;
					ptnum = halfInS(allNum);
					Pnum.setText(ptnum);
					PallP_1.setText(halfInS(allPrice));
					tBoxL.setVisibility(View.GONE);
					tBoxLL.setVisibility(View.VISIBLE);
					downClick.setVisibility(View.VISIBLE);
				}else {
					PnumName.setText("面积：");
					tBoxL.setVisibility(View.VISIBLE);
					tBoxLL.setVisibility(View.GONE);
					downClick.setVisibility(View.GONE);
					
					// Cabinets across and down, rounded down. A 4.8 by 2.88 m screen with a 640 by
					// 480 mm cabinet gives 7.5 and 6, so 7 by 6, which is 42 full cabinets.
					Double widthC = pingmol*1000/xiangTl;//屏体长÷箱体长=箱体数
					Double heightC = pingmoh*1000/xiangTh;//屏体高÷箱体高=箱体数
					BigDecimal widthC1 = new BigDecimal(widthC).setScale(0,BigDecimal.ROUND_DOWN);
					pingallnL = widthC1.doubleValue();
					BigDecimal heightC1 = new BigDecimal(heightC).setScale(0,BigDecimal.ROUND_DOWN);
					pingalln = widthC1.multiply(heightC1).doubleValue();
					
					//不同箱体型号直接计算价格
					Double xtMoAll = xiangTl*xiangTh;
					// Price of one full cabinet: its area in square meters, to four decimals,
					// times the per-square-meter price pingP.
					Double xtMoCll = new BigDecimal(xtMoAll).divide(new BigDecimal("1000000"),4,BigDecimal.ROUND_HALF_UP).doubleValue()*conversion(pingP);
					Double xtMoDll = pingalln*xtMoCll;
					Double allXTnum = new BigDecimal(xtMoDll).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					System.out.println("xt01:"+pingalln+">=>"+widthC1+">/>"+heightC1+">$>"+xtMoCll+">单>"+pingP);
					
					// Modules per cabinet. 640 by 480 over 320 by 160 gives 2 by 3, so boxMos is
					// 6.
					Double xiangMo = xiangTl/molL;
					Double xiangMo1 = xiangTh/molH;
					boxMos_h = String.format("%.0f", xiangMo1);
					Double xiangMoall = xiangMo*xiangMo1;
					boxMos = new BigDecimal(xiangMoall).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					boxMos02_h = "0";
					
					//长方向剩余
					BigDecimal widthRest = new BigDecimal(widthC-widthC1.doubleValue()).setScale(0,BigDecimal.ROUND_UP);
					// Remainder along the length, rounded up to whole cabinets per row. 7.5 leaves
					// 0.5, so 1 extra column, which is 6 extra cabinets over 6 rows. boxMoL counts
					// the modules in that partial cabinet: 0.5 × 640 / 320 × 480 / 160, which is
					// 3.0.
					noPingallnL = widthRest.doubleValue();
					noPingalln = widthRest.multiply(heightC1).doubleValue();
					Double xtMoCllL = (widthC-widthC1.doubleValue())*xiangTl*xiangTh*conversion(pingP)/1000000;
					Double xtMoDllL = noPingalln*xtMoCllL;
					Double allXTnumL = new BigDecimal(xtMoDllL).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					Double cpng = (widthC-widthC1.doubleValue())*xiangTl/molL;
					Double zpfhg = xiangTh/molH;
					Double molLw = zpfhg*cpng;
					boxMoL = new BigDecimal(molLw).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
					System.out.println("xt02:"+noPingalln+">=>"+widthC+">>>>"+widthC1.doubleValue()+">$>"+xtMoCllL);
					
					//高方向剩余
					BigDecimal heightRest = new BigDecimal(heightC-heightC1.doubleValue()).setScale(0,BigDecimal.ROUND_UP);
					// Remainder along the height, computed the same way per column; an exact
					// height gives 0 extra cabinets.
					noPingallHn = heightRest.multiply(widthC1).doubleValue();
					Double xtMoCllH = (heightC-heightC1.doubleValue())*xiangTh*xiangTl*conversion(pingP)/1000000;
					Double xtMoDllH = noPingallHn*xtMoCllH;
					Double allXTnumH = new BigDecimal(xtMoDllH).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					Double cpng1 = xiangTl/molL;
					Double zpfhg1 = (heightC-heightC1.doubleValue())*xiangTh/molH;
					Double molHh = cpng1*zpfhg1;
					boxMoH = new BigDecimal(molHh).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
					System.out.println("xt03:"+noPingallHn+">=>"+heightC+">>>>"+heightC1.doubleValue()+">$>"+xtMoCllH);
					
					//角部剩余
					othernum = widthRest.multiply(heightRest).doubleValue();
					// The corner piece exists only when both directions leave a remainder.
					Double xtMoCllT = (widthC-widthC1.doubleValue())*xiangTl*((heightC-heightC1.doubleValue())*xiangTh)*conversion(pingP)/1000000;
					Double xtMoDllT = othernum*xtMoCllT;
					Double allXTnumT = new BigDecimal(xtMoDllT).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					Double cpng2 = (widthC-widthC1.doubleValue())*xiangTl/molL;
					Double zpfhg2 = (heightC-heightC1.doubleValue())*xiangTh/molH;
					Double molTh = cpng2*zpfhg2;
					boxMoOther = new BigDecimal(molTh).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
					System.out.println("xt04:"+othernum+">=>"+widthRest+">>>>"+heightRest+">$>"+xtMoCllT);
					
					// Cabinets per row and per column including the partial ones: 7+1 and 6+0 in
					// the example, with 48 cabinets in total.
					double PnumGS11 = pingallnL+noPingallnL;
					BigDecimal b11 = new BigDecimal(PnumGS11).setScale(0,BigDecimal.ROUND_HALF_UP);
					
					double PnumGS = heightC1.doubleValue()+heightRest.doubleValue();
					BigDecimal b3 = new BigDecimal(PnumGS).setScale(0,BigDecimal.ROUND_HALF_UP);
					
					ptnumL = b11.toString();
					ptnumH = b3.toString();
					
					double PnumGS0 = pingalln+noPingalln+noPingallHn+othernum; 
					BigDecimal b0 = new BigDecimal(PnumGS0).setScale(0,BigDecimal.ROUND_HALF_UP);
					
					ptnum01 = b0.toString();
					ptnum = b0.toString();
					ptnum02 = "0";
					
					// Die-cast cabinets show the cabinet count; the other cabinets show the
					// covered area, because their price is per square meter.
					if (pingTiss.equals("压铸铝")) {
						Pnum.setText(b0.toString());
					}else {
						Pnum.setText(""+pingSlh);
					}
					Pprice.setText(pingP);
					
					System.out.println("面积常规:"+allXTnum+"非长"+allXTnumL+"非高"+allXTnumH+"非其他"+allXTnumT);
					Double allPP = allXTnum+allXTnumL+allXTnumH+allXTnumT;
					new BigDecimal(allPP).setScale(2, BigDecimal.ROUND_HALF_UP);
					
					// The cabinet total is the covered area times pingP. The partial-cabinet
					// prices above only appear in the log.
					String PP = halfInS(pingSlh*conversion(pingP));
					
					PallP.setText(PP);
					PallP_1.setText(PP);
					
					//多箱组合数据保存
					typeBox = false;
					XTsList.clear();
					// XTsList gets one line for the area-priced cabinet, with the area as its
					// count, so postData posts it like a combination line.
					ProjectBudget_PingT pp = new ProjectBudget_PingT();
					pp.goods_name = PingT.getText().toString();
					pp.goods_num = pingSlh+"";
					pp.shop_price = pingP;
					pp.price = PP;
					pp.suggested_price = halfInS(pingSlh*conversion(pingP02));
					
					pp.length = xiangTl+""; //箱体长，高
					pp.height = xiangTh+"";
					pp.goods_id = mogoodsidBZ;
					pp.goods_attr_id = fGattr;
					
					XTsList.add(pp);
				}
			}else{
				// Rental cabinets are counted by rounding the screen size over the cabinet size
				// half-up. For example, 5.0 by 3.0 m with 500 by 500 mm cabinets gives 10 by 6,
				// which is 60 cabinets.
				Double widthC = pingTl*1000/xiangTl;//屏体长÷箱体长=箱体数
				Double heightC = pingTh*1000/xiangTh;//屏体高÷箱体高=箱体数
				BigDecimal widthC1 = new BigDecimal(widthC).setScale(0,BigDecimal.ROUND_HALF_UP);
				pingallnL = widthC1.doubleValue();
				BigDecimal heightC1 = new BigDecimal(heightC).setScale(0,BigDecimal.ROUND_HALF_UP);
				pingalln = widthC1.multiply(heightC1).doubleValue();
				
				Double xiangMo = xiangTl/molL;
				Double xiangMo1 = xiangTh/molH;
				boxMos_h = String.format("%.0f", xiangMo1);
				Double xiangMoall = xiangMo*xiangMo1;
				boxMos = new BigDecimal(xiangMoall).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				boxMos02_h = "0";
				
				// Modules come from cabinets here: cabinets across times modules per cabinet
				// length, and the same for height, so the rental module count always fills whole
				// cabinets.
				mol = conversion(String.format("%.0f", widthC1.doubleValue()*xiangMo));
				moh = conversion(String.format("%.0f", heightC1.doubleValue()*xiangMo1));
				Double moAll = conversion(String.format("%.0f", mol*moh));
				mnum.setText(String.format("%.0f", mol*moh));
				mallP.setText(halfInS(moAll*conversion(modulePrice)));
				
				double xb;
				// Rental spares use inclusive limits: up to 300 modules 2%, up to 500 1.5%,
				// otherwise 1%, rounded up.
				if (moAll <= 300.00) {
					xb = moAll*0.02;
				}else if (moAll <= 500.00 && moAll > 300.00) {
					xb = moAll*0.015;
				}else {
					xb = moAll*0.01;
				}
				BigDecimal xbh = new BigDecimal(xb).setScale(0,BigDecimal.ROUND_UP);
				mnumSpare.setText(xbh.toString());
				
				BigDecimal mallPS01 = new BigDecimal(modulePrice);
				BigDecimal mallPS02 = new BigDecimal(xbh.doubleValue());
				mallPSpare.setText(mallPS01.multiply(mallPS02).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				
				// The covered area comes from the whole cabinets, not from the modules.
				pingmol = new BigDecimal(widthC1.doubleValue()*xiangTl).divide(new BigDecimal(1000),3,BigDecimal.ROUND_HALF_UP).doubleValue();
				pingmoh = new BigDecimal(heightC1.doubleValue()*xiangTh).divide(new BigDecimal(1000),3,BigDecimal.ROUND_HALF_UP).doubleValue();
				pingSlh = new BigDecimal(pingmol*pingmoh).setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();
				System.out.println(">>>租赁面积：>>>>>>>>>>>");
				System.out.println(pingmol+">>"+molL+">>"+mol+">>"+widthC1.doubleValue()+">>"+xiangMo);
				System.out.println(pingmoh+">>"+molH+">>"+moh+">>"+heightC1.doubleValue()+">>"+xiangMo1);
				
				ptnumL = widthC1.toString();
				ptnumH = heightC1.toString();
				
				BigDecimal b0 = new BigDecimal(pingalln).setScale(0,BigDecimal.ROUND_HALF_UP);
				ptnum = b0.toString();
				ptnum01 = b0.toString();
				Pnum.setText(ptnum);
				ptnum02 = "0";
				
				// The rental cabinet total is the cabinet count times pingP.
				BigDecimal PP = new BigDecimal(b0.doubleValue()*conversion(pingP)).setScale(2,BigDecimal.ROUND_HALF_UP);
				PallP.setText(PP.toString());
				PallP_1.setText(PP.toString());
				Punit.setText("个");
				
				//多箱组合数据保存
				typeBox = false;
				XTsList.clear();
				ProjectBudget_PingT pp = new ProjectBudget_PingT();
				pp.goods_name = PingT.getText().toString();
				pp.goods_num = Pnum.getText().toString();
				pp.shop_price = pingP;
				pp.price = PP.toString();
				pp.suggested_price = halfInS(b0.doubleValue()*conversion(pingP02));
				
				pp.length = xiangTl+""; //箱体长，高
				pp.height = xiangTh+"";
				pp.goods_id = mogoodsidBZ;
				pp.goods_attr_id = fGattr;
				
				XTsList.add(pp);
			}

			// Labor is the covered area times the chosen labor price, to two decimals.
			BigDecimal rengongAll = new BigDecimal(pingSlh*conversion(this.rengong)).setScale(2,BigDecimal.ROUND_HALF_UP);
			String rengongUnit = this.rengong;
			String rengongSlh = rengongAll.toString();
			//采购板材时人工费用归零
			if (cailiao.equals("采购材料")) {
				// Purchasing materials zeroes the shown labor. The tags set after this block still
				// keep the computed values.
				Peonum.setText("0");
				Peoprice.setText("0");
				PeoallP.setText("0");
			}else{
				//简易箱体、防水箱体的人工费加上纸皮和泡棉费用
				if (pingTi.equals("简易箱体") || pingTi.equals("防水箱体")) {
					// Simple and waterproof cabinets add carton and foam to labor. Each XTsList
					// line uses its own count when combined and the total cabinet count otherwise.
					double paomo = 0.0;
					if (pingTi.equals("简易箱体")) { 
						paomo = 0.0;
						
						for (int i = 0; i < XTsList.size(); i++) {
							String ptNum = "0";
							
							if (typeBox) {
								ptNum = (XTsList.get(i).goods_num);
							}else {
								ptNum = ptnum;
							}
							
							// Simple cabinets count one carton per two cabinets, rounded up, so 7
							// cabinets need 4.
							BigDecimal ptnumC = new BigDecimal(ptNum).divide(new BigDecimal(2),0,BigDecimal.ROUND_UP);
							
							// Carton area in square millimeters for one simple cabinet. 500 by 500
							// gives 552 × 552 plus 1104 × 232, which is 304704 plus 256128, so
							// 560832.
							Double zhiP = (conversion(XTsList.get(i).length)+52)*(conversion(XTsList.get(i).height)+52);
							BigDecimal zhiP1 = new BigDecimal(zhiP);
							Double zhiP2 = (conversion(XTsList.get(i).length)+conversion(XTsList.get(i).height)+104)*232;
							BigDecimal zhiP3 = zhiP1.add(new BigDecimal(zhiP2));
							
							Double paomoL = zhiP3.doubleValue();
							
							//泡棉
							Double pm = conversion(XTsList.get(i).length)*conversion(XTsList.get(i).height)*3;
							BigDecimal pm1 = new BigDecimal(pm);
							Double pm2 = (conversion(XTsList.get(i).length)+conversion(XTsList.get(i).height))*440;
							BigDecimal pm3 = pm1.add(new BigDecimal(pm2));

							Double paomoH =  pm3.doubleValue();
							
							zhipi += ptnumC.doubleValue()*paomoL;
							paomo += ptnumC.doubleValue()*paomoH; 
							System.out.println(i+"纸皮+泡沫："+ptnumC.doubleValue()+">>"+paomoL+">>"+paomoH);
						}
						
					}else {
						paomo = 0.0;
						for (int i = 0; i < XTsList.size(); i++) {
							
							String goods_num = "";
							
							if (typeBox) {
								goods_num = XTsList.get(i).goods_num;
								
							}else {
								goods_num = ptnum;
							}
							
							// Waterproof cabinets count one carton per cabinet, with a 172 mm side
							// band and two foam faces plus 344 mm edges.
							Double zhiP = (conversion(XTsList.get(i).length)+52)*(conversion(XTsList.get(i).height)+52);
							BigDecimal zhiP1 = new BigDecimal(zhiP);
							Double zhiP2 = (conversion(XTsList.get(i).length)+conversion(XTsList.get(i).height)+104)*172;
							BigDecimal zhiP3 = zhiP1.add(new BigDecimal(zhiP2));
							
							Double paomoL = zhiP3.doubleValue();
							
							//泡棉
							Double pm = conversion(XTsList.get(i).length)*conversion(XTsList.get(i).height)*2;
							BigDecimal pm1 = new BigDecimal(pm);
							Double pm2 = (conversion(XTsList.get(i).length)+conversion(XTsList.get(i).height))*344;
							BigDecimal pm3 = pm1.add(new BigDecimal(pm2));

							Double paomoH =  pm3.doubleValue();
							
							zhipi += conversion(goods_num)*paomoL;
							paomo += conversion(goods_num)*paomoH; 
							System.out.println(i+"纸皮+泡沫："+goods_num+">>"+paomoL+">>"+paomoH);
						}
					}
					
					// The carton area is doubled and converted to square meters with five
					// decimals, then multiplied by the carton price. 2804160 mm² gives 5.60832.
					BigDecimal zhipiNum01 = new BigDecimal(zhipi*2).divide(new BigDecimal(1000000),5,BigDecimal.ROUND_HALF_UP);
					zhipiNum = zhipiNum01.doubleValue()+"";
					BigDecimal zhipiP1 = new BigDecimal(zhipiPrice);
					BigDecimal zhipiPP01 = zhipiNum01.multiply(zhipiP1);
					zhipiPP = zhipiPP01.doubleValue()+"";
					
					BigDecimal paomoNum01 = new BigDecimal(paomo).divide(new BigDecimal(1000000),5,BigDecimal.ROUND_HALF_UP);
					paomoNum = paomoNum01.doubleValue()+"";
					BigDecimal paomoP1 = new BigDecimal(paomoPrice);
					BigDecimal paomoPP01 = paomoNum01.multiply(paomoP1);
					paomoPP = paomoPP01.doubleValue()+"";
					
					// Carton and foam costs are added to the labor total, and the unit price is
					// recomputed as total over area.
					rengongSlh = halfInS(conversion(rengongSlh)+ zhipiPP01.doubleValue()+paomoPP01.doubleValue()); 
					rengongUnit = halfInS(conversion(rengongSlh)/pingSlh);
					
					System.out.println("人工泡沫："+rengongAll.toString()+">>"+zhipiPP+">>"+paomoPP);
					System.out.println("人工泡沫num："+zhipiNum+">>"+paomoNum);
				}
			
				Peonum.setText(pingSlh+"");
				Peoprice.setText(rengongUnit);
				PeoallP.setText(rengongSlh);
			}
			
			// The tags keep area, unit price and total even when the text was zeroed, and postData
			// posts the tag values.
			Peonum.setTag(pingSlh+"");
			Peoprice.setTag(rengongUnit);
			PeoallP.setTag(rengongSlh);
		}
		
		//显示辅助项目
		double cTcount = (conversion(this.mnum.getText().toString())*4)/(conversion(cTxb)/100);
		BigDecimal b2 = new BigDecimal(cTcount).setScale(0, BigDecimal.ROUND_UP);//数量
		cTnum.setText(b2.toString());
		cTAllP.setText(halfInS(conversion(cTPrice.getText().toString())*b2.doubleValue()));
		
		double luoSCount = (conversion(this.mnum.getText().toString())*12)/(conversion(luoSxb)/100);
		BigDecimal b21 = new BigDecimal(luoSCount).setScale(0, BigDecimal.ROUND_UP);//数量
		luoSnum.setText(b21.toString());
		luoSAllP.setText(halfInS(conversion(luoSPrice.getText().toString())*b21.doubleValue()));

		// poCalculate needs polv and poW, which stay null until data() picks a power supply.
		if (polv != null && poW != null) {
			poCalculate(Poprice.getText().toString());
		}

		// The rubber ring is hidden and costs nothing for profile steel, magnets or indoor
		// screens; otherwise one ring per module is priced.
		if (pingTi.equals("型材方钢") || cTorLuos.equals("磁铁") || xtway.equals("室内")) {
			fangSLL.setVisibility(View.GONE);
			fangSallP.setText("0");
		}else {
			fangSnum.setText(this.mnum.getText().toString());
			fangallprice = halfInS(conversion(fangSnum.getText().toString())*conversion(fangSprice.getText().toString()));
			fangSallP.setText(fangallprice);
		}
		
		//如果是防水箱体执行以下代码
		if (pingTi.equals("防水箱体")) {
			// Fans are counted one per cabinet, only for waterproof cabinets.
			fannum.setText(ptnum);
			fanallP.setText(halfInS(conversion(fannum.getText().toString())*conversion(fanprice.getText().toString())));
		}else {
			fanLL.setVisibility(View.GONE);
			fanallP.setText("0");
		}

		// Rental modes price one aviation plug, locating stud, lock and handle per cabinet.
		if (pingTi.equals("室内租赁") || pingTi.equals("室外租赁")) {
				hangCnum.setText(ptnum);
				hangCallP.setText(halfInS(conversion(ptnum)*conversion(hangCprice.getText().toString())));
				gpsnum.setText(ptnum);
				gpsallP.setText(halfInS(conversion(ptnum)*conversion(gpsprice.getText().toString())));
				locknum.setText(ptnum);
				lockallP.setText(halfInS(conversion(ptnum)*conversion(lockprice.getText().toString())));
				handnum.setText(ptnum);
				handallP.setText(halfInS(conversion(ptnum)*conversion(handprice.getText().toString())));
		}

		//备件勾选切换
		final String spareTotalText = mallPSpare.getText().toString();
		final String spareNumText = mnumSpare.getText().toString();
		if (!pocb1.isChecked()) {
			mnumSpare.setText("0");
			mallPSpare.setText("0");
		}
		pocb1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pocb1.isChecked()) {
					mnumSpare.setText(spareNumText);
					mallPSpare.setText(spareTotalText);
				}else {
					mnumSpare.setText("0");
					mallPSpare.setText("0");
				}
				if (pingTi.equals("型材方钢")) {
					fuLiao();
				}
				
				summary();
			}
		});
		
		summary();

	}

	private double pingallnH;

	/**
	 * Tries to cover pingmol by pingmoh meters with xiangTl by xiangTh millimeter cabinets, using
	 * XTlist for the filler sizes, and returns whether XTsList now holds a combination. Callers
	 * clear typeBox first, as xiangTiValue does, because the two partial cases only run while it
	 * is false. When both directions leave a remainder, no case applies and the result is false,
	 * so MoCalculate prices by area.
	 */
	private boolean xiantTiZuHe(double mom2, double moh2, int typ) {
		// A screen smaller than the cabinet in either direction cannot hold one cabinet.
		if ((pingmol * 1000 < xiangTl) || (pingmoh * 1000 < xiangTh)) { // 若平铁的任意边，都比现有箱子规格的任意边还短，就不用看了
			return false;
		}
		// Both sides divide exactly: one line. 4800 by 2880 with 480 by 480 cabinets gives 10 by
		// 6, which is 60 cabinets with 1.5 × 3 = 4.5 modules each.
		if ( (pingmol * 1000) % xiangTl == 0 && (pingmoh * 1000) % xiangTh == 0) {// 长高都能整除  长高取整数
			BigDecimal beP1 = new BigDecimal((pingmol * 1000) / xiangTl);
			beP1 = beP1.setScale(0, BigDecimal.ROUND_DOWN);
			pingallnL = beP1.doubleValue();// 长整除数
			BigDecimal beP2 = new BigDecimal(
					(pingmoh) * 1000 / xiangTh);
			beP2 = beP2.setScale(0, BigDecimal.ROUND_DOWN);
			BigDecimal einge = beP1.multiply(beP2);
			pingalln = einge.doubleValue();// 长高整除个数
			ptnum01 = "" + pingalln;
			typeBox = false;
			XTsList.clear();// 长高都能整除 箱体都是一种类型，集合里面只有一个数据
			ProjectBudget_PingT XTsby2 = new ProjectBudget_PingT();
			XTsby2.goods_name = PingT.getText().toString();
			XTsby2.goods_num = "" + pingalln;
			XTsby2.xtLnum = beP1.intValue();
			XTsby2.xtHnum = beP2.intValue();
			XTsby2.shop_price = boxGoodPrice;
			XTsby2.price = halfInS(pingalln* conversion(boxGoodPrice) );
			XTsby2.suggested_price = halfInS(pingalln * conversion(boxGoodPrice02));
			XTsby2.length = "" + xiangTl;
			XTsby2.height = "" + xiangTh;
			XTsby2.goods_id = boxGoodId;
			XTsby2.goods_attr_id = fGattr;
			XTsList.add(XTsby2);
			System.out.println("长高整除 一种类型 单价-" + boxGoodPrice);
			typeBox = true;
			double m1 = xiangTl / mom2, m2 = xiangTh / moh2;
			boxMos_h = String.format("%.0f", m2);// 去掉小数点
			BigDecimal m5 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
			boxMos = m5.doubleValue();
			boxMos02_h = "0";
      }
        // The length divides and the height leaves a remainder: a main grid of whole rows plus
        // filler cabinets for the leftover height.
        if(!typeBox&&((pingmol * 1000) % xiangTl == 0)){
        	isllhh=1;
  			typeBox = false;
  			XTsList.clear();// 长能整除，高有余数
  			double pingallnLl = (pingmol * 1000) / xiangTl, pingallnHh = (pingmoh * 1000) / xiangTh;
  			BigDecimal BpingallnLl = new BigDecimal(pingallnLl);
  			BpingallnLl = BpingallnLl.setScale(0, BigDecimal.ROUND_DOWN);
  			pingallnL = BpingallnLl.doubleValue();// 长整除数
  			BigDecimal BpingallnHh = new BigDecimal(pingallnHh);
  			BpingallnHh = BpingallnHh.setScale(0, BigDecimal.ROUND_DOWN);
  			pingallnH = BpingallnHh.doubleValue();// 高整除数
  			BigDecimal einge = BpingallnLl.multiply(BpingallnHh);
  			pingalln = einge.doubleValue();// 整除个数 
  			System.out.println(
  					pingallnL + ">>>第二种>长除尽 高除不尽>>" + pingallnH);
  			System.out.println(">>>>>ppppp>>" + boxGoodPrice);
  			ptnum01 = "" + pingalln;
  			ProjectBudget_PingT XTsby2 = new ProjectBudget_PingT();
  			XTsby2.goods_name = PingT.getText().toString();
  			XTsby2.goods_num = "" + pingalln;
  			XTsby2.xtLnum = BpingallnLl.intValue();
  			XTsby2.xtHnum = BpingallnHh.intValue();
  			XTsby2.shop_price = boxGoodPrice;
  			XTsby2.price = halfInS(pingalln * conversion(boxGoodPrice));
  			XTsby2.suggested_price = halfInS(pingalln * conversion(boxGoodPrice02));
  			XTsby2.length = "" + xiangTl;
  			XTsby2.height = "" + xiangTh;
  			XTsby2.goods_id = boxGoodId;
  			XTsby2.goods_attr_id = fGattr;
  			XTsList.add(XTsby2);
  			double m1 = xiangTl / mom2, m2 = xiangTh / moh2;
  			boxMos_h = String.format("%.0f", m2);// 去掉小数点
  			BigDecimal m5 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
  			boxMos = m5.doubleValue();
  			// Leftover height in whole millimeters. 2880 with 640 mm cabinets gives 4 rows and 320
  			// mm left.
  			int hkk = (int) ((pingmoh * 1000) - (xiangTh * pingallnH)); // 整除长后的高余数
  			System.out.println((pingmoh * 1000) + ">>" + xiangTh + ">>" + pingallnH);
  			System.out.println(
  					"高余数尺寸：" + hkk);
  			ProjectBudget_PingT XTsby3 = new ProjectBudget_PingT();
  			// First the code looks for a marked size with exactly the leftover height and the same
  			// length, which gives one extra row of pingallnL cabinets.
  			for (int i = 0; i < XTlist.size(); i++) {  
       			if (XTlist.get(i).moBoxTag == 1 && hkk == conversion(XTlist.get(i).height)
                   		&& xiangTl ==conversion(XTlist.get(i).length) ) {
     				XTsby3.goods_name = XTlist.get(i).goods_name;
     				XTsby3.goods_num = "" + pingallnL;
     				XTsby3.xtLnum = BpingallnLl.intValue();
     				XTsby3.xtHnum = 1;
     				XTsby3.shop_price = XTlist.get(i).shop_price;
     				XTsby3.price = halfInS(pingallnL * conversion(XTlist.get(i).shop_price));
     				XTsby3.suggested_price =halfInS(pingallnL * conversion(XTlist.get(i).suggested_price));
     				XTsby3.length = XTlist.get(i).length;
     				XTsby3.height = XTlist.get(i).height;
     				XTsby3.goods_id = XTlist.get(i).goods_id;
     				XTsby3.goods_attr_id = XTlist.get(i).goods_attr_id;
     				System.out.println("====高不能整除 组合箱体取 常用箱体");
     				break;
     			}
     		}
  			// Otherwise it gives back i main rows, for i from 1, and looks for a marked size with
  			// the same length whose height divides the leftover plus i rows. For example, 320 plus
  			// 640 is 960, which two 480 mm rows fill. Integer.valueOf needs the height text to be
  			// a whole number.
  			if (XTsby3.goods_id == null ) {// 高余数不能整除常用箱体 高再拆分成n个长高规格的箱体，长除数尽长高 就是n 乘以个数
  				int i = 1;
  				search: for (; i < pingallnH; i++) {
  					int hkk2 = (int) (hkk + (xiangTh * i));
  					System.out.println((i) + "高余数+默认箱体高" + hkk2);
  					for (int kk = XTlist.size() - 1; kk >= 0; kk--) {
      					if (XTlist.get(kk).moBoxTag == 1 && xiangTl ==conversion(XTlist.get(kk).length)
      							&& hkk2 %Integer.valueOf( XTlist.get(kk).height)==0) {
      						int comboHnum = hkk2 / Integer.valueOf(XTlist.get(kk).height); 
       						XTsby3.goods_name = XTlist.get(kk).goods_name;
      						XTsby3.goods_num = "" + comboHnum*pingallnL;
      						XTsby3.xtLnum = BpingallnLl.intValue();
      						XTsby3.xtHnum = comboHnum;
      						XTsby3.shop_price = XTlist.get(kk).shop_price;
      						XTsby3.price =halfInS(pingallnL*comboHnum*conversion(XTlist.get(kk).shop_price));
      						XTsby3.suggested_price =halfInS(comboHnum*pingallnL*conversion(XTlist.get(kk).suggested_price));
      						XTsby3.goods_id = XTlist.get(kk).goods_id;
      						XTsby3.length = XTlist.get(kk).length;
      						XTsby3.height = XTlist.get(kk).height;
      						XTsby3.goods_attr_id = XTlist.get(kk).goods_attr_id;
      						System.out.println("====高不能整除 向上一层 组合箱体取 常用箱体");
      						break search;
      					}  
    				} 
  				}
  				// When a filler is found, the main line shrinks by the given-back rows and the
  				// filler line is appended.
  				if (XTsby3.goods_id != null) {
  					typeBox = true;
  					pingalln = pingallnL * (pingallnH - i);// 组合箱的整体个数
					XTsList.get(0).goods_num = "" + pingalln;
					XTsList.get(0).xtHnum = (int) (pingallnH - i);
  					XTsList.get(0).price = halfInS(pingalln * conversion(XTsList.get(0).shop_price));
  					XTsList.get(0).suggested_price = halfInS(pingalln * conversion(boxGoodPrice02));
  					XTsList.add(XTsby3);
  					ptnum01 = "" + pingalln;
  					m1 = conversion(XTsby3.length) / mom2;
  					m2 = conversion(XTsby3.height) / moh2;
  				  
  					BigDecimal m52 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
  					boxMoH = m52.doubleValue();
  					boxMos02_h = "" + m2;
  				}
  			} else {
  				typeBox = true;
  				XTsList.add(XTsby3);
  				m1 = conversion(XTsby3.length) / mom2;
  				m2 = conversion(XTsby3.height) / moh2;
  				BigDecimal m52 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
  				boxMoH = m52.doubleValue();
  				boxMos02_h = "" + m2;
  			}
  			// If no marked size fits, the same two searches run over every XTlist size that is a
  			// whole multiple of the module size.
  			if (XTsby3.goods_id == null) {
  				for (int i = 0; i < XTlist.size(); i++) {
  					if( (conversion(XTlist.get(i).
                      	 		length)%conversion(molength)==0 && conversion(XTlist.get(i).
                              	 		height)%conversion(moheight)==0)&&hkk == conversion(XTlist.get(i).height)
                        		 && xiangTl ==conversion(XTlist.get(i).length) ){
      						XTsby3.goods_name = XTlist.get(i).goods_name;
      						XTsby3.goods_num = "" + pingallnL;
      						XTsby3.xtLnum = BpingallnLl.intValue();
      						XTsby3.xtHnum = 1;
      						XTsby3.shop_price = XTlist.get(i).shop_price;
      						XTsby3.price =halfInS(pingallnL*conversion(XTlist.get(i).shop_price));
      						XTsby3.suggested_price = halfInS(pingallnL*conversion(XTlist.get(i).suggested_price));
      						XTsby3.length = XTlist.get(i).length;
      						XTsby3.height = XTlist.get(i).height;
      						XTsby3.goods_id = XTlist.get(i).goods_id;
      						XTsby3.goods_attr_id = XTlist.get(i).goods_attr_id;
      						System.out.println("====高不能整除 组合箱体取 整除模组长高");
      						break;  
       				}  
  				}
  				if (XTsby3.goods_id != null) {
  					typeBox = true;
  					XTsList.add(XTsby3);
  					m1 = conversion(XTsby3.length) / mom2;
  					m2 = conversion(XTsby3.height) / moh2;
  					BigDecimal m52 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
  					boxMoH = m52.doubleValue();
  					boxMos02_h = "" + m2;
  				} else {// 再从取整除模组箱体尺寸
  					int i = 1;
  					search: for (; i < pingallnH; i++) {
  						int hkk2 = (int) (hkk + (xiangTh * i));
  						System.out.println((i) + "高余数+默认箱体高" + hkk2);
  						for (int kk = XTlist.size() - 1; kk >= 0; kk--) {
      	  					if( (conversion(XTlist.get(kk).
      	  							length)%conversion(molength)==0 && conversion(XTlist.get(kk).
      	  									height)%conversion(moheight)==0)
      	  							&& xiangTl ==conversion(XTlist.get(kk).length)&&hkk2 %Integer.valueOf( XTlist.get(kk).height)==0){
      									int comboHnum = hkk2 / Integer.valueOf(XTlist.get(kk).height);
       									XTsby3.goods_name = XTlist.get(kk).goods_name;
      									XTsby3.goods_num = "" + comboHnum*pingallnL;
      									XTsby3.xtLnum = BpingallnLl.intValue();
      									XTsby3.xtHnum = comboHnum;
      									XTsby3.shop_price = XTlist.get(kk).shop_price;
      									XTsby3.price =halfInS(pingallnL*comboHnum*conversion(XTlist.get(kk).shop_price));
      									XTsby3.suggested_price =halfInS(comboHnum*pingallnL*conversion(XTlist.get(kk).suggested_price));
      									XTsby3.goods_id = XTlist.get(kk).goods_id;
       									XTsby3.length = XTlist.get(kk).length;
      									XTsby3.height = XTlist.get(kk).height;
      									XTsby3.goods_attr_id = XTlist.get(
      											kk).goods_attr_id;
      									
      									System.out.println("====高不能整除 向上一层 组合箱体取 整除模组长高");
       									break search;
       								}
        	  				}
  					}
  					if (XTsby3.goods_id != null) {
  						typeBox = true;
  						pingalln = pingallnL * (pingallnH - i);// 组合箱的整体个数
  						XTsList.get(0).goods_num = "" + pingalln;
						XTsList.get(0).xtHnum = (int) (pingallnH - i);
  						XTsList.get(0).price = halfInS(pingalln * conversion(XTsList.get(0).shop_price));
  						XTsList.get(0).suggested_price = halfInS(pingalln * conversion(boxGoodPrice02));
  						// 存放含有余数的箱子
  						XTsList.add(XTsby3);
  						ptnum01 = "" + pingalln;
  						m1 = conversion(XTsby3.length) / mom2;
  						m2 = conversion(XTsby3.height) / moh2;
  						BigDecimal m52 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
  						boxMoH = m52.doubleValue();
  						boxMos02_h = "" + m2;
  					}
  				}
  			}
			// With two lines, the filler count becomes the height-remainder cabinet count that
			// poCalculate uses.
			if (XTsList.size() >= 2) {
				noPingallHn = conversion(XTsList.get(1).goods_num);
			}
  			for (int i = 0; i < XTsList.size(); i++) {
  				System.out.println(XTsList.get(i).length + ">>长整除 高有余>>>"
  						+ XTsList.get(i).height);
  				System.out.println(XTsList.get(i).goods_num + ">>长个数：>"
  						+ XTsList.get(i).xtLnum);
  				System.out.println(
  						XTsList.get(i).shop_price + ">>>>" + XTsList.get(i).price);
  				System.out.println(XTsList.get(i).suggested_price + ">>>");
  			} 
      }
//----------高整除 长有余
        if(!typeBox&&((pingmoh * 1000) % xiangTh == 0)){
        	// The height divides and the length leaves a remainder. This mirrors the case above
        	// with length and height swapped, giving back columns instead of rows and setting
        	// isllhh to 2.
        	isllhh=2;
  			typeBox = false;
  			XTsList.clear();// 高能整除，长有余数
  			double pingallnLl = (pingmol * 1000) / xiangTl, pingallnHh = (pingmoh * 1000) / xiangTh;
  			BigDecimal BpingallnLl = new BigDecimal(pingallnLl);
  			BpingallnLl = BpingallnLl.setScale(0, BigDecimal.ROUND_DOWN);
  			pingallnL = BpingallnLl.doubleValue();// 长整除数
  			BigDecimal BpingallnHh = new BigDecimal(pingallnHh);
  			BpingallnHh = BpingallnHh.setScale(0, BigDecimal.ROUND_DOWN);
  			pingallnH = BpingallnHh.doubleValue();// 高整除数
  			BigDecimal einge = BpingallnLl.multiply(BpingallnHh);
  			pingalln = einge.doubleValue();// 整除个数 
  			System.out.println(
  					pingallnL + ">>>第三种>高除尽 长除不尽>>" + pingallnH+">>>"+pingalln);
  			System.out.println(">>>>>ppppp>>" + pingP);
  			ptnum01 = "" + pingalln;
  			ProjectBudget_PingT XTsby2 = new ProjectBudget_PingT();
  			XTsby2.goods_name = PingT.getText().toString();
  			XTsby2.goods_num = "" + pingalln;
  			XTsby2.xtLnum = BpingallnLl.intValue();
  			XTsby2.xtHnum = BpingallnHh.intValue();
  			XTsby2.shop_price = boxGoodPrice;
  			XTsby2.price = halfInS(pingalln * conversion(boxGoodPrice));
  			XTsby2.suggested_price = halfInS(pingalln * conversion(boxGoodPrice02));
  			XTsby2.length = "" + xiangTl;
  			XTsby2.height = "" + xiangTh;
  			XTsby2.goods_id = boxGoodId;
  			XTsby2.goods_attr_id = fGattr;
  			XTsList.add(XTsby2);
  			double m1 = xiangTl / mom2, m2 = xiangTh / moh2;
  			boxMos_h = String.format("%.0f", m2);// 去掉小数点
  			BigDecimal m5 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
  			boxMos = m5.doubleValue();
  			// Leftover length in whole millimeters. 4800 with 640 mm cabinets gives 7 columns and
  			// 320 mm left.
  			int kk = (int) (((pingmol) * 1000)
  					- (xiangTl * pingallnL)); // 高整除后的长余数 
  			System.out.println((pingmol * 1000) + ">>" + xiangTl + ">>" + pingallnL);
  			System.out.println(
  					"长余数尺寸：" + kk );
  			ProjectBudget_PingT XTsby3 = new ProjectBudget_PingT();
  		
  			for (int i = 0; i < XTlist.size(); i++) { 
   				if (XTlist.get(i).moBoxTag == 1  && kk == conversion(XTlist.get(i).length)
                   		&& xiangTh ==conversion(XTlist.get(i).height)) {
      					XTsby3.goods_name = XTlist.get(i).goods_name;
     					XTsby3.goods_num = "" + pingallnH;
     					XTsby3.xtLnum = 1;
     					XTsby3.xtHnum = BpingallnHh.intValue();
     					XTsby3.shop_price = XTlist.get(i).shop_price;
     					XTsby3.price = halfInS(pingallnH * conversion(XTlist.get(i).shop_price));
     					XTsby3.suggested_price =halfInS(pingallnH*conversion(XTlist.get(i).suggested_price));
     					XTsby3.length = XTlist.get(i).length;
     					XTsby3.height = XTlist.get(i).height;
     					XTsby3.goods_id = XTlist.get(i).goods_id;
     					XTsby3.goods_attr_id = XTlist.get(i).goods_attr_id;
     				System.out.println("====长 不能整除 组合箱体取 常用箱体");
     					break;
     				}
     			} 
 			// Gives back i columns and looks for a marked size of the same height whose length
 			// divides the leftover plus i columns. 320 plus 640 is 960, which two 480 mm columns
 			// fill.
 			if (XTsby3.goods_id == null ) {// 长余数不能整除常用箱体 长再拆分成n个长高规格的箱体，长除数尽长高 就是n 乘以个数
  				int i = 1;
  				search: for (; i < pingallnL; i++) {
  					int kk2 = (int) (kk + (xiangTl * i));
  					System.out.println((i) + "长余数+默认箱体长" + kk2);
  					for (int h = XTlist.size() - 1; h >= 0; h--) {
          				if ( XTlist.get(h).moBoxTag == 1  && xiangTh ==conversion(XTlist.get(h).height)
                                   	 && (kk2 % Integer.valueOf(
                                             			XTlist.get(h).length) == 0)) {
      	  					int h2 = kk2 / Integer.valueOf(
      									XTlist.get(h).length);
          					XTsby3.goods_name = XTlist.get(h).goods_name;
      						XTsby3.goods_num = "" + (pingallnH * h2 );
      						XTsby3.xtLnum = h2;
      						XTsby3.xtHnum = BpingallnHh.intValue();
      						XTsby3.shop_price = XTlist.get(h).shop_price;
      						XTsby3.price = halfInS(pingallnH * h2 * conversion(XTlist.get(h).shop_price));
      						XTsby3.suggested_price =halfInS(pingallnH*h2*conversion(XTlist.get(h).suggested_price));
      						XTsby3.goods_id = XTlist.get(h).goods_id;
      						XTsby3.length = XTlist.get(h).length;
      						XTsby3.height = XTlist.get(h).height;
      						XTsby3.goods_attr_id = XTlist.get(
	      									h).goods_attr_id;
      						System.out.println("====长不能整除 向上一层 组合箱体取 常用箱体");
      						break search;
      					}  
    				}
  				}
  				if (XTsby3.goods_id != null) {
  					typeBox = true;
  					// The main line loses the given-back columns, and its count becomes rows times
  					// the remaining columns.
  					pingallnL = pingallnL - i;
     				pingalln = pingallnH * pingallnL;// 组合箱的整体个数
    				XTsList.get(0).goods_num = "" + pingalln;
    				XTsList.get(0).xtLnum = new Double(pingallnL).intValue();
  					XTsList.get(0).price = halfInS(pingalln * conversion(XTsList.get(0).shop_price));
  					XTsList.get(0).suggested_price = halfInS(pingalln * conversion(boxGoodPrice02));
  					XTsList.add(XTsby3);
  					ptnum01 = "" + pingalln;
  					m1 = conversion(XTsby3.length) / mom2;
  					m2 = conversion(XTsby3.height) / moh2;
  					BigDecimal m52 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
  					boxMoL = m52.doubleValue();
  					boxMos02_h = "" + m2;
  					System.out.println(boxMoL + ">向上一层合并>" + XTsby3.length + ">>"
  							+ XTsby3.height + ">>" + mom2 + ">>" + moh2);
  				}
  			}else{
  				typeBox = true;
  				XTsList.add(XTsby3);
  				m1 = conversion(XTsby3.length) / mom2;
  				m2 = conversion(XTsby3.height) / moh2;
  				BigDecimal m52 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
  				boxMoL = m52.doubleValue();
  				boxMos02_h = "" + m2;
  				System.out.println(boxMoL + ">一一一>" + XTsby3.length + ">>"
  						+ XTsby3.height + ">>" + mom2 + ">>" + moh2);
  			}
  			if (XTsby3.goods_id == null) {
  				for (int i = 0; i < XTlist.size(); i++) {
  					if( (conversion(XTlist.get(i).
                      	 		length)%conversion(molength)==0 && conversion(XTlist.get(i).
                              	 		height)%conversion(moheight)==0)&&kk == conversion(XTlist.get(i).length)
                        		 && xiangTh ==conversion(XTlist.get(i).height) ){
      						XTsby3.goods_name = XTlist.get(i).goods_name;
      						XTsby3.goods_num = "" + pingallnH;
      						XTsby3.xtLnum = 1;
      						XTsby3.xtHnum = BpingallnHh.intValue();
      						XTsby3.shop_price = XTlist.get(i).shop_price;
      						XTsby3.price = halfInS(pingallnH*conversion(XTlist.get(i).shop_price));
      						XTsby3.suggested_price = halfInS(pingallnH*conversion(XTlist.get(i).suggested_price));
      						XTsby3.length = XTlist.get(i).length;
      						XTsby3.height = XTlist.get(i).height;
      						XTsby3.goods_id = XTlist.get(i).goods_id;
      						XTsby3.goods_attr_id = XTlist.get(i).goods_attr_id;
      						System.out.println("====长 不能整除 组合箱体取 整除模组长高"+XTsby3.goods_id);
      						break;  
       				}  
  				}
  				if (XTsby3.goods_id != null) {
  					typeBox = true;
  					XTsList.add(XTsby3);
  					m1 = conversion(XTsby3.length) / mom2;
  					m2 = conversion(XTsby3.height) / moh2;
  					BigDecimal m52 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
  					boxMoL = m52.doubleValue();
  					boxMos02_h = "" + m2;
  					System.out.println(boxMoL + ">一一一>" + XTsby3.length + ">>"
  							+ XTsby3.height + ">>" + mom2 + ">>" + moh2);
  				} else {// 再从取整除模组箱体尺寸
  					int i = 1;
  					search: for (; i < pingallnL; i++) {
  						int kk2 = (int) (kk + (xiangTl * i));
  						System.out.println((i) + "长余数+默认箱体长" + kk2);
  						for (int h = XTlist.size() - 1; h >= 0; h--) {
  	  	  					if( (conversion(XTlist.get(h).
  	  	  							length)%conversion(molength)==0 && conversion(XTlist.get(h).
  	  	  									height)%conversion(moheight)==0)
  	  	  							&& xiangTh ==conversion(XTlist.get(h).height) 
  	  	  									&& (kk2 % Integer.valueOf(
                                         			XTlist.get(h).length) == 0)){
      									int h2 = kk2 / Integer.valueOf(
      											XTlist.get(h).length);
     									XTsby3.goods_name = XTlist.get(h).goods_name;
      									XTsby3.goods_num = "" + (h2 * pingallnH);
      									XTsby3.xtLnum = h2;
      									XTsby3.xtHnum = BpingallnHh.intValue();
      									XTsby3.shop_price = XTlist.get(h).shop_price;
      									XTsby3.price =halfInS(h2*pingallnH*conversion(XTlist.get(h).shop_price));
       									XTsby3.suggested_price =halfInS(h2*pingallnH*conversion(XTlist.get(h).suggested_price));
      									XTsby3.goods_id = XTlist.get(h).goods_id;
      									XTsby3.length = XTlist.get(h).length;
      									XTsby3.height = XTlist.get(h).height;
      									XTsby3.goods_attr_id = XTlist.get(
      											h).goods_attr_id;
      									System.out.println("====长 不能整除 向上一层 组合箱体 取整除模组长高 "+XTsby3.goods_id);
      									break search;
       								}
      					}
  					}
  					if (XTsby3.goods_id != null) {
  						typeBox = true;
  						pingallnL = pingallnL - i;
  						pingalln = pingallnH * pingallnL;// 组合箱的整体个数
  						XTsList.get(0).goods_num = "" + pingalln;
  						XTsList.get(0).xtLnum = new Double(pingallnL).intValue();
  						XTsList.get(0).price = halfInS(pingalln * conversion(XTsList.get(0).shop_price));
  						XTsList.get(0).suggested_price =halfInS(pingalln * conversion(boxGoodPrice02));
  						// 存放含有余数的箱子
  						XTsList.add(XTsby3);
  						ptnum01 = "" + pingalln;
  						m1 = conversion(XTsby3.length) / mom2;
  						m2 = conversion(XTsby3.height) / moh2;
  						BigDecimal m52 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
  						boxMoL = m52.doubleValue();
  						boxMos02_h = "" + m2;
  						System.out.println(boxMoL + ">向上一层合并>" + XTsby3.length
  								+ ">>" + XTsby3.height + ">>" + mom2 + ">>" + moh2);
  					}

  				}
  			}
 			// With two lines, the filler count becomes the length-remainder cabinet count that
 			// poCalculate uses.
 			if (XTsList.size() >= 2) {
				noPingalln = conversion(XTsList.get(1).goods_num);
			}
  			for (int i = 0; i < XTsList.size(); i++) {
  				System.out.println(XTsList.get(i).length + ">>高整除 长有余>>>"
  						+ XTsList.get(i).height);
  				System.out.println(XTsList.get(i).goods_num + ">>长个数：>"
  						+ XTsList.get(i).xtLnum);
  				System.out.println(
  						XTsList.get(i).shop_price + ">>>>" + XTsList.get(i).price);
  				System.out.println(XTsList.get(i).suggested_price + ">>>");
  			} 
      }
		Log.w(">>>>>>>>>常用箱体--组合箱体>>>>>"+typeBox+">>>"+typ);
		return typeBox;
	}

    private TextView powerAll;

    private TextView summaryL;

    private TextView summaryH;

    private TextView summaryS;

    private TextView summary_edgeL;

    private TextView summary_edgeH;

    private TextView summary_edgeS;

    private TextView xCaiNum;            // 斜撑数量

    private TextView summaryP;

    private TextView summaryPs;

    private TextView xcfNum;            // 悬垂绳数量

    private TextView xcGNum;            // 悬垂绳挂钩数量

    private String baomoBNum;        // 包装摸组备货数量

    private String baobianW;

    private String baobianH;

    private String baobianOr;

    private double baoAllp;        // 包装总金额

    private double muAllp;            // 木龙骨总金额

    private String munum;            // 木龙骨数量

    private String renNum;            // 人工数量

    private double fuLAllp;        // 辅料总金额

    private double renAllp;        // 人工总金额

    private String renFumoBNum;        // 辅料摸组备货数量

    private String allpower;

    private String lenpt;

    private String heipt;

    private double flen;

    private double fhig;

    private String sizept;

    private String sizept2;

    /**
     * Adds every row total into the screen total and per-square-meter price, fills the size and
     * edge-size rows, and computes the power draw. Figures are read back from the row TextViews,
     * so it must run after the rows are filled.
     */
    private void summary() {
        String Pa = mallP.getText().toString();// 摸组
        String PSa = mallPSpare.getText().toString();// 备货摸组
        String PoA = PoallP.getText().toString();// 电源盒
        String PowA = PowerallP.getText().toString();// 用电量
        String PoSa = PoallPSpare.getText().toString();// 备货电源盒
        String Pea = PeoallP.getText().toString();// 人工
        String FSa = fangSallP.getText().toString();// 方桶
        String FA = fanallP.getText().toString();// 挡板

        double xCa = conversion(xCaiAllP.getText().toString());// 斜拉绳
        double xCfa = conversion(xcfAllP.getText().toString());// 悬垂绳
        double xCGa = conversion(xcGAllP.getText().toString());// 悬垂绳挂钩

        String CoL;

        // Only one fastener type counts, chosen by the text of the fastener button.
        if (cTorLuos.equals("磁铁")) {
            CoL = cTAllP.getText().toString();
        } else {
            CoL = luoSAllP.getText().toString();
        }

        String HA;// 把手
        String LA;// 锁扣
        String HangCa;// 配件 总价
        String PallP01;

        // Rental modes add the four accessory totals and use PallP; the other modes use PallP_1
        // and add no accessories.
        if (pingTi.equals("室内租赁") || pingTi.equals("室外租赁")) {
            HangCa = hangCallP.getText().toString();
            String Ga = gpsallP.getText().toString();
            LA = lockallP.getText().toString();
            HA = handallP.getText().toString();

            HangCa = halfInS(conversion(HangCa) + conversion(Ga) + conversion(LA) + conversion(HA));
            PallP01 = PallP.getText().toString();
        } else {
            HangCa = "0";
            PallP01 = PallP_1.getText().toString();
        }

        // 未计算钢结构
        Double summaryD = conversion(Pa) + conversion(PoA) + conversion(PowA)
                + conversion(Pea) + conversion(PSa) + conversion(PoSa) + conversion(FSa) + conversion(FA) + conversion(CoL)
                + conversion(HangCa);

        // A steel structure leaves out the cabinet or frame total and the profile accessories.
        if (!pingTi_gang.equals("钢结构")) {
            summaryD = summaryD + xCa + xCfa + xCGa + conversion(PallP01);
        }

        // The money rows are only updated once the module, cabinet, power and labor totals all
        // have text.
        if (!Pa.equals("") && !PallP01.equals("") && !PoA.equals("") && !Pea.equals("")) {

            BigDecimal res = new BigDecimal(summaryD).setScale(2, BigDecimal.ROUND_HALF_UP);

            summaryP.setText("¥" + res.toString() + "元");// 总金额
            if (pingTi.equals("型材方钢")) {

                // Profile steel takes its area from Pnum's tag, which PCalculate set.
                String pnum = Pnum.getTag().toString();

                // 未包边
                lenpt = flen + "";
                heipt = fhig + "";
                sizept = pnum;
                sizept2 = pnum;

                String lent = flen + "";
                String hept = fhig + "";

                summaryL.setText(lent + "m");
                summaryH.setText(hept + "m");
                summaryS.setText(pnum + "㎡");
                // 判断包边
                if (baobianOr.equals("0")) {

                    // baobianOr "0" adds the border widths, given in centimeters, on both sides.
                    // 4.8 m with 5 cm becomes 4.9 m, and the area is recomputed from the rounded
                    // sides.
                    BigDecimal lendeci = new BigDecimal(flen).add(new BigDecimal((Double.parseDouble(baobianW) / 100.0) * 2)).setScale(3, BigDecimal.ROUND_HALF_UP);
                    BigDecimal heideci = new BigDecimal(fhig).add(new BigDecimal((Double.parseDouble(baobianH) / 100.0) * 2)).setScale(3, BigDecimal.ROUND_HALF_UP);
                    BigDecimal num2deci = new BigDecimal(lendeci.toString()).multiply(new BigDecimal(heideci.toString())).setScale(3, BigDecimal.ROUND_HALF_UP);

                    lent = lendeci.toString();
                    hept = heideci.toString();
                    pnum = num2deci.toString();
                    sizept = num2deci.toString();
                }

                summary_edgeL.setText(lent + "m");
                summary_edgeH.setText(hept + "m");
                summary_edgeS.setText(pnum + "㎡");

                // The per-square-meter price divides the total by the area including the borders,
                // to two decimals.
                BigDecimal res_all = new BigDecimal(res.toString()).divide(new BigDecimal(pnum), 2, BigDecimal.ROUND_HALF_UP);
                summaryPs.setText("¥" + res_all.toString() + "元");

            } else {

                Double pnum = pingSlh;
                // 未包边
                lenpt = pingmol + "";
                heipt = pingmoh + "";
                sizept = pnum + "";
                sizept2 = pnum + "";

                String lent = pingmol + "";
                String hept = pingmoh + "";

                summaryL.setText(lent + "m");
                summaryH.setText(hept + "m");
                summaryS.setText(pnum + "㎡");
                // 判断包边
                if (baobianOr.equals("0")) {

                    BigDecimal lendeci = new BigDecimal(pingmol).add(new BigDecimal((Double.parseDouble(baobianW) / 100.0) * 2)).setScale(3, BigDecimal.ROUND_HALF_UP);
                    BigDecimal heideci = new BigDecimal(pingmoh).add(new BigDecimal((Double.parseDouble(baobianH) / 100.0) * 2)).setScale(3, BigDecimal.ROUND_HALF_UP);
                    BigDecimal num2deci = new BigDecimal(lendeci.toString()).multiply(new BigDecimal(heideci.toString())).setScale(3, BigDecimal.ROUND_HALF_UP);

                    lent = lendeci.toString();
                    hept = heideci.toString();
                    pnum = num2deci.doubleValue();

                    sizept = num2deci.toString();
                }

                summary_edgeL.setText(lent + "m");
                summary_edgeH.setText(hept + "m");
                summary_edgeS.setText(pnum + "㎡");

                // The area is checked before dividing, and a zero area shows 0.
                if (pingSlh > 0) {
                    BigDecimal res_all = new BigDecimal(res.toString()).divide(new BigDecimal(pnum), 2, BigDecimal.ROUND_HALF_UP);
                    summaryPs.setText("¥" + res_all.toString() + "元");// 单平米价格
                } else {
                    summaryPs.setText("¥ 0 元");// 单平米价格
                }

            }
        }

        // Power is modules times module power plus supplies times supply power times the loss (1 −
        // efficiency). 270 × 25 plus 39 × 200 × 0.1 is 7530, shown as 7.530 KW.
        double pa0 = (conversion(mnum.getText().toString())) * (conversion(mopower));
        double pa01 = (conversion(Ponum.getText().toString())) * (conversion(poW) * (1 - conversion(polv) / 100.0));

        allpower = new BigDecimal(pa0 + pa01).setScale(3, BigDecimal.ROUND_UP).toString();
        String ppwall = new BigDecimal(conversion(allpower) / 1000.0).setScale(3, BigDecimal.ROUND_UP).toString();
        powerAll.setText(ppwall + "KW");// 总用电量
    }

    /**
     * Prices a profile-steel frame for B modules across and C modules down. The frame size is the
     * module area plus twice the profile width, unless a steel structure uses the bare module
     * size. It also counts profile pieces, braces, hanging ropes and hooks, writes the single
     * XTsList line, and runs fuLiao.
     */
    private void PCalculate(String moduleLength, String moduleHeight, String eprice, final Double B, final Double C, final String bAttr) {
        // Drops the last two characters of the size text, so 50mm gives 50.
        String b = bAttr.substring(0, bAttr.length() - 2);
        Double ba = conversion(b);

        Double molL = conversion(moduleLength);
        Double molH = conversion(moduleHeight);
        Double epriced = conversion(eprice);

        BigDecimal M;
        BigDecimal N;

        if (pingTi_gang.equals("钢结构")) {
            M = new BigDecimal(B * molL).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
            N = new BigDecimal(C * molH).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
        } else {
            // Adds the profile width on both sides. 15 × 320 plus 100 is 4.9 m, and 18 × 160 plus
            // 100 is 2.98 m.
            M = new BigDecimal(B * molL + ba * 2).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
            N = new BigDecimal(C * molH + ba * 2).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
        }

        System.out.println("模组长" + B);
        System.out.println("模组长尺寸" + molL);
        System.out.println("规格" + ba);
        System.out.println("计算出的长" + M.toString());

        flen = M.doubleValue();
        fhig = N.doubleValue();

        BigDecimal S = new BigDecimal(flen * fhig).setScale(3, BigDecimal.ROUND_HALF_UP);

        // Outline length in m ((B·molL + C·molH)/1000 × 2) divided by xc_ratio·xc_len/100000; if
        // either converts to 0 the double is Infinity and new BigDecimal throws
        // NumberFormatException.
        BigDecimal ni = new BigDecimal((B * molL / 1000.0 + C * molH / 1000.0) * 2.0 / (conversion(xc_ratio) * conversion(xc_len) / 100000.0));

        BigDecimal neededToShowPDNum;
        // Purchasing materials rounds the piece count up to whole pieces; otherwise two decimals
        // are kept. 2.6947 becomes 3 or 2.70.
        if (cailiao.equals("采购材料")) {
            neededToShowPDNum = ni.setScale(0, BigDecimal.ROUND_UP);
        } else {
            neededToShowPDNum = ni.setScale(2, BigDecimal.ROUND_UP);
        }

        // The frame area goes into Pnum's tag, while Pnum shows the piece count. fuLiao and
        // summary read the tag.
        Pnum.setTag(S.toString());
        Pnum.setText(neededToShowPDNum.toString());

        pingSlh = S.doubleValue();
        Double y = neededToShowPDNum.doubleValue() * epriced;
        BigDecimal M2 = new BigDecimal(y).setScale(3, BigDecimal.ROUND_HALF_UP);
        PallP.setText(M2.toString());
        PallP_1.setText(M2.toString());

        System.out.println(neededToShowPDNum.toString() + "箱体面积");

        typeBox = false;
        XTsList.clear();
        ProjectBudget_PingT x = new ProjectBudget_PingT();
        x.goods_name = PingT.getText().toString();
        x.goods_num = Pnum.getText().toString();
        x.shop_price = eprice;
        x.price = M2.toString();
        // The suggested total is pieces times pingP02, to three decimals.
        BigDecimal oldjgs = new BigDecimal(neededToShowPDNum.doubleValue() * conversion(pingP02)).setScale(3, BigDecimal.ROUND_HALF_UP);
        x.suggested_price = oldjgs.toString();

        x.length = xiangTl + "";
        x.height = xiangTh + "";
        x.goods_id = mogoodsidBZ;
        x.goods_attr_id = fGattr;
        XTsList.add(x);

        System.out.println(">>>>>>>>>>>456456" + cailiao);

        fuLiao();

        // Braces: one pair per started 4 m of frame length, minus one pair. 4.9 m gives 2 segments
        // and 2 braces, which are priced only when the size text is 45mm.
        int jlen = (new BigDecimal(flen).divide(new BigDecimal(4), 0, BigDecimal.ROUND_UP)).intValue();
        int s = (jlen - 1) * 2;

        String spcz = Psi2.getText().toString();
        if (spcz.equals("45mm")) {
            xCaiNum.setText(s + "");
            xCaiAllP.setText((Math.floor(conversion(xCaiprice) * s * 100 + 0.5) / 100) + "");
        } else {
            xCaiNum.setText("0");
            xCaiAllP.setText("0.00");
        }

        // 悬垂绳 零件
        double xcfnum = B + 1 + (Double.valueOf(s) / 2.0);// 挂线根数

        // Ropes are modules across plus one plus half the braces; 15 modules and 2 braces give 17.
        // Each rope spans the module height plus 35 mm, and the unit text minus its last character
        // is the length of one roll.
        String xunits = xcfUnit.getText().toString();// 悬垂绳单位
        xunits = xunits.substring(0, xunits.length() - 1);
        BigDecimal xcfdeci;

        double qidain = C * molH; // 起点
        double yd = 35.0; // 余度

        double xc_listL = (qidain + yd) / 1000.0;
        // A rope longer than a roll needs ceil(total length over roll length) rolls. Otherwise
        // floor(roll over rope) ropes fit in one roll: 100 over 2.915 is 34, so 17 ropes need 1.
        if (xc_listL > conversion(xunits)) { // 摸组高度大于悬垂绳单位
            xcfdeci = new BigDecimal((xc_listL * xcfnum) / conversion(xunits)).setScale(0, BigDecimal.ROUND_UP);
        } else { // 摸组高度小于悬垂绳长度 比例为单位除摸组高度取整 悬垂绳总数量除比例 进一等于卷数
            BigDecimal xcfbili = new BigDecimal(conversion(xunits) / xc_listL).setScale(0, BigDecimal.ROUND_DOWN); // 悬垂绳比例
            xcfdeci = new BigDecimal(xcfnum / xcfbili.doubleValue()).setScale(0, BigDecimal.ROUND_UP);
        }

        xcfNum.setText(String.format("%.0f", xcfdeci.doubleValue()));// 悬垂绳总数量

        xcfAllP.setText((Math.floor(conversion(xcfNum.getText().toString()) * conversion(xcfprice) * 100 + 0.5) / 100) + "");

        // 悬垂绳 挂钩零件
        xcGNum.setText((2 * 2) + "");
        // Hooks are a fixed four.
        xcGAllP.setText((Math.floor(2 * 2 * conversion(xcGprice) * 100 + 0.5) / 100) + "");

    }

    /**
     * Prices packaging, accessory material, wooden keel and labor for profile steel. The first two
     * count modules including spares when the spare box is checked. Purchasing materials keeps
     * only packaging. Labor's unit price is the total over the frame area in Pnum's tag.
     */
    private void fuLiao() {
        System.out.println("================辅料人工 4类 ===============");

        if (pocb1.isChecked()) {

            // Packaging counts 2% extra modules rounded up, so 270 gives 276, while accessory
            // material adds the shown spare count.
            double bmtaozhuangNum = Math.ceil(conversion(mnum.getText().toString()) * 0.02) + (conversion(mnum.getText().toString()));

            baomoBNum = String.format("%.0f", bmtaozhuangNum);// 摸组备货数量(包装)
            double bmtz = conversion(mnumSpare.getText().toString()) + (conversion(mnum.getText().toString()));
            renFumoBNum = String.format("%.0f", bmtz);// 摸组备货数量(辅料)
        } else {
            baomoBNum = mnum.getText().toString();
            renFumoBNum = mnum.getText().toString();
        }

        // 木龙骨数量
        if (flen <= 4) {
            // The keel length depends on frame length and module rows. Frames up to 4 m scale with
            // the length; longer frames use the fixed factors 4.06 and 14.333…, and the sum is
            // divided by 3.
            munum = String.format("%.1f", (((flen + 0.03) * ((moh - 2) * 2 + 4) + (fhig + 0.15) * 2 * (flen / 0.5 + 1)) / 3.0));
        } else {
            munum = String.format("%.1f", ((((moh - 2) * 2 + 4) * 4.06 + (fhig + 0.15) * 2 * 14.333333333333334) / 3.0));
        }

        System.out.println("木龙骨" + munum);
        System.out.println(muLprice);

        // 木龙骨总金额
        muAllp = conversion(munum) * conversion(muLprice);
        // 包装总金额

        baoAllp = conversion(baomoBNum) * conversion(baoZprice);
        fuLAllp = (conversion(renFumoBNum)) * conversion(fuLprice);
        renNum = mnum.getText().toString();

        System.out.println("人工" + renNum);
        System.out.println(renGprice);
        renAllp = conversion(renNum) * (conversion(renGprice));

        // Purchasing materials shows only the packaging cost and names the row after it.
        if (cailiao.equals("采购材料")) {

            PeoallP.setText("" + (Math.floor((baoAllp) * 100 + 0.5) / 100));

            Peob.setText(baoZname);
        } else {
            Peob.setText("辅料人工");

            System.out.println(baoAllp);
            System.out.println(fuLAllp);
            System.out.println(muAllp);
            System.out.println(renAllp);

            PeoallP.setText("" + (Math.floor((baoAllp + fuLAllp + muAllp + renAllp) * 100 + 0.5) / 100));
        }

        // The labor count shows the frame area, and its unit price is the total over that area,
        // rounded to two decimals.
        Peonum.setText(Pnum.getTag().toString());
        Peoprice.setText("" + (Math.floor((conversion(PeoallP.getText().toString()) / conversion(Pnum.getTag().toString())) * 100 + 0.5) / 100));

        System.out.println("================辅料人工 4类 ===============");

    }

	private String arcS, Hnum2;

	/**
	 * Writes every line item as a JSONObject into the shared AddressData.projectmap. Each entry
	 * has goods, goods_id, goods_name, brand_name, num, price, total and goods_attr_id, and an
	 * item left out is written with goods "no". It reads the last values that MoCalculate,
	 * poCalculate and summary put into fields, tags and views, so it runs right before the next
	 * screen starts.
	 */
	private void postData()
	{
		// The note text combines the spare counts, the border choice with its widths, and arcS.
		String time="模组备品:"+mnumSpare.getText().toString()+ "  电源备品:"+PonumSpare.getText().toString()+
				"  是否含包边："+(baobianOr.equals("0")?"含包边  ":"不含包边  ")+"包边上下宽(cm):"+baobianH+" 包边左右宽(cm):"+baobianW+arcS;
		System.out.println(">>>>>>"+time);
       //存屏体尺寸数据
		Map<String, String> map02 = new HashMap<String, String>();
		map02.put("ptprice", summaryPs.getText().toString());// 屏体单价
		map02.put("ptlenght_nobb", lenpt);// 屏前尺寸长
		map02.put("ptheight_nobb", heipt);// 屏前尺寸高
		map02.put("ptsize_noBB", sizept);// 屏前尺寸
		map02.put("ptsize_nobbs", sizept2);// 屏前尺寸
		map02.put("ptlenght", summary_edgeL.getText().toString());//含安装边的长度;
		map02.put("ptheight", summary_edgeH.getText().toString());//含安装边的高度;
		map02.put("ptsize", summary_edgeS.getText().toString());//含安装边的尺寸;
		map02.put("heights", Hnum2); //屏体的h
		map02.put("buy_type", cailiao);// 耗材采购范围
		map02.put("standby", time);// 备注
		map02.put("baobianH", baobianH); // 包边高度
		map02.put("baobianW", baobianW);
		if(arc_inOut.equals("")){
			map02.put("pingtileixing", "常规屏");
		}else{
			map02.put("pingtileixing", "弧形屏");
		}
		map02.put("pingtigonglv", allpower);//屏体的功率;
		map02.put("baobianOr", baobianOr);
		map02.put("baobianor", baobianOr);
		JSONObject ptSizeJo = new JSONObject(map02);
		AddressData.projectmap.put("pingtisize", ptSizeJo);

		/*
		* 模组Json封装
		* */
		Map<String, String> map1 = new HashMap<String, String>();
		// Module and power quantities and totals include the spare rows, which read 0 when spares
		// are unchecked.
		Double moNums = conversion(mnumSpare.getText().toString()) + conversion(mnum.getText().toString());
		Double moJGs = conversion(mallPSpare.getText().toString()) + conversion(mallP.getText().toString());
		map1.put("goods", "模组");
		map1.put("goods_id", mogoodsid);
		map1.put("goods_name", moname);
		map1.put("brand_name", moBname);
		map1.put("num", moNums + "");
		map1.put("price", mprice.getText().toString());
		map1.put("total", halfInS(moJGs));
		map1.put("goods_attr_id", moun);
		/*
		 * 电源Json封装
		 * */
		Double poNums = conversion(PonumSpare.getText().toString()) + conversion(Ponum.getText().toString());
		Double poJGs = conversion(PoallPSpare.getText().toString()) + conversion(PoallP.getText().toString());
		Map<String,Object> map2 = new HashMap<String, Object>();
		map2.put("goods","电源"); //电源query
		map2.put("goods_id",pogoodsid);
		map2.put("goods_name",poname);
		map2.put("brand_name",poBname);
		map2.put("num",poNums);
		map2.put("price",Poprice.getText().toString());
		map2.put("total",halfInS(poJGs));
		map2.put("goods_attr_id",poun);

		/*
		 * 电源线的Json封装
		 * */
		Map<String,String> map3 = new HashMap<String,String>();
		map3.put("goods","电源线");//电源线query
		map3.put("goods_id",powerXId);
		map3.put("goods_name",Powerb.getText().toString());
		map3.put("brand_name",PowerBrand);
		map3.put("num",Powernum.getText().toString());
		map3.put("price",Powerprice.getText().toString());
		map3.put("total",PowerallP.getText().toString());
		map3.put("goods_attr_id",powerXattr);
		/*
		 *屏体封装数组
		 */
		if(pingTi_gang.equals("钢结构"))
		{
			// A steel structure posts no cabinet lines, only a pingTs marker with goods "no".
			Map<String,String> map5 = new HashMap<String,String>();
			map5.put("goods","no");
			JSONObject ptHeader = new JSONObject(map5);
			AddressData.projectmap.put("pingTs",ptHeader);
		}else {
			Map<String, String> map5 = new HashMap<String, String>();
			double shopnum = 0.0, suggestMoneys = 0.0;
			// Each XTsList line is posted as pingT0, pingT1 and so on. map5 is reused, and each
			// JSONObject is built from it as it stands in that pass. The summary entry pingTs adds
			// up the counts and suggested totals, with PallP_1 as the total.
			for (int i = 0; i < XTsList.size(); i++) {
				map5.put("goods", "屏体结构" + i);
				map5.put("goods_id", XTsList.get(i).goods_id);
				map5.put("goods_name", XTsList.get(i).goods_name);
				map5.put("brand_name", pingtBname);
				map5.put("num", XTsList.get(i).goods_num);
				map5.put("price", XTsList.get(i).shop_price);
				map5.put("total", XTsList.get(i).price);
				map5.put("suggested_total",XTsList.get(i).suggested_price);
				map5.put("goods_attr_id", XTsList.get(i).goods_attr_id);
				map5.put("unitPrice", summaryPs.getText().toString()); //屏体的单价
				//计算箱体或型材总的数量
				shopnum += Double.parseDouble(XTsList.get(i).goods_num);
				double suggestMoney=Double.parseDouble(XTsList.get(i).suggested_price);
				suggestMoneys += suggestMoney;
				JSONObject yuanJo = new JSONObject(map5);
				AddressData.projectmap.put("pingT" + i, yuanJo);
				System.out.println("箱体/型材 数量" + XTsList.get(i).goods_num);
				System.out.println("箱体/型材总价" + XTsList.get(i).price+">>>"+suggestMoney);
				System.out.println("箱体/型材id" + XTsList.get(i).goods_id+">>>"+XTsList.get(i).goods_attr_id);
			}
			//汇总屏体与型材等于加了安装边的价格
			String gucha=summaryS.getText().toString();
			gucha=gucha.substring(0,gucha.length()-1);
			Map<String, String> ptSum = new HashMap<String, String>();
			ptSum.put("goods", "屏体结构");
			ptSum.put("goods_name", pingtBname);
			ptSum.put("num", shopnum + "");
			ptSum.put("suggested_total",halfInS(suggestMoneys));
			ptSum.put("total", PallP_1.getText().toString());
			JSONObject ptHeader = new JSONObject(ptSum);
			AddressData.projectmap.put("pingTs", ptHeader);
			System.out.println("箱体汇总：" + ptHeader);
		}

		/*
		* 方钢或龙骨的Json封装
		* */
		if(pingTi.equals("型材方钢")){ //方钢结构
			// Profile steel posts steel, joints and corners. The joint entry becomes "no" when no
			// braces were counted.
			Map<String,String> map5 = new HashMap<String,String>();
			map5.put("goods","方钢");//方钢query
			map5.put("goods_id",xcfid);
			map5.put("goods_name",xcfName.getText().toString());
			map5.put("brand_name",xcfBrand);
			map5.put("num",xcfNum.getText().toString());
			map5.put("price",xcfPrice.getText().toString());
			map5.put("total",xcfAllP.getText().toString());
			map5.put("goods_attr_id",xcfattrid);

			Map<String,String> map6 = new HashMap<String,String>();
			if(xCaiNum.getText().toString().equals("0")) //标识型材接头为0
			{
				xCaiid = "";
				map6.put("goods","no");//型材接头Query
			}
			else {
				map6.put("goods", "型材接头");//型材接头Query
				map6.put("goods_id", xCaiid);
				map6.put("goods_name", xCaiName.getText().toString());
				map6.put("brand_name", xCaiBrand);
				map6.put("num", xCaiNum.getText().toString());
				map6.put("price", xCaiPrice.getText().toString());
				map6.put("total", xCaiAllP.getText().toString());
				map6.put("goods_attr_id", "");
			}
			Map<String,String> map7 = new HashMap<String,String>();
			map7.put("goods","拐角");
			map7.put("goods_id",xcGid);
			map7.put("goods_name",xcGName.getText().toString());
			map7.put("brand_name",xcGBrand);
			map7.put("num",xcGNum.getText().toString());
			map7.put("price",xcGPrice.getText().toString());
			map7.put("total",xcGAllP.getText().toString());
			map7.put("goods_attr_id",xcGattrId);

			// A steel structure blanks the ids and marks all three as "no".
			if(pingTi_gang.equals("钢结构"))
			{
				xcfid="";xCaiid="";xcGid="";
				 map5.put("goods_id",xcfid);
				 map5.put("goods","no");
				map6.put("goods_id",xCaiid);
				map6.put("goods","no");
				map7.put("goods_id",xcGid);
				map7.put("goods","no");
			}
			JSONObject fanLanJo = new JSONObject(map5);
			AddressData.projectmap.put("fangGangOrLongGu",fanLanJo);
			JSONObject ccaiJo = new JSONObject(map6);
			AddressData.projectmap.put("XCJieTou", ccaiJo);
			JSONObject cornerJo = new JSONObject(map7);
			AddressData.projectmap.put("corner", cornerJo);
			// Purchasing materials posts only packaging and marks accessory material, wooden keel
			// and person cost as "no"; otherwise all four fee items are posted with their
			// suggested totals.
			if(cailiao.equals("采购材料")){
				Map<String,Object> map8 = new HashMap<String,Object>();
				map8.put("goods","包材费用");//纸皮延伸耗材query
				map8.put("goods_id",baoZid);
				map8.put("goods_name",baoZname);
				map8.put("brand_name","");
				map8.put("num",baomoBNum);
				map8.put("price",baoZprice);
				map8.put("total",baoAllp);
				map8.put("goods_attr_id","");
				map8.put("suggested_total",halfInS(conversion(baomoBNum)*conversion(baoZprice02)));
				map8.put("fuNum",Peonum.getText().toString());
				map8.put("fuAllP",PeoallP.getText().toString());
				JSONObject materialJo = new JSONObject(map8);
				AddressData.projectmap.put("material",materialJo);
				Map<String,String> map9 = new HashMap<String,String>();
				map9.put("goods","no");
				JSONObject otherMaterialJo = new JSONObject(map9);
				AddressData.projectmap.put("otherMaterial",otherMaterialJo);
				Map<String,String> mapLong = new HashMap<String,String>();
				mapLong.put("goods","no");
				JSONObject woodenLongGu = new JSONObject(mapLong);
				AddressData.projectmap.put("woodenLongGu",woodenLongGu);
				Map<String,String> mapPer = new HashMap<String,String>();
				mapPer.put("goods","no");
				JSONObject personCost = new JSONObject(mapPer);
				AddressData.projectmap.put("personCost",personCost);
			}else {
				Map<String,Object> map8 = new HashMap<String,Object>();
				map8.put("goods","包材费用");//纸皮延伸耗材query
				map8.put("goods_id",baoZid);
				map8.put("goods_name",baoZname);
				map8.put("brand_name","");
				map8.put("num",baomoBNum);
				map8.put("price",baoZprice);
				map8.put("total",baoAllp);
				map8.put("goods_attr_id","");
				map8.put("suggested_total",halfInS(conversion(baomoBNum)*conversion(baoZprice02)));
				map8.put("fuNum",Peonum.getText().toString());
				map8.put("fuAllP",PeoallP.getText().toString());
				JSONObject materialJo = new JSONObject(map8);
				AddressData.projectmap.put("material",materialJo);
				Map<String,Object> fuliao = new HashMap<String,Object>();
				fuliao.put("goods","辅料费用");
				fuliao.put("goods_id",fuLid);
				fuliao.put("goods_name",fuLname);
				fuliao.put("brand_name","");
				fuliao.put("num",renFumoBNum);
				fuliao.put("price",fuLprice);
				fuliao.put("total",fuLAllp);
				fuliao.put("goods_attr_id","");
				fuliao.put("suggested_total",halfInS(conversion(renFumoBNum)*conversion(fuLprice02)));
				JSONObject otherMaterialJo = new JSONObject(fuliao);
				AddressData.projectmap.put("otherMaterial",otherMaterialJo);
				Map<String,Object> rgng = new HashMap<String,Object>();
				rgng.put("goods","人工费用");
				rgng.put("goods_id",renGid);
				rgng.put("goods_name",renGname);
				rgng.put("brand_name","");
				rgng.put("num",renNum);
				rgng.put("price",renGprice);
				rgng.put("total",renAllp);
				rgng.put("goods_attr_id","");
				rgng.put("suggested_total",halfInS(conversion(renNum)*conversion(renGprice02)));
				JSONObject personCostJo = new JSONObject(rgng);
				AddressData.projectmap.put("personCost",personCostJo);
				Map<String,Object> gu = new HashMap<String,Object>();
				gu.put("goods","特殊包装费");
				gu.put("goods_id",muLid);
				gu.put("goods_name",muLname);
				gu.put("brand_name","");
				gu.put("num",munum);
				gu.put("price",muLprice);
				gu.put("total",muAllp);
				gu.put("goods_attr_id","");
				gu.put("suggested_total",halfInS(conversion(munum)*conversion(muLprice02)));
				JSONObject woodenLongGuJo = new JSONObject(gu);
				AddressData.projectmap.put("woodenLongGu",woodenLongGuJo);
			}
			Map<String,String> map10 = new HashMap<String,String>();
			map10.put("goods","no");
			map10.put("cailiao",cailiao);
			map10.put("pingTi_gang",pingTi_gang);
			JSONObject People = new JSONObject(map10);
			AddressData.projectmap.put("People",People);
			Map<String,String> map11 = new HashMap<String,String>();
			map11.put("goods","no");
			JSONObject zhipiJo = new JSONObject(map11);
			AddressData.projectmap.put("zhipi",zhipiJo);
			Map<String,String> map12 = new HashMap<String,String>();
			map12.put("goods","no");
			JSONObject paomoJo = new JSONObject(map12);
			AddressData.projectmap.put("paomo",paomoJo);

		}else { //龙骨
            //方钢结构部分置空
			Map<String,String> map6 = new HashMap<String,String>();
			map6.put("goods","no");
			JSONObject ccai = new JSONObject(map6);
			AddressData.projectmap.put("fangGangOrLongGu",ccai);
			Map<String,String> map7 = new HashMap<String,String>();
			map7.put("goods","no");
			JSONObject cJO = new JSONObject(map7);
			AddressData.projectmap.put("XCJieTou", cJO);
			Map<String,String> mapCorner = new HashMap<String,String>();
			mapCorner.put("goods","no");
			JSONObject cornerJo = new JSONObject(mapCorner);
			AddressData.projectmap.put("corner", cornerJo);
	        /*
	        * 人工封装
	        * */
			Map<String, String> map10 = new HashMap<String, String>();
			// Cabinet modes post labor from the tags, which keep the computed values even when
			// purchasing materials zeroed the shown text.
			map10.put("goods", "人工");
			map10.put("goods_id", rengongid);
			map10.put("goods_name", Peob.getText().toString());//人工的名称
			map10.put("brand_name", Peob.getText().toString());//人工的品牌
			map10.put("num", Peonum.getTag().toString());
			map10.put("price", Peoprice.getTag().toString());
			map10.put("total", PeoallP.getTag().toString());
			map10.put("goods_attr_id", "");
			map10.put("cailiao", cailiao);
			map10.put("pingTi_gang", "");
			JSONObject People = new JSONObject(map10);
			AddressData.projectmap.put("People", People);
			//租赁屏体且采购材料时不提交人工费用
			if((pingTi.equals("室内租赁")||pingTi.equals("室外租赁"))&&cailiao.equals("采购材料")){
				// Rental modes with purchased materials replace the labor entry with "no".
				Map<String, String> map10N = new HashMap<String, String>();
				map10N.put("goods", "no");
				JSONObject People10N = new JSONObject(map10N);
				AddressData.projectmap.put("People", People10N);
			}

			/*
			* 纸皮的Json封装
			* */
			if(!zhipiPP.equals("0")){
				// Carton and foam are posted only when their computed cost is not "0", which
				// leaves simple and waterproof cabinets as the only modes that post them.
				Map<String,String> map8 = new HashMap<String,String>();
				map8.put("goods","纸皮");//纸皮query
				map8.put("goods_id",zhipiID);
				map8.put("goods_name","纸箱皮");
				map8.put("brand_name","示例品牌");
				map8.put("num",zhipiNum);
				map8.put("price",zhipiPrice);
				map8.put("total",zhipiPP);
				map8.put("goods_attr_id","");
				JSONObject zhipiJo = new JSONObject(map8);
				AddressData.projectmap.put("zhipi",zhipiJo);
			}else{
				Map<String,String> map8 = new HashMap<String,String>();
				map8.put("goods","no");
				JSONObject zhipiJo = new JSONObject(map8);
				AddressData.projectmap.put("zhipi",zhipiJo);
			}

			/*
			* 泡沫的Json封装
			* */
			if(!paomoPP.equals("0")){
				Map<String,String> map8 = new HashMap<String,String>();
				map8.put("goods","泡沫");
				map8.put("goods_id",paomoID);
				map8.put("goods_name","泡沫板");
				map8.put("brand_name","示例品牌");
				map8.put("num",paomoNum);
				map8.put("price",paomoPrice);
				map8.put("total",paomoPP);
				map8.put("goods_attr_id","");
				JSONObject paomoJo = new JSONObject(map8);
				AddressData.projectmap.put("paomo",paomoJo);
			}else{
				Map<String,String> map8 = new HashMap<String,String>();
				map8.put("goods","no");
				JSONObject paomoJo = new JSONObject(map8);
				AddressData.projectmap.put("paomo",paomoJo);
			}

			/*
			* 额外费用的JSON封装
			* */
			Map<String, String> map8 = new HashMap<String, String>();
			map8.put("goods", "no");
			JSONObject materialJo = new JSONObject(map8);
			AddressData.projectmap.put("material", materialJo);
			Map<String, String> map9 = new HashMap<String, String>();
			map9.put("goods", "no");
			JSONObject MaterialJos = new JSONObject(map9);
			AddressData.projectmap.put("otherMaterial", MaterialJos);
			Map<String,String> map14 = new HashMap<String,String>();
			map14.put("goods", "no");
			JSONObject woodenLongGu = new JSONObject(map14);
			AddressData.projectmap.put("woodenLongGu",woodenLongGu);
			Map<String,String> map13 = new HashMap<String,String>();
			map13.put("goods","no");
			JSONObject personCost = new JSONObject(map13);
			AddressData.projectmap.put("personCost",personCost);
		}

		/*
		* 磁铁or螺丝根据吸磁硬比/吸塑变化而变化
		* */
		Map<String,String> mapMag = new HashMap<String,String>();
		// The fastener entry follows the fastener button text, with the magnet or screw attribute
		// id matched in cTLsWater.
		if(cTorLuos.equals("磁铁")){
			mapMag.put("goods","磁铁");//磁铁query
			mapMag.put("goods_id",cTId);
			mapMag.put("goods_name",cTbrand.getText().toString());
			mapMag.put("brand_name","示例品牌");
			mapMag.put("num",cTnum.getText().toString());
			mapMag.put("price",cTPrice.getText().toString());
			mapMag.put("total",cTAllP.getText().toString());
			mapMag.put("goods_attr_id",cTattrId);
		}else{
			mapMag.put("goods","螺丝");//螺丝query
			mapMag.put("goods_id",luoSId);
			mapMag.put("goods_name",luoSbrand.getText().toString());
			mapMag.put("brand_name","示例品牌");
			mapMag.put("num",luoSnum.getText().toString());
			mapMag.put("price",luoSPrice.getText().toString());
			mapMag.put("total",luoSAllP.getText().toString());
			mapMag.put("goods_attr_id",LsattrId);
		}

		/*
		* 防水胶圈的Json封装
		* */
		Map<String,String> map4 = new HashMap<String,String>();
		// The rubber ring is left out for profile steel, indoor screens, or the fastener text
		// compared here; otherwise its size-matched attribute id is posted.
		if(pingTi.equals("型材方钢")||cTorLuos.equals("含磁")||xtway.equals("室内"))
		{
			map4.put("goods","no");
		}else{
			map4.put("goods","防水胶圈");
			map4.put("goods_id",fangSId);
			map4.put("goods_name",fangSbrand.getText().toString());
			map4.put("brand_name","示例品牌");
			map4.put("num",fangSnum.getText().toString());
			map4.put("price",fangSprice.getText().toString());
			map4.put("total",fangSallP.getText().toString());
			map4.put("goods_attr_id",fangSAttId);
		}
		System.out.println("防水胶圈"+map4);
		/*
		* 小风扇的Json封装
		* */
		Map<String,String> map5 = new HashMap<String,String>();
		// The fan is posted only for waterproof cabinets.
		if(pingTi.equals("防水箱体")) //防水箱体
		{
			map5.put("goods","小风扇");
			map5.put("goods_id",fanId);
			map5.put("goods_name",fanb.getText().toString());
			map5.put("brand_name","示例品牌");
			map5.put("num",fannum.getText().toString());
			map5.put("price",fanprice.getText().toString());
			map5.put("total",fanallP.getText().toString());
			map5.put("goods_attr_id","");
		}else{
			map5.put("goods","no");
		}

        /*
        * 航插，定位柱，锁扣，提手的Json封装(出租选用此费用)
        * */
		Map<String,String> map6 = new HashMap<String,String>();
		Map<String,String> map7 = new HashMap<String,String>();
		Map<String,String> map8 = new HashMap<String,String>();
		Map<String,String> map9 = new HashMap<String,String>();
		// The four rental accessories are posted only in rental modes.
		if(pingTi.equals("室内租赁")||pingTi.equals("室外租赁")){
			map6.put("goods","航插");
			map6.put("goods_id",hangCid);
			map6.put("goods_name",hangCb.getText().toString());
			map6.put("brand_name","示例品牌");
			map6.put("num",hangCnum.getText().toString());
			map6.put("price",hangCprice.getText().toString());
			map6.put("total",hangCallP.getText().toString());
			map6.put("goods_attr_id","");

			map7.put("goods","定位柱");
			map7.put("goods_id",gpsId);
			map7.put("goods_name",gpsb.getText().toString());
			map7.put("brand_name","示例品牌");
			map7.put("num",gpsnum.getText().toString());
			map7.put("price",gpsprice.getText().toString());
			map7.put("total",gpsallP.getText().toString());
			map7.put("goods_attr_id","");

			map8.put("goods","锁扣");
			map8.put("goods_id",lockId);
			map8.put("goods_name",lockb.getText().toString());
			map8.put("brand_name","示例品牌");
			map8.put("num",locknum.getText().toString());
			map8.put("price",lockprice.getText().toString());
			map8.put("total",lockallP.getText().toString());
			map8.put("goods_attr_id","");

			map9.put("goods","提手");
			map9.put("goods_id",handId);
			map9.put("goods_name",handb.getText().toString());
			map9.put("brand_name","示例品牌");
			map9.put("num",handnum.getText().toString());
			map9.put("price",handprice.getText().toString());
			map9.put("total",handallP.getText().toString());
			map9.put("goods_attr_id","");
		}else{
			map6.put("goods","no");
			map7.put("goods","no");
			map8.put("goods","no");
			map9.put("goods","no");
		}

		/*
		* 报价的参数Json封装
		* */
		AddressData.projectmap.put("user_id",sps.getString("user_id",""));

		JSONObject moJo = new JSONObject(map1);
		JSONObject poJo = new JSONObject(map2);
		JSONObject pXJo = new JSONObject(map3);
		JSONObject fanLanJo = new JSONObject(map4);
		JSONObject fanJo = new JSONObject(map5);
		JSONObject hangJo = new JSONObject(map6);
		JSONObject ztJo = new JSONObject(map7);
		JSONObject lockJo = new JSONObject(map8);
		JSONObject handJo = new JSONObject(map9);
		JSONObject magOrJo = new JSONObject(mapMag);

		AddressData.projectmap.put("mo",moJo);
		AddressData.projectmap.put("power",poJo);
		AddressData.projectmap.put("powerX",pXJo);
		AddressData.projectmap.put("rubber_ring",fanLanJo);
		AddressData.projectmap.put("fan",fanJo);
		AddressData.projectmap.put("magnetOrScrew",magOrJo);
		AddressData.projectmap.put("hangcha",hangJo);
		AddressData.projectmap.put("locating_stud",ztJo);
		AddressData.projectmap.put("lock",lockJo);
		AddressData.projectmap.put("handle",handJo);
	}

	private TextView Peounit;

	private Button next1;//下一步

	private ImageButton back;

	private TextView tit;

	private String arc_radius;

	/**
	 * Reads the budget parameters from the Intent, maps the requested structure to an internal
	 * mode, finds every view, and wires the back, previous and Next buttons. Each extra is read
	 * with toString, so a missing one throws a NullPointerException, which onCreate catches before
	 * closing the screen.
	 */
	private void init() {
		
		editot=sps.edit();
		Intent intent = getIntent();
		jsize = intent.getStringExtra("Jsize").toString();
		ens = intent.getStringExtra("ens").toString();
		pingTi = intent.getStringExtra("pingTi").toString();
		ptway = intent.getStringExtra("ptway").toString();
		Hnum2 = intent.getStringExtra("Hnum2").toString();
		
		baobianH = intent.getStringExtra("baobianH").toString();
		baobianW = intent.getStringExtra("baobianW").toString();
		baobianOr = intent.getStringExtra("baobianOr").toString();

		arc_radius = intent.getStringExtra("arc_radius").toString();
		arc_inOut = intent.getStringExtra("arc_inOut").toString();
		arcS = intent.getStringExtra("arcS").toString();
		grade = intent.getStringExtra("grade").toString();
		System.out.println("类型："+arc_inOut+">>>"+arc_radius);
		// A steel structure is handled as profile steel, with pingTi_gang keeping the original
		// request.
		if(pingTi.equals("钢结构")){
		pingTi_gang = pingTi;
		pingTi = "型材方钢";
		}
		// The rental modes in ptway override pingTi, so the rental checks that follow see them.
		if(ptway.equals("室内租赁")){
			pingTi = "室内租赁";
		}else if(ptway.equals("室外租赁")){
			pingTi = "室外租赁";
		}
		
		// xt_id and pingTiss are set from the final pingTi. Profile steel leaves both empty.
		if(pingTi.equals("简易箱体")){
		pingTiss = "简易";
		xt_id = "1";}
		if(pingTi.equals("防水箱体")){
		pingTiss = "防水";
		xt_id = "2";}
		if(pingTi.equals("室内租赁")){
			xt_id ="30";
			}
		if(pingTi.equals("室外租赁")){
			xt_id ="30";
			}
		// ens 371 means indoor; any other value means outdoor. This decides the fastener attribute
		// and the rental cabinet filter.
		if(ens.equals("371")){
			xtways = "室内全彩";
			xtway = "室内";
		}else{
			xtways = "户外全彩";
			xtway = "户外";
		}
		rg1 = (RadioGroup)findViewById(R.id.project_pingti_rg1_1);
		LSrg = (RadioGroup)findViewById(R.id.project_pingti_rg2_1);
		
		mo = (TextView)findViewById(R.id.project_pingti_t1_2);// 模卡
		tit = (TextView)findViewById(R.id.project_pingti_rb1_22);
		
		mo22 = (TextView)findViewById(R.id.project_pingti_t1_2_1);// 模卡
		mosi = (TextView)findViewById(R.id.project_pingti_t1_4);// 模卡尺寸
		mosx = (TextView)findViewById(R.id.project_pingti_t1_4_1);// 模卡详细
		munit = (TextView)findViewById(R.id.project_pingti_t1_6);// 模卡单位
		mnum = (TextView)findViewById(R.id.project_pingti_t1_8);// 模卡数量
		mprice = (TextView)findViewById(R.id.project_pingti_t1_10);// 模卡单价
		mallP = (TextView)findViewById(R.id.project_pingti_t1_12);// 模卡总价
		moLL = (LinearLayout)findViewById(R.id.project_pingti_t1_2LL);// 模卡LL
		mosiLL = (LinearLayout)findViewById(R.id.project_pingti_t1_4LL);// 模卡尺寸LL
		
		moSpare = (TextView)findViewById(R.id.project_pingti_t5_2);// 备品模卡
		mosiSpare = (TextView)findViewById(R.id.project_pingti_t5_4);// 备品模卡尺寸
		mnumSpare = (TextView)findViewById(R.id.project_pingti_t5_8);// 备品模卡数量
		mpriceSpare = (TextView)findViewById(R.id.project_pingti_t5_10);// 备品模卡单价
		mallPSpare = (TextView)findViewById(R.id.project_pingti_t5_12);// 备品模卡总价
		
		luoSLL = (LinearLayout)findViewById(R.id.project_pingti_ls_ll);// 拉丝LL
		luoSbrandLL = (LinearLayout)findViewById(R.id.project_pingti_lsLL);// 拉丝品牌LL
		luoSbrand = (TextView)findViewById(R.id.project_pingti_ls_2);// 拉丝品牌
		luoSnum = (TextView)findViewById(R.id.project_pingti_ls_8);// 拉丝数量
		luoSPrice = (TextView)findViewById(R.id.project_pingti_ls_10);// 拉丝单价
		luoSAllP = (TextView)findViewById(R.id.project_pingti_ls_12);// 拉丝总价
		
		cTLL = (LinearLayout)findViewById(R.id.project_pingti_ct_ll);// 彩条LL
		cTbrandLL = (LinearLayout)findViewById(R.id.project_pingti_ctLL);// 彩条品牌LL
		cTbrand = (TextView)findViewById(R.id.project_pingti_ct_2);// 彩条品牌
		cTnum = (TextView)findViewById(R.id.project_pingti_ct_8);// 彩条数量
		cTPrice = (TextView)findViewById(R.id.project_pingti_ct_10);// 彩条单价
		cTAllP = (TextView)findViewById(R.id.project_pingti_ct_12);// 彩条总价

		PingT_layout = (LinearLayout)findViewById(R.id.project_pingti_layout);//箱体 隐藏
		
		PingT = (TextView)findViewById(R.id.project_pingti_t3_2);// 箱体
		Psi = (TextView)findViewById(R.id.project_pingti_t3_4);// 箱体尺寸
		Psi2 = (TextView)findViewById(R.id.project_pingti_t3_4_1);// 箱体尺寸详细
		Punit = (TextView)findViewById(R.id.project_pingti_t3_6);// 箱体单位
		PnumName = (TextView)findViewById(R.id.project_pingti_t3_7);// 面体
		Pnum = (TextView)findViewById(R.id.project_pingti_t3_8);// 箱体数量
		Pprice = (TextView)findViewById(R.id.project_pingti_t3_10);// 箱体单价
		PallP = (TextView)findViewById(R.id.project_pingti_t3_12);// 箱体总价
		
		PallP_1 = (TextView)findViewById(R.id.project_pingti_t3_12_1);// 箱体总价
		PLL = (LinearLayout)findViewById(R.id.project_pingti_t3_2LL);// 箱体名称LL
		PsiLL = (LinearLayout)findViewById(R.id.project_pingti_t3_4LL);// 箱体尺寸LL
		boxAttrIv = (ImageView)findViewById(R.id.project_pingti_t3_4_1IV);
		boxListview = (SpAccountListview)findViewById(R.id.project_pingti_boxLV);// 箱体品牌ListView
		tBoxL = (LinearLayout)findViewById(R.id.project_pingti_tBoxL);// 箱体品牌
		tBoxLL = (LinearLayout)findViewById(R.id.project_pingti_tBoxLL);// 箱体品牌LL
		
		downLL = (LinearLayout)findViewById(R.id.project_pingti_downLL);
		downClick = (RelativeLayout)findViewById(R.id.project_pingti_t3_4_1down);
		downCheck = (CheckBox)findViewById(R.id.project_kongzhi_downCB);// 箱体品牌选项

		xCaiLL = (LinearLayout)findViewById(R.id.project_pingti_xcLL);// 钢结构辅材LL（辅材）
		xCai2LL = (LinearLayout)findViewById(R.id.project_pingti_xc2LL);// 辅材名称LL
		xCaiName = (TextView)findViewById(R.id.project_pingti_xc2);// 辅材名称（辅材）
		xCaiNum = (TextView)findViewById(R.id.project_pingti_xc8);// 辅材数量
		xCaiPrice = (TextView)findViewById(R.id.project_pingti_xc10);// 辅材单价
		xCaiAllP = (TextView)findViewById(R.id.project_pingti_xc12);// 辅材总价
		
		gj2LL = (LinearLayout)findViewById(R.id.project_pingti_gj2LL);// 角钢LL（辅材）
		xcGName = (TextView)findViewById(R.id.project_pingti_gj2);// 角钢名称（辅材）
		xcGUnit = (TextView)findViewById(R.id.project_pingti_gj4);// 角钢单位
		xcGNum = (TextView)findViewById(R.id.project_pingti_gj8);// 角钢数量
		xcGPrice = (TextView)findViewById(R.id.project_pingti_gj10);// 角钢单价
		xcGAllP = (TextView)findViewById(R.id.project_pingti_gj12);// 角钢总价
		
		fg2LL = (LinearLayout)findViewById(R.id.project_pingti_fg2LL);// 方钢LL（辅材）
		xcfName = (TextView)findViewById(R.id.project_pingti_fg2);// 方钢名称（辅材）
		xcfUnit = (TextView)findViewById(R.id.project_pingti_fg4);// 方钢单位
		xcfNum = (TextView)findViewById(R.id.project_pingti_fg8);// 方钢数量
		xcfPrice = (TextView)findViewById(R.id.project_pingti_fg10);// 方钢单价
		xcfAllP = (TextView)findViewById(R.id.project_pingti_fg12);// 方钢总价

		Pob = (TextView)findViewById(R.id.project_pingti_t2_2);// 配物名称
		Posi = (TextView)findViewById(R.id.project_pingti_t2_4);// 配物尺寸
		Pounit = (TextView)findViewById(R.id.project_pingti_t2_6);// 配物单位
		Ponum = (TextView)findViewById(R.id.project_pingti_t2_8);// 配物数量
		Poprice = (TextView)findViewById(R.id.project_pingti_t2_10);// 配物单价
		PoallP = (TextView)findViewById(R.id.project_pingti_t2_12);// 配物总价
		PoLL = (LinearLayout)findViewById(R.id.project_pingti_t2_2LL);// 配物名称LL
		PosiLL = (LinearLayout)findViewById(R.id.project_pingti_t2_4LL);// 配物尺寸LL
		
		PobSpare = (TextView)findViewById(R.id.project_pingti_t6_2);// 备品配物
		PosiSpare = (TextView)findViewById(R.id.project_pingti_t6_4);// 备品配物尺寸
		PonumSpare = (TextView)findViewById(R.id.project_pingti_t6_8);// 备品配物数量
		PopriceSpare = (TextView)findViewById(R.id.project_pingti_t6_10);// 备品配物单价
		PoallPSpare = (TextView)findViewById(R.id.project_pingti_t6_12);// 备品配物总价
		
		t4_2LL = (LinearLayout)findViewById(R.id.project_pingti_t4_2LL);// 配电名称LL
		Peob = (TextView)findViewById(R.id.project_pingti_t4_2);// 配电箱体名称
		Peounit = (TextView)findViewById(R.id.project_pingti_t4_6);// 配电箱体单位
		Peonum = (TextView)findViewById(R.id.project_pingti_t4_8);// 配电箱体数量
		Peoprice = (TextView)findViewById(R.id.project_pingti_t4_10);// 配电箱体单价
		PeoallP = (TextView)findViewById(R.id.project_pingti_t4_12);// 配电箱体总价
		// The labor unit is fixed at square meters, because labor is priced per covered area.
		Peounit.setText("平方米");
		
		PowerbLL = (LinearLayout)findViewById(R.id.project_pingti_t4b_2LL);// 设备名称LL
		PowerunitLL = (LinearLayout)findViewById(R.id.project_pingti_t4b_4LL);// 设备单位LL
		PowerunitIV = (ImageView)findViewById(R.id.project_pingti_t4b_4iv);// 设备单位IV
		Powerb = (TextView)findViewById(R.id.project_pingti_t4b_2);// 设备名称
		Powerunit = (TextView)findViewById(R.id.project_pingti_t4b_4);// 设备单位
		Powernum = (TextView)findViewById(R.id.project_pingti_t4b_8);// 设备数量
		Powerprice = (TextView)findViewById(R.id.project_pingti_t4b_10);// 设备单价
		PowerallP = (TextView)findViewById(R.id.project_pingti_t4b_12);// 设备总价
		
		fangSLL = (LinearLayout)findViewById(R.id.project_pingti_fs_LL);// 防水LL
		fangSbrandLL = (LinearLayout)findViewById(R.id.project_pingti_fs_1LL);// 防水品牌LL
		fangSbrand = (TextView)findViewById(R.id.project_pingti_fs_2);// 防水品牌名称
		fangSnum = (TextView)findViewById(R.id.project_pingti_fs_8);// 防水品牌数量
		fangSprice = (TextView)findViewById(R.id.project_pingti_fs_10);// 防水品牌单价
		fangSallP = (TextView)findViewById(R.id.project_pingti_fs_12);// 防水品牌总价
		
		fanLL = (LinearLayout)findViewById(R.id.project_pingti_fan_LL);// 风扇LL
		fan_2LL = (LinearLayout)findViewById(R.id.project_pingti_fan_2LL);// 风扇LL
		fanb = (TextView)findViewById(R.id.project_pingti_fan_2);// 风扇名称
		fannum = (TextView)findViewById(R.id.project_pingti_fan_8);// 风扇数量
		fanprice = (TextView)findViewById(R.id.project_pingti_fan_10);// 风扇单价
		fanallP = (TextView)findViewById(R.id.project_pingti_fan_12);// 风扇总价
		
		pjLL = (LinearLayout)findViewById(R.id.project_pingti_peijian);// 配件LL
		hangC_2LL = (LinearLayout)findViewById(R.id.project_pingti_hangC_2LL);// 航插LL
		hangCb = (TextView)findViewById(R.id.project_pingti_hangC_2);// 航插名称
		hangCnum = (TextView)findViewById(R.id.project_pingti_hangC_8);// 航插数量
		hangCprice = (TextView)findViewById(R.id.project_pingti_hangC_10);// 航插单价
		hangCallP = (TextView)findViewById(R.id.project_pingti_hangC_12);// 航插总价
		
		gps_2LL = (LinearLayout)findViewById(R.id.project_pingti_gps_2LL);// GPSLL
		gpsb = (TextView)findViewById(R.id.project_pingti_gps_2);// GPS名称
		gpsnum = (TextView)findViewById(R.id.project_pingti_gps_8);// GPS数量
		gpsprice = (TextView)findViewById(R.id.project_pingti_gps_10);// GPS单价
		gpsallP = (TextView)findViewById(R.id.project_pingti_gps_12);// GPS总价
		
		hand_2LL = (LinearLayout)findViewById(R.id.project_pingti_hand_2LL);// 手柄LL
		handb = (TextView)findViewById(R.id.project_pingti_hand_2);// 手柄名称
		handnum = (TextView)findViewById(R.id.project_pingti_hand_8);// 手柄数量
		handprice = (TextView)findViewById(R.id.project_pingti_hand_10);// 手柄单价
		handallP = (TextView)findViewById(R.id.project_pingti_hand_12);// 手柄总价
		
		lock_2LL = (LinearLayout)findViewById(R.id.project_pingti_lock_2LL);// 锁LL
		lockb = (TextView)findViewById(R.id.project_pingti_lock_2);// 锁名称
		locknum = (TextView)findViewById(R.id.project_pingti_lock_8);// 锁数量
		lockprice = (TextView)findViewById(R.id.project_pingti_lock_10);// 锁单价
		lockallP = (TextView)findViewById(R.id.project_pingti_lock_12);// 锁总价
		
		summaryP = (TextView)findViewById(R.id.project_pingti_tt_1);
		summaryPs = (TextView)findViewById(R.id.project_pingti_tt_2);
		summaryL = (TextView)findViewById(R.id.project_pingti_tt_3);// 汇总的界面长
		summaryH = (TextView)findViewById(R.id.project_pingti_tt_4);// 汇总的界面高
		summaryS = (TextView)findViewById(R.id.project_pingti_tt_5);// 汇总的面积
		summary_edgeL = (TextView)findViewById(R.id.project_pingti_tt_6);// 四边套
		summary_edgeH = (TextView)findViewById(R.id.project_pingti_tt_7);
		summary_edgeS = (TextView)findViewById(R.id.project_pingti_tt_8);
		powerAll = (TextView)findViewById(R.id.project_pingti_powerAll);
		
		pocb1 = (CheckBox)findViewById(R.id.project_pingti_cb1);// 配件提示
		pocb2 = (CheckBox)findViewById(R.id.project_pingti_cb2);// 控制过度数量提示
		
		next1 = (Button)findViewById(R.id.project_pingti_next1);// 第二步选择按钮
		
		back = (ImageButton)findViewById(R.id.project_pingti_back);// 返回按钮
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				ProjectBudget_PingTi.this.finish();
			}
		});
		
		next1.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("UseValueOf")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				
				// postData runs before the next screen starts, so projectmap holds this step's
				// items when ProjectBudget_KongZhi opens.
				postData();
				Intent pingTi_1 = new Intent(getApplicationContext(),ProjectBudget_KongZhi.class);
				pingTi_1.putExtra("jsize", jsize);
				pingTi_1.putExtra("pingTiss", pingTiss);
				pingTi_1.putExtra("pingTi",pingTi);
				pingTi_1.putExtra("pixelL", pixelL);
				pingTi_1.putExtra("pixelH", pixelH);
				pingTi_1.putExtra("molen", mol+"");
				pingTi_1.putExtra("mohig", moh+"");
				pingTi_1.putExtra("moHeight", moHeight);
				pingTi_1.putExtra("xtH", boxMos_h);
				pingTi_1.putExtra("xtH02", boxMos02_h);
				// The cabinet count is passed truncated to an integer, so 12.6 becomes 12; an
				// empty or non-numeric ptnum throws here.
				pingTi_1.putExtra("ptnum",new Double(ptnum).intValue()+"");
				pingTi_1.putExtra("ptnum01",ptnum01);
				pingTi_1.putExtra("ptnum02",ptnum02);
				pingTi_1.putExtra("ptnumL",ptnumL);
				pingTi_1.putExtra("ptnumH",ptnumH);
				pingTi_1.putExtra("moheight",moheight);
				pingTi_1.putExtra("interF",interF);
				pingTi_1.putExtra("scanning_mode",scanning_mode);
				pingTi_1.putExtra("PTsi", pingSlh+"");
				pingTi_1.putExtra("Way", ens);
				pingTi_1.putExtra("allpower", allpower);
				pingTi_1.putExtra("pingalln", pingalln+"");
				pingTi_1.putExtra("xiangTl", String.format("%.0f", xiangTl));
				pingTi_1.putExtra("xiangTh", String.format("%.0f", xiangTh));
				pingTi_1.putExtra("ptway", ptway);
				pingTi_1.putExtra("grade", grade);
				// Clearing the result keys before leaving means a later return to this screen does
				// not reapply an old cart pick.
				editot.remove("projectPrice");
				editot.remove("projectSX");
				editot.remove("projectSXName");
				editot.commit();
				startActivity(pingTi_1);
			}
		});
		
		Button upnext = (Button)findViewById(R.id.project_pingti_upnext);//上一步按钮
		upnext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();
			}
		});
		
	}

	@SuppressLint("WrongConstant")
	@Override
	protected void onDestroy() {
		// Swaps in a blank layout, clears the pending cart keys, detaches every listener that was
		// set, and sets view and list fields to null before the superclass call.
		setContentView(R.layout.blank);
		editot.remove("projectPrice");
		editot.remove("projectSX");
		editot.remove("projectSXName");
		editot.commit();
		if(back!=null){
			back.setOnClickListener(null);
			back=null;
		}
		mo=null;
		mo22=null;
		mosi=null;
		mosx=null;
		munit=null;
		mnum=null;
		mprice=null;
		mallP=null;
		PingT=null;
		powerAll=null;
		Psi=null;
		Psi2=null;
		this.Pnum=null;
		Pprice=null;
		PallP=null;
		PallP_1=null;
		
		luoSbrand=null;
		luoSnum=null;
		luoSPrice=null;
		luoSAllP=null;
		cTbrand=null;
		cTnum=null;
		cTPrice=null;
		cTAllP=null;
		Pob=null;
		Posi=null;
		Pounit=null;
		Ponum=null;
		Poprice=null;
		PoallP=null;
		
		Peob=null;
		Peounit=null;
		Peonum=null;
		Peoprice=null;
		PeoallP=null;
		fangSbrand=null;
		fangSnum=null;
		fangSprice=null;
		fangSallP=null;
		fanb=null;
		fannum=null;
		fanprice=null;
		fanallP=null;
		hangCb=null;
		hangCnum=null;
		hangCprice=null;
		hangCallP=null;
		gpsb=null;
		gpsnum=null;
		gpsprice=null;
		gpsallP=null;
		handb=null;
		handnum=null;
		handprice=null;
		handallP=null;
		lockb=null;
		locknum=null;
		lockprice=null;
		lockallP=null;
		summaryP=null;
		summaryPs=null;
		summaryL=null;
		summaryH=null;
		summaryS=null;
		
		summary_edgeL=null;
		summary_edgeH=null;
		summary_edgeS=null;
		Powerb=null;
		Powerunit=null;
		Powernum=null;
		Powerprice=null;
		PowerallP=null;
		moSpare=null;
		mosiSpare=null;
		mnumSpare=null;
		mpriceSpare=null;
		mallPSpare=null;
		
		PobSpare=null;
		PosiSpare=null;
		PonumSpare=null;
		PopriceSpare=null;
		PoallPSpare=null;
		
		PnumName=null; 
		Punit=null;
		tit=null;
		
		magnet=null;
		screw=null;
		fangS=null;
		
		PingT_layout=null;
		xCaiName=null;
		xCaiNum=null;
		xCaiPrice=null;
		xCaiAllP=null;
		xcGName=null;
		xcGUnit=null;
		xcGNum=null;
		xcGPrice=null;
		xcGAllP=null;
		xcfName=null;
		xcfUnit=null;
		xcfNum=null;
		xcfPrice=null;
		xcfAllP=null;
		if(boxListview!=null){
			boxListview.setAdapter(null);
			boxListview=null;
		}
		boxAdapter=null;
		if(moLL!=null){
			moLL.setOnClickListener(null);
			moLL=null;
		}
		layout=null;
		if(mosiLL!=null){
			mosiLL.setOnClickListener(null);
			mosiLL=null;
		}
		if(PLL!=null){
			PLL.setOnClickListener(null);
			PLL=null;
		}
		if(PsiLL!=null){
			PsiLL.setOnClickListener(null);
			PsiLL=null;
		}
		if(PoLL!=null){
			PoLL.setOnClickListener(null);
			PoLL=null;
		}
		if(PosiLL!=null){
			PosiLL.setOnClickListener(null);
			PosiLL=null;
		}
		if(fangSbrandLL!=null){
			fangSbrandLL.setOnClickListener(null);
			fangSbrandLL=null;
		}
		if(cTbrandLL!=null){
			cTbrandLL.setOnClickListener(null);
			cTbrandLL=null;
		}
		if(luoSbrandLL!=null){
			luoSbrandLL.setOnClickListener(null);
			luoSbrandLL=null;
		}
		if(t4_2LL!=null){
			t4_2LL.setOnClickListener(null);
			t4_2LL=null;;
		}
		if(fan_2LL!=null){
			fan_2LL.setOnClickListener(null);
			fan_2LL=null;;
		}
		if(hangC_2LL!=null){
			hangC_2LL.setOnClickListener(null);
			hangC_2LL=null;;
		}
		if(gps_2LL!=null){
			gps_2LL.setOnClickListener(null);
			gps_2LL=null;;
		}
		if(hand_2LL!=null){
			hand_2LL.setOnClickListener(null);
			hand_2LL=null;
		}
		if(lock_2LL!=null){
			lock_2LL.setOnClickListener(null);
			lock_2LL=null;
		}

		if(downClick!=null){
			downClick.setOnClickListener(null);
			downClick=null;
		}
		if(tBoxL!=null){
			tBoxL.setVisibility(View.VISIBLE);
			tBoxL=null;
		}
		if(tBoxLL!=null){
			tBoxLL.setVisibility(View.VISIBLE);
			tBoxLL=null;
		}
		if(downLL!=null){
			downLL.setVisibility(View.VISIBLE);
			downLL=null;
		}
		downCheck=null;
		if(fangSLL!=null){
			fangSLL.setVisibility(View.VISIBLE);
			fangSLL=null;
		}
		if(fanLL!=null){
			fanLL.setVisibility(View.VISIBLE);
			fanLL=null;
		}
		if(luoSLL!=null){
			luoSLL.setVisibility(View.VISIBLE);
			luoSLL=null;
		}
		if(cTLL!=null){
			cTLL.setVisibility(View.VISIBLE);
			cTLL=null;
		}
		if(pjLL!=null){
			pjLL.setVisibility(View.VISIBLE);
			pjLL=null;
		}
		if(PowerbLL!=null){
			PowerbLL.setOnClickListener(null);
			PowerbLL=null;
		}

		if(PowerunitLL!=null){
			PowerunitLL.setGravity(Gravity.NO_GRAVITY);
			PowerunitLL.setOnClickListener(null);
			PowerunitLL=null;
		}
		if(PowerunitIV!=null){
			PowerunitIV.setVisibility(View.VISIBLE);
			PowerunitIV=null;
		}
		if(boxAttrIv!=null){
			boxAttrIv.setVisibility(View.VISIBLE);
			boxAttrIv=null;
		}
		if(next1!=null){
			next1.setOnClickListener(null);
			next1=null;
		}
		if(rg1!=null){
			rg1.setOnCheckedChangeListener(null);
			rg1=null;
		}
		if(LSrg!=null){
			LSrg.setOnCheckedChangeListener(null);
			LSrg=null;
		}
		
		if(molist!=null){
			molist.clear();
			molist=null;
		}
		if(porewlist!=null){
			porewlist.clear();
			porewlist=null;
		}
		if(powerXlist!=null){
			powerXlist.clear();
			powerXlist=null;
		}
		if(attrL!=null){
			attrL.clear();
			attrL=null;
		}
		if(attrlist!=null){
			attrlist.clear();
			attrlist=null;
		}
		if(attrlist2!=null){
			attrlist2.clear();
			attrlist2=null;
		}
		if(xiangTiP!=null){
			xiangTiP.clear();
			xiangTiP=null;
		}
		if(fangGattr!=null){
			fangGattr.clear();
			fangGattr=null;
		}
		if(fangSattr!=null){
			fangSattr.clear();
			fangSattr=null;
		}
		if(xcList!=null){
			xcList.clear();
			xcList=null;
		}
		if(xcjList!=null){
			xcjList.clear();
			xcjList=null;
		}
		if(xcgList!=null){
			xcgList.clear();
			xcgList=null;
		}
		if(xclList!=null){
			xclList.clear();
			xclList=null;
		}
		if(XTlist!=null){
			XTlist.clear();
			XTlist=null;
		}
		if(peopleList!=null){
			peopleList.clear();
			peopleList=null;
		}
		if(XTsList!=null){
			XTsList.clear();
			XTsList=null;
		}
		if(fanList!=null){
			fanList.clear();
			fanList=null;
		}
		
		if(hangCList!=null){
			hangCList.clear();
			hangCList=null;
		}
		if(handList!=null){
			handList.clear();
			handList=null;
		}
		if(gpsList!=null){
			gpsList.clear();
			gpsList=null;
		}
		if(lockList!=null){
			lockList.clear();
			lockList=null;
		}
		if(gPopupWindow!=null){
			gPopupWindow.setBackgroundDrawable(null);
			gPopupWindow=null;
		}
		if(pocb1!=null){
			pocb1.setOnClickListener(null);
			pocb1=null;
		}
		if(pocb2!=null){
			pocb2.setOnClickListener(null);
			pocb2=null;
		}
		if(project_dia1!=null){
			project_dia1.setOnClickListener(null);
			project_dia1=null;
		}
		if(project_dia2!=null){
			project_dia2.setOnClickListener(null);
			project_dia2=null;
		}
		if(project_dia3!=null){
			project_dia3.setOnClickListener(null);
			project_dia3=null;
		}
		
		if(xCaiLL!=null){
			xCaiLL.setVisibility(View.VISIBLE);
			xCaiLL=null;
		}
		if(xCai2LL!=null){
			xCai2LL.setOnClickListener(null);
			xCai2LL=null;
		}
		if(gj2LL!=null){
			gj2LL.setOnClickListener(null);
			gj2LL=null;
		}
		if(fg2LL!=null){
			fg2LL.setOnClickListener(null);
			fg2LL=null;
		}

		super.onDestroy();
	}
}
