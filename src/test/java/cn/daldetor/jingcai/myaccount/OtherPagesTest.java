/*
 * Covers the user-centre screens other than orders: booking goods that are out of stock, the
 * promoter's invite QR code, the VIP page, the account menu and static info pages. Each test signs
 * in for itself, as ME or PROMOTER, since the cases need different users. Most paths go as a user
 * would, through launch, the home page grid or a user-centre tile, then check texts, started
 * Intents, the requests the test server logged and rows of its tables; pages that no screen opens
 * are started directly with start.
 */
package cn.daldetor.jingcai.myaccount;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.FindPsdForSMS;
import cn.daldetor.jingcai.page.HomePageActivity_Guarantee;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.Bean.ConsultingBean;
import cn.daldetor.jingcai.page.RegisteredActivity;
import cn.daldetor.jingcai.page.usercenter.AddressActivity;
import cn.daldetor.jingcai.page.usercenter.CollectionActivity;
import cn.daldetor.jingcai.page.usercenter.CouponsActivity;
import cn.daldetor.jingcai.page.usercenter.CustomerserviceActivity;
import cn.daldetor.jingcai.page.usercenter.Distribution;
import cn.daldetor.jingcai.page.usercenter.DistributionActivity;
import cn.daldetor.jingcai.page.usercenter.IntroductionActivity;
import cn.daldetor.jingcai.page.usercenter.Lack_record;
import cn.daldetor.jingcai.page.usercenter.MessagecenterActivity;
import cn.daldetor.jingcai.page.usercenter.MyLack_record;
import cn.daldetor.jingcai.page.usercenter.OutofstockActivity;
import cn.daldetor.jingcai.page.usercenter.PersonalActivity;
import cn.daldetor.jingcai.page.usercenter.QRcodeActivaty;
import cn.daldetor.jingcai.page.usercenter.UserProtocolActivity;
import cn.daldetor.jingcai.page.usercenter.User_userManage;
import cn.daldetor.jingcai.page.usercenter.VipService;
import cn.daldetor.jingcai.page.usercenter.WarrantyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C11 (out-of-stock booking and list), C12 (invite by QR code), C13 (VIP rights, menus and info pages). */
public class OtherPagesTest extends MyAccountTestBase {

	/**
	 * Sets the EditText's text directly, without key events or a settle.
	 */
	private static void type(android.app.Activity a, int id, String s) {
		((EditText) view(a, id)).setText(s);
	}

	/**
	 * Lack_record as a user reaches it: the goods opened from the home page's recommended goods, more
	 * asked for than its stock, and the shortage popup's button (ClassificationGoodsCart:1133, 1236-1239).
	 * The user is an approved agent of the goods' shop (the goods page lets only an agent buy).
	 */
	private Lack_record booking(String goodsId) {
		// Makes ME an approved agent (status 1) of the goods' supplier before the app launches, so
		// the goods page allows buying.
		tables.insert("agency", "user_id", standin.Tables.obj("user_id", ME, "supplier_id", row("goods", "goods_id", goodsId).optString("supplier_id"), "status", "1"));
		located(CITY, DISTRICT, CITY_ID);
		launch();
		GridView best = view(HomePageActivity.Instance, R.id.GridView01);
		// Scans the recommended grid from position 0 until an item's id equals goodsId, then taps
		// that position.
		int i = 0;
		while (!((ConsultingBean) best.getItemAtPosition(i)).id.equals(goodsId)) {
			i++;
		}
		clearStarted();
		best.performItemClick(best.getAdapter().getView(i, null, best), i, i);
		ClassificationGoodsCart g = follow(ClassificationGoodsCart.class);
		// Asks for one more than the table's goods_number, so stock of 10 would give 11; the cart
		// then finds a shortage and shows its popup.
		type(g, R.id.classificationGoodsCartET, String.valueOf(row("goods", "goods_id", goodsId).optInt("goods_number") + 1));
		view(g, R.id.classificationGoodsCartButton).performClick();
		settle();
		// popAccount2 is the popup button that leads on to Lack_record.
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.popAccount2).performClick();
		return follow(Lack_record.class);
	}

	/**
	 * Fills every booking field with num as the quantity, then submits and settles so the server's
	 * reply is handled.
	 */
	private void fill(Lack_record l, String num) {
		type(l, R.id.lack_recordTV2, "赵六");
		type(l, R.id.lack_recordTV3, ME_PHONE);
		type(l, R.id.lack_recordTV4, "zs@example.com");
		type(l, R.id.lack_recordTV5, "工程急用");
		type(l, R.id.lack_recordTV6, num);
		view(l, R.id.lack_recordBT).performClick();
		settle();
	}

	@Test
	public void c11_outOfStock_bookAndList() {
		loggedInAs(ME);
		// Goods 1003 is booked; its name fills the form's first field.
		Lack_record l = booking("1003");
		assertEquals("P8户外全彩模组 256x128", text(l, R.id.lack_recordTV1));
		fill(l, "30");
		assertEquals("缺货登记成功，到货后我们会通知您", latestToast());
		assertTrue(l.isFinishing());
		List<JSONObject> mine = rowsOf("bookings", "user_id", ME);
		// Two bookings afterwards: the new one plus the one the checks test finds before any
		// booking succeeds.
		assertEquals(2, mine.size());

		MyLack_record list = tile(userCentre(), "采购缺货", MyLack_record.class);
		ListView lv = view(list, R.id.mylack_recordList);
		assertEquals(2, rows(lv));
		// Row 0 is the booking just made, with its quantity of 30.
		assertEquals("P8户外全彩模组 256x128", rowText(lv, 0, R.id.mylack_record_tv1));
		assertEquals("30", rowText(lv, 0, R.id.mylack_record_tv2));
	}

	@Test
	public void c11_outOfStock_checks() {
		loggedInAs(ME);
		Lack_record l = booking("1003");
		// Only the name is filled, so the app refuses with a toast before any request; the settle
		// afterwards confirms that no add_booking call reached the server.
		type(l, R.id.lack_recordTV2, "赵六");
		view(l, R.id.lack_recordBT).performClick();
		assertEquals("信息填写不完整！", latestToast());
		settle();
		assertEquals("", requests("add_booking"));
		// the quantity: a positive whole number (the stand-in's check)
		fill(l, "两箱");
		assertEquals("订购数量请填写正整数", latestToast());
		// After the rejected quantity the screen stays open and the bookings count is still 1.
		assertFalse(l.isFinishing());
		assertEquals(1, rowsOf("bookings", "user_id", ME).size());
	}

	@Test
	public void c12_invite_linkQrShareAndAdd() throws Exception {
		loggedInAs(PROMOTER);
		// the 邀请客户 tile (also on the promotion hub, DistributionActivity:133)
		QRcodeActivaty q = tile(userCentre(), "邀请客户", QRcodeActivaty.class);
		// The page shows the promoter's id, a link ending in parent_id plus that id, and requests
		// an image named invite_ plus the id.
		assertEquals(PROMOTER, text(q, R.id.qrID));
		String url = text(q, R.id.qrURL);
		assertTrue(url, url.endsWith("parent_id=" + PROMOTER));
		ImageView img = view(q, R.id.qrImg);
		assertTrue(shown(img));
		assertNotNull(img.getDrawable());
		assertTrue(requests("invite_" + PROMOTER + ".png").length() > 0);
		// the image is the QR code of the link shown beside it
		Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
		// The bitmap's pixels are copied into an int array for RGBLuminanceSource, binarized and
		// read with QRCodeReader.
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());

		clearStarted();
		view(q, R.id.qrShare).performClick();
		Intent share = nextStarted();
		// Sharing starts a chooser; the Intent wrapped in EXTRA_INTENT must carry the link in its
		// text.
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(url));

		// No clearStarted is needed here, since nextStarted already took the share Intent; adding
		// a customer opens registration with code 1.
		view(q, R.id.qrAddP).performClick();
		Intent add = nextStarted();
		assertEquals(RegisteredActivity.class.getName(), add.getComponent().getClassName());
		assertEquals("1", add.getStringExtra("code"));
	}

	@Test
	public void c13_vipService_rightsManagerEngineer() {
		loggedInAs(PROMOTER);
		VipService v = start(VipService.class);
		// For PROMOTER the page shows 800.00, two numbered rights lines, and a manager line whose
		// phone number tapping dials.
		assertEquals("800.00", text(v, R.id.service_rmb));
		LinearLayout rights = view(v, R.id.service_right);
		assertEquals(2, rights.getChildCount());
		assertEquals("1.金牌会员专享价", ((TextView) rights.getChildAt(0)).getText().toString());
		LinearLayout manager = view(v, R.id.service_manager);
		assertEquals("1.王经理;联系电话：13700000003", ((TextView) manager.getChildAt(0)).getText().toString());
		manager.getChildAt(0).performClick();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13700000003", dial.getData().toString());
		// service_LL shows and service_NO stays hidden for this member.
		assertTrue(shown(view(v, R.id.service_LL)));
		assertFalse(shown(view(v, R.id.service_NO)));
	}

	@Test
	public void c13_userManageMenu_opensEachScreen() {
		loggedInAs(ME);
		User_userManage m = start(User_userManage.class);
		// rowIds and screens are parallel arrays: the menu row at index i must start screens[i].
		int[] rowIds = {R.id.rlcoupon_user, R.id.mycollec_user, R.id.address_user, R.id.personalInfo_user, R.id.editpass_user,
				R.id.message_user, R.id.service_user, R.id.quality_user};
		Class<?>[] screens = {CouponsActivity.class, CollectionActivity.class, AddressActivity.class, PersonalActivity.class,
				FindPsdForSMS.class, MessagecenterActivity.class, CustomerserviceActivity.class, HomePageActivity_Guarantee.class};
		for (int i = 0; i < rowIds.length; i++) {
			clearStarted();
			view(m, rowIds[i]).performClick();
			Intent it = nextStarted();
			assertEquals(screens[i].getName(), it.getComponent().getClassName());
			// The change-password row alone also passes from with the value
			// UserCenterActivity_Login.
			if (rowIds[i] == R.id.editpass_user) {
				assertEquals("UserCenterActivity_Login", it.getStringExtra("from"));
			}
		}
	}

	@Test
	public void c13_helpAndInfoPages() {
		// Distribution as the promotion hub's 说明 opens it (DistributionActivity:109); nothing opens the hub: started as the host would
		Distribution d = open(start(DistributionActivity.class), R.id.distext, Distribution.class);
		// Reached this way, Distribution shows the promotion title and keeps distribution_bu
		// hidden.
		assertEquals("推广管理说明", text(d, R.id.distribution_tt));
		assertFalse(shown(view(d, R.id.distribution_bu)));
		UserProtocolActivity p = open(d, R.id.distribution_TV2, UserProtocolActivity.class);
		// The protocol page loads a page from the app's assets into its WebView.
		assertEquals("file:///android_asset/Uprotocol.html", shadowOf((android.webkit.WebView) view(p, R.id.upWeb)).getLastLoadedUrl());

		// static pages nothing in the app opens, started as the host would
		assertTrue(showsText(start(IntroductionActivity.class), "一站式采购"));
		assertTrue(showsText(start(WarrantyActivity.class), "一年质保"));
		assertTrue(showsText(start(OutofstockActivity.class), "到货通知"));
	}
}
