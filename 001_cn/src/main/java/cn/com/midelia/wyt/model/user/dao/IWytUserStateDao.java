package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserState;

/**
 * 用户的状态服务接口
 */
public interface IWytUserStateDao extends IBaseDao<WytUserState, Integer> {

	/**
	 * 更新用户状态操作时间 
	 * @param state
	 */
	public void updateStateOnLogin( WytUserState state );
	
	/**
	 * 通过用户关系的变化修改
	 * @param state
	 */
	public void updateStateOnChange( WytUserState state );

	/**
	 * 获取用户状态 
	 * @param userId 用户Id
	 */
	public WytUserState getUserState( int userId );
	
	/**
	 * 重置为初始值
	 * (仅供内部使用，不能 被外部所使用)
	 */
	public void iniWytUserState( );
}
