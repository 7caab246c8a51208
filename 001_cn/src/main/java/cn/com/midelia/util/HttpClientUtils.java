/*
 * Fetches a URL with an HTTP GET and returns the body as text, or null when the status is not 200;
 * the two methods differ only in how the charset is chosen.
 */
package cn.com.midelia.util;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * HTTP GET 请求, 返回响应文本
 */
public class HttpClientUtils {

	// 响应按 UTF-8 读取, 非200时返回null
	public static String getReturnString(String url) throws IOException {
		// Delegates to the class of the same name in the im.sdk.util package.
		return cn.com.midelia.im.sdk.util.HttpClientUtils.getReturnString(url);
	}

	// 响应按指定字符集读取, 非200时返回null
	public static String getReturnString(String charset, String url) throws IOException {
		GetMethod method = new GetMethod(url);
		try {
			// A new HttpClient is made on each call, so requests share no connection state.
			if (new HttpClient().executeMethod(method) != HttpStatus.SC_OK)
				return null;
			return new String(method.getResponseBody(), charset);
		} finally {
			// Runs on the early null return and on exceptions alike, so the connection is handed
			// back in every case.
			method.releaseConnection();
		}
	}
}
