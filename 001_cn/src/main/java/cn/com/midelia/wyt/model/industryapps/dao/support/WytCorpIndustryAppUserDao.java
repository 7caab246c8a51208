/*
 * Maps an account name used inside one corp industry app back to the platform user id stored with
 * it.
 */
package cn.com.midelia.wyt.model.industryapps.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryAppUserDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppUser;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppUserId;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpIndustryAppUserDao extends BaseDao<WytCorpIndustryAppUser, WytCorpIndustryAppUserId> implements IWytCorpIndustryAppUserDao{

	@Override
	protected Class<WytCorpIndustryAppUser> getEntityClass() {
		return WytCorpIndustryAppUser.class;
	}
	@Override
	public Integer getUserByAppAccount(Integer appId, String appAccount) {
		// Reads id.userId from the composite key of the row matching both the app and the account,
		// and casts the single value to Integer.
		Object o=commonDao.uniqueResult("select id.userId from WytCorpIndustryAppUser where id.appId=? and appAccount=?", appId,appAccount);
		return (Integer) o;
	}
	
	
}
