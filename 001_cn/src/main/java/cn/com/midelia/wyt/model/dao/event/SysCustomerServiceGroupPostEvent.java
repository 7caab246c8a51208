/*
 * Calls SysCustomerServiceLogic.change() after any insert, update or delete of a
 * SysCustomerServiceGroup, without reading the entity's fields, so every kind of change to a group
 * takes the same path.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.logic.support.SysCustomerServiceLogic;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroup;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class SysCustomerServiceGroupPostEvent extends
		FocuEntityPostEvent<SysCustomerServiceGroup> {
	private static final long serialVersionUID = 1L;

	@Override
	protected Class<SysCustomerServiceGroup> getClassType() {
		return SysCustomerServiceGroup.class;
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event,
			SysCustomerServiceGroup t) {
		// The static call takes no argument, so it cannot tell which group changed or how.
		SysCustomerServiceLogic.change();
	}

	@Override
	protected void onPostInsert(PostInsertEvent event,
			SysCustomerServiceGroup t) {
		SysCustomerServiceLogic.change();
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event,
			SysCustomerServiceGroup t) {
		SysCustomerServiceLogic.change();
	}
}
