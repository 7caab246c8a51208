package cn.com.midelia.wyt.model.industryapps.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityByCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityByCorpLevelId;

/**
 * Grants of apps to corp levels, keyed by a composite id.
 */
public interface IWytIndustryApplicationsAuthorityByCorpLevelDao extends IBaseDao<WytIndustryApplicationsAuthorityByCorpLevel, WytIndustryApplicationsAuthorityByCorpLevelId> {
	

/**
 * 功能描述：通过CorpLevelId关联查询WytIndustryapps
 * @param corpLevelId
 * @param pageResult
 */
 void getWytIndustryappsByid(Integer corpLevelId,PageResult pageResult);

/**
 * 功能描述：应用级别授权，设置应用和应用分类id名相对应
 * @param corpLevelId
 * @param appIds
 */
 void saveAppsCorpLevel(Integer corpLevelId,Integer  ...appIds);


/**
 * Removes the grant of one app from one corp level.
 */
void delete(Integer appId, Integer corpLevelId);
}
