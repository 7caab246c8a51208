/*
 * Gives BaseDao's generic persistence for industry application event rows with the composite
 * WytIndustryApplicationsEventsId key; getEntityClass supplies the mapped class BaseDao works on.
 */
package cn.com.midelia.wyt.model.industryapps.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytIndustryApplicationsEventsDao;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsEvents;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsEventsId;

import org.springframework.stereotype.Repository;

@Repository
public class WytIndustryApplicationsEventsDao extends BaseDao<WytIndustryApplicationsEvents, WytIndustryApplicationsEventsId> implements IWytIndustryApplicationsEventsDao {

	@Override
	protected Class<WytIndustryApplicationsEvents> getEntityClass() {
		return WytIndustryApplicationsEvents.class;
	}
}
