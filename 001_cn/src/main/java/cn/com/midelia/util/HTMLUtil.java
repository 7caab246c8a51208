/*
 * Escapes text for HTML by replacing each of the five special characters with its entity, so a<b
 * becomes a&lt;b; null gives an empty string.
 */
package cn.com.midelia.util;

public class HTMLUtil {

	// HTML转义: & < > " '
	public static String encode(String s) {
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
