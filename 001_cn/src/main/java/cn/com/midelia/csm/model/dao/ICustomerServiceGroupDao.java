package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.CustomerServiceGroup;
import cn.com.midelia.wyt.model.dao.IBaseDao;

/**
 * @描述：客服分组
 */
public interface ICustomerServiceGroupDao extends IBaseDao<CustomerServiceGroup, Integer>{
	
	/**
	 * @描述：判断客服分组名称是否存在
	 * @param name			客服分组名称
	 * @param corpId		企业ID
	 * @return				true/false
	 */
	public boolean isGroupNameExists(String name, Integer corpId, Integer csgId);
	
	/**
	 * @描述：往该客服分组下批量添加客服
	 * @param groupId			分组Id
	 * @param serviceIds		客服Id
	 */
	public void addCustomerService(Integer groupId, Integer... serviceIds);
	
	/**
	 * @描述：从该客服分组下批量删除客服
	 * @param groupId			分组Id
	 * @param serviceIds		客服Id
	 */
	public void deleteCustomerService(Integer groupId, Integer... serviceIds);
	
}
