/*
 * Backend stand-in (test code): the backend's tables, in memory. Each table is a list of JSON
 * objects (rows), seeded from stubs/server/data/<table>.json (a JSON array) and reset to that seed
 * by reset(). Ids are text, as the app sends and reads them. All access is synchronized on the
 * Tables object, so the server thread and a test can both use it.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Tables {

	/** A test on one row. */
	public interface Where {
		boolean test(JSONObject row);
	}

	private final File dataDir;
	private final Map<String, List<JSONObject>> tables = new LinkedHashMap<String, List<JSONObject>>();

	public Tables(File dataDir) {
		this.dataDir = dataDir;
		reset();
	}

	/** stubs/server/data: from -Dstandin.data, or found from the working directory or the class files upward. */
	public static File findDataDir() {
		String p = System.getProperty("standin.data");
		if (p != null) {
			return new File(p);
		}
		File here = new File("stubs/server/data");
		if (here.isDirectory()) {
			return here.getAbsoluteFile();
		}
		try {
			URL u = Tables.class.getProtectionDomain().getCodeSource().getLocation();
			File f = new File(u.toURI());
			for (int i = 0; i < 6 && f != null; i++, f = f.getParentFile()) {
				File d = new File(f, "stubs/server/data");
				if (d.isDirectory()) {
					return d;
				}
			}
		} catch (URISyntaxException | RuntimeException e) {
			// fall through
		}
		return here.getAbsoluteFile();
	}

	/** Drops every change: each table holds its seed again. */
	public synchronized void reset() {
		tables.clear();
		File[] files = dataDir.listFiles();
		if (files == null) {
			throw new IllegalStateException("no seed data in " + dataDir);
		}
		for (File f : files) {
			String n = f.getName();
			if (!n.endsWith(".json")) {
				continue;
			}
			try {
				JSONArray a = new JSONArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (int i = 0; i < a.length(); i++) {
					rows.add(a.getJSONObject(i));
				}
				tables.put(n.substring(0, n.length() - ".json".length()), rows);
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("bad seed file " + f + ": " + e, e);
			}
		}
	}

	private List<JSONObject> table(String name) {
		List<JSONObject> t = tables.get(name);
		if (t == null) {
			t = new ArrayList<JSONObject>();
			tables.put(name, t);
		}
		return t;
	}

	/** The rows (copies, in order) that pass the test; all rows for a null test. */
	public synchronized List<JSONObject> select(String table, Where where) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : table(table)) {
			if (where == null || where.test(r)) {
				out.add(copy(r));
			}
		}
		return out;
	}

	/** The rows whose field equals the value (compared as text). */
	public List<JSONObject> where(String table, final String field, final String value) {
		return select(table, eq(field, value));
	}

	/** The first row whose field equals the value, or null. */
	public JSONObject find(String table, String field, String value) {
		List<JSONObject> r = where(table, field, value);
		return r.isEmpty() ? null : r.get(0);
	}

	public synchronized int count(String table, Where where) {
		int n = 0;
		for (JSONObject r : table(table)) {
			if (where == null || where.test(r)) {
				n++;
			}
		}
		return n;
	}

	/** Adds a row; when the id field is missing or empty it gets the next number. Returns the id. */
	public synchronized String insert(String table, String idField, JSONObject row) {
		String id = row.optString(idField, "");
		if (id.length() == 0) {
			id = String.valueOf(nextId(table, idField));
			put(row, idField, id);
		}
		table(table).add(copy(row));
		return id;
	}

	/** Sets the given fields on every row that passes the test; returns how many rows changed. */
	public synchronized int update(String table, Where where, JSONObject fields) {
		int n = 0;
		for (JSONObject r : table(table)) {
			if (where.test(r)) {
				Iterator<String> k = fields.keys();
				while (k.hasNext()) {
					String key = k.next();
					put(r, key, fields.opt(key));
				}
				n++;
			}
		}
		return n;
	}

	public synchronized int delete(String table, Where where) {
		int n = 0;
		for (Iterator<JSONObject> it = table(table).iterator(); it.hasNext(); ) {
			if (where.test(it.next())) {
				it.remove();
				n++;
			}
		}
		return n;
	}

	/** One more than the largest numeric id in the table (1 for an empty table). */
	public synchronized long nextId(String table, String idField) {
		long max = 0;
		for (JSONObject r : table(table)) {
			try {
				max = Math.max(max, Long.parseLong(r.optString(idField, "0")));
			} catch (NumberFormatException e) {
				// not numeric
			}
		}
		return max + 1;
	}

	public static Where eq(final String field, final String value) {
		return new Where() {
			@Override
			public boolean test(JSONObject row) {
				return row.optString(field, "").equals(value);
			}
		};
	}

	public static Where and(final Where... all) {
		return new Where() {
			@Override
			public boolean test(JSONObject row) {
				for (Where w : all) {
					if (!w.test(row)) {
						return false;
					}
				}
				return true;
			}
		};
	}

	public static JSONObject copy(JSONObject r) {
		try {
			return new JSONObject(r.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** JSONObject.put without the checked exception. */
	public static JSONObject put(JSONObject o, String key, Object value) {
		try {
			o.put(key, value == null ? JSONObject.NULL : value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	/** A JSON object from key/value pairs: obj("a", 1, "b", "x"). */
	public static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			put(o, String.valueOf(kv[i]), kv[i + 1]);
		}
		return o;
	}

	/** A JSON array of the rows. */
	public static JSONArray array(List<JSONObject> rows) {
		JSONArray a = new JSONArray();
		for (JSONObject r : rows) {
			a.put(r);
		}
		return a;
	}

	/** Rows page (1-based) of the given size; an empty list past the end. */
	public static List<JSONObject> page(List<JSONObject> rows, int page, int size) {
		int from = Math.max(0, (Math.max(page, 1) - 1) * size);
		if (from >= rows.size()) {
			return new ArrayList<JSONObject>();
		}
		return new ArrayList<JSONObject>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** A list as the app wants it: the rows as an array, or JSON null when there are none. */
	public static Object listOrNull(List<JSONObject> rows) {
		return rows.isEmpty() ? JSONObject.NULL : array(rows);
	}
}
