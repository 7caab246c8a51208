package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevelId;

import java.util.List;

/**
 * 【模型】-【用户角色级别关联】-【Dao】
 */
public interface IWytUserRoleLevelDao extends IBaseDao<WytUserRoleLevel, WytUserRoleLevelId> {

	/**
	 * 根据用户id获取用户所具有的角色级别
	 * @param userId 用户id
	 * @return 用户角色级别关系
	 */
	public List< WytUserRoleLevel > getUserRoleLevels( Integer userId );
	
	/**
	 * 根据角色查询出来
	 * @param roleId 角色id
	 * @return 用户角色级别关系
	 */
	public List< WytUserRoleLevel > getUserIdsByRoleId( Integer roleId );

	/**
	 * 通过角色级别id获取属于该角色获取的用户
	 * @param levelId 角色级别id
	 * @return 用户集合
	 */
	public List< WytUserRoleLevel > getUserIdsByLevelId( Integer levelId );

	/**
	 * 查找用户在指定的角色id下属于多少个级别
	 * @param levelId 级别id
	 * @return 数量
	 */
	public int getUserLevelCount( Integer levelId );

	/**
	 * 查找用户在指定的角色id下属于多少个级别
	 * @param levelId 级别id
	 * @param excludeCorpUser 是否排除企业用户
	 * @return 数量
	 */
	public int getUserLevelCount( Integer levelId, boolean excludeCorpUser );

	/**
	 * 获取用户的角色级别信息
	 * @param userId 用户id
	 * @param roleId 角色id
	 * @return 用户角色级别信息
	 */
	public WytUserRoleLevel getUserRoleLevel(Integer userId, Integer roleId);

}
