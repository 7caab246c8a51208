/*
 * A password plugin's failure; without a message, PluginException builds one from the code.
 */
package cn.com.midelia.commons.plugin.std.exception;

public class PasswordPluginException extends PluginException {

	private static final long serialVersionUID = 23614663577703L;

	public PasswordPluginException(int code) {
		super(code);
	}

	public PasswordPluginException(int code, String message) {
		super(code, message);
	}
}
