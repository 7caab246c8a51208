/*
 * Handles iPhone password changes by running the inherited doChange and then answering through
 * sendSuccess.
 */
package cn.com.midelia.wyt.web.actions.iphone.setting;

import cn.com.midelia.wyt.web.actions.android.settings.AndroidChangePasswordAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneChangePasswordAction extends AndroidChangePasswordAction {

	private static final long serialVersionUID = 1L;
	
	//处理修改密码,输入原密码并验证
	public String iphoneDoChange() throws Exception {
		// The result of doChange is dropped; once it returns without throwing, the response always
		// comes from sendSuccess.
		doChange();
		return sendSuccess();
	}

}
