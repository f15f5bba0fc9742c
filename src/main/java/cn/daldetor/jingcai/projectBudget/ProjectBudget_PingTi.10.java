package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.widget.TextView;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

//屏体预算
@SuppressLint("ShowToast")
public class ProjectBudget_PingTi extends BaseActivity {
	//"是否为钢结构"
	private String pingTi_gang = "";

	//吸磁Id
	private String cTId;
	//吸塑Id
	private String luoSId;
	private String fangSId = "";
	private TextView cTbrand, cTPrice, cTnum, cTAllP;
	private TextView luoSbrand, luoSPrice, luoSnum, luoSAllP;
	private String cTattrId = "", LsattrId = "";
	private TextView fangSbrand, fangSprice, fangSnum, fangSallP;
	private String fangSAttId;
	private TextView PeoallP, Peoprice, Peonum, Peob;

	private String moBname, mogoodsid, moname, moun = "";
	private String poBname, pogoodsid, poname, poun = "";

	private String powerXId, powerXattr, PowerBrand;
	private String allpower;
	//屏体的所有报价属性
	private String cailiao = "";//耗材
	private String baobianH, baobianW, baobianOr, arcS, arc_inOut, Hnum2;
	private String rengongid;//人工Id
	private String lenpt, heipt, sizept, sizept2;//模组前的尺寸


	private TextView mallP, mallPSpare, mnum, mnumSpare, mprice, Ponum, PoallP, PonumSpare, PallP_1,
			PoallPSpare, Poprice, PowerallP, Powerb, Powernum, Powerprice;

	//方钢结构或型材框
	private TextView xcfName, xcfNum, xcfPrice, xcfAllP;
	private String xcfBrand, xcfattrid, xcfid;


	private TextView xCaiName, xCaiNum, xCaiPrice, xCaiAllP;
	private String xCaiBrand, xCaiid;//型材框接头id

	private TextView xcGName, xcGNum, xcGPrice, xcGAllP;
	private String xcGBrand, xcGid, xcGattrId;//型材框具体的拐角id

	// 封装成json对象传值
	private String baomoBNum, baoZid, baoZname, baoZprice;// 包装模具数量
	private String baoZprice02;
	private double baoAllp;//包材总金额
	private String fuLid, fuLname, fuLprice;
	private String fuLprice02;

	private String renGid, renGname, renGprice, renNum, renFumoBNum;
	private double fuLAllp;//辅料费用
	private String renGprice02;
	private double renAllp;
	private String muLid, muLname, muLprice, munum;//木龙骨
	private String muLprice02;
	private double muAllp;
	//后补费用
	private TextView hangCb, gpsb, lockb, handb;//拉手的名称
	private String hangCid, gpsId, lockId, handId;
	private TextView hangCnum, gpsnum, locknum, handnum;
	private TextView hangCprice, gpsprice, lockprice, handprice;
	private TextView hangCallP, gpsallP, lockallP, handallP;
	//小风扇
	private String fanId;
	private TextView fanb, fannum, fanprice, fanallP;

	private String pingTi, xtway, cTorLuos, pingtBname;
	private TextView summaryPs, summaryS, summary_edgeH, summary_edgeS, summary_edgeL;
	private List<ProjectBudget_PingT> XTsList;
	//纸皮/泡沫相关
	private String zhipiPrice = "0", zhipiID = "0", zhipiNum = "0", zhipiPP = "0";
	private String paomoPP = "0", paomoNum = "0", paomoPrice = "0", paomoID = "0";

	/**
	 * Fills AddressData.projectmap with one JSONObject per quote line, read from the TextViews and
	 * fields of this screen, so it must run after they are filled in. A line left out of the quote
	 * is still written, as {"goods":"no"}, so every key is present whatever branch runs. Earlier
	 * values under the same keys are overwritten.
	 */
	private void postData()
	{
		// This remark text goes into the "standby" field. baobianOr "0" means edging is included
		// and any other value means it is not; arcS is appended with no separator.
		String time="模组备品:"+mnumSpare.getText().toString()+ "  电源备品:"+PonumSpare.getText().toString()+
				"  是否含包边："+(baobianOr.equals("0")?"含包边  ":"不含包边  ")+"包边上下宽(cm):"+baobianH+" 包边左右宽(cm):"+baobianW+arcS;
		System.out.println(">>>>>>"+time);
       //存屏体尺寸数据
		Map<String, String> map02 = new HashMap<String, String>();
		map02.put("ptprice", summaryPs.getText().toString());// 屏体单价
		map02.put("ptlenght_nobb", lenpt);// 屏前尺寸长
		map02.put("ptheight_nobb", heipt);// 屏前尺寸高
		map02.put("ptsize_noBB", sizept);// 屏前尺寸
		map02.put("ptsize_nobbs", sizept2);// 屏前尺寸
		map02.put("ptlenght", summary_edgeL.getText().toString());//含安装边的长度;
		map02.put("ptheight", summary_edgeH.getText().toString());//含安装边的高度;
		map02.put("ptsize", summary_edgeS.getText().toString());//含安装边的尺寸;
		map02.put("heights", Hnum2); //屏体的h
		map02.put("buy_type", cailiao);// 耗材采购范围
		map02.put("standby", time);// 备注
		map02.put("baobianH", baobianH); // 包边高度
		map02.put("baobianW", baobianW);
		// An empty arc_inOut marks a regular screen; any other value marks an arc screen.
		if(arc_inOut.equals("")){
			map02.put("pingtileixing", "常规屏");
		}else{
			map02.put("pingtileixing", "弧形屏");
		}
		map02.put("pingtigonglv", allpower);//屏体的功率;
		// The same value is stored under both key spellings, baobianOr and baobianor, so readers
		// of either key find it.
		map02.put("baobianOr", baobianOr);
		map02.put("baobianor", baobianOr);
		JSONObject ptSizeJo = new JSONObject(map02);
		AddressData.projectmap.put("pingtisize", ptSizeJo);


		/*
		* 模组Json封装
		* */
		Map<String, String> map1 = new HashMap<String, String>();
		// The spare and regular quantities are summed into one line. For example, mnum "20" plus
		// mnumSpare "2" gives moNums 22.0, and num is sent as the string "22.0".
		Double moNums = conversion(mnumSpare.getText().toString()) + conversion(mnum.getText().toString());
		Double moJGs = conversion(mallPSpare.getText().toString()) + conversion(mallP.getText().toString());
		map1.put("goods", "模组");
		map1.put("goods_id", mogoodsid);
		map1.put("goods_name", moname);
		map1.put("brand_name", moBname);
		map1.put("num", moNums + "");
		map1.put("price", mprice.getText().toString());
		map1.put("total", halfInS(moJGs));
		map1.put("goods_attr_id", moun);
		/*
		 * 电源Json封装
		 * */
		Double poNums = conversion(PonumSpare.getText().toString()) + conversion(Ponum.getText().toString());
		Double poJGs = conversion(PoallPSpare.getText().toString()) + conversion(PoallP.getText().toString());
		Map<String,Object> map2 = new HashMap<String, Object>();
		map2.put("goods","电源"); //电源query
		map2.put("goods_id",pogoodsid);
		map2.put("goods_name",poname);
		map2.put("brand_name",poBname);
		// map2 holds Objects, so num goes in as a Double and the JSON carries a number here,
		// unlike the string num of the module line.
		map2.put("num",poNums);
		map2.put("price",Poprice.getText().toString());
		map2.put("total",halfInS(poJGs));
		map2.put("goods_attr_id",poun);

		/*
		 * 电源线的Json封装
		 * */
		Map<String,String> map3 = new HashMap<String,String>();
		map3.put("goods","电源线");//电源线query
		map3.put("goods_id",powerXId);
		map3.put("goods_name",Powerb.getText().toString());
		map3.put("brand_name",PowerBrand);
		map3.put("num",Powernum.getText().toString());
		map3.put("price",Powerprice.getText().toString());
		map3.put("total",PowerallP.getText().toString());
		map3.put("goods_attr_id",powerXattr);
		/*
		 *屏体封装数组
		 */
		if(pingTi_gang.equals("钢结构"))
		{
			Map<String,String> map5 = new HashMap<String,String>();
			map5.put("goods","no");
			JSONObject ptHeader = new JSONObject(map5);
			AddressData.projectmap.put("pingTs",ptHeader);
		}else {
			Map<String, String> map5 = new HashMap<String, String>();
			double shopnum = 0.0, suggestMoneys = 0.0;
			// Each item is written under its own key pingT0 … pingT(n-1), and its goods label
			// carries the same index. map5 is reused, so every key is refilled on each pass.
			for (int i = 0; i < XTsList.size(); i++) {
				map5.put("goods", "屏体结构" + i);
				map5.put("goods_id", XTsList.get(i).goods_id);
				map5.put("goods_name", XTsList.get(i).goods_name);
				map5.put("brand_name", pingtBname);
				map5.put("num", XTsList.get(i).goods_num);
				map5.put("price", XTsList.get(i).shop_price);
				map5.put("total", XTsList.get(i).price);
				map5.put("suggested_total",XTsList.get(i).suggested_price);
				map5.put("goods_attr_id", XTsList.get(i).goods_attr_id);
				// Every item repeats the same screen unit price taken from the summary.
				map5.put("unitPrice", summaryPs.getText().toString()); //屏体的单价
				//计算箱体或型材总的数量
				shopnum += Double.parseDouble(XTsList.get(i).goods_num);
				double suggestMoney=Double.parseDouble(XTsList.get(i).suggested_price);
				suggestMoneys += suggestMoney;
				JSONObject yuanJo = new JSONObject(map5);
				AddressData.projectmap.put("pingT" + i, yuanJo);
				System.out.println("箱体/型材 数量" + XTsList.get(i).goods_num);
				System.out.println("箱体/型材总价" + XTsList.get(i).price+">>>"+suggestMoney);
				System.out.println("箱体/型材id" + XTsList.get(i).goods_id+">>>"+XTsList.get(i).goods_attr_id);
			}
			//汇总屏体与型材等于加了安装边的价格
			String gucha=summaryS.getText().toString();
			// This drops the last character of the summary text. An empty text throws
			// StringIndexOutOfBoundsException.
			gucha=gucha.substring(0,gucha.length()-1);
			Map<String, String> ptSum = new HashMap<String, String>();
			ptSum.put("goods", "屏体结构");
			ptSum.put("goods_name", pingtBname);
			ptSum.put("num", shopnum + "");
			ptSum.put("suggested_total",halfInS(suggestMoneys));
			// num and suggested_total are summed from the list, while total is taken from the
			// PallP_1 text. For example, items with goods_num 4, 4 and 2 give num "10.0".
			ptSum.put("total", PallP_1.getText().toString());
			JSONObject ptHeader = new JSONObject(ptSum);
			AddressData.projectmap.put("pingTs", ptHeader);
			System.out.println("箱体汇总：" + ptHeader);
		}

		/*
		* 方钢或龙骨的Json封装
		* */
		if(pingTi.equals("型材方钢")){ //方钢结构
			Map<String,String> map5 = new HashMap<String,String>();
			map5.put("goods","方钢");//方钢query
			map5.put("goods_id",xcfid);
			map5.put("goods_name",xcfName.getText().toString());
			map5.put("brand_name",xcfBrand);
			map5.put("num",xcfNum.getText().toString());
			map5.put("price",xcfPrice.getText().toString());
			map5.put("total",xcfAllP.getText().toString());
			map5.put("goods_attr_id",xcfattrid);

			Map<String,String> map6 = new HashMap<String,String>();
			// This is an exact string match, so "0.0" or " 0" still sends a joint line. It also
			// clears the xCaiid field for later calls.
			if(xCaiNum.getText().toString().equals("0")) //标识型材接头为0
			{
				xCaiid = "";
				map6.put("goods","no");//型材接头Query
			}
			else {
				map6.put("goods", "型材接头");//型材接头Query
				map6.put("goods_id", xCaiid);
				map6.put("goods_name", xCaiName.getText().toString());
				map6.put("brand_name", xCaiBrand);
				map6.put("num", xCaiNum.getText().toString());
				map6.put("price", xCaiPrice.getText().toString());
				map6.put("total", xCaiAllP.getText().toString());
				map6.put("goods_attr_id", "");
			}
			Map<String,String> map7 = new HashMap<String,String>();
			map7.put("goods","拐角");
			map7.put("goods_id",xcGid);
			map7.put("goods_name",xcGName.getText().toString());
			map7.put("brand_name",xcGBrand);
			map7.put("num",xcGNum.getText().toString());
			map7.put("price",xcGPrice.getText().toString());
			map7.put("total",xcGAllP.getText().toString());
			map7.put("goods_attr_id",xcGattrId);

			// Under a steel structure, the three maps already built are turned into placeholders
			// and their ids are cleared. Their other entries stay in the maps, and the cleared
			// fields persist on this object.
			if(pingTi_gang.equals("钢结构"))
			{
				xcfid="";xCaiid="";xcGid="";
				 map5.put("goods_id",xcfid);
				 map5.put("goods","no");
				map6.put("goods_id",xCaiid);
				map6.put("goods","no");
				map7.put("goods_id",xcGid);
				map7.put("goods","no");
			}
			JSONObject fanLanJo = new JSONObject(map5);
			AddressData.projectmap.put("fangGangOrLongGu",fanLanJo);
			JSONObject ccaiJo = new JSONObject(map6);
			AddressData.projectmap.put("XCJieTou", ccaiJo);
			JSONObject cornerJo = new JSONObject(map7);
			AddressData.projectmap.put("corner", cornerJo);
			// When materials are purchased, only the packaging line is sent; the other-material,
			// wooden-keel and labour cost keys get placeholders.
			if(cailiao.equals("采购材料")){
				Map<String,Object> map8 = new HashMap<String,Object>();
				map8.put("goods","包材费用");//纸皮延伸耗材query
				map8.put("goods_id",baoZid);
				map8.put("goods_name",baoZname);
				map8.put("brand_name","");
				map8.put("num",baomoBNum);
				map8.put("price",baoZprice);
				// baoAllp is a double, so total is numeric here. suggested_total uses the second
				// price: baomoBNum "3" and baoZprice02 "12.5" pass 37.5 to halfInS.
				map8.put("total",baoAllp);
				map8.put("goods_attr_id","");
				map8.put("suggested_total",halfInS(conversion(baomoBNum)*conversion(baoZprice02)));
				map8.put("fuNum",Peonum.getText().toString());
				map8.put("fuAllP",PeoallP.getText().toString());
				JSONObject woodJo = new JSONObject(map8);
				AddressData.projectmap.put("material",woodJo);
				Map<String,String> map9 = new HashMap<String,String>();
				map9.put("goods","no");
				JSONObject woodJos = new JSONObject(map9);
				AddressData.projectmap.put("otherMaterial",woodJos);
				Map<String,String> mapLong = new HashMap<String,String>();
				mapLong.put("goods","no");
				JSONObject woodenLongGu = new JSONObject(mapLong);
				AddressData.projectmap.put("woodenLongGu",woodenLongGu);
				Map<String,String> mapPer = new HashMap<String,String>();
				mapPer.put("goods","no");
				JSONObject personCost = new JSONObject(mapPer);
				AddressData.projectmap.put("personCost",personCost);
			}else {
				Map<String,Object> map8 = new HashMap<String,Object>();
				map8.put("goods","包材费用");//纸皮延伸耗材query
				map8.put("goods_id",baoZid);
				map8.put("goods_name",baoZname);
				map8.put("brand_name","");
				map8.put("num",baomoBNum);
				map8.put("price",baoZprice);
				map8.put("total",baoAllp);
				map8.put("goods_attr_id","");
				map8.put("suggested_total",halfInS(conversion(baomoBNum)*conversion(baoZprice02)));
				map8.put("fuNum",Peonum.getText().toString());
				map8.put("fuAllP",PeoallP.getText().toString());
				JSONObject woodJo = new JSONObject(map8);
				AddressData.projectmap.put("material",woodJo);
				Map<String,Object> fuliao = new HashMap<String,Object>();
				fuliao.put("goods","辅料费用");
				fuliao.put("goods_id",fuLid);
				fuliao.put("goods_name",fuLname);
				fuliao.put("brand_name","");
				fuliao.put("num",renFumoBNum);
				fuliao.put("price",fuLprice);
				fuliao.put("total",fuLAllp);
				fuliao.put("goods_attr_id","");
				fuliao.put("suggested_total",halfInS(conversion(renFumoBNum)*conversion(fuLprice02)));
				JSONObject woodJoo = new JSONObject(fuliao);
				AddressData.projectmap.put("otherMaterial",woodJoo);
				Map<String,Object> rgng = new HashMap<String,Object>();
				rgng.put("goods","人工费用");
				rgng.put("goods_id",renGid);
				rgng.put("goods_name",renGname);
				rgng.put("brand_name","");
				rgng.put("num",renNum);
				rgng.put("price",renGprice);
				rgng.put("total",renAllp);
				rgng.put("goods_attr_id","");
				rgng.put("suggested_total",halfInS(conversion(renNum)*conversion(renGprice02)));
				JSONObject woodJooo = new JSONObject(rgng);
				AddressData.projectmap.put("personCost",woodJooo);
				Map<String,Object> gu = new HashMap<String,Object>();
				gu.put("goods","特殊包装费");
				gu.put("goods_id",muLid);
				gu.put("goods_name",muLname);
				gu.put("brand_name","");
				gu.put("num",munum);
				gu.put("price",muLprice);
				gu.put("total",muAllp);
				gu.put("goods_attr_id","");
				gu.put("suggested_total",halfInS(conversion(munum)*conversion(muLprice02)));
				JSONObject woodJooo4 = new JSONObject(gu);
				AddressData.projectmap.put("woodenLongGu",woodJooo4);
			}
			// In this branch "People" is always a placeholder, but it still carries cailiao and
			// pingTi_gang.
			Map<String,String> map10 = new HashMap<String,String>();
			map10.put("goods","no");
			map10.put("cailiao",cailiao);
			map10.put("pingTi_gang",pingTi_gang);
			JSONObject People = new JSONObject(map10);
			AddressData.projectmap.put("People",People);
			Map<String,String> map11 = new HashMap<String,String>();
			map11.put("goods","no");
			JSONObject Peoples = new JSONObject(map11);
			AddressData.projectmap.put("zhipi",Peoples);
			Map<String,String> map12 = new HashMap<String,String>();
			map12.put("goods","no");
			JSONObject Peoplesf = new JSONObject(map12);
			AddressData.projectmap.put("paomo",Peoplesf);

		}else { //龙骨
            //方钢结构部分置空
			Map<String,String> map6 = new HashMap<String,String>();
			map6.put("goods","no");
			JSONObject ccai = new JSONObject(map6);
			AddressData.projectmap.put("fangGangOrLongGu",ccai);
			Map<String,String> map7 = new HashMap<String,String>();
			map7.put("goods","no");
			JSONObject cJO = new JSONObject(map7);
			AddressData.projectmap.put("XCJieTou", cJO);
			Map<String,String> mapCorner = new HashMap<String,String>();
			mapCorner.put("goods","no");
			JSONObject cornerJo = new JSONObject(mapCorner);
			AddressData.projectmap.put("corner", cornerJo);
	        /*
	        * 人工封装
	        * */
			Map<String, String> map10 = new HashMap<String, String>();
			map10.put("goods", "人工");
			map10.put("goods_id", rengongid);
			map10.put("goods_name", Peob.getText().toString());//人工的名称
			map10.put("brand_name", Peob.getText().toString());//人工的品牌
			// num, price and total come from getTag(), not getText(), so these three views must
			// have tags set before this runs. A null tag makes toString() throw
			// NullPointerException.
			map10.put("num", Peonum.getTag().toString());
			map10.put("price", Peoprice.getTag().toString());
			map10.put("total", PeoallP.getTag().toString());
			map10.put("goods_attr_id", "");
			map10.put("cailiao", cailiao);
			map10.put("pingTi_gang", "");
			JSONObject People = new JSONObject(map10);
			AddressData.projectmap.put("People", People);
			//租赁屏体且采购材料时不提交人工费用
			if((pingTi.equals("室内租赁")||pingTi.equals("室外租赁"))&&cailiao.equals("采购材料")){
				Map<String, String> map10N = new HashMap<String, String>();
				map10N.put("goods", "no");
				JSONObject People10N = new JSONObject(map10N);
				AddressData.projectmap.put("People", People10N);
			}


			/*
			* 纸皮的Json封装
			* */
			if(!zhipiPP.equals("0")){
				Map<String,String> map8 = new HashMap<String,String>();
				map8.put("goods","纸皮");//纸皮query
				map8.put("goods_id",zhipiID);
				map8.put("goods_name","纸箱皮");
				map8.put("brand_name","示例品牌");
				map8.put("num",zhipiNum);
				map8.put("price",zhipiPrice);
				map8.put("total",zhipiPP);
				map8.put("goods_attr_id","");
				JSONObject Peoples = new JSONObject(map8);
				AddressData.projectmap.put("zhipi",Peoples);
			}else{
				Map<String,String> map8 = new HashMap<String,String>();
				map8.put("goods","no");
				JSONObject Peoples = new JSONObject(map8);
				AddressData.projectmap.put("zhipi",Peoples);
			}

			/*
			* 泡沫的Json封装
			* */
			if(!paomoPP.equals("0")){
				Map<String,String> map8 = new HashMap<String,String>();
				map8.put("goods","泡沫");
				map8.put("goods_id",paomoID);
				map8.put("goods_name","泡沫板");
				map8.put("brand_name","示例品牌");
				map8.put("num",paomoNum);
				map8.put("price",paomoPrice);
				map8.put("total",paomoPP);
				map8.put("goods_attr_id","");
				JSONObject Peoplesf = new JSONObject(map8);
				AddressData.projectmap.put("paomo",Peoplesf);
			}else{
				Map<String,String> map8 = new HashMap<String,String>();
				map8.put("goods","no");
				JSONObject Peoplesf = new JSONObject(map8);
				AddressData.projectmap.put("paomo",Peoplesf);
			}

			/*
			* 额外费用的JSON封装
			* */
			Map<String, String> map8 = new HashMap<String, String>();
			map8.put("goods", "no");
			JSONObject woodJo = new JSONObject(map8);
			AddressData.projectmap.put("material", woodJo);
			Map<String, String> map9 = new HashMap<String, String>();
			map9.put("goods", "no");
			JSONObject MaterialJos = new JSONObject(map9);
			AddressData.projectmap.put("otherMaterial", MaterialJos);
			Map<String,String> map14 = new HashMap<String,String>();
			map14.put("goods", "no");
			JSONObject woodenLongGu = new JSONObject(map14);
			AddressData.projectmap.put("woodenLongGu",woodenLongGu);
			Map<String,String> map13 = new HashMap<String,String>();
			map13.put("goods","no");
			JSONObject personCost = new JSONObject(map13);
			AddressData.projectmap.put("personCost",personCost);
		}

		/*
		* 磁铁or螺丝根据吸磁硬比/吸塑变化而变化
		* */
		Map<String,String> mapMag = new HashMap<String,String>();
		// Any value other than "磁铁", including null-free unknown ones, sends the screw line.
		if(cTorLuos.equals("磁铁")){
			mapMag.put("goods","磁铁");//磁铁query
			mapMag.put("goods_id",cTId);
			mapMag.put("goods_name",cTbrand.getText().toString());
			mapMag.put("brand_name","示例品牌");
			mapMag.put("num",cTnum.getText().toString());
			mapMag.put("price",cTPrice.getText().toString());
			mapMag.put("total",cTAllP.getText().toString());
			mapMag.put("goods_attr_id",cTattrId);
		}else{
			mapMag.put("goods","螺丝");//螺丝query
			mapMag.put("goods_id",luoSId);
			mapMag.put("goods_name",luoSbrand.getText().toString());
			mapMag.put("brand_name","示例品牌");
			mapMag.put("num",luoSnum.getText().toString());
			mapMag.put("price",luoSPrice.getText().toString());
			mapMag.put("total",luoSAllP.getText().toString());
			mapMag.put("goods_attr_id",LsattrId);
		}

		/*
		* 防水胶圈的Json封装
		* */
		Map<String,String> map4 = new HashMap<String,String>();
		// The rubber ring is left out for profile square steel, for "含磁", or for indoor boxes.
		// Note the magnet test here uses "含磁", not the "磁铁" used above.
		if(pingTi.equals("型材方钢")||cTorLuos.equals("含磁")||xtway.equals("室内"))
		{
			map4.put("goods","no");
		}else{
			map4.put("goods","防水胶圈");
			map4.put("goods_id",fangSId);
			map4.put("goods_name",fangSbrand.getText().toString());
			map4.put("brand_name","示例品牌");
			map4.put("num",fangSnum.getText().toString());
			map4.put("price",fangSprice.getText().toString());
			map4.put("total",fangSallP.getText().toString());
			map4.put("goods_attr_id",fangSAttId);
		}
		System.out.println("防水胶圈"+map4);
		/*
		* 小风扇的Json封装
		* */
		Map<String,String> map5 = new HashMap<String,String>();
		// The small fan is sent only for 防水箱体; every other screen type gets the placeholder.
		if(pingTi.equals("防水箱体")) //防水箱体
		{
			map5.put("goods","小风扇");
			map5.put("goods_id",fanId);
			map5.put("goods_name",fanb.getText().toString());
			map5.put("brand_name","示例品牌");
			map5.put("num",fannum.getText().toString());
			map5.put("price",fanprice.getText().toString());
			map5.put("total",fanallP.getText().toString());
			map5.put("goods_attr_id","");
		}else{
			map5.put("goods","no");
		}

        /*
        * 航插，定位柱，锁扣，提手的Json封装(出租选用此费用)
        * */
		Map<String,String> map6 = new HashMap<String,String>();
		Map<String,String> map7 = new HashMap<String,String>();
		Map<String,String> map8 = new HashMap<String,String>();
		Map<String,String> map9 = new HashMap<String,String>();
		// The four hardware lines are sent only for indoor or outdoor rental screens; otherwise
		// all four are placeholders.
		if(pingTi.equals("室内租赁")||pingTi.equals("室外租赁")){
			map6.put("goods","航插");
			map6.put("goods_id",hangCid);
			map6.put("goods_name",hangCb.getText().toString());
			map6.put("brand_name","示例品牌");
			map6.put("num",hangCnum.getText().toString());
			map6.put("price",hangCprice.getText().toString());
			map6.put("total",hangCallP.getText().toString());
			map6.put("goods_attr_id","");

			map7.put("goods","定位柱");
			map7.put("goods_id",gpsId);
			map7.put("goods_name",gpsb.getText().toString());
			map7.put("brand_name","示例品牌");
			map7.put("num",gpsnum.getText().toString());
			map7.put("price",gpsprice.getText().toString());
			map7.put("total",gpsallP.getText().toString());
			map7.put("goods_attr_id","");

			map8.put("goods","锁扣");
			map8.put("goods_id",lockId);
			map8.put("goods_name",lockb.getText().toString());
			map8.put("brand_name","示例品牌");
			map8.put("num",locknum.getText().toString());
			map8.put("price",lockprice.getText().toString());
			map8.put("total",lockallP.getText().toString());
			map8.put("goods_attr_id","");

			map9.put("goods","提手");
			map9.put("goods_id",handId);
			map9.put("goods_name",handb.getText().toString());
			map9.put("brand_name","示例品牌");
			map9.put("num",handnum.getText().toString());
			map9.put("price",handprice.getText().toString());
			map9.put("total",handallP.getText().toString());
			map9.put("goods_attr_id","");
		}else{
			map6.put("goods","no");
			map7.put("goods","no");
			map8.put("goods","no");
			map9.put("goods","no");
		}

		/*
		* 报价的参数Json封装
		* */
		AddressData.projectmap.put("user_id",sps.getString("user_id",""));

		JSONObject moJo = new JSONObject(map1);
		JSONObject poJo = new JSONObject(map2);
		JSONObject pXJo = new JSONObject(map3);
		JSONObject fanLanJo = new JSONObject(map4);
		JSONObject fanJo = new JSONObject(map5);
		JSONObject hangJo = new JSONObject(map6);
		JSONObject ztJo = new JSONObject(map7);
		JSONObject lockJo = new JSONObject(map8);
		JSONObject handJo = new JSONObject(map9);
		JSONObject magOrJo = new JSONObject(mapMag);


		// These keys are written on every call, after the branch-dependent keys above.
		AddressData.projectmap.put("mo",moJo);
		AddressData.projectmap.put("power",poJo);
		AddressData.projectmap.put("powerX",pXJo);
		AddressData.projectmap.put("rubber_ring",fanLanJo);
		AddressData.projectmap.put("fan",fanJo);
		AddressData.projectmap.put("magnetOrScrew",magOrJo);
		AddressData.projectmap.put("hangcha",hangJo);
		AddressData.projectmap.put("locating_stud",ztJo);
		AddressData.projectmap.put("lock",lockJo);
		AddressData.projectmap.put("handle",handJo);
	}
}
