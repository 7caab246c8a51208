/*
 * Data access for VisitorLocusURL entities, adding a lookup by page URL and title together.
 */
package cn.com.midelia.csm.model.dao.support;

import cn.com.midelia.csm.model.dao.IVisitorLocusURLDao;
import cn.com.midelia.csm.model.po.VisitorLocusURL;
import cn.com.midelia.wyt.model.dao.support.BaseDao;

import org.springframework.stereotype.Repository;

@Repository
public class VisitorLocusURLDao extends BaseDao<VisitorLocusURL, Integer> implements IVisitorLocusURLDao {

	@Override
	protected Class<VisitorLocusURL> getEntityClass() {
		return VisitorLocusURL.class;
	}

	@Override
	public VisitorLocusURL getByUrlAndTitle(String url, String title) {
		// Both values must match, so the same URL with a different pageTitle is a different record
		// here.
		return (VisitorLocusURL) commonDao.uniqueResult("from VisitorLocusURL where url=? and pageTitle=?", new Object[] {url, title});
	}

}
