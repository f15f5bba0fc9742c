/*
 * Lets the user compare up to two module plans for a project and computes module counts, final
 * dimensions and areas for the chosen plan. The project's size, environment, colour and display
 * method arrive as intent extras from the previous screen. onCreate runs init to read the extras,
 * pick a category id and wire the views, then data to fill the profile dropdown lists, then
 * AllInfoMethod to post a request. The response, or built-in values, supplies each plan's module
 * size and pitch. Every change of plan or profile goes through jisuan, which writes to the summary
 * views, and the next button forwards those values and fills a shared map in AddressData.
 */
package cn.daldetor.jingcai.p10projectBudget;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目预算-方案选择
 */
public class P10ProjectBudget_Plan extends BaseActivity {
	/**
	 * next1 starts the next budget step; UPnext and back only finish this screen.
	 */
	private Button next1 ,UPnext;
	private TextView tv_out,tv_color,tv_way,tv_ping,tv_1; // 4个参数
	private TextView tv1, tv2, tv3, tv2_1, tv2_2, tv2_3,tv1_1, tv4_1, tvmo_lenght, tvmo_height, tvmo_size, tv_lenght, tv_height,tv_size; // 4个参数显示text
	private RadioButton rb1, rb2; // 方案选择按钮
	private TextView ping, ping1, ping2;  //ping:当前弹出下拉框所依附的控件, ping1:方案一的型材选择按钮, ping2:方案二的型材选择按钮
	private PopupWindow gPopupWindow;
	private ImageButton back;
	private View view; // tag
	private LinearLayout vp2LL; //当无方案二，隐藏方案二的布局
	private boolean xcbo = false; //为true时型材下拉框只显示型材方钢

    /**
     * vp1 and vp2 hold each plan's pitch text, and point copies the one for the selected plan.
     * cat_id is chosen in init from environment and colour and sent with the request.
     */
    private String vp1, vp1_1, vp2, vp2_2, environment, color, way, point,cat_id ,wayF = "" ,ptway,ptping , moLength ,moHeight ,Lengths,Heights,
    			   tv_size_single,tvmo_size_single;  //Lengths:项目的长, wayF:项目选择的方案, ptway:模组选择的方式, way:展示方式
     private String colorss,fanganlen ,fanganhei, fanganlen2 ,fanganhei2; //colorss为双色的具体颜色, fanganlen/fanganhei:方案一的模组长高, fanganlen2/fanganhei2:方案二的模组长高
     /**
      * Only filled from Lengths and Heights when ptway is not 选择模组. jisuan multiplies them by 1000
      * before comparing them with the module sizes.
      */
     double Length,Height ; //项目的长与高
    /**
     * pingList holds single-sided profile names, pingLists holds double-sided ones, and XCList
     * holds bare steel sizes that get the 型材方钢 prefix when picked. data fills all three once.
     */
    private List<String> pingList = new ArrayList<String>() ,pingLists = new ArrayList<String>() ,XCList = new ArrayList<String>();
    /**
     * The "User" preference file, read only for user_id.
     */
    private SharedPreferences sp;
    //当点击文字时的事件监听
    private View.OnClickListener PListener = new View.OnClickListener() {

        // Opens a dropdown only for the profile box of the plan currently selected, so a tap on
        // the other plan's box does nothing. ping is pointed at the tapped box because
        // goodsShowWindow takes the popup's width and vertical offset from it. The list is chosen
        // in priority order: double-sided screens get 4, the steel-only flag xcbo gets 3, and
        // otherwise the general list is shown with the plan number 1 or 2.
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.p10pro_plan_tv3_3:
                    if (wayF.equals("方案1")) {
                        ping = ping1;
                        view = v;
                        if (ptping.equals("双面屏")) {
                            goodsShowWindow(v, 4);
                        } else if (xcbo) {
                            goodsShowWindow(v, 3);
                        } else {
                            goodsShowWindow(v, 1);
                        }
                    }
                    break;
                case R.id.p10pro_plan_tv6_3:
                    if (wayF.equals("方案2")) {
                        ping = ping2;
                        view = v;
                        if (ptping.equals("双面屏")) {
                            goodsShowWindow(v, 4);
                        } else if (xcbo) {
                            goodsShowWindow(v, 3);
                        } else {
                            goodsShowWindow(v, 2);
                        }
                    }
                    break;
            }
        }
    };
    //点击型材方式的下拉框
    private void goodsShowWindow(View view ,int e) {
        // A new popup and a new set of rows are built on every open, one TextView per list entry.
        View layout = LayoutInflater.from(this).inflate(
                R.layout.shopgoods, null);
        LinearLayout lenearlayout = (LinearLayout) layout
                .findViewById(R.id.projectLL);
        TextView tv = null;
        // The popup is as wide as the profile box and focusable, so it takes input until it is
        // dismissed.
        gPopupWindow = new PopupWindow(layout, ping.getWidth(),
                LayoutParams.WRAP_CONTENT, true);

        gPopupWindow.setFocusable(true);
        gPopupWindow.setOutsideTouchable(true);

        // A background drawable is set so that a focusable, outside-touchable popup closes when
        // the user touches outside it.
        gPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];// 用来存储控件的坐标

        view.getLocationOnScreen(location);

        // Placed at the tapped view's left edge and just below it, using the screen coordinates
        // read above.
        gPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
                location[1] + ping.getHeight()); // 设置layout在PopupWindow中显示的位置

        // XCList entries are bare sizes, so the chosen text is stored with the 型材方钢 prefix; for
        // example, "45" becomes "型材方钢45". jisuan later reads the last two characters of that text
        // as the back size.
        if (e == 3) {  //型材方钢
            for (int i = 0; i < XCList.size(); i++) {
                tv = new TextView(this);
                tv.setText(XCList.get(i).toString());
                tv.setTextSize(14);
                // The tag holds the entry's index, which the click handler reads back to fetch the
                // same entry.
                tv.setTag(i);
                tv.setTextColor(Color.parseColor("#fafbfc"));
                tv.setPadding(0, 10, 0, 10);
                lenearlayout.addView(tv);
                final TextView t = tv;
                tv.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (wayF.equals("方案1")) {
                            // The choice goes into the selected plan's box and is mirrored into
                            // tv_ping, which is the text jisuan reads. The layout is then
                            // recalculated and the popup closed.
                            ping1.setText("型材方钢"+XCList.get((Integer) t.getTag()).toString());
                        }
                        if (wayF.equals("方案2")) {
                            ping2.setText("型材方钢"+XCList.get((Integer) t.getTag()).toString());
                        }
                        tv_ping.setText("型材方钢"+XCList.get((Integer) t.getTag()).toString());
                        jisuan();
                        gPopupWindow.dismiss();
                    }
                });
            }
        }else if(e==4){  //双面屏
            // Double-sided entries such as "30mm双面型材" carry their back size in the first two
            // characters, which jisuan reads.
            for (int i = 0; i < pingLists.size(); i++) {
                tv = new TextView(this);
                tv.setText(pingLists.get(i).toString());
                tv.setTextSize(14);
                tv.setTag(i);
                tv.setTextColor(Color.parseColor("#fafbfc"));
                tv.setPadding(0, 10, 0, 10);
                lenearlayout.addView(tv);
                final TextView t = tv;
                tv.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (wayF.equals("方案1")) {
                            ping1.setText(pingLists.get((Integer) t.getTag()).toString());
                        }
                        if (wayF.equals("方案2")) {
                            ping2.setText(pingLists.get((Integer) t.getTag()).toString());
                        }
                        tv_ping.setText(pingLists.get((Integer) t.getTag()).toString());
                        jisuan();
                        gPopupWindow.dismiss();
                    }
                });
            }
        }else{
            for (int i = 0; i < pingList.size(); i++) {
                tv = new TextView(this);
                tv.setText(pingList.get(i).toString());
                tv.setTextSize(14);
                tv.setTag(i);
                tv.setTextColor(Color.parseColor("#fafbfc"));
                tv.setPadding(0, 10, 0, 10);
                lenearlayout.addView(tv);
                final TextView t = tv;
                tv.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // In the general list the plan number e, not wayF, decides which box
                        // receives the choice.
                        if (e == 1) {
                            ping1.setText(pingList.get((Integer) t.getTag()).toString());
                        }
                        if (e == 2) {
                            ping2.setText(pingList.get((Integer) t.getTag()).toString());
                        }
                        tv_ping.setText(pingList.get((Integer) t.getTag()).toString());
                        jisuan();
                        gPopupWindow.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Turns a text value into a double. Blank text or the literal "null" becomes 0.0001, so
     * parsing succeeds and yields a near-zero size. A null value finishes the screen, shows a
     * toast and returns 1. Any other non-numeric text still throws NumberFormatException to the
     * caller.
     */
    private double conversion(String value) {  //转换double
        if(value!=null) { //避免空指针异常
            if (value.equals("") || value.equals("null")) {
                value = "0.0001";
            }
        }else{
            finish();
            Toast.makeText(getApplicationContext(),"抱歉，参数不详细，请联系客服！",600).show();
            value="1";
        }
        return Double.parseDouble(value);
    }
	public void onBackPressed() {
		// Calls dismiss before finishing.
		dismiss();
        finish();
    }
	protected void onDestroy() {
        // Cancels any pending plan request by the tag set in AllInfoMethod. Without this, its
        // callback could run after the view fields below have been nulled.
        Myapplication.getHttpQueues().cancelAll("p10ProjectBudget_Plan");
        setContentView(R.layout.a);
        if (gPopupWindow != null) {
            gPopupWindow.setBackgroundDrawable(null);
            gPopupWindow = null;
        }
        if (UPnext != null) {
            UPnext.setOnClickListener(null);
            UPnext = null;
        }
        if (next1 != null) {
            next1.setOnClickListener(null);
            next1 = null;
        }
        if (back != null) {
            back.setOnClickListener(null);
            back = null;
        }
        if (rb1 != null) {
            rb1.setOnClickListener(null);
            rb1 = null;
        }
        if (rb2 != null) {
            rb2.setOnClickListener(null);
            rb2 = null;
        }
        // All view references and lists are dropped so that nothing outlives the activity through
        // these fields.
        ping =ping1 = ping2 = null;
        tv_out = tv_color = tv_way = tv_ping = null;
        tv1 = tv2 = tv3 = tv2_3 = tv2_2 = tv2_1= tv1_1 = tv4_1 =  null;
        tv_lenght = tv_height = tv_size = tv_1 = tvmo_lenght  = tvmo_height  = tvmo_size  = null;
        if (vp2LL != null) {
            vp2LL.setVisibility(LinearLayout.VISIBLE);
            vp2LL = null;
        }
        if (pingList != null) {
            pingList.clear();
            pingList = null;
        }
        if (pingLists != null) {
            pingLists.clear();
            pingLists = null;
        }
        if (XCList != null) {
            XCList.clear();
            XCList = null;
        }
        System.gc();
        // The parent's onDestroy runs last, after all cleanup here.
        super.onDestroy();
    }
	  private Button.OnClickListener Listener = new Button.OnClickListener() // 当选择单选按钮的时候事件.
	    {
	        // Runs when either plan radio button is clicked.
	        public void onClick(View v) {
	            // fanganlen is only set once the response has been handled. Without this guard,
	            // jisuan would build a BigDecimal from null or from missing sizes.
	            if (fanganlen == null) { // 方案数据未加载成功,不计算
	                return;
	            }
	            switch (v.getId()) {
	                // 选择单选按钮
	                case R.id.p10project_plan_rb1:
                        // The two buttons are kept mutually exclusive by hand here. The other
                        // button's listener is detached while it is unchecked and then reattached.
                        rb2.setOnClickListener(null);
                        rb2.setChecked(false);
                        rb2.setOnClickListener(Listener);
	                    // wayF takes the button's label text. Everything else compares it with
	                    // "方案1" and "方案2", so the layout labels must equal these strings.
	                    wayF = rb1.getText().toString(); // 获取方案一单选框的数值
	                    tv_ping.setText(ping1.getText().toString());  //4个参数显示text显示 型材方式的text
	                    // point follows the selected plan's pitch and is later sent to the next
	                    // step as point_space.
	                    point = vp1; //获取点间距,用于给第二个框框的参数
	                   jisuan(); //计算的方法
	                    break;
	                case R.id.p10project_plan_rb2:
                        rb1.setOnClickListener(null);
                        rb1.setChecked(false);
                        rb1.setOnClickListener(Listener);
                        wayF = rb2.getText().toString(); // 获取方案二单选框的数值
                        tv_ping.setText(ping2.getText().toString());
                        point = vp2;
                        jisuan(); //计算的方法
	                    break;
	            }
	            tv_1.setText(wayF);
	        }
	    };
/**
 * Needs ptping and way from init. A way value other than the ones tested here leaves the matching
 * list empty, so the dropdown opens with no rows.
 */
private void data(){  //型材下拉框的内容
    XCList.add("45");
    XCList.add("35");
    XCList.add("50");
    XCList.add("25");
    if(ptping.equals("双面屏")){
        if (way.equals("吊装方式")) {
            pingLists.add("30mm双面型材");
        }else if(way.equals("落地支撑")){
            pingLists.add("30mm双面型材");
        }
    }else{
    	 if (way.equals("吊装方式")) {
    		 pingList.add("简易箱体");
    		 pingList.add("型材方钢45");
    		 pingList.add("型材方钢35");
    		 pingList.add("型材方钢50");
    		 pingList.add("型材方钢25");
         } else if(way.equals("落地支撑") || way.equals("靠墙直屏")){
        	 pingList.add("简易箱体");
        	 pingList.add("防水箱体");
        	 pingList.add("型材方钢45");
    		 pingList.add("型材方钢35");
    		 pingList.add("型材方钢50");
    		 pingList.add("型材方钢25");
         }
    }
}
    /**
     * Recomputes the summary for the selected plan from the profile text in tv_ping, ptway, ptping
     * and that plan's module size. For double-sided screens, module totals and area are doubled.
     * The single-face values, tvmo_size_single and tv_size_single, are kept separately, and
     * tvmo_size_single is sent on as ptMoallnum.
     */
    private void jisuan(){
       String str = tv_ping.getText().toString();  //ping里显示的当前项型材的背封 重新拿过来,进行计算
     if(wayF.equals("方案1")){ //如果是方案1 ,使用方案1的参数
       // Four characters means the profile text has no trailing size, as with 简易箱体 or 防水箱体. Any
       // other text is expected to carry a two-digit back size.
       if(str.length()==4){   //长度等于4,证明该项目型材无背封
           double lenghts,hehoo;
           // The user gave the module counts directly, so each dimension is count × module size /
           // 1000. For example, 10 columns × 320 gives 3.200.
           if(ptway.equals("选择模组")){ //自订的方式,数值直接由用户自订好
            tvmo_lenght.setText(moLength);
            tvmo_height.setText(moHeight);
            tvmo_size_single=String.format("%.0f",conversion(moLength)*conversion(moHeight)); //方案的单个模组大小
            if(ptping.equals("双面屏")){  //是双面屏的方式,总数*2
                tvmo_size.setText(String.format("%.0f",(conversion(moLength)*conversion(moHeight)*2)));
            }else{
                tvmo_size.setText(tvmo_size_single);
            }
            lenghts = conversion(moLength) * conversion(fanganlen) /1000;
            hehoo = conversion(moHeight) * conversion(fanganhei) /1000;
           }else{  //模组需要平台充分计算
               BigDecimal he,hi;
               // Columns are rounded down and rows rounded half up. With Length 3.1 and fanganlen
               // 320, 3100/320 = 9.6875 gives 9 columns and a width of 2.880. With Height 1.0 and
               // fanganhei 160, 1000/160 = 6.25 gives 6 rows and a height of 0.960. Width can
               // therefore never exceed the project, while height can exceed it by up to half a
               // module.
               he = new BigDecimal(this.Length*1000).divide(new BigDecimal(fanganlen),0,BigDecimal.ROUND_DOWN);
               tvmo_lenght.setText(he.toString());
               hi = new BigDecimal(this.Height*1000).divide(new BigDecimal(fanganhei), 0, BigDecimal.ROUND_HALF_UP);
               tvmo_height.setText(hi.toString());
               tvmo_size_single=String.format("%.0f",he.doubleValue()*hi.doubleValue()); //方案的单个模组大小
               if(ptping.equals("双面屏")){
                   tvmo_size.setText(String.format("%.0f",(he.doubleValue()*hi.doubleValue()*2)));
               }else{
                   tvmo_size.setText(tvmo_size_single);
               }
               lenghts = conversion(fanganlen) * he.doubleValue() /1000;
               hehoo = conversion(fanganhei) * hi.doubleValue() /1000;
           }
           tv_lenght.setText(String.format("%.3f",lenghts));
           tv_height.setText(String.format("%.3f",hehoo));
           // Area is the product of the displayed-precision inputs, not a recount of modules.
           tv_size_single=String.format("%.3f",lenghts*hehoo); //方案的项目单个面积大小
           if(ptping.equals("双面屏")){
               tv_size.setText(String.format("%.3f",(lenghts*hehoo)*2));
           }else{
               tv_size.setText(tv_size_single);
           }
       }else{
           double lenghts,hehoo;
           String back; //背封的数值
           // Back size is taken from the profile text. For double-sided profiles it is the first
           // two characters ("30mm双面型材" gives "30"); otherwise it is the last two ("型材方钢45" gives
           // "45").
           if(ptping.equals("双面屏")){
              back= str.substring(0,2);
           }else{
               back= str.substring(str.length()-2,str.length());
           }
           if(ptway.equals("选择模组")){
               tvmo_lenght.setText(moLength);
               tvmo_height.setText(moHeight);
               tvmo_size_single=String.format("%.0f",conversion(moLength)*conversion(moHeight)); //方案的单个模组大小
               if(ptping.equals("双面屏")){
                   tvmo_size.setText(String.format("%.0f",(conversion(moLength)*conversion(moHeight)*2)));
               }else{
                   tvmo_size.setText(tvmo_size_single);
               }
               // Back size is added on both sides. For example, 10 × 320 + 45 × 2 = 3290, shown as
               // 3.290.
               lenghts =conversion(moLength)*conversion(fanganlen)+(conversion(back)*2);
               hehoo =conversion(moHeight)*conversion(fanganhei)+(conversion(back)*2);
            }else{
               BigDecimal heii,hiii;
               // Back size is removed from both sides before counting. With Length 3, back 45 and
               // fanganlen 320, (3000 − 90)/320 = 9.09 gives 9 columns and 9 × 320 + 90 = 2970,
               // shown as 2.970. With Height 1.2 and fanganhei 160, (1200 − 90)/160 = 6.9375
               // rounds to 7 rows and gives 1210, shown as 1.210.
               heii = new BigDecimal((this.Length*1000)-(conversion(back)*2)).divide(new BigDecimal(fanganlen),0,BigDecimal.ROUND_DOWN);
               tvmo_lenght.setText(heii.toString());
               hiii = new BigDecimal((this.Height*1000) - (conversion(back)*2)).divide(new BigDecimal(fanganhei), 0, BigDecimal.ROUND_HALF_UP);
               tvmo_height.setText(hiii.toString());
               tvmo_size_single=String.format("%.0f",heii.doubleValue()*hiii.doubleValue()); //方案的单个模组大小
               if(ptping.equals("双面屏")){
                   tvmo_size.setText(String.format("%.0f",(heii.doubleValue()*hiii.doubleValue()*2)));
               }else{
                   tvmo_size.setText(tvmo_size_single);
               }
               lenghts =conversion(fanganlen)*heii.doubleValue()+(conversion(back)*2);
               hehoo = conversion(fanganhei)*hiii.doubleValue()+(conversion(back)*2);
           }
           // In this branch lenghts and hehoo are still in module units, so the division by 1000
           // happens here rather than when they are computed.
           tv_lenght.setText(String.format("%.3f",lenghts/1000));
           tv_height.setText(String.format("%.3f",hehoo/1000));
           tv_size_single=String.format("%.3f",(lenghts/1000)*hehoo/1000); //方案的项目单个面积大小
           if(ptping.equals("双面屏")){
               tv_size.setText(String.format("%.3f",((lenghts/1000)*hehoo/1000)*2));
           }else{
               tv_size.setText(tv_size_single);
           }
       }
    }else{  //方案2
        // Plan two repeats the plan-one formulas with fanganlen2 and fanganhei2.
        if(str.length()==4){
            double leng,hege;
            if(ptway.equals("选择模组")){
                tvmo_lenght.setText(moLength);
                tvmo_height.setText(moHeight);
                tvmo_size_single=String.format("%.0f",conversion(moLength)*conversion(moHeight)); //方案的单个模组大小
                if(ptping.equals("双面屏")){
                    tvmo_size.setText(String.format("%.0f",(conversion(moLength)*conversion(moHeight)*2)));
                }else{
                    tvmo_size.setText(tvmo_size_single);
                }
                leng = conversion(moLength) * conversion(fanganlen2) /1000;
                hege = conversion(moHeight) * conversion(fanganhei2) /1000;
            }else{  //模组需要平台充分计算
                BigDecimal h1,h2;
                h1 = new BigDecimal(this.Length*1000).divide(new BigDecimal(fanganlen2),0,BigDecimal.ROUND_DOWN);
                tvmo_lenght.setText(h1.toString());
                h2 = new BigDecimal(this.Height*1000).divide(new BigDecimal(fanganhei2), 0, BigDecimal.ROUND_HALF_UP);
                tvmo_height.setText(h2.toString());
                tvmo_size_single=String.format("%.0f",h1.doubleValue()*h2.doubleValue()); //方案的单个模组大小
                if(ptping.equals("双面屏")){
                    tvmo_size.setText(String.format("%.0f",(h1.doubleValue()*h2.doubleValue()*2)));
                }else{
                    tvmo_size.setText(tvmo_size_single);
                }
                leng = conversion(fanganlen2) * h1.doubleValue() /1000;
                hege = conversion(fanganhei2) * h2.doubleValue() /1000;
            }
            tv_lenght.setText(String.format("%.3f",leng));
            tv_height.setText(String.format("%.3f",hege));
            tv_size_single=String.format("%.3f",leng*hege); //方案的项目单个面积大小
            if(ptping.equals("双面屏")){
                tv_size.setText(String.format("%.3f",(leng*hege)*2));
            }else{
                tv_size.setText(tv_size_single);
            }
        }else{
            double leng,hege;
            String back;
            if(ptping.equals("双面屏")){
                back= str.substring(0,2);
            }else{
                back= str.substring(str.length()-2,str.length());
            }
            if(ptway.equals("选择模组")){
                tvmo_lenght.setText(moLength);
                tvmo_height.setText(moHeight);
                tvmo_size_single=String.format("%.0f",conversion(moLength)*conversion(moHeight)); //方案的单个模组大小
                if(ptping.equals("双面屏")){
                    tvmo_size.setText(String.format("%.0f",(conversion(moLength)*conversion(moHeight)*2)));
                }else{
                    tvmo_size.setText(tvmo_size_single);
                }
                leng =conversion(moLength)*conversion(fanganlen2)+(conversion(back)*2);
                hege =conversion(moHeight)*conversion(fanganhei2)+(conversion(back)*2);
            }else{
                BigDecimal h1,h2;
                h1 = new BigDecimal((this.Length*1000)-(conversion(back)*2)).divide(new BigDecimal(fanganlen2),0,BigDecimal.ROUND_DOWN);
                tvmo_lenght.setText(h1.toString());
                h2 = new BigDecimal((this.Height*1000) - (conversion(back)*2)).divide(new BigDecimal(fanganhei2), 0, BigDecimal.ROUND_HALF_UP);
                tvmo_height.setText(h2.toString());
                tvmo_size_single=String.format("%.0f",h1.doubleValue()*h2.doubleValue()); //方案的单个模组大小
                if(ptping.equals("双面屏")){
                    tvmo_size.setText(String.format("%.0f",(h1.doubleValue()*h2.doubleValue()*2)));
                }else{
                    tvmo_size.setText(tvmo_size_single);
                }
                leng =conversion(fanganlen2)*h1.doubleValue()+(conversion(back)*2);
                hege =(conversion(fanganhei2)*h2.doubleValue())+(conversion(back)*2);
            }
            tv_lenght.setText(String.format("%.3f",leng/1000));
            tv_height.setText(String.format("%.3f",hege/1000));
            tv_size_single=String.format("%.3f",(leng/1000)*hege/1000); //方案的项目单个面积大小
            if(ptping.equals("双面屏")){
                tv_size.setText(String.format("%.3f",((leng/1000)*hege/1000)*2));
            }else{
                tv_size.setText(tv_size_single);
            }
        }
    }
    }
	/**
	 * Must run after setContentView because it looks up views. A missing extra makes toString
	 * throw a NullPointerException, which onCreate catches by finishing with a toast.
	 */
	private void init() {
        sp = getSharedPreferences("User", MODE_PRIVATE);
        Intent i = getIntent(); // 接受新建项目页面的所有参数
        Lengths = i.getStringExtra("Length").toString(); // 获取长
        Heights = i.getStringExtra("Height").toString(); // 获取高
        environment = i.getStringExtra("environment").toString(); // 获取环境
        color = i.getStringExtra("color").toString(); // 颜色
        colorss = i.getStringExtra("colorss");  //双色,具体的颜色
        way = i.getStringExtra("way").toString(); //展示方式 
        ptping = i.getStringExtra("ptping").toString(); //普通,双面
        moLength = i.getStringExtra("moLength").toString(); //模组长,
        moHeight = i.getStringExtra("moHeight").toString(); //模组高 
        ptway = i.getStringExtra("ptway").toString(); //选择模组,自订选择的方式
        System.out.println(Lengths+">>>002233>");  
        System.out.println(Heights);
        // cat_id depends on environment and colour. Combinations not covered, such as 半户外 with 双色
        // or 室内屏 with 炫彩, leave it null, and it is sent that way.
        if(environment.equals("全户外")){
        	if(!color.equals("双色")){
        		if(color.equals("炫彩")){
        			cat_id = "969";
    			}else{
        			cat_id = "967";
    			}
        	}else{
        		cat_id ="370";
        	}
        }
        if(environment.equals("半户外")){
        	if(color.equals("炫彩")){
        		cat_id = "861";
    		}else if(!color.equals("双色")){
    			cat_id = "368";
    		}
        }
        if(environment.equals("室内屏")){
        	if(color.equals("双色")){
        		cat_id = "966";
    		}else if(!color.equals("炫彩")){
    			cat_id = "965";
    		}
        }
        // ping为第一个框内
        ping1 = (TextView) findViewById(R.id.p10pro_plan_tv3_3);
        ping2 = (TextView) findViewById(R.id.p10pro_plan_tv6_3);
        // Sets the default profile shown in both plan boxes before any dropdown choice.
        // Double-sided screens start with the double-sided profile; indoor or semi-outdoor
        // single-sided screens start with 型材方钢45; other screens start with a way-dependent
        // default.
        if(ptping.equals("双面屏")){
            ping1.setText("30mm双面型材");
            ping2.setText("30mm双面型材");
        }else{
        	if(environment.equals("室内屏") || environment.equals("半户外")){
            	ping1.setText("型材方钢45");
                ping2.setText("型材方钢45");
                // Restricts later dropdowns to the bare steel sizes in XCList.
                xcbo  = true;
            }else{
            	 if (way.equals("靠墙直屏")) {
                 	ping1.setText("型材方钢45");
                     ping2.setText("型材方钢45");
                 }else if (way.equals("落地支撑")) {
                 	ping1.setText("型材方钢45");
                     ping2.setText("型材方钢45");
                 } else{
                 	ping1.setText("简易箱体");
                     ping2.setText("简易箱体");
                 }
            }
        }
        ping1.setOnClickListener(PListener);
        ping2.setOnClickListener(PListener);
        
        // AllInfoMethod hides this layout when only one plan is available.
        vp2LL = (LinearLayout) findViewById(R.id.p10pro_plan_vp2LL);
  
   
        // 显示选择的数值
        tv1 = (TextView) findViewById(R.id.p10pro_plan_tv2_1); //方案1的方式参数1
        tv2 = (TextView) findViewById(R.id.p10pro_plan_tv2_3);  //方案1的方式参数2
        tv3 = (TextView) findViewById(R.id.p10pro_plan_tv3_1);  //方案1的方式参数3
        tv2_1 = (TextView) findViewById(R.id.p10pro_plan_tv5_1);  //方案二的参数1
        tv2_2 = (TextView) findViewById(R.id.p10pro_plan_tv5_3);  //方案二的参数2
        tv2_3 = (TextView) findViewById(R.id.p10pro_plan_tv6_1);  //方案二的参数3
        tv1_1 = (TextView) findViewById(R.id.p10pro_plan_tv1_1); // 方案一其他参数
        tv4_1 = (TextView) findViewById(R.id.p10pro_plan_tv4_1); // 方案二的其他参数
        tv1.setText(environment);  //设置四个相标参数 1 户内
        tv2.setText(way); // 选择展示的方式
        tv3.setText(color); //颜色
        //最下面的参数显示
        tv2_1.setText(environment);
        tv2_2.setText(way);
        tv2_3.setText(color);
        tv_out = (TextView) findViewById(R.id.p10project_tv1);
        tv_color = (TextView) findViewById(R.id.p10project_tv2);
        tv_way = (TextView) findViewById(R.id.p10project_tv3);
        tv_ping = (TextView) findViewById(R.id.p10project_tv4);
        //参数
        tv_out.setText(environment); 
        tv_color.setText(color);
        tv_way.setText(way);
       //参数的总列表
        tv_lenght = (TextView) findViewById(R.id.p10project_tv_lenght);
        tv_height = (TextView) findViewById(R.id.p10project_tv_height);
        tv_size = (TextView) findViewById(R.id.p10project_tv_size);
        //模组
        tvmo_lenght = (TextView) findViewById(R.id.p10project_tvmo_lenght);
        tvmo_height = (TextView) findViewById(R.id.p10project_tvmo_height);
        tvmo_size = (TextView) findViewById(R.id.p10project_tvmo_size);
        //点间距的方案-做比较
        tv_1 = (TextView) findViewById(R.id.p10project_planYes_tv1);
        //项目选择的方案
        rb1 = (RadioButton) findViewById(R.id.p10project_plan_rb1);
        rb2 = (RadioButton) findViewById(R.id.p10project_plan_rb2);
        // Both plan buttons share Listener, which keeps them exclusive and triggers jisuan.
        rb1.setOnClickListener(Listener);
        rb2.setOnClickListener(Listener);
        //项目的step
        next1 = (Button) findViewById(R.id.p10project_plan_next1);
        //返回到上游的step
        UPnext = (Button) findViewById(R.id.p10project_plan_upnext);
        UPnext.setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			finish();
    		}
    	});
        //返回
        back = (ImageButton) findViewById(R.id.p10project_plan_back);
        back.setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			finish();
    		}
    	});
     //执行下一步
        next1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String etwo=tv4_1.getText().toString();
                // Plan two is refused while tv4_1 shows 暂无此方案, the text set when no second plan
                // exists.
                if ((wayF.equals("方案2") && !etwo.equals("暂无此方案") ) || wayF.equals("方案1")) { //选择的方案二不可用时,提示选择其他方案
                    String str = tv_ping.getText().toString();
                    String Six, Sfour = str;
                    // Splits the profile text into a name (Sfour) and a back size (Six). "型材方钢45"
                    // gives 型材方钢 and 45. "30mm双面型材" gives 30 and has its name replaced by 型材方钢. A
                    // four-character name such as 简易箱体 keeps its name and gets back size 0.
                    if (Sfour.length()!=4) {
                        if(ptping.equals("双面屏")){
                            Six = Sfour.substring(0, 2);
                            Sfour = "型材方钢";
                        }else{
                            Six = Sfour.substring(Sfour.length() - 2, Sfour.length());  // 获取背封数字
                            Sfour = Sfour.substring(0, Sfour.length() - 2);  // 获取型材名称
                        }

                    }else{
                        Six = "0";
                    }
                    // The shared map is filled before startActivity, so it is ready when the next
                    // step starts.
                    alli(Six); //保存全部参数
                    Intent i = new Intent(getApplicationContext(), P10_ProjectBudgetTwo.class);
                    i.putExtra("point_space", point); //点间距
                    i.putExtra("color", color); // 颜色
                    i.putExtra("cat_id", cat_id);
                    i.putExtra("xiangti", Sfour);  //型材名字
                    i.putExtra("xiangti_attr", Six); // 型材背封数字
                    // The extra named ptway carries way, the display method, not the
                    // module-selection mode held in the field ptway.
                    i.putExtra("ptway", way); // 展示的方式
                    i.putExtra("ptping",ptping);
                    i.putExtra("environment", environment); //环境
                    i.putExtra("ptlenght", tv_lenght.getText().toString()); // 显示的长度
                    i.putExtra("ptheight", tv_height.getText().toString()); // 显示的高度
                    i.putExtra("tv_size", tv_size.getText().toString()); // 显示的总面积
                    i.putExtra("ptMoLnum" ,tvmo_lenght.getText().toString()); //模组的列数
                    i.putExtra("ptMoHnum" ,tvmo_height.getText().toString()); //模组的行数
                    // Module count for one face only, even for double-sided screens.
                    i.putExtra("ptMoallnum" ,tvmo_size_single); //单面的模组总数
                    startActivity(i);
                }else{
                    Toast.makeText(getApplicationContext(),"不符合标准,请选择其他一套方案！",500).show();
                }
            }
        });
	}
	/**
	 * Stores a summary under "title", together with user_id, in AddressData.p10projectmap, which
	 * onCreate clears on entry. xiangT keeps a four-character profile name as is; otherwise it
	 * becomes the back size plus mm型材, for example 45mm型材.
	 */
	private void alli(String Six){
		Map<String, String> map = new HashMap<String, String>();
		map.put("in", environment);
		map.put("color", color);
		map.put("way", way);
		map.put("point", point);
		if(tv_ping.getText().toString().length()==4){
			map.put("xiangT", tv_ping.getText().toString());
		}else{
        map.put("xiangT", Six + "mm型材");
		}
		AddressData.p10projectmap.put("title", map);
        AddressData.p10projectmap.put("user_id", sp.getString("user_id",""));
	}
	
	
	/**
	 * The order matters. init reads the extras and binds views, data needs ptping and way from
	 * init, and AllInfoMethod needs colour, cat_id and sp.
	 */
	protected void onCreate(Bundle savedInstanceState) {

		// 窗口样式为无标题栏
		super.onCreate(savedInstanceState);
		// 绑定要显示的布局文件
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.p10project_budget_plan);
		AppClose.getInstance().addActivity(this);
		show();
        // Cleared so that values stored by an earlier pass through this flow do not carry over.
        AddressData.p10projectmap.clear();
    	try{
	        init();
	        data();
	        AllInfoMethod();
    	}catch(Exception e){
    		e.printStackTrace();
    		finish();
    		 Toast.makeText(this,toa,600).show();
    	}
    
	}
    /**
     * Posts the category, colour, user, city and supplier ids, then turns the response into one or
     * two plans. It selects plan one and runs the first calculation.
     */
    private void AllInfoMethod(){
        JSONObject jsonObject = new JSONObject();
         try {
             // A two-colour choice sends the specific colour in colorss rather than the generic
             // label.
             if (color.equals("双色")) {
                 jsonObject.put("color", colorss);
             } else {
                 jsonObject.put("color", color);
             }
             jsonObject.put("cat_id",cat_id);
             jsonObject.put("user_id", sp.getString("user_id",""));
             jsonObject.put("cityid", prefCityIds.getString("CityId", "0"));
             jsonObject.put("supplier_id", AddressData.Store_id);
         }catch (Exception e){
        	 e.printStackTrace();
        	 Toast.makeText(this, toa, 600).show();
         }
    	String url= AddressData.URLhead + "?c=gongchengs&a=get_mozu_brand";
    	 System.out.println(url+">>"+jsonObject);
 		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,url, jsonObject,
 				new Response.Listener<JSONObject>() {
 					@Override
 					public void onResponse(JSONObject response) {
 						try {
 							// A "data" field holding the literal text "null" means no plans, so
 							// the screen closes.
 							if (response.getString("data").equals("null")) {
                                 Toast.makeText(P10ProjectBudget_Plan.this, "注：暂无相关数据！", Toast.LENGTH_LONG).show();
                                 finish();
 							}else{
                                // When the user picks module counts, the response list is not read
                                // and built-in module sizes are used. Indoor screens get two
                                // plans; every other environment gets one plan, and plan two is
                                // disabled and hidden.
                                if(ptway.equals("选择模组")){
                                    if (environment.equals("室内屏")) { //户内就默认有两种方案
                                        vp1 = "4.750";
                                        fanganlen ="304";
                                        fanganhei ="152";
                                        tv1_1.setText("点间距："+vp1+"（F3.75）");
                                        vp2 = "7.625";
                                        fanganlen2 ="488";
                                        fanganhei2 ="244";
                                        tv4_1.setText("点间距："+vp2+"（F5.0）");
                                    }else {
                                        vp1 = "10.00";
                                        fanganlen ="320";
                                        fanganhei ="160";
                                        tv1_1.setText("点间距：" + vp1);
                                        tv4_1.setText("暂无此方案");
                                        rb2.setEnabled(false);
                                        rb2.setChecked(false);
                                        vp2LL.setVisibility(View.GONE);
                                    }
                                }else{
                                    // Project size is parsed only on this path, since the
                                    // module-count path never reads Length or Height.
                                    Length = conversion(Lengths);
                                    Height = conversion(Heights);
                                    JSONArray ja = response.getJSONArray("data");
                                    // Exactly two entries give two plans. Any other count uses
                                    // only the first entry and disables plan two. An empty array
                                    // throws from getJSONObject(0), and the catch below reports a
                                    // load failure.
                                    if(ja.length() == 2){  //2个数据,表示有 两个方案
                                        fanganlen = ja.getJSONObject(0).getString("length");
                                        fanganhei = ja.getJSONObject(0).getString("height");
                                        fanganlen2 = ja.getJSONObject(1).getString("length");
                                        fanganhei2 = ja.getJSONObject(1).getString("height");
                                        vp1 = ja.getJSONObject(0).getString("point_spacing");
                                        vp1_1= ja.getJSONObject(0).getString("guige1");
                                        vp2 = ja.getJSONObject(1).getString("point_spacing");
                                        vp2_2= ja.getJSONObject(1).getString("guige1");
                                        // guige1 is appended in brackets after the pitch only when
                                        // it is non-empty.
                                        if(vp1_1.equals("")){
                                            tv1_1.setText("点间距：" + vp1);
                                        }else{
                                            tv1_1.setText("点间距：" + vp1+"（"+vp1_1+"）");
                                        }
                                        if(vp2_2.equals("")){
                                            tv4_1.setText("点间距：" + vp2);
                                        }else{
                                            tv4_1.setText("点间距：" + vp2+"（"+vp2_2+"）");
                                        }
                                    }else{
                                        vp1 = ja.getJSONObject(0).getString("point_spacing");
                                        vp1_1= ja.getJSONObject(0).getString("guige1");
                                        fanganlen = ja.getJSONObject(0).getString("length");
                                        fanganhei = ja.getJSONObject(0).getString("height");
                                        if(vp1_1.equals("")){
                                            tv1_1.setText("点间距：" + vp1);
                                        }else{
                                            tv1_1.setText("点间距：" + vp1+"（"+vp1_1+"）");
                                        }
                                        tv4_1.setText("暂无此方案");
                                        rb2.setEnabled(false);
                                        rb2.setChecked(false);
                                        vp2LL.setVisibility(View.GONE);
                                    }
                                }
                                // Plan one is selected as the default, mirroring the rb1 branch of
                                // Listener. Because fanganlen is now set, later radio clicks are
                                // no longer ignored.
                                rb1.setChecked(true);
                                wayF = rb1.getText().toString(); // 获取方案一单选框的数值
                                tv_ping.setText(ping1.getText().toString());
                                point = vp1; //获取点间距,用于给第二个框框的参数
                                tv_1.setText(wayF);
                                jisuan();
 							}
 							dismiss();
 						} catch (Exception e) {
 							// Parse failures close the progress display and show a toast but leave
 							// the screen open.
 							e.printStackTrace();
 							dismiss();
 							Toast.makeText(P10ProjectBudget_Plan.this, "数据加载失败！", Toast.LENGTH_LONG).show();
 						}
 					}
 				}, new Response.ErrorListener() {
 					@Override
 					public void onErrorResponse(VolleyError error) {
 						// On a network error the screen also stays open, with no plan loaded.
 						dismiss();
 						Toast.makeText(P10ProjectBudget_Plan.this, "网络请求超时，请重新加载！", Toast.LENGTH_LONG).show();
 					}
 				});
 		// Sets a 20-second timeout, one retry and a backoff multiplier of 1.0, so the timeout does
 		// not grow on retry.
 		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
 		// onDestroy cancels the request using this same tag.
 		jsonObjectRequest.setTag("p10ProjectBudget_Plan");
 		Myapplication.getHttpQueues().add(jsonObjectRequest);
 	}
}
