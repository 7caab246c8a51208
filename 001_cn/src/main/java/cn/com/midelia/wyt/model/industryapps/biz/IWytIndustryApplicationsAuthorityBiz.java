/*
 * Binds the generic IBaseBiz contract to industry application authority records with a composite
 * key, declaring no operations of its own.
 */
package cn.com.midelia.wyt.model.industryapps.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityId;

public interface IWytIndustryApplicationsAuthorityBiz extends IBaseBiz< WytIndustryApplicationsAuthority,WytIndustryApplicationsAuthorityId>
{
	
}
