package cn.com.midelia.im.logic.process.user;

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

	}

}
