/*
 * Spring-managed builder of JSON for the system settings screen. getSysConfig gathers into one
 * object the management name from the injected config service, the current request locale, the
 * logged-in user from Server, and product authority state from ProductAuthorityManager. getAll
 * serializes every configuration entry by its bean properties, and doModify wraps one saved
 * configuration. The instance methods rely on injection, and getSysConfig also needs a current
 * Struts request and a logged-in user; doModify is static and needs none of these.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.sys.SysUser;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.stereotype.Component;

@Component
public class SysConfigJsonFactory {

	@Resource
	IConfigBiz configBiz;

	public String getSysConfig() {
		JSONObject o = new JSONObject();
		o.put("success", true);
		o.put("sysMngName", configBiz.get("SysMngName"));
		o.put("version", Server.getVersion());
		o.put("language",ServletActionContext.getRequest().getLocale().toString());
		o.put("loginName", Server.getCurrentUser().getDisplayAccount());
		o.put("userId", Server.getCurrentUser().getId());
		// These casts assume the current user is a SysUser; any other user type throws
		// ClassCastException here.
		o.put("userRank", ((SysUser) Server.getCurrentUser()).getRole().getRank());
		o.put("userRoleId", ((SysUser) Server.getCurrentUser()).getRole().getId());
		// True only for the user whose id is 1.
		o.put("isSysUser", Server.getCurrentUser().getId() == 1);
		String serviceMngURL = Server.getConfig("PCServiceManageURL");
		// The serviceMngURL key is left out entirely when the configured base URL is blank.
		if (!StringUtils.isBlank(serviceMngURL)) {
			o.put("serviceMngURL", serviceMngURL + "login!doWebLogin?userDTO.username=" + Server.getCurrentUser().getDisplayAccount() + "&userDTO.password=" + Server.getCurrentUser().getPassword());
		}
		o.put("domain", Server.getServerURL());
		o.put("restorePwd", Server.getConfig("RESTORE_PASSWORD"));
		o.put("contextPath", Server.getContextPath());
		o.put("machineCode", ProductAuthorityManager.getInstance().get().getMachineCode());
		o.put("sysCanUse", ProductAuthorityManager.getInstance().get().canUse());
		o.put("expiredInfo", ProductAuthorityManager.getInstance().get().expiredInfo());

		return o.toString();
	}
	public String getAll() {

		List<ConfigurationDto> configs = Server.getConfigs();
		JSONObject o = new JSONObject();
		o.put("success", true);
		o.put("totalCount", configs.size());
		// JSONArray.fromObject converts each DTO through its getters, so every readable property
		// ends up in the output.
		o.put("data", JSONArray.fromObject(configs));
		return o.toString();
	}

	public static String doModify(WytSysConfiguration config) {
		JSONObject o = new JSONObject();
		o.put("success", true);
		o.put("config", JSONObject.fromObject(config));
		return o.toString();
	}

}
