package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.P10ProjectBudget;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import com.umeng.socialize.utils.Log;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@SuppressLint({"ShowToast", "HandlerLeak"})
public class P10_ProjectBudgetTwo extends BaseActivity {

	private TextView PTName, PTUnit, PTPrice, dyName, dyUnit, dyPrice, dyNum, PowerLinePrice, PowerLineNum, PowerLineAllPrice,moName, moUnit, moPrice, moNum, dybUnit, dybName, mobBrand, mobUnit, mobPrice,
			dybPrice;

	private LinearLayout pt2LL,PowerLineLL, PowerLine_2LL, moLL, dyLL,
			ls_2LL, ct_2LL, fan_2LL, gj2LL, fg2LL, xCai2LL, fs_2LL,moBrandLL;
	private RelativeLayout downClick;

	private List<P10ProjectBudget> dyList, moList;
	private List<ProjectBudgetBean> ptXcList;

	private List<ProjectBudgetBean> citList;
	private String PTlen, PThei, PTid, PTattID, moid, molen, mohei, moattrid,
			mopower, Ptprice, dyid, ptping, moBrand, dyBrand, PTBrand;
	private String national_standard;

	private Double pingmol, pingmoh;

	private String PowerLineSize;

	private String xiangti, dyprice, dyUnits;

	private String moMode, pixelL, pixelH;

	private String materials = "";

	private Double ptnum;


	private String commonBox1,commonBox2,commonBox3;

	private String dyxiaoB = "";

	private boolean typeBox = false;


	private Double xiangTh = 0.1, xiangTl = 0.1;

	// 箱体候选列表
	private List<ProjectBudget_PingT> XT_list;

	private Double pomol, pomoh, pomoot;

	private Double noPingalln, noPingallHn;

	private String ptlength;

	private Double othernum;

	private int boxType = 1;

	private String ptMoHnum, ptMoLnum,ptMoAnum;

	private List<ProjectBudget_PingT> XTsList;

	private void xingTiIs(double len, double hei, int i) {
		System.out.println(i + ">>>>>>>>>>换箱体");
		XT_list .clear();

		// 转存数据
		for (int i2 = 0; i2 < ptXcList.get(i).getListmap().size(); i2++) {
			ProjectBudget_PingT i22 = new ProjectBudget_PingT();

			i22.attr_price = ptXcList.get(i).getListmap().get(i2).get("attr_price").toString();
			i22.attr_value = ptXcList.get(i).getListmap().get(i2).get("attr_value").toString();
			i22.goods_attr_id = ptXcList.get(i).getListmap().get(i2).get("goods_attr_id").toString();
			i22.length = ptXcList.get(i).getListmap().get(i2).get("length").toString();
			i22.height = ptXcList.get(i).getListmap().get(i2).get("height").toString();

			i22.moBoxSort = Integer.parseInt(ptXcList.get(i).getListmap().get(i2).get("isTag").toString());

			i22.brand_name = ptXcList.get(i).getBrand_name();
			i22.goods_id = ptXcList.get(i).getGoods_id();
			i22.goods_name = ptXcList.get(i).getGoods_name();
			i22.guige1 = ptXcList.get(i).getGuige1();

			// 价格 = 基础价 + 属性价
			double price_one1 = conversion(ptXcList.get(i).getShop_price());
			double price_one2 = conversion(ptXcList.get(i).getListmap().get(i2).get("attr_price").toString());
			double priceS_two1 = conversion(ptXcList.get(i).getSuggested_price());
			i22.shop_price = halfInS(price_one1 + price_one2);
			i22.suggested_price = halfInS(priceS_two1 + price_one2);

			XT_list.add(i22);
		}

		boolean first = true, first1 = true;

		// 是否存在常用箱体，及是否有常用箱体大于屏体
		for (int i3 = 0; i3 < XT_list.size(); i3++) {

			double long001 = conversion02(XT_list.get(i3).length);
			double high001 = conversion02(XT_list.get(i3).height);

			if (XT_list.get(i3).moBoxSort == 1 || XT_list.get(i3).moBoxSort == 2 || XT_list.get(i3).moBoxSort == 3) {

				// Screen size is scaled by 1000 before comparing with the box length and height.
				// first1 clears as soon as any one common box exceeds the screen in both
				// directions.
				if (pingmol * 1000.0 < long001 && pingmoh * 1000.0 < high001) {
					first = false;
					first1 = false;
				} else {
					first = false;
				}

			}
		}

		// No common box (moBoxSort 1 to 3) exists at all, so the page closes instead of choosing a
		// box.
		if (first) {// 做控制 必须存在常用箱体
			Toast.makeText(P10_ProjectBudgetTwo.this, "提示：暂无符合条件箱体库，请联系客服！", Toast.LENGTH_LONG).show();
			finish();
		} else {

			if (!first1) {// 有常用箱体大于屏体

				// When a common box is larger than the screen, entry 0 of the list is selected and
				// tagged, whatever its own moBoxSort.
				xiangTiValue(0);

				XT_list.get(0).moBoxTag = 1;
			} else {


				for (int i3 = 0; i3 < XT_list.size(); i3++) {

					if (XT_list.get(i3).moBoxSort == 1 || XT_list.get(i3).moBoxSort == 2 || XT_list.get(i3).moBoxSort == 3) {// 常用箱体
						// Each trial first selects the box, because xiangTiValue resets pomol,
						// pomoh, pomoot, the totals and typeBox that the combination check works
						// from.
						xiangTiValue(i3);

						if (xiantTiZuHe(conversion(molen), conversion(mohei), i3)) {
							XT_list.get(i3).moBoxTag = 1;

						}
					}

				}

				Log.v(">>>>>>>>>>>>>>>>>>上面false/ture 是 常用箱体 是否可组合>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

				Log.v(">>>>>>>>>>>>>>>>>>分割 下拉 和 默认循环体>>>>选出用那个作为默认箱体>>>>>>>>>>>>>>>>>>>>>>>>>>>");

				typeBox = false;

				// 第一个可组合的箱体 作为默认箱体
				for (int i3 = 0; i3 < XT_list.size(); i3++) {

					if (XT_list.get(i3).moBoxTag == 1) {

						// The combination is run again on the first tagged box, so the values left
						// behind belong to the chosen box and not to the last one tried.
						xiangTiValue(i3);

						xiantTiZuHe(conversion(molen), conversion(mohei), i3);

						System.out.println(">>>>>> >>>>" + i3);
						break;
					}

				}

				// typeBox was reset just above and again by xiangTiValue, so it is true here only
				// if that last combination call set it. Otherwise every common box is tagged and
				// the first common one becomes the default.
				if (!typeBox) {
					boolean first2 = true;

					for (int i3 = 0; i3 < XT_list.size(); i3++) {
						if (XT_list.get(i3).moBoxSort == 1 || XT_list.get(i3).moBoxSort == 2 || XT_list.get(i3).moBoxSort == 3) {// 常用箱体
							if (first2) {
								// 第一个常用箱体 为默认箱体
								xiangTiValue(i3);
							}
							first2 = false;

							XT_list.get(i3).moBoxTag = 1;
						}
					}
				}

			}
		}

	}

	// 选定箱体：显示其信息 并重置计算值
	private void xiangTiValue(int ia) {
		typeBox = false;

		XTsList .clear();

		pomol = 0.0;
		pomoh = 0.0;
		pomoot = 0.0;

		noPingalln = 0.0;
		noPingallHn = 0.0;

		othernum = 0.0;

		PTName.setText(XT_list.get(ia).goods_name);
		PTUnit.setText(XT_list.get(ia).attr_value);
		Ptprice = XT_list.get(ia).shop_price;
		PTPrice.setText(Ptprice);
		PTPrice.setTag(XT_list.get(ia).suggested_price);
		PTBrand = XT_list.get(ia).brand_name;

		PTid = XT_list.get(ia).goods_id;
		PTlen = XT_list.get(ia).length;
		PThei = XT_list.get(ia).height;
		PTattID = XT_list.get(ia).goods_attr_id;

		xiangTl = conversion(PTlen);
		xiangTh = conversion(PThei);

	}

	// 页面填充显示
	private void data() {

		int moint = -1;
		// Preference order: a local item whose brand contains the given name, then the first local
		// item, then any item with that brand, then index 0.
		for (int i = 0; i < moList.size(); i++) {
			if (moList.get(i).is_local.equals("1")) {
				if (moint == -1) {
					moint = i;
				}

				String brand = moList.get(i).brand_name;
				if (brand.contains("华唐")) {
					moint = i;
					break;
				}
			}
		}

		if (moint == -1) {
			moint = 0;
			for (int i = 0; i < moList.size(); i++) {
				String brand = moList.get(i).brand_name;
				if (brand.contains("华唐")) {
					moint = i;
					break;
				}
			}
		}

		// moList may be empty, since moint falls back to 0 and is only read inside this check.
		if (moList.size() != 0) {
			moName.setText(moList.get(moint).goods_name);
			moUnit.setText(moList.get(moint).attr_value);
			moPrice.setText(moList.get(moint).shop_price);
			moPrice.setTag(moList.get(moint).suggested_price);
			moNum.setText(ptMoAnum);
			moBrand = moList.get(moint).brand_name;
			mopower = moList.get(moint).power;
			moid = moList.get(moint).goods_id;
			moattrid = moList.get(moint).goods_attr_id;
			molen = moList.get(moint).length;
			mohei = moList.get(moint).height;
			moMode = moList.get(moint).interface_mode_f;
			pixelL = moList.get(moint).long_pixel;
			pixelH = moList.get(moint).high_pixel;

			mobBrand.setText(moList.get(moint).goods_name);
			mobUnit.setText(moList.get(moint).attr_value);
			mobPrice.setText(moList.get(moint).shop_price);

			commonBox1 = moList.get(moint).commonBox1;
			commonBox2 = moList.get(moint).commonBox2;
			commonBox3 = moList.get(moint).commonBox3;

			boxType(0, 1);

		}
		int a = -1;
		if (ptping.equals("双面屏")) {
			for (int i = 0; i < dyList.size(); i++) {
				if (dyList.get(i).is_local.equals("1")) {
					if (a == -1) {
						a = i;

					}

					String good_name = dyList.get(i).goods_name;
					if (good_name.contains("华唐")) {
						a = i;
						break;
					}

				}
			}

			if (a == -1) {
				a = 0;
				for (int i = 0; i < dyList.size(); i++) {
					String good_name = dyList.get(i).goods_name;
					if (good_name.contains("华唐")) {
						a = i;
						break;
					}
				}
			}

		} else {

			for (int i = 0; i < dyList.size(); i++) {
				// For single-sided screens, the first local item matching either the goods_id or
				// the name wins, in list order.
				if (dyList.get(i).is_local.equals("1")) {
					if (a == -1) {
						a = i;
					}

					String goods_id = dyList.get(i).goods_id;
					if (goods_id.equals("102956")){
						a = i;
						break;
					}
					String goods_name = dyList.get(i).goods_name;
					if (goods_name.contains("双管")) {
						a = i;
						break;
					}
				}
			}

			if (a == -1) {
				a = 0;
				for (int i = 0; i < dyList.size(); i++) {
					String goods_id = dyList.get(i).goods_id;
					if (goods_id.equals("102956")){
						a = i;
						break;
					}

					String goods_name = dyList.get(i).goods_name;
					if (goods_name.contains("双管")) {
						a = i;
						break;
					}
				}
			}

		}
		// dyList must not be empty. The fallback index 0 is read without a size check.
		dyName.setText(dyList.get(a).goods_name);
		dyUnit.setText(dyList.get(a).power + "W");
		dyPrice.setText(dyList.get(a).shop_price);
		dyBrand = dyList.get(a).brand_name;
		dyUnits = dyList.get(a).power;
		dyprice = dyList.get(a).shop_price;
		dyid = dyList.get(a).goods_id;
		dyxiaoB = dyList.get(a).efficiency_ratio;

		dybName.setText(dyList.get(a).goods_name);
		dybUnit.setText(dyList.get(a).power + "W");
		dybPrice.setText(dyList.get(a).shop_price);



		moBrandLL.setOnClickListener(Listener);

		moLL.setOnClickListener(Listener);

		dyLL.setOnClickListener(Listener);

		ct_2LL.setOnClickListener(Listener);

		ls_2LL.setOnClickListener(Listener);

		PowerLine_2LL.setOnClickListener(Listener);

		xCai2LL.setOnClickListener(Listener);

		fg2LL.setOnClickListener(Listener);

		gj2LL.setOnClickListener(Listener);

		pt2LL.setOnClickListener(Listener);

		fs_2LL.setOnClickListener(Listener);


		fan_2LL.setOnClickListener(Listener);

		downClick.setOnClickListener(Listener);

		waterAttr();

		// 默认选第一个本地项，没有则选第一项
		int index = 0;
		for (int i = 0; i < citList.size(); i++) {
			if (citList.get(i).getIs_local().equals("1")){
				index = i;
				break;
			}
		}
		// Index stays 0 when no item is local. calculate() runs last, so it sees every selection
		// made above.
		ciTie(index);

		calculate();

	}


	@SuppressLint("DefaultLocale")
	private void line() {// 算线

		double Alllength = 0.0;

		if (xiangti.equals("型材方钢")) {// 如果是型材
			double dyNum00 = conversion(dyNum.getText().toString());
			// If ptMoHnum matches none of these row counts, Alllength stays 0.
			if (conversion(ptMoHnum) == 1) {
				// floor(x*100+0.5)/100 rounds to two decimals, e.g. ptlength 3.456 gives 6.912,
				// shown as 6.91.
				Alllength = Math.floor(conversion(ptlength) * 2 * 100 + 0.5) / 100;
			}

			// Both spellings of the surface-mount label are checked, here and in the other branch.
			if (!moName.getText().toString().contains("表贴") && !moName.getText().toString().contains("标贴")) {
				if (conversion(ptMoHnum) == 2) {
					// ROUND_UP at scale 0 rounds away from zero. With ptMoLnum 10 and 3 supplies,
					// 3.5 becomes 4, and the length is 4*0.4+1.2*3+ptlength+1.
					double a = (conversion(ptMoLnum) - dyNum00) / 2;
					BigDecimal b = new BigDecimal(a);
					double Anum = b.setScale(0, BigDecimal.ROUND_UP).doubleValue();
					double Alength = Anum * 0.4 + 1.2 * dyNum00 + conversion(ptlength) + 1;
					Alllength = Math.floor(Alength * 100 + 0.5) / 100;
				}
				if (conversion(ptMoHnum) >= 3) {
					double a = dyNum00 * 1.5 + conversion(ptlength) + 1;
					Alllength = Math.floor(a * 100 + 0.5) / 100;
				}

			} else {
				if (conversion(ptMoHnum) >= 2) {
					double a = dyNum00 * 0.6 + conversion(ptlength) + 1.5;
					Alllength = Math.floor(a * 100 + 0.5) / 100;
				}

			}


			// The "1" value doubles the whole run length.
			if (national_standard.equals("1")) {
				Alllength*=2;
			}

		} else {// 非型材
			BigDecimal b = new BigDecimal(1 * ptnum + 0.6 * (conversion(dyNum.getText().toString()) - 1));
			if (moName.getText().toString().contains("表贴")||moName.getText().toString().contains("标贴")) {
				Alllength = b.doubleValue();
			} else {
				Alllength = b.doubleValue() + 1.2 * conversion(dyNum.getText().toString());
			}
		}

		//线的总数
		double  nums = 0.0;
		if (materials.equals("购买材料")) {
			// Buying material counts whole coils, e.g. 10.2 over size 3 gives 4. Otherwise it is
			// 3.40, rounded up at two decimals.
			nums =  Math.ceil(Alllength / conversion(PowerLineSize));
		} else {
			BigDecimal bg = new BigDecimal(Alllength);
			// A non-numeric PowerLineSize throws NumberFormatException, and zero throws
			// ArithmeticException.
			nums = bg.divide(new BigDecimal(PowerLineSize), 2, BigDecimal.ROUND_UP).doubleValue();
		}


		// A zero count hides the row, but the quantity and price are still written.
		if (nums == 0) {
			PowerLineLL.setVisibility(View.GONE);
		}
		PowerLineNum.setText(nums+"");
		Double f = Math.floor(nums*conversion(PowerLinePrice.getText().toString())*100d+0.5)/100d;
		PowerLineAllPrice.setText(f+"");
	}


}
