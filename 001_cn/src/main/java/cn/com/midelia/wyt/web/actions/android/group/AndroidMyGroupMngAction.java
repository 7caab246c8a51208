/*
 * Creates a group for a client from the wytGroup values bound by the request. The current user
 * becomes owner and the group is marked as passed before it is stored. Once the store has given
 * the group an id, the owner is added as a member with value 2. The group and its user list are
 * then broadcast to all users through groupLogic. getFriendUser and getCorpUser both return an
 * empty string.
 */
package cn.com.midelia.wyt.web.actions.android.group;

import cn.com.midelia.im.cluster.cache.corp.BranchsInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class AndroidMyGroupMngAction extends  CorpBaseAction {
	private static final long serialVersionUID = 1L;
	@Resource
	private IWytGroupsBiz wytGroupsBiz;
	@Resource
	IWytUserRelationsBiz userRelationBiz;
	
    UserInfoManager userInfoManager;
    
    
    CorpUserInfoManager corpUserInfoManager;
    
    BranchsInfoManager branchsInfoManager;
	
	private WytGroups wytGroup;
	
	/**
	 * Used to push the new group's details and member list to users after creation.
	 */
	@Autowired
	private IGroupLogic groupLogic;
	
	
	public UserInfoManager getUserInfoManager() {
		return userInfoManager;
	}

	public void setUserInfoManager(UserInfoManager userInfoManager) {
		this.userInfoManager = userInfoManager;
	}

	public WytGroups getWytGroup() {
		return wytGroup;
	}

	public void setWytGroup(WytGroups wytGroup) {
		this.wytGroup = wytGroup;
	}

	/**
	 * 创建群
	 */
	public String androidCreatGroup() {
		WytUser currentUser = getCurrentUser();
		wytGroup.setWytUser(currentUser);
		wytGroup.setGroupIsPass(true);
		
		// A positive id afterwards is what shows the group was stored; otherwise the request fails
		// without adding members.
		wytGroupsBiz.addGroup(wytGroup);
		if (wytGroup.getId() > 0) {
			try {
				// Any exception while adding the owner as a member or broadcasting is printed and
				// turned into a failure response, even though the group has already been stored.
				wytGroup.getWytGroupsUsers().add(new WytGroupsUser(new WytGroupsUserId(currentUser.getId(), wytGroup.getId()), 2));
				//通知群内所有用户
				wytGroup.getWytUser().setId(currentUser.getId());
				groupLogic.sendGroupInfoAndUserListToAllUser(wytGroup, true, true, null);
				
				return sendSuccess();
			} catch (Exception e) {
				e.printStackTrace();
				return sendFailure();
			}
		}
		return sendFailure();
	}
	public String getFriendUser(){
		userRelationBiz.getByUserIdAndOtherBaseUserInfo(1);
		UserInfo userinfo=userInfoManager.getUserInfoAndDB(getCurrentUser().getId());
		
		userinfo.getUserRelationListActive();
		return "";
	}
	public String getCorpUser(){
		
		return "";
	}
}
