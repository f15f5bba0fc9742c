/*
 * Shows a user's return, exchange and repair requests from ReturngoodsActivityBean items, one
 * uc_returngoods_list row each. The owner supplies the list and swaps it through onDateChange.
 * getView reuses rows through a tagged ViewHolder, loads the thumbnail asynchronously at the
 * ImageView's layout size and fills in the texts. Shipping and status strings decide whether the
 * tracking and cancel buttons appear. All three buttons call the static
 * ReturngoodsActivity.instance, so that activity must exist before any row is tapped.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.page.Bean.ReturngoodsActivityBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;
import cn.daldetor.jingcai.page.usercenter.ReturngoodsActivity;

import java.util.List;

public class ReturngoodsActivityAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
	private List<ReturngoodsActivityBean> mlist;
	
	public ReturngoodsActivityAdapter(Context context, List<ReturngoodsActivityBean> mlist) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist=mlist;
		
	}
	public void onDateChange(List<ReturngoodsActivityBean> mlist){
		this.mlist=mlist;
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
	 @SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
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
		convertView = mInflater.inflate(R.layout.uc_returngoods_list, null);
		holder.goods_thumb = (ImageView)convertView.findViewById(R.id.uc_returngoods_iv);
		holder.fuwuSn = (TextView)convertView.findViewById(R.id.uc_returngoods_fuwuSn);
		holder.return_time = (TextView)convertView.findViewById(R.id.uc_returngoods_time);
		holder.return_orderSn = (TextView)convertView.findViewById(R.id.uc_returngoods_orderSn);
		holder.return_applyType = (TextView)convertView.findViewById(R.id.uc_returngoods_applyType);
		holder.status_state = (TextView)convertView.findViewById(R.id.uc_returngoods_state);
		holder.return_wuliu = (TextView)convertView.findViewById(R.id.uc_returngoods_wuliu);	
		holder.return_quxiao = (TextView)convertView.findViewById(R.id.uc_returngoods_quxiao);
		holder.return_kefu = (TextView)convertView.findViewById(R.id.uc_returngoods_kefu);
		convertView.setTag(holder);
	} else {
		holder = (ViewHolder)convertView.getTag();
	}
	final ReturngoodsActivityBean bean = mlist.get(position);
	//图片
	if(!bean.goods_thumb.equals("null")){
	final String goods_thumb = bean.goods_thumb;
	
	ViewGroup.LayoutParams pram = holder.goods_thumb.getLayoutParams();
	ViewGroup.LayoutParams parm2 = holder.goods_thumb.getLayoutParams();
	
	// The bitmap is requested at the layout's width and height, so loading is skipped when either
	// is 0. The callback shows the bitmap, or the launcher icon when the bitmap comes back null.
	if(pram.width==0 || parm2.height==0||goods_thumb==null){}else{
	holder.goods_thumb.setTag(goods_thumb);
	ImageUtil.img.imgBitmap(holder.goods_thumb, goods_thumb,pram.width, parm2.height, new ImageLoaderImg.imageInterface() {
		@Override
		public void imageload(Bitmap bitmap) {
			if(bitmap!=null){
				holder.goods_thumb.setImageBitmap(bitmap);
			}else{
				holder.goods_thumb.setImageResource(R.drawable.ic_launcher);
			}
		}
	});	
	}//if
	}else{
		holder.goods_thumb.setImageDrawable(null);
		holder.goods_thumb.setBackgroundResource(R.drawable.ic_launcher);
	}
	holder.fuwuSn.setText("服务单号:"+bean.return_sn);
	holder.return_time.setText(bean.time);
	holder.return_orderSn.setText(bean.order_sn);
	holder.return_applyType.setText(bean.back_type);
	holder.status_state.setText(bean.status_back);
	// Tracking is hidden and cancel is shown on every bind before the checks below override them,
	// so a recycled row never keeps the previous item's buttons.
	holder.return_wuliu.setVisibility(View.GONE);
	holder.return_quxiao.setVisibility(View.VISIBLE);
	
	// Tracking appears only when shipping_status is "2", the type contains 退货 or equals 换货 or 维修,
	// the status contains 通过申请 or equals 待发货, and invoice_no is empty. Example: "2", "换货", "待发货",
	// "" shows it, while any non-empty invoice_no hides it.
	if(bean.shipping_status.equals("2")
			&&(bean.back_type.contains("退货")
			||(bean.back_type.equals("换货"))
			||(bean.back_type.equals("维修")))
	      &&(bean.status_back.contains("通过申请")
	    	||(bean.status_back.equals("待发货")))
	      &&bean.invoice_no.equals("")){
		holder.return_wuliu.setVisibility(View.VISIBLE);//已发货跟踪
	}
	// Requests that are finished, cancelled or refused lose the cancel button.
	if(bean.status_back.equals("已完成")
		||(bean.status_back.equals("取消申请"))
		||(bean.status_back.equals("已拒绝"))){
		holder.return_quxiao.setVisibility(View.GONE);//取消申请
	}
	//已发货跟踪
	holder.return_wuliu.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ReturngoodsActivity.instance.submitWuliu(bean.back_id);//已发货跟踪
		}
	});
	
	//取消申请
	holder.return_quxiao.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ReturngoodsActivity.instance.cancel(bean.back_id);//取消申请
		}
	});
	
	//联系客服
	holder.return_kefu.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ReturngoodsActivity.instance.call();//联系客服
		}
	});
	return convertView;
	}
		/**
	* 存放控件 
	*/ 
	static final class ViewHolder{
		public ImageView goods_thumb;//图片
		public TextView fuwuSn;//服务单号
		public TextView return_time;//时间
		public TextView return_orderSn;//订单号
		public TextView return_applyType;//申请类型		
		public TextView status_state;//申请状态
		public TextView return_wuliu;//已发货跟踪	
		public TextView return_quxiao;//取消申请
		public TextView return_kefu;//联系客服
	}
}
