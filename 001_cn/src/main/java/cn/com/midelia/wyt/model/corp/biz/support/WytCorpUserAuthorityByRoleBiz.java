/*
 * Handles role-based user authority records, looking them up by user, listing them in pages, and
 * saving, updating and deleting them. Each method hands off to one DAO, with reads run outside any
 * transaction as read-only and writes run in a required transaction.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserAuthorityByRoleDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRoleId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpUserAuthorityByRoleBiz implements IWytCorpUserAuthorityByRoleBiz {
	@Resource
	IWytCorpUserAuthorityByRoleDao wytCorpUserAuthorityByRoleDao;

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpUserAuthorityByRole> getByUserId(Integer cuid, Integer uid) {
		return wytCorpUserAuthorityByRoleDao.getByUserId(cuid, uid);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpUserAuthorityByRole> get(WytUser user) {
		return wytCorpUserAuthorityByRoleDao.get(user);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(Class<WytCorpUserAuthorityByRole> clazz, WytCorpUserAuthorityByRoleId id) {
		// The clazz argument is not used; the record is removed by its composite id alone.
		wytCorpUserAuthorityByRoleDao.delete(id);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(Object object, PageResult pageResult) {
		// The object argument is ignored: the fixed HQL query pages over every authority-by-role
		// row, and the DAO fills in pageResult.
		wytCorpUserAuthorityByRoleDao.listPage("from WytCorpUserAuthorityByRole", pageResult);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(WytCorpUserAuthorityByRole wytCorpUserAuthorityByRole) {
		wytCorpUserAuthorityByRoleDao.insert(wytCorpUserAuthorityByRole);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void update(WytCorpUserAuthorityByRole wytCorpUserAuthorityByRole) {
		wytCorpUserAuthorityByRoleDao.update(wytCorpUserAuthorityByRole);
	}

}
