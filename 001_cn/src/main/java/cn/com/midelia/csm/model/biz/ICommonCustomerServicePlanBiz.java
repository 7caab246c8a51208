/*
 * Declares one lookup that returns the list of plan IDs linked to a single customer-service ID.
 */
package cn.com.midelia.csm.model.biz;

import java.util.List;

public interface ICommonCustomerServicePlanBiz
{
	/**
	 * 获取单个业务所属所有方案
	 * @param customerServiceID
	 * @return
	 */
	public List<Integer> getCustomerServicePlanIDListByCustomerServiceID(Integer customerServiceID);
	
	
}
