/*
 * Manages corporate roles (职务): adding, deleting, updating and listing them for an address-book
 * front end. The listings share one scoping rule. A corporate admin works with branch id 0, which
 * the code treats as corporation-wide, and anyone else is limited to the branch of their own
 * corp-user record. Input comes from the bound wytCorpRole and the branchId and userId filters.
 * Output is either a tree of role nodes or a hand-built totalCount/data string whose rows are
 * serialized with a shared exclusion config.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.util.Server;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.wyt.model.config.biz.IWytSysConfigurationBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.industryapps.biz.IWytCorpIndustryApplicationsAuthorityBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytCorpRoleAction extends CorpBaseAction {

	private static final long serialVersionUID = 7036743400146029426L;

	private String industryId;

	private WytCorpRole wytCorpRole;

	@Resource
	private IWytCorpUserBiz wytCorpUserBiz;

	@Resource
	private IWytCorpRoleBiz wytCorpRoleBiz;

	@Resource
	private IWytCorpInfoBiz wytCorpInfoBiz;

	@Resource
	private IWytSysConfigurationBiz wytSysConfigurationBiz;

	@Resource
	private IWytCorpIndustryApplicationsAuthorityBiz wytCorpIndustryApplicationsAuthorityBiz;

	/**
	 * Filters for the paged listings, supplied by the caller through the setters below.
	 */
	private Integer branchId;

	private Integer userId;

	/**
	 * @return the wytCorpRole
	 */
	public WytCorpRole getWytCorpRole() {
		return wytCorpRole;
	}

	/**
	 * @param wytCorpRole
	 *            the wytCorpRole to set
	 */
	public void setWytCorpRole(WytCorpRole wytCorpRole) {
		this.wytCorpRole = wytCorpRole;
	}

	/**
	 * 添加
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doAdd() throws Exception {
		// Corporate admins create corporation-wide roles (branch 0), and branch admins create
		// roles in their own branch. Any other caller keeps whatever branch id was submitted.
		if (isCorpAdmin()) {
			getWytCorpRole().setBranchId(0);
		} else if (isBranchAdmin()) {
			Integer branchId = wytCorpUserBiz.getByUserId(
					getCurrentUser().getId()).getId().getBranchId();
			getWytCorpRole().setBranchId(branchId);
		}
		// Always binds the role to the logged-in user's corporation, whatever corporation the
		// submitted object named.
		getWytCorpRole().setWytCorpInfo(Server.currentLoginUserInCorp());
		wytCorpRoleBiz.save(getWytCorpRole());
		return sendSuccess();
	}

	public String doDel() throws Exception {
		// Expects a comma-separated id list, such as "3,8". A non-numeric entry throws
		// NumberFormatException, and the ids before it have already been passed to delete.
		String[] idsStr = getJson().split(",");
		for (String ids : idsStr) {
			wytCorpRoleBiz.delete(WytCorpRole.class, Integer.parseInt(ids));
		}
		return sendSuccess();
	}

	public String doModify() throws Exception {
		wytCorpRoleBiz.update(getWytCorpRole());
		return sendSuccess();
	}

	/**
	 * Builds one flat list of leaf tree nodes covering every corporation of the current user. Each
	 * node uses the role id as its id and the role name as its text and tooltip.
	 */
	public String getList() throws Exception {
		String adminName = wytSysConfigurationBiz.getDefaultCorpAdminRoleName();
		List<WytCorpRole> corpRole = wytCorpRoleBiz
				.getUserRolesByUserId(getCurrentUser().getId());
		WytCorpUser wcu = wytCorpUserBiz.getByUserId(getCurrentUser().getId());
		List<WytCorpInfo> wci = wytCorpInfoBiz.get(getCurrentUser());
		List<TreeNode> nodes = new ArrayList<TreeNode>();
		for (WytCorpInfo wytCorpInfo : wci) {
			List<WytCorpRole> role = new ArrayList<WytCorpRole>();
			for (WytCorpRole wytCorpRole : corpRole) {
				// Holding the admin role anywhere in the user's role list wins, because the break
				// stops later roles from overwriting the list. Otherwise the last role scanned
				// leaves the user's branch roles in place. A user with no roles gets no nodes for
				// that corporation.
				if (wytCorpRole.getRoleName().equals(adminName)) {
					// 企业级账号.状态为 当前职务册全部.有权限能访问所有的内容
					role = wytCorpRoleBiz.getByCorpId(wytCorpInfo.getId(), 0);
					// Removes the admin role itself so it is not offered in the tree.
					for (int i = 0; i < role.size(); i++) {
						if (role.get(i).getRoleName().equals(adminName)) {
							role.remove(i);
						}
					}
					break;
				} else {
					// 下级账号,只能看见自己能管理到的部门
					role = wytCorpRoleBiz.getByCorpId(wytCorpInfo.getId(), wcu
							.getWytCorpBranchs().getId());
				}
			}
			for (WytCorpRole wytCorpRole : role) {
				TreeNode node = new TreeNode();
				node.setId(wytCorpRole.getId().toString());
				node.setText(wytCorpRole.getRoleName());
				node.setIconCls("menuicon");
				node.setLeaf(true);
				node.setQtip(wytCorpRole.getRoleName());
				nodes.add(node);
			}
		}
		return sendJson(JSONArray.fromObject(nodes).toString());
	}

	public Integer getBranchId() {
		return branchId;
	}

	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * Shared by all three listings: it leaves out associations and collections so each role
	 * serializes as just its own fields.
	 */
	private JsonConfig jsonConfig = new JsonConfig();
	{
		jsonConfig.setExcludes(new String[] { "wytCorpInfo",
				"wytSharingDiskDirectoryAuthorityByRoles", "wytCorpUserRoles", "announces",
				"wytCorpUserAuthorityByRoles", "wytCorpBranchAuthorityByRoles",
				"corpRoleRightList" });
	}

	/**
	 * 将传过来id的部门中的所有职务列出.如果是企业管理员就查出当前部下的所有职务
	 * 
	 * @return
	 * @throws Exception
	 */
	public String toListByBranchId() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());

		// Branch 0 means corporation-wide for admins; others are scoped to their own branch from
		// their corp-user record.
		Integer branchId = 0;
		if (!isCorpAdmin()) {
			WytCorpUser wytCorpUser = wytCorpUserBiz
					.getByUserId(getCurrentUser().getId());
			branchId = wytCorpUser.getId().getBranchId();
		}

		// Passes both the caller's scope and the requested branch filter; the query fills in the
		// page list and total count.
		wytCorpRoleBiz.listPageByBranchId(branchId, getBranchId(),
				getPageResult());
		// The result is a JavaScript-style object with unquoted keys, such as
		// {totalCount:2,data:[...]}, not strict JSON.
		return sendJson("{totalCount:"
				+ getPageResult().getTotalRecord()
				+ ",data:"
				+ JSONArray.fromObject(getPageResult().getList(),
						jsonConfig).toString() + "}");
	}

	/**
	 * 显示user用户拥有的职务 如果是部门管理员返回本部的所有职务 如果是企业管理员返回企业所有职务
	 * 
	 * @return
	 * @throws Exception
	 */
	public String toListByUserId() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());

		Integer branchId = 0;
		if (!isCorpAdmin()) {
			WytCorpUser wytCorpUser = wytCorpUserBiz
					.getByUserId(getCurrentUser().getId());
			branchId = wytCorpUser.getId().getBranchId();
		}
		// Same scoping as the branch listing, but filtered by the requested user instead of a
		// branch.
		wytCorpRoleBiz.listPageByUserId(branchId, getUserId(), getPageResult());

		return sendJson("{totalCount:"
				+ getPageResult().getTotalRecord()
				+ ",data:"
				+ JSONArray.fromObject(getPageResult().getList(),
						jsonConfig).toString() + "}");
	}

	/**
	 * 返回所有职务
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getAll() throws Exception {
		Integer branchId = 0;
		if (!isCorpAdmin()) {
			WytCorpUser wytCorpUser = wytCorpUserBiz
					.getByUserId(getCurrentUser().getId());
			branchId = wytCorpUser.getId().getBranchId();
		}
		// Unpaged, so totalCount is just the size of the returned list.
		List<WytCorpRole> wytCorpRoles = wytCorpRoleBiz.getByCorpId(Server
				.currentLoginUserInCorp().getId(), branchId);
		return sendJson("{totalCount:"
				+ wytCorpRoles.size() + ",data:"
				+ JSONArray.fromObject(wytCorpRoles, jsonConfig)
				+ "}");
	}

	/**
	 * @return the industryId
	 */
	public String getIndustryId() {
		return industryId;
	}

	/**
	 * @param industryId
	 *            the industryId to set
	 */
	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}
}
