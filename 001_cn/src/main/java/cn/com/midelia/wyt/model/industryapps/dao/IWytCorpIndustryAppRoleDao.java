/*
 * Declares storage for corp app-role rows, plus a yes/no check of an app id against a roles string
 * and a per-corp clean.
 */
package cn.com.midelia.wyt.model.industryapps.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppRole;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppRoleId;

public interface IWytCorpIndustryAppRoleDao extends IBaseDao<WytCorpIndustryAppRole, WytCorpIndustryAppRoleId>{
	
	public boolean isHaveRole(int appId, String roles);
	
	public void clean(Integer corpId);

}
