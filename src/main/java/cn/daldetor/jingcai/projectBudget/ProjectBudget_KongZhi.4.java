package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_kongzhiBean;
import java.util.List;

@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ProjectBudget_KongZhi extends BaseActivity{
	/**
	 * 异步卡 所需变量
	 *
	 */
	private String interF,plateN,plateU,plateP;//interF = 当前屏的接口形式    不定等于    平台卡的接口形式 08
	// plateN = 平台卡的型号名称 ,plateU = 平台卡的单位 ,plateP =平台卡的单价

	private List<ProjectBudget_kongzhiBean> YJlist;//异步卡总列表

	private LinearLayout plateYLL;//选中的二级卡型号界面
	private TextView plateYname,plateYunit,plateYprice;//选中的二级卡的型号名字、单位、单价

	private String JYbname,JYgoodsid,YfbrandN,YJpixelAll,YinterNum,YJpower,YJxb;
	private String YJpixelL,YJpixelH,YJprice;//异步卡购物车中需添加的字段

	private TextView t4_2,t4_4,t4_6,t4_10;
	private TextView tBP4_2,tBP4_4,tBP4_10;
	/**
	 * 异步卡
	 * 	获取所给的品牌列表和当前屏接口形式匹配的最终的对象
	 */
	@SuppressLint("WrongConstant")
	private void YJdata(){
		int I=-1;
		System.out.println(">>>>>>>interF>>>>>>>>>"+interF);
		System.out.println(">>>>>>>YfbrandN>>>>>>>>>"+YfbrandN);
		// interF must be non-null here, and so must brand_name, interface_mode_f, is_local and
		// recommended on every list entry.
		if(!interF.equals("08")){

			//匹配  获取所点之后最终的同品牌下同接口的普通本地推荐产品！
			for(int i=0;i<YJlist.size();i++){
				if(YJlist.get(i).brand_name.equals(YfbrandN)
					&& YJlist.get(i).interface_mode_f.equals(interF)
					&& YJlist.get(i).is_local.equals("1")){
					// A local match takes the first hit, but any later recommended hit replaces it
					// and ends the search. For example, with matches at 2 and 5 and only 5
					// recommended, I=5; with neither recommended, I=2.
					if(I==-1){
						I=i;
					}
					if(YJlist.get(i).recommended.equals("1")){
						I=i;
						break;
					}
				}
			}
			//没有本地产品时  获取同品牌下同接口的普通非本地推荐产品！
			if(I==-1){
				for(int i=0;i<YJlist.size();i++){
					if(YJlist.get(i).brand_name.equals(YfbrandN) && YJlist.get(i).interface_mode_f.equals(interF)){
						if(I==-1){
							I=i;
						}
						if(YJlist.get(i).recommended.equals("1")){
							I=i;
							break;
						}
					}
				}
			}
		}else{
			//匹配  获取所点之后最终的同品牌下同接口的普通本地推荐产品！
			for(int i=0;i<YJlist.size();i++){
				// For interface "08" the card is matched on interface "50", not on interF itself.
				if(YJlist.get(i).brand_name.equals(YfbrandN)
					&& YJlist.get(i).interface_mode_f.equals("50")
					&& YJlist.get(i).is_local.equals("1")){
					if(I==-1){
						I=i;
					}
					if(YJlist.get(i).recommended.equals("1")){
						I=i;
						break;
					}
				}
			}
			//没有本地产品时  获取同品牌下同接口的普通非本地推荐产品！
			if(I==-1){
				for(int i=0;i<YJlist.size();i++){
					if(YJlist.get(i).brand_name.equals(YfbrandN) && YJlist.get(i).interface_mode_f.equals("50")){
						if(I==-1){
							I=i;
						}
						if(YJlist.get(i).recommended.equals("1")){
							I=i;
							break;
						}
					}
				}
			}
		}

		// With no match, the activity closes and the cart fields are left unset.
		if(I==-1){
			Toast.makeText(this, "暂无匹配的异步卡！",600).show();
			finish();
		}else{
			//将匹配之后的数据装进购物车内！
			JYgoodsid=YJlist.get(I).goods_id;
			JYbname=YJlist.get(I).brand_name;
			t4_2.setText(YJlist.get(I).goods_name);
			t4_4.setText(YJlist.get(I).pixel_L+"*"+YJlist.get(I).pixel_H);
			t4_6.setText("个");
			YJprice=YJlist.get(I).shop_price;
			t4_10.setText(YJprice);
			//将匹配之后的数据装进云计算所需要的字段
			YJpixelL=YJlist.get(I).pixel_L;
			YJpixelH=YJlist.get(I).pixel_H;
			YJpixelAll=YJlist.get(I).pixel_num;//点量
			YinterNum=YJlist.get(I).interface_mode_num;//接口个数
			YJxb=YJlist.get(I).efficiency_ratio;//接收效率
			YJpower=YJlist.get(I).power;
			//显示平台卡
			if(interF.equals("08")){
				plateYLL.setVisibility(View.VISIBLE);
				plateYname.setText(plateN);
				plateYunit.setText(plateU);
				plateYprice.setText(plateP);
			}else{
				plateYLL.setVisibility(View.GONE);
			}

			// This must run after the t4 views are filled, because it copies their text.
			tBP4_2.setText(t4_2.getText().toString());
			tBP4_4.setText(t4_4.getText().toString());
			tBP4_10.setText(t4_10.getText().toString());
		}
	}

}
