/*
 * Data access contract for role-based branch authority records keyed by a composite id. It covers
 * lookups by branch, grant checks, writes, paging, and bulk removal per branch or per corporation.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRoleId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

public interface IWytCorpBranchAuthorityByRoleDao extends IBaseDao<WytCorpBranchAuthorityByRole, WytCorpBranchAuthorityByRoleId> {
	/**
	 * Overloaded: this form also takes an operator id, while the form below takes only the branch
	 * id.
	 */
	List<WytCorpBranchAuthorityByRole> getByBranchId(Integer opId, Integer branchId);

	List<WytCorpBranchAuthorityByRole> getByBranchId(Integer branchId);

	/**
	 * The applyChild flag is passed through with the delete; its effect depends on the
	 * implementation.
	 */
	void delete(Class<WytCorpBranchAuthorityByRole> clazz, WytCorpBranchAuthorityByRoleId wytCorpBranchAuthorityByRoleId, Boolean applyChild);

	/**
	 * Returns a Boolean flag, whereas isCanView below returns the matching record itself.
	 */
	Boolean isRoleGrantForBranchs(Integer branchId, Integer roleId);

	List<WytCorpBranchAuthorityByRole> get(WytUser wytUser);

	void save(WytCorpBranchAuthorityByRole wytCorpBranchAuthorityByRole);

	void modify(WytCorpBranchAuthorityByRole wytCorpBranchAuthorityByRole);

	void listPage(WytCorpBranchAuthorityByRole branchAuthorityByRole,PageResult pageResult);

	/**
	 * The result is an authority record rather than a flag, so callers must test the returned
	 * object.
	 */
	WytCorpBranchAuthorityByRole isCanView(Integer branchId, Integer roleId);

	/**
	 * Keyed by branch id here, whereas revokeAll in the user-based DAO takes a user id.
	 */
	void revokeAll(Integer branchId);
	
	void clean(Integer corpId);
}
