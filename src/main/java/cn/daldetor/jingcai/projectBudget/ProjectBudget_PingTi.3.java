package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTAttr;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTiBr;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTiPower;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

@SuppressLint("ShowToast")
public class ProjectBudget_PingTi extends BaseActivity {

	private RadioGroup LSrg;
	private LinearLayout PLL;
	private TextView Peob;
	private LinearLayout PingT_layout;
	private LinearLayout PoLL;
	private TextView Pob;
	private TextView PobSpare;
	private TextView Poprice;
	private TextView PopriceSpare;
	private TextView Posi;
	private LinearLayout PosiLL;
	private TextView PosiSpare;
	private TextView Pounit;
	private LinearLayout PowerbLL;
	private LinearLayout PsiLL;
	private List<ProjectBudget_PingT> XTList_zl;
	private List<ProjectBudget_PingT> XT_list;
	private List<ProjectBudget_PingT> XTsList;
	private String arc_inOut;
	private String area;
	private ImageView boxAttrIv;
	private String cTId;
	private LinearLayout cTLL;
	private TextView cTPrice;
	private TextView cTbrand;
	private LinearLayout cTbrandLL;
	private String cTorLuos;
	private String cTxb;
	private String commonBox1;
	private String commonBox2;
	private String commonBox3;
	private String commonBox4;
	private String commonBox5;
	private String commonBox6;
	private RelativeLayout downClick;
	private String fanId;
	private List<ProjectBudgetBean> fanList;
	private LinearLayout fan_2LL;
	private TextView fanb;
	private String fangSAttId;
	private List<ProjectBudget_PingTAttr> fangSattr;
	private TextView fangSbrand;
	private LinearLayout fangSbrandLL;
	private TextView fangSprice;
	private TextView fanprice;
	private LinearLayout fg2LL;
	private LinearLayout gj2LL;
	private String gpsId;
	private List<ProjectBudgetBean> gpsList;
	private LinearLayout gps_2LL;
	private TextView gpsb;
	private TextView gpsprice;
	private String handId;
	private List<ProjectBudgetBean> handList;
	private LinearLayout hand_2LL;
	private TextView handb;
	private TextView handprice;
	private List<ProjectBudgetBean> hangCList;
	private LinearLayout hangC_2LL;
	private TextView hangCb;
	private String hangCid;
	private TextView hangCprice;
	private String interF;
	private String length;
	private String lockId;
	private List<ProjectBudgetBean> lockList;
	private LinearLayout lock_2LL;
	private TextView lockb;
	private TextView lockprice;
	private String luoSId;
	private LinearLayout luoSLL;
	private TextView luoSPrice;
	private TextView luoSbrand;
	private LinearLayout luoSbrandLL;
	private String luoSxb;
	private TextView mo;
	private TextView mo22;
	private String moBname;
	private LinearLayout moLL;
	private TextView moSpare;
	private String mogoodsid;
	private String moheight;
	private String molength;
	private List<ProjectBudget_PingTiBr> molist;
	private String moname;
	private String mopower;
	private String moprice;
	private String mopriceattr;
	private TextView mosi;
	private TextView mosiSpare;
	private TextView mosx;
	private TextView mprice;
	private TextView mpriceSpare;
	private TextView munit;
	private String national_standard;
	private List<ProjectBudgetBean> peopleList;
	private String pingTi;
	private String pixelH;
	private String pixelL;
	private String poBname;
	private String poW;
	private String pogoodsid;
	private String polv;
	private String poname;
	private List<ProjectBudget_PingTiPower> porewlist;
	private List<ProjectBudget_PingTiPower> powerXlist;
	private String rengong;
	private String rengongid;
	private RadioGroup rg1;
	private String scanning_mode;
	private LinearLayout t4_2LL;
	private LinearLayout tBoxL;
	private LinearLayout tBoxLL;
	private String width;
	private LinearLayout xCai2LL;
	private LinearLayout xCaiLL;
	private List<ProjectBudgetBean> xcList;
	private List<ProjectBudgetBean> xcgList;
	private List<ProjectBudgetBean> xcjList;
	private List<ProjectBudgetBean> xclList;
	private String xtways;
	private String pingTi_gang = "";
	private String cailiao = "";
	private String fangSId = "";
	private String cTattrId = "";
	private String LsattrId = "";
	private boolean typeBox = false;

	/*
	 * 人工选择
	 */
	private void people(int selector) {
		// Equivalent to a bounds check: a selector outside the list leaves the previous labour
		// choice unchanged. The same holds for the five pickers below.
		for (int i = 0; i < peopleList.size(); i++) {
			if (i == selector) {
				Peob.setText(peopleList.get(i).getGoods_name());
				rengong = peopleList.get(i).getShop_price();
				rengongid = peopleList.get(i).getGoods_id();
				break;
			}
		}
	}

	private void fan(int selector) {
		for (int i = 0; i < fanList.size(); i++) {
			if (i == selector) {
				fanb.setText(fanList.get(i).getGoods_name());
				fanprice.setText(fanList.get(i).getShop_price());
				fanId = fanList.get(i).getGoods_id();
				break;
			}
		}
	}

	private void hang(int selector) {
		for (int i = 0; i < hangCList.size(); i++) {
			if (i == selector) {
				hangCb.setText(hangCList.get(i).getGoods_name());
				hangCprice.setText(hangCList.get(i).getShop_price());
				hangCid = hangCList.get(i).getGoods_id();
				break;
			}
		}
	}

	private void hand(int selector) {
		for (int i = 0; i < handList.size(); i++) {
			if (i == selector) {
				handb.setText(handList.get(i).getGoods_name());
				handprice.setText(handList.get(i).getShop_price());
				handId = handList.get(i).getGoods_id();
				break;
			}
		}
	}

	private void gps(int selector) {
		for (int i = 0; i < gpsList.size(); i++) {
			if (i == selector) {
				gpsb.setText(gpsList.get(i).getGoods_name());
				gpsprice.setText(gpsList.get(i).getShop_price());
				gpsId = gpsList.get(i).getGoods_id();
				break;
			}
		}
	}

	private void lock(int selector) {
		for (int i = 0; i < lockList.size(); i++) {
			if (i == selector) {
				lockb.setText(lockList.get(i).getGoods_name());
				lockprice.setText(lockList.get(i).getShop_price());
				lockId = lockList.get(i).getGoods_id();
				break;
			}
		}
	}

	/*
	 * type 1：磁铁，2：螺丝，3：防水；价格加上与当前方式匹配的属性价格
	 */
	@SuppressLint({"ShowToast", "WrongConstant"})
	private void cTLsWater(int type, String brandName, String cTId, String xbText, String price, JSONArray array) {
		try {
			if (type == 1) {
				cTbrand.setText(brandName);
				this.cTId = cTId;
				// Drops the last character of xbText. An empty xbText throws here, which lands in
				// the catch below and closes the screen.
				cTxb = xbText.substring(0, xbText.length() - 1);
				double basePrice = conversion(price);
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						if (xtways.equals(array.getJSONObject(i).getString("attr_value"))) {
							double attrPrice = conversion(array.getJSONObject(i).getString("attr_price"));
							cTattrId = array.getJSONObject(i).getString("goods_attr_id");
							// Rounds half up to two decimals, e.g. 12.345 + 0.5 gives floor(1284.5
							// + 0.5) / 100 = 12.85. If no attribute matches xtways, the price text
							// and cTattrId keep their earlier values.
							cTPrice.setText("" + Math.floor((basePrice + attrPrice) * 100.0 + 0.5) / 100.0);
							break;
						}
					}
				} else {
					cTPrice.setText(price);
				}
			}
			if (type == 2) {
				luoSbrand.setText(brandName);
				luoSId = cTId;
				luoSxb = xbText.substring(0, xbText.length() - 1);
				double basePrice = conversion(price);
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						if (xtways.equals(array.getJSONObject(i).getString("attr_value"))) {
							double attrPrice = conversion(array.getJSONObject(i).getString("attr_price"));
							LsattrId = array.getJSONObject(i).getString("goods_attr_id");
							luoSPrice.setText("" + Math.floor((basePrice + attrPrice) * 100.0 + 0.5) / 100.0);
							break;
						}
					}
				} else {
					luoSPrice.setText(price);
				}
			}
			if (type == 3) {
				fangSbrand.setText(brandName);
				fangSprice.setText(price);
				// The tag keeps the base price so data() can add the matching attribute price to
				// it without adding twice.
				fangSprice.setTag(price);
				fangSId = cTId;
				// A null array throws here and closes the screen. Entries are appended without
				// clearing, so calling this twice for type 3 leaves duplicates in fangSattr.
				for (int i = 0; i < array.length(); i++) {
					ProjectBudget_PingTAttr attr = new ProjectBudget_PingTAttr();
					attr.goods_attr_id = array.getJSONObject(i).getString("goods_attr_id");
					attr.attr_value = array.getJSONObject(i).getString("attr_value");
					attr.attr_price = array.getJSONObject(i).getString("attr_price");
					fangSattr.add(attr);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, toa, 600).show();
			finish();
		}
	}

	/*
	 * 租赁箱体：筛选尺寸能被模组整除的箱体，并按常用箱体排序
	 */
	private void zulinBox() {
		// 0 is View.VISIBLE. Elsewhere 8 is View.GONE.
		boxAttrIv.setVisibility(0);
		XTList_zl.clear();
		for (int i = 0; i < XT_list.size(); i++) {
			int found = 0;
			for (int j = 0; j < XT_list.get(i).listmap.size(); j++) {
				double boxLength = conversion02(XT_list.get(i).listmap.get(j).get("length").toString());
				double boxHeight = conversion02(XT_list.get(i).listmap.get(j).get("height").toString());
				// Every entry first gets tag j + 4, which is always 4 or more. Only common boxes
				// take 1 to 3, so they sort to the front and the rest keep their original order.
				XT_list.get(i).listmap.get(j).put("isTag", "" + (j + 4));
				// A box qualifies when both sides are whole multiples of the module, e.g. a 640 by
				// 480 box with a 320 by 160 module. This reads molength, moheight and commonBox4
				// to 6, so data() must set them before calling here.
				if (boxLength % conversion(molength) == 0.0 && boxHeight % conversion(moheight) == 0.0) {
					String attrValue = XT_list.get(i).listmap.get(j).get("attr_value").toString();
					if (attrValue.equals(commonBox4)) {
						XT_list.get(i).listmap.get(j).put("isTag", "1");
					} else if (attrValue.equals(commonBox5)) {
						XT_list.get(i).listmap.get(j).put("isTag", "2");
					} else {
						if (!attrValue.equals(commonBox6)) {
							// A size that divides evenly but is not one of the three common boxes
							// does not mark the box as found.
							continue;
						}
						XT_list.get(i).listmap.get(j).put("isTag", "3");
					}
					found = 1;
				}
			}
			// A box is kept only if at least one entry both divides evenly and is a common box.
			if (found != 0) {
				XTList_zl.add(XT_list.get(i));
			}
		}
		if (XTList_zl.size() == 0) {
			Toast.makeText(this,
					"\u63d0\u793a\uff1a\u6682\u65e0\u7b26\u5408\u6761\u4ef6\u7bb1\u4f53\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\uff01",
					1).show();
			// finish() does not return, so the sort below still runs, on an empty list.
			finish();
		}
		for (int i = 0; i < XTList_zl.size(); i++) {
			// Sorts the same maps that XT_list holds, so XT_list's entries are reordered as well.
			Collections.sort(XTList_zl.get(i).listmap, new Comparator<Map<String, String>>() {
				@Override
				public int compare(Map<String, String> o1, Map<String, String> o2) {
					return Integer.parseInt(o1.get("isTag").toString())
							- Integer.parseInt(o2.get("isTag").toString());
				}
			});
			System.out.println(XTList_zl.get(i).goods_name + ">>>>>>>>");
			for (int j = 0; j < XTList_zl.get(i).listmap.size(); j++) {
				System.out.println(XTList_zl.get(i).listmap.get(j).get("isTag") + "---"
						+ XTList_zl.get(i).listmap.get(j).get("attr_value"));
			}
		}
		System.out.println(">>>>===========================================>>>>>>>>>");
	}

	/*
	 * 初始化默认选项和点击事件
	 */
	private void data() {
		RadioButton rb1First = (RadioButton) findViewById(R.id.project_pingti_rb1_1);
		RadioButton rb1Second = (RadioButton) findViewById(R.id.project_pingti_rb1_2);
		RadioButton rb2First = (RadioButton) findViewById(R.id.project_pingti_rb2_1);
		RadioButton rb2Second = (RadioButton) findViewById(R.id.project_pingti_rb2_2);
		rg1.check(rb1First.getId());
		cailiao = rb1First.getText().toString();
		double len = conversion(length);
		double wid = conversion(width);
		double areas = conversion(area);
		// Same as: area above 8 and length or width at least 4. The checks happen before the
		// listener is set, so they do not trigger a recalculation.
		if (pingTi.equals("\u578b\u6750\u65b9\u94a2") && (len >= 4.0 && areas > 8.0 || wid >= 4.0 && areas > 8.0)) {
			rg1.check(rb1Second.getId());
			cailiao = rb1Second.getText().toString();
		}
		// The listener captures len, wid and areas as they are now. Each change resets typeBox,
		// clears XTsList and recalculates the module price.
		rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			@SuppressLint("WrongConstant")
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton checked = (RadioButton) ProjectBudget_PingTi.this.findViewById(checkedId);
				ProjectBudget_PingTi.this.cailiao = checked.getText().toString();
				if (ProjectBudget_PingTi.this.XTsList != null) {
					ProjectBudget_PingTi.this.typeBox = false;
					ProjectBudget_PingTi.this.XTsList.clear();
				}
				if (!ProjectBudget_PingTi.this.cailiao.equals("\u91c7\u8d2d\u6750\u6599")
						&& (len >= 4.0 && areas > 8.0 || wid >= 4.0 && areas > 8.0)) {
					Toast.makeText(ProjectBudget_PingTi.this,
							"\u60a8\u7684\u5c4f\u9762\u79ef\u8fc7\u5927\uff0c\u9009\u62e9\u6750\u6599", 600).show();
				}
				System.out.println(">>>>>>>>>>>>12132123" + ProjectBudget_PingTi.this.cailiao);
				ProjectBudget_PingTi activity = ProjectBudget_PingTi.this;
				activity.MoCalculate(activity.molength, ProjectBudget_PingTi.this.moheight, ProjectBudget_PingTi.this.moprice);
			}
		});
		// 模组：优先本地且指定品牌，其次第一个本地，再其次指定品牌，否则第一个
		int moIndex = 0;
		int firstLocalMo = -1;
		while (true) {
			if (moIndex >= molist.size()) {
				moIndex = firstLocalMo;
				break;
			}
			if (molist.get(moIndex).is_local.equals("1")) {
				if (firstLocalMo == -1) {
					firstLocalMo = moIndex;
				}
				if (molist.get(moIndex).brand_name.equals("\u76db\u4e16\u534e\u5510")) {
					break;
				}
			}
			moIndex++;
		}
		// No local item at all: a second pass looks for the brand among all items, else index 0.
		// An empty molist throws on the get below.
		if (moIndex == -1) {
			moIndex = 0;
			while (true) {
				if (moIndex >= molist.size()) {
					moIndex = 0;
					break;
				}
				if (molist.get(moIndex).brand_name.equals("\u76db\u4e16\u534e\u5510")) {
					break;
				}
				moIndex++;
			}
		}
		moname = molist.get(moIndex).goods_name;
		moBname = molist.get(moIndex).brand_name;
		mogoodsid = molist.get(moIndex).goods_id;
		mo.setText(moBname);
		mosi.setText(molist.get(moIndex).point_spacing);
		mo22.setText(molist.get(moIndex).goods_name);
		mopriceattr = molist.get(moIndex).shop_price;
		munit.setText("\u4e2a");
		molength = molist.get(moIndex).length;
		moheight = molist.get(moIndex).height;
		commonBox1 = molist.get(moIndex).commonBox1;
		commonBox2 = molist.get(moIndex).commonBox2;
		commonBox3 = molist.get(moIndex).commonBox3;
		commonBox4 = molist.get(moIndex).commonBox4;
		commonBox5 = molist.get(moIndex).commonBox5;
		commonBox6 = molist.get(moIndex).commonBox6;
		pixelL = molist.get(moIndex).long_pixel;
		pixelH = molist.get(moIndex).high_pixel;
		interF = molist.get(moIndex).interface_mode_f;
		scanning_mode = molist.get(moIndex).scanning_mode;
		mopower = molist.get(moIndex).power;
		mosx.setText(molength + "*" + moheight);
		// Runs only after cTLsWater type 3 has set fangSId. The total starts from the tagged base
		// price, and only the first attribute matching "length*height", e.g. "320*160", is added.
		if (!fangSId.equals("")) {
			double fangSTotal = Double.parseDouble(fangSprice.getTag().toString());
			for (int k = 0; k < fangSattr.size(); k++) {
				if (fangSattr.get(k).attr_value.equals(molength + "*" + moheight)) {
					fangSAttId = fangSattr.get(k).goods_attr_id;
					fangSTotal += Double.parseDouble(fangSattr.get(k).attr_price);
					break;
				}
			}
			fangSprice.setText(halfInS(fangSTotal));
		}
		if (pingTi.equals("\u578b\u6750\u65b9\u94a2")) {
			if (!pingTi_gang.equals("\u94a2\u7ed3\u6784")) {
				xCaiLL.setVisibility(0);
			} else {
				PingT_layout.setVisibility(8);
			}
			// Each profile list defaults to its first local item, else index 0.
			int xcIndex = 0;
			while (true) {
				if (xcIndex >= xcList.size()) {
					xcIndex = 0;
					break;
				}
				if (xcList.get(xcIndex).getIs_local().equals("1")) {
					break;
				}
				xcIndex++;
			}
			xingCai(xcIndex);
			int xcjIndex = 0;
			while (true) {
				if (xcjIndex >= xcjList.size()) {
					xcjIndex = 0;
					break;
				}
				if (xcjList.get(xcjIndex).getIs_local().equals("1")) {
					break;
				}
				xcjIndex++;
			}
			jieTou(xcjIndex);
			int xclIndex = 0;
			while (true) {
				if (xclIndex >= xclList.size()) {
					xclIndex = 0;
					break;
				}
				if (xclList.get(xclIndex).getIs_local().equals("1")) {
					break;
				}
				xclIndex++;
			}
			longGfangG(xclIndex);
			int xcgIndex = 0;
			while (true) {
				if (xcgIndex >= xcgList.size()) {
					xcgIndex = 0;
					break;
				}
				if (xcgList.get(xcgIndex).getIs_local().equals("1")) {
					break;
				}
				xcgIndex++;
			}
			guaiJ(xcgIndex);
			LSrg.check(rb2First.getId());
			cTLL.setVisibility(0);
			// The profile-frame branch forces the first fastening option and disables the other.
			// The else branch does the reverse.
			rb2Second.setEnabled(false);
			cTorLuos = rb2First.getText().toString();
			boxAttrIv.setVisibility(0);
		} else {
			LSrg.check(rb2Second.getId());
			luoSLL.setVisibility(0);
			rb2First.setEnabled(false);
			cTorLuos = rb2Second.getText().toString();
			// Must follow the module fields above, since zulinBox filters boxes by module size and
			// common boxes.
			if (pingTi.contains("\u79df\u8d41")) {
				zulinBox();
			}
			if (!pingTi.equals("\u578b\u6750\u65b9\u94a2")) {
				// && binds tighter than ||: indoor rental always matches, outdoor rental only when
				// arc_inOut is empty.
				if (pingTi.equals("\u5ba4\u5185\u79df\u8d41")
						|| pingTi.equals("\u5ba4\u5916\u79df\u8d41") && arc_inOut.equals("")) {
					tBoxL.setVisibility(0);
					tBoxLL.setVisibility(8);
					downClick.setVisibility(8);
					// First local rental box, else index 0. XTList_zl is filled only when zulinBox
					// ran.
					int boxIndex = 0;
					while (true) {
						if (boxIndex >= XTList_zl.size()) {
							boxIndex = 0;
							break;
						}
						if (XTList_zl.get(boxIndex).is_local.equals("1")) {
							break;
						}
						boxIndex++;
					}
					xiangTi_ZL(boxIndex);
				} else {
					tBoxL.setVisibility(8);
					tBoxLL.setVisibility(0);
					downClick.setVisibility(0);
					boxAttrIv.setVisibility(0);
				}
			} else {
				tBoxL.setVisibility(0);
				tBoxLL.setVisibility(8);
				downClick.setVisibility(8);
			}
		}
		// 电源：与模组相同的默认选择规则
		int powerIndex = 0;
		int firstLocalPower = -1;
		while (true) {
			if (powerIndex >= porewlist.size()) {
				powerIndex = firstLocalPower;
				break;
			}
			if (porewlist.get(powerIndex).is_local.equals("1")) {
				if (firstLocalPower == -1) {
					firstLocalPower = powerIndex;
				}
				if (porewlist.get(powerIndex).brand_name.equals("\u76db\u4e16\u534e\u5510")) {
					break;
				}
			}
			powerIndex++;
		}
		if (powerIndex == -1) {
			powerIndex = 0;
			while (true) {
				if (powerIndex >= porewlist.size()) {
					powerIndex = 0;
					break;
				}
				if (porewlist.get(powerIndex).brand_name.equals("\u76db\u4e16\u534e\u5510")) {
					break;
				}
				powerIndex++;
			}
		}
		Pob.setText(porewlist.get(powerIndex).brand_name);
		Posi.setText(porewlist.get(powerIndex).power);
		Pounit.setText("\u53f0");
		Poprice.setText(porewlist.get(powerIndex).shop_price);
		PopriceSpare.setText(porewlist.get(powerIndex).shop_price);
		polv = porewlist.get(powerIndex).efficiency_ratio;
		poW = porewlist.get(powerIndex).power;
		poname = porewlist.get(powerIndex).goods_name;
		poBname = porewlist.get(powerIndex).brand_name;
		pogoodsid = porewlist.get(powerIndex).goods_id;
		// 电源线：优先本地且国标为2、长度2.5的
		int wireIndex = 0;
		int firstLocalWire = -1;
		while (true) {
			if (wireIndex >= powerXlist.size()) {
				wireIndex = firstLocalWire;
				break;
			}
			if (powerXlist.get(wireIndex).is_local.equals("1")) {
				if (firstLocalWire == -1) {
					firstLocalWire = wireIndex;
				}
				// Needs national_standard "2" and a length of exactly 2.5. Otherwise it falls back
				// the same way as the module: first local wire, then a match among all wires, then
				// index 0.
				if (powerXlist.get(wireIndex).national_standard.equals("2") && powerXlist.get(wireIndex).length == 2.5) {
					break;
				}
			}
			wireIndex++;
		}
		if (wireIndex == -1) {
			wireIndex = 0;
			while (true) {
				if (wireIndex >= powerXlist.size()) {
					wireIndex = 0;
					break;
				}
				if (powerXlist.get(wireIndex).national_standard.equals("2") && powerXlist.get(wireIndex).length == 2.5) {
					break;
				}
				wireIndex++;
			}
		}
		powerX(wireIndex);
		// moprice must be set from the chosen module before MoCalculate, which is passed the
		// module size and price.
		moprice = mopriceattr;
		MoCalculate(molength, moheight, moprice);
		BaseActivity.dismiss();
		// The spare views copy the chosen defaults only after every default has been picked.
		mprice.setText(moprice);
		mpriceSpare.setText(moprice);
		moSpare.setText(mo.getText().toString());
		mosiSpare.setText(mosx.getText().toString());
		PobSpare.setText(Pob.getText().toString());
		PosiSpare.setText(Posi.getText().toString());
		// Click handlers are attached last, so they only ever see populated fields.
		PowerbLL.setOnClickListener(MoListener);
		PsiLL.setOnClickListener(MoListener);
		moLL.setOnClickListener(MoListener);
		PLL.setOnClickListener(MoListener);
		PoLL.setOnClickListener(MoListener);
		PosiLL.setOnClickListener(MoListener);
		fangSbrandLL.setOnClickListener(MoListener);
		cTbrandLL.setOnClickListener(MoListener);
		luoSbrandLL.setOnClickListener(MoListener);
		fan_2LL.setOnClickListener(MoListener);
		hangC_2LL.setOnClickListener(MoListener);
		gps_2LL.setOnClickListener(MoListener);
		hand_2LL.setOnClickListener(MoListener);
		lock_2LL.setOnClickListener(MoListener);
		t4_2LL.setOnClickListener(MoListener);
		downClick.setOnClickListener(MoListener);
		xCai2LL.setOnClickListener(MoListener);
		fg2LL.setOnClickListener(MoListener);
		gj2LL.setOnClickListener(MoListener);
	}
}
