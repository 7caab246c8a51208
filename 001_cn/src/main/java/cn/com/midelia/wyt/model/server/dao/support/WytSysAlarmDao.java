/*
 * Answers alarm queries for one pair of type id and trigger id, matching the alarm's trigger and
 * type associations by id. The check counts matching rows and returns true when there is at least
 * one, while get fetches a single record.
 */
package cn.com.midelia.wyt.model.server.dao.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAlarm;
import cn.com.midelia.wyt.model.server.dao.IWytSysAlarmDao;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysAlarmDao extends BaseDao<WytSysAlarm, Integer> implements IWytSysAlarmDao{

	@Override
	protected Class<WytSysAlarm> getEntityClass() {
		return WytSysAlarm.class;
	}

	public boolean isAlarmed(Integer typeId,Integer triggerId) {
		Finder finder=Finder.create("from WytSysAlarm where trigger.id=:trigger and type.id=:type");
		finder.setParam("trigger", triggerId).setParam("type", typeId);
		return countQueryResult(finder)>0;
	}

	public WytSysAlarm get(Integer typeId, Integer triggerId) {
		// The array lists triggerId before typeId because it must follow the placeholder order in
		// the HQL, not the method's parameter order.
		return (WytSysAlarm)findUnique("from WytSysAlarm where trigger.id=? and type.id=?", new Object[]{triggerId,typeId});
	}

}
