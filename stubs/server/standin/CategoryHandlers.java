/*
 * Backend stand-in (test code), categories (what ClassificationActivity loads on opening):
 * category topcate (the top categories), subcate (a category's second and third levels).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static standin.Tables.obj;

public class CategoryHandlers implements Routes {
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("category", "topcate", this::topcate);
		s.route("category", "subcate", this::subcate);
	}

	/** The children of a category, by sort_order. */
	static List<JSONObject> children(Tables t, String parentId) {
		List<JSONObject> rows = t.where("categories", "parent_id", parentId);
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(Fmt.num(a.optString("sort_order")), Fmt.num(b.optString("sort_order")));
			}
		});
		return rows;
	}

	/** ?identity&cityid: [{id, name, ad_link, ad_image}] of the top categories. */
	private Reply topcate(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : children(t, "0")) {
			out.add(obj("id", c.optString("cat_id"), "name", c.optString("cat_name"),
					"ad_link", c.optString("ad_link"), "ad_image", c.optString("ad_image")));
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** ?cid&cityid: [{goodsTypeId, goodsTypeName, goodsTypeImgUrl, goodsTypeList[same]}]. */
	private Reply subcate(Req r) {
		String cid = r.str("cid", "");
		if (t.find("categories", "cat_id", cid) == null) {
			return Reply.fail("分类不存在");
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : children(t, cid)) {
			JSONArray third = new JSONArray();
			for (JSONObject d : children(t, c.optString("cat_id"))) {
				third.put(type(d));
			}
			JSONObject o = type(c);
			Tables.put(o, "goodsTypeList", third);
			out.add(o);
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	private static JSONObject type(JSONObject c) {
		return obj("goodsTypeId", c.optString("cat_id"), "goodsTypeName", c.optString("cat_name"),
				"goodsTypeImgUrl", c.optString("cat_img"));
	}
}
