/*
 * Hosts three order-list fragments in a swipeable pager, with three title tabs that switch pages
 * and an underline image that slides under the chosen title. The left and right toggle labels pick
 * an order type. The choice goes to the fragments through their static Instance fields and is
 * stored as "order_type" in the "User" preferences, which onDestroy removes again. onCreate must
 * run InitImage before InitViewPager, because the page-change listener reads offset and bmpW when
 * it is built.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.ClassificationGoodsCartViewPagerAdapter;

import java.util.ArrayList;

public class Distribution_order extends FragmentActivity {

	private ViewPager mPager;// 页卡内容   

	private ImageView image;// 动画图片   

	private TextView view1, view2, view3,orderTV_left,orderTV_right;// 页卡标头   

	private View orderTV_leftV,orderTV_rightV;

	/**
	 * offset and bmpW are set once in InitImage and afterwards only read, to size each step of the
	 * underline's slide.
	 */
	private int offset = 0;// 动画图片偏移量   
	/**
	 * Page the underline currently sits under; onPageSelected reads it as the animation start
	 * before overwriting it.
	 */
	private int currIndex = 0;// 当前页卡编号   
	private int bmpW;// 动画图片宽度   

	private ArrayList<Fragment> fragmentList;

	private ImageButton ib;
	private SharedPreferences sp;
	/**
	 * One editor is reused for both toggle writes and for the removal in onDestroy.
	 */
	private SharedPreferences.Editor edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_order);

		ib = (ImageButton)findViewById(R.id.order_back);
		ib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// Preferences and editor are created before InitTextView, because the toggle listeners
		// registered there write through edit.
		sp = getSharedPreferences("User", MODE_PRIVATE);
		edit = sp.edit();
		InitTextView();
		InitImage();
		InitViewPager();
	}

	public void InitTextView() {
		view1 = (TextView) findViewById(R.id.orderTV1);
		view2 = (TextView) findViewById(R.id.orderTV2);
		view3 = (TextView) findViewById(R.id.orderTV3);

		// The first tab starts highlighted to match page 0, which InitViewPager selects; later
		// colouring happens in onPageSelected.
		view1.setTextColor(Color.parseColor("#ff6666"));
		
		orderTV_left = (TextView)findViewById(R.id.orderTV_left);
		orderTV_right = (TextView)findViewById(R.id.orderTV_right);
		orderTV_leftV = findViewById(R.id.orderTV_leftV);
		orderTV_rightV = findViewById(R.id.orderTV_rightV);
		orderTV_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				orderTV_left.setTextColor(Color.parseColor("#18b4e7"));
				orderTV_right.setTextColor(Color.parseColor("#666666"));
				orderTV_leftV.setVisibility(View.VISIBLE);
				orderTV_rightV.setVisibility(View.GONE);
				// Each fragment is told to switch to order type 1; the third fragment's Instance
				// is checked for null before its call.
				Distribution_order_2_1.Instance.changeUrl1(1);
				Distribution_order_2_2.Instance.changeUrl2(1);
				if (null != Distribution_order_2_3.Instance){
					Distribution_order_2_3.Instance.changeUrl3(1);
				}
				// The chosen type stays stored until onDestroy removes it.
				edit.putString("order_type","1");
				edit.commit();
			}
		});

		orderTV_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				orderTV_left.setTextColor(Color.parseColor("#666666"));
				orderTV_right.setTextColor(Color.parseColor("#18b4e7"));
				orderTV_leftV.setVisibility(View.GONE);
				orderTV_rightV.setVisibility(View.VISIBLE);
				Distribution_order_2_1.Instance.changeUrl1(2);
				Distribution_order_2_2.Instance.changeUrl2(2);
				if (null != Distribution_order_2_3.Instance){
					Distribution_order_2_3.Instance.changeUrl3(2);
				}
				edit.putString("order_type","2");
				edit.commit();
			}
		});

		// Each tab carries its page index, 0 to 2, matching the order in which InitViewPager adds
		// the fragments.
		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));
		view3.setOnClickListener(new txListener(2));
	}

	public void InitImage() {
		image = (ImageView) findViewById(R.id.orderIMG);
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.a2).getWidth();// 获取图片宽度   
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度   
		// Centres a bmpW-wide image in one third of the screen: with screenW 1080 and bmpW 60,
		// offset = (360 - 60) / 2 = 150.
		offset = (screenW / 3 - bmpW) / 2;// 计算偏移量   

		// The underline's drawn size comes from these params, not the bitmap: on a 1080 px screen
		// it is 135 px wide and 2 px high, starting 10 + 90 = 100 px from the left.
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(screenW/8,2);
		lp.setMargins(10+screenW/12, 0, 0, 0);
		image.setLayoutParams(lp);
	}

	public void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.orderViewpage);
		fragmentList = new ArrayList<Fragment>();
		Fragment Distribution_order_p1 = new Distribution_order_2_1(Distribution_order.this);
		Fragment Distribution_order_p2= new Distribution_order_2_2(Distribution_order.this);
		Fragment Distribution_order_p3 = new Distribution_order_2_3(Distribution_order.this);

		fragmentList.add(Distribution_order_p1);
		fragmentList.add(Distribution_order_p2);
		fragmentList.add(Distribution_order_p3);

		// The list order fixes the page indexes used by txListener and onPageSelected.
		mPager.setAdapter(new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(),fragmentList));
		// Starting on page 0 matches the initial currIndex of 0 and the first tab's colour.
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	public class txListener implements View.OnClickListener {
		private int index = 0;

		public txListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// When the page actually changes, the pager calls onPageSelected, which recolours the
			// tabs and moves the underline.
			mPager.setCurrentItem(index);
		}
	};


	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Computed when the listener is constructed, so offset and bmpW must already be set; with
		 * offset 150 and bmpW 60 the step is 360, one third of a 1080 px screen.
		 */
		private int pageWidth = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量   

		@Override
		public void onPageSelected(int index) {
			// Slides from the old page's step to the new one's, relative to the image's laid-out
			// position: going from page 0 to page 2 with a 360 step moves it from 0 to 720 px.
			Animation animation = new TranslateAnimation(pageWidth * currIndex, pageWidth * index, 
					0, 0);
			// Updated only after the start position is read, so the next slide begins where this
			// one ends.
			currIndex = index;

			if(index==0)
			{
				view1.setTextColor(Color.parseColor("#ff6666"));
				view2.setTextColor(Color.parseColor("#333333"));
				view3.setTextColor(Color.parseColor("#333333"));
			}
			else if(index==1)
			{
				view2.setTextColor(Color.parseColor("#ff6666"));
				view1.setTextColor(Color.parseColor("#333333"));
				view3.setTextColor(Color.parseColor("#333333"));
			}
			else if(index==2)
			{
				view3.setTextColor(Color.parseColor("#ff6666"));
				view1.setTextColor(Color.parseColor("#333333"));
				view2.setTextColor(Color.parseColor("#333333"));
			}
			animation.setFillAfter(true);// True:图片停在动画结束位置   
			animation.setDuration(200);
			image.startAnimation(animation);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the order type set by the toggles, so the stored value lasts only as long as
		// this screen.
		edit.remove("order_type");
		edit.commit();
		super.onDestroy();
	}
}
