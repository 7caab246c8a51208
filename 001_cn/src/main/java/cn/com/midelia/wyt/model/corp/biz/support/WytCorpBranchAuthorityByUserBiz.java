/*
 * Service layer for per-user branch authority records that passes each call to the injected dao.
 * The batch save adds one step of its own: it looks up each record's corpId, branchId and userId
 * and skips any record already stored. Read methods marked NOT_SUPPORTED run outside any
 * transaction. The other methods use the class-level @Transactional default, so they join or start
 * a transaction.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByUserBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchAuthorityByUserDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 具体人的业务
 *
 */
@Transactional
@Service
public class WytCorpBranchAuthorityByUserBiz implements IWytCorpBranchAuthorityByUserBiz {

	/**
	 * Dao that does all the work. Every method below hands its arguments straight to it.
	 */
	@Resource
	IWytCorpBranchAuthorityByUserDao wytCorpBranchAuthorityByUserDao;

	/**
	 * REQUIRED joins the caller's transaction, so this delete commits or rolls back with the
	 * caller's other writes. The applyChild flag is passed through unchanged for the dao to
	 * interpret.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(Class<WytCorpBranchAuthorityByUser> entityClass, WytCorpBranchAuthorityByUserId id, Boolean applyChild) {
		wytCorpBranchAuthorityByUserDao.delete(entityClass, id, applyChild);
    }

	/**
	 * Reads here suspend any current transaction and run read-only. A caller's uncommitted changes
	 * in another transaction are therefore not part of this call.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpBranchAuthorityByUser> getByBranchId(Integer opId, Integer branchId) {
		return wytCorpBranchAuthorityByUserDao.getByBranchId(opId, branchId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpBranchAuthorityByUser> getByBranchId(Integer branchId) {
		return wytCorpBranchAuthorityByUserDao.getByBranchId(branchId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytCorpBranchAuthorityByUser> getByUserId(Integer userId) {
		return wytCorpBranchAuthorityByUserDao.getByUserId(userId);
    }

	@Override
	public List<WytCorpBranchAuthorityByUser> get(WytUser user) {
		return wytCorpBranchAuthorityByUserDao.get(user);
	}

	@Override
	public void listPage(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser, PageResult pageResult) {
		wytCorpBranchAuthorityByUserDao.listPage(wytCorpBranchAuthorityByUser,pageResult);
	}

	@Override
	public void save(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser) {
		wytCorpBranchAuthorityByUserDao.save(wytCorpBranchAuthorityByUser);
	}

	/**
	 * The whole list is handled inside one class-level transaction, and items are checked one at a
	 * time in list order.
	 */
	@Override
	public void save(List<WytCorpBranchAuthorityByUser> list) {
		for (WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser : list) {

			// The lookup uses the three parts of the composite id. A non-null result means this
			// corp, branch and user combination is already stored.
			WytCorpBranchAuthorityByUser tempAuthorityByUser = //已存在且是同样的组，重复保存了
					wytCorpBranchAuthorityByUserDao.getByCondition(
							wytCorpBranchAuthorityByUser.getId().getCorpId(),
							wytCorpBranchAuthorityByUser.getId().getBranchId(),
							wytCorpBranchAuthorityByUser.getId().getUserId());

			// Only new combinations are saved; existing ones are left as they are. For example,
			// with a list of two where the first is already stored, only the second is inserted.
			if (tempAuthorityByUser == null) {
				wytCorpBranchAuthorityByUserDao.save(wytCorpBranchAuthorityByUser);
			}
		}
	}

	@Override
	public void update(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser) {
		wytCorpBranchAuthorityByUserDao.modify(wytCorpBranchAuthorityByUser);
	}

	@Override
	public WytCorpBranchAuthorityByUser isCanView(Integer branchId, Integer uid) {
		return wytCorpBranchAuthorityByUserDao.isCanView(branchId, uid);
	}
}
