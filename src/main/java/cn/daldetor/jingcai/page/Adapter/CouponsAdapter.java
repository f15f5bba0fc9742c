/*
 * Lists the user's red envelopes or gift vouchers from UcCouponsBean rows. type picks between
 * them: 1 uses uc_couponsitem, and any other value uses uc_couponsitem2. getView inflates the
 * matching layout, fills the texts and toggles status markers and buttons by the bean's status
 * string. The use buttons set the static AddressData.Store_id and open PersonalStoreActivity. The
 * red-envelope share button builds a login link carrying uid and bonus_id and passes it to
 * ShareUtil. onDateChange swaps the list, user and type together and redraws.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.Bean.UcCouponsBean;
import cn.daldetor.jingcai.page.PersonalStoreActivity;
import cn.daldetor.jingcai.page.usercenter.ShareUtil;

import java.util.List;

/**
 * 红包 Adapter
 */
public class CouponsAdapter extends BaseAdapter{

	private List<UcCouponsBean> mlist;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * 1 means red envelopes and other values mean gift vouchers; it decides both the inflated
	 * layout and which holder fields are filled.
	 */
	private int type;
	/**
	 * uid goes into the share link and uName into the share title.
	 */
	private String uid,uName;

	public CouponsAdapter(Context context,List<UcCouponsBean> mlist,String userId,String userName,int type){
		this.mInflater = LayoutInflater.from(context);
		this.mContext=context;
		this.mlist=mlist;
		this.uid =userId;
		this.uName=userName;
		this.type=type;
	}

	/**
	 * Replaces all four inputs at once, so a change of type switches every row's layout on the
	 * next redraw.
	 */
	public void onDateChange(List<UcCouponsBean> mlist,String userId,String userName,int type){
		this.mlist=mlist;
		this.uid=userId;
		this.uName=userName;
		this.type=type;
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

	@Override
	public int getViewTypeCount() {
		// Two view types keep separate recycle pools, one for each layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Every row gets the same view type, taken from the adapter-wide type: 0 for type 1 and 1
		// otherwise. After onDateChange switches type, the ListView therefore hands getView only
		// recycled rows of the matching layout.
		return type==1 ? 0 : 1;
	}
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();	
			// Which holder fields are filled depends on the layout, and the other layout's fields
			// stay null, so the bind code below must branch on type the same way.
			if(type==1){
				convertView = mInflater.inflate(R.layout.uc_couponsitem, null);
				viewHolder.coupons_sn=(TextView)convertView.findViewById(R.id.coupons_sn);
				viewHolder.coupons_money=(TextView)convertView.findViewById(R.id.coupons_money);
				viewHolder.coupons_name=(TextView)convertView.findViewById(R.id.coupons_name);
				viewHolder.coupons_min=(TextView)convertView.findViewById(R.id.coupons_min);
				viewHolder.coupons_date=(TextView)convertView.findViewById(R.id.coupons_date);
				viewHolder.coupons_source=(TextView)convertView.findViewById(R.id.coupons_source);
				viewHolder.coupons_share=(TextView)convertView.findViewById(R.id.coupons_share);
				viewHolder.coupons_share_s=(TextView)convertView.findViewById(R.id.coupons_share_s);
				viewHolder.coupons_gouse=(TextView)convertView.findViewById(R.id.coupons_gouse);
				viewHolder.coupons_use=(TextView)convertView.findViewById(R.id.coupons_use);
				viewHolder.coupons_guoqi=(TextView)convertView.findViewById(R.id.coupons_guoqi);
			}else{
				convertView = mInflater.inflate(R.layout.uc_couponsitem2, null);
				viewHolder.gift_giftNum=(TextView)convertView.findViewById(R.id.gift_giftNum);
				viewHolder.gift_giftName=(TextView)convertView.findViewById(R.id.gift_giftName);
				viewHolder.gift_coupons_id=(TextView)convertView.findViewById(R.id.gift_coupons_id);
				viewHolder.gift_gift_stemp=(TextView)convertView.findViewById(R.id.gift_gift_stemp);
				// The gift layout's end-date view and expired view are stored in coupons_date and
				// coupons_guoqi, so both layouts share those two holder fields.
				viewHolder.coupons_date=(TextView)convertView.findViewById(R.id.gift_endDate);
				viewHolder.gift_goUse=(TextView)convertView.findViewById(R.id.gift_goUse);
				viewHolder.gift_use=(TextView)convertView.findViewById(R.id.gift_use);
				viewHolder.coupons_guoqi=(TextView)convertView.findViewById(R.id.gift_guoqi);
				viewHolder.gift_shopName=(TextView)convertView.findViewById(R.id.gift_shopName);
				viewHolder.gift_act_name=(TextView)convertView.findViewById(R.id.gift_act_name);
			}
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// final so the click listeners below can capture this row's bean.
		final UcCouponsBean bean = mlist.get(position);

		if(type==1){
			viewHolder.coupons_sn.setText("红包序列号："+bean.bonus_sn);
			viewHolder.coupons_money.setText(bean.type_money);
			viewHolder.coupons_name.setText("红包名称："+bean.type_name);
			viewHolder.coupons_min.setText(bean.user_amount_name);
			viewHolder.coupons_date.setText("截止时间："+bean.use_enddate);
			viewHolder.coupons_source.setText(bean.bonus_source);
			// Each status branch sets all five views explicitly, because a recycled row may carry
			// another status's visibility. Unused shows the use and share buttons, used shows the
			// used mark, given-away shows the transferred mark, and any other value shows the
			// expired mark.
			if(bean.status.equals("未使用")){
				viewHolder.coupons_gouse.setVisibility(View.VISIBLE);
				viewHolder.coupons_share.setVisibility(View.VISIBLE);
				viewHolder.coupons_use.setVisibility(View.GONE);
				viewHolder.coupons_guoqi.setVisibility(View.GONE);
				viewHolder.coupons_share_s.setVisibility(View.GONE);
			}else if(bean.status.equals("已使用")){
				viewHolder.coupons_gouse.setVisibility(View.GONE);
				viewHolder.coupons_share.setVisibility(View.GONE);
				viewHolder.coupons_use.setVisibility(View.VISIBLE);
				viewHolder.coupons_guoqi.setVisibility(View.GONE);
				viewHolder.coupons_share_s.setVisibility(View.GONE);
			}else if(bean.status.equals("已转赠")){
				viewHolder.coupons_gouse.setVisibility(View.GONE);
				viewHolder.coupons_share.setVisibility(View.GONE);
				viewHolder.coupons_share_s.setVisibility(View.VISIBLE);
				viewHolder.coupons_use.setVisibility(View.GONE);
				viewHolder.coupons_guoqi.setVisibility(View.GONE);
			}else{
				viewHolder.coupons_gouse.setVisibility(View.GONE);
				viewHolder.coupons_share.setVisibility(View.GONE);
				viewHolder.coupons_use.setVisibility(View.GONE);
				viewHolder.coupons_share_s.setVisibility(View.GONE);
				viewHolder.coupons_guoqi.setVisibility(View.VISIBLE);
			}

			//去使用红包
			viewHolder.coupons_gouse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					// The store reaches PersonalStoreActivity through a static field rather than
					// the intent, so it must be set before startActivity.
					AddressData.Store_id=bean.supplier_id;
					intent.setClass(mContext, PersonalStoreActivity.class);
					mContext.startActivity(intent);
				}
			});
			//分享红包
			viewHolder.coupons_share.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					// The link points at the login page with type=1 and carries the giver's uid
					// and the envelope's bonus_id; e.g. uid 12 and bonus 34 produce
					// user_id=12&bouns_id=34.
					String url=AddressData.URLheadInfo+"index.php?m=default&c=user&a=login&type=1&user_id="+uid+"&bouns_id="+bean.bonus_id;
					String title=uName+"转赠给你一个红包";
					String content="点击领取现金红包！";
					new ShareUtil(mContext,title,content,url,bean.bouns_img, 1).share();
				}
			});
		}else{
			// The number and the unit are joined with no separator; e.g. gift_num "2" and
			// goods_type "pcs" show "2pcs".
			viewHolder.gift_giftNum.setText(bean.gift_num+bean.goods_type);
			viewHolder.gift_giftName.setText(bean.gift_name);
			viewHolder.gift_coupons_id.setText("赠品劵序号："+bean.coupons_id);
			viewHolder.gift_gift_stemp.setText("使用条件："+bean.gift_stemp);
			viewHolder.coupons_date.setText("截止时间："+bean.use_enddate);
			viewHolder.gift_shopName.setText(bean.suppliers_name);
			viewHolder.gift_act_name.setText("发放方式："+bean.act_name);
			// A gift has three outcomes: unused shows the use button, used shows the used mark,
			// and anything else shows the expired mark.
			if(bean.status.equals("未使用")){
				viewHolder.gift_goUse.setVisibility(View.VISIBLE);
				viewHolder.gift_use.setVisibility(View.GONE);
				viewHolder.coupons_guoqi.setVisibility(View.GONE);
			}else if(bean.status.equals("已使用")){
				viewHolder.gift_goUse.setVisibility(View.GONE);
				viewHolder.gift_use.setVisibility(View.VISIBLE);
				viewHolder.coupons_guoqi.setVisibility(View.GONE);
			}else{
				viewHolder.gift_goUse.setVisibility(View.GONE);
				viewHolder.gift_use.setVisibility(View.GONE);
				viewHolder.coupons_guoqi.setVisibility(View.VISIBLE);
			}
			//去使用赠品
			viewHolder.gift_goUse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					// Gift beans supply suppliers_id, while red envelopes use supplier_id.
					AddressData.Store_id=bean.suppliers_id;
					intent.setClass(mContext, PersonalStoreActivity.class);
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	/**
	 * One holder type serves both layouts; each instance has only its own layout's fields set.
	 */
	static class ViewHolder{
		public TextView coupons_sn,coupons_money,coupons_name,coupons_min,
		coupons_date,coupons_source,coupons_share,coupons_use,
		coupons_gouse,
		gift_giftNum,gift_giftName,gift_coupons_id,gift_gift_stemp,
		coupons_share_s,gift_goUse,gift_use,coupons_guoqi,gift_shopName,gift_act_name;
	}

}
