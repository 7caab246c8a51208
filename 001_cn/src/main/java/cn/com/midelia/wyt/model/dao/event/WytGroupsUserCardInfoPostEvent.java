/*
 * Reacts only to updates of a WytGroupsUserCardInfo row, which holds a member's display name and
 * sex within one group; insert and delete do nothing. An update writes the new card into the
 * cached Group under the group lock and monitor. Then, if the group was cached, it sends the
 * user's state to the group.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.logic.support.GroupLogic;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

/**
 * 群名片 hibernate 事件
 */
@Component
public class WytGroupsUserCardInfoPostEvent extends FocuEntityPostEvent<WytGroupsUserCardInfo> {
	private static final long serialVersionUID = 7459860253324664453L;

	@Override
	protected Class<WytGroupsUserCardInfo> getClassType() {
		return WytGroupsUserCardInfo.class;
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event, WytGroupsUserCardInfo t) {
	}

	@Override
	protected void onPostInsert(PostInsertEvent event, WytGroupsUserCardInfo t) {
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event, WytGroupsUserCardInfo t) {
		GroupManager.getInstance().lock(t.getId().getGroupId());
		try {
			Integer groupIdInteger = GroupLogic.getGroupIdIngeger(t.getId().getGroupId());
			// g is declared outside the synchronized block so the later check can tell whether the
			// card reached the cache.
			Group g;
			synchronized (groupIdInteger) {
				g = GroupManager.getInstance().getGroup(t.getId().getGroupId());
				if (g != null) {
					g.changeGroupUserCard(t.getId().getUserId(), t.getDisplayName(), t.getSex());
					if (log.isDebugEnabled()) {
						log.debug("用户[" + t.getId().getUserId()
								+ "]修改了在群[" + t.getId().getGroupId() + "]的昵称!");
					}
				}
			}

			//把所有在线在群里的人都通知到
			if (g != null) {
				// This call runs outside the monitor but still inside the GroupManager lock, which
				// finally releases.
				UserStateLogic.sendStateToGroup(t.getId().getUserId(), t.getId().getGroupId());
			}
		} finally {
			GroupManager.getInstance().unLock(t.getId().getGroupId());
		}
	}
}
