/*
 * Admits an HTTP service call only if it passes two configured checks, both read from
 * configuration on every request. The first matches the caller's remote address against an allow
 * or deny list of IPs. The second requires a key request parameter equal to one of the configured
 * app keys. A blank setting turns its check off, and any failure returns toLimitedAccess without
 * invoking the action.
 */
package cn.com.midelia.wyt.web.interceptor;

import cn.com.midelia.im.cluster.config.ConfigurationManager;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component("HttpServiceInterceptor")
@Scope("prototype")
public class HttpServiceInterceptor extends AbstractInterceptor{
	

	private static final long serialVersionUID = -1960806924464398083L;
	
	/**
	 * Compares case-insensitively and skips blank entries, so a blank address never matches.
	 */
	public boolean exists(JSONArray ips,String out_ip)
	{
		for(int i=0;i<ips.size();i++)
		{
			String ip=ips.getString(i);
			if(StringUtils.isNotBlank(ip)&&StringUtils.isNotBlank(out_ip)){
				if(out_ip.equalsIgnoreCase(ip)){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		
		String iptables=ConfigurationManager.getInstance().getString("HTTP_SERVICE_IP_TABLES_INTERCEPTOR");
		String appKeys=ConfigurationManager.getInstance().getString("HTTP_SERVICE_APP_KEY_INTERCEPTOR");
		
		boolean ipok=false;
		// The setting is expected as a JSON object holding a boolean flag and an ips array.
		if(StringUtils.isNotBlank(iptables)){
			JSONObject iptablesJson=JSONObject.fromObject(iptables);
			// flag=true: ips is a whitelist; flag=false: ips is a blacklist
			boolean flag=iptablesJson.getBoolean("flag");
			JSONArray ips=iptablesJson.getJSONArray("ips");
			
			HttpServletRequest request = ServletActionContext.getRequest();
			String remoteIP=request.getRemoteAddr();
			
			System.out.println("request-from:"+remoteIP);
			if ((flag&&!exists(ips,remoteIP))||(!flag&&exists(ips,remoteIP))) {
				return "toLimitedAccess";
			}else{
				ipok=true;
			}
		}else{
			ipok=true;
		}
		
		
		boolean appkeyOk=false;
		if(StringUtils.isNotBlank(appKeys)){
			String key = ServletActionContext.getRequest().getParameter("key");
			// The setting is expected as a JSON array of objects, each with a key field.
			JSONArray appKeysJson=JSONArray.fromObject(appKeys);
			// An empty array disables the key check.
			if(appKeysJson!=null&&appKeysJson.size()>0){
				if(!StringUtils.isNotBlank(key)){
					return "toLimitedAccess";
				}
				if(appKeysJson.size()>0){
					for(int i=0;i<appKeysJson.size();i++){
						JSONObject appKeyJson=appKeysJson.getJSONObject(i);
						// Matching is exact and case-sensitive; if no entry matches, appkeyOk
						// stays false and the call is refused below.
						if(appKeyJson.getString("key").equals(key)){
							appkeyOk=true;
							break;
						}
					}
				}
				
			}else{
				appkeyOk=true;
			}
		}else{
			appkeyOk=true;
		}
		
		if(ipok&&appkeyOk){
			return invocation.invoke();
		}
		
		return "toLimitedAccess";
	}
	
	
	
}
