/*
 * Data-access contract for industry application records, adding a paged lookup of the applications
 * that belong to one corporation.
 */
package cn.com.midelia.im.dao.app;

import cn.com.midelia.commons.dao.IBaseDao;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;

public interface ICorpIndustryApplicationsDao extends IBaseDao<WytCorpIndustryApplications, Integer>{
	Pagination getAppList(Integer corpId, Integer pageNo, Integer pageSize);
}
