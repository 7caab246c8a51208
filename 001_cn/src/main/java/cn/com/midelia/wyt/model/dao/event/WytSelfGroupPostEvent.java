/*
 * Mirrors a user's own contact groups, the WytSelfGroup rows, into that user's cached UserInfo.
 * Each hook fetches the owner's UserInfo through getUserInfoAndDB, using the linked WytUser's id,
 * then adds, removes or rewrites one group there. No group lock is taken in these hooks.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.cache.user.UserGroup;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

/**
 * 自定义分组 hibernate 动作
 */
@Component
public class WytSelfGroupPostEvent  extends FocuEntityPostEvent<WytSelfGroup> {

	private static final long serialVersionUID = 7174361634670535644L;

	@Override
	protected Class<WytSelfGroup> getClassType() {
		return WytSelfGroup.class;
	}

	@Override
	protected void onPostInsert(PostInsertEvent event, WytSelfGroup t) {
		//增加自定义分组
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(t.getWytUser().getId());
		// The cached UserGroup is built from the entity's id, parent id, name and position.
		userInfo.addSelfGroup(new UserGroup(t.getId(),t.getParentid(),t.getGroupName(),t.getPosition()),true);
		// The guard skips building the log strings when debug output is off.
		if(log.isDebugEnabled()) {
			log.debug("用户[" + t.getWytUser().getId() + "]增加自定义分组[" + t.getId() + "][" + t.getGroupName()
					+ "]至集群！");
			log.debug("自定义分组版本号已升级至[" + userInfo.getUserSelfGroupListVersion() + "]!");
		}
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event, WytSelfGroup t) {
		//删除自定义分组
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(t.getWytUser().getId());
		// Removal uses the id alone; the name is read only for the debug message.
		userInfo.removeSelfGroup(t.getId());
		if(log.isDebugEnabled()) {
			log.debug("用户[" + t.getWytUser().getId() + "]删除自定义分组[" + t.getId() + "][" + t.getGroupName()
				+ "]并更新了集群缓存！");
			log.debug("自定义分组版本号已升级至[" + userInfo.getUserSelfGroupListVersion() + "]!");
		}
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event, WytSelfGroup t) {
		//重命名自定义分组
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(t.getWytUser().getId());
		// Parent id and position are passed along with the name, so a change to either of them
		// also reaches the cache.
		userInfo.renameSelfGroup(t.getId(),t.getParentid(),t.getGroupName(),t.getPosition());
		if(log.isDebugEnabled()) {
			log.debug("用户[" + t.getWytUser().getId() + "]重命名自定义分组[" + t.getId() + "][" + t.getGroupName()
					+ "]并更新了集群缓存！");
			log.debug("自定义分组版本号已升级至[" + userInfo.getUserSelfGroupListVersion() + "]!");
		}
	}

}
