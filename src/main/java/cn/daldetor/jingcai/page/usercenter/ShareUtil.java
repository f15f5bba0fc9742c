/*
 * Packs a title, text and link into one plain-text send intent and opens the system chooser,
 * showing a toast when no app can take it.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 分享链接：标题、内容和链接交给系统分享面板(微信、QQ、短信等)。
 * imgUrl 是分享卡片的图片地址，纯文字分享时放不进去；kind 为调用方的分享类别(0 一般，1 红包转赠)。
 */
public class ShareUtil {

	private Context context;
	private String title, text, url, imgUrl;
	private int kind;

	public ShareUtil(Context context, String title, String text, String url, String imgUrl, int kind) {
		this.context = context;
		this.title = title;
		this.text = text;
		this.url = url;
		this.imgUrl = imgUrl;
		this.kind = kind;
	}

	public void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The shared text is three lines: title, then text, then url.
		intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url);
		// kind only changes the chooser's title: 1 gives the gift-transfer wording, any other
		// value the general one.
		Intent chooser = Intent.createChooser(intent, kind == 1 ? "转赠给好友" : "分享到");
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof android.app.Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(chooser);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有可用的分享应用", Toast.LENGTH_SHORT).show();
		}
	}
}
