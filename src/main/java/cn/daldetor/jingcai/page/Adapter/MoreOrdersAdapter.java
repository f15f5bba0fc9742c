/*
 * Binds order records to ListView rows that show a thumbnail, time, order number, total and
 * status. getView inflates a row once, keeps its views in a ViewHolder set as the view tag, and
 * refills them for each position. Thumbnails load asynchronously through ImageUtil.img and are
 * applied only while the row still carries the same URL tag. The list is held by reference, so
 * onDateChange swaps it and close empties it.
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
import cn.daldetor.jingcai.page.Bean.MoreOrdersBean;
import cn.daldetor.jingcai.page.ImageLoaderImg.imageInterface;

import java.util.List;

public class MoreOrdersAdapter extends BaseAdapter {
	private List<MoreOrdersBean> mlist;
	private Context mContext;
	private LayoutInflater mInflater;

	public MoreOrdersAdapter(Context context,List<MoreOrdersBean> mlist) {
		mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.mContext=context;
	}
    /**
     * Empties the caller's own list object, because the constructor and onDateChange kept its
     * reference, and then drops it. getCount needs mlist, so call this only after the list view
     * stops using the adapter. Only the holder that was bound last is reset here.
     */
    public void close(){
    	if(mlist!=null){
    		mlist.clear();
    		mlist=null;
    	}
    	if(viewHolder!=null&&viewHolder.tbpImg!=null){
    		viewHolder.tbpImg.setImageResource(0);
			viewHolder.tbpImg.setImageBitmap(null);
			viewHolder.tbptime.setText(null);
			viewHolder.tbpsn.setText(null);
			viewHolder.tbptotal.setText(null);
			viewHolder.tbpstatus.setText(null);
			viewHolder.tbpImg=null;
			viewHolder.tbptime=null;
			viewHolder.tbpsn=null;
			viewHolder.tbptotal=null;
			viewHolder.tbpstatus=null;
			viewHolder=null;
    	}
     }
	/**
	 * Keeps the given list by reference. notifyDataSetChanged then makes the ListView call
	 * getCount and getView again.
	 */
	public void onDateChange(List<MoreOrdersBean> mlist) {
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
			if(convertView==null){	
				viewHolder=new ViewHolder();
				convertView=mInflater.inflate(R.layout.uc_tobepaiditem, null);
				
				viewHolder.tbpImg=(ImageView)convertView.findViewById(R.id.tbpImg);
				viewHolder.tbptime=(TextView)convertView.findViewById(R.id.tbptime);
				viewHolder.tbpsn=(TextView) convertView.findViewById(R.id.tbpsn);
				viewHolder.tbptotal=(TextView) convertView.findViewById(R.id.tbptotal);
				viewHolder.tbpstatus=(TextView) convertView.findViewById(R.id.tbpstatus);
				
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder)convertView.getTag();
			}
			final MoreOrdersBean bean=mlist.get(position);
			
			String url=bean.goods_thumb;			
    		// The tag records which URL this row is waiting for, and rebinding a recycled row
    		// changes it.
    		viewHolder.tbpImg.setTag(url);
    		LayoutParams ly=viewHolder.tbpImg.getLayoutParams();
    		LayoutParams ly2=viewHolder.tbpImg.getLayoutParams();
    		// A width or height of exactly 0, or a null URL, skips the request. match_parent (-1)
    		// passes this check and reaches imgBitmap unchanged.
    		if(ly.width!=0&&ly2.height!=0&&url!=null){
    			viewHolder.tbpImg.setTag(url);
    			final String loadUrl=url;
    			final ImageView tbpImg=viewHolder.tbpImg;
    			ImageUtil.img.imgBitmap(viewHolder.tbpImg, url, ly.width,ly2.height,new imageInterface() {		
    				@Override
    				public void imageload(Bitmap bitmap) {
    					// Example: a row asks for url1 and is rebound to url2 before url1 arrives,
    					// so the url1 bitmap is dropped.
    					if (!loadUrl.equals(tbpImg.getTag())) {
    						return;
    					}
    					if (bitmap!= null) {
    						tbpImg.setImageBitmap(bitmap);
    					}else{
    			    		tbpImg.setImageResource(R.drawable.ic_launcher);
    			    	}
    				}
    			});
    		}

			viewHolder.tbptime.setText(bean.order_time);
			viewHolder.tbpsn.setText(bean.order_sn);
			viewHolder.tbptotal.setText(bean.total_fee);
			viewHolder.tbpstatus.setText(bean.order_status);
			
			return convertView;
		}

		static class ViewHolder {
			public ImageView tbpImg;
			public TextView tbptime;
			public TextView tbpsn;
			public TextView tbptotal;
			public TextView tbpstatus;
		}
		/**
		 * Holds the holder of the row bound most recently. getView overwrites it on every call.
		 */
		ViewHolder viewHolder ;
}
