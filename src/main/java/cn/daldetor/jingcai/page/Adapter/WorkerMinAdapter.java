/*
 * Shows a String array as workerdropdown rows, one text view per entry, with the array index as
 * both position and item id. The array reference is kept as passed.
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

public class WorkerMinAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private String[] mlist;
	
	public WorkerMinAdapter(Context context, String[] mlist) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist=mlist;
	}

	@Override
	public int getCount() {
		return mlist.length;
	}

	@Override
	public Object getItem(int position) {
		return mlist[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A fresh row is inflated only when no recycled view is offered; otherwise the ViewHolder
		// stored in its tag supplies the TextView without another lookup.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.workerdropdown, null);
			holder.dropName = (TextView) convertView.findViewById(R.id.dropName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.dropName.setText(mlist[position]);
		return convertView;
	}

	static class ViewHolder {
		public TextView dropName;
	}
}
