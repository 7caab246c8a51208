/*
 * Data access contract for user-based branch authority records keyed by a composite id. It mirrors
 * the role-based variant: lookups by branch or user, writes, paging, a view check, a lookup by
 * condition, and bulk removal per user or per corporation.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

public interface IWytCorpBranchAuthorityByUserDao extends IBaseDao<WytCorpBranchAuthorityByUser , WytCorpBranchAuthorityByUserId>{

	List<WytCorpBranchAuthorityByUser> getByBranchId(Integer opId,Integer branchId);
	
	/**
	 * applyChild goes through with the delete; what it changes rests with the implementation.
	 */
	void delete(Class<WytCorpBranchAuthorityByUser> clazz, WytCorpBranchAuthorityByUserId wytCorpBranchAuthorityByUserId,Boolean applyChild);
	
	List<WytCorpBranchAuthorityByUser> getByUserId(Integer userId);

	List<WytCorpBranchAuthorityByUser> getByBranchId(Integer branchId);

	List<WytCorpBranchAuthorityByUser> get(WytUser wytUser);

	void listPage(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser,
			PageResult pageResult);

	void modify(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser);

	void save(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser);

	WytCorpBranchAuthorityByUser isCanView(Integer branchId, Integer uid);

	/**
	 * Two user ids surround the target branch id, so arguments must be passed in exactly this
	 * order.
	 */
	WytCorpBranchAuthorityByUser getByCondition(Integer userId,
			Integer targetBranchId, Integer userId2);

	/**
	 * Takes a user id, whereas revokeAll in the role-based DAO takes a branch id.
	 */
	void revokeAll(Integer uid);
	
	void clean(Integer corpId);
}
