package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.daldetor.jingcai.page.Adapter.ProjectBoxAdapter;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import cn.daldetor.jingcai.page.SpAccountListview;
import com.umeng.socialize.utils.Log;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

@SuppressLint("ShowToast")
public class ProjectBudget_PingTi extends BaseActivity {

	private TextView PingT, Pnum,mnum,mnumSpare,mallPSpare, Peonum, Peoprice, PeoallP, Pprice, 
	Poprice, PallP, cTPrice, cTnum, cTAllP, PnumName,
	mallP, Punit,xCaiAllP,xcfAllP,xcGAllP,Psi,Psi2,PallP_1,
	fangSprice, fangSnum, fangSallP,
	 luoSPrice, luoSnum, luoSAllP, fanprice, fannum, fanallP, 
	 hangCprice, hangCnum, hangCallP,
	gpsprice, gpsnum, gpsallP, lockprice, locknum, lockallP,
	handprice, handnum, handallP;
	private LinearLayout fangSLL, fanLL;
	private String length,width,pingP,pingTi,xtway, pingP02,rengong,molength,moheight;
	private double all,xiangTl = 0.1,xiangTh = 0.1,
			pingalln,mol = 0.0,moh = 0.0,noPingalln = 0.0,noPingallHn = 0.0,othernum = 0.0,
			noPingallnL = 0.0,pingallnL, boxMos,
			pingmol,pingmoh,pingSlh,boxMoL = 0.0, boxMoH = 0.0,boxMoOther = 0.0;
	private String ptnum = "0", ptnumL, ptnumH;
	private String boxMos_h, boxMos02_h = "0", ptnum01 = "0", ptnum02 = "0";
	
	private RelativeLayout downClick;
	private String cTorLuos,cTxb,cailiao = "",luoSxb;
	private String polv,poW;
	
	private SpAccountListview boxListview;
	private ProjectBoxAdapter boxAdapter;
	private String commonBox1;
	private String commonBox2;
	private String commonBox3;
	
	private String arc_inOut;
	
	private String moHeight,pingTiss = "";
	private String mogoodsidBZ,fGattr = "",fangallprice = "";
	private List<ProjectBudget_PingT> XT_list,XTlist,XTsList;
	private CheckBox pocb1;
	private int boxType = 1;
	private boolean typeBox = false;
	private int isllhh = 0;
	private LinearLayout tBoxL,tBoxLL;
	private String zhipiPrice = "0",zhipiNum = "0";
	private String zhipiPP= "0",paomoNum = "0",paomoPrice = "0",paomoPP = "0";
	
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
		// The screen size is multiplied by 1000 before dividing by the module size. A partial
		// module is dropped: 3.25*1000/320 = 10.16 gives 10 modules.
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
		
		double pnumAll = all; 
		BigDecimal b = new BigDecimal(pnumAll).setScale(0,BigDecimal.ROUND_HALF_UP);
		
		// Rental types get their module figures from box counts in the rental branch below.
		if (!pingTi.equals("室内租赁") && !pingTi.equals("室外租赁")) {
			mnum.setText(b.toString());
			String mnum = b.toString();
			BigDecimal mnum01 = new BigDecimal(mnum);
			BigDecimal mnum02 = new BigDecimal(modulePrice);
			mallP.setText(mnum01.multiply(mnum02).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			
			// Counts below 300 take 2%, counts strictly between 300 and 500 take 1.5%, and all
			// other counts, including exactly 300, take 1%.
			Double xb = 0.0;
			if (b.doubleValue() < 300.00) {
				xb = b.doubleValue()*0.02;
			}else {
				if(b.doubleValue()<500.00 && b.doubleValue()>300.00){
					xb = b.doubleValue()*0.015;
				}else {
					xb = b.doubleValue()*0.01;
				}
			}
			
			// A partial spare becomes a whole module: 120*0.02 = 2.4 gives 3.
			BigDecimal xbh = new BigDecimal(xb).setScale(0,BigDecimal.ROUND_UP);
			mnumSpare.setText(xbh.toString());
			
			BigDecimal mallPS01 = new BigDecimal(modulePrice);
			BigDecimal mallPS02 = new BigDecimal(xbh.doubleValue());
			mallPSpare.setText(mallPS01.multiply(mallPS02).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		}
		
		PnumName.setText("数量："); 
		// The profile type prices by length through PCalculate and skips all box handling.
		if (pingTi.equals("型材方钢")) {
			Punit.setText("根");
			PCalculate(molength, moheight, Pprice.getText().toString(), mol, moh, Psi2.getText().toString());
		}else{
			xCaiAllP.setText("0");
			xcfAllP.setText("0");
			xcGAllP.setText("0");  //辅料置为0
			Psi.setText(pingTi);
			double zhipi = 0.0;
			if (!pingTi.equals("室内租赁") && !pingTi.equals("室外租赁")) {
				// The screen size is rebuilt from whole modules: 10*320/1000 = 3.2 and 6*160/1000
				// = 0.96, so pingSlh = 3.072.
				pingmol = new BigDecimal(mol*molL).divide(new BigDecimal(1000),3,BigDecimal.ROUND_HALF_UP).doubleValue();
				pingmoh = new BigDecimal(moh*molH).divide(new BigDecimal(1000),3,BigDecimal.ROUND_HALF_UP).doubleValue();
				pingSlh = new BigDecimal(pingmol*pingmoh).setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();
				arc_inOut.equals("外弧");
				
				if (boxType == 1) {
					//标记与模组规格相符、尺寸为模组整数倍的箱体
					boolean hasBox = false;
					// isBox is reset to 2 on every run, so a box that matched an earlier module
					// size does not stay selectable. Each variant first gets tag j+4, which is
					// always at least 4. A variant whose size fits the module and equals
					// commonBox1, 2 or 3 is retagged 1, 2 or 3. Fitting variants that match none
					// of these keep j+4 and do not mark the box.
					for (int i = 0; i < XT_list.size(); i++) {
						XT_list.get(i).isBox = 2;
						// This is a plain string match, so mozuguige must be written exactly as
						// molength + "*" + moheight, for example "320*160".
						if (XT_list.get(i).mozuguige.equals(molength + "*" + moheight)) {
							boolean matched = false;
							for (int j = 0; j < XT_list.get(i).listmap.size(); j++) {
								double boxL = conversion02(XT_list.get(i).listmap.get(j).get("length").toString());
								double boxH = conversion02(XT_list.get(i).listmap.get(j).get("height").toString());
								XT_list.get(i).listmap.get(j).put("isTag", "" + (j + 4));
								// Box sides must be exact multiples of the module. With a 320*160
								// module, a 640*480 box fits and a 500*480 box does not.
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
					// finish() and return skip everything below, including summary(), so no totals
					// are shown.
					if (!hasBox) {
						Toast.makeText(this, "提示：暂无符合条件箱体，请联系客服！", Toast.LENGTH_LONG).show();
						finish();
						return;
					}
					for (int i = 0; i < XT_list.size(); i++) {
						// The sort is ascending by tag, so common boxes 1, 2 and 3 come first and
						// other variants keep their original order. Tags are small, so the
						// subtraction cannot overflow.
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
								System.out.println((String) XT_list.get(i).listmap.get(j).get("isTag")
										+">>实际长："+pingmol+"*"+pingmoh+"---"
										+(String) XT_list.get(i).listmap.get(j).get("attr_value"));
							}
						}
					}
					//优先选本地箱体，没有则取第一个可选箱体
					int boxIndex = -1;
					int firstBox = -1;
					// A box with is_local "1" wins. Otherwise the first selectable box is used.
					// hasBox guarantees firstBox is set here.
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
					xingTiIs(molL, molH, boxIndex);
				}else {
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
				
				if (typeBox) {
					// The adapter is created once and later only refreshed with changeData.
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
						// For isllhh 1 the heights of all entries are summed and the length comes
						// from the first entry. For isllhh 2 the lengths are summed instead. For
						// any other value both come from entry 0. ptnum02 takes the count of the
						// second entry.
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
					
					// Whole boxes are counted with ROUND_DOWN. For example, 3.36 m / 640 = 5.25
					// gives 5 columns. The remainder is handled below as partial rows and columns.
					Double widthC = pingmol*1000/xiangTl;//屏体长÷箱体长=箱体数
					Double heightC = pingmoh*1000/xiangTh;//屏体高÷箱体高=箱体数
					BigDecimal widthC1 = new BigDecimal(widthC).setScale(0,BigDecimal.ROUND_DOWN);
					pingallnL = widthC1.doubleValue();
					BigDecimal heightC1 = new BigDecimal(heightC).setScale(0,BigDecimal.ROUND_DOWN);
					pingalln = widthC1.multiply(heightC1).doubleValue();
					
					//不同箱体型号直接计算价格
					Double xtMoAll = xiangTl*xiangTh;
					// The box area is converted to square metres and multiplied by the
					// per-square-metre price: 640*480/1000000 = 0.3072.
					Double xtMoCll = new BigDecimal(xtMoAll).divide(new BigDecimal("1000000"),4,BigDecimal.ROUND_HALF_UP).doubleValue()*conversion(pingP);
					Double xtMoDll = pingalln*xtMoCll;
					Double allXTnum = new BigDecimal(xtMoDll).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					System.out.println("xt01:"+pingalln+">=>"+widthC1+">/>"+heightC1+">$>"+xtMoCll+">单>"+pingP);
					
					Double xiangMo = xiangTl/molL;
					Double xiangMo1 = xiangTh/molH;
					boxMos_h = String.format("%.0f", xiangMo1);
					Double xiangMoall = xiangMo*xiangMo1;
					boxMos = new BigDecimal(xiangMoall).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					boxMos02_h = "0";
					
					//长方向剩余
					BigDecimal widthRest = new BigDecimal(widthC-widthC1.doubleValue()).setScale(0,BigDecimal.ROUND_UP);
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
					Double xtMoCllT = (widthC-widthC1.doubleValue())*xiangTl*((heightC-heightC1.doubleValue())*xiangTh)*conversion(pingP)/1000000;
					Double xtMoDllT = othernum*xtMoCllT;
					Double allXTnumT = new BigDecimal(xtMoDllT).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					Double cpng2 = (widthC-widthC1.doubleValue())*xiangTl/molL;
					Double zpfhg2 = (heightC-heightC1.doubleValue())*xiangTh/molH;
					Double molTh = cpng2*zpfhg2;
					boxMoOther = new BigDecimal(molTh).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
					System.out.println("xt04:"+othernum+">=>"+widthRest+">>>>"+heightRest+">$>"+xtMoCllT);
					
					double PnumGS11 = pingallnL+noPingallnL;
					BigDecimal b11 = new BigDecimal(PnumGS11).setScale(0,BigDecimal.ROUND_HALF_UP);
					
					double PnumGS = heightC1.doubleValue()+heightRest.doubleValue();
					BigDecimal b3 = new BigDecimal(PnumGS).setScale(0,BigDecimal.ROUND_HALF_UP);
					
					ptnumL = b11.toString();
					ptnumH = b3.toString();
					
					// The total number of pieces is whole boxes plus the partial column, the
					// partial row and the corner, each rounded up.
					double PnumGS0 = pingalln+noPingalln+noPingallHn+othernum; 
					BigDecimal b0 = new BigDecimal(PnumGS0).setScale(0,BigDecimal.ROUND_HALF_UP);
					
					ptnum01 = b0.toString();
					ptnum = b0.toString();
					ptnum02 = "0";
					
					// For "压铸铝" the count shows boxes. For every other type it shows the area
					// pingSlh.
					if (pingTiss.equals("压铸铝")) {
						Pnum.setText(b0.toString());
					}else {
						Pnum.setText(""+pingSlh);
					}
					Pprice.setText(pingP);
					
					System.out.println("面积常规:"+allXTnum+"非长"+allXTnumL+"非高"+allXTnumH+"非其他"+allXTnumT);
					Double allPP = allXTnum+allXTnumL+allXTnumH+allXTnumT;
					new BigDecimal(allPP).setScale(2, BigDecimal.ROUND_HALF_UP);
					
					// The displayed price is area times unit price. The per-piece sum allPP does
					// not feed it.
					String PP = halfInS(pingSlh*conversion(pingP));
					
					PallP.setText(PP);
					PallP_1.setText(PP);
					
					//多箱组合数据保存
					typeBox = false;
					XTsList.clear();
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
				// Rental counts round to the nearest box, unlike ROUND_DOWN above: 5.25 gives 5
				// and 5.5 gives 6.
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
				
				// The module count follows from the boxes: 5 boxes * 2 modules per box gives 10.
				mol = conversion(String.format("%.0f", widthC1.doubleValue()*xiangMo));
				moh = conversion(String.format("%.0f", heightC1.doubleValue()*xiangMo1));
				Double moAll = conversion(String.format("%.0f", mol*moh));
				mnum.setText(String.format("%.0f", mol*moh));
				mallP.setText(halfInS(moAll*conversion(modulePrice)));
				
				double xb;
				// Here the tiers are inclusive: up to 300 takes 2%, up to 500 takes 1.5%, and
				// above that 1%.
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
				
				// Rental is priced per box, not per square metre.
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

			BigDecimal rengongAll = new BigDecimal(pingSlh*conversion(this.rengong)).setScale(2,BigDecimal.ROUND_HALF_UP);
			String rengongUnit = this.rengong;
			String rengongSlh = rengongAll.toString();
			//采购板材时人工费用归零
			if (cailiao.equals("采购材料")) {
				Peonum.setText("0");
				Peoprice.setText("0");
				PeoallP.setText("0");
			}else{
				//简易箱体、防水箱体的人工费加上纸皮和泡棉费用
				if (pingTi.equals("简易箱体") || pingTi.equals("防水箱体")) {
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
							
							// The box count is halved and rounded up before use: 7 gives 4. The
							// waterproof branch below uses the full count.
							BigDecimal ptnumC = new BigDecimal(ptNum).divide(new BigDecimal(2),0,BigDecimal.ROUND_UP);
							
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
					
					// zhipi is doubled before being divided by 1000000, kept to 5 decimals.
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
					
					rengongSlh = halfInS(conversion(rengongSlh)+ zhipiPP01.doubleValue()+paomoPP01.doubleValue()); 
					// The unit rate is recomputed from the new total, so that rate times pingSlh
					// matches the total including paper and foam.
					rengongUnit = halfInS(conversion(rengongSlh)/pingSlh);
					
					System.out.println("人工泡沫："+rengongAll.toString()+">>"+zhipiPP+">>"+paomoPP);
					System.out.println("人工泡沫num："+zhipiNum+">>"+paomoNum);
				}
			
				Peonum.setText(pingSlh+"");
				Peoprice.setText(rengongUnit);
				PeoallP.setText(rengongSlh);
			}
			
			Peonum.setTag(pingSlh+"");
			Peoprice.setTag(rengongUnit);
			PeoallP.setTag(rengongSlh);
		}
		
		//显示辅助项目
		double cTcount = (conversion(this.mnum.getText().toString())*4)/(conversion(cTxb)/100);
		BigDecimal b2 = new BigDecimal(cTcount).setScale(0, BigDecimal.ROUND_UP);//数量
		cTnum.setText(b2.toString());
		cTAllP.setText(halfInS(conversion(cTPrice.getText().toString())*b2.doubleValue()));
		
		// This follows the same rule as above with 12 pieces per module and luoSxb as the
		// percentage.
		double luoSCount = (conversion(this.mnum.getText().toString())*12)/(conversion(luoSxb)/100);
		BigDecimal b21 = new BigDecimal(luoSCount).setScale(0, BigDecimal.ROUND_UP);//数量
		luoSnum.setText(b21.toString());
		luoSAllP.setText(halfInS(conversion(luoSPrice.getText().toString())*b21.doubleValue()));

		if (polv != null && poW != null) {
			poCalculate(Poprice.getText().toString());
		}

		// A hidden row still gets its total set to "0", so summary() adds nothing for it.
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
			fannum.setText(ptnum);
			fanallP.setText(halfInS(conversion(fannum.getText().toString())*conversion(fanprice.getText().toString())));
		}else {
			// This follows the same rule as the row above.
			fanLL.setVisibility(View.GONE);
			fanallP.setText("0");
		}

		// Rental accessories are counted one per box.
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
		
		// The totals are recomputed after every field above is filled.
		summary();

	}
	
	
}
