/*
 * Hosts two customer-list fragments in a ViewPager under two title tabs, with a thin indicator bar
 * that slides under the active tab. onCreate wires the back button and then must call
 * InitTextView, InitImage and InitViewPager in that order, because the page listener built last
 * reads offset and bmpW, which InitImage sets. Tab taps and swipes both end in onPageSelected,
 * which recolours the titles and animates the bar from the old page to the new one.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.ClassificationGoodsCartViewPagerAdapter;

import java.util.ArrayList;

public class Distribution_Customer extends FragmentActivity {
	//标题
	private TextView view1,view2;
	
	//线条
	private ImageView image;
	
	//返回
	private ImageButton ib;
	
	//viewpage
	private ViewPager mPager;
	private ArrayList<Fragment> fragmentList;
	
	private int bmpW;// 动画图片宽度
	private int offset;// 动画图片偏移量
	/**
	 * Page the indicator currently sits under; onPageSelected uses it as the start of the
	 * animation.
	 */
	private int currIndex = 0;// 当前页卡编号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_customer);
		AppClose.getInstance().addActivity(this);
		
		ib = (ImageButton) findViewById(R.id.customer_back);
		ib.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Distribution_Customer.this.finish();
			}
		});
		
		InitTextView();
		InitImage();
		InitViewPager();
		
	}
	@Override
	protected void onDestroy() {
		ib=null;
		image=null;
		view1=null;
		mPager=null;
		fragmentList=null;
		System.gc();
		super.onDestroy();
	}
	/**
	 * 初始化标题
	 */
	public void InitTextView(){
		view1 = (TextView) findViewById(R.id.customerTV1);
		view2 = (TextView) findViewById(R.id.customerTV2);

		view1.setTextColor(Color.parseColor("#ff6666")); //默认是点选中状态

		view1.setOnClickListener(new  txListener(0));
		view2.setOnClickListener(new txListener(1));
	}

	/**
	 * 初始化滚动条
	 */
	public void InitImage(){
		image = (ImageView) findViewById(R.id.customerIMG);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.a2).getWidth();// 获取图片宽度

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int Width = dm.widthPixels;// 获取分辨率宽度
		// Centres a bmpW-wide image within half the screen; for a 1080px screen and a 40px image,
		// offset is (540 - 40) / 2 = 250.
		offset = (Width / 2 - bmpW) / 2;// 计算偏移量

		// The bar is a quarter of the screen wide and 2px tall, with a left margin of an eighth of
		// the screen, so it is centred under the first half; at 1080px it is 270 wide and starts
		// at 135.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Width/4, 2);
		lp.setMargins(Width/8, 0, 0, 0);
		image.setLayoutParams(lp); //开始位置是在第一项
	}

	/**
	 * 初始化ViewPager
	 */
	public void InitViewPager(){
		mPager= (ViewPager) findViewById(R.id.customerViewpage);

		fragmentList=new ArrayList<Fragment>();

		Distribution_Customer_2_1 mDistribution_Customer_2_1=new Distribution_Customer_2_1();
		Distribution_Customer_2_2 mDistribution_Customer_2_2=new Distribution_Customer_2_2();

		fragmentList.add(mDistribution_Customer_2_1);
		fragmentList.add(mDistribution_Customer_2_2);

		/**
		 * 作用：创建一个ViewPager适配器
		 */
		ClassificationGoodsCartViewPagerAdapter adpter=new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(),fragmentList);

		mPager.setAdapter(adpter);

		mPager.setCurrentItem(0); //初始界面是第一个界面

		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	public class  txListener implements OnClickListener{
		private int index=0;

		/**
		 * index is the page this title selects: 0 for the first title and 1 for the second.
		 */
		public  txListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	}

	public class MyOnPageChangeListener implements OnPageChangeListener {

		private int pageWidth;

		public MyOnPageChangeListener() {
			// Equals half the screen width, up to integer rounding. With the numbers above, 250 *
			// 2 + 40 = 540, so page 1 puts the 270px bar at 135 + 540 = 675, centred under the
			// second tab.
			this.pageWidth=offset * 2 + bmpW;
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageSelected(int index) {
			// Start and end are offsets from the bar's laid-out position, which never changes, so
			// currIndex must still hold the old page here and is only updated afterwards.
			Animation anim = new TranslateAnimation(pageWidth*(currIndex),pageWidth*index,0,0);
			currIndex = index;

			switch (index) {
			case 0: 
				view1.setTextColor(Color.parseColor("#ff6666"));
				view2.setTextColor(Color.parseColor("#333333"));
				break;
			// Any page other than 0 is treated as the second tab.
			default: 
				view2.setTextColor(Color.parseColor("#ff6666"));
				view1.setTextColor(Color.parseColor("#333333"));
				break;
			} 
			anim.setFillAfter(true);// True:图片停在动画结束位置
			anim.setDuration(200); //动画速度
			image.startAnimation(anim);
		}

	}
}
