/*
 * Replaces the server's registration code. The code is checked against the application licence,
 * then published to the cluster if it differs from the current one. The call then waits for the
 * local authority to show it and finally requires the resulting code to be valid.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.cluster.auth.ProductAuthority;
import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.im.cluster.dto.auth.TransferRegisterCode;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.im.keygen.KeyGenTools;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class CorpUpgradeLogic extends BaseLogic<String> {

	@Override
	public void process(ProcessContext context, String code) throws Exception {
		// 校验新注册码
		ProductAuthority authority = ProductAuthorityManager.getInstance().get();
		try {
			// Any failure while checking the code with the licence becomes a bare Exception, so
			// the cause is not passed on.
			KeyGenTools.returnRegInfo(code, authority.getAppLicence());
		} catch (Exception e) {
			throw new Exception();
		}
		// 更改本机注册码信息
		if (StringUtils.isNotBlank(code)
				&& !code.equals(authority.getRegDisterCode())) {
			GlobalTopicManager.publish(new TransferRegisterCode(code));
			// This polls every 300 ms and gives up after 52 sleeps (about 15.6 s), then falls
			// through to the validity check.
			int c = 0;
			while (!code.equals(ProductAuthorityManager.getInstance().get()
					.getRegDisterCode())) {
				Thread.sleep(300);
				if(c > 50)
					break;
				c++;
			}
		}
		// 返回换发结果
		authority = ProductAuthorityManager.getInstance().get();
		if (!authority.isRegCodeValid()) {
			throw new Exception();
		}
	}

}
