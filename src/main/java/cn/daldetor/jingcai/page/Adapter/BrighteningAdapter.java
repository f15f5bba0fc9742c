/*
 * Fills a grid of BrighteningBean items from the griditem layout, reusing cells through a
 * ViewHolder kept in each cell's tag. Pictures are requested through ImageLoaderUtil, with the
 * launcher icon as the placeholder. The uid given at construction decides whether any prices
 * appear: "0" hides both price views, and any other value shows the selling price and a
 * struck-through market price.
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
import cn.daldetor.jingcai.page.Bean.BrighteningBean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class BrighteningAdapter extends BaseAdapter {
	private List<BrighteningBean> mlist;
	/**
	 * Fixed for the adapter's life and compared with equals in getView, so it must be non-null,
	 * and every cell takes the same price branch.
	 */
	private String uid;
	private LayoutInflater mInflater;
	private Context mContext;

	public BrighteningAdapter(Context c, List<BrighteningBean> l, String Id) {
		mInflater = LayoutInflater.from(c);
		mlist = l;
		mContext = c;
		uid = Id;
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
		final ViewHolder viewHolder;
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

		BrighteningBean bkbean = mlist.get(position);
		// Resets a recycled cell's picture before the new load so the previous item's image does
		// not linger.
		viewHolder.gridItemImage.setImageResource(R.drawable.ic_launcher);
		String imgurl = bkbean.image;
		viewHolder.gridItemImage.setTag(imgurl);
		ImageLoaderUtil.getImage(mContext, viewHolder.gridItemImage, bkbean.image, R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
		viewHolder.gridItemName.setText(bkbean.name);
		// With uid "0" both price views are gone for every cell; otherwise both are filled in the
		// branch below.
		if (uid.equals("0")) {
			viewHolder.gridItemShopprice.setVisibility(View.GONE);
			viewHolder.gridItemMarketprice.setVisibility(View.GONE);
		} else {
			// A non-empty promote price replaces the shop price. For example, shop "100" and
			// promote "80" shows 80, while promote "" shows 100. promote_price must be non-null
			// for equals to work.
			if (bkbean.promote_price.equals("")) {
				viewHolder.gridItemShopprice.setText(bkbean.shop_price);
			} else {
				viewHolder.gridItemShopprice.setText(bkbean.promote_price);
			}
			// The market price is shown beside the chosen selling price as a reference figure.
			viewHolder.gridItemMarketprice.setText(bkbean.market_price);
			// The strike-through flag is added to the paint's existing flags.
			viewHolder.gridItemMarketprice.getPaint().setFlags(
					viewHolder.gridItemMarketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		return convertView;
	}

	/**
	 * Caches the four child views of one grid cell.
	 */
	static class ViewHolder {
		public ImageView gridItemImage;
		public TextView gridItemName;
		public TextView gridItemShopprice;
		public TextView gridItemMarketprice;
	}
}
