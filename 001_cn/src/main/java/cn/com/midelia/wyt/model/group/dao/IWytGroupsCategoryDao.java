/*
 * Declares data access for WytGroupsCategory records keyed by Integer, with full, default and
 * by-name lookups.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;

import java.util.List;

public interface IWytGroupsCategoryDao extends
		IBaseDao<WytGroupsCategory, Integer> {
	/**
	 * 获取所有群组类别
	 * 
	 * @return
	 */
	public List<WytGroupsCategory> getAllGroupCategories();

	public List<WytGroupsCategory> getDefaultGroupCategories();

	/**
	 * Returns a single category, not a list, for a name.
	 */
	public WytGroupsCategory getGroupsCategoryByName(String name);
}
