/*
 * Service for corporate user-role links that passes every call straight to the injected role DAO
 * and adds only Spring transaction boundaries. Save, update and delete run in a required
 * transaction: they join the caller's transaction or start one. Reads run read-only with
 * NOT_SUPPORTED, so any transaction the caller holds is suspended while they run.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserRoleBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserRoleDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRoleId;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpUserRoleBiz implements IWytCorpUserRoleBiz {

	/**
	 * Injected by Spring; every method dereferences it, so the bean is only usable once injection
	 * has run.
	 */
	@Resource
	private IWytCorpUserRoleDao wytCorpUserRoleDao;

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(Integer cuid, WytCorpUserRoleId cur) {
		wytCorpUserRoleDao.delete(cuid, cur);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpUserRole> getByUserId(Integer id) {
		return wytCorpUserRoleDao.getByUserId(id);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Boolean isCorpAdmin(Integer userId) {
		return wytCorpUserRoleDao.isCorpAdmin(userId);
	}

	/**
	 * Returns nothing: the DAO writes the page of results into the pageResult holder the caller
	 * passes in.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void listPage(WytCorpUserRole wytCorpUserRole,
			PageResult pageResult) {
		wytCorpUserRoleDao.listPage(wytCorpUserRole, pageResult);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(WytCorpUserRole wytCorpUserRole) {
		wytCorpUserRoleDao.save(wytCorpUserRole);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void update(WytCorpUserRole wytCorpUserRole) {
		wytCorpUserRoleDao.update(wytCorpUserRole);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpUserRole> getByRoleID(Integer roleID) {
		return wytCorpUserRoleDao.getUsersByRoleId(roleID);
	}
}
