/*
 * Abstract base that shares the injected plan DAO with subclasses and answers the plan-ID lookup
 * for one customer service by handing the ID straight to that DAO.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.csm.model.biz.ICommonCustomerServicePlanBiz;
import cn.com.midelia.csm.model.dao.ICustomerServicePlanDao;

import java.util.List;

import javax.annotation.Resource;

public abstract class CommonCustomerServicePlanBiz implements ICommonCustomerServicePlanBiz {

	@Resource
	protected ICustomerServicePlanDao customerServicePlanDao;
	

	@Override
	public List<Integer> getCustomerServicePlanIDListByCustomerServiceID(
			Integer customerServiceID) {
		return customerServicePlanDao.getCustomerServicePlanIDListByCustomerServiceID(customerServiceID);
	}
	
	

}
