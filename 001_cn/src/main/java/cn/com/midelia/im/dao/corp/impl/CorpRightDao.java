/*
 * Spring repository for corporate right records that gets all of its persistence operations from
 * the model BaseDao.
 */
package cn.com.midelia.im.dao.corp.impl;

import cn.com.midelia.im.dao.corp.ICorpRightDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;

import org.springframework.stereotype.Repository;

@Repository
public class CorpRightDao extends BaseDao<WytCorpRight, Integer> implements ICorpRightDao {
	@Override
	protected Class<WytCorpRight> getEntityClass() {
		return WytCorpRight.class;
	}
}
