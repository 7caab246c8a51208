/*
 * Rebuilds the current request URL with its query parameters, leaving out ClientKey, and redirects
 * the browser to the auth center's sso/login.action with that URL, URL-encoded, as appUrl.
 */
package cn.com.midelia.util;

import com.opensymphony.xwork2.ActionInvocation;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

public class AuthCenterUtil {
	
	/**
	 * 得到调用接口的请求地址
	 * @param invocation
	 * @return
	 */
	public static String requestUrl(ActionInvocation invocation){
		String rurl = ServletActionContext.getRequest().getRequestURL().toString();
		// ClientKey 参数不拼接到地址中
		Map<String,Object> map = invocation.getInvocationContext().getParameters();
		Iterator<String> paramKeys = map.keySet().iterator();
		
		// Each parameter is appended as &key=value using the request's first value; the values are
		// not encoded here. The leading '&' is cut below, so a=1 and b=2 give ?a=1&b=2, and with
		// no parameters the URL stays bare.
		String params = "";
		while(paramKeys.hasNext()){
			String key = paramKeys.next();
			if("ClientKey".equals(key))
				continue;
			String val = ServletActionContext.getRequest().getParameter(key);
			params += "&" + key + "=" + val;
		}
		if(params.length() > 1){
			rurl += "?"
					+ params.substring(1);
		}
		return rurl;
	}
	
	public static String rediretToAuthCenter(ActionInvocation invocation, String authCenterURL) throws Exception{
		String rurl = requestUrl(invocation);
		
		HttpServletResponse response = (HttpServletResponse) invocation.getInvocationContext().get(ServletActionContext.HTTP_RESPONSE);
		// The header is set before sendRedirect, because the redirect commits the response.
		response.setHeader("___timeout", "true");
		ServletActionContext
				.getResponse()
				.sendRedirect(
						authCenterURL
								+ "sso/login.action?appUrl=" + URLEncoder.encode(rurl,"utf-8"));
		// Always returns null once the redirect has been sent.
		return null;
	}
}
