/*
 * Caches weather per city code in two static maps, each entry kept for one hour. dayWeaTable holds
 * today's single WeatherInfo and cacheWeatherData holds the multi-day list. Both public methods
 * first turn the IP into a city code through IpData. They then look in their own map and drop an
 * entry whose timeout has passed. On a miss they fetch JSON from WeatherUtil, parse it with
 * WeatherJsonStore and store a new WeatherData. A blank city code yields null.
 */
package cn.com.midelia.im.plugins.cache;

import cn.com.midelia.commons.plugin.std.entity.weather.WeatherInfo;
import cn.com.midelia.im.plugins.weather.WeatherJsonStore;
import cn.com.midelia.im.plugins.weather.WeatherUtil;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Description: 天气信息缓存
 * </p>
 */
public class WeatherCacheData {
	protected Log log = LogFactory.getLog(this.getClass());

	private WeatherCacheData() {
	}

	private static WeatherCacheData weatherCacheData = null;
	
	// 存天气
	private static Map<String, WeatherData> cacheWeatherData = new ConcurrentHashMap<String, WeatherData>();

	// 存当天的数据
	private static Map<String, WeatherData> dayWeaTable = new ConcurrentHashMap<String, WeatherData>();

	/**
	 * The instance is created on the first call; the maps are static, so every instance reads and
	 * writes the same caches.
	 */
	public static WeatherCacheData getInstance() {
		if (weatherCacheData == null) {
			weatherCacheData = new WeatherCacheData();
		}

		return weatherCacheData;
	}

	/**
	 * 根据IP获取城市编码，再取该城市当天的天气
	 * 
	 * @param ip
	 * @return
	 * @throws IOException
	 */
	public WeatherInfo getWeather(String ip) throws IOException {
		WeatherInfo data =  null;
		String cityCode = IpData.getInstance().getCityCodeByIp(ip);
		if (StringUtils.isNotBlank(cityCode)) {

			// 首先查找同一实例是否有该城市今天的天气数据
			WeatherData weatherData = dayWeaTable.get(cityCode);
			// An expired entry is removed from dayWeaTable by the check and treated as absent,
			// which forces a refetch below.
			if (dayWeaTableExpired(weatherData)) {
				weatherData = null;
			}
			if (weatherData == null) {
				// 如果同一实例没有该城市今天的天气数据,取接口数据
				String dayJson = WeatherUtil.getTodayJson(cityCode);
				WeatherJsonStore jsonStore = new WeatherJsonStore(dayJson);
				weatherData = new WeatherData();
				weatherData.setCityCode(cityCode);
				weatherData.setWeatherInfo(jsonStore.getWeatherInfo());
				weatherData.setTimeOut(cacheTime());
				dayWeaTable.put(cityCode, weatherData);
			}
			// The result is read back from the map rather than from the local variable.
			data = dayWeaTable.get(cityCode).getWeatherInfo();
		}
		return data;
	}

	/**
	 * 查找天气
	 * 
	 * @param ip
	 * @return
	 * @throws IOException
	 */
	public List<WeatherInfo> getWeathers(String ip) throws IOException {
		List<WeatherInfo> data = null;
		String cityCode = IpData.getInstance().getCityCodeByIp(ip);
		if (StringUtils.isNotBlank(cityCode)) {
			WeatherData weatherData = cacheWeatherData.get(cityCode);
			if (cacheExpired(weatherData)) {
				weatherData = null;
			}

			// 缓存中没数据
			if (weatherData == null) {
				// 取天气数据
				String weadata = WeatherUtil.getWeathersJson(cityCode);
				// 存入缓存
				WeatherJsonStore jsonStore = new WeatherJsonStore(weadata);

				weatherData = new WeatherData();
				weatherData.setCityCode(cityCode);
				weatherData.setWeatherInfos(jsonStore.getWeatherInfos());
				weatherData.setTimeOut(cacheTime());

				cacheWeatherData.put(cityCode, weatherData);
			}
			// When built by WeatherJsonStore.getWeatherInfos, this list holds three entries:
			// today, tomorrow and the day after.
			data = weatherData.getWeatherInfos();
			
			log.info("ip地址："+ip);
			log.info("获取当天数据："+weatherData.getWeatherInfos());
		}
		return data;
	}

	/**
	 * 判断是否过期
	 * 
	 * @param weatherData
	 * @return
	 */
	private boolean cacheExpired(WeatherData weatherData) {
		// getStarTime returns the current clock, so this test means timeOut < now, and a timeOut
		// of 0 never expires. Example: an entry stored at 10:00 with a timeOut of 11:00 is removed
		// from cacheWeatherData by a call at 11:00:01.
		if (weatherData != null && weatherData.getTimeOut() != 0 && weatherData.getTimeOut() < weatherData.getStarTime()) {
			this.clearOnly(weatherData.getCityCode());
			return true;
		}
		return false;
	}

	/**
	 * 从多天天气缓存中移除
	 * 
	 * @param key
	 */
	private void clearOnly(String key) {
		cacheWeatherData.remove(key);
	}
	
	/**
	 * This is the same test as cacheExpired, but it removes the entry from dayWeaTable instead.
	 */
	private boolean dayWeaTableExpired(WeatherData weatherData) {
		if (weatherData != null && weatherData.getTimeOut() != 0 && weatherData.getTimeOut() < weatherData.getStarTime()) {
			this.clearDayWeaTable(weatherData.getCityCode());
			return true;
		}
		return false;
	}
	
	/**
	 * 从当天天气缓存中移除
	 * 
	 * @param key
	 */
	private void clearDayWeaTable(String key) {
		dayWeaTable.remove(key);
	}
	

	// 过期时间为一小时后, 0 表示永远存在
	private long cacheTime() {
		// The interval is 3,600,000 ms, and the 1000L makes the last multiplication long; this
		// method never produces 0.
		return System.currentTimeMillis() + 1 * 60 * 60 * 1000L;
	}

}
