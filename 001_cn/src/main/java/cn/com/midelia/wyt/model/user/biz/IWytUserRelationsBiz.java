package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.po.std.WytUserRelationsId;

import java.util.List;
import java.util.Map;

/**
 * 用户关系 操作表
 * 
 */
public interface IWytUserRelationsBiz extends IBaseBiz<WytUserRelations, WytUserRelationsId> {

	/**
	 * 根据USERID 加载好友关系列表
	 * @param userId 用户ID
	 */
	List<WytUserRelations> getByUserId(Integer userId);

	/**
	 * 根据USERID 加载好友列表不含分组列表
	 * @param userId 用户ID
	 */
	public List<WytUserRelations> getFriendsByUserId1(Integer userId);

	/**
	 * 查询用户好友
	 * @param userId 用户ID
	 * @param keyword 过滤关键字
	 * @param pageResult Page对象
	 */
	void listPageByUserId(Integer userId, String keyword,PageResult pageResult);

	/**
	 * 查询所有，以用户ID 列表为Map
	 * @param result MAP 键值：USERID, 数值：好友关系对象列表
	 */
	public Map<Integer, List<WytUserRelations>> getAllUserRelationsReturnMap();
	
	/**
	 * 根据用户基础信息ID 获取用户对应 群列表
	 * 
	 * @param userInfoId  用户ID
	 */
	public List<WytUserRelations> getGroupByUserId(Integer userInfoId);

	/**
	 * 修改好友组
	 * @param userRelations 参数说明: 主键-好友关系PO对象   userGroup字段-需要改变成的组号
	 */
	public void changeFriendGroup(WytUserRelations userRelations);

	/**
	 * 根据用户ID 获取组 及该组成员
	 * @param userInfoId 用户id
	 * @param userGroup 用户组
	 * 
	 * @return List<WytUserRelations<br>
	 *         说明：  对象的 if_group属性: 1、用户组  2、该用户组成员
	 */
	public List<WytUserRelations> getGroupsAndUser(Integer userInfoId, Integer userGroup);

	/**
	 * 根据组ID 查询 所有该组下的联系人
	 * @param groupId
	 * @return
	 */
	public List<WytUserRelations> getByGroupId(Integer groupId);

	/**
	 * 根据组ID 查询 所有该组下的联系人 并将其他组人数清零 组数全部减一
	 * @param groupId 组ID
	 */
	void changeByGroupId(Integer groupId);

	/**
	 * 保存联系人
	 * 
	 * @param userRelations 好友关系对象
	 * @param friendId 好友ID 输入格式 1：未指明 其它：对应过的
	 */
	void saveFriend(WytUserRelations userRelations,Integer friendId);
	
	/**
	 * 保存联系人
	 * @param userRelations 好友关系对象
	 */
	void saveFriend(WytUserRelations userRelations) ;

	/**
	 * 保存联系人
	 * @param userRelations
	 */
	void saveOnlyFriend(WytUserRelations userRelations);
	
	/**
	 * 根据用户ID 获取所有其它用户把他当好友的人关系列表
	 * @param userId
	 * @return
	 */
	List<WytUserRelations> getBeFriendsByUserId(Integer userId);

	/**
	 * 根据用户ID 删除所有 好友
	 * @param userId 用户ID
	 * @return true 成功 false 失败
	 */
	boolean deleteAllFriend(Integer userId);

	/**
	 * 根据用户ID 好友ID 删除好友
	 * @param userId 用户ID
	 * @param friendId 好友ID
	 * @return true 成功 false 失败
	 */
	public boolean deleteFriend(Integer userId, Integer friendId);
	
	/**
	 * 根据用户基本信息ID 获取所有非本人的用户关系表数据
	 * @param userId 用户ID
	 */
	List<WytUserRelations> getByUserIdAndOtherBaseUserInfo(Integer userId);
	
	/**
	 * 根据用户基本信息ID 好友ID 获取关系表数据
	 * @param userId 用户基本信息ID
	 * @param friendId 好友ID
	 */
	WytUserRelations getByUserIdOtherId(Integer userId, Integer friendId);
	
	/**
	 * 通过user_info_id 和 friendInfoId 查询是否含有这个好友
	 * @param userId 用户ID
	 * @param friendId 好友ID
	 */
	boolean isMyFriend(Integer userId,Integer friendId);
	
	/**
	 * 通过user_info_id 和 deviceId 组号查询是否含有这个好友
	 * @param userId 用户ID
	 * @param friendId 好友ID
	 */
	boolean isMyFriend(Integer userId,Integer friendId, Integer... groupIds);
	
	/**
	 * 搜索好友
	 * @param userId 用户ID
	 * @param keyWord 关键字
	 * @param pageResult Page对象
	 */
	void searchFriends(String keyWord, Integer userId, PageResult pageResult);
	
	/**
	 * 保存或修改用户关系
	 * @param userRel 用户关系
	 */
	public void saveOrUpdate(WytUserRelations userRel);
	
	/**
	 * 通过用户基本信息ID 删除 用户 用户关系表
	 * @param userId
	 * @return true 删除成功 false:删除失败
	 */
	boolean deleteFriendByBranchID(Integer userId,int branchId);

	/**
	 * 获取所有被别人加好友的 列表
	 */
	Map<Integer,List<WytUserRelations>> getAllUserBeFriendRelationsReturnMap();

	/**
	 * 获取所有用户好友的二维MAP
	 * {userID_1:{}}
	 */
	Map<Integer, Map<Integer, WytUserRelations>> getAllUserRelations2ReturnMap();
}
