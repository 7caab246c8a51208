/*
 * Declares storage for corp app event rows keyed by WytCorpIndustryApplicationsEventsId. It adds a
 * per-user event list, a varargs delete by app ids, a per-corp clean, and a per-user lookup that
 * returns an Integer.
 */
package cn.com.midelia.wyt.model.industryapps.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsEvents;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsEventsId;

import java.util.List;

public interface IWytCorpIndustryApplicationsEventsDao extends IBaseDao<WytCorpIndustryApplicationsEvents, WytCorpIndustryApplicationsEventsId> {

	/**
	 * 通过用户ID获取所有对应应用的可用事件
	 * @param uid
	 */
	public List<WytCorpIndustryApplicationsEvents> getEventsByUserId(Integer uid);


	/**
	 * 通过应用的id 批量删除
	 * @param appId
	 */
	public void batchDeleteByApps(Integer... appId);
	
	public void clean(Integer corpId);

	/**
	 * 显示应用，三种
	 * @param uid
	 */
	public Integer getExistsEventApps(Integer uid);
}
