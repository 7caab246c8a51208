/*
 * Loads and saves a group's data-version record, keyed by the group id, so getGroupsDataVersion is
 * a plain primary-key get.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDataVersionDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsDataVersion;

import org.springframework.stereotype.Repository;

@Repository
public class WytGroupsDataVersionDao extends BaseDao<WytGroupsDataVersion, Integer> implements IWytGroupsDataVersionDao{

	
	@Override
	protected Class<WytGroupsDataVersion> getEntityClass() {
		return WytGroupsDataVersion.class;
	}

	@Override
	public WytGroupsDataVersion getGroupsDataVersion(Integer groupId) {
		return get(groupId);
	}

	@Override
	public void save(WytGroupsDataVersion dataVersion) {
		// Saves through the current session directly instead of through an inherited save.
		this.getSession().save(dataVersion);
	}

	

}
