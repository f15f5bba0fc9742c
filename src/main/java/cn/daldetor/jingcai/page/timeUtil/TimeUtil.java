package cn.daldetor.jingcai.page.timeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当前时间的工具方法。
 */
public class TimeUtil {

	/**
	 * 按格式取当前时间的一部分，如 "yyyy" 得年，"M" 得月(1-12)，"d" 日，"H" 时，"m" 分。
	 */
	public static int getTimeInt(String pattern) {
		return Integer.parseInt(getTime(pattern));
	}

	/**
	 * 按格式返回当前时间的文字。
	 */
	public static String getTime(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}
}
