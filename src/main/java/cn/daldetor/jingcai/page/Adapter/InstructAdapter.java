/*
 * Renders InstructBean rows in one of four layouts chosen by the adapter-wide type: 1 instruction
 * rows, 2 position rows with an expandable list of names, 3 comment rows, 4 search rows. getView
 * fills a ViewHolder with only the current layout's views, records that type in it, and binds the
 * matching bean fields. For type 1, typeshow picks which person labels appear. onChage can switch
 * list, type and typeshow at once, so recycled views are checked against the holder's type.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.InstructBean;

import java.util.List;
import java.util.Map;

public class InstructAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<InstructBean> mlist;
	private Context context;
	private int type;
	private String typeshow;
	/**
	 * getView inflates only for type values 1 to 4; typeshow is read only when type is 1.
	 */
	public InstructAdapter(Context context, List<InstructBean> list,int type,String typeshow){
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mlist = list;
		this.type = type;
		this.typeshow = typeshow;
	}
	
	public void onChage(List<InstructBean> list,int type,String typeshow){
		this.mlist = list;
		this.type = type;
		this.typeshow = typeshow;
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
		return position;
	}

	static class ViewHolder {
		public TextView name;//指令发出人
		public TextView date;//发出时间
		public TextView context;//指令内容
		public TextView date_jiezhi;//规定截至时间
		public TextView state;//状态
		public TextView zhixingren;//执行人
		
		public TextView person_position_yes;
		public LinearLayout person_positionLayout;
		
		//检索评论
		public TextView comment_name;
		public TextView comment_content;
		public TextView comment_time;
		public TextView comment_rating;
		
		public LinearLayout comment_ratingLayout;
		
		public TextView name_search;//人名称
		public TextView date_search;
		public TextView banli_search;
		public TextView context_search;
		public ImageView pic_search;
		
		/**
		 * Layout type this holder was built for; only views of that layout are set, the rest stay
		 * null.
		 */
		public int type;
		
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view is reused only if built for the current type, because a holder from
		// another layout lacks the views this binding touches; after onChage from type 1 to 3
		// every row is inflated anew.
		if (convertView == null || ((ViewHolder) convertView.getTag()).type != type) {// view为空或类型不同时，加载一次
			holder = new ViewHolder();
			holder.type = type;
			if(type == 1){
				convertView = mInflater.inflate(R.layout.item_get_order, null);
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);//指令发出人
				holder.date = (TextView) convertView.findViewById(R.id.tv_date);//发出时间
				holder.context = (TextView) convertView.findViewById(R.id.tv_context);//指令内容
				holder.date_jiezhi = (TextView) convertView.findViewById(R.id.tv_date_jiezhi);//规定截至时间
				holder.state = (TextView) convertView.findViewById(R.id.tv_state);//状态
				holder.zhixingren = (TextView) convertView.findViewById(R.id.lookban_zhixingren);//执行人
			}
			if(type == 2){
				convertView = mInflater.inflate(R.layout.item_person, null);
				
				holder.person_position_yes = (TextView) convertView.findViewById(R.id.person_position_yes);
				holder.name = (TextView) convertView.findViewById(R.id.person_position);
				holder.person_positionLayout = (LinearLayout) convertView.findViewById(R.id.person_positionLayout);
			}
			if(type == 3){
				convertView = mInflater.inflate(R.layout.dailymanage_comment_item, null);
				
				holder.comment_name=(TextView)convertView.findViewById(R.id.dailymanage_comment_item_name);
				holder.comment_time=(TextView)convertView.findViewById(R.id.dailymanage_comment_item_time);
				holder.comment_content=(TextView)convertView.findViewById(R.id.dailymanage_comment_item_content);
				holder.comment_rating=(TextView)convertView.findViewById(R.id.dailymanage_comment_item_rating);
				
				holder.comment_ratingLayout=(LinearLayout)convertView.findViewById(R.id.dailymanage_comment_item_ratingLayout);
			}
			if(type == 4){
				convertView = mInflater.inflate(R.layout.item_search, null);
				holder.pic_search = (ImageView) convertView.findViewById(R.id.pinglun_pic);
				holder.name_search = (TextView) convertView.findViewById(R.id.pinglun_name);
				holder.date_search = (TextView) convertView.findViewById(R.id.pinglun_date);
				holder.banli_search = (TextView) convertView.findViewById(R.id.pinglun_datecreate);
				holder.context_search = (TextView) convertView.findViewById(R.id.pinglun_context);
			}
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final InstructBean bean = mlist.get(position);
		if(type == 1){
			// "obtain" labels user_name as issuer, "hadsend" as executor, and "lookban" shows the
			// issuer plus a separate executor line from instruction_user_name; any other typeshow
			// leaves the name text unchanged.
			if("obtain".equals(typeshow)){
				holder.name.setText("发令人：" + bean.user_name);
			}
			if("hadsend".equals(typeshow)){
				holder.name.setText("执行人："+bean.user_name);
			}
			if("lookban".equals(typeshow)){
				holder.zhixingren.setVisibility(View.VISIBLE);
				holder.name.setText("发令人："+bean.user_name);
				holder.zhixingren.setText("执行人："+bean.instruction_user_name);
			}
			holder.context.setText("指令内容："+bean.instruction_con);
			holder.date.setText(bean.add_time);
			holder.date_jiezhi.setText(bean.by_the_time);
			holder.state.setText(bean.status);
		}
		if(type == 2){
			holder.name.setText(bean.cat_name);
			// When checkbox is true the marker appears and the name list is rebuilt;
			// removeAllViews comes first because a recycled row would otherwise stack new names
			// onto old ones.
			if(bean.checkbox == true){
				holder.person_position_yes.setVisibility(View.VISIBLE);
				holder.person_positionLayout.removeAllViews();
				List<Map<String, Object>> listm = bean.listm;	
			      // Each map adds two children, a 1-pixel full-width grey divider with 5 top and
			      // 10 bottom margin, then its "name" as 14sp grey text, so three entries give six
			      // children; each map needs a non-null "name".
			      for (int i = 0; i < listm.size(); i++) {
			    	  TextView tv = new TextView(context);
			    	  tv.setText(listm.get(i).get("name").toString());
			    	  tv.setTextColor(Color.parseColor("#666666"));
			    	  tv.setTextSize(14);
			    	  View view = new View(context);
			    	  view.setBackgroundColor(Color.parseColor("#dddddd"));
			    	  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			    			  LinearLayout.LayoutParams.MATCH_PARENT, 1);
			    	  params.setMargins(0, 5, 0, 10);
			    	  holder.person_positionLayout.addView(view, params);
			    	  holder.person_positionLayout.addView(tv);
	            }
			}else{
				// Unchecked rows hide the marker and clear any names left from a recycled row.
				holder.person_position_yes.setVisibility(View.GONE);
				holder.person_positionLayout.removeAllViews();
			}
			
		}
		if(type==3){
			holder.comment_name.setText(bean.pinglun_name);
			holder.comment_content.setText(bean.commentaries);
			holder.comment_time.setText(bean.add_time);
			holder.comment_rating.setText(bean.fractions);
		}
		// Search rows read the same user_name, add_time, status and instruction_con fields that
		// type 1 uses.
		if(type==4){
			holder.name_search.setText(bean.user_name);
			holder.date_search.setText(bean.add_time);
			holder.banli_search.setText(bean.status);
			holder.context_search.setText(bean.instruction_con);
		}
		
		return convertView;
	}
}
