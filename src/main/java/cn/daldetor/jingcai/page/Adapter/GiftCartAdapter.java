/*
 * Lists GiftCartBean entries as giftcartlist_item rows, each showing the bean's act_name in one
 * cached TextView. onDataChage replaces the list and calls notifyDataSetChanged. close empties the
 * current list and drops the reference.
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
import cn.daldetor.jingcai.page.Bean.GiftCartBean;

import java.util.List;

@SuppressLint("InflateParams")
public class GiftCartAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<GiftCartBean> mlist;
	private Context mContext;

	public GiftCartAdapter(Context c, List<GiftCartBean> mlist) {
		this.mInflater = LayoutInflater.from(c);
		this.mlist = mlist;
		this.mContext = c;
	}

	public void close() {
		// close clears the list object that was passed in through the constructor or onDataChage
		// and then nulls the field. After that, getCount throws NullPointerException until
		// onDataChage supplies a new list.
		if (mlist != null) {
			mlist.clear();
			mlist = null;
		}
	}

	public void onDataChage(List<GiftCartBean> mList) {
		this.mlist = mList;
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
	public View getView(int position, View view, ViewGroup viewgroup) {
		ViewHolder viewHolder = null;
		// A fresh row stores its ViewHolder as the tag, and recycled rows read it back instead of
		// calling findViewById again.
		if (view == null) {
			viewHolder = new ViewHolder();
			// 找到界面的控件
			view = mInflater.inflate(R.layout.giftcartlist_item, null);
			viewHolder.giftcartTV = (TextView) view
					.findViewById(R.id.giftcartTV);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		GiftCartBean bean = mlist.get(position);
		viewHolder.giftcartTV.setText(bean.act_name);

		return view;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	static class ViewHolder {
		public TextView giftcartTV;
	}
}
