/*
 * Data access for Visitor entities, adding a lookup of a visitor by its guid.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.IVisitorDao;
import cn.com.midelia.csm.model.po.Visitor;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import org.springframework.stereotype.Repository;

/**
 * 
 * @className: VisitorDao.java
 * @classDescription: 访客DAO层实现类
 */
@Repository
public class VisitorDao extends BaseDao<Visitor, Integer> implements IVisitorDao {

	@Override
	protected Class<Visitor> getEntityClass() {
		return Visitor.class;
	}

	@Override
	public Visitor getVisitorByGuid(String guid) {
		// Casts the common DAO's unique result for the exact guid to Visitor.
		return (Visitor) this.commonDao.uniqueResult("from Visitor where guid=?", new Object[]{guid});
	}

}
