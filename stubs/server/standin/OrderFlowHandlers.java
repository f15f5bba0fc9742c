/*
 * Backend stand-in (test code), cart, checkout and payment, frequently used goods:
 * - cart: flow update_cart_new (quantity, at least the goods' minimum order and at most its stock),
 *   drop_goods, delete_cart; flow label_favourable / add_favourable (gift activities and the gifts
 *   put into the cart at no cost).
 * - checkout: user useradr (the default address), useradrlist / useradradd / userdeladr (address
 *   book), flow payandship (tables shipping and payment), change_status_two (fee, deposit,
 *   discount and amount of the chosen cart rows, computed here), usersetflow_two t=bonus (the
 *   user's usable coupons the goods amount reaches, table bonus as the user centre keeps it) and t=goodslist, done_two (the
 *   chosen rows and their gifts become one order a supplier, unpaid; the rows leave the cart).
 * - payment: flow wxpay_unifiedorder (prepay parameters of an unpaid order; a paid one is
 *   refused). Billing never succeeds here: orders stay unpaid (pay_status
 *   "0") unless a test sets them paid in the tables.
 * - UsedByGoods: user collectlist (table collect_goods, 10 a page), susuans select_plan and
 *   delete_plan (table plans), user user_goods (goods of the user's earlier orders, last first).
 * Actions other handler classes also serve (quantity from the home editor, the address book, favourites,
 * saved plans) are registered only when no other handler class has them.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class OrderFlowHandlers implements Routes {
	static final int COLLECT_PAGE = 10;
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("flow", "drop_goods", this::dropGoods);
		s.route("flow", "delete_cart", this::deleteCart);
		s.route("flow", "label_favourable", this::labelFavourable);
		s.route("flow", "add_favourable", this::addFavourable);
		s.route("flow", "payandship", this::payAndShip);
		s.route("flow", "change_status_two", this::changeStatus);
		s.route("flow", "usersetflow_two", this::userSetFlow);
		s.route("flow", "done_two", this::done);
		s.route("flow", "wxpay_unifiedorder", this::wxUnifiedOrder);
		s.route("user", "useradr", this::defaultAddress);
		shared(s, "flow", "update_cart_new", this::updateCart);
		shared(s, "user", "useradrlist", this::addressList);
		shared(s, "user", "useradradd", this::addressSave);
		shared(s, "user", "userdeladr", this::addressDelete);
		shared(s, "user", "collectlist", this::collectList);
		shared(s, "user", "user_goods", this::boughtGoods);
		shared(s, "susuans", "select_plan", this::plans);
		shared(s, "susuans", "delete_plan", this::deletePlan);
	}

	private static void shared(Server s, String c, String a, Handler h) {
		if (!s.routed(c, a)) {
			s.route(c, a, h);
		}
	}

	private boolean known(String uid) {
		return uid.length() > 0 && t.find("users", "user_id", uid) != null;
	}

	// ---- cart

	/** POST {uid, recid, number}: the number must be a whole number from the minimum order up to the stock. */
	private Reply updateCart(Req r) {
		String uid = r.uid();
		JSONObject c = cartRow(uid, r.str("recid", ""));
		if (c == null) {
			return Reply.fail("购物车中没有该商品");
		}
		String n = r.str("number", "").trim();
		if (!n.matches("\\d{1,6}")) {
			return Reply.fail("请输入正确的数量");
		}
		int number = Integer.parseInt(n);
		JSONObject g = t.find("goods", "goods_id", c.optString("goods_id"));
		int min = Math.max(1, (int) Fmt.num(g == null ? "1" : g.optString("supplier_num", "1")));
		if (number < min) {
			return Reply.fail("该商品最低起售量为" + min + "件");
		}
		int stock = g == null ? 0 : (int) Fmt.num(g.optString("goods_number"));
		if (number > stock) {
			return Reply.fail("库存不足，最多可购买" + stock + "件");
		}
		t.update("cart", and(eq("user_id", uid), eq("rec_id", c.optString("rec_id"))), obj("goods_number", String.valueOf(number)));
		return Reply.ok(obj("rec_id", c.optString("rec_id"), "goods_number", String.valueOf(number)));
	}

	private JSONObject cartRow(String uid, String recId) {
		List<JSONObject> rows = t.select("cart", and(eq("user_id", uid), eq("rec_id", recId)));
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** ?uid&recid: the row leaves the cart (gifts of an activity stay until checkout). */
	private Reply dropGoods(Req r) {
		int n = t.delete("cart", and(eq("user_id", r.uid()), eq("rec_id", r.str("recid", ""))));
		return n == 0 ? Reply.fail("购物车中没有该商品") : Reply.ok(null);
	}

	/** ?uid: every row of the user's cart. */
	private Reply deleteCart(Req r) {
		String uid = r.uid();
		if (!known(uid)) {
			return Reply.fail("请先登录");
		}
		t.delete("cart", eq("user_id", uid));
		return Reply.ok(null);
	}

	/** The rows of the user's cart the app names (comma-separated rec_ids), bought goods only. */
	private List<JSONObject> chosen(String uid, String carts) {
		Set<String> ids = new LinkedHashSet<String>();
		for (String id : carts.split(",")) {
			if (id.trim().length() > 0) {
				ids.add(id.trim());
			}
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : t.where("cart", "user_id", uid)) {
			if (ids.contains(c.optString("rec_id")) && c.optString("is_gift", "0").equals("0")) {
				out.add(c);
			}
		}
		return out;
	}

	/** The gift rows in the user's cart (is_gift holds the activity id). */
	private List<JSONObject> gifts(String uid) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : t.where("cart", "user_id", uid)) {
			if (!c.optString("is_gift", "0").equals("0")) {
				out.add(c);
			}
		}
		return out;
	}

	/** Sum of unit price x number of the rows (gifts cost nothing). */
	private double goodsAmount(List<JSONObject> rows) {
		double sum = 0;
		for (JSONObject c : rows) {
			sum += unit(c) * Fmt.num(c.optString("goods_number"));
		}
		return sum;
	}

	private double unit(JSONObject c) {
		JSONObject g = t.find("goods", "goods_id", c.optString("goods_id"));
		return g == null || !c.optString("is_gift", "0").equals("0") ? 0 : CartHandlers.unitPrice(t, c, g);
	}

	private int pieces(List<JSONObject> rows) {
		int n = 0;
		for (JSONObject c : rows) {
			n += (int) Fmt.num(c.optString("goods_number"));
		}
		return n;
	}

	private double cartAmount(String uid) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject c : t.where("cart", "user_id", uid)) {
			if (c.optString("is_gift", "0").equals("0")) {
				rows.add(c);
			}
		}
		return goodsAmount(rows);
	}

	/** ?uid: the gift activities (act_type 0) the user's cart amount reaches; errcode 1 when none. */
	private Reply labelFavourable(Req r) {
		String uid = r.uid();
		if (!known(uid)) {
			return Reply.fail("请先登录");
		}
		double amount = cartAmount(uid);
		JSONArray out = new JSONArray();
		for (JSONObject a : t.where("favourable_activity", "act_type", "0")) {
			if (amount >= Fmt.num(a.optString("min_amount"))) {
				JSONArray gifts = new JSONArray();
				JSONArray g = a.optJSONArray("gift");
				for (int i = 0; g != null && i < g.length(); i++) {
					JSONObject x = g.optJSONObject(i);
					gifts.put(obj("id", x.optString("id"), "name", x.optString("name"), "num", x.optString("num", "1"),
							"formated_price", Fmt.yuan(Fmt.num(x.optString("price")))));
				}
				out.put(obj("act_id", a.optString("act_id"), "act_name", a.optString("act_name"),
						"act_type_ext", a.optString("act_type_ext", "0"), "min_amount", a.optString("min_amount"), "gift", gifts));
			}
		}
		if (out.length() == 0) {
			return Reply.fail("暂无可参加的优惠活动");
		}
		return Reply.ok(out);
	}

	/** POST {uid, act_id, gift "id|num,id|num"}: the gifts replace the activity's earlier gifts in the cart. */
	private Reply addFavourable(Req r) {
		String uid = r.uid();
		JSONObject act = t.find("favourable_activity", "act_id", r.str("act_id", ""));
		if (!known(uid) || act == null || !act.optString("act_type").equals("0")) {
			return Reply.fail("优惠活动不存在");
		}
		if (cartAmount(uid) < Fmt.num(act.optString("min_amount"))) {
			return Reply.fail("购物车金额未达到活动要求");
		}
		Map<String, String> offered = new LinkedHashMap<String, String>();
		JSONArray g = act.optJSONArray("gift");
		for (int i = 0; g != null && i < g.length(); i++) {
			offered.put(g.optJSONObject(i).optString("id"), g.optJSONObject(i).optString("name"));
		}
		List<String[]> picked = new ArrayList<String[]>();
		for (String item : r.str("gift", "").split(",")) {
			String[] p = item.split("\\|");
			if (p.length == 2 && offered.containsKey(p[0].trim())) {
				picked.add(new String[] {p[0].trim(), String.valueOf(Math.max(1, (int) Fmt.num(p[1])))});
			}
		}
		if (picked.isEmpty()) {
			return Reply.fail("请选择赠品");
		}
		int max = (int) Fmt.num(act.optString("act_type_ext"));
		if (max > 0 && picked.size() > max) {
			return Reply.fail("抱歉，您最多只能选择" + max + "个赠品");
		}
		t.delete("cart", and(eq("user_id", uid), eq("is_gift", act.optString("act_id"))));
		for (String[] p : picked) {
			t.insert("cart", "rec_id", obj("rec_id", String.valueOf(t.nextId("cart", "rec_id")), "user_id", uid, "goods_id", p[0],
					"goods_number", p[1], "goods_attr_id", "", "goods_attr", "", "is_gift", act.optString("act_id"), "parent_id", "0"));
		}
		return Reply.ok(null);
	}

	// ---- addresses

	private JSONObject addressOut(JSONObject a) {
		return obj("address_id", a.optString("address_id"), "consignee", a.optString("consignee"), "mobile", a.optString("mobile"),
				"province", a.optString("province"), "city", a.optString("city"), "district", a.optString("district"),
				"address", a.optString("address"), "is_default", a.optString("is_default", "0"),
				"is_invalid", a.optString("is_invalid", "0"));
	}

	/** The full text of an address: province, city, district names from the app's code tables, then the street. */
	private String addressText(JSONObject a) {
		return Area.name(Area.PROVINCES, a.optString("province")) + Area.name(Area.CITIES, a.optString("city"))
				+ Area.name(Area.DISTRICTS, a.optString("district")) + a.optString("address");
	}

	/** ?uid: the default address (or the first one), address in full; errcode 1 when the user has none. */
	private Reply defaultAddress(Req r) {
		List<JSONObject> all = t.where("addresses", "user_id", r.uid());
		if (all.isEmpty()) {
			return Reply.fail("请添加收货地址");
		}
		JSONObject a = all.get(0);
		for (JSONObject x : all) {
			if (x.optString("is_default").equals("1")) {
				a = x;
			}
		}
		JSONObject o = addressOut(a);
		Tables.put(o, "address", addressText(a));
		return Reply.ok(o);
	}

	/** ?uid: the address book (codes as the app stores them). */
	private Reply addressList(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : t.where("addresses", "user_id", r.uid())) {
			out.add(addressOut(a));
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** POST {uid, consignee, mobile, province, city, district, address, address_id, is_default}: adds or edits. */
	private Reply addressSave(Req r) {
		String uid = r.uid();
		if (!known(uid)) {
			return Reply.fail("请先登录");
		}
		String name = r.str("consignee", "").trim(), mobile = r.str("mobile", "").trim(), street = r.str("address", "").trim();
		if (name.length() == 0 || street.length() == 0) {
			return Reply.fail("请填写收货人和详细地址");
		}
		if (!mobile.matches("1\\d{10}")) {
			return Reply.fail("手机号码格式不正确");
		}
		String d = r.str("district", "");
		if (d.length() == 0 || d.equals("0")) {
			return Reply.fail("请选择所在地区");
		}
		String id = r.str("address_id", "");
		boolean def = r.str("is_default", "0").equals("1") || t.where("addresses", "user_id", uid).isEmpty();
		if (def) {
			t.update("addresses", eq("user_id", uid), obj("is_default", "0"));
		}
		JSONObject row = obj("user_id", uid, "consignee", name, "mobile", mobile, "province", r.str("province", ""),
				"city", r.str("city", ""), "district", d, "address", street, "is_invalid", "0");
		if (id.length() > 0 && t.update("addresses", and(eq("user_id", uid), eq("address_id", id)), row) > 0) {
			if (def) {
				t.update("addresses", and(eq("user_id", uid), eq("address_id", id)), obj("is_default", "1"));
			}
		} else {
			Tables.put(row, "is_default", def ? "1" : "0");
			id = t.insert("addresses", "address_id", row);
		}
		return Reply.ok(obj("address_id", id));
	}

	/** POST {uid, id}. */
	private Reply addressDelete(Req r) {
		int n = t.delete("addresses", and(eq("user_id", r.uid()), eq("address_id", r.str("id", ""))));
		return n == 0 ? Reply.fail("地址不存在") : Reply.ok(null);
	}

	// ---- shipping, payment and totals

	/** ?uid&recid: shipping[] and payment[]. */
	private Reply payAndShip(Req r) {
		JSONArray ship = new JSONArray(), pay = new JSONArray();
		for (JSONObject s : t.select("shipping", null)) {
			ship.put(obj("shipping_id", s.optString("shipping_id"), "shipping_name", s.optString("shipping_name"),
					"support_cod", s.optString("support_cod")));
		}
		for (JSONObject p : t.select("payment", null)) {
			pay.put(obj("pay_id", p.optString("pay_id"), "pay_name", p.optString("pay_name")));
		}
		return Reply.ok(obj("shipping", ship, "payment", pay));
	}

	/** The fee of a shipping for the rows: free from free_money on, else base_fee + item_fee for each piece after the first. */
	static double shippingFee(JSONObject ship, double goodsAmount, int pieces) {
		if (ship == null) {
			return 0;
		}
		double free = Fmt.num(ship.optString("free_money"));
		if (free > 0 && goodsAmount >= free) {
			return 0;
		}
		return Fmt.num(ship.optString("base_fee")) + Fmt.num(ship.optString("item_fee")) * Math.max(0, pieces - 1);
	}

	/** The discount of the discount activities (act_type 2) the goods amount reaches. */
	static double discount(Tables t, double goodsAmount) {
		double d = 0;
		for (JSONObject a : t.where("favourable_activity", "act_type", "2")) {
			if (goodsAmount >= Fmt.num(a.optString("min_amount"))) {
				d += Fmt.num(a.optString("act_type_ext"));
			}
		}
		return d;
	}

	/** The totals of an order of the rows: goods, fee, discount, amount (goods + fee - discount) and the deposit of the payment. */
	private JSONObject totals(List<JSONObject> rows, String shippingId, String payId) {
		double goods = goodsAmount(rows);
		double fee = shippingFee(t.find("shipping", "shipping_id", shippingId), goods, pieces(rows));
		double disc = Math.min(goods, discount(t, goods));
		double amount = goods + fee - disc;
		JSONObject pay = t.find("payment", "pay_id", payId);
		double deposit = pay == null ? 0 : Math.round(amount * Fmt.num(pay.optString("deposit_rate")) * 100) / 100.0;
		return obj("goods_amount", Fmt.money(goods), "shipping_fee", Fmt.money(fee), "discount", Fmt.money(disc),
				"amount", Fmt.money(amount), "deposit", Fmt.money(deposit));
	}

	/** ?t=shipping&sid or t=payment&pid&sid, &uid&aid, POST {carts}: the totals as the checkout shows them. */
	private Reply changeStatus(Req r) {
		String uid = r.uid();
		if (!known(uid)) {
			return Reply.fail("请先登录");
		}
		List<JSONObject> rows = chosen(uid, r.str("carts", ""));
		if (rows.isEmpty()) {
			return Reply.fail("购物车中没有选中的商品");
		}
		String payId = r.str("t", "").equals("payment") ? r.str("pid", "") : "";
		JSONObject x = totals(rows, r.str("sid", ""), payId);
		return Reply.ok(obj("amount", x.optString("amount"), "amount_formated", "¥" + x.optString("amount") + "元",
				"shipping_fee", x.optString("shipping_fee"), "shipping_fee_formated", "¥" + x.optString("shipping_fee") + "元",
				"dingjin", x.optString("deposit"), "dingjin_formated", "¥" + x.optString("deposit") + "元",
				"discount", x.optString("discount"), "discount_formated", "¥" + x.optString("discount") + "元",
				"goods_price", x.optString("goods_amount"), "goods_price_formated", "¥" + x.optString("goods_amount") + "元"));
	}

	/** The user's coupons (table bonus) not used, not given away, not expired, whose minimum the goods amount reaches. */
	private List<JSONObject> usableBonus(String uid, double goods) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		double now = Fmt.num(Fmt.now());
		for (JSONObject b : t.where("bonus", "user_id", uid)) {
			double end = Fmt.num(b.optString("use_end_date"));
			if (Fmt.num(b.optString("used_time")) == 0 && b.optString("given_to", "").length() == 0 && (end == 0 || end >= now)
					&& goods >= Fmt.num(b.optString("min_goods_amount"))) {
				out.add(b);
			}
		}
		return out;
	}

	/** ?t=bonus|goodslist&uid, POST {carts}. */
	private Reply userSetFlow(Req r) {
		String uid = r.uid();
		if (!known(uid)) {
			return Reply.fail("请先登录");
		}
		List<JSONObject> rows = chosen(uid, r.str("carts", ""));
		if (r.str("t", "").equals("bonus")) {
			JSONArray list = new JSONArray();
			for (JSONObject b : usableBonus(uid, goodsAmount(rows))) {
				list.put(obj("bonus_id", b.optString("bonus_id"), "type_name", b.optString("type_name"),
						"type_money", Fmt.money(Fmt.num(b.optString("type_money"))),
						"bonus_money_formated", "¥" + Fmt.money(Fmt.num(b.optString("type_money")))));
			}
			return Reply.ok(obj("allow", list.length() > 0 ? "1" : "0", "bonus_list", list));
		}
		rows.addAll(gifts(uid));
		JSONArray list = new JSONArray();
		for (JSONObject c : rows) {
			JSONObject g = t.find("goods", "goods_id", c.optString("goods_id"));
			if (g == null) {
				continue;
			}
			double unit = unit(c), n = Fmt.num(c.optString("goods_number"));
			list.put(obj("rec_id", c.optString("rec_id"), "goods_id", g.optString("goods_id"), "goods_name", g.optString("goods_name"),
					"market_price", Fmt.yuan(Fmt.num(g.optString("market_price"))), "goods_price", Fmt.yuan(unit),
					"goods_number", String.valueOf((int) n), "subtotal", Fmt.yuan(unit * n),
					"is_gift", c.optString("is_gift", "0").equals("0") ? "0" : "1", "goods_img", g.optString("goods_thumb")));
		}
		return Reply.ok(obj("goodslist", list));
	}

	// ---- the order

	/**
	 * POST {carts, parent_user_id, uid, address_id, shipping, payment, bonus_id, postscript, ...}:
	 * one unpaid order a supplier of the chosen rows (and the gifts), the fee and the discount or
	 * the coupon (a coupon replaces the discount and the gifts) on the first; the rows leave the
	 * cart, the coupon is used.
	 */
	private Reply done(Req r) throws Exception {
		String uid = r.uid();
		if (!known(uid)) {
			return Reply.fail("请先登录");
		}
		List<JSONObject> rows = chosen(uid, r.str("carts", ""));
		if (rows.isEmpty()) {
			return Reply.fail("购物车中没有选中的商品");
		}
		JSONObject adr = t.find("addresses", "address_id", r.str("address_id", ""));
		if (adr == null || !adr.optString("user_id").equals(uid)) {
			return Reply.fail("请选择收货地址");
		}
		JSONObject ship = t.find("shipping", "shipping_id", r.str("shipping", ""));
		JSONObject pay = t.find("payment", "pay_id", r.str("payment", ""));
		if (ship == null) {
			return Reply.fail("请选择配送方式");
		}
		if (pay == null) {
			return Reply.fail("请选择支付方式");
		}
		if (pay.optString("pay_id").equals("10") != ship.optString("shipping_id").equals("281")) {
			return Reply.fail("到店付款仅支持上门提货");
		}
		JSONObject bonus = null;
		String bonusId = r.str("bonus_id", "0");
		if (!bonusId.equals("0") && bonusId.length() > 0) {
			for (JSONObject b : usableBonus(uid, goodsAmount(rows))) {
				if (b.optString("bonus_id").equals(bonusId)) {
					bonus = b;
				}
			}
			if (bonus == null) {
				return Reply.fail("优惠券不可用");
			}
		}
		List<JSONObject> all = new ArrayList<JSONObject>(rows);
		if (bonus == null) {
			all.addAll(gifts(uid));
		}
		// one order a supplier, in the order the suppliers first appear
		Map<String, List<JSONObject>> bySupplier = new LinkedHashMap<String, List<JSONObject>>();
		for (JSONObject c : all) {
			JSONObject g = t.find("goods", "goods_id", c.optString("goods_id"));
			String sid = g == null ? "0" : g.optString("supplier_id");
			if (!bySupplier.containsKey(sid)) {
				bySupplier.put(sid, new ArrayList<JSONObject>());
			}
			bySupplier.get(sid).add(c);
		}
		JSONObject whole = totals(rows, ship.optString("shipping_id"), pay.optString("pay_id"));
		double bonusMoney = bonus == null ? 0 : Math.min(Fmt.num(whole.optString("amount")), Fmt.num(bonus.optString("type_money")));
		String now = Fmt.now();
		JSONArray split = new JSONArray();
		List<String> ids = new ArrayList<String>();
		double total = 0;
		boolean first = true;
		for (Map.Entry<String, List<JSONObject>> e : bySupplier.entrySet()) {
			List<JSONObject> part = e.getValue();
			double goods = goodsAmount(part);
			double fee = first ? Fmt.num(whole.optString("shipping_fee")) : 0;
			double disc = first && bonus == null ? Fmt.num(whole.optString("discount")) : 0;
			double bon = first ? bonusMoney : 0;
			double amount = goods + fee - disc - bon;
			total += amount;
			JSONArray goodsOut = new JSONArray();
			String thumb = "";
			for (JSONObject c : part) {
				JSONObject g = t.find("goods", "goods_id", c.optString("goods_id"));
				goodsOut.put(obj("goods_id", c.optString("goods_id"), "goods_name", g == null ? "" : g.optString("goods_name"),
						"goods_number", c.optString("goods_number"), "goods_price", Fmt.money(unit(c)),
						"goods_attr", c.optString("goods_attr", ""), "is_gift", c.optString("is_gift", "0")));
				if (thumb.length() == 0 && g != null) {
					thumb = g.optString("goods_thumb");
				}
			}
			String id = String.valueOf(t.nextId("orders", "order_id"));
			String sn = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date()) + id + uid;
			JSONObject u = t.find("users", "user_id", uid);
			t.insert("orders", "order_id", obj("order_id", id, "order_sn", sn, "user_id", uid, "order_user", u.optString("user_name"),
					"parent_user_id", r.str("parent_user_id", ""), "supplier_id", e.getKey(),
					"consignee", adr.optString("consignee"), "tel", adr.optString("mobile"), "mobile", adr.optString("mobile"),
					"address", addressText(adr), "address_id", adr.optString("address_id"),
					"add_time", now, "order_status", "0", "pay_status", "0", "shipping_status", "0",
					"shipping_id", ship.optString("shipping_id"), "shipping_name", ship.optString("shipping_name"),
					"pay_id", pay.optString("pay_id"), "pay_name", pay.optString("pay_name"),
					"goods_amount", Fmt.money(goods), "shipping_fee", Fmt.money(fee), "discount", Fmt.money(disc),
					"bonus_id", first && bonus != null ? bonus.optString("bonus_id") : "0", "bonus", Fmt.money(bon),
					"order_amount", Fmt.money(amount), "money_paid", "0.00",
					"deposit", Fmt.money(Math.round(amount * Fmt.num(pay.optString("deposit_rate")) * 100) / 100.0),
					"postscript", r.str("postscript", ""), "goods_thumb", thumb, "delivery_id", "", "delivery_sn", "",
					"invoice_no", "", "notified", "0", "goods", goodsOut));
			ids.add(id);
			split.put(obj("order_id", id, "order_sn", sn, "order_amount", Fmt.money(amount), "supplier_id", e.getKey()));
			first = false;
		}
		for (JSONObject c : all) {
			t.delete("cart", and(eq("user_id", uid), eq("rec_id", c.optString("rec_id"))));
		}
		if (bonus != null) {
			t.update("bonus", eq("bonus_id", bonus.optString("bonus_id")), obj("used_time", now, "order_id", ids.get(0)));
		}
		JSONObject firstOrder = split.getJSONObject(0);
		String sn = firstOrder.getString("order_sn");
		String plain = plain(sn, total);
		JSONObject order = obj("split_order", split, "order_sn", sn, "order_id", split.length() > 1 ? String.join(",", ids) : ids.get(0),
				"shipping_name", ship.optString("shipping_name"), "pay_name", pay.optString("pay_name"),
				"order_amount", Fmt.money(total), "sub_order_count", String.valueOf(split.length()));
		return Reply.ok(obj("Plain", plain, "Signature", sha256(plain), "order", order));
	}

	/** The text a ZhongYuan payment signs: the order number and the amount due. */
	static String plain(String sn, double amount) {
		return "MerId=jingcai|OrderNo=" + sn + "|Amount=" + Fmt.money(amount) + "|CurCode=CNY";
	}

	static String sha256(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
				b.append(String.format("%02x", x & 0xff));
			}
			return b.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The user's orders that an order number names: an order_sn, or order ids joined by commas. */
	private List<JSONObject> ordersNamed(String uid, String sn) {
		List<JSONObject> out = t.select("orders", and(eq("user_id", uid), eq("order_sn", sn)));
		if (out.isEmpty()) {
			for (String id : sn.split(",")) {
				out.addAll(t.select("orders", and(eq("user_id", uid), eq("order_id", id.trim()))));
			}
		}
		return out;
	}

	/**
	 * POST {uid, order_sn, total_fee, top_up}: WeChat's prepay parameters for an unpaid order (or a
	 * top-up); a paid order or a wrong amount is refused. The payment itself never succeeds here.
	 */
	private Reply wxUnifiedOrder(Req r) {
		String uid = r.uid();
		if (!known(uid)) {
			return Reply.fail("请先登录");
		}
		String sn = r.str("order_sn", "");
		double fee = Fmt.num(r.str("total_fee", "0"));
		if (fee <= 0) {
			return Reply.fail("支付金额不正确");
		}
		if (!r.str("top_up", "").equals("top-up")) {
			List<JSONObject> orders = ordersNamed(uid, sn);
			if (orders.isEmpty()) {
				return Reply.fail("订单不存在");
			}
			double due = 0;
			for (JSONObject o : orders) {
				if (o.optString("pay_status").equals("2")) {
					return Reply.fail("订单已支付");
				}
				due += Fmt.num(o.optString("order_amount")) - Fmt.num(o.optString("money_paid"));
			}
			if (fee > due + 0.005) {
				return Reply.fail("支付金额超过订单应付金额");
			}
		}
		String nonce = sha256(uid + sn + fee).substring(0, 16);
		String stamp = Fmt.now();
		String prepay = "wx" + sha256("prepay" + sn).substring(0, 24);
		String sign = sha256("partnerid=1900000109&prepayid=" + prepay + "&noncestr=" + nonce + "&timestamp=" + stamp).substring(0, 32)
				.toUpperCase();
		return Reply.ok(obj("partnerid", "1900000109", "prepayid", prepay, "noncestr", nonce, "timestamp", stamp,
				"package", "Sign=WXPay", "sign", sign));
	}

	// ---- frequently used goods

	/** ?uid&page: {goodslist[] (null when none), pageinfo{nowpage, pagecount}}, newest first. */
	private Reply collectList(Req r) {
		List<JSONObject> rows = t.where("collect_goods", "user_id", r.uid());
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(Fmt.num(b.optString("add_time")), Fmt.num(a.optString("add_time")));
			}
		});
		List<JSONObject> goods = new ArrayList<JSONObject>();
		for (JSONObject c : rows) {
			JSONObject g = t.find("goods", "goods_id", c.optString("goods_id"));
			if (g != null) {
				JSONObject o = Goods.listItem(t, g, r.uid());
				Tables.put(o, "rec_id", c.optString("rec_id"));
				goods.add(o);
			}
		}
		int page = Math.max(1, r.num("page", 1));
		int count = Math.max(1, (goods.size() + COLLECT_PAGE - 1) / COLLECT_PAGE);
		List<JSONObject> shown = Tables.page(goods, page, COLLECT_PAGE);
		return Reply.ok(obj("goodslist", shown.isEmpty() && page == 1 ? JSONObject.NULL : Tables.array(shown),
				"pageinfo", obj("nowpage", String.valueOf(page), "pagecount", String.valueOf(count))));
	}

	/** ?user_id: {list[] of the saved plans, newest first (null when none)}. */
	private Reply plans(Req r) {
		List<JSONObject> rows = t.where("plans", "user_id", r.uid());
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(Fmt.num(b.optString("add_time")), Fmt.num(a.optString("add_time")));
			}
		});
		return Reply.ok(obj("list", Tables.listOrNull(rows)));
	}

	/** ?user_id&plan_num. */
	private Reply deletePlan(Req r) {
		int n = t.delete("plans", and(eq("user_id", r.uid()), eq("plan_num", r.str("plan_num", ""))));
		return n == 0 ? Reply.fail("方案不存在") : Reply.ok(null);
	}

	/** ?uid&cityid: the goods of the user's orders, last bought first, each once. */
	private Reply boughtGoods(Req r) {
		List<JSONObject> orders = t.where("orders", "user_id", r.uid());
		Collections.sort(orders, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(Fmt.num(b.optString("add_time")), Fmt.num(a.optString("add_time")));
			}
		});
		Set<String> seen = new LinkedHashSet<String>();
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : orders) {
			JSONArray g = o.optJSONArray("goods");
			for (int i = 0; g != null && i < g.length(); i++) {
				String id = g.optJSONObject(i).optString("goods_id");
				JSONObject goods = t.find("goods", "goods_id", id);
				if (goods != null && seen.add(id)) {
					double promote = Fmt.num(goods.optString("promote_price"));
					out.add(obj("id", id, "name", goods.optString("goods_name"),
							"market_price", Fmt.yuan(Fmt.num(goods.optString("market_price"))),
							"shop_price", Fmt.yuan(Fmt.num(goods.optString("shop_price"))),
							"promote_price", promote > 0 ? Fmt.yuan(promote) : "", "thumb", goods.optString("goods_thumb")));
				}
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** Area names by code, from the app's code tables (httpdate.ProviceData, AddressData.CITIES, DistrictData). */
	static final class Area {
		static final String PROVINCES = "ProviceData.Provice", CITIES = "AddressData.CITIES", DISTRICTS = "DistrictData.District";

		static String name(String table, String code) {
			try {
				String[] cf = table.split("\\.");
				Object v = Class.forName("cn.daldetor.jingcai.httpdate." + cf[0]).getField(cf[1]).get(null);
				for (String[] row : (String[][]) v) {
					if (row[1].equals(code)) {
						return row[0];
					}
				}
			} catch (ReflectiveOperationException | RuntimeException e) {
				// the app's tables are not on the class path
			}
			return "";
		}
	}
}
