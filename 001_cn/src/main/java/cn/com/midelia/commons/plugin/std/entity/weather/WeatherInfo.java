/*
 * Carries one day's weather from a weather plugin to its callers as plain strings set one by one.
 * Nothing is parsed or checked, and no field has a default, so any value the plugin leaves unset
 * reads as null.
 */
package cn.com.midelia.commons.plugin.std.entity.weather;

/**
 * One day's weather of a city, as the weather service tells it.
 */
public class WeatherInfo {

	private String city;

	private String cityEn;

	/**
	 * Dates are kept as given, with no format fixed by this class.
	 */
	private String date;

	private String dateCal;

	/**
	 * The day and night image values are stored as given; this class does not check what they
	 * refer to.
	 */
	private String dayImg;

	private String dayImgTitle;

	/**
	 * Temperatures stay text, so no unit or range is enforced; a caller wanting a number must
	 * parse it and handle an empty or unset value.
	 */
	private String dayTemp;

	private String fl;

	private String fx;

	private String index;

	private String indexDesc;

	private String nightImg;

	private String nightImgTitle;

	private String nightTemp;

	private String weather;

	private String week;

	private String wind;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityEn(String cityEn) {
		this.cityEn = cityEn;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDateCal(String dateCal) {
		this.dateCal = dateCal;
	}

	public String getDayImg() {
		return dayImg;
	}

	public void setDayImg(String dayImg) {
		this.dayImg = dayImg;
	}

	public void setDayImgTitle(String dayImgTitle) {
		this.dayImgTitle = dayImgTitle;
	}

	public String getDayTemp() {
		return dayTemp;
	}

	public void setDayTemp(String dayTemp) {
		this.dayTemp = dayTemp;
	}

	public void setFl(String fl) {
		this.fl = fl;
	}

	public void setFx(String fx) {
		this.fx = fx;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setIndexDesc(String indexDesc) {
		this.indexDesc = indexDesc;
	}

	public String getNightImg() {
		return nightImg;
	}

	public void setNightImg(String nightImg) {
		this.nightImg = nightImg;
	}

	public void setNightImgTitle(String nightImgTitle) {
		this.nightImgTitle = nightImgTitle;
	}

	public String getNightTemp() {
		return nightTemp;
	}

	public void setNightTemp(String nightTemp) {
		this.nightTemp = nightTemp;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}
}
