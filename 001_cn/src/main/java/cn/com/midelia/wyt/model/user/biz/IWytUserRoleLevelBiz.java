package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevelId;

import java.util.List;

/**
 * 用户角色级别 业务操作
 * 
 */
public interface IWytUserRoleLevelBiz extends IBaseBiz<WytUserRoleLevel, WytUserRoleLevelId> {
	
	/**
	 * 通过用户ID查询此信息
	 * @param userId
	 * @return
	 */
	List<WytUserRoleLevel> getUserRoleLevels(Integer userId);

	/**
	 * 根据角色表ID获取用户角色等级集合
	 * @param roleId 角色ID
	 * @return 
	 */
	List<WytUserRoleLevel> getUserIdsByRoleId(Integer roleId);
	
	
	/**
	 * 根据级别id获取用户角色等级
	 * @param levelId 级别ID
	 */
	List<WytUserRoleLevel> getUserIdsByLevelId(Integer levelId);

	
	/**
	 * 根据 用户ID 和 角色ID 查询用户表中等级信息
	 * @param userId 用户ID
	 * @param roleId 角色表ID
	 * @return WytUserRoleLevel 实体类
	 */
	WytUserRoleLevel getUserRoleLevel(Integer userId, Integer roleId);

	
	/**
	 * 根据 用户ID 创建 用户 等级信息
	 * @param userId 用户ID
	 * @param roleId 角色ID
	 * @param level 等级
	 */
	void saveRoleLevel(Integer userId, Integer roleId,Integer level);
	
	/**
	 * 根据 用户ID  查询用户表中等级信息(用这个)
	 * @param userId 用户ID
	 */
	WytUserRoleLevel getUserRoleLevel(Integer userId);

}
