/*
 * Types the generic base DAO for WytSysAlarmType with Integer ids and adds no methods.
 */
package cn.com.midelia.wyt.model.server.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmType;

public interface IWytSysAlarmTypeDao extends IBaseDao<WytSysAlarmType, Integer>{

}
