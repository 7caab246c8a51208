/*
 * Anonymous page action that does no work and always returns the "success" result.
 */
package cn.com.midelia.im.embedded.web.actions;

import cn.com.midelia.web.auth.annotation.Anonymous;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class HomeAction extends BaseAction {

	private static final long serialVersionUID = -8682850399005989254L;

	@Anonymous
	public String execute() throws Exception {
		return "success";
	}
}
