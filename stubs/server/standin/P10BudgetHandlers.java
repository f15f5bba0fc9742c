/*
 * Backend stand-in (test code), the single/dual-colour (P10) budget, c=gongchengs.
 * The goods come from table budget_goods (shop goods fields, plus "budget", the kind the screens
 * ask for, and the kind's own fields: pixels and module size for modules, pixel_num and interface
 * counts for cards, "attr"/"attrs" for goods sold by attribute). Each list is the kind's rows, a
 * module list also filtered by the category (cat_id) and point spacing; colours are the modules'
 * colours by category. Saved plans, prices and the cart: BudgetHandlers.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.Tables.obj;

public class P10BudgetHandlers implements Routes {
	/** The categories of get_color's color1..color7. */
	static final String[] COLOR_CATS = { "969", "967", "370", "861", "368", "966", "965" };
	private static final String[] ITEM_FIELDS = { "goods_id", "goods_name", "brand_name", "shop_price", "suggested_price", "is_local",
			"efficiency_ratio", "power", "length", "height", "guige", "guige1", "national_standard", "long_pixel", "high_pixel",
			"interface_mode_f", "changyong_xiangti1", "changyong_xiangti2", "changyong_xiangti3", "point_spacing", "attr_value",
			"goods_attr_id", "mozuguige", "grade" };
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("gongchengs", "get_color", this::colors);
		s.route("gongchengs", "get_mozu_brand", this::moduleSpacings);
		s.route("gongchengs", "get_mozu_goods", this::bodyGoods);
		s.route("gongchengs", "get_paixian", this::cables);
		s.route("gongchengs", "get_xitong", this::cards);
		s.route("gongchengs", "get_service_goods", this::service);
	}

	List<JSONObject> kind(String kind) {
		return kind(t, kind);
	}

	/** The budget goods of a kind, as list items (every field the screens read, absent ones ""). */
	static List<JSONObject> kind(Tables t, String kind) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : t.where("budget_goods", "budget", kind)) {
			JSONObject o = Tables.copy(g);
			for (String f : ITEM_FIELDS) {
				if (!o.has(f)) {
					Tables.put(o, f, "");
				}
			}
			if (!o.has("attr")) {
				Tables.put(o, "attr", JSONObject.NULL);
			}
			if (!o.has("attrs")) {
				Tables.put(o, "attrs", JSONObject.NULL);
			}
			if (!o.has("attr_price")) {
				Tables.put(o, "attr_price", "0");
			}
			out.add(o);
		}
		return out;
	}

	private Object list(String kind) {
		return Tables.listOrNull(kind(kind));
	}

	private JSONObject first(String kind) {
		List<JSONObject> l = kind(kind);
		return l.isEmpty() ? null : l.get(0);
	}

	private static boolean sameSpacing(String a, String b) {
		return Math.abs(Fmt.num(a) - Fmt.num(b)) < 1e-6;
	}

	/** {color1..color7}: the colours of the modules of each category, or null. */
	private Reply colors(Req r) {
		JSONObject data = new JSONObject();
		for (int i = 0; i < COLOR_CATS.length; i++) {
			Set<String> c = new LinkedHashSet<String>();
			for (JSONObject m : kind("mozu")) {
				if (m.optString("cat_id").equals(COLOR_CATS[i])) {
					c.add(m.optString("color"));
				}
			}
			Tables.put(data, "color" + (i + 1), c.isEmpty() ? JSONObject.NULL : new JSONArray(c));
		}
		return Reply.ok(data);
	}

	/** {color, cat_id}: one plan a point spacing of the category's modules in that colour (at most two). */
	private Reply moduleSpacings(Req r) {
		String cat = r.str("cat_id", ""), color = r.str("color", "");
		JSONArray out = new JSONArray();
		Set<String> seen = new LinkedHashSet<String>();
		for (JSONObject m : kind("mozu")) {
			if (m.optString("cat_id").equals(cat) && (color.length() == 0 || m.optString("color").equals(color))
					&& seen.add(m.optString("point_spacing")) && out.length() < 2) {
				out.put(obj("point_spacing", m.optString("point_spacing"), "length", m.optString("length"), "height", m.optString("height"),
						"guige1", m.optString("guige1")));
			}
		}
		return Reply.ok(out.length() == 0 ? null : out);
	}

	/** {cat_id, point_space, xiangti, ...}: modules, supplies, box/profile goods, fixings and labour. */
	private Reply bodyGoods(Req r) {
		String cat = r.str("cat_id", ""), space = r.str("point_space", "");
		List<JSONObject> mods = new ArrayList<JSONObject>();
		for (JSONObject m : kind("mozu")) {
			if (m.optString("cat_id").equals(cat) && sameSpacing(m.optString("point_spacing"), space)) {
				mods.add(m);
			}
		}
		if (mods.isEmpty()) {
			return Reply.fail("暂无相关模组");
		}
		JSONObject fanggang = obj("xc", Tables.array(kind("xc")), "doubleFace_xc", Tables.array(kind("xc_double")), "jietou",
				Tables.array(kind("jietou")), "longgu", Tables.array(kind("longgu")), "gang", Tables.array(kind("gang")), "guaijiao",
				Tables.array(kind("guaijiao")), "doubleFace_guaijiao", Tables.array(kind("guaijiao_double")));
		JSONObject labour = obj("rengong", first("rengong"), "fuliao", first("fuliao"), "baozhuangfei", first("baozhuangfei"), "mulonggu",
				first("mulonggu"));
		boolean simpleBox = r.str("xiangti", "").equals("简易箱体");
		return Reply.ok(obj("list", Tables.array(mods), "dianyuan", Tables.array(kind("dianyuan")), "dianyuan_xian",
				Tables.array(kind("dianyuan_xian")), "magnet", Tables.array(kind("magnet")), "screw", Tables.array(kind("screw")),
				"rubber_ring", list("rubber_ring"), "fengshan", list("fengshan"), "jianyixiangti_new", simpleBox ? list("jianyixiangti") : null,
				"fs_xinagti_new", null, "pingfang", list("pingfang"), "fanggang", fanggang, "rengong_fuliao", labour, "rengongs",
				list("rengongs")));
	}

	/** Ribbon cables (with their lengths as attributes) and USB leads. */
	private Reply cables(Req r) {
		return Reply.ok(obj("paixians", Tables.array(kind("paixian")), "usb", Tables.array(kind("usb"))));
	}

	/** {color, interface}: control cards for the module's interface, adapter plates, network cards and extras. */
	private Reply cards(Req r) {
		String port = r.str("interface", "");
		List<JSONObject> list = new ArrayList<JSONObject>(), list50 = new ArrayList<JSONObject>();
		for (JSONObject c : kind("kongzhika")) {
			for (String f : new String[] { "interface_mode_f2", "interface_mode_f3", "interface_mode_f4", "interface_mode_num",
					"interface_mode_num2", "interface_mode_num3", "interface_mode_num4", "video_f", "recommended", "chuanshufangshi",
					"pixel_num", "pixel_L", "pixel_H" }) {
				if (!c.has(f)) {
					Tables.put(c, f, "");
				}
			}
			boolean fits = port.length() == 0 || (c.optString("interface_mode_f") + c.optString("interface_mode_f2")
					+ c.optString("interface_mode_f3") + c.optString("interface_mode_f4")).contains(port);
			if (fits) {
				(c.optString("guige").equals("千兆网卡") ? list50 : list).add(c);
			}
		}
		return Reply.ok(obj("list", Tables.listOrNull(list), "list50", Tables.listOrNull(list50), "t08", first("t08"), "t12", first("t12"),
				"qianzhaowangka", list("qianzhaowangka"), "waizhihe", list("waizhihe"), "50p", list("50p")));
	}

	/** Installation: general and special rates, accessories, attendance, transport, and the storehouse it ships from. */
	private Reply service(Req r) {
		// the supplier's storehouse, else the platform's (supplier 0)
		JSONObject store = t.find("budget_storehouse", "supplier_id", r.str("supplier_id", "0"));
		if (store == null) {
			store = t.find("budget_storehouse", "supplier_id", "0");
		}
		return Reply.ok(obj("general", Tables.array(kind("general")), "special", Tables.array(kind("special")), "accessory",
				Tables.array(kind("accessory")), "work", Tables.array(kind("work")), "transport", Tables.array(kind("transport")),
				"storehouse", store == null ? null : obj("address", store.optString("address"), "latitude", store.optString("latitude"),
						"longitude", store.optString("longitude"))));
	}
}
