/*
 * Spring-managed JSON builder for configuration URL entries. getAll serializes every entry from
 * Server.getConfigUrls by its bean properties, together with success and totalCount. The static
 * doModify wraps one saved entry under the config key.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.im.cluster.dto.config.ConfigurationUrlDto;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Component;

@Component
public class SysConfigUrlJsonFactory {
	@Resource
	IConfigUrlBiz configUrlBiz;
	@Resource
	IConfigBiz configBiz;

	public String getAll() {

		List<ConfigurationUrlDto> configs = Server.getConfigUrls();
		JSONObject o = new JSONObject();
		o.put("success", true);
		o.put("totalCount", configs.size());
		o.put("data", JSONArray.fromObject(configs));
		return o.toString();
	}

	/**
	 * Static, so it needs no injected services and can be called without the Spring bean.
	 */
	public static String doModify(WytSysConfigurationUrl config) {
		JSONObject o = new JSONObject();
		o.put("success", true);
		o.put("config", JSONObject.fromObject(config));
		return o.toString();
	}
}
