/*
 * Maps an IP address to a city code and keeps each answer for five days in one static map shared
 * by all callers. On a miss it asks WeatherUtil for the IP's code. If that is blank, it uses the
 * code for the IP stored in the SysDefaultIp configuration value. An expired entry is removed
 * while holding the singleton's lock, and the lookup then restarts.
 */
package cn.com.midelia.im.plugins.cache;

import cn.com.midelia.im.plugins.weather.WeatherUtil;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.config.biz.IWytSysConfigurationBiz;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

/**
 * IP缓存信息
 * 
 *
 */
public class IpData {
	
	//ip地址缓存  避免IP非城市编码时~每次查询都要加载默认值
	private static Map<String, CacheIPData> IP_CODE_CACHED = new ConcurrentHashMap<String, CacheIPData>();
	
	private static IpData ipData = new IpData();
	
	public static IpData getInstance() {
		return ipData;
	}
	
	public String getCityCodeByIp(String ip){
		String cityCode;
		CacheIPData cacheIPData = null;
		if (IP_CODE_CACHED.containsKey(ip)) {
			cacheIPData = IP_CODE_CACHED.get(ip);
			if (cacheIPData.isTimeout()) {
				synchronized (ipData) {
					// Presence is checked again while the lock is held.
					if (IP_CODE_CACHED.containsKey(ip) && cacheIPData.isTimeout()) {
						IP_CODE_CACHED.remove(ip);
					}
				}

				// Once the entry is gone, this recursive call takes the miss branch and fetches a
				// fresh code.
				return this.getCityCodeByIp(ip);
			}
			
			return cacheIPData.getCityCode();
		} else {
			cityCode = WeatherUtil.getInstance().getCityCode(ip);
			if (StringUtils.isBlank(cityCode)) {
				IWytSysConfigurationBiz wytSysConfigurationBiz = SpringContext.getInstance().getBean(IWytSysConfigurationBiz.class);

				String defaultIp = wytSysConfigurationBiz.get("SysDefaultIp").getValue();

				cityCode = WeatherUtil.getInstance().getCityCode(defaultIp);
			}

			// Even a fallback or blank result is stored under the requesting IP, so later calls
			// skip both lookups until it expires.
			IP_CODE_CACHED.put(ip, new CacheIPData(ip, cityCode));
		}
		
		return cityCode;
	}
}
