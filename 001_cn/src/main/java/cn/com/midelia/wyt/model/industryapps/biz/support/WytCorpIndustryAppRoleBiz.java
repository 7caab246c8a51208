/*
 * Service for app-role records: the class-level transaction covers inherited BaseBiz operations,
 * which reach storage through the DAO handed back by getBaseDao, while the role check runs outside
 * any transaction.
 */
package cn.com.midelia.wyt.model.industryapps.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.industryapps.biz.IWytCorpIndustryAppRoleBiz;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryAppRoleDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppRole;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppRoleId;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytCorpIndustryAppRoleBiz
		extends
		BaseBiz<WytCorpIndustryAppRole, WytCorpIndustryAppRoleId> implements
		IWytCorpIndustryAppRoleBiz {
   @Resource
   IWytCorpIndustryAppRoleDao wytCorpIndustryAppRoleDao;
   
   /**
    * Runs with NOT_SUPPORTED, so any transaction the caller holds is suspended and the DAO answers
    * the check without a transaction of its own.
    */
   @Override
   @Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
   public boolean isHaveRole(int appId, String roles) {
	   return wytCorpIndustryAppRoleDao.isHaveRole(appId, roles);
   }

	@Override
	public IBaseDao<WytCorpIndustryAppRole, WytCorpIndustryAppRoleId> getBaseDao() {
		return wytCorpIndustryAppRoleDao;
	}

}
