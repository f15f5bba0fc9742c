package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.widget.TextView;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import com.umeng.socialize.utils.Log;

import java.math.BigDecimal;
import java.util.List;

/*
 * Works out how a flat-panel area is split into standard and combined boxes,
 * and records the boxes chosen.
 */
@SuppressLint("ShowToast")
public class ProjectBudget_PingTi extends BaseActivity {
	private TextView PingT;
	// --所有箱体的价格长高获取箱体规格
	private List<ProjectBudget_PingT> XTlist;
	// 平铁需要制作箱体数组列表
	private List<ProjectBudget_PingT> XTsList;

	private String pingP;
	private double pingmol, pingmoh;
	private double pingalln, noPingalln = 0; // 长整除个数, 长整除剩余个数
	private double pingallnL, pingallnH, noPingallHn = 0; // 高整除个数,高整除剩余个数
	/**
	 * boxMoL is set only by the leftover-length branch and boxMoH only by the leftover-height
	 * branch. Both are modules per combined box, rounded to 2 places.
	 */
	private double boxMoL = 0, boxMoH = 0, boxMos; // 箱外围制品m2
	private String boxMos_h, boxMos02_h = "0"; // 箱外围制品m2 字符串
	private double xiangTl = 0.1, xiangTh = 0.1; // 构建整除箱体的长高
	private String ptnum01 = "0"; // 箱体个数字符串
	private String moheight, molength; // 模组的长高规格
	private String boxGoodId, fGattr = "";
	private String boxGoodPrice, boxGoodPrice02; // boxGoodPrice箱体价格
	private boolean typeBox = false; // 箱体条件是否满足整除
	/**
	 * Records which remainder branch ran: 1 for leftover height, 2 for leftover length. This
	 * method never sets it back to 0.
	 */
	private int isllhh = 0;

	/**
	 * Splits the panel (pingmol x pingmoh, scaled by 1000 to box units) into standard xiangTl x
	 * xiangTh boxes, with boxes from XTlist for a leftover strip. Leaves the standard box at
	 * XTsList index 0 and any combined box at index 1. typ is only logged. Returns true when a
	 * side divides and any leftover strip got a matching box.
	 */
	private boolean xiantTiZuHe(double mom2, double moh2, int typ) {
		// Either side shorter than the standard box ends the search without touching XTsList,
		// typeBox or the counts.
		if ((pingmol * 1000 < xiangTl) || (pingmoh * 1000 < xiangTh)) { // 若平铁的任意边，都比现有箱子规格的任意边还短，就不用看了
			return false;
		}
		// An exact double remainder of zero is required. A product like pingmol * 1000 that lands
		// slightly off a whole number counts as not divisible.
		if ( (pingmol * 1000) % xiangTl == 0 && (pingmoh * 1000) % xiangTh == 0) {// 长高都能整除  长高取整数
			BigDecimal beP1 = new BigDecimal((pingmol * 1000) / xiangTl);
			beP1 = beP1.setScale(0, BigDecimal.ROUND_DOWN);
			pingallnL = beP1.doubleValue();// 长整除数
			BigDecimal beP2 = new BigDecimal(
					(pingmoh) * 1000 / xiangTh);
			beP2 = beP2.setScale(0, BigDecimal.ROUND_DOWN);
			// Example: 960 x 480 with a 320 x 160 box gives 3 * 3 = 9 boxes.
			BigDecimal einge = beP1.multiply(beP2);
			pingalln = einge.doubleValue();// 长高整除个数
			ptnum01 = "" + pingalln;
			typeBox = false;
			// Cleared so entries from an earlier call do not remain. This layout has a single
			// entry.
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
			// m1 and m2 are modules per box along length and height, so mom2 and moh2 must be
			// non-zero. A zero gives an infinite quotient, and new BigDecimal then throws
			// NumberFormatException. Example: a 320 x 160 box with 160 x 160 modules gives m1 = 2,
			// m2 = 1, boxMos = 2.00 and boxMos_h = "1".
			double m1 = xiangTl / mom2, m2 = xiangTh / moh2;
			boxMos_h = String.format("%.0f", m2);// 去掉小数点
			BigDecimal m5 = new BigDecimal(m1 * m2).setScale(2, BigDecimal.ROUND_HALF_UP);
			boxMos = m5.doubleValue();
			boxMos02_h = "0";
      }
        // Runs only while typeBox is false. The flag is not cleared on entry, so a true value left
        // by an earlier call skips both remainder branches, and the method returns true with the
        // earlier XTsList. If no combined box is found here, typeBox stays false and the method
        // returns false. XTsList, ptnum01 and pingalln still hold the standard-box-only layout in
        // that case.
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
  			// Height left after the whole standard rows, truncated to int. Example: 1000 high with
  			// xiangTh 320 leaves 1000 - 3 * 320 = 40.
  			int hkk = (int) ((pingmoh * 1000) - (xiangTh * pingallnH)); // 整除长后的高余数
  			System.out.println((pingmoh * 1000) + ">>" + xiangTh + ">>" + pingallnH);
  			System.out.println(
  					"高余数尺寸：" + hkk);
  			ProjectBudget_PingT XTsby3 = new ProjectBudget_PingT();
  			// First pass: a tag-1 box exactly hkk high and as long as the standard box fills the
  			// leftover as one row of pingallnL boxes. The first match in list order wins.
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
  			// Second pass: borrow i standard rows, so the strip to fill is hkk + i * xiangTh. Look
  			// for a tag-1 box of the same length whose height divides that strip. Example: hkk =
  			// 40, xiangTh = 320 and i = 1 give 360. A 120-high box fits 3 times, so 3 * pingallnL
  			// such boxes replace one standard row.
  			if (XTsby3.goods_id == null ) {// 高余数不能整除常用箱体 高再拆分成n个长高规格的箱体，长除数尽长高 就是n 乘以个数
  				int i = 1;
  				// i survives the labelled loop and counts the standard rows borrowed. The loop
  				// does not run when pingallnH is 1 or less, so no borrowing happens then.
  				search: for (; i < pingallnH; i++) {
  					int hkk2 = (int) (hkk + (xiangTh * i));
  					System.out.println((i) + "高余数+默认箱体高" + hkk2);
  					// Scans from the end of the list, so a later matching entry wins. The
  					// exact-height pass scans from the start.
  					for (int kk = XTlist.size() - 1; kk >= 0; kk--) {
      					// Integer.valueOf needs the height as plain integer text, or it throws
      					// NumberFormatException. A height of 0 makes the int % throw
      					// ArithmeticException.
      					if (XTlist.get(kk).moBoxTag == 1 && xiangTl ==conversion(XTlist.get(kk).length)
      							&& hkk2 %Integer.valueOf( XTlist.get(kk).height)==0) {
      						int kkkk = hkk2 / Integer.valueOf(XTlist.get(kk).height); 
       						XTsby3.goods_name = XTlist.get(kk).goods_name;
      						XTsby3.goods_num = "" + kkkk*pingallnL;
      						XTsby3.xtLnum = BpingallnLl.intValue();
      						XTsby3.xtHnum = kkkk;
      						XTsby3.shop_price = XTlist.get(kk).shop_price;
      						XTsby3.price =halfInS(pingallnL*kkkk*conversion(XTlist.get(kk).shop_price));
      						XTsby3.suggested_price =halfInS(kkkk*pingallnL*conversion(XTlist.get(kk).suggested_price));
      						XTsby3.goods_id = XTlist.get(kk).goods_id;
      						XTsby3.length = XTlist.get(kk).length;
      						XTsby3.height = XTlist.get(kk).height;
      						XTsby3.goods_attr_id = XTlist.get(kk).goods_attr_id;
      						System.out.println("====高不能整除 向上一层 组合箱体取 常用箱体");
      						break search;
      					}  
    				} 
  				}
  				if (XTsby3.goods_id != null) {
  					typeBox = true;
  					// Example: 3 columns by 3 rows of standard boxes with i = 1 leaves 3 * 2 = 6
  					// standard boxes beside the 9 combined ones.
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
  					// boxMos02_h is the raw double text of modules per combined-box height, e.g.
  					// "0.25", unlike the rounded boxMos_h.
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
  			// Third pass repeats the exact-height search without the moBoxTag test. Instead it
  			// requires the box length and height to be whole multiples of molength and moheight. A
  			// zero module size makes the double % give NaN, so no entry matches.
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
      									int kkkk = hkk2 / Integer.valueOf(XTlist.get(kk).height);
       									XTsby3.goods_name = XTlist.get(kk).goods_name;
      									XTsby3.goods_num = "" + kkkk*pingallnL;
      									XTsby3.xtLnum = BpingallnLl.intValue();
      									XTsby3.xtHnum = kkkk;
      									XTsby3.shop_price = XTlist.get(kk).shop_price;
      									XTsby3.price =halfInS(pingallnL*kkkk*conversion(XTlist.get(kk).shop_price));
      									XTsby3.suggested_price =halfInS(kkkk*pingallnL*conversion(XTlist.get(kk).suggested_price));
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
			// Index 1 is the combined box whenever one was added. Each path adds at most one, so
			// XTsList never holds more than two entries here.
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
  			// Length left after the whole standard columns, truncated to int.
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
  					// Unlike the leftover-height branch, pingallnL itself is reduced here. From
  					// this point on it holds the remaining standard columns, not the original
  					// quotient.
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

}
