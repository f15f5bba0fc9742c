/*
 * Backend stand-in (test code), launch and login: user login_two, userinfo,
 * supplier_order (the seller's order lists; MainActivity's badge counts info=3; info=6 the shortage lines,
 * info=8 the orders with an after-sales record in back_orders),
 * supplier_order_new (HomePageActivity's 6 s poll), Instruction failed_instruction (the user
 * centre's counts and permission keys).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class AccountHandlers implements Routes {
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("user", "login_two", this::login);
		s.route("user", "userinfo", this::userinfo);
		s.route("user", "supplier_order", this::supplierOrder);
		s.route("user", "supplier_order_new", this::supplierOrderNew);
		s.route("Instruction", "failed_instruction", this::failedInstruction);
	}

	/** The user a request names (uid / user_id), or null. */
	static JSONObject user(Tables t, Req r) {
		String uid = r.uid();
		return uid.length() == 0 ? null : t.find("users", "user_id", uid);
	}

	/** How many goods the user has in the cart (sum of the quantities): the cart badge. */
	static int cartCount(Tables t, String uid) {
		int n = 0;
		for (JSONObject c : t.where("cart", "user_id", uid)) {
			n += (int) Fmt.num(c.optString("goods_number"));
		}
		return n;
	}

	/**
	 * POST {identity, type, storename, username, password}. type 1: username is the mobile phone;
	 * type 2: an enterprise's administrator, storename is the enterprise; type 3: the user name.
	 */
	private Reply login(Req r) {
		String type = r.str("type", "1");
		String name = r.str("username", "").trim();
		String password = r.str("password", "");
		JSONObject u;
		if (type.equals("1")) {
			if (!name.matches("1\\d{10}")) {
				return Reply.fail("手机号格式不正确");
			}
			u = t.find("users", "mobile_phone", name);
		} else if (type.equals("2")) {
			String store = r.str("storename", "").trim();
			if (t.find("users", "store_name", store) == null) {
				return Reply.fail("企业名称不存在");
			}
			List<JSONObject> admins = t.select("users", and(eq("store_name", store), eq("admin_name", name)));
			u = admins.isEmpty() ? null : admins.get(0);
		} else if (type.equals("3")) {
			u = t.find("users", "user_name", name);
		} else {
			return Reply.fail("登录方式不正确");
		}
		if (u == null) {
			return Reply.fail("账号不存在");
		}
		if (!u.optString("password").equals(password)) {
			return Reply.fail("密码错误");
		}
		String uid = u.optString("user_id");
		return Reply.ok(obj(
				"user_id", uid,
				"user_name", u.optString("user_name"),
				"user_rank", u.optString("user_rank"),
				"rank_name", u.optString("rank_name"),
				"num", String.valueOf(cartCount(t, uid)),
				"mobile_phone", u.optString("mobile_phone"),
				"person_id", u.optString("person_id"),
				"admin_name", u.optString("admin_name"),
				"admin_id", u.optString("admin_id"),
				"store_list", storeList(u),
				"shenhe", u.optString("shenhe"),
				"identity", u.optString("identity"),
				"attence_group", u.optString("attence_group")));
	}

	/** A store manager's warehouses, as the warehouse screens read the saved list: [{store_id, store_name}]. */
	private String storeList(JSONObject u) {
		if (u.optString("store_list").isEmpty()) {
			return "";
		}
		JSONArray a = new JSONArray();
		for (JSONObject st : t.where("stores", "supplier_id", u.optString("supplier_id"))) {
			a.put(obj("store_id", st.optString("store_id"), "store_name", st.optString("store_name")));
		}
		return a.toString();
	}

	/** ?uid: name, rank, permission and shop of the user. */
	private Reply userinfo(Req r) {
		JSONObject u = user(t, r);
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		return Reply.ok(obj(
				"user_id", u.optString("user_id"),
				"user_name", u.optString("user_name"),
				"rank_name", u.optString("rank_name"),
				"user_rank", u.optString("user_rank"),
				"mobile_phone", u.optString("mobile_phone"),
				"email", u.optString("email"),
				"qq", u.optString("qq"),
				"user_money", u.optString("user_money", "0.00"),
				"permission", u.optString("permission"),
				"supplier_name", u.optString("supplier_name"),
				"supplier_id", u.optString("supplier_id")));
	}

	/** The orders of an info code, as ShopManagement names them. Statuses as in ECShop. */
	static boolean inInfo(JSONObject o, String info) {
		String os = o.optString("order_status"), ps = o.optString("pay_status"), ss = o.optString("shipping_status");
		switch (info) {
			case "3": // 待成交: not confirmed yet
				return os.equals("0");
			case "1": // 待付款
				return os.equals("1") && ps.equals("0");
			case "2": // 待发货
				return os.equals("1") && ps.equals("2") && ss.equals("0");
			case "12": // 发货列表: the orders with a delivery note
				return o.optString("delivery_id").length() > 0;
			case "7": // 已收货
				return ss.equals("2") && !os.equals("5");
			case "9": // 已完成
				return os.equals("5");
			case "10": // 已取消
				return os.equals("2");
			default:
				return false;
		}
	}

	/**
	 * ?uid&info: the orders placed with the user's shop in that state, newest first; JSON null
	 * when there are none. A user without a shop has none.
	 */
	private Reply supplierOrder(Req r) {
		JSONObject u = user(t, r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String info = r.str("info", "3");
		if (info.equals("6")) {
			return shortages(u.optString("supplier_id"));
		}
		if (!java.util.Arrays.asList("3", "1", "2", "12", "7", "9", "10", "8").contains(info)) {
			System.err.println("[standin] MISSING user/supplier_order info=" + info);
			return Reply.fail("不支持的订单类型: info=" + info);
		}
		String sid = u.optString("supplier_id");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : t.where("orders", "supplier_id", sid)) {
			boolean in = info.equals("8") ? t.count("back_orders", eq("order_id", o.optString("order_id"))) > 0 : inInfo(o, info);
			if (!sid.equals("0") && sid.length() > 0 && in) {
				rows.add(orderRow(o));
			}
		}
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.optLong("add_time_raw"), a.optLong("add_time_raw"));
			}
		});
		for (JSONObject o : rows) {
			o.remove("add_time_raw");
		}
		return Reply.ok(Tables.listOrNull(rows));
	}

	/**
	 * info=6 (缺货): the out-of-stock bookings customers made for the shop's goods (table bookings,
	 * as Lack_record adds them), newest first, in the rows ShopOrder reads for "wantOrder"; JSON null
	 * when there are none.
	 */
	private Reply shortages(String sid) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject b : t.select("bookings", null)) {
			JSONObject g = t.find("goods", "goods_id", b.optString("goods_id"));
			if (g != null && !sid.equals("0") && sid.equals(g.optString("supplier_id"))) {
				rows.add(obj("rec_id", b.optString("rec_id"), "goods_name", g.optString("goods_name"),
						"goods_number", b.optString("goods_number"), "booking_time_raw", Fmt.num(b.optString("booking_time")),
						"booking_time", Fmt.time(b.optString("booking_time")), "link_man", b.optString("link_man"),
						"tel", b.optString("tel"), "is_dispose", b.optString("is_dispose", "0"), "goods_desc", b.optString("goods_desc")));
			}
		}
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(b.optDouble("booking_time_raw"), a.optDouble("booking_time_raw"));
			}
		});
		for (JSONObject o : rows) {
			o.remove("booking_time_raw");
		}
		return Reply.ok(Tables.listOrNull(rows));
	}

	/** An order as the seller's order lists read it. */
	static JSONObject orderRow(JSONObject o) {
		return obj(
				"order_id", o.optString("order_id"),
				"order_sn", o.optString("order_sn"),
				"user_id", o.optString("user_id"),
				"order_user", o.optString("order_user"),
				"add_time", Fmt.time(o.optString("add_time")),
				"add_time_raw", Fmt.num(o.optString("add_time")),
				"delivery_id", o.optString("delivery_id"),
				"delivery_sn", o.optString("delivery_sn"),
				"invoice_no", o.optString("invoice_no"),
				"order_status", o.optString("order_status"),
				"pay_status", o.optString("pay_status"),
				"shipping_status", o.optString("shipping_status"),
				"order_amount", Fmt.yuan(Fmt.num(o.optString("order_amount"))),
				"goods_thumb", o.optString("goods_thumb"),
				"consignee", o.optString("consignee"),
				"tel", o.optString("tel"),
				"address", o.optString("address"));
	}

	/**
	 * ?user_id: news for the seller since the last poll. order_id "1": a new order came in;
	 * "2": an order was paid; "0": nothing. instruction_id: a new work instruction's id, or "0".
	 * Each piece of news is told once.
	 */
	private Reply supplierOrderNew(Req r) {
		JSONObject u = user(t, r);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String sid = u.optString("supplier_id");
		String orderNews = "0";
		for (JSONObject o : t.where("orders", "supplier_id", sid)) {
			if (sid.length() == 0 || sid.equals("0") || !o.optString("notified", "0").equals("0")) {
				continue;
			}
			orderNews = o.optString("pay_status").equals("2") ? "2" : "1";
			t.update("orders", eq("order_id", o.optString("order_id")), obj("notified", "1"));
			break;
		}
		String instruction = "0";
		for (JSONObject i : t.select("instructions", and(eq("user_id", u.optString("user_id")), eq("notified", "0")))) {
			instruction = i.optString("instruction_id");
			t.update("instructions", eq("instruction_id", instruction), obj("notified", "1"));
			break;
		}
		return Reply.ok(obj("order_id", orderNews, "instruction_id", instruction));
	}

	/**
	 * ?user_id: total = the user's unfinished work instructions, total_attence_check = the
	 * attendance records waiting for the user's check, action_list = the user's permission keys
	 * (JSON null when there are none).
	 */
	private Reply failedInstruction(Req r) {
		JSONObject u = user(t, r);
		if (u == null) {
			// a guest (the user centre asks before anyone logs in): nothing open, no permissions
			return Reply.ok(obj("total", "0", "total_attence_check", "0", "action_list", JSONObject.NULL));
		}
		String uid = u.optString("user_id");
		int open = t.count("instructions", and(eq("user_id", uid), eq("status", "0")));
		int checks = t.count("attence_checks", and(eq("checker_id", uid), eq("status", "0")));
		JSONArray actions = u.optJSONArray("action_list");
		return Reply.ok(obj(
				"total", String.valueOf(open),
				"total_attence_check", String.valueOf(checks),
				"action_list", actions == null || actions.length() == 0 ? JSONObject.NULL : actions));
	}
}
