/*
 * Declares bulk reads that return all plans, unassigned services grouped by corp ID in a map,
 * cards in a map keyed by string, and a list of every card.
 */
package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceCard;
import cn.com.midelia.csm.model.po.CustomerServicePlan;

import java.util.List;
import java.util.Map;

public abstract interface ICustomerServiceSystemBiz
{
	/**
	 * 系统启动时，加载所有的数据到内存
	 * 
	 * @return
	 */
	public abstract List<CustomerServicePlan> loadAllToMemory();

	/**
	 * 获取所有的未分配的业务/客服，以CorpId为主键
	 * 
	 * @return
	 */
	public abstract Map<Integer, List<CustomerService>> getUnDistributesServices();

	/**
	 * 获取当前系统中的客服名片
	 * 
	 * @return key:CustomerService_Id + "_" + CustomerServicePlan_id
	 */
	public abstract Map<String, CustomerServiceCard> getServicesCard();

	/**
	 * 获取所有的名片样式
	 * 
	 * @return
	 */
	public abstract List<CustomerServiceCard> getAllCards();
}
