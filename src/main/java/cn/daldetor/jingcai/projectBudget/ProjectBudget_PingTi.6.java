package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;
import cn.daldetor.jingcai.page.BaseActivity;

import java.math.BigDecimal;

import org.json.JSONArray;

@SuppressLint("ShowToast") 
public class ProjectBudget_PingTi extends BaseActivity {
	private String moprice;// 模组价格
	private String pingP;// 压铸铝价格
	private String mopower;// 模组类型功率
	private String polv;// 电源效率
	private String powerXattr;
	private String fGattr = "";
	private String Powerpr;
	
	private String pingTiss ="";// 模组材质

	private String moun = "";// 模组属性
	private String poun = "";// 电源属性
	private String PowerXn;
	private boolean mounB = false;// 模组判断
	private boolean pounB = false;// 电源判断
	private boolean xingti = false;// 判断是否是型材
	private boolean powerBo = false;// 功率判断
	private String pingTi;// 屏体 选择哪种模组
	private double pingalln;
	private double noPingalln =0;
	private double noPingallHn =0;
	private double othernum =0;
	private double all;
	
	private double boxMos;
	private double boxMoL =0;
	private double boxMoH =0;
	private double boxMoOther =0;
	private String moheight;
	private String molength;
	private String length;// 屏幕长度
	private String poW;// 电源功率
	private TextView mprice;// 模组单价
	private TextView mpriceSpare;// 模组备件单价
	private TextView mosx;
	private TextView mosiSpare;
	private TextView Psi2;
	private TextView Powerprice;// 价格
	private TextView Powerunit;	// 规格
	private TextView Poprice;// 电源单价
	private TextView PopriceSpare;// 电源备件单价
	private TextView Powernum;
	private TextView PowerallP;
	private double xiangTl = 0.1;
	private double xiangTh = 0.1;
	
	private String ptnum = "0";// 避雷器个数
	private String cailiao = "";// 统计材料
	
	
	@Override
	@SuppressLint({ "ShowToast", "WrongConstant" })
	public void onResume() {
		String price = sps.getString("projectPrice", "");// 查找价格
		String attr = sps.getString("projectSX", "");// id
		String shuxing = sps.getString("projectSXName", "");// type
		if (xingti) {//型材判断
			if (!attr.equals("0") && !price.equals("")) {
				StringBuffer buffer = new StringBuffer();
				try {
					JSONArray jsonArray = new JSONArray(attr);
					JSONArray jsonArray2 = new JSONArray(shuxing);
					for (int i = 0; i < jsonArray2.length(); i++) {
						buffer.append(jsonArray2.get(i).toString());
					}
					Psi2.setText(buffer.toString());					
					
					// 规格形如 "长*高"，取最后一个 * 的位置
					char[] chars = buffer.toString().toCharArray();
					int ts = 0;
					for (int i = 0; i < chars.length; i++) {
						if (String.valueOf(chars[i]).equals("*")) {
							ts = i;
						}
					}
					xiangTl = conversion(buffer.toString().substring(0, ts));
					xiangTh = conversion(buffer.toString().substring(ts + 1,
							buffer.toString().length()));

					// Stored prices carry one wrapper character at each end, which is stripped
					// here; "[12.5]" becomes "12.5".
					price = price.substring(1, price.length() - 1);
					if (pingTiss.equals("压铸铝")) {
						this.pingP = price;
						fGattr = jsonArray.get(0).toString();
					}
					// Runs after xiangTl and xiangTh are updated so the module totals use the new
					// box size.
					MoCalculate(molength, moheight, moprice);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, toa, 600).show();
				}
			}
		}
		if (mounB) {// 模组
			if (!molength.equals("") && !moheight.equals("")
					&& !price.equals("") && !attr.equals("0")) {
				StringBuffer buffer = new StringBuffer();
				try {
					JSONArray jsonArray = new JSONArray(attr);
					JSONArray jsonArray2 = new JSONArray(shuxing);
					for (int i = 0; i < jsonArray2.length(); i++) {
						buffer.append(jsonArray2.get(i).toString());
					}
					mosx.setText(buffer.toString());
					mosiSpare.setText(buffer.toString());
					price = price.substring(1, price.length() - 1);
					mprice.setText(price);
					mpriceSpare.setText(price);
					moprice = price;					
					moun = jsonArray.get(0).toString();
					// moprice and moun are set before recalculating, so a later profile (xingti)
					// pass reuses this price.
					MoCalculate(molength, moheight, price);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, toa, 600).show();
				}
			}
		}
		if (pounB) {// 电源
			if (!price.equals("") && !attr.equals("0")) {
				// poun must be stored before poCalculate, which runs the whole power and summary
				// chain.
				poun = attr;
				price = price.substring(1, price.length() - 1);
				Poprice.setText(price);
				PopriceSpare.setText(price);
				poCalculate(price);
			}
		}
		if (powerBo) {// 功率判断
			if (!price.equals("") && !attr.equals("0")) {
				StringBuffer buffer = new StringBuffer();
				try {
					JSONArray jsonArray = new JSONArray(attr);
					JSONArray jsonArray2 = new JSONArray(shuxing);
					for (int i = 0; i < jsonArray2.length(); i++) {
						buffer.append(jsonArray2.get(i).toString());
					}
					String prices = price.substring(1, price.length() - 1);
					Powerunit.setText(buffer.toString());
					Powerpr = prices;
					Powerprice.setText(prices);
					powerXattr = jsonArray.get(0).toString();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, toa, 600).show();
				}
			}
		}
		super.onResume();
	}

	@SuppressLint({ "ShowToast", "WrongConstant" })
	private double conversion(String str) {
		double numberA;
		try {
			numberA = Double.parseDouble(str);
		} catch (Exception e) {
			e.printStackTrace();
			numberA = 0.001;
			Toast.makeText(getApplicationContext(), "抱歉，参数有误，请联系客服！", 600)
					.show();
		}
		return numberA;
	}

	/**
	 * Same fallback as conversion, without the toast.
	 */
	private double conversion02(String str) {
		double numberA;
		try {
			numberA = Double.parseDouble(str);
		} catch (Exception e) {
			e.printStackTrace();
			numberA = 0.001;
		}
		return numberA;
	}
	private TextView Ponum;// 电源数量
	private String national_standard;
	private CheckBox pocb2;
	
	private TextView PoallP;// 电源总价
	private TextView PoallPSpare;// 电源备件总价
	private TextView PonumSpare;
	private void poCalculate(String price) {
		// Efficiency may come as "90%". The field itself is trimmed, so later calls see "90",
		// which becomes 0.9 below.
		if(polv.substring(polv.length()-1,polv.length()).equals("%")){
			polv = polv.substring(0, polv.length()-1);
		}
		
		Double all = (double) 0;
		Double noaP = (double) 0;
		Double nohP = (double) 0;
		Double oaP = (double) 0;
		
		Double powerN = conversion(poW);
		Double powerX = conversion(polv) / 100;
		Double posall = conversion(mopower);
		// Modules one supply can drive, rounded down so the rated output is not exceeded. For
		// example, 300 W * 0.9 / 30 W gives 9.
		BigDecimal powerNQ = new BigDecimal(powerN * powerX / posall).setScale(
				0, BigDecimal.ROUND_DOWN);//计算1个电源实带量

		if (pingTi.equals("型材方钢")) {
			// Profile frames size supplies on the total module count: 100 modules / 9 gives 12
			// supplies, and 2% spares rounds up to 1.
			BigDecimal moNumber2 = new BigDecimal(this.all / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);
			Ponum.setText(moNumber2.toString());
			BigDecimal power = new BigDecimal(moNumber2.doubleValue() * conversion(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
			PoallP.setText(power.toString()+"");

			BigDecimal mp = new BigDecimal(moNumber2.doubleValue() * 0.02).setScale(0,BigDecimal.ROUND_UP);
			PonumSpare.setText(mp.toString());
			BigDecimal m = new BigDecimal(mp.doubleValue()* conversion(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
			PoallPSpare.setText(m.toString());
			
			
		}else {
			if (pingTi.equals("室内租赁") ||pingTi.equals("室外租赁")) {
				// Other screens size supplies per box, rounded up, times the box count. Rental
				// screens have only standard boxes.
				BigDecimal moNumber2 = new BigDecimal(this.boxMos / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);//标准箱数L
				all = pingalln* moNumber2.doubleValue();

			}else {
				BigDecimal moNumber2 = new BigDecimal(this.boxMos / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);//标准箱数L
				all = pingalln * moNumber2.doubleValue();			
				
				// Odd-length, odd-height and other boxes are counted only when their per-box
				// module count is positive.
				if (this.boxMoL >0) {
					BigDecimal moNumber4 = new BigDecimal(this.boxMoL / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);//标准箱数L
					noaP = noPingalln * moNumber4.doubleValue();
				}
				if (this.boxMoH >0) {
					BigDecimal moNumber5 = new BigDecimal(this.boxMoH / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);//标准箱数H
					nohP = noPingallHn * moNumber5.doubleValue();
				}
				if (this.boxMoOther >0) {
					BigDecimal moNumber6 = new BigDecimal(this.boxMoOther / powerNQ.doubleValue()).setScale(0, BigDecimal.ROUND_UP);//标准箱数其它
					oaP = othernum * moNumber6.doubleValue();
				}
				
				System.out.println("单个箱体模组数>>"+this.boxMos+ "标准箱体数>>"+pingalln);
				System.out.println("单个箱体模组数>>"+this.boxMoL+ "非长箱体数>>"+noPingalln);
				System.out.println("单个箱体模组数>>"+this.boxMoH+ "非高箱体数>>"+noPingallHn);
				System.out.println("单个箱体模组数>>"+this.boxMoOther+ "其他箱体数>>"+othernum);
			}
			// This is a double sum, so the text reads like "24.0" and is parsed back below.
			Ponum.setText(all+noaP+nohP+oaP +"");
			BigDecimal power = new BigDecimal((all+noaP+nohP+oaP) * conversion(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
			PoallP.setText(power.toString());

			BigDecimal mp = new BigDecimal((all+noaP+nohP+oaP)* 0.02).setScale(0,BigDecimal.ROUND_UP);
			PonumSpare.setText(mp.toString());
			BigDecimal m = new BigDecimal(mp.doubleValue() * conversion(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
			PoallPSpare.setText(m.toString());
		}
		
		System.out.println(">>1>>"+ all+">>2>>"+ noaP+">>3>>"+ nohP+">>4>>"+ oaP);
		String moALL = Ponum.getText().toString();
		System.out.println("模组总数 " + this.all +  "电源数量 "+moALL+ "功率 "+ powerN + ">"+ "1个电源实带量>"+powerNQ.toString());
		BigDecimal pgn;
		// 0.6 per supply. Rental and the default type count one supply fewer, and the default type
		// adds one per arrester (ptnum).
		if (pingTi.equals("型材方钢")) {
			BigDecimal pg1 = new BigDecimal(conversion(Ponum.getText().toString()) *0.6);
			pgn = pg1;
		}else if (pingTi.equals("室内租赁") ||pingTi.equals("室外租赁")) {
			BigDecimal pg1 = new BigDecimal((conversion(Ponum.getText().toString())-1) *0.6);
			pgn = pg1;
		}else {
			BigDecimal pg1 = new BigDecimal((conversion(Ponum.getText().toString())-1) *0.6+conversion(ptnum) *1);
			pgn = pg1;
		}		
		if (cailiao.equals("采购材料")) {
			BigDecimal power = pgn;
			// National standard "1" doubles the amount.
			if(national_standard.equals("1")){//国标
				BigDecimal pow3 = pgn.multiply(new BigDecimal(2));
				power = pow3;
			}
    		// Purchased material rounds up to whole units; otherwise the next branch keeps two
    		// decimals, still rounded up.
    		BigDecimal pow2 = power.divide(new BigDecimal(conversion(PowerXn)), 0, BigDecimal.ROUND_UP);
    		Powernum.setText(pow2.toString());
    		PowerallP.setText(halfInS(conversion(Powerpr)*pow2.doubleValue()));
		}else {
			BigDecimal power = pgn;
			if(national_standard.equals("1")){//国标
				BigDecimal pow3 = pgn.multiply(new BigDecimal(2));
				power = pow3;
			}
			
    		BigDecimal pow2 = power.divide(new BigDecimal(conversion(PowerXn)), 2, BigDecimal.ROUND_UP);
    		Powernum.setText(pow2.toString());
    		PowerallP.setText(halfInS(conversion(Powerpr)*pow2.doubleValue()));
		}	
		// Spare values are captured before they may be zeroed, so checking the box can restore
		// them.
		final String pdou = PoallPSpare.getText().toString();
		final String pnum = PonumSpare.getText().toString();
		//备件
		if(!pocb2.isChecked()){
	        	PonumSpare.setText("0");
	        	PoallPSpare.setText("0");
		}
		// The listener is replaced on every call, so it always restores the latest figures and
		// refreshes the summary.
		pocb2.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View view) {
				if(pocb2.isChecked()){
					PonumSpare.setText(pnum);
					PoallPSpare.setText(pdou);					
					 summary();
				}else{
					PonumSpare.setText("0");
					PoallPSpare.setText("0");	
					 summary();
				}
			}
		});
		summary();
	}


}
