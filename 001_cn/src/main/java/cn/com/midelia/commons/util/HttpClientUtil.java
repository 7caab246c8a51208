package cn.com.midelia.commons.util;

import cn.com.midelia.im.sdk.util.HttpClientUtils;

/**
 * HTTP calls of the client SDK, made as {@link HttpClientUtils} makes them, and the SDK's type and protocol
 * version that each request carries.
 */
public class HttpClientUtil extends HttpClientUtils {

	/**
	 * These are constants, so getType and getVersion always return these exact values.
	 */
	public static final String TYPE = "java";

	public static final String VERSION = "1.0";

	public static String getType() {
		return TYPE;
	}

	public static String getVersion() {
		return VERSION;
	}
}
