/*
 * Manages level-right records through a single DAO: listing all, adding, deleting by string ids,
 * modifying, and checking a record's field values for clashes. Reads run read-only outside a
 * transaction, and writes run in a REQUIRED one.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.wyt.model.po.std.WytLevelRight;
import cn.com.midelia.wyt.model.user.biz.IWytLevelRightBiz;
import cn.com.midelia.wyt.model.user.dao.IWytLevelRightDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytLevelRightBiz implements IWytLevelRightBiz {

	@Resource
	private IWytLevelRightDao wytLevelRightDao;
	
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytLevelRight> getAllLevelRight() {
		return wytLevelRightDao.getAllLevelRight();
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addLevelRight(WytLevelRight levelRight) {
		wytLevelRightDao.insert(levelRight);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delLevelRight(String[] ids) {
		for(String id : ids){
			// Ids arrive as strings, and all deletes share one transaction. A non-numeric id
			// throws here partway through the loop.
			Integer levelRightId = Integer.valueOf(id);
			wytLevelRightDao.delete(levelRightId);
		}
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyLevelRight(WytLevelRight levelRight) {
		wytLevelRightDao.update(levelRight);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean valiFiledValue(WytLevelRight levelRight) {
		// The DAO looks for a stored record matching levelRight's fields. The value is acceptable
		// when there is no match, or when the match is the record being edited (same id). A new
		// record (null id) that matches an existing one gets false.
		WytLevelRight right =  wytLevelRightDao.getWytLevelRightByField(levelRight);
		if(right == null){
			return true;
		}else if(levelRight.getId() != null && right.getId().intValue() == levelRight.getId().intValue()){
			return true;
		}
		return false;
	}
	
	
}
