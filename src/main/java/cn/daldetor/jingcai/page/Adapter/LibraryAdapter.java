/*
 * Drives several warehouse lists from one adapter, with the mode number mNum choosing both the row
 * layout inflated and the bean fields bound. Mode 2 rows carry an editable actual-quantity box
 * whose typed value is written into Library_inOutDetails.instance.changeNum, keyed by the bean's
 * no. Mode 4 rows nest a ListView filled by LibraryAddAttrAdapter from the bean's attribute maps,
 * and tapping a nested edit field calls Library_listActivity.instance.showWindow. Mode 7 reuses
 * the mode 4 layout but binds only the name, code and store.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.LibraryBean;
import cn.daldetor.jingcai.page.usercenter.Library_inOutDetails;
import cn.daldetor.jingcai.page.usercenter.Library_listActivity;

import java.util.List;
import java.util.Map;

public class LibraryAdapter extends BaseAdapter {
	/**
	 * Replaced on every mode 4 bind, so it refers only to the adapter of the most recently bound
	 * row.
	 */
	private LibraryAddAttrAdapter attAdapter;

	private Context mContext;
	private List<LibraryBean> mlist;
	private LayoutInflater mInflater;
	/**
	 * Chooses layout and binding; valid values are 1 to 8, and it stays the same for the adapter's
	 * life, so a recycled row always has the right layout.
	 */
	private int mNum;

	public LibraryAdapter(Context context, List<LibraryBean> mlist, int num) {
		mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.mContext = context;
		this.mNum = num;

	}

	/**
	 * 数据刷新
	 * 
	 * @param mlist
	 */
	public void onDateChange(List<LibraryBean> mlist) {
		// Replaces the list reference and tells the attached list to redraw from it.
		this.mlist = mlist;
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
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final LibraryBean bean;
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();

			// 入库单列表
			if (mNum == 1) {
				convertView = mInflater.inflate(R.layout.libriry_initem, null);
				viewHolder.img = (ImageView) convertView
						.findViewById(R.id.library_in_Img);
				viewHolder.library_in_house = (TextView) convertView
						.findViewById(R.id.library_in_house);
				viewHolder.orderSn = (TextView) convertView
						.findViewById(R.id.library_in_sn);
				viewHolder.data = (TextView) convertView
						.findViewById(R.id.library_in_data);
				viewHolder.staus = (TextView) convertView
						.findViewById(R.id.library_in_staus);
			}

			// 入库单详情
			if (mNum == 2) {
				convertView = mInflater.inflate(R.layout.library_in_attritem,
						null);
				viewHolder.goodSn = (TextView) convertView
						.findViewById(R.id.library_in_attrgoodSn);
				viewHolder.goodName = (TextView) convertView
						.findViewById(R.id.library_in_attrgoodName);
				viewHolder.goodAttr = (TextView) convertView
						.findViewById(R.id.library_in_attrgoodAttr);
				viewHolder.nums = (TextView) convertView
						.findViewById(R.id.library_in_attrNums);
				viewHolder.actualNum = (EditText) convertView
						.findViewById(R.id.library_in_attrActualNum);
			}
			// 出库列表
			if (mNum == 3) {
				convertView = mInflater.inflate(R.layout.libriry_outitem, null);
				viewHolder.goodName = (TextView) convertView
						.findViewById(R.id.library_out_1);
				viewHolder.orderSn = (TextView) convertView
						.findViewById(R.id.library_out_sn);
				viewHolder.data = (TextView) convertView
						.findViewById(R.id.library_out_data);
				viewHolder.nums = (TextView) convertView
						.findViewById(R.id.library_out_s);
			}
			// 出入库
			if (mNum == 4 || mNum == 7) {
				convertView = mInflater.inflate(R.layout.libriry_addlistitem,
						null);
				viewHolder.goodName = (TextView) convertView
						.findViewById(R.id.library_addlist_gName);
				viewHolder.goodSn = (TextView) convertView
						.findViewById(R.id.library_addlist_GoodSn);
				viewHolder.libName = (TextView) convertView
						.findViewById(R.id.library_addlist_libName);
				viewHolder.attrLL = (LinearLayout) convertView
						.findViewById(R.id.library_addlist_attrLL);
				viewHolder.attrListView = (ListView) convertView
						.findViewById(R.id.library_addlist_attrListView);
			}
			// 待审核明细
			if (mNum == 5) {
				convertView = mInflater.inflate(
						R.layout.libriry_toexamineitem, null);
				viewHolder.goodName = (TextView) convertView
						.findViewById(R.id.library_toexamine_lib);
				viewHolder.data = (TextView) convertView
						.findViewById(R.id.library_toexamine_time);
				viewHolder.staus = (TextView) convertView
						.findViewById(R.id.library_toexamine_staus);
			}
			// 出入库总表
			if (mNum == 6) {
				convertView = mInflater.inflate(R.layout.libriry_alltableitem,
						null);
				viewHolder.goodName = (TextView) convertView
						.findViewById(R.id.library_all_lib);
				viewHolder.nums = (TextView) convertView
						.findViewById(R.id.library_all_gNum);
				viewHolder.data = (TextView) convertView
						.findViewById(R.id.library_all_time);
				viewHolder.checkData = (TextView) convertView
						.findViewById(R.id.library_all_timeTo);

			}
			// 库存盘点
			if (mNum == 8) {
				convertView = mInflater.inflate(
						R.layout.library_toexamineall_item, null);
				viewHolder.goodName = (TextView) convertView
						.findViewById(R.id.library_atoexamineall_Namse);
				viewHolder.libNum = (TextView) convertView
						.findViewById(R.id.library_toexamineall_libNum);
				viewHolder.actualNums = (TextView) convertView
						.findViewById(R.id.library_toexamineall_actualNum);
				viewHolder.chayiNum = (TextView) convertView
						.findViewById(R.id.library_toexamineall_chayiNum);
				viewHolder.staus = (TextView) convertView
						.findViewById(R.id.library_toexamineall_staus);
				viewHolder.editNum = (TextView) convertView
						.findViewById(R.id.library_toexamineall_editNum);
				viewHolder.checkTime = (TextView) convertView
						.findViewById(R.id.library_toexamineall_checkTime);
			}
			// Any mNum outside 1–8 leaves convertView null at this point, so this call throws.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		bean = mlist.get(position);

		// 入库列表 数据填充
		if (mNum == 1) {
			viewHolder.library_in_house.setText(bean.store_name);
			viewHolder.orderSn.setText(bean.inout_sn);
			viewHolder.data.setText(bean.add_date);
			viewHolder.staus.setText(bean.status);
		}

		// 入库详细数据填充
		if (mNum == 2) {
			viewHolder.goodSn.setText(bean.goods_sn);
			viewHolder.goodName.setText(bean.goods_name);
			viewHolder.goodAttr.setText(bean.attr_value);
			viewHolder.nums.setText(bean.number_yingshou);
			// The old watcher is detached before setText; otherwise setting the new bean's text on
			// a recycled row would fire the previous bean's watcher and overwrite that bean's
			// changeNum slot.
			viewHolder.actualNum.removeTextChangedListener(viewHolder.watcher);
			viewHolder.watcher = null;
			viewHolder.actualNum.setText(bean.number_shishou);
			// 判断出入库状态
			if (bean.inout_status.equals("1")) {
				viewHolder.actualNum.setEnabled(true);
			} else {
				viewHolder.actualNum.setEnabled(false);
			}
			// 通过焦点判断 输入框变化
			viewHolder.actualNum
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							// The watcher is installed only on focus gain and captures this bean,
							// so text set while binding is never recorded; it stays attached after
							// focus is lost until the next bind or focus.
							if (hasFocus) {
								viewHolder.actualNum
										.removeTextChangedListener(viewHolder.watcher);
								viewHolder.actualNum
										.addTextChangedListener(viewHolder.watcher = new TextWatcher() {

											@Override
											public void onTextChanged(
													CharSequence s, int start,
													int before, int count) {

											}

											@Override
											public void beforeTextChanged(
													CharSequence s, int start,
													int count, int after) {
											}

											@Override
											public void afterTextChanged(
													Editable s) {

												// 记录位置 记录输入数据
												Library_inOutDetails.instance.changeNum[bean.no][0] = bean.book_id;
												Library_inOutDetails.instance.changeNum[bean.no][1] = s
														.toString();
											}
										});
							}
						}
					});
		}
		// 出库列表数据填充
		if (mNum == 3) {
			viewHolder.goodName.setText(bean.action_user);
			viewHolder.orderSn.setText(bean.order_sn);
			viewHolder.data.setText(bean.add_time);
			viewHolder.nums.setText(bean.consignee);
		}

		// 出入库数据填充
		if (mNum == 4) {
			// Only mode 4 shows the attribute block; mode 7 shares the layout but never touches
			// it, so there it keeps the layout's own visibility.
			viewHolder.attrLL.setVisibility(View.VISIBLE);
			viewHolder.goodName.setText(bean.goods_name);
			viewHolder.goodSn.setText(bean.goods_sn);
			viewHolder.libName.setText(bean.store_name);
			// When the attribute list is null, the sublist's adapter is cleared.
			if (bean.mList != null) {
				// A fresh nested adapter is built on every bind, so the sublist always shows this
				// bean's attributes even in a recycled row.
				attAdapter = new LibraryAddAttrAdapter(mContext, bean.mList);
				viewHolder.attrListView.setAdapter(attAdapter);
			} else {
				viewHolder.attrListView.setAdapter(null);
			}
		}

		// 待审核明细数据填充
		if (mNum == 5) {
			viewHolder.goodName.setText(bean.store_name);
			viewHolder.data.setText(bean.add_time);
			// The status text is always blanked in this mode; the bean's status is not shown.
			viewHolder.staus.setText("");
		}

		// 出入库明细总表数据填充
		if (mNum == 6) {
			viewHolder.goodName.setText(bean.store_name);
			viewHolder.nums.setText(bean.goods_number);
			viewHolder.data.setText(bean.add_time);
			viewHolder.checkData.setText(bean.check_time);
		}

		if (mNum == 7) {
			viewHolder.goodName.setText(bean.goods_name);
			viewHolder.goodSn.setText(bean.goods_sn);
			viewHolder.libName.setText(bean.store_name);
		}

		if (mNum == 8) {
			// String concatenation turns a null field into the text "null", e.g. "库存：null".
			viewHolder.goodName.setText("属性：" + bean.goods_attr_name);
			viewHolder.libNum.setText("库存：" + bean.instant_num);
			viewHolder.actualNums.setText("实盘库存：" + bean.firm_offer_num);
			viewHolder.chayiNum.setText("实盘差异：" + bean.chayi);
			viewHolder.staus.setText("状态：" + bean.status);
			viewHolder.editNum.setText("修改库存：" + bean.update_num);
			viewHolder.checkTime.setText("审核时间：" + bean.check_time);
		}

		return convertView;
	}

	/**
	 * Fills the nested attribute list of a mode 4 row, one row per map; each map needs the keys
	 * goods_attr_name, firm_offer_num, status and stock_id, since a missing key makes toString
	 * throw.
	 */
	private class LibraryAddAttrAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<Map<String, Object>> mList;

		public LibraryAddAttrAdapter(Context context,
				List<Map<String, Object>> mList) {
			inflater = LayoutInflater.from(context);
			this.mList = mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.library_addlist_attritem, null);
				viewHolder.attrName = (TextView) convertView
						.findViewById(R.id.library_addlist_attrName);
				viewHolder.actualNum = (TextView) convertView
						.findViewById(R.id.library_addlist_actualNum);
				viewHolder.editNum = (TextView) convertView
						.findViewById(R.id.library_addlist_editNum);
				viewHolder.status = (TextView) convertView
						.findViewById(R.id.library_addlist_status);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final Map<String, Object> map = mList.get(position);
			viewHolder.attrName
					.setText(map.get("goods_attr_name").toString());
			viewHolder.actualNum
					.setText(map.get("firm_offer_num").toString());
			// The edit field starts out showing the same firm_offer_num as the actual-stock field.
			viewHolder.editNum.setText(map.get("firm_offer_num").toString());
			viewHolder.status.setText(map.get("status").toString());
			// Each bind sets a new listener that captures this row's map, so a recycled row
			// reports the stock_id and quantity of the map it now shows.
			viewHolder.editNum.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Library_listActivity.instance.showWindow(v, map
							.get("stock_id").toString(), map
							.get("firm_offer_num").toString());
				}
			});
			return convertView;
		}

		class ViewHolder {
			private TextView attrName;
			private TextView actualNum;
			private TextView editNum;
			private TextView status;
		}
	}

	/**
	 * Holds the child views of every mode; each mode fills only its own subset and leaves the rest
	 * null.
	 */
	static class ViewHolder {
		public TextView orderSn;// 出/入库 单号
		public TextView data; // 出/入库 时间
		public TextView nums;
		// 入库单 详情
		public ImageView img; // 商品图片
		public LinearLayout attrLL;
		public ListView attrListView;
		public TextView goodAttr;
		public TextView library_in_house; // 入库仓库
		public TextView goodName; // 入库商品/出入库商品 名字
		public TextView goodSn; // 入库商品code
		public TextView staus;
		public EditText actualNum;
		/**
		 * The watcher currently attached to actualNum, kept so it can be removed before the row is
		 * rebound or refocused.
		 */
		public TextWatcher watcher;
		public TextView libName;
		public TextView checkData; // 审核时间
		public TextView libNum; // 修改库存 库存
		public TextView actualNums; // 修改库存 实盘库存
		public TextView chayiNum; // 修改库存 差异
		public TextView editNum; // 修改库存 修改库存
		public TextView checkTime; // 修改库存 审核时间
	}
}
