/*
 * Narrows the announcement service to WytAnnouncement with Integer keys and adds a query for valid
 * announcements.
 */
package cn.com.midelia.wyt.model.announce.biz;

import cn.com.midelia.wyt.model.po.std.WytAnnouncement;

import java.util.List;

public interface IWytAnnounceBiz extends IAnnounceBiz<WytAnnouncement, Integer> {
	
	/**
	 * 查询有效的公告
	 * 
	 * @return
	 */
	public List<WytAnnouncement> getValid();
}
