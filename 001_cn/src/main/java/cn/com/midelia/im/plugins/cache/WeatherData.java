/*
 * Holds one cached weather entry for a city. The entry carries either a single day's WeatherInfo
 * or a multi-day list, plus an expiry time in epoch milliseconds.
 */
package cn.com.midelia.im.plugins.cache;

import cn.com.midelia.commons.plugin.std.entity.weather.WeatherInfo;

import java.util.List;

/**
 * <p>
 * Description: 缓存表存储实体
 */
public class WeatherData {

	private String cityCode;

	private List<WeatherInfo> weatherInfos;
	
	private WeatherInfo weatherInfo;

	/**
	 * This is an absolute epoch-ms deadline; WeatherCacheData treats 0 as never expiring.
	 */
	private long timeOut;

	/**
	 * No start time is stored: every call returns the current clock, which the expiry checks use
	 * as "now".
	 */
	public long getStarTime() {
		return System.currentTimeMillis();
	}

	public String getCityCode() {
		return cityCode;
	}

	public long getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(long timeOut) {
		this.timeOut = timeOut;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public List<WeatherInfo> getWeatherInfos() {
		return weatherInfos;
	}

	public void setWeatherInfos(List<WeatherInfo> weatherInfos) {
		this.weatherInfos = weatherInfos;
	}

	public WeatherInfo getWeatherInfo() {
		return weatherInfo;
	}

	public void setWeatherInfo(WeatherInfo weatherInfo) {
		this.weatherInfo = weatherInfo;
	}

}
