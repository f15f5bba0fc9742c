/*
 * Feeds a list with two row kinds from one list of ClassificationGoodsBean. Rows whose types is 0
 * render as a category header, and every other row renders as a goods card with prices, promotion
 * icons and a quantity stepper. getView inflates the layout for the row's kind once, keeps its
 * child views in a ViewHolder stored as the view's tag, and rebinds them on every call. The
 * stepper clicks share the adapter-wide count field and write into app-wide state: the tab badge
 * from Myapplication, AddressData.classSet and classGoodsMap, and the matching entry of
 * Classificationgoods.instance.list, followed by a call to Classificationgoods.instance.isCartNum.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AgentActivity;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsBean;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.Classificationgoods;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.ImageLoaderImg;
import cn.daldetor.jingcai.page.MyImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassificationcontentAdapter02 extends BaseAdapter{

	//自定义adapter
	private LayoutInflater mInflater;
    private List<ClassificationGoodsBean> mlist;
    private Context mContext;
    /**
     * An empty string or "0" means logged out, and every goods row then hides its prices and the
     * stepper; it must be non-null because getView calls uid.equals.
     */
    private String uid;
    /**
     * Shared by the stepper listeners of all rows; each click reloads it from the tapped row's
     * field, but when that field is empty it keeps the value left by the previous click on any
     * row.
     */
    private int count;
    private Myapplication myapp;
	/**
	 * These values must stay within 0 to getViewTypeCount()-1, because the list sorts recycled
	 * views by them.
	 */
	private int TYPE_0 = 0;
	private int TYPE_1 = 1;
	/**
	 * Only ever "class" in this code, so logged-out prices are drawn at size 10.
	 */
	private String svalue="class";

    /**
     * mlist must be non-null, since getCount calls mlist.size() directly.
     */
    public ClassificationcontentAdapter02(Context mContext,
                                          List<ClassificationGoodsBean> mlist, String uid, Myapplication myapp) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mlist = mlist;
        this.mContext=mContext;
		this.uid = uid;
		this.myapp = myapp;
    }

    /**
     * Replaces both the rows and the login id and then redraws, so a login change re-prices every
     * goods row on the next bind.
     */
    public void onDateChange(List<ClassificationGoodsBean> mlist,String uid) {
        this.mlist = mlist;
		this.uid = uid;
        this.notifyDataSetChanged();
    }
	@Override
	public int getCount() {
		return mlist.size();
	}
	@Override
	public int getViewTypeCount() {
		// Two layouts, so a recycled convertView only returns to a row of the same kind, and its
		// tag holds a ViewHolder filled for that layout.
		return 2;
	}

	@Override
	public int getItemViewType(int if_pos) {

		// A types value of 0 gives the header; any other value, including unexpected ones, falls
		// to the goods layout.
		if (mlist.get(if_pos).types == 0) {
			return TYPE_0;
		} else {
			return TYPE_1;
		}
	}

	@Override
	public Object getItem(int arg0) {
		return mlist.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        // With no view to recycle, inflate the layout for this row kind and look up its children
        // once; later binds reuse them from the tag.
        if (convertView == null) {
			viewHolder = new ViewHolder();

			switch (type) {
				case 0:
					// The category row, as the category list's CustomImageButton lays it out.
					convertView = mInflater.inflate(R.layout.custom_image_button, null);
					viewHolder.name = (TextView) convertView.findViewById(R.id.custom_image_button_text);
					viewHolder.relayout = (RelativeLayout) convertView.findViewById(R.id.custom_image_button_layout);
					viewHolder.arrow = (ImageView) convertView.findViewById(R.id.custom_image_view_arrow);
					break;
				case 1:
					convertView = mInflater.inflate(R.layout.classificationgoods_2, null);
					viewHolder.actionimg = (ImageView) convertView.findViewById(R.id.actionimg22);
					viewHolder.actionimg1 = (ImageView) convertView.findViewById(R.id.actionimgs1);
					viewHolder.actionimg2 = (ImageView) convertView.findViewById(R.id.actionimgs2);
					viewHolder.actionimg3 = (ImageView) convertView.findViewById(R.id.actionimgs3);
					viewHolder.actionimg4 = (ImageView) convertView.findViewById(R.id.actionimgs4);
					viewHolder.goods_thumb = (ImageView) convertView.findViewById(R.id.classificationgoodsImage);
					viewHolder.name = (TextView) convertView.findViewById(R.id.classificationgoodsTV1);
					viewHolder.shop_price = (TextView) convertView.findViewById(R.id.classificationgoodsTV2);
					viewHolder.shop_profit_price = (TextView) convertView.findViewById(R.id.classificationgoodsTV3);
					viewHolder.sales_count = (TextView) convertView.findViewById(R.id.classificationgoodsTV6);
					viewHolder.market_price = (TextView) convertView.findViewById(R.id.classificationgoodsTV4);
					viewHolder.shop_suggested_price = (TextView) convertView.findViewById(R.id.classificationgoodsTV5);
					viewHolder.shop_dl = (ImageView) convertView.findViewById(R.id.classificationgoodsTV7);
					//左
					viewHolder.classAddNumL = (MyImageView) convertView.findViewById(R.id.classAddNumL);
					//右
					viewHolder.classAddNumR = (MyImageView) convertView.findViewById(R.id.classAddNumR);
					//显示框
					viewHolder.classAddNum = (EditText) convertView.findViewById(R.id.classAddNum);
					//布局
					viewHolder.classLL = (LinearLayout)convertView.findViewById(R.id.classLL);

					break;
				default:
					break;
			}
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every listener below captures this bean and position, and they are set again on each
        // bind so that a recycled view acts on its current row.
        final ClassificationGoodsBean bean = mlist.get(position);

		switch (type) {
			case 0://一级菜单布局

				viewHolder.name.setText(bean.name);
				// The selected category gets a white background, highlighted text and a down
				// arrow; the others get a grey background and the plain arrow.
				if (bean.isClick){
					viewHolder.relayout.setBackgroundColor(Color.parseColor("#ffffff"));
					viewHolder.name.setTextColor(Color.parseColor("#18b4e7"));
					viewHolder.arrow.setBackgroundResource(R.drawable.arrowdown);
				}
				else{
					viewHolder.relayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
					viewHolder.arrow.setBackgroundResource(R.drawable.arrow);
					viewHolder.name.setTextColor(Color.parseColor("#666666"));
				}
				break;
			case 1:

				String path = bean.goods_thumb;
				// Clearing the tag and showing the launcher icon first stops a recycled card from
				// keeping the previous row's picture while the new one loads.
				viewHolder.goods_thumb.setTag("");
				viewHolder.goods_thumb.setImageResource(R.drawable.ic_launcher);
				// When the path is the server's no-picture placeholder, the launcher icon stays
				// and no load starts.
				if(!(AddressData.URLhead+"/data/common/images/no_picture.gif").equals(path)){
					viewHolder.goods_thumb.setTag(path);
					final ViewGroup.LayoutParams imageParams = viewHolder.goods_thumb.getLayoutParams();
					// A load starts only when the layout gives the image nonzero width and height,
					// which are passed to the loader as the target size.
					if (imageParams.width != 0 && imageParams.height != 0) {
						if(path!=null){
							viewHolder.goods_thumb.setTag(path);//开启图片异步加载
							final ViewHolder viewHolder1 = viewHolder;
							ImageUtil.img. imgBitmap( viewHolder.goods_thumb, path, imageParams.width,imageParams.height, new ImageLoaderImg.imageInterface() {

								@Override
								public void imageload(Bitmap bitmap) {
									// A null bitmap from the loader falls back to the launcher
									// icon.
									if (bitmap != null) {
										viewHolder1.goods_thumb.setImageBitmap(bitmap);
									} else {
										viewHolder1.goods_thumb.setImageResource(R.drawable.ic_launcher);
									}

								}
							});
						}
					}
				}
				viewHolder.name.setText(bean.name);
				// Each of the four promotion icons is hidden when its flag string is "0"; the
				// flags must be non-null.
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
				// Logged out: prices, profit and agent icon are replaced by login prompts, and the
				// stepper layout is hidden.
				if(uid.equals("")||uid.equals("0")){
					viewHolder.shop_price.setText(bean.shop_price);
					if(svalue.equals("class")){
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

				}else{
					// An empty promote_price means no special offer, so the regular price shows
					// and the special-price tag is hidden.
					if(bean.promote_price.equals("")){
						viewHolder.shop_price.setText(bean.shop_price);
						viewHolder.actionimg.setVisibility(View.GONE);
					} else{
						viewHolder.shop_price.setText(bean.promote_price);
						viewHolder.actionimg.setVisibility(View.VISIBLE);
					}
					viewHolder.shop_profit_price.setText("利润："+bean.profit_price);
					viewHolder.market_price.setText("市场采购价："+bean.market_price);

					//判断商品是否成为代理
					if(bean.isapplyagency.equals("0")){//如果没有成为代理进行代理申请 否者修改背景不可操作

						// Not yet applied as agent: the icon opens the agent application popup for
						// this goods and supplier.
						viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
						//代理申请
						viewHolder.shop_dl.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								AgentActivity agentactivity=new AgentActivity(mContext,uid,"Classificationgoods");
								agentactivity.showWindow(v,bean.goods_id,null,"0",bean.supplier_id);
							}
						});
					}else{
						// The listener is cleared so that a recycled view does not keep a previous
						// row's apply action.
						viewHolder.shop_dl.setOnClickListener(null);
						viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
					}

					//判断是否要显示购物车
					if(bean.is_on_price.equals("0")){//如果不是特价

						if(bean.isagency.equals("0")){//不是代理
							if(bean.isverifystatus.equals("0")){//不是待审核
								viewHolder.shop_price.setText("代理价签约后查看");
								viewHolder.shop_suggested_price.setText("建议售价：签约后查看");
								viewHolder.market_price.setText("市场采购价：签约后查看");
								viewHolder.shop_profit_price.setText("利润：签约后查看");
							}else{//待审核
								viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_examin);
								viewHolder.shop_dl.setVisibility(View.GONE);
								viewHolder.shop_price.setVisibility(View.VISIBLE);
								viewHolder.shop_suggested_price.setVisibility(View.VISIBLE);
								if(bean.promote_price.equals("")){
									viewHolder.shop_price.setText(bean.shop_price);
								} else{
									viewHolder.shop_price.setText(bean.promote_price);
								}
								viewHolder.shop_suggested_price.setText("建议售价："+bean.suggested_price);
								viewHolder.market_price.setText("市场采购价："+bean.market_price);
								viewHolder.shop_profit_price.setText("利润："+bean.profit_price);
							}

						}else{//是代理
							viewHolder.shop_price.setVisibility(View.VISIBLE);
							viewHolder.shop_suggested_price.setVisibility(View.VISIBLE);
							viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_y);
							viewHolder.shop_dl.setVisibility(View.GONE);
							if(bean.promote_price.equals("")){
								viewHolder.shop_price.setText(bean.shop_price);
							} else{
								viewHolder.shop_price.setText(bean.promote_price);
							}
							viewHolder.shop_suggested_price.setText("建议售价："+bean.suggested_price);
						}

					}else{//特价
						if(bean.promote_price.equals("")){
							viewHolder.shop_price.setText(bean.shop_price);
						} else{
							viewHolder.shop_price.setText(bean.promote_price);
						}
						viewHolder.shop_suggested_price.setText("建议售价："+bean.suggested_price);
					}

					//判断是否要显示购物车图标
					if(bean.isapplyagency.equals("0")||(bean.isagency.equals("0")&&(bean.isverifystatus.equals("0")))){//没有申请代理，没成为代理，不是待审核都是显示代理图标
						viewHolder.classLL.setVisibility(View.GONE);
						viewHolder.shop_dl.setVisibility(View.VISIBLE);
					}else{
						viewHolder.classLL.setVisibility(View.VISIBLE);
						viewHolder.shop_dl.setVisibility(View.GONE);
					}



					//判断是否显示的是0
					if(!bean.attrs.equals("0")){//显示的不是0

						viewHolder.classAddNumL.setVisibility(View.VISIBLE);
						viewHolder.classAddNum.setVisibility(View.VISIBLE);
						viewHolder.classAddNum.setText(bean.attrs);
					}else{

						// With nothing in the cart, the hidden field holds the minimum order minus
						// one, so the first plus tap lands on the minimum: supplier_num "5" stores
						// "4", and "0" stores "0"; supplier_num must be an integer string.
						viewHolder.classAddNumL.setVisibility(View.INVISIBLE);
						viewHolder.classAddNum.setVisibility(View.INVISIBLE);
						int value=Integer.valueOf(bean.supplier_num);
						if(value!=0){
							value-=1;
						}
						viewHolder.classAddNum.setText(value+"");
					}

				}
				//判断是否有规格-属性
				if(bean.attrIddialog!=null &&bean.attrIddialog.length()!=1){
					viewHolder.classAddNumL.setVisibility(View.INVISIBLE);
					viewHolder.classAddNum.setVisibility(View.INVISIBLE);
					viewHolder.classAddNumR.setBackgroundResource(R.drawable.jia3);

				}else{
					viewHolder.classAddNumR.setBackgroundResource(R.drawable.jia);
				}

				final ViewHolder viewHolder1 = viewHolder;
				viewHolder.classAddNumL.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if(bean.attrIddialog==null||bean.attrIddialog.length()==1){

							// The field's text is the source of the quantity; an empty field
							// leaves count unchanged.
							if(!viewHolder1.classAddNum.getText().toString().equals("")){
								count=Integer.valueOf(viewHolder1.classAddNum.getText().toString());
							}
							int supplier_num=Integer.valueOf(bean.supplier_num);
							//判断是否小于等于1
							if (count>1&&(supplier_num==0||count>supplier_num)) {

								viewHolder1.classAddNum.setText(String.valueOf(--count));
							} else {
								// Reset: the minus button and the field are hidden, the field goes
								// back to minimum minus one, and count becomes 0.
								viewHolder1.classAddNumL.setVisibility(View.INVISIBLE);
								viewHolder1.classAddNum.setVisibility(View.INVISIBLE);
								if(supplier_num!=0){
									supplier_num-=1;
								}
								viewHolder1.classAddNum.setText(supplier_num+"");
								count=0;
								// Since count is now 0, the toast shows whenever the original
								// minimum was 2 or more; minimum 5 becomes 4 and warns, while
								// minimum 1 becomes 0 and does not.
								if(supplier_num!=0&&count<=supplier_num){
									Toast.makeText(mContext, "该商品最低起售量为" + bean.supplier_num + "件",Toast.LENGTH_SHORT).show();
								}
							}

							String badgeText =myapp.getTabmsg().getText().toString();
							int num=0;
							// After a reset the badge loses the whole minimum (supplier_num was
							// already lowered by one): a badge of 12 with minimum 5 drops to 7;
							// otherwise it drops by one. The badge text must be an integer.
							if(viewHolder1.classAddNumL.getVisibility()==View.INVISIBLE){

								num=Integer.valueOf(badgeText)-supplier_num-1;
							}else{
								num=Integer.valueOf(badgeText)-1;
							}
							myapp.getTabmsg().setText(num+"");
							myapp.getTabmsg().setVisibility(View.VISIBLE);
							// A badge that reaches 0 is hidden.
							if(num==0){
								myapp.getTabmsg().setVisibility(View.GONE);
							}
							// The entry for this goods_id is replaced, and it is written even when
							// count is 0.
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("spec", bean.attrId);
							map.put("goods_id", bean.goods_id);
							map.put("number", count);

							AddressData.classSet.add(bean.goods_id);
							AddressData.classGoodsMap.put(bean.goods_id, map);
							// Writing attrs back keeps the count on the next bind; this assumes
							// Classificationgoods.instance.list has the same order as this
							// adapter's list.
							Classificationgoods.instance.list.get(position).attrs=count+"";//需要修改记录的值
							Classificationgoods.instance.isCartNum(myapp.getTabmsg().getText().toString());
						}else{
							// Goods with specifications go to the cart screen, keyed by goods id,
							// to pick a spec.
							Intent intent = new Intent(mContext,ClassificationGoodsCart.class);
							intent.putExtra("id", bean.goods_id);//传送ID.
							mContext.startActivity(intent);
						}
					}
				});

				viewHolder.classAddNumR.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(bean.attrIddialog==null||bean.attrIddialog.length()==1){
							if(!viewHolder1.classAddNum.getText().toString().equals("")){
								count=Integer.valueOf(viewHolder1.classAddNum.getText().toString());

							}
							String badgeText =myapp.getTabmsg().getText().toString();
							int num=0;
							// With the field hidden, the first tap adds count+1 to the badge: with
							// minimum 5 the field holds 4, so the badge goes from 12 to 17 and
							// count becomes 5.
							if(viewHolder1.classAddNumL.getVisibility()==View.INVISIBLE){//不显示
								num=Integer.valueOf(badgeText)+count+1;
							}else{
								num=Integer.valueOf(badgeText)+1;
							}
							myapp.getTabmsg().setText(num+"");
							myapp.getTabmsg().setVisibility(View.VISIBLE);
							// count is increased only after the badge math, which uses the value
							// before the tap.
							++count;
							viewHolder1.classAddNum.setText(String.valueOf(count));
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("spec", bean.attrId);
							map.put("goods_id", bean.goods_id);
							map.put("number", count);

							AddressData.classSet.add(bean.goods_id);
							AddressData.classGoodsMap.put(bean.goods_id, map);
							Classificationgoods.instance.list.get(position).attrs=count+"";//需要修改记录的值
							Classificationgoods.instance.isCartNum(myapp.getTabmsg().getText().toString());

							// After any increase the minus button and the field are shown again.
							viewHolder1.classAddNumL.setVisibility(View.VISIBLE);
							viewHolder1.classAddNum.setVisibility(View.VISIBLE);

						}else{
							Intent intent = new Intent(mContext,ClassificationGoodsCart.class);
							intent.putExtra("id", bean.goods_id);//传送ID.
							mContext.startActivity(intent);
						}

					}
				});

				viewHolder1.classAddNum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the number opens the quantity editor through
						// HomePageActivity.Instance, passing the current text, the row position,
						// the minimum, the spec data and the goods id.
						HomePageActivity.Instance.ShowWindowEditNum(mContext,2,viewHolder1.classAddNum.getText().toString(),"",position,bean.supplier_num,bean.attrIddialog,bean.goods_id);
					}
				});

		}


		return convertView;

	}

	/**
	 * Serves both layouts: header rows fill name, relayout and arrow, goods rows fill name and the
	 * rest, and the fields the layout lacks stay null.
	 */
	static class ViewHolder {
		//一级菜单
		public TextView name;//分类名称
		public ImageView arrow;//箭头图标
		private RelativeLayout relayout;

		//二级菜单

		public ImageView goods_thumb;//图片
        public TextView market_price;
        public TextView shop_profit_price;//利润
		public TextView shop_price;
        public TextView shop_suggested_price;//建议售价
		public TextView sales_count;//销量
		public ImageView actionimg;//特价标签背景图
		public ImageView actionimg1;
		public ImageView actionimg2;
		public ImageView actionimg3;
		public ImageView actionimg4;
		public ImageView shop_dl;//代理图标
		private MyImageView classAddNumL;
		private EditText classAddNum;
		private MyImageView classAddNumR;
		public LinearLayout classLL;//加减框布局
	}
}
