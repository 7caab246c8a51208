/*
 * Declares data access for WytGroupHotCreator records keyed by Integer, with paged and sorted
 * listing, deletion of all rows, and moves by sort position.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupHotCreator;

import java.util.List;

public interface IWytGroupHotCreatorDao extends IBaseDao<WytGroupHotCreator, Integer> {

	/** 获取分页的热门群主 */
	public Pagination getGroupHotCreator(int pageNo,int pageSize);
	
	/** 获取所有的热门群主，并排序 */
	public List getAllGroupHotCreatorSort();
	
	/** 删除所有的热门群主 */
	public void delAllHotCreator();
	
	/**
	 * Both moves take a sort value rather than an id and return one WytGroupHotCreator, so
	 * ordering is addressed by position.
	 */
	public WytGroupHotCreator hotCreatorToUp(int sort);
	public WytGroupHotCreator hotCreatorToDown(int sort);
}
