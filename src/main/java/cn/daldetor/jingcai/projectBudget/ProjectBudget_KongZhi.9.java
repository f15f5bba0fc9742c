package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PX;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ProjectBudget_KongZhi extends BaseActivity {
	// cailiao picks which screen postData reads. It starts as "同步系统", which selects the sync
	// branch.
	private String allpower, cailiao = "同步系统", shows, lamps;

	private TextView t1_2, t1_8, t1_10, t1_12, t2_2, t2_8, t2_10, t2_12, t3_2, t3_8, t3_10, t3_12;
	private TextView tBP1_8, tBP1_12, tBP2_8, tBP2_12, tBP3_8, tBP3_12, tBP4_8, tBP4_12;
	private TextView t4_2, t4_8, t4_10, t4_12, t5_2, t5_8, t5_10, t5_12;

	private String Fgoodsid, // 发送卡id
			FBname, // 发送卡品牌名
			FYgoodsid, // 异步发送卡id
			FYbname, // 异步发送卡品牌名

			Jgoodsid, // 接收卡id
			JBname, // 接收卡品牌名
			JYgoodsid, // 异步接收卡id
			JYbname, // 异步接收卡品牌名
			Qgoodsid, // 千兆卡id
			Qbname;// 千兆卡品牌名

	private String nettingLineId, // 网线id
			nettingLineName, // 网线型号
			nettingLineBrand;// 网线品牌

	private String nettingLineNumL, // 第1个，短的网线数量
			nettingLinePricesL, // 第1个，短的网线的单价
			nettingLinePricesL02, // 第1个，短的网线的建议单价
			nettingLineAttrIdL;// 第1个，短的网线的固有ID

	private String nettingLineNumH, // 第2个，长的网线数量
			nettingLinePricesH, // 第2个，长的网线的单价
			nettingLinePricesH02, // 第2个，长的网线的建议单价
			nettingLineAttrIdH;// 第2个，长的网线的固有ID

	private String nettingLineNumYL, // 第1个，短的网线数量
			nettingLinePricesYL, // 第1个，短的网线的单价
			nettingLinePricesYL02, // 第1个，短的网线的建议单价
			nettingLineAttrIdYL;// 第1个，短的网线的固有ID

	private String nettingLineNumYH, // 第2个，长的网线数量
			nettingLinePricesYH, // 第2个，长的网线的单价
			nettingLinePricesYH02, // 第2个，长的网线的建议单价
			nettingLineAttrIdYH;// 第2个，长的网线的固有ID

	private String plateId, // 板子id
			plateN, // 板子型号
			plateB, // 板子品牌
			plateP, // 板子单个价格
			plateAttId; // 板子的固有ID

	private TextView platenum, // 第一个界面,T08转接板数量
			plateallP, // 第一个界面,T08转接板总价
			plateYnum, // 第二个界面,T08转接板数量Y
			plateYallP;// 第二个界面,T08转接板总价Y

	private String interF; // T08接口标识

	// 以下是排线参数
	private TextView px6, // 第一个界面,排线数量
			px8, // 第一个界面,排线总价
			pxY6, // 第二个界面,排线数量
			pxY8; // 第二个界面,排线总价

	// The first list feeds the sync branch and the second feeds the async branch. postData only
	// reads them.
	private List<ProjectBudget_PX> pxlists = new ArrayList<ProjectBudget_PX>(); // 第一个界面,排线列表
	private List<ProjectBudget_PX> pxlistsY = new ArrayList<ProjectBudget_PX>();// 第二个界面,排线列表

	private LinearLayout t2_LL, // 第一个界面,接收卡布局
			t4LL; // 第二个界面,接收卡布局

	private TextView netLine1_12, // 第一个界面,网线总价 ，包含长网线和短网线的总的价格
			netLineY1_12; // 第二个界面,网线总价，包含长网线和短网线的总的价格

	private TextView kongzhi_linght, // 控制信息，长度
			kongzhi_height, // 控制信息，高度
			kongzhi_sum; // 控制信息，尺寸

	// This holds the standby text captured from pingtisize on the first save, and stays "" until
	// then.
	String standbyS = "";

	// Writes every control-related item into AddressData.projectmap. Only the async screen's views
	// and fields are read when cailiao is "异步系统" or "同异步系统"; in every other case only the sync
	// screen's are. Keys written by an earlier call stay unless this call overwrites them.
	@SuppressLint("ShowToast")
	private void postData() {
		// 把控制信息、发送卡、接收卡、网线、转接板、排线存到 AddressData.projectmap 里
		Map<String, String> postdate = new HashMap<String, String>();
		postdate.put("xptlenght", kongzhi_linght.getText().toString());
		postdate.put("xptheight", kongzhi_height.getText().toString());
		postdate.put("xptsize", kongzhi_sum.getText().toString());
		JSONObject jsonObject = new JSONObject(postdate);
		AddressData.projectmap.put("xpingtisize", jsonObject);
		String standby = "";
		Map<String, Object> fcardMap;
		Map<String, Object> JcardMap = null;
		// Anything other than these two texts, including the default "同步系统", takes the sync branch
		// below.
		if (cailiao.equals("异步系统") || cailiao.equals("同异步系统")) {
			//判断是异步系统，只用异步的内容

			/**
			 * 发送卡
			 */
			Double wqty = conversion(tBP3_8.getText().toString())
					+ conversion(t3_8.getText().toString());
			// The quantity and total both add the spare row (tBP3) to the main row (t3). For
			// example, 1 spare plus 4 cards stores num 5.0.
			Double ptotal = conversion(tBP3_12.getText().toString())
					+ conversion(t3_12.getText().toString());
			fcardMap = new HashMap<String, Object>();
			fcardMap.put("goods", "异步发送卡");
			fcardMap.put("goods_id", FYgoodsid);
			fcardMap.put("goods_name", t3_2.getText().toString());
			fcardMap.put("brand_name", FYbname);
			fcardMap.put("num", wqty);
			fcardMap.put("price", t3_10.getText().toString());
			fcardMap.put("total", halfInS(ptotal));
			fcardMap.put("goods_attr_id", "");
			// standby collects the spare counts shown on screen. It is merged into pingtisize
			// after both branches.
			standby = standby + "异步发送卡备品：" + tBP3_8.getText().toString() +" ";

			/**
			 * 接收卡
			 */
			if(t4LL.getVisibility() == View.VISIBLE){
				//接收卡有数据
				standby = standby + "异步接收卡备品:"
						+ tBP4_8.getText().toString();
				// The receiver is written only while its layout is visible. Otherwise JcardMap
				// stays null and the Jcard key is left untouched.
				Double jqty = conversion(
						tBP4_8.getText().toString())
						+ conversion(
						t4_8.getText().toString());
				Double jtotal = conversion(
						tBP4_12.getText().toString())
						+ conversion(
						t4_12.getText().toString());
				JcardMap = new HashMap<String, Object>();
				JcardMap.put("goods", "异步接收卡");
				JcardMap.put("goods_id", JYgoodsid);
				JcardMap.put("goods_name", t4_2
						.getText()
						.toString());
				JcardMap.put("brand_name", JYbname);
				JcardMap.put("num", jqty);
				JcardMap.put("price", t4_10.getText()
						.toString());
				JcardMap.put("total", halfInS(jtotal));
				JcardMap.put("goods_attr_id", "");
			}



			//网线处理
			if(netLineY1_12.getText().toString().contains("|")){
				//有2种网线
				Map<String, Object> linesMap = new HashMap<String, Object>();
				// A "|" in the displayed cable total means both short and long cable are priced.
				// Short cable goes under nettingline and long cable under subnettingline.
				linesMap.put("goods", "网线");
				linesMap.put("goods_id",
						nettingLineId);
				linesMap.put("goods_name",
						nettingLineName);
				linesMap.put("brand_name",
						nettingLineBrand);
				linesMap.put("num",
						nettingLineNumYL);
				linesMap.put("price",
						nettingLinePricesYL);
				// The total is the unit price times the count before halfInS, for example 2.5 × 4
				// = 10.0. suggested_total uses the suggested price (…02) with the same count.
				linesMap.put("total", halfInS(conversion(nettingLinePricesYL)
						* conversion(nettingLineNumYL)));// 总价
				linesMap.put(
						"suggested_total",
						halfInS(conversion(nettingLinePricesYL02)
								* conversion(nettingLineNumYL)));// 建议总价
				linesMap.put("goods_attr_id",
						nettingLineAttrIdYL);

				JSONObject json3 = new JSONObject(
						linesMap);
				AddressData.projectmap.put(
						"nettingline", json3);// 网线Json串


				Map<String, Object> linesMap2 = new HashMap<String, Object>();
				linesMap2.put("goods", "长网线");
				linesMap2.put("goods_id",
						nettingLineId);
				linesMap2.put("goods_name",
						nettingLineName);
				linesMap2.put("brand_name",
						nettingLineBrand);
				linesMap2.put("num",
						nettingLineNumYH);
				linesMap2.put("price",
						nettingLinePricesYH);
				linesMap2.put("total", halfInS(conversion(nettingLinePricesYH)
						* conversion(nettingLineNumYH)));// 总价
				linesMap2.put(
						"suggested_total",
						halfInS(conversion(nettingLinePricesYH02)
								* conversion(nettingLineNumYH)));// 建议总价
				linesMap2.put("goods_attr_id",
						nettingLineAttrIdYH);

				JSONObject json4 = new JSONObject(
						linesMap2);
				AddressData.projectmap.put(
						"subnettingline", json4);// 网线Json串
			}else{
				// Only one cable type is present here. The view's tag carries its numeric total,
				// so the tag must be set or toString() throws. A value of 0 or less records "no".
				if (conversion(netLineY1_12.getTag().toString()) > 0) {
					// 有网线
					Map<String, Object> linesMap = new HashMap<String, Object>();
					linesMap.put("goods", "网线");
					linesMap.put("goods_id",
							nettingLineId);
					linesMap.put("goods_name",
							nettingLineName);
					linesMap.put("brand_name",
							nettingLineBrand);
					linesMap.put("num",
							nettingLineNumYL);
					linesMap.put("price",
							nettingLinePricesYL);
					linesMap.put("total", halfInS(conversion(nettingLinePricesYL)
							* conversion(nettingLineNumYL)));// 总价
					linesMap.put(
							"suggested_total",
							halfInS(conversion(nettingLinePricesYL02)
									* conversion(nettingLineNumYL)));// 建议总价
					linesMap.put("goods_attr_id",
							nettingLineAttrIdYL);


					JSONObject json3 = new JSONObject(
							linesMap);
					AddressData.projectmap.put(
							"nettingline", json3);// 网线Json串
				} else {
					// 无网线
					Map<String, Object> linesMap = new HashMap<String, Object>();
					linesMap.put("goods", "no");

					JSONObject json3 = new JSONObject(
							linesMap);
					AddressData.projectmap.put(
							"nettingline", json3);// 网线Json串
				}

				//无长网线
				Map<String, Object> linesMap = new HashMap<String, Object>();
				// subnettingline is set to "no" so a long-cable entry left by an earlier call does
				// not survive when only one type remains.
				linesMap.put("goods", "no");

				JSONObject json3 = new JSONObject(
						linesMap);
				AddressData.projectmap.put(
						"subnettingline", json3);// 网线Json串
			}


			/**
			 * 板子
			 */
			Map<String, Object> platemap = new HashMap<String, Object>();
			// interF must be non-null. "08" means a T08 adapter plate is included. The count and
			// total come from the async screen's views.
			if (interF.equals("08")) {
				//有转接板
				platemap.put("goods", "T08转接板");
				platemap.put("goods_id", plateId);
				platemap.put("goods_name", plateN);
				platemap.put("brand_name", plateB);
				platemap.put("num", plateYnum.getText()
						.toString());
				platemap.put("price", plateP);
				platemap.put("total", plateYallP.getText()
						.toString());
				platemap.put("goods_attr_id", plateAttId);
			} else {
				//无转接板
				platemap.put("goods", "no");
			}

			// 板子 Json串
			JSONObject platejson = new JSONObject(
					platemap);
			AddressData.projectmap.put(
					"adapter_plate", platejson);

			/**
			 * 排线
			 */
			for (int i = 0; i < pxlistsY.size(); i++) {
				// Each ribbon row gets its own key, paiXian0, paiXian1 and so on, in list order.
				// An empty list writes none of them.
				Map<String, Object> pxmap = new HashMap<String, Object>();
				pxmap.put("goods", "排线" + i);// 商品类型
				pxmap.put("goods_id",
						pxlistsY.get(i).goods_id);// 商品id
				pxmap.put("goods_name",
						pxlistsY.get(i).goods_name);
				// Every ribbon row is given this fixed brand name, not one taken from the item.
				pxmap.put("brand_name", "示例品牌");//品牌名称
				pxmap.put("num", pxlistsY.get(i).num);
				pxmap.put("price",
						pxlistsY.get(i).shop_price);
				pxmap.put("total",
						pxlistsY.get(i).price);
				pxmap.put(
						"suggested_total",
						pxlistsY.get(i).suggested_price);// 建议售价
				pxmap.put("goods_attr_id",
						pxlistsY.get(i).goods_attr_id);// 商品固有属性


				JSONObject pxjson = new JSONObject(pxmap);// 排线Json串
				AddressData.projectmap.put(
						"paiXian" + i, pxjson);
			}

			// 排线信息输好了，存到配置信息里
			Map<String, Object> pxmap = new HashMap<String, Object>();
			// This summary goes under the plain paiXian key, beside the numbered rows.
			// suggested_total is read from the total view's tag, which must be set.
			pxmap.put("goods", "排线");// 商品类型
			pxmap.put("goods_name", "排线");
			pxmap.put("num", pxY6.getText().toString());
			pxmap.put("total",
					pxY8.getText().toString());
			pxmap.put(
					"suggested_total",
					pxY8.getTag().toString());

			JSONObject pxjson = new JSONObject(
					pxmap);// 排线Json串
			AddressData.projectmap.put(
					"paiXian", pxjson);

			// 千兆网卡，组好了但没有存入
			Map<String, Object> qcardMap = new HashMap<String, Object>();
			qcardMap.put("goods", "千兆网卡");
			qcardMap.put("goods_id", Qgoodsid);
			qcardMap.put("goods_name", t5_2.getText().toString());
			qcardMap.put("brand_name", Qbname);
			qcardMap.put("num", t5_8.getText().toString());
			qcardMap.put("price", t5_10.getText().toString());
			qcardMap.put("total", t5_12.getText().toString());
			qcardMap.put("goods_attr_id", "");
		} else {
			/**
			 * 发送卡
			 */
			Double wqty = conversion(tBP1_8.getText().toString())
					+ conversion(t1_8.getText().toString());
			// The same spare-plus-main sum as the async branch, taken from the sync screen's rows.
			Double ptotal = conversion(tBP1_12.getText().toString())
					+ conversion(t1_12.getText().toString());
			fcardMap = new HashMap<String, Object>();
			fcardMap.put("goods", "同步发送卡");
			fcardMap.put("goods_id", Fgoodsid);
			fcardMap.put("goods_name", t1_2.getText().toString());
			fcardMap.put("brand_name", FBname);
			fcardMap.put("num", wqty);
			fcardMap.put("price", t1_10.getText().toString());
			fcardMap.put("total", halfInS(ptotal));
			fcardMap.put("goods_attr_id", "");
			standby = standby + "同步发送卡备品：" + tBP1_8.getText().toString()+" ";

			/**
			 * 接收卡
			 */
			if(t2_LL.getVisibility() == View.VISIBLE){
				//接收卡有数据
				standby = standby+ "同步接收卡备品" + tBP2_8.getText().toString();

				Double jqty = conversion(tBP2_8.getText()
						.toString()) + conversion(t2_8.getText().toString());
				Double jtotal = conversion(tBP2_12.getText()
						.toString())
						+ conversion(t2_12.getText().toString());

				JcardMap = new HashMap<String, Object>();
				JcardMap.put("goods", "同步接收卡");
				JcardMap.put("goods_id", Jgoodsid);
				JcardMap.put("goods_name", t2_2.getText().toString());
				JcardMap.put("brand_name", JBname);
				JcardMap.put("num", jqty);
				JcardMap.put("price", t2_10.getText().toString());
				JcardMap.put("total", halfInS(jtotal));
				JcardMap.put("goods_attr_id", "");
			}

			//网线处理
			if(netLine1_12.getText().toString().contains("|")){
				//有2种网线
				Map<String, Object> linesMap = new HashMap<String, Object>();
				linesMap.put("goods", "网线");
				linesMap.put("goods_id",
						nettingLineId);
				linesMap.put("goods_name",
						nettingLineName);
				linesMap.put("brand_name",
						nettingLineBrand);
				linesMap.put("num",
						nettingLineNumL);
				linesMap.put("price",
						nettingLinePricesL);
				linesMap.put("total", halfInS(conversion(nettingLinePricesL)
						* conversion(nettingLineNumL)));// 总价
				linesMap.put(
						"suggested_total",
						halfInS(conversion(nettingLinePricesL02)
								* conversion(nettingLineNumL)));// 建议总价
				linesMap.put("goods_attr_id",
						nettingLineAttrIdL);

				JSONObject json3 = new JSONObject(
						linesMap);
				AddressData.projectmap.put(
						"nettingline", json3);// 网线Json串


				Map<String, Object> linesMap2 = new HashMap<String, Object>();
				linesMap2.put("goods", "长网线");
				linesMap2.put("goods_id",
						nettingLineId);
				linesMap2.put("goods_name",
						nettingLineName);
				linesMap2.put("brand_name",
						nettingLineBrand);
				linesMap2.put("num",
						nettingLineNumH);
				linesMap2.put("price",
						nettingLinePricesH);
				linesMap2.put("total", halfInS(conversion(nettingLinePricesH)
						* conversion(nettingLineNumH)));// 总价
				linesMap2.put(
						"suggested_total",
						halfInS(conversion(nettingLinePricesH02)
								* conversion(nettingLineNumH)));// 建议总价
				linesMap2.put("goods_attr_id",
						nettingLineAttrIdH);

				JSONObject json4 = new JSONObject(
						linesMap2);
				AddressData.projectmap.put(
						"subnettingline", json4);// 网线Json串
			}else{
				// The sync screen's single-type cable check. The tag on netLine1_12 must be set.
				if (conversion(netLine1_12.getTag().toString()) > 0) {
					// 有网线
					Map<String, Object> linesMap = new HashMap<String, Object>();
					linesMap.put("goods", "网线");
					linesMap.put("goods_id",
							nettingLineId);
					linesMap.put("goods_name",
							nettingLineName);
					linesMap.put("brand_name",
							nettingLineBrand);
					linesMap.put("num",
							nettingLineNumL);
					linesMap.put("price",
							nettingLinePricesL);
					linesMap.put("total", halfInS(conversion(nettingLinePricesL)
							* conversion(nettingLineNumL)));// 总价
					linesMap.put(
							"suggested_total",
							halfInS(conversion(nettingLinePricesL02)
									* conversion(nettingLineNumL)));// 建议总价
					linesMap.put("goods_attr_id",
							nettingLineAttrIdL);

					JSONObject json3 = new JSONObject(
							linesMap);
					AddressData.projectmap.put(
							"nettingline", json3);// 网线Json串
				} else {
					// 无网线
					Map<String, Object> linesMap = new HashMap<String, Object>();
					linesMap.put("goods", "no");

					JSONObject json3 = new JSONObject(
							linesMap);
					AddressData.projectmap.put(
							"nettingline", json3);// 网线Json串
				}

				// The same clearing of subnettingline as in the async branch.
				Map<String, Object> linesMap = new HashMap<String, Object>();
				linesMap.put("goods", "no");

				JSONObject json3 = new JSONObject(
						linesMap);
				AddressData.projectmap.put(
						"subnettingline", json3);// 网线Json串
			}

			/**
			 * 板子
			 */
			// 将转接板Json串存入projectmap
			Map<String, Object> platemap = new HashMap<String, Object>();
			// interF must be non-null. The plate count and total are read from the first screen's
			// views.
			if (interF.equals("08")) {
				platemap.put("goods", "T08转接板");
				platemap.put("goods_id", plateId);
				platemap.put("goods_name", plateN);
				platemap.put("brand_name", plateB);
				platemap.put("num", platenum.getText().toString());
				platemap.put("price", plateP);
				platemap.put("total", plateallP.getText().toString());
				platemap.put("goods_attr_id", plateAttId);
			} else {
				platemap.put("goods", "no");
			}

			JSONObject platejson = new JSONObject(platemap);
			AddressData.projectmap.put("adapter_plate",
					platejson);

			/**
			 * 排线
			 */
			// 将排线Json串存入projectmap
			for (int i = 0; i < pxlists.size(); i++) {
				// The sync screen's rows reuse the same paiXian0… keys as the async screen.
				Map<String, Object> pxmap = new HashMap<String, Object>();
				pxmap.put("goods", "排线" + i);// 商品类型
				pxmap.put("goods_id",
						pxlists.get(i).goods_id);// 商品id
				pxmap.put("goods_name",
						pxlists.get(i).goods_name);
				pxmap.put("brand_name", "示例品牌");
				pxmap.put("num", pxlists.get(i).num);
				pxmap.put("price",
						pxlists.get(i).shop_price);
				pxmap.put("total",
						pxlists.get(i).price);
				pxmap.put(
						"suggested_total",
						pxlists.get(i).suggested_price);
				pxmap.put("goods_attr_id",
						pxlists.get(i).goods_attr_id);

				JSONObject pxjson = new JSONObject(pxmap);// 排线Json串
				AddressData.projectmap.put(
						"paiXian" + i, pxjson);
			}

			// 排线信息输好了，存到配置信息里
			Map<String, Object> pxmap = new HashMap<String, Object>();
			pxmap.put("goods", "排线");// 商品类型
			pxmap.put("goods_name", "排线");
			pxmap.put("num", px6.getText().toString());
			pxmap.put("total",
					px8.getText().toString());
			pxmap.put("suggested_total", px8.getTag()
					.toString());

			JSONObject pxjson = new JSONObject(pxmap);// 排线Json串
			AddressData.projectmap.put("paiXian",
					pxjson);
		}

		// obj1 is built from projectmap only to reach the nested pingtisize object.
		JSONObject obj1 = new JSONObject(
				AddressData.projectmap);
		try {
			if (standbyS.equals("")) {
				standbyS = obj1.getJSONObject("pingtisize").getString("standby");
			} else{
				obj1.getJSONObject("pingtisize").remove("standby");
			}

			// The original text and the new spare list are joined by a full-width space.
			obj1.getJSONObject("pingtisize").put("standby", standbyS +"　"+ standby);
		}catch (Exception e){
			e.printStackTrace();
			// Any failure here, such as pingtisize missing or having no standby, is only reported
			// by a toast. The card, plate and parameter writes below still run.
			Toast.makeText(ProjectBudget_KongZhi.this, toa, 600).show();
		}

		// 发送卡 存入projectmap
		JSONObject fcadrjson = new JSONObject(fcardMap);
		// fcardMap is assigned in both branches, so fcard is always written.
		AddressData.projectmap
				.put("fcard", fcadrjson);

		// 接收卡 存入projectmap
		if(JcardMap !=null){
			JSONObject jcadrjson = new JSONObject(JcardMap);
			AddressData.projectmap
					.put("Jcard", jcadrjson);
		}

		// 控制功率、控制方式、显示模式、亮度级别写入 pingtisize
		JSONObject obj = (JSONObject) AddressData.projectmap
				.get("pingtisize");
		// This relies on pingtisize already being a JSONObject in projectmap. These four control
		// settings are added to it and the object is put back under the same key.
		try {
			obj.put("kongzhigonglv", allpower);
			obj.put("kongzhifangshi", cailiao);
			obj.put("xianshimoshi", shows);
			obj.put("liangdujibie", lamps);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AddressData.projectmap.put("pingtisize",
				obj);

	}

}
