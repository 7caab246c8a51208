/*
 * Declares the group membership operations: looking members up by user or by group, paged listing
 * of a group's members with an optional name filter, membership checks, finding a group's
 * managers, and bulk adds and removals, including removal by a role id. A single membership is
 * keyed by the composite WytGroupsUserId.
 */
package cn.com.midelia.wyt.model.group.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserId;

import java.util.List;

/**
 * 内部业务：IWytGroupsUserBiz-圈子组员
 */
public interface IWytGroupsUserBiz{
    
    /**
     * 根据用户id查询圈子组员信息
     */
    public List<WytGroupsUser> getByUserId(Integer id);
    
    /**
     * 根据圈子id查询圈子组员信息
     */
    public List<WytGroupsUser> getByGroupId(Integer id);
    
    /**
     * 根据id查询圈子成员(分页)
     */
    public void listPageByGroupId(Integer id, PageResult pageRequest);

    /**
     * 查询圈子成员并分页
     */
    public void listPageByGroupId(Integer groupId, String name, PageResult pageRequest);
    
    /**
     * 根据圈子id查询组员详细信息
     */
    public List<WytGroupsUser> getDetailsByGroupId(Integer id);
    
    /**
     * 根据圈子id,用户id查询该用户是否是圈子成员
     * 
     * @param groupId
     * @param userId
     * @return
     */
    public WytGroupsUser getByUserIdGroupId(Integer groupId, Integer userId);
    
    /**
     * 根据圈子id,用户id, 查询该用户是否在圈子中.
     * @param groupId
     * @param userId
     * @return
     */
    public Boolean isUserInGroup(Integer groupId, Integer userId);
    
    /**
     * 删除圈子
     */
    public void deleteByGroupId(Integer groupId);

    /**
     * 根据组群的Id获得管理员的信息
     * 
     * @param groupId
     * @return
     */
    public List<WytGroupsUser> getGroupManager(Integer groupId);

    /**
     * 根据会员角色删除圈子成员
     * 
     * @param rid
     */
    public void deleteBySharingDiskRole(Long rid);

    /**
     * 批量添加用户入群
     * @param roleId
     * @param uids
     */
    void saveUsersToGroup(Long roleId, Integer... uids);
    /**
     * Adds members to the group with the given id; users arrive as strings, not as integer ids.
     */
    void saveGroupUsers(Integer id, String[] users);
    /**
     * Removes members named by string ids, while delete below takes one composite key.
     */
    void deleteGroupUser(String[] ids);

	/**
	 * Writes one member record, inserting it or updating an existing one.
	 */
	void saveOrUpdateGroupUsers(WytGroupsUser user);

	/**
	 * Removes a single membership by its composite group-user key.
	 */
	public void delete(WytGroupsUserId id);

	/**
	 * Reads a single membership by its composite group-user key.
	 */
	public WytGroupsUser get(WytGroupsUserId id);
	
	/**
	 * Saves a whole list of member records in one call.
	 */
	public void saveBatch(List<WytGroupsUser>  list);

}
