/*
 * Backend stand-in (test code), the business screens of the user centre (the warehouse is
 * WarehouseHandlers):
 *  - distribution orders: user dist_order (one = orders of the user's own customers, two = of their
 *    customers, all = both; t 0 all, 2 going on, 1 returned; type 1 the customer's own orders,
 *    2 orders placed on the customer's behalf: parent_user_id set), dist_order_detail;
 *  - customers (users whose parent_user_id is the user; options in crm_options): user
 *    user_administer, search_user, get_customer, update_user (labels, stage), update_supplier
 *    (location); terminal search_user (terminal shops), company, register_shop, search_supplier,
 *    get_supplier_admin_user;
 *  - team: user team_list, merchant_management, team_detail_new, team_detail_supplier, team_detail,
 *    comment_shop_inspection (a visit reviewed), update_attence_check (an attendance request
 *    reviewed; only when no other handler class serves it); the visits are the table shop_inspection;
 *  - seller goods: user statistical_goods, is_on_sale (goods: review "0" = waiting for review,
 *    review "edit" = to complete, otherwise is_on_sale);
 *  - promotions: engineerfavourable index, fbr_favourable_activity_info, change_fbrfavourable_status,
 *    delete_fbrfavourable (table favourables);
 *  - statistics: Free free_product_statistics (table free_goods), Shareorder drying_list(_b),
 *    settlement(s), shenhe, update_user_money(s) (table share_orders), user total_today;
 *  - video video_click_count.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class BusinessHandlers implements Routes {
	static final int PAGE = 10;
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("user", "dist_order", this::distOrder);
		s.route("user", "dist_order_detail", this::distOrderDetail);
		s.route("user", "user_administer", this::administer);
		s.route("user", "search_user", r -> searchUser(r, false));
		s.route("terminal", "search_user", r -> searchUser(r, true));
		s.route("user", "get_customer", this::getCustomer);
		s.route("user", "update_user", this::updateUser);
		s.route("user", "update_supplier", this::updateSupplier);
		s.route("terminal", "company", this::company);
		s.route("terminal", "register_shop", this::registerShop);
		s.route("terminal", "search_supplier", this::searchSupplier);
		s.route("terminal", "get_supplier_admin_user", this::supplierAdmins);
		s.route("user", "team_list", this::teamList);
		s.route("user", "merchant_management", this::merchants);
		s.route("user", "team_detail_new", r -> teamDetail(r, "user_id"));
		s.route("user", "team_detail_supplier", r -> teamDetail(r, "shop_user_id"));
		s.route("user", "team_detail", this::teamMember);
		if (!s.hasRoute("user", "update_attence_check")) {
			s.route("user", "update_attence_check", this::attenceCheck);
		}
		s.route("user", "comment_shop_inspection", this::commentInspection);
		s.route("user", "statistical_goods", this::statisticalGoods);
		s.route("user", "is_on_sale", this::isOnSale);
		s.route("engineerfavourable", "index", this::favourables);
		s.route("engineerfavourable", "fbr_favourable_activity_info", this::favourableInfo);
		s.route("engineerfavourable", "change_fbrfavourable_status", this::favourableStatus);
		s.route("engineerfavourable", "delete_fbrfavourable", this::favourableDelete);
		s.route("free", "free_product_statistics", this::freeStatistics);
		s.route("user", "total_today", this::totalToday);
		s.route("Shareorder", "drying_list", r -> dryingMonths(r, supplierOf(r)));
		s.route("Shareorder", "drying_list_b", this::dryingB);
		s.route("Shareorder", "settlements", r -> monthStep(r, "0", "1"));
		s.route("Shareorder", "shenhe", r -> monthStep(r, "1", "2"));
		s.route("Shareorder", "update_user_moneys", r -> monthStep(r, "2", "3"));
		s.route("Shareorder", "settlement", this::shareSettle);
		s.route("Shareorder", "update_user_money", this::shareToBalance);
		s.route("video", "video_click_count", this::videoClick);
	}

	// ---- helpers

	private List<JSONObject> customersOf(String uid) {
		return t.where("users", "parent_user_id", uid);
	}

	private static int pages(int n) {
		return Math.max(1, (n + PAGE - 1) / PAGE);
	}

	private JSONObject user(String id) {
		return t.find("users", "user_id", id);
	}

	/** The distribution state of an order: 0 done (received), 1 returned (cancelled/invalid/returned), 2 going on. */
	static String distState(JSONObject o) {
		String os = o.optString("order_status");
		if (os.equals("2") || os.equals("3") || os.equals("4")) {
			return "1";
		}
		return o.optString("shipping_status").equals("2") ? "0" : "2";
	}

	// ---- D1 distribution orders

	private Reply distOrder(Req r) {
		String uid = r.uid(), t0 = r.str("t", "0"), type = r.str("type", "1");
		List<JSONObject> one = new ArrayList<JSONObject>(), two = new ArrayList<JSONObject>();
		for (JSONObject c : customersOf(uid)) {
			distRows(c, t0, type, one);
			for (JSONObject cc : customersOf(c.optString("user_id"))) {
				distRows(cc, t0, type, two);
			}
		}
		List<JSONObject> all = new ArrayList<JSONObject>(one);
		all.addAll(two);
		return Reply.ok(obj("one", Tables.listOrNull(one), "two", Tables.listOrNull(two), "all", Tables.listOrNull(all)));
	}

	private void distRows(JSONObject customer, String t0, String type, List<JSONObject> out) {
		for (JSONObject o : t.where("orders", "user_id", customer.optString("user_id"))) {
			String parent = o.optString("parent_user_id");
			boolean behalf = parent.length() > 0 && !parent.equals("0");
			if (behalf != type.equals("2")) {
				continue;
			}
			String st = distState(o);
			if (t0.equals("2") && !st.equals("2") || t0.equals("1") && !st.equals("1")) {
				continue;
			}
			out.add(obj("user_id", customer.optString("user_id"), "user_name", customer.optString("user_name"),
					"add_time", Fmt.time(o.optString("add_time")), "order_id", o.optString("order_id"),
					"total_amount", Fmt.money(Fmt.num(o.optString("order_amount"))), "order_status", st,
					"pay_status", o.optString("pay_status"), "shipping_status", o.optString("shipping_status"),
					"return_goods", st.equals("1") ? "1" : "0", "parent_user_id", behalf ? parent : "0"));
		}
	}

	private Reply distOrderDetail(Req r) {
		JSONObject o = t.find("orders", "order_id", r.str("id", ""));
		if (o == null) {
			return Reply.fail("订单不存在");
		}
		JSONArray goods = new JSONArray();
		JSONArray g = o.optJSONArray("goods");
		for (int i = 0; g != null && i < g.length(); i++) {
			JSONObject x = g.optJSONObject(i);
			goods.put(obj("goods_name", x.optString("goods_name"), "goods_attr", x.optString("goods_attr"),
					"subtotal", Fmt.money(Fmt.num(x.optString("goods_price")) * Fmt.num(x.optString("goods_number")))));
		}
		double amount = Fmt.num(o.optString("order_amount")), income = 0;
		for (JSONObject c : t.select("commissions", and(eq("user_id", r.uid()), eq("order_sn", o.optString("order_sn"))))) {
			income += Fmt.num(c.optString("ticheng")) - Fmt.num(c.optString("out"));
		}
		return Reply.ok(obj("order_status", distState(o), "order_amount", Fmt.money(amount),
				"income_amount", Fmt.money(income), "order_time", Fmt.time(o.optString("add_time")),
				"order_sn", o.optString("order_sn"), "pay_name", o.optString("pay_name", "在线支付"), "order_goods", goods));
	}

	// ---- D2/D3 customers

	private JSONArray options(String kind, String idKey, String nameKey) {
		JSONArray a = new JSONArray();
		for (JSONObject o : t.where("crm_options", "kind", kind)) {
			a.put(obj(idKey, o.optString("id"), nameKey, o.optString("name")));
		}
		return a;
	}

	private Reply administer(Req r) {
		if (user(r.uid()) == null) {
			return Reply.fail("用户不存在");
		}
		JSONArray labels = new JSONArray();
		for (JSONObject g : t.select("crm_options", and(eq("kind", "label"), eq("parent_id", "0")))) {
			JSONArray sub = new JSONArray();
			for (JSONObject l : t.select("crm_options", and(eq("kind", "label"), eq("parent_id", g.optString("id"))))) {
				sub.put(obj("label_id", l.optString("id"), "label_name", l.optString("name")));
			}
			labels.put(obj("label_id", g.optString("id"), "label_name", g.optString("name"), "labels", sub.length() == 0 ? JSONObject.NULL : sub));
		}
		return Reply.ok(obj("member_line", options("line", "member_line_id", "member_line_name"),
				"user_from", options("from", "ID", "name"), "ranks", options("rank", "rank_id", "rank_name"),
				"member_stage", options("stage", "member_stage_id", "member_stage_name"), "label", labels));
	}

	private static boolean pick(String want, String have) {
		return want == null || want.length() == 0 || want.equals(have);
	}

	private Reply searchUser(Req r, boolean terminal) {
		String key = r.str("user_name", "").trim(), from = r.str("user_type", "");
		String labels = r.str("label_id", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject c : customersOf(r.uid())) {
			if (c.optString("terminal").equals("1") != terminal || c.optString("salesman").equals("1")) {
				continue;
			}
			if (key.length() > 0 && !c.optString("user_name").contains(key) && !c.optString("mobile_phone").contains(key)
					&& !c.optString("supplier_name").contains(key)) {
				continue;
			}
			if (!pick(from.equals("3") ? "" : from, c.optString("crm_from_id")) || !pick(r.get("rank_id"), c.optString("crm_rank_id"))
					|| !pick(r.get("member_stage_id"), c.optString("crm_stage_id")) || !pick(r.get("member_line_id"), c.optString("crm_line_id"))) {
				continue;
			}
			if (labels.length() > 0 && !labelSet(c).containsAll(Arrays.asList(labels.split(",")))) {
				continue;
			}
			rows.add(obj("user_id", c.optString("user_id"), "user_name", c.optString("user_name"),
					"tang_money", c.optString("tang_money", "0.00"), "mobile_phone", c.optString("mobile_phone"),
					"store_number", c.optString("store_number", "0"), "buy_amout", c.optString("buy_amout", "0.00"),
					"procurement_amount", c.optString("procurement_amount", "0.00"), "infoo", c.optString("supplier_name").length() > 0 ? "1" : "0",
					"suid", c.optString("supplier_id")));
		}
		if (rows.isEmpty()) {
			return Reply.ok(obj("row", JSONObject.NULL, "pagecount", "0", "zongshu", "0"));
		}
		return Reply.ok(obj("row", Tables.listOrNull(Tables.page(rows, r.num("page", 1), PAGE)),
				"pagecount", String.valueOf(pages(rows.size())), "zongshu", String.valueOf(rows.size())));
	}

	private static Set<String> labelSet(JSONObject c) {
		Set<String> s = new HashSet<String>();
		for (String x : c.optString("crm_label_ids").split(",")) {
			if (x.length() > 0) {
				s.add(x);
			}
		}
		return s;
	}

	private String optName(String kind, String id) {
		JSONObject o = null;
		for (JSONObject x : t.select("crm_options", and(eq("kind", kind), eq("id", id)))) {
			o = x;
		}
		return o == null ? "" : o.optString("name");
	}

	private Reply getCustomer(Req r) {
		String sid = r.str("shop_user_id", "");
		JSONObject c = user(sid);
		if (c == null) {
			return Reply.fail("客户不存在");
		}
		JSONArray stage = new JSONArray(), labels = new JSONArray(), line = new JSONArray();
		if (c.optString("crm_stage_id").length() > 0) {
			stage.put(obj("member_stage_id", c.optString("crm_stage_id"), "member_stage_name", optName("stage", c.optString("crm_stage_id"))));
		}
		for (String l : labelSet(c)) {
			for (JSONObject o : t.select("crm_options", and(eq("kind", "label"), eq("id", l)))) {
				labels.put(obj("label_id", l, "label_name", o.optString("name"), "parent_id", o.optString("parent_id")));
			}
		}
		if (c.optString("crm_line_id").length() > 0) {
			line.put(obj("member_line_name", optName("line", c.optString("crm_line_id"))));
		}
		int buyNum = 0;
		for (JSONObject o : t.where("orders", "user_id", sid)) {
			buyNum++;
		}
		JSONObject labelsObj = obj("user_type", optName("from", c.optString("crm_from_id")), "rank_name", c.optString("rank_name"),
				"add_time", c.optString("add_time"), "purchase_amount", c.optString("buy_amout", "0.00"),
				"procurement_number", String.valueOf(buyNum), "procurement_amount", c.optString("procurement_amount", "0.00"),
				"buy_num", String.valueOf(buyNum), "buy_amout", c.optString("buy_amout", "0.00"), "store_number", c.optString("store_number", "0"),
				"member_stage", stage.length() == 0 ? JSONObject.NULL : stage, "member_label", labels.length() == 0 ? JSONObject.NULL : labels,
				"member_line", line.length() == 0 ? JSONObject.NULL : line);
		JSONObject supplier = obj("supplier_name", c.optString("supplier_name"), "contacts_phone", c.optString("contacts_phone"),
				"tel", c.optString("tel"), "qq", c.optString("qq"), "email", c.optString("email"), "company_name", c.optString("company_name"),
				"address", c.optString("address"), "localize_address", c.optString("localize_address"), "lat", c.optString("lat"), "lng", c.optString("lng"));
		List<JSONObject> visits = t.where("shop_inspection", "shop_user_id", sid);
		boolean open = false;
		for (JSONObject v : visits) {
			open |= v.optString("leave_time").length() == 0;
		}
		for (JSONObject v : visits) {
			Tables.put(v, "supplierid", c.optString("supplier_id"));
		}
		// supplier_id: the shop the agent orders from on the customer's behalf (the agent's own)
		JSONObject agent = user(r.uid());
		String shop = agent != null && agent.optString("supplier_id").length() > 0 && !agent.optString("supplier_id").equals("0")
				? agent.optString("supplier_id") : c.optString("supplier_id");
		return Reply.ok(obj("user_id", sid, "pagecount", String.valueOf(pages(visits.size())), "supplier_id", shop,
				"member_labels", labelsObj, "supplier", supplier, "not_completed", open ? "1" : "0",
				"shop_inspection", Tables.listOrNull(Tables.page(visits, r.num("page", 1), PAGE))));
	}

	private Reply updateUser(Req r) {
		String sid = r.str("shop_user_id", "");
		JSONObject c = user(sid);
		if (c == null) {
			return Reply.fail("客户不存在");
		}
		JSONObject f = new JSONObject();
		if (r.str("label_id", "").length() > 0) {
			Tables.put(f, "crm_label_ids", r.str("label_id", ""));
		}
		if (r.str("stage_id", "").length() > 0) {
			Tables.put(f, "crm_stage_id", r.str("stage_id", ""));
		}
		if (f.length() == 0) {
			return Reply.fail("没有修改");
		}
		t.update("users", eq("user_id", sid), f);
		return Reply.ok(null);
	}

	private Reply updateSupplier(Req r) {
		String sid = r.str("shop_user_id", "");
		if (user(sid) == null) {
			return Reply.fail("客户不存在");
		}
		t.update("users", eq("user_id", sid), obj("lat", r.str("lat", ""), "lng", r.str("lng", ""), "localize_address", r.str("localize_address", "")));
		return Reply.envelope("0", "定位已更新", JSONObject.NULL);
	}

	// ---- D3 terminals

	/** The registration form's choices: identity, company type, company size. */
	private Reply company(Req r) {
		// the form's options: crm_options rows of kind company_identity / company_type / company_employees
		JSONArray ids = new JSONArray(), types = new JSONArray(), sizes = new JSONArray();
		for (JSONObject o : t.where("crm_options", "kind", "company_identity")) {
			ids.put(obj("identity", o.optString("identity"), "name", o.optString("name")));
		}
		for (JSONObject o : t.where("crm_options", "kind", "company_type")) {
			types.put(obj("name", o.optString("name")));
		}
		for (JSONObject o : t.where("crm_options", "kind", "company_employees")) {
			sizes.put(obj("name", o.optString("name")));
		}
		return Reply.ok(obj("company_identity", ids, "company_type", types, "company_employees", sizes));
	}

	private Reply registerShop(Req r) {
		String name = r.str("username", "").trim(), phone = r.str("contacts_phone", r.str("mobile_phone", "")).trim();
		if (name.length() == 0) {
			return Reply.fail("请填写用户名");
		}
		if (t.find("users", "user_name", name) != null) {
			return Reply.fail("用户名已存在");
		}
		JSONObject u = obj("user_name", name, "password", r.str("password", ""), "mobile_phone", phone, "parent_user_id", r.uid(),
				"user_rank", "1", "rank_name", "普通", "identity", "0", "shenhe", "0", "terminal", "1",
				"supplier_name", r.str("shop_name", r.str("contacts_name", name)), "contacts_phone", phone,
				"address", r.str("address", ""), "lat", r.str("lat", ""), "lng", r.str("lng", ""),
				"province", r.str("province", ""), "city", r.str("city", ""), "district", r.str("district", ""),
				"inviteid", r.str("inviteid", ""), "request", r.json.toString(), "store_number", "0", "buy_amout", "0.00", "procurement_amount", "0.00",
				"tang_money", "0.00", "add_time", Fmt.time(Fmt.now()).substring(0, 10));
		String id = t.insert("users", "user_id", u);
		return Reply.envelope("0", "注册成功", obj("user_id", id));
	}

	private Reply searchSupplier(Req r) {
		String key = r.str("supplier_name", "").trim();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject s : t.select("suppliers", null)) {
			if (s.optString("user_id").length() == 0 || key.length() > 0 && !s.optString("supplier_name").contains(key)) {
				continue;
			}
			JSONObject u = user(s.optString("user_id"));
			rows.add(obj("supplier_id", s.optString("supplier_id"), "supplier_name", s.optString("supplier_name"),
					"user_id", s.optString("user_id"), "contacts_name", u == null ? "" : u.optString("user_name"),
					"contacts_phone", u == null ? s.optString("phone") : u.optString("mobile_phone"), "address", s.optString("supplier_desc")));
		}
		return Reply.ok(obj("supplier_list", Tables.listOrNull(Tables.page(rows, r.num("page", 1), PAGE)), "pagecount", String.valueOf(pages(rows.size()))));
	}

	/** The salesmen of a supplier: its users with identity 1 (uid, user_name). */
	private Reply supplierAdmins(Req r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject u : t.where("users", "supplier_id", r.str("supplier_id", ""))) {
			if (u.optString("identity").equals("1")) {
				rows.add(obj("uid", u.optString("user_id"), "user_name", u.optString("user_name"), "mobile_phone", u.optString("mobile_phone")));
			}
		}
		return Reply.ok(obj("supplier_list", Tables.listOrNull(rows)));
	}

	// ---- D4 team

	/** part of all as "50%" ("0%" of none). */
	private static String rate(int part, int all) {
		return (all == 0 ? 0 : part * 100 / all) + "%";
	}

	private double orderSum(String uid) {
		double s = 0;
		for (JSONObject o : t.where("orders", "user_id", uid)) {
			s += Fmt.num(o.optString("order_amount"));
		}
		return s;
	}

	/** team_list sends "&uid=" empty in the query and the user in the body. */
	private static String bodyUid(Req r) {
		String u = r.json.optString("uid", "");
		return u.length() > 0 ? u : r.uid();
	}

	private Reply teamList(Req r) {
		String key = r.str("key", "").trim(), uid = bodyUid(r);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		int customers = 0;
		for (JSONObject m : customersOf(uid)) {
			if (!m.optString("salesman").equals("1")) {
				customers++;
				continue;
			}
			if (key.length() > 0 && !m.optString("user_name").contains(key)) {
				continue;
			}
			double amount = 0;
			List<JSONObject> agents = customersOf(m.optString("user_id"));
			for (JSONObject a : agents) {
				amount += orderSum(a.optString("user_id"));
			}
			rows.add(obj("user_id", m.optString("user_id"), "user_name", m.optString("user_name"), "agentnum", String.valueOf(agents.size()),
					"amount", Fmt.money(amount), "cat_name", m.optString("team_cat", "业务员"), "bumen", m.optString("bumen", "销售部")));
		}
		return Reply.ok(obj("teamCount", String.valueOf(rows.size()), "userCount", String.valueOf(customers),
				"pagecount", String.valueOf(pages(rows.size())), "userlist", Tables.listOrNull(Tables.page(rows, r.num("page", 1), PAGE))));
	}

	private Reply merchants(Req r) {
		String key = r.str("supplier_name", "").trim();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject c : customersOf(r.uid())) {
			if (c.optString("salesman").equals("1") || key.length() > 0 && !c.optString("supplier_name").contains(key)) {
				continue;
			}
			rows.add(obj("user_id", c.optString("user_id"), "supplier_name", c.optString("supplier_name"), "address", c.optString("address"),
					"store_number", c.optString("store_number", "0"), "buy_number", String.valueOf(t.where("orders", "user_id", c.optString("user_id")).size()),
					"supplier_s", obj("supplier_id", c.optString("supplier_id"), "supplier_name", c.optString("supplier_name"),
							"company_name", c.optString("company_name"), "contacts_phone", c.optString("contacts_phone"), "tel", c.optString("tel"),
							"email", c.optString("email"), "address", c.optString("address"))));
		}
		return Reply.ok(obj("row", Tables.listOrNull(Tables.page(rows, r.num("page", 1), PAGE)), "pagecount", String.valueOf(pages(rows.size())),
				"page_num", String.valueOf(rows.size())));
	}

	/** The sales, stock and customer figures of a member (or a merchant), and the visits it made (or had: by = shop_user_id). */
	private Reply teamDetail(Req r, String by) {
		String uid = r.uid(), key = r.str("searchStr", "").trim();
		List<JSONObject> agents = customersOf(uid);
		double total = 0;
		int orders = 0, stores = 0;
		// by day (China time): today, yesterday, this month, last month; a customer is active (huo) with an order that day/week/month
		long now = Long.parseLong(Fmt.now());
		String today = Fmt.time(String.valueOf(now)).substring(0, 10), yesterday = Fmt.time(String.valueOf(now - 86400)).substring(0, 10);
		String month = today.substring(0, 7), lastMonth = Fmt.time(String.valueOf(now - 86400L * (Integer.parseInt(today.substring(8)) + 1))).substring(0, 7);
		int[] num = new int[4];
		double[] sum = new double[4];
		int added = 0, riHuo = 0, zhouHuo = 0, yueHuo = 0, puShi = 0, riPu = 0, yuePu = 0;
		for (JSONObject a : agents) {
			total += orderSum(a.optString("user_id"));
			orders += t.where("orders", "user_id", a.optString("user_id")).size();
			stores += (int) Fmt.num(a.optString("store_number"));
			added += Fmt.time(a.optString("add_time")).startsWith(month) ? 1 : 0;
			boolean ri = false, zhou = false, yue = false;
			String first = null; // 铺市: the customer's first order not returned
			for (JSONObject o : t.where("orders", "user_id", a.optString("user_id"))) {
				String day = Fmt.time(o.optString("add_time"));
				if (!distState(o).equals("1") && (first == null || day.compareTo(first) < 0)) {
					first = day;
				}
				int k = day.startsWith(today) ? 0 : day.startsWith(yesterday) ? 1 : -1;
				for (int i : new int[] { k, day.startsWith(month) ? 2 : day.startsWith(lastMonth) ? 3 : -1 }) {
					if (i >= 0) {
						num[i]++;
						sum[i] += Fmt.num(o.optString("order_amount"));
					}
				}
				ri |= k == 0;
				zhou |= now - (long) Fmt.num(o.optString("add_time")) < 7 * 86400L;
				yue |= day.startsWith(month);
			}
			riHuo += ri ? 1 : 0;
			zhouHuo += zhou ? 1 : 0;
			yueHuo += yue ? 1 : 0;
			puShi += first == null ? 0 : 1;
			riPu += first != null && first.startsWith(today) ? 1 : 0;
			yuePu += first != null && first.startsWith(month) ? 1 : 0;
		}
		String n = String.valueOf(orders), m = Fmt.money(total);
		JSONObject team = obj("tod_order_num", String.valueOf(num[0]), "tod_order_amount", Fmt.money(sum[0]), "yesterday_contrast_num",
				String.valueOf(num[0] - num[1]), "yesterday_contrast_amount", Fmt.money(sum[0] - sum[1]),
				"order_num", n, "total_sale", m, "lastmonth_contrast_num", String.valueOf(num[2] - num[3]), "lastmonth_contrast_amount",
				Fmt.money(sum[2] - sum[3]), "order_total", n, "total_amount", m,
				"tod_kedanjia", num[0] == 0 ? "0.00" : Fmt.money(sum[0] / num[0]), "kedanjia", agents.isEmpty() ? "0.00" : Fmt.money(total / agents.size()),
				"gongsi_junkedanjia", agents.isEmpty() ? "0.00" : Fmt.money(total / agents.size()));
		JSONObject store = obj("store_supplier", String.valueOf(agents.size()), "store_averaging", agents.isEmpty() ? "0" : String.valueOf(stores / agents.size()),
				"store_number", String.valueOf(stores));
		String c = String.valueOf(agents.size());
		JSONObject member = obj("user_num_total", c, "user_num_add", String.valueOf(added), "jinripushi", String.valueOf(riPu),
				"danyuepushi", String.valueOf(yuePu), "leijipushi", String.valueOf(puShi), "pushilv", rate(puShi, agents.size()),
				"ri_huo", String.valueOf(riHuo), "zhou_huo", String.valueOf(zhouHuo), "jinri_pushilv", rate(riHuo, agents.size()),
				"zhou_huo_pushilv", rate(zhouHuo, agents.size()), "yuehuo", String.valueOf(yueHuo), "yuehuo_pushilv", rate(yueHuo, agents.size()));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject v : t.where("shop_inspection", by, uid)) {
			if (key.length() > 0 && !v.optString("supplier_user_name").contains(key)) {
				continue;
			}
			JSONObject x = Tables.copy(v);
			Tables.put(x, "check_id", v.optString("id"));
			Tables.put(x, "add_time", v.optString("sign_in_time"));
			Tables.put(x, "type_id", v.optString("type"));
			rows.add(x);
		}
		return Reply.ok(obj("pagecount", String.valueOf(pages(rows.size())), "team", team, "store", store, "member", member,
				"row", Tables.listOrNull(Tables.page(rows, r.num("page", 1), PAGE))));
	}

	private Reply teamMember(Req r) {
		JSONObject m = user(r.str("id", ""));
		if (m == null) {
			return Reply.fail("成员不存在");
		}
		double amount = 0, returned = 0;
		for (JSONObject a : customersOf(m.optString("user_id"))) {
			for (JSONObject o : t.where("orders", "user_id", a.optString("user_id"))) {
				double v = Fmt.num(o.optString("order_amount"));
				amount += v;
				if (distState(o).equals("1")) {
					returned += v;
				}
			}
		}
		// this month's income: the member's commissions on orders of this month
		double income = 0;
		String month = Fmt.time(Fmt.now()).substring(0, 7);
		for (JSONObject c : t.where("commissions", "user_id", m.optString("user_id"))) {
			JSONObject o = t.find("orders", "order_sn", c.optString("order_sn"));
			income += o != null && Fmt.time(o.optString("add_time")).startsWith(month) ? Fmt.num(c.optString("ticheng")) - Fmt.num(c.optString("out")) : 0;
		}
		return Reply.ok(obj("username", m.optString("user_name"), "total_amount", Fmt.money(amount), "total_sale", Fmt.money(amount - returned),
				"total_return_goods", Fmt.money(returned), "total_month_income", Fmt.money(income)));
	}

	/** An attendance record reviewed: check_status 1 agreed, 2 refused. */
	private Reply attenceCheck(Req r) {
		String id = r.str("check_id", ""), st = r.str("check_status", "");
		if (t.find("attence_checks", "id", id) == null) {
			return Reply.fail("考勤记录不存在");
		}
		t.update("attence_checks", eq("id", id), obj("status", st, "comment_content", r.str("comment_content", ""), "check_time", Fmt.now()));
		return Reply.envelope("0", "审核成功", JSONObject.NULL);
	}

	private Reply commentInspection(Req r) {
		String id = r.str("id", "");
		JSONObject v = t.find("shop_inspection", "id", id);
		if (v == null) {
			return Reply.fail("巡店记录不存在");
		}
		String content = r.str("comment_content", "").trim();
		if (content.length() == 0) {
			return Reply.fail("请填写点评内容");
		}
		JSONObject u = user(r.uid());
		String now = Fmt.time(Fmt.now());
		t.update("shop_inspection", eq("id", id), obj("is_true", r.str("is_true", ""), "is_check", "1", "comment_content", content,
				"comment_address", r.str("comment_address", ""), "img", r.str("img", ""), "comment_time", now, "superior_time", now,
				"superior_user_name", u == null ? "" : u.optString("user_name")));
		return Reply.envelope("0", "点评成功", JSONObject.NULL);
	}

	// ---- D5 seller goods

	static String goodsState(JSONObject g) {
		String rv = g.optString("review");
		if (rv.equals("0")) {
			return "check";
		}
		if (rv.equals("edit")) {
			return "edit";
		}
		return g.optString("is_on_sale").equals("1") ? "on" : "down";
	}

	private Reply statisticalGoods(Req r) {
		JSONObject u = user(r.uid());
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		String sup = u.optString("supplier_id");
		List<JSONObject> edit = new ArrayList<JSONObject>(), check = new ArrayList<JSONObject>(), on = new ArrayList<JSONObject>(), down = new ArrayList<JSONObject>();
		for (JSONObject g : t.where("goods", "supplier_id", sup)) {
			JSONObject x = obj("goods_id", g.optString("goods_id"), "supplier_id", sup, "goods_thumb", g.optString("goods_thumb"),
					"goods_img", g.optString("goods_img"), "goods_name", g.optString("goods_name"), "shop_price", g.optString("shop_price"),
					"market_price", g.optString("market_price"), "promote_price", g.optString("promote_price", "0"),
					"click_count", g.optString("volume", "0"), "suggested_price", g.optString("suggested_price"),
					"is_on_price", g.optString("is_on_price", "0"), "type", g.optString("type", "0"));
			switch (goodsState(g)) {
				case "check": check.add(x); break;
				case "edit": edit.add(x); break;
				case "on": on.add(x); break;
				default: down.add(x);
			}
		}
		return Reply.ok(obj("row", obj("check_num", String.valueOf(check.size()), "edit_num", String.valueOf(edit.size()),
				"on_sale_num", String.valueOf(on.size()), "down_sale_num", String.valueOf(down.size())),
				"edit_goods", Tables.listOrNull(edit), "check_goods", Tables.listOrNull(check),
				"on_sale_goods", Tables.listOrNull(on), "down_sale_goods", Tables.listOrNull(down)));
	}

	private Reply isOnSale(Req r) {
		String v = r.str("is_on_sale", "");
		if (!v.equals("0") && !v.equals("1")) {
			return Reply.fail("操作类型错误");
		}
		JSONObject ids = r.json.optJSONObject("goods_ids");
		if (ids == null || ids.length() == 0) {
			return Reply.fail("请选择商品");
		}
		int n = 0;
		for (java.util.Iterator<String> k = ids.keys(); k.hasNext(); ) {
			n += t.update("goods", eq("goods_id", ids.optString(k.next())), obj("is_on_sale", v));
		}
		return Reply.envelope("0", (v.equals("1") ? "上架" : "下架") + "成功" + n + "件", JSONObject.NULL);
	}

	// ---- D7 promotions

	private static final String[] FAV_STATUS = {"未开始", "进行中", "已结束", "已关闭"};

	private Reply favourables(Req r) {
		JSONObject u = user(r.uid());
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		String status = r.str("status", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject f : t.where("favourables", "supplier_id", u.optString("supplier_id"))) {
			if (status.length() > 0 && !f.optString("status").equals(status)) {
				continue;
			}
			rows.add(obj("act_id", f.optString("act_id"), "act_name", f.optString("act_name"), "supplier_name", f.optString("supplier_name"),
					"act_type_text", f.optString("act_type_text"), "act_type", f.optString("act_type"), "status", f.optString("status"),
					"start_time", f.optString("start_time"), "end_time", f.optString("end_time")));
		}
		return Reply.ok(obj("fbrlist", Tables.listOrNull(rows)));
	}

	private JSONObject ownFavourable(Req r) {
		JSONObject u = user(r.uid()), f = t.find("favourables", "act_id", r.str("act_id", ""));
		return u == null || f == null || !f.optString("supplier_id").equals(u.optString("supplier_id")) ? null : f;
	}

	private Reply favourableInfo(Req r) {
		JSONObject f = ownFavourable(r);
		if (f == null) {
			return Reply.fail("活动不存在");
		}
		Tables.put(f, "act_time", f.optString("start_time") + " 至 " + f.optString("end_time"));
		JSONObject shop = t.find("suppliers", "supplier_id", f.optString("supplier_id"));
		// the activity is the user's own when the user keeps the shop that issued it
		Tables.put(f, "is_self_activity", String.valueOf(shop != null && shop.optString("user_id").equals(r.uid())));
		return Reply.ok(f);
	}

	private Reply favourableStatus(Req r) {
		JSONObject f = ownFavourable(r);
		String st = r.str("status", "");
		if (f == null) {
			return Reply.fail("活动不存在");
		}
		t.update("favourables", eq("act_id", f.optString("act_id")), obj("status", st));
		return Reply.envelope("0", "操作成功", JSONObject.NULL);
	}

	private Reply favourableDelete(Req r) {
		JSONObject f = ownFavourable(r);
		if (f == null) {
			return Reply.fail("活动不存在");
		}
		t.delete("favourables", eq("act_id", f.optString("act_id")));
		return Reply.envelope("0", "删除成功", JSONObject.NULL);
	}

	// ---- D8 statistics

	private Reply freeStatistics(Req r) {
		JSONObject u = user(r.uid());
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		String key = r.str("goods_name", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject f : t.where("free_goods", "supplier_id", u.optString("supplier_id"))) {
			if (key.length() > 0 && !f.optString("goods_name").contains(key)) {
				continue;
			}
			int total = 0;
			for (JSONObject o : t.where("orders", "supplier_id", f.optString("supplier_id"))) {
				String day = Fmt.time(o.optString("add_time")).substring(0, 10);
				if (day.compareTo(f.optString("promote_start_date")) < 0 || day.compareTo(f.optString("promote_end_date")) > 0) {
					continue;
				}
				JSONArray g = o.optJSONArray("goods");
				for (int i = 0; g != null && i < g.length(); i++) {
					if (g.optJSONObject(i).optString("goods_id").equals(f.optString("goods_id")) && "1".equals(g.optJSONObject(i).optString("is_gift"))) {
						total += (int) Fmt.num(g.optJSONObject(i).optString("goods_number"));
					}
				}
			}
			JSONObject x = Tables.copy(f);
			Tables.put(x, "total_num", String.valueOf(total));
			rows.add(x);
		}
		return Reply.ok(obj("goods_list", Tables.listOrNull(Tables.page(rows, r.num("page", 1), PAGE)), "pagecount", String.valueOf(pages(rows.size()))));
	}

	private Reply totalToday(Req r) {
		JSONObject u = user(r.uid());
		if (u == null) {
			return Reply.fail("用户不存在");
		}
		String sup = u.optString("supplier_id");
		String today = Fmt.time(Fmt.now()).substring(0, 10);
		double all = 0, day = 0;
		int nums = 0, dayNum = 0, wait = 0;
		for (JSONObject o : t.where("orders", "supplier_id", sup)) {
			double a = Fmt.num(o.optString("order_amount"));
			all += a;
			nums++;
			if (Fmt.time(o.optString("add_time")).startsWith(today)) {
				day += a;
				dayNum++;
			}
			if (o.optString("pay_status").equals("2") && o.optString("shipping_status").equals("0")) {
				wait++;
			}
		}
		int goods = 0;
		for (JSONObject g : t.where("goods", "supplier_id", sup)) {
			goods += (int) Fmt.num(g.optString("goods_number"));
		}
		return Reply.ok(obj("total_money", Fmt.money(all), "nums", String.valueOf(nums), "money", Fmt.money(day), "order_num", String.valueOf(dayNum),
				"wait_shipping", String.valueOf(wait), "storeAllGoodsNum", String.valueOf(goods)));
	}

	// ---- D8 show-order (晒单) fees: share_orders {share_id, user_id (the retailer who shared), supplier_id, month,
	// num/total (red packets given), statuss (retailer's fee: 0 open, 1 settled, 2 in balance),
	// supplier_statuss (the month's fee to the supplier: 0 open, 1 settlement asked, 2 reviewed, 3 in balance)}

	private String supplierOf(Req r) {
		JSONObject u = user(r.uid());
		return u == null ? "" : u.optString("supplier_id");
	}

	/** One row a supplier and month: red packets given and their sum; type 0 not yet in balance, 1 in balance. */
	private Reply dryingMonths(Req r, String supplier) {
		boolean done = r.str("type", "0").equals("1");
		java.util.Map<String, JSONObject> months = new java.util.LinkedHashMap<String, JSONObject>();
		for (JSONObject o : t.where("share_orders", "supplier_id", supplier)) {
			if (o.optString("supplier_statuss").equals("3") != done) {
				continue;
			}
			String k = o.optString("supplier_id") + "/" + o.optString("month");
			JSONObject m = months.get(k);
			if (m == null) {
				m = obj("supplier_id", o.optString("supplier_id"), "supplier_name", o.optString("supplier_name"), "month", o.optString("month"),
						"num", "0", "total", "0.00", "order_price_f", o.optString("order_price_f"), "supplier_statuss", o.optString("supplier_statuss"),
						"status", SUPPLIER_STATE[(int) Fmt.num(o.optString("supplier_statuss"))], "share_id", o.optString("share_id"));
				months.put(k, m);
			} else {
				Tables.put(m, "share_id", m.optString("share_id") + "," + o.optString("share_id"));
			}
			Tables.put(m, "num", String.valueOf((int) (Fmt.num(m.optString("num")) + Fmt.num(o.optString("num")))));
			Tables.put(m, "total", Fmt.money(Fmt.num(m.optString("total")) + Fmt.num(o.optString("total"))));
		}
		List<JSONObject> rows = new ArrayList<JSONObject>(months.values());
		return Reply.ok(obj("row", Tables.listOrNull(Tables.page(rows, r.num("page", 1), PAGE)), "pagecount", String.valueOf(pages(rows.size()))));
	}

	private static final String[] SUPPLIER_STATE = {"待结算", "待审核", "待结转", "已结转"};

	/** The retailers' shared orders of the user's supplier (info 1: by month); type 0 fee open, 1 fee settled. */
	private Reply dryingB(Req r) {
		String sup = supplierOf(r);
		if (r.str("info", "0").equals("1")) {
			return dryingMonths(r, sup);
		}
		boolean settled = r.str("type", "0").equals("1");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : t.where("share_orders", "supplier_id", sup)) {
			if (o.optString("statuss").equals("0") == settled) {
				continue;
			}
			JSONObject x = Tables.copy(o);
			Tables.put(x, "status", o.optString("statuss").equals("0") ? "待结算" : "已结算");
			rows.add(x);
		}
		return Reply.ok(obj("row", Tables.listOrNull(Tables.page(rows, r.num("page", 1), PAGE)), "pagecount", String.valueOf(pages(rows.size()))));
	}

	/** A month's fee moves on one step (settlement asked, reviewed, carried into the user's balance). */
	private Reply monthStep(Req r, String from, String to) {
		String sup = r.str("supplier_id", ""), month = r.str("month", "");
		List<JSONObject> rows = t.select("share_orders", and(eq("supplier_id", sup), eq("month", month), eq("supplier_statuss", from)));
		if (rows.isEmpty()) {
			return Reply.fail("没有可操作的记录");
		}
		JSONObject f = obj("supplier_statuss", to);
		if (to.equals("1")) {
			double price = Fmt.num(r.str("order_price_f", ""));
			if (price <= 0) {
				return Reply.fail("请填写结算金额");
			}
			Tables.put(f, "order_price_f", Fmt.money(price));
		}
		if (to.equals("3")) {
			JSONObject u = user(r.uid());
			double add = Fmt.num(rows.get(0).optString("order_price_f"));
			t.update("users", eq("user_id", r.uid()), obj("user_money", Fmt.money(Fmt.num(u.optString("user_money")) + add)));
		}
		t.update("share_orders", and(eq("supplier_id", sup), eq("month", month), eq("supplier_statuss", from)), f);
		return Reply.envelope("0", to.equals("1") ? "已发起结算" : to.equals("2") ? "审核通过" : "已结转到余额", JSONObject.NULL);
	}

	private Reply shareSettle(Req r) {
		String id = r.str("share_id", "");
		double price = Fmt.num(r.str("order_price", ""));
		if (t.find("share_orders", "share_id", id) == null || price <= 0) {
			return Reply.fail("请填写结算金额");
		}
		t.update("share_orders", and(eq("share_id", id), eq("statuss", "0")), obj("statuss", "1", "settle_price", Fmt.money(price)));
		return Reply.envelope("0", "已结算", JSONObject.NULL);
	}

	private Reply shareToBalance(Req r) {
		JSONObject o = t.find("share_orders", "share_id", r.str("share_id", ""));
		if (o == null || !o.optString("statuss").equals("1")) {
			return Reply.fail("该记录不能结转");
		}
		JSONObject u = user(o.optString("user_id"));
		t.update("users", eq("user_id", o.optString("user_id")), obj("user_money", Fmt.money(Fmt.num(u.optString("user_money")) + Fmt.num(o.optString("settle_price")))));
		t.update("share_orders", eq("share_id", o.optString("share_id")), obj("statuss", "2"));
		return Reply.envelope("0", "已结转到余额", JSONObject.NULL);
	}

	// ---- D9 video

	private Reply videoClick(Req r) {
		String id = r.str("id", "");
		JSONObject v = t.find("videos", "id", id);
		if (v == null) {
			return Reply.fail("视频不存在");
		}
		t.update("videos", eq("id", id), obj("click_count", String.valueOf((int) Fmt.num(v.optString("click_count")) + 1)));
		return Reply.ok(null);
	}
}
