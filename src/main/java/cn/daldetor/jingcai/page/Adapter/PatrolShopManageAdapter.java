/*
 * Binds PatrloShopManageBean rows into list views, using one of four layouts picked by the integer
 * tag: patrol records (1, 5, 6, 8, 9), checkable items (2), goods with editable stock and price
 * plus a nested competitor list (3), and account changes (4, 7). Patrol rows start
 * PatrolShopManageDetails with a "source" extra that depends on tag. Goods rows write edits into
 * PatrolShopManageDetailsGoods.instance. Account rows rewrite a month header on
 * Distribution_NewCustomerItem.instance or TerminalCustomer.instance. The inner competeAdapter
 * renders one product's competitor rows and saves them through saveData, gated by the outer
 * editboo flag that all its instances share.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.PatrloShopManageBean;
import cn.daldetor.jingcai.page.SpAccountListview;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManage;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManageDetails;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManageDetailsGoods;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewCustomerItem;
import cn.daldetor.jingcai.page.usercenter.TerminalCustomer;

import java.util.List;

public class PatrolShopManageAdapter  extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<PatrloShopManageBean> mlist;
	/**
	 * Chooses both the layout inflated and the binding branch in getView; a recycled convertView's
	 * holder is taken as is, without checking which layout built it.
	 */
	private int tag;
	/**
	 * Compared with the first seven characters of change_time to decide whether the month header
	 * reads "本月"; only the second constructor sets it, so with the first one it stays null,
	 * equals(null) returns false, and the raw month prefix is always shown.
	 */
	private String time;
	/**
	 * 巡店:1/5/6/8/9  标记:2  商品:3  账户:4/7
	 * @param context
	 * @param list
	 * @param tag
	 */
	public PatrolShopManageAdapter(Context context, List<PatrloShopManageBean> list, int tag) {
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mlist=list;
		this.tag=tag;
	
	}
	/**
	 * 
	 * @param context
	 * @param list
	 * @param tag
	 * @param time  账户使用
	 */
	public PatrolShopManageAdapter(Context context, List<PatrloShopManageBean> list, int tag,String time) {
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mlist=list;
		this.tag=tag;
		this.time=time;
	
	}
	/**
	 * Keeps the caller's list reference rather than a copy, then notifyDataSetChanged makes the
	 * ListView call getView again for visible rows.
	 */
	public void onDateChange(List<PatrloShopManageBean> list, int tag) {
		this.mlist=list;
		this.tag=tag;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// mlist must be non-null here; a null list throws a NullPointerException on the first
		// layout pass.
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when rows are added or removed.
		return position;
	}
	/**
	 * Shared by every competeAdapter this adapter creates, because they are inner instances:
	 * binding the last competitor row of any list sets it true, clicking "[ + ]" sets it false,
	 * and competitor watchers write back only while it is true.
	 */
	private boolean editboo=false;
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A holder is built once per inflated view and stored as its tag; only the fields for the
		// current tag's layout are filled and the rest stay null.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// tag must be one of 1 to 9; for any other value no layout is inflated, convertView
			// stays null and setTag below throws a NullPointerException.
			if (this.tag==1 || this.tag==5 || this.tag==6 || this.tag==8 || this.tag==9) {
				convertView = mInflater.inflate(R.layout.ps_manage_itme, null);
				viewHolder.usernameLayout=(LinearLayout) convertView.findViewById(R.id.ps_manage_itme_usernameLayout);
				viewHolder.username = (TextView)convertView.findViewById(R.id.ps_manage_itme_username);
				viewHolder.addtime = (TextView)convertView.findViewById(R.id.ps_manage_itme_addtime);
				viewHolder.leavetime = (TextView)convertView.findViewById(R.id.ps_manage_itme_leavetime);
				viewHolder.address = (TextView)convertView.findViewById(R.id.ps_manage_itme_address);
				viewHolder.staus= (TextView)convertView.findViewById(R.id.ps_manage_itme_staus);//巡查状态
				viewHolder.result= (TextView)convertView.findViewById(R.id.ps_manage_itme_result);
				
				viewHolder.reach= (TextView)convertView.findViewById(R.id.ps_manage_itme_reach);
				viewHolder.reachTime= (TextView)convertView.findViewById(R.id.ps_manage_itme_reachTime);
				viewHolder.checkTime= (TextView)convertView.findViewById(R.id.ps_manage_itme_checkTime);
				viewHolder.check= (TextView)convertView.findViewById(R.id.ps_manage_itme_check);
				viewHolder.checkName= (TextView)convertView.findViewById(R.id.ps_manage_itme_checkName);//上级检核人
				viewHolder.changjiaName= (TextView)convertView.findViewById(R.id.ps_manage_itme_changjiaName);//厂家检核人
				viewHolder.editclick= (TextView)convertView.findViewById(R.id.ps_manage_itme_editclick);//编辑
				viewHolder.outshopclick= (TextView)convertView.findViewById(R.id.ps_manage_itme_outshopclick);//签退
				viewHolder.names= (TextView)convertView.findViewById(R.id.ps_manage_itme_names);//经销商/巡店人
			}if (this.tag==2) {
				convertView = mInflater.inflate(R.layout.findworker_projectitem, null);
				viewHolder.aimId = (CheckBox)convertView.findViewById(R.id.findworker_confirmproject_itemRB);
			}
            if (this.tag==3) {
            	convertView = mInflater.inflate(R.layout.pw_manage_goods_item, null);
            	viewHolder.goods_name= (TextView)convertView.findViewById(R.id.pw_manage_goods_itemName);
            	viewHolder.goods_Inbuy= (TextView)convertView.findViewById(R.id.pw_manage_goods_itemInbuy);
            	viewHolder.goods_sale= (TextView)convertView.findViewById(R.id.pw_manage_goods_itemsale);
            	viewHolder.goods_libnum= (TextView)convertView.findViewById(R.id.pw_manage_goods_itemlibnum);
            	
            	viewHolder.goods_nums= (EditText)convertView.findViewById(R.id.pw_manage_goods_itemlibnums);
            	viewHolder.goods_price= (TextView)convertView.findViewById(R.id.pw_manage_goods_itemprice);
            	viewHolder.goods_prices= (EditText)convertView.findViewById(R.id.pw_manage_goods_itemprices);
            	
            	viewHolder.goods_open= (LinearLayout)convertView.findViewById(R.id.pw_manage_goods_itemopenLayout);
            	viewHolder.goods_UP= (LinearLayout)convertView.findViewById(R.id.pw_manage_goods_itemUP);
            	viewHolder.goods_Down= (LinearLayout)convertView.findViewById(R.id.pw_manage_goods_itemUPDown);
            	
            	// Nested list that holds this product's competitor rows, driven by a
            	// competeAdapter built on each bind.
            	viewHolder.c_listview=(SpAccountListview)convertView.findViewById(R.id.ps_manmgeDetails_competegoods_listview);
            	
            }
            if (this.tag==4 || this.tag==7) {
            	convertView = mInflater.inflate(R.layout.accounts_item, null);
            	viewHolder.item_time= (TextView)convertView.findViewById(R.id.accounts_item_time);
            	viewHolder.item_moneyYES= (TextView)convertView.findViewById(R.id.accounts_item_moneyYES);
            	viewHolder.item_moneyNO= (TextView)convertView.findViewById(R.id.accounts_item_moneyNO);
            	viewHolder.item_integral= (TextView)convertView.findViewById(R.id.accounts_item_integral);
            	viewHolder.item_use_integral= (TextView)convertView.findViewById(R.id.accounts_item_use_integral);
            
            	viewHolder.accounts_item_why= (TextView)convertView.findViewById(R.id.accounts_item_why);
            }
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		final PatrloShopManageBean bean=mlist.get(position);
		if (this.tag==1 || this.tag==5 || this.tag==6 || this.tag==8 || this.tag==9) {
			viewHolder.addtime.setText(bean.add_time);//添加时间
			viewHolder.address.setText(bean.sign_in_address);//签到地点
			viewHolder.leavetime.setText(bean.leave_time);//离开时间
			viewHolder.staus.setText(bean.status);//状态
			viewHolder.result.setText(bean.xun_result);//巡检结果
		
			viewHolder.username.setText(bean.user_name);//用户名
			
			// Tags 1 and 8 hide both buttons when mTypeFF is not "F身份" and mTypes is not "0";
			// otherwise status_name decides. Example: tag 1, mTypeFF "X", mTypes "2" hides them;
			// tag 5 skips the test through short-circuiting, so those fields may be null only for
			// tags other than 1 and 8.
			boolean boo=true;
			if ((this.tag==1|| this.tag==8) && !bean.mTypeFF.equals("F身份") && !bean.mTypes.equals("0")) {
				viewHolder.editclick.setVisibility(View.GONE);
	            viewHolder.outshopclick.setVisibility(View.GONE);
				boo=false;
			}
			if (boo) {
				// contains matches "1" anywhere, so a status_name of "10" hides the buttons as
				// well; both branches set visibility, so a recycled row never keeps the previous
				// row's state.
				if (bean.status_name.contains("1")) {
					viewHolder.editclick.setVisibility(View.GONE);
		            viewHolder.outshopclick.setVisibility(View.GONE);
            	}else{
            		viewHolder.editclick.setVisibility(View.VISIBLE);
		            viewHolder.outshopclick.setVisibility(View.VISIBLE);
            	}
			}
            // names is only ever made visible, never hidden, so for tags 1, 5 and 6 its visibility
            // comes from the layout.
            if (this.tag==8) {
            	viewHolder.names.setVisibility(View.VISIBLE);
            	viewHolder.names.setText("经销商："+bean.supplier_name);
            }
            // For tag 9 the top name is replaced by shop_user_name and the patrol user moves to
            // the names line.
            if (this.tag==9) {
            	viewHolder.names.setVisibility(View.VISIBLE);
            	viewHolder.username.setText(bean.shop_user_name);
            	viewHolder.names.setText("巡店人："+bean.user_name);
            }
			
            viewHolder.checkName.setText("上级检核人："+bean.superior_user_name);
            viewHolder.changjiaName.setText("厂家检核人："+bean.supplier_user_name);
            viewHolder.check.setText(bean.is_true);
            viewHolder.reach.setText(bean.is_check);
            viewHolder.reachTime.setText(bean.comment_time);
            viewHolder.checkTime.setText(bean.superior_time);
           
            
            // user_name must be non-null; the literal "no" hides the whole username row.
            if (bean.user_name.equals("no")) {
            	viewHolder.usernameLayout.setVisibility(View.GONE);
            }else {
            	viewHolder.usernameLayout.setVisibility(View.VISIBLE);
            }
            
			// The listener is set again on every bind, so it captures this row's position and bean
			// instead of those of the row that first used the view.
			viewHolder.editclick.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For tags 5 and 8 the clicked position is recorded in
					// PatrolShopManage.instance with kind 1 or 2 before the details screen opens;
					// that instance must already be set.
					if (PatrolShopManageAdapter.this.tag==5) {
						PatrolShopManage.instance.tagArrly(1, position);
					}
					if (PatrolShopManageAdapter.this.tag==8) {
						PatrolShopManage.instance.tagArrly(2, position);
					}
					Intent intent=new Intent(mContext,PatrolShopManageDetails.class);
					// source is "编辑" for tag 1, "终端巡店编辑" for tag 6, and "编辑_巡店管理" for tags 5, 8
					// and 9.
					if (PatrolShopManageAdapter.this.tag==1) {
						intent.putExtra("source", "编辑");
					}else if(PatrolShopManageAdapter.this.tag==6){
						intent.putExtra("source", "终端巡店编辑");
					}else{
						intent.putExtra("source", "编辑_巡店管理");
					}
					intent.putExtra("id", bean.id);
					intent.putExtra("shop_user_id", bean.shop_user_id);
					intent.putExtra("sUid", bean.sUid);
					mContext.startActivity(intent);
				}
			});
		
			// Same flow as edit, but the source extra selects sign-out: "签退" for tag 1, "终端巡店签退"
			// for tag 6, and "签退_巡店管理" otherwise.
			viewHolder.outshopclick.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (PatrolShopManageAdapter.this.tag==5) {
						PatrolShopManage.instance.tagArrly(1,position);
					}
					if (PatrolShopManageAdapter.this.tag==8) {
						PatrolShopManage.instance.tagArrly(2,position);
					}
					Intent intent=new Intent(mContext,PatrolShopManageDetails.class);
					if (PatrolShopManageAdapter.this.tag==1) {
						intent.putExtra("source", "签退");
					}else if(PatrolShopManageAdapter.this.tag==6){
						intent.putExtra("source", "终端巡店签退");
					}else {
						intent.putExtra("source", "签退_巡店管理");
					}
					intent.putExtra("id", bean.id);
					intent.putExtra("shop_user_id", bean.shop_user_id);
					intent.putExtra("sUid", bean.sUid);
					mContext.startActivity(intent);
				}
			});
		}
		
		if (this.tag==2) {
			viewHolder.aimId.setText(bean.name);
			// Both branches set the state so a recycled checkbox does not keep the previous row's
			// check.
			if (bean.check) {
				viewHolder.aimId.setChecked(true);
			}else {
				viewHolder.aimId.setChecked(false);
			}
		}
		if (this.tag==3) {
			viewHolder.goods_name.setText(bean.name);
			viewHolder.goods_Inbuy.setText(bean.caigou_number);
			viewHolder.goods_sale.setText(bean.sell_number);
			viewHolder.goods_libnum.setText(bean.repertory_number);
			
			// Watchers are detached before setText; otherwise the programmatic text would fire the
			// old watcher, which still holds an earlier row's position, and overwrite that row's
			// goodsArray entry.
			viewHolder.goods_nums.removeTextChangedListener(viewHolder.numsWatcher);
			viewHolder.goods_prices.removeTextChangedListener(viewHolder.pricesWatcher);
			viewHolder.goods_nums.setText(bean.real_repertory);
			viewHolder.goods_price.setText(bean.sell_price);
			viewHolder.goods_prices.setText(bean.real_price);
			
			
			// Each competeAdapter is given its own product's goodsEditBoo.
			viewHolder.goods_nums.setEnabled(bean.goodsEditBoo);//产品是否可编辑
			viewHolder.goods_prices.setEnabled(bean.goodsEditBoo);
			/**
			 * 竞品数据
			 */
			competeAdapter adapter=new competeAdapter(mContext, bean.c_listBean,bean.goods_id);
			adapter.editable=bean.goodsEditBoo;
			viewHolder.c_listview.setAdapter(adapter);
		
			// Final copy so the focus listeners below can reach this holder.
			final ViewHolder holder=viewHolder;
			//获得焦点时监听输入
			viewHolder.goods_nums.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					final ViewHolder viewHolder2=holder;
					viewHolder2.goods_nums.removeTextChangedListener(viewHolder2.numsWatcher);
					viewHolder2.numsWatcher=new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start,int before, int count) {
						}
						@Override
						public void beforeTextChanged(CharSequence s, int start,int count, int after) {
						}
						@Override
						public void afterTextChanged(Editable s) {
							// The bound position may be stale after the list shrinks, so writes
							// happen only while it is still in range; goodsArray must have a row
							// for position with at least three columns.
							if (position<mlist.size()) {
								// The other field is read at the moment of the edit, so each write
								// stores a full triple of goods_id, quantity and price and passes
								// both values to setChangeUp with mode 0.
								String price=viewHolder2.goods_prices.getText().toString();
								PatrolShopManageDetailsGoods.instance.goodsArray[position][0]=bean.goods_id;
								PatrolShopManageDetailsGoods.instance.goodsArray[position][1]=s.toString();
								PatrolShopManageDetailsGoods.instance.goodsArray[position][2]=price;
								mlist.get(position).real_repertory=s.toString();
								PatrolShopManageDetailsGoods.instance.setChangeUp(0, position, false,s.toString(),price);
							}
						}
					};
					viewHolder2.goods_nums.addTextChangedListener(viewHolder2.numsWatcher);
				}
			}
		});
		//获得焦点时监听输入
		viewHolder.goods_prices.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					final ViewHolder viewHolder2=holder;
					viewHolder2.goods_prices.removeTextChangedListener(viewHolder2.pricesWatcher);
					viewHolder2.pricesWatcher=new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start,int before, int count) {
						}
						@Override
						public void beforeTextChanged(CharSequence s, int start,int count, int after) {
						}
						@Override
						public void afterTextChanged(Editable s) {
							// Same range guard as the quantity watcher, since position comes from
							// the bind that installed this watcher.
							if (position<mlist.size()) {
								String number=viewHolder2.goods_nums.getText().toString();
								PatrolShopManageDetailsGoods.instance.goodsArray[position][0]=bean.goods_id;
								PatrolShopManageDetailsGoods.instance.goodsArray[position][1]=number;
								PatrolShopManageDetailsGoods.instance.goodsArray[position][2]=s.toString();
								mlist.get(position).real_price=s.toString();
								PatrolShopManageDetailsGoods.instance.setChangeUp(0, position, false,number,s.toString());
							}
						}
					};
					viewHolder2.goods_prices.addTextChangedListener(viewHolder2.pricesWatcher);
				}
			}
		});
		
		
			// A false check shows only the Down bar; true shows the Up bar and the open area, and
			// both branches set visibility for recycled views.
			if (!bean.check) {
				viewHolder.goods_UP.setVisibility(View.GONE);
				viewHolder.goods_open.setVisibility(View.GONE);
				viewHolder.goods_Down.setVisibility(View.VISIBLE);
			}else {
				viewHolder.goods_UP.setVisibility(View.VISIBLE);
				viewHolder.goods_open.setVisibility(View.VISIBLE);
				viewHolder.goods_Down.setVisibility(View.GONE);
			}
			// Up passes false and Down passes true to setChangeUp with mode 1 and no values, for
			// this row's position.
			viewHolder.goods_UP.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PatrolShopManageDetailsGoods.instance.setChangeUp(1, position, false,null,null);
				}
			});
			viewHolder.goods_Down.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PatrolShopManageDetailsGoods.instance.setChangeUp(1, position, true,null,null);
				}
			});
		}
		// Account rows fill the values, then recompute the host screen's month header on every
		// bind.
		if (this.tag==4 || this.tag==7) {
			viewHolder.item_time.setText(bean.change_time);
			viewHolder.item_moneyYES.setText(bean.user_money);
			viewHolder.item_moneyNO.setText(bean.frozen_money);
			viewHolder.item_integral.setText(bean.rank_points);
			viewHolder.item_use_integral.setText(bean.pay_points);
			viewHolder.accounts_item_why.setText("账户变动原因："+bean.change_desc);
			
			/**
			 * 获取最上面的时间
			 */
			if (this.tag==4) {
				// Picks the row whose month labels the header from the host list's visible range.
				// first 0 uses item 0; first equal to last uses first; otherwise first+1 if it
				// exists, else first. Example: first 3, last 8, size 20 gives item 4.
				int first=Distribution_NewCustomerItem.instance.couponsitem_accounts_listview.getFirstVisiblePosition();
				int last=Distribution_NewCustomerItem.instance.couponsitem_accounts_listview.getLastVisiblePosition();
				String editTime="";
				
				if (first==0) {
					// substring(0, 7) needs change_time to have at least seven characters, or it
					// throws StringIndexOutOfBoundsException.
					editTime=mlist.get(0).change_time.substring(0, 7);
				}else if (first==last) {
					editTime=mlist.get(first).change_time.substring(0, 7);
				}else {
					if (first+1 < mlist.size()) {
						editTime=mlist.get(first+1).change_time.substring(0, 7);
					}else{
						editTime=mlist.get(first).change_time.substring(0, 7);
					}
				}
				// A match with time shows "本月"; otherwise the seven-character prefix itself is
				// shown.
				if (editTime.equals(time)) {
					Distribution_NewCustomerItem.instance.couponsitem_accounts_month.setText("本月");
				}else {
					Distribution_NewCustomerItem.instance.couponsitem_accounts_month.setText(editTime);
				}
			}else {
				// Tag 7 runs the same selection against TerminalCustomer.instance, which must
				// already be set.
				int first=TerminalCustomer.instance.couponsitem_accounts_listview.getFirstVisiblePosition();
				int last=TerminalCustomer.instance.couponsitem_accounts_listview.getLastVisiblePosition();
				String editTime="";
				
				if (first==0) {
					editTime=mlist.get(0).change_time.substring(0, 7);
				}else if (first==last) {
					editTime=mlist.get(first).change_time.substring(0, 7);
				}else {
					if (first+1 < mlist.size()) {
						editTime=mlist.get(first+1).change_time.substring(0, 7);
					}else{
						editTime=mlist.get(first).change_time.substring(0, 7);
					}
				}
				if (editTime.equals(time)) {
					TerminalCustomer.instance.couponsitem_accounts_month.setText("本月");
				}else {
					TerminalCustomer.instance.couponsitem_accounts_month.setText(editTime);
				}
			
			}
			
			
		}
			
		return convertView;
	}
	/**
	 * One holder type serves all four layouts; the watcher fields keep the current listeners so
	 * getView can detach them before rebinding.
	 */
	static class ViewHolder {
		public TextView username;
		public TextView addtime;
		public TextView leavetime;
		public TextView address;
		public TextView staus;//状态
		
		public TextView result;
		public CheckBox aimId;
		
		public TextView goods_name;
		public TextView goods_Inbuy;
		public TextView goods_sale;
		public TextView goods_libnum;
		public EditText goods_nums;
		public TextView goods_price;
		public EditText goods_prices;
		public TextWatcher numsWatcher;
		public TextWatcher pricesWatcher;
		
		public LinearLayout goods_open;
		public LinearLayout goods_UP;
		public LinearLayout goods_Down;
		
		public TextView keyword;
		
		//竞品数据
		public SpAccountListview c_listview;
		public EditText c_name;
		public EditText c_price;
		public EditText c_libnum;
		public EditText c_sale;
		
		
		//账户信息
		public TextView item_time;
		public TextView item_moneyYES;
		public TextView item_moneyNO;
		public TextView item_integral;
		public TextView item_use_integral;
		
		public TextView accounts_item_why;//原因
		
		public LinearLayout checkLayout;
		public TextView check;
		public TextView reach;
		public TextView reachTime;
		public TextView checkTime;
		public TextView checkName;//上级检核人
		public TextView changjiaName;//厂家检核人
		
		public TextView editclick;//编辑
		public TextView outshopclick;//签退
		
		public TextView names;//经销商
		
		public LinearLayout usernameLayout;//workder隐藏和显示
	}
	/**
	 * 竞品数据适配器   包含内部类
	 *
	 */
	public class competeAdapter  extends BaseAdapter{
		private LayoutInflater mInflater;
		private Context mContext;
		private List<PatrloShopManageBean> c_list;
		/**
		 * Stamped onto every competitor bean written by a watcher, tying it to the owning product.
		 */
		private String goodsid;
		/**
		 * Defaults to true; the outer adapter overwrites it right after construction and before
		 * setAdapter.
		 */
		private boolean editable=true;
		public competeAdapter(Context context, List<PatrloShopManageBean> list,String id) {
			mInflater = LayoutInflater.from(context);
			this.mContext = context;
			this.c_list=list;
			this.goodsid=id;
		}
		/**
		 * Replaces the list and refreshes the rows; competeGoodsData passes the same list it just
		 * changed.
		 */
		public void onDateChange(List<PatrloShopManageBean> list) {
			this.c_list=list;
			this.notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return c_list.size();
		}
		@Override
		public Object getItem(int position) {
			return c_list.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolders viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolders();
				convertView = mInflater.inflate(R.layout.pw_manage_goodsdetails_item, null);
				
				viewHolder.add= (TextView)convertView.findViewById(R.id.goodsdetails_item_add);
				viewHolder.c_name= (EditText)convertView.findViewById(R.id.goodsdetails_item_name);
				viewHolder.c_price= (EditText)convertView.findViewById(R.id.goodsdetails_item_price);
				viewHolder.c_libnum= (EditText)convertView.findViewById(R.id.goodsdetails_item_libnum);
				viewHolder.c_sale= (EditText)convertView.findViewById(R.id.goodsdetails_item_sale);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolders)convertView.getTag();
			}
			final PatrloShopManageBean bean=c_list.get(position);
			// Detaches the previous watchers before setText so filling a recycled row cannot write
			// its new text into the position the old watcher captured.
			viewHolder.c_name.removeTextChangedListener(viewHolder.nameWatcher);
			viewHolder.c_price.removeTextChangedListener(viewHolder.priceWatcher);
			viewHolder.c_libnum.removeTextChangedListener(viewHolder.libnumWatcher);
			viewHolder.c_sale.removeTextChangedListener(viewHolder.saleWatcher);
			
			// Fields follow the owning product's editability, so a recycled competitor row is
			// enabled again for an editable product.
			viewHolder.add.setEnabled(editable);
			viewHolder.c_name.setEnabled(editable);
			viewHolder.c_price.setEnabled(editable);
			viewHolder.c_libnum.setEnabled(editable);
			viewHolder.c_sale.setEnabled(editable);
			viewHolder.c_name.setText(bean.name); 
			viewHolder.c_price.setText(bean.price); 
			viewHolder.c_libnum.setText(bean.libnum); 
			viewHolder.c_sale.setText(bean.sale); 
			
			// Reaching the last row turns writes back on. Example: with three competitors, binding
			// position 2 sets editboo to true, and because the flag is shared this affects every
			// product's competitor list.
			if (c_list.size()-1==position) {
				editboo=true;
			}
			
			final ViewHolders holders=viewHolder;
			//获得焦点时监听输入 名称
			viewHolder.c_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						final ViewHolders viewHolder2=holders;
						viewHolder2.c_name.removeTextChangedListener(viewHolder2.nameWatcher);
						// Same pattern as the goods fields: the watcher is replaced on focus and
						// captures this row's position.
						viewHolder2.nameWatcher=new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s, int start,int before, int count) {
							}
							@Override
							public void beforeTextChanged(CharSequence s, int start,int count, int after) {
							}
							@Override
							public void afterTextChanged(Editable s) {
								// Only the name watcher catches exceptions; they are printed and
								// dropped, so any fields already assigned stay changed even if
								// saveData is not reached.
								try {
									if (editboo) {
										if (position<c_list.size()) {
											// All four fields are copied from the row's current
											// text, not just the edited one, and the whole list is
											// handed to saveData.
											c_list.get(position).goods_id=goodsid;
											c_list.get(position).name=s.toString();
											c_list.get(position).price=viewHolder2.c_price.getText().toString();
											c_list.get(position).libnum=viewHolder2.c_libnum.getText().toString();
											c_list.get(position).sale=viewHolder2.c_sale.getText().toString();
											PatrolShopManageDetailsGoods.instance.saveData(c_list);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						};
						viewHolder2.c_name.addTextChangedListener(viewHolder2.nameWatcher);
					}
				}
			});
			
			//焦点变化时监听输入 价格
			viewHolder.c_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Acts only when this holder's own price field gains focus.
					int id=v.getId();
					if (hasFocus && id==holders.c_price.getId()) {
						final ViewHolders viewHolder2=holders;
						viewHolder2.c_price.removeTextChangedListener(viewHolder2.priceWatcher);
						viewHolder2.priceWatcher=new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s, int start,int before, int count) {
							}
							@Override
							public void beforeTextChanged(CharSequence s, int start,int count, int after) {
							}
							@Override
							public void afterTextChanged(Editable s) {
								// Same write-back as the name watcher, but the price comes from
								// the edited text and there is no exception handling.
								if (editboo) {
									if (position<c_list.size()) {
										
										c_list.get(position).goods_id=goodsid;
										c_list.get(position).name=viewHolder2.c_name.getText().toString();
										c_list.get(position).price=s.toString();
										c_list.get(position).libnum=viewHolder2.c_libnum.getText().toString();
										c_list.get(position).sale=viewHolder2.c_sale.getText().toString();
										PatrolShopManageDetailsGoods.instance.saveData(c_list);
									}
								}
							}
						};
						viewHolder2.c_price.addTextChangedListener(viewHolder2.priceWatcher);
					}
				}
			});
			
			//焦点变化时监听输入 库存
			viewHolder.c_libnum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					int id=v.getId();
					if (hasFocus && id==holders.c_libnum.getId()) {
						final ViewHolders viewHolder2=holders;
						viewHolder2.c_libnum.removeTextChangedListener(viewHolder2.libnumWatcher);
						viewHolder2.libnumWatcher=new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s, int start,int before, int count) {
							}
							@Override
							public void beforeTextChanged(CharSequence s, int start,int count, int after) {
							}
							@Override
							public void afterTextChanged(Editable s) {
								// Writes the whole bean with the edited stock value, then saves
								// the list.
								if (editboo) {
									if (position<c_list.size()) {
										
										c_list.get(position).goods_id=goodsid;
										c_list.get(position).name=viewHolder2.c_name.getText().toString();
										c_list.get(position).price=viewHolder2.c_price.getText().toString();
										c_list.get(position).libnum=s.toString();
										c_list.get(position).sale=viewHolder2.c_sale.getText().toString();
										PatrolShopManageDetailsGoods.instance.saveData(c_list);
									}
								}
							}
						};
						viewHolder2.c_libnum.addTextChangedListener(viewHolder2.libnumWatcher);
					}
				}
			});
			
			//焦点变化时监听输入  销量
			viewHolder.c_sale.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					int id=v.getId();
					if (hasFocus && id==holders.c_sale.getId()) {
						final ViewHolders viewHolder2=holders;
						viewHolder2.c_sale.removeTextChangedListener(viewHolder2.saleWatcher);
						viewHolder2.saleWatcher=new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s, int start,int before, int count) {
							}
							@Override
							public void beforeTextChanged(CharSequence s, int start,int count, int after) {
							}
							@Override
							public void afterTextChanged(Editable s) {
								// Writes the whole bean with the edited sales value, then saves
								// the list.
								if (editboo) {
									if (position<c_list.size()) {
										
										c_list.get(position).goods_id=goodsid;
										c_list.get(position).name=viewHolder2.c_name.getText().toString();
										c_list.get(position).price=viewHolder2.c_price.getText().toString();
										c_list.get(position).libnum=viewHolder2.c_libnum.getText().toString();
										c_list.get(position).sale=s.toString();
										PatrolShopManageDetailsGoods.instance.saveData(c_list);
									}
								}
							}
						};
						viewHolder2.c_sale.addTextChangedListener(viewHolder2.saleWatcher);
					}
				}
			});
			
			// bean.position is the list size at the time the bean was added, not its current
			// index. Example: beans 0, 1, 2; removing index 1 leaves 0 and 2, and a new add gets 2
			// again.
			if (bean.position==0) {
				viewHolder.add.setText("[ + ]");
			}else {
				viewHolder.add.setText("[ - ]");
			}
			viewHolder.add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// editboo is cleared before adding so rebinding cannot write stale text; it is
					// set again once the new last row is bound.
					if (bean.position==0) {
						editboo=false;
						competeGoodsData(1, -1);
					}else {
						competeGoodsData(0, position);
					}
				}
			});
			
			return convertView;
		}
	
		/**
		 * 竞品数据操作
		 * @param tag 1添加
		 * @param pos 要删除的位置，-1或0不删除
		 */
		public void competeGoodsData(int tag,int pos) {
			
			if (tag==1) {//添加
				PatrloShopManageBean bean=new PatrloShopManageBean();
				bean.position=c_list.size();
				
				bean.name="";
				bean.price="";
				bean.libnum="";
				bean.sale="";
				bean.goods_id="";
				c_list.add(bean);
			}
			
			if (pos!=-1) {
				if (pos!=0) {
					c_list.remove(pos);
				}
			}
			onDateChange(c_list);
			
		}
		
		
		/**
		 * Keeps each field's current watcher so it can be detached before the view is refilled.
		 */
		class ViewHolders{
			
			public TextView add;
			public TextWatcher nameWatcher;
			public TextWatcher priceWatcher;
			public TextWatcher libnumWatcher;
			public TextWatcher saleWatcher;
			public EditText c_name;
			public EditText c_price;
			public EditText c_libnum;
			public EditText c_sale;
		}
	}	
	
}
