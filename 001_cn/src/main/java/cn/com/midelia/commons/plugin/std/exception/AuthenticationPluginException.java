/*
 * An authentication plugin's failure; both constructors only pass the code and message on to
 * PluginException.
 */
package cn.com.midelia.commons.plugin.std.exception;

public class AuthenticationPluginException extends PluginException {

	private static final long serialVersionUID = 5475304389329L;

	public AuthenticationPluginException(int code) {
		super(code);
	}

	public AuthenticationPluginException(int code, String message) {
		super(code, message);
	}
}
