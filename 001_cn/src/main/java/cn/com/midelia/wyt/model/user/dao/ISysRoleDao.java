package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.sys.SysRole;

import java.util.List;

/**
 * 【模型】-【角色】-【Dao】
 */
public interface ISysRoleDao extends IBaseDao<SysRole, Integer> {

	/**
	 * 获得角色列表
	 * @param roleRank 当前用户的角色等级
	 * @param currentUserId 当前用户id
	 * @return List<SysRole> 角色列表 
	 */
	public List<SysRole> getAll( int roleRank, int currentUserId );
	
	/**
	 * 产生角色列表
	 * @param pageInfo 页查询信息
	 * @param role 查询条件对象
	 */
	public void listPage( SysRole role, PageResult pageInfo );

	/**
	 * 通过角色名称查询角色信息
	 * @param roleName
	 */
	public SysRole getSysRoleByName(String roleName);

	/**
	 * 通过权限查询角色
	 * @param rank
	 */
	public SysRole getSysRoleByRank(int rank);
	
}
