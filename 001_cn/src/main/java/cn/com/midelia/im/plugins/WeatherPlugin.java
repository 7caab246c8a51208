/*
 * Serves weather lookups for an IP address by delegating to the shared WeatherCacheData instance,
 * turning failures into WeatherPluginException with code 1.
 */
package cn.com.midelia.im.plugins;

import cn.com.midelia.commons.plugin.std.IWeatherPlugin;
import cn.com.midelia.commons.plugin.std.entity.weather.WeatherInfo;
import cn.com.midelia.commons.plugin.std.exception.WeatherPluginException;
import cn.com.midelia.im.plugins.cache.WeatherCacheData;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.springframework.stereotype.Component;

@Component
public class WeatherPlugin implements IWeatherPlugin {

	@Override
	public WeatherInfo getToday(String ip) throws WeatherPluginException {
		try {
			// Any exception from the cache is replaced by code 1, so its original cause is not
			// passed on.
			return WeatherCacheData.getInstance().getWeather(ip);
		} catch (Exception e) {
			throw new WeatherPluginException(1);
		}
	}

	public void setConfig(Properties properties) {

	}	
	
	public List<WeatherInfo> getWeathers(String ip) throws WeatherPluginException {
		try {
			// Only IOException is converted here; other exceptions from the cache propagate
			// unchanged.
			return WeatherCacheData.getInstance().getWeathers(ip);
		} catch (IOException e) {
			throw new WeatherPluginException(1);
		}
	}

}
