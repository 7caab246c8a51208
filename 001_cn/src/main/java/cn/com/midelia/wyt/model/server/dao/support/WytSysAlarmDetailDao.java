/*
 * Counts the detail records of one alarm whose alarmTime is strictly later than a given timestamp,
 * using named HQL parameters and the count helper inherited from BaseDao.
 */
package cn.com.midelia.wyt.model.server.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmDetail;
import cn.com.midelia.wyt.model.server.dao.IWytSysAlarmDetailDao;

import java.sql.Timestamp;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysAlarmDetailDao extends BaseDao<WytSysAlarmDetail, Integer> implements IWytSysAlarmDetailDao{

	@Override
	protected Class<WytSysAlarmDetail> getEntityClass() {
		return WytSysAlarmDetail.class;
	}

	/**
	 * For example, with three details for the alarm and lastAlarmTime equal to the second one's
	 * time, the result is 1, because the comparison is strict.
	 */
	public Integer triggerCount(Integer alarmId, Timestamp lastAlarmTime) {
		Finder finder=Finder.create("from WytSysAlarmDetail where alarm.id=:alarmId and alarmTime>:alarmTime");
		finder.setParam("alarmId", alarmId).setParam("alarmTime", lastAlarmTime);
		return countQueryResult(finder);
	}
}
