package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytLevelRight;

import java.util.List;

/**
 * 级别权限的  Dao 接口
 */
public interface IWytLevelRightDao extends IBaseDao< WytLevelRight , Integer >{

	/**
	 * 查询所有的权限
	 * @return List< WytLevelRight >
	 */
	public List< WytLevelRight > getAllLevelRight();

	/**
	 * 根据对象的字段查询级别权限
	 * @param wytLevelRight
	 */
	public WytLevelRight getWytLevelRightByField( WytLevelRight wytLevelRight );

	/**
	 * 根据角色级别id获得对应的权限列表
	 * @param roleLevelId 角色级别id
	 * @return 该角色级别的权限列表
	 */
	public List<WytLevelRight> getWytLevelRightByRoleLevelId(Integer roleLevelId);
}
