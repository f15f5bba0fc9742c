package cn.daldetor.jingcai.browse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.ConsultingTo;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.HomePageActivity_Aboutus;
import cn.daldetor.jingcai.page.HomePageActivity_Returngoods;
import cn.daldetor.jingcai.page.HomePageActivity_Rookie;
import cn.daldetor.jingcai.page.LoginActivity;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.MoreInformation;
import cn.daldetor.jingcai.page.MoreInformation_too;
import cn.daldetor.jingcai.page.ThemeWeb;
import cn.daldetor.jingcai.page.UserWeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

/** Job B7: news and info pages, the theme page's links and its coupon claim, the pages nothing else opens. */
public class InfoPagesTest extends BrowseTestBase {

	private static String loaded(Activity a, int webId) {
		return shadowOf((WebView) view(a, webId)).getLastLoadedUrl();
	}

	@Test
	public void b7_info_newsAndArticleLists() throws Exception {
		guideSeen();
		located(CITY, DISTRICT, CITY_ID);
		HomePageActivity home = home();
		clearStarted();
		tapRow((AdapterView<?>) view(home, R.id.textInformation), 1);
		ConsultingTo news = (ConsultingTo) followNext();
		String html = shadowOf((WebView) view(news, R.id.consulting_web)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("小间距显示屏选型指南") && html.contains("从点间距、亮度与刷新率三方面选型。"));

		view(home, R.id.hpTiminfo).performClick();
		MoreInformation more = (MoreInformation) followNext();
		view(more, R.id.moreinfo1).performClick();
		Intent open = nextStarted();
		assertEquals(UserWeb.class.getName(), startedClass(open));
		UserWeb web = (UserWeb) start(open);
		assertEquals("招商信息", text(web, R.id.userwebtitle1));
		assertEquals(AddressData.URLheadInfo + "mobile/index.php?m=default&c=article&a=art_list&id=18", loaded(web, R.id.myWebView));

		// the carousel's topic ad: its page, read as the WebView would, links the topic's coupon (log in first) and goods
		android.view.ViewGroup board = (android.view.ViewGroup) ((android.view.ViewGroup) view(home, R.id.llAdvertiseBoard)).getChildAt(0);
		((android.view.ViewGroup) board.getChildAt(0)).getChildAt(0).performClick();
		ThemeWeb theme = (ThemeWeb) followNext();
		String topic = new java.util.Scanner(new java.net.URL(loaded(theme, R.id.mythemeWebView)).openStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(topic, topic.contains("href=\"htdz:0/31\"") && topic.contains("href=\"htdz:1001\"") && topic.contains("href=\"htdz:2001\""));
	}

	/**
	 * The theme page from the banner of a category whose link is a page (the link + the category id);
	 * its links by position: "htdz:" + goods id, "htdz:0/…" log in, "htdz:1/" + coupon type; a coupon once only.
	 */
	@Test
	public void b7_info_themeLinksAndCouponClaim() {
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(BUYER_ID);
		tables.update("categories", eq("cat_id", "1"), obj("ad_link", "http://shop.example/mobile/topic.php?id="));
		MainActivity main = launch();
		view(main, R.id.classification).performClick();
		settle();
		clearStarted();
		view(main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag()), R.id.banner_img).performClick();
		ThemeWeb theme = (ThemeWeb) followNext();
		assertEquals("主题活动", text(theme, R.id.themewebtitle));
		WebView wv = view(theme, R.id.mythemeWebView);
		assertEquals("http://shop.example/mobile/topic.php?id=1", shadowOf(wv).getLastLoadedUrl());
		android.webkit.WebViewClient links = shadowOf(wv).getWebViewClient();

		clearStarted();
		links.shouldOverrideUrlLoading(wv, "htdz:1003");
		Intent goods = nextStarted();
		assertEquals(ClassificationGoodsCart.class.getName(), startedClass(goods));
		assertEquals("1003", goods.getStringExtra("id"));
		links.shouldOverrideUrlLoading(wv, "htdz:0/login");
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), startedClass(login));
		assertEquals("theme", login.getStringExtra("theme"));

		links.shouldOverrideUrlLoading(wv, "htdz:1/31");
		settle();
		AlertDialog ok = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(ok);
		assertEquals("领取成功", shadowOf(ok).getMessage().toString());
		assertEquals(1, tables.count("bonus", and(eq("user_id", BUYER_ID), eq("type_id", "31"))));
		links.shouldOverrideUrlLoading(wv, "htdz:1/31");
		settle();
		assertEquals("您已领取过该优惠券", latestToast());
		assertEquals(1, tables.count("bonus", and(eq("user_id", BUYER_ID), eq("type_id", "31"))));
	}

	/**
	 * The pages nothing in the app opens (registered, started as the host starts them): static help pages. The goods
	 * ranking (HpMoreActivity) and the picture (ShowPictureActivity) need extras that nothing in the app sends;
	 * HomePageActivity_Guarantee is the settings' 关于我们 (A5UserCentreTest).
	 */
	@Test
	public void b7_info_pagesStartedByName() {
		guideSeen();
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(BUYER_ID);
		assertEquals("file:///android_asset/Returngoods.html", loaded(start(HomePageActivity_Returngoods.class), R.id.returngoodsWeb));
		assertEquals("file:///android_asset/rookieWeb.html", loaded(start(HomePageActivity_Rookie.class), R.id.rookieWeb));
		assertTrue(loaded(start(HomePageActivity_Aboutus.class), R.id.aboutusWeb).startsWith("http://shop.example/"));
		Activity too = start(MoreInformation_too.class);
		view(too, R.id.information2_back).performClick();
		assertTrue(too.isFinishing());
		assertEquals(0, server.missing().size());
	}
}
