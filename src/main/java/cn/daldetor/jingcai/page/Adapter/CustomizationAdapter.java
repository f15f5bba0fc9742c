/*
 * Shows a list of CustomizationBean items as grid cells. Each cell has an image loaded through
 * ImageLoaderUtil with the launcher icon as placeholder and fallback, plus a name and two prices.
 * A cell layout is inflated once, its child views are cached in a ViewHolder kept in the view's
 * tag, and recycled views are rebound from that holder.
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
import cn.daldetor.jingcai.page.Bean.CustomizationBean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class CustomizationAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<CustomizationBean> mlist;
	private Context mContext;
	/**
	 * Fixed at construction and checked on every bind, so every cell in one adapter either shows
	 * prices or hides them.
	 */
	private String uid;
	
	public CustomizationAdapter(Context context, List<CustomizationBean> list,String uid) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = list;
		this.mContext = context;
		this.uid = uid;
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
		// The position doubles as the id, so ids follow the list order rather than the items.
		return position;
	}

	@SuppressLint({"ViewHolder", "InflateParams"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh cell pays for inflation and the four findViewById lookups; a recycled cell
		// gets them back from its tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.griditem, null);
			holder.gridItemImage = (ImageView) convertView.findViewById(R.id.gridItemImage);
			holder.gridItemName = (TextView) convertView.findViewById(R.id.gridItemName);
			holder.gridItemShopprice = (TextView) convertView.findViewById(R.id.gridItemShopprice);
			holder.gridItemMarketprice = (TextView) convertView.findViewById(R.id.gridItemMarketprice);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		CustomizationBean bean= mlist.get(position);
		// A recycled cell is reset to the placeholder first, so the previous item's picture does
		// not linger while the new one loads.
		holder.gridItemImage.setImageResource(R.drawable.ic_launcher);
		
		String path1 = bean.image;
		// The tag is replaced on every bind, so the image view always carries the path of the item
		// it currently shows.
		holder.gridItemImage.setTag(path1);		
		ImageLoaderUtil.getImage(mContext, holder.gridItemImage, bean.image, R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
		
		holder.gridItemName.setText(bean.name);
		// uid "0" hides both prices. uid must be non-null or this call throws.
		if(uid.equals("0")){
			holder.gridItemShopprice.setVisibility(View.GONE);
			holder.gridItemMarketprice.setVisibility(View.GONE);
		}else{
			// A non-empty promotional price takes the place of the shop price. For example,
			// promote_price "" with shop_price "99" shows 99, while promote_price "79" shows 79.
			if(bean.promote_price.equals("")){
				holder.gridItemShopprice.setText(bean.shop_price);
			}else{
				holder.gridItemShopprice.setText(bean.promote_price);
			}
			
			holder.gridItemMarketprice.setText(bean.market_price);
			// OR-ing in the strike-through flag keeps the paint's other flags intact, so the
			// market price is drawn crossed out next to the selling price.
			holder.gridItemMarketprice.getPaint().setFlags(holder.gridItemMarketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		
		return convertView;
	}


	/**
	 * Caches the four child views of one griditem cell so they are looked up only once per
	 * inflated view.
	 */
	static class ViewHolder{
		public ImageView gridItemImage;
		public TextView gridItemName;
		public TextView gridItemShopprice;
		public TextView gridItemMarketprice;
	}

	
}
