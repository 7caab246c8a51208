/*
 * Handles a password change for the logged-in user. The three password fields are filled through
 * their setters, then j2meJspDoChangePwd checks them and calls wytUserBiz.changePassword with the
 * current user's id. On "fail" it leaves a user-facing message in msg, and on success it returns
 * the outcome name "successful".
 */
package cn.com.midelia.wyt.web.actions.me.settings;

import cn.com.midelia.wyt.exceptions.BizException;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives each container lookup a new instance, so the per-request password fields
 * and msg are not shared between callers.
 */
@Scope("prototype")
@Controller
public class MeChangePasswordAction extends BaseAction {
    private static final long serialVersionUID = 1L;
    private String oldPassword = null;
    private String newPassword = null;
    private String confirmPassword = null;
    @Resource
    private IWytUserBiz wytUserBiz;
    public String getConfirmPassword() {
        return confirmPassword;
    }
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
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
    /**
     * Holds the message for the last failed check; it stays null on success.
     */
    private String msg=null;
    public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
    /**
     * Returns "success" without reading or checking any field.
     */
    public String j2meJspDoChange() throws Exception{
        return "success";
    }
    /**
     * 修改
     */
    public String j2meJspDoChangePwd() throws Exception{
    	// Checks run in the order old, new, confirm, and only the first failure sets msg. The
    	// fields start as null, so each parameter must be present for these equals calls to run.
    	if(oldPassword.equals("")){
    		msg="旧密码不能为空";
    		return "fail";
    	}
    	if(newPassword.equals("")){
    		msg="新密码不能为空";
    		return "fail";
    	}
        // The match is exact and case-sensitive, so "Abc" and "abc" give the mismatch message.
        if(!confirmPassword.equals(newPassword)){
        	msg="新密码两次输入不一样";
        	return "fail";
        }
        try {
            wytUserBiz.changePassword(this.getCurrentUser().getId(), this.oldPassword, this.newPassword);
            return "successful";
        } catch (BizException e) {
        	msg="原密码输入错误";
            return "fail";
        }
    }
}
