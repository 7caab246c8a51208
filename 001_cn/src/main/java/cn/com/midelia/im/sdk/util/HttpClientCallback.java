package cn.com.midelia.im.sdk.util;

import java.io.IOException;

import org.apache.commons.httpclient.HttpMethod;

/**
 * HTTP request callback method
 *
 */
public interface HttpClientCallback {

	/**
	 * callback method
	 * @param method
	 * @return
	 * @throws java.io.IOException
	 */
	public Object call(HttpMethod method) throws IOException;
}
