/*
 * Manages which corp levels may use an industry application. It pages the grant rows of one app,
 * deletes the grant for one app and level pair, and saves many grants in a batch.
 */
package cn.com.midelia.wyt.model.industryapps.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytIndustryApplicationsAuthorityByCorpLevelDao;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityByCorpLevel;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityByCorpLevelId;

import org.springframework.stereotype.Repository;

/**
 * 企业规模管理应用权限
 */
@Repository
public class WytIndustryApplicationsAuthorityByCorpLevelDao extends
		BaseDao<WytIndustryApplicationsAuthorityByCorpLevel, WytIndustryApplicationsAuthorityByCorpLevelId> implements IWytIndustryApplicationsAuthorityByCorpLevelDao {

	@Override
	protected Class<WytIndustryApplicationsAuthorityByCorpLevel> getEntityClass() {
		return WytIndustryApplicationsAuthorityByCorpLevel.class;
	}

	@Override
	public void getWytIndustryappsByid(Integer appsid, PageResult pageResult) {
		// Fills pageResult in place with the grant rows of the app; appsid is concatenated into
		// the HQL.
		String sql = "from WytIndustryApplicationsAuthorityByCorpLevel wab where wab.app.id=" + appsid;
		getCommonDao().listPage(sql, pageResult);
	}

	public void delete(Integer appId ,Integer  corpLevelId ){
		
		// The second argument is compared with id.corpLevelId, so callers must pass a corp level
		// id.
		getCommonDao().executeUpdate("delete from WytIndustryApplicationsAuthorityByCorpLevel " +
				"where id.appId=? and id.corpLevelId=?", appId, corpLevelId);
	}
	
	
	@Override
	public void saveAppsCorpLevel(Integer appsId, Integer... cids) {
		WytIndustryApplicationsAuthorityByCorpLevel appByCorp = null;
		int count =0;
		for (Integer cid : cids) {
			// Each cid yields one new row pairing appsId with that corp level.
			appByCorp = new WytIndustryApplicationsAuthorityByCorpLevel(appsId, cid);
			getCommonDao().save(appByCorp);
			// Flushes when count is a multiple of 30, tested before the increment, so 65 levels
			// flush after the 1st, 31st and 61st saves; saves after the last flush stay unflushed
			// within this method.
			if(count % 30 == 0){
				getCommonDao().flushAll();
			}
			count ++;
		}
		
	}
	
}
