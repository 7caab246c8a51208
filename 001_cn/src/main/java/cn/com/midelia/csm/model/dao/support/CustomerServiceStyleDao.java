/*
 * Data access for CustomerServiceStyle entities; it only names the entity class that the inherited
 * BaseDao operations use.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.ICustomerServiceStyleDao;
import cn.com.midelia.csm.model.po.CustomerServiceStyle;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public class CustomerServiceStyleDao extends BaseDao<CustomerServiceStyle, Integer> implements ICustomerServiceStyleDao {

	@Override
	protected Class<CustomerServiceStyle> getEntityClass() {
		return CustomerServiceStyle.class;
	}

}
