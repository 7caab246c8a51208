/*
 * Spring repository for corporate branch records that gets all of its persistence operations from
 * the commons Hibernate BaseDao.
 */
package cn.com.midelia.im.dao.corp.impl;

import cn.com.midelia.commons.dao.hibernate.BaseDao;
import cn.com.midelia.im.dao.corp.ICorpBranchsDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;

import org.springframework.stereotype.Repository;

@Repository
public class CorpBranchsDao extends BaseDao<WytCorpBranchs, Integer> implements ICorpBranchsDao{
	
	protected Class<WytCorpBranchs> getEntityClass() {
		return WytCorpBranchs.class;
	}
}
