/*
 * Lists messages from a bean list in one of two forms chosen by type. Type 1 shows the type label,
 * title, time, content and a reply prefixed with "回复：". Any other type hides the type-and-title
 * block and shows the content with the time in the reply view. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.MessageBean;

import java.util.List;

//定义适配器
public class MessageAdapter extends BaseAdapter {
	private List<MessageBean> mlist;
	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	/**
	 * Fixed for the adapter's life, so a block hidden for non-1 types never needs to be made
	 * visible again.
	 */
	private int type;
	public MessageAdapter(Context context,List<MessageBean> mlist ,int type) {
		mInflater = LayoutInflater.from(context);
		this.mlist=mlist;
		this.type=type;
	}


	public int getCount() {
		return mlist.size();
	}

	public Object getItem(int position) {
		return mlist.get(position);
	}

	public long getItemId(int position) {
		// The row position is used as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.uc_messagecenteritem, null);
			holder.msg_type=(TextView) convertView.findViewById(R.id.msg_type);
			holder.msg_title=(TextView) convertView.findViewById(R.id.msg_title);
			holder.msg_time=(TextView) convertView.findViewById(R.id.msg_time);
			holder.msg_content=(TextView) convertView.findViewById(R.id.msg_content);
			holder.re_msg_content=(TextView) convertView.findViewById(R.id.re_msg_content);
			holder.msg_typeLL=(LinearLayout) convertView.findViewById(R.id.msg_typeLL);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageBean bean=mlist.get(position);
		// Only 1 selects the full layout; every other value, including 0, takes the short form.
		if(type==1){
			// The full-width colon is appended to the type, e.g. type "咨询" shows "咨询：".
			holder.msg_type.setText(bean.msg_type+"：");
			holder.msg_title.setText(bean.msg_title);
			holder.msg_time.setText(bean.msg_time);
			holder.msg_content.setText(bean.msg_content);
			holder.re_msg_content.setText("回复："+bean.re_msg_content);
		}else{
			holder.msg_typeLL.setVisibility(View.GONE);
			holder.msg_content.setText(bean.msg_content);
			// The reply view is reused to show the message time in the short form.
			holder.re_msg_content.setText(bean.msg_time);
		}
		return convertView;
	}
	/**
	 * Caches the row's child views so findViewById runs only once per inflated row.
	 */
	static class ViewHolder {
		public TextView msg_type;
		public TextView msg_title;	
		public TextView msg_time;
		public TextView msg_content;
		public TextView re_msg_content;
		public LinearLayout msg_typeLL;
	}
}
