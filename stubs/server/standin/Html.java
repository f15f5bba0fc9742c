/*
 * Backend stand-in (test code): escaping for the small HTML pages built from records.
 */
package standin;

public final class Html {
	private Html() {
	}

	public static String esc(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
