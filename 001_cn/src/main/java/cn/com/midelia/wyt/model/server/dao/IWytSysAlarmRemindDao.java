/*
 * Types the generic base DAO for WytSysAlarmRemind with Integer ids and adds no methods.
 */
package cn.com.midelia.wyt.model.server.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmRemind;

public interface IWytSysAlarmRemindDao extends IBaseDao<WytSysAlarmRemind, Integer>{

}
