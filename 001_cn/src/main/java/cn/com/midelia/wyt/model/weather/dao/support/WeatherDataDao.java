/*
 * Fetches the weather as JSON with two HTTP GETs. The locate URL's response yields a city code,
 * which is appended with ".html" to the data URL, and the data response is parsed into a
 * JSONObject. getData does both reads and checks isUrlValid before it connects. getWeather returns
 * null on any exception, including a missing marker or a body that cannot be parsed.
 */
package cn.com.midelia.wyt.model.weather.dao.support;

import cn.com.midelia.wyt.model.weather.dao.IWeatherDataDao;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.springframework.stereotype.Repository;

@Repository
public class WeatherDataDao implements IWeatherDataDao {
	@Override
	public JSONObject getWeather() {
		try {
			// The hosts are settings (system properties weather.locateUrl, weather.dataUrl)
			// 从返回内容中截取 id= 与 if 之间的城市代码
			String param = getData(System.getProperty("weather.locateUrl", "http://61.4.185.48:81/g/"));
			// The code is the text after the first "id=" up to the character before the first
			// "if". For "id=42;if" this is substring(3, 5), which gives "42". If either marker is
			// absent, substring throws and getWeather returns null.
			String cityId = param.substring(param.indexOf("id=") + 3,
					param.indexOf("if") - 1);
			String strUrl = System.getProperty("weather.dataUrl", "http://m.weather.com.cn/data/")
					+ cityId + ".html";

			String data = this.getData(strUrl);
			return new JSONObject(data);
		} catch (Exception e) {
			System.out.println("json数据异常！！");
			e.printStackTrace();
		}
		return null;
	}

	public String getData(String strUrl) {
		String str = "";
		try {
			if (isUrlValid(strUrl)) {
				URL url = new URL(strUrl);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();

				conn.connect();
				InputStreamReader r = new InputStreamReader(
						conn.getInputStream(), "UTF-8");
				BufferedReader rd = new BufferedReader(r);
				String line = "";
				// Only the last non-empty line is kept. A body that is a single JSON line is
				// returned whole, but a body of several lines is cut to its final line.
				while ((line = rd.readLine()) != null) {
					if ((line != null && !line.equals(""))) {
						str = line;
					}
				}

				conn.disconnect();
				r.close();
				rd.close();
			}
		} catch (Exception e) {
			// On failure the method returns whatever was read so far, or "" if nothing was read.
			e.printStackTrace();
		}
		return str;
	}

	public boolean isUrlValid(String strUrl) {
		int count = 3;	// 重试次数  
	    boolean flag = true;
	  	// A null or empty URL is rejected before any connection is tried.
	  	if (strUrl == null || strUrl.length() <= 0) {
	  		return false;
	  	}
	    while (count < 3) {
	      try
	      {
	        if (!strUrl.startsWith("http://")) {
	        	return false;
	        }
            URL url = new URL(strUrl);
	        HttpURLConnection connt = (HttpURLConnection)url.openConnection();
	        connt.setRequestMethod("HEAD");
	        String strMessage = connt.getResponseMessage();
            if (strMessage.compareTo("Not Found") == 0) {
          	  return false;
            } else {
          	  if (connt.getResponseCode() == 200) {
          		  return flag;
          	  } else {
          		  return false;
          	  }
            }
	      } catch (Exception e) {
	        count++;
	        flag = false;
	      }
	    }
	    return flag;
	  }
}
