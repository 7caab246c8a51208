/*
 * Transactional service for pending apps that keeps nothing but the injected DAO and stores
 * through it. Adding an app first gives it a 20-character secure key from RandomUtil. The exists
 * method checks a name against the stored apps.
 */
package cn.com.midelia.wyt.model.pendingapps.biz.support;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.util.RandomUtil;
import cn.com.midelia.wyt.model.pendingapps.biz.IWytPendingAppBiz;
import cn.com.midelia.wyt.model.pendingapps.dao.IWytPendingAppDao;
import cn.com.midelia.wyt.model.po.std.WytPendingApp;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WytPendingAppBiz implements IWytPendingAppBiz {

	@Resource
	IWytPendingAppDao wtyPendingAppDao;

	@Override
	@Transactional(readOnly=true)
	public Pagination listPage(int pageNo, int pageSize){
		return wtyPendingAppDao.findReturnPage(pageNo, pageSize);
	}

	@Override
	public void add(WytPendingApp pendingApp) {
		
		// The key is set on every add, so any key the caller set is replaced; modify leaves the
		// key as given.
		pendingApp.setSecureKey(RandomUtil.getRandmonVerifyCode(20));
		
		wtyPendingAppDao.insert(pendingApp);
	}

	@Override
	public void modify(WytPendingApp pendingApp) {
		wtyPendingAppDao.update(pendingApp);
	}
	
	@Override
	public void delApps(String[] ids) {
		for(String id:ids){
			// Integer.valueOf throws NumberFormatException on a non-numeric id; the deletions
			// already made in this transactional call are then rolled back under Spring's default
			// rollback for runtime exceptions.
			wtyPendingAppDao.delete(Integer.valueOf(id));
		}
	}

	// true if another app than the one with the given id already uses the name
	@Override
	public boolean exists(Integer id, String appName) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appName", appName);
		
		if(wtyPendingAppDao.isPropertiesExists(params)){
			// A null or 0 id means a new app, so any match is a clash.
			if(id == null || id.intValue() == 0){
				return true;
			}else{
				WytPendingApp app = wtyPendingAppDao.findUniqueByProperties(params);
				// For example, editing id 5 while the name belongs to id 5 gives false; if it
				// belongs to id 7 it gives true.
				return app.getId().intValue() != id.intValue();
			}
		}else{
			return false;
		}
	}

	
}
