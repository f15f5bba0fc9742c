package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.daldetor.jingcai.page.Adapter.ProjectPXAdapter;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PX;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_kongzhiBean;
import cn.daldetor.jingcai.page.SpAccountListview;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ProjectBudget_KongZhi extends BaseActivity{


	private List<ProjectBudget_PX> pxlists =new ArrayList<ProjectBudget_PX>();//排管的数据集合
	private List<ProjectBudget_PX> pxlistsY =new ArrayList<ProjectBudget_PX>();//(预算界面控制)排管的数据集合
	private double jCartLength;//简易箱体的计算用品（预算界面）
	private double jYCartLength;//简易箱体的计算用品（预算界面）
	private List<ProjectBudget_kongzhiBean> pxlist;//排管的数据集合
	private String moHeight;//模板高度
	private String pingT;//品牌
	private String mohig;//模板高度（箱体模块）
	private String ptnumL;//模板长度（箱体模块）
	private TextView px6,//排管计价
			px8,//排管总金额
			pxY6, //(预算界面控制)排管计价
			pxY8; //(预算界面控制)排管总金额

	private ProjectPXAdapter pxAdapter;
	private ProjectPXAdapter pxAdapterY;
	private TextView netLine1_12, //（预算界面控制）
			netLineY1_12, //（预算界面控制）
			kongzhi_sumprice,//（预算界面控制）总控制
			tBP1_12, //（预算界面控制）制作费
			tBP2_12,//（预算界面控制）制作费
			tBP3_12, //（预算界面控制）制作费
			tBP4_12, //（预算界面控制）制作费
			t1_12, //（预算界面控制）辊线支架
			t2_12,//（预算界面控制）托线架
			t3_12, //（预算界面控制）辊线支架
			t4_12,//（预算界面控制）托线架
			t5_12, //（预算界面控制）牵引装置
			plateallP,//（预算界面控制）板材
			plateYallP;//（预算界面控制）板材

	private SpAccountListview pxLView,//（预算界面控制）
			pxLViewY;//（预算界面控制）
	private LinearLayout t2_LL,//（预算界面控制）
			t4LL;//（预算界面控制）


	private String cailiao = "同步系统";
	/** 排线
	 * @param pxLength 排管长度
	 * @param level 排管的层数
	 */
	@SuppressLint("DefaultLocale")
	private void paiXian(int level ,double pxLength){
		/**
		 *	排管长度
		 *	因为是双排，所以*2
		 */
		BigDecimal pxNum = new BigDecimal(pxLength * 2);
		// ROUND_UP takes any fraction to the next whole pipe, so a length of 3.2 gives 6.4 and
		// then 7. new BigDecimal(double) keeps the exact binary value, so a product such as 5.0
		// stays 5.
		pxNum = pxNum.setScale(0, BigDecimal.ROUND_UP);//排管的数量
		int hasCurrent = 0;

		for (int i = 0; i < level; i++) {
			List<Double> adapterList = new ArrayList<Double>();//装入从数据库拿到的所有辊线规格的数据（未经处理）
			double doubleGuige = level - i; // 层数
			// Layer heights run from the top layer down. With moHeight "200" and level 3 they are
			// 0.6, 0.4 and 0.2. Formatting to three decimals and parsing back removes float noise,
			// so the == test against the parsed catalogue spec can match.
			doubleGuige = Double.parseDouble(String.format("%.3f", doubleGuige * conversion(moHeight) / 1000));

			for(int j = 0;j < pxlist.size();j ++){
				double a2 = Double.parseDouble(pxlist.get(j).guige);
				if (doubleGuige == a2) {
					hasCurrent = 1;
				}
				adapterList.add(a2);
			}

			//添加当前的高度（还是为了逇)当不进数据库对比时，需要定位到当前计算所得的价格对象的规格
			adapterList.add(doubleGuige);
			// The TreeSet sorts and dedups the catalogue specs plus the computed height. Walking
			// it finds the computed height, then takes that value if the catalogue holds it
			// exactly (hasCurrent), or else the next larger spec. If nothing is larger, iterator2
			// stays empty.
			Set<Double> set = new TreeSet<Double>();
			set.addAll(adapterList);
			Iterator<Double> iterator = set.iterator();
			int iteratorG = 0;
			String iterator2 = "";
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (iteratorG == 1) {
					iterator2 = obj.toString();
					break;
				}
				// Both sides come from Double.toString, so matching text means an equal double.
				if (obj.toString().equals(doubleGuige + "")) {
					if (hasCurrent == 1) {
						iterator2 = obj.toString();
						hasCurrent = 0;
						break;
					}
					iteratorG = 1;
				}
			}


			//根据在ArrayList中的index获取元数据
			for (int j = 0; j < pxlist.size(); j++) {
				if (conversion(iterator2) == conversion(pxlist.get(j).guige)) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					wp.attr_value = pxlist.get(j).attr_value;


					//数量
					wp.num = pxNum.toString();
					//包括每层排管的数量 	总金额
					wp.price = halfInS(conversion(pxlist.get(j).shop_price) * pxNum.doubleValue());
					/// 建议零售价
					wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * pxNum.doubleValue());

					// Rows are appended and never cleared here. Repeated calls add to the earlier
					// rows, and the totals below sum every row in pxlists.
					pxlists.add(wp);
					break;
				}
			}

		}
		// Only 简易箱体 gets an extra row, and only when ptnumL exceeds the field jCartLength. Its
		// spec must be the exact string "0.4". Quantity is mohig × the excess: 2 × (5 − 3.2) =
		// 3.6, which %.0f rounds to 4.
		if (pingT.equals("简易箱体")&&conversion(ptnumL) - jCartLength >0) {
			for(int j = 0;j < pxlist.size();j ++){
				if (pxlist.get(j).guige.equals("0.4")) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.attr_value = pxlist.get(j).attr_value;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					//数量
					wp.num = String.format("%.0f", conversion(mohig) *(conversion(ptnumL) - jCartLength));

					//包括每层排管的数量 	总金额
					wp.price = halfInS(conversion(pxlist.get(j).shop_price) * conversion(wp.num));
					/// 建议零售价
					wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * conversion(wp.num));

					pxlists.add(wp);
					break;
				}
			}
		}
		System.out.println(pxlists.size()+">>排线数量>>");
		/**
		 * 统计排管的价格总计
		 */
		double px_price = 0;
		double px_suggested_price = 0;
		double px_num = 0;
		for (int i = 0; i < pxlists.size(); i++) {
			px_price += conversion(pxlists.get(i).price);
			px_suggested_price += conversion(pxlists.get(i).suggested_price);
			px_num += conversion(pxlists.get(i).num);

		}



		px6.setText(String.format("%.0f", px_num)); //计价
		px8.setText(halfInS(px_price));	//总金额
		// The text holds the price total and the tag holds the suggested-price total. allPrice
		// reads only the text.
		px8.setTag(halfInS(px_suggested_price));
		pxAdapter = new ProjectPXAdapter(ProjectBudget_KongZhi.this,pxlists);
		if (pxLView != null) {
			// The old adapter is detached before a new one over the same list is attached, so the
			// list view rebinds.
			pxLView.setAdapter(null);
			pxLView.setAdapter(pxAdapter);
		}
	}
	/** 排线
	 * @param jCartLength 排管长度
	 * @param level 排管的层数
	 */
	@SuppressLint("DefaultLocale")
	private void paiXian_02(int level ,double jCartLength){
		/**
		 *	排管长度
		 *	因为是双排，所以*2
		 */
		BigDecimal pxNum = new BigDecimal(jCartLength * 2);
		pxNum = pxNum.setScale(0, BigDecimal.ROUND_UP);//排管的数量
		int hasCurrent = 0;

		for (int i = 0; i < level; i++) {
			List<Double> adapterList = new ArrayList<Double>();//装入从数据库拿到的所有辊线规格的数据（未经处理）
			double doubleGuige = level - i; // 层数
			doubleGuige = Double.parseDouble(String.format("%.3f", doubleGuige * conversion(moHeight) / 1000));

			for(int j = 0;j < pxlist.size();j ++){
				double a2 = Double.parseDouble(pxlist.get(j).guige);
				if (doubleGuige == a2) {
					hasCurrent = 1;
				}
				adapterList.add(a2);
			}

			//添加当前的高度（还是为了逇)当不进数据库对比时，需要定位到当前计算所得的价格对象的规格
			adapterList.add(doubleGuige);
			Set<Double> set = new TreeSet<Double>();
			set.addAll(adapterList);
			Iterator<Double> iterator = set.iterator();
			int iteratorG = 0;
			String iterator2 = "";
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (iteratorG == 1) {
					iterator2 = obj.toString();
					break;
				}
				if (obj.toString().equals(doubleGuige + "")) {
					if (hasCurrent == 1) {
						iterator2 = obj.toString();
						hasCurrent = 0;
						break;
					}
					iteratorG = 1;
				}
			}


			//根据在ArrayList中的index获取元数据
			for (int j = 0; j < pxlist.size(); j++) {
				if (conversion(iterator2) == conversion(pxlist.get(j).guige)) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					wp.attr_value = pxlist.get(j).attr_value;


					//数量
					wp.num = pxNum.toString();
					//包括每层排管的数量 	总金额
					wp.price = halfInS(conversion(pxlist.get(j).shop_price) * pxNum.doubleValue());
					/// 建议零售价
					wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * pxNum.doubleValue());

					pxlists.add(wp);
					break;
				}
			}

		}

	}
	/**
	 * 排线Y<br>
	 * @param kongzhiQXTnum  层数
	 */
	private void paiXianY(int kongzhiQXTnum ,double jCartLength){

		/**
		 *	辊线长度
		 *	因为是双排，所以*2
		 */
		BigDecimal btNum = new BigDecimal(jCartLength * 2);
		btNum = btNum.setScale(0, BigDecimal.ROUND_UP);//辊线的数量
		int hasCurrent = 0;
		for (int i = 0; i < kongzhiQXTnum; i++) {
			List<Double> adapterList = new ArrayList<Double>();//装入从数据库拿到的所有辊线规格的数据（未经处理）
			double doubleGuige = kongzhiQXTnum - i; // 层数
			doubleGuige = Double.parseDouble(String.format("%.3f", doubleGuige *  conversion(moHeight) / 1000));
			for(int j = 0;j < pxlist.size();j ++){
				double a2 = Double.parseDouble(pxlist.get(j).guige);
				if (doubleGuige == a2) {
					hasCurrent = 1;
				}
				adapterList.add(a2);
			}

			//添加当前的高度（还是为了逇)当不进数据库对比时，需要定位到当前计算所得的价格对象的规格
			adapterList.add(doubleGuige);
			Set<Double> set = new TreeSet<Double>();
			set.addAll(adapterList);
			Iterator<Double> iterator = set.iterator();
			int iteratorG = 0;
			String iterator2 = "";
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (iteratorG == 1) {
					iterator2 = obj.toString();
					break;
				}
				if (obj.toString().equals(doubleGuige + "")) {
					if (hasCurrent == 1) {
						iterator2 = obj.toString();
						hasCurrent = 0;
						break;
					}
					iteratorG = 1;
				}
			}

			//根据在ArrayList中的index获取元数据
			for (int j = 0; j < pxlist.size(); j++) {
				if (conversion(iterator2) == conversion(pxlist.get(j).guige)) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.attr_value = pxlist.get(j).attr_value;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					// With t4LL shown, each layer uses the doubled, rounded-up length. With it
					// hidden, the quantity is fixed: 3 for the first row in pxlistsY and 2 for
					// every later one. Because this reads the list size, rows left from earlier
					// calls change the result.
					if (t4LL.getVisibility() == View.VISIBLE) {
						//数量
						wp.num =  btNum.toString();
						//包括每层辊排管的数量 	总金额
						wp.price = halfInS(conversion(pxlist.get(j).shop_price) * btNum.doubleValue());
						/// 建议零售价
						wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * btNum.doubleValue());
					}else {
						if (pxlistsY.size() == 0) {
							//数量
							wp.num =  3 + "";
							//包括每层辊排管的数量 	总金额
							wp.price = halfInS(conversion(pxlist.get(j).shop_price) * 3);
							/// 建议零售价
							wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * 3);
						}else{
							//数量
							wp.num =   2 + "";
							//包括每层辊排管的数量 	总金额
							wp.price = halfInS(conversion(pxlist.get(j).shop_price) * 2);
							/// 建议零售价
							wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * 2);
						}
						
					}

					pxlistsY.add(wp);
					break;
				}
			}


		}
		// This is the same extra row as in paiXian, but it measures the excess against
		// jYCartLength.
		if (pingT.equals("简易箱体")&&conversion(ptnumL) - jYCartLength >0) {
			for(int j = 0;j < pxlist.size();j ++){
				if (pxlist.get(j).guige.equals("0.4")) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.attr_value = pxlist.get(j).attr_value;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					//数量
					wp.num = String.format("%.0f", conversion(mohig) *(conversion(ptnumL) - jYCartLength));

					//包括每层排管的数量 	总金额
					wp.price = halfInS(conversion(pxlist.get(j).shop_price) * conversion(wp.num));
					/// 建议零售价
					wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * conversion(wp.num));

					pxlistsY.add(wp);
					break;
				}
			}
		}

		/**
		 * 统计辊线的价格总计
		 */
		double btPrice = 0;
		double btSuggested_Price = 0;
		double btNumPrice = 0;
		for (int i = 0; i < pxlistsY.size(); i++) {
			btPrice += conversion(pxlistsY.get(i).price);
			btSuggested_Price += conversion(pxlistsY.get(i).suggested_price);
			btNumPrice += conversion(pxlistsY.get(i).num);
		}

		pxY6.setText(String.format("%.0f", btNumPrice)); //辊线计价
		pxY8.setText(halfInS(btPrice));	//总金额
		// The tag holds the suggested-price total and the text holds the price total that allPrice
		// adds up.
		pxY8.setTag(halfInS(btSuggested_Price));
		pxAdapterY = new ProjectPXAdapter(ProjectBudget_KongZhi.this,pxlistsY);
		if (pxLViewY != null) {
			pxLViewY.setAdapter(null);
			pxLViewY.setAdapter(pxAdapterY);
		}
	}
	/**
	 * 排线Y<br>
	 * @param kongzhiQXTnum  层数
	 */
	private void paiXianY_02(int kongzhiQXTnum ,double jCartLength){

		/**
		 *	辊线长度
		 *	因为是双排，所以*2
		 */
		BigDecimal btNum = new BigDecimal(jCartLength * 2);
		btNum = btNum.setScale(0, BigDecimal.ROUND_UP);//辊线的数量
		int hasCurrent = 0;
		for (int i = 0; i < kongzhiQXTnum; i++) {
			List<Double> adapterList = new ArrayList<Double>();//装入从数据库拿到的所有辊线规格的数据（未经处理）
			double doubleGuige = kongzhiQXTnum - i; // 层数
			doubleGuige = Double.parseDouble(String.format("%.3f", doubleGuige *  conversion(moHeight) / 1000));
			for(int j = 0;j < pxlist.size();j ++){
				double a2 = Double.parseDouble(pxlist.get(j).guige);
				if (doubleGuige == a2) {
					hasCurrent = 1;
				}
				adapterList.add(a2);
			}

			//添加当前的高度（还是为了逇)当不进数据库对比时，需要定位到当前计算所得的价格对象的规格
			adapterList.add(doubleGuige);
			Set<Double> set = new TreeSet<Double>();
			set.addAll(adapterList);
			Iterator<Double> iterator = set.iterator();
			int iteratorG = 0;
			String iterator2 = "";
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (iteratorG == 1) {
					iterator2 = obj.toString();
					break;
				}
				if (obj.toString().equals(doubleGuige + "")) {
					if (hasCurrent == 1) {
						iterator2 = obj.toString();
						hasCurrent = 0;
						break;
					}
					iteratorG = 1;
				}
			}

			//根据在ArrayList中的index获取元数据
			for (int j = 0; j < pxlist.size(); j++) {
				if (conversion(iterator2) == conversion(pxlist.get(j).guige)) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.attr_value = pxlist.get(j).attr_value;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					if (t4LL.getVisibility() == View.VISIBLE) {
						//数量
						wp.num =  btNum.toString();
						//包括每层辊排管的数量 	总金额
						wp.price = halfInS(conversion(pxlist.get(j).shop_price) * btNum.doubleValue());
						/// 建议零售价
						wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * btNum.doubleValue());
					}else {
						if (pxlistsY.size() == 0) {
							//数量
							wp.num =  3 + "";
							//包括每层辊排管的数量 	总金额
							wp.price = halfInS(conversion(pxlist.get(j).shop_price) * 3);
							/// 建议零售价
							wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * 3);
						}else{
							//数量
							wp.num =   2 + "";
							//包括每层辊排管的数量 	总金额
							wp.price = halfInS(conversion(pxlist.get(j).shop_price) * 2);
							/// 建议零售价
							wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * 2);
						}
						
					}

					pxlistsY.add(wp);
					break;
				}
			}


		}


	}

	//算总价
	private void allPrice(){
		Double tAllPrice = 0.0;
		Double netLine1 = 0.0;
		Double tSandE = 0.0; //预算界面制作费
		Double suggestP;
		Double allplateP ;
		// The total is rebuilt from the text already shown in the views, so the 排线 and detail
		// fields must be filled before this runs. cailiao starts as "同步系统", so the first branch is
		// taken unless the field is changed.
		if (cailiao.equals("同步系统")) {
			//辊线支架
			tAllPrice =  conversion(t1_12.getText().toString());
			//托线架
			if (t2_LL.getVisibility() == View.VISIBLE) {
				tAllPrice +=  conversion(t2_12.getText().toString());
			}
			//制作费
			tSandE = conversion( tBP1_12.getText().toString());
			if (t2_LL.getVisibility() == View.VISIBLE) {
				tSandE += conversion( tBP2_12.getText().toString());
			}

			//排管总金额
			suggestP =  conversion(px8.getText().toString());
			//板材价格
			allplateP =  conversion(plateallP.getText().toString());

			//调整架 预算
			if (t2_LL.getVisibility() == View.VISIBLE) {
				// The adjustment-frame amount is read from the view tag, not its text, so the tag
				// must be set whenever t2_LL is shown.
				netLine1 =  conversion(netLine1_12.getTag().toString());
			}
			suggestP += (pingT.equals("简易箱体"))?
					0.0:((pingT.equals("型材方钢"))?0:0);




			kongzhi_sumprice.setText("¥" + halfInS(tAllPrice + tSandE + suggestP + allplateP + netLine1) + "元");

		} else {
			//辊线支架
			Double t3_12Price = conversion(t3_12.getText().toString());
			//牵引装置
			Double t5_12Price = conversion(t5_12.getText().toString());

			//制作费
			Double tBP3Price = conversion(tBP3_12.getText().toString());
			//排管总金额
			Double pxYPrice = conversion(pxY8.getText().toString());
			//板材价格
			Double plateYPrice = conversion(plateYallP.getText().toString());
			Double t4_12Price = 0.0;
			Double tBP4Price = 0.0;
			Double netLineY1 = 0.0;
			// t4LL plays the same role for the second set: its 托线架 price, fee and tag-held
			// adjustment amount count only while it is shown.
			if (t4LL.getVisibility() == View.VISIBLE) {
				//托线架
				t4_12Price = conversion(t4_12.getText().toString());
				tBP4Price = conversion(tBP4_12.getText().toString());
				//调整架 预算
				netLineY1 = conversion(netLineY1_12.getTag().toString());
			}

			// This includes the 牵引装置 price, which the first branch has no counterpart for.
			kongzhi_sumprice.setText("¥" + halfInS(t5_12Price + t3_12Price + t4_12Price + tBP3Price + tBP4Price
					+ pxYPrice + plateYPrice + netLineY1) + "元");
		}





	}



}
