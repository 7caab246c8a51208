package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;

import java.util.List;

/**
 * 【模型】-【角色级别】-【Dao】
 */
public interface IWytRoleLevelDao extends IBaseDao<WytRoleLevel, Integer> {

	/**
	 * 产生角色级别列表
	 * @param pageInfo 页查询信息
	 * @param roleLevel 查询条件对象
	 */
	public void listPage( WytRoleLevel roleLevel, PageResult pageInfo );
	
	/**
	 * 通过name查询角色级别
	 * @param roleId 角色id
	 * @param levelName 名称
	 * @return 角色级别对象
	 */
	public WytRoleLevel getRoleLevelByName( Integer roleId, String levelName );

	/**
	 * 根据角色id获取其关联的角色级别
	 * @param roleId 角色id
	 * @return 角色级别
	 */
	public List<WytRoleLevel> getRolelevelByRoleId( int roleId );
	
	/**
	 * 根据id获取角色级别
	 * @param id 角色级别id
	 * @return 角色级别
	 */
	public WytRoleLevel getWytRoleLevelById( int id );
	
	/**
	 * 获取所有的角色级别
	 * @return 角色级别列表
	 */
	public List<WytRoleLevel> getAll( );

	/**
	 * 根据id和levelValue获取角色级别
	 * @param roleId 角色id
	 * @param levelValue 角色级别值
	 * @return 角色级别
	 */
	public WytRoleLevel getWytRoleLevelByIdAndLeveValue(int roleId, int levelValue);

	/** 获取某一个角色下的顶级级别，即level_value值最大的
	 * @param roleId 角色ID
	 * @return 最大级别值
	 */
	public Integer getTopLevelValue( Integer roleId );
}
