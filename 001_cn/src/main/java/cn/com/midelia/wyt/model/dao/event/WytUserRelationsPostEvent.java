/*
 * Keeps each user's cached friend list in step with WytUserRelations rows. Each row's id pairs an
 * owner user id with a friend id, and its selfGroupId names one of the owner's custom groups.
 * Insert adds the friend into that group, delete removes the friend, and update moves the friend
 * to the row's current group. Every handler works on the owner's UserInfo from getUserInfoAndDB,
 * so the friend's own UserInfo is not touched here. The debug logs report the owner's
 * relation-list version after the change.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserRelation;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class WytUserRelationsPostEvent extends FocuEntityPostEvent<WytUserRelations> {

	private static final long	serialVersionUID	= 4731832061900024202L;

	@Override
	protected Class<WytUserRelations> getClassType() {
		return WytUserRelations.class;
	}

	@Override
	protected void onPostInsert(PostInsertEvent event, WytUserRelations t) {
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(t.getId().getUserId());
		// The friend is filed under the row's selfGroupId, so the same friend id in two groups
		// depends on addFriend, not on this handler.
		userInfo.addFriend(t.getId().getOtherId(), t.getSelfGroupId());
		if (log.isDebugEnabled()) {
			log.debug("用户[" + t.getId().getUserId() + "]与[" + t.getId().getOtherId() + "]建立好友并存放于自定义组[" + t.getSelfGroupId()
					+ "]中,并更新了集群缓存.");
			log.debug("[" + userInfo.getId() + "]好友关系版本号已升级至[" + userInfo.getUserRelationListActiveVersion() + "]!");
		}
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event, WytUserRelations t) {
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(t.getId().getUserId());
		// Only the friend id is passed, and the group in the log line is read from the deleted
		// row.
		userInfo.deleteFriend(t.getId().getOtherId());
		if (log.isDebugEnabled()) {
			log.debug("用户[" + t.getId().getUserId() + "]与[" + t.getId().getOtherId() + "]解除了好友并从[" + t.getId().getUserId() + "]自定义组["
					+ t.getSelfGroupId() + "]中删除,并更新了集群缓存.");
			log.debug("[" + userInfo.getId() + "]好友关系版本号已升级至[" + userInfo.getUserRelationListActiveVersion() + "]!");
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event, WytUserRelations t) {
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(t.getId().getUserId());
		// The old group is read before moveFriend runs so the log can show both the source and the
		// target group; it has no other use.
		UserRelation activeRelation = userInfo.getActiveRelation(t.getId().getOtherId());
		Integer oldGroupId = activeRelation.getUserSelfGroup();
		userInfo.moveFriend(t.getId().getOtherId(), t.getSelfGroupId());
		if (log.isDebugEnabled()) {
			log.debug("用户[" + t.getId().getUserId() + "]将[" + t.getId().getOtherId() + "]从[" + t.getId().getUserId() + "]的自定义组["
					+ oldGroupId + "]移至[" + t.getSelfGroupId() + "]中,并更新了集群缓存.");
			log.debug("用户[" + userInfo.getId() + "]好友关系版本号已升级至[" + userInfo.getUserRelationListActiveVersion() + "]!");
		}
	}

}
