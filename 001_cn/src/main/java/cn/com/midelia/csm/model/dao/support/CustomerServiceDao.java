/*
 * Data access for CustomerService entities on top of BaseDao, adding one maintenance update that
 * flags customer service records with no groups as deleted.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.ICustomerServiceDao;
import cn.com.midelia.csm.model.po.CustomerService;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import org.springframework.stereotype.Repository;

/**
 * 
 * @className: CustomerServiceDao.java
 * @classDescription: 客服Dao接口实现类
 */
@Repository
public class CustomerServiceDao extends BaseDao<CustomerService, Integer> implements ICustomerServiceDao {

	@Override
	protected Class<CustomerService> getEntityClass() {
		return CustomerService.class;
	}

	@Override
	public void check() {
		// As a bulk HQL update this changes rows directly rather than loaded objects;
		// groups.size=0 matches records whose groups collection is empty.
		getCommonDao().executeUpdate("update CustomerService cs set cs.deleted=true where cs.groups.size=0");
	}


}
