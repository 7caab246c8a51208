/*
 * Turns groups, group members and friend lists into JSON strings for listing pages. Each method
 * builds a JSONObject with "totalCount" and a "data" array. Paged variants take totalCount from
 * the PageResult's total record count, and list variants take it from the list size. Several
 * methods mix stored group data with live member counts read from the GroupManager singleton.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 团队json
 */
@SuppressWarnings("unchecked")
public class WytGroupJsonFactory {
	
	/**
	 * Each row joins the group's type, its parent type, its level and category, and its creator.
	 * Every group on the page therefore needs a type that has a parent type, plus a level and a
	 * creator, or the chained getters fail.
	 */
	public static  String  getGroupsJson(PageResult pageResult) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray data = new JSONArray();
		// The singleton is fetched once before the loop and queried per group.
		GroupManager groupManager = GroupManager.getInstance();
		List<WytGroups> list = pageResult.getList();
		for (WytGroups group : list) {
			JSONObject g = new JSONObject();
			g.put("id", group.getId());
			g.put("parentTypeId", group.getWytGroupsType().getParentType().getId());
			g.put("parentTypeName", group.getWytGroupsType().getParentType().getTypeName());
			g.put("childTypeId", group.getWytGroupsType().getId());
			g.put("childTypeName", group.getWytGroupsType().getTypeName());
			g.put("groupLevel", group.getWytGroupsLevel().getLvName());
			g.put("groupLevelId", group.getWytGroupsLevel().getId());
			// currentSize is the member count held in GroupManager for this group id, while
			// capacity comes from the stored level. getGroup must find every listed group.
			g.put("currentSize", groupManager.getGroup(group.getId()).getGroupUserList().size());
			g.put("capacity", group.getWytGroupsLevel().getCapacity());
			g.put("createUserId", group.getWytUser().getId());
			g.put("createUser", group.getWytUser().getDisplayAccount());
			g.put("groupCaption", group.getTeamCaption());
			g.put("groupBoard", group.getTeamCallBoard());
			g.put("groupIntro", group.getTeamIntro());
			g.put("groupType", group.getType());
			g.put("groupCateName", group.getWytGroupsLevel().getWytGroupsCategory().getCateName());
			g.put("isAllowOtherWatch", group.isAllowAnonymousAccess());
			g.put("groupIsPass", group.getGroupIsPass());
			g.put("isSysCustomer", group.getIsSysCustomer());
			g.put("groupNumber", group.getGroupNumber());
			data.add(g);
		}
		o.put("data", data);
		return o.toString();
	}
	
	/**
	 * The unpaged variant has no live member count. It puts the whole parent type object under
	 * "parentType", which json-lib nests as an object instead of splitting it into id and name
	 * fields.
	 */
	public static  String  getGroupsJson(List<WytGroups> list) {
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (WytGroups group : list) {
			JSONObject g = new JSONObject();
			g.put("id", group.getId());
			g.put("parentType", group.getWytGroupsType().getParentType());
			g.put("childTypeId", group.getWytGroupsType().getId());
			g.put("childTypeName", group.getWytGroupsType().getTypeName());
			g.put("groupLevel", group.getWytGroupsLevel().getLvName());
			g.put("groupLevelId", group.getWytGroupsLevel().getId());
			g.put("capacity", group.getWytGroupsLevel().getCapacity());
			g.put("createUserId", group.getWytUser().getId());
			g.put("createUser", group.getWytUser().getDisplayAccount());
			g.put("groupCaption", group.getTeamCaption());
			g.put("groupBoard", group.getTeamCallBoard());
			g.put("groupIntro", group.getTeamIntro());
			g.put("groupType", group.getType());
			data.add(g);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * Lists a page of group members, leaving out the given user. totalCount still comes from the
	 * PageResult, so the array can hold one entry fewer than the count says.
	 */
	public static  String  getGroupUserJson(PageResult pageResult, WytUser user) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		List<WytGroupsUser> list = pageResult.getList();
		JSONArray data = new JSONArray();
		for (WytGroupsUser groupsUser : list) {
			JSONObject g = new JSONObject();
			// Ids are compared with intValue() so that the numbers are compared and not Integer
			// object identity, which would fail for values outside the small-integer cache.
			if (user.getId().intValue() != groupsUser.getWytUser().getId().intValue()){
				g.put("id", groupsUser.getWytUser().getId());
				// The member's key is composite; only its group id part is written here.
				g.put("groupId", groupsUser.getId().getGroupId());
				g.put("loginName", groupsUser.getWytUser().getDisplayAccount());
				g.put("displayName", groupsUser.getWytUser().getDisplayName());
				g.put("sex", groupsUser.getWytUser().getSex());
				g.put("level", groupsUser.getLevel());
				data.add(g);
			}
		}
		o.put("data", data);
		return o.toString();
	}
	
	/**
	 * Adds totalPage and current to the paging counts, and writes profile fields such as avatar
	 * file, friend-add setting and watchword for each member.
	 */
	public static  String  getGroupUserJson(PageResult pageResult) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		o.put("totalPage", pageResult.getTotalPage());
		o.put("current", pageResult.getCurrent());
		JSONArray data = new JSONArray();
		List<WytGroupsUser> list = pageResult.getList();
		for (WytGroupsUser groupsUser : list) {
			JSONObject g = new JSONObject();
			g.put("id", groupsUser.getWytUser().getId());
			g.put("groupId", groupsUser.getId().getGroupId());
			g.put("loginName", groupsUser.getWytUser().getDisplayAccount());
			g.put("displayName",
					groupsUser.getWytUser().getDisplayName() != null
							&& !groupsUser.getWytUser().getDisplayName()
									.equals("") ? groupsUser.getWytUser()
							.getLoginName() : groupsUser.getWytUser()
							.getLoginNumber());
			g.put("sex", groupsUser.getWytUser().getSex());
			g.put("level", groupsUser.getLevel());
			g.put("headFileName", groupsUser.getWytUser().getHeadFileName());
			g.put("addFriendType", groupsUser.getWytUser().getAddFriendType());
			g.put("watchword", groupsUser.getWytUser().getWatchword());
			data.add(g);
		}
		o.put("data", data);
		
		return o.toString();
	}
	
	/**
	 * A minimal member list: only the user id and display account.
	 */
	public static String getUserJson(PageResult pageResult){
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray data = new JSONArray();
		List<WytGroupsUser>  list = pageResult.getList();
		for (WytGroupsUser groupsUser : list) {
			JSONObject g = new JSONObject();
			g.put("id", groupsUser.getWytUser().getId());
			g.put("loginName", groupsUser.getWytUser().getDisplayAccount());
			data.add(g);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * 群管理,分配给好友json
	 * 
	 * @param list
	 * @return
	 */
	public static String getUserFriendsJson(List<WytUserRelations> list) {
		// The friend written out is the user returned by getWytUserByOtherId. Its name is
		// HTML-escaped after a fixed icon tag, so it shows as plain text.
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (WytUserRelations userRelation : list) {
			JSONObject g = new JSONObject();
			WytUser user = userRelation.getWytUserByOtherId();
			g.put("id", user.getId());
			g.put("loginName", "<img src='s/c/js/ext/resources/images/common/icons/prj-user.png' alt='好友' align='middle'>" + 
					StringEscapeUtils.escapeHtml(user.getDisplayAccount()));
			data.add(g);
		}
		o.put("data", data);
		return o.toString();
	}
	
	/**
	 * A minimal group list with id, logo and caption, counted by the PageResult total.
	 */
	public static  String  getGroups(PageResult pageResult) {
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray data = new JSONArray();
		List<WytGroups> groups = pageResult.getList();
		for (WytGroups wytGroups : groups) {
			JSONObject g = new JSONObject();
			g.put("id", wytGroups.getId());
			g.put("logo", wytGroups.getLogo());
			g.put("teamCaption", wytGroups.getTeamCaption());
			data.add(g);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * 群推荐json
	 * @param list
	 * @return
	 */
	public static  String  getGroupsSubjectJson(List<WytGroups> list) {
		// Recommended groups from a plain list. Fields are passed as stored, with no defaults for
		// empty intro, logo or photo. currentSize comes from GroupManager per group.
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (WytGroups group : list) {
			JSONObject g = new JSONObject();
			g.put("id", group.getId());
			g.put("capacity", group.getWytGroupsLevel().getCapacity());
			g.put("createUserId", group.getWytUser().getId());
			g.put("createUser", group.getWytUser().getDisplayAccount());
			g.put("groupCaption", group.getTeamCaption());
			g.put("groupIntro", group.getTeamIntro());
			g.put("groupType", group.getType());
			g.put("groupLogo", group.getLogo());
			g.put("groupPhotoURL", group.getGroupHeadUrl());
			g.put("currentSize", GroupManager.getInstance().getGroup(group.getId()).getGroupUserList().size());
			data.add(g);
		}
		o.put("data", data);
		return o.toString();
	}
	
	/**
	 * 群推荐json
	 * @param pageResult
	 * @return
	 */
	public static  String  getGroupsSubjectJson(PageResult pageResult) {
		// The paged recommendation variant. It adds paging fields, the type name and the creator's
		// login number, and substitutes defaults for blank values.
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		o.put("totalPage", pageResult.getTotalPage());
		o.put("current", pageResult.getCurrent());
		List<WytGroups> list = pageResult.getList();
		JSONArray data = new JSONArray();
		for (WytGroups group : list) {
			JSONObject g = new JSONObject();
			g.put("id", group.getId());
			g.put("capacity", group.getWytGroupsLevel().getCapacity());
			g.put("createUserId", group.getWytUser().getId());
			g.put("createUser", group.getWytUser().getDisplayAccount());
			g.put("groupCaption", group.getTeamCaption());
			// isBlank counts null, "" and whitespace-only text as blank. An intro of "  "
			// therefore becomes "暂无简介", and a blank photo URL becomes "images/groupPoto.jpg".
			g.put("groupIntro", StringUtils.isBlank(group.getTeamIntro()) ? "暂无简介":group.getTeamIntro());
			g.put("groupType", group.getType());
			g.put("groupLogo", StringUtils.isBlank(group.getLogo()) ? "暂无签名":group.getLogo());
			g.put("groupPhotoURL", StringUtils.isBlank(group.getGroupHeadUrl()) ? "images/groupPoto.jpg":group.getGroupHeadUrl());
			g.put("currentSize", GroupManager.getInstance().getGroup(group.getId()).getGroupUserList().size());
			g.put("groupTypeName",group.getWytGroupsType().getTypeName());
			g.put("loginNumber",group.getWytUser().getLoginNumber());
			data.add(g);
		}
		o.put("data", data);
		return o.toString();
	}
	
}
