/*
 * Lists order rows, each with a goods thumbnail, order time, order number, total fee and status,
 * using the uc_tobepaiditem layout. Rows are recycled through ViewHolder tags, and the thumbnail
 * is requested from ImageUtil at the size in the image's layout params. onDateChange swaps in a
 * new list and redraws. close empties and drops the list, so it must come only after the adapter
 * stops being displayed, because getCount then has no list.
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
import cn.daldetor.jingcai.page.Bean.ToBeHarvestBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;

import java.util.List;

public class ToBeHarvestAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<ToBeHarvestBean> mlist;
	private Context mContext;

	public ToBeHarvestAdapter(Context context, List<ToBeHarvestBean> list) {
		mInflater = LayoutInflater.from(context);
		mlist = list;
		mContext = context;
	}
	
	public void close(){
		if(mlist != null){
			// clear empties the list object the caller handed in, so the caller's own list is
			// emptied too.
			mlist.clear();
			mlist = null;
		}
	}

	public void onDateChange(List<ToBeHarvestBean> mlists) {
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

		ToBeHarvestBean bean = mlist.get(position);
		String goods_thumb=bean.goods_thumb;
		holder.goods_thumb.setTag(goods_thumb);
		// Clearing the drawable before the request means a recycled row shows no picture from an
		// earlier order.
		holder.goods_thumb.setImageDrawable(null);
		ViewGroup.LayoutParams llp = holder.goods_thumb.getLayoutParams();
		ViewGroup.LayoutParams lp = holder.goods_thumb.getLayoutParams();
		// Width and height are read from the image's layout params; if either is 0, or the
		// thumbnail URL is null, no load starts and the image stays empty.
		if(llp.width != 0 && lp.height != 0) {
			if(goods_thumb != null){
				// Final copies let the anonymous callback reach the holder and the requested size.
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
							
							// A null bitmap from the loader shows the launcher icon instead.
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
