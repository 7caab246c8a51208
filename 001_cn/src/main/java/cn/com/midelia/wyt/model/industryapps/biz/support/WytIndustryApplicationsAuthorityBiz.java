/*
 * Supplies BaseBiz with the application-authority DAO and declares no operations of its own, so
 * its behaviour comes from BaseBiz working through that DAO under the class-level transaction.
 */
package cn.com.midelia.wyt.model.industryapps.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.industryapps.biz.IWytIndustryApplicationsAuthorityBiz;
import cn.com.midelia.wyt.model.industryapps.dao.support.WytIndustryApplicationsAuthorityDao;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityId;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytIndustryApplicationsAuthorityBiz
		extends
		BaseBiz<WytIndustryApplicationsAuthority, WytIndustryApplicationsAuthorityId> implements
		IWytIndustryApplicationsAuthorityBiz {
	// 应用对应关系操作
	@Resource
	WytIndustryApplicationsAuthorityDao wytIndustryApplicationsAuthorityDao;


	/**
	 * The injected field is the concrete DAO class, and this getter hands it to BaseBiz.
	 */
	@Override
	public IBaseDao<WytIndustryApplicationsAuthority, WytIndustryApplicationsAuthorityId> getBaseDao() {
		return wytIndustryApplicationsAuthorityDao;
	}

}
