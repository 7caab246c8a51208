/*
 * Service for P2P configuration route records that adds nothing beyond BaseBiz: it only supplies
 * the route DAO through getBaseDao, and every call runs inside the class-level transaction.
 */
package cn.com.midelia.wyt.model.config.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.biz.IWytSysP2pConfigurationRouteBiz;
import cn.com.midelia.wyt.model.config.dao.IWytSysP2pConfigurationRouteDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysP2PConfigurationRoute;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSysP2pConfigurationRouteBiz extends BaseBiz<WytSysP2PConfigurationRoute, Integer> implements IWytSysP2pConfigurationRouteBiz {

	@Resource
	private IWytSysP2pConfigurationRouteDao wytSysP2pConfigurationRouteDao;
	
	/**
	 * BaseBiz's inherited operations act on whatever DAO this returns, so it must stay the
	 * injected route DAO.
	 */
	@Override
	public IBaseDao<WytSysP2PConfigurationRoute, Integer> getBaseDao() {
		return wytSysP2pConfigurationRouteDao;
	}


   
}
