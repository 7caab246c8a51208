/*
 * Starts weather city loading on its own thread, so load returns without waiting for it to finish.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;
import cn.com.midelia.im.weather.WeatherCityLoaderThread;

/**
 * 天气城市信息加载
 */
@Loader
public class WeatherCityLoader extends BaseLoader implements Runnable{

	@Override
	public void load() throws Exception {
		WeatherCityLoaderThread weatherCityLoaderThread = new WeatherCityLoaderThread();
		weatherCityLoaderThread.start();
	}

	@Override
	public Class[] dependents() {
		// No loaders need to run before this one.
		return new Class[]{};
	}

	@Override
	public void run() {
		
	}

}
