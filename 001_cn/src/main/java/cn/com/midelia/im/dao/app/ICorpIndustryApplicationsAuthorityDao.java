/*
 * Data-access contract for industry application authority records, keyed by a composite id class
 * and built on the commons IBaseDao.
 */
package cn.com.midelia.im.dao.app;

import cn.com.midelia.commons.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthorityId;

public interface ICorpIndustryApplicationsAuthorityDao extends IBaseDao<WytCorpIndustryApplicationsAuthority, WytCorpIndustryApplicationsAuthorityId>{
}
