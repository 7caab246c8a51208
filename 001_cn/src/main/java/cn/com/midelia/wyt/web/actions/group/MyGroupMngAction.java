/*
 * Serves the logged-in user's own chat groups: listing their groups and friends, creating and
 * editing a group, and adding, listing or removing members. The group being worked on lives in the
 * wytGroup field and must be set through its setter before any handler that reads it. The
 * prototype scope gives each bean lookup a fresh instance, so that field is not shared between
 * lookups. Member ids arrive as one comma-separated string from getJson and are split before they
 * reach the member business object.
 */
package cn.com.midelia.wyt.web.actions.group;

import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.WytGroupJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class MyGroupMngAction extends CorpBaseAction {
	private static final long serialVersionUID = 6439940177976756233L;
	@Resource
	private IWytGroupsBiz wytGroupsBiz;
	@Resource
	private IWytGroupsUserBiz wytGroupsUserBiz;
	@Resource
	private IWytUserRelationsBiz wytUserRelationsBiz;
	private WytGroups wytGroup;
	protected WytUser cu;

	private String searchContent;
	public String getSearchContent() {
		return searchContent;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}
	
	/**
	 * 自由群组编辑
	 */
	@Autowired
	private IGroupLogic groupLogic;

	public String getUserGroups() throws Exception {
		WytUser currentUser = getCurrentUser();
		List<WytGroups> groupsList = wytGroupsBiz
				.findGroups(currentUser.getId());
		return sendJson(WytGroupJsonFactory.getGroupsJson(groupsList));

	}

	/**
	 * The id is read after addGroup, so it is whatever the save gave the group; an id of 42 is
	 * sent as sendSuccess("42").
	 */
	public String doAdd() throws Exception {
		
		WytUser currentUser = getCurrentUser();
		wytGroup.setWytUser(currentUser);
		wytGroupsBiz.addGroup(wytGroup);

		return sendSuccess(wytGroup.getId() + "");
	}

	public String getGroupUserByGroupID() throws Exception {
		WytUser currentUser = getCurrentUser();
		// start becomes the current position and limit the page size. The same page result object
		// is then passed to the JSON factory, and the listing call's return value is not used.
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		// 应该做一个逻辑层的对象
		wytGroupsUserBiz.listPageByGroupId(wytGroup.getId(), getPageResult());
		return sendJson(WytGroupJsonFactory.getGroupUserJson(this
				.getPageResult(), currentUser));

	}
	public String getUserFriends() throws Exception{
		WytUser currentUser = getCurrentUser();
		List<WytUserRelations> list = wytUserRelationsBiz.getByUserId(currentUser.getId());
		return sendJson(WytGroupJsonFactory.getUserFriendsJson(list));
	}

	public String saveGroupUsers() throws Exception {

		String[] ids = this.getJson().split(",");
		wytGroupsUserBiz.saveGroupUsers(wytGroup.getId(), ids);

		return this.sendSuccess();
	}
	/**
	 * 添加群聊天同时将选中好友加到群中
	 * @return
	 * @throws Exception
	 */
	public String createGroupAndAddUser() throws Exception{
		WytUser currentUser = this.getCurrentUser();
		wytGroup.setWytUser(currentUser);
		
		/* 参考群审核开关 */
		boolean examine = true;
		// groupIsPass starts true and turns false when the GroupIsNeedExamine setting is on; the
		// same flag is echoed to the client as examine.
		if(ConfigurationManager.getInstance().is("GroupIsNeedExamine")){
			examine = false;
		}
		wytGroup.setGroupIsPass(examine);
		
		//from config
		wytGroup.setChatLogsPublic( CacheManager.getInstance().getGroupChatLogsPublicDefault() );
		wytGroup.setAllowAnonymousAccess( CacheManager.getInstance().getGroupAllowAnonymousAccessDefault() );
		
		this.wytGroupsBiz.addGroup(this.wytGroup);
		
		String[] ids = this.getJson().split(",");
		// Splitting an empty string gives one empty element, so this check skips saving members
		// when none were picked; the group is still created.
		if(!"".equals(ids[0])) this.wytGroupsUserBiz.saveGroupUsers(wytGroup.getId(), ids);
		
		// With a non-positive id, or if the broadcast throws (the stack trace is printed),
		// sendFailure is returned even though addGroup has already run.
		if(wytGroup.getId()>0){
		try {
					
					// The creator is added to the group's member set with the value 2 before the
					// broadcast, so the group info pushed next lists them.
					wytGroup.getWytGroupsUsers().add(new WytGroupsUser(new WytGroupsUserId(currentUser.getId(), wytGroup.getId()), 2));
					wytGroup.getWytUser().setId(currentUser.getId());
					this.groupLogic.sendGroupInfoAndUserListToAllUser(wytGroup, true, true, null);
				// For examine true, id 42 and user 7, the reply text starts
				// {examine:true,gid:42,uid:7,groupNumber: and ends with the group number and a
				// closing brace; the keys are unquoted.
				return sendSuccess("{examine:" + examine + ",gid:" + wytGroup.getId() + ",uid:" + wytGroup.getWytUser().getId() + ",groupNumber:" + wytGroup.getGroupNumber() + "}");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return this.sendFailure();
	}

	public String deleteGroupUsers() throws Exception {

		String[] ids = this.getJson().split(",");
		wytGroupsUserBiz.deleteGroupUser(ids);

		return this.sendSuccess();
	}

	public String doModify() throws Exception {
		WytUser currentUser = getCurrentUser();
		wytGroup.setWytUser(currentUser);
		wytGroupsBiz.modifyGroup(wytGroup);
		return sendSuccess();

	}

	public WytGroups getWytGroup() {
		return wytGroup;
	}

	public void setWytGroup(WytGroups wytGroup) {
		this.wytGroup = wytGroup;
	}

}
