/*
 * Log DAO contract; adds nothing to the generic base DAO keyed by Integer.
 */
package cn.com.midelia.wyt.model.log.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytLog;

public interface IWytLogDao extends IBaseDao<WytLog, Integer> {

}
