/*
 * Declares storage for per-corp app authority rows keyed by
 * WytCorpIndustryApplicationsAuthorityId. Beyond the IBaseDao operations it lists authority rows
 * for an app within a corp, deletes by the same app and corp pair, and cleans a corp.
 */
package cn.com.midelia.wyt.model.industryapps.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthorityId;

import java.util.List;

public interface IWytCorpIndustryApplicationsAuthorityDao extends IBaseDao<WytCorpIndustryApplicationsAuthority, WytCorpIndustryApplicationsAuthorityId> {
	
	/**
	 * 获得目标应用允许访问的所有角色ID
	 * @param appId
	 * @param corpId
	 */
	public List<WytCorpIndustryApplicationsAuthority> getRole(int appId, int corpId);
	
	public void deleteIndustry(int appId, int corpId);

	public void clean(Integer corpId);
}
