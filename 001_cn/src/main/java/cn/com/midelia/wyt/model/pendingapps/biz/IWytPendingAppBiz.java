package cn.com.midelia.wyt.model.pendingapps.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.po.std.WytPendingApp;

/**
 * Service contract for pending apps: paged listing, add and modify, bulk delete by string ids, and
 * a check whether an app name is already taken.
 */
public interface IWytPendingAppBiz {
	
	Pagination listPage(int pageNo, int pageSize);

	void add(WytPendingApp app);

	void modify(WytPendingApp app);

	void delApps(String[] ids);

	boolean exists(Integer id, String appName);

}
