/*
 * Manages the roles of the logged-in corporation and answers with JSON. Role lists are scoped by
 * branch: branch id 0 stands for corp-wide roles and is used for corp admins, while other users
 * get the roles of their own branch. doAdd applies the same rule when it creates a role. getList
 * and retrieveCorpRole shape roles for tree and grid views, getAll serializes them with
 * association properties left out, and doDel, doModify and isRoleNameExists act on the ids or role
 * bound to the action.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.HTMLUtil;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpRoleAction extends CorpBaseAction {

	private static final long serialVersionUID = 7036743400146029426L;

	@Resource
	IWytCorpUserBiz wytCorpUserBiz;

	@Resource
	IWytCorpInfoBiz wytCorpInfoBiz;

	@Resource
	IWytCorpRoleBiz wytCorpRoleBiz;
	@Resource
	IConfigBiz configBiz;
	private WytCorpRole wytCorpRole;

	public WytCorpRole getWytCorpRole() {
		return wytCorpRole;
	}

	public void setWytCorpRole(WytCorpRole wytCorpRole) {
		this.wytCorpRole = wytCorpRole;
	}

	public String getList() throws Exception {
		// The configured admin role name decides which roles the current user is shown.
		String adminName = configBiz.get("DefaultCorpAdminRoleName");
		List<WytCorpRole> corpRole =
				wytCorpRoleBiz.getUserRolesByUserId(getCurrentUser().getId());
		WytCorpUser wcu = wytCorpUserBiz.getByUserId(getCurrentUser().getId());

		List<TreeNode> nodes = new ArrayList<TreeNode>();
		List<WytCorpRole> role = null;
		Integer corpId = Server.currentLoginUserInCorp().getId();
		// If any of the user's roles has the admin name, all corp-wide roles are loaded and the
		// loop stops; otherwise each non-admin role loads the roles of the user's branch again.
		for (WytCorpRole wytCorpRole : corpRole) {
			if (wytCorpRole.getRoleName().equals(adminName)) {
				role = wytCorpRoleBiz.getByCorpId(corpId, 0);
				for (int i = 0; i < role.size(); i++) {
					// Entries with the admin role's name are removed so that the admin role is not
					// listed in the tree.
					if (role.get(i).getRoleName().equals(adminName)) {
						role.remove(i);
					}
				}
				break;
			}
			else {
				role = wytCorpRoleBiz.getByCorpId(corpId, wcu.getWytCorpBranchs().getId());
			}
		}

		// Each role becomes a leaf tree node; its id is the role id as text, and its text and
		// tooltip are the role name.
		for (WytCorpRole wytCorpRole : role) {
			TreeNode node = new TreeNode();
			node.setId(wytCorpRole.getId().toString());
			node.setText(wytCorpRole.getRoleName());
			node.setIconCls("menuicon");
			node.setLeaf(true);
			node.setQtip(wytCorpRole.getRoleName());
			nodes.add(node);
		}
		return sendJson(JSONArray.fromObject(nodes).toString());
	}

	public String getAll() throws Exception {
		Integer branchId = 0;
		// Corp admins keep branch 0 and see corp-wide roles, while anyone else is limited to the
		// branch they are logged in to.
		if (!this.isCorpAdmin()) {
			branchId = Server.currentLoginUserInBranch().getId();
		}

		List<WytCorpRole> wytCorpRoles =
				wytCorpRoleBiz.getByCorpId(Server.currentLoginUserInCorp().getId(),
						branchId);

		JsonConfig jsonConfig = new JsonConfig();
		// These association properties are kept out of the JSON, so only the role's own fields are
		// serialized.
		jsonConfig.setExcludes(new String[] { "wytCorpInfo",
				"wytSharingDiskDirectoryAuthorityByRoles", "wytCorpUserRoles",
				"wytCorpRoleAuthorities", "wytCorpAnnouncementSendByRoles",
				"wytCorpMenuDirectoryAuthorities", "wytCorpUserAuthorityByRoles",
				"wytCorpBranchAuthorityByRoles",
				"wytCorpMenuAuthorities", "announces", "corpRoleRightList" });

		return this.sendJson("{totalCount:" + wytCorpRoles.size() + ",data:"
				+ JSONArray.fromObject(wytCorpRoles, jsonConfig) + "}");
	}

	public String doAdd() throws Exception {
		// The branch is set according to the caller's admin kind; for a caller who is neither kind
		// of admin, the bound branch id is kept. The corp is always taken from the login before
		// the role is saved.
		if (this.isCorpAdmin())
			this.getWytCorpRole().setBranchId(0);
		else if (this.isBranchAdmin()) {
			this.getWytCorpRole().setBranchId(Server.currentLoginUserInBranch().getId());
		}
		this.getWytCorpRole().setWytCorpInfo(Server.currentLoginUserInCorp());
		this.wytCorpRoleBiz.save(this.getWytCorpRole());
		return this.sendSuccess();
	}

	public String doDel() throws Exception {
		// The json value is a comma list of ids, e.g. "3,7" becomes {3, 7}; a non-numeric token
		// throws NumberFormatException before batchDel runs, so nothing is deleted.
		String[] idsStr = this.getJson().split(",");
		Integer[] idsInt = new Integer[idsStr.length];
		for (int i = 0; i < idsStr.length; i++) {
			idsInt[i] = Integer.valueOf(idsStr[i]);
		}
		wytCorpRoleBiz.batchDel(idsInt);
		return this.sendSuccess();
	}

	public String doModify() throws Exception {
		// Only the id and new name of the bound role are used.
		wytCorpRoleBiz.changeRole(wytCorpRole.getId(), wytCorpRole.getRoleName());
		return this.sendSuccess();
	}

	public String isRoleNameExists() throws Exception {
		// The current corp is attached to the role before the name check, and the result is sent
		// as "true" or "false".
		this.getWytCorpRole().setWytCorpInfo(Server.currentLoginUserInCorp());
		boolean flag = this.wytCorpRoleBiz.isRoleNameExists(this.getWytCorpRole());
		return sendSuccess(flag + "");
	}

	public String retrieveCorpRole() throws Exception {

		Integer branchsId =
				this.isCorpAdmin() ? 0 : Server.currentLoginUserInBranch().getId();
		Integer corpId = Server.currentLoginUserInCorp().getId();

		Pagination page =
				wytCorpRoleBiz.queryListForCorpRoleMng(corpId, branchsId, this.getStart(),
						this.getLimit());
		List<WytCorpRole> roles = page.getList();

		// The array is built by hand: each role gives its id, its HTML-encoded roleName and a
		// corpLevel field holding isEditable(), e.g. {"id":3,"roleName":"...","corpLevel":true}.
		StringBuffer sb = new StringBuffer("[");

		for (int i = 0; i < roles.size(); i++) {
			if (i != 0) {
				sb.append(",");
			}
			sb.append("{\"id\":" + roles.get(i).getId() + ",\"roleName\":\""
					+ HTMLUtil.encode(roles.get(i).getRoleName()) + "\","
					+ "\"corpLevel\":" + roles.get(i).isEditable() + "}");
		}
		sb.append("]");
		// totalCount comes from the page total rather than from the list size, so the grid can
		// page through all matching roles.
		return this.sendJson("{totalCount:" + page.getTotalCount() + ",data:"
				+ sb.toString() + "}");
	}
}
