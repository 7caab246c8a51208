/*
 * Calls SysCustomerServiceLogic.change() whenever a SysCustomerServiceUser row is inserted,
 * updated or deleted; the entity itself is never read, so all three events lead to the same
 * notification.
 */
package cn.com.midelia.wyt.model.dao.event;

import cn.com.midelia.im.cluster.logic.support.SysCustomerServiceLogic;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUser;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class SysCustomerServiceUserPostEvent extends
		FocuEntityPostEvent<SysCustomerServiceUser> {
	private static final long serialVersionUID = 1L;

	@Override
	protected Class<SysCustomerServiceUser> getClassType() {
		return SysCustomerServiceUser.class;
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event,
			SysCustomerServiceUser t) {
		// Same no-argument static call as in the other hooks, giving the logic class no detail
		// about which user changed.
		SysCustomerServiceLogic.change();
	}

	@Override
	protected void onPostInsert(PostInsertEvent event,
			SysCustomerServiceUser t) {
		SysCustomerServiceLogic.change();
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event,
			SysCustomerServiceUser t) {
		SysCustomerServiceLogic.change();
	}
}
