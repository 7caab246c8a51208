/*
 * Service layer for group memberships. Each call is passed to the membership DAO, and deletions
 * also go to the card-info, validation and validation-message DAOs so that related rows are
 * removed together. Read methods use NOT_SUPPORTED with readOnly, so they run outside any
 * transaction and suspend a caller's. Write methods join or start one, through REQUIRED or the
 * class-level default. Membership keys pair a user id with a group id, while several DAO calls
 * take the group id first.
 */
package cn.com.midelia.wyt.model.group.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.group.dao.IWytGroupValidateMessageDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserCardInfoDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsValidateDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytGroupsUserBiz implements IWytGroupsUserBiz {
	@Resource
	private IWytGroupsUserDao wytGroupsUserDao;

	@Resource
	IWytGroupsUserCardInfoDao wytGroupsUserCardInfoDao;
	@Resource
	IWytGroupsValidateDao wytGroupsValidateDao;
	@Resource
	IWytGroupValidateMessageDao wytGroupValidateMessageDao;

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsUser> getByUserId(Integer id) {
		return wytGroupsUserDao.getByUserId(id);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsUser> getByGroupId(Integer groupId) {
		return wytGroupsUserDao.getByGroupId(groupId);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsUser> getDetailsByGroupId(Integer groupId) {
		return wytGroupsUserDao.getDetailsByGroupId(groupId);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteByGroupId(Integer groupId) {
		wytGroupsUserDao.deleteByGroupId(groupId);
		wytGroupsUserCardInfoDao.deleteByGroup(groupId);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytGroupsUser> getGroupManager(Integer groupId) {
		return wytGroupsUserDao.getGroupManager(groupId);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytGroupsUser getByUserIdGroupId(Integer groupId, Integer userId) {
		return wytGroupsUserDao.getByUserIdGroupId(groupId, userId);
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Boolean isUserInGroup(Integer groupId, Integer userId) {
		return wytGroupsUserDao.isUserInGroup(groupId, userId);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteBySharingDiskRole(Long roleId) {
		wytGroupsUserDao.deleteBySharingDiskRole(roleId);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void saveUsersToGroup(Long roleId, Integer... uids) {
		wytGroupsUserDao.saveUsersToGroup(roleId, uids);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void saveGroupUsers(Integer groupId, String[] uids) {
		if (!"".equals(uids[0])) {
			Integer[] userIds = new Integer[uids.length];
			for (int i = 0; i < uids.length; i++) {
				userIds[i] = Integer.valueOf(uids[i]);
			}
			wytGroupsUserDao.saveGroupUsers(groupId, userIds);
		}
	}

	public void delete(WytGroupsUserId uid) {
		this.wytGroupValidateMessageDao
				.deleteByGroupIdUserId(uid.getGroupId(), uid.getUserId());
		this.wytGroupsValidateDao.deleteByGroupUser(uid.getGroupId(),
				uid.getUserId());
		wytGroupsUserDao.delete(uid);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteGroupUser(String[] ids) {
		// each id has the form "userId-groupId"
		for (String id : ids) {
			// For "12-5", indexOf("-") is 2, so userId is parsed from "12" and groupId from
			// substring(3), which is "5".
			Integer userId = Integer.valueOf(id
					.substring(0, id.indexOf("-")));
			Integer groupId = Integer.valueOf(id.substring(id.indexOf("-") + 1));
			WytGroupsUserId wytGroupsUserId = new WytGroupsUserId(userId, groupId);
			// Goes through delete(WytGroupsUserId) to clear the validation data first, then
			// removes the member's card info as well.
			this.delete(wytGroupsUserId);
			wytGroupsUserCardInfoDao.delete(wytGroupsUserId);
		}
	}
	@Transactional(propagation = Propagation.REQUIRED)
	public void delete(Class<WytGroupsUser> clazz, WytGroupsUserId uid) {
		wytGroupsUserDao.delete(uid);
		wytGroupsUserCardInfoDao.delete(uid);
	}

	public void listPageByGroupId(Integer groupId, PageResult pageResult) {
		wytGroupsUserDao.listPageByGroupId(groupId, pageResult);
	}

	public void listPageByGroupId(Integer groupId, String searchContent,
			PageResult pageResult) {
		wytGroupsUserDao.listPageByGroupId(groupId, searchContent, pageResult);
	}

	@Transactional(propagation = Propagation.REQUIRED)
	public void saveOrUpdateGroupUsers(WytGroupsUser wytGroupsUser) {
		wytGroupsUserDao.saveOrUpdateGroupUsers(wytGroupsUser);

	}

	public WytGroupsUser get(WytGroupsUserId uid) {
		// The DAO takes the group id first, so the key's two parts are passed in the opposite
		// order to the WytGroupsUserId constructor.
		return wytGroupsUserDao.getByUserIdGroupId(uid.getGroupId(),
				uid.getUserId());
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveBatch(List<WytGroupsUser> wytGroupsUsers) {
		wytGroupsUserDao.saveBatch(wytGroupsUsers);
	}
}
