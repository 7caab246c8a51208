/*
 * Builds the address-resolution JSON for the messaging servers from the stored Domain value and
 * updates several configuration and URL rows in the caller's Hibernate session. The host and port
 * parsed from Domain feed the management entry, and the same host feeds the single server entry,
 * whose port is fixed at 8130. Three URL rows take their address from WEB_EMBEDDED_BASE_URL plus
 * "login.action", and the install time is stamped last.
 */
package cn.com.midelia.util.install;

import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.hibernate.Session;

public class NewIMInitialize {

	public static void initialize(Session session) {

		WytSysConfiguration sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "Domain");
		String baseUrl = sysConfiguration.getValue();
		baseUrl = baseUrl.substring("http://".length());
		// The host ends at the first ":" or, if there is none, at the first "/". The rest must
		// contain a "/", or substring gets -1 and throws. Example: "srv:8080/app/" gives host
		// "srv" and port 8080, and "srv/app/" gives host "srv" and port 80.
		String ip = baseUrl.substring(0, baseUrl.indexOf(":") == -1 ? baseUrl.indexOf("/") : baseUrl.indexOf(":"));
		int port = baseUrl.indexOf(":") == -1 ? 80 : Integer.parseInt(baseUrl.substring(baseUrl.indexOf(":") + 1, baseUrl.indexOf("/")));
		
		//newim地址解析
		JSONObject addressResolution = new JSONObject();
		// The result has the shape {"newid":2,"mng":{inner/outer ip and
		// port},"servers":[{"id":1,...}]}, with inner and outer addresses identical because only
		// one host is known.
		addressResolution.put("newid", 2);
		JSONObject mng = new JSONObject();
		mng.put("inner_ip", ip);
		mng.put("inner_port", port);
		mng.put("outer_ip", ip);
		mng.put("outer_port", port);
		addressResolution.put("mng", mng);
		JSONObject server = new JSONObject();
		server.put("id", 1);
		server.put("inner_ip", ip);
		server.put("inner_port", 8130);
		server.put("outer_ip", ip);
		server.put("outer_port", 8130);
		JSONArray servers = new JSONArray();
		servers.add(server);
		addressResolution.put("servers", servers);
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "AddressResolution");
		sysConfiguration.setValue(addressResolution.toString());
		sysConfiguration.setPc(true);
		sysConfiguration.setMobile(true);
		session.saveOrUpdate(sysConfiguration);
		
		//加载默认部门
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "LoadDefaultBranch");
		sysConfiguration.setPc(true);
		sysConfiguration.setValue("false");
		session.saveOrUpdate(sysConfiguration);
		
		//意见反馈
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "SuggestionFeedbackUrl");
		sysConfiguration.setPc(true);
		sysConfiguration.setValue("http://feedback.example/feedback.html");
		session.saveOrUpdate(sysConfiguration);
		
		//举报URL
		WytSysConfigurationUrl sysConfigurationUrl = (WytSysConfigurationUrl)session.get(WytSysConfigurationUrl.class, "reporturl");
		sysConfigurationUrl.setPc(false);
		session.saveOrUpdate(sysConfigurationUrl);
		
		sysConfigurationUrl = (WytSysConfigurationUrl)session.get(WytSysConfigurationUrl.class, "BackstageManageUrl");
		sysConfigurationUrl.setWidth(900);
		sysConfigurationUrl.setHeight(670);
		sysConfigurationUrl.setIsDefault(false);
		// sysConfiguration now holds WEB_EMBEDDED_BASE_URL and is reused for UserFeedbackUrl and
		// CorpUserManageUrl below, so this lookup must stay before them.
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "WEB_EMBEDDED_BASE_URL");
		// "login.action" is appended with no separator, so the stored base URL has to supply any
		// trailing "/".
		sysConfigurationUrl.setUrl(sysConfiguration.getValue() + "login.action");
		// The <%...%> tokens are stored as literal text in the parameters.
		sysConfigurationUrl.setParameters("?ticket=<%User_ClientKey%>&identity=<%PC_UnifiedLogin%>");
		session.saveOrUpdate(sysConfigurationUrl);
		
		sysConfigurationUrl = (WytSysConfigurationUrl)session.get(WytSysConfigurationUrl.class, "UserFeedbackUrl");
		sysConfigurationUrl.setWidth(480);
		sysConfigurationUrl.setHeight(310);
		sysConfigurationUrl.setIsDefault(false);
		sysConfigurationUrl.setPc(true);
		sysConfigurationUrl.setUrl(sysConfiguration.getValue() + "login.action");
		sysConfigurationUrl.setParameters("?ticket=<%User_ClientKey%>&identity=<%PC_UnifiedLogin%>&from=pc/front/corp/feedback.action");
		session.saveOrUpdate(sysConfigurationUrl);
		
		sysConfigurationUrl = (WytSysConfigurationUrl)session.get(WytSysConfigurationUrl.class, "CorpUserManageUrl");
		sysConfigurationUrl.setWidth(715);
		sysConfigurationUrl.setHeight(526);
		sysConfigurationUrl.setIsDefault(false);
		sysConfigurationUrl.setUrl(sysConfiguration.getValue() + "login.action");
		sysConfigurationUrl.setParameters("?ticket=<%User_ClientKey%>&identity=<%PC_UnifiedLogin%>&from=pc/mng/structure-org-mng-without-menu.action");
		session.saveOrUpdate(sysConfigurationUrl);
		
		sysConfiguration = (WytSysConfiguration)session.get(WytSysConfiguration.class, "ServerInstallTime");
		sysConfiguration.setValue(getStringDate());
		session.saveOrUpdate(sysConfiguration);
	}

	/**
	 * Formats the current time in the JVM's default time zone as year-month-day-hour-minute-second
	 * joined by hyphens. A formatter is built on each call, so concurrent calls share no
	 * SimpleDateFormat state.
	 */
	public static String getStringDate(){
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		return formatter.format(currentTime);
	}
}
