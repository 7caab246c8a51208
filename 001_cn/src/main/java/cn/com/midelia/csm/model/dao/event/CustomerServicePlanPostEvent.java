/*
 * Mirrors inserts and deletes of customer service plans into the CustomerServiceSystem cache from
 * Hibernate post events, logging each change at debug level. Updates are not mirrored, so the
 * cached name and phone keep their inserted values.
 */
package cn.com.midelia.csm.model.dao.event;

import cn.com.midelia.csm.model.po.CustomerServicePlan;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServicePlanInfo;
import cn.com.midelia.im.cluster.cache.csm.CustomerServiceSystem;
import cn.com.midelia.wyt.model.dao.event.FocuEntityPostEvent;

import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;
import org.springframework.stereotype.Component;

@Component
public class CustomerServicePlanPostEvent extends
		FocuEntityPostEvent<CustomerServicePlan> {

	private static final long serialVersionUID = -1773667028469340208L;

	@Override
	protected Class<CustomerServicePlan> getClassType() {
		return CustomerServicePlan.class;
	}

	@Override
	protected void onPostDelete(PostDeleteEvent event,
			CustomerServicePlan t) {
		CustomerServiceSystem.getInstance().removeCustomerServicePlan(t.getId());
		if(log.isDebugEnabled()){
			log.debug("删除客服方案:"+t.getName());
		}
	}

	@Override
	protected void onPostInsert(PostInsertEvent event,
			CustomerServicePlan t) {
		CustomerServiceSystem customerServiceSystem= CustomerServiceSystem.getInstance(); 
		// The plan's service must be set. Its id is resolved to a CorpUserInfo, and that user's id
		// seeds the cached CustomerServiceInfo.
		CorpUserInfo uinfo=CorpUserInfoManager.getInstance().getCorpUserAndDB(t.getService().getId());
		// The last two constructor arguments are passed as null, so the cached plan starts without
		// those values.
		customerServiceSystem.addCustomerServicePlan(new CustomerServicePlanInfo(t.getCorpId(), t.getId(), t.getName(), t.getTel(),new CustomerServiceInfo(uinfo.getId()),null, null));
		if(log.isDebugEnabled()){
			log.debug("新增客服方案:"+t.getName());
		}
		
	}

	/**
	 * This is left empty, so plan edits do not reach the cache through this listener.
	 */
	@Override
	protected void onPostUpdate(PostUpdateEvent event,
			CustomerServicePlan t) {

	}
}
