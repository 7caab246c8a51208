/*
 * Spring repository for corporation information records that gets all of its persistence
 * operations from the model BaseDao.
 */
package cn.com.midelia.im.dao.corp.impl;

import cn.com.midelia.im.dao.corp.ICorpInfoDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;

import org.springframework.stereotype.Repository;

@Repository
public class CorpInfoDao extends BaseDao<WytCorpInfo, Integer> implements ICorpInfoDao {

	@Override
	protected Class<WytCorpInfo> getEntityClass() {
		return WytCorpInfo.class;
	}
}
