/*
 * Backend stand-in (test code): the seller's goods editing (page/addgood): the lists a new
 * goods item is built from (category tree, shop categories, brands, transport templates, attribute
 * types), member-rank prices, adding and editing goods, a dish's ingredients and cooking steps
 * (goods_accessories), and bills of materials (c=bom: boms and bom_items).
 * Tables: goods, categories, brands (shared); supplier_cats, transports, user_ranks, goods_types,
 * goods_type_attrs, goods_accessories, boms, bom_items (this class's).
 * New goods are stored with is_on_sale "0" and review "0" (awaiting review, as BusinessHandlers.goodsState reads it).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static standin.Tables.and;
import static standin.Tables.array;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class GoodsEditHandlers implements Routes {
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("goods", "goods_add_new", this::addLists);
		s.route("goods", "goods_add", this::addLists);
		s.route("user", "user_rank", this::userRank);
		s.route("goods", "get_attr_list", this::attrList);
		s.route("goods", "goods_insert_new", this::insert);
		s.route("goods", "goods_insert", this::insert);
		s.route("goods", "edit_goods", this::editGoods);
		s.route("goods", "goods_update", this::update);
		s.route("goods", "goods_updates", this::update);
		s.route("user", "goods_info", this::goodsInfo);
		s.route("user", "edit_goods", this::update);
		s.route("goods", "accessories_delete", this::accessoriesDelete);
		s.route("goods", "goods_search", this::goodsSearch);
		s.route("goods", "material_add", this::materialAdd);
		s.route("goods", "material_update", this::materialUpdate);
		s.route("bom", "bom_list", this::bomList);
		s.route("bom", "search_goods", this::bomSearchGoods);
		s.route("bom", "is_bom", this::isBom);
		s.route("bom", "edit_bom", this::editBom);
		s.route("bom", "add_zhuliao", r -> bomItemAdd(r, r.str("type", "0"), r.str("goods_id_z", ""), r.str("number_yingshou_z", ""), r.str("jinjia_z", "")));
		s.route("bom", "add_gongyi", r -> bomItemAdd(r, "2", "", r.str("goods_num_zz", ""), r.str("shop_price_zz", "")));
		s.route("bom", "update_bom", this::bomItemUpdate);
		s.route("bom", "update_gongyi", this::bomItemUpdate);
		s.route("bom", "complete_bom", this::completeBom);
		s.route("bom", "delete_bom", this::deleteBom);
	}

	private String supplierOf(String uid) {
		JSONObject u = t.find("users", "user_id", uid);
		return u == null ? "" : u.optString("supplier_id");
	}

	/** A JSON list, or the JSON null the app tests for ("null"). */
	private static Object list(List<JSONObject> rows) {
		return Tables.listOrNull(rows);
	}

	/** {errcode:"0", errorMessage:{...}, data:null}: the add screens read the new id from errorMessage. */
	private static Reply okWithMessage(JSONObject message, Object data) {
		return Reply.json(obj("errcode", "0", "errorMessage", message, "data", data == null ? JSONObject.NULL : data));
	}

	// ---- goods

	private Reply addLists(Req r) {
		String sup = supplierOf(r.uid());
		JSONArray parents = new JSONArray();
		for (JSONObject c1 : t.where("categories", "parent_id", "0")) {
			List<JSONObject> seconds = new ArrayList<JSONObject>();
			for (JSONObject c2 : t.where("categories", "parent_id", c1.optString("cat_id"))) {
				List<JSONObject> threes = new ArrayList<JSONObject>();
				for (JSONObject c3 : t.where("categories", "parent_id", c2.optString("cat_id"))) {
					threes.add(obj("cat_id", c3.optString("cat_id"), "cat_name", c3.optString("cat_name")));
				}
				seconds.add(obj("cat_id", c2.optString("cat_id"), "cat_name", c2.optString("cat_name"), "three_cat", list(threes)));
			}
			parents.put(obj("cat_id", c1.optString("cat_id"), "cat_name", c1.optString("cat_name"), "second_cat", list(seconds)));
		}
		List<JSONObject> brands = new ArrayList<JSONObject>();
		for (JSONObject b : t.select("brands", null)) {
			brands.add(obj("brand_id", b.optString("brand_id"), "brand_name", b.optString("brand_name")));
		}
		return Reply.ok(obj("parent_cat", parents,
				"supplier_category", list(t.where("supplier_cats", "supplier_id", sup)),
				"brand", list(brands),
				"transport_list", list(t.where("transports", "supplier_id", sup)),
				"goods_type", array(t.select("goods_types", null))));
	}

	private Reply userRank(Req r) {
		double price = Fmt.num(r.str("shop_price", ""));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject k : t.select("user_ranks", null)) {
			out.add(obj("rank_id", k.optString("rank_id"), "rank_name", k.optString("rank_name"),
					"user_price", Fmt.money(price * Fmt.num(k.optString("discount")) / 100)));
		}
		return Reply.ok(obj("user_rank", list(out)));
	}

	private Reply attrList(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : t.where("goods_type_attrs", "cat_id", r.str("cat_id", ""))) {
			JSONArray values = new JSONArray();
			for (String v : a.optString("attr_values").split(",")) {
				if (v.length() > 0) {
					values.put(v);
				}
			}
			out.add(obj("attr_id", a.optString("attr_id"), "attr_name", a.optString("attr_name"), "attr_values", values));
		}
		return Reply.ok(obj("goods_attr", list(out)));
	}

	private static final String[] GOODS_FIELDS = {"cat_id", "brand_id", "transport_id", "supplier_cat_id", "goods_name",
			"goods_desc", "shop_price", "market_price", "caigou_price", "suggested_price", "goods_number", "making_times",
			"instructions"};

	/** goods_insert_new (type "0", the add screen) and goods_insert (type "1", the edit screens' create). */
	private Reply insert(Req r) {
		String uid = r.uid();
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		if (r.str("goods_name", "").trim().length() == 0) {
			return Reply.fail("商品名称不能为空");
		}
		JSONObject g = obj("goods_id", "", "supplier_id", supplierOf(uid), "user_id", uid, "type", r.str("type", "0"),
				"is_on_sale", "0", "review", "0", "promote_price", "0", "volume", "0", "click_count", "0", "is_on_price", "1");
		for (String f : GOODS_FIELDS) {
			Tables.put(g, f, r.str(f, ""));
		}
		Tables.put(g, "goods_thumb", r.str("goods_thumb", ""));
		Tables.put(g, "goods_img", r.str("goods_thumb", ""));
		Tables.put(g, "goods_gallery", r.str("goods_gallery", ""));
		Tables.put(g, "user_rank", r.array("user_rank"));
		Tables.put(g, "goods_type", r.str("goods_type", ""));
		String id = t.insert("goods", "goods_id", g);
		JSONArray ids = r.array("attr_id_list"), values = r.array("attr_value_list"), prices = r.array("attr_price_list");
		for (int i = 0; i < ids.length(); i++) {
			JSONObject type = t.find("goods_type_attrs", "attr_id", ids.optString(i));
			t.insert("goods_attr", "goods_attr_id", obj("goods_attr_id", "", "goods_id", id, "attr_id", ids.optString(i),
					"attr_name", type == null ? "" : type.optString("attr_name"), "attr_value", values.optString(i),
					"attr_price", prices.optString(i)));
		}
		return okWithMessage(obj("goods_id", id), null);
	}

	private JSONObject mine(Req r, String id) {
		JSONObject g = t.find("goods", "goods_id", id);
		String uid = r.uid();
		if (g == null || (uid.length() > 0 && !g.optString("supplier_id").equals(supplierOf(uid)))) {
			return null;
		}
		return g;
	}

	/** The goods as the edit screens read it: fields, names of its choices, gallery and accessories. */
	private JSONObject editRecord(JSONObject g) {
		String id = g.optString("goods_id");
		JSONObject o = Tables.copy(g);
		JSONObject cat = t.find("categories", "cat_id", g.optString("cat_id"));
		JSONObject sc = t.find("supplier_cats", "cat_id", g.optString("supplier_cat_id"));
		JSONObject br = t.find("brands", "brand_id", g.optString("brand_id"));
		JSONObject tr = t.find("transports", "transport_id", g.optString("transport_id"));
		Tables.put(o, "cat_name", cat == null ? "" : cat.optString("cat_name"));
		Tables.put(o, "supplier_cat_name", sc == null ? "" : sc.optString("cat_name"));
		Tables.put(o, "brand_name", br == null ? "" : br.optString("brand_name"));
		Tables.put(o, "title", tr == null ? "" : tr.optString("title"));
		for (String f : new String[] {"goods_desc", "caigou_price", "suggested_price", "goods_number", "market_price"}) {
			Tables.put(o, f, g.optString(f, ""));
		}
		List<JSONObject> gallery = new ArrayList<JSONObject>();
		String names = g.optString("goods_gallery", "");
		if (names.length() == 0 && g.optString("goods_thumb").length() > 0) {
			names = g.optString("goods_thumb");
		}
		for (String n : names.split(",")) {
			if (n.length() > 0) {
				gallery.add(obj("img_url", n.startsWith("http") ? n : "http://data.example/images/upload/" + n));
			}
		}
		Tables.put(o, "goods_gallery", list(gallery));
		Tables.put(o, "zhuliao", list(accessories(id, "1")));
		Tables.put(o, "peiliao", list(accessories(id, "2")));
		Tables.put(o, "gongyi", list(accessories(id, "3")));
		return o;
	}

	private List<JSONObject> accessories(String linkId, String type) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : t.select("goods_accessories", and(eq("link_id", linkId), eq("type", type)))) {
			double amount = Fmt.num(a.optString("num")) * Fmt.num(a.optString("price"));
			Tables.put(a, "amount", Fmt.money(amount));
			out.add(a);
		}
		return out;
	}

	private Reply editGoods(Req r) {
		JSONObject g = t.find("goods", "goods_id", r.str("goods_id", ""));
		if (g == null) {
			return Reply.fail("商品不存在");
		}
		return Reply.ok(editRecord(g));
	}

	/** GoodsEditDaiBianActivity: data.goods and the seller's transport templates. */
	private Reply goodsInfo(Req r) {
		JSONObject g = mine(r, r.str("goods_id", ""));
		if (g == null) {
			return Reply.fail("商品不存在");
		}
		return Reply.ok(obj("goods", editRecord(g), "transport_list", list(t.where("transports", "supplier_id", g.optString("supplier_id")))));
	}

	/** goods_update(s) from GoodsEditActivity, user&a=edit_goods from GoodsEditDaiBianActivity: the sent fields change. */
	private Reply update(Req r) {
		String id = r.str("goods_id", "");
		if (mine(r, id) == null) {
			return Reply.fail("商品不存在");
		}
		JSONObject f = new JSONObject();
		for (String k : GOODS_FIELDS) {
			if (r.has(k)) {
				Tables.put(f, k, r.str(k, ""));
			}
		}
		if (r.has("goods_gallery") && r.str("goods_gallery", "").length() > 0) {
			Tables.put(f, "goods_gallery", r.str("goods_gallery", ""));
			Tables.put(f, "goods_thumb", r.str("goods_thumb", ""));
		}
		if (r.has("user_rank")) {
			Tables.put(f, "user_rank", r.array("user_rank"));
		}
		// a change sends the goods back to review; an item changed while off the shelf stays off it
		Tables.put(f, "review", "0");
		t.update("goods", eq("goods_id", id), f);
		return Reply.envelope("0", "成功", null);
	}

	// ---- ingredients and cooking steps (goods_accessories: type 1 main, 2 side, 3 step)

	private Reply accessoriesDelete(Req r) {
		List<String> ids = new ArrayList<String>();
		Object o = r.json.opt("accessories_id");
		if (o instanceof JSONObject) {
			Iterator<String> k = ((JSONObject) o).keys();
			while (k.hasNext()) {
				ids.add(((JSONObject) o).optString(k.next()));
			}
		} else if (o != null) {
			ids.add(String.valueOf(o));
		}
		int n = 0;
		for (String id : ids) {
			n += t.delete("goods_accessories", eq("accessories_id", id));
		}
		return n == 0 ? Reply.fail("删除失败") : Reply.envelope("0", "删除成功", null);
	}

	private Reply goodsSearch(Req r) {
		String kw = r.str("keywords", "").trim();
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject g : t.select("goods", null)) {
			if (kw.length() == 0 || g.optString("goods_name").contains(kw)) {
				hits.add(obj("goods_id", g.optString("goods_id"), "goods_name", g.optString("goods_name"),
						"shop_price", g.optString("shop_price"), "material_unit", g.optString("material_unit", "个")));
			}
		}
		int size = 10;
		int pages = Math.max(1, (hits.size() + size - 1) / size);
		return Reply.ok(obj("page_count", String.valueOf(pages), "goods_list", list(Tables.page(hits, r.num("page", 1), size))));
	}

	private JSONObject material(Req r) {
		JSONObject a = new JSONObject();
		for (String k : new String[] {"name", "num", "price", "goods_unit", "goods_con", "making_time", "info"}) {
			if (r.has(k)) {
				Tables.put(a, k, r.str(k, ""));
			}
		}
		// an edit form sends its own accessories_id as goods_id until another goods is searched and picked
		if (r.has("goods_id") && !r.str("goods_id", "").equals(r.str("accessories_id", ""))) {
			Tables.put(a, "goodsid", r.str("goods_id", ""));
		}
		if (r.str("img", "").length() > 0) {
			Tables.put(a, "img", r.str("img", ""));
		}
		return a;
	}

	private Reply materialAdd(Req r) {
		String type = r.str("type", "");
		if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
			return Reply.fail("类型错误");
		}
		if (t.find("goods", "goods_id", r.str("link_id", "")) == null) {
			return Reply.fail("商品不存在");
		}
		JSONObject a = material(r);
		Tables.put(a, "accessories_id", "");
		Tables.put(a, "type", type);
		Tables.put(a, "link_id", r.str("link_id", ""));
		for (String k : new String[] {"goodsid", "img", "goods_unit", "goods_con", "making_time", "info", "name", "num", "price"}) {
			if (!a.has(k)) {
				Tables.put(a, k, "");
			}
		}
		t.insert("goods_accessories", "accessories_id", a);
		return Reply.envelope("0", "添加成功", null);
	}

	private Reply materialUpdate(Req r) {
		int n = t.update("goods_accessories", eq("accessories_id", r.str("accessories_id", "")), material(r));
		return n == 0 ? Reply.fail("修改失败") : Reply.envelope("0", "修改成功", null);
	}

	// ---- bills of materials (bom_items: type 0 main, 1 side, 2 process)

	private double bomCost(String linkId, String attrVal, String type) {
		double sum = 0;
		for (JSONObject i : t.select("bom_items", and(eq("link_id", linkId), eq("attr_val", attrVal), eq("type", type)))) {
			sum += Fmt.num(i.optString("num")) * Fmt.num(i.optString("price"));
		}
		return sum;
	}

	private Reply bomList(Req r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject b : t.select("boms", and(eq("user_id", r.uid()), eq("status", "1")))) {
			JSONObject g = t.find("goods", "goods_id", b.optString("link_id"));
			String link = b.optString("link_id"), av = b.optString("attr_val");
			double zhu = bomCost(link, av, "0"), fu = bomCost(link, av, "1"), gy = bomCost(link, av, "2");
			double price = g == null ? 0 : Fmt.num(g.optString("shop_price"));
			double other = Fmt.num(b.optString("qitafeiyong"));
			rows.add(obj("goods_id", b.optString("bom_id"), "goods_name", g == null ? "" : g.optString("goods_name"),
					"goods_thumb", g == null ? "" : g.optString("goods_thumb"), "shop_price", Fmt.money(price),
					"zhuliaochengben", Fmt.money(zhu), "fuliaochengben", Fmt.money(fu), "gongyichengben", Fmt.money(gy),
					"lirune", Fmt.money(price - zhu - fu - gy - other), "attr_name", attrNames(av), "link_id", link,
					"attr_val", av, "bom_name", b.optString("bom_name")));
		}
		int size = 10;
		return Reply.ok(obj("bom_list", list(Tables.page(rows, r.num("page", 1), size))));
	}

	private String attrNames(String attrVal) {
		StringBuilder b = new StringBuilder();
		for (String id : attrVal.split("[|,]")) {
			JSONObject a = id.length() == 0 ? null : t.find("goods_attr", "goods_attr_id", id);
			if (a != null) {
				b.append(b.length() > 0 ? " " : "").append(a.optString("attr_value"));
			}
		}
		return b.toString();
	}

	private Reply bomSearchGoods(Req r) {
		String kw = r.str("goods_name", "").trim();
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : t.select("goods", null)) {
			if (kw.length() > 0 && !g.optString("goods_name").contains(kw)) {
				continue;
			}
			List<JSONObject> attrs = new ArrayList<JSONObject>();
			for (JSONObject a : t.where("goods_attr", "goods_id", g.optString("goods_id"))) {
				attrs.add(obj("goods_attr_id", a.optString("goods_attr_id"), "attr_value", a.optString("attr_value"),
						"attr_id", a.optString("attr_id"), "attr_name", a.optString("attr_name"), "attr_price", a.optString("attr_price")));
			}
			out.add(obj("goods_id", g.optString("goods_id"), "goods_sn", "JC" + g.optString("goods_id"), "goods_name",
					g.optString("goods_name"), "shop_price", g.optString("shop_price"), "attr", list(attrs)));
		}
		return Reply.ok(obj("goods_list", list(out)));
	}

	/** attr_val as stored: the attribute ids joined by "|" (the app posts them joined by ","). */
	private static String av(Req r) {
		return r.str("attr_val", "").replace(",", "|");
	}

	private Reply isBom(Req r) {
		String link = r.str("link_id", ""), av = av(r);
		if (t.count("bom_items", and(eq("link_id", link), eq("attr_val", av))) == 0
				&& t.count("boms", and(eq("link_id", link), eq("attr_val", av))) == 0) {
			return Reply.fail("尚未添加物料清单");
		}
		return Reply.ok(obj("link_id", link, "attr_val", av));
	}

	private Reply editBom(Req r) {
		String link = r.str("link_id", ""), av = av(r);
		JSONObject b = null;
		List<JSONObject> bs = t.select("boms", and(eq("link_id", link), eq("attr_val", av)));
		if (!bs.isEmpty()) {
			b = bs.get(0);
		}
		JSONObject data = obj("bom", obj("chupinlv", b == null ? "" : b.optString("chupinlv"), "qitafeiyong",
				b == null ? "" : b.optString("qitafeiyong")));
		String[] names = {"zhuliao", "peiliao", "gongyi"};
		for (int type = 0; type < 3; type++) {
			Tables.put(data, names[type], list(t.select("bom_items", and(eq("link_id", link), eq("attr_val", av), eq("type", String.valueOf(type))))));
		}
		return Reply.ok(data);
	}

	/** The bom row of link_id/attr_val, made (as a draft) on the first line added. */
	private void bomDraft(Req r, String link, String av) {
		if (t.count("boms", and(eq("link_id", link), eq("attr_val", av))) == 0) {
			t.insert("boms", "bom_id", obj("bom_id", "", "user_id", r.uid(), "link_id", link, "attr_val", av,
					"bom_name", r.str("bom_name", ""), "chupinlv", "", "qitafeiyong", "", "status", "0"));
		}
	}

	private Reply bomItemAdd(Req r, String type, String goodsId, String num, String price) {
		String link = r.str("link_id", ""), av = av(r);
		if (link.length() == 0 || t.find("goods", "goods_id", link) == null) {
			return Reply.fail("请先选择商品");
		}
		if (Fmt.num(num) <= 0) {
			return Reply.fail("数量不能为空");
		}
		String name = r.str("goods_name_zz", "");
		String sn = "";
		String attrIds = r.str("goods_attr", "");
		if (goodsId.length() > 0) {
			JSONObject g = t.find("goods", "goods_id", goodsId);
			if (g == null) {
				return Reply.fail("物料不存在");
			}
			name = g.optString("goods_name");
			sn = "JC" + goodsId;
		}
		bomDraft(r, link, av);
		t.insert("bom_items", "accessories_id", obj("accessories_id", "", "link_id", link, "attr_val", av, "type", type,
				"goodsid", goodsId, "name", name, "goodssn", sn, "goods_attr", attrIds, "goods_attr_name", attrNames(attrIds),
				"num", num, "price", price));
		return Reply.ok(obj("link_id", link, "attr_val", av));
	}

	private Reply bomItemUpdate(Req r) {
		String id = r.str("accessories_id", "");
		JSONObject i = t.find("bom_items", "accessories_id", id);
		if (i == null) {
			return Reply.fail("物料不存在");
		}
		JSONObject f = new JSONObject();
		if (r.has("number_yingshou_z")) {
			Tables.put(f, "num", r.str("number_yingshou_z", ""));
			Tables.put(f, "price", r.str("jinjia_z", ""));
		}
		if (r.has("goods_num_zz")) {
			Tables.put(f, "num", r.str("goods_num_zz", ""));
			Tables.put(f, "price", r.str("shop_price_zz", ""));
			Tables.put(f, "name", r.str("goods_name_zz", i.optString("name")));
		}
		if (r.str("goods_id_z", "").length() > 0) {
			Tables.put(f, "goodsid", r.str("goods_id_z", ""));
			Tables.put(f, "goods_attr", r.str("goods_attr", ""));
			Tables.put(f, "goods_attr_name", attrNames(r.str("goods_attr", "")));
		}
		t.update("bom_items", eq("accessories_id", id), f);
		return Reply.ok(obj("link_id", i.optString("link_id"), "attr_val", i.optString("attr_val")));
	}

	private Reply completeBom(Req r) {
		String link = r.str("link_id", ""), av = av(r);
		if (t.count("bom_items", and(eq("link_id", link), eq("attr_val", av))) == 0) {
			return Reply.fail("请先添加物料");
		}
		bomDraft(r, link, av);
		t.update("boms", and(eq("link_id", link), eq("attr_val", av)), obj("bom_name", r.str("bom_name", ""),
				"chupinlv", r.str("chupinlv", ""), "qitafeiyong", r.str("qitafeiyong", ""), "status", "1"));
		return Reply.envelope("0", "发布成功", null);
	}

	private Reply deleteBom(Req r) {
		int n = t.delete("bom_items", eq("accessories_id", r.str("accessories_id", "")));
		return n == 0 ? Reply.fail("删除失败") : Reply.envelope("0", "删除成功", null);
	}
}
