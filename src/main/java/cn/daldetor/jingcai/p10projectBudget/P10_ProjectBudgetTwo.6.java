package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.widget.TextView;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import com.umeng.socialize.utils.Log;

import java.math.BigDecimal;
import java.util.List;

@SuppressLint({"HandlerLeak", "ShowToast"})
public class P10_ProjectBudgetTwo extends BaseActivity {

	private List<ProjectBudget_PingT> XT_list;				//普通箱体

	private TextView PTName;								//产品传递过来的数据
	private String PTid;
	private String PTattID;
	private String PThei;
	private String PTlen;
	private String Ptprice;									//产品单价
	private TextView PTPrice;								//产品单价
	
	private Double noPingallHn;							//高余计算面积
	private Double noPingalln;							//长余计算面积

	private int plnint;								//产品长平铺个数
	private Double pingallnH;							//产品高平铺个数
	private Double pingalln;							//产品实际数量
	
	private String mohei;									//模组传递过来的数据
	private String molen;
	private Double pomoh;									//拼接后余高计算面积
	private Double pomol;									//拼接后余长计算面积
	private Double pingmoh;									//计算余高角分高
	private Double pingmol;									//计算余长角分长
	private Double moall;									//单组合模组总面积
	
	private String ptlength;							//查询商品表的长宽
	private String ptheight;

	private Double xiangTh = 0.1d;										//常用箱体传递过来的数据
	private Double xiangTl = 0.1d;

	private List<ProjectBudget_PingT> XTsList;				//分配出来的箱体（最多两种）
	private boolean typeBox = false;						//是否是组合箱体（默认普通箱体）
	// Not changed by the early return or by the case where both sides divide evenly.
	private int isllhh;							//是不是 高被整除（默认长被整除）1长被整除 2高被整除


// Tries to cover the pingmol by pingmoh area, scaled by 1000 to the units of xiangTl/xiangTh, with
// the default box plus at most one other box. Returns true when a layout is found. The result is
// left in XTsList, with the default box at index 0 and any second box at index 1. mark is only
// logged.
private boolean xiantTiZuHe(Double Xmol,Double Xmoh,int mark){	//长高都能整除就不分割箱体，否则再进入组合箱体计算

	// If either side is smaller than one default box, nothing fits and XTsList is left as it was.
	if (pingmol*1000 < xiangTl || pingmoh*1000 < xiangTh) {
		
		return false;
	}
	Double pmolNum=0d;
	Double pnohonum=0d;
	Double pmohNum=0d;
	Double pnopnum=0d;

	// Both sides divide evenly, so only one box type is used. Because typeBox ends true here, the
	// two branches below are skipped.
	if ((pingmol*1000)%xiangTl == 0 && (pingmoh*1000)%xiangTh == 0 ) {
		
		// These counts come from ptlength/ptheight against PTlen/PThei, not from pingmol/pingmoh.
		// Each side is floored before multiplying, so 3.8 columns by 2.0 rows gives 3 x 2 = 6
		// boxes.
		pmolNum = (conversion(ptlength) * 1000) / (conversion(PTlen));
		pmohNum = (conversion(ptheight) * 1000) / (conversion(PThei));
		
		plnint = new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN).intValue();
		pingalln = new BigDecimal(pmohNum).setScale(0, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN)).doubleValue();
	
		typeBox = false;
		XTsList.clear();
		ProjectBudget_PingT xt_modPT = new ProjectBudget_PingT();
		xt_modPT.goods_name = PTName.getText().toString();
		xt_modPT.goods_num = (pingalln + "");
		xt_modPT.xtLnum = plnint;
		xt_modPT.shop_price = Ptprice;
		xt_modPT.price = halfInS(pingalln * conversion(Ptprice));
		xt_modPT.suggested_price = halfInS(pingalln* conversion(PTPrice.getTag().toString()));
		xt_modPT.length = xiangTl + "";
		xt_modPT.height = xiangTh + "";
		xt_modPT.goods_id = PTid;
		xt_modPT.goods_attr_id = PTattID;
		XTsList.add(xt_modPT);
		System.out.println("长高整除 一种类型 单价-" + Ptprice);
		typeBox = true;

		pnohonum = conversion(PTlen) / conversion(molen);
		pnopnum = conversion(PThei) / conversion(mohei);
		// Modules per default box, rounded half-up to two places, e.g. 500/250 * 500/125 = 8.00.
		moall = new BigDecimal(pnohonum * pnopnum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
		
	// The length divides but the height leaves a remainder. Full rows of the default box are used,
	// plus one strip of another box for the leftover height.
	if ( !typeBox && (pingmol*1000)%xiangTl == 0 ) {	
		
		isllhh = 1;
		typeBox = false;
		XTsList.clear();
		//======================================================分割线

		pmolNum = (pingmol*1000) / (xiangTl);
		pmohNum = (pingmoh*1000) / (xiangTh);
		
		plnint = new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN).intValue();
		// pingallnH is the floored row count, and pingalln is columns times rows.
		pingallnH = new BigDecimal(pmohNum).setScale(0, BigDecimal.ROUND_DOWN).doubleValue();
		pingalln = new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(pmohNum).setScale(0, BigDecimal.ROUND_DOWN)).doubleValue();

		System.out.println(plnint +">>>第二种>长除尽 高除不尽>>"+pingallnH);
		
		System.out.println(">>>>>ppppp>>"+Ptprice);
		ProjectBudget_PingT xt_modPT = new ProjectBudget_PingT();
		xt_modPT.goods_name = PTName.getText().toString();
		xt_modPT.goods_num = (pingalln + "");
		xt_modPT.xtLnum = plnint;
		xt_modPT.shop_price = Ptprice;
		xt_modPT.price = halfInS(pingalln * conversion(Ptprice));
		xt_modPT.suggested_price = halfInS(pingalln* conversion(PTPrice.getTag().toString()));
		xt_modPT.length = xiangTl + "";
		xt_modPT.height = xiangTh + "";
		xt_modPT.goods_id = PTid;
		xt_modPT.goods_attr_id = PTattID;
		XTsList.add(xt_modPT);

		pnohonum = conversion(PTlen) / conversion(molen);
		pnopnum = conversion(PThei) / conversion(mohei);
		moall = new BigDecimal(pnohonum * pnopnum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		
		//==================================================================

		int yuanH = (int) (pingmoh*1000d - xiangTh*pingallnH);
		System.out.println(pingmoh*1000 +">>"+xiangTh+">>"+pingallnH);
		System.out.println("高余数尺寸：" + yuanH);

		ProjectBudget_PingT rxt_modPT1 = new ProjectBudget_PingT();
		
		// First pass: look for a box tagged moBoxTag 1 whose height equals the leftover and whose
		// length equals the default box length. It scans from the front, so the first match wins.
		// It needs one box per column, so goods_num is plnint.
		FOR:
		for (int i = 0; i < XT_list.size(); i++) {

			if (XT_list.get(i).moBoxTag == 1) {

				if (conversion(XT_list.get(i).height) == yuanH && xiangTl == conversion(XT_list.get(i).length)) {

					rxt_modPT1.goods_name = XT_list.get(i).goods_name;
					rxt_modPT1.goods_num = plnint + "";
					rxt_modPT1.xtLnum = plnint;									//实际长条数
					rxt_modPT1.shop_price = XT_list.get(i).shop_price;
					rxt_modPT1.price = halfInS( plnint * conversion(XT_list.get(i).shop_price));
					rxt_modPT1.suggested_price = halfInS(plnint*conversion(XT_list.get(i).suggested_price));
					rxt_modPT1.length = XT_list.get(i).length;
					rxt_modPT1.height = XT_list.get(i).height;
					rxt_modPT1.goods_id = XT_list.get(i).goods_id;
					rxt_modPT1.goods_attr_id = XT_list.get(i).goods_attr_id;

					System.out.println("====高不能整除 组合箱体取 常用箱体");
					break FOR;
				}
			}
		}
		// Second pass: give up rows of default boxes to the strip until the enlarged height is an
		// exact multiple of a tagged box height. up stays below pingallnH, so at least one default
		// row always remains. E.g. 220 + 320 = 540 fits two boxes of 270, giving plnint*2 of them.
		if (rxt_modPT1.goods_id == null) {

			//余高加上若干层默认箱体高，再找能整除的常用箱体
			int up = 1;
			FOR:
			for (; up < pingallnH; up++) {

				int hh = (int) (up*xiangTh + yuanH);
				System.out.println(up + "高余数+默认箱体高" + hh );
				
				// This scan runs from the back, so later list entries win. Heights must parse as
				// whole numbers and be nonzero, or Integer.valueOf or the % throws.
				for (int j = XT_list.size() - 1; j >= 0; j--) {

					if (XT_list.get(j).moBoxTag == 1) {
		
						if (xiangTl == conversion(XT_list.get(j).length) && hh%(Integer.valueOf(XT_list.get(j).height).intValue()) == 0 ) {
							
							int jg = hh/(Integer.valueOf(XT_list.get(j).height).intValue());
		
							rxt_modPT1.goods_name = XT_list.get(j).goods_name;
							rxt_modPT1.goods_num = (plnint*jg) + "";
							rxt_modPT1.xtLnum = plnint;									//实际长条数
							rxt_modPT1.shop_price = XT_list.get(j).shop_price;
							rxt_modPT1.price = halfInS(plnint*jg * conversion(XT_list.get(j).shop_price));
							rxt_modPT1.suggested_price = halfInS(plnint*jg*conversion(XT_list.get(j).suggested_price));
							rxt_modPT1.goods_id = XT_list.get(j).goods_id;
							rxt_modPT1.length = XT_list.get(j).length;
							rxt_modPT1.height = XT_list.get(j).height;
							rxt_modPT1.goods_attr_id = XT_list.get(j).goods_attr_id;
							
							System.out.println("====高不能整除 向上一层 组合箱体取 常用箱体");
							break FOR;
						}
					}
				}
			}
			// After break FOR, up still holds the number of rows given up. The default box total
			// drops to plnint*(pingallnH - up), and index 0 is re-priced to match.
			if (rxt_modPT1.goods_id != null) {
				typeBox = true;
				pingalln = plnint * (pingallnH - up);
				XTsList.get(0).goods_num = (pingalln+"");
				XTsList.get(0).price = halfInS(pingalln*conversion(XTsList.get(0).shop_price));
				XTsList.get(0).suggested_price = halfInS(pingalln*conversion(PTPrice.getTag().toString()));

				XTsList.add(rxt_modPT1);

				double rsm = conversion(rxt_modPT1.length) / Xmol;
				double rshm = conversion(rxt_modPT1.height) / Xmoh;
				// Modules per strip box, e.g. 500/250 * 270/135 = 4.00.
				pomoh = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			}
		} else {
			typeBox = true;
			XTsList.add(rxt_modPT1);

			double rsm = conversion(rxt_modPT1.length) / Xmol;
			double rshm = conversion(rxt_modPT1.height) / Xmoh;
			pomoh = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		}

		//=======================================================================
		if (rxt_modPT1.goods_id == null) {
			// Reached only when both tagged passes failed. The same two passes are repeated over
			// every box whose length and height are multiples of molen and mohei, whatever its
			// moBoxTag.
			for (int i = 0; i < XT_list.size(); i++) {
										//长高整除
				if ( conversion(XT_list.get(i).length)%conversion(molen)==0 && conversion(XT_list.get(i).height)%conversion(mohei)==0 && conversion(XT_list.get(i).height) == yuanH && xiangTl == conversion(XT_list.get(i).length)) {

					rxt_modPT1.goods_name = XT_list.get(i).goods_name;
					rxt_modPT1.goods_num = plnint + "";
					rxt_modPT1.xtLnum = plnint;									//实际长条数
					rxt_modPT1.shop_price = XT_list.get(i).shop_price;
					rxt_modPT1.price = halfInS(plnint * conversion(XT_list.get(i).shop_price));
					rxt_modPT1.suggested_price = halfInS(plnint*conversion(XT_list.get(i).suggested_price));
					rxt_modPT1.length = XT_list.get(i).length;
					rxt_modPT1.height = XT_list.get(i).height;
					rxt_modPT1.goods_id = XT_list.get(i).goods_id;
					rxt_modPT1.goods_attr_id = XT_list.get(i).goods_attr_id;

					System.out.println("====高不能整除 组合箱体取 整除模组长高");
					break;
				}
			}
			if (rxt_modPT1.goods_id != null) {
				typeBox = true;
				XTsList.add(rxt_modPT1);
				double rsm = conversion(rxt_modPT1.length) / Xmol;
				double rshm = conversion(rxt_modPT1.height) / Xmoh;
				pomoh = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			}else {
				//组合向上一层

				int up = 1;
				FOR:
				for (; up < pingallnH; up++) {

					int hh = (int) (up*xiangTh + yuanH);
					System.out.println(up + "高余数+默认箱体高" + hh );
					for (int j = XT_list.size() - 1; j >= 0; j--) {

						if ( conversion(XT_list.get(j).length)%conversion(molen)==0 && conversion(XT_list.get(j).height)%conversion(mohei)==0 ) {

							if ( xiangTl == conversion(XT_list.get(j).length) && hh%(Integer.valueOf(XT_list.get(j).height).intValue()) == 0) {

								int jg = hh/(Integer.valueOf(XT_list.get(j).height).intValue());

								rxt_modPT1.goods_name = XT_list.get(j).goods_name;
								rxt_modPT1.goods_num = (plnint * jg) + "";
								rxt_modPT1.xtLnum = plnint;							//实际长条数
								rxt_modPT1.shop_price = XT_list.get(j).shop_price;
								rxt_modPT1.price = halfInS(plnint * jg * conversion(XT_list.get(j).shop_price));
								rxt_modPT1.suggested_price = halfInS(plnint*jg*conversion(XT_list.get(j).suggested_price));
								rxt_modPT1.goods_id = XT_list.get(j).goods_id;
								rxt_modPT1.length = XT_list.get(j).length;
								rxt_modPT1.height = XT_list.get(j).height;
								rxt_modPT1.goods_attr_id = XT_list.get(j).goods_attr_id;

								System.out.println("====高不能整除 向上一层 组合箱体取 整除模组长高");
								break FOR;
							}
						}
					}
				}
				if (rxt_modPT1.goods_id != null) {
					typeBox = true;
					pingalln = plnint * (pingallnH - up);
					XTsList.get(0).goods_num = (pingalln+"");
					XTsList.get(0).price = halfInS(pingalln*conversion(XTsList.get(0).shop_price));
					XTsList.get(0).suggested_price = halfInS(pingalln*conversion(PTPrice.getTag().toString()));

					XTsList.add(rxt_modPT1);
					double rsm = conversion(rxt_modPT1.length) / Xmol;
					double rshm = conversion(rxt_modPT1.height) / Xmoh;
					pomoh = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				}
			}

		}

		//===================================================================
		if (XTsList.size()>=2) {
			// Set only when a second box was added; it takes that box's count from index 1.
			noPingallHn = conversion(XTsList.get(1).goods_num);
		}

		for (int i = 0; i < XTsList.size(); i++) {

			System.out.println(XTsList.get(i).length + ">>长整除 高有余>>>" + XTsList.get(i).height);
			System.out.println(XTsList.get(i).goods_num + ">>长个数：>" + XTsList.get(i).xtLnum);
			System.out.println(XTsList.get(i).shop_price+">>>>"+XTsList.get(i).price);
		}
	}

	// The height divides but the length leaves a remainder, which is filled by one column strip of
	// another box.
	if ( !typeBox && (pingmoh*1000)%xiangTh == 0 ){	
		
		isllhh = 2;
		typeBox = false;
		XTsList.clear();
		//======================================================分割线
		
		pmolNum = (pingmol*1000) / (xiangTl);
		pmohNum = (pingmoh*1000) / (xiangTh);
		
		plnint = new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN).intValue();
		pingallnH = new BigDecimal(pmohNum).setScale(0, BigDecimal.ROUND_DOWN).doubleValue();

		pingalln = new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(pmohNum).setScale(0, BigDecimal.ROUND_DOWN)).doubleValue();
		System.out.println(plnint +">>>第三种>高除尽 长除不尽>>"+pingallnH+">>>"+pingalln);
		
		ProjectBudget_PingT xt_modPT = new ProjectBudget_PingT();
		xt_modPT.goods_name = PTName.getText().toString();
		xt_modPT.goods_num = (pingalln + "");
		xt_modPT.xtLnum = plnint;
		xt_modPT.shop_price = Ptprice;
		xt_modPT.price = halfInS(pingalln * conversion(Ptprice));
		xt_modPT.suggested_price = halfInS(pingalln* conversion(PTPrice.getTag().toString()));
		xt_modPT.length = xiangTl + "";
		xt_modPT.height = xiangTh + "";
		xt_modPT.goods_id = PTid;
		xt_modPT.goods_attr_id = PTattID;
		XTsList.add(xt_modPT);
		
		// Unlike the branches above, moall here compares the default box size against Xmol and
		// Xmoh.
		pnohonum = xiangTl / Xmol;
		pnopnum = xiangTh / Xmoh;
		moall = new BigDecimal(pnohonum * pnopnum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		
		// Leftover length, truncated to int, e.g. 1700 - 500*3 = 200.
		int yuanL = (int) (pingmol*1000d - xiangTl*plnint);
		System.out.println("长余数尺寸：" + yuanL);

		ProjectBudget_PingT rxt_modPT1 = new ProjectBudget_PingT();

		// First pass: look for a tagged box with length yuanL and the default height. It needs one
		// box per row, so goods_num is pingallnH and xtLnum is 1.
		FOR:
		for (int i = 0; i < XT_list.size(); i++) {
			
			if (XT_list.get(i).moBoxTag == 1) {
				
				if (conversion(XT_list.get(i).length) == yuanL && xiangTh == conversion(XT_list.get(i).height)) {
					
					rxt_modPT1.goods_name = XT_list.get(i).goods_name;
					rxt_modPT1.goods_num = pingallnH + "";
					rxt_modPT1.xtLnum = 1;									//实际长条数
					rxt_modPT1.shop_price = XT_list.get(i).shop_price;
					rxt_modPT1.price = halfInS( pingallnH * conversion(XT_list.get(i).shop_price));
					rxt_modPT1.suggested_price = halfInS(pingallnH*conversion(XT_list.get(i).suggested_price));
					rxt_modPT1.length = XT_list.get(i).length;
					rxt_modPT1.height = XT_list.get(i).height;
					rxt_modPT1.goods_id = XT_list.get(i).goods_id;
					rxt_modPT1.goods_attr_id = XT_list.get(i).goods_attr_id;
					System.out.println("====长 不能整除 组合箱体取 常用箱体");
					
					break FOR;
					
				}
			}
		}
		// Second pass: give up columns of default boxes until the enlarged length is an exact
		// multiple of a tagged box length. E.g. 200 + 500 = 700 fits jg = 2 boxes of 350 in each
		// row. At least one default column always remains.
		if (rxt_modPT1.goods_id == null) {
			
			//余长加上若干列默认箱体长，再找能整除的常用箱体
			int up = 1;
			FOR:
			for (; up < plnint; up++) {
				
				int ll = (int) (up * xiangTl + yuanL);
				System.out.println(up + "长余数+默认箱体长" + ll);
				
				for (int j = XT_list.size() - 1; j >= 0; j--) {
					
					if (XT_list.get(j).moBoxTag == 1) {
						
						if (xiangTh == conversion(XT_list.get(j).height) && ll%(Integer.valueOf(XT_list.get(j).length).intValue()) == 0 ) {
							
							int jg = ll/(Integer.valueOf(XT_list.get(j).length).intValue());
							
							rxt_modPT1.goods_name = XT_list.get(j).goods_name;
							rxt_modPT1.goods_num = (pingallnH*jg) + "";
							rxt_modPT1.xtLnum = jg;									//实际长条数
							rxt_modPT1.shop_price = XT_list.get(j).shop_price;
							rxt_modPT1.price = halfInS(pingallnH*jg * conversion(XT_list.get(j).shop_price) );
							rxt_modPT1.suggested_price = halfInS(pingallnH*jg * conversion(XT_list.get(j).suggested_price) );
							rxt_modPT1.goods_id = XT_list.get(j).goods_id;
							rxt_modPT1.length = XT_list.get(j).length;
							rxt_modPT1.height = XT_list.get(j).height;
							rxt_modPT1.goods_attr_id = XT_list.get(j).goods_attr_id;
							System.out.println("====长不能整除 向上一层 组合箱体取 常用箱体");
							break FOR;
						}
					}
				}
			}
			if (rxt_modPT1.goods_id != null) {
				typeBox = true;
				// plnint is overwritten here, so from this point it counts only the remaining
				// default columns. The xtLnum at index 0 is updated to match.
				plnint = plnint - up;
				pingalln =  pingallnH * plnint;
				XTsList.get(0).goods_num = (pingalln+"");
				XTsList.get(0).xtLnum = plnint;
				XTsList.get(0).price = halfInS(pingalln*conversion(XTsList.get(0).shop_price));
				XTsList.get(0).suggested_price = halfInS(pingalln*conversion(PTPrice.getTag().toString()));
				
				XTsList.add(rxt_modPT1);

				double rsm = conversion(rxt_modPT1.length) / Xmol;
				double rshm = conversion(rxt_modPT1.height) / Xmoh;
				pomol = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				System.out.println(">向上一层合并>"+rxt_modPT1.length+">>"+rxt_modPT1.height+">>"+Xmol+">>"+Xmoh);
			}
		} else {
			typeBox = true;
			XTsList.add(rxt_modPT1);

			double rsm = conversion(rxt_modPT1.length) / Xmol;
			double rshm = conversion(rxt_modPT1.height) / Xmoh;
			pomol = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			System.out.println(">一一一>"+rxt_modPT1.length+">>"+rxt_modPT1.height+">>"+Xmol+">>"+Xmoh);
		}
		
		//=======================================================================
		if (rxt_modPT1.goods_id == null) {
			// Reached only when both tagged passes failed; the module-multiple boxes are tried
			// instead.
			for (int i = 0; i < XT_list.size(); i++) {
										//长高整除
				if ( conversion(XT_list.get(i).length)%conversion(molen)==0 && conversion(XT_list.get(i).height)%conversion(mohei)==0 && conversion(XT_list.get(i).length) == yuanL &&  xiangTh == conversion(XT_list.get(i).height)) {
					
					rxt_modPT1.goods_name = XT_list.get(i).goods_name;
					rxt_modPT1.goods_num = pingallnH + "";
					rxt_modPT1.xtLnum = 1;									//实际长条数
					rxt_modPT1.shop_price = XT_list.get(i).shop_price;
					rxt_modPT1.price = halfInS(pingallnH * conversion(XT_list.get(i).shop_price));
					rxt_modPT1.suggested_price = halfInS(pingallnH*conversion(XT_list.get(i).suggested_price));
					rxt_modPT1.length = XT_list.get(i).length;
					rxt_modPT1.height = XT_list.get(i).height;
					rxt_modPT1.goods_id = XT_list.get(i).goods_id;
					rxt_modPT1.goods_attr_id = XT_list.get(i).goods_attr_id;
					
					System.out.println("====长 不能整除 组合箱体取 整除模组长高"+rxt_modPT1.goods_id);
					break;
				}
			}
			if (rxt_modPT1.goods_id != null) {
				typeBox = true;
				XTsList.add(rxt_modPT1);
				double rsm = conversion(rxt_modPT1.length) / Xmol;
				double rshm = conversion(rxt_modPT1.height) / Xmoh;
				pomol = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				System.out.println(">一组合第二个尺寸一>"+rxt_modPT1.length+">>"+rxt_modPT1.height+">>"+Xmol+">>"+Xmoh);
			}else {
				//组合向上一层
				int up = 1;
				FOR:
				for (; up < plnint; up++) {
					
					int ll = (int) (up * xiangTl + yuanL);
					System.out.println(up + "长余数+默认箱体长" + ll);
					
					for (int j = XT_list.size() - 1; j >= 0; j--) {
						
						if ( conversion(XT_list.get(j).length)%conversion(molen)==0 && conversion(XT_list.get(j).height)%conversion(mohei)==0 ) {
							
							if (xiangTh == conversion(XT_list.get(j).height) &&  ll%(Integer.valueOf(XT_list.get(j).length).intValue()) == 0 ) {
								
								int jg = ll/(Integer.valueOf(XT_list.get(j).length).intValue());
								
								rxt_modPT1.goods_name = XT_list.get(j).goods_name;
								rxt_modPT1.goods_num = (pingallnH * jg) + "";
								rxt_modPT1.xtLnum = jg;									//实际长条数
								rxt_modPT1.shop_price = XT_list.get(j).shop_price;
								rxt_modPT1.price = halfInS(pingallnH * jg * conversion(XT_list.get(j).shop_price) );
								rxt_modPT1.suggested_price = halfInS(pingallnH * jg * conversion(XT_list.get(j).suggested_price) );
								rxt_modPT1.goods_id = XT_list.get(j).goods_id;
								rxt_modPT1.length = XT_list.get(j).length;
								rxt_modPT1.height = XT_list.get(j).height;
								rxt_modPT1.goods_attr_id = XT_list.get(j).goods_attr_id;
								
								System.out.println("====长 不能整除 向上一层 组合箱体 取整除模组长高 "+rxt_modPT1.goods_id);
								
								break FOR;
							}
						}
					}
				}
				if (rxt_modPT1.goods_id != null) {
					typeBox = true;
					plnint = plnint - up;
					pingalln =  pingallnH * plnint;
					XTsList.get(0).goods_num = (pingalln+"");
					XTsList.get(0).xtLnum = plnint;
					XTsList.get(0).price = halfInS(pingalln*conversion(XTsList.get(0).shop_price));
					XTsList.get(0).suggested_price = halfInS(pingalln*conversion(PTPrice.getTag().toString()));
					
					XTsList.add(rxt_modPT1);
					double rsm = conversion(rxt_modPT1.length) / Xmol;
					double rshm = conversion(rxt_modPT1.height) / Xmoh;
					pomol = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					System.out.println(">向上一层合并>"+rxt_modPT1.length+">>"+rxt_modPT1.height+">>"+Xmol+">>"+Xmoh);
				}
			}
		}
		
		//===================================================================
		if (XTsList.size()>=2) {
			// Set only when a second box was added; it takes the strip count from index 1.
			noPingalln = conversion(XTsList.get(1).goods_num);
		}
		
		for (int i = 0; i < XTsList.size(); i++) {
			
			System.out.println(XTsList.get(i).length + ">>高整除 长有余>>>" + XTsList.get(i).height);
			System.out.println(XTsList.get(i).goods_num + ">>长个数：>" + XTsList.get(i).xtLnum);
			System.out.println(XTsList.get(i).shop_price+">>>>"+XTsList.get(i).price);
			
		}
	}

	// When false, XTsList may still hold the single default entry from the branch that ran.
	Log.w(">>>>>>>>>常用箱体--组合箱体>>>>>" + typeBox + ">>>" + mark);
	return typeBox;

}

}
