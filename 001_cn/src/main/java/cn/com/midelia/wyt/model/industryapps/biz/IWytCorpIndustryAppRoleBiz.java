package cn.com.midelia.wyt.model.industryapps.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppRole;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppRoleId;

public interface IWytCorpIndustryAppRoleBiz extends IBaseBiz< WytCorpIndustryAppRole,WytCorpIndustryAppRoleId>
{
	/**
	 * 判断是否有权限
	 * @param corpId
	 * @param roleName
	 * @return
	 */
	public boolean isHaveRole(int corpId,String roleName);
}
