/*
 * Declares business operations on corporate industry app role records keyed by a composite id,
 * adding to the inherited base operations one permission check of an app id against a role string.
 */
package cn.com.midelia.wyt.model.industryapps.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppRole;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppRoleId;

public interface IWytCorpIndustryAppRoleBiz extends IBaseBiz< WytCorpIndustryAppRole,WytCorpIndustryAppRoleId>
{
	/**
	 * 判断是否有权限
	 * @param appId
	 * @param roles
	 * @return
	 */
	public boolean isHaveRole(int appId,String roles);
}
