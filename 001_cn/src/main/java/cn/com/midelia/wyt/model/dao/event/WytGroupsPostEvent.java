/*
 * Mirrors WytGroups rows into the cluster group cache held by GroupManager. Insert adds a new
 * Group built from the entity. Delete first makes each cached member's UserInfo leave the group,
 * then removes the group. Update copies the editable fields onto the cached Group and calls
 * changeGroupInfo. Delete and update both take GroupManager's lock for the group id, then
 * synchronize on the Integer from GroupLogic.getGroupIdIngeger, and release the lock in finally;
 * the other group handlers here use the same order.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.group.GroupUser;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.logic.support.GroupLogic;
import cn.com.midelia.wyt.model.po.std.WytGroups;

import java.util.List;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

/**
 * 群组hibernate动作
 */
@Component
public class WytGroupsPostEvent extends FocuEntityPostEvent<WytGroups> {

	private static final long serialVersionUID = -2693651189230901697L;

	@Override
	protected Class<WytGroups> getClassType() {
		return WytGroups.class;
	}

	@Override
	protected void onPostInsert(PostInsertEvent event, WytGroups group) {
		// The type is passed as the stored value minus one, so a stored 1 reaches Group as 0.
		GroupManager.getInstance().addGroup(new Group(group.getId(), group.getTeamCaption(), group.getTeamCallBoard(),
				group.isAllowAnonymousAccess(), group.getIsSysCustomer(), group.getType().intValue() - 1, group.isChatLogsPublic(),
				group.getGroupNumber()));
		if (log.isDebugEnabled()) {
			log.debug("群组:[" + group.getId() + "][" + group.getTeamCaption()
					+ "] 由用户[" + group.getWytUser().getId() + "]["
					+ group.getWytUser().getDisplayAccount() + "]创建成功!");
		}

	}

	@Override
	protected void onPostDelete(PostDeleteEvent event, WytGroups group) {
		GroupManager.getInstance().lock(group.getId());
		try {
			Integer groupIdInteger = GroupLogic.getGroupIdIngeger(group.getId());
			synchronized (groupIdInteger) {
				Group g = GroupManager.getInstance().getGroup(group.getId());
				// Groups absent from the cache have no cached members to leave it.
				if (g != null) {
					List<GroupUser> groupUsers = g.getGroupUserList();
					// Members leave while the Group and its member list are still reachable,
					// before deleteGroup runs. Each member's UserInfo is fetched through
					// getUserInfoAndDB.
					for (GroupUser guser : groupUsers) {
						UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(guser.getUserID());
						uinfo.leaveGroup(g.getId());
					}
				}
				// deleteGroup runs whether or not the group was found in the cache.
				GroupManager.getInstance().deleteGroup(group.getId());
				if (log.isDebugEnabled()) {
					log.debug("群组:[" + group.getTeamCaption() + "] 由用户:["
							+ group.getWytUser().getId() + "]["
							+ group.getWytUser().getDisplayAccount() + "]解散成功!");
				}
			}
		} finally {
			GroupManager.getInstance().unLock(group.getId());
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event, WytGroups group) {
		GroupManager.getInstance().lock(group.getId());
		try {
			Integer groupIdInteger = GroupLogic.getGroupIdIngeger(group.getId());
			synchronized (groupIdInteger) {
				Group g = GroupManager.getInstance().getGroup(group.getId());
				if (g != null) {
					g.setGroupNumber(group.getGroupNumber());
					g.setCaption(group.getTeamCaption());
					g.setTeamCallBoard(group.getTeamCallBoard());
					g.setAllowAnonymousAccess(group.isAllowAnonymousAccess());
					g.setChatLogsPublic(group.isChatLogsPublic());
					// All fields are set first and changeGroupInfo runs once afterwards. The
					// logged version is read from g after that call.
					g.changeGroupInfo();
					if (log.isDebugEnabled()) {
						log.debug("群组:[" + group.getTeamCaption() + "]信息版本号升级至["
								+ g.getGroupInfoVersion() + "]!");
					}
				}
			}
		} finally {
			GroupManager.getInstance().unLock(group.getId());
		}
	}

}
