/*
 * Shows four list fragments in a ViewPager under a row of four tab buttons, with a cursor image
 * under the selected tab. A tab click moves the pager and calls cursorAnim, which sizes and places
 * the cursor from the buttons' measured widths. A swipe goes through onPageSelected, which
 * recolors the tabs and then calls cursorAnim. The pager index is also the tab index and the
 * "type" extra sent to CommentAddActivity, so the fragment order in initData, the button order in
 * btnArgs and the cases in onClick must stay aligned.
 */
package cn.daldetor.jingcai.comment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.ClassificationGoodsCartViewPagerAdapter;

import java.util.ArrayList;

public class CommentActivity extends FragmentActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {
	private ImageView cursor;
	/**
	 * Tab widths, filled on the first cursorAnim or onPageSelected call and reused afterwards;
	 * getWidth is 0 before layout, so they are read lazily rather than in onCreate.
	 */
	private int[] widthArgs;
	private Button btn_interaction, btn_advertisement, btn_video, btn_article;
	private ViewPager myviewpager;
	private ImageView myview_add;
	private ArrayList<Fragment> fragments;
	private Button[] btnArgs;
	/**
	 * Left edge of the selected tab, summed from the widths of the tabs before it in cursorAnim.
	 */
	float cursorX = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.commentactivity);
		initView();
	}

	/**
	 * Sends the current page index as a decimal string, so "0" to "3" stand for the pages in the
	 * order initData adds them.
	 */
	public void commentAdd(View v) {
		int position = myviewpager.getCurrentItem();
		Intent intent = new Intent(CommentActivity.this,
				CommentAddActivity.class);
		intent.putExtra("type", position + "");
		startActivity(intent);
	}

	/**
	 * The order of adds fixes page indices 0 to 3, which onClick, btnArgs and cursorAnim index by.
	 */
	private void initData() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new AdvertisementFragment());
		fragments.add(new VideoFragment());
		fragments.add(new ArticleFragment());
		fragments.add(new InteractionFragment());
		ClassificationGoodsCartViewPagerAdapter myAdapter = new ClassificationGoodsCartViewPagerAdapter(
				getSupportFragmentManager(), fragments);
		myviewpager.setAdapter(myAdapter);
		myviewpager.setOnPageChangeListener(this);
	}

	private void initView() {
		myview_add = (ImageView) findViewById(R.id.myview_add);
		myviewpager = (ViewPager) findViewById(R.id.myviewpager);
		ImageButton go_back = (ImageButton) findViewById(R.id.order_back);
		go_back.setOnClickListener(this);
		btn_advertisement = (Button) findViewById(R.id.btn_advertisement);
		btn_video = (Button) findViewById(R.id.btn_video);
		btn_article = (Button) findViewById(R.id.btn_article);
		btn_interaction = (Button) findViewById(R.id.btn_interaction);
		btnArgs = new Button[] { btn_advertisement, btn_video, btn_article,
				btn_interaction };
		cursor = (ImageView) findViewById(R.id.cursor_btn);
		btn_advertisement.setOnClickListener(this);
		btn_video.setOnClickListener(this);
		btn_article.setOnClickListener(this);
		btn_interaction.setOnClickListener(this);
		// initData needs myviewpager, found above, and must run before the first tab is
		// highlighted below.
		initData();
		resetButtonColor();
		// The pager starts on page 0, so the first tab is given the selected colors directly.
		btn_advertisement.setTextColor(Color.WHITE);
		btn_advertisement.setBackgroundColor(Color.parseColor("#ca2418"));
		// Size and place the cursor under the first tab once it has been laid out
		btn_advertisement.post(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams cursorParam = (LinearLayout.LayoutParams) cursor
						.getLayoutParams();
				// Button width minus the left padding counted twice; e.g. a 120px button with 12px
				// padding gives a 96px cursor placed at x = 12.
				cursorParam.width = btn_advertisement.getWidth()
						- btn_advertisement.getPaddingLeft() * 2;
				cursor.setLayoutParams(cursorParam);
				cursor.setX(btn_advertisement.getPaddingLeft());
			}
		});
	}

	/**
	 * Puts all four tabs in the unselected colors; callers then color the chosen tab.
	 */
	public void resetButtonColor() {
		btn_advertisement.setBackgroundColor(Color.parseColor("#FFFFFF"));
		btn_video.setBackgroundColor(Color.parseColor("#FFFFFF"));
		btn_article.setBackgroundColor(Color.parseColor("#FFFFFF"));
		btn_interaction.setBackgroundColor(Color.parseColor("#FFFFFF"));
		btn_advertisement.setTextColor(Color.parseColor("#666666"));
		btn_video.setTextColor(Color.parseColor("#666666"));
		btn_article.setTextColor(Color.parseColor("#666666"));
		btn_interaction.setTextColor(Color.parseColor("#666666"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_back:
			finish();
			break;
		case R.id.btn_advertisement:
			myviewpager.setCurrentItem(0);
			cursorAnim(0);
			break;
		case R.id.btn_video:
			myviewpager.setCurrentItem(1);
			cursorAnim(1);
			break;
		case R.id.btn_article:
			myviewpager.setCurrentItem(2);
			cursorAnim(2);
			break;
		case R.id.btn_interaction:
			myviewpager.setCurrentItem(3);
			cursorAnim(3);
			break;
		default:
			break;
		}
	}

	/**
	 * Example: tab widths 100, 120, 110 and 130 with 10px padding and index 2 give cursorX = 100 +
	 * 120 = 220, the cursor at x = 230 and a width of 110 - 20 = 90.
	 */
	public void cursorAnim(int index) {
		if (widthArgs == null) {
			widthArgs = new int[] { btn_advertisement.getWidth(),
					btn_video.getWidth(), btn_article.getWidth(),
					btn_interaction.getWidth() };
		}
		cursorX = 0;
		LinearLayout.LayoutParams cursorParam = (LinearLayout.LayoutParams) cursor.getLayoutParams();
		cursorParam.width = widthArgs[index] - btnArgs[0].getPaddingLeft() * 2;
		cursor.setLayoutParams(cursorParam);
		for (int i = 0; i < index; i++) {
			cursorX += btnArgs[i].getWidth();
		}
		cursor.setX(cursorX + btnArgs[index].getPaddingLeft());
		// The add button is hidden only on page 2, the ArticleFragment page.
		if (index == 2) {
			myview_add.setVisibility(View.GONE);
		} else {
			myview_add.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

		// Same lazy capture as in cursorAnim, so the widths exist whichever path runs first.
		if (widthArgs == null) {
			widthArgs = new int[] { btn_advertisement.getWidth(),
					btn_video.getWidth(), btn_article.getWidth(),
					btn_interaction.getWidth() };
		}

		resetButtonColor();
		btnArgs[position].setTextColor(Color.WHITE);
		btnArgs[position].setBackgroundColor(Color.parseColor("#ca2418"));
		cursorAnim(position);
	}

	@Override
	protected void onDestroy() {
		// Detaches the adapter and listeners and drops references before the superclass call,
		// after swapping in another content layout.
		myviewpager.setAdapter(null);
		myviewpager.setOnPageChangeListener(null);
		btn_video.setOnClickListener(null);
		btn_article.setOnClickListener(null);
		btn_interaction.setOnClickListener(null);
		fragments.clear();
		myviewpager = null;
		myview_add = null;
		btn_video = null;
		btn_article = null;
		btn_interaction = null;
		widthArgs = null;
		btnArgs = null;
		fragments = null;
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
