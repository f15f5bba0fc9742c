/*
 * Shows CashListBean records as rows of four text fields, copying each bean's type, date, amount
 * and note straight into the matching TextView of a cashlistitem row. Rows are recycled through a
 * ViewHolder kept in the row tag. The list is held by reference and is never copied.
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
import cn.daldetor.jingcai.page.Bean.CashListBean;

import java.util.List;

public class CashListAdapter extends BaseAdapter {
	/**
	 * Must be non-null, because getCount and getView call it directly.
	 */
	private List<CashListBean> mlist;
	private LayoutInflater mInflater;

	public CashListAdapter(Context c, List<CashListBean> l) {
		mInflater = LayoutInflater.from(c);
		mlist = l;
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
		// The position doubles as the id, so ids change if items are inserted or removed.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A row is inflated and its views looked up only when no recycled view is passed in.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.cashlistitem, null);
			viewHolder.clisttype = (TextView) convertView
					.findViewById(R.id.clisttype);
			viewHolder.clistdate = (TextView) convertView
					.findViewById(R.id.clistdate);
			viewHolder.clistcash = (TextView) convertView
					.findViewById(R.id.clistcash);
			viewHolder.clistnote = (TextView) convertView
					.findViewById(R.id.clistnote);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// All four fields are overwritten, so a recycled row keeps nothing from the record it
		// showed before.
		CashListBean cashlistbean = mlist.get(position);
		viewHolder.clisttype.setText(cashlistbean.clisttype);
		viewHolder.clistdate.setText(cashlistbean.clistdate);
		viewHolder.clistcash.setText(cashlistbean.clistcash);
		viewHolder.clistnote.setText(cashlistbean.clistnote);
		return convertView;
	}

	static class ViewHolder {
		public TextView clisttype;
		public TextView clistdate;
		public TextView clistcash;
		public TextView clistnote;
	}
}
