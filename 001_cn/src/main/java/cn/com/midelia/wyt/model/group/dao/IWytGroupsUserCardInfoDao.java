/*
 * Declares data access for WytGroupsUserCardInfo records keyed by WytGroupsUserId, with read,
 * save, Updater-based update, and deletion per group.
 */
package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.commons.ssh.hibernate.Updater;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;

public interface IWytGroupsUserCardInfoDao extends IBaseDao<WytGroupsUserCardInfo, WytGroupsUserId> {

	public WytGroupsUserCardInfo getCardInfo(WytGroupsUserId id);
	
	public void save(WytGroupsUserCardInfo groupsUserCardInfo);
	
	/**
	 * Applies an Updater and returns the resulting WytGroupsUserCardInfo.
	 */
	public WytGroupsUserCardInfo updateByUpdater(Updater<WytGroupsUserCardInfo> updater);
	
	/**
	 * Deletes by group id alone, across all users in it.
	 */
	public void deleteByGroup(Integer groupId);
}
