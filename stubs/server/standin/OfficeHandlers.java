/*
 * Backend stand-in (test code), field attendance (外勤): user is_sign (today's rule and
 * punches), attendance (a punch: type 0/1 first sign-in/out, 2/3 second), add_instruction (a note
 * and photos on a punch), clock_in (the history by day), apply_for_leave (the leave types),
 * apply_for_leave_insert (a leave request, checked by the user's superior), off_the_list (type 0 my
 * requests, 1 waiting for my check, 2 checked by me), attence_check_detail (one request).
 *
 * Tables: attendance_rules {attence_group, work_start_time, work_end_time, work_start_time2,
 * work_end_time2, sign_in_time.. (the window a punch is allowed in; "" = any time)};
 * attendance {ids, user_id, type, day, daka_time "HH:mm", address, status, instruction1, img, lat,
 * lng}; leave_types {leave_type_id, leave_type_name}; attence_checks (shared with the user centre's
 * badge and the manager's review: {id, user_id, checker_id, status 0 waiting / 1 agreed / 2 refused,
 * add_time, start_time, end_time (Unix seconds), apply_for_day, apply_for_content, leave_type_id,
 * img, check_time}).
 *
 * A sign-in after the period's start is late (迟到), a sign-out before its end is early (早退),
 * both reckoned in China time to the second ("24:00" is the end of the day).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static standin.Tables.and;
import static standin.Tables.eq;
import static standin.Tables.obj;

public class OfficeHandlers implements Routes {
	static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("user", "is_sign", this::isSign);
		s.route("user", "attendance", this::attendance);
		s.route("user", "add_instruction", this::addInstruction);
		s.route("user", "clock_in", this::clockIn);
		s.route("user", "apply_for_leave", this::leaveTypes);
		s.route("user", "apply_for_leave_insert", this::leaveInsert);
		s.route("user", "off_the_list", this::leaveList);
		s.route("user", "attence_check_detail", this::leaveDetail);
	}

	static String format(String pattern, long unixSeconds) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(CHINA);
		return f.format(new Date(unixSeconds * 1000));
	}

	/** "08:30" -> seconds of the day; -1 when empty or not a time. */
	static int secondsOfDay(String hm) {
		String[] p = hm.trim().split(":");
		try {
			return p.length == 2 ? Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 : -1;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private JSONObject rule(String group) {
		return group.length() == 0 ? null : t.find("attendance_rules", "attence_group", group);
	}

	private JSONObject punch(String uid, String day, String type) {
		List<JSONObject> r = t.select("attendance", and(eq("user_id", uid), eq("day", day), eq("type", type)));
		return r.isEmpty() ? null : r.get(0);
	}

	/** GET user_id, attence_group. */
	private Reply isSign(Req r) {
		JSONObject u = t.find("users", "user_id", r.uid());
		if (u == null) {
			return Reply.fail("请先登录");
		}
		JSONObject rs = obj("name", u.optString("user_name"));
		JSONObject rule = rule(r.str("attence_group", ""));
		if (rule == null) {
			return Reply.envelope("1", "未设置考勤时间!", obj("rs", rs));
		}
		String today = format("yyyy-MM-dd", Long.parseLong(Fmt.now()));
		JSONObject row = obj("work_start_time", rule.optString("work_start_time"), "work_end_time", rule.optString("work_end_time"),
				"work_start_time2", rule.optString("work_start_time2"), "work_end_time2", rule.optString("work_end_time2"),
				"sign_in_time", rule.optString("sign_in_time"), "sign_back_time", rule.optString("sign_back_time"),
				"sign_in_time2", rule.optString("sign_in_time2"), "sign_back_time2", rule.optString("sign_back_time2"));
		String[] keys = {"qiandao", "qiantui", "qiandao1", "qiantui1"};
		for (int type = 0; type < 4; type++) {
			JSONObject p = punch(u.optString("user_id"), today, String.valueOf(type));
			Tables.put(row, keys[type], p == null ? "" : obj("ids", p.optString("ids"), "status", p.optString("status"),
					"daka_time", p.optString("daka_time"), "instruction1", p.optString("instruction1")));
		}
		return Reply.ok(obj("rs", rs, "row", row));
	}

	/** POST {address, img, offset_distance, daka_lat, daka_lng, user_id, type, attence_group, daka_time, instruction}. */
	private Reply attendance(Req r) {
		String uid = r.uid();
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		JSONObject rule = rule(r.str("attence_group", ""));
		if (rule == null) {
			return Reply.fail("未设置考勤时间!");
		}
		String type = r.str("type", "");
		if (!type.matches("[0-3]")) {
			return Reply.fail("打卡类型错误");
		}
		if (r.str("address", "").trim().length() == 0) {
			return Reply.fail("未获取到位置，请重新定位");
		}
		long at = Fmt.num(r.str("daka_time", "")) > 0 ? (long) Fmt.num(r.str("daka_time", "")) : Long.parseLong(Fmt.now());
		String day = format("yyyy-MM-dd", at);
		if (punch(uid, day, type) != null) {
			return Reply.fail(type.equals("0") || type.equals("2") ? "今天已签到" : "今天已签退");
		}
		boolean second = type.equals("2") || type.equals("3");
		boolean in = type.equals("0") || type.equals("2");
		int bound = secondsOfDay(rule.optString((in ? "work_start_time" : "work_end_time") + (second ? "2" : "")));
		if (bound < 0) {
			return Reply.fail("该时段未设置考勤时间");
		}
		Calendar c = Calendar.getInstance(CHINA);
		c.setTimeInMillis(at * 1000);
		int now = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
		String status = in ? (now > bound ? "迟到" : "正常") : (now < bound ? "早退" : "正常");
		String ids = t.insert("attendance", "ids", obj("ids", "", "user_id", uid, "type", type, "day", day,
				"daka_time", format("HH:mm", at), "address", r.str("address", ""), "status", status,
				"instruction1", r.str("instruction", ""), "img", r.str("img", ""),
				"daka_lat", r.str("daka_lat", ""), "daka_lng", r.str("daka_lng", "")));
		return Reply.envelope("0", "打卡成功", obj("ids", ids, "status", status));
	}

	/** POST {id, img, instruction1}. */
	private Reply addInstruction(Req r) {
		String id = r.str("id", "");
		if (t.find("attendance", "ids", id) == null) {
			return Reply.fail("打卡记录不存在");
		}
		String note = r.str("instruction1", "").trim();
		if (note.length() == 0) {
			return Reply.fail("请填写说明");
		}
		JSONObject f = obj("instruction1", note);
		if (r.str("img", "").length() > 0) {
			Tables.put(f, "img", r.str("img", ""));
		}
		t.update("attendance", eq("ids", id), f);
		return Reply.envelope("0", "提交成功", null);
	}

	/** GET user_id: the punches by day, newest first. */
	private Reply clockIn(Req r) {
		String uid = r.uid();
		List<String> days = new ArrayList<String>();
		for (JSONObject p : t.where("attendance", "user_id", uid)) {
			if (!days.contains(p.optString("day"))) {
				days.add(p.optString("day"));
			}
		}
		Collections.sort(days, Collections.reverseOrder());
		String[] keys = {"qiandao", "qiantui", "qiandao1", "qiantui1"};
		JSONArray out = new JSONArray();
		for (String day : days) {
			JSONObject d = new JSONObject();
			for (int type = 0; type < 4; type++) {
				JSONObject p = punch(uid, day, String.valueOf(type));
				Tables.put(d, keys[type], p == null ? JSONObject.NULL : obj("year_months_day", day,
						"daka_address", p.optString("address"), "daka_status", p.optString("status"),
						"daka_time", p.optString("daka_time"), "instruction1", p.optString("instruction1")));
			}
			out.put(d);
		}
		return Reply.ok(obj("attence", out.length() == 0 ? JSONObject.NULL : out));
	}

	private Reply leaveTypes(Req r) {
		List<JSONObject> types = t.select("leave_types", null);
		return Reply.ok(obj("attence_leave_type", Tables.listOrNull(types)));
	}

	/** POST {user_id, start_time, end_time (Unix seconds), apply_for_day ("2天"), apply_for_content, img, leave_type_id}. */
	private Reply leaveInsert(Req r) {
		JSONObject u = t.find("users", "user_id", r.uid());
		if (u == null) {
			return Reply.fail("请先登录");
		}
		long start = (long) Fmt.num(r.str("start_time", "0")), end = (long) Fmt.num(r.str("end_time", "0"));
		if (start <= 0 || end <= 0) {
			return Reply.fail("请选择请假时间");
		}
		if (end <= start) {
			return Reply.fail("结束时间不能小于开始时间");
		}
		if (t.find("leave_types", "leave_type_id", r.str("leave_type_id", "")) == null) {
			return Reply.fail("请选择请假类型");
		}
		if (r.str("apply_for_content", "").trim().length() == 0) {
			return Reply.fail("请填写请假事由");
		}
		String days = r.str("apply_for_day", "").replace("天", "").trim();
		t.insert("attence_checks", "id", obj("id", "", "user_id", u.optString("user_id"),
				"checker_id", u.optString("parent_user_id", u.optString("user_id")), "status", "0", "add_time", Fmt.now(),
				"start_time", String.valueOf(start), "end_time", String.valueOf(end), "apply_for_day", days,
				"apply_for_content", r.str("apply_for_content", ""), "leave_type_id", r.str("leave_type_id", ""),
				"img", r.str("img", ""), "check_time", "", "comment_content", ""));
		return Reply.envelope("0", "申请已提交", null);
	}

	static String checkStatus(String status) {
		return "1".equals(status) ? "已同意" : "2".equals(status) ? "已拒绝" : "待审批";
	}

	private String name(String uid) {
		JSONObject u = t.find("users", "user_id", uid);
		return u == null ? "" : u.optString("user_name");
	}

	private String when(String unix) {
		return Fmt.num(unix) > 0 ? format("yyyy-MM-dd HH:mm", (long) Fmt.num(unix)) : "";
	}

	private JSONObject leaveRow(JSONObject c) {
		JSONObject type = t.find("leave_types", "leave_type_id", c.optString("leave_type_id"));
		return obj("check_id", c.optString("id"), "start_time", when(c.optString("start_time")), "end_time", when(c.optString("end_time")),
				"apply_for_content", c.optString("apply_for_content"), "check_status", checkStatus(c.optString("status")),
				"apply_for_day", c.optString("apply_for_day"), "leave_type_name", type == null ? "" : type.optString("leave_type_name"),
				"apply_for_time", when(c.optString("add_time")), "user_name", name(c.optString("user_id")));
	}

	/** GET type 0 (mine) | 1 (waiting for my check) | 2 (checked by me), user_id. */
	private Reply leaveList(Req r) {
		final String uid = r.uid();
		final String type = r.str("type", "0");
		List<JSONObject> rows = t.select("attence_checks", c -> type.equals("0") ? uid.equals(c.optString("user_id"))
				: uid.equals(c.optString("checker_id")) && (type.equals("1") == "0".equals(c.optString("status", "0"))));
		Collections.sort(rows, (a, b) -> Long.compare((long) Fmt.num(b.optString("id")), (long) Fmt.num(a.optString("id"))));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : rows) {
			out.add(leaveRow(c));
		}
		return Reply.ok(obj("row", Tables.listOrNull(out)));
	}

	/** GET check_id. */
	private Reply leaveDetail(Req r) {
		JSONObject c = t.find("attence_checks", "id", r.str("check_id", ""));
		if (c == null) {
			return Reply.fail("申请不存在");
		}
		JSONObject d = leaveRow(c);
		Tables.put(d, "father_name", "0".equals(c.optString("status", "0")) ? "" : name(c.optString("checker_id")));
		Tables.put(d, "check_time", when(c.optString("check_time")));
		JSONArray imgs = new JSONArray();
		for (String n : c.optString("img").split(",")) {
			if (n.trim().length() > 0) {
				imgs.put(obj("img", "http://app.example/data/kaoqin/" + n.trim()));
			}
		}
		Tables.put(d, "xun_imgs", imgs.length() == 0 ? JSONObject.NULL : imgs);
		return Reply.ok(obj("attence_check", d));
	}
}
