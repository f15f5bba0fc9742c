/*
 * Shows order rows in the uc_tobepaiditem layout: a goods thumbnail loaded through ImageUtil, then
 * the order time, number, total fee and status as text. getView reuses rows via ViewHolder tags
 * and starts one image request per bind. onDateChange replaces the list and redraws. close clears
 * and nulls the list, so every call that reads the list, starting with getCount, must not follow
 * it while the adapter is still shown.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.page.Bean.ToBePaidBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;

import java.util.List;

public class ToBePaidAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<ToBePaidBean> mlist;
	private Context mContext;

	/**
	 * Empties the list the adapter shares with its caller and then drops the reference.
	 */
	public void close(){
		if(mlist != null){
			mlist.clear();
			mlist = null;
		}
	}
	public ToBePaidAdapter(Context context, List<ToBePaidBean> mlists) {
		mInflater = LayoutInflater.from(context);
		mlist = mlists;
		mContext = context;
	}

	/**
	 * Takes the new list by reference and tells the bound view to rebuild its rows from it.
	 */
	public void onDateChange(List<ToBePaidBean> mlists) {
		mlist = mlists;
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
		final ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.uc_tobepaiditem, null);
			holder.goods_thumb = (ImageView) view.findViewById(R.id.tbpImg);
			holder.tbptime = (TextView) view.findViewById(R.id.tbptime);
			holder.tbpsn = (TextView) view.findViewById(R.id.tbpsn);
			holder.tbptotal = (TextView) view.findViewById(R.id.tbptotal);
			holder.tbpstatus = (TextView) view.findViewById(R.id.tbpstatus);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		ToBePaidBean bean = mlist.get(position);
		
		String goods_thumb=bean.goods_thumb;
		holder.goods_thumb.setTag(goods_thumb);
		// Removing the old drawable first stops a reused row from showing the previous order's
		// picture.
		holder.goods_thumb.setImageDrawable(null);
		ViewGroup.LayoutParams llp = holder.goods_thumb.getLayoutParams();
		ViewGroup.LayoutParams lp = holder.goods_thumb.getLayoutParams();
		// The load runs only when both layout dimensions are non-zero and the URL is not null;
		// otherwise the image stays blank.
		if(llp.width != 0 && lp.height != 0) {
			if(goods_thumb != null){
				final ViewHolder viewHolder = holder;
				final int wx = llp.width;
				final int hx = lp.height;
				holder.goods_thumb.setTag(goods_thumb);
				ImageUtil.img.imgBitmap(holder.goods_thumb, goods_thumb,wx,hx,new ImageLoaderImg.imageInterface(){

					@Override
					public void imageload(Bitmap bitmap) {
						if(bitmap!=null){
							viewHolder.goods_thumb.setImageBitmap(bitmap);
						}else{
							
							// When the loader hands back no bitmap, the launcher icon stands in.
							viewHolder.goods_thumb.setImageResource(R.drawable.ic_launcher);
							
						}
					}
		        });
				
				}
		}
		holder.tbptime.setText(bean.order_time);
		holder.tbpsn.setText(bean.order_sn);
		holder.tbptotal.setText(bean.total_fee);
		holder.tbpstatus.setText(bean.order_status);
		return view;
	}

	static class ViewHolder {
		public TextView tbptime;
		public TextView tbpsn;
		public TextView tbptotal;
		public TextView tbpstatus;
		public ImageView goods_thumb;
	}

}
