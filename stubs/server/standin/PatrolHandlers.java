/*
 * Backend stand-in (test code), shop patrol (巡店): user shop_inspection (my records,
 * info 0 distributor shops / info 1 terminal shops), shop_inspection_check (my team's records, to
 * check), shop_inspection_add (one record with the shop's place, stage, labels, goals and stock),
 * shop_inspection_insert (step 0 check in, 1 check out, 2 edit), shop_inspection_goods_insert
 * (stock and competitor goods seen in the shop), update_user (the shop's stage and labels).
 *
 * Tables: shop_inspection (shared with BusinessHandlers: {id, shop_user_id, user_id, user_name, sign_in_time
 * and leave_time as "yyyy-MM-dd HH:mm", addresses, error meters, xun_result, xun_img, mudibeizhu,
 * goal_note, goal_id, xun_beizhu, lat, lng, review fields}); the shops are users rows (lat, lng,
 * terminal "1" for a terminal shop, crm_stage_id, crm_label_ids) with their options in crm_options
 * (kind stage / label); patrol_goals {goal_id, goal_name}; patrol_goods (what the shop bought:
 * {shop_user_id, goods_id, goods_name, caigou_number, sell_number, repertory_number, sell_price});
 * patrol_stock (what a patrol counted: {shop_inspection_id, goods_id, real_repertory, real_price,
 * vie (competitor goods array)}). Actions BusinessHandlers may serve too (shop_inspection_add/insert,
 * update_user) are registered only when no other handler class has them.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class PatrolHandlers implements Routes {
	static final int PAGE_SIZE = 10;
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("user", "shop_inspection", this::list);
		s.route("user", "shop_inspection_check", this::checkList);
		s.route("user", "shop_inspection_goods_insert", this::goodsInsert);
		if (!s.hasRoute("user", "shop_inspection_add")) {
			s.route("user", "shop_inspection_add", this::detail);
		}
		if (!s.hasRoute("user", "shop_inspection_insert")) {
			s.route("user", "shop_inspection_insert", this::insert);
		}
		if (!s.hasRoute("user", "update_user")) {
			s.route("user", "update_user", this::updateShop);
		}
	}

	/** Unix seconds as the backend writes patrol times: "2026-12-16 09:30" (China time). */
	static String minutes(String unixSeconds) {
		try {
			long v = Long.parseLong(unixSeconds.trim());
			if (v <= 0) {
				return "";
			}
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
			f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			return f.format(new Date(v * 1000));
		} catch (NumberFormatException | NullPointerException e) {
			return unixSeconds == null ? "" : unixSeconds;
		}
	}

	static long parseMinutes(String text) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
			f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			return f.parse(text).getTime() / 1000;
		} catch (Exception e) {
			return 0;
		}
	}

	private JSONObject shop(String shopUserId) {
		JSONObject u = t.find("users", "user_id", shopUserId);
		return u == null ? new JSONObject() : u;
	}

	/** The stages a shop can be put in: [{member_stage_id, member_stage_name}], or null. */
	private Object stages() {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : t.where("crm_options", "kind", "stage")) {
			out.add(obj("member_stage_id", o.optString("id"), "member_stage_name", o.optString("name")));
		}
		return Tables.listOrNull(out);
	}

	/** The label groups: [{label_id, label_name, labels:[{label_id, label_name}] | null}], or null. */
	private Object labelGroups() {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : t.select("crm_options", and(eq("kind", "label"), eq("parent_id", "0")))) {
			List<JSONObject> labels = new ArrayList<JSONObject>();
			for (JSONObject l : t.select("crm_options", and(eq("kind", "label"), eq("parent_id", g.optString("id"))))) {
				labels.add(obj("label_id", l.optString("id"), "label_name", l.optString("name")));
			}
			out.add(obj("label_id", g.optString("id"), "label_name", g.optString("name"), "labels", Tables.listOrNull(labels)));
		}
		return Tables.listOrNull(out);
	}

	private boolean done(JSONObject rec) {
		return rec.optString("leave_time").length() > 0;
	}

	/** A record as the lists show it. */
	private JSONObject row(JSONObject rec) {
		JSONObject shop = shop(rec.optString("shop_user_id"));
		return obj("id", rec.optString("id"), "shop_user_id", rec.optString("shop_user_id"),
				"shop_user_name", shop.optString("supplier_name", shop.optString("user_name")),
				"user_name", rec.optString("user_name"),
				"sign_in_time", rec.optString("sign_in_time"), "leave_time", rec.optString("leave_time"),
				"sign_in_address", rec.optString("sign_in_address"),
				"status", done(rec) ? "已签退" : "已签到",
				// the lists open a record read-only when status_name holds a "1" (a finished visit)
				"status_name", done(rec) ? "1" : "0",
				"xun_result", result(rec.optString("xun_result")),
				"is_true", rec.optString("is_true"), "is_check", rec.optString("is_check"),
				"superior_time", rec.optString("superior_time"), "comment_time", rec.optString("comment_time"),
				"superior_user_name", rec.optString("superior_user_name"), "supplier_user_name", rec.optString("supplier_user_name"),
				"supplier_name", shop.optString("supplier_name"), "type", rec.optString("type", "0"),
				"member_name", stages(), "label_names", labelGroups());
	}

	/** The visit's result as the lists show it: the app sends 1 (reached) or 0; older records hold a text. */
	static String result(String x) {
		return x.equals("1") ? "已达成" : x.equals("0") || x.length() == 0 ? "未达成" : x;
	}

	private static List<JSONObject> newestFirst(List<JSONObject> rows) {
		Collections.sort(rows, (a, b) -> Long.compare(Long.parseLong(b.optString("id", "0")), Long.parseLong(a.optString("id", "0"))));
		return rows;
	}

	private Reply page(List<JSONObject> rows, Req r) {
		newestFirst(rows);
		int pagecount = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject rec : Tables.page(rows, r.num("page", 1), PAGE_SIZE)) {
			out.add(row(rec));
		}
		return Reply.ok(obj("pagecount", String.valueOf(pagecount), "shop_inspection", Tables.listOrNull(out)));
	}

	private boolean nameMatches(JSONObject rec, String key) {
		if (key.length() == 0) {
			return true;
		}
		JSONObject shop = shop(rec.optString("shop_user_id"));
		return shop.optString("supplier_name").contains(key) || shop.optString("user_name").contains(key);
	}

	/** POST {user_id, user_name (keyword), page, start_time, info 0|1, type}: my records. */
	private Reply list(Req r) {
		final String uid = r.uid();
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		final String terminal = "1".equals(r.str("info", "0")) ? "1" : "0";
		final String key = r.str("user_name", "").trim();
		List<JSONObject> rows = t.select("shop_inspection", rec -> uid.equals(rec.optString("user_id"))
				&& terminal.equals(shop(rec.optString("shop_user_id")).optString("terminal", "0")) && nameMatches(rec, key));
		return page(rows, r);
	}

	/** POST {user_id, user_name, page, start_time}: the records of the user's team (users whose parent is the user). */
	private Reply checkList(Req r) {
		final String uid = r.uid();
		if (uid.length() == 0) {
			return Reply.fail("请先登录");
		}
		final String key = r.str("user_name", "").trim();
		List<JSONObject> rows = t.select("shop_inspection", rec -> {
			JSONObject u = t.find("users", "user_id", rec.optString("user_id"));
			return u != null && uid.equals(u.optString("parent_user_id")) && nameMatches(rec, key);
		});
		return page(rows, r);
	}

	private List<String> ids(String csv) {
		List<String> out = new ArrayList<String>();
		for (String s : csv.split("[,;]")) {
			if (s.trim().length() > 0) {
				out.add(s.trim());
			}
		}
		return out;
	}

	/** GET user_id, id ("" for a new visit), shop_user_id, type. */
	private Reply detail(Req r) {
		String id = r.str("id", "");
		String shopId = r.str("shop_user_id", "");
		JSONObject rec = id.length() == 0 ? null : t.find("shop_inspection", "id", id);
		if (id.length() > 0 && rec == null) {
			return Reply.fail("记录不存在");
		}
		if (rec == null) {
			rec = new JSONObject();
		} else {
			shopId = rec.optString("shop_user_id");
		}
		JSONObject shop = shop(shopId);
		String hour = "";
		long in = parseMinutes(rec.optString("sign_in_time")), out = parseMinutes(rec.optString("leave_time"));
		if (in > 0 && out > 0) {
			hour = ((out - in) / 60) + "分钟";
		}
		JSONArray imgs = new JSONArray();
		for (String name : ids(rec.optString("xun_img"))) {
			imgs.put(obj("img", "http://app.example/data/patrolShop/" + name));
		}
		JSONObject result = obj("status", rec.length() == 0 ? "未签到" : done(rec) ? "已签退" : "已签到",
				"sign_in_time", rec.optString("sign_in_time"), "sign_in_address", rec.optString("sign_in_address"),
				"leave_time", rec.optString("leave_time"), "leave_address", rec.optString("leave_address"), "hour_time", hour,
				"mudibeizhu", rec.optString("mudibeizhu"), "goal_note", rec.optString("goal_note"), "xun_beizhu", rec.optString("xun_beizhu"),
				"supplier_lat", shop.optString("lat"), "supplier_lng", shop.optString("lng"), "error_meter", rec.optString("error_meter"),
				"comment_content", rec.optString("comment_content"), "manufacturer_review", rec.optString("manufacturer_review"),
				"superior_user_name", rec.optString("superior_user_name"), "superior_time", rec.optString("superior_time"),
				"is_true", rec.optString("is_true"), "comment_address", rec.optString("comment_address"),
				"supplier_user_name", rec.optString("supplier_user_name"), "comment_time", rec.optString("comment_time"),
				"is_check", rec.optString("is_check"), "supplier_address", rec.optString("supplier_address"),
				"xun_result", "1".equals(rec.optString("xun_result")) ? "1" : "",
				"xun_imgs", imgs.length() == 0 ? JSONObject.NULL : imgs);
		List<JSONObject> stage = new ArrayList<JSONObject>();
		for (JSONObject o : t.select("crm_options", and(eq("kind", "stage"), eq("id", shop.optString("crm_stage_id"))))) {
			stage.add(obj("member_stage_id", o.optString("id"), "member_stage_name", o.optString("name")));
		}
		List<JSONObject> labels = new ArrayList<JSONObject>();
		for (String l : ids(shop.optString("crm_label_ids"))) {
			JSONObject o = t.find("crm_options", "id", l);
			if (o != null && "label".equals(o.optString("kind"))) {
				labels.add(obj("label_id", l, "label_name", o.optString("name")));
			}
		}
		List<String> checked = ids(rec.optString("goal_id"));
		List<JSONObject> goals = new ArrayList<JSONObject>();
		for (JSONObject g : t.select("patrol_goals", null)) {
			goals.add(obj("goal_id", g.optString("goal_id"), "goal_name", g.optString("goal_name"),
					"is_checked", checked.contains(g.optString("goal_id")) ? "1" : "0"));
		}
		List<JSONObject> goods = new ArrayList<JSONObject>();
		for (JSONObject g : t.where("patrol_goods", "shop_user_id", shopId)) {
			JSONObject seen = rec.length() == 0 ? null : t.find("patrol_stock", "key", rec.optString("id") + "/" + g.optString("goods_id"));
			JSONArray vie = seen == null ? null : seen.optJSONArray("vie");
			goods.add(obj("goods_id", g.optString("goods_id"), "goods_name", g.optString("goods_name"),
					"caigou_number", g.optString("caigou_number"), "sell_number", g.optString("sell_number"),
					"repertory_number", g.optString("repertory_number"), "sell_price", g.optString("sell_price"),
					"real_repertory", seen == null ? "" : seen.optString("real_repertory"),
					"real_price", seen == null ? "" : seen.optString("real_price"),
					"vie", vie == null || vie.length() == 0 ? JSONObject.NULL : vie));
		}
		return Reply.ok(obj("result", result,
				"member", obj("member_stage", Tables.listOrNull(stage), "member_label", Tables.listOrNull(labels)),
				"goal", Tables.listOrNull(goals), "caigou_goods", Tables.listOrNull(goods)));
	}

	/**
	 * POST {step 0|1|2, id, shop_user_id, user_id, sign_in_time, sign_in_address, leave_time,
	 * leave_address, error_meter, leave_error_meter, xun_result, xun_img, mudibeizhu, goal_note,
	 * goal_id, xun_beizhu, lng, lat, info, type}: check in (a new record), check out, or edit.
	 */
	private Reply insert(Req r) {
		String uid = r.uid();
		JSONObject u = t.find("users", "user_id", uid);
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String step = r.str("step", "");
		JSONObject content = obj("mudibeizhu", r.str("mudibeizhu", ""), "goal_note", r.str("goal_note", ""),
				"goal_id", r.str("goal_id", ""), "xun_img", r.str("xun_img", ""), "xun_beizhu", r.str("xun_beizhu", ""));
		if ("0".equals(step)) {
			String shopId = r.str("shop_user_id", "");
			if (t.find("users", "user_id", shopId) == null) {
				return Reply.fail("客户不存在");
			}
			if (r.str("sign_in_address", "").length() == 0) {
				return Reply.fail("未获取到位置，请重新定位");
			}
			JSONObject rec = obj("id", "", "shop_user_id", shopId, "user_id", uid, "user_name", u.optString("user_name"),
					"sign_in_time", minutes(r.str("sign_in_time", Fmt.now())), "sign_in_address", r.str("sign_in_address", ""),
					"leave_time", "", "leave_address", "", "error_meter", r.str("error_meter", ""), "leave_error_meter", "",
					"xun_result", "", "lat", r.str("lat", ""), "lng", r.str("lng", ""), "status", "0", "status_name", "",
					"is_true", "", "is_check", "", "comment_time", "", "superior_time", "", "superior_user_name", "",
					"supplier_user_name", "", "type", r.str("type", "0"), "comment_content", "", "comment_address", "", "img", "");
			for (String k : Arrays.asList("mudibeizhu", "goal_note", "goal_id", "xun_img", "xun_beizhu")) {
				Tables.put(rec, k, content.optString(k));
			}
			String id = t.insert("shop_inspection", "id", rec);
			return Reply.envelope("0", "签到成功", obj("id", id, "shop_user_id", shopId));
		}
		String id = r.str("id", "");
		JSONObject rec = t.find("shop_inspection", "id", id);
		if (rec == null || !uid.equals(rec.optString("user_id"))) {
			return Reply.fail("记录不存在");
		}
		if ("1".equals(step)) {
			if (done(rec)) {
				return Reply.fail("已签退，不能重复签退");
			}
			if (r.str("leave_address", "").length() == 0) {
				return Reply.fail("未获取到位置，请重新定位");
			}
			Tables.put(content, "leave_time", minutes(r.str("leave_time", Fmt.now())));
			Tables.put(content, "leave_address", r.str("leave_address", ""));
			Tables.put(content, "leave_error_meter", r.str("leave_error_meter", ""));
			Tables.put(content, "xun_result", r.str("xun_result", rec.optString("xun_result")));
			Tables.put(content, "status", "1");
			t.update("shop_inspection", eq("id", id), content);
			return Reply.envelope("0", "签退成功", obj("id", id, "shop_user_id", rec.optString("shop_user_id")));
		}
		if ("2".equals(step)) {
			t.update("shop_inspection", eq("id", id), content);
			return Reply.envelope("0", "保存成功", obj("id", id, "shop_user_id", rec.optString("shop_user_id")));
		}
		return Reply.fail("参数错误");
	}

	/** POST {con:{c_goods:[{goods_id, competing_goods:[..]}], goods:[{goods_id, real_repertory, real_price}], shop_user_id, user_id, shop_inspection_id}}. */
	private Reply goodsInsert(Req r) {
		JSONObject con = r.json.optJSONObject("con");
		if (con == null) {
			return Reply.fail("参数错误");
		}
		String id = con.optString("shop_inspection_id");
		if (t.find("shop_inspection", "id", id) == null) {
			return Reply.fail("请先签到");
		}
		JSONArray goods = con.optJSONArray("goods");
		JSONArray cGoods = con.optJSONArray("c_goods");
		int n = 0;
		for (int i = 0; goods != null && i < goods.length(); i++) {
			JSONObject g = goods.optJSONObject(i);
			stock(id, g.optString("goods_id"), obj("real_repertory", g.optString("real_repertory"), "real_price", g.optString("real_price")));
			n++;
		}
		for (int i = 0; cGoods != null && i < cGoods.length(); i++) {
			JSONObject g = cGoods.optJSONObject(i);
			JSONArray vie = new JSONArray();
			JSONArray in = g.optJSONArray("competing_goods");
			for (int k = 0; in != null && k < in.length(); k++) {
				if (in.optJSONObject(k).optString("vie_name").trim().length() > 0) {
					vie.put(in.optJSONObject(k));
				}
			}
			stock(id, g.optString("goods_id"), obj("vie", vie));
			n++;
		}
		return n == 0 ? Reply.fail("没有要保存的商品") : Reply.envelope("0", "保存成功", null);
	}

	private void stock(String inspectionId, String goodsId, JSONObject fields) {
		String key = inspectionId + "/" + goodsId;
		if (t.find("patrol_stock", "key", key) == null) {
			t.insert("patrol_stock", "key", obj("key", key, "shop_inspection_id", inspectionId, "goods_id", goodsId));
		}
		t.update("patrol_stock", eq("key", key), fields);
	}

	/** GET user_id, shop_user_id, label_id (ids, comma separated; "" leaves them), stage_id, type. */
	private Reply updateShop(Req r) {
		String shopId = r.str("shop_user_id", "");
		if (t.find("users", "user_id", shopId) == null) {
			return Reply.fail("客户不存在");
		}
		JSONObject f = new JSONObject();
		if (r.str("stage_id", "").length() > 0) {
			Tables.put(f, "crm_stage_id", r.str("stage_id", ""));
		}
		if (r.str("label_id", "").length() > 0) {
			Tables.put(f, "crm_label_ids", r.str("label_id", ""));
		}
		if (f.length() == 0) {
			return Reply.fail("没有修改内容");
		}
		t.update("users", eq("user_id", shopId), f);
		return Reply.envelope("0", "修改成功", null);
	}
}
