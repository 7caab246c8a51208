/*
 * An SMS plugin's failure; unchecked, like every PluginException, though ISMSPlugin declares it.
 */
package cn.com.midelia.commons.plugin.std.exception;

public class SMSPluginException extends PluginException {

	private static final long serialVersionUID = 25174103712065L;

	public SMSPluginException(int code) {
		super(code);
	}

	public SMSPluginException(int code, String message) {
		super(code, message);
	}
}
