/*
 * Supplies the shared WebUtils helper to the embedded web actions. Through it, actions get the web
 * root path and the currently logged-in user.
 */
package cn.com.midelia.im.embedded.web.actions;

import cn.com.midelia.im.embedded.web.auth.User;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.web.actions.FocuBaseAction;

import javax.annotation.Resource;

public abstract class BaseAction extends FocuBaseAction {

	private static final long serialVersionUID = -958570061185319236L;

	@Resource
	protected WebUtils webUtils;

	public String getBasePath() {
		return webUtils.webRoot();
	}

	public User getUser() throws Exception {
		return webUtils.getLogined();
	}
}
