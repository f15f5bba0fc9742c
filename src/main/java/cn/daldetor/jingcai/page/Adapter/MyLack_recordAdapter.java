/*
 * Binds records to ListView rows, each showing a thumbnail, goods name, number, booking time and
 * description. Each row's views are reused through a ViewHolder kept in the view tag. Thumbnails
 * load through ImageUtil.img, and the launcher icon stands in when no request can be made or the
 * load returns null.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.page.Bean.MyLack_recordBean;
import cn.daldetor.jingcai.page.ImageLoaderImg.imageInterface;

import java.util.List;

public class MyLack_recordAdapter extends BaseAdapter {
	private List<MyLack_recordBean> mlist;
	private LayoutInflater mInflater;

	public MyLack_recordAdapter(Context context,List<MyLack_recordBean> mlist) {
		mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
	}
    /**
     * Empties the very list the caller handed in and then drops the reference. getCount needs
     * mlist, so call this only once the list view no longer uses the adapter.
     */
    public void close(){
    	if(mlist!=null){
    		mlist.clear();
    		mlist=null;
    	}
    }
	public void onDateChange(List<MyLack_recordBean> mlist) {
		this.mlist = mlist;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return mlist.size();
	}

	public Object getItem(int position) {
		return mlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
    
	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {	
			// Declared final so the image callback can reach this row's views.
			final ViewHolder holder;
			if(convertView==null){	
				holder=new ViewHolder();
				convertView=mInflater.inflate(R.layout.mylack_record_list, null);
				
				holder.goods_thumb=(ImageView)convertView.findViewById(R.id.mylack_record_iv);
				holder.goods_name=(TextView)convertView.findViewById(R.id.mylack_record_tv1);
				holder.goods_number=(TextView) convertView.findViewById(R.id.mylack_record_tv2);
				holder.booking_time=(TextView) convertView.findViewById(R.id.mylack_record_tv3);
				holder.goods_desc = (TextView)convertView.findViewById(R.id.mylack_record_tv4);
				
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			final MyLack_recordBean bean=mlist.get(position);
			
			String url=bean.goods_img;
			holder.goods_thumb.setTag(url);
			LayoutParams ly=holder.goods_thumb.getLayoutParams();
			LayoutParams ly2=holder.goods_thumb.getLayoutParams();
    		// A width or height of exactly 0, or a null URL, skips the request and falls through
    		// to the placeholder below.
    		if(ly.width!=0&&ly2.height!=0&&url!=null){
    			holder.goods_thumb.setTag(url);
    			ImageUtil.img.imgBitmap(holder.goods_thumb, url, ly.width,ly2.height,new imageInterface() {		
    				@Override
    				public void imageload(Bitmap bitmap) {
    					// A null result shows the launcher icon.
    					if (bitmap!= null) {
    						holder.goods_thumb.setImageBitmap(bitmap);
    					}else{
    			    		holder.goods_thumb.setImageResource(R.drawable.ic_launcher);
    			    	}
    				}
    			});
    		}else{
    			// Setting the placeholder here clears the image that a recycled row kept from its
    			// earlier position.
    			holder.goods_thumb.setImageResource(R.drawable.ic_launcher);
    		}

		    holder.goods_name.setText(bean.goods_name);
	    	holder.goods_number.setText(bean.goods_number);
	    	holder.booking_time.setText(bean.booking_time);
	    	holder.goods_desc.setText(bean.goods_desc);
			
			return convertView;
		}

		static class ViewHolder {
			public TextView goods_name;
			public TextView goods_number;
			public TextView booking_time;
			public ImageView goods_thumb;
			public TextView goods_desc;
		}
}
