package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.BaseActivity;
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

/**
 * Screen-body budget page. It requests module, power supply, box and accessory options for the
 * chosen grade and point spacing, fills the option lists, then hands off to data().
 */
@SuppressLint("ShowToast")
public class ProjectBudget_PingTi extends BaseActivity {
    private List<ProjectBudget_PingTiBr> molist;
	private List<ProjectBudget_PingTiPower> porewlist,powerXlist;
	private List<ProjectBudget_PingT> XTlist,XT_list,XTsList,XTList_zl;
	private List<ProjectBudget_PingTAttr> attrlist,attrlist2,xiangTiP,fangGattr,fangSattr;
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
	private String pingTi;
	private String renGid, renGname, renGprice, renGprice02;
	private String fuLid, fuLname, fuLprice, fuLprice02;
	private String baoZid,baoZname, baoZprice, baoZprice02;
	private String muLid,muLname,muLprice,muLprice02;
	private String xtway;
	private String ptway;
	private String scanning_mode;
	private String commonBox1,commonBox2,commonBox3,commonBox4,commonBox5,commonBox6;
	private String width,length,area;//宽，长,面积
	/**
	 * Starts empty, so the request sends an empty xt_id parameter unless it is set first.
	 */
	private String xt_id ="";
	private String grade;//模组等级
	/**
	 * The paper and foam price and id stay "0" when the server returns null for "zhipi" or
	 * "paomo".
	 */
	private String zhipiPrice  = "0"; //纸皮价格
	private String zhipiID  = "0"; //纸皮id
	private String paomoPrice  = "0"; //泡沫价格
	private String paomoID  = "0"; //泡沫id
	
	private String ens;
	private String jsize;//模组点间距
	
	private LinearLayout pjLL;
	private String national_standard;
	/**
	 * Sends the budget query and parses the reply on the main thread. Any missing key or empty
	 * array in the reply is caught below, which closes the page.
	 */
	private void jsonDA() {
        // A missing stored user_id is sent as an empty value, and a missing CityId is sent as "0".
        String dl = AddressData.URLhead + "?c=susuans&a=get_mozu_brand_new&point_spacing=" + jsize + "&cat_id=" + ens + "&user_id=" + sps.getString("user_id", "") + "&xt_id=" + xt_id + "&supplier_id=" + AddressData.Store_id + "&grade=" + grade+"&cityid="+prefCityIds.getString("CityId", "0");
        System.out.println("屏体预算：" + dl);
		JsonObjectRequest  jor = new JsonObjectRequest(Request.Method.GET, dl, null, new Response.Listener<JSONObject>() {
			@SuppressLint("ShowToast")
			@Override
			public void onResponse(JSONObject jobj) {
				// Every list is rebuilt on each response, so a repeated request replaces the old
				// options instead of appending to them.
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
					JSONObject	jb =jobj.getJSONObject("data");
					JSONArray molist_intro = jb.getJSONArray("list");//模组
					JSONArray pwlist_power = jb.getJSONArray("dianyuan");//电源
					JSONArray pwlist_power_x = jb.getJSONArray("dianyuan_xian");//电源线
					JSONArray accList_list =jb.getJSONArray("pingfang");//螺母，螺杆配件
					magnet = jb.getJSONArray("magnet");//磁石
					screw = jb.getJSONArray("screw");//包装配件
					JSONObject zhuanzixuanze = jb.getJSONObject("rengong_fuliao");
					
					// org.json's getString gives the text "null" for a JSON null. This check tells
					// a null field apart from a real array before getJSONArray is called.
					if(!(jb.getString("zhibaos").equals("null"))){//纸箱
						JSONArray  zhibaos = jb.getJSONArray("zhibaos");
						// The first entry with is_local "1" is used; if none has it, entry 0 is
						// used. An empty array makes getJSONObject(0) throw, which ends in the
						// catch block.
						int zhibao = 0;
							for (int i = 0; i < zhibaos.length(); i++) {
								if (zhibaos.getJSONObject(i).getString("is_local").equals("1")) {
									zhibao = i;
									break;
								}
							}
						Map<String, String> zhibaoMap=new HashMap<>();
							zhibaoMap.put("zhibao_goods", zhibaos.getJSONObject(zhibao).getString("goods_name"));
							zhibaoMap.put("zhibao_goods_id", zhibaos.getJSONObject(zhibao).getString("goods_id"));
							zhibaoMap.put("zhiBPrice", zhibaos.getJSONObject(zhibao).getString("shop_price"));
							zhibaoMap.put("zhiBnum", "0");
						JSONObject zhibaoJson=new JSONObject(zhibaoMap);
						AddressData.projectmap.put("zhibaoprice",zhibaoJson);
					}
					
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
					
					// Only entries whose "grade" equals the name returned by gradeChioce are kept.
					// The power supply, power cable and fan lists are filtered the same way.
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
							
							String guige= molist_intro.getJSONObject(i).getString("guige1");
							// In rental mode, rental modules rank 1 and regular modules rank 2.
							// Otherwise rental modules are dropped and regular modules rank 1. Any
							// other guige1 text leaves the bean's own value in place.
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
								
							molist.add(pb);
						}	
					}
					// return is needed after finish(). Without it the rest of the parsing and
					// data() would still run on an empty module list.
					if(molist.size()==0){
						Toast.makeText(ProjectBudget_PingTi.this, "提示：暂无符合条件的模组，请联系客服！", Toast.LENGTH_LONG).show();
						finish();
						return;
					}
					// The sort is ascending by guige1, so in rental mode rental modules come
					// first. Collections.sort is stable, so server order is kept within the same
					// rank.
					Collections.sort(molist, new Comparator<ProjectBudget_PingTiBr>() {
						 public int compare(ProjectBudget_PingTiBr arg0, ProjectBudget_PingTiBr arg1) {
						  return arg0.guige1-arg1.guige1;
						 }
						});
					
					// All four of "rengong", "fuliao", "baozhuangfei" and "mulonggu" must be
					// present. A missing one throws and closes the page.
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
							// An empty efficiency ratio falls back to "90%".
							if(efficiency_ratio.equals("")) efficiency_ratio = "90%";
							pb.efficiency_ratio =efficiency_ratio;
							porewlist.add(pb);
						}	
					}
					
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
							// length is parsed to a number here so the list below can be sorted
							// numerically rather than by text.
							pb.length = conversion(pwlist_power_x.getJSONObject(i).getString("length"));
							pb.attr_price = pwlist_power_x.getJSONObject(i).getString("attr_price");
							pb.attr_value =pwlist_power_x.getJSONObject(i).getString("attr_value");
							pb.goods_attr_id =pwlist_power_x.getJSONObject(i).getString("goods_attr_id");
							powerXlist.add(pb);
						}	
					}
					
					// Power cables are sorted from shortest to longest.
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
					// The magnet array must not be empty, because entry 0 is the fallback and is
					// read right after the loop.
					for (int i = 0; i < magnet.length(); i++) {
							if (magnet.getJSONObject(i).getString("is_local").equals("1")) {
									magN = i;
									break;
							}
					}			
					JSONArray Lnut_attr =null;
					// A "null" attr is passed on as a Java null rather than an empty array.
					if (!magnet.getJSONObject(magN).getString("attr").equals("null")) {
						Lnut_attr = magnet.getJSONObject(magN).getJSONArray("attr");// 螺母配件
					}
					// The first argument tells cTLsWater which item this is: 1 here, 2 for screws,
					// 3 for correction pieces.
					cTLsWater(1, magnet.getJSONObject(magN).getString("goods_name"), magnet.getJSONObject(magN).getString("goods_id"), magnet.getJSONObject(magN).getString("efficiency_ratio"), magnet.getJSONObject(magN).getString("shop_price"), Lnut_attr);
					
					int screwN=0;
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
				    	// Unlike magnets and screws, attr is read here without a "null" check. A
				    	// null attr throws and closes the page.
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
						// fanI is an index into the filtered fanList, not into the raw "fengshan"
						// array. If no fan matches the grade, fan() gets 0 with an empty list.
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
						// With no rental accessories, the accessory section is hidden and the four
						// lists stay empty.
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
		                // Each default index is 0 when no entry is marked is_local "1".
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
								pb.moBoxTag = 1;
								List<Map<String, String>> list = new ArrayList<Map<String, String>>();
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
						if(pingTi.equals("简易箱体") || pingTi.equals("防水箱体")){ //选材箱体
							if (!(jb.getString("xiangti").equals("null"))) {
								JSONArray jarr = jb.getJSONArray("xiangti");
								for (int i = 0; i < jarr.length(); i++) {
									// Boxes without attributes are skipped entirely, so they never
									// reach XT_list.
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
		                                // Every attribute map built from box entries carries isTag
		                                // "5".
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
									// Only boxes whose guige equals the chosen xtway are kept.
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
						// This check runs only in the two box branches, not for "型材方钢". It does
						// not return, so after finish() parsing continues and data() still runs.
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
								// For steel, "attr" is a single object, not an array as it is for
								// the other items.
								JSONObject accList = xc.getJSONObject(i).getJSONObject("attr");
								double f2 = conversion(accList.getString("attr_price"));
								pb.setAttr_value(accList.getString("attr_value"));
								pb.setGoods_attr_id(accList.getString("goods_attr_id"));
								// Base price plus attribute price, rounded half up to two
								// decimals. For example, 3.456 + 1 gives floor(445.6 + 0.5) / 100
								// = 4.46.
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
							// Corner pieces use the key "attrs". When it is null, one placeholder
							// option with price "0" and value "------" is added, so the option
							// list is never empty.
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
					
					// "pingfang" must be a real array. Its getJSONArray call above has no "null"
					// check, so a null value throws.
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
						// The labour index falls back to 0 when no entry has is_local "1".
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
						// Only the first paper entry is used. An empty array throws and closes the
						// page.
						zhipiPrice = accList.getJSONObject(0).getString("shop_price");
						zhipiID = accList.getJSONObject(0).getString("goods_id");
					}
					/******************泡沫****************************/
					if(!(jb.getString("paomo").equals("null"))){
						JSONArray accList = jb.getJSONArray("paomo");
						paomoPrice = accList.getJSONObject(0).getString("shop_price");
						paomoID = accList.getJSONObject(0).getString("goods_id");
					}
	
	                
					// data() runs only after every list above has been filled.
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
				// On a network failure the page stays open and only a short toast is shown.
				ProjectBudget_PingTi.dismiss();
				Toast.makeText(getApplicationContext(), "网络数据加载失败..重新加载！", Toast.LENGTH_SHORT).show();
			}
		});
		// 20-second timeout, one retry, and backoff multiplier 1.0, so the retry also waits 20
		// seconds.
		jor.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		// The "project3" tag lets the queue cancel this request by tag.
		jor.setTag("project3");
		Myapplication.getHttpQueues().add(jor);
	}

}
