/*
 * Feeds an expandable category list. Each group is a bean that holds a name and a goodsTypeList of
 * maps, and each child is one map, read through its goodsTypeImgUrl and goodsTypeName keys. Both
 * row kinds are built fresh from code by getTextView on every call, with a fixed pixel height and
 * no inflation or recycling. Children show an image loaded from a URL built from the map, while
 * group rows change arrow and text colour with their expanded state.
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
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.ClassificationcontentBean2a;
import cn.daldetor.jingcai.page.CustomImageButton;

import java.util.List;

public class ClassificationcontentAdapter extends BaseExpandableListAdapter {
	private LayoutInflater mInflater;
	private List<ClassificationcontentBean2a> mlist;
	/**
	 * Row height in raw pixels, used for both group and child rows.
	 */
	public static final int itemHeight = 120;
	/**
	 * Overwritten by every getChildView call, so it only refers to the child row built most
	 * recently.
	 */
	CustomImageButton imageButton;
	Context mContext;
	public ClassificationcontentAdapter(Context context, List<ClassificationcontentBean2a> list) {
		super();
		this.mInflater = LayoutInflater.from(context);
		this.mlist = list;
		this.mContext = context;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		
		// Returns the map for that child, not a bean.
		return mlist.get(groupPosition).goodsTypeList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A new row is built on each call and convertView is ignored.
		imageButton  = getTextView(mContext, itemHeight);
		// The image address is a fixed base address plus the map's goodsTypeImgUrl value. A map
		// without that key makes toString throw.
		String url = "http://shop.example/mobile/"+mlist.get(groupPosition).goodsTypeList.get(childPosition).get("goodsTypeImgUrl").toString();
		imageButton.setImageBitmapResource(url,mContext);
		imageButton.setTextViewText(mlist.get(groupPosition).goodsTypeList.get(childPosition).get("goodsTypeName").toString());
		imageButton.setTextSize(13);
		imageButton.setBgResource(Color.parseColor("#ffffff"));
		imageButton.setImageViewArrow(R.drawable.arrow);
		// The arrow drawable is set and then hidden, so child rows show no arrow.
		imageButton.setImageViewArrowVisibility(false);
		imageButton.setTextColor(Color.parseColor("#666666"));
		return imageButton;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mlist.get(groupPosition).goodsTypeList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mlist.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mlist.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Group rows are rebuilt each time, so the expanded look must be set on every call from
		// isExpanded.
		CustomImageButton textView = getTextView(mContext, itemHeight);
		textView.setTextViewText(mlist.get(groupPosition).goodsTypeName.toString());
		textView.setTextSize(14);
		textView.setBgResource(Color.parseColor("#f4f4f4"));
		// Expanded groups get the down arrow and the highlight colour. Collapsed groups hide the
		// arrow and use the darker grey text.
		if (isExpanded) {
			textView.setImageViewArrow(R.drawable.arrowdown);
			textView.setTextColor(Color.parseColor("#ca2418"));
		}else{
			textView.setImageViewArrowVisibility(false);
			textView.setTextColor(Color.parseColor("#333333"));
		}
		return textView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	 /**
     * listView的元素
     * @return TextView
     */
    public TextView getGenericView() {
        // Layout parameters for the ExpandableListView
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 100);
        // Plain 100-pixel-high text row that uses the inflater's context.
        TextView textView = new TextView(mInflater.getContext());
        textView.setLayoutParams(lp);
        // Center the text vertically
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;

    }
    
    
    /**
     * listView的元素
     * @return CustomImageButton
     */
    public static CustomImageButton getTextView(Context context,int height) {
        // Layout parameters for the ExpandableListView
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Built in code rather than inflated, so it needs only a Context. height is applied as
        // raw pixels.
        CustomImageButton textView = new CustomImageButton(context, null);
        textView.setLayoutParams(lp);
        // Text sits at the left and is centred vertically within the fixed row height.
        textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        return textView;
    }
    
    
	
	
	
}
