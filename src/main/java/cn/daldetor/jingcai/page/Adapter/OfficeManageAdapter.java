/*
 * Shows one of two row layouts, chosen by type. Type 1 is a daily attendance record with two
 * groups of sign-in and sign-out fields. Types 2 and 3 are applications, and type 3 also shows the
 * applicant's name. getView inflates the layout for type once per row, caches its views in a
 * ViewHolder set as the tag, and rebinds text from OfficeManageBean on each call. type is fixed at
 * construction, so every recycled row already has the matching layout.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.OfficeManageBean;

import java.util.List;

public class OfficeManageAdapter extends BaseAdapter {
	private List<OfficeManageBean> mlist;
	private LayoutInflater mInflater;
	/**
	 * Must be 1, 2 or 3, because only those values inflate a layout in getView.
	 */
	private int type;
	/**
	 * Read only for type 1, where "1" hides the extra record block. The three-argument constructor
	 * leaves it null, and equals is called on it, so type 1 needs the four-argument constructor.
	 */
	private String attence_group;

	public OfficeManageAdapter(Context context,List<OfficeManageBean> mlist,int type) {
		mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.type = type;
	}
	
	public OfficeManageAdapter(Context context, List<OfficeManageBean> mlist,int type,String attence_group) {
		mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.type = type;
		this.attence_group=attence_group;
	}

	/**
	 * Stores the new list by reference and asks the list view to redraw.
	 */
	public void onChage(List<OfficeManageBean> mlist) {
		this.mlist = mlist;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return mlist.size();
	}

	public Object getItem(int position) {
		return mlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
    
	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {	
			if(convertView==null){	
				holder=new ViewHolder();
				// Type 1 looks up both sign-in and sign-out groups. Fields ending in 02 belong to
				// the second group.
				if(type==1){
					convertView=mInflater.inflate(R.layout.officesing_record, null);
					holder.office_time=(TextView)convertView.findViewById(R.id.officesing_record_time);//单天整体
					holder.office_singAddress=(TextView)convertView.findViewById(R.id.officesing_record_singAddress);
					holder.office_singstaus=(TextView)convertView.findViewById(R.id.officesing_record_singStaus);
					holder.office_singTime=(TextView)convertView.findViewById(R.id.officesing_record_singTime);
					holder.office_singExplain=(TextView)convertView.findViewById(R.id.officesing_record_singExplain);
					holder.office_singExplains=(TextView)convertView.findViewById(R.id.officesing_record_singExplains);
					holder.office_singOutAddress=(TextView)convertView.findViewById(R.id.officesing_record_singOutAddress);
					holder.office_singOutstaus=(TextView)convertView.findViewById(R.id.officesing_record_singOutStaus);
					holder.office_singOutTime=(TextView)convertView.findViewById(R.id.officesing_record_singOutTime);
					holder.office_singOutExplain=(TextView)convertView.findViewById(R.id.officesing_record_singOutExplain);
					holder.office_singOutExplains=(TextView)convertView.findViewById(R.id.officesing_record_singOutExplains);
					holder.officesing_record_layout = (LinearLayout)convertView.findViewById(R.id.officesing_record_layout);	
					
					holder.office_singAddress02=(TextView)convertView.findViewById(R.id.officesing_record_singAddress02);
					holder.office_singstaus02=(TextView)convertView.findViewById(R.id.officesing_record_singStaus02);
					holder.office_singTime02=(TextView)convertView.findViewById(R.id.officesing_record_singTime02);
					holder.office_singExplain02=(TextView)convertView.findViewById(R.id.officesing_record_singExplain02);
					holder.office_singOutAddress02=(TextView)convertView.findViewById(R.id.officesing_record_singOutAddress02);
					holder.office_singOutstaus02=(TextView)convertView.findViewById(R.id.officesing_record_singOutStaus02);
					holder.office_singOutTime02=(TextView)convertView.findViewById(R.id.officesing_record_singOutTime02);
					holder.office_singOutExplain02=(TextView)convertView.findViewById(R.id.officesing_record_singOutExplain02);
				}
				// Types 2 and 3 share one layout. The applicant-name view is looked up for both,
				// but only type 3 fills it.
				if(type==2||type==3){
					convertView=mInflater.inflate(R.layout.office_myapply, null);
					holder.office_applyTime=(TextView)convertView.findViewById(R.id.officemanage_applyItem_time);
					holder.office_applyTimeAdd=(TextView)convertView.findViewById(R.id.officemanage_applyItem_applytime);
					holder.office_applyReason=(TextView)convertView.findViewById(R.id.officemanage_applyItem_reason);
					holder.office_applyStaus=(TextView)convertView.findViewById(R.id.officemanage_applyItem_staus);
					holder.office_applyDayNum=(TextView)convertView.findViewById(R.id.officemanage_applyItem_dayNum);
					holder.office_applyReasonName=(TextView)convertView.findViewById(R.id.officemanage_applyItem_reasonName);
					
					holder.applyItem_name=(TextView)convertView.findViewById(R.id.officemanage_applyItem_name);
				}
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			final OfficeManageBean bean=mlist.get(position);
			if(type==1){
				// attence_group is the same for every row, so hiding the block with no else branch
				// keeps all rows consistent.
				if (attence_group.equals("1")) {
					holder.officesing_record_layout.setVisibility(View.GONE);
				}
			    holder.office_time.setText(bean.year_months_day);
			    // The literal text "null", the empty string and null all count as no address. In
			    // that case only the bare sign-in label and the bare note label show, and
			    // instruction1 is dropped even if it is set.
			    if(!"null".equals(bean.daka_address)&&!"".equals(bean.daka_address)&&bean.daka_address != null){
			    	holder.office_singAddress.setText("签到："+bean.daka_address);
			    	holder.office_singExplain.setText("打卡说明:"+bean.instruction1);
			    }else{
				    holder.office_singAddress.setText("签到：");
				    holder.office_singExplain.setText("打卡说明:");
				}
			    // Status and time are set whatever the address check decided.
			    holder.office_singstaus.setText(bean.daka_status);
			    holder.office_singTime.setText(bean.daka_time);
			    
			    // The same rule applies to the sign-out address, which also decides whether
			    // instruction1_out is shown.
			    if(!"null".equals(bean.daka_address_out)&&!"".equals(bean.daka_address_out)&&bean.daka_address_out != null){
			    	holder.office_singOutAddress.setText("签退："+bean.daka_address_out);
			    	holder.office_singOutExplain.setText("打卡说明:"+bean.instruction1_out);
			    }else{
			    	holder.office_singOutAddress.setText("签退：");
			    	holder.office_singOutExplain.setText("打卡说明:");
				}
			    holder.office_singOutstaus.setText(bean.daka_status_out);
			    holder.office_singOutTime.setText(bean.daka_time_out);
			    
			    
			    // The second group follows the same rule with the 02 fields.
			    if(!"null".equals(bean.daka_address02)&&!"".equals(bean.daka_address02)&&bean.daka_address02 != null){
			    	holder.office_singAddress02.setText("签到："+bean.daka_address02);
			    	holder.office_singExplain02.setText("打卡说明:"+bean.instruction102);
			    }else{
				    holder.office_singAddress02.setText("签到：");
				    holder.office_singExplain02.setText("打卡说明:");
				}
			    holder.office_singstaus02.setText(bean.daka_status02);
			    holder.office_singTime02.setText(bean.daka_time02);
			    
			    if(!"null".equals(bean.daka_address_out02)&&!"".equals(bean.daka_address_out02)&&bean.daka_address_out02 != null){
			    	holder.office_singOutAddress02.setText("签退："+bean.daka_address_out02);
			    	holder.office_singOutExplain02.setText("打卡说明:"+bean.instruction1_out02);
			    }else{
			    	holder.office_singOutAddress02.setText("签退：");
			    	holder.office_singOutExplain02.setText("打卡说明:");
				}
			    holder.office_singOutstaus02.setText(bean.daka_status_out02);
			    holder.office_singOutTime02.setText(bean.daka_time_out02);
			}
			if(type==2||type==3){
				// The range is built as start, separator, end. String concatenation turns a null
				// field into the text "null".
				holder.office_applyTime.setText(bean.start_time+"至"+bean.end_time);
				holder.office_applyTimeAdd.setText(bean.apply_for_time);
				holder.office_applyReason.setText(bean.apply_for_content);
				holder.office_applyStaus.setText(bean.check_status);
				// Example: apply_for_day "2" is shown as 2 followed by the day suffix.
				holder.office_applyDayNum.setText(bean.apply_for_day+"天");
				holder.office_applyReasonName.setText(bean.leave_type_name);
			}
			if(type==3){
				// Type 2 leaves this view at the visibility the layout gives it. Type 3 forces it
				// visible and puts an applicant label before user_name.
				holder.applyItem_name.setVisibility(View.VISIBLE);
				holder.applyItem_name.setText("申请人："+bean.user_name);
			}
			return convertView;
		}

		static class ViewHolder {
			public LinearLayout officesing_record_layout;
			public TextView office_time;//单天整体
			/**直接接单签，迟到等的说明*/
			public TextView office_singExplains;//上班签到
			public TextView office_singOutExplains;//下班签到
			public TextView office_singExplain;//上班签到
			public TextView office_singOutExplain;//下班签到
			/**表现形式：迟到，早退无，正常，有些则自己写*/
			public TextView office_singstaus;
			public TextView office_singOutstaus;
			/**时间显示*/
			public TextView office_singTime;
			public TextView office_singOutTime;
			/**地址单位*/
			public TextView office_singAddress;
			public TextView office_singOutAddress;
			
			
			public TextView office_singExplain02;//上班签到
			public TextView office_singOutExplain02;//下班签到
			public TextView office_singstaus02;
			public TextView office_singOutstaus02;
			public TextView office_singTime02;   // 时间
			public TextView office_singOutTime02;
			public TextView office_singAddress02;   //  签到
			public TextView office_singOutAddress02;   //  签退
			
			
			public TextView office_applyTime;//至
			public TextView office_applyTimeAdd;//申请时间
			public TextView office_applyReason;//申请事由
			public TextView office_applyStaus;//状态
			public TextView office_applyDayNum;//天数
			public TextView office_applyReasonName;//申请类型
			
			public TextView applyItem_name;
		}
		/**
		 * Shared by all rows and reassigned on every getView call, so it is only meaningful inside
		 * getView.
		 */
		ViewHolder holder ;
}
