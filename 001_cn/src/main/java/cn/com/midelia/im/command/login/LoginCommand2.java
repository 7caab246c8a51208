/*
 * Login command with priority 2 that overrides setSoftLogo. When softNameByCompanyShortName is
 * set, the soft name becomes the corporation's short name, and a non-blank corp logo path is
 * prefixed with the WEB_EMBEDDED_BASE_URL setting.
 */
package cn.com.midelia.im.command.login;

import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.protocol.login.LoginResultProtocol;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class LoginCommand2 extends LoginCommand {
	/**
	 * 无参数构造函数，设置优先级为第二优先级
	 */
	public LoginCommand2() {
		super();
		this.priority = 2;
	}

	@Override
	protected void setSoftLogo(LoginResultProtocol loginResultProtocol,
			CorpInfo corpInfo) {

		if (softNameByCompanyShortName) {
			loginResultProtocol.setSoftName(corpInfo.getShortName());

			// A blank logo leaves the soft logo unset while the short name is still applied.
			if (StringUtils.isNotBlank(corpInfo.getLogo())) {
				String domain = cacheManager.getConfigurationManager()
						.getString("WEB_EMBEDDED_BASE_URL");
				loginResultProtocol.setSoftLogo(domain + corpInfo.getLogo());
			}
		}
	}
}
