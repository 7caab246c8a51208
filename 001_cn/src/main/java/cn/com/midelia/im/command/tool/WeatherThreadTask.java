/*
 * Runs on WeatherCommand's pool: asks the weather plugin for today's weather at the client's IP,
 * copies city, temperatures and description into a new result, derives an image name and sends it.
 * Any exception is printed and nothing is sent.
 */
package cn.com.midelia.im.command.tool;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IWeatherPlugin;
import cn.com.midelia.commons.plugin.std.entity.weather.WeatherInfo;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.user.WeatherResultProtocol;

import java.io.Serializable;

class WeatherThreadTask implements Runnable, Serializable {

	private static final long serialVersionUID = -1375547208605363641L;

	protected AbstractClient client;
	
	public WeatherThreadTask(AbstractClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		try {
			// A new result per run rather than a pooled one, since tasks run concurrently.
			WeatherResultProtocol procRes = new WeatherResultProtocol();
			IWeatherPlugin weatherPlugin = PluginManager.getWeatherPlugin();
			WeatherInfo data = weatherPlugin.getToday(client.getIP());

			if(data != null && !data.equals("")) {
			
				procRes.setCity(data.getCity());
				// Night temperature is sent as the low, day temperature as the high.
				procRes.setLowTemp(data.getNightTemp());
				procRes.setHighTemp(data.getDayTemp());
				procRes.setWeather(data.getWeather());
	
				String weatherImg = "";
				// A day image of "99" falls back to the night image; if both are "99" the image
				// name stays empty.
				if (!data.getDayImg().equals("99"))
					weatherImg = data.getDayImg();
				else if (!data.getNightImg().equals("99"))
					weatherImg = data.getNightImg();
	
				// Keeps the text between the first "d" (or else "n") and ".gif", then adds ".png":
				// "d01.gif" gives "01.png"; a name with neither letter is sent unchanged.
				if (weatherImg.indexOf("d") != -1)
					weatherImg = weatherImg.substring(weatherImg.indexOf("d") + 1, weatherImg.indexOf(".gif")) + ".png";
				else if (weatherImg.indexOf("n") != -1)
					weatherImg = weatherImg.substring(weatherImg.indexOf("n") + 1, weatherImg.indexOf(".gif")) + ".png";
	
				procRes.setWeatherImg(weatherImg);
	
				client.sendProtocol(ConProtocol.conWeatherResult, procRes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
