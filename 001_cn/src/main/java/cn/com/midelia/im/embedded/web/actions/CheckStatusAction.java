/*
 * Status endpoint open to anonymous callers; it replies with the inherited success response and
 * does nothing else.
 */
package cn.com.midelia.im.embedded.web.actions;

import cn.com.midelia.web.auth.annotation.Anonymous;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CheckStatusAction extends BaseAction {

	private static final long serialVersionUID = 2098527413454434174L;

	@Anonymous
	public String execute() throws Exception {
		return sendSuccess();
	}
}
