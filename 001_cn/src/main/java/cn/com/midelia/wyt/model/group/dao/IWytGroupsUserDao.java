package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;

import java.util.List;

/**
 * DAO for group membership, the link between users and groups.
 */
public interface IWytGroupsUserDao {
	/**
	 * 根据用户ID获取已加入群信息
	 * 
	 * @param userId
	 * @return
	 */
	public List<WytGroupsUser> getByUserId(Integer userId);

	/**
	 * 根据群ID获取群成员信息
	 * 
	 * @param groupId
	 * @return
	 */
	public List<WytGroupsUser> getByGroupId(Integer groupId);

	/**
	 * 根据群ID分页获取群成员信息
	 * 
	 * @param groupId
	 * @param pageResult
	 */
	public void listPageByGroupId(Integer groupId, PageResult pageResult);

	/**
	 * 根据群ID和关键字获取群成员信息
	 * 
	 * @param groupId
	 * @param keyword
	 * @param pageResult
	 */
	public void listPageByGroupId(Integer groupId, String keyword, PageResult pageResult);

	/**
	 * 根据群ID获取群成员信息
	 * 
	 * @param groupId
	 * @return
	 */
	public List<WytGroupsUser> getDetailsByGroupId(Integer groupId);

	/**
	 * 删除群用户信息
	 * 
	 * @param groupId
	 */
	public void deleteByGroupId(Integer groupId);

	/**
	 * Members holding a manager role in the group.
	 */
	public List<WytGroupsUser> getGroupManager(Integer groupId);

	/**
	 * Membership of one user in one group, or nothing when the user is not a member.
	 */
	public WytGroupsUser getByUserIdGroupId(Integer groupId, Integer userId);

	public Boolean isUserInGroup(Integer groupId, Integer userId);

	/**
	 * Deletes the memberships tied to one shared disk role.
	 */
	public void deleteBySharingDiskRole(Long roleId);

	/**
	 * Adds the listed users to a group; takes a Long group id unlike saveGroupUsers.
	 */
	public void saveUsersToGroup(Long groupId, Integer... userIds);

	public void saveGroupUsers(Integer GroupId, Integer... userIds);

	/**
	 * Removes one user from a group.
	 */
	public void deleteGroupUser(Integer groupId, Integer userId);

	/** 获取所有已加入群组 */
	public List<WytGroupsUser> createJoinGroups(Integer userId);

	/**
	 * Inserts a new membership or updates an existing one.
	 */
	public void saveOrUpdateGroupUsers(WytGroupsUser groupsUser);

	/**
	 * 批量插入
	 * 
	 * @param groupUserList
	 */
	public void saveBatch(List<WytGroupsUser> groupUserList);

	/**
	 * 注意批量删除
	 * 
	 * @param id
	 */
	public void delete(WytGroupsUserId id);

	/**
	 * Flushes pending writes, for example after saveBatch or delete.
	 */
	public void flushAll();

}
