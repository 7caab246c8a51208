package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRight;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRightId;

import java.util.List;

/**
 * 【模型】-【角色级别权限】-【Dao】接口
 */
public interface IWytRoleLevelRightDao extends IBaseDao< WytRoleLevelRight , WytRoleLevelRightId > {

	/**
	 * 产生角色级别的权限列表
	 * @param pageInfo 页面查询信息
	 * @param roleLevelRight 角色级别权限对象
	 */
	public void listPage( WytRoleLevelRight roleLevelRight, PageResult pageInfo );
	
	/**
	 * 通过角色级别id获取其关联的权限
	 * @param roleLevelId 角色级别id
	 * @return 权限列表
	 */
	public List<WytRoleLevelRight> getRoleLevelRightList( int roleLevelId );

	/**
	 * 根据权限代号和角色级别id获取其权限值
	 * @param rightCode 权限代号
	 * @param levelId 角色级别id
	 * @return 权限值
	 */
	public String getLevelRightValue( String rightCode, Integer levelId );
	
}
