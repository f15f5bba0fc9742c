/*
 * Backend stand-in (test code): the application to open a shop (page/applyInto):
 * index.php?c=user&a=login (an existing account, before the application), user&a=street_category
 * (the shop types) and user&a=register_information (the whole application, kept in the table
 * "shop_applications" with status "0": awaiting review).
 */
package standin;

import org.json.JSONObject;

import java.util.Iterator;

import static standin.Tables.obj;

public class ShopApplyHandlers implements Routes {
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("user", "login", this::login);
		s.route("user", "street_category", r -> Reply.ok(Tables.array(t.select("street_categories", null))));
		s.route("user", "register_information", this::apply);
	}

	/** POST {username, password, identity}: username is the user name or the mobile phone. */
	private Reply login(Req r) {
		String name = r.str("username", "").trim();
		JSONObject u = t.find("users", "user_name", name);
		if (u == null) {
			u = t.find("users", "mobile_phone", name);
		}
		if (u == null) {
			return Reply.fail("用户名不存在");
		}
		if (!u.optString("password").equals(r.str("password", ""))) {
			return Reply.fail("密码错误");
		}
		return Reply.ok(obj("user_id", u.optString("user_id"), "user_name", u.optString("user_name")));
	}

	private Reply apply(Req r) {
		String[][] needed = {{"company_name", "请填写公司名称"}, {"contacts_name", "请填写负责人姓名"},
				{"contacts_phone", "请填写负责人电话"}, {"supplier_name", "请填写店铺名称"},
				{"bank_account_name", "请填写开户名"}, {"bank_account_number", "请填写银行账号"}, {"bank_name", "请填写开户银行"}};
		for (String[] n : needed) {
			if (r.str(n[0], "").trim().length() == 0) {
				return Reply.fail(n[1]);
			}
		}
		if (!r.str("identity", "").equals("0") && !r.str("identity", "").equals("1")) {
			return Reply.fail("请选择申请身份");
		}
		String company = r.str("company_name", "");
		for (JSONObject a : t.select("shop_applications", null)) {
			if (a.optString("company_name").equals(company) && !a.optString("status").equals("2")) {
				return Reply.fail("该公司已提交过申请");
			}
		}
		JSONObject row = obj("apply_id", "", "status", "0", "time", Fmt.now());
		Iterator<String> k = r.json.keys();
		while (k.hasNext()) {
			String key = k.next();
			Tables.put(row, key, r.json.opt(key));
		}
		t.insert("shop_applications", "apply_id", row);
		return Reply.envelope("0", "提交成功，请等待审核", null);
	}
}
