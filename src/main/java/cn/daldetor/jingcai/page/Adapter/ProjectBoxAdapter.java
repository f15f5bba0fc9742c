/*
 * Shows a list of ProjectBudget_PingT entries in project_pxlist rows, with one TextView each for
 * the size, shop_price, goods_num and price fields. changeData swaps in a new list and refreshes
 * the view. getView reuses rows through the ViewHolder stored as the tag.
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
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;

import java.util.List;

/**
 * 
 * 功能描述：清单的适配器adapter
 *
 */
public class ProjectBoxAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ProjectBudget_PingT> mlist;

	public ProjectBoxAdapter(Context context,List<ProjectBudget_PingT> mList) {
		mInflater = LayoutInflater.from(context);
		this.mlist = mList;
	}
	
	//	当listview数据改变时刷新
	public void changeData(List<ProjectBudget_PingT> mList) {
		// The adapter holds the given list itself, not a copy, so changes made to it elsewhere
		// appear only after notifyDataSetChanged runs.
		this.mlist=mList;
		//	刷新适配器
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View mView;
		if (convertView==null) {
			//	获得ViewHolder对象
			viewHolder = new ViewHolder();
			//	导入布局并赋值给convertview
			mView=mInflater.inflate(R.layout.project_pxlist, null);
			//	为ViewHolder添加组件属性
			viewHolder.name=(TextView) mView.findViewById(R.id.project_kongzhi_pxlv2);
			viewHolder.shop_price=(TextView) mView.findViewById(R.id.project_kongzhi_pxlv4);
			viewHolder.num=(TextView) mView.findViewById(R.id.project_kongzhi_pxlv6);
			viewHolder.price = (TextView) mView.findViewById(R.id.project_kongzhi_pxlv8);
			//	把组件保存在ViewHolder对象中
			mView.setTag(viewHolder);
		} else {
			// ViewHolder对象不为空的话
			//	如果convertview不为空则直接获得ViewHolder对象
			viewHolder = (ViewHolder) convertView.getTag();
			mView=convertView;
		}
			// Every bind sets all four texts, so a recycled row never keeps the previous entry's
			// values.
			ProjectBudget_PingT bean = mlist.get(position);
			//	将数据绑定到listview
			viewHolder.name.setText(bean.length+"*"+bean.height);
			viewHolder.shop_price.setText(bean.shop_price);
			viewHolder.num.setText(bean.goods_num);
			viewHolder.price.setText(bean.price);
		return mView;
	}

	//	自定义ViewHolder
	//	1.用ViewHolder类
	static class ViewHolder {
		/**
		 * name holds the length*height size text, not an item name.
		 */
		public TextView name;
		public TextView shop_price;
		public TextView num;
		public TextView price;
	}

}
