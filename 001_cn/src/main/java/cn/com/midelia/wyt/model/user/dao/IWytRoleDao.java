package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytRole;

import java.util.List;

/**
 * DAO for roles, with paged listing and lookups by name, by id, and by a set of ids.
 */
public interface IWytRoleDao extends IBaseDao<WytRole, Integer>{
	
	/**
	 * 产生角色列表
	 * @param pageInfo 页查询信息
	 * @param role 查询条件对象
	 */
	public void listPage( WytRole role, PageResult pageInfo );
	
	/**
	 * 通过角色名称查找角色
	 * @param name
	 */
	public WytRole getWytRoleByName(String name);
	
	/**
	 * 获取所有的指定id的角色
	 * @param excludes 要排除的角色id
	 * @return 角色列表
	 */
	public List<WytRole> getAlList( Integer... excludes );
	
	/**
	 * 通过id获取角色
	 * @param id 需获取的角色的id
	 * @return 角色
	 */
	public WytRole getWytRoleById(int id);
}
