/*
 * Backend stand-in (test code), the home page (what HomePageActivity loads on opening): index
 * android_shenhe (the newest version), slider (carousel), getgoods (recommended goods), newslist;
 * store brand_index (brands and suppliers).
 */
package standin;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static standin.Tables.obj;

public class HomeHandlers implements Routes {
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("index", "android_shenhe", this::shenhe);
		s.route("index", "slider", this::slider);
		s.route("index", "getgoods", this::getgoods);
		s.route("index", "newslist", this::newslist);
		s.route("store", "brand_index", this::brandIndex);
	}

	/** A row's city: "0" or empty means every city. */
	static boolean inCity(JSONObject row, String cityid) {
		String c = row.optString("cityid", "0");
		return c.equals("0") || c.length() == 0 || c.equals(cityid);
	}

	/** data.show: the newest versionCode (UpdateManager offers an update when it is above the installed one), and its name. */
	private Reply shenhe(Req r) {
		JSONObject s = t.find("settings", "name", "android_shenhe");
		if (s == null) {
			return Reply.fail("未设置");
		}
		return Reply.ok(obj("show", s.optString("show", "0"), "version", s.optString("version", "")));
	}

	/** ?cityid&identity: the carousel of the city: ad_id (the link the app opens: a goods id or a page), ad_img, ad_link; JSON null when none. */
	private Reply slider(Req r) {
		String city = r.str("cityid", "");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : t.where("ads", "position", "slider")) {
			if (a.optString("enabled", "1").equals("1") && inCity(a, city)) {
				out.add(obj("ad_id", a.optString("ad_link"), "ad_img", a.optString("ad_img"), "ad_link", a.optString("ad_link")));
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** ?t=best|new|hot&cityid&uid: the goods so marked, with the user's agency flags. */
	private Reply getgoods(Req r) {
		String flag = "is_" + r.str("t", "best");
		String uid = r.uid();
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : Goods.onSale(t)) {
			if (!g.optString(flag, "0").equals("1")) {
				continue;
			}
			JSONObject li = Goods.listItem(t, g, uid);
			JSONObject o = obj("id", g.optString("goods_id"), "name", g.optString("goods_name"), "thumb", g.optString("goods_thumb"));
			for (String k : new String[] {"market_price", "shop_price", "promote_price", "volume", "bonus", "favourable", "packages",
					"suggested_price", "profit_price", "is_on_price", "isagency", "isverifystatus", "isapplyagency", "supplier_id"}) {
				Tables.put(o, k, li.opt(k));
			}
			out.add(o);
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** ?cityid: the news of the city, newest first: id, title, add_time. */
	private Reply newslist(Req r) {
		String city = r.str("cityid", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject n : t.select("news", null)) {
			if (inCity(n, city)) {
				rows.add(n);
			}
		}
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(Fmt.num(b.optString("add_time")), Fmt.num(a.optString("add_time")));
			}
		});
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject n : rows) {
			out.add(obj("id", n.optString("id"), "title", n.optString("title"), "add_time", Fmt.time(n.optString("add_time"))));
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** The brands shown and the suppliers: {brand[], supplier_list[]}, each JSON null when empty. */
	private Reply brandIndex(Req r) {
		List<JSONObject> brands = new ArrayList<JSONObject>();
		for (JSONObject b : t.where("brands", "is_show", "1")) {
			brands.add(obj("brand_id", b.optString("brand_id"), "brand_name", b.optString("brand_name"), "brand_logo", b.optString("brand_logo")));
		}
		List<JSONObject> suppliers = new ArrayList<JSONObject>();
		for (JSONObject s : t.select("suppliers", null)) {
			suppliers.add(obj("supplier_id", s.optString("supplier_id"), "supplier_name", s.optString("supplier_name"),
					"shop_logo", s.optString("shop_logo"), "supplier_desc", s.optString("supplier_desc")));
		}
		return Reply.ok(obj("brand", Tables.listOrNull(brands), "supplier_list", Tables.listOrNull(suppliers)));
	}
}
