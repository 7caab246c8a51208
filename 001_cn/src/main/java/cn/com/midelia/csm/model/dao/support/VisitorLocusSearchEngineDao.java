/*
 * Data access for VisitorLocusSearchEngine entities, adding a lookup of the record whose
 * searchEngine field equals the given string.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.IVisitorLocusSearchEngineDao;
import cn.com.midelia.csm.model.po.VisitorLocusSearchEngine;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public class VisitorLocusSearchEngineDao extends BaseDao<VisitorLocusSearchEngine, Integer> implements
		IVisitorLocusSearchEngineDao {

	@Override
	protected Class<VisitorLocusSearchEngine> getEntityClass() {
		return VisitorLocusSearchEngine.class;
	}

	@Override
	public VisitorLocusSearchEngine getBySearchEngine(String searchEngine) {
		// The string is matched by equality through the common DAO's unique result, and the single
		// record is cast to the entity.
		return (VisitorLocusSearchEngine) commonDao.uniqueResult("from VisitorLocusSearchEngine where searchEngine=?", new Object[] {searchEngine});
	}

}
