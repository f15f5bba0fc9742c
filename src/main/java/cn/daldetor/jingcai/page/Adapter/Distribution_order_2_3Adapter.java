/*
 * Shows Distribution_order_2_3bean rows in a list, reusing the order_2_1_list row layout and its
 * order_tv1 to order_tv4 ids. getView creates and tags a ViewHolder only for fresh inflations and
 * reads it back from recycled views. It then writes the bean's user name, amount and time into the
 * holder's TextViews. getCount and getItem read the list reference handed to the constructor.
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
import cn.daldetor.jingcai.page.Bean.Distribution_order_2_3bean;

import java.util.List;

public class Distribution_order_2_3Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Distribution_order_2_3bean> mlist;
	private Context mContext;
	static class ViewHolder {
		public TextView user_name; // 会员名称、
		public TextView total_amount; // 分成金额、
		public TextView add_time;// 注册时间、
		public TextView buy;// 是否购买
	}

	public Distribution_order_2_3Adapter(Context c, List<Distribution_order_2_3bean> mlist) {
		this.mInflater = LayoutInflater.from(c);
		this.mlist = mlist;
		this.mContext = c;
	}


	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@SuppressLint({ "ViewHolder", "InflateParams" }) 
	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		
		ViewHolder viewHolder = null;
				// A fresh row gets its four TextViews looked up once, and later reuses skip
				// findViewById by reading the tag.
				if (view == null) {
					viewHolder = new ViewHolder();
					// 找到界面的控件
					view = mInflater.inflate(R.layout.order_2_1_list, null);
					viewHolder.user_name = (TextView) view.findViewById(R.id.order_tv1);
					viewHolder.add_time = (TextView) view.findViewById(R.id.order_tv3);
					viewHolder.total_amount = (TextView) view.findViewById(R.id.order_tv2);
					viewHolder.buy = (TextView) view.findViewById(R.id.order_tv4);
					view.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) view.getTag();
				}
				Distribution_order_2_3bean contact = mlist.get(position);
				viewHolder.user_name.setText(contact.user_name);
				viewHolder.total_amount.setText(contact.total_amount);
				viewHolder.add_time.setText(contact.add_time);
				// Visibility is set in both branches so that a recycled row never shows the buy
				// label left over from another bean. parent_user_id must be non-null, or equals
				// throws NullPointerException.
				if(contact.parent_user_id.equals("0")){
					viewHolder.buy.setVisibility(View.GONE);
				}else{
					viewHolder.buy.setVisibility(View.VISIBLE);
				}

				return view;
	}

	

	@Override
	public long getItemId(int position) {
		// Returns the position as the id, so ids are not tied to bean identity.
		return position;
	}

}
