/*
 * Spring repository for corporate role records that gets all of its persistence operations from
 * the commons Hibernate BaseDao.
 */
package cn.com.midelia.im.dao.corp.impl;

import cn.com.midelia.commons.dao.hibernate.BaseDao;
import cn.com.midelia.im.dao.corp.ICorpRoleDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;

import org.springframework.stereotype.Repository;

@Repository
public class CorpRoleDao extends BaseDao<WytCorpRole, Integer> implements ICorpRoleDao{
	
	protected Class<WytCorpRole> getEntityClass() {
		return WytCorpRole.class;
	}
}
