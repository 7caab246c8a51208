/*
 * Spring repository for user-to-role link records, keyed by the composite id class, that gets all
 * of its persistence operations from the commons Hibernate BaseDao.
 */
package cn.com.midelia.im.dao.corp.impl;

import cn.com.midelia.commons.dao.hibernate.BaseDao;
import cn.com.midelia.im.dao.corp.ICorpUserRoleDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRoleId;

import org.springframework.stereotype.Repository;

@Repository
public class CorpUserRoleDao extends BaseDao<WytCorpUserRole, WytCorpUserRoleId> implements ICorpUserRoleDao{

	protected Class<WytCorpUserRole> getEntityClass() {
		return WytCorpUserRole.class;
	}
	
}
