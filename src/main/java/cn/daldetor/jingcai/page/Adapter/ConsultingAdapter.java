/*
 * Shows ConsultingBean items as consulting_list rows with only the title text bound, and onChage
 * swaps in a new list and triggers a redraw.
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
import cn.daldetor.jingcai.page.Bean.ConsultingBean;

import java.util.List;

/**
 * 
 * ClassName: ConsultingAdapter 
 * 资讯Adapter
 */
public class ConsultingAdapter extends BaseAdapter{

	private List<ConsultingBean> mlist;
	private LayoutInflater mInflater;

	public ConsultingAdapter(Context context,List<ConsultingBean> mList){
		this.mInflater = LayoutInflater.from(context);
		this.mlist=mList;
	}

	/**
	 * Replaces the list reference wholesale, so getCount reports the new size on the next layout
	 * pass.
	 */
	public void onChage(List<ConsultingBean> mList){
		mlist=mList;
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
		// The position doubles as the id.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh row is inflated and has its title TextView cached in the holder; a recycled
		// row reuses the holder from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.consulting_list, null);
			viewHolder.consultingTitle=(TextView)convertView.findViewById(R.id.consulting_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ConsultingBean bean =mlist.get(position);
		// The title is set on every bind, so a recycled row never keeps an earlier item's text.
		viewHolder.consultingTitle.setText(bean.title);
		return convertView;
	}

	static class ViewHolder{
		public TextView consultingTitle;
	}
}
