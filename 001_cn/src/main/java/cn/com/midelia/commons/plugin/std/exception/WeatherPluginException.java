/*
 * A weather plugin's failure, carrying the code that getCode answers through PluginException.
 */
package cn.com.midelia.commons.plugin.std.exception;

public class WeatherPluginException extends PluginException {

	private static final long serialVersionUID = 12525118254860L;

	public WeatherPluginException(int code) {
		super(code);
	}

	public WeatherPluginException(int code, String message) {
		super(code, message);
	}
}
