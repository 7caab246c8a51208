/*
 * Declares storage for corp app-user rows keyed by WytCorpIndustryAppUserId, plus a lookup that
 * takes an app id and an app account and returns an Integer.
 */
package cn.com.midelia.wyt.model.industryapps.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppUser;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppUserId;

public interface IWytCorpIndustryAppUserDao extends IBaseDao<WytCorpIndustryAppUser, WytCorpIndustryAppUserId>{
	
	/**
	 * 根据应用网址中的
	 * @param appId
	 * @param appAccount 应用账号
	 */
	public Integer getUserByAppAccount(Integer appId,String appAccount);

}
