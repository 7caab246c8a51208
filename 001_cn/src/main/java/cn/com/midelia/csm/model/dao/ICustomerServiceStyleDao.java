/*
 * DAO for CustomerServiceStyle entities with only the operations inherited from IBaseDao.
 */
package cn.com.midelia.csm.model.dao;

import cn.com.midelia.csm.model.po.CustomerServiceStyle;
import cn.com.midelia.wyt.model.dao.IBaseDao;

public interface ICustomerServiceStyleDao extends IBaseDao<CustomerServiceStyle, Integer>{
	
}
