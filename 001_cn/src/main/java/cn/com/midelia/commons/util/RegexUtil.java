package cn.com.midelia.commons.util;

import cn.com.midelia.util.RegexPattern;

/**
 * Format checks of user input; the rules are those of {@link RegexPattern}.
 */
public class RegexUtil {

	/**
	 * Both checks only delegate, so their handling of null is that of RegexPattern.
	 */
	public static boolean isEmail(String s) {
		return RegexPattern.isEmail(s);
	}

	public static boolean isMobile(String s) {
		return RegexPattern.isMobile(s);
	}
}
