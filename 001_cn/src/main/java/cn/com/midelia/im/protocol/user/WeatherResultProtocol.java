/*
 * Holds a city's weather report as five text fields on top of the BaseProtocol fields, and
 * converts it to and from a JSONObject. toJson writes lowercase keys onto the base object and
 * fromJson reads the same keys back, so both key sets must stay identical for a round trip to
 * work.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherResultProtocol extends BaseProtocol {
	private String city;	//城市
	private String lowTemp;	//最低气温
	private String highTemp;	//最高气温
	private String weather;	//天气
	private String weatherImg;
	
	public String getWeatherImg() {
		return weatherImg;
	}

	public void setWeatherImg(String weatherImg) {
		this.weatherImg = weatherImg;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLowTemp() {
		return lowTemp;
	}

	public void setLowTemp(String lowTemp) {
		this.lowTemp = lowTemp;
	}

	public String getHighTemp() {
		return highTemp;
	}

	public void setHighTemp(String highTemp) {
		this.highTemp = highTemp;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	/**
	 * Calling initialize here makes every field start as an empty string rather than null.
	 */
	public WeatherResultProtocol() {
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		city = "";
		lowTemp = "";
		highTemp = "";
		weather = "";
		weatherImg = "";
	}
	
	/**
	 * Each put has its own try, so a failure on one key only prints a trace and the remaining keys
	 * are still written.
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		try {
			json.put("city", city);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("lowtemp", lowTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("hightemp", highTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("weather", weather);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("weatherimg", weatherImg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * A null argument also resets the base fields, whereas a parse failure below keeps whatever
	 * super.fromJson has read.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		
		super.fromJson(json);
		
		// any missing field resets all of them
		try {
			// The reset also undoes earlier reads: if only weatherimg is absent, city through
			// weather are read first and then overwritten with empty strings.
			city = json.getString("city");
			lowTemp = json.getString("lowtemp");
			highTemp = json.getString("hightemp");
			weather = json.getString("weather");
			weatherImg = json.getString("weatherimg");
		} catch (JSONException e) {
			city = "";
			lowTemp = "";
			highTemp = "";
			weather = "";
			weatherImg = "";
			e.printStackTrace();
		}
	}
}
