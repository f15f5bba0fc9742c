/*
 * Walks a logged-in seller through the four-step shop application, from the settings row in the
 * user centre to the bank step, then checks the stored application and its uploads. Each step's
 * next button checks the form, with a toast when the address or shop class is missing, and
 * otherwise starts the next screen, which followNext returns. The outside apps are played by the
 * test. placeAt and pickOnMap answer the map screen. The crop output is written through the Uri
 * the crop intent carried. The camera photo is written to the path the activity keeps in its
 * Uristr field. NATIVE graphics mode lets the generated JPEGs hold real image data.
 */
package cn.daldetor.jingcai.goodsedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.MainActivity;
import cn.daldetor.jingcai.page.applyInto.ApplyRegisteredCompany_1;
import cn.daldetor.jingcai.page.applyInto.ApplyRegisteredShopBank_4;
import cn.daldetor.jingcai.page.applyInto.ApplyRegisteredShopPhoto_3;
import cn.daldetor.jingcai.page.applyInto.ApplyRegisteredShop_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E7: applying to open a shop, from the settings row 公司申请 to the bank step and register_information. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class E7ShopApplyTest extends GoodsEditTestBase {

	private static void type(Activity a, int id, String s) {
		((EditText) view(a, id)).setText(s);
	}

	/** The camera app: writes a photo where the app asked (the path it keeps for the result). */
	private static void cameraWrites(Activity a, String field) throws Exception {
		// Reads a private path field by name; that field must hold a file path String, or the cast
		// fails.
		Field f = a.getClass().getDeclaredField(field);
		f.setAccessible(true);
		writeJpeg(new File((String) f.get(a)), Color.BLUE);
	}

	/**
	 * The parent directories are created first, because FileOutputStream cannot open a file in a
	 * folder that does not exist.
	 */
	private static void writeJpeg(File file, int color) throws IOException {
		file.getParentFile().mkdirs();
		try (OutputStream o = new FileOutputStream(file)) {
			writeJpeg(o, color);
		}
	}

	/**
	 * Produces a 400x300 bitmap of one colour, compressed to JPEG at quality 90.
	 */
	private static void writeJpeg(OutputStream o, int color) {
		Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		b.compress(Bitmap.CompressFormat.JPEG, 90, o);
	}

	@Test
	public void e7_shopApply_settingsToBankStep_storesApplication() throws Exception {
		// the seller's user centre, settings, the row 公司申请
		loggedInAs(SELLER_ID);
		MainActivity main = launch();
		view(main, R.id.search).performClick();
		settle();
		// The user centre lives in a tab of MainActivity and is fetched from its local activity
		// manager by the current tab's tag.
		Activity centre = main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());
		// Clearing the starts recorded so far ensures that followNext returns the settings screen.
		clearStarted();
		view(centre, R.id.center_setUp).performClick();
		Activity settings = followNext();
		view(settings, R.id.user_HomePageActivity_Guarantee_button).performClick();
		ApplyRegisteredCompany_1 company = (ApplyRegisteredCompany_1) followNext();

		type(company, R.id.companyName, "合肥晶彩光电有限公司");
		view(company, R.id.company_next).performClick();
		// A company name alone is refused until an address has been picked on the map.
		assertEquals("请选择完整公司地址", latestToast());
		view(company, R.id.companyAddress).performClick();
		Intent map = nextStarted();
		assertEquals("注册客户地址", map.getStringExtra("startAddress"));
		// the map screen answers with the place picked
		placeAt(31.8515, 117.2261, "安徽省", CITY, DISTRICT, "长江西路100号");
		pickOnMap(company, map);
		// Province, city, district and street from the map are joined without separators.
		assertEquals("安徽省合肥市蜀山区长江西路100号", text(company, R.id.companyAddress));
		type(company, R.id.companyAddress_s, "长江西路100号");
		view(company, R.id.companyType).performClick();
		popup().findViewById(R.id.companyType_private).performClick();
		popup().findViewById(R.id.company_Popup_change).performClick();
		assertEquals("私营企业", text(company, R.id.companyType));
		type(company, R.id.headName, "王五");
		type(company, R.id.headTel, "13700000003");
		view(company, R.id.company_next).performClick();
		ApplyRegisteredShop_2 shop = (ApplyRegisteredShop_2) followNext();

		// shop: name, class from street_category, logo from the gallery through the crop screen
		type(shop, R.id.RShop_shopName, "晶彩光电体验店");
		view(shop, R.id.RShop_next).performClick();
		assertEquals("请选择店铺分类", latestToast());
		view(shop, R.id.RShop_class).performClick();
		clickText(popup(), "⊙ 控制系统");
		popup().findViewById(R.id.company_Popup_change).performClick();
		// The class is chosen by its popup text, which has a leading marker, but the field shows
		// the bare class name.
		assertEquals("控制系统", text(shop, R.id.RShop_class));
		view(shop, R.id.RShop_shopLogo).performClick();
		popup().findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent pick = nextStarted();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery pick does not finish the logo; it starts a crop intent.
		shadowOf(shop).receiveResult(pick, Activity.RESULT_OK, pickedPhoto("41", Color.GREEN));
		Intent crop = nextStarted();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// the crop app writes through the provider Uri it was given
		try (OutputStream o = app().getContentResolver().openOutputStream((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
			// The crop app writes into the EXTRA_OUTPUT Uri through the content resolver.
			writeJpeg(o, Color.GREEN);
		}
		// The crop result is an empty intent, so the activity has to read the cropped image back
		// from that Uri.
		shadowOf(shop).receiveResult(crop, Activity.RESULT_OK, new Intent());
		settle();
		type(shop, R.id.RShop_name, "王五");
		type(shop, R.id.RShop_Pno, "340104199001011234");
		type(shop, R.id.RShop_tel, "13700000003");
		view(shop, R.id.RShop_next).performClick();
		ApplyRegisteredShopPhoto_3 photos = (ApplyRegisteredShopPhoto_3) followNext();

		// licence photo by the camera
		type(photos, R.id.shopPhoto_no, "91340100MA2XXXXX1");
		type(photos, R.id.shopPhoto_scope, "LED显示屏销售与安装");
		view(photos, R.id.shopPhoto_01).performClick();
		popup().findViewById(R.id.item_popupwindows_camera).performClick();
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Uristr is the path the activity gave the camera; the photo is written there before the
		// result arrives without data.
		cameraWrites(photos, "Uristr");
		shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
		settle();
		view(photos, R.id.shopPhoto_next).performClick();
		ApplyRegisteredShopBank_4 bank = (ApplyRegisteredShopBank_4) followNext();

		type(bank, R.id.apply_shopbank_startName, "合肥晶彩光电有限公司");
		type(bank, R.id.apply_shopbank_startNo, "6222020000000000001");
		type(bank, R.id.apply_shopbank_startNames, "工商银行合肥分行");
		type(bank, R.id.apply_shopbank_endName, "王五");
		type(bank, R.id.apply_shopbank_endNo, "6222020000000000002");
		type(bank, R.id.apply_shopbank_endNames, "工商银行蜀山支行");
		// The private-account choice is stored as bank_account_type 对私账户.
		view(bank, R.id.apply_shopbank_private).performClick();
		view(bank, R.id.apply_shopbank_next).performClick();
		settle();
		assertEquals("提交成功，请等待审核", latestToast());
		assertTrue(bank.isFinishing());

		List<JSONObject> apps = tables.where("shop_applications", "company_name", "合肥晶彩光电有限公司");
		assertEquals(1, apps.size());
		JSONObject a = apps.get(0);
		assertEquals("1", a.optString("identity"));
		assertEquals("私营企业", a.optString("company_type"));
		assertEquals("长江西路100号", a.optString("address"));
		// Province, city and district must hold real values, not the text null.
		assertTrue(!a.optString("province").equals("null") && !a.optString("city").equals("null") && !a.optString("district").equals("null"));
		assertEquals("晶彩光电体验店", a.optString("supplier_name"));
		assertEquals("2", a.optString("type_id"));
		assertEquals("对私账户", a.optString("bank_account_type"));
		assertEquals("6222020000000000001", a.optString("bank_account_number"));
		assertEquals("91340100MA2XXXXX1", a.optString("business_licence_number"));
		// the logo and the licence photo are the files that were uploaded
		List<JSONObject> up = tables.where("uploads", "type", "patrolShop");
		assertEquals(2, up.size());
		// The uploads come back in order: first the logo, then the licence photo.
		assertEquals(up.get(0).optString("name"), a.optString("store_logo"));
		assertEquals(up.get(1).optString("name"), a.optString("zhizhao"));
		// No application may be stored with an empty licence image.
		assertNull(tables.find("shop_applications", "zhizhao", ""));
	}
}
