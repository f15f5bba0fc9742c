/*
 * Adapts a list of GoodZuoLiaoBean rows to a ListView and fills each row from one of three field
 * groups chosen by a type string. Type "1" uses the zhu fields, "2" the pei fields, and "3" the
 * goods name, price and unit, with two columns hidden. setChanges replaces the list and the type
 * together and then redraws, so the type always matches the rows on screen. Rows are recycled
 * through a ViewHolder. Each bind resets visibility and the name layout, so a recycled row from
 * type "3" shows all its columns again.
 */
package cn.daldetor.jingcai.page.addgood;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;

import java.util.List;

/**
 * 添加菜品适配器
 */

public class GoodsAddAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<GoodZuoLiaoBean> mlist;
	private Context mContext;
	private String typeZP;
	/**
	 * types should be "1", "2" or "3"; for any other value getView sets no text at all.
	 */
	public GoodsAddAdapter(Context context, List<GoodZuoLiaoBean> list,String types) {
		mInflater =LayoutInflater.from(context);
		mlist=list;
		mContext=context;	
		typeZP=types;
	}
	public void setChanges(List<GoodZuoLiaoBean> list,String types){
		this.mlist=list;
		typeZP=types;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// mlist must not be null, since getCount, getItem and getView all read it directly.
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
	
	static class ViewHolder {
		public TextView zhuliaoadd_danjia;
		public TextView zhuliaoadd_fenliang;
		public TextView zhuliaoadd_name;
		public ImageView zhuliaoadd_pic;
		public TextView zhuliaoadd_zongjia;
		public TextView zhuliaoadd_danwei;
		/**
		 * The name's layout params as they were inflated, kept so each bind can undo the
		 * replacement made for type "3".
		 */
		public ViewGroup.LayoutParams zhuliaoadd_nameParams;
	}
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {		
		ViewHolder holder = null;
			if(convertView==null){
				holder=new ViewHolder();
				convertView=mInflater.inflate(R.layout.activity_goods_zpc_item, null);
				holder.zhuliaoadd_pic=(ImageView)convertView.findViewById(R.id.zhuliaoadd_pic);
				holder.zhuliaoadd_name=(TextView)convertView.findViewById(R.id.zhuliaoadd_name);
				holder.zhuliaoadd_fenliang=(TextView)convertView.findViewById(R.id.zhuliaoadd_fenliang);
				holder.zhuliaoadd_danjia=(TextView)convertView.findViewById(R.id.zhuliaoadd_danjia);
				holder.zhuliaoadd_zongjia=(TextView)convertView.findViewById(R.id.zhuliaoadd_zongjia);
				holder.zhuliaoadd_danwei=(TextView)convertView.findViewById(R.id.zhuliaoadd_danwei);
				holder.zhuliaoadd_nameParams=holder.zhuliaoadd_name.getLayoutParams();
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
		GoodZuoLiaoBean bean=mlist.get(position);
		// These resets come first because a recycled view may still carry the hidden columns and
		// wider name from a type "3" row.
		holder.zhuliaoadd_danwei.setVisibility(View.VISIBLE);
		holder.zhuliaoadd_fenliang.setVisibility(View.VISIBLE);
		holder.zhuliaoadd_name.setLayoutParams(holder.zhuliaoadd_nameParams);
		if("1".equals(typeZP)){
			holder.zhuliaoadd_name.setText(mlist.get(position).zhuname);
			holder.zhuliaoadd_fenliang.setText(mlist.get(position).zhufenliang);
			holder.zhuliaoadd_danjia.setText(mlist.get(position).zhudanjia);
			holder.zhuliaoadd_zongjia.setText(mlist.get(position).zhuzongjia);
			holder.zhuliaoadd_danwei.setText(mlist.get(position).zhudanwei);
		}
		if("2".equals(typeZP)){
			holder.zhuliaoadd_name.setText(mlist.get(position).peiname);
			holder.zhuliaoadd_fenliang.setText(mlist.get(position).peifenliang);
			holder.zhuliaoadd_danjia.setText(mlist.get(position).peidanjia);
			holder.zhuliaoadd_zongjia.setText(mlist.get(position).peizongjia);
			holder.zhuliaoadd_danwei.setText(mlist.get(position).peidanwei);
		}
		if("3".equals(typeZP)){
			holder.zhuliaoadd_danwei.setVisibility(View.GONE);
			holder.zhuliaoadd_fenliang.setVisibility(View.GONE);
			// Width 0 with weight 2 lets the name take a weighted share of the row in place of the
			// two hidden columns.
			holder.zhuliaoadd_name.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT, 2));
			holder.zhuliaoadd_name.setText(mlist.get(position).goodsname);
			holder.zhuliaoadd_danjia.setText(mlist.get(position).goodsprice);

			// A null goodsdanwei also reaches the else branch: "".equals(null) is false, so the
			// check goes on to the null test, which fails.
			if(!"".equals(mlist.get(position).goodsdanwei)&&!"".equals(mlist.get(position).goodsdanwei)&&mlist.get(position).goodsdanwei!=null){
				// For type "3" the zongjia column shows the unit instead of a total.
				holder.zhuliaoadd_zongjia.setText(mlist.get(position).goodsdanwei);
			}else{
				holder.zhuliaoadd_zongjia.setText("克");
			}
		}
		
		return convertView;
	}


}
