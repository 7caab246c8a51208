/*
 * DAO for CustomerService entities that adds one check operation to the inherited IBaseDao
 * methods.
 */
package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.wyt.model.dao.IBaseDao;

public interface ICustomerServiceDao extends IBaseDao<CustomerService, Integer>{
	/**
	 * 该方法描述：检测用户最后在线时间	
	 */
	public void check();
}
