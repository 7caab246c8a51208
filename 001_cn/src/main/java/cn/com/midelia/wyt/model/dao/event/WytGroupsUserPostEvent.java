/*
 * Keeps cluster caches in step with WytGroupsUser rows, each of which links one user to one group
 * with a level. Insert adds the group to the user's UserInfo and the user to the cached Group,
 * then has the chat-room logic check the new member. Delete removes the link on both sides, and
 * update changes the member's level in the cached Group. Every hook takes GroupManager's lock for
 * the group id, then synchronizes on GroupLogic.getGroupIdIngeger's Integer, and unlocks in
 * finally. The group id comes from the linked WytGroups for locking and from the composite id for
 * cache lookups.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.group.GroupUser;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.logic.IChatRoomLogic;
import cn.com.midelia.im.cluster.logic.support.GroupLogic;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

/**
 * 群用户关系 hibernate 事件
 */
@Component
public class WytGroupsUserPostEvent extends FocuEntityPostEvent<WytGroupsUser> {

	private static final long serialVersionUID = -9030411866645795324L;
	/**
	 * Looked up from SpringContext on the first insert that needs it, then kept for every later
	 * call.
	 */
	private static IChatRoomLogic chatRoomLogic; // 简易聊天室相关逻辑

	@Override
	protected Class<WytGroupsUser> getClassType() {
		return WytGroupsUser.class;
	}

	@Override
	protected void onPostInsert(PostInsertEvent event, WytGroupsUser groupUser) {
		//用户加入群
		UserInfo userInfo =UserInfoManager.getInstance().getUserInfoAndDB(groupUser.getId().getUserId());
		Group group=null;
		GroupManager.getInstance().lock(groupUser.getWytGroups().getId());
		try {
			Integer groupIdInteger = GroupLogic.getGroupIdIngeger(groupUser.getWytGroups().getId());
			synchronized (groupIdInteger) {
				group= GroupManager.getInstance().getGroup(groupUser.getId().getGroupId());
				// A group absent from the cache has no cached members: neither cache records the join.
				if (group == null) {
					// This return still passes through finally, so the lock is released.
					return;
				}
				// The user's side and the group's side are both updated inside the monitor, so for
				// a cached group the two records change together.
				userInfo.joinGroup(groupUser.getId().getGroupId());
				group.userJoin(userInfo.getId(),groupUser.getLevel());
			}
		} finally {
			GroupManager.getInstance().unLock(groupUser.getWytGroups().getId());
		}

		if(chatRoomLogic==null){
			chatRoomLogic=SpringContext.getInstance().getBean(IChatRoomLogic.class);
		}
		// This runs after the lock is released. group cannot be null here, because the null case
		// returned above.
		GroupUser groupUser1= group.getGroupUser(userInfo.getId());
		chatRoomLogic.checkChatRoomUser(group.getId(), groupUser1);
		if (log.isDebugEnabled()) {
			log.debug("用户[" + groupUser.getId().getUserId() + "]加入了群[" + groupUser.getId().getGroupId()
					+ "],并更新了集群缓存!");
			log.debug("用户群组版本号已升级至[" + userInfo.getGroupListVersion() + "]!");
			log.debug("群组用户关系版本号已升级至[" + group.getGroupUserInfoVersion() + "]!");
			
		}
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event, WytGroupsUser groupUser) {
		//用户退出群
		UserInfo userInfo =UserInfoManager.getInstance().getUserInfoAndDB(groupUser.getId().getUserId());
		GroupManager.getInstance().lock(groupUser.getWytGroups().getId());
		Group group=null;
		try {
			Integer groupIdInteger = GroupLogic.getGroupIdIngeger(groupUser.getWytGroups().getId());
			synchronized (groupIdInteger) {
				group= GroupManager.getInstance().getGroup(groupUser.getId().getGroupId());
				// Unlike insert, the user leaves the group in UserInfo even when the group is not
				// cached.
				userInfo.leaveGroup(groupUser.getId().getGroupId());
				// A group absent from the cache has no cached member to drop.
				if (group != null) {
					group.userLeave(userInfo.getId());
				}
			}
		} finally {
			GroupManager.getInstance().unLock(groupUser.getWytGroups().getId());
		}

		if (log.isDebugEnabled()) {
			log.debug("用户[" + groupUser.getId().getUserId() + "]离开了群[" + groupUser.getId().getGroupId()
					+ "],并更新了集群缓存!");
			log.debug("用户群组关系版本号已升级至[" + userInfo.getGroupListVersion() + "]!");
			log.debug("群组用户关系版本号已升级至[" + group.getGroupUserInfoVersion() + "]!");
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event, WytGroupsUser groupUser) {
		GroupManager.getInstance().lock(groupUser.getWytGroups().getId());
		try {
			Integer groupIdInteger = GroupLogic.getGroupIdIngeger(groupUser.getWytGroups().getId());
			synchronized (groupIdInteger) {
				Group group= GroupManager.getInstance().getGroup(groupUser.getId().getGroupId());
				// Logging happens only when the group is cached and changeUserLevel returns true.
				if(group!=null && group.changeUserLevel(groupUser.getId().getUserId(),groupUser.getLevel())){ //集群中的级别已经更改
					if (log.isDebugEnabled()) {
						log.debug("用户[" + groupUser.getId().getUserId() + "]在群中的级别更改为[" + groupUser.getLevel()
								+ "],并更新了集群缓存!");
						log.debug("群组用户关系版本号已升级至[" + group.getGroupUserInfoVersion() + "]!");
					}
				}

			}
		} finally {
			GroupManager.getInstance().unLock(groupUser.getWytGroups().getId());
		}

	}

}
