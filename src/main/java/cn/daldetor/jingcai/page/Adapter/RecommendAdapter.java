/*
 * Fills a product grid from ConsultingBean items, loading each picture through ImageLoaderUtil and
 * choosing which prices and agency buttons to show from the user id and the item's status flags.
 * The owner passes the list and uid at construction and replaces both through onChange, which
 * triggers a redraw. getView reuses recycled rows via a tagged ViewHolder. A uid of "0" hides the
 * prices behind a login prompt; otherwise is_on_price, isagency and isverifystatus choose between
 * a sign-up prompt and real prices.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AgentActivity;
import cn.daldetor.jingcai.page.Bean.ConsultingBean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
	private List<ConsultingBean> mlist;
	private Context mContext;
	/**
	 * The string "0" means no logged-in user: getView compares against it, and the same value is
	 * handed to AgentActivity when an agency request is opened.
	 */
	private String uid;
	public RecommendAdapter(Context context, List<ConsultingBean> mlist,String uid) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist=mlist;
		this.mContext = context;
		this.uid = uid;
	}
	/**
	 * List and uid are swapped together so that a login change re-renders every row with the new
	 * price visibility.
	 */
	public void onChange(List<ConsultingBean> mlist,String uid){
		this.uid = uid;
		this.mlist=mlist;
		
		notifyDataSetChanged();//数据集变化后,通知adapter
	}
	/**
	* 如何从adapter中得到数据集的数量大小 
	*/
	@Override
	public int getCount() {
	return mlist.size();
	}
	/**
	* 如何得到与之相关的对象 
	*/
	@Override
	public Object getItem(int position) {
	return mlist.get(position);
	}
	/**
	* 如何得到视图的id比较好，一般是position，这样便于操作 
	*/
	@Override
	public long getItemId(int position) {
	return position;
	}
	/**
	* 关键，如何返回视图 
	*/
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	/**
	* 这里需要使用静态类ViewHolder，静态类可以使程序运行效率大大提高。
	*/
	ViewHolder holder;
	//如果缓存convertView为空，则需要创建View
	if(convertView == null) {
		holder = new ViewHolder();
		/**
		* 根据自定义的Item布局加载布局 
		*/
		convertView = mInflater.inflate(R.layout.shop_griditem, null);

		//页面信息
		holder.gridItemImage = (ImageView)convertView.findViewById(R.id.shop_gridItemImage);//图片
		holder.shop_dl = (ImageView)convertView.findViewById(R.id.shop_dl);//申请代理
		//动作图片
		holder.actionimg = (ImageView)convertView.findViewById(R.id.actionimg);//专场促销
		holder.actionimg1 = (ImageView)convertView.findViewById(R.id.actionimg1);//优惠组合
		holder.actionimg2 = (ImageView)convertView.findViewById(R.id.actionimg2);//赠送礼包
		holder.actionimg3 = (ImageView)convertView.findViewById(R.id.actionimg3);//赠送优惠券
		holder.actionimg4 = (ImageView)convertView.findViewById(R.id.actionimg4);//返利
		
		holder.gridItemName = (TextView)convertView.findViewById(R.id.shop_gridItemName);//产品名
		holder.gridItemShopprice = (TextView)convertView.findViewById(R.id.shop_gridItemShopprice);//商城价
		holder.gridItemMarketprice = (TextView)convertView.findViewById(R.id.shop_gridItemMarketprice);//市场采购
		holder.shop_suggested_price = (TextView)convertView.findViewById(R.id.shop_suggested_price);//建议售价
		holder.shop_profit_price = (TextView)convertView.findViewById(R.id.shop_profit_price);//预期利润
		convertView.setTag(holder);
	} else {
		holder = (ViewHolder)convertView.getTag();
	}
	final ConsultingBean bean = mlist.get(position);
	
	//图片
	final String image = bean.image;
	// The image URL is stored as the view's tag before the load call, and the launcher icon is
	// passed for both drawable arguments.
	holder.gridItemImage.setTag(image);
	ImageLoaderUtil.getImage(mContext,holder.gridItemImage, image, R.drawable.ic_launcher,R.drawable.ic_launcher,0,0);

	//产品名
	holder.gridItemName.setText(bean.name);
	
	//----------------------------------------------------------------------//
	
	//没有登录
	if(uid.equals("0")){
		holder.gridItemShopprice.setText("代理价登录后查看");
		holder.shop_suggested_price.setText("建议售价:登录后查看");
		holder.gridItemMarketprice.setText("市场采购价:登录后查看");
		holder.shop_profit_price.setText("登录后查看");
		holder.shop_dl.setVisibility(View.GONE);
	}else{
		
	holder.shop_dl.setVisibility(View.VISIBLE);
	//市场采购价
	holder.gridItemMarketprice.setText("市场采购价:"+bean.market_price);
	
	//预期利润
	holder.shop_profit_price.setText(bean.profit_price);
	
	//申请代理
	if(bean.isapplyagency.equals("0")){
		holder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
		holder.shop_dl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AgentActivity(mContext,uid,"HomePageActivity").showWindow(v,bean.id,null,"0",bean.supplier_id);
			}
		});
	}else{
		holder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
		holder.shop_dl.setOnClickListener(null);
	}
	
	// Real prices appear when is_on_price is not "0", when the user is an agent, or when
	// isverifystatus is not "0"; only all three at "0" keeps the sign-up prompts. Example: "0",
	// "0", "1" gives the examine image and real prices.
	if(bean.is_on_price.equals("0")){
		//不是代理
		if(bean.isagency.equals("0")){
			if(bean.isverifystatus.equals("0")){
				holder.gridItemShopprice.setText("代理价签约后查看");
				holder.shop_suggested_price.setText("建议售价:签约后查看");
				holder.gridItemMarketprice.setText("市场采购价:签约后查看");
				holder.shop_profit_price.setText("签约后查看");
			}else{
				// This replaces the apply or applied image chosen above, while the click handler
				// set in that step stays attached.
				holder.shop_dl.setBackgroundResource(R.drawable.agent_examin);
				//商城价
				if(bean.promote_price.equals("")){
					holder.gridItemShopprice.setText(bean.shop_price);
				}else{
					holder.gridItemShopprice.setText(bean.promote_price);
				}
				//建议售价
				holder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
			}
		}else{//是代理
			holder.shop_dl.setBackgroundResource(R.drawable.agent_y);
			//商城价
			if(bean.promote_price.equals("")){
				holder.gridItemShopprice.setText(bean.shop_price);
			}else{
				holder.gridItemShopprice.setText(bean.promote_price);
			}
			//建议售价
			holder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
		}
	}else{
		//商城价
		if(bean.promote_price.equals("")){
			holder.gridItemShopprice.setText(bean.shop_price);
		}else{
			holder.gridItemShopprice.setText(bean.promote_price);
		}
		//建议售价
		holder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
		
	}
	}//登录
	//返利
	if(bean.bonus.equals("0")){
		holder.actionimg4.setVisibility(View.GONE);
	}else{
		holder.actionimg4.setVisibility(View.VISIBLE);
	}
	
	//优惠券
	if(bean.volume.equals("0")){
		holder.actionimg3.setVisibility(View.GONE);
	}else{
		holder.actionimg3.setVisibility(View.VISIBLE);
	}
	
	//赠送礼包
	if(bean.packages.equals("0")){
		holder.actionimg2.setVisibility(View.GONE);
	}else{
		holder.actionimg2.setVisibility(View.VISIBLE);
	}
	
	//优惠组合
	if(bean.favourable.equals("0")){
		holder.actionimg1.setVisibility(View.GONE);
	}else{
		holder.actionimg1.setVisibility(View.VISIBLE);
	}
	
	//商城促销价
	if(bean.promote_price.equals("")){
		holder.actionimg.setVisibility(View.GONE);
	}else{
		holder.actionimg.setVisibility(View.VISIBLE);
	}

		return convertView;
		}
	/**
	* 存放控件 
	*/ 
	static final class ViewHolder{
		public ImageView gridItemImage;//图片
		public TextView gridItemName;//产品名
		public TextView gridItemShopprice;//商城价
		public TextView gridItemMarketprice;//市场采购价
		public ImageView shop_dl;//申请代理
		public ImageView actionimg;//专场促销
		public ImageView actionimg1;//优惠组合
		public ImageView actionimg2;//赠送礼包
		public ImageView actionimg3;//赠送优惠券
		public ImageView actionimg4;//赠送返利
		public TextView shop_suggested_price ;	//建议售价
		public TextView shop_profit_price;		//预期利润
	}
}
