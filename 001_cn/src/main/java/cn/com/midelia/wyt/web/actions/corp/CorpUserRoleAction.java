/*
 * Manages which corporate roles a user holds: adding, deleting and updating role assignments, a
 * paged listing, the roles a user already has, and the roles that may still be given to a user.
 * Each action reads the request-bound wytCorpUserRole or wytUser, so the matching one must be set
 * before the call. Role data comes from the role biz and assignment rows from the user-role biz.
 * For users who are not the corporate admin, their own corp-user record supplies a branch scope.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserRoleBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpUserRoleAction extends CorpBaseAction
{
	
	private static final long serialVersionUID = 5295817869094997392L;

	private WytUser wytUser;
	
	private WytCorpUserRole wytCorpUserRole;

	@Resource
	IWytCorpUserRoleBiz wytCorpUserRoleBiz;
	@Resource
	IWytCorpUserBiz wytCorpUserBiz;
	@Resource
	IWytCorpRoleBiz wytCorpRoleBiz;
	
	public String doAdd() throws Exception
	{
		// The grantor id is set from the current user before saving, overriding any value from the
		// request.
		getWytCorpUserRole().setGrantId(getCurrentUser().getId());
		wytCorpUserRoleBiz.save(getWytCorpUserRole());
		return sendSuccess();
	}

	public String doDel() throws Exception
	{
		// The current user's id is passed with the assignment id, so the biz layer knows who is
		// deleting.
		wytCorpUserRoleBiz.delete(getCurrentUser().getId(),getWytCorpUserRole().getId());
		return sendSuccess();
	}

	public String doModify() throws Exception
	{
		wytCorpUserRoleBiz.update(getWytCorpUserRole());
		return sendSuccess();
	}

	public String toList() throws Exception
	{
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytCorpUserRoleBiz.listPage(null, getPageResult());
		JsonConfig jsonConfig = new JsonConfig();
		// The role and user associations are left out of each serialised row, so only the
		// assignment's own properties are sent.
		jsonConfig.setExcludes(new String[] { "wytCorpRole", "wytUser" });
		return sendJson("{totalCount:" + getPageResult().getTotalRecord()
				+ ",data:"
				+ JSONArray.fromObject(getPageResult().getList(), jsonConfig)
						.toString() + "}");
	}

	public String getByUserId() throws Exception{
		// Builds a JSON-like array with unquoted keys; role names are placed between quotes
		// exactly as stored.
		List<WytCorpRole> roles = wytCorpRoleBiz.getUserRolesByUserId(getCurrentUser().getId(),getWytUser().getId());
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytCorpRole role = null;
		for(int i=0;i<roles.size();i++){
			sb.append((i == 0 ? "{" : ",{"));
			role = (WytCorpRole)roles.get(i);
			sb.append("id:"+role.getId()+",");
			sb.append("roleName:\""+role.getRoleName()+"\",");
			sb.append("corpLevel:"+role.isCorpLevel()+"}");
		}
		sb.append("]");
		// The String returned by sendJson is discarded, and the method returns SUCCESS instead.
		sendJson("{totalCount:" + roles.size() + ",data:"
				+ sb.toString() + "}");
		sb = null;role=null;roles = null;wytUser=null;
		return SUCCESS;
	}
	
	public String toListByUserId() throws Exception{
		// Zero is the branch id used for a corporate admin; any other user is limited to the
		// branch of their own corp-user record.
		Integer branchId = 0;
		if(!this.isCorpAdmin()){
			branchId=wytCorpUserBiz.getByUserId(this.getCurrentUser().getId()).getId().getBranchId();
		}
		// Candidates are all roles of the logged-in user's corporation for that branch; userRoles
		// are the roles the target user already holds.
		List<WytCorpRole> roles = wytCorpRoleBiz.getByCorpId(Server.currentLoginUserInCorp().getId(),branchId);
		List<WytCorpRole> userRoles = wytCorpRoleBiz.getUserRolesByUserId(getWytUser().getId());
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytCorpRole role = null;
		// Because filtered roles mean the first written role need not be at index 0, this flag
		// decides the comma instead of i. Example: if roles 0 and 1 are skipped and role 2 is
		// kept, the output is [{id:..,roleName:..}] with no leading comma.
		boolean appeded = false;
		for(int i=0;i<roles.size();i++){
			// contains relies on WytCorpRole equality between the two lists.
			if(!userRoles.contains(roles.get(i)) //排除用户已拥有的角色
					// 只有企业管理员能分配企业管理员角色
					&& (!roles.get(i).getRoleName().equals(this.getCorpAdminRoleName()) || this.isCorpAdmin())
					// 只有企业管理员能分配分公司管理员角色
					&& (!roles.get(i).getRoleName().equals(this.getBranchAdminRoleName()) || this.isCorpAdmin())) {
					if(appeded){
						sb.append(",{");
					}else{
						sb.append("{");
						appeded = true;
					}
					
					role = (WytCorpRole)roles.get(i);
					sb.append("id:"+role.getId()+",");
					sb.append("roleName:\""+role.getRoleName()+"\"}");	
			}
		}
		sb.append("]");
		sendJson("{totalCount:" + roles.size() + ",data:"
				+ sb.toString() + "}");
		sb = null;role=null;roles = null;wytUser=null;
		return SUCCESS;
	}
	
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
}
