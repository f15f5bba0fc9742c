/*
 * Backend stand-in (test code), display-rack tasks (陈列任务), c=displayrack:
 * topcate / subcate (the categories), displayracklist (tasks of a category and its children,
 * paged, sorted by reward), display_list_info (one task; info=1 its description page),
 * apply_display (take a task); the task centre: led_the_task (my tasks by state),
 * display_tickling_first (tasks on my store's racks by review state), get_submitTaskInfo /
 * get_submitTaskCheck (a submitted task's photos; type 0 agree, 1 send back), display_tickling /
 * get_feedback_info / get_feedback_check (the periodic feedback photos), task_settlement and
 * to_balance (my rewards; confirming a settlement the store started), reward_list and
 * start_account (the rewards my store owes: start a settlement, pay it; paying is a payment and
 * never succeeds here).
 *
 * Tables: display_cats {id, name, parent_id}; display_racks {display_id, display_rack_name,
 * cat_id, supplier_id, supplier_name, display_money (reward per unit), zuiduo_number (most units
 * a user may take), display_number (units left), dates and terms}; display_tasks {task_id,
 * display_id, user_id, number, status 2 to do / 0 submitted, waiting for review / 1 sent back /
 * 3 done, photos, is_settlement 0 not started / 2 started by the store / 5 confirmed, to pay / 1 paid}; display_feedback {feedback_id, task_id, imgs, shenhe 0 waiting
 * / 1 refused / 2 passed}.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class CollarTaskHandlers implements Routes {
	static final int PAGE_SIZE = 10;
	static final String IMG = "http://data.example/images/display/";
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("displayrack", "topcate", r -> Reply.ok(cats("0")));
		s.route("displayrack", "subcate", r -> Reply.ok(cats(r.str("cid", ""))));
		s.route("displayrack", "displayracklist", this::list);
		s.route("displayrack", "display_list_info", this::info);
		s.route("displayrack", "apply_display", this::apply);
		s.route("displayrack", "led_the_task", this::myTasks);
		s.route("displayrack", "display_tickling_first", this::toExamine);
		s.route("displayrack", "get_submitTaskInfo", this::taskInfo);
		s.route("displayrack", "get_submitTaskCheck", this::taskCheck);
		s.route("displayrack", "display_tickling", this::feedbackList);
		s.route("displayrack", "get_feedback_info", this::feedbackInfo);
		s.route("displayrack", "get_feedback_check", this::feedbackCheck);
		s.route("displayrack", "task_settlement", this::settlement);
		s.route("displayrack", "to_balance", this::toBalance);
		s.route("displayrack", "reward_list", this::rewardList);
		s.route("displayrack", "start_account", this::startAccount);
	}

	private Object cats(String parent) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : t.where("display_cats", "parent_id", parent)) {
			out.add(obj("id", c.optString("id"), "name", c.optString("name")));
		}
		return parent.length() == 0 ? JSONObject.NULL : Tables.listOrNull(out);
	}

	private boolean inCat(JSONObject rack, String cat) {
		if (cat.length() == 0 || cat.equals("0")) {
			return true;
		}
		String c = rack.optString("cat_id");
		JSONObject row = t.find("display_cats", "id", c);
		return c.equals(cat) || (row != null && row.optString("parent_id").equals(cat));
	}

	private boolean applied(String uid, String displayId) {
		return t.count("display_tasks", and(eq("user_id", uid), eq("display_id", displayId))) > 0;
	}

	private JSONObject rack(String displayId) {
		return t.find("display_racks", "display_id", displayId);
	}

	private static double money(JSONObject rack, String number) {
		return Fmt.num(rack.optString("display_money")) * Math.max(1, Fmt.num(number));
	}

	/** POST {user_id, display_rack_name, cityid, identity, page, cat_id, display_brand, money_sort ASC|DESC|""}. */
	private Reply list(Req r) {
		final String cat = r.str("cat_id", ""), name = r.str("display_rack_name", "").trim(), brand = r.str("display_brand", "").trim();
		List<JSONObject> rows = t.select("display_racks", k -> inCat(k, cat) && k.optString("display_rack_name").contains(name)
				&& k.optString("brand_name").contains(brand));
		final String sort = r.str("money_sort", "");
		if (sort.equalsIgnoreCase("ASC") || sort.equalsIgnoreCase("DESC")) {
			Collections.sort(rows, (a, b) -> (sort.equalsIgnoreCase("ASC") ? 1 : -1)
					* Double.compare(Fmt.num(a.optString("display_money")), Fmt.num(b.optString("display_money"))));
		}
		int pageCount = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		String uid = r.uid();
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject k : Tables.page(rows, r.num("page", 1), PAGE_SIZE)) {
			out.add(obj("display_id", k.optString("display_id"), "display_rack_name", k.optString("display_rack_name"),
					"start_data", k.optString("start_data"), "end_data", k.optString("end_data"), "img_code", k.optString("img_code"),
					"display_money", k.optString("display_money"), "display_category_info", k.optString("display_category_info"),
					"supplier_name", k.optString("supplier_name"), "bonus_status", k.optString("bonus_status"),
					"is_apply", applied(uid, k.optString("display_id")) ? "1" : "0"));
		}
		return Reply.ok(obj("page_count", String.valueOf(pageCount), "list", Tables.listOrNull(out)));
	}

	/** GET display_id, user_id; info=1: the task's description page. */
	private Reply info(Req r) {
		JSONObject k = rack(r.str("display_id", ""));
		if (k == null) {
			return r.str("info", "").equals("1") ? Reply.html("<html><body><p>任务不存在</p></body></html>") : Reply.fail("任务不存在");
		}
		if (r.str("info", "").equals("1")) {
			return Reply.html("<html><body><h3>" + Html.esc(k.optString("display_rack_name")) + "</h3><p>" + Html.esc(k.optString("content"))
					+ "</p><p>奖励：" + Html.esc(k.optString("display_money")) + "元/份</p></body></html>");
		}
		JSONObject d = Tables.copy(k);
		Tables.put(d, "gallerylist", JSONObject.NULL);
		Tables.put(d, "fittings", JSONObject.NULL);
		Tables.put(d, "is_apply", applied(r.uid(), k.optString("display_id")) ? "1" : "0");
		return Reply.ok(d);
	}

	/** POST {user_id, display_id, display_number}. */
	private Reply apply(Req r) {
		String uid = r.uid();
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		JSONObject k = rack(r.str("display_id", ""));
		if (k == null) {
			return Reply.fail("任务不存在");
		}
		int n = r.num("display_number", 0);
		if (n < 1) {
			return Reply.fail("请填写申请数量");
		}
		if (applied(uid, k.optString("display_id"))) {
			return Reply.fail("您已申请过该任务");
		}
		if (n > (int) Fmt.num(k.optString("zuiduo_number"))) {
			return Reply.fail("每人最多申请" + k.optString("zuiduo_number") + "份");
		}
		int left = (int) Fmt.num(k.optString("display_number"));
		if (n > left) {
			return Reply.fail("剩余任务数量不足");
		}
		t.update("display_racks", eq("display_id", k.optString("display_id")), obj("display_number", String.valueOf(left - n)));
		t.insert("display_tasks", "task_id", obj("task_id", "", "display_id", k.optString("display_id"), "user_id", uid,
				"number", String.valueOf(n), "status", "2", "add_time", Fmt.now(), "imgs_address", "", "imgs_time", "",
				"mentou_imgs", "", "duitou_imgs", "", "is_settlement", "0"));
		return Reply.envelope("0", "申请成功", null);
	}

	private static String first(String csv) {
		for (String s : csv.split(",")) {
			if (s.trim().length() > 0) {
				return IMG + s.trim();
			}
		}
		return "";
	}

	private static Object imgs(String csv) {
		JSONArray a = new JSONArray();
		for (String s : csv.split(",")) {
			if (s.trim().length() > 0) {
				a.put(obj("img", IMG + s.trim()));
			}
		}
		return a.length() == 0 ? JSONObject.NULL : a;
	}

	private String userName(String uid) {
		JSONObject u = t.find("users", "user_id", uid);
		return u == null ? "" : u.optString("user_name");
	}

	/** GET user_id, type = the task state (0 waiting for review, 1 sent back, 2 to do, 3 done). */
	private Reply myTasks(Req r) {
		String uid = r.uid();
		if (uid.length() == 0) {
			return Reply.fail("请先登录");
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject task : t.select("display_tasks", and(eq("user_id", uid), eq("status", r.str("type", "0"))))) {
			JSONObject k = rack(task.optString("display_id"));
			out.add(obj("display_id", task.optString("display_id"), "check_id", task.optString("task_id"),
					"display_rack_name", k.optString("display_rack_name"), "supplier_name", k.optString("supplier_name"),
					"execute_end_time", k.optString("end_data"), "img_code", k.optString("img_code"), "imgs1", k.optString("img_code"),
					"display_money", k.optString("display_money"), "display_category_info", k.optString("display_category_info"),
					"bonus_status", k.optString("bonus_status")));
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** The tasks on the racks of the user's store. */
	private List<JSONObject> storeTasks(String uid, final String status) {
		JSONObject u = t.find("users", "user_id", uid);
		final String store = u == null ? "" : u.optString("supplier_id");
		return t.select("display_tasks", task -> {
			JSONObject k = rack(task.optString("display_id"));
			return k != null && store.length() > 0 && store.equals(k.optString("supplier_id"))
					&& (status == null || status.equals(task.optString("status")));
		});
	}

	/** GET user_id, type 0 waiting / 1 agreed / 2 sent back, check_id. */
	private Reply toExamine(Req r) {
		String type = r.str("type", "0");
		String status = type.equals("1") ? "3" : type.equals("2") ? "1" : "0";
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject task : storeTasks(r.uid(), status)) {
			JSONObject k = rack(task.optString("display_id"));
			out.add(obj("check_id", task.optString("task_id"), "display_rack_name", k.optString("display_rack_name"),
					"user_name", userName(task.optString("user_id")), "end_data", k.optString("end_data"),
					"mentou_imgs", task.optString("mentou_imgs").length() == 0 ? "" : imgs(task.optString("mentou_imgs")),
					"display_money", k.optString("display_money"), "display_category_info", k.optString("display_category_info"),
					"bonus_status", k.optString("bonus_status")));
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	private Reply taskInfo(Req r) {
		JSONObject task = t.find("display_tasks", "task_id", r.str("task_id", ""));
		if (task == null) {
			return Reply.fail("任务不存在");
		}
		return Reply.ok(obj("imgs_address", task.optString("imgs_address"), "imgs_time", task.optString("imgs_time"),
				"feedback_imgs", JSONObject.NULL, "mentou_imgs", imgs(task.optString("mentou_imgs")),
				"duitou_imgs", imgs(task.optString("duitou_imgs"))));
	}

	/** GET task_id, type 0 agree / 1 send back: only a submitted task waiting for review. */
	private Reply taskCheck(Req r) {
		JSONObject task = t.find("display_tasks", "task_id", r.str("task_id", ""));
		if (task == null) {
			return Reply.fail("任务不存在");
		}
		if (!"0".equals(task.optString("status"))) {
			return Reply.fail("该任务已审核");
		}
		boolean agree = r.str("type", "").equals("0");
		t.update("display_tasks", eq("task_id", task.optString("task_id")), obj("status", agree ? "3" : "1"));
		return Reply.envelope("0", agree ? "审核通过" : "已驳回", null);
	}

	/** GET user_id, type = shenhe (0 waiting, 1 refused, 2 passed), check_id. */
	private Reply feedbackList(Req r) {
		String shenhe = r.str("type", "0");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject task : storeTasks(r.uid(), null)) {
			JSONObject k = rack(task.optString("display_id"));
			List<JSONObject> all = t.where("display_feedback", "task_id", task.optString("task_id"));
			for (JSONObject f : all) {
				if (!shenhe.equals(f.optString("shenhe"))) {
					continue;
				}
				out.add(obj("check_id", task.optString("task_id"), "imgs_id", f.optString("feedback_id"),
						"user_name", userName(task.optString("user_id")), "display_rack_name", k.optString("display_rack_name"),
						"imgs", first(f.optString("imgs")), "shenhe", f.optString("shenhe"), "add_time", Fmt.time(f.optString("add_time")),
						"execute_youxiaoqi", k.optString("end_data"), "count", String.valueOf(all.size()), "renwu_num", task.optString("number")));
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	private Reply feedbackInfo(Req r) {
		JSONObject f = t.find("display_feedback", "feedback_id", r.str("feedback_id", ""));
		if (f == null) {
			return Reply.fail("反馈不存在");
		}
		return Reply.ok(obj("imgs_address", f.optString("imgs_address"), "imgs_time", Fmt.time(f.optString("add_time")),
				"feedback_imgs", imgs(f.optString("imgs")), "mentou_imgs", JSONObject.NULL, "duitou_imgs", JSONObject.NULL));
	}

	/** GET feedback_id, type 0 pass / 1 refuse. */
	private Reply feedbackCheck(Req r) {
		JSONObject f = t.find("display_feedback", "feedback_id", r.str("feedback_id", ""));
		if (f == null) {
			return Reply.fail("反馈不存在");
		}
		if (!"0".equals(f.optString("shenhe"))) {
			return Reply.fail("该反馈已审核");
		}
		boolean pass = r.str("type", "").equals("0");
		t.update("display_feedback", eq("feedback_id", f.optString("feedback_id")), obj("shenhe", pass ? "2" : "1"));
		return Reply.envelope("0", pass ? "审核通过" : "已驳回", null);
	}

	private JSONObject rewardRow(JSONObject task) {
		JSONObject k = rack(task.optString("display_id"));
		return obj("exchange_id", task.optString("task_id"), "supplier_name", k.optString("supplier_name"),
				"user_name", userName(task.optString("user_id")), "display_rack_name", k.optString("display_rack_name"),
				"count", task.optString("number"), "award_money", Fmt.money(money(k, task.optString("number"))),
				"imgs", k.optString("img_code"), "is_settlement", task.optString("is_settlement", "0"));
	}

	/** GET user_id, is_settlement 0|1: my finished tasks and their rewards. */
	private Reply settlement(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		boolean settled = r.str("is_settlement", "0").equals("1");
		for (JSONObject task : t.select("display_tasks", and(eq("user_id", r.uid()), eq("status", "3")))) {
			if (settled == "1".equals(task.optString("is_settlement"))) {
				out.add(rewardRow(task));
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/** GET user_id, exchange_id: the executor confirms a settlement the store started (2); the store then pays (5). */
	private Reply toBalance(Req r) {
		String uid = r.uid();
		JSONObject task = t.find("display_tasks", "task_id", r.str("exchange_id", ""));
		if (task == null || !uid.equals(task.optString("user_id")) || !"3".equals(task.optString("status"))) {
			return Reply.fail("没有可结算的奖励");
		}
		if (!"2".equals(task.optString("is_settlement"))) {
			return Reply.fail("供货商尚未发起结算");
		}
		t.update("display_tasks", eq("task_id", task.optString("task_id")), obj("is_settlement", "5"));
		return Reply.envelope("0", "已确认结算，等待供货商付款", null);
	}

	/** GET user_id, is_settlement 0 (not settled yet: 0 to start, 2 waiting for the executor, 5 to pay) | 1 (settled): the rewards the user's store owes. */
	private Reply rewardList(Req r) {
		boolean settled = r.str("is_settlement", "0").equals("1");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject task : storeTasks(r.uid(), "3")) {
			if (settled == "1".equals(task.optString("is_settlement"))) {
				JSONObject row = rewardRow(task);
				Tables.put(row, "bonus_type", rack(task.optString("display_id")).optString("bonus_type", "0"));
				out.add(row);
			}
		}
		return Reply.ok(Tables.listOrNull(out));
	}

	/**
	 * GET user_id, exchange_id, award_money, type: 1 the store starts the settlement (0 -> 2), 3 the
	 * store agrees to a reviewed one (3 -> 2), 2 the store pays the reward: a payment, which never
	 * goes through here (it stays 5, unpaid).
	 */
	private Reply startAccount(Req r) {
		JSONObject task = t.find("display_tasks", "task_id", r.str("exchange_id", ""));
		boolean ours = false;
		for (JSONObject x : storeTasks(r.uid(), "3")) {
			ours |= task != null && x.optString("task_id").equals(task.optString("task_id"));
		}
		if (!ours) {
			return Reply.fail("奖励不存在");
		}
		String type = r.str("type", ""), state = task.optString("is_settlement", "0");
		if (type.equals("1") && state.equals("0") || type.equals("3") && state.equals("3")) {
			t.update("display_tasks", eq("task_id", task.optString("task_id")), obj("is_settlement", "2"));
			return Reply.envelope("0", type.equals("1") ? "已发起结算" : "审核通过", null);
		}
		if (type.equals("2") && state.equals("5")) {
			return Reply.fail("支付未完成");
		}
		return Reply.fail("当前状态不能操作");
	}
}
