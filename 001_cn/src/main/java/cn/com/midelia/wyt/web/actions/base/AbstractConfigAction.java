/*
 * Serves system configuration records as JSON: it lists them all through the injected factory,
 * saves one record bound via setConfig, and bulk-saves a list parsed from the request. doModify
 * needs config set beforehand, else config.isPc() throws NullPointerException.
 */
package cn.com.midelia.wyt.web.actions.base;

import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.web.actions.jsonfactory.SysConfigJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

public abstract class AbstractConfigAction extends BaseAction {
	private static final long serialVersionUID = -7505133756785103386L;
	@Resource
	SysConfigJsonFactory sysConfigActionJsonFactory;
	@Resource
	protected IConfigBiz configBiz;
	private WytSysConfiguration config;

	public WytSysConfiguration getConfig() {
		return config;
	}

	public void setConfig(WytSysConfiguration config) {
		this.config = config;
	}

	public String doGetAll() throws Exception {
		return sendJson(sysConfigActionJsonFactory.getAll());
	}

	public String doModify() throws Exception {
		// Each flag is inverted, not copied, so a bound record with pc=true, mobile=false is
		// stored and echoed back with pc=false, mobile=true.
		config.setPc(!(config.isPc()));
		config.setMobile(!config.isMobile());
		config.setWeb(!config.isWeb());
		this.configBiz.change(config);
		return sendJson(SysConfigJsonFactory.doModify(config));
	}

	public String doBatchModify() throws Exception {
		// The "json" parameter is parsed as a JSON array whose elements map onto
		// WytSysConfiguration; flags here are stored as sent, without inversion.
		List<WytSysConfiguration> configs = JSONArray.toList(
				JSONArray.fromObject(getRequest().getParameter("json")), WytSysConfiguration.class);
		configBiz.batchUpdate(configs);
		return sendSuccess();
	}
}
