/*
 * Stores and looks up user activation records, found by an active id or an active key. It hands
 * its DAO to BaseBiz through getBaseDao for the inherited generic operations. Both saveActive and
 * save insert a new record, but only saveActive declares a REQUIRED transaction; save uses the
 * class-level default.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserActive;
import cn.com.midelia.wyt.model.user.biz.IWytUserActiveBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserActiveDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytUserActiveBiz extends BaseBiz<WytUserActive, Integer> implements IWytUserActiveBiz {

	@Resource
	private IWytUserActiveDao wytUserActiveDao;
	
	@Transactional(readOnly = true)
	public String getEmailByActiveId(String userActiveId){
		// Reads a single column: the email of the record whose activeId property equals the given
		// string, cast to String.
		return (String) wytUserActiveDao.getUniqueColumnByProperty("email","activeId",userActiveId);
	}
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveActive(WytUserActive wytUserEmailactive) {
		wytUserActiveDao.insert(wytUserEmailactive);
	}

	@Override
	public IBaseDao<WytUserActive, Integer> getBaseDao() {
		return wytUserActiveDao;
	}

	@Override
	public void save(WytUserActive wytUserActive) {
		wytUserActiveDao.insert(wytUserActive);
	}

	@Override
	public WytUserActive getByActiveKey(String activeKey) {
		return wytUserActiveDao.getByActiveKey(activeKey);
	}

}
