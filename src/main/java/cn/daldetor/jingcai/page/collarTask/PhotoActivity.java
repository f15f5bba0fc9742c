/*
 * A full-screen pager that shows a list of bitmaps, where tapping any image closes it. onCreate
 * picks the source from the extras. For sID 1 or 2 it uses bitmap1 or bitmap2 of
 * CollarTaskCenterToExamine_s.instance when that instance exists, and otherwise it uses the static
 * `bitmap3`. It copies the source into `bitmaps`, builds one ImageView per bitmap and keeps an
 * "n/total" counter in step with the pager. The static `instance` lets other screens call close(),
 * which clears a static list and finishes this viewer.
 */
package cn.daldetor.jingcai.page.collarTask;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;

/**
 * 全屏看已选的图片，左右滑动翻看，点图片返回。
 * extras：ID 从第几张开始；sID 看哪一组：1、2 为审核页(CollarTaskCenterToExamine_s)的两组图，
 * 其余为 bitmap3。图片的增删在各页自己的九宫格里做(那里还有与之对齐的文件名列表)。
 */
public class PhotoActivity extends Activity {

	/** 各上传页已选的图片，与各页的 imgListBitmap 下标一一对应 */
	public static List<Bitmap> bitmap3 = new ArrayList<Bitmap>();
	/** 指令结果页(OrderDetailResultActivity)已选的图片 */
	public static List<Bitmap> bitmap5 = new ArrayList<Bitmap>();
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this object, so an
	 * older viewer being destroyed cannot null out a newer one.
	 */
	public static PhotoActivity instance = null;

	private ViewPager pager;
	private TextView imageNum;
	/**
	 * A snapshot taken at creation. Later changes to the source list are not shown.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photo);
		AppClose.getInstance().addActivity(this);
		instance = this;
		pager = (ViewPager) findViewById(R.id.viewpager);
		imageNum = (TextView) findViewById(R.id.image_num);

		int id = getIntent().getIntExtra("ID", 0);
		// The default of 3 selects bitmap3.
		int sID = getIntent().getIntExtra("sID", 3);
		List<Bitmap> source = bitmap3;
		// If the examine page is gone, sID 1 or 2 falls back to bitmap3.
		if ((sID == 1 || sID == 2) && CollarTaskCenterToExamine_s.instance != null) {
			source = sID == 1 ? CollarTaskCenterToExamine_s.instance.bitmap1
					: CollarTaskCenterToExamine_s.instance.bitmap2;
		}
		if (source != null) {
			bitmaps.addAll(source);
		}
		final List<ImageView> views = new ArrayList<ImageView>();
		// Every ImageView is built up front. The adapter below only attaches and detaches these
		// same views.
		for (Bitmap b : bitmaps) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			iv.setImageBitmap(b);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			views.add(iv);
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The view is only detached. It stays in `views` so the pager can attach it again
				// later.
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				imageNum.setText((position + 1) + "/" + views.size());
			}
		});
		// An out-of-range start index falls back to the first image. For example, ID 5 with 3
		// images shows image 1 and "1/3".
		if (id < 0 || id >= views.size()) {
			id = 0;
		}
		pager.setCurrentItem(id);
		// The counter is set directly for the starting page. An empty list shows "0/0".
		imageNum.setText(views.isEmpty() ? "0/0" : (id + 1) + "/" + views.size());
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * 上传页退出时调用：清掉它那一组图片(参数里含 "3" 清 bitmap3，含 "5" 清 bitmap5)并关闭查看页。
	 */
	public void close(String which) {
		// Matching uses contains, so "35" clears both lists and null clears neither. The viewer
		// finishes in every case.
		if (which != null) {
			if (which.contains("3")) {
				bitmap3.clear();
			}
			if (which.contains("5")) {
				bitmap5.clear();
			}
		}
		finish();
	}
}
