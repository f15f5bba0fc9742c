/*
 * Backend stand-in (test code), my account (page/usercenter): profile (update_profile),
 * delivery addresses (useradrlist, useradradd), messages (msg_list, msg_del), feedback,
 * favourites (collectlist), coupons (coupon, add_coupon, delete_coupon, get_favourable_coupons),
 * wallet (accountlog get_log_info, withdrawcash, withdrawcash_list), commission bill (my_bills),
 * out-of-stock bookings (add_booking, booking_list), invitation (invite, its QR image invite_<uid>.png) and VIP rights (userpower).
 * Tables: addresses, user_msgs, feedback, collect_goods, bonus, gift_coupons, account_log,
 * poundage, withdrawals, commissions, bookings, vip_rights (seed: stubs/server/data/<table>*.json).
 * Money shown as ECShop formats it ("￥85.00元"), which the app trims back (ToCashActivity).
 */
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class MyAccountHandlers implements Routes {
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("user", "update_profile", this::updateProfile);
		s.route("user", "useradrlist", this::addressList);
		s.route("user", "useradradd", this::addressSave);
		s.route("user", "msg_list", this::msgList);
		s.route("user", "msg_del", this::msgDel);
		s.route("user", "feedback", this::feedback);
		s.route("user", "collectlist", this::collectList);
		s.route("user", "coupon", this::coupons);
		s.route("user", "add_coupon", this::addCoupon);
		s.route("user", "delete_coupon", this::deleteCoupon);
		s.route("user", "get_favourable_coupons", this::giftCoupons);
		s.route("accountlog", "get_log_info", this::logInfo);
		s.route("user", "withdrawcash", this::withdraw);
		s.route("user", "withdrawcash_list", this::withdrawList);
		s.route("user", "my_bills", this::myBills);
		s.route("user", "add_booking", this::addBooking);
		s.route("user", "booking_list", this::bookingList);
		s.route("user", "invite", this::invite);
		s.page("data.example", "/images/qrcode/invite_*", this::inviteImage);
		s.route("user", "userpower", this::userPower);
	}

	private JSONObject user(Req r) {
		return AccountHandlers.user(t, r);
	}

	static String date(String unixSeconds, String pattern) {
		try {
			SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
			f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			return f.format(new Date(Long.parseLong(unixSeconds.trim()) * 1000));
		} catch (NumberFormatException e) {
			return unixSeconds;
		}
	}

	/** Newest first by a unix-seconds field. */
	static List<JSONObject> newest(List<JSONObject> rows, final String field) {
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(Fmt.num(b.optString(field)), Fmt.num(a.optString(field)));
			}
		});
		return rows;
	}

	static int pages(int rows, int size) {
		return Math.max(1, (rows + size - 1) / size);
	}

	// ---- C1 profile

	/** POST {uid, mobile_phone, email, qq}. */
	private Reply updateProfile(Req r) {
		JSONObject u = user(r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String phone = r.str("mobile_phone", "").trim(), email = r.str("email", "").trim(), qq = r.str("qq", "").trim();
		if (!phone.matches("1\\d{10}")) {
			return Reply.fail("手机号码格式不正确");
		}
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return Reply.fail("邮箱格式不正确");
		}
		if (!qq.matches("\\d{5,12}")) {
			return Reply.fail("QQ号码格式不正确");
		}
		JSONObject other = t.find("users", "mobile_phone", phone);
		if (other != null && !other.optString("user_id").equals(u.optString("user_id"))) {
			return Reply.fail("该手机号已被其他账号使用");
		}
		t.update("users", eq("user_id", u.optString("user_id")), obj("mobile_phone", phone, "email", email, "qq", qq));
		return Reply.ok(null);
	}

	// ---- C2 addresses

	/** ?uid: the user's addresses (codes of province, city, district), the default first. */
	private Reply addressList(Req r) {
		List<JSONObject> rows = t.where("addresses", "user_id", r.uid());
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : rows) {
			JSONObject o = obj("address_id", a.optString("address_id"), "consignee", a.optString("consignee"),
					"mobile", a.optString("mobile"), "province", a.optString("province"), "city", a.optString("city"),
					"district", a.optString("district"), "address", a.optString("address"),
					"is_default", a.optString("is_default", "0"), "is_invalid", a.optString("is_invalid", "0"));
			if (o.optString("is_default").equals("1")) {
				out.add(0, o);
			} else {
				out.add(o);
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** POST {uid, consignee, mobile, province, city, district, address, address_id, is_default}: adds, or edits address_id. */
	private Reply addressSave(Req r) {
		JSONObject u = user(r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String uid = u.optString("user_id");
		String consignee = r.str("consignee", "").trim(), mobile = r.str("mobile", "").trim(), address = r.str("address", "").trim();
		if (consignee.length() == 0 || address.length() == 0) {
			return Reply.fail("收货人和详细地址不能为空");
		}
		if (!mobile.matches("1\\d{10}")) {
			return Reply.fail("手机号码格式不正确");
		}
		if (r.str("province", "").length() == 0 || r.str("city", "").length() == 0 || r.str("district", "").length() == 0) {
			return Reply.fail("请选择所在地区");
		}
		JSONObject row = obj("user_id", uid, "consignee", consignee, "mobile", mobile, "province", r.str("province", ""),
				"city", r.str("city", ""), "district", r.str("district", ""), "address", address, "is_invalid", "0");
		String id = r.str("address_id", "");
		boolean first = t.where("addresses", "user_id", uid).isEmpty();
		if (r.str("is_default", "0").equals("1") || first) {
			t.update("addresses", eq("user_id", uid), obj("is_default", "0"));
			Tables.put(row, "is_default", "1");
		}
		if (id.length() == 0) {
			if (!row.has("is_default")) {
				Tables.put(row, "is_default", "0");
			}
			id = t.insert("addresses", "address_id", row);
		} else if (t.update("addresses", and(eq("address_id", id), eq("user_id", uid)), row) == 0) {
			return Reply.fail("地址不存在");
		}
		return Reply.ok(obj("address_id", id));
	}

	// ---- C3 messages

	private static final int MSG_PAGE = 5;

	/** ?uid&page: {msglist, pageinfo{pagecount, nowpage}}, newest first. */
	private Reply msgList(Req r) {
		List<JSONObject> rows = newest(t.where("user_msgs", "user_id", r.uid()), "msg_time");
		int page = Math.max(1, r.num("page", 1));
		JSONArray list = new JSONArray();
		for (JSONObject m : Tables.page(rows, page, MSG_PAGE)) {
			list.put(obj("msg_id", m.optString("msg_id"), "msg_title", m.optString("msg_title"),
					"msg_content", m.optString("msg_content"), "msg_time", date(m.optString("msg_time"), "yyyy-MM-dd HH:mm"),
					"msg_type", m.optString("msg_type"), "re_user_name", m.optString("re_user_name"),
					"re_msg_content", m.optString("re_msg_content")));
		}
		return Reply.ok(obj("msglist", list,
				"pageinfo", obj("pagecount", String.valueOf(pages(rows.size(), MSG_PAGE)), "nowpage", String.valueOf(page))));
	}

	/** ?uid&id */
	private Reply msgDel(Req r) {
		if (t.delete("user_msgs", and(eq("user_id", r.uid()), eq("msg_id", r.str("id", "")))) == 0) {
			return Reply.fail("留言不存在或已删除");
		}
		return Reply.ok(null);
	}

	// ---- C4 feedback

	static final String[] FEEDBACK_TYPES = {"留言", "投诉", "询问", "售后", "求购"};

	/** POST {uid, user_name, email, type 0-4, title, content, orderid}. */
	private Reply feedback(Req r) {
		JSONObject u = user(r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		int type = r.num("type", -1);
		if (type < 0 || type >= FEEDBACK_TYPES.length) {
			return Reply.fail("留言类型不正确");
		}
		if (r.str("title", "").trim().length() == 0 || r.str("content", "").trim().length() == 0) {
			return Reply.fail("主题和内容不能为空");
		}
		String id = t.insert("feedback", "msg_id", obj("user_id", u.optString("user_id"), "user_name", r.str("user_name", ""),
				"email", r.str("email", ""), "msg_type", String.valueOf(type), "msg_title", r.str("title", ""),
				"msg_content", r.str("content", ""), "order_id", r.str("orderid", "0"), "msg_time", Fmt.now()));
		// the message centre lists what the user sent
		t.insert("user_msgs", "msg_id", obj("msg_id", "f" + id, "user_id", u.optString("user_id"), "msg_title", r.str("title", ""),
				"msg_content", r.str("content", ""), "msg_time", Fmt.now(), "msg_type", FEEDBACK_TYPES[type],
				"re_user_name", "", "re_msg_content", ""));
		return Reply.envelope("0", "您的" + FEEDBACK_TYPES[type] + "已提交，感谢您的反馈", null);
	}

	// ---- C5 favourites

	private static final int COLLECT_PAGE = 10;

	/** ?uid&page: {goodslist, pageinfo{nowpage, pagecount}}. */
	private Reply collectList(Req r) {
		List<JSONObject> rows = newest(t.where("collect_goods", "user_id", r.uid()), "add_time");
		int page = Math.max(1, r.num("page", 1));
		JSONArray list = new JSONArray();
		for (JSONObject c : Tables.page(rows, page, COLLECT_PAGE)) {
			JSONObject g = t.find("goods", "goods_id", c.optString("goods_id"));
			if (g != null) {
				list.put(obj("rec_id", c.optString("rec_id"), "goods_id", g.optString("goods_id"), "goods_name", g.optString("goods_name"),
						"goods_thumb", g.optString("goods_thumb"), "shop_price", Fmt.yuan(Goods.price(g))));
			}
		}
		return Reply.ok(obj("goodslist", list,
				"pageinfo", obj("nowpage", String.valueOf(page), "pagecount", String.valueOf(pages(rows.size(), COLLECT_PAGE)))));
	}

	// ---- C6 coupons

	private static final int COUPON_PAGE = 10;

	static String couponStatus(JSONObject b) {
		if (b.optString("used_time", "").length() > 0 && !b.optString("used_time").equals("0")) {
			return "已使用";
		}
		if (b.optString("given_to", "").length() > 0) {
			return "已转赠";
		}
		if (Fmt.num(b.optString("use_end_date")) < System.currentTimeMillis() / 1000) {
			return "已过期";
		}
		return "未使用";
	}

	/** ?uid&page: {list, pageinfo{pagecount}}; data null when the user has none. */
	private Reply coupons(Req r) {
		List<JSONObject> rows = newest(t.where("bonus", "user_id", r.uid()), "bind_time");
		if (rows.isEmpty()) {
			return Reply.ok(null);
		}
		int page = Math.max(1, r.num("page", 1));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject b : Tables.page(rows, page, COUPON_PAGE)) {
			JSONObject s = t.find("suppliers", "supplier_id", b.optString("supplier_id"));
			out.add(obj("bonus_id", b.optString("bonus_id"), "bonus_sn", b.optString("bonus_sn"), "type_name", b.optString("type_name"),
					"type_money", Fmt.money(Fmt.num(b.optString("type_money"))),
					"user_amount_name", "满" + Fmt.money(Fmt.num(b.optString("min_goods_amount"))) + "元可用",
					"status", couponStatus(b), "use_enddate", date(b.optString("use_end_date"), "yyyy-MM-dd"),
					"bouns_img", b.optString("bouns_img"), "supplier_id", b.optString("supplier_id"),
					"bonus_source", s == null ? "平台红包" : s.optString("supplier_name") + "红包"));
		}
		return Reply.ok(obj("list", Tables.listOrNull(out), "pageinfo", obj("pagecount", String.valueOf(pages(rows.size(), COUPON_PAGE)),
				"nowpage", String.valueOf(page))));
	}

	/** POST {uid, bonus_sn}: binds an unbound bonus with that serial number to the user. */
	private Reply addCoupon(Req r) {
		JSONObject u = user(r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String sn = r.str("bonus_sn", "").trim();
		JSONObject b = t.find("bonus", "bonus_sn", sn);
		if (b == null) {
			return Reply.fail("红包序列号不存在");
		}
		if (b.optString("user_id").equals(u.optString("user_id"))) {
			return Reply.fail("您已经添加过该红包");
		}
		if (b.optString("user_id").length() > 0 && !b.optString("user_id").equals("0")) {
			return Reply.fail("该红包已被其他用户领取");
		}
		if (Fmt.num(b.optString("use_end_date")) < System.currentTimeMillis() / 1000) {
			return Reply.fail("该红包已过期");
		}
		t.update("bonus", eq("bonus_id", b.optString("bonus_id")), obj("user_id", u.optString("user_id"), "bind_time", Fmt.now()));
		return Reply.envelope("0", "红包添加成功", null);
	}

	/** ?uid&bonus_id */
	private Reply deleteCoupon(Req r) {
		if (t.delete("bonus", and(eq("user_id", r.uid()), eq("bonus_id", r.str("bonus_id", "")))) == 0) {
			return Reply.fail("红包不存在");
		}
		return Reply.envelope("0", "删除成功", null);
	}

	/** ?uid&page: {row, pagecount}; row null when there are none. */
	private Reply giftCoupons(Req r) {
		List<JSONObject> rows = newest(t.where("gift_coupons", "user_id", r.uid()), "add_time");
		int page = Math.max(1, r.num("page", 1));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : Tables.page(rows, page, COUPON_PAGE)) {
			JSONObject s = t.find("suppliers", "supplier_id", c.optString("suppliers_id"));
			String status = c.optString("used", "0").equals("1") ? "已使用"
					: Fmt.num(c.optString("end_time")) < System.currentTimeMillis() / 1000 ? "已过期" : "未使用";
			out.add(obj("coupons_id", c.optString("coupons_id"), "gift_name", c.optString("gift_name"),
					"add_time", date(c.optString("end_time"), "yyyy-MM-dd"), "suppliers_name", s == null ? "" : s.optString("supplier_name"),
					"type", c.optString("type"), "gift_stemp", c.optString("gift_stemp"), "gift_num", c.optString("gift_num"),
					"status_coupons", status, "gift_type", c.optString("gift_type"), "suppliers_id", c.optString("suppliers_id")));
		}
		return Reply.ok(obj("row", Tables.listOrNull(out), "pagecount", String.valueOf(pages(rows.size(), COUPON_PAGE))));
	}

	// ---- C7 wallet

	private static final int LOG_PAGE = 10;

	/** ?uid&page: user_info (formatted), poundage (fee tiers) or null, pages_num, log_info or null. */
	private Reply logInfo(Req r) {
		JSONObject u = user(r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		List<JSONObject> log = newest(t.where("account_log", "user_id", u.optString("user_id")), "change_time");
		int page = Math.max(1, r.num("page", 1));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject l : Tables.page(log, page, LOG_PAGE)) {
			out.add(obj("change_time", date(l.optString("change_time"), "yyyy-MM-dd HH:mm:ss"),
					"user_money", Fmt.money(Fmt.num(l.optString("user_money"))), "frozen_money", Fmt.money(Fmt.num(l.optString("frozen_money"))),
					"rank_points", l.optString("rank_points", "0"), "pay_points", l.optString("pay_points", "0"),
					"change_desc", l.optString("change_desc")));
		}
		List<JSONObject> tiers = t.select("poundage", null);
		JSONArray fee = new JSONArray();
		for (JSONObject p : tiers) {
			fee.put(obj("min_amount", p.optString("min_amount"), "max_amount", p.optString("max_amount"),
					"commission_rate", p.optString("commission_rate")));
		}
		double pending = 0;
		for (JSONObject w : t.select("withdrawals", and(eq("user_id", u.optString("user_id")), eq("is_paid", "0")))) {
			pending += Fmt.num(w.optString("amount"));
		}
		JSONObject info = obj("formated_user_money", Fmt.yuan(Fmt.num(u.optString("user_money"))),
				"formated_frozen_money", Fmt.yuan(Fmt.num(u.optString("frozen_money"))),
				"formated_rank_points", u.optString("rank_points", "0"), "formated_pay_points", u.optString("pay_points", "0"),
				"pay_money_formated", Fmt.yuan(pending));
		return Reply.ok(obj("user_info", info, "poundage", tiers.isEmpty() ? JSONObject.NULL : fee,
				"pages_num", String.valueOf(pages(log.size(), LOG_PAGE)), "log_info", Tables.listOrNull(out)));
	}

	/** The commission a user may still withdraw: earned commission less refunds less what was withdrawn from it. */
	double commissionBalance(String uid) {
		double sum = 0;
		for (JSONObject c : t.where("commissions", "user_id", uid)) {
			sum += Fmt.num(c.optString("ticheng")) - Fmt.num(c.optString("out"));
		}
		for (JSONObject w : t.select("withdrawals", and(eq("user_id", uid), eq("source", "2")))) {
			sum -= Fmt.num(w.optString("amount"));
		}
		return sum;
	}

	/**
	 * POST {uid, paycash, to_amount, real_name, bank_*, alipay, wxpay, mobile, note, id}: id "3" draws on the
	 * account balance (moved to frozen until paid out), id "2" on the commission. to_amount is what is paid out after
	 * the fee, as the app computes it from the tiers it was given (none for the commission).
	 */
	private Reply withdraw(Req r) {
		JSONObject u = user(r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String uid = u.optString("user_id");
		double amount = Fmt.num(r.str("paycash", ""));
		if (amount <= 0) {
			return Reply.fail("提现金额不正确");
		}
		if (r.str("real_name", "").trim().length() == 0 || r.str("mobile", "").trim().length() == 0) {
			return Reply.fail("请填写真实姓名和手机号码");
		}
		if (r.str("alipay", "").length() == 0 && r.str("wxpay", "").length() == 0 && r.str("bank_account", "").length() == 0) {
			return Reply.fail("请填写收款账户");
		}
		String source = r.str("id", "3");
		double balance = source.equals("2") ? commissionBalance(uid) : Fmt.num(u.optString("user_money"));
		if (amount > balance + 0.0001) {
			return Reply.fail("提现金额超过可用余额");
		}
		double toAmount = Fmt.num(r.str("to_amount", ""));
		String account = r.str("alipay", "").length() > 0 ? "支付宝 " + r.str("alipay", "")
				: r.str("wxpay", "").length() > 0 ? "微信 " + r.str("wxpay", "") : r.str("bank_name", "") + " " + r.str("bank_account", "");
		t.insert("withdrawals", "id", obj("user_id", uid, "amount", Fmt.money(amount), "to_amount", Fmt.money(toAmount), "source", source,
				"real_name", r.str("real_name", ""), "account", account, "mobile", r.str("mobile", ""),
				"user_note", r.str("note", ""), "add_time", Fmt.now(), "is_paid", "0"));
		if (!source.equals("2")) {
			t.update("users", eq("user_id", uid), obj("user_money", Fmt.money(balance - amount),
					"frozen_money", Fmt.money(Fmt.num(u.optString("frozen_money")) + amount)));
			t.insert("account_log", "log_id", obj("user_id", uid, "change_time", Fmt.now(), "user_money", Fmt.money(-amount),
					"frozen_money", Fmt.money(amount), "rank_points", "0", "pay_points", "0", "change_desc", "申请提现，实际到账" + Fmt.money(toAmount) + "元"));
		}
		return Reply.envelope("0", "提现申请已提交，实际到账" + Fmt.money(toAmount) + "元，请等待审核", null);
	}

	/** ?uid&page: {list, pageinfo{pagecount, nowpage}}, newest first. */
	private Reply withdrawList(Req r) {
		List<JSONObject> rows = newest(t.where("withdrawals", "user_id", r.uid()), "add_time");
		int page = Math.max(1, r.num("page", 1));
		JSONArray list = new JSONArray();
		for (JSONObject w : Tables.page(rows, page, LOG_PAGE)) {
			String note = w.optString("user_note");
			list.put(obj("pay_status", w.optString("is_paid").equals("1") ? "已完成" : "待审核",
					"add_time", date(w.optString("add_time"), "yyyy-MM-dd HH:mm"), "amount", Fmt.yuan(Fmt.num(w.optString("amount"))),
					"short_user_note", note.length() > 10 ? note.substring(0, 10) + "..." : note));
		}
		return Reply.ok(obj("list", list,
				"pageinfo", obj("pagecount", String.valueOf(pages(rows.size(), LOG_PAGE)), "nowpage", String.valueOf(page))));
	}

	// ---- C8 commission bill

	/** ?uid: sums of the user's commissions by level (yewuyuan salesman, zhuguan supervisor, jingli manager), withdrawn and balance. */
	private Reply myBills(Req r) {
		JSONObject u = user(r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String uid = u.optString("user_id");
		String[] levels = {"yewuyuan", "zhuguan", "jingli"};
		double[] money = new double[3], ticheng = new double[3], out = new double[3];
		for (JSONObject c : t.where("commissions", "user_id", uid)) {
			for (int i = 0; i < 3; i++) {
				if (c.optString("level").equals(levels[i])) {
					money[i] += Fmt.num(c.optString("money"));
					ticheng[i] += Fmt.num(c.optString("ticheng"));
					out[i] += Fmt.num(c.optString("out"));
				}
			}
		}
		double withdrawn = 0;
		for (JSONObject w : t.select("withdrawals", and(eq("user_id", uid), eq("source", "2")))) {
			withdrawn += Fmt.num(w.optString("amount"));
		}
		return Reply.ok(obj("salesman_money", Fmt.yuan(money[0]), "yewuyuan_ticheng", Fmt.yuan(ticheng[0]), "salesman_out", Fmt.yuan(out[0]),
				"zhuguan_money", Fmt.yuan(money[1]), "zhuguan_ticheng", Fmt.yuan(ticheng[1]), "zhuguan_out", Fmt.yuan(out[1]),
				"jingli_money", Fmt.yuan(money[2]), "jingli_ticheng", Fmt.yuan(ticheng[2]), "jingli_out", Fmt.yuan(out[2]),
				"all_money", Fmt.yuan(money[0] + money[1] + money[2]), "all_ticheng", Fmt.yuan(ticheng[0] + ticheng[1] + ticheng[2]),
				"all_out", Fmt.yuan(out[0] + out[1] + out[2]),
				"my_withdraw_cash", Fmt.yuan(withdrawn), "my_balance_money", Fmt.yuan(commissionBalance(uid))));
	}

	// ---- C11 out-of-stock bookings

	/** POST {uid, goods_id, num, desc, linkman, email, tel}: data "true" when booked. */
	private Reply addBooking(Req r) {
		JSONObject u = user(r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		JSONObject g = t.find("goods", "goods_id", r.str("goods_id", ""));
		if (g == null) {
			return Reply.fail("商品不存在");
		}
		if (!r.str("num", "").trim().matches("[1-9]\\d*")) {
			return Reply.fail("订购数量请填写正整数");
		}
		if (!r.str("tel", "").trim().matches("[0-9\\-]{7,13}")) {
			return Reply.fail("联系电话格式不正确");
		}
		t.insert("bookings", "rec_id", obj("user_id", u.optString("user_id"), "goods_id", g.optString("goods_id"),
				"goods_number", r.str("num", "").trim(), "goods_desc", r.str("desc", ""), "link_man", r.str("linkman", ""),
				"email", r.str("email", ""), "tel", r.str("tel", ""), "booking_time", Fmt.now()));
		return Reply.envelope("0", "缺货登记成功，到货后我们会通知您", "true");
	}

	/** ?uid: {list} (all, newest first; the app pages it itself) or list null. */
	private Reply bookingList(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject b : newest(t.where("bookings", "user_id", r.uid()), "booking_time")) {
			JSONObject g = t.find("goods", "goods_id", b.optString("goods_id"));
			out.add(obj("rec_id", b.optString("rec_id"), "goods_name", g == null ? "" : g.optString("goods_name"),
					"goods_number", b.optString("goods_number"), "goods_img", g == null ? "" : g.optString("goods_thumb"),
					"booking_time", date(b.optString("booking_time"), "yyyy-MM-dd HH:mm"), "goods_desc", b.optString("goods_desc")));
		}
		return Reply.ok(obj("list", Tables.listOrNull(out)));
	}

	// ---- C12 invitation

	/** ?uid: the registration link carrying the inviter, and the address of its QR image. */
	private Reply invite(Req r) {
		JSONObject u = user(r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String uid = u.optString("user_id");
		return Reply.ok(obj("url", inviteLink(uid), "qrcode", "http://data.example/images/qrcode/invite_" + uid + ".png"));
	}

	private static String inviteLink(String uid) {
		return "http://shop.example/mobile/index.php?m=default&c=user&a=register&parent_id=" + uid;
	}

	/** invite_<uid>.png: the QR code of the user's registration link. */
	private Reply inviteImage(Req r) throws Exception {
		String uid = r.path.substring(r.path.lastIndexOf('_') + 1).replace(".png", "");
		if (t.find("users", "user_id", uid) == null) {
			return Reply.notFound(r.host + r.path);
		}
		BitMatrix m = new QRCodeWriter().encode(inviteLink(uid), BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < m.getHeight(); y++) {
			for (int x = 0; x < m.getWidth(); x++) {
				img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		return new Reply(200, "image/png", png.toByteArray());
	}

	// ---- C13 VIP rights

	/** ?uid: the rights of the user's rank (vip_rights), the manager and engineers serving the user. */
	private Reply userPower(Req r) {
		JSONObject u = user(r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		List<JSONObject> rights = t.where("vip_rights", "user_rank", u.optString("user_rank"));
		JSONArray powers = new JSONArray(), manager = new JSONArray(), engineer = new JSONArray();
		double tang = 0;
		for (JSONObject v : rights) {
			String kind = v.optString("kind");
			if (kind.equals("power")) {
				powers.put(obj("power_name", v.optString("name"), "power_note", v.optString("note")));
				tang += Fmt.num(v.optString("money"));
			} else if (kind.equals("manager")) {
				manager.put(obj("manager_name", v.optString("name"), "manager_tel", v.optString("tel")));
			} else if (kind.equals("engineer")) {
				engineer.put(obj("engineer_name", v.optString("name"), "engineer_tel", v.optString("tel")));
			}
		}
		return Reply.ok(obj("tang_money", Fmt.money(tang), "powers", powers.length() == 0 ? JSONObject.NULL : powers,
				"manager", manager.length() == 0 ? JSONObject.NULL : manager, "engineer", engineer.length() == 0 ? JSONObject.NULL : engineer));
	}
}
