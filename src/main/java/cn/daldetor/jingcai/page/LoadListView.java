/*
 * A ListView that adds a hidden footer and listens to its own scrolling. When scrolling stops with
 * the last row visible, it shows the footer and calls ILoadListener.onLoad once. isLoading blocks
 * repeat calls until the caller invokes loadComplete. The footer text depends on the flag set
 * through over. Each scroll-state change also updates the static listScroll and reports it to the
 * optional ILoadListenerChange.
 */
package cn.daldetor.jingcai.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.daldetor.jingcai.R;

/**
 * 重写ListView的类 为了实现滑动到底部自动刷新
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
	View footer;
	int totalItemCount;
	int lastVisibleItem;
	boolean isLoading;
	ILoadListener iLoadListener;
	ILoadListenerChange iLoadListenerC;
	ProgressBar pb;
	/**
	 * Shared by every instance: true when idle, false while touching or flinging.
	 */
	public static boolean listScroll=true;//为了图片等加载优化  用到再用

	public interface ILoadListener {
		// 滑动到底部时加载
		public void onLoad();
	}

	TextView tvY;
	TextView tvN;
	boolean over=false;
	public LoadListView(Context context) {
		super(context);
		//给ListView添加底部布局
		initView(context);
	}

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	private void initView(Context context) {
		footer = LayoutInflater.from(context).inflate(R.layout.footer_layout,
				null);
		
		// The footer stays attached but hidden until a load starts.
		footer.findViewById(R.id.load_layout).setVisibility(View.GONE);//让底部不显示
	   tvY= (TextView) footer.findViewById(R.id.load_y);
	   tvN=(TextView) footer.findViewById(R.id.load_n);
		// The footer counts in totalItemCount, so the bottom check fires when the footer row
		// itself becomes visible.
		this.addFooterView(footer);
		// 设置listview的scroll监听事件
		setOnScrollListener(this);
	}
	// 第一个可见项的位置 第二个可视项的个数 第三个Item的总数
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// One past the last visible index. With first 10, visible 5 and total 15, the two values
		// match, and the list is at the bottom.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
		
	}
	// view scrollState 滚动状态
	// 当滚动到最底部时
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (totalItemCount == lastVisibleItem
				&& scrollState == SCROLL_STATE_IDLE) {
			// Ensures only one onLoad call happens until loadComplete clears the flag.
			if (isLoading == false) {
				isLoading = true;
				// 在这里加载数据
				footer.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
				// over only switches the footer between tvY and tvN; onLoad is still called either
				// way.
				if(!over){
				tvY.setVisibility(View.VISIBLE);
				tvN.setVisibility(View.GONE);
			}else{
				tvY.setVisibility(View.GONE);
				tvN.setVisibility(View.VISIBLE);
			}
				// setInterface must have been called before the user first reaches the bottom.
				iLoadListener.onLoad();
			}
		}
	        switch(scrollState){  
	        //当滚动状态改变时有三种值：0（停止滚动）、1(开始滚动）、2（正在由于甩动滚动） 
	        case OnScrollListener.SCROLL_STATE_IDLE:  
	            listScroll = true;  
	            break;  
	        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:  
	            listScroll = false;  
	            break;
	        case OnScrollListener.SCROLL_STATE_FLING: 
	            listScroll = false;  
	            break;  
	        }
		// The scroll-state listener is optional and is skipped when it is unset.
		if(iLoadListenerC!=null){
			iLoadListenerC.onLoadChange(listScroll);
		}
	}

	/**
	 * Callers must call this after every load, or no further onLoad will fire.
	 */
	public void loadComplete() {
		isLoading = false;
		footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
	}
	public void over(boolean over){//当数据加载完了 变更底部
		this.over=over;
	}
	public void setInterface(ILoadListener iLoadListener) {

		this.iLoadListener = iLoadListener;
	}

	public interface ILoadListenerChange {// 滚用
		// 是否在滚动
		public void onLoadChange(boolean fal);
	}

	public void setInterface2(ILoadListenerChange iLoadListener) {// 滚用

		this.iLoadListenerC = iLoadListener;
	}
	//退出时清理
	public void close(){
		// After close, footer and iLoadListener are null, so the list must not be scrolled to the
		// bottom again.
		footer=null;
		if(tvY!=null){
			tvY.setVisibility(View.VISIBLE);
			tvY=null;
		}
		if(tvN!=null){
			tvN.setVisibility(View.VISIBLE);
			tvN=null;
		}
		pb=null;
		totalItemCount=0;
		lastVisibleItem =0;
		iLoadListener=null;
	}
}
