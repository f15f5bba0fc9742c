/*
 * A ScrollView that reports scroll changes to an optional listener. It declines to take over
 * mostly horizontal drags, leaving them to child views, and it slows flings to a third of their
 * speed.
 */
package cn.daldetor.jingcai.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollViewTwo extends ScrollView {
	  
    /**
     * Null until setScrollViewListener is called; onScrollChanged skips the callback while it is
     * null.
     */
    private ScrollViewListenerTwo scrollViewListenerTwo = null;  

    public ObservableScrollViewTwo(Context context) {  
        super(context);  
    }  
  
    public ObservableScrollViewTwo(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
  
    public ObservableScrollViewTwo(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public void setScrollViewListener(ScrollViewListenerTwo scrollViewListenerTwo) {  
        this.scrollViewListenerTwo = scrollViewListenerTwo;  
    }  
  
    @Override  
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {  
        super.onScrollChanged(x, y, oldx, oldy);  
        if (scrollViewListenerTwo != null) {  
            scrollViewListenerTwo.onScrollChanged(this, x, y, oldx, oldy);  
        }  
    } 
    float xStart;//开始的X坐标  
    float yStart;//开始的Y坐标  
    float xEnd;  
    float yEnd;  
    float xDistance;  
    float yDistance;  
    
    @Override 
    public boolean onInterceptTouchEvent(MotionEvent ev) { 
    	  
        switch(ev.getAction()){   
        case MotionEvent.ACTION_DOWN:     

        	// Each down event resets start and end to the touch point, so both distances are zero
        	// until a move arrives.
        	xDistance = yDistance = 0f;  
              
        	xStart = ev.getX();  
        	yStart = ev.getY();  
        	xEnd = xStart;
        	yEnd = yStart;
            break;  
        case MotionEvent.ACTION_MOVE:   
                xEnd = ev.getX();  
                yEnd = ev.getY();  
              
            break;  
        }    
                  
        xDistance=Math.abs(xEnd-xStart);
        yDistance=Math.abs(yEnd-yStart);
        // For example, a drag from (100,100) to (160,120) gives 60 across and 20 down, so it
        // returns false and the child keeps the touch. Equal distances, such as 0 and 0 at a down
        // event, go to ScrollView's own decision.
        if(xDistance>yDistance){
        	 return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public void fling(int velocityY) {
        // Integer division rounds toward zero; for example, 3000 becomes 1000 and -100 becomes
        // -33.
        super.fling(velocityY/3);
    }
}
