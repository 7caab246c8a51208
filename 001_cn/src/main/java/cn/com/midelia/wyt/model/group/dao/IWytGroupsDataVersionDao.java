/*
 * Declares data access for WytGroupsDataVersion records keyed by Integer, with lookup by group id
 * and a save.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsDataVersion;

public interface IWytGroupsDataVersionDao extends
		IBaseDao<WytGroupsDataVersion, Integer> {


	/**
	 * Looks up by groupId, not by the entity's own key.
	 */
	public WytGroupsDataVersion getGroupsDataVersion(Integer groupId);
	
	public void save(WytGroupsDataVersion  gdv);

}
