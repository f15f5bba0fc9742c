/*
 * A list-row view that inflates giftbaglist into itself and fills one image, five text lines and
 * an arrow. setTextViewText places the strings, setTextColor colors the lines and strikes through
 * the third, and setVisibility(boolean) can collapse every line below the first.
 */
package cn.daldetor.jingcai.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

public class CustomImageButton2 extends RelativeLayout {

	Bitmap bitmap;
	private ImageView imageView, imageViewArrow;
	private TextView tv1,tv2,tv3,tv4,tv5;
	private LinearLayout custom_image_button_layout;

	/**
	 * Only this constructor inflates the layout and finds the views; the one-argument constructor
	 * leaves every view field null.
	 */
	public CustomImageButton2(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.giftbaglist, this);

		imageView = (ImageView) findViewById(R.id.giftbagImage);
		tv1 = (TextView) findViewById(R.id.giftbagtv1);
		tv2 = (TextView) findViewById(R.id.giftbagtv2);
		tv3 = (TextView) findViewById(R.id.giftbagtv3);
		tv4 = (TextView) findViewById(R.id.giftbagtv4);
		tv5 = (TextView) findViewById(R.id.giftbagtv5);
		imageViewArrow = (ImageView) findViewById(R.id.custom_image_view_arrow2);
		custom_image_button_layout = (LinearLayout) findViewById(R.id.giftbagLL);
	}

	/**
	 * Takes a color value, applied to the giftbagLL container.
	 */
	public void setBgResource(int resid) {
		custom_image_button_layout.setBackgroundColor(resid);
	}
	

	public CustomImageButton2(Context context) {
		super(context);
	}

	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}

	/**
	 * As in CustomImageButton, a url equal to the fixed address ending in null shows the launcher
	 * icon, and any other url is tagged onto the view and loaded by ImageLoaderUtil.
	 */
	public void setImageBitmapResource(String url, Context mContent) {
		if (url.equals("http://app.example/mobile/null")) {
			imageView.setImageResource(R.drawable.ic_launcher);
		} else {
			imageView.setTag(url);
			ImageLoaderUtil.getImage(mContent, imageView, url,
					R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
		}
	}

	/**
	 * text3 is written only when text4 is non-null, so otherwise tv3 keeps whatever it showed
	 * before. text8 follows the quantity label, and a null text8 shows as the word null.
	 */
	public void setTextViewText(String text1,String text2,
			String text3,String text4,String text5,String text7,
			String text6,String text8) {
		tv1.setText(text1);
		tv2.setText(text2);
		if(text4!=null){
			tv3.setText(text3);
		}
		tv4.setText(text4);
		tv5.setText("数量："+text8);
	}

	public void setImageViewArrowVisibility(boolean b) {
		if (b) {
			imageViewArrow.setVisibility(View.VISIBLE);
		} else {
			imageViewArrow.setVisibility(View.GONE);
		}
	}

	public void setImageViewArrow(int resId) {
		imageViewArrow.setImageResource(resId);
	}

	public void setTextSize(float size) {
		tv1.setTextSize(size);
	}

	/**
	 * Overloads rather than overrides View.setVisibility(int). True hides tv2 to tv5 with GONE;
	 * false changes nothing, so lines hidden here stay hidden.
	 */
	public void setVisibility(boolean hide) {
		if(hide){
			tv2.setVisibility(View.GONE);
			tv3.setVisibility(View.GONE);
			tv4.setVisibility(View.GONE);
			tv5.setVisibility(View.GONE);
		}
	}
	/**
	 * resId colors tv1, tv3, tv4 and tv5, while resId2 colors only tv2; both are color values. The
	 * strike-through bit is OR-ed in on every call, so calls after the first leave the flags
	 * unchanged.
	 */
	public void setTextColor(int resId,int resId2) {
		tv1.setTextColor(resId);
		tv2.setTextColor(resId2);
		tv3.setTextColor(resId);//销售价
		// Strike-through is added to the existing paint flags, so other paint flags are
		// kept.
		tv3.getPaint().setFlags(tv3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		tv4.setTextColor(resId);
		tv5.setTextColor(resId);
	}

}
