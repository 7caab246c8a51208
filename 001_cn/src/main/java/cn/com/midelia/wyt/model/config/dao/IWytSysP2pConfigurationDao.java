/*
 * Declares data access for P2P server configuration, adding a lookup of the server chosen for a
 * pair of IP addresses.
 */
package cn.com.midelia.wyt.model.config.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysP2PConfiguration;

public interface IWytSysP2pConfigurationDao extends IBaseDao<WytSysP2PConfiguration, Integer> {
	public WytSysP2PConfiguration findP2PServerInfo(String ip1,String ip2);
	
}
