package cn.com.midelia.im.sdk.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.params.HttpClientParams;

/**
 * HTTP Client Tool
 * 
 */
public class HttpClientUtils {

	private static boolean debug = false;
	private static int connection_time_out = 30000;
	private static String content_charset = "UTF-8";
	private static int release_version = 0;
	private static int revison_version = 0;

	/**
	 * set debug model
	 * @param debug debug model
	 */
	public static void setDebug(boolean debug) {
		HttpClientUtils.debug = debug;
	}

	/**
	 * set content encode
	 * @param content_charset content encode
	 */
	public static void setCharset(String content_charset) {
		HttpClientUtils.content_charset = content_charset;
	}

	/**
	 * encode url
	 * @param url encode before url
	 * @return encode url
	 * @throws java.io.UnsupportedEncodingException
	 */
	public  static  String urlEncode(String url) throws UnsupportedEncodingException {

		if(debug){
			System.out.println("-----------------------start---------------------");
			System.out.println("request-url:\n" + url);
		}

		String urlTemp = url;
		int whatIndex  = url.indexOf("?");

		// Query encoding is only done when "?" is not the first character and at least one
		// character follows it.
		if(whatIndex > 0 && url.length() > (whatIndex + 1))
		{
			//encode url key/value
			urlTemp                   = url.substring(whatIndex + 1);
			String                prefix = url.substring(0,whatIndex + 1);
			String[]              kvals = urlTemp.split("&");
			String            paramsTemp = "";
			for (String kval : kvals)
			{
				if(kval == null || kval.trim().equals(""))
					continue;

				// Only the part after the first "=" is encoded; a value that contains "=" is cut
				// there, so "a=b=c" becomes "a=b".
				String[] kv = kval.split("=");
				paramsTemp    += (kv[0]);
				if(kv.length > 1 && kv[1] != null &&  kv[1].length() > 0)
				{
					// Values are always encoded as UTF-8, whatever content_charset is set to.
					paramsTemp += ("=" + URLEncoder.encode(kv[1],"UTF-8") + "&");
				}
				else
				{
					paramsTemp += ("=" + (kv.length > 1 ? kv[1] : "") + "&");
				}
			}
			// Drops the trailing "&". It assumes at least one pair was added; a query of only "&"
			// leaves paramsTemp empty and substring throws.
			url = ( prefix + paramsTemp.substring(0, (paramsTemp.length() - 1) ));
		}
		if(debug){
			System.out.println("encode-url:\n" + url);
		}
		return url;
	}

	/**
	 * 
	 * execute request and return request model
	 * @param method request model
	 * @return http request model
	 * @throws org.apache.commons.httpclient.HttpException
	 * @throws java.io.IOException
	 */
	private static HttpMethod executeMethod(HttpMethod method) throws HttpException, IOException {

		HttpClient client = new HttpClient();

		// Timeout in milliseconds: 30000 is 30 seconds.
		client.getHttpConnectionManager().getParams().setConnectionTimeout(connection_time_out);

		HttpClientParams httpClientParams = new HttpClientParams();
		httpClientParams.setContentCharset(content_charset);
		// These names are set as client parameters, not added to the request as headers.
		httpClientParams.setParameter("Client-type", "focu-im-sdk/java-client");
		httpClientParams.setParameter("Client-version", release_version + "." + revison_version);
		httpClientParams.setParameter("User-agent", "Mozilla/4.0");

		client.setParams(httpClientParams);
		int status = client.executeMethod(method);

		// Any status other than 200 returns null, so the callers report failure as a null result
		// instead of an exception.
		if (status == HttpStatus.SC_OK) {

			return method;
		}else{

			System.out.println("Remote Server Error:\n" + status);
			System.out.println("-----------------------end---------------------");
			return null;
		}
	}

	/**
	 * GET method
	 * @param url request url
	 * @return http request model
	 * @throws org.apache.commons.httpclient.HttpException
	 * @throws java.io.IOException
	 */
	private static HttpMethod get(String url) throws HttpException, IOException {
		HttpMethod method = new GetMethod(urlEncode(url));
		return executeMethod(method);
	}

	/**
	 *  POST method
	 * @param url request url
	 * @param   params {key=value}
	 * @return http request model
	 * @throws org.apache.commons.httpclient.HttpException
	 * @throws java.io.IOException
	 */
	private static HttpMethod post(String url, Map<String, String> params) throws HttpException, IOException {

		PostMethod method = new PostMethod(urlEncode(url));

		Iterator<String> paramIterator = params.keySet().iterator();
		// The array is sized to the map, so the map must not change while it is being iterated.
		NameValuePair[] data = new NameValuePair[params.size()];

		int count = 0;
		while (paramIterator.hasNext()) {
			String n = paramIterator.next();
			data[count] = new NameValuePair(n, params.get(n));

			if(debug){
				System.out.println("params[k=" + n +",v="+ params.get(n)+"]");
			}
			count++;
		}
		method.setRequestBody(data);

		return executeMethod(method);
	}

	/**
	 * Submit file and extension parameters
	 * @param url request url
	 * @param parts part 
	 * @return http request model
	 * @throws org.apache.commons.httpclient.HttpException
	 * @throws java.io.IOException
	 */
	public static HttpMethod postFiles(String url, Part[] parts) throws HttpException, IOException{
		PostMethod method = new PostMethod(urlEncode(url));
		MultipartRequestEntity multipartRequestEntity = new MultipartRequestEntity(parts, method.getParams());
		method.setRequestEntity(multipartRequestEntity);

		return executeMethod(method);
	}
	/**
	 * Request url with POST and FILE type
	 * @param url request url
	 * @param parts part
	 * @return http request return
	 * @throws java.io.IOException
	 */
	public static String postFilesToServer(String url, Part[] parts) throws IOException{
		HttpMethod method = null;
		try {
			method = postFiles(url, parts);
			if(method == null){
				return null;
			}
			String rs = method.getResponseBodyAsString();

			if(debug){
				System.out.println("response:\n" + rs);
				System.out.println("-----------------------end---------------------");
			}

			return rs;
		} catch (HttpException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		}finally{
			if(method != null){
				method.releaseConnection();
			}
		}

	}

	/**
	 * 
	 * request return and format to string
	 * @param url request url
	 * @return return data
	 * @throws java.io.IOException
	 */
	public static String getReturnString(String url) throws IOException {

		HttpMethod method = null;
		try {

			method = get(url);
			if(method == null){
				return null;
			}
			String rs = method.getResponseBodyAsString();

			if(debug){
				System.out.println("response:\n" + rs);
				System.out.println("-----------------------end---------------------");
			}

			return rs;
		} catch (HttpException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		}finally{
			if(method != null)
				method.releaseConnection();
		}
	}
	/**
	 * 
	 * request return resource
	 * @param url request url
	 * @return http resource data
	 * @throws java.io.IOException
	 */
	public static InputStream getReturnStream(String url) throws IOException {

		HttpMethod method = null;
		try {
			method = get(url);
			if(method == null){
				return null;
			}
			// The connection is released in finally before the caller reads this stream, so the
			// body is read fully here and returned from memory.
			byte[] body = method.getResponseBody();
			return body == null ? null : new ByteArrayInputStream(body);
		} catch (HttpException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		}finally{
			if(method != null){
				method.releaseConnection();
			}
		}
	}

	/**
	 * 
	 * POST request,the callback method handle return data.
	 * @param url request url
	 * @param params request parameters
	 * @param callback callback method
	 * @return return data
	 * @throws java.io.IOException
	 */
	public static Object postReturnStream(String url, Map<String, String> params, HttpClientCallback callback) throws IOException {
		HttpMethod method = null;
		try {
			method =  post(url, params);
			Object o = null;
			// The callback must finish reading the response here, because the connection is
			// released right after it.
			if(callback != null && method != null){
				o = callback.call(method);
			}
			if(debug){
				System.out.println("-----------------------end---------------------");
			}
			return o;
		} catch (HttpException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		}finally{
			if(method != null){
				method.releaseConnection();
			}
		}
	}

	/**
	 * 
	 * POST method,and return return data as string type.
	 * @param url request url
	 * @param params： request parameters
	 * @return return data as string type
	 * @throws java.io.IOException
	 */
	public static String postReturnString(String url, Map<String, String> params) throws IOException {

		HttpMethod method = null;

		try {
			method =  post(url, params);
			if(method == null){
				return null;
			}
			String rs = method.getResponseBodyAsString();

			if(debug){
				System.out.println("response:"+  rs);
				System.out.println("-----------------------end---------------------");
			}

			return rs;
		} catch (HttpException e) {
			throw e;
		} catch (ConnectException e) {
			throw e;
		}catch (IOException e) {
			throw e;
		}finally{
			if(method != null){
				method.releaseConnection();
			}
		}
	}

	/**
	 * 
	 * get encode
	 * @return
	 */
	public static String getCharset() {
		return content_charset;
	}
}
