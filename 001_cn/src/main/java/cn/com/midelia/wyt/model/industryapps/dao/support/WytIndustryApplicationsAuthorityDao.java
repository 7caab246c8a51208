/*
 * Gives BaseDao's generic persistence for industry application authority rows keyed by
 * WytIndustryApplicationsAuthorityId; getEntityClass tells BaseDao which mapped class to use.
 */
package cn.com.midelia.wyt.model.industryapps.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytIndustryApplicationsAuthorityDao;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityId;

import org.springframework.stereotype.Repository;

@Repository
public class WytIndustryApplicationsAuthorityDao extends
		BaseDao<WytIndustryApplicationsAuthority, WytIndustryApplicationsAuthorityId> implements IWytIndustryApplicationsAuthorityDao {

	@Override
	protected Class<WytIndustryApplicationsAuthority> getEntityClass() {
		return WytIndustryApplicationsAuthority.class;
	}
}
