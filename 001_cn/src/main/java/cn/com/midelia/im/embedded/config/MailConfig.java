/*
 * Process-wide singleton over mail.properties that reads the SMTP host, port, account, password
 * and sender display name. setMailConfig overwrites those same five keys from a CorpMailInfoVO and
 * then calls store(), so later getters return the new values. Getters pass through to
 * BaseConfig.get with no default.
 */
package cn.com.midelia.im.embedded.config;

import cn.com.midelia.commons.config.BaseConfig;
import cn.com.midelia.im.embedded.web.vo.CorpMailInfoVO;

public class MailConfig extends BaseConfig {
    /**
     * Created once at class load; getInstance() and setMailConfig share this instance, so an
     * update is seen by all readers.
     */
    private static MailConfig config = new MailConfig("mail.properties");

    protected MailConfig(String configName) {
        super(configName);
    }

    public static MailConfig getInstance() {
        return config;
    }

    public String getHost() {
        return get("mail.smtp.host");
    }

    public String getPort() {
        return get("mail.smtp.port");
    }

    public String getUserName() {
        return get("mail.username");
    }

    public String getPassword() {
        return get("mail.password");
    }

    public String getDisplayName() {
        return get("mail.displayname");
    }

    /**
     * 设置邮箱配置
     */
    public void setMailConfig(CorpMailInfoVO vo) {
        set("mail.smtp.host", vo.getSmtpAddress());
        set("mail.smtp.port", vo.getPort());
        set("mail.username", vo.getUserName());
        set("mail.password", vo.getPassword());
        set("mail.displayname", vo.getDisplayName());
        // Runs after all five keys are set, so store() sees the full new set of values.
        store();
    }
}
