/*
 * Holds the name of the cookie that carries the user's identity key.
 */
package cn.com.midelia.im.cluster.constant;

public interface SSOAuthConstant {

	// cookie中定义的用户身份标识
	public static final String AUTH_COOKIE_CLIENT_KEY = "ClientKey";
}
