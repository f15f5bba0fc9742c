/*
 * Binds a list of AccountBean entries to rows built from sp_account_listitem, showing a picture,
 * name, price, subtotal and count for each entry. Rows are reused: a new row is inflated only when
 * no recycled view is offered, and its child views are kept in a ViewHolder stored as the row's
 * tag. Callers swap in new data with changeData, which makes the list redraw. close empties and
 * drops the list, so the adapter must not be asked for rows after that, because getCount reads the
 * list directly.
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
import cn.daldetor.jingcai.page.Bean.AccountBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;

import java.util.List;

@SuppressLint("InflateParams")
public class AccountAdapter extends BaseAdapter {
	private List<AccountBean> mlist;
	private LayoutInflater mInflater;
	private Context mContext;

	public AccountAdapter(Context c, List<AccountBean> l) {
		mInflater = LayoutInflater.from(c);
		mlist = l;
		mContext = c;
	}

	/**
	 * Stores the new list by reference, not as a copy, then tells the attached list view to query
	 * the count and rows again.
	 */
	public void changeData(List<AccountBean> l) {
		mlist = l;
		super.notifyDataSetChanged();
	}

	/**
	 * clear() empties the same list object the caller passed in, so any other holder of that list
	 * sees it emptied too; a list that is already null is left alone.
	 */
	public void close() {
		if (mlist != null) {
			mlist.clear();
			mlist = null;
		}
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
		// The id is just the position, so ids are not stable once changeData reorders or replaces
		// the data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Only a brand-new row pays for inflation and findViewById; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.sp_account_listitem, null);
			viewHolder.spaclImgId = (ImageView) convertView.findViewById(R.id.spaclImgId);
			viewHolder.spaclTextName = (TextView) convertView.findViewById(R.id.spaclTextName);
			viewHolder.spaclTextPrice = (TextView) convertView.findViewById(R.id.spaclTextPrice);
			viewHolder.spaclTextPriceAll = (TextView) convertView.findViewById(R.id.spaclTextPriceAll);
			viewHolder.spacladdNum = (TextView) convertView.findViewById(R.id.spacladdNum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AccountBean accbean = mlist.get(position);
		// The placeholder is set first so a recycled row does not keep showing the previous
		// entry's picture while the new one loads, or when no load is started.
		viewHolder.spaclImgId.setImageResource(R.drawable.ic_launcher);
		String imgurl = accbean.g_goods_img;
		ViewGroup.LayoutParams parma = viewHolder.spaclImgId.getLayoutParams();
		ViewGroup.LayoutParams para = viewHolder.spaclImgId.getLayoutParams();
		// A load is requested only when the ImageView's layout params give a nonzero width and
		// height and the entry has a URL. For example, width 0 skips the load and the placeholder
		// stays. parma and para are the same params object.
		if (parma.width != 0 && para.height != 0 && imgurl != null) {
			// The URL tag goes on the ImageView, not on the row, so the row's ViewHolder tag is
			// left intact.
			viewHolder.spaclImgId.setTag(imgurl);
			ImageUtil.img.imgBitmap(viewHolder.spaclImgId, imgurl, parma.width, para.height, new ImageLoaderImg.imageInterface() {
				
				@Override
				public void imageload(Bitmap bitmap) {
					if(bitmap!=null){
						viewHolder.spaclImgId.setImageBitmap(bitmap);
					}else {
						viewHolder.spaclImgId.setImageResource(R.drawable.ic_launcher);
					}
					
				}
			});
		}
		viewHolder.spaclTextName.setText(accbean.g_goods_name);
		viewHolder.spaclTextPrice.setText(accbean.g_goods_price);
		viewHolder.spaclTextPriceAll.setText(accbean.g_subtotal);
		viewHolder.spacladdNum.setText(accbean.g_goods_number);
		return convertView;
	}

	/**
	 * Holds one row's child views so getView can rebind a recycled row without looking them up
	 * again.
	 */
	static class ViewHolder {
		public ImageView spaclImgId;
		public TextView spaclTextName;
		public TextView spaclTextPrice;
		public TextView spaclTextPriceAll;
		public TextView spacladdNum;

	}
}
