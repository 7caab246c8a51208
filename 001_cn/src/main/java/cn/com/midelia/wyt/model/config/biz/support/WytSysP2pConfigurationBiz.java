/*
 * Service for P2P server configuration records, with a class-wide transaction around each call.
 * BaseBiz reaches its DAO through getBaseDao, and the server lookup by two IP strings goes
 * straight to that same DAO.
 */
package cn.com.midelia.wyt.model.config.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.biz.IWytSysP2pConfigurationBiz;
import cn.com.midelia.wyt.model.config.dao.IWytSysP2pConfigurationDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysP2PConfiguration;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSysP2pConfigurationBiz extends BaseBiz<WytSysP2PConfiguration, Integer> implements IWytSysP2pConfigurationBiz {

	@Resource
	IWytSysP2pConfigurationDao wytSysP2pConfigurationDao;
	
	@Override
	public IBaseDao<WytSysP2PConfiguration, Integer> getBaseDao() {
		return wytSysP2pConfigurationDao;
	}

	@Override
	public WytSysP2PConfiguration findP2PServerInfo( String ip1,String ip2) {
		// Both addresses are passed to the DAO in the order given.
		return wytSysP2pConfigurationDao.findP2PServerInfo(  ip1, ip2);
	}

   
}
