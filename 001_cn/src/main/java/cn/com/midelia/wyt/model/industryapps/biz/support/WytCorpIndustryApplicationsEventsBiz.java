/*
 * Service for app event records: a per-user event query, a paged listing, inserts, and a batch
 * delete by application ids. Inherited BaseBiz operations reach storage through the DAO from
 * getBaseDao. Reads run with NOT_SUPPORTED outside any transaction, while writes join or start one
 * with REQUIRED.
 */
package cn.com.midelia.wyt.model.industryapps.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.industryapps.biz.IWytCorpIndustryApplicationsEventsBiz;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsEventsDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsEvents;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsEventsId;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpIndustryApplicationsEventsBiz
		extends
		BaseBiz<WytCorpIndustryApplicationsEvents, WytCorpIndustryApplicationsEventsId>
		implements IWytCorpIndustryApplicationsEventsBiz {
	@Resource
	IWytCorpIndustryApplicationsEventsDao wytCorpIndustryApplicationsEventsDao;

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public List<WytCorpIndustryApplicationsEvents> getEventsByUserId(
			Integer userId) {
		return wytCorpIndustryApplicationsEventsDao.getEventsByUserId(userId);
	}

	/**
	 * Pages through all events with fixed HQL; the DAO writes the results into pageResult, so the
	 * method returns nothing.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	@Override
	public void listPage(WytCorpIndustryApplicationsEvents condition,
			PageResult pageResult) {
		wytCorpIndustryApplicationsEventsDao.listPage(
				"from WytCorpIndustryApplicationsEvents", pageResult);

	}

	/**
	 * The insert runs under REQUIRED, joining the caller's transaction or starting a new one.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void save(
			WytCorpIndustryApplicationsEvents wytCorpIndustryApplicationsEvents) {
		wytCorpIndustryApplicationsEventsDao.insert(wytCorpIndustryApplicationsEvents);

	}
	@Override
	public void update(
			WytCorpIndustryApplicationsEvents wytCorpIndustryApplicationsEvents) {
		// updating events is not supported; does nothing
	}

	/**
	 * Takes a varargs list of application ids and passes the whole array to the DAO in one call,
	 * inside a REQUIRED transaction.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void batchDeleteByApps(Integer... idsInt) {
		wytCorpIndustryApplicationsEventsDao.batchDeleteByApps(idsInt);

	}

	@Override
	public IBaseDao<WytCorpIndustryApplicationsEvents, WytCorpIndustryApplicationsEventsId> getBaseDao() {
		return wytCorpIndustryApplicationsEventsDao;
	}

}
