/*
 * Binds a list of ClassificationGoodsBean items to rows of the classificationgoods_2 layout and
 * lets the user change each item's quantity in place. getView decides what a row shows from the
 * signed-in id (uid) and from the bean's string flags for promotion, agency application, agency,
 * verification and price visibility. The minus and plus listeners first read the row's quantity
 * field into the shared count field. They then adjust the app-wide badge text held by
 * myapp.getTabmsg(), record the item in AddressData.classSet and classGoodsMap, write the count
 * back to PersonStoreRight.Instance.list and call PersonalStoreFenActivity.Instance.changeColor.
 * Items whose attrIddialog is not null and not exactly one character long open
 * ClassificationGoodsCart instead.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AgentActivity;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsBean;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.ImageLoaderImg;
import cn.daldetor.jingcai.page.MyImageView;
import cn.daldetor.jingcai.page.PersonStoreRight;
import cn.daldetor.jingcai.page.PersonalStoreFenActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 功能描述：产品下面的产品适配器
 *
 */
public class PersonStoreRightAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ClassificationGoodsBean> mlist;
	private Context mContext;
	/**
	 * If uid is an empty string or "0", getView shows sign-in placeholders instead of prices.
	 * svalue only chooses the price text size in that signed-out case.
	 */
	private String uid,svalue;;
	/**
	 * count is a single field shared by every row. Each click reloads it from the clicked row's
	 * quantity field, but if that field is empty it keeps whatever value the last clicked row
	 * left.
	 */
	private int count;
	/**
	 * myapp supplies the badge TextView whose text is the running total of units added. The click
	 * handlers parse that text with Integer.valueOf and write it back.
	 */
	private Myapplication myapp;
	public PersonStoreRightAdapter(Context context, List<ClassificationGoodsBean> mlist, String uid,String svalue, Myapplication myapp) {
		mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.mContext = context;
		this.uid = uid;
		this.svalue =svalue;
		this.myapp=myapp;
	}
	// 当ListView数据发生变化时,调用此方法来更新ListView
	public void onDateChange(List<ClassificationGoodsBean> mList,String uid) {
		this.mlist = mList;
		this.uid=uid;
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
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
		if (convertView==null) {
			//	获得ViewHolder对象
			viewHolder = new ViewHolder();
			//	导入布局并赋值给convertview
			convertView=mInflater.inflate(R.layout.classificationgoods_2, null);
			//	为ViewHolder添加组件属性
			viewHolder.actionimg=(ImageView) convertView.findViewById(R.id.actionimg22);
			viewHolder.actionimg1=(ImageView) convertView.findViewById(R.id.actionimgs1);
			viewHolder.actionimg2=(ImageView) convertView.findViewById(R.id.actionimgs2);
			viewHolder.actionimg3=(ImageView) convertView.findViewById(R.id.actionimgs3);
			viewHolder.actionimg4=(ImageView) convertView.findViewById(R.id.actionimgs4);
			viewHolder.classAddNumL=(MyImageView) convertView.findViewById(R.id.classAddNumL);
			viewHolder.classAddNumR=(MyImageView) convertView.findViewById(R.id.classAddNumR);
			viewHolder.goods_thumb=(ImageView) convertView.findViewById(R.id.classificationgoodsImage);
			viewHolder.name=(TextView) convertView.findViewById(R.id.classificationgoodsTV1);
			viewHolder.shop_price=(TextView) convertView.findViewById(R.id.classificationgoodsTV2);
			viewHolder.shop_profit_price=(TextView) convertView.findViewById(R.id.classificationgoodsTV3);
			viewHolder.sales_count=(TextView) convertView.findViewById(R.id.classificationgoodsTV6);
			viewHolder.market_price=(TextView) convertView.findViewById(R.id.classificationgoodsTV4);
			viewHolder.shop_suggested_price=(TextView) convertView.findViewById(R.id.classificationgoodsTV5);
			viewHolder.shop_dl = (ImageView) convertView.findViewById(R.id.classificationgoodsTV7);
			viewHolder.classAddNumL = (MyImageView) convertView.findViewById(R.id.classAddNumL);
			viewHolder.classAddNumR = (MyImageView) convertView.findViewById(R.id.classAddNumR);
			viewHolder.classAddNum = (EditText) convertView.findViewById(R.id.classAddNum);
			viewHolder.classLL = (LinearLayout) convertView.findViewById(R.id.classLL);
			//	把组件保存在ViewHolder对象中
			convertView.setTag(viewHolder);
		} else {
			// ViewHolder对象不为空的话
			//	如果convertview不为空则直接获得ViewHolder对象
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The listeners below capture this bean, the final viewHolder and position, so each click
		// acts on the item bound at this moment.
		final ClassificationGoodsBean bean = mlist.get(position);
		//	将数据绑定到listview
		String goods_thumb = bean.goods_thumb;
		// The placeholder image URL under AddressData.URLhead is never fetched; the launcher icon
		// is shown instead. A real URL is loaded only when the image view has nonzero layout width
		// and height, and it is scaled to those sizes. If the bitmap comes back null, the launcher
		// icon is shown.
		if (!goods_thumb.equals(AddressData.URLhead+"/data/common/images/no_picture.gif")) {
			viewHolder.goods_thumb.setTag(goods_thumb);
			ViewGroup.LayoutParams layoutParams = viewHolder.goods_thumb.getLayoutParams();
			if (layoutParams.width!=0&&layoutParams.height!=0&&goods_thumb!=null) {
				viewHolder.goods_thumb.setTag(goods_thumb);
				ImageUtil.img.imgBitmap(viewHolder.goods_thumb, goods_thumb, layoutParams.width, layoutParams.height,
						new ImageLoaderImg.imageInterface() {
							
							@Override
							public void imageload(Bitmap bitmap) {
									if(bitmap!=null){
										viewHolder.goods_thumb.setImageBitmap(bitmap);
									}else {
										viewHolder.goods_thumb.setImageResource(R.drawable.ic_launcher);
									}
							}
				});
			}
			
	        } else {
			viewHolder.goods_thumb.setTag(goods_thumb);
			viewHolder.goods_thumb.setImageResource(R.drawable.ic_launcher);
	        }
		viewHolder.name.setText(bean.name);//二级标题
		viewHolder.classAddNum.setText(bean.attrs);//数量

		// Each of the four badge images is hidden when its flag string is exactly "0" and shown
		// for any other value.
		if(bean.bonus.equals("0")){
			viewHolder.actionimg4.setVisibility(View.GONE);
		}else{
			viewHolder.actionimg4.setVisibility(View.VISIBLE);
		}
		if(bean.volume.equals("0")){
			viewHolder.actionimg3.setVisibility(View.GONE);
		}else{
			viewHolder.actionimg3.setVisibility(View.VISIBLE);
		}
		
		if(bean.packages.equals("0")){
			viewHolder.actionimg2.setVisibility(View.GONE);
		}else{
			viewHolder.actionimg2.setVisibility(View.VISIBLE);
		}			
		if(bean.favourable.equals("0")){
			viewHolder.actionimg1.setVisibility(View.GONE);
		}else{
			viewHolder.actionimg1.setVisibility(View.VISIBLE);
		}
		viewHolder.sales_count.setText("销量："+bean.sales_count);
		// Signed-in branch, taken for a non-empty uid other than "0". A non-empty promote_price
		// replaces shop_price and shows actionimg.
		if (!uid.equals("")&&!uid.equals("0")) {
			
			if (bean.promote_price.equals("")) {
				viewHolder.shop_price.setText(bean.shop_price);
				viewHolder.actionimg.setVisibility(View.GONE);
			} else {
				viewHolder.shop_price.setText(bean.promote_price);
				viewHolder.actionimg.setVisibility(View.VISIBLE);
			}
			

			viewHolder.shop_profit_price.setText("利润："+bean.profit_price);
			viewHolder.market_price.setText("市场采购价："+bean.market_price);
				// When isapplyagency is "0", the agent button (shop_dl) gets the agent_sq image
				// and opens AgentActivity's window for this goods id and supplier. Otherwise its
				// listener is cleared, so a recycled row cannot open that window.
				if (bean.isapplyagency.equals("0")) {//是否申请
					viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
					viewHolder.shop_dl.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							new AgentActivity(mContext, uid, "PersonStoreRight").showWindow(v, bean.goods_id,null,"0",bean.supplier_id);
						}
					});
				} else {
					viewHolder.shop_dl.setOnClickListener(null);
					viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
					
				}
			// When is_on_price is "0", the prices depend on agency. If isagency and isverifystatus
			// are both "0", every price field shows the sign-first placeholder. If isagency is "0"
			// but verification is set, the real prices appear and the agent button is hidden. If
			// isagency is anything else, the price and suggested price appear on the agent_y
			// background. For any other is_on_price, the price and suggested price are shown
			// directly.
			if (bean.is_on_price.equals("0")) {
				if (bean.isagency.equals("0")) {
					if (bean.isverifystatus.equals("0")) {
						viewHolder.shop_price.setText("代理价签约后查看");
						viewHolder.shop_suggested_price.setText("建议售价：签约后查看");
						viewHolder.market_price.setText("市场采购价：签约后查看");
						viewHolder.shop_profit_price.setText("利润：签约后查看");
					} else {
						viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_examin);
						viewHolder.shop_dl.setVisibility(View.GONE);
						viewHolder.shop_price.setVisibility(View.VISIBLE);
						viewHolder.shop_suggested_price.setVisibility(View.VISIBLE);
						if (bean.promote_price.equals("")) {
							viewHolder.shop_price.setText(bean.shop_price);
						} else {
							viewHolder.shop_price.setText(bean.promote_price);
						}
						viewHolder.shop_suggested_price.setText("建议售价："+bean.suggested_price);
						viewHolder.market_price.setText("市场采购价："+bean.market_price);
						viewHolder.shop_profit_price.setText("利润："+bean.profit_price);
					}
				} else {
					viewHolder.shop_price.setVisibility(View.VISIBLE);
					viewHolder.shop_suggested_price.setVisibility(View.VISIBLE);
					viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_y);
					if (bean.promote_price.equals("")) {
						viewHolder.shop_price.setText(bean.shop_price);
					} else {
						viewHolder.shop_price.setText(bean.promote_price);
					}
					viewHolder.shop_suggested_price.setText("建议售价："+bean.suggested_price);
				}
			} else {
				if (bean.promote_price.equals("")) {
					viewHolder.shop_price.setText(bean.shop_price);
				} else {
					viewHolder.shop_price.setText(bean.promote_price);
				}
				viewHolder.shop_suggested_price.setText("建议售价："+bean.suggested_price);
			}
			
		// The quantity controls (classLL) and the agent button never show together. classLL
		// appears only when isapplyagency is not "0" and isagency and isverifystatus are not both
		// "0".
		if (bean.isapplyagency.equals("0")||(bean.isagency.equals("0")&&bean.isverifystatus.equals("0"))) {
				viewHolder.classLL.setVisibility(View.GONE);
				viewHolder.shop_dl.setVisibility(View.VISIBLE);
		}else {
			viewHolder.classLL.setVisibility(View.VISIBLE);
			viewHolder.shop_dl.setVisibility(View.GONE);
		}
		// attrs holds the quantity already chosen. When it is "0", the minus button and field are
		// hidden but the field keeps supplier_num minus one; for example, supplier_num "5" leaves
		// "4", so the first plus click can jump to the whole minimum lot. A non-numeric
		// supplier_num makes Integer.valueOf throw NumberFormatException.
		if (!bean.attrs.equals("0")) {
			viewHolder.classAddNumL.setVisibility(View.VISIBLE);
			viewHolder.classAddNum.setVisibility(View.VISIBLE);
			viewHolder.classAddNum.setText(bean.attrs);
		} else {
			viewHolder.classAddNumL.setVisibility(View.INVISIBLE);
			viewHolder.classAddNum.setVisibility(View.INVISIBLE);
			int num=Integer.valueOf(bean.supplier_num);
			if (num!=0) {
				num--;
			}
			viewHolder.classAddNum.setText(num+"");
		}
		} else {
			viewHolder.shop_price.setText(bean.shop_price);
			// Signed-out branch. The text size is 10 when svalue is "class" and 12 otherwise.
			// Every price field shows a sign-in placeholder, and the controls and agent button are
			// hidden.
			if (svalue.equals("class")) {
				viewHolder.shop_price.setTextSize(10);
			}else{
				viewHolder.shop_price.setTextSize(12);
			}
				
			viewHolder.actionimg.setVisibility(View.GONE);
			viewHolder.classLL.setVisibility(View.GONE);
			viewHolder.shop_price.setText("价格登录后查看");
			viewHolder.shop_suggested_price.setText("建议售价：登录后查看");
			viewHolder.market_price.setText("市场采购价：登录后查看");
			viewHolder.shop_profit_price.setText("利润：登录后查看");
			viewHolder.shop_dl.setVisibility(View.GONE);
		}

		// A non-null attrIddialog that is not exactly one character long marks an item with specs
		// to choose. For such items the inline minus button and field are hidden and the plus
		// button takes the jia3 image.
		if (bean.attrIddialog==null||bean.attrIddialog.length()==1) {
			viewHolder.classAddNumR.setBackgroundResource(R.drawable.jia);
		} else {
			viewHolder.classAddNumL.setVisibility(View.INVISIBLE);
			viewHolder.classAddNum.setVisibility(View.INVISIBLE);
			viewHolder.classAddNumR.setBackgroundResource(R.drawable.jia3);
		}
		//	添加点击事件
		viewHolder.classAddNumL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only items without specs change quantity inline; the others open
				// ClassificationGoodsCart with the goods id.
				if (bean.attrIddialog==null||bean.attrIddialog.length()==1) {
					if (!viewHolder.classAddNum.getText().toString().equals("")) {
						count = Integer.valueOf(viewHolder.classAddNum.getText().toString());
					}
					int supNum = Integer.valueOf(bean.supplier_num);
					String countstr = myapp.getTabmsg().getText().toString();
					// The quantity drops by one only while count is above 1 and, when supplier_num
					// is nonzero, above supplier_num. Otherwise the row resets: the minus button
					// and field are hidden, the field holds supNum minus one, count becomes 0, and
					// a toast states the minimum when one exists.
					if (count>1&&(supNum==0||count>supNum)) {
						count--;//数量
						viewHolder.classAddNum.setText(String.valueOf(count));
					}else {
						viewHolder.classAddNumL.setVisibility(View.INVISIBLE);
						viewHolder.classAddNum.setVisibility(View.INVISIBLE);
						if (supNum!=0) {
							supNum--;
						}
						viewHolder.classAddNum.setText(supNum+"");
						count=0;
						if (supNum!=0&&count<=supNum) {
							Toast.makeText(mContext, "该商品最低起售量为"+bean.supplier_num+"件", Toast.LENGTH_SHORT).show();
						}
					
					}
					int countnum=0;
					// After a plain decrement the badge falls by one; after a reset it falls by
					// the whole lot. Example: with supplier_num "5" and count 5 the row resets,
					// supNum becomes 4, and a badge of "12" becomes 12-4-1 = 7. With supplier_num
					// "0", a reset removes 1.
					if (viewHolder.classAddNumL.getVisibility()==View.INVISIBLE) {
						countnum = Integer.valueOf(countstr)-supNum-1;//总共加多少点，并减1
						countstr = Integer.valueOf(countstr)-supNum-1+"";//总共加多少点，并减1
					} else {
						countnum = Integer.valueOf(countstr)-1;//总共加多少点，并减1
						countstr = Integer.valueOf(countstr)-1+"";//总共加多少点，并减1
					}
					myapp.getTabmsg().setText(countstr);
					myapp.getTabmsg().setVisibility(View.VISIBLE);
					// A badge total of zero hides the badge.
					if (countnum==0) {
						myapp.getTabmsg().setVisibility(View.GONE);
					}
				
					// Each click stores a fresh map of spec, goods_id and number under the
					// goods_id key. After a reset, number is 0.
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("spec", bean.attrId);//尺寸
					map.put("goods_id", bean.goods_id);
					map.put("number", count);//数量
					AddressData.classSet.add(bean.goods_id);
					AddressData.classGoodsMap.put(bean.goods_id, map);
					// Keeps the quantity as the item's attrs in PersonStoreRight.Instance.list at
					// this position. getView reads attrs to refill the quantity field when the row
					// is bound again.
					PersonStoreRight.Instance.list.get(position).attrs=count+"";
					PersonalStoreFenActivity.Instance.changeColor(count, countnum);
				} else {
					Intent intent = new Intent(mContext, ClassificationGoodsCart.class);
					intent.putExtra("id", bean.goods_id);//id	
					mContext.startActivity(intent);
				}
			}
		});
		viewHolder.classAddNumR.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (bean.attrIddialog==null||bean.attrIddialog.length()==1) {
					if (!viewHolder.classAddNum.getText().toString().equals("")) {
						count = Integer.valueOf(viewHolder.classAddNum.getText().toString());
					}
					String countstr = myapp.getTabmsg().getText().toString();
					int countnum = Integer.valueOf(countstr);
					// From the reset state, the hidden field holds supplier_num minus one, and
					// that value is added to the badge before the +1. So the first click adds a
					// whole lot: with supplier_num "5" the field shows "4", the badge rises by 4+1
					// = 5, and count becomes 5. With supplier_num "0" the field shows "0" and the
					// first click adds 1.
					if (viewHolder.classAddNumL.getVisibility()==View.INVISIBLE) {
						countnum=countnum+count;
					}
					countnum = countnum+1;
					myapp.getTabmsg().setText(""+countnum);//总共加多少点，并加1
					myapp.getTabmsg().setVisibility(View.VISIBLE);
					count++;//数量
					viewHolder.classAddNum.setText(String.valueOf(count));
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("spec", bean.attrId);//尺寸
					map.put("goods_id", bean.goods_id);
					map.put("number", count);//数量
					AddressData.classSet.add(bean.goods_id);
					AddressData.classGoodsMap.put(bean.goods_id, map);
					PersonStoreRight.Instance.list.get(position).attrs=count+"";
					// Once the minus button and field are visible again, the next plus click adds
					// only one unit.
					viewHolder.classAddNumL.setVisibility(View.VISIBLE);
					viewHolder.classAddNum.setVisibility(View.VISIBLE);
					PersonalStoreFenActivity.Instance.changeColor(count, countnum);
				} else {
					Intent intent = new Intent(mContext, ClassificationGoodsCart.class);
					intent.putExtra("id", bean.goods_id);//id	
					mContext.startActivity(intent);
				}
				
			}
		});
		viewHolder.classAddNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the quantity opens HomePageActivity.Instance's number-entry window. It
				// passes the current text, row position, supplier_num, attrIddialog and goods id.
				HomePageActivity.Instance.ShowWindowEditNum(mContext, 4,viewHolder.classAddNum.getText().toString(), "",  position, bean.supplier_num, bean.attrIddialog,bean.goods_id);
			}
		});
		return convertView;
	}
	//	1.用ViewHolder类
	static class ViewHolder {
		public ImageView goods_thumb;
		public TextView name;
		public TextView shop_price;
		public TextView shop_profit_price;
		public TextView sales_count;
		public TextView market_price;
		public TextView shop_suggested_price;
		public ImageView actionimg1;
		public ImageView actionimg2;
		public ImageView actionimg3;
		public ImageView actionimg4;
		public ImageView actionimg;
		public ImageView shop_dl;
		
		private EditText classAddNum;
		public LinearLayout classLL;
		private MyImageView classAddNumL,classAddNumR;
	}
}
