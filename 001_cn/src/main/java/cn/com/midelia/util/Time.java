/*
 * Date helpers on yyyy-MM-dd strings: the static methods parse or measure given dates, and the
 * instance methods derive dates relative to now; each call builds a new SimpleDateFormat, so no
 * shared formatter is used across threads.
 */
package cn.com.midelia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 统计用的日期计算, 日期格式 yyyy-MM-dd, 一周从星期一开始
 */
public class Time {

	private static final String DAY = "yyyy-MM-dd";

	private static final String[] WEEK_NAMES = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	// 某年某月的天数
	public static int days(int year, int month) {
		Calendar c = Calendar.getInstance();
		// clear() drops the current time fields; month is 1-based here, so 2 is February and gives
		// 29 in a leap year.
		c.clear();
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	// 日期字符串转为毫秒数
	public static long TimeChange(String date, String format) {
		return parse(date, format).getTime();
	}

	// 两个日期相差的天数 (sj1 - sj2)
	public static String getTwoDay(String sj1, String sj2) {
		long diff = parse(sj1, DAY).getTime() - parse(sj2, DAY).getTime();
		// Rounding absorbs a one-hour daylight-saving shift between the two midnights; sj1 three
		// days after sj2 gives "3", and an earlier sj1 gives a negative count.
		return String.valueOf(Math.round(diff / (24 * 60 * 60 * 1000.0)));
	}

	// 日期是星期几, 如 "星期一"
	public static String getWeek(String date) {
		Calendar c = Calendar.getInstance();
		c.setTime(parse(date, DAY));
		// DAY_OF_WEEK is 1 for Sunday, so index 0 holds Sunday's name.
		return WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	public String getNowTime(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	// 当月第一天
	public String getFirstDayOfMonth() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		return format(c);
	}

	// 当月最后一天
	public String getDefaultDay() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return format(c);
	}

	// 本周星期一
	public String getMondayOFWeek() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -daysSinceMonday(c));
		return format(c);
	}

	// 今天之前最近的星期一
	public String getPreviousWeekday() {
		Calendar c = Calendar.getInstance();
		// Stepping back a day first means that on a Monday this returns the Monday a week before;
		// on any other day it matches getMondayOFWeek.
		c.add(Calendar.DATE, -1);
		c.add(Calendar.DATE, -daysSinceMonday(c));
		return format(c);
	}

	private static int daysSinceMonday(Calendar c) {
		// Monday (2) gives 0, and Sunday (1) gives 6.
		return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}

	private static String format(Calendar c) {
		return new SimpleDateFormat(DAY).format(c.getTime());
	}

	private static Date parse(String date, String format) {
		try {
			return new SimpleDateFormat(format).parse(date);
		} catch (ParseException e) {
			// Unparsable text becomes an unchecked IllegalArgumentException, so callers need no
			// try block.
			throw new IllegalArgumentException(e);
		}
	}
}
