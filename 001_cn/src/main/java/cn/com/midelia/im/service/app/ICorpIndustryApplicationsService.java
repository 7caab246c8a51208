/*
 * Declares the operations on a corporation's industry applications: a paged list for a corp, add
 * and modify from an ApplicationInfo form, delete by id and lookup by id. In the implementation
 * shown, add, modify and delete also rewrite or remove the application's per-role authority rows.
 */
package cn.com.midelia.im.service.app;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.app.entity.ApplicationInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;

public interface ICorpIndustryApplicationsService {
	
	// 查询CorpIndustryApplicationsService
	public Pagination getAppList(Integer corpId, Integer pageNo, Integer pageSize) throws ServiceException;
	
	// 更新CorpIndustryApplicationsService
	public void modify(ApplicationInfo app) throws ServiceException;
	
	// 增加CorpIndustryApplicationsService
	public void add(ApplicationInfo app) throws ServiceException;
	
	// 删除CorpIndustryApplicationsService
	public void delete(Integer id) throws ServiceException;
	
	// 根据appId查询应用
	public WytCorpIndustryApplications getAppById(Integer id) throws ServiceException;
}
