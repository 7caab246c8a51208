package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserMoney;

/**
 * 用户余额
 * 
 */
public interface IWytUserMoneyBiz extends IBaseBiz<WytUserMoney,Integer> {
	/**
	 * 保存用户余额
	 * 
	 * @param userID
	 * @param money
	 */
	void saveWytUserMoney(Integer userID,double money);

	/**
	 * 用户支出
	 * 
	 * @param userId
	 *            用户ID
	 * @param money
	 *            开支金额
	 */
	void userExpend(Integer userId, double money);

	/**
	 * 根据用户ID查询该用户 余额信息
	 * 
	 * @param userId
	 * @return
	 */
	WytUserMoney getWytUserMoney(Integer userId);
	
	/**
	 * 根据拓展码查询
	 */
	WytUserMoney getWytUserMoneyBySmsExtensionNumber(String keyWord);

	/**
	 * 扣除短信数(默认一次扣除一个) 返回 ：是否可以发送短信
	 */
	boolean deductSMSNumber(int userId);

	/**
	 * 短信回复扣减
	 * @param userId 用户ID
	 */
	void replyDeductSMSNumber(int userId);

	/**
	 * @param userId
	 * @param smsNumber 充值数量
	 */
	void rechargeSMSNumber( int userId,int smsNumber);
}
