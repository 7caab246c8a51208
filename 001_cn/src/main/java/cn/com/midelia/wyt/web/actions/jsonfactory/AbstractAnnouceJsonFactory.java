/*
 * Abstract base for factories that turn a page of announcements into a JSON string.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.commons.ssh.page.Pagination;

public abstract class AbstractAnnouceJsonFactory<T> {
	
	/**
	 * 返回公告数据
	 * 
	 * @return 公告的json数据
	 */
	public abstract String getAnnouceList(Pagination page);

}
