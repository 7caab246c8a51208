/*
 * Gives the service layer access to wyt_corp_branchs_info rows by handing its injected DAO to
 * BaseBiz through getBaseDao, the only method defined here, with the class-level @Transactional
 * wrapping each public call in a transaction.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsInfoBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsInfoDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 <p>Description:wyt_corp_branchs_info业务处理实现类</p>
 */

@Transactional
@Service
public class WytCorpBranchsInfoBiz extends BaseBiz<WytCorpBranchsInfo, Integer> implements IWytCorpBranchsInfoBiz {
	/**
	 * Injected by Spring by resource name and returned from getBaseDao.
	 */
	@Resource
	IWytCorpBranchsInfoDao wytCorpBranchsInfoDao;
	@Override
	public IBaseDao<WytCorpBranchsInfo, Integer> getBaseDao() {
		return wytCorpBranchsInfoDao;
	}
}
