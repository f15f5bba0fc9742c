/*
 * Backend stand-in (test code), statistics and performance (统计报表 / 绩效): every report is
 * computed from the tables for the signed-in manager's company (users.supplier_id) and the date
 * range asked (start_time / end_time: Unix seconds of the first and last day, both days counted
 * whole; empty = no bound). Days are China days.
 *  - statistical sales_statistics, statistics_list, statistics_order_list, statistical_goods,
 *    customer_statistics, visitor_statistics, display_statistics;
 *  - att attence_list (status 0 sign-ins, 1 leave requests, 2 punches that were not 正常),
 *    data_list (order 0 daily reports, 1 the same with the superior's score), instruction_list
 *    (status 0 all, 1 done, 2 not done);
 *  - performance yeji_trace, performance_list, attendance_wages.
 *
 * Tables read: orders (a sale counts unless order_status is 2/3/4; its salesman is saler_id, else
 * the company's manager, users.store_list), users, goods, sale_plans {user_id, month "yyyy-MM",
 * plan (month), team "1"/"2"}, shop_inspection (visits), display_racks, display_tasks, attendance,
 * attence_checks, leave_types, work_daily (+ scoring), instructions {from_user_id, user_id, status
 * "1" done, by_the_time, fractions}, assess_items {assess_items_name, source, day_target}, wages
 * {user_id, base_salary, jixiao_standard, ticheng_rate, shebao, quanqin, gongling, buzhu, fine}.
 * Money is shown as "85.00", rates as "12.50%".
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static standin.Tables.eq;
import static standin.Tables.obj;

/**
 * Serves the company statistics, attendance and performance reports by reading the tables that
 * register() keeps in t, so register() must run before any handler. The statistical and att
 * handlers and yejiTrace first find the caller's company from users.supplier_id and fail when it
 * is missing or "0"; performanceList and attendanceWages instead need the user, and
 * attendanceWages also needs a wages row. Handlers filter rows into half-open China-day Ranges:
 * today, yesterday, month(add), or asked(r), where a start_time and end_time on the same day give
 * that whole day. The results are summed per salesman, customer, goods or item and returned as
 * JSON strings. Money goes through Fmt.money, percentages through rate(), and changes through
 * diff().
 */
public class StatisticHandlers implements Routes {
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("statistical", "sales_statistics", this::salesStatistics);
		s.route("statistical", "statistics_list", this::statisticsList);
		s.route("statistical", "statistics_order_list", this::orderList);
		s.route("statistical", "statistical_goods", this::goods);
		s.route("statistical", "customer_statistics", this::customers);
		s.route("statistical", "visitor_statistics", this::visitors);
		s.route("statistical", "display_statistics", this::display);
		s.route("att", "attence_list", this::attenceList);
		s.route("att", "data_list", this::dataList);
		s.route("att", "instruction_list", this::instructionList);
		s.route("performance", "yeji_trace", this::yejiTrace);
		s.route("performance", "performance_list", this::performanceList);
		s.route("performance", "attendance_wages", this::attendanceWages);
	}

	// ---- time: China days

	static final long DAY = 86400;

	static long now() {
		return Long.parseLong(Fmt.now());
	}

	static Calendar cal(long unix) {
		Calendar c = Calendar.getInstance(OfficeHandlers.CHINA, Locale.US);
		c.setTimeInMillis(unix * 1000);
		return c;
	}

	/** The start of the China day holding the moment. */
	static long dayStart(long unix) {
		Calendar c = cal(unix);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis() / 1000;
	}

	/** The start of the month holding the moment, moved by the given months. */
	static long monthStart(long unix, int add) {
		Calendar c = cal(dayStart(unix));
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, add);
		return c.getTimeInMillis() / 1000;
	}

	/** [from, to) */
	static final class Range {
		final long from, to;

		Range(long from, long to) {
			this.from = from;
			this.to = to;
		}

		boolean has(long v) {
			return v >= from && v < to;
		}
	}

	static Range today() {
		long d = dayStart(now());
		return new Range(d, d + DAY);
	}

	static Range yesterday() {
		long d = dayStart(now());
		return new Range(d - DAY, d);
	}

	static Range month(int add) {
		long n = now();
		return new Range(monthStart(n, add), monthStart(n, add + 1));
	}

	/** The range the app asks: start_time and end_time are the first and last day (the last counted whole). */
	static Range asked(Req r) {
		String s = r.str("start_time", "").trim(), e = r.str("end_time", "").trim();
		long from = s.length() == 0 ? Long.MIN_VALUE : dayStart((long) Fmt.num(s));
		long to = e.length() == 0 ? Long.MAX_VALUE : dayStart((long) Fmt.num(e)) + DAY;
		return new Range(from, to);
	}

	/** "2026-12-15 09:30" or "2026-12-15" (China time) or Unix seconds -> Unix seconds; 0 when unreadable. */
	static long unix(String v) {
		if (v == null || v.trim().length() == 0) {
			return 0;
		}
		v = v.trim();
		if (v.matches("\\d{9,}")) {
			return Long.parseLong(v);
		}
		String[] pats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
		for (String p : pats) {
			try {
				java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(p, Locale.US);
				f.setTimeZone(OfficeHandlers.CHINA);
				f.setLenient(false);
				return f.parse(v).getTime() / 1000;
			} catch (java.text.ParseException e) {
				// next
			}
		}
		return 0;
	}

	static String cut(String s, int n) {
		return s.length() > n ? s.substring(0, n) : s;
	}

	static String rate(double part, double whole) {
		return whole == 0 ? "0.00%" : String.format(Locale.US, "%.2f%%", part * 100 / whole);
	}

	/** Change against the earlier figure: "+170.00" / "-5.00" (money) or "+2" (counts). */
	static String diff(double now, double before, boolean money) {
		double d = now - before;
		String v = money ? Fmt.money(Math.abs(d)) : String.valueOf((long) Math.abs(d));
		return (d < 0 ? "-" : "+") + v;
	}

	// ---- the company and its people

	private JSONObject user(String uid) {
		return t.find("users", "user_id", uid);
	}

	/** The company of the signed-in user (users.supplier_id), or "" when none. */
	private String company(Req r) {
		JSONObject u = user(r.uid());
		return u == null ? "" : u.optString("supplier_id", "0").equals("0") ? "" : u.optString("supplier_id");
	}

	/** The company's staff: users of the company with identity 1, in table order. */
	private List<JSONObject> staff(String company) {
		return t.select("users", Tables.and(eq("supplier_id", company), eq("identity", "1")));
	}

	private Set<String> staffIds(String company) {
		Set<String> ids = new LinkedHashSet<String>();
		for (JSONObject u : staff(company)) {
			ids.add(u.optString("user_id"));
		}
		return ids;
	}

	private String name(String uid) {
		JSONObject u = user(uid);
		return u == null ? uid : u.optString("user_name");
	}

	/** The orders sold by the company (not cancelled, invalid or returned). */
	private List<JSONObject> sales(final String company) {
		return t.select("orders", new Tables.Where() {
			@Override
			public boolean test(JSONObject o) {
				String st = o.optString("order_status");
				return company.length() > 0 && company.equals(o.optString("supplier_id")) && !st.equals("2") && !st.equals("3")
						&& !st.equals("4");
			}
		});
	}

	private static List<JSONObject> in(List<JSONObject> rows, Range range, String timeField) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : rows) {
			if (range.has(unix(o.optString(timeField)))) {
				out.add(o);
			}
		}
		return out;
	}

	/** The salesman of an order: saler_id, else the company's manager. */
	private String saler(JSONObject o) {
		String s = o.optString("saler_id", "");
		if (s.length() > 0) {
			return s;
		}
		JSONObject m = t.find("users", "store_list", o.optString("supplier_id"));
		return m == null ? "" : m.optString("user_id");
	}

	private static double amount(List<JSONObject> orders) {
		double a = 0;
		for (JSONObject o : orders) {
			a += Fmt.num(o.optString("order_amount"));
		}
		return a;
	}

	private static String buyer(JSONObject o) {
		String n = o.optString("order_user", "");
		return n.length() > 0 ? n : o.optString("user_id");
	}

	private double plan(String uid, Range month) {
		String m = OfficeHandlers.format("yyyy-MM", month.from);
		double p = 0;
		for (JSONObject row : t.select("sale_plans", Tables.and(eq("user_id", uid), eq("month", m)))) {
			p += Fmt.num(row.optString("plan"));
		}
		return p;
	}

	private static int daysIn(Range month) {
		return (int) Math.round((month.to - month.from) / (double) DAY);
	}

	private static JSONArray sorted(List<JSONObject> rows, final String key) {
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(Fmt.num(b.optString(key)), Fmt.num(a.optString(key)));
			}
		});
		return Tables.array(rows);
	}

	private static Object listOrNull(JSONArray a) {
		return a.length() == 0 ? JSONObject.NULL : a;
	}

	// ---- statistical

	/** GET user_id: today's and this month's plan and sales of the company. */
	private Reply salesStatistics(Req r) {
		String company = company(r);
		if (company.length() == 0) {
			return Reply.fail("没有统计权限");
		}
		List<JSONObject> all = sales(company);
		Range m = month(0);
		double plan = 0;
		for (String uid : staffIds(company)) {
			plan += plan(uid, m);
		}
		double planDay = plan / daysIn(m);
		double today = amount(in(all, today(), "add_time")), yest = amount(in(all, yesterday(), "add_time"));
		double mon = amount(in(all, m, "add_time")), last = amount(in(all, month(-1), "add_time"));
		return Reply.ok(obj("division_schedule", obj("plan_day", Fmt.money(planDay), "sale_day", Fmt.money(today), "bizuori",
				diff(today, yest, true), "dachenglv", rate(today, planDay), "plan", Fmt.money(plan), "sale", Fmt.money(mon), "m_bizuori",
				diff(mon, last, true), "m_dachenglv", rate(mon, plan))));
	}

	/** Rows by salesman, by customer and by goods of the orders in the range; counts or amounts. */
	private JSONObject byPersonCustomerGoods(String company, List<JSONObject> orders, boolean counts) {
		Map<String, double[]> person = new LinkedHashMap<String, double[]>();
		for (String uid : staffIds(company)) {
			person.put(uid, new double[1]);
		}
		Map<String, double[]> customer = new LinkedHashMap<String, double[]>();
		Map<String, double[]> goods = new LinkedHashMap<String, double[]>();
		for (JSONObject o : orders) {
			double v = counts ? 1 : Fmt.num(o.optString("order_amount"));
			String s = saler(o);
			if (!person.containsKey(s)) {
				person.put(s, new double[1]);
			}
			person.get(s)[0] += v;
			String c = buyer(o);
			if (!customer.containsKey(c)) {
				customer.put(c, new double[1]);
			}
			customer.get(c)[0] += v;
			JSONArray gs = o.optJSONArray("goods");
			for (int i = 0; gs != null && i < gs.length(); i++) {
				JSONObject g = gs.optJSONObject(i);
				String n = g.optString("goods_name");
				if (!goods.containsKey(n)) {
					goods.put(n, new double[2]);
				}
				goods.get(n)[0] += counts ? 1 : Fmt.num(g.optString("goods_number"));
				goods.get(n)[1] += Fmt.num(g.optString("goods_number")) * Fmt.num(g.optString("goods_price"));
			}
		}
		List<JSONObject> p = new ArrayList<JSONObject>(), c = new ArrayList<JSONObject>(), g = new ArrayList<JSONObject>();
		for (Map.Entry<String, double[]> e : person.entrySet()) {
			double v = e.getValue()[0];
			p.add(obj("user_id", e.getKey(), "name", name(e.getKey()), "goods_amount", counts ? String.valueOf((long) v) : Fmt.money(v)));
		}
		for (Map.Entry<String, double[]> e : customer.entrySet()) {
			double v = e.getValue()[0];
			c.add(obj("user_name", e.getKey(), "amount", counts ? String.valueOf((long) v) : Fmt.money(v)));
		}
		for (Map.Entry<String, double[]> e : goods.entrySet()) {
			g.add(obj("goods_name", e.getKey(), "num", String.valueOf((long) e.getValue()[0]), "amount", Fmt.money(e.getValue()[1])));
		}
		return obj("person", listOrNull(sorted(p, "goods_amount")), "user_order", listOrNull(sorted(c, "amount")), "goods_list",
				listOrNull(sorted(g, "num")));
	}

	/** GET user_id, start_time, end_time: sales amounts by salesman and customer, goods sold by number. */
	private Reply statisticsList(Req r) {
		String company = company(r);
		if (company.length() == 0) {
			return Reply.fail("没有统计权限");
		}
		return Reply.ok(byPersonCustomerGoods(company, in(sales(company), asked(r), "add_time"), false));
	}

	/** GET user_id, start_time, end_time: order counts by salesman, customer and goods; today's and this month's. */
	private Reply orderList(Req r) {
		String company = company(r);
		if (company.length() == 0) {
			return Reply.fail("没有统计权限");
		}
		List<JSONObject> all = sales(company);
		JSONObject d = byPersonCustomerGoods(company, in(all, asked(r), "add_time"), true);
		int today = in(all, today(), "add_time").size(), yest = in(all, yesterday(), "add_time").size();
		int mon = in(all, month(0), "add_time").size(), last = in(all, month(-1), "add_time").size();
		Tables.put(d, "arr", obj("today_order_num", String.valueOf(today), "than_yestoday", diff(today, yest, false), "during_month",
				String.valueOf(mon), "than_last_month", diff(mon, last, false)));
		return Reply.ok(d);
	}

	/** A buyer that is itself a company (users.supplier_id set) is a dealer (经销商), else a retailer (零售商). */
	private boolean dealer(String buyerId) {
		JSONObject u = user(buyerId);
		return u != null && !u.optString("supplier_id", "0").equals("0") && u.optString("supplier_id").length() > 0;
	}

	/** GET user_id, start_time, end_time: the company's goods, their buyers, clicks and sales. */
	private Reply goods(Req r) {
		String company = company(r);
		if (company.length() == 0) {
			return Reply.fail("没有统计权限");
		}
		List<JSONObject> mine = t.where("goods", "supplier_id", company);
		List<JSONObject> orders = in(sales(company), asked(r), "add_time");
		List<JSONObject> agents = new ArrayList<JSONObject>(), clicks = new ArrayList<JSONObject>(), sold = new ArrayList<JSONObject>();
		int onSale = 0;
		for (JSONObject g : mine) {
			String id = g.optString("goods_id");
			if (g.optString("is_on_sale").equals("1")) {
				onSale++;
			}
			Set<String> dealers = new LinkedHashSet<String>(), retail = new LinkedHashSet<String>();
			double num = 0, money = 0;
			for (JSONObject o : orders) {
				JSONArray gs = o.optJSONArray("goods");
				for (int i = 0; gs != null && i < gs.length(); i++) {
					if (gs.optJSONObject(i).optString("goods_id").equals(id)) {
						(dealer(o.optString("user_id")) ? dealers : retail).add(o.optString("user_id"));
						num += Fmt.num(gs.optJSONObject(i).optString("goods_number"));
						money += Fmt.num(gs.optJSONObject(i).optString("goods_number")) * Fmt.num(gs.optJSONObject(i).optString("goods_price"));
					}
				}
			}
			agents.add(obj("goods_id", id, "goods_name", g.optString("goods_name"), "supplier_num", String.valueOf(dealers.size()),
					"supplier_nums", String.valueOf(retail.size())));
			clicks.add(obj("goods_name", g.optString("goods_name"), "click_count", g.optString("click_count", "0")));
			if (num > 0) {
				sold.add(obj("goods_name", g.optString("goods_name"), "num", String.valueOf((long) num), "amount", Fmt.money(money)));
			}
		}
		// dealers and retailers that ever bought: all of them, and those whose first order was yesterday
		Map<String, Long> first = new LinkedHashMap<String, Long>();
		for (JSONObject o : sales(company)) {
			String b = o.optString("user_id");
			long at = unix(o.optString("add_time"));
			if (!first.containsKey(b) || first.get(b) > at) {
				first.put(b, at);
			}
		}
		int dealers = 0, dealersYest = 0, terminals = 0, terminalsNew = 0;
		for (Map.Entry<String, Long> e : first.entrySet()) {
			boolean d = dealer(e.getKey());
			if (d) {
				dealers++;
				dealersYest += yesterday().has(e.getValue()) ? 1 : 0;
			} else {
				terminals++;
				terminalsNew += today().has(e.getValue()) ? 1 : 0;
			}
		}
		int review = 0, waiting = 0;
		for (JSONObject g : mine) {
			review += g.optString("review").equals("0") ? 1 : 0;
			waiting += g.optString("is_on_sale").equals("0") && !g.optString("review").equals("0") ? 1 : 0;
		}
		JSONObject arr = obj("is_on_sale", String.valueOf(onSale), "is_on_sales", String.valueOf(mine.size() - onSale), "agent_num",
				String.valueOf(dealers), "bizuori_daili", String.valueOf(dealersYest), "supplier_status", String.valueOf(review),
				"supply_goods", String.valueOf(waiting), "agent_num_terminal", String.valueOf(terminals), "agent_num_terminal_add",
				String.valueOf(terminalsNew));
		return Reply.ok(obj("goods_list", listOrNull(sorted(agents, "supplier_num")), "supplier_goods_list",
				listOrNull(sorted(clicks, "click_count")), "order_goods", listOrNull(sorted(sold, "amount")), "arr", arr));
	}

	/** GET user_id, start_time, end_time: customers (buyers of the company) by amount and by number of orders; new ones. */
	private Reply customers(Req r) {
		String company = company(r);
		if (company.length() == 0) {
			return Reply.fail("没有统计权限");
		}
		List<JSONObject> all = sales(company);
		List<JSONObject> orders = in(all, asked(r), "add_time");
		Map<String, double[]> by = new LinkedHashMap<String, double[]>();
		for (JSONObject o : orders) {
			String c = buyer(o);
			if (!by.containsKey(c)) {
				by.put(c, new double[2]);
			}
			by.get(c)[0] += Fmt.num(o.optString("order_amount"));
			by.get(c)[1]++;
		}
		List<JSONObject> amount = new ArrayList<JSONObject>(), sales = new ArrayList<JSONObject>(), num = new ArrayList<JSONObject>();
		for (Map.Entry<String, double[]> e : by.entrySet()) {
			amount.add(obj("supplier_name", e.getKey(), "amount", Fmt.money(e.getValue()[0])));
			sales.add(obj("supplier_name", e.getKey(), "amount", Fmt.money(e.getValue()[0])));
			num.add(obj("supplier_name", e.getKey(), "num", String.valueOf((long) e.getValue()[1])));
		}
		// a customer is new on the day of its first order
		Map<String, Long> first = new LinkedHashMap<String, Long>();
		for (JSONObject o : all) {
			String b = buyer(o);
			long at = unix(o.optString("add_time"));
			if (!first.containsKey(b) || first.get(b) > at) {
				first.put(b, at);
			}
		}
		int today = 0, yest = 0, mon = 0, last = 0;
		for (long at : first.values()) {
			today += today().has(at) ? 1 : 0;
			yest += yesterday().has(at) ? 1 : 0;
			mon += month(0).has(at) ? 1 : 0;
			last += month(-1).has(at) ? 1 : 0;
		}
		return Reply.ok(obj("user_order", listOrNull(sorted(amount, "amount")), "goods_list", listOrNull(sorted(sales, "amount")),
				"order_goods", listOrNull(sorted(num, "num")), "arr", obj("user_num", String.valueOf(first.size()), "user_num_t",
						String.valueOf(today), "zuoriduibi", diff(today, yest, false), "user_num_md", String.valueOf(mon), "shangyueduibi",
						diff(mon, last, false))));
	}

	/** The company's visits (shop_inspection by its staff). */
	private List<JSONObject> visits(String company) {
		final Set<String> ids = staffIds(company);
		return t.select("shop_inspection", new Tables.Where() {
			@Override
			public boolean test(JSONObject v) {
				return ids.contains(v.optString("user_id"));
			}
		});
	}

	private static int shops(List<JSONObject> visits) {
		Set<String> s = new LinkedHashSet<String>();
		for (JSONObject v : visits) {
			s.add(v.optString("shop_user_id"));
		}
		return s.size();
	}

	/** GET user_id, start_time, end_time: visits by salesman (number, minutes) and the visited shops; coverage of the customers. */
	private Reply visitors(Req r) {
		String company = company(r);
		if (company.length() == 0) {
			return Reply.fail("没有统计权限");
		}
		List<JSONObject> all = visits(company);
		List<JSONObject> asked = in(all, asked(r), "sign_in_time");
		List<JSONObject> person = new ArrayList<JSONObject>();
		for (String uid : staffIds(company)) {
			int n = 0;
			long secs = 0;
			for (JSONObject v : asked) {
				if (v.optString("user_id").equals(uid)) {
					n++;
					long in = unix(v.optString("sign_in_time")), out = unix(v.optString("leave_time"));
					secs += out > in ? out - in : 0;
				}
			}
			person.add(obj("name", name(uid), "num", String.valueOf(n), "length_time", (secs / 60) + "分钟"));
		}
		List<JSONObject> shop = new ArrayList<JSONObject>();
		Map<String, JSONObject> last = new LinkedHashMap<String, JSONObject>();
		for (JSONObject v : asked) {
			String s = v.optString("shop_user_id");
			if (!last.containsKey(s) || unix(last.get(s).optString("sign_in_time")) < unix(v.optString("sign_in_time"))) {
				last.put(s, v);
			}
		}
		for (Map.Entry<String, JSONObject> e : last.entrySet()) {
			shop.add(obj("user_name", name(e.getValue().optString("user_id")), "shop_user_name", name(e.getKey()), "add_time",
					e.getValue().optString("sign_in_time")));
		}
		Set<String> customers = new LinkedHashSet<String>();
		for (JSONObject o : sales(company)) {
			customers.add(o.optString("user_id"));
		}
		for (JSONObject v : all) {
			customers.add(v.optString("shop_user_id"));
		}
		List<JSONObject> today = in(all, today(), "sign_in_time"), mon = in(all, month(0), "sign_in_time");
		return Reply.ok(obj("person", listOrNull(sorted(person, "num")), "shop", listOrNull(Tables.array(shop)), "arr", obj("today_num",
				String.valueOf(today.size()), "bizuori", diff(today.size(), in(all, yesterday(), "sign_in_time").size(), false),
				"fugailv_t", rate(shops(today), customers.size()), "dangyuefangke", String.valueOf(mon.size()), "bishangyue",
				diff(mon.size(), in(all, month(-1), "sign_in_time").size(), false), "fugailv_y", rate(shops(mon), customers.size()))));
	}

	/** GET user_id, start_time, end_time: the company's display racks with the terminals that took them in the range. */
	private Reply display(Req r) {
		String company = company(r);
		if (company.length() == 0) {
			return Reply.fail("没有统计权限");
		}
		Range range = asked(r);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		Set<String> terminals = new LinkedHashSet<String>();
		for (JSONObject rack : t.where("display_racks", "supplier_id", company)) {
			Set<String> took = new LinkedHashSet<String>();
			for (JSONObject task : t.where("display_tasks", "display_id", rack.optString("display_id"))) {
				if (range.has(unix(task.optString("add_time")))) {
					took.add(task.optString("user_id"));
				}
				terminals.add(task.optString("user_id"));
			}
			rows.add(obj("display_rack_name", rack.optString("display_rack_name"), "supplier_name", rack.optString("supplier_name"), "num",
					String.valueOf(took.size())));
		}
		return Reply.ok(obj("all", listOrNull(sorted(rows, "num")), "arr", obj("zongduanshu", String.valueOf(terminals.size()))));
	}

	// ---- att

	private String day(long unix) {
		return OfficeHandlers.format("yyyy-MM-dd", unix);
	}

	/** Leave requests of the staff that were agreed and cover the day. */
	private Set<String> onLeave(Set<String> ids, long dayStart) {
		Set<String> s = new LinkedHashSet<String>();
		for (JSONObject c : t.select("attence_checks", eq("status", "1"))) {
			long a = unix(c.optString("start_time")), b = unix(c.optString("end_time"));
			if (ids.contains(c.optString("user_id")) && a < dayStart + DAY && b > dayStart) {
				s.add(c.optString("user_id"));
			}
		}
		return s;
	}

	/** GET status 0|1|2, user_id, start_time, end_time: today's figures and the sign-ins, leave requests or punches not 正常 in the range. */
	private Reply attenceList(Req r) {
		String company = company(r);
		if (company.length() == 0) {
			return Reply.fail("没有统计权限");
		}
		Set<String> ids = staffIds(company);
		Range range = asked(r);
		String today = day(now());
		Set<String> signed = new LinkedHashSet<String>();
		int late = 0, early = 0;
		List<JSONObject> punches = new ArrayList<JSONObject>();
		for (JSONObject p : t.select("attendance", null)) {
			if (!ids.contains(p.optString("user_id"))) {
				continue;
			}
			if (p.optString("day").equals(today)) {
				if (p.optString("type").equals("0") || p.optString("type").equals("2")) {
					signed.add(p.optString("user_id"));
				}
				late += p.optString("status").contains("迟到") ? 1 : 0;
				early += p.optString("status").contains("早退") ? 1 : 0;
			}
			if (range.has(unix(p.optString("day")))) {
				punches.add(p);
			}
		}
		Set<String> leave = onLeave(ids, dayStart(now()));
		int absent = 0;
		for (String id : ids) {
			absent += signed.contains(id) || leave.contains(id) ? 0 : 1;
		}
		JSONObject info = obj("count_user", String.valueOf(ids.size()), "qd_num", String.valueOf(signed.size()), "qdl",
				rate(signed.size(), ids.size()), "latenum", String.valueOf(late), "earlynum", String.valueOf(early), "leavenum",
				String.valueOf(absent), "qjnum", String.valueOf(leave.size()));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		String status = r.str("status", "0");
		if (status.equals("1")) {
			for (JSONObject c : t.select("attence_checks", null)) {
				if (ids.contains(c.optString("user_id")) && range.has(unix(c.optString("start_time")))) {
					JSONObject lt = t.find("leave_types", "leave_type_id", c.optString("leave_type_id"));
					rows.add(obj("user_name", name(c.optString("user_id")), "start_time", cut(Fmt.time(c.optString("start_time")), 16),
							"leave_type_name", lt == null ? "" : lt.optString("leave_type_name")));
				}
			}
		} else {
			for (JSONObject p : punches) {
				boolean normal = p.optString("status").equals("正常");
				if (status.equals("0") && (p.optString("type").equals("0") || p.optString("type").equals("2"))
						|| status.equals("2") && !normal) {
					rows.add(obj("name", name(p.optString("user_id")), "daka_time", p.optString("daka_time") + (normal ? "" : " " + p.optString("status")),
							"year_months_day", p.optString("day")));
				}
			}
		}
		return Reply.ok(obj("use_info", info, "user_lists", Tables.listOrNull(rows)));
	}

	/** GET order 0|1, user_id, start_time, end_time: today's daily reports of the staff, and the reports in the range. */
	private Reply dataList(Req r) {
		String company = company(r);
		if (company.length() == 0) {
			return Reply.fail("没有统计权限");
		}
		Set<String> ids = staffIds(company);
		Range range = asked(r);
		Set<String> wrote = new LinkedHashSet<String>();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject w : t.select("work_daily", null)) {
			if (!ids.contains(w.optString("user_id"))) {
				continue;
			}
			long at = unix(w.optString("add_time"));
			if (today().has(at)) {
				wrote.add(w.optString("user_id"));
			}
			if (range.has(at)) {
				String score = w.optString("scoring", "");
				rows.add(obj("user_name", name(w.optString("user_id")), "add_time", cut(Fmt.time(w.optString("add_time")), 10),
						"status", "已提交", "scoring", score.length() == 0 ? "未评分" : score + "分"));
			}
		}
		if (r.str("order", "0").equals("1")) {
			Collections.sort(rows, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return Double.compare(Fmt.num(b.optString("scoring").replace("分", "")), Fmt.num(a.optString("scoring").replace("分", "")));
				}
			});
		}
		return Reply.ok(obj("user_info", obj("count_user", String.valueOf(ids.size()), "work_num", String.valueOf(wrote.size()), "tjl",
				rate(wrote.size(), ids.size())), "daily_report_list", Tables.listOrNull(rows)));
	}

	/** GET status 0|1|2, user_id, start_time, end_time: the instructions given by the company's staff (all, done, not done). */
	private Reply instructionList(Req r) {
		String company = company(r);
		if (company.length() == 0) {
			return Reply.fail("没有统计权限");
		}
		Set<String> ids = staffIds(company);
		Range range = asked(r);
		String status = r.str("status", "0");
		int count = 0, done = 0;
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject i : t.select("instructions", null)) {
			if (!ids.contains(i.optString("from_user_id"))) {
				continue;
			}
			boolean isDone = i.optString("status").equals("1");
			count++;
			done += isDone ? 1 : 0;
			if (range.has(unix(i.optString("add_time"))) && (status.equals("0") || status.equals("1") == isDone)) {
				String by = i.optString("by_the_time", "");
				rows.add(obj("user_name", name(i.optString("from_user_id")), "instruction_user_name", name(i.optString("user_id")), "add_time",
						cut(Fmt.time(i.optString("add_time")), 10), "fractions", i.optString("fractions", ""), "by_the_time",
						cut(Fmt.time(by), 10)));
			}
		}
		return Reply.ok(obj("use_info", obj("count", String.valueOf(count), "is_transact", String.valueOf(done), "not_transact",
				String.valueOf(count - done), "wcl", rate(done, count)), "instruction_list", Tables.listOrNull(rows)));
	}

	// ---- performance

	/** Plan, sale and rate of some salesmen for today, this month and the month's forecast. */
	private JSONObject trace(String company, Set<String> who) {
		Range m = month(0);
		double plan = 0;
		for (String uid : who) {
			plan += plan(uid, m);
		}
		double today = 0, mon = 0;
		for (JSONObject o : sales(company)) {
			if (who.contains(saler(o))) {
				long at = unix(o.optString("add_time"));
				today += today().has(at) ? Fmt.num(o.optString("order_amount")) : 0;
				mon += m.has(at) ? Fmt.num(o.optString("order_amount")) : 0;
			}
		}
		double dayPlan = plan / daysIn(m);
		int gone = (int) ((dayStart(now()) - m.from) / DAY) + 1;
		double yuji = mon / gone * daysIn(m);
		return obj("today_plan", Fmt.money(dayPlan), "today_sale", Fmt.money(today), "today_rate", rate(today, dayPlan), "months_plan",
				Fmt.money(plan), "months_sale", Fmt.money(mon), "months_rate", rate(mon, plan), "yuji_plan", Fmt.money(plan), "yuji_sale",
				Fmt.money(yuji), "yuji_rate", rate(yuji, plan));
	}

	private Set<String> team(String company, String team) {
		Set<String> s = new LinkedHashSet<String>();
		String m = OfficeHandlers.format("yyyy-MM", month(0).from);
		for (JSONObject p : t.select("sale_plans", Tables.and(eq("month", m), eq("team", team)))) {
			if (staffIds(company).contains(p.optString("user_id"))) {
				s.add(p.optString("user_id"));
			}
		}
		return s;
	}

	/** GET uid: my, the company's and the two teams' plan and sales. */
	private Reply yejiTrace(Req r) {
		String company = company(r);
		if (company.length() == 0) {
			return Reply.fail("没有业绩数据");
		}
		Set<String> me = new LinkedHashSet<String>();
		me.add(r.uid());
		return Reply.ok(obj("my", trace(company, me), "total", trace(company, staffIds(company)), "team1", trace(company, team(company, "1")),
				"team2", trace(company, team(company, "2"))));
	}

	/** How many things of the source the user did in the range. */
	private int did(String uid, String source, Range range) {
		int n = 0;
		if (source.equals("visits")) {
			for (JSONObject v : t.where("shop_inspection", "user_id", uid)) {
				n += range.has(unix(v.optString("sign_in_time"))) ? 1 : 0;
			}
		} else if (source.equals("daily")) {
			for (JSONObject w : t.where("work_daily", "user_id", uid)) {
				n += range.has(unix(w.optString("add_time"))) ? 1 : 0;
			}
		} else if (source.equals("attendance")) {
			for (JSONObject p : t.where("attendance", "user_id", uid)) {
				n += (p.optString("type").equals("0") || p.optString("type").equals("2")) && range.has(unix(p.optString("day"))) ? 1 : 0;
			}
		} else if (source.equals("orders")) {
			JSONObject u = user(uid);
			for (JSONObject o : sales(u == null ? "" : u.optString("supplier_id"))) {
				n += uid.equals(saler(o)) && range.has(unix(o.optString("add_time"))) ? 1 : 0;
			}
		}
		return n;
	}

	/** GET uid: each assessment item's rate today, this month so far and yesterday (done / target per day × days). */
	private Reply performanceList(Req r) {
		String uid = r.uid();
		if (user(uid) == null) {
			return Reply.fail("请先登录");
		}
		Range m = month(0);
		int gone = (int) ((dayStart(now()) - m.from) / DAY) + 1;
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject item : t.select("assess_items", null)) {
			String src = item.optString("source");
			double target = Fmt.num(item.optString("day_target"));
			rows.add(obj("assess_items_name", item.optString("assess_items_name"), "today_rate", rate(did(uid, src, today()), target),
					"months_rate", rate(did(uid, src, m), target * gone), "last_rate", rate(did(uid, src, yesterday()), target)));
		}
		return Reply.ok(Tables.listOrNull(rows));
	}

	/** GET uid: this month's attendance and pay, the commissions of the company's ranks, and the pay slip. */
	private Reply attendanceWages(Req r) {
		String uid = r.uid();
		JSONObject w = t.find("wages", "user_id", uid);
		if (user(uid) == null || w == null) {
			return Reply.fail("暂无工资数据");
		}
		Range m = month(0);
		long todayStart = dayStart(now());
		int workdays = 0, worked = 0, lateEarly = 0, leaveDays = 0, absent = 0;
		Set<String> ids = new LinkedHashSet<String>();
		ids.add(uid);
		for (long d = m.from; d <= todayStart; d += DAY) {
			int dow = cal(d).get(Calendar.DAY_OF_WEEK);
			if (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY) {
				continue;
			}
			workdays++;
			boolean signed = false;
			for (JSONObject p : t.select("attendance", Tables.and(eq("user_id", uid), eq("day", day(d))))) {
				signed |= p.optString("type").equals("0") || p.optString("type").equals("2");
				lateEarly += p.optString("status").equals("正常") ? 0 : 1;
			}
			boolean leave = !onLeave(ids, d).isEmpty();
			worked += signed ? 1 : 0;
			leaveDays += !signed && leave ? 1 : 0;
			absent += !signed && !leave && d < todayStart ? 1 : 0;
		}
		double base = Fmt.num(w.optString("base_salary")), perDay = workdays == 0 ? 0 : base / workdays;
		double fine = lateEarly * Fmt.num(w.optString("fine")) + (leaveDays + absent) * perDay;
		double expected = base - fine;
		// commissions: this month's sales of the company's salesmen, supervisors (team plans) and managers (store_list)
		JSONObject me = user(uid);
		String company = me.optString("supplier_id");
		double rateTc = Fmt.num(w.optString("ticheng_rate"));
		double[] money = new double[3];
		int[] out = new int[3];
		for (String s : staffIds(company)) {
			JSONObject su = user(s);
			int rank = su.optString("store_list").length() > 0 ? 2 : team(company, "1").contains(s) ? 0 : 1;
			out[rank]++;
			for (JSONObject o : sales(company)) {
				money[rank] += s.equals(saler(o)) && m.has(unix(o.optString("add_time"))) ? Fmt.num(o.optString("order_amount")) : 0;
			}
		}
		double all = money[0] + money[1] + money[2];
		JSONObject commission = obj("salesman_money", Fmt.money(money[0]), "yewuyuan_ticheng", Fmt.money(money[0] * rateTc), "salesman_out",
				String.valueOf(out[0]), "zhuguan_money", Fmt.money(money[1]), "zhuguan_ticheng", Fmt.money(money[1] * rateTc), "zhuguan_out",
				String.valueOf(out[1]), "jingli_money", Fmt.money(money[2]), "jingli_ticheng", Fmt.money(money[2] * rateTc), "jingli_out",
				String.valueOf(out[2]), "all_money", Fmt.money(all), "all_ticheng", Fmt.money(all * rateTc), "all_out",
				String.valueOf(out[0] + out[1] + out[2]));
		// the pay slip: performance pay is the standard times this month's sales rate against the plan
		double plan = plan(uid, m), mine = 0;
		for (JSONObject o : sales(company)) {
			mine += uid.equals(saler(o)) && m.has(unix(o.optString("add_time"))) ? Fmt.num(o.optString("order_amount")) : 0;
		}
		double standard = Fmt.num(w.optString("jixiao_standard"));
		double jixiao = plan == 0 ? 0 : standard * Math.min(1, mine / plan);
		double rewards = mine * rateTc;
		double extras = Fmt.num(w.optString("shebao")) * -1 + (absent + lateEarly == 0 ? Fmt.num(w.optString("quanqin")) : 0)
				+ Fmt.num(w.optString("gongling")) + Fmt.num(w.optString("buzhu"));
		double total = expected + jixiao + rewards + extras;
		JSONObject slip = obj("jixiao_predict", Fmt.money(jixiao), "jixiao_standard", Fmt.money(standard), "jixiao_sale", Fmt.money(mine),
				"jixiao_salary", Fmt.money(jixiao), "rewards", Fmt.money(rewards), "sanctions", Fmt.money(fine), "qita_sanctions", "0.00",
				"total_predict", Fmt.money(total), "total_salary", Fmt.money(total), "shebao", w.optString("shebao"), "quanqin",
				absent + lateEarly == 0 ? w.optString("quanqin") : "0.00", "gongling", w.optString("gongling"), "suodeshui", "0.00", "buzhu",
				w.optString("buzhu"));
		return Reply.ok(obj("attendance_wages", obj("yingchuqin", String.valueOf(workdays), "yichuqin", String.valueOf(worked), "rate",
				rate(worked, workdays), "chidao_zaotui", String.valueOf(lateEarly), "shijia", String.valueOf(leaveDays), "kuaanggong",
				String.valueOf(absent), "kaoqingongzi", Fmt.money(base), "yujigongzi", Fmt.money(expected), "koukuan", Fmt.money(fine)),
				"commission", commission, "wages_list", slip));
	}
}
