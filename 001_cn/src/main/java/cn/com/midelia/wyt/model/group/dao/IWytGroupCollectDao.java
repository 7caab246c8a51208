/*
 * Declares a data-access contract for WytGroupCollect records keyed by WytGroupCollectId, adding
 * one paged query by user id to the IBaseDao operations.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupCollect;
import cn.com.midelia.wyt.model.po.std.WytGroupCollectId;

public interface IWytGroupCollectDao extends IBaseDao<WytGroupCollect, WytGroupCollectId>{

	/** 获取用户收藏的群列表 */
	public Pagination groupCollectListReturnPage(int userId, int pageNo, int pageSize);
}
