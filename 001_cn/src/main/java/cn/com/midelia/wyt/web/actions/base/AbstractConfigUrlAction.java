/*
 * Does the same for URL configuration records, with a separate injected JSON factory and business
 * service: list all as JSON, save one record bound via setConfig, or bulk-save a parsed list.
 * Calling doModify with no record set fails with NullPointerException.
 */
package cn.com.midelia.wyt.web.actions.base;

import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.web.actions.jsonfactory.SysConfigUrlJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

public class AbstractConfigUrlAction extends BaseAction {

	private static final long serialVersionUID = 516855064628463127L;
	@Resource
	SysConfigUrlJsonFactory sysConfigUrlActionJsonFactory;
	@Resource IConfigUrlBiz configUrlBiz;
	private WytSysConfigurationUrl config;
	public WytSysConfigurationUrl getConfig() {
		return config;
	}
	public void setConfig(WytSysConfigurationUrl config) {
		this.config = config;
	}
	public String doGetAll() throws Exception {
		return sendJson(sysConfigUrlActionJsonFactory.getAll());		
	}

	public String doModify() throws Exception {
		// As with plain configurations, all three channel flags are flipped before saving, so a
		// submitted web=true is persisted and returned as web=false.
		config.setPc(!(config.isPc()));
		config.setMobile(!config.isMobile());
		config.setWeb(!config.isWeb());	
		this.configUrlBiz.change(config);
		return sendJson(SysConfigUrlJsonFactory.doModify(config));
	}

	public String doBatchModify() throws Exception {
		// Expects a JSON array in the "json" parameter; each element becomes a
		// WytSysConfigurationUrl, passed unchanged to batchUpdate, and only a generic success
		// reply is sent.
		List<WytSysConfigurationUrl> configs = JSONArray.toList(
				JSONArray.fromObject(getRequest().getParameter("json")), WytSysConfigurationUrl.class);
		configUrlBiz.batchUpdate(configs);
		return sendSuccess();
	}
}
