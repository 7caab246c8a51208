/*
 * Treats a remote image URL as reachable whenever the string is not blank.
 */
package cn.com.midelia.util.img;

import org.apache.commons.lang.StringUtils;

public class RemoteImage {


	/**
	 * 判断远程图片是否可以访问
	 */
	public static boolean isImageCanVisit(String url) {
		if(StringUtils.isBlank(url))return false;
		return true;

	}
}
