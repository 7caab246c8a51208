/*
 * Declares storage for per-app, per-user event rows keyed by WytIndustryApplicationsEventsId; it
 * adds nothing to IBaseDao.
 */
package cn.com.midelia.wyt.model.industryapps.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsEvents;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsEventsId;

public interface IWytIndustryApplicationsEventsDao extends IBaseDao<WytIndustryApplicationsEvents, WytIndustryApplicationsEventsId> {

}
