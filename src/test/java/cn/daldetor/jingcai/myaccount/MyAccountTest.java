/*
 * Checks the account screens for the buyer `ME`, who is signed in before each test. Most screens
 * are opened from the settings page, which is opened once per test and cached in a field. Each
 * test types into fields, clicks, calls `settle()` so the server's replies arrive, and then checks
 * the views, toasts and started intents. It also reads the server's rows through `row`/`rowsOf`
 * and the request log through `requests()`. Input checks confirm that a request that is refused on
 * the screen never reaches the log.
 */
package cn.daldetor.jingcai.myaccount;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.AddAddressActivity;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.PersonalStoreActivity;
import cn.daldetor.jingcai.page.UserCenterSerUpActivity;
import cn.daldetor.jingcai.page.usercenter.AddressActivity;
import cn.daldetor.jingcai.page.usercenter.CollectionActivity;
import cn.daldetor.jingcai.page.usercenter.CouponsActivity;
import cn.daldetor.jingcai.page.usercenter.CustomerserviceActivity;
import cn.daldetor.jingcai.page.usercenter.DeleteMsgActivity;
import cn.daldetor.jingcai.page.usercenter.MessagecenterActivity;
import cn.daldetor.jingcai.page.usercenter.PersonalActivity;
import cn.daldetor.jingcai.page.usercenter.User_userManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C1-C6: profile, addresses, messages, feedback, favourites, coupons (the buyer zhaoliu, from the settings page, User_userManage or a tile). */
public class MyAccountTest extends MyAccountTestBase {
	/**
	 * JUnit makes a new test object for every test, so this is null at the start of each test, and
	 * each test opens its own settings page.
	 */
	private UserCenterSerUpActivity settings;

	@Before
	public void signedIn() {
		loggedInAs(ME);
	}

	/** The settings page, as the user centre's gear (center_setUp) opens it. */
	private UserCenterSerUpActivity settings() {
		// Opened lazily from the user centre's gear, then reused, so the loop in the feedback test
		// opens every form from the same settings page.
		if (settings == null) {
			settings = open(userCentre(), R.id.center_setUp, UserCenterSerUpActivity.class);
		}
		return settings;
	}

	/**
	 * Throws `ClassCastException` if the id does not belong to an `EditText`.
	 */
	private static void type(android.app.Activity a, int id, String s) {
		((EditText) view(a, id)).setText(s);
	}

	@Test
	public void c1_profile_loadAndSave() {
		// Seeded before the screen opens, so its load shows these values.
		tables.update("users", standin.Tables.eq("user_id", ME), standin.Tables.obj("email", "zs@example.com", "qq", "123456"));
		PersonalActivity p = open(settings(), R.id.user_PersonalActivity_button, PersonalActivity.class);
		assertEquals("zs@example.com", text(p, R.id.uc_personalET1));
		assertEquals("123456", text(p, R.id.uc_personalET2));
		assertEquals(ME_PHONE, text(p, R.id.uc_personalET3));

		type(p, R.id.uc_personalET1, "zhaoliu@example.cn");
		type(p, R.id.uc_personalET2, "7654321");
		type(p, R.id.uc_personalET3, "13800000009");
		view(p, R.id.uc_personalBtn).performClick();
		settle();
		assertEquals("资料修改成功", latestToast());
		JSONObject u = row("users", "user_id", ME);
		assertEquals("zhaoliu@example.cn", u.optString("email"));
		assertEquals("7654321", u.optString("qq"));
		assertEquals("13800000009", u.optString("mobile_phone"));
	}

	@Test
	public void c1_profile_inputChecks() {
		PersonalActivity p = open(settings(), R.id.user_PersonalActivity_button, PersonalActivity.class);
		// the screen's own check: an 11-digit phone, nothing sent otherwise
		type(p, R.id.uc_personalET1, "a@b.cn");
		type(p, R.id.uc_personalET2, "12345");
		type(p, R.id.uc_personalET3, "1380000");
		view(p, R.id.uc_personalBtn).performClick();
		settle();
		assertEquals("请正确输入手机号码", latestToast());
		// An empty request log means the phone check stopped the save before anything was sent.
		assertEquals("", requests("update_profile"));
		// the server's check: the e-mail address
		type(p, R.id.uc_personalET1, "not-a-mail");
		type(p, R.id.uc_personalET3, "13800000009");
		view(p, R.id.uc_personalBtn).performClick();
		settle();
		assertEquals("邮箱格式不正确", latestToast());
		// The server rejects the bad e-mail, so the stored phone keeps its seeded value even
		// though a valid new one was typed.
		assertEquals(ME_PHONE, row("users", "user_id", ME).optString("mobile_phone"));
	}

	@Test
	public void c2_addresses_listEditAndAdd() {
		AddressActivity list = open(settings(), R.id.user_AddressActivity_button, AddressActivity.class);
		ListView lv = view(list, R.id.UcAddresslist);
		// The expected count comes from the table rather than a fixed number, so the test follows
		// the seed.
		int before = rowsOf("addresses", "user_id", ME).size();
		assertEquals(before, rows(lv));
		// codes become names through the code tables (seed: 7101 蜀山区, default; 7102 包河区)
		assertEquals("安徽省", rowText(lv, 0, R.id.ucadrTextP));
		assertEquals("合肥", rowText(lv, 0, R.id.ucadrTextC));
		assertEquals("蜀山区", rowText(lv, 0, R.id.ucadrTextA));
		assertEquals("赵六", rowText(lv, 0, R.id.ucadrTextName));

		// edit the second address
		clearStarted();
		tapRow(lv, 1);
		AddAddressActivity edit = follow(AddAddressActivity.class);
		assertEquals("赵六", text(edit, R.id.addAdrEditName));
		assertEquals("安徽省 合肥 包河区", text(edit, R.id.addAdrEditCity));
		type(edit, R.id.addAdrEditName, "赵六(公司)");
		type(edit, R.id.addAdrEdit, "徽州大道99号");
		view(edit, R.id.addAdrBtn).performClick();
		settle();
		JSONObject a = row("addresses", "address_id", "7102");
		assertEquals("徽州大道99号", a.optString("address"));
		assertEquals("赵六(公司)", a.optString("consignee"));
		assertEquals("1256", a.optString("district"));
		assertEquals("保存成功", latestToast());

		// back on the list (AddAddressActivity reopens it), add a new one
		list = follow(AddressActivity.class);
		AddAddressActivity add = open(list, R.id.UcAddAddress, AddAddressActivity.class);
		type(add, R.id.addAdrEditName, "王五");
		type(add, R.id.addAdrEditPhone, "13600000006");
		type(add, R.id.addAdrEdit, "黄山路5号");
		view(add, R.id.addAdrEditCity).performClick();
		PopupWindow pw = shadowOf(app()).getLatestPopupWindow();
		// Confirms the region popup with whatever it preselects, so a region is set without
		// scrolling the wheels.
		pw.getContentView().findViewById(R.id.btn_confirm).performClick();
		view(add, R.id.addAdrBtn).performClick();
		settle();
		assertEquals(before + 1, rowsOf("addresses", "user_id", ME).size());
		list = follow(AddressActivity.class);
		assertEquals(before + 1, rows((ListView) view(list, R.id.UcAddresslist)));
	}

	@Test
	public void c3_messages_pageReadAndDelete() {
		MessagecenterActivity mc = open(settings(), R.id.rltext9_user, MessagecenterActivity.class);
		ListView lv = view(mc, R.id.mclist);
		// Seven messages give a first page of 5 rows and a second page of 2, so the counter moves
		// from 第1/2页 to 第2/2页.
		assertEquals(5, rows(lv));
		assertEquals("第1/2页", text(mc, R.id.mcNum));
		assertEquals("箱体尺寸", rowText(lv, 0, R.id.msg_title));
		view(mc, R.id.mclPage).performClick();
		settle();
		assertEquals("第2/2页", text(mc, R.id.mcNum));
		assertEquals(2, rows(lv));
		assertEquals("发货时间", rowText(lv, 0, R.id.msg_title));

		clearStarted();
		tapRow(lv, 0);
		DeleteMsgActivity d = follow(DeleteMsgActivity.class);
		assertEquals("现货订单付款后48小时内发货。", text(d, R.id.dmEdit));
		view(d, R.id.dmbtn).performClick();
		settle();
		// The message opened from page 2, row 0 was 802; deleting it removes its row and finishes
		// the screen.
		assertNull(row("user_msgs", "msg_id", "802"));
		assertTrue(d.isFinishing());
		// The list is started again after the delete and begins on page 1.
		MessagecenterActivity again = follow(MessagecenterActivity.class);
		assertEquals("第1/2页", text(again, R.id.mcNum));
	}

	@Test
	public void c4_feedback_eachType() {
		int[] types = {R.id.CStype1, R.id.CStype2, R.id.CStype3, R.id.CStype4, R.id.CStype5};
		String[] names = {"留言", "投诉", "询问", "售后", "求购"};
		// The loop index is the stored `msg_type`, and `names[i]` gives the word the toast uses
		// for that type. A new form is opened each time because each send finishes the form.
		for (int i = 0; i < types.length; i++) {
			CustomerserviceActivity cs = open(settings(), R.id.user_CustomerserviceActivity_button, CustomerserviceActivity.class);
			view(cs, types[i]).performClick();
			type(cs, R.id.CStheme, "主题" + i);
			type(cs, R.id.CScontent, "内容" + i);
			view(cs, R.id.CSBtn).performClick();
			settle();
			JSONObject f = row("feedback", "msg_title", "主题" + i);
			assertEquals(String.valueOf(i), f.optString("msg_type"));
			assertEquals(ME_NAME, f.optString("user_name"));
			assertEquals("您的" + names[i] + "已提交，感谢您的反馈", latestToast());
			assertTrue(cs.isFinishing());
		}
	}

	@Test
	public void c4_feedback_needsTitleAndContent() {
		CustomerserviceActivity cs = open(settings(), R.id.user_CustomerserviceActivity_button, CustomerserviceActivity.class);
		// The title is checked before the content. Neither check sends a request, as the empty
		// `a=feedback` log shows.
		view(cs, R.id.CSBtn).performClick();
		assertEquals("请输入主题内容", latestToast());
		type(cs, R.id.CStheme, "主题");
		view(cs, R.id.CSBtn).performClick();
		assertEquals("请输入留言内容", latestToast());
		settle();
		assertEquals("", requests("a=feedback"));
		assertFalse(cs.isFinishing());
	}

	@Test
	public void c5_favourites_listAndOpen() {
		// CollectionActivity opens from User_userManage only, which nothing in the app opens: started as the host would
		User_userManage menu = start(User_userManage.class);
		CollectionActivity c = open(menu, R.id.mycollec_user, CollectionActivity.class);
		ListView lv = view(c, R.id.collectionList);
		// seed collect_goods: 1001, then 1003 (newest first)
		assertEquals(2, rows(lv));
		assertEquals("P8户外全彩模组 256x128", rowText(lv, 0, R.id.collectionTextName));
		assertEquals("￥132.00元", rowText(lv, 0, R.id.collectionTextPrice));
		clearStarted();
		// Newest first, so row 1 is goods 1001, the older favourite, and its id goes out in the
		// `id` extra.
		tapRow(lv, 1);
		Intent i = nextStarted();
		assertEquals(ClassificationGoodsCart.class.getName(), i.getComponent().getClassName());
		assertEquals("1001", i.getStringExtra("id"));
		assertEquals("收藏", i.getStringExtra("collection"));
	}

	@Test
	public void c6_coupons_listAddDeleteShareUse() {
		CouponsActivity c = tile(userCentre(), "优惠劵", CouponsActivity.class);
		ListView lv = view(c, R.id.couponslist);
		assertEquals(2, rows(lv));
		assertEquals("红包序列号：8800100001", rowText(lv, 0, R.id.coupons_sn));
		assertTrue(shown(row(lv, 0).findViewById(R.id.coupons_gouse)));
		assertTrue(shown(row(lv, 1).findViewById(R.id.coupons_use)));

		// a wrong serial: the stand-in's message
		type(c, R.id.couponsEdit, "1234");
		view(c, R.id.addCoupons).performClick();
		settle();
		// The result is shown in an alert dialog, not a toast, so its message is read from the
		// latest dialog.
		assertEquals("红包序列号不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// the right one
		type(c, R.id.couponsEdit, "8800123456");
		view(c, R.id.addCoupons).performClick();
		settle();
		assertEquals("红包添加成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Bonus 603 now belongs to `ME`, and the list grew to three, with 603 in row 0, as the
		// share link below shows.
		assertEquals(ME, row("bonus", "bonus_id", "603").optString("user_id"));
		assertEquals(3, rows(lv));

		// share (ShareUtil: the system share sheet with the claim link)
		clearStarted();
		row(lv, 0).findViewById(R.id.coupons_share).performClick();
		Intent share = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		// The link carries the user id and the coupon id under the key `bouns_id`, spelled as the
		// code writes it.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("user_id=" + ME + "&bouns_id=603"));

		// use: opens the coupon's store
		row(lv, 0).findViewById(R.id.coupons_gouse).performClick();
		assertEquals(PersonalStoreActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Before the store screen opens, the static `AddressData.Store_id` is set to the coupon's
		// store, 12 here.
		assertEquals("12", AddressData.Store_id);

		// delete
		tapRow(lv, 2);
		press(OK);
		assertEquals("删除成功", latestToast());
		assertNull(row("bonus", "bonus_id", "602"));
		assertEquals(2, rows(lv));

		// gift coupons
		view(c, R.id.uc_coupons_zengpinjuan).performClick();
		settle();
		ListView gifts = view(c, R.id.couponslist02);
		assertEquals(1, rows(gifts));
		assertEquals("接收卡一张", rowText(gifts, 0, R.id.gift_giftName));
		assertEquals("1张", rowText(gifts, 0, R.id.gift_giftNum));
		row(gifts, 0).findViewById(R.id.gift_goUse).performClick();
		assertEquals(PersonalStoreActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("11", AddressData.Store_id);
	}
}
