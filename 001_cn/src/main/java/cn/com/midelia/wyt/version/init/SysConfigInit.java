/*
 * Holds configuration URL entries and configuration entries as two lists behind plain accessors.
 * Both are null until set, and nothing here links one list to the other.
 */
package cn.com.midelia.wyt.version.init;

import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import java.util.List;

public class SysConfigInit {
	
	private List<WytSysConfigurationUrl> configUrls;
	private List<WytSysConfiguration> configs;

	public List<WytSysConfigurationUrl> getConfigUrls() {
		return configUrls;
	}

	public void setConfigUrls(List<WytSysConfigurationUrl> configUrls) {
		this.configUrls = configUrls;
	}

	public List<WytSysConfiguration> getConfigs() {
		return configs;
	}

	public void setConfigs(List<WytSysConfiguration> configs) {
		this.configs = configs;
	}
	
	

}
