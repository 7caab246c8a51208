/*
 * Loads the classpath resource cities.properties and refills the shared WeatherCityManager cache,
 * mapping each city name (key) to its city code (value). It runs as its own thread.
 */
package cn.com.midelia.im.weather;

import cn.com.midelia.im.cluster.cache.weather.WeatherCityManager;
import cn.com.midelia.im.store.loader.WeatherCityLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * 自动加载天气城市信息
 *
 */
public class WeatherCityLoaderThread extends Thread{

	@Override
	public void run() {
		Properties properties = new Properties();
		InputStream in = null;
		try{
			in = WeatherCityLoader.class.getClassLoader().getResourceAsStream("cities.properties");
			properties.load(in);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				in.close();
			}catch(IOException e1){
				e1.printStackTrace();
			}
		}
		// The cache is cleared only after the file is read. If loading failed, properties is
		// empty, so the cache ends up empty.
		WeatherCityManager.getInstance().clear();
		for (Iterator<String> it = properties.stringPropertyNames().iterator(); it.hasNext();) {
			String cityName = it.next();
			String cityCode = properties.getProperty(cityName);
			WeatherCityManager.getInstance().put(cityName, cityCode);
		}
	}	
}
