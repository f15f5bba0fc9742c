/*
 * Binds category goods to grid cells with a picture, a name and prices, and hides prices when the
 * user id is "0". getView recycles cells through ViewHolder tags, stores the thumbnail URL as the
 * image's tag and passes loading to ImageLoaderUtil, with the launcher icon as both fallback
 * drawables. Price text comes from the promotional price when one is present, otherwise from the
 * shop price.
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
import cn.daldetor.jingcai.page.Bean.TypegoodsBean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class TypeGoodsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<TypegoodsBean> mlist;
	private Context mContext;
	/**
	 * Checked against "0" in every getView call, so it must be non-null.
	 */
	private String uid;
	public TypeGoodsAdapter(Context context,List<TypegoodsBean> list, String uid){
		// 动态给变量赋值
		mInflater = LayoutInflater.from(context);
		mlist = list;
		mContext = context;
		this.uid=uid;
	}
	
	@Override
	public int getCount() {
		// 用来获取适配器所个连接的数据项数量
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);// 获取容器中指定位置的元素
	}

	@Override
	public long getItemId(int position) {
		// 获取具体数据项在连接到适配器上的下标索引值
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取指定位置的视图对象
		final ViewHolder holder;
		View view;
		if(convertView == null){
			
			holder = new ViewHolder();
			// 填充
			view = mInflater.inflate(R.layout.griditem, null);
			// 从填充视图中找到具体的某个处件
			holder.gridItemImage = (ImageView) view.findViewById(R.id.gridItemImage);
			holder.gridItemName = (TextView) view.findViewById(R.id.gridItemName);
			holder.gridItemShopprice = (TextView) view.findViewById(R.id.gridItemShopprice);
			holder.gridItemMarketprice = (TextView) view.findViewById(R.id.gridItemMarketprice);
			// 进行存储
			view.setTag(holder);
		} else {
			// 取缓存
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		TypegoodsBean bean = mlist.get(position);
		
		String thumb = bean.thumb;
		// The thumbnail URL is kept on the view's tag before the request is handed to
		// ImageLoaderUtil.
		holder.gridItemImage.setTag(thumb);
		ImageLoaderUtil.getImage(mContext, holder.gridItemImage, thumb, R.drawable.ic_launcher ,R.drawable.ic_launcher,0,0);
		holder.gridItemName.setText(bean.name);
		// For user id "0" both price views are set to GONE and the cell shows only a picture and a
		// name.
		if(uid.equals("0")){
			holder.gridItemShopprice.setVisibility(View.GONE);
			holder.gridItemMarketprice.setVisibility(View.GONE);
		}else {
			// Shop price is the fallback. A bean with promote_price "" and shop_price "120" shows
			// 120, while promote_price "95" shows 95; the market price then gets a strike-through.
			if(bean.promote_price.equals("")){
				holder.gridItemShopprice.setText(bean.shop_price);
			}else {
				holder.gridItemShopprice.setText(bean.promote_price);
			}
			holder.gridItemMarketprice.setText(bean.market_price);
			// Strike-through is added to the market price's existing paint flags.
			holder.gridItemMarketprice.getPaint().setFlags(holder.gridItemMarketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		
		return view;
	}

	static class ViewHolder {
		public ImageView gridItemImage;
		public TextView gridItemName;
		public TextView gridItemShopprice;
		public TextView gridItemMarketprice;
	}
}
