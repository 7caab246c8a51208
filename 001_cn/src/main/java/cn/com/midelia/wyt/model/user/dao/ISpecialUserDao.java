package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.po.std.WytUserCard;

/**
 * 特殊用户的Dao接口
 */
public interface ISpecialUserDao {

	/**
	 * 获取用户的通聊信息
	 * @param identityId 当前用户的identityId
	 * @param loginName 所取的用户的登陆名
	 * @return 通聊的用户
	 */
	public WytUserCard getUserRightTalkInfo( String identityId, String loginName );
	
	/**
	 * 获取用户的详细信息
	 * @param identityId 当前用户的identityId
	 * @param loginName 所取的用户的登陆名
	 * @return 用户
	 */
	public WytUserCard getPersonalCardInfo( String identityId, String loginName );
}
