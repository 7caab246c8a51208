package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserRemark;
import cn.com.midelia.wyt.model.po.std.WytUserRemarkId;

import java.util.List;

/**
 * 用户备注接口
 */
public interface IWytUserRemarkDao extends
		IBaseDao<WytUserRemark, WytUserRemarkId> {

	/**
	 * 根据用户id、好友id获取用户备注
	 * @param userId 用户id
	 * @param otherUserId 好友id
	 * @return 用户备注
	 */
	public WytUserRemark getByUserIdOtherId( Integer userId, Integer otherUserId );

	/**
	 *  判断 数量  备注名称
	 * @param userId  用户
	 * @param otherUserId 好友
	 * @return 0 则用户没有备注名称。1则有备注
	 */
	public int getCount( Integer userId, Integer otherUserId );
	
	
	/**
	 * 获取 用户< 所有备注信息 >
	 * @param userId 用户ID
	 * @return List< WytUserRemark >
	 */
	public List< WytUserRemark > getByUserId ( Integer userId );
	
	/**
	 * 主要用于删除用户
	 * @param userId 用户Id
	 * @return 是否成功
	 */
	public boolean deleteUser( Integer userId );
}
