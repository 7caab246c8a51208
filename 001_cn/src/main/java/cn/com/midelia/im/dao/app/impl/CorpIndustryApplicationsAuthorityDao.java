/*
 * Spring repository for industry application authority records, built on the commons Hibernate
 * BaseDao and keyed by the composite id class.
 */
package cn.com.midelia.im.dao.app.impl;

import cn.com.midelia.commons.dao.hibernate.BaseDao;
import cn.com.midelia.im.dao.app.ICorpIndustryApplicationsAuthorityDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthorityId;

import org.springframework.stereotype.Repository;

@Repository
public class CorpIndustryApplicationsAuthorityDao extends BaseDao<WytCorpIndustryApplicationsAuthority, WytCorpIndustryApplicationsAuthorityId> implements ICorpIndustryApplicationsAuthorityDao{
	/**
	 * Tells the inherited BaseDao operations which mapped entity class to query and persist.
	 */
	protected Class<WytCorpIndustryApplicationsAuthority> getEntityClass() {
		return WytCorpIndustryApplicationsAuthority.class;
	}
}
