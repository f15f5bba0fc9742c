package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.widget.Toast;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_kongzhiBean;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目报价
 */
@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ProjectBudget_KongZhi extends BaseActivity {
	private List<ProjectBudget_kongzhiBean> Flist;
	private List<ProjectBudget_kongzhiBean> Flist_ty;
	private List<ProjectBudget_kongzhiBean> Jlist;
	// Screen width, height and total pixel need, compared against each card's pixel_L, pixel_H and
	// pixel count.
	private double PTpixeL;
	private double PTpixelAll;
	private double PTpixelH;
	private List<ProjectBudget_kongzhiBean> Qlist;
	private List<ProjectBudget_kongzhiBean> YFlist,YFlist_tt;
	private List<ProjectBudget_kongzhiBean> YJlist;
	private List<ProjectBudget_kongzhiBean> zllist;
    private List<ProjectBudget_kongzhiBean> nettingLinelist;
    private List<ProjectBudget_kongzhiBean> pxattrlist;
	private List<ProjectBudget_kongzhiBean> pxlist;
	// Way is compared with "371" and "372", and interF with "320". molen and mohig are parsed as
	// BigDecimal, so they must be plain numbers or the response fails into the catch.
	private String Way,molen,mohig,grade,interF;
	private String pingT;
	private String pixelL;
	private String pixel_num;
	private String ptnum;
	private SharedPreferences sp;
    //T08转接板
    private String plateId,plateN,plateB,plateP,plateU,plateAttId;
    private String nettingLineId,nettingLineName,nettingLineBrand,nettingLinePrice,nettingLinePrice02;

	protected void AllInfoMethod() {
		final String xt;
		// Waterproof cabinets and any screen type containing 租赁 send info=1; every other type
		// sends it empty.
		if (pingT.equals("防水箱体") || pingT.contains("租赁")) {
			xt="1";

		}else{
			xt="";
		}
		// cityid falls back to "0" when no city is stored, and user_id falls back to an empty
		// string.
		final String url = AddressData.URLhead
				+ "index.php?c=susuans&a=get_xitong_goods_new&user_id="
				+ sp.getString("user_id", "") + "&grade="
				+ grade+"&cityid="+prefCityIds.getString("CityId", "0")+"&info="+xt+"&supplier_id="+AddressData.Store_id;
		System.out.println("控制系统："+url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@SuppressLint({ "ShowToast", "WrongConstant" })
					@Override
					public void onResponse(JSONObject response) {
						// Any missing key, non-numeric number, empty attr array or BigDecimal
						// division by zero below throws into the catch. The catch closes the
						// screen with the not-stocked message, so one bad item aborts the whole
						// result, not just that item.
						try {
							// Every list is rebuilt on each response, so a reload does not append
							// to the previous result.
							Flist_ty=new ArrayList<ProjectBudget_kongzhiBean>();
							YFlist_tt=new ArrayList<ProjectBudget_kongzhiBean>();
							Flist = new ArrayList<ProjectBudget_kongzhiBean>();
							Jlist = new ArrayList<ProjectBudget_kongzhiBean>();
							Qlist = new ArrayList<ProjectBudget_kongzhiBean>();
							YFlist = new ArrayList<ProjectBudget_kongzhiBean>();
							YJlist = new ArrayList<ProjectBudget_kongzhiBean>();
							zllist = new ArrayList<ProjectBudget_kongzhiBean>();
							pxlist=new ArrayList<ProjectBudget_kongzhiBean>();
							pxattrlist=new ArrayList<ProjectBudget_kongzhiBean>();
                            nettingLinelist=new ArrayList<ProjectBudget_kongzhiBean>();
							JSONObject dataobjec = response
									.getJSONObject("data");

							JSONArray sy = dataobjec
									.getJSONArray("tongyibuka");
							final JSONArray fs = dataobjec
									.getJSONArray("fasongka");
							final JSONArray js = dataobjec
									.getJSONArray("jieshouka");

							final JSONArray fsy = dataobjec
									.getJSONArray("fasongka_y");
							final JSONArray jsy = dataobjec
									.getJSONArray("jishouka_y");

                            final JSONArray px=dataobjec.getJSONArray("paixians");
                            final JSONObject plate=dataobjec.getJSONObject("zhuanjieban_T08");

                            final JSONArray nettingLine = dataobjec.getJSONArray("nettingLine1");
                            String nNg = gradeChioce(nettingLine, grade);
                            int netIndex=-1;
                            int netPos = -1;
                            // 优先取本地网线，否则取第一个匹配的网线
                            for (int p = 0; p < nettingLine.length(); p++) {
                                // Among items of the chosen grade whose name contains 网线, the
                                // first one with is_local "1" wins, otherwise the first match. If
                                // nothing matches, the netting-line fields keep what they held and
                                // nettingLinelist stays empty.
                                if (nNg.equals(nettingLine.getJSONObject(p)
                                        .getString("grade"))&&nettingLine.getJSONObject(p).getString("goods_name").contains("网线")) {
                                  if(netIndex==-1)netIndex=p;
                                      if(nettingLine.getJSONObject(p).getString("is_local").equals("1"))
                                          {
                                        netPos=p;
                                        break;
                                    }
                                }
                            }
                            if(netPos==-1)
                                netPos=netIndex;
                            if(netPos!=-1){
                                //添加网线
                                nettingLineId=nettingLine.getJSONObject(netPos).getString("goods_id");
                                nettingLineName=nettingLine.getJSONObject(netPos).getString("goods_name");
                                nettingLineBrand=nettingLine.getJSONObject(netPos).getString("brand_name");
                                nettingLinePrice=nettingLine.getJSONObject(netPos).getString("shop_price");
                                nettingLinePrice02=nettingLine.getJSONObject(netPos).getString("suggested_price");
                                // A JSON null attr reads back as the string "null", so this check
                                // guards the getJSONArray below.
                                if(!nettingLine.getJSONObject(netPos).getString("attr").equals("null")) {
                                    JSONArray attr = nettingLine.getJSONObject(netPos).getJSONArray("attr");
                                    for (int p = 0; p < attr.length(); p++) {
                                        ProjectBudget_kongzhiBean pxbean1 = new ProjectBudget_kongzhiBean();
                                        pxbean1.goods_attr_id = attr.getJSONObject(p).getString("goods_attr_id");
                                        pxbean1.attr_price = attr.getJSONObject(p).getString("attr_price");
                                        // Every "m" is stripped so attr_value holds the bare
                                        // length, e.g. "3m" becomes "3".
                                        pxbean1.attr_value = attr.getJSONObject(p).getString("attr_value").replace("m","");
                                        nettingLinelist.add(pxbean1);
                                    }
                                }
                                }
                            String pxNg = gradeChioce(px, grade);
                            int pxIndex=-1;
                            for (int p = 0; p < px.length(); p++) {
                                // Patch cables must match the grade, have attrs, and have guige1
                                // "26" for a 320 interface or "16" otherwise. The first match is
                                // taken unless a later one has is_local "1".
                                if (pxNg.equals(px.getJSONObject(p)
                                        .getString("grade"))&&!px.getJSONObject(p)
                                        .getString("attrs").equals("null")&&px.getJSONObject(p)
                                        .getString("guige1").equals(interF.equals("320")?"26":"16")) {
                                    if(pxIndex==-1)pxIndex=p;
                                    if(px.getJSONObject(p).getString("is_local").equals("1")){
                                        pxIndex=p;
                                        break;
                                    }

                                }
                            }

                            if(pxIndex!=-1)
                            {
                                String pxname=px.getJSONObject(pxIndex)
                                        .getString("goods_name");
                                String pxid=px.getJSONObject(pxIndex)
                                        .getString("goods_id");
                                String pxjfdo=px.getJSONObject(pxIndex)
                                        .getString("shop_price");
                                String pxjfdos=px.getJSONObject(pxIndex)
                                        .getString("suggested_price");
                                JSONArray pxattr=px.getJSONObject(pxIndex)
                                .getJSONArray("attrs");

                                for (int p = 0; p < pxattr.length(); p++) {
                                    ProjectBudget_kongzhiBean pxbean1 = new ProjectBudget_kongzhiBean();
                                    pxbean1.goods_name=pxname;
                                    pxbean1.goods_id=pxid;
                                    // Each attribute becomes its own line, with its attr_price
                                    // added to both the shop and suggested base prices before
                                    // halfInS.
                                    pxbean1.suggested_price=halfInS((conversion(pxjfdos)+conversion(pxattr.getJSONObject(p)
                                            .getString("attr_price"))));
                                    pxbean1.shop_price=halfInS((conversion(pxjfdo)+conversion(pxattr.getJSONObject(p)
                                            .getString("attr_price"))));
                                    pxbean1.attr_value=pxattr.getJSONObject(p)
                                            .getString("attr_value");
                                    pxbean1.goods_attr_id=pxattr.getJSONObject(p)
                                            .getString("goods_attr_id");

                                        // guige is attr_value with its last character dropped,
                                        // e.g. "1.5m" gives "1.5". An empty attr_value throws and
                                        // closes the screen through the catch.
                                        pxbean1.guige=  pxattr.getJSONObject(p)
                                                .getString("attr_value").substring(0,pxattr.getJSONObject(p)
                                                        .getString("attr_value").length()-1);

                                        pxlist.add(pxbean1);
                                }
                            }

							if (!dataobjec.getString("tongyibuka")
									.equals("null")) {

								for (int i = 0; i < sy.length(); i++) {
									String png = sy.getJSONObject(i)
											.getString("pixel_L");
									String pheight = sy.getJSONObject(i)
											.getString("pixel_H");
									String ppixelall = sy.getJSONObject(i)
											.getString("pixel_num");

									int pal;
									// An empty pixel_num falls back to pixel_L × pixel_H, e.g.
									// 1920 × 1200 = 2,304,000. A non-numeric value throws into the
									// catch.
									if (ppixelall.equals("")) {
										pal = Integer.parseInt(png)
												* Integer.parseInt(pheight);
									} else {
										pal = Integer.parseInt(ppixelall);
									}
									String pwan = sy.getJSONObject(i)
											.getString("efficiency_ratio");
									// An empty efficiency_ratio means 1, and a trailing % becomes
									// a fraction (85% becomes 0.85). Any other value is kept as
									// given.
									if (pwan.equals("")) {
										pwan = "1";
									} else {
										if (pwan.contains("%")) {

											pwan = (conversion(pwan.substring(
													0, pwan.length() - 1)) / 100 + "");
										}
									}

									ProjectBudget_kongzhiBean bean = new ProjectBudget_kongzhiBean();
                                    bean.is_local=sy.getJSONObject(i).getString("is_local");
									bean.brand_name = sy.getJSONObject(i)
											.getString("brand_name");
									bean.goods_id = sy.getJSONObject(i)
											.getString("goods_id");
									bean.pixel_L = png;
									bean.pixel_H = pheight;
									bean.pixel_all = pal;
									bean.shop_price = sy.getJSONObject(i)
											.getString("shop_price");
									bean.goods_name = sy.getJSONObject(i)
											.getString("goods_name");
									bean.interface_mode_f = sy.getJSONObject(i)
											.getString("interface_mode_f");
									bean.interface_mode_num = sy
											.getJSONObject(i).getString(
													"interface_mode_num");
									bean.efficiency_ratio = pwan;
                                    bean.allPrice = halfInD(conversion(sy.getJSONObject(i).getString("shop_price")) * 1);
                                    bean.recommended = sy.getJSONObject(i).getString("recommended");
                                    String spower=sy.getJSONObject(i).getString("power");
                                    if(spower.equals(""))spower="3";
                                    bean.power=spower;

                                    // A card is kept only if by itself it covers the screen's
                                    // width, height and total pixels, so its allPrice is one
                                    // card's price.
                                    if (PTpixeL > conversion(png)
											|| PTpixelH > conversion(pheight)
											|| PTpixelAll > pal) {
										continue;
									}else{
                                        Flist_ty.add(bean);
                                    }

								}
                                // All five lists sort ascending by allPrice, so index 0 is the
                                // cheapest candidate.
                                Collections.sort(Flist_ty,
                                        new Comparator<ProjectBudget_kongzhiBean>() {
                                            public int compare(ProjectBudget_kongzhiBean o1,
                                                               ProjectBudget_kongzhiBean o2) {
                                                if (o1.allPrice > o2.allPrice)
                                                    return 1;
                                                if (o1.allPrice == o2.allPrice)
                                                    return 0;
                                                if (o1.allPrice < o2.allPrice)
                                                    return -1;
                                                return 0;
                                            }
                                        });
							}
							for (int i = 0; i < fs.length(); i++) {
								String png = fs.getJSONObject(i).getString(
										"pixel_L");
								String pheight = fs.getJSONObject(i).getString(
										"pixel_H");
								String ppixelall = fs.getJSONObject(i)
										.getString("pixel_num");
								int pal;
								if (ppixelall.equals("")) {
									pal = Integer.parseInt(png)
											* Integer.parseInt(pheight);
								} else {
									pal = Integer.parseInt(ppixelall);
								}
								String pwan = fs.getJSONObject(i).getString(
										"efficiency_ratio");
								if (pwan.equals("")) {
									pwan = "1";
								} else {
									if (pwan.contains("%")) {
										pwan = conversion(pwan.substring(0,
												pwan.length() - 1))
												/ 100 + "";
									}
								}
								String god = fs.getJSONObject(i).getString(
										"guige");

								if (god.equals("一体机")) {
									// An 一体机 is offered only when a single unit's pixel count
									// covers the whole screen; a ratio above 1 means it cannot.
									if (PTpixelAll / pal > 1) {
										continue;
									}
								}
								int fynum;
                                // USB-linked cards are priced as one unit and skip every capacity
                                // check.
                                if (god.contains("机联USB")) {
                                    fynum = 1;
                                } else {
									double ff = conversion(png);
									double ffi = conversion(pheight);
									double fali = pal;
                                    //千兆网卡以外的卡按四倍带载计算
                                    if (!fs.getJSONObject(i).getString("goods_name").equals("千兆网卡")) {
                                        ff = ff * 4;
                                        ffi = ffi * 4;
                                        fali = fali * 4;
                                    }
									// The card is ruled out before counting if any one dimension
									// is over its capacity.
									if (PTpixeL > ff ||
											PTpixelH > ffi
											|| PTpixelAll > fali) {
										continue;
									}
									// Senders needed = columns of cards × rows of cards, each
									// rounded up. Example: a 2000 × 1000 screen, a 1280 × 1024
									// card and ratio 1 give ceil(1.56) × ceil(0.98) = 2 × 1 = 2.
									fynum = new BigDecimal(PTpixeL)
											.divide(
													new BigDecimal(conversion(png)
															* conversion(pwan)),
													0, 0).intValue()
											* new BigDecimal(PTpixelH)
											.divide(
													new BigDecimal(conversion(pheight)
															* conversion(pwan)),
													0, 0).intValue();
                                    // For every card except 千兆网卡, the count is raised to at least
                                    // the total pixel need over pal, rounded up. The ternary keeps
                                    // the larger of the two. Example: 2,000,000 over 1,310,720
                                    // gives 2, so 2 stays.
                                    if(!fs.getJSONObject(i).getString("goods_name").equals("千兆网卡"))
									fynum = new BigDecimal(PTpixelAll)
											.divide(new BigDecimal(pal), 0, 0)
											.intValue() < fynum ? fynum
											: new BigDecimal(PTpixelAll)
													.divide(new BigDecimal(pal),
															0, 0).intValue();
									// The card is dropped when it needs more than four senders, or
									// when the count it has still holds fewer pixels than the
									// screen. In the example, 2 × 1,310,720 covers 2,000,000, so
									// that card is kept.
									if (fynum > 4
											|| PTpixelAll > fynum * pal) {
										continue;
									}
								}
								ProjectBudget_kongzhiBean bean2 = new ProjectBudget_kongzhiBean();
                                bean2.is_local=fs.getJSONObject(i).getString("is_local");
								bean2.brand_name = fs.getJSONObject(i)
										.getString("brand_name");
								bean2.goods_id = fs.getJSONObject(i)
										.getString("goods_id");
								bean2.pixel_L = png;
								bean2.pixel_H = pheight;
								bean2.pixel_all = pal;
								bean2.guige = god;
								bean2.shop_price = fs.getJSONObject(i)
										.getString("shop_price");
								bean2.goods_name = fs.getJSONObject(i)
										.getString("goods_name");
								bean2.interface_mode_f = fs.getJSONObject(i)
										.getString("interface_mode_f");
								bean2.interface_mode_num = fs.getJSONObject(i)
										.getString("interface_mode_num");
								bean2.efficiency_ratio = pwan;
                                // Price is the card count times the unit price, so Flist is ranked
                                // by total cost, not unit cost.
                                bean2.allPrice = halfInD( fynum
										* conversion(fs.getJSONObject(i)
										.getString("shop_price")));

                                bean2.recommended = fs.getJSONObject(i).getString("recommended");

                                String spower=fs.getJSONObject(i).getString("power");
                                if(spower.equals(""))spower="3";
                                bean2.power=spower;

                                    Flist.add(bean2);
							}
							Collections.sort(Flist,
									new Comparator<ProjectBudget_kongzhiBean>() {
										public int compare(
												ProjectBudget_kongzhiBean o1,
												ProjectBudget_kongzhiBean o2) {
											if (o1.allPrice > o2.allPrice)
												return 1;
											if (o1.allPrice == o2.allPrice)
												return 0;
											if (o1.allPrice < o2.allPrice)
												return -1;
											return 0;
										}
									});
							// Only Flist and Jlist must be non-empty; Flist_ty, YFlist_tt and
							// YJlist may stay empty without closing the screen. 600 is not a Toast
							// duration constant; the WrongConstant suppression on onResponse
							// covers it.
							if (Flist.size() == 0) {
								Toast.makeText(
										ProjectBudget_KongZhi.this,
										"暂无匹配控制卡.", 600).show();
								finish();
								return;
							}

                                for (int i = 0; i < js.length(); i++) {
										String png = js.getJSONObject(i)
												.getString("pixel_L");
										String pheight = js.getJSONObject(i)
												.getString("pixel_H");
										String ppixelall = js.getJSONObject(i)
												.getString("pixel_num");
										int pal;
										if (ppixelall.equals("")) {
											pal = Integer.parseInt(png)
													* Integer
															.parseInt(pheight);
										} else {
											pal = Integer.parseInt(ppixelall);
										}

										ProjectBudget_kongzhiBean bean3 = new ProjectBudget_kongzhiBean();
                                        bean3.is_local=js.getJSONObject(i).getString("is_local");
										bean3.brand_name = js.getJSONObject(i)
												.getString("brand_name");
										bean3.goods_id = js.getJSONObject(i)
												.getString("goods_id");
										bean3.pixel_L = js.getJSONObject(i)
												.getString("pixel_L");
										bean3.pixel_H = js.getJSONObject(i)
												.getString("pixel_H");
										bean3.pixel_num = ppixelall;
										bean3.shop_price = js.getJSONObject(i)
												.getString("shop_price");
										bean3.goods_name = js.getJSONObject(i)
												.getString("goods_name");
										bean3.interface_mode_f = js
												.getJSONObject(i).getString(
														"interface_mode_f");
										bean3.interface_mode_num = js
												.getJSONObject(i).getString(
														"interface_mode_num");
										bean3.xinhao = js.getJSONObject(i)
												.getString("xinhao");
                                        bean3.recommended= js
												.getJSONObject(i).getString(
														"recommended");
										String pwan = js.getJSONObject(i)
												.getString("efficiency_ratio");
										if (pwan.equals("")) {
											pwan = "1";
										} else {
											if (pwan.contains("%")) {
												pwan = conversion(pwan
														.substring(
																0,
																pwan.length() - 1))
														/ 100 + "";
											}
										}
										if(Way.equals("371"))pwan=1*conversion(pwan)+"";
										bean3.efficiency_ratio = pwan;

                                        String spower=js.getJSONObject(i).getString("power");
                                        if(spower.equals(""))spower="3";
                                        bean3.power=spower;

										double cardNum;
										// Rental screens, and waterproof cabinets when Way is
										// "372", use ptnum directly as the card count and skip the
										// geometry. Length and height are then left unset on the
										// bean.
										if (pingT.equals("室内租赁") || pingT.equals("室外租赁") || (Way.equals("372")&&pingT.equals("防水箱体"))) {
											cardNum = conversion(ptnum);
										} else {
											// rows is the larger of two counts, each rounded up.
											// The first is how many card heights (pixel_H × ratio)
											// the screen height needs. The second is how many
											// cards mohig needs at interface_mode_num per card.
											// Example: PTpixelH 1000, pixel_H 512 and ratio 1 give
											// 2; mohig 16 with 12 per card gives 2; so rows = 2.
											// divide(x, 0, 0) rounds a positive quotient up to a
											// whole number, and divide(x, 0, 1) truncates it.
											BigDecimal hnum = new BigDecimal(PTpixelH)
													.divide(new BigDecimal(
															conversion(pheight)
																	* conversion(pwan)),
															0, 0);
											BigDecimal molenm = new BigDecimal(mohig);
											double pixelf = conversion(js.getJSONObject(i).getString("interface_mode_num"));
											// An interface_mode_f of "50" counts eight per unit of
											// interface_mode_num, so 2 becomes 16 before mohig is
											// divided by it.
											if (bean3.interface_mode_f.equals("50")) {
												pixelf = pixelf * 8;
											}
											BigDecimal mnum = molenm.divide(new BigDecimal(pixelf), 0, 0);
											double rows = hnum.compareTo(mnum) == 1 ? hnum.doubleValue() : mnum.doubleValue();
											double colNum = 0;
											// 行数不够时逐行增加，直到每张卡至少带一个模组宽度
											while (true) {
												BigDecimal colPixel = new BigDecimal(pal * conversion(pwan) * showD * lampD)
														.divide(new BigDecimal(PTpixelH / rows), 0, 1);
												double cardL = colPixel.doubleValue();
												boolean tooNarrow = false;
												if (colPixel.doubleValue() > conversion(png)) {
													cardL = conversion(png);
													tooNarrow = conversion(png) < conversion(pixelL);
												}
												if (!tooNarrow) {
													BigDecimal per = new BigDecimal(cardL)
															.divide(new BigDecimal(pixelL), 0, 1);
													if (!(per.doubleValue() >= 1)) {
														rows = rows + 1;
														continue;
													}
													colNum = per.doubleValue();
												}
												break;
											}
											// colNum stays 0 only when the capped card width is
											// narrower than one pixelL. Such a card cannot cover a
											// module and is left out of Jlist.
											if (colNum == 0) {
												continue;
											}
											// length is the number of card columns: molen divided
											// by module widths per card, rounded up. Example:
											// molen 10 over 4 gives 3, so with rows 2 cardNum is
											// 6.
											double length = new BigDecimal(molen)
													.divide(new BigDecimal(colNum), 0, 0).intValue();
											cardNum = length * rows;
											// With a 320 interface and a 320 card, the count is
											// redone by modules. rows becomes mohig over
											// interface_mode_num, rounded up. When one card can
											// take more than mohig (e.g. 16 against mohig 8), its
											// spare capacity, truncated to 2, is spent along
											// molen, so molen 10 needs 5 cards per row. Outside
											// the 320 interface, a card whose pixel_L × ratio ×
											// showD × lampD is below pixelL is dropped.
											if (interF.equals("320")) {
												if (bean3.interface_mode_f.equals("320")) {
													if (conversion(png) < conversion(pixelL)) {
														continue;
													}
													rows = new BigDecimal(mohig)
															.divide(new BigDecimal(pixelf), 0, 0)
															.doubleValue();
													if (conversion(mohig) / pixelf < 1) {
														double per = new BigDecimal(pixelf)
																.divide(new BigDecimal(mohig), 0, 1)
																.doubleValue();
														length = new BigDecimal(molen)
																.divide(new BigDecimal(per), 0, 0)
																.doubleValue();
													} else {
														new BigDecimal(molen).divide(new BigDecimal(1), 0, 0);
														length = conversion(molen);
													}
													cardNum = length * rows;
												}
											} else if (conversion(png) * conversion(pwan) * showD * lampD
													< conversion(pixelL)) {
												continue;
											}
											bean3.length = length + "";
											bean3.height = rows + "";
										}
										// Unlike the sender prices, receiver prices are card count
										// × unit price without halfInD.
										bean3.allPrice = cardNum
												* conversion(js.getJSONObject(i).getString("shop_price"));

                                        // With a 320 interface, only cards whose interface_mode_f
                                        // is "320" are kept; the others are still computed above
                                        // but never listed.
                                        if(interF.equals("320"))
                                        {
                                            if(bean3.interface_mode_f.equals("320"))
                                                Jlist.add(bean3);}else
                                        Jlist.add(bean3);
								}
							Collections.sort(Jlist,
									new Comparator<ProjectBudget_kongzhiBean>() {
										public int compare(
												ProjectBudget_kongzhiBean o1,
												ProjectBudget_kongzhiBean o2) {
											if (o1.allPrice > o2.allPrice)
												return 1;
											if (o1.allPrice == o2.allPrice)
												return 0;
											if (o1.allPrice < o2.allPrice)
												return -1;
											return 0;
										}
									});
							// This check runs before the plate block, so a missing receiver closes
							// the screen even when zhuanjieban_T08 is well formed.
							if (Jlist.size()==0) {
								Toast.makeText(
										ProjectBudget_KongZhi.this,
										"暂无匹配控制卡..", 600).show();
								finish();
								return;
							}

                            {
                                 // Only the first attr of zhuanjieban_T08 is used. Its price is
                                 // added to shop_price to form plateP, and an empty attr array
                                 // throws into the catch.
                                 plateN = plate.getString("goods_name");
                                 plateB = plate.getString("brand_name");
                                 plateId = plate.getString("goods_id");
                                double a = conversion(plate.getString("shop_price"));
                                JSONArray attr = plate.getJSONArray("attr");
                                double b = conversion(attr.getJSONObject(0).getString("attr_price"));
                                plateAttId = attr.getJSONObject(0).getString("goods_attr_id");
                                plateU = attr.getJSONObject(0).getString("attr_value");
                                plateP = halfInS(a + b);
                            }

                             for (int i = 0; i < fsy.length(); i++) {
                                 String png = fsy.getJSONObject(i)
                                         .getString("pixel_L");
                                 String pheight = fsy.getJSONObject(i)
                                         .getString("pixel_H");
                                 String ppixelall = fsy.getJSONObject(i)
                                         .getString("pixel_num");
                                 int pal;
                                 if (ppixelall.equals("")) {
                                     pal = Integer.parseInt(png)
                                             * Integer.parseInt(pheight);
                                 } else {
                                     pal = Integer.parseInt(ppixelall);
                                 }
                                 String pwan = fsy.getJSONObject(i)
                                         .getString("efficiency_ratio");
                                 if (pwan.equals("")) {
                                     pwan = "1";
                                 } else {
                                     if (pwan.contains("%")) {
                                         pwan = conversion(pwan.substring(0,
                                                 pwan.length() - 1))
                                                 / 100 + "";
                                     }
                                 }

                                 // Same whole-screen filter as for tongyibuka: the card alone must
                                 // cover the width, height and total.
                                 if (PTpixeL > conversion(png)
                                         || PTpixelH > conversion(pheight)
                                         ||  PTpixelAll > pal) {
                                     continue;
                                 }
                                 // An 集成卡 stays only if one card is enough. The columns it needs
                                 // (width over pixel_L × ratio) times the larger of the
                                 // mohig-based and height-based row counts must come to 1.
                                 if (fsy.getJSONObject(i).getString("guige").equals("集成卡")) {
                                     String pixelf = fsy.getJSONObject(i)
                                             .getString("interface_mode_num");
                                     double fynum = new BigDecimal(PTpixeL)
                                             .divide(
                                                     new BigDecimal(conversion(png)
                                                             * conversion(pwan)),
                                                     0, 0).doubleValue();
                                     BigDecimal mfi = new BigDecimal(mohig)
                                             .divide(new BigDecimal(conversion(pixelf)),
                                                     0, 0);
                                     BigDecimal hfi = new BigDecimal(PTpixelH)
                                             .divide(
                                                     new BigDecimal(conversion(pheight)
                                                             * conversion(pwan)),
                                                     0, 0);
                                     double fi = mfi.compareTo(hfi) == 1 ? mfi.doubleValue() : hfi.doubleValue();
                                     if (fynum * fi > 1) {
                                         continue;

                                     }

                                 }

                                 ProjectBudget_kongzhiBean bean2 = new ProjectBudget_kongzhiBean();
                                 bean2.is_local=fsy.getJSONObject(i).getString("is_local");
                                 bean2.brand_name = fsy.getJSONObject(i)
                                         .getString("brand_name");
                                 bean2.goods_id = fsy.getJSONObject(i)
                                         .getString("goods_id");
                                 bean2.pixel_L = png;
                                 bean2.pixel_H = pheight;
                                 bean2.pixel_all = pal;
                                 bean2.shop_price = fsy.getJSONObject(i)
                                         .getString("shop_price");
                                 bean2.goods_name = fsy.getJSONObject(i)
                                         .getString("goods_name");
                                 bean2.interface_mode_f = fsy.getJSONObject(i)
                                         .getString("interface_mode_f");
                                 bean2.interface_mode_num = fsy.getJSONObject(i)
                                         .getString("interface_mode_num");
                                 bean2.efficiency_ratio = pwan;
                                 // Each kept item is priced as a single card.
                                 bean2.allPrice = halfInD(1*conversion(fsy.getJSONObject(i).getString("shop_price")));
                                 bean2.recommended = fsy.getJSONObject(i).getString("recommended");

                                 String spower=fsy.getJSONObject(i).getString("power");
                                 if(spower.equals(""))spower="3";
                                 bean2.power=spower;

                                 YFlist_tt.add(bean2);

                             }
						Collections.sort(YFlist_tt,
								new Comparator<ProjectBudget_kongzhiBean>() {
									public int compare(
											ProjectBudget_kongzhiBean o1,
											ProjectBudget_kongzhiBean o2) {
										if (o1.allPrice > o2.allPrice)
											return 1;
										if (o1.allPrice == o2.allPrice)
											return 0;
										if (o1.allPrice < o2.allPrice)
											return -1;
										return 0;
									}
								});

                                for (int i = 0; i < jsy.length(); i++)
								{
									String png = jsy.getJSONObject(i)
											.getString("pixel_L");
									String pheight = jsy.getJSONObject(i)
											.getString("pixel_H");
									String ppixelall = jsy.getJSONObject(i)
											.getString("pixel_num");
									int pal;
									if (ppixelall.equals("")) {
										pal = Integer.parseInt(png)
												* Integer.parseInt(pheight);
									} else {
										pal = Integer.parseInt(ppixelall);
									}

									ProjectBudget_kongzhiBean bean2 = new ProjectBudget_kongzhiBean();
									bean2.is_local=jsy.getJSONObject(i).getString("is_local");
									bean2.brand_name = jsy.getJSONObject(i)
											.getString("brand_name");
									bean2.goods_id = jsy.getJSONObject(i)
											.getString("goods_id");
									bean2.pixel_L = jsy.getJSONObject(i)
											.getString("pixel_L");
									bean2.pixel_H = jsy.getJSONObject(i)
											.getString("pixel_H");
									bean2.pixel_num = ppixelall;
									bean2.shop_price = jsy.getJSONObject(i)
											.getString("shop_price");
									bean2.goods_name = jsy.getJSONObject(i)
											.getString("goods_name");
									bean2.interface_mode_f = jsy.getJSONObject(i)
											.getString("interface_mode_f");
									bean2.interface_mode_num = jsy.getJSONObject(i)
											.getString("interface_mode_num");
									bean2.xinhao = jsy.getJSONObject(i)
											.getString("xinhao");
									bean2.recommended = jsy.getJSONObject(i)
											.getString("recommended");
									String pwan = jsy.getJSONObject(i)
											.getString("efficiency_ratio");
									if (pwan.equals("")) {
										pwan = "1";
									} else {
										if (pwan.contains("%")) {
											pwan = conversion(pwan.substring(0,
													pwan.length() - 1))
													/ 100 + "";
										}
									}
									if(Way.equals("371"))pwan=1*conversion(pwan)+"";
									bean2.efficiency_ratio = pwan;

									String spower=jsy.getJSONObject(i).getString("power");
									if(spower.equals(""))spower="3";
									bean2.power=spower;

                                // Items without interface_mode_num are skipped in every mode,
                                // before the module count divides mohig by it.
                                if(jsy.getJSONObject(i)
                                        .getString("interface_mode_num").equals(""))continue;
                                    double cardNum;
                                    // Unlike the jieshouka loop, rental screens get no special
                                    // case here; only Way "372" with 防水箱体 takes ptnum directly.
                                    if(Way.equals("372")&&pingT.equals("防水箱体")) {
                                        cardNum = conversion(ptnum);
                                    }else{
                                        //计算模组数
                                        double pixelf = conversion(jsy.getJSONObject(i).getString("interface_mode_num"));
                                        BigDecimal hnum = new BigDecimal(PTpixelH)
                                                .divide(new BigDecimal(
                                                        conversion(pheight)
                                                        * conversion(pwan)),
                                                        0, 0);
                                        BigDecimal mnum = new BigDecimal(mohig)
                                                .divide(new BigDecimal(pixelf), 0, 0);
                                        double rows = hnum.compareTo(mnum) == 1 ? hnum.doubleValue() : mnum.doubleValue();
                                        double colNum = 0;
                                        // 行数不够时逐行增加，直到每张卡至少带一个模组宽度
                                        while (true) {
                                            BigDecimal colPixel = new BigDecimal(pal * conversion(pwan) * showD * lampD)
                                                    .divide(new BigDecimal(PTpixelH / rows), 0, 1);
                                            double cardL = colPixel.doubleValue();
                                            boolean tooNarrow = false;
                                            if (colPixel.doubleValue() > conversion(png)) {
                                                cardL = conversion(png);
                                                tooNarrow = conversion(png) < conversion(pixelL);
                                            }
                                            if (!tooNarrow) {
                                                BigDecimal per = new BigDecimal(cardL)
                                                        .divide(new BigDecimal(pixelL), 0, 1);
                                                if (!(per.doubleValue() >= 1)) {
                                                    rows = rows + 1;
                                                    continue;
                                                }
                                                colNum = per.doubleValue();
                                            }
                                            break;
                                        }
                                        if (colNum == 0) {
                                            continue;
                                        }
                                        double length = new BigDecimal(molen)
                                                .divide(new BigDecimal(colNum), 0, 0).intValue();
                                        cardNum = length * rows;
                                        if (interF.equals("320")) {
                                            if (bean2.interface_mode_f.equals("320")) {
                                                if (conversion(png) < conversion(pixelL)) {
                                                    continue;
                                                }
                                                rows = new BigDecimal(mohig)
                                                        .divide(new BigDecimal(pixelf), 0, 0)
                                                        .doubleValue();
                                                if (conversion(mohig) / pixelf < 1) {
                                                    double per = new BigDecimal(pixelf)
                                                            .divide(new BigDecimal(mohig), 0, 1)
                                                            .doubleValue();
                                                    length = new BigDecimal(molen)
                                                            .divide(new BigDecimal(per), 0, 0)
                                                            .doubleValue();
                                                } else {
                                                    new BigDecimal(molen).divide(new BigDecimal(1), 0, 0);
                                                    length = conversion(molen);
                                                }
                                                cardNum = length * rows;
                                            }
                                        } else if (conversion(png) * conversion(pwan) * showD * lampD
                                                < conversion(pixelL)) {
                                            continue;
                                        }
                                        bean2.length = length + "";
                                        bean2.height = rows + "";
                                    }
                                    bean2.allPrice = conversion(jsy.getJSONObject(i).getString("shop_price"))
                                            * cardNum;

                                if(interF.equals("320"))
                                {
                                    if(bean2.interface_mode_f.equals("320"))
                                        YJlist.add(bean2);
                                }else
                                    YJlist.add(bean2);

							}

                            Collections.sort(YJlist,
                                    new Comparator<ProjectBudget_kongzhiBean>() {
                                        public int compare(
                                                ProjectBudget_kongzhiBean o1,
                                                ProjectBudget_kongzhiBean o2) {
                                            if (o1.allPrice > o2.allPrice)
                                                return 1;
                                            if (o1.allPrice == o2.allPrice)
                                                return 0;
                                            if (o1.allPrice < o2.allPrice)
                                                return -1;
                                            return 0;
                                        }
                                    });
							// Fdata runs only after every list has been built and sorted.
							Fdata();
						} catch (Exception e) {
							e.printStackTrace();
							dismiss();
							Toast.makeText(ProjectBudget_KongZhi.this,
									"部分商品未代理，如需改变提交参数，请点击上一步，重新填写参数", 600).show();
							finish();
							return;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Unlike a parse failure, a network error keeps the activity open so the
						// user can load again.
						dismiss();
						Toast.makeText(ProjectBudget_KongZhi.this, "网络数据加载失败..重新加载！",
								1).show();
					}
				});
		// 20-second timeout per attempt, with Volley's default retry count and backoff.
		request.setRetryPolicy(new DefaultRetryPolicy(20000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag lets the queue cancel this request as a group through cancelAll.
		request.setTag("ProjectBudget_KongZhi");
		Myapplication.getHttpQueues().add(request);
	}

	// Both factors scale a receiver's pixel capacity in the width checks; at 1 they leave it
	// unchanged.
	private double showD = 1, lampD = 1;
}
