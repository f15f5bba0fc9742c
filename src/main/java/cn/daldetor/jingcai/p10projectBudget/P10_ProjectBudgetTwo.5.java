package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.daldetor.jingcai.page.Adapter.ProjectBoxAdapter;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import cn.daldetor.jingcai.page.SpAccountListview;
import com.umeng.socialize.utils.Log;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Budget screen deriving module, power, frame, fastener and box quantities and prices from the
 * chosen screen parameters.
 */
@SuppressLint({"ShowToast", "HandlerLeak"})
public class P10_ProjectBudgetTwo extends BaseActivity
{
	private TextView moNum,moPrice,moAllP,mobNum,mobAllP,cTnum,cTPrice,cTAllP,luoSnum,luoSPrice,luoSAllP,fangSnum,fangSprice,PTName,PTNum,PTAllP,
							dyNum,dyAllP,dybNum,dybAllP,Allpixel,xCaiNum,xCaiAllP,xcfNum,xcfUnit,xcfAllP,xcGNum,xcGAllP,
							fangSallP,fannum,fanprice,fanallP,PTNumss,PTUnits,PallP_1;
	
	private SpAccountListview 					 boxListview;
	private LinearLayout          				 tBoxLL,tBoxL,fanLL,fangSLL;
	private ProjectBoxAdapter 					 boxAdapter; 
	private RelativeLayout 				 		 downClick;
	private CheckBox 							 dybCB2,mobCB1;
	
	private String molen, mohei, pixelL, pixelH, cTxb, luoSxb, fglg, tv_size, xiangti,environment,cTorLuos,mopower,PTlen,PThei,Ptprice,xiangTiP,mopixelL,mopixelH,mopixeAll,mobN,mobP,PTxiaoB,
							xiangTiID,ptlength,ptheight,ptlenNum,dybN,dybP,xCaiJTNum,xcfprice,dyprice,ptMoLnum,ptMoHnum,ptMoAnum,
							commonBox1,commonBox2,commonBox3, xCaiprice,xcGprice,ptping,xiangTiP02,dyUnits, xiangti_attr,
							materials = "";
	private Double 			ptnum,othernum,pomol,pomoh,pomoot,pingmol,pingmoh, moall;
	private List<ProjectBudgetBean> 			 ptXcList;
	private List<ProjectBudget_PingT>   		 XTsList;
	private int        							 plnint,noplnint;
	private String                      		 fangSallPrice;
	private Double                      		 pingalln,noPingalln,noPingallHn;
	private Double                      		 xiangTl = 0.1, xiangTh = 0.1;
	private String dyxiaoB = "";
	private boolean typeBox = false;
	private int boxType = 1;
	private int isllhh = 0;

	// Recomputes every row from the current fields. The "双面屏" setting doubles the quantities that
	// are marked for it.
	private void calculate()
	{
		// The percent sign is stripped so the value parses. The empty check matters because
		// substring(length-1) on "" throws.
		if(!dyxiaoB.equals("")) {
			if(dyxiaoB.substring(dyxiaoB.length()-1,dyxiaoB.length()).equals("%"))
			{
				dyxiaoB=dyxiaoB.substring(0,dyxiaoB.length()-1);
			}    
		}
		
		Double txt00 = conversion(dyUnits);
		Double txt01_1 = conversion(dyxiaoB)/100;
		Double txt02 = conversion(mopower);
		
		// Modules one power supply can drive. Example: 200 * 0.8 / 30 = 5.33, which is floored to
		// 5 below. A result under 1 makes every later division by txt01value002 infinite, and new
		// BigDecimal rejects that.
		double txt01value = txt00 * txt01_1 / txt02;
		
		//单个电源可带模组数
		BigDecimal txt01value002 = new BigDecimal(txt01value).setScale(0, BigDecimal.ROUND_DOWN);
		
		//双面屏数量翻倍
		int o281 = 2;
		if (ptping.equals("双面屏")) {
			// floor(x*100+0.5)/100 rounds half-up to two decimals, e.g. 3.456 -> 3.46. The same
			// idiom recurs below.
			moNum.setText("" + (Math.floor(conversion(ptMoAnum) * o281 * 100d + 0.5d)/100d));
		}

		// This reads moNum back from the view, so it must run after the double-sided update above.
		moAllP.setText("" + (Math.floor(conversion(moNum.getText().toString()) * conversion(moPrice.getText().toString()) * 100d + 0.5d)/100d));
		
		//像素
		if(ptping.equals("双面屏"))
		{
			mopixelL = String.format("%.0f", conversion(ptMoLnum) * conversion(pixelL) * o281);
		}
		else
		{
			mopixelL = String.format("%.0f", conversion(ptMoLnum) * conversion(pixelL));
		}
		mopixelH = String.format("%.0f", conversion(ptMoHnum) * conversion(pixelH));
		mopixeAll = String.format("%.0f", conversion(mopixelL) * conversion(mopixelH));
		Allpixel.setText(mopixeAll);
		
		Double gmn7 = 0d;
		BigDecimal gmprice = null;
		
		if (ptping.equals("双面屏")) {
			// Spare modules are 2% rounded up: 101 modules -> 2.02 -> 3.
			gmn7 = conversion(ptMoAnum) * o281 * 0.02;
			gmprice = new BigDecimal(gmn7);
		} else {
			gmn7 = conversion(ptMoAnum) * 0.02;
			gmprice = new BigDecimal(gmn7);
		}
		gmprice = gmprice.setScale(0, BigDecimal.ROUND_UP);
		
		mobN = gmprice.toString();
		mobP = "" + (Math.floor((gmprice.doubleValue() * conversion(moPrice.getText().toString())) * 100d + 0.5d)/100d);
		mobNum.setText(mobN);
		mobAllP.setText(mobP);
		
		if(!mobCB1.isChecked())
		{
			mobNum.setText("0");
			mobAllP.setText("0.0");
		}
		// Setting a listener replaces the previous one on each calculate(). Checking restores the
		// stored mobN/mobP, and fuLiao() recomputes after the toggle.
		mobCB1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(mobCB1.isChecked())
				{
					mobNum.setText(mobN);
					mobAllP.setText(mobP);
				}
				else
				{
					mobNum.setText("0");
					mobAllP.setText("0.0");
				}
				fuLiao();
			}
		}); 
		
		if (xiangti.equals("型材方钢"))
		{
			Double lpql = conversion(ptMoLnum) * conversion(molen) / 1000;
			Double lpqh = conversion(ptMoHnum) * conversion(mohei) / 1000;
			String ssjj = PTxiaoB;
			// PTxiaoB has no empty check, so an empty value throws here.
			if (ssjj.substring(ssjj.length() - 1, PTxiaoB.length()).equals("%")) {
				ssjj = ssjj.substring(0, ssjj.length() - 1);
			}
			
			BigDecimal js1;
			if (ptping.equals("双面屏")) {
				Double js5 = (lpql * 2 + lpqh * 2) / (conversion(ssjj) * conversion(PTlen) / 100000d);
				// Truncating to 6 places first keeps floating noise like 3.0000000001 from being
				// rounded up to 4 on the next line.
				js1 = new BigDecimal(js5).setScale(6, BigDecimal.ROUND_DOWN);
				js1 = materials.equals("购买材料") ? js1.setScale(0, BigDecimal.ROUND_UP)
						: js1.setScale(2, BigDecimal.ROUND_UP);
			} else {
				Double js5 = (lpql * 2 + lpqh * 2) / (conversion(ssjj) * conversion(PTlen) / 100000d);
				js1 = new BigDecimal(js5).setScale(6, BigDecimal.ROUND_DOWN);
				js1 = materials.equals("购买材料") ? js1.setScale(0, BigDecimal.ROUND_UP)
						: js1.setScale(2, BigDecimal.ROUND_UP);
			}
			
			PTNum.setText(js1.toString());
			PTAllP.setText("" + Math.floor(js1.doubleValue() * conversion(Ptprice) * 100d + 0.5d)/100d);
			
			//型材步进
			tBoxL.setVisibility(View.VISIBLE);
			tBoxLL.setVisibility(View.GONE);
			downClick.setVisibility(View.GONE);
					
			// Example: ptlength "10" / 4 rounds up to 3, giving (3-1)*2 = 4. The string must be
			// numeric or the constructor throws.
			BigDecimal xcjp = new BigDecimal(ptlength).divide(new BigDecimal(4), 0, BigDecimal.ROUND_UP);
			xCaiJTNum = "" + (xcjp.intValue() - 1) * 2;
			if(ptping.equals("双面屏"))
			{
				xCaiNum.setText("0");
				xCaiAllP.setText("0.00");
			}
			else
			{
				if(xiangti_attr.equals("45"))
				{
					xCaiNum.setText("" + (xcjp.intValue() - 1) * 2);
					xCaiAllP.setText("" + (Math.floor((conversion(xCaiNum.getText().toString()) * conversion(xCaiprice)) * 100d + 0.5d)/100d));
				}
				else 
				{
					xCaiNum.setText("0");
					xCaiAllP.setText("0.00");
				}
				
			}
			
			//方钢
			Double mc45 = 0d, mc47 = 0d;
			// One column more than modules across, plus half the step pieces.
			mc45 = conversion(ptMoLnum) + 1;
			mc47 = mc45 + conversion(xCaiJTNum) / 2;
			
			if(fglg.equals("方钢") )
			{
				//将材料 连接档距末尾的 "米" 去掉
				String str = xcfUnit.getText().toString();
				// Drops the trailing "米". Empty text throws.
				str = str.substring(0, str.length() - 1);
				
				//加35mm起家波动大小
				double h = (conversion(mohei) * conversion(ptMoHnum) + 35)/1000;
				// If the height exceeds one stock length, bars = ceil(h * mc47 / length).
				// Otherwise bars = ceil(mc47 / floor(length / h)). Example: h 1.635 and length 6
				// give 3 pieces per bar, so mc47 13 needs 5 bars.
				double lc58 = h > conversion(str) ? 
						new BigDecimal(h * mc47 / conversion(str)).setScale(0, BigDecimal.ROUND_UP).doubleValue() :
						new BigDecimal(mc47 / new BigDecimal(conversion(str) / h).setScale(0, BigDecimal.ROUND_DOWN).doubleValue()).setScale(0, BigDecimal.ROUND_UP).doubleValue();
				if(ptping.equals("双面屏"))
					xcfNum.setText(String.format("%.0f", lc58 * o281));
				else
					xcfNum.setText(String.format("%.0f", lc58));
			}
			else
			{
				if(ptping.equals("双面屏") )
				{
					xcfNum.setText(String.format("%.0f", mc47 * o281));
				}
				else
				{
					xcfNum.setText(String.format("%.0f", mc47));
				}
				
			}
			xcfAllP.setText("" + (Math.floor((conversion(xcfNum.getText().toString()) * conversion(xcfprice)) * 100d + 0.5d)/100d));
			
			//吊环 
			xcGNum.setText("" + 4);
			// Always four lifting rings, whatever the screen size.
			xcGAllP.setText("" + (Math.floor((conversion(xcGprice) * 4) * 100d + 0.5d)/100d));
			
			//电源 
			Double mc50 = 0d;
			BigDecimal mc52 = null;
			
			if(ptping.equals("双面屏"))
			{
				mc50 = (conversion(ptMoAnum) * o281) / txt01value002.doubleValue();
				mc52 = new BigDecimal(mc50).setScale(0, BigDecimal.ROUND_UP);
			}
			else
			{
				mc50 = conversion(ptMoAnum) / txt01value002.doubleValue();
				mc52 = new BigDecimal(mc50).setScale(0, BigDecimal.ROUND_UP);
			}
			
			dyNum.setText(mc52.toString());
			
			Double x62 = 0d;
			BigDecimal x622 = null;
			
			x62 = (mc52.doubleValue() * conversion(dyprice));
			x622 = new BigDecimal(x62).setScale(2, BigDecimal.ROUND_HALF_UP);
			
			dyAllP.setText(x622.toString());
			
			Double kz11 = mc52.doubleValue();
			BigDecimal kz12 = null;
			
			// Spare supplies are 2% rounded up, so any nonzero count gives at least 1.
			kz12 = new BigDecimal(kz11 * 0.02d).setScale(0, BigDecimal.ROUND_UP);
			dybN = kz12.toString();
			dybNum.setText(dybN);
			dybP = new BigDecimal(kz12.doubleValue() * conversion(dyprice)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			dybAllP.setText(dybP);
		}
		else
		{
			int mapCount = 0;
			if(boxType == 1)
			{
				for(int i=0;i<ptXcList.size();i++)
				{
					int xcmapCount = 0;
					for(int xcGoodsId=0;xcGoodsId < ptXcList.get(i).getListmap().size();xcGoodsId++)
					{
						String args00 = ((String) ptXcList.get(i).getListmap().get(xcGoodsId).get("length")).toString();
						String args01 = ((String) ptXcList.get(i).getListmap().get(xcGoodsId).get("height")).toString();
						// The default tag xcGoodsId+4 sorts every non-common box after tags 1–3
						// and keeps their original order. Skipped boxes keep this default.
						ptXcList.get(i).getListmap().get(xcGoodsId).put("isTag", "" + (xcGoodsId+4));//排序标记
						//长或者高不是正好整数的箱体 跳过
						if((conversion02(args00) % conversion(molen)) != 0 || (conversion02(args01) % conversion(mohei)) != 0)
						{
							continue;
						}
						
						//是否为常用箱体
						String commonBox = ((String) ptXcList.get(i).getListmap().get(xcGoodsId).get("attr_value")).toString();
						if(commonBox.equals(commonBox1))//常用箱体1
						{
							ptXcList.get(i).getListmap().get(xcGoodsId).put("isTag", "1");
							xcmapCount++;
						}
						else if(commonBox.equals(commonBox2))
						{
							ptXcList.get(i).getListmap().get(xcGoodsId).put("isTag", "2");
							xcmapCount++;
						}
						else if(commonBox.equals(commonBox3))
						{
							ptXcList.get(i).getListmap().get(xcGoodsId).put("isTag", "3");
							xcmapCount++;
						}
					}
					ptXcList.get(i).setIsBox(2);
					// isBox is 1 when at least one common box fits exactly, otherwise 2. mapCount
					// records whether any entry qualified.
					if(xcmapCount != 0)
					{
						ptXcList.get(i).setIsBox(1);
						mapCount = 1;//可选箱体标记
					}
				}
				
				//是否显示不同箱体选择
				if(mapCount == 0)
				{
					Toast.makeText(P10_ProjectBudgetTwo.this, "提示：暂无符合条件箱体，请联系客服！", Toast.LENGTH_LONG).show();
					finish();
				}
				
				//对箱体进行排序
				for(int j=0;j< ptXcList.size();j++) {
					Collections.sort(ptXcList.get(j).getListmap(), new Comparator<Map<String, String>>()
					{
						@Override
						public int compare(Map<String, String> lhs, Map<String, String> rhs)
						{
							return Integer.parseInt(lhs.get("isTag").toString())
									- Integer.parseInt(rhs.get("isTag").toString());

						}
					});
					
					if(ptXcList.get(j).getIsBox() == 1){
						System.out.println(ptXcList.get(j).getGoods_name() + ">>>可选箱体>>>>>" + j);
						for(int i=0; i<ptXcList.get(j).getListmap().size(); i++)
						{
							System.out.println(ptXcList.get(j).getListmap().get(i).get("isTag") + ">>实际长：" + pingmol + "*" + pingmoh + "---" + ptXcList.get(j).getListmap().get(i).get("attr_value"));
						}
					}
				}
				
				//优先本地可选箱体，否则取第一个可选箱体
				int firstBox = -1;
				int def = -1;
				
				// Takes the first selectable entry with is_local "1", otherwise the first
				// selectable one. def stays -1 if none qualifies.
				for(int NhelpNum=0; NhelpNum<ptXcList.size(); NhelpNum++ )
				{
					if(ptXcList.get(NhelpNum).getIsBox() == 1){
						
						if(firstBox == -1){
							
							firstBox = NhelpNum;
						}
						if(ptXcList.get(NhelpNum).getIs_local().equals("1")){
							
							def = NhelpNum;
							break;
						}
					}
				}
				if(def == -1)
				{
					def = firstBox;
				}
				
				xingTiIs(conversion(molen), conversion(mohei), def);
			}
			else
			{
				if(boxType == 2)
				{
					for(int j=0;j< ptXcList.size();j++)
					{
						// Uses the first entry with moBoxTag 1 only.
						if(ptXcList.get(j).moBoxTag == 1){
							
							xiangTiValue(j);
							break;
						}
					}
				}
				
				xiantTiZuHe(conversion(molen), conversion(mohei), 0);
			}
			if(typeBox)
			{
				if(boxAdapter == null)
				{
					boxAdapter = new ProjectBoxAdapter(P10_ProjectBudgetTwo.this, XTsList);
					boxListview.setAdapter(null);
					boxListview.setAdapter(boxAdapter);
				}
				else
				{
					boxAdapter.changeData(XTsList);
				}
				
				Log.w(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				int zShuliang = 0;
				double jisuanNum = 0.0;
				double jisuanPirce = 0.0;
				// isllhh 1 takes the first entry's xtLnum, 2 sums all, and any other value takes
				// entry 0. An empty list leaves 0.
				for(int x=0;x<XTsList.size();x++){
					
					jisuanNum += conversion(XTsList.get(x).goods_num);
					jisuanPirce += conversion(XTsList.get(x).price);
					
					if(isllhh == 1){
						
						if(x == 0){
							
							zShuliang = XTsList.get(x).xtLnum;
						}
					}
					else if(isllhh == 2){
						
						zShuliang += XTsList.get(x).xtLnum;
					}
					else{
						
						zShuliang = XTsList.get(0).xtLnum;
					}
				}
				
				ptlenNum = zShuliang+"";
				ptnum = halfInD(jisuanNum);
				PTAllP.setText(halfInS(jisuanPirce));
				PallP_1.setText(halfInS(jisuanPirce));
				
				tBoxL.setVisibility(View.GONE);
				tBoxLL.setVisibility(View.VISIBLE);
				downClick.setVisibility(View.VISIBLE);
				PTUnits.setText("个");
				PTNumss.setText("数量：");
				
			}
			else 
			{
				tBoxL.setVisibility(View.VISIBLE);
				tBoxLL.setVisibility(View.GONE);
				downClick.setVisibility(View.GONE);
				PTUnits.setText("平方米");
				PTNumss.setText("面积：");

				//普通箱体模式
				/**长**/
				Double l2 = conversion(this.ptlength) * 1000d / conversion(PTlen);
				Double h2 = conversion(ptheight) * 1000d / conversion(PThei);
				
				//完整箱体
				BigDecimal b2 = new BigDecimal(l2).setScale(0,BigDecimal.ROUND_DOWN);
				plnint = b2.intValue();//单数长 
				BigDecimal b4 = new BigDecimal(h2).setScale(0,BigDecimal.ROUND_DOWN);
				pingalln = b2.multiply(b4).doubleValue();// 屏分数量
				double k14 = conversion(PTlen) * conversion(PThei);
				// Box area in m² times unit price: 640*480/1e6 = 0.3072.
				Double k15 = new BigDecimal(k14).divide(new BigDecimal("1000000"), 4, BigDecimal.ROUND_HALF_UP).doubleValue()
						* conversion(xiangTiP);
				Double e33 = new BigDecimal(pingalln * k15).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//箱体总价
				// Modules per box: 640/320 * 480/160 = 6.
				Double e7 = conversion(PTlen) / conversion(molen);//总模组比例运算
				Double e8 = conversion(PThei) / conversion(mohei);
				moall = new BigDecimal(e7 * e8).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//总模组比例
				
				//不完整箱体-长
				BigDecimal b1 = new BigDecimal(l2 - b2.doubleValue()).setScale(0,BigDecimal.ROUND_UP);
				noplnint = b1.intValue();
				noPingalln = b1.multiply(b4).doubleValue();
				Double k12 = (l2 - b2.doubleValue()) * conversion(PTlen) * conversion(PThei)
						* conversion(xiangTiP) / 1E06;
				Double d2 = new BigDecimal(noPingalln * k12).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				e7 = (l2 - b2.doubleValue()) * conversion(PTlen) / conversion(molen);//箱体长度含模组个数
				e8 = conversion(PThei) / conversion(mohei);//箱体高度含模组个数
				pomol = new BigDecimal(e8 * e7).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				System.out.println(l2 + ">长非标准箱体 模组>相差>>>" + b2.doubleValue());
				
				//不完整箱体-高
				BigDecimal b3 = new BigDecimal(h2 - b4.doubleValue()).setScale(0,BigDecimal.ROUND_UP);
				noPingallHn = b3.multiply(b2).doubleValue();
				k12 = (h2 - b4.doubleValue()) * conversion(PThei) * conversion(PTlen)
						* conversion(xiangTiP) / 1E06;
				Double e22 = new BigDecimal(noPingallHn * k12).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				System.out.println(h2 + ">>>高非 算的参数>>>>" + b4.doubleValue());
				
				e7 = conversion(PTlen) / conversion(molen);
				e8 = (h2 - b4.doubleValue()) * conversion(PThei) / conversion(mohei);//含模组个数
				pomoh = new BigDecimal(e8 * e7).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();//高含单箱体模组数
				
				//计算其它尺寸面积段
				othernum = b1.multiply(b3).doubleValue();
				k12 = (l2 - b2.doubleValue()) * conversion(PTlen)
						* ((h2 - b4.doubleValue()) * conversion(PThei)) * conversion(xiangTiP) / 1E06;
				Double e17 = new BigDecimal(othernum * k12).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				//相差模组比例 总模组
				e7 = (l2 - b2.doubleValue()) * conversion(PTlen) / conversion(molen);//相差长含模组个数
				e8 = (h2 - b4.doubleValue()) * conversion(PThei) / conversion(mohei);//相差高含模组个数
				pomoot = new BigDecimal(e7 * e8).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				System.out.println(noplnint);
				System.out.println(plnint + ">>00..0.0.>>");
				ptlenNum = (noplnint + plnint)+""; 
				
				//计算总面积 两个数比例 导入数据 显示
				k12 = pingalln + noPingalln + noPingallHn + othernum;
				ptnum = new BigDecimal(k12).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
				PTNum.setText(tv_size);
				
				//各段箱体价格合计（未显示）
				new BigDecimal(e33 + d2 + e22 + e17).setScale(2, BigDecimal.ROUND_HALF_UP);
				
				// Prices come from tv_size, not the box counts. The tag holds the xiangTiP02 price
				// that is read back into suggested_price.
				double number = halfInD(conversion(tv_size) * conversion(xiangTiP));
				double number2 = halfInD(conversion(tv_size) * conversion(xiangTiP02));
				
				if(ptping.equals("双面屏")){
					
					PTAllP.setText(""+(Math.floor(number * 2 * 100d + 0.5d)/100d));
					PTAllP.setTag(""+(Math.floor(number2 * 2 * 100d + 0.5d)/100d));
				}
				else{
					
					PTAllP.setText(halfInS(number));
					PTAllP.setTag(halfInS(number2));
				}
				
				PallP_1.setText(PTAllP.getText().toString());
				
				
				// XTsList is reduced to one entry describing the ordinary box.
				typeBox = false;
				XTsList.clear();
				ProjectBudget_PingT PTOne = new ProjectBudget_PingT();
				PTOne.goods_name = PTName.getText().toString();
				PTOne.goods_num = tv_size;
				PTOne.shop_price = xiangTiP;
				PTOne.price = PTAllP.getText().toString();
				PTOne.suggested_price = PTAllP.getTag().toString();
				PTOne.length = xiangTl+"";
				PTOne.height = xiangTh+"";
				PTOne.goods_id = xiangTiID;
				PTOne.goods_attr_id = "";
				XTsList.add(PTOne);
			}
			
			//普通箱体驱动电源费用
			double k12 = moall / txt01value002.doubleValue();
			BigDecimal b1 = new BigDecimal(k12).setScale(0, BigDecimal.ROUND_UP);
			Double e31 = pingalln * b1.doubleValue();
			
			double k13 = pomol / txt01value002.doubleValue();
			b1 = new BigDecimal(k13).setScale(0, BigDecimal.ROUND_UP);
			Double e32 = noPingalln * b1.doubleValue();
			
			k12 = pomoh / txt01value002.doubleValue();
			b1 = new BigDecimal(k12).setScale(0, BigDecimal.ROUND_UP);
			Double e4 = noPingallHn * b1.doubleValue();
			
			k13 = pomoot / txt01value002.doubleValue();
			b1 = new BigDecimal(k13).setScale(0, BigDecimal.ROUND_UP);
			Double e5 = othernum * b1.doubleValue();
			
			double dyAll = e31 + e32 + e4 + e5;
		
			//电源数量
			if (ptping.equals("双面屏"))
				dyNum.setText(String.format("%.0f", dyAll * o281));
			else
				dyNum.setText(String.format("%.0f", dyAll));
			
			//电源价格
			k13 = conversion(dyNum.getText().toString()) * conversion(dyprice);
			BigDecimal b2 = new BigDecimal(k13).setScale(2, BigDecimal.ROUND_HALF_UP);
			
			dyAllP.setText(b2.toString());
			
			//电源备用
			k13 = conversion(dyNum.getText().toString()) * 0.02;
			b1 = new BigDecimal(k13).setScale(0, BigDecimal.ROUND_UP);
			dybN = b1.toString();
			dybNum.setText(dybN);
			
			dybP = new BigDecimal(b1.doubleValue() * conversion(dyprice)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			dybAllP.setText(dybP);
			
			System.out.println("单个箱体模组数>>"+moall + "标准箱体数>>"+pingalln);
			System.out.println("单个箱体模组数>>"+pomol + "非长箱体数>>"+noPingalln);
			System.out.println("单个箱体模组数>>"+pomoh + "非高箱体数>>"+noPingallHn);
			System.out.println("单个箱体模组数>>"+pomoot + "其他箱体数>>"+othernum);
			System.out.println(">>1>>"+e31+">>2>>"+e32+">>3>>"+e4+">>4>>"+e5);
			System.out.println("电源数量 " + dyAll + "功率 " + txt00 + ">1个电源实带量>" + txt01value002.toString());
		}

		//每个模组 4 个
		double k02 = conversion(ptMoAnum) * 4 / (conversion(cTxb) / 100);
		BigDecimal b1 = new BigDecimal(k02).setScale(0, BigDecimal.ROUND_UP);
		if (ptping.equals("双面屏"))
		{
			cTnum.setText(String.format("%.0f", b1.doubleValue() * o281));
		}
		else
		{
			cTnum.setText(b1.toString());
		}
		cTAllP.setText("" + (Math.floor((conversion(cTPrice.getText().toString()) * conversion(cTnum.getText().toString())) * 100d + 0.5d)/100d));
		
		//每个模组 8 个
		double k01 = conversion(ptMoAnum) * 8 / (conversion(luoSxb) / 100);
		b1 = new BigDecimal(k01).setScale(0, BigDecimal.ROUND_UP);
		if (ptping.equals("双面屏"))
		{
			luoSnum.setText(String.format("%.0f", b1.doubleValue() * o281));
		}
		else
		{
			luoSnum.setText(b1.toString());
		}
		
		luoSAllP.setText("" + (Math.floor((conversion(luoSPrice.getText().toString()) * conversion(luoSnum.getText().toString()))* 100d + 0.5d)/100d));
		
		// The row is hidden and zeroed for "型材方钢", for any environment other than "全户外", or for
		// "磁铁".
		if(xiangti.equals("型材方钢") || !environment.equals("全户外")  || cTorLuos.equals("磁铁"))
		{
			fangSLL.setVisibility(View.GONE);
			fangSallP.setText("0");
		}
		else
		{
			fangSnum.setText(moNum.getText().toString());
			fangSallPrice = "" + (Math.floor((conversion(fangSnum.getText().toString()) * conversion(fangSprice.getText().toString())) * 100d + 0.5d)/100d);
			fangSallP.setText(fangSallPrice);
		}
		
		//防水层数量
		if (!xiangti.equals("防水箱体"))
		{
			fanLL.setVisibility(View.GONE);
			fanallP.setText("0");
		}
		else
		{
			if(ptping.equals("双面屏"))
			{
				fannum.setText(String.format("%.0f", ptnum * o281));
			}
			else
			{
				fannum.setText("" + ptnum);
			}
			fanallP.setText("" + (Math.floor((conversion(fannum.getText().toString()) * conversion(fanprice.getText().toString())) * 100d + 0.5d)/100d));
		}
		
		//辅料
		fuLiao();
		
		if (!dybCB2.isChecked())
		{
			dybNum.setText("0");
			dybAllP.setText("0.0");
		}
		// This replaces any earlier listener, and appPrice() refreshes the total after a toggle.
		dybCB2.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if(dybCB2.isChecked())
				{
					dybNum.setText(dybN);
					dybAllP.setText(dybP);
				}
				else 
				{
					dybNum.setText("0");
					dybAllP.setText("0.0");
				}
				appPrice();
			}
			
		});
		// line() runs before appPrice() so the total sees every updated row.
		line();
		appPrice();
	}
	
}
