package cn.com.midelia.commons.plugin.std;

import cn.com.midelia.commons.plugin.std.exception.PasswordPluginException;

/**
 * Told of each changed password, e.g. to change it in another system too.
 */
public interface IPasswordPlugin {

	/**
	 * Several of these may be registered, unlike the other plugin kinds.
	 */
	void changePwd(String loginName, String oldPassword, String newPassword) throws PasswordPluginException;
}
