/*
 * Declares data access for P2P route rows with only the inherited base operations.
 */
package cn.com.midelia.wyt.model.config.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysP2PConfigurationRoute;

public interface IWytSysP2pConfigurationRouteDao extends IBaseDao<WytSysP2PConfigurationRoute, Integer> {
}
