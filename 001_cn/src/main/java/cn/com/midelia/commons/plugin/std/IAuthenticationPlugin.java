package cn.com.midelia.commons.plugin.std;

import cn.com.midelia.commons.plugin.std.exception.AuthenticationPluginException;

/**
 * Checks a login: params are the login name and the password. Answers the authenticated user, or throws with the
 * reason's code.
 */
public interface IAuthenticationPlugin {

	/**
	 * The exception is unchecked; declaring it only documents it for callers.
	 */
	Object authenticate(String[] params) throws AuthenticationPluginException;
}
