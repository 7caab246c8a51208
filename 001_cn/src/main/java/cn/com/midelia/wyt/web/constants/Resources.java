/*
 * Holds one relative URL prefix, with no leading slash and ending in a slash.
 */
package cn.com.midelia.wyt.web.constants;

public interface Resources {
	public static final String EXT_HOME_URL = "s/c/js/ext/";
}
