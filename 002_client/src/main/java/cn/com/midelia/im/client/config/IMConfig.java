/*
 * Exposes one shared configuration loaded from im.properties, with getters for the IM server
 * address and the debug flag, each falling back to a default when its key is unset.
 */
package cn.com.midelia.im.client.config;

import cn.com.midelia.commons.config.BaseConfig;

public class IMConfig extends BaseConfig {
	
	// 服务器地址
	public static final String PROP_IM_SERVER = "im.server"; 
	// 调试模式
	public static final String PROP_DEBUG_ENABLE = "im.debug"; 
	
	// 配置文件名称
	public static final String PROP_FILE_NAME = "im.properties";
	
	protected IMConfig(String configName) {
		super(configName);
	}

	private static IMConfig  config = new IMConfig(PROP_FILE_NAME);
	
	public static IMConfig getInstance() {
		return config;
	}
	
	public String getServer() {
		// Callers append paths straight onto this value, so it should end with a slash, as the
		// default does.
		return config.get(PROP_IM_SERVER, "http://localhost:8282/FocuIMManage/");
	}
	
	public boolean isDebugEnable() {
		// Debug output is on unless im.debug is explicitly set false.
		return config.is(PROP_DEBUG_ENABLE, true);
	}
}
