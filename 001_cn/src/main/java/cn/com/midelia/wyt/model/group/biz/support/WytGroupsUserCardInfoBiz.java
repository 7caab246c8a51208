/*
 * Business methods for per-member group card info, each passed to the card-info DAO. Card lookups
 * build a WytGroupsUserId from user id, then group id. One getter creates and saves a blank card
 * on a miss, while the other returns null, and the paging method lists a group's member user ids.
 */
package cn.com.midelia.wyt.model.group.biz.support;

import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.hibernate.Updater;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserCardInfoBiz;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserCardInfoDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytGroupsUserCardInfoBiz implements IWytGroupsUserCardInfoBiz {
	@Resource IWytGroupsUserCardInfoDao wytGroupsUserCardInfoDao;
	IWytGroupsUserDao wytGroupUserDao;
	
	/**
	 * Always returns a card; on a miss the caller receives the newly saved blank instance.
	 */
	public WytGroupsUserCardInfo getGroupUserCardInfo(Integer userId,
			Integer groupId) {

		WytGroupsUserCardInfo gcardInfo = wytGroupsUserCardInfoDao
				.getCardInfo(new WytGroupsUserId(userId, groupId));

		// create an empty card on first access
		if (gcardInfo == null) {
			gcardInfo = new WytGroupsUserCardInfo(userId, groupId);
			wytGroupsUserCardInfoDao.save(gcardInfo);
		}
		return gcardInfo;
	}
	public WytGroupsUserCardInfo findGroupUserCardInfo(Integer userId,
			Integer groupId) {

		WytGroupsUserCardInfo gcardInfo = wytGroupsUserCardInfoDao
				.getCardInfo(new WytGroupsUserId(userId, groupId));

		// Returns null when no card exists for the pair, without creating one.
		return gcardInfo;
	}

	public WytGroupsUserCardInfo updateByUpdater(Updater<WytGroupsUserCardInfo> cardInfo) {
		return wytGroupsUserCardInfoDao.updateByUpdater(cardInfo);
	}
	public void saveUpdate(WytGroupsUserCardInfo wytGroupsUserCardInfo) {
		wytGroupsUserCardInfoDao.saveOrUpdate(wytGroupsUserCardInfo);
	}
	public Pagination  getAllGroupUserCardInfo(Integer start,Integer limit,Integer groupid) {
		// HQL over WytGroupsUser that selects only member user ids for the named parameter
		// groupid; start and limit page the result through the card-info DAO's find.
		String sql ="select id.userId from WytGroupsUser where id.groupId=:groupid";
		Finder finder = Finder.create(sql);
		finder.setParam("groupid",groupid);
		return wytGroupsUserCardInfoDao.find(finder, start, limit);
	}
	

}
