package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.CustomerServicePlan;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;

import java.util.List;

/**
 * @描述：客服方案Dao
 */
public interface ICustomerServicePlanDao extends IBaseDao<CustomerServicePlan, Integer>{
	
	/**
	 * @描述：获取客服当前相关联的方案ID
	 * @param customerServiceID 客服ID
	 * @return					客服方案ID列表
	 */
	public List<Integer> getCustomerServicePlanIDListByCustomerServiceID(Integer customerServiceID);
	

	/**
	 * @描述：获取当前客服相关的方案
	 * @param customerServiceID		客服ID
	 * @param corpId				企业ID
	 * @param page					分页结果集
	 */
	public void getCurentCustomerPlan(String customerServiceID, Integer corpId, Integer outServiceId, PageResult page);
	
	/**
	 * @描述：判断方案名称是否已存在
	 * @param planName		方案名
	 * @param corpId		企业ID
	 * @return				true/false
	 */
	public Boolean isPlanNameExists(String planName, Integer corpId, Integer outPlanId);
	
	/**
	 * @描述：获取指定企业方案列表
	 * @param corpId	企业ID
	 * @return			方案列表
	 */
	public List<CustomerServicePlan> getAllPlansByCorpId(Integer corpId);
	
	/**
	 * @描述：往该方案批量添加客服
	 * @param planId			方案Id
	 * @param serviceIds		客服Id
	 */
	public void addCustomerService(Integer planId, Integer... serviceIds);
	
	/**
	 * @描述：从该方案批量删除客服
	 * @param planId			方案Id
	 * @param serviceIds		客服Id
	 */
	public void deleteCustomerService(Integer planId, Integer... serviceIds);
}
