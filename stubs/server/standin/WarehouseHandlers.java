/*
 * Backend stand-in (test code), the warehouse (User_libraryManage): the
 * stores a seller keeps (stores), their stock by goods and attribute (stock: firm_offer_num the
 * book count, shiji_num the counted one; status 0 not counted, 1 counted, 2 sent for review with
 * add_time, 3 reviewed with check_time), and the inbound slips (stock_inout: inout_status 0 new,
 * 2 saved, 3 checked; goods [{book_id, number_yingshou due, number_shishou received}]).
 *  - stock store_pandian_add (what is left to count), edit_panku (one count), update_shenhe (a
 *    store's counts sent for review), pandian_shenhezhong (counts under review), store_pandian_summary
 *    (reviewed counts), pandian_shenhezhong_con (the goods of one count);
 *  - stock store_inout_in (inbound slips), store_inout_in_info, store_inout_in_confirm (received
 *    numbers saved), check_insert (the slip checked: the received goods go into the stock).
 *  - stock delivery_list (the notes waiting in the stores), user delivery_order_detail (a delivery note: an order with delivery_id; delivery_status 1
 *    waiting in the store, 0 out), stock stock (the note goes out and the order is shipped: courier, phone and waybill kept,
 *    the goods leave the first store of the supplier holding them).
 * Stores are named by comma-separated ids (storeid / store_id), as the screens send them.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

/**
 * Serves the warehouse screens from the shared tables that register takes from the server, so
 * register must run before any handler is called. Stock rows are picked by comma-separated store
 * ids, grouped per store and goods with one entry per attribute (the counted number falls back to
 * the book count when none is set), and every list is paged ten rows at a time with at least one
 * page. A count moves a row from 0 or 1 to 1, and a submission for a single store moves its rows
 * in 1 to 2, stamped with the first ten characters of the current time, which then groups the
 * under-review and reviewed lists. An inbound slip must be saved (status 2) before it can be
 * checked, and checking adds each received number to the matching stock rows. Shipping out
 * subtracts each ordered quantity from the row that firstStock finds, the row whose attribute
 * matches or else the first row seen, and marks the order as out.
 */
public class WarehouseHandlers implements Routes {
	static final int PAGE = 10;
	private static final String[] COUNT_STATE = {"未盘点", "已盘点", "审核中", "已审核"};
	private static final String[] INOUT_STATE = {"待入库", "入库中", "待审核", "已入库"};
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("stock", "store_pandian_add", this::toCount);
		s.route("stock", "edit_panku", this::count);
		s.route("stock", "update_shenhe", this::sendForReview);
		s.route("stock", "pandian_shenhezhong", r -> counts(r, "2"));
		s.route("stock", "store_pandian_summary", r -> counts(r, "3"));
		s.route("stock", "pandian_shenhezhong_con", this::countGoods);
		s.route("stock", "store_inout_in", this::inbound);
		s.route("stock", "store_inout_in_info", this::inboundInfo);
		s.route("stock", "store_inout_in_confirm", this::inboundSave);
		s.route("stock", "check_insert", this::inboundCheck);
		s.route("user", "delivery_order_detail", this::delivery);
		s.route("stock", "stock", this::shipOut);
		s.route("stock", "delivery_list", this::deliveries);
	}

	private static List<String> ids(String csv) {
		return Arrays.asList(csv == null ? new String[0] : csv.split(","));
	}

	private String storeName(String id) {
		JSONObject s = t.find("stores", "store_id", id);
		return s == null ? "" : s.optString("store_name");
	}

	private static int pages(int n) {
		return Math.max(1, (n + PAGE - 1) / PAGE);
	}

	private List<JSONObject> stockIn(String stores) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		List<String> want = ids(stores);
		for (JSONObject s : t.select("stock", null)) {
			if (want.contains(s.optString("store_id"))) {
				out.add(s);
			}
		}
		return out;
	}

	/** Goods rows (store + goods), each with its attribute rows. */
	private List<JSONObject> byGoods(List<JSONObject> stock) {
		Map<String, JSONObject> rows = new LinkedHashMap<String, JSONObject>();
		for (JSONObject s : stock) {
			String k = s.optString("store_id") + "/" + s.optString("goods_id");
			JSONObject g = rows.get(k);
			if (g == null) {
				g = obj("goods_name", s.optString("goods_name"), "goods_sn", s.optString("goods_sn"), "store_id", s.optString("store_id"),
						"store_name", storeName(s.optString("store_id")), "stock_id", s.optString("stock_id"), "attr_stock", new JSONArray());
				rows.put(k, g);
			}
			int st = (int) Fmt.num(s.optString("status"));
			int counted = (int) Fmt.num(s.optString("shiji_num").length() == 0 ? s.optString("firm_offer_num") : s.optString("shiji_num"));
			g.optJSONArray("attr_stock").put(obj("stock_id", s.optString("stock_id"), "goods_attr_name", s.optString("goods_attr_name"),
					"firm_offer_num", s.optString("firm_offer_num"), "instant_num", String.valueOf(counted),
					"chayi", String.valueOf(counted - (int) Fmt.num(s.optString("firm_offer_num"))), "update_num", s.optString("shiji_num"),
					"status", COUNT_STATE[st], "check_time", s.optString("check_time")));
		}
		return new ArrayList<JSONObject>(rows.values());
	}

	private static Reply rows(List<JSONObject> rows, Req r) {
		return Reply.ok(obj("pageinfo", String.valueOf(pages(rows.size())), "row", Tables.listOrNull(Tables.page(rows, r.num("page", 1), PAGE))));
	}

	private Reply toCount(Req r) {
		List<JSONObject> open = new ArrayList<JSONObject>();
		for (JSONObject s : stockIn(r.str("storeid", ""))) {
			if (s.optString("status").equals("0") || s.optString("status").equals("1")) {
				open.add(s);
			}
		}
		return rows(byGoods(open), r);
	}

	private Reply count(Req r) {
		String n = r.str("shiji_num", "").trim();
		if (!n.matches("\\d+")) {
			return Reply.fail("请输入正确的实盘数量");
		}
		JSONObject s = t.find("stock", "stock_id", r.str("stock_id", ""));
		if (s == null || !(s.optString("status").equals("0") || s.optString("status").equals("1"))) {
			return Reply.fail("该库存不能盘点");
		}
		t.update("stock", eq("stock_id", s.optString("stock_id")), obj("shiji_num", n, "status", "1"));
		return Reply.envelope("0", "修改成功", JSONObject.NULL);
	}

	private Reply sendForReview(Req r) {
		String store = r.str("store_id", "");
		if (store.length() == 0 || store.contains(",")) {
			return Reply.fail("请对单个库房进行提交");
		}
		// the day of the submission: the screens send it back in a query string, unencoded
		String now = Fmt.time(Fmt.now()).substring(0, 10);
		int n = 0;
		for (String id : ids(r.str("stock_id", ""))) {
			n += t.update("stock", and(eq("stock_id", id), eq("store_id", store), eq("status", "1")), obj("status", "2", "add_time", now));
		}
		return n == 0 ? Reply.fail("没有可提交的盘点") : Reply.envelope("0", "提交成功，等待审核", JSONObject.NULL);
	}

	/** One row a store and submission: under review (2) or reviewed (3). */
	private Reply counts(Req r, String status) {
		Map<String, JSONObject> rows = new LinkedHashMap<String, JSONObject>();
		for (JSONObject s : stockIn(r.str("store_id", ""))) {
			if (!s.optString("status").equals(status)) {
				continue;
			}
			String k = s.optString("store_id") + "/" + s.optString("add_time");
			JSONObject c = rows.get(k);
			if (c == null) {
				c = obj("store_id", s.optString("store_id"), "store_name", storeName(s.optString("store_id")), "add_time", s.optString("add_time"),
						"time", s.optString("add_time"), "check_time", s.optString("check_time"), "goods_number", "0");
				rows.put(k, c);
			}
			Tables.put(c, "goods_number", String.valueOf((int) Fmt.num(c.optString("goods_number")) + 1));
		}
		return rows(new ArrayList<JSONObject>(rows.values()), r);
	}

	private Reply countGoods(Req r) {
		String time = r.str("add_time", "");
		List<JSONObject> stock = new ArrayList<JSONObject>();
		for (JSONObject s : stockIn(r.str("store_id", ""))) {
			if (s.optString("add_time").equals(time) && (s.optString("status").equals("2") || s.optString("status").equals("3"))) {
				stock.add(s);
			}
		}
		List<JSONObject> goods = byGoods(stock);
		for (JSONObject g : goods) {
			Tables.put(g, "attr_stock", g.optJSONArray("attr_stock").toString());
		}
		return rows(goods, r);
	}

	// ---- inbound

	private Reply inbound(Req r) {
		List<String> want = ids(r.str("storeid", ""));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject i : t.select("stock_inout", null)) {
			if (want.contains(i.optString("store_id"))) {
				rows.add(obj("rec_id", i.optString("rec_id"), "store_name", storeName(i.optString("store_id")), "inout_sn", i.optString("inout_sn"),
						"add_date", i.optString("add_date"), "inout_status", i.optString("inout_status"),
						"status", INOUT_STATE[(int) Fmt.num(i.optString("inout_status"))]));
			}
		}
		return Reply.ok(obj("pageinfo", obj("pagecount", String.valueOf(pages(rows.size()))),
				"list", Tables.listOrNull(Tables.page(rows, r.num("page", 1), PAGE))));
	}

	private Reply inboundInfo(Req r) {
		JSONObject i = t.find("stock_inout", "rec_id", r.str("rec_id", ""));
		if (i == null) {
			return Reply.fail("入库单不存在");
		}
		JSONObject store = obj("inout_sn", i.optString("inout_sn"), "store_name", storeName(i.optString("store_id")), "order_sn", i.optString("order_sn"),
				"takegoods_man", i.optString("takegoods_man"), "add_date", i.optString("add_date"));
		JSONArray goods = i.optJSONArray("goods");
		return Reply.ok(obj("list", obj("store", store, "goods", goods == null || goods.length() == 0 ? JSONObject.NULL : goods)));
	}

	private Reply inboundSave(Req r) {
		JSONObject i = t.find("stock_inout", "rec_id", r.str("rec_id", ""));
		if (i == null || i.optString("inout_status").equals("3")) {
			return Reply.fail("该入库单不能修改");
		}
		JSONArray changes = r.array("book_ids");
		JSONArray goods = i.optJSONArray("goods");
		for (int k = 0; k < changes.length(); k++) {
			JSONObject c = changes.optJSONObject(k);
			String n = c.optString("num").trim();
			if (!n.matches("\\d+")) {
				return Reply.fail("请输入正确的实收数量");
			}
			for (int g = 0; g < goods.length(); g++) {
				if (goods.optJSONObject(g).optString("book_id").equals(c.optString("book_id"))) {
					Tables.put(goods.optJSONObject(g), "number_shishou", n);
				}
			}
		}
		t.update("stock_inout", eq("rec_id", i.optString("rec_id")), obj("goods", goods, "inout_status", "2"));
		return Reply.envelope("0", "保存成功", JSONObject.NULL);
	}

	/** The slip checked: each received number is added to the store's stock of that goods and attribute. */
	private Reply inboundCheck(Req r) {
		JSONObject i = t.find("stock_inout", "rec_id", r.str("rec_id", ""));
		if (i == null || !i.optString("inout_status").equals("2")) {
			return Reply.fail("请先保存实收数量");
		}
		JSONArray goods = i.optJSONArray("goods");
		for (int g = 0; g < goods.length(); g++) {
			JSONObject b = goods.optJSONObject(g);
			for (JSONObject s : t.select("stock", and(eq("store_id", i.optString("store_id")), eq("goods_sn", b.optString("goods_sn")),
					eq("goods_attr_name", b.optString("attr_value"))))) {
				int n = (int) (Fmt.num(s.optString("firm_offer_num")) + Fmt.num(b.optString("number_shishou")));
				t.update("stock", eq("stock_id", s.optString("stock_id")), obj("firm_offer_num", String.valueOf(n)));
			}
		}
		t.update("stock_inout", eq("rec_id", i.optString("rec_id")), obj("inout_status", r.str("inout_status", "3"), "admin_id", r.str("admin_id", "")));
		return Reply.envelope("0", "审核成功", JSONObject.NULL);
	}

	// ---- outbound

	private Reply delivery(Req r) {
		JSONObject o = t.find("orders", "delivery_id", r.str("id", ""));
		if (o == null) {
			return Reply.fail("发货单不存在");
		}
		JSONObject u = t.find("users", "user_id", o.optString("user_id"));
		JSONObject order = obj("supplier_id", o.optString("supplier_id"), "wuliu", o.optString("wuliu"), "dianhua", o.optString("dianhua"),
				"daishou_price", o.optString("daishou_price", "0.00"), "pay_name", o.optString("pay_name"), "pay_time", o.optString("pay_time"),
				"user_name", u == null ? "" : u.optString("user_name"), "inv_type", "", "inv_payee", "", "inv_content", "",
				"postscript", o.optString("postscript"), "how_oos", "等待所有商品备齐后再发", "pack_name", "", "card_name", "", "card_message", "",
				"to_buyer", "", "goods_amount", o.optString("goods_amount"), "money_paid", o.optString("money_paid", "0.00"),
				"order_amount", o.optString("order_amount"),
				"order_status", o.optString("delivery_status", "1").equals("0") ? "已出库" : "待出库");
		JSONObject note = obj("status", o.optString("delivery_status", "1"), "order_id", o.optString("order_id"), "order_sn", o.optString("order_sn"),
				"add_time", Fmt.time(o.optString("add_time")), "shipping_name", o.optString("shipping_name"), "shipping_time", o.optString("shipping_time"),
				"invoice_no", o.optString("invoice_no"),
				"consignee", o.optString("consignee"), "mobile", o.optString("mobile", o.optString("tel")), "email", o.optString("email"),
				"user_address", o.optString("address"));
		JSONArray goods = new JSONArray();
		JSONArray g = o.optJSONArray("goods");
		for (int i = 0; g != null && i < g.length(); i++) {
			JSONObject x = g.optJSONObject(i);
			JSONObject s = firstStock(o.optString("supplier_id"), x.optString("goods_id"), x.optString("goods_attr"));
			goods.put(obj("goods_name", x.optString("goods_name"), "goods_number", x.optString("goods_number"), "goods_attr", x.optString("goods_attr"),
					"goods_sn", s == null ? "" : s.optString("goods_sn"), "store_name", s == null ? "" : storeName(s.optString("store_id"))));
		}
		return Reply.ok(obj("order", order, "delivery_order", note, "goods_list", goods));
	}

	/** The delivery notes waiting in the given stores (the notes of the stores' suppliers). */
	private Reply deliveries(Req r) {
		java.util.Set<String> suppliers = new java.util.HashSet<String>();
		for (String id : ids(r.str("storeid", ""))) {
			JSONObject st = t.find("stores", "store_id", id);
			if (st != null) {
				suppliers.add(st.optString("supplier_id"));
			}
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : t.select("orders", null)) {
			if (suppliers.contains(o.optString("supplier_id")) && o.optString("delivery_id").length() > 0 && o.optString("delivery_status", "1").equals("1")) {
				rows.add(obj("action_user", o.optString("order_user"), "delivery_sn", o.optString("delivery_sn"), "order_sn", o.optString("order_sn"),
						"order_id", o.optString("order_id"), "delivery_id", o.optString("delivery_id"), "add_time", Fmt.time(o.optString("add_time")),
						"consignee", o.optString("consignee")));
			}
		}
		return Reply.ok(obj("pageinfo", obj("pagecount", String.valueOf(pages(rows.size()))),
				"list", Tables.listOrNull(Tables.page(rows, r.num("page", 1), PAGE))));
	}

	/** The first stock row of the supplier's stores for the goods (and attribute, when one matches). */
	private JSONObject firstStock(String supplier, String goodsId, String attr) {
		JSONObject any = null;
		for (JSONObject st : t.where("stores", "supplier_id", supplier)) {
			for (JSONObject s : t.select("stock", and(eq("store_id", st.optString("store_id")), eq("goods_id", goodsId)))) {
				if (s.optString("goods_attr_name").equals(attr)) {
					return s;
				}
				any = any == null ? s : any;
			}
		}
		return any;
	}

	private Reply shipOut(Req r) {
		JSONObject o = t.find("orders", "delivery_id", r.str("delivery_id", ""));
		if (o == null) {
			return Reply.fail("发货单不存在");
		}
		if (o.optString("delivery_status", "1").equals("0")) {
			return Reply.fail("该发货单已出库");
		}
		if (r.str("invoice_no", "").trim().length() == 0) {
			return Reply.fail("请填写运单号");
		}
		JSONArray g = o.optJSONArray("goods");
		for (int i = 0; g != null && i < g.length(); i++) {
			JSONObject x = g.optJSONObject(i);
			JSONObject s = firstStock(o.optString("supplier_id"), x.optString("goods_id"), x.optString("goods_attr"));
			if (s != null) {
				int n = (int) (Fmt.num(s.optString("firm_offer_num")) - Fmt.num(x.optString("goods_number")));
				t.update("stock", eq("stock_id", s.optString("stock_id")), obj("firm_offer_num", String.valueOf(n)));
			}
		}
		t.update("orders", eq("order_id", o.optString("order_id")), obj("delivery_status", "0", "shipping_status", "1", "invoice_no", r.str("invoice_no", ""),
				"wuliu", r.str("wuliu", ""), "dianhua", r.str("dianhua", ""), "daishou_price", r.str("daishou_price", ""),
				"shipping_time", Fmt.time(Fmt.now()), "admin_id", r.str("admin_id", "")));
		return Reply.envelope("0", "出库成功", JSONObject.NULL);
	}
}
