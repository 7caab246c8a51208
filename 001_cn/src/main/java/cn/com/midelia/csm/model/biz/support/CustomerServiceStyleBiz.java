/*
 * Returns one page of customer service styles through the DAO, in a read-only transaction.
 */
package cn.com.midelia.csm.model.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.csm.model.biz.ICustomerServiceStyleBiz;
import cn.com.midelia.csm.model.dao.ICustomerServiceStyleDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @ClassName CustomerServiceStyleBiz
 * @ClassDescription 客服样式Biz
 *
 */
@Transactional
@Service
public class CustomerServiceStyleBiz implements ICustomerServiceStyleBiz{

	@Resource
	private ICustomerServiceStyleDao customerServiceStyleDao;

	@Transactional(readOnly = true)
	@Override
	public Pagination getByPage(int pageNo, int pageSize) {
		// Ordering by id keeps page boundaries stable between calls; pageNo and pageSize go
		// unchanged to the DAO's paging.
		return this.customerServiceStyleDao.find(Finder.create(
		"from CustomerServiceStyle order by id"), pageNo, pageSize);
	}
	
	
	
}
