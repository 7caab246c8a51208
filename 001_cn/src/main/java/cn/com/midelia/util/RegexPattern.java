/*
 * Validates e-mail, mobile and URL strings against precompiled whole-string patterns, returning
 * false for null, and escapes text for literal use inside a regex.
 */
package cn.com.midelia.util;

import java.util.regex.Pattern;

public class RegexPattern {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	/**
	 * Accepts http, https or ftp in any case; the first character after // may not be whitespace,
	 * /, $, ., ? or #.
	 */
	private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s).matches();
	}

	// 手机号码: 1开头的11位数字
	public static boolean isMobile(String s) {
		return s != null && MOBILE.matcher(s).matches();
	}

	public static boolean isUrl(String s) {
		return s != null && URL.matcher(s).matches();
	}

	// 转义正则表达式的特殊字符, 使字符串按原样匹配
	public static String encode(String s) {
		// Unlike the checks, s must not be null; "a.b" becomes "a\.b".
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			if ("\\^$.|?*+()[]{}".indexOf(c) != -1)
				sb.append('\\');
			sb.append(c);
		}
		return sb.toString();
	}
}
