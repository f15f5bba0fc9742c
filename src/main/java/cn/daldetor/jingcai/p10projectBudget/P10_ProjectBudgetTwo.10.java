package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

@SuppressLint({"ShowToast", "HandlerLeak"})
public class P10_ProjectBudgetTwo extends BaseActivity {

	private TextView xCaiName, xCaiNum, xCaiPrice, xCaiAllP;// 型材接头
	private TextView PTName, PTNum, PTPrice, PTAllP;// 型材
	private TextView fuName, fuNum, fuPrice, fuAllP;// 助扶人员
	private TextView dyName, dyNum, dyPrice, dyAllP;// 电源
	private TextView moName, moNum, moPrice, moAllP;// 模组
	// The spare counts and totals are not sent on their own. postData adds them to the module and
	// power quantities and totals.
	private TextView dybNum, mobNum, dybAllP, mobAllP;// 电源、模组备件
	private TextView xcfName, xcfNum, xcfPrice, xcfAllP;// 箱体中房条、长骨
	private TextView xcGName, xcGNum, xcGPrice, xcGAllP;// 箱体四角
	private TextView fangSbrand, fangSnum, fangSprice, fangSallP;// 防水胶圈
	private TextView cTbrand, cTnum, cTPrice, cTAllP;// 磁铁
	private TextView luoSbrand, luoSnum, luoSPrice, luoSAllP;// 螺丝
	private TextView PowerLineName, PowerLineNum, PowerLinePrice, PowerLineAllPrice;// 电源线
	private LinearLayout PowerLineLL;

	private String fangSId, cTattrId, fangSAttId,cTId, luoSId;
	private String PTid, PTBrand, PTattID, tv_size, ptheight, ptlength, ptping;// 型材
	
	private String moid, moBrand;// 模组
	// 电源
	private String dyid, dyBrand;
	private String cTorLuos, xiangti, environment;
	// Starts empty so equals can be called before a purchase mode is chosen. Any value other than
	// "购买材料" takes the non-buying path.
	private String materials = "";
	private TextView fannum, fanprice, fanallP, fanb;
	private String xcGid, xcGattrId, xcGBrand, xCaiid, xCaiBrand, fglg,
			xcfattrid, xcfid, xcfBrand;
	private String fanId;
	private String muLid, muLname, muLprice, muLprice02,munum;
	private double muAllp;// 特殊包装费
	private String PowerLineId;
	private String fuLid, fuLname, fuLprice, fuLprice02;// 外购辅料
	private double fuLAllp;
	private String baoZid, baoZname, baoZprice, baoZprice02, baomoBNum;// 包装费
	private double baoAllp;
	private String renGid, renGname, renGprice, renGprice02, renNum;// 人工费用
	private double renAllp;
	private String renFumoBNum;// 外购辅料模备件
	private List<ProjectBudget_PingT> XTsList;
	private TextView PallP_1;
	private TextView AllPs;

	// 模组尺寸
	private String mopixeAll, mopixelH, mopixelL;

	// Writes one JSON entry per budget line into the shared AddressData.p10projectmap. A line that
	// does not apply gets {"goods":"no"}, so the value under that key from an earlier call is
	// replaced. cTorLuos, xiangti, environment and ptping must be non-null, or the equals calls
	// throw.
	private void postData() {

		// This text is sent as the "standby" field of the screen parameters. It joins the module
		// and power spare counts as displayed.
		String standbyInfo = "模组备品:" + mobNum.getText().toString() + "  "+"电源备品:"+ dybNum.getText().toString();

		// 屏体参数
		Map<String, Object> BiaoyangPz = new HashMap<String, Object>();
		BiaoyangPz.put("goods", "屏体参数");
		BiaoyangPz.put("ptlenght", ptlength);// 屏体 长L*
		BiaoyangPz.put("ptheight", ptheight);// 屏体宽H*
		BiaoyangPz.put("ptsize", tv_size);// 屏体单个尺寸
		BiaoyangPz.put("mopixelL", mopixelL);// 模组个数L*
		BiaoyangPz.put("mopixelH", mopixelH);// 模组个数H*
		BiaoyangPz.put("mopixeAll", mopixeAll);// 模组总数
		BiaoyangPz.put("buy_type", materials);
		BiaoyangPz.put("AllPs", AllPs.getText().toString());
		BiaoyangPz.put("standby", standbyInfo);// 备品信息
		JSONObject obj_BiaoyangPz = new JSONObject(BiaoyangPz);
		AddressData.p10projectmap.put("pingtisize", obj_BiaoyangPz);

		// 模组
		Map<String, Object> moZu = new HashMap<String, Object>();
		moZu.put("goods", "模组");
		moZu.put("goods_id", moid);
		moZu.put("goods_name", moName.getText().toString());
		moZu.put("brand_name", moBrand);
		// 数量 =模组+备件
        double xx1=conversion(moNum.getText().toString());
        double yy2=conversion(mobNum.getText().toString());
		// Rounds half up to two decimals: 12 + 0.375 gives 1237.5 + 0.5 = 1238, then 12.38. The
		// string concatenation keeps the double's form, so 10 + 2 is sent as "12.0".
		moZu.put("num", "" + Math.floor((xx1+yy2)*100+0.5)/100);// 模组数量
		moZu.put("price", moPrice.getText().toString());// 单价
		// 总价 = 模组总价+备件总价
        double ff1=conversion(moAllP.getText().toString());
        // The spare parts' total is added to the modules' total. The quantity above also includes
        // the spares.
        double sss=conversion(mobAllP.getText().toString());
		moZu.put("total", ""+Math.floor((ff1+sss)*100+0.5)/100);
		moZu.put("goods_attr_id", "");
		JSONObject obj_moZu = new JSONObject(moZu);
		AddressData.p10projectmap.put("mozu", obj_moZu);

		// 电源
		Map<String, Object> dianYuan = new HashMap<String, Object>();
		dianYuan.put("goods", "电源");
		dianYuan.put("goods_id", dyid);
		dianYuan.put("goods_name", dyName.getText().toString());
		dianYuan.put("brand_name", dyBrand);
		// 数量 = 电源+备件
		double nn1=conversion(dyNum.getText().toString());
        double nn2=conversion(dybNum.getText().toString());
		dianYuan.put("num", "" + Math.floor((nn1+nn2)*100+0.5)/100);// 总数
		dianYuan.put("price", dyPrice.getText().toString());// 单价
		// 总价 = 电源总价+备件总价
        double aa1=conversion(dyAllP.getText().toString());
        // Same as the module total: the spares' total is added and the sum is rounded half up to
        // two decimals.
        double aa2=conversion(dybAllP.getText().toString());
		dianYuan.put("total", ""+Math.floor((aa1+aa2)*100+0.5)/100);// 总价
		dianYuan.put("suggested_total","");
		dianYuan.put("goods_attr_id", "");
		JSONObject obj_dianYuan = new JSONObject(dianYuan);
		AddressData.p10projectmap.put("power", obj_dianYuan);

		// 电源线
		Map<String, Object> dianYuanX = new HashMap<String, Object>();
		// Anything other than GONE counts, so an INVISIBLE power-line row is still sent with its
		// current text.
		if (PowerLineLL.getVisibility() != View.GONE) {
			dianYuanX.put("goods", "电源线");
			dianYuanX.put("goods_id", PowerLineId);
			dianYuanX.put("goods_name", PowerLineName.getText().toString());
			dianYuanX.put("brand_name", "示例品牌");
			dianYuanX.put("num", PowerLineNum.getText().toString());// 数量
			dianYuanX.put("price", PowerLinePrice.getText().toString());// 单价
			dianYuanX.put("total", PowerLineAllPrice.getText().toString());// 总价
			dianYuanX.put("goods_attr_id", "");
		} else {
			dianYuanX.put("goods", "no");
		}
		JSONObject obj_dianYuanX = new JSONObject(dianYuanX);
		AddressData.p10projectmap.put("PowerCord", obj_dianYuanX);

		// 磁铁或螺丝
		Map<String, Object> cTorLuo = new HashMap<String, Object>();
		if (cTorLuos.equals("磁铁")) {
			cTorLuo.put("goods", "磁铁");
			cTorLuo.put("goods_id", cTId);
			cTorLuo.put("goods_name", cTbrand.getText().toString());
			// The brand comes from the view's tag. The tag must be set before this runs, or
			// toString() throws a NullPointerException. The same holds for fangSbrand, fanb,
			// fuAllP and fuName below.
			cTorLuo.put("brand_name", cTbrand.getTag().toString());
			cTorLuo.put("num", cTnum.getText().toString());
			cTorLuo.put("price", cTPrice.getText().toString());
			cTorLuo.put("total", cTAllP.getText().toString());
			cTorLuo.put("goods_attr_id", cTattrId);

		} else {
			cTorLuo.put("goods", "螺丝");
			cTorLuo.put("goods_id", luoSId);
			cTorLuo.put("goods_name", luoSbrand.getText().toString());
			cTorLuo.put("brand_name", cTbrand.getTag().toString());
			cTorLuo.put("num", luoSnum.getText().toString());
			cTorLuo.put("price", luoSPrice.getText().toString());
			cTorLuo.put("total", luoSAllP.getText().toString());
			cTorLuo.put("goods_attr_id", "");
		}

		// 防水胶圈
		Map<String, Object> fangsJQ = new HashMap<String, Object>();
		// The rubber ring is sent only when all three conditions hold: the box is not profile and
		// square steel, the environment is fully outdoor, and the modules are not fixed by
		// magnets.
		if ((!xiangti.equals("型材方钢")) && environment.equals("全户外") && (!cTorLuos.equals("磁铁"))) {
			fangsJQ.put("goods", "防水胶圈");
			fangsJQ.put("goods_id", fangSId);
			fangsJQ.put("goods_name", fangSbrand.getText().toString());
			fangsJQ.put("brand_name", fangSbrand.getTag().toString());
			fangsJQ.put("num", fangSnum.getText().toString());
			fangsJQ.put("price", fangSprice.getText().toString());
			fangsJQ.put("total", fangSallP.getText().toString());
			fangsJQ.put("goods_attr_id", fangSAttId);
		} else {
			fangsJQ.put("goods", "no");
		}

		// 小风扇
		Map<String, Object> xfs = new HashMap<String, Object>();
		// The fan is sent only for waterproof boxes.
		if (xiangti.equals("防水箱体")) {
			xfs.put("goods", "小风扇");
			xfs.put("goods_id", fanId);
			xfs.put("goods_name", fanb.getText().toString());
			xfs.put("brand_name", fanb.getTag().toString());
			xfs.put("num", fannum.getText().toString());// 数量
			xfs.put("price", fanprice.getText().toString());// 价格
			xfs.put("total", fanallP.getText().toString());// 总价
			xfs.put("goods_attr_id", "");
		} else {
			xfs.put("goods", "no");
		}

		JSONObject myobj = new JSONObject(fangsJQ);
		JSONObject myobj2 = new JSONObject(xfs);
		JSONObject myobj3 = new JSONObject(cTorLuo);

		AddressData.p10projectmap.put("rubber_ring", myobj);
		AddressData.p10projectmap.put("fan", myobj2);
		AddressData.p10projectmap.put("magnetOrScrew", myobj3);

		// Profile and square-steel screens send profile, keel, joint and corner lines and blank
		// the box entry. Every other type sends the XTsList items and blanks those four lines
		// instead.
		if (xiangti.equals("型材方钢")) {
			// 型材
			Map<String, Object> xingCaiPt = new HashMap<String, Object>();
			xingCaiPt.put("goods", "型材");
			xingCaiPt.put("goods_id", PTid);
			xingCaiPt.put("goods_name", PTName.getText().toString());
			xingCaiPt.put("brand_name", PTBrand);
			xingCaiPt.put("num", PTNum.getText().toString());
			xingCaiPt.put("price", PTPrice.getText().toString());
			xingCaiPt.put("total", PTAllP.getText().toString());
			xingCaiPt.put("goods_attr_id", PTattID);

			JSONObject obj_XingCaiPt = new JSONObject(xingCaiPt);
			AddressData.p10projectmap.put("xingcai", obj_XingCaiPt);

			// 龙骨或方钢
			Map<String, Object> ft = new HashMap<String, Object>();
			ft.put("goods", fglg);
			ft.put("goods_id", xcfid);
			ft.put("goods_name", xcfName.getText().toString());
			ft.put("brand_name", xcfBrand);
			ft.put("num", xcfNum.getText().toString());
			ft.put("price", xcfPrice.getText().toString());
			ft.put("total", xcfAllP.getText().toString());
			ft.put("goods_attr_id", xcfattrid);
			JSONObject obj_ft = new JSONObject(ft);
			AddressData.p10projectmap.put("fangGangOrLongGu", obj_ft);

			// 型材接头
			Map<String, Object> xingCaiJtou = new HashMap<String, Object>();

			// Double-sided screens send no joint line.
			if (!ptping.equals("双面屏")) {
				// The id is cleared only when the text is exactly "0". A count shown as "0.0"
				// keeps its id.
				if (xCaiNum.getText().toString().equals("0")) {
					xCaiid = "";
				}
				xingCaiJtou.put("goods", "型材接头");
				xingCaiJtou.put("goods_id", xCaiid);
				xingCaiJtou.put("goods_name", xCaiName.getText().toString());
				xingCaiJtou.put("brand_name", xCaiBrand);
				xingCaiJtou.put("num", xCaiNum.getText().toString());
				xingCaiJtou.put("price", xCaiPrice.getText().toString());
				xingCaiJtou.put("total", xCaiAllP.getText().toString());
				xingCaiJtou.put("goods_attr_id", "");

			} else {
				xingCaiJtou.put("goods", "no");
			}

			JSONObject obj_XCJieTou = new JSONObject(xingCaiJtou);
			AddressData.p10projectmap.put("XCJieTou", obj_XCJieTou);

			// 型材四角
			Map<String, Object> sj = new HashMap<String, Object>();

			sj.put("goods", "拐角");
			sj.put("goods_id", xcGid);
			sj.put("goods_name", xcGName.getText().toString());
			sj.put("brand_name", xcGBrand);
			sj.put("num", xcGNum.getText().toString());
			sj.put("price", xcGPrice.getText().toString());
			sj.put("total", xcGAllP.getText().toString());
			sj.put("goods_attr_id", xcGattrId);

			JSONObject obj_sj = new JSONObject(sj);
			AddressData.p10projectmap.put("corner", obj_sj);

			// 箱体结构
			Map<String, Object> xtjg = new HashMap<String, Object>();
			xtjg.put("goods", "no");
			JSONObject obj_xtjg = new JSONObject(xtjg);
			AddressData.p10projectmap.put("xiangti", obj_xtjg);
			
			// When materials are bought, only the packaging line is sent and the auxiliary,
			// special-packaging and labor lines are blanked. Otherwise all four are sent.
			if (materials.equals("购买材料")) {
				// 包材费用
				Map<String, Object> fuL1 = new HashMap<String, Object>();
				fuL1.put("goods", "包材费用");
				fuL1.put("goods_id", baoZid);
				fuL1.put("goods_name", baoZname);
				// The fu* fields are sent inside the packaging entry, and the People entry is
				// blanked further down.
				fuL1.put("brand_name", fuAllP.getTag().toString());
				fuL1.put("num", baomoBNum);
				fuL1.put("price", baoZprice);
				// The total is put as a double, so it becomes a JSON number, while most other
				// totals are sent as the view's text.
				fuL1.put("total", baoAllp);
				fuL1.put("goods_attr_id", "");
				// The suggested total uses the second price, baoZprice02, not the displayed
				// baoZprice. It is passed through halfInS.
				fuL1.put("suggested_total", halfInS((conversion(baomoBNum) * conversion(baoZprice02))));
				fuL1.put("fuNum", fuNum.getText().toString());// 人工费数量
				fuL1.put("fuAllP", fuAllP.getText().toString());// 人工费总价
				
				JSONObject obj_fuL1 = new JSONObject(fuL1);
				AddressData.p10projectmap.put("material", obj_fuL1);
				// 外购辅料
				Map<String, Object> fuL = new HashMap<String, Object>();
				fuL.put("goods", "no");
				JSONObject obj_fuL = new JSONObject(fuL);
				AddressData.p10projectmap.put("otherMaterial", obj_fuL);
				
				// 外购辅料 --型材长骨
				Map<String, Object> woodenLG3 = new HashMap<String, Object>();

				woodenLG3.put("goods", "no");
				JSONObject objwoodenLG3 = new JSONObject(woodenLG3);
				AddressData.p10projectmap.put("woodenLongGu", objwoodenLG3);
				
				Map<String, Object> personCost3 = new HashMap<String, Object>();
				personCost3.put("goods", "no");// 人工费用
				JSONObject objpersonCost5 = new JSONObject(personCost3);
				AddressData.p10projectmap.put("personCost", objpersonCost5);
			}else {
				// 包装费用
				Map<String, Object> baoZF = new HashMap<String, Object>();
				baoZF.put("goods", "包材费用");
				baoZF.put("goods_id", baoZid);
				baoZF.put("goods_name", baoZname);
				baoZF.put("brand_name", fuAllP.getTag().toString());
				baoZF.put("num", baomoBNum);
				baoZF.put("price", baoZprice);
				baoZF.put("total", baoAllp);
				baoZF.put("goods_attr_id", "");
				baoZF.put("suggested_total", halfInS((conversion(baomoBNum) * conversion(baoZprice02))));
				baoZF.put("fuNum", fuNum.getText().toString());// 人工费数量
				baoZF.put("fuAllP", fuAllP.getText().toString());// 人工费总价
				JSONObject objbaoZF = new JSONObject(baoZF);
				AddressData.p10projectmap.put("material", objbaoZF);

			// 外购辅料
			Map<String, Object> fuL1 = new HashMap<String, Object>();
			fuL1.put("goods", "辅料费用");

			fuL1.put("goods_id", fuLid);
			fuL1.put("goods_name", fuLname);
			fuL1.put("brand_name", "");
			fuL1.put("num", renFumoBNum);
			fuL1.put("price", fuLprice);
			fuL1.put("total", fuLAllp);
			fuL1.put("goods_attr_id", "");
			// The suggested total is the quantity times the second price, fuLprice02, not
			// fuLprice.
			fuL1.put("suggested_total", halfInS((conversion(renFumoBNum) * conversion(fuLprice02))));

			JSONObject obj_fuL1 = new JSONObject(fuL1);
			AddressData.p10projectmap.put("otherMaterial", obj_fuL1);

			// 人工费用
			Map<String, Object> woodenLG = new HashMap<String, Object>();
			woodenLG.put("goods", "人工费用");

			woodenLG.put("goods_id", renGid);
			woodenLG.put("goods_name", renGname);
			woodenLG.put("brand_name", "");
			woodenLG.put("num", renNum);// 人工费用数量
			woodenLG.put("price", renGprice);// 人工费用单价
			woodenLG.put("total", renAllp);// 人工费用总价
			woodenLG.put("goods_attr_id", "");
			woodenLG.put("suggested_total", halfInS((conversion(renNum) * conversion(renGprice02))));

			JSONObject objwoodenLG = new JSONObject(woodenLG);
			AddressData.p10projectmap.put("personCost", objwoodenLG);
			
			// 特殊包装费
			Map<String, Object> woodenLG2 = new HashMap<String, Object>();

			woodenLG2.put("goods", "特殊包装费");
			woodenLG2.put("goods_id", muLid);
			woodenLG2.put("goods_name", muLname);
			woodenLG2.put("brand_name", "");
			woodenLG2.put("num", munum);
			woodenLG2.put("price", muLprice);
			woodenLG2.put("total", muAllp);
			woodenLG2.put("goods_attr_id", "");
			// The suggested total is the quantity times muLprice02. The displayed price is
			// muLprice.
			woodenLG2.put("suggested_total", halfInS((conversion(munum) * conversion(muLprice02))));

			JSONObject objwoodenLG2 = new JSONObject(woodenLG2);
			AddressData.p10projectmap.put("woodenLongGu", objwoodenLG2);
		}

			// 人员费用
			Map<String, Object> personCost2 = new HashMap<String, Object>();
			personCost2.put("goods", "no");// 人工费用
			JSONObject objpersonCost2 = new JSONObject(personCost2);
			AddressData.p10projectmap.put("People", objpersonCost2);

		} else {
			// 屏体结构
			Map<String, Object> pingTs = new HashMap<String, Object>();
			double ppnum = 0, ppsug_total = 0;

			// One map is reused for every item. This works because each pass overwrites every key
			// before the map is copied into a new JSONObject. Items are stored as "xiangti0",
			// "xiangti1" and so on, with the goods label numbered the same way.
			for (int i = 0; i < XTsList.size(); i++) {

				pingTs.put("goods", "屏体结构" + i);
				pingTs.put("goods_id", XTsList.get(i).goods_id);
				pingTs.put("goods_name", XTsList.get(i).goods_name);
				pingTs.put("brand_name", PTBrand);
				pingTs.put("num", XTsList.get(i).goods_num);
				pingTs.put("price", XTsList.get(i).shop_price);
				pingTs.put("total", XTsList.get(i).price);
				pingTs.put("suggested_total", XTsList.get(i).suggested_price);
				pingTs.put("goods_attr_id", XTsList.get(i).goods_attr_id);

				// goods_num and suggested_price must be numeric text. A null or non-numeric value
				// throws here and stops all later entries from being written.
				ppnum = ppnum + Double.parseDouble(XTsList.get(i).goods_num);
				ppsug_total = ppsug_total + Double.parseDouble(XTsList.get(i).suggested_price);

				JSONObject objpingTs = new JSONObject(pingTs);
				AddressData.p10projectmap.put("xiangti" + i, objpingTs);
				System.out.println("箱体 数量" + XTsList.get(i).goods_num);
				System.out.println("箱体 总价" + XTsList.get(i).price);
				System.out.println("箱体 id" + XTsList.get(i).goods_id + ">>>" + XTsList.get(i).goods_attr_id);

			}

			Map<String, Object> pingTs2 = new HashMap<String, Object>();
			pingTs2.put("goods", "屏体结构");

			// The summary takes its name from the first item, so XTsList must not be empty or
			// get(0) throws IndexOutOfBoundsException.
			pingTs2.put("goods_name", XTsList.get(0).goods_name);
			// These sums are not rounded, unlike the module and power sums. Three items of 1 are
			// sent as "3.0".
			pingTs2.put("num", "" + ppnum);
			pingTs2.put("suggested_total", "" + ppsug_total);
			// The summary total is the text shown in PallP_1, not the sum of the item totals.
			pingTs2.put("total", PallP_1.getText().toString());

			JSONObject objpingTs2 = new JSONObject(pingTs2);
			AddressData.p10projectmap.put("pingTs", objpingTs2);
			System.out.println("箱体汇总：" + objpingTs2);

			Map<String, Object> a = new HashMap<String, Object>();
			a.put("goods", "no");
			JSONObject obj_a = new JSONObject(a);
			AddressData.p10projectmap.put("xingcai", obj_a);

			Map<String, Object> b = new HashMap<String, Object>();
			b.put("goods", "no");
			JSONObject obj_b = new JSONObject(b);
			AddressData.p10projectmap.put("fangGangOrLongGu", obj_b);

			Map<String, Object> c = new HashMap<String, Object>();
			c.put("goods", "no");
			JSONObject obj_c = new JSONObject(c);
			AddressData.p10projectmap.put("XCJieTou", obj_c);

			Map<String, Object> d = new HashMap<String, Object>();
			d.put("goods", "no");
			JSONObject obj_d = new JSONObject(d);
			AddressData.p10projectmap.put("corner", obj_d);

			// With bought materials, no labor line is sent. Otherwise labor is built from the fu*
			// views, and its goods id is read from the fuName tag.
			if (materials.equals("购买材料")) {
				// 人员费用
				Map<String, Object> personCost = new HashMap<String, Object>();
				personCost.put("goods", "no");// 人工费用
				JSONObject objpersonCost = new JSONObject(personCost);
				AddressData.p10projectmap.put("People", objpersonCost);
			}else {
				Map<String, Object> zfr = new HashMap<String, Object>();
				zfr.put("goods", "人工");

				zfr.put("goods_id", fuName.getTag().toString());
				zfr.put("goods_name", fuName.getText().toString());
				zfr.put("brand_name", fuAllP.getTag().toString());
				zfr.put("num", fuNum.getText().toString());
				zfr.put("price", fuPrice.getText().toString());
				zfr.put("total", fuAllP.getText().toString());
				zfr.put("goods_attr_id", "");
				zfr.put("fuNum", fuNum.getText().toString());// 人工费数量
				zfr.put("fuAllP", fuAllP.getText().toString());// 人工费总价
				JSONObject objzfr = new JSONObject(zfr);
				AddressData.p10projectmap.put("People", objzfr);

			}
			
			Map<String, Object> a2 = new HashMap<String, Object>();
			a2.put("goods", "no");
			JSONObject obj_a2 = new JSONObject(a2);
			AddressData.p10projectmap.put("material", obj_a2);

			Map<String, Object> b2 = new HashMap<String, Object>();
			b2.put("goods", "no");
			JSONObject obj_b2 = new JSONObject(b2);
			AddressData.p10projectmap.put("otherMaterial", obj_b2);

			Map<String, Object> c2 = new HashMap<String, Object>();
			c2.put("goods", "no");
			JSONObject obj_c2 = new JSONObject(c2);
			AddressData.p10projectmap.put("woodenLongGu", obj_c2);

			Map<String, Object> d2 = new HashMap<String, Object>();
			d2.put("goods", "no");
			JSONObject obj_d2 = new JSONObject(d2);
			AddressData.p10projectmap.put("personCost", obj_d2);
				
		}
	}
}
