package cn.com.midelia.commons.plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks that the plugins the program uses without a fallback are in place: authentication, SMS and weather.
 */
public class PluginChecker {

	/**
	 * Collects every missing kind before throwing so one message names them all. Needs
	 * PluginManager to have been injected first. Grade and password plugins are not checked.
	 */
	public static void check() {
		List<String> missing = new ArrayList<String>();
		if (PluginManager.getAuthenticationPlugin() == null) {
			missing.add("IAuthenticationPlugin");
		}
		if (PluginManager.getSMSPlugin() == null) {
			missing.add("ISMSPlugin");
		}
		if (PluginManager.getWeatherPlugin() == null) {
			missing.add("IWeatherPlugin");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("No plugin registered for " + missing);
		}
	}
}
