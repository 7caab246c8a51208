/*
 * Keeps the CustomerServiceSystem card cache in step with persisted customer service cards by
 * reacting to Hibernate post-insert, post-update and post-delete events. Each card is keyed by the
 * pair of its plan id and its service id, so both associations must be reachable on the entity in
 * every handler.
 */
package cn.com.midelia.csm.model.dao.event;

import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceCardInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceSystem;
import cn.com.midelia.wyt.model.dao.event.FocuEntityPostEvent;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

/**
 * @描述：客服名片的实体类执行事件
 */
@Component
public class CustomerServiceCardPostEvent extends FocuEntityPostEvent<CustomerServiceCard>{

	private static final long serialVersionUID = 6976644038789681556L;

	@Override
	protected Class<CustomerServiceCard> getClassType() {
		return CustomerServiceCard.class;
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event, CustomerServiceCard t) {
		CustomerServiceSystem.getInstance().deleteCard(t.getPlan().getId(), t.getService().getId());
	}

	@Override
	protected void onPostInsert(PostInsertEvent event, CustomerServiceCard t) {
		CustomerServiceCardInfo customerServiceCardInfo=new CustomerServiceCardInfo(t.getPlan().getId(),t.getService().getId(),t.getDisplayName());
		CustomerServiceSystem.getInstance().put(customerServiceCardInfo);
	}

	@Override
	protected void onPostUpdate(PostUpdateEvent event, CustomerServiceCard t) {
		// This relies on a cached entry already existing for this plan and service pair, as put
		// there on insert. That entry is changed in place with the new display name and HTML file
		// name.
		CustomerServiceCardInfo card = CustomerServiceSystem.getInstance().getCardById(t.getPlan().getId(), t.getService().getId());
		card.change(t.getDisplayName(),t.getHtmlFileName());
	}

}
