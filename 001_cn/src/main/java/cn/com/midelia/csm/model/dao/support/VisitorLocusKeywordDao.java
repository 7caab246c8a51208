/*
 * Data access for VisitorLocusKeyword entities, adding a lookup of the record holding an exact
 * keyword string.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.IVisitorLocusKeywordDao;
import cn.com.midelia.csm.model.po.VisitorLocusKeyword;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public class VisitorLocusKeywordDao extends BaseDao<VisitorLocusKeyword, Integer> implements IVisitorLocusKeywordDao {

	@Override
	protected Class<VisitorLocusKeyword> getEntityClass() {
		return VisitorLocusKeyword.class;
	}

	@Override
	public VisitorLocusKeyword getByKeyword(String keyword) {
		// The keyword is matched by equality, not as a like pattern, and the single result is cast
		// to the entity.
		return (VisitorLocusKeyword) commonDao.uniqueResult("from VisitorLocusKeyword where keyword=?", new Object[] {keyword});
	}

}
