/*
 * Logs an administrator in without a password prompt when the request comes from an allowed
 * address. serverLogin checks the remote address against the allows list, logs in as the system
 * user with id 1 using that user's stored credentials, and sets from to the redirect target. A
 * refused request is redirected to the sys/ page under the current URL instead.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.wyt.model.po.base.User;
import cn.com.midelia.wyt.model.po.sys.SysUser;
import cn.com.midelia.wyt.model.user.biz.ISysUserMngBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.UserJsonFactory;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 系统管理员登录Action
 * 
 * 
 */
@Scope(value = "prototype")
@Controller
public class SysLoginAction extends BaseAction {
	private static final long serialVersionUID = -35260833002806900L;
	@Resource
	private ISysUserMngBiz sysUserMngBiz;

	private String from;

	private String[] allows;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setAllows(String allows) {
		this.allows = allows.split(",");
	}

	/**
	 * Prefers the raw x-forwarded-for header when present; isAllowed does not use this and checks
	 * getRemoteAddr instead.
	 */
	public String getRequestIP() {
		HttpServletRequest request = ServletActionContext.getRequest();
		if (request.getHeader("x-forwarded-for") == null) {
			return request.getRemoteAddr();
		}
		return request.getHeader("x-forwarded-for");
	}

	private boolean isAllowed() {
		// An unset or empty allow list refuses every request.
		if (allows == null || allows.length == 0) {
			return false;
		}
		String ip = ServletActionContext.getRequest().getRemoteAddr();
		System.out.println("server-login:" + ip);
		if (StringUtils.isBlank(ip)) {
			return false;
		}
		for (String allow : allows) {
			if (ip.equals(allow)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 强制登录
	 * 
	 * @return
	 * @throws Exception
	 */
	public String serverLogin() throws Exception {
		if (this.isAllowed()) {
			SysUser user = sysUserMngBiz.getById(1);
			User cu = sysUserMngBiz.login(user.getLoginName(), user.getPassword());
			String r = UserJsonFactory.sysUserDoLogin(cu);
			JSONObject ro = JSONObject.fromObject(r);
			if (StringUtils.isNotBlank(from)) {
				if (!from.startsWith("http://")) {
					from = ro.getString("domain") + from;
				}
			} else {
				from = ro.getString("rediretUrl");
			}
			return SUCCESS;
		} else {
			from = this.getCurrentURL() + "sys/";
			return SUCCESS;
		}
	}
}
