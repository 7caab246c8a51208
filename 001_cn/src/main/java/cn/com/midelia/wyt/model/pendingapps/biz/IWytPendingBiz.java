package cn.com.midelia.wyt.model.pendingapps.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.po.std.WytPending;

/**
 * Service contract for pending items of an app: add, modify, delete by string ids, and paging
 * filtered by the owning app id.
 */
public interface IWytPendingBiz {

	void add(WytPending param);

	void modify(WytPending param);

	void delPending(String[] ids);

	Pagination listPageByAppId(int appId, int pageNo, int pageSize);

}
