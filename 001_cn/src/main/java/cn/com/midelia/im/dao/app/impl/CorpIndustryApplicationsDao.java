/*
 * Spring repository for industry application records on the commons Hibernate BaseDao, adding a
 * paged lookup by corporation.
 */
package cn.com.midelia.im.dao.app.impl;

import cn.com.midelia.commons.dao.hibernate.BaseDao;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.dao.app.ICorpIndustryApplicationsDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;

import org.springframework.stereotype.Repository;

@Repository
public class CorpIndustryApplicationsDao extends BaseDao<WytCorpIndustryApplications, Integer> implements ICorpIndustryApplicationsDao{
	protected Class<WytCorpIndustryApplications> getEntityClass() {
		return WytCorpIndustryApplications.class;
	}

	@Override
	public Pagination getAppList(Integer corpId, Integer pageNo, Integer pageSize) {
		// Filters on the entity property corpId equal to the given id; the inherited
		// findByPropertyReturnPage applies pageNo and pageSize.
		return findByPropertyReturnPage("corpId", corpId, pageNo, pageSize);
	}
}
