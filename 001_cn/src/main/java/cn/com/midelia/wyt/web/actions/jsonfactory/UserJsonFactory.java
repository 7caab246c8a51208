/*
 * Serializes users, corporate users, friends, role levels, grades and permission trees into JSON
 * strings for web actions, and records logged-in users in the HTTP session. Most list methods emit
 * {"totalCount", "data"}, where totalCount is the page's total record count and data holds only
 * the current page. Several methods enrich rows from cluster caches and from online-user state,
 * using state 0 when UserManager has no entry for a user. Service beans held in static fields are
 * fetched from the Spring context on the first call to getUserJsonString. The permission tree is
 * built recursively and filtered against the product authority's list of command keys.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IUserGradeConverterPlugin;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.auth.ProductAuthority;
import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfo;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.po.base.User;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserList;
import cn.com.midelia.wyt.model.po.std.WytUserLog;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserLogBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;

public class UserJsonFactory {

	/**
	 * These fields are filled lazily from the Spring context by getUserJsonString; because they
	 * are public and static, every caller shares them.
	 */
	public static IWytUserStateBiz wytUserStateBiz = null;
	public static IWytUserLogBiz wytUserLogBiz = null;
	public static IWytCorpInfoBiz wytCorpInfoBiz;

	/**
	 * 系统用户登录
	 * 
	 * @param u
	 * @return
	 */
	public static String sysUserDoLogin(User u) {
		// System users are stored under a fixed session key and redirected to the "sys/" path
		// below the server URL.
		return userDoLogin(u, "toSysIndex", "current_sys_user", "sys/");
	}

	/**
	 * 用户登录
	 * 
	 * @param u
	 * @param lastAccessAction
	 * @param sessionKey
	 * @param redirectUrlEndfix
	 * @return
	 */
	public static String userDoLogin(User u, String lastAccessAction, String sessionKey, String redirectUrlEndfix) {
		// A null user means a failed login: only success false is returned, and the session is
		// left untouched.
		JSONObject o = new JSONObject();
		if (u == null) {
			o.put("success", false);
			return o.toString();
		}
		o.put("success", true);
		o.put("domain", Server.getServerURL());
		// The redirect target is the server URL with the suffix appended, so the suffix "sys/"
		// gives the server URL followed by "sys/".
		o.put("rediretUrl", Server.getServerURL() + redirectUrlEndfix);
		// Both login kinds write the same last-access key, so a later login in the same session
		// overwrites it.
		ServletActionContext.getRequest().getSession().setAttribute("user_last_access_action", lastAccessAction);
		ServletActionContext.getRequest().getSession().setAttribute(sessionKey, u);
		return o.toString();
	}

	/**
	 * 企业用户登录
	 * 
	 * @param u
	 * @return
	 */
	public static String corpUserDoLogin(User u) {
		// u must be a non-null WytUser: a null u fails on getIdentityID() before userDoLogin can
		// answer success false.
		WytUser user = (WytUser) u;
		// The session key is the identity id followed by "current_user", so an identity of 7 gives
		// "7current_user" and different identities use separate keys in one session. The empty
		// suffix sends the user to the server URL itself.
		return userDoLogin(u, "toCorpIndex", user.getIdentityID() + "current_user", "");
	}

	public static String getUserJsonString(PageResult pageResult) {

		List<WytUser> users = (List<WytUser>) pageResult.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray da = new JSONArray();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Maps corp id to corp name for this call only, so each corporation is fetched once per
		// page even when many users belong to it.
		HashMap<Integer, String> corpInfoCache = new HashMap<Integer, String>();

		// Fills the static service fields on first use; later calls reuse them.
		if (wytUserLogBiz == null) {
			wytUserLogBiz = SpringContext.getInstance().getBean(IWytUserLogBiz.class);
		}
		if (wytUserStateBiz == null) {
			wytUserStateBiz = SpringContext.getInstance().getBean(IWytUserStateBiz.class);
		}
		if (wytCorpInfoBiz == null) {
			wytCorpInfoBiz = SpringContext.getInstance().getBean(IWytCorpInfoBiz.class);
		}
		for (WytUser u : users) {
			JSONObject uo = new JSONObject();
			uo.put("id", u.getId());
			uo.put("loginNumber", u.getLoginNumber());
			uo.put("loginName", u.getLoginName());
			uo.put("enabled", u.isEnable());
			uo.put("sex", u.getSex());
			uo.put("displayName", u.getDisplayName());
			// registeredTime is formatted without a null check.
			uo.put("registeredTime", sdf.format(u.getRegisteredTime()));
			uo.put("age", u.getAge());
			uo.put("email", u.getEmail());
			uo.put("mobile", u.getMobile());
			uo.put("allowMobileLogin", u.isAllowMobileLogin());
			uo.put("allowEmailLogin", u.isAllowEmailLogin());
			WytUserState wytUserState = wytUserStateBiz.get(u.getId());
			WytUserLog wytuserlog = wytUserLogBiz.getLastLoginInfo(u.getId());
			// If a log entry exists but its login time is null, no lastlogintime key is written at
			// all; only a missing log entry gives the not-yet-logged-in text.
			if (wytuserlog != null) {
				if (wytuserlog.getLoginTime() != null) {
					uo.put("lastlogintime", sdf.format(wytuserlog.getLoginTime()));
				}
			} else {
				uo.put("lastlogintime", "尚未登录过!");
			}

			if (wytUserState != null) {
				uo.put("onlineTime", wytUserState.getOnlineTime());
				uo.put("loginFrequency", wytUserState.getLoginFrequency());
			} else {
				// A user without a state record reports zero online time and zero logins.
				uo.put("onlineTime", 0);
				uo.put("loginFrequency", 0);
			}
			uo.put("corpUser", u.isCorpUser());
			if (u.isCorpUser()) {
				CorpUserInfo corpUser = CorpUserInfoManager.getInstance().getCorpUserAndDB(u.getId());
				if (corpUser != null) {
					if (!corpInfoCache.containsKey(corpUser.getCorpId())) {
						// The corp record is not null-checked; corpName appears only when the corp
						// user info is found.
						WytCorpInfo corpInfo = wytCorpInfoBiz.getById(corpUser.getCorpId());
						corpInfoCache.put(corpUser.getCorpId(), corpInfo.getCorpName());
					}
					uo.put("corpName", corpInfoCache.get(corpUser.getCorpId()));
				}
			}
			cn.com.midelia.im.cluster.user.User user = UserManager.getUser(u.getId());
			// A user unknown to UserManager gets state 0; otherwise the numeric value of the
			// current state enum is used.
			uo.put("state", user != null ? user.getUserState().getUserStateEnum().intValue() : 0);
			uo.put("deleted", u.isDeleted());
			da.add(uo);
		}
		o.put("data", da);
		return o.toString();
	}

	/**
	 * 获取所有用户（不包含企业用户）
	 * 
	 * @param pageResult
	 * @return
	 */
	public static String sysDoGetUsers(PageResult pageResult) {
		List<WytUser> users = (List<WytUser>) pageResult.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray da = new JSONArray();
		for (WytUser u : users) {
			// Rows are filtered after paging, so data can hold fewer rows than the page while
			// totalCount still counts the users that were dropped.
			if (u.isCorpUser() == false && u.isEnable()) {
				JSONObject uo = new JSONObject();
				uo.put("id", u.getId());
				uo.put("loginName", u.getDisplayAccount());
				uo.put("sex", u.getSex());
				uo.put("displayName", u.getDisplayName());
				da.add(uo);
			}
		}
		o.put("data", da);
		return o.toString();
	}

	/**
	 * 获取用户角色等级
	 * 
	 * @param list
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static String getUserRoleLevelJson(List<WytUserRoleLevel> list) {
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();

		for (WytUserRoleLevel urLevel : list) {
			JSONObject u = new JSONObject();
			// Role and level are reached through the composite id and the level object, and
			// neither is null-checked.
			u.put("roleId", urLevel.getId().getRole().getId());
			u.put("roleName", urLevel.getId().getRole().getName());
			u.put("roleLevelId", urLevel.getLevel().getId());
			u.put("roleLevelName", urLevel.getLevel().getName());
			data.add(u);
		}
		o.put("data", data);

		return o.toString();
	}

	/**
	 * 校验失败
	 * 
	 * @return
	 */

	public static String valiFailure() {
		JSONObject o = new JSONObject();
		o.put("success", false);

		return o.toString();
	}

	/**
	 * 根据企业id查询用户
	 * 
	 * @param pageResult
	 * @return
	 */
	public static String listPageByCorpId(PageResult pageResult) {
		List<WytCorpUser> list = (List<WytCorpUser>) pageResult.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray data = new JSONArray();
		for (WytCorpUser corpUser : list) {
			// A missing branch is shown with the recycle-bin label rather than being left out, but
			// the user info below is used unchecked.
			BranchsInfo binfo = BranchsInfoManager.getInstance().getBranchsInfoAndDB(corpUser.getWytCorpBranchs().getId());
			UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(corpUser.getId().getUserId());
			JSONObject u = new JSONObject();
			u.put("id", corpUser.getId().getUserId());
			if (binfo != null) {
				u.put("branch", binfo.getBranchsName());
			} else {
				u.put("branch", "回收站");
			}
			// Here loginName carries the account, while generateCorpUserJson fills the same key
			// from getLoginName().
			u.put("loginName", uinfo.getAccount());
			u.put("trueName", corpUser.getDisplayName());
			u.put("sex", corpUser.getSex());
			data.add(u);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * 分页查询企业用户
	 * 
	 * @param page
	 * @return
	 */
	public static String getCorpUserByCorpId(Pagination page) {
		List<WytCorpUser> list = (List<WytCorpUser>) page.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", page.getTotalCount());
		generateCorpUserJson(list, o);
		return o.toString();
	}

	/**
	 * 分页查询企业用户
	 * 
	 * @param page
	 * @return
	 */
	public static String getCorpUserByCorpId(PageResult page) {
		List<WytCorpUser> list = (List<WytCorpUser>) page.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", page.getTotalRecord());
		generateCorpUserJson(list, o);
		return o.toString();
	}

	/**
	 * Shared by both paging overloads; only the source of "totalCount" differs between them.
	 * User info must be found, as it is not checked for null; a missing branch shows the recycle-bin label.
	 */
	private static void generateCorpUserJson(List<WytCorpUser> list, JSONObject o) {
		JSONArray data = new JSONArray();
		for (WytCorpUser corpUser : list) {
			JSONObject u = new JSONObject();
			UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(corpUser.getId().getUserId());
			BranchsInfo branchInfo = BranchsInfoManager.getInstance().getBranchsInfoAndDB(corpUser.getWytCorpBranchs().getId());
			u.put("id", corpUser.getId().getUserId());
			u.put("branchName", branchInfo != null ? branchInfo.getBranchsName() : "回收站");
			u.put("loginNumber", userInfo.getLoginNumber());
			u.put("loginName", userInfo.getLoginName());
			u.put("displayName", userInfo.getDisplayName());
			u.put("trueName", corpUser.getTrueName());
			u.put("sex", corpUser.getSex());
			u.put("email", userInfo.getEmail());
			u.put("mobile", userInfo.getMobile());
			u.put("enable", userInfo.isEnable());
			u.put("allowNameLogin", userInfo.isAllowNameLogin());
			u.put("allowMobileLogin", userInfo.isAllowMobileLogin());
			u.put("allowEmailLogin", userInfo.isAllowEmailLogin());
			u.put("deleted", userInfo.isDeleted());
			// The corporation of each row is dereferenced directly, so every corp user needs an
			// attached corporation.
			u.put("corpName", corpUser.getWytCorpInfo().getCorpName());
			cn.com.midelia.im.cluster.user.User ou = UserManager.getUser(corpUser.getId().getUserId());
			int state = 0;
			if (ou != null) {
				state = ou.getUserState().getUserStateEnum().intValue();
			}
			u.put("state", state);
			data.add(u);
		}
		o.put("data", data);
	}

	/**
	 * 查询用户
	 * 
	 * @param pageResult
	 * @return
	 */
	public static String getUsers(PageResult pageResult) {

		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		List<WytUser> list = (List<WytUser>) pageResult.getList();
		JSONArray data = new JSONArray();
		for (WytUser wytUser : list) {
			JSONObject u = new JSONObject();
			u.put("id", wytUser.getId());
			// loginName carries the display account, not the login name field.
			u.put("loginName", wytUser.getDisplayAccount());
			data.add(u);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * 查询好友
	 * 
	 * @param pageResult
	 * @return
	 */
	public static String getFriends(PageResult pageResult) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		List<WytUserRelations> list = (List<WytUserRelations>) pageResult.getList();
		JSONArray data = new JSONArray();
		for (WytUserRelations wur : list) {
			JSONObject u = new JSONObject();
			// Each relation is rendered from the other user's side, so the rows describe the
			// friends rather than the owner of the list.
			u.put("id", wur.getWytUserByOtherId().getId());
			u.put("loginName", wur.getWytUserByOtherId().getDisplayAccount());
			u.put("displayName", wur.getWytUserByOtherId().getDisplayName());
			u.put("sex", wur.getWytUserByOtherId().getSex());
			u.put("age", wur.getWytUserByOtherId().getAge());
			data.add(u);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * 获取权限左侧列表树
	 * 
	 * @param corpRightList
	 * @return
	 */
	public static String getRightJSon(List<WytCorpRight> corpRightList) {
		// The root node is never emitted; only its children become the JSON array.
		TreeNode<WytCorpRight> treeNode = new TreeNode<WytCorpRight>();
		// The allowed command keys and the allow/deny mode come from the product authority
		// settings and are passed down unchanged through the recursion.
		// without a licence there is no list: nothing is shown
		ProductAuthority authority = ProductAuthorityManager.getInstance().get();
		List<String> corpRightAuthList = authority == null ? null : authority.getCrights();
		boolean callow = authority != null && authority.isCallow();
		generateNode(corpRightList, treeNode, corpRightAuthList, callow);
		return JSONArray.fromObject(treeNode.getChildren()).toString();
	}

	/**
	 * Adds to treeNode one child for each right that passes the authority check, then recurses
	 * into it. If callow is true the list is an allow list and a command key must be in it; if
	 * false it is a deny list and the key must be absent. A null or empty list shows nothing in
	 * either mode.
	 */
	public static void generateNode(List<WytCorpRight> corpRightList, TreeNode<WytCorpRight> treeNode, List<String> corpRightAuthList, boolean callow) {
		if (corpRightList != null) {
			for (WytCorpRight corpRight : corpRightList) {
				boolean falg = false;
				// A parent is judged only by its direct children's keys, not by its own key, and
				// is shown when at least one child passes. For example, in allow mode with the
				// list ["a"], a parent whose children have keys "a" and "b" is shown.
				if (corpRight.getCorpRight().size() > 0) {
					for (WytCorpRight childCorpRight : corpRight.getCorpRight()) {
						if (corpRightAuthList != null && corpRightAuthList.size() > 0) {
							if (callow && corpRightAuthList.contains(childCorpRight.getCommandKey())) {
								falg = true;
								break;
							} else if (!callow && !corpRightAuthList.contains(childCorpRight.getCommandKey())) {
								falg = true;
								break;
							}
						}

					}
				} else {
					if (corpRightAuthList != null && corpRightAuthList.size() > 0) {
						if (callow && corpRightAuthList.contains(corpRight.getCommandKey())) {
							falg = true;
						} else if (!callow && !corpRightAuthList.contains(corpRight.getCommandKey())) {
							falg = true;
						}
					}
				}
				// A hidden parent is not descended into, so its children never appear even if they
				// would pass.
				if (falg) {
					TreeNode<WytCorpRight> node = new TreeNode<WytCorpRight>();
					node.setId(corpRight.getCommandKey());
					node.setText(corpRight.getRname());
					node.setJsPath(corpRight.getJsPath());
					node.setQtip(corpRight.getTooltip());
					// A right with sub-rights becomes a folder node with an empty icon class; one
					// without becomes a leaf "file" node with "menuicon".
					node.setLeaf(corpRight.getCorpRight().size() > 0 ? false : true);
					node.setCls(corpRight.getCorpRight().size() > 0 ? "folder" : "file");
					node.setIconCls(corpRight.getCorpRight().size() > 0 ? "" : "menuicon");
					treeNode.getChildren().add(node);
					if (!node.isLeaf()) {
						// The same list and mode are passed down, so the filter applies at every
						// depth.
						generateNode(corpRight.getCorpRight(), node, corpRightAuthList, callow);
					}
				}
			}
		}
	}

	public static String userLevelJsonString(Pagination pagination) {

		List<WytUserState> userstates = (List<WytUserState>) pagination.getList();
		JSONObject jo = new JSONObject();
		jo.put("totalCount", pagination.getTotalCount());
		JSONArray ja = new JSONArray();
		for (WytUserState wytUserState : userstates) {
			JSONObject j = new JSONObject();
			cn.com.midelia.im.cluster.user.User user = UserManager.getUser(wytUserState.getId());
			// Display name and number are only added when the user is known to the user manager.
			if (user != null) {
				j.put("displayName", user.getDisplayName());
				j.put("loginNumber", user.getLoginNumber());
			}
			j.put("grade", wytUserState.getGrade());
			j.put("id", wytUserState.getId());
			// The plugin is looked up for each row. Without one, leaveExp is 0; otherwise it is
			// the plugin's gradeHour for the user's grade.
			IUserGradeConverterPlugin userGradeConverterPlugin = PluginManager.getUserGradeConverterPlugin();
			if (userGradeConverterPlugin != null) {
				j.put("leaveExp", userGradeConverterPlugin.gradeHour(wytUserState.getGrade()));
			} else {
				j.put("leaveExp", 0);
			}
			ja.add(j);
		}
		jo.put("data", ja);
		return jo.toString();
	}

	/**
	 * Maps custom user-list rows to id, login name, display name and true name, with the paged
	 * total as totalCount.
	 */
	public static String getCustomUserList(PageResult pageResult) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		List<WytUserList> list = (List<WytUserList>) pageResult.getList();
		JSONArray data = new JSONArray();
		for (WytUserList userList : list) {
			JSONObject u = new JSONObject();
			u.put("id", userList.getId());
			u.put("loginName", userList.getLoginName());
			u.put("displayName", userList.getDisplayName());
			u.put("trueName", userList.getTrueName());
			data.add(u);
		}
		o.put("data", data);
		return o.toString();
	}
}
