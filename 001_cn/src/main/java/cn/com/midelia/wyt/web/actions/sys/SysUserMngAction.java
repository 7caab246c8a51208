/*
 * Struts2 action behind system-user management and login. Each do* method reads values bound from
 * the request (the SysUserDTO u, the start/limit paging values, or a comma-separated json string),
 * calls ISysUserMngBiz and answers through the inherited sendJson/sendSuccess/sendError. Prototype
 * scope gives each request its own instance, so u holds only that request's parameters. doLogin
 * uses up the session's verification code before it checks credentials.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.util.Server;
import cn.com.midelia.util.Version;
import cn.com.midelia.wyt.errors.Login;
import cn.com.midelia.wyt.exceptions.BizException;
import cn.com.midelia.wyt.model.po.base.User;
import cn.com.midelia.wyt.model.po.sys.SysUser;
import cn.com.midelia.wyt.model.user.biz.ISysUserMngBiz;
import cn.com.midelia.wyt.web.actions.dto.SysUserDTO;
import cn.com.midelia.wyt.web.actions.jsonfactory.SysUserJsonFactory;
import cn.com.midelia.wyt.web.actions.jsonfactory.UserJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope(value = "prototype")
@Controller
public class SysUserMngAction extends SysBaseAction {

	private static final long serialVersionUID = -4777685024096739413L;
	
	public SysUserMngAction(){
		// u is created up front so that request parameters aimed at nested properties such as
		// u.user.loginName have an object to bind into.
		this.u = new SysUserDTO();
	}
	
	private SysUserDTO u;
	
	@Resource
	private ISysUserMngBiz sysUserMngBiz;
	
	/**
	 * 获得所有系统用户
	 */
	public String doGetAll()throws Exception{
		// The shared page result carries start and limit into the biz call, gets filled there, and
		// is then read back by the JSON factory.
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		this.sysUserMngBiz.getAllSysUsers(this.getPageResult());
		return sendJson(SysUserJsonFactory.getAllSysUserList(this.getPageResult()));
	}
	
	/**
	 * 删除系统用户
	 * @return
	 * @throws Exception
	 */
	public String doDelSysUser() throws Exception{
		// For example, "3,7" becomes {"3","7"}; the parts are not trimmed or checked here.
		String[] idsStr = this.getJson().split(",");
		this.sysUserMngBiz.delSysUser(idsStr);
		return sendSuccess();
	}
	
	/**
	 * 获得所有角色
	 * @return
	 * @throws Exception
	 */
	public String doGetAllRoles()throws Exception{
		// The role list depends on the current user's role rank and id; the cast expects the
		// session user to be a SysUser.
		List list = this.sysUserMngBiz.getAllRoles(((SysUser)this.currentUser()).getRole().getRank() , ((SysUser)this.currentUser()).getId());
		return sendJson(SysUserJsonFactory.getAllRoles(list));
	}
	
	/**
	 * 验证用户名重复
	 * @return
	 * @throws Exception
	 */
	public String doValiUserName()throws Exception{
		// A false result from valiSysUserName produces the duplicate-name JSON; the user's id is
		// passed along with the login name.
		if(!this.sysUserMngBiz.valiSysUserName(this.u.getUser().getLoginName(),this.u.getUser().getId())){
			return sendJson(SysUserJsonFactory.valiSysUserName());
		}
		return sendSuccess();
	}
	
	/**
	 * 修改系统用户信息
	 * @return
	 * @throws Exception
	 */
	public String doModify()throws Exception{
		this.sysUserMngBiz.change(u.getUser());
		return sendSuccess();
	}
	
	/**
	 * 增加用户
	 * @return
	 * @throws Exception
	 */
	public String doAdd()throws Exception{
		this.sysUserMngBiz.addSysUser(u.getUser());
		return sendSuccess();
	}
	
	/**
	 * 修改密码
	 * @return
	 * @throws Exception
	 */
	public String doChangePassword()throws Exception{
		this.sysUserMngBiz.changePassword(this.currentUser().getId(), u.getPassword(), u.getNewPassword());
		return sendSuccess();
	}
	
	/**
	 * 登出系统
	 * @return
	 */
	public String doLogout(){
		ServletActionContext.getRequest().getSession().invalidate();
		return sendSuccess();
	}
	
	
	public String toLogin(){
		Version v = Server.getVersion();
		// With no recorded version, the "toInstall" result is returned instead of SUCCESS.
		if(v==null)return "toInstall";
		return SUCCESS;
	}
	
	public String doLogin(){
		try {
			String vc = (String)ServletActionContext.getRequest().getSession().getAttribute(this.getVertifyKey());
			// The code is removed before it is compared, so one stored code serves a single
			// attempt whether it matches or not.
			ServletActionContext.getRequest().getSession().removeAttribute(this.getVertifyKey());
			if(StringUtils.isBlank(vc)){
				throw new BizException(Login.VERTIFY_CODE_EMPTY_ERROR);
			}
			// The comparison ignores letter case.
			if(!vc.equalsIgnoreCase(this.getVertifyCode())){
				throw new BizException(Login.VERTIFY_CODE_INVALID_ERROR);
			}
			User cu = this.sysUserMngBiz.login(u.getLoginName(), u.getPassword());
			return this.sendJson(UserJsonFactory.sysUserDoLogin(cu));
		} catch (Exception e) {
			// Any failure, including the BizException codes above, becomes an error response
			// instead of propagating.
			return sendError(e);
		}
	}
	public SysUserDTO getU() {
		return u;
	}
	public void setU(SysUserDTO u) {
		this.u = u;
	}
}
