/*
 * Handles the assignment of adverts to roles: listing roles and role levels as JSON, paging the
 * role adverts of one advert, and adding, modifying, activating or deleting assignments. Each
 * handler passes request-bound fields (roleAdver, hasRole, adverid, excludeRoles, constraint) to a
 * biz service. It replies through sendJson or sendSuccess, so the fields it reads must be bound
 * before it runs.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverRoleBiz;
import cn.com.midelia.wyt.model.po.std.WytSysAdverRole;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelMngBiz;
import cn.com.midelia.wyt.model.user.biz.IRoleMngBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.AdverJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AdverRoleAction extends BaseAction {
	
	private static final long serialVersionUID = -9203143067240184236L;
	
	@Resource 
	private IRoleMngBiz roleBiz;
	@Resource
	private IWytSysAdverRoleBiz roleAdverBiz;
	@Resource
	private IRoleLevelMngBiz roleLevelMngBiz;

	/**
	 * It starts non-null, so getRoleLeavels can call getRole() on it even when the request binds
	 * no roleAdver.
	 */
	private WytSysAdverRole roleAdver = new WytSysAdverRole();
	public WytSysAdverRole getRoleAdver() {
		return roleAdver;
	}
	public void setRoleAdver(WytSysAdverRole roleAdver) {
		this.roleAdver = roleAdver;
	}
	/**
	 * It defaults to false and is passed unchanged to AdverJsonFactory.getAllRolelevel.
	 */
	private boolean constraint = false;
	public boolean isConstraint() {
		return constraint;
	}
	public void setConstraint(boolean constraint) {
		this.constraint = constraint;
	}

	/**
	 * getUserRole passes these ids to roleBiz.getAll; the field stays null when the request sends
	 * none.
	 */
	private Integer[] excludeRoles;
	
	public Integer[] getExcludeRoles() {
		return excludeRoles;
	}
	public void setExcludeRoles(Integer[] excludeRoles) {
		this.excludeRoles = excludeRoles;
	}

	public String getUserRole() throws Exception {
		return this.sendJson(AdverJsonFactory.getRoles(roleBiz.getAll(excludeRoles)));
	}
	/**
	 * The role levels are looked up by the id of roleAdver's role, so that role and its id must be
	 * bound.
	 */
	public String getRoleLeavels() throws Exception {
		return this.sendJson(AdverJsonFactory.getAllRolelevel(roleLevelMngBiz.getRoleLevelByRId(roleAdver.getRole().getId()), constraint));
	}
	
	private Boolean hasRole;
	public Boolean getHasRole() {
		return hasRole;
	}
	public void setHasRole(Boolean hasRole) {
		this.hasRole = hasRole;
	}
	public String addRoleAdver() throws Exception {
		// hasRole is a boxed Boolean and is passed as bound, so it can be null when the request
		// omits it.
		roleAdverBiz.addRoleAdver(roleAdver, hasRole);
		return this.sendSuccess();
	}
	public String roleAdverModify() throws Exception {
		roleAdverBiz.roleAdverModify(roleAdver);
		return this.sendSuccess();
	}
	public String delRoleAdver() throws Exception {
		// Ids arrive comma-separated, so "5,9" gives [5,9]; any non-numeric part throws
		// NumberFormatException before the delete. adverid is passed with the ids and must also be
		// bound.
		String[] idsStr =  getJson().split(",");
		Integer[] idsInt = new Integer[idsStr.length];
		for (int i = 0; i < idsStr.length; i++) {
			idsInt[i] = Integer.valueOf(idsStr[i]);
		}
		roleAdverBiz.delRoleAdver(idsInt, adverid);
		return this.sendSuccess();
	}
	
	
	/**
	 * Request-bound; it is used by both delRoleAdver and getRoleAdvers.
	 */
	private Integer adverid;
	public Integer getAdverid() {
		return adverid;
	}
	public void setAdverid(Integer adverid) {
		this.adverid = adverid;
	}
	
	/**
	 * Current page and page size come from start and limit, and the biz fills the page result for
	 * adverid, which the JSON factory then reads.
	 */
	public String getRoleAdvers()throws Exception{
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		roleAdverBiz.getRoleAdvers(getPageResult(),adverid);
		return this.sendJson(AdverJsonFactory.getRoleAdvers(getPageResult()));
	}
	public String roleAdverActivation()throws Exception{
		roleAdverBiz.roleAdverActivation(roleAdver);
		return this.sendSuccess();
	}
}
