package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.widget.TextView;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_kongzhiBean;

import java.math.BigDecimal;
import java.util.List;

@SuppressLint({"DefaultLocale", "ShowToast"})
public class ProjectBudget_KongZhi extends BaseActivity {
	private String pingT;
	private double PTpixeL;
	private double PTpixelH;
	private double jCartLength;
	private double jCartHeight;
	private double jYCartLength;
	private double jYCartHeight;
	private String xiangTh;
	private String xiangTl;
	private String ptnumH;
	private String ptnumL;
	private String jsize;
	private List<ProjectBudget_kongzhiBean> nettingLinelist;
	private String nettingLineName;// 选中网绳名字
	private String nettingLinePrice;// 在售主材费 选中网绳 单价
	private String nettingLineValueH;// 选中网绳的数值
	private String nettingLineValueL;
	private String nettingLinePricesH;// 选中网绳的单价
	private String nettingLinePricesL;
	private String nettingLineNumH;// 选中网绳的数量
	private String nettingLineNumL;
	private String nettingLineAttrIdH;//选中网绳的ID
	private String nettingLineAttrIdL;
	
	private TextView netLine1_2;// 网绳型 名字
	private TextView netLine1_4;// 网绳型 数值
	private TextView netLine1_8;// 网绳型 数量
	private TextView netLine1_10;// 网绳型 单价
	private TextView netLine1_12;// 网绳型 合计

	private TextView netLineY1_2;// Y网绳型 名字
	private TextView netLineY1_4;// Y网绳型 数值
	private TextView netLineY1_8;// Y网绳型 数量
	private TextView netLineY1_10;// Y网绳型 单价
	private TextView netLineY1_12;// Y网绳型 合计
	
	private String nettingLineValueYH;// 选中网绳的数值
	private String nettingLineValueYL;
	private String nettingLinePrice02;// 在售主材费 副单价
	private String nettingLineNumYH;// 选中网绳的数量
	private String nettingLineNumYL;
	private String nettingLinePricesYH;// 选中网绳的单价
	private String nettingLinePricesYL;
	private String nettingLinePricesYH02;// 选中网绳的副单价
	private String nettingLinePricesYL02;
	private String nettingLinePricesH02;// 选中网绳的副单价
	private String nettingLinePricesL02;
	private String nettingLineAttrIdYH;//选中网绳的ID
	private String nettingLineAttrIdYL;
	// 网绳
	private void nettingLines() {
		// 主网绳
		double Xnum = 0.0;
		double Xvalue = 0.0;
		double Xprice = 0.0;
		double Xprices = 0.0;
		String Xvalues_S = "";
		String Xnums_S = "";
		String Xprices_S = "";
		String Xtotal_S = "";
		// 副网绳
		double Ynum = 0.0;
		double Yvalue = 0.0;
		double Yprice = 0.0;
		String Yvalues_S = "";
		String Ynums_S = "";
		String Yprices_S = "";
		String Ytotal_S = "";
		double lonNum;
		double heightNum;
		netLine1_2.setText(nettingLineName);
		// Both tables show the same selected rope name; nettingLinesY does not set it.
		netLineY1_2.setText(nettingLineName);
		// pingT must be non-null. Box types size ropes from xiangTl/xiangTh and take counts from
		// ptnumL/ptnumH. Other types derive both from the pixel and cart dimensions.
		if (pingT.equals("防水箱体") || pingT.contains("租赁")) {// 长宽主网绳计算方式
			//长网绳。
			BigDecimal big = new BigDecimal(conversion(xiangTl) / 1000.0);
			for (int i = 0; i < nettingLinelist.size(); i++) {
				// The first list entry whose attr_value reaches the required length wins, so the
				// result depends on list order. If no entry reaches it, Xprice stays 0 and
				// nettingLineValueL/nettingLineAttrIdL keep whatever an earlier call stored.
				if (conversion(nettingLinelist.get(i).attr_value) >= big.doubleValue()) {
					Xprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueL = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdL = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			//高网绳。
			BigDecimal bigt = new BigDecimal(conversion(xiangTh) / 1000.0);
			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= bigt.doubleValue()) {
					Xprices = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueH = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdH = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			// The unit price is the base nettingLinePrice plus the matched rope's attr_price,
			// rounded through halfInD. An unmatched rope adds 0.
			nettingLinePricesL = halfInD(conversion(nettingLinePrice) + Xprice) + "";
			nettingLinePricesH = halfInD(conversion(nettingLinePrice) + Xprices) + "";
			
			nettingLinePricesL02 = halfInD(conversion(nettingLinePrice02) + Xprice) + "";
			nettingLinePricesH02 = halfInD(conversion(nettingLinePrice02) + Xprices) + "";

			// The main count is (columns - 1) per row times rows, and the secondary count is rows
			// - 1. For example, ptnumL 4 and ptnumH 3 give 9 main and 2 secondary ropes. A single
			// column gives 0 main ropes and takes the fallback branch below.
			lonNum = (conversion(ptnumL) - 1) * conversion(ptnumH);
			heightNum = conversion(ptnumH) - 1;
		} else {
			// 主网绳
			BigDecimal dl = new BigDecimal(PTpixeL);
			// Scale 0 with ROUND_UP gives the ceiling of the quotient. For example, PTpixeL 1000
			// over jCartLength 3 is 333.33, taken as 334. The rope length is then 334 × jsize /
			// 1000. A jCartLength of 0 makes divide throw ArithmeticException.
			BigDecimal dt = dl.divide(new BigDecimal(jCartLength),0, BigDecimal.ROUND_UP);
			BigDecimal d = new BigDecimal(dt.doubleValue() * conversion(jsize) / 1000.0);

			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= d.doubleValue()) {
					Xprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueL = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdL = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			// 副网绳
			BigDecimal de = new BigDecimal(PTpixelH);
			BigDecimal dat = de.divide(new BigDecimal(jCartHeight),0, BigDecimal.ROUND_UP);
			BigDecimal da = new BigDecimal(dat.doubleValue() * conversion(jsize) / 1000.0);
			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= da.doubleValue()) {
					Yprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueH = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdH = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			nettingLinePricesL = halfInD(conversion(nettingLinePrice) + Xprice) + "";
			nettingLinePricesH = halfInD(conversion(nettingLinePrice) + Yprice) + "";
			
			nettingLinePricesL02 = halfInD(conversion(nettingLinePrice02) + Xprice) + "";
			nettingLinePricesH02 = halfInD(conversion(nettingLinePrice02) + Yprice) + "";

			lonNum = (jCartLength - 1) * jCartHeight;
			heightNum = jCartHeight - 1;
		}
		
		if (lonNum != 0) {
			nettingLineNumL = lonNum + "";// 主网绳数量
			Xnum = lonNum;
			Xvalues_S = nettingLineValueL + "";// 主网绳数值
			Xnums_S = Xnum + "";// 主网绳数量
			Xprices_S = nettingLinePricesL + "";// 主网绳单价
			Xtotal_S = halfInS(conversion(nettingLinePricesL) * lonNum);// 主网绳合计
			Xvalue = lonNum * conversion(nettingLinePricesL);
			if (heightNum != 0) {
				nettingLineNumH = heightNum + "";// 副网绳数量
				Ynum = heightNum;
				// The "|" prefix separates main and secondary entries in the same cell, e.g.
				// "1.2|0.8". It is only added when both counts are non-zero.
				Yvalues_S = "|" + nettingLineValueH + "";// 副网绳数值
				Ynums_S = "|" + Ynum + "";// 副网绳数量
				Yprices_S = "|" + nettingLinePricesH + "";// 副网绳单价
				Ytotal_S = "|" + halfInS(conversion(nettingLinePricesH) * heightNum);// 副网绳合计
				Yvalue = conversion(nettingLinePricesH) * heightNum;
			}
		} else if (heightNum != 0) {// 主网绳数量为0时，副网绳作为主网绳显示
			nettingLineNumL = heightNum + "";// 主网绳数量
			Xnum = heightNum;
			// The L price and ID take the secondary rope's values so they describe the rope shown
			// in the main row.
			nettingLinePricesL = nettingLinePricesH;
			nettingLineAttrIdL = nettingLineAttrIdH;
			Xvalues_S = nettingLineValueH + "";// 主网绳数值
			Xnums_S = heightNum + "";// 主网绳数量
			Xprices_S = nettingLinePricesH + "";// 主网绳单价
			Xtotal_S = halfInS(conversion(nettingLinePricesH) * heightNum);// 主网绳合计
			
			// This is stored in Yvalue rather than Xvalue. Both are summed below, so the total is
			// the same.
			Yvalue = conversion(nettingLinePricesH) * heightNum;

		}

		Xvalue = Xvalue + Yvalue;
		String nettingLineValue = "";
		String nettingLineNum = "";
		String nettingLinePrices = "";
		String nettingLineTotal = "";
		// A total that is not positive, including when both counts are 0, shows placeholders and
		// resets the tag to "0".
		if (Xvalue > 0) {
			nettingLineValue = Xvalues_S + Yvalues_S;// 主绳数值+副绳数值
			nettingLineNum = Xnums_S + Ynums_S;// 主绳数量+副绳数量
			nettingLinePrices = Xprices_S + Yprices_S;// 主绳单价+副绳单价
			nettingLineTotal = Xtotal_S + Ytotal_S;// 主绳合计+副绳合计

			netLine1_4.setText(nettingLineValue);
			netLine1_8.setText(nettingLineNum);
			netLine1_10.setText(nettingLinePrices);
			netLine1_12.setText(nettingLineTotal);
			// The tag carries the combined main and secondary total as a halfInS string. It is set
			// before allPrice runs at the end.
			netLine1_12.setTag(halfInS(Xvalue));
		} else {
			netLine1_4.setText("------");
			netLine1_8.setText("0");
			netLine1_10.setText("0");
			netLine1_12.setText("0");
			netLine1_12.setTag("0");
		}
		allPrice();
	}

	// Y-layout counterpart of nettingLines, writing the Y fields and the netLineY1_* views. The
	// secondary count is the full row count rather than one less.
	private void nettingLinesY() {
		// Y型
		// 主网绳
		double Xnum = 0.0;
		double Xvalue = 0.0;
		double Xprice = 0.0;
		String Xvalues_S = "";
		String Xnums_S = "";
		String Xprices_S = "";
		String Xtotal_S = "";
		// 副网绳
		double Ynum = 0.0;
		double Yvalue = 0.0;
		double Yprice = 0.0;
		String Yvalues_S = "";
		String Ynums_S = "";
		String Yprices_S = "";
		String Ytotal_S = "";
		double lonNum;
		double heightNum;
		// 网绳
		if (pingT.equals("防水箱体") || pingT.contains("租赁")) {// 长宽主网绳计算方式
			// 主网绳
			BigDecimal big = new BigDecimal(conversion(xiangTl) / 1000.0);
			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= big.doubleValue()) {
					Xprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueYL = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdYL = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			// 副网绳
			BigDecimal bigyh = new BigDecimal(conversion(xiangTh) / 1000.0);
			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= bigyh.doubleValue()) {
					Yprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueYH = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdYH = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			nettingLinePricesYL = halfInD(conversion(nettingLinePrice) + Xprice) + "";
			nettingLinePricesYH = halfInD(conversion(nettingLinePrice) + Yprice) + "";
			
			nettingLinePricesYL02 = halfInD(conversion(nettingLinePrice02) + Xprice) + "";
			nettingLinePricesYH02 = halfInD(conversion(nettingLinePrice02) + Yprice) + "";

			lonNum = (conversion(ptnumL) - 1) * conversion(ptnumH);//主网绳的数量
			// Unlike nettingLines, the secondary count here is ptnumH itself, not ptnumH - 1.
			heightNum = conversion(ptnumH);//副网绳的数量
		} else {
			// 主网绳
			BigDecimal dl = new BigDecimal(PTpixeL);
			BigDecimal dt = dl.divide(new BigDecimal(jYCartLength),0, BigDecimal.ROUND_UP);
			BigDecimal d = new BigDecimal(dt.doubleValue() * conversion(jsize) / 1000.0);

			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= d.doubleValue()) {
					Xprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueYL = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdYL = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			// 副网绳 高。
			BigDecimal de = new BigDecimal(PTpixelH);
			BigDecimal dat = de.divide(new BigDecimal(jYCartHeight),0, BigDecimal.ROUND_UP);
			BigDecimal da = new BigDecimal(dat.doubleValue() * conversion(jsize) / 1000.0);
			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= da.doubleValue()) {
					Yprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueYH = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdYH = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			nettingLinePricesYL = halfInD(conversion(nettingLinePrice) + Xprice) + "";
			nettingLinePricesYH = halfInD(conversion(nettingLinePrice) + Yprice) + "";
			
			nettingLinePricesYL02 = halfInD(conversion(nettingLinePrice02) + Xprice) + "";
			nettingLinePricesYH02 = halfInD(conversion(nettingLinePrice02) + Yprice) + "";

			// For example, jYCartLength 4 and jYCartHeight 3 give 9 main and 3 secondary ropes.
			lonNum = (jYCartLength - 1)*jYCartHeight ;//主网绳的数量
			heightNum = jYCartHeight;//副网绳的数量
		}
		if (lonNum  != 0) {
			nettingLineNumYL = lonNum + "";// 主网绳数量
			Xnum = lonNum ;
			Xvalues_S = nettingLineValueYL + "";// 主网绳数值
			Xnums_S = Xnum + "";// 主网绳数量
			Xprices_S = nettingLinePricesYL + "";// 主网绳单价
			Xtotal_S = halfInS(conversion(nettingLinePricesYL) * lonNum);// 主网绳合计
			Xvalue = lonNum * conversion(nettingLinePricesYL);
			if (heightNum != 0) {
				nettingLineNumYH = heightNum + "";// 副网绳数量
				Ynum = heightNum;
				Yvalues_S = "|" + nettingLineValueYH + "";// 副网绳数值
				Ynums_S = "|" + Ynum + "";// 副网绳数量
				Yprices_S = "|" + nettingLinePricesYH + "";// 副网绳单价
				Ytotal_S = "|" + halfInS(conversion(nettingLinePricesYH) * heightNum);// 副网绳合计
				Yvalue = conversion(nettingLinePricesYH) * heightNum;
			}
		} else if (heightNum != 0) {
			nettingLineNumYL = heightNum + "";// 主网绳数量
			Xnum = heightNum;
			nettingLinePricesYL = nettingLinePricesYH;//主网绳单价= 副网绳单价
			nettingLineAttrIdYL = nettingLineAttrIdYH;//选中网绳的ID
			Xvalues_S = nettingLineValueYH + "";// 主网绳数值
			Xnums_S = heightNum + "";// 主网绳数量
			Xprices_S = nettingLinePricesYH + "";// 主网绳单价
			Xtotal_S = halfInS(conversion(nettingLinePricesYH) * heightNum);// 主网绳合计
		
			Xvalue = conversion(nettingLinePricesYH) * heightNum;
		}

		Xvalue = Xvalue + Yvalue;
		String nettingLineValue = "";
		String nettingLineNum = "";
		String nettingLinePrices = "";
		String nettingLineTotal = "";
		if (Xvalue > 0) {
			nettingLineValue = Xvalues_S + Yvalues_S;// 主绳数值+副绳数值
			nettingLineNum = Xnums_S + Ynums_S;// 主绳数量+副绳数量
			nettingLinePrices = Xprices_S + Yprices_S;// 主绳单价+副绳单价
			nettingLineTotal = Xtotal_S + Ytotal_S;// 主绳合计+副绳合计

			netLineY1_4.setText(nettingLineValue);
			netLineY1_8.setText(nettingLineNum);
			netLineY1_10.setText(nettingLinePrices);
			netLineY1_12.setText(nettingLineTotal);
			netLineY1_12.setTag(halfInS(Xvalue));
		} else {
			netLineY1_4.setText("------");
			netLineY1_8.setText("0");
			netLineY1_10.setText("0");
			netLineY1_12.setText("0");
			netLineY1_12.setTag("0");
		}
		allPrice();
	}

}
