/*
 * Backend stand-in (test code), daily work reports (日报): user work_daily_report_list
 * (mine; is_work_daily "1" once today's is in), underling_work_daily (my team's: users whose
 * parent is me), copied_to_work_daily (copied to me), work_daily_report_detail (one report with
 * its figures and comments; for a new report the figures of today), work_daily_report (write
 * today's), work_daily_comment (a comment with a score; the report's score is the latest one).
 * Also Instruction departments_new for the recipient picker (choiceList.ExecutePersion), when
 * no other handler class has it: the user's company staff, grouped by department and position, and its
 * dealers (table agency) for the 经销商 pickers.
 *
 * Tables: work_daily {work_id, user_id, add_time (Unix), week, time_md, report_content,
 * copied_to (user ids, comma separated), the day's figures}; work_daily_comments {id, work_id,
 * user_id, comment_content, time_md, time_hm, scoring}. Today's figures come from shop_inspection
 * (visits), users (new customers: parent_user_id, add_time) and orders (the store's orders).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Tables.obj;

public class DailyHandlers implements Routes {
	static final int PAGE_SIZE = 10;
	static final List<String> FIGURES = Arrays.asList("add_client_num", "call_on_client_num", "order_num_day", "add_client_num_f",
			"call_on_client_num_f", "sales_volume", "rihuoshu", "shop_num", "tel_num", "weixin_num");
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("user", "work_daily_report_list", r -> list(r, "mine"));
		s.route("user", "underling_work_daily", r -> list(r, "team"));
		s.route("user", "copied_to_work_daily", r -> list(r, "copied"));
		s.route("user", "work_daily_report_detail", this::detail);
		s.route("user", "work_daily_report", this::write);
		s.route("user", "work_daily_comment", this::comment);
		if (!s.hasRoute("Instruction", "departments_new")) {
			s.route("Instruction", "departments_new", this::staff);
		}
	}

	private String today() {
		return OfficeHandlers.format("yyyy-MM-dd", Long.parseLong(Fmt.now()));
	}

	private String dayOf(JSONObject report) {
		return OfficeHandlers.format("yyyy-MM-dd", (long) Fmt.num(report.optString("add_time")));
	}

	private String name(String uid) {
		JSONObject u = t.find("users", "user_id", uid);
		return u == null ? "" : u.optString("user_name");
	}

	private static List<String> ids(String csv) {
		List<String> out = new ArrayList<String>();
		for (String s : csv.split(",")) {
			if (s.trim().length() > 0) {
				out.add(s.trim());
			}
		}
		return out;
	}

	private String score(String workId) {
		List<JSONObject> c = t.where("work_daily_comments", "work_id", workId);
		return c.isEmpty() ? "暂无" : c.get(c.size() - 1).optString("scoring");
	}

	private Reply list(Req r, final String which) {
		final String uid = r.uid();
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		List<JSONObject> rows = t.select("work_daily", d -> {
			if (which.equals("mine")) {
				return uid.equals(d.optString("user_id"));
			}
			if (which.equals("copied")) {
				return ids(d.optString("copied_to")).contains(uid);
			}
			JSONObject author = t.find("users", "user_id", d.optString("user_id"));
			return author != null && uid.equals(author.optString("parent_user_id"));
		});
		Collections.sort(rows, (a, b) -> Long.compare((long) Fmt.num(b.optString("add_time")), (long) Fmt.num(a.optString("add_time"))));
		boolean doneToday = false;
		for (JSONObject d : t.where("work_daily", "user_id", uid)) {
			doneToday |= dayOf(d).equals(today());
		}
		int pagecount = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject d : Tables.page(rows, r.num("page", 1), PAGE_SIZE)) {
			out.add(obj("work_id", d.optString("work_id"), "add_time", Fmt.time(d.optString("add_time")), "week", d.optString("week"),
					"time_md", d.optString("time_md"), "user_name", name(d.optString("user_id")), "scoring", score(d.optString("work_id"))));
		}
		return Reply.ok(obj("is_work_daily", doneToday ? "1" : "0", "pagecount", String.valueOf(pagecount), "row", Tables.listOrNull(out)));
	}

	/** Today's figures of the user: visits, new customers, the store's orders. */
	private JSONObject figures(JSONObject u) {
		String uid = u.optString("user_id"), day = today();
		int visits = 0, visitsF = 0, added = 0, addedF = 0, orders = 0;
		double sales = 0;
		for (JSONObject v : t.where("shop_inspection", "user_id", uid)) {
			if (v.optString("sign_in_time").startsWith(day)) {
				JSONObject shop = t.find("users", "user_id", v.optString("shop_user_id"));
				if (shop != null && "1".equals(shop.optString("terminal"))) {
					visitsF++;
				} else {
					visits++;
				}
			}
		}
		for (JSONObject c : t.where("users", "parent_user_id", uid)) {
			if (c.optString("add_time").startsWith(day)) {
				if ("1".equals(c.optString("terminal"))) {
					addedF++;
				} else {
					added++;
				}
			}
		}
		String store = u.optString("supplier_id");
		for (JSONObject o : t.where("orders", "supplier_id", store)) {
			if (store.length() > 0 && !store.equals("0") && Fmt.time(o.optString("add_time")).startsWith(day)) {
				orders++;
				sales += Fmt.num(o.optString("order_amount"));
			}
		}
		return obj("add_client_num", String.valueOf(added), "call_on_client_num", String.valueOf(visits), "order_num_day", String.valueOf(orders),
				"add_client_num_f", String.valueOf(addedF), "call_on_client_num_f", String.valueOf(visitsF), "sales_volume", Fmt.money(sales),
				"rihuoshu", String.valueOf(orders), "shop_num", String.valueOf(visits + visitsF), "tel_num", "0", "weixin_num", "0");
	}

	/** GET work_id ("null" for a new report), user_id. */
	private Reply detail(Req r) {
		JSONObject u = t.find("users", "user_id", r.uid());
		if (u == null) {
			return Reply.fail("请先登录");
		}
		JSONObject d = t.find("work_daily", "work_id", r.str("work_id", ""));
		Object row = JSONObject.NULL;
		List<JSONObject> comments = new ArrayList<JSONObject>();
		if (d != null) {
			List<String> names = new ArrayList<String>();
			for (String id : ids(d.optString("copied_to"))) {
				names.add(name(id));
			}
			JSONObject o = obj("add_time", Fmt.time(d.optString("add_time")), "report_content", d.optString("report_content"),
					"copied_to_name", String.join(",", names));
			for (String f : FIGURES) {
				Tables.put(o, f, d.optString(f, "0"));
			}
			row = o;
			for (JSONObject c : t.where("work_daily_comments", "work_id", d.optString("work_id"))) {
				comments.add(obj("user_name", name(c.optString("user_id")), "comment_content", c.optString("comment_content"),
						"time_hm", c.optString("time_hm"), "time_md", c.optString("time_md"), "scoring", c.optString("scoring")));
			}
		}
		return Reply.ok(obj("statistical_data", figures(u), "row", row, "content", Tables.listOrNull(comments)));
	}

	/** POST {user_id, report_content, week, time_md, copied_to}. */
	private Reply write(Req r) {
		JSONObject u = t.find("users", "user_id", r.uid());
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String text = r.str("report_content", "").trim();
		if (text.length() == 0) {
			return Reply.fail("请填写日报内容");
		}
		for (JSONObject d : t.where("work_daily", "user_id", u.optString("user_id"))) {
			if (dayOf(d).equals(today())) {
				return Reply.fail("已经提交过日报");
			}
		}
		for (String id : ids(r.str("copied_to", ""))) {
			if (t.find("users", "user_id", id) == null) {
				return Reply.fail("抄送人不存在");
			}
		}
		JSONObject d = obj("work_id", "", "user_id", u.optString("user_id"), "add_time", Fmt.now(), "week", r.str("week", ""),
				"time_md", r.str("time_md", ""), "report_content", text, "copied_to", r.str("copied_to", ""));
		JSONObject f = figures(u);
		for (String k : FIGURES) {
			Tables.put(d, k, f.optString(k));
		}
		t.insert("work_daily", "work_id", d);
		return Reply.envelope("0", "日报提交成功", null);
	}

	/** POST {user_id, reply_user_id, comment_content, time_md, time_hm, work_id, scoring 1..5}. */
	private Reply comment(Req r) {
		String uid = r.uid();
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		String workId = r.str("work_id", "");
		if (t.find("work_daily", "work_id", workId) == null) {
			return Reply.fail("日报不存在");
		}
		int score = r.num("scoring", 0);
		if (score < 1 || score > 5) {
			return Reply.fail("请打分");
		}
		if (r.str("comment_content", "").trim().length() == 0) {
			return Reply.fail("请填写评论内容");
		}
		for (JSONObject c : t.where("work_daily_comments", "work_id", workId)) {
			if (uid.equals(c.optString("user_id"))) {
				return Reply.fail("你已评论过");
			}
		}
		t.insert("work_daily_comments", "id", obj("id", "", "work_id", workId, "user_id", uid,
				"comment_content", r.str("comment_content", "").trim(), "time_md", r.str("time_md", ""),
				"time_hm", r.str("time_hm", ""), "scoring", String.valueOf(score)));
		return Reply.envelope("0", "评论成功", null);
	}

	/** POST {user_id, supplier_name, info}: the staff of the user's company by department and position, and its dealers. */
	private Reply staff(Req r) {
		JSONObject u = t.find("users", "user_id", r.uid());
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String company = u.optString("supplier_id");
		Map<String, JSONArray> byPosition = new LinkedHashMap<String, JSONArray>();
		for (JSONObject p : t.where("users", "supplier_id", company)) {
			if (!"1".equals(p.optString("identity")) || company.length() == 0 || company.equals("0")) {
				continue;
			}
			String position = p.optString("team_cat", p.optString("rank_name"));
			if (!byPosition.containsKey(position)) {
				byPosition.put(position, new JSONArray());
			}
			byPosition.get(position).put(obj("name", p.optString("user_name"), "user_id", p.optString("user_id")));
		}
		JSONArray cats = new JSONArray();
		for (Map.Entry<String, JSONArray> e : byPosition.entrySet()) {
			cats.put(obj("cat_name", e.getKey(), "division_person", e.getValue()));
		}
		JSONArray departments = new JSONArray();
		if (cats.length() > 0) {
			departments.put(obj("cat_name", u.optString("supplier_name"), "division_category", cats));
		}
		// the company's dealers (经销商: agency rows passed), each with the people under it
		JSONArray dealers = new JSONArray();
		for (JSONObject a : t.select("agency", Tables.and(Tables.eq("supplier_id", company), Tables.eq("status", "1")))) {
			JSONArray people = new JSONArray();
			for (JSONObject p : t.where("users", "parent_user_id", a.optString("user_id"))) {
				people.put(obj("name", p.optString("user_name"), "user_id", p.optString("user_id")));
			}
			dealers.put(obj("supplier_name", name(a.optString("user_id")), "user_id", a.optString("user_id"),
					"division_person", people.length() == 0 ? JSONObject.NULL : people));
		}
		Object supplier = dealers.length() == 0 ? JSONObject.NULL : dealers;
		return Reply.ok(obj("department", departments.length() == 0 ? JSONObject.NULL : departments,
				"supplier", supplier, "supplier_list", supplier));
	}
}
