/*
 * Process-wide singleton that reads application settings from config.properties through BaseConfig
 * and exposes two of them with fallback values.
 */
package cn.com.midelia.im.embedded.config;

import cn.com.midelia.commons.config.BaseConfig;

public class EmbeddedConfig extends BaseConfig {
    /**
     * Built once at class load, so every getInstance() caller shares the same loaded settings.
     */
    private static EmbeddedConfig config = new EmbeddedConfig("config.properties");

    protected EmbeddedConfig(String configName) {
        super(configName);
    }

    public static EmbeddedConfig getInstance() {
        return config;
    }

    /**
     * 获取资源物理根路径
     *
     * @return
     */
    public String getResPhysicPath() {
        // An unset root path comes back as an empty string rather than null.
        return config.get("app.res.root.path", "");
    }

    /**
     * 获取Security 私钥
     *
     * @return
     */
    public String getSecurityKey() {
        // When security.key is absent, the fixed default string given here is returned.
        return config.get("security.key", "SECURITY_KEY_PLACEHOLDER");
    }
}
