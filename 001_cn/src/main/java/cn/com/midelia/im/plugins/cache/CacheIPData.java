/*
 * Holds one IP's city code and an absolute expiry time, fixed when the entry is built, that IpData
 * checks before reusing it.
 */
package cn.com.midelia.im.plugins.cache;

/**
 * 缓存对外的天气地区编码
 * 
 * 
 */
public class CacheIPData {

	// 天气缓存时间
	public static final long LIVE_TIME = 1 * 1000 * 60 * 60 * 24 * 5;

	// ip
	private String ip;

	// 改IP对应的地区编码
	private String cityCode;
	
	// 过期时间
	private long timeout = 0;

	public CacheIPData(String ip, String cityCode) {
		this.ip = ip;
		this.cityCode = cityCode;

		// LIVE_TIME is 1000*60*60*24*5 = 432,000,000 ms, so an entry built now expires five days
		// later.
		this.timeout = System.currentTimeMillis() + LIVE_TIME;
	}

	public String getIp() {
		return ip;
	}

	public String getCityCode() {
		return cityCode;
	}

	/**
	 * 判断是否已过期
	 * 
	 * @return
	 */
	public boolean isTimeout() {
		// The test is strictly greater, so at the exact expiry millisecond the entry still counts
		// as live.
		return System.currentTimeMillis() > timeout;
	}
}
