package cn.com.midelia.csm.model.biz;

import cn.com.midelia.csm.dto.CustomerServicePlanDto;
import cn.com.midelia.csm.exception.plans.CreatePlansException;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.csm.model.po.CustomerServiceGroup;
import cn.com.midelia.csm.model.po.CustomerServicePlan;
import cn.com.midelia.util.PageResult;

import java.util.List;

public abstract interface ICustomerServicePlanBiz extends ICommonCustomerServicePlanBiz
{
	/**
	 * 获取指定corpId下的所有计划
	 * 
	 * @param corpId
	 * @return 若corpId为null,则返回所有计划,否则返回该corpId下的所有计划
	 */
	public List<CustomerServicePlan> getPlansByCorpId(Integer corpId);

	/**
	 * 创建新的CustomerServicePlans
	 * 
	 * @param customerServicePlanDto
	 * @throws CreatePlansException
	 *           -- 当出现未知异常是
	 */
	public abstract void createCustomerServicePlans(CustomerServicePlanDto customerServicePlanDto) throws CreatePlansException;

	/**
	 * 删除多个计划
	 * 
	 * @param planIds
	 *          -- 需要删除的方案ID
	 */
	public abstract void deletePlan(Integer... planIds);

	/**
	 * Fills pr with the results; the other overload returns a single plan.
	 */
	public abstract void getCurentCustomerServicePlann(CustomerServicePlanDto customerServicePlanDto, Integer sessionCorpId, PageResult pr);

	public abstract CustomerServicePlan getCurentCustomerServicePlann(CustomerServicePlanDto customerServicePlanDto);

	/**
	 * 根据计划ID查询计划下的组
	 * 
	 * @param planID
	 *          -- 计划ID
	 * @param corpId
	 *          -- 企业ID
	 * @return
	 */
	public abstract List<CustomerServiceGroup> getCustomerServiceGroups(Integer planID, Integer corpId);

	/**
	 * 查询计划下所有的业务
	 * 
	 * @param planID
	 * @return
	 */
	public abstract List<CustomerService> getServicesInPlan(Integer planID);

	/**
	 * 查询所有坐席
	 * 
	 * @return
	 */
	public abstract List<CustomerService> getAccounts();

	/**
	 * 判断方案名是否已存在
	 * 
	 * @param planName
	 *          -- 方案名称
	 * @param planId
	 *          -- 方案ID
	 * @param corpId
	 *          -- 企业ID
	 * @return
	 */
	public abstract Boolean isPlanNameExists(String planName, Integer planId, Integer corpId);

	/**
	 * Applies the changes in the dto to an existing plan.
	 */
	public abstract void editPlan(CustomerServicePlanDto customerServicePlanDto);

	/**
	 * 根据方案ID查询，查询出管理员和操作员
	 * 
	 * @param planID
	 * @return
	 */
	public abstract List<CustomerService> getPlansManager(Integer planID, Integer toCustmerId);

	/**
	 * 通过方案Id查询方案名称
	 * 
	 * @param planId
	 * @return
	 */
	public abstract CustomerServicePlan getPlanInfo(Integer planId);
}
