/*
 * Finds the location of an IP address through one IPSeeker that is built lazily on the first call
 * and then shared; the method is synchronized, so concurrent first calls build it only once.
 */
package cn.com.midelia.util;

import com.handsome.ip.IPLocation;
import com.handsome.ip.IPSeeker;

import java.io.File;

/**
 * IP地址查所在地, 用 WEB-INF/res 下的 QQWry.Dat
 */
public class IPToAddress {

	private static IPSeeker seeker;

	public static synchronized IPLocation getLocation(String ip) {
		if (seeker == null) {
			// 类路径根目录为 WEB-INF/classes, 其上级为 WEB-INF
			File classes = new File(IPToAddress.class.getResource("/").getPath());
			seeker = new IPSeeker("QQWry.Dat", classes.getParent() + File.separator + "res" + File.separator);
		}
		return seeker.getIPLocation(ip);
	}
}
