/*
 * Wraps the weatherinfo object of a weather JSON response and maps its flat, numbered keys onto
 * WeatherInfo objects. The constructor unwraps weatherinfo once, and getJson reads string values
 * from it. getWeatherInfo builds a single summary for today. getWeatherInfos builds a
 * three-element list for today, tomorrow and the day after, choosing keys by day number. Every
 * field goes through getJson, so a missing key stops the whole build.
 */
package cn.com.midelia.im.plugins.weather;

import cn.com.midelia.commons.plugin.std.entity.weather.WeatherInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * <p>
 * Description: 天气json数据工具类
 * </p>
 */
public class WeatherJsonStore {

	// 获取JSON 数据
	private JSONObject jsonObject;

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public WeatherJsonStore(String json) {
		JSONObject jsonObject = JSONObject.fromObject(json);
		// Only the weatherinfo child is kept, so keys outside it cannot be reached through this
		// object.
		this.jsonObject = jsonObject.getJSONObject("weatherinfo");

	}

	/**
	 * 取weatherinfo中指定键的值
	 * 
	 * @param key
	 * @return
	 */
	public String getJson(String key) {
		// json-lib's getString throws JSONException when the key is absent, so each key the
		// builders read must be present.
		return jsonObject.getString(key);
	}
	
	/**
	 * 今天的天气
	 * @return
	 */
	 public WeatherInfo getWeatherInfo() {
		WeatherInfo info = new WeatherInfo();
		info.setCity(this.getJson("city"));
		info.setDayTemp(this.getJson("temp1"));
		info.setNightTemp(this.getJson("temp2"));
		info.setDayImg(this.getJson("img1"));
		info.setNightImg(this.getJson("img2"));
		// This uses the unnumbered weather key, while the list builder uses weather1 to weather3.
		info.setWeather(this.getJson("weather"));
		
		return info;
	}
	
	/**
	 * 天气
	 * 
	 * @return 0 今天 1 明天 2 后天
	 */
	 public List<WeatherInfo> getWeatherInfos() {
		 
		 // dateCal is formatted as yyyy-MM-dd from the system clock, separately from the JSON date
		 // key; on a run day D the three entries get D, D+1 and D+2.
		 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		 Calendar c = Calendar.getInstance();
		
		List<WeatherInfo> weatherInfos =  new ArrayList<WeatherInfo>();
		
		// 今天 0
		WeatherInfo weatherInfo1 = new WeatherInfo();
		weatherInfo1.setCity(this.getJson("city"));
		weatherInfo1.setCityEn(this.getJson("city_en"));
		weatherInfo1.setDateCal(format.format(new Date()));
		weatherInfo1.setDate(this.getJson("date"));
		weatherInfo1.setWeek(this.getJson("week"));
		weatherInfo1.setFx(this.getJson("fx1"));
		weatherInfo1.setIndex(this.getJson("index"));
		weatherInfo1.setIndexDesc(this.getJson("index_d"));
		// Day n reads temp(2n-1) and temp(2n), and img in the same way: today uses temp1/temp2,
		// tomorrow temp3/temp4, the day after temp5/temp6.
		weatherInfo1.setDayTemp(this.getJson("temp1"));
		weatherInfo1.setNightTemp(this.getJson("temp2"));
		weatherInfo1.setWeather(this.getJson("weather1"));
		weatherInfo1.setDayImg(this.getJson("img1"));
		weatherInfo1.setNightImg(this.getJson("img2"));
		// The night title comes from the odd key img_title1 and the day title from img_title2, the
		// reverse of the pairing used for img1 and img2.
		weatherInfo1.setNightImgTitle(this.getJson("img_title1"));
		weatherInfo1.setDayImgTitle(this.getJson("img_title2"));
		weatherInfo1.setWind(this.getJson("wind1"));
		weatherInfo1.setFl(this.getJson("fl1"));
		
		weatherInfos.add(weatherInfo1);

		// 明天 1
		WeatherInfo weatherInfo2 = new WeatherInfo();
		weatherInfo2.setCity(this.getJson("city"));
		weatherInfo2.setCityEn(this.getJson("city_en"));
		// A fresh Calendar keeps the offset relative to today instead of adding up; add rolls over
		// month and year ends, so Jan 31 plus one becomes Feb 1.
		c = Calendar.getInstance();
		c.add(Calendar.DATE, 1);
		weatherInfo2.setDateCal(format.format(c.getTime()));
		// date, week, fx1, index and index_d are copied unchanged into all three days, so every
		// entry carries the same values for them.
		weatherInfo2.setDate(this.getJson("date"));
		weatherInfo2.setWeek(this.getJson("week"));
		weatherInfo2.setFx(this.getJson("fx1"));
		weatherInfo2.setIndex(this.getJson("index"));
		weatherInfo2.setIndexDesc(this.getJson("index_d"));
		weatherInfo2.setDayTemp(this.getJson("temp3"));
		weatherInfo2.setNightTemp(this.getJson("temp4"));
		weatherInfo2.setWeather(this.getJson("weather2"));
		weatherInfo2.setDayImg(this.getJson("img3"));
		weatherInfo2.setNightImg(this.getJson("img4"));
		weatherInfo2.setNightImgTitle(this.getJson("img_title3"));
		weatherInfo2.setDayImgTitle(this.getJson("img_title4"));
		weatherInfo2.setWind(this.getJson("wind2"));
		weatherInfo2.setFl(this.getJson("fl2"));
		
		weatherInfos.add(weatherInfo2);

		// 后天 2
		WeatherInfo weatherInfo3 = new WeatherInfo();
		weatherInfo3.setCity(this.getJson("city"));
		weatherInfo3.setCityEn(this.getJson("city_en"));
		c = Calendar.getInstance();
		c.add(Calendar.DATE, 2);
		weatherInfo3.setDateCal(format.format(c.getTime()));
		weatherInfo3.setDate(this.getJson("date"));
		weatherInfo3.setWeek(this.getJson("week"));
		weatherInfo3.setFx(this.getJson("fx1"));
		weatherInfo3.setIndex(this.getJson("index"));
		weatherInfo3.setIndexDesc(this.getJson("index_d"));
		weatherInfo3.setDayTemp(this.getJson("temp5"));
		weatherInfo3.setNightTemp(this.getJson("temp6"));
		weatherInfo3.setWeather(this.getJson("weather3"));
		weatherInfo3.setDayImg(this.getJson("img5"));
		weatherInfo3.setNightImg(this.getJson("img6"));
		weatherInfo3.setNightImgTitle(this.getJson("img_title5"));
		weatherInfo3.setDayImgTitle(this.getJson("img_title6"));
		weatherInfo3.setWind(this.getJson("wind3"));
		weatherInfo3.setFl(this.getJson("fl3"));
		

		weatherInfos.add(weatherInfo3);

		// Index 0 is today, 1 is tomorrow and 2 is the day after, in the order they were added.
		return weatherInfos;
	}
	
}
