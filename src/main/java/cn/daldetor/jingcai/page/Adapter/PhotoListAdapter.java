/*
 * Shows a list of image file names or URLs in presonal_photo_item rows, loading each through
 * ImageUtil at the image view's layout size. The map field records which positions have been
 * bound. Bitmaps loaded on a position's first bind are appended to
 * CollarTaskCenterToExamine_s.instance.bitmap1 when pnum is 1, or to bitmap2 otherwise.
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

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.page.ImageLoaderImg;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterToExamine_s;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 功能描述：我的个人图片
 *
 */
public class PhotoListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<String> mlist;
	private Context mContext;
	/**
	 * Maps a position to a marker: no entry means the position was never bound, and 999 means it
	 * was bound at least once.
	 */
	private Map<Integer, Integer> map;
	/**
	 * pnum chooses the target list: 1 sends bitmaps to bitmap1, and any other value sends them to
	 * bitmap2.
	 */
	private int pnum;
	public PhotoListAdapter(Context context, List<String> mlist,int pnum) {
		mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.mContext = context;
		map = new HashMap<Integer, Integer>();
		this.pnum=pnum;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View mView;
		if (convertView==null) {
			//	获得ViewHolder对象
			viewHolder = new ViewHolder();
			//	导入布局并赋值给convertview
			mView=mInflater.inflate(R.layout.presonal_photo_item,null);
			//	为ViewHolder添加组件属性
			viewHolder.photolist_img=(ImageView) mView.findViewById(R.id.photolist_img);
			mView.setTag(viewHolder);
		} else {
			// ViewHolder对象不为空的话
			//	如果convertview不为空则直接获得ViewHolder对象
			viewHolder = (ViewHolder) convertView.getTag();
			mView=convertView;
		}
		// 每个位置的图片只加入列表一次
		int key = map.get(position)==null?0:map.get(position);
		// A load is requested on every bind, so a recycled row shows its own photo. Only the
		// first load of a position feeds the bitmap lists.
		final boolean firstLoad = key==0;
			
			String fileName = mlist.get(position);
			// 设置显示图片的尺寸
			ViewGroup.LayoutParams layoutParams = viewHolder.photolist_img.getLayoutParams();
			// A zero height or null name skips the load.
			if (layoutParams.height != 0 && fileName!=null) {
				// The tag records which file name the image view was last bound to.
				viewHolder.photolist_img.setTag(fileName);
				final ViewHolder holder = viewHolder;
				ImageUtil.img.imgBitmap(viewHolder.photolist_img, fileName, layoutParams.width, layoutParams.height,
						new ImageLoaderImg.imageInterface() {
							
							@Override
							public void imageload(Bitmap bitmap) {
									// A null bitmap shows the launcher icon and adds nothing to
									// either bitmap list.
									if(bitmap!=null){
										holder.photolist_img.setImageBitmap(bitmap);
										if (!firstLoad) {
										} else if (pnum==1) {
											CollarTaskCenterToExamine_s.instance.bitmap1.add(bitmap);
										} else {
											CollarTaskCenterToExamine_s.instance.bitmap2.add(bitmap);
										}
									}else {
										holder.photolist_img.setImageResource(R.drawable.ic_launcher);
									}
							}
				});
				
				
				
			}
		// The position is marked even when the load was skipped for a zero height or a null name.
		// After that, a later bind of the position never adds its bitmap, and a failed first load
		// is not retried for the lists.
		map.put(position, 999);
		return mView;
	}
	
	static class ViewHolder {
		public ImageView photolist_img;
	}
}
