/*
 * Handles system configuration for administrators: the overall configuration JSON, product
 * registration, and the HTTP service's IP and app-key filter settings. A registration code arrives
 * either directly in json or as an uploaded file read by doRegister. It is published to the
 * cluster through the global topic, and doRegisterCode then polls the product authority until the
 * cluster reports the new code or the wait runs out. The firewall settings are stored as two JSON
 * configuration entries, read by getIptables and written by doModifyIpTables.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.im.cluster.auth.ProductAuthority;
import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.dto.auth.TransferRegisterCode;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.web.actions.base.AbstractConfigAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.SysConfigJsonFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.UUID;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope(value = "prototype")
@Controller
public class SysConfigAction extends AbstractConfigAction {

	private static final long serialVersionUID = 4069453753901008075L;

	@Resource
	SysConfigJsonFactory sysConfigActionJsonFactory;

	public String doGetSysConfig() throws Exception {
		return sendJson(sysConfigActionJsonFactory.getSysConfig());
	}

	public String doRegisterCode() throws Exception {
		ProductAuthority authority = ProductAuthorityManager.getInstance().get();
		// A blank code, or one equal to the current code, skips publishing and only reports the
		// present state.
		if (StringUtils.isNotBlank(this.getJson()) && !getJson().equals(authority.getRegDisterCode())) {
			TransferRegisterCode trc = new TransferRegisterCode(getJson());
			GlobalTopicManager.publish(trc);
			int c = 0;
			// 等待集群同步新的注册码
			while (!getJson().equals(ProductAuthorityManager.getInstance().get().getRegDisterCode())) {
				Thread.sleep(300);
				if (c > 50) {
					break;
				}
				c++;
			}
		}
		// The authority is read again so the check sees the code after any cluster update; a code
		// that is still invalid yields error 2011.
		authority = ProductAuthorityManager.getInstance().get();
		if (authority.isRegCodeValid()) {
			return sendSuccess("\"" + authority.expiredInfo() + "\"");
		} else {
			return sendErrorJson(2011);
		}
	}

	// -------------------------------------------attribute start-------------
	private int ret = 0;

	/**
	 * Together with ret, the outcome doRegister gives its view: ret 0 on success, or -1 on failure
	 * with url holding the error message.
	 */
	private String url;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// -------------------------------------------attribute end---------------

	public String doRegister() throws Exception {
		// Only the first uploaded file is read, and its lines are joined without separators, so a
		// code split across lines becomes one string.
		File uploadFile = this.getUpload().get(0);
		BufferedReader br = null;
		StringBuffer sb = new StringBuffer();
		try {
			br = new BufferedReader(new FileReader(uploadFile));
			String data = null;
			while ((data = br.readLine()) != null) {
				sb.append(data);
			}
		} finally {
			if (br != null) {
				br.close();
			}
		}
		this.setJson(sb.toString());
		this.doRegisterCode();
		// After doRegisterCode runs, json is parsed as the result and its success flag decides
		// ret; a missing flag counts as failure.
		JSONObject o = JSONObject.fromObject(this.getJson());
		if (o.has("success") && o.getBoolean("success")) {
			ret = 0;
		} else {
			ret = -1;
			url = "授权码无效!";
		}
		return SUCCESS;
	}

	/**
	 * 获取iptables防火墙配置信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getIptables() throws Exception {
		String iptables = ConfigurationManager.getInstance().getString("HTTP_SERVICE_IP_TABLES_INTERCEPTOR");
		String appkey = ConfigurationManager.getInstance().getString("HTTP_SERVICE_APP_KEY_INTERCEPTOR");
		JSONObject iptablesJson = new JSONObject();
		JSONArray appkeyJson = new JSONArray();
		// Blank settings fall back to an empty object or array, so the client always receives both
		// keys.
		if (StringUtils.isNotBlank(iptables)) {
			iptablesJson = JSONObject.fromObject(iptables);
		}
		if (StringUtils.isNotBlank(appkey)) {
			appkeyJson = JSONArray.fromObject(appkey);
		}
		JSONObject r = new JSONObject();
		r.put("iptables", iptablesJson);
		r.put("appkeys", appkeyJson);
		return sendSuccess(r.toString());
	}

	/**
	 * 产生生成appKey
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doGeneAppKey() throws Exception {
		// Each call returns a fresh random UUID string; nothing is stored here.
		return sendJson(UUID.randomUUID().toString());
	}

	/**
	 * 修改iptables防火墙配置信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doModifyIpTables() throws Exception {
		// json must hold an object with an iptables object and an appkeys array. Each is saved as
		// its own JSON configuration entry with the mobile, pc and web flags off, app keys first.
		JSONObject r = JSONObject.fromObject(this.getJson());
		JSONObject iptables = r.getJSONObject("iptables");
		JSONArray appkeys = r.getJSONArray("appkeys");
		WytSysConfiguration config = new WytSysConfiguration();
		config.setMobile(false);
		config.setPc(false);
		config.setWeb(false);
		config.setName("HTTP_SERVICE_APP_KEY_INTERCEPTOR");
		config.setValue(appkeys.toString());
		config.setType("JSON");
		config.setDescn("APPKey防火墙配置!");
		configBiz.change(config);

		config = new WytSysConfiguration();
		config.setMobile(false);
		config.setPc(false);
		config.setWeb(false);
		config.setName("HTTP_SERVICE_IP_TABLES_INTERCEPTOR");
		config.setValue(iptables.toString());
		config.setType("JSON");
		config.setDescn("IP防火墙配置!");
		configBiz.change(config);
		return sendSuccess();
	}
}
