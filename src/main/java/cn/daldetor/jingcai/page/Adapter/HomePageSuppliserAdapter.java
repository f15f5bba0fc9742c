/*
 * Binds ShopMGoodsBean rows into the hpsupplier_item layout, the same one HpSupplierAdapter uses:
 * the shop logo, goods_name on the first text line and supplier_desc on the second. Views are
 * recycled through a ViewHolder stored as the tag, and setChange replaces the list and redraws.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.ShopMGoodsBean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class HomePageSuppliserAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ShopMGoodsBean> mlist;
	private Context mContext;
	public HomePageSuppliserAdapter(Context context, List<ShopMGoodsBean> list){
		this.mInflater = LayoutInflater.from(context);
		this.mlist = list;
		this.mContext = context;
	}
	/**
	 * The list is replaced by reference, not copied; getCount and getView read from it until the
	 * next call.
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
		// Ids are positions, so they shift whenever setChange supplies a different list.
		return position;
	}

	static class ViewHolder {
		public ImageView hpsuplogoimgl;
		public TextView ssName;
		public TextView sscontent;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.hpsupplier_item, null);
			holder.hpsuplogoimgl=(ImageView)convertView.findViewById(R.id.hpsupplierimgl);
			holder.ssName=(TextView)convertView.findViewById(R.id.hpsuppliert1);
			holder.sscontent=(TextView)convertView.findViewById(R.id.hpsuppliert2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ShopMGoodsBean bean = mlist.get(position);
		String shop_logo=bean.shop_logo;
		// Tagging the ImageView with shop_logo before loading keeps the tag in step with the row
		// when views are recycled.
		holder.hpsuplogoimgl.setTag(shop_logo);
		ImageLoaderUtil.getImage(mContext,holder.hpsuplogoimgl,shop_logo,R.drawable.ic_launcher,R.drawable.ic_launcher,0,0);
		holder.ssName.setText(bean.goods_name);
		holder.sscontent.setText(bean.supplier_desc);
		return convertView;
	}
}
