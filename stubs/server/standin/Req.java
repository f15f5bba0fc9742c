/*
 * Backend stand-in (test code): one request as the handlers read it: host, path, method, the
 * query string, and the body (a JSON object, or form fields). get(name) looks in the query, then
 * the JSON body, then the form fields.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
	public final String method;
	public final String host;
	public final String path;
	public final URI uri;
	public final Map<String, String> query;
	public final Map<String, String> form;
	public final JSONObject json;
	public final String body;

	public Req(String method, URI uri, String hostHeader, String body, String contentType) {
		this.method = method;
		this.uri = uri;
		String h = uri.getHost() != null ? uri.getHost() : hostHeader;
		if (h != null && h.indexOf(':') > 0) {
			h = h.substring(0, h.indexOf(':'));
		}
		this.host = h == null ? "" : h.toLowerCase();
		this.path = uri.getRawPath() == null ? "/" : decode(uri.getRawPath());
		this.query = parseForm(uri.getRawQuery());
		this.body = body == null ? "" : body;
		JSONObject j = null;
		Map<String, String> f = new LinkedHashMap<String, String>();
		String t = this.body.trim();
		if (t.startsWith("{")) {
			try {
				j = new JSONObject(t);
			} catch (JSONException e) {
				j = null;
			}
		} else if (t.length() > 0 && (contentType == null || contentType.contains("form") || t.contains("="))) {
			f = parseForm(t);
		}
		this.json = j == null ? new JSONObject() : j;
		this.form = f;
	}

	/** The controller: query "c", lower-cased (the app writes both "Instruction" and "instruction"). */
	public String c() {
		return str("c", "").toLowerCase();
	}

	/** The action: query "a". */
	public String a() {
		return str("a", "");
	}

	public boolean has(String name) {
		return query.containsKey(name) || json.has(name) || form.containsKey(name);
	}

	/** The value as text, or null when absent. JSON values are given as their text. */
	public String get(String name) {
		if (query.containsKey(name)) {
			return query.get(name);
		}
		if (json.has(name) && !json.isNull(name)) {
			return json.opt(name).toString();
		}
		if (form.containsKey(name)) {
			return form.get(name);
		}
		return null;
	}

	public String str(String name, String def) {
		String v = get(name);
		return v == null ? def : v;
	}

	public int num(String name, int def) {
		String v = get(name);
		if (v == null) {
			return def;
		}
		try {
			return (int) Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** A JSON array from the body (or a query value holding JSON), or an empty one. */
	public JSONArray array(String name) {
		Object o = json.opt(name);
		if (o instanceof JSONArray) {
			return (JSONArray) o;
		}
		String v = get(name);
		if (v != null && v.trim().startsWith("[")) {
			try {
				return new JSONArray(v);
			} catch (JSONException e) {
				return new JSONArray();
			}
		}
		return new JSONArray();
	}

	/** The signed-in user the app names: uid, user_id or userid, whichever is given. */
	public String uid() {
		String u = get("uid");
		if (u == null || u.length() == 0) {
			u = get("user_id");
		}
		if (u == null || u.length() == 0) {
			u = get("userid");
		}
		return u == null ? "" : u;
	}

	@Override
	public String toString() {
		return method + " " + uri + (body.length() > 0 ? " " + body : "");
	}

	static Map<String, String> parseForm(String raw) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		if (raw == null || raw.length() == 0) {
			return m;
		}
		for (String pair : raw.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			m.put(decode(k), decode(v));
		}
		return m;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return s;
		}
	}
}
