/*
 * Opens goods details the way a user does, by tapping a cell on the home page's grid, and works
 * them through their controls. The controls are the number field, spec radios, favourite box, cart
 * and buy buttons, package screen and web page. Results are read from shown text, the latest
 * toast, the table rows each action leaves and the server's request log. type() and cart() keep
 * the number edits and the buyer's cart lookups short.
 */
package cn.daldetor.jingcai.browse;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.ClassificationGoodsCartWeb;
import cn.daldetor.jingcai.page.GiftBag;
import cn.daldetor.jingcai.page.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

/** Job B4: the goods detail: pictures, specs, price by spec and number, favourite, promotions, packages, related goods, add to cart. */
public class GoodsDetailTest extends BrowseTestBase {

	/**
	 * settle() lets the work triggered by the edit, such as the total, run before anything is
	 * asserted.
	 */
	private void type(ClassificationGoodsCart g, String number) {
		((EditText) view(g, R.id.classificationGoodsCartET)).setText(number);
		settle();
	}

	private List<JSONObject> cart(String goodsId) {
		// Returns the buyer's cart rows for one goods, so a size of 0 or 1 tells whether an add
		// took place.
		return tables.select("cart", and(eq("user_id", BUYER_ID), eq("goods_id", goodsId)));
	}

	@Test
	public void b4_goods_specPriceFavouriteAndAddToCart() {
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(BUYER_ID);
		// The favourite is removed first so the box starts unchecked whatever the seed holds.
		tables.delete("collect_goods", and(eq("user_id", BUYER_ID), eq("goods_id", "1002")));
		ClassificationGoodsCart g = goods("1002");

		assertEquals("P3户内全彩模组 192x192", text(g, R.id.classificationgoodscartTV1));
		assertEquals("￥72.00元", text(g, R.id.classificationgoodscartTV2));
		assertEquals("192*192", text(g, R.id.classificationgoodscartSpec));
		assertTrue("pictures", ((ViewGroup) view(g, R.id.llAdvertiseBoard2)).getChildCount() > 0);
		assertEquals("promotions", 2, ((ViewGroup) ((ViewGroup) view(g, R.id.goodsPromoteLL)).getChildAt(0)).getChildCount());
		assertEquals("related goods", 3, ((GridView) view(g, R.id.relatedGrid)).getAdapter().getCount());
		// The spec radios sit in the second child of the layout, one per spec.
		RadioGroup spec = (RadioGroup) ((ViewGroup) view(g, R.id.layout)).getChildAt(1);
		assertEquals(2, spec.getChildCount());

		// price by number and spec: 3 x 72, then 3 x (72 + 6) for SMD1515
		type(g, "3");
		// 3 x 72.00 = 216.00.
		assertEquals("￥216.00元", text(g, R.id.classificationGoodsCartTVAllPrice));
		((RadioButton) spec.getChildAt(1)).performClick();
		settle();
		assertEquals("￥234.00元", text(g, R.id.classificationGoodsCartTVAllPrice));

		// favourite on, then off again
		CheckBox fav = view(g, R.id.collectionBox);
		assertFalse(fav.isChecked());
		fav.performClick();
		settle();
		assertEquals("收藏成功", latestToast());
		// Each toggle writes straight to the table: one row after checking, none after unchecking.
		assertEquals(1, tables.count("collect_goods", and(eq("user_id", BUYER_ID), eq("goods_id", "1002"))));
		fav.performClick();
		settle();
		assertEquals("已取消收藏", latestToast());
		assertEquals(0, tables.count("collect_goods", and(eq("user_id", BUYER_ID), eq("goods_id", "1002"))));

		// below the minimum order (2) is refused and set back; 3 goes into the cart with the spec
		type(g, "1");
		view(g, R.id.classificationGoodsCartButton).performClick();
		settle();
		assertEquals("最低起购量：2件", latestToast());
		// The refused number is set back to the minimum of 2, and no cart row is made.
		assertEquals("2", text(g, R.id.classificationGoodsCartET));
		assertEquals(0, cart("1002").size());
		// an emptied number is refused the same way, for buying and for the cart button
		type(g, "");
		view(g, R.id.classificationGoodsCartButton).performClick();
		settle();
		assertEquals("最低起购量：2件", latestToast());
		assertEquals("2", text(g, R.id.classificationGoodsCartET));
		type(g, "");
		// The buy button applies the same reset to an emptied number; only the field and the cart
		// are checked, not a toast.
		view(g, R.id.classificationGoodsCartButtonGO).performClick();
		settle();
		assertEquals("2", text(g, R.id.classificationGoodsCartET));
		assertEquals(0, cart("1002").size());
		type(g, "3");
		view(g, R.id.classificationGoodsCartButton).performClick();
		settle();
		assertEquals("已添加购物车！", latestToast());
		assertEquals(1, cart("1002").size());
		assertEquals("3", cart("1002").get(0).optString("goods_number"));
		// The row carries the attribute of the second spec picked earlier.
		assertEquals("52", cart("1002").get(0).optString("goods_attr_id"));

		// the web detail page
		clearStarted();
		view(g, R.id.classificationGoodsCartRL1).performClick();
		Intent web = nextStarted();
		assertEquals(ClassificationGoodsCartWeb.class.getName(), startedClass(web));
		ClassificationGoodsCartWeb page = (ClassificationGoodsCartWeb) start(web);
		WebView wv = view(page, R.id.webView1);
		// The web page URL ends with the goods id and info=1.
		assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("c=goods&a=goods&id=1002&info=1"));
		assertEquals(0, server.missing().size());
	}

	/** A package (GiftBag) of the goods: its price and saving, and all its goods into the cart at once. */
	@Test
	public void b4_goods_packageIntoCart() throws Exception {
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(BUYER_ID);
		ClassificationGoodsCart g = goods("1001");
		assertTrue(shown(view(g, R.id.classificationGoodsCartRL3)));
		clearStarted();
		view(g, R.id.classificationGoodsCartRL3).performClick();
		GiftBag bag = (GiftBag) followNext();
		// 4 x 85 + 82 = 422 for 400
		ViewGroup footer = field(bag, "page");
		assertEquals("模组安装套餐:￥400.00元", ((android.widget.TextView) footer.findViewById(R.id.giftbagtv5)).getText().toString());
		assertEquals("立省￥22.00元", ((android.widget.TextView) footer.findViewById(R.id.giftbagtv7)).getText().toString());
		// One tap adds all the package's goods at once: both goods get cart rows.
		footer.findViewById(R.id.giftbagtv8).performClick();
		settle();
		assertEquals("6", cart("1001").get(0).optString("goods_number"));
		assertEquals("4", cart("2002").get(0).optString("goods_number"));
	}

	/** Price protection: without an agency the prices stay hidden and buying is refused; a guest is asked to log in. */
	@Test
	public void b4_goods_priceProtectionAndGuest() {
		// Turning price protection on before opening means the detail loads the hidden-price
		// state.
		tables.update("goods", eq("goods_id", "2001"), obj("is_on_price", "0"));
		located(CITY, DISTRICT, CITY_ID);
		loggedInAs(BUYER_ID);
		ClassificationGoodsCart g = goods("2001");
		assertEquals("代理价签约后查看", text(g, R.id.classificationgoodscartTV2));
		// origin from the supplier, delivery time from the goods, the supplier's red packet on offer
		assertEquals("安徽芜湖 48小时内", text(g, R.id.classificationgoodscartTVf) + " " + text(g, R.id.classificationgoodscartTVfTime));
		ViewGroup packets = (ViewGroup) ((ViewGroup) view(g, R.id.goodsRedPackets)).getChildAt(0);
		assertEquals("满减红包", ((android.widget.TextView) packets.getChildAt(0)).getText().toString());
		assertFalse("no package", shown(view(g, R.id.classificationGoodsCartRL3)));
		assertEquals("建议售价:签约后查看", text(g, R.id.classificationgoodscartTV2_suggested_price));
		view(g, R.id.classificationGoodsCartButton).performClick();
		settle();
		// Buying is refused for a buyer without an agency, and no cart row is written.
		assertEquals("提示：暂未通过审核代理，不能购买！", latestToast());
		assertEquals(0, cart("2001").size());

		// Clearing the preferences drops the session, so the next detail opens for a guest.
		prefs("User").edit().clear().commit();
		ClassificationGoodsCart guest = goods("1001");
		assertEquals("代理价登录后查看", text(guest, R.id.classificationgoodscartTV2));
		clearStarted();
		view(guest, R.id.collectionBox).performClick();
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), startedClass(login));
		// A guest tapping favourite is sent to login with the cartlogin extra, and no favourite
		// request reaches the server.
		assertEquals("cartlogin", login.getStringExtra("cartlogin"));
		assertFalse(server.log().toString().contains("a=addcollect"));
	}
}
