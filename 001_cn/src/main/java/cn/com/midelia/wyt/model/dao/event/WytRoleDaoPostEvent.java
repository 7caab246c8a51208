/*
 * Treats any insert, update or delete of a WytRole row the same way, without reading the entity.
 * Each hook raises the UserRoleLevelChangeEvent version and then calls doChange, always in that
 * order.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.change.UserRoleLevelChangeEvent;
import cn.com.midelia.wyt.model.po.std.WytRole;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

/**
 * 角色hibernate 动作
 */
@Component
public class WytRoleDaoPostEvent extends FocuEntityPostEvent<WytRole> {

	private static final long serialVersionUID = 5710280631797445746L;

	/**
	 * Reports WytRole as the handled entity type, matching the generic parameter.
	 */
	@Override
	protected Class<WytRole> getClassType() {
		return WytRole.class;
	}
	 @Override
	 protected void onPostDelete(PostDeleteEvent event, WytRole t) {
		 UserRoleLevelChangeEvent.upgradeVersion();
		 UserRoleLevelChangeEvent.doChange();
	 }
	 @Override
	 protected void onPostInsert(PostInsertEvent event, WytRole t) {
		 UserRoleLevelChangeEvent.upgradeVersion();
		 UserRoleLevelChangeEvent.doChange();
	 }
	 @Override
	 protected void onPostUpdate(PostUpdateEvent event, WytRole t) {
		 UserRoleLevelChangeEvent.upgradeVersion();
		 UserRoleLevelChangeEvent.doChange();
	 }
}
