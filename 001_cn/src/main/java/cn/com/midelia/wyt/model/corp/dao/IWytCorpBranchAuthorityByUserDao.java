package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * Branch visibility granted to single users, keyed by a composite user and branch id.
 */
public interface IWytCorpBranchAuthorityByUserDao extends IBaseDao<WytCorpBranchAuthorityByUser , WytCorpBranchAuthorityByUserId>{

	List<WytCorpBranchAuthorityByUser> getByBranchId(Integer branchId,Integer userId);
	
	void delete(Class<WytCorpBranchAuthorityByUser> clazz, WytCorpBranchAuthorityByUserId wytCorpBranchAuthorityByUserId,Boolean canUpdatePower);
	
	List<WytCorpBranchAuthorityByUser> getByUserId(Integer userId);

	List<WytCorpBranchAuthorityByUser> getByBranchId(Integer branchId);

	List<WytCorpBranchAuthorityByUser> get(WytUser wytUser);

	void listPage(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser,
			PageResult pageResult);

	void modify(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser);

	void save(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser);

	WytCorpBranchAuthorityByUser isCanView(Integer userId, Integer branchId);

	/**
	 * Takes two user ids next to the target branch id; keep the argument order as declared.
	 */
	WytCorpBranchAuthorityByUser getByCondition(Integer userId,
			Integer targetBranchId, Integer userId2);

	void revokeAll(Integer branchId);
	
	void clean(Integer corpId);
}
