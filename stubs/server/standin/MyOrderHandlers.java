/*
 * Backend stand-in (test code), my account: the buyer's own orders (user order_list,
 * order_detail, order_handle), after-sales (shouhou apply_return, back_order_list,
 * back_order_detail, back_shipping, cancel_back_order) and the parcel tracking the app reads
 * from other hosts: http://data.example/logistics_list.txt (courier "code/name" list, table
 * couriers) and http://api.yicha138.com/api?com&nu (table shipments). Orders are the shared
 * table orders (ECShop codes: order_status 0 unconfirmed 1 confirmed 2 cancelled 3 invalid
 * 4 returning; pay_status 0 unpaid 2 paid; shipping_status 0 unshipped 1 shipped 2 received
 * 3 picking 5 shipping); the buyer's screens get them as text. After-sales: table back_orders.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class MyOrderHandlers implements Routes {
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("user", "order_list", this::orderList);
		s.route("user", "order_detail", this::orderDetail);
		s.route("user", "order_handle", this::orderHandle);
		s.route("shouhou", "apply_return", this::applyReturn);
		s.route("shouhou", "back_order_list", this::backList);
		s.route("shouhou", "back_order_detail", this::backDetail);
		s.route("shouhou", "back_shipping", this::backShipping);
		s.route("shouhou", "cancel_back_order", this::backCancel);
		s.page("data.example", "/logistics_list.txt", this::couriers);
		s.page("api.yicha138.com", "/api", this::tracking);
	}

	static String orderStatus(JSONObject o) {
		switch (o.optString("order_status")) {
			case "1": return "已确认";
			case "2": return "已取消";
			case "3": return "无效";
			case "4": return "退货处理中";
			case "5": return "已分单";
			default: return "未确认";
		}
	}

	static String payStatus(JSONObject o) {
		switch (o.optString("pay_status")) {
			case "1": return "付款中";
			case "2": return "已付款";
			default: return "未付款";
		}
	}

	static String shippingStatus(JSONObject o) {
		switch (o.optString("shipping_status")) {
			case "1": return "已发货";
			case "2": return "收货确认";
			case "3": return "配货中";
			case "5": return "发货中";
			default: return "未发货";
		}
	}

	/** What the buyer may do: 1 cancel, 2 delete, 3 confirm receipt, 5 received, 0 nothing. */
	static String handler(JSONObject o) {
		String os = o.optString("order_status"), ps = o.optString("pay_status"), ss = o.optString("shipping_status");
		if (os.equals("2") || os.equals("3")) {
			return "2";
		}
		if (ss.equals("1")) {
			return "3";
		}
		if (ss.equals("2")) {
			return "5";
		}
		if (ps.equals("0") && ss.equals("0") && (os.equals("0") || os.equals("1"))) {
			return "1";
		}
		return "0";
	}

	private JSONObject ownOrder(Req r) {
		JSONObject o = t.find("orders", "order_id", r.str("oid", ""));
		return o == null || !o.optString("user_id").equals(r.uid()) ? null : o;
	}

	// ---- C9 orders

	private static final int ORDER_PAGE = 10;

	static boolean ofType(JSONObject o, String type) {
		String os = o.optString("order_status"), ps = o.optString("pay_status"), ss = o.optString("shipping_status");
		switch (type) {
			case "nopay":
				return ps.equals("0") && (os.equals("0") || os.equals("1"));
			case "to_received":
				return ss.equals("1");
			default:
				return true;
		}
	}

	/** ?uid&type=nopay|to_received|all&page: {list, pageInfo{pageNo, pageCount}}; list null when none. */
	private Reply orderList(Req r) {
		String type = r.str("type", "all");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : MyAccountHandlers.newest(t.where("orders", "user_id", r.uid()), "add_time")) {
			if (ofType(o, type)) {
				rows.add(o);
			}
		}
		int page = Math.max(1, r.num("page", 1));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : Tables.page(rows, page, ORDER_PAGE)) {
			out.add(obj("order_id", o.optString("order_id"), "order_sn", o.optString("order_sn"), "goods_thumb", o.optString("goods_thumb"),
					"order_time", Fmt.time(o.optString("add_time")),
					"order_status", orderStatus(o) + "," + payStatus(o) + "," + shippingStatus(o),
					"total_fee", Fmt.yuan(Fmt.num(o.optString("order_amount"))),
					"surplus", o.optString("surplus", ""), "format_group_end_date", o.has("group_end_time")
							? Fmt.time(o.optString("group_end_time")) : JSONObject.NULL));
		}
		return Reply.ok(obj("list", Tables.listOrNull(out),
				"pageInfo", obj("pageNo", String.valueOf(page), "pageCount", String.valueOf(MyAccountHandlers.pages(rows.size(), ORDER_PAGE)))));
	}

	static String payName(String payId) {
		switch (payId) {
			case "3": return "支付宝";
			case "8": return "微信支付";
			case "9": return "定金+物流代收";
			case "11": return "中原银行";
			case "12": return "定金支付";
			default: return "银行汇款";
		}
	}

	/** ?uid&oid: {order{...}, goods_list}. */
	private Reply orderDetail(Req r) {
		JSONObject o = ownOrder(r);
		if (o == null) {
			return Reply.fail("订单不存在");
		}
		double amount = Fmt.num(o.optString("order_amount"));
		double paid = o.optString("pay_status").equals("2") ? amount : 0;
		String payId = o.optString("pay_id", "3");
		String confirm = o.optString("confirm_time", "");
		// the ZhongYuan payment's signed text, as checkout's done_two makes it
		String plain = OrderFlowHandlers.plain(o.optString("order_sn"), amount - paid);
		JSONObject order = obj("order_id", o.optString("order_id"), "order_sn", o.optString("order_sn"),
				"order_status", orderStatus(o), "pay_status", payStatus(o), "shipping_status", shippingStatus(o),
				"handler", handler(o), "pay_id", payId, "pay_name", payName(payId),
				"formated_goods_amount", Fmt.yuan(Fmt.num(o.optString("goods_amount"))), "formated_money_paid", Fmt.yuan(paid),
				"formated_order_amount", Fmt.yuan(amount - paid), "order_amount", Fmt.money(amount - paid),
				"money_paid", Fmt.money(paid), "bonus", Fmt.money(Fmt.num(o.optString("bonus"))), "discount", Fmt.money(Fmt.num(o.optString("discount"))),
				"deposit", Fmt.money(Fmt.num(o.optString("deposit"))), "shipping_fee", Fmt.money(Fmt.num(o.optString("shipping_fee"))),
				"insure_fee", "0.00", "pay_fee", "0.00", "pack_fee", "0.00", "card_fee", "0.00",
				"formated_add_time", Fmt.time(o.optString("add_time")), "consignee", o.optString("consignee"), "mobile", o.optString("tel"),
				"invoice_no", o.optString("invoice_no"), "shipping_name", o.optString("shipping_name"),
				"dianhua", o.optString("dianhua"), "wuliu", o.optString("wuliu"),
				"how_oos", "等待所有商品备齐后再发", "postscript", o.optString("postscript"), "to_buyer", o.optString("to_buyer"),
				"parent_user", o.optString("parent_user"), "zhibao", o.optString("zhibao", "一年质保"),
				// after-sales deadline: 7 days after receipt, unix seconds ("" before receipt)
				"confirm_time_stamp_leven", confirm.length() == 0 ? "" : String.valueOf((long) Fmt.num(confirm) + 7 * 86400),
				"Plain", plain, "Signature", OrderFlowHandlers.sha256(plain));
		JSONArray goods = new JSONArray();
		JSONArray items = o.optJSONArray("goods");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject it = items.optJSONObject(i);
			JSONObject g = t.find("goods", "goods_id", it.optString("goods_id"));
			JSONObject b = g == null ? null : t.find("brands", "brand_id", g.optString("brand_id"));
			double price = Fmt.num(it.optString("goods_price"));
			goods.put(obj("goods_id", it.optString("goods_id"), "goods_name", it.optString("goods_name"),
					"goods_number", it.optString("goods_number"), "goods_thumb", g == null ? "" : g.optString("goods_thumb"),
					"goods_price", Fmt.yuan(price), "subtotal", Fmt.yuan(price * Fmt.num(it.optString("goods_number"))),
					"brand_name", b == null ? "" : b.optString("brand_name"), "field_id", "", "shifu_id", "0",
					"customization_goods", it.optString("customization_goods", "0")));
		}
		return Reply.ok(obj("order", order, "goods_list", goods.length() == 0 ? JSONObject.NULL : goods));
	}

	/** POST ?uid&oid&type=cancel|del|confirm {cancel_reason}. */
	private Reply orderHandle(Req r) {
		JSONObject o = ownOrder(r);
		if (o == null) {
			return Reply.fail("订单不存在");
		}
		String h = handler(o), id = o.optString("order_id");
		switch (r.str("type", "")) {
			case "cancel":
				if (!h.equals("1")) {
					return Reply.fail("该订单不能取消");
				}
				t.update("orders", eq("order_id", id), obj("order_status", "2", "cancel_reason", r.str("cancel_reason", "")));
				return Reply.envelope("0", "订单已取消", null);
			case "del":
				if (!h.equals("2")) {
					return Reply.fail("只能删除已取消的订单");
				}
				t.delete("orders", eq("order_id", id));
				return Reply.envelope("0", "订单已删除", null);
			case "confirm":
				if (!h.equals("3")) {
					return Reply.fail("订单未发货，不能确认收货");
				}
				t.update("orders", eq("order_id", id), obj("shipping_status", "2", "confirm_time", Fmt.now()));
				return Reply.envelope("0", "已确认收货", null);
			default:
				return Reply.fail("操作类型不正确");
		}
	}

	// ---- C10 after-sales

	static final String[] BACK_TYPES = {"", "维修", "退货", "仅退款", "退货退款", "换货", "补货"};
	static final String[] BACK_STATUS = {"待审核", "通过申请", "买家已发货", "已完成", "已拒绝", "取消申请"};

	static String backType(JSONObject b) {
		int i = (int) Fmt.num(b.optString("back_type"));
		return i > 0 && i < BACK_TYPES.length ? BACK_TYPES[i] : "";
	}

	static String backStatus(JSONObject b) {
		int i = (int) Fmt.num(b.optString("status_back"));
		return i >= 0 && i < BACK_STATUS.length ? BACK_STATUS[i] : "";
	}

	/**
	 * POST {uid, oid, gid{goods_id: number}, back_type 1-6, back_pay, *_reason, weixiu_shuoming, credentials (comma-separated
	 * image URLs), info}: one after-sales request; the order turns "退货处理中".
	 */
	private Reply applyReturn(Req r) throws Exception {
		JSONObject o = ownOrder(r);
		if (o == null) {
			return Reply.fail("订单不存在");
		}
		int type = r.num("back_type", 0);
		if (type < 1 || type >= BACK_TYPES.length) {
			return Reply.fail("请选择售后类型");
		}
		if (t.count("back_orders", and(eq("order_id", o.optString("order_id")), eq("status_back", "0"))) > 0) {
			return Reply.fail("该订单已有待审核的售后申请");
		}
		Object g = r.json.opt("gid");
		JSONObject gid = g instanceof JSONObject ? (JSONObject) g : new JSONObject(r.str("gid", "{}"));
		JSONArray goods = new JSONArray();
		JSONArray items = o.optJSONArray("goods");
		for (Iterator<String> k = gid.keys(); k.hasNext(); ) {
			String goodsId = k.next();
			int n = (int) Fmt.num(gid.optString(goodsId));
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject it = items.optJSONObject(i);
				if (it.optString("goods_id").equals(goodsId)) {
					if (n < 1 || n > Fmt.num(it.optString("goods_number"))) {
						return Reply.fail("售后数量不正确");
					}
					goods.put(obj("goods_id", goodsId, "goods_name", it.optString("goods_name"), "goods_number", String.valueOf(n),
							"goods_price", it.optString("goods_price")));
				}
			}
		}
		if (goods.length() == 0) {
			return Reply.fail("请选择售后商品");
		}
		String reason = r.str("content", "");
		double refund = 0;
		for (int i = 0; i < goods.length(); i++) {
			refund += Fmt.num(goods.getJSONObject(i).optString("goods_price")) * Fmt.num(goods.getJSONObject(i).optString("goods_number"));
		}
		JSONArray pics = new JSONArray();
		for (String c : r.str("credentials", "").split(",")) {
			if (c.trim().length() > 0) {
				pics.put(c.trim());
			}
		}
		long id = t.nextId("back_orders", "back_id");
		t.insert("back_orders", "back_id", obj("back_id", String.valueOf(id), "return_sn", "SH" + o.optString("order_sn") + id,
				"order_id", o.optString("order_id"), "user_id", r.uid(), "goods", goods, "back_type", String.valueOf(type),
				"back_pay", r.str("back_pay", ""), "reason", reason, "weixiu_shuoming", r.str("weixiu_shuoming", ""),
				"credentials", pics, "refund_money", Fmt.money(type == 3 || type == 4 ? refund : 0), "status_back", "0",
				"add_time", Fmt.now(), "invoice_no", "", "shipping_name", "", "order_status_before", o.optString("order_status")));
		t.update("orders", eq("order_id", o.optString("order_id")), obj("order_status", "4"));
		return Reply.envelope("0", "售后申请已提交，请等待审核", null);
	}

	private JSONObject listRow(JSONObject b) {
		JSONObject o = t.find("orders", "order_id", b.optString("order_id"));
		JSONObject first = b.optJSONArray("goods") == null ? new JSONObject() : b.optJSONArray("goods").optJSONObject(0);
		JSONObject g = t.find("goods", "goods_id", first.optString("goods_id"));
		return obj("back_id", b.optString("back_id"), "return_sn", b.optString("return_sn"), "order_id", b.optString("order_id"),
				"order_sn", o == null ? "" : o.optString("order_sn"), "goods_id", first.optString("goods_id"),
				"goods_name", first.optString("goods_name"), "goods_number", first.optString("goods_number"),
				"goods_thumb", g == null ? "null" : g.optString("goods_thumb"), "return_content", b.optString("reason"),
				"status_back", backStatus(b), "add_time", Fmt.time(b.optString("add_time")), "back_type", backType(b),
				"invoice_no", b.optString("invoice_no"), "shipping_status", o == null ? "" : o.optString("shipping_status"));
	}

	/** ?uid&identity: data = the user's after-sales requests, newest first, or null. */
	private Reply backList(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject b : MyAccountHandlers.newest(t.where("back_orders", "user_id", r.uid()), "add_time")) {
			out.add(listRow(b));
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** ?uid&back_id&identity: {order_detail, shouhou}. */
	private Reply backDetail(Req r) {
		JSONObject b = t.find("back_orders", "back_id", r.str("back_id", ""));
		if (b == null || !b.optString("user_id").equals(r.uid())) {
			return Reply.fail("售后单不存在");
		}
		JSONObject o = t.find("orders", "order_id", b.optString("order_id"));
		JSONArray goods = new JSONArray();
		JSONArray items = b.optJSONArray("goods");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject it = items.optJSONObject(i);
			JSONObject g = t.find("goods", "goods_id", it.optString("goods_id"));
			goods.put(obj("goods_id", it.optString("goods_id"), "goods_name", it.optString("goods_name"), "goods_number", it.optString("goods_number"),
					"goods_thumb", g == null ? "" : g.optString("goods_thumb"), "shop_price", Fmt.yuan(Fmt.num(it.optString("goods_price")))));
		}
		JSONObject s = o == null ? null : t.find("suppliers", "supplier_id", o.optString("supplier_id"));
		JSONObject shouhou = obj("add_time", Fmt.time(b.optString("add_time")), "service_sn", b.optString("return_sn"),
				"apply_status", backType(b), "refund_money_1", Fmt.yuan(Fmt.num(b.optString("refund_money"))), "status", backStatus(b),
				"buhuo_reason", b.optString("reason"), "weixiu_shuoming", b.optString("weixiu_shuoming"), "back_pay", b.optString("back_pay"),
				"credentials", b.optJSONArray("credentials") == null ? new JSONArray() : b.optJSONArray("credentials"),
				"company_address", s == null ? "" : s.optString("supplier_name") + " " + s.optString("phone"),
				"shipping_name", b.optString("shipping_name"), "invoice_no", b.optString("invoice_no"),
				"logistics_call", s == null ? "" : s.optString("phone"), "shipping_status", o == null ? "" : o.optString("shipping_status"));
		return Reply.ok(obj("order_detail", goods, "shouhou", shouhou));
	}

	/** POST {uid, back_id, shipping_name, invoice_no}: the goods sent back, once the request was accepted. */
	private Reply backShipping(Req r) {
		JSONObject b = t.find("back_orders", "back_id", r.str("back_id", ""));
		if (b == null || !b.optString("user_id").equals(r.uid())) {
			return Reply.fail("售后单不存在");
		}
		if (!b.optString("status_back").equals("1")) {
			return Reply.fail("售后申请未通过审核，不能填写物流");
		}
		if (r.str("shipping_name", "").trim().length() == 0 || r.str("invoice_no", "").trim().length() == 0) {
			return Reply.fail("请填写物流公司和物流单号");
		}
		t.update("back_orders", eq("back_id", b.optString("back_id")), obj("shipping_name", r.str("shipping_name", "").trim(),
				"invoice_no", r.str("invoice_no", "").trim(), "status_back", "2"));
		return Reply.ok(null);
	}

	/** ?back_id: cancels a request not yet finished, refused or cancelled; the order gets its status back. */
	private Reply backCancel(Req r) {
		JSONObject b = t.find("back_orders", "back_id", r.str("back_id", ""));
		if (b == null) {
			return Reply.fail("售后单不存在");
		}
		String st = b.optString("status_back");
		if (st.equals("3") || st.equals("4") || st.equals("5")) {
			return Reply.fail("该售后申请" + backStatus(b) + "，不能取消");
		}
		t.update("back_orders", eq("back_id", b.optString("back_id")), obj("status_back", "5"));
		t.update("orders", and(eq("order_id", b.optString("order_id")), eq("order_status", "4")),
				obj("order_status", b.optString("order_status_before", "1")));
		return Reply.ok(null);
	}

	// ---- parcel tracking (other hosts)

	/** The courier list: "code/name" entries separated by commas. */
	private Reply couriers(Req r) {
		StringBuilder b = new StringBuilder();
		for (JSONObject c : t.select("couriers", null)) {
			if (b.length() > 0) {
				b.append(",\n");
			}
			b.append(c.optString("code")).append('/').append(c.optString("name"));
		}
		return new Reply(200, "text/plain; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** ?id&com&nu&order=desc: {message "ok", company, state, data[{time, context}]}, or a message. */
	private Reply tracking(Req r) {
		JSONObject c = t.find("couriers", "code", r.str("com", ""));
		List<JSONObject> s = t.select("shipments", and(eq("com", r.str("com", "")), eq("nu", r.str("nu", ""))));
		JSONObject o = new JSONObject();
		if (c == null || s.isEmpty()) {
			return Reply.json(obj("message", "单号不存在", "status", "0"));
		}
		JSONObject ship = s.get(0);
		JSONArray events = ship.optJSONArray("events") == null ? new JSONArray() : ship.optJSONArray("events");
		JSONArray data = new JSONArray();
		boolean desc = r.str("order", "desc").equals("desc");
		for (int i = 0; i < events.length(); i++) {
			JSONObject e = events.optJSONObject(desc ? events.length() - 1 - i : i);
			data.put(obj("time", Fmt.time(e.optString("time")), "context", e.optString("context")));
		}
		Tables.put(o, "message", "ok");
		Tables.put(o, "company", c.optString("name"));
		Tables.put(o, "state", ship.optString("state"));
		Tables.put(o, "data", data);
		return Reply.json(o);
	}
}
