/*
 * Binds category goods records into list rows, reusing inflated rows through a tag-held
 * ViewHolder. Each row gets an asynchronously loaded thumbnail, the name and sales count, and
 * price fields whose visibility depends on the user id and the record's is_on_price and isagency
 * flags. A user id of "0" hides every price field and the agent button.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;

import java.util.List;

public class ClassificationGoodsBeanAdapter extends BaseAdapter {
	private List<ClassificationGoodsBean> mlist;
	private LayoutInflater mInflater;

	private Context mContext;

	private String uid;

	public ClassificationGoodsBeanAdapter(Context context,
			List<ClassificationGoodsBean> list,String uid) {
		this.mInflater = LayoutInflater.from(context);
		// The caller's list is kept by reference; onDateChange swaps the reference and redraws.
		this.mlist = list;
		mContext = context;
		this.uid=uid;
	}

	/**
	 * 
	 * @功能：更新数据
	 * @param list
	 */
	public void onDateChange(List<ClassificationGoodsBean> list) {
		this.mlist = list;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Read before inflation so the row's data is at hand for both new and recycled rows.
		final ClassificationGoodsBean bean = mlist.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.classificationgoods_2,
					null);
			holder.goods_thumb = (ImageView) convertView
					.findViewById(R.id.classificationgoodsImage);
			holder.name = (TextView) convertView
					.findViewById(R.id.classificationgoodsTV1);
			holder.shop_price = (TextView) convertView
					.findViewById(R.id.classificationgoodsTV2);
			holder.shop_profit_price = (TextView) convertView
					.findViewById(R.id.classificationgoodsTV3);
			holder.sales_count = (TextView) convertView
					.findViewById(R.id.classificationgoodsTV6);
			holder.market_price = (TextView) convertView
					.findViewById(R.id.classificationgoodsTV4);
			holder.shop_suggested_price = (TextView) convertView
					.findViewById(R.id.classificationgoodsTV5);
			holder.shop_dl = (ImageView) convertView
					.findViewById(R.id.classificationgoodsTV7);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String url = bean.goods_thumb;
		// 加载大图片
		if (url != null && !url.equals(AddressData.URLhead
				+ "/data/common/images/no_picture.gif")) {
			holder.goods_thumb.setTag(url);
			ViewGroup.LayoutParams la = holder.goods_thumb.getLayoutParams();
			ViewGroup.LayoutParams la1 = holder.goods_thumb.getLayoutParams();
			// A zero width or height leaves the image view untouched and starts no load.
			if (la.width == 0 || la1.height == 0) {// 宽高为0时不绑定图片
			} else {
				if (url != null) {
					int width, height;
					holder.goods_thumb.setTag(url);
					width = la.width;
					height = la1.height;
					final ViewHolder viewHolder = holder;
					ImageUtil.img.imgBitmap(holder.goods_thumb, url, width,
							height, new ImageLoaderImg.imageInterface() {

								@Override
								public void imageload(Bitmap bitmap) {
									if (bitmap != null) {
										viewHolder.goods_thumb
												.setImageBitmap(bitmap);
									} else {
										viewHolder.goods_thumb
												.setImageResource(R.drawable.ic_launcher);
									}

								}
							});
				}
			}
		} else {
			holder.goods_thumb.setTag("");
			holder.goods_thumb.setImageResource(R.drawable.ic_launcher);
		}
		holder.name.setText(bean.name);
		holder.sales_count.setText(bean.sales_count);
		// uid must be non-null; "0" hides all price views and the agent button, leaving name,
		// thumbnail and sales count.
		if (uid.equals("0")) {
			holder.shop_price.setVisibility(View.GONE);
			holder.market_price.setVisibility(View.GONE);
			holder.shop_suggested_price.setVisibility(View.GONE);
			holder.shop_profit_price.setVisibility(View.GONE);
			holder.shop_dl.setVisibility(View.GONE);
		}else {
			// Market price and profit are shown to every logged-in user, before the branches below
			// decide on the agent price and suggested price.
			holder.market_price.setText("市场采购价:" + bean.market_price);			
			holder.shop_profit_price.setText("利润:" + bean.profit_price);
			// isapplyagency "0" shows the agent_sq background and other values show agent_sq_y;
			// either may be replaced by agent_y further down.
			if (bean.isapplyagency.equals("0")) {
				// 单独申请代理按钮显示为申请代理
				holder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
				holder.shop_dl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
			} else {
				holder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
			}
			// Example: is_on_price "0" and isagency "0" hides the agent and suggested prices;
			// isagency "1" shows them with agent_y, using promote_price when non-empty, else
			// shop_price. Any other is_on_price shows both prices.
			if (bean.is_on_price.equals("0")) {
				if (bean.isagency.equals("0")) {
					holder.shop_price.setVisibility(View.GONE);
					holder.shop_suggested_price.setVisibility(View.GONE);
				}else {
					holder.shop_dl.setBackgroundResource(R.drawable.agent_y);
					// Visibility is set back to VISIBLE because a recycled row may have hidden
					// these views.
					holder.shop_price.setVisibility(View.VISIBLE);
					holder.shop_suggested_price.setVisibility(View.VISIBLE);
					if(bean.promote_price.equals("")){
						holder.shop_price.setText(bean.shop_price);
					}else{
						holder.shop_price.setText(bean.promote_price);
					}					
					holder.shop_suggested_price.setText("建议售价:"
							+ bean.suggested_price);
				}
			}else{
				holder.shop_price.setVisibility(View.VISIBLE);
				holder.shop_suggested_price.setVisibility(View.VISIBLE);
				if(bean.promote_price.equals("")){
					holder.shop_price.setText(bean.shop_price);
				}else{
					holder.shop_price.setText(bean.promote_price);
				}
				holder.shop_suggested_price.setText("建议售价:"
						+ bean.suggested_price);
			}
		}
		return convertView;
	}

	/**
	 * Holds the row's child views so lookups happen once per inflated row.
	 */
	static class ViewHolder {
		public ImageView goods_thumb;
		public TextView name, shop_price, shop_profit_price, sales_count,
				market_price, shop_suggested_price;
		public ImageView shop_dl;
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

}
