/*
 * Shows the corporate management centre page to any logged-in user; no service is involved.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.web.actions.BaseAction;
import cn.com.midelia.web.auth.annotation.Logined;
import cn.com.midelia.web.auth.annotation.WebPage;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpCenterManageAction extends BaseAction {
	private static final long serialVersionUID = 4761533644351421876L;

	@Override
	@WebPage
	@Logined
	public String execute() throws Exception {
		return SUCCESS;
	}
	
}
