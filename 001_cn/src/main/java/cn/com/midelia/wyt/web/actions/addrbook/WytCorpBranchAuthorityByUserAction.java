/*
 * Handles user-based access grants on an organisation branch: add, delete, modify, a paged listing
 * and a per-branch listing, replying as JSON. Request data is bound into
 * wytCorpBranchAuthorityByUser, whose composite id carries the branch and user ids. doAdd reads a
 * comma-separated list of user ids from getJson and saves one grant per user in a single batch.
 * getByBranchId loads each grant's user so the reply can show login and display names.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByUserBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 通过用户方式的组织权限Action
 */
@SuppressWarnings("rawtypes")
@Controller
@Scope("prototype")
public class WytCorpBranchAuthorityByUserAction extends CorpBaseAction {

	private static final long serialVersionUID = -7540944439394870514L;
	/**
	 * 通过用户方式的组织权限对象
	 */
	private WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser;
	@Resource
	IWytUserBiz wytUserBiz;
	@Resource
	IWytCorpInfoBiz wytCorpInfoBiz;
	@Resource
	IWytCorpBranchAuthorityByUserBiz wytCorpBranchAuthorityByUserBiz;

	public String doAdd() throws Exception {
		// An input such as "3,7,12" yields three grants. An empty string or any non-numeric entry
		// makes Integer.valueOf throw NumberFormatException before anything is saved.
		String[] userIDArr = getJson().split(",");
		List<WytCorpBranchAuthorityByUser> list = new ArrayList<WytCorpBranchAuthorityByUser>();
		Integer branchId = getWytCorpBranchAuthorityByUser().getId().getBranchId();
		// The corp id is resolved once from the branch and shared by every grant in the batch.
		Integer corpId = wytCorpInfoBiz.getCorpIdByBranchId(branchId);
		Integer userID;
		boolean applyChild = getWytCorpBranchAuthorityByUser().isApplyChild();
		for (String userIdStr : userIDArr) {
			userID = Integer.valueOf(userIdStr);
			// Every grant gets the same fixed permission flags, the request's applyChild and the
			// current user's id. Only the user id differs between grants.
			list.add(new WytCorpBranchAuthorityByUser(branchId, corpId, userID, true, false, true, false, false, applyChild, this.getCurrentUser().getId()));
		}
		// The whole list goes to the biz in one save call rather than one call per user.
		wytCorpBranchAuthorityByUserBiz.save(list);
		return sendSuccess();
	}

	public String doDel() throws Exception {
		remindTick();
		boolean applyChild = getWytCorpBranchAuthorityByUser().isApplyChild();
		// The delete is keyed by the bound composite id, with the request's applyChild passed
		// alongside.
		wytCorpBranchAuthorityByUserBiz.delete(WytCorpBranchAuthorityByUser.class, getWytCorpBranchAuthorityByUser().getId(), applyChild);
		return sendSuccess();
	}

	public String doModify() throws Exception {
		remindTick();
		// The bound object goes to the update unchanged, so unset request fields arrive in that
		// state.
		wytCorpBranchAuthorityByUserBiz.update(getWytCorpBranchAuthorityByUser());
		return sendSuccess();
	}

	public String toList() throws Exception {
		this.getPageResult().setCurrent(getStart());
		this.getPageResult().setPageSize(getLimit());
		// listPage fills the inherited page result in place, and its total and list are read back
		// below.
		wytCorpBranchAuthorityByUserBiz.listPage(null, this.getPageResult());
		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setExcludes(new String[] {});
		return sendJson("{totalCount:" + this.getPageResult().getTotalRecord() + ",data:" + JSONArray.fromObject(this.getPageResult().getList(), jsonConfig).toString() + "}");
	}

	/**
	 * Returns the result name "success" without reading or setting any field. showDetails below
	 * does the same.
	 */
	public String getAll() throws Exception {
		return "success";
	}

	public String showDetails() throws Exception {
		return "success";
	}

	public String getByBranchId() throws Exception {
		List<WytCorpBranchAuthorityByUser> list = wytCorpBranchAuthorityByUserBiz.getByBranchId(getCurrentUser().getId(), getWytCorpBranchAuthorityByUser().getId().getBranchId());
		String jsonStr = "[";
		for (int i = 0; i < list.size(); i++) {
			WytCorpBranchAuthorityByUser WCBABU = list.get(i);
			// Each grant triggers one user lookup, so a branch with n grants costs n extra reads.
			WytUser user = wytUserBiz.get(WCBABU.getId().getUserId());
			jsonStr += (i == 0 ? "" : ",");
			// Rows are numbered from 1. The user's display account is sent as loginName, and
			// corpLevel comes from the grant itself rather than from a role.
			jsonStr += "{\"id\":" + (i + 1) + // Grid显示用
					",\"ids\":" + JSONObject.fromObject(WCBABU.getId()) + // 提交上传用
					"," +

					"\"canTalk\":" + WCBABU.isCanTalk() + "," + // 交谈权限

					"\"canChange\":" + WCBABU.isCanChange() + "," + // 修改权限
					"\"canView\":" + WCBABU.isCanView() + "," + // 查看权限
					"\"canAuth\":" + WCBABU.isCanAuth() + ",\"applyChild\":" + WCBABU.isApplyChild() + // 授权权限
					",\"wytUser\":{\"loginName\":\"" + user.getDisplayAccount() + "\",\"displayName\":\"" + user.getDisplayName() + "\"},\"corpLevel\":" + WCBABU.isCorpLevel() + "}";
		}
		jsonStr += "]";
		// An empty list yields {totalCount:0,data:[]}.
		return sendJson("{totalCount:" + list.size() + ",data:" + jsonStr + "}");
	}

	public WytCorpBranchAuthorityByUser getWytCorpBranchAuthorityByUser() {
		return wytCorpBranchAuthorityByUser;
	}

	public void setWytCorpBranchAuthorityByUser(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser) {
		this.wytCorpBranchAuthorityByUser = wytCorpBranchAuthorityByUser;
	}
}
