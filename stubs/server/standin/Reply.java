/*
 * Backend stand-in (test code): a reply. The app's replies are JSON {errcode, errorMessage, data}
 * with errcode "0" for success; an empty result is JSON null, which the app reads back as the
 * string "null". Also small HTML pages (info=1) and images.
 */
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class Reply {
	public final int status;
	public final String contentType;
	public final byte[] body;

	public Reply(int status, String contentType, byte[] body) {
		this.status = status;
		this.contentType = contentType;
		this.body = body;
	}

	/** {errcode:"0", errorMessage:"", data}; a null data is sent as JSON null. */
	public static Reply ok(Object data) {
		return envelope("0", "", data);
	}

	/** {errcode:"1", errorMessage:message, data:null}. */
	public static Reply fail(String message) {
		return envelope("1", message, null);
	}

	public static Reply envelope(String errcode, String message, Object data) {
		JSONObject o = new JSONObject();
		try {
			o.put("errcode", errcode);
			o.put("errorMessage", message);
			o.put("data", data == null ? JSONObject.NULL : data);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json(o);
	}

	public static Reply json(JSONObject o) {
		return new Reply(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
	}

	public static Reply html(String html) {
		return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	public static Reply notFound(String what) {
		return new Reply(404, "text/plain; charset=utf-8", ("not found: " + what).getBytes(StandardCharsets.UTF_8));
	}

	public String text() {
		return new String(body, StandardCharsets.UTF_8);
	}
}
