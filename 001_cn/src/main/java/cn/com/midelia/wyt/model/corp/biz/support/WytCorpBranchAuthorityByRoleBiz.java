/*
 * Service for role-to-branch authority records, in which each method calls one matching method of
 * IWytCorpBranchAuthorityByRoleDao. The getByBranchId lookups and isRoleGrantForBranchs run
 * read-only outside a transaction, and delete explicitly requires one. The remaining methods
 * declare nothing of their own, so they use the class-level @Transactional default and join or
 * start a read-write transaction.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchAuthorityByRoleDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRoleId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色部门权限授权关联操作Biz接口实现类
 */
@Transactional
@Service
public class WytCorpBranchAuthorityByRoleBiz implements IWytCorpBranchAuthorityByRoleBiz {
	@Resource IWytCorpBranchAuthorityByRoleDao wytCorpBranchAuthorityByRoleDao;
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void delete(Class<WytCorpBranchAuthorityByRole> class1,
			WytCorpBranchAuthorityByRoleId id, Boolean applyChild) {
		wytCorpBranchAuthorityByRoleDao.delete(id);
	}

	/**
	 * This overload also narrows by opId. The overload below filters by branch alone.
	 */
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public List<WytCorpBranchAuthorityByRole> getByBranchId(Integer opId,
			Integer branchId) {
		return wytCorpBranchAuthorityByRoleDao.getByBranchId(opId, branchId);
	}

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public List<WytCorpBranchAuthorityByRole> getByBranchId(Integer branchId) {
		return wytCorpBranchAuthorityByRoleDao.getByBranchId(branchId);
	}

	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public boolean isRoleGrantForBranchs(Integer branchId, Integer roleId) {
		return wytCorpBranchAuthorityByRoleDao.isRoleGrantForBranchs(branchId, roleId);
	}
	
	@Override
	public List<WytCorpBranchAuthorityByRole> get(WytUser user) {
		return this.wytCorpBranchAuthorityByRoleDao.get(user);
	}
	
	@Override
	public void listPage(WytCorpBranchAuthorityByRole wytCorpBranchAuthorityByRole,
			PageResult pageResult) {
		wytCorpBranchAuthorityByRoleDao.listPage(wytCorpBranchAuthorityByRole, pageResult);
	}
	
	@Override
	public void save(WytCorpBranchAuthorityByRole brole) {
		wytCorpBranchAuthorityByRoleDao.save(brole);
	}
	
	/**
	 * An update is stored through the DAO's modify method, not a method named update.
	 */
	@Override
	public void update(WytCorpBranchAuthorityByRole wytCorpBranchAuthorityByRole) {
		wytCorpBranchAuthorityByRoleDao.modify(wytCorpBranchAuthorityByRole);
	}
	
	/**
	 * Returns the DAO's record for the branch and role pair, not a boolean.
	 */
	@Override
	public WytCorpBranchAuthorityByRole isCanView(Integer branchId ,Integer roleId) {
		return this.wytCorpBranchAuthorityByRoleDao.isCanView(branchId, roleId);
	}
}
