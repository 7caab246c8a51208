/*
 * Binds IBaseBiz to industry application event records with a composite key, adding no operations
 * of its own.
 */
package cn.com.midelia.wyt.model.industryapps.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsEvents;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsEventsId;

public interface IWytIndustryApplicationsEventsBiz extends IBaseBiz< WytIndustryApplicationsEvents,WytIndustryApplicationsEventsId>
{

}
