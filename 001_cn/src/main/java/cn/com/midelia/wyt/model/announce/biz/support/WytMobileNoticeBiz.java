/*
 * Serves mobile notices for a user as a read-once queue: getByUser loads the user's notices and
 * deletes each one before returning them, all within one REQUIRED transaction.
 */
package cn.com.midelia.wyt.model.announce.biz.support;

import cn.com.midelia.wyt.model.announce.biz.IWytMobileNoticeBiz;
import cn.com.midelia.wyt.model.announce.dao.IWytMobileNoticeDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytMobileNotice;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytMobileNoticeBiz extends BaseBiz<WytMobileNotice, Integer> implements
		IWytMobileNoticeBiz {

	@Resource
	IWytMobileNoticeDao wytMobileNoticeDao;

	@Override
	public IBaseDao<WytMobileNotice, Integer> getBaseDao() {
		return wytMobileNoticeDao;
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public List<WytMobileNotice> getByUser(Integer userId) {
		
		List<WytMobileNotice> notices = wytMobileNoticeDao.getByUsr(userId);
		
		// fetched notices are removed so each one is delivered only once
		for(WytMobileNotice notice : notices){
			// One delete per notice; a runtime exception from any delete rolls the whole
			// transaction back, so no notice is removed.
			wytMobileNoticeDao.delete(notice.getId());
		}
		
		return notices;
	}

}
