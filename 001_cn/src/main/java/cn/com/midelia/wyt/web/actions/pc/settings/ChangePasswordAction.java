/*
 * Handles the settings page where the signed-in user changes their password. toShow only renders
 * the page. doChange passes the current user's ID and the bound old and new password fields to the
 * user business service, then answers with the base class's success response. Request parameters
 * reach the fields through the setters, and prototype scope gives each request its own instance.
 */
package cn.com.midelia.wyt.web.actions.pc.settings;

import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class ChangePasswordAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public ChangePasswordAction() {
	}

	private String oldPassword = null;
	private String newPassword = null;
	private String confirmPassword = null;
	
	public String getConfirmPassword() {
		return confirmPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	@Resource
	private IWytUserBiz wytUserBiz;

	public IWytUserBiz getWytUserBiz() {
		return wytUserBiz;
	}

	public void setWytUserBiz(IWytUserBiz wytUserBiz) {
		this.wytUserBiz = wytUserBiz;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String toShow() throws Exception {
		return SUCCESS;
	}

	/**
	 * If changePassword throws, the exception leaves doChange, so sendSuccess runs only after the
	 * service call returns normally.
	 */
	public String doChange() throws Exception {
		wytUserBiz.changePassword(getCurrentUser().getId(), oldPassword,
				newPassword);
		return sendSuccess();
	}

}
