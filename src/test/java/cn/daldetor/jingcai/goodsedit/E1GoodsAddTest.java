/*
 * A seller reaches the goods form from goods management through the choice screen and fills it in
 * full. The spinners are filled from the goods_add_new reply, and the category is picked one
 * column at a time in a popup. A gallery photo is passed back as an activity result and uploaded.
 * The market price follows the typed sale price, member-rank prices load once the keyboard closes,
 * and the attribute screen's result is delivered back to the form. Submitting creates a goods row
 * and a goods_attr row and makes the management screen reload its counts; a second test covers a
 * sale price begun with a decimal point and a category with no children.
 */
package cn.daldetor.jingcai.goodsedit;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.addgood.GoodsAddActivity;
import cn.daldetor.jingcai.page.addgood.GoodsAddChoiceActivity;
import cn.daldetor.jingcai.page.addgood.GoodsAttrsActivity;
import cn.daldetor.jingcai.page.usercenter.User_goodManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** E1: a seller adds a goods item from the goods management screen. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class E1GoodsAddTest extends GoodsEditTestBase {

	/**
	 * The choice screen's right-hand button opens the full add form.
	 */
	private GoodsAddActivity openAdd() {
		loggedInAs(SELLER_ID);
		view(fromUserCentre("商品管理"), R.id.goodsM_newG).performClick();
		Activity choice = followNext();
		assertTrue(choice instanceof GoodsAddChoiceActivity);
		view(choice, R.id.linear_right).performClick();
		return (GoodsAddActivity) followNext();
	}

	@Test
	public void e1_goodsAdd_withCategoryBrandPhotoRankPricesAndAttrs() {
		GoodsAddActivity add = openAdd();
		// the lists come from goods_add_new: shop categories, brands, transport templates
		Spinner brand = view(add, R.id.goods_add_brand), wuliu = view(add, R.id.goods_add_wuliu), shopCat = view(add, R.id.goods_add_fenlei);
		// The brand spinner holds four entries; picking entry 2 stores brand_id "2", and picking
		// transport entry 1 stores transport_id "1".
		assertEquals(4, brand.getAdapter().getCount());
		assertEquals("⊙诺瓦", brand.getAdapter().getItem(2));
		assertEquals("⊙全国包邮", wuliu.getAdapter().getItem(1));
		brand.setSelection(2);
		wuliu.setSelection(1);
		shopCat.setSelection(1);

		// category: three columns in a popup
		view(add, R.id.goods_add_totalfenlei).performClick();
		// Each click fills the popup's next column; the last pick's name is written into the
		// field, and cat_id "112" is stored.
		View pop = popup();
		clickText(pop, "LED显示屏");
		clickText(pop, "户内全彩");
		clickText(pop, "P3模组");
		assertEquals("P3模组", text(add, R.id.goods_add_totalfenlei));

		// a photo from the gallery: cropped, shown, uploaded
		view(add, R.id.addgood_fengmian).performClick();
		popup().findViewById(R.id.item_popupwindows_Photos).performClick();
		// The photo button asks for ACTION_PICK on external images; the test answers it with
		// receiveResult instead of a gallery.
		Intent pick = nextStarted();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		org.robolectric.Shadows.shadowOf(add).receiveResult(pick, Activity.RESULT_OK, pickedPhoto("31", 0));
		settle();
		// The photo grid has two entries after the one photo is added.
		assertEquals(2, ((android.widget.GridView) view(add, R.id.goods_add_morepic)).getAdapter().getCount());
		List<JSONObject> up = tables.where("uploads", "type", "goodsAdd_up");
		assertEquals(1, up.size());
		// The one upload, of type goodsAdd_up, has a name ending in menu.jpg, and that name is
		// saved as the goods thumbnail.
		assertTrue(up.get(0).optString("name").endsWith("menu.jpg"));

		((EditText) view(add, R.id.patrolshop_managedailyedit_editContent)).setText("P3户内全彩模组 高刷版");
		((EditText) view(add, R.id.patrolshop_managedailyedit_editContent2)).setText("3840Hz高刷新，适合会议室");
		((EditText) view(add, R.id.goods_add_shoujia)).setText("100");
		// The market price is the sale price times 1.1, shown with two decimals: 100 gives 110.00.
		assertEquals("110.00", text(add, R.id.goods_add_shichang));
		((EditText) view(add, R.id.goods_add_kucun)).setText("50");
		((EditText) view(add, R.id.goods_add_caigou)).setText("70");
		((EditText) view(add, R.id.goods_add_suggest)).setText("120");

		// member prices are asked for once the keyboard closes after a price change
		add.onSoftKeyboardClosed();
		// Closing the keyboard after a price change makes the form ask for the member-rank prices,
		// which fill a list of three rows.
		settle();
		ListView ranks = view(add, R.id.goods_add_rank_lv);
		List<View> rankRows = rows(add, ranks);
		assertEquals(3, rankRows.size());
		EditText gold = rankRows.get(2).findViewById(R.id.goodsMEditItem_goodNum);
		assertEquals("90.00", gold.getText().toString());
		// The field is focused before typing so that the typed 88 is kept when the list is later
		// rebound.
		gold.requestFocus();
		gold.setText("88");

		// attributes: type "显示模组", 封装 SMD1515 at +20
		view(add, R.id.goods_add_attrsTV).performClick();
		Intent attrsIntent = nextStarted();
		// The attribute screen's intent is taken and started by the test, so its result has to be
		// delivered back by hand below.
		GoodsAttrsActivity attrs = (GoodsAttrsActivity) start(attrsIntent);
		((Spinner) view(attrs, R.id.goods_addAttrs_class)).setSelection(1);
		settle();
		ListView attrList = view(attrs, R.id.goods_add__listview);
		View row = rows(attrs, attrList).get(0);
		((Spinner) row.findViewById(R.id.goodsadd_attrsAdd_arrtArray)).setSelection(2);
		settle();
		EditText price = row.findViewById(R.id.goodsadd_attrsAdd_arrtPrice);
		price.setText("20");
		price.requestFocus();
		clickText(attrs.getWindow().getDecorView(), "完成");
		// deliver passes the attribute screen's result to the form, whose summary lists each
		// chosen value followed by a comma.
		deliver(add, attrsIntent, attrs);
		assertEquals("SMD1515,", text(add, R.id.goods_add_attrsTV));

		// the keyboard has closed, the window is laid out anew: the typed gold price stays
		ranks.requestLayout();
		// The rank list is laid out again, which rebinds its rows; the gold price must still read
		// the typed 88.
		assertEquals("88", ((EditText) rows(add, ranks).get(2).findViewById(R.id.goodsMEditItem_goodNum)).getText().toString());
		int listed = calls("user/statistical_goods");
		User_goodManage manage = User_goodManage.instance;
		// The review count is shown in brackets, so "(3)" becomes 3 before the submit is pressed.
		int waiting = Integer.parseInt(text(manage, R.id.goodsMaudit).replaceAll("[()]", ""));
		view(add, R.id.order_submit).performClick();
		settle();
		assertEquals("创建成功", latestToast());
		assertTrue(add.isFinishing());
		JSONObject g = tables.find("goods", "goods_name", "P3户内全彩模组 高刷版");
		assertNotNull(g);
		assertEquals("112", g.optString("cat_id"));
		assertEquals("2", g.optString("brand_id"));
		assertEquals("1", g.optString("transport_id"));
		assertEquals("71", g.optString("supplier_cat_id"));
		assertEquals("11", g.optString("supplier_id"));
		assertEquals("110.00", g.optString("market_price"));
		assertEquals("50", g.optString("goods_number"));
		assertEquals(up.get(0).optString("name"), g.optString("goods_thumb"));
		// A new item is stored with is_on_sale "0".
		assertEquals("0", g.optString("is_on_sale"));
		// Only the rank whose price was typed is stored: rank_id 3 with 88.
		assertEquals("[{\"rank_id\":\"3\",\"user_price\":\"88\"}]", g.optJSONArray("user_rank").toString());
		JSONObject attr = tables.find("goods_attr", "goods_id", g.optString("goods_id"));
		assertEquals("SMD1515", attr.optString("attr_value"));
		assertEquals("20", attr.optString("attr_price"));
		// the goods management list is asked again: the new item waits for review there
		assertEquals(listed + 1, calls("user/statistical_goods"));
		// After the submit the management screen asked for its counts once more, and the waiting
		// count rose by one.
		assertEquals("(" + (waiting + 1) + ")", text(manage, R.id.goodsMaudit));
	}

	@Test
	public void e1_goodsAdd_partialPriceAndChildlessCategory() {
		// A first-level category with no children is added before the form opens, so the popup
		// lists it.
		tables.insert("categories", "cat_id", standin.Tables.obj("cat_id", "9", "cat_name", "灯具", "parent_id", "0"));
		GoodsAddActivity add = openAdd();
		// a sale price begun with its decimal point is no number yet; the next key makes one
		((EditText) view(add, R.id.goods_add_shoujia)).setText(".");
		((EditText) view(add, R.id.goods_add_shoujia)).setText(".5");
		// Typing "." alone yields no price; ".5" then gives 0.5 × 1.1 = 0.55.
		assertEquals("0.55", text(add, R.id.goods_add_shichang));
		// a first-level category without children shows a placeholder; tapping it picks nothing
		view(add, R.id.goods_add_totalfenlei).performClick();
		View pop = popup();
		clickText(pop, "灯具");
		clickText(pop, "暂无二级分类");
		// Tapping the placeholder row picks nothing, so the field keeps 请选择.
		assertEquals("请选择", text(add, R.id.goods_add_totalfenlei));
	}
}
