package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PX;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_kongzhiBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ProjectBudget_KongZhi extends BaseActivity {
	private TextView kongzhi_linght, kongzhi_height, kongzhi_sum;
	private double PTpixeL, PTpixelH, PTpixelAll;
			// 同异步控制卡 品牌     访问模式，像素
	private String fbrandN,  YfbrandN, interF,
					pixel_num;
	private List<ProjectBudget_kongzhiBean> Flist , Flist_ty; // 控制卡发送卡sucai
	private String Fgoodsid, Fprice, // 控制卡 物品id 价格
			FpixelL, FpixelH, FBname;// 控制卡 L H像素
	private String FYgoodsid, YFprice, // 异步发送卡 物品id 价格
			YFpixelL, YFpixelH, FYbname , YFxb, YFpower; // 异步发送卡 L H像素
	private String JpixelL, JpixelH,
					JBname, Jgoodsid, Jprice, interWay, interNum
					,Jxb, Jpower;// 接收卡 像素
	private List<ProjectBudget_kongzhiBean>Jlist; // 同异步控制卡sucai
	private String Fxb, Fpower, Fguige; // 控制卡 效率 电源 规格

	private TextView t1_2, t1_4, t1_6, t1_10, // 控制卡 名称/大小/单位/单价
			t2_2, t2_4, t2_6, t2_10, // 同步卡
			t3_2, t3_4, t3_6, t3_8, t3_10, t3_12, // 异步卡
			t4_2, t4_4, t4_6, t4_8, t4_10, t4_12, // 其他耗材
			tBP1_2, tBP1_4, tBP1_10, // 报警 控制卡 名称/大小/数量
			tBP2_2, tBP2_4, tBP2_10, // 报警 同步卡 名称/大小/数量
			tBP3_2, tBP3_4, tBP3_10;// 报警 异步卡 名称/大小/数量
	private List<ProjectBudget_kongzhiBean> YFlist, YJlist,
			YFlist_tt; // 异步控制卡sucai

	private LinearLayout t1_2LL, // 控制卡 名称
			t2_LL, // 同步控制卡 名称/尺寸/背光 XXX同步卡XXX 个 网线
			t2_2LL, tBP2_LL,

			t3_2LL, // 异步控制卡 名称/尺寸/背光 XXX异步卡XXX 个 固定电源XXX
			t4_2LL, t4LL, tBP4LL;

	private LinearLayout t5_2LL, netLine_LL, netLineYLL;
	private String JpixelAll;

	private List<ProjectBudget_PX> pxlists = new ArrayList<ProjectBudget_PX>();
	private List<ProjectBudget_PX> pxlistsY = new ArrayList<ProjectBudget_PX>();

	private String plateN, plateU, plateP;

	private LinearLayout plateLL;

	private TextView platename, plateunit, plateprice;

	// Chooses the source list in YFdata(): "异步系统" uses YFlist_tt and "同异步系统" uses Flist_ty.
	private String cailiao = "同步系统";

	private String zlprice;

	@SuppressLint("WrongConstant")
	private void Fdata() {
		// Pixel counts are rounded half up to whole numbers for display, e.g. 1234.5 shows as 1235
		// and 1234.4 as 1234.
		BigDecimal bd1 = new BigDecimal(PTpixeL);
		bd1 = bd1.setScale(0, BigDecimal.ROUND_HALF_UP);

		BigDecimal bd2 = new BigDecimal(PTpixelH);
		bd2 = bd2.setScale(0, BigDecimal.ROUND_HALF_UP);

		BigDecimal bd3 = new BigDecimal(PTpixelAll);
		bd3 = bd3.setScale(0, BigDecimal.ROUND_HALF_UP);

		kongzhi_linght.setText(bd1.toString());
		kongzhi_height.setText(bd2.toString());
		kongzhi_sum.setText(bd3.toString());

		// A send card and a receive card are paired when their brands match. For "08" the send
		// card must have interface_mode_f "50"; otherwise the receive card's interface_mode_f must
		// equal interF. isCardChoice is only ever set to true here, so a flag from an earlier call
		// stays set.
		for (int i = 0; i < Flist.size(); i++) {
			for (int j = 0; j < Jlist.size(); j++) {
				if(interF.equals("08")){
					if (Flist.get(i).interface_mode_f.equals("50")
							&& Flist.get(i).brand_name
							.equals(Jlist.get(j).brand_name)) {
						Flist.get(i).isCardChoice = true;
						Jlist.get(j).isCardChoice = true;
					}

				}else{
					if (Flist.get(i).brand_name.equals(Jlist.get(j).brand_name)
							&& Jlist.get(j).interface_mode_f.equals(interF)) {
						Flist.get(i).isCardChoice = true;
						Jlist.get(j).isCardChoice = true;
					}
				}
			}
		}

		int FPosition = -1;
			// Thresholds on total pixels: above 600000 the "千兆网卡" card is never picked. At or
			// below 400000 the first "千兆网卡" wins even if it is not paired. Between them, a
			// non-"千兆网卡" card is preferred, and any paired card is the last fallback.
			if (PTpixelAll > 600000) {
				// 自己厂家,本地库存,推荐,第一个
				for (int i = 0; i < Flist.size(); i++) {
					if (!Flist.get(i).goods_name.equals("千兆网卡")) {
						if (Flist.get(i).isCardChoice
								&& Flist.get(i).is_local.equals("1")) {
							if (FPosition == -1) {
								FPosition = i;
							}
							if (Flist.get(i).recommended.equals("1")) {
								FPosition = i;
								break;
							}
						}
					}
				}
				// 其他厂家,全国库存,推荐,第一个
				if (FPosition == -1) {
					for (int i = 0; i < Flist.size(); i++) {
						if (Flist.get(i).goods_name.equals("千兆网卡"))
							continue;
						if (Flist.get(i).isCardChoice) {
							if (FPosition == -1) {
								FPosition = i;
							}
							if (Flist.get(i).recommended.equals("1")) {
								FPosition = i;
								break;
							}
						}
					}
				}

			} else if (PTpixelAll <= 400000){
				// 有千兆网卡时直接选用
				for (int i = 0; i < Flist.size(); i++) {
					if (Flist.get(i).goods_name.equals("千兆网卡")) {
						FPosition = i;
						break;
					}
				}
				// 自己厂家,本地库存,推荐,第一个
				if (FPosition == -1) {
					for (int i = 0; i < Flist.size(); i++) {
						if (Flist.get(i).isCardChoice
								&& Flist.get(i).is_local.equals("1")) {
							if (FPosition == -1) {
								FPosition = i;
							}
							if (Flist.get(i).recommended.equals("1")) {
								FPosition = i;
								break;
							}
						}
					}
				}

				// 其他厂家,全国库存,推荐,第一个
				if (FPosition == -1) {
					for (int i = 0; i < Flist.size(); i++) {
						if (Flist.get(i).isCardChoice) {
							if (FPosition == -1) {
								FPosition = i;
							}
							if (Flist.get(i).recommended.equals("1")) {
								FPosition = i;
								break;
							}
						}
					}
				}

			}
			else {
				// 自己厂家,本地库存,推荐,第一个
			for (int i = 0; i < Flist.size(); i++) {
				if (Flist.get(i).isCardChoice&&Flist.get(i).is_local.equals("1")&&!Flist.get(i).goods_name.equals("千兆网卡")) {
					if (FPosition == -1) {
						FPosition = i;
					}
					if (Flist.get(i).recommended.equals("1")) {
						FPosition = i;
						break;
					}
				}
			}
			//其他厂家,全国库存,推荐,第一个
			if (FPosition == -1) {
				for (int i = 0; i < Flist.size(); i++) {
					if (Flist.get(i).isCardChoice&&!Flist.get(i).goods_name.equals("千兆网卡")) {
						if (FPosition == -1) {
							FPosition = i;
						}
						if (Flist.get(i).recommended.equals("1")) {
							FPosition = i;
							break;
						}
					}
				}
			}
			//其他厂家,全国库存,第一个
			if(FPosition==-1){
				for (int i = 0; i < Flist.size(); i++) {
					if (Flist.get(i).isCardChoice) {
						if (FPosition == -1) {
							FPosition = i;
						}
					}
				}
			}
		}

		// Return right after finish() so that Flist.get(-1) below is never reached.
		if (FPosition == -1) {
			Toast.makeText(this, "暂无符合条件的发送卡！", 600).show();
			finish();
			return;
		}

		Fgoodsid = Flist.get(FPosition).goods_id;
		FBname = Flist.get(FPosition).brand_name;

		fbrandN = Flist.get(FPosition).brand_name;

		t1_2.setText(Flist.get(FPosition).goods_name);
		t1_4.setText(Flist.get(FPosition).pixel_L + "*"
				+ Flist.get(FPosition).pixel_H);
		t1_6.setText("个");
		Fprice = Flist.get(FPosition).shop_price;
		t1_10.setText(Fprice);
		FpixelL = Flist.get(FPosition).pixel_L;
		FpixelH = Flist.get(FPosition).pixel_H;
		pixel_num = Flist.get(FPosition).pixel_all + "";

		Fguige = Flist.get(FPosition).guige;
		Fxb = Flist.get(FPosition).efficiency_ratio;
		Fpower = Flist.get(FPosition).power;

		tBP1_2.setText(t1_2.getText().toString());
		tBP1_4.setText(t1_4.getText().toString());
		tBP1_10.setText(t1_10.getText().toString());

		// A send card with an empty interface_mode_f needs the sync card rows and the network
		// cable row. Any other value hides them.
		if (Flist.get(FPosition).interface_mode_f.toString().equals("")) {
			t2_LL.setVisibility(View.VISIBLE);
			tBP2_LL.setVisibility(View.VISIBLE);
			netLine_LL.setVisibility(View.VISIBLE);
		} else {
			t2_LL.setVisibility(View.GONE);
			tBP2_LL.setVisibility(View.GONE);
			netLine_LL.setVisibility(View.GONE);
		}

		// 同步卡
		Jdata();
		// Jdata() leaves Jgoodsid unchanged when no receive card matches, so Calculate() is
		// skipped on a first run without a match.
		if(Jgoodsid!=null){
			// pxlists is cleared first so that Calculate() starts from an empty list on every
			// selection.
			pxlists.clear();
			Calculate();
		}

		t1_2LL.setOnClickListener(Listener);

		t2_2LL.setOnClickListener(Listener);
		t3_2LL.setOnClickListener(Listener);
		t4_2LL.setOnClickListener(Listener);
		t5_2LL.setOnClickListener(Listener);

		dismiss();
	}

	@SuppressLint("WrongConstant")
	private void Jdata() {
		int jSposition = -1;
			// For "08" receive cards are matched on interface_mode_f "50" rather than on interF
			// itself.
			if(interF.equals("08")){
				//发送卡为千兆网卡,本地库存,卡类型一样,推荐,第一个
				for (int i = 0; i < Jlist.size(); i++) {
					// These first two passes only match while t1_2 shows "千兆网卡". t1_2 must
					// therefore be set before Jdata() runs. Brand is not compared in these passes.
					if (Jlist.get(i).interface_mode_f.equals("50")&& t1_2.getText().toString().equals("千兆网卡")&&Jlist.get(i).is_local.equals("1")) {
						if (jSposition == -1) {
							jSposition = i;
						}
						if (Jlist.get(i).recommended.equals("1")) {
							jSposition = i;
							break;
						}
					}
				}
				//发送卡为千兆网卡,卡类型一样,推荐,第一个
				if (jSposition==-1) {
					for (int i = 0; i < Jlist.size(); i++) {
						if (Jlist.get(i).interface_mode_f.equals("50") && t1_2.getText().toString().equals("千兆网卡")) {
							if (jSposition == -1) {
								jSposition = i;
							}
							if (Jlist.get(i).recommended.equals("1")) {
								jSposition = i;
								break;
							}
						}
					}
				}
				//同品牌本地库存,卡类型一样,推荐,第一个
				if (jSposition == -1) {
					for (int i = 0; i < Jlist.size(); i++) {
						if (Jlist.get(i).interface_mode_f.equals("50")&&Jlist.get(i).brand_name.equals(fbrandN)&&Jlist.get(i).is_local.equals("1")) {
							if (jSposition == -1) {
								jSposition = i;
							}
							if (Jlist.get(i).recommended.equals("1")) {
								jSposition = i;
								break;
							}
						}
					}
				}
				//同品牌全国库存 卡类型一样
				if (jSposition == -1) {
						for (int r = 0; r < Jlist.size(); r++) {
							if (Jlist.get(r).interface_mode_f.equals("50")&&Jlist.get(r).brand_name.equals(fbrandN)) {
								if (jSposition == -1) jSposition = r;
								if (Jlist.get(r).recommended.equals("1")) {
									jSposition = r;
									break;
								}
							}
						}
				}
			}
			else{
				//发送卡为千兆网卡,本地库存,卡类型一样,推荐,第一个
				for (int i = 0; i < Jlist.size(); i++) {
					if (Jlist.get(i).interface_mode_f.equals(interF) && t1_2.getText().toString().equals("千兆网卡")&&Jlist.get(i).is_local.equals("1")){
						if (jSposition == -1) {
							jSposition = i;
						}
						if (Jlist.get(i).recommended.equals("1")) {
							jSposition = i;
							break;
						}
					}
				}
				//发送卡为千兆网卡,卡类型一样,推荐,第一个
				if (jSposition==-1){
					for (int i = 0; i < Jlist.size(); i++) {
						if (Jlist.get(i).interface_mode_f.equals(interF) && t1_2.getText().toString().equals("千兆网卡")) {
							if (jSposition == -1) {
								jSposition = i;
							}
							if (Jlist.get(i).recommended.equals("1")) {
								jSposition = i;
								break;
							}
						}
					}
				}
				//同品牌本地库存,卡类型一样,推荐,第一个
				if (jSposition == -1){
					for (int i = 0; i < Jlist.size(); i++) {
						if (Jlist.get(i).interface_mode_f.equals(interF)&&Jlist.get(i).brand_name.equals(fbrandN)&&Jlist.get(i).is_local.equals("1")) {
							if (jSposition == -1) {
								jSposition = i;
							}
							if (Jlist.get(i).recommended.equals("1")) {
								jSposition = i;
								break;
							}
						}
					}
				}
				//同品牌全国库存 卡类型一样
				if (jSposition == -1) {
					for (int r = 0; r < Jlist.size(); r++) {
						System.out.println(Jlist.get(r).goods_id +">>>>>>666");
						if (Jlist.get(r).interface_mode_f.equals(interF)&&Jlist.get(r).brand_name.equals(fbrandN)) {
							if (jSposition == -1) jSposition = r;
							if (Jlist.get(r).recommended.equals("1")) {
								jSposition = r;
								break;
							}
						}
					}
				}
			}
		System.out.println(fbrandN+">>>>>"+interF+">>>"+jSposition);
		if (jSposition == -1) {
			Toast.makeText(this, "暂无匹配的同步卡！", 600).show();
			finish();
			return;
		}
		Jgoodsid = Jlist.get(jSposition).goods_id;
		JBname = Jlist.get(jSposition).brand_name;

		t2_2.setText(Jlist.get(jSposition).goods_name);
		t2_4.setText(Jlist.get(jSposition).pixel_L + "*"
				+ Jlist.get(jSposition).pixel_H);
		t2_6.setText("个");
		Jprice = Jlist.get(jSposition).shop_price;

		// zlprice holds the same shop_price as Jprice.
		zlprice = Jlist.get(jSposition).shop_price;
		t2_10.setText(Jprice);
		JpixelL = Jlist.get(jSposition).pixel_L;
		JpixelH = Jlist.get(jSposition).pixel_H;
		JpixelAll = Jlist.get(jSposition).pixel_num;
		interWay = Jlist.get(jSposition).interface_mode_f;
		interNum = Jlist.get(jSposition).interface_mode_num;
		

		Jxb = Jlist.get(jSposition).efficiency_ratio;
		Jpower = Jlist.get(jSposition).power;

		// The plate row is shown only for interface "08" and is filled from plateN, plateU and
		// plateP.
		if(interF.equals("08")){
			plateLL.setVisibility(View.VISIBLE);
			platename.setText(plateN);
			plateunit.setText(plateU);
			plateprice.setText(plateP);
		}
		else{
			plateLL.setVisibility(View.GONE);
		}

		tBP2_2.setText(t2_2.getText().toString());
		tBP2_4.setText(t2_4.getText().toString());
		tBP2_10.setText(t2_10.getText().toString());
	}

	@SuppressLint("WrongConstant")
	private void YFdata() {
		// Index of the chosen async send card, or -1 while none is chosen.
		int PYalSY = - 1;

		// YFlist is rebuilt on every call. Only "异步系统" and "同异步系统" fill it, so the default "同步系统"
		// leaves it empty and the placeholder branch runs.
		YFlist.clear();

		if (cailiao.equals("异步系统")) {
			// No return follows this finish(). With an empty source YFlist stays empty and the
			// placeholder branch below still runs.
			if (YFlist_tt.size() == 0){
				Toast.makeText(this, "暂无异步发送卡！", 600).show();
				finish();
			}

			// The entries added are the same objects as in YFlist_tt or Flist_ty. Their
			// isCardChoice flags therefore carry over between calls.
			for (int i = 0; i < YFlist_tt.size(); i++) {
				YFlist.add(YFlist_tt.get(i));
			}
		}
		if(cailiao.equals("同异步系统")){
			if(Flist_ty.size()==0) {
				Toast.makeText(this, "暂无同异步发送卡！", 600).show();
				finish();
				return;
			}

			for (int i = 0; i < Flist_ty.size(); i++) {
				YFlist.add(Flist_ty.get(i));
			}
		}

		System.out.println(YFlist_tt.size()+">YFlist_tt>>>" + cailiao);
		System.out.println(Flist_ty.size()+">Flist_ty>  >>>Flist>>" + Flist.size());

		// 0 is View.VISIBLE. Pairing with YJlist happens only while t4LL is visible; otherwise
		// existing isCardChoice flags decide.
		if (t4LL.getVisibility() == 0) {
			if(interF.equals("08")){
				for (int i = 0; i < YFlist.size(); i++) {
					for (int j = 0; j < YJlist.size(); j++) {
						if (YFlist.get(i).interface_mode_f.equals("50")&& YFlist.get(i).brand_name.equals(YJlist.get(j).brand_name)) {
							YFlist.get(i).isCardChoice = true;
							YJlist.get(j).isCardChoice = true;
						}
					}
				}
			}else{
				for (int i = 0; i < YFlist.size(); i++) {
					for (int j = 0; j < YJlist.size(); j++) {
						if (YFlist.get(i).brand_name.equals(YJlist.get(j).brand_name)
								&& YJlist.get(j).interface_mode_f.equals(interF)) {
							YFlist.get(i).isCardChoice = true;
							YJlist.get(j).isCardChoice = true;
						}
					}
				}

			}

		}

		if (YFlist.size() != 0) {
			for (int i = 0; i < YFlist.size(); i++) {
				// contains("1") also accepts values such as "10" or "01", not just "1".
				if (YFlist.get(i).isCardChoice  &&YFlist.get(i).is_local.contains("1")) {
					if (PYalSY == -1) {
						PYalSY = i;
					}
					if (YFlist.get(i).recommended.contains("1")) {
						PYalSY = i;
						break;
					}
				}
			}
			if (PYalSY == -1) {
				for (int i = 0; i < YFlist.size(); i++) {
					if (YFlist.get(i).isCardChoice) {
						if (PYalSY == -1) {
							PYalSY = i;
						}
						if (YFlist.get(i).recommended.contains("1")) {
							PYalSY = i;
							break;
						}
					}
				}
			}


			// Return after finish() so that YFlist.get(-1) is never reached.
			if (PYalSY == -1) {
				Toast.makeText(this, "暂无匹配的异步发送卡！", 600).show();
				finish();
				return;
			}

				YfbrandN=YFlist.get(PYalSY).brand_name;

				FYgoodsid = YFlist.get(PYalSY).goods_id;
				FYbname = YFlist.get(PYalSY).brand_name;

				t3_2.setText(YFlist.get(PYalSY).goods_name);

				t3_4.setText(YFlist.get(PYalSY).pixel_L + "*"
						+ YFlist.get(PYalSY).pixel_H);
				t3_6.setText("个");
				YFprice = YFlist.get(PYalSY).shop_price;
				t3_10.setText(YFprice);
				YFpixelL = YFlist.get(PYalSY).pixel_L;
				YFpixelH = YFlist.get(PYalSY).pixel_H;

				YFxb = YFlist.get(PYalSY).efficiency_ratio;
				YFpower = YFlist.get(PYalSY).power;

				// An empty interface_mode_f on the async send card shows the extra consumables
				// row, its alarm row and the cable row.
				if (YFlist.get(PYalSY).interface_mode_f.equals("")) {
					t4LL.setVisibility(View.VISIBLE);
					tBP4LL.setVisibility(View.VISIBLE);
					netLineYLL.setVisibility(View.VISIBLE);
				} else {
					t4LL.setVisibility(View.GONE);
					tBP4LL.setVisibility(View.GONE);
					netLineYLL.setVisibility(View.GONE);
				}
				// YJdata() runs only when an async send card was chosen.
				YJdata();
		} else {
					// With no async send card, the rows show "暂无" and zero counts.
					t3_2.setText("暂无");
					t3_4.setText("");
					t3_6.setText("");
					t3_8.setText("");
					t3_10.setText("");
					t3_12.setText("0");
					t4_2.setText("暂无");
					t4_4.setText("");
					t4_6.setText("");

					t4_8.setText("0");
					t4_10.setText("");
					t4_12.setText("0");
					tBP3_2.setText("");
					tBP3_4.setText("");
					tBP3_10.setText("");
		}

			// This runs after both branches. It overwrites the alarm texts cleared above, e.g.
			// tBP3_2 ends up "暂无" when YFlist is empty.
			tBP3_2.setText(t3_2.getText().toString());
			tBP3_4.setText(t3_4.getText().toString());
			tBP3_10.setText(t3_10.getText().toString());
		// pxlistsY is cleared before recalculating so that results from an earlier selection are
		// not kept.
		if (PYalSY != -1) {
			pxlistsY.clear();
			YCalculate();
		}
	}

}
