/*
 * Sizes and fills an unread-count badge, a MsgView whose layout params must be
 * RelativeLayout.LayoutParams. show picks a dot, circle or pill shape from the count, and setSize
 * forces a square size.
 */
package cn.daldetor.jingcai.statistics.tablay;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

public class UnreadMsgUtils {

    public static void show(MsgView msgView, int num){
        if(msgView==null)return;
        // The cast throws ClassCastException if the badge's parent is not a RelativeLayout.
        RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) msgView.getLayoutParams();
        final DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);

        // Zero or negative counts become a bare 5dp dot with no text and no stroke.
        if(num<=0){
            msgView.setStrokeWidth(0);
            msgView.setText("");
            lp.width=(int) (5f*dm.density);
            lp.height=(int) (5f*dm.density);
            msgView.setLayoutParams(lp);
        }else{
            lp.height=(int) (18f*dm.density);//默认高度是18dp
            // Counts 1 to 9 fit an 18dp circle; for example, num=7 at density 2 gives a 36x36 px
            // badge.
            if(num>0&&num<10){//圆形
                lp.width=(int) (18f*dm.density);//默认宽高是18dp
                msgView.setText(num+"");
            }else if(num>9&&num<100){//数字大于9 改为椭圆形——圆减小的一边
                // -2 is WRAP_CONTENT, so two-digit counts widen to fit the text plus 6dp padding
                // on each side, while the height stays 18dp.
                lp.width=-2;
                msgView.setPadding((int) (6f*dm.density), 0, (int) (6f*dm.density), 0);//保持6dp的内边距
                msgView.setText(num+"");
            }else{//数字超过两位
                lp.width=-2;
                msgView.setPadding((int) (6f*dm.density), 0, (int) (6f*dm.density), 0);//保持6dp的内边距
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }

    /**
     * 设置未读消息的大小
     * @param msgView
     * @param size
     */
    public static void setSize(MsgView msgView, int size){
        if(msgView==null)return;
        RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) msgView.getLayoutParams();
        // size is used as raw pixels, with no dp conversion.
        lp.width=size;
        lp.height=size;
        msgView.setLayoutParams(lp);
    }
}
