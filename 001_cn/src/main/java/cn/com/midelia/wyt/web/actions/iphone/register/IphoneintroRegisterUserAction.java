/*
 * Routes the iPhone introduction-registration request to the inherited introRegister and returns
 * its result, keeping one registration implementation shared with the Android client.
 */
package cn.com.midelia.wyt.web.actions.iphone.register;

import cn.com.midelia.wyt.web.actions.android.register.AndroidIntroRegisterUserAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneintroRegisterUserAction extends AndroidIntroRegisterUserAction {
	private static final long serialVersionUID = 1L;
	public String iphoneIntroRegister() throws Exception{
		return introRegister();
	}
}
