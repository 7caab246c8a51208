package cn.com.midelia.wyt.model.pendingapps.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytPending;

/**
 * Data-access contract for pending items, with only the generic IBaseDao operations keyed by
 * Integer.
 */
public interface IWytPendingDao extends IBaseDao<WytPending, Integer> {

}
