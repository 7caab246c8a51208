/*
 * Reads, saves and deletes the card info a user has within a group, keyed by a composite
 * group-user id. Saving goes straight to the session, and deleteByGroup bulk-deletes all card rows
 * of one group with HQL.
 */
package cn.com.midelia.wyt.model.group.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserCardInfoDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;

import org.springframework.stereotype.Repository;

@Repository
public class WytGroupsUserCardInfoDao extends BaseDao<WytGroupsUserCardInfo, WytGroupsUserId> implements IWytGroupsUserCardInfoDao{

	@Override
	protected Class<WytGroupsUserCardInfo> getEntityClass() {
		return WytGroupsUserCardInfo.class;
	}

	@Override
	public WytGroupsUserCardInfo getCardInfo(WytGroupsUserId guid) {
		return get(guid);
	}

	/**
	 * 保存
	 */
	@Override
	public void save(WytGroupsUserCardInfo groupCardInfo) {
		getSession().save(groupCardInfo);
	}

	@Override
	public void deleteByGroup(Integer groupId) {
		// Matches only the groupId part of the composite key, so the cards of every user in the
		// group are removed.
		commonDao.executeUpdate("delete from WytGroupsUserCardInfo where id.groupId=?",groupId);
	}

	
}
