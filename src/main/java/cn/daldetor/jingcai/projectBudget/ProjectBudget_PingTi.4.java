package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTAttr;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTiPower;
import com.umeng.socialize.utils.Log;
import java.util.List;
import java.util.Map;

/**
 * Budget screen for the display body: it picks the box, profile, power box, joints, corner pieces
 * and long fittings, and fills their names, specs and prices into the views. Each picker reads
 * from a list by position.
 */
@SuppressLint("ShowToast") public class ProjectBudget_PingTi extends BaseActivity {
	private List<ProjectBudget_PingTiPower> powerXlist;//电源箱

	private List<ProjectBudget_PingT> XT_list,XTlist,XTsList,XTList_zl;//箱体  XT_list 箱体list
	private String pingTi,pingtBname;
	private String boxGoodId;
	private String boxGoodPrice,boxGoodPrice02;
	private double pingmol,pingmoh;
	private double noPingalln=0.0,noPingallHn=0.0,othernum=0.0,boxMoL=0.0,boxMoH=0.0,boxMoOther=0.0;
	/**
	 * Box length and height. They keep their last values, starting at 0.1, when the chosen box has
	 * no size.
	 */
	private double xiangTl=0.1,xiangTh=0.1;

	private List<ProjectBudgetBean> xcList,xcgList,xcjList,xclList;
	
	private TextView PingT,Psi,Psi2,PallP,Pprice,Powerb,Powerunit,Powerprice,xCaiName,xCaiPrice,xcfName,
	xcfUnit,xcfPrice,xcGName,xcGUnit,xcGPrice;

	private ImageView PowerunitIV;
	private LinearLayout PowerunitLL;
	private String PowerXn,national_standard,PowerBrand,Powerpr,powerXattr,powerXId;
	
	private List<ProjectBudget_PingTAttr> fangGattr;
	private String xcfid,xcfattrid,xcfBrand,xcfprice;
	private String xCaiid,xCaiprice,xCaiBrand,mogoodsidBZ;
	private String xcGid,xcGBrand,xcGprice,xcGattrId;
	private String fGattr="";
	
	private List<ProjectBudget_PingTAttr> xiangTiP;
	
	private String pingP,pingP02,xc_ratio,xc_len;
	private boolean typeBox=false;
	
	
	/**
	 * Fills the power box row. An empty attr_value shows "--------" and removes the click
	 * listener, so no spec can be picked.
	 */
	private void powerX(int position) {
		powerXattr=powerXlist.get(position).goods_attr_id;
		powerXId=powerXlist.get(position).goods_id;
		PowerXn=powerXlist.get(position).guige;
		PowerBrand=powerXlist.get(position).brand_name;
		national_standard=powerXlist.get(position).national_standard;	
		Powerb.setText(powerXlist.get(position).goods_name);	
		if(!powerXlist.get(position).attr_value.equals("")){
			PowerunitIV.setVisibility(View.VISIBLE);
			Powerunit.setText(powerXlist.get(position).attr_value);	
			PowerunitLL.setGravity(Gravity.CENTER_VERTICAL);
			PowerunitLL.setOnClickListener(MoListener);
		}else{
			PowerunitIV.setVisibility(View.GONE);
			Powerunit.setText("--------");	
			PowerunitLL.setGravity(Gravity.CENTER);
			PowerunitLL.setOnClickListener(null);
		}
		// With an attribute price, the shown price is the shop price plus the attribute price,
		// passed through halfInS. With none, the shop price string is shown as it is.
		if(!powerXlist.get(position).attr_price.equals("")){
			Powerpr=halfInS(conversion(powerXlist.get(position).shop_price)+conversion(powerXlist.get(position).attr_price));
		}else{
			Powerpr=powerXlist.get(position).shop_price;
		}
		Powerprice.setText(Powerpr);	
	}


	private void xingCai(int position) {
		mogoodsidBZ=xcList.get(position).getGoods_id();
		pingtBname=xcList.get(position).getBrand_name();
		xc_ratio=xcList.get(position).getEfficiency_ratio();
		xc_len=xcList.get(position).getLength();
		PingT.setText(pingtBname);		
		Psi.setText(pingTi);		
		// Drops the last character, so "95%" becomes "95".
		if(xc_ratio.contains("%")){
			xc_ratio=xc_ratio.substring(0, xc_ratio.length()-1);
		}
		
		double goodP=conversion(xcList.get(position).getShop_price()),goodPsgst=conversion(xcList.get(position).getSuggested_price());
		List<Map<String, String>> xcListMap=xcList.get(position).getListmap();
		fangGattr.clear();
		int moori=0;
		// The default spec is the last entry whose value contains "50". If none does, entry 0 is
		// used. An empty listmap fails at the lookups below.
		for (int i = 0; i < xcListMap.size(); i++) {
			if(xcListMap.get(i).get("attr_value").toString().contains("50")){		//判断型材品是否含有50规格
				moori=i;				
			}			
			ProjectBudget_PingTAttr ppa=new ProjectBudget_PingTAttr();
			ppa.attr_price=xcListMap.get(i).get("attr_price").toString();			//型材品规格价格
			ppa.attr_value=xcListMap.get(i).get("attr_value").toString();			//型材品规格
			ppa.goods_attr_id=xcListMap.get(i).get("goods_attr_id").toString();		//型材品规格id
			ppa.length="";
			ppa.height="";
			ppa.isTag="1";
			fangGattr.add(ppa);
			
		}
		
		//加入默认属性id,单价（保留三位小数）
		double xattrp=conversion(xcListMap.get(moori).get("attr_price").toString());
		// Rounds half up to three decimals, e.g. 12.3456 -> floor(12346.1) / 1000 = 12.346.
		double Ppr=Math.floor((goodP+xattrp)*1000.0+0.5)/1000.0;
		double Pps=Math.floor((goodPsgst+xattrp)*1000.0+0.5)/1000.0;
		Psi2.setText(xcListMap.get(moori).get("attr_value").toString());							//默认规格：含50的规格
		fGattr=xcListMap.get(moori).get("goods_attr_id").toString();
		PallP.setTag(xcList.get(position).getSuggested_price());
		Pprice.setTag(xcList.get(position).getShop_price());
		Pprice.setText(Ppr+"");	
		pingP02=Pps+"";
		
	}

	
	
	/**
	 * If position is out of range, nothing is changed and nothing is thrown. The same holds for
	 * longGfangG and guaiJ.
	 */
	private void jieTou(int position) {
		for (int i = 0; i < xcjList.size(); i++) {
			if(i==position){
				xCaiName.setText(xcjList.get(i).getGoods_name());
				xCaiPrice.setText(xcjList.get(i).getShop_price());
				xCaiBrand=xcjList.get(i).getBrand_name();
				xCaiprice =xcjList.get(i).getShop_price();
				
				xCaiid=xcjList.get(i).getGoods_id() ;
				break;
			}
		}
	
	}
	
	private void longGfangG(int position) {
		for (int i = 0; i < xclList .size(); i++) {
			if(i==position){
				xcfName.setText(xclList.get(i).getGoods_name());
				xcfPrice.setText(xclList.get(i).getShop_price());
				xcfUnit.setText(xclList.get(i).getAttr_value());
				xcfBrand=xclList.get(i).getBrand_name();
				xcfprice=xclList.get(i).getShop_price();
				xcfid=xclList.get(i).getGoods_id() ;
				xcfattrid=xclList.get(i).getGoods_attr_id();
				break;
			}
		}
	}
	
	private void guaiJ(int position) {
		for (int i = 0; i < xcgList.size(); i++) {
			if(i==position){
				xcGName.setText(xcgList.get(i).getGoods_name());
				xcGBrand=xcgList.get(i).getBrand_name();
				xcGid=xcgList.get(i).getGoods_id();
				xcGName.setTag(position);
				guaiJAttr(position);
				break;
			}
		}
	}


	/**
	 * Uses the spec whose value equals the text now in Psi2, or entry 0 if none matches. So Psi2
	 * must be set before this runs.
	 */
	private void guaiJAttr(int position) {
		List<Map<String, String>> xcgListMap=xcgList.get(position).getListmap();
		int isSel=0;
		for (int i = 0; i < xcgListMap.size(); i++) {			
			if(Psi2.getText().toString().equals(xcgListMap.get(i).get("attr_value").toString())){
				isSel=i;break;
			}
		}
		double goodP=conversion(xcgList.get(position).getShop_price()),goodPS=conversion(xcgListMap.get(isSel).get("attr_price").toString());
		System.out.println(goodP+">---*-*-*--*-*--*-*->>"+goodPS);
		xcGprice=halfInS(goodP+goodPS);
		xcGattrId=xcgListMap.get(isSel).get("goods_attr_id").toString();
		xcGUnit.setText(xcgListMap.get(isSel).get("attr_value").toString());
		xcGPrice.setText(xcGprice);
		
	}


	/**
	 * The first attribute entry gives the default size, id and price.
	 */
	private void xiangTi_ZL(int position) {
		PingT.setText(XTList_zl.get(position).goods_name);
		Psi2.setText(XTList_zl.get(position).listmap.get(0).get("attr_value").toString());
		xiangTl=conversion(XTList_zl.get(position).listmap.get(0).get("length").toString());
		xiangTh=conversion(XTList_zl.get(position).listmap.get(0).get("height").toString());
		pingtBname=XTList_zl.get(position).brand_name;
		fGattr=XTList_zl.get(position).listmap.get(0).get("goods_attr_id").toString();
		double goodP=conversion(XTList_zl.get(position).shop_price),goodPS=conversion(XTList_zl.get(position).suggested_price),goodPa=conversion(XTList_zl.get(position).listmap.get(0).get("attr_price").toString());
		pingP=halfInS(goodP+goodPa);
		pingP02=halfInS(goodPS+goodPa);
		mogoodsidBZ=XTList_zl.get(position).goods_id;
		boxGoodPrice02=pingP02;
		boxGoodPrice=pingP;
		boxGoodId=mogoodsidBZ;
		fangGattr.clear();
		for (int i = 0; i < XTList_zl.get(position).listmap.size(); i++) {
			ProjectBudget_PingTAttr ppa=new ProjectBudget_PingTAttr();
			ppa.attr_price=XTList_zl.get(position).listmap.get(i).get("attr_price").toString();
			ppa.attr_value=XTList_zl.get(position).listmap.get(i).get("attr_value").toString();
			ppa.goods_attr_id=XTList_zl.get(position).listmap.get(i).get("goods_attr_id").toString();
			ppa.length=XTList_zl.get(position).listmap.get(i).get("length").toString();
			ppa.height=XTList_zl.get(position).listmap.get(i).get("height").toString();
			ppa.isTag=XTList_zl.get(position).listmap.get(i).get("isTag").toString();
			fangGattr.add(ppa);
		}
		Pprice.setTag(XTList_zl.get(position).shop_price);
		Pprice.setText(pingP);
		// Later checks win. A name with both "带门" and "防水" gives "防水". If no keyword matches,
		// pingTiss keeps its previous value.
		String pingtname=XTList_zl.get(position).goods_name;
		if(pingtname.contains("简易")){
			pingTiss="简易";
		}		
		if(pingtname.contains("带门")){
			pingTiss="带门";
		}
		if(pingtname.contains("压铸铝")){
			pingTiss="压铸铝";
		}
		if(pingtname.contains("防水")){
			pingTiss="防水";
		}
	}
	private String pingTiss="";
	
	/**
	 * Rebuilds XTlist with one row per attribute of XT_list[id]. Each row's price is the goods
	 * price plus that attribute's price. moBoxSort 1 to 3 marks a common box.
	 */
	private void xingTiIs(double txLKunH, double txtHKunH,int id) {
		System.out.println(id+">>>>>>>>>>换箱体");
		//id 是判断那个箱体用来做比较的id
		XTlist.clear();
		boolean bTag=false;
		int i;
		for ( i=0; i < XT_list.get(id).listmap.size(); i++) {
			ProjectBudget_PingT  pBP=new ProjectBudget_PingT ();
			pBP.attr_price=XT_list.get(id).listmap.get(i).get("attr_price").toString();
			pBP.attr_value=XT_list.get(id).listmap.get(i).get("attr_value").toString();
			pBP.goods_attr_id=XT_list.get(id).listmap.get(i).get("goods_attr_id").toString();
			pBP.length=XT_list.get(id).listmap.get(i).get("length").toString();
			pBP.height=XT_list.get(id).listmap.get(i).get("height").toString();
			pBP.moBoxSort=Integer.parseInt(XT_list.get(id).listmap.get(i).get("isTag").toString());
			
			pBP.brand_name=XT_list.get(id).brand_name;
			pBP.goods_id=XT_list.get(id).goods_id;
			pBP.goods_name=XT_list.get(id).goods_name;
			pBP.guige1=XT_list.get(id).guige1;
			
			double goodP=conversion(XT_list.get(id).shop_price),goodPS=conversion(XT_list.get(id).suggested_price),goodPa=conversion(XT_list.get(id).listmap.get(i).get("attr_price").toString());
			pBP.shop_price=halfInS(goodP+goodPa);
			pBP.suggested_price=halfInS(goodPS+goodPa);
			
			
			XTlist.add(pBP);
		}		
		//ix1: 是否有常用箱体；bTag: 是否有长宽都能直接放下的常用箱体
		int ix1=0;
		for ( i = 0; i < XTlist.size(); i++) {
			double lK=conversion02(XTlist.get(i).length);
			double hK=conversion02(XTlist.get(i).height);
			if(XTlist.get(i).moBoxSort==1||XTlist.get(i).moBoxSort==2||XTlist.get(i).moBoxSort==3){	
				ix1=1;
				// bTag is set only when both box sizes are above the screen size times 1000, that
				// is, when lK > pingmol*1000 and hK > pingmoh*1000.
				if(pingmol*1000 >= lK||pingmoh*1000 >=hK ){}					
				else{				
					bTag=true;
				}
			}				
		}	
		// With no common box the screen shows a toast and closes.
		if(ix1==0){
			Toast.makeText(this, "提示：暂无符合条件箱体库，请联系客服！", Toast.LENGTH_LONG).show();			
			finish();
			return;
		}else{
			if(bTag){
				xiangTiValue(0);
				XTlist.get(0).moBoxTag=1;
				return;
			}
		}
		for ( i = 0; i < XTlist.size(); i++) {
			if(XTlist.get(i).moBoxSort==1||XTlist.get(i).moBoxSort==2||XTlist.get(i).moBoxSort==3){						
				// xiangTiValue must run first: it clears typeBox and the counters that xiantTiZuHe
				// works with.
				xiangTiValue(i);
				boolean iii=xiantTiZuHe(txLKunH,txtHKunH,i);
				if(iii){
					XTlist.get(i).moBoxTag=1;					
				}
			}
		}
		Log.v(">>>>>>>>>>>>>>>>>>上面false/ture 是 常用箱体 是否可组合>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		Log.v(">>>>>>>>>>>>>>>>>>分割 下拉 和 默认循环体>>>>选出用那个作为默认箱体>>>>>>>>>>>>>>>>>>>>>>>>>>>");	
		// The first tagged box becomes the default and is loaded again, so the fields end up
		// holding its values and not those of the last box tried.
		typeBox=false;		
		for ( i = 0; i < XTlist.size(); i++) {
			if(XTlist.get(i).moBoxTag==1){							
				xiangTiValue(i);
				xiantTiZuHe(txLKunH,txtHKunH,i);
				System.out.println(">>>>>>>111 组合>>>>"+i);
				break;
			}
		}
		
		int ii=-1;
		if(typeBox){}else{
			for (i = 0; i < XTlist.size(); i++) {
				if(XTlist.get(i).moBoxSort==1||XTlist.get(i).moBoxSort==2||XTlist.get(i).moBoxSort==3){
					if(ii==-1){
						xiangTiValue(i);
					}
					ii++;
					XTlist.get(i).moBoxTag=1;					
				}
			}
		}
	}

	/**
	 * 箱体id
	 */
	private void xiangTiValue(int id) {	
		System.out.println(id+">>>tattt>xiangTiValue>>");
		typeBox=false;
		XTsList.clear();
		boxMoL=0;
		boxMoH=0;
		boxMoOther=0;
		noPingalln=0;
		noPingallHn=0;
		othernum=0;
		PingT.setText(XTlist.get(id).goods_name);		
		Psi2.setText(XTlist.get(id).length+"*"+XTlist.get(id).height);
		// Length and height change only when both are non-empty.
		if(!XTlist.get(id).length.equals("")&&!XTlist.get(id).height.equals("")){			
				xiangTl=conversion(XTlist.get(id).length);
				xiangTh=conversion(XTlist.get(id).height);				
		}
		fGattr=XTlist.get(id).goods_attr_id;
		mogoodsidBZ=XTlist.get(id).goods_id;
		pingtBname=XTlist.get(id).brand_name;
		boxGoodPrice02=XTlist.get(id).suggested_price;
		boxGoodPrice=XTlist.get(id).shop_price;
		boxGoodId=XTlist.get(id).goods_id;
		
		String sizeXu=XTlist.get(id).guige1;
		int jvli=0;
		// The price comes from the xiangTiP entry with the same guige1, or from entry 0 if none
		// matches. xiangTiP must not be empty.
		pingP=xiangTiP.get(0).shop_price;
		pingP02=xiangTiP.get(0).suggested_price;
		mogoodsidBZ=xiangTiP.get(0).goods_id;		
		for (int i = 0; i < xiangTiP.size(); i++) {
			if(sizeXu.equals(xiangTiP.get(i).guige1)){
				jvli=i;
				pingP=xiangTiP.get(jvli).shop_price;
				pingP02=xiangTiP.get(jvli).suggested_price;
				mogoodsidBZ=xiangTiP.get(jvli).goods_id;
				break;
			}
		}	
	}

}
