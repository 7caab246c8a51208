/*
 * Gives BaseBiz the branch-business dao, so the inherited generic operations work on
 * WytCorpBranchsBusiness records with Integer ids. The class-level @Transactional applies to those
 * public methods.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBusinessBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsBusinessDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsBusiness;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 业务
 * 
 */
@Transactional
@Service
public class WytCorpBranchsBusinessBiz extends BaseBiz<WytCorpBranchsBusiness, Integer> implements IWytCorpBranchsBusinessBiz {

	@Resource
	IWytCorpBranchsBusinessDao wytCorpBranchsBusinessDao;

	/**
	 * BaseBiz calls this to find the dao behind its inherited operations.
	 */
	@Override
	public IBaseDao<WytCorpBranchsBusiness, Integer> getBaseDao() {
		return wytCorpBranchsBusinessDao;
	}

}
