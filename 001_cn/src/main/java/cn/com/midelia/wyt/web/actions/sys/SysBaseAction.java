/*
 * Base for administrator actions. It supplies the site name from the SysMngName configuration key,
 * and the logged-in administrator and menu text stored in the HTTP session under current_sys_user
 * and current_sys_menus.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.wyt.model.po.base.User;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import org.apache.struts2.ServletActionContext;

/**
 * 系统管理员操作Action基础类
 * 
 * 
 */
public class SysBaseAction extends BaseAction {
	private static final long serialVersionUID = -1862816014685038418L;

	public String getSiteName() {
		return getConfigBiz().get("SysMngName");
	}

	public User currentUser() {
		// Returns null when no administrator is stored in the session.
		Object o = ServletActionContext.getRequest().getSession().getAttribute("current_sys_user");
		return (User) o;
	}

	protected String sysMenus() {
		Object o = ServletActionContext.getRequest().getSession().getAttribute("current_sys_menus");
		return (o == null ? null : o.toString());
	}
}
