/*
 * Declares storage for WytIndustryApplicationsAuthority rows keyed by
 * WytIndustryApplicationsAuthorityId, adding nothing beyond the IBaseDao operations.
 */
package cn.com.midelia.wyt.model.industryapps.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityId;

public interface IWytIndustryApplicationsAuthorityDao extends IBaseDao<WytIndustryApplicationsAuthority, WytIndustryApplicationsAuthorityId> {


}
