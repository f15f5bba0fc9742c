/*
 * Shows a list of WorkInfoBean rows whose layout and bindings depend on a mode number fixed when
 * the adapter is built. Modes 2 and 7 inflate the task-box row, modes 3, 5 and 6 the settlement
 * row, mode 4 the feedback row, and any other value the task-index row. getView first inflates or
 * reuses a row with its ViewHolder for that mode, then runs a second switch on the mode that loads
 * the head image, fills in text, and sets colours and click handlers. Mode 2 has no binding branch
 * of its own, so the final branch binds it. Clicks go to the static instances of
 * CollarTaskCenterExchange, CollarTaskCenterSettlement and VideoFragment, or start
 * PersonalStoreFenActivity, and the urls field carries a request URL from a row click to its
 * confirm dialog.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.comment.VideoFragment;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Bean.WorkInfoBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;
import cn.daldetor.jingcai.page.PersonalStoreFenActivity;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterExchange;
import cn.daldetor.jingcai.page.collarTask.CollarTaskCenterSettlement;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * One instance serves one mode for its whole life, so every row it creates uses the same layout
 * and holder shape.
 */
public class CollarTaskContentAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Held by reference, not copied; getCount and getView read it directly, so it must be
	 * non-null, and changes made elsewhere only show after notifyDataSetChanged.
	 */
	private List<WorkInfoBean> mlist;
	private Context mContext;
	/**
	 * Mode selector, assigned only in the constructor; because it never changes, any convertView
	 * handed back by the list was inflated by this same mode and its tag is a matching ViewHolder.
	 */
	private int num;
	/**
	 * Request URL written by the delete or complain click in mode 7 and read later by that
	 * dialog's confirm handler; all rows share this one field, so it holds the URL of the icon
	 * tapped most recently.
	 */
	private String urls;

	public CollarTaskContentAdapter(Context context,
			List<WorkInfoBean> infobeans, int num) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = infobeans;
		this.mContext = context;
		this.num = num;
	}

	/**
	 * Replaces the list reference and asks attached views to redraw; passing null would make the
	 * next getCount throw NullPointerException.
	 */
	public void onDateChange(List<WorkInfoBean> infobeans) {
		mlist = infobeans;
		this.notifyDataSetChanged();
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
		// The position doubles as the id, so ids shift when onDateChange supplies a list in a
		// different order.
		return position;
	}

	/**
	 * Rows are inflated with a null parent, so the root layout parameters from the XML are not
	 * applied; the lint warnings for that and for the holder check are suppressed.
	 */
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every branch below assigns holder on both the inflate path and the reuse path, so it is
		// non-null by the time the bean is bound.
		ViewHolder holder = null;

		// Task-box mode: reuses the holder stored in the tag, or inflates the task-box row and
		// looks up its views once.
		if (num == 2) {// 任务盒
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.collartask_taskbox_item,
						null);
				holder.worklistImg = (ImageView) convertView
						.findViewById(R.id.collartasklisttaskboxImg);
				holder.worklistName = (TextView) convertView
						.findViewById(R.id.collartasklisttaskboxName);
				holder.worklist_endTime = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_endTime);
				holder.worklist_type = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_type);
				holder.worklistname = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_name);
				holder.worklistnameTV = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_nameTV);
				holder.worklist_priceT = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_priceT);
				holder.worklist_price = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_price);
				holder.worklist_complete = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_complete);
				
				holder.worklist_completeLL = (LinearLayout) convertView
						.findViewById(R.id.collartasklisttaskbox_completeLL);
			
				// Storing the holder as the view's tag lets a recycled row skip all findViewById
				// lookups on its next bind.
				convertView.setTag(holder);
			}
		} else if (num == 3) {// 结算
			// Settlement row; modes 5 and 6 repeat exactly these lookups, so all three modes have
			// the same holder fields available.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.collartask_settlement_item, null);
				holder.worklistImg = (ImageView) convertView
						.findViewById(R.id.collartasklistSettlementImg);
				holder.tNames = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_names);
				holder.user_name = (TextView) convertView
						.findViewById(R.id.collartasklistSettlementNames);
				holder.worklistName = (TextView) convertView
						.findViewById(R.id.collartasklistSettlementName);
				holder.worklistSettlement_count = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_count);
				holder.worklistSettlement_money = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_money);
				holder.worklistSettlement_tv = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_tv);
				holder.WorkNumLayout = (LinearLayout) convertView
						.findViewById(R.id.collartasklistSettlementWorkNumLayout);
				holder.collartasklistSettlement_tvll = (LinearLayout) convertView
						.findViewById(R.id.collartasklistSettlement_tvll);
				holder.collartasklistSettlement_goods = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_goods);
				holder.collartasklistSettlement_goodsNum = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_goodsNum);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		} else if(num==4){//反馈
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.collartask_feedback_item, null);
				holder.worklistImg = (ImageView) convertView
						.findViewById(R.id.collartasklistFeedbackImg);
				holder.user_name = (TextView) convertView
						.findViewById(R.id.collartasklistFeedback_Names);
				holder.worklistName = (TextView) convertView
						.findViewById(R.id.collartasklistFeedbackName);
				holder.worklistFeedback_addtime = (TextView) convertView
						.findViewById(R.id.collartasklistFeedback_addtime);
				holder.worklistFeedback_times = (TextView) convertView
						.findViewById(R.id.collartasklistFeedback_times);
				holder.worklistFeedback_complete = (TextView) convertView
						.findViewById(R.id.collartasklistFeedback_complete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		}else if(num==6){//结算
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.collartask_settlement_item, null);
				holder.worklistImg = (ImageView) convertView
						.findViewById(R.id.collartasklistSettlementImg);
				holder.tNames = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_names);
				holder.user_name = (TextView) convertView
						.findViewById(R.id.collartasklistSettlementNames);
				holder.worklistName = (TextView) convertView
						.findViewById(R.id.collartasklistSettlementName);
				holder.worklistSettlement_count = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_count);
				holder.worklistSettlement_money = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_money);
				holder.worklistSettlement_tv = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_tv);
				holder.WorkNumLayout = (LinearLayout) convertView
						.findViewById(R.id.collartasklistSettlementWorkNumLayout);
				holder.collartasklistSettlement_tvll = (LinearLayout) convertView
						.findViewById(R.id.collartasklistSettlement_tvll);
				holder.collartasklistSettlement_goods = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_goods);
				holder.collartasklistSettlement_goodsNum = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_goodsNum);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		}else if(num==7){//动态
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.collartask_taskbox_item,
						null);
				holder.worklistImg = (ImageView) convertView
						.findViewById(R.id.collartasklisttaskboxImg);
				holder.worklistNameTV = (TextView) convertView
						.findViewById(R.id.collartasklisttaskboxNameTV);
				holder.worklistName = (TextView) convertView
						.findViewById(R.id.collartasklisttaskboxName);
				holder.worklist_endTimeTV = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_endTimeTV);
				holder.worklist_endTime = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_endTime);
				holder.worklist_typeTV = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_typeTV);
				holder.worklist_type = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_type);
				holder.worklistname = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_name);
				holder.worklistnameTV = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_nameTV);
				holder.worklist_priceLL = (LinearLayout) convertView
						.findViewById(R.id.collartasklisttaskbox_priceLL);
				holder.worklist_price = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_price);
				holder.worklist_complete = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_complete);
				holder.worklist_completeLL = (LinearLayout) convertView
						.findViewById(R.id.collartasklisttaskbox_completeLL);
				holder.videoArray_deleteIV = (ImageView) convertView
						.findViewById(R.id.videoArray_deleteIV);
				holder.completeShop = (TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_completeShop);
				holder.worklistnameTV=(TextView) convertView
						.findViewById(R.id.collartasklisttaskbox_nameTV);
				convertView.setTag(holder);
			}
		}else if(num==5){//订单
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.collartask_settlement_item, null);
				holder.worklistImg = (ImageView) convertView
						.findViewById(R.id.collartasklistSettlementImg);
				holder.tNames=(TextView) convertView
						.findViewById(R.id.collartasklistSettlement_names);
				holder.user_name = (TextView) convertView
						.findViewById(R.id.collartasklistSettlementNames);
				holder.worklistName = (TextView) convertView
						.findViewById(R.id.collartasklistSettlementName);
				holder.worklistSettlement_count = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_count);
				holder.worklistSettlement_money = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_money);
				holder.worklistSettlement_tv = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_tv);
				holder.WorkNumLayout = (LinearLayout) convertView
						.findViewById(R.id.collartasklistSettlementWorkNumLayout);
				holder.collartasklistSettlement_tvll = (LinearLayout) convertView
						.findViewById(R.id.collartasklistSettlement_tvll);
				holder.collartasklistSettlement_goods = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_goods);
				holder.collartasklistSettlement_goodsNum = (TextView) convertView
						.findViewById(R.id.collartasklistSettlement_goodsNum);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		} else {//任务首页
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.collartask_index_item, null);
				
				holder.worklistImg = (ImageView) convertView
						.findViewById(R.id.collartask_indexlistImg);
				holder.worklistName = (TextView) convertView
						.findViewById(R.id.collartask_indexlistName);
				holder.worklist_endTime = (TextView) convertView
						.findViewById(R.id.collartask_indexlist_endTime);
				holder.worklist_type = (TextView) convertView
						.findViewById(R.id.collartask_indexlist_type);
				holder.worklistname = (TextView) convertView
						.findViewById(R.id.collartask_indexlist_name);
				holder.worklist_priceT = (TextView) convertView
						.findViewById(R.id.collartask_indexlist_priceT);
				holder.worklist_price = (TextView) convertView
						.findViewById(R.id.collartask_indexlist_price);
				holder.worklist_isapply = (LinearLayout) convertView
						.findViewById(R.id.collartask_indexlist_isapply);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
		}
		// Final so the click listeners created below capture this row's bean directly instead of
		// looking up a position later.
		final WorkInfoBean workbean = mlist.get(position);

		// Settlement mode: binds the head image, name, title, count and reward, then the action
		// button state from tName, work_type, settlement and jiesuan.
		if (num==3) {
			
			final String url = workbean.user_head;
			// The head image is requested only when the layout params give a nonzero height and
			// the bean has a URL; otherwise the image view keeps whatever drawable it already
			// shows.
			ViewGroup.LayoutParams layoutParams = holder.worklistImg.getLayoutParams();
			if (layoutParams.height != 0 && url != null) {
				
				// The view is tagged with the URL it asked for; the callback writes through
				// finalHolder, a final copy needed because the anonymous class cannot capture the
				// reassigned local holder, and a null bitmap falls back to the launcher icon.
				holder.worklistImg.setTag(url);
				final ViewHolder finalHolder = holder;
				ImageUtil.img.imgBitmap(holder.worklistImg, url,
						layoutParams.width, layoutParams.height,
						new ImageLoaderImg.imageInterface() {

							@Override
							public void imageload(Bitmap bitmap) {
								if (bitmap != null) {
									finalHolder.worklistImg
											.setImageBitmap(bitmap);
								} else {
									finalHolder.worklistImg
											.setImageResource(R.drawable.ic_launcher);
								}
							}
						});
			}
			
			holder.user_name.setText(workbean.user_name);
			holder.worklistName.setText(workbean.display_rack_name);
			// Values are joined as text, so a count of "4" shows "4个" and an award_money of "50"
			// shows the reward label followed by "50元".
			holder.worklistSettlement_count.setText(workbean.count+"个");
			holder.worklistSettlement_money.setText("奖励金："+workbean.award_money+"元");
			// These four visibilities are reset on every bind because a recycled settlement row
			// may have been hidden or switched to goods lines by a previous bean.
			holder.worklistSettlement_money.setVisibility(View.VISIBLE);
			holder.collartasklistSettlement_goods.setVisibility(View.GONE);
			holder.collartasklistSettlement_goodsNum.setVisibility(View.GONE);
			holder.collartasklistSettlement_tvll.setVisibility(View.VISIBLE);
			// tName picks the exchange view with the applicant label over the supplier view;
			// tName, work_type, settlement and jiesuan must be non-null or equals throws
			// NullPointerException.
			if (workbean.tName.equals("兑换")) {
				holder.tNames.setText("申请人：");
				// Cash exchange: settlement codes 1 and 2 give grey, non-clickable states; codes
				// 0, 5 and 3 give red buttons that call exchangeGo with actions 1, 2 and 3; any
				// other code leaves the text, colours and listener the recycled row last had.
				if (workbean.work_type.equals("0")) {// 现金
					
					
					// Grey states clear the listener so a recycled row cannot keep a clickable
					// handler from its previous bean.
					if (workbean.settlement.equals("1")) {
						holder.worklistSettlement_tv.setText("已结算");
						holder.collartasklistSettlement_tvll.setBackgroundColor(Color
								.parseColor("#cccccc"));
						holder.worklistSettlement_tv.setTextColor(Color
								.parseColor("#cccccc"));
						holder.worklistSettlement_tv
								.setOnClickListener(null);
					} else if(workbean.settlement.equals("2")){
						holder.worklistSettlement_tv.setText("待收款方确认");
						holder.collartasklistSettlement_tvll.setBackgroundColor(Color
								.parseColor("#cccccc"));
						holder.worklistSettlement_tv.setTextColor(Color
								.parseColor("#cccccc"));
						holder.worklistSettlement_tv
								.setOnClickListener(null);
					}else if(workbean.settlement.equals("0")){
						// Code 0 shows "initiate settlement"; the click passes exchange_id, action
						// 1, the tapped view and an empty amount.
						holder.worklistSettlement_tv.setText("发起结算");
						holder.collartasklistSettlement_tvll.setBackgroundColor(Color
								.parseColor("#f71f29"));
						holder.worklistSettlement_tv.setTextColor(Color
								.parseColor("#f71f29"));

						holder.worklistSettlement_tv
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										CollarTaskCenterExchange.instance
												.exchangeGo(
														workbean.exchange_id,
														1, v,"");
									}
								});
					} else if (workbean.settlement.equals("5")) {
						// Code 5 shows "go pay" and is the only cash action that passes an amount,
						// the row's award_money.
						holder.worklistSettlement_tv.setText("去支付");
						holder.collartasklistSettlement_tvll.setBackgroundColor(Color
								.parseColor("#f71f29"));
						holder.worklistSettlement_tv.setTextColor(Color
								.parseColor("#f71f29"));
						holder.worklistSettlement_tv
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										CollarTaskCenterExchange.instance
												.exchangeGo(
														workbean.exchange_id,
														2, v,workbean.award_money);
									}
								});
					} else if (workbean.settlement.equals("3")) {
						// Code 3 shows "review" and passes action 3 with an empty amount.
						holder.worklistSettlement_tv.setText("审核");
						holder.collartasklistSettlement_tvll.setBackgroundColor(Color
								.parseColor("#f71f29"));
						holder.worklistSettlement_tv.setTextColor(Color
								.parseColor("#f71f29"));
						holder.worklistSettlement_tv
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										CollarTaskCenterExchange.instance
												.exchangeGo(
														workbean.exchange_id,
														3, v,"");
									}
								});
					}
				} else {// 商品
					// For goods, the money line is swapped for the goods name and quantity lines,
					// and award_money is shown as the exchanged quantity rather than a sum.
					holder.worklistSettlement_money.setVisibility(View.GONE);
					holder.collartasklistSettlement_goods.setVisibility(View.VISIBLE);
					holder.collartasklistSettlement_goodsNum.setVisibility(View.VISIBLE);
					holder.collartasklistSettlement_goods.setText("兑现商品：" + workbean.goods_name);
					holder.collartasklistSettlement_goodsNum.setText("兑现数量："+workbean.award_money);
					// While jiesuan is "0" the button is red in both cases: settlement code 3
					// labels it "go review" and every other code labels it "go settle".
					if (workbean.jiesuan.equals("0")) {
						if (workbean.settlement.equals("3")) {
							holder.worklistSettlement_tv.setText("去审核");
							holder.collartasklistSettlement_tvll.setBackgroundColor(Color
									.parseColor("#f71f29"));
							holder.worklistSettlement_tv.setTextColor(Color
									.parseColor("#f71f29"));
							holder.worklistSettlement_tv
									.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
										}
									});
						}else{
							holder.worklistSettlement_tv.setText("去结算");
							holder.collartasklistSettlement_tvll.setBackgroundColor(Color
									.parseColor("#f71f29"));
							holder.worklistSettlement_tv.setTextColor(Color
									.parseColor("#f71f29"));
							holder.worklistSettlement_tv
							.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
								}
							});
						}
					} else {
						// Once jiesuan is not "0", codes 1 and 2 show a grey "settled"; any other
						// code hides the whole button area, which the visibility reset near the
						// top of this branch makes visible again on the next bind.
						if (workbean.settlement.equals("1")||workbean.settlement.equals("2")) {
							holder.worklistSettlement_tv.setText("已结算");
							holder.collartasklistSettlement_tvll.setBackgroundColor(Color
									.parseColor("#cccccc"));
							holder.worklistSettlement_tv.setTextColor(Color
									.parseColor("#cccccc"));
							holder.worklistSettlement_tv
							.setOnClickListener(null);
						}else{
							holder.collartasklistSettlement_tvll.setVisibility(View.GONE);
						}
						
					}
				}
			} else {
				// Supplier view: code 1 is a grey "settled", 0 or 3 a grey "pending review", 2 a
				// red "click to settle" that calls settlementGo with exchange_id, and 5 a grey
				// "awaiting payment"; other codes keep the recycled row's state.
				holder.tNames.setText("供货商：");
				if (workbean.settlement.equals("1")) {
					holder.worklistSettlement_tv.setText("已结算");
					holder.collartasklistSettlement_tvll.setBackgroundColor(Color
							.parseColor("#cccccc"));
					holder.worklistSettlement_tv.setTextColor(Color
							.parseColor("#cccccc"));
					holder.worklistSettlement_tv
							.setOnClickListener(null);
				} else if (workbean.settlement.equals("0")
						|| workbean.settlement.equals("3")) {
					holder.worklistSettlement_tv.setText("待审核");
					holder.collartasklistSettlement_tvll.setBackgroundColor(Color
							.parseColor("#cccccc"));
					holder.worklistSettlement_tv.setTextColor(Color
							.parseColor("#cccccc"));
					holder.worklistSettlement_tv
							.setOnClickListener(null);
				} else if (workbean.settlement.equals("2")) {
					holder.worklistSettlement_tv.setText("点击结算");
					holder.collartasklistSettlement_tvll.setBackgroundColor(Color
							.parseColor("#f71f29"));
					holder.worklistSettlement_tv.setTextColor(Color
							.parseColor("#f71f29"));
					holder.worklistSettlement_tv
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									CollarTaskCenterSettlement.instance
											.settlementGo(workbean.exchange_id);
								}
							});
				}else if (workbean.settlement.equals("5")) {
				
					// Colours and listener are cleared before the text is set; the order does not
					// affect the result.
					holder.collartasklistSettlement_tvll.setBackgroundColor(Color
							.parseColor("#cccccc"));
					holder.worklistSettlement_tv.setTextColor(Color
							.parseColor("#cccccc"));
					holder.worklistSettlement_tv
							.setOnClickListener(null);
					holder.worklistSettlement_tv.setText("待收款");
				}
			}

		}else if(num==5)
		{//订单
			final String url = workbean.user_head;
			ViewGroup.LayoutParams layoutParams = holder.worklistImg.getLayoutParams();
			if (layoutParams.height != 0 && url != null) {
				
				holder.worklistImg.setTag(url);
				final ViewHolder finalHolder = holder;
				ImageUtil.img.imgBitmap(holder.worklistImg, url,
						layoutParams.width, layoutParams.height,
						new ImageLoaderImg.imageInterface() {

							@Override
							public void imageload(Bitmap bitmap) {
								if (bitmap != null) {
									finalHolder.worklistImg
											.setImageBitmap(bitmap);
								} else {
									finalHolder.worklistImg
											.setImageResource(R.drawable.ic_launcher);
								}
							}
						});
			}

			holder.worklistName.setText(workbean.display_rack_name);
			holder.tNames.setText("发起方：");
			holder.user_name.setText(workbean.supplier_name);
			holder.collartasklistSettlement_goods.setText("开始时间："
			+workbean.start_data);
			holder.collartasklistSettlement_goodsNum.setText("结束时间："
					+workbean.end_data);
			holder.collartasklistSettlement_goods.setVisibility(View.VISIBLE);
			holder.collartasklistSettlement_goodsNum.setVisibility(View.VISIBLE);
			holder.WorkNumLayout.setVisibility(View.GONE);
			holder.worklistSettlement_money.setVisibility(View.GONE);
			holder.collartasklistSettlement_tvll.setVisibility(View.GONE);
			
		}else if (num==6) {//结算
			// Settlement view for the other party: the button first shows supplier_status as grey,
			// non-clickable text, and the work_type branch below may turn it into an action.
			final String url = workbean.user_head;
			ViewGroup.LayoutParams layoutParams = holder.worklistImg.getLayoutParams();
			if (layoutParams.height != 0 && url != null) {
				
				holder.worklistImg.setTag(url);
				final ViewHolder finalHolder = holder;
				ImageUtil.img.imgBitmap(holder.worklistImg, url,
						layoutParams.width, layoutParams.height,
						new ImageLoaderImg.imageInterface() {

							@Override
							public void imageload(Bitmap bitmap) {
								if (bitmap != null) {
									finalHolder.worklistImg
											.setImageBitmap(bitmap);
								} else {
									finalHolder.worklistImg
											.setImageResource(R.drawable.ic_launcher);
								}
							}
						});
			}
			holder.worklistName.setText(workbean.display_rack_name);
			holder.user_name.setText(workbean.user_name);
			holder.worklistSettlement_count.setText(workbean.count+"个");
			// supplier_status is shown verbatim here and is also compared with "已结算" below, so it
			// must be non-null.
			holder.worklistSettlement_tv.setText(workbean.supplier_status);
			holder.collartasklistSettlement_tvll.setBackgroundColor(Color
					.parseColor("#cccccc"));
			holder.worklistSettlement_tv.setTextColor(Color
					.parseColor("#cccccc"));
			holder.worklistSettlement_tv
					.setOnClickListener(null);
			holder.worklistSettlement_money.setVisibility(View.VISIBLE);
			holder.collartasklistSettlement_goods.setVisibility(View.GONE);
			holder.collartasklistSettlement_goodsNum.setVisibility(View.GONE);
			// Unlike mode 3, work_type "1" is the cash case here; it shows the reward in yuan, and
			// only a supplier_status of exactly "已结算" turns the button red with the label "结算".
			if (workbean.work_type.equals("1")) {// 现金
				holder.tNames.setText("供货商：");
				holder.worklistSettlement_money.setText("奖励金："+workbean.award_money+"元");
				if (workbean.supplier_status.equals("已结算")) {
					holder.worklistSettlement_tv.setText("结算");
					holder.collartasklistSettlement_tvll.setBackgroundColor(Color
							.parseColor("#f71f29"));
					holder.worklistSettlement_tv.setTextColor(Color
							.parseColor("#f71f29"));
					holder.worklistSettlement_tv
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
								}
						});
				}
			} else {// 商品
				// Any work_type other than "1" is treated as goods, with award_money shown as the
				// exchanged quantity and the money line hidden.
				holder.worklistSettlement_money.setVisibility(View.GONE);
				holder.collartasklistSettlement_goods.setVisibility(View.VISIBLE);
				holder.collartasklistSettlement_goodsNum.setVisibility(View.VISIBLE);
				holder.collartasklistSettlement_goods.setText("兑现商品：" + workbean.goods_name);
				holder.collartasklistSettlement_goodsNum.setText("兑现数量："+workbean.award_money);
			}
		
		}else if (num==4) {//反馈
			final String url = workbean.user_head;
			ViewGroup.LayoutParams layoutParams = holder.worklistImg.getLayoutParams();
			if (layoutParams.height != 0 && url != null) {
				
				holder.worklistImg.setTag(url);
				final ViewHolder finalHolder = holder;
				ImageUtil.img.imgBitmap(holder.worklistImg, url,
						layoutParams.width, layoutParams.height,
						new ImageLoaderImg.imageInterface() {

							@Override
							public void imageload(Bitmap bitmap) {
								if (bitmap != null) {
									finalHolder.worklistImg
											.setImageBitmap(bitmap);
								} else {
									finalHolder.worklistImg
											.setImageResource(R.drawable.ic_launcher);
								}
							}
						});
			}
			holder.user_name.setText(workbean.user_name);
			holder.worklistName.setText(workbean.display_rack_name);
			holder.worklistFeedback_addtime.setText(workbean.add_time);
			
			// A review status containing "未审核" blanks the review time; any other status shows
			// shenhe_time; shenhe must be non-null.
			if (workbean.shenhe.contains("未审核")) {
				holder.worklistFeedback_times.setText("");
			}else{
				holder.worklistFeedback_times.setText(workbean.shenhe_time);
			}
			
			// count may arrive as the literal text "null" or as an empty string, and both blank
			// the progress; otherwise it reads count/renwu_num, so "3" and "5" give "3/5".
			if (workbean.count.equals("null")||workbean.count.equals("")) {
				holder.worklistFeedback_complete.setText("");
			}else{
				holder.worklistFeedback_complete.setText(workbean.count+"/"
						+workbean.renwu_num);
			}
			
			
		}else if (num == 7) {// 动态
			final String url = workbean.user_head;
			ViewGroup.LayoutParams layoutParams = holder.worklistImg.getLayoutParams();
			if (layoutParams.height != 0 && url != null) {
				
				holder.worklistImg.setTag(url);
				final ViewHolder finalHolder = holder;
				ImageUtil.img.imgBitmap(holder.worklistImg, url,
						layoutParams.width, layoutParams.height,
						new ImageLoaderImg.imageInterface() {

							@Override
							public void imageload(Bitmap bitmap) {
								if (bitmap != null) {
									finalHolder.worklistImg
											.setImageBitmap(bitmap);
								} else {
									finalHolder.worklistImg
											.setImageResource(R.drawable.ic_launcher);
								}
							}
						});
			}
			// is_user "66" hides the head image; every other value shows it again, which a
			// recycled row needs after a "66" bean.
			if (workbean.is_user.equals("66")) {
				holder.worklistImg.setVisibility(View.GONE);
			} else {
				holder.worklistImg.setVisibility(View.VISIBLE);
			}
			// Hides the label views and the price and completion blocks of the shared task-box
			// layout, which this mode does not use.
			holder.worklistNameTV.setVisibility(View.GONE);
			holder.worklistnameTV.setVisibility(View.GONE);
			holder.worklist_typeTV.setVisibility(View.GONE);
			holder.worklist_endTimeTV.setVisibility(View.GONE);
			holder.worklist_priceLL.setVisibility(View.GONE);
			holder.worklist_completeLL.setVisibility(View.GONE);
			// is_user "55" or "66" hides both the delete icon and the shop link; otherwise the
			// icon shows, and the shop link shows only when supplier_id is not "0".
			if (workbean.is_user.equals("55")||workbean.is_user.equals("66")) {
				holder.videoArray_deleteIV.setVisibility(View.GONE);
				holder.completeShop.setVisibility(View.GONE);
			}else{
				holder.videoArray_deleteIV.setVisibility(View.VISIBLE);
				if (workbean.supplier_id.equals("0")) {
					holder.completeShop.setVisibility(View.GONE);
				}else{
					holder.completeShop.setVisibility(View.VISIBLE);
					
				}
			}

			// Text colours are set on every bind so this mode's grey shades apply whatever the
			// layout defines.
			holder.worklistName.setTextColor(Color.parseColor("#333333"));
			holder.worklist_endTime.setTextColor(Color.parseColor("#666666"));
			holder.worklistName.setText(workbean.display_rack_name);
			holder.worklistname.setText("发布人:" + workbean.tName);
			// A count of "12" shows "12人看过", the view count.
			holder.worklist_type.setText(workbean.count+"人看过");
			holder.worklist_endTime.setText(workbean.add_time);
			// The store id reaches PersonalStoreFenActivity through the static
			// AddressData.Store_id, written just before the start, not through the intent; the
			// intent carries only the "BottomLine" extra.
			holder.completeShop.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							PersonalStoreFenActivity.class);
					AddressData.Store_id = workbean.supplier_id;
					intent.putExtra("BottomLine", "dianpu");
					mContext.startActivity(intent);

				}
			});
			// is_user "1" makes the icon a delete action with a delete prompt, and any other value
			// makes it a complaint; either way the URL is built from URLhead and check_id and
			// stored in the shared urls field before the dialog opens.
			holder.videoArray_deleteIV.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					String content = "";
					if (workbean.is_user.equals("1")) {
						content = "你要确定删除吗？";
						urls = AddressData.URLhead + "?c=Theoryscreen&a=delete_video&id="
								+ workbean.check_id;
					} else {
						content = "你要确定投诉吗？";
						urls = AddressData.URLhead
								+ "?c=Theoryscreen&a=video_complaints&id="
								+ workbean.check_id;
					}

					// Built from the clicked view's context; setCancelable(false) means back and
					// outside touches do not close it, so the user must pick confirm or cancel.
					AlertDialog.Builder builder = new AlertDialog.Builder(v
							.getContext());
					builder.setMessage(content)
							.setCancelable(false)
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// Confirm reads urls when it is pressed and sends a
											// GET with no body; any JSON response, whatever its
											// content, calls VideoFragment.instance.changeData(),
											// and an error response leaves the list as it is.
											JsonObjectRequest strreq = new JsonObjectRequest(
													Request.Method.GET, urls, null,
													new Response.Listener<JSONObject>() {
														@Override
														public void onResponse(
																final JSONObject responJson) {
															VideoFragment.instance
																	.changeData();
														}
													}, new Response.ErrorListener() {
														@Override
														public void onErrorResponse(VolleyError error) {
														}
													});

											// A Volley tag groups requests so that all requests
											// with this tag can be cancelled together from the
											// shared queue.
											strreq.setTag("delete33");
											Myapplication.getHttpQueues().add(strreq);
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				}
			});
		} else {
			final String url = workbean.user_head;
			ViewGroup.LayoutParams layoutParams = holder.worklistImg.getLayoutParams();
			if (layoutParams.height != 0 && url != null) {
				
				holder.worklistImg.setTag(url);
				final ViewHolder finalHolder = holder;
				ImageUtil.img.imgBitmap(holder.worklistImg, url,
						layoutParams.width, layoutParams.height,
						new ImageLoaderImg.imageInterface() {

							@Override
							public void imageload(Bitmap bitmap) {
								if (bitmap != null) {
									finalHolder.worklistImg
											.setImageBitmap(bitmap);
								} else {
									finalHolder.worklistImg
											.setImageResource(R.drawable.ic_launcher);
								}
							}
						});
			}
			holder.worklistName.setText(workbean.display_rack_name);
			holder.worklist_type.setText(workbean.work_type);
			holder.worklist_endTime.setText(workbean.execute_end_time);
			holder.worklistname.setText(workbean.supplier_name);
			// A price of "20" shows "20元"; the 货补 case below overwrites it without the unit.
			holder.worklist_price.setText(workbean.price + "元");
			// A bonus_status containing "货补" relabels the price as "兑换数量：" and shows the raw price
			// as a quantity; otherwise the label keeps whatever text the layout or the recycled
			// row gave it.
			if (workbean.bonus_status.contains("货补")) {
				holder.worklist_priceT.setText("兑换数量：");
				holder.worklist_price.setText(workbean.price);
			}

			// tName "发布任务" sets the label to "发起方："; other values leave it unchanged.
			if (workbean.tName.equals("发布任务")) {
				holder.worklistnameTV.setText("发起方：");
			}else if(workbean.tName.equals("任务首页")){
				// On the task home the end time is replaced by start_data and end_data joined with
				// a hyphen, so "A" and "B" give "A-B", shown at text size 10 in scaled pixels.
				holder.worklist_endTime.setText(workbean.start_data+"-"+workbean.end_data);
				holder.worklist_endTime.setTextSize(10);
				
				// The applied marker follows isApply on every bind, so a recycled row never keeps
				// a stale marker.
				if (workbean.isApply) {
					holder.worklist_isapply.setVisibility(View.VISIBLE);
				}else{
					holder.worklist_isapply.setVisibility(View.GONE);
				}
			}

		

		}

		return convertView;
	}

	/**
	 * A single holder type serves all layouts; each mode fills only the fields its own lookup
	 * branch finds, the rest stay null, and the binding code for a mode may only touch the fields
	 * its lookup set.
	 */
	static class ViewHolder {// 任务盒,反馈
		public ImageView worklistImg;
		public TextView worklistName;
		public TextView worklistNameTV;
		public TextView worklist_endTime;
		public TextView worklist_endTimeTV;
		public TextView worklist_type;
		public TextView worklist_typeTV;
		public TextView worklistname;
		public TextView worklistnameTV;
		public TextView worklist_price;
		public TextView worklist_priceT;
		public LinearLayout worklist_priceLL;
		public TextView worklist_complete;
		public LinearLayout worklist_completeLL;
		public ImageView videoArray_deleteIV;
		public TextView completeShop;
		// 结算
		public TextView tNames;
		public TextView user_name;
		public TextView worklistSettlement_count;
		public TextView worklistSettlement_money;
		public TextView worklistSettlement_tv;
		public LinearLayout WorkNumLayout;
		public LinearLayout worklist_isapply;
		// 结算，审核，兑换
		public LinearLayout collartasklistSettlement_tvll;
		// 反馈
		public TextView worklistFeedback_complete;
		public TextView worklistFeedback_times;
		public TextView worklistFeedback_addtime;
		// 商品
		public TextView collartasklistSettlement_goods;
		public TextView collartasklistSettlement_goodsNum;
	}

}
