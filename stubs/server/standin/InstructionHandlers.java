/*
 * Backend stand-in (test code), work instructions (order/ and choiceList/):
 * Instruction accept_instruction | sent_instruction | acopied_to_instruction (the three tabs of
 * InstructActivity), insert_instruction (ZhiLingAddActivity), search_instruction,
 * get_instruction_detail, get_instruction_user (the result), insert_instruction_msg (comment and
 * score), insert_transact (the executor's result), departments (order.ExecutePersionActivity).
 *
 * Tables: instructions {instruction_id, from_user_id (sender), user_id (executor), title,
 * instruction_con, status "0" 待执行 / "1" 已完成 / "2" 未完成, notified, add_time, by_the_time (Unix s),
 * reminding_time, copied_to (user ids csv), imgs (file names csv), results, result_time, result_img};
 * instruction_msgs {id, instruction_id, user_id, commentaries, fractions, add_time}.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Tables.eq;
import static standin.Tables.obj;

public class InstructionHandlers implements Routes {
	static final String IMG = "http://data.example/images/zhiling/";
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("Instruction", "accept_instruction", r -> list(r, "accept_instruction"));
		s.route("Instruction", "sent_instruction", r -> list(r, "sent_instruction"));
		s.route("Instruction", "acopied_to_instruction", r -> list(r, "acopied_to_instruction"));
		s.route("Instruction", "insert_instruction", this::insert);
		s.route("Instruction", "search_instruction", this::search);
		s.route("Instruction", "get_instruction_detail", this::detail);
		s.route("Instruction", "get_instruction_user", this::result);
		s.route("Instruction", "insert_instruction_msg", this::comment);
		s.route("Instruction", "insert_transact", this::transact);
		s.route("Instruction", "departments", this::departments);
	}

	static String statusText(String s) {
		return s.equals("1") ? "已完成" : s.equals("2") ? "未完成" : "待执行";
	}

	private String name(String uid) {
		JSONObject u = t.find("users", "user_id", uid);
		return u == null ? "" : u.optString("user_name");
	}

	static List<String> ids(String csv) {
		List<String> out = new ArrayList<String>();
		for (String s : csv.split(",")) {
			if (s.trim().length() > 0) {
				out.add(s.trim());
			}
		}
		return out;
	}

	private String names(String csv) {
		StringBuilder b = new StringBuilder();
		for (String id : ids(csv)) {
			b.append(b.length() == 0 ? "" : ",").append(name(id));
		}
		return b.toString();
	}

	private static String con(JSONObject i) {
		return i.optString("instruction_con", i.optString("title"));
	}

	/** A list row: user_name is the sender on the received and copied tabs, the executor on the sent tab. */
	private JSONObject row(JSONObject i, boolean sent) {
		return obj("instruction_id", i.optString("instruction_id"),
				"user_name", name(i.optString(sent ? "user_id" : "from_user_id")),
				"instruction_user_name", name(i.optString("user_id")), "instruction_user_id", i.optString("user_id"),
				"add_time", Fmt.time(i.optString("add_time")), "status", statusText(i.optString("status")),
				"instruction_con", con(i), "by_the_time", Fmt.time(i.optString("by_the_time", "")));
	}

	private List<JSONObject> mine(String uid, String key) {
		List<JSONObject> rows = t.select("instructions", null);
		CommunityHandlers.newestFirst(rows, "add_time");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject i : rows) {
			boolean in = key.equals("accept_instruction") ? i.optString("user_id").equals(uid)
					: key.equals("sent_instruction") ? i.optString("from_user_id").equals(uid)
					: ids(i.optString("copied_to", "")).contains(uid);
			if (in) {
				out.add(i);
			}
		}
		return out;
	}

	/** ?user_id: {<key>: rows, newest first, or JSON null}. */
	private Reply list(Req r, String key) {
		String uid = r.uid();
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject i : mine(uid, key)) {
			out.add(row(i, key.equals("sent_instruction")));
		}
		return Reply.ok(obj(key, Tables.listOrNull(out)));
	}

	/** POST {user_id, instruction_con, executor csv, by_the_time, reminding_time, img csv, copied_to csv, info}: one instruction per executor. */
	private Reply insert(Req r) {
		String uid = r.uid();
		String con = r.str("instruction_con", "").trim();
		List<String> executors = ids(r.str("executor", ""));
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		if (con.length() == 0) {
			return Reply.fail("请填写指令内容");
		}
		if (executors.isEmpty()) {
			return Reply.fail("请选择执行人");
		}
		for (String ex : executors) {
			t.insert("instructions", "instruction_id", obj("from_user_id", uid, "user_id", ex, "title", con, "instruction_con", con,
					"status", "0", "notified", "0", "add_time", Fmt.now(), "by_the_time", r.str("by_the_time", ""),
					"reminding_time", r.str("reminding_time", "0"), "copied_to", r.str("copied_to", ""), "imgs", r.str("img", ""),
					"info", r.str("info", "")));
		}
		return Reply.envelope("0", "指令发布成功", obj("count", String.valueOf(executors.size())));
	}

	/** POST {user_id, keywords, info 1 received / 2 sent}: the rows whose text or other person's name holds the keywords, or JSON null. */
	private Reply search(Req r) {
		boolean sent = r.str("info", "1").equals("2");
		String kw = r.str("keywords", "").trim();
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject i : mine(r.uid(), sent ? "sent_instruction" : "accept_instruction")) {
			JSONObject row = row(i, sent);
			if (kw.length() == 0 || row.optString("instruction_con").contains(kw) || row.optString("user_name").contains(kw)) {
				out.add(row);
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	private static Object images(String csv) {
		JSONArray a = new JSONArray();
		for (String f : ids(csv)) {
			a.put(obj("img", f.startsWith("http") ? f : IMG + f));
		}
		return a.length() == 0 ? JSONObject.NULL : a;
	}

	/** ?user_id&instruction_id: {instruction_detail, instruction_msg (or JSON null)}. */
	private Reply detail(Req r) {
		JSONObject i = t.find("instructions", "instruction_id", r.str("instruction_id", ""));
		if (i == null) {
			return Reply.fail("指令不存在");
		}
		JSONObject d = obj("ID", i.optString("instruction_id"), "instruction_user_name", name(i.optString("user_id")),
				"status", statusText(i.optString("status")), "by_the_time", Fmt.time(i.optString("by_the_time", "")),
				"instruction_con", con(i), "user_name", name(i.optString("from_user_id")),
				"add_time", Fmt.time(i.optString("add_time")), "copied_to", names(i.optString("copied_to", "")),
				"imgs", images(i.optString("imgs", "")));
		List<JSONObject> msgs = new ArrayList<JSONObject>();
		for (JSONObject m : t.where("instruction_msgs", "instruction_id", i.optString("instruction_id"))) {
			msgs.add(obj("commentaries", m.optString("commentaries"), "add_time", Fmt.time(m.optString("add_time")),
					"user_name", name(m.optString("user_id")), "fractions", m.optString("fractions")));
		}
		return Reply.ok(obj("instruction_detail", d, "instruction_msg", Tables.listOrNull(msgs)));
	}

	/** ?id (the instruction): the executor's result {add_time, status, results, image or JSON null}. */
	private Reply result(Req r) {
		JSONObject i = t.find("instructions", "instruction_id", r.str("id", ""));
		if (i == null) {
			return Reply.fail("指令不存在");
		}
		return Reply.ok(obj("add_time", Fmt.time(i.optString("result_time", "")), "status", statusText(i.optString("status")),
				"results", i.optString("results", ""), "image", images(i.optString("result_img", ""))));
	}

	/** POST {user_id, instruction_id, commentaries, id, fractions}. */
	private Reply comment(Req r) {
		String id = r.str("instruction_id", "");
		String text = r.str("commentaries", "").trim();
		if (t.find("instructions", "instruction_id", id) == null) {
			return Reply.fail("指令不存在");
		}
		if (text.length() == 0) {
			return Reply.fail("尚未评论");
		}
		t.insert("instruction_msgs", "id", obj("instruction_id", id, "user_id", r.uid(), "commentaries", text,
				"fractions", r.str("fractions", "0"), "add_time", Fmt.now()));
		return Reply.envelope("0", "评论成功", null);
	}

	/** POST {status 1 done / 2 not done, results, img csv, user_id, instruction_id, cause}: only the executor. */
	private Reply transact(Req r) {
		JSONObject i = t.find("instructions", "instruction_id", r.str("instruction_id", ""));
		if (i == null) {
			return Reply.fail("指令不存在");
		}
		if (!i.optString("user_id").equals(r.uid())) {
			return Reply.fail("只有执行人可以提交结果");
		}
		String status = r.str("status", "1").equals("2") ? "2" : "1";
		t.update("instructions", eq("instruction_id", i.optString("instruction_id")), obj("status", status,
				"results", r.str("results", ""), "result_img", r.str("img", ""), "result_time", Fmt.now(), "cause", r.str("cause", "")));
		return Reply.envelope("0", "提交成功", null);
	}

	/** POST {user_id, supplier_name, identity, info} (order.ExecutePersionActivity): the company's staff by position, {division_category[]{cat_name, cat_id, division_person[]}}. */
	private Reply departments(Req r) {
		JSONObject u = t.find("users", "user_id", r.uid());
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String company = u.optString("supplier_id");
		java.util.Map<String, JSONArray> byPosition = new java.util.LinkedHashMap<String, JSONArray>();
		for (JSONObject p : t.where("users", "supplier_id", company)) {
			if ("1".equals(p.optString("identity")) && !company.equals("0") && company.length() > 0) {
				String position = p.optString("team_cat", p.optString("rank_name"));
				if (!byPosition.containsKey(position)) {
					byPosition.put(position, new JSONArray());
				}
				byPosition.get(position).put(obj("name", p.optString("user_name"), "user_id", p.optString("user_id")));
			}
		}
		JSONArray cats = new JSONArray();
		int n = 0;
		for (java.util.Map.Entry<String, JSONArray> e : byPosition.entrySet()) {
			cats.put(obj("cat_name", e.getKey(), "cat_id", String.valueOf(++n), "division_person", e.getValue()));
		}
		return Reply.ok(obj("division_category", cats.length() == 0 ? JSONObject.NULL : cats));
	}
}
