/*
 * Shows a list of agencies, one row per ShopOrderTOBean2, with the agency name in the first text
 * view and its id in the second. getView inflates shop_orderto_item1 once per row view, keeps the
 * two text views in a ViewHolder tag and rebinds them on reuse. onDateChange swaps in the backing
 * list and redraws.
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
import cn.daldetor.jingcai.page.Bean.ShopOrderTOBean2;

import java.util.List;

public class ShopOrderTOAdapter2 extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ShopOrderTOBean2> mlist;
	
	public ShopOrderTOAdapter2(Context context, List<ShopOrderTOBean2> list) {
		mInflater = LayoutInflater.from(context);
		mlist = list;
	}
	
	/**
	 * Takes the caller's list as is; changes made to it later show only after another
	 * notifyDataSetChanged.
	 */
	public void onDateChange(List<ShopOrderTOBean2> mList2){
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
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.shop_orderto_item1, null);
			// The holder fields keep the shop_ordertoI names but point at the shop_goWho ids of
			// this layout.
			holder.shop_ordertoI_tv1 = (TextView) convertView.findViewById(R.id.shop_goWho_tv1);
			holder.shop_ordertoI_tv2 = (TextView) convertView.findViewById(R.id.shop_goWho_tv2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ShopOrderTOBean2 bean = mlist.get(position);
		holder.shop_ordertoI_tv1.setText(bean.agency_name);
		// Both fields are set on every bind, so a recycled row never keeps its previous agency.
		holder.shop_ordertoI_tv2.setText(bean.agency_id);
		return convertView;
	}

	static class ViewHolder {
		public TextView shop_ordertoI_tv1, shop_ordertoI_tv2;
	}
}
