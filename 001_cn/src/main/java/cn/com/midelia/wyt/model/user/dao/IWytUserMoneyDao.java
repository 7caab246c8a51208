package cn.com.midelia.wyt.model.user.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserMoney;

/**
 * 用户余额返回类接口
 */
public interface IWytUserMoneyDao extends IBaseDao< WytUserMoney, Integer > {

	/**
	 * 获得用户余额信息
	 * @param userId 用户id
	 * @return 用户余额信息
	 */
	public WytUserMoney getWytUserMoneyByUserId( Integer userId );
	
	/**
	 * 扣除用户的短信数量
	 * @param userId 用户id
	 * @return 是否有余额给扣除
	 */
	public boolean deductSMSNumber( int userId );
	
	/**
	 * 恢复被扣除的短信数量
	 * @param userId 用户id
	 */
	public void replyDeductSMSNumber( int userId);
	
	/**
	 * 充值短信数量
	 * @param userId 用户id
	 * @param smsNumber 充值数量
	 */
	public void rechargeSMSNumber( int userId, int smsNumber );

}
