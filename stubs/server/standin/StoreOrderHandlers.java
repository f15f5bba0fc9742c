/*
 * Backend stand-in (test code), store orders (shop/): user goods_total (ShopGoodsNum: the
 * shop's goods counted by flag) and store_order_list (ShopOrder2: the orders placed with the
 * user's shop, newest first, PAGE_SIZE a page, with pageInfo).
 *
 * Also the seller's work on one order (ShopOrderTO): supplier_order_detail, supplier_order_update
 * (info 6 invalid, 1 confirm with a store per goods line, 2 paid, 3 part-paid, 4 allocate stock,
 * 5 assign to an agency), delivery_order (create the delivery note), delivery_order_update (ship),
 * update_order_goods (quantity or price of one line; the totals follow). Order states are kept as
 * codes in orders and sent as the texts the screen tests with contains(): order_status 0 未确认,
 * 1 已确认, 2 已取消, 3 无效, 5 已完成; pay_status 0 未付款, 1 部分付款, 2 已付款; shipping_status
 * 0 未发货, 3 配货中, 4 发货中 (a delivery note exists), 1 已发货, 2 已收货 (sent as the code: see detail). A goods line's rec_id is the
 * order id and its position ("5001-1"); orders.goods[] keep send_store_id.
 *
 * Tables: goods {supplier_id, is_new, is_best, is_hot, is_promote, is_delete, review_status
 * ("1" passed / "2" refused), goods_number, warn_number}; orders {supplier_id, order_status,
 * pay_status, shipping_status, order_amount, add_time, goods_thumb, ...}.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Tables.obj;

public class StoreOrderHandlers implements Routes {
	static final int PAGE_SIZE = 10;
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("user", "goods_total", this::goodsTotal);
		s.route("user", "store_order_list", this::storeOrders);
		s.route("user", "supplier_order_detail", this::detail);
		s.route("user", "supplier_order_update", this::update);
		s.route("user", "delivery_order", this::deliveryNote);
		s.route("user", "delivery_order_update", this::ship);
		s.route("user", "update_order_goods", this::changeGoods);
	}

	static final String[] OS = {"未确认", "已确认", "已取消", "无效", "", "已完成"};
	static final String[] PS = {"未付款", "部分付款", "已付款"};
	static final String[] SS = {"未发货", "已发货", "已收货", "配货中", "发货中"};

	private static String text(String[] names, String code) {
		int i = (int) Fmt.num(code);
		return i >= 0 && i < names.length ? names[i] : "";
	}

	private JSONObject order(String oid) {
		return t.find("orders", "order_id", oid);
	}

	/** ?uid&oid: {order{...}, goods_list[] (or JSON null), agency[]}. */
	private Reply detail(Req r) {
		JSONObject o = order(r.str("oid", ""));
		if (o == null) {
			return Reply.fail("订单不存在");
		}
		String os = text(OS, o.optString("order_status")) + "," + text(PS, o.optString("pay_status")) + "," + text(SS, o.optString("shipping_status"));
		JSONObject buyer = t.find("users", "user_id", o.optString("user_id"));
		JSONObject d = new JSONObject();
		for (String k : new String[]{"bonus", "card_fee", "card_message", "card_name", "daishou_price", "deposit", "dianhua", "discount", "email",
				"how_oos", "insure_fee", "inv_content", "inv_payee", "inv_type", "is_tableware", "pack_fee", "pack_name", "pay_note", "postscript",
				"renshu", "shipping_fee", "tableware_fee", "takes_time", "tax", "to_buyer", "zhuohao", "pay_time", "shipping_time", "invoice_no",
				"delivery_id", "money_paid"}) {
			Tables.put(d, k, o.optString(k, ""));
		}
		Tables.put(d, "order_sn", o.optString("order_sn"));
		Tables.put(d, "order_status", os);
		Tables.put(d, "pay_status", text(PS, o.optString("pay_status")));
		// the code, not the text: the screen puts it unencoded into its action URLs, and the JDK's
		// HttpServer refuses a request line holding UTF-8 bytes 0x80-0x9F (e.g. 未, 配); the texts
		// travel in order_status, which the screen tests with contains()
		Tables.put(d, "shipping_status", o.optString("shipping_status"));
		Tables.put(d, "add_time", Fmt.time(o.optString("add_time")));
		Tables.put(d, "user_name", buyer == null ? o.optString("order_user") : buyer.optString("user_name"));
		Tables.put(d, "pay_id", o.optString("pay_id", "1"));
		Tables.put(d, "pay_name", o.optString("pay_name", "线下付款"));
		Tables.put(d, "shipping_name", o.optString("shipping_name", "快递"));
		Tables.put(d, "froms", o.optString("froms", "手机"));
		Tables.put(d, "consignee", o.optString("consignee"));
		Tables.put(d, "mobile", o.optString("tel"));
		Tables.put(d, "address", o.optString("address"));
		Tables.put(d, "user_address", o.optString("address"));
		Tables.put(d, "goods_amount", Fmt.money(Fmt.num(o.optString("goods_amount"))));
		Tables.put(d, "order_amount", Fmt.money(Fmt.num(o.optString("order_amount"))));
		Tables.put(d, "total_fee", Fmt.money(Fmt.num(o.optString("order_amount"))));
		Tables.put(d, "share_content", o.optString("order_sn"));
		JSONArray goods = o.optJSONArray("goods");
		JSONArray lines = new JSONArray();
		String sid = o.optString("supplier_id");
		for (int i = 0; goods != null && i < goods.length(); i++) {
			JSONObject g = goods.optJSONObject(i);
			JSONArray stock = new JSONArray();
			String storeName = "";
			String storeNumber = "0";
			for (JSONObject st : t.where("stores", "supplier_id", sid)) {
				stock.put(obj("store_name", st.optString("store_name"), "store_id", st.optString("store_id")));
				if (st.optString("store_id").equals(g.optString("send_store_id"))) {
					storeName = st.optString("store_name");
					double n = 0;
					for (JSONObject k : t.where("stock", "store_id", st.optString("store_id"))) {
						n += k.optString("goods_id").equals(g.optString("goods_id")) ? Fmt.num(k.optString("firm_offer_num")) : 0;
					}
					storeNumber = String.valueOf((long) n);
				}
			}
			double price = Fmt.num(g.optString("goods_price")), num = Fmt.num(g.optString("goods_number"));
			lines.put(obj("rec_id", o.optString("order_id") + "-" + (i + 1), "send_store_id", g.optString("send_store_id", ""),
					"goods_name", g.optString("goods_name"), "goods_number", g.optString("goods_number"), "goods_attr", g.optString("goods_attr", ""),
					"goods_price", Fmt.yuan(price), "goods_thumb", "http://data.example/images/goods" + g.optString("goods_id") + ".png",
					"store_name", storeName, "store_number", storeNumber, "subtotal", Fmt.yuan(price * num),
					"stock", stock.length() == 0 ? JSONObject.NULL : stock));
		}
		JSONArray agency = new JSONArray();
		for (JSONObject a : t.where("agency", "supplier_id", sid)) {
			JSONObject u = t.find("users", "user_id", a.optString("user_id"));
			agency.put(obj("agency_id", a.optString("user_id"), "agency_name", u == null ? "" : u.optString("user_name")));
		}
		return Reply.ok(obj("order", d, "goods_list", lines.length() == 0 ? JSONObject.NULL : lines, "agency", agency));
	}

	private Reply set(JSONObject o, String message, Object... kv) {
		t.update("orders", Tables.eq("order_id", o.optString("order_id")), obj(kv));
		return Reply.envelope("0", message, null);
	}

	/** ?id&info (+ agency_id); POST stock[]{rec_id, store_id} (info 1), {action_user, action_note} (info 2, 3). */
	private Reply update(Req r) {
		JSONObject o = order(r.str("id", ""));
		if (o == null) {
			return Reply.fail("订单不存在");
		}
		String os = o.optString("order_status"), ps = o.optString("pay_status"), ss = o.optString("shipping_status");
		switch (r.str("info", "")) {
			case "6":
				if (!ps.equals("0")) {
					return Reply.fail("已付款订单不能设为无效");
				}
				return set(o, "成功", "order_status", "3");
			case "1": {
				if (!os.equals("0")) {
					return Reply.fail("订单已确认");
				}
				JSONArray goods = o.optJSONArray("goods");
				JSONArray stock = r.array("stock");
				for (int i = 0; i < stock.length(); i++) {
					String rec = stock.optJSONObject(i).optString("rec_id");
					int line = rec.startsWith(o.optString("order_id") + "-") ? (int) Fmt.num(rec.substring(rec.indexOf('-') + 1)) - 1 : -1;
					if (goods == null || line < 0 || line >= goods.length()) {
						return Reply.fail("商品不存在");
					}
					Tables.put(goods.optJSONObject(line), "send_store_id", stock.optJSONObject(i).optString("store_id"));
				}
				return set(o, "成功", "order_status", "1", "goods", goods == null ? new JSONArray() : goods);
			}
			case "2":
			case "3":
				if (os.equals("3") || os.equals("2") || ps.equals("2")) {
					return Reply.fail("订单不能付款");
				}
				if (r.str("action_note", "").trim().length() == 0) {
					return Reply.fail("请填写操作备注");
				}
				return r.str("info", "").equals("2") ? set(o, "成功", "pay_status", "2", "money_paid", o.optString("order_amount"), "pay_note",
						r.str("action_note", ""), "pay_time", Fmt.time(Fmt.now()))
						: set(o, "成功", "pay_status", "1", "pay_note", r.str("action_note", ""));
			case "4":
				if (!os.equals("1") || !ss.equals("0")) {
					return Reply.fail("订单不能配货");
				}
				return set(o, "成功", "shipping_status", "3");
			case "5":
				return set(o, "修改成功", "agency_id", r.str("agency_id", ""));
			default:
				return Reply.fail("不支持的操作");
		}
	}

	/** ?id (order)&info=33; POST {user}: a delivery note (delivery_id, delivery_sn); the order is 发货中. */
	private Reply deliveryNote(Req r) {
		JSONObject o = order(r.str("id", ""));
		if (o == null) {
			return Reply.fail("订单不存在");
		}
		if (o.optString("delivery_id").length() > 0) {
			return Reply.fail("已生成发货单");
		}
		String id = String.valueOf(t.nextId("orders", "delivery_id"));
		return set(o, "成功", "delivery_id", id, "delivery_sn", "FH" + o.optString("order_sn"), "shipping_status", "4");
	}

	/** ?id (delivery_sn)&oid; POST {invoice_no, logistics_call, payment}: shipped. */
	private Reply ship(Req r) {
		JSONObject o = order(r.str("oid", ""));
		if (o == null || !o.optString("delivery_sn").equals(r.str("id", "")) || o.optString("delivery_sn").length() == 0) {
			return Reply.fail("发货单不存在");
		}
		if (r.str("invoice_no", "").trim().length() == 0) {
			return Reply.fail("请填写快递单号");
		}
		return set(o, "成功", "shipping_status", "1", "invoice_no", r.str("invoice_no", ""), "dianhua", r.str("logistics_call", ""),
				"daishou_price", r.str("payment", ""), "shipping_time", Fmt.time(Fmt.now()));
	}

	/** ?order_id&rec_id&goods_number&goods_price: one line changed; goods_amount and order_amount summed again. */
	private Reply changeGoods(Req r) {
		JSONObject o = order(r.str("order_id", ""));
		String rec = r.str("rec_id", "");
		JSONArray goods = o == null ? null : o.optJSONArray("goods");
		int line = o != null && rec.startsWith(o.optString("order_id") + "-") ? (int) Fmt.num(rec.substring(rec.indexOf('-') + 1)) - 1 : -1;
		if (goods == null || line < 0 || line >= goods.length()) {
			return Reply.fail("商品不存在");
		}
		double num = Fmt.num(r.str("goods_number", "0")), price = Fmt.num(r.str("goods_price", "0"));
		if (num <= 0 || price < 0) {
			return Reply.fail("数量或价格不正确");
		}
		Tables.put(goods.optJSONObject(line), "goods_number", String.valueOf((long) num));
		Tables.put(goods.optJSONObject(line), "goods_price", Fmt.money(price));
		double total = 0;
		for (int i = 0; i < goods.length(); i++) {
			total += Fmt.num(goods.optJSONObject(i).optString("goods_number")) * Fmt.num(goods.optJSONObject(i).optString("goods_price"));
		}
		return set(o, "修改成功", "goods", goods, "goods_amount", Fmt.money(total), "order_amount", Fmt.money(total));
	}

	private String shop(Req r) {
		JSONObject u = AccountHandlers.user(t, r);
		String sid = u == null ? "" : u.optString("supplier_id");
		return sid.equals("0") ? "" : sid;
	}

	/** ?uid: {new, best, hot, promote, res_deleted, pass, warn, impass} counts of the shop's goods. */
	private Reply goodsTotal(Req r) {
		String sid = shop(r);
		if (sid.length() == 0) {
			return Reply.fail("您还没有店铺");
		}
		int nw = 0, best = 0, hot = 0, promote = 0, deleted = 0, pass = 0, warn = 0, impass = 0;
		for (JSONObject g : t.where("goods", "supplier_id", sid)) {
			if (g.optString("is_delete", "0").equals("1")) {
				deleted++;
				continue;
			}
			nw += g.optString("is_new").equals("1") ? 1 : 0;
			best += g.optString("is_best").equals("1") ? 1 : 0;
			hot += g.optString("is_hot").equals("1") ? 1 : 0;
			promote += g.optString("is_promote", "0").equals("1") ? 1 : 0;
			String review = g.optString("review_status", "1");
			pass += review.equals("1") ? 1 : 0;
			impass += review.equals("2") ? 1 : 0;
			warn += Fmt.num(g.optString("goods_number")) <= Fmt.num(g.optString("warn_number", "1")) ? 1 : 0;
		}
		return Reply.ok(obj("new", String.valueOf(nw), "best", String.valueOf(best), "hot", String.valueOf(hot), "promote",
				String.valueOf(promote), "res_deleted", String.valueOf(deleted), "pass", String.valueOf(pass), "warn",
				String.valueOf(warn), "impass", String.valueOf(impass)));
	}

	/** ?uid&page&identity=1: {list (or JSON null), pageInfo{pageNo, pageCount}}. */
	private Reply storeOrders(Req r) {
		String sid = shop(r);
		if (sid.length() == 0) {
			return Reply.fail("您还没有店铺");
		}
		List<JSONObject> rows = t.where("orders", "supplier_id", sid);
		CommunityHandlers.newestFirst(rows, "add_time");
		int page = Math.max(1, r.num("page", 1));
		int pages = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : Tables.page(rows, page, PAGE_SIZE)) {
			String status = o.optString("order_status").equals("2") ? "已取消" : o.optString("shipping_status").equals("2") ? "已收货"
					: o.optString("shipping_status").equals("1") ? "已发货" : o.optString("pay_status").equals("2") ? "待发货"
					: o.optString("order_status").equals("1") ? "待付款" : "待确认";
			out.add(obj("user_id", o.optString("user_id"), "order_id", o.optString("order_id"), "order_sn", o.optString("order_sn"),
					"goods_thumb", o.optString("goods_thumb"), "order_time", Fmt.time(o.optString("add_time")), "order_status", status,
					"total_fee", Fmt.money(Fmt.num(o.optString("order_amount"))), "group_buy_status", "0", "is_sponsor", "0",
					"goods_id", o.optJSONArray("goods") == null ? "" : o.optJSONArray("goods").optJSONObject(0).optString("goods_id"),
					"extension_id", "0", "surplus", "0", "format_group_end_date", "", "groupin_num", "0"));
		}
		return Reply.ok(obj("list", Tables.listOrNull(out), "pageInfo", obj("pageNo", String.valueOf(page), "pageCount", String.valueOf(pages))));
	}
}
