/*
 * Backend stand-in (test code), registering and recovering an account: sms send (the code for
 * a new account, flag=register, or for a forgotten password, flag=forget), bysms sending (the code
 * for claiming an account someone else opened), user register_user, shenhe_info (the account
 * review), getpassword and resetpassword (a new password after the code), claimpassword (the
 * initial password of a claimed account).
 *
 * An SMS is not sent: each code is a row of the table sms_codes {sessid, mobile, code, flag,
 * time, verified, used}, which a test reads as the user reads the message. A code is good for 10
 * minutes and once. New accounts wait for review (shenhe "0"); the table shenhe_log holds the
 * review records {user_id, title, time}.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class RegisterHandlers implements Routes {
	/** How long a code is good, in seconds. */
	static final long CODE_LIFE = 600;

	private Tables t;
	private final Random random = new Random();

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("sms", "send", r -> sendCode(r, "sms:" + r.str("flag", "")));
		s.route("bysms", "sending", r -> sendCode(r, "bysms:" + r.str("flag", "")));
		s.route("user", "register_user", this::register);
		s.route("user", "shenhe_info", this::shenheInfo);
		s.route("user", "getpassword", this::getPassword);
		s.route("user", "resetpassword", this::resetPassword);
		s.route("user", "claimpassword", this::claimPassword);
	}

	private synchronized String digits(int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			b.append(random.nextInt(10));
		}
		return b.toString();
	}

	/** POST {mobile}: a new code for the number, by the flag's rule; data.sessid names it. */
	private Reply sendCode(Req r, String flag) {
		String mobile = r.str("mobile", "").trim();
		if (!mobile.matches("1\\d{10}")) {
			return Reply.fail("手机号格式不正确");
		}
		JSONObject u = t.find("users", "mobile_phone", mobile);
		switch (flag) {
			case "sms:register":
				if (u != null) {
					return Reply.fail("该手机号已注册");
				}
				break;
			case "sms:forget":
				if (u == null) {
					return Reply.fail("该手机号未注册");
				}
				break;
			case "bysms:forget":
				if (u == null) {
					return Reply.fail("该手机号没有可认领的账号");
				}
				if (!u.optString("claimed", "1").equals("0")) {
					return Reply.fail("该账号已认领，请直接登录");
				}
				break;
			default:
				System.err.println("[standin] MISSING sms flag " + flag);
				return Reply.fail("不支持的短信类型");
		}
		String sessid = "s" + digits(12);
		t.insert("sms_codes", "sessid", obj("sessid", sessid, "mobile", mobile, "code", digits(6), "flag", flag,
				"time", Fmt.now(), "verified", "0", "used", "0"));
		return Reply.ok(obj("sessid", sessid));
	}

	/** The unused code row of the session for the number and flag when the code is right, else the message why not. */
	private Object checkCode(Req r, String codeField, String flag) {
		String sessid = r.str("sessid", "");
		String mobile = r.str("mobile", "").trim();
		String code = r.str(codeField, "").trim();
		if (code.length() == 0) {
			return "请输入验证码";
		}
		JSONObject c = sessid.length() == 0 ? null : t.find("sms_codes", "sessid", sessid);
		if (c == null || !c.optString("flag").equals(flag) || !c.optString("mobile").equals(mobile)) {
			return "请先获取验证码";
		}
		if (c.optString("used").equals("1") || Long.parseLong(Fmt.now()) - c.optLong("time") > CODE_LIFE) {
			return "验证码已过期，请重新获取";
		}
		if (!c.optString("code").equals(code)) {
			return "验证码错误";
		}
		return c;
	}

	/**
	 * POST {addinfo, username, password, mobile, contact, smscode, qq, inviteid, sessid, identity}.
	 * addinfo "0": the user registers with a code; "1": a salesman (inviteid) registers a customer,
	 * no code. The new account waits for review.
	 */
	private Reply register(Req r) {
		String addinfo = r.str("addinfo", "0");
		String username = r.str("username", "").trim();
		String mobile = r.str("mobile", "").trim();
		String password = r.str("password", "");
		String identity = r.str("identity", "");
		if (username.length() == 0) {
			return Reply.fail("请输入公司名称");
		}
		if (!mobile.matches("1\\d{10}")) {
			return Reply.fail("手机号格式不正确");
		}
		if (password.length() < 6) {
			return Reply.fail("密码不少于六位");
		}
		if (!identity.equals("0") && !identity.equals("1")) {
			return Reply.fail("请选择身份");
		}
		JSONObject code = null;
		if (!addinfo.equals("1")) {
			Object c = checkCode(r, "smscode", "sms:register");
			if (c instanceof String) {
				return Reply.fail((String) c);
			}
			code = (JSONObject) c;
		}
		if (t.find("users", "mobile_phone", mobile) != null) {
			return Reply.fail("该手机号已注册");
		}
		if (t.find("users", "user_name", username) != null) {
			return Reply.fail("该公司名称已注册");
		}
		if (code != null) {
			t.update("sms_codes", eq("sessid", code.optString("sessid")), obj("used", "1"));
		}
		String uid = t.insert("users", "user_id", obj(
				"user_name", username, "password", password, "mobile_phone", mobile,
				"contact", r.str("contact", ""), "qq", r.str("qq", "0"), "parent_id", r.str("inviteid", ""),
				"user_rank", "1", "rank_name", "普通", "person_id", "0", "identity", identity, "shenhe", "0",
				"attence_group", "0", "admin_id", "", "admin_name", "", "store_list", "", "store_name", "",
				"supplier_id", "0", "supplier_name", "", "permission", "", "user_money", "0.00",
				"action_list", new JSONArray(), "reg_time", Fmt.now()));
		t.insert("shenhe_log", "log_id", obj("user_id", uid, "title", "提交注册申请，等待审核", "time", Fmt.now()));
		return Reply.ok(obj(
				"user_id", uid, "user_name", username, "rank_name", "普通", "num", "0", "mobile_phone", mobile,
				"shenhe", "0", "admin_name", "", "admin_id", "", "store_list", ""));
	}

	/** ?user_id: the review state (shenhe "0" waiting, "1" approved, "2" refused) and its records, newest first. */
	private Reply shenheInfo(Req r) {
		JSONObject u = AccountHandlers.user(t, r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject l : t.where("shenhe_log", "user_id", u.optString("user_id"))) {
			rows.add(obj("title", l.optString("title"), "time", Fmt.time(l.optString("time"))));
		}
		Collections.reverse(rows);
		return Reply.ok(obj("shenhe", u.optString("shenhe", "1"), "list", Tables.listOrNull(rows)));
	}

	/** POST {mobile, mobile_code, sessid}: the code proves the number; data {uid, mobile} for the reset. */
	private Reply getPassword(Req r) {
		Object c = checkCode(r, "mobile_code", "sms:forget");
		if (c instanceof String) {
			return Reply.fail((String) c);
		}
		JSONObject u = t.find("users", "mobile_phone", r.str("mobile", "").trim());
		if (u == null) {
			return Reply.fail("该手机号未注册");
		}
		t.update("sms_codes", eq("sessid", ((JSONObject) c).optString("sessid")), obj("verified", "1"));
		return Reply.ok(obj("uid", u.optString("user_id"), "mobile", u.optString("mobile_phone")));
	}

	/** POST {uid, mobile, new_password, confirm_password}: after getpassword proved the number. */
	private Reply resetPassword(Req r) {
		JSONObject u = AccountHandlers.user(t, r);
		String mobile = r.str("mobile", "");
		if (u == null || !u.optString("mobile_phone").equals(mobile)) {
			return Reply.fail("用户不存在");
		}
		List<JSONObject> proved = t.select("sms_codes",
				and(eq("mobile", mobile), eq("flag", "sms:forget"), eq("verified", "1"), eq("used", "0")));
		if (proved.isEmpty()) {
			return Reply.fail("请先验证手机号");
		}
		String pw = r.str("new_password", "");
		if (!pw.equals(r.str("confirm_password", ""))) {
			return Reply.fail("两次密码输入不一致");
		}
		if (pw.length() < 6) {
			return Reply.fail("密码不少于六位");
		}
		t.update("users", eq("user_id", u.optString("user_id")), obj("password", pw));
		t.update("sms_codes", and(eq("mobile", mobile), eq("flag", "sms:forget")), obj("used", "1"));
		return Reply.ok(null);
	}

	/** POST {mobile, mobile_code, sessid}: the unclaimed account of the number gets an initial password, shown once. */
	private Reply claimPassword(Req r) {
		Object c = checkCode(r, "mobile_code", "bysms:forget");
		if (c instanceof String) {
			return Reply.fail((String) c);
		}
		String mobile = r.str("mobile", "").trim();
		JSONObject u = t.find("users", "mobile_phone", mobile);
		if (u == null || !u.optString("claimed", "1").equals("0")) {
			return Reply.fail("该账号已认领，请直接登录");
		}
		String pw = digits(6);
		t.update("users", eq("user_id", u.optString("user_id")), obj("password", pw, "claimed", "1"));
		t.update("sms_codes", eq("sessid", ((JSONObject) c).optString("sessid")), obj("used", "1"));
		return Reply.ok(obj("mobile", mobile, "password", pw));
	}
}
