/*
 * Service for WytIndustryApplicationsEvents rows, keyed by WytIndustryApplicationsEventsId, which
 * the applications service builds from an app id and a user id. It adds no logic of its own: it
 * only hands its injected events DAO to BaseBiz through getBaseDao, and its class-level
 * @Transactional gives its methods a default Spring transaction.
 */
package cn.com.midelia.wyt.model.industryapps.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.industryapps.biz.IWytIndustryApplicationsEventsBiz;
import cn.com.midelia.wyt.model.industryapps.dao.IWytIndustryApplicationsEventsDao;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsEvents;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsEventsId;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytIndustryApplicationsEventsBiz extends BaseBiz<WytIndustryApplicationsEvents, WytIndustryApplicationsEventsId> implements
		IWytIndustryApplicationsEventsBiz {
	
	@Resource
	IWytIndustryApplicationsEventsDao wytIndustryApplicationsEventsDao;

	@Override
	public IBaseDao<WytIndustryApplicationsEvents, WytIndustryApplicationsEventsId> getBaseDao() {
		return wytIndustryApplicationsEventsDao;
	}
	
}
