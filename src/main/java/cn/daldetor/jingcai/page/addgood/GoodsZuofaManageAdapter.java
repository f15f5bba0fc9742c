/*
 * Binds each method bean to a row showing image, name, preparation time, labour cost and a 1-based
 * number, with a checkbox unless the mode hides it. Checkbox state is not kept in the bean; it is
 * read from and written to the page's mCBFlag and MoSelects_zf through
 * GoodsZuofaManageActivity.Instance, so that page must exist while rows are bound or toggled.
 */
package cn.daldetor.jingcai.page.addgood;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;

import com.bumptech.glide.Glide;

import java.util.List;

import org.json.JSONException;

/**
 * 做法管理页面适配器
 */
public class GoodsZuofaManageAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<GoodZuoLiaoBean> mlist;
	/**
	 * "zfshow" hides the checkbox; any other value shows it.
	 */
	private String DUANKOU;

	public GoodsZuofaManageAdapter(Context context, List<GoodZuoLiaoBean> list,String DUANKOU) {
		mInflater = LayoutInflater.from(context);
		mlist = list;
		mContext=context;
		this.DUANKOU=DUANKOU;
	}

	/**
	 * Replaces the list reference and mode, then redraws; passing the list already held just
	 * redraws.
	 */
	public void setChanges(List<GoodZuoLiaoBean> list,String DUANKOU) {
		mlist = list;
		this.DUANKOU=DUANKOU;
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
		// Position doubles as id, matching the keys of mCBFlag.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are recycled: a new one is inflated only when none is offered, and its children
		// are cached in a ViewHolder tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_goods_zuofa_manage_item, null);
			holder.qditem_image = (ImageView) convertView.findViewById(R.id.qditem_image);
			holder.qditem_choice= (CheckBox) convertView.findViewById(R.id.qditem_choice_cb);
			holder.qditem_name = (TextView) convertView.findViewById(R.id.qditem_name);
			holder.qditem_readytime = (TextView) convertView.findViewById(R.id.qditem_readytime);
			holder.qditem_chengben = (TextView) convertView.findViewById(R.id.qditem_chengben);
			holder.qditem_tag = (TextView) convertView.findViewById(R.id.qditem_tag);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GoodZuoLiaoBean bean = mlist.get(position);

		final String strimage = bean.zuofaimage;
		if("zfshow".equals(DUANKOU )){
			holder.qditem_choice.setVisibility(View.GONE);
		}else{
			holder.qditem_choice.setVisibility(View.VISIBLE);
			// The listener is replaced before setChecked so a recycled view reports to this row's
			// position; if setChecked changes the state it fires this listener, which rewrites the
			// same flag.
			holder.qditem_choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Any change, including one fired by setChecked, ends a pending select-all.
					GoodsZuofaManageActivity.Instance.yes_or_no=false;
					try{
						if (isChecked) {
							GoodsZuofaManageActivity.Instance.mCBFlag.put(position, true);
							GoodsZuofaManageActivity.Instance.MoSelects_zf.put(bean.zuofaid,bean.zuofaid);
						} else {
							GoodsZuofaManageActivity.Instance.mCBFlag.put(position, false);
							GoodsZuofaManageActivity.Instance.MoSelects_zf.remove(bean.zuofaid);
						}
					}catch (JSONException e){
						e.printStackTrace();
					}
				}
			});
			// Restores the row's state from the flags filled during the page's load.
			holder.qditem_choice.setChecked(GoodsZuofaManageActivity.Instance.mCBFlag.get(position));
		}

		// 加载做法图片
		Glide.with(parent.getContext()).load(strimage).into(holder.qditem_image);

		// Shows a 1-based number, e.g. position 0 is labelled 1.
		holder.qditem_tag.setText((position+1)+"");
		holder.qditem_name.setText(bean.zuofaname);
		holder.qditem_readytime.setText("时间："+bean.zuofareadytime);
		holder.qditem_chengben.setText("人工成本："+bean.zuofachengben);

		return convertView;
	}

	static class ViewHolder {
		public ImageView qditem_image;
		public CheckBox qditem_choice;
		public TextView qditem_name;
		public TextView qditem_chengben;
		public TextView qditem_readytime;
		public TextView qditem_tag;
	}
}
