/*
 * Adds a count of WytSysAlarmDetail rows for one alarm recorded after a given timestamp.
 */
package cn.com.midelia.wyt.model.server.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmDetail;

import java.sql.Timestamp;

public interface IWytSysAlarmDetailDao extends IBaseDao<WytSysAlarmDetail, Integer>{

	Integer triggerCount(Integer alarmId, Timestamp lastAlarmTime);

}
