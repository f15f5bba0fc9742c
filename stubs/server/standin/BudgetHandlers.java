/*
 * Backend stand-in (test code), project budgets (projectBudget/, p10projectBudget/):
 * - shop.example /Project.html: the budget-type page, one link a row of table budget_types.
 * - saved plans (table plans, shared with OrderFlowHandlers, which serves select_plan/delete_plan): gongchengs and
 *   susuans insert_yusuan_fangan keep the screen's whole budget map in plans.map with the summary
 *   fields of its "list" entry; plan_con gives it back (susuans: the map itself; gongchengs: one row
 *   a goods entry, each carrying the plan's summary fields, as P10projectBudget_All reads them).
 * - get_suggested_price: the goods' suggested price (table goods); insert_yusuan_goods: every goods
 *   entry of the map times screen_number into the user's cart (type ""/"1" empties it first), or the
 *   first goods whose stock is short ({goods_id, goods_name}, not "成功").
 * - the P10 flow (c=gongchengs): get_color, get_mozu_brand, get_mozu_goods, get_paixian, get_xitong,
 *   get_service_goods; the full-colour flow (c=susuans): get_mozu (keeps the screen being budgeted in
 *   table budget_screens, which delete_mozu empties) and get_mozu_brand_new (that screen's size
 *   with the goods lists). The budget goods
 *   are rows of table budget_goods (goods fields plus "budget", their kind), answered by kind and
 *   cat_id; the cart rows they make name these goods ids.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class BudgetHandlers implements Routes {
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.page("shop.example", "/Project.html", this::projectPage);
		for (String c : new String[] { "gongchengs", "susuans" }) {
			s.route(c, "insert_yusuan_fangan", this::savePlan);
			s.route(c, "insert_yusuan_goods", this::planToCart);
			s.route(c, "get_suggested_price", this::suggestedPrice);
			s.route(c, "delete_mozu", this::deleteMozu);
		}
		s.route("gongchengs", "plan_con", this::planRows);
		s.route("susuans", "plan_con", this::planMap);
		s.route("susuans", "get_mozu", this::fullColourSpacings);
		s.route("susuans", "get_mozu_brand_new", this::fullColourBody);
		s.route("susuans", "get_xitong_goods_new", this::fullColourControl);
		s.route("susuans", "get_shebei_goods_new", this::fullColourDevices);
		s.route("susuans", "get_gang_goods_new", this::fullColourInstall);
	}

	// ---- the budget-type page

	private Reply projectPage(Req r) {
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>项目预算</title></head><body><h3>选择预算类型</h3><ul>");
		for (JSONObject row : t.select("budget_types", x -> true)) {
			b.append("<li><a href=\"").append(Html.esc(row.optString("link"))).append("\">").append(Html.esc(row.optString("name")))
					.append("</a><p>").append(Html.esc(row.optString("intro"))).append("</p></li>");
		}
		return Reply.html(b.append("</ul></body></html>").toString());
	}

	// ---- saved plans

	/** The budget map the app posts: {title, list, <category>: {goods, goods_id, num, ...}, user_id, ...}. */
	private Reply savePlan(Req r) throws Exception {
		String uid = r.uid();
		if (uid.length() == 0 || t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		JSONObject list = r.json.optJSONObject("list");
		JSONObject row = list == null ? new JSONObject() : new JSONObject(list.toString());
		String num = "PL" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + String.format("%03d", t.count("plans", x -> true) + 1);
		boolean p10 = "gongchengs".equals(r.c());
		JSONObject title = r.json.optJSONObject("title");
		Tables.put(row, "plan_num", num);
		Tables.put(row, "user_id", uid);
		Tables.put(row, "info", p10 ? "1" : "2");
		Tables.put(row, "img", "http://data.example/images/plan_" + num + ".png");
		Tables.put(row, "explains", (p10 ? "单双色" : "全彩") + (title == null ? "" : "P" + title.optString("point")) + " 显示屏预算方案");
		Tables.put(row, "add_time", Fmt.now());
		// the plan list's columns a budget leaves out: the sizes without edging are the sizes, the rest empty
		for (String f : new String[] { "ptlenght", "ptheight", "ptsize" }) {
			if (!row.has(f + (f.equals("ptsize") ? "_nobbs" : "_nobb"))) {
				Tables.put(row, f + (f.equals("ptsize") ? "_nobbs" : "_nobb"), row.optString(f));
			}
		}
		for (String f : new String[] { "environment", "point", "installtype", "box", "buy_type", "grade", "heights", "ptlenght", "ptheight",
				"ptsize", "allprice", "baobianor", "screenColor", "screenFaceTypeStr" }) {
			if (!row.has(f)) {
				Tables.put(row, f, "");
			}
		}
		JSONObject map = new JSONObject(r.json.toString());
		map.remove("plan_num");
		map.remove("type");
		map.remove("screen_number");
		Tables.put(row, "map", map);
		t.insert("plans", "plan_num", row);
		return Reply.envelope("0", "成功", obj("plan_num", num, "tupian", row.optString("img")));
	}

	private JSONObject plan(Req r) {
		JSONObject p = t.find("plans", "plan_num", r.str("plan_num", ""));
		return p != null && p.optString("user_id").equals(r.uid()) ? p : null;
	}

	/** susuans: the saved projectmap. */
	private Reply planMap(Req r) {
		JSONObject p = plan(r);
		return p == null || p.optJSONObject("map") == null ? Reply.fail("方案不存在") : Reply.ok(p.optJSONObject("map"));
	}

	private static final String[] PLAN_FIELDS = { "screenFaceTypeStr", "environment", "point", "screenColor", "installtype", "box",
			"ptlenght", "ptheight", "ptsize", "mopixelL", "mopixelH", "mopixeAll", "buy_type", "pt_number", "personAndMaterial" };
	private static final String[] GOODS_FIELDS = { "goods", "goods_id", "goods_name", "brand_name", "num", "price", "total",
			"suggested_total", "goods_attr_id" };

	/** gongchengs: a row a goods entry of the saved map, with the plan's summary fields. */
	private Reply planRows(Req r) {
		JSONObject p = plan(r);
		if (p == null || p.optJSONObject("map") == null) {
			return Reply.fail("方案不存在");
		}
		JSONArray rows = new JSONArray();
		for (JSONObject g : goodsEntries(p.optJSONObject("map"))) {
			JSONObject row = new JSONObject();
			for (String f : PLAN_FIELDS) {
				Tables.put(row, f, p.optString(f));
			}
			for (String f : GOODS_FIELDS) {
				Tables.put(row, f, g.optString(f));
			}
			// the material line keeps its own count and amount (fuNum, fuAllP), read back as ptsize and personAndMaterial
			if (g.has("fuNum")) {
				Tables.put(row, "ptsize", g.optString("fuNum"));
				Tables.put(row, "personAndMaterial", g.optString("fuAllP"));
			}
			rows.put(row);
		}
		return Reply.ok(rows);
	}

	/** The entries of a budget map that are goods (a "goods" label other than "no"), arrays opened. */
	static List<JSONObject> goodsEntries(JSONObject map) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		Iterator<String> k = map.keys();
		while (k.hasNext()) {
			Object v = map.opt(k.next());
			if (v instanceof JSONArray) {
				for (int i = 0; i < ((JSONArray) v).length(); i++) {
					addGoods(out, ((JSONArray) v).opt(i));
				}
			} else {
				addGoods(out, v);
			}
		}
		return out;
	}

	private static void addGoods(List<JSONObject> out, Object v) {
		if (v instanceof JSONObject && ((JSONObject) v).has("goods") && !"no".equals(((JSONObject) v).optString("goods"))) {
			out.add((JSONObject) v);
		}
	}

	// ---- prices and the cart

	/** {price:[{goods_name, goods_id, goods_attr_id}]}: [{goods_name, goods_id, price}] from the goods' suggested price. */
	private Reply suggestedPrice(Req r) {
		JSONArray asked = r.array("price");
		JSONArray out = new JSONArray();
		for (int i = 0; i < asked.length(); i++) {
			JSONObject a = asked.optJSONObject(i);
			JSONObject g = a == null ? null : goods(a.optString("goods_id"));
			if (g != null) {
				String price = g.optString("suggested_price");
				out.put(obj("goods_name", a.optString("goods_name"), "goods_id", g.optString("goods_id"), "price",
						price.length() > 0 ? price : g.optString("shop_price")));
			}
		}
		return Reply.ok(out);
	}

	/** A budget goods (table budget_goods), or a shop goods. */
	JSONObject goods(String id) {
		JSONObject g = t.find("budget_goods", "goods_id", id);
		return g != null ? g : t.find("goods", "goods_id", id);
	}

	/** The map's goods times screen_number into the cart, or the first goods short of stock. */
	private Reply planToCart(Req r) {
		String uid = r.uid();
		if (uid.length() == 0 || t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		int units = Math.max(1, r.num("screen_number", 1));
		Map<String, Double> need = new LinkedHashMap<String, Double>();
		Map<String, String> attr = new LinkedHashMap<String, String>();
		for (JSONObject g : goodsEntries(r.json)) {
			String id = g.optString("goods_id");
			if (id.length() == 0 || goods(id) == null) {
				continue;
			}
			double n = Math.ceil(Fmt.num(g.optString("num")) * units);
			need.put(id, (need.containsKey(id) ? need.get(id) : 0) + n);
			attr.put(id, g.optString("goods_attr_id"));
		}
		for (Map.Entry<String, Double> e : need.entrySet()) {
			JSONObject g = goods(e.getKey());
			if (Fmt.num(g.optString("goods_number")) < e.getValue()) {
				return Reply.envelope("1", g.optString("goods_name") + "库存不足", obj("goods_id", g.optString("goods_id"), "goods_name",
						g.optString("goods_name")));
			}
		}
		String type = r.str("type", "");
		if (type.equals("") || type.equals("1")) {
			t.delete("cart", eq("user_id", uid));
		}
		for (Map.Entry<String, Double> e : need.entrySet()) {
			String id = e.getKey();
			List<JSONObject> had = t.select("cart", and(eq("user_id", uid), eq("goods_id", id), eq("goods_attr_id", attr.get(id))));
			long n = Math.round(e.getValue());
			if (had.isEmpty()) {
				t.insert("cart", "rec_id", obj("user_id", uid, "goods_id", id, "goods_number", String.valueOf(n), "goods_attr_id", attr.get(id),
						"goods_attr", "", "is_gift", "0", "parent_id", "0"));
			} else {
				t.update("cart", and(eq("user_id", uid), eq("goods_id", id), eq("goods_attr_id", attr.get(id))),
						obj("goods_number", String.valueOf(Math.round(Fmt.num(had.get(0).optString("goods_number")) + n))));
			}
		}
		return Reply.envelope("0", "成功", null);
	}

	// ---- full colour

	/**
	 * {cat_id, screen_size (the viewing distance, m), ...}: of the category's module spacings (table
	 * budget_goods, kind qc_mozu), the recommended one is the coarsest spacing (mm) not above the
	 * viewing distance (m), the economical one the next coarser, the deluxe one the next finer (each
	 * null when there is none); hh lists every spacing with its viewing range.
	 */
	private Reply fullColourSpacings(Req r) {
		String cat = r.str("cat_id", "");
		java.util.TreeMap<Double, JSONObject> bySpacing = new java.util.TreeMap<Double, JSONObject>();
		for (JSONObject m : t.where("budget_goods", "budget", "qc_mozu")) {
			if (m.optString("cat_id").equals(cat)) {
				bySpacing.put(Fmt.num(m.optString("point_spacing")), m);
			}
		}
		if (bySpacing.isEmpty()) {
			return Reply.fail("暂无相关模组");
		}
		// the screen being budgeted, kept for the later steps until delete_mozu
		t.delete("budget_screens", eq("user_id", r.uid()));
		t.insert("budget_screens", "screen_id", obj("user_id", r.uid(), "cat_id", cat, "width", r.str("width", ""), "height",
				r.str("height", ""), "area", r.str("area", ""), "heights", r.str("heights", ""), "method", r.str("method", "")));
		double distance = Fmt.num(r.str("screen_size", "0"));
		Double best = bySpacing.floorKey(distance);
		if (best == null) {
			best = bySpacing.firstKey();
		}
		Double cheaper = bySpacing.higherKey(best), finer = bySpacing.lowerKey(best);
		JSONArray hh = new JSONArray();
		for (Map.Entry<Double, JSONObject> e : bySpacing.entrySet()) {
			String ps = e.getValue().optString("point_spacing");
			hh.put(obj("point_spacing", ps, "con", "最佳观看距离" + ps + "-" + Fmt.money(e.getKey() * 3) + "米"));
		}
		return Reply.ok(obj("tuijian", spacing(bySpacing.get(best)), "jingji", cheaper == null ? null : spacing(bySpacing.get(cheaper)),
				"haohua", finer == null ? null : spacing(bySpacing.get(finer)), "hh", hh));
	}

	private Object kinds(String kind) {
		return Tables.listOrNull(P10BudgetHandlers.kind(t, kind));
	}

	private JSONObject first(String kind) {
		List<JSONObject> l = P10BudgetHandlers.kind(t, kind);
		return l.isEmpty() ? null : l.get(0);
	}

	/**
	 * ?point_spacing&cat_id&xt_id&grade: the category's modules of that spacing, supplies, boxes
	 * (xiangti) or profiles (xc), fixings, labour and packing; the lists a kind of budget_goods.
	 */
	private Reply fullColourBody(Req r) {
		String cat = r.str("cat_id", ""), space = r.str("point_spacing", "");
		List<JSONObject> mods = new ArrayList<JSONObject>();
		for (JSONObject m : P10BudgetHandlers.kind(t, "qc_mozu")) {
			if (m.optString("cat_id").equals(cat) && Math.abs(Fmt.num(m.optString("point_spacing")) - Fmt.num(space)) < 1e-6) {
				mods.add(m);
			}
		}
		if (mods.isEmpty()) {
			return Reply.fail("暂无相关模组");
		}
		JSONObject screen = t.find("budget_screens", "user_id", r.uid());
		if (screen == null) {
			return Reply.fail("请重新填写屏体尺寸");
		}
		JSONObject labour = obj("rengong", first("rengong"), "fuliao", first("fuliao"), "baozhuangfei", first("baozhuangfei"), "mulonggu",
				first("mulonggu"));
		return Reply.ok(obj("height", screen.optString("height"), "width", screen.optString("width"), "area", screen.optString("area"),
				"list", Tables.array(mods), "dianyuan", kinds("dianyuan"), "dianyuan_xian", kinds("dianyuan_xian"), "pingfang",
				kinds("pingfang"), "magnet", kinds("magnet"), "screw", kinds("screw"), "rengong_fuliao", labour, "zhibaos", kinds("zhibaos"),
				"huxings", kinds("huxings"), "rubber_ring", kinds("rubber_ring"), "fengshan", kinds("fengshan"), "rentxt_accessories", null,
				"xc", kinds("xc"), "xiangti", kinds("qc_xiangti"), "xiangtia", kinds("qc_xiangtia"), "jietou", kinds("jietou"), "gang",
				kinds("gang"), "guaijiao", kinds("guaijiao"), "rengongs", kinds("rengongs"), "zhipi", kinds("zhipi"), "paomo", kinds("paomo")));
	}

	/** Control system: unified, sender and receiver cards (and their alternatives), ribbon cables, the T08 plate, network cables. */
	private Reply fullColourControl(Req r) {
		return Reply.ok(obj("tongyibuka", Tables.array(P10BudgetHandlers.kind(t, "qc_tongyika")), "fasongka", Tables.array(P10BudgetHandlers.kind(t, "qc_fasongka")),
				"jieshouka", Tables.array(P10BudgetHandlers.kind(t, "qc_jieshouka")), "fasongka_y",
				Tables.array(P10BudgetHandlers.kind(t, "qc_fasongka")), "jishouka_y", Tables.array(P10BudgetHandlers.kind(t, "qc_jieshouka")),
				"paixians", Tables.array(P10BudgetHandlers.kind(t, "qc_paixian")), "zhuanjieban_T08", first("qc_t08"), "nettingLine1",
				Tables.array(P10BudgetHandlers.kind(t, "qc_wangxian"))));
	}

	static final String[] DEVICE_KINDS = { "diannao", "shipinchuliqi", "duogongnengka", "gongfang", "yinxiang", "peidiangui", "kongkai",
			"dianyuanxian", "fangleiqi", "wenshidu", "liangdu", "kongtiao", "bofanghe" };

	/** Peripheral devices, a list a kind (budget_goods kind "sb_" + the key), null when none. */
	private Reply fullColourDevices(Req r) {
		JSONObject data = new JSONObject();
		for (String k : DEVICE_KINDS) {
			Tables.put(data, k, kinds("sb_" + k));
		}
		return Reply.ok(data);
	}

	/** Installation (by area tier: power 10/20/30), wiring, steel and auxiliaries (gang), edging (endbar). */
	private Reply fullColourInstall(Req r) {
		return Reply.ok(obj("anzhuang", Tables.array(P10BudgetHandlers.kind(t, "qc_anzhuang")), "buxian",
				Tables.array(P10BudgetHandlers.kind(t, "qc_buxian")), "gang", Tables.array(P10BudgetHandlers.kind(t, "qc_gang")), "endbar",
				Tables.array(P10BudgetHandlers.kind(t, "qc_endbar"))));
	}

	private static JSONObject spacing(JSONObject m) {
		return obj("point_spacing", m.optString("point_spacing"), "length", m.optString("length"));
	}

	/** Drops the screen the user was budgeting (table budget_screens). */
	private Reply deleteMozu(Req r) {
		t.delete("budget_screens", eq("user_id", r.uid()));
		return Reply.ok(null);
	}
}
