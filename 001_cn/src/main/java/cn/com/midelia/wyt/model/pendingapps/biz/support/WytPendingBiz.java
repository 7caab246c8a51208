/*
 * Transactional service for pending items, each tied to a pending app, that stores through the
 * injected DAO. On each add and modify it sets disposeTime from the isDispose flag before writing.
 * It also offers a name check scoped to one app.
 */
package cn.com.midelia.wyt.model.pendingapps.biz.support;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.pendingapps.biz.IWytPendingBiz;
import cn.com.midelia.wyt.model.pendingapps.dao.IWytPendingDao;
import cn.com.midelia.wyt.model.po.std.WytPending;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WytPendingBiz implements IWytPendingBiz {
	
	@Resource
	IWytPendingDao wtyPendingDao;
	
	@Override
	@Transactional(readOnly=true)
	public Pagination listPageByAppId(int appId, int pageNo, int pageSize) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The key is a property path, so the filter matches on the id of the associated
		// WytPendingApp.
		params.put("wytPendingApp.id", appId);
		return wtyPendingDao.findByPropertiesReturnPage(params, pageNo, pageSize);
	}

	@Override
	public void add(WytPending pending) {
		// A disposed item is stamped with the current time and a non-disposed one has its time
		// cleared.
		if(pending.getIsDispose()){
			pending.setDisposeTime(new Date());
		}else{
			pending.setDisposeTime(null);
		}
		wtyPendingDao.insert(pending);
	}

	@Override
	public void modify(WytPending pending) {
		// The stamp is renewed on every modify while disposed, so it records the last save, not
		// the moment of disposal.
		if(pending.getIsDispose()){
			pending.setDisposeTime(new Date());
		}else{
			pending.setDisposeTime(null);
		}
		wtyPendingDao.update(pending);
	}

	@Override
	public void delPending(String[] ids) {
		for(String id:ids){
			// A non-numeric id throws NumberFormatException, and deletions made earlier in this
			// call are rolled back with the transaction.
			wtyPendingDao.delete(Integer.valueOf(id));
		}
	}

	// true if another pending item of the app than the one with the given id already uses the name
	public boolean exists(Integer appId, Integer id, String name) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		// Name and app are matched together, so the same name may appear in different apps.
		params.put("wytPendingApp.id", appId);
		if(wtyPendingDao.isPropertiesExists(params)){
			if(id == null || id.intValue() == 0){
				return true;
			}else{
				WytPending param = wtyPendingDao.findUniqueByProperties(params);
				// For example, item 3 keeping a name already held by item 3 in the same app gives
				// false.
				return param.getId().intValue() != id.intValue();
			}
		}else{
			return false;
		}
	}

}
