/*
 * Fills a grid of ControlSystemBean products, with each griditem cell showing an image, a name and
 * prices. Images go through ImageLoaderUtil, with the launcher icon as placeholder and error
 * image. Prices are hidden when uid is "0". Otherwise the promotional price replaces the shop
 * price when one is present, and the market price is drawn struck through.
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
import cn.daldetor.jingcai.page.Bean.ControlSystemBean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

/**
 * GridView Adapter
 *
 */
public class ControlSystemAdapter extends BaseAdapter{

	private List<ControlSystemBean> mlist;
	private LayoutInflater mInflater;
	/**
	 * A user id string; the value "0" hides both price fields in every cell.
	 */
	private String uid;
	/**
	 * Passed to ImageLoaderUtil.getImage for each cell.
	 */
	private Context mContext;

	public ControlSystemAdapter(Context context,List<ControlSystemBean> mList,String uid){
		mInflater = LayoutInflater.from(context);
		this.mlist = mList;
		this.uid = uid;
		this.mContext = context;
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

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.griditem, null);
			viewHolder.gridItemImage =(ImageView)convertView.findViewById(R.id.gridItemImage);
			viewHolder.gridItemName =(TextView)convertView.findViewById(R.id.gridItemName);
			viewHolder.gridItemShopprice =(TextView)convertView.findViewById(R.id.gridItemShopprice);
			viewHolder.gridItemMarketprice =(TextView)convertView.findViewById(R.id.gridItemMarketprice);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		ControlSystemBean bean=mlist.get(position);
		// The cell is reset to the placeholder before the new image is requested, so a recycled
		// cell does not keep the previous product's bitmap.
		viewHolder.gridItemImage.setImageResource(R.drawable.ic_launcher);
		String img=bean.image;
		// The URL is stored as the view's tag before the load call.
		viewHolder.gridItemImage.setTag(img);
		ImageLoaderUtil.getImage(mContext, viewHolder.gridItemImage, bean.image,R.drawable.ic_launcher,
				R.drawable.ic_launcher,0,0);

		viewHolder.gridItemName.setText(bean.name);
		// Only the literal "0" hides prices; any other uid shows them. uid is fixed for the
		// adapter's lifetime, so a recycled cell never needs its price visibility restored.
		if(uid.equals("0")){
			viewHolder.gridItemShopprice.setVisibility(View.GONE);
			viewHolder.gridItemMarketprice.setVisibility(View.GONE);
		}else{
			// An empty promote_price means there is no promotion, so shop_price is shown; e.g.
			// shop "100" with promote "80" shows 80, and shop "100" with promote "" shows 100.
			if(bean.promote_price.equals("")){
				viewHolder.gridItemShopprice.setText(bean.shop_price);
			}else{
				viewHolder.gridItemShopprice.setText(bean.promote_price);
			}
			viewHolder.gridItemMarketprice.setText(bean.market_price);
			// Strike-through is added to the existing paint flags.
			viewHolder.gridItemMarketprice.getPaint().setFlags(viewHolder.gridItemMarketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		return convertView;
	}

	/**
	 * Holds one cell's views and is stored in that cell's tag.
	 */
	static class ViewHolder{
		public ImageView gridItemImage;
		public TextView gridItemName,
		gridItemShopprice,
		gridItemMarketprice;
	}
}
