/*
 * Shows the user's collected goods as list rows, each with a thumbnail, the goods name and the
 * shop price from a CollectionBean. getView inflates uc_collectionitem only when no view is
 * recycled, keeps its three child views in a ViewHolder tag, and loads the thumbnail through
 * ImageUtil.img with a callback; onDateChange swaps the list and redraws.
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
import cn.daldetor.jingcai.page.Bean.CollectionBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {

	//自定义adapter
	private LayoutInflater mInflater;
    private List<CollectionBean> mlist;
    private Context mContext;

    /**
     * mlist must be non-null, since getCount calls mlist.size() directly.
     */
    public CollectionAdapter(Context mContext,
    		List<CollectionBean> mlist) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mlist = mlist;
        this.mContext=mContext;
    }

    public void onDateChange(List<CollectionBean> mlist) {
        this.mlist = mlist;
        this.notifyDataSetChanged();
    }
	@Override
	public int getCount() {
		return mlist.size();
	}
	@Override
	public Object getItem(int arg0) {
		return mlist.get(arg0);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view brings its ViewHolder in the tag, so the children are looked up only
        // once.
        if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.uc_collectionitem, null);
			viewHolder.collectionImgId = (ImageView) convertView.findViewById(R.id.collectionImgId);
			viewHolder.collectionTextName = (TextView) convertView.findViewById(R.id.collectionTextName);
			viewHolder.collectionTextPrice = (TextView) convertView.findViewById(R.id.collectionTextPrice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CollectionBean bean = mlist.get(position);

        String path = bean.goods_thumb;

		// The tag is set even when path is null.
		viewHolder.collectionImgId.setTag(path);

		final ViewGroup.LayoutParams imageParams = viewHolder.collectionImgId.getLayoutParams();

		// Both calls read the same layout params; width is taken from the first and height from
		// the second.
		final ViewGroup.LayoutParams imageParams1 = viewHolder.collectionImgId.getLayoutParams();
		// A load starts only for a non-null path and nonzero layout size; otherwise a recycled
		// image keeps whatever picture it showed before.
		if (imageParams.width != 0 && imageParams1.height != 0) {
			if(path!=null){
				viewHolder.collectionImgId.setTag(path);//开启图片异步加载
				final ViewHolder viewHolder1 = viewHolder;
				ImageUtil.img. imgBitmap( viewHolder.collectionImgId, path, imageParams.width,imageParams1.height, new ImageLoaderImg.imageInterface() {

					@Override
					public void imageload(Bitmap bitmap) {
						// A null bitmap falls back to the launcher icon.
						if (bitmap != null) {
							viewHolder1.collectionImgId.setImageBitmap(bitmap);
						} else {
							viewHolder1.collectionImgId.setImageResource(R.drawable.ic_launcher);
						}

					}
				});
			}
		}

		viewHolder.collectionTextName.setText(bean.goods_name);
		viewHolder.collectionTextPrice.setText(bean.shop_price);

		return convertView;

	}


	static class ViewHolder {
		public ImageView collectionImgId;//图片
		public TextView collectionTextName;
        public TextView collectionTextPrice;
	}
}
