/*
 * Walks the seller's goods-adding form, an ingredient form, the BOM editor and the
 * shop-application steps, filling one required field at a time and checking that each submit shows
 * the next field's error toast. submitSays carries the shared check. It notes the server log
 * length before the click, then fails if any request logged after it contains one of the SUBMITS
 * markers, so a blocked form must stop before its own submit request. Once every field is filled,
 * the click is made directly, and success is read from the toast, the tables or the saved
 * preferences.
 */
package cn.daldetor.jingcai.goodsedit;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.addgood.GoodsAddActivity;
import cn.daldetor.jingcai.page.addgood.GoodsBomActivity;
import cn.daldetor.jingcai.page.addgood.GoodsEditActivity;
import cn.daldetor.jingcai.page.addgood.GoodsEditSearchActivity;
import cn.daldetor.jingcai.page.addgood.GoodsZhuPeiManageActivity;
import cn.daldetor.jingcai.page.applyInto.ApplyHTDZLoginActivity;
import cn.daldetor.jingcai.page.applyInto.ApplyIdentityChoole;
import cn.daldetor.jingcai.page.applyInto.ApplyRegisteredCompany_1;
import cn.daldetor.jingcai.page.applyInto.ApplyRegisteredShop_2;
import cn.daldetor.jingcai.page.applyInto.ApplyVipYesOrNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The input checks the goods forms, the BOM editor and the shop application apply, in their order. */
public class GoodsEditRulesTest extends GoodsEditTestBase {

	/**
	 * Sets the text of the EditText under the id; an empty string clears a prefilled value, which
	 * the ingredient and BOM checks use to empty one field at a time.
	 */
	private static void type(Activity a, int id, String s) {
		((EditText) view(a, id)).setText(s);
	}

	/** Clicks the form's submit button and gives the toast; the form's own submit request is not sent. */
	private String submitSays(Activity a, int button) {
		// Only requests logged after this point are scanned, so requests made earlier, such as
		// loading the screen, never count against the click.
		int before = server.log().size();
		view(a, button).performClick();
		// Lets queued work run so any request the click starts is already in the log when it is
		// scanned.
		settle();
		List<String> log = server.log();
		for (String l : log.subList(before, log.size())) {
			for (String submit : SUBMITS) {
				assertTrue("sent while a check fails: " + l, !l.contains(submit));
			}
		}
		return latestToast();
	}

	/**
	 * Action markers of the submit requests of every form checked here; they are matched as
	 * substrings, so "a=material_" covers any action beginning with that prefix.
	 */
	private static final String[] SUBMITS = {"a=goods_insert", "a=material_", "a=complete_bom", "a=login", "a=register_information"};

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void e1e4_goodsForms_requiredFieldsInOrder() {
		loggedInAs(SELLER_ID);
		view(fromUserCentre("商品管理"), R.id.goodsM_newG).performClick();
		view(followNext(), R.id.linear_left).performClick();
		GoodsAddActivity add = (GoodsAddActivity) followNext();
		// The asserts follow the form's own check order: each step fills exactly the field the
		// previous toast named, so the next check is reached.
		assertEquals("商品名称不能为空", submitSays(add, R.id.order_submit));
		type(add, R.id.patrolshop_managedailyedit_editContent, "P2.5模组");
		assertEquals("介绍不能为空", submitSays(add, R.id.order_submit));
		type(add, R.id.patrolshop_managedailyedit_editContent2, "户内全彩");
		assertEquals("商品售价不能为空", submitSays(add, R.id.order_submit));
		type(add, R.id.goods_add_shoujia, "80");
		assertEquals("库存不能为空", submitSays(add, R.id.order_submit));
		type(add, R.id.goods_add_kucun, "10");
		assertEquals("商品相册不能为空", submitSays(add, R.id.order_submit));
		view(add, R.id.addgood_fengmian).performClick();
		popup().findViewById(R.id.item_popupwindows_Photos).performClick();
		// Answers the picker the popup started with a 400x400 PNG registered under a content Uri,
		// as a gallery would.
		shadowOf(add).receiveResult(nextStarted(), Activity.RESULT_OK, pickedPhoto("7", 0));
		settle();
		// a photo deleted from the grid is no longer in the album
		android.widget.GridView grid = view(add, R.id.goods_add_morepic);
		// Without a layout pass the GridView has no child views, so getChildAt(0) would be null.
		layout(add);
		grid.getChildAt(0).findViewById(R.id.item_grida_bt).performClick();
		settle();
		// After the delete the adapter holds one cell, and the album check fails again.
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("商品相册不能为空", submitSays(add, R.id.order_submit));
		view(add, R.id.addgood_fengmian).performClick();
		popup().findViewById(R.id.item_popupwindows_Photos).performClick();
		shadowOf(add).receiveResult(nextStarted(), Activity.RESULT_OK, pickedPhoto("8", 0));
		settle();
		assertEquals("商品分类尚未选择", submitSays(add, R.id.order_submit));
		view(add, R.id.goods_add_totalfenlei).performClick();
		// The category is picked through three successive popups, from top level down to the leaf.
		clickText(popup(), "配件耗材");
		clickText(popup(), "电源");
		clickText(popup(), "5V40A电源");
		assertEquals("物流模板尚未选择", submitSays(add, R.id.order_submit));
		((Spinner) view(add, R.id.goods_add_wuliu)).setSelection(2);
		// With a template at position 2 every check passes, so the click is made directly and the
		// submit request is allowed.
		view(add, R.id.order_submit).performClick();
		settle();
		assertEquals("创建成功", latestToast());
		// The leaf picked last is stored as the new row's cat_id, 311 here.
		assertEquals("311", tables.find("goods", "goods_name", "P2.5模组").optString("cat_id"));

		// an ingredient form, as the ingredient list opens it for a row, its fields emptied in turn
		view(openPending(), R.id.goodedit_zhuliaoclick).performClick();
		// Opens the ingredient list of the pending goods 3002 and then its first row; the form
		// opens with its fields filled, and each check below empties one field and restores it
		// before the next.
		GoodsZhuPeiManageActivity manage = (GoodsZhuPeiManageActivity) followNext();
		clickRow(manage, (ListView) view(manage, R.id.goodsedit_zhu_gva), 0);
		GoodsEditSearchActivity form = (GoodsEditSearchActivity) followNext();
		type(form, R.id.ruler_name, "");
		assertEquals("食材名称不能为空", submitSays(form, R.id.order_submit));
		type(form, R.id.ruler_name, "电源线");
		type(form, R.id.goods_cailiao_price, "");
		assertEquals("材料价格不能为空", submitSays(form, R.id.order_submit));
		type(form, R.id.goods_cailiao_price, "3.5");
		type(form, R.id.goods_cailiao_danwei, "");
		assertEquals("材料单位不能为空", submitSays(form, R.id.order_submit));
	}

	@Test
	public void e6_bomEditor_publishNeedsGoodsYieldAndCost() {
		loggedInAs(SELLER_ID);
		GoodsBomActivity boms = (GoodsBomActivity) fromUserCentre("BOM单");
		clickText(boms.getWindow().getDecorView(), "新建");
		GoodsEditActivity editor = (GoodsEditActivity) followNext();
		// A new BOM with no goods picked fails at the goods check.
		assertEquals("请先选择商品", submitSays(editor, R.id.goodedit_fabu));
		view(editor, R.id.goodedit_gongyioclick).performClick();
		assertEquals("请先选择BOM商品", latestToast());
		// The process entry shows its toast and starts no screen while no goods is picked.
		assertNull(nextStarted());
		// the seeded BOM of goods 3002 opened from the list
		clickRow(boms, (android.widget.ListView) view(boms, R.id.goodsBom_listview), 0);
		editor = (GoodsEditActivity) followNext();
		// Opening the seeded BOM prefills the yield with 98, so it has to be cleared to reach the
		// empty-yield check.
		assertEquals("98", text(editor, R.id.goodsBOMselect_chupinlv));
		type(editor, R.id.goodsBOMselect_chupinlv, "");
		assertEquals("出品率不能为空", submitSays(editor, R.id.goodedit_fabu));
		type(editor, R.id.goodsBOMselect_chupinlv, "96");
		type(editor, R.id.goodsBOMselect_qitachengben, "");
		assertEquals("其他成本不能为空", submitSays(editor, R.id.goodedit_fabu));
	}

	@Test
	public void e7_shopApply_stepChecks() {
		// nothing in the app opens ApplyVipYesOrNo: started as the host would; "yes, I have an account" opens the login
		ApplyVipYesOrNo vip = start(ApplyVipYesOrNo.class);
		view(vip, R.id.applyvip_yes).performClick();
		view(vip, R.id.applyvip__next).performClick();
		ApplyHTDZLoginActivity login = (ApplyHTDZLoginActivity) followNext();
		assertEquals("用户名错误，请重新输入", submitSays(login, R.id.htdz_loginloginbtn));
		type(login, R.id.htdz_loginusername, BUYER_NAME);
		// A known user name with a wrong password gets past the name check and fails at the
		// password.
		type(login, R.id.htdz_loginpsd, "12345");
		assertEquals("密码错误，请重新输入", submitSays(login, R.id.htdz_loginloginbtn));

		type(login, R.id.htdz_loginpsd, BUYER_PASSWORD);
		view(login, R.id.htdz_loginloginbtn).performClick();
		settle();
		ApplyIdentityChoole identity = (ApplyIdentityChoole) followNext();
		view(identity, R.id.identity_next).performClick();
		assertEquals("请选择！", latestToast());
		// With no identity picked, next only shows a toast and leaves the screen open.
		assertTrue(!identity.isFinishing());
		view(identity, R.id.identity_inbusiness).performClick();
		view(identity, R.id.identity_next).performClick();
		ApplyRegisteredCompany_1 company = (ApplyRegisteredCompany_1) followNext();
		assertEquals("请输入公司名称", submitSays(company, R.id.company_next));
		type(company, R.id.companyName, "合肥晶彩光电有限公司");
		assertEquals("请选择完整公司地址", submitSays(company, R.id.company_next));
		company.findViewById(R.id.companyAddress).performClick();
		// The address click starts the map screen for a result; pickOnMap taps the first nearby
		// place there and hands the map's answer back, which satisfies the address check.
		pickOnMap(company, nextStarted());
		assertEquals("请输入公司详细地址", submitSays(company, R.id.company_next));
		type(company, R.id.companyAddress_s, "长江西路100号");
		assertEquals("请选择公司类型", submitSays(company, R.id.company_next));
		view(company, R.id.companyType).performClick();
		popup().findViewById(R.id.company_Popup_change).performClick();
		// Confirming the popup with no type chosen leaves the type empty.
		assertEquals("", text(company, R.id.companyType));
		popup().findViewById(R.id.companyType_single).performClick();
		popup().findViewById(R.id.company_Popup_change).performClick();
		// Choosing the single-owner type and then confirming writes its label into the field.
		assertEquals("个体工商户", text(company, R.id.companyType));
		assertEquals("请输入负责人姓名", submitSays(company, R.id.company_next));
		type(company, R.id.headName, "王五");
		assertEquals("请输入负责人电话", submitSays(company, R.id.company_next));
		type(company, R.id.headTel, "13700000003");
		view(company, R.id.company_next).performClick();
		ApplyRegisteredShop_2 shop = (ApplyRegisteredShop_2) followNext();
		// the company step was kept as the draft the later steps send
		assertEquals("个体工商户", prefs("User").getString("companyType", ""));
		assertEquals("请输入店铺名称", submitSays(shop, R.id.RShop_next));
		type(shop, R.id.RShop_shopName, "晶彩光电体验店");
		assertEquals("请选择店铺分类", submitSays(shop, R.id.RShop_next));
	}
}
