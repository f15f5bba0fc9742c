/*
 * Adapter that shows, for each map in the list, its "position" value in an item_person row. A view
 * is inflated only when none is recycled, and its ViewHolder is kept in the view's tag for reuse;
 * the item id is simply the position.
 */
package cn.daldetor.jingcai.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.daldetor.jingcai.R;

import java.util.List;
import java.util.Map;

public class ExecutePersionAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String,Object>> data;
	public ExecutePersionAdapter(Context context,List<Map<String,Object>> data){
		this.context=context;
		this.data=data;
	}
	@Override
	public int getCount() {
		return data.size();
	}
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view=null;
		if(convertView==null){
			holder = new ViewHolder() ;
			view = LayoutInflater.from(context).inflate(R.layout.item_person, null);
			holder.person_position=(TextView) view.findViewById(R.id.person_position);
			view.setTag(holder);
		}else{
			view=convertView;
			holder = (ViewHolder) view.getTag() ;
		}
		// The value is cast to String, so each map's "position" entry must be a String.
		holder.person_position.setText((String)data.get(position).get("position"));
		return view;
	}
	class ViewHolder {
		public TextView person_position;
	}
}
