package cn.com.midelia.wyt.model.weather.dao;

import org.json.JSONObject;

/**
 * Returns the weather data as parsed JSON, or null when any step fails; callers must check for
 * null.
 */
public interface IWeatherDataDao {
	
	/**
	 * 获取默认的天气信息（来自天气网站）
	 * null--失败；否则成功
	 * @return 天气信息
	 */
	public JSONObject getWeather();
}
