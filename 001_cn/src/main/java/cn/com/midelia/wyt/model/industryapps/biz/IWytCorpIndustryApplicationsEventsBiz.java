/*
 * Declares business operations for corporate industry application events keyed by a composite id:
 * listing by user, save, update, a paged listing that takes an event with a PageResult, and bulk
 * deletion by application.
 */
package cn.com.midelia.wyt.model.industryapps.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsEvents;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsEventsId;

import java.util.List;

/**
 * 企业应用相关
 * <br>MenuApps   wyt_applications
 */
public interface IWytCorpIndustryApplicationsEventsBiz extends IBaseBiz<WytCorpIndustryApplicationsEvents, WytCorpIndustryApplicationsEventsId> {


	/**
	 * 根据用户Id，获取该用户下所有程序的信息。
	 * @param userId
	 * @return
	 */
	public List<WytCorpIndustryApplicationsEvents> getEventsByUserId(Integer userId);
	
	public void save(WytCorpIndustryApplicationsEvents event);
	
	public void update(WytCorpIndustryApplicationsEvents event);
	
	public void listPage(WytCorpIndustryApplicationsEvents event,PageResult pageResult);
	
	/**
	 * Varargs lets callers pass one application id, several, or an array.
	 */
	public void batchDeleteByApps(Integer... appIds);
}
