/*
 * Daily enrolment statistics service that passes lookups to its DAO and hands the same DAO to
 * BaseBiz as its base DAO.
 */
package cn.com.midelia.wyt.model.statistics.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytEnrolmentStatistics;
import cn.com.midelia.wyt.model.statistics.biz.IWytEnrolmentStatisticsBiz;
import cn.com.midelia.wyt.model.statistics.dao.IWytEnrolmentStatisticsDao;

import java.sql.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WytEnrolmentStatisticsBiz extends BaseBiz<WytEnrolmentStatistics, Integer> implements IWytEnrolmentStatisticsBiz{
	@Resource
	IWytEnrolmentStatisticsDao wytEnrolmentStatisticsDao;
	/**
	 * NOT_SUPPORTED runs this read without a transaction and suspends any transaction the caller
	 * has open; the date lookup below does the same.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED,readOnly = true)
	@Override
	public Integer getMaxOnline(String startTime, String endTime) {
		return wytEnrolmentStatisticsDao.getMaxOnline(startTime, endTime);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED,readOnly = true)
	public WytEnrolmentStatistics getWytEnrolmentstatisticsByDate(
			Date dt) {
		return wytEnrolmentStatisticsDao.getWytEnrolmentstatisticsByDate(dt);
	}

	/**
	 * Supplies the injected enrolment DAO as the base DAO for BaseBiz.
	 */
	@Override
	public IBaseDao<WytEnrolmentStatistics, Integer> getBaseDao() {
		return wytEnrolmentStatisticsDao;
	}

}
