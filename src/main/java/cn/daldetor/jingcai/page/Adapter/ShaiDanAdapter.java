/*
 * Lists settlement records from UcCouponsBean items in the uc_shaidanitem layout and sends button
 * taps to the static ShaiDanActivity.instance. The constructor and onDateChange set the list
 * together with identity, type and types, which choose the row format. When types is 1, a row
 * shows a supplier's monthly red-packet totals; any other value shows a single shared order.
 * Identity "1" turns the first format's status label into a settlement action, and type 1 hides
 * the button in every format. Rows are recycled through a tagged ViewHolder.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.UcCouponsBean;
import cn.daldetor.jingcai.page.usercenter.ShaiDanActivity;

import java.util.List;

public class ShaiDanAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
	private Context mContext;
	private List<UcCouponsBean> mlist;
	private int type;
	private String identity;
	private int types;
	public ShaiDanAdapter(Context context, List<UcCouponsBean> mlist,String identity,int type,int types) {
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mlist=mlist;
		this.identity=identity;
		this.type=type;
		this.types=types;
	}
	/**
	 * All four values are replaced before notifyDataSetChanged, so every visible row is rebound in
	 * the new mode.
	 */
	public void onDateChange(List<UcCouponsBean> mlist,String identity,int type,int types){
		this.mlist=mlist;
		this.type=type;
		this.identity=identity;	
		this.types=types;
		notifyDataSetChanged();//数据集变化后,通知adapter
	}
	/**
	* 如何从adapter中得到数据集的数量大小 
	*/
	@Override
	public int getCount() {
	return mlist.size();
	}
	/**
	* 如何得到与之相关的对象 
	*/
	@Override
	public Object getItem(int position) {
	return mlist.get(position);
	}
	/**
	* 如何得到视图的id比较好，一般是position，这样便于操作 
	*/
	@Override
	public long getItemId(int position) {
	return position;
	}
	/**
	* 关键，如何返回视图 
	*/
	@SuppressLint({ "ViewHolder", "InflateParams" }) @Override
	public View getView(int position, View convertView, ViewGroup parent) {
	/**
	* 这里需要使用静态类ViewHolder，静态类可以使程序运行效率大大提高。
	*/
	ViewHolder holder;
	//如果缓存convertView为空，则需要创建View
	if(convertView == null) {
		holder = new ViewHolder();
		/**
		* 根据自定义的Item布局加载布局 
		*/
		convertView = mInflater.inflate(R.layout.uc_shaidanitem, null);
		//分销商
		holder.shaidan_user_nameTV = (TextView)convertView.findViewById(R.id.shaidan_user_nameTV);
		holder.shaidan_user_name = (TextView)convertView.findViewById(R.id.shaidan_user_name);
		holder.shaidan_money =(TextView)convertView.findViewById(R.id.shaidan_money);
		
		holder.coupons_min =(TextView)convertView.findViewById(R.id.coupons_min);
		
		holder.shaidan_sn =(TextView)convertView.findViewById(R.id.shaidan_sn);
		holder.shaidan_data =(TextView)convertView.findViewById(R.id.shaidan_data);
		holder.shaidan_status =(TextView)convertView.findViewById(R.id.shaidan_status);
		holder.shaidan_goodsname =(TextView)convertView.findViewById(R.id.shaidan_goodsname);
		holder.shaidan_button01 =(TextView)convertView.findViewById(R.id.shaidan_button01);
		convertView.setTag(holder);
	} else {
		holder = (ViewHolder)convertView.getTag();
	}
	final UcCouponsBean bean = mlist.get(position);

	// In this format use_enddate is labelled as the month the cost arose, and the product line is
	// hidden.
	if(types==1){	
	holder.shaidan_user_name.setText(bean.supplier_name);
	holder.shaidan_money.setText("¥"+bean.type_money);
	holder.shaidan_sn.setText("费用产生月份："+bean.use_enddate);//时间	 
	holder.shaidan_data.setText("发放红包数量："+bean.gift_num);
	holder.shaidan_status.setText("发放红包金额："+bean.gift_price);
	holder.shaidan_goodsname.setText("订单产品：");
	holder.shaidan_goodsname.setVisibility(View.GONE);
	
	if(identity.equals("1")){
		holder.shaidan_user_nameTV.setText("发放经销商名称：");
		// status_02 values "0", "1" and "2" map to start settlement, review, and move to balance.
		// Any other value shows status_01 on the plain background.
		holder.shaidan_button01.setText(bean.status_01);holder.shaidan_button01.setBackgroundResource(R.drawable.rounded_corners);
		if(bean.status_02.equals("0")){ holder.shaidan_button01.setText("发起结算");holder.shaidan_button01.setBackgroundResource(R.drawable.rounded_corners_yes); }//发起结算
		if(bean.status_02.equals("1")){ holder.shaidan_button01.setText("审核");holder.shaidan_button01.setBackgroundResource(R.drawable.rounded_corners_yes); }//审核
		if(bean.status_02.equals("2")){ holder.shaidan_button01.setText("结转到余额"); holder.shaidan_button01.setBackgroundResource(R.drawable.rounded_corners_yes); }//结转到余额
	
		// The handler re-reads status_02 at tap time. A value of "0" opens the settlement dialog
		// with supplier, month and share id, "1" opens review and "2" opens the balance transfer;
		// any other value does nothing.
		holder.shaidan_button01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//发起结算
				if(bean.status_02.equals("0")){
				  ShaiDanActivity.instance.showDialogDia(bean.supplier_id,bean.month,bean.share_id);
				}
				//审核
				if(bean.status_02.equals("1")&&identity.equals("1")){
					ShaiDanActivity.instance.toExamine(bean.supplier_id,bean.month);//审核
				}
				//结转到余额
				if(bean.status_02.equals("2")){
				  ShaiDanActivity.instance.toWallet(bean.supplier_id,bean.month);//查看钱包
				}
				
			}
		});
	}else{
		holder.shaidan_user_nameTV.setText("供货商名称：");
		holder.shaidan_button01.setText(bean.status_01);
		holder.shaidan_button01.setBackgroundResource(R.drawable.rounded_corners);
		holder.shaidan_button01.setOnClickListener(null);
	}
		
	}else{
	// The shared-order format always uses the highlighted background. A status_03 of "0" means
	// start settlement, and any other value means move to balance.
	holder.shaidan_user_nameTV.setText("零售商名称：");
	holder.shaidan_user_name.setText(bean.user_name);
	holder.shaidan_money.setText("¥"+bean.type_money);
	holder.shaidan_sn.setText("分享订单号："+bean.bonus_sn);
	holder.shaidan_data.setText("分享时间："+bean.use_enddate);	 
	holder.shaidan_status.setText("订单状态："+bean.status);
	holder.shaidan_goodsname.setText("订单产品："+bean.goods_name);
	holder.shaidan_goodsname.setVisibility(View.VISIBLE);
	holder.shaidan_button01.setBackgroundResource(R.drawable.rounded_corners_yes);
	if(bean.status_03.equals("0")){
		holder.shaidan_button01.setText("发起结算");		
	}else{
		holder.shaidan_button01.setText("结转到余额");		
	}
	
	holder.shaidan_button01.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(bean.status_03.equals("0")){
			  // Only share_id identifies the record here, so supplier id and month are passed as
			  // empty strings.
			  ShaiDanActivity.instance.showDialogDia("","",bean.share_id);
			}else{
			  ShaiDanActivity.instance.toBWallet(bean.share_id);//查看钱包
			}
			
		}
	});
	}//else types
	
	//type为1时隐藏操作按钮
	if( type==1){
		holder.shaidan_button01.setVisibility(View.GONE);
	}else{
		holder.shaidan_button01.setVisibility(View.VISIBLE);
	}
	
		return convertView;
		}
	/**
	* 存放控件 
	*/ 
	static final class ViewHolder{
		public TextView shaidan_user_name;//分销商名称
		public TextView shaidan_user_nameTV;//分销商
		public TextView shaidan_money;//金额
		public TextView coupons_min;
		
		public TextView shaidan_sn;//订单号
		public TextView shaidan_data;//日期	 
		public TextView shaidan_status;//状态	
		public TextView shaidan_goodsname;//产品名
		public TextView shaidan_button01;//操作按钮
	}
}
