/*
 * Creates a group from the bound wytGroup, makes the current user its owner and a level-2 member,
 * then sends the group info and member list to users through the group logic. It returns "prompt"
 * for an empty caption, a null teamValidate or a failure while saving. It returns "fail" if the
 * saved id is not positive or sending fails, and "success" otherwise.
 */
package cn.com.midelia.wyt.web.actions.me.group;

import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class MeMyGroupMngAction extends CorpBaseAction {
	private static final long serialVersionUID = 1L;
	private WytGroups wytGroup;
	@Resource
	private IWytGroupsBiz wytGroupsBiz;

	@Autowired
	private IGroupLogic groupLogic;

	@Resource
	private IWytGroupsUserBiz wytGroupsUserBiz;

	public WytGroups getWytGroup() {
		return wytGroup;
	}

	public void setWytGroup(WytGroups wytGroup) {
		this.wytGroup = wytGroup;
	}
	public String createGroup() throws Exception {
		WytUser currentUser;
		// Only an empty caption is rejected here; a null caption passes this check.
		if ("".equals(wytGroup.getTeamCaption()))
			return "prompt";
		if (wytGroup.getTeamValidate() == null) 
			return "prompt";
		try {
			currentUser = this.getCurrentUser();
			wytGroup.setWytUser(currentUser);
			// The positive-id check below relies on this save assigning the group's id.
			this.wytGroupsBiz.addGroup(wytGroup);
		} catch (Exception e) {
			return "prompt";
		}
		if (wytGroup.getId() > 0) {
			try {
				// the creator joins the new group with level 2
				wytGroup.getWytGroupsUsers().add(
						new WytGroupsUser(new WytGroupsUserId(currentUser
										.getId(), wytGroup.getId()), 2));
				// Sets the owner's id again on the group's user before the group is sent out.
				wytGroup.getWytUser().setId(currentUser.getId());
				this.groupLogic.sendGroupInfoAndUserListToAllUser(wytGroup,
						true, true, null);
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
		return "fail";
	}
}
