/*
 * A carousel whose items are JSON objects. initView turns each object into an image URL for
 * buildView and an id kept at the same index in `ids`. onItemClick uses that id to open either a
 * web page or a goods page.
 */
package cn.daldetor.jingcai.page.slideshow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.view.LayoutInflater;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.ThemeWeb;

/**
 * 首页轮播图：每项 {head_img 图片地址, ID 链接}。点图时按分类页横幅的规则跳转：
 * ID 为空或 "0" 不动；超过10个字符是活动网页(ThemeWeb)；否则是商品 id(ClassificationGoodsCart)。
 */
public class Advertisements extends Advertisements2 {

	private Editor edit;
	/**
	 * Indexed in step with the pages built by buildView, so the click position indexes straight
	 * into it. It is rebuilt on each initView.
	 */
	private List<String> ids = new ArrayList<String>();

	public Advertisements(Context context, boolean fitXY, LayoutInflater inflater, int timeDratioon, Editor edit) {
		super(context, fitXY, inflater, timeDratioon);
		this.edit = edit;
	}

	@Override
	public View initView(JSONArray advertiseArray) {
		List<String> urls = new ArrayList<String>();
		ids.clear();
		if (advertiseArray != null) {
			for (int i = 0; i < advertiseArray.length(); i++) {
				JSONObject jo = advertiseArray.optJSONObject(i);
				// An entry that is not an object still adds two empty strings, which keeps `urls`
				// and `ids` aligned.
				urls.add(jo == null ? "" : jo.optString("head_img"));
				ids.add(jo == null ? "" : jo.optString("ID"));
			}
		}
		return buildView(urls);
	}

	@Override
	protected void onItemClick(int position) {
		String id = ids.get(position);
		// Empty, "0" and the literal "null" mean the image has no link, so nothing opens.
		if (id.equals("") || id.equals("0") || id.equals("null")) {
			return;
		}
		Intent intent = new Intent();
		// Routing is by length. An id of 11 or more characters opens ThemeWeb, and a shorter one
		// such as "12345" opens ClassificationGoodsCart.
		if (id.length() > 10) {
			intent.putExtra("webIdT", id);
			intent.putExtra("titleT", "主题活动");
			intent.setClass(context, ThemeWeb.class);
		} else {
			intent.putExtra("id", id);
			if (edit != null) {
				// Writes the "sxx" flag with a synchronous commit before the goods page starts.
				// This happens only when an Editor was supplied.
				edit.putString("sxx", "sxx");
				edit.commit();
			}
			intent.setClass(context, ClassificationGoodsCart.class);
		}
		context.startActivity(intent);
	}
}
