/*
 * Handles WytRoleLevel rows the same way the role handler treats WytRole rows. On insert, update
 * or delete it raises the UserRoleLevelChangeEvent version and then calls doChange, without
 * reading the entity. Role changes and role-level changes therefore feed the same version.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.change.UserRoleLevelChangeEvent;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

/**
 * 角色级别 hibernate 事件
 */
@Component
public class WytRoleLevelDaoPostEvent  extends FocuEntityPostEvent<WytRoleLevel> {

	private static final long serialVersionUID = 3924493194118797616L;

	/**
	 * Reports WytRoleLevel as the handled entity type, matching the generic parameter.
	 */
	@Override
	protected Class<WytRoleLevel> getClassType() {
		return WytRoleLevel.class;
	}
	 @Override
	 protected void onPostDelete(PostDeleteEvent event, WytRoleLevel t) {
		 UserRoleLevelChangeEvent.upgradeVersion();
		 UserRoleLevelChangeEvent.doChange();
	 }
	 @Override
	 protected void onPostInsert(PostInsertEvent event, WytRoleLevel t) {
		 UserRoleLevelChangeEvent.upgradeVersion();
		 UserRoleLevelChangeEvent.doChange();
	 }
	 @Override
	 protected void onPostUpdate(PostUpdateEvent event, WytRoleLevel t) {
		 UserRoleLevelChangeEvent.upgradeVersion();
		 UserRoleLevelChangeEvent.doChange();
	 }
}
