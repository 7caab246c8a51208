/*
 * Page action for logged-in users whose execute returns null. In Struts 2, a null result name
 * means no result is rendered by the framework.
 */
package cn.com.midelia.im.embedded.web.actions;

import cn.com.midelia.web.auth.annotation.Logined;
import cn.com.midelia.web.auth.annotation.WebPage;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class RedirectAction extends BaseAction {

	private static final long serialVersionUID = -668471525748474064L;

	@WebPage
	@Logined
	@Override
	public String execute() throws Exception {
		return null;
	}
}
