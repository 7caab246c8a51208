package cn.com.midelia.commons.plugin.std;

import cn.com.midelia.commons.plugin.std.entity.weather.WeatherInfo;
import cn.com.midelia.commons.plugin.std.exception.WeatherPluginException;

/**
 * Today's weather where a client's IP address is.
 */
public interface IWeatherPlugin {

	/**
	 * Failure throws WeatherPluginException, which is unchecked.
	 */
	WeatherInfo getToday(String ip) throws WeatherPluginException;
}
