/*
 * Backend stand-in (test code), browsing (home, categories, goods detail, agents,
 * stores, info pages): flow add_to_carts (quick add), add_to_cart, add_package_to_cart; category
 * index_two (goods list with filters and pages), param (brands of a category); goods goods
 * (detail, and info=1 its HTML page), piclist, promotion, properties, price, collect, addcollect,
 * packagegoods, related; user agent_set, apply_goods; store store_lists, search_stores, new_index,
 * get_store_category, category_index, subcate, categoods; index newsinfo; user get_coupon; the
 * article pages of the mobile site (article art_list) and its topic pages (topic). The home page's new-order poll (user
 * supplier_order_new) is the core's (AccountHandlers).
 * Tables of its own: packages, promotions, volume_prices, coupon_types, topics, agent_apply, agent_terms; it also writes
 * collect_goods (favourites, as the user centre lists them), bonus (claimed coupons, as the user centre lists them) and cart.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class BrowseHandlers implements Routes {
	/** Goods per page of the goods lists (category index_two, store categoods). */
	static final int PAGE = 10;
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("flow", "add_to_carts", this::addToCarts);
		s.route("flow", "add_to_cart", this::addToCart);
		s.route("flow", "add_package_to_cart", this::addPackage);
		s.route("category", "index_two", this::goodsList);
		s.route("category", "param", this::brandsOfCategory);
		s.route("goods", "goods", this::goods);
		s.route("goods", "piclist", this::piclist);
		s.route("goods", "promotion", this::promotion);
		s.route("goods", "properties", this::properties);
		s.route("goods", "price", this::price);
		s.route("goods", "collect", this::collect);
		s.route("goods", "addcollect", this::addcollect);
		s.route("goods", "packagegoods", this::packages);
		s.route("goods", "related", this::related);
		s.route("user", "agent_set", this::agentSet);
		s.route("user", "apply_goods", this::applyGoods);
		s.route("store", "store_lists", r -> stores(r, ""));
		s.route("store", "search_stores", r -> stores(r, r.str("info", "")));
		s.route("store", "new_index", this::storeIndex);
		s.route("store", "get_store_category", this::storeCategories);
		s.route("store", "category_index", this::storeCategoryIndex);
		s.route("store", "subcate", this::storeSubcate);
		s.route("store", "categoods", this::storeGoods);
		s.route("index", "newsinfo", this::newsinfo);
		s.route("user", "get_coupon", this::getCoupon);
		s.route("article", "art_list", this::articleList);
		s.route("topic", "", this::topic);
	}

	// ---- cart

	private static String ids(JSONArray spec) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; spec != null && i < spec.length(); i++) {
			String v = spec.optString(i, "");
			if (v.length() > 0 && !v.equals("null")) {
				out.add(v);
			}
		}
		Collections.sort(out);
		return String.join(",", out);
	}

	/** "封装:SMD1515 " for the chosen value ids. */
	private String attrText(String attrIds) {
		StringBuilder b = new StringBuilder();
		for (String id : attrIds.split(",")) {
			JSONObject a = id.length() == 0 ? null : t.find("goods_attr", "goods_attr_id", id);
			if (a != null) {
				b.append(a.optString("attr_name")).append(':').append(a.optString("attr_value")).append(' ');
			}
		}
		return b.toString();
	}

	/** Why the user may not buy the goods, or null: price protection without an agency. */
	private String refusal(JSONObject g, String uid) {
		JSONObject ag = Goods.agency(t, g, uid);
		if (g.optString("is_on_price", "1").equals("0") && ag.optString("isagency").equals("0")
				&& ag.optString("isverifystatus").equals("0")) {
			return "暂未通过审核代理，不能购买";
		}
		return null;
	}

	/** Sets (quick) or adds the number of the goods with these specifications in the user's cart. */
	private String putInCart(String uid, JSONObject g, String attrIds, int number, boolean set) {
		String gid = g.optString("goods_id");
		Tables.Where row = and(eq("user_id", uid), eq("goods_id", gid), eq("goods_attr_id", attrIds));
		List<JSONObject> have = t.select("cart", row);
		int now = have.isEmpty() ? 0 : (int) Fmt.num(have.get(0).optString("goods_number"));
		int want = set ? number : now + number;
		if (want > Fmt.num(g.optString("goods_number"))) {
			return "库存不足";
		}
		if (want <= 0) {
			t.delete("cart", row);
		} else if (have.isEmpty()) {
			t.insert("cart", "rec_id", obj("user_id", uid, "goods_id", gid, "goods_number", String.valueOf(want),
					"goods_attr_id", attrIds, "goods_attr", attrText(attrIds), "is_gift", "0", "parent_id", "0"));
		} else {
			t.update("cart", row, obj("goods_number", String.valueOf(want)));
		}
		return null;
	}

	/** POST {quick, uid, parent, identity, goods[{spec, goods_id, number}]}: each number is the new quantity in the cart (0 removes). */
	private Reply addToCarts(Req r) {
		String uid = r.uid();
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		JSONArray goods = r.array("goods");
		for (int i = 0; i < goods.length(); i++) {
			JSONObject e = goods.optJSONObject(i);
			JSONObject g = e == null ? null : t.find("goods", "goods_id", e.optString("goods_id"));
			if (g == null) {
				return Reply.fail("商品不存在");
			}
			String why = refusal(g, uid);
			if (why == null) {
				why = putInCart(uid, g, ids(e.optJSONArray("spec")), (int) Fmt.num(e.optString("number")), true);
			}
			if (why != null) {
				return Reply.fail(g.optString("goods_name") + why);
			}
		}
		return Reply.ok(obj("cart_num", String.valueOf(cartCount(uid))));
	}

	private int cartCount(String uid) {
		int n = 0;
		for (JSONObject c : t.where("cart", "user_id", uid)) {
			n += (int) Fmt.num(c.optString("goods_number"));
		}
		return n;
	}

	/** POST {uid, quick, spec[], goods_id, number, parent, identity}: adds the number to the cart. */
	private Reply addToCart(Req r) {
		String uid = r.uid();
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		JSONObject g = t.find("goods", "goods_id", r.str("goods_id", ""));
		if (g == null || !g.optString("is_on_sale").equals("1")) {
			return Reply.fail("商品不存在或已下架");
		}
		int number = r.num("number", 0);
		int min = Math.max(1, (int) Fmt.num(g.optString("supplier_num", "1")));
		if (number < min) {
			return Reply.fail("最低起购量：" + min + "件");
		}
		String why = refusal(g, uid);
		if (why == null) {
			why = putInCart(uid, g, ids(r.array("spec")), number, false);
		}
		return why == null ? Reply.ok(obj("cart_num", String.valueOf(cartCount(uid)))) : Reply.fail(why);
	}

	/** POST {uid, package_id, number}: each goods of the package, times number, into the cart. */
	private Reply addPackage(Req r) {
		String uid = r.uid();
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		JSONObject p = t.find("packages", "act_id", r.str("package_id", ""));
		if (p == null) {
			return Reply.fail("礼包不存在");
		}
		int n = Math.max(1, r.num("number", 1));
		JSONArray items = p.optJSONArray("goods_list");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject it = items.optJSONObject(i);
			JSONObject g = t.find("goods", "goods_id", it.optString("goods_id"));
			String why = g == null ? "商品不存在" : putInCart(uid, g, "", n * (int) Fmt.num(it.optString("goods_number")), false);
			if (why != null) {
				return Reply.fail(why);
			}
		}
		return Reply.ok(obj("cart_num", String.valueOf(cartCount(uid))));
	}

	// ---- B3 categories and goods lists

	/** Whether the category is the given one or lies under it. */
	private boolean under(String catId, String top) {
		for (int i = 0; i < 5 && catId.length() > 0 && !catId.equals("0"); i++) {
			if (catId.equals(top)) {
				return true;
			}
			JSONObject c = t.find("categories", "cat_id", catId);
			catId = c == null ? "" : c.optString("parent_id");
		}
		return false;
	}

	private int sales(String goodsId) {
		int n = 0;
		for (JSONObject o : t.select("orders", null)) {
			JSONArray gs = o.optJSONArray("goods");
			for (int i = 0; gs != null && i < gs.length(); i++) {
				if (gs.optJSONObject(i).optString("goods_id").equals(goodsId)) {
					n += (int) Fmt.num(gs.optJSONObject(i).optString("goods_number"));
				}
			}
		}
		return n;
	}

	/** A goods row of the category and store lists. */
	private JSONObject listRow(JSONObject g, String uid) {
		JSONObject o = Goods.listItem(t, g, uid);
		Tables.put(o, "name", g.optString("goods_name"));
		Tables.put(o, "goods_img", g.optString("goods_img"));
		Tables.put(o, "yh", o.optString("favourable"));
		Tables.put(o, "sales_count", String.valueOf(sales(g.optString("goods_id"))));
		return o;
	}

	/** The goods on sale that pass the filters, sorted as asked. */
	private List<JSONObject> filtered(Req r, String catId, String supplierId) {
		String brand = r.str("brand", "");
		String keywords = r.str("keywords", "").trim();
		double min = Fmt.num(r.str("price_min", "0")), max = Fmt.num(r.str("price_max", "0"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject g : Goods.onSale(t)) {
			if (catId.length() > 0 && !catId.equals("0") && !under(g.optString("cat_id"), catId)) {
				continue;
			}
			if (supplierId.length() > 0 && !g.optString("supplier_id").equals(supplierId)) {
				continue;
			}
			if (brand.length() > 0 && !brand.equals("0") && !g.optString("brand_id").equals(brand)) {
				continue;
			}
			if (keywords.length() > 0 && !g.optString("goods_name").contains(keywords)) {
				continue;
			}
			double p = Goods.price(g);
			if ((min > 0 && p < min) || (max > 0 && p > max)) {
				continue;
			}
			rows.add(g);
		}
		final String sort = r.str("sort", "");
		final boolean asc = r.str("order", "").equalsIgnoreCase("ASC");
		if (sort.equals("shop_price") || sort.equals("sales_volume")) {
			Collections.sort(rows, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					double x = sort.equals("shop_price") ? Goods.price(a) : sales(a.optString("goods_id"));
					double y = sort.equals("shop_price") ? Goods.price(b) : sales(b.optString("goods_id"));
					return asc ? Double.compare(x, y) : Double.compare(y, x);
				}
			});
		}
		return rows;
	}

	/** POST {uid, id (category), page, brand, price_min/max, keywords, sort, order, cityid}: {goodslist[] or null}. */
	private Reply goodsList(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : Tables.page(filtered(r, r.str("id", ""), ""), r.num("page", 1), PAGE)) {
			out.add(listRow(g, r.uid()));
		}
		return Reply.ok(obj("goodslist", Tables.listOrNull(out)));
	}

	/** ?cid&t=brand: the brands of the goods in the category: [{brand_id, brand_name}]. */
	private Reply brandsOfCategory(Req r) {
		String cid = r.str("cid", "");
		Set<String> ids = new LinkedHashSet<String>();
		for (JSONObject g : Goods.onSale(t)) {
			if (cid.length() == 0 || under(g.optString("cat_id"), cid)) {
				ids.add(g.optString("brand_id"));
			}
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (String id : ids) {
			JSONObject b = t.find("brands", "brand_id", id);
			if (b != null) {
				out.add(obj("brand_id", id, "brand_name", b.optString("brand_name")));
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	// ---- B4 goods detail

	private JSONObject goodsOf(Req r) {
		return t.find("goods", "goods_id", r.str("id", ""));
	}

	/** ?id&uid&cityid: the goods detail; with info=1 the HTML page of its description. */
	private Reply goods(Req r) {
		JSONObject g = goodsOf(r);
		if (r.str("info", "").equals("1")) {
			if (g == null) {
				return Reply.html("<html><body><p>商品不存在</p></body></html>");
			}
			return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + Html.esc(g.optString("goods_name")) + "</title></head><body>"
					+ "<h3>" + Html.esc(g.optString("goods_name")) + "</h3><p>规格：" + Html.esc(g.optString("ptsize")) + "</p>"
					+ "<img src=\"" + Html.esc(g.optString("goods_img")) + "\"></body></html>");
		}
		if (g == null) {
			return Reply.fail("商品不存在");
		}
		String uid = r.uid();
		JSONObject u = t.find("users", "user_id", uid);
		JSONObject o = Goods.listItem(t, g, uid);
		List<JSONObject> tiers = t.where("volume_prices", "goods_id", g.optString("goods_id"));
		List<JSONObject> vol = new ArrayList<JSONObject>();
		for (JSONObject v : tiers) {
			vol.add(obj("volume_number", v.optString("volume_number"), "volume_price", Fmt.money(Fmt.num(v.optString("volume_price")))));
		}
		Tables.put(o, "volume", Tables.listOrNull(vol));
		Tables.put(o, "shop_price_formated", Fmt.yuan(Goods.price(g)));
		Tables.put(o, "goods_number", g.optString("goods_number"));
		Tables.put(o, "goods_img", g.optString("goods_img"));
		Tables.put(o, "goods_spec_type", g.optString("ptsize"));
		Tables.put(o, "sales_count", String.valueOf(sales(g.optString("goods_id"))));
		Tables.put(o, "rank_name", u == null ? "" : u.optString("rank_name"));
		JSONObject sup = t.find("suppliers", "supplier_id", g.optString("supplier_id"));
		Tables.put(o, "fahuodi", sup == null ? "" : sup.optString("fahuodi"));
		Tables.put(o, "jiaohuoshijian", g.optString("jiaohuoshijian"));
		Tables.put(o, "types_new", "0");
		Tables.put(o, "type_new", "0");
		JSONArray packets = new JSONArray();
		for (JSONObject b : Goods.redPackets(t, g)) {
			packets.put(obj("type_name", b.optString("type_name")));
		}
		Tables.put(o, "bonus_name", packets);
		return Reply.ok(o);
	}

	/** ?id: the pictures [{img_url}]. */
	private Reply piclist(Req r) {
		JSONObject g = goodsOf(r);
		if (g == null) {
			return Reply.ok(null);
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		out.add(obj("img_url", g.optString("goods_img")));
		out.add(obj("img_url", g.optString("goods_thumb")));
		return Reply.ok(Tables.array(out));
	}

	/** ?id: the promotions running for the goods [{act_id, act_name}], or null. */
	private Reply promotion(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : t.where("promotions", "goods_id", r.str("id", ""))) {
			out.add(obj("act_id", p.optString("act_id"), "act_name", p.optString("act_name")));
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** ?id&t=spe: [{attr_type, attr_id, name, values[{id, label, price, format_price}]}], or null. */
	private Reply properties(Req r) {
		Object a = Goods.attrs(t, r.str("id", ""));
		if (a instanceof JSONArray) {
			JSONArray groups = (JSONArray) a;
			for (int i = 0; i < groups.length(); i++) {
				JSONObject grp = groups.optJSONObject(i);
				Tables.put(grp, "attr_type", "1");
				JSONArray vs = grp.optJSONArray("values");
				for (int j = 0; j < vs.length(); j++) {
					Tables.put(vs.optJSONObject(j), "format_price", Fmt.yuan(Fmt.num(vs.optJSONObject(j).optString("price"))));
				}
			}
		}
		return Reply.ok(a);
	}

	/** The unit price for the number and chosen value ids: the volume tier reached, plus the values' prices. */
	static double unitPrice(Tables t, JSONObject g, String attrIds, int number) {
		double p = Goods.price(g);
		int reached = 0;
		for (JSONObject v : t.where("volume_prices", "goods_id", g.optString("goods_id"))) {
			int n = (int) Fmt.num(v.optString("volume_number"));
			if (number >= n && n > reached) {
				reached = n;
				p = Math.min(p, Fmt.num(v.optString("volume_price")));
			}
		}
		for (String id : attrIds.split(",")) {
			JSONObject a = id.length() == 0 ? null : t.find("goods_attr", "goods_attr_id", id);
			if (a != null) {
				p += Fmt.num(a.optString("attr_price"));
			}
		}
		return p;
	}

	/** POST {id, attr[], number}: {price (the total, "￥..元"), productinfo null}. */
	private Reply price(Req r) {
		JSONObject g = goodsOf(r);
		if (g == null) {
			return Reply.fail("商品不存在");
		}
		int n = Math.max(1, r.num("number", 1));
		return Reply.ok(obj("price", Fmt.yuan(unitPrice(t, g, ids(r.array("attr")), n) * n), "productinfo", JSONObject.NULL));
	}

	/** ?id&uid: {collect: "true"|"false"}. */
	private Reply collect(Req r) {
		boolean on = t.count("collect_goods", and(eq("user_id", r.uid()), eq("goods_id", r.str("id", "")))) > 0;
		return Reply.ok(obj("collect", on ? "true" : "false"));
	}

	/** ?id&uid: favourite on when off, off when on. */
	private Reply addcollect(Req r) {
		String uid = r.uid(), id = r.str("id", "");
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		if (t.find("goods", "goods_id", id) == null) {
			return Reply.fail("商品不存在");
		}
		Tables.Where w = and(eq("user_id", uid), eq("goods_id", id));
		if (t.delete("collect_goods", w) > 0) {
			return Reply.envelope("0", "已取消收藏", null);
		}
		t.insert("collect_goods", "rec_id", obj("user_id", uid, "goods_id", id, "add_time", Fmt.now()));
		return Reply.envelope("0", "收藏成功", null);
	}

	/** ?id: the packages holding the goods: [{act_id, act_name, goods_id, package_price, subtotal, saving, goods_list[]}], or null. */
	private Reply packages(Req r) {
		String id = r.str("id", "");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : t.select("packages", null)) {
			JSONArray items = p.optJSONArray("goods_list");
			boolean holds = false;
			double subtotal = 0;
			JSONArray list = new JSONArray();
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject it = items.optJSONObject(i);
				JSONObject g = t.find("goods", "goods_id", it.optString("goods_id"));
				if (g == null) {
					continue;
				}
				holds |= g.optString("goods_id").equals(id);
				int n = (int) Fmt.num(it.optString("goods_number"));
				subtotal += Goods.price(g) * n;
				list.put(obj("goods_id", g.optString("goods_id"), "goods_name", g.optString("goods_name"),
						"market_price", Fmt.yuan(Fmt.num(g.optString("market_price"))), "rank_price", Fmt.yuan(Goods.price(g)),
						"goods_thumb", g.optString("goods_thumb"), "goods_attr_str", "", "goods_number", String.valueOf(n)));
			}
			if (holds) {
				double price = Fmt.num(p.optString("package_price"));
				out.add(obj("act_id", p.optString("act_id"), "act_name", p.optString("act_name"), "goods_id", id,
						"package_price", Fmt.yuan(price), "subtotal", Fmt.yuan(subtotal), "saving", Fmt.yuan(subtotal - price),
						"goods_list", list));
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** ?id&uid: other goods of the same category, then of the same supplier. */
	private Reply related(Req r) {
		JSONObject g = goodsOf(r);
		if (g == null) {
			return Reply.ok(null);
		}
		String top = g.optString("cat_id");
		JSONObject c = t.find("categories", "cat_id", top);
		if (c != null) {
			top = c.optString("parent_id");
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : Goods.onSale(t)) {
			if (!o.optString("goods_id").equals(g.optString("goods_id"))
					&& (under(o.optString("cat_id"), top) || o.optString("supplier_id").equals(g.optString("supplier_id")))) {
				out.add(Goods.listItem(t, o, r.uid()));
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	// ---- B5 agents

	/** ?supplier_id: the supplier's agent terms. */
	private Reply agentSet(Req r) {
		JSONObject s = t.find("suppliers", "supplier_id", r.str("supplier_id", ""));
		if (s == null) {
			return Reply.fail("供应商不存在");
		}
		// the supplier's terms (table agent_terms): targets and margins in 万元; rebates by turnover reached
		JSONObject a = t.find("agent_terms", "supplier_id", s.optString("supplier_id"));
		if (a == null) {
			return Reply.fail("该供应商暂无代理政策");
		}
		JSONObject out = new JSONObject();
		for (String k : new String[] { "agent_province", "agent_city", "agent_county", "province_margin", "city_margin", "county_margin",
				"rebate_price1", "rebate1", "rebate_price2", "rebate2", "rebate_price3", "rebate3", "rebate_price4", "rebate4", "other_terms",
				"pay_ids" }) {
			Tables.put(out, k, a.optString(k));
		}
		Tables.put(out, "supports", s.optString("supplier_name") + a.optString("supports"));
		return Reply.ok(out);
	}

	/** POST {goods_id, goods_ids, province, city, county, suppliers_id, uid, info, area}: stores an application. */
	private Reply applyGoods(Req r) {
		String uid = r.uid(), sid = r.str("suppliers_id", "");
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		if (t.find("suppliers", "supplier_id", sid) == null) {
			return Reply.fail("供应商不存在");
		}
		if (r.str("province", "").length() == 0) {
			return Reply.fail("请选择代理区域");
		}
		if (t.count("agency", and(eq("user_id", uid), eq("supplier_id", sid))) > 0) {
			return Reply.fail("您已申请过该供应商的代理");
		}
		t.insert("agent_apply", "apply_id", obj("user_id", uid, "supplier_id", sid, "goods_id", r.str("goods_id", ""),
				"goods_ids", r.str("goods_ids", ""), "province", r.str("province", ""), "city", r.str("city", ""),
				"county", r.str("county", ""), "area", r.str("area", ""), "info", r.str("info", ""), "add_time", Fmt.now()));
		t.insert("agency", "agency_row", obj("user_id", uid, "supplier_id", sid, "status", "0"));
		return Reply.envelope("0", "申请已提交，请等待审核", null);
	}

	// ---- B6 stores

	/** POST {cityid, identity[, info]}: the stores, those whose name holds info when given. */
	private Reply stores(Req r, String info) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject s : t.select("suppliers", null)) {
			if (info.length() == 0 || s.optString("supplier_name").contains(info)) {
				out.add(obj("supplier_id", s.optString("supplier_id"), "shop_name", s.optString("supplier_name"),
						"shop_logo", s.optString("shop_logo"), "service_phone", s.optString("phone")));
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** ?uid&storeid: the store's head: shop_name, logo, phone, qq, goods count, the user's cart count. */
	private Reply storeIndex(Req r) {
		JSONObject s = t.find("suppliers", "supplier_id", r.str("storeid", ""));
		if (s == null) {
			return Reply.fail("店铺不存在");
		}
		int n = t.count("goods", and(eq("supplier_id", s.optString("supplier_id")), eq("is_on_sale", "1")));
		String sid = s.optString("supplier_id"), uid = r.uid();
		JSONObject u = t.find("users", "user_id", uid);
		List<JSONObject> cats = new ArrayList<JSONObject>();
		for (JSONObject c : storeTops(sid)) {
			cats.add(obj("cat_id", c.optString("cat_id"), "cat_name", c.optString("cat_name"), "img", c.optString("cat_img")));
		}
		JSONArray shelves = new JSONArray();
		String[][] kinds = {{"热销商品", "is_hot"}, {"推荐商品", "is_best"}, {"新品上市", "is_new"}};
		for (String[] k : kinds) {
			List<JSONObject> goods = new ArrayList<JSONObject>();
			for (JSONObject g : Goods.onSale(t)) {
				if (g.optString("supplier_id").equals(sid) && g.optString(k[1]).equals("1")) {
					goods.add(shelfRow(g, uid));
				}
			}
			shelves.put(obj("title", k[0], "goods", Tables.listOrNull(goods)));
		}
		return Reply.ok(obj("shop_name", s.optString("supplier_name"), "shop_logo", s.optString("shop_logo"),
				"service_phone", s.optString("phone"), "qq", s.optString("qq"), "number", String.valueOf(n),
				"shop_address", s.optString("shop_address"), "is_yusuan", s.optString("is_yusuan", "0"),
				"cart_num", String.valueOf(cartCount(uid)), "rank_name", u == null ? "" : u.optString("rank_name"),
				"ad_code", s.optString("shop_logo"), "supplier_category", Tables.listOrNull(cats), "goodslist", shelves));
	}

	/** A goods of the store's shelves: the list fields plus id, name, thumb. */
	private JSONObject shelfRow(JSONObject g, String uid) {
		JSONObject o = Goods.listItem(t, g, uid);
		Tables.put(o, "id", g.optString("goods_id"));
		Tables.put(o, "name", g.optString("goods_name"));
		Tables.put(o, "thumb", g.optString("goods_thumb"));
		return o;
	}

	/** ?uid&storeid&size&page: {nowpage, pagecount, categoods[{title, cid, goods[]}]}: size categories a page, each with its goods. */
	private Reply storeCategoryIndex(Req r) {
		String sid = r.str("storeid", ""), uid = r.uid();
		int size = Math.max(1, r.num("size", 3)), page = Math.max(1, r.num("page", 1));
		List<JSONObject> tops = storeTops(sid);
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : Tables.page(tops, page, size)) {
			JSONArray goods = new JSONArray();
			for (JSONObject g : Goods.onSale(t)) {
				if (g.optString("supplier_id").equals(sid) && under(g.optString("cat_id"), c.optString("cat_id"))) {
					goods.put(shelfRow(g, uid));
				}
			}
			out.add(obj("title", c.optString("cat_name"), "cid", c.optString("cat_id"), "goods", goods));
		}
		return Reply.ok(obj("nowpage", String.valueOf(page), "pagecount", String.valueOf(Math.max(1, (tops.size() + size - 1) / size)),
				"categoods", Tables.listOrNull(out)));
	}

	/** The top categories holding goods of the store. */
	private List<JSONObject> storeTops(String sid) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : CategoryHandlers.children(t, "0")) {
			for (JSONObject g : Goods.onSale(t)) {
				if (g.optString("supplier_id").equals(sid) && under(g.optString("cat_id"), c.optString("cat_id"))) {
					out.add(c);
					break;
				}
			}
		}
		return out;
	}

	/** ?storeid: {list[{id, name}]} of the store's top categories. */
	private Reply storeCategories(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : storeTops(r.str("storeid", ""))) {
			out.add(obj("id", c.optString("cat_id"), "name", c.optString("cat_name")));
		}
		return Reply.ok(obj("list", Tables.listOrNull(out)));
	}

	/** ?cid: the sub categories [{cat_id, cat_name}] (the category itself first). */
	private Reply storeSubcate(Req r) {
		String cid = r.str("cid", "");
		JSONObject c = t.find("categories", "cat_id", cid);
		if (c == null) {
			return Reply.ok(null);
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject d : CategoryHandlers.children(t, cid)) {
			out.add(obj("cat_id", d.optString("cat_id"), "cat_name", d.optString("cat_name")));
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** POST {uid, cid, page, storeid, sort, order, brand, ...}: {goodslist[] or null} of the store. */
	private Reply storeGoods(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : Tables.page(filtered(r, r.str("cid", ""), r.str("storeid", "")), r.num("page", 1), PAGE)) {
			out.add(listRow(g, r.uid()));
		}
		return Reply.ok(obj("goodslist", Tables.listOrNull(out)));
	}

	// ---- B7 info pages

	/** ?aid: the news item as a small HTML page. */
	private Reply newsinfo(Req r) {
		JSONObject n = t.find("news", "id", r.str("aid", ""));
		if (n == null) {
			return Reply.html("<html><body><p>资讯不存在</p></body></html>");
		}
		return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + Html.esc(n.optString("title")) + "</title></head><body>"
				+ "<h3 class=\"title\">" + Html.esc(n.optString("title")) + "</h3><p class=\"time\">" + Fmt.time(n.optString("add_time"))
				+ "</p><div class=\"content\">" + Html.esc(n.optString("content")) + "</div></body></html>");
	}

	/** ?uid&cid: the user claims one coupon of the type; once only. */
	private Reply getCoupon(Req r) {
		String uid = r.uid(), cid = r.str("cid", "");
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		JSONObject type = t.find("coupon_types", "type_id", cid);
		if (type == null) {
			return Reply.fail("优惠券不存在");
		}
		if (t.count("bonus", and(eq("user_id", uid), eq("type_id", cid))) > 0) {
			return Reply.fail("您已领取过该优惠券");
		}
		t.insert("bonus", "bonus_id", obj("user_id", uid, "type_id", cid, "bonus_sn", "", "type_name", type.optString("type_name"),
				"type_money", type.optString("type_money"), "min_goods_amount", type.optString("min_goods_amount"),
				"used_time", "0", "order_id", "0", "bind_time", Fmt.now()));
		return Reply.envelope("0", "领取成功", null);
	}

	/** The mobile site's article list ?id: an HTML page of the articles of the category. */
	private Reply articleList(Req r) {
		String id = r.str("id", "");
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>文章列表</title></head><body><ul>");
		for (JSONObject a : t.where("articles", "cat_id", id)) {
			b.append("<li>").append(Html.esc(a.optString("title"))).append("</li>");
		}
		return Reply.html(b.append("</ul></body></html>").toString());
	}

	/**
	 * The mobile site's topic page ?id&uid: its coupons and goods as the links ThemeWeb reads:
	 * "htdz:1/" + coupon type ("htdz:0/" + type asks a guest to log in first), "htdz:" + goods id.
	 */
	private Reply topic(Req r) {
		JSONObject p = t.find("topics", "topic_id", r.str("id", ""));
		if (p == null) {
			return Reply.html("<html><body><p>专题不存在</p></body></html>");
		}
		String claim = t.find("users", "user_id", r.uid()) == null ? "htdz:0/" : "htdz:1/";
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + Html.esc(p.optString("title"))
				+ "</title></head><body><h3>" + Html.esc(p.optString("title")) + "</h3><p>" + Html.esc(p.optString("intro")) + "</p>");
		JSONArray ids = p.optJSONArray("coupons");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject c = t.find("coupon_types", "type_id", ids.optString(i));
			if (c != null) {
				b.append("<a href=\"").append(claim).append(c.optString("type_id")).append("\">").append(Html.esc(c.optString("type_name")))
						.append(" 满").append(c.optString("min_goods_amount")).append("减").append(c.optString("type_money")).append("</a>");
			}
		}
		ids = p.optJSONArray("goods");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject g = t.find("goods", "goods_id", ids.optString(i));
			if (g != null && g.optString("is_on_sale").equals("1")) {
				b.append("<a href=\"htdz:").append(g.optString("goods_id")).append("\">").append(Html.esc(g.optString("goods_name")))
						.append(' ').append(Fmt.yuan(Goods.price(g))).append("</a>");
			}
		}
		return Reply.html(b.append("</body></html>").toString());
	}
}
