/*
 * Adds WytSysAlarm queries keyed by type id and trigger id: an existence check and a single fetch.
 */
package cn.com.midelia.wyt.model.server.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAlarm;

public interface IWytSysAlarmDao extends IBaseDao<WytSysAlarm, Integer>{
	boolean isAlarmed(Integer typeId,Integer triggerId);
	
	WytSysAlarm get(Integer typeId,Integer triggerId);
}
