/*
 * Stand-in for the weather and IP-location services that WeatherUtil and WeatherDataDao call, from the data file it
 * ships (stubs/standins/weather.txt: cities, address ranges, three days of forecasts), under /weather/:
 * - ip?ip=A: the IP lookup page (GB2312) with the location of A's city between the marks WeatherUtil cuts at;
 * - locate: the locating script with the city code (id=...) of the caller's own address;
 * - cityinfo/CODE.html: today's weather of the city as {"weatherinfo":{...}};
 * - data/CODE.html: the three days as {"weatherinfo":{...}}, the fields as WeatherJsonStore reads them.
 * An address in no range has an empty location; an unknown city code is answered 404.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WeatherService implements HttpHandler {

	/** code to {code, location, city, city in English, index, index description} */
	private final Map<String, String[]> cities = new HashMap<String, String[]>();
	/** {first, last, code} */
	private final List<String[]> ranges = new ArrayList<String[]>();
	/** code to its days, each {code, day, weather, day temperature, night temperature, day image, night image, wind, force} */
	private final Map<String, String[][]> days = new HashMap<String, String[][]>();

	public WeatherService(String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\\s+");
			if (f[0].equals("city")) {
				cities.put(f[1], new String[] { f[1], f[2], f[3], f[4], f[5], line.substring(line.indexOf(f[6])) });
				days.put(f[1], new String[3][]);
			} else if (f[0].equals("range")) {
				ranges.add(new String[] { f[1], f[2], f[3] });
			} else if (f[0].equals("day")) {
				days.get(f[1])[Integer.parseInt(f[2]) - 1] = java.util.Arrays.copyOfRange(f, 1, f.length);
			}
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/weather/".length());
		if (path.equals("ip")) {
			String[] city = cities.get(cityCode(SmsGateway.query(ex.getRequestURI().getRawQuery()).get("ip")));
			String location = city == null ? "" : city[1];
			String page = "<html><body><table><tr><td align=\"center\"><ul class=\"ul1\"><li>本站主数据：" + location
					+ "</li><li>参考数据一：" + location + "</li></ul></td></tr></table></body></html>";
			StandIns.answer(ex, 200, "text/html; charset=gb2312", page.getBytes("GB2312"));
			return;
		}
		if (path.equals("locate")) {
			String ip = ex.getRemoteAddress().getAddress().getHostAddress();
			String js = "var ip=\"" + ip + "\";var id=" + cityCode(ip) + ";if(typeof(id_callback)!=\"undefined\"){id_callback();}";
			StandIns.answer(ex, 200, "text/javascript; charset=utf-8", js.getBytes("UTF-8"));
			return;
		}
		String code = path.substring(path.indexOf('/') + 1).replace(".html", "");
		String[] city = cities.get(code);
		if (city == null || !(path.startsWith("cityinfo/") || path.startsWith("data/"))) {
			StandIns.answer(ex, 404, "text/plain", new byte[0]);
			return;
		}
		String[][] d = days.get(code);
		JSONObject w = new JSONObject().put("city", city[2]).put("cityid", code);
		if (path.startsWith("cityinfo/")) {
			w.put("temp1", d[0][3]).put("temp2", d[0][4]).put("weather", d[0][2]).put("img1", "d" + d[0][5] + ".gif")
					.put("img2", "n" + d[0][6] + ".gif").put("ptime", new SimpleDateFormat("HH:mm").format(new Date()));
		} else {
			Date now = new Date();
			w.put("city_en", city[3]).put("date", new SimpleDateFormat("yyyy年M月d日").format(now))
					.put("week", new SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(now)).put("fx1", d[0][7])
					.put("index", city[4]).put("index_d", city[5]);
			for (int n = 0; n < 3; n++) {
				w.put("temp" + (2 * n + 1), d[n][3]).put("temp" + (2 * n + 2), d[n][4]).put("weather" + (n + 1), d[n][2])
						.put("img" + (2 * n + 1), d[n][5]).put("img" + (2 * n + 2), d[n][6])
						.put("img_title" + (2 * n + 1), d[n][2]).put("img_title" + (2 * n + 2), d[n][2])
						.put("wind" + (n + 1), d[n][7]).put("fl" + (n + 1), d[n][8]);
			}
		}
		String json = new JSONObject().put("weatherinfo", w).toString();
		StandIns.answer(ex, 200, "text/html; charset=utf-8", json.getBytes("UTF-8"));
	}

	/** The code of the city whose range holds the IPv4 address, or null. */
	private String cityCode(String ip) {
		if (ip != null && ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+")) {
			for (String[] r : ranges) {
				if (number(r[0]) <= number(ip) && number(ip) <= number(r[1])) {
					return r[2];
				}
			}
		}
		return null;
	}

	private static long number(String ip) {
		long n = 0;
		for (String part : ip.split("\\.")) {
			n = n * 256 + Integer.parseInt(part);
		}
		return n;
	}
}
