/*
 * Lets the Android client search groups and apply to join one. searchGroupResult fills the
 * inherited page result through listPageGroups, then generatorGroupResult turns that page into
 * JSON. addGroupConfirm reports whether the caller already belongs to a group, and addGroup sends
 * the join request. Both parse a comma-separated parameter in which field 4 is the group id.
 */
package cn.com.midelia.wyt.web.actions.android.search;

import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.util.HTMLUtil;
import cn.com.midelia.util.WytGroupsCondition;
import cn.com.midelia.wyt.cxf.service.IGroupOperator;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 搜索群Action
 */
@Controller
@Scope("prototype")
public class AndroidSearchGroupAction extends BaseAction {

	@Resource
	private IGroupOperator groupOperator;

	@Resource
	private IGroupLogic groupLogic;

	@Resource
	private IWytGroupsBiz wytGroupsBiz;

	private WytGroupsCondition wytGroupsCondition;

	private String groupConfirm;

	private String addgroup;

	public WytGroupsCondition getWytGroupsCondition() {
		return wytGroupsCondition;
	}

	public void setWytGroupsCondition(WytGroupsCondition wytGroupsCondition) {
		this.wytGroupsCondition = wytGroupsCondition;
	}

	public String getGroupConfirm() {
		return groupConfirm;
	}

	public void setGroupConfirm(String groupConfirm) {
		this.groupConfirm = groupConfirm;
	}

	public String getAddgroup() {
		return addgroup;
	}

	public void setAddgroup(String addgroup) {
		this.addgroup = addgroup;
	}

	public String searchGroupResult() {

		wytGroupsBiz.listPageGroups(this.getCurrentUser().getId(),
				wytGroupsCondition, this.getPageResult());

		return sendJson(generatorGroupResult(this.getPageResult().getList()));
	}

	/**
	 * The raw list is treated as WytGroups; creator name, intro and notice are HTML-encoded before
	 * output.
	 */
	private JSONObject generatorGroupResult(List list) {
		JSONObject ob = new JSONObject();
		ob.put("success", true);
		JSONArray sb = new JSONArray();
		// An empty page still returns success with an empty result array.
		if (list.size() > 0) {
			JSONObject result;
			List<WytGroups> wytGroupsList = list;
			for (WytGroups wytGroups : wytGroupsList) {
				result = new JSONObject();
				result.put("id", wytGroups.getId());
				result.put("createUser", HTMLUtil.encode(wytGroups.getWytUser()
						.getDisplayAccount()));
				result.put("createUserId", wytGroups.getWytUser().getId());
				result.put("groupIntro", HTMLUtil.encode(wytGroups
						.getTeamIntro()));
				result.put("groupCaption", HTMLUtil.encode(wytGroups
						.getTeamCallBoard()));
				result.put("groupValidate", wytGroups.getTeamValidate());
				sb.add(result);
			}
		}
		ob.put("result", sb);
		JsonConfig config = new JsonConfig();
		// Excluding "list" keeps the page's items from being serialized a second time next to the
		// encoded result.
		config.setExcludes(new String[] { "list" });
		ob.put("pageResult", JSONObject.fromObject(this.getPageResult(),
				config));
		return ob;
	}

	public String addGroupConfirm() {
		JSONObject json = new JSONObject();
		boolean flag = true;
		String[] strings = getGroupConfirm().split(",");
		// Throws if the parameter has fewer than five fields or field 4 is not numeric.
		int groupId = Integer.parseInt(strings[4]);
		int my = this.getCurrentUser().getId();
		WytGroups wytGroups = wytGroupsBiz.getByGroupId(groupId);
		// Scans members and stops at the first that matches the caller; a null group from the
		// lookup would throw here.
		List<WytGroupsUser> list = wytGroups.getWytGroupsUsers();
		int length = list.size();
		WytGroupsUser wytGroupsUser;
		int userId;
		for (int i = 0; i < length; i++) {
			wytGroupsUser = list.get(i);
			userId = wytGroupsUser.getWytUser().getId();
			if (userId == my) {
				flag = false;
				break;
			}
		}
		// relation 1 means the caller is not yet a member, -1 means already a member.
		if (flag) {
			json.put("myid", my);
			json.put("relation", 1);
		} else {
			json.put("myid", my);
			json.put("relation", -1);
		}
		return sendSuccess(json.toString());
	}

	public String addGroup() {

		String[] strings = getAddgroup().split(",");
		int groupid = Integer.parseInt(strings[4]);
		// Needs at least six fields; "undefined" from the client means no reason.
		String reason = strings[5];
		if (reason.equals("undefined")) {
			reason = "";
		}
		groupLogic.applyForJoinGroup(this.getCurrentUser().getId(), groupid,
				reason);
		return sendSuccess();

	}
}
