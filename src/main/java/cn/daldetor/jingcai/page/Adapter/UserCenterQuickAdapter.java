/*
 * Feeds a list of userBean items, each with a name and a drawable resource id, into userquickitem
 * rows. onDateChange swaps in a new list and calls notifyDataSetChanged so the attached view
 * redraws from it.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.userBean;

import java.util.List;

public class UserCenterQuickAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<userBean> mlist;
	private Context mContext;

	public UserCenterQuickAdapter(Context context, List<userBean> mlist) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.mContext = context;
	}
	
	/**
	 * Stores the passed list reference itself, so later edits to that list show up on the next
	 * redraw.
	 */
	public void onDateChange(List<userBean> mlist){
        this.mlist=mlist;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Rows are inflated once and then reused through the ViewHolder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.userquickitem, null);
			holder.userquick_img = (ImageView) convertView.findViewById(R.id.userquick_img);
			holder.userquick_name= (TextView) convertView.findViewById(R.id.userquick_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		userBean bean = mlist.get(position);
		
		
		holder.userquick_name.setText(bean.name);
		// bean.image is taken as a drawable resource id and set as the image's background rather
		// than its source.
		holder.userquick_img.setBackgroundResource(bean.image);
		

		return convertView;
	}


	static class ViewHolder {
		public TextView userquick_name;
		public ImageView userquick_img;
	}

}
