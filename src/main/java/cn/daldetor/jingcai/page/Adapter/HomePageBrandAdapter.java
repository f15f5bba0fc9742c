/*
 * Shows one brand logo per row: getView inflates hpsuplogo_item only when no view is recycled,
 * keeps its ImageView in a ViewHolder tag, and loads the row's brand_logo with ic_launcher as both
 * placeholder and error image. setChange swaps the backing list and redraws.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.ShopMGoodsBean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class HomePageBrandAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ShopMGoodsBean> mlist;
	private Context mContext;
	public HomePageBrandAdapter(Context context, List<ShopMGoodsBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = list;
		this.mContext = context;
	}
	
	/**
	 * The new list is kept by reference, so later edits to it show only after another
	 * notifyDataSetChanged.
	 */
	public void setChange(List<ShopMGoodsBean> list){
		this.mlist = list;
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

	static class ViewHolder {
		public ImageView hpsuplogoimgl;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.hpsuplogo_item, null);
			holder.hpsuplogoimgl=(ImageView)convertView.findViewById(R.id.hpsuplogoimgl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String brand_logo=mlist.get(position).brand_logo;
		// The logo URL is set as the view's tag before loading, so a recycled view always carries
		// the URL of the row it now shows.
		holder.hpsuplogoimgl.setTag(brand_logo);
		ImageLoaderUtil.getImage(mContext,holder.hpsuplogoimgl,brand_logo,R.drawable.ic_launcher,R.drawable.ic_launcher,0,0);
		return convertView;
	}
}
