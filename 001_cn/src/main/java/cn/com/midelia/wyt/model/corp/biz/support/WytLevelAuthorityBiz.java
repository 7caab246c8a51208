/*
 * Service for level authorities and for the rights attached to corporate levels, with storage left
 * to three injected DAOs. Add, update, delete and lookup of level authorities map one to one onto
 * DAO calls. The two right-assignment methods load a level by key, set its right list from rights
 * looked up by an id string, and write the level back. Every write runs in a required transaction,
 * so a runtime exception rolls back all the work done in that call.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IWytLevelAuthorityBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpLevelDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpRightDao;
import cn.com.midelia.wyt.model.corp.dao.IWytLevelAuthorityDao;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytLevelAuthorityBiz implements IWytLevelAuthorityBiz {
	/**
	 * The three DAO fields are package-private and set by Spring injection.
	 */
	@Resource
	IWytLevelAuthorityDao wytLevelAuthorityDao;
	@Resource
	IWytCorpLevelDao wytCorpLevelDao;
	@Resource
	IWytCorpRightDao wytCorpRightDao;

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(PageResult pageResult) {
		wytLevelAuthorityDao.listPage(pageResult);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addLevelAuth(WytLevelAuthority levelAuthority) {
		wytLevelAuthorityDao.insert(levelAuthority);

	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delLevelAuth(String[] ids) {

		// Each id is parsed just before its delete. A non-numeric entry throws
		// NumberFormatException part-way through; under Spring's default rollback on runtime
		// exceptions, deletes already made in this call are undone. A null array fails before any
		// delete.
		for (String levelAuthIdString : ids) {
			Integer levelAuthId = Integer.valueOf(levelAuthIdString);
			wytLevelAuthorityDao.delete(levelAuthId);
		}
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyLevelAuth(WytLevelAuthority levelAuthority) {
		wytLevelAuthorityDao.update(levelAuthority);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void addCorpLevelRight(Integer corpLevelID, String idStr) {
		// corpLevelID must name an existing level, because the loaded object is used with no null
		// check.
		WytCorpLevel corpLevel = wytCorpLevelDao.selectPk(corpLevelID);
		List<WytCorpRight> corpRightList = wytCorpRightDao.getRightsByIds(idStr);
		// The looked-up list replaces the list reference the level held before the update.
		corpLevel.setCorpRightList(corpRightList);
		wytCorpLevelDao.update(corpLevel);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void modifyCorpLevelRight(Integer corpLevelID, String idStr) {
		WytCorpLevel corpLevel = wytCorpLevelDao.selectPk(corpLevelID);

		// The current list is cleared in place first. For idStr "" the level is written back with
		// no rights; for any other idStr the cleared list is then replaced by the looked-up one.
		corpLevel.getCorpRightList().clear();
		if (!"".equals(idStr)) {
			List<WytCorpRight> corpRightList = wytCorpRightDao
					.getRightsByIds(idStr);
			corpLevel.setCorpRightList(corpRightList);
		}
		wytCorpLevelDao.update(corpLevel);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public WytLevelAuthority getByLevelId(Integer levelId) {
		// Returns whatever selectPk finds for this key; no default is put in its place when
		// nothing matches.
		return wytLevelAuthorityDao.selectPk(levelId);
	}

}
