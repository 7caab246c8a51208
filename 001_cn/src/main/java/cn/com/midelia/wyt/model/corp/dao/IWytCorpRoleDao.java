/*
 * Data access contract for corporate roles keyed by Integer, with lookups by corporation, branch
 * and user, paged listings by branch or user, a role-name check, admin tests and per-corporation
 * removal.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

public interface IWytCorpRoleDao extends IBaseDao<WytCorpRole, Integer> {

	List<WytCorpRole> getByCorpId(Integer corpId, Integer branchId);

	void listPageByBranchId(Integer currentUBId, Integer branchId, PageResult pageResult);

	void listPageByUserId(Integer currentUBId, Integer userId, PageResult pageResult);

	/**
	 * Overloaded: this form takes an operator id and a corporate-user id, while the form below
	 * takes only a user id.
	 */
	List<WytCorpRole> getUserRolesByUserId(Integer opId, Integer cuid);

	List<WytCorpRole> getUserRolesByUserId( Integer wytUserId);

	Integer getIdByName(String roleName, Integer wytCorpID);

	Boolean isRoleNameExists(WytCorpRole wytCorpRole);

	/**
	 * The isCorpAdmin and isBranchAdmin forms that take userRoles accept a role list the caller
	 * already holds, such as one from getUserRolesByUserId.
	 */
	Boolean isCorpAdmin(Integer userId, List<WytCorpRole> userRoles);

	Boolean isCorpAdmin(Integer userId);

	Boolean isBranchAdmin(Integer userId, List<WytCorpRole> userRoles);

	List<WytCorpRole> getRole(Integer corpId);

	/**
	 * Takes a primitive int, so unlike the Integer parameters elsewhere in this interface it
	 * cannot be passed null.
	 */
	WytCorpRole getCorpRole(int roleId);

	List<WytCorpRole> get(WytUser wytUser);

	void clean(Integer corpId);
}
