/*
 * Inflates custom_image_button into itself and exposes setters for its thumbnail, label, arrow and
 * background. Each setter acts directly on one child view found at construction, and images come
 * either from a drawable id or from a url handed to ImageLoaderUtil.
 */
package cn.daldetor.jingcai.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

public class CustomImageButton extends RelativeLayout {

	Bitmap bitmap;
	private ImageView imageView, imageViewArrow;
	private TextView textView;
	private RelativeLayout custom_image_button_layout;

	/**
	 * Only this constructor inflates the layout and looks up the child views, so every setter
	 * below needs an instance built with an AttributeSet, as from XML.
	 */
	public CustomImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.custom_image_button, this);

		imageView = (ImageView) findViewById(R.id.custom_image_button_thumb);
		textView = (TextView) findViewById(R.id.custom_image_button_text);
		imageViewArrow = (ImageView) findViewById(R.id.custom_image_view_arrow);
		custom_image_button_layout = (RelativeLayout) findViewById(R.id.custom_image_button_layout);
	}

	/**
	 * The int is applied as a color value, not looked up as a resource id.
	 */
	public void setBgResource(int resid) {
		custom_image_button_layout.setBackgroundColor(resid);
	}
	

	public CustomImageButton(Context context) {
		super(context);
	}

	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}

	/**
	 * The url must be non-null. When it equals the fixed address whose last path segment is null,
	 * the launcher icon is set without loading. Any other url is stored as the view's tag and
	 * passed to ImageLoaderUtil, with the launcher icon for both drawable arguments.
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

	public void setTextViewText(String text) {
		textView.setText(text);
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden arrow takes no room in the layout.
	 */
	public void setImageViewArrowVisibility(boolean b) {
		if (b) {
			imageViewArrow.setVisibility(View.VISIBLE);
		} else {
			imageViewArrow.setVisibility(View.GONE);
		}
	}

	public void setImageViewVisibility(boolean b) {
		if (b) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	public void setImageViewArrow(int resId) {
		imageViewArrow.setImageResource(resId);
	}

	public void setTextSize(float size) {
		textView.setTextSize(size);
	}

	public void setTextColor(int resId) {
		textView.setTextColor(resId);
	}

}
