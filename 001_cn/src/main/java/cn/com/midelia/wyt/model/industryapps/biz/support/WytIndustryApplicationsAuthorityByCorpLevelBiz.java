/*
 * Links applications to corporate levels: lists the links for one app, saves a set of level ids
 * parsed from strings, and deletes links named by composite string ids. Only the save declares a
 * transaction.
 */
package cn.com.midelia.wyt.model.industryapps.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.industryapps.biz.IWytIndustryApplicationsAuthorityByCorpLevelBiz;
import cn.com.midelia.wyt.model.industryapps.dao.IWytIndustryApplicationsAuthorityByCorpLevelDao;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 应用与企业级别关系业务操作
 */
@Service
public class WytIndustryApplicationsAuthorityByCorpLevelBiz implements
		IWytIndustryApplicationsAuthorityByCorpLevelBiz {
	// 应用对应关系操作
	@Resource
	IWytIndustryApplicationsAuthorityByCorpLevelDao wytIndustryApplicationsAuthorityByCorpLevelDao;

	@Override
	public void listPageByAppsId(Integer appsid,PageResult pageResult) {
		wytIndustryApplicationsAuthorityByCorpLevelDao.getWytIndustryappsByid(appsid, pageResult);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void saveAppsCorpLevel(Integer appsId,String[] rids) {
		// A first element of "" means no levels were chosen, so nothing is saved. An empty array
		// throws before this check, and a non-numeric id throws NumberFormatException.
		if(!"".equals(rids[0])){
			Integer CorpLevelIds[] =new Integer[rids.length];
			for (int i = 0; i < rids.length; i++) {
				CorpLevelIds[i]=Integer.valueOf(rids[i]);
			}
			wytIndustryApplicationsAuthorityByCorpLevelDao.saveAppsCorpLevel(appsId, CorpLevelIds);
		}
	}

	@Override
	public void deleteAppsCorpLevel(String[] ids) {
		for( String id :ids){
			// Each id is corpLevelId-appId split at the first dash, so "3-17" deletes level 3 from
			// app 17; an id without a dash throws.
			Integer corpLevelId = Integer.valueOf(id.substring(0, id.indexOf("-")));
			Integer appId=Integer.valueOf(id.substring(id.indexOf("-")+1));
			wytIndustryApplicationsAuthorityByCorpLevelDao.delete(appId, corpLevelId);
		}
	}

	

}
