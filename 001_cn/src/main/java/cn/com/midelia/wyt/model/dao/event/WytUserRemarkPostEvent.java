/*
 * Mirrors WytUserRemark rows, a display name one user gives another, into the owner's cached
 * UserInfo. Insert and update both go through the same addRemark call with the owner id, friend id
 * and display name from the row's id. The logs then show the owner's remark-info version. Delete
 * has an empty body, so removing a row leaves the cached remark and its version as they were.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.model.po.std.WytUserRemark;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class WytUserRemarkPostEvent extends FocuEntityPostEvent<WytUserRemark> {

	private static final long	serialVersionUID	= 1598696324373749068L;

	@Override
	protected Class<WytUserRemark> getClassType() {
		return WytUserRemark.class;
	}

	@Override
	protected void onPostInsert(PostInsertEvent event, WytUserRemark t) {
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(t.getId().getUserId());
		userInfo.addRemark(t.getId().getOtherId(), t.getDisplayName());
		if (log.isDebugEnabled()) {
			log.debug("用户[" + t.getId().getUserId() + "]为[" + t.getId().getOtherId() + "]增加了备注[" + t.getDisplayName()
					+ "],并更新了集群缓存!");
			log.debug("用户[" + userInfo.getId() + "]好友备注信息版本号已升级至[" + userInfo.getUserRemarkInfoVersion() + "]!");
		}
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event, WytUserRemark t) {

	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event, WytUserRemark t) {
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(t.getId().getUserId());
		// Update reuses addRemark rather than a separate method, so the cached remark for this
		// friend id takes the row's current display name.
		userInfo.addRemark(t.getId().getOtherId(), t.getDisplayName());
		if (log.isDebugEnabled()) {
			log.debug("用户[" + t.getId().getUserId() + "]为[" + t.getId().getOtherId() + "]修改备注为[" + t.getDisplayName()
					+ "],并更新了集群缓存!");
			log.debug("用户[" + userInfo.getId() + "]好友备注信息版本号已升级至[" + userInfo.getUserRemarkInfoVersion() + "]!");
		}
	}

}
