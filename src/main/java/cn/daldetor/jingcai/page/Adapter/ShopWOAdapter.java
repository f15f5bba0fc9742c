/*
 * Lists booking requests, one row per ShopMWantOrdersBean. It copies seven string fields straight
 * into the seven text views of shopwo_item: goods name, booking time, quantity, handling status,
 * contact person, phone and description. Rows are inflated only when no recycled view is supplied,
 * and the looked-up text views are kept in a ViewHolder stored as the row's tag. onDateChange
 * replaces the backing list and asks the list to redraw.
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
import cn.daldetor.jingcai.page.Bean.ShopMWantOrdersBean;

import java.util.List;

public class ShopWOAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ShopMWantOrdersBean> mlist;
	private Context mContext;

	public ShopWOAdapter(Context context, List<ShopMWantOrdersBean> list) {
		mInflater = LayoutInflater.from(context);
		mlist = list;
		mContext = context;
	}

	/**
	 * Replaces the reference, so getCount and getView read the new list from the next redraw on.
	 */
	public void onDateChange(List<ShopMWantOrdersBean> mList2) {
		mlist = mList2;
		notifyDataSetChanged();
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
		// Ids are positions, so they do not stay with an item when the list is replaced.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.shopwo_item, null);

			holder.shopwo_name = (TextView) convertView.findViewById(R.id.shopwo_name);
			holder.shopwo_time = (TextView) convertView.findViewById(R.id.shopwo_time);
			holder.shopwo_num = (TextView) convertView.findViewById(R.id.shopwo_num);
			holder.shopwo_dispose = (TextView) convertView.findViewById(R.id.shopwo_dispose);
			holder.shopwo_pesson = (TextView) convertView.findViewById(R.id.shopwo_pesson);
			holder.shopwo_tel = (TextView) convertView.findViewById(R.id.shopwo_tel);
			holder.shopwo_note = (TextView) convertView.findViewById(R.id.shopwo_note);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each bind, so a recycled row never shows data from its previous
		// item.
		final ShopMWantOrdersBean bean = mlist.get(position);
		holder.shopwo_name.setText(bean.goods_name);
		holder.shopwo_time.setText(bean.booking_time);
		holder.shopwo_num.setText(bean.goods_number);
		holder.shopwo_dispose.setText(bean.is_dispose);
		holder.shopwo_pesson.setText(bean.link_man);
		holder.shopwo_tel.setText(bean.tel);
		holder.shopwo_note.setText(bean.goods_desc);		

		return convertView;
	}

	static class ViewHolder {
		public TextView shopwo_name, shopwo_time, shopwo_num;
		public TextView shopwo_dispose, shopwo_pesson, shopwo_tel, shopwo_note;
	}
}
