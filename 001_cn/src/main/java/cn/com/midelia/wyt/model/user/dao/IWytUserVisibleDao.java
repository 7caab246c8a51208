package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserVisible;
import cn.com.midelia.wyt.model.po.std.WytUserVisibleId;

import java.util.List;

/**
 * 【模型】-【可查看的用户记录】-【Dao】
 */
public interface IWytUserVisibleDao extends
		IBaseDao<WytUserVisible, WytUserVisibleId> {

	/**
	 * 看该用户是否在名单中
	 * 
	 * @param userId  	用户
	 * @param otherId	查询是否存在的用户的id
	 * @param moduleId	模块id，0为未分类
	 */
	public boolean isExit( Integer userId, Integer otherId,
			Integer moduleId );

	/**
	 * 修改名单记录的名单类型
	 * @param wytUserVisible
	 */
	public void updateVisible( WytUserVisible wytUserVisible);
	
	/**
	 * 搜索所有的被设置了权限的用户
	 * @param otherId 名单用户
	 * @return 被设置查看权限的普通用户id
	 */
	public List<WytUserVisible> findByOtherId( int otherId );
	
	/**
	 * 搜索所有用户的名单
	 * @param userId 用户
	 * @return 名单
	 */
	public List<WytUserVisible> findByUserID( int userId );
	
	/**
	 * 删除用户相关所有的信息
	 * @param userId 用户
	 * @return 是否删除
	 */
	public boolean deleteUser( Integer userId );
}
