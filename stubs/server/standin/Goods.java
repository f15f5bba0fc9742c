/*
 * Backend stand-in (test code): goods rows as the app's lists read them. Shared by the handler classes.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Tables.obj;

public final class Goods {
	private Goods() {
	}

	/** The price a buyer pays: the promotion price when there is one. */
	public static double price(JSONObject g) {
		double promote = Fmt.num(g.optString("promote_price"));
		return promote > 0 ? promote : Fmt.num(g.optString("shop_price"));
	}

	/** isagency / isverifystatus / isapplyagency of the user for the goods' supplier. */
	public static JSONObject agency(Tables t, JSONObject g, String uid) {
		String isagency = "0", verify = "0", apply = "0";
		for (JSONObject a : t.where("agency", "user_id", uid)) {
			if (a.optString("supplier_id").equals(g.optString("supplier_id"))) {
				apply = "1";
				verify = a.optString("status", "0");
				isagency = verify.equals("1") ? "1" : "0";
			}
		}
		return obj("isagency", isagency, "isverifystatus", verify, "isapplyagency", apply);
	}

	/** The specification groups [{attr_id, name, values[{id, label, price}]}], or JSON null. */
	public static Object attrs(Tables t, String goodsId) {
		Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
		for (JSONObject a : t.where("goods_attr", "goods_id", goodsId)) {
			JSONObject grp = groups.get(a.optString("attr_id"));
			if (grp == null) {
				grp = obj("attr_id", a.optString("attr_id"), "name", a.optString("attr_name"), "values", new JSONArray());
				groups.put(a.optString("attr_id"), grp);
			}
			grp.optJSONArray("values").put(obj("id", a.optString("goods_attr_id"), "label", a.optString("attr_value"),
					"price", a.optString("attr_price")));
		}
		if (groups.isEmpty()) {
			return JSONObject.NULL;
		}
		JSONArray out = new JSONArray();
		for (JSONObject g : groups.values()) {
			out.put(g);
		}
		return out;
	}

	/** How many of the goods the user has in the cart. */
	public static int inCart(Tables t, String goodsId, String uid) {
		int n = 0;
		for (JSONObject c : t.where("cart", "user_id", uid)) {
			if (c.optString("goods_id").equals(goodsId)) {
				n += (int) Fmt.num(c.optString("goods_number"));
			}
		}
		return n;
	}

	/** The red packets on offer with the goods: its supplier's bonus rows nobody holds yet, unused and not expired. */
	public static List<JSONObject> redPackets(Tables t, JSONObject g) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		double now = Fmt.num(Fmt.now());
		for (JSONObject b : t.where("bonus", "supplier_id", g.optString("supplier_id"))) {
			double end = Fmt.num(b.optString("use_end_date"));
			if (Fmt.num(b.optString("user_id")) == 0 && Fmt.num(b.optString("used_time")) == 0 && (end == 0 || end >= now)) {
				out.add(b);
			}
		}
		return out;
	}

	/** How many packages hold the goods. */
	static int packages(Tables t, String goodsId) {
		int n = 0;
		for (JSONObject p : t.select("packages", null)) {
			JSONArray items = p.optJSONArray("goods_list");
			for (int i = 0; items != null && i < items.length(); i++) {
				if (items.optJSONObject(i).optString("goods_id").equals(goodsId)) {
					n++;
					break;
				}
			}
		}
		return n;
	}

	/** The goods fields every goods list of the app reads, under the names the shop screens use. */
	public static JSONObject listItem(Tables t, JSONObject g, String uid) {
		JSONObject o = obj(
				"goods_id", g.optString("goods_id"),
				"goods_name", g.optString("goods_name"),
				"market_price", Fmt.yuan(Fmt.num(g.optString("market_price"))),
				// a text instead of a price (优惠中: the goods is sold by budget) is shown as it is
				"shop_price", g.optString("shop_price").matches("[0-9.]*") ? Fmt.yuan(Fmt.num(g.optString("shop_price"))) : g.optString("shop_price"),
				"promote_price", Fmt.num(g.optString("promote_price")) > 0 ? Fmt.yuan(Fmt.num(g.optString("promote_price"))) : "",
				"goods_thumb", g.optString("goods_thumb"),
				"suggested_price", Fmt.yuan(Fmt.num(g.optString("suggested_price"))),
				"profit_price", Fmt.yuan(Fmt.num(g.optString("profit_price"))),
				"is_on_price", g.optString("is_on_price", "1"),
				"supplier_id", g.optString("supplier_id"),
				"supplier_num", g.optString("supplier_num", "1"),
				"volume", String.valueOf(t.where("volume_prices", "goods_id", g.optString("goods_id")).size()),
				"bonus", String.valueOf(redPackets(t, g).size()),
				"favourable", String.valueOf(t.where("promotions", "goods_id", g.optString("goods_id")).size()),
				"packages", String.valueOf(packages(t, g.optString("goods_id"))),
				"cart_num", String.valueOf(inCart(t, g.optString("goods_id"), uid)),
				"goods_attr", attrs(t, g.optString("goods_id")));
		JSONObject ag = agency(t, g, uid);
		for (String k : new String[] {"isagency", "isverifystatus", "isapplyagency"}) {
			Tables.put(o, k, ag.optString(k));
		}
		return o;
	}

	/** The goods on sale, in table order. */
	public static List<JSONObject> onSale(Tables t) {
		return t.where("goods", "is_on_sale", "1");
	}
}
