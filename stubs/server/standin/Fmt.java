/*
 * Backend stand-in (test code): the backend's number and time formats. Prices are kept as plain
 * numbers in the tables; the app shows them as "￥85.00元" (goods) and sums the plain "85.00".
 * Times are kept as Unix seconds and shown as "yyyy-MM-dd HH:mm:ss" (China time).
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class Fmt {
	private Fmt() {
	}

	public static double num(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return 0;
		}
	}

	/** 85 -> "85.00" */
	public static String money(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	/** 85 -> "￥85.00元" */
	public static String yuan(double v) {
		return "￥" + money(v) + "元";
	}

	/** Unix seconds -> "2026-12-15 10:00:00"; other text is given back as it is. */
	public static String time(String unixSeconds) {
		try {
			long t = Long.parseLong(unixSeconds.trim());
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			return f.format(new Date(t * 1000));
		} catch (NumberFormatException | NullPointerException e) {
			return unixSeconds == null ? "" : unixSeconds;
		}
	}

	public static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
