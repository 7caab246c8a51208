/*
 * Singleton holder of run switches, each read from Configuration on every call, so later changes
 * are seen.
 */
package cn.com.midelia.config;

/**
 * 运行开关, 取自系统配置(config.properties)
 */
public class Config {

	private static final Config config = new Config();

	public static Config getInstance() {
		return config;
	}

	// 调试输出
	public boolean isDebugEnable() {
		return Boolean.parseBoolean(Configuration.getInstance().getConfiguration("debug_enable", "false"));
	}
}
