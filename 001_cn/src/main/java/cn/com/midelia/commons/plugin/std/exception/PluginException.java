package cn.com.midelia.commons.plugin.std.exception;

/**
 * A plugin's failure, identified by a code of the plugin's kind; unchecked, as WeatherUtil throws it undeclared.
 */
public class PluginException extends RuntimeException {

	private static final long serialVersionUID = 3017658321470186385L;

	/**
	 * Set once in the constructor and never changed.
	 */
	private final int code;

	public PluginException(int code) {
		// Code 7 with no message gives the text "plugin error 7".
		this(code, "plugin error " + code);
	}

	public PluginException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
