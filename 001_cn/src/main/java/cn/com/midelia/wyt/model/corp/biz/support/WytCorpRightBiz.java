/*
 * Reads the full rights catalogue as a two-level tree: the top rights, meaning items under parent
 * 0, each with its direct children attached. It also supplies the right DAO to BaseBiz for the
 * generic operations.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRightBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRightDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpRightBiz extends BaseBiz<WytCorpRight, Integer> implements IWytCorpRightBiz {
	@Resource
	IWytCorpRightDao wytCorpRightDao;

	@Override
	public IBaseDao<WytCorpRight, Integer> getBaseDao() {
		// BaseBiz runs its generic operations through this DAO.
		return wytCorpRightDao;
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpRight> getAllRights() {
		// Id 0 is the parent marker for top-level rights; each top right then costs one more query
		// for its children.
		List<WytCorpRight> parentList = wytCorpRightDao.getRightItems(0);
		for (WytCorpRight corpRight : parentList) {
			List<WytCorpRight> childList = wytCorpRightDao.getRightItems(corpRight.getId());
			corpRight.setCorpRight(childList);
		}
		return parentList;
	}
}
