/*
 * Binds a list of ProjectBudget_PX records to rows of the project_pxlist layout, one row per
 * element, showing goods name, shop price, quantity and total price as text. getView inflates a
 * row only when no recycled view is passed in. It caches the four TextViews in a ViewHolder stored
 * as the view's tag, so later binds skip the lookups.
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
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PX;

import java.util.List;

public class ProjectPXAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
	private List<ProjectBudget_PX> mlist;
	/**
	 * The list is kept by reference and this adapter has no refresh method, so edits to it show
	 * only after the owner calls notifyDataSetChanged.
	 */
	public ProjectPXAdapter(Context context, List<ProjectBudget_PX> mlist) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist=mlist;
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
		convertView = mInflater.inflate(R.layout.project_pxlist, null);
		holder.name = (TextView)convertView.findViewById(R.id.project_kongzhi_pxlv2);
		holder.shop_price = (TextView)convertView.findViewById(R.id.project_kongzhi_pxlv4);
		holder.num = (TextView)convertView.findViewById(R.id.project_kongzhi_pxlv6);
		holder.price = (TextView)convertView.findViewById(R.id.project_kongzhi_pxlv8);
		convertView.setTag(holder);
	} else {
		holder = (ViewHolder)convertView.getTag();
	}
	// All four views are overwritten on every bind, so a recycled row keeps no text from the item
	// it showed before.
	final ProjectBudget_PX bean = mlist.get(position);
	holder.name.setText(bean.goods_name);
	holder.shop_price.setText(bean.shop_price);
	holder.num.setText(bean.num);
	holder.price.setText(bean.price);
	
		return convertView;
		}
	/**
	* 存放控件 
	*/ 
	static final class ViewHolder{
		public TextView name;//产品名
		public TextView num;//数量
		public TextView price;//总金额
		public TextView shop_price;//市场采购价
	}
}
