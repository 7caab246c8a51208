/*
 * Returns a user's profile for an account, read from the cluster user info cache singleton and
 * copied into a client user info entity added to the context result.
 */
package cn.com.midelia.im.logic.process.user;

import cn.com.midelia.im.client.service.user.entity.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;

import org.springframework.stereotype.Component;

/**
 * Function: 获取用户信息 <br/>
 */
@Component
public class UserGetInfoLogic extends BaseLogic<String> {

	public UserGetInfoLogic() {

	}

	@Override
	public void process(ProcessContext context, String account) throws Exception {
		cn.com.midelia.im.cluster.cache.user.UserInfo u = UserInfoManager.getInstance().getUserInfo(account);
		// Sex is mapped so that only the value 1 becomes "M"; every other value becomes "F".
		context.addResult(new UserInfo(u.getLoginName(), u.getLoginNumber(), u.getDisplayName(), u.getSex() == 1 ? "M"
				: "F", u.getEmail(), u.getMobile(), u.isCorpUser()));
	}

}
