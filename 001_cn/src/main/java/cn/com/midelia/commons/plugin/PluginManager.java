/*
 * Keeps the plugins Spring finds in static fields, so code that is not a bean can reach them
 * through the static getters; the setters are the only writers and run when Spring builds this
 * bean.
 */
package cn.com.midelia.commons.plugin;

import cn.com.midelia.commons.plugin.std.IAuthenticationPlugin;
import cn.com.midelia.commons.plugin.std.IPasswordPlugin;
import cn.com.midelia.commons.plugin.std.ISMSPlugin;
import cn.com.midelia.commons.plugin.std.IUserGradeConverterPlugin;
import cn.com.midelia.commons.plugin.std.IWeatherPlugin;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Hands out the plugins. Each plugin is a Spring bean implementing one of the plugin.std interfaces; Spring hands
 * them to this bean, and the static getters answer null (an empty list for passwords) for a kind with no plugin.
 */
@Component
public class PluginManager {

	/**
	 * Written by Spring's injection on the bean, then read from any thread through the static
	 * getters; volatile keeps those reads in step with the last write.
	 */
	private static volatile IAuthenticationPlugin authenticationPlugin;

	private static volatile ISMSPlugin smsPlugin;

	private static volatile IWeatherPlugin weatherPlugin;

	private static volatile IUserGradeConverterPlugin userGradeConverterPlugin;

	private static volatile List<IPasswordPlugin> passwordPlugins = new ArrayList<IPasswordPlugin>();

	/**
	 * required = false: with no bean of the type, Spring skips the setter and the field stays
	 * null, which PluginChecker.check reports for the three plugins it needs.
	 */
	@Autowired(required = false)
	public void setAuthenticationPlugin(IAuthenticationPlugin plugin) {
		authenticationPlugin = plugin;
	}

	@Autowired(required = false)
	public void setSMSPlugin(ISMSPlugin plugin) {
		smsPlugin = plugin;
	}

	@Autowired(required = false)
	public void setWeatherPlugin(IWeatherPlugin plugin) {
		weatherPlugin = plugin;
	}

	@Autowired(required = false)
	public void setUserGradeConverterPlugin(IUserGradeConverterPlugin plugin) {
		userGradeConverterPlugin = plugin;
	}

	@Autowired(required = false)
	public void setPasswordPlugins(List<IPasswordPlugin> plugins) {
		// Spring passes every bean implementing IPasswordPlugin; the copy keeps later changes to
		// Spring's list out of this field, and with none the initial empty list stays.
		passwordPlugins = new ArrayList<IPasswordPlugin>(plugins);
	}

	public static IAuthenticationPlugin getAuthenticationPlugin() {
		return authenticationPlugin;
	}

	public static ISMSPlugin getSMSPlugin() {
		return smsPlugin;
	}

	public static IWeatherPlugin getWeatherPlugin() {
		return weatherPlugin;
	}

	public static IUserGradeConverterPlugin getUserGradeConverterPlugin() {
		return userGradeConverterPlugin;
	}

	public static List<IPasswordPlugin> getPasswordPlugins() {
		return passwordPlugins;
	}
}
