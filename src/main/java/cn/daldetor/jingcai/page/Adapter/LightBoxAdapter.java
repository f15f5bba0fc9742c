/*
 * Backs a product grid: each cell shows the bean's image, its name and, for any uid except "0", a
 * selling price and a struck-through market price. getView inflates griditem only when no recycled
 * view is given, caches its four child views in a ViewHolder kept in the view's tag, and rebinds
 * those cached views for the bean at the requested position. The list is kept by reference, so the
 * counts and items reported always follow that same list object.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.LightBoxBean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class LightBoxAdapter extends BaseAdapter {
	private Context mContext;
	private List<LightBoxBean> mlist;
	private LayoutInflater mInflater;
	/**
	 * A value of "0" hides both price views for every cell; it must not be null, because getView
	 * calls equals on it.
	 */
	private String uid;
	public LightBoxAdapter(Context context,List<LightBoxBean> mlist,String uid) {
		mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.mContext = context;
		this.uid=uid;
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
		// The row position is used as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.griditem, null);
			viewHolder.gridItemImage = (ImageView) convertView
					.findViewById(R.id.gridItemImage);
			viewHolder.gridItemName = (TextView) convertView
					.findViewById(R.id.gridItemName);
			viewHolder.gridItemShopprice = (TextView) convertView
					.findViewById(R.id.gridItemShopprice);
			viewHolder.gridItemMarketprice = (TextView) convertView
					.findViewById(R.id.gridItemMarketprice);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		LightBoxBean bean = mlist.get(position);
		// Setting the placeholder first clears the previous item's picture from a recycled cell
		// before the new image is requested.
		viewHolder.gridItemImage.setImageResource(R.drawable.ic_launcher);
		String uri = bean.image;  
        viewHolder.gridItemImage.setTag(uri); 
		ImageLoaderUtil.getImage(mContext, viewHolder.gridItemImage, bean.image,
				R.drawable.ic_launcher, R.drawable.ic_launcher, 0,0);
		viewHolder.gridItemName.setText(bean.name);
		// uid is fixed for the adapter's life, so a price view hidden here is never needed again
		// and is never made visible.
		if (uid.equals("0")) {
			viewHolder.gridItemShopprice.setVisibility(View.GONE);
			viewHolder.gridItemMarketprice.setVisibility(View.GONE);
		} else {
			
			// An empty promote_price falls back to shop_price, e.g. promote "" and shop "99" shows
			// 99, while promote "79" shows 79; promote_price must be non-null.
			if (bean.promote_price.equals("")) {
				viewHolder.gridItemShopprice.setText(bean.shop_price);
			} else {
				viewHolder.gridItemShopprice.setText(bean.promote_price);
			}
			viewHolder.gridItemMarketprice.setText(bean.market_price);
			// Strike-through is added to the existing paint flags, which are otherwise kept.
			viewHolder.gridItemMarketprice.getPaint().setFlags(
					viewHolder.gridItemMarketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		return convertView;
	}

	/**
	 * Caches the cell's child views so findViewById runs only once per inflated cell.
	 */
	static class ViewHolder {
		public ImageView gridItemImage;
		public TextView gridItemName;
		public TextView gridItemShopprice;
		public TextView gridItemMarketprice;
	}
}
