/*
 * Gives BaseDao the route entity class so its inherited operations act on P2P route rows;
 * WytSysP2pConfigurationDao queries the same entity through its own HQL.
 */
package cn.com.midelia.wyt.model.config.dao.support;

import cn.com.midelia.wyt.model.config.dao.IWytSysP2pConfigurationRouteDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysP2PConfigurationRoute;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysP2pConfigurationRouteDao extends BaseDao<WytSysP2PConfigurationRoute, Integer> implements IWytSysP2pConfigurationRouteDao{

	@Override
	protected Class<WytSysP2PConfigurationRoute> getEntityClass() {
		return WytSysP2PConfigurationRoute.class;
	}

}
