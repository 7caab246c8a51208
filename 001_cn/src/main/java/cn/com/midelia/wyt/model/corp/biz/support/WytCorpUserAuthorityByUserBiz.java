/*
 * Handles user-based authority records: lookups by user, paging, single and bulk saves, updates
 * and deletes through one DAO. The bulk save inserts only the records whose primary key is not yet
 * stored, so re-sending the same list adds nothing. No method here is marked read-only, so reads
 * also run under the class-level default transaction.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByUserBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserAuthorityByUserDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpUserAuthorityByUserBiz implements IWytCorpUserAuthorityByUserBiz {
	@Resource
	private IWytCorpUserAuthorityByUserDao wytCorpUserAuthorityByUserDao;

	/**
	 * No method-level annotation, so this read runs in the class-level default read-write
	 * transaction.
	 */
	@Override
	public List<WytCorpUserAuthorityByUser> getByUserId(Integer opId, Integer uid) {
		return wytCorpUserAuthorityByUserDao.getByUserId(opId, uid);
	}

	@Override
	public List<WytCorpUserAuthorityByUser> get(WytUser user) {
		return wytCorpUserAuthorityByUserDao.get(user);
	}

	@Override
	public void listPage(WytCorpUserAuthorityByUser wytCorpUserAuthorityByUser, PageResult pageResult) {
		// The record passed in is handed to the DAO with pageResult; how it filters the page
		// depends on the DAO.
		wytCorpUserAuthorityByUserDao.listPage(wytCorpUserAuthorityByUser, pageResult);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(WytCorpUserAuthorityByUser wytCorpUserAuthorityByUser) {
		wytCorpUserAuthorityByUserDao.save(wytCorpUserAuthorityByUser);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(List<WytCorpUserAuthorityByUser> list) {
		// 只保存尚不存在的记录
		for (WytCorpUserAuthorityByUser corpUserAuthorityByUser : list) {
			// Each record is checked by its own primary key, so a pair that already exists is
			// skipped rather than inserted again.
			WytCorpUserAuthorityByUser temp = wytCorpUserAuthorityByUserDao.selectPk(corpUserAuthorityByUser.getId());
			if (temp == null) {
				wytCorpUserAuthorityByUserDao.save(corpUserAuthorityByUser);

			}
		}
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void update(WytCorpUserAuthorityByUser wytCorpUserAuthorityByUser) {
		wytCorpUserAuthorityByUserDao.update(wytCorpUserAuthorityByUser);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(WytCorpUserAuthorityByUserId id) {
		// Removes one record by its composite id.
		wytCorpUserAuthorityByUserDao.delete(id);
	}
}
