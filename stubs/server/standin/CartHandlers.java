/*
 * Backend stand-in (test code), the cart (what ShoppingCartActivity loads on opening): flow
 * index_two (the user's cart with its totals), user user_goods_two (goods the user looked at).
 */
package standin;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static standin.Tables.obj;

public class CartHandlers implements Routes {
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("flow", "index_two", this::cart);
		s.route("user", "user_goods_two", this::history);
	}

	/** Unit price of a cart row: the goods' price plus the prices of the chosen specifications. */
	static double unitPrice(Tables t, JSONObject cartRow, JSONObject g) {
		double p = Goods.price(g);
		for (String id : cartRow.optString("goods_attr_id", "").split(",")) {
			if (id.trim().length() > 0) {
				JSONObject a = t.find("goods_attr", "goods_attr_id", id.trim());
				if (a != null) {
					p += Fmt.num(a.optString("attr_price"));
				}
			}
		}
		return p;
	}

	/**
	 * ?uid&identity: {goods_list[], total{goods_amount, goods_price, total_number}, discount (as checkout computes it)};
	 * JSON null for an empty cart.
	 */
	private Reply cart(Req r) {
		String uid = r.uid();
		if (uid.length() == 0 || t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		double amount = 0;
		int number = 0;
		for (JSONObject c : t.where("cart", "user_id", uid)) {
			JSONObject g = t.find("goods", "goods_id", c.optString("goods_id"));
			if (g == null) {
				continue;
			}
			int n = (int) Fmt.num(c.optString("goods_number"));
			double unit = c.optString("is_gift", "0").equals("0") ? unitPrice(t, c, g) : 0; // gifts cost nothing
			double sub = unit * n;
			amount += sub;
			number += n;
			rows.add(obj(
					"rec_id", c.optString("rec_id"),
					"goods_id", g.optString("goods_id"),
					"goods_name", g.optString("goods_name"),
					"goods_attr", c.optString("goods_attr", ""),
					"market_price", Fmt.yuan(Fmt.num(g.optString("market_price"))),
					"goods_price", Fmt.yuan(unit),
					"goods_number", String.valueOf(n),
					"subtotal", Fmt.yuan(sub),
					"subtotal_two", Fmt.money(sub),
					"goods_img", g.optString("goods_thumb"),
					"ptsize", g.optString("ptsize", ""),
					"ptheight", g.optString("ptheight", ""),
					"buy_type", "0",
					"yusuan_is", g.optString("yusuan_is", "0"),
					"is_gift", c.optString("is_gift", "0"),
					"is_good_gift", "0",
					"supplier_id", g.optString("supplier_id")));
		}
		if (rows.isEmpty()) {
			return Reply.ok(null);
		}
		return Reply.ok(obj(
				"goods_list", Tables.array(rows),
				"total", obj("goods_amount", Fmt.money(amount), "goods_price", "¥" + Fmt.money(amount) + "元",
						"total_number", String.valueOf(number)),
				"discount", Fmt.money(Math.min(amount, OrderFlowHandlers.discount(t, amount)))));
	}

	/** ?uid&cityid: the goods the user looked at, last first; JSON null when none. */
	private Reply history(Req r) {
		String uid = r.uid();
		List<JSONObject> seen = t.where("history", "user_id", uid);
		Collections.sort(seen, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(Fmt.num(b.optString("time")), Fmt.num(a.optString("time")));
			}
		});
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject h : seen) {
			JSONObject g = t.find("goods", "goods_id", h.optString("goods_id"));
			if (g != null && g.optString("is_on_sale", "1").equals("1")) {
				out.add(Goods.listItem(t, g, uid));
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}
}
