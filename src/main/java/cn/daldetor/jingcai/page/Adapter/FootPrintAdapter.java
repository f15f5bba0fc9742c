/*
 * Shows HisGoodsBean entries in a list with two view types chosen by each bean's type_tag. Tag 0
 * rows start an image load of the bean's thumb through ImageUtil and show name and shop_price.
 * Rows with any other tag show getText1 and getText2. Both types inflate uc_collectionitem and use
 * the same ViewHolder. onDateChange swaps in a new list and calls notifyDataSetChanged, so the
 * list view queries counts and rows again.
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
import cn.daldetor.jingcai.page.Bean.HisGoodsBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;

import java.util.List;

public class FootPrintAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<HisGoodsBean> mlist;
	private Context mContext;
	/**
	 * These are the values getItemViewType returns, and they must stay within 0 to
	 * getViewTypeCount()-1, that is 0 and 1.
	 */
	private int TYPE_0=0;
	private int TYPE_1=1;
	public void onDateChange(List<HisGoodsBean> mList2) {
		this.mlist = mList2;
		notifyDataSetChanged();

	}

	static class ViewHolder {
		public ImageView collectionImgId;
		public TextView collectionTextName;
		public TextView collectionTextPrice;
	}
	static class ViewHolder2 {
		public TextView collectionTextName2;
		public TextView collectionTextPrice2;
	}

	public FootPrintAdapter(Context c, List<HisGoodsBean> mlist) {
		this.mInflater = LayoutInflater.from(c);
		this.mlist = mlist;
		this.mContext = c;
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Any type_tag other than 0, for example 1 or 5, maps to TYPE_1.
		if (mlist.get(position).getType_tag()==0)
		return TYPE_0;
		else
			return TYPE_1;
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@SuppressLint({ "ViewHolder", "InflateParams" }) 
	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		int tag=getItemViewType(position);
		ViewHolder viewHolder = null;
		ViewHolder2 viewHolder2=null;
		// With two view types the list only passes back a recycled view of the same type, but both
		// types inflate the same layout and holder here.
		if (view == null) {
				viewHolder = new ViewHolder();
				// 找到界面的控件
				view = mInflater.inflate(R.layout.uc_collectionitem, null);
				viewHolder.collectionImgId = (ImageView) view
						.findViewById(R.id.collectionImgId);
				viewHolder.collectionTextName = (TextView) view
						.findViewById(R.id.collectionTextName);
				viewHolder.collectionTextPrice = (TextView) view
						.findViewById(R.id.collectionTextPrice);
				view.setTag(viewHolder);


		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

			HisGoodsBean bean = mlist.get(position);
			// The cases use the literals 0 and 1, which match TYPE_0 and TYPE_1.
			switch (tag)
		{
		case 0:
			final ViewHolder vh=viewHolder;
			final String url_img =bean.thumb;
			ViewGroup.LayoutParams lp = vh.collectionImgId.getLayoutParams();
			// The load starts only when the layout params give a nonzero width and height and
			// thumb is non-null. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are nonzero, so they pass
			// this check. When the load is skipped, a recycled ImageView keeps whatever it last
			// showed.
			if (lp.width != 0 && lp.height != 0&&url_img!=null) {
				vh.collectionImgId.setTag(url_img);
				// vh is a final copy of the holder so the anonymous callback can capture it. The
				// callback sets either the loaded bitmap or ic_launcher on that ImageView when
				// loading ends.
				ImageUtil.img.imgBitmap(vh.collectionImgId, url_img, lp.width, lp.height, new ImageLoaderImg.imageInterface() {
					public void imageload(Bitmap bitmap) {
						// A null bitmap shows ic_launcher.
						if(bitmap!=null)
						vh.collectionImgId.setImageBitmap(bitmap);
						else {
							vh.collectionImgId.setImageResource(R.drawable.ic_launcher);
	
						}
					}
				});
			}
			viewHolder.collectionTextName.setText(bean.name);
			viewHolder.collectionTextPrice.setText(bean.shop_price);
			break;
		// Type 1 rows make no image call, so the ImageView keeps what the inflated or recycled
		// layout already holds.
		case 1:
			viewHolder.collectionTextName.setText(bean.getText1());
			viewHolder.collectionTextPrice.setText(bean.getText2());
			break;
			
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// This count must cover every value getItemViewType returns, here 0 and 1.
		return 2;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

}
