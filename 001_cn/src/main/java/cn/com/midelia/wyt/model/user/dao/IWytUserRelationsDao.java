package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRelationsId;

import java.util.List;

/**
 * 【模型】-【用户关系】-【DAO接口】
 */
public interface IWytUserRelationsDao extends IBaseDao<WytUserRelations, WytUserRelationsId> {

	/**
	 * 根据用户id获取其关系集合
	 * @param userId 用户id
	 * @return 关系集合
	 */
	public List< WytUserRelations > getByUserId( Integer userId );
	/**
	 * 根据用户id获取其好友关系集合
	 * @param userId 用户id
	 * @return 关系集合
	 */
	public List< WytUserRelations> getFriendsByUserId1( Integer userId );

	/**
	 * 根据用户id获取其关系集合(分页)
	 * @param userId 用户id
	 * @param name 名称
	 * @param pageInfo 分页查询信息
	 */
	public void listPageByUserId( Integer userId, String name, PageResult pageInfo );
	
	/**
	 * 根据用户id获取其所属分组
	 * @param userId 用户id
	 * @return 其所属分组集合
	 */
	public List< WytUserRelations > getGroupByUserId( Integer userId );
	
	
	/**
	 * 修改好友所在分组
	 * @param userRelation 用户关系
	 */
	public void changeFriendGroup( WytUserRelations userRelation );
	
	/**
	 * 查询所有的组和用户
	 * @param userId 用户id
	 * @param groupsId 自定义分组id
	 * @return 查询结果
	 */
	public List< WytUserRelations > getGroupsAndUser( Integer userId, Integer groupsId );
	
	/**
	 * 根据分组id获取其组下面的好友
	 * @param groupId 分组id
	 * @return 其组下面的好友集合
	 */
	public List< WytUserRelations > getByGroupId( Integer groupId );
	
	/**
	 * 根据组id改变其是否有效性
	 * @param groupId 组id
	 */
	public void changeByGroupId( Integer groupId );
	
	/**
	 * 保存好友，没有组id的情况下，增加一条带-1的关系
	 * @param relation
	 * @param groupId
	 */
	public void saveFriend( WytUserRelations relation, Integer groupId );
	
	/**
	 * 保存好友，增加到除了默认好友组以外的其他的好友的组里面
	 * @param relation 关系表字段
	 */
	public void saveFriend( WytUserRelations relation );
	
	/**
	 * 只新建好友，不做其他处理
	 * @param relation 好友关系
	 */
	public void saveOnlyFriend( WytUserRelations relation );
	
	/**
	 * 主动方已经同意，则需要找出被动方的关系
	 * @param userIdFriend 好友的ID，即被动方
	 */
	public List< WytUserRelations > getBeFriendsByUserId( Integer userIdFriend );
	
	/**
	 * 删除好友
	 * @param userId 用户id
	 * @param friendId 好友id
	 * @return 是否成功
	 */
	public boolean deleteFriend( Integer userId, Integer friendId );
	
	/**
	 * 删除用户下所有好友
	 * @param userId 用户id
	 * @return 是否成功
	 */
	public boolean deleteAllFriend( Integer userId);
	/**
	 * 删除用户指定id的所有好友
	 * @param userId 用户id
	 * @param branchId 部门id
	 * @return 是否成功
	 */
	public boolean deleteFriendByBranchID( Integer userId,int branchId);
	
	/**
	 * 删除用户
	 * @param userId 用户Id
	 * @return 是否成功
	 */
	public boolean deleteUser( Integer userId );
	
	
	/**
	 * 获取到该用户的所有好友关系
	 * @param userId 用户Id
	 */
	public List<WytUserRelations> getByUserIdAndOtherBaseUserInfo(Integer userId);
	
	/**
	 * 通过两个用户加以获取。
	 * @param userId
	 * @param otherId
	 */
	public WytUserRelations getByUserIdOtherId( Integer userId, Integer otherId );

	/**
	 * 看该用户是否是我好友 在某一个分组。
	 * @param userId  用户
	 * @param userIdFriend 查询的用户
	 * @param groupId 想要查询的这个人是否在这些组里……
	 * @return false 没有  true 有这个好友 
	 */
	public boolean isMyFriend( Integer userId, Integer userIdFriend, Integer... groupId );
	
	/**
	 * 获取该用户的所有好友信息
	 * @param nameOrTelephone 姓名或电话
	 * @param userId 用户id
	 * @param pageInfo 分页查询包装信息
	 */
	public void searchFriends( String nameOrTelephone, Integer userId, PageResult pageInfo );
	
	/**
	 * 获取所有的组和用户关系
	 */
	public List<WytUserRelations> getGroupByAllUser();
}
