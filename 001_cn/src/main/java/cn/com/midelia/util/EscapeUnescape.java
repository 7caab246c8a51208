/*
 * Makes a single left-to-right pass; isHex guards each escape, so malformed sequences are copied
 * through instead of throwing.
 */
package cn.com.midelia.util;

/**
 * JavaScript escape() 编码的还原
 */
public class EscapeUnescape {

	// 还原 %XX 和 %uXXXX
	public static String unescape(String src) {
		if (src == null)
			return null;
		StringBuilder sb = new StringBuilder(src.length());
		int i = 0;
		while (i < src.length()) {
			char c = src.charAt(i);
			// For example, "%41%u0042" becomes "AB".
			if (c == '%' && i + 1 < src.length() && src.charAt(i + 1) == 'u' && isHex(src, i + 2, 4)) {
				sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
				i += 6;
			} else if (c == '%' && isHex(src, i + 1, 2)) {
				sb.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
				i += 3;
			} else {
				// A lone '%' or one followed by non-hex characters, as in "%zz", is copied as is.
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	private static boolean isHex(String s, int from, int len) {
		// This bounds check keeps the substring calls from running past the end of a truncated
		// escape.
		if (from + len > s.length())
			return false;
		for (int i = from; i < from + len; i++) {
			if (Character.digit(s.charAt(i), 16) < 0)
				return false;
		}
		return true;
	}
}
