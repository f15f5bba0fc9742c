package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.P10ProjectBudget;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTAttr;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

@SuppressLint({"ShowToast", "HandlerLeak"})
public class P10_ProjectBudgetTwo extends BaseActivity {
 
	private int boxType = 1;															 
	
	//人员
	private TextView fuName,fuPrice;
	private RadioGroup LSrg;
	private TextView moName;
	
	// Filled by water() from the selected tube's attribute array and read by waterAttr().
	private List<ProjectBudget_PingTAttr> fangSattr;    //做方管转换出来的尺寸
	
	//方管数据
	private List<ProjectBudgetBean> fangSList;
	private TextView fangSbrand,fangSprice;
	private String fangSAttId,fangSPrices,fangSId;
	//风机
	private List<ProjectBudgetBean> fanList;
	private TextView fanb,fanprice;
	private String fanId;
	//电力
	private TextView PowerLineName,PowerLinePrice;
	private List<ProjectBudgetBean>lineList;
	private String PowerLineSize,PowerLineId,national_standard;
	//镙丝
	private TextView luoSbrand,luoSPrice;
	private String luoSxb,luoSId;
	private List<ProjectBudgetBean> luoSList;
	//磁贴
	private LinearLayout cTLL,luoSLL,pingTi3LL;
	private TextView cTbrand,cTPrice;
	private String cTId,cTattrId,cTxb;
	private List<ProjectBudgetBean> citList;
	private String environment;
	//结头
	private TextView xCaiName,xCaiPrice;
	private List<ProjectBudgetBean> xcjList;
	private String xCaiid,xCaiBrand,xCaiprice;
	//型材
	private List<ProjectBudgetBean> xclList;
	private String xcfattrid, xcfBrand, xcfid, xcfprice;
	private TextView xcfPrice, xcfName, xcfUnit;
	//拐角
	private List<ProjectBudgetBean> xcgList;
	private String xcGattrId, xcGBrand, xcGprice, xcGid;
	private TextView xcGUnit, xcGName, xcGPrice;
	//平梯
	private List<ProjectBudgetBean> ptList,ptXcList;
	private TextView PTName, PTPrice,PTNumss;
	private String PTBrand, Ptprice, PTid, PTlen, PThei, PTattID, PTxiaoB,xiangti;
	private TextView PTUnit, PTUnits;
	private ImageView PTUnitIV;
	//型材
	private List<ProjectBudgetBean> xcList;
	
	private String mohei,molen;
	private String cTorLuos;	//磁贴或者络丝
	
	private List<P10ProjectBudget> peopleList;
	

	//获得positon 赋值
	private void people(int position)
	{
		// A position outside the list leaves every field unchanged rather than throwing. The other
		// setters below loop the same way.
		for (int i = 0; i < peopleList.size(); i++) {
			if (i == position) {
				fuName.setText(peopleList.get(i).goods_name);
				// The price goes in a tag, not in the text, so readers must use getTag().
				fuPrice.setTag(peopleList.get(i).shop_price);
				fuName.setTag(peopleList.get(i).goods_id);
				break;
			}
		}
	}
	
	
	//风机赋值
	private void fan(int position)
	{
		for (int i = 0; i < fanList.size(); i++) {
			if (i == position) {
				fanb.setText(fanList.get(i).getGoods_name());
				// The text shows the goods name and the tag carries the brand name.
				fanb.setTag(fanList.get(i).getBrand_name());
				fanprice.setText(fanList.get(i).getShop_price());
				fanId=fanList.get(position).getGoods_id(); 
				break;
			}
		}
	}
	
	//方管赋值
	private void water(int position)
	{
		for (int i = 0; i < fangSList.size(); i++) {
			if (i == position) {
				fangSbrand.setText(fangSList.get(i).getGoods_name());
				fangSbrand.setTag(fangSList.get(i).getBrand_name());
				fangSprice.setText(fangSList.get(i).getShop_price());
				fangSPrices=fangSList.get(i).getShop_price();
				fangSId=fangSList.get(i).getGoods_id();
				JSONArray fangAtt=fangSList.get(i).getAttrArray();
				if (fangAtt!=null) {
					for (int j = 0; j < fangAtt.length(); j++) {
						ProjectBudget_PingTAttr ps=new ProjectBudget_PingTAttr();
						try {
							ps.goods_attr_id=fangAtt.getJSONObject(j).getString("goods_attr_id");
							ps.attr_value=fangAtt.getJSONObject(j).getString("attr_value");
							ps.attr_price=fangAtt.getJSONObject(j).getString("attr_price");					
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(this, toa, 600).show();
							finish();
						}
						fangSattr.add(ps);
					}
				}
				break;
			}
		}
	}
	
	//取得方管规格价格。id
	private void waterAttr()
	{
		if (fangSattr.size()!=0) {
			for (int i = 0; i < fangSattr.size(); i++) {
				// The size is matched as "molen*mohei", for example "320*160". Only the first
				// matching entry is used.
				if (fangSattr.get(i).attr_value.equals(molen+"*"+mohei)) {
					fangSAttId=fangSattr.get(i).goods_attr_id;
					// Rounds the base price plus the matched size surcharge to two decimals, half
					// up. For example, 12.3 + 4.567 gives 1686.7 + 0.5, floored to 1687, then
					// divided to "16.87". The result replaces fangSPrices, so it must still hold
					// the base price from water() when this runs.
					fangSPrices=(Math.floor((conversion(fangSPrices)+conversion(fangSattr.get(i).attr_price))*100+0.5))/100+"";
					break;
				}
			}
		}
	}
	
	//电力赋值
	private void line(int position)
	{
		for (int i = 0; i < lineList.size(); i++) {
			if (i == position) {
				PowerLineName.setText(lineList.get(i).getGoods_name());
				PowerLinePrice.setText(lineList.get(i).getShop_price());
				PowerLineId=lineList.get(i).getGoods_id();
				PowerLineSize=lineList.get(i).getGuige();
				national_standard=lineList.get(i).getNational_standard();
				break;
			}
		}
	}
	
	//螺丝赋值
	private void luoSi(int position)
	{
		for (int i = 0; i < luoSList.size(); i++) {
			if (i == position) {
				luoSbrand.setText(luoSList.get(i).getGoods_name());				
				luoSPrice.setText(luoSList.get(i).getShop_price());
				luoSxb=luoSList.get(i).getEfficiency_ratio();
				// Drops the last character of the ratio string, so the value must be non-empty.
				// ciTie() trims cTxb the same way.
				luoSxb=luoSxb.substring(0,luoSxb.length()-1);
				luoSId=luoSList.get(i).getGoods_id();
				break;
			}
		}
	}

	//磁贴赋值
	private void ciTie(int position)
	{
		for (int i = 0; i < citList.size(); i++) {
			if (i == position) {
				cTbrand.setText(citList.get(i).getGoods_name());
				cTbrand.setTag(citList.get(i).getBrand_name());
				cTId=citList.get(i).getGoods_id();
				cTxb=citList.get(i).getEfficiency_ratio();
				cTxb=cTxb.substring(0,cTxb.length()-1);
				// The rewrite is kept in the field, so later calls no longer see "室内屏" and do not
				// append again.
				if (environment.equals("室内屏")) {
					environment="室内"+"单双色";
				}
				if (citList.get(position).getListmap().size()!=0) {
					for (int j = 0; j < citList.get(position).getListmap().size(); j++) {
						String attr_id = (((Map) citList.get(position).getListmap().get(j)).get("attrid")).toString();
						String attr_value = (((Map) citList.get(position).getListmap().get(j)).get("attr_value")).toString();
						// When the module name contains 表贴 or 标贴, the attribute is chosen by 全户外
						// and environment is ignored. There is no break, so the last matching
						// attribute sets the id and price.
						if (moName.getText().toString().contains("表贴")) {
							if (attr_value.contains("全户外")) {
								cTattrId=attr_id;
								cTPrice.setText((((Map) citList.get(position).getListmap().get(j)).get("price")).toString());
							}
						}else if (moName.getText().toString().contains("标贴")) {
							if (attr_value.contains("全户外")) {
								cTattrId=attr_id;
								cTPrice.setText((((Map) citList.get(position).getListmap().get(j)).get("price")).toString());
							}
						}else {
							if (attr_value.contains(environment)) {
								cTattrId=attr_id;
								cTPrice.setText((((Map) citList.get(position).getListmap().get(j)).get("price")).toString());
							}
						}
					}
				}else {
					cTattrId="";
					cTPrice.setText(citList.get(position).getShop_price());
				}
				break;
			}
		}
	}
	
	//结头赋值
	private void jieTou(int position)
	{
		for (int i = 0; i < xcjList.size(); i++) {
			if (i == position) {
				xCaiName.setText(xcjList.get(i).getGoods_name());
				xCaiPrice.setText(xcjList.get(i).getShop_price());
				xCaiBrand 	= xcjList.get(i).getBrand_name();
				xCaiprice = xcjList.get(i).getShop_price();
				xCaiid = xcjList.get(i).getGoods_id();
				break;
			}
		}
	}
	
	//型材赋值
	private void longGfangG(int position)
	{
		for (int i = 0; i < xclList.size(); i++) {
			if (i == position) {
				xcfName.setText(xclList.get(i).getGoods_name());
				xcfPrice.setText(xclList.get(i).getShop_price());
				xcfUnit.setText(xclList.get(i).getAttr_value());
				xcfBrand 	= xclList.get(i).getBrand_name();
				xcfprice = xclList.get(i).getShop_price();
				xcfid = xclList.get(i).getGoods_id();
				xcfattrid=xclList.get(i).getGoods_attr_id();
				break;
			}
		}
	}

	//拐角赋值
	private void guaiJ(int position)
	{
		for (int i = 0; i < xcgList.size(); i++) {
			if (i == position) {
				xcGName.setText(xcgList.get(i).getGoods_name());
				xcGUnit.setText(xcgList.get(i).getAttr_value());
				xcGPrice.setText(xcgList.get(i).getShop_price());
				xcGBrand 	= xcgList.get(i).getBrand_name();
				xcGprice = xcgList.get(i).getShop_price();
				xcGid = xcgList.get(i).getGoods_id();
				xcGattrId = xcgList.get(i).getGoods_attr_id();
				break;
			}
		}
	}
	

	// Fills the ladder row and locks the radio choice according to xiangti, which must be
	// non-null. For 型材方钢, the joint, beam and corner rows are also refilled from their own lists.
	private void boxType(int position, int opor) {
		RadioButton PTrb = (RadioButton) this.findViewById(R.id.p10project_pingti_rb2_1);								// #型材
		RadioButton luoS = (RadioButton) this.findViewById(R.id.p10project_pingti_rb2_2);								// #络丝

			if (xiangti.equals("型材方钢")) {																			//如果类型为型材方钢
				// Each index defaults to 0, so when no item has is_local "1", the first item of
				// the list is used.
				int a=position,b=0,c=0,d=0;																					// 判断当前的型材，拐角是本地或批发
				// With opor 1, the given position is ignored and the first local profile is picked
				// instead.
				if (opor==1) {
					a=0;
					for (int i = 0; i < xcList.size(); i++) {        //判断型材是否是本地
						if (xcList.get(i).getIs_local().equals("1")) {
							a=i;
							break;
						}
					}
				}
				PTName.setText(xcList.get(a).getGoods_name());
				PTUnit.setText(xcList.get(a).getAttr_value());
				PTPrice.setText(xcList.get(a).getShop_price());
				PTBrand=xcList.get(a).getBrand_name();
				Ptprice=xcList.get(a).getShop_price();
				PTid=xcList.get(a).getGoods_id();
				PTlen=xcList.get(a).getLength();
				PThei=xcList.get(a).getHeight();
				PTattID=xcList.get(a).getGoods_attr_id();
				PTxiaoB=xcList.get(a).getEfficiency_ratio();

				PTUnits.setText("根");
				PTNumss.setText("数量：");
				PTUnitIV.setVisibility(View.GONE);
				for (int i = 0; i < xcjList.size(); i++) {       //判断结头是本地或批发
					if (xcjList.get(i).getIs_local().equals("1")) {
						b=i;
						break;
					}
				}
				jieTou(b);
				for (int i = 0; i < xclList.size(); i++) {        //判断横梁方管规格否是本地或批发
					if (xclList.get(i).getIs_local().equals("1")) {
						c=i;
						break;
					}
				}
				longGfangG(c);
				for (int i = 0; i < xcgList.size(); i++) {        //判断拐角规格否是本地或批发
					if (xcgList.get(i).getIs_local().equals("1")) {
						d=i;
						break;
					}
				}
				guaiJ(d);

				LSrg.check(PTrb.getId());
				cTLL.setVisibility(View.VISIBLE);
				// The other option is disabled so the forced choice cannot be switched.
				luoS.setEnabled(false);
				cTorLuos = PTrb.getText().toString();
				// ptXcList points at the list matching the chosen type, either xcList or ptList.
				ptXcList = xcList;

		} else {
			LSrg.check(luoS.getId());
			luoSLL.setVisibility(View.VISIBLE);
			PTrb.setEnabled(false);
			cTorLuos = luoS.getText().toString();
			ptXcList = ptList;
			PTUnitIV.setVisibility(View.VISIBLE);
			// The picker listener is attached only in this branch, and the unit icon is shown only
			// here.
			pingTi3LL.setOnClickListener(Listener);

		}
	}
	

}
