/*
 * Feeds an expandable list of gift bags. Each GifBagVo is a group whose header shows act_name and
 * toggles its arrow and colour with expansion. Each goods_list entry is a child row showing the
 * item's thumbnail, name, prices, attributes and quantity together with the bag's package price,
 * subtotal and saving. Both row kinds are CustomImageButton2 views built fresh by getTextView at a
 * fixed height, so convert views passed in are not reused.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.CustomImageButton2;
import cn.daldetor.jingcai.page.vo.GifBagVo;

import java.util.List;

public class GiftBagAdapter extends BaseExpandableListAdapter {
	private List<GifBagVo> mlist;
	private Context mContext;
    /**
     * This is the group header height in pixels, passed to AbsListView.LayoutParams. Because it is
     * public and static, every adapter instance shares it. Child rows use a fixed 220 instead.
     */
    public static int itemHeight=120;
    private CustomImageButton2 imageButton;
	private  int GifBagVoSize;
	private String package_price = null;
	private String subtotal = null;
	private String saving = null;
	public GiftBagAdapter(Context c,List<GifBagVo> mlist) {
		LayoutInflater.from(c);
		this.mlist = mlist;
		this.mContext = c;
	}
	@Override//获取与群组关联的孩子项
	public Object getChild(int gp, int cp) {//传递group位置和child位置，返回child相关的数据
		
		// The group's goods_list must hold an entry at cp, or get throws
		// IndexOutOfBoundsException.
		return mlist.get(gp).goods_list.get(cp);
	}
	@Override
	public View getChildView(int groupposition, int child, boolean arg2, View convertview, ViewGroup arg4)
	{
		// The last-child check uses this group's own goods_list size. The three price strings change only on the last
		// child. Earlier children get the values last stored, which are null before any last child
		// is drawn.
		if(child==mlist.get(groupposition).goods_list.size()-1){//列表最后一个数据时读取礼包价格信息
		   package_price=mlist.get(groupposition).package_price.toString();
		   subtotal=mlist.get(groupposition).subtotal.toString();
		   saving=mlist.get(groupposition).saving.toString();
		   }
		// Every call builds a new 220-pixel CustomImageButton2 and stores it in the imageButton
		// field, and convertview is ignored.
		imageButton=getTextView(mContext,220);
    	// Each goods_list entry is a map. The keys goods_thumb, goods_name, rank_price,
    	// market_price, goods_attr_str and goods_number must all map to non-null values, because
    	// toString is called on each.
    	String url=mlist.get(groupposition).goods_list.get(child).get("goods_thumb").toString();
	    imageButton.setImageBitmapResource(url,mContext);
	    imageButton.setTextViewText(mlist.get(groupposition).goods_list.get(child).get("goods_name").toString(),
				mlist.get(groupposition).goods_list.get(child).get("rank_price").toString(), 
				mlist.get(groupposition).goods_list.get(child).get("market_price").toString(), 
				mlist.get(groupposition).goods_list.get(child).get("goods_attr_str").toString(),
				package_price,subtotal,saving,mlist.get(groupposition).goods_list.get(child).get("goods_number").toString());
	    imageButton.setTextSize(13);
    	imageButton.setBgResource(Color.parseColor("#ffffff"));
    	imageButton.setImageViewArrow(R.drawable.arrow);
    	// Child rows set the arrow drawable but hide it. Group rows instead switch between arrow
    	// and arrowdown.
    	imageButton.setImageViewArrowVisibility(false);
    	imageButton.setTextColor(Color.parseColor("#666666"),Color.parseColor("#ff6600"));
		return imageButton;
	}
	
	@Override//返回与群组相关的孩子数
	public int getChildrenCount(int arg0) {
		// Stores this group's child count in GifBagVoSize.
		GifBagVoSize=mlist.get(arg0).goods_list.size();
		// The list view calls this to size each group, so it must agree with the goods_list that
		// getChild and getChildView index.
		return mlist.get(arg0).goods_list.size();
	}
	@Override
	public Object getGroup(int arg0) {//根据位置获得群组数据
		return mlist.get(arg0);
	}
	@Override
	public int getGroupCount() {//群组总数量
		return mlist.size();
	}
	@Override
	public View getGroupView(int group, boolean isExpanded, View arg2, ViewGroup arg3) {
		CustomImageButton2 imageButton=getTextView(mContext,itemHeight);
		// Group headers pass only act_name, and the remaining seven text arguments are null.
		imageButton.setTextViewText(mlist.get(group).act_name.toString(),null, null, null, null, null, null, null);
		imageButton.setTextSize(14);
		imageButton.setVisibility(true);
		imageButton.setBgResource(Color.parseColor("#f4f4f4"));
		// Expanded groups get arrowdown and #5CACEE, while collapsed ones get arrow and #333333.
		// The second colour argument is 0 for headers.
		if (isExpanded){
			imageButton.setImageViewArrow(R.drawable.arrowdown);
			imageButton.setTextColor(Color.parseColor("#5CACEE"),0);
		}else{
			imageButton.setImageViewArrow(R.drawable.arrow);
			imageButton.setTextColor(Color.parseColor("#333333"),0);
		}
		return imageButton;
	}
	@Override
	public long getChildId(int group, int child) {
		// 获得孩子的id
		return child;
	}
	@Override
	public long getGroupId(int arg0) {
		// 获得群组的id
		return arg0;
	}
	@Override
	public boolean hasStableIds() {
		return true;
	}
	@Override
	public boolean isChildSelectable(int arg0, int arg1)
	{
		// Every child reports itself selectable, so child click handling in the expandable list is
		// not blocked here.
		return true;
	}
	/**
	 * Builds a full-width row of the given pixel height, with content aligned left and centred
	 * vertically. The itemHeight parameter hides the static field of the same name.
	 */
	public static CustomImageButton2 getTextView(Context mContext, int itemHeight) {
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
		CustomImageButton2 textView = new CustomImageButton2(mContext, null);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		return textView;
	}
}
