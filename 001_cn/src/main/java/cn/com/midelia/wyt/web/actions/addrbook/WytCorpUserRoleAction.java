/*
 * Assigns company roles to users and lists them. It adds, deletes and updates assignments, pages
 * through them, and lists the roles a user holds and the roles still open to them. Role queries go
 * through the role business object and branch lookups through the corporate-user one. The bound
 * user-role record or bound user supplies the input. Which roles a non-admin may offer depends on
 * the admin check and role names inherited from the base class.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserRoleBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 员工权限Action
 */
@Scope("prototype")
@Controller
public class WytCorpUserRoleAction extends CorpBaseAction{

	private static final long serialVersionUID = 5295817869094997392L;
	private WytCorpUserRole wytCorpUserRole;
	@Resource
	private IWytCorpUserRoleBiz wytCorpUserRoleBiz;
	@Resource
	private IWytCorpRoleBiz wytCorpRoleBiz;
	@Resource
	private IWytCorpUserBiz wytCorpUserBiz;
	private WytUser wytUser;
	
	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public WytCorpUserRole getWytCorpUserRole() {
		return wytCorpUserRole;
	}

	public void setWytCorpUserRole(WytCorpUserRole wytCorpUserRole) {
		this.wytCorpUserRole = wytCorpUserRole;
	}

	public String doAdd() throws Exception{
		// The grantor id is always the logged-in user.
		getWytCorpUserRole().setGrantId(getCurrentUser().getId());
		// Copies roleId and userId from the composite key into the nested role and user, so the
		// key and the associations carry the same ids. Both nested objects must already be
		// non-null.
		getWytCorpUserRole().getWytCorpRole().setId(getWytCorpUserRole().getId().getRoleId());
		getWytCorpUserRole().getWytUser().setId(getWytCorpUserRole().getId().getUserId());
		wytCorpUserRoleBiz.save(getWytCorpUserRole());
		return sendSuccess();
	}
	
	public String doDel() throws Exception{	
		// Unlike the add and update paths, deletion passes the caller's id along with the key.
		wytCorpUserRoleBiz.delete(getCurrentUser().getId(),getWytCorpUserRole().getId());
		return sendSuccess();
	}
	
	public String doModify() throws Exception{
		wytCorpUserRoleBiz.update(getWytCorpUserRole());
		return sendSuccess();
	}
	
	public String toList() throws Exception{
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		this.wytCorpUserRoleBiz.listPage(null,getPageResult());
		JsonConfig jsonConfig = new JsonConfig();
		// The nested role and user objects are left out of each serialised record.
		jsonConfig.setExcludes(new String[] { "wytCorpRole", "wytUser" });
		return sendJson("{totalCount:" + getPageResult().getTotalRecord() + ",data:"+ JSONArray.fromObject(getPageResult().getList(),jsonConfig).toString()+ "}");
	}
	
	public String getByUserId() throws Exception {
		List<WytCorpRole> roles = this.wytCorpRoleBiz.getUserRolesByUserId(getCurrentUser().getId(),getWytUser().getId());
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytCorpRole role = null;
		for (int i = 0; i < roles.size(); i++) {
			sb.append(i == 0 ? "{" : ",{");
			role = roles.get(i);
			// Keys are written unquoted, so the output is a JavaScript object literal rather than
			// strict JSON.
			sb.append("id:").append(role.getId()).append(",");
			sb.append("roleName:\"").append(role.getRoleName()).append("\",");
			sb.append("corpLevel:").append(role.isCorpLevel()).append("}");
		}
		sb.append("]");
		return sendJson("{totalCount:" + roles.size() + ",data:" + sb.toString() + "}");
	}
	
	public String toListByUserId() throws Exception{
		Integer branchId =0; //当前登录公司的管理员的branchId为0
		// A non-admin is limited to the roles of their own branch, found through their
		// corporate-user record.
		if (!isCorpAdmin()){
			branchId = wytCorpUserBiz.getByUserId(getCurrentUser().getId()).getId().getBranchId();
		}
		// The company id comes from the static login context in Server.
		List<WytCorpRole> roles = this.wytCorpRoleBiz.getByCorpId(Server.currentLoginUserInCorp().getId(),branchId);
		List<WytCorpRole> userRoles = this.wytCorpRoleBiz.getUserRolesByUserId(getWytUser().getId());
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytCorpRole role = null;
		boolean appeded = false;
		for (int i = 0; i < roles.size(); i++) {
			// Roles the user already holds are skipped, and contains relies on WytCorpRole's
			// equals.
			if(userRoles.contains(roles.get(i))) continue;
			// Only a company admin may offer the company-admin and branch-admin roles.
			if(roles.get(i).getRoleName().equals(getCorpAdminRoleName())&&!isCorpAdmin()) continue;
			if(roles.get(i).getRoleName().equals(getBranchAdminRoleName())&&!isCorpAdmin()) continue;
			// Skipped roles make the loop index unreliable for placing commas, so this flag
			// records whether an element was already written.
			if (appeded) {
				sb.append(",{");
			}else{
				sb.append("{");
				appeded = true;	
			}
			role = roles.get(i);
			sb.append("id:").append(role.getId()).append(",");
			sb.append("roleName:\"").append(role.getRoleName()).append("\"}");
		
		}
		sb.append("]");
		// totalCount counts every fetched role, including skipped ones. With five company roles of
		// which two are held, data has three entries but totalCount is 5.
		return sendJson("{totalCount:" + roles.size() + ",data:" + sb.toString() + "}");
	}
}
