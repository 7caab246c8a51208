/*
 * Wraps a URL or config value in a reply holding success true and url. All three public methods
 * delegate to returnURL, so they produce the same output shape.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import net.sf.json.JSONObject;

public class PublicConfigJsonFactory {

	public static String getWebWytURL(String url)
	{
		return returnURL(url);
	}
	/**
	 * 拼URL返回JSON串
	 * @param url
	 * @return
	 */
	private static String returnURL(String url)
	{
		JSONObject o = new JSONObject();
		o.put("success", true);
		o.put("url",url);
		
		return o.toString();
	}
	public static String getDomainURL(String url)
	{
		return returnURL(url);
	}
	public static String getServiceManageURL(String config)
	{
		return returnURL(config);
	}
}
